package com.talbero.argo.presentation;

import java.io.Serializable;

/**
 * Starts the background job of a database function once the user has confirmed it (and given its input).
 */
public interface InitiateJobListener {

    void initiateJob(DatabaseFunction inFunction);

    /**
     * Starts the job with the value the user gave as its input.
     */
    void initiateJob(DatabaseFunction inFunction, Serializable inValue);
}
