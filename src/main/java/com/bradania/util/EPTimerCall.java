/*
 * Thread that sleeps for a delay and then calls a callback. The callback's return value becomes
 * the next delay. A delay of zero or less, or a call to cancel, ends the loop.
 */
package com.bradania.util;

public class EPTimerCall extends Thread
{
	private int iSleepDelay = 0;
	private EPTimerCallback objCall;
	private volatile boolean bRunning = false;
	
	public EPTimerCall(int iDelay, EPTimerCallback callback)
	{
		super();
		iSleepDelay = iDelay;
		objCall = callback;
	}

	/**
	 * Cancel the thread's execution.
	 */
	public void cancel() { bRunning = false; }
	
	/**
	 * Execute the thread's run method.
	 */
	public void run()
	{
		bRunning = true;
		while (bRunning && (iSleepDelay > 0)) {
			try {
				sleep(iSleepDelay);
			}
			catch (InterruptedException ie) {}
			
			if (bRunning)
				iSleepDelay = objCall.TimerAlarm();
		}
	}
}
