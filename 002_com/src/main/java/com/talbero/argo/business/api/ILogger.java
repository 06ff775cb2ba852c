package com.talbero.argo.business.api;

/**
 * Shows progress messages to the user of a standalone tool.
 */
public interface ILogger {

    void logMessage(String inMessage);
}
