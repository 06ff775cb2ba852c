/*
 * Shows contextual help by resolving a help page id from the command arguments and passing it to
 * the session's help instance, which HelpManager.getHelp returns from the session or creates on
 * first use.
 */
package com.talbero.framework.ulc.server.application.help;

import com.talbero.framework.presentation.command.AbstractNoUiCommand;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.help.IDisplayHelpCommand;
import com.talbero.framework.ulc.server.extension.ULCHelp;

import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * Displays a contextual help page for current component/action.
 */
public class DisplayUlcHelpCommand extends AbstractNoUiCommand implements IDisplayHelpCommand {

  @Override
  public Object createComponents(@Nullable Map<String, Object> inArguments) {
    // With no arguments at all nothing is shown, not even the generic help.
    if (inArguments == null) {
      return null;
    }

    // fall back to the variform id, then to the id of the parent variform command
    String contextId = (String) inArguments.get("contextId");
    if (contextId == null) {
      contextId = (String) inArguments.get("variformId");
    }

    if (contextId == null) {
      Object parent = inArguments.get("parent");
      if (parent instanceof VariformUiCommand) {
        contextId = ((VariformUiCommand) parent).getVariformId();
      }
    }

    // No id was found in any of the three places; the error is only logged, and showID still
    // receives null instead of the method returning early.
    if (contextId == null) {
      LOGGER.error("Unable to display the context help because the Id of the help page couldn't be found. The generic help will be displayed.");
    }

    final ULCHelp ulcHelp = HelpManager.getHelp();
    ulcHelp.showID(contextId);
    // The command builds no components, so the result is always null.
    return null;
  }

  @Override
  public boolean isEnabled() {
    return true;
  }

  private static final Logger LOGGER = Logger.getLogger(DisplayUlcHelpCommand.class);
}
