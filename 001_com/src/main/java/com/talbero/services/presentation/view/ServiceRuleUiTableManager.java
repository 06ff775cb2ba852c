package com.talbero.services.presentation.view;

import com.talbero.argo.business.security.ArgoSecurityHelper;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.Disjunction;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;
import com.talbero.services.ServicesField;

/**
 * Table manager for service rules.
 * <p/>
 * When the user has no covert access, the service rules which refer to a flag type requiring
 * a covert hold are filtered out.
 */
public class ServiceRuleUiTableManager extends DefaultSharedUiTableManager {

  /**
   * Rules whose flag type requires a covert hold are hidden unless the user has covert access.
   * Rules with no flag type, or with another flag type, stay visible.
   */
  @Override
  public DataQuery createQuery() {
    DomainQuery dq = (DomainQuery) super.createQuery();
    if (!ArgoSecurityHelper.covertAccess()) {//restrict only if has no access to covert
      // Yields the gkeys of every flag type that requires a covert hold.
      DomainQuery subQuery = QueryUtils.createDomainQuery("FlagType")
              .addDqPredicate(PredicateFactory.eq(ServicesField.FLGTYP_IS_COVERT_HOLD_REQUIRED, Boolean.TRUE))
              .addDqField(ServicesField.FLGTYP_GKEY);

      //not-in alone would drop rules without a flag type, so the null check is added as well
      Disjunction orClause = PredicateFactory.disjunction();
      orClause.add(PredicateFactory.isNull(ServicesField.SRVRUL_FLAG_TYPE));
      orClause.add(PredicateFactory.subQueryNotIn(subQuery, ServicesField.SRVRUL_FLAG_TYPE));//orClause added with not-in sub query
      // The null check and the not-in are added as one disjunction, so a rule passes if either one
      // holds.
      dq.addDqPredicate(orClause);
    }
    return dq;
  }
}
