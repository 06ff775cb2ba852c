package com.talbero.framework.zk.listener;

/**
 * Told when the counts of the groups of a timeline change, e.g. to redraw a chart of them.
 */
public interface ITimelineCountChangeListener {

    /**
     * Called after the timeline has counted a new batch of items into its groups.
     */
    void changed();

    /**
     * Called when the timeline drops its groups and starts counting anew.
     */
    void reset();
}
