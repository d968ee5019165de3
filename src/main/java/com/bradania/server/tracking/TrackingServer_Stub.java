/*
 * Client-side proxy for TrackingInterface: each interface method boxes its primitive arguments
 * into an Object array and passes them to the RemoteRef supplied at construction, along with a
 * cached reflective Method and a fixed long that identifies the operation, then unboxes the reply.
 * The static initializer resolves all six Method objects before any call can run, looking up
 * classes through lookupClass and caching them in static fields. Unchecked exceptions and
 * RemoteException reach the caller unchanged, while any other checked exception is wrapped in
 * UnexpectedException.
 */
package com.bradania.server.tracking;

import com.bradania.rmi.TrackingInterface;
import com.bradania.util.EPOwner;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

public final class TrackingServer_Stub extends RemoteStub implements TrackingInterface, Remote {
   private static final long serialVersionUID = 2L;
   private static Method methodAddEntry;
   private static Method methodCreateTrack;
   private static Method methodGetTrackID;
   private static Method methodSetDebug;
   private static Method methodSetOwner;
   private static Method methodShutdown;
   /**
    * Class objects cached by the static initializer: each conditional there loads a class only
    * while its field is still null, so later lookups reuse it.
    */
   static Class trackingInterfaceClass;
   static Class epOwnerClass;
   static Class stringClass;

   public TrackingServer_Stub(RemoteRef ref) {
      super(ref);
   }

   public boolean addEntry(long trackID, EPOwner owner, String entry) throws RemoteException {
      boolean result;
      try {
         // The primitive trackID is boxed to fit the Object array, and the reply is cast to
         // Boolean, so the remote side must answer with a Boolean or the cast fails with a
         // ClassCastException.
         Object ref = this.ref.invoke(this, methodAddEntry, new Object[]{new Long(trackID), owner, entry}, 8683195692786741815L);
         result = ((Boolean)ref).booleanValue();
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }

      return result;
   }

   /**
    * Turns ClassNotFoundException into NoClassDefFoundError, an Error, so a missing class aborts
    * class initialization instead of leaving a Method field null.
    */
   static Class lookupClass(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

   public long createTrack(EPOwner owner, String title) throws RemoteException {
      long result;
      try {
         // The reply is unboxed from Long into the new track's id.
         Object ref = this.ref.invoke(this, methodCreateTrack, new Object[]{owner, title}, -6130185716814127552L);
         result = ((Long)ref).longValue();
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }

      return result;
   }

   public long getTrackID(String title) throws RemoteException {
      long result;
      try {
         Object ref = this.ref.invoke(this, methodGetTrackID, new Object[]{title}, 704980511085511183L);
         result = ((Long)ref).longValue();
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }

      return result;
   }

   public int setDebug(int level) throws RemoteException {
      int result;
      try {
         // The int level is boxed to Integer, and the Integer reply is unboxed as the result.
         Object ref = this.ref.invoke(this, methodSetDebug, new Object[]{new Integer(level)}, -3325694237303877677L);
         result = ((Integer)ref).intValue();
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }

      return result;
   }

   public boolean setOwner(long trackID, EPOwner owner) throws RemoteException {
      boolean result;
      try {
         Object ref = this.ref.invoke(this, methodSetOwner, new Object[]{new Long(trackID), owner}, 1688479321377830949L);
         result = ((Boolean)ref).booleanValue();
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }

      return result;
   }

   public void shutdown() throws RemoteException {
      try {
         // A null argument array is passed because shutdown takes no parameters.
         this.ref.invoke(this, methodShutdown, (Object[])null, -7207851917985848402L);
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }

   }

   static {
      // The parameter class arrays must match the interface signatures exactly, for example long,
      // EPOwner and String for addEntry, otherwise getMethod throws.
      try {
         methodAddEntry = (trackingInterfaceClass != null ? trackingInterfaceClass : (trackingInterfaceClass = lookupClass("com.bradania.rmi.TrackingInterface"))).getMethod("addEntry", new Class[]{Long.TYPE, epOwnerClass != null ? epOwnerClass : (epOwnerClass = lookupClass("com.bradania.util.EPOwner")), stringClass != null ? stringClass : (stringClass = lookupClass("java.lang.String"))});
         methodCreateTrack = (trackingInterfaceClass != null ? trackingInterfaceClass : (trackingInterfaceClass = lookupClass("com.bradania.rmi.TrackingInterface"))).getMethod("createTrack", new Class[]{epOwnerClass != null ? epOwnerClass : (epOwnerClass = lookupClass("com.bradania.util.EPOwner")), stringClass != null ? stringClass : (stringClass = lookupClass("java.lang.String"))});
         methodGetTrackID = (trackingInterfaceClass != null ? trackingInterfaceClass : (trackingInterfaceClass = lookupClass("com.bradania.rmi.TrackingInterface"))).getMethod("getTrackID", new Class[]{stringClass != null ? stringClass : (stringClass = lookupClass("java.lang.String"))});
         methodSetDebug = (trackingInterfaceClass != null ? trackingInterfaceClass : (trackingInterfaceClass = lookupClass("com.bradania.rmi.TrackingInterface"))).getMethod("setDebug", new Class[]{Integer.TYPE});
         methodSetOwner = (trackingInterfaceClass != null ? trackingInterfaceClass : (trackingInterfaceClass = lookupClass("com.bradania.rmi.TrackingInterface"))).getMethod("setOwner", new Class[]{Long.TYPE, epOwnerClass != null ? epOwnerClass : (epOwnerClass = lookupClass("com.bradania.util.EPOwner"))});
         methodShutdown = (trackingInterfaceClass != null ? trackingInterfaceClass : (trackingInterfaceClass = lookupClass("com.bradania.rmi.TrackingInterface"))).getMethod("shutdown", new Class[0]);
      } catch (NoSuchMethodException e) {
         // A failed lookup becomes an Error, so the stub class cannot be initialized and no method
         // can be called with an unresolved Method.
         throw new NoSuchMethodError("stub class initialization failed");
      }
   }
}
