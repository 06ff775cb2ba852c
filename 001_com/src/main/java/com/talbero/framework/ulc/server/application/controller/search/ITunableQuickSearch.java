package com.talbero.framework.ulc.server.application.controller.search;

import com.talbero.framework.portal.query.DataQuery;

import java.util.List;

/**
 * Quick search that can replace one query over all columns by a list of cheaper queries.
 */
public interface ITunableQuickSearch {

    /**
     * True when the all-columns search is to be split into several queries.
     */
    boolean isTuningNeed();

    /**
     * Returns the queries that together search all columns, each built on the base query.
     */
    List<DataQuery> buildQuickSearchAllColumnsQueryList(DataQuery inBaseQuery);
}
