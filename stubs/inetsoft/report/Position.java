/*
 * Stand-in for the report engine's position on a page area, in inches from its top left.
 */
package inetsoft.report;

public class Position
{
	public double x;
	public double y;

	public Position(double x, double y)
	{
		this.x = x;
		this.y = y;
	}
}
