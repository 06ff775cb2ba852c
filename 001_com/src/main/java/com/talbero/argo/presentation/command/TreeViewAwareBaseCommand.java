/*
 * Opens a variform chosen by the configured variform id in the configured destination, and passes
 * along the nodeNavigationId argument so the form can tell which tree node it came from. The id
 * and destination are plain fields filled through setters.
 */
package com.talbero.argo.presentation.command;

import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.command.DestinationEnum;
import com.talbero.framework.presentation.command.VariformUiCommand;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class TreeViewAwareBaseCommand extends AbstractBaseCommand {
    private DestinationEnum _destination;

    private String _variformId;

    @Override
    public Object execute(@Nullable Map<String, Object> inArguments) {
        // A new command is built on each call; getVariformId may still be null if the setter was
        // never called.
        VariformUiCommand command = getVariformCommand();
        // When there are no arguments or they hold no nodeNavigationId, the attribute is set to null.
        command.setAttribute("nodeNavigationId",inArguments == null ? null : inArguments.get("nodeNavigationId"));
        command.setDestination(getDestination());
        command.execute();
        return null;
    }

    /**
     * Subclasses can override this to supply a differently set up command. execute still sets the
     * node id and destination on whatever it returns.
     */
    protected VariformUiCommand getVariformCommand() {
        VariformUiCommand command = new VariformUiCommand(getVariformId());
        return command;
    }

    public String getVariformId() {
        return _variformId;
    }

    public void setVariformId(String inVariformId) {
        _variformId = inVariformId;
    }


    @Override
    public DestinationEnum getDestination() {
        return _destination;
    }

    @Override
    public void setDestination(DestinationEnum inDestination) {
        _destination = inDestination;
    }


}
