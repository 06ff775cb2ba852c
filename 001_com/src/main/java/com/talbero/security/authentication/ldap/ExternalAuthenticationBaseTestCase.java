package com.talbero.security.authentication.ldap;

import com.talbero.framework.business.atoms.SessionTypeEnum;
import com.talbero.framework.configuration.ScopeAwareConfig;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.test.ManualHibernateTestCase;
import com.talbero.security.SecurityTestUtils;
import com.talbero.security.api.AuthPasswordManager;
import com.talbero.security.authentication.IAuthenticationResponse;
import com.talbero.security.authentication.details.AuthenticationDetailFactory;
import com.talbero.security.authentication.details.IAuthenticationDetails;

import org.apache.log4j.Logger;

/**
 * Provides methods to set up LDAP servers for authentication.
 */
public class ExternalAuthenticationBaseTestCase extends ManualHibernateTestCase {

    /**
     * Constructor to create an instance for this test.
     * @param inS Test Case Name
     */
    public ExternalAuthenticationBaseTestCase(String inS) {
        // The name is passed to the parent test case, which uses it to pick the test method to
        // run.
        super(inS);
    }

    @Override
    public void setUp() throws Exception {
        super.setUp();
    }

    /**
     * Tests admin user authentication.
     */
    public void testInternalAdminUser() {
        // Subclasses inherit this test, so the built-in admin login is checked again under each
        // subclass's authentication setup.
        IAuthenticationResponse response = authenticateUser("admin", "admin");
        assertTrue(response.isAuthenticated());
    }

    /**
     * Verifies that LDAP user can login
     *
     * @param inUserId   user id
     * @param inUserPwd  password
     * @return IAuthenticationResponse
     */
    protected IAuthenticationResponse authenticateUser(String inUserId, String inUserPwd) {
        // Default details for the two-argument overload: null first argument and a BACKEND session
        // type.
        IAuthenticationDetails details = AuthenticationDetailFactory.createAuthenticationDetails(null, SessionTypeEnum.BACKEND);
        return authenticateUser(inUserId, inUserPwd, details);
    }

    /**
     * Verifies that LDAP user can login
     *
     * @param inUserId   user id
     * @param inUserPwd  password
     * @param inDetails  AuthenticationDetails
     * @return IAuthenticationResponse
     */
    protected IAuthenticationResponse authenticateUser(String inUserId, String inUserPwd, IAuthenticationDetails inDetails) {
        return _authPasswordManager.authenticate(inUserId, inUserPwd, inDetails);
    }

    /**
     * Initializes LDAP providers.
     *
     * @param inFileName LDAP properties file
     * @return ScopeAwareConfig
     */
    protected ScopeAwareConfig initLDAPProviders(String inFileName) {
        // set the external authentication
        UserContext adminCtx = getTestUser();
        // Keep the returned config so the caller can later pass it to resetExternalAuthSettings.
        ScopeAwareConfig config = SecurityTestUtils.setExternalAuthSettings(inFileName, adminCtx);

        // Fail here, before the auth manager is updated with settings that were never applied.
        assertNotNull(config);
        // update AuthManager context
        SecurityTestUtils.updateAuthManager(adminCtx);
        return config;
    }

    /**
     * Resets settings.
     *
     * @param configSetting setting
     */
    protected void resetExternalAuthSettings(ScopeAwareConfig configSetting) {
        // Expects the config returned by initLDAPProviders.
        SecurityTestUtils.resetExternalAuthSettings(configSetting);
    }

    private static final Logger LOGGER = Logger.getLogger(ExternalAuthenticationBaseTestCase.class);
    /**
     * Looked up when each instance is constructed, so the portal application context must already
     * hold this bean.
     */
    private final AuthPasswordManager _authPasswordManager = (AuthPasswordManager) PortalApplicationContext
                                .getBean("authPasswordManager");
}
