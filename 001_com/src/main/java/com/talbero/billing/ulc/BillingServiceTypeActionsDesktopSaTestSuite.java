package com.talbero.billing.ulc;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoField;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.model.ServiceTariffRule;
import com.talbero.billing.business.model.ServiceType;
import com.talbero.billing.business.model.Tariff;
import com.talbero.billing.ulc.server.application.navigation.BillingNavigationNodes;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.util.FieldValue;
import com.talbero.framework.util.ValueObject;
import com.solvozo.testframework.operator.ULCDialogOperator;
import com.solvozo.testframework.operator.ULCFrameOperator;
import com.solvozo.testframework.operator.ULCTextFieldOperator;

import org.netbeans.jemmy.operators.ContainerOperator;
import org.netbeans.jemmy.operators.JTabbedPaneOperator;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The service types table of the desktop shell, behind the licence check: Copy Current Tariffs and
 * Rules copies the tariffs and the current rule of a service type to another, and the tariff rules
 * of a service type's form copy a rule to today. Needs a display (Xvfb where there is none).
 */
public class BillingServiceTypeActionsDesktopSaTestSuite extends BillingDesktopSaTestCase {

  private static final String SOURCE_ID = "SRVCOPYFROM";
  private static final String TARGET_ID = "SRVCOPYTO";

  public BillingServiceTypeActionsDesktopSaTestSuite(String inName) {
    super(inName);
  }

  /**
   * Saves a service type with a tariff and a rule of forty days ago that maps to it, and removes
   * the copies of today that an earlier run left.
   */
  @Override
  protected void beforeStart() {
    new PersistenceTemplate(_yardUser).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        ServiceType source = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, SOURCE_ID, "Copy source");
        Tariff tariff = Tariff.findOrCreateTariff(source, "SRVCOPYTRF", "Copy tariff");
        ServiceTariffRule rule = ServiceTariffRule.findOrCreateServiceTariffRule(source, new Date(System.currentTimeMillis() - 40L * 86400000L));
        if (rule.getSrvctarTariffRules() == null) {
          ValueObject ruleTree = new ValueObject("EntityMappingPredicate");
          ruleTree.setFieldValue(ArgoField.EMAPP_METAFIELD, MetafieldIdFactory.valueOf("bexuEventType"));
          ruleTree.setFieldValue(ArgoField.EMAPP_VERB, PredicateVerbEnum.EQ);
          ruleTree.setFieldValue(ArgoField.EMAPP_VALUE, SOURCE_ID);
          ruleTree.setFieldValue(ArgoField.EMAPP_NEGATED, Boolean.FALSE);
          ruleTree.setFieldValue(ArgoBizMetafield.EMAPP_MAPPED_VALUES,
                  new FieldValue[]{new FieldValue(BillingBizMetafield.TARIFF_RULE_TARIFF_GKEY, tariff.getTariffGkey(), tariff.getTariffId())});
          rule.setServiceTariffRuleDto(ruleTree);
        }
        ServiceTariffRule todaysRule = ServiceTariffRule.findServiceTariffRule(source, new Date());
        if (todaysRule != null) {
          HibernateApi.getInstance().delete(todaysRule);
        }
        ServiceType target = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, TARGET_ID, "Copy target");
        if (target.getSrvctypeTariffRules() != null) {
          for (Object copied : target.getSrvctypeTariffRules()) {
            HibernateApi.getInstance().delete(copied);
          }
          HibernateApi.getInstance().flush();
          for (Object copied : target.getSrvctypeTariffs()) {
            HibernateApi.getInstance().delete(copied, true);
          }
        }
      }
    });
  }

  public void testCopyTariffsAndRulesToAnotherTypeAndRuleToToday() {
    ULCFrameOperator mainFrame = loginAsAdminAt(BillingNavigationNodes.SERVICE_TYPE);
    selectRow(findTable(mainFrame, 0), SOURCE_ID);
    sleep(1000L);
    clickButton(findButton(mainFrame, NAME_ACTION_DROPDOWN_BUTTON));
    findMenuItem(mainFrame, BillingPropertyKeys.COPY_TARIFF_AND_RULES_TO.getKey()).push();
    ULCDialogOperator copyForm = findDialog(mainFrame, "Copy Tariff And Rules To");
    ULCTextFieldOperator target = findTextField(copyForm, "tariffServiceType");
    setText(target, TARGET_ID + " (Copy target)");
    tabOut(target);
    ULCTextFieldOperator date = findCompoundDateTextField(copyForm, "srvctarEffectiveDate");
    // today at the yard, whose day the form reads the date in and the copies are found by
    SimpleDateFormat today = new SimpleDateFormat("yyyy-MM-dd");
    today.setTimeZone(_yardUser.getTimeZone());
    setText(date, today.format(new Date()));
    tabOut(date);
    clickSaveButton(copyForm);
    sleep(3000L);

    // the source's form lists its rules; the one selected is copied to today
    selectRow(findTable(mainFrame, 0), SOURCE_ID);
    sleep(1000L);
    clickButton(findButton(mainFrame, NAME_EDIT_BUTTON));
    ULCDialogOperator form = findDialog(mainFrame, "Service Type");
    new JTabbedPaneOperator((ContainerOperator) form.getJemmyOperator()).selectPage(1);
    selectRow(findTable(form, "BIL055"), 0);
    sleep(1000L);
    clickButton(findButton(form, NAME_ACTION_DROPDOWN_BUTTON));
    findMenuItem(form, BillingPropertyKeys.COPY_TARIFF_RULE_TO_TODAY.getKey()).push();
    sleep(3000L);
    form.close();
    new PersistenceTemplate(_yardUser).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        assertNotNull("the tariff is copied", Tariff.findTariff("SRVCOPYTRF_CPY"));
        assertNotNull("the rule is copied", ServiceTariffRule.findServiceTariffRule(ServiceType.findServiceType(TARGET_ID), new Date()));
        assertNotNull("the rule has a copy of today", ServiceTariffRule.findServiceTariffRule(ServiceType.findServiceType(SOURCE_ID), new Date()));
      }
    });
  }
}
