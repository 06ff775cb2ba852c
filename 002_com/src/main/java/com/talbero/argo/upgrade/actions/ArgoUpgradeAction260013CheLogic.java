/*
 * Converts each Che's twin weight difference allowance from quintals to kilograms with UnitUtils
 * and writes the result to the Kg field. This runs in one PersistenceTemplate transaction as the
 * system user. Messages from that transaction are appended to the caller's collector afterwards.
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
import com.talbero.framework.util.unit.MassUnit;
import com.talbero.framework.util.unit.UnitUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ArgoUpgradeAction260013CheLogic implements IArgoUpgradeActionLogic {

    /***
     * This is used to populate the new metafield with old value
     *
     * @param inOutMessageCollector
     */
    @Override
    public void upgrade(@NotNull final MessageCollector inOutMessageCollector) {
        final PersistenceTemplate persistenceTemplate = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
        final MessageCollector sqlExecutionMessageCollector = persistenceTemplate.invoke(new CarinaPersistenceCallback() {

            protected void doInTransaction() {


                // With no predicates, the query returns every Che.
                final DomainQuery dq = QueryUtils.createDomainQuery("Che");

                List results = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);

                for (Object result : results) {
                    Che che = (Che) result;
                    Double convertedWeight = 0.0;
                    Long weight = che.getCheTwinDiffWgtAllowance();
                    // A null allowance is skipped, so its Kg field keeps whatever it already held.
                    // The setter is the only write, with no explicit save.
                    if (weight != null) {
                        convertedWeight = UnitUtils.convertTo(weight.longValue(), MassUnit.QUINTALS, MassUnit.KILOGRAMS);
                        che.setCheTwinDiffWgtAllowanceInKg(convertedWeight);
                    }
                }
            }
        });

        // Copies each transaction message, cast to UserMessage, into the caller's collector so
        // that errors raised in the callback are reported.
        for (Object userMessageObject : sqlExecutionMessageCollector.getMessages()) {
            UserMessage userMessage = (UserMessage) userMessageObject;
            inOutMessageCollector.appendMessage(userMessage);
        }
    }
}
