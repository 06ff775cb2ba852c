/*
 * Entity command that shows the table creation DDL for the selected entity keys in a text dialog.
 * execute wraps an anonymous AbstractTextDialogCommand. Its getTextString sets the file prefix and
 * looks up the hibernate diagnostics facade bean. It then asks the facade for table DDL, passing
 * the current user context, a new message collector and the entityPrimaryKeys array captured from
 * execute. entityName is not used.
 */
package com.talbero.carina.diagnostic.ulc.server.application.controller.persistenceui;

import com.talbero.carina.diagnostic.portal.IHibernateDiagnosticsBizFacade;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.ulc.server.application.controller.AbstractEntityCommand;
import com.talbero.framework.ulc.server.application.controller.AbstractTextDialogCommand;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public class ShowCreateTableSQLCommand extends AbstractEntityCommand {
	@Override
	public void execute(String entityName, Serializable[] entityPrimaryKeys) {
		new AbstractTextDialogCommand() {
			@NotNull
			@Override
			protected PropertyKey getDialogTitle() {
				return PropertyKeyFactory.valueOf("TABLE_DDL");
			}

			@NotNull
			@Override
			protected String getTextString() {
				this.setFilePrefix("TABLE_DDL");
				final IHibernateDiagnosticsBizFacade facade = (IHibernateDiagnosticsBizFacade) PortalApplicationContext.getBean("hibernateDiagnosticsBizFacade");
				final MessageCollector mc = MessageCollectorFactory.createMessageCollector();
				// entityPrimaryKeys is the parameter of the enclosing execute, captured by the
				// anonymous class, so the DDL covers exactly the keys the command was invoked
				// with, passed through unchanged.
				final String entityString = facade.getTableCreationDDL(PresentationContextUtils.getRequestContext().getUserContext(), mc, entityPrimaryKeys);

				return entityString;
			}
		}.execute();
	}

	@Override
	public int getPrimaryKeySupport() {
		// Fixed primary-key support code for the base class; it differs from the value 7 returned
		// by the reload command.
		return 6;
	}

}
