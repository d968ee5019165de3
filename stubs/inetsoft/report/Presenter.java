/*
 * Stand-in for the report engine's cell presenter type. The project only stores presenters
 * in its tables (report/EPMutableTableLens); nothing implements or draws one.
 */
package inetsoft.report;

public interface Presenter
{
}
