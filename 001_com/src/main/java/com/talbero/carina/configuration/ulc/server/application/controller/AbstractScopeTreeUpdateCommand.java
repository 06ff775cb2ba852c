/*
 * Commands extending this class share one rule: they report primary key support as 2 to the entity
 * command base class.
 */
package com.talbero.carina.configuration.ulc.server.application.controller;

import com.talbero.framework.ulc.server.application.controller.AbstractEntityCommand;

public abstract class AbstractScopeTreeUpdateCommand extends AbstractEntityCommand {

	@Override
	public int getPrimaryKeySupport() {
		return 2;
	}

}
