/*
 * Checks that the bilSequenceDelete business request refuses to delete the facility's
 * INVOICE_DRAFT sequence and a sequence linked to an invoice type, and deletes an unused custom
 * sequence. Each test first builds its data in separate yard sessions, passing keys from one
 * session to the next through one-element arrays. It then sends a CRUD delete request outside
 * those sessions and asserts either success or the expected message key.
 */
package com.talbero.billing.business.model;

import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.model.ArgoSequence;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.AbstractBillingTestCase;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.CrudOperation;
import com.talbero.framework.test.TestUtils;

import java.io.Serializable;

import junit.framework.Test;
import junit.framework.TestSuite;

public class BillingSequenceSaTestSuite extends AbstractBillingTestCase {

    public BillingSequenceSaTestSuite(String inS) {
        super(inS);
    }

    /**
     * JUnit 3 builds the suite from every public test method of this class.
     */
    public static Test suite() {
        return new TestSuite(BillingSequenceSaTestSuite.class);
    }

    public void testDeleteDefaultSequence(){

        // Lambdas may only capture effectively final locals, so each key is written into a
        // one-element array that later sessions and the delete request can read.
        final Serializable[] invoiceTypeGkey= new Serializable[1];
        final Serializable[] draftSequenceGkey= new Serializable[1];

        sessionForYard1111().invokeRunnable(() -> {
            Currency currency = Currency.findOrCreateCurrency("SC", "P#", "SC", 2L);
            TaxGroup txGrp = TaxGroup.findOrCreateTaxGroup("SC_GROUP","SC_GROUP");
            Customer.findOrCreateCustomer("SEQ","SEQ",currency, txGrp, BizRoleEnum.LINEOP);

            InvoiceType invType = InvoiceType.findOrCreateInvoiceType("SEQ_INVOICE_TYPE","SEQ_INVOICE_TYPE", ExtractEntityEnum.INV);
            invoiceTypeGkey[0] = invType.getPrimaryKey();
        }).throwIfError();

        sessionForYard1111().invokeRunnable(() -> {
            // The invoice type is loaded again by key in this session rather than reusing the
            // object from the previous session.
            InvoiceType invType =InvoiceType.hydrate(invoiceTypeGkey[0]);
            // Creates an invoice for the customer and currency set up above, so the invoice type
            // is in use before the draft sequence is looked up.
            Invoice.createInvoice(ArgoUtils.timeNow(), invType, Customer.findCustomer("SEQ",BizRoleEnum.LINEOP), null,Currency.findCurrency("SC"));
        }).throwIfError();

        sessionForYard1111().invokeRunnable(() -> {
            // If no INVOICE_DRAFT sequence exists for the facility, the next line throws and the
            // test fails before reaching the delete.
            ArgoSequence draftSequnce = ArgoSequence.findArgoSequenctBySeqId("INVOICE_DRAFT",getFcy111().getFcyGkey());
            draftSequenceGkey[0] = draftSequnce.getSeqGkey();
        }).throwIfError();

        // The delete request is built with the yard user context and runs outside the setup
        // sessions.
        BizRequest deleteSequence = new BizRequest(getTestUserContextAtYrd1111());
        // operation 2 deletes the given entities
        CrudOperation crud= new CrudOperation(null,2,ArgoSequence.class.getSimpleName(),null,draftSequenceGkey);
        deleteSequence.addCrudOperation(crud);
        BizResponse deleteResponse = CrudDelegate.executeBizRequest(deleteSequence,"bilSequenceDelete");
        // The default draft sequence must be refused with CANNOT_DELETE_DEFAULT_SEQUENCE rather
        // than deleted.
        TestUtils.assertResponseFailed(deleteResponse, BillingPropertyKeys.CANNOT_DELETE_DEFAULT_SEQUENCE);

    }

    public void testDeleteCustomSequence(){
        final Serializable[] customSequenceGkey= new Serializable[1];
        sessionForYard1111().invokeRunnable(() -> {
            String customSeq = "NAV_FINAL_SEQ";
            // A freshly created sequence that nothing references, so the delete below is expected
            // to succeed.
            ArgoSequence customSequence = ArgoSequence.create(customSeq, getFcy111().getFcyGkey());
            customSequenceGkey[0] = customSequence.getSeqGkey();
        }).throwIfError();

        BizRequest deleteSequence = new BizRequest(getTestUserContextAtYrd1111());
        CrudOperation crud= new CrudOperation(null,2,ArgoSequence.class.getSimpleName(),null,customSequenceGkey);
        deleteSequence.addCrudOperation(crud);
        BizResponse fieldResponse = CrudDelegate.executeBizRequest(deleteSequence,"bilSequenceDelete");
        TestUtils.assertTrueResponseSuccess(fieldResponse);
    }

    public void testDeleteCustomUsedSequence(){
        // Declared as Long[] because setInvtypeSeqGkey takes a Long; Java array covariance still
        // lets it be passed as the Serializable[] of entity keys below.
        final Long[] customSequenceGkey= new Long[1];
        final Serializable[] invoiceTypeGkey= new Serializable[1];
        sessionForYard1111().invokeRunnable(() -> {
            String customSeq = "NAV_FIN_SEQ";
            ArgoSequence customSequence = com.talbero.argo.business.model.ArgoSequence.create(customSeq, getFcy111().getFcyGkey());
            customSequenceGkey[0] = customSequence.getSeqGkey();
        }).throwIfError();

        sessionForYard1111().invokeRunnable(() -> {
            InvoiceType invType =InvoiceType.findOrCreateInvoiceType("CEQ_INVOICE_TYPE","CEQ_INVOICE_TYPE",ExtractEntityEnum.INV);
            invoiceTypeGkey[0] = invType.getPrimaryKey();
        }).throwIfError();

        sessionForYard1111().invokeRunnable(() -> {
            InvoiceType invType =InvoiceType.hydrate(invoiceTypeGkey[0]);
            // Links the custom sequence to the invoice type; this reference is what the delete
            // must refuse.
            invType.setInvtypeSeqGkey(customSequenceGkey[0]);
        }).throwIfError();

        BizRequest deleteSequence = new BizRequest(getTestUserContextAtYrd1111());
        CrudOperation crud= new CrudOperation(null,2,com.talbero.argo.business.model.ArgoSequence.class.getSimpleName(),null,customSequenceGkey);
        deleteSequence.addCrudOperation(crud);
        BizResponse fieldResponse = CrudDelegate.executeBizRequest(deleteSequence,"bilSequenceDelete");
        // Expects refusal with CANNOT_DELETE_SEQUENCE_ASSOCIATED_TO_INVOICE_TYPE, not the
        // default-sequence message.
        TestUtils.assertResponseFailed(fieldResponse, BillingPropertyKeys.CANNOT_DELETE_SEQUENCE_ASSOCIATED_TO_INVOICE_TYPE);
    }
}
