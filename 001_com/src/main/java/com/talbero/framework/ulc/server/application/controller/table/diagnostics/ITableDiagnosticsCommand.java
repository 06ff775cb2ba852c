package com.talbero.framework.ulc.server.application.controller.table.diagnostics;

import com.talbero.framework.ulc.server.application.controller.table.ITableViewController;

/**
 * A diagnostics command that reports on a table view controller.
 */
public interface ITableDiagnosticsCommand {

    void setTableViewController(ITableViewController inTableViewController);
}
