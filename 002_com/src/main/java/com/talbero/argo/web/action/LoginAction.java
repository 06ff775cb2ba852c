/*
 * Completes login after JAAS authentication under the TRIPS configuration. It reads operator,
 * complex, facility and yard from the submitted form, has ArgoDelegate validate them, and stores
 * the returned keys on the request's ArgoUserInfo. It then merges every SiteMap bean from the bean
 * factory into one aggregating site map for the session and logs the resulting scope. Severe
 * validation messages are copied into the Struts errors and end the method before any user state
 * changes.
 */
package com.talbero.argo.web.action;

import com.talbero.argo.ArgoField;
import com.talbero.argo.presentation.ArgoDelegate;
import com.talbero.argo.web.util.ArgoUserInfo;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.util.MetafieldUserMessage;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.framework.web.context.WebRequestContext;
import com.talbero.framework.web.context.WebRequestContextFactory;
import com.talbero.framework.web.context.WebRequestContextMutator;
import com.talbero.framework.web.sitemap.AggregatingSiteMap;
import com.talbero.framework.web.sitemap.SiteMap;
import com.talbero.framework.web.util.CrudForm;
import com.talbero.framework.web.util.JaasLoginActionBase;
import com.talbero.framework.web.util.MessageUtils;

import java.util.Iterator;

import org.apache.log4j.Logger;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.springframework.beans.factory.ListableBeanFactory;

/**
 * In Login Action, assume TRIPS as the name for JAAS login configuration.
 *
 */
public class LoginAction extends JaasLoginActionBase {

    @Override
    protected String getJAASConfigName() {
        // Returned to the base class as the JAAS configuration name.
        return "TRIPS";
    }

    /**
     * Casts the form to CrudForm, so any other form type throws ClassCastException; returns the
     * master value for the tag as a string.
     */
    private String extractInput(String inTag, ActionForm inForm) {
        return ((CrudForm) inForm).getMasterValueAsString(inTag);
    }

    @Override
    protected void doUserHasLoggedIn(WebRequestContext inWebRequestContext, ActionForm inForm, ActionErrors inErrors) {
        String operator = extractInput("operator", inForm);
        String complex = extractInput("complex", inForm);
        String facility = extractInput("facility", inForm);
        String yard = extractInput("yard", inForm);
        BizResponse br = ArgoDelegate.validateLogin(inWebRequestContext.getUserContext(), operator, complex, facility, yard);
        // Only SEVERE messages stop the login; lower-level messages are ignored and processing
        // continues. Each message is added under its metafield's field id, so it attaches to the
        // matching form field.
        if (br.containsMessageLevel(MessageLevel.SEVERE)) {
            Iterator iterator = br.getMessages().iterator();
            while (iterator.hasNext()) {
                MetafieldUserMessage err = (MetafieldUserMessage) iterator.next();
                inErrors.add(err.getMetafieldId().getFieldId(), MessageUtils.userMessage2ActionError(inWebRequestContext, err));
            }
            return;
        }

        // Validated entities come back in the value object named EntitySet. Each field value is
        // cast to Long and stored as the matching gkey, so a non-Long value throws
        // ClassCastException.
        ValueObject vao = br.getValueObject("EntitySet");
        ArgoUserInfo userInfo = (ArgoUserInfo) inWebRequestContext.getUserInfoBase();
        userInfo.setOperatorGkey((Long) vao.getFieldValue(ArgoField.OPR_NAME));
        userInfo.setComplexGkey((Long) vao.getFieldValue(ArgoField.CPX_NAME));
        userInfo.setFacilityGkey((Long) vao.getFieldValue(ArgoField.FCY_NAME));
        userInfo.setYardGkey((Long) vao.getFieldValue(ArgoField.YRD_NAME));

        // Combine all SiteMap beans into the session's site map
        ListableBeanFactory wac = inWebRequestContext.getListableBeanFactory();
        // With no bean factory no session site map is set, and login still completes with only an
        // error logged.
        if (wac != null) {
            AggregatingSiteMap msm = new AggregatingSiteMap();
            // Each bean of type SiteMap is added by name, so the session map combines all
            // configured site maps in the order the factory returns their names.
            String sitemaps[] = wac.getBeanNamesForType(SiteMap.class);
            for (int i = 0; i < sitemaps.length; i++) {
                msm.addSiteMap(sitemaps[i], wac);
            }

            WebRequestContextMutator wrcm = WebRequestContextFactory.getInstance().getWebRequestContextMutator(inWebRequestContext);
            wrcm.setSessionSiteMap(msm);
        } else {
            LOGGER.error("Cannot find web context.");
        }
        
        // Read again here to log the gkeys just stored.
        ArgoUserInfo loggedInUser = (ArgoUserInfo) inWebRequestContext.getUserInfoBase();
        LOGGER.info("doUserHasLoggedIn:" + loggedInUser.getUserId() 
                + " logged-in with operator:" + loggedInUser.getOperatorGkey()
                + ", complex:" + loggedInUser.getComplexGkey()
                + ", facility:" + loggedInUser.getFacilityGkey()
                + ", yard:" + loggedInUser.getYardGkey()
                );
    }

    private static final Logger LOGGER = Logger.getLogger(LoginAction.class);
}
