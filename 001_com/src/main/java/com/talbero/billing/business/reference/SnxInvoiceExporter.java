/*
 * Turns one invoice row into an "invoice" XML element. A domain query over Invoice fetches the
 * flat fields, and createOneEntityElement copies them into attributes. It then reloads the Invoice
 * by its draft number and nests child sections for charges (with taxes and tax rates), parameters,
 * payments, credits (grouped by parent credit, with credit item taxes) and discounts. The field
 * list in getQueryFields and the getProperty reads in createOneEntityElement use the same
 * metafield keys and must be kept in step. Each section builder takes a parent element, creates
 * its own child with createElement, fills it through setAttribute and attaches it with addContent,
 * so the nesting of the output follows the call chain.
 */
package com.talbero.billing.business.reference;

import com.talbero.argo.business.snx.AbstractSnxXmlExporter;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.billing.business.api.BillingCompoundField;
import com.talbero.billing.business.model.Credit;
import com.talbero.billing.business.model.CreditItem;
import com.talbero.billing.business.model.CreditItemTax;
import com.talbero.billing.business.model.DiscountRate;
import com.talbero.billing.business.model.DiscountType;
import com.talbero.billing.business.model.Invoice;
import com.talbero.billing.business.model.InvoiceDiscount;
import com.talbero.billing.business.model.InvoiceItem;
import com.talbero.billing.business.model.InvoiceItemTax;
import com.talbero.billing.business.model.InvoiceParmValue;
import com.talbero.billing.business.model.Payment;
import com.talbero.billing.business.model.PaymentItem;
import com.talbero.billing.business.model.TaxRate;
import com.talbero.billing.business.model.TaxType;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * Declares no fields of its own, so the section builders below share state only through the
 * element each one is handed and attaches its children to.
 */
public class SnxInvoiceExporter extends AbstractSnxXmlExporter implements SnxInvoiceBase {

	/**
	 * Public no-argument entry point; it passes a null translations map and a null namespace up
	 * through the protected constructor.
	 */
	public SnxInvoiceExporter() {
		this(null, null);
	}

	/**
	 * Lets a subclass supply its own translations map and XML namespace, both passed unchanged to
	 * the base exporter.
	 */
	protected SnxInvoiceExporter(Map inTranslations, Namespace inNamespace) {
		super(inTranslations, inNamespace);
	}

	/**
	 * Query over the "Invoice" entity that selects every field named in getQueryFields;
	 * createOneEntityElement later reads those same keys back through getProperty.
	 */
	protected DomainQuery createScalarQuery() {
		DomainQuery invoiceDQ = QueryUtils.createDomainQuery("Invoice");
		invoiceDQ.addDqFields(getQueryFields());
		// an invoice without a parent invoice or a contract customer is exported all the same
		invoiceDQ.setFullLeftOuterJoin(true);
		return invoiceDQ;
	}

	/**
	 * Two sources feed one element. Scalar attributes come from the current query row via
	 * getProperty, while the nested sections come from the Invoice entity looked up again by draft
	 * number, because the row holds only flat fields and not the item, payment, credit or discount
	 * sets.
	 */
	protected Element createOneEntityElement() {
		Element exported = createElement("invoice");

		// The draft number may be absent; it is then passed to the lookup as a null string instead
		// of calling toString on null. Example: a row whose draft number is 1042 is looked up as
		// "1042".
		Serializable draftNbr = (Serializable) getProperty(BillingField.INVOICE_DRAFT_NBR);
		String draftNbrString = (draftNbr != null) ? draftNbr.toString() : null;
		// The lookup result may be null; every append method below checks for that and then adds
		// nothing, so the element still carries all its scalar attributes.
		Invoice invoice = Invoice.findInvoiceByDraftNbr(draftNbrString);

		// These attribute names form the external XML format; renaming one changes the output that
		// readers of the export match on.
		setAttribute(exported, "draft-number", draftNbr);
		setAttribute(exported, "final-number", getProperty(BillingField.INVOICE_FINAL_NBR));
		setAttribute(exported, "finalized-date", getProperty(BillingField.INVOICE_FINALIZED_DATE));
		setAttribute(exported, "status", getProperty(BillingField.INVOICE_STATUS));
		setAttribute(exported, "parent-draft-number", getProperty(BillingCompoundField.INVOICE_PARENT_DRAFT_NBR));
		setAttribute(exported, "is-merged", getProperty(BillingBizMetafield.IS_INVOICE_MERGED));
		setAttribute(exported, "revenue-month", getProperty(BillingField.INVOICE_REVENUE_MONTH));
		setAttribute(exported, "effective-date", getProperty(BillingField.INVOICE_EFFECTIVE_DATE));
		setAttribute(exported, "invoice-type-id", getProperty(BillingCompoundField.INVOICE_TYPE_ID));
		setAttribute(exported, "currency", getProperty(BillingCompoundField.INVOICE_CURRENCY_ID));
		setAttribute(exported, "payee-customer-id", getProperty(BillingCompoundField.INVOICE_PAYEE_CUSTOMER_ID));
		setAttribute(exported, "payee-customer-role", getProperty(BillingCompoundField.INVOICE_PAYEE_CUSTOMER_ROLE));
		setAttribute(exported, "contract-customer-id", getProperty(BillingCompoundField.INVOICE_CONTRACT_CUSTOMER_ID));
		setAttribute(exported, "contract-customer-role", getProperty(BillingCompoundField.INVOICE_CONTRACT_CUSTOMER_ROLE));
		// The totals, from total-charges through total-un-rounded, are read from the query row as
		// given; they are not summed here from the charge, credit or payment elements appended
		// below.
		setAttribute(exported, "total-charges", getProperty(BillingBizMetafield.INVOICE_TOTAL_CHARGES));
		setAttribute(exported, "total-discounts", getProperty(BillingBizMetafield.INVOICE_TOTAL_DISCOUNTS));
		setAttribute(exported, "total-taxable", getProperty(BillingBizMetafield.INVOICE_TOTAL_TAXABLE));
		setAttribute(exported, "total-taxes", getProperty(BillingBizMetafield.INVOICE_TOTAL_TAXES));
		setAttribute(exported, "total-total", getProperty(BillingBizMetafield.INVOICE_TOTAL_TOTAL));
		setAttribute(exported, "total-credits", getProperty(BillingBizMetafield.INVOICE_TOTAL_CREDITS));
		setAttribute(exported, "total-credit-taxes", getProperty(BillingBizMetafield.INVOICE_TOTAL_CREDIT_TAXES));
		setAttribute(exported, "total-paid", getProperty(BillingBizMetafield.INVOICE_TOTAL_PAID));
		setAttribute(exported, "total-owed", getProperty(BillingBizMetafield.INVOICE_TOTAL_OWED));
		setAttribute(exported, "total-un-rounded", getProperty(BillingBizMetafield.INVOICE_TOTAL_TOTAL_UN_ROUNDED));
		setAttribute(exported, "due-date", getProperty(BillingField.INVOICE_DUE_DATE));
		setAttribute(exported, "interface-id", getProperty(BillingField.INVOICE_INTERFACE_ID));
		setAttribute(exported, "customer-reference", getProperty(BillingField.INVOICE_CUSTOMER_REFERENCE));
		setAttribute(exported, "key-word1", getProperty(BillingField.INVOICE_KEY_WORD1));
		setAttribute(exported, "key-word2", getProperty(BillingField.INVOICE_KEY_WORD2));
		setAttribute(exported, "key-word3", getProperty(BillingField.INVOICE_KEY_WORD3));
		setAttribute(exported, "contact-name", getProperty(BillingField.INVOICE_CONTACT_NAME));
		setAttribute(exported, "address-line-1", getProperty(BillingField.INVOICE_ADDRESS_LINE1));
		setAttribute(exported, "address-line-2", getProperty(BillingField.INVOICE_ADDRESS_LINE2));
		setAttribute(exported, "address-line-3", getProperty(BillingField.INVOICE_ADDRESS_LINE3));
		setAttribute(exported, "city", getProperty(BillingField.INVOICE_CITY));
		setAttribute(exported, "mail-code", getProperty(BillingField.INVOICE_MAIL_CODE));
		setAttribute(exported, "email-address", getProperty(BillingField.INVOICE_EMAIL_ADDRESS));
		setAttribute(exported, "facility-id", getProperty(BillingCompoundField.INVOICE_FACILITY_ID));
		setAttribute(exported, "facility-name", getProperty(BillingCompoundField.INVOICE_FACILITY_NAME));
		setAttribute(exported, "flex-string-01", getProperty(BillingField.INVOICE_FLEX_STRING01));
		setAttribute(exported, "flex-string-02", getProperty(BillingField.INVOICE_FLEX_STRING02));
		setAttribute(exported, "flex-string-03", getProperty(BillingField.INVOICE_FLEX_STRING03));
		setAttribute(exported, "flex-string-04", getProperty(BillingField.INVOICE_FLEX_STRING04));
		setAttribute(exported, "flex-string-05", getProperty(BillingField.INVOICE_FLEX_STRING05));
		setAttribute(exported, "flex-string-06", getProperty(BillingField.INVOICE_FLEX_STRING06));
		setAttribute(exported, "flex-string-07", getProperty(BillingField.INVOICE_FLEX_STRING07));
		setAttribute(exported, "flex-string-08", getProperty(BillingField.INVOICE_FLEX_STRING08));
		setAttribute(exported, "flex-string-09", getProperty(BillingField.INVOICE_FLEX_STRING09));
		setAttribute(exported, "flex-string-10", getProperty(BillingField.INVOICE_FLEX_STRING10));
		setAttribute(exported, "flex-date-01", getProperty(BillingField.INVOICE_FLEX_DATE01));
		setAttribute(exported, "flex-date-02", getProperty(BillingField.INVOICE_FLEX_DATE02));
		setAttribute(exported, "flex-date-03", getProperty(BillingField.INVOICE_FLEX_DATE03));
		setAttribute(exported, "flex-date-04", getProperty(BillingField.INVOICE_FLEX_DATE04));
		setAttribute(exported, "flex-date-05", getProperty(BillingField.INVOICE_FLEX_DATE05));
		setAttribute(exported, "flex-long-01", getProperty(BillingField.INVOICE_FLEX_LONG01));
		setAttribute(exported, "flex-long-02", getProperty(BillingField.INVOICE_FLEX_LONG02));
		setAttribute(exported, "flex-long-03", getProperty(BillingField.INVOICE_FLEX_LONG03));
		setAttribute(exported, "flex-long-04", getProperty(BillingField.INVOICE_FLEX_LONG04));
		setAttribute(exported, "flex-long-05", getProperty(BillingField.INVOICE_FLEX_LONG05));
		setAttribute(exported, "notes", getProperty(BillingField.INVOICE_NOTES));
		setAttribute(exported, "created", getProperty(BillingField.INVOICE_CREATED));
		setAttribute(exported, "creator", getProperty(BillingField.INVOICE_CREATOR));
		setAttribute(exported, "changed", getProperty(BillingField.INVOICE_CHANGED));
		setAttribute(exported, "changer", getProperty(BillingField.INVOICE_CHANGER));


		// The order of these calls fixes the order of child sections in the output: charges,
		// parameters, payments, credits, then discounts.
		appendInvoiceItems(exported, invoice);
		appendInvoiceParams(exported, invoice);
		appendInvoicePayments(exported, invoice);
		appendInvoiceCredits(exported, invoice);
		appendInvoiceDiscounts(exported, invoice);
		return exported;
	}

	/**
	 * Adds a "credits" element holding one "credit" per parent credit, built from the invoice's
	 * credit items; it is left out entirely when the invoice is null or has no credit items.
	 */
	private void appendInvoiceCredits(Element inOutElement, Invoice inInvoice) {

		if (inInvoice != null) {
			// The set is raw, so each member is cast to CreditItem; a member of any other type
			// would fail with ClassCastException.
			Set creditItems = inInvoice.getInvoiceCredits();
			if (creditItems != null && !creditItems.isEmpty()) {
				Element creditsElement = createElement("credits");
				// Items are handed one at a time to addCredit, which merges items of the same
				// credit into one element, so the set's iteration order decides both the order of
				// credits and the order of items inside each.
				for (Object creditItemObj : creditItems) {
					CreditItem credit = (CreditItem) creditItemObj;
					addCredit(creditsElement, credit);
				}
				// The container is attached only after the loop, but addCredit already searches
				// its children on each call, so later items find credits created by earlier ones.
				inOutElement.addContent(creditsElement);
			}
		}
	}

	/**
	 * Adds a "discounts" element with one "discount" per invoice discount; it is left out when the
	 * invoice is null or its discount set is null or empty.
	 */
	private void appendInvoiceDiscounts(Element inOutElement, Invoice inInvoice) {
		if (inInvoice != null) {
			Set invoiceDiscounts = inInvoice.getInvoiceDiscounts();
			if (invoiceDiscounts != null && !invoiceDiscounts.isEmpty()) {
				Element discountsElement = createElement("discounts");
				for (Object discountObj : invoiceDiscounts) {
					InvoiceDiscount invoiceDiscount = (InvoiceDiscount) discountObj;
					addDiscounts(discountsElement, invoiceDiscount);
				}
				inOutElement.addContent(discountsElement);
			}
		}
	}


	/**
	 * Writes one "discount" element combining the discount type, the optional discount rate and
	 * the invoice discount's own amount. The discount type, its complex and its facility are read
	 * without null checks, so each must be present; the customer and the rate are optional, and
	 * their attributes are simply left out when missing.
	 */
	private void addDiscounts(Element inOutElement, InvoiceDiscount inInvoiceDiscount) {

		if (inInvoiceDiscount != null) {
			Element discountElement = createElement("discount");
			if (inInvoiceDiscount != null) {
				DiscountType discountType = inInvoiceDiscount.getInvdisDiscountType();
				setAttribute(discountElement, "discount-id", discountType.getDiscountId());
				setAttribute(discountElement, "discount-desc", discountType.getDiscountDescription());
				setAttribute(discountElement, "gl-code", discountType.getDiscountGlCode());
				setAttribute(discountElement, "complex-id", discountType.getDiscountComplex().getId());
				setAttribute(discountElement, "facility-id", discountType.getDiscountFacility().getId());
				if (discountType.getDiscountCustomer() != null) {
					setAttribute(discountElement, "customer", discountType.getDiscountCustomer().getCustId());
				}
				// "percentage", "amount" and "notes" describe the configured rate, while
				// "discount-amount" below is the amount recorded on this invoice discount itself.
				DiscountRate discountRate = inInvoiceDiscount.getInvdisDiscountRate();
				if (discountRate != null) {
					setAttribute(discountElement, "percentage", discountRate.getDisrateRate());
					setAttribute(discountElement, "amount", discountRate.getDisrateAmount());
					setAttribute(discountElement, "notes", discountRate.getDisrateNotes());
				}
				setAttribute(discountElement, "discount-amount", inInvoiceDiscount.getInvdisAmount());
			}
			inOutElement.addContent(discountElement);
		}
	}

	/**
	 * @param inCreditsElement Element
	 * @param inCreditItem CreditItem
	 */
	public void addCredit(Element inCreditsElement, CreditItem inCreditItem) {
		// Groups credit items under their parent credit. The children already in the credits
		// element are searched for a "credit" whose draft-number attribute equals this item's
		// credit draft number; on a match the item is appended there, otherwise a new "credit"
		// header is built and the item becomes its first child. Example: items A and B of credit 7
		// and item C of credit 9 give two credit elements, 7 holding A and B, and 9 holding C.
		if (inCreditItem != null) {
			Element creditElement;
			Credit credit = inCreditItem.getCrditmCredit();
			Long draftNumber = credit.getCreditDraftNbr();
			boolean isCreditExists = false;
			creditElement = null;
			// Only direct "credit" children of the container are searched, which is where this
			// method itself adds new credit elements.
			List<Element> credits = inCreditsElement.getChildren("credit");
			for (Element creditChild : credits) {
				// The attribute comes back as a string, so it is parsed into a Long before
				// comparing; Long.equals compares by value, not by object identity.
				if (draftNumber.equals(Long.valueOf(creditChild.getAttributeValue("draft-number")))) {
					appendCreditItem(creditChild, inCreditItem);
					isCreditExists = true;
				}
			}
			if (!isCreditExists) {
				// The header is written once per credit, from the first item seen for it; the
				// credit totals come from the Credit entity, not from adding up the items appended
				// to it.
				creditElement = createElement("credit");
				setAttribute(creditElement, "date", credit.getCreditDate());
				setAttribute(creditElement, "status", credit.getCreditStatus());
				// This attribute is the key that later calls match on, so it must hold the same
				// draft number read at the top of the method.
				setAttribute(creditElement, "draft-number", credit.getCreditDraftNbr());
				setAttribute(creditElement, "final-number", credit.getCreditFinalNbr());
				setAttribute(creditElement, "interface-id", credit.getCreditInterfaceId());
				setAttribute(creditElement, "notes", credit.getCreditNotes());
				// The credit's customer is read without a null check, so every credit reaching
				// this branch must have one.
				setAttribute(creditElement, "customer-name", credit.getCreditCustomer().getCustName());
				setAttribute(creditElement, "open-credit", credit.getCreditIsOpenCredit());
				setAttribute(creditElement, "total-credit", credit.getCreditItemTotal());
				setAttribute(creditElement, "total-tax-credit", credit.getCreditItemTaxTotal());
				appendCreditItem(creditElement, inCreditItem);
				inCreditsElement.addContent(creditElement);
			}
		}
	}

	/**
	 * Writes one "credit-item" element. Description and amount describe the invoice item being
	 * credited, while "amount-credited", "quantity" and "tax-credited" come from the credit item
	 * itself; the invoice item, the credit-by object and the parent credit are read without null
	 * checks.
	 */
	private void appendCreditItem(Element inCreditElement, CreditItem inCreditItem) {
		if (inCreditItem != null) {
			Element creditItemElement = createElement("credit-item");
			setAttribute(creditItemElement, "description", inCreditItem.getCrditmInvoiceItem().getItemDescription());
			setAttribute(creditItemElement, "amount", inCreditItem.getCrditmInvoiceItem().getItemAmount());
			setAttribute(creditItemElement, "notes", inCreditItem.getCrditmNotes());
			setAttribute(creditItemElement, "credit-by", inCreditItem.getCrditmCreditBy().getName());
			setAttribute(creditItemElement, "quantity", inCreditItem.getCrditmQuantity());
			setAttribute(creditItemElement, "tax-credited", inCreditItem.getCrditmTaxTotal());
			setAttribute(creditItemElement, "exchange-rate", inCreditItem.getCrditmExchangeRateValue());
			// The parent credit's draft and final numbers are repeated on each item and match the
			// draft-number of the enclosing credit element.
			setAttribute(creditItemElement, "draft-number", inCreditItem.getCrditmCredit().getCreditDraftNbr());
			setAttribute(creditItemElement, "final-number", inCreditItem.getCrditmCredit().getCreditFinalNbr());
			setAttribute(creditItemElement, "amount-credited", inCreditItem.getCrditmAmount());

			// Taxes are nested into the item before the item is attached to its credit.
			appendCreditItemTaxes(creditItemElement, inCreditItem);
			inCreditElement.addContent(creditItemElement);
		}
	}

	/**
	 * Always adds a "credit-item-taxes" element, empty when the item has no taxes. Each "tax"
	 * child carries the tax amount plus the tax id, rate and effective date read from its tax
	 * rate; the tax set, the tax rate and its tax type are read without null checks.
	 */
	private void appendCreditItemTaxes(Element inCreditItemElement, CreditItem inCreditItemObj) {
		if (inCreditItemElement != null) {
			Set<CreditItemTax> creditItemTaxes = inCreditItemObj.getCrditmCreditItemTaxs();
			Element creditItemTaxesElement = createElement("credit-item-taxes");
			for (CreditItemTax creditItemTaxObj : creditItemTaxes) {
				Element creditItemTaxElement = createElement("tax");
				setAttribute(creditItemTaxElement, "amount", creditItemTaxObj.getCrditmtaxAmount());
				TaxRate taxrate = creditItemTaxObj.getCrditmtaxTaxRate();
				setAttribute(creditItemTaxElement, "tax-id", taxrate.getTaxrateTaxType().getTaxId());
				setAttribute(creditItemTaxElement, "rate", taxrate.getTaxrateRate());
				setAttribute(creditItemTaxElement, "date", taxrate.getTaxrateEffectiveDate());
				creditItemTaxesElement.addContent(creditItemTaxElement);
			}
			inCreditItemElement.addContent(creditItemTaxesElement);
		}
	}

	/**
	 * Adds "payments" with one "payment" per payment item on the invoice; it is left out when the
	 * invoice is null or has no payment items.
	 */
	private void appendInvoicePayments(Element inOutElement, Invoice inInvoice) {
		if (inInvoice != null) {
			Set paymentItems = inInvoice.getInvoicePaymentItems();
			if (paymentItems != null && !paymentItems.isEmpty()) {
				Element paymentElements = createElement("payments");
				for (Object paymentItemObj : paymentItems) {
					PaymentItem paymentItem = (PaymentItem) paymentItemObj;
					addPaymentItem(paymentElements, paymentItem);
				}
				inOutElement.addContent(paymentElements);
			}
		}
	}

	/**
	 * Writes one "payment" element. The amount and the audit fields (created, creator, changed,
	 * changer) come from the payment item; the remaining attributes come from its Payment and
	 * appear only when the item has one.
	 */
	private void addPaymentItem(Element inOutElement, PaymentItem inPaymentItem) {
		if (inPaymentItem != null) {
			Element paymentElement = createElement("payment");
			setAttribute(paymentElement, "amount", inPaymentItem.getPayitmAmount());
			Payment payitmPayment = inPaymentItem.getPayitmPayment();
			if (payitmPayment != null) {
				// The payment's gkey is written under the name "sequence-nbr".
				setAttribute(paymentElement, "sequence-nbr", payitmPayment.getPayGkey());
				setAttribute(paymentElement, "type", payitmPayment.getPayType());
				setAttribute(paymentElement, "date", payitmPayment.getPayDate());
				// Within a linked payment, currency and customer are read without null checks, so
				// both must be set.
				setAttribute(paymentElement, "currency", payitmPayment.getPayCurrency().getCurrencyId());
				setAttribute(paymentElement, "customer-id", payitmPayment.getPayCustomer().getCustId());
				setAttribute(paymentElement, "customer-name", payitmPayment.getPayCustomer().getCustName());
				setAttribute(paymentElement, "customer-role", payitmPayment.getPayCustomer().getCustRole());
				setAttribute(paymentElement, "bank-name", payitmPayment.getPayBankName());
				setAttribute(paymentElement, "check-number", payitmPayment.getPayChequeNbr());
				setAttribute(paymentElement, "check-date", payitmPayment.getPayChequeDate());
				setAttribute(paymentElement, "check-rttn", payitmPayment.getPayChequeRttn());
				setAttribute(paymentElement, "cc-auth-nbr", payitmPayment.getPayCreditCardAuthorizationNbr());
				setAttribute(paymentElement, "interface", payitmPayment.getPayInterfaceId());
				setAttribute(paymentElement, "money-order-number", payitmPayment.getPayMoneyOrderNbr());
				setAttribute(paymentElement, "money-order-date", payitmPayment.getPayMoneyOrderDate());
				setAttribute(paymentElement, "notes", payitmPayment.getPayRemark());
			}
			setAttribute(paymentElement, "created", inPaymentItem.getPayitmCreated());
			setAttribute(paymentElement, "creator", inPaymentItem.getPayitmCreator());
			setAttribute(paymentElement, "changed", inPaymentItem.getPayitmChanged());
			setAttribute(paymentElement, "changer", inPaymentItem.getPayitmChanger());
			inOutElement.addContent(paymentElement);
		}
	}

	/**
	 * Adds "parameters" with one "parameter" per stored invoice parameter value; it is left out
	 * when the invoice is null or has none.
	 */
	private void appendInvoiceParams(Element inOutElement, Invoice inInvoice) {
		if (inInvoice != null) {
			Set invoiceParms = inInvoice.getInvoiceParmValues();
			if (invoiceParms != null && !invoiceParms.isEmpty()) {
				Element paramElements = createElement("parameters");
				for (Object invParamObj : invoiceParms) {
					InvoiceParmValue invParam = (InvoiceParmValue) invParamObj;
					addInvoiceParam(paramElements, invParam);
				}
				inOutElement.addContent(paramElements);
			}
		}
	}

	/**
	 * Each parameter is written as its metafield id, its reportable field value and its raw value.
	 */
	private void addInvoiceParam(Element inOutParamElement, InvoiceParmValue inInvParam) {
		if (inInvParam != null) {
			Element paramElement = createElement("parameter");
			setAttribute(paramElement, "metafield-id", inInvParam.getInvparmMetafield());
			setAttribute(paramElement, "reportable-field", inInvParam.getInvparmReportableFieldValue());
			setAttribute(paramElement, "value", inInvParam.getInvparmValue());
			inOutParamElement.addContent(paramElement);
		}
	}

	/**
	 * Unlike the other sections, "charges" is added whenever the item set is non-null, so an
	 * invoice with an empty set still gets an empty "charges" element.
	 */
	private void appendInvoiceItems(Element inOutElement, Invoice inInvoice) {
		if (inInvoice == null) {
			return;
		}
		Set invoiceItems = inInvoice.getInvoiceInvoiceItems();
		if (invoiceItems != null) {
			Element itemElements = createElement("charges");
			for (Object itemObj : invoiceItems) {
				InvoiceItem invoiceItem = (InvoiceItem) itemObj;
				appendInvoiceItem(itemElements, invoiceItem);
			}
			inOutElement.addContent(itemElements);
		}
	}

	/**
	 * Writes one "charge" element with the item's event, rating, quantity, reference and audit
	 * fields, then nests its taxes inside before attaching it.
	 */
	private void appendInvoiceItem(Element inOutElement, InvoiceItem inInvoiceItem) {
		if (inInvoiceItem != null) {
			Element itemElement = createElement("charge");
			setAttribute(itemElement, "event-type-id", inInvoiceItem.getItemEventTypeId());
			setAttribute(itemElement, "entity-id", inInvoiceItem.getItemEventEntityId());
			setAttribute(itemElement, "tariff-id", inInvoiceItem.getItemTariff());
			setAttribute(itemElement, "description", inInvoiceItem.getItemDescription());
			setAttribute(itemElement, "paid-thru-day", inInvoiceItem.getItemPaidThruDay());
			setAttribute(itemElement, "event-performed-from", inInvoiceItem.getItemFromDate());
			setAttribute(itemElement, "event-performed-to", inInvoiceItem.getItemToDate());
			setAttribute(itemElement, "extract-class", inInvoiceItem.getItemServiceExtractType());
			setAttribute(itemElement, "rate-billed", inInvoiceItem.getItemRateBilled());
			setAttribute(itemElement, "quantity-billed", inInvoiceItem.getItemQuantityBilled());
			setAttribute(itemElement, "amount", inInvoiceItem.getItemAmount());
			setAttribute(itemElement, "is-flat-rate", inInvoiceItem.getItemRateIsFlatRate());
			setAttribute(itemElement, "flat-rate-amount", inInvoiceItem.getItemFlatRateAmount());
			setAttribute(itemElement, "rate-min-amount", inInvoiceItem.getItemRateMinAmount());
			setAttribute(itemElement, "rate-max-amount", inInvoiceItem.getItemRateMaxAmount());
			setAttribute(itemElement, "quantity", inInvoiceItem.getItemQuantity());
			setAttribute(itemElement, "quantity-unit", inInvoiceItem.getItemQuantityUnit());
			setAttribute(itemElement, "qty-divisor", inInvoiceItem.getItemQtyDivisor());
			setAttribute(itemElement, "exchange-rate", inInvoiceItem.getItemXRateRate());
			setAttribute(itemElement, "customer-tariff-id", inInvoiceItem.getItemCustomerTariffId());
			setAttribute(itemElement, "gl-code", inInvoiceItem.getItemGlCode());
			setAttribute(itemElement, "prev-paid-thru-day", inInvoiceItem.getItemPrevPaidThruDay());
			setAttribute(itemElement, "related-invoice-draft-number", inInvoiceItem.getItemRelatedInvDraftNbr());
			setAttribute(itemElement, "extract-gkey", inInvoiceItem.getItemServiceExtractGkey());
			setAttribute(itemElement, "service-extract-ref-id", inInvoiceItem.getItemServiceExtractRefId());
			setAttribute(itemElement, "status", inInvoiceItem.getItemStatus());
			setAttribute(itemElement, "notes", inInvoiceItem.getItemNotes());
			setAttribute(itemElement, "changer", inInvoiceItem.getItemChanger());
			setAttribute(itemElement, "changed", inInvoiceItem.getItemChanged());
			setAttribute(itemElement, "created", inInvoiceItem.getItemCreated());
			setAttribute(itemElement, "creator", inInvoiceItem.getItemCreator());
			appendInvoiceItemTaxes(itemElement, inInvoiceItem);
			inOutElement.addContent(itemElement);
		}
	}

	/**
	 * Called only from appendInvoiceItem, after that method has checked the item for null. Like
	 * charges, "taxes" is added for any non-null set, whether or not it has members.
	 */
	private void appendInvoiceItemTaxes(Element inOutElement, InvoiceItem inInvoiceItem) {
		Set itemTaxes = inInvoiceItem.getItemTaxes();
		if (itemTaxes != null) {
			Element itemElements = createElement("taxes");
			for (Object itemTaxObj : itemTaxes) {
				InvoiceItemTax invoiceItem = (InvoiceItemTax) itemTaxObj;
				appendInvoiceItemTax(itemElements, invoiceItem);
			}
			inOutElement.addContent(itemElements);
		}
	}

	/**
	 * Each "tax" carries the tax amount and audit fields, plus a nested "tax-rate" child when the
	 * tax has a rate.
	 */
	private void appendInvoiceItemTax(Element inOutItemElement, InvoiceItemTax inInvoiceItemTax) {
		if (inInvoiceItemTax != null) {
			Element itemTaxElement = createElement("tax");
			setAttribute(itemTaxElement, "amount", inInvoiceItemTax.getItemtaxAmount());
			setAttribute(itemTaxElement, "created", inInvoiceItemTax.getItemtaxCreated());
			setAttribute(itemTaxElement, "creator", inInvoiceItemTax.getItemtaxCreator());
			setAttribute(itemTaxElement, "changer", inInvoiceItemTax.getItemtaxChanger());
			setAttribute(itemTaxElement, "changed", inInvoiceItemTax.getItemtaxChanged());
			appendTaxRate(itemTaxElement, inInvoiceItemTax.getItemtaxTaxRate());
			inOutItemElement.addContent(itemTaxElement);
		}
	}

	/**
	 * Writes the "tax-rate" element. Tax id and facility are optional and their attributes are
	 * left out when missing, while effective date, rate, notes and audit fields are always passed
	 * to setAttribute.
	 */
	private void appendTaxRate(Element inOutItemElement, TaxRate inItemtaxTaxRate) {
		if (inItemtaxTaxRate != null) {
			Element itemTaxRateElement = createElement("tax-rate");
			setAttribute(itemTaxRateElement, "effective-date", inItemtaxTaxRate.getTaxrateEffectiveDate());
			setAttribute(itemTaxRateElement, "rate", inItemtaxTaxRate.getTaxrateRate());
			TaxType taxrateTaxType = inItemtaxTaxRate.getTaxrateTaxType();
			if (taxrateTaxType != null) {
				setAttribute(itemTaxRateElement, "tax-id", taxrateTaxType.getTaxId());
			}
			if (inItemtaxTaxRate.getTaxrateFacility() != null) {
				setAttribute(itemTaxRateElement, "facility-id", inItemtaxTaxRate.getTaxrateFacility().getFcyId());
				setAttribute(itemTaxRateElement, "facility-name", inItemtaxTaxRate.getTaxrateFacility().getFcyName());
			}
			setAttribute(itemTaxRateElement, "notes", inItemtaxTaxRate.getTaxrateNotes());
			setAttribute(itemTaxRateElement, "created", inItemtaxTaxRate.getTaxrateCreated());
			setAttribute(itemTaxRateElement, "creator", inItemtaxTaxRate.getTaxrateCreator());
			setAttribute(itemTaxRateElement, "changer", inItemtaxTaxRate.getTaxrateChanger());
			setAttribute(itemTaxRateElement, "changed", inItemtaxTaxRate.getTaxrateChanged());
			inOutItemElement.addContent(itemTaxRateElement);
		}
	}

	/**
	 * Builds the list of metafields that the query selects. Each key read through getProperty in
	 * createOneEntityElement appears here, so a new invoice attribute needs its field added to
	 * this list as well as to that method.
	 */
	private MetafieldIdList getQueryFields() {
		return new MetafieldIdList(
				BillingField.INVOICE_DRAFT_NBR,
				BillingField.INVOICE_FINAL_NBR,
				BillingField.INVOICE_FINALIZED_DATE,
				BillingField.INVOICE_REVENUE_MONTH,
				BillingField.INVOICE_EFFECTIVE_DATE,
				BillingCompoundField.INVOICE_TYPE_ID,
				BillingField.INVOICE_STATUS,
				BillingCompoundField.INVOICE_PARENT_DRAFT_NBR,
				BillingBizMetafield.IS_INVOICE_MERGED,
				BillingField.INVOICE_INTERFACE_ID,
				BillingField.INVOICE_NOTES,
				BillingField.INVOICE_CUSTOMER_REFERENCE,
				BillingCompoundField.INVOICE_CURRENCY_ID,
				BillingField.INVOICE_DUE_DATE,
				BillingCompoundField.INVOICE_PAYEE_CUSTOMER_ID,
				BillingCompoundField.INVOICE_PAYEE_CUSTOMER_ROLE,
				BillingCompoundField.INVOICE_CONTRACT_CUSTOMER_ID,
				BillingCompoundField.INVOICE_CONTRACT_CUSTOMER_ROLE,
				BillingField.INVOICE_DISCOUNTS,
				BillingField.INVOICE_FLEX_STRING01,
				BillingField.INVOICE_FLEX_STRING02,
				BillingField.INVOICE_FLEX_STRING03,
				BillingField.INVOICE_FLEX_STRING04,
				BillingField.INVOICE_FLEX_STRING05,
				BillingField.INVOICE_FLEX_STRING06,
				BillingField.INVOICE_FLEX_STRING07,
				BillingField.INVOICE_FLEX_STRING08,
				BillingField.INVOICE_FLEX_STRING09,
				BillingField.INVOICE_FLEX_STRING10,
				BillingField.INVOICE_FLEX_DATE01,
				BillingField.INVOICE_FLEX_DATE02,
				BillingField.INVOICE_FLEX_DATE03,
				BillingField.INVOICE_FLEX_DATE04,
				BillingField.INVOICE_FLEX_DATE05,
				BillingField.INVOICE_FLEX_LONG01,
				BillingField.INVOICE_FLEX_LONG02,
				BillingField.INVOICE_FLEX_LONG03,
				BillingField.INVOICE_FLEX_LONG04,
				BillingField.INVOICE_FLEX_LONG05,
				BillingField.INVOICE_KEY_WORD1,
				BillingField.INVOICE_KEY_WORD2,
				BillingField.INVOICE_KEY_WORD3,
				BillingField.INVOICE_CONTACT_NAME,
				BillingField.INVOICE_ADDRESS_LINE1,
				BillingField.INVOICE_ADDRESS_LINE2,
				BillingField.INVOICE_ADDRESS_LINE3,
				BillingField.INVOICE_CITY,
				BillingField.INVOICE_MAIL_CODE,
				BillingField.INVOICE_EMAIL_ADDRESS,
				BillingCompoundField.INVOICE_FACILITY_ID,
				BillingCompoundField.INVOICE_FACILITY_NAME,
				BillingField.INVOICE_CREATED,
				BillingField.INVOICE_CREATOR,
				BillingField.INVOICE_CHANGED,
				BillingField.INVOICE_CHANGER,
				BillingBizMetafield.INVOICE_TOTAL_CHARGES,
				BillingBizMetafield.INVOICE_TOTAL_DISCOUNTS,
				BillingBizMetafield.INVOICE_TOTAL_TAXABLE,
				BillingBizMetafield.INVOICE_TOTAL_TAXES,
				BillingBizMetafield.INVOICE_TOTAL_TOTAL,
				BillingBizMetafield.INVOICE_TOTAL_CREDITS,
				BillingBizMetafield.INVOICE_TOTAL_CREDIT_TAXES,
				BillingBizMetafield.INVOICE_TOTAL_PAID,
				BillingBizMetafield.INVOICE_TOTAL_OWED,
				BillingBizMetafield.INVOICE_TOTAL_TOTAL_UN_ROUNDED
		);
	}
}
