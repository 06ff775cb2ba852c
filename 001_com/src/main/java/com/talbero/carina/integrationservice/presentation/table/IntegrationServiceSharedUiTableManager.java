/*
 * Supplies the query behind a shared table of integration services: within a persistence
 * transaction for the current user context, it selects IntegrationService entities of the broadest
 * scope that user may view, sorted by name ascending and, for equal names, by scope level
 * descending.
 */
package com.talbero.carina.integrationservice.presentation.table;

import com.talbero.framework.IntegrationServiceField;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.persistence.scope.ScopedQueryUtils;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;

public class IntegrationServiceSharedUiTableManager extends DefaultSharedUiTableManager {
    @Override
    public DomainQuery createQuery() {
        // The anonymous callback cannot assign a local variable, so it hands its query back
        // through this one-element array; if the callback never ran, the plain Object left here
        // would make the final cast throw ClassCastException.
        final Object[] returnValue = {new Object()};
   
        PersistenceTemplate persistenceTemplate = new PersistenceTemplate(FrameworkPresentationUtils.getUserContext());
        persistenceTemplate.invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                DomainQuery dq = ScopedQueryUtils.getEntityQueryForBroadestViewableScope(FrameworkPresentationUtils.getUserContext(), "IntegrationService", IntegrationServiceField.INTSERV_SCOPE_LEVEL, IntegrationServiceField.INTSERV_SCOPE_GKEY);
                dq.addDqOrderings(new Ordering[]{Ordering.asc(IntegrationServiceField.INTSERV_NAME), Ordering.desc(IntegrationServiceField.INTSERV_SCOPE_LEVEL)});
                returnValue[0] = dq;
            }
        });

        return (DomainQuery)returnValue[0];
    }
}
