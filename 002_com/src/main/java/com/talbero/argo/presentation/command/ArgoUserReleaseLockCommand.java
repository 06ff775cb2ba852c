/*
 * Fetches the user authentication profile bean, asks it to release the lock for the first source
 * key using the current user context, and then refreshes the table.
 */
package com.talbero.argo.presentation.command;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.ui.table.TableControllerHelper;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.security.authentication.IUserAuthenticationProfileBizFacade;

import java.util.Map;

/**
 * Releases the password lock of the first selected user.
 */
public class ArgoUserReleaseLockCommand extends AbstractBaseCommand {

	@Override
	public Object execute(Map<String, Object> inArguments) {

		IUserAuthenticationProfileBizFacade userAuthProfileManager = (IUserAuthenticationProfileBizFacade) PortalApplicationContext
																			   .getBean("userAuthenticationProfileManager");
		MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();

		UserContext userContext = FrameworkPresentationUtils.getUserContext();

		// Only index 0 is used, and an empty source array throws here. messageCollector is not
		// examined after the call, so the table refreshes in every case.
		userAuthProfileManager.releasePasswordLock(userContext, messageCollector, getSourceAsArray()[0]);

		TableControllerHelper.refreshTableFromCommand(this);
		return null;
	}
}
