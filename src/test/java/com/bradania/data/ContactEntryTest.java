/*
 * Checks that a contact entry comes back unchanged from its XML form, and how contact and address
 * groups find duplicates with isUnique.
 */
package com.bradania.data;

import static org.junit.Assert.assertEquals;

import java.sql.Timestamp;

import org.junit.Test;

public class ContactEntryTest
{
  private static ContactEntry entry(int iType, String sDetails)
  {
    ContactEntry e = new ContactEntry();
    e.setContMethTypeID(iType);
    e.setContactDetails(sDetails);
    return e;
  }

  @Test
  public void xmlRoundTripKeepsTheFields() throws Exception
  {
    // The details hold &, < and >, so the round trip covers characters that XML has to escape.
    ContactEntry e = entry(3, "a&b <c@d.example>");
    e.setContactMethodType("Email");
    e.setItemOrder(2);
    e.setSecure(true);
    e.setEffectiveDate(Timestamp.valueOf("2020-02-29 10:11:12.5"));

    ContactEntry back = new ContactEntry();
    HTTPPasswordDataTest.read(back, e.toXML());
    // Comparing the toString of both entries checks every field that toString prints in one
    // assert.
    assertEquals(e.toString(), back.toString());
  }

  @Test
  public void groupsFindADuplicateButNotTheEntryItself()
  {
    ContactEntryGroup contacts = new ContactEntryGroup();
    contacts.addEntry(entry(1, "555-1234"));
    contacts.addEntry(entry(2, "bob@x.example"));
    // isUnique returns the index of an equal entry, here 1, or -1 when there is none; passing an
    // entry's own index as the second argument keeps it from matching itself.
    assertEquals(1, contacts.isUnique(entry(2, "bob@x.example"), -1));
    assertEquals(-1, contacts.isUnique(contacts.getEntry(1), 1));
    assertEquals(-1, contacts.isUnique(entry(2, "other@x.example"), -1));

    YAddressEntryGroup addresses = new YAddressEntryGroup();
    YAddressEntry home = new YAddressEntry();
    home.iAddrType = 4;
    addresses.addEntry(new YAddressEntry());
    addresses.addEntry(home);
    // Home matches at index 1 and not the blank entry at 0, so iAddrType takes part in the
    // comparison.
    assertEquals(1, addresses.isUnique(home, -1));
    assertEquals(-1, addresses.isUnique(home, 1));
  }
}
