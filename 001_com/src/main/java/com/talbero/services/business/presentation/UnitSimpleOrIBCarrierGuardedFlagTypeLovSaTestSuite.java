/*
 * Tests the LOV of flag types that may be used for unit simple holds or for holds guarded through
 * the unit's declared inbound carrier. setUp creates a unit and a booking hold flag type, plus a
 * matching event type for each. Each test adds service rules of one kind, reads the LOV, and keeps
 * only entries carrying the TEST_UNIT_LOV prefix. It then asserts which flag ids remain. tearDown
 * deletes whatever keys are still held, so every test starts from the same four fixtures. A
 * separate test walks a dotted metafield path to check that it is a valid guardian path from the
 * unit entity.
 */
package com.talbero.services.business.presentation;

import com.talbero.argo.business.atoms.FlagPurposeEnum;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.lovs.value.LocalizedLovValue;
import com.talbero.framework.ulc.server.context.DefaultUlcRequestContext;
import com.talbero.services.ServicesField;
import com.talbero.services.business.atoms.ServiceRuleTypeEnum;
import com.talbero.services.presentation.UnitSimpleOrIBCarrierGuardedFlagTypesLov;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * Tests for the unit simple or inbound carrier guarded flag type LOV.
 */
public class UnitSimpleOrIBCarrierGuardedFlagTypeLovSaTestSuite extends BaseArgoTestCase {

	public UnitSimpleOrIBCarrierGuardedFlagTypeLovSaTestSuite(String inS) {
		super(inS);
	}

	public static Test suite() {
		// JUnit 3 builds the suite by reflection, so every public test* method of this class is
		// run.
		return new TestSuite(UnitSimpleOrIBCarrierGuardedFlagTypeLovSaTestSuite.class);
	}


	@Override
	protected void setUp() throws Exception {
		super.setUp();

		// One UNIT and one BKG hold flag type are created. In the LOV tests, the booking one is
		// expected never to appear.
		_flagUnitGkey = createFlagType(_flagUnitId, LogicalEntityEnum.UNIT, FlagPurposeEnum.HOLD);
		_flagBKGGkey = createFlagType(_flagBKId, LogicalEntityEnum.BKG, FlagPurposeEnum.HOLD);

		_eventTypeUnitGkey = createEventType("TEST_UNIT_LOV:UNIT", LogicalEntityEnum.UNIT);
		_eventTypeBookingGkey = createEventType("TEST_UNIT_LOV:BK", LogicalEntityEnum.BKG);

	}

	@Override
	protected void tearDown() throws Exception {
		// Service rules are deleted before the flag types and event types they refer to. Each
		// deletion must report success, or the test fails.
		super.tearDown();
		// Obsoletable delete is switched off only for these deletions. The finally block turns it
		// back on even when an assertion fails.
		HibernateApi.getInstance().setObsoletableDeleteEnabled(false);
		try {
			if (_rule1Gkey != null) {
				BizResponse br = _delegate.requestDelete(_userContext, "ServiceRule", _rule1Gkey);
				assertTrueResponseSuccess("Unexpected exception occured when deleting rule", br);
				// Clearing the key after a successful delete means the next test cannot try to
				// remove the same row again.
				_rule1Gkey = null;
			}
			if (_rule2Gkey != null) {
				BizResponse br = _delegate.requestDelete(_userContext, "ServiceRule", _rule2Gkey);
				assertTrueResponseSuccess("Unexpected exception occured when deleting rule", br);
				_rule2Gkey = null;
			}
			if (_rule3Gkey != null) {
				BizResponse br = _delegate.requestDelete(_userContext, "ServiceRule", _rule3Gkey);
				assertTrueResponseSuccess("Unexpected exception occured when deleting rule", br);
				_rule3Gkey = null;
			}
			if (_flagUnitGkey != null) {
				BizResponse br = _delegate.requestDelete(_userContext, "FlagType", _flagUnitGkey);
				assertTrueResponseSuccess("Unexpected exception occured when deleting flag type", br);
				_flagUnitGkey = null;
			}
			if (_flagBKGGkey != null) {
				BizResponse br = _delegate.requestDelete(_userContext, "FlagType", _flagBKGGkey);
				assertTrueResponseSuccess("Unexpected exception occured when deleting flag type", br);
				_flagBKGGkey = null;
			}
			if (_eventTypeUnitGkey != null) {
				BizResponse br = _delegate.requestDelete(_userContext, "EventType", _eventTypeUnitGkey);
				assertTrueResponseSuccess("Unexpected exception occured when deleting event type", br);
				_eventTypeUnitGkey = null;
			}
			if (_eventTypeBookingGkey != null) {
				BizResponse br = _delegate.requestDelete(_userContext, "EventType", _eventTypeBookingGkey);
				assertTrueResponseSuccess("Unexpected exception occured when deleting event type", br);
				_eventTypeBookingGkey = null;
			}
		} finally {
			HibernateApi.getInstance().setObsoletableDeleteEnabled(true);
		}
	}

	/**
	 * Creates an active flag type through the CRUD delegate and returns its new primary key for
	 * later rules and for tearDown.
	 */
	private Serializable createFlagType(String inFlagId, LogicalEntityEnum inAppliesTo, FlagPurposeEnum inPurpose) {
		FieldChanges changes = new FieldChanges();
		changes.setFieldChange(ServicesField.FLGTYP_ID, inFlagId);
		changes.setFieldChange(ServicesField.FLGTYP_APPLIES_TO, inAppliesTo);
		changes.setFieldChange(ServicesField.FLGTYP_PURPOSE, inPurpose);
		changes.setFieldChange(ServicesField.FLGTYP_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE);
		BizResponse br = _delegate.requestCreate(_userContext, "FlagType", null, changes);
		return br.getCreatedPrimaryKey();
	}

	/**
	 * inPathToGuardian is null for simple rules. Guarded and guardian rules pass a dotted
	 * metafield path from the unit to the guardian entity.
	 */
	private Serializable createRule(String inServiceRuleName, Serializable inFlagGkey, Serializable inEventGkey, ServiceRuleTypeEnum inRuleType, String inPathToGuardian) {
		FieldChanges changes = new FieldChanges();
		changes.setFieldChange(ServicesField.SRVRUL_NAME, inServiceRuleName);
		changes.setFieldChange(ServicesField.SRVRUL_FLAG_TYPE, inFlagGkey);
		changes.setFieldChange(ServicesField.SRVRUL_SERVICE_TYPE, inEventGkey);
		changes.setFieldChange(ServicesField.SRVRUL_RULE_TYPE, inRuleType);
		changes.setFieldChange(ServicesField.SRVRUL_PATH_TO_GUARDIAN, inPathToGuardian);
		changes.setFieldChange(ServicesField.SRVRUL_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE);
		BizResponse br = _delegate.requestCreate(_userContext, "ServiceRule", null, changes);
		return br.getCreatedPrimaryKey();
	}

	/**
	 * Creates an active event type that applies to the given entity. It serves as the service type
	 * of the rules.
	 */
	private Serializable createEventType(String inEventName, LogicalEntityEnum inAppliesTo) {
		FieldChanges changes = new FieldChanges();
		changes.setFieldChange(ServicesField.EVNTTYPE_ID, inEventName);
		changes.setFieldChange(ServicesField.EVNTTYPE_APPLIES_TO, inAppliesTo);
		changes.setFieldChange(ServicesField.EVNTTYPE_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE);
		BizResponse br = _delegate.requestCreate(_userContext, "EventType", null, changes);
		return br.getCreatedPrimaryKey();
	}


	//test if the new filtered LOV shows correct entries
	public void testSimpleFlags() {

		// Two simple hold rules are created, one on the unit flag and one on the booking flag.
		// Only the unit flag is expected, so booking rules must be left out.
		_rule2Gkey = createRule("TEST_UNIT_LOV:2", _flagUnitGkey, _eventTypeUnitGkey, ServiceRuleTypeEnum.SIMPLE_HOLD, null);
		_rule3Gkey = createRule("TEST_UNIT_LOV:3", _flagBKGGkey, _eventTypeBookingGkey, ServiceRuleTypeEnum.SIMPLE_HOLD, null);

		UnitSimpleOrIBCarrierGuardedFlagTypesLov lov = new UnitSimpleOrIBCarrierGuardedFlagTypesLov();
		Collection col = lov.getCollection(_requestContext, null);
		col = removeNonTestEntries(col);
		assertNotNull("There should be one flag for simple rules" , col);
		assertEquals("There should be one flag for simple rules" , 1, col.size());
		containsCorrectFlags(col, new String[]{_flagUnitId});
	}


	//test if the new filtered LOV considers the path to guardian when returning Unit guarded flags
	public void testGuardedFlagsWrongPath() {

		// Uses the intended outbound carrier path. The LOV must skip guarded rules whose path is
		// not the declared inbound carrier path.
		_rule2Gkey = createRule("TEST_UNIT_LOV:2", _flagUnitGkey, _eventTypeUnitGkey, ServiceRuleTypeEnum.HOLD_ON_GUARDED, "unitIntendedObCv.cvCvd");

		UnitSimpleOrIBCarrierGuardedFlagTypesLov lov = new UnitSimpleOrIBCarrierGuardedFlagTypesLov();
		Collection col = lov.getCollection(_requestContext, null);
		col = removeNonTestEntries(col);
		assertNotNull("There should be no flags for guarded rules with wrong path, but coll should not be null" , col);
		assertEquals("There should be no flags for guarded rules with wrong path" , 0, col.size());

	}


	//test if the new filtered LOV considers the path to guardian when returning Unit guarded flags
	public void testGuardedFlagsCorrectPath() {
		// Both rules use the declared inbound carrier path, yet only the unit flag is expected.
		// The applies-to entity still filters out the booking rule.
		_rule2Gkey = createRule("TEST_UNIT_LOV:2", _flagUnitGkey, _eventTypeUnitGkey, ServiceRuleTypeEnum.HOLD_ON_GUARDED, "unitDeclaredIbCv.cvCvd");
		_rule3Gkey = createRule("TEST_UNIT_LOV:3", _flagBKGGkey, _eventTypeBookingGkey, ServiceRuleTypeEnum.HOLD_ON_GUARDED, "unitDeclaredIbCv.cvCvd");

		UnitSimpleOrIBCarrierGuardedFlagTypesLov lov = new UnitSimpleOrIBCarrierGuardedFlagTypesLov();
		Collection col = lov.getCollection(_requestContext, null);
		col = removeNonTestEntries(col);
		assertNotNull("There should be one flag for guarded rules with correct path" , col);
		assertEquals("There should be one flag for guarded rules with correct path" , 1, col.size());
		containsCorrectFlags(col, new String[]{_flagUnitId});

	}


	//test that the new filtered LOV returns no flags for guardian rules
	public void testGuardianFlags() {
		// HOLD_ON_GUARDIAN rules give no entries, even with the accepted path.
		_rule2Gkey = createRule("TEST_UNIT_LOV:2", _flagUnitGkey, _eventTypeUnitGkey, ServiceRuleTypeEnum.HOLD_ON_GUARDIAN, "unitDeclaredIbCv.cvCvd");

		UnitSimpleOrIBCarrierGuardedFlagTypesLov lov = new UnitSimpleOrIBCarrierGuardedFlagTypesLov();
		Collection col = lov.getCollection(_requestContext, null);
		col = removeNonTestEntries(col);
		assertNotNull("There should be no flags for guardiand rules, but coll should not be null" , col);
		assertEquals("There should be no flags for guardian rules" , 0, col.size());
	}


	//test that the unit path to the inbound carrier is a valid path to guardian
	public void testCorrectPathToGuardian() {
		try {
			// Any exception from the path check is turned into a test failure that carries its
			// message.
			validateMetafieldId("unitDeclaredIbCv.cvCvd", LogicalEntityEnum.UNIT.getDomainClass());
		} catch (Exception e) {
			fail("unit path to inbound cv as guardian is invalid! (unitDeclaredIbCv.cvCvd): " + e.getMessage());
		}
	}

	/**
	 * Passes only if every requested flag id occurs as a substring of some LOV value. The outer
	 * loop stops at the first id not found.
	 */
	private void containsCorrectFlags(Collection inCollection, String[] inFlagIds) {
		boolean containsAllFlags = true;
		String flagId = "";
		// For example, with ids {A, B}: A is found, then B is searched. If B is missing, the loop
		// ends with the flag false and flagId B, so the assertion names B.
		for (int i = 0; i < inFlagIds.length && containsAllFlags; i++) {
			flagId = inFlagIds[i];
			containsAllFlags = false;
			for (Iterator iterator = inCollection.iterator(); iterator.hasNext(); ) {
				LocalizedLovValue localizedLovValue = (LocalizedLovValue) iterator.next();

				// Matching is by substring, because the LOV value text may hold more than the bare
				// flag id.
				if (localizedLovValue.getValue().indexOf(flagId) >= 0) {
					containsAllFlags = true;
					break;
				}
			}
		}

		assertTrue("missing expected flag type in collection: " + flagId, containsAllFlags);
	}

	/**
	 * Flag types that already exist in the database would change the counts. Keeping only values
	 * containing TEST_UNIT_LOV makes the size assertions depend on this test's data alone.
	 */
	private Collection removeNonTestEntries(Collection inCol) {
		List fileteredList = new ArrayList();
		for (Iterator iterator = inCol.iterator(); iterator.hasNext(); ) {
			LocalizedLovValue localizedLovValue = (LocalizedLovValue) iterator.next();

			if (localizedLovValue.getValue().indexOf("TEST_UNIT_LOV") >= 0) {
				fileteredList.add(localizedLovValue);
			}

		}
		return fileteredList;
	}

	/**
	 * Checks that each dot-separated part of the path names a known metafield, and that the parts
	 * chain together by entity type. For unitDeclaredIbCv.cvCvd, the entity owning
	 * unitDeclaredIbCv must be assignable from the base class. The entity owning cvCvd must be
	 * assignable to the type of unitDeclaredIbCv.
	 */
	private void validateMetafieldId(String inMfIdString, Class inBaseClass) throws Exception{
		if(inMfIdString == null){
			throw new Exception("Entered MetafieldIdString is null!");
		}
		StringTokenizer tokenizer = new StringTokenizer(inMfIdString, ".");
		Metafield leftNodeMf = null;
		while(tokenizer.hasMoreTokens()){
			String singleMfIdString = tokenizer.nextToken();
			// An unknown part gives a null metafield, which fails at once with that part named.
			Metafield singleMf = Roastery.getMetafieldDictionary().findMetafield(MetafieldIdFactory.valueOf(singleMfIdString));

			if(singleMf == null)
				throw new Exception("MetafieldId part for field " + inMfIdString + " is not valid! Invalid field component is " + singleMfIdString);
			if( leftNodeMf != null){
				// The left node's field class is the entity type that the right node's owning
				// entity must be assignable to.
				Class expectedClassType = HiberCache.getFieldClass(leftNodeMf.getFieldId());
				Class fieldClass = HiberCache.getEntityClassForField(singleMf.getFieldId());
				if(fieldClass == null){
					throw new Exception("No class found for field " + inMfIdString + ", subMetafieldId " + singleMfIdString);
				}
				if(!expectedClassType.isAssignableFrom(fieldClass)){
					throw new Exception("MetafieldId for field " + inMfIdString + " is not valid! " +
							"Right field node ('" + singleMfIdString + "') is part of entity of type " +
							fieldClass + ", but left field node references entity type " + expectedClassType);
				}
			}
			else if( inBaseClass != null ){
				// The first node has no left neighbour, so it is checked against the base entity
				// class instead. This check is skipped when inBaseClass is null.
				Class idEntityClass = HiberCache.getEntityClassForField(singleMf.getFieldId());
				if(!idEntityClass.isAssignableFrom(inBaseClass)){
					throw new Exception("Field is not part of baseQueryEntity; " +
							"BaseQueryEntity is " + inBaseClass + ", but field " + singleMfIdString + " belongs to entity " + idEntityClass);
				}
			}
			// The current node becomes the left node for the next part, which makes each link
			// checked against its predecessor.
			leftNodeMf = singleMf;

		}
	}

	/**
	 * Primary keys of the fixtures and rules. A null value means there is nothing left to delete
	 * in tearDown.
	 */
	private Serializable _flagUnitGkey;
	private Serializable _flagBKGGkey;

	private Serializable _eventTypeUnitGkey;
	private Serializable _eventTypeBookingGkey;

	private Serializable _rule1Gkey;
	private Serializable _rule2Gkey;
	private Serializable _rule3Gkey;

	private String _flagCtrId = "TEST_UNIT_LOV:H1";
	/**
	 * Every id shares the TEST_UNIT_LOV prefix, so removeNonTestEntries keeps them and
	 * containsCorrectFlags can find them by substring.
	 */
	private String _flagUnitId = "TEST_UNIT_LOV:H2";
	private String _flagBKId = "TEST_UNIT_LOV:H3";

	/**
	 * These are built per test instance when its fields are initialised. The request context wraps
	 * the yard user context given to the LOV.
	 */
	private CrudBizDelegate _delegate = CrudDelegate.getBizDelegate();
	private UserContext _userContext = getTestUserContextAtYrd1111();
	private DefaultUlcRequestContext _requestContext = new DefaultUlcRequestContext(null, _userContext);

}
