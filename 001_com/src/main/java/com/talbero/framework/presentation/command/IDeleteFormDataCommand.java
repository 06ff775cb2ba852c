package com.talbero.framework.presentation.command;

import java.io.Serializable;

/**
 * Deletes the given entities once the user has confirmed the delete.
 */
public interface IDeleteFormDataCommand {

	void execute(String inEntityName, Serializable[] inPrimaryKeys);
}
