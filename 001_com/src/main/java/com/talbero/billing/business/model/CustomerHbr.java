/*
 * Holds the persistent state of a customer: identity, contact and address details, credit and
 * due-date settings, flexible extra fields, audit stamps, and links to state, country, complex,
 * currency, tax group, exchange rules, contracts and invoice types. Identity rests on the
 * surrogate key custGkey, which feeds getPrimaryKey, equals and hashCode, so an instance without a
 * key is equal only to itself. Every property is a plain field behind a public getter. Every
 * setter except the life-cycle one is protected, so outside this package and its subclasses,
 * changes to the other fields go through subclass methods.
 */
package com.talbero.billing.business.model;

import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.model.EntityMappingPredicate;
import com.talbero.billing.business.atoms.CreditStatusEnum;
import com.talbero.billing.business.atoms.DueDateRuleEnum;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.reference.business.locale.RefCountry;
import com.talbero.reference.business.locale.RefState;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

public abstract class CustomerHbr extends HibernatingEntity implements Serializable
{

	/**
	 * Exposes the surrogate key as the entity's primary key; it is null until a key has been set
	 * through setCustGkey.
	 */
	public Serializable getPrimaryKey()
	{
		return getCustGkey();
	}
	
	/**
	 * Two customers are equal only when both carry the same non-null key, for example two loaded
	 * copies with key 42; an instance with a null key matches nothing but itself, even another
	 * keyless customer with identical fields.
	 */
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;

		Object id = getCustGkey();
		if (id == null)
			return false;

		// The instanceof test accepts any subclass, so a subclass instance and a base instance
		// with the same key compare equal.
		if (!(obj instanceof CustomerHbr))
			return false;

		CustomerHbr hObj = (CustomerHbr)obj;
		return id.equals(hObj.getCustGkey());
	}

	/**
	 * Falls back to the identity hash while the key is null, which keeps hashCode consistent with
	 * equals; once a key is assigned the hash switches to the key's hash, so an instance added to
	 * a hash-based set before getting its key may not be found there afterwards.
	 */
	public int hashCode()
	{
		Object id = getCustGkey();
		return id == null ? System.identityHashCode(this) : id.hashCode();
	}

	
	public Long getCustGkey()
	{
		return _custGkey;
	}

	
	/**
	 * Protected like most setters here, so only this package and subclasses can assign the key;
	 * equals and hashCode change meaning as soon as it is set.
	 */
	protected void setCustGkey(Long custGkey)
	{
		_custGkey = custGkey;
	}

	/**
	 * Surrogate key backing identity; null marks an instance that has not been given a key.
	 */
	private Long	_custGkey;

	
	public String getCustId()
	{
		return _custId;
	}

	
	protected void setCustId(String custId)
	{
		_custId = custId;
	}

	private String	_custId;

	
	public String getCustName()
	{
		return _custName;
	}

	
	protected void setCustName(String custName)
	{
		_custName = custName;
	}

	private String	_custName;

	
	public CreditStatusEnum getCustCreditStatus()
	{
		return _custCreditStatus;
	}

	
	/**
	 * Credit status is stored as given, including null; nothing in this class derives it from
	 * other fields.
	 */
	protected void setCustCreditStatus(CreditStatusEnum custCreditStatus)
	{
		_custCreditStatus = custCreditStatus;
	}

	private CreditStatusEnum	_custCreditStatus;

	
	public String getCustDebitCode()
	{
		return _custDebitCode;
	}

	
	protected void setCustDebitCode(String custDebitCode)
	{
		_custDebitCode = custDebitCode;
	}

	private String	_custDebitCode;

	
	public String getCustNotes()
	{
		return _custNotes;
	}

	
	protected void setCustNotes(String custNotes)
	{
		_custNotes = custNotes;
	}

	private String	_custNotes;

	
	public BizRoleEnum getCustRole()
	{
		return _custRole;
	}

	
	protected void setCustRole(BizRoleEnum custRole)
	{
		_custRole = custRole;
	}

	private BizRoleEnum	_custRole;

	
	public String getCustScac()
	{
		return _custScac;
	}

	
	protected void setCustScac(String custScac)
	{
		_custScac = custScac;
	}

	private String	_custScac;

	
	public String getCustBic()
	{
		return _custBic;
	}

	
	protected void setCustBic(String custBic)
	{
		_custBic = custBic;
	}

	private String	_custBic;

	
	public String getCustContacttName()
	{
		return _custContacttName;
	}

	
	protected void setCustContacttName(String custContacttName)
	{
		_custContacttName = custContacttName;
	}

	private String	_custContacttName;

	
	public String getCustAddressLine1()
	{
		return _custAddressLine1;
	}

	
	protected void setCustAddressLine1(String custAddressLine1)
	{
		_custAddressLine1 = custAddressLine1;
	}

	private String	_custAddressLine1;

	
	public String getCustAddressLine2()
	{
		return _custAddressLine2;
	}

	
	protected void setCustAddressLine2(String custAddressLine2)
	{
		_custAddressLine2 = custAddressLine2;
	}

	private String	_custAddressLine2;

	
	public String getCustAddressLine3()
	{
		return _custAddressLine3;
	}

	
	protected void setCustAddressLine3(String custAddressLine3)
	{
		_custAddressLine3 = custAddressLine3;
	}

	private String	_custAddressLine3;

	
	public String getCustCity()
	{
		return _custCity;
	}

	
	protected void setCustCity(String custCity)
	{
		_custCity = custCity;
	}

	private String	_custCity;

	
	public String getCustMailCode()
	{
		return _custMailCode;
	}

	
	protected void setCustMailCode(String custMailCode)
	{
		_custMailCode = custMailCode;
	}

	private String	_custMailCode;

	
	public String getCustTel()
	{
		return _custTel;
	}

	
	protected void setCustTel(String custTel)
	{
		_custTel = custTel;
	}

	private String	_custTel;

	
	public String getCustFax()
	{
		return _custFax;
	}

	
	protected void setCustFax(String custFax)
	{
		_custFax = custFax;
	}

	private String	_custFax;

	
	public String getCustEmailAddress()
	{
		return _custEmailAddress;
	}

	
	protected void setCustEmailAddress(String custEmailAddress)
	{
		_custEmailAddress = custEmailAddress;
	}

	private String	_custEmailAddress;

	
	public String getCustSms()
	{
		return _custSms;
	}

	
	protected void setCustSms(String custSms)
	{
		_custSms = custSms;
	}

	private String	_custSms;

	
	public String getCustWebSiteURL()
	{
		return _custWebSiteURL;
	}

	
	protected void setCustWebSiteURL(String custWebSiteURL)
	{
		_custWebSiteURL = custWebSiteURL;
	}

	private String	_custWebSiteURL;

	
	public String getCustTaxId()
	{
		return _custTaxId;
	}

	
	protected void setCustTaxId(String custTaxId)
	{
		_custTaxId = custTaxId;
	}

	private String	_custTaxId;

	
	/**
	 * The due-date rule and the numeric value below are separate fields, and nothing here checks
	 * that one is set when the other is.
	 */
	public DueDateRuleEnum getCustDueDateRule()
	{
		return _custDueDateRule;
	}

	
	protected void setCustDueDateRule(DueDateRuleEnum custDueDateRule)
	{
		_custDueDateRule = custDueDateRule;
	}

	private DueDateRuleEnum	_custDueDateRule;

	
	public Long getCustDueDateValue()
	{
		return _custDueDateValue;
	}

	
	protected void setCustDueDateValue(Long custDueDateValue)
	{
		_custDueDateValue = custDueDateValue;
	}

	private Long	_custDueDateValue;

	
	/**
	 * The five flex strings, five flex dates and five flex doubles are generic slots with no rules
	 * attached; each getter returns exactly what its setter stored.
	 */
	public String getCustFlexString01()
	{
		return _custFlexString01;
	}

	
	protected void setCustFlexString01(String custFlexString01)
	{
		_custFlexString01 = custFlexString01;
	}

	private String	_custFlexString01;

	
	public String getCustFlexString02()
	{
		return _custFlexString02;
	}

	
	protected void setCustFlexString02(String custFlexString02)
	{
		_custFlexString02 = custFlexString02;
	}

	private String	_custFlexString02;

	
	public String getCustFlexString03()
	{
		return _custFlexString03;
	}

	
	protected void setCustFlexString03(String custFlexString03)
	{
		_custFlexString03 = custFlexString03;
	}

	private String	_custFlexString03;

	
	public String getCustFlexString04()
	{
		return _custFlexString04;
	}

	
	protected void setCustFlexString04(String custFlexString04)
	{
		_custFlexString04 = custFlexString04;
	}

	private String	_custFlexString04;

	
	public String getCustFlexString05()
	{
		return _custFlexString05;
	}

	
	protected void setCustFlexString05(String custFlexString05)
	{
		_custFlexString05 = custFlexString05;
	}

	private String	_custFlexString05;

	
	/**
	 * Date getters return the stored Date object itself, so mutating the returned value changes
	 * the entity's field directly.
	 */
	public Date getCustFlexDate01()
	{
		return _custFlexDate01;
	}

	
	protected void setCustFlexDate01(Date custFlexDate01)
	{
		_custFlexDate01 = custFlexDate01;
	}

	private Date	_custFlexDate01;

	
	public Date getCustFlexDate02()
	{
		return _custFlexDate02;
	}

	
	protected void setCustFlexDate02(Date custFlexDate02)
	{
		_custFlexDate02 = custFlexDate02;
	}

	private Date	_custFlexDate02;

	
	public Date getCustFlexDate03()
	{
		return _custFlexDate03;
	}

	
	protected void setCustFlexDate03(Date custFlexDate03)
	{
		_custFlexDate03 = custFlexDate03;
	}

	private Date	_custFlexDate03;

	
	public Date getCustFlexDate04()
	{
		return _custFlexDate04;
	}

	
	protected void setCustFlexDate04(Date custFlexDate04)
	{
		_custFlexDate04 = custFlexDate04;
	}

	private Date	_custFlexDate04;

	
	public Date getCustFlexDate05()
	{
		return _custFlexDate05;
	}

	
	protected void setCustFlexDate05(Date custFlexDate05)
	{
		_custFlexDate05 = custFlexDate05;
	}

	private Date	_custFlexDate05;

	
	public Double getCustFlexDouble01()
	{
		return _custFlexDouble01;
	}

	
	protected void setCustFlexDouble01(Double custFlexDouble01)
	{
		_custFlexDouble01 = custFlexDouble01;
	}

	private Double	_custFlexDouble01;

	
	public Double getCustFlexDouble02()
	{
		return _custFlexDouble02;
	}

	
	protected void setCustFlexDouble02(Double custFlexDouble02)
	{
		_custFlexDouble02 = custFlexDouble02;
	}

	private Double	_custFlexDouble02;

	
	public Double getCustFlexDouble03()
	{
		return _custFlexDouble03;
	}

	
	protected void setCustFlexDouble03(Double custFlexDouble03)
	{
		_custFlexDouble03 = custFlexDouble03;
	}

	private Double	_custFlexDouble03;

	
	public Double getCustFlexDouble04()
	{
		return _custFlexDouble04;
	}

	
	protected void setCustFlexDouble04(Double custFlexDouble04)
	{
		_custFlexDouble04 = custFlexDouble04;
	}

	private Double	_custFlexDouble04;

	
	public Double getCustFlexDouble05()
	{
		return _custFlexDouble05;
	}

	
	protected void setCustFlexDouble05(Double custFlexDouble05)
	{
		_custFlexDouble05 = custFlexDouble05;
	}

	private Double	_custFlexDouble05;

	
	/**
	 * The created, creator, changed and changer fields are plain properties; this class never
	 * fills them in itself.
	 */
	public Date getCustCreated()
	{
		return _custCreated;
	}

	
	protected void setCustCreated(Date custCreated)
	{
		_custCreated = custCreated;
	}

	private Date	_custCreated;

	
	public String getCustCreator()
	{
		return _custCreator;
	}

	
	protected void setCustCreator(String custCreator)
	{
		_custCreator = custCreator;
	}

	private String	_custCreator;

	
	public Date getCustChanged()
	{
		return _custChanged;
	}

	
	protected void setCustChanged(Date custChanged)
	{
		_custChanged = custChanged;
	}

	private Date	_custChanged;

	
	public String getCustChanger()
	{
		return _custChanger;
	}

	
	protected void setCustChanger(String custChanger)
	{
		_custChanger = custChanger;
	}

	private String	_custChanger;

	
	public LifeCycleStateEnum getCustLifeCycleState()
	{
		return _custLifeCycleState;
	}

	
	/**
	 * The only public setter in the class, so code outside this package can change the life-cycle
	 * state but not the other fields.
	 */
	public void setCustLifeCycleState(LifeCycleStateEnum custLifeCycleState)
	{
		_custLifeCycleState = custLifeCycleState;
	}

	private LifeCycleStateEnum	_custLifeCycleState;

	
	public RefState getCustState()
	{
		return _custState;
	}

	
	protected void setCustState(RefState custState)
	{
		_custState = custState;
	}

	private RefState	_custState;

	
	public RefCountry getCustCountry()
	{
		return _custCountry;
	}

	
	protected void setCustCountry(RefCountry custCountry)
	{
		_custCountry = custCountry;
	}

	private RefCountry	_custCountry;

	
	public Complex getCustComplex()
	{
		return _custComplex;
	}

	
	protected void setCustComplex(Complex custComplex)
	{
		_custComplex = custComplex;
	}

	private Complex	_custComplex;

	
	/**
	 * Currency is not imported, so it resolves to the Currency type in this package, not to
	 * java.util.Currency.
	 */
	public Currency getCustPreferredCurrency()
	{
		return _custPreferredCurrency;
	}

	
	protected void setCustPreferredCurrency(Currency custPreferredCurrency)
	{
		_custPreferredCurrency = custPreferredCurrency;
	}

	private Currency	_custPreferredCurrency;

	
	public TaxGroup getCustTaxGroup()
	{
		return _custTaxGroup;
	}

	
	protected void setCustTaxGroup(TaxGroup custTaxGroup)
	{
		_custTaxGroup = custTaxGroup;
	}

	private TaxGroup	_custTaxGroup;

	
	/**
	 * Holds a single EntityMappingPredicate reference; how it is evaluated is left to that type.
	 */
	public EntityMappingPredicate getCurrencyExchangeRules()
	{
		return _currencyExchangeRules;
	}

	
	protected void setCurrencyExchangeRules(EntityMappingPredicate currencyExchangeRules)
	{
		_currencyExchangeRules = currencyExchangeRules;
	}

	private EntityMappingPredicate	_currencyExchangeRules;

	
	/**
	 * Raw Set returned without copying, so callers that add or remove elements change the entity's
	 * own collection.
	 */
	public Set getCustContracts()
	{
		return _custContracts;
	}

	
	protected void setCustContracts(Set custContracts)
	{
		_custContracts = custContracts;
	}

	private Set	_custContracts;

	
	/**
	 * CustomerInvoiceType records point back to their customer through custinvtypCustomer; this
	 * set and those back references are separate fields, and nothing here keeps them in step.
	 */
	public Set getCustInvoiceTypes()
	{
		return _custInvoiceTypes;
	}

	
	protected void setCustInvoiceTypes(Set custInvoiceTypes)
	{
		_custInvoiceTypes = custInvoiceTypes;
	}

	private Set	_custInvoiceTypes;
}
