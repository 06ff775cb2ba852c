/*
 * Builds the login window, authenticates the typed credentials and tells the registered
 * ILoginListener whether login succeeded or was cancelled. preparePanel picks one of two view
 * classes, fills in credentials, sets the frame title and wires the accept button, the
 * forgot-password link and the window-close handler. showDialog resets the state, shows the frame
 * and may press the accept button itself when credentials arrived as client parameters.
 * ButtonAcceptHandler routes each attempt by its result: normal success, an expiring or expired
 * password (both handed to UpdatePasswordCommand), or a failure counted toward a lockout of the
 * input fields. On success, authenticate stashes the security context in the pre-authentication
 * request context, and the expiring-password path reads it back from there.
 */
package com.talbero.framework.ulc.server.security.controller;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.SecurityPropertyKeys;
import com.talbero.framework.business.atoms.AuthenticationStatusEnum;
import com.talbero.framework.business.atoms.SessionTypeEnum;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.command.ICommand;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.internationalization.HardCodedResourceKey;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaOptionCommand;
import com.talbero.framework.presentation.ui.message.ButtonType;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.presentation.util.IVersionInfo;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaWindowListener;
import com.talbero.framework.ulc.server.application.controller.panel.AbstractLazyPanelController;
import com.talbero.framework.ulc.server.application.util.UlcEnvironment;
import com.talbero.framework.ulc.server.application.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.view.ILoginView;
import com.talbero.framework.ulc.server.application.view.IconId;
import com.talbero.framework.ulc.server.application.view.LoginView;
import com.talbero.framework.ulc.server.application.view.LoginViewNavisLookAndFeel;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.security.api.AuthPasswordManager;
import com.talbero.security.authentication.IAuthenticationResponse;
import com.talbero.security.authentication.context.ExpiredUserContext;
import com.talbero.security.authentication.context.ISecurityContext;
import com.talbero.security.authentication.context.ISecurityContextManager;
import com.talbero.security.authentication.details.AuthenticationDetailFactory;
import com.talbero.security.presentation.context.SecurityRequestContextUtils;
import com.solvozo.base.application.ClientContext;
import com.solvozo.base.application.ULCFrame;
import com.solvozo.base.application.ULCLayeredPane;
import com.solvozo.base.application.ULCWindow;
import com.solvozo.base.application.enabler.ULCAndEnabler;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.event.WindowEvent;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class LoginViewController extends AbstractLazyPanelController implements ILoginViewController {

	/**
	 * Read only in preparePanel, so setLoginImagePath changes the login image only if it is called
	 * before the panel is first built.
	 */
	private IconId _loginImage = FrameworkIcons.SPARCS_N4_LOGIN_NAVIS_226x118_NORMAL;
	
	private ILoginListener _loginListener;
	private ULCFrame _loginFrame;
	/**
	 * Failed attempts since the dialog was last shown; showDialog sets it to zero and
	 * handleLoginFailure increments it.
	 */
	private int _failuresCount;
	/**
	 * Number of failures after which the input fields and the accept button are disabled.
	 */
	private static final int RETRY_COUNT = 3;

	public LoginViewController() {
	}

	/**
	 * Assigns _loginFrame and _panel. Everything that reads them, including showDialog and
	 * getLoginView, goes through initIfNeeded first.
	 */
	protected void preparePanel() {
		ILoginView loginView;

		// The look-and-feel manager's request chooses the view class; both implement ILoginView,
		// so the rest of the method is shared.
		if (ControllerHelper.getLookAndFeelManager().isNavisLookAndFeelRequested()) {
			loginView = new LoginViewNavisLookAndFeel(_loginImage);
		}
		else {
			loginView = new LoginView();
		}

		// Retrieve username and password.
		String username = ClientContext.getUserParameter("username");
		// Fields are prefilled from client parameters only when a nonblank username was passed;
		// the password parameter is copied as given, even if blank.
		if (!StringUtils.isBlank(username)) {
			loginView.getUserNameTextField().setText(username);
			String password = ClientContext.getUserParameter("password");
			loginView.getPasswordTextField().setText(password);
		}
		else if (UlcEnvironment.isDevelopmentMode()) {
			loginView.getUserNameTextField().setText("admin");
			loginView.getPasswordTextField().setText("admin");
		}

		// Default title key, replaced below only when an application version bean supplies a
		// nonblank title.
		PropertyKey titleKey = FrameworkUiPropertyKeys.LABEL__LOGIN;

		//Find if doc plugins have provided a application version info class.
		IVersionInfo applicationVersionInfo = (IVersionInfo) UlcRequestContextFactory.currentUlcRequestContext().getBean("applicationVersionInfo");

		if (applicationVersionInfo != null) {
			if (StringUtils.isNotBlank(applicationVersionInfo.getTitle())) {
				// The frame title is the application title, a space, then the translated login
				// label. For example, a title "Demo" and the label translation "Login" give "Demo
				// Login", wrapped as a fixed-text key named LOGIN_TITLE.
				String titleValue = applicationVersionInfo.getTitle() + " " + ViewHelper.getTranslation(FrameworkUiPropertyKeys.LABEL__LOGIN);
				titleKey = HardCodedResourceKey.valueOf(PropertyKeyFactory.valueOf("LOGIN_TITLE"), titleValue);
			}
		}

		_loginFrame = ViewHelper.createFrame("loginView", loginView.getComponent(), titleKey, FrameworkIcons.LOGIN_24x24_NORMAL.getIcon());

		_loginFrame.setDefaultButton(loginView.getAcceptButton());
		_loginFrame.setResizable(false);
		// A layered-pane view becomes the frame's content pane directly instead of staying only
		// inside the frame built by createFrame.
		if (loginView.getComponent() instanceof ULCLayeredPane) {
			_loginFrame.setContentPane((ULCLayeredPane) loginView.getComponent());
		}

		//Add enabler to the buttons
		ULCAndEnabler enabler = new ULCAndEnabler();

		enabler.add(loginView.getUserNameTextField());
		enabler.add(loginView.getPasswordTextField());

		// The AND enabler combines both text fields, so the accept button's enabled state depends
		// on the username and password fields together.
		loginView.getAcceptButton().setEnabler(enabler);
		loginView.getAcceptButton().addActionListener(new ButtonAcceptHandler(_loginFrame, loginView));

		// The forgot-password command is fetched from the request context on each click and
		// parented to the login frame so its window opens over it.
		loginView.getForgotPasswordLink().addActionListener(new AbstractCarinaActionListener() {

			protected void safeActionPerformed(ActionEvent inEvent) {
				IBaseCommand forgotPasswordCommand = (IBaseCommand) UlcRequestContextFactory.getUlcRequestContextFactory().getUlcRequestContext().getBean("forgotPasswordCommand");
				forgotPasswordCommand.setParent(_loginFrame);
				forgotPasswordCommand.execute();
			}

		});

		// Closing the login frame from the window controls reports a cancelled login to the
		// listener.
		_loginFrame.addWindowListener(new WindowCancelHandler());

		// Storing the view in _panel is what getLoginView and getPanel later return.
		_panel = loginView;
	}

	/**
	 * initIfNeeded must come first, because _loginFrame and the view exist only after preparePanel
	 * has run.
	 */
	public void showDialog() {
		initIfNeeded();
		// Resetting the count re-arms the retry limit each time the dialog is shown. Fields
		// disabled after earlier failures are not re-enabled here.
		_failuresCount = 0;
		getLoginView().getMessagesTextArea().setText(null);
		_loginFrame.setDefaultButton(getLoginView().getAcceptButton());
		_loginFrame.pack();
		_loginFrame.setVisible(true);
		// Runs after the frame is visible, so a simulated click acts on a shown dialog and goes
		// through the same handler as a real click.
		skipLoginDialogIfNeeded();
	}

	/**
	 * If user has the username and password sent in via parameter, simulate the button click.
	 */
	protected void skipLoginDialogIfNeeded() {
		String username = ClientContext.getUserParameter("username");
		String password = ClientContext.getUserParameter("password");
		// Both parameters must be nonblank. A username alone only prefills the field in
		// preparePanel and leaves the dialog waiting for the user.
		if (StringUtils.isNotBlank(username) && StringUtils.isNotBlank(password)) {
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("Skipping login dialog...");
			}
			ILoginView loginView = (ILoginView) getPanel();
			loginView.getAcceptButton().doClick();
		}
	}

	/**
	 * Authenticates through the password manager, passing the client address and a ULC session
	 * type as details. On success the returned security context is stashed in the current
	 * pre-authentication request context so later steps can retrieve it; on failure nothing is
	 * stored.
	 */
	protected final IAuthenticationResponse authenticate(final String inUsername, final String inPassword) {

		AuthPasswordManager authPasswordManager = getAuthPasswordManager();

		final IAuthenticationResponse response = authPasswordManager.authenticate(inUsername, inPassword, AuthenticationDetailFactory.createAuthenticationDetails(ClientContext.getAddress(),
																																							 SessionTypeEnum.ULC));

		if (response.isAuthenticated()) {
			RequestContext preAuthenticatedContext = UlcRequestContextFactory.getUlcRequestContextFactory().getUlcRequestContext();
			SecurityRequestContextUtils.stashSecureContext(preAuthenticatedContext, response.getSecurityContext());
		}

		return response;
	}

	/**
	 * Looked up by bean name on each call; protected, so a subclass can supply a different
	 * manager.
	 */
	protected AuthPasswordManager getAuthPasswordManager() {
		return (AuthPasswordManager) PortalApplicationContext.getBean("authPasswordManager");
	}

	public ILoginListener getLoginListener() {
		return _loginListener;
	}

	public void setLoginListener(ILoginListener inLoginListener) {
		_loginListener = inLoginListener;
	}

	public ILoginView getLoginView() {
		initIfNeeded();
		return (ILoginView) _panel;
	}

	/**
	 * Accept-button handler. It reads the fields, clears old messages, authenticates and
	 * dispatches to one of four outcomes. All outcomes except failure hide and dispose the login
	 * window.
	 */
	protected class ButtonAcceptHandler extends AbstractCarinaActionListener {

		private final ILoginView _loginView;
		private final ULCWindow _window;

		private ButtonAcceptHandler(ULCWindow inWindow, ILoginView inLoginView) {
			_window = inWindow;
			_loginView = inLoginView;
		}

		protected void safeActionPerformed(ActionEvent inEvent) {
			// Retrieve user name and password.
			String username = _loginView.getUserNameTextField().getText();
			String password = _loginView.getPasswordTextField().getText();

			getLoginView().getMessagesTextArea().setText(null);

			//Try be authenticated.
			final IAuthenticationResponse authResponse = authenticate(username, password);
			// Expiry warnings and role-removal notices are checked only for non-external
			// authentication. An externally authenticated user always takes the plain success
			// path.
			if (authResponse.isAuthenticated()) {
				if (!authResponse.isAuthExternal() && authResponse.getMessageCollector().containsMessage(SecurityPropertyKeys.SECURITY__PASSWORD_EXPIRY_WARNING)) {
					//The password is about to expire.
					handleExpiringPassword(authResponse, username);
				}
				else {
					// The role-removal notice is shown, then handleOkayPassword runs straight away
					// without waiting for the dialog's OK.
					if (!authResponse.isAuthExternal() && authResponse.getMessageCollector().containsMessage(SecurityPropertyKeys.SECURITY__ROLES_REMOVED)) {
						//If there are roles which have been removed, we want to notify the user.
							handleRoleRemovalMessage();
					}
					handleOkayPassword(username, password);
				}


			}
			else {
				// An expired password gets the change-password form only for non-external
				// authentication; otherwise it is treated like any other failure.
				if (AuthenticationStatusEnum.EXPIRED_PASSWORD.equals(authResponse.getStatus()) && !authResponse.isAuthExternal()) {
					//Deal with expired password.
					handleExpiredPassword(authResponse);
				}
				else {
					// Handle a general login failure.
					handleLoginFailure(authResponse);
				}
			}
		}

		/**
		 * The window is hidden and disposed before the listener hears of success, so the listener
		 * can open the next window without the login frame in the way.
		 */
		private void handleOkayPassword(String inUsername, String inPassword) {
			_window.setVisible(false);
			_window.dispose();
			_loginListener.loginSuccessful(inUsername, inPassword);
		}

		/**
		 * Lets the user change a password that is about to expire, then completes the login. The
		 * user context is replaced by a temporary one for the form, and the stashed security
		 * context is applied only when the form window closes.
		 */
		private void handleExpiringPassword(IAuthenticationResponse inAuthenticationResponse, final String inUserName) {
			_window.setVisible(false);
			_window.dispose();
			UlcRequestContext preAuthRequestContext = UlcRequestContextFactory.currentUlcRequestContext();
			// Read now, while the pre-authentication request context still holds the context
			// stashed by authenticate.
			final ISecurityContext securityContext = SecurityRequestContextUtils.getStashedSecureContext(preAuthRequestContext);
			// The temporary user context is built from the user gkey, with its string form as the
			// second argument. It is installed as request-context init parameters, and
			// UpdatePasswordCommand.execute reads the user key from the current request context's
			// user context.
			UserContext tempContext = ExpiredUserContext.getExpiredUserContext(inAuthenticationResponse.getUserGkey(), inAuthenticationResponse.getUserGkey().toString());
			UlcRequestContextFactory.getUlcRequestContextFactory().setRequestContextInitParameters(tempContext);
			ICommand command = new UpdatePasswordCommand(inAuthenticationResponse, new UpdatePasswordCommand.IPasswordChangeWindowListener() {

				// UpdatePasswordCommand can call windowClosed twice, once after a successful
				// update and again when the form window is hidden. This flag makes the security
				// context setup and loginSuccessful run once.
				private boolean _windowClosedHappened = false;

				public void windowClosed() {
					if (!_windowClosedHappened) {
						_windowClosedHappened = true;
						//We need to set the authentication on the security context now. This will be our first chance.
						ISecurityContextManager securityContextManager = (ISecurityContextManager) PortalApplicationContext.getBean("securityContextManager");
						securityContextManager.setSecureContext(securityContext);
						UlcRequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();

						SecurityRequestContextUtils.stashSecureContext(requestContext, securityContext);
						// The password is passed as null because the new password is not available
						// to this code.
						_loginListener.loginSuccessful(inUserName, null);
					}
				}
			});

			command.execute();



		}

		/**
		 * Unlike the expiring case, the user is not logged in. After the change form closes, the
		 * login window is shown again so the user can sign in with the new password.
		 */
		private void handleExpiredPassword(IAuthenticationResponse inAuthenticationResponse) {
			//Handle expired password

			_window.setVisible(false);
			_window.dispose();

			// Same temporary user context setup as the expiring case, so the change form can
			// resolve the user's key from the request context.
			UserContext tempContext = ExpiredUserContext.getExpiredUserContext(inAuthenticationResponse.getUserGkey(), inAuthenticationResponse.getUserGkey().toString());
			UlcRequestContextFactory.getUlcRequestContextFactory().setRequestContextInitParameters(tempContext);
			ICommand command = new UpdatePasswordCommand(inAuthenticationResponse, new UpdatePasswordCommand.IPasswordChangeWindowListener() {
				public void windowClosed() {
					_window.setVisible(true);
				}
			});


			command.execute();



		}


		/**
		 * Counts the failure, disables input once the limit is reached and shows the response's
		 * messages in the view.
		 */
		private void handleLoginFailure(IAuthenticationResponse inAuthenticationResponse) {
			_failuresCount++;

			// With RETRY_COUNT 3, the first and second failures only show messages; the third
			// makes the count 3 and disables the name, password and accept controls.
			if (_failuresCount >= RETRY_COUNT) {
				_loginView.getUserNameTextField().setEnabled(false);
				_loginView.getPasswordTextField().setEnabled(false);
				_loginView.getAcceptButton().setEnabled(false);
			}

			MessageCollector messageCollector = inAuthenticationResponse.getMessageCollector();

			// The SEVERE list itself is extended with the WARNING and INFO messages, giving the
			// order severe, then warning, then info.
			List messages = messageCollector.getMessages(MessageLevel.SEVERE);
			messages.addAll(messageCollector.getMessages(MessageLevel.WARNING));
			messages.addAll(messageCollector.getMessages(MessageLevel.INFO));

			StringBuilder messageString = new StringBuilder();

			for (int index = 0; index < messages.size(); index++) {
				UserMessage message = (UserMessage) messages.get(index);
				PropertyKey messageKey = message.getMessageKey();
				String translation = ViewHelper.getTranslation(messageKey, message.getParms());
				// A newline goes before every message except the first; translations "A" and "B"
				// give "A\nB" with no trailing newline.
				if (index > 0) {
					messageString.append("\n");
				}
				messageString.append(translation);
			}
			_loginView.getMessagesTextArea().setText(messageString.toString());

			// Repacking resizes the frame to fit the new message text.
			_loginFrame.pack();
		}

		/**
		 * Shows an information dialog about removed roles. Its OK action hides and disposes the
		 * login window, which handleOkayPassword has also done by then.
		 */
		private void handleRoleRemovalMessage() {
			OptionDialog.showInformation(
										  SecurityPropertyKeys.SECURITY__ROLES_REMOVED,
										  SecurityPropertyKeys.SECURITY__ROLES_REMOVED_INFO,
										  ButtonTypes.OK,
										  new AbstractCarinaOptionCommand() {
											  @Override
											  protected void safeExecute(ButtonType inOption) {
												  _window.setVisible(false);
												  _window.dispose();
											  }
										  }
			);

		}
	}


	/**
	 * Handles window closing only; the closed event is deliberately empty.
	 */
	protected class WindowCancelHandler extends AbstractCarinaWindowListener {

		protected void safeWindowClosing(WindowEvent inEvent) {
			// Assumes a listener has been set; no null check is made before the call.
			_loginListener.loginCanceled();
		}

		protected void safeWindowClosed(WindowEvent inEvent) {
			// do nothing
		}
	}

	/**
	 * Resolves the path to an icon id. It takes effect only before the panel is built, since
	 * preparePanel reads _loginImage once.
	 */
	public void setLoginImagePath(String inLoginImagePath) {
		_loginImage = IconId.getInstance(inLoginImagePath);
	}

	private static final Logger LOGGER = Logger.getLogger(LoginViewController.class);

}
