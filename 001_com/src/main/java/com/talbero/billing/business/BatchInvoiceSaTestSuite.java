/*
 * Builds marine test events and a batch invoice record, generates the invoice through the batch
 * invoice manager, then checks in a new session that every item of that invoice has an amount of
 * 90.0. If the invoice has no items, the test fails.
 */
package com.talbero.billing.business;

import com.talbero.billing.business.model.InvoiceItem;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.util.BizViolation;

import java.util.List;

import junit.framework.Test;
import junit.framework.TestSuite;

public class BatchInvoiceSaTestSuite extends BatchInvoiceBaseTestCase {

	public BatchInvoiceSaTestSuite(String inS) {
		super(inS);
	}

	public static Test suite() {
		return new TestSuite(BatchInvoiceSaTestSuite.class);
	}
	
	public void testSimpleMarineInvoice() throws BizViolation {
		createMarineTestEvents();
		createBatchInvoiceRecord();

		startHibernateAtFcy111();
		// Reloads _batInv from the database in this new session before it is used to generate the
		// invoice.
		HibernateApi.getInstance().refresh(_batInv);
		_invoice = getBatchInvoiceManager().generateBatchInvoice(_batInv);
		endHibernate();
		
		startHibernateAtFcy111();
		List<InvoiceItem> setf = InvoiceItem.getInvoiceItemByInvoice(_invoice);
		if(!setf.isEmpty()){
		   for (InvoiceItem aSetf : setf){
		   assertEquals("Computed amount is not equal to 90.0",Double.valueOf(90.0), aSetf.getItemAmount());
	   	   }}
		else{
		// Comparing 1 with 0 forces a failure when no items were found.
		assertEquals("There is no invoice record", 1,0);
		
		}
		endHibernate();	
	}
}
