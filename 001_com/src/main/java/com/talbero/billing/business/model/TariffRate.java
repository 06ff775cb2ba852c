/*
 * Represents a tariff's rate under one contract from an effective date onward, with its type,
 * amount, optional minimum and maximum, GL code, currency, optional step rules and quantity tiers.
 * The static finders and creators match rates by contract, tariff and the calendar day of the
 * effective date, and validateChanges lets at most one rate through per contract, tariff and day.
 * Copying goes through deepClone and clone, which clear the copy's key, give it its own step rules
 * entity, and save fresh copies of every tier pointed at the copy; cloneRateToContract and
 * copyTariffRate then assign the new contract or date. validateDeletion blocks removal while
 * invoice items, tiers or credit items still refer to the rate.
 */
package com.talbero.billing.business.model;

import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.model.EntityMappingPredicate;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.api.BillingCompoundField;
import com.talbero.billing.business.atoms.RateTypeEnum;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.OuterQueryMetafieldId;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.time.DateUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.springframework.util.StringUtils;

public class TariffRate extends TariffRateHbr implements Cloneable {

	public TariffRate() {
		super();
		// New rates start as not flat; createTariffRate turns this on only for CUSTOM_RATE.
		setRateIsFlatRate(Boolean.FALSE);
	}

	public void updateParentContract(final Contract inContract) {
		setRateContract(inContract);
	}

	public static TariffRate findOrCreateTariffRate(Contract inContract,
													Tariff inTariff,
													Date inEffectiveDate,
													RateTypeEnum inRateType,
													Double inAmount,
													Double inRateMinAmount,
													Double inRateMaxAmount,
													String inRateGLCode,
													String inDescription,
													Currency inCurrency) {

		// Both this lookup and createTariffRate treat a null inEffectiveDate as now, so they check
		// the same day.
		TariffRate rate = findTariffRate(inContract, inTariff, inEffectiveDate);

		if (rate == null) {
			// The type, amounts, GL code, description and currency only matter when a new rate is
			// made. An existing rate for that day is returned unchanged even if these values
			// differ.
			rate = createTariffRate(inContract,
					inTariff, inEffectiveDate,
					inRateType, inAmount,
					inRateMinAmount, inRateMaxAmount,
					inRateGLCode, inDescription,
					inCurrency);
		}

		return rate;
	}

	public static TariffRate createTariffRate(Contract inContract,
											  Tariff inTariff,
											  Date inEffectiveDate,
											  RateTypeEnum inRateType,
											  Double inAmount,
											  Double inRateMinAmount,
											  Double inRateMaxAmount,
											  String inRateGLCode,
											  String inDescription,
											  Currency inCurrency) {

		Date effectiveDate = inEffectiveDate;
		// Defaults to the current moment, so a rate made without a date takes effect now.
		if (effectiveDate == null) {
			effectiveDate = new Date();
		}

		TariffRate rate = new TariffRate();
		rate.setRateContract(inContract);
		rate.setRateTariff(inTariff);
		rate.setRateEffectiveDate(effectiveDate);
		rate.setRateType(inRateType);
		rate.setRateAmount(inAmount);
		rate.setRateMinAmount(inRateMinAmount);
		rate.setRateMaxAmount(inRateMaxAmount);
		rate.setRateGlCode(inRateGLCode);
		rate.setRateCurrency(inCurrency);
		rate.setRateDescription(inDescription);
		// CUSTOM_RATE is the only type that marks the rate as flat.
		if (RateTypeEnum.CUSTOM_RATE.equals(rate.getRateType())) {
			rate.setRateIsFlatRate(Boolean.TRUE);
		}
		// Saved before returning, so callers always get a persisted rate.
		HibernateApi.getInstance().save(rate);
		return rate;
	}

	@Nullable
	public static TariffRate findTariffRate(Contract inContract,
											Tariff inTariff,
											Date inEffectiveDate) {
		Date effectiveDate = inEffectiveDate;
		if (effectiveDate == null) {
			effectiveDate = new Date();
		}

		// The range covers the whole local day of effectiveDate. A date at 14:30 matches any rate
		// whose effective date falls between that day's start and end, whatever its time.
		DomainQuery dq = QueryUtils.createDomainQuery("TariffRate")
				.addDqPredicate(PredicateFactory.eq(BillingField.RATE_CONTRACT, inContract.getContractGkey()))
				.addDqPredicate(PredicateFactory.eq(BillingField.RATE_TARIFF, inTariff.getTariffGkey()))
				.addDqPredicate(PredicateFactory.between(BillingField.RATE_EFFECTIVE_DATE, ArgoUtils.getLocalTimeStartOfDay(effectiveDate), ArgoUtils.getLocalTimeEndOfDay(effectiveDate)));

		return (TariffRate) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
	}
	
	@Nullable
	public TariffRate findTariffRate(@NotNull Date inEffectiveDate) {
		// Uses the same day-range match as the static finder, but on this rate's own contract and
		// tariff, with no default for the date. It may return this rate itself when its effective
		// date falls on that day.
		DomainQuery dq = QueryUtils.createDomainQuery("TariffRate")
				.addDqPredicate(PredicateFactory.eq(BillingField.RATE_CONTRACT, getRateContract().getContractGkey()))
				.addDqPredicate(PredicateFactory.eq(BillingField.RATE_TARIFF, getRateTariff().getTariffGkey()))
				.addDqPredicate(PredicateFactory.between(BillingField.RATE_EFFECTIVE_DATE, ArgoUtils.getLocalTimeStartOfDay(inEffectiveDate), ArgoUtils.getLocalTimeEndOfDay(inEffectiveDate)));

		return (TariffRate) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
	}

	public static TariffRate cloneRateToContract(TariffRate inOldRate, Contract inNewContract) {
		// deepClone has already saved tier copies pointing at the copy; the copy itself is saved
		// only after its contract is switched.
		TariffRate copy = inOldRate.deepClone();
		copy.updateParentContract(inNewContract);
		HibernateApi.getInstance().save(copy);

		return copy;
	}

	/**
	 * Saves a copy of this rate if the provided effective date is different from the current
	 *
	 * @param inEffectiveDate : EffectiveDate  Not null
	 */
	public void copyTariffRate(Date inEffectiveDate) {
		// Nothing is copied for the same calendar day, since a same-day copy would match this rate
		// in the uniqueness query of validateChanges.
		if (DateUtils.isSameDay(getRateEffectiveDate(), inEffectiveDate)) {
			return;
		}
		// The copy keeps this rate's contract and tariff; only the effective date changes.
		TariffRate tariffRate = deepClone();
		tariffRate.setRateEffectiveDate(inEffectiveDate);
		HibernateApi.getInstance().saveOrUpdate(tariffRate);
	}

	public static TariffRate cloneRateToContract(TariffRate inOldRate,
												 Contract inNewContract,
												 Date inEffectiveDate) {

		// Looks up by the new contract, the old rate's tariff and the given day; findTariffRate
		// treats a null date as today.
		TariffRate newRate = findTariffRate(inNewContract, inOldRate.getRateTariff(), inEffectiveDate);
		if (newRate == null) {
			// Falls back to a copy of the old rate. Nothing in this method saves the result, so
			// persisting it is left to the caller.
			newRate = inOldRate.deepClone();
		}
		// Only a non-null date overwrites the effective date; with null, the found or copied rate
		// keeps its own.
		if (inEffectiveDate != null) {
			newRate.setRateEffectiveDate(inEffectiveDate);
		}
		return newRate;
	}

	public TariffRate deepClone() {
		TariffRate copy = null;
		try {
			copy = clone();
		}
		catch (CloneNotSupportedException e) {
			// The checked exception is wrapped and rethrown unchecked, so callers of deepClone
			// need not declare it.
			throw BizFailure.wrap(e);
		}
		return copy;
	}

	@Override
	public TariffRate clone() throws CloneNotSupportedException {
		// super.clone gives a field-by-field shallow copy, so any reference not replaced below is
		// still shared with this rate.
		TariffRate copy = (TariffRate) super.clone();
		// Without this, the copy would carry the same primary key as this rate.
		copy.setPrimaryKey(null);
		// The copy gets its own step rules entity rather than sharing the original's.
		EntityMappingPredicate originalRules = getRateStepRules();
		copy.setRateStepRules(originalRules == null ? null : new EntityMappingPredicate(originalRules.getEntityMappingVao()));

		// Process any child objects
		Set<TariffRateTier> copyTariffRateSet = new HashSet<TariffRateTier>();
		Set<TariffRateTier> originalTariffRateSet = getRateTiers();

		if (originalTariffRateSet != null && !originalTariffRateSet.isEmpty()) {

			for (TariffRateTier tariffRateTier : originalTariffRateSet) {

				TariffRateTier cloneTariffRate = tariffRateTier.deepClone();
				cloneTariffRate.updateParentTariffRate(copy);
				// Each tier copy is saved here, while the rate copy still has no key, so calling
				// clone writes tiers even if the copy is never saved.
				HibernateApi.getInstance().save(cloneTariffRate);

				copyTariffRateSet.add(cloneTariffRate);
			}
		}
		copy.setRateTiers(copyTariffRateSet);
		return copy;
	}

	@Nullable
	public MetafieldId getRatePredicateMetafieldId() {
		Tariff tariff = getRateTariff();
		// Reads the tariff's service type; validateChanges refuses tiers and step rules when the
		// tariff has no service type.
		ServiceType serviceType = tariff.getTariffServiceType();
		return serviceType.getPredicateMetafieldId();
	}

	@Nullable
	public ValueHolder getTariffRateRuleDto() {
		EntityMappingPredicate rules = getRateStepRules();
		// Gives the value holder inside the step rules entity, or null when there are no rules.
		return rules == null ? null : rules.getEntityMappingVao();
	}

	public void setTariffRateRuleDto(Object inValue) {
		EntityMappingPredicate oldRules = getRateStepRules();
		if (oldRules != null) {
			// The old rules entity is deleted before the new one is attached, so replacing rules
			// never leaves the old entity behind; a null inValue only clears them.
			HibernateApi.getInstance().delete(oldRules);
		}

		// A non-null inValue must be a ValueHolder, or the cast throws ClassCastException.
		EntityMappingPredicate rules = inValue == null ? null : new EntityMappingPredicate((ValueHolder) inValue);
		setRateStepRules(rules);
	}


	public List<TariffRateTier> findOrderedTiers() {
		// Returns this rate's tiers from lowest to highest minimum quantity.
		DomainQuery dq = QueryUtils.createDomainQuery("TariffRateTier").addDqPredicate(PredicateFactory.eq(BillingField.TIER_TARIFF_RATE, getRateGkey()))
				.addDqOrdering(Ordering.asc(BillingField.TIER_MIN_QUANTITY));
		return Roastery.getHibernateApi().findEntitiesByDomainQuery(dq);
	}

	public List<TariffRateTier> findOrderedTiersDescending() {
		// Returns the same tiers as findOrderedTiers, highest minimum quantity first.
		DomainQuery dq = QueryUtils.createDomainQuery("TariffRateTier").addDqPredicate(PredicateFactory.eq(BillingField.TIER_TARIFF_RATE, getRateGkey()))
				.addDqOrdering(Ordering.desc(BillingField.TIER_MIN_QUANTITY));
		return Roastery.getHibernateApi().findEntitiesByDomainQuery(dq);
	}

	@Nullable
	public TariffRateTier findTierForQuantity(Long inQuantity) {
		// Picks the tier with the largest minimum quantity not above inQuantity. With tiers at 0,
		// 100 and 500, a quantity of 250 keeps 0 and 100, orders them 100 then 0, and returns the
		// 100 tier; a quantity below every minimum returns null.
		DomainQuery dq = QueryUtils.createDomainQuery("TariffRateTier")
				.addDqPredicate(PredicateFactory.eq(BillingField.TIER_TARIFF_RATE, getRateGkey()))
				.addDqPredicate(PredicateFactory.le(BillingField.TIER_MIN_QUANTITY, inQuantity))
				.addDqOrdering(Ordering.desc(BillingField.TIER_MIN_QUANTITY));

		//Don't care about the tier with the highest cost so just find the one with the highest min-quantity
		List<TariffRateTier> tiers = Roastery.getHibernateApi().findEntitiesByDomainQuery(dq);
		return tiers.isEmpty() ? null : tiers.get(0);
	}

	@Override
	public void preProcessUpdate(final FieldChanges inChanges,
	                             final FieldChanges inOutMoreChanges) {
		if (getRateContract() != null) {
			// Records the change on the owning contract; a rate with no contract is updated
			// without a record.
			getRateContract().recordFieldChangeEvent(inChanges, "Update to tariff rate for tariff " + getRateTariff());
		}
	}

	@Override
	public BizViolation validateChanges(final FieldChanges inChanges) {
		BizViolation bv = super.validateChanges(inChanges);
		Date effectiveDate = getRateEffectiveDate();

		// Finds any rate for the same contract and tariff on the same local day as this one.
		DomainQuery dq = QueryUtils.createDomainQuery("TariffRate")
				.addDqPredicate(PredicateFactory.eq(BillingField.RATE_CONTRACT, getRateContract().getContractGkey()))
				.addDqPredicate(PredicateFactory.eq(BillingField.RATE_TARIFF, getRateTariff().getTariffGkey()))
				.addDqPredicate(PredicateFactory.between(BillingField.RATE_EFFECTIVE_DATE, ArgoUtils.getLocalTimeStartOfDay(effectiveDate),
						ArgoUtils.getLocalTimeEndOfDay(effectiveDate)));

		// A saved rate must be left out of its own uniqueness check; a new rate has no key and so
		// cannot match itself.
		if (getPrimaryKey() != null) {
			dq.addDqPredicate(PredicateFactory.not(PredicateFactory.pkEq(getPrimaryKey())));
		}
		if (HibernateApi.getInstance().existsByDomainQuery(dq)) {
			bv = BizViolation.createFieldViolation(
					BillingPropertyKeys.NON_UNIQUE_TARIFF_RATE,
					bv,
					null, getRateEffectiveDate(), getRateContract().getContractId(), getRateTariff().getTariffId());
		}


		// Without a service type, the rate may carry neither tiers nor step rules.
		if (getRateTariff().getTariffServiceType() == null) {
			if ((getRateTiers() != null && !getRateTiers().isEmpty()) || getRateStepRules() != null) {
				bv = BizViolation.createFieldViolation(
						BillingPropertyKeys.TARRIFF_RATE_NO_SERVICE,
						bv,
						null,
						getRateTariff().getTariffId()
				);
			}
		}

		return bv;
	}

	@Override
	public BizViolation validateDeletion() {
		BizViolation bv = super.validateDeletion();

		DomainQuery dq = QueryUtils.createDomainQuery("InvoiceItem")
				.addDqPredicate(PredicateFactory.eq(BillingField.ITEM_TARIFF_RATE, getRateGkey()));

		if (HibernateApi.getInstance().existsByDomainQuery(dq)) {
			// Adds one violation per referencing invoice item, each naming its invoice's draft
			// number, so a rate used on three items yields three chained violations.
			List<InvoiceItem> invoiceItems = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
			for (InvoiceItem item : invoiceItems) {
				bv = BizViolation.create(BillingPropertyKeys.TARIFF_RATE_HAS_INVOICE_REFERENCE, bv, BillingField.INVOICE_DRAFT_NBR, item.getItemInvoice().getInvoiceDraftNbr());
			}
		}

		dq = QueryUtils.createDomainQuery("TariffRateTier")
				.addDqPredicate(PredicateFactory.eq(BillingField.TIER_TARIFF_RATE, this.getRateGkey()));
		// Any tier still pointing at this rate blocks deletion, so tiers must be removed first.
		if (HibernateApi.getInstance().existsByDomainQuery(dq)) {
			bv = BizViolation.create(BillingPropertyKeys.TARIFF_RATE_HAS_TARIFF_RATE_TIER_REFERENCE, bv);
		}

		//Make sure its not being used on a credit
		DomainQuery subQuery = QueryUtils.createDomainQuery("CreditItem")
				.addDqPredicate(PredicateFactory.eq(BillingField.CRDITM_TARIFF_RATE, getRateGkey()))
				.addDqPredicate(PredicateFactory.eq(BillingField.CRDITM_CREDIT, OuterQueryMetafieldId.valueOf(BillingField.CREDIT_GKEY)));

		// Selects the draft numbers of credits that have at least one credit item on this rate;
		// the subquery ties each item to the outer credit through CREDIT_GKEY.
		dq = QueryUtils.createDomainQuery("Credit").addDqField(BillingField.CREDIT_DRAFT_NBR).addDqPredicate(PredicateFactory.subQueryExists(subQuery));
		QueryResult queryResult = HibernateApi.getInstance().findValuesByDomainQuery(dq);

		// The set drops duplicate draft numbers, and as a HashSet it holds them in no fixed order.
		Set<String> creditDraftNbrSet = new HashSet<String>();

		// Rows run from the first result to the last, both included.
		for (int row = queryResult.getFirstResult(); row <= queryResult.getLastResult(); row++) {
			Long creditDraftNbr = (Long) queryResult.getValue(row, BillingField.CREDIT_DRAFT_NBR);
			creditDraftNbrSet.add(String.valueOf(creditDraftNbr));
		}
		String draftNbr = StringUtils.collectionToCommaDelimitedString(creditDraftNbrSet);
		// Only when some credit refers to this rate is a single violation added, listing every
		// draft number, for example 12,15.
		if (StringUtils.hasLength(draftNbr)) {
			bv = BizViolation.create(BillingPropertyKeys.TARIFF_RATE_HAS_CREDIT_REFERENCE, bv, BillingField.CREDIT_DRAFT_NBR, draftNbr);
		}
		return bv;
	}

	public double getNullSafeRate() {
		Double amount = getRateAmount();
		// A missing amount counts as 0.0.
		return amount == null ? 0.0 : amount.doubleValue();
	}

	//
	//Helper methods returning the customers linked to this rate's contract
	//as a comma separated list.
	public String getRateCustomerBaseContractNames() {
		// Matches customer contracts through their base contract field.
		MetafieldId contractMetafield = BillingCompoundField.CUSCON_BASE_CONTRACT_GKEY;
		return getRateCustomerNames(contractMetafield);
	}

	public String getRateCustomerContractNames() {
		// Matches customer contracts through their customer contract field.
		MetafieldId contractMetafield = BillingCompoundField.CUSCON_CUSTOMER_CONTRACT_GKEY;
		return getRateCustomerNames(contractMetafield);
	}

	/**
	 * Collects the customer id from every CustomerContract whose given contract field equals this
	 * rate's contract, joined by comma and space. Customers A and B give A, B, and no matches give
	 * an empty string.
	 */
	private String getRateCustomerNames(MetafieldId inContractMetafield) {
		Contract contract = getRateContract();
		DomainQuery dq = QueryUtils.createDomainQuery("CustomerContract");
		dq.addDqPredicate(PredicateFactory.eq(inContractMetafield, contract.getContractGkey()));
		List<CustomerContract> byDomainQuery = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);

		StringBuilder returnVal = new StringBuilder();
		boolean firstTime = true;
		for (CustomerContract cusCon : byDomainQuery) {
			if (firstTime) {
				firstTime = false;
			} else {
				returnVal.append(", ");
			}

			returnVal.append(cusCon.getCusconCustomer().getCustId());
		}

		return returnVal.toString();
	}

	public Object getRateTierTableKey() {
		// Tiers are keyed by this rate's gkey, the same value findOrderedTiers filters on.
		return getRateGkey();
	}

	@Nullable
	public static TariffRate findTariffRateForEffectiveDate(Contract inParentContract,
															Date inEffectiveDate,
															TariffRate inTariffRate) {
		// Unlike findTariffRate, a null date returns null instead of defaulting to today.
		if (inEffectiveDate == null) {
			return null;
		}
		// Only inTariffRate's tariff is used. The match is on inParentContract and the day of
		// inEffectiveDate, so the result may be inTariffRate itself or a different rate.
		DomainQuery dq = QueryUtils.createDomainQuery("TariffRate")
				.addDqPredicate(PredicateFactory.eq(BillingField.RATE_CONTRACT, inParentContract.getContractGkey()))
				.addDqPredicate(PredicateFactory.eq(BillingField.RATE_TARIFF, inTariffRate.getRateTariff().getTariffGkey()))
				.addDqPredicate(PredicateFactory.between(BillingField.RATE_EFFECTIVE_DATE, ArgoUtils.getLocalTimeStartOfDay(inEffectiveDate), ArgoUtils.getLocalTimeEndOfDay(inEffectiveDate)));

		return (TariffRate) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
	}

	@Override
	public String toString() {
		StringBuilder tariffRate = new StringBuilder();
		tariffRate.append("TariffRate[");
		tariffRate.append(" Rate Id:");
		// The value labelled Rate Id is the tariff's id. Tariff, effective date, rate type and
		// currency are read without null checks, while description, contract and amount are
		// printed only when set.
		tariffRate.append(this.getRateTariff().getTariffId());
		if (this.getRateDescription() != null) {
			tariffRate.append(" Description:");
			tariffRate.append(this.getRateDescription());
		}
		tariffRate.append(" EffectiveDate:");
		tariffRate.append(this.getRateEffectiveDate().toString());

		tariffRate.append(" RateType:");
		tariffRate.append(this.getRateType().getKey());
		tariffRate.append(" Currency:");
		tariffRate.append(this.getRateCurrency().getCurrencyId());

		if (this.getRateContract() != null) {
			tariffRate.append(" Contract Type ");
			tariffRate.append(this.getRateContract().getContractType());
		}

		if (this.getRateAmount() != null) {
			tariffRate.append(" Amount:");
			tariffRate.append(this.getRateAmount());
		}

		tariffRate.append(']');

		return tariffRate.toString();
	}

	/**
	 * Hydrates TariffRate with specific key.
	 *
	 * @param inPrimaryKey : key used for hydrating entity
	 * @return : hydrated entity
	 */
	public static TariffRate hydrate(final Serializable inPrimaryKey) {
		return Roastery.getHibernateApi().load(TariffRate.class, inPrimaryKey);
	}
}
