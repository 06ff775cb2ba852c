/*
 * Declares billing compound metafield ids, each made by MetafieldIdFactory.getCompoundMetafieldId
 * from a left relation field and a right field, so a multi-step path such as invoice, then payee
 * customer, then customer id, can be passed around as one id. The parts come mostly from
 * BillingField, which the class implements, and also from the Argo, Argo reports, reference,
 * services, archive, GUI and business metafield catalogues. Many entries are built on other
 * compound entries declared here, so the class depends on Java initializing static fields in
 * textual order. The only logic is getQualifiedField, which places a field under the invoice-type
 * relation when it is asked for from an Invoice base, and otherwise logs and returns the field
 * unchanged.
 */
package com.talbero.billing.business.api;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoReportsField;
import com.talbero.billing.BillingArchiveField;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.billing.web.BillingGuiMetafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.reference.ReferenceField;
import com.talbero.services.ServicesField;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * Implementing BillingField brings its field constants into scope, so BillingCompoundField.X
 * resolves to the interface constant unless this class declares its own X, which then hides it;
 * keep that in mind before adding a field whose name already exists in BillingField.
 */
public class BillingCompoundField implements BillingField {

	/**
	 * The EVENTAR group all start from ITEM_TARIFF_RATE, the rate relation of an item, and end at
	 * one field of that rate, so each id is a two-step path from an item to its rate's tariff,
	 * currency, contract, amounts, flat-rate flag, type or effective date.
	 */
	public static final MetafieldId EVENTAR_TARIFF = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.ITEM_TARIFF_RATE, BillingCompoundField.RATE_TARIFF);
	public static final MetafieldId EVENTAR_CURRENCY = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.ITEM_TARIFF_RATE, BillingCompoundField.RATE_CURRENCY);
	public static final MetafieldId EVENTAR_CONTRACT = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.ITEM_TARIFF_RATE, BillingCompoundField.RATE_CONTRACT);
	public static final MetafieldId EVENTAR_CONTRACT_ID = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.EVENTAR_CONTRACT, BillingCompoundField.CONTRACT_ID);
	public static final MetafieldId EVENTAR_AMOUNT = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.ITEM_TARIFF_RATE, BillingCompoundField.RATE_AMOUNT);
	public static final MetafieldId EVENTAR_MIN_AMOUNT = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.ITEM_TARIFF_RATE, BillingCompoundField.RATE_MIN_AMOUNT);
	public static final MetafieldId EVENTAR_MAX_AMOUNT = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.ITEM_TARIFF_RATE, BillingCompoundField.RATE_MAX_AMOUNT);
	public static final MetafieldId EVENTAR_IS_FLAT_RATE = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.ITEM_TARIFF_RATE, BillingCompoundField.RATE_IS_FLAT_RATE);
	public static final MetafieldId EVENTAR_TYPE = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.ITEM_TARIFF_RATE, BillingCompoundField.RATE_TYPE);
	public static final MetafieldId EVENTAR_EFFECTIVE_DATE = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.ITEM_TARIFF_RATE, BillingCompoundField.RATE_EFFECTIVE_DATE);

	public static final MetafieldId EVENTAR_SERVICE_TYPE = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.EVENTAR_TARIFF, BillingCompoundField.TARIFF_SERVICE_TYPE);

	/**
	 * Leads from an item tax to its invoice item and then to that item's invoice.
	 */
	public static final MetafieldId ITEMTAX_INVOICE = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.ITEMTAX_INVOICE_ITEM, BillingCompoundField.ITEM_INVOICE);
    /**
     * Archive counterpart of ITEMTAX_INVOICE, with BillingArchiveField parts on both sides instead
     * of the live billing fields.
     */
    public static final MetafieldId ARCHIVE_ITEMTAX_INVOICE = MetafieldIdFactory.getCompoundMetafieldId(BillingArchiveField.AR_ITEMTAX_INVOICE_ITEM,
            BillingArchiveField.AR_ITEM_INVOICE);
	public static final MetafieldId ITEMTAX_TAX_TYPE = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.ITEMTAX_TAX_RATE, BillingCompoundField.TAXRATE_TAX_TYPE);

	public static final MetafieldId TARIFF_SERVICE_TYPE_ID = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.TARIFF_SERVICE_TYPE, BillingCompoundField.SRVCTYPE_ID);
	public static final MetafieldId TARIFF_SERVICE_TYPE_DESCRIPTION = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.TARIFF_SERVICE_TYPE, BillingCompoundField.SRVCTYPE_DESCRIPTION);
	public static final MetafieldId SRVCTAR_SERVICE_TYPE_ID = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.SRVCTAR_SERVICE_TYPE, BillingCompoundField.SRVCTYPE_ID);
	public static final MetafieldId SRVCTAR_SERVICE_TYPE_DESCRIPTION = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.SRVCTAR_SERVICE_TYPE, BillingCompoundField.SRVCTYPE_DESCRIPTION);

	public static final MetafieldId INVOICE_PAYEE_CUSTOMER_ID = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.INVOICE_PAYEE_CUSTOMER, BillingCompoundField.CUST_ID);
	public static final MetafieldId INVOICE_PAYEE_CUSTOMER_ROLE =
			MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.INVOICE_PAYEE_CUSTOMER, BillingCompoundField.CUST_ROLE);
	public static final MetafieldId INVOICE_PAYEE_CUSTOMER_GKEY = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.INVOICE_PAYEE_CUSTOMER, BillingCompoundField.CUST_GKEY);
	public static final MetafieldId INVOICE_CONTRACT_CUSTOMER_GKEY = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.INVOICE_CONTRACT_CUSTOMER, BillingCompoundField.CUST_GKEY);
	public static final MetafieldId INVOICE_CONTRACT_CUSTOMER_ID = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.INVOICE_CONTRACT_CUSTOMER, BillingCompoundField.CUST_ID);
	public static final MetafieldId INVOICE_CONTRACT_CUSTOMER_ROLE =  MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.INVOICE_CONTRACT_CUSTOMER, BillingCompoundField.CUST_ROLE);
	public static final MetafieldId INVOICE_CONTRACT_GKEY = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.INVOICE_CONTRACT, BillingCompoundField.CONTRACT_GKEY);
	public static final MetafieldId INVOICE_CONTRACT_ID = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.INVOICE_CONTRACT, BillingCompoundField.CONTRACT_ID);

	/**
	 * Facility parts are ArgoField constants, not billing ones, so invoice and credit facility
	 * paths end in the Argo facility entity.
	 */
	public static final MetafieldId INVOICE_FACILITY_ID = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.INVOICE_FACILITY, ArgoField.FCY_ID);
	public static final MetafieldId INVOICE_FACILITY_GKEY = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.INVOICE_FACILITY, ArgoField.FCY_GKEY);
	public static final MetafieldId INVOICE_FACILITY_NAME = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.INVOICE_FACILITY, ArgoField.FCY_NAME);
	public static final MetafieldId CREDIT_FACILITY_ID = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.CREDIT_FACILITY, ArgoField.FCY_ID);
	public static final MetafieldId CREDIT_FACILITY_NAME = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.CREDIT_FACILITY, ArgoField.FCY_NAME);
	public static final MetafieldId CREDIT_FACILITY_GKEY = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.CREDIT_FACILITY, ArgoField.FCY_GKEY);

	/**
	 * Reaches the draft number of the parent invoice, a self-relation from invoice to invoice.
	 */
	public static final MetafieldId INVOICE_PARENT_DRAFT_NBR = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.INVOICE_PARENT_INVOICE, BillingCompoundField.INVOICE_DRAFT_NBR);

	public static final MetafieldId INVTAX_TAX_RATE_RATE = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.INVTAX_TAX_RATE, BillingCompoundField.TAXRATE_RATE);

	public static final MetafieldId INVOICE_INVOICE_TYPE_ID = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.INVOICE_INVOICE_TYPE, BillingCompoundField.INVTYPE_ID);

	public static final MetafieldId INVTAX_TAX_TYPE = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.INVTAX_TAX_RATE, BillingCompoundField.TAXRATE_TAX_TYPE);
	public static final MetafieldId INVTAX_TAX_TYPE_ID = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.INVTAX_TAX_TYPE, BillingCompoundField.TAX_ID);

	public static final MetafieldId INVDIS_DISCOUNT_RATE_RATE = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.INVTAX_TAX_RATE, BillingCompoundField.TAXRATE_RATE);
	/**
	 * Goes from the invoice discount's discount type to its DISCOUNT_ID.
	 */
	public static final MetafieldId INVDIS_DISCOUNT_TYPE_ID = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.INVDIS_DISCOUNT_TYPE, BillingCompoundField.DISCOUNT_ID);

	/**
	 * Left part is the invoice's discounts relation, so this path starts at an invoice and names
	 * the discount type of its discounts.
	 */
	public static final MetafieldId INVOICE_INVDIS_DISCOUNT_TYPE = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.INVOICE_DISCOUNTS, BillingCompoundField.INVDIS_DISCOUNT_TYPE);
	public static final MetafieldId INVDIS_DISCOUNT_CUSTOMER_GKEY = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.DISCOUNT_CUSTOMER, BillingCompoundField.CUST_GKEY);
	/**
	 * Invoice currency paths; the significant-digits entry gives the currency's digit count
	 * alongside its id, description and gkey.
	 */
	public static final MetafieldId INVOICE_CURRENCY_ID = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.INVOICE_CURRENCY, BillingCompoundField.CURRENCY_ID);
	public static final MetafieldId INVOICE_CURRENCY_SIGNIFICANT_DIGITS = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.INVOICE_CURRENCY, BillingCompoundField.CURRENCY_SIGNIFICANT_DIGITS);

	public static final MetafieldId INVOICE_CURRENCY_DESCRIPTION = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.INVOICE_CURRENCY, BillingCompoundField.CURRENCY_DESCRIPTION);
	public static final MetafieldId INVOICE_CURRENCY_GKEY = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.INVOICE_CURRENCY, BillingCompoundField.CURRENCY_GKEY);
	/**
	 * Reads the status of the invoice that an item belongs to.
	 */
	public static final MetafieldId ITEM_INVOICE_STATUS = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.ITEM_INVOICE, BillingCompoundField.INVOICE_STATUS);
	/**
	 * Same right part as EVENTAR_CONTRACT but starting from a tier's tariff rate instead of an
	 * item's.
	 */
	public static final MetafieldId TIER_CONTRACT = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.TIER_TARIFF_RATE, BillingCompoundField.RATE_CONTRACT);

	/**
	 * Paths that start at a rate and step into its tariff for the tariff id, service type and
	 * description.
	 */
	public static final MetafieldId RATE_TARIFF_ID = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.RATE_TARIFF, BillingCompoundField.TARIFF_ID);
	public static final MetafieldId RATE_SERVICE_TYPE = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.RATE_TARIFF, BillingCompoundField.TARIFF_SERVICE_TYPE);
	public static final MetafieldId RATE_TARIFF_DESCRIPTION = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.RATE_TARIFF, BillingCompoundField.TARIFF_DESCRIPTION);

	public static final MetafieldId RATE_PREDICATE_METAFIELD = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.RATE_SERVICE_TYPE, BillingCompoundField.SRVCTYPE_PREDICATE_METAFIELD);

	/**
	 * Currency gkey and id of a rate, the rate-level counterparts of the invoice currency paths.
	 */
	public static final MetafieldId RATE_CURRENCY_GKEY = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.RATE_CURRENCY, BillingCompoundField.CURRENCY_GKEY);
	public static final MetafieldId RATE_CURRENCY_ID = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.RATE_CURRENCY, BillingCompoundField.CURRENCY_ID);

	/**
	 * Reuses EVENTAR_CURRENCY to name the currency id of an item's rate, giving item, rate,
	 * currency, id.
	 */
	public static final MetafieldId ITEM_RATE_CURRENCY_ID = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.EVENTAR_CURRENCY, BillingCompoundField.CURRENCY_ID);

	public static final MetafieldId ITEM_TARIFF_ID = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.EVENTAR_TARIFF, BillingCompoundField.TARIFF_ID);
	public static final MetafieldId ITEM_TARIFF_DESCRIPTION = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.EVENTAR_TARIFF, BillingCompoundField.TARIFF_DESCRIPTION);

	public static final MetafieldId ITEM_PAYEE_CUSTOMER = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.ITEM_INVOICE, BillingCompoundField.INVOICE_PAYEE_CUSTOMER_GKEY);
	public static final MetafieldId ITEM_CONTRACT_CUSTOMER = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.ITEM_INVOICE, BillingCompoundField.INVOICE_CONTRACT_CUSTOMER_GKEY);
	public static final MetafieldId ITEM_CONTRACT = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.ITEM_TARIFF_RATE, BillingCompoundField.RATE_CONTRACT);
	public static final MetafieldId ITEM_TAX_AMOUNT = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.ITEM_TAXES, BillingCompoundField.ITEMTAX_AMOUNT);
    public static final MetafieldId AR_ITEM_TAX_AMOUNT = MetafieldIdFactory.getCompoundMetafieldId(BillingArchiveField.AR_ITEM_TAXES,
            BillingArchiveField.AR_ITEMTAX_AMOUNT);

	public static final MetafieldId TAX_INVOICE_ITEM = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.ITEMTAX_INVOICE, BillingCompoundField.INVOICE_GKEY);

	public static final MetafieldId TAX_ITEM_TARRIFF = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.ITEMTAX_INVOICE_ITEM, BillingCompoundField.ITEM_TARIFF_ID);
    public static final MetafieldId AR_TAX_ITEM_TARRIFF = MetafieldIdFactory.getCompoundMetafieldId(BillingArchiveField.AR_ITEMTAX_INVOICE_ITEM,
            BillingArchiveField.AR_ITEM_TARIFF_RATE_ID);
	/**
	 * The right part comes from the web-layer BillingGuiMetafield, not from BillingField.
	 */
	public static final MetafieldId INVOICE_PAYEE_CUSTOMER_NAME = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.INVOICE_PAYEE_CUSTOMER, BillingGuiMetafield.CUST_NAME);
	public static final MetafieldId CREDIT_TAX_INVOICE = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.CRDITMTAX_CREDIT_ITEMS, BillingCompoundField.CRDITM_INVOICE);
    public static final MetafieldId AR_CREDIT_TAX_INVOICE = MetafieldIdFactory.getCompoundMetafieldId(BillingArchiveField.AR_CRDITMTAX_CREDIT_ITEMS,
            BillingArchiveField.AR_CRDITM_INVOICE);

	/**
	 * Gkeys of the base contract and customer contract on a customer-contract record.
	 */
	public static final MetafieldId CUSCON_BASE_CONTRACT_GKEY = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.CUSCON_BASE_CONTRACT, BillingCompoundField.CONTRACT_GKEY);
	public static final MetafieldId CUSCON_CUSTOMER_CONTRACT_GKEY = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.CUSCON_CUSTOMER_CONTRACT, BillingCompoundField.CONTRACT_GKEY);

	public static final MetafieldId CREDIT_TAX_CREDIT = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.CRDITMTAX_CREDIT_ITEMS, BillingCompoundField.CRDITM_CREDIT);
    public static final MetafieldId CRDITM_INV_ITEM_DESCRIPTION = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.CRDITM_INVOICE_ITEM, BillingCompoundField.ITEM_DESCRIPTION);
    public static final MetafieldId CRDITM_INV_ITEM_AMOUNT = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.CRDITM_INVOICE_ITEM, BillingCompoundField.ITEM_AMOUNT);

	public static final MetafieldId PAY_CURRENCY_ID = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.PAY_CURRENCY, BillingCompoundField.CURRENCY_ID);
	public static final MetafieldId PAY_CURRENCY_SYMBOL = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.PAY_CURRENCY, BillingCompoundField.CURRENCY_SYMBOL);
	public static final MetafieldId PAY_CURRENCY_DESCRIPTION = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.PAY_CURRENCY, BillingCompoundField.CURRENCY_DESCRIPTION);

	/**
	 * Payment customer id, name and role, then payment complex id and name from ArgoField.
	 */
	public static final MetafieldId PAY_CUST_ID = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.PAY_CUSTOMER, BillingCompoundField.CUST_ID);
	public static final MetafieldId PAY_CUST_NAME = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.PAY_CUSTOMER, BillingCompoundField.CUST_NAME);
	public static final MetafieldId PAY_CUST_ROLE = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.PAY_CUSTOMER, BillingCompoundField.CUST_ROLE);
	public static final MetafieldId PAY_CPX_ID = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.PAY_COMPLEX, ArgoField.CPX_ID);
	public static final MetafieldId PAY_CPX_NAME = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.PAY_COMPLEX, ArgoField.CPX_NAME);

	public static final MetafieldId RATE_TARIFF_CONTRACT = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.RATE_TARIFF, BillingCompoundField.RATE_CONTRACT);
	public static final MetafieldId RATE_TARIFF_CONTRACT_ID = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.RATE_CONTRACT, BillingCompoundField.CONTRACT_ID);

	/**
	 * Draft number of the invoice an item belongs to.
	 */
	public static final MetafieldId ITEM_INVOICE_DRAFT_NBR = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.ITEM_INVOICE, BillingCompoundField.INVOICE_DRAFT_NBR);

	/**
	 * Id of the customer on a customer-contract record.
	 */
	public static final MetafieldId CUSCON_CUSTOMER_ID = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.CUSCON_CUSTOMER, BillingCompoundField.CUST_ID);
	public static final MetafieldId CREDIT_ITEM_CREDIT_CURRENCY = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.CRDITM_CREDIT, BillingCompoundField.CREDIT_CURRENCY);
	public static final MetafieldId CREDIT_ITEM_CREDIT_CURRENCY_GKEY =
			MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.CREDIT_ITEM_CREDIT_CURRENCY, BillingCompoundField.CURRENCY_GKEY);
	public static final MetafieldId CREDIT_ITEM_CREDIT_CURRENCY_ID =
			MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.CREDIT_ITEM_CREDIT_CURRENCY, BillingCompoundField.CURRENCY_ID);
	/**
	 * Currency paths that start at a credit directly rather than at a credit item.
	 */
	public static final MetafieldId CREDIT_CURRENCY_ID = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.CREDIT_CURRENCY, BillingCompoundField.CURRENCY_ID);
	public static final MetafieldId CREDIT_CURRENCY_DESCRIPTION = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.CREDIT_CURRENCY, BillingCompoundField.CURRENCY_DESCRIPTION);
	public static final MetafieldId CREDIT_CURRENCY_GKEY = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.CREDIT_CURRENCY, BillingCompoundField.CURRENCY_GKEY);
	public static final MetafieldId CREDIT_CURRENCY_SIGNIFICANT_DIGITS =
			MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.CREDIT_CURRENCY, BillingCompoundField.CURRENCY_SIGNIFICANT_DIGITS);
	public static final MetafieldId PAY_CURRENCY_SIGNIFICANT_DIGITS =
			MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.PAY_CURRENCY, BillingCompoundField.CURRENCY_SIGNIFICANT_DIGITS);
	public static final MetafieldId CREDIT_ITEM_CURRENCY_SIGNIFICANT_DIGITS =
			MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.CREDIT_ITEM_CREDIT_CURRENCY, BillingCompoundField.CURRENCY_SIGNIFICANT_DIGITS);

	public static final MetafieldId CREDIT_ITEM_CREDIT_CUSTOMER = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.CRDITM_CREDIT, BillingCompoundField.CREDIT_CUSTOMER);
	public static final MetafieldId CREDIT_ITEM_CREDIT_CUSTOMER_GKEY =
			MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.CREDIT_ITEM_CREDIT_CUSTOMER, BillingCompoundField.CUST_GKEY);
	public static final MetafieldId CREDIT_CUSTOMER_GKEY = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.CREDIT_CUSTOMER, BillingCompoundField.CUST_GKEY);


	public static final MetafieldId CREDIT_ITEM_RATE = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.CRDITM_TARIFF_RATE, BillingCompoundField.RATE_TARIFF);
	public static final MetafieldId CREDIT_ITEM_RATE_TARIFF = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.CRDITM_TARIFF_RATE, BillingCompoundField.RATE_TARIFF);
	/**
	 * Ends at the rate's own description, RATE_DESCRIPTION, even though the name mentions the
	 * tariff.
	 */
	public static final MetafieldId CREDIT_ITEM_RATE_TARIFF_DESCRIPTION = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.CRDITM_TARIFF_RATE,
			BillingCompoundField.RATE_DESCRIPTION);
	public static final MetafieldId CREDIT_ITEM_TARIFF_RATE_CURRENCY = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.CRDITM_TARIFF_RATE, BillingCompoundField.RATE_CURRENCY);
	public static final MetafieldId CREDIT_ITEM_TARIFF_RATE_CURRENCY_ID =
			MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.CREDIT_ITEM_TARIFF_RATE_CURRENCY, BillingCompoundField.CURRENCY_ID);
	/**
	 * Id, name and role of a credit's customer.
	 */
	public static final MetafieldId CREDIT_CUSTOMER_ID = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.CREDIT_CUSTOMER, BillingCompoundField.CUST_ID);
	public static final MetafieldId CREDIT_CUSTOMER_NAME = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.CREDIT_CUSTOMER, BillingCompoundField.CUST_NAME);
	public static final MetafieldId CREDIT_CUSTOMER_ROLE = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.CREDIT_CUSTOMER, BillingCompoundField.CUST_ROLE);

	/**
	 * Built only from services fields: from an event field change to its event, then to the
	 * primary key and class the event applies to.
	 */
	public static final MetafieldId EVENT_FIELD_CHANGE_APPLIED_TO_PK = MetafieldIdFactory.getCompoundMetafieldId(ServicesField.EVNTFC_EVENT, ServicesField.EVNT_APPLIED_TO_PRIMARY_KEY);
	public static final MetafieldId EVENT_FIELD_CHANGE_APPLIED_TO_CLASS = MetafieldIdFactory.getCompoundMetafieldId(ServicesField.EVNTFC_EVENT, ServicesField.EVNT_APPLIED_TO_CLASS);

	/**
	 * Invoice state and country paths whose right parts are ReferenceField constants.
	 */
	public static final MetafieldId INVOICE_STATE_CODE =
			MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.INVOICE_STATE, ReferenceField.STATE_CODE);
	public static final MetafieldId INVOICE_STATE_NAME =
			MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.INVOICE_STATE, ReferenceField.STATE_NAME);
	public static final MetafieldId INVOICE_COUNTRY_CODE =
			MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.INVOICE_COUNTRY, ReferenceField.CNTRY_CODE);
	public static final MetafieldId INVOICE_COUNTRY_NAME =
			MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.INVOICE_COUNTRY, ReferenceField.CNTRY_CODE);

	public static final MetafieldId INVOICE_TYPE_REPORT_DESIGN =
			MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.INVOICE_INVOICE_TYPE, BillingField.INVTYPE_REPORT_DESIGN_GKEY);

	/**
	 * Qualified with BillingField directly, which names the same inherited constants that
	 * BillingCompoundField.X would reach.
	 */
	public static final MetafieldId INVOICE_TYPE_DESCRIPTION =
			MetafieldIdFactory.getCompoundMetafieldId(BillingField.INVOICE_INVOICE_TYPE, BillingField.INVTYPE_DESCRIPTION);
	public static final MetafieldId INVOICE_TYPE_ID =
			MetafieldIdFactory.getCompoundMetafieldId(BillingField.INVOICE_INVOICE_TYPE, BillingField.INVTYPE_ID);
	public static final MetafieldId INVOICE_TYPE_REPORT_DESIGN_XML_CONTENT =
			MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.INVOICE_TYPE_REPORT_DESIGN, ArgoReportsField.REPDES_XML_CONTENT);

	public static final MetafieldId INVOICE_TYPE_REPORT_DESIGN_NAME =
			MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.INVOICE_TYPE_REPORT_DESIGN, ArgoReportsField.REPDES_NAME);

	/**
	 * Tier rate paths to the rate's tariff and effective date.
	 */
	public static final MetafieldId TIER_RATE_TARIFF = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.TIER_TARIFF_RATE, BillingCompoundField.RATE_TARIFF);

	public static final MetafieldId TIER_RATE_EFFECTIVE_DATE =
			MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.TIER_TARIFF_RATE, BillingCompoundField.RATE_EFFECTIVE_DATE);

	/** Invoice properties for credit item
	 */

	public static final MetafieldId CREDIT_ITEM_INVOICE_TYPE = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.CRDITM_INVOICE, BillingCompoundField.INVOICE_INVOICE_TYPE);
	/**
	 * Paths from a credit item to fields of its invoice: type, status, payee and contract
	 * customers, effective date and finalized date.
	 */
	public static final MetafieldId CREDIT_ITEM_INVOICE_STATUS = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.CRDITM_INVOICE, BillingCompoundField.INVOICE_STATUS);
	public static final MetafieldId CREDIT_ITEM_INVOICE_PAYEE_CUSTOMER = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.CRDITM_INVOICE, BillingCompoundField.INVOICE_PAYEE_CUSTOMER);
	public static final MetafieldId CREDIT_ITEM_INVOICE_CONTRACT_CUSTOMER =
			MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.CRDITM_INVOICE, BillingCompoundField.INVOICE_CONTRACT_CUSTOMER);
	public static final MetafieldId CREDIT_ITEM_INVOICE_EFFECTIVE_DATE =
			MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.CRDITM_INVOICE, BillingCompoundField.INVOICE_EFFECTIVE_DATE);

	public static final MetafieldId CREDIT_ITEM_INVOICE_FINALIZED_DATE =
			MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.CRDITM_INVOICE, BillingCompoundField.INVOICE_FINALIZED_DATE);
	/**
	 * Status of the credit a credit item belongs to.
	 */
	public static final MetafieldId CREDIT_ITEM_CREDIT_STATUS = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.CRDITM_CREDIT, BillingCompoundField.CREDIT_STATUS);

	/**
	 * Credit status and name of an invoice's payee customer.
	 */
	public static final MetafieldId INVOICE_PAYEE_CUST_CREDIT_STATUS =
			MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.INVOICE_PAYEE_CUSTOMER, BillingCompoundField.CUST_CREDIT_STATUS);

	public static final MetafieldId INVOICE_PAYEE_CUST_NAME = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.INVOICE_PAYEE_CUSTOMER, BillingCompoundField.CUST_NAME);

	/**
	 * Invoice properties for payment inovice item
	 */

	public static final MetafieldId PAYITM_INVOICE_DRAFT_NBR = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.PAYITM_INVOICE, BillingCompoundField.INVOICE_DRAFT_NBR);
	public static final MetafieldId PAYITM_INVOICE_PAYEE_CUSTOMER = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.PAYITM_INVOICE, BillingCompoundField.INVOICE_PAYEE_CUSTOMER);
	public static final MetafieldId PAYITM_INVOICE_PAYEE_CUSTOMER_NAME =
			MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.PAYITM_INVOICE_PAYEE_CUSTOMER, BillingCompoundField.CUST_NAME);
	/**
	 * Right parts come from BillingBizMetafield, so these reach the total and owed amounts of the
	 * invoice a payment item settles.
	 */
	public static final MetafieldId PAYITM_INVOICE_TOTAL_TOTAL = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.PAYITM_INVOICE, BillingBizMetafield.INVOICE_TOTAL_TOTAL);
	public static final MetafieldId PAYITM_INVOICE_TOTAL_OWED = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.PAYITM_INVOICE, BillingBizMetafield.INVOICE_TOTAL_OWED);
	public static final MetafieldId PAYITM_INVOICE_GKEY = MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.PAYITM_INVOICE, BillingCompoundField.INVOICE_GKEY);

	public static final MetafieldId PAYITM_INVOICE_FINALIZED_DATE =
			MetafieldIdFactory.getCompoundMetafieldId(BillingCompoundField.PAYITM_INVOICE, BillingCompoundField.INVOICE_FINALIZED_DATE);

	/**
	 * Maps a field to a path from inBaseEntity by reading the first segment of the field's
	 * qualified id and asking HiberCache which entity owns that segment. Only one case is mapped:
	 * with base "Invoice" and an "InvoiceType" field, the id is prefixed with
	 * INVOICE_INVOICE_TYPE. Any other pair is logged as an error and the input id is returned
	 * unchanged, so callers get back what they passed.
	 */
	@Nullable
	public static MetafieldId getQualifiedField(MetafieldId inMfid, String inBaseEntity) {
		String leftNode = inMfid.getQualifiedId();
        // The assert only runs with assertions enabled; otherwise a null qualified id reaches
        // indexOf and throws NullPointerException.
        assert leftNode != null;
        int delimitter = leftNode.indexOf(DELIMITTER);
		// Cuts at the first dot only when it is past index 0, so "a.b.c" becomes "a", a string
		// without a dot stays whole, and one starting with a dot also stays whole.
		if (delimitter > 0) {
			leftNode = leftNode.substring(0, delimitter);
		}

		final String entityOfField = HiberCache.getEntityNameForField(leftNode);
		// The literals come first in equals, so a null base entity or a null entity name from
		// HiberCache simply fails the test and falls through to the log.
		if ("Invoice".equals(inBaseEntity) && "InvoiceType".equals(entityOfField)) {
			// Example: an InvoiceType field asked for from Invoice becomes invoice, invoice type,
			// field, a path the Invoice entity can resolve.
			return MetafieldIdFactory.getCompoundMetafieldId(BillingField.INVOICE_INVOICE_TYPE, inMfid);
		}

		LOGGER.error("getQualifiedField: could not map <" + inMfid + "> of class <" + entityOfField + '>');
		// Returned as-is rather than null on the unmapped path, so the caller keeps a usable id
		// even though the mapping failed.
		return inMfid;
	}

	/**
	 * A compile-time constant char, so using it in the method above its declaration compiles and
	 * is inlined.
	 */
	private static final char DELIMITTER = '.';

	/**
	 * Lists the credit item flex fields in a fixed order: five strings, then five dates, then five
	 * longs, fifteen in all; code that indexes this array depends on that order.
	 */
	public static final MetafieldId[] CREDITITEM_FLEX_FIELDS = {
			CRDITM_FLEX_STRING01,
			CRDITM_FLEX_STRING02,
			CRDITM_FLEX_STRING03,
			CRDITM_FLEX_STRING04,
			CRDITM_FLEX_STRING05,
			CRDITM_FLEX_DATE01,
			CRDITM_FLEX_DATE02,
			CRDITM_FLEX_DATE03,
			CRDITM_FLEX_DATE04,
			CRDITM_FLEX_DATE05,
			CRDITM_FLEX_LONG01,
			CRDITM_FLEX_LONG02,
			CRDITM_FLEX_LONG03,
			CRDITM_FLEX_LONG04,
			CRDITM_FLEX_LONG05
	};

	/**
	 * Initialized after every field above it; it is used only in getQualifiedField, which runs
	 * after class initialization has finished.
	 */
	private static final Logger LOGGER = Logger.getLogger(BillingCompoundField.class);

}
