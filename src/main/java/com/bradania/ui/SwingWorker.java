package com.bradania.ui;

import EDU.oswego.cs.dl.util.concurrent.Callable;
import EDU.oswego.cs.dl.util.concurrent.FutureResult;
import EDU.oswego.cs.dl.util.concurrent.TimedCallable;

import javax.swing.SwingUtilities;

/**
 * Runs construct() in a background thread and finished() afterwards in the
 * event dispatching thread.
 * It can be extended by overriding construct() and optionally finished().
 */
public abstract class SwingWorker extends FutureResult implements Runnable {

    protected Thread thread;


    /** Needs to be overriden for the background processing. */
    protected abstract Object construct() throws Exception;


    /**
     * Is executed within the event dispatching thread after the construct
     * method exited. May be overwritten.
     */
    protected void finished() { }


    /** Returns the timeout in milliseconds for construct(); 0 means no timeout. */
    public long getTimeout() {
        return 0;
    }


    /** Executes the object's construct method in the background. */
    @Override public void run() {
        Callable function = new Callable() {
            public Object call() throws Exception {
                return construct();
            }
        };
        Runnable doFinished = new Runnable() {
            public void run() {
                finished();
            }
        };

        // Only 0 skips the TimedCallable wrapper; any other value, negative included, is passed on
        // as the time limit.
        long msecs = getTimeout();
        if (msecs != 0) {
            function = new TimedCallable(function, msecs);
        }
        // Runs construct on the calling thread, the background thread when started through
        // start().
        setter(function).run();
        // Queued only after the call above returns, so finished runs after construct has ended.
        SwingUtilities.invokeLater(doFinished);
    }


    /** Starts a background thread to process the construct. */
    public synchronized void start() {
        // The same Thread is reused until clear(). Calling start twice without clear throws
        // IllegalThreadStateException.
        if (thread == null) {
            thread = new Thread(this);
        }
        thread.start();
    }


    /**
     * Interrupts the background thread. Will only have effect if the implementation
     * is interrupt save.
     */
    public synchronized void interrupt() {
        if (thread != null) {
            try {
                thread.interrupt();
            } catch (Exception ex) { /* ignored */ }
        }
        // The exception is set even when no thread was ever started.
        setException(new InterruptedException());
    }


    @Override public synchronized void clear() {
        super.clear();
        // Dropping the thread lets the next start() create a new one.
        thread = null;
    }
}
