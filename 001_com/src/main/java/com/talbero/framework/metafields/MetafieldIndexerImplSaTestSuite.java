/*
 * JUnit 3 tests for MetafieldIndexerImpl, checking index lookup by list position and the index
 * given to a primary key field that is not in the list.
 */
package com.talbero.framework.metafields;

import com.talbero.framework.test.BaseTestCase;

public class MetafieldIndexerImplSaTestSuite extends BaseTestCase {

	public MetafieldIndexerImplSaTestSuite(String inS) {
		super(inS);
	}

	public void testIt() {
		MetafieldIdList fields = new MetafieldIdList();
		MetafieldId metafieldId0 = MetafieldIdFactory.valueOf("testZero");
		MetafieldId metafieldId1 = MetafieldIdFactory.valueOf("testOne");
		MetafieldId metafieldId2 = MetafieldIdFactory.valueOf("testTwo");
		MetafieldId metafieldId3 = MetafieldIdFactory.valueOf("testThree");
		MetafieldId metafieldId4 = MetafieldIdFactory.valueOf("testFour");
		MetafieldId metafieldId5 = MetafieldIdFactory.valueOf("testGKey");

		fields.add(metafieldId0);
		fields.add(metafieldId1);
		fields.add(metafieldId2);
		fields.add(metafieldId3);
		fields.add(metafieldId4);
		fields.add(metafieldId5);
		// Each id is mapped to its zero-based list position, so the indexes follow add order from
		// 0 to 5.
		MetafieldIndexer metafieldIndex= new MetafieldIndexerImpl(fields);

		assertEquals(0, metafieldIndex.getIndexForMetafieldId(metafieldId0));
		assertEquals(1, metafieldIndex.getIndexForMetafieldId(metafieldId1));
		assertEquals(2, metafieldIndex.getIndexForMetafieldId(metafieldId2));
		assertEquals(3, metafieldIndex.getIndexForMetafieldId(metafieldId3));
		assertEquals(4, metafieldIndex.getIndexForMetafieldId(metafieldId4));
		assertEquals(5, metafieldIndex.getIndexForMetafieldId(metafieldId5));
	}

	/**
	 * A key field missing from a list that repeats an id is given an index of its own.
	 */
	public void testPrimaryKeyFieldMissingFromListWithRepeatedId() {
		MetafieldIdList fields = new MetafieldIdList();
		MetafieldId metafieldId0 = MetafieldIdFactory.valueOf("testZero");
		MetafieldId metafieldId1 = MetafieldIdFactory.valueOf("testOne");
		MetafieldId keyId = MetafieldIdFactory.valueOf("testGKey");

		fields.add(metafieldId0);
		fields.add(metafieldId1);
		fields.add(metafieldId0);
		// The constructor overwrites testZero's first entry with 2, leaving testZero=2 and
		// testOne=1.
		MetafieldIndexerImpl metafieldIndex = new MetafieldIndexerImpl(fields);
		// keyId is absent, so it gets one more than the highest index (2+1=3), and PRIMARY_KEY is
		// mapped to 3 as well.
		metafieldIndex.setPrimaryKeyField(keyId);

		assertEquals(3, metafieldIndex.getIndexForMetafieldId(keyId));
		// The only entry other than PRIMARY_KEY that holds index 3 is keyId.
		assertEquals(keyId, metafieldIndex.getPrimaryKeyField());
	}
}
