/*
 * Exercises UserKeySet in three ways: a pack/unpack round trip of long keys, storing and reading
 * back keys for owner USER under the string RoutingPoint, and MyListMutator refusing a key once a
 * list is full. Each database step is wrapped in its own startHibernateAtYard1111/endHibernate
 * pair, so every write finishes before the read that checks it begins. The persistence tests first
 * delete any leftover key set for their owner key.
 */
package com.talbero.argo.persistence;

import com.talbero.argo.business.atoms.KeySetOwnerEnum;
import com.talbero.argo.business.security.MyListMutator;
import com.talbero.argo.business.security.UserKeySet;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.util.BizViolation;

import java.io.Serializable;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class UserKeySetSaTestSuite extends BaseArgoTestCase {
	public UserKeySetSaTestSuite(String inName) {
		super(inName);
	}

	public static Test suite() {
		final TestSuite suite;
		suite = new TestSuite(UserKeySetSaTestSuite.class);
		return suite;
	}

	public void testKeyPacking() {
		// The values include one beyond the int range (8888888888) and a negative one, so the
		// round trip checks that large magnitudes and the sign survive packing. The comparison
		// runs index by index, so order must be kept.
		long[] keys = {1L, 2L, 3L, 4L, 999999999L, 8888888888L, -9999L};
		Long[] keysAsObjects = new Long[keys.length];
		for (int i = 0; i < keys.length; i++) {
			keysAsObjects[i] = keys[i]; // This will convert to a Long through JDK 1.5's auto-boxing.
		}
		byte[] bytes = UserKeySet.packLongArray(keysAsObjects);
		long[] unpacked = UserKeySet.unpackByteArray(bytes);
		for (int i = 0; i < keys.length; i++) {
			assertEquals("key garbled", keys[i], unpacked[i]);
		}
	}

	/**
	 * Test the simple set/get of key sets.
	 */
	public void testUserKeyPersistence() {

		// Owner key 3 differs from the key 4 used by the full-list test, so the two tests work on
		// separate rows.
		Long userGkey = new Long(3);
		startHibernateAtYard1111();
		// In case any rows still exist, remove them.
		UserKeySet.deleteKeySet(KeySetOwnerEnum.USER, userGkey, "RoutingPoint", null);
		endHibernate();


		// The small literals are ints that widen to long. 8888888888L needs its suffix because it
		// exceeds the int range.
		long[] primitiveKeys = {1,2,3,4,999999999,8888888888L,-9999};
		Long[] keys = new Long[primitiveKeys.length];
		for (int i = 0; i < primitiveKeys.length; i++) {
			keys[i] = primitiveKeys[i]; // This will convert to a Long through JDK 1.5's auto-boxing.
		}

		startHibernateAtYard1111();
		try {
			UserKeySet.setKeys(KeySetOwnerEnum.USER, userGkey, "RoutingPoint", null, keys, 0L, null);
		} catch (BizViolation inBizViolation) {
			failOnException("", inBizViolation);
		}
		endHibernate();

		startHibernateAtYard1111();
		Serializable[] retrievedKeys = UserKeySet.getKeys(KeySetOwnerEnum.USER, userGkey, "RoutingPoint", null);
		endHibernate();

		// Compares by index, so getKeys must return the keys in the order they were stored. Each
		// stored Long must equal Long.valueOf of the original.
		for (int i = 0; i < primitiveKeys.length; i++) {
			assertEquals("key garbled", Long.valueOf(primitiveKeys[i]), retrievedKeys[i]);
		}

		// Now start over with an empty table entry.
		Long[] emptyKeys = new Long[0];
		startHibernateAtYard1111();
		try {
			UserKeySet.setKeys(KeySetOwnerEnum.USER, userGkey, "RoutingPoint", null, emptyKeys, 0L, null);
		} catch (BizViolation inBizViolation) {
			failOnException("", inBizViolation);
		}
		endHibernate();

		startHibernateAtYard1111();
		retrievedKeys = UserKeySet.getKeys(KeySetOwnerEnum.USER, userGkey, "RoutingPoint", null);
		endHibernate();

		// After storing an empty array, the read must still return seven keys, the count from the
		// first store, not zero.
		assertEquals("empty keyset not preserved", primitiveKeys.length, retrievedKeys.length);

	}

	/**
	 * Without a preener, adding a key to a full list is refused, so no list is stored over its limit.
	 */
	public void testAddingToFullListWithoutPreenerIsRefused() {
		Long userGkey = new Long(4);
		startHibernateAtYard1111();
		// Clears any list left for owner key 4, so the first update starts from empty.
		UserKeySet.deleteKeySet(KeySetOwnerEnum.USER, userGkey, "RoutingPoint", null);
		endHibernate();

		startHibernateAtYard1111();
		try {
			// Fills the list with three keys. A BizViolation at this step fails the test.
			new MyListMutator("RoutingPoint", true, new Long[]{1L, 2L, 3L}, 0L, 3, null, KeySetOwnerEnum.USER, userGkey, null).updateMyList();
		} catch (BizViolation inBizViolation) {
			failOnException("", inBizViolation);
		}
		endHibernate();

		startHibernateAtYard1111();
		try {
			new MyListMutator("RoutingPoint", true, new Long[]{4L}, 0L, 3, null, KeySetOwnerEnum.USER, userGkey, null).updateMyList();
			// fail throws an assertion error rather than a BizViolation, so the catch below does
			// not swallow it. The test passes only if updateMyList itself throws BizViolation for
			// the fourth key.
			fail("a fourth key was stored in a list of at most three");
		} catch (BizViolation inBizViolation) {
			// refused, as expected
		}
		endHibernate();
	}

	public static void main(String[] args) {
		TestRunner.run(suite());
	}

}
