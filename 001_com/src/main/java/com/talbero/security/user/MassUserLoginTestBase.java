/*
 * Stress-tests login by running the same list of users through repeated logins, first on the
 * calling thread and then on concurrent threads. One LoginThread is run directly on the caller,
 * and each further thread is started after a 250 ms pause. doTestSimultaneousMassLogin waits for
 * all threads, then fails the test if any LoginThread recorded a failure. Each thread records at
 * most one failure, naming the user it was handling when an exception escaped.
 */
package com.talbero.security.user;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.security.SecurityPrivs;
import com.talbero.framework.test.ManualHibernateTestCase;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.security.test.AuthenticationUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.log4j.Logger;

/**
 * Base class for mass user login tests.
 *
 */
public class MassUserLoginTestBase extends ManualHibernateTestCase {

    public MassUserLoginTestBase(String inS) {
        super(inS);
    }

    public static Test suite() {
        return new TestSuite(MassUserLoginTestBase.class);
    }

    /**
     * Tests simultaneous login by the same finite set of users by simultaneous threads.
     * @param inThreads - the number of threads to test the  array with.
     */
    protected void doTestSimultaneousMassLogin(String[] inUsers, int inThreads)
    {
        List<LoginThread> threadArray = new ArrayList<LoginThread>();
        LoginThread firstLoginThread = new LoginThread(inUsers);
        // Sync the first guy, so that we can cause reentrancy problems in rest..
        firstLoginThread.run();
        // The first thread was run directly and never started, so isAlive() is false for it and
        // the join loop skips it, but its failure is still checked below.
        threadArray.add(firstLoginThread);

        // Starts inThreads - 1 concurrent threads, so an inThreads of 1 or less gives only the
        // direct run; with 5 there is one direct pass and four concurrent threads.
        for (int i = 0; i < inThreads - 1; i++) {
            LoginThread t = new LoginThread(inUsers);

            // Give things a chance to cook if we are getting reentrancy exceptions.
            try {
                Thread.sleep(250);
            } catch (InterruptedException e) {
                LOGGER.warn("Mass Login 250ms second sleep interrupted:", e);
            }
            threadArray.add(t);
            t.start();
        }

        try {
            for (LoginThread aThreadArray : threadArray) {
                // Finished threads are skipped; join waits on the rest in list order.
                if (aThreadArray.isAlive()) {
                    aThreadArray.join();
                }
            }
        }
        catch (InterruptedException iex) {
            LOGGER.info("execute: InterruptedException: iex = " + iex);
            fail("InterruptedException " + iex);
        }

        for (LoginThread aThreadArray : threadArray) {
            // Reporting stops at the first thread with a failure, because fail throws.
            if (aThreadArray.getFailure() != null) {
                LOGGER.error(aThreadArray.getFailure());
                fail("Reentrancy problems encountered during login: " + aThreadArray.getFailure());
            }
        }
    }

    public static class LoginThread extends Thread
    {
        /**
         * Holds the caller's array, shared by every thread of one test and only read here.
         */
        String[] _uids;
        BizFailure _failure;

        public LoginThread(String[] inUsers) {
            super("LoginThread");
            _uids = inUsers;
        }

        private void doLogin(String inUid) throws Exception {
            // The user id serves as both login name and password, with empty scope coordinates.
            UserContext userContext = AuthenticationUtils.getAuthenticatedUserContext(inUid, inUid, new ScopeCoordinates(new Serializable[0]));
            boolean allowed = SecurityPrivs.EDIT_ROLE.isAllowed(userContext);
            LOGGER.warn("User: " +inUid +" allowed=" +allowed);
        }

        @Override
        public void run() {
            String uid = null;
            try {
                for (String _uid : _uids) {
                    // uid lives outside the loop so the catch block can name the user whose login
                    // failed; users after it in the array are not tried.
                    uid = _uid;
                    doLogin(uid);
                    LOGGER.warn("User: " + uid + "logged in");
                }
            }
            catch (Exception e) {
                _failure = BizFailure.createProgrammingFailure("Failed mass login for user: " + uid, e);
            }
        }

        public BizFailure getFailure() {
            return _failure;
        }
    }

    public static void main(String[] inArgs) {
      TestRunner.run(suite());
    }


    private static final Logger LOGGER  = Logger.getLogger(MassUserLoginTestBase.class);
}
