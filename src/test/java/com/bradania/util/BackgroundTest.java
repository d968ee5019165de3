/*
 * Checks that Background.execute runs the given task on a daemon thread, using a latch to wait up
 * to five seconds for the task to record its thread's daemon flag.
 */
package com.bradania.util;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;

public class BackgroundTest
{
  @Test
  public void executeRunsTheTaskOnADaemonThread() throws Exception
  {
    CountDownLatch done = new CountDownLatch(1);
    AtomicBoolean daemon = new AtomicBoolean();
    Background.execute(() -> { daemon.set(Thread.currentThread().isDaemon()); done.countDown(); });
    assertTrue(done.await(5, TimeUnit.SECONDS));
    assertTrue(daemon.get());
  }
}
