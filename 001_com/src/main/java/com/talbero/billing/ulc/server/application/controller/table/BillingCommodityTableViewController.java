/*
 * Keeps the inherited commodity table setup and adds one billing action that fetches commodities,
 * offered both in the row context menu and in the drop-down button pane.
 */
package com.talbero.billing.ulc.server.application.controller.table;

import com.talbero.argo.ulc.server.application.controller.table.CommodityTableViewController;
import com.talbero.billing.presentation.util.BillingUserActions;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;

public class BillingCommodityTableViewController extends CommodityTableViewController{

  public static final String BEAN_ID = "commodityTableViewController";

  public BillingCommodityTableViewController(String inTableVariformId, String inFormVariformId) {
    super(inTableVariformId, inFormVariformId);
  }

  @Override
  protected void configureTableView(IMetafieldTableView inTableView) {
    // The inherited setup runs first, and the billing action is registered once it has finished.
    super.configureTableView(inTableView);

    // A single location list holds both places, so one registration call puts the action in each
    // of them.
    TableLocation.TableLocationList tableLocations = new TableLocation.TableLocationList();
    tableLocations.add(TableLocation.CONTEXT_MENU);
    tableLocations.add(TableLocation.DROP_DOWN_BUTTON_PANE);

    addRegisteredActionElement(BillingUserActions.BIL_GET_COMMODITIES_FROM_APEX, tableLocations);
  }



}
