/*
 * Looks up security module beans through Roastery by bean id and casts each one to its interface,
 * so callers get typed access without holding the ids. Each getter does one lookup per call and
 * keeps no state. A bean registered under an id with another type fails with ClassCastException at
 * the cast. Three ids are kept here as constants; the rest come from each interface's own BEAN_ID.
 */
package com.talbero.security.portal;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.configuration.variform.security.ICustomUISecurableObjectSource;
import com.talbero.security.SecurityModuleSettings;
import com.talbero.security.api.ISecurityAdminBizFacade;
import com.talbero.security.authentication.IUserAuthenticationProfileBizFacade;
import com.talbero.security.authentication.context.ISecurityContextManager;
import com.talbero.security.authentication.ldap.ILdapService;
import com.talbero.security.authorization.securable.ISecuredObjectManager;
import com.talbero.security.license.ILicenseManager;

/**
 * Typed access to the beans of the security module.
 */
public class SecurityBeanUtils {

    /**
     * LicensedStateTestHelper registers its held licence manager as a singleton under this same
     * name, so the two strings must stay equal for that manager to be found by this id.
     */
    public static final String LICENSE_MANAGER_BEAN_ID = "licenseManager";
    public static final String CUSTOM_SECURED_OBJECT_MANAGER_BEAN_ID = "customSecuredObjectManager";
    public static final String METAFIELD_MANAGER_BEAN_ID = "metafieldSecuredObjectManager";

    private SecurityBeanUtils() {
    }

    public static ILicenseManager getLicenseManager() {
        return (ILicenseManager) Roastery.getBean(LICENSE_MANAGER_BEAN_ID);
    }

    public static ISecuredObjectManager getSecuredObjectManager() {
        return (ISecuredObjectManager) Roastery.getBean(ISecuredObjectManager.BEAN_ID);
    }

    /**
     * The custom and metafield managers share the ISecuredObjectManager type and differ only by
     * bean id. The default one is found under the interface's BEAN_ID.
     */
    public static ISecuredObjectManager getCustomSecuredObjectManager() {
        return (ISecuredObjectManager) Roastery.getBean(CUSTOM_SECURED_OBJECT_MANAGER_BEAN_ID);
    }

    public static ISecuredObjectManager getMetafieldManager() {
        return (ISecuredObjectManager) Roastery.getBean(METAFIELD_MANAGER_BEAN_ID);
    }

    public static ISecurityContextManager getSecurityContextManager() {
        return (ISecurityContextManager) Roastery.getBean(ISecurityContextManager.BEAN_ID);
    }

    public static SecurityModuleSettings getSecurityModuleSettings() {
        return (SecurityModuleSettings) Roastery.getBean(SecurityModuleSettings.BEAN_ID);
    }

    public static ISecurityAdminBizFacade getAdminBizFacade() {
        return (ISecurityAdminBizFacade) Roastery.getBean(ISecurityAdminBizFacade.BEAN_ID);
    }

    public static IUserAuthenticationProfileBizFacade getUserAuthenticationProfileBizFacade() {
        return (IUserAuthenticationProfileBizFacade) Roastery.getBean(IUserAuthenticationProfileBizFacade.BEAN_ID);
    }

    public static ICustomUISecurableObjectSource getCustomUISecurableObjectSource() {
        return (ICustomUISecurableObjectSource) Roastery.getBean(ICustomUISecurableObjectSource.BEAN_ID);
    }

    public static ILdapService getLdapService() {
        return (ILdapService) Roastery.getBean(ILdapService.BEAN_ID);
    }
}
