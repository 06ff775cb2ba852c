package com.talbero.framework.presentation.ui;

import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaPollingTimerEventListener;

/**
 * A Carina wrapper which provides a platform-independent interface to a
 * IAdapterPollingTimer.
 *
 */
public class CarinaPollingTimer {

    /**
     * Constructs a periodic carina timer which notifies the given listener
     * at every elapsed inPollingInterval, in milliseconds.
     * This construction does not start the timer; use start() for that.
     *
     * @param inPollingInterval The delay and period, in milliseconds.
     * @param inPollingTimerEventListener timer event listener
     */
    public CarinaPollingTimer(int inPollingInterval, AbstractCarinaPollingTimerEventListener inPollingTimerEventListener){
        // The UIComponentFactory bean must be available in the current request context at
        // construction time.
        IUiComponentFactory uiComponentFactory = (IUiComponentFactory) PresentationContextUtils.getRequestContext().getBean("UIComponentFactory");
        // inPollingInterval is used as both the initial delay and the period, in milliseconds. The
        // timer is not started here.
        _pollingTimer = uiComponentFactory.createPollingTimer(inPollingInterval, inPollingTimerEventListener);
    }

    /**
     * Retrieves the IAdapterPollingTimer.
     *
     * @return the IAdapterPollingTimer
     */
    public IAdapterPollingTimer getPollingTimer(){
        return _pollingTimer;
    }

    /**
     * Gets the polling timer's initial delay in milli seconds
     * @return the polling timer's initial delay in milli seconds
     */
    public int getInitialDelay(){
        return _pollingTimer.getTimerInitialDelay();
    }

    /**
     * Sets the initial delay for the polling timer. The time unit for the
     * delay value is millisecond.
     *
     * @param inInitialDelay the initial delay time in milli seconds
     */
    public void setInitialDelay(final int inInitialDelay){
        // Only the first notification after start() waits this many milliseconds.
        _pollingTimer.setTimerInitialDelay(inInitialDelay);
    }

    /**
     * Gets the polling timer delay in milli seconds
     * @return the polling timer delay in milli seconds
     */
    public int getDelay(){
        return _pollingTimer.getTimerDelay();
    }

    /**
     * Sets the delay for the polling timer.
     *
     * @param inDelay time in milli seconds
     */
    public void setDelay(int inDelay){
        // Period in milliseconds between repeated notifications.
        _pollingTimer.setTimerDelay(inDelay);
    }

    /**
     * If false, only one notification will be made - otherwise
     * repeated notifications will be made until it is stopped.
     *
     * @return the repeats flag
     */
    public boolean isRepeats(){
        return _pollingTimer.isTimerRepeats();
    }

    /**
     * Sets the repeats flag. If it is set to false, only one
     * notification will be made after a call to start() -
     * otherwise repeated notifications will be made.
     * 
     * @param inRepeats the repeats flag
     */
    public void setRepeats(boolean inRepeats){
        // With false, start() produces exactly one notification.
        _pollingTimer.setTimerRepeats(inRepeats);
    }

    /**
     * Returns true if the Timer is running
     *
     * @return true if Timer is running.
     */
    public boolean isRunning(){
        return _pollingTimer.isTimerRunning();
    }


    /**
     * Starts the Timer
     */
    public void start(){
        // Nothing is notified until this is called.
        _pollingTimer.startTimer();
    }

    /**
     * Stops the Timer
     */
    public void stop(){
        _pollingTimer.stopTimer();
    }

    /**
     * Restarts the timer with the current configuration settings.
     */
    public void restart(){
        // Restarts with the current delay and repeat settings.
        _pollingTimer.restartTimer();
    }

    /**
     * Disposes of the underlying timer.
     */
    public void dispose(){
        // Releases the underlying adapter timer.
        _pollingTimer.dispose();
    }

    /**
     * The platform-independent class that wraps a Platform-specific timer.
     */
    IAdapterPollingTimer _pollingTimer;
}
