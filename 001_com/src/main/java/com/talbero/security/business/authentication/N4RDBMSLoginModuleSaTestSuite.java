/*
 * Checks that the login module accepts a built-in user's stored password and refuses a wrong one.
 * The stored password is set first, then Hibernate is started around two logins, each made through
 * a fresh module.
 */
package com.talbero.security.business.authentication;

import com.talbero.framework.test.ManualHibernateTestCase;
import com.talbero.security.seeddata.SecurityDefaultDataUtils;

import javax.security.auth.Subject;
import javax.security.auth.login.LoginException;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * Logs in through the login module against the password stored, hashed, for a built-in user.
 */
public class N4RDBMSLoginModuleSaTestSuite extends ManualHibernateTestCase {

  public N4RDBMSLoginModuleSaTestSuite(String inName) {
    super(inName);
  }

  public static Test suite() {
    return new TestSuite(N4RDBMSLoginModuleSaTestSuite.class);
  }

  public void testLoginWithStoredPassword() throws Exception {
    // Sets the stored password of guest to guest itself before Hibernate is started.
    SecurityDefaultDataUtils.updatePasswordWithoutValidation(USER, USER);
    startHibernate();
    try {
      assertTrue("the user's own password logs in", login(USER));
      try {
        // Any return, true or false, reaches fail; only a LoginException lets the test pass.
        login(USER + "x");
        fail("a wrong password must not log in");
      } catch (LoginException expected) {
        // refused
      }
    } finally {
      // Ends Hibernate whether the test passes or fails.
      endHibernate();
    }
  }

  /**
   * Each call builds a new module with a fresh Subject and a callback handler that answers with
   * USER and the given password.
   */
  private static boolean login(String inPassword) throws LoginException {
    N4RDBMSLoginModule module = new N4RDBMSLoginModule();
    module.initialize(new Subject(), new DummyCallbackHandler(USER, inPassword), null, null);
    return module.login();
  }

  private static final String USER = "guest";
}
