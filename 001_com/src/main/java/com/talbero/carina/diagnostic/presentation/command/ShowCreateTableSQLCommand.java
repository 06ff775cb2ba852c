/*
 * Shows the create-table DDL for the entities selected as this command's source in a non-modal,
 * refreshable text dialog. getDisplayString reads the selection as an array of primary keys,
 * fetches the diagnostics facade bean and passes the keys to getTableCreationDDL, along with the
 * request's user context and a fresh message collector. execute and the refresh command both go
 * through getDisplayString, so a refresh reads the selection again and regenerates the DDL.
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

import java.io.Serializable;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A simple UI Command for displaying the Create Table SQL for passed in entity
 * {@link IHibernateDiagnosticsBizFacade#getTableCreationDDL}
 *
 */
@SuppressWarnings("unused")
public class ShowCreateTableSQLCommand extends AbstractBaseCommand  {	
	@Override
	public Object execute(@Nullable Map<String, Object> inArguments) {

		TextDialog.show(getDialogTitle(), getDisplayString(), allowsRefresh(), null, isModal(), appendCaptureContext(), getRefreshCommand());
		return null;
	}

    @NotNull	
	protected PropertyKey getDialogTitle() {	
		return PropertyKeyFactory.valueOf("TABLE_DDL");	
	}

    @NotNull
	private String getDisplayString() {
		// The keys are passed on unchanged; how an empty array or several keys turn into DDL is
		// decided by the facade.
		Serializable[] primaryKeys = getSourceAsArray();
		IHibernateDiagnosticsBizFacade facade = (IHibernateDiagnosticsBizFacade) PortalApplicationContext.getBean("hibernateDiagnosticsBizFacade");
		MessageCollector mc = MessageCollectorFactory.createMessageCollector();
		final String entityString = facade.getTableCreationDDL(PresentationContextUtils.getRequestContext().getUserContext(), mc, primaryKeys);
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
		return "TABLE_DDL";	
	}

    protected ITextDialogConfig.IRefreshCommand getRefreshCommand() {	
		return new ITextDialogConfig.IRefreshCommand() 	
		{	
			// Runs on each refresh of the dialog and rebuilds the text from the current source
			// with a new message collector.
			public String getTextString() 	
			{	
				return getDisplayString();	
			}	
		};	
	}
}
