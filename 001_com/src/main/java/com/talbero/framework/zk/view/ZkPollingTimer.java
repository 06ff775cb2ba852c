/*
 * Runs a ZK timer that fires first after an initial delay and then at a separate, adjustable
 * delay. A listener added in the constructor switches to the regular delay on the first tick, and
 * the caller's listener runs on the same event. startTimer attaches the timer to the current page
 * only when it has not yet ticked, and stopTimer detaches it and clears that state, so the next
 * start attaches again with the initial delay.
 */
package com.talbero.framework.zk.view;

import com.talbero.framework.presentation.ui.IAdapterPollingTimer;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaPollingTimerEventListener;

import org.apache.log4j.Logger;
import org.zkoss.zk.ui.Page;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Timer;

public class ZkPollingTimer extends Timer implements IAdapterPollingTimer {

	private int _initialDelay;
	private int _timerDelay;
	private boolean _hasRunOnce;

	public ZkPollingTimer(int inInitialTimerDelay, final AbstractCarinaPollingTimerEventListener inCarinaPollingTimerActionListener) {
		super(inInitialTimerDelay);
		_timerDelay = inInitialTimerDelay;
		_initialDelay = inInitialTimerDelay;

		ZkPollingTimer.this.addEventListener("onTimer", new EventListener() {
					@Override
					public void onEvent(Event inEvent) throws Exception {
						updateTimerDelayIfNeeded();
					}
			});

		// The native listener must be a ZK EventListener, or the cast throws ClassCastException.
		ZkPollingTimer.this.addEventListener("onTimer", (EventListener<Event>)inCarinaPollingTimerActionListener.getNativeListener());

	}

	/**
	 * update the delay if user has passed in a new value for the
	 * timer delay
	 */
	private void updateTimerDelayIfNeeded() {
		if (!_hasRunOnce) {
			// With an initial delay of 5000 and setTimerDelay(1000) called before the first tick,
			// the timer first fires at 5000 ms and then every 1000 ms while it repeats.
			setDelay(_timerDelay);
			_hasRunOnce = true;
		}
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
		return _initialDelay;
	}

	@Override
	public void setTimerInitialDelay(int inTimerInitialDelay) {
		_initialDelay = inTimerInitialDelay;
	}

	@Override
	public int getTimerDelay() {
		return _timerDelay;
	}

	@Override
	public void setTimerDelay(int inTimerDelay) {
		_timerDelay = inTimerDelay;
		// Before the first tick the new delay is only stored, and the first tick applies it.
		if (_hasRunOnce) {
			setDelay(inTimerDelay);
		}
	}

	@Override
	public boolean isTimerRunning() {
		return isRunning();
	}

	@Override
	public void startTimer() {
		if (_hasRunOnce == false) {
			try {
				setDelay(_initialDelay);
				Page page = ZViewHelper.getCurrentPage();
				setPage(page);
			} catch (Exception e) {
				LOGGER.error("Could not add the timer to the page: " + e);
			}
		}
		start();
	}

	@Override
	public void stopTimer() {
		// Detaching removes the timer from its page; clearing the flag makes the next start
		// re-attach it and use the initial delay again.
		detach();
		_hasRunOnce = false;
		stop();
	}

	@Override
	public void restartTimer() {
		stopTimer();
		startTimer();
	}


	@Override
	public void dispose() {
		// Unlike stopTimer, this leaves _hasRunOnce unchanged.
		if (isRunning()) {
			stop();
		}
		detach();
	}


	private static final Logger LOGGER = Logger.getLogger(ZkPollingTimer.class);
}
