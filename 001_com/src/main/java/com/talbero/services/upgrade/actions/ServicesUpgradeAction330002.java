/*
 * Removes the system-seeded extensions named ServiceEventLifeCycleInterceptor and
 * EcAlarmLifeCycleInterceptor, together with their extension injections, in one persistence
 * callback run under the system user context. The injection query filters through compound
 * metafield ids that reach from each injection to its extension's name and seeded flag. Matching
 * injections are deleted and flushed first, and the non-deprecated extensions are deleted after
 * that. The collector returned by the template's invoke is logged as failure or success and then
 * handed back to the caller.
 */
package com.talbero.services.upgrade.actions;

import com.google.common.collect.ImmutableList;
import com.talbero.extension.business.Extension;
import com.talbero.extension.business.ExtensionInjection;
import com.talbero.framework.ExtensionField;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;

import java.util.List;

import org.apache.log4j.Logger;

public class ServicesUpgradeAction330002 extends AbstractUpgradeAction{

    private static final Integer BUILD_NUMBER = 330002;

    @Override
    public Integer getBuildNumber() {
        return BUILD_NUMBER;
    }

    @Override
    public MessageCollector upgradeTask() {
        LOGGER.info( "Upgrade Services Action " + BUILD_NUMBER + " has begun: " );
        // The template runs under the system user context.
        PersistenceTemplate cb = new PersistenceTemplate<>(UserContextUtils.getSystemUserContext());
        // One list of names feeds both in predicates, so injections and extensions are selected by
        // the same names.
        List<String> extensionNames = ImmutableList.of("ServiceEventLifeCycleInterceptor", "EcAlarmLifeCycleInterceptor");
        // The compound id follows EXTINJ_EXTENSION to EXT_NAME, so the injection query can filter
        // on the linked extension's name; both ids are captured by the anonymous callback.
        final MetafieldId extInjectionExtensionNameField = MetafieldIdFactory.getCompoundMetafieldId(ExtensionField.EXTINJ_EXTENSION,
                ExtensionField.EXT_NAME);
        final MetafieldId extInjectionExtensionSysSeededField = MetafieldIdFactory.getCompoundMetafieldId(ExtensionField.EXTINJ_EXTENSION,
                ExtensionField.EXT_SYS_SEEDED);
        MessageCollector messageCollector = cb.invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                HibernateApi hibernateApi = HibernateApi.getInstance();
                DomainQuery extInjectionDq = QueryUtils.createDomainQuery("ExtensionInjection");
                extInjectionDq.addDqPredicate(PredicateFactory.in(extInjectionExtensionNameField, extensionNames));
                extInjectionDq.addDqPredicate(PredicateFactory.eq(extInjectionExtensionSysSeededField, Boolean.TRUE));
                extInjectionDq.setScopingEnabled(false);
                //Delete extension injections
                List<ExtensionInjection> triggers = hibernateApi.findEntitiesByDomainQuery(extInjectionDq);
                for (ExtensionInjection trigger : triggers) {
                    hibernateApi.delete(trigger);
                }
                // The flush sends the injection deletes to the database before the extensions they
                // point at are queried and deleted; it is skipped when nothing was deleted.
                if (!triggers.isEmpty()) {
                    hibernateApi.flush();
                }
                // Unlike the injection query, this one also requires the extension not to be
                // deprecated, so deprecated extensions with these names are kept, while their
                // seeded injections are still deleted.
                DomainQuery extensionDq = QueryUtils.createDomainQuery("Extension").addDqPredicate(PredicateFactory.eq(
                        ExtensionField.IS_EXTENSION_DEPRECATED, Boolean.FALSE)).addDqPredicate(PredicateFactory.in(
                        ExtensionField.EXT_NAME, extensionNames)).addDqPredicate(PredicateFactory.eq(ExtensionField.EXT_SYS_SEEDED, Boolean.TRUE));
                extensionDq.setScopingEnabled(false);
                //Delete extension
                List<Extension> extensions = hibernateApi.findEntitiesByDomainQuery(extensionDq);
                for (Extension extension : extensions) {
                    hibernateApi.delete(extension);
                }
            }
        });

        // The collector is returned whether or not it holds errors; on error its messages are
        // logged.
        if (messageCollector.hasError()) {
            LOGGER.error("Upgrade  Services Action " + BUILD_NUMBER + " failed upgrade - ");
            LOGGER.error(messageCollector.getMessages());
        } else {
            LOGGER.info("Upgrade  Services Action " + BUILD_NUMBER + " finished ");
        }
        return messageCollector;
    }

    private static final Logger LOGGER = Logger.getLogger(ServicesUpgradeAction330002.class);
}
