/*
 * Runs JUnit 3 tests of URIUtils.validateQueryParams against fixed sample strings kept in the
 * static arrays at the end of the class. One group of strings must all be accepted and another
 * must all be rejected, and each group is split into single-parameter and multi-parameter sets.
 */
package com.talbero.framework.util;

import com.talbero.framework.test.BaseTestCase;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * This is the test class for the URIUtils class.
 */
public class URIUtilsSaTestSuite extends BaseTestCase
{
	public URIUtilsSaTestSuite(final String inName)
	{
		super(inName);
	}

	public void testOneParameterValid()
	{
		for (String param : VALID_ONE_PARAM)
		{
			// The sample string goes into the failure message so a report names the one that
			// broke, since the loop stops at the first failed assertion.
			assertTrue(param + " should have passed validation!", URIUtils.validateQueryParams(param));
		}
	}

	public void testOneParameterInvalid()
	{
		for (String param : INVALID_ONE_PARAM)
		{
			assertFalse(param + " should NOT have passed validation!", URIUtils.validateQueryParams(param));
		}
	}

	public void testVariousParametersValid()
	{
		for (String params : VALID_VARIOUS_PARAMS)
		{
			assertTrue(params + " should have passed validation!", URIUtils.validateQueryParams(params));
		}
	}

	public void testVariousParametersInvalid()
	{
		for (String params : INVALID_VARIOUS_PARAMS)
		{
			assertFalse(params + " should NOT have passed validation!", URIUtils.validateQueryParams(params));
		}
	}

	public static Test suite()
	{
		return new TestSuite(URIUtilsSaTestSuite.class);
	}

	public static void main(final String[] inArgs)
	{
		TestRunner.run(suite());
	}

	private static final String[] VALID_ONE_PARAM = {"name=abc", "location=San%20Diego", "page=homeView.zul"};
	/**
	 * These rejected samples contain a doubled '=', a doubled '&' with no '=', a leading comma, or
	 * a dot inside the name.
	 */
	private static final String[] INVALID_ONE_PARAM = {"name==abc", "xsd&&abc", ",abc=lora", "abc.ada=rara"};
	private static final String[] VALID_VARIOUS_PARAMS = {"name=abc&title=ram", "location=San%20Diego&lastName=smith"};
	private static final String[] INVALID_VARIOUS_PARAMS =
	{
		"name=abc&&title=ram", "location=San%20Diego&&lastName=smith",
		"name=abc=title=ram", "name=abc&tit;le=ram"
	};
}
