/*
 * Supplies the purge framework with one query, keyed by XPS_PURGE_CACHED_OBJECT. The query selects
 * cached objects whose action is delete and whose change time is before a cutoff. The cutoff is
 * derived from the current time and the retention days setting. The query is handed over with its
 * description key and the setting it depends on.
 */
package com.talbero.xpscache.business;

import com.talbero.framework.business.model.AbstractPurgeManager;
import com.talbero.framework.business.model.PurgeQuery;
import com.talbero.framework.configuration.Config;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.xpscache.XpscacheConfig;
import com.talbero.xpscache.XpscacheField;
import com.talbero.xpscache.XpscachePropertyKeys;
import com.talbero.xpscache.business.atoms.XpsCachedObjectActionEnum;

import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Purges the objects of the data base cache that were deleted longer ago than the configured days.
 */
public class XpsCachePurgeManager extends AbstractPurgeManager {

	public static final String XPS_PURGE_CACHED_OBJECT = "XpsPurgeCachedObject";

	@Override
	public Map<String, PurgeQuery> getPurgeQueries(UserContext inUc, long inNowInMilliSeconds) {
		Map<String, PurgeQuery> purgeQueries = new LinkedHashMap<String, PurgeQuery>();
		// The LinkedHashMap keeps the queries in the order they are put.
		purgeQueries.put(XPS_PURGE_CACHED_OBJECT, createPurgeQueryCachedObject(inUc, inNowInMilliSeconds));
		return purgeQueries;
	}

	private PurgeQuery createPurgeQueryCachedObject(UserContext inUc, long inNowInMilliSeconds) {
		// getCutoffDate derives the cutoff from the given current time and the days setting, which
		// defaults to 7.
		Date cutoff = getCutoffDate(inUc, inNowInMilliSeconds, XpscacheConfig.PURGE_DBCACHE_DELETION_DAYS_TO_RETAIN);
		// The comparison is strictly less than, so an object changed exactly at the cutoff is kept
		// for a later run.
		DomainQuery dq = QueryUtils.createDomainQuery("XpsCachedObject")
				.addDqPredicate(PredicateFactory.eq(XpscacheField.XPSOBJ_ACTION, XpsCachedObjectActionEnum.DELETE))
				.addDqPredicate(PredicateFactory.lt(XpscacheField.XPSOBJ_CHANGED, cutoff));
		// The days setting goes into the PurgeQuery together with the query and its description
		// key.
		List<Config> settings = Collections.<Config>singletonList(XpscacheConfig.PURGE_DBCACHE_DELETION_DAYS_TO_RETAIN);
		return new PurgeQuery(dq, XpscachePropertyKeys.PURGE_DESCRIPTION_XPS_CACHED_OBJECT, settings);
	}
}
