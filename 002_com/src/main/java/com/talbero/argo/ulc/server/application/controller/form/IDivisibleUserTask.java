package com.talbero.argo.ulc.server.application.controller.form;

/**
 * A user task that is done in chunks, so its progress can be shown between them.
 */
public interface IDivisibleUserTask {

    /**
     * @return the number of operations of the whole task
     */
    int getTotalOperationCount();

    /**
     * @return the number of operations done so far
     */
    int getCompletedOperationCount();

    void startTask();

    /**
     * Does the next chunk of operations.
     */
    void processOneChunk();

    void endTask();
}
