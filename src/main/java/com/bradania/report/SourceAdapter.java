/*
 * Report source that pairs SourceAdapterBase's session access with SourceInterface's XML
 * streaming.
 */
package com.bradania.report;

import java.io.OutputStream;
import java.util.Map;

public abstract class SourceAdapter extends SourceAdapterBase implements SourceInterface
{
	public abstract void streamReportXML(Map mapParms, OutputStream outputStream) throws Exception;

}
