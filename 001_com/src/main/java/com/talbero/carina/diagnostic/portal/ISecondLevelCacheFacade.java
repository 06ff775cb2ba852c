package com.talbero.carina.diagnostic.portal;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageCollector;

/**
 * Second level cache management facade.
 */
public interface ISecondLevelCacheFacade
{
	/**
	 * Bean ID for spring.
	 */
	public final String BEAN_ID = "secondLevelCacheFacade";

	/**
	 * Evicts all items from the second level cache.
	 *
	 * @param inUserContext -
	 * @param inMessageCollector -
	 */
	public void evictAll(UserContext inUserContext, MessageCollector inMessageCollector);
}
