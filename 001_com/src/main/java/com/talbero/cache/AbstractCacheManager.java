package com.talbero.cache;

/**
 * Base of the cache managers of the cache provider libraries.
 */
public abstract class AbstractCacheManager implements ICacheManager {

	protected AbstractCacheManager() {
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[name=" + getName() + "]";
	}
}
