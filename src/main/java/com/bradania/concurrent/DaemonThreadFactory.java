package com.bradania.concurrent;

import EDU.oswego.cs.dl.util.concurrent.ThreadFactory;

/**
 * A ThreadFactory whose threads are daemons, so threads parked in a pool do not keep the JVM
 * alive.
 */
public class DaemonThreadFactory implements ThreadFactory
{
  public Thread newThread(Runnable command)
  {
    Thread thread = new Thread(command);
    thread.setDaemon(true);
    return thread;
  }
}
