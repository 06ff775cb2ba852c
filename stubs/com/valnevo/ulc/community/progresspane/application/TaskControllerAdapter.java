// Stand-in for the thin-client UI toolkit: task controller listener ignoring every outcome, to override selectively.
package com.valnevo.ulc.community.progresspane.application;

public class TaskControllerAdapter implements ITaskControllerListener {

    public void completed() {
    }

    public void cancelled() {
    }

    public void error(Exception inException) {
    }

    public void stopped() {
    }
}
