/*
 * Declares named metafield ids for archived billing records, in twelve groups that each sit under
 * a comment labelling the record kind. Every constant is built the same way:
 * MetafieldIdFactory.valueOf receives a lowerCamel string formed from the constant's own name, and
 * the MetafieldId it returns is held in an interface field. No field refers to another, so their
 * order decides only when each valueOf call runs, not what it is given. The interface has no
 * methods or mutable state; its only work is these one-time assignments when the interface is
 * initialized.
 */
package com.talbero.billing;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Interface fields are implicitly public, static and final, so the modifiers written on each line
 * change nothing. MetafieldId is not a compile-time constant type, so reading any field
 * initializes the interface and runs every valueOf call below in source order. Initializing a
 * class that implements this interface does not by itself initialize it. If any valueOf call
 * throws, the first access fails with ExceptionInInitializerError and later accesses fail with
 * NoClassDefFoundError.
 */
public interface BillingArchiveField {
	
	// ARItemEvent
	public static final MetafieldId AR_ITEM_GKEY =					MetafieldIdFactory.valueOf("arItemGkey");
	/**
	 * This group's strings use the prefix arItem, although its label reads ARItemEvent; only the
	 * strings reach valueOf. Like every group here it opens with GKEY, ARCHIVE_DATE and
	 * ORIGINAL_GKEY ids, here arItemGkey, arItemArchiveDate and arItemOriginalGkey.
	 */
	public static final MetafieldId AR_ITEM_ARCHIVE_DATE =			MetafieldIdFactory.valueOf("arItemArchiveDate");
	public static final MetafieldId AR_ITEM_ORIGINAL_GKEY =			MetafieldIdFactory.valueOf("arItemOriginalGkey");
	/**
	 * Each string is the constant name in lowerCamel case: underscores mark word breaks and are
	 * dropped, the first word stays lower case and each later word is capitalized. Tracing
	 * AR_ITEM_SERVICE_EXTRACT_TYPE gives the words ar, item, service, extract, type, hence
	 * arItemServiceExtractType. New constants should follow the same rule so that names and
	 * strings stay predictable from each other.
	 */
	public static final MetafieldId AR_ITEM_SERVICE_EXTRACT_TYPE =	MetafieldIdFactory.valueOf("arItemServiceExtractType");
	public static final MetafieldId AR_ITEM_SERVICE_EXTRACT_GKEY =	MetafieldIdFactory.valueOf("arItemServiceExtractGkey");
	/**
	 * Renaming a Java constant does not change its string, while editing a string changes which
	 * metafield valueOf is asked for even though the constant keeps its name. EVENT_TYPE_ID and
	 * EVENT_ENTITY_ID give arItemEventTypeId and arItemEventEntityId.
	 */
	public static final MetafieldId AR_ITEM_EVENT_TYPE_ID =			MetafieldIdFactory.valueOf("arItemEventTypeId");
	public static final MetafieldId AR_ITEM_EVENT_ENTITY_ID =		MetafieldIdFactory.valueOf("arItemEventEntityId");
	public static final MetafieldId AR_ITEM_STATUS =				MetafieldIdFactory.valueOf("arItemStatus");
	/**
	 * AMOUNT, QUANTITY, QUANTITY_UNIT and QUANTITY_BILLED are four separate ids; nothing in this
	 * interface ties their values together, since each constant is only a name.
	 */
	public static final MetafieldId AR_ITEM_AMOUNT =				MetafieldIdFactory.valueOf("arItemAmount");
	public static final MetafieldId AR_ITEM_QUANTITY =				MetafieldIdFactory.valueOf("arItemQuantity");
	public static final MetafieldId AR_ITEM_QUANTITY_UNIT =			MetafieldIdFactory.valueOf("arItemQuantityUnit");
	public static final MetafieldId AR_ITEM_QUANTITY_BILLED =		MetafieldIdFactory.valueOf("arItemQuantityBilled");
	/**
	 * FROM_DATE and TO_DATE are independent ids, arItemFromDate and arItemToDate; the interface
	 * imposes no ordering between the dates they name.
	 */
	public static final MetafieldId AR_ITEM_FROM_DATE =				MetafieldIdFactory.valueOf("arItemFromDate");
	public static final MetafieldId AR_ITEM_TO_DATE =				MetafieldIdFactory.valueOf("arItemToDate");
	public static final MetafieldId AR_ITEM_DESCRIPTION =			MetafieldIdFactory.valueOf("arItemDescription");
	/**
	 * The strings keep the short spelling Thru, so arItemPaidThruDay and arItemPrevPaidThruDay
	 * must be matched literally; a string spelled with Through would be a different name.
	 */
	public static final MetafieldId AR_ITEM_PAID_THRU_DAY =			MetafieldIdFactory.valueOf("arItemPaidThruDay");
	public static final MetafieldId AR_ITEM_PREV_PAID_THRU_DAY =	MetafieldIdFactory.valueOf("arItemPrevPaidThruDay");
	public static final MetafieldId AR_ITEM_CUSTOMER_TARIFF_ID =	MetafieldIdFactory.valueOf("arItemCustomerTariffId");
	public static final MetafieldId AR_ITEM_SERVICE_EXTRACT_REF_ID =MetafieldIdFactory.valueOf("arItemServiceExtractRefId");
	public static final MetafieldId AR_ITEM_NOTES =					MetafieldIdFactory.valueOf("arItemNotes");
	/**
	 * EXCHANGE_RATE_GKEY and EXCHANGE_RATE_VALUE pair a key with a value under one stem; the
	 * credit-item group repeats the pair as arCrditmExchangeRateGkey and
	 * arCrditmExchangeRateValue.
	 */
	public static final MetafieldId AR_ITEM_EXCHANGE_RATE_GKEY =	MetafieldIdFactory.valueOf("arItemExchangeRateGkey");
	public static final MetafieldId AR_ITEM_EXCHANGE_RATE_VALUE =	MetafieldIdFactory.valueOf("arItemExchangeRateValue");
	/**
	 * TAXES here and TAX_TOTAL below are distinct strings, arItemTaxes and arItemTaxTotal; picking
	 * the wrong constant asks valueOf for a different field.
	 */
	public static final MetafieldId AR_ITEM_TAXES =					MetafieldIdFactory.valueOf("arItemTaxes");
	public static final MetafieldId AR_ITEM_TARIFF_RATE_GKEY =		MetafieldIdFactory.valueOf("arItemTariffRateGkey");
	/**
	 * RELATED_INV_DRAFT_NBR keeps the short form Inv, giving arItemRelatedInvDraftNbr, whereas the
	 * invoice group spells the word out in arInvoiceDraftNbr.
	 */
	public static final MetafieldId AR_ITEM_INVOICE =				MetafieldIdFactory.valueOf("arItemInvoice");
	public static final MetafieldId AR_ITEM_RELATED_INV_DRAFT_NBR =	MetafieldIdFactory.valueOf("arItemRelatedInvDraftNbr");
	public static final MetafieldId AR_ITEM_GL_CODE =				MetafieldIdFactory.valueOf("arItemGlCode");
	
	/**
	 * A second block starts here with the tax total and billed-rate details; the blank line before
	 * it only groups the source and has no effect on any value.
	 */
	public static final MetafieldId AR_ITEM_TAX_TOTAL =					MetafieldIdFactory.valueOf("arItemTaxTotal");
	/**
	 * Single letters follow the same rule as whole words: X becomes its own capitalized word, so
	 * X_RATE_RATE yields arItemXRateRate, with Rate twice because RATE appears twice in the name.
	 */
	public static final MetafieldId AR_ITEM_X_RATE_RATE =				MetafieldIdFactory.valueOf("arItemXRateRate");
	public static final MetafieldId AR_ITEM_RATE_BILLED =				MetafieldIdFactory.valueOf("arItemRateBilled");
	/**
	 * RATE_IS_FLAT_RATE gives arItemRateIsFlatRate; FLAT_RATE_AMOUNT, RATE_MIN_AMOUNT and
	 * RATE_MAX_AMOUNT are separate names, and no relation such as minimum below maximum is checked
	 * here.
	 */
	public static final MetafieldId AR_ITEM_RATE_IS_FLAT_RATE =			MetafieldIdFactory.valueOf("arItemRateIsFlatRate");
	public static final MetafieldId AR_ITEM_FLAT_RATE_AMOUNT =			MetafieldIdFactory.valueOf("arItemFlatRateAmount");
	public static final MetafieldId AR_ITEM_RATE_MIN_AMOUNT =			MetafieldIdFactory.valueOf("arItemRateMinAmount");
	public static final MetafieldId AR_ITEM_RATE_MAX_AMOUNT =			MetafieldIdFactory.valueOf("arItemRateMaxAmount");
	/**
	 * QTY_DIVISOR uses the short form Qty while QUANTITY above is spelled out, so arItemQtyDivisor
	 * and arItemQuantity share no common stem.
	 */
	public static final MetafieldId AR_ITEM_QTY_DIVISOR =				MetafieldIdFactory.valueOf("arItemQtyDivisor");
	public static final MetafieldId AR_ITEM_TARIFF_RATE_DESCRIPTION =	MetafieldIdFactory.valueOf("arItemTariffRateDescription");
	/**
	 * The TARIFF_RATE ids share the arItemTariffRate stem, for example
	 * arItemTariffRateEffectiveDate. The credit-item group repeats only the gkey, id, description
	 * and currency under arCrditmTariffRate, not the effective date, contract or amount.
	 */
	public static final MetafieldId AR_ITEM_TARIFF_RATE_EFFECTIVE_DATE =MetafieldIdFactory.valueOf("arItemTariffRateEffectiveDate");
	public static final MetafieldId AR_ITEM_TARIFF_RATE_CURRENCY =		MetafieldIdFactory.valueOf("arItemTariffRateCurrency");
	public static final MetafieldId AR_ITEM_TARIFF_RATE_CONTRACT =		MetafieldIdFactory.valueOf("arItemTariffRateContract");
	public static final MetafieldId AR_ITEM_TARIFF_RATE_AMOUNT =		MetafieldIdFactory.valueOf("arItemTariffRateAmount");
	public static final MetafieldId AR_ITEM_TARIFF_RATE_ID =			MetafieldIdFactory.valueOf("arItemTariffRateId");
	
	/**
	 * CREATED, CREATOR, CHANGED and CHANGER form an audit block that appears in eleven of the
	 * twelve groups, each time under the group's own prefix, as arItemCreated here and
	 * arBatchCreated in the last group.
	 */
	public static final MetafieldId AR_ITEM_CREATED =				MetafieldIdFactory.valueOf("arItemCreated");
	public static final MetafieldId AR_ITEM_CREATOR =				MetafieldIdFactory.valueOf("arItemCreator");
	public static final MetafieldId AR_ITEM_CHANGED =				MetafieldIdFactory.valueOf("arItemChanged");
	public static final MetafieldId AR_ITEM_CHANGER =				MetafieldIdFactory.valueOf("arItemChanger");
	
	// ARItemTax
	public static final MetafieldId AR_ITEMTAX_GKEY =					MetafieldIdFactory.valueOf("arItemtaxGkey");
	/**
	 * ITEMTAX has no underscore between ITEM and TAX, so it counts as one word and the prefix
	 * becomes arItemtax with a lower-case t, not arItemTax; this string is arItemtaxArchiveDate.
	 */
	public static final MetafieldId AR_ITEMTAX_ARCHIVE_DATE =			MetafieldIdFactory.valueOf("arItemtaxArchiveDate");
	public static final MetafieldId AR_ITEMTAX_ORIGINAL_GKEY =			MetafieldIdFactory.valueOf("arItemtaxOriginalGkey");
	
	/**
	 * AMOUNT and INVOICE_ITEM give arItemtaxAmount and arItemtaxInvoiceItem.
	 */
	public static final MetafieldId AR_ITEMTAX_AMOUNT =					MetafieldIdFactory.valueOf("arItemtaxAmount");
	public static final MetafieldId AR_ITEMTAX_INVOICE_ITEM =			MetafieldIdFactory.valueOf("arItemtaxInvoiceItem");
	/**
	 * RATEKEY is a single word, so the string ends in Ratekey, arItemtaxTaxRatekey. Its
	 * counterpart in the credit-item tax group is TAX_RATE_GKEY, arCrditmtaxTaxRateGkey, so one
	 * group's string cannot be derived from the other's by swapping the prefix alone.
	 */
	public static final MetafieldId AR_ITEMTAX_TAX_RATEKEY =			MetafieldIdFactory.valueOf("arItemtaxTaxRatekey");
	/**
	 * TAX_RATE_TAX_ID, TAX_RATE_RATE and TAX_RATE_DATE have parallel forms in the credit-item tax
	 * group; TAX_RATE_NOTES appears only in this group.
	 */
	public static final MetafieldId AR_ITEMTAX_TAX_RATE_TAX_ID =		MetafieldIdFactory.valueOf("arItemtaxTaxRateTaxId");
	public static final MetafieldId AR_ITEMTAX_TAX_RATE_RATE =			MetafieldIdFactory.valueOf("arItemtaxTaxRateRate");
	public static final MetafieldId AR_ITEMTAX_TAX_RATE_DATE =			MetafieldIdFactory.valueOf("arItemtaxTaxRateDate");
	public static final MetafieldId AR_ITEMTAX_TAX_RATE_NOTES =			MetafieldIdFactory.valueOf("arItemtaxTaxRateNotes");
	
	/**
	 * The audit block for this group uses the arItemtax prefix, arItemtaxCreated through
	 * arItemtaxChanger.
	 */
	public static final MetafieldId AR_ITEMTAX_CREATED =				MetafieldIdFactory.valueOf("arItemtaxCreated");
	public static final MetafieldId AR_ITEMTAX_CREATOR =				MetafieldIdFactory.valueOf("arItemtaxCreator");
	public static final MetafieldId AR_ITEMTAX_CHANGED =				MetafieldIdFactory.valueOf("arItemtaxChanged");
	public static final MetafieldId AR_ITEMTAX_CHANGER =				MetafieldIdFactory.valueOf("arItemtaxChanger");
	
	// ARInvoice
	public static final MetafieldId AR_INVOICE_GKEY =					MetafieldIdFactory.valueOf("arInvoiceGkey");
	/**
	 * The invoice group uses the prefix arInvoice and opens with the same three ids as the other
	 * groups, arInvoiceGkey, arInvoiceArchiveDate and arInvoiceOriginalGkey.
	 */
	public static final MetafieldId AR_INVOICE_ARCHIVE_DATE =			MetafieldIdFactory.valueOf("arInvoiceArchiveDate");
	public static final MetafieldId AR_INVOICE_ORIGINAL_GKEY =			MetafieldIdFactory.valueOf("arInvoiceOriginalGkey");
	/**
	 * DRAFT_NBR and FINAL_NBR are two separate ids; the credit group has the same pair as
	 * arCreditDraftNbr and arCreditFinalNbr, alongside a FINALIZED_DATE like the one that follows
	 * here.
	 */
	public static final MetafieldId AR_INVOICE_DRAFT_NBR =				MetafieldIdFactory.valueOf("arInvoiceDraftNbr");
	public static final MetafieldId AR_INVOICE_FINAL_NBR =				MetafieldIdFactory.valueOf("arInvoiceFinalNbr");
	public static final MetafieldId AR_INVOICE_STATUS =					MetafieldIdFactory.valueOf("arInvoiceStatus");
	public static final MetafieldId AR_INVOICE_FINALIZED_DATE =			MetafieldIdFactory.valueOf("arInvoiceFinalizedDate");
	/**
	 * REVENUE_MONTH, EFFECTIVE_DATE and CURRENCY_EFFECTIVE_DATE are three separate names; the
	 * batch group also has EFFECTIVE_DATE and CURRENCY_EFFECTIVE_DATE under arBatch.
	 */
	public static final MetafieldId AR_INVOICE_REVENUE_MONTH =			MetafieldIdFactory.valueOf("arInvoiceRevenueMonth");
	public static final MetafieldId AR_INVOICE_EFFECTIVE_DATE =			MetafieldIdFactory.valueOf("arInvoiceEffectiveDate");
	public static final MetafieldId AR_INVOICE_CURRENCY_EFFECTIVE_DATE =MetafieldIdFactory.valueOf("arInvoiceCurrencyEffectiveDate");
	public static final MetafieldId AR_INVOICE_INTERFACE_ID =			MetafieldIdFactory.valueOf("arInvoiceInterfaceId");
	public static final MetafieldId AR_INVOICE_NOTES =					MetafieldIdFactory.valueOf("arInvoiceNotes");
	public static final MetafieldId AR_INVOICE_CUSTOMER_REFERENCE =		MetafieldIdFactory.valueOf("arInvoiceCustomerReference");
	public static final MetafieldId AR_INVOICE_DUE_DATE =				MetafieldIdFactory.valueOf("arInvoiceDueDate");
	/**
	 * PAID_IN_FULL splits into three words, giving arInvoicePaidInFull.
	 */
	public static final MetafieldId AR_INVOICE_PAID_IN_FULL =			MetafieldIdFactory.valueOf("arInvoicePaidInFull");
	public static final MetafieldId AR_INVOICE_DISCARD_NOTES =			MetafieldIdFactory.valueOf("arInvoiceDiscardNotes");
	/**
	 * The invoice has ten flex strings numbered 01 to 10, always with two digits, so the first is
	 * arInvoiceFlexString01, not arInvoiceFlexString1, and the last is arInvoiceFlexString10. The
	 * other groups with flex strings stop at 05.
	 */
	public static final MetafieldId AR_INVOICE_FLEX_STRING01 =			MetafieldIdFactory.valueOf("arInvoiceFlexString01");
	public static final MetafieldId AR_INVOICE_FLEX_STRING02 =			MetafieldIdFactory.valueOf("arInvoiceFlexString02");
	public static final MetafieldId AR_INVOICE_FLEX_STRING03 =			MetafieldIdFactory.valueOf("arInvoiceFlexString03");
	public static final MetafieldId AR_INVOICE_FLEX_STRING04 =			MetafieldIdFactory.valueOf("arInvoiceFlexString04");
	public static final MetafieldId AR_INVOICE_FLEX_STRING05 =			MetafieldIdFactory.valueOf("arInvoiceFlexString05");
	public static final MetafieldId AR_INVOICE_FLEX_STRING06 =			MetafieldIdFactory.valueOf("arInvoiceFlexString06");
	public static final MetafieldId AR_INVOICE_FLEX_STRING07 =			MetafieldIdFactory.valueOf("arInvoiceFlexString07");
	public static final MetafieldId AR_INVOICE_FLEX_STRING08 =			MetafieldIdFactory.valueOf("arInvoiceFlexString08");
	public static final MetafieldId AR_INVOICE_FLEX_STRING09 =			MetafieldIdFactory.valueOf("arInvoiceFlexString09");
	public static final MetafieldId AR_INVOICE_FLEX_STRING10 =			MetafieldIdFactory.valueOf("arInvoiceFlexString10");
	/**
	 * Flex dates run 01 to 05 with the same two-digit suffix, arInvoiceFlexDate01 to
	 * arInvoiceFlexDate05.
	 */
	public static final MetafieldId AR_INVOICE_FLEX_DATE01 =			MetafieldIdFactory.valueOf("arInvoiceFlexDate01");
	public static final MetafieldId AR_INVOICE_FLEX_DATE02 =			MetafieldIdFactory.valueOf("arInvoiceFlexDate02");
	public static final MetafieldId AR_INVOICE_FLEX_DATE03 =			MetafieldIdFactory.valueOf("arInvoiceFlexDate03");
	public static final MetafieldId AR_INVOICE_FLEX_DATE04 =			MetafieldIdFactory.valueOf("arInvoiceFlexDate04");
	public static final MetafieldId AR_INVOICE_FLEX_DATE05 =			MetafieldIdFactory.valueOf("arInvoiceFlexDate05");
	/**
	 * Flex longs also run 01 to 05. The pay, pay-item, credit and credit-item groups each carry
	 * five flex strings, five flex dates and five flex longs.
	 */
	public static final MetafieldId AR_INVOICE_FLEX_LONG01 =			MetafieldIdFactory.valueOf("arInvoiceFlexLong01");
	public static final MetafieldId AR_INVOICE_FLEX_LONG02 =			MetafieldIdFactory.valueOf("arInvoiceFlexLong02");
	public static final MetafieldId AR_INVOICE_FLEX_LONG03 =			MetafieldIdFactory.valueOf("arInvoiceFlexLong03");
	public static final MetafieldId AR_INVOICE_FLEX_LONG04 =			MetafieldIdFactory.valueOf("arInvoiceFlexLong04");
	public static final MetafieldId AR_INVOICE_FLEX_LONG05 =			MetafieldIdFactory.valueOf("arInvoiceFlexLong05");
	/**
	 * KEY_WORD ids use one digit with no leading zero, arInvoiceKeyWord1 to arInvoiceKeyWord3,
	 * unlike the two-digit flex suffixes, so the two numbering styles cannot share one formatting
	 * rule.
	 */
	public static final MetafieldId AR_INVOICE_KEY_WORD1 =				MetafieldIdFactory.valueOf("arInvoiceKeyWord1");
	public static final MetafieldId AR_INVOICE_KEY_WORD2 =				MetafieldIdFactory.valueOf("arInvoiceKeyWord2");
	public static final MetafieldId AR_INVOICE_KEY_WORD3 =				MetafieldIdFactory.valueOf("arInvoiceKeyWord3");
	/**
	 * Each related record named here appears twice, once as a ...Gkey string and once as an ...Id
	 * string: contract, payee customer, contract customer, invoice type and currency. The batch
	 * group repeats the same five pairs.
	 */
	public static final MetafieldId AR_INVOICE_CONTRACT_GKEY =			MetafieldIdFactory.valueOf("arInvoiceContractGkey");
	public static final MetafieldId AR_INVOICE_CONTRACT_ID =			MetafieldIdFactory.valueOf("arInvoiceContractId");
	public static final MetafieldId AR_INVOICE_PAYEE_CUSTOMER_GKEY =	MetafieldIdFactory.valueOf("arInvoicePayeeCustomerGkey");
	public static final MetafieldId AR_INVOICE_PAYEE_CUSTOMER_ID =		MetafieldIdFactory.valueOf("arInvoicePayeeCustomerId");
	public static final MetafieldId AR_INVOICE_CONTRACT_CUSTOMER_GKEY =	MetafieldIdFactory.valueOf("arInvoiceContractCustomerGkey");
	public static final MetafieldId AR_INVOICE_CONTRACT_CUSTOMER_ID =	MetafieldIdFactory.valueOf("arInvoiceContractCustomerId");
	/**
	 * The prefix arInvoice joined to InvoiceTypeGkey doubles the word, giving
	 * arInvoiceInvoiceTypeGkey.
	 */
	public static final MetafieldId AR_INVOICE_INVOICE_TYPE_GKEY =		MetafieldIdFactory.valueOf("arInvoiceInvoiceTypeGkey");
	public static final MetafieldId AR_INVOICE_INVOICE_TYPE_ID =		MetafieldIdFactory.valueOf("arInvoiceInvoiceTypeId");
	public static final MetafieldId AR_INVOICE_CURRENCY_GKEY =			MetafieldIdFactory.valueOf("arInvoiceCurrencyGkey");
	public static final MetafieldId AR_INVOICE_CURRENCY_ID =			MetafieldIdFactory.valueOf("arInvoiceCurrencyId");
	/**
	 * FACILITY has no Gkey and Id pair, only arInvoiceFacility.
	 */
	public static final MetafieldId AR_INVOICE_FACILITY =				MetafieldIdFactory.valueOf("arInvoiceFacility");
	/**
	 * INVOICE_ITEMS, DISCOUNTS, PARM_VALUES, MESSAGES, PAYMENT_ITEMS and AR_CREDITS use plural
	 * names; AR_CREDITS keeps its own Ar word, giving arInvoiceArCredits.
	 */
	public static final MetafieldId AR_INVOICE_INVOICE_ITEMS =			MetafieldIdFactory.valueOf("arInvoiceInvoiceItems");
	public static final MetafieldId AR_INVOICE_DISCOUNTS =				MetafieldIdFactory.valueOf("arInvoiceDiscounts");
	public static final MetafieldId AR_INVOICE_PARM_VALUES =			MetafieldIdFactory.valueOf("arInvoiceParmValues");
	public static final MetafieldId AR_INVOICE_MESSAGES =				MetafieldIdFactory.valueOf("arInvoiceMessages");
	public static final MetafieldId AR_INVOICE_PAYMENT_ITEMS =			MetafieldIdFactory.valueOf("arInvoicePaymentItems");
	public static final MetafieldId AR_INVOICE_AR_CREDITS =				MetafieldIdFactory.valueOf("arInvoiceArCredits");
	
	/**
	 * The contact and address block numbers its lines with one digit, arInvoiceAddressLine1 to
	 * arInvoiceAddressLine3.
	 */
	public static final MetafieldId AR_INVOICE_CONTACT_NAME =			MetafieldIdFactory.valueOf("arInvoiceContactName");
	public static final MetafieldId AR_INVOICE_ADDRESS_LINE1 =			MetafieldIdFactory.valueOf("arInvoiceAddressLine1");
	public static final MetafieldId AR_INVOICE_ADDRESS_LINE2 =			MetafieldIdFactory.valueOf("arInvoiceAddressLine2");
	public static final MetafieldId AR_INVOICE_ADDRESS_LINE3 =			MetafieldIdFactory.valueOf("arInvoiceAddressLine3");
	public static final MetafieldId AR_INVOICE_CITY =					MetafieldIdFactory.valueOf("arInvoiceCity");
	public static final MetafieldId AR_INVOICE_MAIL_CODE =				MetafieldIdFactory.valueOf("arInvoiceMailCode");
	public static final MetafieldId AR_INVOICE_EMAIL_ADDRESS =			MetafieldIdFactory.valueOf("arInvoiceEmailAddress");
	/**
	 * AR_PARENT_INVOICE keeps its own Ar word as well, giving arInvoiceArParentInvoice.
	 */
	public static final MetafieldId AR_INVOICE_AR_PARENT_INVOICE =		MetafieldIdFactory.valueOf("arInvoiceArParentInvoice");
	public static final MetafieldId AR_INVOICE_STATE =					MetafieldIdFactory.valueOf("arInvoiceState");
	public static final MetafieldId AR_INVOICE_COUNTRY =				MetafieldIdFactory.valueOf("arInvoiceCountry");
	/**
	 * This constant's name starts AR_IS rather than AR_INVOICE, so its string is
	 * arIsInvoiceMerged; unlike its neighbours it does not begin with arInvoice, and any matching
	 * on that prefix leaves it out.
	 */
	public static final MetafieldId AR_IS_INVOICE_MERGED =				MetafieldIdFactory.valueOf("arIsInvoiceMerged");
	
	/**
	 * The totals block names charges, discounts, taxes, total, credits, credit taxes, paid and
	 * owed; no arithmetic between these fields is done here.
	 */
	public static final MetafieldId AR_INVOICE_TOTAL_CHARGES =			MetafieldIdFactory.valueOf("arInvoiceTotalCharges");
	public static final MetafieldId AR_INVOICE_TOTAL_DISCOUNTS =		MetafieldIdFactory.valueOf("arInvoiceTotalDiscounts");
	public static final MetafieldId AR_INVOICE_TOTAL_TAXES =			MetafieldIdFactory.valueOf("arInvoiceTotalTaxes");
	public static final MetafieldId AR_INVOICE_TOTAL_TOTAL =			MetafieldIdFactory.valueOf("arInvoiceTotalTotal");
	public static final MetafieldId AR_INVOICE_TOTAL_CREDITS =			MetafieldIdFactory.valueOf("arInvoiceTotalCredits");
	public static final MetafieldId AR_INVOICE_TOTAL_CREDIT_TAXES =		MetafieldIdFactory.valueOf("arInvoiceTotalCreditTaxes");
	public static final MetafieldId AR_INVOICE_TOTAL_PAID =				MetafieldIdFactory.valueOf("arInvoiceTotalPaid");
	public static final MetafieldId AR_INVOICE_TOTAL_OWED =				MetafieldIdFactory.valueOf("arInvoiceTotalOwed");
	/**
	 * Tracing AR_INVOICE_TOTAL_TOTAL_UN_ROUNDED gives ar, invoice, total, total, un, rounded,
	 * hence arInvoiceTotalTotalUnRounded, with Un and Rounded as separate words because an
	 * underscore divides them.
	 */
	public static final MetafieldId AR_INVOICE_TOTAL_TOTAL_UN_ROUNDED =	MetafieldIdFactory.valueOf("arInvoiceTotalTotalUnRounded");
	
	/**
	 * The invoice audit block, arInvoiceCreated through arInvoiceChanger, closes the group.
	 */
	public static final MetafieldId AR_INVOICE_CREATED =				MetafieldIdFactory.valueOf("arInvoiceCreated");
	public static final MetafieldId AR_INVOICE_CREATOR =				MetafieldIdFactory.valueOf("arInvoiceCreator");
	public static final MetafieldId AR_INVOICE_CHANGED =				MetafieldIdFactory.valueOf("arInvoiceChanged");
	public static final MetafieldId AR_INVOICE_CHANGER =				MetafieldIdFactory.valueOf("arInvoiceChanger");
	
	// ARPay
	public static final MetafieldId AR_PAY_GKEY =						MetafieldIdFactory.valueOf("arPayGkey");
	/**
	 * The pay group uses the prefix arPay. REFERENCE sits between ARCHIVE_DATE and ORIGINAL_GKEY,
	 * the only group where the three opening ids are not adjacent; the order does not affect any
	 * value.
	 */
	public static final MetafieldId AR_PAY_ARCHIVE_DATE =				MetafieldIdFactory.valueOf("arPayArchiveDate");
	public static final MetafieldId AR_PAY_REFERENCE =					MetafieldIdFactory.valueOf("arPayReference");
	public static final MetafieldId AR_PAY_ORIGINAL_GKEY =				MetafieldIdFactory.valueOf("arPayOriginalGkey");
	public static final MetafieldId AR_PAY_DATE =						MetafieldIdFactory.valueOf("arPayDate");
	public static final MetafieldId AR_PAY_TYPE =						MetafieldIdFactory.valueOf("arPayType");
	public static final MetafieldId AR_PAY_BANK_NAME =					MetafieldIdFactory.valueOf("arPayBankName");
	public static final MetafieldId AR_PAY_REMARK =						MetafieldIdFactory.valueOf("arPayRemark");
	/**
	 * The cheque and money-order ids keep their abbreviations literally, for example
	 * arPayChequeNbr and arPayChequeRttn, so strings must be matched exactly as written.
	 */
	public static final MetafieldId AR_PAY_CHEQUE_NBR =					MetafieldIdFactory.valueOf("arPayChequeNbr");
	public static final MetafieldId AR_PAY_CHEQUE_DATE =				MetafieldIdFactory.valueOf("arPayChequeDate");
	public static final MetafieldId AR_PAY_CHEQUE_RTTN =				MetafieldIdFactory.valueOf("arPayChequeRttn");
	public static final MetafieldId AR_PAY_MONEY_ORDER_NBR =			MetafieldIdFactory.valueOf("arPayMoneyOrderNbr");
	public static final MetafieldId AR_PAY_MONEY_ORDER_DATE =			MetafieldIdFactory.valueOf("arPayMoneyOrderDate");
	/**
	 * Tracing CREDIT_CARD_AUTHORIZATION_NBR after the prefix gives
	 * arPayCreditCardAuthorizationNbr.
	 */
	public static final MetafieldId AR_PAY_CREDIT_CARD_AUTHORIZATION_NBR =MetafieldIdFactory.valueOf("arPayCreditCardAuthorizationNbr");
	
	/**
	 * CURRENCY_ID and CUSTOMER_ID appear here only as Id strings, with no Gkey companions as in
	 * the invoice group.
	 */
	public static final MetafieldId AR_PAY_AMOUNT =						MetafieldIdFactory.valueOf("arPayAmount");
	public static final MetafieldId AR_PAY_INTERFACE_ID =				MetafieldIdFactory.valueOf("arPayInterfaceId");
	public static final MetafieldId AR_PAY_CURRENCY_ID =				MetafieldIdFactory.valueOf("arPayCurrencyId");
	public static final MetafieldId AR_PAY_CUSTOMER_ID =				MetafieldIdFactory.valueOf("arPayCustomerId");
	/**
	 * Five flex strings, dates and longs follow, numbered 01 to 05 under the arPay prefix.
	 */
	public static final MetafieldId AR_PAY_FLEX_STRING01 =				MetafieldIdFactory.valueOf("arPayFlexString01");
	public static final MetafieldId AR_PAY_FLEX_STRING02 =				MetafieldIdFactory.valueOf("arPayFlexString02");
	public static final MetafieldId AR_PAY_FLEX_STRING03 =				MetafieldIdFactory.valueOf("arPayFlexString03");
	public static final MetafieldId AR_PAY_FLEX_STRING04 =				MetafieldIdFactory.valueOf("arPayFlexString04");
	public static final MetafieldId AR_PAY_FLEX_STRING05 =				MetafieldIdFactory.valueOf("arPayFlexString05");
	public static final MetafieldId AR_PAY_FLEX_DATE01 =				MetafieldIdFactory.valueOf("arPayFlexDate01");
	public static final MetafieldId AR_PAY_FLEX_DATE02 =				MetafieldIdFactory.valueOf("arPayFlexDate02");
	public static final MetafieldId AR_PAY_FLEX_DATE03 =				MetafieldIdFactory.valueOf("arPayFlexDate03");
	public static final MetafieldId AR_PAY_FLEX_DATE04 =				MetafieldIdFactory.valueOf("arPayFlexDate04");
	public static final MetafieldId AR_PAY_FLEX_DATE05 =				MetafieldIdFactory.valueOf("arPayFlexDate05");
	public static final MetafieldId AR_PAY_FLEX_LONG01 =				MetafieldIdFactory.valueOf("arPayFlexLong01");
	public static final MetafieldId AR_PAY_FLEX_LONG02 =				MetafieldIdFactory.valueOf("arPayFlexLong02");
	public static final MetafieldId AR_PAY_FLEX_LONG03 =				MetafieldIdFactory.valueOf("arPayFlexLong03");
	public static final MetafieldId AR_PAY_FLEX_LONG04 =				MetafieldIdFactory.valueOf("arPayFlexLong04");
	public static final MetafieldId AR_PAY_FLEX_LONG05 =				MetafieldIdFactory.valueOf("arPayFlexLong05");
	/**
	 * COMPLEX, PAYMENT_ITEMS and BALANCE give arPayComplex, arPayPaymentItems and arPayBalance;
	 * the credit and batch groups also carry a COMPLEX id.
	 */
	public static final MetafieldId AR_PAY_COMPLEX =					MetafieldIdFactory.valueOf("arPayComplex");
	public static final MetafieldId AR_PAY_PAYMENT_ITEMS =				MetafieldIdFactory.valueOf("arPayPaymentItems");
	public static final MetafieldId AR_PAY_BALANCE =					MetafieldIdFactory.valueOf("arPayBalance");
	
	/**
	 * The pay audit block uses arPayCreated through arPayChanger.
	 */
	public static final MetafieldId AR_PAY_CREATED =					MetafieldIdFactory.valueOf("arPayCreated");
	public static final MetafieldId AR_PAY_CREATOR =					MetafieldIdFactory.valueOf("arPayCreator");
	public static final MetafieldId AR_PAY_CHANGED =					MetafieldIdFactory.valueOf("arPayChanged");
	public static final MetafieldId AR_PAY_CHANGER =					MetafieldIdFactory.valueOf("arPayChanger");
	
	// ARPayItem
	public static final MetafieldId AR_PAYITM_GKEY =					MetafieldIdFactory.valueOf("arPayitmGkey");
	/**
	 * PAYITM is one word, so the prefix is arPayitm with a lower-case i, as in
	 * arPayitmArchiveDate.
	 */
	public static final MetafieldId AR_PAYITM_ARCHIVE_DATE =			MetafieldIdFactory.valueOf("arPayitmArchiveDate");
	public static final MetafieldId AR_PAYITM_ORIGINAL_GKEY =			MetafieldIdFactory.valueOf("arPayitmOriginalGkey");
	/**
	 * AMOUNT and PAID_AMOUNT are two separate names, arPayitmAmount and arPayitmPaidAmount.
	 */
	public static final MetafieldId AR_PAYITM_AMOUNT =					MetafieldIdFactory.valueOf("arPayitmAmount");
	public static final MetafieldId AR_PAYITM_PAID_AMOUNT =				MetafieldIdFactory.valueOf("arPayitmPaidAmount");
	
	/**
	 * The pay-item flex ids follow the 01 to 05 pattern of the pay group.
	 */
	public static final MetafieldId AR_PAYITM_FLEX_STRING01 =			MetafieldIdFactory.valueOf("arPayitmFlexString01");
	public static final MetafieldId AR_PAYITM_FLEX_STRING02 =			MetafieldIdFactory.valueOf("arPayitmFlexString02");
	public static final MetafieldId AR_PAYITM_FLEX_STRING03 =			MetafieldIdFactory.valueOf("arPayitmFlexString03");
	public static final MetafieldId AR_PAYITM_FLEX_STRING04 =			MetafieldIdFactory.valueOf("arPayitmFlexString04");
	public static final MetafieldId AR_PAYITM_FLEX_STRING05 =			MetafieldIdFactory.valueOf("arPayitmFlexString05");
	public static final MetafieldId AR_PAYITM_FLEX_DATE01 =				MetafieldIdFactory.valueOf("arPayitmFlexDate01");
	public static final MetafieldId AR_PAYITM_FLEX_DATE02 =				MetafieldIdFactory.valueOf("arPayitmFlexDate02");
	public static final MetafieldId AR_PAYITM_FLEX_DATE03 =				MetafieldIdFactory.valueOf("arPayitmFlexDate03");
	public static final MetafieldId AR_PAYITM_FLEX_DATE04 =				MetafieldIdFactory.valueOf("arPayitmFlexDate04");
	public static final MetafieldId AR_PAYITM_FLEX_DATE05 =				MetafieldIdFactory.valueOf("arPayitmFlexDate05");
	public static final MetafieldId AR_PAYITM_FLEX_LONG01 =				MetafieldIdFactory.valueOf("arPayitmFlexLong01");
	public static final MetafieldId AR_PAYITM_FLEX_LONG02 =				MetafieldIdFactory.valueOf("arPayitmFlexLong02");
	public static final MetafieldId AR_PAYITM_FLEX_LONG03 =				MetafieldIdFactory.valueOf("arPayitmFlexLong03");
	public static final MetafieldId AR_PAYITM_FLEX_LONG04 =				MetafieldIdFactory.valueOf("arPayitmFlexLong04");
	public static final MetafieldId AR_PAYITM_FLEX_LONG05 =				MetafieldIdFactory.valueOf("arPayitmFlexLong05");
	
	/**
	 * PAYMENT and INVOICE give arPayitmPayment and arPayitmInvoice.
	 */
	public static final MetafieldId AR_PAYITM_PAYMENT =					MetafieldIdFactory.valueOf("arPayitmPayment");
	public static final MetafieldId AR_PAYITM_INVOICE =					MetafieldIdFactory.valueOf("arPayitmInvoice");
	
	/**
	 * The audit block here is followed by one more id instead of ending the group.
	 */
	public static final MetafieldId AR_PAYITM_CREATED =					MetafieldIdFactory.valueOf("arPayitmCreated");
	public static final MetafieldId AR_PAYITM_CREATOR =					MetafieldIdFactory.valueOf("arPayitmCreator");
	public static final MetafieldId AR_PAYITM_CHANGED =					MetafieldIdFactory.valueOf("arPayitmChanged");
	public static final MetafieldId AR_PAYITM_CHANGER =					MetafieldIdFactory.valueOf("arPayitmChanger");
	
	/**
	 * INTERFACE_ID comes after the audit block in this group; position has no effect, because each
	 * field is assigned independently.
	 */
	public static final MetafieldId AR_PAYITM_INTERFACE_ID =			MetafieldIdFactory.valueOf("arPayitmInterfaceId");
	
	// ARCredit
	public static final MetafieldId AR_CREDIT_GKEY =					MetafieldIdFactory.valueOf("arCreditGkey");
	/**
	 * The credit group uses the prefix arCredit and opens with arCreditGkey, arCreditArchiveDate
	 * and arCreditOriginalGkey.
	 */
	public static final MetafieldId AR_CREDIT_ARCHIVE_DATE =			MetafieldIdFactory.valueOf("arCreditArchiveDate");
	public static final MetafieldId AR_CREDIT_ORIGINAL_GKEY =			MetafieldIdFactory.valueOf("arCreditOriginalGkey");
	public static final MetafieldId AR_CREDIT_DATE =					MetafieldIdFactory.valueOf("arCreditDate");
	public static final MetafieldId AR_CREDIT_TYPE =					MetafieldIdFactory.valueOf("arCreditType");
	/**
	 * DRAFT_NBR, FINAL_NBR, FINALIZED_DATE and STATUS mirror the invoice group's names under the
	 * arCredit prefix.
	 */
	public static final MetafieldId AR_CREDIT_DRAFT_NBR =				MetafieldIdFactory.valueOf("arCreditDraftNbr");
	public static final MetafieldId AR_CREDIT_FINAL_NBR =				MetafieldIdFactory.valueOf("arCreditFinalNbr");
	public static final MetafieldId AR_CREDIT_FINALIZED_DATE =			MetafieldIdFactory.valueOf("arCreditFinalizedDate");
	public static final MetafieldId AR_CREDIT_STATUS =					MetafieldIdFactory.valueOf("arCreditStatus");
	public static final MetafieldId AR_CREDIT_INTERFACE_ID =			MetafieldIdFactory.valueOf("arCreditInterfaceId");
	public static final MetafieldId AR_CREDIT_NOTES =					MetafieldIdFactory.valueOf("arCreditNotes");
	/**
	 * IS_OPEN_CREDIT gives arCreditIsOpenCredit.
	 */
	public static final MetafieldId AR_CREDIT_IS_OPEN_CREDIT =			MetafieldIdFactory.valueOf("arCreditIsOpenCredit");
	public static final MetafieldId AR_CREDIT_CURRENCY_ID =				MetafieldIdFactory.valueOf("arCreditCurrencyId");
	public static final MetafieldId AR_CREDIT_CUSTOMER_ID =				MetafieldIdFactory.valueOf("arCreditCustomerId");
	/**
	 * CUSTOMER_ROLE stands beside CUSTOMER_ID as a separate name, arCreditCustomerRole.
	 */
	public static final MetafieldId AR_CREDIT_CUSTOMER_ROLE =			MetafieldIdFactory.valueOf("arCreditCustomerRole");
	/**
	 * Flex strings, dates and longs run 01 to 05 as in the pay group.
	 */
	public static final MetafieldId AR_CREDIT_FLEX_STRING01 =			MetafieldIdFactory.valueOf("arCreditFlexString01");
	public static final MetafieldId AR_CREDIT_FLEX_STRING02 =			MetafieldIdFactory.valueOf("arCreditFlexString02");
	public static final MetafieldId AR_CREDIT_FLEX_STRING03 =			MetafieldIdFactory.valueOf("arCreditFlexString03");
	public static final MetafieldId AR_CREDIT_FLEX_STRING04 =			MetafieldIdFactory.valueOf("arCreditFlexString04");
	public static final MetafieldId AR_CREDIT_FLEX_STRING05 =			MetafieldIdFactory.valueOf("arCreditFlexString05");
	public static final MetafieldId AR_CREDIT_FLEX_DATE01 =				MetafieldIdFactory.valueOf("arCreditFlexDate01");
	public static final MetafieldId AR_CREDIT_FLEX_DATE02 =				MetafieldIdFactory.valueOf("arCreditFlexDate02");
	public static final MetafieldId AR_CREDIT_FLEX_DATE03 =				MetafieldIdFactory.valueOf("arCreditFlexDate03");
	public static final MetafieldId AR_CREDIT_FLEX_DATE04 =				MetafieldIdFactory.valueOf("arCreditFlexDate04");
	public static final MetafieldId AR_CREDIT_FLEX_DATE05 =				MetafieldIdFactory.valueOf("arCreditFlexDate05");
	public static final MetafieldId AR_CREDIT_FLEX_LONG01 =				MetafieldIdFactory.valueOf("arCreditFlexLong01");
	public static final MetafieldId AR_CREDIT_FLEX_LONG02 =				MetafieldIdFactory.valueOf("arCreditFlexLong02");
	public static final MetafieldId AR_CREDIT_FLEX_LONG03 =				MetafieldIdFactory.valueOf("arCreditFlexLong03");
	public static final MetafieldId AR_CREDIT_FLEX_LONG04 =				MetafieldIdFactory.valueOf("arCreditFlexLong04");
	public static final MetafieldId AR_CREDIT_FLEX_LONG05 =				MetafieldIdFactory.valueOf("arCreditFlexLong05");
	/**
	 * COMPLEX and FACILITY give arCreditComplex and arCreditFacility.
	 */
	public static final MetafieldId AR_CREDIT_COMPLEX =					MetafieldIdFactory.valueOf("arCreditComplex");
	public static final MetafieldId AR_CREDIT_FACILITY =				MetafieldIdFactory.valueOf("arCreditFacility");
	/**
	 * ITEMS, ITEM_TOTAL, ITEM_TAX_TOTAL and TOTAL_TOTAL are separate names; TOTAL_TOTAL has the
	 * same shape as the invoice's arInvoiceTotalTotal.
	 */
	public static final MetafieldId AR_CREDIT_ITEMS =					MetafieldIdFactory.valueOf("arCreditItems");
	public static final MetafieldId AR_CREDIT_ITEM_TOTAL =				MetafieldIdFactory.valueOf("arCreditItemTotal");
	public static final MetafieldId AR_CREDIT_ITEM_TAX_TOTAL =			MetafieldIdFactory.valueOf("arCreditItemTaxTotal");
	public static final MetafieldId AR_CREDIT_TOTAL_TOTAL =				MetafieldIdFactory.valueOf("arCreditTotalTotal");
	/**
	 * The credit audit block uses arCreditCreated through arCreditChanger.
	 */
	public static final MetafieldId AR_CREDIT_CREATED =					MetafieldIdFactory.valueOf("arCreditCreated");
	public static final MetafieldId AR_CREDIT_CREATOR =					MetafieldIdFactory.valueOf("arCreditCreator");
	public static final MetafieldId AR_CREDIT_CHANGED =					MetafieldIdFactory.valueOf("arCreditChanged");
	public static final MetafieldId AR_CREDIT_CHANGER =					MetafieldIdFactory.valueOf("arCreditChanger");

	// ARCrditm
	public static final MetafieldId AR_CRDITM_GKEY =					MetafieldIdFactory.valueOf("arCrditmGkey");
	/**
	 * The credit-item group uses the prefix arCrditm, with CRDITM as one word. Its label reads
	 * ARCrditm, and the next label reads ARcrditmtax, but only the strings reach valueOf.
	 */
	public static final MetafieldId AR_CRDITM_ARCHIVE_DATE =			MetafieldIdFactory.valueOf("arCrditmArchiveDate");
	public static final MetafieldId AR_CRDITM_ORIGINAL_GKEY =			MetafieldIdFactory.valueOf("arCrditmOriginalGkey");
	/**
	 * EFFECTIVE_DATE, AMOUNT, QUANTITY and RATE give arCrditmEffectiveDate, arCrditmAmount,
	 * arCrditmQuantity and arCrditmRate.
	 */
	public static final MetafieldId AR_CRDITM_EFFECTIVE_DATE =			MetafieldIdFactory.valueOf("arCrditmEffectiveDate");
	public static final MetafieldId AR_CRDITM_AMOUNT =					MetafieldIdFactory.valueOf("arCrditmAmount");
	public static final MetafieldId AR_CRDITM_QUANTITY =				MetafieldIdFactory.valueOf("arCrditmQuantity");
	public static final MetafieldId AR_CRDITM_RATE =					MetafieldIdFactory.valueOf("arCrditmRate");

	/**
	 * TAX_TOTAL, EXCHANGE_RATE_VALUE and NOTES follow under the same prefix.
	 */
	public static final MetafieldId AR_CRDITM_TAX_TOTAL =				MetafieldIdFactory.valueOf("arCrditmTaxTotal");
	public static final MetafieldId AR_CRDITM_EXCHANGE_RATE_VALUE =		MetafieldIdFactory.valueOf("arCrditmExchangeRateValue");
	public static final MetafieldId AR_CRDITM_NOTES =					MetafieldIdFactory.valueOf("arCrditmNotes");
			
	/**
	 * Flex strings, dates and longs run 01 to 05.
	 */
	public static final MetafieldId AR_CRDITM_FLEX_STRING01 =			MetafieldIdFactory.valueOf("arCrditmFlexString01");
	public static final MetafieldId AR_CRDITM_FLEX_STRING02 =			MetafieldIdFactory.valueOf("arCrditmFlexString02");
	public static final MetafieldId AR_CRDITM_FLEX_STRING03 =			MetafieldIdFactory.valueOf("arCrditmFlexString03");
	public static final MetafieldId AR_CRDITM_FLEX_STRING04 =			MetafieldIdFactory.valueOf("arCrditmFlexString04");
	public static final MetafieldId AR_CRDITM_FLEX_STRING05 =			MetafieldIdFactory.valueOf("arCrditmFlexString05");
	public static final MetafieldId AR_CRDITM_FLEX_DATE01 =				MetafieldIdFactory.valueOf("arCrditmFlexDate01");
	public static final MetafieldId AR_CRDITM_FLEX_DATE02 =				MetafieldIdFactory.valueOf("arCrditmFlexDate02");
	public static final MetafieldId AR_CRDITM_FLEX_DATE03 =				MetafieldIdFactory.valueOf("arCrditmFlexDate03");
	public static final MetafieldId AR_CRDITM_FLEX_DATE04 =				MetafieldIdFactory.valueOf("arCrditmFlexDate04");
	public static final MetafieldId AR_CRDITM_FLEX_DATE05 =				MetafieldIdFactory.valueOf("arCrditmFlexDate05");
	public static final MetafieldId AR_CRDITM_FLEX_LONG01 =				MetafieldIdFactory.valueOf("arCrditmFlexLong01");
	public static final MetafieldId AR_CRDITM_FLEX_LONG02 =				MetafieldIdFactory.valueOf("arCrditmFlexLong02");
	public static final MetafieldId AR_CRDITM_FLEX_LONG03 =				MetafieldIdFactory.valueOf("arCrditmFlexLong03");
	public static final MetafieldId AR_CRDITM_FLEX_LONG04 =				MetafieldIdFactory.valueOf("arCrditmFlexLong04");
	public static final MetafieldId AR_CRDITM_FLEX_LONG05 =				MetafieldIdFactory.valueOf("arCrditmFlexLong05");
	
	/**
	 * CREDIT, INVOICE and INVOICE_ITEM give arCrditmCredit, arCrditmInvoice and
	 * arCrditmInvoiceItem.
	 */
	public static final MetafieldId AR_CRDITM_CREDIT =					MetafieldIdFactory.valueOf("arCrditmCredit");
	public static final MetafieldId AR_CRDITM_INVOICE =					MetafieldIdFactory.valueOf("arCrditmInvoice");
	public static final MetafieldId AR_CRDITM_INVOICE_ITEM =			MetafieldIdFactory.valueOf("arCrditmInvoiceItem");
	public static final MetafieldId AR_CRDITM_TARIFF_RATE_GKEY =		MetafieldIdFactory.valueOf("arCrditmTariffRateGkey");
	public static final MetafieldId AR_CRDITM_TARIFF_RATE_ID =			MetafieldIdFactory.valueOf("arCrditmTariffRateId");
	public static final MetafieldId AR_CRDITM_TARIFF_RATE_DESCRIPTION =	MetafieldIdFactory.valueOf("arCrditmTariffRateDescription");
	public static final MetafieldId AR_CRDITM_TARIFF_RATE_CURRENCY =	MetafieldIdFactory.valueOf("arCrditmTariffRateCurrency");
	public static final MetafieldId AR_CRDITM_EXCHANGE_RATE_GKEY =		MetafieldIdFactory.valueOf("arCrditmExchangeRateGkey");
	/**
	 * The string is spelled as the name is, arCrditmCreditItemTaxs, and must be matched letter for
	 * letter.
	 */
	public static final MetafieldId AR_CRDITM_CREDIT_ITEM_TAXS =		MetafieldIdFactory.valueOf("arCrditmCreditItemTaxs");
	/**
	 * CREDIT_BY gives arCrditmCreditBy.
	 */
	public static final MetafieldId AR_CRDITM_CREDIT_BY =				MetafieldIdFactory.valueOf("arCrditmCreditBy");
	
	/**
	 * The credit-item audit block uses arCrditmCreated through arCrditmChanger.
	 */
	public static final MetafieldId AR_CRDITM_CREATED =					MetafieldIdFactory.valueOf("arCrditmCreated");
	public static final MetafieldId AR_CRDITM_CREATOR =					MetafieldIdFactory.valueOf("arCrditmCreator");
	public static final MetafieldId AR_CRDITM_CHANGED =					MetafieldIdFactory.valueOf("arCrditmChanged");
	public static final MetafieldId AR_CRDITM_CHANGER =					MetafieldIdFactory.valueOf("arCrditmChanger");
	
	// ARcrditmtax
	public static final MetafieldId AR_CRDITMTAX_GKEY =					MetafieldIdFactory.valueOf("arCrditmtaxGkey");
	/**
	 * CRDITMTAX is one word, so the prefix is arCrditmtax, as in arCrditmtaxArchiveDate.
	 */
	public static final MetafieldId AR_CRDITMTAX_ARCHIVE_DATE =			MetafieldIdFactory.valueOf("arCrditmtaxArchiveDate");
	public static final MetafieldId AR_CRDITMTAX_ORIGINAL_GKEY =		MetafieldIdFactory.valueOf("arCrditmtaxOriginalGkey");
	public static final MetafieldId AR_CRDITMTAX_AMOUNT =				MetafieldIdFactory.valueOf("arCrditmtaxAmount");
	/**
	 * CREDIT_ITEMS is plural here, arCrditmtaxCreditItems.
	 */
	public static final MetafieldId AR_CRDITMTAX_CREDIT_ITEMS =			MetafieldIdFactory.valueOf("arCrditmtaxCreditItems");
	/**
	 * TAX_RATE_GKEY gives arCrditmtaxTaxRateGkey, the counterpart of the item tax group's
	 * arItemtaxTaxRatekey.
	 */
	public static final MetafieldId AR_CRDITMTAX_TAX_RATE_GKEY =		MetafieldIdFactory.valueOf("arCrditmtaxTaxRateGkey");
	public static final MetafieldId AR_CRDITMTAX_TAX_RATE_TAX_ID =		MetafieldIdFactory.valueOf("arCrditmtaxTaxRateTaxId");
	public static final MetafieldId AR_CRDITMTAX_TAX_RATE_RATE =		MetafieldIdFactory.valueOf("arCrditmtaxTaxRateRate");
	public static final MetafieldId AR_CRDITMTAX_TAX_RATE_DATE =		MetafieldIdFactory.valueOf("arCrditmtaxTaxRateDate");
	
	/**
	 * The audit block here uses arCrditmtaxCreated through arCrditmtaxChanger.
	 */
	public static final MetafieldId AR_CRDITMTAX_CREATED =				MetafieldIdFactory.valueOf("arCrditmtaxCreated");
	public static final MetafieldId AR_CRDITMTAX_CREATOR =				MetafieldIdFactory.valueOf("arCrditmtaxCreator");
	public static final MetafieldId AR_CRDITMTAX_CHANGED =				MetafieldIdFactory.valueOf("arCrditmtaxChanged");
	public static final MetafieldId AR_CRDITMTAX_CHANGER =				MetafieldIdFactory.valueOf("arCrditmtaxChanger");
	
	// ARInvparm
	public static final MetafieldId AR_INVPARM_GKEY =					MetafieldIdFactory.valueOf("arInvparmGkey");
	/**
	 * The prefix here is arInvparm. This group holds only the key, archive-date and original-key
	 * ids plus four link and value ids; no created, creator, changed or changer ids follow it,
	 * unlike the other eleven groups.
	 */
	public static final MetafieldId AR_INVPARM_ARCHIVE_DATE =			MetafieldIdFactory.valueOf("arInvparmArchiveDate");
	public static final MetafieldId AR_INVPARM_ORIGINAL_GKEY =			MetafieldIdFactory.valueOf("arInvparmOriginalGkey");
	public static final MetafieldId AR_INVPARM_INVOICE =				MetafieldIdFactory.valueOf("arInvparmInvoice");
	/**
	 * METAFIELD, VALUE and REPORTABLE_FIELD_VALUE give arInvparmMetafield, arInvparmValue and
	 * arInvparmReportableFieldValue.
	 */
	public static final MetafieldId AR_INVPARM_METAFIELD =				MetafieldIdFactory.valueOf("arInvparmMetafield");
	public static final MetafieldId AR_INVPARM_VALUE =					MetafieldIdFactory.valueOf("arInvparmValue");
	public static final MetafieldId AR_INVPARM_REPORTABLE_FIELD_VALUE =	MetafieldIdFactory.valueOf("arInvparmReportableFieldValue");

	// ARInvmsg
	public static final MetafieldId AR_INVMSG_GKEY =					MetafieldIdFactory.valueOf("arInvmsgGkey");
	/**
	 * The prefix here is arInvmsg, as in arInvmsgArchiveDate.
	 */
	public static final MetafieldId AR_INVMSG_ARCHIVE_DATE =			MetafieldIdFactory.valueOf("arInvmsgArchiveDate");
	public static final MetafieldId AR_INVMSG_ORIGINAL_GKEY =			MetafieldIdFactory.valueOf("arInvmsgOriginalGkey");
	/**
	 * SEVERITY, MESSAGE and INVOICE give arInvmsgSeverity, arInvmsgMessage and arInvmsgInvoice.
	 */
	public static final MetafieldId AR_INVMSG_SEVERITY =				MetafieldIdFactory.valueOf("arInvmsgSeverity");
	public static final MetafieldId AR_INVMSG_MESSAGE =					MetafieldIdFactory.valueOf("arInvmsgMessage");
	public static final MetafieldId AR_INVMSG_INVOICE =					MetafieldIdFactory.valueOf("arInvmsgInvoice");
	
	/**
	 * The message audit block uses arInvmsgCreated through arInvmsgChanger.
	 */
	public static final MetafieldId AR_INVMSG_CREATED =					MetafieldIdFactory.valueOf("arInvmsgCreated");
	public static final MetafieldId AR_INVMSG_CREATOR =					MetafieldIdFactory.valueOf("arInvmsgCreator");
	public static final MetafieldId AR_INVMSG_CHANGED =					MetafieldIdFactory.valueOf("arInvmsgChanged");
	public static final MetafieldId AR_INVMSG_CHANGER =					MetafieldIdFactory.valueOf("arInvmsgChanger");
	
	// ARInvdis
	public static final MetafieldId AR_INVDIS_GKEY =					MetafieldIdFactory.valueOf("arInvdisGkey");
	/**
	 * The prefix here is arInvdis, as in arInvdisArchiveDate.
	 */
	public static final MetafieldId AR_INVDIS_ARCHIVE_DATE =			MetafieldIdFactory.valueOf("arInvdisArchiveDate");
	public static final MetafieldId AR_INVDIS_ORIGINAL_GKEY =			MetafieldIdFactory.valueOf("arInvdisOriginalGkey");
	public static final MetafieldId AR_INVDIS_AMOUNT =					MetafieldIdFactory.valueOf("arInvdisAmount");
	public static final MetafieldId AR_INVDIS_INVOICE =					MetafieldIdFactory.valueOf("arInvdisInvoice");
	/**
	 * Five DISCOUNT_TYPE ids follow, and DESC stays abbreviated, so the string is
	 * arInvdisDiscountTypeDesc, while other groups spell out Description.
	 */
	public static final MetafieldId AR_INVDIS_DISCOUNT_TYPE_GKEY =		MetafieldIdFactory.valueOf("arInvdisDiscountTypeGkey");
	public static final MetafieldId AR_INVDIS_DISCOUNT_TYPE_ID =		MetafieldIdFactory.valueOf("arInvdisDiscountTypeId");
	public static final MetafieldId AR_INVDIS_DISCOUNT_TYPE_DESC =		MetafieldIdFactory.valueOf("arInvdisDiscountTypeDesc");
	public static final MetafieldId AR_INVDIS_DISCOUNT_TYPE_GL_CODE =	MetafieldIdFactory.valueOf("arInvdisDiscountTypeGlCode");
	public static final MetafieldId AR_INVDIS_DISCOUNT_TYPE_CUST_ID =	MetafieldIdFactory.valueOf("arInvdisDiscountTypeCustId");
	/**
	 * DISCOUNT_RATE_RATE repeats Rate, giving arInvdisDiscountRateRate, next to
	 * arInvdisDiscountRateAmount and arInvdisDiscountRateNotes.
	 */
	public static final MetafieldId AR_INVDIS_DISCOUNT_RATE_RATE =		MetafieldIdFactory.valueOf("arInvdisDiscountRateRate");
	public static final MetafieldId AR_INVDIS_DISCOUNT_RATE_AMOUNT =	MetafieldIdFactory.valueOf("arInvdisDiscountRateAmount");
	public static final MetafieldId AR_INVDIS_DISCOUNT_RATE_NOTES =		MetafieldIdFactory.valueOf("arInvdisDiscountRateNotes");
	
	/**
	 * The discount audit block uses arInvdisCreated through arInvdisChanger.
	 */
	public static final MetafieldId AR_INVDIS_CREATED =					MetafieldIdFactory.valueOf("arInvdisCreated");
	public static final MetafieldId AR_INVDIS_CREATOR =					MetafieldIdFactory.valueOf("arInvdisCreator");
	public static final MetafieldId AR_INVDIS_CHANGED =					MetafieldIdFactory.valueOf("arInvdisChanged");
	public static final MetafieldId AR_INVDIS_CHANGER =					MetafieldIdFactory.valueOf("arInvdisChanger");

	// ARBatch
	public static final MetafieldId AR_BATCH_GKEY =						MetafieldIdFactory.valueOf("arBatchGkey");
	/**
	 * The batch group uses the prefix arBatch, as in arBatchArchiveDate.
	 */
	public static final MetafieldId AR_BATCH_ARCHIVE_DATE =				MetafieldIdFactory.valueOf("arBatchArchiveDate");
	public static final MetafieldId AR_BATCH_ORIGINAL_GKEY =			MetafieldIdFactory.valueOf("arBatchOriginalGkey");
	/**
	 * ID, DESCRIPTION and STATUS give arBatchId, arBatchDescription and arBatchStatus.
	 */
	public static final MetafieldId AR_BATCH_ID =						MetafieldIdFactory.valueOf("arBatchId");
	public static final MetafieldId AR_BATCH_DESCRIPTION =				MetafieldIdFactory.valueOf("arBatchDescription");
	public static final MetafieldId AR_BATCH_STATUS =					MetafieldIdFactory.valueOf("arBatchStatus");
	/**
	 * The Gkey and Id pairs for invoice type, payee customer, contract customer and currency match
	 * the invoice group's, under arBatch.
	 */
	public static final MetafieldId AR_BATCH_INVOICE_TYPE_GKEY =		MetafieldIdFactory.valueOf("arBatchInvoiceTypeGkey");
	public static final MetafieldId AR_BATCH_INVOICE_TYPE_ID =			MetafieldIdFactory.valueOf("arBatchInvoiceTypeId");
	public static final MetafieldId AR_BATCH_PAYEE_CUSTOMER_GKEY =		MetafieldIdFactory.valueOf("arBatchPayeeCustomerGkey");
	public static final MetafieldId AR_BATCH_PAYEE_CUSTOMER_ID =		MetafieldIdFactory.valueOf("arBatchPayeeCustomerId");
	public static final MetafieldId AR_BATCH_CONTRACT_CUSTOMER_GKEY =	MetafieldIdFactory.valueOf("arBatchContractCustomerGkey");
	public static final MetafieldId AR_BATCH_CONTRACT_CUSTOMER_ID =		MetafieldIdFactory.valueOf("arBatchContractCustomerId");
	public static final MetafieldId AR_BATCH_CURRENCY_GKEY =			MetafieldIdFactory.valueOf("arBatchCurrencyGkey");
	public static final MetafieldId AR_BATCH_CURRENCY_ID =				MetafieldIdFactory.valueOf("arBatchCurrencyId");
	public static final MetafieldId AR_BATCH_FACILITY =					MetafieldIdFactory.valueOf("arBatchFacility");
	public static final MetafieldId AR_BATCH_EFFECTIVE_DATE =			MetafieldIdFactory.valueOf("arBatchEffectiveDate");
	public static final MetafieldId AR_BATCH_CURRENCY_EFFECTIVE_DATE =	MetafieldIdFactory.valueOf("arBatchCurrencyEffectiveDate");
	/**
	 * FILTER_GKEY stands beside a plain FILTER rather than a FILTER_ID, giving arBatchFilterGkey
	 * and arBatchFilter.
	 */
	public static final MetafieldId AR_BATCH_FILTER_GKEY =				MetafieldIdFactory.valueOf("arBatchFilterGkey");
	public static final MetafieldId AR_BATCH_FILTER =					MetafieldIdFactory.valueOf("arBatchFilter");
	public static final MetafieldId AR_BATCH_COMPLEX =					MetafieldIdFactory.valueOf("arBatchComplex");
	/**
	 * INVOICE_GKEY and INVOICE_DRAFT_NBR give arBatchInvoiceGkey and arBatchInvoiceDraftNbr.
	 */
	public static final MetafieldId AR_BATCH_INVOICE_GKEY =				MetafieldIdFactory.valueOf("arBatchInvoiceGkey");
	public static final MetafieldId AR_BATCH_INVOICE_DRAFT_NBR =		MetafieldIdFactory.valueOf("arBatchInvoiceDraftNbr");
	public static final MetafieldId AR_BATCH_NOTES =					MetafieldIdFactory.valueOf("arBatchNotes");
	public static final MetafieldId AR_BATCH_LOG_MESSAGE =				MetafieldIdFactory.valueOf("arBatchLogMessage");
	/**
	 * IS_TRACING_REQUIRED gives arBatchIsTracingRequired.
	 */
	public static final MetafieldId AR_BATCH_IS_TRACING_REQUIRED =		MetafieldIdFactory.valueOf("arBatchIsTracingRequired");
	
	/**
	 * The batch audit block holds the last assignments; once they run, interface initialization is
	 * complete and every field keeps its single value.
	 */
	public static final MetafieldId AR_BATCH_CREATED =					MetafieldIdFactory.valueOf("arBatchCreated");
	public static final MetafieldId AR_BATCH_CREATOR =					MetafieldIdFactory.valueOf("arBatchCreator");
	public static final MetafieldId AR_BATCH_CHANGED =					MetafieldIdFactory.valueOf("arBatchChanged");
	public static final MetafieldId AR_BATCH_CHANGER =					MetafieldIdFactory.valueOf("arBatchChanger");
}
