/*
 * Child-table controller that takes its master link as a MetafieldId or as a field name, or gets
 * none at all. Once the base table setup is done, and only for entities that support obsolete
 * marking, it adds recover-obsolete and purge commands to the table's context menu and drop-down
 * pane through ArgoUlcControllerHelper.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.ulc.server.application.controller.form.widget.VariformUiCommandChildTableViewController;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;

/**
 * The Argo extension of VariformUiCommandChildTableViewController for ULC.
 */
public class ArgoVariformUiCommandChildTableViewController extends VariformUiCommandChildTableViewController {

    public ArgoVariformUiCommandChildTableViewController(String inTableVariformId, String inFormVariformId, MetafieldId inMasterRefFieldId) {
        super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
    }

    public ArgoVariformUiCommandChildTableViewController(String inTableVariformId, String inFormVariformId, String inMasterRefFieldId) {
        super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
    }

    public ArgoVariformUiCommandChildTableViewController() {
        super();
    }


    @Override
    protected void configureTableView(IMetafieldTableView inTableView) {
        super.configureTableView(inTableView);

        // For entities without obsolete support the table keeps only the base actions, and no
        // location list is built.
        if (supportsObsoletable()) {
            TableLocation.TableLocationList tableLocations = new TableLocation.TableLocationList();
            tableLocations.add(TableLocation.CONTEXT_MENU);
            tableLocations.add(TableLocation.DROP_DOWN_BUTTON_PANE);

            // Recover-obsolete is added before purge, and both use the same two locations.
            ArgoUlcControllerHelper.addRecoverObsoleteCommand(tableLocations, this);
            ArgoUlcControllerHelper.addPurgeCommand(tableLocations, this);
        }
    }
}
