/*
 * Builds the query for a shared table of active logins. It selects authentication history rows
 * that have no logout time and a session type of ULC, WEB, WEB_ZK or MOBILE, with columns for user
 * id, session id, scope, node, IP address and login time. When the current user context has an
 * operator coordinate, rows are further limited to scopes whose text starts with that operator's
 * id.
 */
package com.talbero.argo.presentation;

import com.talbero.argo.ArgoField;
import com.talbero.argo.business.reference.ArgoScope;
import com.talbero.framework.business.atoms.SessionTypeEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.Junction;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;
import com.talbero.security.SecurityField;

import java.io.Serializable;

public class ArgoUserMonitorUiSharedTableManager extends DefaultSharedUiTableManager {

    @Override
    public DataQuery createQuery() {
        UserContext uc = FrameworkPresentationUtils.getUserContext();
        // Null when the user context has no operator-level coordinate; in that case no operator
        // filter is added below.
        Serializable oprGkey = uc.getScopeCoordinate().getScopeLevelCoord(ArgoScope.OPERATOR);
        // Starts from the parent's query and casts it, so the parent must return a DomainQuery or
        // the cast throws ClassCastException.
        DomainQuery query = (DomainQuery) super.createQuery();

        // The four session-type equality tests are combined with OR into one predicate, which is
        // then added alongside the null-logout-time test.
        Junction sessionTypePredicate = PredicateFactory.disjunction()
                .add(PredicateFactory.eq(SecurityField.AUTHHIST_SESSION_TYPE, SessionTypeEnum.ULC))
                .add(PredicateFactory.eq(SecurityField.AUTHHIST_SESSION_TYPE, SessionTypeEnum.WEB))
                .add(PredicateFactory.eq(SecurityField.AUTHHIST_SESSION_TYPE, SessionTypeEnum.WEB_ZK))
                .add(PredicateFactory.eq(SecurityField.AUTHHIST_SESSION_TYPE, SessionTypeEnum.MOBILE));
        query.addDqPredicate(PredicateFactory.isNull(SecurityField.AUTHHIST_LOGOUT_TIME)).addDqPredicate(sessionTypePredicate);
        query.addDqField(AUTH_USER_ID).addDqField(SecurityField.AUTHHIST_SECURE_SESSION_ID).addDqField(
                SecurityField.AUTHHIST_SCOPE).addDqField(SecurityField.AUTHHIST_NODE).addDqField(SecurityField.AUTHHIST_IP_ADDRESS).addDqField(
                SecurityField.AUTHHIST_LOGIN_TIME);

        if (oprGkey != null) {
            String oprName = (String) FrameworkPresentationUtils.getEntityFieldValue("Operator", oprGkey, ArgoField.OPR_ID);
            // Prefix match on the scope text: an oprName of "OPR1" gives the pattern "OPR1%",
            // which matches "OPR1" followed by any characters.
            query.addDqPredicate(PredicateFactory.like(SecurityField.AUTHHIST_SCOPE, oprName + "%"));
        }
        return query;
    }

    /**
     * User id reached through the history row's user reference; it is added as the first column.
     */
    private static final MetafieldId AUTH_USER_ID = MetafieldIdFactory.getCompoundMetafieldId(SecurityField.AUTHHIST_USER, SecurityField.BUSER_UID);

}
