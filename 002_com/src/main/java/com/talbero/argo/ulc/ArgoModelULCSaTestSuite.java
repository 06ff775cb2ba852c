/*
 * UI test that creates, edits and deletes a Group record through the ULC client. setUp logs in as
 * admin, selects site OPR1/CPX11/FCY111/YRD1111 and keeps the main frame. The test opens the Group
 * panel and clicks Add, then fills the dialog with id XXC and saves. Next it double-clicks the
 * selected row, changes the id to XX and saves again. Finally it clicks Delete and confirms with
 * Yes. Each step takes whatever dialog is open and waits with syncDelay, so the steps must run in
 * this order.
 */
package com.talbero.argo.ulc;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.ulc.server.application.navigation.ArgoNavigationNodes;
import com.solvozo.testframework.operator.ULCAbstractButtonOperator;
import com.solvozo.testframework.operator.ULCDialogOperator;
import com.solvozo.testframework.operator.ULCFrameOperator;
import com.solvozo.testframework.operator.ULCTableOperator;
import com.solvozo.testframework.operator.ULCTextFieldOperator;

import java.awt.AWTException;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class ArgoModelULCSaTestSuite extends NewArgoULCTestCase {
    /**
     * Assigned in setUp and used by every check, so it is null until setUp has run.
     */
    private ULCFrameOperator _mainFrame;

    public ArgoModelULCSaTestSuite(String inName) throws AWTException {
        super(inName);
    }


    @Override
    protected void setUp() throws Exception {
        // The parent setup must run first, because login and site selection depend on it.
        super.setUp();
        loginAsAdmin();
        chooseSite("OPR1", "CPX11", "FCY111", "YRD1111");
        _mainFrame = findMainFrame();
    }

    public void testUI() {
        checkCRUDOperations();
    }


    @Override
    protected void tearDown() throws Exception {
        close();
        super.tearDown();
    }

    protected void checkCRUDOperations() {
        // The panel must be open first, because the buttons and the table are searched for in the
        // current main frame.
        gotoPanelWithId(_mainFrame, ArgoNavigationNodes.Group);

        checkCRUD();
    }

    protected void checkCRUD() {
        // The Delete button is found once here and reused after the add and update steps.
        ULCAbstractButtonOperator deleteButton = findButton(_mainFrame, NAME_DELETE_BUTTON);
        ULCAbstractButtonOperator addButton = findButton(_mainFrame, NAME_ADD_BUTTON);
        // Takes the first table found in the frame.
        ULCTableOperator modelTable = findTable(_mainFrame, 0);
        assertNotNull("Could not find 'model' table", modelTable);

        clickButton(addButton);
        checkAddGroup();

        // Requires exactly one selected row after the save; the double-click then opens whichever
        // row getSelectedRow returns.
        int[] selectedRows = modelTable.getSelectedRows();
        assertEquals(1, selectedRows.length);
        doubleClickRow(modelTable, modelTable.getSelectedRow());
        // Waits so the edit dialog is open before checkUpdateGroup looks for it.
        syncDelay();
        checkUpdateGroup();
        // Delete acts on the row that is still selected, and checkDeleteGroup then answers the
        // dialog it opens.
        clickButton(deleteButton);
        checkDeleteGroup();
    }


    /**
     * Add Group
     */
    protected void checkAddGroup() {
        // The pattern ".*" matches any title, so this takes whichever dialog is open after Add was
        // clicked.
        ULCDialogOperator dialog = findDialog(_mainFrame, ".*");
        ULCTextFieldOperator txtid = findTextField(dialog, ArgoRefField.GRP_ID);
        setText(txtid, "XXC");
        // Reads the field back to confirm the typed text reached it.
        assertTrue("Unable to get Value for txtid" , txtid.getText().equals("XXC"));

        ULCTextFieldOperator txtdesc = findTextField(dialog, ArgoRefField.GRP_DESCRIPTION);
        setText(txtdesc, "DEESCRIPTION");
        assertEquals("Unable to get Value for txtdesc", "DEESCRIPTION", txtdesc.getText());

        ULCAbstractButtonOperator addGroupButton = findButton(dialog, NAME_SAVE_BUTTON);
        clickButton(addGroupButton);
        // Waits so the save completes before the selected row is checked.
        syncDelay();
    }

    /**
     * Update Group
     */
    protected void checkUpdateGroup() {
        ULCDialogOperator dialog = findDialog(_mainFrame, ".*");
        // The Save button is found before the fields are edited; the same reference is clicked at
        // the end.
        ULCAbstractButtonOperator updateGroupButton = findButton(dialog, NAME_SAVE_BUTTON);
        ULCTextFieldOperator txtid = findTextField(dialog, ArgoRefField.GRP_ID);
        // Changes the id from XXC to XX.
        setText(txtid, "XX");
        assertTrue("Unable to get Value for txtid" , txtid.getText().equals("XX"));

        ULCTextFieldOperator txtdesc = findTextField(dialog, ArgoRefField.GRP_DESCRIPTION);
        setText(txtdesc, "DESCRIPTION");

        assertTrue("Unable to get Value for txtdesc", txtdesc.getText().equals("DESCRIPTION"));
        clickButton(updateGroupButton);

        syncDelay();
    }

    /**
     * delete Group
     */
    protected void checkDeleteGroup() {
        ULCDialogOperator dialog = findDialog(_mainFrame, ".*");
        // The open dialog is taken as the delete confirmation and answered with the Yes button.
        ULCAbstractButtonOperator deleteGroupButton = findButton(dialog, NAME_YES_BUTTON);
        clickButton(deleteGroupButton);
        syncDelay();
    }
    /**
     * implements {@link junit.framework.TestCase} maintenance method, this
     * suite will have all tests of this class
     * @return test suite to run in batch
     */
    public static Test suite() {
        // The suite is built from the public test methods of this class, here testUI.
        return new TestSuite(ArgoModelULCSaTestSuite.class);
    }

    /**
     * run the test manually.
     * @param inArgs command line arguments.
     */
    public static void main(String[] inArgs) {
        // Runs the suite through the JUnit text runner, which prints the results to the console.
        TestRunner.run(suite());
    }
}
