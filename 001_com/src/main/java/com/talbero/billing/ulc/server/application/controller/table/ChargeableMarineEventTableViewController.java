/*
 * Adds correction and cancel actions for chargeable marine events to the inherited table setup.
 * Each action is offered in the row context menu and in the drop-down button pane.
 */
package com.talbero.billing.ulc.server.application.controller.table;

import com.talbero.argo.presentation.util.ArgoUserActions;
import com.talbero.argo.ulc.server.application.controller.table.ArgoDefaultVariformTableViewController;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;

public class ChargeableMarineEventTableViewController extends ArgoDefaultVariformTableViewController{

  public ChargeableMarineEventTableViewController(String inTableVariformId) {
    super(inTableVariformId);
  }

  @Override
  protected void configureTableView(IMetafieldTableView inTableView) {
    super.configureTableView(inTableView);

    TableLocation.TableLocationList tableLocations = new TableLocation.TableLocationList();
    tableLocations.add(TableLocation.CONTEXT_MENU);
    tableLocations.add(TableLocation.DOUBLE_CLICK);
    
    // This list, holding the context menu and the drop-down pane, is the one passed to every
    // registration below.
    tableLocations = new TableLocation.TableLocationList();
    tableLocations.add(TableLocation.CONTEXT_MENU);
    tableLocations.add(TableLocation.DROP_DOWN_BUTTON_PANE);
    // Three corrections of a chargeable marine event (its attributes, its dates, a flex field)
    // come first, followed by the cancel action, all with the same locations.
    addRegisteredActionElement(ArgoUserActions.VSL_CORRECT_CHG_MARINE_EVENT, tableLocations);
    addRegisteredActionElement(ArgoUserActions.VSL_CORRECT_CHG_MARINE_EVENT_DATES, tableLocations);
    addRegisteredActionElement(ArgoUserActions.VSL_CORRECT_CHG_MARINE_EVENT_FLEX_FIELD, tableLocations);
    addRegisteredActionElement(ArgoUserActions.VSL_CANCEL_MARINE_EVENT, tableLocations);

   }
}
