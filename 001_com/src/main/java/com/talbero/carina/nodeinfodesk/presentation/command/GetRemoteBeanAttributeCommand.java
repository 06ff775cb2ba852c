/*
 * Opens the node attributes form as a non-modal dialog and gives the command a data export icon.
 */
package com.talbero.carina.nodeinfodesk.presentation.command;

import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.command.DestinationEnum;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.view.FrameworkIcons;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class GetRemoteBeanAttributeCommand extends AbstractBaseCommand {
	
	public GetRemoteBeanAttributeCommand() {
        // Set in the constructor so the icon is there before the command is shown.
        this.setAttribute("iconId", FrameworkIcons.DATA_EXPORT_16x16_NORMAL.getName());
    }

	@Override
	public Object execute(@Nullable Map<String, Object> inArguments) {
		VariformUiCommand command =  new VariformUiCommand("FORM_NODE_ATTRIBUTES");
        command.setDestination(DestinationEnum.DIALOG);
        // Non-modal, and unlike the log download command no source selection is forwarded, only
        // the arguments.
        command.setAttribute("modalDialog", false);
        command.execute(inArguments);
		return null;
	}
}
