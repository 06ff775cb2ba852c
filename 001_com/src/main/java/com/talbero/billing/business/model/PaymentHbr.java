package com.talbero.billing.business.model;

import com.talbero.argo.business.model.Complex;
import com.talbero.billing.business.atoms.PaymentTypeEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

/**
 * Abstract persistent base for a payment. Setters are protected, so only subclasses and the
 * persistence layer change the mapped state, while getters are public.
 */
public abstract class PaymentHbr extends HibernatingEntity implements Serializable {

    @Override
    public Serializable getPrimaryKey() {
        // The gkey is the identity used by equals and hashCode below, and it stays null until one
        // is assigned.
        return getPayGkey();
    }

    private Long _payGkey;
    private String _payReference;
    private Date _payDate;
    private PaymentTypeEnum _payType;
    private String _payBankName;
    private String _payRemark;
    /**
     * Held as a Long, so any leading zeros in a cheque number are not kept.
     */
    private Long _payChequeNbr;
    private Date _payChequeDate;
    private String _payChequeRttn;
    private String _payMoneyOrderNbr;
    private Date _payMoneyOrderDate;
    private String _payCreditCardAuthorizationNbr;
    /**
     * A binary floating-point amount. Callers round it to the currency's significant digits before
     * comparing, as PaymentItem does.
     */
    private Double _payAmount;
    private String _payInterfaceId;
    private String _payFlexString01;
    private String _payFlexString02;
    private String _payFlexString03;
    private String _payFlexString04;
    private String _payFlexString05;
    private Date _payFlexDate01;
    private Date _payFlexDate02;
    private Date _payFlexDate03;
    private Date _payFlexDate04;
    private Date _payFlexDate05;
    /**
     * Generic flex slots; nothing in this class gives them a meaning.
     */
    private Long _payFlexLong01;
    private Long _payFlexLong02;
    private Long _payFlexLong03;
    private Long _payFlexLong04;
    private Long _payFlexLong05;
    /**
     * Creation and change audit values, stored as given by the setters below.
     */
    private Date _payCreated;
    private String _payCreator;
    private Date _payChanged;
    private String _payChanger;
    /**
     * Both the amount and the linked payment items are denoted in this currency.
     */
    private Currency _payCurrency; // Definitional link to Currency.
    private Customer _payCustomer; // Definitional link to Customer.
    private Complex _payComplex; // Definitional link to Complex.

    /**
     * Untyped Set of payment items. It is only stored and returned here, never filled or checked.
     */
    private Set _payPaymentItems; // Navigational link to Payment Items

    /**
     * Two payments are equal only when both have the same non-null gkey.
     */
    @Override
    public boolean equals (Object o) {
        if (this == o) {
              return true;
          }
          // A payment without a gkey equals only itself, so two unsaved payments with identical
          // fields are never equal.
          Object myKey = getPayGkey();
          if (myKey == null) {
              return false;
          }
          // The instanceof check lets subclass instances compare equal to each other on the same
          // gkey.
          if (!(o instanceof PaymentHbr)) {
              return false;
          }
          PaymentHbr that = (PaymentHbr)o;
          return myKey.equals(that.getPayGkey());
    }

    @Override
    public int hashCode() {
       Object myKey = getPayGkey();
          // Before a gkey is assigned the identity hash is used, and after that the key's hash.
          // The hash therefore changes on save, so an unsaved payment put in a hash-based set or
          // map will not be found there afterwards.
          return (myKey == null) ? System.identityHashCode(this) : myKey.hashCode();
    }

    /*-------------------------------------------------------------
     * Getters and Setters
     *------------------------------------------------------------*/

    public Long getPayGkey () {
        return _payGkey;
    }

    protected void setPayGkey (Long inPayGkey) {
        this._payGkey = inPayGkey;
    }

    /**
     * Description: This method returns the reference number corresponding to the payment.
     * @return String:      The reference number.
     */
    public String getPayReference () {
        return _payReference;
    }

    protected void setPayReference (String inPayReference) {
        this._payReference = inPayReference;
    }

    public Date getPayDate () {
        return _payDate;
    }

    protected void setPayDate (Date inPayDate) {
        this._payDate = inPayDate;
    }

    /**
     * Description: This method returns a PaymentTypeEnum defining the payment type
     * of this payment.
     * @return PaymentTypeEnum:      The payment type.
     */
    public PaymentTypeEnum getPayType () {
        return _payType;
    }

    protected void setPayType (PaymentTypeEnum inPayType) {
        this._payType = inPayType;
    }

    /**
     * Description: This method returns the bank name.
     * @return String:      The bank name.
     */
    public String getPayBankName () {
        return _payBankName;
    }

    protected void setPayBankName (String inPayBankName) {
        this._payBankName = inPayBankName;
    }

    public String getPayRemark () {
        return _payRemark;
    }

    protected void setPayRemark (String inPayRemark) {
        this._payRemark = inPayRemark;
    }

    /**
     * Description: This method returns the check number.
     * @return Long:     The check number.
     *
     */
    public Long getPayChequeNbr () {
        return _payChequeNbr;
    }

    protected void setPayChequeNbr (Long inPayChequeNbr) {
        this._payChequeNbr = inPayChequeNbr;
    }

    /**
     * Description: This method returns the check date.
     * @return Date:     The check date.
     *
     */
    public Date getPayChequeDate () {
        return _payChequeDate;
    }

    protected void setPayChequeDate (Date inPayChequeDate) {
        this._payChequeDate = inPayChequeDate;
    }

    /**
     * Description: This method returns the check routing number.
     * @return String:      The check routing number.
     *
     */
    public String getPayChequeRttn () {
        return _payChequeRttn;
    }

    protected void setPayChequeRttn (String inPayChequeRttn) {
        this._payChequeRttn = inPayChequeRttn;
    }

    /**
     * Description: This method returns the money order number.
     * @return String:      The money order number.
     *
     */
    public String getPayMoneyOrderNbr () {
        return _payMoneyOrderNbr;
    }

    protected void setPayMoneyOrderNbr (String inPayMoneyOrderNbr) {
        this._payMoneyOrderNbr = inPayMoneyOrderNbr;
    }

    /**
     * Description: This method returns the money order date.
     * @return Date:     The money order date.
     *
     */
    public Date getPayMoneyOrderDate () {
        return _payMoneyOrderDate;
    }

    protected void setPayMoneyOrderDate (Date inPayMoneyOrderDate) {
        this._payMoneyOrderDate = inPayMoneyOrderDate;
    }

    /**
     * Description: This method returns the credit card authorization number.
     * @return String:      The credit card authorization number.
     *
     */
    public String getPayCreditCardAuthorizationNbr () {
        return _payCreditCardAuthorizationNbr;
    }

    protected void setPayCreditCardAuthorizationNbr (String inPayCreditCardAuthorizationNbr) {
        this._payCreditCardAuthorizationNbr = inPayCreditCardAuthorizationNbr;
    }

    /**
     * Description: This method returns the payment amount, this total payment amount
     * may or may not be fully distributed amongst invoices, it could thus comprise
     * underpaid as well as overpaid payments.
     * @return Double:      The total payment amount.
     *
     */
    public Double getPayAmount () {
        return _payAmount;
    }

    /**
     * The value is not checked against the sum of the payment items. An amount that differs from
     * that sum is allowed.
     */
    protected void setPayAmount (Double inPayAmount) {
        this._payAmount = inPayAmount;
    }

    public String getPayInterfaceId() {
        return _payInterfaceId;
    }

    protected void setPayInterfaceId(String inPayInterfaceId) {
        _payInterfaceId = inPayInterfaceId;
    }
    /*
     *  FlexField Getter/Setter block
     */
    public String getPayFlexString01() {
        return _payFlexString01;
    }

    protected void setPayFlexString01(String inPayFlexString01) {
        this._payFlexString01 = inPayFlexString01;
    }

    public String getPayFlexString02() {
        return _payFlexString02;
    }

    protected void setPayFlexString02(String inPayFlexString02) {
        this._payFlexString02 = inPayFlexString02;
    }

    public String getPayFlexString03() {
        return _payFlexString03;
    }

    protected void setPayFlexString03(String inPayFlexString03) {
        this._payFlexString03 = inPayFlexString03;
    }

    public String getPayFlexString04() {
        return _payFlexString04;
    }

    protected void setPayFlexString04(String inPayFlexString04) {
        this._payFlexString04 = inPayFlexString04;
    }

    public String getPayFlexString05() {
        return _payFlexString05;
    }

    protected void setPayFlexString05(String inPayFlexString05) {
        this._payFlexString05 = inPayFlexString05;
    }

    public Date getPayFlexDate01() {
        return _payFlexDate01;
    }

    protected void setPayFlexDate01(Date inPayFlexDate01) {
        this._payFlexDate01 = inPayFlexDate01;
    }

    public Date getPayFlexDate02() {
        return _payFlexDate02;
    }

    protected void setPayFlexDate02(Date inPayFlexDate02) {
        this._payFlexDate02 = inPayFlexDate02;
    }

    public Date getPayFlexDate03() {
        return _payFlexDate03;
    }

    protected void setPayFlexDate03(Date inPayFlexDate03) {
        this._payFlexDate03 = inPayFlexDate03;
    }

    public Date getPayFlexDate04() {
        return _payFlexDate04;
    }

    protected void setPayFlexDate04(Date inPayFlexDate04) {
        this._payFlexDate04 = inPayFlexDate04;
    }

    public Date getPayFlexDate05() {
        return _payFlexDate05;
    }

    protected void setPayFlexDate05(Date inPayFlexDate05) {
        this._payFlexDate05 = inPayFlexDate05;
    }

    public Long getPayFlexLong01() {
        return _payFlexLong01;
    }

    protected void setPayFlexLong01(Long inPayFlexLong01) {
        this._payFlexLong01 = inPayFlexLong01;
    }

    public Long getPayFlexLong02() {
        return _payFlexLong02;
    }

    protected void setPayFlexLong02(Long inPayFlexLong02) {
        this._payFlexLong02 = inPayFlexLong02;
    }

    public Long getPayFlexLong03() {
        return _payFlexLong03;
    }

    protected void setPayFlexLong03(Long inPayFlexLong03) {
        this._payFlexLong03 = inPayFlexLong03;
    }

    public Long getPayFlexLong04() {
        return _payFlexLong04;
    }

    protected void setPayFlexLong04(Long inPayFlexLong04) {
        this._payFlexLong04 = inPayFlexLong04;
    }

    public Long getPayFlexLong05() {
        return _payFlexLong05;
    }

    protected void setPayFlexLong05(Long inPayFlexLong05) {
        this._payFlexLong05 = inPayFlexLong05;
    }

    public Date getPayCreated() {
        return _payCreated;
    }

    protected void setPayCreated(Date inPayCreated) {
        this._payCreated = inPayCreated;
    }

    public String getPayCreator() {
        return _payCreator;
    }

    protected void setPayCreator(String inPayCreator) {
        this._payCreator = inPayCreator;
    }

    public Date getPayChanged() {
        return _payChanged;
    }

    protected void setPayChanged(Date inPayChanged) {
        this._payChanged = inPayChanged;
    }

    public String getPayChanger() {
        return _payChanger;
    }

    protected void setPayChanger(String inPayChanger) {
        this._payChanger = inPayChanger;
    }

    /**
     * Description: The currency used by the payment. The amount
     * paid via the PaymentItem objects in the _payPaymentItems association is denoted
     * in this currency.
     */
    protected void setPayCurrency(Currency inPayCurrency) {
        this._payCurrency = inPayCurrency;
    }

    public Currency getPayCurrency() {
        return _payCurrency;
    }

    /**
     * Description: The HibernatingEntity Customer link (the payer).
     */
    protected void setPayCustomer(Customer inPayCustomer) {
        this._payCustomer = inPayCustomer;
    }

    public Customer getPayCustomer() {
        return _payCustomer;
    }

    /**
     * Description: The HibernatingEntity Complex link.
     */
    protected void setPayComplex(Complex inComplex) {
        this._payComplex = inComplex;
    }

    public Complex getPayComplex() {
        return _payComplex;
    }

    public Set getPayPaymentItems() {
        return _payPaymentItems;
    }

    protected void setPayPaymentItems(Set inPaymentItems) {
        // The set is stored as given, without copying or validation.
        this._payPaymentItems = inPaymentItems;
    }
}
