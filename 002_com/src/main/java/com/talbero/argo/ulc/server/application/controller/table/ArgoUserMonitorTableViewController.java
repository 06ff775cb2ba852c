/*
 * Builds the query behind a table of currently open ULC and web login sessions. It starts from the
 * table's default domain query, then adds filters and the user, session, scope, node, address and
 * login-time columns. When the user's context has an operator-level scope coordinate, rows are
 * further limited to scopes that begin with that operator's id.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.ArgoField;
import com.talbero.argo.business.reference.ArgoScope;
import com.talbero.framework.business.atoms.SessionTypeEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.Junction;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateFactoryBase;
import com.talbero.framework.presentation.table.TableQueryFactory;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.security.SecurityField;

import java.io.Serializable;

public final class ArgoUserMonitorTableViewController extends ArgoDefaultVariformTableViewController {

    public ArgoUserMonitorTableViewController( String inTableVariformId ) {
        super( inTableVariformId );
    }

    @Override
    protected DataQuery createQuery() {
        TableQueryFactory tableQueryFactory = new TableQueryFactory();
        DomainQuery query = tableQueryFactory.createDomainQuery(
            getTable(), getTableDefinition() );

        // Holds the operator-level coordinate of the current user's scope, or null when none is
        // set.
        Serializable oprGkey = getRequestContext().getUserContext().getScopeCoordinate().getScopeLevelCoord( ArgoScope.OPERATOR.intValue() );
        Junction sessionTypePredicate = PredicateFactoryBase.disjunction().
                add( PredicateFactory.eq( SecurityField.AUTHHIST_SESSION_TYPE, SessionTypeEnum.ULC ) ).
                add( PredicateFactory.eq( SecurityField.AUTHHIST_SESSION_TYPE, SessionTypeEnum.WEB ) );
        // A missing logout time marks a session that is still open; together with the ULC-or-web
        // disjunction, this excludes other session types.
        query.addDqPredicate( PredicateFactory.isNull( SecurityField.AUTHHIST_LOGOUT_TIME ) ).addDqPredicate( sessionTypePredicate );
                query.addDqField( AUTH_USER_ID ).
                addDqField( SecurityField.AUTHHIST_SECURE_SESSION_ID ).
                addDqField( SecurityField.AUTHHIST_SCOPE ).
                addDqField( SecurityField.AUTHHIST_NODE ).
                addDqField( SecurityField.AUTHHIST_IP_ADDRESS ).
                addDqField( SecurityField.AUTHHIST_LOGIN_TIME );
        if (oprGkey != null) {
            String oprName = (String) ViewHelper.getEntityFieldValue("Operator", oprGkey, ArgoField.OPR_ID);
            // This is a prefix match on the scope text: for example, an operator id of ABC yields
            // the pattern ABC%.
            query.addDqPredicate(PredicateFactory.like(SecurityField.AUTHHIST_SCOPE, oprName + "%"));
        }


        return query;
    }

    /**
     * The compound path goes from the auth history user to that user's uid, so the table shows the
     * user id rather than the user reference; the static field is initialised before any
     * createQuery call.
     */
    private static final MetafieldId AUTH_USER_ID = MetafieldIdFactory.getCompoundMetafieldId( SecurityField.AUTHHIST_USER, SecurityField.BUSER_UID );
}
