// Stand-in for the thin-client UI toolkit: timer that sends action events to the server, holding a Swing Timer, on Swing.
package com.solvozo.base.application;

import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.event.IActionListener;
import com.solvozo.base.shared.UlcEventCategories;

import javax.swing.Timer;

/**
 * Runs a Swing Timer, started only by start(), whose ticks each dispatch an ActionEvent sourced
 * from this timer to its action-category listeners; delays and repeats pass straight to that
 * Timer.
 */
public class ULCPollingTimer extends ULCProxy {
    private final transient Timer _timer;

    public ULCPollingTimer(int inDelay, IActionListener inListener) {
        _timer = new Timer(inDelay, new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent inEvent) {
                dispatchEvent(UlcEventCategories.ACTION_EVENT_CATEGORY, "actionPerformed", new ActionEvent(ULCPollingTimer.this, null));
            }
        });
        if (inListener != null) {
            addActionListener(inListener);
        }
    }

    public void addActionListener(IActionListener inListener) {
        addListener(UlcEventCategories.ACTION_EVENT_CATEGORY, inListener);
    }

    public void removeActionListener(IActionListener inListener) {
        removeListener(UlcEventCategories.ACTION_EVENT_CATEGORY, inListener);
    }

    public IActionListener[] getActionListeners() {
        return (IActionListener[]) getListeners(UlcEventCategories.ACTION_EVENT_CATEGORY, IActionListener.class);
    }

    public void start() {
        _timer.start();
    }

    public void stop() {
        _timer.stop();
    }

    public void restart() {
        _timer.restart();
    }

    public boolean isRunning() {
        return _timer.isRunning();
    }

    public int getDelay() {
        return _timer.getDelay();
    }

    public void setDelay(int inDelay) {
        _timer.setDelay(inDelay);
    }

    public int getInitialDelay() {
        return _timer.getInitialDelay();
    }

    public void setInitialDelay(int inDelay) {
        _timer.setInitialDelay(inDelay);
    }

    public boolean isRepeats() {
        return _timer.isRepeats();
    }

    public void setRepeats(boolean inRepeats) {
        _timer.setRepeats(inRepeats);
    }
}
