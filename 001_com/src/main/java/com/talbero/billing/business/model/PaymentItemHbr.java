/*
 * Holds the stored state of a payment item as an abstract entity base: a numeric key, an amount,
 * five spare slots each of text, date and long, creation and change stamps, an interface id, and
 * links to one Payment and one Invoice. Every field has a public getter and a protected setter, so
 * only subclasses and classes in the same package can change values. Identity is taken from the
 * key alone: equals and hashCode both read getPayitmGkey, and getPrimaryKey exposes that same key
 * to the persistence layer.
 */
package com.talbero.billing.business.model;

import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

public abstract class PaymentItemHbr extends HibernatingEntity implements Serializable
{
    /**
     * Surrogate key. It is null until one is assigned, and while it is null the object is equal
     * only to itself (see equals and hashCode).
     */
    private Long           payitmGkey;
    /**
     * Boxed, so an item can carry no amount (null), which is distinct from 0.0.
     */
    private Double         payitmAmount;
    /**
     * First of five free-use text slots. The date and long groups below follow the same 01 to 05
     * pattern and have no logic beyond get and set.
     */
    private String         payitmFlexString01;
    private String         payitmFlexString02;
    private String         payitmFlexString03;
    private String         payitmFlexString04;
    private String         payitmFlexString05;
    private Date           payitmFlexDate01;
    private Date           payitmFlexDate02;
    private Date           payitmFlexDate03;
    private Date           payitmFlexDate04;
    private Date           payitmFlexDate05;
    private Long           payitmFlexLong01;
    private Long           payitmFlexLong02;
    private Long           payitmFlexLong03;
    private Long           payitmFlexLong04;
    private Long           payitmFlexLong05;
    /**
     * The creation and change stamps are plain fields here, and nothing in this class fills them
     * in.
     */
    private Date           payitmCreated;
    private String         payitmCreator;
    private Date           payitmChanged;
    private String         payitmChanger;
    private String         payitmInterfaceId;
    /**
     * The owning payment and the invoice are independent references, and nothing here checks that
     * they belong together.
     */
    private Payment        payitmPayment;
    private Invoice        payitmInvoice;

    /**
     * Returns the gkey, so the primary key is null for an item that has no key yet.
     */
    public Serializable getPrimaryKey()
    {
        return getPayitmGkey();
    }

    public boolean equals(Object inOther)
    {
        // The same-reference check comes first, so an item with a null key still equals itself.
        if (this == inOther)
        {
            return true;
        }
        Object myKey = this.getPayitmGkey();
        // Without a key there is no stored identity to compare. Two distinct items that both lack
        // a key are therefore never equal, even when every other field matches.
        if (myKey == null)
        {
            return false;
        }
        // instanceof admits any subclass, so subclass instances with the same key compare equal. A
        // null argument also fails here.
        if (!(inOther instanceof PaymentItemHbr))
        {
            return false;
        }
        PaymentItemHbr that = (PaymentItemHbr) inOther;
        // Example: two separately loaded objects whose gkey is 42 are equal, whatever their other
        // fields hold.
        return myKey.equals(that.getPayitmGkey());
    }

    public int hashCode()
    {
        Object myKey = this.getPayitmGkey();
        // Falls back to the identity hash while the key is null, which matches equals. Once a key
        // is set the hash changes, so an item placed in a hash-based set or map before it gets its
        // key can no longer be found there.
        return ((myKey == null) ? System.identityHashCode(this) : myKey.hashCode());
    }

    public Long getPayitmGkey()
    {
        return payitmGkey;
    }

    /**
     * Like every setter in this class it is protected, so callers outside subclasses and the
     * package cannot reassign the key.
     */
    protected void setPayitmGkey(Long inPayitmGkey)
    {
        payitmGkey = inPayitmGkey;
    }

    public Double getPayitmAmount()
    {
        return payitmAmount;
    }

    protected void setPayitmAmount(Double inPayitmAmount)
    {
        payitmAmount = inPayitmAmount;
    }

    public String getPayitmFlexString01()
    {
        return payitmFlexString01;
    }

    protected void setPayitmFlexString01(String inPayitmFlexString01)
    {
        payitmFlexString01 = inPayitmFlexString01;
    }

    public String getPayitmFlexString02()
    {
        return payitmFlexString02;
    }

    protected void setPayitmFlexString02(String inPayitmFlexString02)
    {
        payitmFlexString02 = inPayitmFlexString02;
    }

    public String getPayitmFlexString03()
    {
        return payitmFlexString03;
    }

    protected void setPayitmFlexString03(String inPayitmFlexString03)
    {
        payitmFlexString03 = inPayitmFlexString03;
    }

    public String getPayitmFlexString04()
    {
        return payitmFlexString04;
    }

    protected void setPayitmFlexString04(String inPayitmFlexString04)
    {
        payitmFlexString04 = inPayitmFlexString04;
    }

    public String getPayitmFlexString05()
    {
        return payitmFlexString05;
    }

    protected void setPayitmFlexString05(String inPayitmFlexString05)
    {
        payitmFlexString05 = inPayitmFlexString05;
    }

    public Date getPayitmFlexDate01()
    {
        return payitmFlexDate01;
    }

    protected void setPayitmFlexDate01(Date inPayitmFlexDate01)
    {
        payitmFlexDate01 = inPayitmFlexDate01;
    }

    public Date getPayitmFlexDate02()
    {
        return payitmFlexDate02;
    }

    protected void setPayitmFlexDate02(Date inPayitmFlexDate02)
    {
        payitmFlexDate02 = inPayitmFlexDate02;
    }

    public Date getPayitmFlexDate03()
    {
        return payitmFlexDate03;
    }

    protected void setPayitmFlexDate03(Date inPayitmFlexDate03)
    {
        payitmFlexDate03 = inPayitmFlexDate03;
    }

    public Date getPayitmFlexDate04()
    {
        return payitmFlexDate04;
    }

    protected void setPayitmFlexDate04(Date inPayitmFlexDate04)
    {
        payitmFlexDate04 = inPayitmFlexDate04;
    }

    public Date getPayitmFlexDate05()
    {
        return payitmFlexDate05;
    }

    protected void setPayitmFlexDate05(Date inPayitmFlexDate05)
    {
        payitmFlexDate05 = inPayitmFlexDate05;
    }

    public Long getPayitmFlexLong01()
    {
        return payitmFlexLong01;
    }

    protected void setPayitmFlexLong01(Long inPayitmFlexLong01)
    {
        payitmFlexLong01 = inPayitmFlexLong01;
    }

    public Long getPayitmFlexLong02()
    {
        return payitmFlexLong02;
    }

    protected void setPayitmFlexLong02(Long inPayitmFlexLong02)
    {
        payitmFlexLong02 = inPayitmFlexLong02;
    }

    public Long getPayitmFlexLong03()
    {
        return payitmFlexLong03;
    }

    protected void setPayitmFlexLong03(Long inPayitmFlexLong03)
    {
        payitmFlexLong03 = inPayitmFlexLong03;
    }

    public Long getPayitmFlexLong04()
    {
        return payitmFlexLong04;
    }

    protected void setPayitmFlexLong04(Long inPayitmFlexLong04)
    {
        payitmFlexLong04 = inPayitmFlexLong04;
    }

    public Long getPayitmFlexLong05()
    {
        return payitmFlexLong05;
    }

    protected void setPayitmFlexLong05(Long inPayitmFlexLong05)
    {
        payitmFlexLong05 = inPayitmFlexLong05;
    }

    public Date getPayitmCreated()
    {
        return payitmCreated;
    }

    protected void setPayitmCreated(Date inPayitmCreated)
    {
        payitmCreated = inPayitmCreated;
    }

    public String getPayitmCreator()
    {
        return payitmCreator;
    }

    protected void setPayitmCreator(String inPayitmCreator)
    {
        payitmCreator = inPayitmCreator;
    }

    public Date getPayitmChanged()
    {
        return payitmChanged;
    }

    protected void setPayitmChanged(Date inPayitmChanged)
    {
        payitmChanged = inPayitmChanged;
    }

    public String getPayitmChanger()
    {
        return payitmChanger;
    }

    protected void setPayitmChanger(String inPayitmChanger)
    {
        payitmChanger = inPayitmChanger;
    }

    public String getPayitmInterfaceId()
    {
        return payitmInterfaceId;
    }

    protected void setPayitmInterfaceId(String inPayitmInterfaceId)
    {
        payitmInterfaceId = inPayitmInterfaceId;
    }

    public Payment getPayitmPayment()
    {
        return payitmPayment;
    }

    protected void setPayitmPayment(Payment inPayitmPayment)
    {
        payitmPayment = inPayitmPayment;
    }

    public Invoice getPayitmInvoice()
    {
        return payitmInvoice;
    }

    protected void setPayitmInvoice(Invoice inPayitmInvoice)
    {
        payitmInvoice = inPayitmInvoice;
    }
}
