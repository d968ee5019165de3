/*
 * Runs an action on its own thread at an interval counted in seconds, with a minimum gap from now,
 * and it can be suspended. Setters and exit hold the lock, change the schedule and wake the
 * waiting loop through notifyRunner. The loop then recomputes the next time, and it runs the
 * action only when the wait ended with no pending request.
 */
package com.bradania.util;

public class PeriodicRunner extends Thread {
	public static final int FOREVER = Integer.MAX_VALUE;
	private static final int MILLIS_PER_UNIT = 1000;
	private Runnable _rAction;
	private int _iActionInterval = FOREVER;
	private boolean _bExit;
	private int _iMinimumInterval;
	private boolean _bSleeping;
	private boolean _bSuspended;
	private static final int RUN = 0;
	private static final int RESCHEDULE = 1;
	private static final int RESTART = 2;
	private int _iRequest;

	public PeriodicRunner(Runnable action) {
		_rAction = action;
	}

	private void notifyRunner(int request) {
		// Requests rank RUN < RESCHEDULE < RESTART, so a pending request is never downgraded.
		// Nothing is recorded while the loop is awake, because it recomputes the schedule before
		// it waits again.
		if (_bSleeping && request > _iRequest) {
			_iRequest = request;
			notify();
		}
	}

	public synchronized void exit() {
		_bExit = true;
		notifyRunner(RESCHEDULE);
	}

	public synchronized void setSuspended(boolean suspended) {
		_bSuspended = suspended;
		notifyRunner(RESCHEDULE);
	}

	public void run() {
		long lastActionTime = now();

		while (!_bExit) {
			long nextActionTime;
			int request;
			synchronized (this) {
				long present = now();
				// Example: last action 1000, interval 60, minimum 5 and present 1030 give
				// max(1060, 1035) = 1060, a 30-second wait.
				nextActionTime = Math.max(lastActionTime + _iActionInterval, present + _iMinimumInterval);
				// Dividing by 1000 keeps the millisecond multiplication below from overflowing.
				long sleeptime = _bSuspended ? Long.MAX_VALUE / MILLIS_PER_UNIT : nextActionTime - present;

				if (sleeptime > 0) {
					_bSleeping = true;

					try {
						wait(sleeptime * MILLIS_PER_UNIT);
					} catch (InterruptedException ex) {
						if (now() < nextActionTime)
							continue;
					}

					_bSleeping = false;
				}

				request = _iRequest;
				_iRequest = RUN;
			}

			// RESTART counts the interval from now, and RESCHEDULE just loops again.
			if (request == RESTART)
				lastActionTime = now();
			else if (request == RUN) {
				lastActionTime = nextActionTime;
				_rAction.run();
			}
		}
	}

	public synchronized int getActionInterval() {
		return _iActionInterval;
	}

	public synchronized void setActionInterval(int interval) {
		int previous = _iActionInterval;
		_iActionInterval = interval;
		notifyRunner(previous == FOREVER ? RESTART : RESCHEDULE);
	}	

	public synchronized int getMinimumInterval() {
		return _iMinimumInterval;
	}

	public synchronized void setMinimumInterval(int interval) {
		_iMinimumInterval = interval;
		notifyRunner(RESCHEDULE);
	}

	private long now() {
		return (int) (System.currentTimeMillis() / MILLIS_PER_UNIT);
	}
}
