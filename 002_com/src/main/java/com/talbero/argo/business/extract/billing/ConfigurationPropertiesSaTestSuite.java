/*
 * Tests the billing getters in two steps: first the settings are cleared and the fallback values
 * are checked, then custom values are set and read back. Every setting change and read runs in its
 * own Hibernate session opened by a start call and closed by endHibernate. Values are written at
 * the Cpx11 scope and read under Yard1111, so each test depends on lookups at the yard reaching
 * the value stored at that scope. Prior values are saved before the changes and restored in
 * finally, so later tests see unchanged config.
 */
package com.talbero.argo.business.extract.billing;

import com.talbero.argo.ArgoConfig;
import com.talbero.argo.test.ArgoTestUtil;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.util.BaseConfigurationProperties;

import java.net.MalformedURLException;
import java.net.URL;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * Defines tests needed for configuration properties.
 */

public class ConfigurationPropertiesSaTestSuite extends BaseArgoTestCase {

    public ConfigurationPropertiesSaTestSuite(String inS){
        super(inS);
    }

    public static Test suite() {
        return new TestSuite(ConfigurationPropertiesSaTestSuite.class);
    }

    public void testBillingServiceURL(){
        // A custom value whose port differs from nothing in particular; it only has to parse and
        // be read back intact.
        String billingUrl = "http://localhost:1912/billing/services/argoservice";
        // initially save previous valus.
        startHibernateAtCpx11();
        String prevBillingUrl = (String) getSetting(ArgoConfig.N4_WS_BILLING_URL);
        endHibernate();

        try{
            startHibernateAtCpx11();
            // Null clears the setting so the getter must take its localhost fallback.
            setSetting(ArgoConfig.N4_WS_BILLING_URL, null);
            endHibernate();

            // test for default strings.
            startHibernateAtYard1111();
            // The expected value comes from the same bean port the getter uses (see the field
            // below). Both sides are trimmed before they are compared.
            assertEquals(BILLING_SERVICE_URL.trim(),
                    ConfigurationProperties.getBillingServiceURL().toExternalForm().trim());
            endHibernate();

            // test for custom setting
            startHibernateAtCpx11();
            setSetting(ArgoConfig.N4_WS_BILLING_URL, billingUrl);
            endHibernate();

            startHibernateAtYard1111();
            URL url = new URL(billingUrl);
            // Compares URL objects rather than strings, so the custom setting must round-trip
            // through URL parsing.
            assertEquals(url, ConfigurationProperties.getBillingServiceURL());
        } catch (MalformedURLException e) {
            // Only the URL construction above can throw this; it turns the exception into a test
            // failure.
            failOnException("", e);
        }finally{
            // Roll back to previous values.
            endHibernate();
            startHibernateAtCpx11();
            setSetting(ArgoConfig.N4_WS_BILLING_URL, prevBillingUrl);
            endHibernate();
        }
    }

    public void testBillingWsUserIdAndPwd() {
        // Unique ids make the custom values differ from the "admin" defaults, so a passing assert
        // shows the custom setting was read.
        String USER_SPFC_USER_ID = ArgoTestUtil.getUniqueId("USER", 4);
        String USER_SPFC_PASSWORD = ArgoTestUtil.getUniqueId("PWD", 5);

        // intially save previous values.
        startHibernateAtCpx11();
        String prevUserId = (String) getSetting(ArgoConfig.N4_WS_BILLING_USERID);
        String prevPassword = (String) getSetting(ArgoConfig.N4_WS_BILLING_PASSWORD);
        endHibernate();

        try {
            // test for default values
            startHibernateAtCpx11();
            setSetting(ArgoConfig.N4_WS_BILLING_USERID, null);
            setSetting(ArgoConfig.N4_WS_BILLING_PASSWORD, null);
            endHibernate();
            startHibernateAtYard1111();
            // Expects the configured default for both settings to be "admin" once the stored
            // values are cleared.
            assertEquals("admin", ConfigurationProperties.getBillingWebServiceUserId());
            assertEquals("admin", ConfigurationProperties.getBillingWebServicePassWord());
            endHibernate();

            // test for custom setting
            startHibernateAtCpx11();
            setSetting(ArgoConfig.N4_WS_BILLING_USERID, USER_SPFC_USER_ID);
            setSetting(ArgoConfig.N4_WS_BILLING_PASSWORD, USER_SPFC_PASSWORD);
            endHibernate();
            startHibernateAtYard1111();
            assertEquals(USER_SPFC_USER_ID, ConfigurationProperties.getBillingWebServiceUserId());
            assertEquals(USER_SPFC_PASSWORD, ConfigurationProperties.getBillingWebServicePassWord());
            endHibernate();
        } finally {
            // Roll back to previous values.
            startHibernateAtCpx11();
            // Restores the saved values, which may be null if nothing was set before the test.
            setSetting(ArgoConfig.N4_WS_BILLING_USERID, prevUserId);
            setSetting(ArgoConfig.N4_WS_BILLING_PASSWORD, prevPassword);
            endHibernate();
        }
    }

    private static final String CONFIGURATION_PROPERTIES = "ConfigurationProperties";
    /**
     * Looked up once, when the class loads, so the expected URL matches the port the getter reads
     * at run time.
     */
    private static final BaseConfigurationProperties BC = (BaseConfigurationProperties) Roastery.getBean(
            CONFIGURATION_PROPERTIES);
    private static final String BILLING_SERVICE_URL = "http://localhost:" + BC.getPort() +  "/billing/services/argoservice";

}
