// Stand-in for the thin-client UI toolkit: a task whose work is done at once when it is executed.
package com.valnevo.ulc.community.progresspane.application;

public abstract class AbstractSynchronousTask implements ITask {

    public void execute() throws Exception {
        synchronousExecute();
    }

    protected abstract void synchronousExecute() throws Exception;

    public String getStatus() {
        return "";
    }
}
