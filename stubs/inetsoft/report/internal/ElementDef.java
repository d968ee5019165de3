/*
 * Stand-in (report engine): an element a sheet holds; it lays itself out into a Flow.
 */
package inetsoft.report.internal;

public abstract class ElementDef
{
	public abstract void layout(Flow flow);
}
