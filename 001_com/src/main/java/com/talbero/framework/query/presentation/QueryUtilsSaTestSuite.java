package com.talbero.framework.query.presentation;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * Tests for the Query utility methods <br/>
 *
 */

public class QueryUtilsSaTestSuite extends TestCase {

	public QueryUtilsSaTestSuite(String inName) {
		super(inName);
	}

	


	/**
	 * Tests converting wildcard strings to
	 * java regular expression syntax.
	 */
	public void testConvertToRegExpWildCards(){
		// double wildcards
		assertEquals("Foo.*", QueryUtils.convertToRegExpWildCards("Foo*"));
		// '?' becomes a single '.' and '*' becomes ".*".
		assertEquals("S.rvi.*s", QueryUtils.convertToRegExpWildCards("S?rvi*s"));

		// no wildcards
		assertEquals("Hello", QueryUtils.convertToRegExpWildCards("Hello"));

		// validate some stuff!
		assertEquals(true, "FooBar".matches("Foo.*"));
		// String.matches requires the whole string to match, so these check the converted patterns
		// end to end.
		assertEquals(true, "Services".matches("S.rvi.*s"));
		assertEquals(true, "Hello".matches("Hello"));

	}


	/**
	 * Used only by main below.
	 */
	private static Test suite() {
		return new TestSuite(QueryUtilsSaTestSuite.class);
	}

	public static void main(String[] inArgs) {
		TestRunner.run(suite());
	}
}
