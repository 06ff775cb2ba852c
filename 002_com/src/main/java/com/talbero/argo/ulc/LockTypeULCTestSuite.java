/*
 * Creates a lock type through the UI with obsoletable deletion switched off on the shared
 * HibernateApi instance for each test. setUp turns the flag off after the base setup, and tearDown
 * turns it back on after the base teardown. Because the flag lives on a shared instance, leaving
 * it off would carry over into later tests.
 */
package com.talbero.argo.ulc;

import com.talbero.argo.ulc.server.application.navigation.ArgoNavigationNodes;
import com.talbero.argo.web.ArgoGuiMetafield;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.util.ValueObject;
import com.solvozo.testframework.operator.ULCAbstractButtonOperator;
import com.solvozo.testframework.operator.ULCDialogOperator;
import com.solvozo.testframework.operator.ULCFrameOperator;

import java.awt.AWTException;

public class LockTypeULCTestSuite extends DefaultArgoULCTestCase {

	public LockTypeULCTestSuite(String name) throws AWTException {
		super(name);
	}

	/**
	 * Holds the main frame found in setUp so tearDown can close it.
	 */
	private ULCFrameOperator _mainFrame;

	@Override
	public void setUp() throws Exception {
		super.setUp();
		HibernateApi.getInstance().setObsoletableDeleteEnabled(false);
		_mainFrame = findMainFrame();
	}

	@Override
	public void tearDown() throws Exception {
		// The frame is closed before the base teardown runs.
		close(_mainFrame);
		super.tearDown();
		HibernateApi.getInstance().setObsoletableDeleteEnabled(true);
	}

	/**
	 * Fills the lock-type form with id, description and a yard uniqueness scope, and checks
	 * creation under the lock types node; the finally block ends the facility session even on
	 * failure.
	 */
	public void testLockTypes() {
		_argoHelper.startHibernateAtFcy();
		try {

		ValueObject vao = new ValueObject("ARG_FORM_LOCK_TYPE");
		vao.setFieldValue(ArgoGuiMetafield.LOCKTYPE_ID, "AA111");
		vao.setFieldValue(ArgoGuiMetafield.LOCKTYPE_DESCRIPTION, "AA11");
		vao.setFieldValue(ArgoGuiMetafield.LOCKTYPE_UNIQUE_BY_SCOPE, "Yard");

		checkULCCreate(ArgoNavigationNodes.LOCK_TYPES, "Lock Type", vao);
		} finally {
			_argoHelper.endHibernate();
		}

	}

	/**
	 * Clicks the delete button in the given dialog and then accepts the confirmation that follows.
	 */
	private void delete(ULCDialogOperator inWindow) {
		ULCAbstractButtonOperator deleteButton = findButton(inWindow, NAME_DELETE_BUTTON);
		clickButton(deleteButton);
		acceptDeleteConfirmation(inWindow);
	}

}
