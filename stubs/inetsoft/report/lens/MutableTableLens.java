/*
 * Stand-in for the report engine's mutable table marker (report/EPMutableTableLens extends it).
 */
package inetsoft.report.lens;

import inetsoft.report.TableLens;

public interface MutableTableLens extends TableLens
{
}
