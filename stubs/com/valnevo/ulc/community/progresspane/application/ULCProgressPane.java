// Stand-in for the thin-client UI toolkit: server widget running a task list step by step, showing status, progress and a cancel button.
package com.valnevo.ulc.community.progresspane.application;

import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.ULCProgressBar;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.event.IActionListener;

import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Timer;

public class ULCProgressPane extends ULCBorderLayoutPane {

    private static final int MAXIMUM = 1000;

    private final ITaskList _taskList;
    private final long _delayMillis;
    private final List<ITaskControllerListener> _listeners = new ArrayList<ITaskControllerListener>();
    private final ULCLabel _statusLabel = new ULCLabel(" ");
    private final ULCProgressBar _progressBar = new ULCProgressBar();
    private final ULCButton _cancelButton = new ULCButton("Cancel");
    private Timer _timer;
    private boolean _cancelRequested;

    public ULCProgressPane(ITaskList inTaskList) {
        this(inTaskList, 0L);
    }

    /**
     * @param inDelayMillis pause between two tasks
     */
    public ULCProgressPane(ITaskList inTaskList, long inDelayMillis) {
        _taskList = inTaskList;
        _delayMillis = inDelayMillis;
        _progressBar.setMinimum(0);
        _progressBar.setMaximum(MAXIMUM);
        _progressBar.setStringPainted(true);
        _cancelButton.addActionListener(new IActionListener() {
            public void actionPerformed(ActionEvent inEvent) {
                _cancelRequested = true;
                _taskList.cancel();
            }
        });
        add(_statusLabel, NORTH);
        add(_progressBar, CENTER);
        add(_cancelButton, EAST);
    }

    public void setShowCancelButton(boolean inShow) {
        _cancelButton.setVisible(inShow);
    }

    public void setShowPercentLabel(boolean inShow) {
        // the painted string of the bar is its percentage
        _progressBar.setStringPainted(inShow);
    }

    public void setShowStatusLabel(boolean inShow) {
        _statusLabel.setVisible(inShow);
    }

    public void addTaskControllerListener(ITaskControllerListener inListener) {
        _listeners.add(inListener);
    }

    public void removeTaskControllerListener(ITaskControllerListener inListener) {
        _listeners.remove(inListener);
    }

    /**
     * Runs the tasks one per timer tick, each as a request of the pane's session, so the pane is
     * updated between them and a task finds the request context that a request has.
     */
    public void start() {
        _cancelRequested = false;
        _timer = new Timer((int) Math.max(1L, _delayMillis), null);
        _timer.addActionListener(new ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent inEvent) {
                runInRequest(new Runnable() {
                    public void run() {
                        step();
                    }
                });
            }
        });
        _timer.setRepeats(true);
        _timer.start();
    }

    /**
     * Stops running tasks; the listeners hear stopped().
     */
    public void stop() {
        if (_timer != null && _timer.isRunning()) {
            _timer.stop();
            for (ITaskControllerListener listener : copyListeners()) {
                listener.stopped();
            }
        }
    }

    private void step() {
        try {
            if (_cancelRequested) {
                finish();
                for (ITaskControllerListener listener : copyListeners()) {
                    listener.cancelled();
                }
                return;
            }
            if (!_taskList.hasMore()) {
                showProgress();
                finish();
                for (ITaskControllerListener listener : copyListeners()) {
                    listener.completed();
                }
                return;
            }
            ITask task = _taskList.next();
            _statusLabel.setText(task.getStatus());
            task.execute();
            showProgress();
        } catch (Exception e) {
            finish();
            for (ITaskControllerListener listener : copyListeners()) {
                listener.error(e);
            }
        }
    }

    private void showProgress() {
        double fraction = Math.max(0d, Math.min(1d, _taskList.getPercentCompleted()));
        _progressBar.setValue((int) Math.round(fraction * MAXIMUM));
    }

    private void finish() {
        if (_timer != null) {
            _timer.stop();
        }
    }

    private List<ITaskControllerListener> copyListeners() {
        return new ArrayList<ITaskControllerListener>(_listeners);
    }
}
