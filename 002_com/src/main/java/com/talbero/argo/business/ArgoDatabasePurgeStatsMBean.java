package com.talbero.argo.business;

import com.talbero.argo.IDatabasePurgeStats;

import java.util.Map;

/**
 * Management view of the database purge: its statistics and whether a purge job is suspended.
 */
public interface ArgoDatabasePurgeStatsMBean extends IDatabasePurgeStats {

    String getDescription();

    /**
     * @return the statistics of the purge, by name
     */
    Map<String, Object> getValues();

    boolean isAnyPurgeJobSuspended();
}
