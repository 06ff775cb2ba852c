package com.talbero.argo.presentation;

/**
 * Asks the user for the input of a database function, then starts its job through the function's listener.
 */
public interface InputProvider {

    /**
     * Gets the input values from the user and, unless the user cancels, starts the job of the function.
     */
    void updateInputValuesAndInitiateJob(DatabaseFunction inFunction);
}
