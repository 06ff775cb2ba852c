/*
 * Opens the FORM_MOVE_EVENT_NODE_DOWNLOAD_LOGS form in a modal dialog. The command's source is
 * passed as the "source" attribute and the incoming arguments are forwarded as they are. It
 * returns null.
 */
package com.talbero.argo.presentation.command;

import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.command.DestinationEnum;
import com.talbero.framework.presentation.command.VariformUiCommand;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * Logs download command
 */
public class DownloadMoveEventLogsCommand extends AbstractBaseCommand {

  @Override
  public Object execute(@Nullable Map<String, Object> inArguments) {
    VariformUiCommand command = new VariformUiCommand("FORM_MOVE_EVENT_NODE_DOWNLOAD_LOGS");
    command.setDestination(DestinationEnum.DIALOG);
    // Gives the form the records that were selected when the command was invoked.
    command.setAttribute("source", getSource());
    command.setAttribute("modalDialog", true);
    command.execute(inArguments);
    return null;
  }
}
