package com.talbero.security.seeddata;

import java.io.Serializable;

import org.apache.log4j.Logger;

/**
 * Seeds the users that the tests read beside the program's own (admin, navis, guest, ...): the
 * test users testuser1 and testuser2 that the security suites give roles to, and users whose ids
 * begin with "a", so that the user tables of the primary key query suites hold more than ten users,
 * four of them beginning with "a". Test data only: run after SecurityAdminDataSeeder, never by the
 * program.
 */
public class SecurityUsersTestData extends AbstractSecurityDataSeeder {

    static final String[] TEST_USER_IDS = {"testuser1", "testuser2", "auditor", "analyst", "approver"};

    /**
     * Exits with 0 on success and 1 on any Throwable, errors included.
     */
    public static void main(String[] inArgs) {
        try {
            new SecurityUsersTestData().run();
            System.exit(0);
        } catch (Throwable thrw) {
            LOGGER.error("SecurityUsersTestData failed. Exception: " + thrw);
            System.exit(1);
        }
    }

    public void run() {
        Serializable defaultOrgGkey = getDefaultOrgGkey();
        for (String userId : TEST_USER_IDS) {
            createDefaultUser(userId, defaultOrgGkey);
        }
    }

    private static final Logger LOGGER = Logger.getLogger(SecurityUsersTestData.class);
}
