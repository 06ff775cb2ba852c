/*
 * Tests the assignment-component form widget on its own through the shared list-of-values test
 * base, which builds the widget under test through the createFormWidget hook. One test runs
 * selection checks against the inherited assertSelection helper. The other works directly on a
 * ULCAssignmentComponent and checks that disabling and re-enabling it switches its four move
 * buttons off and on and takes their enablers away and gives them back. suite and main let the
 * class run alone under the JUnit 3 text runner.
 */
package com.talbero.framework.ulc.server.application.view.form.widget;

import com.talbero.framework.presentation.metafields.FieldUsageImp;
import com.talbero.framework.ulc.server.extension.DefaultAssignmentComponentModel;
import com.talbero.framework.ulc.server.extension.ULCAssignmentComponent;
import com.talbero.framework.ulc.server.extension.ULCCarinaButton;
import com.talbero.framework.ulc.server.extension.ULCListModelEnabler;
import com.solvozo.base.application.enabler.IEnabler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * In stand alone mode, we can test AssignmentFormWidget as separate test suite.
 */
public class AssignmentFormWidgetSaTestSuite extends AbstractLovFormWidgetSaTestBase {

	public AssignmentFormWidgetSaTestSuite(String inName) {
		super(inName, true);
	}

	/**
	 * The second call sees a one-entry map and passes true, expecting exactly the single value "1"
	 * to come back selected.
	 */
	public void testSingleChoice() {
		LinkedHashMap<String, String> elements = new LinkedHashMap<String, String>();
		elements.put("label1", "1");
		elements.put("label2", "2");
		elements.put("label3", "3");

		// we don't support single choice on assignment component
		assertSelection(elements, false, null);

		// A fresh map is built rather than clearing the old one, so the second case sees only one
		// label.
		elements = new LinkedHashMap<String, String>();
		elements.put("label1", "1");

		assertSelection(elements, true, new Serializable[]{"1"});
	}
	
	/**
	 * Both lists start non-empty (two entries left, one right), and with that model the test
	 * expects every move button to start enabled and to carry an enabler.
	 */
	public void testSetEnabled() {
		ArrayList left = new ArrayList();
		left.add("label 1");
		left.add("label 2");
		
		ArrayList right = new ArrayList();
		right.add("label 3");
		
		DefaultAssignmentComponentModel model = new DefaultAssignmentComponentModel(left, right);
		ULCAssignmentComponent assComponent = new ULCAssignmentComponent(model);
		
		ULCCarinaButton allLeftButton = assComponent.getMoveAllLeftButton();
		assertTrue("allLeftButton should be enabled", allLeftButton.isEnabled());
		ULCCarinaButton leftButton = assComponent.getMoveLeftButton();
		assertTrue("leftButton should not be disabled", leftButton.isEnabled());
		ULCCarinaButton allRightButton = assComponent.getMoveAllRightButton();
		assertTrue("allRightButton should be enabled", allRightButton.isEnabled());
		ULCCarinaButton rightButton = assComponent.getMoveRightButton();
		assertTrue("rightButton should not be disabled", rightButton.isEnabled());
		
		// The enabler references are captured now, before disabling, so the later checks compare
		// against these original instances.
		IEnabler allLeftEnabler = allLeftButton.getEnabler();
		assertNotNull("allLeftEnabler should not be null", allLeftEnabler);
		IEnabler leftEnabler = leftButton.getEnabler();
		assertNotNull("leftEnabler should not be null", leftEnabler);
		IEnabler allRightEnabler = allRightButton.getEnabler();
		assertNotNull("allRightEnabler should not be null", allRightEnabler);		
		IEnabler rightEnabler = rightButton.getEnabler();
		assertNotNull("rightEnabler should not be null", rightEnabler);
		
		// Disabling is expected to both disable each button and strip its enabler, so the buttons
		// are re-queried here instead of reusing the captured enablers.
		assComponent.setEnabled(false);
		
		assertFalse("allLeftButton should not be enabled", allLeftButton.isEnabled());
		assertFalse("leftButton should not be disabled", leftButton.isEnabled());
		assertFalse("allRightButton should not be enabled", allRightButton.isEnabled());
		assertFalse("rightButton should not be disabled", rightButton.isEnabled());
		
		assertNull("allLeftEnabler should be null", assComponent.getMoveAllLeftButton().getEnabler());
		assertNull("leftEnabler should be null", assComponent.getMoveLeftButton().getEnabler());
		assertNull("allRightEnabler should be null", assComponent.getMoveAllRightButton().getEnabler());
		assertNull("rightEnabler should be null", assComponent.getMoveRightButton().getEnabler());		
		
		assComponent.setEnabled(true);
		
		assertTrue("allLeftButton should be enabled", allLeftButton.isEnabled());
		assertTrue("leftButton should not be disabled", leftButton.isEnabled());
		assertTrue("allRightButton should be enabled", allRightButton.isEnabled());
		assertTrue("rightButton should not be disabled", rightButton.isEnabled());

		// This checks the captured local, which still holds the pre-disable enabler; the actual
		// restored-enabler check is the comparison that follows.
		assertNotNull("allLeftEnabler should not be null", allLeftEnabler);
		// For the move-all buttons only the backing list model sizes are compared (2 for the left
		// list), so a newly built enabler passes as long as it watches a list of the same size.
		assertEquals("allLeftButton has wrong enabler", 
				((ULCListModelEnabler) allLeftEnabler).getListModel().getSize(), 
				((ULCListModelEnabler) assComponent.getMoveAllLeftButton().getEnabler()).getListModel().getSize());
		
		assertNotNull("leftEnabler should not be null", leftEnabler);
		// The single-move buttons must get back the very same enabler instance, so equality
		// against the captured object is required here.
		assertEquals("leftButton has wrong enabler", leftEnabler, assComponent.getMoveLeftButton().getEnabler());
		
		assertNotNull("allRightEnabler should not be null", allRightEnabler);
		assertEquals("allRightButton has wrong enabler", 
				((ULCListModelEnabler) allRightEnabler).getListModel().getSize(), 
				((ULCListModelEnabler) assComponent.getMoveAllRightButton().getEnabler()).getListModel().getSize());
		
		assertNotNull("rightEnabler should not be null", rightEnabler);
		assertEquals("rightButton has wrong enabler", rightEnabler, assComponent.getMoveRightButton().getEnabler());

	}
	/**
	 * Hook called by the test base to obtain the widget under test for the inherited checks.
	 */
	@Override
	protected AbstractLovFormWidget createFormWidget(FieldUsageImp inFieldUsage) {
		return new AssignmentFormWidget(inFieldUsage);
	}

	public static Test suite() {
		return new TestSuite(AssignmentFormWidgetSaTestSuite.class);
	}

	public static void main(String[] inArgs) {
		TestRunner.run(suite());
	}
}
