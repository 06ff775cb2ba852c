/*
 * Adapts the polling timer to the IAdapterPollingTimer interface by forwarding each Timer-named
 * method to the matching inherited timer method.
 */
package com.talbero.framework.ulc.server.extension;

import com.talbero.framework.presentation.ui.IAdapterPollingTimer;
import com.solvozo.base.application.ULCPollingTimer;
import com.solvozo.base.application.event.IActionListener;

public class ULCPollingTimerAdapter extends ULCPollingTimer implements IAdapterPollingTimer{
    /**
     * The delay and listener go straight to the superclass. Repeats and initial delay can be
     * changed later through the setters.
     */
    public ULCPollingTimerAdapter(int inDelay, IActionListener inIActionListener) {
        super(inDelay, inIActionListener);
    }

    @Override
    public boolean isTimerRepeats() {
        return isRepeats();
    }

    @Override
    public void setTimerRepeats(boolean inTimerRepeats) {
        setRepeats(inTimerRepeats);
    }

    @Override
    public int getTimerInitialDelay() {
        return getInitialDelay();
    }

    @Override
    public void setTimerInitialDelay(int inTimerInitialDelay) {
        setInitialDelay(inTimerInitialDelay);
    }

    @Override
    public int getTimerDelay() {
        return getDelay();
    }

    @Override
    public void setTimerDelay(int inTimerDelay) {
        setDelay(inTimerDelay);
    }

    @Override
    public boolean isTimerRunning() {
        return isRunning();
    }

    @Override
    public void startTimer() {
        start();
    }

    @Override
    public void stopTimer() {
        stop();
    }

    @Override
    public void restartTimer() {
        restart();
    }

    /**
     * Stops the timer only when it is running, so disposing a stopped or never-started timer does
     * nothing. No other resource is released here.
     */
    @Override
    public void dispose() {
        if (isRunning()) {
            stop();
        }
    }
}
