/*
 * Holds a minimum, a maximum and a current value for reporting progress. The setters store values
 * as given without any range check, so the value can lie outside min and max. The value starts at
 * 0.
 */
package com.bradania.data;

import java.io.Serializable;

public class Progress implements Serializable {
    
    private int iMin;
    private int iMax;
    private int iValue;
    
    public Progress(int iMin, int iMax) {
        this.iMin = iMin;
        this.iMax = iMax;
    }
    
    public int getMin() {
        return iMin;
    }

    public void setMin(int i) {
        iMin = i;
    }

    public int getMax() {
        return iMax;
    }

    public void setMax(int i) {
        iMax = i;
    }

    public int getValue() {
        return iValue;
    }

    public void setValue(int i) {
        iValue = i;
    }
    
    /**
     * Lists all three fields, e.g. iMin=0, iMax=10, iValue=3.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("iMin=").append(iMin);
        sb.append(", iMax=").append(iMax);
        sb.append(", iValue=").append(iValue);
        return sb.toString();
    }

}
