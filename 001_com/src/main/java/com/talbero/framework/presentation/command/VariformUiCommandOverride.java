package com.talbero.framework.presentation.command;

import com.talbero.framework.presentation.ui.table.ITableController;
import com.talbero.framework.presentation.util.UserAction;

import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * Menu or toolbar entry of a variform that names no command of its own: it only sets the label, icon and enabling of
 * an action the table already has (create, update, delete ...). When run, it runs the table's command for its user action.
 */
public class VariformUiCommandOverride extends AbstractBaseCommand {

	@Override
	public Object execute(@Nullable Map<String, Object> inArguments) {
		if (inArguments != null && inArguments != getAttributes()) {
			mergeAttributes(inArguments);
		}
		IEntityCommand command = findOverriddenCommand();
		if (command == null) {
			LOGGER.warn("No command of the table found for the user action " + getAttribute("userAction") + " of " + this);
			return null;
		}
		command.execute((String) getAttribute("entityname"), getSourceAsArray());
		return null;
	}

	/**
	 * Returns the command the table controller holds for the user action of this entry.
	 */
	@Nullable
	protected IEntityCommand findOverriddenCommand() {
		Object userAction = getAttribute("userAction");
		if (!(userAction instanceof UserAction)) {
			return null;
		}
		Object controller = getAttribute("controller");
		if (controller == null && getParent() instanceof IBaseCommand) {
			controller = ((IBaseCommand) getParent()).getAttribute("controller");
		}
		if (!(controller instanceof ITableController)) {
			return null;
		}
		IEntityCommand command = ((ITableController) controller).getCommand((UserAction) userAction);
		// The table may hand back this very entry for actions it does not define itself.
		return command == this ? null : command;
	}

	private static final Logger LOGGER = Logger.getLogger(VariformUiCommandOverride.class);
}
