/*
 * JUnit tests that drive event type validation through the CRUD delegate: deleting, obsoleting,
 * updating built-in types, creating duplicates, changing applies-to, and the billable rule for
 * prepayable types. setUp finds or creates one shared event type under a fixed id and keeps only
 * its gkey. Each test may add referencing rows: another event type, a flag type, a service rule,
 * or an event recorded on a mock serviceable. It stores their gkeys in fields so tearDown can
 * delete them, dependents first. Fixture rows are built in explicit Hibernate sessions at yard
 * 1111, while requests under test run through the delegate outside those sessions.
 */
package com.talbero.services.business.rules;

import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.api.ServicesManager;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.test.ArgoTestUtil;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.services.ServicesField;
import com.talbero.services.ServicesPropertyKeys;
import com.talbero.services.business.atoms.ServiceRuleTypeEnum;

import java.io.Serializable;
import java.security.NoSuchAlgorithmException;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.log4j.Logger;

/**
 * Each test method gets a fresh instance, so the gkey fields start null and only hold what setUp
 * and that one test created.
 */
public class EventTypeSaTestSuite extends BaseArgoTestCase {

  public EventTypeSaTestSuite(String inS) {
    super(inS);
  }

  /**
   * Runs the suite from the command line with the JUnit text runner.
   */
  public static void main(String[] inArgs) {
    TestRunner.run(suite());
  }

  /**
   * Builds the suite by reflection, so every public no-argument method whose name starts with
   * "test" runs.
   */
  public static Test suite() {
    return new TestSuite(EventTypeSaTestSuite.class);
  }

  /**
   * The user context built here is passed to every delegate request. Only the gkey is kept,
   * because the entity's session ends inside createTestEventType.
   */
  protected void setUp() throws Exception {
    _user = getTestUserContextAtYrd1111();
    EventType testEventType = createTestEventType();
    _testEventTypeGkey = testEventType.getPrimaryKey();
  }

  /**
   * Obsoletable delete is switched off for the whole cleanup and turned back on in the finally
   * block, even if a delete throws.
   */
  protected void tearDown() throws Exception {
    HibernateApi.getInstance().setObsoletableDeleteEnabled(false);
    try {
      ServicesManager sm = (ServicesManager)Roastery.getBean("servicesManager");
      // Event and flag history on the mock serviceable is purged first, while the rule is still
      // present.
      startHibernateAtYard1111();
      sm.purgeEventAndFlagHistory(_serviceable);

      // The service rule goes first, in its own session, because it refers to the flag type and to
      // event types deleted below. Each gkey is cleared after deleting so a row is never deleted
      // twice.
      if (_referencingRuleGkey != null) {
        ServiceRule serviceRule = HibernateApi.getInstance().load(ServiceRule.class, _referencingRuleGkey);
        ArgoUtils.carefulDelete(serviceRule);
        LOGGER.info("referencing service rule deleted...");
        _referencingRuleGkey = null;
      }
      endHibernate();

      startHibernateAtYard1111();
      if (_referencingTypeGkey != null) {
        EventType eventType = HibernateApi.getInstance().load(EventType.class, _referencingTypeGkey);
        ArgoUtils.carefulDelete(eventType);
        LOGGER.info("referencing event type deleted...");
        _referencingTypeGkey = null;
      }

      if (_flagTypeGkey != null) {
        FlagType flagType = HibernateApi.getInstance().load(FlagType.class, _flagTypeGkey);
        ArgoUtils.carefulDelete(flagType);
        LOGGER.info("flag type deleted...");
        _flagTypeGkey = null;
      }

      endHibernate();

      startHibernateAtYard1111();
      // The shared test type is deleted last, after everything that references it has gone. It
      // stays null if a test already deleted it.
      if (_testEventTypeGkey != null) {
        EventType eventType = HibernateApi.getInstance().load(EventType.class, _testEventTypeGkey);
        ArgoUtils.carefulDelete(eventType);
        LOGGER.info("test event type deleted...");
        _testEventTypeGkey = null;
      }
      endHibernate();
    } finally {
      HibernateApi.getInstance().setObsoletableDeleteEnabled(true);
    }
  }


  /**
   * findOrCreate reuses an entry if one with _eventTypeId already exists, so an earlier run's
   * leftover row does not break setUp.
   */
  private EventType createTestEventType() {
    startHibernateAtYard1111();
    EventType st = ServiceTestUtils.findOrCreateEventType(_eventTypeId, "Here I am", LogicalEntityEnum.EQ, null);
    endHibernate();
    return st;
  }

  /**
   * With obsoletable delete off, an unreferenced, non built-in type is deleted outright. Clearing
   * the gkey keeps tearDown from loading a row that no longer exists.
   */
  public void testValidateDeletionOk() {
    HibernateApi.getInstance().setObsoletableDeleteEnabled(false);
    BizResponse br = _delegate.requestDelete(_user, "EventType", _testEventTypeGkey);
    HibernateApi.getInstance().setObsoletableDeleteEnabled(true);
    assertTrueResponseSuccess(br);
    _testEventTypeGkey = null;
  }

  /**
   * Marks the shared type built-in, then checks that the delete is refused with the built-in
   * message.
   */
  public void testValidateDeletionBuildInType() {
    FieldChanges changes = new FieldChanges();
    changes.setFieldChange(ServicesField.EVNTTYPE_IS_BUILT_IN_EVENT, Boolean.TRUE);
    _delegate.requestUpdate(_user, "EventType", _testEventTypeGkey, changes);

    HibernateApi.getInstance().setObsoletableDeleteEnabled(false);
    BizResponse br = _delegate.requestDelete(_user, "EventType", _testEventTypeGkey);
    HibernateApi.getInstance().setObsoletableDeleteEnabled(true);
    assertTrue("Expected message for deletion of system type not present",
      br.containsMessage(ServicesPropertyKeys.CAN_NOT_DELETE_BUILT_IN_EVENT_TYPE));
    // Resets the built-in flag to false so the shared type is back in its plain state after the
    // test.
    changes = new FieldChanges();
    changes.setFieldChange(ServicesField.EVNTTYPE_IS_BUILT_IN_EVENT, Boolean.FALSE);
    _delegate.requestUpdate(_user, "EventType", _testEventTypeGkey, changes);
  }

  /**
   * Builds two kinds of reference to the shared type: a simple-hold service rule that uses it, and
   * an event of that type recorded on a mock serviceable.
   */
  public void testValidateDeletionReferencedType() {
    startHibernateAtYard1111();
    EventType referencingType =
      ServiceTestUtils.findOrCreateEventType("REFERENCES OTHER", "I reference test entry", LogicalEntityEnum.EQ, null);
    _referencingTypeGkey = referencingType.getPrimaryKey();
    FlagType flagType = ServiceTestUtils.findOrCreateFlagType("EVENT TYPE SATS: FLAG", "I'm a flag", true, LogicalEntityEnum.EQ);
    _flagTypeGkey = flagType.getPrimaryKey();
    EventType eventType = HibernateApi.getInstance().load(EventType.class, _testEventTypeGkey);
    ServiceRule referencingRule = ServiceTestUtils.findOrCreateServiceRule("REFERENCES OTHER", ServiceRuleTypeEnum.SIMPLE_HOLD, null, null, eventType, flagType);
    _referencingRuleGkey = referencingRule.getPrimaryKey();
    ServicesManager sm = (ServicesManager)Roastery.getBean("servicesManager");
    try {
      // _serviceable is kept in a field because tearDown purges its event and flag history.
      _serviceable = new MockServiceable();
      sm.recordEvent(eventType, null, null, null, _serviceable);
    } catch (BizViolation inBizViolation) {
      fail("could not record eventType to mock serviceable");
    }
    endHibernate();

    // Both referencing messages are expected in one response, so the delete check reports every
    // blocking reference, not only the first one it finds.
    HibernateApi.getInstance().setObsoletableDeleteEnabled(false);
    BizResponse br =  _delegate.requestDelete(_user, "EventType", _testEventTypeGkey);
    HibernateApi.getInstance().setObsoletableDeleteEnabled(true);
    assertTrue("Expected message for referencing service rule is missing",
               br.containsMessage(ServicesPropertyKeys.EVENT_TYPE_HAS_REFERENCING_SERVICE_RULE));
    assertTrue("Expected message for referencing service rule is missing",
               br.containsMessage(ServicesPropertyKeys.EVENT_TYPE_HAS_REFERENCING_EVENT));
  }

  /**
   * Delete only marks an obsoletable entity obsolete; the table's Recover makes it active again.
   */
  public void testDeleteObsoletesAndRecoverActivates() {
    // Obsoletable delete is left enabled here, so the delete only changes the life-cycle state.
    // The state is then read back from the database in a new session.
    assertTrueResponseSuccess(_delegate.requestDelete(_user, "EventType", _testEventTypeGkey));
    assertEquals(LifeCycleStateEnum.OBSOLETE, testEventTypeLifeCycleState());
    // Recovery goes through a generic biz request naming the entity and an array of gkeys; a
    // single-element array is enough for one entry.
    BizRequest request = new BizRequest(_user);
    request.setParameter(FrameworkBizMetafield.ENTITY_NAME.getFieldId(), "EventType");
    request.setParameter(FrameworkBizMetafield.ENTITY_GKEYS.getFieldId(), new Serializable[]{_testEventTypeGkey});
    assertTrueResponseSuccess(CrudDelegate.executeBizRequest(request, "recoverObsoleteEntities"));
    assertEquals(LifeCycleStateEnum.ACTIVE, testEventTypeLifeCycleState());
  }

  /**
   * Loads the entity in a short session and always closes it, so each call sees the state the
   * delegate last committed.
   */
  private LifeCycleStateEnum testEventTypeLifeCycleState() {
    startHibernateAtYard1111();
    try {
      return HibernateApi.getInstance().load(EventType.class, _testEventTypeGkey).getLifeCycleState();
    } finally {
      endHibernate();
    }
  }

  /**
   * The rule's service type is the shared type, so the shared type is referenced while the rule is
   * active.
   */
  public void testValidateChangesForEvntTypUsedInSimpleRule() {
    startHibernateAtYard1111();
    FlagType flagType = ServiceTestUtils.findOrCreateFlagType("EVENT TYPE SATS: FLAG", "I'm a flag", true, LogicalEntityEnum.EQ);
    _flagTypeGkey = flagType.getPrimaryKey();
    EventType eventType = HibernateApi.getInstance().load(EventType.class, _testEventTypeGkey);
    ServiceRule referencingRule = ServiceTestUtils.findOrCreateServiceRule("EVENT TYPE SATS: SIMPLE RULE", ServiceRuleTypeEnum.SIMPLE_HOLD, null, null, eventType, flagType);
    _referencingRuleGkey = referencingRule.getPrimaryKey();
    endHibernate();
    // Obsoleting a type still used by an active rule must fail with at least one SEVERE message.
    FieldChanges changes = new FieldChanges();
    changes.setFieldChange(ServicesField.EVNTTYPE_LIFE_CYCLE_STATE, LifeCycleStateEnum.OBSOLETE);
    BizResponse br = _delegate.requestUpdate(_user, "EventType", _testEventTypeGkey, changes);
    assertTrue("Expected at least one SEVERE message", br.getMessageCount(MessageLevel.SEVERE) > 0);
    assertTrue("Expected message for obsoleting use eventtype",
               br.containsMessage(ServicesPropertyKeys.EVENT_TYPE_HAS_REFERENCING_SERVICE_RULE));
    
    // Once the rule itself is obsolete, the same changes object is submitted again and must now
    // pass. An obsolete rule therefore no longer counts as a reference.
    FieldChanges ruleChanges = new FieldChanges();
    ruleChanges.setFieldChange(ServicesField.SRVRUL_LIFE_CYCLE_STATE, LifeCycleStateEnum.OBSOLETE);
    BizResponse brR = _delegate.requestUpdate(_user, "ServiceRule", _referencingRuleGkey, ruleChanges);
    assertTrueResponseSuccess("Update should be ok", brR);
    
    br = _delegate.requestUpdate(_user, "EventType", _testEventTypeGkey, changes);
    assertTrueResponseSuccess("Update to obsolete of not used eventtype should be ok", br);
  }

  /**
   * Same check as the simple-rule case, but here the shared type is the rule's prerequisite, and
   * another new event type is its service type.
   */
  public void testValidateChangesForEvntTypUsedInPrerequisiteRule() {
    startHibernateAtYard1111();
    EventType referencingType =
      ServiceTestUtils.findOrCreateEventType("EVENT TYPE SATS: OTHER EVENT", "I reference test entry", LogicalEntityEnum.EQ, null);
    _referencingTypeGkey = referencingType.getPrimaryKey();
    FlagType flagType = ServiceTestUtils.findOrCreateFlagType("EVENT TYPE SATS: FLAG", "I'm a flag", true, LogicalEntityEnum.EQ);
    _flagTypeGkey = flagType.getPrimaryKey();
    EventType eventType = HibernateApi.getInstance().load(EventType.class, _testEventTypeGkey);
    // The shared type is passed in the prerequisite position, after the null flag type, so only
    // that role refers to it.
    ServiceRule referencingRule = ServiceTestUtils.findOrCreateServiceRule("EVENT TYPE SATS: PREREQUISITE RULE", ServiceRuleTypeEnum.PREREQUISITE_SERVICE, null, null, referencingType, null, eventType);
    _referencingRuleGkey = referencingRule.getPrimaryKey();
    endHibernate();
    FieldChanges changes = new FieldChanges();
    changes.setFieldChange(ServicesField.EVNTTYPE_LIFE_CYCLE_STATE, LifeCycleStateEnum.OBSOLETE);
    BizResponse br = _delegate.requestUpdate(_user, "EventType", _testEventTypeGkey, changes);
    assertTrue("Expected at least one SEVERE message", br.getMessageCount(MessageLevel.SEVERE) > 0);
    assertTrue("Expected message for obsoleting use eventtype",
               br.containsMessage(ServicesPropertyKeys.EVENT_TYPE_HAS_REFERENCING_SERVICE_RULE));
    
    FieldChanges ruleChanges = new FieldChanges();
    ruleChanges.setFieldChange(ServicesField.SRVRUL_LIFE_CYCLE_STATE, LifeCycleStateEnum.OBSOLETE);
    BizResponse brR = _delegate.requestUpdate(_user, "ServiceRule", _referencingRuleGkey, ruleChanges);
    assertTrueResponseSuccess("Update should be ok", brR);
    
    br = _delegate.requestUpdate(_user, "EventType", _testEventTypeGkey, changes);
    assertTrueResponseSuccess("Update to obsolete of not used eventtype should be ok", br);
  }

  /**
   * Reuses _eventTypeId, which setUp already used, so this create must be refused as a duplicate
   * with a SEVERE message.
   */
  public void testAddSameServiceTwice() {
    FieldChanges changes = new FieldChanges();
    changes.setFieldChange(ServicesField.EVNTTYPE_ID, _eventTypeId);
    changes.setFieldChange(ServicesField.EVNTTYPE_IS_BUILT_IN_EVENT, Boolean.FALSE);
    changes.setFieldChange(ServicesField.EVNTTYPE_APPLIES_TO, LogicalEntityEnum.EQ);

    BizResponse br2 = _crudDelegate.requestCreate(_user, "EventType", null, changes);
    assertTrue("Request to create duplicate EventType did not fail as expected: " + br2, br2.hasRequestFailed());
    assertTrue("Expected Error Message missing for trying to create a duplicate entry ", br2.getMessageCount(MessageLevel.SEVERE) > 0);
  }

  /**
   * After the shared type is made built-in, a request changing description, applies-to,
   * bulk-update and billable together must be refused.
   */
  public void testValidateUpdationBuildInType() {
    FieldChanges changes = new FieldChanges();
    changes.setFieldChange(ServicesField.EVNTTYPE_IS_BUILT_IN_EVENT, Boolean.TRUE);
    _delegate.requestUpdate(_user, "EventType", _testEventTypeGkey, changes);

    changes = new FieldChanges();
    changes.setFieldChange(ServicesField.EVNTTYPE_DESCRIPTION, "change description");
    changes.setFieldChange(ServicesField.EVNTTYPE_APPLIES_TO, LogicalEntityEnum.VES);
    changes.setFieldChange(ServicesField.EVNTTYPE_CAN_BULK_UPDATE, Boolean.FALSE);
    changes.setFieldChange(ServicesField.EVNTTYPE_IS_BILLABLE, Boolean.FALSE);
    BizResponse br = _delegate.requestUpdate(_user, "EventType", _testEventTypeGkey, changes);
    assertTrue("Expected message for updation of system type not present",
      br.containsMessage(ServicesPropertyKeys.CAN_NOT_CHANGE_BUILT_IN_EVENT));
    // A request that sets only billable to true is accepted on the same built-in type.
    changes = new FieldChanges();
    changes.setFieldChange(ServicesField.EVNTTYPE_IS_BILLABLE, Boolean.TRUE);
    br = _delegate.requestUpdate(_user, "EventType", _testEventTypeGkey, changes);
    assertTrueResponseSuccess(br);
    // Resets built-in to false so the shared type is not left built-in.
    changes = new FieldChanges();
    changes.setFieldChange(ServicesField.EVNTTYPE_IS_BUILT_IN_EVENT, Boolean.FALSE);
    _delegate.requestUpdate(_user, "EventType", _testEventTypeGkey, changes);
  }

  /**
   * The one-element array carries the gkey out of the anonymous callback, which can only capture
   * final locals. getUniqueId gives a fresh id, so the new type does not clash with the shared
   * one.
   */
  public void testEventIsPrePayableAllowedForBuiltInEvnt() {
    final String eventTypeId = ArgoTestUtil.getUniqueId("PPE", 5);
    final Serializable[] evntTypGkey = new Serializable[1];
    sessionForYard1111().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        EventType eventType = ServiceTestUtils.findOrCreateEventType(eventTypeId, eventTypeId, LogicalEntityEnum.UNIT, null);
        evntTypGkey[0] = eventType.getEvnttypeGkey();
      }
    });
    FieldChanges changes = new FieldChanges();
    changes.setFieldChange(ServicesField.EVNTTYPE_IS_BUILT_IN_EVENT, Boolean.TRUE);
    BizResponse br = _delegate.requestUpdate(_user, "EventType", evntTypGkey[0], changes);
    assertTrueResponseSuccess(br);

    // Billable and auto-extractable set together pass validation on a type that is already
    // built-in.
    changes = new FieldChanges();
    changes.setFieldChange(ServicesField.EVNTTYPE_IS_BILLABLE, Boolean.TRUE);
    changes.setFieldChange(ServicesField.EVNTTYPE_IS_AUTO_EXTRACTABLE, Boolean.TRUE);
    br = _delegate.requestUpdate(_user, "EventType", evntTypGkey[0], changes);
    assertTrueResponseSuccess(br);
  }

  /**
   * Starts from billable false, then tries auto-extractable alone, which must fail with the
   * must-be-billable message.
   */
  public void testEventIsPrePayableOnlyIfBillable() {
    final String eventTypeId = ArgoTestUtil.getUniqueId("PPE", 5);
    final Serializable[] evntTypGkey = new Serializable[1];
    sessionForYard1111().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        EventType eventType = ServiceTestUtils.findOrCreateEventType(eventTypeId, eventTypeId, LogicalEntityEnum.UNIT, null);
        evntTypGkey[0] = eventType.getEvnttypeGkey();
      }
    });
    FieldChanges changes = new FieldChanges();
    changes.setFieldChange(ServicesField.EVNTTYPE_IS_BILLABLE, Boolean.FALSE);
    BizResponse br = _delegate.requestUpdate(_user, "EventType", evntTypGkey[0], changes);
    assertTrueResponseSuccess(br);

    changes = new FieldChanges();
    changes.setFieldChange(ServicesField.EVNTTYPE_IS_AUTO_EXTRACTABLE, Boolean.TRUE);
    br = _delegate.requestUpdate(_user, "EventType", evntTypGkey[0], changes);
    assertResponseFailed(br, ServicesPropertyKeys.PREPAYABLE_EVENT_TYPE_MUST_BE_BILLABLE);

    // Sending billable true and auto-extractable true in one request passes, so the check reads
    // the combined new values and not the stored billable value.
    changes = new FieldChanges();
    changes.setFieldChange(ServicesField.EVNTTYPE_IS_BILLABLE, Boolean.TRUE);
    changes.setFieldChange(ServicesField.EVNTTYPE_IS_AUTO_EXTRACTABLE, Boolean.TRUE);
    br = _delegate.requestUpdate(_user, "EventType", evntTypGkey[0], changes);
    assertTrueResponseSuccess(br);
  }

  /**
   * The flag type applies to UNIT, and the event type is first moved to UNIT so both agree before
   * the rule links them.
   */
  public void testValidateUpdateOfAppliesTo() {
    startHibernateAtYard1111();
    FlagType flagType = ServiceTestUtils.findOrCreateFlagType("EVENT TYPE SATS: FLAG", "I'm a flag", true, LogicalEntityEnum.UNIT);
    _flagTypeGkey = flagType.getPrimaryKey();
    endHibernate();

    FieldChanges changes = new FieldChanges();
    changes.setFieldChange(ServicesField.EVNTTYPE_APPLIES_TO, LogicalEntityEnum.UNIT);
    BizResponse br = _delegate.requestUpdate(_user, "EventType", _testEventTypeGkey, changes);
    assertTrueResponseSuccess("Update should be ok for event that is not used in rule", br);
    
    // The rule is created through the delegate rather than ServiceTestUtils. Its gkey comes from
    // the response and is stored for tearDown.
    FieldChanges rulechanges = new FieldChanges();
    rulechanges.setFieldChange(ServicesField.SRVRUL_RULE_TYPE, ServiceRuleTypeEnum.SIMPLE_HOLD);
    rulechanges.setFieldChange(ServicesField.SRVRUL_NAME, "EVENT TYPE SA TEST: RULE NAME");
    rulechanges.setFieldChange(ServicesField.SRVRUL_FLAG_TYPE, _flagTypeGkey);
    rulechanges.setFieldChange(ServicesField.SRVRUL_SERVICE_TYPE, _testEventTypeGkey);
    
    BizResponse brR = _delegate.requestCreate(_user, "ServiceRule", null, rulechanges);
    assertTrueResponseSuccess("Unexpected exception occured for creation of rule", brR);
    _referencingRuleGkey = brR.getCreatedPrimaryKey();

    // Moving the event type to EQ would leave it out of step with the rule's UNIT flag type, so
    // the response must carry the different-applies-to message.
    changes.setFieldChange(ServicesField.EVNTTYPE_APPLIES_TO, LogicalEntityEnum.EQ);
    BizResponse br1 = _delegate.requestUpdate(_user, "EventType", _testEventTypeGkey, changes);
    assertTrue("Expected message for changing appliesTo if a rule references this eventType",
               br1.containsMessage(ServicesPropertyKeys.EVENT_TYPE_HAS_REFERENCING_SERVICE_RULE_WITH_DIFF_FLAG_TYPE_APPLIES_TO_ENTITY));
  }

  /**
   * createRandomId declares NoSuchAlgorithmException, so the test declares it too. The random id
   * keeps this create from clashing with any existing entry.
   */
  public void testNewOrderablefield() throws NoSuchAlgorithmException {

    String eventTypeId = ArgoUtils.createRandomId();
    FieldChanges changes = new FieldChanges();
    changes.setFieldChange(ServicesField.EVNTTYPE_ID, eventTypeId);
    changes.setFieldChange(ServicesField.EVNTTYPE_IS_BUILT_IN_EVENT, Boolean.FALSE);
    changes.setFieldChange(ServicesField.EVNTTYPE_APPLIES_TO, LogicalEntityEnum.EQ);
    changes.setFieldChange(ServicesField.EVNTTYPE_IS_ORDERABLE, Boolean.TRUE);
    BizResponse br2 = _crudDelegate.requestCreate(_user, "EventType", null, changes);
    assertTrueResponseSuccess(br2);

  }

  private static final Logger LOGGER = Logger.getLogger(EventTypeSaTestSuite.class);
  /**
   * Delegate for the update, delete and create requests that the tests make on the shared type and
   * on rules.
   */
  private CrudBizDelegate _delegate = CrudDelegate.getBizDelegate();
  private UserContext _user = null;
  private Serializable _testEventTypeGkey;
  private Serializable _referencingTypeGkey;
  private Serializable _flagTypeGkey;
  private Serializable _referencingRuleGkey;
  /**
   * Fixed id that setUp passes to findOrCreate and that testAddSameServiceTwice reuses to provoke
   * the duplicate error.
   */
  private String  _eventTypeId = "EVENT TYPE SATEST: NEW TEST ENTRY";
  /**
   * Set only by testValidateDeletionReferencedType. tearDown passes it to purgeEventAndFlagHistory
   * in every test, so it may be null there.
   */
  private MockServiceable _serviceable;

  
}
