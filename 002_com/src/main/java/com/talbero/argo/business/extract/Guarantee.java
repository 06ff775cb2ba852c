/*
 * Persistent record of a guarantee, waiver or other arrangement, attached to one extracted billing
 * entity through an applied-to class, primary key and natural key. A static finder looks up the
 * active fixed-price waiver for a unit event's key with a domain query run through the framework's
 * Hibernate API. The archive hooks name the archive entity and decide per record whether to
 * archive before purge, from the applied-to class and a config flag read in the thread's user
 * context. Equality and hash code rest on the gkey, with identity as the fallback while it is
 * null. The remaining members are plain get/set pairs that store values without checks.
 */
package com.talbero.argo.business.extract;

import com.talbero.argo.business.atoms.BillingExtractEntityEnum;
import com.talbero.argo.business.atoms.GuaranteeOverrideTypeEnum;
import com.talbero.argo.business.atoms.GuaranteeTypeEnum;
import com.talbero.argo.business.atoms.PaymentTypeEnum;
import com.talbero.argo.business.reference.ScopedBizUnit;
import com.talbero.reference.business.locale.RefCountry;
import com.talbero.reference.business.locale.RefState;
import java.util.Date;
import com.talbero.argo.ArgoConfig;
import com.talbero.argo.ArgoExtractField;
import com.talbero.argo.ContextHelper;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.persistence.IArchiveable;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;

import java.io.Serializable;
import java.util.List;

/**
 * A guarantee, waiver or other arrangement recorded for an extracted billing event: who guarantees what
 * amount or quantity for which days, and how it was paid.
 */
public class Guarantee extends HibernatingEntity implements IArchiveable, Serializable {

	/**
	 * Primary key of the record; while it is null, equals treats the instance as equal only to
	 * itself and hashCode falls back to identity.
	 */
	private Long gnteGkey;
	/**
	 * Chooses the archive rule in doArchive: MARINE and APPOINTMENT each read their own config
	 * flag, any other value (including null) always archives.
	 */
	private BillingExtractEntityEnum gnteAppliedToClass;
	/**
	 * The finder compares this key with the unit event gkey, together with the type, void date and
	 * override type conditions.
	 */
	private Long gnteAppliedToPrimaryKey;
	private String gnteAppliedToNaturalKey;
	private String gnteGuaranteeId;
	/**
	 * The customer entity and the customer id string below are separate fields; each setter
	 * changes only its own.
	 */
	private ScopedBizUnit gnteGuaranteeCustomer;
	private String gnteGuaranteeCustomerId;
	private String gnteN4UserId;
	private String gnteExternalUserId;
	private String gnteExternalContactName;
	private String gnteExternalAddress1;
	private String gnteExternalAddress2;
	private String gnteExternalAddress3;
	private String gnteExternalCity;
	private String gnteExternalMailCode;
	private String gnteExternalTelephone;
	private String gnteExternalFax;
	private String gnteExternalEmailAddress;
	private GuaranteeTypeEnum gnteGuaranteeType;
	private Date gnteGuaranteeStartDay;
	private Date gnteGuaranteeEndDay;
	private Double gnteQuantity;
	private Double gnteGuaranteeAmount;
	/**
	 * Null means the guarantee is still active; the finder keeps only rows where this is null.
	 */
	private Date gnteVoidedOrExpiredDate;
	private Date gnteVoidedEmailSentDate;
	/**
	 * Kept apart from the voided-or-expired date; the finder does not look at this field, so a
	 * waiver with a past date here is still returned while the date above is null.
	 */
	private Date gnteWaiverExpirationDate;
	private String gnteNotes;
	private PaymentTypeEnum gntePaymentType;
	private String gntePaymentNbr;
	private Date gntePaymentDate;
	private String gnteCheckRoutingNbr;
	private String gnteBankName;
	private String gnteAuthorizationNbr;
	private Date gnteAuthorizationExpiration;
	private String gnteTransactionReference;
	private String gnteCustomerReferenceId;
	/**
	 * The finder only returns rows whose value here is FIXED_PRICE.
	 */
	private GuaranteeOverrideTypeEnum gnteOverrideValueType;
	private String gnteInvoiceStatus;
	private String gnteInvDraftNbr;
	private Date gnteCreated;
	private String gnteCreator;
	private Date gnteChanged;
	private String gnteChanger;
	private RefState gnteExternalState;
	private RefCountry gnteExternalCountry;
	/**
	 * Self-reference to another Guarantee.
	 */
	private Guarantee gnteRelatedGuarantee;

	/**
	 * @return the active (not voided or expired) fixed-price waiver of the extracted unit event, null if there is none
	 */
	public static Guarantee findFixedPriceWaiverFor(Long inUnitEventGkey) {
		// The four conditions select waivers that are not voided or expired, carry a FIXED_PRICE
		// override and are applied to the given key; a null key is passed to eq as is.
		DomainQuery dq = QueryUtils.createDomainQuery("Guarantee")
				.addDqPredicate(PredicateFactory.eq(ArgoExtractField.GNTE_GUARANTEE_TYPE, GuaranteeTypeEnum.WAIVER))
				.addDqPredicate(PredicateFactory.eq(ArgoExtractField.GNTE_APPLIED_TO_PRIMARY_KEY, inUnitEventGkey))
				.addDqPredicate(PredicateFactory.isNull(ArgoExtractField.GNTE_VOIDED_OR_EXPIRED_DATE))
				.addDqPredicate(PredicateFactory.eq(ArgoExtractField.GNTE_OVERRIDE_VALUE_TYPE, GuaranteeOverrideTypeEnum.FIXED_PRICE));
		// No ordering is added, so when several rows match, the one returned is whichever the
		// query yields first.
		List list = Roastery.getHibernateApi().findEntitiesByDomainQuery(dq);
		// A null or empty result becomes null, so callers must null-check; otherwise the first
		// element is cast to Guarantee.
		return list == null || list.isEmpty() ? null : (Guarantee) list.get(0);
	}

	/**
	 * When archived, the record is copied into the ArchiveGuarantee entity type.
	 */
	@Override
	public Class getArchiveClass() {
		return ArchiveGuarantee.class;
	}

	/**
	 * A guarantee is archived with its event: the guarantees of marine and appointment events follow the archive
	 * settings of those events, the others are always archived before they are purged.
	 */
	@Override
	public boolean doArchive() {
		// equals is called on the constants, so a null applied-to class does not throw and falls
		// through to the final return true.
		BillingExtractEntityEnum appliedTo = getGnteAppliedToClass();
		if (BillingExtractEntityEnum.MARINE.equals(appliedTo)) {
			// The flag is read on every call from the current thread's user context, so the same
			// record can give different answers in different contexts; for example a MARINE
			// guarantee with the flag off returns false.
			return ArgoConfig.ARCHIVE_CHG_MARINE_EVENTS_PRIOR_TO_PURGE.isOn(ContextHelper.getThreadUserContext());
		}
		if (BillingExtractEntityEnum.APPOINTMENT.equals(appliedTo)) {
			return ArgoConfig.ARCHIVE_CHG_APPT_EVENTS_PRIOR_TO_PURGE.isOn(ContextHelper.getThreadUserContext());
		}
		// Reached for every applied-to class other than MARINE and APPOINTMENT, including null.
		return true;
	}

	/**
	 * Returns the gkey, which is null until one has been assigned.
	 */
	public Serializable getPrimaryKey() {
		return getGnteGkey();
	}

	@Override
	public boolean equals(Object inOther) {
		// Identity check first, so an instance with a null gkey still equals itself.
		if (this == inOther) {
			return true;
		}
		// With a null key the method returns false for every other object, so two new instances a
		// and b with null keys give a.equals(b) false.
		Object pKey = getGnteGkey();
		// instanceof lets subclass instances compare equal when their gkeys match.
		if (pKey == null || !(inOther instanceof Guarantee)) {
			return false;
		}
		// Reads the other side's key through its getter rather than its field.
		return pKey.equals(((Guarantee) inOther).getGnteGkey());
	}

	@Override
	public int hashCode() {
		Object pKey = getGnteGkey();
		// Matches equals: equal gkeys give equal Long hashes. Once a gkey is set the hash changes,
		// so an instance put into a hash-based collection before then will not be found under its
		// new hash.
		return pKey == null ? System.identityHashCode(this) : pKey.hashCode();
	}

	public Long getGnteGkey() {
		return gnteGkey;
	}

	/**
	 * Setting the key changes both equals and hashCode for this instance.
	 */
	public void setGnteGkey(Long inGnteGkey) {
		gnteGkey = inGnteGkey;
	}

	public BillingExtractEntityEnum getGnteAppliedToClass() {
		return gnteAppliedToClass;
	}

	/**
	 * Changing this changes which config flag, if any, doArchive consults.
	 */
	public void setGnteAppliedToClass(BillingExtractEntityEnum inGnteAppliedToClass) {
		gnteAppliedToClass = inGnteAppliedToClass;
	}

	/**
	 * Read by the finder's condition on the applied-to primary key.
	 */
	public Long getGnteAppliedToPrimaryKey() {
		return gnteAppliedToPrimaryKey;
	}

	public void setGnteAppliedToPrimaryKey(Long inGnteAppliedToPrimaryKey) {
		gnteAppliedToPrimaryKey = inGnteAppliedToPrimaryKey;
	}

	public String getGnteAppliedToNaturalKey() {
		return gnteAppliedToNaturalKey;
	}

	public void setGnteAppliedToNaturalKey(String inGnteAppliedToNaturalKey) {
		gnteAppliedToNaturalKey = inGnteAppliedToNaturalKey;
	}

	public String getGnteGuaranteeId() {
		return gnteGuaranteeId;
	}

	public void setGnteGuaranteeId(String inGnteGuaranteeId) {
		gnteGuaranteeId = inGnteGuaranteeId;
	}

	public ScopedBizUnit getGnteGuaranteeCustomer() {
		return gnteGuaranteeCustomer;
	}

	public void setGnteGuaranteeCustomer(ScopedBizUnit inGnteGuaranteeCustomer) {
		gnteGuaranteeCustomer = inGnteGuaranteeCustomer;
	}

	public String getGnteGuaranteeCustomerId() {
		return gnteGuaranteeCustomerId;
	}

	public void setGnteGuaranteeCustomerId(String inGnteGuaranteeCustomerId) {
		gnteGuaranteeCustomerId = inGnteGuaranteeCustomerId;
	}

	public String getGnteN4UserId() {
		return gnteN4UserId;
	}

	public void setGnteN4UserId(String inGnteN4UserId) {
		gnteN4UserId = inGnteN4UserId;
	}

	public String getGnteExternalUserId() {
		return gnteExternalUserId;
	}

	public void setGnteExternalUserId(String inGnteExternalUserId) {
		gnteExternalUserId = inGnteExternalUserId;
	}

	public String getGnteExternalContactName() {
		return gnteExternalContactName;
	}

	public void setGnteExternalContactName(String inGnteExternalContactName) {
		gnteExternalContactName = inGnteExternalContactName;
	}

	public String getGnteExternalAddress1() {
		return gnteExternalAddress1;
	}

	public void setGnteExternalAddress1(String inGnteExternalAddress1) {
		gnteExternalAddress1 = inGnteExternalAddress1;
	}

	public String getGnteExternalAddress2() {
		return gnteExternalAddress2;
	}

	public void setGnteExternalAddress2(String inGnteExternalAddress2) {
		gnteExternalAddress2 = inGnteExternalAddress2;
	}

	public String getGnteExternalAddress3() {
		return gnteExternalAddress3;
	}

	public void setGnteExternalAddress3(String inGnteExternalAddress3) {
		gnteExternalAddress3 = inGnteExternalAddress3;
	}

	public String getGnteExternalCity() {
		return gnteExternalCity;
	}

	public void setGnteExternalCity(String inGnteExternalCity) {
		gnteExternalCity = inGnteExternalCity;
	}

	public String getGnteExternalMailCode() {
		return gnteExternalMailCode;
	}

	public void setGnteExternalMailCode(String inGnteExternalMailCode) {
		gnteExternalMailCode = inGnteExternalMailCode;
	}

	public String getGnteExternalTelephone() {
		return gnteExternalTelephone;
	}

	public void setGnteExternalTelephone(String inGnteExternalTelephone) {
		gnteExternalTelephone = inGnteExternalTelephone;
	}

	public String getGnteExternalFax() {
		return gnteExternalFax;
	}

	public void setGnteExternalFax(String inGnteExternalFax) {
		gnteExternalFax = inGnteExternalFax;
	}

	public String getGnteExternalEmailAddress() {
		return gnteExternalEmailAddress;
	}

	public void setGnteExternalEmailAddress(String inGnteExternalEmailAddress) {
		gnteExternalEmailAddress = inGnteExternalEmailAddress;
	}

	public GuaranteeTypeEnum getGnteGuaranteeType() {
		return gnteGuaranteeType;
	}

	/**
	 * Only WAIVER rows are returned by the finder.
	 */
	public void setGnteGuaranteeType(GuaranteeTypeEnum inGnteGuaranteeType) {
		gnteGuaranteeType = inGnteGuaranteeType;
	}

	public Date getGnteGuaranteeStartDay() {
		return gnteGuaranteeStartDay;
	}

	/**
	 * Stores the caller's Date object itself, so later changes to that object show through this
	 * field; the same holds for every Date setter here.
	 */
	public void setGnteGuaranteeStartDay(Date inGnteGuaranteeStartDay) {
		gnteGuaranteeStartDay = inGnteGuaranteeStartDay;
	}

	public Date getGnteGuaranteeEndDay() {
		return gnteGuaranteeEndDay;
	}

	public void setGnteGuaranteeEndDay(Date inGnteGuaranteeEndDay) {
		gnteGuaranteeEndDay = inGnteGuaranteeEndDay;
	}

	/**
	 * Boxed Double, so null is a possible value distinct from zero.
	 */
	public Double getGnteQuantity() {
		return gnteQuantity;
	}

	public void setGnteQuantity(Double inGnteQuantity) {
		gnteQuantity = inGnteQuantity;
	}

	public Double getGnteGuaranteeAmount() {
		return gnteGuaranteeAmount;
	}

	public void setGnteGuaranteeAmount(Double inGnteGuaranteeAmount) {
		gnteGuaranteeAmount = inGnteGuaranteeAmount;
	}

	public Date getGnteVoidedOrExpiredDate() {
		return gnteVoidedOrExpiredDate;
	}

	/**
	 * Setting any non-null date removes this record from the finder's results; setting it back to
	 * null makes it eligible again.
	 */
	public void setGnteVoidedOrExpiredDate(Date inGnteVoidedOrExpiredDate) {
		gnteVoidedOrExpiredDate = inGnteVoidedOrExpiredDate;
	}

	public Date getGnteVoidedEmailSentDate() {
		return gnteVoidedEmailSentDate;
	}

	public void setGnteVoidedEmailSentDate(Date inGnteVoidedEmailSentDate) {
		gnteVoidedEmailSentDate = inGnteVoidedEmailSentDate;
	}

	public Date getGnteWaiverExpirationDate() {
		return gnteWaiverExpirationDate;
	}

	public void setGnteWaiverExpirationDate(Date inGnteWaiverExpirationDate) {
		gnteWaiverExpirationDate = inGnteWaiverExpirationDate;
	}

	public String getGnteNotes() {
		return gnteNotes;
	}

	public void setGnteNotes(String inGnteNotes) {
		gnteNotes = inGnteNotes;
	}

	/**
	 * Payment type; the payment, bank and authorization fields that follow are stored as given,
	 * with no rule here tying them to this type.
	 */
	public PaymentTypeEnum getGntePaymentType() {
		return gntePaymentType;
	}

	public void setGntePaymentType(PaymentTypeEnum inGntePaymentType) {
		gntePaymentType = inGntePaymentType;
	}

	public String getGntePaymentNbr() {
		return gntePaymentNbr;
	}

	public void setGntePaymentNbr(String inGntePaymentNbr) {
		gntePaymentNbr = inGntePaymentNbr;
	}

	public Date getGntePaymentDate() {
		return gntePaymentDate;
	}

	public void setGntePaymentDate(Date inGntePaymentDate) {
		gntePaymentDate = inGntePaymentDate;
	}

	public String getGnteCheckRoutingNbr() {
		return gnteCheckRoutingNbr;
	}

	public void setGnteCheckRoutingNbr(String inGnteCheckRoutingNbr) {
		gnteCheckRoutingNbr = inGnteCheckRoutingNbr;
	}

	public String getGnteBankName() {
		return gnteBankName;
	}

	public void setGnteBankName(String inGnteBankName) {
		gnteBankName = inGnteBankName;
	}

	public String getGnteAuthorizationNbr() {
		return gnteAuthorizationNbr;
	}

	public void setGnteAuthorizationNbr(String inGnteAuthorizationNbr) {
		gnteAuthorizationNbr = inGnteAuthorizationNbr;
	}

	public Date getGnteAuthorizationExpiration() {
		return gnteAuthorizationExpiration;
	}

	public void setGnteAuthorizationExpiration(Date inGnteAuthorizationExpiration) {
		gnteAuthorizationExpiration = inGnteAuthorizationExpiration;
	}

	public String getGnteTransactionReference() {
		return gnteTransactionReference;
	}

	public void setGnteTransactionReference(String inGnteTransactionReference) {
		gnteTransactionReference = inGnteTransactionReference;
	}

	public String getGnteCustomerReferenceId() {
		return gnteCustomerReferenceId;
	}

	public void setGnteCustomerReferenceId(String inGnteCustomerReferenceId) {
		gnteCustomerReferenceId = inGnteCustomerReferenceId;
	}

	public GuaranteeOverrideTypeEnum getGnteOverrideValueType() {
		return gnteOverrideValueType;
	}

	/**
	 * Any value other than FIXED_PRICE keeps the record out of the finder's results.
	 */
	public void setGnteOverrideValueType(GuaranteeOverrideTypeEnum inGnteOverrideValueType) {
		gnteOverrideValueType = inGnteOverrideValueType;
	}

	public String getGnteInvoiceStatus() {
		return gnteInvoiceStatus;
	}

	public void setGnteInvoiceStatus(String inGnteInvoiceStatus) {
		gnteInvoiceStatus = inGnteInvoiceStatus;
	}

	public String getGnteInvDraftNbr() {
		return gnteInvDraftNbr;
	}

	public void setGnteInvDraftNbr(String inGnteInvDraftNbr) {
		gnteInvDraftNbr = inGnteInvDraftNbr;
	}

	/**
	 * Created and changed stamps are stored as given; nothing in this class fills them.
	 */
	public Date getGnteCreated() {
		return gnteCreated;
	}

	public void setGnteCreated(Date inGnteCreated) {
		gnteCreated = inGnteCreated;
	}

	public String getGnteCreator() {
		return gnteCreator;
	}

	public void setGnteCreator(String inGnteCreator) {
		gnteCreator = inGnteCreator;
	}

	public Date getGnteChanged() {
		return gnteChanged;
	}

	public void setGnteChanged(Date inGnteChanged) {
		gnteChanged = inGnteChanged;
	}

	public String getGnteChanger() {
		return gnteChanger;
	}

	public void setGnteChanger(String inGnteChanger) {
		gnteChanger = inGnteChanger;
	}

	public RefState getGnteExternalState() {
		return gnteExternalState;
	}

	public void setGnteExternalState(RefState inGnteExternalState) {
		gnteExternalState = inGnteExternalState;
	}

	public RefCountry getGnteExternalCountry() {
		return gnteExternalCountry;
	}

	public void setGnteExternalCountry(RefCountry inGnteExternalCountry) {
		gnteExternalCountry = inGnteExternalCountry;
	}

	public Guarantee getGnteRelatedGuarantee() {
		return gnteRelatedGuarantee;
	}

	/**
	 * Stores the reference only; nothing here sets a matching link on the other guarantee.
	 */
	public void setGnteRelatedGuarantee(Guarantee inGnteRelatedGuarantee) {
		gnteRelatedGuarantee = inGnteRelatedGuarantee;
	}
}
