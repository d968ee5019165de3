/*
 * Stand-in for the report engine's text lens: text produced on demand
 * (report/PageCountLens implements it).
 */
package inetsoft.report;

public interface TextLens
{
	String getText();
}
