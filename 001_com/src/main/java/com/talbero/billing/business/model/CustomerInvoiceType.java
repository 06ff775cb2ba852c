package com.talbero.billing.business.model;

import com.talbero.argo.business.atoms.FreightKindEnum;
import com.talbero.argo.business.atoms.UnitCategoryEnum;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.atoms.InvoiceTypeClassEnum;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizViolation;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 *  Customer-specific invoice type, keyed by invoice type class, unit category and freight kind.
 *
 */
public class CustomerInvoiceType extends CustomerInvoiceTypeHbr {

	/**
	 * Returns the record matching all five keys exactly, creating and saving one when none exists.
	 * Unlike the public four-argument finder, there is no fallback to less specific records here.
	 */
	public static CustomerInvoiceType findOrCreateCustomerInvoiceType(InvoiceTypeClassEnum inInvoiceTypeClass, UnitCategoryEnum inCategory, FreightKindEnum inFreightKind, InvoiceType inInvoiceType, Customer inCustomer) {
		CustomerInvoiceType custInvType = findCustomerInvoiceType(inInvoiceTypeClass,inCategory,inFreightKind, inInvoiceType,inCustomer);
		if (custInvType == null){
			custInvType = createCustomerInvoiceType(inInvoiceTypeClass,inCategory,inFreightKind, inInvoiceType,inCustomer);
		}
		return custInvType;
	}

	/**
	 * Find the entity for a given invoice type, category and freight kind.
	 *
	 * @param inInvoiceTypeClass
	 * @param inCategory
	 * @param inFreightKind
	 * @return the entity. null if none
	 */
	@Nullable
	private static CustomerInvoiceType findCustomerInvoiceType(InvoiceTypeClassEnum inInvoiceTypeClass, UnitCategoryEnum inCategory, FreightKindEnum inFreightKind, InvoiceType inInvoiceType, Customer inCustomer) {
		// Invoice type and customer are matched by gkey, so both arguments must be non-null; a
		// null for either throws NullPointerException before any query runs. Here the class is
		// compared as the enum, not its key.
		DomainQuery domainQuery = QueryUtils.createDomainQuery("CustomerInvoiceType")
		.addDqPredicate(PredicateFactory.eq(BillingField.CUSTINVTYP_CLASS, inInvoiceTypeClass))
		.addDqPredicate(PredicateFactory.eq(BillingField.CUSTINVTYP_CATEGORY, inCategory))
		.addDqPredicate(PredicateFactory.eq(BillingField.CUSTINVTYP_FREIGHT_KIND, inFreightKind))
		.addDqPredicate(PredicateFactory.eq(BillingField.CUSTINVTYP_INVOICE_TYPE, inInvoiceType.getInvtypeGkey()))
		.addDqPredicate(PredicateFactory.eq(BillingField.CUSTINVTYP_CUSTOMER, inCustomer.getCustGkey()));
		return (CustomerInvoiceType) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(domainQuery);
	}


	/**
	 * Does no lookup of its own; calling it twice with the same arguments attempts two saves. Use
	 * findOrCreateCustomerInvoiceType when a duplicate must be avoided.
	 */
	public static CustomerInvoiceType createCustomerInvoiceType(InvoiceTypeClassEnum inInvoiceTypeClass, UnitCategoryEnum inCategory, FreightKindEnum inFreightKind, InvoiceType inInvoiceType, Customer inCustomer) {
		CustomerInvoiceType custInvType = new CustomerInvoiceType();
		custInvType.setCustinvtypClass(inInvoiceTypeClass);
		custInvType.setCustinvtypCategory(inCategory);
		custInvType.setCustinvtypFreightKind(inFreightKind);
		custInvType.setCustinvtypInvoiceType(inInvoiceType);
		custInvType.setCustinvtypCustomer(inCustomer);
		HibernateApi.getInstance().save(custInvType);
		return custInvType;
	}

	@Override
	public BizViolation validateChanges(FieldChanges inChanges) {
		BizViolation bv = super.validateChanges(inChanges);
		// Uniqueness covers category, class, freight kind and customer only. The invoice type is
		// left out, so two records that differ only in invoice type are reported as non-unique.
		MetafieldIdList uniqueFields = new MetafieldIdList();
		uniqueFields.add(BillingField.CUSTINVTYP_CATEGORY);
		uniqueFields.add(BillingField.CUSTINVTYP_CLASS);
		uniqueFields.add(BillingField.CUSTINVTYP_FREIGHT_KIND);
		uniqueFields.add(BillingField.CUSTINVTYP_CUSTOMER);
		if (!isUniqueInClass(uniqueFields)) {
			// Category and freight kind may be null and are passed on as null keys. The customer
			// is dereferenced unguarded, so a record without a customer throws here instead of
			// producing a violation.
			bv = BizViolation.createFieldViolation(BillingPropertyKeys.NON_UNIQUE_CUSTOMER_INVOICE_TYPE_ID, bv,
			                                       null, getCustinvtypCustomer().getCustId(),
			                                       getCustinvtypCategory() != null ? getCustinvtypCategory().getKey() : null,
			                                       getCustinvtypFreightKind() != null ? getCustinvtypFreightKind().getKey() : null);
		}
		return bv;
	}

	/**
	 * This would find the unique customer invoice type record for the given parameters. If not found this would return the next less specific record which IS configured.
	 * Goes on to find for all most specific to least specific matches until it finds a record found.
	 *
	 * @param inInvoiceTypeClass
	 * @param inCategory
	 * @param inFreightKind
	 * @return null if not found
	 */

	@Nullable
	public static CustomerInvoiceType findCustomerInvoiceType(InvoiceTypeClassEnum inInvoiceTypeClass,
	                                                          UnitCategoryEnum inCategory,
	                                                          FreightKindEnum inFreightKind, Customer inCustomer){
		// Customer and class must be non-null because both are dereferenced; here the class is
		// compared by its key. Results are ordered by category descending, and the priority search
		// takes the first match in that order, so the ordering decides which of several equal
		// matches wins.
		DomainQuery dq = QueryUtils.createDomainQuery("CustomerInvoiceType").addDqPredicate(
			 PredicateFactory.eq(BillingField.CUSTINVTYP_CUSTOMER,inCustomer.getCustGkey())).addDqPredicate(
			 PredicateFactory.eq(BillingField.CUSTINVTYP_CLASS, inInvoiceTypeClass.getKey())).addDqOrdering(Ordering.desc(BillingField.CUSTINVTYP_CATEGORY));

		// A count query runs first, so no entity list is fetched when the customer has nothing for
		// this class.
		if (Roastery.getHibernateApi().findCountByDomainQuery(dq) > 0) {
			List custInvTypes = Roastery.getHibernateApi().findEntitiesByDomainQuery(dq);
			if (custInvTypes != null) {
				return findCustInvTypeByPriority(custInvTypes, inCategory, inFreightKind);
			}
		}
		return null;
	}

	/**
	 * This would find the unique customer invoice type record for the given parameters.
	 * Goes on to find for all most specific match back to the least specific match until it finds a record found.
	 * Meaning - If category and freight kind is given.
	 * Case 1. Find the unique record for category and freight kind.
	 * Case 2. Find the unique record for category with null freight kind.
	 * Case 3. Find the unique record for null category with freight kind.
	 * Case 4. Find the unique record for null category with null freight kind.
	 *
	 * @param inCustInvTypes - All customer invoice types for recognized invoice type class
	 * @param inCategory
	 * @param inFreightKind
	 */
	@Nullable
	private static CustomerInvoiceType findCustInvTypeByPriority(List inCustInvTypes, UnitCategoryEnum inCategory, FreightKindEnum inFreightKind) {
		// Case 1 - exact category and freight kind. Each later case runs only if the one before
		// found nothing. Example: given a category and a freight kind, with only (category, null)
		// and (null, null) records present, case 2 returns the first. A null argument repeats a
		// case without changing the priority: with a null category, the order becomes (null,
		// freight kind) then (null, null).
		CustomerInvoiceType custInvType = getCustomerInvoiceType(inCustInvTypes, inCategory, inFreightKind);

		//Case 2 - unique record for category with null freight kind
		if (custInvType == null)
			custInvType = getCustomerInvoiceType(inCustInvTypes, inCategory, null);

		//Case 3 - unique record for null category with freight kind
		if (custInvType == null)
			custInvType = getCustomerInvoiceType(inCustInvTypes, null, inFreightKind);

		//Case 4 - unique record for null category with null freight kind
		if (custInvType == null)
			custInvType = getCustomerInvoiceType(inCustInvTypes, null, null);

		return custInvType;
	}

	@Nullable
	private static CustomerInvoiceType getCustomerInvoiceType(List inCustInvTypes, UnitCategoryEnum inCategory, FreightKindEnum inFreightKind) {
		// A null argument does not mean any value: it matches only records whose column is null,
		// which are the less specific fallback records. Returns the first match in list order, or
		// null.
		CustomerInvoiceType custInvType = null;
		for (Object obj : inCustInvTypes) {
			CustomerInvoiceType type = (CustomerInvoiceType) obj;
			if (inCategory != null && inFreightKind != null) {
				if (inCategory.equals(type.getCustinvtypCategory()) && inFreightKind.equals(type.getCustinvtypFreightKind())) {
					custInvType = type;
					break;
				}
			} else if (inCategory != null) {
				if (inCategory.equals(type.getCustinvtypCategory()) && type.getCustinvtypFreightKind() == null) {
					custInvType = type;
					break;
				}
			} else if (inFreightKind != null) {
				if (type.getCustinvtypCategory() == null && inFreightKind.equals(type.getCustinvtypFreightKind())) {
					custInvType = type;
					break;
				}
			} else {
				if (type.getCustinvtypCategory() == null && type.getCustinvtypFreightKind() == null) {
					custInvType = type;
					break;
				}
			}
		}
		return custInvType;
	}
}
