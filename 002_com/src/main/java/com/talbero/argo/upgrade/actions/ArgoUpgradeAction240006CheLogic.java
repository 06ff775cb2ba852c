/*
 * Fills each CHE's job step state enum from its legacy XPS value, inside one persistence callback
 * run under the system user context. Every Che from an unfiltered domain query is visited, and
 * only those whose enum is still null are changed, so a repeated run leaves values that are
 * already set alone. Messages from the persistence run are then copied into the caller's
 * collector.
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
 * Upgrade logic: populate the CHE job step state enum from its legacy XPS value.
 */
public class ArgoUpgradeAction240006CheLogic implements IArgoUpgradeActionLogic {
    @Override
    public void upgrade(@NotNull MessageCollector inOutMessageCollector) {
        PersistenceTemplate persistenceTemplate = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
        // The collector returned by invoke carries the callback's messages, which reach the caller
        // only through the copy below.
        MessageCollector sqlExecutionMessageCollector = persistenceTemplate.invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                DomainQuery dq = QueryUtils.createDomainQuery("Che");
                List results = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);

                for (Object result : results) {
                    Che che = (Che) result;
                    //Populate the enum from the legacy XPS value when not yet set.
                    if (che.getCheJobStepStateEnum() == null) {
                        che.setCheJobStepStateEnumFromXps();
                    }
                }
            }
        });
        // Copying message by message keeps whatever the caller's collector already held.
        for (Object userMessageObject : sqlExecutionMessageCollector.getMessages()) {
            UserMessage userMessage = (UserMessage) userMessageObject;
            inOutMessageCollector.appendMessage(userMessage);
        }
    }
}
