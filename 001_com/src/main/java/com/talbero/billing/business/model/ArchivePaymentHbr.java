package com.talbero.billing.business.model;

import com.talbero.argo.business.model.Complex;
import com.talbero.billing.business.atoms.PaymentTypeEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

/**
 * Persistent state of an archived payment. Identity rests only on arPayGkey. arPayOriginalGkey
 * holds the gkey of the payment it was copied from (see ArchivePayment.createPayment) and plays no
 * part in equality.
 */
public abstract class ArchivePaymentHbr extends HibernatingEntity implements Serializable {

    
	/**
	 * Exposes arPayGkey as the primary key; it is null until a gkey is assigned.
	 */
	public Serializable getPrimaryKey() { 
		return getArPayGkey(); 
	}

	/**
	 * Equality is by gkey alone. Two instances with the same non-null gkey are equal even when
	 * every other field differs.
	 */
	public boolean equals(Object other) {
		if(this == other) { 
			return true; 
		}
		// Tested before the type check, so an instance without a gkey never equals another object,
		// even one with identical field values.
		Object id = getArPayGkey();
		if (id == null) { 
			return false; 
		}
		// instanceof rather than a class comparison, so any subclass instance, such as
		// ArchivePayment, is compared by gkey as well.
		if(!( other instanceof ArchivePaymentHbr)) { 
			return false; 
		}
		// The other side's gkey may be null; id.equals(null) then yields false.
		ArchivePaymentHbr that = (ArchivePaymentHbr)other;
		return (id.equals(that.getArPayGkey()));
	}
    
	/**
	 * Matches equals: the same gkey gives the same hash. Before a gkey exists the identity hash is
	 * used, so the value changes when the gkey is set. An instance added to a HashSet before
	 * saving may afterwards not be found in it.
	 */
	public int hashCode() {
		Object id = getArPayGkey();
		return id == null? System.identityHashCode(this):id.hashCode();
	}

	/**
	 * Get the Value of arPayGkey
	 */
	public Long getArPayGkey() {
		return arPayGkey;
	}

	/**
	 * Set the Value of arPayGkey
	 */
	public void setArPayGkey(Long arPayGkey) {
		this.arPayGkey = arPayGkey;
	}

	/**
	 * Get the Value of arPayArchiveDate
	 */
	public Date getArPayArchiveDate() {
		return arPayArchiveDate;
	}

	/**
	 * Set the Value of arPayArchiveDate
	 */
	public void setArPayArchiveDate(Date arPayArchiveDate) {
		this.arPayArchiveDate = arPayArchiveDate;
	}

	/**
	 * Get the Value of arPayReference
	 */
	public String getArPayReference() {
		return arPayReference;
	}

	/**
	 * Set the Value of arPayReference
	 */
	public void setArPayReference(String arPayReference) {
		this.arPayReference = arPayReference;
	}

	/**
	 * Get the Value of arPayOriginalGkey
	 */
	public Long getArPayOriginalGkey() {
		return arPayOriginalGkey;
	}

	/**
	 * Set the Value of arPayOriginalGkey
	 */
	public void setArPayOriginalGkey(Long arPayOriginalGkey) {
		this.arPayOriginalGkey = arPayOriginalGkey;
	}

	/**
	 * Get the Value of arPayDate
	 */
	public Date getArPayDate() {
		return arPayDate;
	}

	/**
	 * Set the Value of arPayDate
	 */
	public void setArPayDate(Date arPayDate) {
		this.arPayDate = arPayDate;
	}

	/**
	 * Get the Value of arPayType
	 */
	public PaymentTypeEnum getArPayType() {
		return arPayType;
	}

	/**
	 * Set the Value of arPayType
	 */
	public void setArPayType(PaymentTypeEnum arPayType) {
		this.arPayType = arPayType;
	}

	/**
	 * Get the Value of arPayBankName
	 */
	public String getArPayBankName() {
		return arPayBankName;
	}

	/**
	 * Set the Value of arPayBankName
	 */
	public void setArPayBankName(String arPayBankName) {
		this.arPayBankName = arPayBankName;
	}

	/**
	 * Get the Value of arPayRemark
	 */
	public String getArPayRemark() {
		return arPayRemark;
	}

	/**
	 * Set the Value of arPayRemark
	 */
	public void setArPayRemark(String arPayRemark) {
		this.arPayRemark = arPayRemark;
	}

	/**
	 * Get the Value of arPayChequeNbr
	 */
	public Long getArPayChequeNbr() {
		return arPayChequeNbr;
	}

	/**
	 * Set the Value of arPayChequeNbr
	 */
	public void setArPayChequeNbr(Long arPayChequeNbr) {
		this.arPayChequeNbr = arPayChequeNbr;
	}

	/**
	 * Get the Value of arPayChequeDate
	 */
	public Date getArPayChequeDate() {
		return arPayChequeDate;
	}

	/**
	 * Set the Value of arPayChequeDate
	 */
	public void setArPayChequeDate(Date arPayChequeDate) {
		this.arPayChequeDate = arPayChequeDate;
	}

	/**
	 * Get the Value of arPayChequeRttn
	 */
	public String getArPayChequeRttn() {
		return arPayChequeRttn;
	}

	/**
	 * Set the Value of arPayChequeRttn
	 */
	public void setArPayChequeRttn(String arPayChequeRttn) {
		this.arPayChequeRttn = arPayChequeRttn;
	}

	/**
	 * Get the Value of arPayMoneyOrderNbr
	 */
	public String getArPayMoneyOrderNbr() {
		return arPayMoneyOrderNbr;
	}

	/**
	 * Set the Value of arPayMoneyOrderNbr
	 */
	public void setArPayMoneyOrderNbr(String arPayMoneyOrderNbr) {
		this.arPayMoneyOrderNbr = arPayMoneyOrderNbr;
	}

	/**
	 * Get the Value of arPayMoneyOrderDate
	 */
	public Date getArPayMoneyOrderDate() {
		return arPayMoneyOrderDate;
	}

	/**
	 * Set the Value of arPayMoneyOrderDate
	 */
	public void setArPayMoneyOrderDate(Date arPayMoneyOrderDate) {
		this.arPayMoneyOrderDate = arPayMoneyOrderDate;
	}

	/**
	 * Get the Value of arPayCreditCardAuthorizationNbr
	 */
	public String getArPayCreditCardAuthorizationNbr() {
		return arPayCreditCardAuthorizationNbr;
	}

	/**
	 * Set the Value of arPayCreditCardAuthorizationNbr
	 */
	public void setArPayCreditCardAuthorizationNbr(String arPayCreditCardAuthorizationNbr) {
		this.arPayCreditCardAuthorizationNbr = arPayCreditCardAuthorizationNbr;
	}

	/**
	 * Get the Value of arPayAmount
	 */
	public Double getArPayAmount() {
		return arPayAmount;
	}

	/**
	 * Set the Value of arPayAmount
	 */
	public void setArPayAmount(Double arPayAmount) {
		this.arPayAmount = arPayAmount;
	}

	/**
	 * Get the Value of arPayInterfaceId
	 */
	public String getArPayInterfaceId() {
		return arPayInterfaceId;
	}

	/**
	 * Set the Value of arPayInterfaceId
	 */
	public void setArPayInterfaceId(String arPayInterfaceId) {
		this.arPayInterfaceId = arPayInterfaceId;
	}

	/**
	 * Get the Value of arPayCurrencyId
	 */
	public String getArPayCurrencyId() {
		return arPayCurrencyId;
	}

	/**
	 * Set the Value of arPayCurrencyId
	 */
	public void setArPayCurrencyId(String arPayCurrencyId) {
		this.arPayCurrencyId = arPayCurrencyId;
	}

	/**
	 * Get the Value of arPayCustomerId
	 */
	public String getArPayCustomerId() {
		return arPayCustomerId;
	}

	/**
	 * Set the Value of arPayCustomerId
	 */
	public void setArPayCustomerId(String arPayCustomerId) {
		this.arPayCustomerId = arPayCustomerId;
	}

	/**
	 * Get the Value of arPayFlexString01
	 */
	public String getArPayFlexString01() {
		return arPayFlexString01;
	}

	/**
	 * Set the Value of arPayFlexString01
	 */
	public void setArPayFlexString01(String arPayFlexString01) {
		this.arPayFlexString01 = arPayFlexString01;
	}

	/**
	 * Get the Value of arPayFlexString02
	 */
	public String getArPayFlexString02() {
		return arPayFlexString02;
	}

	/**
	 * Set the Value of arPayFlexString02
	 */
	public void setArPayFlexString02(String arPayFlexString02) {
		this.arPayFlexString02 = arPayFlexString02;
	}

	/**
	 * Get the Value of arPayFlexString03
	 */
	public String getArPayFlexString03() {
		return arPayFlexString03;
	}

	/**
	 * Set the Value of arPayFlexString03
	 */
	public void setArPayFlexString03(String arPayFlexString03) {
		this.arPayFlexString03 = arPayFlexString03;
	}

	/**
	 * Get the Value of arPayFlexString04
	 */
	public String getArPayFlexString04() {
		return arPayFlexString04;
	}

	/**
	 * Set the Value of arPayFlexString04
	 */
	public void setArPayFlexString04(String arPayFlexString04) {
		this.arPayFlexString04 = arPayFlexString04;
	}

	/**
	 * Get the Value of arPayFlexString05
	 */
	public String getArPayFlexString05() {
		return arPayFlexString05;
	}

	/**
	 * Set the Value of arPayFlexString05
	 */
	public void setArPayFlexString05(String arPayFlexString05) {
		this.arPayFlexString05 = arPayFlexString05;
	}

	/**
	 * Get the Value of arPayFlexDate01
	 */
	public Date getArPayFlexDate01() {
		return arPayFlexDate01;
	}

	/**
	 * Set the Value of arPayFlexDate01
	 */
	public void setArPayFlexDate01(Date arPayFlexDate01) {
		this.arPayFlexDate01 = arPayFlexDate01;
	}

	/**
	 * Get the Value of arPayFlexDate02
	 */
	public Date getArPayFlexDate02() {
		return arPayFlexDate02;
	}

	/**
	 * Set the Value of arPayFlexDate02
	 */
	public void setArPayFlexDate02(Date arPayFlexDate02) {
		this.arPayFlexDate02 = arPayFlexDate02;
	}

	/**
	 * Get the Value of arPayFlexDate03
	 */
	public Date getArPayFlexDate03() {
		return arPayFlexDate03;
	}

	/**
	 * Set the Value of arPayFlexDate03
	 */
	public void setArPayFlexDate03(Date arPayFlexDate03) {
		this.arPayFlexDate03 = arPayFlexDate03;
	}

	/**
	 * Get the Value of arPayFlexDate04
	 */
	public Date getArPayFlexDate04() {
		return arPayFlexDate04;
	}

	/**
	 * Set the Value of arPayFlexDate04
	 */
	public void setArPayFlexDate04(Date arPayFlexDate04) {
		this.arPayFlexDate04 = arPayFlexDate04;
	}

	/**
	 * Get the Value of arPayFlexDate05
	 */
	public Date getArPayFlexDate05() {
		return arPayFlexDate05;
	}

	/**
	 * Set the Value of arPayFlexDate05
	 */
	public void setArPayFlexDate05(Date arPayFlexDate05) {
		this.arPayFlexDate05 = arPayFlexDate05;
	}

	/**
	 * Get the Value of arPayFlexLong01
	 */
	public Long getArPayFlexLong01() {
		return arPayFlexLong01;
	}

	/**
	 * Set the Value of arPayFlexLong01
	 */
	public void setArPayFlexLong01(Long arPayFlexLong01) {
		this.arPayFlexLong01 = arPayFlexLong01;
	}

	/**
	 * Get the Value of arPayFlexLong02
	 */
	public Long getArPayFlexLong02() {
		return arPayFlexLong02;
	}

	/**
	 * Set the Value of arPayFlexLong02
	 */
	public void setArPayFlexLong02(Long arPayFlexLong02) {
		this.arPayFlexLong02 = arPayFlexLong02;
	}

	/**
	 * Get the Value of arPayFlexLong03
	 */
	public Long getArPayFlexLong03() {
		return arPayFlexLong03;
	}

	/**
	 * Set the Value of arPayFlexLong03
	 */
	public void setArPayFlexLong03(Long arPayFlexLong03) {
		this.arPayFlexLong03 = arPayFlexLong03;
	}

	/**
	 * Get the Value of arPayFlexLong04
	 */
	public Long getArPayFlexLong04() {
		return arPayFlexLong04;
	}

	/**
	 * Set the Value of arPayFlexLong04
	 */
	public void setArPayFlexLong04(Long arPayFlexLong04) {
		this.arPayFlexLong04 = arPayFlexLong04;
	}

	/**
	 * Get the Value of arPayFlexLong05
	 */
	public Long getArPayFlexLong05() {
		return arPayFlexLong05;
	}

	/**
	 * Set the Value of arPayFlexLong05
	 */
	public void setArPayFlexLong05(Long arPayFlexLong05) {
		this.arPayFlexLong05 = arPayFlexLong05;
	}

	/**
	 * Get the Value of arPayBalance
	 */
	public Double getArPayBalance() {
		return arPayBalance;
	}

	/**
	 * Set the Value of arPayBalance
	 */
	public void setArPayBalance(Double arPayBalance) {
		this.arPayBalance = arPayBalance;
	}

	/**
	 * Get the Value of arPayCreated
	 */
	public Date getArPayCreated() {
		return arPayCreated;
	}

	/**
	 * Set the Value of arPayCreated
	 */
	public void setArPayCreated(Date arPayCreated) {
		this.arPayCreated = arPayCreated;
	}

	/**
	 * Get the Value of arPayCreator
	 */
	public String getArPayCreator() {
		return arPayCreator;
	}

	/**
	 * Set the Value of arPayCreator
	 */
	public void setArPayCreator(String arPayCreator) {
		this.arPayCreator = arPayCreator;
	}

	/**
	 * Get the Value of arPayChanged
	 */
	public Date getArPayChanged() {
		return arPayChanged;
	}

	/**
	 * Set the Value of arPayChanged
	 */
	public void setArPayChanged(Date arPayChanged) {
		this.arPayChanged = arPayChanged;
	}

	/**
	 * Get the Value of arPayChanger
	 */
	public String getArPayChanger() {
		return arPayChanger;
	}

	/**
	 * Set the Value of arPayChanger
	 */
	public void setArPayChanger(String arPayChanger) {
		this.arPayChanger = arPayChanger;
	}

	/**
	 * Get the Value of arPayComplex
	 */
	public Complex getArPayComplex() {
		return arPayComplex;
	}

	/**
	 * Set the Value of arPayComplex
	 */
	public void setArPayComplex(Complex arPayComplex) {
		this.arPayComplex = arPayComplex;
	}

	/**
	 * Get the Value of arPayPaymentItems
	 */
	public Set getArPayPaymentItems() {
		return arPayPaymentItems;
	}

	/**
	 * Set the Value of arPayPaymentItems
	 */
	public void setArPayPaymentItems(Set arPayPaymentItems) {
		// Stores the set as passed, without copying. ArchivePayment overrides this to turn live
		// payment items into archive clones during a purge job.
		this.arPayPaymentItems = arPayPaymentItems;
	}

	/**
	 * Key of this archive row; the only field read by getPrimaryKey, equals and hashCode.
	 */
	private Long                        arPayGkey;
	/**
	 * Filled with the current time by ArchivePayment.onArchive, or with the given date by
	 * ArchivePayment.createPayment.
	 */
	private Date                        arPayArchiveDate;
	private String                      arPayReference;
	/**
	 * Gkey of the source payment, searched by ArchivePayment.findByOriginalGkey; not part of
	 * equality.
	 */
	private Long                        arPayOriginalGkey;
	private Date                        arPayDate;
	private PaymentTypeEnum             arPayType;
	private String                      arPayBankName;
	private String                      arPayRemark;
	/**
	 * The cheque number is a Long, while the money order number below is a String.
	 */
	private Long                        arPayChequeNbr;
	private Date                        arPayChequeDate;
	private String                      arPayChequeRttn;
	private String                      arPayMoneyOrderNbr;
	private Date                        arPayMoneyOrderDate;
	private String                      arPayCreditCardAuthorizationNbr;
	/**
	 * Amount and balance are boxed Doubles and may be null. ArchivePayment ignores a null passed
	 * to the balance setter, so a balance once set cannot be cleared through it.
	 */
	private Double                      arPayAmount;
	private String                      arPayInterfaceId;
	/**
	 * Currency and customer are kept as id strings, copied by createPayment from the live
	 * payment's currency and customer, not as entity references.
	 */
	private String                      arPayCurrencyId;
	private String                      arPayCustomerId;
	/**
	 * Five flex slots each for strings, dates and longs. Each one is a plain field with its own
	 * getter and setter.
	 */
	private String                      arPayFlexString01;
	private String                      arPayFlexString02;
	private String                      arPayFlexString03;
	private String                      arPayFlexString04;
	private String                      arPayFlexString05;
	private Date                        arPayFlexDate01;
	private Date                        arPayFlexDate02;
	private Date                        arPayFlexDate03;
	private Date                        arPayFlexDate04;
	private Date                        arPayFlexDate05;
	private Long                        arPayFlexLong01;
	private Long                        arPayFlexLong02;
	private Long                        arPayFlexLong03;
	private Long                        arPayFlexLong04;
	private Long                        arPayFlexLong05;
	private Double                      arPayBalance;
	/**
	 * Audit fields; nothing in this class or its subclass fills them.
	 */
	private Date                        arPayCreated;
	private String                      arPayCreator;
	private Date                        arPayChanged;
	private String                      arPayChanger;

	/**
	 * The complex is the only single entity reference held here.
	 */
	private Complex                     arPayComplex;
	/**
	 * A raw Set with no element type. In a purge job ArchivePayment fills it with
	 * ArchivePaymentItem clones; otherwise it holds whatever the caller passed.
	 */
	private Set                         arPayPaymentItems;
}
