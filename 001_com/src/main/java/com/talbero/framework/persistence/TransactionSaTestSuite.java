package com.talbero.framework.persistence;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.hibernate.PersistenceInterceptor;
import com.talbero.framework.test.ManualHibernateTestCase;
import com.talbero.framework.util.TransactionParms;
import com.talbero.security.business.SecurityDAO;
import com.talbero.security.business.user.BaseUser;

import java.util.Collection;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.aopalliance.intercept.MethodInvocation;
import org.apache.log4j.Logger;
import org.easymock.EasyMock;
import org.hibernate.FlushMode;
import org.hibernate.classic.Session;

/**
 * JUnit suite for transaction handling that opens and ends its own Hibernate sessions in each
 * test, rather than relying on a surrounding one.
 */
public class TransactionSaTestSuite extends ManualHibernateTestCase {
    private HibernateApi _hibernate;

    /**
     * Field initializer, so the persister bean is looked up once for each test instance the runner
     * creates.
     */
    private Persister _persister = (Persister) Roastery.getBean("persister");

    public TransactionSaTestSuite(String inS) {
        super(inS);
        _hibernate = (HibernateApi) Roastery.getBean("hibernateApi");
    }

    public static Test suite() {
        return new TestSuite(TransactionSaTestSuite.class);
    }

    // programmatically control transaction in Portal
    public void testDemarcationProgrammaticControl() {
        if (!TransactionSharedTest.testDoubleInsertWithProgrammaticTransactionControl(getTestUser())) {
            fail("Double insert failed");
        }
    }

    //Test the flushmode setting is working.
    public void testFlushNeverModeDirect() {
        String nameChange = "THISTESTHASFAILED";
        startHibernateWithUser(getTestUserContext());
        SecurityDAO dao = (SecurityDAO) Roastery.getBean("securityDAO");
        Session currentSession = _hibernate.getCurrentSession();
        assertNotNull(currentSession);
        // The test works on the existing "admin" account, so that user must exist, and its name
        // and roles must be left as they were found.
        BaseUser user = dao.findUserByUid("admin");
        assertNotNull(user);
        Long testUserGkey = user.getBuserGkey();
        String originalName = user.getBuserFirstName();
        Collection roles = user.getBuserRoleList();
        // The role count is captured before the collection is cleared, so the second session can
        // check that the clear never reached the database.
        int orginalRoleCount = roles.size();
        try {
            LOGGER.info("Orignial user name :  " + originalName);
            LOGGER.info("Current session flush mode is " + currentSession.getFlushMode());

            //Change the flush mode to NEVER to make sure that changes to entity are not transferred to DB.
            currentSession.setFlushMode(FlushMode.NEVER);
            LOGGER.info("Resetting session flush mode to " + currentSession.getFlushMode());

            //First name change
            user.setBuserFirstName(nameChange);

            //remove all roles for the current user
            roles.clear();

            //Reloaded the user name. before the flush or the refresh the reloaded user name will be the NEW name.
            BaseUser reloadedUser = (BaseUser) _persister.loadEntity("BaseUser", testUserGkey);
            String reloadedName = reloadedUser.getBuserFirstName();

            // We changed the original name earlier, but didn't flush, so if the name has reverted to original, Fail.
            LOGGER.info("Reloaded user name :  " + reloadedName);
            if (!nameChange.equals(reloadedName)) {
                fail("reload test failed" + ":  " + nameChange + "<> " + reloadedName);
            }
            //Refresh the user to the latest value.
            _hibernate.refresh(reloadedUser);
            LOGGER.info("Refresheduser name :  " + reloadedUser.getBuserFirstName());

        } catch (Exception e) {
            LOGGER.error(e);
            // This reports the first name of the edited instance, which may still hold the changed
            // value.
            fail("flushmode test failed" + " for" + user.getBuserFirstName());
        }

        //The user should no longer be a part of the hibernate session.
        endHibernate();

        //test to make sure that the user name did not change.
        startHibernateWithUser(getTestUserContext());
        // This load runs in a fresh session, so it reads database state, not the edits made in the
        // first session under FlushMode.NEVER.
        user = (BaseUser) _persister.loadEntity("BaseUser", testUserGkey);
        String currentFirstName = user.getBuserFirstName();

        LOGGER.info("Comparing user name value: " + originalName
                + " = " + currentFirstName);
        // Both checks are needed: the changed name must be absent, and the name must equal the
        // value read before the edit.
        if (nameChange.equals(user.getBuserFirstName()) || !originalName.equals(currentFirstName)) {
            fail("FLUSH mode test failed" + ":  " + originalName + "<> " + currentFirstName);
        }

        Collection newUserRoles = user.getBuserRoleList();
        LOGGER.info("Comparing user role count: " + orginalRoleCount
                + " = " + newUserRoles.size());
        if (newUserRoles.size() != orginalRoleCount) {
            fail("FLUSH mode test failed on collections" + ":  " + orginalRoleCount + "<> " + newUserRoles.size());
        }
        // Closes the second session so the next test starts without an open session.
        endHibernate();
    }

    // an intercepted call made while another call's parms are bound leaves that call's parms and session in place
    public void testNestedInterceptedCallKeepsOuterParmsAndSession() throws Throwable {
        startHibernateWithUser(getTestUserContext());
        TransactionParms outerParms = TransactionParms.getBoundParms();
        Session outerSession = _hibernate.getCurrentSession();
        MethodInvocation invocation = EasyMock.createNiceMock(MethodInvocation.class);
        EasyMock.expect(invocation.getMethod()).andReturn(Object.class.getMethod("hashCode")).anyTimes();
        EasyMock.expect(invocation.getArguments()).andReturn(new Object[]{getTestUserContext()}).anyTimes();
        EasyMock.replay(invocation);

        new PersistenceInterceptor().invoke(invocation);

        assertTrue(TransactionParms.isBound());
        assertSame(outerParms, TransactionParms.getBoundParms());
        assertSame(outerSession, _hibernate.getCurrentSession());
        assertTrue(outerSession.isOpen());
        endHibernate();
    }

    // biz violation in Portal
    public void testBizViolationTransactionRollbackThroughPortal() {
        if (!TransactionSharedTest.testBizViolationTransactionRollbackThroughPortal(getTestUser())) {
            fail("Double insert failed");
        }
    }

    /**
     * Allows the suite to be run from the command line with the JUnit text runner.
     */
    public static void main(String[] inArgs) {
        TestRunner.run(suite());
    }

    private static final Logger LOGGER = Logger.getLogger(TransactionSaTestSuite.class);
}
