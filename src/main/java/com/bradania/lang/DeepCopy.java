/*
 * Makes a deep copy by serializing an object into an in-memory byte array and deserializing a new
 * object graph from those bytes.
 */
package com.bradania.lang;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Copies a Serializable object with everything it refers to, through serialization.
 */
public final class DeepCopy
{
  private DeepCopy()
  {
  }

  public static Object clone(Object obj) throws IOException, ClassNotFoundException
  {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    ObjectOutputStream out = new ObjectOutputStream(bytes);
    // Every object reachable from obj must be Serializable, else writeObject throws
    // NotSerializableException.
    out.writeObject(obj);
    out.close();
    ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
    return in.readObject();
  }
}
