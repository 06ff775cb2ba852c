package com.talbero.framework.presentation.ui;

import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaPollingTimerEventListener;

public abstract class AbstractTimerEnabledFormController extends FormController{

    /**
     * Ten seconds, in milliseconds. By default this is used for both the first firing and the
     * interval.
     */
    private static final int DEFAULT_DELAY = 10 * 1000;

    protected CarinaPollingTimer _pollingTimer;


    @Override
	public boolean initForm() {
       _pollingTimer = new CarinaPollingTimer(getInitialDelayInMillis(), new AbstractCarinaPollingTimerEventListener() {
            @Override
            protected void safePollingTimerActionPerformed(CarinaUIEvent inCarinaUIEvent) {
                AbstractTimerEnabledFormController.this.safeTimerActionPerformed(inCarinaUIEvent);
            }
        });
        _pollingTimer.setDelay(getPollingInterval());
        // By default the timer fires once. Override isRepeating to keep polling at
        // getPollingInterval.
        _pollingTimer.setRepeats(isRepeating());
        return super.initForm();
    }


    protected int getPollingInterval() {
        return DEFAULT_DELAY;
    }

    /**
     * @return  The first interval that must be wait in millis before the initial timer event firing.
     */
    protected int getInitialDelayInMillis(){
        return DEFAULT_DELAY;
    }

    /**
     *  When true the timer will continue its events in intervals, if false, the timer fires once.
     *
     * @return true if the timer is repeating, false otherwise.
     */
    protected boolean isRepeating(){
        return false;
    }


     /**
     *
     * @param inCarinaUIEvent The event from the CarinaPollingTimer
     */
    public abstract void safeTimerActionPerformed(CarinaUIEvent inCarinaUIEvent);

    @Override
	public void dispose(){
        if(_pollingTimer != null){
            // The timer is stopped before disposal and then nulled, so a second dispose call does
            // nothing.
            _pollingTimer.stop();
            _pollingTimer.dispose();
            _pollingTimer = null;
        }
        super.dispose();
    }
}
