/*
 * Prepares and checks database state for purge-stats tests. setUpTestData empties three tables and
 * creates the archive purge state row for the "FrameworkPurgeApplicationLog" query. It then
 * creates threshold+2 ApplicationLog entries and records a failed-purge row for each except the
 * last. Finally it saves last-run info and requires that the stats bean does not yet report a
 * suspended job. The state row is found by the query text from getTestQueryKey, so it must exist
 * before failed rows are created against it. Static helpers fetch the stats bean from the portal
 * context to log or assert its values.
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

/**
 * Database purge stats test helper.
 * <p/>
 */
@SuppressWarnings({"JavaDoc"})
public class ArgoDatabasePurgeStatsTestHelper {

	private static final Logger LOGGER = Logger.getLogger(ArgoDatabasePurgeStatsTestHelper.class);

	private static final String FRAMEWORK_PURGE_MANAGER_BEAN_ID = "frameworkPurgeManager";

	public ArgoDatabasePurgeStatsTestHelper(@NotNull UserContext inUserContext) {
		_userContext = inUserContext;
	}

	// The bean registered under BEAN_ID must be an ArgoDatabasePurgeStats, or the cast throws
	// ClassCastException.
	@NotNull
	public static ArgoDatabasePurgeStats getPurgeStats() {
		ArgoDatabasePurgeStats bean = (ArgoDatabasePurgeStats) PortalApplicationContext.getBean(ArgoDatabasePurgeStats.BEAN_ID);
		return bean;
	}

	// getValues calls the facade, so logging can throw a BizFailure if the facade reports errors.
	public static void logStatsForTest(@NotNull String inCaseName) {
		LogUtils.forceLogAtInfo(LOGGER, String.format("at(%s) purgeMonitorValues(%s)", inCaseName, getPurgeStats().getValues()));
	}

	// Logs first, so the bean values are in the log even when the Guava check throws
	// IllegalStateException on a mismatch.
	public static void assertDatabasePurgeStats(@NotNull String inAssertionCaseName, @NotNull IDatabasePurgeStats inDatabasePurgeStats, boolean inExpectedIsAnyPurgeJobSuspended) {
		logStatsForTest(inAssertionCaseName);

		boolean actualIsAnyPurgeJobSuspended = inDatabasePurgeStats.isAnyPurgeJobSuspended();

		Preconditions.checkState(inExpectedIsAnyPurgeJobSuspended == actualIsAnyPurgeJobSuspended, "for(%s) inExpectedIsAnyPurgeJobSuspended(%s) != actualIsAnyPurgeJobSuspended(%s)",
				inAssertionCaseName,
				inExpectedIsAnyPurgeJobSuspended,
				actualIsAnyPurgeJobSuspended);
	}

	public void setUpTestData() {
		// Starts from empty tables, so rows from earlier runs are neither found nor counted by the
		// later steps.
		cleanUp();

		// Must run before the failed-entity rows are created, because createPurgeFailedEntity
		// requires this state row to exist.
		setUpFailedPurgeJobState();

		int failuresCountToSuspendPurge = getFailureThresholdToSuspend();
		// Example: a threshold of 5 gives 7 log entries and 6 failed-purge rows.
		setUpFailedPurgeJobEntityEntries(createEntitiesToBePurged(failuresCountToSuspendPurge + 2));

		// The result is discarded; the call fails early with a NullPointerException if the purge
		// query is not defined.
		getTestQueryKey();

		IDatabasePurgeStats statsBean = getPurgeStats();
		// Despite the failed rows, suspension must not be reported yet, or setup stops with
		// IllegalStateException.
		Preconditions.checkState(!statsBean.isAnyPurgeJobSuspended(), "initialAnyPurgeJobSuspended");
	}

	public void tearDownTestData() {
		cleanUp();
	}

	// Removes only failed-purge rows; state rows and log entries stay.
	public void tearDownFailedPurges() {
		deleteAllRecordsFromTable("PurgedFailedEntity");
	}

	//Method To get thresholdToSuspend
	public int getFailureThresholdToSuspend() {
		return (int) ArgoConfig.PURGE_FAILURE_COUNT_THRESHOLD_TO_SUSPEND.getValue(_userContext);
	}

	// Builds all purge queries for the current time on each call. It returns the query text from
	// getQueryTextWithoutDatePars, which is the key used to store and find the
	// ArchivePurgeStateTable row.
	@NotNull
	public String getTestQueryKey() {
		FrameworkPurgeManager frameworkPurgeManager = (FrameworkPurgeManager) Roastery.getBean(FRAMEWORK_PURGE_MANAGER_BEAN_ID);
		Map<String, PurgeQuery> purgeQueries = frameworkPurgeManager.getPurgeQueries(_userContext, System.currentTimeMillis());
		PurgeQuery purgeQuery = Preconditions.checkNotNull(purgeQueries.get("FrameworkPurgeApplicationLog"));
		return ArgoUtils.getQueryTextWithoutDatePars(purgeQuery.getDomainQuery());
	}

	// --------------------------------------------------------------------------

	private void cleanUp() {
		// Failed-purge rows are created with a reference to a state row, so they are deleted
		// before the state table.
		deleteAllRecordsFromTable("PurgedFailedEntity");
		deleteAllRecordsFromTable("ArchivePurgeStateTable");
		deleteAllRecordsFromTable("ApplicationLog");
	}

	private void setUpFailedPurgeJobEntityEntries(@NotNull Serializable... inGkeys) {
		final long startPurgeJobMillis = ArgoUtils.timeNowMillis();
		// The last key gets no failed row. With 7 keys, indices 0 to 5 are recorded. An empty
		// array records none. Each key must be a Long, or the cast throws.
		for (int i = 0; i < inGkeys.length - 1; i++) { // assume all but the last entity will fail
			final long entityGkey = (Long) inGkeys[i];
			createPurgeFailedEntity(entityGkey);
		}

		// save run stats too
		final long purgeJobDuration = ArgoUtils.timeNowMillis() - startPurgeJobMillis;
		final IArchivePurgeBizFacade archPurgeBizFacade = (IArchivePurgeBizFacade) PortalApplicationContext
				.getBean("archivePurgeBizFacade");
		MessageCollector mc = MessageCollectorFactory.createMessageCollector();
		// Duration is saved in rounded seconds, for example 1500 ms gives 2. The count passed is
		// every key, including the last.
		archPurgeBizFacade.saveLastRunInfo(_userContext,
				mc,
				"FrameworkPurgeApplicationLog",
				ArgoUtils.timeNow(),
				Math.round(purgeJobDuration / 1000.0),
				(long) inGkeys.length
		);
		TestUtils.assertTrueResponseSuccess(mc);
	}

	private void deleteAllRecordsFromTable(@NotNull String inTableName) {
		// Each table is cleared in its own PersistenceTemplate invocation.
		PersistenceTemplate pt = new PersistenceTemplate(_userContext);
		pt.invokeRunnable(() -> HibernateApi.getInstance().deleteByDomainQuery(QueryUtils.createDomainQuery(inTableName)));
	}

	@NotNull
	private Serializable[] createEntitiesToBePurged(int inNumberOfEntities) {
		final Serializable[] gkeys = new Serializable[inNumberOfEntities];
		// Entries are dated 1314000000 ms (about 15.2 days) before now.
		final Date logEntryDate = new Date(System.currentTimeMillis() - 1314000000L);
		final LongAdder entityIndexAdder = new LongAdder();

		// Each invocation saves one entry into the slot given by the adder. The adder advances
		// only after a successful save, so a failed save leaves later slots null, and the
		// collector check below fails.
		final CheckedRunnable runnable = () -> {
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
			gkeys[entityIndex] = HibernateApi.getInstance().save(applicationLog);
			entityIndexAdder.increment();
		};

		final PersistenceTemplate<?> pt = new PersistenceTemplate(_userContext);
		for (long i = 0; i < inNumberOfEntities; i++) {
			pt.invokeRunnable(runnable);
		}
		// The collector is checked once, after all saves.
		final MessageCollector mc = pt.getMessageCollector();
		TestUtils.assertTrueResponseSuccess(mc);
		return gkeys;
	}

	// Each failed-purge row is saved in its own transaction. The state row is looked up inside
	// that transaction, and a missing row throws a NullPointerException.
	private void createPurgeFailedEntity(final long inEntityGkey) {
		CarinaPersistenceCallback<Long> saveFailure = new CarinaPersistenceCallback<Long>() {
			protected void doInTransaction() {
				ArchivePurgeStateTable purgeStateTable = getPurgeStateTableTestEntry();
				Preconditions.checkNotNull(purgeStateTable);
				PurgedFailedEntity pe = PurgedFailedEntity.createFailedPurgedEntity("ApplicationLog",
						inEntityGkey,
						"test" + TimeUtils.getCurrentTimeMillis(),
						purgeStateTable);
				// The caller checks only the returned collector, not this result.
				setResult(pe.getPfailGkey());
			}
		};

		MessageCollector invoke = new PersistenceTemplate<Long>(_userContext).invoke(saveFailure);

		TestUtils.assertTrueResponseSuccess(invoke);
	}

	@Nullable
	private ArchivePurgeStateTable getPurgeStateTableTestEntry() {
		final DomainQuery purgeStateTableTestEntryDq = QueryUtils.createDomainQuery("ArchivePurgeStateTable")
				.addDqPredicate(PredicateFactory.eq(ArgoBizMetafield.ARCH_DOMAIN_QUERY_TEXT, getTestQueryKey()));
		ArchivePurgeStateTable purgeStateTable = (ArchivePurgeStateTable) HibernateApi.getInstance().
				getUniqueEntityByDomainQuery(purgeStateTableTestEntryDq);
		return purgeStateTable;
	}

	private void setUpFailedPurgeJobState() {
		CarinaPersistenceCallback<Void> createState = new CarinaPersistenceCallback<Void>() {
			protected void doInTransaction() {
				// Finds or creates the state row for the ApplicationLog entity, keyed by the
				// current query text and complex id.
				ArchivePurgeStateTable.findOrCreateArchivePurgeState("ApplicationLog",
						"FrameworkPurgeApplicationLog",
						getTestQueryKey(),
						ArgoUtils.getCpxId());
			}
		};

		MessageCollector invoke = new PersistenceTemplate<Void>(_userContext).invoke(createState);

		TestUtils.assertTrueResponseSuccess(invoke);
	}

	// Deletes only the test's state row; a missing row is not an error.
	private void tearDownFailedPurgeJobState() {
		PersistenceTemplate<Void> pt = new PersistenceTemplate(_userContext);
		CarinaPersistenceCallback<Void> deleteState = new CarinaPersistenceCallback<Void>() {
			protected void doInTransaction() {
				ArchivePurgeStateTable purgeStateTable = getPurgeStateTableTestEntry();
				if (purgeStateTable != null) {
					HibernateApi.getInstance().delete(purgeStateTable);
				}
			}
		};

		MessageCollector invoke = pt.invoke(deleteState);

		TestUtils.assertTrueResponseSuccess(invoke);
	}

	// Used for every persistence and configuration call made by this helper.
	private final UserContext _userContext;
}
