/*
 * Tests XpsCachePurgeManager's purge query for cached XPS objects, working in the test user
 * context of one yard. Two tests read the query named XpsPurgeCachedObject from getPurgeQueries
 * and check its description key, its single config setting and the text of its domain query. The
 * third test writes real rows through PersistenceTemplate: a cached object marked DELETE with gkey
 * 999 and one marked UPDATE with gkey 888. After each write, a separate transaction runs a DELETE
 * or not-DELETE query and expects exactly one match. Row 999 is still present during the
 * not-DELETE check, so that check also shows that DELETE rows are left out.
 */
package com.talbero.argo;

import com.talbero.argo.business.model.Yard;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.business.model.PurgeQuery;
import com.talbero.framework.configuration.Config;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.purge.IPurgeManagerTestCase;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.XpscacheConfig;
import com.talbero.xpscache.XpscacheField;
import com.talbero.xpscache.XpscachePropertyKeys;
import com.talbero.xpscache.business.XpsCachePurgeManager;
import com.talbero.xpscache.business.atoms.XpsCachedObjectActionEnum;
import com.talbero.xpscache.business.model.XpsCachedObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import junit.framework.TestCase;

public class XpsCachePurgeManagerSaTestSuite extends BaseArgoTestCase implements IPurgeManagerTestCase {

	/**
	 * Passes the test name to the base test case.
	 */
	public XpsCachePurgeManagerSaTestSuite(final String inS) {
		super(inS);
	}
	
	public void testPurgeQueriesConfigs() {
		UserContext uc = getTestUserContextAtYrd1111();
		final XpsCachePurgeManager manager = new XpsCachePurgeManager();
		// The map returned here is keyed by query name, and the current time is passed as the
		// reference moment.
		Map<String, PurgeQuery> queries = manager.getPurgeQueries(uc, System.currentTimeMillis());
		// Looks the query up by its name, so a renamed query leaves this null and the next line
		// fails.
		PurgeQuery query = queries.get("XpsPurgeCachedObject");

		String description = query.getDescription().getKey();
		assertEquals(XpscachePropertyKeys.PURGE_DESCRIPTION_XPS_CACHED_OBJECT.getKey(), description);

		List<Config> settings = query.getConfigSettings();
		// List equality checks both order and elements, so an extra, missing or different config
		// setting fails the test.
		List<Config> expectedSettings = Collections.singletonList(XpscacheConfig.PURGE_DBCACHE_DELETION_DAYS_TO_RETAIN);
		assertEquals(expectedSettings, settings);
	}
	
	public void testPurgeDomainQueriesText() {

		UserContext uc = getTestUserContextAtYrd1111();
		final XpsCachePurgeManager manager = new XpsCachePurgeManager();
		Map<String, PurgeQuery> queries = manager.getPurgeQueries(uc, System.currentTimeMillis());
		PurgeQuery swapHistoryQuery = queries.get("XpsPurgeCachedObject");

		DomainQuery actualCacheObjectDq = swapHistoryQuery.getDomainQuery();
		// The expected query has two conditions: the action equals DELETE, and the changed time is
		// earlier than a date.
		DomainQuery expectedCacheObjectDq = QueryUtils.createDomainQuery("XpsCachedObject")
				.addDqPredicate(PredicateFactory.eq(XpscacheField.XPSOBJ_ACTION, XpsCachedObjectActionEnum.DELETE))
				.addDqPredicate(PredicateFactory.lt(XpscacheField.XPSOBJ_CHANGED, new Date()));
		verifyQueryText(actualCacheObjectDq, expectedCacheObjectDq);
	}

	public void testDomainQueries() {
		final UserContext userContext = getTestUserContextAtYrd1111();
		final XpsCachePurgeManager manager = new XpsCachePurgeManager();
		// Fetches the purge queries before any rows are written.
		manager.getPurgeQueries(userContext, System.currentTimeMillis());

		try {
			verifyCacheObjectQueryToPurge();
			verifyCacheObjectQueryToStay();
		} finally {
			// Runs whether or not the checks pass, so rows 999 and 888 are not left behind to
			// break the exact counts on the next run.
			cleanUp();
		}
	}

	/**
	 * Inserts row 999 and marks it DELETE in one transaction, then in a second transaction checks
	 * that the DELETE query finds exactly that row.
	 */
	private void verifyCacheObjectQueryToPurge() {
		PersistenceTemplate pt = new PersistenceTemplate(getTestUserContextAtYrd1111());
		MessageCollector mc = pt.invoke(new CarinaPersistenceCallback() {
			protected void doInTransaction() {
				XpsObject xpsObject1 = new XpsObject();
				// Table id 11 together with gkey 999 is the key that findByN4Gkey and cleanUp use
				// to find this row again.
				xpsObject1.setTableId(11);
				xpsObject1.setEntityName("XpsObjectPurgeTest");
				xpsObject1.setGkey(999l);
				ArrayList<XpsObject> list = new ArrayList<XpsObject>();
				list.add(xpsObject1);

				Yard yard = ContextHelper.getThreadYard();
				// Inserts the object under the thread's yard, and the lookup below uses the same
				// yard.
				XpsCachedObject.insertAll(yard.getYrdGkey(), list);
				FieldChanges fcs = new FieldChanges();
				FieldChange fieldChange1 = new FieldChange(XpscacheField.XPSOBJ_ACTION, XpsCachedObjectActionEnum.DELETE);
				fcs.setFieldChange(fieldChange1);

				// Loads the row that was just inserted, so the DELETE action can be applied to it
				// before saving.
				XpsCachedObject theCachedObject = XpsCachedObject.findByN4Gkey(yard.getYrdGkey(), 11, 999l);
				theCachedObject.applyFieldChanges(fcs);
				HibernateApi.getInstance().save(theCachedObject);
				// Stores 999 as the callback result, which the second transaction reads back
				// through pt.getResult().
				setResult(999l);
			}
		});
		// Fails the test if the insert transaction reported errors.
		assertTrueResponseSuccess("Cannot create xps cache object", mc);

		// A separate invoke, so the query runs apart from the transaction that wrote the row.
		mc = pt.invoke(new CarinaPersistenceCallback() {
			protected void doInTransaction() {
				DomainQuery dq = QueryUtils.createDomainQuery("XpsCachedObject")
						.addDqPredicate(PredicateFactory.eq(XpscacheField.XPSOBJ_ACTION, XpsCachedObjectActionEnum.DELETE))
						.addDqPredicate(PredicateFactory.lt(XpscacheField.XPSOBJ_CHANGED, new Date()));
				List<XpsCachedObject> cacheObjectToPurge = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
				// Exactly one is expected, so the database must hold no other DELETE rows changed
				// before now, or the count fails.
				TestCase.assertEquals(1, cacheObjectToPurge.size());
				TestCase.assertEquals(pt.getResult(), cacheObjectToPurge.get(0).getXpsobjN4Gkey());
			}
		});
		assertTrueResponseSuccess("Cannot find xps cache object", mc);
	}

	/**
	 * Does the same as the purge check, but with row 888 marked UPDATE and a query for rows that
	 * are not DELETE.
	 */
	private void verifyCacheObjectQueryToStay() {
		PersistenceTemplate pt = new PersistenceTemplate(getTestUserContextAtYrd1111());
		MessageCollector mc = pt.invoke(new CarinaPersistenceCallback() {
			protected void doInTransaction() {
				XpsObject xpsObject1 = new XpsObject();
				xpsObject1.setTableId(11);
				xpsObject1.setEntityName("XpsObjectPurgeTest");
				xpsObject1.setGkey(888l);
				ArrayList<XpsObject> list = new ArrayList<XpsObject>();
				list.add(xpsObject1);

				Yard yard = ContextHelper.getThreadYard();
				XpsCachedObject.insertAll(yard.getYrdGkey(), list);
				FieldChanges fcs = new FieldChanges();
				// UPDATE puts this row outside the purge condition, which matches only DELETE.
				FieldChange fieldChange1 = new FieldChange(XpscacheField.XPSOBJ_ACTION, XpsCachedObjectActionEnum.UPDATE);
				fcs.setFieldChange(fieldChange1);

				XpsCachedObject theCachedObject = XpsCachedObject.findByN4Gkey(yard.getYrdGkey(), 11, 888l);
				theCachedObject.applyFieldChanges(fcs);
				HibernateApi.getInstance().save(theCachedObject);
				setResult(888l);
			}
		});
		assertTrueResponseSuccess("Cannot create xps cache object", mc);

		mc = pt.invoke(new CarinaPersistenceCallback() {
			protected void doInTransaction() {
				DomainQuery dq = QueryUtils.createDomainQuery("XpsCachedObject")
						.addDqPredicate(PredicateFactory.ne(XpscacheField.XPSOBJ_ACTION, XpsCachedObjectActionEnum.DELETE))
						.addDqPredicate(PredicateFactory.lt(XpscacheField.XPSOBJ_CHANGED, new Date()));
				List<XpsCachedObject> cacheObjectToStay = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
				// Only 888 should match, and that holds only if no other row that is not DELETE
				// and was changed before now exists.
				TestCase.assertEquals(1, cacheObjectToStay.size());
				TestCase.assertEquals(pt.getResult(), cacheObjectToStay.get(0).getXpsobjN4Gkey());
			}
		});
		assertTrueResponseSuccess("Cannot find xps cache object", mc);
	}

	/**
	 * Removes both test rows in one transaction.
	 */
	private void cleanUp() {
		PersistenceTemplate pt = new PersistenceTemplate(getTestUserContextAtYrd1111());
		MessageCollector mc = pt.invoke(new CarinaPersistenceCallback() {
			protected void doInTransaction() {
				Yard yard = ContextHelper.getThreadYard();
				// Deletes by the same yard, table id 11 and gkey that were used for the inserts.
				XpsCachedObject.delete(yard.getYrdGkey(), 11, 999l);
				XpsCachedObject.delete(yard.getYrdGkey(), 11, 888l);
			}
		});
		// Reports a failed delete as a test failure.
		assertTrueResponseSuccess("Cannot delete test objects", mc);
	}

}
