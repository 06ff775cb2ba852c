/*
 * Login handler that sends a user with a yard-level scope to the site selection handler held by a
 * named command bean. Any other user gets that same named command run through the session command
 * manager. It also adds a redirect page to the callback data for expiring passwords.
 * _siteSelectionCommand serves both as the bean id looked up in the request context and as the
 * command name executed.
 */
package com.talbero.argo.web.zk;

import com.talbero.argo.presentation.ArgoDelegate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.presentation.command.AbstractCommandManager;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.web.SecurityGuiMetafield;
import com.talbero.framework.zk.command.ZkUriUiCommand;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;
import com.talbero.security.authentication.context.ISecurityContext;

import java.util.HashMap;
import java.util.Map;

/**
 * Handles the login on the yard, operator and complex levels and defines the
 * {@link SiteSelectionHandler} when a valid scope combination was the final
 * result of the login
 *
 */
public class ArgoLoginHandler extends BaseArgoLoginHandler {

    public static final String BEAN_ID = "argoLoginHandler";
    private String _siteSelectionCommand;
    /**
     * Page name added as "redirectPage" to the expiring-password callback data.
     */
    protected String _redirectZul;

    public ArgoLoginHandler() {
        super();
    }

    /**
     * Only delegates to the base class; this override reads _siteSelectionCommand rather than the
     * handler stored here.
     */
    @Override
    public void setSiteSelectionHandler(SiteSelectionHandler inSiteSelectionHandler) {
        super.setSiteSelectionHandler(inSiteSelectionHandler);
    }

    @Override
    public void setCommandName(String inCommandName) {
        super.setCommandName(inCommandName);
    }

    /**
     * Replaces the base flow: after closing the login window, it loads the user's scope path with
     * a guest context, since no user context exists yet.
     */
    protected void handleOkayPassword(String inUsername, String inPassword) {
        closeLoginWindow();
        UserContext bootstrapUserContext = UserContextUtils.createGuestContext();
        Long[] scopeGkeys = ArgoDelegate.getScopeGkeyPathByUserId(bootstrapUserContext, inUsername);
        // Elements 0 to 3 are passed as operator, complex, facility and yard, so both arrays must
        // hold at least four entries.
        String[] scopePaths = ArgoDelegate.getScopePathByUserId(bootstrapUserContext, inUsername);

        // A non-null fourth path means the user's scope reaches yard level, so the full path can
        // go straight to the site selection handler.
        if (scopePaths[3] != null) {
            ZkUriUiCommand siteSelectionCommand = (ZkUriUiCommand)
                    ZkRequestContextFactory.currentZkRequestContext().getBean(_siteSelectionCommand);

            // The bean must exist and carry a SiteSelectionHandler as its event handler; otherwise
            // a programming failure is thrown and login does not proceed.
            if (siteSelectionCommand != null && siteSelectionCommand.getEventHandler() instanceof SiteSelectionHandler) {
                SiteSelectionHandler siteSelectionHandler = (SiteSelectionHandler) siteSelectionCommand.getEventHandler();
                siteSelectionHandler.loginSuccessful(inUsername, scopePaths[0], scopeGkeys[0],
                        scopePaths[1], scopeGkeys[1],
                        scopePaths[2], scopeGkeys[2],
                        scopePaths[3], scopeGkeys[3]);
            } else {
                throw BizFailure.createProgrammingFailure("The site selection handler for the site selection command has not been defined correctly for this application.");
            }
        } else {
            // Without a yard-level scope, the same command name runs through the session-local
            // command manager, receiving the user id and the dialog style class.
            AbstractCommandManager cmdMrg = (AbstractCommandManager) ZkRequestContextFactory.
                    currentZkRequestContext().getSessionLocalBean("commandManager");
            try {
                Map<String, Object> arguments  = new HashMap<String, Object>();
                arguments.put(SecurityGuiMetafield.BUSER_UID.getFieldId(), inUsername);
                arguments.put("styleClass", "zebra-login-dialog");
                cmdMrg.execute(_siteSelectionCommand, arguments);
            } catch (Exception e) {
                LOGGER.error(e.getMessage(), e);
                throw BizFailure.createProgrammingFailure("The site selection command could not be executed: " + e.getMessage());
            }
        }
    }

    @Override
    protected Map createExpiringPasswordCallbackData(ISecurityContext inSecurityContext) {
       Map callBackData =  super.createExpiringPasswordCallbackData(inSecurityContext);
        callBackData.put("redirectPage", _redirectZul);
        return callBackData;
    }

    public void setSiteSelectionCommand(String inSiteSelectionCommand) {
        _siteSelectionCommand = inSiteSelectionCommand;
    }

    public void setRedirectZul(String inRedirectZul) {
        _redirectZul = inRedirectZul;
    }
}
