/*
 * Holds the string names of billing operations as public constants, one per field, in a class that
 * is never instantiated. Each value is exactly the text of its field name, so no two constants
 * share a value, and a match on a value is case-sensitive, as with String.equals. Every field is a
 * compile-time constant, so code that reads one copies the text in when it is compiled and keeps
 * that text until it is rebuilt.
 */
package com.talbero.billing;

/**
 * Silences inspections such as unused declarations and fields that could be local, which a class
 * holding only constants and a private constructor would otherwise raise.
 */
@SuppressWarnings({"FieldCanBeLocal", "unused", "UnusedAssignment", "UnusedDeclaration"})
public class BillingApiMappingConsts {

    // The private constructor keeps other top-level classes from creating or extending this
    // holder, so only the static fields are used.
    private BillingApiMappingConsts() {
    }

    // The naming rule in practice: the field bilInvoiceFinalize holds "bilInvoiceFinalize", and
    // every name here starts with the prefix bil followed by camel case.
    public static final String bilInvoiceFinalize = "bilInvoiceFinalize";
    public static final String bilFinalizeInvoiceWithLock = "bilFinalizeInvoiceWithLock";
    public static final String bilInvoiceDelete = "bilInvoiceDelete";
    public static final String bilInvoiceItemDelete = "bilInvoiceItemDelete";
    public static final String bilInvoiceRecalc = "bilInvoiceRecalc";
    public static final String bilInvoiceGenerate = "bilInvoiceGenerate";
    public static final String bilGetParametersForInvoiceType = "bilGetParametersForInvoiceType";
    public static final String bilCreateBillableServiceEvent = "bilCreateBillableServiceEvent";
    public static final String bilCopyTariffRuleToToday = "bilCopyTariffRuleToToday";
    public static final String bilCopyTariffsAndRulesTo = "bilCopyTariffsAndRulesTo";
    public static final String bilGetTariffRateMap = "bilGetTariffRateMap";
    public static final String bilFindCreditsByInvoice = "bilFindCreditsByInvoice";
    public static final String bilFindArchiveCreditsByInvoice = "bilFindArchiveCreditsByInvoice";
    public static final String bilFindArchivePaymentsByInvoice = "bilFindArchivePaymentsByInvoice";
    public static final String bilFindArchiveItemsByInvoice = "bilFindArchiveItemsByInvoice";
    public static final String bilFindArchiveItemSummaryByInvoice = "bilFindArchiveItemSummaryByInvoice";
    public static final String bilFindCreditItemssByInvoiceCredit = "bilFindCreditItemssByInvoiceCredit";
    public static final String bilFindCreditItemsByArchiveInvoice = "bilFindCreditItemsByArchiveInvoice";
    public static final String bilGetInvoiceItemSummary = "bilGetInvoiceItemSummary";
    public static final String bilCloneContract = "bilCloneContract";
    public static final String bilCreditFinalize = "bilCreditFinalize";
    public static final String bilGetContractByCustomerDate = "bilGetContractByCustomerDate";
    // The six customer lookups differ only in the category word after bilGet: Agent, LineOp,
    // Other, Railroad, Shipper and Trucking.
    public static final String bilGetAgentCustomersFromApex = "bilGetAgentCustomersFromApex";
    public static final String bilGetLineOpCustomersFromApex = "bilGetLineOpCustomersFromApex";
    public static final String bilGetOtherCustomersFromApex = "bilGetOtherCustomersFromApex";
    public static final String bilGetRailroadCustomersFromApex = "bilGetRailroadCustomersFromApex";
    public static final String bilGetShipperCustomersFromApex = "bilGetShipperCustomersFromApex";
    public static final String bilGetTruckingCustomersFromApex = "bilGetTruckingCustomersFromApex";
    public static final String bilGetStorageAmountOwed = "bilGetStorageAmountOwed";
    public static final String bilCreateItemsForIncludedTariffs = "bilCreateItemsForIncludedTariffs";
    // Three constants contain the word Batch: this one, the next, and
    // bilLaunchGenerateInvoiceForQueuedBatchInvoiceJob, so a search for that word finds all of
    // them.
    public static final String bilGenerateInvoiceFromBatch = "bilGenerateInvoiceFromBatch";
    public static final String bilGetParametersForBatchInvoice = "bilGetParametersForBatchInvoice";
    public static final String bilCancelEvent = "bilCancelEvent";
    public static final String bilGetBillingSettingForCurrentFacility = "bilGetBillingSettingForCurrentFacility";
    public static final String bilLaunchGenerateInvoiceForQueuedBatchInvoiceJob = "bilLaunchGenerateInvoiceForQueuedBatchInvoiceJob";    
    public static final String bilPurgeWorkingData = "bilPurgeWorkingData";
    public static final String bilMergeInvoiceToTarget = "bilMergeInvoiceToTarget";
    public static final String bilMergeInvoiceToNewInvoice = "bilMergeInvoiceToNewInvoice";
    public static final String bilUnMergeInvoice = "bilUnMergeInvoice";
    public static final String bilCopyTariffRateToToday = "bilCopyTariffRateToToday";
    public static final String bilGetCreditItemTariffRateMap = "bilGetCreditItemTariffRateMap";
    public static final String bilCreateCreditItem = "bilCreateCreditItem";
    public static final String bilGetCommoditiesFromApex = "bilGetCommoditiesFromApex";
    public static final String bilRecalculateInvoiceDiscounts = "bilRecalculateInvoiceDiscounts";

    // Blank lines set this apart, as they do the group below it; it is the only payment-item
    // operation in the holder.
    public static final String bilValidateAndSubmitPaymentItem = "bilValidateAndSubmitPaymentItem";

    // The three chargeable-event lookups share the bilGetChargeable prefix and the EventInfo
    // wording, and differ in the middle word: Unit, Marine and Appoinment.
    public static final String bilGetChargeableUnitEventInfoFromN4 = "bilGetChargeableUnitEventInfoFromN4";
    public static final String bilGetChargeableMarineEventInfoFromN4 = "bilGetChargeableMarineEventInfoFromN4";
    public static final String bilGetChargeableAppoinmentEventInfoFromN4 = "bilGetChargeableAppoinmentEventInfoFromN4";
    public static final String bilDiscardFinalizedInvoice = "bilDiscardFinalizedInvoice";
    public static final String bilSequenceDelete = "bilSequenceDelete";

} // end BillingApiMappingConsts
