/*
 * Opens a variform UI command that passes a given table view controller to the opened view as the
 * "sourceTableController" attribute.
 */
package com.talbero.framework.presentation.command;

import com.talbero.external.framework.ui.ETableViewController;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * This is Command which takes @ETableViewController as input and execute the command
 */
public class DynamicTableViewCmdCommand extends VariformUiCommand {
    public DynamicTableViewCmdCommand(@NotNull String inVariformId, ETableViewController inETableViewController) {
        super(inVariformId);
        _tableViewController = inETableViewController;
    }

    @Override
    public Object execute(@Nullable Map<String, Object> inArguments) {
        // The controller is set after initAttributes so that it is present in the attributes when
        // the superclass executes.
        initAttributes(null);
        setAttribute("sourceTableController", _tableViewController);
        return super.execute(inArguments);
    }

    @Override
    public VariformUiCommand makeReusable() {
        super.makeReusable();
        DynamicTableViewCmdCommand command = new DynamicTableViewCmdCommand(getVariformId(), _tableViewController);
        // Unlike the table customization copy, this one carries over all current attributes,
        // including the source table controller.
        command.mergeAttributes(getAttributes());
        return command;
    }



    private final ETableViewController _tableViewController;
}
