/*
 * Builds a log-level table for the packages listed by every LoggingViewPackages bean in the
 * standalone ULC application context. The constructor merges their package-to-description maps.
 * The view is created and configured only on the first getPanel call. Configuration fills a
 * LoggingTableModel with one entry per package and sets up log-level combo boxes for the add form
 * and for the table's level column. It also wires the add button to append a new entry built from
 * the form.
 */
package com.talbero.carina.diagnostic.ulc.server.application.controller;

import com.talbero.carina.diagnostic.ulc.server.application.model.LoggingTableModel;
import com.talbero.carina.diagnostic.ulc.server.application.view.LoggingView;
import com.talbero.framework.logging.LoggingViewPackages;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.controller.panel.AbstractPanelController;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.panel.IPanel;
import com.talbero.framework.ulc.server.context.StandAloneUlcApplicationContextBootstrap;
import com.talbero.framework.ulc.server.extension.ULCCarinaComboBox;
import com.solvozo.base.application.DefaultComboBoxModel;
import com.solvozo.base.application.IComboBoxModel;
import com.solvozo.base.application.IEditorComponent;
import com.solvozo.base.application.IMutableComboBoxModel;
import com.solvozo.base.application.ULCComboBox;
import com.solvozo.base.application.ULCTable;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.table.ITableCellEditor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Level;
import org.springframework.beans.factory.ListableBeanFactory;

public final class LoggingViewController extends AbstractPanelController {

	/**
	 * Maps package name to description; if two beans list the same package, the bean read later
	 * wins, because putAll overwrites.
	 */
	private Map<String, String> _packages = new HashMap<String, String>();
	/**
	 * Null until the first getPanel call; serves as the guard for one-time setup.
	 */
	private LoggingView _loggingView;

	public LoggingViewController() {

		ListableBeanFactory listableBeanFactory = StandAloneUlcApplicationContextBootstrap.getApplicationContext();

		String[] packageCollectionBeans = listableBeanFactory.getBeanNamesForType(LoggingViewPackages.class);
		for (String beanEntry : packageCollectionBeans) {
			Object collection = listableBeanFactory.getBean(beanEntry);
			// Checks the type again before casting; null or empty package maps add nothing.
			if (collection instanceof LoggingViewPackages) {
				Map<String, String> packages = ((LoggingViewPackages) collection).getPackages();
				if (packages != null && !packages.isEmpty()) {
					_packages.putAll(packages);
				}
			}
		}
	}


	public IPanel getPanel() {
		this.initIfNeeded();
		return _loggingView;
	}

	/**
	 * createView must run before configureView, which fills in the view that createView makes.
	 */
	private void initIfNeeded()
	{
		if( _loggingView == null )
		{
			createView();
			configureView();
		}
	}

	private void createView()   {
		_loggingView = new LoggingView();
	}

	private void configureView() 	{

		List<LoggingTableModel.LogEntry> logList = new ArrayList<LoggingTableModel.LogEntry>();
		// Iterates a HashMap, so the rows appear in no fixed order.
		Iterator<String> packageIterator = _packages.keySet().iterator();

		while (packageIterator.hasNext()){
			String element = packageIterator.next();
			LoggingTableModel.LogEntry newLog;
			String description = _packages.get(element);

			// Null or empty descriptions become "", so every entry has a non-null description.
			if ( description != null && description.length() != 0 ) {
				newLog = new LoggingTableModel.LogEntry(element, description);
			} else {
				newLog = new LoggingTableModel.LogEntry(element, "");
			}
			logList.add(newLog);
		}

		final LoggingTableModel loggingModel = new LoggingTableModel(logList);
		_loggingView.getTable().setModel(loggingModel);

		// Columns are looked up by translated header text, so the widths apply only if that
		// translation matches the header.
		_loggingView.setColumnWidth(ViewHelper.getTranslation(LoggingTableModel.PACKAGE), 300);
		_loggingView.setColumnWidth(ViewHelper.getTranslation(LoggingTableModel.LOG_LEVEL), 50);

		// The form and the cell editor each get their own model, so a selection in one does not
		// change the other.
		IComboBoxModel comboxBoxModel = createLogLevelComboBox();
		_loggingView.getLogLevelComboBox().setModel(comboxBoxModel);

		final ULCComboBox cellEditorComboBox = new ULCCarinaComboBox();
		IMutableComboBoxModel cellEditorComboBoxModel = createLogLevelComboBox();
		cellEditorComboBox.setModel(cellEditorComboBoxModel);


		// Every row's level cell is edited with the same combo box instance.
		_loggingView.getTable().getColumn(ViewHelper.getTranslation(LoggingTableModel.LOG_LEVEL)).setCellEditor(new ITableCellEditor() {
			public IEditorComponent getTableCellEditorComponent(ULCTable inTable, Object inValue, int inRow) {
				return cellEditorComboBox;
			}
		});

		_loggingView.getAddButton().addActionListener(new AbstractCarinaActionListener() {
			@Override
			public void safeActionPerformed(ActionEvent inEvent) {
				// Null text counts as empty, and an empty package name is still added.
				String packageName = _loggingView.getPackage().getText() != null ? _loggingView.getPackage().getText() : "";
				String description = _loggingView.getDescription().getText() != null ? _loggingView.getDescription().getText() : "";

				LoggingTableModel.LogEntry logEntry = new LoggingTableModel.LogEntry(packageName, description);
				// The cast relies on the combo model holding strings, which createLogLevelComboBox
				// provides.
				String newLogLevel = (String)_loggingView.getLogLevelComboBox().getSelectedItem();

				logEntry.setLogLevel(newLogLevel);
				loggingModel.addLogEntry( logEntry );

				// Clears the text fields after adding but keeps the chosen level for the next
				// entry.
				_loggingView.getPackage().setText("");
				_loggingView.getDescription().setText("");
			}
		});
	}

	/**
	 * Lists the Log4j levels as strings from ALL to OFF in order of rising severity, such as DEBUG
	 * or WARN.
	 */
	private IMutableComboBoxModel createLogLevelComboBox() {
		IMutableComboBoxModel comboxBoxModel = new DefaultComboBoxModel();
		
		comboxBoxModel.addElement(Level.ALL.toString());
		comboxBoxModel.addElement(Level.DEBUG.toString());
		comboxBoxModel.addElement(Level.INFO.toString());
		comboxBoxModel.addElement(Level.WARN.toString());
		comboxBoxModel.addElement(Level.ERROR.toString());
		comboxBoxModel.addElement(Level.FATAL.toString());
		comboxBoxModel.addElement(Level.OFF.toString());

		return comboxBoxModel;
	}
}
