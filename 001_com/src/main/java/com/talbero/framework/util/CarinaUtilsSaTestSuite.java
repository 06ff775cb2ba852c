/*
 * Tests the string helpers, DateTimeParser's reading of delimited, compact, partial and relative
 * date entries against a reference date, and manifest lookup from a class's jar. iso8601Str2Date
 * builds each expected date at local midnight. assertDate and assertBadDate log each parse before
 * asserting, so a failure shows the reference date and the parsed result.
 */
package com.talbero.framework.util;

import com.talbero.framework.test.BaseTestCase;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.log4j.Logger;
import org.springframework.core.io.ClassPathResource;

public class CarinaUtilsSaTestSuite extends BaseTestCase {

	//////////////////////////////////////////////////////////////////
	// PUBLIC
	//////////////////////////////////////////////////////////////////

	public CarinaUtilsSaTestSuite(String inS) {
		super(inS);
	}

	/**
	 *  Test the toStringArray() method. 
	 */
	public void testToStringArray() {
		List list = new ArrayList();
		String[] s = CarinaUtils.toStringArray(list);
		assertEquals(0, s.length);
		// A null list element is expected to come through as a null entry, not be dropped or
		// turned into text.
		list.add(null);
		s = CarinaUtils.toStringArray(list);
		assertEquals (1, s.length);
		assertEquals(null, s[0]);
		s = CarinaUtils.toStringArray(new Object[] {"a", "b", "c"});
		assert (s != null);
		assertEquals(3, s.length);
		assertEquals("a", s[0]);
		assertEquals("b", s[1]);
		assertEquals("c", s[2]);
		s = CarinaUtils.toStringArray(new Object[] {"a", null, "c"});
		assert (s != null);
		assertEquals(3, s.length);
		assertEquals("a", s[0]);
		assertEquals(null, s[1]);
		assertEquals("c", s[2]);
	}

	/**
	 *  Test the dotCat() method. 
	 */
	public void testDotCat() {
		assertEquals("a.b", CarinaUtils.dotCat("a", "b"));
		assertEquals("a.b.c", CarinaUtils.dotCat("a", "b", "c"));
	}

	/**
	 *  Test the DateTimeParser class. 
	 */
	public void testDateTimeParser() {
		// The cases below expect any missing year or month to come from this reference date, so
		// "3/4", "304" and "4" all give 2005-03-04.
		Date referenceDate = iso8601Str2Date("2005-03-01");
		DateTimeParser parser = new DateTimeParser(referenceDate);


		// common colloquial formats
		assertDate(parser, "2005-03-04", "2005-03-04");
		assertDate(parser, "2005.03.04", "2005-03-04");
		assertDate(parser, "2005/03/04", "2005-03-04");

		assertDate(parser, "05/03/04", "2005-03-04");
		assertDate(parser, "05/03/04", "2005-03-04");

		assertDate(parser, "03/04", "2005-03-04");
		assertDate(parser, "3/04", "2005-03-04");
		assertDate(parser, "3/4", "2005-03-04");

		// The expected results read undelimited digits by length: eight as yyyymmdd, six as
		// yymmdd, four as mmdd, three as mdd, and one or two as the day.
		assertDate(parser, "20050304", "2005-03-04");
		assertDate(parser, "050304", "2005-03-04");
		assertDate(parser, "0304", "2005-03-04");
		assertDate(parser, "304", "2005-03-04");
		assertDate(parser, "04", "2005-03-04");
		assertDate(parser, "4", "2005-03-04");

		assertDate(parser, "1/16", "2005-01-16");
		assertDate(parser, "0116", "2005-01-16");

		assertDate(parser, "5.18", "2005-05-18");
		assertDate(parser, "0518", "2005-05-18");

		// different year test
		assertDate(parser, "2004-04-18", "2004-04-18");
		assertDate(parser, "2006-04-18", "2006-04-18");
		assertDate(parser, "1999-04-18", "1999-04-18");
		assertDate(parser, "20060218", "2006-02-18");

		// increment/decrement
		assertDate(parser, "+0", "2005-03-01");
		// Signed entries count days from the reference date, so "-1" from 2005-03-01 crosses the
		// month end to 2005-02-28.
		assertDate(parser, "+1", "2005-03-02");
		assertDate(parser, "+2", "2005-03-03");
		assertDate(parser, "-1", "2005-02-28");

		// illegal string format
		assertBadDate(parser, "2005.03.04.04");

		// illegal date
		assertBadDate(parser, "2005.15.04");
		assertBadDate(parser, "2005.02.52");
		assertBadDate(parser, "XYZ");
		assertBadDate(parser, "");
		assertBadDate(parser, "3//4");
		// 2/29 only in a leap year
		assertDate(parser, "2004-02-29", "2004-02-29");
		assertBadDate(parser, "2005-02-29");

		// From a mid-December reference, a January entry is expected in the next year, and +18
		// days from 12-16 passes the 31st to reach 2006-01-03.
		Date prevYearTest = iso8601Str2Date("2005-12-16");
		parser = new DateTimeParser(prevYearTest);
		assertDate(parser, "0116", "2006-01-16");
		assertDate(parser, "+18", "2006-01-03");

		// The mirror case: from 2006-01-04, a December entry falls in the previous year, and going
		// back 10 days wraps to 2005-12-25.
		prevYearTest = iso8601Str2Date("2006-01-04");
		parser = new DateTimeParser(prevYearTest);
		assertDate(parser, "1231", "2005-12-31");
		assertDate(parser, "-10", "2005-12-25");



	}

	/**
	 * Assert that given the inCorrectDate, we get the correct date object.
	 */
	private void assertDate(DateTimeParser inParser, String inDateEntry, String inCorrectDate) {
		Date correctDate = iso8601Str2Date(inCorrectDate);
		// The check uses Date equality, so the parsed value has to land exactly on the midnight
		// that the helper builds.
		Date result = inParser.stringToDate(inDateEntry);
		LOGGER.info("With reference data of " + inParser.getReferenceDate() + ", date input of <" + inDateEntry + "> yielded " + result);
		assertEquals("date input of <" + inDateEntry + ">", correctDate, result);
	}

	/**
	 * Assert that a non-convertable entry will return null date.
	 */
	private void assertBadDate(DateTimeParser inParser, String inDateEntry) {
		Date result = inParser.stringToDate(inDateEntry);
		LOGGER.info("date input of <" + inDateEntry + "> yielded " + result);
		assertNull("date input of <" + inDateEntry + "> should have returned null", result);
	}

	/**
	 * Utility to take "yyyy-mm-dd" format and return a Date object.
	 */
	private Date iso8601Str2Date(String inIso8601DateStr) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, Integer.parseInt(inIso8601DateStr.substring(0, 4)));
		// Calendar months are zero-based, hence the minus one; the fixed substring positions need
		// a zero-padded yyyy-mm-dd string.
		calendar.set(Calendar.MONTH, Integer.parseInt(inIso8601DateStr.substring(5, 7)) -1);
		calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(inIso8601DateStr.substring(8, 10)));
		// Calendar.getInstance starts at the current time, so every time field is cleared to get
		// midnight of that day.
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTime();
	}

	/**
	 * Test the method that gets a manifest file from the passed in class' jar.
	 */
	public void testGetManifest() {
		// ClassPathResource comes from the Spring jar, so this test needs that jar on the
		// classpath with a manifest that has Manifest-Version.
		Manifest manifest = CarinaUtils.getManifest(ClassPathResource.class);
		assertNotNull(manifest);
		assertNotNull(manifest.getMainAttributes().getValue(Attributes.Name.MANIFEST_VERSION));
	}

	//////////////////////////////////////////////////////////////////
	// MAIN ENTRY POINT
	//////////////////////////////////////////////////////////////////

	/**
	 * The main routine.
	 *
	 * @param inArgs the arguments (unused)
	 */
	public static void main(String[] inArgs) {
	   TestRunner.run(CarinaUtilsSaTestSuite.suite());
	}

	/**
	 * The JUnit 3 TestSuite collects every public test method of this class by reflection.
	 */
	public static Test suite() {
		return new TestSuite(CarinaUtilsSaTestSuite.class);
	}

	//////////////////////////////////////////////////////////////////
	// PRIVATE
	//////////////////////////////////////////////////////////////////

	private static final Logger LOGGER = Logger.getLogger(CarinaUtilsSaTestSuite.class);
}
