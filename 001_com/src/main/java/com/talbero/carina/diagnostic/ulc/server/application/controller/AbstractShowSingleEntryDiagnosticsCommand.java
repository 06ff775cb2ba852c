package com.talbero.carina.diagnostic.ulc.server.application.controller;

import com.talbero.framework.ulc.server.application.controller.AbstractEntityCommand;

/**
 * Base of the commands that show the diagnostics of exactly one selected table entry.
 */
public abstract class AbstractShowSingleEntryDiagnosticsCommand extends AbstractEntityCommand {

	/**
	 * Only a selection of a single entity is supported.
	 */
	public int getPrimaryKeySupport() {
		return 2;
	}
}
