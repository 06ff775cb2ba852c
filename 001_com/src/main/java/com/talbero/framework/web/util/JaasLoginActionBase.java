package com.talbero.framework.web.util;

import com.talbero.framework.SecurityPropertyKeys;
import com.talbero.framework.presentation.internationalization.MessageTranslatorUtils;
import com.talbero.framework.web.context.WebRequestContext;
import com.talbero.framework.web.context.WebRequestContextFactory;
import com.talbero.security.business.AuthenticationException;
import com.talbero.security.presentation.UserCache;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

/**
 * Struts action that logs the user in with the user name and password of the login form, through the JAAS login
 * configuration named by {@link #getJAASConfigName()}. After the login subclasses check the rest of the form in
 * {@link #doUserHasLoggedIn}; errors they report send the user back to the login page, logged out.
 * <p>
 * Forwards to "success" when the user is logged in, else back to the input page of the mapping.
 */
public abstract class JaasLoginActionBase extends Action {

    /**
     * @return the name of the JAAS login configuration to authenticate against
     */
    protected abstract String getJAASConfigName();

    /**
     * Called once the user is authenticated.
     *
     * @param inWebRequestContext the context of the login request, now with the user
     * @param inForm the login form
     * @param inErrors errors found; any error undoes the login
     */
    protected abstract void doUserHasLoggedIn(WebRequestContext inWebRequestContext, ActionForm inForm, ActionErrors inErrors);

    @Override
    public ActionForward execute(ActionMapping inMapping, ActionForm inForm, HttpServletRequest inRequest, HttpServletResponse inResponse)
            throws Exception {
        WebRequestContext webRequestContext = WebRequestContextFactory.getInstance().getWebRequestContext(inRequest);
        ActionErrors errors = new ActionErrors();
        UserCache userCache = webRequestContext.getUserCache();
        if (userCache == null) {
            LOGGER.error("No user information in the session, cannot log in.");
            errors.add(ActionMessages.GLOBAL_MESSAGE, authenticationFailure(webRequestContext));
            return failed(inMapping, inRequest, errors);
        }

        String userName = getFormValue(inForm, inRequest, USER_NAME_FIELD);
        String password = getFormValue(inForm, inRequest, PASSWORD_FIELD);
        try {
            userCache.attemptLogin(userName, password, getJAASConfigName());
        } catch (AuthenticationException e) {
            LOGGER.info("Login failed for user " + userName);
            errors.add(ActionMessages.GLOBAL_MESSAGE, authenticationFailure(webRequestContext));
            return failed(inMapping, inRequest, errors);
        }

        doUserHasLoggedIn(webRequestContext, inForm, errors);
        if (!errors.isEmpty()) {
            userCache.logout();
            return failed(inMapping, inRequest, errors);
        }
        return inMapping.findForward(FORWARD_SUCCESS);
    }

    private ActionForward failed(ActionMapping inMapping, HttpServletRequest inRequest, ActionErrors inErrors) {
        saveErrors(inRequest, inErrors);
        return inMapping.getInputForward();
    }

    private static ActionMessage authenticationFailure(WebRequestContext inContext) {
        String text = MessageTranslatorUtils.getMessage(inContext.getMessageTranslator(), SecurityPropertyKeys.SECURITY__AUTHENTICATION_FAILURE);
        return new ActionMessage(text, false);
    }

    /**
     * Reads a field of the login form, or the request parameter of that name.
     */
    private static String getFormValue(ActionForm inForm, HttpServletRequest inRequest, String inField) {
        String value = null;
        if (inForm instanceof CrudForm) {
            value = ((CrudForm) inForm).getMasterValueAsString(inField);
        }
        return value != null ? value : inRequest.getParameter(inField);
    }

    /** The field of the login form holding the user name. */
    protected static final String USER_NAME_FIELD = "username";
    /** The field of the login form holding the password. */
    protected static final String PASSWORD_FIELD = "password";
    private static final String FORWARD_SUCCESS = "success";
    private static final Logger LOGGER = Logger.getLogger(JaasLoginActionBase.class);
}
