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

public class TariffTax extends TariffTaxHbr
{
	/**
	 * Looks up the link first so that repeated calls for the same tariff and tax type reuse one
	 * row instead of failing the uniqueness check in validateChanges.
	 */
	public static TariffTax findOrCreateTariffTax(Tariff inTariff, TaxType inTaxType)
	{
		TariffTax tariffTax = findTariffTax(inTariff, inTaxType);

		if (tariffTax == null)
		{
			tariffTax = createTariffTax(inTariff, inTaxType);
		}

		return tariffTax;
	}

	private static TariffTax createTariffTax(Tariff inTariff, TaxType inTaxType)
	{
		TariffTax tartax = new TariffTax();
		tartax.setTartaxTariff(inTariff);
		tartax.setTartaxTaxType(inTaxType);

		HibernateApi.getInstance().save(tartax);
		return tartax;
	}

	/**
	 * Finds a specific instance of TariffTax corresponding to the given TaxType and Tariff.
	 *
	 * @param inTariff  The specified Tariff for which to find a TariffTax instance.
	 * @param inTaxType The specified TaxType for which to find a TariffTax instance.
	 * @return The matching TariffTax instance with the specified Tariff and TaxType
	 */
	public static TariffTax findTariffTax(Tariff inTariff, TaxType inTaxType)
	{
		// Both arguments are dereferenced here, so neither may be null. Rows are matched on the
		// gkeys of the tariff and tax type.
		DomainQuery dq = QueryUtils.createDomainQuery("TariffTax")
				.addDqPredicate(PredicateFactory.eq(BillingField.TARTAX_TARIFF, inTariff.getTariffGkey()))
				.addDqPredicate(PredicateFactory.eq(BillingField.TARTAX_TAX_TYPE, inTaxType.getTaxGkey()));
		// A null result means no link exists yet; findOrCreateTariffTax relies on this.
		return (TariffTax) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
	}

	@Override
	public BizViolation validateChanges(FieldChanges inChanges)
	{
		BizViolation bv = super.validateChanges(inChanges);
		MetafieldIdList uniqueFields = new MetafieldIdList();
		uniqueFields.add(BillingField.TARTAX_TARIFF);
		uniqueFields.add(BillingField.TARTAX_TAX_TYPE);

		// A tariff may carry each tax type only once. The message arguments are the tax id
		// followed by the tariff id.
		if (!isUniqueInClass(uniqueFields))
		{
			bv = BizViolation.createFieldViolation(BillingPropertyKeys.NON_UNIQUE_TARIFF_TAX, bv, null, getTartaxTaxType().getTaxId(), getTartaxTariff().getTariffId());
		}
		return bv;
	}
}
