/*
 * Runs SNX exports in BILLING mode on top of the generic SNX handler. For ScopedBizUnit it
 * discards the incoming query and exports only units whose role is in SystemBizRole's no-custom-UI
 * list. For every entity it then sets max results to 0 and delegates to the parent.
 */
package com.talbero.argo.business.snx.query;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.model.SystemBizRole;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.business.SimpleSavedQuery;
import com.talbero.framework.query.common.api.ISavedQuery;

import java.util.Collection;

import org.jdom.Element;

/* SNX query handler for billing exports; business units are limited to the roles without a custom UI.
* */

public class BillingSNXUniversalQueryHandler  extends SNXUniversalQueryHandler {

    public static final String MODE = "BILLING";

    @Override
    public String getMode() {
        return MODE;
    }

    /**
     * Builds a fresh saved query that carries only the entity name, with no filters.
     */
    public ISavedQuery getSavedQuery(UserContext inUserContext, String inEntityName) {
        SimpleSavedQuery inQuery = new SimpleSavedQuery();
        inQuery.setQueryEntityName(inEntityName);
        return inQuery;
    }

    @Override
    public Element executeQuery(UserContext inUserContext, DomainQuery inQuery, ISavedQuery inSavedQuery) {
        // For ScopedBizUnit, a new domain query with a BZU_ROLE-in-list predicate replaces the
        // caller's query, so any predicates the caller supplied are dropped.
        if (inSavedQuery.getQueryEntityName().equals("ScopedBizUnit")) {
            Collection roleIds = SystemBizRole.getListWithNoCustomUI();
            inQuery = QueryUtils.createDomainQuery("ScopedBizUnit").
                    addDqPredicate(PredicateFactory.in(ArgoRefField.BZU_ROLE, roleIds));
        }

        // This applies to both the replaced and the original query before the base export runs.
        inQuery.setMaxResults(0);
        return super.executeQuery(inUserContext, inQuery, inSavedQuery);
    }
}
