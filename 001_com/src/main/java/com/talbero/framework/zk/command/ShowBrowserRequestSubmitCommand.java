/*
 * Opens a small browser popup that sends a request to the application's "/sso" endpoint, using the
 * method and parameters taken from the submitted field changes. The browser type is always added
 * as a "browserType" parameter. The script is built by ZFrameworkUtils and run in the client.
 */
package com.talbero.framework.zk.command;

import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.ui.command.IDoSubmitCommand;
import com.talbero.framework.presentation.ui.message.MessageUtils;
import com.talbero.framework.web.FrameworkGuiMetafield;
import com.talbero.framework.zk.util.ZFrameworkUtils;

import java.io.Serializable;
import java.net.URL;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.util.Clients;

public class ShowBrowserRequestSubmitCommand implements IDoSubmitCommand {
    private static final String BROWSER_TYPE_PARAM_KEY = "browserType";
    private static final String SSO_ENDPOINT = "/sso";

    private static final String WINDOW_NAME = "Browser POST";
    private static final String WINDOW_OPTIONS = "width=500,height=500";

    public BizResponse execute(Map<String, Object> args, String entityName, Serializable gkey,
                               FieldChanges inOutMfdFieldChanges) {
        try {
            // Without an application URL the method does nothing and still returns an empty
            // response.
            URL currentUrl = PresentationContextUtils.getRequestContext().getApplicationUrl();
            if (null != currentUrl) {
                FieldChange chg = inOutMfdFieldChanges.getFieldChange(FrameworkGuiMetafield.BRW_REQ_BROWSER_TYPE);
                String currentUrlStr = currentUrl.toString() + SSO_ENDPOINT;
                String browserType = (String) chg.getNewValue();
                chg = inOutMfdFieldChanges.getFieldChange(FrameworkGuiMetafield.BRW_REQ_METHOD);
                String method = (String) chg.getNewValue();
                chg = inOutMfdFieldChanges.getFieldChange(FrameworkGuiMetafield.BRW_REQ_PARAMS);
                String params = (String) chg.getNewValue();
                // For example, parameters "a=1" and browser type "B" become "a=1&browserType=B".
                // With no parameters, the result is just "browserType=B".
                String browserTypeParam = BROWSER_TYPE_PARAM_KEY + "=" + browserType;
                if (StringUtils.isEmpty(params)) {
                    params = browserTypeParam;
                } else {
                    params = params + "&" + browserTypeParam;
                }

                // Only a GET puts the parameters into the URL, as in ".../sso?a=1&browserType=B".
                // Any other method passes them to the popup script separately.
                if ("GET".equals(method)) {
                    currentUrlStr = currentUrlStr + "?" + params;
                }

                String openWindowScript = ZFrameworkUtils.constructPopupWindowScript(currentUrlStr, WINDOW_NAME,
                        WINDOW_OPTIONS, method, params);
                Clients.evalJavaScript(openWindowScript);
            }
        } catch (Throwable thrw) {
            // Every failure, including a missing field change, goes to MessageUtils. The caller
            // still receives a new, empty BizResponse.
            MessageUtils.handleException(thrw);
        }
        return new BizResponse();
    }

    public void dispose() {}
}
