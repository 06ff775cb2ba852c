/*
 * Links one tariff to another tariff it includes, stored as a persisted entity with the two
 * tariffs in its tartar tariff and tartar included tariff fields. findOrCreatencludedTariff looks
 * up the pair by both tariff gkeys through findncludedTariff and, only when nothing matches,
 * builds and saves a new link. validateChanges adds three checks to the inherited ones: the pair
 * must be unique, a tariff may not include itself, and the ancestry walk in
 * isParentChildRelationshipProper must not reach the included tariff. Each failure is chained onto
 * the same BizViolation, so every problem found is reported together.
 */
package com.talbero.billing.business.model;

import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizViolation;

import java.util.Iterator;
import java.util.Set;

public class TariffIncludedTariff extends TariffIncludedTariffHbr {

	public TariffIncludedTariff() {
		super();
	}

	public static TariffIncludedTariff findOrCreatencludedTariff(Tariff inTariff, Tariff inIncludedTariff) {
		TariffIncludedTariff tariff = findncludedTariff(inTariff, inIncludedTariff);
		if (tariff == null) {
			// Only reached when no link exists for this pair, so repeated calls with the same two
			// tariffs return the one saved link instead of adding duplicates.
			tariff = createIncludedTariff(inTariff, inIncludedTariff);
		}

		return tariff;
	}

	private static TariffIncludedTariff createIncludedTariff(Tariff inTariff, Tariff inIncludedTariff) {
		TariffIncludedTariff tariff = new TariffIncludedTariff();
		tariff.setTartarTariff(inTariff);
		tariff.setTartarIncludedTariff(inIncludedTariff);
		// Saved at once, so the caller always gets a persisted link.
		HibernateApi.getInstance().save(tariff);

		return tariff;
	}

	public static TariffIncludedTariff findncludedTariff(Tariff inTariff, Tariff inIncludedTariff) {
		// Both gkeys must match, so argument order matters: (A, B) and (B, A) are different links.
		DomainQuery dq = QueryUtils.createDomainQuery("TariffIncludedTariff")
				.addDqPredicate(PredicateFactory.eq(BillingField.TARTAR_TARIFF, inTariff.getTariffGkey()))
				.addDqPredicate(PredicateFactory.eq(BillingField.TARTAR_INCLUDED_TARIFF, inIncludedTariff.getTariffGkey()));
		// Null here means no link matches, which findOrCreatencludedTariff takes as its cue to
		// create one.
		return (TariffIncludedTariff) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
	}

	@Override
	public BizViolation validateChanges(final FieldChanges inChanges) {
		BizViolation bv = super.validateChanges(inChanges);

		MetafieldIdList uniqueFields = new MetafieldIdList();
		uniqueFields.add(BillingField.TARTAR_INCLUDED_TARIFF);
		uniqueFields.add(BillingField.TARTAR_TARIFF);
		// The tariff and included tariff together must not already appear on another link of this
		// class.
		if (!isUniqueInClass(uniqueFields)) {
			bv = BizViolation.createFieldViolation(
					BillingPropertyKeys.NON_UNIQUE_INCLUDED_TARIFF,
					bv,
					null, getTartarIncludedTariff().getTariffId(), getTartarTariff().getTariffId());
		}

		// Rejects a link whose two sides are the same tariff, for example T including T.
		if (getTartarTariff().equals(getTartarIncludedTariff())) {
			bv = BizViolation.createFieldViolation(
					BillingPropertyKeys.INCLUDED_TARIFF_EQUAL_TARIFF,
					bv,
					null, getTartarIncludedTariff().getTariffId());
		}

		/*
		 * Business logic -
		 *  the parent tariff -> includedTariffSet --->childTariff
		 * The parent tariff cannot already have the same/this  includedTariff present in any of the children tariff that it contains
		 */
		if (!isParentChildRelationshipProper(getTartarTariff(), getTartarIncludedTariff())) {
			bv = BizViolation.createFieldViolation(
					BillingPropertyKeys.ATTACHING_TARIFF_IS_PARENT_TARIFF,
					bv,
					null, getTartarTariff().getTariffId(), getTartarIncludedTariff().getTariffId());
		}

		return bv;
	}
	
	/*
	 * Returns false if the proposed <parent> -> <child> relationship already exists somewhere along the ancestry chain
	 * starting from the child tariff.
	 */
	private boolean isParentChildRelationshipProper(Tariff inChildTariff, Tariff inParentTariff) {
		// Walks depth-first from inChildTariff's included-tariff links. At each link it compares
		// that link's tartar tariff with inParentTariff and returns false on the first match;
		// otherwise it repeats the check from that link's tartar tariff. A null set counts as
		// having no links and gives true.
		boolean isProper = true;
		Set<TariffIncludedTariff> includedTariffSet = inChildTariff.getTariffIncludedTariffs();
		if(includedTariffSet != null){
			Iterator<TariffIncludedTariff> iter = includedTariffSet.iterator();
			TariffIncludedTariff eachIncludedTariff;
			// Testing isProper stops the loop as soon as a deeper call reports false, so that
			// false becomes the result.
			while (iter.hasNext() && isProper){
				eachIncludedTariff = iter.next();
				if(eachIncludedTariff.getTartarTariff().equals(inParentTariff)){
					return false;
				}
					
				isProper = isParentChildRelationshipProper(eachIncludedTariff.getTartarTariff(), inParentTariff);
			}
		}
		return isProper;
	}
}
