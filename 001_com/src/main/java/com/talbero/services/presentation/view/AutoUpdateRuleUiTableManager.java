/*
 * Builds the auto update rule table query from the shared default query. For users without covert
 * access, it adds a NOT IN filter on the rule gkey. That filter is built from two nested
 * subqueries: first the flag types that require a covert hold, then the auto update flags that
 * point at them.
 */
package com.talbero.services.presentation.view;

import com.talbero.argo.business.security.ArgoSecurityHelper;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.metafields.entity.EntityIdFactory;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;
import com.talbero.services.ServicesField;

/**
 * Table manager for auto update rules.
 * <p/>
 * When the user has no covert access, the auto update rules which refer to a flag type requiring
 * a covert hold are filtered out.
 */
public class AutoUpdateRuleUiTableManager extends DefaultSharedUiTableManager {

  @Override
  public DataQuery createQuery() {
    DomainQuery dq = (DomainQuery) super.createQuery();
    if (!ArgoSecurityHelper.covertAccess()) {
      DomainQuery subdq1;
      String autoRuleAlias = "e";
      EntityId arEntityId = EntityIdFactory.valueOf("AutoUpdateRule", autoRuleAlias);
      // The entity-aware gkey with alias "e" refers to the rule row of the outer query, so the
      // flag subquery is correlated to each rule.
      MetafieldId entityAwareAra = MetafieldIdFactory.getEntityAwareMetafieldId(arEntityId, ServicesField.AUTORL_GKEY);
      subdq1 = QueryUtils.createDomainQuery("AutoUpdateFlag")
              .addDqPredicate(PredicateFactory.eq(ServicesField.AUTOFLAG_AUTO_UPDATE_RULE, entityAwareAra))

              .addDqField(ServicesField.AUTOFLAG_AUTO_UPDATE_RULE);

      DomainQuery subdq2 = QueryUtils.createDomainQuery("FlagType")
              .addDqPredicate(PredicateFactory.eq(ServicesField.FLGTYP_IS_COVERT_HOLD_REQUIRED, Boolean.TRUE))
              .addDqField(ServicesField.FLGTYP_GKEY);
      // Keeps only those flags of the rule whose flag type is in the covert-hold-required set.
      subdq1.addDqPredicate(PredicateFactory.subQueryIn(subdq2, ServicesField.AUTOFLAG_FLAG_TYPE));
      // A rule is hidden as soon as any one of its flags has such a flag type, while a rule with
      // no matching flags yields an empty subquery and stays visible.
      dq.addDqPredicate(PredicateFactory.subQueryNotIn(subdq1, ServicesField.AUTORL_GKEY));
    }
    return dq;
  }
}
