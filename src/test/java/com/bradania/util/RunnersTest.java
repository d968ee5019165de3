/*
 * Exercises four thread-based helpers. PeriodicRunner repeats an action until exit, and
 * ProcessRunner reports exit codes and refuses a second process while it holds one. EPTimerCall
 * re-arms according to its callback's return value. Retryable repeats its action only for
 * connection failures.
 */
package com.bradania.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.ConnectException;
import java.rmi.RemoteException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class RunnersTest
{
  @Test
  public void periodicRunnerRunsEachIntervalUntilExit() throws Exception
  {
    CountDownLatch twice = new CountDownLatch(2);
    PeriodicRunner runner = new PeriodicRunner(twice::countDown);
    runner.setDaemon(true);
    runner.start();
    // The runner starts with its own interval, and the pause lets it get going before the interval
    // is set to 1, after which the latch waits for two runs.
    Thread.sleep(100);
    runner.setActionInterval(1);
    assertTrue(twice.await(5, TimeUnit.SECONDS));
    runner.exit();
    runner.join(3000);
    assertFalse(runner.isAlive());
  }

  @Test
  public void processRunnerGivesTheExitCodeAndStops() throws Exception
  {
    ProcessRunner runner = new ProcessRunner();
    CountDownLatch ended = new CountDownLatch(1);
    runner.addProcessEndedListener(e -> ended.countDown());
    runner.startProcess("three", new String[] {"sh", "-c", "exit 3"});
    // startProcess gives null when asked to start while the runner still holds a process.
    assertNull(runner.startProcess("busy", "true"));
    assertTrue(ended.await(5, TimeUnit.SECONDS));
    // awaitProcess returns the exit status, here 3 from sh -c "exit 3".
    assertEquals(3, runner.awaitProcess());

    runner.startProcess("sleeper", new String[] {"sleep", "30"});
    // 143 is 128 + 15, the status of a process ended by SIGTERM, so stopProcess terminates sleep
    // and returns that code.
    assertEquals(143, runner.stopProcess());
  }

  @Test
  public void timerCallsBackUntilTheCallbackReturnsZero() throws Exception
  {
    AtomicInteger alarms = new AtomicInteger();
    // The callback returns 200, 200 and then 0; each non-zero value sets the next delay, and 0
    // ends the thread after the third alarm.
    int[] delays = {200, 200, 0};
    EPTimerCall timer = new EPTimerCall(200, () -> delays[alarms.getAndIncrement()]);
    timer.start();
    // A join with a limit returns either way, so isAlive shows whether the timer stopped on its
    // own.
    timer.join(5000);
    assertFalse(timer.isAlive());
    assertEquals(3, alarms.get());
  }

  @Test
  public void retryableRetriesOnlyConnectionFailures() throws Exception
  {
    AtomicInteger calls = new AtomicInteger();
    Retryable flaky = new Retryable()
    {
      public Object action(Object data) throws Exception
      {
        if (calls.incrementAndGet() < 3)
          throw new RemoteException("down", new ConnectException("refused"));
        return data;
      }
    }.setRetryInterval(10);
    assertEquals("ok", flaky.run("ok"));
    assertEquals(3, calls.get());

    calls.set(0);
    Retryable broken = new Retryable()
    {
      public Object action(Object data) throws Exception
      {
        calls.incrementAndGet();
        throw new IllegalStateException("bug");
      }
    };
    try
    {
      // Any other exception leaves run at once, after a single call.
      broken.run();
      fail();
    }
    catch (IllegalStateException expected)
    {
    }
    assertEquals(1, calls.get());
  }
}
