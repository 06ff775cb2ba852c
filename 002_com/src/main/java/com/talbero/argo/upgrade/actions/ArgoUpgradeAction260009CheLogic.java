/*
 * Converts the four weight fields of every Che from quintals to kilograms with UnitUtils and
 * stores the results in the matching Kg fields. The work runs as one PersistenceTemplate
 * transaction under the system user context. The messages gathered by the template's collector are
 * then copied into the caller's collector.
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

public class ArgoUpgradeAction260009CheLogic implements IArgoUpgradeActionLogic {

    /***
     * This is used to populate the CHE weight fields in kilograms from the old values in quintals
     *
     * @param inOutMessageCollector
     */
    @Override
    public void upgrade(@NotNull final MessageCollector inOutMessageCollector) {
        final PersistenceTemplate persistenceTemplate = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
        // invoke runs the callback's doInTransaction and returns its own message collector, which
        // is forwarded once the transaction is over.
        final MessageCollector sqlExecutionMessageCollector = persistenceTemplate.invoke(new CarinaPersistenceCallback() {

            protected void doInTransaction() {


                // The domain query has no predicates, so every Che is loaded.
                final DomainQuery dq = QueryUtils.createDomainQuery("Che");

                List results = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);

                // No explicit save follows the setters, so the converted values depend on the Che
                // entities being persisted by the enclosing transaction.
                for (Object result : results) {
                    Che che = (Che) result;
                    Double convertedWeight = 0.0;
                    Long weight = che.getCheMaximumWeight();
                    // A null source field is skipped, which leaves its Kg counterpart unchanged
                    // instead of writing 0.0. The same rule applies to each field below.
                    if (weight != null) {
                        convertedWeight = UnitUtils.convertTo(weight.longValue(), MassUnit.QUINTALS, MassUnit.KILOGRAMS);
                        che.setCheMaximumWeightInKg(convertedWeight);
                    }
                    weight = che.getCheMaxTandemWeight();
                    if (weight != null) {
                        convertedWeight = UnitUtils.convertTo(weight.longValue(), MassUnit.QUINTALS, MassUnit.KILOGRAMS);
                        che.setCheMaxTandemWeightInKg(convertedWeight);
                    }

                    weight = che.getCheMaxQuadWeight();
                    if (weight != null) {
                        convertedWeight = UnitUtils.convertTo(weight.longValue(), MassUnit.QUINTALS, MassUnit.KILOGRAMS);
                        che.setCheMaxQuadWeightInKg(convertedWeight);
                    }

                    weight = che.getCheLiftCapacity();
                    if (weight != null) {
                        convertedWeight = UnitUtils.convertTo(weight.longValue(), MassUnit.QUINTALS, MassUnit.KILOGRAMS);
                        che.setCheLiftCapacityInKg(convertedWeight);
                    }
                }
            }
        });

        // Each message is cast to UserMessage and appended, so errors raised inside the
        // transaction reach the caller's collector.
        for (Object userMessageObject : sqlExecutionMessageCollector.getMessages()) {
            UserMessage userMessage = (UserMessage) userMessageObject;
            inOutMessageCollector.appendMessage(userMessage);
        }
    }
}
