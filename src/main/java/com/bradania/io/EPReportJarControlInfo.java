package com.bradania.io;

import java.io.Serializable;

/**
 * This class is to hold control information of an EP Report/Jar file. It contains
 * user name, license number, client number, delivery info, report name and class name.
 *  
 */
public class EPReportJarControlInfo implements Serializable
{
    ///////////////////////////////////////////////////////////////////////////
    //  PUBLIC MEMBERS
    ///////////////////////////////////////////////////////////////////////////
    /**
     * will hold the user name
     */
    public String szUserName;
    /**
     * will hold the License number
     */
    public String szLicenseNbr;
    /**
     * will hold the client number
     */
    public String szClientNbr;
    /**
     * will hold the name of the delivery Info (The extra for the Report Name)
     */
    public String szDeliveryInfo;
    /**
     * will hold the name of the Report name.
     */
    public String szReportName;
    /**
     * will hold the class name.
     */
    public String szClassName;

    ///////////////////////////////////////////////////////////////////////////
    //  PUBLIC CONSTRUCTORS
    ///////////////////////////////////////////////////////////////////////////

    /*******************************************************************/
    //  METHOD HEADER
    /** Constructor which copies the given control information.  */
    /*******************************************************************/

    public EPReportJarControlInfo(String szUN, String szLN, String szCN, String szDI, String szRN, String szClN)
    {
        // Every argument must be non-null, because new String(null) throws NullPointerException.
        // Each field gets its own copy of the text.
        szUserName = new String(szUN);
        szLicenseNbr = new String(szLN);
        szClientNbr = new String(szCN);
        szDeliveryInfo = new String(szDI);
        szReportName = new String(szRN);
        szClassName= new String(szClN);
    }
}
