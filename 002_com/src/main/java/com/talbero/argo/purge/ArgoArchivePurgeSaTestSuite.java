/*
 * Exercises archive-purge bookkeeping against the database for one purge of PersistentLogin rows,
 * keyed by the query id FrameworkPurgePersistentLogin and the current complex. setUp finds or
 * creates that state record, using query text built by getQueryKey, and tearDown deletes it. This
 * way each test works on a record set up for it. Reads and updates go through the
 * archivePurgeBizFacade bean, while direct transactions are used only for setup, teardown and
 * creating failure records.
 */
package com.talbero.argo.purge;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.ArchivePurgeStatusEnum;
import com.talbero.argo.business.model.ArchivePurgeStateTable;
import com.talbero.argo.business.model.PurgedFailedEntity;
import com.talbero.argo.portal.IArchivePurgeBizFacade;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.time.TimeUtils;
import com.talbero.security.SecurityField;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

import junit.framework.TestCase;

/* A scenario based integration test for argo purge functionality */
public class ArgoArchivePurgeSaTestSuite extends BaseArgoTestCase {

    public ArgoArchivePurgeSaTestSuite(String inS) {
        super(inS);
    }

    protected void setUp() throws Exception {
        super.setUp();

        UserContext uc = getTestUser();

        PersistenceTemplate pt = new PersistenceTemplate(uc);
        CarinaPersistenceCallback createState = new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                // This is find-or-create, so setUp still succeeds if a record for this query id
                // and complex already exists; in that case the null-counter checks below depend on
                // tearDown having removed the earlier record.
                ArchivePurgeStateTable.findOrCreateArchivePurgeState("PersistentLogin", "FrameworkPurgePersistentLogin", getQueryKey(), ArgoUtils.getCpxId());
            }
        };

        MessageCollector mc = pt.invoke(createState);

        assertTrueResponseSuccess(mc);

    }

    protected void tearDown() throws Exception {
        super.tearDown();

        UserContext uc = getTestUser();
        PersistenceTemplate pt = new PersistenceTemplate(uc);
        CarinaPersistenceCallback deleteState = new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                // Deletes by the same query id and complex that setUp used; the invoke result is
                // not checked, so a failed delete does not fail the test.
                ArchivePurgeStateTable.deleteArchivePurgeState("FrameworkPurgePersistentLogin", ArgoUtils.getCpxId());
            }
        };
        pt.invoke(deleteState);
    }

    public void testFacadeAndEntityMethods() {
        UserContext uc = getTestUser();
        IArchivePurgeBizFacade archPurgeBizFacade = (IArchivePurgeBizFacade) PortalApplicationContext.getBean("archivePurgeBizFacade");
        PersistenceTemplate pt = new PersistenceTemplate(uc);


        /***
         * Pre-conditions
         */
        /// retrieve state and  validate retrieved values
        MessageCollector mc = MessageCollectorFactory.createMessageCollector();
        // The state record is fetched by query id; a null value object ends the test through fail.
        ValueHolder vo = archPurgeBizFacade.getArchivePurgeStateTable(uc, mc, "FrameworkPurgePersistentLogin");

        if (vo == null) {
            fail("cannot get state table record");
        }

        assertTrueResponseSuccess(mc);

        // verify pre-conditions
        String entityName = (String) vo.getFieldValue(ArgoBizMetafield.ARCH_ENTITY_NAME);
        Boolean isCountingEnabled = (Boolean) vo.getFieldValue(ArgoBizMetafield.ARCH_FAILURES_COUNTING_ENABLED);
        ArchivePurgeStatusEnum status = (ArchivePurgeStatusEnum) vo.getFieldValue(ArgoBizMetafield.ARCH_STATUS);
        Long lastCount = (Long) vo.getFieldValue(ArgoBizMetafield.ARCH_LAST_COUNT);
        Long lastDuration = (Long) vo.getFieldValue(ArgoBizMetafield.ARCH_LAST_DURATION);
        Long totalDuration = (Long) vo.getFieldValue(ArgoBizMetafield.ARCH_TOTAL_DURATION);
        Long lastAverageDuration = (Long) vo.getFieldValue(ArgoBizMetafield.ARCH_AVG_LAST_DURATION);
        Long totalAverageDuration = (Long) vo.getFieldValue(ArgoBizMetafield.ARCH_AVG_TOTAL_DURATION);
        Date lastRun = (Date) vo.getFieldValue(ArgoBizMetafield.ARCH_LAST_RUN);
        String queryText = (String) vo.getFieldValue(ArgoBizMetafield.ARCH_DOMAIN_QUERY_TEXT);
        String queryId = (String) vo.getFieldValue(ArgoBizMetafield.ARCH_DOMAIN_QUERY_ID);
        Long totalPurged = (Long) vo.getFieldValue(ArgoBizMetafield.ARCH_TOTAL_PURGED);
        String complex = (String) vo.getFieldValue(ArgoBizMetafield.ARCH_COMPLEX);

        // A record straight from setUp is expected to have its identity fields filled in, status
        // ENABLED and every run statistic still null.
        assertTrue(entityName != null && entityName.equals("PersistentLogin"));
        assertTrue(queryId != null && queryId.equals("FrameworkPurgePersistentLogin"));
        assertTrue(isCountingEnabled != null && isCountingEnabled);
        assertTrue(status != null && status.equals(ArchivePurgeStatusEnum.ENABLED));
        assertTrue(lastCount == null);
        assertTrue(lastDuration == null);
        assertTrue(lastRun == null);
        assertTrue(totalDuration == null);
        assertTrue(lastAverageDuration == null);
        assertTrue(totalAverageDuration == null);
        // Compares against text computed again now, later than in setUp, so the match relies on
        // the returned text not carrying the cutoff date.
        assertTrue(queryText != null && queryText.equals(getQueryKey()));
        assertTrue(totalPurged == null);
        assertTrue(complex != null && complex.equals(ArgoUtils.getCpxId()));

        /// tests
        /// basic
        assertFalse(archPurgeBizFacade.isEntityClassArchivable(uc, mc, "PersistentLogin"));


        /// last run save and retrieve
        Date now = ArgoUtils.timeNow();
        // The first run records 10 and 10, so the last and total counts and durations all become
        // 10.
        archPurgeBizFacade.saveLastRunInfo(uc, mc, "FrameworkPurgePersistentLogin", now, 10L, 10L);
        assertTrueResponseSuccess(mc);

        vo = archPurgeBizFacade.getArchivePurgeStateTable(uc, mc, "FrameworkPurgePersistentLogin");

        if (vo == null) {
            fail("cannot get state record");
        }

        assertTrueResponseSuccess(mc);

        // verify saved run info
        lastCount = (Long) vo.getFieldValue(ArgoBizMetafield.ARCH_LAST_COUNT);
        lastDuration = (Long) vo.getFieldValue(ArgoBizMetafield.ARCH_LAST_DURATION);
        lastRun = (Date) vo.getFieldValue(ArgoBizMetafield.ARCH_LAST_RUN);

        totalPurged = (Long) vo.getFieldValue(ArgoBizMetafield.ARCH_TOTAL_PURGED);
        totalDuration = (Long) vo.getFieldValue(ArgoBizMetafield.ARCH_TOTAL_DURATION);
        lastAverageDuration = (Long) vo.getFieldValue(ArgoBizMetafield.ARCH_AVG_LAST_DURATION);
        totalAverageDuration = (Long) vo.getFieldValue(ArgoBizMetafield.ARCH_AVG_TOTAL_DURATION);

        assertTrue(lastCount != null && lastCount == 10);
        assertTrue(lastDuration != null && lastDuration == 10);
        assertTrue(totalPurged != null && totalPurged == 10);
        assertTrue(totalDuration != null && totalDuration == 10);
        // Each average works out as duration times 1000 divided by count: 10*1000/10 = 1000.
        assertTrue(lastAverageDuration != null && lastAverageDuration == 1000);
        assertTrue(totalAverageDuration != null && totalAverageDuration == 1000);

        now = ArgoUtils.timeNow();
        // The assertions below expect the first Long to add to the total duration and the second
        // to add to the purged count, which becomes 10 + 500 = 510.
        archPurgeBizFacade.saveLastRunInfo(uc, mc, "FrameworkPurgePersistentLogin", now, 2L, 500L);
        assertTrueResponseSuccess(mc);

        vo = archPurgeBizFacade.getArchivePurgeStateTable(uc, mc, "FrameworkPurgePersistentLogin");

        if (vo == null) {
            fail("cannot get state record");
        }

        totalDuration = (Long) vo.getFieldValue(ArgoBizMetafield.ARCH_TOTAL_DURATION);
        lastAverageDuration = (Long) vo.getFieldValue(ArgoBizMetafield.ARCH_AVG_LAST_DURATION);
        totalAverageDuration = (Long) vo.getFieldValue(ArgoBizMetafield.ARCH_AVG_TOTAL_DURATION);

        // Total duration is 10 + 2 = 12. The last average is 2*1000/500 = 4, and the total average
        // is 12*1000/510 = 23.5, which the assertion expects truncated to 23.
        assertTrue(totalDuration != null && totalDuration == 12);
        assertTrue(lastAverageDuration != null && lastAverageDuration == 4);
        assertTrue(totalAverageDuration != null && totalAverageDuration == 23);

        // Get failures count
        Map<String, Long> failuresCount = archPurgeBizFacade.getFailuresCounts(uc, mc);
        assertTrueResponseSuccess(mc);
        // Counts are keyed by query id, not by entity name; a missing entry and zero both mean
        // there are no failures.
        Long count = failuresCount.get("FrameworkPurgePersistentLogin");

        assertTrue(count == null || count == 0);

        // save failure
        CarinaPersistenceCallback saveFailure = new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                ArchivePurgeStateTable state = ArchivePurgeStateTable.findArchivePurgeState("FrameworkPurgePersistentLogin", ArgoUtils.getCpxId());
                TestCase.assertNotNull(state);
                PurgedFailedEntity pe = PurgedFailedEntity.createFailedPurgedEntity("PersistentLogin", (Long) uc.getUserGkey(), "test" + TimeUtils.getCurrentTimeMillis(), state);
                setResult(pe.getPfailGkey());
            }
        };
        pt.invoke(saveFailure);
        assertTrueResponseSuccess(mc);
        // Get failures count
        failuresCount = archPurgeBizFacade.getFailuresCounts(uc, mc);
        Long newFailuresCount = failuresCount.get("FrameworkPurgePersistentLogin");

        assertTrue(newFailuresCount == 1);
        assertTrueResponseSuccess(mc);

        // delete failure
        archPurgeBizFacade.deleteFailedPurges(uc, mc, new Serializable[]{(Serializable) pt.getResult()});
        // add 4 failures
        pt.invoke(saveFailure);
        pt.invoke(saveFailure);
        pt.invoke(saveFailure);
        pt.invoke(saveFailure);

        // and delete all
        archPurgeBizFacade.deleteAllFailedPurgesForEntity(uc, mc, "PersistentLogin");
        assertTrueResponseSuccess(mc);
        failuresCount = archPurgeBizFacade.getFailuresCounts(uc, mc);
        assertTrueResponseSuccess(mc);
        newFailuresCount = failuresCount.get("FrameworkPurgePersistentLogin");
        assertTrueResponseSuccess(mc);
        assertTrue(newFailuresCount == null || newFailuresCount == 0);

    }


    /**
     * Toggles the status of the record from setUp through the facade and reads it back after each
     * change.
     */
    public void testArchivePurgeStates() {

        IArchivePurgeBizFacade archPurgeBizFacade = (IArchivePurgeBizFacade) PortalApplicationContext.getBean("archivePurgeBizFacade");
        UserContext uc = getTestUser();
        MessageCollector mc = MessageCollectorFactory.createMessageCollector();
        ArchivePurgeStatusEnum state = archPurgeBizFacade.getStatus(uc, mc, "FrameworkPurgePersistentLogin");
        assertTrueResponseSuccess(mc);
        assertTrue(ArchivePurgeStatusEnum.ENABLED.equals(state));

        // Now disable
        archPurgeBizFacade.setStatus(uc, mc, "FrameworkPurgePersistentLogin", ArchivePurgeStatusEnum.DISABLED);
        assertTrueResponseSuccess(mc);

        state = archPurgeBizFacade.getStatus(uc, mc, "FrameworkPurgePersistentLogin");
        assertTrueResponseSuccess(mc);
        assertTrue(ArchivePurgeStatusEnum.DISABLED.equals(state));

        // return to enabled
        archPurgeBizFacade.setStatus(uc, mc, "FrameworkPurgePersistentLogin", ArchivePurgeStatusEnum.ENABLED);
    }

    /**
     * Builds the purge query for PersistentLogin and returns its text form, which setUp stores and
     * the precondition check compares.
     */
    private static String getQueryKey() {

        DomainQuery dq = QueryUtils.createDomainQuery("PersistentLogin");
        // 3*24*60*60*1000 is 259,200,000 ms, or three days, and fits in int arithmetic; only
        // logins that expired before that cutoff match.
        dq.addDqPredicate(PredicateFactory.lt(SecurityField.PLOGIN_EXPIRY_DATE_TIME, new Date(ArgoUtils.timeNowMillis() - 3*24*60*60*1000)));
        return ArgoUtils.getQueryTextWithoutDatePars(dq);
    }


}
