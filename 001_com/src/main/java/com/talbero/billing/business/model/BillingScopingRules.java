/*
 * Runs once the Spring bean factory is initialized and tells the entity scoper, for each billing
 * entity class, which fields lead to its facility, complex and operator. Owned entities give their
 * own complex field plus a compound path from it to the operator. Child entities reach the complex
 * through a parent, such as invoice, then facility, then complex. Non-owned entities are
 * registered with all three fields null. Archive entities repeat the live patterns with archive
 * fields. Chargeable marine and unit events are registered with a separate extract scoper using id
 * fields. A timestamp horizon rule is set on invoice creation, and JobGroup is registered
 * unscoped.
 */
package com.talbero.billing.business.model;

import com.talbero.argo.ArgoExtractField;
import com.talbero.argo.ArgoField;
import com.talbero.argo.business.extract.ChargeableMarineEvent;
import com.talbero.argo.business.extract.ChargeableUnitEvent;
import com.talbero.argo.business.model.N4EntityScoper;
import com.talbero.billing.BillingArchiveField;
import com.talbero.billing.BillingField;
import com.talbero.billing.business.reference.Console;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.quartz.business.JobGroup;
import com.talbero.framework.util.context.factory.AbstractBeanFactoryPostInitializer;

import org.springframework.beans.factory.ListableBeanFactory;

public class BillingScopingRules extends AbstractBeanFactoryPostInitializer {

    /**
     * Looks up the scoper bean by the name "entityScoper" and casts it, so a bean of another type
     * under that name fails here with a ClassCastException.
     */
    @Override
	public void postInitialize(final ListableBeanFactory inFactory) {
		final N4EntityScoper n4EntityScoper = (N4EntityScoper) inFactory.getBean("entityScoper");

        // owned entities
        MetafieldId cpxOpr = ArgoField.CPX_OPERATOR;
        // Used only by the extract-entity section near the end. The N4 registrations use
        // ArgoField.FCY_COMPLEX directly.
        MetafieldId fcyCpx = ArgoField.FCY_COMPLEX;

        // Both are reassigned throughout. Each registration reads the values set just above it,
        // and child registrations build on their parent's values, so moving statements can
        // silently change the paths registered.
        MetafieldId opr;
        MetafieldId complex;

		// Typical owned pattern: opr becomes CONTRACT_COMPLEX then CPX_OPERATOR, and null fills
		// the facility slot because a contract is tied only to a complex.
		opr = MetafieldIdFactory.getCompoundMetafieldId(BillingField.CONTRACT_COMPLEX, cpxOpr); 
		n4EntityScoper.registerCriteria(Contract.class, 
				null, BillingField.CONTRACT_COMPLEX, opr);

		opr = MetafieldIdFactory.getCompoundMetafieldId(BillingField.CREDIT_COMPLEX, cpxOpr);
		// Credit, like AutoInvoice further down, also passes its own facility field ahead of the
		// complex field.
		n4EntityScoper.registerCriteria(Credit.class, 
				BillingField.CREDIT_FACILITY, BillingField.CREDIT_COMPLEX, opr);
		
		opr = MetafieldIdFactory.getCompoundMetafieldId(BillingField.CURRENCY_COMPLEX, cpxOpr);
		n4EntityScoper.registerCriteria(Currency.class, 
				null, BillingField.CURRENCY_COMPLEX, opr);
		
		opr = MetafieldIdFactory.getCompoundMetafieldId(BillingField.CUST_COMPLEX, cpxOpr);
		n4EntityScoper.registerCriteria(Customer.class, 
				null, BillingField.CUST_COMPLEX, opr);


		opr = MetafieldIdFactory.getCompoundMetafieldId(BillingField.DISCOUNT_COMPLEX, cpxOpr);
		n4EntityScoper.registerCriteria(DiscountType.class, 
				null, BillingField.DISCOUNT_COMPLEX, opr);


		opr = MetafieldIdFactory.getCompoundMetafieldId(BillingField.INVTYPE_COMPLEX, cpxOpr);
		n4EntityScoper.registerCriteria(InvoiceType.class, 
				null, BillingField.INVTYPE_COMPLEX, opr);


		opr = MetafieldIdFactory.getCompoundMetafieldId(BillingField.PAY_COMPLEX, cpxOpr);
		n4EntityScoper.registerCriteria(Payment.class, 
				null, BillingField.PAY_COMPLEX, opr);


		opr = MetafieldIdFactory.getCompoundMetafieldId(BillingField.SRVCTYPE_COMPLEX, cpxOpr);
		n4EntityScoper.registerCriteria(ServiceType.class, 
				null, BillingField.SRVCTYPE_COMPLEX, opr);

		opr = MetafieldIdFactory.getCompoundMetafieldId(BillingField.TARIFF_COMPLEX, cpxOpr);
		n4EntityScoper.registerCriteria(Tariff.class, 
				null, BillingField.TARIFF_COMPLEX, opr);

		opr = MetafieldIdFactory.getCompoundMetafieldId(BillingField.TAXGRP_COMPLEX, cpxOpr);
		n4EntityScoper.registerCriteria(TaxGroup.class, 
				null, BillingField.TAXGRP_COMPLEX, opr);

		opr = MetafieldIdFactory.getCompoundMetafieldId(BillingField.TAX_COMPLEX, cpxOpr);
		n4EntityScoper.registerCriteria(TaxType.class, 
				null, BillingField.TAX_COMPLEX, opr);
		
        opr = MetafieldIdFactory.getCompoundMetafieldId(BillingField.BATCH_COMPLEX, cpxOpr);
        n4EntityScoper.registerCriteria(BatchInvoice.class,
                null, BillingField.BATCH_COMPLEX, opr);

        opr = MetafieldIdFactory.getCompoundMetafieldId(BillingField.AUTOINV_COMPLEX, cpxOpr);
        n4EntityScoper.registerCriteria(AutoInvoice.class,
                BillingField.AUTOINV_FACILITY, BillingField.AUTOINV_COMPLEX, opr);

		// Registered with every scoping field null even though it sits among the owned entities.
		n4EntityScoper.registerCriteria(AutoInvoiceRequestLogs.class,
                null, null, null);

        opr = MetafieldIdFactory.getCompoundMetafieldId(BillingField.GLCD_COMPLEX, cpxOpr);
        n4EntityScoper.registerCriteria(GlCode.class, 
				null, BillingField.GLCD_COMPLEX, opr);

        opr = MetafieldIdFactory.getCompoundMetafieldId(BillingField.VOLMTYPE_COMPLEX, cpxOpr);
        n4EntityScoper.registerCriteria(VolumeDiscountType.class,
                null, BillingField.VOLMTYPE_COMPLEX, opr);

        //console
        opr = MetafieldIdFactory.getCompoundMetafieldId(ArgoField.HW_COMPLEX, cpxOpr);
        // Console uses ArgoField.HW_COMPLEX as its complex field, not a billing field.
        n4EntityScoper.registerCriteria(Console.class,
                null, ArgoField.HW_COMPLEX, opr);

		// children entites

		// invoices
		complex = MetafieldIdFactory.getCompoundMetafieldId(BillingField.INVOICE_FACILITY, ArgoField.FCY_COMPLEX);
		// Invoice has no complex field of its own. complex is INVOICE_FACILITY then FCY_COMPLEX,
		// and opr extends that with CPX_OPERATOR.
		opr = MetafieldIdFactory.getCompoundMetafieldId(complex, cpxOpr);
		n4EntityScoper.registerCriteria(Invoice.class, BillingField.INVOICE_FACILITY, complex, opr);

		// invoice messages, scoped through their invoice
		complex = MetafieldIdFactory.getCompoundMetafieldId(BillingField.INVMSG_INVOICE, complex);
		// Worked path: opr becomes INVMSG_INVOICE, INVOICE_FACILITY, FCY_COMPLEX, CPX_OPERATOR.
		// This depends on complex and opr still holding the invoice values set just above.
		opr = MetafieldIdFactory.getCompoundMetafieldId(BillingField.INVMSG_INVOICE, opr);
		n4EntityScoper.registerCriteria(InvoiceMessage.class, null, complex, opr);

        // Primary-contract
        complex = MetafieldIdFactory.getCompoundMetafieldId(BillingField.PRICON_CONTRACT , BillingField.CONTRACT_COMPLEX);
		// Reaches the complex through the referenced contract's CONTRACT_COMPLEX. This overwrites
		// complex, so the invoice-based paths are no longer available after this point.
		opr = MetafieldIdFactory.getCompoundMetafieldId(complex, cpxOpr);
		n4EntityScoper.registerCriteria(PrimaryContract.class, null, complex, opr);

        // Customer-contract
        complex = MetafieldIdFactory.getCompoundMetafieldId(BillingField.CUSCON_BASE_CONTRACT , BillingField.CONTRACT_COMPLEX);
		// Same shape as the primary contract, but through the base contract reference.
		opr = MetafieldIdFactory.getCompoundMetafieldId(complex, cpxOpr);
		n4EntityScoper.registerCriteria(CustomerContract.class, null, complex, opr);

        complex = MetafieldIdFactory.getCompoundMetafieldId(BillingField.BILSTNG_FACILITY, ArgoField.FCY_COMPLEX);
		// BillingSetting is scoped like Invoice, through its facility's complex, and also passes
		// the facility field.
		opr = MetafieldIdFactory.getCompoundMetafieldId(complex, cpxOpr);
		n4EntityScoper.registerCriteria(BillingSetting.class, BillingField.BILSTNG_FACILITY, complex, opr);

		// non-ownded entities
		n4EntityScoper.registerCriteria(AddendumContract.class, null, null, null);
		// Each class in this block is registered with facility, complex and operator all null.
		n4EntityScoper.registerCriteria(CreditItem.class,null, null, null);
		n4EntityScoper.registerCriteria(CreditItemTax.class,null, null, null);
		n4EntityScoper.registerCriteria(CurrencyExchangeRate.class,null, null, null);
		n4EntityScoper.registerCriteria(DiscountRate.class,null, null, null);
		n4EntityScoper.registerCriteria(InvoiceDiscount.class,null, null, null);
		n4EntityScoper.registerCriteria(InvoiceTax.class,null, null, null);
		n4EntityScoper.registerCriteria(PaymentItem.class,null, null, null);
		n4EntityScoper.registerCriteria(InvoiceItem.class,null, null, null);
		n4EntityScoper.registerCriteria(InvoiceItemTax.class,null, null, null);
		n4EntityScoper.registerCriteria(ServiceTariffRule.class,null, null, null);
		n4EntityScoper.registerCriteria(TariffIncludedTariff.class,null, null, null);
		n4EntityScoper.registerCriteria(TariffRate.class,null, null, null);
		n4EntityScoper.registerCriteria(TariffRateTier.class,null, null, null);
		n4EntityScoper.registerCriteria(TariffTax.class,null, null, null);
		n4EntityScoper.registerCriteria(TaxGroupTax.class,null, null, null);
		n4EntityScoper.registerCriteria(TaxRate.class,null, null, null);
		n4EntityScoper.registerCriteria(BillingAddress.class,null, null, null);
		n4EntityScoper.registerCriteria(CustomerInvoiceType.class,null, null, null);
		n4EntityScoper.registerCriteria(InvoiceParmValue.class,null, null, null);
		n4EntityScoper.registerCriteria(InvoiceTypeSavedField.class,null, null, null);
		n4EntityScoper.registerCriteria(InvoiceTypeRolesMapping.class,null, null, null);
		n4EntityScoper.registerCriteria(ConsolePrinter.class,null, null, null);
		n4EntityScoper.registerCriteria(GlCodeSplit.class, null, null, null);
		n4EntityScoper.registerCriteria(VolumeDiscountRule.class,null, null, null);
		n4EntityScoper.registerCriteria(VolumeDiscountStatistic.class,null, null, null);

        // archive entities
        opr = MetafieldIdFactory.getCompoundMetafieldId(BillingArchiveField.AR_PAY_COMPLEX, cpxOpr);
        // Archived payments follow the same complex-then-operator pattern as live payments, using
        // archive fields.
        n4EntityScoper.registerCriteria(ArchivePayment.class,
                null, BillingArchiveField.AR_PAY_COMPLEX, opr);
        
		opr = MetafieldIdFactory.getCompoundMetafieldId(BillingArchiveField.AR_CREDIT_COMPLEX, cpxOpr);
		n4EntityScoper.registerCriteria(ArchiveCredit.class,
                null, BillingArchiveField.AR_CREDIT_COMPLEX, opr);

		complex = MetafieldIdFactory.getCompoundMetafieldId(BillingArchiveField.AR_INVOICE_FACILITY, ArgoField.FCY_COMPLEX);
		// Archived invoices repeat the live invoice chain: AR_INVOICE_FACILITY, then FCY_COMPLEX,
		// then CPX_OPERATOR.
		opr = MetafieldIdFactory.getCompoundMetafieldId(complex, cpxOpr);
		n4EntityScoper.registerCriteria(ArchiveInvoice.class, BillingArchiveField.AR_INVOICE_FACILITY, complex, opr);

		// archived invoice messages, scoped through their archived invoice
		complex = MetafieldIdFactory.getCompoundMetafieldId(BillingArchiveField.AR_INVMSG_INVOICE, complex);
		// Prefixes AR_INVMSG_INVOICE to the archived-invoice paths just built, so it must stay
		// directly after the archived invoice registration.
		opr = MetafieldIdFactory.getCompoundMetafieldId(BillingArchiveField.AR_INVMSG_INVOICE, opr);
		n4EntityScoper.registerCriteria(ArchiveInvoiceMessage.class, null, complex, opr);

        // batches
        opr = MetafieldIdFactory.getCompoundMetafieldId(BillingArchiveField.AR_BATCH_COMPLEX, cpxOpr);
        // Archived batches use their own complex field, like live batch invoices.
        n4EntityScoper.registerCriteria(ArchiveBatchInvoice.class, null, BillingArchiveField.AR_BATCH_COMPLEX, opr);

        // non-owned
        n4EntityScoper.registerCriteria(ArchivePaymentItem.class,null, null, null);
        // Archive child records are registered without scoping fields, like their live
        // counterparts.
        n4EntityScoper.registerCriteria(ArchiveInvoiceItem.class,null, null, null);
        n4EntityScoper.registerCriteria(ArchiveInvoiceItemTax.class,null, null, null);
        n4EntityScoper.registerCriteria(ArchiveCreditItem.class,null, null, null);
        n4EntityScoper.registerCriteria(ArchiveCreditItemTax.class,null, null, null);
        n4EntityScoper.registerCriteria(ArchiveInvoiceDiscount.class,null, null, null);
        n4EntityScoper.registerCriteria(ArchiveInvoiceParmValue.class,null, null, null);

        n4EntityScoper.registerCriteria(ArchiveDiscountRate.class,null, null, null);

		n4EntityScoper.registerCriteria(ArchiveDiscountType.class, null, null, null);

        //Extract Entity scoping
        final ExtractEntityScoper extractEntityScoper = (ExtractEntityScoper) inFactory.getBean(ExtractEntityScoper.BEAN_ID);
        // Builds the path from BEXM_FACILITY to its complex, on the extract scoper bean looked up
        // just above by its BEAN_ID constant.
        complex = MetafieldIdFactory.getCompoundMetafieldId(ArgoExtractField.BEXM_FACILITY, fcyCpx);
        opr = MetafieldIdFactory.getCompoundMetafieldId(complex, cpxOpr);
        // Extends the operator path down to OPR_ID, giving BEXM_FACILITY, FCY_COMPLEX,
        // CPX_OPERATOR, OPR_ID. This matches the id-valued facility and complex fields passed in
        // the call below.
        opr = MetafieldIdFactory.getCompoundMetafieldId(opr, ArgoField.OPR_ID);
        extractEntityScoper.registerCriteria(ChargeableMarineEvent.class, ArgoExtractField.BEXM_FACILITY_ID, ArgoExtractField.BEXM_COMPLEX_ID, opr);

        complex = MetafieldIdFactory.getCompoundMetafieldId(ArgoExtractField.BEXU_FACILITY, fcyCpx);
        opr = MetafieldIdFactory.getCompoundMetafieldId(complex, cpxOpr);
        opr = MetafieldIdFactory.getCompoundMetafieldId(opr, ArgoField.OPR_ID);
        // Same id-based registration for unit events, built on BEXU_FACILITY.
        extractEntityScoper.registerCriteria(ChargeableUnitEvent.class, ArgoExtractField.BEXU_FACILITY_ID, ArgoExtractField.BEXU_COMPLEX_ID, opr);

        // register horizon
        n4EntityScoper.registerHorizonRule(Invoice.class , BillingField.INVOICE_CREATED, null, N4EntityScoper.HorizonRule.HorizonType.TIMESTAMP);

        // job group scoping
        n4EntityScoper.registerCriteria(JobGroup.class, null, null, null);
	}
}
