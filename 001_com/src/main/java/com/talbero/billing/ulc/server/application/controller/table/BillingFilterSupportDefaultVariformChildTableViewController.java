/*
 * Makes a child table controller, whose rows hang off a master record through a reference field,
 * with a filter command limited to the table's complex queryable fields. The two constructors
 * differ only in whether that reference field arrives as a metafield id or as a string, and both
 * pass everything to the parent unchanged.
 */
package com.talbero.billing.ulc.server.application.controller.table;

import com.talbero.argo.ulc.server.application.controller.table.ArgoDefaultVariformChildTableViewController;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.table.ITableDefinition;
import com.talbero.framework.ulc.server.application.controller.search.ShowFilterInTableViewEntityCommand;

public class BillingFilterSupportDefaultVariformChildTableViewController extends ArgoDefaultVariformChildTableViewController {
  public BillingFilterSupportDefaultVariformChildTableViewController(final String inTableVariformId,
                                                                     final String inFormVariformId,
                                                                     final MetafieldId inMasterRefFieldId) {
    super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
  }

  public BillingFilterSupportDefaultVariformChildTableViewController(final String inTableVariformId,
                                                                     final String inFormVariformId,
                                                                     final String inMasterRefFieldId) {
    super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
  }

  @Override
  protected IEntityCommand createFilterCommand() {
    // The queryable field list is read for the current request context each time the command is
    // built, and the filter command is given this controller together with that list.
    ITableDefinition tableDefinition = getTableDefinition();
    MetafieldIdList complexQueryFields = tableDefinition.getComplexQueryableFields(getRequestContext());
    return new ShowFilterInTableViewEntityCommand(this, complexQueryFields);
  }
}
