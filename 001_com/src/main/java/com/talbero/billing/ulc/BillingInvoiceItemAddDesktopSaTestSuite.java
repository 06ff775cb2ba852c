/*
 * Before the application starts, the suite saves a customer whose contract carries one tariff
 * rate, plus a draft invoice of that customer, and keeps the invoice's key and draft number in
 * fields. The single test finds the invoice's row by that draft number and adds an item through
 * the inspector's Items inspection. It then checks the stored item in its own transaction rather
 * than trusting the screen alone. It ends on the Invoice Items node, where Add must answer with a
 * message instead of a form. The fields are set in beforeStart and read by the test, so the
 * seeding must finish first.
 */
package com.talbero.billing.ulc;

import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.atoms.ContractTypeEnum;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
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
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.ulc.server.application.view.inspector.UlcInspectorVariformUiCommandLayoutStrategy;
import com.solvozo.testframework.operator.ULCDialogOperator;
import com.solvozo.testframework.operator.ULCFrameOperator;
import com.solvozo.testframework.operator.ULCTableOperator;
import com.solvozo.testframework.operator.ULCTextFieldOperator;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Add on the Items of a draft invoice opened from the invoice table: the tariff rate chosen from the
 * rates of the customer's contract and a quantity of 2 store the item with its amount and the rate's
 * GL code, and the items list it; the Invoice Items node, with no invoice to add to, answers Add
 * with a message. Needs a display (Xvfb where there is none).
 */
public class BillingInvoiceItemAddDesktopSaTestSuite extends BillingDesktopSaTestCase {

  /**
   * Key of the seeded draft invoice, used to reload it in the check transaction after the form
   * saves.
   */
  private Serializable _invoiceGkey;
  /**
   * Draft number that findDraftRow matches to locate the invoice's row in the table.
   */
  private Long _draftNbr;

  public BillingInvoiceItemAddDesktopSaTestSuite(String inName) {
    super(inName);
  }

  /**
   * Saves everything in one transaction before start, so the invoice table and the item form both
   * see the data.
   */
  @Override
  protected void beforeStart() {
    new PersistenceTemplate(_yardUser).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        Currency currency = Currency.findOrCreateCurrency("ITEMUSD", "IT$", "Invoice item dollar", 2L);
        InvoiceType type = InvoiceType.findOrCreateInvoiceType("ITEMADD", "Invoice item add", ExtractEntityEnum.INV);
        TaxGroup taxGroup = TaxGroup.findOrCreateTaxGroup("ITEMTAX", "Invoice item taxes");
        Customer customer = Customer.findOrCreateCustomer("ITEMCUST", "Invoice item customer", currency, taxGroup, BizRoleEnum.LINEOP);
        Contract contract = Contract.findOrCreateContract("ITEMCON", "Invoice item contract", ContractTypeEnum.BASE);
        // The link starts at the epoch, so it already holds on the invoice's date when the form
        // looks up the customer's contract.
        CustomerContract.findOrCreateCustomerContract(customer, contract, null, new Date(0L));
        ServiceType serviceType = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, "ITEMSRV", "Invoice item service");
        Tariff tariff = Tariff.findOrCreateTariff(serviceType, "ITEMTRF", "Invoice item tariff");
        // The rate of 12.5 and GL code ITEMGL are what the check expects back: 12.5 times the
        // quantity 2 entered later gives the asserted 25.0.
        TariffRate.findOrCreateTariffRate(contract, tariff, new Date(0L), RateTypeEnum.REGULAR, 12.5, null, null, "ITEMGL", null, currency);
        Invoice invoice = Invoice.createInvoice(new Date(), type, customer, customer, currency);
        _invoiceGkey = invoice.getInvoiceGkey();
        _draftNbr = invoice.getInvoiceDraftNbr();
      }
    });
  }

  public void testAddItemToDraftInvoice() {
    ULCFrameOperator mainFrame = loginAsAdminAt(BillingNavigationNodes.INVOICES);
    ULCTableOperator table = findTable(mainFrame, 0);
    doubleClickRow(table, findDraftRow(table, _draftNbr));
    ULCDialogOperator inspector = findDialog(mainFrame, "^Invoice$");
    // The Items inspection is reached by opening the inspections list and choosing it; the sleep
    // gives the items table time to load before Add.
    clickButton(findButton(inspector, UlcInspectorVariformUiCommandLayoutStrategy.INSPECTIONS_TOGGLE_BUTTON_NAME));
    selectValue(findList(inspector, UlcInspectorVariformUiCommandLayoutStrategy.INSPECTIONS_LIST_NAME), "Items");
    sleep(1000L);
    clickButton(findButton(inspector, NAME_ADD_BUTTON));
    ULCDialogOperator form = findDialog(mainFrame, "Add Invoice Item");
    // Picks the rate by its tariff id as the combo box shows it.
    selectValue(findComboBox(form, BillingField.ITEM_TARIFF_RATE.getFieldId()), "ITEMTRF");
    ULCTextFieldOperator quantity = findTextField(form, BillingField.ITEM_QUANTITY_BILLED);
    setText(quantity, "2");
    // Tabbing out commits the quantity to the form before Save.
    tabOut(quantity);
    clickSaveButton(form);
    sleep(3000L);
    // A fresh transaction reads what the save actually stored, not the form's state.
    new PersistenceTemplate(_yardUser).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        List<InvoiceItem> items = InvoiceItem.getInvoiceItemByInvoice(HibernateApi.getInstance().load(Invoice.class, _invoiceGkey));
        assertEquals(1, items.size());
        assertEquals(25.0, items.get(0).getItemAmount());
        assertEquals("ITEMGL", items.get(0).getItemGlCode());
      }
    });
    // the form stays open for the item's taxes; closed, the items list the new one
    form.close();
    // Table 0 of the inspector is now the Items table, which holds just the new item.
    assertEquals(1, findTable(inspector, 0).getRowCount());
    inspector.close();

    gotoPanelWithId(mainFrame, BillingNavigationNodes.INVOICE_ITEMS);
    clickButton(findButton(mainFrame, NAME_ADD_BUTTON));
    // The pattern accepts any title, so only the message text is checked.
    ULCDialogOperator message = findDialog(mainFrame, ".*");
    assertEquals(getTranslation(BillingPropertyKeys.INVOICE_ITEM_ADD_NEEDS_INVOICE), findTextArea(message, "messageTextArea").getText());
  }
}
