package com.bradania.rmi;

import com.bradania.util.EPOwner;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * RMI interface for Tracking Server.
 * 
 */
public interface TrackingInterface extends Remote {

	/**
	 * Creates a tracking entity.
	 * @param owner creator
	 * @param name display name
	 * @return identifier for object
	 * @throws RemoteException
	 */
	public long createTrack(EPOwner owner, String name) throws RemoteException;

	/**
	 * Adds entry to track.
	 * @param trackID identifier
	 * @param owner entry creator
	 * @param entry entry
	 * @return true on success
	 * @throws RemoteException
	 */
	public boolean addEntry(long trackID, EPOwner owner, String entry) throws RemoteException;

	/**
	 * Locates trackID based on name.
	 * @param name name of track
	 * @return trackID
	 * @throws RemoteException
	 */
	public long getTrackID(String name) throws RemoteException;

	/**
	 * Sets owner for track.
	 * @param trackID identifier
	 * @param owner new owner
	 * @return true on success
	 * @throws RemoteException
	 */
	public boolean setOwner(long trackID, EPOwner owner) throws RemoteException;

	/**
	 * Sets debug level.
	 * @param level debug level
	 * @return debug level
	 * @throws RemoteException
	 */
	public int setDebug(int level) throws RemoteException;

	/**
	 * Notifies server to die, cleanly.
	 * @throws RemoteException
	 */
	public void shutdown() throws RemoteException;

}
