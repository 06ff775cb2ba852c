/*
 * Holds the stored fields of a billing credit as an abstract base for persistence through
 * HibernatingEntity: one surrogate key, header values, flexible extra columns, audit stamps and
 * links to currency, customer, complex, facility and a set of items. Identity rests on the
 * surrogate key alone: getPrimaryKey, equals and hashCode all read it through getCreditGkey, so a
 * credit whose key is still null equals only itself. Every setter is protected, so values change
 * only from this class hierarchy or its package, while getters are public.
 */
package com.talbero.billing.business.model;

import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.model.Facility;
import com.talbero.billing.business.atoms.CreditTypeEnum;
import com.talbero.billing.business.atoms.InvoiceStatusEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

/**
 * Represents a credit.
 */
public abstract class CreditHbr extends HibernatingEntity implements Serializable {

	/**
	 * Surrogate key
	 */
	private Long creditGkey;  // PK
    private Date creditDate;
    private CreditTypeEnum creditType;
    private Long creditDraftNbr;
    private String creditFinalNbr;
    private Date creditFinalizedDate;
    /**
     * Credits take their status from InvoiceStatusEnum, the same value set used for invoices.
     */
    private InvoiceStatusEnum creditStatus;
    private String creditInterfaceId;
    private String creditNotes;
    private Boolean creditIsOpenCredit;
	/**
	 * The fifteen flex fields, five each of String, Date and Long, carry no meaning in this class;
	 * whatever they hold is decided by code that sets them.
	 */
	private String creditFlexString01;  // flexible string
	private String creditFlexString02;  // flexible string
	private String creditFlexString03;  // flexible string
	private String creditFlexString04;  // flexible string
	private String creditFlexString05;  // flexible string
	private Date   creditFlexDate01;  	// flexible date
	private Date   creditFlexDate02;  	// flexible date
	private Date   creditFlexDate03;  	// flexible date
	private Date   creditFlexDate04;  	// flexible date
	private Date   creditFlexDate05;  	// flexible date
	private Long   creditFlexLong01;	//flexible long
	private Long   creditFlexLong02;	//flexible long
	private Long   creditFlexLong03;	//flexible long
	private Long   creditFlexLong04;	//flexible long
	private Long   creditFlexLong05;	//flexible long
	
	/**
	 * Audit stamps: when and by whom the credit was created, then last changed; nothing here fills
	 * them in.
	 */
	private Date creditCreated;
    private String creditCreator;
    private Date creditChanged;
    private String creditChanger;
    /**
     * Currency and Customer have no import, so they resolve to types in this same package, not
     * java.util.Currency.
     */
    private Currency creditCurrency;  // Currency
    private Customer creditCustomer;  // Customer
    private Complex creditComplex;  // Complex
    private Facility creditFacility;  // Facility
    /**
     * A raw Set, so the element type is not checked and readers must cast each item.
     */
    private Set creditItems;  // credit items

    /**
     * Return the primary key (the surrogate key)
     * @return PK
     */
    public Serializable getPrimaryKey() {
        // Returns null until a key has been assigned, so callers must not assume a usable key on a
        // new credit.
        return getCreditGkey();
    }

	/**
	 * Equality is by surrogate key only: two credits with key 42L are equal even if every other
	 * field differs, and the test accepts any CreditHbr subclass on the other side.
	 */
	public boolean equals(Object obj) {
        boolean areEqual;
        // An object always equals itself, which is what keeps an unsaved credit (null key) equal
        // to itself.
        if (obj == this) {
            areEqual = true;
        } else {
            Object surro = getCreditGkey();
            // With no key yet, this credit is unequal to every other object, even one whose fields
            // all match.
            if (surro == null) {
                areEqual = false;
            } else {
	            if (!(obj instanceof CreditHbr)) {
                    areEqual = false;
                } else {
                    CreditHbr that = (CreditHbr) obj;
                    // Long.equals is false when the other key is null or has another value, so a
                    // saved credit never equals an unsaved one.
                    areEqual = surro.equals(that.getCreditGkey());
                }
            }
        }
        return areEqual;
	}
	
	/**
	 * Keeps hashCode consistent with equals: keyed credits with the same key give the same hash,
	 * and unkeyed ones fall back to identity.
	 */
	public int hashCode() {
        Object surro = getCreditGkey();
        if (surro == null) {
            // The hash switches from the identity hash to the key's hash once a key is set, so a
            // hash-based collection that held the credit before that point will look in the wrong
            // bucket afterwards.
            return System.identityHashCode(this);
        } 
        return surro.hashCode();
	}
	
    // ---------- Property fields management

	/**
	 * Surrogate key; the entity's primary key
	 * 
	 * @return Long
	 */
	public Long getCreditGkey() {
		return creditGkey;
	}
    
	/**
	 * Protected so that only the hierarchy or package can assign the key; reassigning it after the
	 * credit sits in a hash-based collection alters its hash.
	 */
	protected void setCreditGkey(Long creditGkey) {
		this.creditGkey = creditGkey;
	}
    
    /**
     * 
     * @return Date
     */
    public Date getCreditDate() {
        return creditDate;
    }

    protected void setCreditDate(Date creditDate) {
        this.creditDate = creditDate;
    }
    
    /**
     * 
     * @return CreditTypeEnum
     */
    public CreditTypeEnum getCreditType() {
        return creditType;
    }

    protected void setCreditType(CreditTypeEnum creditType) {
        this.creditType = creditType;
    }
    
    /**
     * 
     * @return Long
     */
    public Long getCreditDraftNbr() {
        return creditDraftNbr;
    }

    protected void setCreditDraftNbr(Long creditDraftNbr) {
        this.creditDraftNbr = creditDraftNbr;
    }
    
    /**
     * 
     * @return String
     */
    public String getCreditFinalNbr() {
        return creditFinalNbr;
    }

    protected void setCreditFinalNbr(String creditFinalNbr) {
        this.creditFinalNbr = creditFinalNbr;
    }
    
    /**
     * 
     * @return Date
     */
    public Date getCreditFinalizedDate() {
        return creditFinalizedDate;
    }

    protected void setCreditFinalizedDate(Date creditFinalizedDate) {
        this.creditFinalizedDate = creditFinalizedDate;
    }
    
    /**
     * 
     * @return InvoiceStatusEnum
     */
    public InvoiceStatusEnum getCreditStatus() {
        return creditStatus;
    }

    protected void setCreditStatus(InvoiceStatusEnum creditStatus) {
        this.creditStatus = creditStatus;
    }
    
    /**
     * 
     * @return String
     */
    public String getCreditInterfaceId() {
        return creditInterfaceId;
    }

    protected void setCreditInterfaceId(String creditInterfaceId) {
        this.creditInterfaceId = creditInterfaceId;
    }
    
    /**
     * 
     * @return String
     */
    public String getCreditNotes() {
        return creditNotes;
    }

    protected void setCreditNotes(String creditNotes) {
        this.creditNotes = creditNotes;
    }
    
    /**
     *
     * @return Boolean
     */
    public Boolean getCreditIsOpenCredit() {
        return creditIsOpenCredit;
    }

    protected void setCreditIsOpenCredit(Boolean creditIsOpenCredit) {
        this.creditIsOpenCredit = creditIsOpenCredit;
    }
    
	public String getCreditFlexString01() {
		return creditFlexString01;
	}


	protected void setCreditFlexString01(String creditFlexString01) {
		this.creditFlexString01 = creditFlexString01;
	}


	public String getCreditFlexString02() {
		return creditFlexString02;
	}


	protected void setCreditFlexString02(String creditFlexString02) {
		this.creditFlexString02 = creditFlexString02;
	}


	public String getCreditFlexString03() {
		return creditFlexString03;
	}


	protected void setCreditFlexString03(String creditFlexString03) {
		this.creditFlexString03 = creditFlexString03;
	}


	public String getCreditFlexString04() {
		return creditFlexString04;
	}


	protected void setCreditFlexString04(String creditFlexString04) {
		this.creditFlexString04 = creditFlexString04;
	}


	public String getCreditFlexString05() {
		return creditFlexString05;
	}


	protected void setCreditFlexString05(String creditFlexString05) {
		this.creditFlexString05 = creditFlexString05;
	}


	public Date getCreditFlexDate01() {
		return creditFlexDate01;
	}


	protected void setCreditFlexDate01(Date creditFlexDate01) {
		this.creditFlexDate01 = creditFlexDate01;
	}


	public Date getCreditFlexDate02() {
		return creditFlexDate02;
	}


	protected void setCreditFlexDate02(Date creditFlexDate02) {
		this.creditFlexDate02 = creditFlexDate02;
	}


	public Date getCreditFlexDate03() {
		return creditFlexDate03;
	}


	protected void setCreditFlexDate03(Date creditFlexDate03) {
		this.creditFlexDate03 = creditFlexDate03;
	}


	public Date getCreditFlexDate04() {
		return creditFlexDate04;
	}


	protected void setCreditFlexDate04(Date creditFlexDate04) {
		this.creditFlexDate04 = creditFlexDate04;
	}


	public Date getCreditFlexDate05() {
		return creditFlexDate05;
	}


	protected void setCreditFlexDate05(Date creditFlexDate05) {
		this.creditFlexDate05 = creditFlexDate05;
	}


	public Long getCreditFlexLong01() {
		return creditFlexLong01;
	}


	protected void setCreditFlexLong01(Long creditFlexLong01) {
		this.creditFlexLong01 = creditFlexLong01;
	}


	public Long getCreditFlexLong02() {
		return creditFlexLong02;
	}


	protected void setCreditFlexLong02(Long creditFlexLong02) {
		this.creditFlexLong02 = creditFlexLong02;
	}


	public Long getCreditFlexLong03() {
		return creditFlexLong03;
	}


	protected void setCreditFlexLong03(Long creditFlexLong03) {
		this.creditFlexLong03 = creditFlexLong03;
	}


	public Long getCreditFlexLong04() {
		return creditFlexLong04;
	}


	protected void setCreditFlexLong04(Long creditFlexLong04) {
		this.creditFlexLong04 = creditFlexLong04;
	}


	public Long getCreditFlexLong05() {
		return creditFlexLong05;
	}


	protected void setCreditFlexLong05(Long creditFlexLong05) {
		this.creditFlexLong05 = creditFlexLong05;
	}
	
	
    /**
     * 
     * @return Date
     */
    public Date getCreditCreated() {
        return creditCreated;
    }

    protected void setCreditCreated(Date creditCreated) {
        this.creditCreated = creditCreated;
    }
    
    /**
     * 
     * @return String
     */
    public String getCreditCreator() {
        return creditCreator;
    }

    protected void setCreditCreator(String creditCreator) {
        this.creditCreator = creditCreator;
    }
    
    /**
     * 
     * @return Date
     */
    public Date getCreditChanged() {
        return creditChanged;
    }

    protected void setCreditChanged(Date creditChanged) {
        this.creditChanged = creditChanged;
    }
    
    /**
     * 
     * @return String
     */
    public String getCreditChanger() {
        return creditChanger;
    }

    protected void setCreditChanger(String creditChanger) {
        this.creditChanger = creditChanger;
    }
    
    /**
     * 
     * @return Currency
     */
    public Currency getCreditCurrency() {
        return creditCurrency;
    }

    protected void setCreditCurrency(Currency creditCurrency) {
        this.creditCurrency = creditCurrency;
    }
    
    /**
     * 
     * @return Customer
     */
    public Customer getCreditCustomer() {
        return creditCustomer;
    }

    protected void setCreditCustomer(Customer creditCustomer) {
        this.creditCustomer = creditCustomer;
    }
    
    /**
     * 
     * @return Complex
     */
    public Complex getCreditComplex() {
        return creditComplex;
    }

    protected void setCreditComplex(Complex creditComplex) {
        this.creditComplex = creditComplex;
    }
    
    /**
     * 
     * @return Facility
     */
    public Facility getCreditFacility() {
        return creditFacility;
    }

    protected void setCreditFacility(Facility creditFacility) {
        this.creditFacility = creditFacility;
    }
    
    /**
     * Get the Set of credit items.
     * @return Set of credit items
     */
    public Set getCreditItems() {
        return creditItems;
    }

    /**
     * Set the Set of credit items.
     * @param creditItems  the Set of credit items to use
     */
    protected void setCreditItems(Set creditItems) {
        this.creditItems = creditItems;
    }

}
