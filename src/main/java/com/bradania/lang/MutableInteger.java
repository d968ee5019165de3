package com.bradania.lang;

/**
* The MutableInteger class is similar to the java.lang.Integer class, but its value
* is mutable.
*/
public class MutableInteger
{
    private int iValue;
    
    /**
    * Constructs a new MutableInteger with the specified initial value
    */
    public MutableInteger(int iValue)
    {
        this.iValue = iValue;
    }
    /**
    * Returns the int value
    */
    public int intValue()
    {
        return iValue;
    }
    /**
    * Returns the int value
    */
    public int getValue()
    {
        return iValue;
    }
    /**
    * Set the value
    */
    public synchronized void setValue(int iValue)
    {
        this.iValue = iValue;
    }
    /**
    * Add an integer to the currrent value
    */
    public synchronized void add(int iAddValue)
    {
        // Arithmetic wraps on int overflow like plain int operators.
        iValue += iAddValue;
    }
    /**
    * Subtract an integer from the currrent value
    */
    public synchronized void subtract(int iSubtractValue)
    {
        iValue -= iSubtractValue;
    }
    /**
    * Multiply the current value by an integer
    */
    public synchronized void multiply(int iMultiplyValue)
    {
        iValue *= iMultiplyValue;
    }
    /**
    * Divide the current value by an integer
    */
    public synchronized void divide(int iDivideValue)
    {
        // Truncates toward zero, e.g. -7 / 2 gives -3; a zero divisor throws ArithmeticException.
        iValue /= iDivideValue;
    }

    /**
    * test method
    */
    public static void main(String[] args)
    {
        MutableInteger mi = new MutableInteger(10);
        mi.add(2);
        mi.multiply(5);
        mi.subtract(10);
        mi.divide(2);
        // (10 + 2) * 5 - 10 = 50, and 50 / 2 gives 25.
        System.out.println(mi.intValue() + " = 25");
    }
}
