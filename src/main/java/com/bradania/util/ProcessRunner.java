/*
 * Starts one external process at a time and tracks it through the STOPPED, RUNNING, STOPPING and
 * ZOMBIE states under the object's lock. Each start spawns a waiter thread that records the exit
 * code and sets ZOMBIE. It then calls the single listener, and wakes stopProcess if that call is
 * waiting. awaitProcess or stopProcess must bring the state back to STOPPED before another start
 * succeeds.
 */
package com.bradania.util;

import java.io.IOException;
import java.util.EventObject;

public class ProcessRunner {	
	private static final int STOPPED = 0;
	private static final int RUNNING = 1;
	private static final int STOPPING = 2;
	private static final int ZOMBIE = 4;
	public static final int STDIN = 0;
	public static final int STDOUT = 1;
	public static final int STDERR = 2;
	private int _iState = STOPPED;	
	private Process _process;
	private int _iExitCode;
	private ProcessEndedListener _lstnProcEnd;

	public interface ProcessEndedListener {
		void processEnded(ProcessEndedEvent event);
	}

	public static class ProcessEndedEvent extends EventObject {
		private int _iExitCode;

		public ProcessEndedEvent(Object source, int exitCode) {
			super(source);
			_iExitCode = exitCode;
		}

		public int getExitCode() {
			return _iExitCode;
		}
	}

	public synchronized void addProcessEndedListener(ProcessEndedListener listener) {
		// Only one listener is held, and a second add throws instead of replacing it.
		if (_lstnProcEnd != null)
			throw new UnsupportedOperationException("ProcessRunner object already has ProcessEndedListener");

		_lstnProcEnd = listener;
	}

	public synchronized void removeProcessEndedListener(ProcessEndedListener listener) {
		if (_lstnProcEnd == listener)
			_lstnProcEnd = null;
	}

	/**
	 * Returns null and starts nothing unless the state is STOPPED.
	 */
	public synchronized Object[] startProcess(String name, String command) throws IOException {
		if (_iState != STOPPED)
			return null;

		return startup(Runtime.getRuntime().exec(command), name);		
	}

	public synchronized Object[] startProcess(String name, String[] args) throws IOException {
		if (_iState != STOPPED)
			return null;

		return startup(Runtime.getRuntime().exec(args), name);
	}

	public synchronized int stopProcess() {
		if (_iState == RUNNING) {
			_iState = STOPPING;
			_process.destroy();
		}

		return awaitProcess();
	}

	public synchronized int awaitProcess() {
		// Waits only while STOPPING. In RUNNING or ZOMBIE it sets STOPPED at once and returns the
		// last recorded exit code.
		while (_iState == STOPPING) {
			try {
				wait();
			}

			catch (InterruptedException ex) {
				// Ignore
			}
		}

		_iState = STOPPED;
		return _iExitCode;
	}

	private Object[] startup(Process proc, String name) throws IOException {
		_process = proc;
		_iState = RUNNING;		

		(new Thread("{" + name + ":Waiter}") {
			public void run() {
				for (;;) {
					try {
						_process.waitFor();
						ProcessEndedEvent ev = null;
						int state;
						ProcessEndedListener lstn;

						synchronized (ProcessRunner.this) {
							_iExitCode = _process.exitValue();
							_process = null;
							state = _iState;
							_iState = ZOMBIE;

							if ((lstn = _lstnProcEnd) != null)
								ev = new ProcessEndedEvent(ProcessRunner.this, _iExitCode);
						}

						// The listener runs on the waiter thread, outside the lock.
						if (ev != null)
							lstn.processEnded(ev);

						if (state == STOPPING) {
							synchronized (ProcessRunner.this) {
								ProcessRunner.this.notify();
							}
						}

						break;
					}

					catch (InterruptedException ex) {
						// Ignore
					}
				}	
			}
		}).start();

		// The order matches STDIN, STDOUT and STDERR. Index STDIN holds the stream that writes to
		// the process's standard input.
		return new Object[] {_process.getOutputStream(), _process.getInputStream(), _process.getErrorStream()};
	} 	   	
}
