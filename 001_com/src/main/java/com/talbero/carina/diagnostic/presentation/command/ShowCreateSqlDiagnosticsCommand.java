/*
 * Shows the DDL that creates the whole schema in a non-modal, refreshable text dialog. execute
 * opens the dialog with the text from getDisplayString, which fetches the diagnostics facade bean
 * and asks it for the schema creation DDL under the current request's user context. The refresh
 * command from getRefreshCommand calls the same method, so each refresh builds the DDL anew
 * instead of reusing the first result.
 */
package com.talbero.carina.diagnostic.presentation.command;

import com.talbero.carina.diagnostic.portal.IHibernateDiagnosticsBizFacade;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.ui.TextDialog;
import com.talbero.framework.presentation.ui.text.ITextDialogConfig;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Show the create table DDL for entire schema
 *
 */
@SuppressWarnings("unused")
public class ShowCreateSqlDiagnosticsCommand extends AbstractBaseCommand {

    @Override
	public Object execute(@Nullable Map<String, Object> inArguments) {

		// The text is computed before the dialog opens, so an exception from the facade call
		// leaves execute and no dialog appears.
		TextDialog.show(getDialogTitle(), getDisplayString(), allowsRefresh(), null, isModal(), appendCaptureContext(), getRefreshCommand());
		return null;
	}

    @NotNull	
	protected PropertyKey getDialogTitle() {	
		return PropertyKeyFactory.valueOf("CREATE_DDL");	
	}

    @NotNull
	private String getDisplayString() {
		getSourceAsArray();
		// The facade is looked up by bean name on every call, refreshes included; a bean of
		// another type fails the cast with ClassCastException.
		IHibernateDiagnosticsBizFacade facade = (IHibernateDiagnosticsBizFacade) PortalApplicationContext.getBean("hibernateDiagnosticsBizFacade");
		MessageCollector mc = MessageCollectorFactory.createMessageCollector();
		final String entityString = facade.getSchemaCreationDDL(PresentationContextUtils.getRequestContext().getUserContext(), mc);
		return entityString;
	}

    public boolean appendCaptureContext() {	
		return true;	
	}

    public boolean isModal() {	
		return false;	
	}

    public boolean allowsRefresh() {	
		return true;	
	}

    protected String getFilePrefix() {	
		return "CREATE_DDL";	
	}

    protected ITextDialogConfig.IRefreshCommand getRefreshCommand() {	
		return new ITextDialogConfig.IRefreshCommand() 	
		{	
			public String getTextString() 	
			{	
				return getDisplayString();	
			}	
		};	
	}
}
