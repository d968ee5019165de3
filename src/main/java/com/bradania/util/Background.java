/*
 * Provides a cheap cached clock, a few background daemon threads and helpers that create daemon
 * threads. A low-priority daemon thread only marks the cached time as stale once a second.
 * getTimestamp and currentTimeMillis read the system clock again, under a shared lock, only when
 * they find that mark set. The static initializer starts an endless sleeping thread at maximum
 * priority and builds a pool with eight prestarted threads. The newThread overloads take their
 * threads from the pool's daemon factory and return them unstarted; execute and executeThread
 * start them as daemons.
 */
package com.bradania.util;

import com.bradania.concurrent.DaemonThreadFactory;
import EDU.oswego.cs.dl.util.concurrent.LinkedQueue;
import EDU.oswego.cs.dl.util.concurrent.PooledExecutor;
import EDU.oswego.cs.dl.util.concurrent.ThreadFactory;

import java.sql.Timestamp;

public class Background
{
  private static boolean bDebug = false;

  /**
   * Between two ticks every caller gets the same millis value and the same Timestamp object, so
   * the system clock is read at most once per tick.
   */
  private static class ThreadTimestamp extends Thread
  {
    private boolean _bRunning = false;
    private boolean _bExpired = false;
    /**
     * Kept apart from _bExpired because currentTimeMillis clears only this flag. A later
     * getTimestamp then builds its Timestamp from the millis already read, without reading the
     * clock again.
     */
    private boolean _bExpiredMillis = false;
    private long _millis = System.currentTimeMillis();
    private Timestamp _timestamp = new Timestamp(_millis);
    private final Object _lock = new Object();

    ThreadTimestamp(String sName)
    {
      super(sName);
      setPriority(Thread.MIN_PRIORITY);
      setDaemon(true);
    }

    public void run()
    {
      _bRunning = true;
      while(_bRunning)
      {
        synchronized(_lock)
        {
          _bExpiredMillis = true;
          _bExpired = true;
        }
        try
        {
          Thread.sleep(1000);
        }
        catch(InterruptedException ie) { }
      }
    }

    protected void cancel()
    {
      _bRunning = false;  //allow thread to end
      _bExpired = true;
      _bExpiredMillis = true;
    }
    
    /**
     * Synchronized so that two first callers cannot both call start, which would throw
     * IllegalThreadStateException for the second one.
     */
    private synchronized void startOnFirstUse()
    {
      if (!this.isAlive())
      {
        this.start();
        _bRunning = true;
      }
    }

    protected Timestamp getTimestamp()
    {
      startOnFirstUse();
      Timestamp timestamp;
      synchronized(_lock)
      {
        // Example: a tick sets both flags. currentTimeMillis then reads 5000 and clears the millis
        // flag. A following getTimestamp still sees _bExpired set, skips the clock and builds
        // Timestamp(5000).
        if (_bExpired)
        {
          if (_bExpiredMillis)
          {
            _millis = System.currentTimeMillis();
            _bExpiredMillis = false;
          }
          _timestamp = new Timestamp(_millis);
          _bExpired = false;
        }
        // The same mutable Timestamp instance goes to every caller until the next tick, so one
        // caller's setTime would be seen by the others.
        timestamp = _timestamp;
      }
      return timestamp;
    }

    protected long currentTimeMillis()
    {
      startOnFirstUse();
      long l;
      synchronized(_lock)
      {
        if (_bExpiredMillis)
        {
          _millis = System.currentTimeMillis();
          _bExpiredMillis = false;
        }
        l = _millis;
      }
      return l;
    }

  }

  /**
   * Created when the class loads, but its thread starts only on the first time request.
   */
  private static final ThreadTimestamp thrdStamp = new ThreadTimestamp("BackgroundTimestamp");
  private static PooledExecutor poolThreads = null;
  private static ThreadFactory threadFactory = null;
  private static Thread threadRoundRobin = null;

  static {
    // Sleeps in 500 ms steps forever. It is a daemon, so it does not keep the JVM running.
    threadRoundRobin = new Thread(new Runnable()
    {
      public void run()
      {
        while(true)
        {
          try
          {
            Thread.sleep(500);
          }
          catch(InterruptedException interr)
          {
            interr.printStackTrace(System.err);
          }
        }
      }
    });
    threadRoundRobin.setDaemon(true);
    threadRoundRobin.setPriority(Thread.MAX_PRIORITY);
    threadRoundRobin.start();

    // LinkedQueue is unbounded. Idle threads are kept for 300000 ms, and createThreads(8) starts
    // eight of them at once.
    poolThreads = new PooledExecutor(new LinkedQueue());
    poolThreads.setKeepAliveTime(300000);  //5 min
    threadFactory = new DaemonThreadFactory();
    poolThreads.setThreadFactory(threadFactory);
    poolThreads.createThreads(8);
    if (bDebug) System.out.println("Background: ThreadPool Size (min/current/max) " +
        poolThreads.getMinimumPoolSize() + '/' +
        poolThreads.getPoolSize() + '/' +
        poolThreads.getMaximumPoolSize());
    if (bDebug) System.out.println("Background: ThreadPool KeepAlive " + poolThreads.getKeepAliveTime() + " ms");
  }

  public static Timestamp getTimestamp()
  {
    return thrdStamp.getTimestamp();
  }

  /**
   * Returns a cached time in milliseconds, refreshed by a background thread
   * about once per second, so it may lag the real time by up to a second.
   * Use this function when fast calculations are more important than accuracy.
   * Use getTimestamp when you really need a TimeStamp.
   */
  public static long currentTimeMillis()
  {
    return thrdStamp.currentTimeMillis();
  }

  public static Thread executeThread(Runnable target)
  {
    // Returns the started thread so the caller can join or interrupt it. execute does the same but
    // keeps no reference.
    Thread thrd = Background.newThread(target);
    thrd.setDaemon(true);
    thrd.start();
    return thrd;
  }

  public static void execute(Runnable target)
  {
    Thread thrd = Background.newThread(target);
    thrd.setDaemon(true);
    thrd.start();
  }

  public static Thread newThread(Runnable target, String name)
  {
    // The thread comes from the shared factory but is not started, so callers must start it. A
    // null name leaves the name the factory gave it.
    Thread thread = threadFactory.newThread(target);
    if (name != null) thread.setName(name);
    if (bDebug) System.out.println("Background.newThread: Thread " + thread.toString());
    if (bDebug) System.out.println("Background.newThread: Thread Name " + thread.getName());
    if (bDebug) System.out.println("Background.newThread: ThreadPool Size (min/current/max) " +
        poolThreads.getMinimumPoolSize() + '/' +
        poolThreads.getPoolSize() + '/' +
        poolThreads.getMaximumPoolSize());
    return thread;
  }

  public static Thread newThread()
  {
    return Background.newThread((Runnable)null, null);
  }

  public static Thread newThread(String name)
  {
    return Background.newThread((Runnable)null, name);
  }

  public static Thread newThread(Runnable target)
  {
    return Background.newThread(target, null);
  }

}
