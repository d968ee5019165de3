/*
 * Stand-in for the report engine's table element: a table placed in a report.
 */
package inetsoft.report;

public interface TableElement
{
	TableLens getTable();
}
