package com.talbero.carina.nodeinfodesk.presentation.command;

import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.command.DestinationEnum;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.view.FrameworkIcons;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

/*
 * SelfNetworkDiagnosisCommand opens the node network test form.
 */
public class SelfNetworkDiagnosisCommand extends AbstractBaseCommand {


  public SelfNetworkDiagnosisCommand() {
   setAttribute("iconId", FrameworkIcons.DATA_EXPORT_16x16_NORMAL.getName());
  }

  /**
   * Diagnostic command handler. Opens the node network test form in a modal dialog.
   * @param inArguments command execution parameters
   * @return null
   */
  @Override
  public Object execute(@Nullable Map<String, Object> inArguments) {
   // The form is opened as a modal dialog, and any results are shown in that form, so this method
   // always returns null.
   VariformUiCommand command = new VariformUiCommand("FORM_NODE_NETWORK_TEST");
   command.setAttribute("destination", DestinationEnum.DIALOG);
   command.setAttribute("modalDialog", true);
   // The caller's arguments are passed to the form command unchanged, including when they are
   // null.
   command.execute(inArguments);
   return null;
  }
 }
