/*
 * Auto-sizes the columns of a table view controller's table. execute takes the column resizer from
 * the TableColumnResizerManager singleton and asks it to resize the controller's current table,
 * passing true. The entity name and primary keys given to execute are not used.
 */
package com.talbero.framework.ulc.server.application.controller.table;

import com.talbero.framework.ulc.server.application.controller.AbstractEntityCommand;
import com.talbero.framework.ulc.server.extension.ULCTableColumnResizer;

import java.io.Serializable;

public class AutoResizeTableColumnsEntityCommand extends AbstractEntityCommand {

    private final ITableViewController _tableViewController;

    public AutoResizeTableColumnsEntityCommand(ITableViewController inTableViewController) {
        _tableViewController = inTableViewController;
    }

    @Override
    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {

        TableColumnResizerManager resizerManager = TableColumnResizerManager.getInstance();
        ULCTableColumnResizer columnResizer = resizerManager.getColumnResizer();

        // The table is looked up on each execution, so the command acts on whatever table the view
        // holds at that moment.
        columnResizer.autoResizeColumns(_tableViewController.getTableView().getTable(),true);
    }

    public int getPrimaryKeySupport() {
        return 7;
    }
}
