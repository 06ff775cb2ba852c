/*
 * Evicts every entry from the second-level cache through the facade bean, resets Hibernate
 * statistics and then refreshes the table the command was run from. The entity name and primary
 * keys passed to execute are not used.
 */
package com.talbero.carina.diagnostic.ulc.server.application.controller.persistenceui;

import com.talbero.cache.hibernate.SecondLevelCacheFacade;
import com.talbero.framework.hibernate.util.HibernateStatisticsUtil;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.command.AbstractNoUiCommand;
import com.talbero.framework.presentation.ui.table.TableControllerHelper;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.Serializable;

/**
 * Evicts the whole second level cache, clears Hibernate statistics and refreshes the table.
 */

public class SecondLevelCacheEvictCommand extends AbstractNoUiCommand {

    public SecondLevelCacheEvictCommand() {
    }

    @Override
    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
        SecondLevelCacheFacade facade = (SecondLevelCacheFacade) PortalApplicationContext.getBean("secondLevelCacheFacade");
        MessageCollector mc = MessageCollectorFactory.createMessageCollector();
        facade.evictAll(getRequestContext().getUserContext(), mc);
        // Statistics are cleared after eviction, so counts gathered before the eviction are not
        // carried over.
        HibernateStatisticsUtil.clearStatistics();
        // The refresh comes last so the table reloads only after both the cache and the statistics
        // have been reset.
        TableControllerHelper.refreshTableFromCommand(this);
    }

}
