/*
 * Supplies a shared UI table of privileges and the diagnostics text for a single privilege.
 * createCustomModel asks the security administrator delegate for the privileges and returns the
 * retrieved rows as the table model. getDiagnosticsString looks up one privilege through the
 * privilegeManager bean, using the name held in its first key, and formats that privilege's
 * details.
 */
package com.talbero.carina.security.presentation;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.view.AbstractSharedUiTableManager;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.diagnostic.DiagnosticUtils;
import com.talbero.framework.util.diagnostic.IDiagnosticsProvider;
import com.talbero.security.authorization.IPrivilege;
import com.talbero.security.authorization.privilege.PrivilegeIdFactory;
import com.talbero.security.business.privilege.PrivilegeManager;
import com.talbero.security.presentation.SecurityAdministratorDelegate;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class PrivilegeSharedUiTableManager extends AbstractSharedUiTableManager implements IDiagnosticsProvider {

  @Override
  @Nullable
  public List<ValueObject> createCustomModel(@Nullable Map inArgs) throws BizViolation {
    // Only the fields the table's variform shows in view mode are requested, so the columns
    // fetched follow the form layout.
    MetafieldIdList mList = _tableVariform.getMetafieldIdList(FormAction.VIEW);

    BizResponse bizResponse = SecurityAdministratorDelegate.getPrivileges(getRequestContext().getUserContext(), mList.asQualifiedStringArray());
    QueryResult qt = bizResponse.getQueryResult();
    return qt.getRetrievedResults();
  }

  @Override
  public String getDiagnosticsString(Serializable[] inKeys, Map<String, Object> inArgMap) {
    // Only the first key is read, and its string form becomes the privilege id; an empty key array
    // throws here.
    String name = inKeys[0].toString();
    PrivilegeManager mgr = (PrivilegeManager) Roastery.getBean("privilegeManager");
    IPrivilege priv = mgr.findPrivilege(PrivilegeIdFactory.valueOf(name));
    return DiagnosticUtils.getDiagnosticDetails(priv, true);
  }


  private static final Logger LOGGER = Logger.getLogger(PrivilegeSharedUiTableManager.class);
}
