/*
 * Checks a code lookup in a static table and the group:client form of a client ID.
 */
package com.bradania.data;

import static org.junit.Assert.assertEquals;

import com.bradania.util.EPClientID;

import org.junit.Test;

public class SmallDataTest
{
  @Test
  public void staticTablesAreSearchedByCode()
  {
    // The key has blanks around it and still finds CA at index 5, while an unknown code gives -1.
    assertEquals(5, StaticDB.indexOf(StaticDB.getStates(), " CA "));
    assertEquals(-1, StaticDB.indexOf(StaticDB.getStates(), "XX"));
  }

  @Test
  public void clientIdParsesAndPrintsGroupAndClient()
  {
    EPClientID id = new EPClientID("12:3456");
    assertEquals(12, id.iGroupID);
    assertEquals(3456L, id.lClientID);
    assertEquals("12:3456", id.toString());
    try
    {
      // An empty group part before the colon has to fail with a NumberFormatException.
      new EPClientID(":3456");
      org.junit.Assert.fail();
    }
    catch (NumberFormatException expected)
    {
    }
  }
}
