package com.talbero.framework.zk.event;

import com.talbero.framework.presentation.command.AbstractNoUiCommand;
import com.talbero.framework.presentation.help.IHelpLocator;
import com.talbero.framework.zk.util.ZFrameworkUtils;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.zkoss.zk.ui.util.Clients;

/**
 * This is a command for showing the help window in the context of the current view.
 */
public class ShowHelpCommand extends AbstractNoUiCommand {

	private final IHelpLocator _helpLocator;

	/**
	 * Construct a ShowHelpCommand with the help locator of the current window session.
	 */
	public ShowHelpCommand() {
		// Uses the "helpLocator" entry of the current window session. The other constructor
		// expects it to be non-null.
		this((IHelpLocator) ZFrameworkUtils.getWindowSession().get("helpLocator"));
	}

	/**
	 * Instantiate a ShowHelpCommand with the given help locator.
	 *
	 * @param inControlManager the help locator
	 */
	public ShowHelpCommand(@NotNull final IHelpLocator inControlManager) {
		_helpLocator = inControlManager;
	}

	/**
	 * Opens the help window to the current page.
	 *
	 * @param inArguments
	 * @return always null
	 */
	@Override
	public Object createComponents(Map<String, Object> inArguments) {
		final String zkHelpModule = getHelpModule();
		final String openHelpWindowScript = ZFrameworkUtils.constructHelpWindowScript(zkHelpModule, inArguments);
		// The server only queues the script; the browser opens the help window. No component is
		// created, so null is returned.
		Clients.evalJavaScript(openHelpWindowScript);
		return null;
	}

	/**
	 * Returns the help set location with which the help window will be opened.
	 *
	 * @return help module
	 */
	public String getHelpModule() {
		// The locator is fixed at construction, so the help set does not follow later session
		// changes.
		return _helpLocator.getHelpSetLocation();
	}
}
