/*
 * Entity command that opens a text dialog describing a table view controller. execute ignores its
 * arguments and builds a new nested dialog command each time, so the text reflects the
 * controller's state at that moment. The text gives the controller's class name, then its shared
 * UI table manager when the controller exposes one, then generic diagnostic details. The dialog is
 * parented to the root pane of the controller's panel.
 */
package com.talbero.framework.ulc.server.application.controller.table;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.presentation.table.ISharedUiTableManagerAware;
import com.talbero.framework.ulc.server.application.controller.AbstractEntityCommand;
import com.talbero.framework.ulc.server.application.controller.AbstractTextDialogCommand;
import com.talbero.framework.util.diagnostic.DiagnosticUtils;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.application.ULCRootPane;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * Show diagnostics for the table
 *
 */
public final class ShowTableInfoEntityCommand extends AbstractEntityCommand {
    public ShowTableInfoEntityCommand(ITableViewController inTableViewController) {
        _tableViewController = inTableViewController;
    }


    @Override
    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
        ShowTableDiagnosticsCommand tableDiagnosticsCommand = new ShowTableDiagnosticsCommand(_tableViewController);
        tableDiagnosticsCommand.execute();
    }

    @Override
    public int getPrimaryKeySupport() {
        return 7;
    }

    final private ITableViewController _tableViewController;

    /**
     * Supplies the title, text and parent window that the base text-dialog command needs.
     */
    static class ShowTableDiagnosticsCommand extends AbstractTextDialogCommand {
        ShowTableDiagnosticsCommand(ITableViewController inTableViewController) {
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
            tableInfo.append("Table Controller Class: ").append(className).append("\n");
            // Only controllers that also implement ISharedUiTableManagerAware get this line;
            // others go straight to the diagnostic details.
            if (_tableViewController instanceof ISharedUiTableManagerAware) {
                tableInfo.append("Table Shared UI Manager: ").append(((ISharedUiTableManagerAware) _tableViewController).getSharedUiTableManager()).append("\n");
            }
            tableInfo.append(DiagnosticUtils.getDiagnosticDetails(_tableViewController, false));
            return tableInfo.toString();
        }

        @Override
        protected ULCRootPane getParent() {
            // Walks from the controller's panel to its component and then to its root pane, so
            // that component should sit inside a root pane when the dialog opens.
            return _tableViewController.getPanel().getComponent().getRootPane();
        }

        /**
         * Set to the same controller the outer command holds, passed in on each execution.
         */
        ITableViewController _tableViewController;
    }

}
