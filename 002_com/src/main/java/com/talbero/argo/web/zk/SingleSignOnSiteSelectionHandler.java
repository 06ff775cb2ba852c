/*
 * Site selection handler for single sign-on that, when login succeeds, issues an authorization
 * code and a JSON web token for the user. It reads the application and response types that
 * SingleSignOnInitiator stored in the session and stores the token and code there under "token"
 * and "code". Only after that does it run the base site selection.
 */
package com.talbero.argo.web.zk;

import com.talbero.framework.AllOtherFrameworkPropertyKeys;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.business.atoms.ResponseTypeEnum;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.security.business.sso.AppInfo;
import com.talbero.security.business.sso.ISingleSignOnBizFacade;
import com.talbero.security.business.sso.UserAuthCodeInfo;
import com.talbero.security.business.sso.UserInfo;

import java.util.Set;

import org.zkoss.zk.ui.Sessions;

/**
 * This class will set new tokens for an existing session on user logged in successfully
 */
public class SingleSignOnSiteSelectionHandler extends SiteSelectionHandler {

    /**
     * Fetched from the portal application context when each handler instance is created.
     */
    private final ISingleSignOnBizFacade _ssoBizFacade = (ISingleSignOnBizFacade) PortalApplicationContext.getBean("singleSignOnBizFacade");

    /**
     * On user login successful, we set new tokens
     */
    @Override
    public void loginSuccessful(String inUserId,
                                String inOperatorId, Long inOperatorKey,
                                String inComplexId, Long inComplexKey,
                                String inFacilityId, Long inFacilityKey,
                                String inYardId, Long inYardKey) {
        UserInfo userInfo = new UserInfo(inUserId,
                inOperatorId, inOperatorKey,
                inComplexId, inComplexKey,
                inFacilityId, inFacilityKey,
                inYardId, inYardKey);
        // Both attributes are set by SingleSignOnInitiator; if they are absent, null is passed on
        // to the token creation.
        AppInfo appInfo = (AppInfo) Sessions.getCurrent().getAttribute("appInfo");
        Set<ResponseTypeEnum> responseTypeEnums = (Set<ResponseTypeEnum>) Sessions.getCurrent().getAttribute("type");
        // Tokens are created and stored before the base handling runs; if creation throws, the
        // base loginSuccessful is never reached.
        createAndUpdateTokensInSession(userInfo, appInfo, responseTypeEnums);
        super.loginSuccessful(inUserId,inOperatorId, inOperatorKey, inComplexId, inComplexKey, inFacilityId, inFacilityKey, inYardId, inYardKey);
    }



    /**
     * Creates the code and token with the system user context and puts both in the current
     * session.
     */
    private void createAndUpdateTokensInSession(UserInfo inUserInfo, AppInfo inAppInfo, Set<ResponseTypeEnum> inResponseTypeEnums) {
        MessageCollector mc = MessageCollectorFactory.createMessageCollector();
        UserAuthCodeInfo userAuthCodeInfo = _ssoBizFacade.createUserAuthCode(UserContextUtils.getSystemUserContext(),
                mc, inUserInfo, inAppInfo, inResponseTypeEnums);
        if(mc.hasError()){
            // A non-unique result is reported as the specific failure for multiple active identity
            // providers. Any other error is thrown wrapped in the message collector.
            if (mc.containsMessage(FrameworkPropertyKeys.FRAMEWORK__NON_UNIQUE_RESULT) ) {
                throw BizFailure.create(AllOtherFrameworkPropertyKeys.SSO_FAILURE_MULTIPLE_ACTIVE_IDENTITY_PROVIDERS_FOUND, null);
            }
            throw new MessageCollectorWrapperException(mc);
        }
        Sessions.getCurrent().setAttribute("token", userAuthCodeInfo.getJsonWebToken());
        Sessions.getCurrent().setAttribute("code", userAuthCodeInfo.getCode());

    }
}
