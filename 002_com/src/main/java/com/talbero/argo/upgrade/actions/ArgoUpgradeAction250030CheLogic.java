/*
 * Brings each Che's enum fields into line with its stored XPS values, in one persistence callback
 * under the system user context that covers every Che entity. For each Che, the job step state and
 * kind enums are compared with the enum AtomizedEnumXpsConverter finds for the raw value, with
 * IDLE and UNKN given as the default arguments. When the current enum is null or differs, the
 * matching setter rebuilds it from the XPS value. Messages from the callback are then copied into
 * the caller's collector.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.argo.business.atoms.CheJobStepStateEnum;
import com.talbero.argo.business.atoms.CheKindEnum;
import com.talbero.argo.business.xps.model.AtomizedEnumXpsConverter;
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

public class ArgoUpgradeAction250030CheLogic implements IArgoUpgradeActionLogic {

    @Override
    public void upgrade(@NotNull MessageCollector inOutMessageCollector) {
        PersistenceTemplate persistenceTemplate = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
        MessageCollector sqlExecutionMessageCollector = persistenceTemplate.invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                DomainQuery dq = QueryUtils.createDomainQuery("Che");
                // All Che entities load at once into one list, so the work inside this single
                // callback grows with the number of Che rows, unlike the batched stack-status
                // logic.
                List results = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
                for( Object result : results){
                    Che che = (Che)result;
                    // A null enum always triggers the setter; a set enum triggers it only when it
                    // differs from the lookup result, so Ches that already match are left
                    // untouched.
                    if(che.getCheJobStepStateEnum() == null || !che.getCheJobStepStateEnum().equals(AtomizedEnumXpsConverter.findEnumInstance(che.getCheJobStepState(),CheJobStepStateEnum.getEnumList(),CheJobStepStateEnum.IDLE))){
                        che.setCheJobStepStateEnumFromXps();
                    }
                    // The kind follows the same rule independently of the job step state, so a Che
                    // may have one field, both or neither rebuilt.
                    if(che.getCheKindEnum() == null || !che.getCheKindEnum().equals(AtomizedEnumXpsConverter.findEnumInstance(che.getCheKind(),CheKindEnum.getEnumList(),CheKindEnum.UNKN ))){
                        che.setCheKindEnumFromXps();
                    }
                }
            }
        });
        // Only the messages are passed on; the local collector itself is not returned.
        for (Object userMessageObject :  sqlExecutionMessageCollector.getMessages()) {
            UserMessage userMessage = (UserMessage) userMessageObject;
            inOutMessageCollector.appendMessage(userMessage);
        }
    }
}
