package com.talbero.framework.ulc.server.application.controller;

/**
 * Creates a new UI entity command each time it is asked.
 */
public interface IUiEntityCommandFactory {

    /**
     * Returns a new command, or null if none can be created.
     */
    IUiEntityCommand create();
}
