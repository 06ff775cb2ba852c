/*
 * GUI tests for the billing administration screens. Only testDummy carries the "test" prefix, and
 * the sequence and batch invoice methods are named "donottest". Each of those methods enters data
 * through an add form on a navigation node, reads the result back through the model in its own
 * Hibernate session, then edits the record through an edit form. Every model session is opened
 * with startHibernateAtYard and closed with endHibernate before the next GUI step.
 */
package com.talbero.billing.ulc;

import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.model.ArgoSequence;
import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.model.Operator;
import com.talbero.argo.test.ArgoTestUtil;
import com.talbero.argo.web.ArgoGuiMetafield;
import com.talbero.billing.BillingField;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.model.BatchInvoice;
import com.talbero.billing.business.model.Currency;
import com.talbero.billing.business.model.Customer;
import com.talbero.billing.business.model.InvoiceType;
import com.talbero.billing.business.model.TaxGroup;
import com.talbero.billing.ulc.server.application.navigation.BillingNavigationNodes;
import com.talbero.framework.util.ValueObject;

import java.awt.AWTException;

public class BillingAdministrationULCSaTestSuite extends BillingULCTestBase {

    public BillingAdministrationULCSaTestSuite(String inTitle) throws AWTException {
        super(inTitle);
    }

    public void testDummy() {
        assertTrue(true);
    }

    public void donottestAdministrationSequences() {

        // Unique ids keep repeated runs from colliding with sequences left by earlier runs.
        final String SEQUENCE_ID      = ArgoTestUtil.getUniqueId("SEQ", 4);
        final String SEQUENCE_NEXT_VALUE    = ArgoTestUtil.getUniqueId("12", 3);
        // getUniqueId's result must parse as a long here, or parseLong throws
        // NumberFormatException. The parsed value is the key for finding the sequence later.
        Long  seqNextValue  = Long.parseLong(SEQUENCE_NEXT_VALUE);

        ValueObject vao = new ValueObject("ARG128");
        vao.setFieldValue(ArgoGuiMetafield.SEQ_ID             , SEQUENCE_ID);
        vao.setFieldValue(ArgoGuiMetafield.SEQ_NEXT_VALUE     , SEQUENCE_NEXT_VALUE);
        vao.setFieldValue(ArgoGuiMetafield.SEQ_MAXIMUM_DIGITS , "3");
        addParentEntity(BillingNavigationNodes.SEQUENCES, vao, "Add Sequence");

        // The model is queried only after the GUI save, in a session opened for this check alone.
        startHibernateAtYard();

        ArgoSequence argoSequence = ArgoSequence.findArgoSequenctByNextSeqValue(seqNextValue);
        assertNotNull(argoSequence);
        assertEquals(argoSequence.getSeqNextValue(), seqNextValue);
        endHibernate();

        // The edit form changes maximum digits to "2". The second lookup confirms that the
        // sequence is still found by, and keeps, the same next value.
        findParentAndUpdate("ARG127", "Edit Sequence", ArgoGuiMetafield.SEQ_MAXIMUM_DIGITS, "2");

        startHibernateAtYard();
        argoSequence = ArgoSequence.findArgoSequenctByNextSeqValue(seqNextValue);
        assertNotNull(argoSequence);
        assertEquals(argoSequence.getSeqNextValue(), seqNextValue);
        endHibernate();
    }

    public void donottestAdministrationBatchInvoices() {
        final String BATCH_ID = ArgoTestUtil.getUniqueId("BAT", 4);
        final String BATCH_DESC = ArgoTestUtil.getUniqueId("BATCH", 3);
        final String CUSTOMER_ID = ArgoTestUtil.getUniqueId("CST", 4);
        final String CUSTOMER_NAME = ArgoTestUtil.getUniqueId("Create Customer");

        //Create Currency, Customer
        startHibernateAtYard();
        // Reference data that the batch form will name by id ("INVO123", "DOLLAR", the new
        // customer id) is created first, in one model session.
        InvoiceType invoiceType = InvoiceType.findOrCreateInvoiceType("INVO123", "Invoice Test", ExtractEntityEnum.INV);
        Currency usCurrency = Currency.findOrCreateCurrency("DOLLAR", "$$", "MY CURRENCY", 2L);
        TaxGroup taxGroup = TaxGroup.findOrCreateTaxGroup("TAX123", "Invoices Test");
        Customer.findOrCreateCustomer(CUSTOMER_ID, CUSTOMER_NAME, usCurrency, taxGroup, BizRoleEnum.CUSTOMS);
        //Get Complex
        Operator operator = Operator.findOrCreateOperator("OPR1", "OPR1");
        // The complex "CPX11" under operator "OPR1" is looked up now because the later
        // BatchInvoice lookup needs the entity and not its id text.
        Complex complex = Complex.findComplex("CPX11", operator);
        endHibernate();

        ValueObject vao = new ValueObject("BIL120");
        vao.setFieldValue(BillingField.BATCH_ID,                 BATCH_ID);
        vao.setFieldValue(BillingField.BATCH_DESCRIPTION,        BATCH_DESC);
        vao.setFieldValue(BillingField.BATCH_INVOICE_TYPE,       "INVO123");
        vao.setFieldValue(BillingField.BATCH_PAYEE_CUSTOMER,     CUSTOMER_ID);
        vao.setFieldValue(BillingField.BATCH_CURRENCY,           "DOLLAR");
        vao.setFieldValue(BillingField.BATCH_COMPLEX,            "CPX11");
        addParentEntity(BillingNavigationNodes.BATCH_INVOICES, vao, "Add Batch Invoice");


        startHibernateAtYard();
        // Looks up the batch by id, description and complex in a fresh session after the GUI add.
        BatchInvoice batchInvoice = BatchInvoice.findOrCreateBatchInvoice(BATCH_ID, BATCH_DESC, complex);
        assertNotNull(batchInvoice);
        assertEquals(batchInvoice.getBatchDescription(), BATCH_DESC);
        endHibernate();

        //Create Invoice Type
        startHibernateAtYard();
        // A second invoice type is created so that the edit form has a different valid type to
        // select.
        invoiceType = InvoiceType.findOrCreateInvoiceType("INVO12345", "Invoice Test", ExtractEntityEnum.INV);
        endHibernate();

        vao.setFieldValue(BillingField.BATCH_INVOICE_TYPE,  "INVO12345");
        findParentAndUpdate("BIL119", "Edit Batch Invoice", BillingField.BATCH_INVOICE_TYPE, "INVO12345");
    }
}
