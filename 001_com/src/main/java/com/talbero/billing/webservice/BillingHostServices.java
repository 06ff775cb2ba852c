/*
 * Web service base class whose private helper turns incoming scope ids into a user context for the
 * same user, narrowed to those coordinates. The ids are kept in a field so the persistence
 * callback can read them. The callback runs inside PersistenceTemplate.invoke, resolves the ids
 * through N4EntityScoper and stores the result in a second field. UserContextUtils then combines
 * that result with the current user's key and id. Both fields hold per-call values on the shared
 * instance, so they must be written in this order before the context is built.
 */
package com.talbero.billing.webservice;

import com.talbero.argo.business.model.N4EntityScoper;
import com.talbero.billing.webservice.types.v1_0.ScopeCoordinateIdsWsType;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.framework.webservice.AbstractWebservice;

public class BillingHostServices extends AbstractWebservice implements IBillingHostServices {

    private UserContext getWebserviceUserContext(ScopeCoordinateIdsWsType inScopeIds){
        // Must be set before invoke, because the anonymous callback reads the ids from this field.
        _scopeCoordinateIds = inScopeIds;

        PersistenceTemplate pt = new PersistenceTemplate(getUserContext());
        pt.invoke(new CarinaPersistenceCallback(){

            @Override
            protected void doInTransaction() {
                _scopeCoordinates = N4EntityScoper.buildScopeCoordinates(_scopeCoordinateIds.getOperatorId(), _scopeCoordinateIds.getComplexId(), _scopeCoordinateIds.getFacilityId(), _scopeCoordinateIds.getYardId());
            }
        });

        UserContext uc = getUserContext();

        // Same user, scoped to the coordinates resolved above
        return UserContextUtils.createUserContext(uc.getUserKey(), uc.getUserId(), _scopeCoordinates);
    }

    /**
     * Written by the transaction callback and read right after invoke returns.
     */
    private ScopeCoordinates _scopeCoordinates;
    private ScopeCoordinateIdsWsType _scopeCoordinateIds;

}
