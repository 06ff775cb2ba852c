package com.talbero.framework.presentation.command;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * A command shown as a sub menu: its sub menu commands are the entries of the sub menu.
 */
public abstract class SubMenuAbstractCommand extends AbstractBaseCommand {

	/**
	 * Returns the commands of the sub menu, or null when none have been set.
	 */
	@Nullable
	public List<IBaseCommand> getSubMenuCommands() {
		return _subMenuCommands;
	}

	public void setSubMenuCommands(@Nullable List<IBaseCommand> inSubMenuCommands) {
		_subMenuCommands = inSubMenuCommands == null ? null : new ArrayList<IBaseCommand>(inSubMenuCommands);
	}

	/**
	 * Adds a command at the end of the sub menu.
	 */
	public void addSubMenuCommand(IBaseCommand inCommand) {
		if (_subMenuCommands == null) {
			_subMenuCommands = new ArrayList<IBaseCommand>();
		}
		_subMenuCommands.add(inCommand);
	}

	private List<IBaseCommand> _subMenuCommands;
}
