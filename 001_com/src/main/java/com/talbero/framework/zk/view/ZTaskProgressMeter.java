/*
 * Progress meter that observes a background task and moves its notifications onto a session event
 * queue named after the component's uuid. The queue listener asks the action for a value, sets it
 * when it is not null, runs the action's per-event hook, and once the value equals 100 removes the
 * queue, sends onFinish from this component and runs the finish hook. setTask must come before
 * start, which schedules the task with no delay; finish publishes 100 directly.
 */
package com.talbero.framework.zk.view;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.quartz.BackgroundQuartzJob;
import com.talbero.framework.quartz.ObservableBackgroundTask;

import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.apache.log4j.Logger;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.EventQueue;
import org.zkoss.zk.ui.event.EventQueues;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Progressmeter;

public class ZTaskProgressMeter extends Progressmeter implements Observer {

    private EventQueue _eventQueue;
    private ObservableBackgroundTask _task;
    private IProgressMeterEventAction _progressMeterEventAction;

    public static final String ON_FINISH = "onFinish";
    public static final String EVENT_PROGRESS_MAPKEY = "progress";

    public ZTaskProgressMeter() {
        final Component thisMeter = this;
        // The queue is session-scoped and created if it is missing; naming it by uuid gives each
        // meter its own queue.
        _eventQueue = EventQueues.lookup(getUuid(), EventQueues.SESSION, true);
        _eventQueue.subscribe(new EventListener() {
            public void onEvent(Event inEvent) throws Exception {
                Integer progressValue = _progressMeterEventAction.getProgressValue(inEvent);
                if(progressValue != null) {
                    ZTaskProgressMeter.this.setValue(progressValue);
                }
                _progressMeterEventAction.doMoreOnEvent(inEvent);

                // Completion is judged from the meter's value after it is set, so an event
                // carrying 100 ends the run.
                if (ZTaskProgressMeter.this.isFinished(inEvent)) {
                    EventQueues.remove(ZTaskProgressMeter.this.getUuid(), EventQueues.SESSION);
                    // this component is the sender instead of the internal event queue
                    Events.sendEvent(new Event(ON_FINISH, thisMeter));
                    _progressMeterEventAction.doMoreOnFinish(inEvent);
                }
            }
        });
        // The action is set here because the listener reads it, and a subclass may override the
        // factory method.
        _progressMeterEventAction = getProgressMeterEventAction();
    }

    private boolean isFinished(Event inEvent) {
        // TODO with cancel we need some other method for this
        return getValue() == 100;
    }

    /**
     * Registers this meter as the task's observer; the task is held so that start can schedule it.
     */
    public void setTask(ObservableBackgroundTask inTask) {
        _task = inTask;
        _task.addObserver(ZTaskProgressMeter.this);
    }

    protected IProgressMeterEventAction getProgressMeterEventAction() {
        return new DefaultProgressMeterEventAction();
    }

    /**
     * The task's argument becomes the event data unchanged, so it can be an Integer or a map with
     * a "progress" entry.
     */
    public void update(Observable inObservable, Object inArg) {
        _eventQueue.publish(new Event("progressUpdate", null, inArg));
    }

    public void start(UserContext inContext) {
        BackgroundQuartzJob.scheduleTask(_task, inContext, 0L);
    }

    public void finish() {
        _eventQueue.publish(new Event("progressUpdate", null, 100));
    }

    /**
     * Remembers the last integer it saw: for data such as a map with progress 40 it returns 40,
     * and if a later event carries "abc" or null, it logs an error and returns 40 again.
     */
    private static class DefaultProgressMeterEventAction implements IProgressMeterEventAction {

        private int _lastData = 0;

        public void doMoreOnFinish(Event inEvent) {
        }

        public void doMoreOnEvent(Event inEvent) {
        }

        public Integer getProgressValue(Event inEvent) {
            Object data = inEvent.getData();
            if (data instanceof Map) {
                data = ((Map)data).get(EVENT_PROGRESS_MAPKEY);
            }
            if (data == null) {
                LOGGER.error("event data is null");
                return _lastData;
            } else if (data instanceof Integer) {
                _lastData = (Integer) data;
            } else {
                LOGGER.error("event data is not an integer - " + data);
            }
            return _lastData;
        }
    }

    private static final Logger LOGGER = Logger.getLogger(ZTaskProgressMeter.class);

}
