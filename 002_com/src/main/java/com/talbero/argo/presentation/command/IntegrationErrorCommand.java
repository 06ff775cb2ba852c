package com.talbero.argo.presentation.command;

import com.talbero.argo.portal.integration.IIntegrationErrorHandler;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.command.AbstractNoUiCommand;
import com.talbero.framework.presentation.ui.table.TableControllerHelper;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageCollectorUtils;

import java.io.Serializable;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * Retries each selected integration error through the integrationErrorHandler bean, then refreshes
 * the table.
 */
public class IntegrationErrorCommand extends AbstractNoUiCommand {

	/**
	 * This command calls an Interface to execute the Retry logic
	 *  by passing the integration error gkey
	 */
	public static String BEAN_ID = "integrationErrorCommand";
	
	@Override
	public Object execute(@Nullable Map<String, Object> inArguments) {
		// Let us get the integration error gkeys for which the retry action needs to be performed
		Serializable[] primaryKeys = getSourceAsArray();
	
		// Get the IntegrationErrorActionHandler from the application context
		IIntegrationErrorHandler integrationErrorHandler = 
				(IIntegrationErrorHandler) PortalApplicationContext.getBean("integrationErrorHandler");
		
		// Each key gets its own collector, so a failed retry does not stop the rest. Only
		// collectors that hold errors are merged.
		MessageCollector consolidatedMessages = MessageCollectorFactory.createMessageCollector();
         //loop through all the primary keys and execute the retry action
		for (int i = 0; i < primaryKeys.length; i++) {
			Serializable primaryKey = primaryKeys[i];		
			MessageCollector mc = MessageCollectorFactory.createMessageCollector();
			integrationErrorHandler.retryAction(getRequestContext().getUserContext(), mc, primaryKey);
			if(mc.hasError()){				
				MessageCollectorUtils.appendMessages(consolidatedMessages, mc);
			}
		}
		// If any retry failed, all errors are thrown together and the table is not refreshed, even
		// though the successful retries have already run.
		if(consolidatedMessages.hasError()){
		   throw new MessageCollectorWrapperException(consolidatedMessages);
		}
		
		TableControllerHelper.refreshTableFromCommand(this);	
		return null;
	}
	
}
