// Stand-in for the thin-client UI toolkit: one step of the work a progress pane runs.
package com.valnevo.ulc.community.progresspane.application;

public interface ITask {

    void execute() throws Exception;

    /**
     * The text shown while this task runs.
     */
    String getStatus();
}
