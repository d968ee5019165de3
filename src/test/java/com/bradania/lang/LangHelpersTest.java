/*
 * Checks array helpers that tolerate null, a sparse list, a map that answers blank for a missing
 * key, filtering a list by class, and an enumeration cut off after its first elements.
 */
package com.bradania.lang;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bradania.util.InitialEnumeration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class LangHelpersTest
{
  @Test
  public void epArrayComparesSearchesAndCopiesNullSafely()
  {
    Object[] a = {"x", null, "y"};
    assertEquals(1, EPArray.indexOf(a, null));
    assertEquals(2, EPArray.indexOf(a, "y"));
    // The null element adds nothing, so the hash is the sum of the two strings' hashes.
    assertEquals("x".hashCode() + "y".hashCode(), EPArray.hashCode(a));
    assertEquals("java.lang.Object[3]{x,null,y}", EPArray.toString(a));
    // copyArray keeps the String[] element type and fills the extra slot with null.
    String[] copy = (String[]) EPArray.copyArray(new String[] {"p", "q"}, 3);
    assertArrayEquals(new String[] {"p", "q", null}, copy);
  }

  @Test
  public void collectionsAndIterators()
  {
    SparseArrayList sparse = new SparseArrayList();
    sparse.set(1500, "far");
    // Setting index 1500 grows the size to 2048, not 1501. Reading far past the size, as at 99999,
    // gives null instead of an exception.
    assertEquals(2048, sparse.size());
    assertEquals("far", sparse.get(1500));
    assertNull(sparse.get(99999));

    BlankHashMap map = new BlankHashMap();
    map.put("k", "v");
    assertEquals("v", map.get("k"));
    // A missing key gives an empty string, and wasNull then reports that the last get found
    // nothing.
    assertEquals("", map.get("absent"));
    assertTrue(map.wasNull());

    List<Object> mixed = Arrays.asList(1, 1.1, 2, 1.2);
    // Only the Double elements come back, in their original order.
    assertEquals(Arrays.asList(1.1, 1.2), ClassIterator.asList(mixed, Double.class));

    List<Object> first = new ArrayList<>();
    // The limit 2 stops after a and b although c remains.
    InitialEnumeration e = new InitialEnumeration(Collections.enumeration(Arrays.asList("a", "b", "c")), 2);
    while (e.hasMoreElements())
      first.add(e.nextElement());
    assertEquals(Arrays.asList("a", "b"), first);

    InitialEnumeration asked = new InitialEnumeration(Collections.enumeration(Arrays.asList("a", "b", "c")), 2);
    assertTrue(asked.hasMoreElements() && asked.hasMoreElements());   // asking twice skips nothing
    assertEquals("a", asked.nextElement());
  }
}
