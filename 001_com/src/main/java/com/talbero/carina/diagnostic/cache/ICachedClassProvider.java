package com.talbero.carina.diagnostic.cache;

import com.talbero.framework.util.ValueObject;

import java.util.List;

/**
 * Lists the classes held in one cache, for diagnostics.
 */
public interface ICachedClassProvider {

	/**
	 * @return a title describing the cache the classes come from
	 */
	String getDescriptiveTitle();

	/**
	 * @return one value object per cached class
	 */
	List<ValueObject> getCachedClasses();
}
