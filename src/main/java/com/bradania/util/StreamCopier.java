/*
 * Copies one stream to another on its own thread in 1024-byte chunks, locking the destination for
 * each write. The loop has no exit test and stops only when something throws. getTermination then
 * returns that throwable.
 */
package com.bradania.util;

import java.io.InputStream;
import java.io.OutputStream;

public class StreamCopier extends Thread {
	private InputStream _source;
	private OutputStream _dest;
	private Throwable _termination;

	public StreamCopier(InputStream src, OutputStream dest) {
		_source = src;
		_dest = dest;
	}

	public void run() {
		try {
			byte[] localByte = new byte[1024];

			while (true) {
				int byteCt = _source.read(localByte); 

				synchronized (_dest) {
					_dest.write(localByte, 0, byteCt);
				}

			}
		}

		catch (Throwable th) {
			_termination = th;
		}
	}

	public Throwable getTermination() {
		return _termination;
	}
}
