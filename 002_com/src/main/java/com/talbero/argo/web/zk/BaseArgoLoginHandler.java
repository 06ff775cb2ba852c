/*
 * Login handler that, after a successful password check, closes the login window and looks up the
 * user's scope path using a guest context. A user whose scope reaches yard level is passed to the
 * injected site selection handler. Any other user has the configured command run through the
 * session-local command manager.
 */
package com.talbero.argo.web.zk;

import com.talbero.argo.presentation.ArgoDelegate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.presentation.command.AbstractCommandManager;
import com.talbero.framework.web.SecurityGuiMetafield;
import com.talbero.framework.zk.controller.ZLoginHandler;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Login handler that passes a successful login either to the site selection handler
 * or to the configured command.
 */
public class BaseArgoLoginHandler extends ZLoginHandler {

    /**
     * Receives yard-level logins; it must be set before such a login, since it is called without a
     * null check.
     */
    private SiteSelectionHandler _siteSelectionHandler;
    /**
     * Name of the command executed for users without a yard-level scope.
     */
    private String _commandName;


    /**
     * After a successful login, passes a user with a full scope path to the site selection handler;
     * otherwise executes the configured command for the user.
     */
    protected void handleOkayPassword(String inUsername, String inPassword) {
        // The window is detached before the scope lookups, so it is already gone even if a later
        // step throws.
        _loginWindow.detach();
        UserContext bootstrapUserContext = UserContextUtils.createGuestContext();
        // Both arrays are indexed 0 to 3 as operator, complex, facility and yard; a non-null
        // fourth path selects the site selection branch.
        Long[] scopeGkeys = ArgoDelegate.getScopeGkeyPathByUserId(bootstrapUserContext, inUsername);
        String[] scopePaths = ArgoDelegate.getScopePathByUserId(bootstrapUserContext, inUsername);

        if (scopePaths[3] != null) {
            _siteSelectionHandler.loginSuccessful(inUsername, scopePaths[0], scopeGkeys[0],
                    scopePaths[1], scopeGkeys[1],
                    scopePaths[2], scopeGkeys[2],
                    scopePaths[3], scopeGkeys[3]);
        } else {
            // The command receives the user id under the BUSER_UID field id and the login dialog
            // style class.
            AbstractCommandManager cmdMrg = (AbstractCommandManager) ZkRequestContextFactory.
                    currentZkRequestContext().getSessionLocalBean("commandManager");
            try {
                Map<String, Object>  arguments  = new HashMap<String, Object>();
                arguments.put(SecurityGuiMetafield.BUSER_UID.getFieldId(), inUsername);
                arguments.put("styleClass", "zebra-login-dialog");
                cmdMrg.execute(_commandName, arguments);
            } catch (Exception e) {
                // Failures are logged with their stack trace, then rethrown unchecked with the
                // original exception as cause.
                LOGGER.error(e.getMessage(), e);
                throw new RuntimeException(e);
            }
        }
    }

    public void setSiteSelectionHandler(SiteSelectionHandler inSiteSelectionHandler) {
        _siteSelectionHandler = inSiteSelectionHandler;
    }

    public void setCommandName(String inCommandName) {
        _commandName = inCommandName;
    }

    public SiteSelectionHandler getSiteSelectionHandler() {
        return _siteSelectionHandler;
    }

    public String getCommandName() {
        return _commandName;
    }
}
