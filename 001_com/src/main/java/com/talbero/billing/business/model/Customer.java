/*
 * Adds behaviour to the customer fields inherited from CustomerHbr. Static methods find, create
 * and update customers keyed by id plus business role, and a null role searches as LINEOP.
 * Lifecycle hooks fill in a missing complex before insert or update, reject a duplicate id and
 * role pair, and block deletion while invoices, batches, addresses, credits, contracts, invoice
 * types or payments still point at the customer. Serviceable methods feed event recording, and
 * display helpers join name, translated role and tax id with commas.
 */
package com.talbero.billing.business.model;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.IEvent;
import com.talbero.argo.business.api.Serviceable;
import com.talbero.argo.business.api.ServicesManager;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.model.EntityMappingPredicate;
import com.talbero.argo.business.model.Facility;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.atoms.BillingEventEnum;
import com.talbero.billing.business.atoms.BillingLogicalEntityEnum;
import com.talbero.billing.business.atoms.CreditStatusEnum;
import com.talbero.billing.business.atoms.DueDateRuleEnum;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.IObsoleteable;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.internationalization.TranslationUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.Nullable;
import org.springframework.util.StringUtils;

/**
 * Tools layer class for the entity known as "Customer".
 */
public class Customer extends CustomerHbr implements IObsoleteable, Serviceable {

	private static final String COMMA = ",";

	/**
	 * New customers start ACTIVE with credit status OAC, so isCreditCustomer is true until the
	 * status is changed.
	 */
	public Customer() {

		setCustLifeCycleState(LifeCycleStateEnum.ACTIVE);
		setCustCreditStatus(CreditStatusEnum.OAC);
	}

	/**
	 * The generic lifecycle accessor names map onto the customer-specific lifecycle field.
	 */
	public void setLifeCycleState(final LifeCycleStateEnum inLifeCycleState) {

		setCustLifeCycleState(inLifeCycleState);
	}

	public LifeCycleStateEnum getLifeCycleState() {

		return getCustLifeCycleState();
	}

	/**
	 * An existing customer is returned unchanged; name, currency and tax group are used only when
	 * a new one is created.
	 */
	public static Customer findOrCreateCustomer(String inCustomerId, String inCustomerName, Currency inCurrency, TaxGroup inTaxGroup,
	                                            BizRoleEnum inBizRoleEnum) {

		Customer customer = findCustomer(inCustomerId, inBizRoleEnum);
		if (customer == null) {
			customer = createCustomer(inCustomerId, inCustomerName, inCurrency, inTaxGroup, inBizRoleEnum);
		}
		return customer;
	}

	/**
	 * Does no lookup first; saves a new customer with due date rule NO_RULE, and lifecycle and
	 * credit status come from the constructor.
	 */
	public static Customer createCustomer(String inCustomerId, String inCustomerName, Currency inCurrency, TaxGroup inTaxGroup,
	                                      BizRoleEnum inBizRoleEnum) {

		Customer customer = new Customer();
		customer.setCustId(inCustomerId);
		customer.setCustName(inCustomerName);
		customer.setCustPreferredCurrency(inCurrency);
		customer.setCustTaxGroup(inTaxGroup);
		customer.setCustRole(inBizRoleEnum);
		customer.setCustDueDateRule(DueDateRuleEnum.NO_RULE);
		HibernateApi.getInstance().save(customer);
		return customer;
	}

	/**
	 * Overwrites name, currency and tax group with the arguments as given, nulls included; id and
	 * role are left as they were.
	 */
	public static Customer updateCustomer(Customer inCustomer, String inCustomerName, Currency inCurrency, TaxGroup inTaxGroup) {

		inCustomer.setCustName(inCustomerName);
		inCustomer.setCustPreferredCurrency(inCurrency);
		inCustomer.setCustTaxGroup(inTaxGroup);
		HibernateApi.getInstance().save(inCustomer);
		return inCustomer;
	}

	/**
	 * Matches on both role and id, so the same id under another role is not found; for example id
	 * "ABC" with a null role looks for "ABC" as LINEOP.
	 */
	@Nullable
	public static Customer findCustomer(final String inCustomerId, final BizRoleEnum inBizRoleEnum) {

		BizRoleEnum bizRole = inBizRoleEnum;
		if (inBizRoleEnum == null) {
			bizRole = BizRoleEnum.LINEOP;
		}

		DomainQuery dq = QueryUtils.createDomainQuery("Customer")
				.addDqPredicate(PredicateFactory.eq(BillingField.CUST_ROLE, bizRole))
				.addDqPredicate(PredicateFactory.eq(BillingField.CUST_ID, inCustomerId));

		return (Customer) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
	}

	@Nullable
	public static boolean isCustomerExist(final String inCustomerId, final BizRoleEnum inBizRoleEnum) {

		BizRoleEnum bizRole = inBizRoleEnum;
		if (inBizRoleEnum == null) {
			bizRole = BizRoleEnum.LINEOP;
		}

		DomainQuery dq = QueryUtils.createDomainQuery("Customer")
				.addDqPredicate(PredicateFactory.eq(BillingField.CUST_ROLE, bizRole))
				.addDqPredicate(PredicateFactory.eq(BillingField.CUST_ID, inCustomerId));

		// Runs the same query as findCustomer but only tests for a match, without loading the
		// customer.
		return Roastery.getHibernateApi().existsByDomainQuery(dq);
	}

	/**
	 * Find the customer contract that is effective today. If there is none return null.
	 */
	public CustomerContract findCurrentCustomerContract(final Date inEffectiveDate) {

		return findEffectiveCustomerContract(null, null);
	}

	@Nullable
	public CustomerContract findEffectiveCustomerContract(final Date inEffectiveDate, final Facility inFacility) {

		// A null date means the current moment; the facility is passed on as given, including
		// null.
		Date effectiveDate = inEffectiveDate;
		if (effectiveDate == null) {
			effectiveDate = new Date();
		}

		return CustomerContract.findEffectiveCustomerContract(effectiveDate, getCustGkey(), inFacility);
	}

	@Override
	public void preProcessInsertOrUpdate(FieldChanges inOutMoreChanges) {

		// The base class processing runs first, then the complex is filled in only when still
		// missing.
		super.preProcessInsertOrUpdate(inOutMoreChanges);

		// If the complex is null then set it to the current context complex.
		if (getCustComplex() == null) {

			setSelfAndFieldChange(BillingField.CUST_COMPLEX, ContextHelper.getThreadComplex(), inOutMoreChanges);
		}
	}

	public BizViolation validateChanges(FieldChanges inChanges) {

		// Violations are chained onto the base class result, so callers get every problem rather
		// than only the uniqueness one.
		BizViolation bv = super.validateChanges(inChanges);
		MetafieldIdList uniqueFields = new MetafieldIdList();
		uniqueFields.add(BillingField.CUST_ID);
		uniqueFields.add(BillingField.CUST_ROLE);
		// Uniqueness covers the id and role together: "ABC" as LINEOP and "ABC" under another role
		// can coexist, but a second "ABC" as LINEOP is rejected.
		if (!isUniqueInClass(uniqueFields)) {
			bv = BizViolation.createFieldViolation(BillingPropertyKeys.NON_UNIQUE_CUSTOMER_ID, bv, null, getCustId());
		}
		return bv;
	}

	public BizViolation validateDeletion() {

		// All nine reference checks run and each violation is chained, so one deletion attempt
		// reports every kind of blocking reference; each check is a separate count query.
		BizViolation bv = super.validateDeletion();

		// Check if the customer is the payee/contract customer
		// of any invoice. If yes then it can't be deleted
		if (isReferredBy("Invoice", BillingField.INVOICE_PAYEE_CUSTOMER)) {

			bv = BizViolation.create(BillingPropertyKeys.CUSTOMER_HAS_INVOICE_PAYEE_REFERENCE, bv, getCustId());
		}

		if (isReferredBy("Invoice", BillingField.INVOICE_CONTRACT_CUSTOMER)) {

			bv = BizViolation.create(BillingPropertyKeys.CUSTOMER_HAS_INVOICE_CONTRACT_REFERENCE, bv, getCustId());
		}

		if (isReferredBy("BatchInvoice", BillingField.BATCH_CONTRACT_CUSTOMER)) {

			bv = BizViolation.create(BillingPropertyKeys.CUSTOMER_HAS_BATCH_CONTRACT_REFERENCE, bv, getCustId());
		}

		if (isReferredBy("BatchInvoice", BillingField.BATCH_PAYEE_CUSTOMER)) {

			bv = BizViolation.create(BillingPropertyKeys.CUSTOMER_HAS_BATCH_PAYEE_REFERENCE, bv, getCustId());
		}

		if (isReferredBy("BillingAddress", BillingField.BILADDR_CUSTOMER)) {

			bv = BizViolation.create(BillingPropertyKeys.CUSTOMER_HAS_BILL_ADDRESS_REFERENCE, bv, getCustId());
		}

		if (isReferredBy("Credit", BillingField.CREDIT_CUSTOMER)) {

			bv = BizViolation.create(BillingPropertyKeys.CUSTOMER_HAS_CREDIT_REFERENCE, bv, getCustId());
		}

		if (isReferredBy("CustomerContract", BillingField.CUSCON_CUSTOMER)) {

			bv = BizViolation.create(BillingPropertyKeys.CUSTOMER_HAS_CUST_CONTRACT_REFERENCE, bv, getCustId());
		}

		if (isReferredBy("CustomerInvoiceType", BillingField.CUSTINVTYP_CUSTOMER)) {

			bv = BizViolation.create(BillingPropertyKeys.CUSTOMER_HAS_CUST_INV_TYPE_REFERENCE, bv, getCustId());
		}

		if (isReferredBy("Payment", BillingField.PAY_CUSTOMER)) {

			bv = BizViolation.create(BillingPropertyKeys.CUSTOMER_HAS_PAYMENT_REFERENCE, bv, getCustId());
		}

		return bv;
	}

	public void updateTaxGroup(TaxGroup inTaxGroup) {

		setCustTaxGroup(inTaxGroup);
	}

	/**
	 * The invoice, contract and invoice type getters all return the customer's own primary key.
	 */
	public Object getCustInvoiceTableKey() {

		return getCustGkey();
	}

	public Object getCustContractTableKey() {

		return getCustGkey();
	}

	public Object getCustInvoiceTypeTableKey() {

		return getCustGkey();
	}

	public ValueHolder getCustCurrencyExchangeRuleDto() {

		EntityMappingPredicate rules = getCurrencyExchangeRules();
		// Null when no rules are stored; otherwise the rules' value holder.
		return (rules == null ? null : rules.getEntityMappingVao());
	}

	public void setCustCurrencyExchangeRuleDto(Object inValue) {

		// The earlier rules record is deleted before it is replaced, so at most one rules record
		// is linked to the customer.
		EntityMappingPredicate priorRules = getCurrencyExchangeRules();
		if (priorRules != null) {
			HibernateApi.getInstance().delete(priorRules);
		}

		// A null argument clears the rules; any other value must be a ValueHolder or the cast
		// throws ClassCastException.
		EntityMappingPredicate newRules = (inValue == null ? null : new EntityMappingPredicate((ValueHolder) inValue));
		setCurrencyExchangeRules(newRules);
	}

	public void recordFieldChangeEvent(FieldChanges inChanges, String inMessage) {

		// Records a CUSTOMER_UPDATE event through the servicesManager bean, with this customer as
		// subject and the given changes attached.
		ServicesManager srvcMgr = (ServicesManager) Roastery.getBean("servicesManager");
		try {
			srvcMgr.recordEvent(BillingEventEnum.CUSTOMER_UPDATE, inMessage, null, null, this, inChanges);
		}
		catch (BizViolation inBizViolation) {

			// A BizViolation from recording is not rethrown but added as a SEVERE message to the
			// thread's collector, so the caller carries on.
			MessageCollector messageCollector = ContextHelper.getThreadMessageCollector();
			messageCollector.appendMessage(MessageLevel.SEVERE, inBizViolation.getMessageKey(), null, inBizViolation.getParms());
		}
	}

	// ---------------------------------------------------------
	// Serviceable interface implementation
	// ---------------------------------------------------------
	/**
	 * A customer has no guardians.
	 *
	 * @return an empty list
	 */
	@Override
	public List getGuardians() {

		return Collections.emptyList();
	}

	/**
	 * No lov key name is provided for guardian paths.
	 *
	 * @param inPathToGuardian System generated path to the guardian returned by {@link Serviceable#getGuardians()}.
	 * @return null
	 */
	@Override
	@Nullable
	public String getLovKeyNameForPathToGuardian(String inPathToGuardian) {

		return null;
	}

	/**
	 * No lov key name is provided for the logical entity type.
	 *
	 * @param inLogicalEntityType Logical entity type of the subject entity.
	 * @return null
	 */
	@Nullable
	public String getLovKeyNameForLogicalEntityType(LogicalEntityEnum inLogicalEntityType) {

		return null;
	}

	/**
	 * Field changes of a customer always produce events.
	 *
	 * @return false
	 */
	@Override
	public Boolean skipEventRecording() {

		return false;
	}

	/**
	 * Nothing to do after an event has been created for this customer.
	 *
	 * @param inEventCreated Event instance not yet persisted.
	 */
	@Override
	public void postEventCreation(IEvent inEventCreated) {

	}

	public LogicalEntityEnum getLogicalEntityType() {

		return BillingLogicalEntityEnum.CUSTOMER;
	}

	public String getLogEntityId() {

		return getCustId();
	}

	/**
	 * Dereferences the complex, so it expects one to be set; preProcessInsertOrUpdate supplies a
	 * missing one on insert or update.
	 */
	public String getLogEntityParentId() {

		return getCustComplex().getCpxId();
	}

	/**
	 * A customer has no flag conditions to calculate.
	 */
	@Override
	public void calculateFlags() {
		
	}

	/**
	 * Flags may always be applied to a customer.
	 *
	 * @return null
	 */
	@Nullable
	@Override
	public BizViolation verifyApplyFlagToEntityAllowed() {

		return null;
	}

	@Nullable
	public Complex getLogEntityComplex() {

		if (getCustComplex() == null) {
			return null;
		}
		return getCustComplex();
	}

	@Nullable
	public String getCustNameAndRole() {

		// Adds the name, then the role description translated for the current user, skipping
		// nulls; for example "Acme" and "Line Operator" give "Acme,Line Operator" with no space.
		List<String> values = new ArrayList<String>();
		String name = getCustName();
		if (name != null) {
			values.add(name);
		}
		BizRoleEnum role = getCustRole();
		String roleDesc = (role == null ? null :
								   TranslationUtils.getTranslationContext(ContextHelper.getThreadUserContext()).getMessageTranslator()
										   .getMessage(role.getDescriptionPropertyKey()));
		if (roleDesc != null) {
			values.add(roleDesc);
		}

		// With neither value present the list is empty and Spring returns an empty string, not
		// null.
		return StringUtils.collectionToCommaDelimitedString(values);
	}

	@Nullable
	public String getCustNameRoleTaxId() {

		List<String> values = new ArrayList<String>();
		// getCustNameAndRole yields a string even when empty, so this entry is always added; with
		// only a tax id of "123" the result is ",123".
		String role = getCustNameAndRole();
		if (role != null) {
			values.add(role);
		}
		String taxId = getCustTaxId();
		if (taxId != null) {
			values.add(taxId);
		}

		return StringUtils.collectionToCommaDelimitedString(values);
	}
	
	public boolean isCreditCustomer() {
		// Each status check calls equals on the constant, so a null credit status makes all three
		// return false.
		return CreditStatusEnum.OAC.equals(getCustCreditStatus());
	}
	
	public boolean isCashCustomer() {
		return CreditStatusEnum.CASH.equals(getCustCreditStatus());
	}

	public boolean isCheckCustomer() {
		return CreditStatusEnum.CHECK.equals(getCustCreditStatus());
	}

	public static Customer hydrate(final Serializable inPrimaryKey) {

		// Loads the customer by primary key through HibernateApi.
		return HibernateApi.getInstance().load(Customer.class, inPrimaryKey);
	}

    /**
     * Returns the list of Invoices billed to this Customer.
     * @return  list of Invoices billed to this Customer
     */

		public List<Invoice> findInvoiceListForCustomer() {

        // Selects invoices whose payee customer is this customer; invoices that name it only as
        // contract customer are not included.
        DomainQuery invByCustDq =
            QueryUtils.createDomainQuery("Invoice")
                .addDqPredicate(PredicateFactory.eq(BillingField.INVOICE_PAYEE_CUSTOMER, getCustGkey()));

        return  Roastery.getHibernateApi().findEntitiesByDomainQuery(invByCustDq);
    }

    /**
     * Returns the primary keys of the Invoices billed to this Customer.
     * @return  array of serializable primary keys of Invoices billed to this Customer
     */
    public Serializable[] findInvoicesForCustomer() {

        // Same payee query as findInvoiceListForCustomer, but only the primary keys are fetched.
        DomainQuery invByCustDq =
            QueryUtils.createDomainQuery("Invoice")
                .addDqPredicate(PredicateFactory.eq(BillingField.INVOICE_PAYEE_CUSTOMER, getCustGkey()));

        Serializable[] keys = Roastery.getHibernateApi().findPrimaryKeysByDomainQuery(invByCustDq);
        return  keys;
    }

	@Nullable
	private static String formatValues(final List<String> inValues, final String inSeperator) {

		return StringUtils.collectionToDelimitedString(inValues, inSeperator);
	}

	/**
	 * Returns true if at least one record of the given entity refers to this Customer.
	 */
	private boolean isReferredBy(final String inEntityName, final MetafieldId inForeignKeyId) {

		// Counts rows of the named entity whose foreign key field holds this customer's key; any
		// count above zero counts as a reference.
		DomainQuery dq =
		    QueryUtils.createDomainQuery(inEntityName).
		        addDqPredicate(PredicateFactory.eq(inForeignKeyId, getCustGkey()));

		return (Roastery.getHibernateApi().findCountByDomainQuery(dq) > 0);
	}
}
