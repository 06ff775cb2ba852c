/*
 * Brings the four status enums of every Che in line with their XPS values. upgrade opens a
 * PersistenceTemplate transaction under the system user context, loads each Che and compares each
 * stored enum with the one AtomizedEnumXpsConverter resolves from the matching XPS value. The
 * entity's FromXps setter is called only when the enum is null or differs. Afterwards, the
 * messages the template returns are copied into the caller's collector.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.argo.business.atoms.CheMessageStatusEnum;
import com.talbero.argo.business.atoms.CheOperatingModeEnum;
import com.talbero.argo.business.atoms.CheStatusEnum;
import com.talbero.argo.business.atoms.CheTalkStatusEnum;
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

/**
 * Sets the enum fields of every Che from their XPS values where they are missing or don't match.
 */
public class ArgoUpgradeAction250032CheLogic implements IArgoUpgradeActionLogic {

    /**
     * Set the enum attribute equivalents of the XPS values for Che records.
     *
     * @param inOutMessageCollector Accumulates this upgrade's messages
     */
    @Override
    public void upgrade(@NotNull final MessageCollector inOutMessageCollector) {

        //START SYSTEM USER CONTEXT
        PersistenceTemplate persistenceTemplate = new PersistenceTemplate(UserContextUtils.getSystemUserContext());

        //START TRANSACTION
        MessageCollector sqlExecutionMessageCollector = persistenceTemplate.invoke(new CarinaPersistenceCallback() {
            // Everything here runs inside the transaction the template opens. No explicit save
            // call is made; the setters only change the loaded Che entities.
            protected void doInTransaction() {

                //FIND ALL CHES
                DomainQuery dq = QueryUtils.createDomainQuery("Che");
                // The query carries no predicates, so all Che rows are loaded together into one
                // list.
                List results = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);

                for (Object result : results) {
                    Che che = (Che) result;

                    //RESET EACH ENUM THAT IS MISSING OR DOESN'T MATCH ITS XPS VALUE
                    if (che.getCheMessageStatusEnum() == null || !che.getCheMessageStatusEnum()
                            .equals(AtomizedEnumXpsConverter.findEnumInstance(che.getCheMessageStatus(),
                            CheMessageStatusEnum.getEnumList(), CheMessageStatusEnum.NEEDSCONFIRM))) {
                        // The null check comes first so equals is never called on a missing enum.
                        // The lookup's third argument is NEEDSCONFIRM for the two status checks
                        // and UNKNOWN for the operating mode and status checks.
                        che.setCheMessageStatusEnumFromXps();
                    }
                    if (che.getCheTalkStatusEnum() == null || !che.getCheTalkStatusEnum()
                            .equals(AtomizedEnumXpsConverter.findEnumInstance(che.getCheTalkStatus(),
                            CheTalkStatusEnum.getEnumList(), CheTalkStatusEnum.NEEDSCONFIRM))) {
                        che.setCheTalkStatusEnumFromXps();
                    }
                    if (che.getCheOperatingModeEnum() == null || !che.getCheOperatingModeEnum()
                            .equals(AtomizedEnumXpsConverter.findEnumInstance(che.getCheOperatingMode(),
                            CheOperatingModeEnum.getEnumList(), CheOperatingModeEnum.UNKNOWN))) {
                        che.setCheOperatingModeEnumFromXps();
                    }
                    // Each of the four checks is independent, so one Che can have several enums
                    // reset in one pass.
                    if (che.getCheStatusEnum() == null || !che.getCheStatusEnum()
                            .equals(AtomizedEnumXpsConverter.findEnumInstance(che.getCheStatus(),
                            CheStatusEnum.getEnumList(), CheStatusEnum.UNKNOWN))) {
                        che.setCheStatusEnumFromXps();
                    }
                }

            } //END DOINTRANSACTION()
        }); //END PERSISTENCETEMPLATE

        //LOG EACH MESSAGE SENT BACK FROM THE PERSISTENCETEMPLATE
        for (Object userMessageObject : sqlExecutionMessageCollector.getMessages()) {

            // Messages from the transaction's own collector are appended one by one in their
            // original order, so anything it reported reaches the collector returned to the
            // upgrader.
            UserMessage userMessage = (UserMessage) userMessageObject;
            inOutMessageCollector.appendMessage(userMessage);

        }
    }
}
