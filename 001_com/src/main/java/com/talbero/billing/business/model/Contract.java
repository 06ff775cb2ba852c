package com.talbero.billing.business.model;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.IEvent;
import com.talbero.argo.business.api.Serviceable;
import com.talbero.argo.business.api.ServicesManager;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.model.Complex;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.atoms.BillingEventEnum;
import com.talbero.billing.business.atoms.BillingLogicalEntityEnum;
import com.talbero.billing.business.atoms.ContractTypeEnum;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.IObsoleteable;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.jetbrains.annotations.Nullable;

/**
 * The Contract object is a facade straddling the ContractHbr Hibernate bean. It provides convenience methods for accessing data contained within this class.
 *
 */
@SuppressWarnings("serial")
public class Contract extends ContractHbr implements Serviceable, IObsoleteable, Cloneable {


	/**
	 * Every new contract, whether created or cloned, starts ACTIVE.
	 */
	public Contract() {
		this.setContractLifeCycleState(LifeCycleStateEnum.ACTIVE);
	}

	public void setLifeCycleState(LifeCycleStateEnum inLifeCycleState) {
		setContractLifeCycleState(inLifeCycleState);
	}

	public LifeCycleStateEnum getLifeCycleState() {
		return getContractLifeCycleState();
	}

	public static void cloneContract(Contract inContract) {
		cloneContract(inContract, null);
	}

    /**
     * Orders rates by effective date, latest first. Both dates must be non-null, or compareTo
     * throws.
     */
    private static class TariffRateEffectiveDateComparator implements Comparator<TariffRate> {
        public int compare(final TariffRate inFirsttariff, final TariffRate inSecondtariff) {

            Date firstRateEffectiveDate = inFirsttariff.getRateEffectiveDate();
            Date secondRateEffectiveDate = inSecondtariff.getRateEffectiveDate();

            return secondRateEffectiveDate.compareTo(firstRateEffectiveDate);
        }
    }

	/**
	 * Turns the checked CloneNotSupportedException into an unchecked BizFailure so callers need
	 * not declare it.
	 */
	public Contract deepClone(Date inEffectiveDate) {
		try {
			return clone(inEffectiveDate);
		} catch (CloneNotSupportedException e) {
			throw (BizFailure.wrap(e));
		}
	}

	public Contract deepClone() {
		try {
			return clone();
		} catch (CloneNotSupportedException e) {
			throw (BizFailure.wrap(e));
		}
	}

	public Contract clone() throws CloneNotSupportedException {
		Contract copy = (Contract) super.clone();
		copy.setPrimaryKey(null);

		// super.clone() is a shallow copy, so the copy starts out sharing the original's rate and
		// addendum sets. Both sets are replaced below. Nulling the primary key makes the save
		// insert a new row rather than update the original.
		copy.setContractDescription(trimToLength(getContractDescription() + " (Copied from " + getContractId() + ")", 80));
		// The base ID is cut to 26 characters before any "(n)" suffix is added, so a suffixed ID
		// can run past 26 characters.
		String newContractId = trimToLength("Copy of " + getContractId(), 26);
		String uniqueId = newContractId;
		Contract existingContract = findContract(uniqueId);
		int counter = 0;
		// Probes "Copy of X", then "Copy of X(1)", "Copy of X(2)" and so on until no contract has
		// the ID. Each probe is one query.
		while (existingContract != null) {
			counter++;
			uniqueId = newContractId + "(" + counter + ")";
			existingContract = findContract(uniqueId);
		}
		copy.setContractId(uniqueId);

		// The copy is saved before its children are cloned and pointed at it.
		HibernateApi.getInstance().save(copy);

		// Clone Tariff Rates
		Set<TariffRate> copyTariffRateSet = new java.util.HashSet<TariffRate>();
		Set<TariffRate> originalTariffRateSet = getContractTariffRates();
		if (originalTariffRateSet != null && !originalTariffRateSet.isEmpty()) {
			for (TariffRate tariffRate : originalTariffRateSet) {
				TariffRate cloneTariffRate = tariffRate.deepClone();
				cloneTariffRate.updateParentContract(copy);
				HibernateApi.getInstance().save(cloneTariffRate);
				copyTariffRateSet.add(cloneTariffRate);
			}
		}
		// The copy only ever holds freshly cloned rates, never the original's rate objects. An
		// empty or null source set leaves it with an empty set.
		copy.setContractTariffRates(copyTariffRateSet);

		// Clone Addendums
		Set<AddendumContract> copyAddendumSet = new java.util.HashSet<AddendumContract>();
		Set<AddendumContract> originalAddendumSet = getContractAddendums();

		if (originalAddendumSet != null && !originalAddendumSet.isEmpty()) {
			for (AddendumContract addendumContract : originalAddendumSet) {
				AddendumContract cloneAddendum = addendumContract.deepClone();
				// The cloned link keeps the same addendum contract as the original link. Only its
				// parent changes.
				cloneAddendum.updateParentContract(copy, addendumContract.getAddconAddendum());
				HibernateApi.getInstance().save(cloneAddendum);
				copyAddendumSet.add(cloneAddendum);
			}
		}
		copy.setContractAddendums(copyAddendumSet);

		return copy;
	}

	/**
	 * Works like clone(), except that each rate can be matched to one already found for the
	 * effective date. When the date is non-null, every kept rate takes that date. When it is null,
	 * the original effective dates are kept.
	 */
	public Contract clone(Date inEffectiveDate) throws CloneNotSupportedException {
		Contract copy = (Contract) super.clone();
		copy.setPrimaryKey(null);
		
		copy.setContractDescription(trimToLength(getContractDescription() + " (Copied from " + getContractId() + ")", 80));
		String newContractId = trimToLength("Copy of " + getContractId(), 26);
		String uniqueId = newContractId;
		Contract existingContract = findContract(uniqueId);
		int counter = 0;
		while (existingContract != null) {
			counter++;
			uniqueId = newContractId + "(" + counter + ")";
			existingContract = findContract(uniqueId);
		}
		copy.setContractId(uniqueId);

		HibernateApi.getInstance().save(copy);
		
		// Clone Tariff Rates
		Set<TariffRate> copyTariffRateSet = new java.util.HashSet<TariffRate>();
		Set<TariffRate> originalTariffRateSet = getContractTariffRates();
		if (originalTariffRateSet != null && !originalTariffRateSet.isEmpty()) {
			// Rates are handled newest effective date first. A rate with a null effective date
			// makes the sort throw.
			List<TariffRate> originalRateList = new ArrayList<TariffRate>(originalTariffRateSet);
            Collections.sort(originalRateList, new TariffRateEffectiveDateComparator());
			for (TariffRate tariffRate : originalRateList) {
				// A rate already found for the copy and the date is reused. Only when none is
				// found is the original rate deep-cloned.
				TariffRate cloneTariffRate = TariffRate.findTariffRateForEffectiveDate(copy, inEffectiveDate, tariffRate);
				if(cloneTariffRate == null) { 
					cloneTariffRate = tariffRate.deepClone();
				}
				if(cloneTariffRate != null){
					if(inEffectiveDate != null){
						cloneTariffRate.setRateEffectiveDate(inEffectiveDate);
					}
					cloneTariffRate.updateParentContract(copy);
					HibernateApi.getInstance().save(cloneTariffRate);
					copyTariffRateSet.add(cloneTariffRate);
				}
			}
		}
		copy.setContractTariffRates(copyTariffRateSet);

		// Clone Addendums
		Set<AddendumContract> copyAddendumSet = new java.util.HashSet<AddendumContract>();
		Set<AddendumContract> originalAddendumSet = getContractAddendums();

		if (originalAddendumSet != null && !originalAddendumSet.isEmpty()) {
			for (AddendumContract addendumContract : originalAddendumSet) {
				AddendumContract cloneAddendum = addendumContract.deepClone();
				cloneAddendum.updateParentContract(copy, addendumContract.getAddconAddendum());
				HibernateApi.getInstance().save(cloneAddendum);
				copyAddendumSet.add(cloneAddendum);
			}
		}
		copy.setContractAddendums(copyAddendumSet);
		
		return copy;
	}

	/**
	 * Clone the supplied contract together with its tariff rates and addendums. If an effective date is supplied,
	 * the cloned tariff rates take that effective date.
	 *
	 * @param inOldContract
	 * @param inEffectiveDate
	 */
	public static void cloneContract(Contract inOldContract, Date inEffectiveDate) {
		// Clone... (Clone Contract then Clone Children)
		Contract copy = inOldContract.deepClone(inEffectiveDate);
		if(inEffectiveDate != null){ //Reset rate effective dates
			Set<TariffRate> rateSet = copy.getContractTariffRates();
			for(TariffRate rate : rateSet){
				rate.setRateEffectiveDate(inEffectiveDate);
			}
		}
		HibernateApi.getInstance().save(copy);
	}

	/**
	 * Returns at most inMaxLen characters once the limit is exceeded. With a limit of 26, a
	 * 30-character string comes back as its first 26 characters. A string of exactly 26 is
	 * returned as is.
	 */
	private static String trimToLength(String inString, int inMaxLen) {
		if (inString.length() > inMaxLen) {
			return inString.substring(0, inMaxLen);
		}
		return inString;
	}

	@SuppressWarnings("unused")
	private static void addRatesToTariffRateMap(Contract inContract, Map<Tariff, Map<Date, TariffRate>> inTariffsToTariffRatesMap) {

		/*
		 * Add the TariffRates associated with supplied contract to map
		 */
		Set<TariffRate> contractTariffRates = inContract.getContractTariffRates();
		if (contractTariffRates != null && !contractTariffRates.isEmpty()) {
			for (TariffRate oldRate : contractTariffRates) {
				Tariff tariff = oldRate.getRateTariff();
				Map<Date, TariffRate> datesToTariffRatesMap = inTariffsToTariffRatesMap.get(tariff);
				if(datesToTariffRatesMap == null) {
					datesToTariffRatesMap = new TreeMap<Date, TariffRate>();
					inTariffsToTariffRatesMap.put(tariff, datesToTariffRatesMap);
				}
				datesToTariffRatesMap.put(oldRate.getRateEffectiveDate(), oldRate);
			}
		}

		/*
		 * If Contract has Addendums then search for TariffRates associated with Addendum
		 */
		Set<AddendumContract> contractAddendums = inContract.getContractAddendums();
		if (contractAddendums != null && !contractAddendums.isEmpty()) {
			for (AddendumContract addContract : contractAddendums) {
				addRatesToTariffRateMap(addContract.getAddconAddendum(), inTariffsToTariffRatesMap);
			}
		}
	}

	/**
	 * Find an existing Contract defined by the provided contract ID. If one does not exist, then create a new contract with the ID provided.
	 *
	 * @param inContractId
	 * @param inContractDescription
	 * @param inContractType
	 * @return
	 */
	public static Contract findOrCreateContract(String inContractId, String inContractDescription, ContractTypeEnum inContractType) {
		// Description and type are used only when a new contract is created. An existing contract
		// is returned unchanged.
		Contract contract = findContract(inContractId);

		if (contract == null) {
			contract = createContract(inContractId, inContractDescription, inContractType);
		}

		return contract;
	}

	/**
	 * Create a new contract with the provided characteristics.
	 *
	 * @param inContractId
	 * @param inContractDescription
	 * @param inContractType
	 * @return
	 */
	private static Contract createContract(String inContractId, String inContractDescription, ContractTypeEnum inContractType) {
		Contract contract = new Contract();
		contract.setContractId(inContractId);
		contract.setContractDescription(inContractDescription);
		contract.setContractType(inContractType);
		HibernateApi.getInstance().save(contract);
		return contract;
	}

	/**
	 * Find the contract identified by the provided Contract Id
	 *
	 * @param inContractId
	 * @return
	 */
	@Nullable
	public static Contract findContract(String inContractId) {

		DomainQuery dq = QueryUtils.createDomainQuery("Contract").addDqPredicate(PredicateFactory.eq(BillingField.CONTRACT_ID, inContractId));

		return (Contract) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
	}

	@Nullable
	public AddendumContract findLatestAddendum() {
		DomainQuery dq = QueryUtils.createDomainQuery("AddendumContract").addDqPredicate(PredicateFactory.eq(BillingField.ADDCON_CONTRACT, getContractGkey()))
		                           .addDqOrdering(Ordering.desc(BillingField.ADDCON_EFFECTIVE_DATE));

		List<AddendumContract> results = Roastery.getHibernateApi().findEntitiesByDomainQuery(dq);
		return !results.isEmpty() ? results.get(0) : null;
	}

	/**
	 * Find all Addendums that where effective as of the supplied Date.
	 *
	 * @param inEffectiveDate Date
	 * @return List of AddendumContracts that are effective.
	 */
	public List<AddendumContract> findEffectiveAddendums(Date inEffectiveDate) {
		DomainQuery dq = QueryUtils.createDomainQuery("AddendumContract").addDqPredicate(PredicateFactory.eq(BillingField.ADDCON_CONTRACT, getContractGkey()))
		                           .addDqPredicate(PredicateFactory.le(BillingField.ADDCON_EFFECTIVE_DATE, inEffectiveDate))
		                           .addDqOrdering(Ordering.asc(BillingField.ADDCON_EFFECTIVE_DATE));

		return Roastery.getHibernateApi().findEntitiesByDomainQuery(dq);
	}

	/**
	 *  Get all the TariffRates of this contract effective on or before inEffectiveDate. Order is descending by effective date.
	 *  This method searches explicitly on the contract. It does not search within addendums assigned to contract
	 *
	 * @param inEffectiveDate
	 * @return
	 */
	public List<TariffRate> findEffectiveTariffRates(Date inEffectiveDate) {
		DomainQuery dq = QueryUtils.createDomainQuery("TariffRate").addDqPredicate(PredicateFactory.eq(BillingField.RATE_CONTRACT, getContractGkey()))
		                           .addDqPredicate(PredicateFactory.le(BillingField.RATE_EFFECTIVE_DATE, inEffectiveDate))
		                           .addDqOrdering(Ordering.desc(BillingField.RATE_EFFECTIVE_DATE));
		return Roastery.getHibernateApi().findEntitiesByDomainQuery(dq);
	}

	/**
	 * Return the latest TariffRate for the supplied tariff whose effective date is on or before the supplied date.
	 * This method searches explicitly on the contract. It does not search within addendums assigned to contract
	 *
	 * @param inTariff
	 * @param inEffectiveDate
	 * @return
	 */
	@Nullable
	public TariffRate findEffectiveTariffRate(Tariff inTariff, Date inEffectiveDate) {
		DomainQuery dq = QueryUtils.createDomainQuery("TariffRate").addDqPredicate(PredicateFactory.eq(BillingField.RATE_CONTRACT, getContractGkey()))
		                           .addDqPredicate(PredicateFactory.eq(BillingField.RATE_TARIFF, inTariff.getTariffGkey()))
		                           .addDqPredicate(PredicateFactory.le(BillingField.RATE_EFFECTIVE_DATE, inEffectiveDate))
		                           .addDqOrdering(Ordering.desc(BillingField.RATE_EFFECTIVE_DATE));

		List<TariffRate> results = Roastery.getHibernateApi().findEntitiesByDomainQuery(dq);
		return !results.isEmpty() ? results.get(0) : null;
	}

	/**
	 * Return the TariffRate with the latest effective date for the supplied tariff on this contract.
	 * This method searches explicitly on the contract. It does not search within addendums assigned to contract
	 *
	 * @param inTariff
	 * @return
	 */
	@Nullable
	public TariffRate findCurrentTariffRate(Tariff inTariff) {
		DomainQuery dq = QueryUtils.createDomainQuery("TariffRate").addDqPredicate(PredicateFactory.eq(BillingField.RATE_CONTRACT, getContractGkey()))
		                           .addDqPredicate(PredicateFactory.eq(BillingField.RATE_TARIFF, inTariff.getTariffGkey()))
		                           .addDqOrdering(Ordering.desc(BillingField.RATE_EFFECTIVE_DATE));

		List<TariffRate> results = Roastery.getHibernateApi().findEntitiesByDomainQuery(dq);
		return !results.isEmpty() ? results.get(0) : null;
	}

	/**
	 * @param inOutMoreChanges FieldChanges
	 */
	public void preProcessInsertOrUpdate(FieldChanges inOutMoreChanges) {
		// The complex is filled from the thread context only when unset. Going through the
		// field-change record makes the value part of the same insert or update.
		super.preProcessInsertOrUpdate(inOutMoreChanges);
		if (getContractComplex() == null) {
			setSelfAndFieldChange(BillingField.CONTRACT_COMPLEX, ContextHelper.getThreadComplex(), inOutMoreChanges);
		}
	}

	/**
	 * Event recording affords an opportunity to record some state of an entity just before it is possibly modified
	 *
	 * @param inChanges      FieldChanges
	 * @param inOutMoreChanges FieldChanges
	 */
	public void preProcessUpdate(FieldChanges inChanges, FieldChanges inOutMoreChanges) {
		recordFieldChangeEvent(inChanges, null);
	}

	/**
	 * @param inChanges FieldChanges
	 * @param inMessage String -- optional message to include in event description
	 */
	public void recordFieldChangeEvent(FieldChanges inChanges, @Nullable String inMessage) {
		ServicesManager srvcMgr = (ServicesManager) Roastery.getBean("servicesManager");
		try {
			srvcMgr.recordEvent(BillingEventEnum.CONTRACT_UPDATE, inMessage, null, null, this, inChanges);
		} catch (BizViolation inBizViolation) {
			//report through the message collector but do not block the user with thrown exception
			MessageCollector messageCollector = ContextHelper.getThreadMessageCollector();
			if (messageCollector != null) {
				messageCollector.appendMessage(MessageLevel.SEVERE, inBizViolation.getMessageKey(), null, inBizViolation.getParms());
			}
		}
	}

	public BizViolation validateChanges(FieldChanges inChanges) {

		// Each check chains onto the violation so far, so every problem is reported together
		// instead of stopping at the first.
		BizViolation bv = super.validateChanges(inChanges);

		MetafieldIdList uniqueFields = new MetafieldIdList();
		uniqueFields.add(BillingField.CONTRACT_ID);

		if (!isUniqueInClass(uniqueFields)) {
			bv = BizViolation.createFieldViolation(BillingPropertyKeys.NON_UNIQUE_CONTRACT_ID, bv, null, getContractId());
		}

		// An addendum contract may not carry addendums of its own. This keeps addendum nesting one
		// level deep.
		if (ContractTypeEnum.ADDENDUM.equals(getContractType())) {
			if(getContractAddendums() != null && !getContractAddendums().isEmpty()){
				bv = BizViolation.createFieldViolation(BillingPropertyKeys.ADDENDUM_CANNOT_HAVE_ADDENDUM, bv, null, getContractId());
			}
		}

		return bv;
	}

	public BizViolation validateDeletion() {
		// Deletion is refused while anything still refers to this contract. That covers its own
		// addendums and tariff rates, customer and primary contracts built on it, and any contract
		// that uses it as an addendum.
		BizViolation bv = super.validateDeletion();
		if (getContractAddendums() != null && !getContractAddendums().isEmpty()) {
			bv = BizViolation.create(BillingPropertyKeys.CONTRACT_HAS_ADDENDUM_REFERENCE, bv);
		}

		DomainQuery dq = QueryUtils.createDomainQuery("CustomerContract").addDqPredicate(PredicateFactory.eq(BillingField.CUSCON_BASE_CONTRACT, getContractGkey()));

		if (HibernateApi.getInstance().findCountByDomainQuery(dq) > 0) {
			bv = BizViolation.create(BillingPropertyKeys.CONTRACT_HAS_CUSTOMER_CONTRACT_REFERENCE, bv);
		}

		dq = QueryUtils.createDomainQuery("PrimaryContract").addDqPredicate(PredicateFactory.eq(BillingField.PRICON_CONTRACT, getContractGkey()));

		if (HibernateApi.getInstance().findCountByDomainQuery(dq) > 0) {
			bv = BizViolation.create(BillingPropertyKeys.CONTRACT_HAS_PRIMARY_CONTRACT_REFERENCE, bv);
		}

		if (!getContractTariffRates().isEmpty()) {
			bv = BizViolation.create(BillingPropertyKeys.CONTRACT_HAS_TARIFF_RATES_REFERENCE, bv);
		}

		// This checks the opposite direction from the check above: links where this contract is
		// the addendum, not the parent.
		dq = QueryUtils.createDomainQuery("AddendumContract").addDqPredicate(PredicateFactory.eq(BillingField.ADDCON_ADDENDUM, getContractGkey()));
		if (Roastery.getHibernateApi().findCountByDomainQuery(dq) > 0) {
			bv = BizViolation.create(BillingPropertyKeys.CONTRACT_HAS_ADDENDUM_REFERENCE, bv);
		}

		return bv;
	}

	/**
	 * The contract id as the contract form edits it (BillingGuiMetafield.CONTRACT_ID_EDIT).
	 */
	public String getContractIdEdit() {
		return getContractId();
	}

	public void setContractIdEdit(String inContractId) {
		setContractId(inContractId);
	}

	public Object getContractAddendumTableKey() {
		return getContractGkey();
	}

	public Object getContractTariffRateTableKey() {
		return getContractGkey();
	}

	/**
	 * @return List
	 */
	public List getGuardians() {
		return Collections.EMPTY_LIST;
	}

	/**
	 * @param inPathToGuardian String
	 * @return String
	 */
	@Nullable
	public String getLovKeyNameForPathToGuardian(String inPathToGuardian) {
		return null;
	}

	/**
	 * @param inLogicalEntityType LogicalEntityEnum
	 * @return String
	 */
	@Nullable
	public String getLovKeyNameForLogicalEntityType(LogicalEntityEnum inLogicalEntityType) {
		return null;
	}

	/**
	 * @return Boolean
	 */
	public Boolean skipEventRecording() {
		return Boolean.FALSE;
	}

	/**
	 * @param inEventCreated IEvent
	 */
	public void postEventCreation(IEvent inEventCreated) {
	}

	/**
	 * @return LogicalEntityEnum
	 */
	public LogicalEntityEnum getLogicalEntityType() {
		return BillingLogicalEntityEnum.CONTRACT;
	}

	/**
	 * @return String
	 */
	public String getLogEntityId() {
		return getContractId();
	}

	/**
	 * @return String
	 */
	public String getLogEntityParentId() {
		// Assumes a complex is set. preProcessInsertOrUpdate fills it on save.
		return getContractComplex().getCpxId();
	}

	public void calculateFlags() {
		/** This does nothing */
	}

    /**
     * @return BizViolation always null
     */
    @Nullable
    public BizViolation verifyApplyFlagToEntityAllowed() {
        return null;
    }

	/**
	 * @return Complex the contract's complex, or null if none is set
	 */
	@Nullable
	public Complex getLogEntityComplex() {
        if(getContractComplex() == null){
            return null;
        } else {
            return getContractComplex();
        }
	}

	/**
	 * Hydrates (aka loads) Contract instance by primary key.
	 *
	 * @param inPrimaryKey Serializable
	 * @return Contract
	 */
	public static Contract hydrate(Serializable inPrimaryKey) {
		// Loads by key through Hibernate. The call alone does not check that a row exists.
		return HibernateApi.getInstance().load(Contract.class, inPrimaryKey);
	}

	public boolean isAddendum() {
		return ContractTypeEnum.ADDENDUM.equals(getContractType());
	}

	public boolean isBase() {
		return ContractTypeEnum.BASE.equals(getContractType());
	}

	public String toString() {
			return "Contract[ Contract ID: " + getContractId() + " Contract Type: " + getContractType() + " ]";
		}
	}
