/*
 * Checks that an EcUser's user ID is rejected with EC_USER_ALREADY_PRESENT when it would match
 * another active user's ID, both on a plain second save and when an obsolete user is set back to
 * active. Each step runs in its own transaction through PersistenceTemplate.invoke, and the
 * returned MessageCollector is asserted before the next step runs. Setup steps must succeed so
 * that the final failure can only come from the duplicate ID. newEcUser builds the users for the
 * reactivation test.
 */
package com.talbero.argo.security;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.xps.model.EcUser;
import com.talbero.argo.test.ArgoTestUtil;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.util.message.MessageCollector;

/**
 * Tests the unique constraint on the user ID of the EC_USER table.
 */
public class EcUserSaTestSuite extends BaseArgoTestCase {


    public EcUserSaTestSuite(String inName) {
        super(inName);
    }

    /**
     * This checks for the uniqueness of user ID in EC_USER table for active users.
     */
    public void testEcUserUniquenessForActiveUsers() {
        // Both users below get this same ID, so it is the only value the uniqueness check can
        // object to.
        final String ecUserId = ArgoTestUtil.getUniqueId("EC", 5);

        PersistenceTemplate ptFcy1 = new PersistenceTemplate(getTestUserContextAtFcy111());
        MessageCollector mc = ptFcy1.invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                EcUser activeUser = new EcUser();
                activeUser.setEcuserName("TestUser1");
                activeUser.setEcuserUserId(ecUserId);
                activeUser.setEcuserPkey(1L);
                activeUser.setLifeCycleState(LifeCycleStateEnum.ACTIVE);
                activeUser.setEcuserPassword("TestUser1");
                activeUser.setEcuserYard(ContextHelper.getThreadDefaultYard());
                HibernateApi.getInstance().save(activeUser);
            }
        });
        // The first save has to succeed on its own; otherwise the expected failure of the second
        // save would prove nothing.
        assertTrueResponseSuccess(mc);

        mc = ptFcy1.invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                EcUser anotherActiveUser = new EcUser();
                anotherActiveUser.setEcuserName("TestUser2");
                anotherActiveUser.setEcuserUserId(ecUserId);
                // A different pkey than the first user, so the user ID is the only field the two
                // active users share.
                anotherActiveUser.setEcuserPkey(2L);
                anotherActiveUser.setLifeCycleState(LifeCycleStateEnum.ACTIVE);
                anotherActiveUser.setEcuserPassword("TestUser2");
                anotherActiveUser.setEcuserYard(ContextHelper.getThreadDefaultYard());
                HibernateApi.getInstance().save(anotherActiveUser);
            }
        });
        assertResponseFailed(mc, ArgoPropertyKeys.EC_USER_ALREADY_PRESENT);
    }

    /**
     * An obsolete user set back to active must not share its user ID with another active user.
     */
    public void testEcUserUniquenessOnReactivation() {
        final String ecUserId = ArgoTestUtil.getUniqueId("EC", 5);
        // One-element array because the anonymous callbacks can only capture final locals; it
        // carries the key returned by save into the later load calls.
        final Long[] firstGkey = new Long[1];
        PersistenceTemplate pt = new PersistenceTemplate(getTestUserContextAtFcy111());
        assertTrueResponseSuccess(pt.invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                firstGkey[0] = (Long) HibernateApi.getInstance().save(newEcUser(ecUserId, 1L));
            }
        }));
        assertTrueResponseSuccess(pt.invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                // The first user is made obsolete in its own committed transaction, so the next
                // save with the same ID has no active duplicate.
                HibernateApi.getInstance().load(EcUser.class, firstGkey[0]).setLifeCycleState(LifeCycleStateEnum.OBSOLETE);
            }
        }));
        assertTrueResponseSuccess(pt.invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                // Must succeed: the only other user with this ID is obsolete at this point.
                HibernateApi.getInstance().save(newEcUser(ecUserId, 2L));
            }
        }));
        MessageCollector mc = pt.invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                // Setting the obsolete user back to active would leave two active users with one
                // ID, so this transaction must fail.
                HibernateApi.getInstance().load(EcUser.class, firstGkey[0]).setLifeCycleState(LifeCycleStateEnum.ACTIVE);
            }
        });
        assertResponseFailed(mc, ArgoPropertyKeys.EC_USER_ALREADY_PRESENT);
    }

    /**
     * Name and password are both "TestUser" plus the pkey, e.g. pkey 2 gives "TestUser2"; no
     * life-cycle state is set here.
     */
    private static EcUser newEcUser(String inEcUserId, Long inPkey) {
        EcUser user = new EcUser();
        user.setEcuserName("TestUser" + inPkey);
        user.setEcuserUserId(inEcUserId);
        user.setEcuserPkey(inPkey);
        user.setEcuserPassword("TestUser" + inPkey);
        user.setEcuserYard(ContextHelper.getThreadDefaultYard());
        return user;
    }
}
