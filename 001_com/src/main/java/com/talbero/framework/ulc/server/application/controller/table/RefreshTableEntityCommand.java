package com.talbero.framework.ulc.server.application.controller.table;

import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.presentation.table.IQueryTableModel;
import com.talbero.framework.presentation.ui.model.IMetafieldTableModel;
import com.talbero.framework.ulc.server.application.controller.AbstractEntityCommand;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.view.IconId;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.table.ULCMetafieldTable;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.table.AbstractTableModel;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 *
 * Command for refreshing a metafield table. Typically used to respond to user selection of a reload button or menu item.
 *
 * Note: Can also be configured to be invoked indirectly by an entity event. In this case currently the command does
 * not support the associated entity keys. But it will refresh the selected rows.
 *
 */
public class RefreshTableEntityCommand extends AbstractEntityCommand implements IConfigurableRefreshHandler {

    public static final String REFRESH_SOUND = "REFRESH_SOUND";
    private final ULCMetafieldTable _table;
    private boolean _emitBeepIfNoChangesFound;
    private ULCButton _panelButton;    // Used to mark as dirty in the case we prevent automatic refresh.


    public RefreshTableEntityCommand(ULCMetafieldTable inTable) {
        this(inTable, false);
    }

    public RefreshTableEntityCommand(ULCMetafieldTable inTable, boolean inEmitBeepIfNoChangesFound) {
        _table = inTable;
        _emitBeepIfNoChangesFound = inEmitBeepIfNoChangesFound;
    }

    public ULCMetafieldTable getTable() {
        return _table;
    }

    public boolean isEmitBeepIfNoChangesFound() {
        return _emitBeepIfNoChangesFound;
    }

    public void setEmitBeepIfNoChangesFound(boolean inEmitBeepIfNoChangesFound) {
        _emitBeepIfNoChangesFound = inEmitBeepIfNoChangesFound;
    }

    /**
     * The entity name and keys passed in are ignored. The rows that are selected at the time of
     * the call are what get refreshed and reselected.
     */
    public void execute(String inEntityName, final Serializable[] inPrimaryKeys) {

        // Capture keys before the refresh, because row indices can point to different entities
        // afterwards.
        Serializable[] selectedPrimaryKeys = getSelectedPrimaryKeys();

        updateTableModel();
        // Let the model fire data changed, so that the rows will refresh.
        // We assume here that the model has taken care of sorting (ULCMetafieldTable does not know how to sort).
        // Since we don't know what changed, we can't just fire data changed for given rows.
        AbstractTableModel model = (AbstractTableModel) _table.getModel();
        // Fire the change for the whole table, then restore the selection by key, so the restore
        // applies to the refreshed rows.
        model.fireTableDataChanged();
        setSelectedPrimaryKeys(selectedPrimaryKeys);
        // Puts the button back to the normal refresh icon once data is current.
        markAsRefreshed();
    }

    protected void updateTableModel() {
        // The cast only holds for query table models. getPrimaryKeySupport returns 0 for any other
        // model.
        IQueryTableModel queryTableModel = (IQueryTableModel) _table.getMetafieldTableModel();
        queryTableModel.refresh();
    }

    /**
     * Converts selected row indices to keys, e.g. selected rows {2, 5} give the keys of model rows
     * 2 and 5.
     */
    protected Serializable[] getSelectedPrimaryKeys() {
        IMetafieldTableModel tableModel = _table.getMetafieldTableModel();
        int[] selectedRows = _table.getSelectedRows();
        Serializable[] primaryKeys = new Serializable[selectedRows.length];
        for (int i = 0; i < selectedRows.length; i++) {
            int selectedRow = selectedRows[i];
            primaryKeys[i] = tableModel.getPrimaryKey(selectedRow);
        }
        return primaryKeys;
    }

    protected void setSelectedPrimaryKeys(Serializable[] inPrimaryKeys) {
        // Clear first so rows from before the refresh never stay selected. An empty key array
        // leaves nothing selected.
        _table.getSelectionModel().clearSelection();
        if (inPrimaryKeys.length == 0) {
            return;
        }
        IMetafieldTableModel tableModel = _table.getMetafieldTableModel();
        // The set drops duplicate keys. Each key selects its own single-row interval, so the
        // result may be non-contiguous.
        Set primaryKeys = new HashSet(Arrays.asList(inPrimaryKeys));
        for (Iterator iterator = primaryKeys.iterator(); iterator.hasNext(); ) {
            Serializable primaryKey = (Serializable) iterator.next();
            int rowIndex = tableModel.getRowIndex(primaryKey);
            // Keys no longer found in the model are skipped.
            if (rowIndex != -1) {
                _table.getSelectionModel().addSelectionInterval(rowIndex, rowIndex);
            }
        }
    }

    public int getPrimaryKeySupport() {
        IMetafieldTableModel tableModel = _table.getMetafieldTableModel();
        // Returns 7 only when updateTableModel can refresh the model as an IQueryTableModel.
        return tableModel instanceof IQueryTableModel ? 7 : 0;
    }

    /**
     * Indicate whether the button associated with this refresh handler should be marked as dirty.
     *
     * @return true if it should be marked as dirty, else false.
     */
    @Override
    public boolean shouldMarkViewAsDirty() {

        UlcRequestContext context = UlcRequestContextFactory.currentUlcRequestContext();

        //noinspection SimplifiableIfStatement
        if (!context.allowAutomaticEventBasedListViewRefresh()) {
            // Mark the view dirty only when the request context forbids automatic event-based list
            // refresh.
            return true;
        }
        return false;
    }

    /**
     * Mark the associated button as refreshed. Indicates to the user that data has been refreshed.
     */
    @Override
    public void markAsRefreshed() {
        // Does nothing until setRefreshButton has supplied a button.
        if (_panelButton != null) {

            IconId refreshIcon = ControllerHelper.getLookAndFeelManager().convertIconId(DefaultTableActionDescriptions.REFRESH_DESCRIPTION.getIcon());

            // Only reset the icon and tooltip when the current icon differs from the refresh icon.
            if (_panelButton.getIcon().getId() != refreshIcon.getIcon().getId()) {
                _panelButton.setIcon(refreshIcon.getIcon());
                _panelButton.setToolTipText(ViewHelper.getTranslation(FrameworkLabelPropertyKeys.LABEL_ACTION_REFRESH));

            }
        }
    }

    /**
     * Mark the associated button as dirty. Indicates to the user that data has changed and should be refreshed.
     */
    @Override
    public void markAsDirty() {
        if (_panelButton != null) {
            _panelButton.setIcon(FrameworkIcons.REFRESH_NEEDED_16x16_NORMAL.getIcon());
            _panelButton.setToolTipText(ViewHelper.getTranslation(FrameworkLabelPropertyKeys.LABEL_ACTION_REFRESH_REQUIRED));
        }
    }

    /**
     * Sets the refresh button for marking as dirty.
     *
     * @param inButton The button to be marked as dirty.
     */
    @Override
    public void setRefreshButton(ULCButton inButton) {
        _panelButton = inButton;
    }

    private static final Logger LOGGER = Logger.getLogger(RefreshTableEntityCommand.class);
}
