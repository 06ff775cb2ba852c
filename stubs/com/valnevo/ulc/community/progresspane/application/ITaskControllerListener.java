// Stand-in for the thin-client UI toolkit: hears how the run of a progress pane ends.
package com.valnevo.ulc.community.progresspane.application;

public interface ITaskControllerListener {

    void completed();

    void cancelled();

    void error(Exception inException);

    void stopped();
}
