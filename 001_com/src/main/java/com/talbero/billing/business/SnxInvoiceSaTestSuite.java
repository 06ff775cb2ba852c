/*
 * Builds an Invoice from scratch and checks its SNX export. Inside one Hibernate session at
 * facility 111, the test finds or creates an invoice type, a USD currency, a tax group and a
 * customer, and asserts that each is non-null. It then creates an invoice dated now for that
 * customer and exports it by its gkey. The export must carry a draft-number attribute.
 */
package com.talbero.billing.business;

import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.util.XmlUtil;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.model.Currency;
import com.talbero.billing.business.model.Customer;
import com.talbero.billing.business.model.Invoice;
import com.talbero.billing.business.model.InvoiceType;
import com.talbero.billing.business.model.TaxGroup;
import com.talbero.billing.business.reference.SnxInvoiceBase;
import com.talbero.billing.test.BaseBillingTestCase;
import com.talbero.framework.util.LogUtils;

import java.io.Serializable;
import java.util.Date;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jdom.Element;

public class SnxInvoiceSaTestSuite extends BaseBillingTestCase implements SnxInvoiceBase {

    /**
     * These ids are fixed, so every run passes the same values to the findOrCreate calls below.
     */
    private static final String INV_TYPE_ID = "SNX_INV_TYPE";
    private static final String USD = "USD";
    private static final String TAX_GRP_ID = "SNX_INV_ALL_TAXES";
    private static final String CUST_ID = "SNX_INV_CUST";

    public SnxInvoiceSaTestSuite(String inS) {
        super(inS);
    }

    public static Test suite() {
        return new TestSuite(SnxInvoiceSaTestSuite.class);
    }

    @Override
    protected void setUp() throws Exception {
        super.setUp();
        LogUtils.setFrameworkLogLevel(Level.WARN);
    }

    @Override
    protected void tearDown() throws Exception {
        super.tearDown();
        LogUtils.setFrameworkLogLevel(Level.ERROR);
    }

    public void testExportInvoice() {

        startHibernateAtFcy111();

        InvoiceType invoiceTypeProxy = InvoiceType.findOrCreateInvoiceType(INV_TYPE_ID, INV_TYPE_ID, ExtractEntityEnum.INV);
        assertNotNull(invoiceTypeProxy);

        Currency currency = Currency.findOrCreateCurrency(USD,USD,USD,2l);
        assertNotNull(currency);

        TaxGroup taxGroup = TaxGroup.findOrCreateTaxGroup(TAX_GRP_ID,TAX_GRP_ID);
        assertNotNull(taxGroup);

        Customer payeeCustomer = Customer.findOrCreateCustomer(CUST_ID,CUST_ID,currency,taxGroup, BizRoleEnum.LINEOP);
        assertNotNull(payeeCustomer);

        Date currentDate = new Date();
        // The same customer is passed for both customer arguments, and the invoice is dated at the
        // moment the test runs.
        Invoice invoiceProxy = Invoice.createInvoice(currentDate,invoiceTypeProxy,payeeCustomer,payeeCustomer,currency);
        assertNotNull(invoiceProxy);

        exportInvoice(invoiceProxy);

        // The export runs before the session is ended, so the invoice gkey is read in the session
        // that created the invoice.
        endHibernate();
    }

    private void exportInvoice(Invoice inInvoice) {

        Element e = exportEntityViaSnx("Invoice", new Serializable[]{inInvoice.getInvoiceGkey()});
        // The full XML is logged at info level, but only the draft-number attribute is checked.
        LOGGER.info(XmlUtil.toString(e, true));

        assertNotNull(e.getAttribute("draft-number"));
    }

    private static final Logger LOGGER = Logger.getLogger(SnxInvoiceSaTestSuite.class);
}
