/*
 * Opens the form FORM_TOPOLOGY_VIEW_ONLY_PANE in a tab. The arguments are ignored and may be null,
 * and execute always returns null.
 */
package com.talbero.argo.presentation;

import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.command.DestinationEnum;
import com.talbero.framework.presentation.command.VariformUiCommand;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class LaunchTopologyTreeFormCommand extends AbstractBaseCommand {
	@Override
	public Object execute(@Nullable Map<String, Object> inArguments) {
		VariformUiCommand uiCommand = new VariformUiCommand("FORM_TOPOLOGY_VIEW_ONLY_PANE");
		uiCommand.setDestination(DestinationEnum.TAB);
		uiCommand.execute();
		return null;
	}

}
