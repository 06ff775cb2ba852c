/*
 * Runs JUnit 3 checks on ValueObject's field map, which is keyed by MetafieldId, and on its entity
 * primary key. Each test builds a fresh ValueObject, writes values through the setters and reads
 * them back through the getters, presence checks, iterators or map copies. The field1..field6 keys
 * are instance fields, so a test can mix them with ids rebuilt through MetafieldIdFactory.valueOf.
 * The tests expect an id built from the same name to address the same entry.
 */
package com.talbero.framework.util;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.test.BaseTestCase;
import com.talbero.reference.ReferenceField;

import java.util.Iterator;
import java.util.Map;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * Test/verify ValueObject programmer-accessors and methods, particular those dealing with Metafields as opposed to String field IDs.
 */
public class ValueObjectSaTestSuite extends BaseTestCase
{

	/**
	 * JUnit 3 uses the name to pick which test method this instance runs.
	 */
	public ValueObjectSaTestSuite(String name)
	{
		super(name);
	}

	public static Test suite()
	{
		// TestSuite finds every public no-argument test* method by reflection and runs each one on
		// its own instance.
		return new TestSuite(ValueObjectSaTestSuite.class);
	}

	public void testPrimaryKeys()
	{

		ValueObject vao = new ValueObject("TestClassName");
		// A new object has no key, so the getter yields null rather than throwing.
		assertNull("Unset primary key value.", vao.getEntityPrimaryKey());

		vao.setEntityPrimaryKey(null);
		assertNull("Set with null.", vao.getEntityPrimaryKey());
		assertNull("Set with null.", vao.getEntityPrimaryKey());

		// The empty string is treated like null, so the key reads back as null instead of "".
		vao.setEntityPrimaryKey("");
		assertNull("Set with empty string.", vao.getEntityPrimaryKey());
		assertNull("Set with empty string.", vao.getEntityPrimaryKey());

		vao.setEntityPrimaryKey("gkey");
		assertEquals("Set with gkey.", vao.getEntityPrimaryKey(), "gkey");

		// A value of a different type (Integer after String) replaces the old key outright.
		vao.setEntityPrimaryKey(new Integer(12));
		assertEquals("Set with new type, should change.", vao.getEntityPrimaryKey(), new Integer(12));
	}


	public void testSetFieldValues()
	{
		ValueObject vao = new ValueObject("TestClassName");
		// Storing null still creates the entry; testFieldPresent relies on this.
		vao.setFieldValue(MetafieldIdFactory.valueOf("field1"), null);
		vao.setFieldValue(field2, "value");
		vao.setFieldValue(field3, new Integer(15));

		// Reading an id that was never set returns null instead of failing.
		assertEquals("Nonexistent value", vao.getFieldValue(MetafieldIdFactory.valueOf("field14241")), null);
		assertEquals("Set null value", vao.getFieldValue(field1), null);
		assertEquals("Set String value", (String) vao.getFieldValue(field2), "value");
		assertEquals("Set Integer value", (Integer) vao.getFieldValue(field3), new Integer(15));

		// Unsetting through a newly built id removes the entry stored under field1, which shows
		// that lookup goes by id equality.
		vao.unsetFieldValue(MetafieldIdFactory.valueOf("field1"));
		assertTrue(vao.getFieldValue(MetafieldIdFactory.valueOf("field1")) == null);
	}


	public void testSetFieldValuesForMetafields()
	{
		ValueObject vao = new ValueObject("TestClassName");

		String cntryCode = "XY";
		Long stateGkey = new Long(123L);

		// ReferenceField constants act as MetafieldIds, so the same accessors apply to them.
		vao.setFieldValue(ReferenceField.CNTRY_CODE, cntryCode);
		assertTrue(vao.isFieldPresent(ReferenceField.CNTRY_CODE));
		vao.setFieldValue(ReferenceField.STATE_GKEY, stateGkey);
		vao.setFieldValue(ReferenceField.CNTRY_ALPHA3_CODE, null);

		assertEquals("Wrong value", vao.getFieldValue(ReferenceField.CNTRY_CODE), cntryCode);
		assertEquals("Wrong value", vao.getFieldString(ReferenceField.CNTRY_CODE), cntryCode);
		assertEquals("Wrong value", vao.getFieldAsString(ReferenceField.CNTRY_CODE), cntryCode);
		assertEquals("Wrong value", vao.getFieldValue(ReferenceField.STATE_GKEY), stateGkey);
		// getFieldLongValue returns the stored Long (123) and falls back to the default 0 only
		// when no usable value exists.
		assertEquals("Wrong value", vao.getFieldLongValue(ReferenceField.STATE_GKEY, 0), 123);
		// getFieldLong yields null both for a non-Long value ("XY") and for a field stored as
		// null.
		assertEquals(null, vao.getFieldLong(ReferenceField.CNTRY_CODE));
		assertEquals(null, vao.getFieldLong(ReferenceField.CNTRY_ALPHA3_CODE));
		assertEquals(stateGkey, vao.getFieldLong(ReferenceField.STATE_GKEY));

		// now for the setIfNotPresent tests
		vao.setFieldIfNotPresent(ReferenceField.CNTRY_CODE, "QQ");
		// verifying the old value remains
		assertEquals("Wrong value", vao.getFieldValue(ReferenceField.CNTRY_CODE), cntryCode);
		// The non-null "XY" blocks the OrNull variant as well, so the original value survives.
		vao.setFieldIfNotPresentOrNull(ReferenceField.CNTRY_CODE, "QQ");
		// verifying the old value remains
		assertEquals("Wrong value", vao.getFieldValue(ReferenceField.CNTRY_CODE), cntryCode);

		// except when unset
		vao.unsetFieldValue(ReferenceField.CNTRY_CODE);
		// After unsetFieldValue the field is absent, which is what allows setFieldIfNotPresent to
		// write.
		assertTrue(vao.getFieldValue(ReferenceField.CNTRY_CODE) == null);
		vao.setFieldIfNotPresent(ReferenceField.CNTRY_CODE, "QQ");
		// Identity comparison works here because equal string literals share one interned
		// instance, so the stored object is the literal that was passed.
		assertTrue(vao.getFieldValue(ReferenceField.CNTRY_CODE) == "QQ");

		// or null
		vao.setFieldValue(ReferenceField.CNTRY_CODE, null);
		// The field is present but null, which is exactly the case OrNull overrides and plain
		// setFieldIfNotPresent does not.
		vao.setFieldIfNotPresentOrNull(ReferenceField.CNTRY_CODE, "XX");
		assertTrue(vao.getFieldValue(ReferenceField.CNTRY_CODE) == "XX");
	}


	public void testFieldPresent()
	{
		ValueObject vao = new ValueObject("TestClassName");

		assertFalse("Nonexistent field", vao.isFieldPresent(field1));
		// Presence tracks whether the key exists, not whether the value is non-null.
		vao.setFieldValue(field1, null);
		assertTrue("null field", vao.isFieldPresent(field1));
		vao.setFieldValue(field2, "value");
		assertTrue("set field", vao.isFieldPresent(field2));
	}

	public void testSetIfNotPresent()
	{
		ValueObject vao = new ValueObject("TestClassName");

		vao.setFieldValue(field1, null);
		// A present null counts as present, so "value" is ignored.
		vao.setFieldIfNotPresent(field1, "value");
		assertEquals("Existing null value. No replacement", vao.getFieldValue(field1), null);
		vao.setFieldValue(field2, "old");
		vao.setFieldIfNotPresent(field2, "new");
		assertEquals("Existing real value. No replacement", vao.getFieldValue(field2), "old");
		vao.setFieldIfNotPresent(field3, "new");
		assertEquals("non-existing real value. Replacement", vao.getFieldValue(field3), "new");
	}

	public void testSetIfNotPresentOrNull()
	{
		ValueObject vao = new ValueObject("TestClassName");

		vao.setFieldValue(field1, null);
		// In contrast to testSetIfNotPresent, a present null is replaced.
		vao.setFieldIfNotPresentOrNull(field1, "value");
		assertEquals("Existing null value. No replacement", vao.getFieldValue(field1), "value");
		vao.setFieldValue(field2, "old");
		vao.setFieldIfNotPresentOrNull(field2, "new");
		assertEquals("Existing real value. No replacement", vao.getFieldValue(field2), "old");
		vao.setFieldIfNotPresentOrNull(field3, "new");
		assertEquals("non-existing real value. Replacement", vao.getFieldValue(field3), "new");
	}


	public void testUnset()
	{
		ValueObject vao = new ValueObject("TestClassName");

		assertFalse("Nonexistent field", vao.isFieldPresent(field1));

		vao.setFieldValue(field1, "value");
		assertTrue("Field set", vao.isFieldPresent(field1));

		vao.unsetFieldValue(field1);
		assertFalse("Field unset", vao.isFieldPresent(field1));
	}

	public void testCopy()
	{
		ValueObject vao = new ValueObject("TestClassName");

		vao.setFieldValue(field1, null);
		vao.setFieldValue(field2, "value");
		vao.setFieldValue(field3, new Integer(15));

		// The copy holds all three entries, including field1's null, so sizes match at 3.
		Map valueCopy = vao.getMetafieldIdValueMapCopy();
		assertEquals("map copy should be same size", vao.getFieldCount(), valueCopy.size());
		valueCopy.remove(field3);
		// Removing field3 from the copy leaves the original at 3, which shows that the map is
		// detached.
		assertEquals("original vao should not change if copy is changed", vao.getFieldCount(), 3);

	}

	public void testAppend()
	{
		ValueObject vao1 = new ValueObject("TestClassName1");
		ValueObject vao2 = new ValueObject("TestClassName2");

		vao1.setFieldValue(field4, null);
		vao1.setFieldValue(field5, "value1");
		vao1.setFieldValue(field6, new Integer(6));

		vao2.setFieldValue(field1, null);
		vao2.setFieldValue(field2, "value2");
		vao2.setFieldValue(field3, new Integer(3));

		// Appending adds vao2's entries after vao1's, so iteration is expected in insertion order:
		// field4, field5, field6, then field1, field2, field3.
		vao1.appendValueObject(vao2);

		int i = 0;
		Object[] expResult = new Object[]{null, "value1", new Integer(6), null, "value2", new Integer(3)};
		Object[] expKeys = new Object[]{field4, field5, field6, field1, field2, field3};
		// i indexes the expected arrays in step with the iterator, so both the order of keys and
		// their values are checked.
		for (Iterator it = vao1.getMetafieldIdIterator(); it.hasNext(); )
		{
			MetafieldId key = (MetafieldId) it.next();
			Object value = vao1.getFieldValue(key);
			assertEquals("testing copy", value, expResult[i]);
			assertEquals("testing keys", key, expKeys[i]);
			i++;
		}
	}


	public void testFieldValue2String()
	{
		final String[] array = {"One", "Two", "Three"};
		// Arrays render as "[" plus elements joined by commas without spaces plus "]".
		String result1 = ValueObject.fieldValue2String(array);
		assertEquals("[One,Two,Three]", result1);

		final Character c1 = 'A';
		final String result_c1 = ValueObject.fieldValue2String(c1);
		assertEquals("A", result_c1);

		// Character 0 is rendered as "0x" plus two uppercase hex digits, giving "0x00", while a
		// printable 'A' stays "A".
		final Character c2 = (char) 0;
		final String result_c2 = ValueObject.fieldValue2String(c2);
		assertEquals("0x00", result_c2);

		// 127 follows the same hex form and gives "0x7F".
		final Character c3 = (char) 127;
		final String result_c3 = ValueObject.fieldValue2String(c3);
		assertEquals("0x7F", result_c3);

		final Object obj = null;
		// A null value gives back null, not the text "null".
		final String result_null = ValueObject.fieldValue2String(obj);
		assertEquals(null, result_null);
	}



	//--Test Commons --------------------------------------------------------------
	public static void main(String[] args)
	{
		// Lets the suite run from a command line through the text runner.
		TestRunner.run(suite());
	}

	/////////////////////////////////////////////
	// implementation
	//
	private MetafieldId field1 = MetafieldIdFactory.valueOf("field1");
	/**
	 * These keys are rebuilt for each test instance, and JUnit 3 makes a new instance for every
	 * test method.
	 */
	private MetafieldId field2 = MetafieldIdFactory.valueOf("field2");
	private MetafieldId field3 = MetafieldIdFactory.valueOf("field3");
	private MetafieldId field4 = MetafieldIdFactory.valueOf("field4");
	private MetafieldId field5 = MetafieldIdFactory.valueOf("field5");
	private MetafieldId field6 = MetafieldIdFactory.valueOf("field6");

}
