package com.talbero.argo.portal;

import java.io.Serializable;

/**
 * Job used to reset cache data. Specific implementations of this interface estimate that the caches are initialized properly
 */
public interface ICacheInitJob {
	/**
	 * Every implementation inherits this one id, so a lookup by it yields whichever single
	 * implementation is registered under it.
	 */
	final static String BEAN_ID = "yardCachesInitJob";

	/**
	 * Call resetFramework-specific cache resetters. Like yard caches or esb config.
	 * @param scopeGKey - target scope where framework caches are resetting
	 */
	void resetSystemCaches(final Serializable scopeGKey);

	/**
	 * Reset user specific cache actions.
	 *
	 * @param scopeGKey - target scope where cash are resetting
	 */
	void resetCustomCaches(final Serializable scopeGKey);

	/**
	 * Perform custom and framework cache reseters together.
	 *
	 * @param scopeGKey - target scope where cash are resetting
	 */
	void resetAllCaches(final Serializable scopeGKey);
}
