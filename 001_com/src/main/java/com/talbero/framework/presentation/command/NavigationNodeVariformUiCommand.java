package com.talbero.framework.presentation.command;

/**
 * Variform command behind a navigation node; the node is shown disabled when the command says so.
 */
public class NavigationNodeVariformUiCommand extends VariformUiCommand {

	public NavigationNodeVariformUiCommand(String inVariformId) {
		super(inVariformId);
	}

	/**
	 * Whether the navigation node of this command can be used. Enabled unless a subclass decides otherwise.
	 */
	public boolean isNavigationNodeEnabled() {
		return true;
	}
}
