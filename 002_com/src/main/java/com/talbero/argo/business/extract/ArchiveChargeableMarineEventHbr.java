/*
 * Holds one archived chargeable marine event as a flat row of persisted values. These cover
 * identifiers of the event, batch and vessel visit; vessel dimensions in several units; call and
 * voyage numbers and timestamps; payee and service data; and sets of generic flex columns, plus a
 * facility reference. Each field has a plain getter and setter that store and return the value as
 * given, with no conversion or validation. Identity rests on arBexmGkey through getPrimaryKey,
 * equals and hashCode, and the class is abstract, so instances come only from concrete subclasses.
 */
package com.talbero.argo.business.extract;

import com.talbero.argo.business.model.Facility;
import java.util.Date;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;

/**
 * Abstract hibernating base class for {@link ArchiveChargeableMarineEvent}, holding the persisted fields and their accessors.
 */
public abstract class ArchiveChargeableMarineEventHbr extends HibernatingEntity implements Serializable {

	/**
	 * Batch id is a Long stored apart from the gkey and the event gkey; nothing here links it to
	 * either.
	 */
	private Long arBexmBatchId;
	/**
	 * This field and the other Date fields hold the caller's Date object itself, so later changes
	 * to that object show through the getter.
	 */
	private Date arBexmChanged;
	private String arBexmChanger;
	private String arBexmComplexId;
	private Date arBexmCreated;
	/**
	 * Event gkey is separate from arBexmGkey, the key that getPrimaryKey, equals and hashCode use,
	 * and from arBexmOriginalGkey; all three are set independently.
	 */
	private Long arBexmEventGkey;
	private String arBexmEventTypeId;
	/**
	 * The facility is held twice: as an id string here and as the Facility reference in
	 * arBexmFacility. Setting one leaves the other unchanged.
	 */
	private String arBexmFacilityId;
	/**
	 * Five flex dates, five flex doubles and five flex longs follow, numbered 01 to 05, then
	 * twenty-five flex strings numbered 01 to 25; nothing in this class gives them a meaning.
	 */
	private Date arBexmFlexDate01;
	private Date arBexmFlexDate02;
	private Date arBexmFlexDate03;
	private Date arBexmFlexDate04;
	private Date arBexmFlexDate05;
	private Double arBexmFlexDouble01;
	private Double arBexmFlexDouble02;
	private Double arBexmFlexDouble03;
	private Double arBexmFlexDouble04;
	private Double arBexmFlexDouble05;
	private Long arBexmFlexLong01;
	private Long arBexmFlexLong02;
	private Long arBexmFlexLong03;
	private Long arBexmFlexLong04;
	private Long arBexmFlexLong05;
	/**
	 * This class puts no length limit on the flex strings.
	 */
	private String arBexmFlexString01;
	private String arBexmFlexString02;
	private String arBexmFlexString03;
	private String arBexmFlexString04;
	private String arBexmFlexString05;
	private String arBexmFlexString06;
	private String arBexmFlexString07;
	private String arBexmFlexString08;
	private String arBexmFlexString09;
	private String arBexmFlexString10;
	private String arBexmFlexString11;
	private String arBexmFlexString12;
	private String arBexmFlexString13;
	private String arBexmFlexString14;
	private String arBexmFlexString15;
	private String arBexmFlexString16;
	private String arBexmFlexString17;
	private String arBexmFlexString18;
	private String arBexmFlexString19;
	private String arBexmFlexString20;
	private String arBexmFlexString21;
	private String arBexmFlexString22;
	private String arBexmFlexString23;
	private String arBexmFlexString24;
	private String arBexmFlexString25;
	/**
	 * Primary key returned by getPrimaryKey, declared in its alphabetical place among the other
	 * fields.
	 */
	private Long arBexmGkey;
	/**
	 * Inbound call and voyage numbers are Strings, as are their outbound counterparts, so values
	 * keep any leading zeros exactly as set.
	 */
	private String arBexmIbCallNbr;
	private String arBexmIbVoyNbr;
	private Date arBexmInboundFirstFreeDay;
	/**
	 * A Boolean, so besides true and false it can hold null, which the getter returns as stored.
	 */
	private Boolean arBexmIsLocked;
	private String arBexmLastDraftInvNbr;
	private String arBexmNotes;
	private String arBexmObCallNbr;
	private String arBexmObVoyNbr;
	private String arBexmOperatorId;
	private String arBexmPayeeCustomerId;
	private String arBexmPayeeRole;
	private Date arBexmPerformed;
	/**
	 * Quantity is a Double and its unit is a separate String; no accessor checks that they are set
	 * together.
	 */
	private Double arBexmQuantity;
	private String arBexmQuantityUnit;
	private String arBexmServiceId;
	private String arBexmServiceOrder;
	/**
	 * Status is a free String rather than an atom, so any value is accepted.
	 */
	private String arBexmStatus;
	private Date arBexmTimeDischargeComplete;
	/**
	 * Time on berth is a Double number of hours, stored directly and not derived from the visit
	 * dates below.
	 */
	private Double arBexmTimeOnBerthHrs;
	/**
	 * Beam comes in three fields, a Long in centimetres and Doubles in feet and metres. No setter
	 * converts between them, so setting one leaves the other two as they were.
	 */
	private Long arBexmVslBeamCm;
	private Double arBexmVslBeamFeet;
	private Double arBexmVslBeamMeters;
	private String arBexmVslClassId;
	/**
	 * Gross and net revenue tons are two independent Doubles.
	 */
	private Double arBexmVslGrossRevenueTons;
	private String arBexmVslId;
	private Boolean arBexmVslIsSelfSustaining;
	/**
	 * Length overall follows the same pattern as the beam: centimetres as a Long, and feet and
	 * metres as Doubles, each set on its own.
	 */
	private Long arBexmVslLoaCm;
	private Double arBexmVslLoaFeet;
	private Double arBexmVslLoaMeters;
	private String arBexmVslName;
	private Double arBexmVslNetRevenueTons;
	private String arBexmVslOperatorId;
	private String arBexmVslOperatorName;
	private String arBexmVslTypeId;
	/**
	 * Actual and estimated arrival and departure of the vessel visit, each held in its own Date
	 * field.
	 */
	private Date arBexmVvATA;
	private Date arBexmVvATD;
	private Date arBexmVvETA;
	private Date arBexmVvETD;
	private String arBexmVvId;
	private Date arBexmVvTimeEndWork;
	private Date arBexmVvTimeStartWork;
	private Long arBexmVvdGkey;
	/**
	 * Archive date and original gkey are the last plain fields; the original gkey is a Long
	 * separate from arBexmGkey.
	 */
	private Date arBexmArchiveDate;
	private Long arBexmOriginalGkey;
	/**
	 * Facility reference, not kept in step with arBexmFacilityId.
	 */
	private Facility arBexmFacility;

	public Serializable getPrimaryKey() {
		// The key used by the framework is arBexmGkey, the same value that equals and hashCode
		// read.
		return getArBexmGkey();
	}

	@Override
	public boolean equals(Object inOther) {
		if (this == inOther) {
			return true;
		}
		Object pKey = getArBexmGkey();
		// Compares through the getter against any instance of this base class, so two subclass
		// objects with the same gkey are equal even if their other fields differ.
		if (pKey == null || !(inOther instanceof ArchiveChargeableMarineEventHbr)) {
			return false;
		}
		return pKey.equals(((ArchiveChargeableMarineEventHbr) inOther).getArBexmGkey());
	}

	@Override
	public int hashCode() {
		Object pKey = getArBexmGkey();
		// Falls back to the identity hash while the gkey is null. The hash therefore changes when
		// a key is first set, and a row put in a hash set before that is looked up under a
		// different hash afterwards.
		return pKey == null ? System.identityHashCode(this) : pKey.hashCode();
	}

	public Long getArBexmBatchId() {
		return arBexmBatchId;
	}

	/**
	 * Setters store the argument as given; null is accepted and clears the field.
	 */
	public void setArBexmBatchId(Long inArBexmBatchId) {
		arBexmBatchId = inArBexmBatchId;
	}

	public Date getArBexmChanged() {
		return arBexmChanged;
	}

	public void setArBexmChanged(Date inArBexmChanged) {
		arBexmChanged = inArBexmChanged;
	}

	public String getArBexmChanger() {
		return arBexmChanger;
	}

	public void setArBexmChanger(String inArBexmChanger) {
		arBexmChanger = inArBexmChanger;
	}

	public String getArBexmComplexId() {
		return arBexmComplexId;
	}

	public void setArBexmComplexId(String inArBexmComplexId) {
		arBexmComplexId = inArBexmComplexId;
	}

	/**
	 * Returns the stored Date object itself, so a caller that changes it changes this row's
	 * created time.
	 */
	public Date getArBexmCreated() {
		return arBexmCreated;
	}

	public void setArBexmCreated(Date inArBexmCreated) {
		arBexmCreated = inArBexmCreated;
	}

	public Long getArBexmEventGkey() {
		return arBexmEventGkey;
	}

	/**
	 * The event gkey is a plain Long; this class holds no reference to the event it names.
	 */
	public void setArBexmEventGkey(Long inArBexmEventGkey) {
		arBexmEventGkey = inArBexmEventGkey;
	}

	public String getArBexmEventTypeId() {
		return arBexmEventTypeId;
	}

	/**
	 * Event type id is a String, not an atom, so any value is stored.
	 */
	public void setArBexmEventTypeId(String inArBexmEventTypeId) {
		arBexmEventTypeId = inArBexmEventTypeId;
	}

	public String getArBexmFacilityId() {
		return arBexmFacilityId;
	}

	public void setArBexmFacilityId(String inArBexmFacilityId) {
		arBexmFacilityId = inArBexmFacilityId;
	}

	public Date getArBexmFlexDate01() {
		return arBexmFlexDate01;
	}

	/**
	 * Like all the flex setters, stores the Date reference passed in, not a copy.
	 */
	public void setArBexmFlexDate01(Date inArBexmFlexDate01) {
		arBexmFlexDate01 = inArBexmFlexDate01;
	}

	public Date getArBexmFlexDate02() {
		return arBexmFlexDate02;
	}

	public void setArBexmFlexDate02(Date inArBexmFlexDate02) {
		arBexmFlexDate02 = inArBexmFlexDate02;
	}

	public Date getArBexmFlexDate03() {
		return arBexmFlexDate03;
	}

	public void setArBexmFlexDate03(Date inArBexmFlexDate03) {
		arBexmFlexDate03 = inArBexmFlexDate03;
	}

	public Date getArBexmFlexDate04() {
		return arBexmFlexDate04;
	}

	public void setArBexmFlexDate04(Date inArBexmFlexDate04) {
		arBexmFlexDate04 = inArBexmFlexDate04;
	}

	public Date getArBexmFlexDate05() {
		return arBexmFlexDate05;
	}

	public void setArBexmFlexDate05(Date inArBexmFlexDate05) {
		arBexmFlexDate05 = inArBexmFlexDate05;
	}

	/**
	 * Flex doubles come back as the boxed Double stored, or null if never set.
	 */
	public Double getArBexmFlexDouble01() {
		return arBexmFlexDouble01;
	}

	/**
	 * Flex doubles accept null as well as any double value, including NaN.
	 */
	public void setArBexmFlexDouble01(Double inArBexmFlexDouble01) {
		arBexmFlexDouble01 = inArBexmFlexDouble01;
	}

	public Double getArBexmFlexDouble02() {
		return arBexmFlexDouble02;
	}

	public void setArBexmFlexDouble02(Double inArBexmFlexDouble02) {
		arBexmFlexDouble02 = inArBexmFlexDouble02;
	}

	public Double getArBexmFlexDouble03() {
		return arBexmFlexDouble03;
	}

	public void setArBexmFlexDouble03(Double inArBexmFlexDouble03) {
		arBexmFlexDouble03 = inArBexmFlexDouble03;
	}

	public Double getArBexmFlexDouble04() {
		return arBexmFlexDouble04;
	}

	public void setArBexmFlexDouble04(Double inArBexmFlexDouble04) {
		arBexmFlexDouble04 = inArBexmFlexDouble04;
	}

	public Double getArBexmFlexDouble05() {
		return arBexmFlexDouble05;
	}

	public void setArBexmFlexDouble05(Double inArBexmFlexDouble05) {
		arBexmFlexDouble05 = inArBexmFlexDouble05;
	}

	public Long getArBexmFlexLong01() {
		return arBexmFlexLong01;
	}

	/**
	 * Flex longs are boxed Longs, so null stays distinct from zero.
	 */
	public void setArBexmFlexLong01(Long inArBexmFlexLong01) {
		arBexmFlexLong01 = inArBexmFlexLong01;
	}

	public Long getArBexmFlexLong02() {
		return arBexmFlexLong02;
	}

	public void setArBexmFlexLong02(Long inArBexmFlexLong02) {
		arBexmFlexLong02 = inArBexmFlexLong02;
	}

	public Long getArBexmFlexLong03() {
		return arBexmFlexLong03;
	}

	public void setArBexmFlexLong03(Long inArBexmFlexLong03) {
		arBexmFlexLong03 = inArBexmFlexLong03;
	}

	public Long getArBexmFlexLong04() {
		return arBexmFlexLong04;
	}

	public void setArBexmFlexLong04(Long inArBexmFlexLong04) {
		arBexmFlexLong04 = inArBexmFlexLong04;
	}

	public Long getArBexmFlexLong05() {
		return arBexmFlexLong05;
	}

	public void setArBexmFlexLong05(Long inArBexmFlexLong05) {
		arBexmFlexLong05 = inArBexmFlexLong05;
	}

	/**
	 * Returns null until the flex string has been set, since fields start null.
	 */
	public String getArBexmFlexString01() {
		return arBexmFlexString01;
	}

	/**
	 * The flex string setters keep the argument as passed, without trimming or length checks.
	 */
	public void setArBexmFlexString01(String inArBexmFlexString01) {
		arBexmFlexString01 = inArBexmFlexString01;
	}

	public String getArBexmFlexString02() {
		return arBexmFlexString02;
	}

	public void setArBexmFlexString02(String inArBexmFlexString02) {
		arBexmFlexString02 = inArBexmFlexString02;
	}

	public String getArBexmFlexString03() {
		return arBexmFlexString03;
	}

	public void setArBexmFlexString03(String inArBexmFlexString03) {
		arBexmFlexString03 = inArBexmFlexString03;
	}

	public String getArBexmFlexString04() {
		return arBexmFlexString04;
	}

	public void setArBexmFlexString04(String inArBexmFlexString04) {
		arBexmFlexString04 = inArBexmFlexString04;
	}

	public String getArBexmFlexString05() {
		return arBexmFlexString05;
	}

	public void setArBexmFlexString05(String inArBexmFlexString05) {
		arBexmFlexString05 = inArBexmFlexString05;
	}

	public String getArBexmFlexString06() {
		return arBexmFlexString06;
	}

	public void setArBexmFlexString06(String inArBexmFlexString06) {
		arBexmFlexString06 = inArBexmFlexString06;
	}

	public String getArBexmFlexString07() {
		return arBexmFlexString07;
	}

	public void setArBexmFlexString07(String inArBexmFlexString07) {
		arBexmFlexString07 = inArBexmFlexString07;
	}

	public String getArBexmFlexString08() {
		return arBexmFlexString08;
	}

	public void setArBexmFlexString08(String inArBexmFlexString08) {
		arBexmFlexString08 = inArBexmFlexString08;
	}

	public String getArBexmFlexString09() {
		return arBexmFlexString09;
	}

	public void setArBexmFlexString09(String inArBexmFlexString09) {
		arBexmFlexString09 = inArBexmFlexString09;
	}

	public String getArBexmFlexString10() {
		return arBexmFlexString10;
	}

	public void setArBexmFlexString10(String inArBexmFlexString10) {
		arBexmFlexString10 = inArBexmFlexString10;
	}

	public String getArBexmFlexString11() {
		return arBexmFlexString11;
	}

	public void setArBexmFlexString11(String inArBexmFlexString11) {
		arBexmFlexString11 = inArBexmFlexString11;
	}

	public String getArBexmFlexString12() {
		return arBexmFlexString12;
	}

	public void setArBexmFlexString12(String inArBexmFlexString12) {
		arBexmFlexString12 = inArBexmFlexString12;
	}

	public String getArBexmFlexString13() {
		return arBexmFlexString13;
	}

	public void setArBexmFlexString13(String inArBexmFlexString13) {
		arBexmFlexString13 = inArBexmFlexString13;
	}

	public String getArBexmFlexString14() {
		return arBexmFlexString14;
	}

	public void setArBexmFlexString14(String inArBexmFlexString14) {
		arBexmFlexString14 = inArBexmFlexString14;
	}

	public String getArBexmFlexString15() {
		return arBexmFlexString15;
	}

	public void setArBexmFlexString15(String inArBexmFlexString15) {
		arBexmFlexString15 = inArBexmFlexString15;
	}

	public String getArBexmFlexString16() {
		return arBexmFlexString16;
	}

	public void setArBexmFlexString16(String inArBexmFlexString16) {
		arBexmFlexString16 = inArBexmFlexString16;
	}

	public String getArBexmFlexString17() {
		return arBexmFlexString17;
	}

	public void setArBexmFlexString17(String inArBexmFlexString17) {
		arBexmFlexString17 = inArBexmFlexString17;
	}

	public String getArBexmFlexString18() {
		return arBexmFlexString18;
	}

	public void setArBexmFlexString18(String inArBexmFlexString18) {
		arBexmFlexString18 = inArBexmFlexString18;
	}

	public String getArBexmFlexString19() {
		return arBexmFlexString19;
	}

	public void setArBexmFlexString19(String inArBexmFlexString19) {
		arBexmFlexString19 = inArBexmFlexString19;
	}

	public String getArBexmFlexString20() {
		return arBexmFlexString20;
	}

	public void setArBexmFlexString20(String inArBexmFlexString20) {
		arBexmFlexString20 = inArBexmFlexString20;
	}

	public String getArBexmFlexString21() {
		return arBexmFlexString21;
	}

	public void setArBexmFlexString21(String inArBexmFlexString21) {
		arBexmFlexString21 = inArBexmFlexString21;
	}

	public String getArBexmFlexString22() {
		return arBexmFlexString22;
	}

	public void setArBexmFlexString22(String inArBexmFlexString22) {
		arBexmFlexString22 = inArBexmFlexString22;
	}

	public String getArBexmFlexString23() {
		return arBexmFlexString23;
	}

	public void setArBexmFlexString23(String inArBexmFlexString23) {
		arBexmFlexString23 = inArBexmFlexString23;
	}

	public String getArBexmFlexString24() {
		return arBexmFlexString24;
	}

	public void setArBexmFlexString24(String inArBexmFlexString24) {
		arBexmFlexString24 = inArBexmFlexString24;
	}

	public String getArBexmFlexString25() {
		return arBexmFlexString25;
	}

	/**
	 * Last of the flex strings; after it the fields resume in alphabetical order with the gkey.
	 */
	public void setArBexmFlexString25(String inArBexmFlexString25) {
		arBexmFlexString25 = inArBexmFlexString25;
	}

	public Long getArBexmGkey() {
		return arBexmGkey;
	}

	/**
	 * Public here, so any caller can change the key; doing so after the row has been put in a
	 * hash-based collection changes its hash.
	 */
	public void setArBexmGkey(Long inArBexmGkey) {
		arBexmGkey = inArBexmGkey;
	}

	public String getArBexmIbCallNbr() {
		return arBexmIbCallNbr;
	}

	public void setArBexmIbCallNbr(String inArBexmIbCallNbr) {
		arBexmIbCallNbr = inArBexmIbCallNbr;
	}

	public String getArBexmIbVoyNbr() {
		return arBexmIbVoyNbr;
	}

	public void setArBexmIbVoyNbr(String inArBexmIbVoyNbr) {
		arBexmIbVoyNbr = inArBexmIbVoyNbr;
	}

	public Date getArBexmInboundFirstFreeDay() {
		return arBexmInboundFirstFreeDay;
	}

	/**
	 * Stores the inbound first free day as given, with no check against the discharge or visit
	 * dates.
	 */
	public void setArBexmInboundFirstFreeDay(Date inArBexmInboundFirstFreeDay) {
		arBexmInboundFirstFreeDay = inArBexmInboundFirstFreeDay;
	}

	public Boolean getArBexmIsLocked() {
		return arBexmIsLocked;
	}

	/**
	 * Accepts null as well as TRUE and FALSE.
	 */
	public void setArBexmIsLocked(Boolean inArBexmIsLocked) {
		arBexmIsLocked = inArBexmIsLocked;
	}

	public String getArBexmLastDraftInvNbr() {
		return arBexmLastDraftInvNbr;
	}

	public void setArBexmLastDraftInvNbr(String inArBexmLastDraftInvNbr) {
		arBexmLastDraftInvNbr = inArBexmLastDraftInvNbr;
	}

	public String getArBexmNotes() {
		return arBexmNotes;
	}

	public void setArBexmNotes(String inArBexmNotes) {
		arBexmNotes = inArBexmNotes;
	}

	public String getArBexmObCallNbr() {
		return arBexmObCallNbr;
	}

	public void setArBexmObCallNbr(String inArBexmObCallNbr) {
		arBexmObCallNbr = inArBexmObCallNbr;
	}

	public String getArBexmObVoyNbr() {
		return arBexmObVoyNbr;
	}

	public void setArBexmObVoyNbr(String inArBexmObVoyNbr) {
		arBexmObVoyNbr = inArBexmObVoyNbr;
	}

	public String getArBexmOperatorId() {
		return arBexmOperatorId;
	}

	public void setArBexmOperatorId(String inArBexmOperatorId) {
		arBexmOperatorId = inArBexmOperatorId;
	}

	/**
	 * Payee customer id and payee role are two Strings; no accessor checks that they agree.
	 */
	public String getArBexmPayeeCustomerId() {
		return arBexmPayeeCustomerId;
	}

	public void setArBexmPayeeCustomerId(String inArBexmPayeeCustomerId) {
		arBexmPayeeCustomerId = inArBexmPayeeCustomerId;
	}

	public String getArBexmPayeeRole() {
		return arBexmPayeeRole;
	}

	public void setArBexmPayeeRole(String inArBexmPayeeRole) {
		arBexmPayeeRole = inArBexmPayeeRole;
	}

	public Date getArBexmPerformed() {
		return arBexmPerformed;
	}

	public void setArBexmPerformed(Date inArBexmPerformed) {
		arBexmPerformed = inArBexmPerformed;
	}

	public Double getArBexmQuantity() {
		return arBexmQuantity;
	}

	/**
	 * Sets only the quantity; the unit has to be set separately through setArBexmQuantityUnit.
	 */
	public void setArBexmQuantity(Double inArBexmQuantity) {
		arBexmQuantity = inArBexmQuantity;
	}

	public String getArBexmQuantityUnit() {
		return arBexmQuantityUnit;
	}

	public void setArBexmQuantityUnit(String inArBexmQuantityUnit) {
		arBexmQuantityUnit = inArBexmQuantityUnit;
	}

	public String getArBexmServiceId() {
		return arBexmServiceId;
	}

	public void setArBexmServiceId(String inArBexmServiceId) {
		arBexmServiceId = inArBexmServiceId;
	}

	/**
	 * Service id and service order are separate Strings, each set on its own.
	 */
	public String getArBexmServiceOrder() {
		return arBexmServiceOrder;
	}

	public void setArBexmServiceOrder(String inArBexmServiceOrder) {
		arBexmServiceOrder = inArBexmServiceOrder;
	}

	public String getArBexmStatus() {
		return arBexmStatus;
	}

	/**
	 * No validation is done: any string, including null, becomes the status.
	 */
	public void setArBexmStatus(String inArBexmStatus) {
		arBexmStatus = inArBexmStatus;
	}

	public Date getArBexmTimeDischargeComplete() {
		return arBexmTimeDischargeComplete;
	}

	public void setArBexmTimeDischargeComplete(Date inArBexmTimeDischargeComplete) {
		arBexmTimeDischargeComplete = inArBexmTimeDischargeComplete;
	}

	/**
	 * Returns the hours as stored; nothing recomputes them when the visit dates change.
	 */
	public Double getArBexmTimeOnBerthHrs() {
		return arBexmTimeOnBerthHrs;
	}

	public void setArBexmTimeOnBerthHrs(Double inArBexmTimeOnBerthHrs) {
		arBexmTimeOnBerthHrs = inArBexmTimeOnBerthHrs;
	}

	public Long getArBexmVslBeamCm() {
		return arBexmVslBeamCm;
	}

	/**
	 * Setting the beam in centimetres does not update the feet or metre fields.
	 */
	public void setArBexmVslBeamCm(Long inArBexmVslBeamCm) {
		arBexmVslBeamCm = inArBexmVslBeamCm;
	}

	public Double getArBexmVslBeamFeet() {
		return arBexmVslBeamFeet;
	}

	public void setArBexmVslBeamFeet(Double inArBexmVslBeamFeet) {
		arBexmVslBeamFeet = inArBexmVslBeamFeet;
	}

	public Double getArBexmVslBeamMeters() {
		return arBexmVslBeamMeters;
	}

	public void setArBexmVslBeamMeters(Double inArBexmVslBeamMeters) {
		arBexmVslBeamMeters = inArBexmVslBeamMeters;
	}

	public String getArBexmVslClassId() {
		return arBexmVslClassId;
	}

	public void setArBexmVslClassId(String inArBexmVslClassId) {
		arBexmVslClassId = inArBexmVslClassId;
	}

	public Double getArBexmVslGrossRevenueTons() {
		return arBexmVslGrossRevenueTons;
	}

	public void setArBexmVslGrossRevenueTons(Double inArBexmVslGrossRevenueTons) {
		arBexmVslGrossRevenueTons = inArBexmVslGrossRevenueTons;
	}

	public String getArBexmVslId() {
		return arBexmVslId;
	}

	public void setArBexmVslId(String inArBexmVslId) {
		arBexmVslId = inArBexmVslId;
	}

	/**
	 * The self-sustaining flag is a Boolean, so null is a third value apart from true and false.
	 */
	public Boolean getArBexmVslIsSelfSustaining() {
		return arBexmVslIsSelfSustaining;
	}

	public void setArBexmVslIsSelfSustaining(Boolean inArBexmVslIsSelfSustaining) {
		arBexmVslIsSelfSustaining = inArBexmVslIsSelfSustaining;
	}

	public Long getArBexmVslLoaCm() {
		return arBexmVslLoaCm;
	}

	/**
	 * Setting the length in centimetres does not update the feet or metre fields.
	 */
	public void setArBexmVslLoaCm(Long inArBexmVslLoaCm) {
		arBexmVslLoaCm = inArBexmVslLoaCm;
	}

	public Double getArBexmVslLoaFeet() {
		return arBexmVslLoaFeet;
	}

	public void setArBexmVslLoaFeet(Double inArBexmVslLoaFeet) {
		arBexmVslLoaFeet = inArBexmVslLoaFeet;
	}

	public Double getArBexmVslLoaMeters() {
		return arBexmVslLoaMeters;
	}

	public void setArBexmVslLoaMeters(Double inArBexmVslLoaMeters) {
		arBexmVslLoaMeters = inArBexmVslLoaMeters;
	}

	public String getArBexmVslName() {
		return arBexmVslName;
	}

	public void setArBexmVslName(String inArBexmVslName) {
		arBexmVslName = inArBexmVslName;
	}

	public Double getArBexmVslNetRevenueTons() {
		return arBexmVslNetRevenueTons;
	}

	public void setArBexmVslNetRevenueTons(Double inArBexmVslNetRevenueTons) {
		arBexmVslNetRevenueTons = inArBexmVslNetRevenueTons;
	}

	/**
	 * Vessel operator id and name are separate Strings; setting one leaves the other as it was.
	 */
	public String getArBexmVslOperatorId() {
		return arBexmVslOperatorId;
	}

	public void setArBexmVslOperatorId(String inArBexmVslOperatorId) {
		arBexmVslOperatorId = inArBexmVslOperatorId;
	}

	public String getArBexmVslOperatorName() {
		return arBexmVslOperatorName;
	}

	public void setArBexmVslOperatorName(String inArBexmVslOperatorName) {
		arBexmVslOperatorName = inArBexmVslOperatorName;
	}

	public String getArBexmVslTypeId() {
		return arBexmVslTypeId;
	}

	public void setArBexmVslTypeId(String inArBexmVslTypeId) {
		arBexmVslTypeId = inArBexmVslTypeId;
	}

	public Date getArBexmVvATA() {
		return arBexmVvATA;
	}

	/**
	 * The visit dates are independent; nothing here orders arrival before departure.
	 */
	public void setArBexmVvATA(Date inArBexmVvATA) {
		arBexmVvATA = inArBexmVvATA;
	}

	public Date getArBexmVvATD() {
		return arBexmVvATD;
	}

	public void setArBexmVvATD(Date inArBexmVvATD) {
		arBexmVvATD = inArBexmVvATD;
	}

	public Date getArBexmVvETA() {
		return arBexmVvETA;
	}

	public void setArBexmVvETA(Date inArBexmVvETA) {
		arBexmVvETA = inArBexmVvETA;
	}

	public Date getArBexmVvETD() {
		return arBexmVvETD;
	}

	public void setArBexmVvETD(Date inArBexmVvETD) {
		arBexmVvETD = inArBexmVvETD;
	}

	public String getArBexmVvId() {
		return arBexmVvId;
	}

	public void setArBexmVvId(String inArBexmVvId) {
		arBexmVvId = inArBexmVvId;
	}

	public Date getArBexmVvTimeEndWork() {
		return arBexmVvTimeEndWork;
	}

	public void setArBexmVvTimeEndWork(Date inArBexmVvTimeEndWork) {
		arBexmVvTimeEndWork = inArBexmVvTimeEndWork;
	}

	public Date getArBexmVvTimeStartWork() {
		return arBexmVvTimeStartWork;
	}

	/**
	 * Start and end of work are stored without checking that the start comes before the end.
	 */
	public void setArBexmVvTimeStartWork(Date inArBexmVvTimeStartWork) {
		arBexmVvTimeStartWork = inArBexmVvTimeStartWork;
	}

	public Long getArBexmVvdGkey() {
		return arBexmVvdGkey;
	}

	/**
	 * A plain Long, set independently of arBexmVvId.
	 */
	public void setArBexmVvdGkey(Long inArBexmVvdGkey) {
		arBexmVvdGkey = inArBexmVvdGkey;
	}

	public Date getArBexmArchiveDate() {
		return arBexmArchiveDate;
	}

	/**
	 * Stores the archive date as given; nothing in this class sets it automatically.
	 */
	public void setArBexmArchiveDate(Date inArBexmArchiveDate) {
		arBexmArchiveDate = inArBexmArchiveDate;
	}

	public Long getArBexmOriginalGkey() {
		return arBexmOriginalGkey;
	}

	/**
	 * Setting the original gkey does not touch arBexmGkey, which remains the primary key.
	 */
	public void setArBexmOriginalGkey(Long inArBexmOriginalGkey) {
		arBexmOriginalGkey = inArBexmOriginalGkey;
	}

	public Facility getArBexmFacility() {
		return arBexmFacility;
	}

	/**
	 * Replaces only the Facility reference; arBexmFacilityId keeps its previous string.
	 */
	public void setArBexmFacility(Facility inArBexmFacility) {
		arBexmFacility = inArBexmFacility;
	}
}
