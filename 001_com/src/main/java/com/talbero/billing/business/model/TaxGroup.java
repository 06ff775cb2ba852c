/*
 * Keeps tax groups keyed by a unique string id and the customers and tax types attached to them.
 * findOrCreateTaxGroup looks a group up by id and saves a new, active one only when none exists.
 * getTaxTypes reads the TaxGroupTax link rows to reach each TaxType. Before a save, a missing
 * complex is filled from the current thread. Validation rejects a duplicate id, and deletion is
 * refused while any Customer or TaxGroupTax row still points at the group.
 */
package com.talbero.billing.business.model;

import com.talbero.argo.ContextHelper;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import org.jetbrains.annotations.Nullable;

public class TaxGroup extends TaxGroupHbr implements IObsoleteable
{

	/**
	 * Default constructor.  Sets the life cycle state to active.
	 */
	public TaxGroup()
	{
		super();
		setTaxgrpLifeCycleState(LifeCycleStateEnum.ACTIVE);
	}

	/**
	 * The description is used only when a new group is created; an existing group is returned with
	 * its stored description unchanged.
	 */
	public static TaxGroup findOrCreateTaxGroup(String inTaxGroupId, String inTaxGroupDescription)
	{
		TaxGroup taxGroup = findTaxGroup(inTaxGroupId);

		if (taxGroup == null)
		{
			taxGroup = createTaxGroup(inTaxGroupId, inTaxGroupDescription);
		}

		return taxGroup;
	}

	private static TaxGroup createTaxGroup(String inTaxGroupId, String inTaxGroupDescription)
	{
		TaxGroup taxGroup = new TaxGroup();
		taxGroup.setTaxgrpId(inTaxGroupId);
		taxGroup.setTaxgrpDescription(inTaxGroupDescription);
		HibernateApi.getInstance().save(taxGroup);
		return taxGroup;
	}

	/**
	 * Callers must expect null when no group has this id; findOrCreateTaxGroup relies on that null
	 * to decide to create one.
	 */
	@Nullable
	public static TaxGroup findTaxGroup(String inTaxGroupId)
	{
		DomainQuery dq = QueryUtils.createDomainQuery("TaxGroup")
				.addDqPredicate(PredicateFactory.eq(BillingField.TAXGRP_ID, inTaxGroupId));
		return (TaxGroup) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
	}

	/**
	 * Always returns a new list and never null; it is empty when the link set is null or empty,
	 * and otherwise holds one TaxType per TaxGroupTax row, in the set's iteration order.
	 */
	public ArrayList getTaxTypes()
	{
		ArrayList taxTypes = new ArrayList();
		if (getTaxgrpTaxTypes() != null)
		{
			Iterator i = getTaxgrpTaxTypes().iterator();
			while (i.hasNext())
			{
				TaxGroupTax taxGroupTax = (TaxGroupTax) i.next();
				TaxType taxType = taxGroupTax.getTaxgrptaxTaxType();
				taxTypes.add(taxType);
			}
		}
		return taxTypes;
	}

	/**
	 * These accessors map the generic life cycle state onto the group's own taxgrp field, so both
	 * views always agree.
	 */
	public void setLifeCycleState(LifeCycleStateEnum inLifeCycleState)
	{
		setTaxgrpLifeCycleState(inLifeCycleState);
	}

	public LifeCycleStateEnum getLifeCycleState()
	{
		return getTaxgrpLifeCycleState();
	}

	public void preProcessInsertOrUpdate(FieldChanges inOutMoreChanges)
	{
		super.preProcessInsertOrUpdate(inOutMoreChanges);
		// Only an unset complex is filled, so a complex already on the group is kept; the value is
		// passed with inOutMoreChanges as part of the same save.
		if (getTaxgrpComplex() == null)
		{
			setSelfAndFieldChange(BillingField.TAXGRP_COMPLEX, ContextHelper.getThreadComplex(), inOutMoreChanges);
		}
	}

	public BizViolation validateChanges(FieldChanges inChanges)
	{
		BizViolation bv = super.validateChanges(inChanges);
		MetafieldIdList uniqueFields = new MetafieldIdList();
		uniqueFields.add(BillingField.TAXGRP_ID);

		// The id alone must be unique across all tax groups; the new violation is chained onto bv,
		// so violations from the superclass are kept.
		if (!isUniqueInClass(uniqueFields))
		{
			bv = BizViolation.createFieldViolation(BillingPropertyKeys.NON_UNIQUE_TAX_GROUP_ID, bv, null, getTaxgrpId());
		}
		return bv;
	}

	public BizViolation validateDeletion()
	{
		BizViolation bv = super.validateDeletion();
		// Both reference checks always run, so a group used by customers and by link rows reports
		// both violations together.
		if (isReferredBy("Customer", BillingField.CUST_TAX_GROUP))
		{
			bv = BizViolation.create(BillingPropertyKeys.TAX_GROUP_HAS_CUSTOMER_REFERENCE, bv, getTaxgrpId());
		}
		if (isReferredBy("TaxGroupTax", BillingField.TAXGRPTAX_TAX_GROUP))
		{
			bv = BizViolation.create(BillingPropertyKeys.TAX_GROUP_HAS_TAX_GROUP_TAX_REFERENCE, bv, getTaxgrpId());
		}
		return bv;
	}

	/**
	 * Counts rows of the named entity whose foreign key equals this group's gkey; any count above
	 * zero means the group is still in use.
	 */
	private boolean isReferredBy(String inEntityName, MetafieldId inForeignKeyId)
	{
		boolean result = false;
		DomainQuery dq = QueryUtils.createDomainQuery(inEntityName).addDqPredicate(PredicateFactory.eq(inForeignKeyId, getTaxgrpGkey()));
		if (Roastery.getHibernateApi().findCountByDomainQuery(dq) > 0)
			result = true;
		return result;
	}

	public Object getTaxgrpTaxTableKey()
	{
		return getTaxgrpGkey();
	}

	public static TaxGroup hydrate(Serializable inPrimaryKey)
	{
		return Roastery.getHibernateApi().load(TaxGroup.class, inPrimaryKey);
	}
}
