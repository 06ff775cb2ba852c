/*
 * Holds one interrupt flag, volatile so that a write from one thread is visible to reads from
 * other threads.
 */
package com.talbero.framework.quartz;

import java.io.Serializable;

final class QuartzJobInterrupt implements Serializable {

    private volatile boolean _interrupted;

    protected static final String QUARTZ_JOB_INTERRUPT = "QuartzJobInterrupt";

    public void setInterrupted(boolean inInterrupted) {
        _interrupted = inInterrupted;
    }

    public boolean isInterrupted() {
        return _interrupted;
    }
}
