/*
 * Keeps a table view in step with entity changes announced as CarinaEntityUIEvent. Both listener
 * entry points lead to onUiEvent, which acts only when the event names the table's entity or one
 * the controller reports as affected. A refresh command that is an IConfigurableRefreshHandler may
 * take the event by marking the view dirty. Otherwise an update, create or delete is passed to the
 * table model. The selection is saved as primary keys before the model changes and restored by key
 * afterwards, because row indices can shift. Models that are not IQueryTableModel also get a full
 * controller refresh.
 */
package com.talbero.framework.ulc.server.application.controller.table;

import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.table.IQueryTableModel;
import com.talbero.framework.presentation.ui.event.ICarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.ICarinaUIEventListener;
import com.talbero.framework.presentation.ui.model.IMetafieldTableModel;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.ulc.server.application.event.CarinaEntityUIEvent;
import com.talbero.framework.ulc.server.application.event.IUiListener;
import com.talbero.framework.ulc.server.application.event.UiEvent;
import com.talbero.framework.ulc.server.application.view.table.ULCMetafieldTable;
import com.solvozo.base.application.ULCListSelectionModel;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class TableEntityUiListener implements IUiListener, ICarinaUIEventListener {

	public TableEntityUiListener(ITableViewController inTableViewController) {
		_tableViewController = inTableViewController;
	}

	/**
	 * Events of other types are dropped silently.
	 */
	public void onCarinaUIEvent(ICarinaUIEvent inEvent) {
		if (inEvent instanceof CarinaEntityUIEvent) {
			onUiEvent((CarinaEntityUIEvent)inEvent);
		}
		     	
	}

	public void onUiEvent(UiEvent inEvent) {
		if (inEvent instanceof CarinaEntityUIEvent) {

			CarinaEntityUIEvent entityEvent = (CarinaEntityUIEvent) inEvent;

			UserAction sourceAction = entityEvent.getAction();

			String sourceEntityName = entityEvent.getEntityName();

			ULCMetafieldTable table = _tableViewController.getTableView()
					.getTable();

			EntityId tableEntityId = table.getMetafieldTableModel()
					.getEntityId();

			// A model without an EntityId gives a null name; StringUtils.equals treats two nulls
			// as equal, so an event with no entity name then counts as the same entity.
			String tableEntityName = tableEntityId != null ? tableEntityId
					.getEntityName() : null;

			boolean isSameEntity = StringUtils.equals(sourceEntityName, tableEntityName);
    		boolean isAffectedByEntity = _tableViewController.isAffectedByEntity(sourceEntityName);
            if (isSameEntity || isAffectedByEntity) {

            	if (LOGGER.isDebugEnabled()) {
            		LOGGER.debug("Received UIEvent matching this entity: " + inEvent);
            	}
    			// Check if there is a Refresh command registered against the table
    			// controller that can mark this view as dirty
    			// instead of responding to the event immediately and refresh its
    			// view every time such an event comes.
    			IEntityCommand command = _tableViewController	
    					.getCommand(FrameworkUserActions.REFRESH);
    			// When the handler asks to mark the view dirty, the event is only recorded and the
    			// model is left unchanged for now.
    			if (command instanceof IConfigurableRefreshHandler) {
    				IConfigurableRefreshHandler refreshHandler = (IConfigurableRefreshHandler) command;
    				if (refreshHandler.shouldMarkViewAsDirty()) {
    					refreshHandler.markAsDirty();
    					return;
    				}
    			}

    			if (FrameworkUserActions.UPDATE.equals(sourceAction)) {

    				// Keys are read before the model changes; a row index saved now could point at
    				// a different row once rows are added or removed.
    				Serializable[] selection = getSelectedRows();

    				IMetafieldTableModel tableModel = table.getMetafieldTableModel();

    				Serializable[] updatedPrimaryKeys = entityEvent.getPrimaryKeys();

    				tableModel.updated(updatedPrimaryKeys);

    				refreshNonQueryTableModels(tableModel);
    				// Updates and deletes restore only the earlier selection, so an empty array is
    				// passed for the extra keys.
    				setSelectedRows(selection, new Serializable[0]);

    			} else if (FrameworkUserActions.CREATE.equals(sourceAction)) {

    				Serializable[] selection = getSelectedRows();

    				IMetafieldTableModel tableModel = table.getMetafieldTableModel();

    				Serializable[] createdPrimaryKeys = entityEvent.getPrimaryKeys();

    				tableModel.created(createdPrimaryKeys);

    				refreshNonQueryTableModels(tableModel);
    				// Created rows are selected along with the earlier selection, and the table
    				// scrolls to the first created row.
    				setSelectedRows(selection, createdPrimaryKeys);

    			} else if (FrameworkUserActions.DELETE.equals(sourceAction)) {

    				Serializable[] selection = getSelectedRows();

    				IMetafieldTableModel tableModel = table.getMetafieldTableModel();

    				Serializable[] deletedPrimaryKeys = entityEvent.getPrimaryKeys();

    				tableModel.deleted(deletedPrimaryKeys);

    				refreshNonQueryTableModels(tableModel);
    				setSelectedRows(selection, new Serializable[0]);
    			}

            }	
		}

	}
	
	/**
	 * A query model handled the change through updated, created or deleted; any other model gets a
	 * full refresh from the controller so its rows match.
	 */
	private void refreshNonQueryTableModels(IMetafieldTableModel inTableModel) {

		if (!(inTableModel instanceof IQueryTableModel)) {
			_tableViewController.refresh();
		}

	}

	/**
	 * Turns each selected view row into its primary key, in selection order; an empty selection
	 * gives an empty array.
	 */
	private Serializable[] getSelectedRows() {
		ULCMetafieldTable table = _tableViewController.getTableView()
				.getTable();
		IMetafieldTableModel model = table.getMetafieldTableModel();
		int[] selectedRows = table.getSelectedRows();
		Serializable[] primaryKeys = new Serializable[selectedRows.length];
		for (int i = 0; i < selectedRows.length; i++) {
			int selectedRow = selectedRows[i];
			primaryKeys[i] = model.getPrimaryKey(selectedRow);
		}
		return primaryKeys;
	}

	/**
	 * Adds every given key's current row to the selection; existing selections are not cleared
	 * first. Only the first additional key scrolls the table, for example to the first of several
	 * created rows.
	 */
	private void setSelectedRows(Serializable[] inPreviousPrimaryKeys,
			Serializable[] inAdditionalPrimaryKeys) {
		ULCMetafieldTable table = _tableViewController.getTableView()
				.getTable();
		IMetafieldTableModel tableModel = table.getMetafieldTableModel();
		ULCListSelectionModel selectionModel = table.getSelectionModel();
		for (int i = 0; i < inPreviousPrimaryKeys.length; i++) {
			Serializable primaryKey = inPreviousPrimaryKeys[i];
			int rowIndex = tableModel.getRowIndex(primaryKey);
			selectionModel.addSelectionInterval(rowIndex, rowIndex);
		}
		for (int i = 0; i < inAdditionalPrimaryKeys.length; i++) {
			Serializable primaryKey = inAdditionalPrimaryKeys[i];
			int rowIndex = tableModel.getRowIndex(primaryKey);
			selectionModel.addSelectionInterval(rowIndex, rowIndex);
			if (i == 0) {
				table.scrollCellToVisible(rowIndex, 0);
			}
		}

	}
	
	
    private final ITableViewController _tableViewController;
    
    private static final Logger LOGGER = Logger.getLogger(TableEntityUiListener.class);		
    
}
