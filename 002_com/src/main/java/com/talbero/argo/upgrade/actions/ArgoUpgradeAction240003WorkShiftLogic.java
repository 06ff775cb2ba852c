/*
 * Fills in WorkShift's three enum fields from their legacy XPS values and its two entity-reference
 * fields from stored pkeys, inside one persistence callback run under the system user context.
 * Every WorkShift returned by an unfiltered domain query is visited. Each target field is set only
 * while it is still null, so values already populated are left alone and a repeated run changes
 * nothing already set. Messages gathered by the persistence run are then copied into the caller's
 * collector, which is how problems inside the callback reach the upgrade action.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.argo.business.xps.model.WorkShift;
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
 * Upgrade logic: populate the WorkShift enum and reference fields from their legacy XPS values and pkeys.
 */
public class ArgoUpgradeAction240003WorkShiftLogic implements IArgoUpgradeActionLogic {
    @Override
    public void upgrade(@NotNull MessageCollector inOutMessageCollector) {
        PersistenceTemplate persistenceTemplate = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
        // The collector returned by invoke is the only channel used here for the callback's
        // outcome; its messages are merged below.
        MessageCollector sqlExecutionMessageCollector = persistenceTemplate.invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                DomainQuery dq = QueryUtils.createDomainQuery("WorkShift");
                List results = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);

                for (Object result : results) {
                    WorkShift workShift = (WorkShift) result;
                    // A null check guards each setter, so a field already filled is never
                    // overwritten with the legacy value.
                    if (workShift.getWorkshiftShiftRTGAssignmentEnum() == null) {
                        workShift.setWorkshiftShiftRTGAssignmentEnumFromXps();
                    }
                    if (workShift.getWorkshiftShiftForkAssignmentEnum() == null) {
                        workShift.setWorkshiftShiftForkAssignmentEnumFromXps();
                    }
                    if (workShift.getWorkshiftWorkStateEnum() == null) {
                        workShift.setWorkshiftWorkStateEnumFromXps();
                    }
                    if (workShift.getWorkshiftOwnerPow() == null){
                        // Only the reference field is tested, not its pkey, so a shift with no
                        // stored pkey still reaches the setter, as the self test's first work
                        // shift does.
                        workShift.setWorkshiftOwnerPowFromPkey();
                    }
                    if (workShift.getWorkshiftNextShift() == null){
                        workShift.setWorkshiftNextShiftFromPkey();
                    }
                }
            }
        });
        // Messages are copied one by one, so whatever the caller's collector already held is kept.
        for (Object userMessageObject : sqlExecutionMessageCollector.getMessages()) {
            UserMessage userMessage = (UserMessage) userMessageObject;
            inOutMessageCollector.appendMessage(userMessage);
        }
    }
}
