/*
 * Opens the user form on the logged-in user's own record in update mode and uses the new-password
 * field as the field to validate. initForm sets the entity key and the form action before the base
 * initialisation runs. createSubmitFormListener picks the listener. When a callbackEvent attribute
 * is present, it uses one that also records a successful authentication for the user after a
 * successful update. Otherwise it uses the base listener and shows the info and help buttons.
 */
package com.talbero.carina.security.presentation.form;

import com.talbero.framework.SecurityBizMetafield;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.presentation.command.CommandEvent;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.ui.IFormController;
import com.talbero.framework.presentation.ui.event.listener.DefaultCreateAndUpdateListener;
import com.talbero.framework.presentation.ui.event.listener.ISubmitFormListener;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.security.authentication.IUserAuthenticationProfileBizFacade;

import java.io.Serializable;

import org.apache.log4j.Logger;

/**
 * A controller for a form for editing user profile and password
 */
public class EditPreferencesFormController extends UserFormController {


	@Override
	public boolean initForm() {
		// The key comes from the current session's user, so this form edits only the caller's own
		// record.
		Serializable gkey = PresentationContextUtils.getRequestContext().getUserContext().getUserGkey();
		// The same key is stored as the BaseUser attribute and as the entity key.
		setAttribute("BaseUser", gkey);
		setEntityGkey(gkey);
		setAttribute("formAction", FormAction.UPDATE);
		return super.initForm();
	}

	@Override
	public void configure() {
		super.configure();

		// Set after super.configure, so this value replaces anything the base configuration stored
		// under PASSWORD_FIELD.
		setAttribute(PASSWORD_FIELD, SecurityBizMetafield.BUSER_NEW_PASSWORD);
	}

	@Override
	public ISubmitFormListener createSubmitFormListener() {
		// With a callback event set, a successful update is recorded as a successful authentication.
		CommandEvent callback = (CommandEvent)getAttribute("callbackEvent");
		if(callback != null){
			return new PasswordFormUpdateListener();
		}else{
			// These attributes are set only on this branch; with a callback they keep whatever
			// values they already had.
			setAttribute("hideInfoButton", Boolean.FALSE);
			setAttribute("hideHelpButton", Boolean.FALSE);
			return super.createSubmitFormListener();
		}
	}


	private class PasswordFormUpdateListener extends DefaultCreateAndUpdateListener {

		@Override
		public void updateSuccessful(IFormController inSource, BizResponse inResponse) {
			super.updateSuccessful(inSource, inResponse);
            IUserAuthenticationProfileBizFacade userAuthProfileManager = (IUserAuthenticationProfileBizFacade)
                    PortalApplicationContext.getBean("userAuthenticationProfileManager");
            // Messages collected while the authentication is recorded are not read afterwards.
            final MessageCollector mc = MessageCollectorFactory.createMessageCollector();
            // Runs under the system user context and uses the outer controller's entity key, which
            // initForm set to the logged-in user.
            userAuthProfileManager.recordSuccessfulAuthentication(UserContextUtils.getSystemUserContext(), mc, EditPreferencesFormController.this.getEntityGkey());
        }

	}

	private static final Logger LOGGER = Logger.getLogger(EditPreferencesFormController.class);

}
