/*
 * Builds and removes the database state behind the purge-stats tests. It creates a purge state row
 * for the "FrameworkPurgeApplicationLog" query, back-dated ApplicationLog rows, PurgedFailedEntity
 * rows tied to that state row, and a last-run record saved through the archive purge facade.
 * setUpTestData clears the three tables, creates the state row, inserts threshold + 2 log entries
 * and records failures for all but the last. It then confirms that the stats bean does not yet
 * report suspension. Static helpers fetch the "argoDatabasePurgeStats" bean from the portal
 * context and log or assert its values. Database work runs inside PersistenceTemplate calls that
 * share the one user context held here.
 */
package com.talbero.argo.business;

import com.google.common.base.Preconditions;
import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoConfig;
import com.talbero.argo.IDatabasePurgeStats;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.model.ArchivePurgeStateTable;
import com.talbero.argo.business.model.PurgedFailedEntity;
import com.talbero.argo.portal.IArchivePurgeBizFacade;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.model.FrameworkPurgeManager;
import com.talbero.framework.business.model.PurgeQuery;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.test.TestUtils;
import com.talbero.framework.util.CheckedRunnable;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.log.ApplicationLog;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.time.TimeUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.atomic.LongAdder;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ArgoDatabasePurgeStatsTestHelper {

    public ArgoDatabasePurgeStatsTestHelper(@NotNull UserContext inUserContext) {
        _userContext = inUserContext;
    }

    @NotNull
    public static ArgoDatabasePurgeStats getPurgeStats() {
        return (ArgoDatabasePurgeStats) PortalApplicationContext.getBean(ArgoDatabasePurgeStats.BEAN_ID);
    }

    public static void logStatsForTest(@NotNull String inCaseName) {
        LogUtils.forceLogAtInfo(LOGGER, String.format("at(%s) purgeMonitorValues(%s)", inCaseName, getPurgeStats().getValues()));
    }

    public static void assertDatabasePurgeStats(@NotNull String inAssertionCaseName, @NotNull IDatabasePurgeStats inDatabasePurgeStats, boolean inExpectedIsAnyPurgeJobSuspended) {
        // Logging comes first, so the values appear in the log even when the check fails.
        logStatsForTest(inAssertionCaseName);
        boolean actualIsAnyPurgeJobSuspended = inDatabasePurgeStats.isAnyPurgeJobSuspended();
        // A mismatch throws IllegalStateException, and its message holds the case name and both
        // values.
        Preconditions.checkState(inExpectedIsAnyPurgeJobSuspended == actualIsAnyPurgeJobSuspended,
                "for(%s) inExpectedIsAnyPurgeJobSuspended(%s) != actualIsAnyPurgeJobSuspended(%s)", inAssertionCaseName, inExpectedIsAnyPurgeJobSuspended, actualIsAnyPurgeJobSuspended);
    }

    public void setUpTestData() {
        // Clearing first stops rows left by an earlier run from changing the counts.
        cleanUp();
        // The state row has to exist before failures are recorded, because createPurgeFailedEntity
        // looks it up by query key and fails if it is missing.
        setUpFailedPurgeJobState();
        int failuresCountToSuspendPurge = getFailureThresholdToSuspend();
        // If, for example, the threshold is 3, then 5 entities are created and failures are
        // recorded for the first 4, which is more than the threshold.
        final Serializable[] gkeys = createEntitiesToBePurged(failuresCountToSuspendPurge + 2);

        setUpFailedPurgeJobEntityEntries(gkeys);
        // The returned key is discarded; the call still fails if the framework has no
        // "FrameworkPurgeApplicationLog" purge query.
        getTestQueryKey();

        IDatabasePurgeStats statsBean = getPurgeStats();
        Preconditions.checkState(!statsBean.isAnyPurgeJobSuspended(), "initialAnyPurgeJobSuspended");
    }

    public void tearDownTestData() {
        cleanUp();
    }

    public void tearDownFailedPurges() {
        // Only the failure rows are removed; the state row and the log entries stay.
        deleteAllRecordsFromTable("PurgedFailedEntity");
    }

    public int getFailureThresholdToSuspend() {
        // The config value is cast to int before it is returned.
        return (int) ArgoConfig.PURGE_FAILURE_COUNT_THRESHOLD_TO_SUSPEND.getValue(_userContext);
    }

    @NotNull
    public String getTestQueryKey() {
        FrameworkPurgeManager frameworkPurgeManager = (FrameworkPurgeManager) Roastery.getBean(FRAMEWORK_PURGE_MANAGER_BEAN_ID);
        Map<String, PurgeQuery> purgeQueries = frameworkPurgeManager.getPurgeQueries(_userContext, System.currentTimeMillis());
        PurgeQuery purgeQuery = Preconditions.checkNotNull(purgeQueries.get("FrameworkPurgeApplicationLog"));
        // The state row is created with this key and later looked up with it, so both sides must
        // compute it the same way.
        return ArgoUtils.getQueryTextWithoutDatePars(purgeQuery.getDomainQuery());
    }

    private void cleanUp() {
        // Failure rows are deleted first because each one was created with a reference to a state
        // row.
        deleteAllRecordsFromTable("PurgedFailedEntity");
        deleteAllRecordsFromTable("ArchivePurgeStateTable");
        deleteAllRecordsFromTable("ApplicationLog");
    }

    private void setUpFailedPurgeJobEntityEntries(@NotNull Serializable... inGkeys) {
        long startPurgeJobMillis = ArgoUtils.timeNowMillis();
        // The loop stops one short, so the last entity gets no failure record.
        for (int i = 0; i < inGkeys.length - 1; i++) {
            createPurgeFailedEntity((Long)inGkeys[i]);
        }
        long purgeJobDuration = ArgoUtils.timeNowMillis() - startPurgeJobMillis;

        //create a successful result that will be last
        IArchivePurgeBizFacade archPurgeBizFacade = (IArchivePurgeBizFacade)PortalApplicationContext.getBean("archivePurgeBizFacade");

        MessageCollector mc = MessageCollectorFactory.createMessageCollector();
        archPurgeBizFacade.saveLastRunInfo(_userContext, mc, "FrameworkPurgeApplicationLog", ArgoUtils.timeNow(),
                Math.round(purgeJobDuration / 1000.0), (long)inGkeys.length);
        TestUtils.assertTrueResponseSuccess(mc);
    }

    private void deleteAllRecordsFromTable(@NotNull String inTableName) {
        new PersistenceTemplate(_userContext).invokeRunnable(() -> {
            // Deletes every row of the named entity in one domain query, with no predicate.
            HibernateApi.getInstance().deleteByDomainQuery(QueryUtils.createDomainQuery(inTableName));
        });

    }

    @NotNull
    private Serializable[] createEntitiesToBePurged(int inNumberOfEntities){
        Serializable[] gkeys = new Serializable[inNumberOfEntities];
        // Every entry is back-dated by the same fixed offset from now, so all of them share one
        // log time.
        Date logEntryDate = new Date(System.currentTimeMillis() - 1314000000L);
        // A LongAdder works as a counter the lambda can change, since a captured local must be
        // effectively final.
        LongAdder entityIndexAdder = new LongAdder();
        CheckedRunnable runnable = () -> {
            // The index is read before it is incremented, so successive runs fill gkeys[0] through
            // gkeys[n-1] in order.
            int entityIndex = entityIndexAdder.intValue();
            ApplicationLog applicationLog = new ApplicationLog();
            applicationLog.setApplogLogTime(logEntryDate);
            applicationLog.setApplogDbLogTime(logEntryDate);
            applicationLog.setApplogLevel(Level.WARN.toString());
            applicationLog.setApplogLocation("here");
            applicationLog.setApplogMessage(String.format("msg %s", entityIndex));
            applicationLog.setApplogServerId("myserver");
            applicationLog.setApplogThread("thread1");
            applicationLog.setApplogUlcSessionId("ulc1");
            applicationLog.setApplogLogger("myLogger");
            // The generated key that save returns is what later ties each failure record to its
            // log entry.
            gkeys[entityIndex] = HibernateApi.getInstance().save(applicationLog);
            entityIndexAdder.increment();
        };
        PersistenceTemplate pt = new PersistenceTemplate(_userContext);
        // Each entity is saved in its own invokeRunnable call on one template.
        for (long i = 0; i < inNumberOfEntities; i++) {
            pt.invokeRunnable(runnable);
        }
        MessageCollector messageCollector = pt.getMessageCollector();
        // The template's collector is checked once, after all the inserts.
        TestUtils.assertTrueResponseSuccess(messageCollector);
        return gkeys;
    }

    private void createPurgeFailedEntity(final long inEntityGkey) {
        CarinaPersistenceCallback<Long> saveFailure = new CarinaPersistenceCallback<Long>() {
            @Override
            protected void doInTransaction() {
                ArchivePurgeStateTable purgeStateTable = getPurgeStateTableTestEntry();
                // Fails here if setUpFailedPurgeJobState has not already created the row for this
                // query key.
                Preconditions.checkNotNull(purgeStateTable);

                PurgedFailedEntity pe = PurgedFailedEntity.createFailedPurgedEntity("ApplicationLog", inEntityGkey, "test" + TimeUtils.getCurrentTimeMillis(), purgeStateTable);
                // The new record's key becomes the callback result; the caller checks only the
                // collector.
                setResult(pe.getPfailGkey());
            }
        };

        MessageCollector invoke = new PersistenceTemplate<Long>(_userContext).invoke(saveFailure);
        TestUtils.assertTrueResponseSuccess(invoke);
    }

    @Nullable
    private ArchivePurgeStateTable getPurgeStateTableTestEntry() {
        DomainQuery purgeStateTableTestEntryDq = QueryUtils.createDomainQuery("ArchivePurgeStateTable")
            .addDqPredicate(PredicateFactory.eq(ArgoBizMetafield.ARCH_DOMAIN_QUERY_TEXT, getTestQueryKey()));
        // Returns null when no state row matches the key.
        return (ArchivePurgeStateTable)HibernateApi.getInstance().getUniqueEntityByDomainQuery(purgeStateTableTestEntryDq);
    }

    private void setUpFailedPurgeJobState() {

        CarinaPersistenceCallback<Void> createState = new CarinaPersistenceCallback<Void>() {
            @Override
            protected void doInTransaction() {
                ArchivePurgeStateTable.findOrCreateArchivePurgeState(
                    "ApplicationLog", "FrameworkPurgeApplicationLog", getTestQueryKey(), ArgoUtils.getCpxId());
            }
        };
        MessageCollector invoke = new PersistenceTemplate<Void>(_userContext).invoke(createState);
        TestUtils.assertTrueResponseSuccess(invoke);
    }

    private void tearDownFailedPurgeJobState() {

        PersistenceTemplate<Void> pt = new PersistenceTemplate<Void>(_userContext);
        CarinaPersistenceCallback<Void> deleteState = new CarinaPersistenceCallback<Void>() {
            @Override
            protected void doInTransaction() {
                ArchivePurgeStateTable purgeStateTable = getPurgeStateTableTestEntry();
                // A missing row is tolerated, so teardown also works when setup never created one.
                if (purgeStateTable != null) {
                    HibernateApi.getInstance().delete(purgeStateTable);
                }
            }
        };

        MessageCollector invoke = pt.invoke(deleteState);
        TestUtils.assertTrueResponseSuccess(invoke);
    }
    
    private static final Logger LOGGER = Logger.getLogger(ArgoDatabasePurgeStatsTestHelper.class);
    private static final String FRAMEWORK_PURGE_MANAGER_BEAN_ID = "frameworkPurgeManager";

    /**
     * The single context used for config lookup, facade calls and every PersistenceTemplate in
     * this helper.
     */
    private final UserContext _userContext;
}
