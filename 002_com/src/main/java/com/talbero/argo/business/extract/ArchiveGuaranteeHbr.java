/*
 * Holds one archived guarantee record as a persistent entity: plain fields with paired getters and
 * setters, and no logic beyond identity. Identity rests on arGnteGkey alone; getPrimaryKey, equals
 * and hashCode all read it through its getter, so two distinct instances match only when they
 * carry the same non-null key. Until that key is set, an instance equals only itself and hashes by
 * identity. The class is abstract, so only subclasses are instantiated. It links to another
 * archived guarantee through arGnteRelatedGuarantee and to state and country reference objects.
 */
package com.talbero.argo.business.extract;

import com.talbero.argo.business.atoms.BillingExtractEntityEnum;
import com.talbero.argo.business.atoms.GuaranteeOverrideTypeEnum;
import com.talbero.argo.business.atoms.GuaranteeTypeEnum;
import com.talbero.argo.business.atoms.PaymentTypeEnum;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.reference.business.locale.RefCountry;
import com.talbero.reference.business.locale.RefState;

import java.io.Serializable;
import java.util.Date;

public abstract class ArchiveGuaranteeHbr extends HibernatingEntity implements Serializable {

    /**
     * Exposes arGnteGkey as the entity's primary key. It is null until a key has been assigned,
     * and the same getter also drives equals and hashCode below.
     */
    @Override
    public Serializable getPrimaryKey() {
        return getArGnteGkey();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        // Both sides are read through getArGnteGkey rather than the field, so a subclass that
        // overrides the getter decides the outcome.
        Object id = getArGnteGkey();
        // An instance without a key equals only itself, a case the identity test above already
        // covered. Two unsaved instances with the same data therefore stay distinct.
        if (id == null) {
            return false;
        }

        // This test also rejects null, since instanceof is false for null. Any subclass instance
        // passes, so instances of two different subclasses with the same key compare equal.
        if (!(other instanceof ArchiveGuaranteeHbr)) return false;

        ArchiveGuaranteeHbr that = (ArchiveGuaranteeHbr) other;
        // Long.equals compares values: keys 42 and 42 give true, while 42 against a null key on
        // the other side gives false.
        return id.equals(that.getArGnteGkey());
    }

    /**
     * Matches equals: equal instances share one non-null key and so one hash, and a keyless
     * instance uses the identity hash just as it equals only itself. The hash changes when the key
     * is set or changed. An instance put in a hash-based set, or used as a map key, before that
     * point is then looked up under its old hash, so keep the key fixed while the instance is
     * stored there.
     */
    public int hashCode() {
        Object id;
        id = getArGnteGkey();
        return (id == null) ? System.identityHashCode(this) : id.hashCode();
    }

    public Long getArGnteGkey() {
        return arGnteGkey;
    }

    /**
     * Setting or replacing the key changes the results of getPrimaryKey, equals and hashCode for
     * this instance.
     */
    public void setArGnteGkey(Long arGnteGkey) {
        this.arGnteGkey = arGnteGkey;
    }

    /**
     * Every Date getter and setter here returns or stores the caller's Date object itself, so
     * changing that object afterwards also changes this entity's value.
     */
    public Date getArGnteArchiveDate() {
        return arGnteArchiveDate;
    }

    public void setArGnteArchiveDate(Date arGnteArchiveDate) {
        this.arGnteArchiveDate = arGnteArchiveDate;
    }

    /**
     * arGnteOriginalGkey is a separate Long from arGnteGkey and plays no part in equals, hashCode
     * or getPrimaryKey.
     */
    public Long getArGnteOriginalGkey() {
        return arGnteOriginalGkey;
    }

    public void setArGnteOriginalGkey(Long arGnteOriginalGkey) {
        this.arGnteOriginalGkey = arGnteOriginalGkey;
    }

    /**
     * arGnteAppliedToClass, arGnteAppliedToPrimaryKey and arGnteAppliedToNaturalKey are set
     * independently. Nothing in this class checks that the three agree with each other or that any
     * of them is non-null.
     */
    public BillingExtractEntityEnum getArGnteAppliedToClass() {
        return arGnteAppliedToClass;
    }

    public void setArGnteAppliedToClass(BillingExtractEntityEnum arGnteAppliedToClass) {
        this.arGnteAppliedToClass = arGnteAppliedToClass;
    }

    public Long getArGnteAppliedToPrimaryKey() {
        return arGnteAppliedToPrimaryKey;
    }

    public void setArGnteAppliedToPrimaryKey(Long arGnteAppliedToPrimaryKey) {
        this.arGnteAppliedToPrimaryKey = arGnteAppliedToPrimaryKey;
    }

    public String getArGnteAppliedToNaturalKey() {
        return arGnteAppliedToNaturalKey;
    }

    public void setArGnteAppliedToNaturalKey(String arGnteAppliedToNaturalKey) {
        this.arGnteAppliedToNaturalKey = arGnteAppliedToNaturalKey;
    }

    public String getArGnteGuaranteeId() {
        return arGnteGuaranteeId;
    }

    public void setArGnteGuaranteeId(String arGnteGuaranteeId) {
        this.arGnteGuaranteeId = arGnteGuaranteeId;
    }

    public Long getArGnteGuaranteeCustomerGkey() {
        return arGnteGuaranteeCustomerGkey;
    }

    public void setArGnteGuaranteeCustomerGkey(Long arGnteGuaranteeCustomerGkey) {
        this.arGnteGuaranteeCustomerGkey = arGnteGuaranteeCustomerGkey;
    }

    public String getArGnteGuaranteeCustomerId() {
        return arGnteGuaranteeCustomerId;
    }

    public void setArGnteGuaranteeCustomerId(String arGnteGuaranteeCustomerId) {
        this.arGnteGuaranteeCustomerId = arGnteGuaranteeCustomerId;
    }

    public String getArGnteN4UserId() {
        return arGnteN4UserId;
    }

    public void setArGnteN4UserId(String arGnteN4UserId) {
        this.arGnteN4UserId = arGnteN4UserId;
    }

    public String getArGnteExternalUserId() {
        return arGnteExternalUserId;
    }

    public void setArGnteExternalUserId(String arGnteExternalUserId) {
        this.arGnteExternalUserId = arGnteExternalUserId;
    }

    public String getArGnteExternalContactName() {
        return arGnteExternalContactName;
    }

    public void setArGnteExternalContactName(String arGnteExternalContactName) {
        this.arGnteExternalContactName = arGnteExternalContactName;
    }

    public String getArGnteExternalAddress1() {
        return arGnteExternalAddress1;
    }

    public void setArGnteExternalAddress1(String arGnteExternalAddress1) {
        this.arGnteExternalAddress1 = arGnteExternalAddress1;
    }

    public String getArGnteExternalAddress2() {
        return arGnteExternalAddress2;
    }

    public void setArGnteExternalAddress2(String arGnteExternalAddress2) {
        this.arGnteExternalAddress2 = arGnteExternalAddress2;
    }

    public String getArGnteExternalAddress3() {
        return arGnteExternalAddress3;
    }

    public void setArGnteExternalAddress3(String arGnteExternalAddress3) {
        this.arGnteExternalAddress3 = arGnteExternalAddress3;
    }

    public String getArGnteExternalCity() {
        return arGnteExternalCity;
    }

    public void setArGnteExternalCity(String arGnteExternalCity) {
        this.arGnteExternalCity = arGnteExternalCity;
    }

    public String getArGnteExternalMailCode() {
        return arGnteExternalMailCode;
    }

    public void setArGnteExternalMailCode(String arGnteExternalMailCode) {
        this.arGnteExternalMailCode = arGnteExternalMailCode;
    }

    public String getArGnteExternalTelephone() {
        return arGnteExternalTelephone;
    }

    public void setArGnteExternalTelephone(String arGnteExternalTelephone) {
        this.arGnteExternalTelephone = arGnteExternalTelephone;
    }

    public String getArGnteExternalFax() {
        return arGnteExternalFax;
    }

    public void setArGnteExternalFax(String arGnteExternalFax) {
        this.arGnteExternalFax = arGnteExternalFax;
    }

    public String getArGnteExternalEmailAddress() {
        return arGnteExternalEmailAddress;
    }

    public void setArGnteExternalEmailAddress(String arGnteExternalEmailAddress) {
        this.arGnteExternalEmailAddress = arGnteExternalEmailAddress;
    }

    /**
     * Enum-typed fields such as this one are plain references and may be null. Code that switches
     * on them must handle null first, because a Java switch on a null enum throws
     * NullPointerException.
     */
    public GuaranteeTypeEnum getArGnteGuaranteeType() {
        return arGnteGuaranteeType;
    }

    public void setArGnteGuaranteeType(GuaranteeTypeEnum arGnteGuaranteeType) {
        this.arGnteGuaranteeType = arGnteGuaranteeType;
    }

    /**
     * Start and end days are independent Date fields, and nothing here enforces that the start
     * comes before the end.
     */
    public Date getArGnteGuaranteeStartDay() {
        return arGnteGuaranteeStartDay;
    }

    public void setArGnteGuaranteeStartDay(Date arGnteGuaranteeStartDay) {
        this.arGnteGuaranteeStartDay = arGnteGuaranteeStartDay;
    }

    public Date getArGnteGuaranteeEndDay() {
        return arGnteGuaranteeEndDay;
    }

    public void setArGnteGuaranteeEndDay(Date arGnteGuaranteeEndDay) {
        this.arGnteGuaranteeEndDay = arGnteGuaranteeEndDay;
    }

    /**
     * Quantity and amount are boxed Double values, so either may be null. Unboxing a null into a
     * double, as arithmetic does, throws NullPointerException.
     */
    public Double getArGnteQuantity() {
        return arGnteQuantity;
    }

    public void setArGnteQuantity(Double arGnteQuantity) {
        this.arGnteQuantity = arGnteQuantity;
    }

    public Double getArGnteGuaranteeAmount() {
        return arGnteGuaranteeAmount;
    }

    public void setArGnteGuaranteeAmount(Double arGnteGuaranteeAmount) {
        this.arGnteGuaranteeAmount = arGnteGuaranteeAmount;
    }

    public Date getArGnteVoidedOrExpiredDate() {
        return arGnteVoidedOrExpiredDate;
    }

    public void setArGnteVoidedOrExpiredDate(Date arGnteVoidedOrExpiredDate) {
        this.arGnteVoidedOrExpiredDate = arGnteVoidedOrExpiredDate;
    }

    public Date getArGnteVoidedEmailSentDate() {
        return arGnteVoidedEmailSentDate;
    }

    public void setArGnteVoidedEmailSentDate(Date arGnteVoidedEmailSentDate) {
        this.arGnteVoidedEmailSentDate = arGnteVoidedEmailSentDate;
    }

    public Date getArGnteWaiverExpirationDate() {
        return arGnteWaiverExpirationDate;
    }

    public void setArGnteWaiverExpirationDate(Date arGnteWaiverExpirationDate) {
        this.arGnteWaiverExpirationDate = arGnteWaiverExpirationDate;
    }

    public String getArGnteNotes() {
        return arGnteNotes;
    }

    public void setArGnteNotes(String arGnteNotes) {
        this.arGnteNotes = arGnteNotes;
    }

    public PaymentTypeEnum getArGntePaymentType() {
        return arGntePaymentType;
    }

    public void setArGntePaymentType(PaymentTypeEnum arGntePaymentType) {
        this.arGntePaymentType = arGntePaymentType;
    }

    public String getArGntePaymentNbr() {
        return arGntePaymentNbr;
    }

    public void setArGntePaymentNbr(String arGntePaymentNbr) {
        this.arGntePaymentNbr = arGntePaymentNbr;
    }

    public Date getArGntePaymentDate() {
        return arGntePaymentDate;
    }

    public void setArGntePaymentDate(Date arGntePaymentDate) {
        this.arGntePaymentDate = arGntePaymentDate;
    }

    public String getArGnteCheckRoutingNbr() {
        return arGnteCheckRoutingNbr;
    }

    public void setArGnteCheckRoutingNbr(String arGnteCheckRoutingNbr) {
        this.arGnteCheckRoutingNbr = arGnteCheckRoutingNbr;
    }

    public String getArGnteBankName() {
        return arGnteBankName;
    }

    public void setArGnteBankName(String arGnteBankName) {
        this.arGnteBankName = arGnteBankName;
    }

    public String getArGnteAuthorizationNbr() {
        return arGnteAuthorizationNbr;
    }

    public void setArGnteAuthorizationNbr(String arGnteAuthorizationNbr) {
        this.arGnteAuthorizationNbr = arGnteAuthorizationNbr;
    }

    public Date getArGnteAuthorizationExpiration() {
        return arGnteAuthorizationExpiration;
    }

    public void setArGnteAuthorizationExpiration(Date arGnteAuthorizationExpiration) {
        this.arGnteAuthorizationExpiration = arGnteAuthorizationExpiration;
    }

    public String getArGnteTransactionReference() {
        return arGnteTransactionReference;
    }

    public void setArGnteTransactionReference(String arGnteTransactionReference) {
        this.arGnteTransactionReference = arGnteTransactionReference;
    }

    public String getArGnteCustomerReferenceId() {
        return arGnteCustomerReferenceId;
    }

    public void setArGnteCustomerReferenceId(String arGnteCustomerReferenceId) {
        this.arGnteCustomerReferenceId = arGnteCustomerReferenceId;
    }

    public GuaranteeOverrideTypeEnum getArGnteOverrideValueType() {
        return arGnteOverrideValueType;
    }

    public void setArGnteOverrideValueType(GuaranteeOverrideTypeEnum arGnteOverrideValueType) {
        this.arGnteOverrideValueType = arGnteOverrideValueType;
    }

    public String getArGnteInvoiceStatus() {
        return arGnteInvoiceStatus;
    }

    public void setArGnteInvoiceStatus(String arGnteInvoiceStatus) {
        this.arGnteInvoiceStatus = arGnteInvoiceStatus;
    }

    public String getArGnteInvDraftNbr() {
        return arGnteInvDraftNbr;
    }

    public void setArGnteInvDraftNbr(String arGnteInvDraftNbr) {
        this.arGnteInvDraftNbr = arGnteInvDraftNbr;
    }

    public Date getArGnteCreated() {
        return arGnteCreated;
    }

    public void setArGnteCreated(Date arGnteCreated) {
        this.arGnteCreated = arGnteCreated;
    }

    public String getArGnteCreator() {
        return arGnteCreator;
    }

    public void setArGnteCreator(String arGnteCreator) {
        this.arGnteCreator = arGnteCreator;
    }

    public Date getArGnteChanged() {
        return arGnteChanged;
    }

    public void setArGnteChanged(Date arGnteChanged) {
        this.arGnteChanged = arGnteChanged;
    }

    public String getArGnteChanger() {
        return arGnteChanger;
    }

    public void setArGnteChanger(String arGnteChanger) {
        this.arGnteChanger = arGnteChanger;
    }

    /**
     * The state and country fields hold RefState and RefCountry objects rather than codes. Each
     * getter returns whatever object was last set, possibly null.
     */
    public RefState getArGnteExternalState() {
        return arGnteExternalState;
    }

    public void setArGnteExternalState(RefState arGnteExternalState) {
        this.arGnteExternalState = arGnteExternalState;
    }

    public RefCountry getArGnteExternalCountry() {
        return arGnteExternalCountry;
    }

    public void setArGnteExternalCountry(RefCountry arGnteExternalCountry) {
        this.arGnteExternalCountry = arGnteExternalCountry;
    }

    /**
     * Returns another ArchiveGuarantee linked to this one, or null if none was set. The link does
     * not affect equality or hashing.
     */
    public ArchiveGuarantee getArGnteRelatedGuarantee() {
        return arGnteRelatedGuarantee;
    }

    /**
     * Stores the given reference directly, without checking for null or for a link back to this
     * same instance.
     */
    public void setArGnteRelatedGuarantee(ArchiveGuarantee inArGnteRelatedGuarantee) {
        this.arGnteRelatedGuarantee = inArGnteRelatedGuarantee;
    }

    /**
     * Identity key read by getPrimaryKey, equals and hashCode. It has no initializer, so it starts
     * null.
     */
    private Long arGnteGkey;

    /**
     * None of the fields has an initializer and the class declares no constructor, so every field
     * stays null until a setter assigns it.
     */
    private Date arGnteArchiveDate;

    private Long arGnteOriginalGkey;

    private BillingExtractEntityEnum arGnteAppliedToClass;

    private Long arGnteAppliedToPrimaryKey;

    private String arGnteAppliedToNaturalKey;

    private String arGnteGuaranteeId;

    private Long arGnteGuaranteeCustomerGkey;

    private String arGnteGuaranteeCustomerId;

    private String arGnteN4UserId;

    private String arGnteExternalUserId;

    private String arGnteExternalContactName;

    private String arGnteExternalAddress1;

    private String arGnteExternalAddress2;

    private String arGnteExternalAddress3;

    private String arGnteExternalCity;

    private String arGnteExternalMailCode;

    private String arGnteExternalTelephone;

    private String arGnteExternalFax;

    private String arGnteExternalEmailAddress;

    private GuaranteeTypeEnum arGnteGuaranteeType;

    private Date arGnteGuaranteeStartDay;

    private Date arGnteGuaranteeEndDay;

    private Double arGnteQuantity;

    private Double arGnteGuaranteeAmount;

    private Date arGnteVoidedOrExpiredDate;

    private Date arGnteVoidedEmailSentDate;

    private Date arGnteWaiverExpirationDate;

    private String arGnteNotes;

    private PaymentTypeEnum arGntePaymentType;

    private String arGntePaymentNbr;

    private Date arGntePaymentDate;

    private String arGnteCheckRoutingNbr;

    private String arGnteBankName;

    private String arGnteAuthorizationNbr;

    private Date arGnteAuthorizationExpiration;

    private String arGnteTransactionReference;

    private String arGnteCustomerReferenceId;

    private GuaranteeOverrideTypeEnum arGnteOverrideValueType;

    private String arGnteInvoiceStatus;

    private String arGnteInvDraftNbr;

    /**
     * The created, creator, changed and changer fields are ordinary settable fields; this class
     * never fills or updates them on its own.
     */
    private Date arGnteCreated;

    private String arGnteCreator;

    private Date arGnteChanged;

    private String arGnteChanger;

    private RefState arGnteExternalState;

    private RefCountry arGnteExternalCountry;

    /**
     * Typed as ArchiveGuarantee rather than ArchiveGuaranteeHbr, so only ArchiveGuarantee
     * instances or its subtypes can be linked.
     */
    private ArchiveGuarantee arGnteRelatedGuarantee;
}
