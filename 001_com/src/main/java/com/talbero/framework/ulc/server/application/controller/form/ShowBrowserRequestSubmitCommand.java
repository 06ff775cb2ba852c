/*
 * Submit command that opens the composed request in an embedded browser dialog. It reads the
 * browser type, method and parameter string from the submitted field changes and targets the
 * application URL plus "/sso". It appends the browser type as an extra parameter and shows the
 * browser at 500 by 500. Failures are routed to MessageUtils, and an empty BizResponse is returned
 * either way, so the form sees no business error.
 */
package com.talbero.framework.ulc.server.application.controller.form;

import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.ui.command.IDoSubmitCommand;
import com.talbero.framework.presentation.ui.message.MessageUtils;
import com.talbero.framework.presentation.util.InternalBrowserTypeEnum;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.extension.ULCCarinaBrowser;
import com.talbero.framework.ulc.server.extension.ULCCarinaDialog;
import com.talbero.framework.ulc.util.InternalBrowserUtils;
import com.talbero.framework.web.FrameworkGuiMetafield;
import com.solvozo.base.application.util.Dimension;

import java.io.Serializable;
import java.net.URL;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * All the processing for requesting application UI is done here.
 */
public class ShowBrowserRequestSubmitCommand implements IDoSubmitCommand {
    @Override
    public BizResponse execute(Map<String, Object> inAttrs, String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges) {
        try {
            URL currentURL = PresentationContextUtils.getRequestContext().getApplicationUrl();
            // Without an application URL there is nothing to show.
            if (currentURL != null) {
                FieldChange chg = inOutFieldChanges.getFieldChange(FrameworkGuiMetafield.BRW_REQ_BROWSER_TYPE);
                String currentUrlStr = currentURL.toString() + "/sso";
                String browserType  = (String)chg.getNewValue();
                // The browser type string must name an InternalBrowserTypeEnum constant; otherwise
                // valueOf throws and the catch below reports it.
                ULCCarinaBrowser browser = new ULCCarinaBrowser(InternalBrowserUtils.getULCBrowserType(InternalBrowserTypeEnum.valueOf(browserType)));
                chg = inOutFieldChanges.getFieldChange(FrameworkGuiMetafield.BRW_REQ_METHOD);
                final String method = (String)chg.getNewValue();
                chg = inOutFieldChanges.getFieldChange(FrameworkGuiMetafield.BRW_REQ_PARAMS);
                String params = (String)chg.getNewValue();
                // The browser type always travels as a parameter. With params "a=1" and type T the
                // result is "a=1&browserType=T", and with empty params it is just "browserType=T".
                String browserTypeParam = "browserType=" + browserType;
                if(StringUtils.isEmpty(params)) {
                    params = browserTypeParam;
                } else {
                    params = params + "&" + browserTypeParam;
                }
                // Only an exact "GET" puts the parameters into the URL query; any other value,
                // including null, passes them to the two-argument navigate instead.
                if ("GET".equals(method)) {
                    browser.navigate(currentUrlStr + "?" + params);
                } else {
                    browser.navigate(currentUrlStr, params);
                }
                browser.setPreferredSize(new Dimension(500, 500));
                browser.setVisible(true);
                ULCCarinaDialog dialog = ViewHelper.createDialog(browser, "Browser POST", true);
                dialog.setVisible(true);
            }
        } catch (Throwable thrw) {
            MessageUtils.handleException(thrw);
        }
        return new BizResponse();
    }
    @Override
    public void dispose() {
        // nothing to dispose
    }

}
