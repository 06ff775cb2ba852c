package com.talbero.framework.presentation.ui;

/**
 * Toolkit side of a timer that calls back at intervals.
 */
public interface IAdapterPollingTimer {

	int getTimerInitialDelay();

	void setTimerInitialDelay(int inTimerInitialDelay);

	int getTimerDelay();

	void setTimerDelay(int inTimerDelay);

	boolean isTimerRepeats();

	void setTimerRepeats(boolean inTimerRepeats);

	boolean isTimerRunning();

	void startTimer();

	void stopTimer();

	void restartTimer();

	void dispose();
}
