/*
 * Runs a subclass's action and repeats it after a pause when it throws an exception that
 * canRetryAfter accepts, by default a connection failure. The defaults are 3 attempts and 1000 ms,
 * and the setters return this for chaining.
 */
package com.bradania.util;

public abstract class Retryable {
	private int _iRepetitionCount;
	private long _lRetryInterval;

	public Retryable() {
		super();
		_iRepetitionCount = 3;
		_lRetryInterval = 1000;
	}

	public Retryable setRepetitionCount(int count) {
		_iRepetitionCount = count;
		return this;
	}

	public int getRepetitionCount() {
		return _iRepetitionCount;
	}

	public Retryable setRetryInterval(long milliseconds) {
		_lRetryInterval = milliseconds;
		return this;
	}

	public long getRetryInterval() {
		return _lRetryInterval;
	}

	public Object run() throws Exception {
		return run(null);
	}

	public Object run(Object data) throws Exception {
		int count = _iRepetitionCount;

		for (;;) {
			try {
				return action(data);
			}

			catch (Exception ex) {
				// The count is total attempts. With 3, the first two failures leave 2 and 1 and
				// retry, and the third rethrows. A count of 0 or 1 gives one attempt.
				if (--count <= 0 || !canRetryAfter(ex))
					throw ex;

				try {
					Thread.sleep(_lRetryInterval);
				}

				catch (InterruptedException exx) {
					// Ignore
				}
			}			
		}
	}

	public abstract Object action(Object data) throws Exception;

	public boolean canRetryAfter(Exception ex) {
		return isConnectionFailure(ex);
	}

	/**
	 * A RemoteException other than the RMI connect exceptions is unwrapped one level through
	 * detail. A detail that is null or not an
	 * Exception counts as no connection failure.
	 */
	public static boolean isConnectionFailure(Exception ex) {
		if (ex instanceof java.rmi.RemoteException
			&& !(ex instanceof java.rmi.ConnectException || ex instanceof java.rmi.ConnectIOException)) {
			Throwable th = ((java.rmi.RemoteException) ex).detail;

			if (th instanceof Exception)
				ex = (Exception) th;
			else
				return false;
		}

		return (ex instanceof java.rmi.ConnectException
			|| ex instanceof java.rmi.ConnectIOException
			|| ex instanceof java.net.ConnectException
			|| ex instanceof javax.naming.ServiceUnavailableException);
	}
}
