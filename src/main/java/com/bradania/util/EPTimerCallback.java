package com.bradania.util;

public interface EPTimerCallback
{
	/**
	 * Process a timer alarm.
	 * @return delay in milliseconds until the next alarm; 0 or less stops the timer.
	 */
	public int TimerAlarm();
}
