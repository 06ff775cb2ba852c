package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;

import java.io.Serializable;

/**
 * Test suite for the commodity entity.
 *
 */

public class CommoditySaTestSuite extends BaseArgoTestCase {

	private UserContext _uc;
	private CrudBizDelegate _delegate;
	
	/**
	 * Default constructor.
	 *
	 * @param inS Name of test
	 */
	public CommoditySaTestSuite(String inS) {
		super(inS);
	}

	protected void setUp() throws Exception {
		super.setUp();
		_uc = getTestUserContextAtYrd1111();
		_delegate = CrudDelegate.getBizDelegate();
	}

	protected void tearDown() throws Exception {
		super.tearDown();
	}
	
	/**
	 * Tests that a commodity which has been obsoleted can be created again with a new one char code
	 *
	 */
	public void testDuplicateCommodities()
	{
		final String CMDY_ID = "TST_CMMD_01";
		final String CMDY_SHRT_NAME = "CmmdShortName";
		final String CMDY_CODE = "C";
		final String NEW_CMDY_CODE = "D";

		//test setup. Orphan the commodity if it exists at start of test
		try {
			startHibernateAtCpx11();
			// Turned off only for cleanup, so a commodity left from an earlier run is removed
			// rather than merely obsoleted, and the create below starts without it.
			_hibernateApi.setObsoletableDeleteEnabled(false);
			endHibernate();
			startHibernateAtYard1111();
			Commodity cmdy = Commodity.findCommodity(CMDY_ID);
			ArgoUtils.carefulDelete(cmdy);
			endHibernate();
		}
		finally {
			// Runs even if cleanup throws, so later tests still get obsoleting deletes.
			startHibernateAtCpx11();
			_hibernateApi.setObsoletableDeleteEnabled(true);
			endHibernate();
		}
		//for creating a new commodity
		BizResponse br = _delegate.requestCreate(_uc, 
												 "Commodity",
												 null,
												 getCmdyFcs(CMDY_ID, CMDY_SHRT_NAME, null, CMDY_CODE));
		assertTrueResponseSuccess(br);

        // A one-element array lets the anonymous callback hand the gkey back, since it can only
        // capture final locals.
        final Serializable[] cmdyGkey = new Serializable[1];

		//Get Gkey of commodity
		sessionForYard1111().invoke(new CarinaPersistenceCallback() {
			@Override
			protected void doInTransaction() {
				Commodity cmdy = Commodity.findCommodity(CMDY_ID);
				assertNotNull(cmdy);
				cmdyGkey[0] = cmdy.getCmdyGkey();
			}
		});

		//for obsoleting a commodity
		BizResponse response = _crudDelegate.requestDelete(_uc, "Commodity", cmdyGkey[0]);
		// With obsoletable delete enabled again, this delete marks the commodity OBSOLETE instead
		// of removing it, as the next callback checks.
		assertTrueResponseSuccess(response);

		sessionForYard1111().invoke(new CarinaPersistenceCallback() {
			@Override
			protected void doInTransaction() {
				Commodity cmdy = Commodity.findCommodity(CMDY_ID);
				assertNotNull(cmdy);
				assertEquals(LifeCycleStateEnum.OBSOLETE, cmdy.getCmdyLifeCycleState());
			}
		});

		//for creating a new commodity
		br = _delegate.requestCreate(_uc,
									 "Commodity",
									 null,
									 getCmdyFcs(CMDY_ID, CMDY_SHRT_NAME, null, NEW_CMDY_CODE));
		// Creating again with the same id but a new one-char code must succeed and leave the
		// commodity found by that id ACTIVE with code D.
		assertTrueResponseSuccess(br);

		sessionForYard1111().invoke(new CarinaPersistenceCallback() {
			@Override
			protected void doInTransaction() {
				Commodity cmdy = Commodity.findCommodity(CMDY_ID);
				assertNotNull(cmdy);
				assertEquals(LifeCycleStateEnum.ACTIVE, cmdy.getCmdyLifeCycleState());
				assertEquals(NEW_CMDY_CODE, cmdy.getCmdyOneCharCode());
			}
		});
	}

	/**
	 * Tests that creating a commodity whose description contains new line characters is rejected with an
	 * error message.
	 */
	public void testCommodityDescription() {
		final String CMDY_ID = "TEST_C";
		final String CMDY_SHRT_NAME = "TEST COMMODITY";
		final String CMDY_DESCRIPTION = "NEW\nLINE";
		final String CMDY_CODE = "C01";

		//test setup. Orphan the commodity if it exists at start of test
		try {
			// Same cleanup as the duplicate test; the finally block restores the flag.
			startHibernateAtCpx11();
			_hibernateApi.setObsoletableDeleteEnabled(false);
			endHibernate();
			startHibernateAtYard1111();
			Commodity cmdy = Commodity.findCommodity(CMDY_ID);
			ArgoUtils.carefulDelete(cmdy);
			endHibernate();
		}
		finally {
			startHibernateAtCpx11();
			_hibernateApi.setObsoletableDeleteEnabled(true);
			endHibernate();
		}
		//for creating a new commodity
		BizResponse response = _delegate.requestCreate(_uc,
				"Commodity",
				null,
				getCmdyFcs(CMDY_ID, CMDY_SHRT_NAME, CMDY_DESCRIPTION, CMDY_CODE));

		// Rejection is recognised by this message key in the response.
		assertTrue("The commodity description should not contain the new line character(s)", response.containsMessage(
				ArgoPropertyKeys.INVALID_DESCRIPTION_CONTAINS_NEWLINE_CHARACTER));
	}


    /**
     * A null argument is still set as a field change, as the description is in the duplicate test.
     */
    private FieldChanges getCmdyFcs(String inCmdyId, String inCmdyShortName, String inCmdyDesc, String inCmdyCode){
		FieldChanges fcs = new FieldChanges();
		fcs.setFieldChange(ArgoRefField.CMDY_ID, inCmdyId);
		fcs.setFieldChange(ArgoRefField.CMDY_SHORT_NAME, inCmdyShortName);
		fcs.setFieldChange(ArgoRefField.CMDY_DESCRIPTION, inCmdyDesc);
		fcs.setFieldChange(ArgoRefField.CMDY_ONE_CHAR_CODE, inCmdyCode);
		return fcs;
	}
}
