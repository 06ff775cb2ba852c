package com.talbero.framework.presentation.context;

import com.talbero.framework.metafields.GuiWidgetEntry;
import com.talbero.framework.metafields.GuiWidgetType;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.presentation.lovs.Lov;
import com.talbero.framework.presentation.lovs.LovFactory;
import com.talbero.framework.presentation.lovs.LovValue;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.lovs.search.SearchString;
import com.talbero.reference.ReferenceField;
import com.talbero.reference.presentation.ReferenceLovFactory;

import java.util.Collection;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.commons.lang.StringUtils;

/**
 * Abstract test for individual context configuration classes.
 * Will have different test suites based on the context being tested and thus will have different implementations for {@link #createRequestContext}.
 *
 * @see com.talbero.framework.presentation.context.ExamplePresentationContextSaTestSuite
 */
@SuppressWarnings({"JUnitTestCaseWithNoTests"})
public abstract class ExampleContextSaTestBase extends MessageTranslationSaTestBase {

	/**
	 * Constructor that takes a unique test case name.
	 *
	 * @param name name to assign to the test case
	 */

	protected ExampleContextSaTestBase(String name) {
		super(name);
	}

	public void testOrgLov() {
		RequestContext context = getRequestContext();
		LovFactory lovFactory = context.getLovFactory();
		Lov countryLov = lovFactory.fetchLov(LovKeyFactory.valueOf("securityLovOrgSearch"), context);
		assertNotNull(countryLov);
		String searchString = "Navis";
		// Every returned label must contain "Navis" exactly, case-sensitive; an empty result
		// passes without checking anything.
		Collection countries = countryLov.getCollection(context, new SearchString(searchString));

		for (Object country : countries) {
			LovValue lovVal = (LovValue) country;
			assertTrue(StringUtils.countMatches(lovVal.getLabel(getRequestContext()), searchString) > 0);
		}

	}

	/**
	 * Test access to the country reference lov
	 */
	public void testCountryLov() {
		RequestContext context = getRequestContext();
		LovFactory lovFactory = context.getLovFactory();

		Lov countryLov = lovFactory.fetchLov(ReferenceLovFactory.COUNTRIES_KEY, context);
		assertNotNull(countryLov);
		// A null search string asks for the whole list. 231 is a lower bound, so countries added
		// later do not break the test.
		Collection countries = countryLov.getCollection(context, null);
		assertTrue("Country Lov contains only " + countries.size() + " entries", countries.size() >= 231);
	}

	public void testMFD() {

		IMetafieldDictionary mfd = getRequestContext().getIMetafieldDictionary();
		// STATE_CNTRY must be configured with a widget entry; without one, getType throws instead
		// of the assertion failing.
		GuiWidgetEntry widget = mfd.findGuiWidgetEntry(ReferenceField.STATE_CNTRY);
		GuiWidgetType wtype = widget.getType();
		assertEquals(wtype, GuiWidgetType.LOV);

	}

	//TODO make test suite to hold all documented examples

	public static Test suite() {
		// Always builds the concrete ExamplePresentationContextSaTestSuite, whichever subclass
		// main is reached through.
		return new TestSuite(ExamplePresentationContextSaTestSuite.class);
	}

	/**
	 * Run this test class as a {@link junit.textui.TestRunner}.
	 *
	 * @param inArgs command line arguments
	 */
	public static void main(String[] inArgs) {
		TestRunner.run(suite());
	}

}
