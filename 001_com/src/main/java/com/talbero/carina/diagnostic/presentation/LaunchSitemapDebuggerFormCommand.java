/*
 * Opens the sitemap debugger form in a new tab, optionally passing along the navigation id of the
 * node to focus on.
 */
package com.talbero.carina.diagnostic.presentation;

import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.command.DestinationEnum;
import com.talbero.framework.presentation.command.VariformUiCommand;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * Launches the Sitemap Debugger Form Panel.
 */
public class LaunchSitemapDebuggerFormCommand extends AbstractBaseCommand
{
	public LaunchSitemapDebuggerFormCommand() {
		super();
	}
	
	@Override
	public Object execute(@Nullable Map<String, Object> inArguments) {
		VariformUiCommand command = new VariformUiCommand("FORM_SITEMAP_DEBUGGER");
		command.setDestination(DestinationEnum.TAB);
		// With null arguments the form still opens, only without a nodeNavigationId attribute.
		if( inArguments != null )
		{
			command.setAttribute("nodeNavigationId", inArguments.get("nodeNavigationId"));
		}
		// Always returns null, so callers get nothing back from launching the form.
		command.execute();
		return null;
	}
}
