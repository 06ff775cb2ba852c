/*
 * Keeps a status label that shows how many rows of a table are selected and displayed, plus the
 * query's total result count when that differs. preparePanel builds the label lazily and attaches
 * two listeners. Selection changes rewrite the selected count and table model changes rewrite the
 * displayed and total counts. Each writes its slot in _rowsStatus and then re-translates the whole
 * label from all three slots. The update methods use _rowsStatus and _rowsStatusLabel, so
 * prepareComponent must have run before they are called.
 */
package com.talbero.framework.ulc.server.application.controller.table;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.presentation.table.IQueryTableModel;
import com.talbero.framework.presentation.ui.model.IMetafieldTableModel;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaListSelectionListener;
import com.talbero.framework.ulc.server.application.controller.panel.AbstractLazyPanelController;
import com.talbero.framework.ulc.server.application.model.table.AbstractMetafieldTableModel;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLazyPanel;
import com.solvozo.base.application.ClientContext;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.ULCListSelectionModel;
import com.solvozo.base.application.UlcUtilities;
import com.solvozo.base.application.border.ULCCompoundBorder;
import com.solvozo.base.application.border.ULCEmptyBorder;
import com.solvozo.base.application.border.ULCEtchedBorder;
import com.solvozo.base.application.border.ULCLineBorder;
import com.solvozo.base.application.event.ITableModelListener;
import com.solvozo.base.application.event.ListSelectionEvent;
import com.solvozo.base.application.event.TableModelEvent;
import com.solvozo.base.application.util.Color;
import com.solvozo.base.shared.UlcEventCategories;

/**
 * This controller manages the panel that shows the selected and displayed
 * row counts of a table.
 * 
 */
@SuppressWarnings({ "serial", "unchecked" })
public class TableMetaInfoPanelController extends
		AbstractLazyPanelController {

	public TableMetaInfoPanelController(ITableViewController inTableViewController) {
		_tableViewController = inTableViewController;
	}

	@Override
	protected void preparePanel() {

		_panel = new AbstractLazyPanel() {

			@Override
			protected void prepareComponent() {

				_rowsStatus = new String[3];

				_rowsStatusLabel = new ULCLabel();
				_rowsStatusLabel.setName(FrameworkUiPropertyKeys.LABEL__TABLE_ROWS_STATUS.getKey());

				// Deferred so that the first label text is computed once both _rowsStatus and the
				// label exist and prepareComponent has returned.
				UlcUtilities.invokeLater(new Runnable() {
					public void run() {
						updateSelectedRowsLabel();
						updateDisplayedRowsLabel();
					}
				});

				ULCBoxPane pane = new ULCBoxPane(0, 1, 20, 0);
				// The Navis look gets a grey line border, and other looks get an etched one; both
				// add three pixels of padding on the right.
				if (ControllerHelper.getLookAndFeelManager().isNavisLookAndFeelRequested()) {
					pane.setBorder(new ULCCompoundBorder(new ULCLineBorder(new Color(132, 130, 132)), new ULCEmptyBorder(0, 0, 0, 3)));
				} else {
					pane.setBorder(new ULCCompoundBorder(new ULCEtchedBorder(1), new ULCEmptyBorder(0, 0, 0, 3)));
				}

				// The expanding filler pushes the label to the far side of the pane.
				pane.add(ULCBoxPane.BOX_EXPAND_EXPAND, new ULCFiller());
				pane.add(ULCBoxPane.BOX_LEFT_TOP, _rowsStatusLabel);

				// Under the Navis look, the bordered pane is wrapped in an outer pane that adds
				// one pixel of space above it.
				if (ControllerHelper.getLookAndFeelManager().isNavisLookAndFeelRequested()) {
					ULCBoxPane outerPane = new ULCBoxPane(0, 1);
					outerPane.setBorder(new ULCEmptyBorder(1, 0, 0, 0));
					outerPane.add(ULCBoxPane.BOX_EXPAND_EXPAND, pane);
					_component = outerPane;
				} else {
					_component = pane;
				}
			}
		};

		ULCListSelectionModel selectionModel = _tableViewController
				.getTableView().getTable().getSelectionModel();
		selectionModel.addListSelectionListener(new AbstractCarinaListSelectionListener() {
			@Override
			protected void safeValueChanged(ListSelectionEvent inEvent) {
				updateSelectedRowsLabel();
			}
		});

        // Sets how list selection events from this selection model are delivered, which decides
        // when the listener above runs.
        ClientContext.setEventDeliveryMode(selectionModel, UlcEventCategories.LIST_SELECTION_EVENT_CATEGORY, 1);

		AbstractMetafieldTableModel tableModel = _tableViewController
			.getTableView().getTable().getMetafieldTableModel();

		tableModel.addTableModelListener(new ITableModelListener() {
			public void tableChanged(
					TableModelEvent e) {
				updateDisplayedRowsLabel();
			}
		});

	}

	private void updateDisplayedRowsLabel() {
		IMetafieldTableModel tableModel = _tableViewController.getTableView().getTable().getMetafieldTableModel();
		int rowCount = tableModel.getRowCount();
		// Defaults to the displayed count, so a model that is not a query model never shows a
		// separate total.
		int queryTotalResultCount = rowCount;

		if (tableModel instanceof IQueryTableModel) {
			queryTotalResultCount = ((IQueryTableModel) tableModel).getQueryTotalResultCount();
		}

		_rowsStatus[TOTAL_ROWS_INDEX] = Integer.toString(rowCount);
		// The total result count is only shown when it differs from the number of displayed rows.
		_rowsStatus[MAX_TABLE_ROWS_INDEX] = rowCount == queryTotalResultCount ? "" : Integer.toString(queryTotalResultCount);
		updateRowsStatusLabel();
	}

	private void updateSelectedRowsLabel() {

		ULCListSelectionModel selectionModel = _tableViewController
				.getTableView().getTable().getSelectionModel();

		// Counts selected indices, so it changes whenever the selection changes, including when it
		// becomes empty.
		int selectedRowCount = selectionModel.getSelectedIndices().length;
		_rowsStatus[SELECTED_ROWS_INDEX] = Integer.toString(selectedRowCount);
		updateRowsStatusLabel();

	}

	private void updateRowsStatusLabel() {
		String text = ViewHelper.getTranslation(FrameworkUiPropertyKeys.LABEL__TABLE_ROWS_STATUS, _rowsStatus);
        // If the translated text ends with a colon, that single colon is removed before display.
        if (text.endsWith(":")) {
            text = text.substring(0, text.length() - 1);
        }
		_rowsStatusLabel.setText(text);
	}

	/**
	 * This is the table view controller object that has been instantiated.
	 */
	private final ITableViewController _tableViewController;


	/**
	 * This is the label through which it is identified that how many rows are
	 * currently displayed.
	 */
	private ULCLabel _rowsStatusLabel;

	// Holds the selected count, the displayed count and the total or an empty string, at the
	// indices below; these are the arguments passed to the translation.
	private String[] _rowsStatus;

	// These indices must stay below three, the size given to _rowsStatus in prepareComponent.
	public static final int SELECTED_ROWS_INDEX = 0, TOTAL_ROWS_INDEX = 1, MAX_TABLE_ROWS_INDEX = 2;

}
