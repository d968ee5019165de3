/*
 * Stand-in for the report engine's page margin, in inches.
 */
package inetsoft.report;

public class Margin
{
	public double top;
	public double left;
	public double bottom;
	public double right;

	public Margin(double top, double left, double bottom, double right)
	{
		this.top = top;
		this.left = left;
		this.bottom = bottom;
		this.right = right;
	}
}
