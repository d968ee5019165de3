package com.bradania.lang;

import java.lang.reflect.Method;

/**
 * Null-safe helpers for any object.
 */
public final class EPObject
{
  private EPObject()
  {
  }

  /**
   * True when both are null or a.equals(b).
   */
  public static boolean equals(Object a, Object b)
  {
    return (a == null) ? (b == null) : a.equals(b);
  }

  /**
   * The object's hash code, 0 for null.
   */
  public static int hashCode(Object o)
  {
    return (o == null) ? 0 : o.hashCode();
  }

  public static String toString(Object o)
  {
    return String.valueOf(o);
  }

  /**
   * A shallow copy made by the object's public clone(), or null when it has none.
   */
  public static Object duplicate(Object o)
  {
    if (o == null) return null;
    try
    {
      Method clone = o.getClass().getMethod("clone");
      return clone.invoke(o);
    }
    catch (Exception e)
    {
      return null;
    }
  }
}
