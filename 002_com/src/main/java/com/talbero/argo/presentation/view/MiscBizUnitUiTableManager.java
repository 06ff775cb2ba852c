/*
 * Lists scoped business units whose role is in the system list of roles without a custom UI,
 * selecting the table's configured query fields.
 */
package com.talbero.argo.presentation.view;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.model.SystemBizRole;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;

import java.util.Collection;

public class MiscBizUnitUiTableManager extends DefaultSharedUiTableManager {

  @Override
  public DataQuery createQuery() {

    MetafieldIdList queryFields = getTable().getQueryFields(getRequestContext());
    Collection listWithNoCustomUI = SystemBizRole.getListWithNoCustomUI();

    // Built fresh on the "ScopedBizUnit" entity rather than from super.createQuery(), with the
    // role IN filter as its predicate.
    return QueryUtils.createDomainQuery("ScopedBizUnit").addDqFields(queryFields).addDqPredicate(PredicateFactory.in(ArgoRefField.BZU_ROLE, listWithNoCustomUI));
  }
}
