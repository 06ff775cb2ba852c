package com.talbero.argo.presentation.view;

import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;
import com.talbero.security.SecurityField;
import com.talbero.security.presentation.SecurityAdministratorDelegate;

import java.io.Serializable;

/**
 * This class for Role Table View
 */
public class ArgoRoleSharedUiTableManager extends DefaultSharedUiTableManager {

  @SuppressWarnings("Unchecked")
  @Override
  public DataQuery createQuery() {
    UserContext uc = getRequestContext().getUserContext();
    DomainQuery dq = QueryUtils.createDomainQuery("ArgoSecRole");
    // Delegated administrators see only the roles assigned to them, other users see all roles
    boolean isDelegatedUser = SecurityAdministratorDelegate.isDelegatedAdminUser(uc, uc.getUserGkey());
    if (isDelegatedUser) {
      // A delegated administrator's role list is read from their BaseUser record and matched
      // against each role's parent.
      Serializable[] roles = (Serializable[]) FrameworkPresentationUtils.getEntityFieldValue("BaseUser", uc.getUserGkey(), SecurityField.BUSER_ROLE_LIST);
      // If a delegated user has no role list, an empty list is used and they see no role.
      if(roles == null) {
        roles = new Serializable[0];
      }
      dq.addDqPredicate(PredicateFactory.in(SecurityField.ROLE_PARENT, roles));
    }
    return dq;
  }
}
