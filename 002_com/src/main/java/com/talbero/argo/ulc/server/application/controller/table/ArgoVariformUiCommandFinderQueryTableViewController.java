/*
 * Finder-query table controller that, after the base table setup, adds recover-obsolete and purge
 * commands for entities that support obsolete marking, and then asks the helper to add an SNX
 * export command. The helper decides whether the entity is exportable. All three commands go into
 * the context menu and the drop-down pane.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.framework.ulc.server.application.controller.table.TableLocation;
import com.talbero.framework.ulc.server.application.controller.table.VariformUiCommandFinderQueryTableViewController;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;

/**
 * The Argo extension of VariformUiCommandFinderQueryTableViewController for ULC.
 * ... adds support for RECOVER_OBSOLETE and PURGE commands, and SNX export for exportable entities.
 */
public class ArgoVariformUiCommandFinderQueryTableViewController extends VariformUiCommandFinderQueryTableViewController {

    public ArgoVariformUiCommandFinderQueryTableViewController() {
    }

    public ArgoVariformUiCommandFinderQueryTableViewController(String inTableVariformId, String inFormVariformId, String inFinderQueryApi) {
        super(inTableVariformId, inFormVariformId, inFinderQueryApi);
    }

    @Override
    protected void configureTableView(IMetafieldTableView inTableView) {
        super.configureTableView(inTableView);
        // The location list is built before the obsolete check because the export command needs it
        // even when the entity has no obsolete support.
        TableLocation.TableLocationList tableLocations = new TableLocation.TableLocationList();
        tableLocations.add(TableLocation.CONTEXT_MENU);
        tableLocations.add(TableLocation.DROP_DOWN_BUTTON_PANE);
        if (supportsObsoletable()) {
            ArgoUlcControllerHelper.addRecoverObsoleteCommand(tableLocations, this);
            ArgoUlcControllerHelper.addPurgeCommand(tableLocations, this);
        }
        // Runs whatever the obsolete result is; whether an export action appears depends only on
        // the helper's exportability check.
        ArgoUlcControllerHelper.addSnxExportCommandIfEntityExportable(tableLocations, this);
    }
}
