/*
 * Keeps one archived chargeable-unit event record as a large set of nullable fields, each reached
 * through a getter and setter pair that stores or returns the reference unchanged, with no checks
 * or conversion. Identity rests on one field: getPrimaryKey, equals and hashCode all read
 * arBexuGkey through its getter. Two instances with the same non-null value compare equal, while
 * an instance without one is equal only to itself. Every other field is independent, because no
 * setter touches more than its own field, so callers keep related fields consistent themselves,
 * such as an object reference and a matching id string.
 */
package com.talbero.argo.business.extract;

import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.model.Operator;
import java.util.Date;
import java.util.Set;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;

/**
 * Abstract hibernating base class for {@link ArchiveChargeableUnitEvent}, holding the persisted fields and their accessors.
 */
public abstract class ArchiveChargeableUnitEventHbr extends HibernatingEntity implements Serializable {

	/**
	 * Every field has a wrapper or reference type, so each starts as null on a new instance and
	 * stays null until its setter runs; no field is given a default value here.
	 */
	private Long arBexuBatchId;
	private String arBexuBlNbr;
	private String arBexuBookingNbr;
	private String arBexuBundleUnitId;
	private String arBexuCategory;
	/**
	 * The Date fields here and below hold the exact Date object handed to their setters, so later
	 * changes to that object through any other reference also change this record's value.
	 */
	private Date arBexuChanged;
	private String arBexuChanger;
	private String arBexuCommodityId;
	private String arBexuComplexId;
	private String arBexuConsigneeId;
	private Date arBexuCreated;
	private String arBexuCreator;
	private String arBexuEqId;
	private String arBexuEqOwnerId;
	private String arBexuEqSubClass;
	/**
	 * Event start and end times are stored separately; nothing here checks that the start precedes
	 * the end or that either is present when the other is.
	 */
	private Date arBexuEventEndTime;
	private Date arBexuEventStartTime;
	private String arBexuEventType;
	/**
	 * arBexuFacility and arBexuFacilityId are separate fields with separate setters: assigning the
	 * Facility object leaves the id string untouched, and the reverse, so both must be set if both
	 * will be read.
	 */
	private Facility arBexuFacility;
	private String arBexuFacilityId;
	private String arBexuFinalDestination;
	private String arBexuFireCode;
	private Date arBexuFirstAvailability;
	/**
	 * Flex slots come in fixed counts: five Date, five Double, five Long and twenty String fields,
	 * numbered with two digits. Nothing indexes them, so each new slot needs its own field and
	 * accessor pair.
	 */
	private Date arBexuFlexDate01;
	private Date arBexuFlexDate02;
	private Date arBexuFlexDate03;
	private Date arBexuFlexDate04;
	private Date arBexuFlexDate05;
	private Double arBexuFlexDouble01;
	private Double arBexuFlexDouble02;
	private Double arBexuFlexDouble03;
	private Double arBexuFlexDouble04;
	private Double arBexuFlexDouble05;
	private Long arBexuFlexLong01;
	private Long arBexuFlexLong02;
	private Long arBexuFlexLong03;
	private Long arBexuFlexLong04;
	private Long arBexuFlexLong05;
	private String arBexuFlexString01;
	private String arBexuFlexString02;
	private String arBexuFlexString03;
	private String arBexuFlexString04;
	private String arBexuFlexString05;
	private String arBexuFlexString06;
	private String arBexuFlexString07;
	private String arBexuFlexString08;
	private String arBexuFlexString09;
	private String arBexuFlexString10;
	private String arBexuFlexString11;
	private String arBexuFlexString12;
	private String arBexuFlexString13;
	private String arBexuFlexString14;
	private String arBexuFlexString15;
	private String arBexuFlexString16;
	private String arBexuFlexString17;
	private String arBexuFlexString18;
	private String arBexuFlexString19;
	private String arBexuFlexString20;
	private String arBexuFreightKind;
	/**
	 * arBexuGkey is the only field that takes part in identity, so it should be assigned before
	 * the instance is placed in a hashed collection.
	 */
	private Long arBexuGkey;
	private Long arBexuGuaranteeGkey;
	private String arBexuGuaranteeParty;
	private Date arBexuGuaranteeThruDay;
	private String arBexuIbCallNbr;
	private Date arBexuIbCarrierATA;
	private Date arBexuIbCarrierATD;
	private Date arBexuIbCarrierETA;
	private String arBexuIbCarrierLineId;
	private String arBexuIbCarrierName;
	private String arBexuIbId;
	private String arBexuIbLocType;
	private String arBexuIbServiceId;
	private String arBexuIbVesselClassId;
	private String arBexuIbVesselLloydsId;
	private String arBexuIbVesselType;
	private String arBexuIbVisitId;
	private String arBexuImdgClass;
	/**
	 * The Boolean flags are three-state: TRUE, FALSE or null. Unboxing a null one into a primitive
	 * boolean, for example in an if condition, throws NullPointerException.
	 */
	private Boolean arBexuIsBundle;
	private Boolean arBexuIsHazardous;
	private Boolean arBexuIsLocked;
	private Boolean arBexuIsOog;
	private Boolean arBexuIsRefrigerated;
	private String arBexuIsoCode;
	private String arBexuIsoGroup;
	private String arBexuIsoHeight;
	private String arBexuIsoLength;
	private String arBexuLastDraftInvNbr;
	private String arBexuLineOperatorId;
	private String arBexuObCallNbr;
	private Date arBexuObCarrierATA;
	private Date arBexuObCarrierATD;
	private String arBexuObCarrierLineId;
	private String arBexuObCarrierName;
	private String arBexuObId;
	private String arBexuObLocType;
	private String arBexuObServiceId;
	private String arBexuObVesselClassId;
	private String arBexuObVesselLloydsId;
	private String arBexuObVesselType;
	private String arBexuObVisitId;
	private Date arBexuPaidThruDay;
	private String arBexuPayeeCustomerId;
	private String arBexuPayeeRole;
	private String arBexuPod1;
	private String arBexuPol1;
	/**
	 * Quantity and its unit are set independently; nothing here ties a quantity to a unit or
	 * rejects negative, zero or NaN values.
	 */
	private Double arBexuQuantity;
	private String arBexuQuantityUnit;
	private String arBexuQuayCheId;
	/**
	 * Held as a Long with no range check, so zero, negative counts and null are all kept exactly
	 * as given.
	 */
	private Long arBexuRehandleCount;
	private String arBexuRestowAccount;
	private String arBexuRestowReason;
	private String arBexuRestowType;
	/**
	 * Rule start and end days are independent fields; no ordering between them is enforced.
	 */
	private Date arBexuRuleEndDay;
	private Date arBexuRuleStartDay;
	private String arBexuServiceOrder;
	private String arBexuShipperId;
	private Long arBexuSourceGkey;
	private String arBexuStatus;
	private Double arBexuTempRequiredC;
	/**
	 * Holds an Operator object reference; this class keeps no separate id field for it, unlike the
	 * facility pair above.
	 */
	private Operator arBexuTerminalOperator;
	private Date arBexuTimeOfLoading;
	private Long arBexuUfvGkey;
	private Date arBexuUfvTimeIn;
	private Date arBexuUfvTimeOut;
	private Long arBexuUnitGkey;
	private Date arBexuArchiveDate;
	/**
	 * Like arBexuSourceGkey, arBexuUfvGkey and arBexuUnitGkey, this is a plain Long value; none of
	 * them affects equals, hashCode or getPrimaryKey.
	 */
	private Long arBexuOriginalGkey;
	/**
	 * The guarantee set stays null until setArBexuArGuarantees is called; nothing here creates an
	 * empty set on first access.
	 */
	private Set<ArchiveGuarantee> arBexuArGuarantees;

	/**
	 * Returns the boxed Long from getArBexuGkey, which is Serializable, or null for an instance
	 * whose key was never set. Example: after setArBexuGkey(42L) this returns 42L.
	 */
	public Serializable getPrimaryKey() {
		return getArBexuGkey();
	}

	@Override
	public boolean equals(Object inOther) {
		// The same-instance check runs first so that a keyless object still equals itself; without
		// it, the null-key test below would make x.equals(x) false.
		if (this == inOther) {
			return true;
		}
		// The key is read through the getter rather than the field, so a subclass that overrides
		// getArBexuGkey changes what equality compares.
		Object pKey = getArBexuGkey();
		// A null key makes every other object unequal, so two unsaved instances never match each
		// other. The instanceof test is against this abstract base, so instances of different
		// subclasses with equal keys count as equal, and a null argument fails here.
		if (pKey == null || !(inOther instanceof ArchiveChargeableUnitEventHbr)) {
			return false;
		}
		// Long.equals compares values, so two distinct Long objects both holding 42 are equal; if
		// the other side's key is null, Long.equals returns false.
		return pKey.equals(((ArchiveChargeableUnitEventHbr) inOther).getArBexuGkey());
	}

	@Override
	public int hashCode() {
		// Mirrors equals. Equal keys give equal hashes: key 42L yields Long.hashCode, which is
		// value xor (value >>> 32), here 42 ^ 0 = 42. Without a key the identity hash is used,
		// which fits equals treating keyless instances as equal only to themselves.
		Object pKey = getArBexuGkey();
		// The hash switches from identity-based to key-based once arBexuGkey is set. An instance
		// added to a HashSet or HashMap before its key is assigned is then looked up in a
		// different bucket, so assign the key first or remove and re-insert around the change.
		return pKey == null ? System.identityHashCode(this) : pKey.hashCode();
	}

	/**
	 * Returns null when no batch id has been set; callers unboxing it into a long must check
	 * first.
	 */
	public Long getArBexuBatchId() {
		return arBexuBatchId;
	}

	/**
	 * Setters throughout store the argument as given, null included, with no validation and no
	 * effect on any other field.
	 */
	public void setArBexuBatchId(Long inArBexuBatchId) {
		arBexuBatchId = inArBexuBatchId;
	}

	public String getArBexuBlNbr() {
		return arBexuBlNbr;
	}

	public void setArBexuBlNbr(String inArBexuBlNbr) {
		arBexuBlNbr = inArBexuBlNbr;
	}

	public String getArBexuBookingNbr() {
		return arBexuBookingNbr;
	}

	public void setArBexuBookingNbr(String inArBexuBookingNbr) {
		arBexuBookingNbr = inArBexuBookingNbr;
	}

	public String getArBexuBundleUnitId() {
		return arBexuBundleUnitId;
	}

	public void setArBexuBundleUnitId(String inArBexuBundleUnitId) {
		arBexuBundleUnitId = inArBexuBundleUnitId;
	}

	public String getArBexuCategory() {
		return arBexuCategory;
	}

	public void setArBexuCategory(String inArBexuCategory) {
		arBexuCategory = inArBexuCategory;
	}

	/**
	 * Returns the stored Date itself, not a copy, so a caller that calls setTime on the result
	 * changes this record's value.
	 */
	public Date getArBexuChanged() {
		return arBexuChanged;
	}

	public void setArBexuChanged(Date inArBexuChanged) {
		arBexuChanged = inArBexuChanged;
	}

	public String getArBexuChanger() {
		return arBexuChanger;
	}

	public void setArBexuChanger(String inArBexuChanger) {
		arBexuChanger = inArBexuChanger;
	}

	public String getArBexuCommodityId() {
		return arBexuCommodityId;
	}

	public void setArBexuCommodityId(String inArBexuCommodityId) {
		arBexuCommodityId = inArBexuCommodityId;
	}

	public String getArBexuComplexId() {
		return arBexuComplexId;
	}

	public void setArBexuComplexId(String inArBexuComplexId) {
		arBexuComplexId = inArBexuComplexId;
	}

	public String getArBexuConsigneeId() {
		return arBexuConsigneeId;
	}

	public void setArBexuConsigneeId(String inArBexuConsigneeId) {
		arBexuConsigneeId = inArBexuConsigneeId;
	}

	public Date getArBexuCreated() {
		return arBexuCreated;
	}

	public void setArBexuCreated(Date inArBexuCreated) {
		arBexuCreated = inArBexuCreated;
	}

	public String getArBexuCreator() {
		return arBexuCreator;
	}

	public void setArBexuCreator(String inArBexuCreator) {
		arBexuCreator = inArBexuCreator;
	}

	public String getArBexuEqId() {
		return arBexuEqId;
	}

	public void setArBexuEqId(String inArBexuEqId) {
		arBexuEqId = inArBexuEqId;
	}

	public String getArBexuEqOwnerId() {
		return arBexuEqOwnerId;
	}

	public void setArBexuEqOwnerId(String inArBexuEqOwnerId) {
		arBexuEqOwnerId = inArBexuEqOwnerId;
	}

	public String getArBexuEqSubClass() {
		return arBexuEqSubClass;
	}

	public void setArBexuEqSubClass(String inArBexuEqSubClass) {
		arBexuEqSubClass = inArBexuEqSubClass;
	}

	public Date getArBexuEventEndTime() {
		return arBexuEventEndTime;
	}

	public void setArBexuEventEndTime(Date inArBexuEventEndTime) {
		arBexuEventEndTime = inArBexuEventEndTime;
	}

	public Date getArBexuEventStartTime() {
		return arBexuEventStartTime;
	}

	public void setArBexuEventStartTime(Date inArBexuEventStartTime) {
		arBexuEventStartTime = inArBexuEventStartTime;
	}

	public String getArBexuEventType() {
		return arBexuEventType;
	}

	public void setArBexuEventType(String inArBexuEventType) {
		arBexuEventType = inArBexuEventType;
	}

	/**
	 * Returns the Facility reference, which is independent of getArBexuFacilityId; the two may
	 * disagree if only one was set.
	 */
	public Facility getArBexuFacility() {
		return arBexuFacility;
	}

	public void setArBexuFacility(Facility inArBexuFacility) {
		arBexuFacility = inArBexuFacility;
	}

	public String getArBexuFacilityId() {
		return arBexuFacilityId;
	}

	public void setArBexuFacilityId(String inArBexuFacilityId) {
		arBexuFacilityId = inArBexuFacilityId;
	}

	public String getArBexuFinalDestination() {
		return arBexuFinalDestination;
	}

	public void setArBexuFinalDestination(String inArBexuFinalDestination) {
		arBexuFinalDestination = inArBexuFinalDestination;
	}

	public String getArBexuFireCode() {
		return arBexuFireCode;
	}

	public void setArBexuFireCode(String inArBexuFireCode) {
		arBexuFireCode = inArBexuFireCode;
	}

	public Date getArBexuFirstAvailability() {
		return arBexuFirstAvailability;
	}

	public void setArBexuFirstAvailability(Date inArBexuFirstAvailability) {
		arBexuFirstAvailability = inArBexuFirstAvailability;
	}

	public Date getArBexuFlexDate01() {
		return arBexuFlexDate01;
	}

	public void setArBexuFlexDate01(Date inArBexuFlexDate01) {
		arBexuFlexDate01 = inArBexuFlexDate01;
	}

	public Date getArBexuFlexDate02() {
		return arBexuFlexDate02;
	}

	public void setArBexuFlexDate02(Date inArBexuFlexDate02) {
		arBexuFlexDate02 = inArBexuFlexDate02;
	}

	public Date getArBexuFlexDate03() {
		return arBexuFlexDate03;
	}

	public void setArBexuFlexDate03(Date inArBexuFlexDate03) {
		arBexuFlexDate03 = inArBexuFlexDate03;
	}

	public Date getArBexuFlexDate04() {
		return arBexuFlexDate04;
	}

	public void setArBexuFlexDate04(Date inArBexuFlexDate04) {
		arBexuFlexDate04 = inArBexuFlexDate04;
	}

	public Date getArBexuFlexDate05() {
		return arBexuFlexDate05;
	}

	public void setArBexuFlexDate05(Date inArBexuFlexDate05) {
		arBexuFlexDate05 = inArBexuFlexDate05;
	}

	public Double getArBexuFlexDouble01() {
		return arBexuFlexDouble01;
	}

	public void setArBexuFlexDouble01(Double inArBexuFlexDouble01) {
		arBexuFlexDouble01 = inArBexuFlexDouble01;
	}

	public Double getArBexuFlexDouble02() {
		return arBexuFlexDouble02;
	}

	public void setArBexuFlexDouble02(Double inArBexuFlexDouble02) {
		arBexuFlexDouble02 = inArBexuFlexDouble02;
	}

	public Double getArBexuFlexDouble03() {
		return arBexuFlexDouble03;
	}

	public void setArBexuFlexDouble03(Double inArBexuFlexDouble03) {
		arBexuFlexDouble03 = inArBexuFlexDouble03;
	}

	public Double getArBexuFlexDouble04() {
		return arBexuFlexDouble04;
	}

	public void setArBexuFlexDouble04(Double inArBexuFlexDouble04) {
		arBexuFlexDouble04 = inArBexuFlexDouble04;
	}

	public Double getArBexuFlexDouble05() {
		return arBexuFlexDouble05;
	}

	public void setArBexuFlexDouble05(Double inArBexuFlexDouble05) {
		arBexuFlexDouble05 = inArBexuFlexDouble05;
	}

	public Long getArBexuFlexLong01() {
		return arBexuFlexLong01;
	}

	public void setArBexuFlexLong01(Long inArBexuFlexLong01) {
		arBexuFlexLong01 = inArBexuFlexLong01;
	}

	public Long getArBexuFlexLong02() {
		return arBexuFlexLong02;
	}

	public void setArBexuFlexLong02(Long inArBexuFlexLong02) {
		arBexuFlexLong02 = inArBexuFlexLong02;
	}

	public Long getArBexuFlexLong03() {
		return arBexuFlexLong03;
	}

	public void setArBexuFlexLong03(Long inArBexuFlexLong03) {
		arBexuFlexLong03 = inArBexuFlexLong03;
	}

	public Long getArBexuFlexLong04() {
		return arBexuFlexLong04;
	}

	public void setArBexuFlexLong04(Long inArBexuFlexLong04) {
		arBexuFlexLong04 = inArBexuFlexLong04;
	}

	public Long getArBexuFlexLong05() {
		return arBexuFlexLong05;
	}

	public void setArBexuFlexLong05(Long inArBexuFlexLong05) {
		arBexuFlexLong05 = inArBexuFlexLong05;
	}

	public String getArBexuFlexString01() {
		return arBexuFlexString01;
	}

	public void setArBexuFlexString01(String inArBexuFlexString01) {
		arBexuFlexString01 = inArBexuFlexString01;
	}

	public String getArBexuFlexString02() {
		return arBexuFlexString02;
	}

	public void setArBexuFlexString02(String inArBexuFlexString02) {
		arBexuFlexString02 = inArBexuFlexString02;
	}

	public String getArBexuFlexString03() {
		return arBexuFlexString03;
	}

	public void setArBexuFlexString03(String inArBexuFlexString03) {
		arBexuFlexString03 = inArBexuFlexString03;
	}

	public String getArBexuFlexString04() {
		return arBexuFlexString04;
	}

	public void setArBexuFlexString04(String inArBexuFlexString04) {
		arBexuFlexString04 = inArBexuFlexString04;
	}

	public String getArBexuFlexString05() {
		return arBexuFlexString05;
	}

	public void setArBexuFlexString05(String inArBexuFlexString05) {
		arBexuFlexString05 = inArBexuFlexString05;
	}

	public String getArBexuFlexString06() {
		return arBexuFlexString06;
	}

	public void setArBexuFlexString06(String inArBexuFlexString06) {
		arBexuFlexString06 = inArBexuFlexString06;
	}

	public String getArBexuFlexString07() {
		return arBexuFlexString07;
	}

	public void setArBexuFlexString07(String inArBexuFlexString07) {
		arBexuFlexString07 = inArBexuFlexString07;
	}

	public String getArBexuFlexString08() {
		return arBexuFlexString08;
	}

	public void setArBexuFlexString08(String inArBexuFlexString08) {
		arBexuFlexString08 = inArBexuFlexString08;
	}

	public String getArBexuFlexString09() {
		return arBexuFlexString09;
	}

	public void setArBexuFlexString09(String inArBexuFlexString09) {
		arBexuFlexString09 = inArBexuFlexString09;
	}

	public String getArBexuFlexString10() {
		return arBexuFlexString10;
	}

	public void setArBexuFlexString10(String inArBexuFlexString10) {
		arBexuFlexString10 = inArBexuFlexString10;
	}

	public String getArBexuFlexString11() {
		return arBexuFlexString11;
	}

	public void setArBexuFlexString11(String inArBexuFlexString11) {
		arBexuFlexString11 = inArBexuFlexString11;
	}

	public String getArBexuFlexString12() {
		return arBexuFlexString12;
	}

	public void setArBexuFlexString12(String inArBexuFlexString12) {
		arBexuFlexString12 = inArBexuFlexString12;
	}

	public String getArBexuFlexString13() {
		return arBexuFlexString13;
	}

	public void setArBexuFlexString13(String inArBexuFlexString13) {
		arBexuFlexString13 = inArBexuFlexString13;
	}

	public String getArBexuFlexString14() {
		return arBexuFlexString14;
	}

	public void setArBexuFlexString14(String inArBexuFlexString14) {
		arBexuFlexString14 = inArBexuFlexString14;
	}

	public String getArBexuFlexString15() {
		return arBexuFlexString15;
	}

	public void setArBexuFlexString15(String inArBexuFlexString15) {
		arBexuFlexString15 = inArBexuFlexString15;
	}

	public String getArBexuFlexString16() {
		return arBexuFlexString16;
	}

	public void setArBexuFlexString16(String inArBexuFlexString16) {
		arBexuFlexString16 = inArBexuFlexString16;
	}

	public String getArBexuFlexString17() {
		return arBexuFlexString17;
	}

	public void setArBexuFlexString17(String inArBexuFlexString17) {
		arBexuFlexString17 = inArBexuFlexString17;
	}

	public String getArBexuFlexString18() {
		return arBexuFlexString18;
	}

	public void setArBexuFlexString18(String inArBexuFlexString18) {
		arBexuFlexString18 = inArBexuFlexString18;
	}

	public String getArBexuFlexString19() {
		return arBexuFlexString19;
	}

	public void setArBexuFlexString19(String inArBexuFlexString19) {
		arBexuFlexString19 = inArBexuFlexString19;
	}

	public String getArBexuFlexString20() {
		return arBexuFlexString20;
	}

	public void setArBexuFlexString20(String inArBexuFlexString20) {
		arBexuFlexString20 = inArBexuFlexString20;
	}

	public String getArBexuFreightKind() {
		return arBexuFreightKind;
	}

	public void setArBexuFreightKind(String inArBexuFreightKind) {
		arBexuFreightKind = inArBexuFreightKind;
	}

	/**
	 * Sole source for getPrimaryKey, equals and hashCode; overriding this getter changes all three
	 * together.
	 */
	public Long getArBexuGkey() {
		return arBexuGkey;
	}

	/**
	 * Changing the key changes equality and the hash code at once, while an instance already held
	 * in a hashed collection keeps its old bucket. Setting null makes the instance equal only to
	 * itself again.
	 */
	public void setArBexuGkey(Long inArBexuGkey) {
		arBexuGkey = inArBexuGkey;
	}

	public Long getArBexuGuaranteeGkey() {
		return arBexuGuaranteeGkey;
	}

	public void setArBexuGuaranteeGkey(Long inArBexuGuaranteeGkey) {
		arBexuGuaranteeGkey = inArBexuGuaranteeGkey;
	}

	public String getArBexuGuaranteeParty() {
		return arBexuGuaranteeParty;
	}

	public void setArBexuGuaranteeParty(String inArBexuGuaranteeParty) {
		arBexuGuaranteeParty = inArBexuGuaranteeParty;
	}

	public Date getArBexuGuaranteeThruDay() {
		return arBexuGuaranteeThruDay;
	}

	public void setArBexuGuaranteeThruDay(Date inArBexuGuaranteeThruDay) {
		arBexuGuaranteeThruDay = inArBexuGuaranteeThruDay;
	}

	public String getArBexuIbCallNbr() {
		return arBexuIbCallNbr;
	}

	public void setArBexuIbCallNbr(String inArBexuIbCallNbr) {
		arBexuIbCallNbr = inArBexuIbCallNbr;
	}

	public Date getArBexuIbCarrierATA() {
		return arBexuIbCarrierATA;
	}

	public void setArBexuIbCarrierATA(Date inArBexuIbCarrierATA) {
		arBexuIbCarrierATA = inArBexuIbCarrierATA;
	}

	public Date getArBexuIbCarrierATD() {
		return arBexuIbCarrierATD;
	}

	public void setArBexuIbCarrierATD(Date inArBexuIbCarrierATD) {
		arBexuIbCarrierATD = inArBexuIbCarrierATD;
	}

	public Date getArBexuIbCarrierETA() {
		return arBexuIbCarrierETA;
	}

	public void setArBexuIbCarrierETA(Date inArBexuIbCarrierETA) {
		arBexuIbCarrierETA = inArBexuIbCarrierETA;
	}

	public String getArBexuIbCarrierLineId() {
		return arBexuIbCarrierLineId;
	}

	public void setArBexuIbCarrierLineId(String inArBexuIbCarrierLineId) {
		arBexuIbCarrierLineId = inArBexuIbCarrierLineId;
	}

	public String getArBexuIbCarrierName() {
		return arBexuIbCarrierName;
	}

	public void setArBexuIbCarrierName(String inArBexuIbCarrierName) {
		arBexuIbCarrierName = inArBexuIbCarrierName;
	}

	public String getArBexuIbId() {
		return arBexuIbId;
	}

	public void setArBexuIbId(String inArBexuIbId) {
		arBexuIbId = inArBexuIbId;
	}

	public String getArBexuIbLocType() {
		return arBexuIbLocType;
	}

	public void setArBexuIbLocType(String inArBexuIbLocType) {
		arBexuIbLocType = inArBexuIbLocType;
	}

	public String getArBexuIbServiceId() {
		return arBexuIbServiceId;
	}

	public void setArBexuIbServiceId(String inArBexuIbServiceId) {
		arBexuIbServiceId = inArBexuIbServiceId;
	}

	public String getArBexuIbVesselClassId() {
		return arBexuIbVesselClassId;
	}

	public void setArBexuIbVesselClassId(String inArBexuIbVesselClassId) {
		arBexuIbVesselClassId = inArBexuIbVesselClassId;
	}

	public String getArBexuIbVesselLloydsId() {
		return arBexuIbVesselLloydsId;
	}

	public void setArBexuIbVesselLloydsId(String inArBexuIbVesselLloydsId) {
		arBexuIbVesselLloydsId = inArBexuIbVesselLloydsId;
	}

	public String getArBexuIbVesselType() {
		return arBexuIbVesselType;
	}

	public void setArBexuIbVesselType(String inArBexuIbVesselType) {
		arBexuIbVesselType = inArBexuIbVesselType;
	}

	public String getArBexuIbVisitId() {
		return arBexuIbVisitId;
	}

	public void setArBexuIbVisitId(String inArBexuIbVisitId) {
		arBexuIbVisitId = inArBexuIbVisitId;
	}

	public String getArBexuImdgClass() {
		return arBexuImdgClass;
	}

	public void setArBexuImdgClass(String inArBexuImdgClass) {
		arBexuImdgClass = inArBexuImdgClass;
	}

	/**
	 * May return null as well as TRUE or FALSE; Boolean.TRUE.equals(getArBexuIsBundle()) treats
	 * null as false without throwing.
	 */
	public Boolean getArBexuIsBundle() {
		return arBexuIsBundle;
	}

	public void setArBexuIsBundle(Boolean inArBexuIsBundle) {
		arBexuIsBundle = inArBexuIsBundle;
	}

	public Boolean getArBexuIsHazardous() {
		return arBexuIsHazardous;
	}

	public void setArBexuIsHazardous(Boolean inArBexuIsHazardous) {
		arBexuIsHazardous = inArBexuIsHazardous;
	}

	public Boolean getArBexuIsLocked() {
		return arBexuIsLocked;
	}

	public void setArBexuIsLocked(Boolean inArBexuIsLocked) {
		arBexuIsLocked = inArBexuIsLocked;
	}

	public Boolean getArBexuIsOog() {
		return arBexuIsOog;
	}

	public void setArBexuIsOog(Boolean inArBexuIsOog) {
		arBexuIsOog = inArBexuIsOog;
	}

	public Boolean getArBexuIsRefrigerated() {
		return arBexuIsRefrigerated;
	}

	public void setArBexuIsRefrigerated(Boolean inArBexuIsRefrigerated) {
		arBexuIsRefrigerated = inArBexuIsRefrigerated;
	}

	public String getArBexuIsoCode() {
		return arBexuIsoCode;
	}

	public void setArBexuIsoCode(String inArBexuIsoCode) {
		arBexuIsoCode = inArBexuIsoCode;
	}

	public String getArBexuIsoGroup() {
		return arBexuIsoGroup;
	}

	public void setArBexuIsoGroup(String inArBexuIsoGroup) {
		arBexuIsoGroup = inArBexuIsoGroup;
	}

	public String getArBexuIsoHeight() {
		return arBexuIsoHeight;
	}

	public void setArBexuIsoHeight(String inArBexuIsoHeight) {
		arBexuIsoHeight = inArBexuIsoHeight;
	}

	public String getArBexuIsoLength() {
		return arBexuIsoLength;
	}

	public void setArBexuIsoLength(String inArBexuIsoLength) {
		arBexuIsoLength = inArBexuIsoLength;
	}

	public String getArBexuLastDraftInvNbr() {
		return arBexuLastDraftInvNbr;
	}

	public void setArBexuLastDraftInvNbr(String inArBexuLastDraftInvNbr) {
		arBexuLastDraftInvNbr = inArBexuLastDraftInvNbr;
	}

	public String getArBexuLineOperatorId() {
		return arBexuLineOperatorId;
	}

	public void setArBexuLineOperatorId(String inArBexuLineOperatorId) {
		arBexuLineOperatorId = inArBexuLineOperatorId;
	}

	public String getArBexuObCallNbr() {
		return arBexuObCallNbr;
	}

	public void setArBexuObCallNbr(String inArBexuObCallNbr) {
		arBexuObCallNbr = inArBexuObCallNbr;
	}

	public Date getArBexuObCarrierATA() {
		return arBexuObCarrierATA;
	}

	public void setArBexuObCarrierATA(Date inArBexuObCarrierATA) {
		arBexuObCarrierATA = inArBexuObCarrierATA;
	}

	public Date getArBexuObCarrierATD() {
		return arBexuObCarrierATD;
	}

	public void setArBexuObCarrierATD(Date inArBexuObCarrierATD) {
		arBexuObCarrierATD = inArBexuObCarrierATD;
	}

	public String getArBexuObCarrierLineId() {
		return arBexuObCarrierLineId;
	}

	public void setArBexuObCarrierLineId(String inArBexuObCarrierLineId) {
		arBexuObCarrierLineId = inArBexuObCarrierLineId;
	}

	public String getArBexuObCarrierName() {
		return arBexuObCarrierName;
	}

	public void setArBexuObCarrierName(String inArBexuObCarrierName) {
		arBexuObCarrierName = inArBexuObCarrierName;
	}

	public String getArBexuObId() {
		return arBexuObId;
	}

	public void setArBexuObId(String inArBexuObId) {
		arBexuObId = inArBexuObId;
	}

	public String getArBexuObLocType() {
		return arBexuObLocType;
	}

	public void setArBexuObLocType(String inArBexuObLocType) {
		arBexuObLocType = inArBexuObLocType;
	}

	public String getArBexuObServiceId() {
		return arBexuObServiceId;
	}

	public void setArBexuObServiceId(String inArBexuObServiceId) {
		arBexuObServiceId = inArBexuObServiceId;
	}

	public String getArBexuObVesselClassId() {
		return arBexuObVesselClassId;
	}

	public void setArBexuObVesselClassId(String inArBexuObVesselClassId) {
		arBexuObVesselClassId = inArBexuObVesselClassId;
	}

	public String getArBexuObVesselLloydsId() {
		return arBexuObVesselLloydsId;
	}

	public void setArBexuObVesselLloydsId(String inArBexuObVesselLloydsId) {
		arBexuObVesselLloydsId = inArBexuObVesselLloydsId;
	}

	public String getArBexuObVesselType() {
		return arBexuObVesselType;
	}

	public void setArBexuObVesselType(String inArBexuObVesselType) {
		arBexuObVesselType = inArBexuObVesselType;
	}

	public String getArBexuObVisitId() {
		return arBexuObVisitId;
	}

	public void setArBexuObVisitId(String inArBexuObVisitId) {
		arBexuObVisitId = inArBexuObVisitId;
	}

	public Date getArBexuPaidThruDay() {
		return arBexuPaidThruDay;
	}

	public void setArBexuPaidThruDay(Date inArBexuPaidThruDay) {
		arBexuPaidThruDay = inArBexuPaidThruDay;
	}

	public String getArBexuPayeeCustomerId() {
		return arBexuPayeeCustomerId;
	}

	public void setArBexuPayeeCustomerId(String inArBexuPayeeCustomerId) {
		arBexuPayeeCustomerId = inArBexuPayeeCustomerId;
	}

	public String getArBexuPayeeRole() {
		return arBexuPayeeRole;
	}

	public void setArBexuPayeeRole(String inArBexuPayeeRole) {
		arBexuPayeeRole = inArBexuPayeeRole;
	}

	public String getArBexuPod1() {
		return arBexuPod1;
	}

	public void setArBexuPod1(String inArBexuPod1) {
		arBexuPod1 = inArBexuPod1;
	}

	public String getArBexuPol1() {
		return arBexuPol1;
	}

	public void setArBexuPol1(String inArBexuPol1) {
		arBexuPol1 = inArBexuPol1;
	}

	/**
	 * Returns a boxed Double that may be null; arithmetic on it unboxes and throws
	 * NullPointerException in that case.
	 */
	public Double getArBexuQuantity() {
		return arBexuQuantity;
	}

	public void setArBexuQuantity(Double inArBexuQuantity) {
		arBexuQuantity = inArBexuQuantity;
	}

	public String getArBexuQuantityUnit() {
		return arBexuQuantityUnit;
	}

	public void setArBexuQuantityUnit(String inArBexuQuantityUnit) {
		arBexuQuantityUnit = inArBexuQuantityUnit;
	}

	public String getArBexuQuayCheId() {
		return arBexuQuayCheId;
	}

	public void setArBexuQuayCheId(String inArBexuQuayCheId) {
		arBexuQuayCheId = inArBexuQuayCheId;
	}

	public Long getArBexuRehandleCount() {
		return arBexuRehandleCount;
	}

	public void setArBexuRehandleCount(Long inArBexuRehandleCount) {
		arBexuRehandleCount = inArBexuRehandleCount;
	}

	public String getArBexuRestowAccount() {
		return arBexuRestowAccount;
	}

	public void setArBexuRestowAccount(String inArBexuRestowAccount) {
		arBexuRestowAccount = inArBexuRestowAccount;
	}

	public String getArBexuRestowReason() {
		return arBexuRestowReason;
	}

	public void setArBexuRestowReason(String inArBexuRestowReason) {
		arBexuRestowReason = inArBexuRestowReason;
	}

	public String getArBexuRestowType() {
		return arBexuRestowType;
	}

	public void setArBexuRestowType(String inArBexuRestowType) {
		arBexuRestowType = inArBexuRestowType;
	}

	public Date getArBexuRuleEndDay() {
		return arBexuRuleEndDay;
	}

	public void setArBexuRuleEndDay(Date inArBexuRuleEndDay) {
		arBexuRuleEndDay = inArBexuRuleEndDay;
	}

	public Date getArBexuRuleStartDay() {
		return arBexuRuleStartDay;
	}

	public void setArBexuRuleStartDay(Date inArBexuRuleStartDay) {
		arBexuRuleStartDay = inArBexuRuleStartDay;
	}

	public String getArBexuServiceOrder() {
		return arBexuServiceOrder;
	}

	public void setArBexuServiceOrder(String inArBexuServiceOrder) {
		arBexuServiceOrder = inArBexuServiceOrder;
	}

	public String getArBexuShipperId() {
		return arBexuShipperId;
	}

	public void setArBexuShipperId(String inArBexuShipperId) {
		arBexuShipperId = inArBexuShipperId;
	}

	public Long getArBexuSourceGkey() {
		return arBexuSourceGkey;
	}

	public void setArBexuSourceGkey(Long inArBexuSourceGkey) {
		arBexuSourceGkey = inArBexuSourceGkey;
	}

	public String getArBexuStatus() {
		return arBexuStatus;
	}

	public void setArBexuStatus(String inArBexuStatus) {
		arBexuStatus = inArBexuStatus;
	}

	/**
	 * Same boxed-Double rule: null is possible and is distinct from 0.0, so a missing value cannot
	 * be told apart from zero after a careless unboxing default.
	 */
	public Double getArBexuTempRequiredC() {
		return arBexuTempRequiredC;
	}

	public void setArBexuTempRequiredC(Double inArBexuTempRequiredC) {
		arBexuTempRequiredC = inArBexuTempRequiredC;
	}

	/**
	 * Returns the Operator reference as stored, or null if it was never set.
	 */
	public Operator getArBexuTerminalOperator() {
		return arBexuTerminalOperator;
	}

	public void setArBexuTerminalOperator(Operator inArBexuTerminalOperator) {
		arBexuTerminalOperator = inArBexuTerminalOperator;
	}

	public Date getArBexuTimeOfLoading() {
		return arBexuTimeOfLoading;
	}

	public void setArBexuTimeOfLoading(Date inArBexuTimeOfLoading) {
		arBexuTimeOfLoading = inArBexuTimeOfLoading;
	}

	/**
	 * A plain Long with no link to arBexuGkey; two records with equal values here are not thereby
	 * equal.
	 */
	public Long getArBexuUfvGkey() {
		return arBexuUfvGkey;
	}

	public void setArBexuUfvGkey(Long inArBexuUfvGkey) {
		arBexuUfvGkey = inArBexuUfvGkey;
	}

	public Date getArBexuUfvTimeIn() {
		return arBexuUfvTimeIn;
	}

	public void setArBexuUfvTimeIn(Date inArBexuUfvTimeIn) {
		arBexuUfvTimeIn = inArBexuUfvTimeIn;
	}

	public Date getArBexuUfvTimeOut() {
		return arBexuUfvTimeOut;
	}

	public void setArBexuUfvTimeOut(Date inArBexuUfvTimeOut) {
		arBexuUfvTimeOut = inArBexuUfvTimeOut;
	}

	public Long getArBexuUnitGkey() {
		return arBexuUnitGkey;
	}

	/**
	 * Assigning this leaves arBexuGkey untouched, so it has no effect on equals or hashCode.
	 */
	public void setArBexuUnitGkey(Long inArBexuUnitGkey) {
		arBexuUnitGkey = inArBexuUnitGkey;
	}

	public Date getArBexuArchiveDate() {
		return arBexuArchiveDate;
	}

	/**
	 * Stores the caller's Date reference, so later changes to that Date object through the
	 * caller's reference also change this record's archive date.
	 */
	public void setArBexuArchiveDate(Date inArBexuArchiveDate) {
		arBexuArchiveDate = inArBexuArchiveDate;
	}

	public Long getArBexuOriginalGkey() {
		return arBexuOriginalGkey;
	}

	/**
	 * Independent of arBexuGkey; setting it to the key's value, or to any other value, leaves
	 * identity unchanged.
	 */
	public void setArBexuOriginalGkey(Long inArBexuOriginalGkey) {
		arBexuOriginalGkey = inArBexuOriginalGkey;
	}

	/**
	 * Returns the stored set itself, so add and remove calls on the result change this record's
	 * guarantees directly; it is null until a set has been assigned.
	 */
	public Set<ArchiveGuarantee> getArBexuArGuarantees() {
		return arBexuArGuarantees;
	}

	/**
	 * Replaces the whole set reference rather than copying elements, so the caller's set becomes
	 * the record's set and later changes through either reference are shared.
	 */
	public void setArBexuArGuarantees(Set<ArchiveGuarantee> inArBexuArGuarantees) {
		arBexuArGuarantees = inArBexuArGuarantees;
	}
}
