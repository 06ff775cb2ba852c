package com.talbero.framework.presentation.command;

/**
 * Base class of entity commands: by default a command accepts any selection and holds nothing to release.
 */
public abstract class AbstractEntityCommand implements IEntityCommand {

	/**
	 * Accepts no selection, one entity and several entities.
	 */
	@Override
	public int getPrimaryKeySupport() {
		return NO_SOURCE | ONE_SOURCE | MANY_SOURCES;
	}

	@Override
	public void dispose() {
	}

	protected static final int NO_SOURCE = 1;
	protected static final int ONE_SOURCE = 2;
	protected static final int MANY_SOURCES = 4;
}
