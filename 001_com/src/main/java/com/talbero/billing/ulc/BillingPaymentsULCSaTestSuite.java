/*
 * A UI test for adding a payment. setUp opens the payments table and selects its first row. The
 * test creates a final invoice and reads its draft number, final number and payee inside a yard
 * 1111 session, then ends that session. It fills the Add Payment dialog for that payee and saves
 * it.
 */
package com.talbero.billing.ulc;

import com.talbero.billing.BillingField;
import com.talbero.billing.business.atoms.PaymentTypeEnum;
import com.talbero.billing.business.model.Invoice;
import com.talbero.framework.util.ValueObject;
import com.solvozo.testframework.operator.ULCDialogOperator;

import java.awt.AWTException;
import java.io.Serializable;

import org.apache.log4j.Logger;

public class BillingPaymentsULCSaTestSuite extends BillingULCTestBase {

    public BillingPaymentsULCSaTestSuite(String inTitle) throws AWTException {
        super(inTitle);
    }

    protected void setUp() throws Exception {
        super.setUp();
        openPaymentsTable();
        selectPaymentRow(0);
    }


    public void testPaymentCreate() {
        Serializable invGkey =createFinalInvoice();
        // A null key means invoice creation failed, and the message points to the log for the
        // cause.
        assertNotNull("Invoice not created, check log for errors...", invGkey);
        // This goes through _helperClass with the yard 1111 session, not through a
        // yard-dispatching method of this class.
        _helperClass.startHibernateAtYard1111();
        Invoice invoice = Invoice.hydrate(invGkey);
        String draftNbr = String.valueOf(invoice.getInvoiceDraftNbr());
        String finalNbr = String.valueOf(invoice.getInvoiceFinalNbr());
        LOGGER.error("Created Invoice Draft Nbr " + draftNbr);
        LOGGER.error("Created Invoice Final Nbr " + finalNbr);
        String customerId = invoice.getInvoicePayeeCustomer().getCustId();
        // The session ends before any UI step, so only the customer ID string is carried into the
        // dialog.
        _helperClass.endHibernate();

        clickOnAdd();
        ULCDialogOperator dialog = findDialog(_mainFrame, "Add Payment");
        _dialogs.push(dialog);

        ValueObject vao = new ValueObject("BIL094");
        vao.setFieldValue(BillingField.PAY_DATE, "t");
        vao.setFieldValue(BillingField.PAY_TYPE, PaymentTypeEnum.CASH);
        // String.valueOf(1000.00) yields "1000.0", which is the exact text typed into the amount
        // field.
        vao.setFieldValue(BillingField.PAY_AMOUNT, String.valueOf(1000.00));
        vao.setFieldValue(BillingField.PAY_CURRENCY, "DOLLAR");
        // The payment customer is the invoice's payee, which ties the new payment to the customer
        // just invoiced.
        vao.setFieldValue(BillingField.PAY_CUSTOMER, customerId);

        enterAndSaveForm(vao);

    }


    protected static final Logger LOGGER             = Logger.getLogger(BillingPaymentsULCSaTestSuite.class);
}
