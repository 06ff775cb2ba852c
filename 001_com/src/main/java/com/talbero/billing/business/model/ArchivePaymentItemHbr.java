/*
 * Holds one archived payment item as a persistent entity: its own generated key, a separate
 * original key, an amount and a paid amount, five each of flex string, date and long slots,
 * created and changed stamps, an interface id, and links to an archived payment and an archived
 * invoice. Identity rests only on the generated key, because getPrimaryKey, equals and hashCode
 * all read it. An instance without a key equals only itself. Every accessor is a plain field read
 * or write with no checks, so any property may be null.
 */
package com.talbero.billing.business.model;

import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

/**
 * Abstract, so instances are built through a subclass, which inherits the key-based equality
 * below.
 */
public abstract class ArchivePaymentItemHbr extends HibernatingEntity implements Serializable
{
	
	/**
	 * Hands back the generated key as the primary key; it stays null until a key has been
	 * assigned.
	 */
	public Serializable getPrimaryKey()
	{
		return getArPayitmGkey();
	}
	
	public boolean equals(final Object inOther)
	{
		// The identity test comes first, so an instance with no key still equals itself.
		if (this == inOther)
		{
			return true;
		}

		final Object ourId = getArPayitmGkey();

		// With no key, every other object is unequal. For example, two new items, each with amount
		// 10.0 and a null key, stay distinct.
		if (ourId == null)
		{
			return false;
		}

		// The instanceof test also accepts subclasses, so a subclass instance with the same key
		// matches. It is false for null, so equals(null) returns false.
		if (!(inOther instanceof ArchivePaymentItemHbr))
		{
			return false;
		}

		ArchivePaymentItemHbr that = (ArchivePaymentItemHbr)inOther;

		// Compares keys by value through Long.equals, so two separate Long objects both holding 42
		// count as equal.
		return ourId.equals(that.getArPayitmGkey());
	}

	public int hashCode()
	{
		final Object ourId = getArPayitmGkey();
		// Falls back to the identity hash while the key is null, which matches equals. The hash
		// changes once a key is set, so set the key before placing the item in a hash-based set or
		// map key.
		return ourId == null ? System.identityHashCode(this) : ourId.hashCode();
	}

	public Long getArPayitmGkey()
	{
		return arPayitmGkey;
	}

	/**
	 * Public setter for the field that equality and hashing depend on. Changing it alters how this
	 * instance compares to others.
	 */
	public void setArPayitmGkey(Long inArPayitmGkey)
	{
		arPayitmGkey = inArPayitmGkey;
	}

	public Date getArPayitmArchiveDate()
	{
		return arPayitmArchiveDate;
	}

	public void setArPayitmArchiveDate(Date inArPayitmArchiveDate)
	{
		arPayitmArchiveDate = inArPayitmArchiveDate;
	}

	public Long getArPayitmOriginalGkey()
	{
		return arPayitmOriginalGkey;
	}

	/**
	 * Kept apart from the generated key and never consulted by equals or hashCode.
	 */
	public void setArPayitmOriginalGkey(Long inArPayitmOriginalGkey)
	{
		arPayitmOriginalGkey = inArPayitmOriginalGkey;
	}

	public Double getArPayitmAmount()
	{
		return arPayitmAmount;
	}

	/**
	 * No relation to the paid amount is enforced here; either value may be null or any double.
	 */
	public void setArPayitmAmount(Double inArPayitmAmount)
	{
		arPayitmAmount = inArPayitmAmount;
	}

	public Double getArPayitmPaidAmount()
	{
		return arPayitmPaidAmount;
	}

	/**
	 * Accepts any value, including one larger than the amount; nothing here compares the two.
	 */
	public void setArPayitmPaidAmount(Double inArPayitmPaidAmount)
	{
		arPayitmPaidAmount = inArPayitmPaidAmount;
	}

	public String getArPayitmFlexString01()
	{
		return arPayitmFlexString01;
	}

	public void setArPayitmFlexString01(String inArPayitmFlexString01)
	{
		arPayitmFlexString01 = inArPayitmFlexString01;
	}

	public String getArPayitmFlexString02()
	{
		return arPayitmFlexString02;
	}

	public void setArPayitmFlexString02(String inArPayitmFlexString02)
	{
		arPayitmFlexString02 = inArPayitmFlexString02;
	}

	public String getArPayitmFlexString03()
	{
		return arPayitmFlexString03;
	}

	public void setArPayitmFlexString03(String inArPayitmFlexString03)
	{
		arPayitmFlexString03 = inArPayitmFlexString03;
	}

	public String getArPayitmFlexString04()
	{
		return arPayitmFlexString04;
	}

	public void setArPayitmFlexString04(String inArPayitmFlexString04)
	{
		arPayitmFlexString04 = inArPayitmFlexString04;
	}

	public String getArPayitmFlexString05()
	{
		return arPayitmFlexString05;
	}

	public void setArPayitmFlexString05(String inArPayitmFlexString05)
	{
		arPayitmFlexString05 = inArPayitmFlexString05;
	}

	public Date getArPayitmFlexDate01()
	{
		return arPayitmFlexDate01;
	}

	public void setArPayitmFlexDate01(Date inArPayitmFlexDate01)
	{
		arPayitmFlexDate01 = inArPayitmFlexDate01;
	}

	public Date getArPayitmFlexDate02()
	{
		return arPayitmFlexDate02;
	}

	public void setArPayitmFlexDate02(Date inArPayitmFlexDate02)
	{
		arPayitmFlexDate02 = inArPayitmFlexDate02;
	}

	public Date getArPayitmFlexDate03()
	{
		return arPayitmFlexDate03;
	}

	public void setArPayitmFlexDate03(Date inArPayitmFlexDate03)
	{
		arPayitmFlexDate03 = inArPayitmFlexDate03;
	}

	public Date getArPayitmFlexDate04()
	{
		return arPayitmFlexDate04;
	}

	public void setArPayitmFlexDate04(Date inArPayitmFlexDate04)
	{
		arPayitmFlexDate04 = inArPayitmFlexDate04;
	}

	public Date getArPayitmFlexDate05()
	{
		return arPayitmFlexDate05;
	}

	public void setArPayitmFlexDate05(Date inArPayitmFlexDate05)
	{
		arPayitmFlexDate05 = inArPayitmFlexDate05;
	}

	public Long getArPayitmFlexLong01()
	{
		return arPayitmFlexLong01;
	}

	public void setArPayitmFlexLong01(Long inArPayitmFlexLong01)
	{
		arPayitmFlexLong01 = inArPayitmFlexLong01;
	}

	public Long getArPayitmFlexLong02()
	{
		return arPayitmFlexLong02;
	}

	public void setArPayitmFlexLong02(Long inArPayitmFlexLong02)
	{
		arPayitmFlexLong02 = inArPayitmFlexLong02;
	}

	public Long getArPayitmFlexLong03()
	{
		return arPayitmFlexLong03;
	}

	public void setArPayitmFlexLong03(Long inArPayitmFlexLong03)
	{
		arPayitmFlexLong03 = inArPayitmFlexLong03;
	}

	public Long getArPayitmFlexLong04()
	{
		return arPayitmFlexLong04;
	}

	public void setArPayitmFlexLong04(Long inArPayitmFlexLong04)
	{
		arPayitmFlexLong04 = inArPayitmFlexLong04;
	}

	public Long getArPayitmFlexLong05()
	{
		return arPayitmFlexLong05;
	}

	public void setArPayitmFlexLong05(Long inArPayitmFlexLong05)
	{
		arPayitmFlexLong05 = inArPayitmFlexLong05;
	}

	public Date getArPayitmCreated()
	{
		return arPayitmCreated;
	}

	public void setArPayitmCreated(Date inArPayitmCreated)
	{
		arPayitmCreated = inArPayitmCreated;
	}

	public String getArPayitmCreator()
	{
		return arPayitmCreator;
	}

	public void setArPayitmCreator(String inArPayitmCreator)
	{
		arPayitmCreator = inArPayitmCreator;
	}

	public Date getArPayitmChanged()
	{
		return arPayitmChanged;
	}

	public void setArPayitmChanged(Date inArPayitmChanged)
	{
		arPayitmChanged = inArPayitmChanged;
	}

	public String getArPayitmChanger()
	{
		return arPayitmChanger;
	}

	public void setArPayitmChanger(String inArPayitmChanger)
	{
		arPayitmChanger = inArPayitmChanger;
	}

	public String getArPayitmInterfaceId()
	{
		return arPayitmInterfaceId;
	}

	public void setArPayitmInterfaceId(String inArPayitmInterfaceId)
	{
		arPayitmInterfaceId = inArPayitmInterfaceId;
	}

	public ArchivePayment getArPayitmPayment()
	{
		return arPayitmPayment;
	}

	/**
	 * Only this reference is set; nothing here updates the payment's side of the link.
	 */
	public void setArPayitmPayment(ArchivePayment inArPayitmPayment)
	{
		arPayitmPayment = inArPayitmPayment;
	}

	public ArchiveInvoice getArPayitmInvoice()
	{
		return arPayitmInvoice;
	}

	/**
	 * Only this reference is set; the invoice is not told about this item.
	 */
	public void setArPayitmInvoice(ArchiveInvoice inArPayitmInvoice)
	{
		arPayitmInvoice = inArPayitmInvoice;
	}

	/**
	 * Generated identity, null until assigned, and the sole input to equality and hashing.
	 */
	private Long arPayitmGkey;
	private Date arPayitmArchiveDate;
	/**
	 * Key carried over from before archiving; kept only as data.
	 */
	private Long arPayitmOriginalGkey;
	private Double arPayitmAmount;
	private Double arPayitmPaidAmount;
	private String arPayitmFlexString01;
	private String arPayitmFlexString02;
	private String arPayitmFlexString03;
	private String arPayitmFlexString04;
	private String arPayitmFlexString05;
	private Date arPayitmFlexDate01;
	private Date arPayitmFlexDate02;
	private Date arPayitmFlexDate03;
	private Date arPayitmFlexDate04;
	private Date arPayitmFlexDate05;
	private Long arPayitmFlexLong01;
	private Long arPayitmFlexLong02;
	private Long arPayitmFlexLong03;
	private Long arPayitmFlexLong04;
	private Long arPayitmFlexLong05;
	private Date arPayitmCreated;
	private String arPayitmCreator;
	private Date arPayitmChanged;
	private String arPayitmChanger;
	private String arPayitmInterfaceId;
	/**
	 * Reference to the owning archived payment; may be null.
	 */
	private ArchivePayment arPayitmPayment;
	private ArchiveInvoice arPayitmInvoice;

}
