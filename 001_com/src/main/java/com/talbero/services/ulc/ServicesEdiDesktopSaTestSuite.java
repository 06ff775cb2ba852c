/*
 * Drives the services and EDI screens end to end through UI operators. beforeStart seeds two event
 * types, an EDI partner and a session. Each test logs in, opens a screen, fills or reads its
 * widgets and waits two seconds before checking the table; the service rule test also reads the
 * stored entity back. afterStop deletes the four records named by the constants. Setup, tests and
 * cleanup all meet through those names.
 */
package com.talbero.services.ulc;

import com.talbero.argo.business.atoms.EventEnum;
import com.talbero.billing.ulc.BillingDesktopSaTestCase;
import com.talbero.edi.EdiLabelPropertyKeys;
import com.talbero.edi.business.atoms.EdiMessageDirectionEnum;
import com.talbero.edi.business.entity.EdiSession;
import com.talbero.edi.business.entity.EdiTradingPartner;
import com.talbero.edi.ulc.server.application.controller.table.EdiSessionTableViewController;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.presentation.command.DestinationEnum;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.services.ServicesField;
import com.talbero.services.business.atoms.ServiceRuleTypeEnum;
import com.talbero.services.business.rules.AutoUpdateRule;
import com.talbero.services.business.rules.EventType;
import com.talbero.services.business.rules.ServiceRule;
import com.talbero.services.ulc.server.application.navigation.ServicesNavigationNodes;
import com.solvozo.base.application.ULCProxy;
import com.solvozo.testframework.ServerSideCommand;
import com.solvozo.testframework.operator.ULCComboBoxOperator;
import com.solvozo.testframework.operator.ULCDialogOperator;
import com.solvozo.testframework.operator.ULCFrameOperator;

import java.util.HashMap;

/**
 * The services and EDI screens through their own controllers, in the desktop shell as the billing
 * launcher starts it: a service rule's form, opened from its navigation node, offers as
 * prerequisites the other services of the chosen service's entity and saves the rule; an auto
 * update rule's form hands the chosen event's entity to its fields and flags tables and saves; the EDI
 * sessions table, which no node of the navigation opens, lists a session and opens it in the
 * session's own form. Needs a display (Xvfb where there is none).
 */
public class ServicesEdiDesktopSaTestSuite extends BillingDesktopSaTestCase {

  /**
   * The tests create and look up records by these names, and afterStop deletes by them, so each
   * must stay unique to this suite.
   */
  private static final String RULE = "SRVEDIDESKRULE";
  private static final String AUTO_RULE = "SRVEDIDESKAUTORULE";
  private static final String PARTNER = "SRVEDIDESKPARTNER";
  private static final String SESSION = "SRVEDIDESKSESSION";

  public ServicesEdiDesktopSaTestSuite(String inName) {
    super(inName);
  }

  @Override
  protected void beforeStart() {
    // Setup runs in one transaction with throwIfError, unlike the cleanup. Both event types are
    // resolved because the service rule test selects UNIT_DELIVER and expects UNIT_RECEIVE among
    // the prerequisites.
    new PersistenceTemplate(_yardUser).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        EventType.resolveIEventType(EventEnum.UNIT_DELIVER);
        EventType.resolveIEventType(EventEnum.UNIT_RECEIVE);
        // The session is created with its trading partner as an argument, so the partner has to be
        // found or created first.
        EdiTradingPartner partner = EdiTradingPartner.findOrCreate(PARTNER, null);
        EdiSession.findOrCreateEdiSession(SESSION, partner, "Desktop suite session", EdiMessageDirectionEnum.R, null, "edi", null);
      }
    });
  }

  @Override
  protected void afterStop() {
    // Cleanup null-checks each record before deleting it, so anything a test never created is
    // skipped. The session is deleted before the partner it was created with.
    new PersistenceTemplate(_yardUser).invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        ServiceRule rule = ServiceRule.findServiceRule(RULE);
        if (rule != null) {
          HibernateApi.getInstance().delete(rule, true);
        }
        AutoUpdateRule autoRule = AutoUpdateRule.findAutoUpdateRule(AUTO_RULE);
        if (autoRule != null) {
          HibernateApi.getInstance().delete(autoRule, true);
        }
        EdiSession session = EdiSession.findEdiSession(SESSION);
        if (session != null) {
          HibernateApi.getInstance().delete(session, true);
        }
        EdiTradingPartner partner = EdiTradingPartner.findEdiTradingPartner(PARTNER);
        if (partner != null) {
          HibernateApi.getInstance().delete(partner, true);
        }
      }
    });
  }

  public void testServiceRuleForm() {
    // Opens the service rule screen at its navigation node. The add button then brings up the
    // form, which is matched by the regex ".*" and so by any title.
    ULCFrameOperator mainFrame = loginAsAdminAt(ServicesNavigationNodes.ServiceRule);
    clickButton(findButton(mainFrame, NAME_ADD_BUTTON));
    ULCDialogOperator form = findDialog(mainFrame, ".*");
    setTextField(form, ServicesField.SRVRUL_NAME, RULE);
    ULCComboBoxOperator ruleType = findComboBox(form, ServicesField.SRVRUL_RULE_TYPE.getFieldId());
    // The prerequisite-service rule type is what the later checks depend on: with it, the
    // prerequisite combo is enabled and the flag type combo is disabled.
    selectValue(ruleType, getTranslation(ServiceRuleTypeEnum.PREREQUISITE_SERVICE.getDescriptionPropertyKey()));
    // The service type is selected by event id. UNIT_DELIVER exists because beforeStart resolved
    // it.
    selectValue(findComboBox(form, ServicesField.SRVRUL_SERVICE_TYPE.getFieldId()), EventEnum.UNIT_DELIVER.getId());
    // the prerequisites are the other services of the unit
    ULCComboBoxOperator prerequisite = findComboBox(form, ServicesField.SRVRUL_PREREQ_SERVICE_TYPE.getFieldId());
    assertTrue("the prerequisite is enabled", prerequisite.isEnabled());
    assertFalse("the flag type is disabled", findComboBox(form, ServicesField.SRVRUL_FLAG_TYPE.getFieldId()).isEnabled());
    // Scans every item offered as a prerequisite, comparing each one as a string through
    // String.valueOf. UNIT_DELIVER, the chosen service, must never appear, and UNIT_RECEIVE must
    // appear at least once.
    boolean receiveOffered = false;
    for (int i = 0; i < prerequisite.getItemCount(); i++) {
      assertFalse("the service itself is no prerequisite", EventEnum.UNIT_DELIVER.getId().equals(String.valueOf(prerequisite.getItemAt(i))));
      receiveOffered |= EventEnum.UNIT_RECEIVE.getId().equals(String.valueOf(prerequisite.getItemAt(i)));
    }
    assertTrue("another service of the unit is offered", receiveOffered);
    selectValue(prerequisite, EventEnum.UNIT_RECEIVE.getId());
    clickSaveButton(form);
    // Waits two seconds before looking for the rule's row. A negative row from findCellRow counts
    // as not found.
    sleep(2000L);
    assertTrue("the table lists the rule", findTable(mainFrame, 0).findCellRow(RULE) >= 0);
    // Reads the rule back in its own transaction, so the check covers the stored prerequisite and
    // not only what the table shows.
    new PersistenceTemplate(_yardUser).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        ServiceRule rule = ServiceRule.findServiceRule(RULE);
        assertNotNull("the rule is saved", rule);
        assertEquals(EventEnum.UNIT_RECEIVE.getId(), rule.getSrvrulPrereqServiceType().getEvnttypeId());
      }
    });
  }

  public void testAutoUpdateRuleForm() {
    // Same pattern as the service rule test: log in at the node, add, name the rule, then pick an
    // event.
    ULCFrameOperator mainFrame = loginAsAdminAt(ServicesNavigationNodes.AutoUpdateRule);
    clickButton(findButton(mainFrame, NAME_ADD_BUTTON));
    ULCDialogOperator form = findDialog(mainFrame, ".*");
    setTextField(form, ServicesField.AUTORL_NAME, AUTO_RULE);
    // the chosen event's entity goes to the fields and flags tables the rule updates, and its filter
    selectValue(findComboBox(form, ServicesField.AUTORL_EVENT_TYPE.getFieldId()), EventEnum.UNIT_DELIVER.getId());
    // Selecting the event must not bring up the application error dialog.
    assertNull("no error", findDialog(getTranslation(FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR), false));
    clickSaveButton(form);
    sleep(2000L);
    assertTrue("the table lists the rule", findTable(mainFrame, 0).findCellRow(AUTO_RULE) >= 0);
    // the form stays open for the rule's fields and flags
    form.close();
  }

  public void testEdiSessions() {
    // Logs in directly rather than at a navigation node, because no node opens the sessions table,
    // then picks a scope in the scope frame.
    login("admin", "admin");
    chooseScope(findFrame("scope"));
    ULCFrameOperator mainFrame = findMainFrame();
    // the sessions table as a node opens its variform, in a request of the session
    assertTrue("the sessions table runs its own controller", runBooleanCommand(new ServerSideCommand() {
      protected void proceedOnServer() {
        final VariformUiCommand command = new VariformUiCommand("EDI009");
        command.setAttribute("destination", DestinationEnum.TAB);
        ULCProxy.runAsRoundTrip(new Runnable() {
          public void run() {
            command.execute(new HashMap<String, Object>());
          }
        });
        setResult(command.getAttribute("controller") instanceof EdiSessionTableViewController);
      }
    }));
    sleep(2000L);
    assertTrue("the table lists the session", findTable(mainFrame, 0).findCellRow(SESSION) >= 0);
    // Opens the seeded session's edit form. Its title, disabled partner combo and extract button
    // together show it is the session's own form.
    ULCDialogOperator form = openEditForm(mainFrame, SESSION);
    assertEquals("the session's form", "Edit EDI Session", form.getTitle());
    assertFalse("its partner is fixed", findComboBox(form, "edisessTradingPartner").isEnabled());
    assertNotNull("its extract action", findButton(form, EdiLabelPropertyKeys.LABEL_ACTION_EXTRACT.getKey()));
    assertNull("no error", findDialog(getTranslation(FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR), false));
    // Cancel leaves the session unsaved, and afterStop then deletes it by name.
    clickCancelButton(form);
  }
}
