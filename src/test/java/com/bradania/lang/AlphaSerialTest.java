/*
 * From A9A97, three increments give B0A00: each position wraps to its lower bound and carries
 * left. Three decrements undo this.
 */
package com.bradania.lang;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AlphaSerialTest
{
  @Test
  public void countsAcrossACarryAndBack()
  {
    AlphaSerial serial = new AlphaSerial("A9A97", "A0A00", "Z9A99");
    for (int i = 0; i < 3; i++) serial.increment();
    assertEquals("B0A00", serial.toString());
    for (int i = 0; i < 3; i++) serial.decrement();
    assertEquals("A9A97", serial.toString());
  }
}
