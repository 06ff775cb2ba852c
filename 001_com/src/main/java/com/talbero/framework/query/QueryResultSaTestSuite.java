/*
 * JUnit 3 tests that build query results and run each one through a shared invariant check. Some
 * results are array-backed, with a field list, a primary key field and bounds. Others are built
 * only from lists of value objects. The check, testInvariants, ties the first and last row indexes
 * to the retrieved, requested and total counts. It also maps each field from index to id and back,
 * then walks the iterator and compares every row with access by row number and by field. The
 * array-backed tests also assert that the primary key field given to the constructor comes back
 * unchanged.
 */
package com.talbero.framework.query;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.QueryBounds;
import com.talbero.framework.query.common.api.Bounded;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.query.common.impl.ArrayBackedQueryResult;
import com.talbero.framework.query.common.impl.QueryResultImpl;
import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 *
 *
 * Unit Tests
 *
 *
 */
public class QueryResultSaTestSuite extends BaseTestCase {

	//~ Constructors ---------------------------------------------------------------------------------------------------
	public QueryResultSaTestSuite(String inS) {
		// JUnit's TestSuite(Class) creates one instance per test method through this constructor
		// and passes the method name.
		super(inS);
	}

	public static Test suite() {
		// Picks up every public test method of this class by reflection.
		return new TestSuite(QueryResultSaTestSuite.class);
    }

	@Override
	protected void setUp() throws Exception {
		super.setUp();

		// place any set up code here to be carried out before each test
	}

	@Override
	protected void tearDown() throws Exception {
		super.tearDown();

		// place any cleanup code here to be carried out after each test
	}

	public void testNoDataArrayBackedQueryResult() {
		MetafieldIdList metafieldIdList = new MetafieldIdList(new String[] {"f1", "f2", "f3"});

		List results = new ArrayList(0);
		MetafieldId primaryKeyField = MetafieldIdFactory.valueOf("myPrimaryKey");
		// Uses bounds 0 to 0 with an empty list and a total count of 0. This is the empty case the
		// invariants must accept.
		Bounded bounded = new QueryBounds(0, 0);
		QueryResult result =
				new ArrayBackedQueryResult("MyEntity", primaryKeyField, metafieldIdList, results, 0, bounded);
		testInvariants(result);

		assertEquals(MetafieldIdFactory.valueOf("myPrimaryKey"), result.getPrimaryKeyField());
	}

	/**
	 * The field list is empty, so testInvariants skips the index round trip and only checks that
	 * indexes 0 and -1 give null.
	 */
	public void testNoFieldsArrayBackedQueryResult() {
		MetafieldIdList metafieldIdList = new MetafieldIdList(new String[0]);

		List results = new ArrayList(10);

		for (int i = 0; i < 10; i++) {
			ValueObject voa = new ValueObject("MyEntity");
			voa.setEntityPrimaryKey("pk" + i);
		}

		MetafieldId primaryKeyField = MetafieldIdFactory.valueOf("myPrimaryKey");

		Bounded bounded = new QueryBounds(0, 10);
		QueryResult result =
				new ArrayBackedQueryResult("MyEntity", primaryKeyField, metafieldIdList, results, 100, bounded);
		testInvariants(result);
		assertEquals(MetafieldIdFactory.valueOf("myPrimaryKey"), result.getPrimaryKeyField());
	}

	public void testArrayBackedQueryResult() {
		MetafieldIdList metafieldIdList = new MetafieldIdList(new String[] {"f1", "f2", "f3"});

		List results = new ArrayList(10);

		for (int i = 0; i < 10; i++) {
			ValueObject voa = new ValueObject("MyEntity");
			// Values are built from the row number and the field name, for example i = 3 gives
			// "03f1", "03f2" and "03f3".
			voa.setFieldValue("f1", "0" + i + "f1");
			voa.setFieldValue("f2", "0" + i + "f2");
			voa.setFieldValue("f3", "0" + i + "f3");
			voa.setEntityPrimaryKey("pk" + i);
		}

		MetafieldId primaryKeyField = MetafieldIdFactory.valueOf("myPrimaryKey");
		Bounded bounded = new QueryBounds(0, 100);
		QueryResult result =
					new ArrayBackedQueryResult("MyEntity", primaryKeyField, metafieldIdList, results, 100, bounded);
		testInvariants(result);

		assertEquals(MetafieldIdFactory.valueOf("myPrimaryKey"), result.getPrimaryKeyField());
	}

	public void testNoDataQueryResultImpl() {
		List valueObjects = new ArrayList();
		// Only the value object list is passed in, with no bounds, field list or primary key.
		QueryResultImpl impl = new QueryResultImpl(valueObjects);
		testInvariants(impl);
	}

	public void testNoFieldsQueryResultImpl() {
		List valueObjects = new ArrayList();

		for (int i = 0; i < 10; i++) {
			// The value objects carry an entity class but no field values.
			ValueObject vao = new ValueObject("EntityClass");
			valueObjects.add(vao);
		}

		QueryResultImpl impl = new QueryResultImpl(valueObjects);
		testInvariants(impl);
	}

	public void testQueryResultImpl() {
		List valueObjects = new ArrayList();

		for (int i = 0; i < 10; i++) {
			ValueObject vao = new ValueObject("EntityClass");
			// Row i holds Longs i, i+1 and i+2 under f1, f2 and f3, so row 4 holds 4, 5 and 6.
			// Each cell therefore differs from its neighbours.
			vao.setFieldValue(MetafieldIdFactory.valueOf("f1"), new Long(i));
			vao.setFieldValue(MetafieldIdFactory.valueOf("f2"), new Long(i + 1));
			vao.setFieldValue(MetafieldIdFactory.valueOf("f3"), new Long(i + 2));
			valueObjects.add(vao);
		}

		QueryResultImpl impl = new QueryResultImpl(valueObjects);
		testInvariants(impl);
	}

	public void testInvariants(QueryResult inQueryResult) {
		int first = inQueryResult.getFirstResult();
		int last = inQueryResult.getLastResult();
		int retrievedCount = inQueryResult.getCurrentResultCount();
		int maxRequested = inQueryResult.getMaxResults();
		int totalResultCount = inQueryResult.getTotalResultCount();

		assertTrue(retrievedCount >= 0);
		// Row indexes are inclusive at both ends: first 0 and last 9 mean ten rows. An empty
		// result passes only when last is one below first.
		assertTrue(retrievedCount == (last - first) + 1);
		assertTrue(retrievedCount <= maxRequested);
		assertTrue(last <= totalResultCount);

		// An unbounded result must hold every row starting at 0, so the retrieved count equals
		// both last + 1 and the total.
		if (!inQueryResult.isQueryBounded()) {
			assertEquals(0, first);
			assertEquals(last + 1, retrievedCount);
			assertEquals(totalResultCount, retrievedCount);
		}

		MetafieldIdList fields = inQueryResult.getFieldList();

		if (fields.getSize() > 0) {
			// Each field index must map to an id that maps back to the same index.
			for (int i = 0; i < fields.getSize(); i++) {
				MetafieldId id = inQueryResult.getMetafieldIdForIndex(i);
				assertNotNull(id);

				int calcedIndex = inQueryResult.getIndexForMetafieldId(id);
				assertEquals(i, calcedIndex);
			}
		}

		// Both one past the last field and -1 must give null rather than throw.
		MetafieldId badId = inQueryResult.getMetafieldIdForIndex(fields.getSize());
		assertNull(badId);
		badId = inQueryResult.getMetafieldIdForIndex(-1);
		assertNull(badId);

		// row follows the iterator's position as a row number starting at first, because
		// getValueHolder and getValue are indexed by that number.
		int row = first;

		Iterator iter = inQueryResult.getIterator();

		while (iter.hasNext()) {
			ValueHolder ivHolder = (ValueHolder) iter.next();
			assertNotNull(ivHolder);

			ValueHolder indexedHolder = inQueryResult.getValueHolder(row);
			assertNotNull(indexedHolder);

			// The holder from iteration must equal the holder fetched by row number.
			assertEquals(ivHolder, indexedHolder);

			if (fields.getSize() > 0) {
				for (int i = 0; i < fields.getSize(); i++) {
					MetafieldId id = inQueryResult.getMetafieldIdForIndex(i);
					// The same cell is read four ways: by id, by index, from the iterated holder
					// and from the indexed holder. All four must agree.
					Object oById = inQueryResult.getValue(row, id);
					Object oByIndex = inQueryResult.getValue(row, i);
					assertEquals(oById, oByIndex);

					Object ivFieldValue = ivHolder.getFieldValue(id);
					assertEquals(oById, ivFieldValue);

					Object indexedFieldValue = indexedHolder.getFieldValue(id);
					assertEquals(oById, indexedFieldValue);
				}
			}

			// Advances in step with iter.next() so the indexed reads stay on the iterated row.
			++row;
		}
	}

	public static void main(String[] inArgs) {
		// Runs the suite with the JUnit text runner.
		TestRunner.run(suite());
	}
}
