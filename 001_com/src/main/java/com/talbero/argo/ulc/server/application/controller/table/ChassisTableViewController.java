/*
 * Table controller for chassis. It adds two bulk update actions to the table. Its create and
 * update commands both open forms through ChassisFormViewFactory, which supplies the chassis
 * layout and equipment type fields. The actions are registered in configureTableView after the
 * parent has configured the table. Create and update differ only in the framework command class
 * they extend.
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

    /**
     * super.configureTableView runs first, so the parent's table setup is in place before the
     * extra actions are added.
     */
    protected void configureTableView(IMetafieldTableView inTableView) {
        super.configureTableView(inTableView);
        // One location list is shared by both actions, so each appears in the table's context menu
        // and in the drop-down button pane.
        TableLocation.TableLocationList tableLocations = new TableLocation.TableLocationList();
        tableLocations.add(TableLocation.CONTEXT_MENU);
        tableLocations.add(TableLocation.DROP_DOWN_BUTTON_PANE);
        // Bulk property and ownership updates are added by their registered ArgoUserActions keys,
        // not built here.
        addRegisteredActionElement(ArgoUserActions.BULK_UPDATE_CHASSIS_PROPERTIES, tableLocations);
        addRegisteredActionElement(ArgoUserActions.BULK_UPDATE_CHASSIS_OWNERSHIP, tableLocations);
    }

    /**
     * Create command whose form is built by ChassisFormViewFactory. inFormId is passed on without
     * a check.
     */
    protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView) {
        return new ShowCreateFormCommand(inFormId) {
            protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                return new ChassisFormViewFactory(inForm, inFormAction);
            }
        };
    }

    /**
     * Update command with the same factory, so create and update forms share one layout and one
     * set of equipment type fields.
     */
    protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {
        return new ShowUpdateFormCommand(inFormId) {
            protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                return new ChassisFormViewFactory(inForm, inFormAction);
            }
        };
    }
}
