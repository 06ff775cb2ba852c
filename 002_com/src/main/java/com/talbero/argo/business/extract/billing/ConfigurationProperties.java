/*
 * Resolves the billing web service URL, user id and password for the current thread's user
 * context. When a setting is null or empty it falls back: the URL to a localhost address built
 * from the configured port, and the user id and password to each setting's config default. A
 * malformed URL becomes a business failure that carries the bad string.
 */
package com.talbero.argo.business.extract.billing;

import com.talbero.argo.ArgoConfig;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ContextHelper;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.util.BaseConfigurationProperties;
import com.talbero.framework.util.BizFailure;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Defines properties needed for integrating with BillingAPI.
 */
public class ConfigurationProperties  extends BaseConfigurationProperties {

    public static URL getBillingServiceURL() {
        String billingUrl = ArgoConfig.N4_WS_BILLING_URL.getSetting(
                ContextHelper.getThreadUserContext());
        if (billingUrl == null || billingUrl.length() == 0) {
            BaseConfigurationProperties bc = (BaseConfigurationProperties) Roastery.getBean(
                    CONFIGURATION_PROPERTIES);
            billingUrl = "http://localhost:" + bc.getPort() + "/billing/services/argoservice";
        }
        try {
            URL url = new URL(billingUrl);
            return url;
        } catch (MalformedURLException e) {
            // Wraps the MalformedURLException so callers get a business failure keyed to the
            // billing URL property, with the offending string as its argument.
            throw BizFailure.create(
                    ArgoPropertyKeys.BILLING_WEBSERVICE_SERVICES_URL, e, billingUrl);
        }
    }

    public static String getBillingWebServiceUserId() {
        String userId = ArgoConfig.N4_WS_BILLING_USERID.getSetting(
                ContextHelper.getThreadUserContext());
        // The default is cast to String, so the configured default value must be a String or this
        // throws ClassCastException.
        if (userId == null || userId.length() == 0)
            userId = (String) ArgoConfig.N4_WS_BILLING_USERID.getConfigDefaultValue();
        return userId;
    }

    public static String getBillingWebServicePassWord() {
        String passWord = ArgoConfig.N4_WS_BILLING_PASSWORD.getSetting(
                ContextHelper.getThreadUserContext());
        if (passWord == null || passWord.length() == 0)
            passWord = (String) ArgoConfig.N4_WS_BILLING_PASSWORD.getConfigDefaultValue();
        return passWord;
    }

    /**
     * Bean name used to fetch the base configuration properties that supply the fallback port.
     */
    private static final String CONFIGURATION_PROPERTIES = "ConfigurationProperties";

}
