/*
 * Adds correction and cancel actions for chargeable unit events to the inherited table setup. Each
 * action is offered in the row context menu and in the drop-down button pane.
 */
package com.talbero.billing.ulc.server.application.controller.table;

import com.talbero.argo.presentation.util.ArgoUserActions;
import com.talbero.argo.ulc.server.application.controller.table.ArgoDefaultVariformTableViewController;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;

public class ChargeableUnitEventTableViewController extends ArgoDefaultVariformTableViewController{

  public ChargeableUnitEventTableViewController(String inTableVariformId) {
    super(inTableVariformId);
  }

  @Override
  protected void configureTableView(IMetafieldTableView inTableView) {
    super.configureTableView(inTableView);

    TableLocation.TableLocationList tableLocations = new TableLocation.TableLocationList();
    tableLocations.add(TableLocation.CONTEXT_MENU);
    tableLocations.add(TableLocation.DOUBLE_CLICK);
    
    
    // This list, holding the context menu and the drop-down pane, is the one passed to all seven
    // registrations below.
    tableLocations = new TableLocation.TableLocationList();
    tableLocations.add(TableLocation.CONTEXT_MENU);
    tableLocations.add(TableLocation.DROP_DOWN_BUTTON_PANE);
    // Six correction actions (the event, its cargo, inbound or outbound, intended inbound or
    // outbound, a flex field and a string flex field) come first, followed by the cancel action.
    addRegisteredActionElement(ArgoUserActions.INV_CORRECT_CHG_UNIT_EVENT, tableLocations);
    addRegisteredActionElement(ArgoUserActions.INV_CORRECT_CHG_UNIT_EVENT_CARGO, tableLocations);
    addRegisteredActionElement(ArgoUserActions.INV_CORRECT_CHG_UNIT_EVENT_IBOB, tableLocations);
    addRegisteredActionElement(ArgoUserActions.INV_CORRECT_CHG_UNIT_EVENT_INTENDED_IBOB, tableLocations);
    addRegisteredActionElement(ArgoUserActions.INV_CORRECT_CHG_UNIT_EVENT_FLEX_FIELD, tableLocations);
    addRegisteredActionElement(ArgoUserActions.INV_CORRECT_CHG_UNIT_EVENT_STRING_FLEX_FIELD, tableLocations);
    addRegisteredActionElement(ArgoUserActions.INV_CANCEL_UNIT_EVENT, tableLocations);

   }
}
