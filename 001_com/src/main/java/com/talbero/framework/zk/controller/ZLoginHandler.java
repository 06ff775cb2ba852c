/*
 * Handles the login window. Event handlers and the ZK-bound textboxes and window are supplied
 * through the setters. On submit, authenticate checks the credentials and, on success, stashes the
 * security context in the current request context. The response then selects one of several paths.
 * A normal login builds the user context and redirects to the home view. An expiring password
 * opens the password-update Variform, whose callback data includes this handler, so
 * onCloseExpiringPasswordUpdate can restore the security context and finish the login. An expired
 * password opens the same Variform without that handoff. Anything else shows the error messages.
 */
package com.talbero.framework.zk.controller;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.SecurityPropertyKeys;
import com.talbero.framework.business.atoms.AuthenticationStatusEnum;
import com.talbero.framework.business.atoms.SessionTypeEnum;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.presentation.command.CommandEvent;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.context.IRequestContextManager;
import com.talbero.framework.presentation.context.IUserOptionsContext;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaOptionCommand;
import com.talbero.framework.presentation.ui.event.listener.ICarinaEventListener;
import com.talbero.framework.presentation.ui.message.ButtonType;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.framework.web.SecurityGuiMetafield;
import com.talbero.framework.zk.server.context.IZkRequestContextFactory;
import com.talbero.framework.zk.server.context.ZkRequestContext;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;
import com.talbero.framework.zk.util.ZFrameworkUtils;
import com.talbero.framework.zk.view.ZTextbox;
import com.talbero.security.api.AuthPasswordManager;
import com.talbero.security.authentication.IAuthenticationResponse;
import com.talbero.security.authentication.ICarinaUserDetails;
import com.talbero.security.authentication.context.ExpiredUserContext;
import com.talbero.security.authentication.context.ISecurityContext;
import com.talbero.security.authentication.context.ISecurityContextManager;
import com.talbero.security.authentication.details.AuthenticationDetailFactory;
import com.talbero.security.presentation.context.SecurityRequestContextUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.zkoss.util.TimeZones;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Window;

/**
 * ZLoginHandler is responsible for handling the login events.
 *
 */
public class ZLoginHandler {

    public void onCreate(Event inEvent) {

        // Event data is optional. When present but lacking a user id, no field receives focus.
        Map<String, Object> data = (Map<String, Object>) inEvent.getData();
        if (data != null) {
            // If a close listener is supplied, closeLoginWindow calls it instead of detaching the
            // window.
            _closeListener = (ICarinaEventListener) data.get("closeListener");
            String uid = (String)data.get(SecurityGuiMetafield.BUSER_UID.getFieldId());
            if (uid != null) {
                _buserUid.setText(uid);
                _buserPassword.setFocus(true);
            }
        } else {
            _buserUid.setFocus(true);
        }
    }

    public void onClick$resetPassword(Event inEvent) {
        // The command bean is fetched from the request context on every click.
        IBaseCommand command = (IBaseCommand) PresentationContextUtils.getRequestContext().getBean("forgotPasswordCommand");
        command.execute();
    }

    /**
     * Expects a map built like createExpiringPasswordCallbackData. A null map is ignored, so the
     * login is not completed.
     */
    public void onCloseExpiringPasswordUpdate(Map<String, Object> inArgMap) {
        if (inArgMap != null) {
            ISecurityContextManager securityContextManager = (ISecurityContextManager) PortalApplicationContext.getBean("securityContextManager");
            ISecurityContext securityContext = (ISecurityContext) inArgMap.get("SecurityContext");
            String userName = (String) inArgMap.get(SecurityGuiMetafield.BUSER_UID.getFieldId());
            //set secureContext
            securityContextManager.setSecureContext(securityContext);
            ZkRequestContext requestContext = ZkRequestContextFactory.currentZkRequestContext();
            SecurityRequestContextUtils.stashSecureContext(requestContext, securityContext);
            
            // No password is passed; handleOkayPassword does not use it.
            handleOkayPassword(userName, null);
        }
    }

    public void onClick$submit(Event inEvent) {
		// Messagebox.setTemplate is static, so the template applies to message boxes opened after
		// this, not only to this window.
		Messagebox.setTemplate("zMessageBox.zul");
        String username = _buserUid.getValue();
        String password = _buserPassword.getValue();

        IAuthenticationResponse authResponse = authenticate(username, password);

        // The expiry warning is checked first. An expiring-password login therefore skips both the
        // role-removal notice and the immediate redirect.
        if (authResponse.isAuthenticated()) {
			if (authResponse.getMessageCollector().containsMessage(SecurityPropertyKeys.SECURITY__PASSWORD_EXPIRY_WARNING)) {
                handleExpiringPassword(authResponse);
            } else {
				// The notice is shown only for non-external authentication. It does not block: the
				// redirect below follows right after showing it.
				if (!authResponse.isAuthExternal() && authResponse.getMessageCollector().
						containsMessage(SecurityPropertyKeys.SECURITY__ROLES_REMOVED)) {
					handleRoleRemovalMessage();
				}
                handleOkayPassword(username, password);
            }
        } else if (AuthenticationStatusEnum.EXPIRED_PASSWORD.equals(authResponse.getStatus()) && !authResponse.isAuthExternal()) {
            handleExpiredPassword(authResponse);
        } else {
            handleLoginFailure(authResponse);
        }
    }

	private static void handleRoleRemovalMessage() {
		// A single OK button whose handler does nothing.
		OptionDialog.showInformation(SecurityPropertyKeys.SECURITY__ROLES_REMOVED, SecurityPropertyKeys.SECURITY__ROLES_REMOVED_INFO,
				ButtonTypes.OK, new AbstractCarinaOptionCommand() {
					@Override
					protected void safeExecute(ButtonType inOption) {
					}
				});
	}


	public void onClick$cancel(Event inEvent) {
        closeLoginWindow();
    }

    private static AuthPasswordManager getAuthPasswordManager() {
        return (AuthPasswordManager) PortalApplicationContext.getBean("authPasswordManager");
    }

    /**
     * Authenticate the user with the passed in username and password. If passed authentication then the security context
     * will be stashed into the request context.
     *
     * @param inUsername
     * @param inPassword
     */
    public static IAuthenticationResponse authenticate(String inUsername, String inPassword) {
        // The authentication details carry the session's remote IP address and the WEB_ZK session
        // type.
        AuthPasswordManager authPasswordManager = getAuthPasswordManager();
        IAuthenticationResponse response = authPasswordManager.authenticate(inUsername, inPassword, AuthenticationDetailFactory.createAuthenticationDetails(
                ZFrameworkUtils.getCurrentSessionRemoteIPAddress(), SessionTypeEnum.WEB_ZK));
        // The stash happens only on success, so a failed attempt leaves the request context's
        // secure context untouched.
        if (response.isAuthenticated()) {
            IZkRequestContextFactory zkRequestContextFactory = ZkRequestContextFactory.getZkRequestContextFactory();
            RequestContext preAuthenticatedContext = zkRequestContextFactory.getZkRequestContext();
            SecurityRequestContextUtils.stashSecureContext(preAuthenticatedContext, response.getSecurityContext());
        }
        return response;
    }

    private void handleExpiringPassword(IAuthenticationResponse inAuthenticationResponse) {
        // The stashed security context is read before the request context is re-initialised below.
        // It is then carried forward in the callback data.
        ZkRequestContext preAuthRequestContext = ZkRequestContextFactory.currentZkRequestContext();
        ISecurityContext securityContext = SecurityRequestContextUtils.getStashedSecureContext(preAuthRequestContext);
        // The temporary user context uses the user gkey both as key and, via toString, as its
        // name.
        UserContext tempContext = ExpiredUserContext.getExpiredUserContext(inAuthenticationResponse.getUserGkey(), inAuthenticationResponse.getUserGkey().toString());

        ZkRequestContextFactory.getZkRequestContextFactory().setRequestContextInitParameters(tempContext);

        ZkRequestContext requestContext = ZkRequestContextFactory.currentZkRequestContext();
        IRequestContextManager requestContextManager = PresentationContextUtils.getRequestContextManager();
        // The re-initialised context is installed on the manager so the bean lookup below resolves
        // from it.
        requestContextManager.setContext(requestContext);

        VariformUiCommand command = (VariformUiCommand) ZkRequestContextFactory.currentZkRequestContext().getBean("updateUserPasswordCommand");
        Map argMap = new HashMap();
        argMap.put("AuthenticationResult", inAuthenticationResponse);
        argMap.put("BaseUser", tempContext.getUserGkey());
        Map callBackData = createExpiringPasswordCallbackData(securityContext);
        // The callback event is named "loginCommand". Its data holds the security context, user id
        // and this handler for the return trip.
        CommandEvent commandEvent = new CommandEvent("loginCommand", null, callBackData);
        argMap.put("callbackEvent", commandEvent);
        try {
            // Exceptions from the update command are logged and swallowed, leaving the login
            // window open.
            command.execute(argMap);
        } catch (Exception ex) {
            LOGGER.error(ex);
        }
    }

    /**
     * Keys "SecurityContext" and the user-id field id must match what
     * onCloseExpiringPasswordUpdate reads.
     */
    protected Map createExpiringPasswordCallbackData(ISecurityContext inSecurityContext) {
        Map callBackData = new HashMap();
        callBackData.put("SecurityContext", inSecurityContext);
        callBackData.put(SecurityGuiMetafield.BUSER_UID.getFieldId(), _buserUid.getValue());
        callBackData.put("loginHandler", this);
        return callBackData;
    }

    /**
     * The listener is called with a null event.
     */
    protected void closeLoginWindow() {
        if(_closeListener != null) {
            _closeListener.actionPerformed(null);
        } else {
            _loginWindow.detach();
        }
    }
    /**
     * inPassword is not used here; only the user name goes into the user context.
     */
    protected void handleOkayPassword(String inUsername, String inPassword) {
        //Perform user setup
        initUserContext(inUsername);
        //redirect to homeView.
        Executions.getCurrent().sendRedirect(HOME_VIEW_ZUL);
    }

    /**
     * Same setup as the expiring case, but the callback data holds only the user id. There is no
     * security context or handler, because authentication did not succeed.
     */
    private void handleExpiredPassword(IAuthenticationResponse inAuthenticationResponse) {
        UserContext tempContext = ExpiredUserContext.getExpiredUserContext(inAuthenticationResponse.getUserGkey(), inAuthenticationResponse.getUserGkey().toString());

        ZkRequestContextFactory.getZkRequestContextFactory().setRequestContextInitParameters(tempContext);

        ZkRequestContext requestContext = ZkRequestContextFactory.currentZkRequestContext();
        IRequestContextManager requestContextManager = PresentationContextUtils.getRequestContextManager();
        requestContextManager.setContext(requestContext);

        VariformUiCommand command = (VariformUiCommand) ZkRequestContextFactory.currentZkRequestContext().getBean("updateUserPasswordCommand");

        Map argMap = new HashMap();
        argMap.put("AuthenticationResult", inAuthenticationResponse);
        argMap.put("BaseUser", tempContext.getUserGkey());
        Map callBackData = new HashMap();
        callBackData.put(SecurityGuiMetafield.BUSER_UID.getFieldId(), _buserUid.getValue());
        CommandEvent commandEvent = new CommandEvent("loginCommand", null, callBackData);
        argMap.put("callbackEvent", commandEvent);
        try {
            command.execute(argMap);
        } catch (Exception ex) {
            LOGGER.error(ex);
        }
    }

    private void handleLoginFailure(IAuthenticationResponse inAuthenticationResponse) {
        //create and display messages
        MessageDialog.showMessageDialog(inAuthenticationResponse.getMessageCollector(), null, FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
    }

    /**
     * Perform post login flow.
     *
     * @param inUsername
     */
    protected static UserContext initUserContext(String inUsername) {
        // Needs a secure context stashed in the current request context, by authenticate or
        // onCloseExpiringPasswordUpdate. Without it the user details lookup has nothing to read.
        ICarinaUserDetails userDetails = SecurityRequestContextUtils.getUserDetails(ZkRequestContextFactory.currentZkRequestContext());

        ScopeCoordinates coords = userDetails.getBroadestAllowedScope();
        UserContext userContext = UserContextUtils.createUserContext(userDetails.getUserGkey(), inUsername, coords);
        // The time zone is taken from ZK's current time zone.
        userContext.setTimeZone(TimeZones.getCurrent());

        //load the user options.
        initZkRequestContext(userContext);

        userContext.setUserLocale(userDetails.getLocale());
        userContext.setSleepDelaySecs(userDetails.getSleepDelaySecs());
        return userContext;
    }

    protected static final ZkRequestContext initZkRequestContext(UserContext inUserContext) {
        // The pre-login context is captured before the factory is re-initialised, so its secure
        // context can be transferred to the new one.
        ZkRequestContext preAuthRequestContext = ZkRequestContextFactory.currentZkRequestContext();

        IZkRequestContextFactory factory = ZkRequestContextFactory.getZkRequestContextFactory();
        factory.setRequestContextInitParameters(inUserContext);
        ZkRequestContext zkRequestContext = factory.getZkRequestContext();

        //Pass on the secure context
        SecurityRequestContextUtils.transferSecureContext(preAuthRequestContext, zkRequestContext);
        //Scoping.
        ICarinaUserDetails userDetails = SecurityRequestContextUtils.getUserDetails(ZkRequestContextFactory.currentZkRequestContext());
        // The broadest allowed scope is read again from the transferred user details after the new
        // context is in place.
        inUserContext.setBroadestAllowedScope(userDetails.getBroadestAllowedScope());

        //Load the UserOptions
        if (zkRequestContext instanceof IUserOptionsContext) {
            ((IUserOptionsContext) zkRequestContext).loadUserOptions();
        }
        return zkRequestContext;
    }

    protected final ZkRequestContext getZkRequestContext(){
        return ZkRequestContextFactory.currentZkRequestContext();
    }
    public void setBuserUid(ZTextbox inBuserUid) {
        _buserUid = inBuserUid;
    }

    public void setBuserPassword(ZTextbox inBuserPassword) {
        _buserPassword = inBuserPassword;
    }

    public void setLoginWindow(Window inWindow) {
        _loginWindow = inWindow;
    }

	/**
	 * Injected through the setters; every handler that reads these expects them set first.
	 */
	protected ZTextbox _buserUid;
    protected ZTextbox _buserPassword;

    protected Window _loginWindow;

    protected static final Logger LOGGER = Logger.getLogger(ZLoginHandler.class);

    private ICarinaEventListener _closeListener;
    /**
     * Target of the redirect after a successful login.
     */
    public static final String HOME_VIEW_ZUL = "homeView.zul";
    public static final String REDIRECT_PAGE = "redirectPage";
}
