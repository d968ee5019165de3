-- Tables the JDBC data servers (rmi/EPJDBCServer and its subclasses) read and write.
-- Run by the H2 database on every connection (INIT in EP.<env>.DB_URL), so each statement
-- leaves an existing table as it is.
CREATE TABLE IF NOT EXISTS pref_item (
    pref_key  VARCHAR(255) NOT NULL,
    user_id   INT,
    pref_item VARBINARY(1000000)
);
