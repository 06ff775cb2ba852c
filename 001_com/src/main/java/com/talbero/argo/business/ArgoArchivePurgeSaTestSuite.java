/*
 * Exercises the archive-purge facade against one state record for the PersistentLogin entity,
 * keyed by a query text and the complex name. setUp creates that record in a transaction and
 * tearDown deletes it, and the tests expect the record to start with status ENABLED and empty run
 * statistics. Database work runs in CarinaPersistenceCallback objects passed to a
 * PersistenceTemplate, whose returned MessageCollector is asserted successful; facade calls
 * instead report through a MessageCollector that the test passes in.
 */
package com.talbero.argo.business;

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

import junit.framework.Assert;

public class ArgoArchivePurgeSaTestSuite extends BaseArgoTestCase {

	public ArgoArchivePurgeSaTestSuite(String inS) {
		super(inS);
	}
	
    @Override
	protected void setUp() throws Exception {
        super.setUp();
		UserContext uc = getTestUser();
        PersistenceTemplate pt = new PersistenceTemplate(uc);
		//	create state entry
		CarinaPersistenceCallback createState = new CarinaPersistenceCallback() {
			@Override
            protected void doInTransaction() {
                // The record is identified by the pair of query text and complex name, and
                // tearDown and the failure callback look it up with the same pair, so all three
                // must stay in step.
                ArchivePurgeStateTable.findOrCreateArchivePurgeState("PersistentLogin", getQueryKey(), 
						ArgoUtils.getCpxName());
			}
		};
		MessageCollector mc = pt.invoke(createState);
		assertTrueResponseSuccess(mc);
	}

    @Override
	protected void tearDown() throws Exception {
        super.tearDown();
		UserContext uc = getTestUser();
        PersistenceTemplate pt = new PersistenceTemplate(uc);
		//	delete state entry
		CarinaPersistenceCallback deleteState = new CarinaPersistenceCallback() {
			@Override
            protected void doInTransaction() {
                // The MessageCollector returned by this delete is not asserted, so a failed
                // cleanup does not fail the test.
                ArchivePurgeStateTable.deleteArchivePurgeState(getQueryKey(), ArgoUtils.getCpxName());
			}
		};
		pt.invoke(deleteState);
	}

    public void testFacadeAndEntityMethods() {
		UserContext uc = getTestUser();
		IArchivePurgeBizFacade archPurgeBizFacade = (IArchivePurgeBizFacade)PortalApplicationContext.getBean("archivePurgeBizFacade");
        PersistenceTemplate pt = new PersistenceTemplate(uc);
		MessageCollector mc = MessageCollectorFactory.createMessageCollector();
		
		// The facade returns the record as a ValueHolder read by ArgoBizMetafield keys; each read
		// is cast, so a changed field type shows up here as a ClassCastException.
		ValueHolder vo = archPurgeBizFacade.getArchivePurgeStateTable(uc, mc, getQueryKey());
		if (vo == null) {
			fail("cannot get state table record");
		}
		assertTrueResponseSuccess(mc);
		String entityName = (String)vo.getFieldValue(ArgoBizMetafield.ARCH_ENTITY_NAME);
		Boolean isCountingEnabled = (Boolean)vo.getFieldValue(ArgoBizMetafield.ARCH_FAILURES_COUNTING_ENABLED);
		ArchivePurgeStatusEnum status = (ArchivePurgeStatusEnum)vo.getFieldValue(ArgoBizMetafield.ARCH_STATUS);
		Long lastCount = (Long)vo.getFieldValue(ArgoBizMetafield.ARCH_LAST_COUNT);
		Long lastDuration = (Long)vo.getFieldValue(ArgoBizMetafield.ARCH_LAST_DURATION);
		Date lastRun = (Date)vo.getFieldValue(ArgoBizMetafield.ARCH_LAST_RUN);
		String queryText = (String)vo.getFieldValue(ArgoBizMetafield.ARCH_DOMAIN_QUERY_TEXT);
		Long totalPurged = (Long)vo.getFieldValue(ArgoBizMetafield.ARCH_TOTAL_PURGED);
		String complex = (String)vo.getFieldValue(ArgoBizMetafield.ARCH_COMPLEX);
		
		assertTrue((entityName != null && entityName.equals("PersistentLogin")));
		assertTrue((isCountingEnabled != null && isCountingEnabled.booleanValue()));
		assertTrue((status != null && status.equals(ArchivePurgeStatusEnum.ENABLED)));
		assertTrue((lastCount == null));
		assertTrue((lastDuration == null));
		assertTrue((lastRun == null));
		assertTrue((queryText != null && queryText.equals(getQueryKey())));
		assertTrue((totalPurged == null));
		assertTrue((complex != null && complex.equals(ArgoUtils.getCpxName())));
		assertFalse((archPurgeBizFacade.isEntityClassArchivable(uc, mc, "PersistentLogin")).booleanValue());
		//	saveLastRunInfo
		Date now = ArgoUtils.timeNow();
		// Both numeric arguments are 10, and afterwards last count, last duration and total purged
		// all read 10: starting from a null total, one run of 10 gives a total of 10.
		archPurgeBizFacade.saveLastRunInfo(uc, mc, getQueryKey(), now, 10L, 10L);
		assertTrueResponseSuccess(mc);
		vo = archPurgeBizFacade.getArchivePurgeStateTable(uc, mc, getQueryKey());
		if (vo == null) {
			fail("cannot get state record");
		}
		assertTrueResponseSuccess(mc);
		lastCount = (Long)vo.getFieldValue(ArgoBizMetafield.ARCH_LAST_COUNT);
		lastDuration = (Long)vo.getFieldValue(ArgoBizMetafield.ARCH_LAST_DURATION);
		lastRun = (Date)vo.getFieldValue(ArgoBizMetafield.ARCH_LAST_RUN);
		totalPurged = (Long)vo.getFieldValue(ArgoBizMetafield.ARCH_TOTAL_PURGED);
		assertTrue((lastCount != null && lastCount.longValue() == 10L));
		assertTrue((lastDuration != null && lastDuration.longValue() == 10L));
		assertTrue((totalPurged != null && totalPurged.longValue() == 10L));
		// Failure counts come back as a map keyed by the same query text; before any failure row
		// exists, the key may be missing or map to zero, so both are accepted.
		Map<String, Long> failuresCount = archPurgeBizFacade.getFailuresCounts(uc, mc);
		assertTrueResponseSuccess(mc);
		Long count = failuresCount.get(getQueryKey());
		assertTrue(count == null || count.longValue() == 0);
		// The same callback is reused for each failure row: every invocation looks the state
		// record up again and creates a row tied to it, carrying the test user's gkey and a text
		// that includes the current time in milliseconds.
		CarinaPersistenceCallback saveFailure = new CarinaPersistenceCallback() {
			@Override
            protected void doInTransaction() {
                ArchivePurgeStateTable state = ArchivePurgeStateTable.findArchivePurgeState(getQueryKey(), 
						ArgoUtils.getCpxName());
                Assert.assertNotNull(state);
                PurgedFailedEntity pe = PurgedFailedEntity.createFailedPurgedEntity("PersistentLogin", 
						(Long)uc.getUserGkey(), "test" + TimeUtils.getCurrentTimeMillis(), state);
                // The new row's gkey goes to setResult and is read back at the delete step through
                // the template's getResult, which happens before any later invocation.
                setResult(pe.getPfailGkey());
			}
		};
		MessageCollector saveMc = pt.invoke(saveFailure);
		assertTrueResponseSuccess(saveMc);
		failuresCount = archPurgeBizFacade.getFailuresCounts(uc, mc);
		Long newFailuresCount = failuresCount.get(getQueryKey());
		// One row exists at this point, so the count must be 1; this value is not null-checked, so
		// a missing key throws NullPointerException here.
		assertTrue((newFailuresCount.longValue() == 1));
		archPurgeBizFacade.deleteFailedPurges(uc, mc, new Serializable[]{(Serializable)pt.getResult()});
		assertTrueResponseSuccess(mc);
		assertTrueResponseSuccess(pt.invoke(saveFailure));
		assertTrueResponseSuccess(pt.invoke(saveFailure));
		assertTrueResponseSuccess(pt.invoke(saveFailure));
		assertTrueResponseSuccess(pt.invoke(saveFailure));
		// The row deleted by gkey is gone, so this per-entity delete must remove the four rows
		// created just above, after which the key's count must again be missing or zero.
		archPurgeBizFacade.deleteAllFailedPurgesForEntity(uc, mc, "PersistentLogin");
		assertTrueResponseSuccess(mc);
		failuresCount = archPurgeBizFacade.getFailuresCounts(uc, mc);
		assertTrueResponseSuccess(mc);
		newFailuresCount = failuresCount.get(getQueryKey());
		assertTrueResponseSuccess(mc);
		assertTrue((newFailuresCount == null || newFailuresCount.longValue() == 0));
	}
	
    public void testArchivePurgeStates() {
		IArchivePurgeBizFacade archPurgeBizFacade = (IArchivePurgeBizFacade)PortalApplicationContext.getBean("archivePurgeBizFacade");
		UserContext uc = getTestUser();
		String queryKey = getQueryKey();
		MessageCollector mc = MessageCollectorFactory.createMessageCollector();
		// The status starts as ENABLED from setUp and must read back as DISABLED after the set;
		// the final call restores ENABLED without checking mc.
		ArchivePurgeStatusEnum state = archPurgeBizFacade.getStatus(uc, mc, queryKey);
		assertTrueResponseSuccess(mc);
		assertTrue(ArchivePurgeStatusEnum.ENABLED.equals(state));
		archPurgeBizFacade.setStatus(uc, mc, queryKey, ArchivePurgeStatusEnum.DISABLED);
		assertTrueResponseSuccess(mc);
		state = archPurgeBizFacade.getStatus(uc, mc, queryKey);
		assertTrueResponseSuccess(mc);
		assertTrue(ArchivePurgeStatusEnum.DISABLED.equals(state));
		archPurgeBizFacade.setStatus(uc, mc, queryKey, ArchivePurgeStatusEnum.ENABLED);
	}

	public void testPurgeJob() {
	}
	
	/**
	 * Each call builds a fresh cutoff of now minus 259,200,000 ms (3 × 24 × 3,600,000), yet setUp,
	 * the tests and tearDown all find the record by the returned text, so they rely on that text
	 * not changing with the cutoff's value.
	 */
	private String getQueryKey() {
        DomainQuery dq = QueryUtils.createDomainQuery("PersistentLogin");
    	// logins that expired more than three days ago
    	dq.addDqPredicate(PredicateFactory.lt(SecurityField.PLOGIN_EXPIRY_DATE_TIME,
            new Date(ArgoUtils.timeNowMillis() - 259200000L)));
		return ArgoUtils.getQueryTextWithoutDatePars(dq);
	}
}
