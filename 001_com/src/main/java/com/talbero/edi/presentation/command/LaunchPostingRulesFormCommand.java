/*
 * Command that opens the variform with id EDI047 in a tab. execute ignores its arguments and
 * always returns null; the form opens as a side effect of running the inner VariformUiCommand.
 */
package com.talbero.edi.presentation.command;

import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.command.DestinationEnum;
import com.talbero.framework.presentation.command.VariformUiCommand;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class LaunchPostingRulesFormCommand extends AbstractBaseCommand {
    public LaunchPostingRulesFormCommand() {
        super();
    }

    /**
     * Opens the posting rules form in a tab.
     *
     * @param inArguments
     */
    @Override
    public Object execute(@Nullable Map<String, Object> inArguments) {

        // A new UI command is created per call, targeted at a tab, then executed.
        VariformUiCommand vfCommand = new VariformUiCommand("EDI047");

        vfCommand.setDestination(
                DestinationEnum.TAB);
        vfCommand.execute();

        return null;
    }
}
