package com.talbero.billing.ulc;

import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingLabelPropertyKeys;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.atoms.ContractTypeEnum;
import com.talbero.billing.business.atoms.CreditByEnum;
import com.talbero.billing.business.atoms.CreditTypeEnum;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.atoms.InvoiceStatusEnum;
import com.talbero.billing.business.atoms.PaymentTypeEnum;
import com.talbero.billing.business.atoms.RateTypeEnum;
import com.talbero.billing.business.model.Contract;
import com.talbero.billing.business.model.Credit;
import com.talbero.billing.business.model.CreditItem;
import com.talbero.billing.business.model.Currency;
import com.talbero.billing.business.model.Customer;
import com.talbero.billing.business.model.CustomerContract;
import com.talbero.billing.business.model.Invoice;
import com.talbero.billing.business.model.InvoiceItem;
import com.talbero.billing.business.model.InvoiceItemTax;
import com.talbero.billing.business.model.InvoiceType;
import com.talbero.billing.business.model.Payment;
import com.talbero.billing.business.model.PaymentItem;
import com.talbero.billing.business.model.ServiceType;
import com.talbero.billing.business.model.Tariff;
import com.talbero.billing.business.model.TariffRate;
import com.talbero.billing.business.model.TaxGroup;
import com.talbero.billing.business.model.TaxRate;
import com.talbero.billing.business.model.TaxType;
import com.talbero.billing.ulc.server.application.navigation.BillingNavigationNodes;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.ulc.server.application.view.inspector.UlcInspectorVariformUiCommandLayoutStrategy;
import com.solvozo.testframework.operator.ULCComboBoxOperator;
import com.solvozo.testframework.operator.ULCDialogOperator;
import com.solvozo.testframework.operator.ULCFrameOperator;
import com.solvozo.testframework.operator.ULCListOperator;
import com.solvozo.testframework.operator.ULCTableOperator;
import com.solvozo.testframework.operator.ULCTextFieldOperator;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;

/**
 * The invoice table of the desktop shell, behind the licence check: its Actions menu offers the
 * invoice commands of the billing module, merging the items of one draft invoice into another of
 * the same customer leaves the target holding both, and Finalize on a draft invoice gives it a
 * final number; an invoice opened from the table lists its own items and payments in its inspector,
 * and an item opened there lists its taxes. A final credit opened with Edit from the credits table
 * lists its items, which offer neither Add nor Delete. The invoice inspector's Record Payment saves
 * a payment. Needs a display (Xvfb where there is none).
 */
public class BillingInvoiceActionsDesktopSaTestSuite extends BillingDesktopSaTestCase {

  private Serializable _invoiceGkey;
  private Long _draftNbr;
  private final Serializable[] _mergeGkeys = new Serializable[4];
  private final Long[] _mergeDraftNbrs = new Long[4];
  private String _finalCreditNbr;

  public BillingInvoiceActionsDesktopSaTestSuite(String inName) {
    super(inName);
  }

  /**
   * Saves a draft invoice at the facility of the scope, and four draft invoices of one customer with
   * an item each with a tax, the last two paid by one payment, before the application starts as the
   * billing launcher does.
   */
  @Override
  protected void beforeStart() {
    new PersistenceTemplate(_yardUser).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        Currency currency = Currency.findOrCreateCurrency("ACTUSD", "AC$", "Invoice actions dollar", 2L);
        InvoiceType type = InvoiceType.findOrCreateInvoiceType("ACTIONS", "Invoice actions", ExtractEntityEnum.INV);
        Customer customer = Customer.findOrCreateCustomer("ACTIONSCUST", "Invoice actions customer", currency, null, BizRoleEnum.LINEOP);
        Invoice invoice = Invoice.createInvoice(new Date(), type, customer, customer, currency);
        _invoiceGkey = invoice.getInvoiceGkey();
        _draftNbr = invoice.getInvoiceDraftNbr();

        TaxGroup taxGroup = TaxGroup.findOrCreateTaxGroup("ACTIONSTAX", "Invoice actions taxes");
        Customer payee = Customer.findOrCreateCustomer("ACTIONSMERGE", "Invoice actions merge customer", currency, taxGroup, BizRoleEnum.LINEOP);
        Contract contract = Contract.findOrCreateContract("ACTIONSCON", "Invoice actions contract", ContractTypeEnum.BASE);
        ServiceType serviceType = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, "ACTIONSSRV", "Invoice actions service");
        Tariff tariff = Tariff.findOrCreateTariff(serviceType, "ACTIONSTRF", "Invoice actions tariff");
        TariffRate rate = TariffRate.findOrCreateTariffRate(contract, tariff, new Date(), RateTypeEnum.REGULAR, 10.0, null, null, null, null, currency);
        // an item's form lists the rates of its customer's contract
        CustomerContract.findOrCreateCustomerContract(payee, contract, null, new Date(0L));
        TaxRate taxRate = TaxRate.findOrCreateTaxRate(TaxType.findOrCreateTaxType("ACTIONSVAT", "Invoice actions tax"), new Date(0L), 0.1);
        for (int i = 0; i < 4; i++) {
          Invoice draft = Invoice.createInvoice(new Date(), type, payee, payee, currency);
          InvoiceItem item = saveItem(draft, rate);
          HibernateApi.getInstance().save(InvoiceItemTax.createInvoiceItemTax(item, taxRate, 1.0));
          _mergeGkeys[i] = draft.getInvoiceGkey();
          _mergeDraftNbrs[i] = draft.getInvoiceDraftNbr();
        }
      }
    });
    new PersistenceTemplate(_yardUser).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        Invoice paid = HibernateApi.getInstance().load(Invoice.class, _mergeGkeys[2]);
        Payment payment = Payment.createPayment(new Date(), paid.getInvoicePayeeCustomer(), PaymentTypeEnum.CASH, paid.getInvoiceCurrency(), 10.0);
        PaymentItem.createPaymentItem(paid, payment, 3.0);
        PaymentItem.createPaymentItem(HibernateApi.getInstance().load(Invoice.class, _mergeGkeys[3]), payment, 7.0);
      }
    });
    new PersistenceTemplate(_yardUser).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        Invoice invoice = HibernateApi.getInstance().load(Invoice.class, _mergeGkeys[3]);
        Credit credit = Credit.createCredit(new Date(), CreditTypeEnum.CASH, invoice.getInvoicePayeeCustomer(), invoice.getInvoiceCurrency());
        CreditItem.createCreditItem(credit, InvoiceItem.getInvoiceItemByInvoice(invoice).get(0), 1.0, null, null, CreditByEnum.QUANTITY, "");
        credit.setFieldValue(BillingField.CREDIT_STATUS, InvoiceStatusEnum.FINAL);
        _finalCreditNbr = "ACTIONS" + credit.getCreditGkey();
        credit.setFieldValue(BillingField.CREDIT_FINAL_NBR, _finalCreditNbr);
      }
    });
  }

  /**
   * A final credit opened with Edit lists its items, whose table offers neither Add nor Delete.
   */
  public void testFinalCreditItemsOfferNoAdd() {
    ULCFrameOperator mainFrame = loginAsAdminAt(BillingNavigationNodes.CREDITS);
    ULCTableOperator table = findTable(mainFrame, 0);
    for (int row = 0; row < table.getRowCount(); row++) {
      if (_finalCreditNbr.equals(String.valueOf(table.getValueAt(row, 1)).trim())) {
        selectRow(table, row);
      }
    }
    sleep(1000L);
    clickButton(findButton(mainFrame, NAME_EDIT_BUTTON));
    ULCDialogOperator form = findDialog(mainFrame, "Edit Invoice Credit");
    assertEquals(1, findTable(form, 0).getRowCount());
    assertNull("a final credit's items offer no Add", findComponentOperator(form, AbstractButton.class, NAME_ADD_BUTTON, false));
    assertNull("a final credit's items offer no Delete", findComponentOperator(form, AbstractButton.class, NAME_DELETE_BUTTON, false));
    form.close();
  }

  public void testActionsMenuMergesAndFinalizesDraftInvoices() {
    ULCFrameOperator mainFrame = loginAsAdminAt(BillingNavigationNodes.INVOICES);
    ULCTableOperator table = findTable(mainFrame, 0);

    // merged from the Actions menu into the other, the first draft is cancelled and the target
    // holds the items of both
    selectRows(table, new int[]{findDraftRow(table, _mergeDraftNbrs[0]), findDraftRow(table, _mergeDraftNbrs[1])});
    sleep(1000L);
    clickButton(findButton(mainFrame, NAME_ACTION_DROPDOWN_BUTTON));
    findMenuItem(mainFrame, BillingPropertyKeys.MERGE_ITEMS_TO_TARGET_INVOICE.getKey()).push();
    ULCDialogOperator mergeForm = findDialog(mainFrame, "Select Target Invoice");
    selectItemStartingWith(findComboBox(mergeForm, "mergeToInvoice"), _mergeDraftNbrs[1] + " - ");
    clickSaveButton(mergeForm);
    sleep(3000L);
    new PersistenceTemplate(_yardUser).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        Invoice merged = HibernateApi.getInstance().load(Invoice.class, _mergeGkeys[0]);
        Invoice targetInvoice = HibernateApi.getInstance().load(Invoice.class, _mergeGkeys[1]);
        assertEquals(InvoiceStatusEnum.CANCELLED, merged.getInvoiceStatus());
        assertEquals(InvoiceStatusEnum.DRAFT, targetInvoice.getInvoiceStatus());
        assertEquals(2, InvoiceItem.getInvoiceItemByInvoice(targetInvoice).size());
      }
    });

    // double-clicked, the target invoice opens its inspector, whose Items inspection lists
    // its two items; an item opened there lists its tax in the Taxes tab of its form
    doubleClickRow(table, findDraftRow(table, _mergeDraftNbrs[1]));
    ULCDialogOperator itemsInspector = findDialog(mainFrame, "^Invoice$");
    clickButton(findButton(itemsInspector, UlcInspectorVariformUiCommandLayoutStrategy.INSPECTIONS_TOGGLE_BUTTON_NAME));
    ULCListOperator inspections = findList(itemsInspector, UlcInspectorVariformUiCommandLayoutStrategy.INSPECTIONS_LIST_NAME);
    selectValue(inspections, "Items");
    sleep(1000L);
    ULCTableOperator items = findTable(itemsInspector, 0);
    assertEquals(2, items.getRowCount());
    doubleClickRow(items, 0);
    ULCDialogOperator itemForm = findDialog(mainFrame, "Edit Invoice Item");
    assertEquals(1, findTable(itemForm, 0).getRowCount());
    itemForm.close();
    itemsInspector.close();

    // a payment that pays two invoices shows in the Payments inspection of each only its share
    doubleClickRow(table, findDraftRow(table, _mergeDraftNbrs[2]));
    ULCDialogOperator paidInspector = findDialog(mainFrame, "^Invoice$");
    clickButton(findButton(paidInspector, UlcInspectorVariformUiCommandLayoutStrategy.INSPECTIONS_TOGGLE_BUTTON_NAME));
    selectValue(findList(paidInspector, UlcInspectorVariformUiCommandLayoutStrategy.INSPECTIONS_LIST_NAME), "Payments");
    sleep(1000L);
    ULCTableOperator payments = findTable(paidInspector, 0);
    assertEquals(1, payments.getRowCount());
    assertEquals("3.000", String.valueOf(payments.getValueAt(0, 1)).trim());
    paidInspector.close();

    selectRow(table, findDraftRow(table, _draftNbr));
    sleep(1000L);

    // the Actions menu offers the invoice commands that the billing module registers
    clickButton(findButton(mainFrame, NAME_ACTION_DROPDOWN_BUTTON));
    findMenuItem(mainFrame, BillingPropertyKeys.INVOICE_RECALC.getKey());
    findMenuItem(mainFrame, BillingLabelPropertyKeys.BIL_SHOW_INVOICE.getKey());
    findMenuItem(mainFrame, BillingLabelPropertyKeys.BIL_PRINT_INVOICES.getKey());
    findMenuItem(mainFrame, BillingPropertyKeys.INVOICE_FINALIZE.getKey()).push();

    // Finalize opens its form; saved with a finalize date, the draft invoice becomes final
    ULCDialogOperator form = findDialog(mainFrame, "Finalize Invoice");
    ULCTextFieldOperator date = findCompoundDateTextField(form, "invoiceFinalizedDate");
    setText(date, new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
    tabOut(date);
    clickSaveButton(form);
    sleep(3000L);
    new PersistenceTemplate(_yardUser).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        Invoice invoice = HibernateApi.getInstance().load(Invoice.class, _invoiceGkey);
        assertEquals(InvoiceStatusEnum.FINAL, invoice.getInvoiceStatus());
        assertNotNull("the invoice has its final number", invoice.getInvoiceFinalNbr());
      }
    });

    // the message that tells of it reads as words
    ULCDialogOperator message = findDialog(mainFrame, "Finalized");
    assertEquals("Invoices with Draft Nbrs: " + _draftNbr + " were Finalized.", findTextArea(message, "messageTextArea").getText());
    clickButton(findButtonWithText(message, "OK"));

    // double-clicked, the invoice opens its inspector, whose Actions offer the invoice actions;
    // Record Payment opens the payment form
    doubleClickRow(table, findDraftRow(table, _draftNbr));
    ULCDialogOperator inspector = findDialog(mainFrame, "^Invoice$");
    clickButton(findButton(inspector, NAME_ACTION_DROPDOWN_BUTTON));
    for (String action : new String[]{"Finalize", "Regenerate", "Preview", "Print"}) {
      findMenuItem(inspector, action);
    }
    findMenuItem(inspector, "Record Payment").push();
    ULCDialogOperator payment = findDialog(mainFrame, "Add Payment");
    selectValue(findComboBox(payment, BillingField.PAY_TYPE.getFieldId()), getTranslation(PaymentTypeEnum.CASH.getDescriptionPropertyKey()));
    ULCTextFieldOperator payDate = findCompoundDateTextField(payment, BillingField.PAY_DATE.getFieldId());
    setText(payDate, "t");
    tabOut(payDate);
    setTextField(payment, BillingField.PAY_AMOUNT, "5");
    selectItemStartingWith(findComboBox(payment, BillingField.PAY_CURRENCY.getFieldId()), "ACTUSD");
    selectItemStartingWith(findComboBox(payment, BillingField.PAY_CUSTOMER.getFieldId()), "ACTIONSCUST");
    final String remark = "ACTIONSPAY" + System.currentTimeMillis();
    setTextField(payment, BillingField.PAY_REMARK, remark);
    clickSaveButton(payment);
    sleep(3000L);
    new PersistenceTemplate(_yardUser).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        assertEquals("the payment is recorded", 1, HibernateApi.getInstance().findEntitiesByDomainQuery(
                QueryUtils.createDomainQuery("Payment").addDqPredicate(PredicateFactory.eq(BillingField.PAY_REMARK, remark))).size());
      }
    });
    payment.close();
    inspector.close();
  }

  /**
   * Add with no credit selected opens the invoice credit form, which saves a draft credit.
   */
  public void testNoCreditSelectedAddSavesDraftCredit() {
    ULCFrameOperator mainFrame = loginAsAdminAt(BillingNavigationNodes.CREDITS);
    clickButton(findButton(mainFrame, NAME_ADD_BUTTON));
    ULCDialogOperator form = findDialog(mainFrame, "Add Credit");
    ULCTextFieldOperator date = findCompoundDateTextField(form, "creditDate");
    setText(date, new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
    tabOut(date);
    for (String[] choice : new String[][]{{"creditType", "Cash"}, {"creditCustomer", "ACTIONSCUST"}, {"creditCurrency", "ACTUSD"}}) {
      selectItemStartingWith(findComboBox(form, choice[0]), choice[1]);
    }
    final String notes = "ACTIONSADD" + System.currentTimeMillis();
    setTextField(form, BillingField.CREDIT_NOTES, notes);
    clickSaveButton(form);
    sleep(3000L);
    new PersistenceTemplate(_yardUser).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        List credits = HibernateApi.getInstance().findEntitiesByDomainQuery(
                QueryUtils.createDomainQuery("Credit").addDqPredicate(PredicateFactory.eq(BillingField.CREDIT_NOTES, notes)));
        assertEquals(1, credits.size());
        assertEquals(InvoiceStatusEnum.DRAFT, ((Credit) credits.get(0)).getCreditStatus());
      }
    });
  }

  /**
   * Selects the last item of the list whose text starts with the prefix, which must be offered.
   */
  private void selectItemStartingWith(ULCComboBoxOperator inList, String inPrefix) {
    JComboBox list = (JComboBox) inList.getSource();
    Object item = null;
    for (int i = 0; i < list.getItemCount(); i++) {
      if (String.valueOf(list.getItemAt(i)).startsWith(inPrefix)) {
        item = list.getItemAt(i);
      }
    }
    assertNotNull(inPrefix + " is offered", item);
    selectValue(inList, item);
  }
}
