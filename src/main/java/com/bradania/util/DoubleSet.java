/*
 * Holds doubles in a growable array indexed by int. Reads past the end return 0.0. Writes past the
 * end grow the array in steps of the increment, and new slots start at zero.
 */
package com.bradania.util;

import java.io.Serializable;

/**
 * A Set of Doubles accessible by an integer index.
 * Objects use more memory than primitive types.
 *
 */
public class DoubleSet implements Cloneable, Serializable
{
  private static final int DFLT_INIT_SIZE = 8;
  private static final int DFLT_INCR_SIZE = 8;
  private int iInitSize;
  private int iIncrSize;
  /**
   * size() reports this array's length, counting slots that were never set.
   */
  private double[] dArray;

  public DoubleSet()
  {
    this(DFLT_INIT_SIZE, DFLT_INCR_SIZE);
  }

  public DoubleSet(int iInitSize)
  {
    this(iInitSize, DFLT_INCR_SIZE);
  }

  public DoubleSet(int iInitSize, int iIncrSize)
  {
    this.iInitSize = iInitSize;
    this.iIncrSize = iIncrSize;
    // A negative initial size throws NegativeArraySizeException.
    this.dArray = new double[iInitSize];
  }

  public Object clone() throws CloneNotSupportedException
  {
    DoubleSet cl = (DoubleSet)super.clone();
    // Copies the array, so a clone and its source never share values.
    cl.dArray = new double[this.dArray.length];
    System.arraycopy(this.dArray, 0, cl.dArray, 0, cl.dArray.length);
    return cl;
  }

  public double get(int idx)
  {
    // A negative index is not caught here and throws ArrayIndexOutOfBoundsException.
    if (idx >= this.dArray.length) return 0.0d;
    return this.dArray[idx];
  }

  public void set(int idx, double dValue)
  {
    if (idx >= this.dArray.length) realloc(idx);
    this.dArray[idx] = dValue;
  }

  public int size()
  {
    return this.dArray.length;
  }

  public void init()
  {
    // Zeros every slot but keeps the current capacity.
    for(int x = 0; x < this.dArray.length; x++)
    {
      this.dArray[x] = 0.0d;
    }
  }

  public double sum()
  {
    double dSum = 0.0;
    for(int x = 0; x < this.dArray.length; x++)
    {
      dSum += this.dArray[x];
    }
    return dSum;
  }

  public void add(int idx, double dValue)
  {
    if (idx >= this.dArray.length) realloc(idx);
    this.dArray[idx] += dValue;
  }

  public void add(DoubleSet dset)
  {
    if (dset != null)
    {
      // This asks for room at index dset.size(). Example: length 8, increment 8, other size 10
      // gives 16. Equal sizes cause no growth.
      if (dset.size() > this.dArray.length) realloc(dset.size());
      for(int x = 0; x < dset.size(); x++)
      {
        this.dArray[x] += dset.get(x);
      }
    }
  }

  public void subtract(int idx, double dValue)
  {
    if (idx >= this.dArray.length) realloc(idx);
    this.dArray[idx] -= dValue;
  }

  public void subtract(DoubleSet dset)
  {
    if (dset != null)
    {
      if (dset.size() > this.dArray.length) realloc(dset.size());
      for(int x = 0; x < dset.size(); x++)
      {
        this.dArray[x] -= dset.get(x);
      }
    }
  }

  public String toString()
  {
    StringBuffer szb = new StringBuffer();
    szb.append("{");
    for(int x = 0; x < this.dArray.length; x++)
    {
      if (x > 0) szb.append(", ");
      szb.append("["+x+"]="+this.dArray[x]);
    }
    szb.append("}");
    return szb.toString();
  }

  private void realloc(int idx)
  {
    //The realloc method reallocates the array; the new memory will be added at the end.

    //find new size
    int iLen = this.dArray.length;
    // Example: length 8, increment 8, idx 20 gives 16 and then 24. Growth needs a positive
    // increment, or this loop never ends.
    while(idx >= iLen)
    {
      iLen += this.iIncrSize;
    }
    //create new array
    double[] dNew = new double[iLen];
    //copy old data to new array
    System.arraycopy(this.dArray, 0, dNew, 0, this.dArray.length);
    //save new array
    this.dArray = dNew;
  }

}
