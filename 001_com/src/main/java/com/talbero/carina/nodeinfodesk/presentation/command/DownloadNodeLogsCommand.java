/*
 * Opens the node log download form as a modal dialog, passing along this command's source
 * selection and arguments.
 */
package com.talbero.carina.nodeinfodesk.presentation.command;

import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.command.DestinationEnum;
import com.talbero.framework.presentation.command.VariformUiCommand;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class DownloadNodeLogsCommand extends AbstractBaseCommand {

    @Override
    public Object execute(@Nullable Map<String, Object> inArguments) {

        VariformUiCommand command =  new VariformUiCommand("FORM_NODE_DOWNLOAD_LOGS");
        command.setDestination(DestinationEnum.DIALOG);
        // The form command gets this command's selection as its own source.
        command.setAttribute("source", getSource());
        command.setAttribute("modalDialog", true);
        command.execute(inArguments);
        return null;
    }
}
