/*
 * Checks that SQL comments appear in logged statement text only while the com.talbero.sql.comments
 * system property is true. The constructor fetches a composite diagnostic logger and an in-memory
 * logger from Roastery. setUp enables query logging, attaches the in-memory logger to the
 * composite one and switches comments off. tearDown detaches the logger, resets the logging
 * configuration and deletes a config setting row. testToggling drives the property through a
 * broadcast, while testComment runs domain queries in PersistenceTemplate transactions and
 * inspects the captured lines through checkDefaultMessages.
 */
package com.talbero.framework.persistence;

import com.talbero.carina.diagnostic.persistence.performance.CompositeLogger;
import com.talbero.carina.diagnostic.persistence.performance.QueryLoggingConfigurationUtils;
import com.talbero.framework.ConfigSettingField;
import com.talbero.framework.SecurityField;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.test.ManualHibernateTestCase;
import com.talbero.framework.test.performance.InMemoryLogger;
import com.talbero.framework.util.FrameworkComponentUtils;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.security.business.user.BaseUser;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 *
 * Test suite for testing add simple sql comments to queries and check if log contains its.
 *
 */
public class SqlCommentsSaTestSuite extends ManualHibernateTestCase {

    private final CompositeLogger _compositelogger;
    private final InMemoryLogger _inMemoryLogger;

    /**
     * It is longer than the limit on developer comments, so appending it exposes the truncation
     * asserted in testComment.
     */
    private static final String LARGE_STRING =
      " 0123456789 0123456789 0123456789 0123456789 0123456789 0123456789 0123456789 0123456789 0123456789 0123456789   " +
      " 0123456789 0123456789 0123456789 0123456789 0123456789 0123456789 0123456789 0123456789 0123456789 0123456789   " +
      " 0123456789 0123456789 0123456789 0123456789 0123456789 0123456789 0123456789 0123456789 0123456789 0123456789   ";

    private static final String TEST_VALUE = "FRMTEST001";
    public static final String QWEQWE = "qweqwe";
    /**
     * Constructor
     *
     * @param inS Name of testcase
     */
    public SqlCommentsSaTestSuite(String inS) {
        super(inS);
        // setUp and tearDown attach and detach the in-memory logger on this composite, which is
        // how the captured messages are obtained.
        _compositelogger = (CompositeLogger) Roastery.getBean("diagnosticEventLogger");
        _inMemoryLogger = (InMemoryLogger) Roastery.getBean("inMemoryLogger");
    }

    /**
     * Suite method
     *
     * @return suite
     */
    public static Test suite() {
        return new TestSuite(SqlCommentsSaTestSuite.class);
    }

    /**
     * Overridden method.
     *
     * @throws Exception if such throws
     */
    @Override
    public void setUp() throws Exception {
        super.setUp();
        // Starts with a 5000 ms threshold; testComment lowers it to 0, and tearDown resets the
        // whole configuration.
        QueryLoggingConfigurationUtils.getConfiguration().setLoggingEnabled(true);
        QueryLoggingConfigurationUtils.getConfiguration().setThresholdInMillis(5000L);
        // addLogger must report a change, so the logger must not still be attached from an earlier
        // test; removal in tearDown is asserted the same way.
        assertTrue(_compositelogger.addLogger(_inMemoryLogger));

        // Each test starts with comments disabled. testToggling asserts this value, and the first
        // part of testComment relies on it.
        System.setProperty("com.talbero.sql.comments", Boolean.FALSE.toString());
    }

    /**
     * Overridden method.
     */
    @Override
    protected void tearDown() throws Exception {
        // The finally block restores show-SQL and the logging configuration even if the parent
        // teardown or the logger removal fails.
        try {
            super.tearDown();
            assertTrue(_compositelogger.removeLogger(_inMemoryLogger));
        } finally {

            LogUtils.setShowSql(false);
            QueryLoggingConfigurationUtils.getConfiguration().reset();
        }

        PersistenceTemplate<Void> pt = new PersistenceTemplate<Void>(getTestUser());

        // Deletes the ConfigSetting with id FRMTEST001 in its own transaction; the guard makes
        // this a no-op when no row is found.
        CarinaPersistenceCallback<Void> cb = new CarinaPersistenceCallback<Void>(){
            @Override
            protected void doInTransaction() {
                //remove the setting after the tests

                DomainQuery dq = QueryUtils.createDomainQuery("ConfigSetting");
                dq.addDqPredicate(PredicateFactory.eq(ConfigSettingField.CNFIG_ID, "FRMTEST001"));
                List newSetting = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
                if (newSetting != null && !newSetting.isEmpty() && newSetting.get(0) != null) {
                    HibernateApi.getInstance().delete(newSetting.get(0), true);
                }
            }
        };
        pt.throwIfError().invoke(cb);
    }

    /**
     *
     * Test toggling sql comments
     */
    public void testToggling() {

        UserContext context = UserContextUtils.getSystemUserContext();

        // The property is still false from setUp, so the broadcasts below are shown to flip it
        // each way.
        String enable = System.getProperty("com.talbero.sql.comments");
        assertFalse(Boolean.parseBoolean(enable));

        Map<String, Serializable> params = new HashMap<String, Serializable>(1);
        params.put("sql_comment_toggle", true);
        // A toggle value of true is expected to set the property to "true", and the false
        // broadcast below sets it back.
        FrameworkComponentUtils.broadcastSqlCommentUpdate(context, false, params);

        enable = System.getProperty("com.talbero.sql.comments");
        assertTrue(Boolean.parseBoolean(enable));

        params.put("sql_comment_toggle", false);
        FrameworkComponentUtils.broadcastSqlCommentUpdate(context, false, params);

        enable = System.getProperty("com.talbero.sql.comments");
        assertFalse(Boolean.parseBoolean(enable));
    }

    /**
     * Check DQ comments and logged messages with sql comments disabled and enabled
     *
     */
    public void testComment() {
        // The default comment is expected to name this class as caller.
        String callerClassName = getClass().getSimpleName();
        final DomainQuery dq = buildDomainQuery();
        String testComment = "test comment", testComment1 = "test comment1", testComment2 = "test comment2";
        dq.appendDevComment(testComment1);
        String comment = dq.getDevComment();
        // A single developer comment is wrapped as " Dev- text -Dev" with a leading space, and a
        // second append keeps both texts.
        assertEquals(" Dev- test comment1 -Dev", comment);
        dq.appendDevComment(testComment2);
        comment = dq.getDevComment();
        assertNotNull(comment);
        assertTrue("real comment = " + comment ,comment.contains(testComment1) && comment.contains(testComment2));

        String defaultComment = QueryUtils.buildDefaultComment(getTestUser());
        assertTrue(defaultComment.contains(callerClassName) && defaultComment.contains("User") && defaultComment.contains("Host"));

        // A zero threshold and cleared messages mean the lines read below come from this query.
        QueryLoggingConfigurationUtils.getConfiguration().setThresholdInMillis(0L);
        _inMemoryLogger.clearMessages();

        CarinaPersistenceCallback<Serializable> cb = new CarinaPersistenceCallback<Serializable>(){
            @Override
            protected void doInTransaction() {
                HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
            }
        };
        LogUtils.setShowSql(true);
        PersistenceTemplate<Serializable> pt = new PersistenceTemplate<Serializable>(getTestUser());
        try {
            MessageCollector mc = pt.invoke(cb);
            assertTrueResponseSuccess("cannot execute", mc);
        } finally {
            LogUtils.setShowSql(false);
        }

        List<String> messages = _inMemoryLogger.getAllMessages();
        assertTrue(!messages.isEmpty());

        // With comments disabled, no line may carry the caller tag, the user tag or a dev comment.
        // "test comment" is a prefix of both appended comments, so this check matches either one.
        messages.stream().filter(message -> message.contains("Called by " + callerClassName) ||
                message.contains(testComment) || message.contains("User:")).forEach(message -> fail(message + " contains disabled comments"));

        //Check messages when comment is enabled and no dev comment
        final DomainQuery dq1 = buildDomainQuery();
        // Comments stay enabled for the rest of this test; setUp sets the property to false again
        // for the next one.
        System.setProperty("com.talbero.sql.comments", "true");
        cb = new CarinaPersistenceCallback<Serializable>(){
            @Override
            protected void doInTransaction() {
                HibernateApi.getInstance().findValuesByDomainQuery(dq1);
            }
        };
        checkDefaultMessages(pt, cb, callerClassName, null);

        //Check messages when comment is enabled and no dev comment
        final DomainQuery dq2 = buildDomainQuery();
        cb = new CarinaPersistenceCallback<Serializable>(){
            @Override
            protected void doInTransaction() {
                Serializable[] gkeys =  HibernateApi.getInstance().findPrimaryKeysByDomainQuery(dq2);
                // The admin user's key is stored as the template result.
                setResult(gkeys[0]);
            }
        };
        checkDefaultMessages(pt, cb, callerClassName, null);

        // pt is shared across these invocations, so this reads the key set by the dq2 callback.
        final Serializable adminUserGkey = pt.getResult();

        //Check messages when comment is enabled and no dev comment
        final DomainQuery dq3 = buildDomainQuery();
        cb = new CarinaPersistenceCallback<Serializable>(){
            @Override
            protected void doInTransaction() {
                HibernateApi.getInstance().findEntitiesByDomainQuery(dq3);
            }
        };
        checkDefaultMessages(pt, cb, callerClassName, null);

        cb = new CarinaPersistenceCallback<Serializable>(){
            @Override
            protected void doInTransaction() {
                BaseUser user = (BaseUser) HibernateApi.getInstance().get(BaseUser.class, adminUserGkey);
                // Changing a field dirties the loaded user, so the default comment is also checked
                // on SQL logged by a write.
                user.setBuserFax("fake one");
            }
        };

        checkDefaultMessages(pt, cb, callerClassName, null);
        // dq already holds two dev comments; adding LARGE_STRING shows the combined comment is cut
        // to exactly 105 characters.
        dq.appendDevComment(LARGE_STRING);
        String truncatedComment = dq.getDevComment();
        assertTrue("real size is " + truncatedComment.length(), truncatedComment.length() == 105);

        final DomainQuery dq4 = buildDomainQuery();
        dq4.appendDevComment(QWEQWE);
        cb = new CarinaPersistenceCallback<Serializable>(){
            @Override
            protected void doInTransaction() {
                HibernateApi.getInstance().findValuesByDomainQuery(dq4);
            }
        };
        checkDefaultMessages(pt, cb, callerClassName, QWEQWE);

    }

    /**
     * A new query for each check keeps dev comments from carrying over; it selects only the uid of
     * user "admin".
     */
    @NotNull
    private static DomainQuery buildDomainQuery() {
        DomainQuery dq = QueryUtils.createDomainQuery("BaseUser");
        dq.addDqPredicate(PredicateFactory.eq(SecurityField.BUSER_UID, "admin"));
        dq.addDqField(SecurityField.BUSER_UID);
        return dq;
    }

    /**
     * Runs one callback with show-SQL on and freshly cleared messages, then scans lines until the
     * first one holding both the caller name and "User:". For example, with lines A and B where
     * only B matches, a dev comment must appear exactly once in A and in B. "User:" must appear
     * once in B, and lines after B go unchecked. If no line matches, the final assert fails.
     */
    private void checkDefaultMessages(@NotNull PersistenceTemplate<Serializable> inPt, @NotNull CarinaPersistenceCallback<Serializable> inCb, @NotNull String inCallerClassName, @Nullable String inDevComment) {
        _inMemoryLogger.clearMessages();
        LogUtils.setShowSql(true);
        try {
            MessageCollector mc = inPt.invoke(inCb);
            assertTrueResponseSuccess("cannot execute", mc);
        } finally {
            LogUtils.setShowSql(false);
        }

        List<String> messages = _inMemoryLogger.getAllMessages();
        assertTrue(!messages.isEmpty());

        boolean success = false;
        for (String message : messages) {
            // indexOf equal to lastIndexOf means the dev comment occurs exactly once in that line.
            if (inDevComment != null) {
                int firstIndex = message.indexOf(inDevComment);
                int lastIndex = message.lastIndexOf(inDevComment);
                assertTrue(firstIndex >= 0);
                assertTrue(firstIndex == lastIndex);
            }
            if (message.contains(inCallerClassName) && message.contains("User:")) {
                // A single "User:" shows the default comment was added once to this statement.
                int firstIndex = message.indexOf("User:");
                int lastIndex = message.lastIndexOf("User:");
                assertTrue(firstIndex >= 0);
                assertTrue(firstIndex == lastIndex);
                success = true;
                break;
            }
        }
        assertTrue("The default comment = " + inCallerClassName + " is not in any of following messages: " + messages, success);
    }

}
