package com.talbero.framework.presentation.ui.table;

import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.util.UserAction;
import java.util.Date;
import java.util.List;

public interface ITableController {

	boolean refresh();

	Date getLastRefreshTimestamp();

	void setLastRefreshTimestamp(Date inDate);

	void enableActionElements(UserAction inUserAction, boolean inEnable);

	List<IBaseCommand> getEnabledActionCommandsForCurrentSelection();
}
