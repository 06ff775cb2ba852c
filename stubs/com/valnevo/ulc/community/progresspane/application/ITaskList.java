// Stand-in for the thin-client UI toolkit: the tasks a progress pane runs one after the other, with the progress made.
package com.valnevo.ulc.community.progresspane.application;

public interface ITaskList {

    ITask next();

    boolean hasMore();

    /**
     * Fraction done, from 0 to 1.
     */
    double getPercentCompleted();

    void cancel();
}
