package com.talbero.billing.business.model;

import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.model.Facility;
import com.talbero.billing.business.atoms.AutoInvoiceBillToTypeRoleEnum;
import com.talbero.billing.business.atoms.AutoInvoiceContractCustTypeRoleEnum;
import com.talbero.billing.business.atoms.AutoInvoiceContractEffectiveDateTypeEnum;
import com.talbero.billing.business.atoms.AutoInvoiceEventDateTypeEnum;
import com.talbero.billing.business.atoms.AutoInvoicePaidThruDateTypeEnum;
import com.talbero.billing.business.atoms.AutoInvoiceStatusEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

/**
 * Domain class
 * 
 * This Model Object holds information about Auto Invoices
 */
public abstract class AutoInvoiceHbr extends HibernatingEntity implements Serializable
{

	/**
	 * Get the primary key of this object.
	 *
	 * @return Primary key
	 */
	public Serializable getPrimaryKey()
	{
		// The gkey is the primary key and is null until one is assigned. equals and hashCode both
		// depend on it.
		return getAutoinvGkey();
	}

	/**
	 * Checks for equality with another object.
	 *
	 * @param inOther Object to compare this to
	 *
	 * @return true if this is equal to the other object
	 */
	public boolean equals(Object inOther)
	{
		if (this == inOther)
		{
			return true;
		}

		// Identity rests on the gkey alone. Status, contract, customer and every other field are
		// not compared.
		Object ourId = getAutoinvGkey();

		// Without a gkey this instance equals only itself, so two unsaved auto invoices with the
		// same settings are never equal.
		if (ourId == null)
		{
			return false;
		}

		// Any subclass of AutoInvoiceHbr, including AutoInvoice, passes this check.
		if (!(inOther instanceof AutoInvoiceHbr))
		{
			return false;
		}

		AutoInvoiceHbr that = (AutoInvoiceHbr)inOther;

		// Returns false when the other instance has no gkey yet.
		return ourId.equals(that.getAutoinvGkey());
	}

	/**
	 * Gets a hash code.
	 *
	 * @return Hash code value
	 */
	public int hashCode()
	{
		Object ourId = getAutoinvGkey();

		// Falls back to the identity hash while the gkey is null. The hash changes once a gkey is
		// set, so an instance put in a hash-based set or map before then cannot be found there
		// afterwards.
		return ourId == null ? System.identityHashCode(this) : ourId.hashCode();
	}

	/**
	 * Get property
	 *
	 * @return Long
	 */
	public Long getAutoinvGkey()
	{
		return autoinvGkey;
	}

	/**
	 * Set property
	 *
	 * @param inGkey
	 *            autoinvGkey
	 */
	protected void setAutoinvGkey(Long inGkey)
	{
		// Setters in this class are protected. Only subclasses and classes in this package can
		// change state through them.
		this.autoinvGkey = inGkey;
	}

	/**
	 * Get property
	 *
	 * @return autoinvStatus
	 */
	public AutoInvoiceStatusEnum getAutoinvStatus()
	{
		return autoinvStatus;
	}

	/**
	 * Set property
	 *
	 * @param inAutoinvStatus
	 *            autoinvStatus
	 */
	protected void setAutoinvStatus(AutoInvoiceStatusEnum inAutoinvStatus)
	{
		this.autoinvStatus = inAutoinvStatus;
	}

	/**
	 * Get property
	 *
	 * @return Long
	 */
	public Long getAutoinvPreValidatedExtensionGkey()
	{
		return autoinvPreValidatedExtensionGkey;
	}

	/**
	 * Set property
	 *
	 * @param inAutoinvPreValidatedExtensionGkey
	 *            autoinvPreValidatedExtensionGkey
	 */
	protected void setAutoinvPreValidatedExtensionGkey(Long inAutoinvPreValidatedExtensionGkey)
	{
		// The gkey and the id are stored in separate fields, and setting one never updates the
		// other. The bill-to customer, custom extension, invoice type, Groovy job, contract,
		// contract customer extension and post-interceptor pairs follow the same rule.
		this.autoinvPreValidatedExtensionGkey = inAutoinvPreValidatedExtensionGkey;
	}

	/**
	 * Get property
	 *
	 * @return String
	 */
	public String getAutoinvPreValidatedExtensionId()
	{
		return autoinvPreValidatedExtensionId;
	}

	/**
	 * Set property
	 *
	 * @param inAutoinvPreValidatedExtensionId
	 *            autoinvPreValidatedExtensionId
	 */
	protected void setAutoinvPreValidatedExtensionId(String inAutoinvPreValidatedExtensionId)
	{
		this.autoinvPreValidatedExtensionId = inAutoinvPreValidatedExtensionId;
	}

	/**
	 * Get property
	 *
	 * @return autoinvBillToTypeRole
	 */
	public AutoInvoiceBillToTypeRoleEnum getAutoinvBillToTypeRole()
	{
		return autoinvBillToTypeRole;
	}

	/**
	 * Set property
	 *
	 * @param inAutoinvBillToTypeRole
	 *            autoinvBillToTypeRole
	 */
	protected void setAutoinvBillToTypeRole(AutoInvoiceBillToTypeRoleEnum inAutoinvBillToTypeRole)
	{
		// The fixed-customer and custom-extension pairs are stored whatever this role holds. This
		// class never clears the pair that does not apply.
		this.autoinvBillToTypeRole = inAutoinvBillToTypeRole;
	}

	/**
	 * Get property
	 *
	 * @return Long
	 */
	public Long getAutoinvBillToFixedCustomerGkey()
	{
		return autoinvBillToFixedCustomerGkey;
	}

	/**
	 * Set property
	 *
	 * @param inAutoinvBillToFixedCustomerGkey
	 *            autoinvBillToFixedCustomerGkey
	 */
	protected void setAutoinvBillToFixedCustomerGkey(Long inAutoinvBillToFixedCustomerGkey)
	{
		this.autoinvBillToFixedCustomerGkey = inAutoinvBillToFixedCustomerGkey;
	}

	/**
	 * Get property
	 *
	 * @return String
	 */
	public String getAutoinvBillToFixedCustomerId()
	{
		return autoinvBillToFixedCustomerId;
	}

	/**
	 * Set property
	 *
	 * @param inAutoinvBillToFixedCustomerId
	 *            autoinvBillToFixedCustomerId
	 */
	protected void setAutoinvBillToFixedCustomerId(String inAutoinvBillToFixedCustomerId)
	{
		this.autoinvBillToFixedCustomerId = inAutoinvBillToFixedCustomerId;
	}

	/**
	 * Get property
	 *
	 * @return Long
	 */
	public Long getAutoinvBillToCustomExtensionGkey()
	{
		return autoinvBillToCustomExtensionGkey;
	}

	/**
	 * Set property
	 *
	 * @param inAutoinvBillToCustomExtensionGkey
	 *            autoinvBillToCustomExtensionGkey
	 */
	protected void setAutoinvBillToCustomExtensionGkey(Long inAutoinvBillToCustomExtensionGkey)
	{
		this.autoinvBillToCustomExtensionGkey = inAutoinvBillToCustomExtensionGkey;
	}

	/**
	 * Get property
	 *
	 * @return String
	 */
	public String getAutoinvBillToCustomExtensionId()
	{
		return autoinvBillToCustomExtensionId;
	}

	/**
	 * Set property
	 *
	 * @param inAutoinvBillToCustomExtensionId
	 *            autoinvBillToCustomExtensionId
	 */
	protected void setAutoinvBillToCustomExtensionId(String inAutoinvBillToCustomExtensionId)
	{
		this.autoinvBillToCustomExtensionId = inAutoinvBillToCustomExtensionId;
	}

	/**
	 * Get property
	 *
	 * @return autoinvPaidThruDateType
	 */
	public AutoInvoicePaidThruDateTypeEnum getAutoinvPaidThruDateType()
	{
		return autoinvPaidThruDateType;
	}

	/**
	 * Set property
	 *
	 * @param inAutoinvPaidThruDateType
	 *            autoinvPaidThruDateType
	 */
	protected void setAutoinvPaidThruDateType(AutoInvoicePaidThruDateTypeEnum inAutoinvPaidThruDateType)
	{
		this.autoinvPaidThruDateType = inAutoinvPaidThruDateType;
	}

	/**
	 * Get property
	 *
	 * @return String
	 */
	public String getAutoinvNotes()
	{
		return autoinvNotes;
	}

	/**
	 * Set property
	 *
	 * @param inAutoinvNotes
	 *            autoinvNotes
	 */
	protected void setAutoinvNotes(String inAutoinvNotes)
	{
		this.autoinvNotes = inAutoinvNotes;
	}
	
	/**
	 * Get property
	 *
	 * @return Boolean
	 */
	public Boolean getAutoinvIsAutoFinalizeInvoice()
	{
		// The Boolean may be null, and unboxing it in a condition throws NullPointerException.
		// Boolean.TRUE.equals(value) treats null as false.
		return autoinvIsAutoFinalizeInvoice;
	}

	/**
	 * Set property
	 *
	 * @param inAutoinvIsAutoFinalizeInvoice
	 *            autoinvIsAutoFinalizeInvoice
	 */
	protected void setAutoinvIsAutoFinalizeInvoice(Boolean inAutoinvIsAutoFinalizeInvoice)
	{
		this.autoinvIsAutoFinalizeInvoice = inAutoinvIsAutoFinalizeInvoice;
	}

	/**
	 * Get property
	 *
	 * @return Long
	 */
	public Long getAutoinvInvoiceTypeGkey()
	{
		return autoinvInvoiceTypeGkey;
	}

	/**
	 * Set property
	 *
	 * @param inAutoinvInvoiceTypeGkey
	 *            autoinvInvoiceTypeGkey
	 */
	protected void setAutoinvInvoiceTypeGkey(Long inAutoinvInvoiceTypeGkey)
	{
		this.autoinvInvoiceTypeGkey = inAutoinvInvoiceTypeGkey;
	}

	/**
	 * Get property
	 *
	 * @return String
	 */
	public String getAutoinvInvoiceTypeId()
	{
		return autoinvInvoiceTypeId;
	}

	/**
	 * Set property
	 *
	 * @param inAutoinvInvoiceTypeId
	 *            autoinvInvoiceTypeId
	 */
	protected void setAutoinvInvoiceTypeId(String inAutoinvInvoiceTypeId)
	{
		this.autoinvInvoiceTypeId = inAutoinvInvoiceTypeId;
	}

	/**
	 * Get property
	 *
	 * @return Long
	 */
	public Long getAutoinvInvGenGroovyJobGkey()
	{
		return autoinvInvGenGroovyJobGkey;
	}

	/**
	 * Set property
	 *
	 * @param inAutoinvInvGenGroovyJobGkey
	 *            autoinvInvGenGroovyJobGkey
	 */
	protected void setAutoinvInvGenGroovyJobGkey(Long inAutoinvInvGenGroovyJobGkey)
	{
		this.autoinvInvGenGroovyJobGkey = inAutoinvInvGenGroovyJobGkey;
	}

	/**
	 * Get property
	 *
	 * @return String
	 */
	public String getAutoinvInvGenGroovyJobId()
	{
		return autoinvInvGenGroovyJobId;
	}

	/**
	 * Set property
	 *
	 * @param inAutoinvInvGenGroovyJobId
	 *            autoinvInvGenGroovyJobId
	 */
	protected void setAutoinvInvGenGroovyJobId(String inAutoinvInvGenGroovyJobId)
	{
		this.autoinvInvGenGroovyJobId = inAutoinvInvGenGroovyJobId;
	}

	/**
	 * Get property
	 *
	 * @return Long
	 */
	public Long getAutoinvGenerateSequence()
	{
		return autoinvGenerateSequence;
	}

	/**
	 * Set property
	 *
	 * @param inAutoinvGenerateSequence
	 *            autoinvGenerateSequence
	 */
	protected void setAutoinvGenerateSequence(Long inAutoinvGenerateSequence)
	{
		this.autoinvGenerateSequence = inAutoinvGenerateSequence;
	}

	/**
	 * Get property
	 *
	 * @return Long
	 */
	public Long getAutoinvContractGkey()
	{
		return autoinvContractGkey;
	}

	/**
	 * Set property
	 *
	 * @param inAutoinvContractGkey
	 *            autoinvContractGkey
	 */
	protected void setAutoinvContractGkey(Long inAutoinvContractGkey)
	{
		this.autoinvContractGkey = inAutoinvContractGkey;
	}

	/**
	 * Get property
	 *
	 * @return String
	 */
	public String getAutoinvContractId()
	{
		return autoinvContractId;
	}

	/**
	 * Set property
	 *
	 * @param inAutoinvContractId
	 *            autoinvContractId
	 */
	protected void setAutoinvContractId(String inAutoinvContractId)
	{
		this.autoinvContractId = inAutoinvContractId;
	}

	/**
	 * Get property
	 *
	 * @return Boolean
	 */
	public Boolean getAutoinvIsInvTypeParamsForIbObId()
	{
		// This may be null, the same as autoinvIsAutoFinalizeInvoice.
		return autoinvIsInvTypeParamsForIbObId;
	}

	/**
	 * Set property
	 *
	 * @param inAutoinvIsInvTypeParamsForIbObId
	 *            autoinvIsInvTypeParamsForIbObId
	 */
	protected void setAutoinvIsInvTypeParamsForIbObId(Boolean inAutoinvIsInvTypeParamsForIbObId)
	{
		this.autoinvIsInvTypeParamsForIbObId = inAutoinvIsInvTypeParamsForIbObId;
	}

	/**
	 * Get property
	 *
	 * @return autoinvContractEffectiveDateType
	 */
	public AutoInvoiceContractEffectiveDateTypeEnum getAutoinvContractEffectiveDateType()
	{
		return autoinvContractEffectiveDateType;
	}

	/**
	 * Set property
	 *
	 * @param inAutoinvContractEffectiveDateType
	 *            autoinvContractEffectiveDateType
	 */
	protected void setAutoinvContractEffectiveDateType(AutoInvoiceContractEffectiveDateTypeEnum inAutoinvContractEffectiveDateType)
	{
		this.autoinvContractEffectiveDateType = inAutoinvContractEffectiveDateType;
	}

	/**
	 * Get property
	 *
	 * @return autoinvContractCustTypeRole
	 */
	public AutoInvoiceContractCustTypeRoleEnum getAutoinvContractCustTypeRole()
	{
		return autoinvContractCustTypeRole;
	}

	/**
	 * Set property
	 *
	 * @param inAutoinvContractCustTypeRole
	 *            autoinvContractCustTypeRole
	 */
	protected void setAutoinvContractCustTypeRole(AutoInvoiceContractCustTypeRoleEnum inAutoinvContractCustTypeRole)
	{
		this.autoinvContractCustTypeRole = inAutoinvContractCustTypeRole;
	}

	/**
	 * Get property
	 *
	 * @return Long
	 */
	public Long getAutoinvContractCustExtensionGkey()
	{
		return autoinvContractCustExtensionGkey;
	}

	/**
	 * Set property
	 *
	 * @param inAutoinvContractCustExtensionGkey
	 *            autoinvContractCustExtensionGkey
	 */
	protected void setAutoinvContractCustExtensionGkey(Long inAutoinvContractCustExtensionGkey)
	{
		this.autoinvContractCustExtensionGkey = inAutoinvContractCustExtensionGkey;
	}

	/**
	 * Get property
	 *
	 * @return String
	 */
	public String getAutoinvContractCustExtensionId()
	{
		return autoinvContractCustExtensionId;
	}

	/**
	 * Set property
	 *
	 * @param inAutoinvContractCustExtensionId
	 *            autoinvContractCustExtensionId
	 */
	protected void setAutoinvContractCustExtensionId(String inAutoinvContractCustExtensionId)
	{
		this.autoinvContractCustExtensionId = inAutoinvContractCustExtensionId;
	}

	/**
	 * Get property
	 *
	 * @return autoinvEventStartDayType
	 */
	public AutoInvoiceEventDateTypeEnum getAutoinvEventStartDayType()
	{
		// The start and end day types use the same enum and are set independently of each other.
		return autoinvEventStartDayType;
	}

	/**
	 * Set property
	 *
	 * @param inAutoinvEventStartDayType
	 *            autoinvEventStartDayType
	 */
	protected void setAutoinvEventStartDayType(AutoInvoiceEventDateTypeEnum inAutoinvEventStartDayType)
	{
		this.autoinvEventStartDayType = inAutoinvEventStartDayType;
	}

	/**
	 * Get property
	 *
	 * @return autoinvEventEndDayType
	 */
	public AutoInvoiceEventDateTypeEnum getAutoinvEventEndDayType()
	{
		return autoinvEventEndDayType;
	}

	/**
	 * Set property
	 *
	 * @param inAutoinvEventEndDayType
	 *            autoinvEventEndDayType
	 */
	protected void setAutoinvEventEndDayType(AutoInvoiceEventDateTypeEnum inAutoinvEventEndDayType)
	{
		this.autoinvEventEndDayType = inAutoinvEventEndDayType;
	}

	/**
	 * Get property
	 *
	 * @return Long
	 */
	public Long getAutoinvPostInterceptorExtensionGkey()
	{
		return autoinvPostInterceptorExtensionGkey;
	}

	/**
	 * Set property
	 *
	 * @param inAutoinvPostInterceptorExtensionGkey
	 *            autoinvPostInterceptorExtensionGkey
	 */
	protected void setAutoinvPostInterceptorExtensionGkey(Long inAutoinvPostInterceptorExtensionGkey)
	{
		this.autoinvPostInterceptorExtensionGkey = inAutoinvPostInterceptorExtensionGkey;
	}

	/**
	 * Get property
	 *
	 * @return String
	 */
	public String getAutoinvPostInterceptorExtensionId()
	{
		return autoinvPostInterceptorExtensionId;
	}

	/**
	 * Set property
	 *
	 * @param inAutoinvPostInterceptorExtensionId
	 *            autoinvPostInterceptorExtensionId
	 */
	protected void setAutoinvPostInterceptorExtensionId(String inAutoinvPostInterceptorExtensionId)
	{
		this.autoinvPostInterceptorExtensionId = inAutoinvPostInterceptorExtensionId;
	}

	/**
	 * Get property
	 *
	 * @return String
	 */
	public String getAutoinvFlexString01()
	{
		return autoinvFlexString01;
	}

	/**
	 * Set property
	 *
	 * @param inAutoinvFlexString01
	 *            autoinvFlexString01
	 */
	protected void setAutoinvFlexString01(String inAutoinvFlexString01)
	{
		this.autoinvFlexString01 = inAutoinvFlexString01;
	}

	/**
	 * Get property
	 *
	 * @return String
	 */
	public String getAutoinvFlexString02()
	{
		return autoinvFlexString02;
	}

	/**
	 * Set property
	 *
	 * @param inAutoinvFlexString02
	 *            autoinvFlexString02
	 */
	protected void setAutoinvFlexString02(String inAutoinvFlexString02)
	{
		this.autoinvFlexString02 = inAutoinvFlexString02;
	}

	/**
	 * Get property
	 *
	 * @return String
	 */
	public String getAutoinvFlexString03()
	{
		return autoinvFlexString03;
	}

	/**
	 * Set property
	 *
	 * @param inAutoinvFlexString03
	 *            autoinvFlexString03
	 */
	protected void setAutoinvFlexString03(String inAutoinvFlexString03)
	{
		this.autoinvFlexString03 = inAutoinvFlexString03;
	}

	/**
	 * Get property
	 *
	 * @return String
	 */
	public String getAutoinvFlexString04()
	{
		return autoinvFlexString04;
	}

	/**
	 * Set property
	 *
	 * @param inAutoinvFlexString04
	 *            autoinvFlexString04
	 */
	protected void setAutoinvFlexString04(String inAutoinvFlexString04)
	{
		this.autoinvFlexString04 = inAutoinvFlexString04;
	}

	/**
	 * Get property
	 *
	 * @return String
	 */
	public String getAutoinvFlexString05()
	{
		return autoinvFlexString05;
	}

	/**
	 * Set property
	 *
	 * @param inAutoinvFlexString05
	 *            autoinvFlexString05
	 */
	protected void setAutoinvFlexString05(String inAutoinvFlexString05)
	{
		this.autoinvFlexString05 = inAutoinvFlexString05;
	}

	/**
	 * Get property
	 *
	 * @return Date
	 */
	public Date getAutoinvCreated()
	{
		// The stored Date object is returned as is, so changing it changes this entity's value.
		// autoinvChanged behaves the same way.
		return autoinvCreated;
	}

	/**
	 * Set property
	 *
	 * @param inAutoinvCreated
	 *            autoinvCreated
	 */
	protected void setAutoinvCreated(Date inAutoinvCreated)
	{
		this.autoinvCreated = inAutoinvCreated;
	}

	/**
	 * Get property
	 *
	 * @return String
	 */
	public String getAutoinvCreator()
	{
		return autoinvCreator;
	}

	/**
	 * Set property
	 *
	 * @param inAutoinvCreator
	 *            autoinvCreator
	 */
	protected void setAutoinvCreator(String inAutoinvCreator)
	{
		this.autoinvCreator = inAutoinvCreator;
	}

	/**
	 * Get property
	 *
	 * @return Date
	 */
	public Date getAutoinvChanged()
	{
		return autoinvChanged;
	}

	/**
	 * Set property
	 *
	 * @param inAutoinvChanged
	 *            autoinvChanged
	 */
	protected void setAutoinvChanged(Date inAutoinvChanged)
	{
		this.autoinvChanged = inAutoinvChanged;
	}

	/**
	 * Get property
	 *
	 * @return String
	 */
	public String getAutoinvChanger()
	{
		return autoinvChanger;
	}

	/**
	 * Set property
	 *
	 * @param inAutoinvChanger
	 *            autoinvChanger
	 */
	protected void setAutoinvChanger(String inAutoinvChanger)
	{
		this.autoinvChanger = inAutoinvChanger;
	}

	/**
	 * Get property
	 *
	 * @return Currency
	 */
	public Currency getAutoinvCurrency()
	{
		// Currency is not imported, so this is the Currency class from this package, not
		// java.util.Currency.
		return autoinvCurrency;
	}

	/**
	 * Set property
	 *
	 * @param inAutoinvCurrency
	 *            autoinvCurrency
	 */
	protected void setAutoinvCurrency(Currency inAutoinvCurrency)
	{
		this.autoinvCurrency = inAutoinvCurrency;
	}

	/**
	 * Get property
	 *
	 * @return Facility
	 */
	public Facility getAutoinvFacility()
	{
		// Facility and complex are held in separate fields and set independently. This class never
		// checks one against the other.
		return autoinvFacility;
	}

	/**
	 * Set property
	 *
	 * @param inAutoinvFacility
	 *            autoinvFacility
	 */
	protected void setAutoinvFacility(Facility inAutoinvFacility)
	{
		this.autoinvFacility = inAutoinvFacility;
	}

	/**
	 * Get property
	 *
	 * @return Complex
	 */
	public Complex getAutoinvComplex()
	{
		return autoinvComplex;
	}

	/**
	 * Set property
	 *
	 * @param inAutoinvComplex
	 *            autoinvComplex
	 */
	protected void setAutoinvComplex(Complex inAutoinvComplex)
	{
		this.autoinvComplex = inAutoinvComplex;
	}
	
	/**
	 * Get property
	 *
	 * @return Set<AutoInvoiceRequestLogs>
	 */
	public Set getAutoInvoiceRequestLogs()
	{
		// Returns the stored set itself, not a copy, so adding or removing elements changes this
		// entity's collection. The raw Set gives no compile-time check on the element type.
		return AutoInvoiceRequestLogs;
	}

	/**
	 * Set property
	 *
	 * @param inAutoInvoiceRequestLogs
	 *            Set<AutoInvoiceRequestLogs>
	 */
	protected void setAutoInvoiceRequestLogs(Set inAutoInvoiceRequestLogs)
	{
		// Replaces the whole collection reference instead of merging into the current set.
		this.AutoInvoiceRequestLogs = inAutoInvoiceRequestLogs;
	}

	private Long autoinvGkey;

	private AutoInvoiceStatusEnum autoinvStatus;

	private Long autoinvPreValidatedExtensionGkey;

	private String autoinvPreValidatedExtensionId;

	private AutoInvoiceBillToTypeRoleEnum autoinvBillToTypeRole;

	private Long autoinvBillToFixedCustomerGkey;

	private String autoinvBillToFixedCustomerId;

	private Long autoinvBillToCustomExtensionGkey;

	private String autoinvBillToCustomExtensionId;

	private AutoInvoicePaidThruDateTypeEnum autoinvPaidThruDateType;

	private String autoinvNotes;
	
	private Boolean autoinvIsAutoFinalizeInvoice;

	private Long autoinvInvoiceTypeGkey;

	private String autoinvInvoiceTypeId;

	private Long autoinvInvGenGroovyJobGkey;

	private String autoinvInvGenGroovyJobId;

	private Long autoinvGenerateSequence;

	private Long autoinvContractGkey;

	private String autoinvContractId;

	private Boolean autoinvIsInvTypeParamsForIbObId;

	private AutoInvoiceContractEffectiveDateTypeEnum autoinvContractEffectiveDateType;

	private AutoInvoiceContractCustTypeRoleEnum autoinvContractCustTypeRole;

	private Long autoinvContractCustExtensionGkey;

	private String autoinvContractCustExtensionId;

	private AutoInvoiceEventDateTypeEnum autoinvEventStartDayType;

	private AutoInvoiceEventDateTypeEnum autoinvEventEndDayType;

	private Long autoinvPostInterceptorExtensionGkey;

	private String autoinvPostInterceptorExtensionId;

	private String autoinvFlexString01;

	private String autoinvFlexString02;

	private String autoinvFlexString03;

	private String autoinvFlexString04;

	private String autoinvFlexString05;

	private Date autoinvCreated;

	private String autoinvCreator;

	private Date autoinvChanged;

	private String autoinvChanger;

	private Currency autoinvCurrency;

	private Facility autoinvFacility;
	
	private Complex autoinvComplex;
	
	private Set AutoInvoiceRequestLogs;
	
}
