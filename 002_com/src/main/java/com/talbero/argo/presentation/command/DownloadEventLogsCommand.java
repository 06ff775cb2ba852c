/*
 * Opens the FORM_EVENT_NODE_DOWNLOAD_LOGS form as a modal dialog. The command's current source is
 * passed as the "source" attribute, and the incoming arguments are forwarded unchanged. It always
 * returns null.
 */
package com.talbero.argo.presentation.command;

import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.command.DestinationEnum;
import com.talbero.framework.presentation.command.VariformUiCommand;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class DownloadEventLogsCommand extends AbstractBaseCommand {

  @Override
  public Object execute(@Nullable Map<String, Object> inArguments) {
    VariformUiCommand command = new VariformUiCommand("FORM_EVENT_NODE_DOWNLOAD_LOGS");
    command.setDestination(DestinationEnum.DIALOG);
    // The form reads this attribute to know which records were selected when the command ran.
    command.setAttribute("source", getSource());
    command.setAttribute("modalDialog", true);
    command.execute(inArguments);
    return null;
  }
}
