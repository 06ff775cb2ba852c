/*
 * Drives the billing client's screens through UI automation to check payments, invoices and
 * chargeable event corrections, seeding the records each scenario needs directly through Hibernate
 * first. setUp builds a shared fixture before every test: currencies, exchange rates, effective
 * dates, taxes, service types, tariffs, contracts, rates and an invoice type. Each scenario
 * follows the same path: open a yard Hibernate context, find or create entities, end the context,
 * then open a node or table, select a row, open the actions menu, and fill and save or confirm the
 * dialog that appears. Chargeable unit, marine and appointment events are written through a
 * separate extract session and committed on their own, and their objects and gkeys are kept in
 * instance fields for the scenarios to read.
 */
package com.talbero.billing.ulc;

import com.talbero.argo.ArgoExtractField;
import com.talbero.argo.ArgoReportsField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.atoms.ReportOutputTypeEnum;
import com.talbero.argo.business.atoms.ReportTypeEnum;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.argo.business.atoms.ServiceQuantityUnitEnum;
import com.talbero.argo.business.atoms.UnitCategoryEnum;
import com.talbero.argo.business.extract.ChargeableAppointmentEvent;
import com.talbero.argo.business.extract.ChargeableMarineEvent;
import com.talbero.argo.business.extract.ChargeableUnitEvent;
import com.talbero.argo.business.reference.ArgoPrinter;
import com.talbero.argo.business.reference.ScopedBizUnit;
import com.talbero.argo.business.reports.ReportDefinition;
import com.talbero.argo.business.reports.ReportDesign;
import com.talbero.argo.business.reports.ReportableEntity;
import com.talbero.argo.test.ArgoTestUtil;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.billing.business.api.IInvoiceManager;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.atoms.InvoiceStatusEnum;
import com.talbero.billing.business.atoms.PaymentTypeEnum;
import com.talbero.billing.business.model.BillingSetting;
import com.talbero.billing.business.model.Currency;
import com.talbero.billing.business.model.Customer;
import com.talbero.billing.business.model.ExtractHibernateApi;
import com.talbero.billing.business.model.Invoice;
import com.talbero.billing.business.model.InvoiceType;
import com.talbero.billing.business.model.ServiceType;
import com.talbero.billing.business.model.TaxGroup;
import com.talbero.billing.business.model.TaxRate;
import com.talbero.billing.business.model.TaxType;
import com.talbero.billing.ulc.server.application.navigation.BillingNavigationNodes;
import com.talbero.billing.web.BillingGuiMetafield;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.ulc.server.extension.ULCCarinaButton;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;
import com.solvozo.testframework.operator.ULCDialogOperator;

import java.awt.AWTException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.commons.lang.time.DateFormatUtils;
import org.hibernate.classic.Session;

/**
 * Inherits the UI helpers and shared fixture state from BillingULCTestBase, including _mainFrame,
 * _table, _dialogs and _billingHelper, which the scenarios below read and overwrite as they move
 * from screen to screen.
 */
public class BillingOperationULCSaTestSuite extends BillingULCTestBase {

    /**
     * Passes the test title straight to the base class, whose constructor declares AWTException.
     */
    public BillingOperationULCSaTestSuite(String inTitle) throws AWTException {
        super(inTitle);
    }

    /**
     * It will add currencies and exchangeRates to application
     *
     * @throws Exception
     */
    @Override
    protected void setUp() throws Exception
    {
        // Runs the inherited setup before anything here touches Hibernate or the fixture helpers.
        super.setUp();
        // _effectiveDate is static and is later written as both start and end time of the unit
        // event built by createUnitTestEvent, so it is computed here inside a yard context before
        // any test body runs; every setUp call overwrites it.
        startHibernateAtYard();
        _effectiveDate = getDate(0);
        endHibernate();
        // The inherited fixture helpers run in this fixed sequence before every test, after the
        // context above has been ended; currencies and exchange rates come first and the invoice
        // type comes last.
        createCurrencies();
        createExchangeRates();
        createEffectiveDates();
        createTaxTypes();
        createServiceTypes();
        createTariffs();
        createTariffTaxes();
        createTariffSurcharges();
        createContracts();
        createTariffRates();
        createInvoiceType();
    }


    /**
     * Adds a payment through the payments screen, changes its amount, then attaches a payment item
     * pointing at an invoice created directly in the database; the customer, currency and tax
     * group are created first because the payment form refers to them by id.
     */
    public void donottestPayments() {

        // The customer id is unique per run, so the payment and the invoice below hang off a fresh
        // customer, while the currency and tax group use fixed ids.
        String CUSTOMER_ID = ArgoTestUtil.getUniqueId("CST", 4);
        String PAY_AMOUNT = ArgoTestUtil.getUniqueId("1", 2);
        startHibernateAtYard();
        // The customer object is kept past endHibernate because Invoice.createInvoice needs it in
        // the second context further down.
        Currency _usCurrency = Currency.findOrCreateCurrency("USTEST", "$$", "MY CURRENCY", new Long(2));
        TaxGroup _taxGroup = TaxGroup.findOrCreateTaxGroup("TAX123", "tax desc");
        Customer customer = Customer.findOrCreateCustomer(CUSTOMER_ID, "customer desc", _usCurrency, _taxGroup, BizRoleEnum.LINEOP);
        endHibernate();
        // Values go into the form as text, as a user would type them; String.valueOf(1000d) yields
        // "1000.0".
        ValueObject vao = new ValueObject("BIL094");
        vao.setFieldValue(BillingField.PAY_TYPE, PaymentTypeEnum.CHECK);
        vao.setFieldValue(BillingField.PAY_DATE, "15-01-01");
        vao.setFieldValue(BillingField.PAY_AMOUNT, String.valueOf(1000d));
        vao.setFieldValue(BillingField.PAY_CURRENCY, "USTEST");
        vao.setFieldValue(BillingField.PAY_CUSTOMER, CUSTOMER_ID);
        vao.setFieldValue(BillingField.PAY_BANK_NAME, "Bank Of India");
        vao.setFieldValue(BillingField.PAY_REMARK, "No");
        vao.setFieldValue(BillingField.PAY_CHEQUE_NBR, "832164873");
        vao.setFieldValue(BillingField.PAY_CHEQUE_DATE, "15-01-01");
        vao.setFieldValue(BillingField.PAY_CHEQUE_RTTN, "15-01-01");
        // The payment is created through the UI rather than the database, so the edit step below
        // has a row to act on.
        addParentEntity(BillingNavigationNodes.PAYMENTS, vao, "Add Payment");
        PAY_AMOUNT = ArgoTestUtil.getUniqueId("2", 2);
        vao.setFieldValue(BillingField.PAY_DATE, "15-01-01");
        // Changes only the amount of the payment, from "1000.0" to "2000.0", through the "Edit
        // Payment" dialog of table BIL093.
        findParentAndUpdate("BIL093", "Edit Payment", BillingField.PAY_AMOUNT, String.valueOf(2000d));
        Date effectiveDate = new Date(Calendar.getInstance().getTimeInMillis());
        // A second yard context creates an invoice effective at the current time; its draft number
        // is the value typed into the payment item form.
        startHibernateAtYard();
        InvoiceType invoiceType = InvoiceType.findOrCreateInvoiceType("INV123", "invp desc", ExtractEntityEnum.APPOINTMENT);
        Invoice invoice = Invoice.createInvoice(effectiveDate, invoiceType, customer, customer, _usCurrency);
        endHibernate();
        vao = new ValueObject("BIL096");
        vao.setFieldValue(BillingField.PAYITM_INVOICE, invoice.getInvoiceDraftNbr());
        // The item amount is "0"; the item exercises only the invoice reference.
        vao.setFieldValue(BillingField.PAYITM_AMOUNT, "0");
        // Opens the payment in "Edit Payment" from table BIL093 and adds the item through its
        // child table BIL095 with form BIL096.
        findChildTableAndAdd("Edit Payment", "BIL093", "Add Payment Item", "BIL095", vao);
    }

    /**
     * Prepares a receipt report design, binds it to the billing settings and to invoice type
     * INV123, then opens View Reciept on the first payment row.
     */
    public void donottestPaymentViewReceipt() {
        startHibernateAtYard();
        String designName = "InvoicePayment";
        // The design is stored with COMPLEX, COMPLEX and YARD scopes and the xmlContent report,
        // then given the N4HQL type and saved again so the type change is persisted.
        ReportDesign reportDesign = ReportDesign.findOrCreateReportDesign(designName, null, designName, ScopeEnum.COMPLEX, ScopeEnum.COMPLEX, ScopeEnum.YARD, xmlContent, null);
        reportDesign.setFieldValue(ArgoReportsField.REPDES_TYPE, ReportTypeEnum.N4HQL);
        HibernateApi.getInstance().saveOrUpdate(reportDesign);
        // The gkey read after saveOrUpdate is carried as a plain Long into the second context,
        // where it is written onto the invoice type.
        Long reportDesignGkey = reportDesign.getRepdesGkey();
        ReportDefinition reportDefinition = ReportDefinition.findReportDefinition(designName);
        // A report definition is created only when none exists under this name, so repeated runs
        // reuse the first one.
        if(reportDefinition == null) {
            reportDefinition = ReportDefinition.createReportDefinition(designName, designName, reportDesign, ReportOutputTypeEnum.PDF, null);
        }
        ReportableEntity.findOrCreateReportableEntity(designName, ArgoTestUtil.getUniqueId("Payment", 5), "PaymentItem");
        // A billing setting is added only when none already points at this design: with count 0 a
        // new setting is saved for the thread's facility; with count 1 or more nothing is written,
        // so runs never add a second setting for the same design.
        int billingSettingsCount = findBillingSettings(reportDesignGkey);
        if (billingSettingsCount == 0) {
            BillingSetting billingSetting = new BillingSetting();
            billingSetting.setFieldValue(BillingField.BILSTNG_PAYMENT_REPORT_DESIGN_GKEY, reportDesignGkey);
            billingSetting.setFieldValue(BillingField.BILSTNG_FACILITY, ContextHelper.getThreadFacility().getFcyGkey());
            billingSetting.setFieldValue(BillingField.BILSTNG_IS_INV_DUE_DATE_REQUIRED, Boolean.valueOf(false));
            HibernateApi.getInstance().save(billingSetting);
        }
        endHibernate();

        // Second unit of work: the printer, the invoice type bound to the design, the currency,
        // the tax group and the two static customers.
        startHibernateAtYard();
        ArgoPrinter.createOrUpdate(PRINTER1, "Test Print");
        InvoiceType invoiceType = InvoiceType.findOrCreateInvoiceType("INV123", "Invoice Test", ExtractEntityEnum.INV);
        invoiceType.setFieldValue(BillingField.INVTYPE_REPORT_DESIGN_GKEY, reportDesignGkey);
        HibernateApi.getInstance().saveOrUpdate(invoiceType);
        Currency _usCurrency = Currency.findOrCreateCurrency(CURRENCY, "$$", "MY CURRENCY", new Long(2));
        TaxGroup _taxGroup = TaxGroup.findOrCreateTaxGroup("TAX123", "Invoices Test");
        Customer _customer = Customer.findOrCreateCustomer(PAY_CUSTOMER, CUSTOMER_NAME, _usCurrency, _taxGroup, BizRoleEnum.LINEOP);
        Customer _con_customer = Customer.findOrCreateCustomer(CON_CUSTOMER, CUSTOMER_NAME, _usCurrency, _taxGroup, BizRoleEnum.LINEOP);
        endHibernate();
        // Row 0 of BIL093 is used as is, so the test needs the payments table to already hold at
        // least one row.
        openPaymentsTable();
        selectRow("BIL093", 0);
        clickOnActionsMenu();    //open the actions menu/button
        String title = "View Reciept";
        clickOn(title);
    }


    /**
     * Adds an invoice through the UI, then uses "Merge Items Into New Invoice" to move its items
     * into a new invoice of type INV123.
     */
    public void donottestInvoiceTableView() {
        startHibernateAtYard();
        InvoiceType invoiceType = InvoiceType.findOrCreateInvoiceType("INV123", "Invoice Test", ExtractEntityEnum.INV);
        Currency _usCurrency = Currency.findOrCreateCurrency(CURRENCY, "$$", "MY CURRENCY", new Long(2));
        TaxGroup _taxGroup = TaxGroup.findOrCreateTaxGroup("TAX123", "Invoices Test");
        // Unlike the other invoice scenarios, the payee customer here is given the CUSTOMS role.
        Customer _customer = Customer.findOrCreateCustomer(PAY_CUSTOMER, CUSTOMER_NAME, _usCurrency, _taxGroup, BizRoleEnum.CUSTOMS);
        endHibernate();
        // Invoice header typed into form BIL068: type, effective date, payee and currency are
        // entered by id, so each must exist from the context above.
        ValueObject vao = new ValueObject("BIL068");
        vao.setFieldValue(BillingField.INVOICE_INVOICE_TYPE, "INV123");
        vao.setFieldValue(BillingField.INVOICE_EFFECTIVE_DATE, "15-01-01");
        vao.setFieldValue(BillingField.INVOICE_PAYEE_CUSTOMER, PAY_CUSTOMER);
        vao.setFieldValue(BillingField.INVOICE_CURRENCY, CURRENCY);
        addParentEntity(BillingNavigationNodes.INVOICES, vao, "Add Invoice");
        // _table is reset to the invoice table BIL067 after the add, before the actions menu is
        // opened.
        _table = findTable(_mainFrame, "BIL067");
        clickOnActionsMenu();//open the actions menu/button
        ULCDialogOperator dialog = null;
        String title = "Merge Items Into New Invoice";
        clickOn(title);
        String titleName = "Select Target Invoice Type";
        // titleName is a non-null literal, so the dialog is always looked up and pushed onto the
        // inherited _dialogs stack before its form is filled.
        if (titleName != null) {
            dialog = findDialog(_mainFrame, titleName);
            _dialogs.push(dialog);
        }
        // Form BIL138 takes the target invoice type; enterAndSaveForm fills and saves it, and
        // closeDialog then dismisses the dialog that was pushed.
        vao = new ValueObject("BIL138");
        vao.setFieldValue(BillingBizMetafield.MERGE_TO_INVOICE_TYPE, "INV123");
        enterAndSaveForm(vao);
        closeDialog(dialog);
    }

    /**
     * Creates one invoice through the UI and a second, draft invoice in the database, then merges
     * items into the draft one through "Merge Items Into Target Invoice".
     */
    public void donottestActionsInvoices() {
        // Customer ids here are fresh locals rather than the static PAY_CUSTOMER and CON_CUSTOMER,
        // so this scenario does not share customers with the others.
        String payCustomer = ArgoTestUtil.getUniqueId("CST1");
        String customerName = ArgoTestUtil.getUniqueId("Create Customer");
        String conConsumer = ArgoTestUtil.getUniqueId("CST2");
        Date date = new Date(Calendar.getInstance().getTimeInMillis());
        startHibernateAtYard();
        InvoiceType invoiceType = InvoiceType.findOrCreateInvoiceType("INV123", "Invoice Test", ExtractEntityEnum.INV);
        Currency _usCurrency = Currency.findOrCreateCurrency(CURRENCY, "$$", "MY CURRENCY", new Long(2));
        TaxGroup _taxGroup = TaxGroup.findOrCreateTaxGroup("TAX123", "Invoices Test");
        Customer _customer = Customer.findOrCreateCustomer(payCustomer, customerName, _usCurrency, _taxGroup, BizRoleEnum.LINEOP);
        Customer _con_customer = Customer.findOrCreateCustomer(conConsumer, customerName, _usCurrency, _taxGroup, BizRoleEnum.LINEOP);
        endHibernate();
        ValueObject vao = new ValueObject("BIL068");
        vao.setFieldValue(BillingField.INVOICE_INVOICE_TYPE, "INV123");
        vao.setFieldValue(BillingField.INVOICE_EFFECTIVE_DATE, "15-01-01");
        vao.setFieldValue(BillingField.INVOICE_PAYEE_CUSTOMER, payCustomer);
        vao.setFieldValue(BillingField.INVOICE_CURRENCY, CURRENCY);
        addParentEntity(BillingNavigationNodes.INVOICES, vao, "Add Invoice");
        startHibernateAtYard();
        // The database invoice has _customer as payee and the second customer as its other party,
        // and is set to DRAFT before the context ends.
        Invoice invoice = Invoice.createInvoice(date, invoiceType, _customer, _con_customer, _usCurrency);
        invoice.setFieldValue(BillingField.INVOICE_STATUS, InvoiceStatusEnum.DRAFT);
        endHibernate();
        _table = findTable(_mainFrame, "BIL067");
        int row = _table.getSelectedRow();
        clickOnActionsMenu();  //open the actions menu/button
        ULCDialogOperator dialog = null;
        String title = "Merge Items Into Target Invoice";
        clickOn(title);
        String titleName = "Select Target Invoice";
        if (titleName != null) {
            dialog = findDialog(_mainFrame, titleName);
            _dialogs.push(dialog);
        }
        // Form BIL137 picks the target by draft number, which is known here because the invoice
        // was created in the database rather than read back from the screen.
        vao = new ValueObject("BIL137");
        vao.setFieldValue(BillingBizMetafield.MERGE_TO_INVOICE, invoice.getInvoiceDraftNbr());
        enterAndSaveForm(vao);
        closeDialog(dialog);
    }

    /**
     * Adds an invoice through the UI, edits its due date, notes and customer reference, then
     * deletes it and answers yes to the confirmation.
     */
    public void donottestEditDeleteInvoiceAction() {
        Date date = new Date(Calendar.getInstance().getTimeInMillis());
        startHibernateAtYard();
        InvoiceType invoiceType = InvoiceType.findOrCreateInvoiceType("INV123", "Invoice Test", ExtractEntityEnum.INV);
        Currency _usCurrency = Currency.findOrCreateCurrency(CURRENCY, "$$", "MY CURRENCY", new Long(2));
        TaxGroup _taxGroup = TaxGroup.findOrCreateTaxGroup("TAX123", "Invoices Test");
        Customer _customer = Customer.findOrCreateCustomer(PAY_CUSTOMER, CUSTOMER_NAME, _usCurrency, _taxGroup, BizRoleEnum.LINEOP);
        Customer _con_customer = Customer.findOrCreateCustomer(CON_CUSTOMER, CUSTOMER_NAME, _usCurrency, _taxGroup, BizRoleEnum.LINEOP);
        endHibernate();
        ValueObject vao = new ValueObject("BIL068");
        vao.setFieldValue(BillingField.INVOICE_INVOICE_TYPE, "INV123");
        vao.setFieldValue(BillingField.INVOICE_EFFECTIVE_DATE, "15-01-01");
        vao.setFieldValue(BillingField.INVOICE_PAYEE_CUSTOMER, PAY_CUSTOMER);
        vao.setFieldValue(BillingField.INVOICE_CURRENCY, CURRENCY);
        addParentEntity(BillingNavigationNodes.INVOICES, vao, "Add Invoice");
        _table = findTable(_mainFrame, "BIL067");
        int row = _table.getSelectedRow();
        clickOnActionsMenu();  //open the actions menu/button
        ULCDialogOperator dialog = null;
        String title = "Edit";
        clickOn(title);
        String titleName = "Update Invoice";
        if (titleName != null) {
            dialog = findDialog(_mainFrame, titleName);
            _dialogs.push(dialog);
        }
        // Form BIL050 carries the edit; the due date uses the same two-digit date text as the
        // effective date entered above.
        vao = new ValueObject("BIL050");
        vao.setFieldValue(BillingField.INVOICE_DUE_DATE, "14-12-31");
        vao.setFieldValue(BillingField.INVOICE_NOTES, "test note");
        vao.setFieldValue(BillingField.INVOICE_CUSTOMER_REFERENCE, "customer reference");
        enterAndSaveForm(vao);
        closeDialog(dialog);
        _table = findTable(_mainFrame, "BIL067");
        clickOnActionsMenu();//open the actions menu/button
        // Delete reuses its own label as the title of the confirmation dialog, which
        // clickYesButton then answers.
        title = "Delete";
        clickOn(title);
        if (title != null) {
            dialog = findDialog(_mainFrame, title);
            _dialogs.push(dialog);
        }
        clickYesButton();
    }

    /**
     * This testcase will test Unit events and Unit event actions.
     */
    public void testUnitEvents() {
        // The equipment id is unique per run, so the filter below finds the event created here
        // rather than rows left by earlier runs.
        String eqId = ArgoTestUtil.getUniqueId("TUEU");
        // The node is opened before the event exists; refreshTable after the insert reloads the
        // table so the new row appears.
        openNode(BillingNavigationNodes.ChargeableUnitEvent);
        startHibernateAtYard();
        // createUnitTestEvent runs its own transaction inside this yard context and asserts that
        // it succeeded.
        createUnitTestEvent(eqId);
        endHibernate();
        refreshTable(_mainFrame);
        _table = findTable(_mainFrame, "BIL022");
        // Filters the BIL022 table on the Equip ID column; no row is selected again afterwards, so
        // every later action works on the row still selected when the previous dialog closes.
        selectFilteredTableRow(_mainFrame, _table, "Equip ID", eqId);
        clickOnActionsMenu(); //open the actions menu/button
        ULCDialogOperator dialog = null;
        String title = "Correct Cargo Attributes";
        clickOn(title);
        if (title != null) {
            dialog = findDialog(_mainFrame, title);
            _dialogs.push(dialog);
        }
        // Form BIL040 corrects freight kind, required temperature and fire code, all entered as
        // text.
        ValueObject vao = new ValueObject("BIL040");
        vao.setFieldValue(ArgoExtractField.BEXU_FREIGHT_KIND, "FCL");
        vao.setFieldValue(ArgoExtractField.BEXU_TEMP_REQUIRED_C, "2");
        vao.setFieldValue(ArgoExtractField.BEXU_FIRE_CODE, "12345");
        enterAndSaveForm(vao);
        closeDialog(dialog);
        clickOnActionsMenu();    //open the actions menu/button
        title = "Correct Flex Fields";
        clickOn(title);
        if (title != null) {
            dialog = findDialog(_mainFrame, title);
            _dialogs.push(dialog);
        }
        // Form BIL038 corrects the first two flex date fields, using the same two-digit date text
        // as the other forms.
        vao = new ValueObject("BIL038");
        vao.setFieldValue(ArgoExtractField.BEXU_FLEX_DATE01, "14-12-29");
        vao.setFieldValue(ArgoExtractField.BEXU_FLEX_DATE02, "14-12-30");
        enterAndSaveForm(vao);
        closeDialog(dialog);
        clickOnActionsMenu();    //open the actions menu/button
        title = "Correct Flex String Fields";
        clickOn(title);
        if (title != null) {
            dialog = findDialog(_mainFrame, title);
            _dialogs.push(dialog);
        }
        // Form BIL139 corrects the first two flex string fields.
        vao = new ValueObject("BIL139");
        vao.setFieldValue(ArgoExtractField.BEXU_FLEX_STRING01, "Field1");
        vao.setFieldValue(ArgoExtractField.BEXU_FLEX_STRING02, "Field2");
        enterAndSaveForm(vao);
        closeDialog(dialog);
        clickOnActionsMenu();//open the actions menu/button
        // Cancel Event asks for confirmation in a dialog titled "Delete", so the lookup uses that
        // title rather than the action label.
        title = "Cancel Event";
        clickOn(title);
        String titleName = "Delete";
        if (titleName != null) {
            dialog = findDialog(_mainFrame, titleName);
            _dialogs.push(dialog);
        }
        clickYesButton();
        close();

    }

    /**
     * This testcase will test Marine events and Marine event actions.
     */
    public void donottestMarineEvents() {
        // Opens the marine event node first, then creates a queued event with batch id -4 and
        // event type MAR_INV_SRV_EVEN; the row is found by VV_ID1, the vessel visit id that
        // createMarineTestEvent writes into every marine event.
        openNode(BillingNavigationNodes.ChargeableMarineEvent);
        // createMarineTestEvent opens a yard context of its own and does not end it; the single
        // endHibernate below is the only close in this method.
        startHibernateAtYard();
        createMarineTestEvent(new Long(-4), "QUEUED", "MAR_INV_SRV_EVEN");
        endHibernate();
        refreshTable(_mainFrame);
        _table = findTable(_mainFrame, "BIL023");
        selectFilteredTableRow(_mainFrame, _table, "Vessel Visit", VV_ID1);
        clickOnActionsMenu();//open the actions menu/button
        ULCDialogOperator dialog = null;
        String title = "Correct Marine Event Attributes";
        clickOn(title);
        if (title != null) {
            dialog = findDialog(_mainFrame, title);
            _dialogs.push(dialog);
        }
        // Form BIL033 corrects the service id and the notes.
        ValueObject vao = new ValueObject("BIL033");
        vao.setFieldValue(ArgoExtractField.BEXM_SERVICE_ID, "12345");
        vao.setFieldValue(ArgoExtractField.BEXM_NOTES, "All is ok");
        enterAndSaveForm(vao);
        closeDialog(dialog);
        clickOnActionsMenu();    //open the actions menu/button
        title = "Correct Marine Event Date Attributes";
        clickOn(title);
        if (title != null) {
            dialog = findDialog(_mainFrame, title);
            _dialogs.push(dialog);
        }
        // Form BIL035 corrects BEXM_VV_A_T_A and BEXM_VV_A_T_D with two date strings one day
        // apart.
        vao = new ValueObject("BIL035");
        vao.setFieldValue(ArgoExtractField.BEXM_VV_A_T_A, "14-12-29");
        vao.setFieldValue(ArgoExtractField.BEXM_VV_A_T_D, "14-12-30");
        enterAndSaveForm(vao);
        closeDialog(dialog);
        clickOnActionsMenu();    //open the actions menu/button
        title = "Correct Flex Fields";
        clickOn(title);
        if (title != null) {
            dialog = findDialog(_mainFrame, title);
            _dialogs.push(dialog);
        }
        // Form BIL034 corrects the first two flex string fields; no cancel step follows, unlike
        // the unit and appointment scenarios.
        vao = new ValueObject("BIL034");
        vao.setFieldValue(ArgoExtractField.BEXM_FLEX_STRING01, "Marine1");
        vao.setFieldValue(ArgoExtractField.BEXM_FLEX_STRING02, "Marine2");
        enterAndSaveForm(vao);
        closeDialog(dialog);
        close();

    }

    /**
     * This testcase will test Appointment events and Appointment event actions.
     */
    public void donottestAppointmentEvents() {
        // TRUCKER is both the haulier created below and the trucking company name stored on the
        // event, so the table filter on Trucking Company Name finds the new event.
        String truckingCompanyId = "TRUCKER";
        openNode(BillingNavigationNodes.ChargeableAppointmentEvent);
        startHibernateAtYard();

        // The haulier is created in this context; createAppointmentTestEvent opens a further yard
        // context, and the single endHibernate below is the only close.
        ScopedBizUnit.findOrCreateScopedBizUnit(truckingCompanyId, BizRoleEnum.HAULIER);
        createAppointmentTestEvent(new Long(-1), truckingCompanyId);
        endHibernate();
        refreshTable(_mainFrame);
        _table = findTable(_mainFrame, "BIL127");
        selectFilteredTableRow(_mainFrame, _table, "Trucking Company Name", truckingCompanyId);
        clickOnActionsMenu();//open the actions menu/button
        ULCDialogOperator dialog = null;
        String title = "Correct Appointment Event Attributes";
        clickOn(title);
        if (title != null) {
            dialog = findDialog(_mainFrame, title);
            _dialogs.push(dialog);
        }
        // Form BIL128 corrects the driver name and the notes.
        ValueObject vao = new ValueObject("BIL128");
        vao.setFieldValue(ArgoExtractField.BEXA_DRIVER_NAME, "DRIVER123");
        vao.setFieldValue(ArgoExtractField.BEXA_NOTES, "All is ok");
        enterAndSaveForm(vao);
        closeDialog(dialog);
        clickOnActionsMenu();    //open the actions menu/button
        title = "Correct Unit Attributes";
        clickOn(title);
        if (title != null) {
            dialog = findDialog(_mainFrame, title);
            _dialogs.push(dialog);
        }
        // Form BIL129 corrects the unit id and the import release number.
        vao = new ValueObject("BIL129");
        vao.setFieldValue(ArgoExtractField.BEXA_UNIT_ID, "2345");
        vao.setFieldValue(ArgoExtractField.BEXA_IMPORT_RELEASE_NBR, "21222");
        enterAndSaveForm(vao);
        closeDialog(dialog);
        clickOnActionsMenu();    //open the actions menu/button
        title = "Correct Flex Fields";
        clickOn(title);
        if (title != null) {
            dialog = findDialog(_mainFrame, title);
            _dialogs.push(dialog);
        }
        // Form BIL130 corrects the first two flex string fields.
        vao = new ValueObject("BIL130");
        vao.setFieldValue(ArgoExtractField.BEXA_FLEX_STRING01, "DATA123");
        vao.setFieldValue(ArgoExtractField.BEXA_FLEX_STRING02, "DATA234");
        enterAndSaveForm(vao);
        closeDialog(dialog);
        clickOnActionsMenu();//open the actions menu/button
        title = "Cancel Event";
        clickOn(title);
        // As in the unit scenario, the cancel confirmation is titled "Delete"; here it is looked
        // up without the null check.
        String titleName = "Delete";
        dialog = findDialog(_mainFrame, titleName);
        _dialogs.push(dialog);
        clickYesButton();
        close();

    }

    /**
     * Opens a storage inquiry, enters a new equipment id and today's date as the proposed
     * paid-through date, and confirms with OK.
     */
    public void donottestStorageEnquiry() {
        try {
            String eqId = ArgoTestUtil.getUniqueId("STEQ", 5);
            createStorageInquiry(eqId);
            ULCDialogOperator dialog = findDialog(_mainFrame, ".*");
            _dialogs.push(dialog);
            setText(eqId, BillingGuiMetafield.EQUIPMENT_ID);
            // The date is formatted with the yyyy-MM-dd pattern, four-digit year first, unlike the
            // two-digit date strings typed into the other forms.
            setText(DateFormatUtils.format(new Date(), "yyyy-MM-dd"), BillingGuiMetafield.PROPOSED_PAID_THRU_DATE);
            clickOkButton();
        } catch (Exception e) {
            fail("Storage Enquiry failed due to " + ExceptionUtils.getFullStackTrace(e));
        }
    }

    /**
     * Adds an invoice, opens Print, types the printer created below into the Select Printer
     * dialog, and then leaves with Cancel instead of confirming.
     */
    public void donottestPrintInvoiceAction() {
        startHibernateAtYard();
        // The printer is created or updated first so PRINTER1 is a known printer id when typed
        // into the dialog.
        ArgoPrinter.createOrUpdate(PRINTER1, "Test Print");
        InvoiceType invoiceType = InvoiceType.findOrCreateInvoiceType("INV123", "Invoice Test", ExtractEntityEnum.INV);
        Currency _usCurrency = Currency.findOrCreateCurrency(CURRENCY, "$$", "MY CURRENCY", new Long(2));
        TaxGroup _taxGroup = TaxGroup.findOrCreateTaxGroup("TAX123", "Invoices Test");
        Customer _customer = Customer.findOrCreateCustomer(PAY_CUSTOMER, CUSTOMER_NAME, _usCurrency, _taxGroup, BizRoleEnum.LINEOP);
        Customer _con_customer = Customer.findOrCreateCustomer(CON_CUSTOMER, CUSTOMER_NAME, _usCurrency, _taxGroup, BizRoleEnum.LINEOP);
        endHibernate();
        ValueObject vao = new ValueObject("BIL068");
        vao.setFieldValue(BillingField.INVOICE_INVOICE_TYPE, "INV123");
        vao.setFieldValue(BillingField.INVOICE_EFFECTIVE_DATE, "15-01-01");
        vao.setFieldValue(BillingField.INVOICE_PAYEE_CUSTOMER, PAY_CUSTOMER);
        vao.setFieldValue(BillingField.INVOICE_CURRENCY, CURRENCY);
        addParentEntity(BillingNavigationNodes.INVOICES, vao, "Add Invoice");
        _table = findTable(_mainFrame, "BIL067");
        clickOnActionsMenu();//open the actions menu/button
        ULCDialogOperator dialog = null;
        String title = "Print";
        clickOn(title);
        String titleName = "Select Printer";
        if (titleName != null) {
            dialog = findDialog(_mainFrame, titleName);
            _dialogs.push(dialog);
        }
        setText(PRINTER1, BillingBizMetafield.INVOICE_PRINTER);
        clickCancelButton();
    }

    /**
     * Builds a report design and definition, binds the design to invoice type INV123, adds an
     * invoice through the UI and opens Preview on the first invoice row.
     */
    public void donottestPrintPreview() {
        startHibernateAtYard();
        String name = "testReportDefinition: thats my name";
        ReportDesign reportDesign = ReportDesign.findOrCreateReportDesign(name, null, "Invoice Line Items", ScopeEnum.COMPLEX, ScopeEnum.COMPLEX, ScopeEnum.YARD, xmlContent, null);
        // The design gkey read here is written onto invoice type INV123 in the second context, so
        // that type points at this design.
        Serializable reportDesignGkey = reportDesign.getRepdesGkey();
        ReportDefinition reportDefinition = ReportDefinition.findReportDefinition(name);
        if(reportDefinition == null) {
            reportDefinition = ReportDefinition.createReportDefinition(name, name, reportDesign, ReportOutputTypeEnum.PDF, null);
        }

        endHibernate();

        startHibernateAtYard();
        ArgoPrinter.createOrUpdate(PRINTER1, "Test Print");
        InvoiceType invoiceType = InvoiceType.findOrCreateInvoiceType("INV123", "Invoice Test", ExtractEntityEnum.INV);
        invoiceType.setFieldValue(BillingField.INVTYPE_REPORT_DESIGN_GKEY, reportDesignGkey);
        HibernateApi.getInstance().saveOrUpdate(invoiceType);
        Currency _usCurrency = Currency.findOrCreateCurrency(CURRENCY, "$$", "MY CURRENCY", new Long(2));
        TaxGroup _taxGroup = TaxGroup.findOrCreateTaxGroup("TAX123", "Invoices Test");
        Customer _customer = Customer.findOrCreateCustomer(PAY_CUSTOMER, CUSTOMER_NAME, _usCurrency, _taxGroup, BizRoleEnum.LINEOP);
        Customer _con_customer = Customer.findOrCreateCustomer(CON_CUSTOMER, CUSTOMER_NAME, _usCurrency, _taxGroup, BizRoleEnum.LINEOP);
        endHibernate();
        ValueObject vao = new ValueObject("BIL068");
        vao.setFieldValue(BillingField.INVOICE_INVOICE_TYPE, "INV123");
        vao.setFieldValue(BillingField.INVOICE_EFFECTIVE_DATE, "15-01-01");
        vao.setFieldValue(BillingField.INVOICE_PAYEE_CUSTOMER, PAY_CUSTOMER);
        vao.setFieldValue(BillingField.INVOICE_CURRENCY, CURRENCY);
        addParentEntity(BillingNavigationNodes.INVOICES, vao, "Add Invoice");
        _table = findTable(_mainFrame, "BIL067");
        // The table is refreshed and row 0 is selected explicitly, so Preview acts on whichever
        // invoice is listed first, which need not be the one just added.
        refreshTable();
        selectRow("BIL067", 0);
        clickOnActionsMenu();    //open the actions menu/button
        ULCDialogOperator dialog = null;
        String title = "Preview";
        clickOn(title);
    }

    /**
     * Creates a final invoice through createFinalInvoice, then runs Regenerate on the first
     * invoice row and confirms.
     */
    public void donottestRegenerate() {
        Long invGkey = createFinalInvoice();
        // Only a non-null gkey is checked; the UI step selects row 0 rather than looking up this
        // invoice.
        assertNotNull("Invoice is null.", invGkey);
        openInvoicesTable();
        refreshTable();
        selectInvoiceRow(0);
        clickOnActionsMenu();
        ULCDialogOperator dialog = null;
        String title = "Regenerate";
        clickOn(title);
        String titleName = "Regenerate Invoice";
        if (titleName != null) {
            dialog = findDialog(_mainFrame, titleName);
            _dialogs.push(dialog);
        }
        clickYesButton();
    }

    public void donottestMergeInToNewInvoice() {
        // A fresh invoice type id per run, created in the database so the merge dialog's LOV can
        // offer it.
        String INVOICE_TYPE_ID = ArgoTestUtil.getUniqueId("MERGE", 7);
        startHibernateAtYard();
        // createInvoice runs inside this yard context and must return a non-null invoice.
        Invoice invoice = createInvoice();
        assertNotNull ("Invoice is null.", invoice);
        InvoiceType.findOrCreateInvoiceType(INVOICE_TYPE_ID, INVOICE_TYPE_ID, ExtractEntityEnum.INV);
        endHibernate();
        openInvoicesTable();
        refreshTable();
        selectInvoiceRow(0);
        clickOnActionsMenu();
        ULCDialogOperator dialog = null;
        String title = "Merge Items Into New Invoice";
        clickOn(title);
        String titleName = "Select Target Invoice Type";
        if (titleName != null) {
            dialog = findDialog(_mainFrame, titleName);
            _dialogs.push(dialog);
        }
        // The target type is entered through the LOV field and stored with save() rather than
        // enterAndSaveForm.
        setLovText(INVOICE_TYPE_ID, BillingBizMetafield.MERGE_TO_INVOICE_TYPE);
        save();
    }


    /**
     * Merges two invoices in the database through the invoice manager, checks the result, then
     * runs Undo Merge on the first invoice row through the UI.
     */
    public void donottestUndoMergeInvoice() {
        // Each helper saves one unit event in the extract session with its own equipment id; the
        // events are kept in _event1 and _event2 for the invoices below.
        createUnitTestEvents1();
        createUnitTestEvents2();
        startHibernateAtYard();
        // The customer is looked up inside a yard context and used after it ends to build both
        // invoices.
        Customer customer = getCustomer1();
        endHibernate();
        // Each invoice is built from a single event and must have at least one item, so the merge
        // below has items from both sides.
        _invoice1  = createInvoice(_invoiceType1, customer, _event1);
        assertNotNull(_invoice1);
        assertTrue(!_invoice1.getInvoiceInvoiceItems().isEmpty());

        _invoice2  = createInvoice(_invoiceType1, customer, _event2);
        assertNotNull(_invoice2);
        assertTrue(!_invoice2.getInvoiceInvoiceItems().isEmpty());

        // The invoice manager is taken from the Roastery bean registry under "invoiceManager" and
        // called directly, producing the merged state that the UI step then undoes.
        IInvoiceManager invManager = (IInvoiceManager) Roastery.getBean("invoiceManager");
        assertNotNull(invManager);

        // Worked case: draftNbrs holds the draft numbers of invoice 1 and invoice 2 and the target
        // is invoice 2, so the merged invoice must hold exactly 2 items; since each source has at
        // least one, that means one from each.
        List<Serializable> draftNbrs = new ArrayList<Serializable>();
        draftNbrs.add(_invoice1.getInvoiceDraftNbr());
        draftNbrs.add(_invoice2.getInvoiceDraftNbr());

        startHibernateAtYard();
        try {
            _mergedInvoice = invManager.mergeInvoiceToTarget(draftNbrs, _invoice2.getInvoiceDraftNbr());
            // Flushes pending changes to the database before the assertions read the item
            // collection and the merge flags.
            HibernateApi.getInstance().flush();
            assertEquals("Merged invoice should have 2 invoice items !", 2, _mergedInvoice.getInvoiceInvoiceItems().size());
            assertTrue("This is merged invoice", _mergedInvoice.getIsInvoiceMerged());
            // The merged flag is checked on the returned invoice and on the _invoice2 object held
            // since its creation.
            assertTrue("This is merged invoice", _invoice2.getIsInvoiceMerged());
        } catch (BizViolation inBv) {
            fail("Merging of invoice items failed due to  " + inBv);
        }
        endHibernate();

        draftNbrs = new ArrayList<Serializable>();
        Long mergedInvDraftNbr = _mergedInvoice.getInvoiceDraftNbr();
        draftNbrs.add(mergedInvDraftNbr);
        openInvoicesTable();
        refreshTable();
        // Undo Merge is applied to row 0 of the refreshed table; its dialog carries the same title
        // as the action.
        selectInvoiceRow(0);
        clickOnActionsMenu();
        ULCDialogOperator dialog = null;
        String title = "Undo Merge";
        clickOn(title);
        String titleName = "Undo Merge";
        if (titleName != null) {
            dialog = findDialog(_mainFrame, titleName);
            _dialogs.push(dialog);
        }
        save();
    }

    /**
     * Creates a queued marine event with batch id -5, checks it in memory, then cancels it from
     * the first row of the marine event table and confirms.
     */
    public void donottestCancelMarineEvents() {
        openNode(BillingNavigationNodes.ChargeableMarineEvent);
        // createMarineTestEvent leaves a yard context open, which the endHibernate on the next
        // line closes.
        Long marineEventGkey = createMarineTestEvent( new Long(-5), "QUEUED", "MAR_INV_CAN_EVEN");
        endHibernate();
        assertNotNull("Marine Event is null..", marineEventGkey);
        // _marineEvent is the same object the helper saved, so this reads its status after
        // setStatusQueued and expects "QUEUED".
        assertEquals("Marine Even status is not queued..", "QUEUED", _marineEvent.getStatus());
        refreshTable(_mainFrame);
        _table = findTable(_mainFrame, "BIL023");
        // Row 0 is chosen without filtering, so the cancel acts on whichever marine event is
        // listed first.
        selectRow("BIL023", 0);
        clickOnActionsMenu();
        String title = "Cancel Event";
        clickOn(title);
        String titleName = "Delete";
        ULCDialogOperator dialog = findDialog(_mainFrame, titleName);
        _dialogs.push(dialog);
        clickYesButton();
        close();
    }

    /**
     * Persists one unit event for the given equipment id through a PersistenceTemplate callback
     * run under the thread's user context, then fails the test unless the returned message
     * collector passes assertTrueResponseSuccess.
     */
    private void createUnitTestEvent(String inEqId) {
        PersistenceTemplate<Long> pt = new PersistenceTemplate<Long>(ContextHelper.getThreadUserContext());
        MessageCollector mc = pt.invoke(new CarinaPersistenceCallback<Long>() {
            @Override
            protected void doInTransaction() {
                ChargeableUnitEvent unitevent = new ChargeableUnitEvent();
                // BATCH_ID is the instance field holding -2; event type, complex and line operator
                // come from the class constants.
                unitevent.setFieldValue(ArgoExtractField.BEXU_BATCH_ID, BATCH_ID);
                unitevent.setFieldValue(ArgoExtractField.BEXU_EVENT_TYPE, UNIT_SERVICE_TYPE_ID1);
                unitevent.setFieldValue(ArgoExtractField.BEXU_FACILITY_ID, ContextHelper.getThreadFacilityId());
                unitevent.setFieldValue(ArgoExtractField.BEXU_CATEGORY, UnitCategoryEnum.IMPORT.getKey());
                unitevent.setFieldValue(ArgoExtractField.BEXU_COMPLEX_ID, COMPLEX);
                unitevent.setFieldValue(ArgoExtractField.BEXU_LINE_OPERATOR_ID, CUSTOMER_ID1);
                unitevent.setFieldValue(ArgoExtractField.BEXU_IS_LOCKED, Boolean.FALSE);
                // Status uses the QUEUED constant, "Queued", not the upper-case "QUEUED" that the
                // other event helpers write.
                unitevent.setFieldValue(ArgoExtractField.BEXU_STATUS, QUEUED);
                unitevent.setFieldValue(ArgoExtractField.BEXU_FACILITY, ContextHelper.getThreadFacilityKey());
                unitevent.setFieldValue(ArgoExtractField.BEXU_EQ_ID, inEqId);
                // Start and end time are both the static _effectiveDate from setUp, so the event
                // spans no time and setUp must have run first.
                unitevent.setFieldValue(ArgoExtractField.BEXU_EVENT_START_TIME, _effectiveDate);
                unitevent.setFieldValue(ArgoExtractField.BEXU_EVENT_END_TIME, _effectiveDate);
                unitevent.setFieldValue(ArgoExtractField.BEXU_IS_HAZARDOUS, Boolean.FALSE);
                unitevent.setFieldValue(ArgoExtractField.BEXU_IS_OOG, Boolean.FALSE);
                unitevent.setFieldValue(ArgoExtractField.BEXU_IS_REFRIGERATED, Boolean.FALSE);
                unitevent.setFieldValue(ArgoExtractField.BEXU_TERMINAL_OPERATOR, ContextHelper.getThreadFacilityKey());
                // Saved through the billing helper's HibernateApi inside the callback, so it is
                // part of the template's transaction.
                _billingHelper.getHibernateApi().save(unitevent);
            }
        });
        _billingHelper.assertTrueResponseSuccess(mc);
    }



    /**
     * Saves a marine event in the extract session, marks it queued and returns its gkey.
     */
    private Long createMarineTestEvent(Long batchId, String status, String srvcTypeId) {
        // The event is kept in _marineEvent so callers can read it after the call, as
        // donottestCancelMarineEvents does with its status.
        _marineEvent = new ChargeableMarineEvent();
        // Opens a yard context that this method never ends; the caller must call endHibernate
        // afterward.
        startHibernateAtYard();
        // Apart from batch id, event type and status, every field comes from a constant, so each
        // marine event built here has vessel visit VV_ID1, the same vessel and operator, and
        // quantity 10.0 in unit MT.
        _marineEvent.setFieldValue(ArgoExtractField.BEXM_BATCH_ID, batchId);
        _marineEvent.setFieldValue(ArgoExtractField.BEXM_EVENT_TYPE_ID, srvcTypeId);
        _marineEvent.setFieldValue(ArgoExtractField.BEXM_QUANTITY, QUANTITY);
        _marineEvent.setFieldValue(ArgoExtractField.BEXM_QUANTITY_UNIT, _QUANTITY_UNIT);
        _marineEvent.setFieldValue(ArgoExtractField.BEXM_FACILITY_ID, FACILITY);
        _marineEvent.setFieldValue(ArgoExtractField.BEXM_COMPLEX_ID, COMPLEX);
        _marineEvent.setFieldValue(ArgoExtractField.BEXM_OPERATOR_ID, CUSTOMER_ID1);
        _marineEvent.setFieldValue(ArgoExtractField.BEXM_VV_ID, VV_ID1);
        _marineEvent.setFieldValue(ArgoExtractField.BEXM_VSL_NAME, VSL_NAME1);
        _marineEvent.setFieldValue(ArgoExtractField.BEXM_VSL_ID, VESSELID);
        _marineEvent.setFieldValue(ArgoExtractField.BEXM_VSL_TYPE_ID, VSL_TYPE_ID1);
        _marineEvent.setFieldValue(ArgoExtractField.BEXM_VSL_CLASS_ID, VESSCLASSID1);
        _marineEvent.setFieldValue(ArgoExtractField.BEXM_VSL_LOA_CM, VSL_LOA_CM);
        _marineEvent.setFieldValue(ArgoExtractField.BEXM_VSL_BEAM_CM, null);
        _marineEvent.setFieldValue(ArgoExtractField.BEXM_VSL_NET_REVENUE_TONS, VSL_NET_REVENUE_TONS);
        _marineEvent.setFieldValue(ArgoExtractField.BEXM_VSL_GROSS_REVENUE_TONS, VSL_GROSS_REVENUE_TONS);
        _marineEvent.setFieldValue(ArgoExtractField.BEXM_VSL_IS_SELF_SUSTAINING, Boolean.FALSE);
        _marineEvent.setFieldValue(ArgoExtractField.BEXM_VSL_OPERATOR_ID, CUSTOMER_ID1);
        _marineEvent.setFieldValue(ArgoExtractField.BEXM_VSL_OPERATOR_NAME, VSL_OPERATOR_NAME1);
        _marineEvent.setFieldValue(ArgoExtractField.BEXM_IS_LOCKED, Boolean.FALSE);
        _marineEvent.setFieldValue(ArgoExtractField.BEXM_STATUS, status);
        // The facility is stored twice: as the FACILITY id text above and as the thread facility
        // key here.
        _marineEvent.setFieldValue(ArgoExtractField.BEXM_FACILITY, ContextHelper.getThreadFacilityKey());

        Session extractSession = null;
        try {
            // The event goes into the separate extract session, not the yard context opened above,
            // and is committed there on its own.
            extractSession = ExtractHibernateApi.getInstance().beginExtractSession();
            extractSession.saveOrUpdate(_marineEvent);
            // Called after saveOrUpdate but before commit, while the event is attached to the
            // extract session, so the flush at commit writes this change together with the save.
            _marineEvent.setStatusQueued();
            extractSession.getTransaction().commit();

            // The gkey is read only after commit and kept in _bexmGkey, which is also the return
            // value.
            _bexmGkey = _marineEvent.getBexmGkey();

        } catch (Throwable t) {
            // On failure the extract transaction is rolled back, and runtime exceptions are
            // rethrown unchanged.
            extractSession.getTransaction().rollback();
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
        } finally {
            // The extract session is ended on every path, including after a rollback.
            ExtractHibernateApi.getInstance().endExtractSession(extractSession);
        }

        return _bexmGkey;

    }

    /**
     * Same extract-session pattern as the marine helper, for an appointment event of service type
     * SERVAP12, which is created first in the yard context so the event's type id names an
     * existing service type.
     */
    public Long createAppointmentTestEvent(Long batchId, String truckingCompanyName) {
        _appointmentEvent = new ChargeableAppointmentEvent();
        // As with the marine helper, the yard context opened here is left for the caller to end.
        startHibernateAtYard();
        ServiceType.findOrCreateServiceType(ExtractEntityEnum.APPOINTMENT, "SERVAP12", "SERVAP12");
        _appointmentEvent.setFieldValue(ArgoExtractField.BEXA_BATCH_ID, batchId);
        _appointmentEvent.setFieldValue(ArgoExtractField.BEXA_EVENT_TYPE_ID, "SERVAP12");
        _appointmentEvent.setFieldValue(ArgoExtractField.BEXA_QUANTITY, QUANTITY);
        _appointmentEvent.setFieldValue(ArgoExtractField.BEXA_QUANTITY_UNIT, _QUANTITY_UNIT);
        _appointmentEvent.setFieldValue(ArgoExtractField.BEXA_FACILITY_ID, FACILITY);
        _appointmentEvent.setFieldValue(ArgoExtractField.BEXA_COMPLEX_ID, COMPLEX);
        _appointmentEvent.setFieldValue(ArgoExtractField.BEXA_VV_ID, VV_ID1);
        _appointmentEvent.setFieldValue(ArgoExtractField.BEXA_STATUS, QUEUED);
        _appointmentEvent.setFieldValue(ArgoExtractField.BEXA_TRUCKING_COMPANY_NAME, truckingCompanyName);
        // Quantity, status and quantity unit are each set twice and the later calls win, so the
        // event ends with quantity 1.0, status "QUEUED" and the ITEMS unit key instead of
        // QUANTITY, the QUEUED constant and MT.
        _appointmentEvent.setFieldValue(ArgoExtractField.BEXA_QUANTITY, Double.valueOf(1d));
        _appointmentEvent.setFieldValue(ArgoExtractField.BEXA_STATUS, "QUEUED");
        _appointmentEvent.setFieldValue(ArgoExtractField.BEXA_APPT_NBR, Integer.valueOf(10));
        _appointmentEvent.setFieldValue(ArgoExtractField.BEXA_QUANTITY_UNIT, ServiceQuantityUnitEnum.ITEMS.getKey());
        Session extractSession = null;
        try {
            extractSession = ExtractHibernateApi.getInstance().beginExtractSession();
            extractSession.saveOrUpdate(_appointmentEvent);

            extractSession.getTransaction().commit();

            // After commit, the event's state is merged into the current Roastery Hibernate
            // session when one exists, so work in that session sees the committed event; with no
            // current session this step is skipped.
            Session currentSession = Roastery.getHibernateApi().getCurrentSession();
            if (currentSession != null) {
                currentSession.merge(_appointmentEvent);
            }
            // The gkey is read after commit and kept in _bexappGkey, which is returned.
            _bexappGkey = _appointmentEvent.getBexaGkey();

        } catch (Throwable t) {
            extractSession.getTransaction().rollback();
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
        } finally {
            ExtractHibernateApi.getInstance().endExtractSession(extractSession);
        }

        return _bexappGkey;

    }

    /**
     * Saves the first of the two unit events used by the undo-merge scenario: equipment id
     * UMIU000011, batch -1, unit gkey -1, quantity 10.0 in MT, queued, with no start or end time.
     */
    private Long createUnitTestEvents1() {
        Session extractSession = null;
        try {
            // Unlike the marine and appointment helpers, the yard context is opened inside the try
            // and ended in finally, so this method leaves no context open.
            startHibernateAtYard();
            extractSession = ExtractHibernateApi.getInstance().beginExtractSession();
            _event1 = new ChargeableUnitEvent();
            _event1.setFieldValue(ArgoExtractField.BEXU_BATCH_ID, _BATCH_ID);
            _event1.setFieldValue(ArgoExtractField.BEXU_CATEGORY, _CATEGORY);
            _event1.setFieldValue(ArgoExtractField.BEXU_COMPLEX_ID, COMPLEX);
            _event1.setFieldValue(ArgoExtractField.BEXU_EQ_ID, _EQID_1);
            _event1.setFieldValue(ArgoExtractField.BEXU_EVENT_START_TIME, null);
            _event1.setFieldValue(ArgoExtractField.BEXU_EVENT_END_TIME, null);
            _event1.setFieldValue(ArgoExtractField.BEXU_EVENT_TYPE, SERVICE_TYPE_ID1);
            _event1.setFieldValue(ArgoExtractField.BEXU_FACILITY_ID, FACILITY);
            _event1.setFieldValue(ArgoExtractField.BEXU_UNIT_GKEY, _UNIT_GKEY_1);
            _event1.setFieldValue(ArgoExtractField.BEXU_QUANTITY, _QUANTITY);
            _event1.setFieldValue(ArgoExtractField.BEXU_QUANTITY_UNIT, QUANTITY_UNIT);
            _event1.setFieldValue(ArgoExtractField.BEXU_STATUS, "QUEUED");
            // The terminal operator gkey comes from the thread operator, read inside the yard
            // context opened above.
            _event1.setFieldValue(ArgoExtractField.BEXU_TERMINAL_OPERATOR, ContextHelper.getThreadOperator().getOprGkey());
            extractSession.saveOrUpdate(_event1);
            extractSession.getTransaction().commit();
            _bexuGkey1 = _event1.getBexuGkey();
        } catch (Throwable t) {
            assert extractSession != null;
            // Rolls back the extract transaction, then rethrows runtime exceptions unchanged.
            extractSession.getTransaction().rollback();
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
        } finally {
            // Both the extract session and the yard context are ended whatever happened.
            ExtractHibernateApi.getInstance().endExtractSession(extractSession);
            endHibernate();
        }
        // Returns the gkey kept in _bexuGkey1, read after the commit above.
        return _bexuGkey1;
    }


    /**
     * Twin of createUnitTestEvents1 that writes _event2 with equipment id UMIU000022; both events
     * share batch -1 and unit gkey -1 and differ only in equipment id.
     */
    private Long createUnitTestEvents2() {
        Session extractSession = null;
        try {
            startHibernateAtYard();
            extractSession = ExtractHibernateApi.getInstance().beginExtractSession();
            _event2 = new ChargeableUnitEvent();
            _event2.setFieldValue(ArgoExtractField.BEXU_BATCH_ID, _BATCH_ID);
            _event2.setFieldValue(ArgoExtractField.BEXU_CATEGORY, _CATEGORY);
            _event2.setFieldValue(ArgoExtractField.BEXU_COMPLEX_ID, COMPLEX);
            _event2.setFieldValue(ArgoExtractField.BEXU_EQ_ID, _EQID_2);
            _event2.setFieldValue(ArgoExtractField.BEXU_EVENT_START_TIME, null);
            _event2.setFieldValue(ArgoExtractField.BEXU_EVENT_END_TIME, null);
            _event2.setFieldValue(ArgoExtractField.BEXU_EVENT_TYPE, SERVICE_TYPE_ID1);
            _event2.setFieldValue(ArgoExtractField.BEXU_FACILITY_ID, FACILITY);
            _event2.setFieldValue(ArgoExtractField.BEXU_UNIT_GKEY, _UNIT_GKEY_2);
            _event2.setFieldValue(ArgoExtractField.BEXU_QUANTITY, _QUANTITY);
            _event2.setFieldValue(ArgoExtractField.BEXU_QUANTITY_UNIT, QUANTITY_UNIT);
            _event2.setFieldValue(ArgoExtractField.BEXU_STATUS, "QUEUED");
            _event2.setFieldValue(ArgoExtractField.BEXU_TERMINAL_OPERATOR, ContextHelper.getThreadOperator().getOprGkey());

            extractSession.saveOrUpdate(_event2);
            extractSession.getTransaction().commit();
            // Kept in _bexuGkey2 and returned.
            _bexuGkey2 = _event2.getBexuGkey();

        } catch (Throwable t) {
            assert extractSession != null;
            extractSession.getTransaction().rollback();
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
        } finally {
            ExtractHibernateApi.getInstance().endExtractSession(extractSession);
            endHibernate();
        }
        return _bexuGkey2;
    }

    /**
     * Counts BillingSetting rows whose payment report design gkey equals the argument, inside
     * whatever Hibernate context the caller has open. Example: if one setting already points at
     * design gkey 42, the result is 1 and donottestPaymentViewReceipt adds no setting.
     */
    private int findBillingSettings (Long inDesignGkey) {
        DomainQuery query =  QueryUtils.createDomainQuery("BillingSetting")
                .addDqPredicate(PredicateFactory.eq(BillingField.BILSTNG_PAYMENT_REPORT_DESIGN_GKEY, inDesignGkey));
        return HibernateApi.getInstance().findCountByDomainQuery(query);
    }

    /**
     * Generated once per class load and shared by every test in this class, so scenarios in one
     * run reuse the same payee and second customer ids.
     */
    private static final String PAY_CUSTOMER = ArgoTestUtil.getUniqueId("CST1");
    private static final String CUSTOMER_NAME = ArgoTestUtil.getUniqueId("Create Customer");
    private static final String CON_CUSTOMER = ArgoTestUtil.getUniqueId("CST2");
    /**
     * Printer id created or updated by the print and receipt scenarios and typed into the Select
     * Printer dialog.
     */
    private static final String PRINTER1 = ("PRINTER1");
    /**
     * Facility and complex ids written into the marine, appointment and undo-merge unit events;
     * _FACILITY and _COMPLEX below hold the same text.
     */
    private static final String FACILITY = "FCY111";
    private static final String COMPLEX = "CPX11";
    /**
     * Event type of the unit event built by createUnitTestEvent.
     */
    private static final String UNIT_SERVICE_TYPE_ID1 = "CURRENCY_RULE_SRV_TYPES";
    private static final String QUEUED = "Queued";
    /**
     * Operator id stored on unit events and, as both operator and vessel operator, on marine
     * events.
     */
    private static final String CUSTOMER_ID1 = "CUST1";
    /**
     * Category written into both undo-merge unit events.
     */
    private static final String _CATEGORY = "IMPRT";
    /**
     * QUANTITY_UNIT is used by the undo-merge unit events and _QUANTITY_UNIT by the marine and
     * appointment events; both are "MT".
     */
    private static final String QUANTITY_UNIT = "MT";
    private static final String _QUANTITY_UNIT = "MT";
    private static final String VESSCLASSID1 = "VCLS1";
    private static final String VSL_NAME1 = "TEST VESSEL 1";
    /**
     * Service type of the two undo-merge unit events.
     */
    private static final String SERVICE_TYPE_ID1 = "UMI_SRV_1";
    /**
     * Minimal JasperReports design with page size and margins but no bands, stored as the content
     * of both report designs these tests create.
     */
    private static final String xmlContent =
            "<?xml version=\"1.0\" encoding=\"UTF-8\"  ?>\n" +
                    "<!-- Created with iReport - A designer for JasperReports -->\n" +
                    "<!DOCTYPE jasperReport PUBLIC \"//JasperReports//DTD Report Design//EN\" \"http://jasperreports.sourceforge.net/dtds/jasperreport.dtd\">\n" +
                    "<jasperReport\n" +
                    "        name=\"ClerkActivity\"\n" +
                    "        columnCount=\"1\"\n" +
                    "        printOrder=\"Vertical\"\n" +
                    "        orientation=\"Portrait\"\n" +
                    "        pageWidth=\"595\"\n" +
                    "        pageHeight=\"842\"\n" +
                    "        columnWidth=\"535\"\n" +
                    "        columnSpacing=\"0\"\n" +
                    "        leftMargin=\"30\"\n" +
                    "        rightMargin=\"30\"\n" +
                    "        topMargin=\"20\"\n" +
                    "        bottomMargin=\"20\"\n" +
                    "        whenNoDataType=\"NoPages\"\n" +
                    "        isTitleNewPage=\"false\"\n" +
                    "        isSummaryNewPage=\"false\">\n" +
                    "    <property name=\"ireport.scriptlethandling\" value=\"0\"/>\n" +
                    "    <property name=\"ireport.encoding\" value=\"UTF-8\"/>\n" +
                    "    <import value=\"java.util.*\"/>\n" +
                    "    <import value=\"net.sf.jasperreports.engine.*\"/>\n" +
                    "    <import value=\"net.sf.jasperreports.engine.data.*\"/></jasperReport>";

    private ChargeableUnitEvent _unitEvent;
    Long _bexuGkey;
    Long _bexmGkey;
    Long _bexappGkey;
    /**
     * Batch id -2 for createUnitTestEvent; an instance field, unlike the static batch constants.
     */
    Long BATCH_ID = new Long(-2);


    private ULCCarinaButton _moreButton;
    /**
     * Quantity 10.0 written into marine events and, before being overwritten, into appointment
     * events.
     */
    private static final Double QUANTITY = new Double(10);
    /**
     * Vessel revenue tonnages copied into each marine event, as is VSL_LOA_CM further down.
     */
    private static final Double VSL_NET_REVENUE_TONS = new Double(2000);
    private static final Double VSL_GROSS_REVENUE_TONS = new Double(2500);
    /**
     * Vessel visit id stored on marine and appointment events and used to filter the marine event
     * table.
     */
    private static final String VV_ID1 = "VVID1";
    private static final String VESSELID = "VSLID1";
    private static final String VSL_TYPE_ID1 = "VTP1";
    private static final String VSL_OPERATOR_NAME1 = "OPR1 NAME";
    private static final String MARINE_SERVICE_TYPE_ID = "BERTHING";

    /**
     * Equipment ids that tell the two undo-merge events apart, since their unit gkeys are equal.
     */
    private static final String _EQID_1 = "UMIU000011";
    private static final String _EQID_2 = "UMIU000022";
    /**
     * Events and invoices kept in fields so the helpers can hand them to the undo-merge and cancel
     * scenarios.
     */
    private ChargeableUnitEvent _event1;
    private ChargeableUnitEvent _event2;
    private ChargeableMarineEvent _marineEvent;
    private ChargeableAppointmentEvent _appointmentEvent;

    /**
     * _QUANTITY and _BATCH_ID serve the undo-merge unit events; _BATCH_ID -1 differs from the
     * instance BATCH_ID -2 used by createUnitTestEvent.
     */
    private static final Double _QUANTITY = 10.0;
    private static final Long _BATCH_ID = -1L;
    private Long _bexuGkey2;
    private Long _bexuGkey1;

    /**
     * Both undo-merge unit events carry unit gkey -1.
     */
    private static final Long _UNIT_GKEY_1 = -1L;
    private static final Long _UNIT_GKEY_2 = -1L;
    private Invoice _invoice1;
    private Invoice _invoice2;
    private Invoice _mergedInvoice;
    private static final Long VSL_LOA_CM = new Long(1700);
    /**
     * Static, so the value computed in the latest setUp is seen by every instance.
     */
    private static Date _effectiveDate;
    private static final String _FACILITY = "FCY111";
    private static final String _COMPLEX = "CPX11";
    /**
     * Currency id used by the invoice, print and receipt scenarios, always found or created with
     * symbol "$$" and the same description.
     */
    private static final String CURRENCY = "DOLLAR";

    public TaxType _vatTax;
    public TaxType _salesTax;
    public TaxGroup _taxGroup1;
    public TaxRate _vatTaxRate;
    public TaxRate _salesTaxRate;
    /**
     * Same effective date text as the literal typed into the invoice forms.
     */
    private static final String effectiveDate = "15-01-01";

}
