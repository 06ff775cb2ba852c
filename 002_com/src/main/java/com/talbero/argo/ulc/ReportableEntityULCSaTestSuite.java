/*
 * Runs add, refresh, edit and delete of a custom reporting entity on the configurable-reports
 * panel as one UI test. setUp logs in as admin and picks the OPR1, CPX11, FCY111 and YRD1111 site
 * before finding the main frame, which tearDown closes. checkCRUD chains the dialogs in a fixed
 * order. After refresh, exactly one row must be selected before the edit and delete steps run.
 */
package com.talbero.argo.ulc;

import com.talbero.argo.ulc.server.application.navigation.ArgoNavigationNodes;
import com.talbero.argo.web.ArgoGuiMetafield;
import com.solvozo.testframework.operator.ULCAbstractButtonOperator;
import com.solvozo.testframework.operator.ULCDialogOperator;
import com.solvozo.testframework.operator.ULCFrameOperator;
import com.solvozo.testframework.operator.ULCTableOperator;
import com.solvozo.testframework.operator.ULCTextFieldOperator;

import java.awt.AWTException;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class ReportableEntityULCSaTestSuite extends NewArgoULCTestCase {
	/**
	 * Set in setUp after the site is chosen; every step looks up its widgets inside this frame.
	 */
	private ULCFrameOperator _mainFrame;

	public ReportableEntityULCSaTestSuite(String name) throws AWTException {
		super(name);
	}

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		loginAsAdmin();
		chooseSite("OPR1", "CPX11", "FCY111", "YRD1111");
		_mainFrame = findMainFrame();
	}

	@Override
	protected void tearDown() throws Exception {
		close(_mainFrame);
		super.tearDown();
	}

	public void testUI() {
		checkCRUDOperations();
	}

	protected void checkCRUDOperations() {
		gotoPanelWithId(_mainFrame, ArgoNavigationNodes.ConfigurableReports);
		checkCRUD();
	}

	protected void checkCRUD() {
		// The delete and add buttons and the model table are found once up front; the table is the
		// first one in the frame.
		ULCAbstractButtonOperator deleteButton = findButton(_mainFrame, NAME_DELETE_BUTTON);
		ULCAbstractButtonOperator addButton = findButton(_mainFrame, NAME_ADD_BUTTON);
		ULCTableOperator modelTable = findTable(_mainFrame, 0);

		assertNotNull("Could not find 'model' table", modelTable);

		clickButton(addButton);
		checkAddCustomReportableEntity();

		ULCAbstractButtonOperator refreshButton = findButton(_mainFrame, NAME_REFRESH_BUTTON);
		clickButton(refreshButton);
		int[] selectedRows = modelTable.getSelectedRows();
		// Exactly one row must be selected after refresh before the edit and delete steps run.
		assertEquals(1, selectedRows.length);

		ULCAbstractButtonOperator updateButton = findButton(_mainFrame, NAME_EDIT_BUTTON);
		clickButton(updateButton);
		checkUpdateCustomReportableEntity();

		// Reuses the delete button found before the add.
		clickButton(deleteButton);
		checkDeleteCustomReportableEntity();
	}

	protected void checkAddCustomReportableEntity() {
		// Each text field is filled, left with a tab and read back before the next one, so a field
		// that rejects or rewrites its value fails at once.
		ULCDialogOperator dialog = findDialog(_mainFrame, "Reporting Entity");
		ULCTextFieldOperator baseEntityName = findTextField(dialog, ArgoGuiMetafield.REPENT_BASE_ENTITY.getFieldId());
		setText(baseEntityName, "Agent");
		tabOut(baseEntityName);
		assertEquals("Unable to get Value for base entity name", "Agent", baseEntityName.getText());
		ULCTextFieldOperator entityName = findTextField(dialog, ArgoGuiMetafield.REPENT_NAME.getFieldId());
		setText(entityName, "AgentSample");
		tabOut(entityName);
		assertEquals("unable to get value for repent name", "AgentSample", entityName.getText());
		ULCTextFieldOperator displayName = findTextField(dialog, ArgoGuiMetafield.REPENT_DISPLAY_NAME.getFieldId());
		setText(displayName, "DisplaySample");
		tabOut(displayName);
		assertEquals("unable to get value for display name", "DisplaySample", displayName.getText());
		ULCAbstractButtonOperator addEdoButton = findButton(dialog, NAME_SAVE_BUTTON);
		clickButton(addEdoButton);
		// This dialog is closed explicitly after the save; the edit step below does not close its
		// dialog after saving.
		close(dialog);
	}


	protected void checkUpdateCustomReportableEntity() {
		// Changes only the display name, asserts the text before saving, and does not tab out of
		// the field first.
		ULCDialogOperator dialog = findDialog(_mainFrame, "Reporting Entity");
		ULCAbstractButtonOperator updateEdoButton = findButton(dialog, NAME_SAVE_BUTTON);
		ULCTextFieldOperator baseEntityName = findTextField(dialog, ArgoGuiMetafield.REPENT_DISPLAY_NAME.getFieldId());
		setText(baseEntityName, "updatedDisplayName");
		assertEquals("Unable to get Value for eqoNbr", "updatedDisplayName", baseEntityName.getText());
		clickButton(updateEdoButton);
	}


	protected void checkDeleteCustomReportableEntity() {
		// The confirmation dialog is not matched by a specific title; its button with the text yes
		// confirms the delete.
		ULCDialogOperator dialog = findDialog(_mainFrame, ".*");
		ULCAbstractButtonOperator yesBtn = findButtonWithText(dialog, "yes");
		clickButton(yesBtn);
	}


	/**
	 * Wraps the class for the JUnit text runner, so main can run it on its own.
	 */
	public static Test suite() {
		return new TestSuite(ReportableEntityULCSaTestSuite.class);
	}

	public static void main(String[] inArgs) {
		TestRunner.run(suite());
	}
}
