/*
 * Drives Helper.getFieldChanges and Helper.intersectFieldChanges with pairs of ValueObject holders
 * whose fields are keyed by MetafieldIdFactory ids, then checks the number of entries in the
 * returned FieldChanges and, through assertFieldChange, the prior and new value of single entries.
 * Each test builds its own current and new holder, so no state is shared between tests. The cases
 * cover unchanged fields, a null old holder, null versus empty string, object and primitive
 * arrays, Date versus Timestamp, and the intersect variant that skips fields absent from the old
 * holder.
 */
package com.talbero.framework.ulc.server.application.util;

import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.util.ValueObject;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * JUnit test for Helper class.
 * 
 */
public class HelperTest extends TestCase {

    /**
     * TestSuite calls this constructor once per test method, passing the method name.
     */
    public HelperTest(String inName) {
        super(inName);
    }
    
    /**
     * Provides a list of all test cases.
     * 
     * @return the suite.
     */
    public static Test suite() {
        // The suite is built by reflection from every public test method of this class.
        return new TestSuite(HelperTest.class);
    }
    
    /**
     * Command line runner.
     * 
     * @param inArgs The command line arguments.
     */
    public static void main(String[] inArgs) {
        // Lets the tests run from the command line with the JUnit text runner.
        TestRunner.run(suite());
    }

    public void testGetFieldChanges() {
        ValueObject vaoCurrent = new ValueObject("dummy");
        vaoCurrent.setFieldValue(MetafieldIdFactory.valueOf("a"), "aaa");
        vaoCurrent.setFieldValue(MetafieldIdFactory.valueOf("b"), "bbb");
        vaoCurrent.setFieldValue(MetafieldIdFactory.valueOf("c"), "ccc");
        vaoCurrent.setFieldValue(MetafieldIdFactory.valueOf("z"), "zzz");
        
        ValueObject vaoNew = new ValueObject("dummy");
        vaoNew.setFieldValue(MetafieldIdFactory.valueOf("a"), "aaa");
        vaoNew.setFieldValue(MetafieldIdFactory.valueOf("b"), "change1");
        vaoNew.setFieldValue(MetafieldIdFactory.valueOf("c"), "change2");
        vaoNew.setFieldValue(MetafieldIdFactory.valueOf("z"), "zzz");

        // Passing the same holder twice makes every pair of values identical, so doFieldsDiffer
        // returns false for all four fields and nothing is recorded.
        FieldChanges changes = Helper.getFieldChanges(vaoNew, vaoNew);
        assertEquals(0, changes.getFieldChangeCount());

        // Fields a and z hold equal strings and are skipped; only b and c differ, giving exactly 2
        // changes.
        changes = Helper.getFieldChanges(vaoNew, vaoCurrent);
        assertEquals(2, changes.getFieldChangeCount());
        assertFieldChange(changes, "b", "bbb", "change1");
        assertFieldChange(changes, "c", "ccc", "change2");
        
        // A null old holder takes the branch that records every field of the new holder, so all 4
        // appear, each expected with a null prior value.
        changes = Helper.getFieldChanges(vaoNew, null);
        assertEquals(4, changes.getFieldChangeCount());
        assertFieldChange(changes, "a", null, "aaa");
        assertFieldChange(changes, "b", null, "change1");
        assertFieldChange(changes, "c", null, "change2");
        assertFieldChange(changes, "z", null, "zzz");
        
    }
    /**
     * Covers all four pairings of "" and null; the first check in doFieldsDiffer treats both as
     * empty, so even c (null to "") counts as unchanged.
     */
    public void testFieldChangesNullAndEmptyStringConsideredEqual() {
        ValueObject vaoCurrent = new ValueObject("dummy");
        vaoCurrent.setFieldValue(MetafieldIdFactory.valueOf("a"), "");
        vaoCurrent.setFieldValue(MetafieldIdFactory.valueOf("b"), "");
        vaoCurrent.setFieldValue(MetafieldIdFactory.valueOf("c"), null);
        vaoCurrent.setFieldValue(MetafieldIdFactory.valueOf("d"), null);
        
        ValueObject vaoNew = new ValueObject("value objects for dummies");
        vaoNew.setFieldValue(MetafieldIdFactory.valueOf("a"), "");
        vaoNew.setFieldValue(MetafieldIdFactory.valueOf("b"), null);
        vaoNew.setFieldValue(MetafieldIdFactory.valueOf("c"), "");
        vaoNew.setFieldValue(MetafieldIdFactory.valueOf("d"), null);
        
        FieldChanges changes = Helper.getFieldChanges(vaoNew, vaoCurrent);
        assertEquals(0, changes.getFieldChangeCount());
    }

    public void testFieldChangesRespectArrays() {
        ValueObject vaoCurrent = new ValueObject("dummy");
        vaoCurrent.setFieldValue(MetafieldIdFactory.valueOf("x"), new String[]{ "aa", "bb" });
        
        ValueObject vaoNew = new ValueObject("dummy");
        vaoNew.setFieldValue(MetafieldIdFactory.valueOf("x"), new String[]{ "aa", "bb" });


        // Two separate arrays with equal contents: Object.equals on arrays compares references, so
        // the result rests on the final ArrayUtils.isEquals check, which compares elements.
        FieldChanges changes = Helper.getFieldChanges(vaoNew, vaoCurrent);
        assertEquals(0, changes.getFieldChangeCount());

        // test array isn't equal
        vaoNew = new ValueObject("dummy");
        // A third element makes the contents differ, so field x is reported as one change.
        vaoNew.setFieldValue(MetafieldIdFactory.valueOf("x"), new String[]{ "aa", "bb", "ccc" });

        changes = Helper.getFieldChanges(vaoNew, vaoCurrent);
        assertEquals(1, changes.getFieldChangeCount());
        assertNotNull(changes.getFieldChange(MetafieldIdFactory.valueOf("x")));
        
        // test both arrays are empty
        vaoCurrent = new ValueObject("dummy");
        vaoCurrent.setFieldValue(MetafieldIdFactory.valueOf("x"), new String[]{ });

        vaoNew = new ValueObject("dummy");
        // String[] and Serializable[] have different types, but both have length zero, so the
        // empty-array check treats them as equal before any type or content comparison; both
        // argument orders are tried.
        vaoNew.setFieldValue(MetafieldIdFactory.valueOf("x"), new Serializable[]{ });
        changes = Helper.getFieldChanges(vaoNew, vaoCurrent);
        assertEquals(0, changes.getFieldChangeCount());
        changes = Helper.getFieldChanges(vaoCurrent, vaoNew);
        assertEquals(0, changes.getFieldChangeCount());
        
        // test one value is empty array and one value is null
        vaoCurrent = new ValueObject("dummy");
        vaoCurrent.setFieldValue(MetafieldIdFactory.valueOf("x"), new Serializable[] { });

        vaoNew = new ValueObject("dummy");
        // Null counts as an empty array in doFieldsDiffer, so null against a zero-length array
        // yields no change in either order.
        vaoNew.setFieldValue(MetafieldIdFactory.valueOf("x"), null);
        changes = Helper.getFieldChanges(vaoNew, vaoCurrent);
        assertEquals(0, changes.getFieldChangeCount());
        changes = Helper.getFieldChanges(vaoCurrent, vaoNew);
        assertEquals(0, changes.getFieldChangeCount());
    }


    /**
     * Same cases with byte arrays, which are primitive arrays and cannot be compared element-wise
     * by Object.equals; ArrayUtils.isEquals handles them.
     */
    public void testFieldChangesRespectArraysOfPrimitives() {
        ValueObject vaoCurrent = new ValueObject("dummy");
        vaoCurrent.setFieldValue(MetafieldIdFactory.valueOf("x"), new byte[] { 1, 2, 3, 4, 5, 6 });
        
        ValueObject vaoNew = new ValueObject("dummy");
        vaoNew.setFieldValue(MetafieldIdFactory.valueOf("x"), new byte[] { 1, 2, 3, 4, 5, 6});


        FieldChanges changes = Helper.getFieldChanges(vaoNew, vaoCurrent);
        assertEquals(0, changes.getFieldChangeCount());

        // test array isn't equal
        vaoNew = new ValueObject("dummy");
        // Three bytes against six differ in length and contents, giving one change.
        vaoNew.setFieldValue(MetafieldIdFactory.valueOf("x"), new byte[] { 7, 8, 9 });

        changes = Helper.getFieldChanges(vaoNew, vaoCurrent);
        assertEquals(1, changes.getFieldChangeCount());
        assertNotNull(changes.getFieldChange(MetafieldIdFactory.valueOf("x")));
        
        // test both arrays are empty
        vaoCurrent = new ValueObject("dummy");
        vaoCurrent.setFieldValue(MetafieldIdFactory.valueOf("x"), new byte[] { });

        vaoNew = new ValueObject("dummy");
        vaoNew.setFieldValue(MetafieldIdFactory.valueOf("x"), new byte[] { });
        changes = Helper.getFieldChanges(vaoNew, vaoCurrent);
        assertEquals(0, changes.getFieldChangeCount());
        changes = Helper.getFieldChanges(vaoCurrent, vaoNew);
        assertEquals(0, changes.getFieldChangeCount());
        
        // test one value is empty array and one value is null
        vaoCurrent = new ValueObject("dummy");
        // Null against an empty byte array is again treated as equal in both directions.
        vaoCurrent.setFieldValue(MetafieldIdFactory.valueOf("x"), new byte[] { });

        vaoNew = new ValueObject("dummy");
        vaoNew.setFieldValue(MetafieldIdFactory.valueOf("x"), null);
        changes = Helper.getFieldChanges(vaoNew, vaoCurrent);
        assertEquals(0, changes.getFieldChangeCount());
        changes = Helper.getFieldChanges(vaoCurrent, vaoNew);
        assertEquals(0, changes.getFieldChangeCount());
    }

    public void testFieldChangesRespectDate() {
        ValueObject vaoCurrent = new ValueObject("dummy");
        // Timestamp.equals returns false for a plain Date, so a plain equals comparison would
        // report a change; the date branch compares getTime(), 123 ms on both sides, and finds
        // them equal.
        vaoCurrent.setFieldValue(MetafieldIdFactory.valueOf("x"), new Timestamp(123));
        
        ValueObject vaoNew = new ValueObject("dummy");
        vaoNew.setFieldValue(MetafieldIdFactory.valueOf("x"), new Date(123));


        FieldChanges changes = Helper.getFieldChanges(vaoNew, vaoCurrent);
        assertEquals(0, changes.getFieldChangeCount());

        // Reversing the arguments must give the same result, since the date check does not depend
        // on which side is the Timestamp.
        changes = Helper.getFieldChanges(vaoCurrent, vaoNew);
        assertEquals(0, changes.getFieldChangeCount());
    }

    public void testIntersectFieldChanges() {
        ValueObject vaoCurrent = new ValueObject("dummy");
        vaoCurrent.setFieldValue(MetafieldIdFactory.valueOf("b"), "bbb");
        vaoCurrent.setFieldValue(MetafieldIdFactory.valueOf("c"), "ccc");
        
        ValueObject vaoNew = new ValueObject("dummy");
        vaoNew.setFieldValue(MetafieldIdFactory.valueOf("a"), "aaa");
        vaoNew.setFieldValue(MetafieldIdFactory.valueOf("b"), "change1");
        vaoNew.setFieldValue(MetafieldIdFactory.valueOf("c"), "change2");
        vaoNew.setFieldValue(MetafieldIdFactory.valueOf("z"), "zzz");


        // Fields a and z are missing from the old holder and are skipped via isFieldPresent; b and
        // c differ, giving 2 changes.
        FieldChanges changes = Helper.intersectFieldChanges(vaoNew, vaoCurrent);
        assertEquals(2, changes.getFieldChangeCount());
        assertFieldChange(changes, "b", "bbb", "change1");
        assertFieldChange(changes, "c", "ccc", "change2");
        
        // Unlike getFieldChanges, which reported all 4 fields for a null old holder, the intersect
        // variant returns an empty result at once.
        changes = Helper.intersectFieldChanges(vaoNew, null);
        assertEquals(0, changes.getFieldChangeCount());
    }
    
    /**
     * Looks up the change for the given id and checks both values; assertEquals treats two nulls
     * as equal, so a null prior value can be asserted.
     */
    private void assertFieldChange(FieldChanges inChanges, String inMetafieldId, String inPriorValue, String inNewValue) {
        FieldChange change = inChanges.getFieldChange(MetafieldIdFactory.valueOf(inMetafieldId));
        assertEquals(inPriorValue, change.getPriorValue());
        assertEquals(inNewValue, change.getNewValue());
    }

}
