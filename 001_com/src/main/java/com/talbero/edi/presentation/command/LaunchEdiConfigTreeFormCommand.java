/*
 * Command that opens the variform with id EDI046 in a tab. execute ignores its arguments and
 * always returns null; the form is shown as a side effect of the inner VariformUiCommand.
 */
package com.talbero.edi.presentation.command;

import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.command.DestinationEnum;
import com.talbero.framework.presentation.command.VariformUiCommand;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class LaunchEdiConfigTreeFormCommand extends AbstractBaseCommand {
    public LaunchEdiConfigTreeFormCommand() {
        super();
    }

    /**
     * Opens the EDI configuration tree form in a tab.
     *
     * @param inArguments
     */
    @Override
    public Object execute(@Nullable Map<String, Object> inArguments) {

        // A new VariformUiCommand is built on each call and run at once with a TAB destination.
        VariformUiCommand vfCommand = new VariformUiCommand("EDI046");

        vfCommand.setDestination(
                DestinationEnum.TAB);
        vfCommand.execute();

        return null;
    }
}
