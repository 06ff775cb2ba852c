// Stand-in for the JxBrowser XPCOM bridge (not served by any registry): runs work on the XPCOM thread.
package com.teamdev.xpcom;

/**
 * Runs tasks that touch the browser engine. The Swing stand-in engine has no thread of its own, so
 * tasks run one at a time on the calling thread.
 */
public final class Xpcom {

    private Xpcom() {
    }

    /**
     * Runs the task and returns when it has finished.
     */
    public static void invokeAndWait(Runnable inTask) {
        synchronized (LOCK) {
            inTask.run();
        }
    }

    private static final Object LOCK = new Object();
}
