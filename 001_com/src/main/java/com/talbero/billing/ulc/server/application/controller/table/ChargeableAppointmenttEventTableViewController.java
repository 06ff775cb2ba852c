/*
 * Adds correction and cancel actions to a table of chargeable appointment events. Each action is
 * offered both in the row context menu and in the drop-down button pane. The four constructors
 * pass their arguments straight to the parent and add nothing.
 */
package com.talbero.billing.ulc.server.application.controller.table;

import com.talbero.argo.presentation.util.ArgoUserActions;
import com.talbero.argo.ulc.server.application.controller.table.ArgoDefaultVariformTableViewController;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;

import java.util.Map;

public class ChargeableAppointmenttEventTableViewController extends ArgoDefaultVariformTableViewController{

  public ChargeableAppointmenttEventTableViewController( TableVariform inTable ) {
    super( inTable );
  }

  public ChargeableAppointmenttEventTableViewController( String inTableVariformId ) {
    super( inTableVariformId );
  }

  public ChargeableAppointmenttEventTableViewController(String inTableVariformId, String inFormVariformId) {
    super(inTableVariformId, inFormVariformId);
  }

  public ChargeableAppointmenttEventTableViewController( String inTableVariformId, Map inActionVariformMap ) {
    super( inTableVariformId, inActionVariformMap );
  }

  @Override
  protected void configureTableView(IMetafieldTableView inTableView) {
    super.configureTableView(inTableView);
    // One list with both locations is shared by every registration below, so adding or removing a
    // location here changes it for all four actions at once.
    TableLocation.TableLocationList tableLocations = new TableLocation.TableLocationList();
    tableLocations.add(TableLocation.CONTEXT_MENU);
    tableLocations.add(TableLocation.DROP_DOWN_BUTTON_PANE);
    // Registered in this sequence: appointment event attribute corrections, unit event attribute
    // corrections, a flex field correction and then the cancel action.
    addRegisteredActionElement(ArgoUserActions.ROD_CORRECT_APPOINTMENT_EVENT_ATTRIBUTES, tableLocations);
    addRegisteredActionElement(ArgoUserActions.ROD_CORRECT_UNIT_EVENT_ATTRIBUTES, tableLocations);
    addRegisteredActionElement(ArgoUserActions.ROD_CORRECT_APPOINTMENT_EVENT_FLEX_FIELD, tableLocations);
    addRegisteredActionElement(ArgoUserActions.ROD_CANCEL_APPOINTMENT_EVENT, tableLocations);

   }
}
