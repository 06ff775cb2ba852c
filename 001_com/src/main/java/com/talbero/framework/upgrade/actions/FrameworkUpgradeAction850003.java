/*
 * Converts stored MD5 user passwords, and each such user's list of previous passwords, to BCrypt
 * as the upgrade step for build 850003. upgradeTask first scans base_user in one transaction and
 * makes a PasswordUpgradeTask for each row whose password is still short enough to be MD5. It then
 * runs those tasks on a fixed thread pool under one overall timeout. Each task works in its own
 * transaction, so a failure rolls back only that user's rows. Failures, timeouts and interrupts
 * are recorded in the returned MessageCollector rather than thrown.
 */
package com.talbero.framework.upgrade.actions;

import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.MoreExecutors;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.DatabaseHelper;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.security.util.SecurityUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class FrameworkUpgradeAction850003 extends AbstractUpgradeAction {

    private static final Integer BUILD_NUMBER = 850003;

    private static final String BASE_USER_GKEY = "buser_gkey";
    private static final String BASE_USER_PA55WORD = "buser_password";

    private static final String SELECT_ALL_GKEYS_FROM_BASE_USER = "select buser_gkey, buser_password from base_user";
    private static final String SELECT_PA55WORD_BY_GKEY =
            "select buser_password from base_user where buser_gkey = ?";
    private static final String SELECT_PREV_PA55WORDS_BY_GKEY =
            "select usrauth_previous_passwords from sec_user_auth_profile where usrauth_gkey = ?";
    /**
     * Writes the value read before the update into buser_old_password and the BCrypt value into
     * buser_password in one statement, so both columns change together.
     */
    private static final String UPDATE_PA55WORD_BY_GKEY =
            "update base_user " +
                    "set buser_old_password = ?, buser_password = ? " +
                    "where buser_gkey = ?";
    /**
     * Same pattern for the history: the unconverted comma-separated list moves to
     * usrauth_previous_old_passwords and the converted list replaces usrauth_previous_passwords.
     */
    private static final String UPDATE_PREV_PA55WORDS_BY_GKEY =
            "update sec_user_auth_profile " +
                    "set usrauth_previous_old_passwords = ?, usrauth_previous_passwords = ? " +
                    "where usrauth_gkey = ?";

    @Override
    public Integer getBuildNumber() {
        return BUILD_NUMBER;
    }

    @Nullable
    @Override
    public MessageCollector upgradeTask() {
        // TODO: log configuration values of bcrypt
        LOGGER.info("upgrade " + FrameworkUpgradeAction850003.class.getSimpleName() + " begin");
        // Returned on every path, so callers get an empty collector on success and the registered
        // exceptions on failure.
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        PortalApplicationContext.getBean("passwordEncoder");

        try {
            ImmutableList<PasswordUpgradeTask> passwordUpgradeTasks = createPasswordUpgradeTasks();
            // Long.getLong reads the PASSWORD_UPGRADE_TIMEOUT system property as minutes; if it is
            // unset or not a number, the default of 60 is used.
            long timeout = Long.getLong(PA55WORD_UPGRADE_TIMEOUT_PROPERTY, PA55WORD_UPGRADE_DEFAULT_TIMEOUT_IN_MINUTES);

            // Blocks until each task finishes or the timeout passes; a task failure or
            // cancellation comes back as an exception and lands in the catch blocks below.
            upgradePasswords(passwordUpgradeTasks, timeout, TimeUnit.MINUTES);
        } catch(InterruptedException ex) {
            //Restore interrupted status
            messageCollector.registerExceptions(ex);
            // Keeping the flag set lets code further up this thread still see the interrupt after
            // this method returns normally.
            Thread.currentThread().interrupt();
        } catch (Exception ex) {
            // Catches alike an ExecutionException from a failed task, a CancellationException from
            // a task cut off by the timeout, and data access errors from the initial scan.
            messageCollector.registerExceptions(ex);
        }
        LOGGER.info("upgrade " + FrameworkUpgradeAction850003.class.getSimpleName() + " end");
        return messageCollector;
    }

    /**
     * Reads every base_user row once and keeps only users whose password is non-null and at most
     * MAX_MD5_LENGTH characters. Longer values, such as ones converted by an earlier run, get no
     * task, so a rerun does not re-encode them. Only the gkey is kept, because each task rereads
     * the password itself.
     */
    private static ImmutableList<PasswordUpgradeTask> createPasswordUpgradeTasks() {
        final DatabaseHelper databaseHelper = (DatabaseHelper) Roastery.getBean("dbHelper");
        TransactionTemplate txnTemplate = new TransactionTemplate(new DataSourceTransactionManager(databaseHelper.getDataSource()));
        TransactionCallback<ImmutableList<PasswordUpgradeTask>> callback = new TransactionCallback<ImmutableList<PasswordUpgradeTask>>() {
            @Override
            public ImmutableList<PasswordUpgradeTask> doInTransaction(TransactionStatus inTransactionStatus) {
                // A JdbcTemplate on the same DataSource uses the connection that the transaction
                // manager bound to this thread, so the scan runs inside txnTemplate's transaction.
                JdbcTemplate jt = new JdbcTemplate(databaseHelper.getDataSource());
                return jt.query(SELECT_ALL_GKEYS_FROM_BASE_USER, new ResultSetExtractor<ImmutableList<PasswordUpgradeTask>>() {
                    @Override
                    public ImmutableList<PasswordUpgradeTask> extractData(ResultSet inRs) throws SQLException, DataAccessException {
                        ImmutableList.Builder<PasswordUpgradeTask> listBuilder = ImmutableList.builder();
                        while (inRs.next()) {
                            Long userGkey = inRs.getLong(BASE_USER_GKEY);
                            String password = inRs.getString(BASE_USER_PA55WORD);
                            if(password != null && password.length() <= MAX_MD5_LENGTH) {
                                listBuilder.add(new PasswordUpgradeTask(userGkey));
                            }
                        }
                        return listBuilder.build();
                    }
                });
            }
        };
        // An empty table gives an empty list, and invokeAll then has nothing to run.
        return txnTemplate.execute(callback);
    }

    private void upgradePasswords(ImmutableList<PasswordUpgradeTask> inPasswordUpgradeTasks, long inTimeout, TimeUnit inUnit) throws ExecutionException, InterruptedException {
            // One worker per available processor: on an 8-core host at most 8 users are converted
            // at a time, each in its own transaction.
            ExecutorService es = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
        try {
            // invokeAll returns only when every task has completed or the timeout has expired;
            // tasks unfinished at that point are cancelled, and get on their futures throws
            // CancellationException.
            List<Future<Void>> futureList = es.invokeAll(inPasswordUpgradeTasks, inTimeout, inUnit);
            for(Future<Void> future : futureList) {
                // get rethrows a task's exception wrapped in ExecutionException, so the loop stops
                // at the first failed or cancelled task and that error reaches upgradeTask.
                future.get();
            }
        } finally {
            // Guava's helper shuts the pool down, waits, then interrupts any tasks still running,
            // and returns false if some are still running after 30 seconds in total. Running it in
            // finally keeps worker threads from outliving this call even when get threw.
            boolean terminated = MoreExecutors.shutdownAndAwaitTermination(es, 30, TimeUnit.SECONDS);
            if(!terminated) {
                LOGGER.warn("upgradePasswords timed out, and left some tasks still running...");
            }
        }
    }

    /**
     * Converts one user's passwords; it holds only the gkey so that the password is read fresh
     * inside the task's own transaction.
     */
    static class PasswordUpgradeTask implements Callable<Void> {

        final Long _userGkey;

        PasswordUpgradeTask(Long inUserGkey) {
            _userGkey = inUserGkey;
        }

        @Override
        public Void call() throws Exception {
            final DatabaseHelper databaseHelper = (DatabaseHelper) Roastery.getBean("dbHelper");
            TransactionTemplate txnTemplate = new TransactionTemplate(new DataSourceTransactionManager(databaseHelper.getDataSource()));
            txnTemplate.execute(new TransactionCallbackWithoutResult() {
                @Override
                protected void doInTransactionWithoutResult(TransactionStatus inTransactionStatus) {
                    JdbcTemplate jt = new JdbcTemplate(databaseHelper.getDataSource());
                    // Zero rows, for example a user deleted after the scan, gives null and the
                    // user is skipped. More than one row makes getSingleElement throw, which rolls
                    // back this user's transaction.
                    String password = getSingleElement(jt.queryForList(SELECT_PA55WORD_BY_GKEY, String.class, _userGkey));
                    // Checking the length again here leaves alone a password converted since the
                    // scan, rather than encoding it a second time.
                    if(password != null && password.length() <= MAX_MD5_LENGTH) {
                        // TODO: consider updating old password separately (rather than via
                        //       UPDATE_PA55WORD_BY_GKEY statement below) only if admin config something like
                        //       bcrypt.account.password.oldpassword.support = TRUE, so that old_passwords are
                        //       removed during upgrade and no LDAP call-in password changes can happen until
                        //       stacks are restarted.
                        jt.update(UPDATE_PA55WORD_BY_GKEY, password, SecurityUtils.encodeMD5ToBCrypt(password), _userGkey);
                        // The profile row is looked up with the same gkey value as the base_user
                        // row; if no row exists or its list is null, only the current password is
                        // converted.
                        String previousPasswords = getSingleElement(jt.queryForList(SELECT_PREV_PA55WORDS_BY_GKEY, String.class, _userGkey));
                        if(previousPasswords != null) {
                            jt.update(UPDATE_PREV_PA55WORDS_BY_GKEY, previousPasswords,
                                    encodeAllMD5PasswordsToBCrypt(previousPasswords), _userGkey);
                        }
                    }
                }
            });
            return null;
        }

        /**
         * Returns null for a null or empty list and the sole element for a one-element list; two
         * or more elements throw BizFailure.
         */
        private static String getSingleElement(List<String> inList) {
            String str;
            if (inList == null || inList.isEmpty()) {
                str = null;
            } else {
                if (inList.size() != 1) {
                    throw BizFailure.create(String.format("More than one element found. Found %d elements.", inList.size()));
                }
                str = inList.iterator().next();
            }
            return str;
        }

        /**
         * Splits the stored list on the comma, converts each entry, joins them with the same comma
         * and drops the trailing one. For "h1,h2" the builder holds "b1,b2," and the substring
         * yields "b1,b2". String.split discards trailing empty entries, so "h1,h2," also becomes
         * "b1,b2".
         */
        private static String encodeAllMD5PasswordsToBCrypt(String inPreviousPasswords) {
            if(inPreviousPasswords != null) {
                // previous passwords are stored like values separated by DEMILITER(,), there could be
                // one or more passwords.
                String[] previousPasswords = inPreviousPasswords.split(DEMILITER);
                StringBuilder sb = new StringBuilder();
                for (String previousPassword : previousPasswords) {
                    sb.append(SecurityUtils.encodeMD5ToBCrypt(previousPassword));
                    sb.append(DEMILITER);
                }
                return sb.substring(0, sb.length() - 1);
            } else {
                return null;
            }
        }
    }


    private static final Long PA55WORD_UPGRADE_DEFAULT_TIMEOUT_IN_MINUTES = 60L;
    private static final String PA55WORD_UPGRADE_TIMEOUT_PROPERTY = "PASSWORD_UPGRADE_TIMEOUT";

    // stored passwords up to this length are treated as MD5 hashes still to be upgraded
    private static final int MAX_MD5_LENGTH = 40;
    /**
     * Used both to split and to rejoin the previous-password list, so the converted list keeps the
     * layout of the stored one.
     */
    private static final String DEMILITER = ",";

    private static final Logger LOGGER = Logger.getLogger(FrameworkUpgradeAction850003.class);
}
