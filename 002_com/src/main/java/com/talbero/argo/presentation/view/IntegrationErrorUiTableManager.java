/*
 * Builds the integration error query from the default one, adding an OR so rows match either the
 * user's current facility or have no facility at all.
 */
package com.talbero.argo.presentation.view;

import com.talbero.argo.ArgoIntegrationField;
import com.talbero.argo.ContextHelper;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.Disjunction;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;

import java.io.Serializable;

/**
 *
 * Created to load Integration error records for a given facility or if there is no facility associated with the error record
 */

public class IntegrationErrorUiTableManager extends DefaultSharedUiTableManager {


  @Override
  public DataQuery createQuery() {
    DomainQuery query = (DomainQuery)super.createQuery();
    // Example: with facility key 5, rows with facility 5 and rows with a null facility both pass,
    // while rows of facility 7 do not.
    Disjunction disjunction = PredicateFactory.disjunction();
    UserContext userContext = FrameworkPresentationUtils.getUserContext();
    Serializable facility = ContextHelper.getFacilityKey(userContext);
    disjunction.add(PredicateFactory.eq(ArgoIntegrationField.IERR_FACILITY,facility));
    disjunction.add(PredicateFactory.isNull(ArgoIntegrationField.IERR_FACILITY));
    query.addDqPredicate(disjunction);
    // Scoping is turned off so the facility disjunction above, rather than automatic scoping,
    // decides which rows appear.
    query.setScopingEnabled(false);

    return query;
  }
}
