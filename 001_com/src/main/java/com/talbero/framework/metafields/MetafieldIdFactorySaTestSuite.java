/*
 * JUnit 3 tests for MetafieldIdFactory covering four things: parsing dotted strings into
 * MetafieldId objects, splitting an id at either end, the compound check, and moving a path from
 * one base entity to another. Many assertions compare with == because the factory hands back one
 * shared instance per qualified id, whether the id is reached by parsing or by combining parts.
 * The factory keeps the ids it creates, and testObjectIdentity logs them at its end.
 */
package com.talbero.framework.metafields;

import com.talbero.framework.ReferenceField;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.test.BaseTestCase;
import com.talbero.reference.business.locale.RefState;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.log4j.Logger;

public class MetafieldIdFactorySaTestSuite extends BaseTestCase {

	public MetafieldIdFactorySaTestSuite(String inS) {
		super(inS);
	}

	/**
	 * TestSuite(Class) collects each public method whose name starts with "test", so new tests
	 * here are picked up without listing them.
	 */
	public static Test suite() {
		return new TestSuite(MetafieldIdFactorySaTestSuite.class);
	}


	public void testValueOf() {
		MetafieldId oId = MetafieldIdFactory.valueOf("D.E");

		oId = MetafieldIdFactory.valueOf("A");
		assertNotNull(oId);
		assertEquals("A", oId.getQualifiedId());

		oId = MetafieldIdFactory.valueOf("A.B");
		assertNotNull(oId);
		assertEquals("A.B", oId.getQualifiedId());

		oId = MetafieldIdFactory.valueOf("A.B.C");
		assertNotNull(oId);
		assertEquals("A.B.C", oId.getQualifiedId());

		oId = MetafieldIdFactory.valueOf("A.B.C.D");
		assertNotNull(oId);
		assertEquals("A.B.C.D", oId.getQualifiedId());

		// Both the empty string and null give null rather than an id or an exception, so callers
		// of valueOf must check the result.
		oId = MetafieldIdFactory.valueOf("");
		assertEquals(null, oId);

		oId = MetafieldIdFactory.valueOf(null);
		assertEquals(null, oId);

	}


	public void testObjectIdentity() {

		// Internal: add a simple field. The valueOf() should return the same metafield id object thereafter.
		MetafieldId mfX = MetafieldIdFactory.valueOf("X");
		// == checks object identity, not equals, so the factory must return the one instance it
		// created for "X" on every later call.
		assertTrue(mfX + " should be same object-1", mfX == MetafieldIdFactory.valueOf("X"));

		// Internal: Combine the X field with a new field to create an X.Y compound field. The combination
		// should return the same metafield id object thereafter, whenever the two pieces are combined, or
		// whenever the string token is used to create the object.
		MetafieldId mfY = MetafieldIdFactory.valueOf("Y");
		MetafieldId mfXY = MetafieldIdFactory.getCompoundMetafieldId(mfX, mfY);
		// Combining the same two ids twice and parsing "X.Y" must all yield one instance, which
		// makes identity comparison of compound ids valid.
		assertTrue(mfXY + " should be same object-2", mfXY == MetafieldIdFactory.getCompoundMetafieldId(mfX, mfY));
		assertTrue(mfXY + " should be same object-3", mfXY == MetafieldIdFactory.valueOf("X.Y"));

		// Internal: extend the compound field one more time.
		MetafieldId mfZ = MetafieldIdFactory.valueOf("Z");
		MetafieldId mfXYZ = MetafieldIdFactory.getCompoundMetafieldId(mfXY, mfZ);
		assertTrue(mfXYZ + " should be same object-4", mfXYZ == MetafieldIdFactory.valueOf("X.Y.Z"));
		MetafieldId mfYZ = MetafieldIdFactory.getCompoundMetafieldId(mfY, mfZ);
		// Grouping does not matter: (X.Y)+Z and X+(Y.Z) must produce the same X.Y.Z object.
		assertTrue(mfXYZ + " should be same object-5", mfXYZ == MetafieldIdFactory.getCompoundMetafieldId(mfX, mfYZ));

		// Prepend a few more fields here, to get X.Y.Z by a different combination method.
		MetafieldId mfL = MetafieldIdFactory.valueOf("L");
		MetafieldId mfM = MetafieldIdFactory.valueOf("M");
		MetafieldId mfN = MetafieldIdFactory.valueOf("N");
		MetafieldId mfLM = MetafieldIdFactory.getCompoundMetafieldId(mfL, mfM);
		MetafieldId mfLMN = MetafieldIdFactory.getCompoundMetafieldId(mfLM, mfN);
		// Joins two compound ids, L.M.N and X.Y.Z, into a six-segment path, which must still be
		// the instance that parsing "L.M.N.X.Y.Z" returns.
		MetafieldId mfLMNXYZ = MetafieldIdFactory.getCompoundMetafieldId(mfLMN, mfXYZ);
		assertTrue(mfLMNXYZ + " should be same object-6", mfLMNXYZ == MetafieldIdFactory.valueOf("L.M.N.X.Y.Z"));

		LOGGER.info("testObjectIdentity: factory holds: " + MetafieldIdFactory.dumpToStr());
	}


	public void testSubIds() {
		MetafieldId metafieldId = MetafieldIdFactory.valueOf("DOG.CAT.HORSE.MOUSE");
		assertNotNull(metafieldId);
		// For DOG.CAT.HORSE.MOUSE the left-most node is DOG and the right-most is MOUSE, and
		// dropping either end leaves the other three segments in order.
		assertEquals("DOG", metafieldId.getMfidLeftMostNode().getQualifiedId());
		assertEquals("MOUSE", metafieldId.getMfidRightMostNode().getQualifiedId());
		assertEquals("CAT.HORSE.MOUSE", metafieldId.getMfidExcludeLeftMostNode().getQualifiedId());
		assertEquals("DOG.CAT.HORSE", metafieldId.getMfidExcludeRightMostNode().getQualifiedId());

		metafieldId = MetafieldIdFactory.valueOf("CHICKEN");
		assertNotNull(metafieldId);
		assertEquals("CHICKEN", metafieldId.getMfidLeftMostNode().getQualifiedId());
		assertEquals("CHICKEN", metafieldId.getMfidRightMostNode().getQualifiedId());
		// With one segment both end nodes are the id itself, and nothing is left once an end is
		// dropped, so both exclude calls give null.
		assertEquals(null, metafieldId.getMfidExcludeLeftMostNode());
		assertEquals(null, metafieldId.getMfidExcludeRightMostNode());
	}


	public void testCompound() {
		assertEquals(false, MetafieldIdFactory.isCompoundMetafield(ReferenceField.STATE_CNTRY));
		assertCompoundField(false, "CAT");
		assertCompoundField(true, "DOG.CAT");
		assertCompoundField(true, "DOG.CAT.HORSE");
		// Repeated segment names, as in DOG.DOG, still count as compound; in these cases only
		// single-segment ids are not compound.
		assertCompoundField(true, "DOG.CAT.HORSE.DOG");
		assertCompoundField(true, "DOG.DOG");
	}


	private void assertCompoundField(boolean inIsCompound, String inField) {
		assertEquals(inIsCompound, MetafieldIdFactory.isCompoundMetafield(MetafieldIdFactory.valueOf(inField)));
	}



	public void testChangeOfBaseEntity() {
		final MetafieldId oldToNew = ReferenceField.STATE_CNTRY;
		MetafieldId newToOld = MetafieldIdFactory.valueOf("cntryBestState");
		// Registers newToOld with HiberCache as a computed field of RefState ahead of the
		// conversions below, whose results carry it as their leading node.
		HiberCache.registerComputedField(newToOld, RefState.class, "RefCountry");

		MetafieldId base = MetafieldIdFactory.getCompoundMetafieldId(ReferenceField.STATE_CNTRY, ReferenceField.CNTRY_OFFICIAL_NAME);
		// A path that starts with oldToNew (STATE_CNTRY then CNTRY_OFFICIAL_NAME) loses that
		// leading node, leaving "cntryOfficialName".
		assertEquals("cntryOfficialName", MetafieldIdFactory.convertToNewBaseEntity(base, oldToNew, newToOld).getQualifiedId());

		base = ReferenceField.STATE_CODE;
		MetafieldId converted = MetafieldIdFactory.convertToNewBaseEntity(base, oldToNew, newToOld);
		assertNotNull(converted);
		// A path that does not start with oldToNew gets newToOld prepended instead, so STATE_CODE
		// becomes "cntryBestState.stateCode".
		assertEquals("cntryBestState.stateCode", converted.getQualifiedId());

		// Converting the already converted id must leave it unchanged, with no second newToOld
		// prefix added.
		converted = MetafieldIdFactory.convertToNewBaseEntity(converted, oldToNew, newToOld);
		assertNotNull(converted);
		assertEquals("cntryBestState.stateCode", converted.getQualifiedId());
	}

	public static void main(String[] inArgs) {
		TestRunner.run(suite());
	}


	/**
	 * Used only by testObjectIdentity, to log the factory's contents.
	 */
	private static final Logger LOGGER = Logger.getLogger(MetafieldIdFactorySaTestSuite.class);
}
