package com.talbero.argo.util;

import com.talbero.framework.test.BaseTestCase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * Test for ConfigurableDateComparator utility class.
 */
public class ConfigurableDateComparatorSaTestSuite extends BaseTestCase {

    /**
     * A list of either null values or Date objects.
     */
    private ArrayList _dates;

    /**
     * Creates the JVM test runner environment.
     * 
     * @param args
     *            An array of strings.
     */
    public static void main(String[] args) {
        // This runs every test method through the text runner without an IDE.
        TestRunner.run(suite());
    }

    /**
     * Creates a test suite. Tests need to be added to the suite as methods with
     * a "test" prefix.
     * 
     * @return A populated test suite.
     */
    public static Test suite() {
        // JUnit 3 builds the suite from each public method whose name starts with "test".
        return new TestSuite(ConfigurableDateComparatorSaTestSuite.class);
    }

    /**
     * Creates an instance of this test runner with a name.
     * 
     * @param inS
     *            the name of the test suite.
     */
    public ConfigurableDateComparatorSaTestSuite(String inS) {
        super(inS);
    }

    /**
     * Creates a fixed, unsorted list of dates and null values.
     * 
     * @throws Exception
     *             Thrown on a error.
     */
    @Override
    protected void setUp() throws Exception {
        // setUp runs before each test, so every test sorts a fresh list of seven entries: two
        // nulls and five dates. The two entries at 1000 ms check that equal dates sit next to each
        // other, and the scattered nulls check that they gather at one end.
        _dates = new ArrayList();
        _dates.add(null);
        _dates.add(new Date(1000));
        _dates.add(new Date(2000));
        _dates.add(null);
        _dates.add(new Date(1500));
        _dates.add(new Date(1000));
        _dates.add(new Date(500));
    }

    /**
     * Tests the default date comparator constructor.
     * 
     * Default sorting puts the newest dates first, and the null values last.
     */
    public void testSortingDefault() {
        // Under the default order, newest first with nulls last, the expected result is 2000,
        // 1500, 1000, 1000, 500, null, null.
        Collections.sort(_dates, new ConfigurableDateComparator());

        Date date = (Date) _dates.get(0);
        assertEquals(2000, date.getTime());
        date = (Date) _dates.get(1);
        assertEquals(1500, date.getTime());
        date = (Date) _dates.get(2);
        assertEquals(1000, date.getTime());
        date = (Date) _dates.get(3);
        assertEquals(1000, date.getTime());
        date = (Date) _dates.get(4);
        assertEquals(500, date.getTime());

        // null values come last
        date = (Date) _dates.get(5);
        assertNull(date);
        date = (Date) _dates.get(6);
        assertNull(date);
    }

    /**
     * Tests oldest dates should come first and null values last.
     */
    public void testSortingOldestFirst() {
        // With false, false the dates run oldest first and the nulls stay at the end: 500, 1000,
        // 1000, 1500, 2000, null, null.
        Collections.sort(_dates, new ConfigurableDateComparator(false, false));

        Date date = (Date) _dates.get(0);
        assertEquals(500, date.getTime());
        date = (Date) _dates.get(1);
        assertEquals(1000, date.getTime());
        date = (Date) _dates.get(2);
        assertEquals(1000, date.getTime());
        date = (Date) _dates.get(3);
        assertEquals(1500, date.getTime());
        date = (Date) _dates.get(4);
        assertEquals(2000, date.getTime());

        // null values come last
        date = (Date) _dates.get(5);
        assertNull(date);
        date = (Date) _dates.get(6);
        assertNull(date);
    }

    /**
     * Tests null values should come first.
     */
    public void testSortingNullFirst() {
        // With true, true the two nulls take indexes 0 and 1, and the dates follow newest first.
        Collections.sort(_dates, new ConfigurableDateComparator(true, true));

        // null values come first
        Date date = (Date) _dates.get(0);
        assertNull(date);
        date = (Date) _dates.get(1);
        assertNull(date);

        date = (Date) _dates.get(2);
        assertEquals(2000, date.getTime());
        date = (Date) _dates.get(3);
        assertEquals(1500, date.getTime());
        date = (Date) _dates.get(4);
        assertEquals(1000, date.getTime());
        date = (Date) _dates.get(5);
        assertEquals(1000, date.getTime());
        date = (Date) _dates.get(6);
        assertEquals(500, date.getTime());
    }

    /**
     * Tests both oldest dates and null values coming first
     */
    public void testSortingNullFirstOldestFirst() {
        // With false, true the nulls again come first, but the dates follow oldest first, from 500
        // up to 2000.
        Collections.sort(_dates, new ConfigurableDateComparator(false, true));

        // null values come first
        Date date = (Date) _dates.get(0);
        assertNull(date);
        date = (Date) _dates.get(1);
        assertNull(date);

        date = (Date) _dates.get(2);
        assertEquals(500, date.getTime());
        date = (Date) _dates.get(3);
        assertEquals(1000, date.getTime());
        date = (Date) _dates.get(4);
        assertEquals(1000, date.getTime());
        date = (Date) _dates.get(5);
        assertEquals(1500, date.getTime());
        date = (Date) _dates.get(6);
        assertEquals(2000, date.getTime());
    }
}
