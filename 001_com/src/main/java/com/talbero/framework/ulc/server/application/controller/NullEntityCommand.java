/*
 * Shared do-nothing entity command: the private constructor limits it to INSTANCE, execute ignores
 * its arguments, and getPrimaryKeySupport returns 0.
 */
package com.talbero.framework.ulc.server.application.controller;

import com.talbero.framework.presentation.command.IEntityCommand;

import java.io.Serializable;

public final class NullEntityCommand extends AbstractEntityCommand {

	private NullEntityCommand() {

	}

	public void execute(String inEntityName, Serializable[] inPrimaryKeys) {

	}

	public int getPrimaryKeySupport() {
		return 0;
	}

	public static final IEntityCommand INSTANCE = new NullEntityCommand();
}
