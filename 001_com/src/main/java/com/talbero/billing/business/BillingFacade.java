package com.talbero.billing.business;

import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.util.BizViolation;

/**
 * This class serves as the interface for all Billing Services that can be
 * invoked from outside the Billing module.
 */

public interface BillingFacade
{
	/**
	 * Key the facade is registered and looked up under; renaming it breaks every caller that
	 * resolves the facade by this id. Each operation reads its inputs from the BizRequest, writes
	 * its results into the BizResponse and returns nothing.
	 */
	public static final String BEAN_ID = "billingFacade";

    /**
     * Get n4 application version, product version, and a flag to identify if structure updating is
     * needed.
     */
    public void n4ApplicationVersionInformation(BizRequest inRequest, BizResponse outResponse) throws BizViolation;

	/**
	 * Generate Invoices for customers with the given criteria and return the list
	 * of invoices for further processing.
	 */
	public void invoiceGenerate(BizRequest inRequest,BizResponse outResponse)throws BizViolation;

	/**
	 * Finalize a invoice.
	 */
	public void invoiceFinalize(BizRequest inRequest,BizResponse outResponse)throws BizViolation;

    /**
     * Finalize a invoice and lock N4 billable events.
     */
    public void finalizeInvoiceWithLock(BizRequest inRequest,BizResponse outResponse)throws BizViolation;

	/**
	 * Delete a invoice.
	 */
	public void invoiceDelete(BizRequest inRequest,BizResponse outResponse)throws BizViolation;

	/**
	 * Delete an Invoice item.
	 */
	public void invoiceItemDelete(BizRequest inRequest,BizResponse outResponse)throws BizViolation;

	/**
	 * Recalculate Invoice for the given Invoice.
	 */
	public void invoiceRecalc(BizRequest inRequest,BizResponse outResponse)throws BizViolation;

	/**
	 * Get the parameters needed for an invoice to be generated using the given InvoiceType
	 * for the customers that are limited to the given list. The results are split into
	 * sections representing a group of parameters related to the same element.
	 */
	public void getParametersForInvoiceType(BizRequest inRequest,BizResponse outResponse)throws BizViolation;

	/**
	 * Get all agent customers from N4 that match a given search criteria. Only those customers
	 * that do not already have N4 BillingProperties associated with them are returned.
	 */
	public void getAgentCustomersFromN4(BizRequest inRequest,BizResponse outResponse)throws BizViolation;

	/**
	 * Get all linesop customers from N4 that match a given search criteria. Only those customers
	 * that do not already have N4 BillingProperties associated with them are returned.
	 */
	public void getLineOpCustomersFromN4(BizRequest inRequest,BizResponse outResponse)throws BizViolation;

	/**
	 * Get all other  customers from N4 that match a given search criteria. Only those customers
	 * that do not already have N4 BillingProperties associated with them are returned.
	 */
	public void getOtherCustomersFromN4(BizRequest inRequest,BizResponse outResponse)throws BizViolation;

	/**
	 * Get all railroad customers from N4 that match a given search criteria. Only those customers
	 * that do not already have N4 BillingProperties associated with them are returned.
	 */
	public void getRailroadCustomersFromN4(BizRequest inRequest,BizResponse outResponse)throws BizViolation;

	/**
	 * Get all shipper customers from N4 that match a given search criteria. Only those customers
	 * that do not already have N4 BillingProperties associated with them are returned.
	 */
	public void getShipperCustomersFromN4(BizRequest inRequest,BizResponse outResponse)throws BizViolation;
        /**
         * Get the commodities from N4 that match a given search criteria.
         */
        public void getCommoditiesFromN4(BizRequest inRequest,BizResponse outResponse)throws BizViolation;


	/**
	 * Get all trucking customers from N4 that match a given search criteria. Only those customers
	 * that do not already have N4 BillingProperties associated with them are returned.
	 */
	public void getTruckingCustomersFromN4(BizRequest inRequest,BizResponse outResponse)throws BizViolation;

	/**
	 * Create and return any BillableServiceEvents for a given BillableTransaction.
	 */
	public void createBillableServiceEvent(BizRequest inRequest,BizResponse outResponse)throws BizViolation;

	/**
	 * Copy tariffs and rules from another facility into this complex.
	 */
	public void copyTariffsAndRulesTo(BizRequest inRequest,BizResponse outResponse)throws BizViolation;

	/**
	 * Copy this tariff to todays date
	 */
	public void copyTariffRuleToToday(BizRequest inRequest,BizResponse outResponse)throws BizViolation;

	/**
	 * Get the tariffrate map for a rate
	 */
	public void getTariffRateMap(BizRequest inRequest,BizResponse outResponse)throws BizViolation;

	/**
	 * Get the Credits for an Invoice
	 */
	public void findCreditsByInvoice(BizRequest inRequest,BizResponse outResponse)throws BizViolation;

	/**
	 * Get the Credit Items for a Credit and/or an Invoice(if passed)
	 */
	public void findCreditItemsByInvoiceCredit(BizRequest inRequest,BizResponse outResponse)throws BizViolation;

	/**
	 * Get the Invoice Items for a Invoice
	 */
	public void getInvoiceItemSummary(BizRequest inRequest,BizResponse outResponse)throws BizViolation;

	/**
	 * Copy the passed in contract to a new one.
	 */
	public void cloneContract(BizRequest inRequest,BizResponse outResponse)throws BizViolation;

	/**
	 * Finalize a credit.
	 */
	public void creditFinalize(BizRequest inRequest,BizResponse outResponse)throws BizViolation;

	/**
	 * Get the list of Contracts based on Cutsomer and Date.
	 */
	public void getEffectiveContractByCustomerDate(BizRequest inRequest,BizResponse outResponse)throws BizViolation;

	/**
	 * Get Outstanding charges for the given Container.
	 */
	public void getStorageAmountOwed(BizRequest inRequest,BizResponse outResponse)throws BizViolation;

	/**
	 * Cancel Event on an unbilled charge.
	 */
	public void cancelEvent(BizRequest inRequest,BizResponse outResponse)throws BizViolation;

	/**
	 * Create the items for the included tariffs for the facility.
	 */
	public void createItemsForIncludedTariffs(BizRequest inRequest,BizResponse outResponse)throws BizViolation;

	/**
	 * Create batch invoice task to generate Invoices for customers with the given criteria and return the list
	 * of invoices for further processing.
	 */
	public void generateInvoiceFromBatch(BizRequest inRequest,BizResponse outResponse)throws BizViolation;

	/**
	 * Get the parameters needed for an invoice to be generated using the given InvoiceType
	 * for the customers that are limited to the given list.
	 */
	public void getParametersForBatchInvoice(BizRequest inRequest,BizResponse outResponse)throws BizViolation;

	/**
	 * Returns the Billing Setting for the current facility.
	 */
	public void getBillingSettingForCurrentFacility(BizRequest inRequest,BizResponse outResponse)throws BizViolation;

	/**
	 * Generate Invoices for customers for the queued batch invoice task and return the number of invoices for further processing.
	 */
	public void launchGenerateInvoiceForQueuedBatchInvoiceJob(BizRequest inRequest,BizResponse outResponse)throws BizViolation;

	/**
	 * Purge Working data for the selected entity type
	 */
	public void purgeWorkingData(BizRequest inRequest,BizResponse outResponse)throws BizViolation;

	/**
	 * Merge two or more source invoices into a destination invoice.
	 */
	public void mergeInvoiceToTarget(BizRequest inRequest,BizResponse outResponse)throws BizViolation;

	/**
	 * Merge two or more source invoices based on the invoice type and post date into a newly create invoice.
	 */
	public void mergeInvoiceToNewInvoice(BizRequest inRequest,BizResponse outResponse)throws BizViolation;

	/**
	 * Detach one or more invoice items into a different invoice.
	 */
	public void unMergeInvoice(BizRequest inRequest,BizResponse outResponse)throws BizViolation;

	/**
	 * Copy this tariff rate to todays date
	 */
	public void copyTariffRateToToday(BizRequest inRequest, BizResponse outResponse)throws BizViolation;
	/**
	 * Get the tariffrate map for a rate
	 */
	public void getCreditItemTariffRateMap(BizRequest request, BizResponse response)throws BizViolation;

    /**
     * Unlike every other operation here, this one declares no BizViolation, so an implementation
     * cannot throw that checked exception and must report failure some other way.
     */
    public void createCreditItem(BizRequest request, BizResponse response);
	/**
	 * Get the Credits for an Archive Invoice
	 */
	public void findCreditsByArchiveInvoice(BizRequest inRequest,BizResponse outResponse)throws BizViolation;

	/**
	 * Get the Items for an Archive Invoice
	 */
	public void findItemsByArchiveInvoice(BizRequest inRequest,BizResponse outResponse)throws BizViolation;

	/**
	 * Get the Item Summary for an Archive Invoice
	 */
	public void findItemSummaryByArchiveInvoice(BizRequest inRequest,BizResponse outResponse)throws BizViolation;

	/**
	 * Get the Credit Items for an Archive Credit
	 */
	public void findCreditItemsByArchiveInvoice(BizRequest inRequest,BizResponse outResponse)throws BizViolation;
	
	/**
     * Get the Total Amount for an APPT Invoice .
     */
    public void recalculateInvoiceDiscounts(BizRequest inRequest,BizResponse outResponse)throws BizViolation;
    
    /**
     * Validate and Submit Payment for an Invoice .
     */
    public void validateAndSubmitPaymentItem(BizRequest inRequest,BizResponse outResponse)throws BizViolation;
    
    /**
     * Follows the shared convention: event lookup inputs come from the request, results go into
     * the response, and a failure surfaces as BizViolation.
     */
    public void getChargeableUnitEventInfoFromN4(BizRequest inRequest,BizResponse outResponse)throws BizViolation;
   
    /**
     * Same request and response convention as the unit event lookup above.
     */
    public void getChargeableMarineEventInfoFromN4(BizRequest inRequest,BizResponse outResponse)throws BizViolation;
   
    /**
     * Same request and response convention as the unit event lookup; the method name is part of
     * the contract, so it has to match in implementations exactly as spelled.
     */
    public void getChargeableAppoinmentEventInfoFromN4(BizRequest inRequest,BizResponse outResponse)throws BizViolation;
    
    /**
     * The second argument is the response to fill, as with the other operations, despite its in
     * prefix.
     */
    public void discardFinalizedInvoice( BizRequest inrequest, BizResponse inResponse ) throws BizViolation;

	/**
	 * Interface methods are implicitly public and abstract, so leaving out the modifier changes
	 * nothing.
	 */
	void sequenceDelete(BizRequest inRequest, BizResponse outResponse) throws BizViolation;
}
