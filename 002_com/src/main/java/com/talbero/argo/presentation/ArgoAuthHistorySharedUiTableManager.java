/*
 * Builds the query for the login-history table. The base query gains user id, status, IP address,
 * session type, scope, node, and login and logout time columns. For users with an operator-level
 * scope, it is narrowed to history rows in that operator's scope or rows that carry no scope at
 * all.
 */
package com.talbero.argo.presentation;

import com.talbero.argo.ArgoField;
import com.talbero.argo.business.reference.ArgoScope;
import com.talbero.framework.business.atoms.SessionTypeEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.Junction;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;
import com.talbero.security.SecurityField;

import java.io.Serializable;

public class ArgoAuthHistorySharedUiTableManager extends DefaultSharedUiTableManager
{

    @Override
    public DataQuery createQuery()
    {
        // Assumes the base manager returns a domain query; anything else fails the cast.
        DomainQuery query = (DomainQuery) super.createQuery();

        // Null when the user context has no operator-level coordinate, in which case no scope
        // filter is added.
        final Serializable oprGkey = getRequestContext().getUserContext().getScopeCoordinate().getScopeLevelCoord( ArgoScope.OPERATOR.intValue() );

        final Junction inner = PredicateFactory.disjunction();
        inner.add( PredicateFactory.eq( SecurityField.AUTHHIST_SESSION_TYPE, SessionTypeEnum.ULC ) )
                .add( PredicateFactory.eq( SecurityField.AUTHHIST_SESSION_TYPE, SessionTypeEnum.WEB ) )
                .add( PredicateFactory.eq( SecurityField.AUTHHIST_SESSION_TYPE, SessionTypeEnum.WEB_ZK ) )
                .add( PredicateFactory.eq( SecurityField.AUTHHIST_SESSION_TYPE, SessionTypeEnum.MOBILE ) );

        // The user id is reached through the history row's user reference, which gives a compound
        // field.
        final MetafieldId userId = MetafieldIdFactory.getCompoundMetafieldId( SecurityField.AUTHHIST_USER, SecurityField.BUSER_UID );

        // add the additional fields we need
        query.addDqField( userId ).addDqField( SecurityField.AUTHHIST_STATUS ).addDqField( SecurityField.AUTHHIST_IP_ADDRESS )
                .addDqField( SecurityField.AUTHHIST_SESSION_TYPE )
                .addDqField( SecurityField.AUTHHIST_SCOPE )
                .addDqField( SecurityField.AUTHHIST_NODE )
                .addDqField( SecurityField.AUTHHIST_LOGIN_TIME )
                .addDqField( SecurityField.AUTHHIST_LOGOUT_TIME );

        if ( oprGkey != null )
        {
            final String oprName = (String) FrameworkPresentationUtils.getEntityFieldValue( "Operator", oprGkey, ArgoField.OPR_ID );

            // Prefix match on the operator's id: for an operator id OPR, the filter keeps every
            // scope text starting with OPR, plus rows with no recorded scope.
            final Junction scopeSpecificAndNullScope = PredicateFactory.disjunction().add( PredicateFactory.like( SecurityField.AUTHHIST_SCOPE, oprName + "%" ) )
                    .add( PredicateFactory.isNull( SecurityField.AUTHHIST_SCOPE ) );
            query.addDqPredicate( scopeSpecificAndNullScope );
        }

        return query;
    }

}
