/*
 * Declares a toolkit independent table controller, extending ETableViewController, that refreshes
 * with a boolean result, records the Date of the last refresh, enables or disables action elements
 * per UserAction and gives the commands enabled for the current selection.
 */
package com.talbero.framework.presentation.ui.table;

import com.talbero.external.framework.ui.ETableViewController;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.util.UserAction;

import java.util.Date;
import java.util.List;

/**
 * Toolkit independent controller of a table view.
 */
public interface ITableController extends ETableViewController {

	boolean refresh();

	Date getLastRefreshTimestamp();

	void setLastRefreshTimestamp(Date inDate);

	void enableActionElements(UserAction inUserAction, boolean inEnable);

	List<IBaseCommand> getEnabledActionCommandsForCurrentSelection();

	IEntityCommand getCommand(UserAction inAction);

	/**
	 * Deselects all rows of the table.
	 */
	void clearRowsSelection();
}
