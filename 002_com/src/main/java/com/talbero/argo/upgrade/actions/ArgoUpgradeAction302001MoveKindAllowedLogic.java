/*
 * Links each MoveKindAllowed record that has no bin to the yard bin named by its bin name. upgrade
 * first reads all MoveKindAllowed primary keys in one system-context transaction, then walks them
 * in batches. Each batch loads its records in its own transaction and either sets the resolved bin
 * or blanks the bin name when the yard cannot resolve it. Messages from the key query and from
 * every batch are copied into the caller's collector, which this method fills instead of
 * returning.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.argo.business.xps.model.MoveKindAllowed;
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

public class ArgoUpgradeAction302001MoveKindAllowedLogic implements IArgoUpgradeActionLogic {

    @Override
    public void upgrade(@NotNull final MessageCollector inOutMessageCollector) {
        PersistenceTemplate persistenceTemplate = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
        // A one-element array lets the anonymous callback hand the key array back to this method,
        // since a local captured by an inner class cannot be reassigned.
        final Serializable[][] moveKindAllowedKeys = new Serializable[1][];

        // First get a complete list of keys.
        MessageCollector mc = persistenceTemplate.invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                DomainQuery dq = QueryUtils.createDomainQuery("MoveKindAllowed");

                moveKindAllowedKeys[0] = HibernateApi.getInstance().findPrimaryKeysByDomainQuery(dq);

            }
        });
        // Bubble up any messages
        for (Object userMessageObject : mc.getMessages()) {
            inOutMessageCollector.appendMessage((UserMessage) userMessageObject);
        }

        // 1000 is passed as the batch size, which bounds the work done in each of the transactions
        // below.
        BatchKeys<Serializable> br = new BatchKeys<Serializable>(moveKindAllowedKeys[0], 1000);
        Iterator batchIterator = (Iterator) br.getIterator();
        while (batchIterator.hasNext()) {
            final Serializable[] batchGkeys = (Serializable[]) batchIterator.next();
            // Each batch runs in its own persistence template, so a failing batch is reported as messages
            // and processing continues with the next batch.
            MessageCollector sqlExecutionMessageCollector = persistenceTemplate.invoke(new CarinaPersistenceCallback() {
                @Override
                protected void doInTransaction() {

                    for(Serializable movekindGkey: batchGkeys) {
                        MoveKindAllowed moveKindAllowed = getHibernateApi().load(MoveKindAllowed.class, movekindGkey);

                        // Records that already have a bin are skipped, so a rerun only revisits
                        // records still lacking one; a null load result is skipped as well.
                        if(moveKindAllowed != null && moveKindAllowed.getMovekindallowedBin() == null) {

                            AbstractBin absBin = moveKindAllowed.getYardBinFromBinName();
                            if (absBin == null) {
                                LOGGER.info("setting bin name " + moveKindAllowed.getMovekindallowedBinName() +
                                        " to null because it is unresolveable in the yard: " + moveKindAllowed.getMovekindallowedYard().getYrdName());
                                // The bin name is set to an empty string, not null, and the bin
                                // itself stays unset.
                                moveKindAllowed.setMovekindallowedBinName("");
                            } else {
                                // The setters act on records loaded in this batch's transaction;
                                // no explicit save call is made in this method.
                                moveKindAllowed.setMovekindallowedBin(absBin);
                            }
                        }
                    }
                }
            });

            // Bubble up any messages
            for (Object userMessageObject : sqlExecutionMessageCollector.getMessages()) {
                inOutMessageCollector.appendMessage((UserMessage) userMessageObject);
            }
        }
    }

    private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction302001MoveKindAllowedLogic.class);
}
