/*
 * Wraps MetafieldDictionarySaTestCase in a JUnit 3 suite that main runs through the text runner.
 */
package com.talbero.framework.metafields;

import com.talbero.framework.metafields.provider.MetafieldDictionarySaTestCase;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class MetafieldDictionarySaTestSuite extends TestSuite {

	public MetafieldDictionarySaTestSuite() {
		super("Test Suite: MetafieldDictionary--Functional Tests");
	}

	public static Test suite() {
		// Collects the test methods of MetafieldDictionarySaTestCase; the suite name given by the
		// constructor is not used on this path.
		TestSuite suite = new TestSuite(MetafieldDictionarySaTestCase.class);
		return suite;
	}

	public static void main(String[] args) {
		TestRunner.run(suite());
	}
}
