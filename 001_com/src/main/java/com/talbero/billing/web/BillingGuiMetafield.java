/*
 * Declares the MetafieldId values for billing screens, each created once by
 * MetafieldIdFactory.valueOf from a camel-case key string and held as an interface constant. The
 * constants sit in blocks under short lowercase headings. For most of them the key is a lowercase
 * prefix followed by the rest of the constant name in camel case, so CURRENCY_SYMBOL becomes
 * "currencySymbol". There are no methods and no mutable state: the only work is the chain of
 * valueOf calls, run in textual order when the interface is first initialized. Keys for one prefix
 * are in places spread over several blocks, so a search by prefix should cover the whole
 * interface.
 */
package com.talbero.billing.web;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * A set of metafields for billing specific Gui Elements.
 *
 */
public interface BillingGuiMetafield {
//__________________________________________________________________________
// currency

	public static final MetafieldId CURRENCY_ID = MetafieldIdFactory.valueOf("currencyId");
	/**
	 * Every field of an interface is implicitly public, static and final, so the modifiers written
	 * here change nothing, and each id is assigned exactly once. A MetafieldId returned by a
	 * method call is not a compile-time constant, so classes that read these fields do not inline
	 * them. Reading any one field initializes this interface and runs all of its valueOf calls. A
	 * key string edited here takes effect without recompiling the classes that refer to the
	 * constant.
	 */
	public static final MetafieldId CURRENCY_SYMBOL = MetafieldIdFactory.valueOf("currencySymbol");
	/**
	 * If MetafieldIdFactory.valueOf throws for any key, the static initialization of this
	 * interface fails as a whole. The first access to any constant then raises
	 * ExceptionInInitializerError, and later accesses raise NoClassDefFoundError, even for
	 * constants whose own key was valid. Every entry here passes a plain string literal and
	 * nothing else, so the key is the only input that can vary from one call to the next.
	 */
	public static final MetafieldId CURRENCY_DESCRIPTION = MetafieldIdFactory.valueOf("currencyDescription");
	/**
	 * Worked mapping for this block: CURRENCY_SIGNIFICANT_DIGITS splits at its underscores into
	 * CURRENCY, SIGNIFICANT and DIGITS. The first part is lower-cased to "currency" and each later
	 * part keeps only its first letter upper-case, giving "currency" + "Significant" + "Digits" =
	 * "currencySignificantDigits". Renaming the Java constant leaves this key untouched, while
	 * editing the string changes the only argument valueOf receives.
	 */
	public static final MetafieldId CURRENCY_SIGNIFICANT_DIGITS = MetafieldIdFactory.valueOf("currencySignificantDigits");
	/**
	 * The Created, Creator, Changed and Changer suffixes recur in many blocks below, each time
	 * under that block's own prefix, such as "currencyCreated" here and "xrateCreated" in the next
	 * block. The strings differ, so the ids they produce are separate values. One block's Created
	 * id cannot stand in for another block's just because the suffix matches.
	 */
	public static final MetafieldId CURRENCY_CREATED = MetafieldIdFactory.valueOf("currencyCreated");
	public static final MetafieldId CURRENCY_CREATOR = MetafieldIdFactory.valueOf("currencyCreator");
	public static final MetafieldId CURRENCY_CHANGED = MetafieldIdFactory.valueOf("currencyChanged");
	public static final MetafieldId CURRENCY_CHANGER = MetafieldIdFactory.valueOf("currencyChanger");
	/**
	 * The LifeCycleState suffix appears again for srvctype, tariff, tax, cust, discount, cuscon,
	 * pricon, invtype, contract, taxgrp, glcd, volmtype and volds, each with its own prefixed key.
	 * Three more currency keys sit well below this block: CURRENCY_DESCPRITION_LABEL,
	 * CURRENCY_EXCHANGE_RULE, and CURRENCY_TABLE_KEY under the collections heading.
	 */
	public static final MetafieldId CURRENCY_LIFE_CYCLE_STATE = MetafieldIdFactory.valueOf("currencyLifeCycleState");

//__________________________________________________________________________
// xrate

	public static final MetafieldId XRATE_EFFECTIVE_DATE = MetafieldIdFactory.valueOf("xrateEffectiveDate");
	/**
	 * Unlike the currency block, the xrate block has no Id key and no LifeCycleState key, and it
	 * opens with an effective date. The prefix "xrate" is a single segment, so its keys start with
	 * an all-lowercase "xrate": XRATE_TO_CURRENCY gives "xrateToCurrency". By contrast,
	 * ITEM_X_RATE_RATE further down splits X and RATE into separate segments and so yields
	 * "itemXRateRate", with a capital R.
	 */
	public static final MetafieldId XRATE_RATE = MetafieldIdFactory.valueOf("xrateRate");
	public static final MetafieldId XRATE_TO_CURRENCY = MetafieldIdFactory.valueOf("xrateToCurrency");
	public static final MetafieldId XRATE_NOTES = MetafieldIdFactory.valueOf("xrateNotes");
	public static final MetafieldId XRATE_CREATED = MetafieldIdFactory.valueOf("xrateCreated");
	public static final MetafieldId XRATE_CREATOR = MetafieldIdFactory.valueOf("xrateCreator");
	public static final MetafieldId XRATE_CHANGED = MetafieldIdFactory.valueOf("xrateChanged");
	public static final MetafieldId XRATE_CHANGER = MetafieldIdFactory.valueOf("xrateChanger");

//__________________________________________________________________________
// srvctype

	public static final MetafieldId SRVCTYPE_ID = MetafieldIdFactory.valueOf("srvctypeId");
	/**
	 * SRVCTYPE_USE_TIERED_FIELD_AS_QUANTITY shows how long names map: after the prefix, each of
	 * the five later segments gains a capital first letter, giving
	 * "srvctypeUseTieredFieldAsQuantity". The two table keys for this prefix,
	 * SRVCTYPE_TARIFF_TABLE_KEY and SRVCTYPE_TARIFF_RULE_TABLE_KEY, are declared under the
	 * collections heading rather than here.
	 */
	public static final MetafieldId SRVCTYPE_DESCRIPTION = MetafieldIdFactory.valueOf("srvctypeDescription");
	public static final MetafieldId SRVCTYPE_APPLIES_TO = MetafieldIdFactory.valueOf("srvctypeAppliesTo");
	public static final MetafieldId SRVCTYPE_USE_TIERED_FIELD_AS_QUANTITY = MetafieldIdFactory.valueOf("srvctypeUseTieredFieldAsQuantity");
	/**
	 * SRVCTYPE_PREDICATE_METAFIELD has a twin under volmtype, VOLMTYPE_PREDICATE_METAFIELD. The
	 * two keys differ only in their prefix, "srvctypePredicateMetafield" against
	 * "volmtypePredicateMetafield", so they remain two separate ids.
	 */
	public static final MetafieldId SRVCTYPE_PREDICATE_METAFIELD = MetafieldIdFactory.valueOf("srvctypePredicateMetafield");
	public static final MetafieldId SRVCTYPE_CREATED = MetafieldIdFactory.valueOf("srvctypeCreated");
	public static final MetafieldId SRVCTYPE_CREATOR = MetafieldIdFactory.valueOf("srvctypeCreator");
	public static final MetafieldId SRVCTYPE_CHANGED = MetafieldIdFactory.valueOf("srvctypeChanged");
	public static final MetafieldId SRVCTYPE_CHANGER = MetafieldIdFactory.valueOf("srvctypeChanger");
	public static final MetafieldId SRVCTYPE_LIFE_CYCLE_STATE = MetafieldIdFactory.valueOf("srvctypeLifeCycleState");
	/**
	 * This block has three flex string keys, numbered 01 to 03, and no flex date or double keys,
	 * whereas the tariff block below has five of each kind. Trailing digits stay attached to the
	 * last segment without being split or altered: FLEX_STRING01 yields "FlexString01". A key
	 * written with "FlexString1" would therefore be a different string.
	 */
	public static final MetafieldId SRVCTYPE_FLEX_STRING01 = MetafieldIdFactory.valueOf("srvctypeFlexString01");
	public static final MetafieldId SRVCTYPE_FLEX_STRING02 = MetafieldIdFactory.valueOf("srvctypeFlexString02");
	public static final MetafieldId SRVCTYPE_FLEX_STRING03 = MetafieldIdFactory.valueOf("srvctypeFlexString03");

//__________________________________________________________________________
// Tariff

	public static final MetafieldId TARIFF_ID = MetafieldIdFactory.valueOf("tariffId");
	/**
	 * TARIFF_ID and TARIFF_ID_EDIT are separate keys, "tariffId" and "tariffIdEdit", differing
	 * only by the extra Edit segment. The same Id and IdEdit pairing occurs for CONTRACT_ID with
	 * CONTRACT_ID_EDIT and for ITEM_EVENT_TYPE_ID with ITEM_EVENT_TYPE_ID_EDIT. In each pair the
	 * two constants pass different strings to valueOf.
	 */
	public static final MetafieldId TARIFF_ID_EDIT = MetafieldIdFactory.valueOf("tariffIdEdit");
	public static final MetafieldId TARIFF_DESCRIPTION = MetafieldIdFactory.valueOf("tariffDescription");
	public static final MetafieldId TARIFF_CREATED = MetafieldIdFactory.valueOf("tariffCreated");
	public static final MetafieldId TARIFF_CREATOR = MetafieldIdFactory.valueOf("tariffCreator");
	public static final MetafieldId TARIFF_CHANGED = MetafieldIdFactory.valueOf("tariffChanged");
	public static final MetafieldId TARIFF_CHANGER = MetafieldIdFactory.valueOf("tariffChanger");
	/**
	 * The suffix CustomerTariffId occurs under three prefixes: "tariffCustomerTariffId" here, and
	 * RATE_CUSTOMER_TARIFF_ID and ITEM_CUSTOMER_TARIFF_ID further down. Each passes its own
	 * string, so the three constants are not interchangeable.
	 */
	public static final MetafieldId TARIFF_CUSTOMER_TARIFF_ID = MetafieldIdFactory.valueOf("tariffCustomerTariffId");
	public static final MetafieldId TARIFF_ADD_INVOICE_ITEM_IF_ZERO = MetafieldIdFactory.valueOf("tariffAddInvoiceItemIfZero");
	public static final MetafieldId TARIFF_LIFE_CYCLE_STATE = MetafieldIdFactory.valueOf("tariffLifeCycleState");
	/**
	 * TARTAX_TAX_TYPE is declared inside the Tariff block, but its key begins with "tartax"
	 * ("tartaxTaxType"). The key prefix comes from the constant name, not from the block heading
	 * above it. The only other tartax key, TARTAX_TARIFF, has a block of its own further down.
	 */
	public static final MetafieldId TARTAX_TAX_TYPE = MetafieldIdFactory.valueOf("tartaxTaxType");
	/**
	 * The tariff flex set holds five strings, five dates and five doubles, each numbered 01 to 05.
	 * Cust, rate, contract and biladdr repeat this shape with doubles. Bexa, credit, crditm, pay
	 * and payitm use five longs in place of the doubles, and invoice has ten strings with five
	 * dates and five longs.
	 */
	public static final MetafieldId TARIFF_FLEX_STRING01 = MetafieldIdFactory.valueOf("tariffFlexString01");
	public static final MetafieldId TARIFF_FLEX_STRING02 = MetafieldIdFactory.valueOf("tariffFlexString02");
	public static final MetafieldId TARIFF_FLEX_STRING03 = MetafieldIdFactory.valueOf("tariffFlexString03");
	public static final MetafieldId TARIFF_FLEX_STRING04 = MetafieldIdFactory.valueOf("tariffFlexString04");
	public static final MetafieldId TARIFF_FLEX_STRING05 = MetafieldIdFactory.valueOf("tariffFlexString05");
	public static final MetafieldId TARIFF_FLEX_DATE01 = MetafieldIdFactory.valueOf("tariffFlexDate01");
	public static final MetafieldId TARIFF_FLEX_DATE02 = MetafieldIdFactory.valueOf("tariffFlexDate02");
	public static final MetafieldId TARIFF_FLEX_DATE03 = MetafieldIdFactory.valueOf("tariffFlexDate03");
	public static final MetafieldId TARIFF_FLEX_DATE04 = MetafieldIdFactory.valueOf("tariffFlexDate04");
	public static final MetafieldId TARIFF_FLEX_DATE05 = MetafieldIdFactory.valueOf("tariffFlexDate05");
	public static final MetafieldId TARIFF_FLEX_DOUBLE01 = MetafieldIdFactory.valueOf("tariffFlexDouble01");
	public static final MetafieldId TARIFF_FLEX_DOUBLE02 = MetafieldIdFactory.valueOf("tariffFlexDouble02");
	public static final MetafieldId TARIFF_FLEX_DOUBLE03 = MetafieldIdFactory.valueOf("tariffFlexDouble03");
	public static final MetafieldId TARIFF_FLEX_DOUBLE04 = MetafieldIdFactory.valueOf("tariffFlexDouble04");
	public static final MetafieldId TARIFF_FLEX_DOUBLE05 = MetafieldIdFactory.valueOf("tariffFlexDouble05");

//__________________________________________________________________________
// srvctar

	public static final MetafieldId SRVCTAR_EFFECTIVE_DATE = MetafieldIdFactory.valueOf("srvctarEffectiveDate");
	/**
	 * The srvctar block carries only an effective date and the Created/Creator/Changed/Changer
	 * set, with no Id or description key. Its prefix "srvctar" shares its first five letters with
	 * "srvctype", but the keys diverge at the sixth letter: "srvctarCreated" against
	 * "srvctypeCreated".
	 */
	public static final MetafieldId SRVCTAR_CREATED = MetafieldIdFactory.valueOf("srvctarCreated");
	public static final MetafieldId SRVCTAR_CREATOR = MetafieldIdFactory.valueOf("srvctarCreator");
	public static final MetafieldId SRVCTAR_CHANGED = MetafieldIdFactory.valueOf("srvctarChanged");
	public static final MetafieldId SRVCTAR_CHANGER = MetafieldIdFactory.valueOf("srvctarChanger");

//__________________________________________________________________________
// taxgrp

	public static final MetafieldId TAXGRP_ID = MetafieldIdFactory.valueOf("taxgrpId");
	/**
	 * The taxgrp block declares Id, Description and the change keys. Its LifeCycleState key,
	 * TAXGRP_LIFE_CYCLE_STATE, is declared much lower, beside ITEM_QUANTITY_UNIT.
	 * TAXGRP_TAX_TABLE_KEY sits under collections, so all of the taxgrp keys are spread over three
	 * places.
	 */
	public static final MetafieldId TAXGRP_DESCRIPTION = MetafieldIdFactory.valueOf("taxgrpDescription");
	public static final MetafieldId TAXGRP_CREATED = MetafieldIdFactory.valueOf("taxgrpCreated");
	public static final MetafieldId TAXGRP_CREATOR = MetafieldIdFactory.valueOf("taxgrpCreator");
	public static final MetafieldId TAXGRP_CHANGED = MetafieldIdFactory.valueOf("taxgrpChanged");
	public static final MetafieldId TAXGRP_CHANGER = MetafieldIdFactory.valueOf("taxgrpChanger");

//__________________________________________________________________________
// taxgrptax

	public static final MetafieldId TAXGRPTAX_TAX_TYPE = MetafieldIdFactory.valueOf("taxgrptaxTaxType");
	/**
	 * Here "taxgrptax" is one segment, so TAXGRPTAX_TAX_TYPE maps to "taxgrptaxTaxType". The
	 * underscore positions decide where capitals fall: a name spelled TAXGRP_TAX_TAX_TYPE would
	 * map to "taxgrpTaxTaxType" instead. The two spellings would send different strings to
	 * valueOf.
	 */
	public static final MetafieldId TAXGRPTAX_DISCOUNT = MetafieldIdFactory.valueOf("taxgrptaxDiscount");
	public static final MetafieldId TAXGRPTAX_NOTES = MetafieldIdFactory.valueOf("taxgrptaxNotes");
	public static final MetafieldId TAXGRPTAX_CREATED = MetafieldIdFactory.valueOf("taxgrptaxCreated");
	public static final MetafieldId TAXGRPTAX_CREATOR = MetafieldIdFactory.valueOf("taxgrptaxCreator");
	public static final MetafieldId TAXGRPTAX_CHANGED = MetafieldIdFactory.valueOf("taxgrptaxChanged");
	public static final MetafieldId TAXGRPTAX_CHANGER = MetafieldIdFactory.valueOf("taxgrptaxChanger");

//__________________________________________________________________________
// tax

	public static final MetafieldId TAX_ID = MetafieldIdFactory.valueOf("taxId");
	/**
	 * Only the first letter of each later segment is upper-case, so the two-letter GL in
	 * TAX_GL_CODE becomes "Gl", giving "taxGlCode". The same holds for DISCOUNT_GL_CODE,
	 * TIER_GL_CODE, ITEM_GL_CODE, TARIFF_GL_CODE and RATE_GL_CODE. Capitals run together only
	 * where each letter is its own segment, as in CUST_WEB_SITE_U_R_L.
	 */
	public static final MetafieldId TAX_DESCRIPTION = MetafieldIdFactory.valueOf("taxDescription");
	public static final MetafieldId TAX_GL_CODE = MetafieldIdFactory.valueOf("taxGlCode");
	public static final MetafieldId TAX_CREATED = MetafieldIdFactory.valueOf("taxCreated");
	public static final MetafieldId TAX_CREATOR = MetafieldIdFactory.valueOf("taxCreator");
	public static final MetafieldId TAX_CHANGED = MetafieldIdFactory.valueOf("taxChanged");
	public static final MetafieldId TAX_CHANGER = MetafieldIdFactory.valueOf("taxChanger");
	public static final MetafieldId TAX_LIFE_CYCLE_STATE = MetafieldIdFactory.valueOf("taxLifeCycleState");

//__________________________________________________________________________
// taxrate

	public static final MetafieldId TAXRATE_EFFECTIVE_DATE = MetafieldIdFactory.valueOf("taxrateEffectiveDate");
	/**
	 * The prefix here is the single word "taxrate". TAX_TAX_RATE_TABLE_KEY under collections
	 * instead has "tax" as its prefix, followed by the separate segments TAX and RATE, and maps to
	 * "taxTaxRateTableKey". TAXRATE_FACILITY is one of several Facility keys (invoice, cuscon,
	 * pricon, credit, batch, bilstng, discount, autoinv). The bexm, bexu and bexa blocks use a
	 * FacilityId suffix instead.
	 */
	public static final MetafieldId TAXRATE_RATE = MetafieldIdFactory.valueOf("taxrateRate");
	public static final MetafieldId TAXRATE_NOTES = MetafieldIdFactory.valueOf("taxrateNotes");
	public static final MetafieldId TAXRATE_FACILITY = MetafieldIdFactory.valueOf("taxrateFacility");
	public static final MetafieldId TAXRATE_CREATED = MetafieldIdFactory.valueOf("taxrateCreated");
	public static final MetafieldId TAXRATE_CREATOR = MetafieldIdFactory.valueOf("taxrateCreator");
	public static final MetafieldId TAXRATE_CHANGED = MetafieldIdFactory.valueOf("taxrateChanged");
	public static final MetafieldId TAXRATE_CHANGER = MetafieldIdFactory.valueOf("taxrateChanger");

//__________________________________________________________________________
// cust

	public static final MetafieldId CUST_ID = MetafieldIdFactory.valueOf("custId");
	/**
	 * The cust block mixes identity, contact, address and flex keys. Address lines are numbered 1
	 * to 3 without padding ("custAddressLine1"), while flex keys use two digits
	 * ("custFlexString01"). The invoice and biladdr blocks follow the same split between padded
	 * and unpadded numbers.
	 */
	public static final MetafieldId CUST_NAME = MetafieldIdFactory.valueOf("custName");
	public static final MetafieldId CUST_PREFERRED_CURRENCY = MetafieldIdFactory.valueOf("custPreferredCurrency");
	/**
	 * CUST_TAX_ID and CUST_TAX_GROUP map to "custTaxId" and "custTaxGroup". These strings are
	 * unlike TAX_ID's "taxId" and TAXGRP_ID's "taxgrpId", so the cust keys and the tax keys are
	 * separate ids even though their names overlap.
	 */
	public static final MetafieldId CUST_TAX_ID = MetafieldIdFactory.valueOf("custTaxId");
	public static final MetafieldId CUST_TAX_GROUP = MetafieldIdFactory.valueOf("custTaxGroup");
	public static final MetafieldId CUST_CREDIT_STATUS = MetafieldIdFactory.valueOf("custCreditStatus");
	public static final MetafieldId CUST_CREATED = MetafieldIdFactory.valueOf("custCreated");
	public static final MetafieldId CUST_CREATOR = MetafieldIdFactory.valueOf("custCreator");
	public static final MetafieldId CUST_CHANGED = MetafieldIdFactory.valueOf("custChanged");
	public static final MetafieldId CUST_CHANGER = MetafieldIdFactory.valueOf("custChanger");
	public static final MetafieldId CUST_ADDRESS_LINE1 = MetafieldIdFactory.valueOf("custAddressLine1");
	public static final MetafieldId CUST_ADDRESS_LINE2 = MetafieldIdFactory.valueOf("custAddressLine2");
	public static final MetafieldId CUST_ADDRESS_LINE3 = MetafieldIdFactory.valueOf("custAddressLine3");
	public static final MetafieldId CUST_CITY = MetafieldIdFactory.valueOf("custCity");
	public static final MetafieldId CUST_STATE = MetafieldIdFactory.valueOf("custState");
	public static final MetafieldId CUST_COUNTRY = MetafieldIdFactory.valueOf("custCountry");
	public static final MetafieldId CUST_TEL = MetafieldIdFactory.valueOf("custTel");
	public static final MetafieldId CUST_FAX = MetafieldIdFactory.valueOf("custFax");
	public static final MetafieldId CUST_SCAC = MetafieldIdFactory.valueOf("custScac");
	public static final MetafieldId CUST_BIC = MetafieldIdFactory.valueOf("custBic");
	public static final MetafieldId CUST_EMAIL_ADDRESS = MetafieldIdFactory.valueOf("custEmailAddress");
	public static final MetafieldId CUST_CONTACTT_NAME = MetafieldIdFactory.valueOf("custContacttName");
	public static final MetafieldId CUST_SMS = MetafieldIdFactory.valueOf("custSms");
	/**
	 * Single-letter segments each become one capital with nothing between them: "cust" + "Web" +
	 * "Site" + "U" + "R" + "L" = "custWebSiteURL". The same rule produces "bexmVvATA" from
	 * BEXM_VV_A_T_A and "bexuFADate" from BEXU_F_A_DATE.
	 */
	public static final MetafieldId CUST_WEB_SITE_U_R_L = MetafieldIdFactory.valueOf("custWebSiteURL");
	public static final MetafieldId CUST_MAIL_CODE = MetafieldIdFactory.valueOf("custMailCode");
	public static final MetafieldId CUST_ROLE = MetafieldIdFactory.valueOf("custRole");
	public static final MetafieldId CUST_DEBIT_CODE = MetafieldIdFactory.valueOf("custDebitCode");
	public static final MetafieldId CUST_NOTES = MetafieldIdFactory.valueOf("custNotes");
	/**
	 * More cust keys live outside this block. CUST_DUE_DATE_RULE and CUST_DUE_DATE_VALUE are
	 * declared lower down. CUST_INVOICE_TABLE_KEY, CUST_CONTRACT_TABLE_KEY and
	 * CUST_INVOICE_TYPE_TABLE_KEY sit under collections.
	 */
	public static final MetafieldId CUST_LIFE_CYCLE_STATE = MetafieldIdFactory.valueOf("custLifeCycleState");
	public static final MetafieldId CUST_FLEX_STRING01 = MetafieldIdFactory.valueOf("custFlexString01");
	public static final MetafieldId CUST_FLEX_STRING02 = MetafieldIdFactory.valueOf("custFlexString02");
	public static final MetafieldId CUST_FLEX_STRING03 = MetafieldIdFactory.valueOf("custFlexString03");
	public static final MetafieldId CUST_FLEX_STRING04 = MetafieldIdFactory.valueOf("custFlexString04");
	public static final MetafieldId CUST_FLEX_STRING05 = MetafieldIdFactory.valueOf("custFlexString05");
	public static final MetafieldId CUST_FLEX_DATE01 = MetafieldIdFactory.valueOf("custFlexDate01");
	public static final MetafieldId CUST_FLEX_DATE02 = MetafieldIdFactory.valueOf("custFlexDate02");
	public static final MetafieldId CUST_FLEX_DATE03 = MetafieldIdFactory.valueOf("custFlexDate03");
	public static final MetafieldId CUST_FLEX_DATE04 = MetafieldIdFactory.valueOf("custFlexDate04");
	public static final MetafieldId CUST_FLEX_DATE05 = MetafieldIdFactory.valueOf("custFlexDate05");
	public static final MetafieldId CUST_FLEX_DOUBLE01 = MetafieldIdFactory.valueOf("custFlexDouble01");
	public static final MetafieldId CUST_FLEX_DOUBLE02 = MetafieldIdFactory.valueOf("custFlexDouble02");
	public static final MetafieldId CUST_FLEX_DOUBLE03 = MetafieldIdFactory.valueOf("custFlexDouble03");
	public static final MetafieldId CUST_FLEX_DOUBLE04 = MetafieldIdFactory.valueOf("custFlexDouble04");
	public static final MetafieldId CUST_FLEX_DOUBLE05 = MetafieldIdFactory.valueOf("custFlexDouble05");

//__________________________________________________________________________
// invoice

	public static final MetafieldId INVOICE_GKEY = MetafieldIdFactory.valueOf("invoiceGkey");
	/**
	 * A repeated word stays in the key: INVOICE_INVOICE_TYPE maps to "invoice" + "Invoice" +
	 * "Type" = "invoiceInvoiceType". A key built from INVOICE_TYPE alone would be "invoiceType",
	 * the stem used by INVOICE_TYPE_SAVED_FIELD_TABLE_KEY, INVOICE_TYPE_FILTER_VAO and
	 * INVOICE_TYPE_ROLES. Those constants and this one pass different strings.
	 */
	public static final MetafieldId INVOICE_DRAFT_NBR = MetafieldIdFactory.valueOf("invoiceDraftNbr");
	public static final MetafieldId INVOICE_FINAL_NBR = MetafieldIdFactory.valueOf("invoiceFinalNbr");
	public static final MetafieldId INVOICE_INVOICE_TYPE = MetafieldIdFactory.valueOf("invoiceInvoiceType");
	/**
	 * INVOICE_PAYEE_CUSTOMER and INVOICE_CONTRACT_CUSTOMER are mirrored in the batches block by
	 * BATCH_PAYEE_CUSTOMER and BATCH_CONTRACT_CUSTOMER. The Currency, Facility, EffectiveDate and
	 * CurrencyEffectiveDate keys are mirrored the same way. Each mirrored pair differs only in its
	 * prefix.
	 */
	public static final MetafieldId INVOICE_PAYEE_CUSTOMER = MetafieldIdFactory.valueOf("invoicePayeeCustomer");
	public static final MetafieldId INVOICE_CONTRACT_CUSTOMER = MetafieldIdFactory.valueOf("invoiceContractCustomer");
	public static final MetafieldId INVOICE_CURRENCY = MetafieldIdFactory.valueOf("invoiceCurrency");
	public static final MetafieldId INVOICE_FACILITY = MetafieldIdFactory.valueOf("invoiceFacility");
	public static final MetafieldId INVOICE_EFFECTIVE_DATE = MetafieldIdFactory.valueOf("invoiceEffectiveDate");
	/**
	 * Three invoice keys share the EffectiveDate stem: "invoiceEffectiveDate",
	 * "invoiceCurrencyEffectiveDate" and, near the end of the interface,
	 * "invoiceEffectiveDateSelection". The shared stem does not link them; valueOf receives three
	 * distinct strings.
	 */
	public static final MetafieldId INVOICE_CURRENCY_EFFECTIVE_DATE = MetafieldIdFactory.valueOf("invoiceCurrencyEffectiveDate");
	public static final MetafieldId INVOICE_STATUS = MetafieldIdFactory.valueOf("invoiceStatus");
	public static final MetafieldId INVOICE_CREATED = MetafieldIdFactory.valueOf("invoiceCreated");
	public static final MetafieldId INVOICE_CREATOR = MetafieldIdFactory.valueOf("invoiceCreator");
	public static final MetafieldId INVOICE_CHANGED = MetafieldIdFactory.valueOf("invoiceChanged");
	public static final MetafieldId INVOICE_CONTACT_NAME = MetafieldIdFactory.valueOf("invoiceContactName");
	public static final MetafieldId INVOICE_ADDRESS_LINE1 = MetafieldIdFactory.valueOf("invoiceAddressLine1");
	public static final MetafieldId INVOICE_ADDRESS_LINE2 = MetafieldIdFactory.valueOf("invoiceAddressLine2");
	public static final MetafieldId INVOICE_ADDRESS_LINE3 = MetafieldIdFactory.valueOf("invoiceAddressLine3");
	public static final MetafieldId INVOICE_CITY = MetafieldIdFactory.valueOf("invoiceCity");
	public static final MetafieldId INVOICE_STATE = MetafieldIdFactory.valueOf("invoiceState");
	public static final MetafieldId INVOICE_COUNTRY = MetafieldIdFactory.valueOf("invoiceCountry");
	public static final MetafieldId INVOICE_MAIL_CODE = MetafieldIdFactory.valueOf("invoiceMailCode");
	public static final MetafieldId INVOICE_EMAIL_ADDRESS = MetafieldIdFactory.valueOf("invoiceEmailAddress");
	public static final MetafieldId INVOICE_INTERFACE_ID = MetafieldIdFactory.valueOf("invoiceInterfaceId");
	/**
	 * INVOICE_ITEM_INVOICES_TABLE_KEY is one of several TableKey constants declared outside the
	 * collections heading. Others include PAY_PAYMENT_ITEMS_TABLE_KEY, TARIFF_INCLUDED_TABLE_KEY,
	 * TARIFF_TAX_TABLE_KEY, CREDIT_ITEMS_TABLE_KEY and VOLMTYPE_RULE_TABLE_KEY.
	 */
	public static final MetafieldId INVOICE_ITEM_INVOICES_TABLE_KEY = MetafieldIdFactory.valueOf("invoiceItemInvoicesTableKey");
	/**
	 * INVOICE_CHANGER is declared apart from INVOICE_CHANGED. Declaration order affects only the
	 * order of the valueOf calls during initialization, not which id a constant name refers to.
	 */
	public static final MetafieldId INVOICE_CHANGER = MetafieldIdFactory.valueOf("invoiceChanger");
	/**
	 * These two constants have distinct keys, "invdisDiscountType" and "invoicedisDiscountType",
	 * because their prefixes differ. INVDIS_AMOUNT, declared near the end of the interface, uses
	 * the shorter "invdis" prefix.
	 */
	public static final MetafieldId INVDIS_DISCOUNT_TYPE = MetafieldIdFactory.valueOf("invdisDiscountType");
	public static final MetafieldId INVOICEDIS_DISCOUNT_TYPE = MetafieldIdFactory.valueOf("invoicedisDiscountType");
	public static final MetafieldId INVOICE_FINALIZED_DATE = MetafieldIdFactory.valueOf("invoiceFinalizedDate");
	public static final MetafieldId INVOICE_REVENUE_MONTH = MetafieldIdFactory.valueOf("invoiceRevenueMonth");
	public static final MetafieldId INVOICE_PAID_IN_FULL = MetafieldIdFactory.valueOf("invoicePaidInFull");
	public static final MetafieldId INVOICE_NOTES = MetafieldIdFactory.valueOf("invoiceNotes");
	/**
	 * The invoice block holds ten flex strings, 01 to 10, along with five flex dates and five flex
	 * longs, and no flex doubles. Padding to two digits keeps the strings "invoiceFlexString09"
	 * and "invoiceFlexString10" the same length.
	 */
	public static final MetafieldId INVOICE_FLEX_STRING01 = MetafieldIdFactory.valueOf("invoiceFlexString01");
	public static final MetafieldId INVOICE_FLEX_STRING02 = MetafieldIdFactory.valueOf("invoiceFlexString02");
	public static final MetafieldId INVOICE_FLEX_STRING03 = MetafieldIdFactory.valueOf("invoiceFlexString03");
	public static final MetafieldId INVOICE_FLEX_STRING04 = MetafieldIdFactory.valueOf("invoiceFlexString04");
	public static final MetafieldId INVOICE_FLEX_STRING05 = MetafieldIdFactory.valueOf("invoiceFlexString05");
	public static final MetafieldId INVOICE_FLEX_STRING06 = MetafieldIdFactory.valueOf("invoiceFlexString06");
	public static final MetafieldId INVOICE_FLEX_STRING07 = MetafieldIdFactory.valueOf("invoiceFlexString07");
	public static final MetafieldId INVOICE_FLEX_STRING08 = MetafieldIdFactory.valueOf("invoiceFlexString08");
	public static final MetafieldId INVOICE_FLEX_STRING09 = MetafieldIdFactory.valueOf("invoiceFlexString09");
	public static final MetafieldId INVOICE_FLEX_STRING10 = MetafieldIdFactory.valueOf("invoiceFlexString10");
	public static final MetafieldId INVOICE_FLEX_DATE01 = MetafieldIdFactory.valueOf("invoiceFlexDate01");
	public static final MetafieldId INVOICE_FLEX_DATE02 = MetafieldIdFactory.valueOf("invoiceFlexDate02");
	public static final MetafieldId INVOICE_FLEX_DATE03 = MetafieldIdFactory.valueOf("invoiceFlexDate03");
	public static final MetafieldId INVOICE_FLEX_DATE04 = MetafieldIdFactory.valueOf("invoiceFlexDate04");
	public static final MetafieldId INVOICE_FLEX_DATE05 = MetafieldIdFactory.valueOf("invoiceFlexDate05");
	public static final MetafieldId INVOICE_FLEX_LONG01 = MetafieldIdFactory.valueOf("invoiceFlexLong01");
	public static final MetafieldId INVOICE_FLEX_LONG02 = MetafieldIdFactory.valueOf("invoiceFlexLong02");
	public static final MetafieldId INVOICE_FLEX_LONG03 = MetafieldIdFactory.valueOf("invoiceFlexLong03");
	public static final MetafieldId INVOICE_FLEX_LONG04 = MetafieldIdFactory.valueOf("invoiceFlexLong04");
	public static final MetafieldId INVOICE_FLEX_LONG05 = MetafieldIdFactory.valueOf("invoiceFlexLong05");
	public static final MetafieldId INVOICE_CUSTOMER_REFERENCE = MetafieldIdFactory.valueOf("invoiceCustomerReference");
	public static final MetafieldId INVOICE_DUE_DATE = MetafieldIdFactory.valueOf("invoiceDueDate");
	public static final MetafieldId INVOICE_PARENT_INVOICE = MetafieldIdFactory.valueOf("invoiceParentInvoice");
	/**
	 * The key-word keys are numbered without padding: "invoiceKeyWord1" to "invoiceKeyWord3".
	 * INVTYPFLD_KEY_WORD_NUMBER, in the invtypfld block, shares the KeyWord stem under a different
	 * prefix ("invtypfldKeyWordNumber").
	 */
	public static final MetafieldId INVOICE_KEY_WORD1 = MetafieldIdFactory.valueOf("invoiceKeyWord1");
	public static final MetafieldId INVOICE_KEY_WORD2 = MetafieldIdFactory.valueOf("invoiceKeyWord2");
	public static final MetafieldId INVOICE_KEY_WORD3 = MetafieldIdFactory.valueOf("invoiceKeyWord3");

//__________________________________________________________________________
// pay

	public static final MetafieldId PAY_DATE = MetafieldIdFactory.valueOf("payDate");
	/**
	 * The pay block holds separate keys for money order, credit card and cheque details, plus
	 * amount, currency and customer. PAY_CHEQUE_RTTN maps to "payChequeRttn", with the four-letter
	 * segment capitalised only at its start. The pay flex keys are declared near the end of the
	 * interface, not here.
	 */
	public static final MetafieldId PAY_REFERENCE = MetafieldIdFactory.valueOf("payReference");
	public static final MetafieldId PAY_TYPE = MetafieldIdFactory.valueOf("payType");
	public static final MetafieldId PAY_AMOUNT = MetafieldIdFactory.valueOf("payAmount");
	public static final MetafieldId PAY_CURRENCY = MetafieldIdFactory.valueOf("payCurrency");
	public static final MetafieldId PAY_BANK_NAME = MetafieldIdFactory.valueOf("payBankName");
	public static final MetafieldId PAY_REMARK = MetafieldIdFactory.valueOf("payRemark");
	public static final MetafieldId PAY_MONEY_ORDER_DATE = MetafieldIdFactory.valueOf("payMoneyOrderDate");
	public static final MetafieldId PAY_MONEY_ORDER_NBR = MetafieldIdFactory.valueOf("payMoneyOrderNbr");
	public static final MetafieldId PAY_CREDIT_CARD_AUTHORIZATION_NBR = MetafieldIdFactory.valueOf("payCreditCardAuthorizationNbr");
	public static final MetafieldId PAY_CHEQUE_NBR = MetafieldIdFactory.valueOf("payChequeNbr");
	public static final MetafieldId PAY_CHEQUE_DATE = MetafieldIdFactory.valueOf("payChequeDate");
	public static final MetafieldId PAY_CHEQUE_RTTN = MetafieldIdFactory.valueOf("payChequeRttn");
	public static final MetafieldId PAY_CUSTOMER = MetafieldIdFactory.valueOf("payCustomer");
	/**
	 * PAY_PAYMENT_ITEMS_TABLE_KEY gives "payPaymentItemsTableKey". PAY_GKEY, two entries below,
	 * gives "payGkey": the GKEY segment becomes "Gkey", as it does in INVOICE_GKEY, ITEM_GKEY and
	 * the many other Gkey keys.
	 */
	public static final MetafieldId PAY_PAYMENT_ITEMS_TABLE_KEY = MetafieldIdFactory.valueOf("payPaymentItemsTableKey");
	public static final MetafieldId PAY_INTERFACE_ID = MetafieldIdFactory.valueOf("payInterfaceId");
	public static final MetafieldId PAY_GKEY = MetafieldIdFactory.valueOf("payGkey");
	public static final MetafieldId PAY_CREATED = MetafieldIdFactory.valueOf("payCreated");
	public static final MetafieldId PAY_CREATOR = MetafieldIdFactory.valueOf("payCreator");
	public static final MetafieldId PAY_CHANGED = MetafieldIdFactory.valueOf("payChanged");
	public static final MetafieldId PAY_CHANGER = MetafieldIdFactory.valueOf("payChanger");

//__________________________________________________________________________
// payitm

	public static final MetafieldId PAYITM_INVOICE = MetafieldIdFactory.valueOf("payitmInvoice");
	/**
	 * The payitm block has just three keys and none of the Created/Creator/Changed/Changer set.
	 * PAYITM_INVOICE and PAYITM_FINAL_INVOICE are separate strings, "payitmInvoice" and
	 * "payitmFinalInvoice". The payitm flex keys appear near the end of the interface.
	 */
	public static final MetafieldId PAYITM_FINAL_INVOICE = MetafieldIdFactory.valueOf("payitmFinalInvoice");
	public static final MetafieldId PAYITM_AMOUNT = MetafieldIdFactory.valueOf("payitmAmount");

//__________________________________________________________________________
// discount

	public static final MetafieldId DISCOUNT_ID = MetafieldIdFactory.valueOf("discountId");
	/**
	 * This is the first of two discount runs; the second, near the end of the interface, adds
	 * customer, complex, facility, status and approval keys. DISCOUNT_DISCOUNT_RATE_TABLE_KEY
	 * under collections ("discountDiscountRateTableKey") and DISCOUNT_RATES_TABLE_KEY in the later
	 * run ("discountRatesTableKey") are two separate keys.
	 */
	public static final MetafieldId DISCOUNT_DESCRIPTION = MetafieldIdFactory.valueOf("discountDescription");
	public static final MetafieldId DISCOUNT_GL_CODE = MetafieldIdFactory.valueOf("discountGlCode");
	public static final MetafieldId DISCOUNT_LIFE_CYCLE_STATE = MetafieldIdFactory.valueOf("discountLifeCycleState");
	public static final MetafieldId DISCOUNT_CREATED = MetafieldIdFactory.valueOf("discountCreated");
	public static final MetafieldId DISCOUNT_CREATOR = MetafieldIdFactory.valueOf("discountCreator");
	public static final MetafieldId DISCOUNT_CHANGED = MetafieldIdFactory.valueOf("discountChanged");
	public static final MetafieldId DISCOUNT_CHANGER = MetafieldIdFactory.valueOf("discountChanger");

//__________________________________________________________________________
// disrate

	public static final MetafieldId DISRATE_EFFECTIVE_DATE = MetafieldIdFactory.valueOf("disrateEffectiveDate");
	/**
	 * The disrate block carries both DISRATE_RATE and DISRATE_AMOUNT, together with its own
	 * currency key. DISRATE_EXTENSION, declared in the later discount run, is the only other
	 * disrate key.
	 */
	public static final MetafieldId DISRATE_RATE = MetafieldIdFactory.valueOf("disrateRate");
	public static final MetafieldId DISRATE_AMOUNT = MetafieldIdFactory.valueOf("disrateAmount");
	public static final MetafieldId DISRATE_NOTES = MetafieldIdFactory.valueOf("disrateNotes");
	public static final MetafieldId DISRATE_CURRENCY = MetafieldIdFactory.valueOf("disrateCurrency");
	public static final MetafieldId DISRATE_CREATED = MetafieldIdFactory.valueOf("disrateCreated");
	public static final MetafieldId DISRATE_CREATOR = MetafieldIdFactory.valueOf("disrateCreator");
	public static final MetafieldId DISRATE_CHANGED = MetafieldIdFactory.valueOf("disrateChanged");
	public static final MetafieldId DISRATE_CHANGER = MetafieldIdFactory.valueOf("disrateChanger");

//__________________________________________________________________________
// crditm

	public static final MetafieldId CRDITM_CREDIT = MetafieldIdFactory.valueOf("crditmCredit");

//__________________________________________________________________________
// cuscon

	public static final MetafieldId CUSCON_EFFECTIVE_DATE = MetafieldIdFactory.valueOf("cusconEffectiveDate");
	/**
	 * CRDITM_CREDIT, just above, stands alone under its heading; the other crditm keys appear
	 * under the CreditItem heading and later. In the cuscon block, CUSCON_CUSTOMER and
	 * CUSCON_CUSTOMER_CONTRACT differ only by the trailing Contract segment ("cusconCustomer"
	 * against "cusconCustomerContract"). CUSCON_BASE_CONTRACT is a third, separate key.
	 * CUSCON_VOLUME_DISCOUNT_TYPE is declared far below.
	 */
	public static final MetafieldId CUSCON_CUSTOMER = MetafieldIdFactory.valueOf("cusconCustomer");
	/**
	 * INVOICE_CONTRACT sits inside the cuscon block but keeps the invoice prefix
	 * ("invoiceContract"). Any search for invoice keys therefore has to look beyond the invoice
	 * block.
	 */
	public static final MetafieldId INVOICE_CONTRACT = MetafieldIdFactory.valueOf("invoiceContract");
	public static final MetafieldId CUSCON_BASE_CONTRACT = MetafieldIdFactory.valueOf("cusconBaseContract");
	public static final MetafieldId CUSCON_CUSTOMER_CONTRACT = MetafieldIdFactory.valueOf("cusconCustomerContract");
	public static final MetafieldId CUSCON_FACILITY = MetafieldIdFactory.valueOf("cusconFacility");
	public static final MetafieldId CUSCON_NOTES = MetafieldIdFactory.valueOf("cusconNotes");
	public static final MetafieldId CUSCON_CREATED = MetafieldIdFactory.valueOf("cusconCreated");
	public static final MetafieldId CUSCON_CREATOR = MetafieldIdFactory.valueOf("cusconCreator");
	public static final MetafieldId CUSCON_CHANGED = MetafieldIdFactory.valueOf("cusconChanged");
	public static final MetafieldId CUSCON_CHANGER = MetafieldIdFactory.valueOf("cusconChanger");
	public static final MetafieldId CUSCON_LIFE_CYCLE_STATE = MetafieldIdFactory.valueOf("cusconLifeCycleState");

//__________________________________________________________________________
// pricon

	public static final MetafieldId PRICON_EFFECTIVE_DATE = MetafieldIdFactory.valueOf("priconEffectiveDate");
	/**
	 * The pricon block has effective date, contract, facility, notes, the change keys and
	 * LifeCycleState, but no customer key. "priconContract" parallels ADDCON_CONTRACT
	 * ("addconContract") and RATE_CONTRACT ("rateContract"); each is its own id.
	 */
	public static final MetafieldId PRICON_CONTRACT = MetafieldIdFactory.valueOf("priconContract");
	public static final MetafieldId PRICON_FACILITY = MetafieldIdFactory.valueOf("priconFacility");
	public static final MetafieldId PRICON_NOTES = MetafieldIdFactory.valueOf("priconNotes");
	public static final MetafieldId PRICON_CREATED = MetafieldIdFactory.valueOf("priconCreated");
	public static final MetafieldId PRICON_CREATOR = MetafieldIdFactory.valueOf("priconCreator");
	public static final MetafieldId PRICON_CHANGED = MetafieldIdFactory.valueOf("priconChanged");
	public static final MetafieldId PRICON_CHANGER = MetafieldIdFactory.valueOf("priconChanger");
	public static final MetafieldId PRICON_LIFE_CYCLE_STATE = MetafieldIdFactory.valueOf("priconLifeCycleState");

//__________________________________________________________________________
// rate

	public static final MetafieldId RATE_EFFECTIVE_DATE = MetafieldIdFactory.valueOf("rateEffectiveDate");
	/**
	 * This is the first of two rate blocks. The second, lower down, adds IsFlatRate, MinAmount,
	 * MaxAmount, GlCode, CustomRateExtensionName and Description. RATE_TIER_TABLE_KEY sits under
	 * collections. RATE_CONTRACT is declared between RATE_CREATED and RATE_CREATOR, which affects
	 * only the order of the valueOf calls.
	 */
	public static final MetafieldId RATE_TARIFF = MetafieldIdFactory.valueOf("rateTariff");
	public static final MetafieldId RATE_CURRENCY = MetafieldIdFactory.valueOf("rateCurrency");
	public static final MetafieldId RATE_TYPE = MetafieldIdFactory.valueOf("rateType");
	public static final MetafieldId RATE_AMOUNT = MetafieldIdFactory.valueOf("rateAmount");
	public static final MetafieldId RATE_CUSTOMER_TARIFF_ID = MetafieldIdFactory.valueOf("rateCustomerTariffId");
	public static final MetafieldId RATE_CREATED = MetafieldIdFactory.valueOf("rateCreated");
	public static final MetafieldId RATE_CONTRACT = MetafieldIdFactory.valueOf("rateContract");
	public static final MetafieldId RATE_CREATOR = MetafieldIdFactory.valueOf("rateCreator");
	public static final MetafieldId RATE_CHANGED = MetafieldIdFactory.valueOf("rateChanged");
	public static final MetafieldId RATE_CHANGER = MetafieldIdFactory.valueOf("rateChanger");
	public static final MetafieldId RATE_FLEX_STRING01 = MetafieldIdFactory.valueOf("rateFlexString01");
	public static final MetafieldId RATE_FLEX_STRING02 = MetafieldIdFactory.valueOf("rateFlexString02");
	public static final MetafieldId RATE_FLEX_STRING03 = MetafieldIdFactory.valueOf("rateFlexString03");
	public static final MetafieldId RATE_FLEX_STRING04 = MetafieldIdFactory.valueOf("rateFlexString04");
	public static final MetafieldId RATE_FLEX_STRING05 = MetafieldIdFactory.valueOf("rateFlexString05");
	public static final MetafieldId RATE_FLEX_DATE01 = MetafieldIdFactory.valueOf("rateFlexDate01");
	public static final MetafieldId RATE_FLEX_DATE02 = MetafieldIdFactory.valueOf("rateFlexDate02");
	public static final MetafieldId RATE_FLEX_DATE03 = MetafieldIdFactory.valueOf("rateFlexDate03");
	public static final MetafieldId RATE_FLEX_DATE04 = MetafieldIdFactory.valueOf("rateFlexDate04");
	public static final MetafieldId RATE_FLEX_DATE05 = MetafieldIdFactory.valueOf("rateFlexDate05");
	public static final MetafieldId RATE_FLEX_DOUBLE01 = MetafieldIdFactory.valueOf("rateFlexDouble01");
	public static final MetafieldId RATE_FLEX_DOUBLE02 = MetafieldIdFactory.valueOf("rateFlexDouble02");
	public static final MetafieldId RATE_FLEX_DOUBLE03 = MetafieldIdFactory.valueOf("rateFlexDouble03");
	public static final MetafieldId RATE_FLEX_DOUBLE04 = MetafieldIdFactory.valueOf("rateFlexDouble04");
	public static final MetafieldId RATE_FLEX_DOUBLE05 = MetafieldIdFactory.valueOf("rateFlexDouble05");

//__________________________________________________________________________
// tier

	public static final MetafieldId TIER_MIN_QUANTITY = MetafieldIdFactory.valueOf("tierMinQuantity");
	/**
	 * Several tier keys have parallels under item and rate: TIER_QTY_DIVISOR with
	 * ITEM_QTY_DIVISOR, TIER_FLAT_RATE_AMOUNT with ITEM_FLAT_RATE_AMOUNT, and TIER_MIN_AMOUNT with
	 * RATE_MIN_AMOUNT and ITEM_RATE_MIN_AMOUNT. The parallels share a suffix but not a string.
	 * TIER_IS_ONE_INVOICE_ITEM gives "tierIsOneInvoiceItem", with IS becoming "Is" as in the other
	 * Is keys.
	 */
	public static final MetafieldId TIER_DESCRIPTION = MetafieldIdFactory.valueOf("tierDescription");
	public static final MetafieldId TIER_AMOUNT_PER_UNIT = MetafieldIdFactory.valueOf("tierAmountPerUnit");
	public static final MetafieldId TIER_FLAT_RATE_AMOUNT = MetafieldIdFactory.valueOf("tierFlatRateAmount");
	public static final MetafieldId TIER_QTY_DIVISOR = MetafieldIdFactory.valueOf("tierQtyDivisor");
	public static final MetafieldId TIER_IS_ONE_INVOICE_ITEM = MetafieldIdFactory.valueOf("tierIsOneInvoiceItem");
	public static final MetafieldId TIER_GL_CODE = MetafieldIdFactory.valueOf("tierGlCode");
	public static final MetafieldId TIER_MIN_AMOUNT = MetafieldIdFactory.valueOf("tierMinAmount");
	public static final MetafieldId TIER_MAX_AMOUNT = MetafieldIdFactory.valueOf("tierMaxAmount");
	public static final MetafieldId TIER_CREATED = MetafieldIdFactory.valueOf("tierCreated");
	public static final MetafieldId TIER_CREATOR = MetafieldIdFactory.valueOf("tierCreator");
	public static final MetafieldId TIER_CHANGED = MetafieldIdFactory.valueOf("tierChanged");
	public static final MetafieldId TIER_CHANGER = MetafieldIdFactory.valueOf("tierChanger");

//__________________________________________________________________________
// invtype

	public static final MetafieldId INVTYPE_ID = MetafieldIdFactory.valueOf("invtypeId");
	/**
	 * The invtype block pairs REPORT_DESIGN_GKEY with REPORT_ATTACH_DESIGN_GKEY and SEQ_PREFIX
	 * with SEQ_GKEY. BILSTNG_PAYMENT_REPORT_DESIGN_GKEY, BILSTNG_CREDIT_SEQ_GKEY and
	 * BILSTNG_PAYMENT_PREFIX follow the same naming under bilstng. The invtype pre- and
	 * post-intercept extension keys are declared near the end of the interface.
	 */
	public static final MetafieldId INVTYPE_DESCRIPTION = MetafieldIdFactory.valueOf("invtypeDescription");
	public static final MetafieldId INVTYPE_APPLIED_TO_CLASS = MetafieldIdFactory.valueOf("invtypeAppliedToClass");
	public static final MetafieldId INVTYPE_CREATED = MetafieldIdFactory.valueOf("invtypeCreated");
	public static final MetafieldId INVTYPE_CREATOR = MetafieldIdFactory.valueOf("invtypeCreator");
	public static final MetafieldId INVTYPE_CHANGED = MetafieldIdFactory.valueOf("invtypeChanged");
	public static final MetafieldId INVTYPE_CHANGER = MetafieldIdFactory.valueOf("invtypeChanger");
	public static final MetafieldId INVTYPE_REPORT_DESIGN_GKEY = MetafieldIdFactory.valueOf("invtypeReportDesignGkey");
	public static final MetafieldId INVTYPE_REPORT_ATTACH_DESIGN_GKEY = MetafieldIdFactory.valueOf("invtypeReportAttachDesignGkey");
	public static final MetafieldId INVTYPE_SEQ_PREFIX = MetafieldIdFactory.valueOf("invtypeSeqPrefix");
	public static final MetafieldId INVTYPE_SEQ_GKEY = MetafieldIdFactory.valueOf("invtypeSeqGkey");
	public static final MetafieldId INVTYPE_LIFE_CYCLE_STATE = MetafieldIdFactory.valueOf("invtypeLifeCycleState");

//__________________________________________________________________________
// addcon


	public static final MetafieldId ADDCON_EFFECTIVE_DATE = MetafieldIdFactory.valueOf("addconEffectiveDate");
	/**
	 * ADDCON_ADDENDUM maps to "addconAddendum". CONTRACT_ADDENDUM_TABLE_KEY, under collections,
	 * uses the contract prefix ("contractAddendumTableKey"). The two share the Addendum word but
	 * pass unrelated strings.
	 */
	public static final MetafieldId ADDCON_CONTRACT = MetafieldIdFactory.valueOf("addconContract");
	public static final MetafieldId ADDCON_ADDENDUM = MetafieldIdFactory.valueOf("addconAddendum");
	public static final MetafieldId ADDCON_NOTES = MetafieldIdFactory.valueOf("addconNotes");
	public static final MetafieldId ADDCON_CREATED = MetafieldIdFactory.valueOf("addconCreated");
	public static final MetafieldId ADDCON_CREATOR = MetafieldIdFactory.valueOf("addconCreator");
	public static final MetafieldId ADDCON_CHANGED = MetafieldIdFactory.valueOf("addconChanged");
	public static final MetafieldId ADDCON_CHANGER = MetafieldIdFactory.valueOf("addconChanger");

//__________________________________________________________________________
// invtypfld

	public static final MetafieldId INVTYPFLD_ID = MetafieldIdFactory.valueOf("invtypfldId");
	/**
	 * In the invtypfld block, INVTYPFLD_NAME is the only key besides the Id, the change keys and
	 * KEY_WORD_NUMBER. The prefix "invtypfld" is one segment, so no capital falls inside it.
	 */
	public static final MetafieldId INVTYPFLD_NAME = MetafieldIdFactory.valueOf("invtypfldName");
	public static final MetafieldId INVTYPFLD_CREATED = MetafieldIdFactory.valueOf("invtypfldCreated");
	public static final MetafieldId INVTYPFLD_CREATOR = MetafieldIdFactory.valueOf("invtypfldCreator");
	public static final MetafieldId INVTYPFLD_CHANGED = MetafieldIdFactory.valueOf("invtypfldChanged");
	public static final MetafieldId INVTYPFLD_CHANGER = MetafieldIdFactory.valueOf("invtypfldChanger");
	public static final MetafieldId INVTYPFLD_KEY_WORD_NUMBER = MetafieldIdFactory.valueOf("invtypfldKeyWordNumber");

//__________________________________________________________________________
// contract

	public static final MetafieldId CONTRACT_ID = MetafieldIdFactory.valueOf("contractId");
	/**
	 * The contract block ends with CONTRACT_NOTES after its 5/5/5 flex set. Its table keys,
	 * CONTRACT_ADDENDUM_TABLE_KEY and CONTRACT_TARIFF_RATE_TABLE_KEY, are declared under
	 * collections.
	 */
	public static final MetafieldId CONTRACT_ID_EDIT = MetafieldIdFactory.valueOf("contractIdEdit");
	public static final MetafieldId CONTRACT_DESCRIPTION = MetafieldIdFactory.valueOf("contractDescription");
	public static final MetafieldId CONTRACT_TYPE = MetafieldIdFactory.valueOf("contractType");
	public static final MetafieldId CONTRACT_CREATED = MetafieldIdFactory.valueOf("contractCreated");
	public static final MetafieldId CONTRACT_CREATOR = MetafieldIdFactory.valueOf("contractCreator");
	public static final MetafieldId CONTRACT_CHANGED = MetafieldIdFactory.valueOf("contractChanged");
	public static final MetafieldId CONTRACT_CHANGER = MetafieldIdFactory.valueOf("contractChanger");
	public static final MetafieldId CONTRACT_LIFE_CYCLE_STATE = MetafieldIdFactory.valueOf("contractLifeCycleState");
	public static final MetafieldId CONTRACT_FLEX_STRING01 = MetafieldIdFactory.valueOf("contractFlexString01");
	public static final MetafieldId CONTRACT_FLEX_STRING02 = MetafieldIdFactory.valueOf("contractFlexString02");
	public static final MetafieldId CONTRACT_FLEX_STRING03 = MetafieldIdFactory.valueOf("contractFlexString03");
	public static final MetafieldId CONTRACT_FLEX_STRING04 = MetafieldIdFactory.valueOf("contractFlexString04");
	public static final MetafieldId CONTRACT_FLEX_STRING05 = MetafieldIdFactory.valueOf("contractFlexString05");
	public static final MetafieldId CONTRACT_FLEX_DATE01 = MetafieldIdFactory.valueOf("contractFlexDate01");
	public static final MetafieldId CONTRACT_FLEX_DATE02 = MetafieldIdFactory.valueOf("contractFlexDate02");
	public static final MetafieldId CONTRACT_FLEX_DATE03 = MetafieldIdFactory.valueOf("contractFlexDate03");
	public static final MetafieldId CONTRACT_FLEX_DATE04 = MetafieldIdFactory.valueOf("contractFlexDate04");
	public static final MetafieldId CONTRACT_FLEX_DATE05 = MetafieldIdFactory.valueOf("contractFlexDate05");
	public static final MetafieldId CONTRACT_FLEX_DOUBLE01 = MetafieldIdFactory.valueOf("contractFlexDouble01");
	public static final MetafieldId CONTRACT_FLEX_DOUBLE02 = MetafieldIdFactory.valueOf("contractFlexDouble02");
	public static final MetafieldId CONTRACT_FLEX_DOUBLE03 = MetafieldIdFactory.valueOf("contractFlexDouble03");
	public static final MetafieldId CONTRACT_FLEX_DOUBLE04 = MetafieldIdFactory.valueOf("contractFlexDouble04");
	public static final MetafieldId CONTRACT_FLEX_DOUBLE05 = MetafieldIdFactory.valueOf("contractFlexDouble05");
	public static final MetafieldId CONTRACT_NOTES = MetafieldIdFactory.valueOf("contractNotes");

//__________________________________________________________________________
// collections

	public static final MetafieldId SRVCTYPE_TARIFF_TABLE_KEY = MetafieldIdFactory.valueOf("srvctypeTariffTableKey");
	/**
	 * Under this heading each key takes its own entity prefix, not a shared one. For example,
	 * SERVICE_EVENT_TARIFF_TAX_TABLE_KEY maps to "serviceEventTariffTaxTableKey", and
	 * INVOICE_TYPE_SAVED_FIELD_TABLE_KEY starts with "invoiceType" rather than "invtype". The
	 * heading groups keys by their TableKey suffix; it does not set a prefix.
	 */
	public static final MetafieldId SRVCTYPE_TARIFF_RULE_TABLE_KEY = MetafieldIdFactory.valueOf("srvctypeTariffRuleTableKey");
	public static final MetafieldId RATE_TIER_TABLE_KEY = MetafieldIdFactory.valueOf("rateTierTableKey");
	public static final MetafieldId CURRENCY_TABLE_KEY = MetafieldIdFactory.valueOf("currencyTableKey");
	public static final MetafieldId TAX_TAX_RATE_TABLE_KEY = MetafieldIdFactory.valueOf("taxTaxRateTableKey");
	public static final MetafieldId TAXGRP_TAX_TABLE_KEY = MetafieldIdFactory.valueOf("taxgrpTaxTableKey");
	public static final MetafieldId CUST_INVOICE_TABLE_KEY = MetafieldIdFactory.valueOf("custInvoiceTableKey");
	public static final MetafieldId CUST_CONTRACT_TABLE_KEY = MetafieldIdFactory.valueOf("custContractTableKey");
	public static final MetafieldId CUST_INVOICE_TYPE_TABLE_KEY = MetafieldIdFactory.valueOf("custInvoiceTypeTableKey");
	public static final MetafieldId DISCOUNT_DISCOUNT_RATE_TABLE_KEY = MetafieldIdFactory.valueOf("discountDiscountRateTableKey");
	public static final MetafieldId CONTRACT_ADDENDUM_TABLE_KEY = MetafieldIdFactory.valueOf("contractAddendumTableKey");
	public static final MetafieldId CONTRACT_TARIFF_RATE_TABLE_KEY = MetafieldIdFactory.valueOf("contractTariffRateTableKey");
	public static final MetafieldId INVOICE_TYPE_SAVED_FIELD_TABLE_KEY = MetafieldIdFactory.valueOf("invoiceTypeSavedFieldTableKey");
	public static final MetafieldId SERVICE_EVENT_TARIFF_TAX_TABLE_KEY = MetafieldIdFactory.valueOf("serviceEventTariffTaxTableKey");
	/**
	 * GLCD_GL_CODE_SPLIT_TABLE_KEY gives "glcdGlCodeSplitTableKey", under the glcd prefix whose
	 * own block is declared lower down. The extra space before the factory call has no effect on
	 * the value.
	 */
	public static final MetafieldId GLCD_GL_CODE_SPLIT_TABLE_KEY =  MetafieldIdFactory.valueOf("glcdGlCodeSplitTableKey");

//__________________________________________________________________________
// metafields for Filter Objects

	public static final MetafieldId INVOICE_TYPE_FILTER_VAO =  MetafieldIdFactory.valueOf("invoiceTypeFilterVao");

//__________________________________________________________________________
// metafields for Rate Table DataTransferObjects

	public static final MetafieldId SERVICE_TARIFF_RULE_DTO = MetafieldIdFactory.valueOf("serviceTariffRuleDto");

//__________________________________________________________________________
// item

	public static final MetafieldId ITEM_GKEY = MetafieldIdFactory.valueOf("itemGkey");
	/**
	 * The item block is among the largest. ITEM_QUANTITY, ITEM_QUANTITY_BILLED and the later
	 * ITEM_QUANTITY_UNIT are three separate keys sharing a stem. ITEM_RATE_BILLED and
	 * ITEM_TARIFF_RATE likewise differ from each other and from the rate-prefixed keys.
	 */
	public static final MetafieldId ITEM_STATUS = MetafieldIdFactory.valueOf("itemStatus");
	public static final MetafieldId ITEM_AMOUNT = MetafieldIdFactory.valueOf("itemAmount");
	public static final MetafieldId ITEM_EVENT_TYPE_ID = MetafieldIdFactory.valueOf("itemEventTypeId");
	public static final MetafieldId ITEM_EVENT_TYPE_ID_EDIT = MetafieldIdFactory.valueOf("itemEventTypeIdEdit");
	public static final MetafieldId ITEM_EVENT_ENTITY_ID = MetafieldIdFactory.valueOf("itemEventEntityId");
	public static final MetafieldId ITEM_QUANTITY = MetafieldIdFactory.valueOf("itemQuantity");
	public static final MetafieldId ITEM_QUANTITY_BILLED = MetafieldIdFactory.valueOf("itemQuantityBilled");
	public static final MetafieldId ITEM_QTY_DIVISOR = MetafieldIdFactory.valueOf("itemQtyDivisor");
	public static final MetafieldId ITEM_DESCRIPTION = MetafieldIdFactory.valueOf("itemDescription");
	public static final MetafieldId ITEM_RATE_IS_FLAT_RATE = MetafieldIdFactory.valueOf("itemRateIsFlatRate");
	public static final MetafieldId ITEM_FROM_DATE = MetafieldIdFactory.valueOf("itemFromDate");
	public static final MetafieldId ITEM_TO_DATE = MetafieldIdFactory.valueOf("itemToDate");
	/**
	 * The Paid Thru keys differ in their last word. ITEM_PAID_THRU_DAY, ITEM_PREV_PAID_THRU_DAY
	 * and BEXU_PAID_THRU_DAY end in "Day", while PROPOSED_PAID_THRU_DATE and
	 * AUTOINV_PAID_THRU_DATE_TYPE end in "Date" or "DateType". The Day and Date forms never yield
	 * the same string.
	 */
	public static final MetafieldId ITEM_PAID_THRU_DAY = MetafieldIdFactory.valueOf("itemPaidThruDay");
	public static final MetafieldId ITEM_PREV_PAID_THRU_DAY = MetafieldIdFactory.valueOf("itemPrevPaidThruDay");
	public static final MetafieldId ITEM_EXCHANGE_RATE = MetafieldIdFactory.valueOf("itemExchangeRate");
	/**
	 * ITEM_EXCHANGE_RATE ("itemExchangeRate") and ITEM_X_RATE_RATE ("itemXRateRate") are two
	 * separate keys in the same block. In the second, the X stands alone as a segment and so
	 * appears as one capital letter.
	 */
	public static final MetafieldId ITEM_X_RATE_RATE = MetafieldIdFactory.valueOf("itemXRateRate");
	public static final MetafieldId ITEM_RATE_MIN_AMOUNT = MetafieldIdFactory.valueOf("itemRateMinAmount");
	public static final MetafieldId ITEM_RATE_MAX_AMOUNT = MetafieldIdFactory.valueOf("itemRateMaxAmount");
	public static final MetafieldId ITEM_RATE_BILLED = MetafieldIdFactory.valueOf("itemRateBilled");
	public static final MetafieldId ITEM_TARIFF_RATE = MetafieldIdFactory.valueOf("itemTariffRate");
	public static final MetafieldId ITEM_FLAT_RATE_AMOUNT = MetafieldIdFactory.valueOf("itemFlatRateAmount");
	public static final MetafieldId ITEM_INVOICE = MetafieldIdFactory.valueOf("itemInvoice");
	public static final MetafieldId ITEM_RELATED_INV_DRAFT_NBR = MetafieldIdFactory.valueOf("itemRelatedInvDraftNbr");
	public static final MetafieldId ITEM_SERVICE_EXTRACT_TYPE = MetafieldIdFactory.valueOf("itemServiceExtractType");
	/**
	 * ITEMTAX_AMOUNT lies inside the item block but uses "itemtax" as a single prefix, giving
	 * "itemtaxAmount". CRDITMTAX_AMOUNT, further down, follows the same form under "crditmtax".
	 */
	public static final MetafieldId ITEMTAX_AMOUNT = MetafieldIdFactory.valueOf("itemtaxAmount");
	public static final MetafieldId ITEM_GL_CODE = MetafieldIdFactory.valueOf("itemGlCode");
	/**
	 * The service-extract keys form a trio spread through this block: ITEM_SERVICE_EXTRACT_TYPE,
	 * ITEM_SERVICE_EXTRACT_GKEY and ITEM_SERVICE_EXTRACT_REF_ID. All three share the
	 * "itemServiceExtract" stem.
	 */
	public static final MetafieldId ITEM_SERVICE_EXTRACT_GKEY = MetafieldIdFactory.valueOf("itemServiceExtractGkey");
	public static final MetafieldId ITEM_CREATED = MetafieldIdFactory.valueOf("itemCreated");
	public static final MetafieldId ITEM_CREATOR = MetafieldIdFactory.valueOf("itemCreator");
	public static final MetafieldId ITEM_CHANGED = MetafieldIdFactory.valueOf("itemChanged");
	public static final MetafieldId ITEM_CHANGER = MetafieldIdFactory.valueOf("itemChanger");
	public static final MetafieldId ITEM_CUSTOMER_TARIFF_ID = MetafieldIdFactory.valueOf("itemCustomerTariffId");
	public static final MetafieldId ITEM_SERVICE_EXTRACT_REF_ID = MetafieldIdFactory.valueOf("itemServiceExtractRefId");
	public static final MetafieldId ITEM_NOTES = MetafieldIdFactory.valueOf("itemNotes");

//__________________________________________________________________________
// invmsg

	public static final MetafieldId INVMSG_SEVERITY = MetafieldIdFactory.valueOf("invmsgSeverity");
	/**
	 * The invmsg block has severity, message and Created only. It has none of the Creator, Changed
	 * or Changer keys found in most other blocks.
	 */
	public static final MetafieldId INVMSG_MESSAGE = MetafieldIdFactory.valueOf("invmsgMessage");
	public static final MetafieldId INVMSG_CREATED = MetafieldIdFactory.valueOf("invmsgCreated");

//__________________________________________________________________________
// tariff

	public static final MetafieldId TARIFF_LONG_DESCRIPTION = MetafieldIdFactory.valueOf("tariffLongDescription");
	/**
	 * This is a second tariff block. Its two table keys, TARIFF_INCLUDED_TABLE_KEY and
	 * TARIFF_TAX_TABLE_KEY, sit here rather than under collections. TARIFF_SERVICE_TYPE gives
	 * "tariffServiceType", a separate key from anything under the srvctype prefix.
	 */
	public static final MetafieldId TARIFF_GL_CODE = MetafieldIdFactory.valueOf("tariffGlCode");
	public static final MetafieldId TARIFF_NOTES = MetafieldIdFactory.valueOf("tariffNotes");
	public static final MetafieldId TARIFF_SERVICE_TYPE = MetafieldIdFactory.valueOf("tariffServiceType");
	public static final MetafieldId TARIFF_INCLUDED_TABLE_KEY = MetafieldIdFactory.valueOf("tariffIncludedTableKey");
	public static final MetafieldId TARIFF_TAX_TABLE_KEY = MetafieldIdFactory.valueOf("tariffTaxTableKey");

//__________________________________________________________________________
// tartax

	public static final MetafieldId TARTAX_TARIFF = MetafieldIdFactory.valueOf("tartaxTariff");

//__________________________________________________________________________
// tartar

	public static final MetafieldId TARTAR_NOTES = MetafieldIdFactory.valueOf("tartarNotes");
	/**
	 * "tartarTariff" here and "tartaxTariff" in the block just above differ by one letter of the
	 * prefix. valueOf therefore receives different strings for the two.
	 */
	public static final MetafieldId TARTAR_TARIFF = MetafieldIdFactory.valueOf("tartarTariff");

//__________________________________________________________________________
// rate

	public static final MetafieldId RATE_IS_FLAT_RATE = MetafieldIdFactory.valueOf("rateIsFlatRate");
	/**
	 * RATE_IS_FLAT_RATE ("rateIsFlatRate") and ITEM_RATE_IS_FLAT_RATE ("itemRateIsFlatRate") share
	 * a stem but differ in prefix. RATE_CUSTOM_RATE_EXTENSION_NAME follows the same ExtensionName
	 * form as BILSTNG_ROUNDING_EXTENSION_NAME.
	 */
	public static final MetafieldId RATE_MIN_AMOUNT = MetafieldIdFactory.valueOf("rateMinAmount");
	public static final MetafieldId RATE_MAX_AMOUNT = MetafieldIdFactory.valueOf("rateMaxAmount");
	public static final MetafieldId RATE_GL_CODE = MetafieldIdFactory.valueOf("rateGlCode");
	public static final MetafieldId RATE_CUSTOM_RATE_EXTENSION_NAME = MetafieldIdFactory.valueOf("rateCustomRateExtensionName");
	public static final MetafieldId RATE_DESCRIPTION = MetafieldIdFactory.valueOf("rateDescription");

//__________________________________________________________________________

	public static final MetafieldId ITEM_SERVICE_EVENT_TAXES_TABLE_KEY = MetafieldIdFactory.valueOf("itemServiceEventTaxesTableKey");

//__________________________________________________________________________

	public static final MetafieldId TAXGRP_LIFE_CYCLE_STATE = MetafieldIdFactory.valueOf("taxgrpLifeCycleState");
	/**
	 * ITEM_QUANTITY_UNIT and TAXGRP_LIFE_CYCLE_STATE share an unnamed heading, each keeping its
	 * own prefix. QuantityUnit also appears as BEXM_QUANTITY_UNIT, BEXU_QUANTITY_UNIT and
	 * BEXU_CARGO_QUANTITY_UNIT.
	 */
	public static final MetafieldId ITEM_QUANTITY_UNIT = MetafieldIdFactory.valueOf("itemQuantityUnit");

//__________________________________________________________________________
//    Credit

	public static final MetafieldId CREDIT_ITEMS_TABLE_KEY = MetafieldIdFactory.valueOf("creditItemsTableKey");
	/**
	 * Many credit keys mirror invoice keys: DraftNbr, FinalNbr, FinalizedDate, InterfaceId,
	 * Status, Currency and Facility. For example, "creditDraftNbr" stands beside
	 * "invoiceDraftNbr". CREDIT_ITEMS_TABLE_KEY, declared first here, is another TableKey outside
	 * collections.
	 */
	public static final MetafieldId CREDIT_DATE = MetafieldIdFactory.valueOf("creditDate");
	public static final MetafieldId CREDIT_NOTES = MetafieldIdFactory.valueOf("creditNotes");
	public static final MetafieldId CREDIT_TYPE = MetafieldIdFactory.valueOf("creditType");
	public static final MetafieldId CREDIT_CUSTOMER = MetafieldIdFactory.valueOf("creditCustomer");
	public static final MetafieldId CREDIT_DRAFT_NBR = MetafieldIdFactory.valueOf("creditDraftNbr");
	public static final MetafieldId CREDIT_STATUS = MetafieldIdFactory.valueOf("creditStatus");
	public static final MetafieldId CREDIT_FINAL_NBR = MetafieldIdFactory.valueOf("creditFinalNbr");
	public static final MetafieldId CREDIT_FINALIZED_DATE = MetafieldIdFactory.valueOf("creditFinalizedDate");
	public static final MetafieldId CREDIT_INTERFACE_ID = MetafieldIdFactory.valueOf("creditInterfaceId");
	public static final MetafieldId CREDIT_CURRENCY = MetafieldIdFactory.valueOf("creditCurrency");
	public static final MetafieldId CREDIT_FACILITY = MetafieldIdFactory.valueOf("creditFacility");
	public static final MetafieldId CREDIT_CREATED = MetafieldIdFactory.valueOf("creditCreated");
	public static final MetafieldId CREDIT_CREATOR = MetafieldIdFactory.valueOf("creditCreator");
	public static final MetafieldId CREDIT_CHANGED = MetafieldIdFactory.valueOf("creditChanged");
	public static final MetafieldId CREDIT_CHANGER = MetafieldIdFactory.valueOf("creditChanger");
	/**
	 * The same letters spelled three ways give three strings. CREDIT_INVOICE_CRD_ITM_TABLE_KEY
	 * splits CRD and ITM into segments ("creditInvoiceCrdItmTableKey"). CREDITCRDITM_TABLE_KEY, in
	 * the next block, fuses them into the prefix ("creditcrditmTableKey"). The crditm keys use
	 * "crditm" as their own prefix.
	 */
	public static final MetafieldId CREDIT_INVOICE_CRD_ITM_TABLE_KEY = MetafieldIdFactory.valueOf("creditInvoiceCrdItmTableKey");
	public static final MetafieldId CREDIT_INVOICE_ITEM_QUANTITY = MetafieldIdFactory.valueOf("creditInvoiceItemQuantity");

//__________________________________________________________________________
//    CreditItem

	public static final MetafieldId CREDITCRDITM_TABLE_KEY = MetafieldIdFactory.valueOf("creditcrditmTableKey");

	/**
	 * CRDITM_CREDIT_BY ("crditmCreditBy") and the earlier CRDITM_CREDIT ("crditmCredit") differ
	 * only by the trailing By segment. CRDITM_TAXES_TABLE_KEY is a TableKey under the crditm
	 * prefix.
	 */
	public static final MetafieldId CRDITM_AMOUNT = MetafieldIdFactory.valueOf("crditmAmount");
	public static final MetafieldId CRDITM_EXCHANGE_RATE = MetafieldIdFactory.valueOf("crditmExchangeRate");
	public static final MetafieldId CRDITM_QUANTITY = MetafieldIdFactory.valueOf("crditmQuantity");
	public static final MetafieldId CRDITM_RATE = MetafieldIdFactory.valueOf("crditmRate");
	public static final MetafieldId CRDITM_CREDIT_BY = MetafieldIdFactory.valueOf("crditmCreditBy");
	public static final MetafieldId CRDITM_NOTES = MetafieldIdFactory.valueOf("crditmNotes");
	public static final MetafieldId CRDITM_CREATED = MetafieldIdFactory.valueOf("crditmCreated");
	public static final MetafieldId CRDITM_CREATOR = MetafieldIdFactory.valueOf("crditmCreator");
	public static final MetafieldId CRDITM_CHANGED = MetafieldIdFactory.valueOf("crditmChanged");
	public static final MetafieldId CRDITM_CHANGER = MetafieldIdFactory.valueOf("crditmChanger");
	public static final MetafieldId CRDITM_TAXES_TABLE_KEY = MetafieldIdFactory.valueOf("crditmTaxesTableKey");

	/**
	 * CRDITMTAX_AMOUNT treats "crditmtax" as one prefix and gives "crditmtaxAmount". It has the
	 * same form as ITEMTAX_AMOUNT under the item heading.
	 */
	public static final MetafieldId CRDITMTAX_AMOUNT = MetafieldIdFactory.valueOf("crditmtaxAmount");

//__________________________________________________________________________
//     billingStingApi

	public static final MetafieldId BILSTNG_PAYMENT_REPORT_DESIGN_GKEY = MetafieldIdFactory.valueOf("bilstngPaymentReportDesignGkey");
	/**
	 * The keys under the billingStingApi heading use the prefix "bilstng".
	 * BILSTNG_IS_DAILY_XNG_RATE_REQUIRED maps to "bilstngIsDailyXngRateRequired", with each later
	 * segment capitalised at its start. More bilstng keys appear near the end of the interface:
	 * PAYMENT_EXTENSION, COUNTRY_ID and LANG_ID.
	 */
	public static final MetafieldId BILSTNG_CREDIT_REPORT_DESIGN_GKEY = MetafieldIdFactory.valueOf("bilstngCreditReportDesignGkey");
	public static final MetafieldId BILSTNG_ROUNDING_MODE = MetafieldIdFactory.valueOf("bilstngRoundingMode");
	public static final MetafieldId BILSTNG_ROUNDING_EXTENSION_NAME = MetafieldIdFactory.valueOf("bilstngRoundingExtensionName");
	public static final MetafieldId BILSTNG_DEFAULT_CURRENCY_GKEY = MetafieldIdFactory.valueOf("bilstngDefaultCurrencyGkey");
	public static final MetafieldId BILSTNG_IS_DAILY_XNG_RATE_REQUIRED = MetafieldIdFactory.valueOf("bilstngIsDailyXngRateRequired");
	public static final MetafieldId BILSTNG_IS_INV_DUE_DATE_REQUIRED = MetafieldIdFactory.valueOf("bilstngIsInvDueDateRequired");
	public static final MetafieldId BILSTNG_IS_ITEM_TOTAL_ON_ROUNDED_AMT = MetafieldIdFactory.valueOf("bilstngIsItemTotalOnRoundedAmt");
	public static final MetafieldId BILSTNG_IS_TAXED_ON_ITEM_ROUNDED_AMT = MetafieldIdFactory.valueOf("bilstngIsTaxedOnItemRoundedAmt");
	public static final MetafieldId BILSTNG_FACILITY = MetafieldIdFactory.valueOf("bilstngFacility");
	public static final MetafieldId BILSTNG_CREDIT_SEQ_GKEY = MetafieldIdFactory.valueOf("bilstngCreditSeqGkey");
	public static final MetafieldId BILSTNG_PAYMENT_SEQ_GKEY = MetafieldIdFactory.valueOf("bilstngPaymentSeqGkey");
	public static final MetafieldId BILSTNG_PAYMENT_PREFIX = MetafieldIdFactory.valueOf("bilstngPaymentPrefix");

//_____________________________

	public static final MetafieldId CREDIT_INVOICE_ITEM = MetafieldIdFactory.valueOf("creditInvoiceItem");
//__________________________________________________________________________
//     bexus

	public static final MetafieldId BEXU_EVENT_TYPE = MetafieldIdFactory.valueOf("bexuEventType");
	/**
	 * This first bexus block mixes BEXU and BEXM keys, while most BEXU keys come in a second bexus
	 * block further down. BEXU_IBINTENDED_CARRIER_LINE_ID treats IBINTENDED as one segment, giving
	 * "bexuIbintendedCarrierLineId". BEXU_IB_CARRIER_LINE_ID, two entries up, gives
	 * "bexuIbCarrierLineId".
	 */
	public static final MetafieldId BEXU_LINE_OPERATOR_ID = MetafieldIdFactory.valueOf("bexuLineOperatorId");
	public static final MetafieldId BEXU_IB_CARRIER_LINE_ID = MetafieldIdFactory.valueOf("bexuIbCarrierLineId");
	public static final MetafieldId BEXU_OB_CARRIER_LINE_ID = MetafieldIdFactory.valueOf("bexuObCarrierLineId");
	public static final MetafieldId BEXU_IBINTENDED_CARRIER_LINE_ID = MetafieldIdFactory.valueOf("bexuIbintendedCarrierLineId");
	public static final MetafieldId BEXU_OBINTENDED_CARRIER_LINE_ID = MetafieldIdFactory.valueOf("bexuObintendedCarrierLineId");
	/**
	 * The BEXM keys here carry the bexm prefix despite the bexus heading. BEXM_EVENT_TYPE_ID
	 * ("bexmEventTypeId") ends in Id, whereas BEXU_EVENT_TYPE ("bexuEventType") does not.
	 * BEXA_EVENT_TYPE_ID is a third separate key.
	 */
	public static final MetafieldId BEXM_VSL_OPERATOR_ID = MetafieldIdFactory.valueOf("bexmVslOperatorId");
	public static final MetafieldId BEXM_EVENT_TYPE_ID = MetafieldIdFactory.valueOf("bexmEventTypeId");
	public static final MetafieldId BEXM_PAYEE_CUSTOMER_ID = MetafieldIdFactory.valueOf("bexmPayeeCustomerId");
	public static final MetafieldId BEXM_SERVICE_ORDER = MetafieldIdFactory.valueOf("bexmServiceOrder");
	public static final MetafieldId BEXM_NOTES = MetafieldIdFactory.valueOf("bexmNotes");

//__________________________________________________________________________
//     bilades

	public static final MetafieldId BILADDR_CONTACT_NAME = MetafieldIdFactory.valueOf("biladdrContactName");
	/**
	 * The keys under the bilades heading use the prefix "biladdr". The block repeats the cust
	 * address and contact set under that prefix, then adds a 5/5/5 flex set. BILADDR_CUSTOMER and
	 * BILADDR_INVOICE_TYPE appear near its middle.
	 */
	public static final MetafieldId BILADDR_ADDRESS_LINE1 = MetafieldIdFactory.valueOf("biladdrAddressLine1");
	public static final MetafieldId BILADDR_ADDRESS_LINE2 = MetafieldIdFactory.valueOf("biladdrAddressLine2");
	public static final MetafieldId BILADDR_ADDRESS_LINE3 = MetafieldIdFactory.valueOf("biladdrAddressLine3");
	public static final MetafieldId BILADDR_CITY = MetafieldIdFactory.valueOf("biladdrCity");
	public static final MetafieldId BILADDR_TEL = MetafieldIdFactory.valueOf("biladdrTel");
	public static final MetafieldId BILADDR_FAX = MetafieldIdFactory.valueOf("biladdrFax");
	public static final MetafieldId BILADDR_EMAIL_ADDRESS = MetafieldIdFactory.valueOf("biladdrEmailAddress");
	public static final MetafieldId BILADDR_STATE = MetafieldIdFactory.valueOf("biladdrState");
	public static final MetafieldId BILADDR_COUNTRY = MetafieldIdFactory.valueOf("biladdrCountry");
	public static final MetafieldId BILADDR_CUSTOMER = MetafieldIdFactory.valueOf("biladdrCustomer");
	public static final MetafieldId BILADDR_INVOICE_TYPE = MetafieldIdFactory.valueOf("biladdrInvoiceType");
	public static final MetafieldId BILADDR_MAIL_CODE = MetafieldIdFactory.valueOf("biladdrMailCode");
	public static final MetafieldId BILADDR_FLEX_STRING01 = MetafieldIdFactory.valueOf("biladdrFlexString01");
	public static final MetafieldId BILADDR_FLEX_STRING02 = MetafieldIdFactory.valueOf("biladdrFlexString02");
	public static final MetafieldId BILADDR_FLEX_STRING03 = MetafieldIdFactory.valueOf("biladdrFlexString03");
	public static final MetafieldId BILADDR_FLEX_STRING04 = MetafieldIdFactory.valueOf("biladdrFlexString04");
	public static final MetafieldId BILADDR_FLEX_STRING05 = MetafieldIdFactory.valueOf("biladdrFlexString05");
	public static final MetafieldId BILADDR_FLEX_DATE01 = MetafieldIdFactory.valueOf("biladdrFlexDate01");
	public static final MetafieldId BILADDR_FLEX_DATE02 = MetafieldIdFactory.valueOf("biladdrFlexDate02");
	public static final MetafieldId BILADDR_FLEX_DATE03 = MetafieldIdFactory.valueOf("biladdrFlexDate03");
	public static final MetafieldId BILADDR_FLEX_DATE04 = MetafieldIdFactory.valueOf("biladdrFlexDate04");
	public static final MetafieldId BILADDR_FLEX_DATE05 = MetafieldIdFactory.valueOf("biladdrFlexDate05");
	public static final MetafieldId BILADDR_FLEX_DOUBLE01 = MetafieldIdFactory.valueOf("biladdrFlexDouble01");
	public static final MetafieldId BILADDR_FLEX_DOUBLE02 = MetafieldIdFactory.valueOf("biladdrFlexDouble02");
	public static final MetafieldId BILADDR_FLEX_DOUBLE03 = MetafieldIdFactory.valueOf("biladdrFlexDouble03");
	public static final MetafieldId BILADDR_FLEX_DOUBLE04 = MetafieldIdFactory.valueOf("biladdrFlexDouble04");
	public static final MetafieldId BILADDR_FLEX_DOUBLE05 = MetafieldIdFactory.valueOf("biladdrFlexDouble05");

//__________________________________________________________________________
//     custinvtyp

	public static final MetafieldId CUSTINVTYP_CLASS = MetafieldIdFactory.valueOf("custinvtypClass");
	/**
	 * In the custinvtyp block, CUSTINVTYP_FREIGHT_KIND and CUSTINVTYP_CATEGORY share their
	 * suffixes with BEXU_FREIGHT_KIND and BEXU_CATEGORY. Each prefix keeps its keys apart.
	 */
	public static final MetafieldId CUSTINVTYP_INVOICE_TYPE = MetafieldIdFactory.valueOf("custinvtypInvoiceType");
	public static final MetafieldId CUSTINVTYP_CATEGORY = MetafieldIdFactory.valueOf("custinvtypCategory");
	public static final MetafieldId CUSTINVTYP_FREIGHT_KIND = MetafieldIdFactory.valueOf("custinvtypFreightKind");

//____________________________

	public static final MetafieldId CUST_DUE_DATE_RULE = MetafieldIdFactory.valueOf("custDueDateRule");
	/**
	 * These two keys belong to the cust prefix ("custDueDateRule", "custDueDateValue") although
	 * they are declared far from the cust block. Their keys, not their position, tie them to that
	 * prefix.
	 */
	public static final MetafieldId CUST_DUE_DATE_VALUE = MetafieldIdFactory.valueOf("custDueDateValue");

//_______________

	public static final MetafieldId EQUIPMENT_ID = MetafieldIdFactory.valueOf("equipmentId");

	/**
	 * PROPOSED_PAID_THRU_DATE, like EQUIPMENT_ID just above, has no block prefix. Its key begins
	 * with its own first word ("proposedPaidThruDate").
	 */
	public static final MetafieldId PROPOSED_PAID_THRU_DATE = MetafieldIdFactory.valueOf("proposedPaidThruDate");

	/**
	 * Both of these keys use the currency prefix although they are declared apart from the
	 * currency block. The first copies its constant name letter for letter
	 * ("currencyDescpritionLabel"), so any lookup by string must use that exact spelling.
	 */
	public static final MetafieldId CURRENCY_DESCPRITION_LABEL = MetafieldIdFactory.valueOf("currencyDescpritionLabel");
	public static final MetafieldId CURRENCY_EXCHANGE_RULE = MetafieldIdFactory.valueOf("currencyExchangeRule");

//__________________________________________________________________________
//     batches

	public static final MetafieldId BATCH_ID = MetafieldIdFactory.valueOf("batchId");
	/**
	 * The batches block repeats several invoice key suffixes (PayeeCustomer, ContractCustomer,
	 * Currency, Facility, EffectiveDate, CurrencyEffectiveDate) under the batch prefix. It adds
	 * Complex, LogMessage and IsTracingRequired.
	 */
	public static final MetafieldId BATCH_DESCRIPTION = MetafieldIdFactory.valueOf("batchDescription");
	public static final MetafieldId BATCH_STATUS = MetafieldIdFactory.valueOf("batchStatus");
	public static final MetafieldId BATCH_INVOICE_TYPE = MetafieldIdFactory.valueOf("batchInvoiceType");
	public static final MetafieldId BATCH_PAYEE_CUSTOMER = MetafieldIdFactory.valueOf("batchPayeeCustomer");
	public static final MetafieldId BATCH_CONTRACT_CUSTOMER = MetafieldIdFactory.valueOf("batchContractCustomer");
	public static final MetafieldId BATCH_CURRENCY = MetafieldIdFactory.valueOf("batchCurrency");
	public static final MetafieldId BATCH_FACILITY = MetafieldIdFactory.valueOf("batchFacility");
	public static final MetafieldId BATCH_EFFECTIVE_DATE = MetafieldIdFactory.valueOf("batchEffectiveDate");
	public static final MetafieldId BATCH_CURRENCY_EFFECTIVE_DATE = MetafieldIdFactory.valueOf("batchCurrencyEffectiveDate");
	/**
	 * BATCH_COMPLEX follows the same Complex suffix as GLCD_COMPLEX, VOLMTYPE_COMPLEX,
	 * DISCOUNT_COMPLEX and AUTOINV_COMPLEX. The bexm, bexu and bexa blocks use ComplexId instead,
	 * so those keys end in "ComplexId".
	 */
	public static final MetafieldId BATCH_COMPLEX = MetafieldIdFactory.valueOf("batchComplex");
	public static final MetafieldId BATCH_NOTES = MetafieldIdFactory.valueOf("batchNotes");
	public static final MetafieldId BATCH_LOG_MESSAGE = MetafieldIdFactory.valueOf("batchLogMessage");
	public static final MetafieldId BATCH_IS_TRACING_REQUIRED = MetafieldIdFactory.valueOf("batchIsTracingRequired");
	public static final MetafieldId BATCH_CREATED = MetafieldIdFactory.valueOf("batchCreated");
	public static final MetafieldId BATCH_CREATOR = MetafieldIdFactory.valueOf("batchCreator");
	public static final MetafieldId BATCH_CHANGED = MetafieldIdFactory.valueOf("batchChanged");
	public static final MetafieldId BATCH_CHANGER = MetafieldIdFactory.valueOf("batchChanger");

//__________________________________________________________________________
//     bexms

	public static final MetafieldId BEXU_F_A_DATE = MetafieldIdFactory.valueOf("bexuFADate");

	/**
	 * The bexms heading starts with BEXU_F_A_DATE, which keeps the bexu prefix ("bexuFADate"). The
	 * BEXM keys follow, starting here with the batch, facility, complex and operator ids.
	 */
	public static final MetafieldId BEXM_BATCH_ID = MetafieldIdFactory.valueOf("bexmBatchId");
	public static final MetafieldId BEXM_FACILITY_ID = MetafieldIdFactory.valueOf("bexmFacilityId");
	public static final MetafieldId BEXM_COMPLEX_ID = MetafieldIdFactory.valueOf("bexmComplexId");
	public static final MetafieldId BEXM_OPERATOR_ID = MetafieldIdFactory.valueOf("bexmOperatorId");
	public static final MetafieldId BEXM_PERFORMED = MetafieldIdFactory.valueOf("bexmPerformed");
	public static final MetafieldId BEXM_QUANTITY = MetafieldIdFactory.valueOf("bexmQuantity");
	public static final MetafieldId BEXM_QUANTITY_UNIT = MetafieldIdFactory.valueOf("bexmQuantityUnit");
	public static final MetafieldId BEXM_IB_VOY_NBR = MetafieldIdFactory.valueOf("bexmIbVoyNbr");
	public static final MetafieldId BEXM_IB_CALL_NBR = MetafieldIdFactory.valueOf("bexmIbCallNbr");
	public static final MetafieldId BEXM_OB_VOY_NBR = MetafieldIdFactory.valueOf("bexmObVoyNbr");
	public static final MetafieldId BEXM_OB_CALL_NBR = MetafieldIdFactory.valueOf("bexmObCallNbr");
	public static final MetafieldId BEXM_SERVICE_ID = MetafieldIdFactory.valueOf("bexmServiceId");
	public static final MetafieldId BEXM_IS_LOCKED = MetafieldIdFactory.valueOf("bexmIsLocked");
	public static final MetafieldId BEXM_STATUS = MetafieldIdFactory.valueOf("bexmStatus");
	public static final MetafieldId BEXM_LAST_DRAFT_INV_NBR = MetafieldIdFactory.valueOf("bexmLastDraftInvNbr");
	/**
	 * The bexm flex set holds twenty-five strings (01 to 25), five dates, five longs and five
	 * doubles. The bexu set below has forty strings with five of each other kind.
	 */
	public static final MetafieldId BEXM_FLEX_STRING01 = MetafieldIdFactory.valueOf("bexmFlexString01");
	public static final MetafieldId BEXM_FLEX_STRING02 = MetafieldIdFactory.valueOf("bexmFlexString02");
	public static final MetafieldId BEXM_FLEX_STRING03 = MetafieldIdFactory.valueOf("bexmFlexString03");
	public static final MetafieldId BEXM_FLEX_STRING04 = MetafieldIdFactory.valueOf("bexmFlexString04");
	public static final MetafieldId BEXM_FLEX_STRING05 = MetafieldIdFactory.valueOf("bexmFlexString05");
	public static final MetafieldId BEXM_FLEX_STRING06 = MetafieldIdFactory.valueOf("bexmFlexString06");
	public static final MetafieldId BEXM_FLEX_STRING07 = MetafieldIdFactory.valueOf("bexmFlexString07");
	public static final MetafieldId BEXM_FLEX_STRING08 = MetafieldIdFactory.valueOf("bexmFlexString08");
	public static final MetafieldId BEXM_FLEX_STRING09 = MetafieldIdFactory.valueOf("bexmFlexString09");
	public static final MetafieldId BEXM_FLEX_STRING10 = MetafieldIdFactory.valueOf("bexmFlexString10");
	public static final MetafieldId BEXM_FLEX_STRING11 = MetafieldIdFactory.valueOf("bexmFlexString11");
	public static final MetafieldId BEXM_FLEX_STRING12 = MetafieldIdFactory.valueOf("bexmFlexString12");
	public static final MetafieldId BEXM_FLEX_STRING13 = MetafieldIdFactory.valueOf("bexmFlexString13");
	public static final MetafieldId BEXM_FLEX_STRING14 = MetafieldIdFactory.valueOf("bexmFlexString14");
	public static final MetafieldId BEXM_FLEX_STRING15 = MetafieldIdFactory.valueOf("bexmFlexString15");
	public static final MetafieldId BEXM_FLEX_STRING16 = MetafieldIdFactory.valueOf("bexmFlexString16");
	public static final MetafieldId BEXM_FLEX_STRING17 = MetafieldIdFactory.valueOf("bexmFlexString17");
	public static final MetafieldId BEXM_FLEX_STRING18 = MetafieldIdFactory.valueOf("bexmFlexString18");
	public static final MetafieldId BEXM_FLEX_STRING19 = MetafieldIdFactory.valueOf("bexmFlexString19");
	public static final MetafieldId BEXM_FLEX_STRING20 = MetafieldIdFactory.valueOf("bexmFlexString20");
	public static final MetafieldId BEXM_FLEX_STRING21 = MetafieldIdFactory.valueOf("bexmFlexString21");
	public static final MetafieldId BEXM_FLEX_STRING22 = MetafieldIdFactory.valueOf("bexmFlexString22");
	public static final MetafieldId BEXM_FLEX_STRING23 = MetafieldIdFactory.valueOf("bexmFlexString23");
	public static final MetafieldId BEXM_FLEX_STRING24 = MetafieldIdFactory.valueOf("bexmFlexString24");
	public static final MetafieldId BEXM_FLEX_STRING25 = MetafieldIdFactory.valueOf("bexmFlexString25");
	public static final MetafieldId BEXM_FLEX_DATE01 = MetafieldIdFactory.valueOf("bexmFlexDate01");
	public static final MetafieldId BEXM_FLEX_DATE02 = MetafieldIdFactory.valueOf("bexmFlexDate02");
	public static final MetafieldId BEXM_FLEX_DATE03 = MetafieldIdFactory.valueOf("bexmFlexDate03");
	public static final MetafieldId BEXM_FLEX_DATE04 = MetafieldIdFactory.valueOf("bexmFlexDate04");
	public static final MetafieldId BEXM_FLEX_DATE05 = MetafieldIdFactory.valueOf("bexmFlexDate05");
	public static final MetafieldId BEXM_FLEX_LONG01 = MetafieldIdFactory.valueOf("bexmFlexLong01");
	public static final MetafieldId BEXM_FLEX_LONG02 = MetafieldIdFactory.valueOf("bexmFlexLong02");
	public static final MetafieldId BEXM_FLEX_LONG03 = MetafieldIdFactory.valueOf("bexmFlexLong03");
	public static final MetafieldId BEXM_FLEX_LONG04 = MetafieldIdFactory.valueOf("bexmFlexLong04");
	public static final MetafieldId BEXM_FLEX_LONG05 = MetafieldIdFactory.valueOf("bexmFlexLong05");
	public static final MetafieldId BEXM_FLEX_DOUBLE01 = MetafieldIdFactory.valueOf("bexmFlexDouble01");
	public static final MetafieldId BEXM_FLEX_DOUBLE02 = MetafieldIdFactory.valueOf("bexmFlexDouble02");
	public static final MetafieldId BEXM_FLEX_DOUBLE03 = MetafieldIdFactory.valueOf("bexmFlexDouble03");
	public static final MetafieldId BEXM_FLEX_DOUBLE04 = MetafieldIdFactory.valueOf("bexmFlexDouble04");
	public static final MetafieldId BEXM_FLEX_DOUBLE05 = MetafieldIdFactory.valueOf("bexmFlexDouble05");
	/**
	 * Two letters in one segment are written with only the first capitalised: VV becomes "Vv",
	 * giving "bexmVvId". When the letters are split, as in VV_A_T_A, each single letter becomes a
	 * capital, giving "bexmVvATA".
	 */
	public static final MetafieldId BEXM_VV_ID = MetafieldIdFactory.valueOf("bexmVvId");
	public static final MetafieldId BEXM_VV_A_T_A = MetafieldIdFactory.valueOf("bexmVvATA");
	public static final MetafieldId BEXM_VV_A_T_D = MetafieldIdFactory.valueOf("bexmVvATD");
	public static final MetafieldId BEXM_VSL_ID = MetafieldIdFactory.valueOf("bexmVslId");
	public static final MetafieldId BEXM_VSL_NAME = MetafieldIdFactory.valueOf("bexmVslName");
	public static final MetafieldId BEXM_VSL_TYPE_ID = MetafieldIdFactory.valueOf("bexmVslTypeId");
	public static final MetafieldId BEXM_VSL_CLASS_ID = MetafieldIdFactory.valueOf("bexmVslClassId");
	/**
	 * Length and beam each have separate keys per unit. BEXM_VSL_LOA_CM here is joined by
	 * LOA_METERS below, and LOA_FEET, BEAM_METERS and BEAM_FEET after the next heading. These sit
	 * alongside BEXM_VSL_BEAM_CM, so each unit passes its own key.
	 */
	public static final MetafieldId BEXM_VSL_LOA_CM = MetafieldIdFactory.valueOf("bexmVslLoaCm");
	public static final MetafieldId BEXM_VSL_BEAM_CM = MetafieldIdFactory.valueOf("bexmVslBeamCm");
	public static final MetafieldId BEXM_VSL_NET_REVENUE_TONS = MetafieldIdFactory.valueOf("bexmVslNetRevenueTons");
	public static final MetafieldId BEXM_VSL_GROSS_REVENUE_TONS = MetafieldIdFactory.valueOf("bexmVslGrossRevenueTons");
	public static final MetafieldId BEXM_VSL_IS_SELF_SUSTAINING = MetafieldIdFactory.valueOf("bexmVslIsSelfSustaining");
	public static final MetafieldId BEXM_VSL_OPERATOR_NAME = MetafieldIdFactory.valueOf("bexmVslOperatorName");
	public static final MetafieldId BEXM_VSL_LOA_METERS = MetafieldIdFactory.valueOf("bexmVslLoaMeters");
	public static final MetafieldId BEXM_CREATED = MetafieldIdFactory.valueOf("bexmCreated");
	public static final MetafieldId BEXM_CREATOR = MetafieldIdFactory.valueOf("bexmCreator");
	public static final MetafieldId BEXM_CHANGED = MetafieldIdFactory.valueOf("bexmChanged");
	public static final MetafieldId BEXM_CHANGER = MetafieldIdFactory.valueOf("bexmChanger");
	/**
	 * BEXM_INBOUND_FIRST_FREE_DAY and BEXU_TIME_FIRST_FREE_DAY do not share a stem.
	 * BEXM_TIME_DISCHARGE_COMPLETE and BEXU_TIME_DISCHARGE_COMPLETE differ only in their prefix.
	 */
	public static final MetafieldId BEXM_INBOUND_FIRST_FREE_DAY = MetafieldIdFactory.valueOf("bexmInboundFirstFreeDay");
	public static final MetafieldId BEXM_TIME_DISCHARGE_COMPLETE = MetafieldIdFactory.valueOf("bexmTimeDischargeComplete");

//__________________________________________________________________________
//     PerformedDayOfWeekId and PerformedTimeOfDayId

	public static final MetafieldId PERFORMED_DAY_OF_WEEK =  MetafieldIdFactory.valueOf("performedDayOfWeek");
	/**
	 * These two keys carry no entity prefix ("performedDayOfWeek", "performedTimeOfDay"). They are
	 * separate from BEXM_PERFORMED and BEXA_PERFORMED, which do carry one.
	 */
	public static final MetafieldId PERFORMED_TIME_OF_DAY =  MetafieldIdFactory.valueOf("performedTimeOfDay");

	public static final MetafieldId BEXM_VSL_LOA_FEET =  MetafieldIdFactory.valueOf("bexmVslLoaFeet");
	public static final MetafieldId BEXM_VSL_BEAM_METERS =  MetafieldIdFactory.valueOf("bexmVslBeamMeters");
	public static final MetafieldId BEXM_VSL_BEAM_FEET =  MetafieldIdFactory.valueOf("bexmVslBeamFeet");
	/**
	 * BEXM_TIME_ON_BERTH_HRS gives "bexmTimeOnBerthHrs"; the HRS segment keeps only its first
	 * letter upper-case.
	 */
	public static final MetafieldId BEXM_TIME_ON_BERTH_HRS =  MetafieldIdFactory.valueOf("bexmTimeOnBerthHrs");

	/**
	 * Estimated times follow the single-letter rule: BEXM_VV_E_T_A gives "bexmVvETA".
	 * BEXM_VV_A_T_A above gives "bexmVvATA", so the two keys differ in a single letter.
	 */
	public static final MetafieldId BEXM_VV_E_T_A =  MetafieldIdFactory.valueOf("bexmVvETA");
	public static final MetafieldId BEXM_VV_E_T_D =  MetafieldIdFactory.valueOf("bexmVvETD");
	public static final MetafieldId BEXM_VV_TIME_START_WORK =  MetafieldIdFactory.valueOf("bexmVvTimeStartWork");
	public static final MetafieldId BEXM_VV_TIME_END_WORK =  MetafieldIdFactory.valueOf("bexmVvTimeEndWork");

//__________________________________________________________________________
//     bexus

	public static final MetafieldId BEXU_BATCH_ID =  MetafieldIdFactory.valueOf("bexuBatchId");
	/**
	 * This second bexus block holds most of the BEXU keys, including identity, equipment, hazard,
	 * routing, restow, timing and flex keys. Together with the first bexus block and the single
	 * bexus key under bexms, it makes up all the keys under this prefix.
	 */
	public static final MetafieldId BEXU_BL_NBR =  MetafieldIdFactory.valueOf("bexuBlNbr");
	public static final MetafieldId BEXU_GUARANTEE_PARTY =  MetafieldIdFactory.valueOf("bexuGuaranteeParty");
	public static final MetafieldId BEXU_GUARANTEE_THRU_DAY =  MetafieldIdFactory.valueOf("bexuGuaranteeThruDay");
	/**
	 * The override trio shares one stem: BEXU_IS_OVERRIDE_VALUE, BEXU_OVERRIDE_VALUE_TYPE and
	 * BEXU_OVERRIDE_VALUE. These give "bexuIsOverrideValue", "bexuOverrideValueType" and
	 * "bexuOverrideValue", three distinct strings.
	 */
	public static final MetafieldId BEXU_IS_OVERRIDE_VALUE =  MetafieldIdFactory.valueOf("bexuIsOverrideValue");
	public static final MetafieldId BEXU_OVERRIDE_VALUE_TYPE =  MetafieldIdFactory.valueOf("bexuOverrideValueType");
	public static final MetafieldId BEXU_OVERRIDE_VALUE =  MetafieldIdFactory.valueOf("bexuOverrideValue");
	/**
	 * BEXU_GUARANTEE_ID and BEXU_GUARANTEE_GKEY are separate keys. So are BEXU_UNIT_GKEY,
	 * BEXU_GKEY and BEXU_UFV_GKEY a few entries below; each adds or drops a segment before Gkey.
	 */
	public static final MetafieldId BEXU_GUARANTEE_ID =  MetafieldIdFactory.valueOf("bexuGuaranteeId");
	public static final MetafieldId BEXU_GUARANTEE_GKEY =  MetafieldIdFactory.valueOf("bexuGuaranteeGkey");
	public static final MetafieldId BEXU_BOOKING_NBR =  MetafieldIdFactory.valueOf("bexuBookingNbr");
	public static final MetafieldId BEXU_RESTOW_TYPE =  MetafieldIdFactory.valueOf("bexuRestowType");
	public static final MetafieldId BEXU_FACILITY_ID =  MetafieldIdFactory.valueOf("bexuFacilityId");
	public static final MetafieldId BEXU_COMPLEX_ID =  MetafieldIdFactory.valueOf("bexuComplexId");
	public static final MetafieldId BEXU_EQ_ID =  MetafieldIdFactory.valueOf("bexuEqId");
	public static final MetafieldId BEXU_UNIT_GKEY =  MetafieldIdFactory.valueOf("bexuUnitGkey");
	public static final MetafieldId BEXU_GKEY =  MetafieldIdFactory.valueOf("bexuGkey");
	public static final MetafieldId BEXU_UFV_GKEY =  MetafieldIdFactory.valueOf("bexuUfvGkey");
	public static final MetafieldId BEXU_EQ_SUB_CLASS =  MetafieldIdFactory.valueOf("bexuEqSubClass");
	public static final MetafieldId BEXU_FREIGHT_KIND =  MetafieldIdFactory.valueOf("bexuFreightKind");
	public static final MetafieldId BEXU_ISO_CODE =  MetafieldIdFactory.valueOf("bexuIsoCode");
	public static final MetafieldId BEXU_ISO_GROUP =  MetafieldIdFactory.valueOf("bexuIsoGroup");
	/**
	 * The ISO keys (code, group, length, height) each end in a different word. BEXA_CTR_ISO_CODE
	 * and BEXA_CHS_ISO_CODE, under bexa, share only the IsoCode ending with BEXU_ISO_CODE.
	 */
	public static final MetafieldId BEXU_ISO_LENGTH =  MetafieldIdFactory.valueOf("bexuIsoLength");
	public static final MetafieldId BEXU_ISO_HEIGHT =  MetafieldIdFactory.valueOf("bexuIsoHeight");
	public static final MetafieldId BEXU_CATEGORY =  MetafieldIdFactory.valueOf("bexuCategory");
	public static final MetafieldId BEXU_SPECIAL_STOW =  MetafieldIdFactory.valueOf("bexuSpecialStow");
	public static final MetafieldId BEXU_PAID_THRU_DAY =  MetafieldIdFactory.valueOf("bexuPaidThruDay");
	public static final MetafieldId BEXU_FIRST_AVAILABILITY =  MetafieldIdFactory.valueOf("bexuFirstAvailability");
	public static final MetafieldId BEXU_CREATED =  MetafieldIdFactory.valueOf("bexuCreated");
	public static final MetafieldId BEXU_CREATOR =  MetafieldIdFactory.valueOf("bexuCreator");
	public static final MetafieldId BEXU_CHANGED =  MetafieldIdFactory.valueOf("bexuChanged");
	public static final MetafieldId BEXU_CHANGER =  MetafieldIdFactory.valueOf("bexuChanger");
	public static final MetafieldId BEXU_DRAY_STATUS =  MetafieldIdFactory.valueOf("bexuDrayStatus");
	/**
	 * The Is keys map IS to "Is": BEXU_IS_OOG becomes "bexuIsOog", and OOG is capitalised only at
	 * its start.
	 */
	public static final MetafieldId BEXU_IS_OOG =  MetafieldIdFactory.valueOf("bexuIsOog");
	public static final MetafieldId BEXU_IS_REFRIGERATED =  MetafieldIdFactory.valueOf("bexuIsRefrigerated");
	public static final MetafieldId BEXU_IS_BUNDLE =  MetafieldIdFactory.valueOf("bexuIsBundle");
	public static final MetafieldId BEXU_IS_HAZARDOUS =  MetafieldIdFactory.valueOf("bexuIsHazardous");
	public static final MetafieldId BEXU_IMDG_CLASS =  MetafieldIdFactory.valueOf("bexuImdgClass");
	public static final MetafieldId BEXU_FIRE_CODE =  MetafieldIdFactory.valueOf("bexuFireCode");
	public static final MetafieldId BEXU_FIRE_CODE_CLASS =  MetafieldIdFactory.valueOf("bexuFireCodeClass");
	public static final MetafieldId BEXU_COMMODITY_ID =  MetafieldIdFactory.valueOf("bexuCommodityId");
	/**
	 * Port keys end in an unpadded 1 ("bexuPod1", "bexuPol1"). The digit stays attached to its
	 * segment, as in the flex keys.
	 */
	public static final MetafieldId BEXU_POD1 =  MetafieldIdFactory.valueOf("bexuPod1");
	public static final MetafieldId BEXU_POL1 =  MetafieldIdFactory.valueOf("bexuPol1");
	public static final MetafieldId BEXU_BUNDLE_UNIT_ID =  MetafieldIdFactory.valueOf("bexuBundleUnitId");
	public static final MetafieldId BEXU_IB_LOC_TYPE =  MetafieldIdFactory.valueOf("bexuIbLocType");
	/**
	 * Inbound and outbound keys come in matching pairs: the IB and OB prefixes are followed by
	 * LocType, Id, VisitId, CarrierName, CallNbr, CarrierETA, CarrierATA, CarrierATD, VesselType,
	 * ServiceId and VesselClassId. The vessel Lloyds ids near the end of the interface and the
	 * carrier line ids in the first bexus block form further IB/OB pairs.
	 */
	public static final MetafieldId BEXU_IB_ID =  MetafieldIdFactory.valueOf("bexuIbId");
	public static final MetafieldId BEXU_IB_VISIT_ID =  MetafieldIdFactory.valueOf("bexuIbVisitId");
	public static final MetafieldId BEXU_IB_CARRIER_NAME =  MetafieldIdFactory.valueOf("bexuIbCarrierName");
	public static final MetafieldId BEXU_IB_CALL_NBR =  MetafieldIdFactory.valueOf("bexuIbCallNbr");
	public static final MetafieldId BEXU_IB_CARRIER_E_T_A =  MetafieldIdFactory.valueOf("bexuIbCarrierETA");
	public static final MetafieldId BEXU_IB_CARRIER_A_T_A =  MetafieldIdFactory.valueOf("bexuIbCarrierATA");
	public static final MetafieldId BEXU_IB_CARRIER_A_T_D =  MetafieldIdFactory.valueOf("bexuIbCarrierATD");
	public static final MetafieldId BEXU_IB_VESSEL_TYPE =  MetafieldIdFactory.valueOf("bexuIbVesselType");
	public static final MetafieldId BEXU_IB_SERVICE_ID =  MetafieldIdFactory.valueOf("bexuIbServiceId");
	public static final MetafieldId BEXU_IB_VESSEL_CLASS_ID =  MetafieldIdFactory.valueOf("bexuIbVesselClassId");
	public static final MetafieldId BEXU_OB_LOC_TYPE =  MetafieldIdFactory.valueOf("bexuObLocType");
	public static final MetafieldId BEXU_OB_ID =  MetafieldIdFactory.valueOf("bexuObId");
	public static final MetafieldId BEXU_OB_VISIT_ID =  MetafieldIdFactory.valueOf("bexuObVisitId");
	public static final MetafieldId BEXU_OB_CARRIER_NAME =  MetafieldIdFactory.valueOf("bexuObCarrierName");
	public static final MetafieldId BEXU_OB_CALL_NBR =  MetafieldIdFactory.valueOf("bexuObCallNbr");
	public static final MetafieldId BEXU_OB_CARRIER_E_T_A =  MetafieldIdFactory.valueOf("bexuObCarrierETA");
	public static final MetafieldId BEXU_OB_CARRIER_A_T_A =  MetafieldIdFactory.valueOf("bexuObCarrierATA");
	public static final MetafieldId BEXU_OB_CARRIER_A_T_D =  MetafieldIdFactory.valueOf("bexuObCarrierATD");
	public static final MetafieldId BEXU_OB_VESSEL_TYPE =  MetafieldIdFactory.valueOf("bexuObVesselType");
	public static final MetafieldId BEXU_OB_SERVICE_ID =  MetafieldIdFactory.valueOf("bexuObServiceId");
	public static final MetafieldId BEXU_OB_VESSEL_CLASS_ID =  MetafieldIdFactory.valueOf("bexuObVesselClassId");
	public static final MetafieldId BEXU_REHANDLE_COUNT =  MetafieldIdFactory.valueOf("bexuRehandleCount");
	public static final MetafieldId BEXU_RESTOW_ACCOUNT =  MetafieldIdFactory.valueOf("bexuRestowAccount");
	public static final MetafieldId BEXU_RESTOW_REASON =  MetafieldIdFactory.valueOf("bexuRestowReason");
	public static final MetafieldId BEXU_SERVICE_ORDER =  MetafieldIdFactory.valueOf("bexuServiceOrder");
	public static final MetafieldId BEXU_PAYEE_CUSTOMER_ID =  MetafieldIdFactory.valueOf("bexuPayeeCustomerId");
	/**
	 * BEXU_EVENT_START_TIME and END_TIME end in Time, while BEXU_RULE_START_DAY and END_DAY end in
	 * Day. The four keys are all distinct.
	 */
	public static final MetafieldId BEXU_EVENT_START_TIME =  MetafieldIdFactory.valueOf("bexuEventStartTime");
	public static final MetafieldId BEXU_EVENT_END_TIME =  MetafieldIdFactory.valueOf("bexuEventEndTime");
	public static final MetafieldId BEXU_RULE_START_DAY =  MetafieldIdFactory.valueOf("bexuRuleStartDay");
	public static final MetafieldId BEXU_RULE_END_DAY =  MetafieldIdFactory.valueOf("bexuRuleEndDay");
	public static final MetafieldId BEXU_QUANTITY =  MetafieldIdFactory.valueOf("bexuQuantity");
	public static final MetafieldId BEXU_QUANTITY_UNIT =  MetafieldIdFactory.valueOf("bexuQuantityUnit");
	public static final MetafieldId BEXU_IS_LOCKED =  MetafieldIdFactory.valueOf("bexuIsLocked");
	public static final MetafieldId BEXU_STATUS =  MetafieldIdFactory.valueOf("bexuStatus");
	public static final MetafieldId BEXU_LAST_DRAFT_INV_NBR =  MetafieldIdFactory.valueOf("bexuLastDraftInvNbr");
	public static final MetafieldId BEXU_QUAY_CHE_ID =  MetafieldIdFactory.valueOf("bexuQuayCheId");
	public static final MetafieldId BEXU_OPL =  MetafieldIdFactory.valueOf("bexuOpl");
	public static final MetafieldId BEXU_NOTES =  MetafieldIdFactory.valueOf("bexuNotes");
	public static final MetafieldId BEXU_FINAL_DESTINATION =  MetafieldIdFactory.valueOf("bexuFinalDestination");
	public static final MetafieldId BEXU_UFV_TIME_IN =  MetafieldIdFactory.valueOf("bexuUfvTimeIn");
	public static final MetafieldId BEXU_UFV_TIME_OUT =  MetafieldIdFactory.valueOf("bexuUfvTimeOut");
	/**
	 * BEXU_TEMP_REQUIRED_C ends in a single-letter segment, so the key ends in a capital:
	 * "bexuTempRequiredC".
	 */
	public static final MetafieldId BEXU_TEMP_REQUIRED_C =  MetafieldIdFactory.valueOf("bexuTempRequiredC");
	public static final MetafieldId BEXU_TIME_OF_LOADING =  MetafieldIdFactory.valueOf("bexuTimeOfLoading");
	public static final MetafieldId BEXU_CONSIGNEE_ID =  MetafieldIdFactory.valueOf("bexuConsigneeId");
	public static final MetafieldId BEXU_SHIPPER_ID =  MetafieldIdFactory.valueOf("bexuShipperId");
	/**
	 * The bexu flex strings come in two runs. Strings 01 to 05 come first, followed by the date,
	 * long and double sets and several position and time keys. Strings 06 to 40 then follow. The
	 * numbering is continuous across the runs even though the declarations are not.
	 */
	public static final MetafieldId BEXU_FLEX_STRING01 =  MetafieldIdFactory.valueOf("bexuFlexString01");
	public static final MetafieldId BEXU_FLEX_STRING02 =  MetafieldIdFactory.valueOf("bexuFlexString02");
	public static final MetafieldId BEXU_FLEX_STRING03 =  MetafieldIdFactory.valueOf("bexuFlexString03");
	public static final MetafieldId BEXU_FLEX_STRING04 =  MetafieldIdFactory.valueOf("bexuFlexString04");
	public static final MetafieldId BEXU_FLEX_STRING05 =  MetafieldIdFactory.valueOf("bexuFlexString05");
	public static final MetafieldId BEXU_FLEX_DATE01 =  MetafieldIdFactory.valueOf("bexuFlexDate01");
	public static final MetafieldId BEXU_FLEX_DATE02 =  MetafieldIdFactory.valueOf("bexuFlexDate02");
	public static final MetafieldId BEXU_FLEX_DATE03 =  MetafieldIdFactory.valueOf("bexuFlexDate03");
	public static final MetafieldId BEXU_FLEX_DATE04 =  MetafieldIdFactory.valueOf("bexuFlexDate04");
	public static final MetafieldId BEXU_FLEX_DATE05 =  MetafieldIdFactory.valueOf("bexuFlexDate05");
	public static final MetafieldId BEXU_FLEX_LONG01 =  MetafieldIdFactory.valueOf("bexuFlexLong01");
	public static final MetafieldId BEXU_FLEX_LONG02 =  MetafieldIdFactory.valueOf("bexuFlexLong02");
	public static final MetafieldId BEXU_FLEX_LONG03 =  MetafieldIdFactory.valueOf("bexuFlexLong03");
	public static final MetafieldId BEXU_FLEX_LONG04 =  MetafieldIdFactory.valueOf("bexuFlexLong04");
	public static final MetafieldId BEXU_FLEX_LONG05 =  MetafieldIdFactory.valueOf("bexuFlexLong05");
	public static final MetafieldId BEXU_FLEX_DOUBLE01 =  MetafieldIdFactory.valueOf("bexuFlexDouble01");
	public static final MetafieldId BEXU_FLEX_DOUBLE02 =  MetafieldIdFactory.valueOf("bexuFlexDouble02");
	public static final MetafieldId BEXU_FLEX_DOUBLE03 =  MetafieldIdFactory.valueOf("bexuFlexDouble03");
	public static final MetafieldId BEXU_FLEX_DOUBLE04 =  MetafieldIdFactory.valueOf("bexuFlexDouble04");
	public static final MetafieldId BEXU_FLEX_DOUBLE05 =  MetafieldIdFactory.valueOf("bexuFlexDouble05");
	public static final MetafieldId BEXU_FM_POSITION_SLOT =  MetafieldIdFactory.valueOf("bexuFmPositionSlot");
	public static final MetafieldId BEXU_FM_POSITION_NAME =  MetafieldIdFactory.valueOf("bexuFmPositionName");
	public static final MetafieldId BEXU_TO_POSITION_SLOT =  MetafieldIdFactory.valueOf("bexuToPositionSlot");
	public static final MetafieldId BEXU_TO_POSITION_NAME =  MetafieldIdFactory.valueOf("bexuToPositionName");
	public static final MetafieldId BEXU_TIME_FIRST_FREE_DAY =  MetafieldIdFactory.valueOf("bexuTimeFirstFreeDay");
	public static final MetafieldId BEXU_TIME_DISCHARGE_COMPLETE =  MetafieldIdFactory.valueOf("bexuTimeDischargeComplete");
	public static final MetafieldId BEXU_FLEX_STRING06 =  MetafieldIdFactory.valueOf("bexuFlexString06");
	public static final MetafieldId BEXU_FLEX_STRING07 =  MetafieldIdFactory.valueOf("bexuFlexString07");
	public static final MetafieldId BEXU_FLEX_STRING08 =  MetafieldIdFactory.valueOf("bexuFlexString08");
	public static final MetafieldId BEXU_FLEX_STRING09 =  MetafieldIdFactory.valueOf("bexuFlexString09");
	public static final MetafieldId BEXU_FLEX_STRING10 =  MetafieldIdFactory.valueOf("bexuFlexString10");
	public static final MetafieldId BEXU_FLEX_STRING11 =  MetafieldIdFactory.valueOf("bexuFlexString11");
	public static final MetafieldId BEXU_FLEX_STRING12 =  MetafieldIdFactory.valueOf("bexuFlexString12");
	public static final MetafieldId BEXU_FLEX_STRING13 =  MetafieldIdFactory.valueOf("bexuFlexString13");
	public static final MetafieldId BEXU_FLEX_STRING14 =  MetafieldIdFactory.valueOf("bexuFlexString14");
	public static final MetafieldId BEXU_FLEX_STRING15 =  MetafieldIdFactory.valueOf("bexuFlexString15");
	public static final MetafieldId BEXU_FLEX_STRING16 =  MetafieldIdFactory.valueOf("bexuFlexString16");
	public static final MetafieldId BEXU_FLEX_STRING17 =  MetafieldIdFactory.valueOf("bexuFlexString17");
	public static final MetafieldId BEXU_FLEX_STRING18 =  MetafieldIdFactory.valueOf("bexuFlexString18");
	public static final MetafieldId BEXU_FLEX_STRING19 =  MetafieldIdFactory.valueOf("bexuFlexString19");
	public static final MetafieldId BEXU_FLEX_STRING20 =  MetafieldIdFactory.valueOf("bexuFlexString20");
	public static final MetafieldId BEXU_FLEX_STRING21 =  MetafieldIdFactory.valueOf("bexuFlexString21");
	public static final MetafieldId BEXU_FLEX_STRING22 =  MetafieldIdFactory.valueOf("bexuFlexString22");
	public static final MetafieldId BEXU_FLEX_STRING23 =  MetafieldIdFactory.valueOf("bexuFlexString23");
	public static final MetafieldId BEXU_FLEX_STRING24 =  MetafieldIdFactory.valueOf("bexuFlexString24");
	public static final MetafieldId BEXU_FLEX_STRING25 =  MetafieldIdFactory.valueOf("bexuFlexString25");
	public static final MetafieldId BEXU_FLEX_STRING26 =  MetafieldIdFactory.valueOf("bexuFlexString26");
	public static final MetafieldId BEXU_FLEX_STRING27 =  MetafieldIdFactory.valueOf("bexuFlexString27");
	public static final MetafieldId BEXU_FLEX_STRING28 =  MetafieldIdFactory.valueOf("bexuFlexString28");
	public static final MetafieldId BEXU_FLEX_STRING29 =  MetafieldIdFactory.valueOf("bexuFlexString29");
	public static final MetafieldId BEXU_FLEX_STRING30 =  MetafieldIdFactory.valueOf("bexuFlexString30");
	public static final MetafieldId BEXU_FLEX_STRING31 =  MetafieldIdFactory.valueOf("bexuFlexString31");
	public static final MetafieldId BEXU_FLEX_STRING32 =  MetafieldIdFactory.valueOf("bexuFlexString32");
	public static final MetafieldId BEXU_FLEX_STRING33 =  MetafieldIdFactory.valueOf("bexuFlexString33");
	public static final MetafieldId BEXU_FLEX_STRING34 =  MetafieldIdFactory.valueOf("bexuFlexString34");
	public static final MetafieldId BEXU_FLEX_STRING35 =  MetafieldIdFactory.valueOf("bexuFlexString35");
	public static final MetafieldId BEXU_FLEX_STRING36 =  MetafieldIdFactory.valueOf("bexuFlexString36");
	public static final MetafieldId BEXU_FLEX_STRING37 =  MetafieldIdFactory.valueOf("bexuFlexString37");
	public static final MetafieldId BEXU_FLEX_STRING38 =  MetafieldIdFactory.valueOf("bexuFlexString38");
	public static final MetafieldId BEXU_FLEX_STRING39 =  MetafieldIdFactory.valueOf("bexuFlexString39");
	public static final MetafieldId BEXU_FLEX_STRING40 =  MetafieldIdFactory.valueOf("bexuFlexString40");
	/**
	 * BEXU_CARGO_QUANTITY and its unit key are separate from BEXU_QUANTITY and BEXU_QUANTITY_UNIT
	 * above. The Cargo segment sets their keys apart.
	 */
	public static final MetafieldId BEXU_CARGO_QUANTITY =  MetafieldIdFactory.valueOf("bexuCargoQuantity");
	public static final MetafieldId BEXU_CARGO_QUANTITY_UNIT =  MetafieldIdFactory.valueOf("bexuCargoQuantityUnit");

//__________________________________________________________________________
//     glcd

	public static final MetafieldId GLCD_ID =  MetafieldIdFactory.valueOf("glcdId");
	/**
	 * The glcd block has Id, Description, Complex, LifeCycleState and the change keys. Its split
	 * table key, GLCD_GL_CODE_SPLIT_TABLE_KEY, is declared under collections.
	 */
	public static final MetafieldId GLCD_DESCRIPTION =  MetafieldIdFactory.valueOf("glcdDescription");
	public static final MetafieldId GLCD_COMPLEX =  MetafieldIdFactory.valueOf("glcdComplex");
	public static final MetafieldId GLCD_LIFE_CYCLE_STATE =  MetafieldIdFactory.valueOf("glcdLifeCycleState");
	public static final MetafieldId GLCD_CREATED =  MetafieldIdFactory.valueOf("glcdCreated");
	public static final MetafieldId GLCD_CREATOR =  MetafieldIdFactory.valueOf("glcdCreator");
	public static final MetafieldId GLCD_CHANGED =  MetafieldIdFactory.valueOf("glcdChanged");
	public static final MetafieldId GLCD_CHANGER =  MetafieldIdFactory.valueOf("glcdChanger");

	/**
	 * The glsplit keys have no heading of their own. GLSPLIT_RATE_SPLIT_AMOUNT gives
	 * "glsplitRateSplitAmount" and GLSPLIT_SPLIT_GL_CODE gives "glsplitSplitGlCode", repeating the
	 * Split word after the prefix.
	 */
	public static final MetafieldId GLSPLIT_RATE_SPLIT_AMOUNT =  MetafieldIdFactory.valueOf("glsplitRateSplitAmount");
	public static final MetafieldId GLSPLIT_SPLIT_GL_CODE =  MetafieldIdFactory.valueOf("glsplitSplitGlCode");

//__________________________________________________________________________
//     bexas

	public static final MetafieldId BEXA_GKEY =  MetafieldIdFactory.valueOf("bexaGkey");
	/**
	 * The bexa block covers appointment, gate, truck and driver keys, unit and chassis ids, and a
	 * flex set of five strings, five dates and five longs, with no doubles. BEXA_STATUS sits after
	 * the change keys.
	 */
	public static final MetafieldId BEXA_BATCH_ID =  MetafieldIdFactory.valueOf("bexaBatchId");
	public static final MetafieldId BEXA_EVENT_TYPE_ID =  MetafieldIdFactory.valueOf("bexaEventTypeId");
	public static final MetafieldId BEXA_NOTES =  MetafieldIdFactory.valueOf("bexaNotes");
	public static final MetafieldId BEXA_BL_NBR =  MetafieldIdFactory.valueOf("bexaBlNbr");
	public static final MetafieldId BEXA_ORDER_NBR =  MetafieldIdFactory.valueOf("bexaOrderNbr");
	public static final MetafieldId BEXA_FACILITY_ID =  MetafieldIdFactory.valueOf("bexaFacilityId");
	public static final MetafieldId BEXA_COMPLEX_ID =  MetafieldIdFactory.valueOf("bexaComplexId");
	public static final MetafieldId BEXA_PERFORMED =  MetafieldIdFactory.valueOf("bexaPerformed");
	public static final MetafieldId BEXA_APPT_NBR =  MetafieldIdFactory.valueOf("bexaApptNbr");
	/**
	 * BEXA_APPT_NBR ("bexaApptNbr") and BEXA_TRUCK_VISIT_APPT_NBR ("bexaTruckVisitApptNbr") share
	 * an ending but are distinct keys.
	 */
	public static final MetafieldId BEXA_TRUCK_VISIT_APPT_NBR =  MetafieldIdFactory.valueOf("bexaTruckVisitApptNbr");
	public static final MetafieldId BEXA_APPT_STATE =  MetafieldIdFactory.valueOf("bexaApptState");
	public static final MetafieldId BEXA_APPT_DATE =  MetafieldIdFactory.valueOf("bexaApptDate");
	public static final MetafieldId BEXA_TIME_START_SLOT =  MetafieldIdFactory.valueOf("bexaTimeStartSlot");
	public static final MetafieldId BEXA_TIME_END_SLOT =  MetafieldIdFactory.valueOf("bexaTimeEndSlot");
	public static final MetafieldId BEXA_TIME_SLOT_TOLERANCE =  MetafieldIdFactory.valueOf("bexaTimeSlotTolerance");
	public static final MetafieldId BEXA_GATE_ID =  MetafieldIdFactory.valueOf("bexaGateId");
	public static final MetafieldId BEXA_TRANSACTION_TYPE =  MetafieldIdFactory.valueOf("bexaTransactionType");
	public static final MetafieldId BEXA_TRUCKING_COMPANY_ID =  MetafieldIdFactory.valueOf("bexaTruckingCompanyId");
	public static final MetafieldId BEXA_TRUCKING_COMPANY_NAME =  MetafieldIdFactory.valueOf("bexaTruckingCompanyName");
	public static final MetafieldId BEXA_TRUCK_ID =  MetafieldIdFactory.valueOf("bexaTruckId");
	public static final MetafieldId BEXA_TRUCK_LICENSE_NBR =  MetafieldIdFactory.valueOf("bexaTruckLicenseNbr");
	public static final MetafieldId BEXA_DRIVER_CARD_ID =  MetafieldIdFactory.valueOf("bexaDriverCardId");
	public static final MetafieldId BEXA_DRIVER_NAME =  MetafieldIdFactory.valueOf("bexaDriverName");
	public static final MetafieldId BEXA_UNIT_ID =  MetafieldIdFactory.valueOf("bexaUnitId");
	public static final MetafieldId BEXA_CTR_ISO_CODE =  MetafieldIdFactory.valueOf("bexaCtrIsoCode");
	public static final MetafieldId BEXA_CHASSIS_ID =  MetafieldIdFactory.valueOf("bexaChassisId");
	public static final MetafieldId BEXA_CHS_ISO_CODE =  MetafieldIdFactory.valueOf("bexaChsIsoCode");
	public static final MetafieldId BEXA_LINE_OPERATOR_ID =  MetafieldIdFactory.valueOf("bexaLineOperatorId");
	public static final MetafieldId BEXA_VV_ID =  MetafieldIdFactory.valueOf("bexaVvId");
	public static final MetafieldId BEXA_IMPORT_RELEASE_NBR =  MetafieldIdFactory.valueOf("bexaImportReleaseNbr");
	public static final MetafieldId BEXA_CREATED =  MetafieldIdFactory.valueOf("bexaCreated");
	public static final MetafieldId BEXA_CREATOR =  MetafieldIdFactory.valueOf("bexaCreator");
	public static final MetafieldId BEXA_CHANGED =  MetafieldIdFactory.valueOf("bexaChanged");
	public static final MetafieldId BEXA_CHANGER =  MetafieldIdFactory.valueOf("bexaChanger");
	public static final MetafieldId BEXA_STATUS =  MetafieldIdFactory.valueOf("bexaStatus");
	public static final MetafieldId BEXA_FLEX_STRING01 =  MetafieldIdFactory.valueOf("bexaFlexString01");
	public static final MetafieldId BEXA_FLEX_STRING02 =  MetafieldIdFactory.valueOf("bexaFlexString02");
	public static final MetafieldId BEXA_FLEX_STRING03 =  MetafieldIdFactory.valueOf("bexaFlexString03");
	public static final MetafieldId BEXA_FLEX_STRING04 =  MetafieldIdFactory.valueOf("bexaFlexString04");
	public static final MetafieldId BEXA_FLEX_STRING05 =  MetafieldIdFactory.valueOf("bexaFlexString05");
	public static final MetafieldId BEXA_FLEX_DATE01 =  MetafieldIdFactory.valueOf("bexaFlexDate01");
	public static final MetafieldId BEXA_FLEX_DATE02 =  MetafieldIdFactory.valueOf("bexaFlexDate02");
	public static final MetafieldId BEXA_FLEX_DATE03 =  MetafieldIdFactory.valueOf("bexaFlexDate03");
	public static final MetafieldId BEXA_FLEX_DATE04 =  MetafieldIdFactory.valueOf("bexaFlexDate04");
	public static final MetafieldId BEXA_FLEX_DATE05 =  MetafieldIdFactory.valueOf("bexaFlexDate05");
	public static final MetafieldId BEXA_FLEX_LONG01 =  MetafieldIdFactory.valueOf("bexaFlexLong01");
	public static final MetafieldId BEXA_FLEX_LONG02 =  MetafieldIdFactory.valueOf("bexaFlexLong02");
	public static final MetafieldId BEXA_FLEX_LONG03 =  MetafieldIdFactory.valueOf("bexaFlexLong03");
	public static final MetafieldId BEXA_FLEX_LONG04 =  MetafieldIdFactory.valueOf("bexaFlexLong04");
	public static final MetafieldId BEXA_FLEX_LONG05 =  MetafieldIdFactory.valueOf("bexaFlexLong05");

//__________________________________________________________________________
//     VolumeType

	public static final MetafieldId VOLMTYPE_ID =  MetafieldIdFactory.valueOf("volmtypeId");
	/**
	 * The keys under the VolumeType heading use the prefix "volmtype". VOLMTYPE_IS_COUNT_BY_TEU
	 * gives "volmtypeIsCountByTeu". VOLMTYPE_RULE_TABLE_KEY is a table key kept here rather than
	 * under collections.
	 */
	public static final MetafieldId VOLMTYPE_DESCRIPTION =  MetafieldIdFactory.valueOf("volmtypeDescription");
	public static final MetafieldId VOLMTYPE_IS_COUNT_BY_TEU =  MetafieldIdFactory.valueOf("volmtypeIsCountByTeu");
	/**
	 * Trailing digits stay on their segment: FOR45 becomes "For45", giving
	 * "volmtypeTeuEquivalentFor45". VOLDS_COUNT20, COUNT40 and COUNT45 below follow the same rule
	 * ("voldsCount20" and so on).
	 */
	public static final MetafieldId VOLMTYPE_TEU_EQUIVALENT_FOR45 =  MetafieldIdFactory.valueOf("volmtypeTeuEquivalentFor45");
	public static final MetafieldId VOLMTYPE_PREDICATE_METAFIELD =  MetafieldIdFactory.valueOf("volmtypePredicateMetafield");
	public static final MetafieldId VOLMTYPE_COMPLEX =  MetafieldIdFactory.valueOf("volmtypeComplex");
	public static final MetafieldId VOLMTYPE_CREATED =  MetafieldIdFactory.valueOf("volmtypeCreated");
	public static final MetafieldId VOLMTYPE_CREATOR =  MetafieldIdFactory.valueOf("volmtypeCreator");
	public static final MetafieldId VOLMTYPE_CHANGED =  MetafieldIdFactory.valueOf("volmtypeChanged");
	public static final MetafieldId VOLMTYPE_CHANGER =  MetafieldIdFactory.valueOf("volmtypeChanger");
	public static final MetafieldId VOLMTYPE_RULE_TABLE_KEY =  MetafieldIdFactory.valueOf("volmtypeRuleTableKey");
	public static final MetafieldId VOLMTYPE_LIFE_CYCLE_STATE =  MetafieldIdFactory.valueOf("volmtypeLifeCycleState");

//__________________________________________________________________________
//     VolumeRate

	public static final MetafieldId VOLMR_EFFECTIVE_DATE =  MetafieldIdFactory.valueOf("volmrEffectiveDate");
	/**
	 * The VolumeRate heading uses the prefix "volmr", which holds only an effective date, notes
	 * and the change keys.
	 */
	public static final MetafieldId VOLMR_NOTES =  MetafieldIdFactory.valueOf("volmrNotes");
	public static final MetafieldId VOLMR_CREATED =  MetafieldIdFactory.valueOf("volmrCreated");
	public static final MetafieldId VOLMR_CREATOR =  MetafieldIdFactory.valueOf("volmrCreator");
	public static final MetafieldId VOLMR_CHANGED =  MetafieldIdFactory.valueOf("volmrChanged");
	public static final MetafieldId VOLMR_CHANGER =  MetafieldIdFactory.valueOf("volmrChanger");

//__________________________________________________________________________
//     VolumeDiscRuleDO

	public static final MetafieldId VOLUME_DISCOUNT_RULE_DTO =  MetafieldIdFactory.valueOf("volumeDiscountRuleDto");

//__________________________________________________________________________
//     cuscon

	public static final MetafieldId CUSCON_VOLUME_DISCOUNT_TYPE =  MetafieldIdFactory.valueOf("cusconVolumeDiscountType");

//__________________________________________________________________________
//     voldse

	public static final MetafieldId VOLDS_GENERAL_COUNT =  MetafieldIdFactory.valueOf("voldsGeneralCount");
	/**
	 * The voldse heading uses the prefix "volds". Its count keys (general, 20, 40, 45, other TEU)
	 * each pass a separate string.
	 */
	public static final MetafieldId VOLDS_COUNT20 =  MetafieldIdFactory.valueOf("voldsCount20");
	public static final MetafieldId VOLDS_COUNT40 =  MetafieldIdFactory.valueOf("voldsCount40");
	public static final MetafieldId VOLDS_COUNT45 =  MetafieldIdFactory.valueOf("voldsCount45");
	public static final MetafieldId VOLDS_OTHER_TEU_COUNT =  MetafieldIdFactory.valueOf("voldsOtherTeuCount");
	/**
	 * VOLDS_VOLUME_DISCOUNT_TYPE ("voldsVolumeDiscountType") and CUSCON_VOLUME_DISCOUNT_TYPE
	 * ("cusconVolumeDiscountType") share a suffix under different prefixes.
	 * VOLUME_DISCOUNT_RULE_DTO has no prefix at all.
	 */
	public static final MetafieldId VOLDS_VOLUME_DISCOUNT_TYPE =  MetafieldIdFactory.valueOf("voldsVolumeDiscountType");
	public static final MetafieldId VOLDS_CONTRACT =  MetafieldIdFactory.valueOf("voldsContract");
	public static final MetafieldId VOLDS_TARIFF =  MetafieldIdFactory.valueOf("voldsTariff");
	public static final MetafieldId VOLDS_LIFE_CYCLE_STATE =  MetafieldIdFactory.valueOf("voldsLifeCycleState");
	public static final MetafieldId VOLDS_CREATED =  MetafieldIdFactory.valueOf("voldsCreated");
	public static final MetafieldId VOLDS_CREATOR =  MetafieldIdFactory.valueOf("voldsCreator");
	public static final MetafieldId VOLDS_CHANGED =  MetafieldIdFactory.valueOf("voldsChanged");
	public static final MetafieldId VOLDS_CHANGER =  MetafieldIdFactory.valueOf("voldsChanger");

//_________________________________________________________

	public static final MetafieldId CREDIT_IS_OPEN_CREDIT =  MetafieldIdFactory.valueOf("creditIsOpenCredit");
	/**
	 * OPEN_CREDIT_ITEMS_TABLE_KEY begins with "open" rather than "credit"
	 * ("openCreditItemsTableKey"). OPEN_CRDITM_TAXES_TABLE_KEY ("openCrditmTaxesTableKey")
	 * likewise differs from CRDITM_TAXES_TABLE_KEY ("crditmTaxesTableKey").
	 */
	public static final MetafieldId OPEN_CREDIT_ITEMS_TABLE_KEY =  MetafieldIdFactory.valueOf("openCreditItemsTableKey");
	/**
	 * CRDITM_EFFECTIVE_DATE and CRDITM_TARIFF_RATE extend the crditm prefix here, away from its
	 * main block. CRDITM_TARIFF_RATE and ITEM_TARIFF_RATE differ only in their prefix.
	 */
	public static final MetafieldId CRDITM_EFFECTIVE_DATE =  MetafieldIdFactory.valueOf("crditmEffectiveDate");
	public static final MetafieldId CRDITM_TARIFF_RATE =  MetafieldIdFactory.valueOf("crditmTariffRate");
	public static final MetafieldId OPEN_CRDITM_TAXES_TABLE_KEY =  MetafieldIdFactory.valueOf("openCrditmTaxesTableKey");

//__________________________________________________________________

	public static final MetafieldId BEXU_IB_VESSEL_LLOYDS_ID =  MetafieldIdFactory.valueOf("bexuIbVesselLloydsId");
	/**
	 * These two keys complete an IB/OB pair for vessel Lloyds ids under the bexu prefix, declared
	 * apart from the other bexu pairs.
	 */
	public static final MetafieldId BEXU_OB_VESSEL_LLOYDS_ID =  MetafieldIdFactory.valueOf("bexuObVesselLloydsId");

//_________________________________________________________

	public static final MetafieldId CREDIT_INSPECTOR_IMAGE =  MetafieldIdFactory.valueOf("creditInspectorImage");
    /**
     * CREDIT_ITM_INVOICE_ITM_GKEY splits Itm into its own segments, giving
     * "creditItmInvoiceItmGkey". It does not use the crditm prefix. The two inspector-image keys
     * differ only in their credit or invoice prefix.
     */
    public static final MetafieldId CREDIT_ITM_INVOICE_ITM_GKEY  =  MetafieldIdFactory.valueOf("creditItmInvoiceItmGkey");
    public static final MetafieldId INVOICE_INSPECTOR_IMAGE  =  MetafieldIdFactory.valueOf("invoiceInspectorImage");

//_________________________________________________________
    public static final MetafieldId DISCOUNT_CUSTOMER  =  MetafieldIdFactory.valueOf("discountCustomer");
    /**
     * This second discount run adds customer, rates table, complex, facility, status, three
     * approval groups and an invoice table key. The first run is the discount block near the
     * middle of the interface.
     */
    public static final MetafieldId DISCOUNT_RATES_TABLE_KEY  =  MetafieldIdFactory.valueOf("discountRatesTableKey");
    public static final MetafieldId DISCOUNT_COMPLEX  =  MetafieldIdFactory.valueOf("discountComplex");
    public static final MetafieldId DISCOUNT_FACILITY  =  MetafieldIdFactory.valueOf("discountFacility");
    public static final MetafieldId DISCOUNT_STATUS  =  MetafieldIdFactory.valueOf("discountStatus");
    public static final MetafieldId DISCOUNT_APPROVAL_1  =  MetafieldIdFactory.valueOf("discountApproval_1");
    /**
     * A double underscore in the name becomes a literal underscore in the key.
     * DISCOUNT_APPROVAL_1__NOTE gives "discountApproval_1_Note", and DISCOUNT_APPROVAL_1 gives
     * "discountApproval_1". The three approval groups, 1 to 3, each have a base key plus Note and
     * Date keys.
     */
    public static final MetafieldId DISCOUNT_APPROVAL_1__NOTE  =  MetafieldIdFactory.valueOf("discountApproval_1_Note");
    public static final MetafieldId DISCOUNT_APPROVAL_1__DATE  =  MetafieldIdFactory.valueOf("discountApproval_1_Date");
    public static final MetafieldId DISCOUNT_APPROVAL_2  =  MetafieldIdFactory.valueOf("discountApproval_2");
    public static final MetafieldId DISCOUNT_APPROVAL_2__NOTE  =  MetafieldIdFactory.valueOf("discountApproval_2_Note");
    public static final MetafieldId DISCOUNT_APPROVAL_2__DATE  =  MetafieldIdFactory.valueOf("discountApproval_2_Date");
    public static final MetafieldId DISCOUNT_APPROVAL_3  =  MetafieldIdFactory.valueOf("discountApproval_3");
    public static final MetafieldId DISCOUNT_APPROVAL_3__NOTE  =  MetafieldIdFactory.valueOf("discountApproval_3_Note");
    public static final MetafieldId DISCOUNT_APPROVAL_3__DATE  =  MetafieldIdFactory.valueOf("discountApproval_3_Date");
    public static final MetafieldId DISCOUNT_INVOICE_TABLE_KEY  =  MetafieldIdFactory.valueOf("discountInvoiceTableKey");
    /**
     * INVDIS_AMOUNT ("invdisAmount") shares the "invdis" prefix with INVDIS_DISCOUNT_TYPE in the
     * invoice block. It does not share the "invoicedis" prefix used by INVOICEDIS_DISCOUNT_TYPE.
     */
    public static final MetafieldId INVDIS_AMOUNT  =  MetafieldIdFactory.valueOf("invdisAmount");
    public static final MetafieldId DISRATE_EXTENSION  =  MetafieldIdFactory.valueOf("disrateExtension");
    /**
     * The invtype keys use "Intercept", giving "invtypePreInterceptExtension". The autoinv keys
     * below use "Interceptor", giving "autoinvPostInterceptorExtensionGkey". The two words yield
     * unrelated strings.
     */
    public static final MetafieldId INVTYPE_PRE_INTERCEPT_EXTENSION  =  MetafieldIdFactory.valueOf("invtypePreInterceptExtension");
    public static final MetafieldId INVTYPE_POST_INTERCEPT_EXTENSION  =  MetafieldIdFactory.valueOf("invtypePostInterceptExtension");
    public static final MetafieldId INVOICE_EFFECTIVE_DATE_SELECTION  =  MetafieldIdFactory.valueOf("invoiceEffectiveDateSelection");

//_________________________________________________________


    public static final MetafieldId CREDIT_FLEX_STRING01   =  MetafieldIdFactory.valueOf("creditFlexString01");
    /**
     * The credit flex set holds five strings, five dates and five longs, each numbered 01 to 05.
     * The crditm, pay and payitm sets that follow have the same shape.
     */
    public static final MetafieldId CREDIT_FLEX_STRING02   =  MetafieldIdFactory.valueOf("creditFlexString02");
    public static final MetafieldId CREDIT_FLEX_STRING03   =  MetafieldIdFactory.valueOf("creditFlexString03");
    public static final MetafieldId CREDIT_FLEX_STRING04   =  MetafieldIdFactory.valueOf("creditFlexString04");
    public static final MetafieldId CREDIT_FLEX_STRING05   =  MetafieldIdFactory.valueOf("creditFlexString05");
    public static final MetafieldId CREDIT_FLEX_DATE01   =  MetafieldIdFactory.valueOf("creditFlexDate01");
    public static final MetafieldId CREDIT_FLEX_DATE02   =  MetafieldIdFactory.valueOf("creditFlexDate02");
    public static final MetafieldId CREDIT_FLEX_DATE03   =  MetafieldIdFactory.valueOf("creditFlexDate03");
    public static final MetafieldId CREDIT_FLEX_DATE04   =  MetafieldIdFactory.valueOf("creditFlexDate04");
    public static final MetafieldId CREDIT_FLEX_DATE05   =  MetafieldIdFactory.valueOf("creditFlexDate05");
    public static final MetafieldId CREDIT_FLEX_LONG01   =  MetafieldIdFactory.valueOf("creditFlexLong01");
    public static final MetafieldId CREDIT_FLEX_LONG02   =  MetafieldIdFactory.valueOf("creditFlexLong02");
    public static final MetafieldId CREDIT_FLEX_LONG03   =  MetafieldIdFactory.valueOf("creditFlexLong03");
    public static final MetafieldId CREDIT_FLEX_LONG04   =  MetafieldIdFactory.valueOf("creditFlexLong04");
    public static final MetafieldId CREDIT_FLEX_LONG05   =  MetafieldIdFactory.valueOf("creditFlexLong05");

//_________________________________________________________

    public static final MetafieldId CRDITM_FLEX_STRING01  = MetafieldIdFactory.valueOf("crditmFlexString01");
    /**
     * The crditm flex keys begin with "crditmFlex", keeping them apart from the credit flex keys
     * just above ("creditFlex").
     */
    public static final MetafieldId CRDITM_FLEX_STRING02  = MetafieldIdFactory.valueOf("crditmFlexString02");
    public static final MetafieldId CRDITM_FLEX_STRING03  = MetafieldIdFactory.valueOf("crditmFlexString03");
    public static final MetafieldId CRDITM_FLEX_STRING04  = MetafieldIdFactory.valueOf("crditmFlexString04");
    public static final MetafieldId CRDITM_FLEX_STRING05  = MetafieldIdFactory.valueOf("crditmFlexString05");
    public static final MetafieldId CRDITM_FLEX_DATE01  = MetafieldIdFactory.valueOf("crditmFlexDate01");
    public static final MetafieldId CRDITM_FLEX_DATE02  = MetafieldIdFactory.valueOf("crditmFlexDate02");
    public static final MetafieldId CRDITM_FLEX_DATE03  = MetafieldIdFactory.valueOf("crditmFlexDate03");
    public static final MetafieldId CRDITM_FLEX_DATE04  = MetafieldIdFactory.valueOf("crditmFlexDate04");
    public static final MetafieldId CRDITM_FLEX_DATE05  = MetafieldIdFactory.valueOf("crditmFlexDate05");
    public static final MetafieldId CRDITM_FLEX_LONG01  = MetafieldIdFactory.valueOf("crditmFlexLong01");
    public static final MetafieldId CRDITM_FLEX_LONG02  = MetafieldIdFactory.valueOf("crditmFlexLong02");
    public static final MetafieldId CRDITM_FLEX_LONG03  = MetafieldIdFactory.valueOf("crditmFlexLong03");
    public static final MetafieldId CRDITM_FLEX_LONG04  = MetafieldIdFactory.valueOf("crditmFlexLong04");
    public static final MetafieldId CRDITM_FLEX_LONG05  = MetafieldIdFactory.valueOf("crditmFlexLong05");

//_________________________________________________________

    public static final MetafieldId PAY_FLEX_STRING01 = MetafieldIdFactory.valueOf("payFlexString01");
    public static final MetafieldId PAY_FLEX_STRING02 = MetafieldIdFactory.valueOf("payFlexString02");
    public static final MetafieldId PAY_FLEX_STRING03 = MetafieldIdFactory.valueOf("payFlexString03");
    public static final MetafieldId PAY_FLEX_STRING04 = MetafieldIdFactory.valueOf("payFlexString04");
    /**
     * The extra space before the factory call on PAY_FLEX_STRING05 changes nothing; its key is
     * "payFlexString05", like its neighbours.
     */
    public static final MetafieldId PAY_FLEX_STRING05 =  MetafieldIdFactory.valueOf("payFlexString05");
    public static final MetafieldId PAY_FLEX_DATE01 = MetafieldIdFactory.valueOf("payFlexDate01");
    public static final MetafieldId PAY_FLEX_DATE02 = MetafieldIdFactory.valueOf("payFlexDate02");
    public static final MetafieldId PAY_FLEX_DATE03 = MetafieldIdFactory.valueOf("payFlexDate03");
    public static final MetafieldId PAY_FLEX_DATE04 = MetafieldIdFactory.valueOf("payFlexDate04");
    public static final MetafieldId PAY_FLEX_DATE05 = MetafieldIdFactory.valueOf("payFlexDate05");
    public static final MetafieldId PAY_FLEX_LONG01 = MetafieldIdFactory.valueOf("payFlexLong01");
    public static final MetafieldId PAY_FLEX_LONG02 = MetafieldIdFactory.valueOf("payFlexLong02");
    public static final MetafieldId PAY_FLEX_LONG03 = MetafieldIdFactory.valueOf("payFlexLong03");
    public static final MetafieldId PAY_FLEX_LONG04 = MetafieldIdFactory.valueOf("payFlexLong04");
    public static final MetafieldId PAY_FLEX_LONG05 = MetafieldIdFactory.valueOf("payFlexLong05");

//_________________________________________________________

    public static final MetafieldId PAYITM_FLEX_STRING01 = MetafieldIdFactory.valueOf("payitmFlexString01");
    /**
     * The payitm flex set completes the payitm keys, which otherwise number only three in the
     * payitm block.
     */
    public static final MetafieldId PAYITM_FLEX_STRING02 = MetafieldIdFactory.valueOf("payitmFlexString02");
    public static final MetafieldId PAYITM_FLEX_STRING03 = MetafieldIdFactory.valueOf("payitmFlexString03");
    public static final MetafieldId PAYITM_FLEX_STRING04 = MetafieldIdFactory.valueOf("payitmFlexString04");
    public static final MetafieldId PAYITM_FLEX_STRING05 = MetafieldIdFactory.valueOf("payitmFlexString05");
    public static final MetafieldId PAYITM_FLEX_DATE01 = MetafieldIdFactory.valueOf("payitmFlexDate01");
    public static final MetafieldId PAYITM_FLEX_DATE02 = MetafieldIdFactory.valueOf("payitmFlexDate02");
    public static final MetafieldId PAYITM_FLEX_DATE03 = MetafieldIdFactory.valueOf("payitmFlexDate03");
    public static final MetafieldId PAYITM_FLEX_DATE04 = MetafieldIdFactory.valueOf("payitmFlexDate04");
    public static final MetafieldId PAYITM_FLEX_DATE05 = MetafieldIdFactory.valueOf("payitmFlexDate05");
    public static final MetafieldId PAYITM_FLEX_LONG01 = MetafieldIdFactory.valueOf("payitmFlexLong01");
    public static final MetafieldId PAYITM_FLEX_LONG02 = MetafieldIdFactory.valueOf("payitmFlexLong02");
    public static final MetafieldId PAYITM_FLEX_LONG03 = MetafieldIdFactory.valueOf("payitmFlexLong03");
    public static final MetafieldId PAYITM_FLEX_LONG04 = MetafieldIdFactory.valueOf("payitmFlexLong04");
    public static final MetafieldId PAYITM_FLEX_LONG05 = MetafieldIdFactory.valueOf("payitmFlexLong05");

//_________________________________________________________

    public static final MetafieldId BILSTNG_PAYMENT_EXTENSION = MetafieldIdFactory.valueOf("bilstngPaymentExtension");
    /**
     * INVOICE_TYPE_ROLES uses the "invoiceType" stem. The console and printer keys
     * (CONSOLE_PRINTER_TABLE_KEY, CONPRNTR_PRINTER, CONSOLE_ID, PRINTER_ID) each have a prefix of
     * their own rather than a shared one.
     */
    public static final MetafieldId INVOICE_TYPE_ROLES = MetafieldIdFactory.valueOf("invoiceTypeRoles");
    public static final MetafieldId CONSOLE_PRINTER_TABLE_KEY = MetafieldIdFactory.valueOf("consolePrinterTableKey");
    public static final MetafieldId CONPRNTR_PRINTER = MetafieldIdFactory.valueOf("conprntrPrinter");
    public static final MetafieldId CONSOLE_ID = MetafieldIdFactory.valueOf("consoleId");
    public static final MetafieldId PRINTER_ID = MetafieldIdFactory.valueOf("printerId");
    /**
     * These two keys extend the bilstng prefix from its earlier block, together with
     * BILSTNG_PAYMENT_EXTENSION just above.
     */
    public static final MetafieldId BILSTNG_COUNTRY_ID = MetafieldIdFactory.valueOf("bilstngCountryId");
    public static final MetafieldId BILSTNG_LANG_ID = MetafieldIdFactory.valueOf("bilstngLangId");

//_________________________________________________________

	public static final MetafieldId INVOICE_DISCARD_NOTES =  MetafieldIdFactory.valueOf("invoiceDiscardNotes");

//_________________________________________________________

	public static final MetafieldId AUTOINV_STATUS = MetafieldIdFactory.valueOf("autoinvStatus");
	/**
	 * The autoinv block repeatedly pairs a Gkey key with an Id key for the same subject. The pairs
	 * cover the pre-validated extension, the fixed bill-to customer, the custom bill-to extension,
	 * the invoice type, the groovy job, the contract, the contract customer extension and the
	 * post-interceptor extension. Each half of a pair passes its own string.
	 */
	public static final MetafieldId AUTOINV_PRE_VALIDATED_EXTENSION_GKEY = MetafieldIdFactory.valueOf("autoinvPreValidatedExtensionGkey");
	public static final MetafieldId AUTOINV_PRE_VALIDATED_EXTENSION_ID = MetafieldIdFactory.valueOf("autoinvPreValidatedExtensionId");
	public static final MetafieldId AUTOINV_BILL_TO_TYPE_ROLE = MetafieldIdFactory.valueOf("autoinvBillToTypeRole");
	public static final MetafieldId AUTOINV_BILL_TO_FIXED_CUSTOMER_GKEY = MetafieldIdFactory.valueOf("autoinvBillToFixedCustomerGkey");
	public static final MetafieldId AUTOINV_BILL_TO_FIXED_CUSTOMER_ID = MetafieldIdFactory.valueOf("autoinvBillToFixedCustomerId");
	public static final MetafieldId AUTOINV_BILL_TO_CUSTOM_EXTENSION_GKEY = MetafieldIdFactory.valueOf("autoinvBillToCustomExtensionGkey");
	public static final MetafieldId AUTOINV_BILL_TO_CUSTOM_EXTENSION_ID = MetafieldIdFactory.valueOf("autoinvBillToCustomExtensionId");
	public static final MetafieldId AUTOINV_PAID_THRU_DATE_TYPE = MetafieldIdFactory.valueOf("autoinvPaidThruDateType");
	public static final MetafieldId AUTOINV_NOTES = MetafieldIdFactory.valueOf("autoinvNotes");
	public static final MetafieldId AUTOINV_IS_AUTO_FINALIZE_INVOICE = MetafieldIdFactory.valueOf("autoinvIsAutoFinalizeInvoice");
	public static final MetafieldId AUTOINV_INVOICE_TYPE_GKEY = MetafieldIdFactory.valueOf("autoinvInvoiceTypeGkey");
	public static final MetafieldId AUTOINV_INVOICE_TYPE_ID = MetafieldIdFactory.valueOf("autoinvInvoiceTypeId");
	public static final MetafieldId AUTOINV_CURRENCY = MetafieldIdFactory.valueOf("autoinvCurrency");
	/**
	 * AUTOINV_INV_GEN_GROOVY_JOB_GKEY gives "autoinvInvGenGroovyJobGkey", with each of the five
	 * later segments capitalised at its start.
	 */
	public static final MetafieldId AUTOINV_INV_GEN_GROOVY_JOB_GKEY = MetafieldIdFactory.valueOf("autoinvInvGenGroovyJobGkey");
	public static final MetafieldId AUTOINV_INV_GEN_GROOVY_JOB_ID = MetafieldIdFactory.valueOf("autoinvInvGenGroovyJobId");
	public static final MetafieldId AUTOINV_GENERATE_SEQUENCE = MetafieldIdFactory.valueOf("autoinvGenerateSequence");
	public static final MetafieldId AUTOINV_CONTRACT_GKEY = MetafieldIdFactory.valueOf("autoinvContractGkey");
	public static final MetafieldId AUTOINV_CONTRACT_ID = MetafieldIdFactory.valueOf("autoinvContractId");
	public static final MetafieldId AUTOINV_CONTRACT_EFFECTIVE_DATE_TYPE = MetafieldIdFactory.valueOf("autoinvContractEffectiveDateType");
	public static final MetafieldId AUTOINV_CONTRACT_CUST_TYPE_ROLE = MetafieldIdFactory.valueOf("autoinvContractCustTypeRole");
	public static final MetafieldId AUTOINV_CONTRACT_CUST_EXTENSION_GKEY = MetafieldIdFactory.valueOf("autoinvContractCustExtensionGkey");
	public static final MetafieldId AUTOINV_CONTRACT_CUST_EXTENSION_ID = MetafieldIdFactory.valueOf("autoinvContractCustExtensionId");
	public static final MetafieldId AUTOINV_FACILITY = MetafieldIdFactory.valueOf("autoinvFacility");
	public static final MetafieldId AUTOINV_COMPLEX = MetafieldIdFactory.valueOf("autoinvComplex");
	public static final MetafieldId AUTOINV_IS_INV_TYPE_PARAMS_FOR_IB_OB_ID = MetafieldIdFactory.valueOf("autoinvIsInvTypeParamsForIbObId");
	/**
	 * The two day-type keys, "autoinvEventStartDayType" and "autoinvEventEndDayType", differ only
	 * in their Start and End segments.
	 */
	public static final MetafieldId AUTOINV_EVENT_START_DAY_TYPE = MetafieldIdFactory.valueOf("autoinvEventStartDayType");
	public static final MetafieldId AUTOINV_EVENT_END_DAY_TYPE = MetafieldIdFactory.valueOf("autoinvEventEndDayType");
	/**
	 * The autoinv flex set is five strings only, 01 to 05, with no date, long or double keys.
	 */
	public static final MetafieldId AUTOINV_FLEX_STRING01 = MetafieldIdFactory.valueOf("autoinvFlexString01");
	public static final MetafieldId AUTOINV_FLEX_STRING02 =  MetafieldIdFactory.valueOf("autoinvFlexString02");
	public static final MetafieldId AUTOINV_FLEX_STRING03 =  MetafieldIdFactory.valueOf("autoinvFlexString03");
	public static final MetafieldId AUTOINV_FLEX_STRING04 =  MetafieldIdFactory.valueOf("autoinvFlexString04");
	public static final MetafieldId AUTOINV_FLEX_STRING05 =  MetafieldIdFactory.valueOf("autoinvFlexString05");
	public static final MetafieldId AUTOINV_POST_INTERCEPTOR_EXTENSION_GKEY =  MetafieldIdFactory.valueOf("autoinvPostInterceptorExtensionGkey");
	public static final MetafieldId AUTOINV_POST_INTERCEPTOR_EXTENSION_ID =  MetafieldIdFactory.valueOf("autoinvPostInterceptorExtensionId");
	public static final MetafieldId AUTOINV_CREATED =  MetafieldIdFactory.valueOf("autoinvCreated");
	public static final MetafieldId AUTOINV_CREATOR =  MetafieldIdFactory.valueOf("autoinvCreator");
	public static final MetafieldId AUTOINV_CHANGED =  MetafieldIdFactory.valueOf("autoinvChanged");
	public static final MetafieldId AUTOINV_CHANGER =  MetafieldIdFactory.valueOf("autoinvChanger");
	/**
	 * AUTO_INV_TABLE_KEY splits AUTO and INV into two segments, so its key is "autoInvTableKey",
	 * with a capital I. The autoinv keys above start with an all-lowercase "autoinv", so this key
	 * does not share their prefix.
	 */
	public static final MetafieldId AUTO_INV_TABLE_KEY =  MetafieldIdFactory.valueOf("autoInvTableKey");

//_________________________________________________________

	public static final MetafieldId AUTOINVLOGS_INVOICE_AMOUNT = MetafieldIdFactory.valueOf("autoinvlogsInvoiceAmount");
	/**
	 * The prefix "autoinvlogs" is one segment, so "autoinvlogsCreated" and "autoinvCreated" are
	 * different strings. The shared start of the prefixes does not link these keys to the autoinv
	 * block.
	 */
	public static final MetafieldId AUTOINVLOGS_INVOICE_DRAFT_NBR = MetafieldIdFactory.valueOf("autoinvlogsInvoiceDraftNbr");
	public static final MetafieldId AUTOINVLOGS_INVOICE_STATUS = MetafieldIdFactory.valueOf("autoinvlogsInvoiceStatus");
	public static final MetafieldId AUTOINVLOGS_INVOICE_MESSAGE = MetafieldIdFactory.valueOf("autoinvlogsInvoiceMessage");
	public static final MetafieldId AUTOINVLOGS_CREATED = MetafieldIdFactory.valueOf("autoinvlogsCreated");
	public static final MetafieldId AUTOINVLOGS_CREATOR = MetafieldIdFactory.valueOf("autoinvlogsCreator");
	public static final MetafieldId AUTOINVLOGS_CHANGED = MetafieldIdFactory.valueOf("autoinvlogsChanged");
	public static final MetafieldId AUTOINVLOGS_CHANGER = MetafieldIdFactory.valueOf("autoinvlogsChanger");
	/**
	 * Request, Response and Params each get their own key ("autoinvlogsInvoiceRequest",
	 * "autoinvlogsInvoiceResponse", "autoinvlogsInvoiceParams"). AUTOINVLOGS_GKEY sits between the
	 * response and params keys.
	 */
	public static final MetafieldId AUTOINVLOGS_INVOICE_REQUEST = MetafieldIdFactory.valueOf("autoinvlogsInvoiceRequest");
	public static final MetafieldId AUTOINVLOGS_INVOICE_RESPONSE = MetafieldIdFactory.valueOf("autoinvlogsInvoiceResponse");
	public static final MetafieldId AUTOINVLOGS_GKEY = MetafieldIdFactory.valueOf("autoinvlogsGkey");
	public static final MetafieldId AUTOINVLOGS_INVOICE_PARAMS = MetafieldIdFactory.valueOf("autoinvlogsInvoiceParams");

}
