/*
 * Shows the user-security update form for the user whose key is in the current request context's
 * user context, and reports back through IPasswordChangeWindowListener.
 * ShowPasswordUpdateFormCommand plugs in a view factory that lays the form out according to the
 * authentication response, a submitter for the new-password field, and listeners for a successful
 * update and for the window being hidden. A successful update records a successful authentication
 * for the user gkey and calls windowClosed. Hiding the form window also calls windowClosed, so a
 * caller can be notified twice for one form.
 */
package com.talbero.framework.ulc.server.security.controller;

import com.talbero.framework.SecurityBizMetafield;
import com.talbero.framework.SecurityGuiPropertyKeys;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.presentation.command.ICommand;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.IWindowStateListener;
import com.talbero.framework.ulc.server.application.controller.form.DefaultFormExecutionListener;
import com.talbero.framework.ulc.server.application.controller.form.IUpdateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.UpdateFormDataCommand;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.ulc.server.security.view.PasswordFormLayoutStrategy;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.security.authentication.IAuthenticationResponse;
import com.talbero.security.authentication.IUserAuthenticationProfileBizFacade;
import com.talbero.security.ulc.server.application.controller.form.ShowUserUpdateFormCommand;
import com.talbero.security.ulc.server.application.controller.form.UserUpdateSubmitter;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCRootPane;
import com.solvozo.base.application.ULCWindow;

/**
 * Command that shows the password update form for the current user.
 */
public final class UpdatePasswordCommand implements ICommand {

	/**
	 * Called after a successful update and again when the form window is hidden.
	 */
	private final IPasswordChangeWindowListener _inChangerListener;
	/**
	 * Supplies the user gkey recorded on success, and whether the user is authenticated, which
	 * decides the cancel button's label and the layout.
	 */
	private final IAuthenticationResponse _authResponse;


	/**
	 * Creates the command.
	 * @param inResponse the IAuthenticationResponse that requires the password change command
	 * @param inChangerListener listener for the password change window
	 */
	public UpdatePasswordCommand(final IAuthenticationResponse inResponse, final IPasswordChangeWindowListener inChangerListener) {
		_authResponse = inResponse;
		_inChangerListener = inChangerListener;
	}

	/**
	 * Takes the user key from whatever user context the current request context holds, so the
	 * caller must install the right user context before calling execute.
	 */
	public void execute() {
		UlcRequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
		UserContext userContext = requestContext.getUserContext();
		ShowUpdateFormCommand showUpdate = new ShowPasswordUpdateFormCommand();
		// The cast requires the user key to be a Long; any other key type fails with a
		// ClassCastException.
		Long userGkey = (Long) userContext.getUserKey();
		showUpdate.execute(null, new Long[]{userGkey});
	}


	/**
	 * Class that catches the successful update performed in the password change form
	 */
	private class PasswordFormUpdateListener extends DefaultFormExecutionListener {
		/**
		 * The default handling runs first. The successful authentication is recorded under the
		 * system user context, with a new, unread message collector, and only then is the caller
		 * notified.
		 */
		public void updateSuccessful(UpdateFormDataCommand inSource, BizResponse inResponse) {
			super.updateSuccessful(inSource, inResponse);
			IUserAuthenticationProfileBizFacade userAuthProfileManager = (IUserAuthenticationProfileBizFacade) PortalApplicationContext.getBean("userAuthenticationProfileManager");
			MessageCollector mc = MessageCollectorFactory.createMessageCollector();
			userAuthProfileManager.recordSuccessfulAuthentication(UserContextUtils.getSystemUserContext(), mc, _authResponse.getUserGkey());
			_inChangerListener.windowClosed();
		}


	}

	/**
	 * Overridden to create the password updater
	 */
	private class ShowPasswordUpdateFormCommand extends ShowUserUpdateFormCommand {

		/**
		 * Fixes the form id this command always opens.
		 */
		private ShowPasswordUpdateFormCommand() {
			super("FORM_SEC_USER_SECURITY");
		}

		@Override
		protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
			// Passes the authentication response on so the view and layout can depend on it.
			return new PasswordMetafieldFormViewFactory(inForm, inFormAction, _authResponse);
		}


		protected UpdateFormDataCommand.IUpdateListener createListener() {
			return new PasswordFormUpdateListener();
		}

		@Override
		protected IWindowStateListener createWindowStateListener(IMetafieldFormView inFormView) {
			// Extends the default window-state handling so that hiding the window, whether after
			// saving or cancelling, also notifies the caller.
			return new DefaultWindowStateListener(inFormView) {
				@Override
				public void windowHasBeenHidden(final ULCWindow inWindow) {
					super.windowHasBeenHidden(inWindow);
					_inChangerListener.windowClosed();
				}
			};
		}

		@Override
		protected IUpdateFormDataCommand createCommand(ULCRootPane inFormWindow, IMetafieldFormView inMetafieldFormView) {
			UpdateFormDataCommand updateCommand = new UpdateFormDataCommand(inMetafieldFormView, inFormWindow);
			// The submitter is built for the new-password metafield.
			updateCommand.setSubmitter(new UserUpdateSubmitter(SecurityBizMetafield.BUSER_NEW_PASSWORD));
			return updateCommand;
		}
	}

	/**
	 * Overridden to include custom layout
	 */
	private static class PasswordMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {
		private final IAuthenticationResponse _authResponse;

		/**
		 * @param inForm the form to display
		 * @param inFormAction the form action that caused this form
		 * @param inResponse theAuthenticationResponse that requires update
		 */
		private PasswordMetafieldFormViewFactory(Form inForm, FormAction inFormAction, final IAuthenticationResponse inResponse) {
			super(inForm, inFormAction);
			_authResponse = inResponse;
		}


		/**
		 * A response that is authenticated means the password is only about to expire, so the
		 * cancel button is relabelled to defer the change. For an expired password the cancel
		 * button keeps its usual label.
		 */
		@Override
		protected IMetafieldFormView createView() {
			IMetafieldFormView view = super.createView();
			//For a successfully authenticated user, show a button to do the password change Later.
			if (_authResponse.isAuthenticated()) {
				ULCButton button = view.getButton(FrameworkUserActions.CANCEL);
				button.setText(ViewHelper.getTranslation(SecurityGuiPropertyKeys.LABEL__BUTTON_DO_IT_LATER));
			}
			return view;
		}

		/**
		 * The layout strategy is built from the same response, so the form's layout can depend on
		 * it.
		 */
		@Override
		protected ILayoutStrategy createLayout() {
			return new PasswordFormLayoutStrategy(_authResponse);
		}
	}


	/**
	 * Callback to the code that opened the form. Implementations should tolerate more than one
	 * call per form.
	 */
	public interface IPasswordChangeWindowListener {
		void windowClosed();
	}


}
