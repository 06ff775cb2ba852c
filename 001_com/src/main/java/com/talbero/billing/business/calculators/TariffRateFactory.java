/*
 * Builds maps of tariff rates keyed by tariff gkey for an invoice, a customer or a single contract
 * on an effective date, and looks up one rate for a service. The contract chosen comes first from
 * the invoice contract, then from the customer's effective contract (base plus customer addendum),
 * and otherwise from the facility's primary contract. A missing primary contract raises
 * BizFailure. Each map is merged from several contracts through applyCurrentRates, which keeps the
 * first rate seen for a tariff unless a later one has the same contract type and a later effective
 * date. The order of merging therefore sets precedence. Invoice-based maps are also reduced to
 * rates whose tariff is active, and each step is logged as an invoice message.
 */
package com.talbero.billing.business.calculators;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.services.IServiceExtract;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.atoms.ContractTypeEnum;
import com.talbero.billing.business.model.AddendumContract;
import com.talbero.billing.business.model.Contract;
import com.talbero.billing.business.model.Customer;
import com.talbero.billing.business.model.CustomerContract;
import com.talbero.billing.business.model.Invoice;
import com.talbero.billing.business.model.InvoiceMessage;
import com.talbero.billing.business.model.PrimaryContract;
import com.talbero.billing.business.model.Tariff;
import com.talbero.billing.business.model.TariffRate;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

/**
 * This facilitator class contains a set of static utility methods to get TariffRate map or, TariffRate object, using:
 * <OL>
 * <LI>Invoice [, effective date]</LI>
 * <LI>Customer, effective date, Invoice</LI>
 * <LI>Customer, effective date</LI>
 * <LI>Contract, effective date</LI>
 * <LI>Invoice, service</LI>
 * </OL>
 */
public class TariffRateFactory {
    /**
     * Method Name : generateTariffRateMap
     *
     * @param inInvoice
     * @param inEffectiveDate
     * @return : Map
     */
    // Uses the invoice's contract customer if present, otherwise the payee customer.
    // The invoice effective date takes precedence over the passed-in date.
    @Nullable
    public static Map generateTariffRateMap(Invoice inInvoice, Date inEffectiveDate) {
        Customer customer = null;
        if (inInvoice.getInvoiceContractCustomer() != null){
            customer = inInvoice.getInvoiceContractCustomer();
        }else{
            customer = inInvoice.getInvoicePayeeCustomer();
        }
         // The invoice itself is passed on so the overload below can read its contract and
         // facility and record messages against it.
         return generateTariffRateMap(customer , inInvoice.getInvoiceEffectiveDate() != null ? inInvoice.getInvoiceEffectiveDate() : inEffectiveDate, inInvoice);

    }

    /**
     * Method will consider the Invoice Contract passed along with invoice
     *   -- If Invoice Contract is BASE then, its addendums and rates will be considered
     *   -- If Invoice Contract is not BASE then, Invoice Contract + PRIMARY rates will be considered
     *  other wise the customer contract rules will be applied
     * @param inCustomer
     * @param inEffectiveDate
     * @param inInvoice
     * @return
     */
    @Nullable
    public static Map generateTariffRateMap(Customer inCustomer, Date inEffectiveDate, Invoice  inInvoice) {
        Contract baseContract = null;
        Contract customerAddendum = null;
        // The invoice facility scopes both the customer contract lookup and the primary contract
        // lookup.
        Facility invFacility = inInvoice.getInvoiceFacility();

        // Filled in precedence order by applyCurrentRates; on paths that find no contract it stays
        // empty.
        Map<Long, TariffRate> rates = new HashMap<Long, TariffRate>();
        Contract invoiceContract = inInvoice.getInvoiceContract();
        if(invoiceContract != null){
          if(invoiceContract.isBase()){
              InvoiceMessage.registerDebug(inInvoice, "Tariff Map derived based on Invoice Contract (Base) " + invoiceContract.getContractId());
              // A base invoice contract is used alone: its effective non-obsolete addendums are
              // applied first, then its own rates.
              rates = generateTariffRateMap(invoiceContract, inEffectiveDate);
          }else{
              InvoiceMessage.registerDebug(inInvoice, "Tariff Map derived based on PrimaryContract(only Base) and Invoice Contract (Addendum) " + invoiceContract.getContractId());
              // A non-base invoice contract is paired with the facility's primary contract;
              // getPrimaryContract throws if none is effective.
              baseContract = getPrimaryContract(inInvoice, inEffectiveDate, invFacility);
              // The invoice contract's rates go in first and hold their keys. A primary rate for
              // the same tariff replaces one only if the contract types match and its date is
              // later. Example: invoice rate for tariff 7 dated 1 Jan and primary rate dated 1 Mar
              // of a different type, so the invoice rate stays.
              applyCurrentRates(rates, invoiceContract.findEffectiveTariffRates(inEffectiveDate));
                applyCurrentRates(rates, baseContract.findEffectiveTariffRates(inEffectiveDate));
          }

        }else{

            CustomerContract customerContract = inCustomer.findEffectiveCustomerContract(inEffectiveDate, invFacility);

            if (customerContract == null) {
                InvoiceMessage.registerDebug(inInvoice, "Customer has no specific contract, use default primary Contract ");
                baseContract = getPrimaryContract(inInvoice, inEffectiveDate, invFacility);
            } else {
                // May be null; the null case then flows to an empty map below unless an addendum
                // is present.
                baseContract = customerContract.getCusconBaseContract();

                    // Verify the base contract validity
                boolean isBaseContractObsolete = false;
                boolean isAddedumContractObsolete = false;
                if (baseContract != null) {
                    InvoiceMessage.registerDebug(inInvoice, "Found Customer Contract " + baseContract.getContractId());
                    // An obsolete base contract makes the whole customer contract unusable: its
                    // addendum is never read and the primary contract replaces the base.
                    if (LifeCycleStateEnum.OBSOLETE.equals(baseContract.getContractLifeCycleState())) {
                        InvoiceMessage.registerWarning(inInvoice,
                                "Found Customer Contract " + baseContract.getContractId() + " is Obsolete and Hence use the primary contract");
                        isBaseContractObsolete = true;
                    }
                }
                if (!isBaseContractObsolete) {
                    // Read only when the base is not obsolete.
                    customerAddendum = customerContract.getCusconCustomerContract();

                    // Verify the Addendum contract validity
                    if (customerAddendum != null) {
                        InvoiceMessage.registerDebug(inInvoice, "Found Customer Addendum Contract " + customerAddendum.getContractId());
                        if (LifeCycleStateEnum.OBSOLETE.equals(customerAddendum.getContractLifeCycleState())) {
                            InvoiceMessage.registerWarning(inInvoice,
                                    "Found Customer Addendum Contract " + customerAddendum.getContractId() + " is Obsolete and  Hence use the base contract " + (baseContract != null ? baseContract.getContractId() : null));
                            isAddedumContractObsolete = true;
                        }
                    }
                    // Dropping an obsolete addendum sends control to the base-only branch below.
                    if (isAddedumContractObsolete) {
                        customerAddendum = null;
                    }
                } else {
                    baseContract = getPrimaryContract(inInvoice, inEffectiveDate, invFacility);
                }
            }

            // Merge order: customer addendum rates first, then base addendums into a separate map.
            // putAll lets customer addendum rates overwrite base addendum rates for any shared
            // gkey, whatever their dates. Base contract rates, applied last, only fill gaps or
            // replace a same-type entry with a later date.
            if (customerAddendum != null) {
                applyCurrentRates(rates, customerAddendum.findEffectiveTariffRates(inEffectiveDate));
                // A null base contributes no addendums, so only the customer addendum's rates
                // remain.
                List baseAddendums = baseContract != null ? baseContract.findEffectiveAddendums(inEffectiveDate) : Collections.emptyList();
                Map baseAddendumRates = new HashMap();
                applyAddendums(baseAddendumRates, baseAddendums, inEffectiveDate);
                baseAddendumRates.putAll(rates);
                rates.clear();
                rates.putAll(baseAddendumRates);

                if (baseContract != null) {
                    applyCurrentRates(rates, baseContract.findEffectiveTariffRates(inEffectiveDate));
                }
            } else if (baseContract != null) {
                rates = generateTariffRateMap(baseContract, inEffectiveDate);
            }

        }
        if (rates != null) {
            InvoiceMessage.registerDebug(inInvoice, "Found Tariff Rate " + rates.toString());
        } else {
            InvoiceMessage.registerError(inInvoice, "Tariff Rate is not found ");
        }
        // An empty map is returned as it is. A non-empty one is filtered to active tariffs, so the
        // result can still be empty when rates were found.
        if (rates != null && !rates.isEmpty()){
            return getActiveTariffRate(rates);
        }else{
            return rates;
        }
    }

    /**
     * Return Contract specified in PrimaryContract table
     * @param inInvoice
     * @param inEffectiveDate
     * @param inInvFacility
     * @return
     */
    private static Contract getPrimaryContract(Invoice inInvoice, Date inEffectiveDate, Facility inInvFacility) {
        Contract baseContract = null;
        // Picks the primary contract effective on the date for this facility.
        PrimaryContract primaryContract = PrimaryContract.findEffectivePrimaryContract(inEffectiveDate, inInvFacility);
        if (primaryContract == null) {
            InvoiceMessage.registerError(inInvoice, "PrimaryContract contract is not found");
            // Thrown instead of returning null, so callers dereference the returned contract
            // without a null check.
            throw BizFailure.create(BillingPropertyKeys.ERRKEY__NO_PRIMARY_CONTRACT_DEFINED, null);
        }
         baseContract = primaryContract.getPriconContract();
        InvoiceMessage.registerDebug(inInvoice, "Found PrimaryContract " + baseContract.getContractId());
        return baseContract;
    }

    /*
    This method returns a map of tariff-rates whose rate tariff is active
     */
    private static Map<Long, TariffRate> getActiveTariffRate(Map<Long, TariffRate> inRates) {

        // Keyed again by the tariff's gkey, which equals the incoming key for maps built by
        // applyCurrentRates.
        Map<Long, TariffRate> activeTariffRates = new HashMap<Long, TariffRate>(inRates.size());

        Set<Map.Entry<Long, TariffRate>> entrySet = inRates.entrySet();
        for (Map.Entry<Long, TariffRate> entry : entrySet) {

            TariffRate tariffRate = entry.getValue();
            // Null rates, rates without a tariff and tariffs in any state other than ACTIVE are
            // all left out.
            Tariff tariff = tariffRate != null ? tariffRate.getRateTariff() : null;

            if (tariff != null && LifeCycleStateEnum.ACTIVE.equals(tariff.getTariffLifeCycleState())) {
                activeTariffRates.put(tariffRate.getRateTariff().getTariffGkey(), tariffRate);
            }
        }

        return activeTariffRates;
    }


    /**
     * Method Name : generateTariffRateMap
     *
     * @param inCustomer
     * @param inEffectiveDate
     * @return : Map
     */
    @Nullable
    public static Map<Long, TariffRate> generateTariffRateMap(Customer inCustomer, Date inEffectiveDate) {
        // Differs from the invoice overload: it uses the thread's facility, skips the obsolete
        // checks and active-tariff filtering, and records no messages.
        Contract baseContract;
        Contract customerAddendum = null;
        Map<Long, TariffRate> rates;

        // With no customer contract, the primary contract for the thread facility supplies the
        // base, and a missing one throws BizFailure.
        CustomerContract customerContract = inCustomer.findEffectiveCustomerContract(inEffectiveDate, ContextHelper.getThreadFacility());

        if (customerContract == null) {
            PrimaryContract primaryContract = PrimaryContract.findEffectivePrimaryContract(inEffectiveDate, ContextHelper.getThreadFacility());
            if (primaryContract == null) {
                throw BizFailure.create(BillingPropertyKeys.ERRKEY__NO_PRIMARY_CONTRACT_DEFINED, null);
            }
            baseContract = primaryContract.getPriconContract();
        } else {
            baseContract = customerContract.getCusconBaseContract();
            customerAddendum = customerContract.getCusconCustomerContract();
        }

        rates = new HashMap<Long, TariffRate>();

        if (customerAddendum != null) {
            applyCurrentRates(rates, customerAddendum.findEffectiveTariffRates(inEffectiveDate));
            List<AddendumContract> baseAddendums = baseContract.findEffectiveAddendums(inEffectiveDate);
            Map<Long, TariffRate> baseAddendumRates = new HashMap<Long, TariffRate>();
            applyAddendums(baseAddendumRates, baseAddendums, inEffectiveDate);
            // Same precedence as the invoice path: customer addendum rates overwrite base addendum
            // rates for shared tariff gkeys.
            baseAddendumRates.putAll(rates);
            rates.clear();
            rates.putAll(baseAddendumRates);
            // Base rates come last, so they only add tariffs not yet present or replace a
            // same-type entry with a later effective date.
            applyCurrentRates(rates, baseContract.findEffectiveTariffRates(inEffectiveDate));
        } else {
            rates = generateTariffRateMap(baseContract, inEffectiveDate);
        }

        return rates;
    }

    /**
     * Method Name : generateTariffRateMap
     *
     * @param inBaseContract
     * @param inEffectiveDate
     * @return : Map<Long, TariffRate>
     */
   
    public static Map<Long, TariffRate> generateTariffRateMap(Contract inBaseContract, Date inEffectiveDate) {
        Map<Long, TariffRate> rates = new HashMap<Long, TariffRate>();

        List<AddendumContract> baseAddendums = inBaseContract.findEffectiveAddendums(inEffectiveDate);

        // Addendum rates are applied before the base's own rates, so for a tariff in both the
        // addendum rate stays unless both contracts share a type and the base rate is dated later.
        applyAddendums(rates, baseAddendums, inEffectiveDate);

        applyCurrentRates(rates, inBaseContract.findEffectiveTariffRates(inEffectiveDate));

        return rates;
    }

    /**
     * Method Name : applyCurrentRates
     *
     * @param inOutRates
     * @param inRates
     */
    private static void applyCurrentRates(Map<Long, TariffRate> inOutRates, List<TariffRate> inRates) {

        // Each rate must carry a tariff and a contract, since both are dereferenced; rates are
        // merged in list order.
        for (Iterator i = inRates.iterator(); i.hasNext();) {
            TariffRate rate = (TariffRate) i.next();
            Long tariffGkey = rate.getRateTariff().getTariffGkey();
            TariffRate cachedRate = inOutRates.get(tariffGkey);

            // The first rate seen for a tariff gkey claims the slot.
            if (cachedRate == null) {
                inOutRates.put(tariffGkey, rate);
            } else {
                ContractTypeEnum contrType = rate.getRateContract().getContractType();
                ContractTypeEnum cachedContrType = cachedRate.getRateContract().getContractType();
                // Replacement needs the same contract type and a strictly later date. Example:
                // cached base rate dated 1 Jan, new base rate dated 1 Mar, so it is replaced. A
                // new addendum-type rate dated 1 Mar leaves the cached one. Equal dates keep the
                // earlier rate.
                if (cachedContrType.equals(contrType)) {
                    Date cachedEffectiveDate = cachedRate.getRateEffectiveDate();
                    Date effectiveDate = rate.getRateEffectiveDate();
                    if (effectiveDate.after(cachedEffectiveDate)) {
                        inOutRates.put(tariffGkey, rate);
                    }
                }
            }
        }
    }

    /**
     * Method Name : applyAddendums
     *
     * @param inOutRates
     * @param inAddendums
     * @param inEffectiveDate
     * @return : void
     */
    private static void applyAddendums(Map inOutRates, List inAddendums, Date inEffectiveDate) {

        // Addendums are applied in list order, so an earlier addendum outranks a later one of a
        // different contract type for the same tariff.
        for (Iterator i = inAddendums.iterator(); i.hasNext();) {
            AddendumContract addendumContract = (AddendumContract) i.next();
            Contract contract = addendumContract.getAddconAddendum();
            
            // Do not apply OBSOLETE addendums
            if (LifeCycleStateEnum.OBSOLETE.equals(contract.getContractLifeCycleState())) {
                continue;
            }
            applyCurrentRates(inOutRates, contract.findEffectiveTariffRates(inEffectiveDate));
        }
    }

    /**
     * This method generates the TariffRate use to calculate charge  where tariff has been attached to the contract
     *
     * @param inInvoice
     * @param inService
     * @return TariffRate
     * @throws BizViolation
     */
    @Nullable
    public static TariffRate getTariffRate(Invoice inInvoice, IServiceExtract inService) throws BizViolation {

        // Only the payee customer is used here; the invoice contract and contract customer are not
        // consulted. The service's performed day is the effective date.
        Customer cust = inInvoice.getInvoicePayeeCustomer();
        Contract baseContract;
        Facility invoiceFcy = inInvoice.getInvoiceFacility();
        Date effectiveDate = inService.getPerformedDay();

        // Throws BizViolation for an unknown service type. The tariff may still be null when no
        // rule or gkey is found, and it is passed on as is.
        Tariff tariff = TariffEvaluator.identifyTariff(inService, inInvoice, effectiveDate);
        CustomerContract customerContract = cust.findEffectiveCustomerContract(effectiveDate, invoiceFcy);

        if (customerContract == null) {
            InvoiceMessage.registerDebug(inInvoice, "Customer has no specific contract, use default primary Contract ");
            PrimaryContract primaryContract = PrimaryContract.findEffectivePrimaryContract(effectiveDate, invoiceFcy);
            if (primaryContract == null) {
                InvoiceMessage.registerError(inInvoice, "PrimaryContract contract is not found");
                throw BizFailure.create(BillingPropertyKeys.ERRKEY__NO_PRIMARY_CONTRACT_DEFINED, null);
            }
            baseContract = primaryContract.getPriconContract();
            InvoiceMessage.registerDebug(inInvoice, "Found PrimaryContract " + baseContract.getContractId());
        } else {
            // Only the customer contract's base is consulted; its addendum plays no part in this
            // single-rate lookup.
            baseContract = customerContract.getCusconBaseContract();
            if (baseContract != null) {
                InvoiceMessage.registerDebug(inInvoice, "Found Customer Contract " + baseContract.getContractId());
            }
        }
        TariffRate outRate = null;
        if (baseContract != null) {
            // Stays null when the customer contract has no base contract.
            outRate = baseContract.findEffectiveTariffRate(tariff, effectiveDate);
        }
        if (outRate != null) {
            InvoiceMessage.registerDebug(inInvoice, "Found Tariff Rate " + outRate.toString() + "  In Contract " + outRate.getRateContract().getContractId());
        } else {
            // A missing rate is logged as an invoice error and null is returned rather than
            // thrown.
            InvoiceMessage.registerError(inInvoice, "Tariff Rate is not found ");
        }
        return outRate;
    }
}
