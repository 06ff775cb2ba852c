package com.talbero.framework.business.model;

import com.talbero.framework.portal.UserContext;

import java.util.Map;

/**
 * A module's purge manager. It hands the database purge the queries that select the rows of its
 * entities that are old enough to be purged.
 */
public interface IPurgeManager {

    /**
     * @param inUc                user context whose scope settings give the retention periods
     * @param inNowInMilliSeconds the time the cut-off dates are computed from
     * @return the purge queries of this module keyed by query name
     */
    Map<String, PurgeQuery> getPurgeQueries(UserContext inUc, long inNowInMilliSeconds);
}
