/*
 * Lazily builds a history panel whose table lists timestamped event descriptions. Both getPanel
 * and addEvent call initIfNeeded, so the first call to either creates and configures the view. The
 * table model is later read back by casting the table's model, which works because configureView
 * installed a HistoryTableModel. Timestamps are formatted in the client's time zone.
 */
package com.talbero.framework.ulc.server.application.controller;

import com.talbero.framework.ulc.server.application.controller.panel.AbstractPanelController;
import com.talbero.framework.ulc.server.application.model.HistoryTableModel;
import com.talbero.framework.ulc.server.application.view.HistoryView;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.panel.IPanel;
import com.solvozo.base.application.ClientContext;
import com.solvozo.base.application.ULCTable;
import com.solvozo.base.application.table.DefaultTableCellRenderer;
import com.solvozo.base.application.table.ULCTableColumn;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class HistoryViewController extends AbstractPanelController {

	public IPanel getPanel() {
		initIfNeeded();
		return _historyView;
	}

	/**
	 * The null check makes later calls do nothing; createView must run before configureView
	 * because configureView reads _historyView.
	 */
	private void initIfNeeded() {
		if (_historyView == null) {
			createView();
			configureView();
		}
	}

	private void createView() {
		_historyView = new HistoryView();
	}

	private void configureView() {
		// Giving the formatter the client's time zone makes shown times follow the client's clock
		// rather than the server's default zone.
		SimpleDateFormat dateFormatter = new SimpleDateFormat(DATE_TIME_FORMAT_PATTERN);
		dateFormatter.setTimeZone(ClientContext.getTimeZone());

		HistoryTableModel model = new HistoryTableModel(dateFormatter);
		ULCTable eventsTable = _historyView.getEventsTable();
		eventsTable.setModel(model);
		// single selection
		eventsTable.setSelectionMode(0);
		eventsTable.setAutoResizeMode(1);

		// The column is found by its translated header text, so this assumes the model titles the
		// time column with that same translation.
		ULCTableColumn timestampColumn = eventsTable.getColumn(ViewHelper.getTranslation(HistoryTableModel.TIME));
		DefaultTableCellRenderer cellRenderer = new DefaultTableCellRenderer();
		// centered
		cellRenderer.setHorizontalAlignment(0);
		timestampColumn.setCellRenderer(cellRenderer);
		// Equal minimum, preferred and maximum widths of 150 keep the time column at one fixed
		// width when the table resizes.
		timestampColumn.setMinWidth(150);
		timestampColumn.setPreferredWidth(150);
		timestampColumn.setMaxWidth(150);
	}

	public void addEvent(String inDescription) {
		initIfNeeded();
		HistoryTableModel tableModel = getTableModel();
		// Each event is stamped with the server's current time when it is added; the model formats
		// it later with the formatter set up in configureView.
		tableModel.addEvent(new HistoryTableModel.HistoryEvent(new Date(), inDescription));
	}

	private HistoryTableModel getTableModel() {
		HistoryView historyView = getHistoryView();
		ULCTable eventsTable = historyView.getEventsTable();
		return (HistoryTableModel) eventsTable.getModel();
	}

	/**
	 * Unlike getPanel, this does not call initIfNeeded, so it returns null until getPanel or
	 * addEvent has run.
	 */
	public HistoryView getHistoryView() {
		return _historyView;
	}

	private HistoryView _historyView;
	private static final String DATE_TIME_FORMAT_PATTERN = "yyyy-MM-dd HH:mm:ss";
}
