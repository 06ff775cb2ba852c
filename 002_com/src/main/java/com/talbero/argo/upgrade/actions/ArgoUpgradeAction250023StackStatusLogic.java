/*
 * Links stack statuses to their bin objects for upgrade 250023. First, one callback loads only the
 * primary keys of all StackStatus rows. The keys are then handed to BatchKeys with 1000 as the
 * batch argument, and each batch is handled in its own doInTransaction callback. That callback
 * loads each entity and, when it has no bin, resolves one from its bin name. Messages from every
 * callback are copied into the caller's collector, so problems surface there instead of as
 * exceptions from this method.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.argo.business.xps.model.StackStatus;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.util.BatchKeys;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.spatial.business.model.AbstractBin;

import java.io.Serializable;
import java.util.Iterator;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * Resolves the bin of each stack status from its bin name.
 */
public class ArgoUpgradeAction250023StackStatusLogic implements IArgoUpgradeActionLogic {

  	@Override
  	public void upgrade(@NotNull MessageCollector inOutMessageCollector) {
        PersistenceTemplate persistenceTemplate = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
        // A one-element array lets the anonymous callback hand the key array back, because a local
        // variable it captures must be effectively final.
        final Serializable[][] stackStatusKeys = new Serializable[1][];
        MessageCollector mc = persistenceTemplate.invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                DomainQuery dq = QueryUtils.createDomainQuery("StackStatus");
                stackStatusKeys[0] = HibernateApi.getInstance().findPrimaryKeysByDomainQuery(dq);
            }
        });

        // Messages from the key query are copied before any batch runs; if that query did not fill
        // stackStatusKeys[0], the element stays null when passed to BatchKeys.
        for (Object userMessageObject :  mc.getMessages()) {
            UserMessage userMessage = (UserMessage) userMessageObject;
            inOutMessageCollector.appendMessage(userMessage);
        }

        BatchKeys<Serializable> br = new BatchKeys(stackStatusKeys[0], 1000);
        for (Iterator iterator = br.getIterator(); iterator.hasNext();) {
            final Serializable[] batchGkeys = (Serializable[]) iterator.next();

            MessageCollector sqlExecutionMessageCollector = persistenceTemplate.invoke(new CarinaPersistenceCallback() {
                @Override
                protected void doInTransaction() {
                    for (Serializable stackstatusGkey : batchGkeys)  {
                        // Null results are passed over, and statuses that already have a bin stay
                        // unchanged, so a rerun only touches statuses that are still unresolved.
                        StackStatus stackStatus = getHibernateApi().load(StackStatus.class, stackstatusGkey);
                        if (stackStatus != null && stackStatus.getStackstatusBin() == null) {
                            // Resolution from the name is done by StackStatus. When it yields no
                            // bin, the bin name is replaced with an empty string and the yard name
                            // is logged.
                            AbstractBin absBin = stackStatus.getYardBinFromBinName();
                            if (absBin == null) {
                                LOGGER.info("setting bin name "
                                        + stackStatus.getStackstatusBinName()
                                        + " to null because it is unresolveable in the yard: "
                                        + stackStatus.getStackstatusYard().getYrdName());
                                stackStatus.setStackstatusBinName("");
                            } else {
                                stackStatus.setStackstatusBin(absBin);
                            }
                        }
                    }
                }
            });
            // Each batch's messages are appended in batch order, after those from the key query.
            for (Object userMessageObject :  sqlExecutionMessageCollector.getMessages()) {
                UserMessage userMessage = (UserMessage) userMessageObject;
                inOutMessageCollector.appendMessage(userMessage);
            }
        }
  	}

  	private final static Logger LOGGER = Logger.getLogger(ArgoUpgradeAction250023StackStatusLogic.class);
}
