package com.talbero.framework.presentation.context;

import com.talbero.framework.util.context.AppContextSaTestBase;

import java.util.Arrays;
import java.util.List;

/**
 * Test base class that ensures that beans loaded in the portal can be retrieved in the presentation tier
 *
 */
public abstract class AbstractPresentationBeanLoadingSaTestBase extends AppContextSaTestBase {

	public AbstractPresentationBeanLoadingSaTestBase(String inS) {
		super(inS);
	}

	/**
	 * Since many of our presentation patterns are based on clients caching beans, or leveraging Spring MVC
	 * this test has methods remove factories etc.
	 * The following Strings represent the bean names that should not be tested for retrieval below.
	 * Be sure to take a look at the xml if you modify the list below.
	 *
	 * @param inBeanName name of the bean to check
	 * @return true if the bean should not be tested
	 */
	@Override
	protected boolean shouldSkipBean(String inBeanName) {
		// A null bean name is never skipped; any other name is skipped only on an exact,
		// case-sensitive match.
		return inBeanName == null ? false : testsToSkip.contains(inBeanName);
	}

	/**
	 * Arrays.asList gives a fixed-size list, so names must be added here; calling add() at runtime
	 * throws UnsupportedOperationException.
	 */
	private static final List<String> testsToSkip = Arrays.asList("yardBlockSharedUiTableManager",
			"showSSOUrlCommand",
			"gateFormController",
			"gateIFTFormController",
			"configurableGateFormController",
			"gatePreadviseFormController",
			"clockButtonListener",
			"uiPlatformComponentTypeRegistry",
			"problemSolutionController"
	);

}
