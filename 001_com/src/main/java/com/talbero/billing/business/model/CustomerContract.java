package com.talbero.billing.business.model;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.model.Facility;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.api.BillingCompoundField;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.IObsoleteable;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.ObsoletableFilterFactory;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizViolation;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Represents the relationship between a Customer and a Contract.
 * 
 */
public class CustomerContract extends CustomerContractHbr implements IObsoleteable {

    /**
     * Constructor - Creates an Active CustomerContract
     */
    public CustomerContract() {
        super();
        // Rows start ACTIVE because findEffectiveCustomerContract uses the show-active filter, so
        // a row in any other state is never returned from there.
        setCusconLifeCycleState(LifeCycleStateEnum.ACTIVE);
    }

    /**
     * Sets the life cycle state
     *
     * @param inLifeCycleState the LifeCycleState
     */
    @Override
    public void setLifeCycleState(LifeCycleStateEnum inLifeCycleState) {
        setCusconLifeCycleState(inLifeCycleState);
    }

    /**
     * Gets the life cycle state
     *
     * @return the LifeCycleState
     */
    @Override
    public LifeCycleStateEnum getLifeCycleState() {
        return getCusconLifeCycleState();
    }

    /**
     * Mark the CustomerContract as active and then return it.
     *
     * @return this CustomerContract
     */
    public CustomerContract active() {
        setCusconLifeCycleState(LifeCycleStateEnum.ACTIVE);
        return this;
    }

    /**
     * Gets the most recent Customer Contract for the specified Customer prior to the specified date
     * associated with the specified facility.
     * @param inEffectiveDate the date to consider
     * @param inCustomerGkey   the customer to find
     * @param inFacility      the optional facility
     * @return the most recent Customer Contract for the specified Customer
     */
    @Nullable
    public static CustomerContract findEffectiveCustomerContract(Date inEffectiveDate, Serializable inCustomerGkey, Facility inFacility) {
        Date effectiveDate = inEffectiveDate;
        // A null date means now, so the lookup returns the contract currently in effect.
        if (effectiveDate == null) {
            effectiveDate = new Date();
        }

        // Sorting by effective date descending makes the first result the latest contract that
        // took effect on or before the date.
        DomainQuery dq = QueryUtils.createDomainQuery("CustomerContract")
                .addDqPredicate(PredicateFactory.eq(BillingField.CUSCON_CUSTOMER, inCustomerGkey))
                .addDqPredicate(PredicateFactory.le(BillingField.CUSCON_EFFECTIVE_DATE, effectiveDate))
                .addDqOrdering(Ordering.desc(BillingField.CUSCON_EFFECTIVE_DATE));
        dq.setFilter(ObsoletableFilterFactory.createShowActiveFilter());

        List results;

        // A row for this facility wins over a facility-less one. Rows for other facilities are
        // never returned, even when no row exists for this facility.
        if (inFacility != null) {
            dq.addDqPredicate(PredicateFactory.eq(BillingField.CUSCON_FACILITY, inFacility.getFcyGkey()));
            results = Roastery.getHibernateApi().findEntitiesByDomainQuery(dq);
            if (!results.isEmpty()) {
                return (CustomerContract) results.get(0);
            }
        }
        // A new query is built because the first one already carries the facility predicate. This
        // fallback matches only rows that have no facility.
        dq = QueryUtils.createDomainQuery("CustomerContract")
                .addDqPredicate(PredicateFactory.eq(BillingField.CUSCON_CUSTOMER, inCustomerGkey))
                .addDqPredicate(PredicateFactory.le(BillingField.CUSCON_EFFECTIVE_DATE, effectiveDate))
                .addDqOrdering(Ordering.desc(BillingField.CUSCON_EFFECTIVE_DATE))
                .addDqPredicate(PredicateFactory.isNull(BillingField.CUSCON_FACILITY));
        dq.setFilter(ObsoletableFilterFactory.createShowActiveFilter());

        results = Roastery.getHibernateApi().findEntitiesByDomainQuery(dq);

        // Null when the customer has no active contract on or before the date, either for this
        // facility or without a facility.
        return !results.isEmpty() ? (CustomerContract) results.get(0) : null;
    }

    /**
     * Helper function to find or create a customer contract based on the parameters passed in.
     */
    public static CustomerContract findOrCreateCustomerContract(Customer inCustomer, Contract inBaseContract, Contract inAddendumContract, Date inEffectiveDate) {
        // The lookup is scoped to the thread facility, which is the same facility
        // createCustomerContract stores on a new row.
        Facility fcy = ContextHelper.getThreadFacility();
        CustomerContract cuscon = findCustomerContract(inCustomer, inBaseContract, inEffectiveDate, fcy);

        if (cuscon == null) {
            cuscon = createCustomerContract(inCustomer, inBaseContract, inAddendumContract, inEffectiveDate);
        } else {
            // A same-day row whose contracts differ is left untouched, and a further row is
            // created beside it. A null addendum matches on the base contract alone.
            if (!cuscon.equals(inBaseContract, inAddendumContract)) {
                cuscon = createCustomerContract(inCustomer, inBaseContract, inAddendumContract, inEffectiveDate);
            }
        }
        return cuscon;
    }

    /**
     * Looks for a CustomerContract matching the passed parameters and returns it. If no CustomerContract
     * can be found matching the parameters, null is returned.
     */
    @Nullable
    private static CustomerContract findCustomerContract(Customer inCustomer, Contract inBaseContract, Date inEffectiveDate, Facility inFcy) {
        // Ignore the time when looking for existing cuscon.
        Calendar cal = Calendar.getInstance(ContextHelper.getThreadUserTimezone());
        cal.setTime(inEffectiveDate);

        // Only the calendar day in the user's time zone is compared. For example, 14:30 on a day
        // matches any row from 00:00:00.000 to 23:59:59.999 of that day.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        Date startOfDay = cal.getTime();

        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);
        Date endOfDay = cal.getTime();


        DomainQuery dq = QueryUtils.createDomainQuery("CustomerContract")
                .addDqPredicate(PredicateFactory.eq(BillingField.CUSCON_CUSTOMER, inCustomer.getCustGkey()))
                .addDqPredicate(PredicateFactory.eq(BillingField.CUSCON_BASE_CONTRACT, inBaseContract.getContractGkey()))
                .addDqPredicate(PredicateFactory.between(BillingField.CUSCON_EFFECTIVE_DATE, startOfDay, endOfDay))
                .addDqPredicate(PredicateFactory.eq(BillingField.CUSCON_FACILITY, inFcy.getFcyGkey()));
        // This query has no life cycle filter, so a retired row on the same day is also found and
        // reused.
        return (CustomerContract) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
    }

    /**
     * Creates a new CustomerContract instance in the database given a particular base contract
     * and customer contract. Additionally sets the current facility.
     */
    private static CustomerContract createCustomerContract(Customer inCustomer, Contract inBaseContract, Contract inAddendumContract, Date inEffectiveDate) {
        CustomerContract cuscon = new CustomerContract();
        cuscon.setCusconCustomer(inCustomer);
        cuscon.setCusconBaseContract(inBaseContract);
        cuscon.setCusconCustomerContract(inAddendumContract);
        Date effectiveDate = inEffectiveDate;
        // With no date given, the new row takes effect immediately.
        if (effectiveDate == null) {
            effectiveDate = new Date();
        }
        cuscon.setCusconEffectiveDate(effectiveDate);

        Facility fcy = ContextHelper.getThreadFacility();
        // With no thread facility the row stays facility-less, so it becomes the fallback for
        // every facility in findEffectiveCustomerContract.
        if (fcy != null) {
            cuscon.setCusconFacility(fcy);
        }
        // The row is saved at once, so a later lookup in the same session can find it.
        HibernateApi.getInstance().save(cuscon);
        return cuscon;
    }

    /**
     * Compares two contracts to determine if they represent the same base and customer contract from a
     * billing perspective.
     */
    public boolean equals(Contract inBaseContract, Contract inCustomerContract) {
        // This overloads equals rather than overriding Object.equals. Contracts are compared by
        // gkey, not by identity.
        boolean equals = false;
        Long thisContractGkey = this.getCusconBaseContract().getContractGkey();
        Long thatContractGkey = inBaseContract.getContractGkey();
        if (thisContractGkey.equals(thatContractGkey)) {
            // With no addendum argument, a matching base contract is enough, whatever addendum is
            // stored.
            if (inCustomerContract == null) {
                equals = true;
            } else {
                thisContractGkey = this.getCusconCustomerContract().getContractGkey();
                thatContractGkey = inCustomerContract.getContractGkey();
                if (thisContractGkey.equals(thatContractGkey)) {
                    equals = true;
                }
            }
        }
        return equals;
    }

    /**
     * Checks for Duplicated Customer Contracts.
     */
    @Override
    public BizViolation validateChanges(FieldChanges inChanges) {
        BizViolation bv = super.validateChanges(inChanges);
        // Base contract is not part of the key. Two rows for the same customer, facility and
        // effective date clash even when their contracts differ.
        MetafieldIdList uniqueFields = new MetafieldIdList();

        uniqueFields.add(BillingField.CUSCON_CUSTOMER);
        uniqueFields.add(BillingField.CUSCON_FACILITY);
        uniqueFields.add(BillingField.CUSCON_EFFECTIVE_DATE);
        if (!isUniqueInClass(uniqueFields)) {
            // The message names the facility only when the row has one.
            if (getCusconFacility() == null) {
                bv = BizViolation.createFieldViolation(
                        BillingPropertyKeys.NON_UNIQUE_CUSTOMER_CONTRACT,
                        bv, null, getCusconEffectiveDate(),
                        getCusconCustomer().getCustId());
            } else {
                bv = BizViolation.createFieldViolation(
                        BillingPropertyKeys.NON_UNIQUE_CUSTOMER_FACILITY_CONTRACT,
                        bv, null, getCusconEffectiveDate(),
                        getCusconCustomer().getCustId(),
                        getCusconFacility().getFcyId());

            }
        }

        return bv;
    }

    /**
     * validate the delete method for CustomerContract
     */
    @Override
    public BizViolation validateDeletion() {

        BizViolation bv = super.validateDeletion();
        // These are items with no contract customer, paid by this customer under the base
        // contract.
        DomainQuery dq = QueryUtils.createDomainQuery("InvoiceItem")
                .addDqPredicate(PredicateFactory.isNull(BillingCompoundField.ITEM_CONTRACT_CUSTOMER))
                .addDqPredicate(PredicateFactory.eq(BillingCompoundField.ITEM_PAYEE_CUSTOMER, getCusconCustomer().getCustGkey()))
                .addDqPredicate(PredicateFactory.eq(BillingCompoundField.ITEM_CONTRACT, getCusconBaseContract().getContractGkey()));

        bv = checkContractReferences(bv, dq);

        // These are items that name this customer as contract customer under the base contract.
        // Matches from either query block deletion.
        dq = QueryUtils.createDomainQuery("InvoiceItem")
                .addDqPredicate(PredicateFactory.eq(BillingCompoundField.ITEM_CONTRACT_CUSTOMER, getCusconCustomer().getCustGkey()))
                .addDqPredicate(PredicateFactory.eq(BillingCompoundField.ITEM_CONTRACT, getCusconBaseContract().getContractGkey()));

        bv = checkContractReferences(bv, dq);

        return bv;
    }

    /**
     * Internal method to scan invoice items to see if this contract is referenced if it is, adds a bizviol
     * to the passed in one.
     */
    private BizViolation checkContractReferences(BizViolation inBv, DomainQuery inDq) {
        List items = HibernateApi.getInstance().findEntitiesByDomainQuery(inDq);
        for (int i = 0; i < items.size(); i++) {
            InvoiceItem item = (InvoiceItem) items.get(i);
            Invoice invoice = item.getItemInvoice();
            // One violation is chained per matching item, so an invoice with several such items is
            // reported several times.
            if (!invoice.getInvoiceInvoiceItems().isEmpty()) {
                inBv = BizViolation.create(BillingPropertyKeys.CUSTOMER_CONTRACT_HAS_INVOICE_REFERENCE, inBv, BillingField.INVOICE_DRAFT_NBR, invoice.getInvoiceDraftNbr(), invoice.getInvoicePayeeCustomer().getCustId());
            }
        }
        return inBv;
    }

    /**
     * Records a field change event on the customer when this customer contract is updated.
     */
    @Override
    public void preProcessUpdate(FieldChanges inChanges, FieldChanges inOutMoreChanges) {
        if (getCusconCustomer() != null) {
            // Updates are logged on the owning customer's change history, not only on this row.
            getCusconCustomer().recordFieldChangeEvent(inChanges, "Update to Customer Contract for Customer " + getCusconCustomer());
        }
    }

    /**
     * Returns the latest CustomerContract for the given Customer and Contract.
     * @param inCustomer the customer to find
     * @param inContract the contract
     * @return a CustomerContract or null if no match is found
     */
    @Nullable
    public static CustomerContract findCustomerContract(Customer inCustomer, Contract inContract) {
        CustomerContract custContract = null;
        DomainQuery dq = QueryUtils.createDomainQuery("CustomerContract")
                .addDqPredicate(PredicateFactory.eq(BillingField.CUSCON_CUSTOMER, inCustomer.getCustGkey()))
                .addDqOrdering(Ordering.desc(BillingField.CUSCON_EFFECTIVE_DATE));

        // An addendum is matched against the customer-contract column and any other contract
        // against the base column. There is no date limit and no life cycle filter, and the latest
        // effective row wins.
        if (inContract.isAddendum()) {
            dq.addDqPredicate(PredicateFactory.eq(BillingField.CUSCON_CUSTOMER_CONTRACT, inContract.getPrimaryKey()));
        } else {
            dq.addDqPredicate(PredicateFactory.eq(BillingField.CUSCON_BASE_CONTRACT, inContract.getPrimaryKey()));
        }
        List results = Roastery.getHibernateApi().findEntitiesByDomainQuery(dq);
        if (!results.isEmpty()) {
            custContract = (CustomerContract) results.get(0);
        }
        return custContract;
    }

    /**
     * Hydrate the CustomerContract with the given GKey.
     *
     * @param inPrimaryKey - the GKey
     * @return CustomerContract - the CustomerContract with the given GKey
     */
    public static CustomerContract hydrate(Serializable inPrimaryKey) {
        return HibernateApi.getInstance().load(CustomerContract.class, inPrimaryKey);
    }
}
