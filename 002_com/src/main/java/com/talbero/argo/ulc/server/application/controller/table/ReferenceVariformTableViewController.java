/*
 * Table controller base that passes each of its four constructor forms to the Argo default
 * controller unchanged. It also adds the copy-reference-set action to both the context menu and
 * the drop-down button pane after the parent configures the table. Subclasses such as the misc
 * business-unit controller get this action without any code of their own.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.presentation.util.ArgoUserActions;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;

import java.util.Map;

@Deprecated
public class ReferenceVariformTableViewController extends ArgoDefaultVariformTableViewController {


    /**
     * Each constructor has the same argument form as the parent constructor it calls; no extra
     * state is kept here.
     */
    public ReferenceVariformTableViewController(TableVariform inTable) {
        super(inTable);
    }

    public ReferenceVariformTableViewController(String inTableVariformId) {
        super(inTableVariformId);
    }

    public ReferenceVariformTableViewController(String inTableVariformId, String inFormVariformId) {
        super(inTableVariformId, inFormVariformId);
    }

    /**
     * The action map is passed through as a raw Map, so its key and value types are whatever the
     * parent expects.
     */
    public ReferenceVariformTableViewController(String inTableVariformId, Map inActionVariformMap) {
        super(inTableVariformId, inActionVariformMap);
    }

    @Override
    protected void configureTableView(final IMetafieldTableView inTableView) {
        // The parent runs first, so this action is added after the default actions.
        super.configureTableView(inTableView);
        TableLocation.TableLocationList tableLocations = new TableLocation.TableLocationList();
        tableLocations.add(TableLocation.CONTEXT_MENU);
        tableLocations.add(TableLocation.DROP_DOWN_BUTTON_PANE);
        // The action is registered under both locations held in the list built above.
        addRegisteredActionElement(ArgoUserActions.ARG_COPY_REFERENCE_SET, tableLocations);
    }



}
