/*
 * Base for UI tests that start the Argo application class. It initializes the framework cache on
 * construction and skips a test, with only an error log, when the agent has no UI license. It also
 * supplies helpers for the site-selection frame, for refreshing a table and for finding an HTML
 * error pane. Subclasses log in and then call chooseSite or chooseDefaultSite before working in
 * the main frame.
 */
package com.talbero.argo.ulc;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ulc.server.application.ArgoApplication;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.test.FrameworkTestUtils;
import com.talbero.framework.test.ulc.NewBaseULCTestCase;
import com.solvozo.base.application.IApplication;
import com.solvozo.testframework.operator.AWTContainerOperator;
import com.solvozo.testframework.operator.ULCAbstractButtonOperator;
import com.solvozo.testframework.operator.ULCComboBoxOperator;
import com.solvozo.testframework.operator.ULCEditorPaneOperator;
import com.solvozo.testframework.operator.ULCFrameOperator;

import java.awt.AWTException;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public abstract class NewArgoULCTestCase extends NewBaseULCTestCase {

	public NewArgoULCTestCase(String inTitle) throws AWTException { // NOPMD
		super(inTitle);

		// Runs for every test instance, since JUnit builds one instance per test method.
		FrameworkTestUtils.initCacheIfNeeded();
	}

	/**
	 * Clicks the refresh button found in the given container.
	 */
	public void refreshTable(AWTContainerOperator inOperator) {
		ULCAbstractButtonOperator okButtonOperator = findButton(inOperator, NAME_REFRESH_BUTTON);
		clickButton(okButtonOperator);
	}

	@Override
	public void runBare() throws Throwable { // NOPMD
		// The license check happens before JUnit's runBare. When the license is missing, setUp,
		// the test and tearDown are all skipped, and because nothing is thrown the test counts as
		// passed.
		String currentTestCaseClassName = getClass().getSimpleName();
		ArgoTestBase argoTestBase = new ArgoTestBase(currentTestCaseClassName);
		if (argoTestBase.isUlcLicenseExistsOnAgent()) {
			super.runBare();
		} else {
			LOGGER.error("Ulc license doesn't exists on this machine...");
		}
	}

	/**
	 * Initializes the Hibernate API before running the base setup.
	 *
	 * @throws Exception
	 */
	 @Override
	protected void setUp() throws Exception {
        HibernateApi hibernateApi = HibernateApi.getInstance();
		super.setUp();
	}

	/**
	 * Tells the base test case which application to start; the cast only widens the class
	 * literal's generic type to the interface bound.
	 */
	protected Class<? extends IApplication> getApplicationClass() {
		return (Class<? extends IApplication>) ArgoApplication.class;
	}

	/**
	 * Choose the default site
	 */
	protected void chooseDefaultSite() {
		// Accepts the sites the selection frame already shows by pressing Go without touching any
		// combo box.
		ULCFrameOperator frame = findFrame("site selection");
		ULCAbstractButtonOperator okButton = findButton(frame, NAME_GO_BUTTON);
		clickButton(okButton);
	}

	/**
	 * Choose the site on the site-choosing dialog.
	 *
	 * @param inOperator
	 *            Operator ID.
	 * @param inComplex
	 *            Complex ID.
	 * @param inFacility
	 *            Facility ID.
	 * @param inYard
	 *            Yard ID.
	 */
	protected void chooseSite(String inOperator, String inComplex,
			String inFacility, String inYard) {
		// All widgets are looked up by component name first, then the values are selected top-down
		// from operator to yard before Go is pressed.
		ULCFrameOperator frame = findFrame("site selection");
		ULCComboBoxOperator operatorComboBox = findComboBox(frame, "operator");
		ULCComboBoxOperator complexComboBox = findComboBox(frame, "complex");
		ULCComboBoxOperator facilityComboBox = findComboBox(frame, "facility");
		ULCComboBoxOperator yardComboBox = findComboBox(frame, "yard");
		ULCAbstractButtonOperator okButton = findButton(frame, NAME_GO_BUTTON);

		selectValue(operatorComboBox, inOperator);
		selectValue(complexComboBox, inComplex);
		selectValue(facilityComboBox, inFacility);
		selectValue(yardComboBox, inYard);
		clickButton(okButton);
	}

	@Nullable
	protected ULCEditorPaneOperator findHtmlErrorMessagePane(AWTContainerOperator inContainerOperator,
	                                                         Class inComponentType,
	                                                         String inName,
	                                                         boolean inFindAndShowHiddenComponents) {
		// May return null, as the annotation marks; a found component of another operator type
		// fails the cast with ClassCastException.
		Object component = findComponentOperator(inContainerOperator, inComponentType, inName, inFindAndShowHiddenComponents);
		return (ULCEditorPaneOperator) component;
	}

	/**
	 * Name of the "Go" button on site selection dialog (it's just an OK button);
	 */
	public static final String NAME_GO_BUTTON =
			ArgoPropertyKeys.ACCEPT_SITE.getKey();
	public static final String TITLE_ARGO = "NAVIS N4";
	/**
	 * Used by runBare to record a skipped run.
	 */
	private static final Logger LOGGER = Logger.getLogger(NewArgoULCTestCase.class);
}
