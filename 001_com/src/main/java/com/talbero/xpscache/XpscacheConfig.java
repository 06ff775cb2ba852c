package com.talbero.xpscache;

import com.talbero.framework.configuration.LongConfig;

/**
 * Holder of the XPS cache configuration settings.
 */
public class XpscacheConfig {

	private XpscacheConfig() {
	}

	/**
	 * The days deleted objects of the data base cache are kept before they are purged.
	 */
	public static final LongConfig PURGE_DBCACHE_DELETION_DAYS_TO_RETAIN =
			new LongConfig("XPSCACHE", "PURGE", "PURGE_DBCACHE_DELETION_DAYS_TO_RETAIN", "001", 7L, 1L, 20000L, 3, 1, null, "2.1", null, null, null);
}
