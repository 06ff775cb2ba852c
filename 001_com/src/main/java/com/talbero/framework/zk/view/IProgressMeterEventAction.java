package com.talbero.framework.zk.view;

import org.zkoss.zk.ui.event.Event;

/**
 * Any class that would be using the progressMeter will have to implement along with its <code>IProgress</code> implementation
 */
public interface IProgressMeterEventAction {
    /**
     * call when progress reaches the end of the other <code>IProgress</code>
     */
    void doMoreOnFinish(Event inEvent);

    /**
     * performs a <code>Event</code> while the <code>IProgress</code> is processing
     */
    void doMoreOnEvent(Event inEvent);

    /**
     * Supplies the progress value the meter reports for the given event.
     */
    Integer getProgressValue(Event inEvent);
}
