/*
 * Restricts the flag type table query for users without covert access to flag types whose
 * covert-hold-required field is null or false, and leaves the default query unchanged for users
 * with covert access.
 */
package com.talbero.services.presentation.view;

import com.talbero.argo.business.security.ArgoSecurityHelper;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;
import com.talbero.services.ServicesField;

public class FlagTypeUiTableManager extends DefaultSharedUiTableManager {

  @Override
  public DataQuery createQuery() {
    DomainQuery query = (DomainQuery) super.createQuery();
    if (!ArgoSecurityHelper.covertAccess()) {
      // The null check is needed because an equality test against false does not match rows where
      // the field is unset.
      PredicateIntf nullPredicate = PredicateFactory.isNull(ServicesField.FLGTYP_IS_COVERT_HOLD_REQUIRED);
      PredicateIntf falsePredicate = PredicateFactory.eq(ServicesField.FLGTYP_IS_COVERT_HOLD_REQUIRED, false);
      //This will exclude only the covert hold required flags by (null || false) check
      query.addDqPredicate(PredicateFactory.disjunction().add(nullPredicate).add(falsePredicate));
    }
    return query;
  }
}
