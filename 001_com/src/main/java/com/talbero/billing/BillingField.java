/*
 * Declares the MetafieldId keys used across billing, each built by handing a fixed camel-case
 * string to MetafieldIdFactory.valueOf. The keys are grouped by the lowercase prefix of their
 * strings, such as tariff, rate, invoice or autoinv. Within most groups a Gkey key comes first and
 * the Created, Creator, Changed and Changer keys come last. The only work done here is the 856
 * factory calls, which run top to bottom the first time any field of the interface is read.
 * Callers reach a key through its constant name, but the string inside each call decides which
 * metafield that constant stands for.
 */
package com.talbero.billing;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Java makes every interface field public, static and final, so the modifiers on each line restate
 * the default. MetafieldId values are objects, not strings or primitives, so none of these fields
 * is a compile-time constant. Readers therefore fetch each field at run time, and the fields
 * cannot serve as switch case labels or annotation arguments. A class that implements this
 * interface can use every name unqualified. If any valueOf call throws during setup, the interface
 * fails initialization, and every later read of any field here fails too.
 */
public interface BillingField {
    /**
     * The tariff keys run from here to TARIFF_LIFE_CYCLE_STATE. Each constant name comes from its
     * string by putting an underscore before every uppercase letter that is not the first
     * character and then uppercasing the whole. For example, tariffGkey becomes TARIFF_GKEY. A new
     * key should follow the same pattern so that a reader can recover the string from the
     * constant. Only the string reaches the factory, so a mismatch between the two would not be
     * caught.
     */
    public static final MetafieldId TARIFF_GKEY = MetafieldIdFactory.valueOf("tariffGkey");
    public static final MetafieldId TARIFF_ID = MetafieldIdFactory.valueOf("tariffId");
    public static final MetafieldId TARIFF_DESCRIPTION = MetafieldIdFactory.valueOf("tariffDescription");
    public static final MetafieldId TARIFF_LONG_DESCRIPTION = MetafieldIdFactory.valueOf("tariffLongDescription");
    public static final MetafieldId TARIFF_GL_CODE = MetafieldIdFactory.valueOf("tariffGlCode");
    public static final MetafieldId TARIFF_NOTES = MetafieldIdFactory.valueOf("tariffNotes");
    public static final MetafieldId TARIFF_CUSTOMER_TARIFF_ID = MetafieldIdFactory.valueOf("tariffCustomerTariffId");
    public static final MetafieldId TARIFF_ADD_INVOICE_ITEM_IF_ZERO = MetafieldIdFactory.valueOf("tariffAddInvoiceItemIfZero");
    public static final MetafieldId TARIFF_SERVICE_TYPE = MetafieldIdFactory.valueOf("tariffServiceType");
    public static final MetafieldId TARIFF_CONTRACTED_RATES = MetafieldIdFactory.valueOf("tariffContractedRates");
    public static final MetafieldId TARIFF_TAX_TYPES = MetafieldIdFactory.valueOf("tariffTaxTypes");
    public static final MetafieldId TARIFF_INCLUDED_TARIFFS = MetafieldIdFactory.valueOf("tariffIncludedTariffs");
    public static final MetafieldId TARIFF_COMPLEX = MetafieldIdFactory.valueOf("tariffComplex");
    /**
     * This is the tariff group's flexible block: five string keys (01 to 05), five date keys and
     * five double keys, numbered with two digits. Digits get no underscore under the naming
     * pattern, so tariffFlexString01 becomes TARIFF_FLEX_STRING01, not TARIFF_FLEX_STRING_01. The
     * contract, cust, rate, biladdr and conprntr groups repeat this exact five-string, five-date,
     * five-double layout with their own prefixes.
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
    /**
     * The Created, Creator, Changed and Changer quartet appears here for tariff and recurs at or
     * near the end of most groups below. In each group the four strings differ only by prefix, for
     * example tariffCreated against taxCreated, so they are separate keys. Code that walks several
     * entity types therefore needs the matching constant for each prefix and cannot share one.
     */
    public static final MetafieldId TARIFF_CREATED = MetafieldIdFactory.valueOf("tariffCreated");
    public static final MetafieldId TARIFF_CREATOR = MetafieldIdFactory.valueOf("tariffCreator");
    public static final MetafieldId TARIFF_CHANGED = MetafieldIdFactory.valueOf("tariffChanged");
    public static final MetafieldId TARIFF_CHANGER = MetafieldIdFactory.valueOf("tariffChanger");
    /**
     * TARIFF_LIFE_CYCLE_STATE comes after the quartet here. Only some groups carry a
     * LifeCycleState key: tariff, tax, currency, discount, srvctype, contract, cust, taxgrp,
     * cuscon, pricon, invtype, glcd, volmtype and volds. Its position varies, for instance before
     * the quartet in discount and glcd. Position inside the interface affects only the order of
     * the factory calls, not the value a constant holds.
     */
    public static final MetafieldId TARIFF_LIFE_CYCLE_STATE = MetafieldIdFactory.valueOf("tariffLifeCycleState");
    /**
     * The tartar group has a Gkey, a tariff key, an included-tariff key, notes and the quartet.
     * Its strings begin with tartar, which is distinct from the tariff prefix above.
     * TARIFF_INCLUDED_TARIFFS in the tariff group uses the same words in plural form but is a
     * separate string, tariffIncludedTariffs.
     */
    public static final MetafieldId TARTAR_GKEY = MetafieldIdFactory.valueOf("tartarGkey");
    public static final MetafieldId TARTAR_TARIFF = MetafieldIdFactory.valueOf("tartarTariff");
    public static final MetafieldId TARTAR_INCLUDED_TARIFF = MetafieldIdFactory.valueOf("tartarIncludedTariff");
    public static final MetafieldId TARTAR_NOTES = MetafieldIdFactory.valueOf("tartarNotes");
    public static final MetafieldId TARTAR_CREATED = MetafieldIdFactory.valueOf("tartarCreated");
    public static final MetafieldId TARTAR_CREATOR = MetafieldIdFactory.valueOf("tartarCreator");
    public static final MetafieldId TARTAR_CHANGED = MetafieldIdFactory.valueOf("tartarChanged");
    public static final MetafieldId TARTAR_CHANGER = MetafieldIdFactory.valueOf("tartarChanger");
    /**
     * The tax group pairs ID, description, GL code and complex keys with two plural keys,
     * TAX_TARIFFS and TAX_RATES, then closes with the quartet and a LifeCycleState key. The string
     * taxRates is different from the taxrate prefix of the next group: the capital R in taxRates
     * is what produces the underscore in TAX_RATES.
     */
    public static final MetafieldId TAX_GKEY = MetafieldIdFactory.valueOf("taxGkey");
    public static final MetafieldId TAX_ID = MetafieldIdFactory.valueOf("taxId");
    public static final MetafieldId TAX_DESCRIPTION = MetafieldIdFactory.valueOf("taxDescription");
    public static final MetafieldId TAX_GL_CODE = MetafieldIdFactory.valueOf("taxGlCode");
    public static final MetafieldId TAX_COMPLEX = MetafieldIdFactory.valueOf("taxComplex");
    public static final MetafieldId TAX_TARIFFS = MetafieldIdFactory.valueOf("taxTariffs");
    public static final MetafieldId TAX_RATES = MetafieldIdFactory.valueOf("taxRates");
    public static final MetafieldId TAX_CREATED = MetafieldIdFactory.valueOf("taxCreated");
    public static final MetafieldId TAX_CREATOR = MetafieldIdFactory.valueOf("taxCreator");
    public static final MetafieldId TAX_CHANGED = MetafieldIdFactory.valueOf("taxChanged");
    public static final MetafieldId TAX_CHANGER = MetafieldIdFactory.valueOf("taxChanger");
    public static final MetafieldId TAX_LIFE_CYCLE_STATE = MetafieldIdFactory.valueOf("taxLifeCycleState");
    /**
     * The taxrate strings start with the single lowercase word taxrate, so their constants read
     * TAXRATE_ with no underscore inside the prefix. For example, taxrateTaxType gives
     * TAXRATE_TAX_TYPE. The group carries rate, effective date, notes, tax type and facility keys
     * before the quartet, and it has no LifeCycleState key.
     */
    public static final MetafieldId TAXRATE_GKEY = MetafieldIdFactory.valueOf("taxrateGkey");
    public static final MetafieldId TAXRATE_RATE = MetafieldIdFactory.valueOf("taxrateRate");
    public static final MetafieldId TAXRATE_EFFECTIVE_DATE = MetafieldIdFactory.valueOf("taxrateEffectiveDate");
    public static final MetafieldId TAXRATE_NOTES = MetafieldIdFactory.valueOf("taxrateNotes");
    public static final MetafieldId TAXRATE_TAX_TYPE = MetafieldIdFactory.valueOf("taxrateTaxType");
    public static final MetafieldId TAXRATE_FACILITY = MetafieldIdFactory.valueOf("taxrateFacility");
    public static final MetafieldId TAXRATE_CREATED = MetafieldIdFactory.valueOf("taxrateCreated");
    public static final MetafieldId TAXRATE_CREATOR = MetafieldIdFactory.valueOf("taxrateCreator");
    public static final MetafieldId TAXRATE_CHANGED = MetafieldIdFactory.valueOf("taxrateChanged");
    public static final MetafieldId TAXRATE_CHANGER = MetafieldIdFactory.valueOf("taxrateChanger");
    /**
     * The tartax group holds only a Gkey, a tariff key, a tax type key and the quartet, seven keys
     * in all. The tax type tail of TARTAX_TAX_TYPE also appears in TAXRATE_TAX_TYPE and
     * TAXGRPTAX_TAX_TYPE. The prefixes keep the three strings apart, so each needs its own
     * constant.
     */
    public static final MetafieldId TARTAX_GKEY = MetafieldIdFactory.valueOf("tartaxGkey");
    public static final MetafieldId TARTAX_TARIFF = MetafieldIdFactory.valueOf("tartaxTariff");
    public static final MetafieldId TARTAX_TAX_TYPE = MetafieldIdFactory.valueOf("tartaxTaxType");
    public static final MetafieldId TARTAX_CREATED = MetafieldIdFactory.valueOf("tartaxCreated");
    public static final MetafieldId TARTAX_CREATOR = MetafieldIdFactory.valueOf("tartaxCreator");
    public static final MetafieldId TARTAX_CHANGED = MetafieldIdFactory.valueOf("tartaxChanged");
    public static final MetafieldId TARTAX_CHANGER = MetafieldIdFactory.valueOf("tartaxChanger");
    /**
     * The currency group has ID, symbol, description, significant digits, complex and
     * exchange-rate keys, then the quartet and a LifeCycleState key. One more currency-prefixed
     * key, CURRENCY_EXCHANGE_RULES, is declared lower down among the cust keys. Any code that
     * expects every currency key to sit in this block will overlook it.
     */
    public static final MetafieldId CURRENCY_GKEY = MetafieldIdFactory.valueOf("currencyGkey");
    public static final MetafieldId CURRENCY_ID = MetafieldIdFactory.valueOf("currencyId");
    public static final MetafieldId CURRENCY_SYMBOL = MetafieldIdFactory.valueOf("currencySymbol");
    public static final MetafieldId CURRENCY_DESCRIPTION = MetafieldIdFactory.valueOf("currencyDescription");
    public static final MetafieldId CURRENCY_SIGNIFICANT_DIGITS = MetafieldIdFactory.valueOf("currencySignificantDigits");
    public static final MetafieldId CURRENCY_COMPLEX = MetafieldIdFactory.valueOf("currencyComplex");
    public static final MetafieldId CURRENCY_EXCHANGE_RATES = MetafieldIdFactory.valueOf("currencyExchangeRates");
    public static final MetafieldId CURRENCY_CREATED = MetafieldIdFactory.valueOf("currencyCreated");
    public static final MetafieldId CURRENCY_CREATOR = MetafieldIdFactory.valueOf("currencyCreator");
    public static final MetafieldId CURRENCY_CHANGED = MetafieldIdFactory.valueOf("currencyChanged");
    public static final MetafieldId CURRENCY_CHANGER = MetafieldIdFactory.valueOf("currencyChanger");
    public static final MetafieldId CURRENCY_LIFE_CYCLE_STATE = MetafieldIdFactory.valueOf("currencyLifeCycleState");
    /**
     * The xrate group has rate, notes, effective date and two currency keys, from and to, plus the
     * quartet. ITEM_X_RATE_RATE further down shows how the naming pattern treats a capital X
     * inside a string: itemXRateRate splits before X, R and R, giving ITEM_X_RATE_RATE rather than
     * ITEM_XRATE_RATE.
     */
    public static final MetafieldId XRATE_GKEY = MetafieldIdFactory.valueOf("xrateGkey");
    public static final MetafieldId XRATE_RATE = MetafieldIdFactory.valueOf("xrateRate");
    public static final MetafieldId XRATE_NOTES = MetafieldIdFactory.valueOf("xrateNotes");
    public static final MetafieldId XRATE_EFFECTIVE_DATE = MetafieldIdFactory.valueOf("xrateEffectiveDate");
    public static final MetafieldId XRATE_FROM_CURRENCY = MetafieldIdFactory.valueOf("xrateFromCurrency");
    public static final MetafieldId XRATE_TO_CURRENCY = MetafieldIdFactory.valueOf("xrateToCurrency");
    public static final MetafieldId XRATE_CREATED = MetafieldIdFactory.valueOf("xrateCreated");
    public static final MetafieldId XRATE_CREATOR = MetafieldIdFactory.valueOf("xrateCreator");
    public static final MetafieldId XRATE_CHANGED = MetafieldIdFactory.valueOf("xrateChanged");
    public static final MetafieldId XRATE_CHANGER = MetafieldIdFactory.valueOf("xrateChanger");
    /**
     * The discount group runs to DISCOUNT_CHANGER. Besides ID, description, GL code, complex,
     * facility, rates, invoice, status and customer keys, it places its LifeCycleState key in the
     * middle of the group, not at the end. It carries five flexible string keys but no flexible
     * date or double keys, unlike tariff.
     */
    public static final MetafieldId DISCOUNT_GKEY = MetafieldIdFactory.valueOf("discountGkey");
    public static final MetafieldId DISCOUNT_ID = MetafieldIdFactory.valueOf("discountId");
    public static final MetafieldId DISCOUNT_DESCRIPTION = MetafieldIdFactory.valueOf("discountDescription");
    public static final MetafieldId DISCOUNT_GL_CODE = MetafieldIdFactory.valueOf("discountGlCode");
    public static final MetafieldId DISCOUNT_COMPLEX = MetafieldIdFactory.valueOf("discountComplex");
    public static final MetafieldId DISCOUNT_FACILITY = MetafieldIdFactory.valueOf("discountFacility");
    public static final MetafieldId DISCOUNT_RATES = MetafieldIdFactory.valueOf("discountRates");
    public static final MetafieldId DISCOUNT_INVOICE = MetafieldIdFactory.valueOf("discountInvoice");
    public static final MetafieldId DISCOUNT_STATUS = MetafieldIdFactory.valueOf("discountStatus");
    public static final MetafieldId DISCOUNT_LIFE_CYCLE_STATE = MetafieldIdFactory.valueOf("discountLifeCycleState");
    public static final MetafieldId DISCOUNT_CUSTOMER = MetafieldIdFactory.valueOf("discountCustomer");
    /**
     * Each of the three approval steps has a triple of keys: the bare step, a _Note key and a
     * _Date key. Because the string discountApproval_1_Note already contains underscores, the
     * naming pattern adds one more before N. That is why the constant carries a doubled
     * underscore, DISCOUNT_APPROVAL_1__NOTE, and the same holds for the Date keys and for steps 2
     * and 3.
     */
    public static final MetafieldId DISCOUNT_APPROVAL_1 = MetafieldIdFactory.valueOf("discountApproval_1");
    public static final MetafieldId DISCOUNT_APPROVAL_1__NOTE = MetafieldIdFactory.valueOf("discountApproval_1_Note");
    public static final MetafieldId DISCOUNT_APPROVAL_1__DATE = MetafieldIdFactory.valueOf("discountApproval_1_Date");
    public static final MetafieldId DISCOUNT_APPROVAL_2 = MetafieldIdFactory.valueOf("discountApproval_2");
    public static final MetafieldId DISCOUNT_APPROVAL_2__NOTE = MetafieldIdFactory.valueOf("discountApproval_2_Note");
    public static final MetafieldId DISCOUNT_APPROVAL_2__DATE = MetafieldIdFactory.valueOf("discountApproval_2_Date");
    public static final MetafieldId DISCOUNT_APPROVAL_3 = MetafieldIdFactory.valueOf("discountApproval_3");
    public static final MetafieldId DISCOUNT_APPROVAL_3__NOTE = MetafieldIdFactory.valueOf("discountApproval_3_Note");
    public static final MetafieldId DISCOUNT_APPROVAL_3__DATE = MetafieldIdFactory.valueOf("discountApproval_3_Date");
    public static final MetafieldId DISCOUNT_FLEX_STRING01 = MetafieldIdFactory.valueOf("discountFlexString01");
    public static final MetafieldId DISCOUNT_FLEX_STRING02 = MetafieldIdFactory.valueOf("discountFlexString02");
    public static final MetafieldId DISCOUNT_FLEX_STRING03 = MetafieldIdFactory.valueOf("discountFlexString03");
    public static final MetafieldId DISCOUNT_FLEX_STRING04 = MetafieldIdFactory.valueOf("discountFlexString04");
    public static final MetafieldId DISCOUNT_FLEX_STRING05 = MetafieldIdFactory.valueOf("discountFlexString05");
    public static final MetafieldId DISCOUNT_CREATED = MetafieldIdFactory.valueOf("discountCreated");
    public static final MetafieldId DISCOUNT_CREATOR = MetafieldIdFactory.valueOf("discountCreator");
    public static final MetafieldId DISCOUNT_CHANGED = MetafieldIdFactory.valueOf("discountChanged");
    public static final MetafieldId DISCOUNT_CHANGER = MetafieldIdFactory.valueOf("discountChanger");
    /**
     * The disrate group has rate, amount, notes, currency, effective date, discount type and
     * extension keys plus the quartet. DISRATE_RATE and DISRATE_AMOUNT are separate keys,
     * disrateRate and disrateAmount. INVDIS_DISCOUNT_RATE and INVDIS_DISCOUNT_TYPE below use the
     * same words under another prefix.
     */
    public static final MetafieldId DISRATE_GKEY = MetafieldIdFactory.valueOf("disrateGkey");
    public static final MetafieldId DISRATE_RATE = MetafieldIdFactory.valueOf("disrateRate");
    public static final MetafieldId DISRATE_AMOUNT = MetafieldIdFactory.valueOf("disrateAmount");
    public static final MetafieldId DISRATE_NOTES = MetafieldIdFactory.valueOf("disrateNotes");
    public static final MetafieldId DISRATE_CURRENCY = MetafieldIdFactory.valueOf("disrateCurrency");
    public static final MetafieldId DISRATE_EFFECTIVE_DATE = MetafieldIdFactory.valueOf("disrateEffectiveDate");
    public static final MetafieldId DISRATE_DISCOUNT_TYPE = MetafieldIdFactory.valueOf("disrateDiscountType");
    public static final MetafieldId DISRATE_EXTENSION = MetafieldIdFactory.valueOf("disrateExtension");
    public static final MetafieldId DISRATE_CREATED = MetafieldIdFactory.valueOf("disrateCreated");
    public static final MetafieldId DISRATE_CREATOR = MetafieldIdFactory.valueOf("disrateCreator");
    public static final MetafieldId DISRATE_CHANGED = MetafieldIdFactory.valueOf("disrateChanged");
    public static final MetafieldId DISRATE_CHANGER = MetafieldIdFactory.valueOf("disrateChanger");
    /**
     * The srvctype group runs to SRVCTYPE_LIFE_CYCLE_STATE. It has three flexible string keys (01
     * to 03), not five, and no flexible dates or doubles. SRVCTYPE_PREDICATE_METAFIELD has a
     * same-tailed counterpart, VOLMTYPE_PREDICATE_METAFIELD, in the volmtype group.
     */
    public static final MetafieldId SRVCTYPE_GKEY = MetafieldIdFactory.valueOf("srvctypeGkey");
    public static final MetafieldId SRVCTYPE_ID = MetafieldIdFactory.valueOf("srvctypeId");
    public static final MetafieldId SRVCTYPE_DESCRIPTION = MetafieldIdFactory.valueOf("srvctypeDescription");
    public static final MetafieldId SRVCTYPE_APPLIES_TO = MetafieldIdFactory.valueOf("srvctypeAppliesTo");
    public static final MetafieldId SRVCTYPE_PREDICATE_METAFIELD = MetafieldIdFactory.valueOf("srvctypePredicateMetafield");
    public static final MetafieldId SRVCTYPE_FLEX_STRING01 = MetafieldIdFactory.valueOf("srvctypeFlexString01");
    public static final MetafieldId SRVCTYPE_FLEX_STRING02 = MetafieldIdFactory.valueOf("srvctypeFlexString02");
    public static final MetafieldId SRVCTYPE_FLEX_STRING03 = MetafieldIdFactory.valueOf("srvctypeFlexString03");
    /**
     * srvctypeUseTieredFieldAsQuantity becomes SRVCTYPE_USE_TIERED_FIELD_AS_QUANTITY, with an
     * underscore before each of U, T, F, A and Q. This is one of the longest strings in the group.
     * Retyping it by hand elsewhere risks a different spelling, so callers should use the
     * constant.
     */
    public static final MetafieldId SRVCTYPE_USE_TIERED_FIELD_AS_QUANTITY = MetafieldIdFactory.valueOf("srvctypeUseTieredFieldAsQuantity");
    public static final MetafieldId SRVCTYPE_COMPLEX = MetafieldIdFactory.valueOf("srvctypeComplex");
    public static final MetafieldId SRVCTYPE_TARIFFS = MetafieldIdFactory.valueOf("srvctypeTariffs");
    public static final MetafieldId SRVCTYPE_TARIFF_RULES = MetafieldIdFactory.valueOf("srvctypeTariffRules");
    public static final MetafieldId SRVCTYPE_CREATED = MetafieldIdFactory.valueOf("srvctypeCreated");
    public static final MetafieldId SRVCTYPE_CREATOR = MetafieldIdFactory.valueOf("srvctypeCreator");
    public static final MetafieldId SRVCTYPE_CHANGED = MetafieldIdFactory.valueOf("srvctypeChanged");
    public static final MetafieldId SRVCTYPE_CHANGER = MetafieldIdFactory.valueOf("srvctypeChanger");
    public static final MetafieldId SRVCTYPE_LIFE_CYCLE_STATE = MetafieldIdFactory.valueOf("srvctypeLifeCycleState");
    /**
     * The srvctar group has effective date, notes, service type and tariff rules keys plus the
     * quartet. Its SRVCTAR_TARIFF_RULES and the srvctype group's SRVCTYPE_TARIFF_RULES share the
     * TariffRules tail. Their strings, srvctarTariffRules and srvctypeTariffRules, differ by
     * prefix, so the two keys are distinct.
     */
    public static final MetafieldId SRVCTAR_GKEY = MetafieldIdFactory.valueOf("srvctarGkey");
    public static final MetafieldId SRVCTAR_EFFECTIVE_DATE = MetafieldIdFactory.valueOf("srvctarEffectiveDate");
    public static final MetafieldId SRVCTAR_NOTES = MetafieldIdFactory.valueOf("srvctarNotes");
    public static final MetafieldId SRVCTAR_SERVICE_TYPE = MetafieldIdFactory.valueOf("srvctarServiceType");
    public static final MetafieldId SRVCTAR_TARIFF_RULES = MetafieldIdFactory.valueOf("srvctarTariffRules");
    public static final MetafieldId SRVCTAR_CREATED = MetafieldIdFactory.valueOf("srvctarCreated");
    public static final MetafieldId SRVCTAR_CREATOR = MetafieldIdFactory.valueOf("srvctarCreator");
    public static final MetafieldId SRVCTAR_CHANGED = MetafieldIdFactory.valueOf("srvctarChanged");
    public static final MetafieldId SRVCTAR_CHANGER = MetafieldIdFactory.valueOf("srvctarChanger");
    /**
     * The contract group includes a type key, complex, tariff rates and addendums, the full
     * five-string, five-date, five-double flexible block, and notes. It ends with the quartet and
     * a LifeCycleState key. CONTRACT_NOTES sits after the flexible block rather than near the top,
     * as notes do in some other groups; the position has no effect on the key.
     */
    public static final MetafieldId CONTRACT_GKEY = MetafieldIdFactory.valueOf("contractGkey");
    public static final MetafieldId CONTRACT_ID = MetafieldIdFactory.valueOf("contractId");
    public static final MetafieldId CONTRACT_DESCRIPTION = MetafieldIdFactory.valueOf("contractDescription");
    public static final MetafieldId CONTRACT_TYPE = MetafieldIdFactory.valueOf("contractType");
    public static final MetafieldId CONTRACT_COMPLEX = MetafieldIdFactory.valueOf("contractComplex");
    public static final MetafieldId CONTRACT_TARIFF_RATES = MetafieldIdFactory.valueOf("contractTariffRates");
    public static final MetafieldId CONTRACT_ADDENDUMS = MetafieldIdFactory.valueOf("contractAddendums");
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
    public static final MetafieldId CONTRACT_CREATED = MetafieldIdFactory.valueOf("contractCreated");
    public static final MetafieldId CONTRACT_CREATOR = MetafieldIdFactory.valueOf("contractCreator");
    public static final MetafieldId CONTRACT_CHANGED = MetafieldIdFactory.valueOf("contractChanged");
    public static final MetafieldId CONTRACT_CHANGER = MetafieldIdFactory.valueOf("contractChanger");
    public static final MetafieldId CONTRACT_LIFE_CYCLE_STATE = MetafieldIdFactory.valueOf("contractLifeCycleState");
    /**
     * The cust group runs to CUST_LIFE_CYCLE_STATE and is among the largest here. It mixes
     * identity keys (ID, name, SCAC, BIC), contact and address keys, due-date rule and value keys,
     * and references such as preferred currency, tax group, contracts and invoice types. After
     * those come the full flexible block, the quartet and a LifeCycleState key.
     */
    public static final MetafieldId CUST_GKEY = MetafieldIdFactory.valueOf("custGkey");
    public static final MetafieldId CUST_ID = MetafieldIdFactory.valueOf("custId");
    public static final MetafieldId CUST_NAME = MetafieldIdFactory.valueOf("custName");
    public static final MetafieldId CUST_CREDIT_STATUS = MetafieldIdFactory.valueOf("custCreditStatus");
    public static final MetafieldId CUST_DEBIT_CODE = MetafieldIdFactory.valueOf("custDebitCode");
    public static final MetafieldId CUST_NOTES = MetafieldIdFactory.valueOf("custNotes");
    public static final MetafieldId CUST_ROLE = MetafieldIdFactory.valueOf("custRole");
    public static final MetafieldId CUST_SCAC = MetafieldIdFactory.valueOf("custScac");
    public static final MetafieldId CUST_BIC = MetafieldIdFactory.valueOf("custBic");
    /**
     * The string is custContacttName, with the doubled t. The invoice and biladdr groups use
     * ContactName in invoiceContactName and biladdrContactName. Code that builds key names by
     * swapping prefixes would pass a different string from this one, so this key should be reached
     * only through CUST_CONTACTT_NAME.
     */
    public static final MetafieldId CUST_CONTACTT_NAME = MetafieldIdFactory.valueOf("custContacttName");
    public static final MetafieldId CUST_ADDRESS_LINE1 = MetafieldIdFactory.valueOf("custAddressLine1");
    public static final MetafieldId CUST_ADDRESS_LINE2 = MetafieldIdFactory.valueOf("custAddressLine2");
    public static final MetafieldId CUST_ADDRESS_LINE3 = MetafieldIdFactory.valueOf("custAddressLine3");
    public static final MetafieldId CUST_CITY = MetafieldIdFactory.valueOf("custCity");
    public static final MetafieldId CUST_STATE = MetafieldIdFactory.valueOf("custState");
    public static final MetafieldId CUST_COUNTRY = MetafieldIdFactory.valueOf("custCountry");
    public static final MetafieldId CUST_MAIL_CODE = MetafieldIdFactory.valueOf("custMailCode");
    public static final MetafieldId CUST_TEL = MetafieldIdFactory.valueOf("custTel");
    public static final MetafieldId CUST_FAX = MetafieldIdFactory.valueOf("custFax");
    public static final MetafieldId CUST_EMAIL_ADDRESS = MetafieldIdFactory.valueOf("custEmailAddress");
    public static final MetafieldId CUST_SMS = MetafieldIdFactory.valueOf("custSms");
    /**
     * custWebSiteURL shows the naming pattern on a run of capitals. Every uppercase letter gets
     * its own underscore, so U, R and L are split apart and the constant becomes
     * CUST_WEB_SITE_U_R_L. Anyone searching for URL in constant names will not match this one.
     */
    public static final MetafieldId CUST_WEB_SITE_U_R_L = MetafieldIdFactory.valueOf("custWebSiteURL");
    public static final MetafieldId CUST_TAX_ID = MetafieldIdFactory.valueOf("custTaxId");
    public static final MetafieldId CUST_DUE_DATE_RULE = MetafieldIdFactory.valueOf("custDueDateRule");
    public static final MetafieldId CUST_DUE_DATE_VALUE = MetafieldIdFactory.valueOf("custDueDateValue");
    public static final MetafieldId CUST_COMPLEX = MetafieldIdFactory.valueOf("custComplex");
    public static final MetafieldId CUST_PREFERRED_CURRENCY = MetafieldIdFactory.valueOf("custPreferredCurrency");
    public static final MetafieldId CUST_TAX_GROUP = MetafieldIdFactory.valueOf("custTaxGroup");
    public static final MetafieldId CUST_CONTRACTS = MetafieldIdFactory.valueOf("custContracts");
    public static final MetafieldId CUST_INVOICE_TYPES = MetafieldIdFactory.valueOf("custInvoiceTypes");
    /**
     * This key carries the currency prefix in both its constant and its string,
     * currencyExchangeRules, even though it sits between CUST_INVOICE_TYPES and the cust flexible
     * block. Its value depends only on that string, so moving the line would change just the order
     * of the factory calls.
     */
    public static final MetafieldId CURRENCY_EXCHANGE_RULES = MetafieldIdFactory.valueOf("currencyExchangeRules");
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
    public static final MetafieldId CUST_CREATED = MetafieldIdFactory.valueOf("custCreated");
    public static final MetafieldId CUST_CREATOR = MetafieldIdFactory.valueOf("custCreator");
    public static final MetafieldId CUST_CHANGED = MetafieldIdFactory.valueOf("custChanged");
    public static final MetafieldId CUST_CHANGER = MetafieldIdFactory.valueOf("custChanger");
    public static final MetafieldId CUST_LIFE_CYCLE_STATE = MetafieldIdFactory.valueOf("custLifeCycleState");
    /**
     * The custinvtyp group has class, invoice type, category, freight kind and customer keys plus
     * the quartet. CUSTINVTYP_CLASS and INVTYPE_APPLIED_TO_CLASS both mention a class but are
     * separate strings. INVTYPE_CUST_INV_TYPE, in the invtype group, uses the words of this prefix
     * split by the naming pattern.
     */
    public static final MetafieldId CUSTINVTYP_GKEY = MetafieldIdFactory.valueOf("custinvtypGkey");
    public static final MetafieldId CUSTINVTYP_CLASS = MetafieldIdFactory.valueOf("custinvtypClass");
    public static final MetafieldId CUSTINVTYP_INVOICE_TYPE = MetafieldIdFactory.valueOf("custinvtypInvoiceType");
    public static final MetafieldId CUSTINVTYP_CATEGORY = MetafieldIdFactory.valueOf("custinvtypCategory");
    public static final MetafieldId CUSTINVTYP_FREIGHT_KIND = MetafieldIdFactory.valueOf("custinvtypFreightKind");
    public static final MetafieldId CUSTINVTYP_CUSTOMER = MetafieldIdFactory.valueOf("custinvtypCustomer");
    public static final MetafieldId CUSTINVTYP_CREATED = MetafieldIdFactory.valueOf("custinvtypCreated");
    public static final MetafieldId CUSTINVTYP_CREATOR = MetafieldIdFactory.valueOf("custinvtypCreator");
    public static final MetafieldId CUSTINVTYP_CHANGED = MetafieldIdFactory.valueOf("custinvtypChanged");
    public static final MetafieldId CUSTINVTYP_CHANGER = MetafieldIdFactory.valueOf("custinvtypChanger");
    /**
     * The taxgrp group has ID, description, complex, tax types and customers keys, then the
     * quartet and a LifeCycleState key. CUST_TAX_GROUP in the cust group and TAXGRPTAX_TAX_GROUP
     * in the next group both use the TaxGroup tail. The tail sits under different prefixes, so the
     * strings differ.
     */
    public static final MetafieldId TAXGRP_GKEY = MetafieldIdFactory.valueOf("taxgrpGkey");
    public static final MetafieldId TAXGRP_ID = MetafieldIdFactory.valueOf("taxgrpId");
    public static final MetafieldId TAXGRP_DESCRIPTION = MetafieldIdFactory.valueOf("taxgrpDescription");
    public static final MetafieldId TAXGRP_COMPLEX = MetafieldIdFactory.valueOf("taxgrpComplex");
    public static final MetafieldId TAXGRP_TAX_TYPES = MetafieldIdFactory.valueOf("taxgrpTaxTypes");
    public static final MetafieldId TAXGRP_CUSTOMERS = MetafieldIdFactory.valueOf("taxgrpCustomers");
    public static final MetafieldId TAXGRP_CREATED = MetafieldIdFactory.valueOf("taxgrpCreated");
    public static final MetafieldId TAXGRP_CREATOR = MetafieldIdFactory.valueOf("taxgrpCreator");
    public static final MetafieldId TAXGRP_CHANGED = MetafieldIdFactory.valueOf("taxgrpChanged");
    public static final MetafieldId TAXGRP_CHANGER = MetafieldIdFactory.valueOf("taxgrpChanger");
    public static final MetafieldId TAXGRP_LIFE_CYCLE_STATE = MetafieldIdFactory.valueOf("taxgrpLifeCycleState");
    /**
     * The taxgrptax group has notes, tax group and tax type keys plus the quartet. Its prefix
     * string taxgrptax contains taxgrp as a leading substring. Code that selects keys by string
     * prefix would pick up this group when it looks for taxgrp, unless it checks the full prefix.
     */
    public static final MetafieldId TAXGRPTAX_GKEY = MetafieldIdFactory.valueOf("taxgrptaxGkey");
    public static final MetafieldId TAXGRPTAX_NOTES = MetafieldIdFactory.valueOf("taxgrptaxNotes");
    public static final MetafieldId TAXGRPTAX_TAX_GROUP = MetafieldIdFactory.valueOf("taxgrptaxTaxGroup");
    public static final MetafieldId TAXGRPTAX_TAX_TYPE = MetafieldIdFactory.valueOf("taxgrptaxTaxType");
    public static final MetafieldId TAXGRPTAX_CREATED = MetafieldIdFactory.valueOf("taxgrptaxCreated");
    public static final MetafieldId TAXGRPTAX_CREATOR = MetafieldIdFactory.valueOf("taxgrptaxCreator");
    public static final MetafieldId TAXGRPTAX_CHANGED = MetafieldIdFactory.valueOf("taxgrptaxChanged");
    public static final MetafieldId TAXGRPTAX_CHANGER = MetafieldIdFactory.valueOf("taxgrptaxChanger");
    /**
     * The cuscon group has effective date, notes, customer, base contract, customer contract,
     * volume discount type and facility keys, then the quartet and a LifeCycleState key. The pair
     * CUSCON_BASE_CONTRACT and CUSCON_CUSTOMER_CONTRACT are separate keys, cusconBaseContract and
     * cusconCustomerContract.
     */
    public static final MetafieldId CUSCON_GKEY = MetafieldIdFactory.valueOf("cusconGkey");
    public static final MetafieldId CUSCON_EFFECTIVE_DATE = MetafieldIdFactory.valueOf("cusconEffectiveDate");
    public static final MetafieldId CUSCON_NOTES = MetafieldIdFactory.valueOf("cusconNotes");
    public static final MetafieldId CUSCON_CUSTOMER = MetafieldIdFactory.valueOf("cusconCustomer");
    public static final MetafieldId CUSCON_BASE_CONTRACT = MetafieldIdFactory.valueOf("cusconBaseContract");
    public static final MetafieldId CUSCON_CUSTOMER_CONTRACT = MetafieldIdFactory.valueOf("cusconCustomerContract");
    public static final MetafieldId CUSCON_VOLUME_DISCOUNT_TYPE = MetafieldIdFactory.valueOf("cusconVolumeDiscountType");
    public static final MetafieldId CUSCON_FACILITY = MetafieldIdFactory.valueOf("cusconFacility");
    public static final MetafieldId CUSCON_CREATED = MetafieldIdFactory.valueOf("cusconCreated");
    public static final MetafieldId CUSCON_CREATOR = MetafieldIdFactory.valueOf("cusconCreator");
    public static final MetafieldId CUSCON_CHANGED = MetafieldIdFactory.valueOf("cusconChanged");
    public static final MetafieldId CUSCON_CHANGER = MetafieldIdFactory.valueOf("cusconChanger");
    public static final MetafieldId CUSCON_LIFE_CYCLE_STATE = MetafieldIdFactory.valueOf("cusconLifeCycleState");
    /**
     * The pricon group has notes, effective date, facility and contract keys, then the quartet and
     * a LifeCycleState key. It has the same shape as addcon below, except that addcon adds an
     * addendum key and has no facility or LifeCycleState key.
     */
    public static final MetafieldId PRICON_GKEY = MetafieldIdFactory.valueOf("priconGkey");
    public static final MetafieldId PRICON_NOTES = MetafieldIdFactory.valueOf("priconNotes");
    public static final MetafieldId PRICON_EFFECTIVE_DATE = MetafieldIdFactory.valueOf("priconEffectiveDate");
    public static final MetafieldId PRICON_FACILITY = MetafieldIdFactory.valueOf("priconFacility");
    public static final MetafieldId PRICON_CONTRACT = MetafieldIdFactory.valueOf("priconContract");
    public static final MetafieldId PRICON_CREATED = MetafieldIdFactory.valueOf("priconCreated");
    public static final MetafieldId PRICON_CREATOR = MetafieldIdFactory.valueOf("priconCreator");
    public static final MetafieldId PRICON_CHANGED = MetafieldIdFactory.valueOf("priconChanged");
    public static final MetafieldId PRICON_CHANGER = MetafieldIdFactory.valueOf("priconChanger");
    public static final MetafieldId PRICON_LIFE_CYCLE_STATE = MetafieldIdFactory.valueOf("priconLifeCycleState");
    /**
     * The addcon group has notes, effective date, contract and addendum keys plus the quartet.
     * ADDCON_ADDENDUM is singular (addconAddendum), while CONTRACT_ADDENDUMS in the contract group
     * is plural (contractAddendums). Both are kept exactly as written.
     */
    public static final MetafieldId ADDCON_GKEY = MetafieldIdFactory.valueOf("addconGkey");
    public static final MetafieldId ADDCON_NOTES = MetafieldIdFactory.valueOf("addconNotes");
    public static final MetafieldId ADDCON_EFFECTIVE_DATE = MetafieldIdFactory.valueOf("addconEffectiveDate");
    public static final MetafieldId ADDCON_CONTRACT = MetafieldIdFactory.valueOf("addconContract");
    public static final MetafieldId ADDCON_ADDENDUM = MetafieldIdFactory.valueOf("addconAddendum");
    public static final MetafieldId ADDCON_CREATED = MetafieldIdFactory.valueOf("addconCreated");
    public static final MetafieldId ADDCON_CREATOR = MetafieldIdFactory.valueOf("addconCreator");
    public static final MetafieldId ADDCON_CHANGED = MetafieldIdFactory.valueOf("addconChanged");
    public static final MetafieldId ADDCON_CHANGER = MetafieldIdFactory.valueOf("addconChanger");
    /**
     * The rate group runs to RATE_CHANGER. It pairs amount keys (amount, min and max) with a
     * flat-rate flag, GL code, customer tariff ID, a custom rate extension name, currency, step
     * rules, contract, tariff and tiers keys. After those come the full five-string, five-date,
     * five-double flexible block and the quartet, with no LifeCycleState key.
     */
    public static final MetafieldId RATE_GKEY = MetafieldIdFactory.valueOf("rateGkey");
    public static final MetafieldId RATE_EFFECTIVE_DATE = MetafieldIdFactory.valueOf("rateEffectiveDate");
    public static final MetafieldId RATE_TYPE = MetafieldIdFactory.valueOf("rateType");
    public static final MetafieldId RATE_DESCRIPTION = MetafieldIdFactory.valueOf("rateDescription");
    public static final MetafieldId RATE_AMOUNT = MetafieldIdFactory.valueOf("rateAmount");
    public static final MetafieldId RATE_IS_FLAT_RATE = MetafieldIdFactory.valueOf("rateIsFlatRate");
    public static final MetafieldId RATE_MIN_AMOUNT = MetafieldIdFactory.valueOf("rateMinAmount");
    public static final MetafieldId RATE_MAX_AMOUNT = MetafieldIdFactory.valueOf("rateMaxAmount");
    public static final MetafieldId RATE_GL_CODE = MetafieldIdFactory.valueOf("rateGlCode");
    public static final MetafieldId RATE_CUSTOMER_TARIFF_ID = MetafieldIdFactory.valueOf("rateCustomerTariffId");
    public static final MetafieldId RATE_CUSTOM_RATE_EXTENSION_NAME = MetafieldIdFactory.valueOf("rateCustomRateExtensionName");
    public static final MetafieldId RATE_CURRENCY = MetafieldIdFactory.valueOf("rateCurrency");
    public static final MetafieldId RATE_STEP_RULES = MetafieldIdFactory.valueOf("rateStepRules");
    public static final MetafieldId RATE_CONTRACT = MetafieldIdFactory.valueOf("rateContract");
    public static final MetafieldId RATE_TARIFF = MetafieldIdFactory.valueOf("rateTariff");
    public static final MetafieldId RATE_TIERS = MetafieldIdFactory.valueOf("rateTiers");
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
    public static final MetafieldId RATE_CREATED = MetafieldIdFactory.valueOf("rateCreated");
    public static final MetafieldId RATE_CREATOR = MetafieldIdFactory.valueOf("rateCreator");
    public static final MetafieldId RATE_CHANGED = MetafieldIdFactory.valueOf("rateChanged");
    public static final MetafieldId RATE_CHANGER = MetafieldIdFactory.valueOf("rateChanger");
    /**
     * The tier group has min quantity, amount per unit, flat rate amount, one-invoice-item flag,
     * quantity divisor, description, GL code, min and max amount and tariff rate keys plus the
     * quartet. TIER_QTY_DIVISOR and TIER_FLAT_RATE_AMOUNT have same-tailed keys in the item group,
     * ITEM_QTY_DIVISOR and ITEM_FLAT_RATE_AMOUNT, under the item prefix.
     */
    public static final MetafieldId TIER_GKEY = MetafieldIdFactory.valueOf("tierGkey");
    public static final MetafieldId TIER_MIN_QUANTITY = MetafieldIdFactory.valueOf("tierMinQuantity");
    public static final MetafieldId TIER_AMOUNT_PER_UNIT = MetafieldIdFactory.valueOf("tierAmountPerUnit");
    public static final MetafieldId TIER_FLAT_RATE_AMOUNT = MetafieldIdFactory.valueOf("tierFlatRateAmount");
    public static final MetafieldId TIER_IS_ONE_INVOICE_ITEM = MetafieldIdFactory.valueOf("tierIsOneInvoiceItem");
    public static final MetafieldId TIER_QTY_DIVISOR = MetafieldIdFactory.valueOf("tierQtyDivisor");
    public static final MetafieldId TIER_DESCRIPTION = MetafieldIdFactory.valueOf("tierDescription");
    public static final MetafieldId TIER_GL_CODE = MetafieldIdFactory.valueOf("tierGlCode");
    public static final MetafieldId TIER_MIN_AMOUNT = MetafieldIdFactory.valueOf("tierMinAmount");
    public static final MetafieldId TIER_MAX_AMOUNT = MetafieldIdFactory.valueOf("tierMaxAmount");
    public static final MetafieldId TIER_TARIFF_RATE = MetafieldIdFactory.valueOf("tierTariffRate");
    public static final MetafieldId TIER_CREATED = MetafieldIdFactory.valueOf("tierCreated");
    public static final MetafieldId TIER_CREATOR = MetafieldIdFactory.valueOf("tierCreator");
    public static final MetafieldId TIER_CHANGED = MetafieldIdFactory.valueOf("tierChanged");
    public static final MetafieldId TIER_CHANGER = MetafieldIdFactory.valueOf("tierChanger");
    /**
     * The item group runs to ITEM_CHANGER. It combines service extract keys, event keys, status,
     * amount, several quantity keys, from and to dates, paid-thru keys, exchange and tariff rate
     * references, invoice and tax links and GL code. Several of its keys repeat tails from the
     * rate and tier groups under the item prefix. Keys such as ITEM_RATE_MIN_AMOUNT and
     * RATE_MIN_AMOUNT are therefore different strings.
     */
    public static final MetafieldId ITEM_GKEY = MetafieldIdFactory.valueOf("itemGkey");
    public static final MetafieldId ITEM_SERVICE_EXTRACT_TYPE = MetafieldIdFactory.valueOf("itemServiceExtractType");
    public static final MetafieldId ITEM_SERVICE_EXTRACT_GKEY = MetafieldIdFactory.valueOf("itemServiceExtractGkey");
    public static final MetafieldId ITEM_EVENT_TYPE_ID = MetafieldIdFactory.valueOf("itemEventTypeId");
    public static final MetafieldId ITEM_EVENT_ENTITY_ID = MetafieldIdFactory.valueOf("itemEventEntityId");
    public static final MetafieldId ITEM_STATUS = MetafieldIdFactory.valueOf("itemStatus");
    public static final MetafieldId ITEM_AMOUNT = MetafieldIdFactory.valueOf("itemAmount");
    public static final MetafieldId ITEM_QUANTITY = MetafieldIdFactory.valueOf("itemQuantity");
    public static final MetafieldId ITEM_QUANTITY_UNIT = MetafieldIdFactory.valueOf("itemQuantityUnit");
    public static final MetafieldId ITEM_QUANTITY_BILLED = MetafieldIdFactory.valueOf("itemQuantityBilled");
    public static final MetafieldId ITEM_FROM_DATE = MetafieldIdFactory.valueOf("itemFromDate");
    public static final MetafieldId ITEM_TO_DATE = MetafieldIdFactory.valueOf("itemToDate");
    public static final MetafieldId ITEM_DESCRIPTION = MetafieldIdFactory.valueOf("itemDescription");
    public static final MetafieldId ITEM_PAID_THRU_DAY = MetafieldIdFactory.valueOf("itemPaidThruDay");
    public static final MetafieldId ITEM_PREV_PAID_THRU_DAY = MetafieldIdFactory.valueOf("itemPrevPaidThruDay");
    public static final MetafieldId ITEM_CUSTOMER_TARIFF_ID = MetafieldIdFactory.valueOf("itemCustomerTariffId");
    public static final MetafieldId ITEM_SERVICE_EXTRACT_REF_ID = MetafieldIdFactory.valueOf("itemServiceExtractRefId");
    public static final MetafieldId ITEM_NOTES = MetafieldIdFactory.valueOf("itemNotes");
    public static final MetafieldId ITEM_EXCHANGE_RATE = MetafieldIdFactory.valueOf("itemExchangeRate");
    public static final MetafieldId ITEM_TARIFF_RATE = MetafieldIdFactory.valueOf("itemTariffRate");
    public static final MetafieldId ITEM_INVOICE = MetafieldIdFactory.valueOf("itemInvoice");
    public static final MetafieldId ITEM_RELATED_INV_DRAFT_NBR = MetafieldIdFactory.valueOf("itemRelatedInvDraftNbr");
    public static final MetafieldId ITEM_TAXES = MetafieldIdFactory.valueOf("itemTaxes");
    public static final MetafieldId ITEM_GL_CODE = MetafieldIdFactory.valueOf("itemGlCode");
    /**
     * The string itemXRateRate splits before X, R and R, giving ITEM_X_RATE_RATE.
     * ITEM_EXCHANGE_RATE above is a separate key, itemExchangeRate. The two must not be swapped,
     * because each constant resolves only its own string.
     */
    public static final MetafieldId ITEM_X_RATE_RATE = MetafieldIdFactory.valueOf("itemXRateRate");
    public static final MetafieldId ITEM_RATE_BILLED = MetafieldIdFactory.valueOf("itemRateBilled");
    public static final MetafieldId ITEM_RATE_IS_FLAT_RATE = MetafieldIdFactory.valueOf("itemRateIsFlatRate");
    public static final MetafieldId ITEM_FLAT_RATE_AMOUNT = MetafieldIdFactory.valueOf("itemFlatRateAmount");
    public static final MetafieldId ITEM_RATE_MIN_AMOUNT = MetafieldIdFactory.valueOf("itemRateMinAmount");
    public static final MetafieldId ITEM_RATE_MAX_AMOUNT = MetafieldIdFactory.valueOf("itemRateMaxAmount");
    public static final MetafieldId ITEM_QTY_DIVISOR = MetafieldIdFactory.valueOf("itemQtyDivisor");
    public static final MetafieldId ITEM_CREATED = MetafieldIdFactory.valueOf("itemCreated");
    public static final MetafieldId ITEM_CREATOR = MetafieldIdFactory.valueOf("itemCreator");
    public static final MetafieldId ITEM_CHANGED = MetafieldIdFactory.valueOf("itemChanged");
    public static final MetafieldId ITEM_CHANGER = MetafieldIdFactory.valueOf("itemChanger");
    /**
     * The itemtax group has amount, invoice item and tax rate keys plus the quartet. The invtax
     * and crditmtax groups below have the same four-plus-quartet shape. They differ in the parent
     * key, INVTAX_INVOICE and CRDITMTAX_CREDIT_ITEMS, and in prefix.
     */
    public static final MetafieldId ITEMTAX_GKEY = MetafieldIdFactory.valueOf("itemtaxGkey");
    public static final MetafieldId ITEMTAX_AMOUNT = MetafieldIdFactory.valueOf("itemtaxAmount");
    public static final MetafieldId ITEMTAX_INVOICE_ITEM = MetafieldIdFactory.valueOf("itemtaxInvoiceItem");
    public static final MetafieldId ITEMTAX_TAX_RATE = MetafieldIdFactory.valueOf("itemtaxTaxRate");
    public static final MetafieldId ITEMTAX_CREATED = MetafieldIdFactory.valueOf("itemtaxCreated");
    public static final MetafieldId ITEMTAX_CREATOR = MetafieldIdFactory.valueOf("itemtaxCreator");
    public static final MetafieldId ITEMTAX_CHANGED = MetafieldIdFactory.valueOf("itemtaxChanged");
    public static final MetafieldId ITEMTAX_CHANGER = MetafieldIdFactory.valueOf("itemtaxChanger");
    /**
     * The invtype group runs to INVTYPE_LIFE_CYCLE_STATE. It holds report design and attachment
     * design gkeys, a sequence prefix and sequence gkey, a filter, complex, invoices, saved
     * fields, a customer invoice type link, pre and post intercept extensions and role gkeys. It
     * ends with the quartet and a LifeCycleState key.
     */
    public static final MetafieldId INVTYPE_GKEY = MetafieldIdFactory.valueOf("invtypeGkey");
    public static final MetafieldId INVTYPE_ID = MetafieldIdFactory.valueOf("invtypeId");
    public static final MetafieldId INVTYPE_DESCRIPTION = MetafieldIdFactory.valueOf("invtypeDescription");
    public static final MetafieldId INVTYPE_APPLIED_TO_CLASS = MetafieldIdFactory.valueOf("invtypeAppliedToClass");
    public static final MetafieldId INVTYPE_REPORT_DESIGN_GKEY = MetafieldIdFactory.valueOf("invtypeReportDesignGkey");
    public static final MetafieldId INVTYPE_REPORT_ATTACH_DESIGN_GKEY = MetafieldIdFactory.valueOf("invtypeReportAttachDesignGkey");
    public static final MetafieldId INVTYPE_SEQ_PREFIX = MetafieldIdFactory.valueOf("invtypeSeqPrefix");
    public static final MetafieldId INVTYPE_SEQ_GKEY = MetafieldIdFactory.valueOf("invtypeSeqGkey");
    public static final MetafieldId INVTYPE_FILTER = MetafieldIdFactory.valueOf("invtypeFilter");
    public static final MetafieldId INVTYPE_COMPLEX = MetafieldIdFactory.valueOf("invtypeComplex");
    public static final MetafieldId INVTYPE_INVOICES = MetafieldIdFactory.valueOf("invtypeInvoices");
    public static final MetafieldId INVTYPE_SAVED_FIELDS = MetafieldIdFactory.valueOf("invtypeSavedFields");
    public static final MetafieldId INVTYPE_CUST_INV_TYPE = MetafieldIdFactory.valueOf("invtypeCustInvType");
    public static final MetafieldId INVTYPE_PRE_INTERCEPT_EXTENSION = MetafieldIdFactory.valueOf("invtypePreInterceptExtension");
    public static final MetafieldId INVTYPE_POST_INTERCEPT_EXTENSION = MetafieldIdFactory.valueOf("invtypePostInterceptExtension");
    public static final MetafieldId INVTYPE_ROLE_GKEYS = MetafieldIdFactory.valueOf("invtypeRoleGkeys");
    public static final MetafieldId INVTYPE_CREATED = MetafieldIdFactory.valueOf("invtypeCreated");
    public static final MetafieldId INVTYPE_CREATOR = MetafieldIdFactory.valueOf("invtypeCreator");
    public static final MetafieldId INVTYPE_CHANGED = MetafieldIdFactory.valueOf("invtypeChanged");
    public static final MetafieldId INVTYPE_CHANGER = MetafieldIdFactory.valueOf("invtypeChanger");
    public static final MetafieldId INVTYPE_LIFE_CYCLE_STATE = MetafieldIdFactory.valueOf("invtypeLifeCycleState");
    /**
     * The invtypfld group has invoice type, ID, name and key word number keys plus the quartet.
     * INVTYPFLD_KEY_WORD_NUMBER and the invoice group's INVOICE_KEY_WORD1 to INVOICE_KEY_WORD3
     * share the KeyWord words. That shared wording is the only tie this interface shows between
     * them.
     */
    public static final MetafieldId INVTYPFLD_GKEY = MetafieldIdFactory.valueOf("invtypfldGkey");
    public static final MetafieldId INVTYPFLD_INVOICE_TYPE = MetafieldIdFactory.valueOf("invtypfldInvoiceType");
    public static final MetafieldId INVTYPFLD_ID = MetafieldIdFactory.valueOf("invtypfldId");
    public static final MetafieldId INVTYPFLD_NAME = MetafieldIdFactory.valueOf("invtypfldName");
    public static final MetafieldId INVTYPFLD_KEY_WORD_NUMBER = MetafieldIdFactory.valueOf("invtypfldKeyWordNumber");
    public static final MetafieldId INVTYPFLD_CREATED = MetafieldIdFactory.valueOf("invtypfldCreated");
    public static final MetafieldId INVTYPFLD_CREATOR = MetafieldIdFactory.valueOf("invtypfldCreator");
    public static final MetafieldId INVTYPFLD_CHANGED = MetafieldIdFactory.valueOf("invtypfldChanged");
    public static final MetafieldId INVTYPFLD_CHANGER = MetafieldIdFactory.valueOf("invtypfldChanger");
    /**
     * The invtyprolemap group has just three keys, Gkey, invtype and role gkey, and none of the
     * Created, Creator, Changed or Changer keys. The string invtyprolemapInvtype has only one
     * capital after its prefix, so the constant ends in INVTYPE, not INV_TYPE.
     */
    public static final MetafieldId INVTYPROLEMAP_GKEY = MetafieldIdFactory.valueOf("invtyprolemapGkey");
    public static final MetafieldId INVTYPROLEMAP_INVTYPE = MetafieldIdFactory.valueOf("invtyprolemapInvtype");
    public static final MetafieldId INVTYPROLEMAP_ROLE_GKEY = MetafieldIdFactory.valueOf("invtyprolemapRoleGkey");
    /**
     * The invoice group runs to INVOICE_CHANGER and is the largest group here. It covers draft and
     * final numbers, status, dates (finalized, revenue month, effective, currency effective, due)
     * and notes. It also covers references to contract, payee and contract customers, invoice
     * type, currency, facility, items, discounts, payments, credits, parameter values and
     * messages, plus address keys and a parent invoice key.
     */
    public static final MetafieldId INVOICE_GKEY = MetafieldIdFactory.valueOf("invoiceGkey");
    public static final MetafieldId INVOICE_DRAFT_NBR = MetafieldIdFactory.valueOf("invoiceDraftNbr");
    public static final MetafieldId INVOICE_FINAL_NBR = MetafieldIdFactory.valueOf("invoiceFinalNbr");
    public static final MetafieldId INVOICE_STATUS = MetafieldIdFactory.valueOf("invoiceStatus");
    public static final MetafieldId INVOICE_FINALIZED_DATE = MetafieldIdFactory.valueOf("invoiceFinalizedDate");
    public static final MetafieldId INVOICE_REVENUE_MONTH = MetafieldIdFactory.valueOf("invoiceRevenueMonth");
    public static final MetafieldId INVOICE_EFFECTIVE_DATE = MetafieldIdFactory.valueOf("invoiceEffectiveDate");
    public static final MetafieldId INVOICE_CURRENCY_EFFECTIVE_DATE = MetafieldIdFactory.valueOf("invoiceCurrencyEffectiveDate");
    public static final MetafieldId INVOICE_INTERFACE_ID = MetafieldIdFactory.valueOf("invoiceInterfaceId");
    public static final MetafieldId INVOICE_NOTES = MetafieldIdFactory.valueOf("invoiceNotes");
    public static final MetafieldId INVOICE_CUSTOMER_REFERENCE = MetafieldIdFactory.valueOf("invoiceCustomerReference");
    public static final MetafieldId INVOICE_DUE_DATE = MetafieldIdFactory.valueOf("invoiceDueDate");
    public static final MetafieldId INVOICE_PAID_IN_FULL = MetafieldIdFactory.valueOf("invoicePaidInFull");
    public static final MetafieldId INVOICE_DISCARD_NOTES = MetafieldIdFactory.valueOf("invoiceDiscardNotes");
    /**
     * The invoice flexible block differs from tariff's. It has ten string keys (01 to 10), five
     * date keys and five long keys, and no double keys. The pay, payitm, credit and crditm groups
     * likewise use long keys in place of doubles, but with five string keys each.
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
    /**
     * Three keyword keys, invoiceKeyWord1 to invoiceKeyWord3, are numbered with a single digit,
     * unlike the two-digit flexible keys above. The digit gets no underscore, giving
     * INVOICE_KEY_WORD1.
     */
    public static final MetafieldId INVOICE_KEY_WORD1 = MetafieldIdFactory.valueOf("invoiceKeyWord1");
    public static final MetafieldId INVOICE_KEY_WORD2 = MetafieldIdFactory.valueOf("invoiceKeyWord2");
    public static final MetafieldId INVOICE_KEY_WORD3 = MetafieldIdFactory.valueOf("invoiceKeyWord3");
    public static final MetafieldId INVOICE_CONTRACT = MetafieldIdFactory.valueOf("invoiceContract");
    public static final MetafieldId INVOICE_PAYEE_CUSTOMER = MetafieldIdFactory.valueOf("invoicePayeeCustomer");
    public static final MetafieldId INVOICE_CONTRACT_CUSTOMER = MetafieldIdFactory.valueOf("invoiceContractCustomer");
    public static final MetafieldId INVOICE_INVOICE_TYPE = MetafieldIdFactory.valueOf("invoiceInvoiceType");
    public static final MetafieldId INVOICE_CURRENCY = MetafieldIdFactory.valueOf("invoiceCurrency");
    public static final MetafieldId INVOICE_FACILITY = MetafieldIdFactory.valueOf("invoiceFacility");
    public static final MetafieldId INVOICE_INVOICE_ITEMS = MetafieldIdFactory.valueOf("invoiceInvoiceItems");
    public static final MetafieldId INVOICE_DISCOUNTS = MetafieldIdFactory.valueOf("invoiceDiscounts");
    public static final MetafieldId INVOICE_PAYMENT_ITEMS = MetafieldIdFactory.valueOf("invoicePaymentItems");
    public static final MetafieldId INVOICE_CREDITS = MetafieldIdFactory.valueOf("invoiceCredits");
    public static final MetafieldId INVOICE_PARM_VALUES = MetafieldIdFactory.valueOf("invoiceParmValues");
    /**
     * This string begins with a capital letter, InvoiceMessages, unlike the lowercase invoice
     * prefix of its neighbours. The naming pattern puts no underscore before the first character,
     * so the constant is still INVOICE_MESSAGES. Code that finds invoice keys by the lowercase
     * prefix invoice will not see this one. Always reach it through the constant.
     */
    public static final MetafieldId INVOICE_MESSAGES = MetafieldIdFactory.valueOf("InvoiceMessages");
    public static final MetafieldId INVOICE_CONTACT_NAME = MetafieldIdFactory.valueOf("invoiceContactName");
    public static final MetafieldId INVOICE_ADDRESS_LINE1 = MetafieldIdFactory.valueOf("invoiceAddressLine1");
    public static final MetafieldId INVOICE_ADDRESS_LINE2 = MetafieldIdFactory.valueOf("invoiceAddressLine2");
    public static final MetafieldId INVOICE_ADDRESS_LINE3 = MetafieldIdFactory.valueOf("invoiceAddressLine3");
    public static final MetafieldId INVOICE_CITY = MetafieldIdFactory.valueOf("invoiceCity");
    public static final MetafieldId INVOICE_MAIL_CODE = MetafieldIdFactory.valueOf("invoiceMailCode");
    public static final MetafieldId INVOICE_EMAIL_ADDRESS = MetafieldIdFactory.valueOf("invoiceEmailAddress");
    public static final MetafieldId INVOICE_PARENT_INVOICE = MetafieldIdFactory.valueOf("invoiceParentInvoice");
    public static final MetafieldId INVOICE_STATE = MetafieldIdFactory.valueOf("invoiceState");
    public static final MetafieldId INVOICE_COUNTRY = MetafieldIdFactory.valueOf("invoiceCountry");
    public static final MetafieldId INVOICE_CREATED = MetafieldIdFactory.valueOf("invoiceCreated");
    public static final MetafieldId INVOICE_CREATOR = MetafieldIdFactory.valueOf("invoiceCreator");
    public static final MetafieldId INVOICE_CHANGED = MetafieldIdFactory.valueOf("invoiceChanged");
    public static final MetafieldId INVOICE_CHANGER = MetafieldIdFactory.valueOf("invoiceChanger");
    /**
     * The invparm group has invoice, metafield, value and reportable field value keys and no
     * Created, Creator, Changed or Changer keys. INVPARM_METAFIELD is itself a key whose name
     * mentions a metafield. The interface does not show what kind of value that metafield holds.
     */
    public static final MetafieldId INVPARM_GKEY = MetafieldIdFactory.valueOf("invparmGkey");
    public static final MetafieldId INVPARM_INVOICE = MetafieldIdFactory.valueOf("invparmInvoice");
    public static final MetafieldId INVPARM_METAFIELD = MetafieldIdFactory.valueOf("invparmMetafield");
    public static final MetafieldId INVPARM_VALUE = MetafieldIdFactory.valueOf("invparmValue");
    public static final MetafieldId INVPARM_REPORTABLE_FIELD_VALUE = MetafieldIdFactory.valueOf("invparmReportableFieldValue");
    /**
     * The invdis group has amount, invoice, discount type and discount rate keys plus the quartet.
     * Its tails DiscountType and DiscountRate match DISRATE_DISCOUNT_TYPE and the disrate prefix
     * only in wording. The strings all differ.
     */
    public static final MetafieldId INVDIS_GKEY = MetafieldIdFactory.valueOf("invdisGkey");
    public static final MetafieldId INVDIS_AMOUNT = MetafieldIdFactory.valueOf("invdisAmount");
    public static final MetafieldId INVDIS_INVOICE = MetafieldIdFactory.valueOf("invdisInvoice");
    public static final MetafieldId INVDIS_DISCOUNT_TYPE = MetafieldIdFactory.valueOf("invdisDiscountType");
    public static final MetafieldId INVDIS_DISCOUNT_RATE = MetafieldIdFactory.valueOf("invdisDiscountRate");
    public static final MetafieldId INVDIS_CREATED = MetafieldIdFactory.valueOf("invdisCreated");
    public static final MetafieldId INVDIS_CREATOR = MetafieldIdFactory.valueOf("invdisCreator");
    public static final MetafieldId INVDIS_CHANGED = MetafieldIdFactory.valueOf("invdisChanged");
    public static final MetafieldId INVDIS_CHANGER = MetafieldIdFactory.valueOf("invdisChanger");
    /**
     * The invtax group has amount, invoice and tax rate keys plus the quartet. It has the same
     * shape as itemtax and crditmtax, and only the parent key and the prefix change.
     */
    public static final MetafieldId INVTAX_GKEY = MetafieldIdFactory.valueOf("invtaxGkey");
    public static final MetafieldId INVTAX_AMOUNT = MetafieldIdFactory.valueOf("invtaxAmount");
    public static final MetafieldId INVTAX_INVOICE = MetafieldIdFactory.valueOf("invtaxInvoice");
    public static final MetafieldId INVTAX_TAX_RATE = MetafieldIdFactory.valueOf("invtaxTaxRate");
    public static final MetafieldId INVTAX_CREATED = MetafieldIdFactory.valueOf("invtaxCreated");
    public static final MetafieldId INVTAX_CREATOR = MetafieldIdFactory.valueOf("invtaxCreator");
    public static final MetafieldId INVTAX_CHANGED = MetafieldIdFactory.valueOf("invtaxChanged");
    public static final MetafieldId INVTAX_CHANGER = MetafieldIdFactory.valueOf("invtaxChanger");
    /**
     * The pay group runs to PAY_CHANGER. It holds a reference and date, a type, bank and remark
     * keys, cheque, money order and card authorization keys, amount and interface ID. After those
     * come the five-string, five-date, five-long flexible block, currency, customer, complex and
     * payment items keys, and the quartet.
     */
    public static final MetafieldId PAY_GKEY = MetafieldIdFactory.valueOf("payGkey");
    public static final MetafieldId PAY_REFERENCE = MetafieldIdFactory.valueOf("payReference");
    public static final MetafieldId PAY_DATE = MetafieldIdFactory.valueOf("payDate");
    public static final MetafieldId PAY_TYPE = MetafieldIdFactory.valueOf("payType");
    public static final MetafieldId PAY_BANK_NAME = MetafieldIdFactory.valueOf("payBankName");
    public static final MetafieldId PAY_REMARK = MetafieldIdFactory.valueOf("payRemark");
    public static final MetafieldId PAY_CHEQUE_NBR = MetafieldIdFactory.valueOf("payChequeNbr");
    public static final MetafieldId PAY_CHEQUE_DATE = MetafieldIdFactory.valueOf("payChequeDate");
    public static final MetafieldId PAY_CHEQUE_RTTN = MetafieldIdFactory.valueOf("payChequeRttn");
    public static final MetafieldId PAY_MONEY_ORDER_NBR = MetafieldIdFactory.valueOf("payMoneyOrderNbr");
    public static final MetafieldId PAY_MONEY_ORDER_DATE = MetafieldIdFactory.valueOf("payMoneyOrderDate");
    public static final MetafieldId PAY_CREDIT_CARD_AUTHORIZATION_NBR = MetafieldIdFactory.valueOf("payCreditCardAuthorizationNbr");
    public static final MetafieldId PAY_AMOUNT = MetafieldIdFactory.valueOf("payAmount");
    public static final MetafieldId PAY_INTERFACE_ID = MetafieldIdFactory.valueOf("payInterfaceId");
    public static final MetafieldId PAY_FLEX_STRING01 = MetafieldIdFactory.valueOf("payFlexString01");
    public static final MetafieldId PAY_FLEX_STRING02 = MetafieldIdFactory.valueOf("payFlexString02");
    public static final MetafieldId PAY_FLEX_STRING03 = MetafieldIdFactory.valueOf("payFlexString03");
    public static final MetafieldId PAY_FLEX_STRING04 = MetafieldIdFactory.valueOf("payFlexString04");
    public static final MetafieldId PAY_FLEX_STRING05 = MetafieldIdFactory.valueOf("payFlexString05");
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
    public static final MetafieldId PAY_CURRENCY = MetafieldIdFactory.valueOf("payCurrency");
    public static final MetafieldId PAY_CUSTOMER = MetafieldIdFactory.valueOf("payCustomer");
    public static final MetafieldId PAY_COMPLEX = MetafieldIdFactory.valueOf("payComplex");
    public static final MetafieldId PAY_PAYMENT_ITEMS = MetafieldIdFactory.valueOf("payPaymentItems");
    public static final MetafieldId PAY_CREATED = MetafieldIdFactory.valueOf("payCreated");
    public static final MetafieldId PAY_CREATOR = MetafieldIdFactory.valueOf("payCreator");
    public static final MetafieldId PAY_CHANGED = MetafieldIdFactory.valueOf("payChanged");
    public static final MetafieldId PAY_CHANGER = MetafieldIdFactory.valueOf("payChanger");
    /**
     * The payitm group has amount, the five-string, five-date, five-long flexible block, payment
     * and invoice keys, the quartet and an interface ID. PAY_PAYMENT_ITEMS in the pay group and
     * PAYITM_PAYMENT here use the matching words under different prefixes.
     */
    public static final MetafieldId PAYITM_GKEY = MetafieldIdFactory.valueOf("payitmGkey");
    public static final MetafieldId PAYITM_AMOUNT = MetafieldIdFactory.valueOf("payitmAmount");
    public static final MetafieldId PAYITM_FLEX_STRING01 = MetafieldIdFactory.valueOf("payitmFlexString01");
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
    public static final MetafieldId PAYITM_PAYMENT = MetafieldIdFactory.valueOf("payitmPayment");
    public static final MetafieldId PAYITM_INVOICE = MetafieldIdFactory.valueOf("payitmInvoice");
    public static final MetafieldId PAYITM_CREATED = MetafieldIdFactory.valueOf("payitmCreated");
    public static final MetafieldId PAYITM_CREATOR = MetafieldIdFactory.valueOf("payitmCreator");
    public static final MetafieldId PAYITM_CHANGED = MetafieldIdFactory.valueOf("payitmChanged");
    public static final MetafieldId PAYITM_CHANGER = MetafieldIdFactory.valueOf("payitmChanger");
    /**
     * PAYITM_INTERFACE_ID is declared after the quartet rather than before it. Placement changes
     * only the order in which the factory calls run, not the key, so later edits need not move it.
     */
    public static final MetafieldId PAYITM_INTERFACE_ID = MetafieldIdFactory.valueOf("payitmInterfaceId");
    /**
     * The credit group runs to CREDIT_CHANGER. It has date, type, draft and final numbers,
     * finalized date, status, interface ID, notes and an open-credit flag. After those come the
     * five-string, five-date, five-long flexible block, then currency, customer, complex, facility
     * and items keys, and the quartet. Its draft number, final number, finalized date and status
     * keys echo the invoice group's wording.
     */
    public static final MetafieldId CREDIT_GKEY = MetafieldIdFactory.valueOf("creditGkey");
    public static final MetafieldId CREDIT_DATE = MetafieldIdFactory.valueOf("creditDate");
    public static final MetafieldId CREDIT_TYPE = MetafieldIdFactory.valueOf("creditType");
    public static final MetafieldId CREDIT_DRAFT_NBR = MetafieldIdFactory.valueOf("creditDraftNbr");
    public static final MetafieldId CREDIT_FINAL_NBR = MetafieldIdFactory.valueOf("creditFinalNbr");
    public static final MetafieldId CREDIT_FINALIZED_DATE = MetafieldIdFactory.valueOf("creditFinalizedDate");
    public static final MetafieldId CREDIT_STATUS = MetafieldIdFactory.valueOf("creditStatus");
    public static final MetafieldId CREDIT_INTERFACE_ID = MetafieldIdFactory.valueOf("creditInterfaceId");
    public static final MetafieldId CREDIT_NOTES = MetafieldIdFactory.valueOf("creditNotes");
    public static final MetafieldId CREDIT_IS_OPEN_CREDIT = MetafieldIdFactory.valueOf("creditIsOpenCredit");
    public static final MetafieldId CREDIT_FLEX_STRING01 = MetafieldIdFactory.valueOf("creditFlexString01");
    public static final MetafieldId CREDIT_FLEX_STRING02 = MetafieldIdFactory.valueOf("creditFlexString02");
    public static final MetafieldId CREDIT_FLEX_STRING03 = MetafieldIdFactory.valueOf("creditFlexString03");
    public static final MetafieldId CREDIT_FLEX_STRING04 = MetafieldIdFactory.valueOf("creditFlexString04");
    public static final MetafieldId CREDIT_FLEX_STRING05 = MetafieldIdFactory.valueOf("creditFlexString05");
    public static final MetafieldId CREDIT_FLEX_DATE01 = MetafieldIdFactory.valueOf("creditFlexDate01");
    public static final MetafieldId CREDIT_FLEX_DATE02 = MetafieldIdFactory.valueOf("creditFlexDate02");
    public static final MetafieldId CREDIT_FLEX_DATE03 = MetafieldIdFactory.valueOf("creditFlexDate03");
    public static final MetafieldId CREDIT_FLEX_DATE04 = MetafieldIdFactory.valueOf("creditFlexDate04");
    public static final MetafieldId CREDIT_FLEX_DATE05 = MetafieldIdFactory.valueOf("creditFlexDate05");
    public static final MetafieldId CREDIT_FLEX_LONG01 = MetafieldIdFactory.valueOf("creditFlexLong01");
    public static final MetafieldId CREDIT_FLEX_LONG02 = MetafieldIdFactory.valueOf("creditFlexLong02");
    public static final MetafieldId CREDIT_FLEX_LONG03 = MetafieldIdFactory.valueOf("creditFlexLong03");
    public static final MetafieldId CREDIT_FLEX_LONG04 = MetafieldIdFactory.valueOf("creditFlexLong04");
    public static final MetafieldId CREDIT_FLEX_LONG05 = MetafieldIdFactory.valueOf("creditFlexLong05");
    public static final MetafieldId CREDIT_CURRENCY = MetafieldIdFactory.valueOf("creditCurrency");
    public static final MetafieldId CREDIT_CUSTOMER = MetafieldIdFactory.valueOf("creditCustomer");
    public static final MetafieldId CREDIT_COMPLEX = MetafieldIdFactory.valueOf("creditComplex");
    public static final MetafieldId CREDIT_FACILITY = MetafieldIdFactory.valueOf("creditFacility");
    public static final MetafieldId CREDIT_ITEMS = MetafieldIdFactory.valueOf("creditItems");
    public static final MetafieldId CREDIT_CREATED = MetafieldIdFactory.valueOf("creditCreated");
    public static final MetafieldId CREDIT_CREATOR = MetafieldIdFactory.valueOf("creditCreator");
    public static final MetafieldId CREDIT_CHANGED = MetafieldIdFactory.valueOf("creditChanged");
    public static final MetafieldId CREDIT_CHANGER = MetafieldIdFactory.valueOf("creditChanger");
    /**
     * The crditm group has effective date, amount, quantity, rate, credit-by and notes keys, the
     * five-string, five-date, five-long flexible block, and credit, invoice, invoice item, tariff
     * rate and exchange rate references. It ends with a taxes key and the quartet. The crditm
     * prefix differs from credit, so CRDITM_CREDIT and CREDIT_ITEMS are separate keys.
     */
    public static final MetafieldId CRDITM_GKEY = MetafieldIdFactory.valueOf("crditmGkey");
    public static final MetafieldId CRDITM_EFFECTIVE_DATE = MetafieldIdFactory.valueOf("crditmEffectiveDate");
    public static final MetafieldId CRDITM_AMOUNT = MetafieldIdFactory.valueOf("crditmAmount");
    public static final MetafieldId CRDITM_QUANTITY = MetafieldIdFactory.valueOf("crditmQuantity");
    public static final MetafieldId CRDITM_RATE = MetafieldIdFactory.valueOf("crditmRate");
    public static final MetafieldId CRDITM_CREDIT_BY = MetafieldIdFactory.valueOf("crditmCreditBy");
    public static final MetafieldId CRDITM_NOTES = MetafieldIdFactory.valueOf("crditmNotes");
    public static final MetafieldId CRDITM_FLEX_STRING01 = MetafieldIdFactory.valueOf("crditmFlexString01");
    public static final MetafieldId CRDITM_FLEX_STRING02 = MetafieldIdFactory.valueOf("crditmFlexString02");
    public static final MetafieldId CRDITM_FLEX_STRING03 = MetafieldIdFactory.valueOf("crditmFlexString03");
    public static final MetafieldId CRDITM_FLEX_STRING04 = MetafieldIdFactory.valueOf("crditmFlexString04");
    public static final MetafieldId CRDITM_FLEX_STRING05 = MetafieldIdFactory.valueOf("crditmFlexString05");
    public static final MetafieldId CRDITM_FLEX_DATE01 = MetafieldIdFactory.valueOf("crditmFlexDate01");
    public static final MetafieldId CRDITM_FLEX_DATE02 = MetafieldIdFactory.valueOf("crditmFlexDate02");
    public static final MetafieldId CRDITM_FLEX_DATE03 = MetafieldIdFactory.valueOf("crditmFlexDate03");
    public static final MetafieldId CRDITM_FLEX_DATE04 = MetafieldIdFactory.valueOf("crditmFlexDate04");
    public static final MetafieldId CRDITM_FLEX_DATE05 = MetafieldIdFactory.valueOf("crditmFlexDate05");
    public static final MetafieldId CRDITM_FLEX_LONG01 = MetafieldIdFactory.valueOf("crditmFlexLong01");
    public static final MetafieldId CRDITM_FLEX_LONG02 = MetafieldIdFactory.valueOf("crditmFlexLong02");
    public static final MetafieldId CRDITM_FLEX_LONG03 = MetafieldIdFactory.valueOf("crditmFlexLong03");
    public static final MetafieldId CRDITM_FLEX_LONG04 = MetafieldIdFactory.valueOf("crditmFlexLong04");
    public static final MetafieldId CRDITM_FLEX_LONG05 = MetafieldIdFactory.valueOf("crditmFlexLong05");
    public static final MetafieldId CRDITM_CREDIT = MetafieldIdFactory.valueOf("crditmCredit");
    public static final MetafieldId CRDITM_INVOICE = MetafieldIdFactory.valueOf("crditmInvoice");
    public static final MetafieldId CRDITM_INVOICE_ITEM = MetafieldIdFactory.valueOf("crditmInvoiceItem");
    public static final MetafieldId CRDITM_TARIFF_RATE = MetafieldIdFactory.valueOf("crditmTariffRate");
    public static final MetafieldId CRDITM_EXCHANGE_RATE = MetafieldIdFactory.valueOf("crditmExchangeRate");
    /**
     * The string crditmCreditItemTaxs is spelled as written. ITEM_TAXES in the item group ends in
     * Taxes instead. Anyone searching by the word Taxes will not find this key, so keep the exact
     * spelling when referring to it.
     */
    public static final MetafieldId CRDITM_CREDIT_ITEM_TAXS = MetafieldIdFactory.valueOf("crditmCreditItemTaxs");
    public static final MetafieldId CRDITM_CREATED = MetafieldIdFactory.valueOf("crditmCreated");
    public static final MetafieldId CRDITM_CREATOR = MetafieldIdFactory.valueOf("crditmCreator");
    public static final MetafieldId CRDITM_CHANGED = MetafieldIdFactory.valueOf("crditmChanged");
    public static final MetafieldId CRDITM_CHANGER = MetafieldIdFactory.valueOf("crditmChanger");
    /**
     * The crditmtax group has amount, credit items and tax rate keys plus the quartet. It mirrors
     * itemtax and invtax. CRDITMTAX_CREDIT_ITEMS is plural (crditmtaxCreditItems) while
     * ITEMTAX_INVOICE_ITEM is singular.
     */
    public static final MetafieldId CRDITMTAX_GKEY = MetafieldIdFactory.valueOf("crditmtaxGkey");
    public static final MetafieldId CRDITMTAX_AMOUNT = MetafieldIdFactory.valueOf("crditmtaxAmount");
    public static final MetafieldId CRDITMTAX_CREDIT_ITEMS = MetafieldIdFactory.valueOf("crditmtaxCreditItems");
    public static final MetafieldId CRDITMTAX_TAX_RATE = MetafieldIdFactory.valueOf("crditmtaxTaxRate");
    public static final MetafieldId CRDITMTAX_CREATED = MetafieldIdFactory.valueOf("crditmtaxCreated");
    public static final MetafieldId CRDITMTAX_CREATOR = MetafieldIdFactory.valueOf("crditmtaxCreator");
    public static final MetafieldId CRDITMTAX_CHANGED = MetafieldIdFactory.valueOf("crditmtaxChanged");
    public static final MetafieldId CRDITMTAX_CHANGER = MetafieldIdFactory.valueOf("crditmtaxChanger");
    /**
     * The bilstng group has keys for payment and credit report designs, default currency,
     * sequences and a payment prefix, several Is flags, country and language IDs, facility, a
     * rounding mode, a rounding extension name and a payment extension, plus the quartet.
     * bilstngIsDailyXngRateRequired shows Xng split as one word, giving
     * IS_DAILY_XNG_RATE_REQUIRED.
     */
    public static final MetafieldId BILSTNG_GKEY = MetafieldIdFactory.valueOf("bilstngGkey");
    public static final MetafieldId BILSTNG_PAYMENT_REPORT_DESIGN_GKEY = MetafieldIdFactory.valueOf("bilstngPaymentReportDesignGkey");
    public static final MetafieldId BILSTNG_CREDIT_REPORT_DESIGN_GKEY = MetafieldIdFactory.valueOf("bilstngCreditReportDesignGkey");
    public static final MetafieldId BILSTNG_DEFAULT_CURRENCY_GKEY = MetafieldIdFactory.valueOf("bilstngDefaultCurrencyGkey");
    public static final MetafieldId BILSTNG_IS_DAILY_XNG_RATE_REQUIRED = MetafieldIdFactory.valueOf("bilstngIsDailyXngRateRequired");
    public static final MetafieldId BILSTNG_CREDIT_SEQ_GKEY = MetafieldIdFactory.valueOf("bilstngCreditSeqGkey");
    public static final MetafieldId BILSTNG_PAYMENT_SEQ_GKEY = MetafieldIdFactory.valueOf("bilstngPaymentSeqGkey");
    public static final MetafieldId BILSTNG_PAYMENT_PREFIX = MetafieldIdFactory.valueOf("bilstngPaymentPrefix");
    public static final MetafieldId BILSTNG_IS_INV_DUE_DATE_REQUIRED = MetafieldIdFactory.valueOf("bilstngIsInvDueDateRequired");
    public static final MetafieldId BILSTNG_IS_ITEM_TOTAL_ON_ROUNDED_AMT = MetafieldIdFactory.valueOf("bilstngIsItemTotalOnRoundedAmt");
    public static final MetafieldId BILSTNG_IS_TAXED_ON_ITEM_ROUNDED_AMT = MetafieldIdFactory.valueOf("bilstngIsTaxedOnItemRoundedAmt");
    public static final MetafieldId BILSTNG_COUNTRY_ID = MetafieldIdFactory.valueOf("bilstngCountryId");
    public static final MetafieldId BILSTNG_LANG_ID = MetafieldIdFactory.valueOf("bilstngLangId");
    public static final MetafieldId BILSTNG_FACILITY = MetafieldIdFactory.valueOf("bilstngFacility");
    public static final MetafieldId BILSTNG_ROUNDING_MODE = MetafieldIdFactory.valueOf("bilstngRoundingMode");
    public static final MetafieldId BILSTNG_ROUNDING_EXTENSION_NAME = MetafieldIdFactory.valueOf("bilstngRoundingExtensionName");
    public static final MetafieldId BILSTNG_PAYMENT_EXTENSION = MetafieldIdFactory.valueOf("bilstngPaymentExtension");
    public static final MetafieldId BILSTNG_CREATED = MetafieldIdFactory.valueOf("bilstngCreated");
    public static final MetafieldId BILSTNG_CREATOR = MetafieldIdFactory.valueOf("bilstngCreator");
    public static final MetafieldId BILSTNG_CHANGED = MetafieldIdFactory.valueOf("bilstngChanged");
    public static final MetafieldId BILSTNG_CHANGER = MetafieldIdFactory.valueOf("bilstngChanger");
    /**
     * The biladdr group has contact name, three address lines, city, state, country, phone, fax,
     * email and mail code keys. It also has customer and invoice type references, the five-string,
     * five-date, five-double flexible block and the quartet. Its address keys share tails with the
     * cust and invoice groups but carry the biladdr prefix.
     */
    public static final MetafieldId BILADDR_GKEY = MetafieldIdFactory.valueOf("biladdrGkey");
    public static final MetafieldId BILADDR_CONTACT_NAME = MetafieldIdFactory.valueOf("biladdrContactName");
    public static final MetafieldId BILADDR_ADDRESS_LINE1 = MetafieldIdFactory.valueOf("biladdrAddressLine1");
    public static final MetafieldId BILADDR_ADDRESS_LINE2 = MetafieldIdFactory.valueOf("biladdrAddressLine2");
    public static final MetafieldId BILADDR_ADDRESS_LINE3 = MetafieldIdFactory.valueOf("biladdrAddressLine3");
    public static final MetafieldId BILADDR_CITY = MetafieldIdFactory.valueOf("biladdrCity");
    public static final MetafieldId BILADDR_STATE = MetafieldIdFactory.valueOf("biladdrState");
    public static final MetafieldId BILADDR_COUNTRY = MetafieldIdFactory.valueOf("biladdrCountry");
    public static final MetafieldId BILADDR_TEL = MetafieldIdFactory.valueOf("biladdrTel");
    public static final MetafieldId BILADDR_FAX = MetafieldIdFactory.valueOf("biladdrFax");
    public static final MetafieldId BILADDR_EMAIL_ADDRESS = MetafieldIdFactory.valueOf("biladdrEmailAddress");
    public static final MetafieldId BILADDR_MAIL_CODE = MetafieldIdFactory.valueOf("biladdrMailCode");
    public static final MetafieldId BILADDR_CUSTOMER = MetafieldIdFactory.valueOf("biladdrCustomer");
    public static final MetafieldId BILADDR_INVOICE_TYPE = MetafieldIdFactory.valueOf("biladdrInvoiceType");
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
    public static final MetafieldId BILADDR_CREATED = MetafieldIdFactory.valueOf("biladdrCreated");
    public static final MetafieldId BILADDR_CREATOR = MetafieldIdFactory.valueOf("biladdrCreator");
    public static final MetafieldId BILADDR_CHANGED = MetafieldIdFactory.valueOf("biladdrChanged");
    public static final MetafieldId BILADDR_CHANGER = MetafieldIdFactory.valueOf("biladdrChanger");
    /**
     * The invmsg group has severity, message and invoice keys plus the quartet. The invoice
     * group's INVOICE_MESSAGES, built from InvoiceMessages with a capital I, is a separate string.
     * It uses no invmsg prefix.
     */
    public static final MetafieldId INVMSG_GKEY = MetafieldIdFactory.valueOf("invmsgGkey");
    public static final MetafieldId INVMSG_SEVERITY = MetafieldIdFactory.valueOf("invmsgSeverity");
    public static final MetafieldId INVMSG_MESSAGE = MetafieldIdFactory.valueOf("invmsgMessage");
    public static final MetafieldId INVMSG_INVOICE = MetafieldIdFactory.valueOf("invmsgInvoice");
    public static final MetafieldId INVMSG_CREATED = MetafieldIdFactory.valueOf("invmsgCreated");
    public static final MetafieldId INVMSG_CREATOR = MetafieldIdFactory.valueOf("invmsgCreator");
    public static final MetafieldId INVMSG_CHANGED = MetafieldIdFactory.valueOf("invmsgChanged");
    public static final MetafieldId INVMSG_CHANGER = MetafieldIdFactory.valueOf("invmsgChanger");
    /**
     * The batch group has ID, description, status, invoice type, payee and contract customers,
     * currency, facility, effective and currency effective dates, filter, complex, invoice gkey,
     * notes, log message and a tracing flag, plus the quartet. Many of its tails also occur in the
     * invoice and invtype groups under their own prefixes.
     */
    public static final MetafieldId BATCH_GKEY = MetafieldIdFactory.valueOf("batchGkey");
    public static final MetafieldId BATCH_ID = MetafieldIdFactory.valueOf("batchId");
    public static final MetafieldId BATCH_DESCRIPTION = MetafieldIdFactory.valueOf("batchDescription");
    public static final MetafieldId BATCH_STATUS = MetafieldIdFactory.valueOf("batchStatus");
    public static final MetafieldId BATCH_INVOICE_TYPE = MetafieldIdFactory.valueOf("batchInvoiceType");
    public static final MetafieldId BATCH_PAYEE_CUSTOMER = MetafieldIdFactory.valueOf("batchPayeeCustomer");
    public static final MetafieldId BATCH_CONTRACT_CUSTOMER = MetafieldIdFactory.valueOf("batchContractCustomer");
    public static final MetafieldId BATCH_CURRENCY = MetafieldIdFactory.valueOf("batchCurrency");
    public static final MetafieldId BATCH_FACILITY = MetafieldIdFactory.valueOf("batchFacility");
    public static final MetafieldId BATCH_EFFECTIVE_DATE = MetafieldIdFactory.valueOf("batchEffectiveDate");
    public static final MetafieldId BATCH_CURRENCY_EFFECTIVE_DATE = MetafieldIdFactory.valueOf("batchCurrencyEffectiveDate");
    public static final MetafieldId BATCH_FILTER = MetafieldIdFactory.valueOf("batchFilter");
    public static final MetafieldId BATCH_COMPLEX = MetafieldIdFactory.valueOf("batchComplex");
    public static final MetafieldId BATCH_INVOICE_GKEY = MetafieldIdFactory.valueOf("batchInvoiceGkey");
    public static final MetafieldId BATCH_NOTES = MetafieldIdFactory.valueOf("batchNotes");
    public static final MetafieldId BATCH_LOG_MESSAGE = MetafieldIdFactory.valueOf("batchLogMessage");
    public static final MetafieldId BATCH_IS_TRACING_REQUIRED = MetafieldIdFactory.valueOf("batchIsTracingRequired");
    public static final MetafieldId BATCH_CREATED = MetafieldIdFactory.valueOf("batchCreated");
    public static final MetafieldId BATCH_CREATOR = MetafieldIdFactory.valueOf("batchCreator");
    public static final MetafieldId BATCH_CHANGED = MetafieldIdFactory.valueOf("batchChanged");
    public static final MetafieldId BATCH_CHANGER = MetafieldIdFactory.valueOf("batchChanger");
    /**
     * The glcd group has ID, description, GL code split, complex and LifeCycleState keys, then the
     * quartet. Here LifeCycleState comes before the quartet. GLCD_GL_CODE_SPLIT and the next
     * group's glsplit prefix share wording but are different strings.
     */
    public static final MetafieldId GLCD_GKEY = MetafieldIdFactory.valueOf("glcdGkey");
    public static final MetafieldId GLCD_ID = MetafieldIdFactory.valueOf("glcdId");
    public static final MetafieldId GLCD_DESCRIPTION = MetafieldIdFactory.valueOf("glcdDescription");
    public static final MetafieldId GLCD_GL_CODE_SPLIT = MetafieldIdFactory.valueOf("glcdGlCodeSplit");
    public static final MetafieldId GLCD_COMPLEX = MetafieldIdFactory.valueOf("glcdComplex");
    public static final MetafieldId GLCD_LIFE_CYCLE_STATE = MetafieldIdFactory.valueOf("glcdLifeCycleState");
    public static final MetafieldId GLCD_CREATED = MetafieldIdFactory.valueOf("glcdCreated");
    public static final MetafieldId GLCD_CREATOR = MetafieldIdFactory.valueOf("glcdCreator");
    public static final MetafieldId GLCD_CHANGED = MetafieldIdFactory.valueOf("glcdChanged");
    public static final MetafieldId GLCD_CHANGER = MetafieldIdFactory.valueOf("glcdChanger");
    /**
     * The glsplit group has GL code, split GL code and rate split amount keys plus the quartet.
     * GLSPLIT_GL_CODE has the same tail as the GL code keys of tariff, tax, discount, rate, tier
     * and item. Each of those uses its own prefix.
     */
    public static final MetafieldId GLSPLIT_GKEY = MetafieldIdFactory.valueOf("glsplitGkey");
    public static final MetafieldId GLSPLIT_GL_CODE = MetafieldIdFactory.valueOf("glsplitGlCode");
    public static final MetafieldId GLSPLIT_SPLIT_GL_CODE = MetafieldIdFactory.valueOf("glsplitSplitGlCode");
    public static final MetafieldId GLSPLIT_RATE_SPLIT_AMOUNT = MetafieldIdFactory.valueOf("glsplitRateSplitAmount");
    public static final MetafieldId GLSPLIT_CREATED = MetafieldIdFactory.valueOf("glsplitCreated");
    public static final MetafieldId GLSPLIT_CREATOR = MetafieldIdFactory.valueOf("glsplitCreator");
    public static final MetafieldId GLSPLIT_CHANGED = MetafieldIdFactory.valueOf("glsplitChanged");
    public static final MetafieldId GLSPLIT_CHANGER = MetafieldIdFactory.valueOf("glsplitChanger");
    /**
     * The volmtype group has ID, description, a count-by-TEU flag, a TEU equivalent key, a
     * predicate metafield key, a count-by-tariff-ID flag and complex. It is followed by one
     * volmtypef rules key, the quartet and a LifeCycleState key.
     */
    public static final MetafieldId VOLMTYPE_GKEY = MetafieldIdFactory.valueOf("volmtypeGkey");
    public static final MetafieldId VOLMTYPE_ID = MetafieldIdFactory.valueOf("volmtypeId");
    public static final MetafieldId VOLMTYPE_DESCRIPTION = MetafieldIdFactory.valueOf("volmtypeDescription");
    public static final MetafieldId VOLMTYPE_IS_COUNT_BY_TEU = MetafieldIdFactory.valueOf("volmtypeIsCountByTeu");
    /**
     * volmtypeTeuEquivalentFor45 ends in digits, and digits get no underscore under the naming
     * pattern. The constant therefore ends in FOR45 rather than FOR_45.
     */
    public static final MetafieldId VOLMTYPE_TEU_EQUIVALENT_FOR45 = MetafieldIdFactory.valueOf("volmtypeTeuEquivalentFor45");
    public static final MetafieldId VOLMTYPE_PREDICATE_METAFIELD = MetafieldIdFactory.valueOf("volmtypePredicateMetafield");
    public static final MetafieldId VOLMTYPE_IS_COUNT_BY_TARIFF_ID = MetafieldIdFactory.valueOf("volmtypeIsCountByTariffId");
    public static final MetafieldId VOLMTYPE_COMPLEX = MetafieldIdFactory.valueOf("volmtypeComplex");
    /**
     * The string prefix here is volmtypef, one letter longer than volmtype. The constant keeps
     * that prefix as VOLMTYPEF_RULES. Code that selects volmtype keys by exact prefix will skip
     * this one, and code that matches by leading substring will include it.
     */
    public static final MetafieldId VOLMTYPEF_RULES = MetafieldIdFactory.valueOf("volmtypefRules");
    public static final MetafieldId VOLMTYPE_CREATED = MetafieldIdFactory.valueOf("volmtypeCreated");
    public static final MetafieldId VOLMTYPE_CREATOR = MetafieldIdFactory.valueOf("volmtypeCreator");
    public static final MetafieldId VOLMTYPE_CHANGED = MetafieldIdFactory.valueOf("volmtypeChanged");
    public static final MetafieldId VOLMTYPE_CHANGER = MetafieldIdFactory.valueOf("volmtypeChanger");
    public static final MetafieldId VOLMTYPE_LIFE_CYCLE_STATE = MetafieldIdFactory.valueOf("volmtypeLifeCycleState");
    /**
     * The volmr group has effective date, notes, volume discount type and volume discount rules
     * keys plus the quartet. The tail VolumeDiscountType also appears as
     * CUSCON_VOLUME_DISCOUNT_TYPE and VOLDS_VOLUME_DISCOUNT_TYPE. The three strings differ only in
     * prefix.
     */
    public static final MetafieldId VOLMR_GKEY = MetafieldIdFactory.valueOf("volmrGkey");
    public static final MetafieldId VOLMR_EFFECTIVE_DATE = MetafieldIdFactory.valueOf("volmrEffectiveDate");
    public static final MetafieldId VOLMR_NOTES = MetafieldIdFactory.valueOf("volmrNotes");
    public static final MetafieldId VOLMR_VOLUME_DISCOUNT_TYPE = MetafieldIdFactory.valueOf("volmrVolumeDiscountType");
    public static final MetafieldId VOLMR_VOLUME_DISCOUNT_RULES = MetafieldIdFactory.valueOf("volmrVolumeDiscountRules");
    public static final MetafieldId VOLMR_CREATED = MetafieldIdFactory.valueOf("volmrCreated");
    public static final MetafieldId VOLMR_CREATOR = MetafieldIdFactory.valueOf("volmrCreator");
    public static final MetafieldId VOLMR_CHANGED = MetafieldIdFactory.valueOf("volmrChanged");
    public static final MetafieldId VOLMR_CHANGER = MetafieldIdFactory.valueOf("volmrChanger");
    /**
     * The volds group has a general count key, counts suffixed 20, 40 and 45, another TEU count,
     * and volume discount type, contract and tariff keys. It ends with the quartet and a
     * LifeCycleState key.
     */
    public static final MetafieldId VOLDS_GKEY = MetafieldIdFactory.valueOf("voldsGkey");
    public static final MetafieldId VOLDS_GENERAL_COUNT = MetafieldIdFactory.valueOf("voldsGeneralCount");
    /**
     * voldsCount20 keeps its digits attached, giving VOLDS_COUNT20. VOLDS_COUNT40 and
     * VOLDS_COUNT45 follow the same rule.
     */
    public static final MetafieldId VOLDS_COUNT20 = MetafieldIdFactory.valueOf("voldsCount20");
    public static final MetafieldId VOLDS_COUNT40 = MetafieldIdFactory.valueOf("voldsCount40");
    public static final MetafieldId VOLDS_COUNT45 = MetafieldIdFactory.valueOf("voldsCount45");
    public static final MetafieldId VOLDS_OTHER_TEU_COUNT = MetafieldIdFactory.valueOf("voldsOtherTeuCount");
    public static final MetafieldId VOLDS_VOLUME_DISCOUNT_TYPE = MetafieldIdFactory.valueOf("voldsVolumeDiscountType");
    public static final MetafieldId VOLDS_CONTRACT = MetafieldIdFactory.valueOf("voldsContract");
    public static final MetafieldId VOLDS_TARIFF = MetafieldIdFactory.valueOf("voldsTariff");
    public static final MetafieldId VOLDS_CREATED = MetafieldIdFactory.valueOf("voldsCreated");
    public static final MetafieldId VOLDS_CREATOR = MetafieldIdFactory.valueOf("voldsCreator");
    public static final MetafieldId VOLDS_CHANGED = MetafieldIdFactory.valueOf("voldsChanged");
    public static final MetafieldId VOLDS_CHANGER = MetafieldIdFactory.valueOf("voldsChanger");
    public static final MetafieldId VOLDS_LIFE_CYCLE_STATE = MetafieldIdFactory.valueOf("voldsLifeCycleState");
    /**
     * HW_PRINTERS is the only key with the hw prefix. Its string is hwPrinters, and it stands
     * alone between the volds and conprntr groups.
     */
    public static final MetafieldId HW_PRINTERS = MetafieldIdFactory.valueOf("hwPrinters");
    /**
     * The conprntr group has console and printer keys and the five-string, five-date, five-double
     * flexible block. It has no Gkey-only tail and none of the Created, Creator, Changed or
     * Changer keys.
     */
    public static final MetafieldId CONPRNTR_GKEY = MetafieldIdFactory.valueOf("conprntrGkey");
    public static final MetafieldId CONPRNTR_CONSOLE = MetafieldIdFactory.valueOf("conprntrConsole");
    public static final MetafieldId CONPRNTR_PRINTER = MetafieldIdFactory.valueOf("conprntrPrinter");
    public static final MetafieldId CONPRNTR_FLEX_STRING01 = MetafieldIdFactory.valueOf("conprntrFlexString01");
    public static final MetafieldId CONPRNTR_FLEX_STRING02 = MetafieldIdFactory.valueOf("conprntrFlexString02");
    public static final MetafieldId CONPRNTR_FLEX_STRING03 = MetafieldIdFactory.valueOf("conprntrFlexString03");
    public static final MetafieldId CONPRNTR_FLEX_STRING04 = MetafieldIdFactory.valueOf("conprntrFlexString04");
    public static final MetafieldId CONPRNTR_FLEX_STRING05 = MetafieldIdFactory.valueOf("conprntrFlexString05");
    public static final MetafieldId CONPRNTR_FLEX_DATE01 = MetafieldIdFactory.valueOf("conprntrFlexDate01");
    public static final MetafieldId CONPRNTR_FLEX_DATE02 = MetafieldIdFactory.valueOf("conprntrFlexDate02");
    public static final MetafieldId CONPRNTR_FLEX_DATE03 = MetafieldIdFactory.valueOf("conprntrFlexDate03");
    public static final MetafieldId CONPRNTR_FLEX_DATE04 = MetafieldIdFactory.valueOf("conprntrFlexDate04");
    public static final MetafieldId CONPRNTR_FLEX_DATE05 = MetafieldIdFactory.valueOf("conprntrFlexDate05");
    public static final MetafieldId CONPRNTR_FLEX_DOUBLE01 = MetafieldIdFactory.valueOf("conprntrFlexDouble01");
    public static final MetafieldId CONPRNTR_FLEX_DOUBLE02 = MetafieldIdFactory.valueOf("conprntrFlexDouble02");
    public static final MetafieldId CONPRNTR_FLEX_DOUBLE03 = MetafieldIdFactory.valueOf("conprntrFlexDouble03");
    public static final MetafieldId CONPRNTR_FLEX_DOUBLE04 = MetafieldIdFactory.valueOf("conprntrFlexDouble04");
    public static final MetafieldId CONPRNTR_FLEX_DOUBLE05 = MetafieldIdFactory.valueOf("conprntrFlexDouble05");
    /**
     * The autoinv group runs to AUTOINV_CHANGER. It covers status, bill-to type and customer,
     * paid-thru date type, notes, an auto-finalize flag, invoice type, currency, a generation job,
     * a generate sequence key, contract keys, facility, complex, event start and end day types and
     * post-interceptor keys. It ends with five flexible string keys and the quartet.
     */
    public static final MetafieldId AUTOINV_GKEY = MetafieldIdFactory.valueOf("autoinvGkey");
    public static final MetafieldId AUTOINV_STATUS = MetafieldIdFactory.valueOf("autoinvStatus");
    /**
     * Eight settings in this group come as a Gkey and an Id pair: pre-validated extension, bill-to
     * fixed customer, bill-to custom extension, invoice type, generation job, contract, contract
     * customer extension and post-interceptor extension. Each half of a pair is its own string,
     * for example autoinvPreValidatedExtensionGkey and autoinvPreValidatedExtensionId. Code that
     * sets one half does nothing to the other.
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
    public static final MetafieldId AUTOINV_INV_GEN_GROOVY_JOB_GKEY = MetafieldIdFactory.valueOf("autoinvInvGenGroovyJobGkey");
    public static final MetafieldId AUTOINV_INV_GEN_GROOVY_JOB_ID = MetafieldIdFactory.valueOf("autoinvInvGenGroovyJobId");
    public static final MetafieldId AUTOINV_GENERATE_SEQUENCE = MetafieldIdFactory.valueOf("autoinvGenerateSequence");
    public static final MetafieldId AUTOINV_CONTRACT_GKEY = MetafieldIdFactory.valueOf("autoinvContractGkey");
    public static final MetafieldId AUTOINV_CONTRACT_ID = MetafieldIdFactory.valueOf("autoinvContractId");
    /**
     * autoinvIsInvTypeParamsForIbObId splits at every capital, giving
     * AUTOINV_IS_INV_TYPE_PARAMS_FOR_IB_OB_ID. Ib and Ob each become their own segment.
     */
    public static final MetafieldId AUTOINV_IS_INV_TYPE_PARAMS_FOR_IB_OB_ID = MetafieldIdFactory.valueOf("autoinvIsInvTypeParamsForIbObId");
    public static final MetafieldId AUTOINV_CONTRACT_EFFECTIVE_DATE_TYPE = MetafieldIdFactory.valueOf("autoinvContractEffectiveDateType");
    public static final MetafieldId AUTOINV_CONTRACT_CUST_TYPE_ROLE = MetafieldIdFactory.valueOf("autoinvContractCustTypeRole");
    public static final MetafieldId AUTOINV_CONTRACT_CUST_EXTENSION_GKEY = MetafieldIdFactory.valueOf("autoinvContractCustExtensionGkey");
    public static final MetafieldId AUTOINV_CONTRACT_CUST_EXTENSION_ID = MetafieldIdFactory.valueOf("autoinvContractCustExtensionId");
    public static final MetafieldId AUTOINV_FACILITY = MetafieldIdFactory.valueOf("autoinvFacility");
    public static final MetafieldId AUTOINV_COMPLEX = MetafieldIdFactory.valueOf("autoinvComplex");
    public static final MetafieldId AUTOINV_EVENT_START_DAY_TYPE = MetafieldIdFactory.valueOf("autoinvEventStartDayType");
    public static final MetafieldId AUTOINV_EVENT_END_DAY_TYPE = MetafieldIdFactory.valueOf("autoinvEventEndDayType");
    /**
     * The string AutoInvoiceRequestLogs starts with a capital and carries no autoinv prefix, so
     * the constant is AUTO_INVOICE_REQUEST_LOGS. Code that collects autoinv keys by lowercase
     * prefix will not include it. The autoinvlogs group that follows uses its own lowercase
     * prefix.
     */
    public static final MetafieldId AUTO_INVOICE_REQUEST_LOGS = MetafieldIdFactory.valueOf("AutoInvoiceRequestLogs");
    public static final MetafieldId AUTOINV_POST_INTERCEPTOR_EXTENSION_GKEY = MetafieldIdFactory.valueOf("autoinvPostInterceptorExtensionGkey");
    public static final MetafieldId AUTOINV_POST_INTERCEPTOR_EXTENSION_ID = MetafieldIdFactory.valueOf("autoinvPostInterceptorExtensionId");
    public static final MetafieldId AUTOINV_FLEX_STRING01 = MetafieldIdFactory.valueOf("autoinvFlexString01");
    public static final MetafieldId AUTOINV_FLEX_STRING02 = MetafieldIdFactory.valueOf("autoinvFlexString02");
    public static final MetafieldId AUTOINV_FLEX_STRING03 = MetafieldIdFactory.valueOf("autoinvFlexString03");
    public static final MetafieldId AUTOINV_FLEX_STRING04 = MetafieldIdFactory.valueOf("autoinvFlexString04");
    public static final MetafieldId AUTOINV_FLEX_STRING05 = MetafieldIdFactory.valueOf("autoinvFlexString05");
    public static final MetafieldId AUTOINV_CREATED = MetafieldIdFactory.valueOf("autoinvCreated");
    public static final MetafieldId AUTOINV_CREATOR = MetafieldIdFactory.valueOf("autoinvCreator");
    public static final MetafieldId AUTOINV_CHANGED = MetafieldIdFactory.valueOf("autoinvChanged");
    public static final MetafieldId AUTOINV_CHANGER = MetafieldIdFactory.valueOf("autoinvChanger");
    /**
     * The autoinvlogs group has an auto invoice link and keys for the invoice params, request,
     * response, amount, draft number, status and message, plus the quartet.
     * AUTOINVLOGS_AUTO_INVOICE (autoinvlogsAutoInvoice) and AUTO_INVOICE_REQUEST_LOGS
     * (AutoInvoiceRequestLogs) are different strings even though their words overlap.
     */
    public static final MetafieldId AUTOINVLOGS_GKEY = MetafieldIdFactory.valueOf("autoinvlogsGkey");
    public static final MetafieldId AUTOINVLOGS_AUTO_INVOICE = MetafieldIdFactory.valueOf("autoinvlogsAutoInvoice");
    public static final MetafieldId AUTOINVLOGS_INVOICE_PARAMS = MetafieldIdFactory.valueOf("autoinvlogsInvoiceParams");
    public static final MetafieldId AUTOINVLOGS_INVOICE_REQUEST = MetafieldIdFactory.valueOf("autoinvlogsInvoiceRequest");
    public static final MetafieldId AUTOINVLOGS_INVOICE_RESPONSE = MetafieldIdFactory.valueOf("autoinvlogsInvoiceResponse");
    /**
     * AUTOINVLOGS_INVOICE_AMOUNT, AUTOINVLOGS_INVOICE_DRAFT_NBR and AUTOINVLOGS_INVOICE_STATUS
     * reuse tails from the invoice group, such as INVOICE_DRAFT_NBR and INVOICE_STATUS. The
     * autoinvlogs prefix keeps each one a separate key.
     */
    public static final MetafieldId AUTOINVLOGS_INVOICE_AMOUNT = MetafieldIdFactory.valueOf("autoinvlogsInvoiceAmount");
    public static final MetafieldId AUTOINVLOGS_INVOICE_DRAFT_NBR = MetafieldIdFactory.valueOf("autoinvlogsInvoiceDraftNbr");
    public static final MetafieldId AUTOINVLOGS_INVOICE_STATUS = MetafieldIdFactory.valueOf("autoinvlogsInvoiceStatus");
    public static final MetafieldId AUTOINVLOGS_INVOICE_MESSAGE = MetafieldIdFactory.valueOf("autoinvlogsInvoiceMessage");
    public static final MetafieldId AUTOINVLOGS_CREATED = MetafieldIdFactory.valueOf("autoinvlogsCreated");
    public static final MetafieldId AUTOINVLOGS_CREATOR = MetafieldIdFactory.valueOf("autoinvlogsCreator");
    public static final MetafieldId AUTOINVLOGS_CHANGED = MetafieldIdFactory.valueOf("autoinvlogsChanged");
    /**
     * This is the last declaration and so the last factory call of initialization. Every constant
     * above has already been assigned by the time this one is. A new key added after it runs last,
     * and one inserted earlier shifts the order of the calls without changing any existing key.
     */
    public static final MetafieldId AUTOINVLOGS_CHANGER = MetafieldIdFactory.valueOf("autoinvlogsChanger");
}
