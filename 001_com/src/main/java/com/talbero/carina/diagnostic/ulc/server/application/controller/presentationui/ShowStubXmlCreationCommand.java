/*
 * Entity command that shows a generated XML stub for one entity. execute passes the first primary
 * key, cast to String, to an anonymous AbstractStubGeneratorTextDialogCommand and runs it. That
 * instance's getStub turns _entityName into an EntityId and picks the generator method by
 * _stubType. setStubType must be called before execute, because _stubType is read when the stub is
 * built.
 */
package com.talbero.carina.diagnostic.ulc.server.application.controller.presentationui;

import com.talbero.carina.diagnostic.presentation.generators.IUIXmlStubGenerator;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.metafields.entity.EntityIdFactory;
import com.talbero.framework.ulc.server.application.controller.AbstractEntityCommand;

import java.io.Serializable;

public class ShowStubXmlCreationCommand extends AbstractEntityCommand {

	@Override
	public void execute(String entityName, Serializable[] entityPrimaryKeys) {

		// Needs at least one key, and the first key must be a String: an empty array throws
		// ArrayIndexOutOfBoundsException and any other type throws ClassCastException.
		AbstractStubGeneratorTextDialogCommand command = new AbstractStubGeneratorTextDialogCommand((String) entityPrimaryKeys[0]) {
			@Override
			protected String getStub(IUIXmlStubGenerator stubGenerator) {

				final EntityId entityId = EntityIdFactory.valueOf(_entityName);

				// The comparisons are case-sensitive, so "form" does not match "FORM".
				if ("FORM".equals(ShowStubXmlCreationCommand.this._stubType)) {
					return stubGenerator.getFormVariformStub(entityId);
				} else if ("TABLE".equals(ShowStubXmlCreationCommand.this._stubType)) {
					return stubGenerator.getTableVariformStubs(entityId);
				} else if ("METAFIELD".equals(ShowStubXmlCreationCommand.this._stubType)) {
					return stubGenerator.getMetafieldStubs(entityId);
				} else {
					// An unknown or null type yields a message text instead of a stub; for
					// example, "FOO" gives "FOO type not supported." and null gives "null type not
					// supported."
					return ShowStubXmlCreationCommand.this._stubType + " type not supported.";
				}
			}
		};
		command.execute();
	}

	/**
	 * Package-private and read by the anonymous command through ShowStubXmlCreationCommand.this,
	 * so changing it between runs changes which stub the next execute produces.
	 */
	String _stubType;

	@Override
	public int getPrimaryKeySupport() {
		return 2;
	}

	public void setStubType(String inStubType) {
		_stubType = inStubType;
	}
}
