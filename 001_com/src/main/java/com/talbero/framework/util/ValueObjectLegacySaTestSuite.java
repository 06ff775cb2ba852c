/*
 * Exercises ValueObject's named-field storage: plain and conditional setters, reads, presence
 * checks, unsetting, copying, appending one object onto another and flattening dotted field names.
 * Each test builds its own ValueObject, so no state passes between tests and they can run in any
 * order. suite() gathers every public test method by reflection, and main hands that suite to the
 * JUnit text runner.
 */
package com.talbero.framework.util;

import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.util.time.TimeUtils;
import com.talbero.reference.ReferenceField;

import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * Tests for ValueObject field handling.
 */
public class ValueObjectLegacySaTestSuite extends BaseTestCase {

  /**
   * JUnit 3's TestSuite(Class) creates one instance per test method through this single-String
   * constructor, passing the method name.
   */
  public ValueObjectLegacySaTestSuite(final String s) {
    super(s);
  }

  public static Test suite() {
    return new TestSuite(ValueObjectLegacySaTestSuite.class);
  }

  /**
   * A field never set and a field that was unset both read back as null, the same as a field set
   * to null, so getFieldValue alone cannot tell absent from null; isFieldPresent is needed for
   * that.
   */
  public void testSetFieldValues() {
    final ValueObject vao = new ValueObject("TestClassName");
    vao.setFieldValue("field1",null);
    vao.setFieldValue("field2","value");
    vao.setFieldValue("field3",new Integer(15));
    assertEquals("Nonexistent value",vao.getFieldValue("field14241"),null);
    assertEquals("Set null value",vao.getFieldValue("field1"),null);
    assertEquals("Set String value",(String)vao.getFieldValue("field2"),"value");
    assertEquals("Set Integer value",(Integer)vao.getFieldValue("field3"),new Integer(15));
    vao.unsetFieldValue("field1");
    assertTrue(vao.getFieldValue("field1") == null);
  }
  
  /**
   * Runs the same checks on ReferenceField keys. getFieldLongValue returns the stored 123 rather
   * than its default of 0 because STATE_GKEY is present.
   */
  public void testSetFieldValuesForMetafields() {
    final ValueObject vao = new ValueObject("TestClassName");
    String cntryCode = "XY";
    Long stateGkey = new Long(123);
    vao.setFieldValue(ReferenceField.CNTRY_CODE, cntryCode);
    assertTrue(vao.isFieldPresent(ReferenceField.CNTRY_CODE));
    vao.setFieldValue(ReferenceField.STATE_GKEY, stateGkey);
    assertEquals("Wrong value", vao.getFieldValue(ReferenceField.CNTRY_CODE), cntryCode);
    assertEquals("Wrong value", vao.getFieldString(ReferenceField.CNTRY_CODE), cntryCode);
    assertEquals("Wrong value", vao.getFieldAsString(ReferenceField.CNTRY_CODE), cntryCode);
    assertEquals("Wrong value", vao.getFieldValue(ReferenceField.STATE_GKEY), stateGkey);
    assertEquals("Wrong value", vao.getFieldLongValue(ReferenceField.STATE_GKEY, 0), 123L);

    vao.setFieldIfNotPresent(ReferenceField.CNTRY_CODE, "QQ");
    // No change - field is present and not null
    assertEquals("Wrong value", vao.getFieldValue(ReferenceField.CNTRY_CODE), cntryCode);

    vao.setFieldIfNotPresentOrNull(ReferenceField.CNTRY_CODE, "QQ");
    // No change - field is present and not null
    assertEquals("Wrong value", vao.getFieldValue(ReferenceField.CNTRY_CODE), cntryCode);

    // Unsetting removes CNTRY_CODE entirely, which is what lets the setFieldIfNotPresent call
    // below take effect.
    vao.unsetFieldValue(ReferenceField.CNTRY_CODE);
    assertTrue(vao.getFieldValue(ReferenceField.CNTRY_CODE) == null);

    vao.setFieldIfNotPresent(ReferenceField.CNTRY_CODE, "QQ");
    // Change - field is not present
    assertTrue(vao.getFieldValue(ReferenceField.CNTRY_CODE) == "QQ");

    // Setting null keeps the field present, so setFieldIfNotPresent would leave it alone; only the
    // OrNull variant replaces a stored null.
    vao.setFieldValue(ReferenceField.CNTRY_CODE, null);
    vao.setFieldIfNotPresentOrNull(ReferenceField.CNTRY_CODE, "XX");
    // Change - field is present but null
    assertTrue(vao.getFieldValue(ReferenceField.CNTRY_CODE) == "XX");
  }

  public void testFieldPresent() {
    final ValueObject vao = new ValueObject("TestClassName");
    assertFalse("Nonexistent field", vao.isFieldPresent("field1"));
    vao.setFieldValue("field1", null);
    assertTrue("null field", vao.isFieldPresent("field1"));
    vao.setFieldValue("field2","value");
    assertTrue("set field", vao.isFieldPresent("field2"));
  }

  /**
   * Presence, not value, decides here: field1 holds null but is present, so "value" is not
   * written, while the absent field3 takes "new".
   */
  public void testSetIfNotPresent() {
    final ValueObject vao = new ValueObject("TestClassName");
    vao.setFieldValue("field1", null);
    vao.setFieldIfNotPresent("field1","value");
    assertEquals("Existing null value. No replacement",vao.getFieldValue("field1"),null);
    vao.setFieldValue("field2","old");
    vao.setFieldIfNotPresent("field2","new");
    assertEquals("Existing real value. No replacement",vao.getFieldValue("field2"),"old");
    vao.setFieldIfNotPresent("field3","new");
    assertEquals("non-existing real value. Replacement",vao.getFieldValue("field3"),"new");
  }

  /**
   * Same three cases as above, but a present field holding null is now replaced, so field1 ends as
   * "value"; a present non-null field2 keeps "old".
   */
  public void testSetIfNotPresentOrNull() {
    final ValueObject vao = new ValueObject("TestClassName");
    vao.setFieldValue("field1", null);
    vao.setFieldIfNotPresentOrNull("field1","value");
    assertEquals("Existing null value. No replacement",vao.getFieldValue("field1"),"value");
    vao.setFieldValue("field2","old");
    vao.setFieldIfNotPresentOrNull("field2","new");
    assertEquals("Existing real value. No replacement",vao.getFieldValue("field2"),"old");
    vao.setFieldIfNotPresentOrNull("field3","new");
    assertEquals("non-existing real value. Replacement",vao.getFieldValue("field3"),"new");
  }


  /**
   * Unlike setting null, unsetting removes the key, so isFieldPresent goes from true back to
   * false.
   */
  public void testUnset() {
    final ValueObject vao = new ValueObject("TestClassName");
    assertFalse("Nonexistent field", vao.isFieldPresent("field1"));
    vao.setFieldValue("field1", "value");
    assertTrue("Field set", vao.isFieldPresent("field1"));
    vao.unsetFieldValue("field1");
    assertFalse("Field unset", vao.isFieldPresent("field1"));
  }

  /**
   * Walks three iterators in lockstep, so it passes only if the copied map yields keys in the same
   * order as getFieldIterator and getValueIterator yields values in that order too. If the copy
   * held fewer keys, mapFieldIt.next() would throw NoSuchElementException.
   */
  public void testCopy() {
    final ValueObject vao = new ValueObject("TestClassName");
    vao.setFieldValue("field1",null);
    vao.setFieldValue("field2","value");
    vao.setFieldValue("field3",new Integer(15));
    Map valueCopy = vao.getValueMapCopy();
    Object sKey = "a";
    Object dKey = "b";
    Object sVal = "c";

    Iterator fieldIt = vao.getFieldIterator();
    Iterator valueIt = vao.getValueIterator();
    Iterator mapFieldIt = valueCopy.keySet().iterator();
    while (fieldIt.hasNext()) {
      sKey = fieldIt.next();
      dKey = mapFieldIt.next();
      sVal = valueIt.next();
      assertEquals("Checking key copy",sKey,dKey);
      assertEquals("Checking value copy",sVal,valueCopy.get(dKey));
    }
  }

  /**
   * The expected arrays assume insertion order is kept and vao2's fields come after vao1's own:
   * index 0 is field4 with null, index 3 is field1 with null. The key sets are disjoint, so no
   * value is overwritten.
   */
  public void testAppend() {
    final ValueObject vao1 = new ValueObject("TestClassName1");
    final ValueObject vao2 = new ValueObject("TestClassName2");

    vao1.setFieldValue("field4", null);
    vao1.setFieldValue("field5", "value1");
    vao1.setFieldValue("field6", new Integer(6));

    vao2.setFieldValue("field1", null);
    vao2.setFieldValue("field2", "value2");
    vao2.setFieldValue("field3", new Integer(3));

    vao1.appendValueObject(vao2);

    int i = 0;
    Object[] expResult = {null, "value1", new Integer(6), null, "value2", new Integer(3)};
    Object[] expKeys = {"field4", "field5", "field6", "field1", "field2", "field3"};
    Iterator it = vao1.getFieldIterator();
    while (it.hasNext()) {
      String key = (String)it.next();
      Object value = vao1.getFieldValue(key);
      assertEquals("testing copy", value, expResult[i]);
      assertEquals("testing keys", key, expKeys[i]);
      i++;
    }
  }

  /**
   * Flattening keeps only the name after the last dot:
   * "doubleDotField1.doubleDotField2.doubleDotField3" becomes "doubleDotField3" and
   * "singleDotField1.singleDotField2" becomes "singleDotField2". The dotted keys disappear, values
   * move unchanged, and an undotted key stays as it is. The Date's actual time does not matter,
   * since only equality is checked.
   */
  public void testFlatten() {
    final ValueObject vao = new ValueObject("TestClassName1");

    String singleDotField = "singleDotField1.singleDotField2";
    Integer singleDotValue = new Integer(6);
    vao.setFieldValue(singleDotField, new Integer(6));
    vao.setFieldValue("nonRelationField2", "didNotChange");

    String doubleDotField = "doubleDotField1.doubleDotField2.doubleDotField3";
    Date doubleDotValue = new java.util.Date(TimeUtils.getCurrentTimeMillis());
    vao.setFieldValue(doubleDotField, doubleDotValue);

    vao.flattenRelationalFields();

    Map vaoMap = vao.getValueMapCopy();
    assertFalse(vaoMap.containsKey(singleDotField));
    assertFalse(vaoMap.containsKey(doubleDotField));

    assertEquals(singleDotValue, vaoMap.get("singleDotField2"));
    assertEquals(doubleDotValue, vaoMap.get("doubleDotField3"));

    assertEquals("didNotChange", vaoMap.get("nonRelationField2"));
  }

  public void testGetters() {
  }

  /**
   * Lets this suite run directly from the command line, printing results through the text runner.
   */
  public static void main(String[] args) {
    TestRunner.run(suite());
  }
}
