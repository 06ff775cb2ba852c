/*
 * Table controller for chassis records. It adds two bulk-update actions to the table's context
 * menu and drop-down button pane. Its create and update commands both build their forms through
 * ChassisFormViewFactory. The inherited table configuration runs first, and only then are the two
 * action elements registered.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.presentation.util.ArgoUserActions;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;

public class ChassisTableViewController extends ArgoDefaultVariformTableViewController {
  public ChassisTableViewController(String inTableVariformId, String inFormVariformId) {
    super(inTableVariformId, inFormVariformId);
  }

  @Override
  protected void configureTableView(IMetafieldTableView inTableView) {
    super.configureTableView(inTableView);
    // One location list serves both registrations, so each bulk chassis action appears in exactly
    // the same two places: the context menu and the drop-down button pane.
    TableLocation.TableLocationList tableLocations = new TableLocation.TableLocationList();
    tableLocations.add(TableLocation.CONTEXT_MENU);
    tableLocations.add(TableLocation.DROP_DOWN_BUTTON_PANE);
    addRegisteredActionElement(ArgoUserActions.BULK_UPDATE_CHASSIS_PROPERTIES, tableLocations);
    addRegisteredActionElement(ArgoUserActions.BULK_UPDATE_CHASSIS_OWNERSHIP, tableLocations);
  }

  @Override
  protected IEntityCommand createCreateCommand(String inFormId, final IMetafieldTableView inTableView) {
    // The anonymous subclass overrides only the factory hook, so the create form is built by
    // ChassisFormViewFactory and the rest of the command's behaviour is inherited.
    return new ShowCreateFormCommand(inFormId) {
      @Override
      protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
        return new ChassisFormViewFactory(inForm, inFormAction);
      }
    };
  }

  @Override
  protected IEntityCommand createUpdateCommand(String inFormId, final IMetafieldTableView inTableView) {
    // Same override for updates, so editing an existing chassis uses the same form factory as
    // creating one.
    return new ShowUpdateFormCommand(inFormId) {
      @Override
      protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
        return new ChassisFormViewFactory(inForm, inFormAction);
      }
    };
  }
}
