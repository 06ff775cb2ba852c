/*
 * JUnit 3 test that fills a SimpleSavedQuery through its setters and reads the values back. It
 * checks the entity name, the name and description under Locale.US, four display field ids in the
 * order they were added, and the merged query parameters.
 */
package com.talbero.framework.query;

import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.query.business.SimpleSavedQuery;
import com.talbero.framework.test.BaseTestCase;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class QuerySaTestSuite extends BaseTestCase {

	//~ Constructors ---------------------------------------------------------------------------------------------------

	public QuerySaTestSuite(String inS) {
		super(inS);
	}

	//~ Methods --------------------------------------------------------------------------------------------------------

	public static Test suite() {
		return new TestSuite(QuerySaTestSuite.class);
	}

	public void testSimpleSavedQuery() {
		SimpleSavedQuery pq = new SimpleSavedQuery();

		pq.setQueryEntityName("ENTITY");
		pq.setName("NAME");
		pq.setDescription("DESCRIPTION");
		pq.setMaxResults(10);

		// The capacity of 4 matches the four ids added below, and get(0) to get(3) expect them in
		// insertion order.
		MetafieldIdList dfs = new MetafieldIdList(4);
		dfs.add(MetafieldIdFactory.valueOf("A"));
		dfs.add(MetafieldIdFactory.valueOf("B"));
		dfs.add(MetafieldIdFactory.valueOf("C"));
		dfs.add(MetafieldIdFactory.valueOf("D"));
		pq.setDefaultDisplayFields(dfs);

		Map m = new HashMap(2);
		m.put("X", "XX");
		m.put("Y", "YY");

		pq.setParameters(m);
		// Called after setParameters; the size check of 3 below shows Z is added beside X and Y
		// instead of replacing them.
		pq.setQueryParameter("Z", "ZZ");

		assertEquals("ENTITY", pq.getQueryEntityName());
		// The name and description were set without a locale but must read back the same for
		// Locale.US.
		assertEquals("DESCRIPTION", pq.getDescription(Locale.US));
		assertEquals("NAME", pq.getName(Locale.US));

		assertEquals(MetafieldIdFactory.valueOf("A"), pq.getMetafieldIds().get(0));
		assertEquals(MetafieldIdFactory.valueOf("B"), pq.getMetafieldIds().get(1));
		assertEquals(MetafieldIdFactory.valueOf("C"), pq.getMetafieldIds().get(2));
		assertEquals(MetafieldIdFactory.valueOf("D"), pq.getMetafieldIds().get(3));

		Map p = pq.getParameters();
		assertEquals("ZZ", p.get("Z"));
		assertEquals("YY", p.get("Y"));
		assertEquals("XX", p.get("X"));
		assertEquals(3, p.size());

		Ordering[] orders = new Ordering[] {Ordering.asc(MetafieldIdFactory.valueOf("P"))};
		// Sets one ascending ordering on field P as the last step.
		pq.setOrderings(orders);
	}

	public static void main(String[] inArgs) {
		// Runs the suite with the JUnit text runner.
		TestRunner.run(suite());
	}
}
