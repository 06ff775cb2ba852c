package com.talbero.argo;

/**
 * Statistics of the database purge jobs.
 */
public interface IDatabasePurgeStats {

    /**
     * True when a purge job was suspended because it failed too often.
     */
    boolean isAnyPurgeJobSuspended();
}
