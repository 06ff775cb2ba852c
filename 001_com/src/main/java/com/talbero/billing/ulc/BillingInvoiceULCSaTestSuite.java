/*
 * A UI test suite for the invoices screen. setUp first creates a final invoice and keeps its key.
 * It then opens the invoices table and selects its first row, so every test starts with that
 * invoice in the database and the table showing. testDummy only asserts true. The two donottest
 * methods hydrate the stored invoice in a yard Hibernate session and check what the table shows in
 * row 0 against it.
 */
package com.talbero.billing.ulc;

import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.billing.BillingField;
import com.talbero.billing.business.model.Invoice;
import com.talbero.framework.util.ValueObject;
import com.solvozo.testframework.operator.ULCDialogOperator;

import java.awt.AWTException;
import java.io.Serializable;
import java.util.Date;

import org.apache.log4j.Logger;

public class BillingInvoiceULCSaTestSuite extends BillingULCTestBase {

    public BillingInvoiceULCSaTestSuite(String inTitle) throws AWTException {
        super(inTitle);
    }

    /**
     * Key of the invoice created in setUp; both invoice checks hydrate the same invoice from it.
     */
    private Serializable _invGkey;

    protected void setUp() throws Exception {
        super.setUp();
            // The invoice is created before the table is opened, and donottestInvoice expects its
            // draft number in row 0 of that table.
            _invGkey = createFinalInvoice();
        openInvoicesTable();
        selectInvoiceRow(0);
    }

    public void testDummy() {
       assertTrue(true);
    }

    public void donottestInvoice() {
        startHibernateAtYard();
        Invoice inv = Invoice.hydrate(_invGkey);
        assertNotNull(inv);
        // Both the cell text and the invoice's draft number are trimmed before comparing, so
        // padding in the table cell does not fail the check.
        String draftNbr = (String) getCellValue(_table, 0, "Draft Nbr");
        assertEquals(draftNbr.trim(), String.valueOf(inv.getInvoiceDraftNbr()).trim());
        endHibernate();
    }

    public void donottestManualInvoice() {
        startHibernateAtYard();
        Invoice inv = Invoice.hydrate(_invGkey);
        assertNotNull(inv);
        String draftNbr = String.valueOf(inv.getInvoiceDraftNbr());
        String invTypeId = inv.getInvoiceInvoiceType().getInvtypeId();
        String invPayeeCustId = inv.getInvoicePayeeCustomer().getCustId();
        String currencyId = inv.getInvoiceCurrency().getCurrencyId();

        // The session is closed just below, so the type, payee, currency and date are copied into
        // locals before the UI steps use them.
        Date effectiveDate = ArgoUtils.timeNow();
        endHibernate();

        openInvoicesTable();
        clickOnAdd();
        ULCDialogOperator addDialog = findDialog("Add Invoice");

        // The dialog is pushed onto the shared _dialogs stack before the form is filled and saved.
        _dialogs.push(addDialog);
        ValueObject vao = new ValueObject("BIL068");
        vao.setFieldValue(BillingField.INVOICE_INVOICE_TYPE, invTypeId);
        vao.setFieldValue(BillingField.INVOICE_EFFECTIVE_DATE, effectiveDate);
        vao.setFieldValue(BillingField.INVOICE_PAYEE_CUSTOMER, invPayeeCustId);
        vao.setFieldValue(BillingField.INVOICE_CURRENCY, currencyId);

        enterAndSaveForm(vao);
        openInvoicesTable();
        String newInvDraftNbr = (String) getCellValue(_table, 0, "Draft Nbr");
        // Passes only when row 0 no longer shows the setup invoice's draft number, meaning the
        // newly saved invoice now heads the table.
        assertTrue(!draftNbr.trim().equals(newInvDraftNbr.trim()));

    }




    protected static final Logger LOGGER             = Logger.getLogger(BillingInvoiceULCSaTestSuite.class);
}
