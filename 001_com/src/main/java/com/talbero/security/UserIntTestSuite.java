/*
 * Integration tests that run the read-only security user API against a live context. testAll looks
 * up the read-only user facade bean, binds it to the test user, and runs the basic lookup check
 * and the organization check on it. testUserCache logs in through a web user cache object and runs
 * the same two checks, so one set of assertions covers both SecurityUserROAccessApi
 * implementations. The organization check wraps its collection queries in beginTransaction and
 * endTransaction from the base test case.
 */
package com.talbero.security;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.test.BaseServletTestCase;
import com.talbero.framework.util.EntityCollectionUtils;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.web.util.WebUserInfoBase;
import com.talbero.security.api.SecurityUserROAccessApi;
import com.talbero.security.business.AuthenticationException;
import com.talbero.security.util.SecurityUtils;

import java.util.Collection;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class UserIntTestSuite extends BaseServletTestCase {

    private static final String ORIGIN = UserIntTestSuite.class.getName();

    public UserIntTestSuite() {
        super("UserIntTestSuite");
    }

    public UserIntTestSuite(final String inS) {
        super(inS);
    }

    /**
     * Include test methods in this static method.  The JUnit test framework will
     * automatically determine the test methods from this method.
     */
    public static Test suite() {
        return new TestSuite(UserIntTestSuite.class);
    }

    /**
     * Shared resources and initialization code that must occur prior to each test method.
     */
    protected void setUp() throws Exception {
        super.setUp();
        // currently nothing
    }

    /**
     * Opposite of setUp(), called after every single test method.
     */
    protected void tearDown() throws Exception {
        super.tearDown();
        // currently nothing
    }


    /** Tests all the other UserInfo test methods with this method.
     */
    public void testAll() {
        // If this id is registered with a bean of another type, the cast throws ClassCastException
        // before any assertion runs.
        SecurityUserROAccessApi userFacade = (SecurityUserROAccessApi) Roastery.getBean("baseUserRoFacade");
        userFacade.setUser("testuser");
        testUserReadOnlyBasicAPI(userFacade);
        testUserAPIOrgCMR(userFacade);
        testUserCache();
    }

    /* This is a subset of testAll, uses WebUserInfoBase class to perform readOnly APIS
     *
     */
    public void testUserCache() {
        // This method has no parameters, so the suite runs it on its own as well as from testAll,
        // which means the login happens twice per run.
        WebUserInfoBase userCache = new WebUserInfoBase();

        try {
            userCache.attemptLogin("testuser","testuser", "TRIPS");
            LOGGER.info( _testLinePrefix + "Test USER CACHE ");
            testUserReadOnlyBasicAPI(userCache);
            testUserAPIOrgCMR(userCache);

        } catch (AuthenticationException e) {
            fail("LOGIN Failed");
        } catch (Exception e) {
            // AssertionFailedError from the checks above is an Error, not an Exception, so it
            // passes through this catch with its own message. Only exceptions thrown by the login
            // or the API calls become this generic failure.
            fail("LOGIN Failed");
        }

    }


    /**
     * Because this method takes a parameter, JUnit 3's TestSuite does not collect it as a test. It
     * runs only when testAll or testUserCache calls it.
     */
    public void testUserReadOnlyBasicAPI(SecurityUserROAccessApi inUser) {

        // A null result fails the test here, and since fail throws, the logging call below never
        // dereferences a null value object.
        ValueObject userVO = inUser.getVOForUser(null);

        if (userVO == null) fail("user not found");

        LOGGER.info(userVO.getDetailsForLog());

    }

    public void testUserAPIOrgCMR(SecurityUserROAccessApi inUser) {
        String orgType = inUser.getPrimaryOrganizationTypeForUser();
        assertNotNull(orgType);
        // assertNotNull has already stopped the test on a null type. Any value other than TENANT
        // fails.
        if (!StringUtils.equals(orgType,"TENANT")) {
            fail("Primary Organization Type Test Failed");
        }
        LOGGER.info( _testLinePrefix + " Primary Org Type = " + orgType.toString());

        // The test fails if the bound user is granted access to organization 1101.
        Long orgToExclude = new Long(1101);
        if (inUser.canUserAccessOrganization(orgToExclude)) {
            fail ("canUserAccessOrganization Test Failed");
        }

        LOGGER.info(_testLinePrefix + " getOrganizationsForUser");
        beginTransaction();
        Collection orgs = inUser.getOrganizationsForUser(null);
        EntityCollectionUtils.dumpLogOnVOCollection(orgs, LOGGER);
        LOGGER.info(_testLinePrefix + " getOrganizationsForTypeForUser");
        Collection orgsByType = inUser.getOrganizationsForTypeForUser("DC", null);
        EntityCollectionUtils.dumpLogOnVOCollection(orgsByType, LOGGER);
        endTransaction();

    }

    /**
     * This method takes a parameter and nothing here calls it, so TestSuite never runs it.
     */
    public void testUserROPermissions(SecurityUserROAccessApi inUser) {

        Collection allPerms = inUser.getAllPermissionsForUser();
        LOGGER.info( _testLinePrefix + "All permissions: ");
        LOGGER.info( _testLinePrefix + allPerms);


    }


    //not supported yet
    private void donottestDeleteBaseUser() {
    }



    /**
     * Runs the whole suite with the text runner when the class is started as a plain program.
     */
    public static void main (String [] inArgs) {
        TestRunner.run(suite());
    }

    private final String		    _testUserID = "testuser";
    private final String			_testUserPassword = SecurityUtils.encryptPassword("testuser");

    /**
     * Prepended to result log lines so that test output can be picked out of the log.
     */
    private String 			    _testLinePrefix = " -----TEST RESULT: ";

    private static final Logger LOGGER = Logger.getLogger(UserIntTestSuite.class);
}
