/*
 * Prepares security services at start-up in a fixed order: it refreshes the license manager,
 * reloads external auth providers when needed, and then creates the symmetric crypto manager bean.
 * Providers are reloaded only when the system authentication method is DEPENDS_ON_USER_SETTING. If
 * that reload reports errors, the method is persisted globally as INTERNAL. Later starts then skip
 * the reload until the setting is changed back.
 */
package com.talbero.framework.portal.context.server.service;

import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.configuration.ConfigProvider;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.context.server.IServerConfig;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.security.authentication.ldap.ILdapService;
import com.talbero.security.license.ILicenseManager;
import com.talbero.security.portal.SecurityBeanUtils;

import org.apache.log4j.Logger;

public class SecurityLifecycleService extends AbstractLifecycleService {

    private static final Logger LOGGER = Logger.getLogger(SecurityLifecycleService.class);

    public SecurityLifecycleService() {
        super();
    }

    @Override
    public void initialize(IServerConfig inConfig) {
        initializeLicensing();
        intializeLDAP();
        initializeSymCryptoManager();
    }

    private void initializeLicensing() {
        ILicenseManager licenseManager = SecurityBeanUtils.getLicenseManager();
        licenseManager.refresh();
    }

    private void intializeLDAP() {
        // Any other authentication method skips provider loading entirely.
        if (FrameworkConfig.SYSTEM_AUTHENTICATION_METHOD.isSetTo("DEPENDS_ON_USER_SETTING", UserContextUtils.getSystemUserContext())) {
            MessageCollector mc = updateAuthManager(UserContextUtils.getSystemUserContext());
            if (mc.hasError()) {
                ConfigProvider configProvider = (ConfigProvider)Roastery.getBean("configProvider");
                // The fallback is written at the global level before the error is logged. The
                // logged message includes the collected errors, so the cause can be corrected.
                configProvider.persistConfigSetting(UserContextUtils.getSystemUserContext(), FrameworkConfig.SYSTEM_AUTHENTICATION_METHOD, "INTERNAL", ScopeCoordinates.GLOBAL_LEVEL, null);
                LOGGER.error("Failed to intialize LDAP auth provider(s). Resetting SYSTEM_AUTHENTICATION_METHOD to INTERNAL. Correct problem. " + mc);
            }
        }
    }

    private void initializeSymCryptoManager() {
        // The returned bean is discarded. The lookup only makes the container create the crypto
        // manager during start-up instead of at first use.
        Roastery.getBean("symmetricCryptoManager");
    }

    /**
     * Reads the external providers XML setting for the given user context and hands it to the LDAP
     * service. Problems from reloadAuthProviders arrive in the returned collector, which
     * intializeLDAP checks for errors.
     */
    private MessageCollector updateAuthManager(UserContext inUserContext) {
        MessageCollector mc = MessageCollectorFactory.createMessageCollector();
        ILdapService ldapServiceLoader = SecurityBeanUtils.getLdapService();
        String ldapProvidersConfig = FrameworkConfig.EXTERNAL_AUTHENTICATION_PROVIDERS_CONFIG_XML.getSetting(inUserContext);
        ldapServiceLoader.reloadAuthProviders(mc, ldapProvidersConfig);
        return mc;
    }

}
