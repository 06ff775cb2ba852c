/*
 * Tests the ValueHolder contract on ArrayBackedValueHolder and ValueObject, and checks
 * Helper.doValuesDiffer and FieldChangesEvaluator.doFieldsDiffer. Each create helper builds a
 * holder from fixed field ids and values and asserts its visible field list before returning it.
 * testValueHolderContract then checks lookups by id, by index, by MetafieldId.PRIMARY_KEY and by
 * the key field testGKey. Holders 2 to 5 each depart from the first in one way (a missing field, a
 * changed value, a changed id and value, or a null value), so every difference can be checked in
 * both directions.
 */
package com.talbero.framework.util;

import com.talbero.framework.metafields.FieldChangesEvaluator;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.MetafieldIndexerImpl;
import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.ulc.server.application.util.Helper;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * This is the test class for <code>ValueObject</code> and <code>ArrayBackedValueHolder</code>
 */

public class ValueHolderSaTestSuite extends BaseTestCase
{
	public ValueHolderSaTestSuite(String inName)
	{
		super(inName);
	}

	/**
	 * Six ids are indexed, but the holder is built with a count of 5, so getFields lists only the
	 * first five. The sixth, testGKey, is set as the primary key field and holds 888; it can still
	 * be read by id even though it is not listed.
	 */
	private ValueHolder createArrayBackedValueHolder()
	{
		MetafieldIdList fields = new MetafieldIdList();
		fields.add(MetafieldIdFactory.valueOf("testZero"));
		fields.add(MetafieldIdFactory.valueOf("testOne"));
		fields.add(MetafieldIdFactory.valueOf("testTwo"));
		fields.add(MetafieldIdFactory.valueOf("testThree"));
		fields.add(MetafieldIdFactory.valueOf("testFour"));
		fields.add(MetafieldIdFactory.valueOf("testGKey"));
		MetafieldIndexerImpl metafieldIndex = new MetafieldIndexerImpl(fields);
		metafieldIndex.setPrimaryKeyField(MetafieldIdFactory.valueOf("testGKey"));
		// Confirms the indexer kept the key field before the holder depends on it.
		assertEquals(MetafieldIdFactory.valueOf("testGKey"),metafieldIndex.getPrimaryKeyField());

		Object[] valueArray = new Object[]
			{
				"Zero", "One", "Two", "Three", "Four", new Long(888)
			};

		ArrayBackedValueHolder holder = new ArrayBackedValueHolder(valueArray, metafieldIndex,5);
		MetafieldIdList ids = holder.getFields();
		// The expected size of 5 follows the count argument, not the six entries in the value
		// array.
		assertEquals(5, ids.getSize());
		assertEquals(MetafieldIdFactory.valueOf("testZero"), ids.get(0));
		assertEquals(MetafieldIdFactory.valueOf("testOne"), ids.get(1));
		assertEquals(MetafieldIdFactory.valueOf("testTwo"), ids.get(2));
		assertEquals(MetafieldIdFactory.valueOf("testThree"), ids.get(3));
		assertEquals(MetafieldIdFactory.valueOf("testFour"), ids.get(4));
		return holder;
	}

	/**
	 * Same layout as the first holder but without testFour: five ids, a count of 4, and 888 in the
	 * last slot. Its visible fields are therefore a strict prefix of the first holder's.
	 */
	private ValueHolder createArrayBackedValueHolder2()
	{
		MetafieldIdList fields = new MetafieldIdList();
		fields.add(MetafieldIdFactory.valueOf("testZero"));
		fields.add(MetafieldIdFactory.valueOf("testOne"));
		fields.add(MetafieldIdFactory.valueOf("testTwo"));
		fields.add(MetafieldIdFactory.valueOf("testThree"));
		fields.add(MetafieldIdFactory.valueOf("testGKey"));
		MetafieldIndexerImpl metafieldIndex = new MetafieldIndexerImpl(fields);
		metafieldIndex.setPrimaryKeyField(MetafieldIdFactory.valueOf("testGKey"));
		assertEquals(MetafieldIdFactory.valueOf("testGKey"),metafieldIndex.getPrimaryKeyField());

		Object[] valueArray = new Object[]
			{
				"Zero", "One", "Two", "Three", new Long(888)
			};

		ArrayBackedValueHolder holder = new ArrayBackedValueHolder(valueArray, metafieldIndex,4);
		MetafieldIdList ids = holder.getFields();
		assertEquals(4, ids.getSize());
		assertEquals(MetafieldIdFactory.valueOf("testZero"), ids.get(0));
		assertEquals(MetafieldIdFactory.valueOf("testOne"), ids.get(1));
		assertEquals(MetafieldIdFactory.valueOf("testTwo"), ids.get(2));
		assertEquals(MetafieldIdFactory.valueOf("testThree"), ids.get(3));

		return holder;
	}


	/**
	 * Same ids as the first holder; only the testFour value differs, so only a value change is
	 * being tested.
	 */
	private ValueHolder createArrayBackedValueHolder3()
	{
		MetafieldIdList fields = new MetafieldIdList();
		fields.add(MetafieldIdFactory.valueOf("testZero"));
		fields.add(MetafieldIdFactory.valueOf("testOne"));
		fields.add(MetafieldIdFactory.valueOf("testTwo"));
		fields.add(MetafieldIdFactory.valueOf("testThree"));
		fields.add(MetafieldIdFactory.valueOf("testFour"));
		fields.add(MetafieldIdFactory.valueOf("testGKey"));
		MetafieldIndexerImpl metafieldIndex = new MetafieldIndexerImpl(fields);
		metafieldIndex.setPrimaryKeyField(MetafieldIdFactory.valueOf("testGKey"));
		assertEquals(MetafieldIdFactory.valueOf("testGKey"),metafieldIndex.getPrimaryKeyField());

		Object[] valueArray = new Object[]
			{
				"Zero", "One", "Two", "Three", "XXX-differ-XXX", new Long(888)
			};

		ArrayBackedValueHolder holder = new ArrayBackedValueHolder(valueArray, metafieldIndex,5);
		MetafieldIdList ids = holder.getFields();
		assertEquals(5, ids.getSize());
		assertEquals(MetafieldIdFactory.valueOf("testZero"), ids.get(0));
		assertEquals(MetafieldIdFactory.valueOf("testOne"), ids.get(1));
		assertEquals(MetafieldIdFactory.valueOf("testTwo"), ids.get(2));
		assertEquals(MetafieldIdFactory.valueOf("testThree"), ids.get(3));
		assertEquals(MetafieldIdFactory.valueOf("testFour"), ids.get(4));
		return holder;
	}

	/**
	 * The fifth id is testFive with value "Five" in place of testFour and "Four", so both the id
	 * and the value at that position change.
	 */
	private ValueHolder createArrayBackedValueHolder4()
	{
		MetafieldIdList fields = new MetafieldIdList();
		fields.add(MetafieldIdFactory.valueOf("testZero"));
		fields.add(MetafieldIdFactory.valueOf("testOne"));
		fields.add(MetafieldIdFactory.valueOf("testTwo"));
		fields.add(MetafieldIdFactory.valueOf("testThree"));
		fields.add(MetafieldIdFactory.valueOf("testFive"));
		fields.add(MetafieldIdFactory.valueOf("testGKey"));
		MetafieldIndexerImpl metafieldIndex = new MetafieldIndexerImpl(fields);
		metafieldIndex.setPrimaryKeyField(MetafieldIdFactory.valueOf("testGKey"));
		assertEquals(MetafieldIdFactory.valueOf("testGKey"),metafieldIndex.getPrimaryKeyField());

		Object[] valueArray = new Object[]
			{
				"Zero", "One", "Two", "Three", "Five", new Long(888)
			};

		ArrayBackedValueHolder holder = new ArrayBackedValueHolder(valueArray, metafieldIndex,5);
		MetafieldIdList ids = holder.getFields();
		assertEquals(5, ids.getSize());
		assertEquals(MetafieldIdFactory.valueOf("testZero"), ids.get(0));
		assertEquals(MetafieldIdFactory.valueOf("testOne"), ids.get(1));
		assertEquals(MetafieldIdFactory.valueOf("testTwo"), ids.get(2));
		assertEquals(MetafieldIdFactory.valueOf("testThree"), ids.get(3));
		assertEquals(MetafieldIdFactory.valueOf("testFive"), ids.get(4));
		return holder;
	}


	/**
	 * Identical to the first holder except that testFour holds null, to check that null against
	 * "Four" counts as a difference.
	 */
	private ValueHolder createArrayBackedValueHolder5()
	{
		MetafieldIdList fields = new MetafieldIdList();
		fields.add(MetafieldIdFactory.valueOf("testZero"));
		fields.add(MetafieldIdFactory.valueOf("testOne"));
		fields.add(MetafieldIdFactory.valueOf("testTwo"));
		fields.add(MetafieldIdFactory.valueOf("testThree"));
		fields.add(MetafieldIdFactory.valueOf("testFour"));
		fields.add(MetafieldIdFactory.valueOf("testGKey"));
		MetafieldIndexerImpl metafieldIndex = new MetafieldIndexerImpl(fields);
		metafieldIndex.setPrimaryKeyField(MetafieldIdFactory.valueOf("testGKey"));
		assertEquals(MetafieldIdFactory.valueOf("testGKey"),metafieldIndex.getPrimaryKeyField());

		Object[] valueArray = new Object[]
			{
				"Zero", "One", "Two", "Three", null, new Long(888)
			};

		ArrayBackedValueHolder holder = new ArrayBackedValueHolder(valueArray, metafieldIndex,5);
		MetafieldIdList ids = holder.getFields();
		assertEquals(5, ids.getSize());
		assertEquals(MetafieldIdFactory.valueOf("testZero"), ids.get(0));
		assertEquals(MetafieldIdFactory.valueOf("testOne"), ids.get(1));
		assertEquals(MetafieldIdFactory.valueOf("testTwo"), ids.get(2));
		assertEquals(MetafieldIdFactory.valueOf("testThree"), ids.get(3));
		assertEquals(MetafieldIdFactory.valueOf("testFour"), ids.get(4));
		return holder;
	}


	/**
	 * The ValueObject gets its key through setEntityPrimaryKey and setPrimaryKeyField rather than
	 * as a listed field. getFields is still expected to list the five set fields in the order they
	 * were set.
	 */
	private ValueHolder createValueObject()
	{
		ValueObject vao = new ValueObject("test");
		vao.setEntityPrimaryKey(new Long(888));
		vao.setPrimaryKeyField(MetafieldIdFactory.valueOf("testGKey"));
		vao.setFieldValue(MetafieldIdFactory.valueOf("testZero"), "Zero");
		vao.setFieldValue(MetafieldIdFactory.valueOf("testOne"), "One");
		vao.setFieldValue(MetafieldIdFactory.valueOf("testTwo"), "Two");
		vao.setFieldValue(MetafieldIdFactory.valueOf("testThree"), "Three");
		vao.setFieldValue(MetafieldIdFactory.valueOf("testFour"), "Four");

		MetafieldIdList ids = vao.getFields();
		assertEquals(5, ids.getSize());
		assertEquals(MetafieldIdFactory.valueOf("testZero"), ids.get(0));
		assertEquals(MetafieldIdFactory.valueOf("testOne"), ids.get(1));
		assertEquals(MetafieldIdFactory.valueOf("testTwo"), ids.get(2));
		assertEquals(MetafieldIdFactory.valueOf("testThree"), ids.get(3));
		assertEquals(MetafieldIdFactory.valueOf("testFour"), ids.get(4));

		return vao;
	}

	public void testArrayBackedValueHolder()
	{
		ValueHolder holder =  createArrayBackedValueHolder();
		testValueHolderContract(holder);
	}

	public void testValueObject()
	{
		ValueHolder holder =  createValueObject();
		testValueHolderContract(holder);
	}

	/**
	 * Tests those methods which are part of the ValueHolder Contract. The tests are grouped by method
	 *
	 * @param inValueHolder value holder that the contract will be tested on
	 */
	public void testValueHolderContract(ValueHolder inValueHolder)
	{
		// The id testZero and index 0 must give the same value, so index order follows the
		// getFields order.
		assertEquals("Zero", inValueHolder.getFieldValue(MetafieldIdFactory.valueOf("testZero")));
		assertEquals("Zero", inValueHolder.getFieldValue(0));
		assertTrue(inValueHolder.isFieldPresent(MetafieldIdFactory.valueOf("testZero")));
		// Both implementations must report 5 here, so the key field is not counted even though the
		// array-backed holder stores it.
		assertEquals(5, inValueHolder.getFieldCount());

		// The key must be reachable three ways, through getEntityPrimaryKey, the generic
		// PRIMARY_KEY id and the real id testGKey, and each must yield 888.
		Long pk = (Long)inValueHolder.getEntityPrimaryKey();

		assertNotNull(pk);
		assertEquals(888, pk.intValue());

		pk = (Long)inValueHolder.getFieldValue(MetafieldId.PRIMARY_KEY);
		assertNotNull(pk);
		assertEquals(888, pk.intValue());

		pk = (Long)inValueHolder.getFieldValue(MetafieldIdFactory.valueOf("testGKey"));
		assertNotNull(pk);
		assertEquals(888, pk.intValue());

		assertTrue(inValueHolder.isFieldPresent(MetafieldId.PRIMARY_KEY));
		assertTrue(inValueHolder.isFieldPresent(MetafieldIdFactory.valueOf("testGKey")));
		// assertSame requires PRIMARY_KEY to return the very same object as testGKey, not just an
		// equal one.
		assertSame(inValueHolder.getFieldValue(MetafieldId.PRIMARY_KEY),
							 inValueHolder.getFieldValue(MetafieldIdFactory.valueOf("testGKey")));

		assertEquals("Four", inValueHolder.getFieldValue(MetafieldIdFactory.valueOf("testFour")));
		// Index 4 is the last visible field; the key in the sixth slot is never read by position.
		assertEquals("Four", inValueHolder.getFieldValue(4));
		assertTrue(inValueHolder.isFieldPresent(MetafieldIdFactory.valueOf("testFour")));
	}

	/**
	 * Tests that two value holders are recognized to have different values when they have the same set of fields (or not
	 * the same).
	 */

	public void testValueHoldersDoDiffer()
	{
		ValueHolder holder1;
		ValueHolder holder2;
		boolean differ;

		// Two holders built from identical data must not be reported as different.
		holder1 = createArrayBackedValueHolder();
		holder2 = createArrayBackedValueHolder();
		differ = Helper.doValuesDiffer(holder1,holder2, true);
		assertFalse(differ);

		// Each later pair is checked in both argument orders, so a difference must be found
		// whichever side has the extra or changed field.
		holder2 = createArrayBackedValueHolder2();
		differ = Helper.doValuesDiffer(holder1,holder2, true);
		assertTrue(differ);
		differ = Helper.doValuesDiffer(holder2,holder1, true);
		assertTrue(differ);

		holder1 = createArrayBackedValueHolder();
		holder2 = createArrayBackedValueHolder3();
		differ = Helper.doValuesDiffer(holder1,holder2, true);
		assertTrue(differ);
		differ = Helper.doValuesDiffer(holder2,holder1, true);
		assertTrue(differ);

		holder1 = createArrayBackedValueHolder();
		holder2 = createArrayBackedValueHolder4();
		differ = Helper.doValuesDiffer(holder1,holder2, true);
		assertTrue(differ);
		differ = Helper.doValuesDiffer(holder2,holder1, true);
		assertTrue(differ);

		// null against "Four" under testFour must count as a difference in both directions.
		holder1 = createArrayBackedValueHolder();
		holder2 = createArrayBackedValueHolder5();
		differ = Helper.doValuesDiffer(holder1,holder2, true);
		assertTrue(differ);
		differ = Helper.doValuesDiffer(holder2,holder1, true);
		assertTrue(differ);
	}

	/**
	 * Arrays holding the same values in another order do not differ, and comparing them leaves
	 * both arrays in their own order.
	 */
	public void testFieldsDifferKeepsArrayOrder()
	{
		String[] oldValue = new String[] {"b", "a"};
		String[] newValue = new String[] {"a", "b"};
		// Here order does not matter: {"b","a"} and {"a","b"} must not be reported as different.
		assertFalse(FieldChangesEvaluator.doFieldsDiffer(oldValue, newValue));
		// The comparison must leave its input arrays as they were, so oldValue is still {"b","a"}
		// after the call.
		assertEquals("b", oldValue[0]);
		assertEquals("a", oldValue[1]);
	}

	/**
	 * The suite collects the public no-argument test methods. testValueHolderContract takes a
	 * parameter, so it runs only through testArrayBackedValueHolder and testValueObject.
	 */
	public static Test suite()
	{
		return new TestSuite(ValueHolderSaTestSuite.class);
	}

	/**
	 * Runs the suite from the command line with the JUnit text runner.
	 */
	public static void main(String[] inArgs)
	{
		TestRunner.run(suite());
	}

}
