/*
 * Empties the whole Hibernate second-level cache through the secondLevelCacheFacade bean, then
 * clears the Hibernate statistics and refreshes the table the command came from. That way the hit
 * and miss counters shown start again from the moment the cache was evicted.
 */
package com.talbero.carina.diagnostic.presentation.command;

import com.talbero.cache.hibernate.SecondLevelCacheFacade;
import com.talbero.framework.hibernate.util.HibernateStatisticsUtil;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.command.AbstractNoUiCommand;
import com.talbero.framework.presentation.ui.table.TableControllerHelper;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * Second level cache evict command.
 */
public class SecondLevelCacheEvictCommand extends AbstractNoUiCommand
{

	/**
	 * Execute command to evict all of the items from the second level cache.
	 *
	 * @param inAttributes -
	 * @return null
	 */
	@Override
    public Object execute(@Nullable Map<String, Object> inAttributes)
	{
		// The bean is cast to the concrete cache facade class, so that bean must be of that type.
		SecondLevelCacheFacade facade = (SecondLevelCacheFacade)PortalApplicationContext.getBean("secondLevelCacheFacade");
		// Collects any messages from the eviction; nothing here reads them after evictAll returns.
		MessageCollector mc = MessageCollectorFactory.createMessageCollector();
		facade.evictAll(getRequestContext().getUserContext(), mc);

		HibernateStatisticsUtil.clearStatistics();

		// Refreshes the table that launched this command, so the cleared statistics show at once.
		TableControllerHelper.refreshTableFromCommand(this);

		return null;
	}

}
