/*
 * Supplies the list of classes held in the Hibernate second-level cache. Each class is paired with
 * its serial version UID, and the work is handed to the script-runner helper.
 */
package com.talbero.carina.diagnostic.cache.persistence;

import com.talbero.carina.diagnostic.cache.ICachedClassProvider;
import com.talbero.framework.persistence.hibernate.PersistenceUtils;
import com.talbero.framework.util.ValueObject;

import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class HibernateCachedClassProvider implements ICachedClassProvider {


	@Override
	public String getDescriptiveTitle() {
		return "Hibernate Second Level Cache Usages";
	}

	@Override
	@NotNull
	public List<ValueObject> getCachedClasses() {
		// When the second-level cache is off, the result is an empty list and the session factory
		// is never queried. This keeps the NotNull contract.
		if(PersistenceUtils.isSecondLevelCacheEnabled()) {
			return _runner.getCachedClasses();
		}
		else {
			// second level cache disabled
			return Collections.emptyList();
		}
	}


	/**
	 * One helper instance per provider. Each call rebuilds the list from scratch.
	 */
	HibernateCachedClassProviderForScriptRunner _runner = new HibernateCachedClassProviderForScriptRunner();

	private static final Logger LOGGER = Logger.getLogger(HibernateCachedClassProvider.class);
}
