/*
 * Command that shows the schema creation DDL in a text dialog. execute builds an anonymous
 * AbstractTextDialogCommand and runs it at once. That instance supplies a title key and the text.
 * getTextString sets the file prefix, looks up the hibernate diagnostics facade bean and asks it
 * for the schema DDL for the current request's user context.
 */
package com.talbero.carina.diagnostic.ulc.server.application.controller.persistenceui;

import com.talbero.carina.diagnostic.portal.IHibernateDiagnosticsBizFacade;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.command.ICommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.ulc.server.application.controller.AbstractTextDialogCommand;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.jetbrains.annotations.NotNull;

public class ShowCreateSqlDiagnosticsCommand implements ICommand {
	@Override
	public void execute() {
		new AbstractTextDialogCommand() {
			@NotNull
			@Override
			protected PropertyKey getDialogTitle() {
				return PropertyKeyFactory.valueOf(" CREATE_DDL");
			}

			@NotNull
			@Override
			protected String getTextString() {
				// The prefix is stored on this anonymous instance, and each execute creates a new
				// instance, so one run's prefix cannot leak into another.
				this.setFilePrefix("CREATE_DDL");
				final IHibernateDiagnosticsBizFacade facade = (IHibernateDiagnosticsBizFacade) PortalApplicationContext.getBean("hibernateDiagnosticsBizFacade");
				// The facade gets a new collector for this single call; getTextString returns only
				// the DDL string and does not read the collector afterwards.
				final MessageCollector mc = MessageCollectorFactory.createMessageCollector();
				final String entityString = facade.getSchemaCreationDDL(PresentationContextUtils.getRequestContext().getUserContext(), mc);

				return entityString;

			}
		}.execute();
	}
}
