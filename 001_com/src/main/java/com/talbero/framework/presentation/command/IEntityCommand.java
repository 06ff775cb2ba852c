package com.talbero.framework.presentation.command;

import com.talbero.external.framework.ui.ECommand;

import java.io.Serializable;

/**
 * A command that acts on entities given by their primary keys.
 */
public interface IEntityCommand extends ECommand {

	/**
	 * Runs the command on the given entities.
	 *
	 * @param inEntityName name of the entity
	 * @param inPrimaryKeys primary keys of the selected entities
	 */
	void execute(String inEntityName, Serializable[] inPrimaryKeys);

	/**
	 * Bitmap of the selections the command supports: 1 - no selection, 2 - one entity, 4 - two or more entities.
	 *
	 * @return the bitmap
	 */
	int getPrimaryKeySupport();

	/**
	 * Releases what the command holds.
	 */
	void dispose();
}
