package com.talbero.billing.business.model;

import java.io.Serializable;

/**
 * Abstract persistent base for an archived credit. Every field is a nullable wrapper, and each
 * setter stores its argument as given, with no check or conversion. Identity depends only on
 * arCreditGkey.
 */
public abstract class ArchiveCreditHbr extends com.talbero.framework.persistence.HibernatingEntity implements java.io.Serializable
{

	/**
	 * PRIMARY KEY
	 */

	private java.lang.Long arCreditGkey;

	/**
	 * This is the same value as getArCreditGkey, so it is null until a key has been assigned.
	 */
	public Serializable getPrimaryKey()
	{
		return getArCreditGkey( );
	}

	/**
	 * Two instances are equal only when they share the same non-null gkey; no other field is
	 * compared. An instance with a null gkey equals nothing but itself, even another unsaved
	 * instance with identical fields.
	 */
	public boolean equals( Object that )
	{
		if ( this == that )
		{
			return true;
		}
		// This null check comes before the type check, so an unsaved entity returns false for
		// every argument except itself.
		if ( this.getArCreditGkey() == null )
		{
			return false;
		}
		// The test is against ArchiveCreditHbr rather than the runtime class, so instances of
		// different subclasses with the same gkey compare equal.
		if ( !( that instanceof ArchiveCreditHbr ) )
		{
			return false;
		}
		return this.getArCreditGkey().equals( ( ( ArchiveCreditHbr ) that ).getArCreditGkey() );
	}

	/**
	 * This matches equals: an unsaved entity falls back to its identity hash, a keyed one uses the
	 * gkey's hash. The hash changes once the gkey is set, so add the entity to hash-based
	 * collections only after that, or it cannot be found again.
	 */
	public int hashCode()
	{
		return this.getArCreditGkey() == null ?
		System.identityHashCode( this ) :
		this.getArCreditGkey().hashCode();
	}

	public java.lang.Long getArCreditGkey()
	{
		return this.arCreditGkey;
	}

	/**
	 * Setting the gkey changes this entity's equals and hashCode results.
	 */
	public void setArCreditGkey( java.lang.Long newGkey )
	{
		this.arCreditGkey = newGkey;
	}


	/**
	 * Date record was archived.
	 */

	private java.util.Date arCreditArchiveDate;

	/**
	 * This is the moment of archiving, kept apart from arCreditDate (creation) and
	 * arCreditFinalizedDate.
	 */
	public java.util.Date getArCreditArchiveDate()
	{
		return this.arCreditArchiveDate;
	}

	public void setArCreditArchiveDate(java.util.Date inDate)
	{
		this.arCreditArchiveDate = inDate;
	}


	/**
	 * Original GKey of the record which was archived. If this original GKey is archived and if it is deleted
	 * then now onwards we can use this GKey for refering archive record to real object.
	 */

	private java.lang.Long arCreditOriginalGkey;

	public java.lang.Long getArCreditOriginalGkey()
	{
		return this.arCreditOriginalGkey;
	}

	/**
	 * This is the key of the live credit the archive row was copied from. It is separate from
	 * arCreditGkey, which identifies the archive row itself.
	 */
	public void setArCreditOriginalGkey(java.lang.Long inGkey)
	{
		this.arCreditOriginalGkey = inGkey;
	}


	/**
	 * Moment the credit is created.
	 */

	private java.util.Date arCreditDate;

	public java.util.Date getArCreditDate()
	{
		return this.arCreditDate;
	}

	public void setArCreditDate(java.util.Date inDate)
	{
		this.arCreditDate = inDate;
	}


	/**
	 * The credit type is used to indicate whether the credit is headed for Accounts
	 * Receivable, Accounts Payable, or perhaps some other Line Operator agency.
	 */

	private com.talbero.billing.business.atoms.CreditTypeEnum arCreditType;

	public com.talbero.billing.business.atoms.CreditTypeEnum getArCreditType()
	{
		return this.arCreditType;
	}

	public void setArCreditType(com.talbero.billing.business.atoms.CreditTypeEnum inCreditTypeEnum)
	{
		this.arCreditType = inCreditTypeEnum;
	}


	/**
	 * The draft number of a credit is assigned to a credit while it is in the Draft status.
	 * The number is used to for the purpose of identifying a credit in reports, and on-screen.
	 */

	private java.lang.Long arCreditDraftNbr;

	public java.lang.Long getArCreditDraftNbr()
	{
		return this.arCreditDraftNbr;
	}

	/**
	 * The draft number is a Long while the final number is a String, so the two cannot be compared
	 * or swapped without conversion.
	 */
	public void setArCreditDraftNbr(java.lang.Long inLong)
	{
		this.arCreditDraftNbr = inLong;
	}


	/**
	 * The final credit number of a credit is assigned to a credit while uit makes the transition
	 * from having the status DRAFT to having one of the other statuses. The number is used for
	 * the purpose of identifying a credit in reports, and on-screen.
	 */

	private java.lang.String arCreditFinalNbr;

	public java.lang.String getArCreditFinalNbr()
	{
		return this.arCreditFinalNbr;
	}

	public void setArCreditFinalNbr(java.lang.String inString)
	{
		this.arCreditFinalNbr = inString;
	}


	/**
	 * Moment the credit is finalized.
	 */

	private java.util.Date arCreditFinalizedDate;

	public java.util.Date getArCreditFinalizedDate()
	{
		return this.arCreditFinalizedDate;
	}

	public void setArCreditFinalizedDate(java.util.Date inDate)
	{
		this.arCreditFinalizedDate = inDate;
	}


	/**
	 * The processing status of a finalized credit provides a way to record its lifecycle
	 * status.
	 * <p/>
	 * Values include:
	 * <p/>
	 * a.	Approved
	 * - This attribute represents a Spohisticated Credit (aka regular credit) credit that
	 * can be used to pay an invoice in the Spohisticated Credit schedule.
	 * <p/>
	 * b.	Applied
	 * - This attribute represents a Spohisticated Credit (aka regular credit) credit that
	 * has already been used to pay an invoice in the Spohisticated Credit schedule.
	 * <p/>
	 * c.	Sent
	 * - This attribute represents a third agency credit (ie. A/P credit) that has been
	 * sent to the line for payment.
	 * <p/>
	 * d.	Reconciled
	 * - This attribute represents a credit of any type that has been reconciled.
	 */

	private com.talbero.billing.business.atoms.InvoiceStatusEnum arCreditStatus;

	/**
	 * The status uses InvoiceStatusEnum, the same type that invoice statuses use; no check here
	 * restricts it to the values listed above.
	 */
	public com.talbero.billing.business.atoms.InvoiceStatusEnum getArCreditStatus()
	{
		return this.arCreditStatus;
	}

	public void setArCreditStatus(com.talbero.billing.business.atoms.InvoiceStatusEnum inInvoiceStatusEnum)
	{
		this.arCreditStatus = inInvoiceStatusEnum;
	}


	/**
	 * Interface ID for documents from outside source with reference defined at business
	 * need of external integration.
	 */

	private java.lang.String arCreditInterfaceId;

	public java.lang.String getArCreditInterfaceId()
	{
		return this.arCreditInterfaceId;
	}

	public void setArCreditInterfaceId(java.lang.String inString)
	{
		this.arCreditInterfaceId = inString;
	}


	/**
	 * Notes is a free-format field for the operator to capture inforamtion about the
	 * credit.
	 */

	private java.lang.String arCreditNotes;

	public java.lang.String getArCreditNotes()
	{
		return this.arCreditNotes;
	}

	public void setArCreditNotes(java.lang.String inString)
	{
		this.arCreditNotes = inString;
	}


	/**
	 * The boolean IS OPEN CREDIT flag indicates whether the credit was imported into
	 * Spohisticated Credit via the Billing-To-Someting credit interchange. In most cases
	 * an open credit will be created for a credit customer that has Will Pay set to Yes (the
	 * customer has indicated that it will pay for work). Sometimes, the value of this attribute
	 * will be established by the Line Operator (the LO has selected Will Pay for the customer,
	 * but has indicated that the credit will not be billed to the customer).
	 */

	private java.lang.Boolean arCreditIsOpenCredit;

	/**
	 * Because this is a Boolean object, null is a third state, separate from false. Callers must
	 * handle it before unboxing.
	 */
	public java.lang.Boolean getArCreditIsOpenCredit()
	{
		return this.arCreditIsOpenCredit;
	}

	public void setArCreditIsOpenCredit(java.lang.Boolean inBoolean)
	{
		this.arCreditIsOpenCredit = inBoolean;
	}


	/**
	 * The currency in which amounts in the credit are expressed.
	 */

	private java.lang.String arCreditCurrencyId;

	public java.lang.String getArCreditCurrencyId()
	{
		return this.arCreditCurrencyId;
	}

	public void setArCreditCurrencyId(java.lang.String inString)
	{
		this.arCreditCurrencyId = inString;
	}


	/**
	 * The BIZUNIT user identifier. Should correspond to Scope Coordinate.
	 */

	private java.lang.String arCreditCustomerId;

	public java.lang.String getArCreditCustomerId()
	{
		return this.arCreditCustomerId;
	}

	public void setArCreditCustomerId(java.lang.String inString)
	{
		this.arCreditCustomerId = inString;
	}


	/**
	 * The customer role identifies why this customer (ie. the client) was selected to receive
	 * the credit; in other words, which role did the customer play.
	 */

	private java.lang.String arCreditCustomerRole;

	public java.lang.String getArCreditCustomerRole()
	{
		return this.arCreditCustomerRole;
	}

	public void setArCreditCustomerRole(java.lang.String inString)
	{
		this.arCreditCustomerRole = inString;
	}


	/**
	 * Optional attribute to assist with customization and integration.
	 */

	private java.lang.String arCreditFlexString01;

	public java.lang.String getArCreditFlexString01()
	{
		return this.arCreditFlexString01;
	}

	public void setArCreditFlexString01(java.lang.String inString)
	{
		this.arCreditFlexString01 = inString;
	}


	/**
	 * Optional attribute to assist with customization and integration.
	 */

	private java.lang.String arCreditFlexString02;

	public java.lang.String getArCreditFlexString02()
	{
		return this.arCreditFlexString02;
	}

	public void setArCreditFlexString02(java.lang.String inString)
	{
		this.arCreditFlexString02 = inString;
	}


	/**
	 * Optional attribute to assist with customization and integration.
	 */

	private java.lang.String arCreditFlexString03;

	public java.lang.String getArCreditFlexString03()
	{
		return this.arCreditFlexString03;
	}

	public void setArCreditFlexString03(java.lang.String inString)
	{
		this.arCreditFlexString03 = inString;
	}


	/**
	 * Optional attribute to assist with customization and integration.
	 */

	private java.lang.String arCreditFlexString04;

	public java.lang.String getArCreditFlexString04()
	{
		return this.arCreditFlexString04;
	}

	public void setArCreditFlexString04(java.lang.String inString)
	{
		this.arCreditFlexString04 = inString;
	}


	/**
	 * Optional attribute to assist with customization and integration.
	 */

	private java.lang.String arCreditFlexString05;

	public java.lang.String getArCreditFlexString05()
	{
		return this.arCreditFlexString05;
	}

	public void setArCreditFlexString05(java.lang.String inString)
	{
		this.arCreditFlexString05 = inString;
	}


	/**
	 * Optional attribute to assist with customization and integration.
	 */

	private java.util.Date arCreditFlexDate01;

	public java.util.Date getArCreditFlexDate01()
	{
		return this.arCreditFlexDate01;
	}

	public void setArCreditFlexDate01(java.util.Date inDate)
	{
		this.arCreditFlexDate01 = inDate;
	}


	/**
	 * Optional attribute to assist with customization and integration.
	 */

	private java.util.Date arCreditFlexDate02;

	public java.util.Date getArCreditFlexDate02()
	{
		return this.arCreditFlexDate02;
	}

	public void setArCreditFlexDate02(java.util.Date inDate)
	{
		this.arCreditFlexDate02 = inDate;
	}


	/**
	 * Optional attribute to assist with customization and integration.
	 */

	private java.util.Date arCreditFlexDate03;

	public java.util.Date getArCreditFlexDate03()
	{
		return this.arCreditFlexDate03;
	}

	public void setArCreditFlexDate03(java.util.Date inDate)
	{
		this.arCreditFlexDate03 = inDate;
	}


	/**
	 * Optional attribute to assist with customization and integration.
	 */

	private java.util.Date arCreditFlexDate04;

	public java.util.Date getArCreditFlexDate04()
	{
		return this.arCreditFlexDate04;
	}

	public void setArCreditFlexDate04(java.util.Date inDate)
	{
		this.arCreditFlexDate04 = inDate;
	}


	/**
	 * Optional attribute to assist with customization and integration.
	 */

	private java.util.Date arCreditFlexDate05;

	public java.util.Date getArCreditFlexDate05()
	{
		return this.arCreditFlexDate05;
	}

	public void setArCreditFlexDate05(java.util.Date inDate)
	{
		this.arCreditFlexDate05 = inDate;
	}


	/**
	 * Optional attribute to assist with customization and integration.
	 */

	private java.lang.Long arCreditFlexLong01;

	public java.lang.Long getArCreditFlexLong01()
	{
		return this.arCreditFlexLong01;
	}

	public void setArCreditFlexLong01(java.lang.Long inLong)
	{
		this.arCreditFlexLong01 = inLong;
	}


	/**
	 * Optional attribute to assist with customization and integration.
	 */

	private java.lang.Long arCreditFlexLong02;

	public java.lang.Long getArCreditFlexLong02()
	{
		return this.arCreditFlexLong02;
	}

	public void setArCreditFlexLong02(java.lang.Long inLong)
	{
		this.arCreditFlexLong02 = inLong;
	}


	/**
	 * Optional attribute to assist with customization and integration.
	 */

	private java.lang.Long arCreditFlexLong03;

	public java.lang.Long getArCreditFlexLong03()
	{
		return this.arCreditFlexLong03;
	}

	public void setArCreditFlexLong03(java.lang.Long inLong)
	{
		this.arCreditFlexLong03 = inLong;
	}


	/**
	 * Optional attribute to assist with customization and integration.
	 */

	private java.lang.Long arCreditFlexLong04;

	public java.lang.Long getArCreditFlexLong04()
	{
		return this.arCreditFlexLong04;
	}

	public void setArCreditFlexLong04(java.lang.Long inLong)
	{
		this.arCreditFlexLong04 = inLong;
	}


	/**
	 * Optional attribute to assist with customization and integration.
	 */

	private java.lang.Long arCreditFlexLong05;

	public java.lang.Long getArCreditFlexLong05()
	{
		return this.arCreditFlexLong05;
	}

	public void setArCreditFlexLong05(java.lang.Long inLong)
	{
		this.arCreditFlexLong05 = inLong;
	}


	/**
	 * Total of all of the Credit Item amounts.
	 */

	private java.lang.Double arCreditItemTotal;

	/**
	 * This total is stored as set and is never recomputed from arCreditItems in this class.
	 */
	public java.lang.Double getArCreditItemTotal()
	{
		return this.arCreditItemTotal;
	}

	public void setArCreditItemTotal(java.lang.Double inDouble)
	{
		this.arCreditItemTotal = inDouble;
	}


	/**
	 * Total of all of the Credit Item Tax amounts.
	 */

	private java.lang.Double arCreditItemTaxTotal;

	/**
	 * This total is stored as set and is never recomputed from the items' tax amounts here.
	 */
	public java.lang.Double getArCreditItemTaxTotal()
	{
		return this.arCreditItemTaxTotal;
	}

	public void setArCreditItemTaxTotal(java.lang.Double inDouble)
	{
		this.arCreditItemTaxTotal = inDouble;
	}


	/**
	 * Total of all of the Credit Item Total amounts.
	 */

	private java.lang.Double arCreditTotalTotal;

	/**
	 * This total is stored independently; nothing here keeps it equal to the item total plus the
	 * tax total.
	 */
	public java.lang.Double getArCreditTotalTotal()
	{
		return this.arCreditTotalTotal;
	}

	public void setArCreditTotalTotal(java.lang.Double inDouble)
	{
		this.arCreditTotalTotal = inDouble;
	}


	/**
	 * The date the Object was created in the database.
	 */

	private java.util.Date arCreditCreated;

	public java.util.Date getArCreditCreated()
	{
		return this.arCreditCreated;
	}

	public void setArCreditCreated(java.util.Date inDate)
	{
		this.arCreditCreated = inDate;
	}


	/**
	 * The ID of the user who created the Object.
	 */

	private java.lang.String arCreditCreator;

	public java.lang.String getArCreditCreator()
	{
		return this.arCreditCreator;
	}

	public void setArCreditCreator(java.lang.String inString)
	{
		this.arCreditCreator = inString;
	}


	/**
	 * The date the Object was last changed in the database.
	 */

	private java.util.Date arCreditChanged;

	public java.util.Date getArCreditChanged()
	{
		return this.arCreditChanged;
	}

	public void setArCreditChanged(java.util.Date inDate)
	{
		this.arCreditChanged = inDate;
	}


	/**
	 * The ID of the user who last changed the Object.
	 */

	private java.lang.String arCreditChanger;

	public java.lang.String getArCreditChanger()
	{
		return this.arCreditChanger;
	}

	public void setArCreditChanger(java.lang.String inString)
	{
		this.arCreditChanger = inString;
	}


	/**
	 * The spohisticated Spohisticated Credit (aka regular credit) credit belongs to a complex.
	 */

	private com.talbero.argo.business.model.Complex arCreditComplex;

	public com.talbero.argo.business.model.Complex getArCreditComplex()
	{
		return this.arCreditComplex;
	}

	/**
	 * The complex and the facility are set separately, and nothing here checks that the facility
	 * belongs to the complex.
	 */
	public void setArCreditComplex(com.talbero.argo.business.model.Complex inComplex)
	{
		this.arCreditComplex = inComplex;
	}


	/**
	 * The spohisticated Spohisticated Credit (aka regular credit) credit belongs to a Facility
	 * within a Complex.
	 */

	private com.talbero.argo.business.model.Facility arCreditFacility;

	public com.talbero.argo.business.model.Facility getArCreditFacility()
	{
		return this.arCreditFacility;
	}

	public void setArCreditFacility(com.talbero.argo.business.model.Facility inFacility)
	{
		this.arCreditFacility = inFacility;
	}


	/**
	 * CreditItems are the individual charges billed in a Credit. This association is navigated
	 * downward to obtain Items of the Credit.
	 */

	private java.util.Set arCreditItems;

	/**
	 * This returns the stored set itself, so changes made through the result change this entity's
	 * item collection. The set is untyped, so elements are read as Object.
	 */
	public java.util.Set getArCreditItems()
	{
		return this.arCreditItems;
	}

	/**
	 * The given set replaces the current one by reference, with no copy.
	 */
	public void setArCreditItems(java.util.Set inSet)
	{
		this.arCreditItems = inSet;
	}


}
