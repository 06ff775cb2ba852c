/*
 * Sets up the session table to use session-specific create and update commands, both given true as
 * their last argument. It also removes the purge action from the context menu and the drop-down
 * button pane after the inherited table setup.
 */
package com.talbero.edi.ulc.server.application.controller.table;

import com.talbero.argo.presentation.util.ArgoUserActions;
import com.talbero.argo.ulc.server.application.controller.table.ArgoDefaultVariformTableViewController;
import com.talbero.edi.ulc.server.application.controller.form.EdiSessionShowCreateFormCommand;
import com.talbero.edi.ulc.server.application.controller.form.EdiSessionShowUpdateFormCommand;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;

public class EdiSessionTableViewController extends ArgoDefaultVariformTableViewController {

    public EdiSessionTableViewController(String inTableVariformId, String inFormVariformId) {
        super(inTableVariformId, inFormVariformId);
    }

    @Override
    protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView) {
        return new EdiSessionShowCreateFormCommand(inFormId, null, true);
    }

    @Override
    protected IEntityCommand createUpdateCommand(final String inFormId, IMetafieldTableView inTableView) {
        // The form id is final only as a parameter; it is passed straight to the update command.
        return new EdiSessionShowUpdateFormCommand(inFormId, true);
    }

    @Override
    protected void configureTableView(IMetafieldTableView inTableView) {
        super.configureTableView(inTableView);
        TableLocation.TableLocationList tableLocations = new TableLocation.TableLocationList();
        tableLocations.add(TableLocation.CONTEXT_MENU);
        tableLocations.add(TableLocation.DROP_DOWN_BUTTON_PANE);
        removeActionElement(FrameworkUserActions.SELECT_ACTION, ArgoUserActions.ARG_PURGE, tableLocations);
    }
}
