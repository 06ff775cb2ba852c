/*
 * Stores one link row between a TaxGroup and a TaxType. findOrCreateTaxGroupTax queries for a row
 * with both gkeys and saves a new link only when none exists. validateChanges rejects a second row
 * with the same group and type pair.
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

public class TaxGroupTax extends TaxGroupTaxHbr
{
	public TaxGroupTax()
	{
		super();
	}

	/**
	 * Repeated calls with the same pair return the existing row instead of adding a duplicate
	 * link.
	 */
	public static TaxGroupTax findOrCreateTaxGroupTax(TaxGroup inTaxGroup, TaxType inTaxType)
	{
		TaxGroupTax taxGroupTax = findTaxGroupTax(inTaxGroup, inTaxType);

		if (taxGroupTax == null)
		{
			taxGroupTax = createTaxGroupTax(inTaxGroup, inTaxType);
		}

		return taxGroupTax;
	}

	private static TaxGroupTax createTaxGroupTax(TaxGroup inTaxGroup, TaxType inTaxType)
	{
		TaxGroupTax taxGroupTax = new TaxGroupTax();
		taxGroupTax.setTaxgrptaxTaxType(inTaxType);
		taxGroupTax.setTaxgrptaxTaxGroup(inTaxGroup);
		HibernateApi.getInstance().save(taxGroupTax);
		return taxGroupTax;
	}

	/**
	 * Both arguments must be non-null, since their gkeys are read to build the query.
	 */
	private static TaxGroupTax findTaxGroupTax(TaxGroup inTaxGroup, TaxType inTaxType)
	{
		DomainQuery dq = QueryUtils.createDomainQuery("TaxGroupTax")
				.addDqPredicate(PredicateFactory.eq(BillingField.TAXGRPTAX_TAX_GROUP, inTaxGroup.getTaxgrpGkey()))
				.addDqPredicate(PredicateFactory.eq(BillingField.TAXGRPTAX_TAX_TYPE, inTaxType.getTaxGkey()));
		return (TaxGroupTax) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
	}

	public BizViolation validateChanges(FieldChanges inChanges)
	{
		BizViolation bv = super.validateChanges(inChanges);

		MetafieldIdList uniqueFields = new MetafieldIdList();
		uniqueFields.add(BillingField.TAXGRPTAX_TAX_TYPE);
		uniqueFields.add(BillingField.TAXGRPTAX_TAX_GROUP);

		// The pair of type and group must be unique; the message is given the tax id and the group
		// id.
		if (!isUniqueInClass(uniqueFields))
		{
			bv = BizViolation.createFieldViolation(BillingPropertyKeys.NON_UNIQUE_TAX_GROUP_TAX, bv, null, getTaxgrptaxTaxType().getTaxId(),
					getTaxgrptaxTaxGroup().getTaxgrpId());
		}
		return bv;
	}
}
