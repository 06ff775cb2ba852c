/*
 * Shows metafield configuration in a table built from value objects held in memory, not from a
 * query. The rows come from the shared UI table manager held by the superclass. They are limited
 * to the fields the table definition marks as viewable, and sorted by metafield id. The view gains
 * an SNX export action only when the "DbMetafield" entity is SNX exportable.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.business.snx.SnxUtil;
import com.talbero.argo.presentation.util.ArgoUserActions;
import com.talbero.carina.configuration.ulc.server.application.metafield.controller.MetafieldConfigTableViewController;
import com.talbero.carina.metafields.presentation.MetafieldSharedUiTableManager;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.presentation.table.ITableDefinition;
import com.talbero.framework.query.common.api.SortSequence;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;
import com.talbero.framework.ulc.server.application.model.table.AbstractMetafieldTableModel;
import com.talbero.framework.ulc.server.application.model.table.ValueHolderTableModel;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.util.ValueObject;

import java.util.List;

public class ArgoMetafieldConfigTableViewController
        extends MetafieldConfigTableViewController {

    public ArgoMetafieldConfigTableViewController(String inTableVariformId, MetafieldSharedUiTableManager inMetafieldSharedUiTableManager) {
        super(inTableVariformId, inMetafieldSharedUiTableManager);
    }

    /**
     * Configure the table view and add the SNX export action when metafields are SNX exportable.
     *
     * @param inMetafieldTableView The view to configure.
     */
    @Override
    protected void configureTableView(IMetafieldTableView inMetafieldTableView) {
        super.configureTableView(inMetafieldTableView);


        // The export action goes into both the context menu and the drop-down button pane. It is
        // registered only when SnxUtil reports "DbMetafield" as exportable, and is otherwise left
        // out entirely.
        TableLocation.TableLocationList tableLocations2 = new TableLocation.TableLocationList();
        tableLocations2.add(TableLocation.CONTEXT_MENU);
        tableLocations2.add(TableLocation.DROP_DOWN_BUTTON_PANE);
        if (SnxUtil.isEntitySnxExportable("DbMetafield")) {
            addRegisteredActionElement(ArgoUserActions.ARG_EXPORT_SNX, tableLocations2);

        }

    }

    /**
     * Create the model to use in the table.
     *
     * @return The model to use in the table.
     */
    @Override
    protected AbstractMetafieldTableModel createTableModel() {
        ITableDefinition tableDefinition = getTableDefinition();
        MetafieldIdList inViewableFields = tableDefinition.getViewableFields(getRequestContext());
        // The model wraps this list of value objects directly, under the entity name
        // "DbMetafield". Which columns show is set by inViewableFields for the current request
        // context.
        List<ValueObject> vaoList = _metafieldSharedUiTableManager.getMetafieldVaos(getRequestContext());
        SortSequence sortSequence = new SortSequence(Ordering.asc(FrameworkBizMetafield.MFDO_ID));
        ValueHolderTableModel model = new ValueHolderTableModel(vaoList, inViewableFields, "DbMetafield",
                getTableDefinition());
        // The model is sorted in ascending order of the metafield id, so the row order does not
        // depend on the order of the list the manager returns.
        model.setOrderings(sortSequence);
        return model;
    }
}
