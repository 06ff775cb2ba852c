/*
 * Makes a UI-command child table controller with the same complex-field filter and its own rule
 * for opening invoice items. Table setup checks whether the current user may view or edit invoice
 * items and stores the answer. The security check then returns that stored answer for the
 * open-invoice-item action and defers to the parent for every other action. Because the flag is
 * filled in only during table setup, that check depends on setup having run first.
 */
package com.talbero.billing.ulc.server.application.controller.table;

import com.talbero.argo.ulc.server.application.controller.table.ArgoVariformUiCommandChildTableViewController;
import com.talbero.billing.presentation.util.BillingUserActions;
import com.talbero.billing.security.BillingPrivs;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.table.ITableDefinition;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.ulc.server.application.controller.search.ShowFilterInTableViewEntityCommand;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;

public class BillingFilterSupportDefaultVariformUiChildTableViewController extends ArgoVariformUiCommandChildTableViewController {

  /**
   * Cached result of the privilege check; as a Java boolean field it stays false until table setup
   * runs.
   */
  private boolean _hasItemOpenPrivilege;
  
  public BillingFilterSupportDefaultVariformUiChildTableViewController(String inTableVariformId, String inFormVariformId, String inMasterRefFieldId) {
    super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
  }


  @Override
  protected void configureTableView(IMetafieldTableView inTableView) {
    super.configureTableView(inTableView);
    UserContext uc = FrameworkPresentationUtils.getUserContext();
    // Either privilege is enough: a user who may only view, or only edit, invoice items may still
    // open them.
    _hasItemOpenPrivilege = BillingPrivs.INVOICE_ITEM_VIEW.isAllowed(uc) ||BillingPrivs.INVOICE_ITEM_EDIT.isAllowed(uc); 
  }

  @Override
  protected IEntityCommand createFilterCommand() {
    ITableDefinition tableDefinition = getTableDefinition();
    // The queryable fields are taken from the table definition for the current request context, as
    // in the non-UI child controller.
    MetafieldIdList complexQueryFields = tableDefinition.getComplexQueryableFields(getRequestContext());
    return new ShowFilterInTableViewEntityCommand(this, complexQueryFields);
  }

  @Override
  public boolean isGrantedBySecurity(UserAction inAction){
    // Only this one action uses the cached flag; all others go through the parent's check.
    if(BillingUserActions.BIL_OPEN_INVOICE_ITEM.equals(inAction)){
      return _hasItemOpenPrivilege;
    }
    return super.isGrantedBySecurity(inAction);
  }
}
