/*
 * Drives the billing desktop's credits table through the UI and checks the results in the
 * database, in transactions run as the yard's system user. beforeStart seeds a currency and a
 * customer, and records whether the facility lacked a billing setting. When it did, the test first
 * expects Finalize to be refused, then creates the setting, and afterStop deletes it. The test
 * creates two credits through their forms, finds them by their notes, finalizes the first and
 * opens the second.
 */
package com.talbero.billing.ulc;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.atoms.InvoiceStatusEnum;
import com.talbero.billing.business.model.BillingSetting;
import com.talbero.billing.business.model.Credit;
import com.talbero.billing.business.model.Currency;
import com.talbero.billing.business.model.Customer;
import com.talbero.billing.ulc.server.application.navigation.BillingNavigationNodes;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.PredicateFactory;
import com.solvozo.testframework.operator.ULCDialogOperator;
import com.solvozo.testframework.operator.ULCFrameOperator;
import com.solvozo.testframework.operator.ULCTableOperator;
import com.solvozo.testframework.operator.ULCTextFieldOperator;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The credits table of the desktop shell, behind the licence check: its Actions create an invoice
 * credit and an open credit from their forms, finalize a draft credit, refused while the facility has
 * no billing setting, and inspect a credit. Needs a display (Xvfb where there is none).
 */
public class BillingCreditActionsDesktopSaTestSuite extends BillingDesktopSaTestCase {

  /**
   * True only when the facility had no billing setting at start. The refusal step and the cleanup
   * both depend on it, so a setting that already existed is neither expected absent nor deleted.
   */
  private boolean _settingMade;

  public BillingCreditActionsDesktopSaTestSuite(String inName) {
    super(inName);
  }

  @Override
  protected void beforeStart() {
    new PersistenceTemplate(_yardUser).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        Currency currency = Currency.findOrCreateCurrency("CRUSD", "CR$", "Credit actions dollar", 2L);
        Customer.findOrCreateCustomer("CREDITSCUST", "Credit actions customer", currency, null, BizRoleEnum.LINEOP);
        // This is computed before the application starts, so it shows the facility's state before
        // any test step could create the setting.
        _settingMade = BillingSetting.findSettingsByFacility((Long) ContextHelper.getThreadFacilityKey()) == null;
      }
    });
  }

  /**
   * Removes the billing setting the test made.
   */
  @Override
  protected void afterStop() {
    if (_settingMade) {
      new PersistenceTemplate(_yardUser).throwIfError().invoke(new CarinaPersistenceCallback() {
        protected void doInTransaction() {
          BillingSetting setting = BillingSetting.findSettingsByFacility((Long) ContextHelper.getThreadFacilityKey());
          // The setting is looked up again because makeBillingSetting saved it in another
          // transaction. It is null when the test failed before reaching that call.
          if (setting != null) {
            HibernateApi.getInstance().delete(setting);
          }
        }
      });
    }
  }

  /**
   * The credits table's Actions create an invoice credit and an open credit from their forms and
   * finalize a draft credit, which needs the facility's billing setting; Inspect opens the credit.
   */
  public void testCreditActionsCreateFinalizeAndInspect() {
    ULCFrameOperator mainFrame = loginAsAdminAt(BillingNavigationNodes.CREDITS);
    // The timestamp makes the notes unique per run, so the database lookup finds only this run's
    // credits. The open credit's notes get an "O" suffix to tell the two apart.
    final String notes = "CREDITS" + System.currentTimeMillis();
    // Each row holds the menu item key, the dialog title and the notes to enter. The invoice
    // credit comes first and the open credit second, and the open-credit assertion relies on that
    // order.
    String[][] actions = {{BillingPropertyKeys.CREATE_INVOICE_CREDIT.getKey(), "Invoice Credit", notes}, {BillingPropertyKeys.CREATE_OPEN_CREDIT.getKey(), "Open Credit", notes + "O"}};
    for (String[] action : actions) {
      clickButton(findButton(mainFrame, NAME_ACTION_DROPDOWN_BUTTON));
      findMenuItem(mainFrame, action[0]).push();
      sleep(2000L);
      ULCDialogOperator form = findDialog(mainFrame, action[1]);
      ULCTextFieldOperator date = findCompoundDateTextField(form, "creditDate");
      // Today's date is typed in yyyy-MM-dd form, and tabbing out commits the field before the
      // combo boxes are chosen.
      setText(date, new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
      tabOut(date);
      for (String[] choice : new String[][]{{"creditType", "Cash"}, {"creditCustomer", "CREDITSCUST"}, {"creditCurrency", "CRUSD"}}) {
        selectValue(findComboBox(form, choice[0]), choice[1]);
      }
      setTextField(form, BillingField.CREDIT_NOTES, action[2]);
      clickSaveButton(form);
      sleep(3000L);
      // saved, the form stays open for the credit's items; closed before the next action, it asks
      clickButton(findButton(form, NAME_CANCEL_BUTTON));
      ULCDialogOperator question = findDialog(mainFrame, getTranslation(FrameworkUiPropertyKeys.DIALOG__FORM_CLOSE_WARNING_TITLE));
      clickButton(findButtonWithText(question, getTranslation(FrameworkPropertyKeys.LABEL_YES)));
    }
    final Credit[] credits = new Credit[2];
    new PersistenceTemplate(_yardUser).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        for (int i = 0; i < 2; i++) {
          // The first match is taken. An empty result makes get(0) throw, which fails the test
          // when a form did not save.
          credits[i] = (Credit) HibernateApi.getInstance().findEntitiesByDomainQuery(QueryUtils.createDomainQuery("Credit")
                  .addDqPredicate(PredicateFactory.eq(BillingField.CREDIT_NOTES, i == 0 ? notes : notes + "O"))).get(0);
          // Index 0, the invoice credit, must not be an open credit; index 1, the open credit,
          // must be one.
          assertEquals(i == 1, credits[i].getCreditIsOpenCredit().booleanValue());
        }
      }
    });

    ULCTableOperator table = findTable(mainFrame, 0);
    // The draft number in the first column finds the row. The same index is selected again after
    // the refusal dialog closes.
    int row = findDraftRow(table, credits[0].getCreditDraftNbr());
    if (_settingMade) {
      // while the facility has no billing setting, Finalize is refused naming the facility
      selectRow(table, row);
      sleep(1000L);
      clickButton(findButton(mainFrame, NAME_ACTION_DROPDOWN_BUTTON));
      findMenuItem(mainFrame, BillingPropertyKeys.CREDIT_FINALIZE.getKey()).push();
      sleep(2000L);
      ULCDialogOperator failure = findDialog(mainFrame, "Application Error");
      // SCOPE[2] is the facility id chosen at login. The message is trimmed before the exact
      // comparison.
      assertEquals("Billing Setting is not defined for current facility '" + SCOPE[2] + "'.", findTextArea(failure, "messageTextArea").getText().trim());
      clickOkButton(failure);
      // Once the setting exists, the second Finalize on the same row is expected to succeed.
      makeBillingSetting();
    }
    selectRow(table, row);
    sleep(1000L);
    clickButton(findButton(mainFrame, NAME_ACTION_DROPDOWN_BUTTON));
    findMenuItem(mainFrame, BillingPropertyKeys.CREDIT_FINALIZE.getKey()).push();
    sleep(3000L);
    new PersistenceTemplate(_yardUser).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        // The credit is reloaded by its key in a new transaction, so the status reflects what the
        // UI's Finalize stored. A final credit must also have received a final number.
        Credit credit = HibernateApi.getInstance().load(Credit.class, credits[0].getCreditGkey());
        assertEquals(InvoiceStatusEnum.FINAL, credit.getCreditStatus());
        assertNotNull(credit.getCreditFinalNbr());
      }
    });
    // Double-clicking the open credit's row opens its Credit dialog. findDialog fails when no such
    // dialog appears, so closing it confirms that inspect opened.
    doubleClickRow(table, findDraftRow(table, credits[1].getCreditDraftNbr()));
    findDialog(mainFrame, "^Credit$").close();
  }

  /** The facility's billing setting, which the suite's start found missing. */
  private void makeBillingSetting() {
    new PersistenceTemplate(_yardUser).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        BillingSetting setting = new BillingSetting();
        // The facility key comes from the thread context, the same key beforeStart and afterStop
        // look up, so the cleanup finds this setting.
        setting.setFieldValue(BillingField.BILSTNG_FACILITY, ContextHelper.getThreadFacilityKey());
        setting.setFieldValue(BillingField.BILSTNG_IS_INV_DUE_DATE_REQUIRED, Boolean.FALSE);
        HibernateApi.getInstance().save(setting);
      }
    });
  }
}
