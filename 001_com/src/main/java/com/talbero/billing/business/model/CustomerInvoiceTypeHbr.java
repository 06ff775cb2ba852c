/*
 * Holds the persistent state of a customer-specific invoice type: its class, unit category,
 * freight kind, linked invoice type and owning customer, plus audit fields. Identity follows the
 * surrogate key, as in the customer entity, and the protected setters are used by the subclass's
 * create method. The subclass looks records up by class and customer, then treats a null category
 * or freight kind as a broader fallback match.
 */
package com.talbero.billing.business.model;

import com.talbero.argo.business.atoms.FreightKindEnum;
import com.talbero.argo.business.atoms.UnitCategoryEnum;
import com.talbero.billing.business.atoms.InvoiceTypeClassEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

public abstract class CustomerInvoiceTypeHbr extends HibernatingEntity implements Serializable
{

	public Serializable getPrimaryKey()
	{
		return getCustinvtypGkey();
	}
	
	/**
	 * Equal only when both carry the same non-null key; a keyless instance equals nothing but
	 * itself, and hashCode uses the identity hash until the key is set.
	 */
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;

		Object id = getCustinvtypGkey();
		if (id == null)
			return false;

		if (!(obj instanceof CustomerInvoiceTypeHbr))
			return false;

		CustomerInvoiceTypeHbr hObj = (CustomerInvoiceTypeHbr)obj;
		return id.equals(hObj.getCustinvtypGkey());
	}

	public int hashCode()
	{
		Object id = getCustinvtypGkey();
		return id == null ? System.identityHashCode(this) : id.hashCode();
	}

	
	public Long getCustinvtypGkey()
	{
		return _custinvtypGkey;
	}

	
	protected void setCustinvtypGkey(Long custinvtypGkey)
	{
		_custinvtypGkey = custinvtypGkey;
	}

	private Long	_custinvtypGkey;

	
	public InvoiceTypeClassEnum getCustinvtypClass()
	{
		return _custinvtypClass;
	}

	
	protected void setCustinvtypClass(InvoiceTypeClassEnum custinvtypClass)
	{
		_custinvtypClass = custinvtypClass;
	}

	private InvoiceTypeClassEnum	_custinvtypClass;

	
	/**
	 * A null category stands for any category: the subclass lookup tries an exact category match
	 * first, then records whose category is null.
	 */
	public UnitCategoryEnum getCustinvtypCategory()
	{
		return _custinvtypCategory;
	}

	
	protected void setCustinvtypCategory(UnitCategoryEnum custinvtypCategory)
	{
		_custinvtypCategory = custinvtypCategory;
	}

	private UnitCategoryEnum	_custinvtypCategory;

	
	/**
	 * A null freight kind also acts as a fallback, tried after the exact freight-kind match when
	 * the subclass picks a record.
	 */
	public FreightKindEnum getCustinvtypFreightKind()
	{
		return _custinvtypFreightKind;
	}

	
	protected void setCustinvtypFreightKind(FreightKindEnum custinvtypFreightKind)
	{
		_custinvtypFreightKind = custinvtypFreightKind;
	}

	private FreightKindEnum	_custinvtypFreightKind;

	
	public Date getCustinvtypCreated()
	{
		return _custinvtypCreated;
	}

	
	protected void setCustinvtypCreated(Date custinvtypCreated)
	{
		_custinvtypCreated = custinvtypCreated;
	}

	private Date	_custinvtypCreated;

	
	public String getCustinvtypCreator()
	{
		return _custinvtypCreator;
	}

	
	protected void setCustinvtypCreator(String custinvtypCreator)
	{
		_custinvtypCreator = custinvtypCreator;
	}

	private String	_custinvtypCreator;

	
	public Date getCustinvtypChanged()
	{
		return _custinvtypChanged;
	}

	
	protected void setCustinvtypChanged(Date custinvtypChanged)
	{
		_custinvtypChanged = custinvtypChanged;
	}

	private Date	_custinvtypChanged;

	
	public String getCustinvtypChanger()
	{
		return _custinvtypChanger;
	}

	
	protected void setCustinvtypChanger(String custinvtypChanger)
	{
		_custinvtypChanger = custinvtypChanger;
	}

	private String	_custinvtypChanger;

	
	/**
	 * The linked invoice type is not among the fields the subclass checks for uniqueness, so two
	 * records differing only here count as duplicates.
	 */
	public InvoiceType getCustinvtypInvoiceType()
	{
		return _custinvtypInvoiceType;
	}

	
	protected void setCustinvtypInvoiceType(InvoiceType custinvtypInvoiceType)
	{
		_custinvtypInvoiceType = custinvtypInvoiceType;
	}

	private InvoiceType	_custinvtypInvoiceType;

	
	/**
	 * The customer is part of the uniqueness check, and the subclass reads its custId when it
	 * reports a duplicate, so the check expects this field to be set.
	 */
	public Customer getCustinvtypCustomer()
	{
		return _custinvtypCustomer;
	}

	
	protected void setCustinvtypCustomer(Customer custinvtypCustomer)
	{
		_custinvtypCustomer = custinvtypCustomer;
	}

	private Customer	_custinvtypCustomer;
}
