/*
 * Holds one chargeable marine event record as nullable fields, each with a plain getter and setter
 * and no validation or derived values. Fields appear in alphabetical order by name, so the key
 * bexmGkey sits in the middle of the list rather than first. Identity rests on bexmGkey alone:
 * getPrimaryKey returns it, and equals and hashCode compare it, falling back to object identity
 * while it is null. Besides simple values, the record holds a Facility object reference next to a
 * separate facility id string, and each of the two is set independently of the other. Several
 * measurements are also kept in more than one unit, each in its own field.
 */
package com.talbero.argo.business.extract;

import com.talbero.argo.business.model.Facility;
import java.util.Date;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;

/**
 * Abstract hibernating base class for {@link ChargeableMarineEvent}, holding the persisted fields and their accessors.
 */
public abstract class ChargeableMarineEventHbr extends HibernatingEntity implements Serializable {

	/**
	 * Batch number stored as a plain value; no method here groups or checks records by it.
	 */
	private Long bexmBatchId;
	/**
	 * Changed, changer, created and creator are ordinary fields. Nothing in this class fills them,
	 * so they stay null until set from outside.
	 */
	private Date bexmChanged;
	private String bexmChanger;
	private String bexmComplexId;
	private Date bexmCreated;
	/**
	 * Distinct from bexmGkey and ignored by equals. Two records sharing this value but with
	 * different bexmGkey values are not equal.
	 */
	private Long bexmEventGkey;
	private String bexmEventTypeId;
	/**
	 * A Facility object reference kept alongside the bexmFacilityId string. Setting one never
	 * updates the other, so a caller that changes the facility should set both to keep them in
	 * step.
	 */
	private Facility bexmFacility;
	private String bexmFacilityId;
	/**
	 * Twenty-five String slots, plus five slots each of Date, Double and Long, follow as flex
	 * fields with no meaning or checks in this class.
	 */
	private Date bexmFlexDate01;
	private Date bexmFlexDate02;
	private Date bexmFlexDate03;
	private Date bexmFlexDate04;
	private Date bexmFlexDate05;
	private Double bexmFlexDouble01;
	private Double bexmFlexDouble02;
	private Double bexmFlexDouble03;
	private Double bexmFlexDouble04;
	private Double bexmFlexDouble05;
	private Long bexmFlexLong01;
	private Long bexmFlexLong02;
	private Long bexmFlexLong03;
	private Long bexmFlexLong04;
	private Long bexmFlexLong05;
	private String bexmFlexString01;
	private String bexmFlexString02;
	private String bexmFlexString03;
	private String bexmFlexString04;
	private String bexmFlexString05;
	private String bexmFlexString06;
	private String bexmFlexString07;
	private String bexmFlexString08;
	private String bexmFlexString09;
	private String bexmFlexString10;
	private String bexmFlexString11;
	private String bexmFlexString12;
	private String bexmFlexString13;
	private String bexmFlexString14;
	private String bexmFlexString15;
	private String bexmFlexString16;
	private String bexmFlexString17;
	private String bexmFlexString18;
	private String bexmFlexString19;
	private String bexmFlexString20;
	private String bexmFlexString21;
	private String bexmFlexString22;
	private String bexmFlexString23;
	private String bexmFlexString24;
	private String bexmFlexString25;
	/**
	 * Key that identifies the record. getPrimaryKey, equals and hashCode all read it through
	 * getBexmGkey, so overriding that getter changes identity as well.
	 */
	private Long bexmGkey;
	private String bexmIbCallNbr;
	private String bexmIbVoyNbr;
	/**
	 * Each Date field stores the reference its setter received, so later changes to that Date
	 * object show through this record.
	 */
	private Date bexmInboundFirstFreeDay;
	/**
	 * Boolean wrappers have three states: null, true and false. Unboxing a null value into a
	 * boolean throws NullPointerException, so callers should test for null first.
	 */
	private Boolean bexmIsLocked;
	private String bexmLastDraftInvNbr;
	private String bexmNotes;
	private String bexmObCallNbr;
	private String bexmObVoyNbr;
	private String bexmOperatorId;
	private String bexmPayeeCustomerId;
	private String bexmPayeeRole;
	private Date bexmPerformed;
	/**
	 * Quantity and unit are set by separate calls and are not linked; change both together when
	 * either changes.
	 */
	private Double bexmQuantity;
	private String bexmQuantityUnit;
	private String bexmServiceId;
	private String bexmServiceOrder;
	private String bexmStatus;
	private Date bexmTimeDischargeComplete;
	/**
	 * Hours on berth are stored as given; nothing here computes them from other fields.
	 */
	private Double bexmTimeOnBerthHrs;
	/**
	 * Beam is kept three ways: a Long in centimetres and Doubles in feet and in metres, each with
	 * its own setter. None is derived from another. For example, a beam of 3200 cm matches 32.0 m
	 * and about 104.99 ft only if the caller sets all three fields.
	 */
	private Long bexmVslBeamCm;
	private Double bexmVslBeamFeet;
	private Double bexmVslBeamMeters;
	private String bexmVslClassId;
	/**
	 * Gross and net revenue tons are separate Doubles, with no check that relates one to the
	 * other.
	 */
	private Double bexmVslGrossRevenueTons;
	private String bexmVslId;
	private Boolean bexmVslIsSelfSustaining;
	/**
	 * The Loa fields follow the same pattern as beam. For example, 30000 cm matches 300.0 m and
	 * about 984.25 ft, but only when the caller sets each field.
	 */
	private Long bexmVslLoaCm;
	private Double bexmVslLoaFeet;
	private Double bexmVslLoaMeters;
	private String bexmVslName;
	private Double bexmVslNetRevenueTons;
	private String bexmVslOperatorId;
	private String bexmVslOperatorName;
	private String bexmVslTypeId;
	/**
	 * The ATA, ATD, ETA and ETD dates are independent fields; nothing here orders them relative to
	 * each other.
	 */
	private Date bexmVvATA;
	private Date bexmVvATD;
	private Date bexmVvETA;
	private Date bexmVvETD;
	private String bexmVvId;
	/**
	 * End and start of work are stored separately, with no check that the start comes first.
	 */
	private Date bexmVvTimeEndWork;
	private Date bexmVvTimeStartWork;
	/**
	 * Another Long key alongside bexmGkey and bexmEventGkey; it takes no part in equals or
	 * hashCode.
	 */
	private Long bexmVvdGkey;

	/**
	 * Returns the boxed bexmGkey, which stays null until a key is assigned.
	 */
	public Serializable getPrimaryKey() {
		return getBexmGkey();
	}

	/**
	 * Equal when both are the same object, or when this key is non-null and the other is any
	 * ChargeableMarineEventHbr, including another subclass, holding an equal key. A null key makes
	 * a record equal only to itself, and a null argument fails the instanceof test.
	 */
	@Override
	public boolean equals(Object inOther) {
		if (this == inOther) {
			return true;
		}
		Object pKey = getBexmGkey();
		// Example: keys 7 and 7 give true, and keys 7 and 8 give false. A null key on this side
		// gives false even if the other key is also null.
		if (pKey == null || !(inOther instanceof ChargeableMarineEventHbr)) {
			return false;
		}
		return pKey.equals(((ChargeableMarineEventHbr) inOther).getBexmGkey());
	}

	/**
	 * Agrees with equals: a keyed record hashes as its Long key and an unkeyed one by identity, so
	 * equal records always share a hash code.
	 */
	@Override
	public int hashCode() {
		Object pKey = getBexmGkey();
		// An instance stored in a hash-based collection before its key is set is filed under its
		// identity hash. Once the key is assigned, lookups for it use the key hash instead and
		// miss.
		return pKey == null ? System.identityHashCode(this) : pKey.hashCode();
	}

	public Long getBexmBatchId() {
		return bexmBatchId;
	}

	public void setBexmBatchId(Long inBexmBatchId) {
		bexmBatchId = inBexmBatchId;
	}

	public Date getBexmChanged() {
		return bexmChanged;
	}

	public void setBexmChanged(Date inBexmChanged) {
		bexmChanged = inBexmChanged;
	}

	public String getBexmChanger() {
		return bexmChanger;
	}

	public void setBexmChanger(String inBexmChanger) {
		bexmChanger = inBexmChanger;
	}

	public String getBexmComplexId() {
		return bexmComplexId;
	}

	public void setBexmComplexId(String inBexmComplexId) {
		bexmComplexId = inBexmComplexId;
	}

	public Date getBexmCreated() {
		return bexmCreated;
	}

	public void setBexmCreated(Date inBexmCreated) {
		bexmCreated = inBexmCreated;
	}

	public Long getBexmEventGkey() {
		return bexmEventGkey;
	}

	public void setBexmEventGkey(Long inBexmEventGkey) {
		bexmEventGkey = inBexmEventGkey;
	}

	public String getBexmEventTypeId() {
		return bexmEventTypeId;
	}

	public void setBexmEventTypeId(String inBexmEventTypeId) {
		bexmEventTypeId = inBexmEventTypeId;
	}

	public Facility getBexmFacility() {
		return bexmFacility;
	}

	/**
	 * Stores the Facility reference only; bexmFacilityId keeps its previous value.
	 */
	public void setBexmFacility(Facility inBexmFacility) {
		bexmFacility = inBexmFacility;
	}

	public String getBexmFacilityId() {
		return bexmFacilityId;
	}

	/**
	 * Stores the id only; the Facility reference is left unchanged.
	 */
	public void setBexmFacilityId(String inBexmFacilityId) {
		bexmFacilityId = inBexmFacilityId;
	}

	public Date getBexmFlexDate01() {
		return bexmFlexDate01;
	}

	public void setBexmFlexDate01(Date inBexmFlexDate01) {
		bexmFlexDate01 = inBexmFlexDate01;
	}

	public Date getBexmFlexDate02() {
		return bexmFlexDate02;
	}

	public void setBexmFlexDate02(Date inBexmFlexDate02) {
		bexmFlexDate02 = inBexmFlexDate02;
	}

	public Date getBexmFlexDate03() {
		return bexmFlexDate03;
	}

	public void setBexmFlexDate03(Date inBexmFlexDate03) {
		bexmFlexDate03 = inBexmFlexDate03;
	}

	public Date getBexmFlexDate04() {
		return bexmFlexDate04;
	}

	public void setBexmFlexDate04(Date inBexmFlexDate04) {
		bexmFlexDate04 = inBexmFlexDate04;
	}

	public Date getBexmFlexDate05() {
		return bexmFlexDate05;
	}

	public void setBexmFlexDate05(Date inBexmFlexDate05) {
		bexmFlexDate05 = inBexmFlexDate05;
	}

	/**
	 * Flex Double setters keep null as null rather than storing zero.
	 */
	public Double getBexmFlexDouble01() {
		return bexmFlexDouble01;
	}

	public void setBexmFlexDouble01(Double inBexmFlexDouble01) {
		bexmFlexDouble01 = inBexmFlexDouble01;
	}

	public Double getBexmFlexDouble02() {
		return bexmFlexDouble02;
	}

	public void setBexmFlexDouble02(Double inBexmFlexDouble02) {
		bexmFlexDouble02 = inBexmFlexDouble02;
	}

	public Double getBexmFlexDouble03() {
		return bexmFlexDouble03;
	}

	public void setBexmFlexDouble03(Double inBexmFlexDouble03) {
		bexmFlexDouble03 = inBexmFlexDouble03;
	}

	public Double getBexmFlexDouble04() {
		return bexmFlexDouble04;
	}

	public void setBexmFlexDouble04(Double inBexmFlexDouble04) {
		bexmFlexDouble04 = inBexmFlexDouble04;
	}

	public Double getBexmFlexDouble05() {
		return bexmFlexDouble05;
	}

	public void setBexmFlexDouble05(Double inBexmFlexDouble05) {
		bexmFlexDouble05 = inBexmFlexDouble05;
	}

	public Long getBexmFlexLong01() {
		return bexmFlexLong01;
	}

	public void setBexmFlexLong01(Long inBexmFlexLong01) {
		bexmFlexLong01 = inBexmFlexLong01;
	}

	public Long getBexmFlexLong02() {
		return bexmFlexLong02;
	}

	public void setBexmFlexLong02(Long inBexmFlexLong02) {
		bexmFlexLong02 = inBexmFlexLong02;
	}

	public Long getBexmFlexLong03() {
		return bexmFlexLong03;
	}

	public void setBexmFlexLong03(Long inBexmFlexLong03) {
		bexmFlexLong03 = inBexmFlexLong03;
	}

	public Long getBexmFlexLong04() {
		return bexmFlexLong04;
	}

	public void setBexmFlexLong04(Long inBexmFlexLong04) {
		bexmFlexLong04 = inBexmFlexLong04;
	}

	public Long getBexmFlexLong05() {
		return bexmFlexLong05;
	}

	public void setBexmFlexLong05(Long inBexmFlexLong05) {
		bexmFlexLong05 = inBexmFlexLong05;
	}

	/**
	 * Flex string setters store any value, null included, and check no length.
	 */
	public String getBexmFlexString01() {
		return bexmFlexString01;
	}

	public void setBexmFlexString01(String inBexmFlexString01) {
		bexmFlexString01 = inBexmFlexString01;
	}

	public String getBexmFlexString02() {
		return bexmFlexString02;
	}

	public void setBexmFlexString02(String inBexmFlexString02) {
		bexmFlexString02 = inBexmFlexString02;
	}

	public String getBexmFlexString03() {
		return bexmFlexString03;
	}

	public void setBexmFlexString03(String inBexmFlexString03) {
		bexmFlexString03 = inBexmFlexString03;
	}

	public String getBexmFlexString04() {
		return bexmFlexString04;
	}

	public void setBexmFlexString04(String inBexmFlexString04) {
		bexmFlexString04 = inBexmFlexString04;
	}

	public String getBexmFlexString05() {
		return bexmFlexString05;
	}

	public void setBexmFlexString05(String inBexmFlexString05) {
		bexmFlexString05 = inBexmFlexString05;
	}

	public String getBexmFlexString06() {
		return bexmFlexString06;
	}

	public void setBexmFlexString06(String inBexmFlexString06) {
		bexmFlexString06 = inBexmFlexString06;
	}

	public String getBexmFlexString07() {
		return bexmFlexString07;
	}

	public void setBexmFlexString07(String inBexmFlexString07) {
		bexmFlexString07 = inBexmFlexString07;
	}

	public String getBexmFlexString08() {
		return bexmFlexString08;
	}

	public void setBexmFlexString08(String inBexmFlexString08) {
		bexmFlexString08 = inBexmFlexString08;
	}

	public String getBexmFlexString09() {
		return bexmFlexString09;
	}

	public void setBexmFlexString09(String inBexmFlexString09) {
		bexmFlexString09 = inBexmFlexString09;
	}

	public String getBexmFlexString10() {
		return bexmFlexString10;
	}

	public void setBexmFlexString10(String inBexmFlexString10) {
		bexmFlexString10 = inBexmFlexString10;
	}

	public String getBexmFlexString11() {
		return bexmFlexString11;
	}

	public void setBexmFlexString11(String inBexmFlexString11) {
		bexmFlexString11 = inBexmFlexString11;
	}

	public String getBexmFlexString12() {
		return bexmFlexString12;
	}

	public void setBexmFlexString12(String inBexmFlexString12) {
		bexmFlexString12 = inBexmFlexString12;
	}

	public String getBexmFlexString13() {
		return bexmFlexString13;
	}

	public void setBexmFlexString13(String inBexmFlexString13) {
		bexmFlexString13 = inBexmFlexString13;
	}

	public String getBexmFlexString14() {
		return bexmFlexString14;
	}

	public void setBexmFlexString14(String inBexmFlexString14) {
		bexmFlexString14 = inBexmFlexString14;
	}

	public String getBexmFlexString15() {
		return bexmFlexString15;
	}

	public void setBexmFlexString15(String inBexmFlexString15) {
		bexmFlexString15 = inBexmFlexString15;
	}

	public String getBexmFlexString16() {
		return bexmFlexString16;
	}

	public void setBexmFlexString16(String inBexmFlexString16) {
		bexmFlexString16 = inBexmFlexString16;
	}

	public String getBexmFlexString17() {
		return bexmFlexString17;
	}

	public void setBexmFlexString17(String inBexmFlexString17) {
		bexmFlexString17 = inBexmFlexString17;
	}

	public String getBexmFlexString18() {
		return bexmFlexString18;
	}

	public void setBexmFlexString18(String inBexmFlexString18) {
		bexmFlexString18 = inBexmFlexString18;
	}

	public String getBexmFlexString19() {
		return bexmFlexString19;
	}

	public void setBexmFlexString19(String inBexmFlexString19) {
		bexmFlexString19 = inBexmFlexString19;
	}

	public String getBexmFlexString20() {
		return bexmFlexString20;
	}

	public void setBexmFlexString20(String inBexmFlexString20) {
		bexmFlexString20 = inBexmFlexString20;
	}

	public String getBexmFlexString21() {
		return bexmFlexString21;
	}

	public void setBexmFlexString21(String inBexmFlexString21) {
		bexmFlexString21 = inBexmFlexString21;
	}

	public String getBexmFlexString22() {
		return bexmFlexString22;
	}

	public void setBexmFlexString22(String inBexmFlexString22) {
		bexmFlexString22 = inBexmFlexString22;
	}

	public String getBexmFlexString23() {
		return bexmFlexString23;
	}

	public void setBexmFlexString23(String inBexmFlexString23) {
		bexmFlexString23 = inBexmFlexString23;
	}

	public String getBexmFlexString24() {
		return bexmFlexString24;
	}

	public void setBexmFlexString24(String inBexmFlexString24) {
		bexmFlexString24 = inBexmFlexString24;
	}

	public String getBexmFlexString25() {
		return bexmFlexString25;
	}

	public void setBexmFlexString25(String inBexmFlexString25) {
		bexmFlexString25 = inBexmFlexString25;
	}

	public Long getBexmGkey() {
		return bexmGkey;
	}

	/**
	 * Changing the key alters equals and hashCode for this instance, so set it before adding the
	 * record to a hash-based collection.
	 */
	public void setBexmGkey(Long inBexmGkey) {
		bexmGkey = inBexmGkey;
	}

	public String getBexmIbCallNbr() {
		return bexmIbCallNbr;
	}

	public void setBexmIbCallNbr(String inBexmIbCallNbr) {
		bexmIbCallNbr = inBexmIbCallNbr;
	}

	public String getBexmIbVoyNbr() {
		return bexmIbVoyNbr;
	}

	public void setBexmIbVoyNbr(String inBexmIbVoyNbr) {
		bexmIbVoyNbr = inBexmIbVoyNbr;
	}

	public Date getBexmInboundFirstFreeDay() {
		return bexmInboundFirstFreeDay;
	}

	public void setBexmInboundFirstFreeDay(Date inBexmInboundFirstFreeDay) {
		bexmInboundFirstFreeDay = inBexmInboundFirstFreeDay;
	}

	public Boolean getBexmIsLocked() {
		return bexmIsLocked;
	}

	/**
	 * Accepts null, which leaves the locked state unknown rather than false. No method in this
	 * class reads the flag.
	 */
	public void setBexmIsLocked(Boolean inBexmIsLocked) {
		bexmIsLocked = inBexmIsLocked;
	}

	public String getBexmLastDraftInvNbr() {
		return bexmLastDraftInvNbr;
	}

	public void setBexmLastDraftInvNbr(String inBexmLastDraftInvNbr) {
		bexmLastDraftInvNbr = inBexmLastDraftInvNbr;
	}

	public String getBexmNotes() {
		return bexmNotes;
	}

	public void setBexmNotes(String inBexmNotes) {
		bexmNotes = inBexmNotes;
	}

	public String getBexmObCallNbr() {
		return bexmObCallNbr;
	}

	public void setBexmObCallNbr(String inBexmObCallNbr) {
		bexmObCallNbr = inBexmObCallNbr;
	}

	public String getBexmObVoyNbr() {
		return bexmObVoyNbr;
	}

	public void setBexmObVoyNbr(String inBexmObVoyNbr) {
		bexmObVoyNbr = inBexmObVoyNbr;
	}

	public String getBexmOperatorId() {
		return bexmOperatorId;
	}

	public void setBexmOperatorId(String inBexmOperatorId) {
		bexmOperatorId = inBexmOperatorId;
	}

	public String getBexmPayeeCustomerId() {
		return bexmPayeeCustomerId;
	}

	public void setBexmPayeeCustomerId(String inBexmPayeeCustomerId) {
		bexmPayeeCustomerId = inBexmPayeeCustomerId;
	}

	public String getBexmPayeeRole() {
		return bexmPayeeRole;
	}

	public void setBexmPayeeRole(String inBexmPayeeRole) {
		bexmPayeeRole = inBexmPayeeRole;
	}

	public Date getBexmPerformed() {
		return bexmPerformed;
	}

	public void setBexmPerformed(Date inBexmPerformed) {
		bexmPerformed = inBexmPerformed;
	}

	public Double getBexmQuantity() {
		return bexmQuantity;
	}

	public void setBexmQuantity(Double inBexmQuantity) {
		bexmQuantity = inBexmQuantity;
	}

	public String getBexmQuantityUnit() {
		return bexmQuantityUnit;
	}

	public void setBexmQuantityUnit(String inBexmQuantityUnit) {
		bexmQuantityUnit = inBexmQuantityUnit;
	}

	public String getBexmServiceId() {
		return bexmServiceId;
	}

	public void setBexmServiceId(String inBexmServiceId) {
		bexmServiceId = inBexmServiceId;
	}

	public String getBexmServiceOrder() {
		return bexmServiceOrder;
	}

	public void setBexmServiceOrder(String inBexmServiceOrder) {
		bexmServiceOrder = inBexmServiceOrder;
	}

	public String getBexmStatus() {
		return bexmStatus;
	}

	public void setBexmStatus(String inBexmStatus) {
		bexmStatus = inBexmStatus;
	}

	public Date getBexmTimeDischargeComplete() {
		return bexmTimeDischargeComplete;
	}

	public void setBexmTimeDischargeComplete(Date inBexmTimeDischargeComplete) {
		bexmTimeDischargeComplete = inBexmTimeDischargeComplete;
	}

	public Double getBexmTimeOnBerthHrs() {
		return bexmTimeOnBerthHrs;
	}

	/**
	 * Any Double is stored unchanged, including null, negative values or NaN.
	 */
	public void setBexmTimeOnBerthHrs(Double inBexmTimeOnBerthHrs) {
		bexmTimeOnBerthHrs = inBexmTimeOnBerthHrs;
	}

	public Long getBexmVslBeamCm() {
		return bexmVslBeamCm;
	}

	/**
	 * Setting the centimetre beam leaves the feet and metre values untouched.
	 */
	public void setBexmVslBeamCm(Long inBexmVslBeamCm) {
		bexmVslBeamCm = inBexmVslBeamCm;
	}

	public Double getBexmVslBeamFeet() {
		return bexmVslBeamFeet;
	}

	public void setBexmVslBeamFeet(Double inBexmVslBeamFeet) {
		bexmVslBeamFeet = inBexmVslBeamFeet;
	}

	public Double getBexmVslBeamMeters() {
		return bexmVslBeamMeters;
	}

	public void setBexmVslBeamMeters(Double inBexmVslBeamMeters) {
		bexmVslBeamMeters = inBexmVslBeamMeters;
	}

	public String getBexmVslClassId() {
		return bexmVslClassId;
	}

	public void setBexmVslClassId(String inBexmVslClassId) {
		bexmVslClassId = inBexmVslClassId;
	}

	public Double getBexmVslGrossRevenueTons() {
		return bexmVslGrossRevenueTons;
	}

	public void setBexmVslGrossRevenueTons(Double inBexmVslGrossRevenueTons) {
		bexmVslGrossRevenueTons = inBexmVslGrossRevenueTons;
	}

	public String getBexmVslId() {
		return bexmVslId;
	}

	public void setBexmVslId(String inBexmVslId) {
		bexmVslId = inBexmVslId;
	}

	public Boolean getBexmVslIsSelfSustaining() {
		return bexmVslIsSelfSustaining;
	}

	public void setBexmVslIsSelfSustaining(Boolean inBexmVslIsSelfSustaining) {
		bexmVslIsSelfSustaining = inBexmVslIsSelfSustaining;
	}

	public Long getBexmVslLoaCm() {
		return bexmVslLoaCm;
	}

	/**
	 * Stores only the centimetre length; the feet and metre Loa fields keep their old values.
	 */
	public void setBexmVslLoaCm(Long inBexmVslLoaCm) {
		bexmVslLoaCm = inBexmVslLoaCm;
	}

	public Double getBexmVslLoaFeet() {
		return bexmVslLoaFeet;
	}

	public void setBexmVslLoaFeet(Double inBexmVslLoaFeet) {
		bexmVslLoaFeet = inBexmVslLoaFeet;
	}

	public Double getBexmVslLoaMeters() {
		return bexmVslLoaMeters;
	}

	public void setBexmVslLoaMeters(Double inBexmVslLoaMeters) {
		bexmVslLoaMeters = inBexmVslLoaMeters;
	}

	public String getBexmVslName() {
		return bexmVslName;
	}

	public void setBexmVslName(String inBexmVslName) {
		bexmVslName = inBexmVslName;
	}

	public Double getBexmVslNetRevenueTons() {
		return bexmVslNetRevenueTons;
	}

	public void setBexmVslNetRevenueTons(Double inBexmVslNetRevenueTons) {
		bexmVslNetRevenueTons = inBexmVslNetRevenueTons;
	}

	public String getBexmVslOperatorId() {
		return bexmVslOperatorId;
	}

	public void setBexmVslOperatorId(String inBexmVslOperatorId) {
		bexmVslOperatorId = inBexmVslOperatorId;
	}

	public String getBexmVslOperatorName() {
		return bexmVslOperatorName;
	}

	public void setBexmVslOperatorName(String inBexmVslOperatorName) {
		bexmVslOperatorName = inBexmVslOperatorName;
	}

	public String getBexmVslTypeId() {
		return bexmVslTypeId;
	}

	public void setBexmVslTypeId(String inBexmVslTypeId) {
		bexmVslTypeId = inBexmVslTypeId;
	}

	public Date getBexmVvATA() {
		return bexmVvATA;
	}

	public void setBexmVvATA(Date inBexmVvATA) {
		bexmVvATA = inBexmVvATA;
	}

	public Date getBexmVvATD() {
		return bexmVvATD;
	}

	public void setBexmVvATD(Date inBexmVvATD) {
		bexmVvATD = inBexmVvATD;
	}

	public Date getBexmVvETA() {
		return bexmVvETA;
	}

	public void setBexmVvETA(Date inBexmVvETA) {
		bexmVvETA = inBexmVvETA;
	}

	public Date getBexmVvETD() {
		return bexmVvETD;
	}

	public void setBexmVvETD(Date inBexmVvETD) {
		bexmVvETD = inBexmVvETD;
	}

	public String getBexmVvId() {
		return bexmVvId;
	}

	public void setBexmVvId(String inBexmVvId) {
		bexmVvId = inBexmVvId;
	}

	public Date getBexmVvTimeEndWork() {
		return bexmVvTimeEndWork;
	}

	public void setBexmVvTimeEndWork(Date inBexmVvTimeEndWork) {
		bexmVvTimeEndWork = inBexmVvTimeEndWork;
	}

	public Date getBexmVvTimeStartWork() {
		return bexmVvTimeStartWork;
	}

	/**
	 * Stores the start of work without comparing it with bexmVvTimeEndWork.
	 */
	public void setBexmVvTimeStartWork(Date inBexmVvTimeStartWork) {
		bexmVvTimeStartWork = inBexmVvTimeStartWork;
	}

	public Long getBexmVvdGkey() {
		return bexmVvdGkey;
	}

	/**
	 * Stored as given; nothing in this class checks it against bexmVvId or any other field.
	 */
	public void setBexmVvdGkey(Long inBexmVvdGkey) {
		bexmVvdGkey = inBexmVvdGkey;
	}
}
