/*
 * Prepares billing data in persistence transactions, drives the payments table and its forms
 * through the desktop UI, and then reads back what the UI saved. beforeStart creates the currency
 * and customer the form picks, and points the facility's billing setting at a payment sequence
 * whose next value is NEXT_SEQ, using PREFIX. It also deletes payments left with REMARK. afterStop
 * deletes those payments again, and it removes the billing setting only when beforeStart created
 * it, as _settingMade records. Payments saved through the form are found by their remark, so
 * REMARK ties setup, check and cleanup together.
 */
package com.talbero.billing.ulc;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.model.ArgoSequence;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.atoms.PaymentTypeEnum;
import com.talbero.billing.business.model.BillingSetting;
import com.talbero.billing.business.model.Currency;
import com.talbero.billing.business.model.Customer;
import com.talbero.billing.business.model.Invoice;
import com.talbero.billing.business.model.InvoiceType;
import com.talbero.billing.business.model.Payment;
import com.talbero.billing.business.model.PaymentItem;
import com.talbero.billing.ulc.server.application.navigation.BillingNavigationNodes;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.PredicateFactory;
import com.solvozo.testframework.operator.ULCDialogOperator;
import com.solvozo.testframework.operator.ULCFrameOperator;
import com.solvozo.testframework.operator.ULCTableOperator;
import com.solvozo.testframework.operator.ULCTextFieldOperator;

import java.util.Date;
import java.util.List;

import javax.swing.JDialog;

import org.netbeans.jemmy.operators.JDialogOperator;
import org.netbeans.jemmy.operators.JLabelOperator;

/**
 * The payments table of the desktop shell, behind the licence check: Add asks for no key, and the
 * payment saved from its form gets its reference from the payment sequence of the facility's billing
 * setting. Show Invoice on a payment's item opens the inspector of its invoice, whose payee link opens
 * the customer's form. Needs a display (Xvfb where there is none).
 */
public class BillingPaymentsDesktopSaTestSuite extends BillingDesktopSaTestCase {

  private static final String REMARK = "Payments desktop";
  private static final String PREFIX = "PAYDESK";
  /**
   * The next value beforeStart gives the sequence; the payment saved from the form is expected to
   * get PREFIX + NEXT_SEQ, "PAYDESK4711".
   */
  private static final long NEXT_SEQ = 4711L;
  /**
   * Set only when beforeStart had to create the facility's billing setting; afterStop deletes the
   * setting only then, so a setting that already existed stays.
   */
  private boolean _settingMade;

  public BillingPaymentsDesktopSaTestSuite(String inName) {
    super(inName);
  }

  /**
   * The currency and customer the form chooses, and the facility's payment sequence, dated to its
   * next value.
   */
  @Override
  protected void beforeStart() {
    new PersistenceTemplate(_yardUser).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        Currency currency = Currency.findOrCreateCurrency("PDUSD", "PD$", "Payments desktop dollar", 2L);
        Customer.findOrCreateCustomer("PAYDESKCUST", "Payments desktop customer", currency, null, BizRoleEnum.LINEOP);
        Long facilityKey = (Long) ContextHelper.getThreadFacilityKey();
        // The sequence for the thread's facility is created only when missing, so reruns reuse it;
        // its next value is set back to NEXT_SEQ on every run so the expected reference holds each
        // time.
        ArgoSequence sequence = ArgoSequence.findArgoSequenctBySeqId("PAYDESKSEQ", facilityKey);
        if (sequence == null) {
          sequence = ArgoSequence.create("PAYDESKSEQ", facilityKey);
        }
        sequence.setFieldValue(ArgoField.SEQ_NEXT_VALUE, NEXT_SEQ);
        BillingSetting setting = BillingSetting.findSettingsByFacility(facilityKey);
        // A facility without a setting gets a new one that does not require an invoice due date;
        // it is saved before the payment fields below are set on it.
        if (setting == null) {
          _settingMade = true;
          setting = new BillingSetting();
          setting.setFieldValue(BillingField.BILSTNG_FACILITY, facilityKey);
          setting.setFieldValue(BillingField.BILSTNG_IS_INV_DUE_DATE_REQUIRED, Boolean.FALSE);
          HibernateApi.getInstance().save(setting);
        }
        // Sequence and prefix are set on a found setting and on a new one alike, so payment
        // references come from PAYDESKSEQ with PREFIX.
        setting.setFieldValue(BillingField.BILSTNG_PAYMENT_SEQ_GKEY, sequence.getSeqGkey());
        setting.setFieldValue(BillingField.BILSTNG_PAYMENT_PREFIX, PREFIX);
        // Clears payments with this suite's remark left from an earlier run, so the later check
        // can expect exactly one.
        deletePayments();
      }
    });
  }

  @Override
  protected void afterStop() {
    new PersistenceTemplate(_yardUser).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        deletePayments();
        // Only a setting this suite created is deleted, looked up again for the thread's facility.
        if (_settingMade) {
          HibernateApi.getInstance().delete(BillingSetting.findSettingsByFacility((Long) ContextHelper.getThreadFacilityKey()));
        }
      }
    });
  }

  /**
   * Fills Add Payment with type cash, date "t", amount 10, the setup's currency and customer, and
   * REMARK, then expects exactly one payment with that remark, referenced "PAYDESK4711".
   */
  public void testAddSavesAPaymentWithItsReference() {
    ULCFrameOperator mainFrame = loginAsAdminAt(BillingNavigationNodes.PAYMENTS);
    clickButton(findButton(mainFrame, NAME_ADD_BUTTON));
    ULCDialogOperator form = findDialog(mainFrame, "Add Payment");

    selectValue(findComboBox(form, BillingField.PAY_TYPE.getFieldId()), getTranslation(PaymentTypeEnum.CASH.getDescriptionPropertyKey()));
    ULCTextFieldOperator date = findCompoundDateTextField(form, BillingField.PAY_DATE.getFieldId());
    setText(date, "t");
    tabOut(date);
    ULCTextFieldOperator amount = findTextField(form, BillingField.PAY_AMOUNT);
    setText(amount, "10");
    tabOut(amount);
    selectValue(findComboBox(form, BillingField.PAY_CURRENCY.getFieldId()), "PDUSD");
    selectValue(findComboBox(form, BillingField.PAY_CUSTOMER.getFieldId()), "PAYDESKCUST");
    ULCTextFieldOperator remark = findTextField(form, BillingField.PAY_REMARK);
    setText(remark, REMARK);
    tabOut(remark);
    clickSaveButton(form);
    // Waits three seconds after saving before the database is queried in a new transaction.
    sleep(3000L);
    new PersistenceTemplate(_yardUser).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        List<Payment> payments = findPayments();
        assertEquals("the payment is saved", 1, payments.size());
        assertEquals(PREFIX + NEXT_SEQ, payments.get(0).getPayReference());
      }
    });
  }

  /**
   * Creates a customer, invoice type, invoice and a cash payment of 10.0 with one item on that
   * invoice, then opens that payment and chooses Show Invoice on its first item. It then clicks
   * the payee in the Invoice Inspector and expects Edit Customer for PAYDESKINV.
   */
  public void testPaymentItemShowsInvoiceWhosePayeeLinkOpensCustomer() {
    new PersistenceTemplate(_yardUser).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        Currency currency = Currency.findOrCreateCurrency("PDUSD", "PD$", "Payments desktop dollar", 2L);
        Customer customer = Customer.findOrCreateCustomer("PAYDESKINV", "Payments desktop invoice customer", currency, null, BizRoleEnum.LINEOP);
        InvoiceType type = InvoiceType.findOrCreateInvoiceType("PAYDESKTYPE", "Payments desktop invoice type", ExtractEntityEnum.INV);
        Invoice invoice = Invoice.createInvoice(new Date(), type, customer, customer, currency);
        PaymentItem.createPaymentItem(invoice, Payment.createPayment(new Date(), customer, PaymentTypeEnum.CASH, currency, 10.0), 0.0);
      }
    });
    ULCFrameOperator mainFrame = loginAsAdminAt(BillingNavigationNodes.PAYMENTS);
    ULCTableOperator table = findTable(mainFrame, 0);
    // Column 3 is compared with the customer id after trimming; each matching row is selected in
    // turn, so with several matches the last one stays selected.
    for (int row = 0; row < table.getRowCount(); row++) {
      if ("PAYDESKINV".equals(String.valueOf(table.getValueAt(row, 3)).trim())) {
        selectRow(table, row);
      }
    }
    sleep(1000L);
    clickButton(findButton(mainFrame, NAME_EDIT_BUTTON));
    ULCDialogOperator form = findDialog(mainFrame, "Edit Payment");
    // Selects the first row of the form's first table, the payment's item that the dropdown's Show
    // Invoice acts on.
    selectRow(findTable(form, 0), 0);
    sleep(1000L);
    clickButton(findButton(form, NAME_ACTION_DROPDOWN_BUTTON));
    findMenuItem(form, BillingPropertyKeys.BIL_PAYMENT_ITEM_SHOW_INVOICE.getKey()).push();
    ULCDialogOperator inspector = findDialog(mainFrame, "Invoice Inspector");
    // the payee's link, the first label that shows the customer
    new JLabelOperator(new JDialogOperator((JDialog) inspector.getSource()), "PAYDESKINV").clickMouse();
    ULCDialogOperator customerForm = findDialog(mainFrame, "Edit Customer");
    assertEquals("PAYDESKINV", findTextField(customerForm, BillingField.CUST_ID).getText());
    // The dialogs are closed from the last opened to the first.
    customerForm.close();
    inspector.close();
    form.close();
  }

  /**
   * Every payment whose remark equals REMARK, found by a domain query; the check and both cleanups
   * use it.
   */
  private static List<Payment> findPayments() {
    return HibernateApi.getInstance().findEntitiesByDomainQuery(
            QueryUtils.createDomainQuery("Payment").addDqPredicate(PredicateFactory.eq(BillingField.PAY_REMARK, REMARK)));
  }

  private static void deletePayments() {
    for (Payment payment : findPayments()) {
      HibernateApi.getInstance().delete(payment);
    }
  }
}
