/*
 * Configures the EDI batch table. Rows come sorted newest first, and the context menu and
 * double-click open the batch inspector. Batch actions such as notes, cancel and post error are
 * placed in the context menu and the drop-down button pane. A selection listener rechecks on each
 * selection change whether any selected batch has ERRORS status, and enables cancel and post error
 * only in that case. Updates open a batch-specific form, and clipboard copy uses the batch number.
 */
package com.talbero.edi.ulc.server.application.controller.table;

import com.talbero.argo.presentation.util.ArgoUserActions;
import com.talbero.argo.ulc.server.application.controller.table.ArgoDefaultVariformTableViewController;
import com.talbero.edi.EdiField;
import com.talbero.edi.business.atoms.EdiStatusEnum;
import com.talbero.edi.ulc.server.application.controller.form.EdiBatchShowUpdateFormCommand;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.table.IQueryTableModel;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.query.common.api.SortSequence;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaListSelectionListener;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;
import com.talbero.framework.ulc.server.application.model.table.AbstractMetafieldTableModel;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.ulc.server.application.view.table.ULCMetafieldTable;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCListSelectionModel;
import com.solvozo.base.application.event.ListSelectionEvent;

import org.apache.log4j.Logger;

public class EdiBatchTableViewController extends ArgoDefaultVariformTableViewController {

    public EdiBatchTableViewController(String inTableVariformId, String inFormVariformId)
    {
        super(inTableVariformId, inFormVariformId);
    }

    @Override
    protected void configureTableView(IMetafieldTableView inTableView)
    {
        super.configureTableView(inTableView);

        // Newest batches first
        ULCMetafieldTable table = getTableView().getTable();
        // The cast assumes the table's model is query-backed. A descending ordering on the gkey
        // lists the highest key first.
        IQueryTableModel tableModel = (IQueryTableModel) (table.getMetafieldTableModel());
        SortSequence sort = new SortSequence(Ordering.desc(EdiField.EDIBATCH_GKEY));
        tableModel.setOrderings(sort);

        final TableLocation.TableLocationList inspectorTableLocations = new TableLocation.TableLocationList();
        inspectorTableLocations.add(TableLocation.CONTEXT_MENU);
        inspectorTableLocations.add(TableLocation.DOUBLE_CLICK);
        // The stock update and view handlers are taken off double-click so that the batch
        // inspector, registered just below, takes over that gesture.
        removeActionElement(FrameworkUserActions.UPDATE, TableLocation.DOUBLE_CLICK);
        removeActionElement(FrameworkUserActions.VIEW, TableLocation.DOUBLE_CLICK);
        addRegisteredActionElement(ArgoUserActions.EDI_INSPECTOR_EDIBATCH, inspectorTableLocations);

        final TableLocation.TableLocationList tableLocations = new TableLocation.TableLocationList();
        tableLocations.add(TableLocation.CONTEXT_MENU);
        addRegisteredActionElement(ArgoUserActions.EDI_INSPECTOR_EDIINTERCHANGE, tableLocations);
        // The drop-down pane is added only after the interchange inspector has been registered.
        // The three actions that follow are then registered with both the context menu and the
        // drop-down pane, which are the two places enableDisable later looks them up.
        tableLocations.add(TableLocation.DROP_DOWN_BUTTON_PANE);
        addRegisteredActionElement(ArgoUserActions.EDI_UPDATE_BATCH_NOTES, tableLocations);
        addRegisteredActionElement(ArgoUserActions.EDI_CANCEL_BATCH, tableLocations);
        addRegisteredActionElement(ArgoUserActions.EDI_POST_ERROR, tableLocations);

        configureUserActions(inTableView);
    }

    /**
     * Each selection change recomputes the error check from the current selection. Clearing the
     * selection therefore disables both cancel and post error.
     */
    private void configureUserActions(final IMetafieldTableView inTableView) {
        final ULCListSelectionModel selectionModel = inTableView.getTable().getSelectionModel();

        selectionModel.addListSelectionListener(new AbstractCarinaListSelectionListener()
        {
            @Override
            protected void safeValueChanged(ListSelectionEvent inEvent)
            {
                enableDisable(ArgoUserActions.EDI_CANCEL_BATCH, isSelectedBatchesHasError(inTableView));
                enableDisable(ArgoUserActions.EDI_POST_ERROR, isSelectedBatchesHasError(inTableView));
            }
        });
    }

    /**
     * Does nothing for actions the user is not granted, so their elements keep whatever state they
     * already had. The drop-down element sits under the SELECT_ACTION entry, hence the
     * three-argument lookup. Either element may be absent at its location, so each one is
     * null-checked before it is toggled.
     */
    private void enableDisable(UserAction inUserAction, boolean inIsEnabled) {
        if (isGrantedBySecurity(inUserAction)) {
            ULCComponent element = getActionElement(FrameworkUserActions.SELECT_ACTION, inUserAction, TableLocation.DROP_DOWN_BUTTON_PANE);
            if (element != null) {
                element.setEnabled(inIsEnabled);
            }
            element = getActionElement(inUserAction, TableLocation.CONTEXT_MENU);
            if (element != null) {
                element.setEnabled(inIsEnabled);
            }
        }
    }

    /**
     * Walks the selected row indices and returns true at the first row whose status cell equals
     * the ERRORS key. An empty selection returns false. For example, if rows 2 and 5 are selected
     * and only row 5 has ERRORS status, the loop returns true at row 5. The cast assumes the
     * status column holds String values.
     */
    private static boolean isSelectedBatchesHasError(IMetafieldTableView inTableView) {
        AbstractMetafieldTableModel tableModel = inTableView.getTable().getMetafieldTableModel();
        ULCListSelectionModel selectionModel = inTableView.getTable().getSelectionModel();
        int[] selectedRows = selectionModel.getSelectedIndices();

        int columnIndex = tableModel.getColumnIndex(EdiField.EDIBATCH_STATUS);
        for (int row = 0; row < selectedRows.length; row++) {
            String status = (String) tableModel.getValueAt(selectedRows[row], columnIndex);
            if (EdiStatusEnum.ERRORS.getKey().equals(status)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public IEntityCommand createUpdateCommand(final String inFormId, IMetafieldTableView inTableView) {
        // The table view argument is not used; the batch-specific command drives the update form
        // from the form id alone.
        return new EdiBatchShowUpdateFormCommand(inFormId);
    }

    @Override
    protected MetafieldId getClipboardCopyMetafieldId() {
        // Copying selected rows to the clipboard uses the batch number field.
        return EdiField.EDIBATCH_NBR;
    }

    protected static final Logger LOGGER = Logger.getLogger(EdiBatchTableViewController.class);
}
