/*
 * Back-fills the newer enum and reference fields of every CHE entity from the values it already
 * holds. upgrade runs one transaction as the system user through PersistenceTemplate and loads all
 * Che entities with an unfiltered domain query. For each field that is still null, it calls the
 * matching setter, which derives the value from the XPS value, pkey or id. Messages gathered by
 * that transaction are then copied into the caller's collector.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.argo.business.xps.model.Che;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageCollector;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * CHE specific upgrades.
 */
public class ArgoUpgradeAction240003CheLogic implements IArgoUpgradeActionLogic {


    /**
     * Upgrade.
     *
     * @param inOutMessageCollector - Collects error messages.
     */
    @Override
    public void upgrade(@NotNull MessageCollector inOutMessageCollector) {
        PersistenceTemplate persistenceTemplate = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
        // invoke hands back a separate collector for this transaction, and its messages reach the
        // caller only through the copy loop at the end of upgrade.
        MessageCollector sqlExecutionMessageCollector = persistenceTemplate.invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {

                DomainQuery dq = QueryUtils.createDomainQuery("Che");

                HibernateApi pHibernateApi = HibernateApi.getInstance();
                List results = pHibernateApi.findEntitiesByDomainQuery(dq);
                for (Object result : results) {
                    Che che = (Che) result;

                    // Each field is filled only when it is null, so values already set are kept
                    // and a second run changes nothing that the first run filled.
                    if (che.getCheAssistStateEnum() == null) {
                        che.setCheAssistStateEnumFromXps();
                    }
                    if (che.getCheStatusEnum() == null) {
                        che.setCheStatusEnumFromXps();
                    }
                    if (che.getCheMessageStatusEnum() == null) {
                        che.setCheMessageStatusEnumFromXps();
                    }
                    if (che.getCheTalkStatusEnum() == null) {
                        che.setCheTalkStatusEnumFromXps();
                    }
                    if (che.getCheOperatingModeEnum() == null) {
                        che.setCheOperatingModeEnumFromXps();
                    }
                    if (che.getCheKindEnum() == null) {
                        che.setCheKindEnumFromXps();
                    }
                    // Pool and point of work are resolved from stored pkeys, while the assigned
                    // and last-landed CHE links come from stored ids.
                    if (che.getChePool() == null) {
                        che.setChePoolFromPkey();
                    }
                    if (che.getChePointOfWork() == null) {
                        che.setChePointOfWorkFromPkey();
                    }

                    if (che.getCheAssignedChe() == null) {
                        che.setCheAssignedCheFromId();
                    }

                    if (che.getCheClerkLastLandedChe() == null) {
                        che.setCheClerkLastLandedCheFromId();
                    }
                }
            }
        });

        for (Object userMessageObject : sqlExecutionMessageCollector.getMessages()) {
            // The cast expects every collected message to be a UserMessage, the type appendMessage
            // is given here.
            UserMessage userMessage = (UserMessage) userMessageObject;
            inOutMessageCollector.appendMessage(userMessage);
        }
    } // end upgrade

} // end ArgoUpgradeAction240003CheLogic
