package com.talbero.billing.ulc;

import com.talbero.argo.ArgoExtractField;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingLabelPropertyKeys;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.AbstractBillingTestCase;
import com.talbero.billing.business.atoms.ContractTypeEnum;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.atoms.InvoiceStatusEnum;
import com.talbero.billing.business.atoms.RateTypeEnum;
import com.talbero.billing.business.model.Contract;
import com.talbero.billing.business.model.Currency;
import com.talbero.billing.business.model.Customer;
import com.talbero.billing.business.model.CustomerContract;
import com.talbero.billing.business.model.Invoice;
import com.talbero.billing.business.model.InvoiceItem;
import com.talbero.billing.business.model.InvoiceType;
import com.talbero.billing.business.model.ServiceType;
import com.talbero.billing.business.model.Tariff;
import com.talbero.billing.business.model.TariffRate;
import com.talbero.billing.business.model.TaxGroup;
import com.talbero.billing.ulc.server.application.navigation.BillingNavigationNodes;
import com.talbero.framework.business.atoms.PredicateParmEnum;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.util.ValueHolder;
import com.solvozo.testframework.operator.ULCComboBoxOperator;
import com.solvozo.testframework.operator.ULCDialogOperator;
import com.solvozo.testframework.operator.ULCFrameOperator;
import com.solvozo.testframework.operator.ULCTableOperator;

import java.io.Serializable;
import java.util.Date;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * The Actions menu of the invoice table of the desktop shell, behind the licence check: Merge to a
 * new invoice and its Undo, Edit, Regenerate, Delete and Generate change the stored invoices; Preview
 * fails for an invoice type without a report and Print asks for the printer. A suite of its own, as
 * a table opened by an earlier client session of the same program shows the rows it read then. Needs
 * a display (Xvfb where there is none).
 */
public class BillingInvoiceTableActionsDesktopSaTestSuite extends BillingDesktopSaTestCase {

  private final Serializable[] _gkeys = new Serializable[4];
  private final Long[] _draftNbrs = new Long[4];

  public BillingInvoiceTableActionsDesktopSaTestSuite(String inName) {
    super(inName);
  }

  /**
   * Saves four draft invoices of one customer with an item each, the third of them final.
   */
  @Override
  protected void beforeStart() {
    new PersistenceTemplate(_yardUser).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        Currency currency = Currency.findOrCreateCurrency("ITUSD", "IV$", "Invoice table dollar", 2L);
        InvoiceType type = InvoiceType.findOrCreateInvoiceType("INVTABLE", "Invoice table", ExtractEntityEnum.INV);
        TaxGroup taxGroup = TaxGroup.findOrCreateTaxGroup("INVTABLETAX", "Invoice table taxes");
        Customer payee = Customer.findOrCreateCustomer("INVTABLECUST", "Invoice table customer", currency, taxGroup, BizRoleEnum.LINEOP);
        Contract contract = Contract.findOrCreateContract("INVTABLECON", "Invoice table contract", ContractTypeEnum.BASE);
        Tariff tariff = Tariff.findOrCreateTariff(ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, "INVTABLESRV", "Invoice table service"),
                "INVTABLETRF", "Invoice table tariff");
        TariffRate rate = TariffRate.findOrCreateTariffRate(contract, tariff, new Date(), RateTypeEnum.REGULAR, 10.0, null, null, null, null, currency);
        CustomerContract.findOrCreateCustomerContract(payee, contract, null, new Date(0L));
        for (int i = 0; i < 4; i++) {
          Invoice draft = Invoice.createInvoice(new Date(), type, payee, payee, currency);
          FieldChanges changes = new FieldChanges();
          changes.setFieldChange(BillingField.ITEM_TARIFF_RATE, rate);
          changes.setFieldChange(BillingField.ITEM_RATE_BILLED, rate.getRateAmount());
          changes.setFieldChange(BillingField.ITEM_QUANTITY_BILLED, 1.0);
          changes.setFieldChange(BillingField.ITEM_INVOICE, draft);
          changes.setFieldChange(BillingField.ITEM_AMOUNT, rate.getRateAmount());
          InvoiceItem item = new InvoiceItem();
          item.applyFieldChanges(changes);
          HibernateApi.getInstance().save(item);
          _gkeys[i] = draft.getInvoiceGkey();
          _draftNbrs[i] = draft.getInvoiceDraftNbr();
        }
        ((Invoice) HibernateApi.getInstance().load(Invoice.class, _gkeys[2])).setFieldValue(BillingField.INVOICE_STATUS, InvoiceStatusEnum.FINAL);
      }
    });
  }

  public void testActionsMenuEditsDeletesMergesToNewRegeneratesAndGenerates() {
    final long[] generated = new long[1];
    new PersistenceTemplate(_yardUser).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        // an invoice type is generated by its filter of queued events of a type
        InvoiceType type = InvoiceType.findOrCreateInvoiceType("INVTABLEGEN", "Invoice table generated", ExtractEntityEnum.INV);
        if (type.getInvtypeFilter() == null) {
          ValueHolder event = SavedPredicate.createPredicateValueHolder(ArgoExtractField.BEXU_EVENT_TYPE, PredicateVerbEnum.EQ, "INVTABLESRV", null, 0, false,
                  PredicateParmEnum.NO_PARM, null, null);
          ValueHolder queued = AbstractBillingTestCase.createQueuedOrPartialPredicateValueHolder(ArgoExtractField.BEXU_STATUS, 1);
          InvoiceType.updateInvoiceType(type, new SavedPredicate(SavedPredicate.createPredicateValueHolder(null, PredicateVerbEnum.AND, null, null, 1, false,
                  PredicateParmEnum.NO_PARM, null, new ValueHolder[]{event, queued})));
        }
        generated[0] = countInvoicesOfType(type);
      }
    });
    ULCFrameOperator mainFrame = loginAsAdminAt(BillingNavigationNodes.INVOICES);
    ULCTableOperator table = findTable(mainFrame, 0);

    // merged to a new invoice, two drafts are cancelled; Undo Merge on the new one makes them drafts again
    selectRows(table, new int[]{findDraftRow(table, _draftNbrs[0]), findDraftRow(table, _draftNbrs[1])});
    pushAction(mainFrame, BillingPropertyKeys.MERGE_ITEMS_TO_NEW_INVOICE.getKey());
    ULCDialogOperator mergeForm = findDialog(mainFrame, "Select Target Invoice Type");
    selectItemStartingWith(findComboBox(mergeForm, "mergeToInvoiceType"), "INVTABLE (");
    clickSaveButton(mergeForm);
    sleep(3000L);
    assertStatus(_gkeys[0], InvoiceStatusEnum.CANCELLED);
    final Long[] merged = new Long[1];
    new PersistenceTemplate(_yardUser).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        // the new invoice is the last draft of the type
        for (Object invoice : HibernateApi.getInstance().findEntitiesByDomainQuery(QueryUtils.createDomainQuery("Invoice")
                .addDqPredicate(PredicateFactory.eq(BillingField.INVOICE_INVOICE_TYPE, InvoiceType.findInvoiceType("INVTABLE").getInvtypeGkey())))) {
          merged[0] = Math.max(merged[0] == null ? 0L : merged[0], ((Invoice) invoice).getInvoiceDraftNbr());
        }
      }
    });
    clickButton(findButton(mainFrame, NAME_REFRESH_BUTTON));
    sleep(2000L);
    selectRow(table, findDraftRow(table, merged[0]));
    pushAction(mainFrame, BillingPropertyKeys.BIL_INVOICE_UNDO_MERGE.getKey());
    clickSaveButton(findDialog(mainFrame, "Undo Merge"));
    sleep(3000L);
    assertStatus(_gkeys[0], InvoiceStatusEnum.DRAFT);
    assertStatus(_gkeys[1], InvoiceStatusEnum.DRAFT);

    // Edit stores the notes
    selectRow(table, findDraftRow(table, _draftNbrs[0]));
    pushAction(mainFrame, BillingPropertyKeys.INVOICE_EDIT.getKey());
    ULCDialogOperator editForm = findDialog(mainFrame, "Edit Invoice");
    setTextField(editForm, BillingField.INVOICE_NOTES, "INVTABLEEDIT");
    clickSaveButton(editForm);
    sleep(3000L);
    new PersistenceTemplate(_yardUser).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        Invoice invoice = (Invoice) HibernateApi.getInstance().load(Invoice.class, _gkeys[0]);
        assertEquals("INVTABLEEDIT", invoice.getFieldValue(BillingField.INVOICE_NOTES));
      }
    });

    // Regenerate cancels the final invoice
    selectRow(table, findDraftRow(table, _draftNbrs[2]));
    pushAction(mainFrame, BillingPropertyKeys.INVOICE_RECALC.getKey());
    clickButton(findButtonWithText(findDialog(mainFrame, "Regenerate"), "Yes"));
    sleep(3000L);
    assertStatus(_gkeys[2], InvoiceStatusEnum.CANCELLED);

    // Preview fails, as the invoice type has no report; Print asks for the printer
    selectRow(table, findDraftRow(table, _draftNbrs[3]));
    pushAction(mainFrame, BillingLabelPropertyKeys.BIL_SHOW_INVOICE.getKey());
    ULCDialogOperator previewError = findDialog(mainFrame, "Application Error");
    assertEquals("Report creation failed", findTextArea(previewError, "messageTextArea").getText());
    clickButton(findButtonWithText(previewError, "OK"));
    pushAction(mainFrame, BillingLabelPropertyKeys.BIL_PRINT_INVOICES.getKey());
    findDialog(mainFrame, "Select Printer").close();

    // Delete asks for the one invoice and removes it
    selectRow(table, findDraftRow(table, _draftNbrs[3]));
    pushAction(mainFrame, BillingPropertyKeys.INVOICE_DELETE.getKey());
    ULCDialogOperator question = findDialog(mainFrame, "Delete");
    assertEquals("Delete 1 item(s)?", ((JOptionPane) ((JDialog) question.getSource()).getContentPane().getComponent(0)).getMessage());
    clickButton(findButtonWithText(question, "Yes"));
    sleep(3000L);
    new PersistenceTemplate(_yardUser).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        assertNull(HibernateApi.getInstance().get(Invoice.class, _gkeys[3]));
      }
    });

    // Generate stores a draft invoice of the invoice type chosen
    pushAction(mainFrame, BillingPropertyKeys.INVOICE_GENERATE.getKey());
    ULCDialogOperator generateForm = findDialog(mainFrame, "Generate Invoice");
    for (String[] choice : new String[][]{{"invoiceInvoiceType", "INVTABLEGEN"}, {"invoicePayeeCustomer", "INVTABLECUST"},
            {"invoiceContractCustomer", "INVTABLECUST"}, {"invoiceCurrency", "ITUSD"}, {"invoiceFacility", SCOPE[2]}}) {
      selectItemStartingWith(findComboBox(generateForm, choice[0]), choice[1]);
    }
    clickButton(findButtonWithText(generateForm, "OK"));
    sleep(3000L);
    new PersistenceTemplate(_yardUser).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        assertEquals(generated[0] + 1, countInvoicesOfType(InvoiceType.findInvoiceType("INVTABLEGEN")));
      }
    });
  }

  private void pushAction(ULCFrameOperator inMainFrame, String inAction) {
    sleep(1000L);
    clickButton(findButton(inMainFrame, NAME_ACTION_DROPDOWN_BUTTON));
    findMenuItem(inMainFrame, inAction).push();
  }

  private void assertStatus(final Serializable inInvoiceGkey, final InvoiceStatusEnum inStatus) {
    new PersistenceTemplate(_yardUser).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        assertEquals(inStatus, ((Invoice) HibernateApi.getInstance().load(Invoice.class, inInvoiceGkey)).getInvoiceStatus());
      }
    });
  }

  private static long countInvoicesOfType(InvoiceType inType) {
    return HibernateApi.getInstance().findEntitiesByDomainQuery(
            QueryUtils.createDomainQuery("Invoice").addDqPredicate(PredicateFactory.eq(BillingField.INVOICE_INVOICE_TYPE, inType.getInvtypeGkey()))).size();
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
