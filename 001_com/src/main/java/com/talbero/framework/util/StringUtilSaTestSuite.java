/*
 * JUnit 3 tests for two numeric helpers of StringUtil: one turns a string array into a list of
 * numbers, the other checks whether an object can become a long. suite() wraps the class in a
 * TestSuite, so each public test method runs as its own case.
 */
package com.talbero.framework.util;

import com.talbero.framework.test.BaseTestCase;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import junit.framework.Test;
import junit.framework.TestSuite;

public class StringUtilSaTestSuite extends BaseTestCase {

    /**
     * Constructor for <code>'StringUtilSaTestSuite'</code>
     * @param inName test case name.
     */
    public StringUtilSaTestSuite(String inName) {
        super(inName);
    }

    /**
     * Listing the test suite.
     * @return the test case.
     */
    public static Test suite() {
        return new TestSuite(StringUtilSaTestSuite.class);
    }

    /**
     * Tests the method <code>convertToNumericList</code>
     */
    public void testConvertToNumericList() {
        String[] testList = {"111"};
        List<Object> numValues = StringUtil.convertToNumericList(testList);
        assertNotNull(numValues);
        
        // A 46-digit number is beyond the range of long, so the whole conversion is expected to
        // give null rather than a partial list.
        String[] testList1 = {"1111111111111111111111111111111111111111111111"};
        List<Object> numValues1 = StringUtil.convertToNumericList(testList1);
        assertNull(numValues1);
        
        String[] testList2 = {"abcdef"};
        List<Object> numValues2 = StringUtil.convertToNumericList(testList2);
        assertNull(numValues2);
        
        // Null and empty elements are rejected the same way as non-numeric text.
        String[] testList3 = {null};
        List<Object> numValues3 = StringUtil.convertToNumericList(testList3);
        assertNull(numValues3);

        String[] testList4 = {""};
        List<Object> numValues4 = StringUtil.convertToNumericList(testList4);
        assertNull(numValues4);

        String[] testList5 = {"1", "2", "3"};
        List<Object> numValues5 = StringUtil.convertToNumericList(testList5);
        assertNotNull(numValues5);
        // Elements come back as Long values, so the expected list uses 1L rather than int
        // literals, because Integer 1 would not equal Long 1.
        Object[] testListExpected = {1L, 2L, 3L};
        assertEquals(Arrays.asList(testListExpected), numValues5);

        // One bad element, whether it comes last or first, is expected to null the whole result
        // instead of being skipped.
        String[] testList6 = {"1", "2", ""};
        List<Object> numValues6 = StringUtil.convertToNumericList(testList6);
        assertNull(numValues6);
        String[] testList7 = {"", "2", "3"};
        List<Object> numValues7 = StringUtil.convertToNumericList(testList7);
        assertNull(numValues7);
    }

    /**
     * Tests the method <code>isConvertibleToLong</code>
     */
    public void testIsConvertibleToLong() {
        // Both Long and Integer instances count as convertible, as do signed digit strings.
        assertTrue(StringUtil.isConvertibleToLong(Long.valueOf(1)));
        assertTrue(StringUtil.isConvertibleToLong(Integer.valueOf(1)));
        assertTrue(StringUtil.isConvertibleToLong("1"));
        assertTrue(StringUtil.isConvertibleToLong("-1"));
        // Values outside the long range fail whether given as a digit string or as a Double near
        // 1.1E26, which is far above Long.MAX_VALUE.
        assertFalse(StringUtil.isConvertibleToLong("11111111111111111111111111111111111111111111111111111"));
        assertFalse(StringUtil.isConvertibleToLong(Double.valueOf(1.111111111111111E26)));
        assertFalse(StringUtil.isConvertibleToLong("111abc"));
        assertFalse(StringUtil.isConvertibleToLong(""));
        // Null and unrelated types such as Date are expected to return false rather than throw.
        assertFalse(StringUtil.isConvertibleToLong(null));
        assertFalse(StringUtil.isConvertibleToLong(new Date()));
    }
}
