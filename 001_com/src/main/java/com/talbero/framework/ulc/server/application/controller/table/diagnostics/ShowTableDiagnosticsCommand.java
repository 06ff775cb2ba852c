/*
 * Builds the text shown in a table diagnostics dialog: the controller's class name with its
 * customization info, the shared UI table manager when the controller exposes one, then the
 * details from DiagnosticUtils. setTableViewController must run before getTextString or getParent,
 * because both dereference the stored controller without a null check. The dialog is parented to
 * the root pane reached through the controller's panel component.
 */
package com.talbero.framework.ulc.server.application.controller.table.diagnostics;

import com.talbero.extension.util.ExtensionDiagnosticsUtil;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.presentation.table.ISharedUiTableManagerAware;
import com.talbero.framework.presentation.view.ISharedUiTableManager;
import com.talbero.framework.ulc.server.application.controller.AbstractTextDialogCommand;
import com.talbero.framework.ulc.server.application.controller.table.ITableViewController;
import com.talbero.framework.util.diagnostic.DiagnosticUtils;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.application.ULCRootPane;

import org.jetbrains.annotations.NotNull;

public class ShowTableDiagnosticsCommand extends AbstractTextDialogCommand implements ITableDiagnosticsCommand {

	/**
	 * Holds whatever controller was last passed to setTableViewController; null until then.
	 */
	ITableViewController _tableViewController;

	@Override
	public void setTableViewController(ITableViewController inTableViewController) {
		_tableViewController = inTableViewController;
	}


	@Override
	@NotNull
	protected PropertyKey getDialogTitle() {
		return FrameworkUiPropertyKeys.DIALOG__TABLE_INFO;
	}

	@Override
	@NotNull
	protected String getTextString() {
		StringBuilder tableInfo = new StringBuilder();
		String className = _tableViewController.getClass().getName();	
		tableInfo.append("Table Controller Class: ").append(className);
		ExtensionDiagnosticsUtil.appendCustomizationInfo(tableInfo, className);
		tableInfo.append("\n");
		// The manager line appears only when the controller implements the aware interface and
		// returns a non-null manager; otherwise the text goes straight from the class line to the
		// diagnostic details.
		if(_tableViewController instanceof ISharedUiTableManagerAware) {
			ISharedUiTableManager sharedManager = ((ISharedUiTableManagerAware)_tableViewController).getSharedUiTableManager();
			if(sharedManager != null) {
				tableInfo.append("Table Shared UI Manager: ").append(sharedManager);
				ExtensionDiagnosticsUtil.appendCustomizationInfo(tableInfo, sharedManager);
				tableInfo.append("\n");
			}
		}
		tableInfo.append(DiagnosticUtils.getDiagnosticDetails(_tableViewController, false));
		return tableInfo.toString();
	}

	@Override
	protected ULCRootPane getParent() {
		// Walking panel, component, then root pane ties the dialog to the window that shows this
		// table.
		return _tableViewController.getPanel().getComponent().getRootPane();
	}

}
