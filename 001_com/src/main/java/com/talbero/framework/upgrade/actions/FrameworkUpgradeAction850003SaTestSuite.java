/*
 * Tests FrameworkUpgradeAction850003 against a live database. setUp inserts test users whose
 * current password, and for every second user a password history, are stored as MD5 hashes. The
 * test runs the upgrade, then checks in parallel that each test user's stored values still verify
 * against the original plaintexts, and tearDown deletes the users. The PWD_COUNT, PWD_HIST_COUNT
 * and PWD_VERF_TIMEOUT system properties set the number of users, the number of history entries
 * and the verification timeout. Verification tasks report failures through one shared static flag
 * rather than through their return values.
 */
package com.talbero.framework.upgrade.actions;

import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.MoreExecutors;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.test.ManualHibernateTestCase;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.security.SecurityField;
import com.talbero.security.business.user.BaseUser;
import com.talbero.security.util.SecurityUtils;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import junit.framework.TestCase;

import org.apache.log4j.Logger;
import org.junit.Test;

public class FrameworkUpgradeAction850003SaTestSuite extends ManualHibernateTestCase {

    private static final Logger LOGGER = Logger.getLogger(FrameworkUpgradeAction850003SaTestSuite.class);

    /**
     * Each plaintext is one of these prefixes plus an index, so verification can rebuild every
     * expected password from the user id and the entry's position.
     */
    private static final String PASS_HISTORY_PREFIX = "historical-pass-";
    private static final String PASS_PREFIX = "current-pass-";
    /**
     * Every seeded user id starts with this prefix; deleteUsers and
     * createPasswordVerificationTasks both select test users by it.
     */
    private static final String USER_PREFIX = "LDTest";
    /**
     * Integer.getInteger reads system properties; unset or non-numeric values give the defaults of
     * 1 user and 2 history entries.
     */
    private static final int MAX_COUNT_OF_USERS = Integer.getInteger("PWD_COUNT", 1);
    private static final int MAX_COUNT_OF_PASSWORD_HISTORY = Integer.getInteger("PWD_HIST_COUNT", 2);

    private static final int MAX_MD5_LENGTH = 40;
    /**
     * Time allowed for all verification tasks together, in minutes, 1 by default.
     */
    private static final long VERIFICATION_TIMEOUT_IN_MINUTES = Long.getLong("PWD_VERF_TIMEOUT", 1);

    public FrameworkUpgradeAction850003SaTestSuite(String inS) {
        super(inS);
    }

    @Override
    public void setUp() throws Exception {
        super.setUp();
        addUsers();
    }

    @Override
    public void tearDown() throws Exception {
        super.tearDown();
        deleteUsers();
    }

    @Test
    public void testPasswordUpgrade() {
        FrameworkUpgradeAction850003 action = new FrameworkUpgradeAction850003();
        // upgradeTask is declared nullable, so the error check is skipped when it returns null.
        MessageCollector mc = action.upgradeTask();

        if(mc != null) {
            assertFalse(mc.hasError());
        }

        verifyPasswords();
    }

    private void addUsers () {
        PersistenceTemplate<Void> pt = new PersistenceTemplate<Void>(UserContextUtils.getSystemUserContext());
        pt.invoke(new CarinaPersistenceCallback<Void>() {
            @Override
            protected void doInTransaction() {
                for (int i = 0; i < MAX_COUNT_OF_USERS; i ++) {
                    // User i gets the id LDTest followed by i and the current password
                    // current-pass- followed by i, stored MD5-hashed; with PWD_COUNT=3 that gives
                    // LDTest0, LDTest1 and LDTest2.
                    BaseUser baseUser = BaseUser.createBaseUser(USER_PREFIX + i, SecurityUtils.encryptPasswordMD5(PASS_PREFIX + i), "LDTest", "NoLastName", "load@test.example", null, null, null, null);
                    // Only even-indexed users get a history, so odd ones cover the case where
                    // usrauth_previous_passwords is null; a history count of 0 or less gives no
                    // user a history.
                    if(i % 2 == 0 && MAX_COUNT_OF_PASSWORD_HISTORY > 0) {
                        StringBuilder oldPasswords = new StringBuilder();
                        for (int j = 0; j < MAX_COUNT_OF_PASSWORD_HISTORY; j ++) {
                            oldPasswords.append(SecurityUtils.encryptPasswordMD5(PASS_HISTORY_PREFIX + j));
                            oldPasswords.append(",");
                        }
                        // Entry j is the MD5 of historical-pass- followed by j, joined by commas
                        // with the trailing comma removed; with the default count the value is two
                        // hashes and one comma.
                        baseUser.getUserAuthenticationProfile().setUsrauthPreviousPasswords(oldPasswords.substring(0, oldPasswords.length() - 1));
                    }

                }
            }
        });
    }

    private void deleteUsers() {
        PersistenceTemplate<Void> pt = new PersistenceTemplate<Void>(UserContextUtils.getSystemUserContext());
        pt.invoke(new CarinaPersistenceCallback<Void>() {
            @Override
            protected void doInTransaction() {
                // The flag is switched off only for this delete and restored in finally, so an
                // exception from the delete cannot leave it off.
                HibernateApi.getInstance().setObsoletableDeleteEnabled(false);
                try {
                    // The LIKE pattern matches every seeded id, and also any other user id
                    // beginning with the same prefix.
                    DomainQuery dq = QueryUtils.createDomainQuery("BaseUser").addDqPredicate(PredicateFactory.like(SecurityField.BUSER_UID, USER_PREFIX + "%"));
                    HibernateApi.getInstance().deleteByDomainQuery(dq);
                } finally {
                    HibernateApi.getInstance().setObsoletableDeleteEnabled(true);
                }
            }
        });
    }

    private void verifyPasswords() {
        PersistenceTemplate<Void> pt = new PersistenceTemplate<Void>(UserContextUtils.getSystemUserContext());
        MessageCollector mc = pt.invoke(new CarinaPersistenceCallback<Void>() {
            @Override
            protected void doInTransaction() {
                ExecutorService es = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
                ImmutableList<PasswordVerificationTask> verificationTasks = createPasswordVerificationTasks();
                try {
                    // Tasks still running when the timeout expires are cancelled, and get on their
                    // futures throws CancellationException, which is handled below.
                    List<Future<Boolean>> futureList = es.invokeAll(verificationTasks, VERIFICATION_TIMEOUT_IN_MINUTES, TimeUnit.MINUTES);
                    for(Future<Boolean> f : futureList) {
                        // call returns true whenever it does not throw, so this assertion only
                        // catches exceptions; wrong passwords show up through the shared flag
                        // checked next.
                        TestCase.assertTrue(f.get());
                    }
                    TestCase.assertFalse("At least one password verification got failed", PasswordVerificationTask.anyVerificationFailed());
                } catch(InterruptedException inE) {
                    // Restores the interrupt flag and returns without the remaining assertions.
                    Thread.currentThread().interrupt();
                    return;
                } catch (ExecutionException inEx) {
                    failOnException("ExecutionException occurred while verifying passwords", inEx);
                    return;
                } catch (CancellationException inEx) {
                    failOnException("CancellationException occurred while verifying passwords", inEx);
                    return;
                } finally {
                    boolean terminated = MoreExecutors.shutdownAndAwaitTermination(es, 30, TimeUnit.SECONDS);
                    // Fails the test if tasks are still running 30 seconds after shutdown began.
                    TestCase.assertTrue("Few tasks are still running", terminated);
                }
            }
        });
        // Errors that the persistence template collected while running the callback fail the test
        // here, along with the collector's compact text.
        assertFalse("MessageCollector has errors" + mc.toCompactString(), mc.hasError());
    }


    /**
     * Reads the gkey and user id of every BaseUser and makes a task for each id that starts with
     * the test prefix. The number after the prefix becomes the task's suffix, so LDTest12 gives
     * suffix 12. An id with the prefix but a non-numeric remainder makes Integer.valueOf throw.
     */
    private static ImmutableList<PasswordVerificationTask> createPasswordVerificationTasks() {
        PersistenceTemplate<ImmutableList<PasswordVerificationTask>> pt =
                new PersistenceTemplate<ImmutableList<PasswordVerificationTask>>(UserContextUtils.getSystemUserContext());

        CarinaPersistenceCallback<ImmutableList<PasswordVerificationTask>> callback = new CarinaPersistenceCallback<ImmutableList<PasswordVerificationTask>>() {
            @Override
            protected void doInTransaction() {
                ImmutableList.Builder<PasswordVerificationTask> listBuilder = ImmutableList.builder();
                DomainQuery dq = QueryUtils.createDomainQuery("BaseUser");
                dq.addDqField(SecurityField.BUSER_GKEY);
                dq.addDqField(SecurityField.BUSER_UID);
                QueryResult result = HibernateApi.getInstance().findValuesByDomainQuery(dq);
                for(int i = 0; i < result.getTotalResultCount(); i++) {
                    String userId = (String) result.getValue(i, SecurityField.BUSER_UID);
                    if(userId != null && userId.startsWith(USER_PREFIX)) {
                        Long gkey = (Long) result.getValue(i, SecurityField.BUSER_GKEY);
                        int suffix = Integer.valueOf(userId.substring(USER_PREFIX.length()));
                        listBuilder.add(new PasswordVerificationTask(gkey, suffix));
                    }
                }

                // The list leaves the callback through setResult and is read back with getResult
                // after invoke returns.
                setResult(listBuilder.build());
            }
        };

        MessageCollector mc = pt.invoke(callback);

        // Errors from the query are rethrown as BizFailure, so the test fails rather than going on
        // to verify an empty list.
        if (mc.hasError()) {
            throw BizFailure.wrap(CarinaUtils.convertToBizViolation(mc));
        }

        return callback.getResult();
    }

    static class PasswordVerificationTask implements  Callable<Boolean> {
        /**
         * Shared by all tasks in the JVM. Once any task sets it, later tasks skip their work, a
         * running task stops its remaining checks, and verifyPasswords in the suite fails its
         * assertion.
         */
        static AtomicBoolean _anyVerificationFailed = new AtomicBoolean(false);
        final Long _userGkey;
        final int _suffix;


        PasswordVerificationTask(Long inUserGkey, int inSuffix) {
            _userGkey = inUserGkey;
            _suffix = inSuffix;
        }

        static boolean anyVerificationFailed() {
            return _anyVerificationFailed.get();
        }

        static void markVerificationAsFailed() {
            _anyVerificationFailed.set(true);
        }

        /**
         * Loads the user by gkey in its own transaction and checks the current password against
         * current-pass- plus the suffix. It then checks each history entry at position i against
         * historical-pass- plus i, the order in which addUsers wrote them. Errors are rethrown as
         * BizFailure, which the caller's get reports as an ExecutionException.
         */
        void verifyPasswords() {
            PersistenceTemplate<Void> pt = new PersistenceTemplate<Void>(UserContextUtils.getSystemUserContext());
            MessageCollector mc = pt.invoke(new CarinaPersistenceCallback<Void>() {
                @Override
                protected void doInTransaction() {
                    BaseUser baseUser = (BaseUser) HibernateApi.getInstance().get(BaseUser.class, _userGkey);
                    if(!anyVerificationFailed()) {
                        if(!SecurityUtils.verifyPassword(PASS_PREFIX + _suffix, baseUser.getBuserPassword())) {
                            markVerificationAsFailed();
                        }
                        String previousPasswords = baseUser.getUserAuthenticationProfile().getUsrauthPreviousPasswords();
                        if(previousPasswords != null && !anyVerificationFailed()) {
                            String[] passwords = previousPasswords.split(",");
                            for (int i = 0; i < passwords.length && !anyVerificationFailed(); i ++) {
                                if(!SecurityUtils.verifyPassword(PASS_HISTORY_PREFIX + i, passwords[i])) {
                                    markVerificationAsFailed();
                                }
                            }
                        }
                    }
                }
            });
            if(mc.hasError()) {
                throw BizFailure.wrap(CarinaUtils.convertToBizViolation(mc));
            }
        }

        @Override
        public Boolean call() throws Exception {
            if (!anyVerificationFailed()) {
                verifyPasswords();
            }
            // Returns true whatever the checks found; their outcome is reported only through the
            // shared flag.
            return true;
        }
    }
}
