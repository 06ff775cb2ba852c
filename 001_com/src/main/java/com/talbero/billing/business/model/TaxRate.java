/*
 * Keeps dated rates for a tax type. findOrCreateTaxRate asks the TaxType for its rate at a date
 * and reuses that row only when its rate equals the requested one; otherwise it saves a new row.
 * Validation requires type, date and facility to be unique together. Changes to a saved rate, and
 * any deletion, are refused while an InvoiceItemTax row refers to it.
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

import java.io.Serializable;
import java.util.Date;

public class TaxRate extends TaxRateHbr
{

	public static TaxRate findOrCreateTaxRate(TaxType inTaxType, Date inEffectiveDate, Double inTaxRate)
	{
		// A null result from the TaxType leads straight to creating a new rate row.
		TaxRate taxRate = inTaxType.findEffectiveTaxRate(inEffectiveDate);

		if (taxRate == null)
		{
			taxRate = createTaxRate(inTaxType, inEffectiveDate, inTaxRate);
		}
		else if (!(taxRate.getTaxrateRate().equals(inTaxRate)))
		{
			// A found row whose rate differs is left unchanged and a new row is saved, e.g. a
			// found 0.05 against a requested 0.07 gives a new 0.07 row dated inEffectiveDate.
			taxRate = createTaxRate(inTaxType, inEffectiveDate, inTaxRate);
		}

		return taxRate;
	}

	private static TaxRate createTaxRate(TaxType inTaxType, Date inEffectiveDate, Double inTaxRate)
	{
		TaxRate taxRate = new TaxRate();
		taxRate.setTaxrateTaxType(inTaxType);
		taxRate.setTaxrateEffectiveDate(inEffectiveDate);
		taxRate.setTaxrateRate(inTaxRate);
		HibernateApi.getInstance().save(taxRate);
		return taxRate;
	}

	public BizViolation validateChanges(FieldChanges inChanges)
	{
		BizViolation bv = super.validateChanges(inChanges);
		MetafieldIdList uniqueFields = new MetafieldIdList();
		uniqueFields.add(BillingField.TAXRATE_TAX_TYPE);
		uniqueFields.add(BillingField.TAXRATE_EFFECTIVE_DATE);
		// Facility is part of the key, so the same type and date may repeat across facilities.
		uniqueFields.add(BillingField.TAXRATE_FACILITY);

		if (!isUniqueInClass(uniqueFields))
		{
			bv = BizViolation.createFieldViolation(BillingPropertyKeys.NON_UNIQUE_TAX_RATE, bv, null, getTaxrateEffectiveDate(),
					getTaxrateTaxType().getTaxId());
		}

		// A null gkey means the row is not saved yet, so no invoice item tax can refer to it and
		// the check is skipped.
		if (getTaxrateGkey() != null)
		{
			bv = validateForInvItemTaxRef(bv);
		}
		return bv;
	}

	public BizViolation validateDeletion()
	{
		BizViolation bv = super.validateDeletion();
		// Deletion always checks for invoice references, whether or not other violations were
		// found.
		bv = validateForInvItemTaxRef(bv);
		return bv;
	}

	public static TaxRate hydrate(Serializable inPrimaryKey)
	{
		return Roastery.getHibernateApi().load(TaxRate.class, inPrimaryKey);
	}

	private BizViolation validateForInvItemTaxRef(BizViolation inBv)
	{
		BizViolation bv = inBv;
		// Counts InvoiceItemTax rows whose tax rate is this row's gkey; any count above zero adds
		// a violation to the chain.
		DomainQuery dq = QueryUtils.createDomainQuery("InvoiceItemTax").addDqPredicate(PredicateFactory.eq(BillingField.ITEMTAX_TAX_RATE, getTaxrateGkey()));
		if (HibernateApi.getInstance().findCountByDomainQuery(dq) > 0)
		{
			bv = BizViolation.create(BillingPropertyKeys.TAX_RATE_HAS_ITEM_TAX_INVOICE_ITEM_REFERENCE, bv);
		}
		return bv;
	}

}
