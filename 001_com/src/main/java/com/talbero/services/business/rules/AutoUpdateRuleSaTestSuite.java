/*
 * Tests creating, updating, duplicating and deleting auto update rules through the CRUD business
 * delegate. setUp builds an event type, a named rule for it and one update field in a single
 * Hibernate session and keeps only their gkeys. Each test then works through _delegate as _user.
 * tearDown deletes any rule a test created, then the setup rule, and finally the event type in a
 * later session, skipping any entity whose gkey is already null. Every test and tearDown turns
 * obsoletable delete off and restores it in a finally block.
 */
package com.talbero.services.business.rules;

import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.services.ServicesField;
import com.talbero.services.ServicesPropertyKeys;

import java.io.Serializable;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.log4j.Logger;

public class AutoUpdateRuleSaTestSuite extends BaseArgoTestCase {

  public AutoUpdateRuleSaTestSuite(String inString) {
    super(inString);
  }

  public static void main(String[] inArgs) {
    TestRunner.run(suite());
  }

  public static Test suite() {
    return new TestSuite(AutoUpdateRuleSaTestSuite.class);
  }


  protected void setUp() throws Exception {
    setupTestData();
  }

  /**
   * Setup stuff for all tests.
   */
  private void setupTestData() {

    // The user context is taken once here and reused by every delegate call in the tests.
    _user = getTestUserContextAtYrd1111();
    startHibernateAtYard1111();
    EventType eventType = ServiceTestUtils.findOrCreateEventType(_eventTypeId, "AutoUpdateRuleSaTestSuite: I am an event type", LogicalEntityEnum.EQ, null);
    // Only gkeys are kept, because the loaded entities belong to a session that ends at
    // endHibernate; tearDown reloads each one by gkey.
    _eventTypeGkey = eventType.getEvnttypeGkey();
    AutoUpdateRule testAutoUpRule = ServiceTestUtils.findOrCreateAutoUpdateRule(_testAutoUpdateRuleName, eventType, null, null, null);
    _testRuleGkey = testAutoUpRule.getAutorlGkey();
    // Gives the setup rule one field named FieldName with value Value.
    // testCreateDuplicateAutoUpdateField repeats this pair to trigger the duplicate check, and
    // testDeletionReferencedUpdateField relies on this field still existing.
    ServiceTestUtils.createAutoUpdateField(testAutoUpRule, "FieldName", "Value");
    endHibernate();
  }

  protected void tearDown() throws Exception {

    // Obsoletable delete stays off for the whole cleanup and is turned back on in finally, even if
    // a delete throws.
    HibernateApi.getInstance().setObsoletableDeleteEnabled(false);
    try {

      //Delete Stuff that was added during testing
      startHibernateAtYard1111();
      // Rules are deleted before the event type they reference; each gkey is nulled after its
      // delete so the same row is never deleted twice.
      if (_autoUpdateRuleGkey != null) {
        AutoUpdateRule autoUpRule = HibernateApi.getInstance().load(AutoUpdateRule.class, _autoUpdateRuleGkey);
        ArgoUtils.carefulDelete(autoUpRule);
        LOGGER.info("auto update rule deleted...");
        _autoUpdateRuleGkey = null;
      }
      if (_testRuleGkey != null) {
        AutoUpdateRule autoUpRule = HibernateApi.getInstance().load(AutoUpdateRule.class, _testRuleGkey);
        ArgoUtils.carefulDelete(autoUpRule);
        LOGGER.info("test rule deleted...");
        _testRuleGkey = null;
      }
      endHibernate();
      // The event type is deleted in a separate session after the rules that reference it
      startHibernateAtYard1111();
      if (_eventTypeGkey != null) {
        EventType eventType = HibernateApi.getInstance().load(EventType.class, _eventTypeGkey);
        ArgoUtils.carefulDelete(eventType);
        LOGGER.info("event type deleted...");
        _eventTypeGkey = null;
      }
      endHibernate();
    } finally {
      HibernateApi.getInstance().setObsoletableDeleteEnabled(true);
    }
  }

  /**
   * Creates an auto update rule for the test event type and then updates it.
   */
  public void testCreateUpdateOk() {
    HibernateApi.getInstance().setObsoletableDeleteEnabled(false);
    try {

      // The create and the update are separate delegate requests; the finder runs in a short
      // session only to learn the new rule's gkey.
      FieldChanges changes = new FieldChanges();
      changes.setFieldChange(ServicesField.AUTORL_NAME, _autoUpdateRuleName);
      changes.setFieldChange(ServicesField.AUTORL_EVENT_TYPE, _eventTypeGkey);
      BizResponse br = _delegate.requestCreate(_user, "AutoUpdateRule", null, changes);
      assertTrueResponseSuccess("Unexpected exception occured when creating auto Update rule", br);

      FieldChanges changes2 = new FieldChanges();
      changes2.setFieldChange(ServicesField.AUTORL_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE);
      startHibernateAtYard1111();
      AutoUpdateRule autoUpdateRule = AutoUpdateRule.findAutoUpdateRule(_autoUpdateRuleName);
      // Recording the gkey lets tearDown delete this rule after the test.
      _autoUpdateRuleGkey = autoUpdateRule.getAutorlGkey();
      endHibernate();
      // The update sets the life cycle to ACTIVE, the same state the constructor already gives new
      // rules.
      br = _delegate.requestUpdate(_user, "AutoUpdateRule", _autoUpdateRuleGkey, changes2);
      assertTrueResponseSuccess("Unexpected exception occured when creating auto update rule", br);
    } finally {
      HibernateApi.getInstance().setObsoletableDeleteEnabled(true);
    }
  }

  /**
   * Test creation of a duplicate auto update rule
   */
  public void testCreateDuplicateRule() {

    HibernateApi.getInstance().setObsoletableDeleteEnabled(false);
    try {

      FieldChanges changes = new FieldChanges();
      // Reusing the setup rule's name must make AutoUpdateRule.validateChanges add the
      // duplicate-name message; only that message is checked, not the overall outcome.
      changes.setFieldChange(ServicesField.AUTORL_NAME, _testAutoUpdateRuleName);
      changes.setFieldChange(ServicesField.AUTORL_EVENT_TYPE, _eventTypeGkey);
      BizResponse br = _delegate.requestCreate(_user, "AutoUpdateRule", null, changes);
      assertTrue("Expected message for creation of auto update rule with duplicate name is missing",
              br.containsMessage(ServicesPropertyKeys.AUTO_UPDATE_RULE_WITH_SAME_NAME_ALREADY_EXISTS));
    } finally {
      HibernateApi.getInstance().setObsoletableDeleteEnabled(true);
    }
  }

  public void testCreateDuplicateAutoUpdateField() {

    HibernateApi.getInstance().setObsoletableDeleteEnabled(false);
    try {
      FieldChanges changes = new FieldChanges();
      // Same field name and value as the field created in setup, on the same rule, so the
      // duplicate-field message is expected.
      changes.setFieldChange(ServicesField.AUTOFIELD_FIELD_NAME, "FieldName");
      changes.setFieldChange(ServicesField.AUTOFIELD_UPDATE_VALUE, "Value");
      changes.setFieldChange(ServicesField.AUTOFIELD_AUTO_UPDATE_RULE, _testRuleGkey);
      BizResponse br = _delegate.requestCreate(_user, "AutoUpdateField", null, changes);
      assertTrue("Expected message for creation of auto update field with duplicate field name is missing",
              br.containsMessage(ServicesPropertyKeys.AUTO_UPDATE_FIELD_WITH_SAME_NAME_ALREADY_EXISTS));
    } finally {
      HibernateApi.getInstance().setObsoletableDeleteEnabled(true);
    }
  }

  /**
   * Make sure no severe messages are produced when deleting an AutoUpdateRule
   * which still has AutoUpdateFields attached.
   */
  public void testDeletionReferencedUpdateField() {

    HibernateApi.getInstance().setObsoletableDeleteEnabled(false);
    try {
      // Deletes the setup rule while its update field still exists; only SEVERE messages are
      // counted, so warnings do not fail the test.
      BizResponse br = _delegate.requestDelete(_user, "AutoUpdateRule", _testRuleGkey);
      int messageCount = br.getMessageCount(MessageLevel.SEVERE);
      assertTrue("No Severe messages expected when deleting a autoupdaterule", messageCount == 0);
      // The rule is already gone, so nulling the gkey keeps tearDown from deleting it again.
      _testRuleGkey = null;
    } finally {
      HibernateApi.getInstance().setObsoletableDeleteEnabled(true);
    }
  }

  private static final Logger LOGGER = Logger.getLogger(AutoUpdateRuleSaTestSuite.class);
  private CrudBizDelegate _delegate = CrudDelegate.getBizDelegate();
  private UserContext _user = null;
  private Serializable _eventTypeGkey;
  private Serializable _autoUpdateRuleGkey;
  private Serializable _testRuleGkey;
  /**
   * These fixed id and names are shared by setup, tests and tearDown; the duplicate-name test
   * depends on _testAutoUpdateRuleName matching the rule created in setup.
   */
  private String _eventTypeId = "Evebt Type";
  private String _autoUpdateRuleName = "Auto update Rule";
  private String _testAutoUpdateRuleName = "Test Auto update Rule";

}
