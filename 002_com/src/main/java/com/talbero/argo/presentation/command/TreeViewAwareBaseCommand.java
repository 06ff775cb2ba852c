/*
 * Shows a configured variform at a configured destination and forwards the tree navigation id from
 * the caller's arguments. Callers set the variform id and destination through the setters before
 * execute. execute builds its form command through getVariformCommand, which subclasses can
 * override to supply a different command.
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
		VariformUiCommand command = getVariformCommand();
		// The nodeNavigationId entry is copied onto the form command as an attribute of the same
		// name; with no arguments the attribute is set to null.
		command.setAttribute("nodeNavigationId", inArguments == null ? null : inArguments.get("nodeNavigationId"));
		// If setDestination was never called, the destination is null and is handed on unchanged.
		command.setDestination(getDestination());
		command.execute();
		return null;
	}


	/**
	 * Builds a new command on each call, so attributes set during one execute never carry over to
	 * the next.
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

	
	public DestinationEnum getDestination() {
		return _destination;
	}

	
	public void setDestination(DestinationEnum inDestination) {
		_destination = inDestination;
	}



}
