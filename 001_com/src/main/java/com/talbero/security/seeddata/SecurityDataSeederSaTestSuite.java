/*
 * Checks that seeding a user writes no usable password to the pass logger. An appender captures
 * that logger while createDefaultUser runs. Then every whitespace-separated word of the capture is
 * checked against the stored hash.
 */
package com.talbero.security.seeddata;

import com.talbero.framework.test.ManualHibernateTestCase;
import com.talbero.framework.util.time.TimeUtils;
import com.talbero.security.business.user.BaseUser;
import com.talbero.security.util.SecurityUtils;

import java.io.StringWriter;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;

/**
 * Seeds a user as the default data seeders do.
 */
public class SecurityDataSeederSaTestSuite extends ManualHibernateTestCase {

  public SecurityDataSeederSaTestSuite(String inName) {
    super(inName);
  }

  public static Test suite() {
    return new TestSuite(SecurityDataSeederSaTestSuite.class);
  }

  public void testSeedingLogsNoPassword() {
    // The current time in the id makes the user new on each run. The first pass creates it and the
    // second seeds an existing user.
    String userId = "seed" + TimeUtils.getCurrentTimeMillis();
    AbstractSecurityDataSeeder seeder = new AbstractSecurityDataSeeder() {
    };
    // a new user, then the same user seeded again
    for (int i = 0; i < 2; i++) {
      StringWriter log = new StringWriter();
      WriterAppender appender = new WriterAppender(new SimpleLayout(), log);
      Logger passLogger = Logger.getLogger("pass." + AbstractSecurityDataSeeder.class.getName());
      passLogger.addAppender(appender);
      try {
        seeder.createDefaultUser(userId, AbstractSecurityDataSeeder.getDefaultOrgGkey());
      } finally {
        passLogger.removeAppender(appender);
      }
      // A Hibernate session is opened only to read the stored hash after seeding, and closed
      // straight after.
      startHibernate();
      String stored = BaseUser.findBaseUser(userId).getBuserPassword();
      endHibernate();
      for (String word : log.toString().split("\\s+")) {
        // verifyPassword accepts both the BCrypt and the older MD5 stored forms. A logged plain
        // password would therefore match whichever form was saved.
        assertFalse("the log shows the password of " + userId, SecurityUtils.verifyPassword(word, stored));
      }
    }
  }
}
