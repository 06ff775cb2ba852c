/*
 * Holds one chargeable appointment event record as a set of nullable fields, each read and written
 * through a plain getter and setter pair with no validation and no derived values. Identity rests
 * on bexaGkey alone: getPrimaryKey returns it, and equals and hashCode compare it, falling back to
 * object identity while it is null. Callers may fill the fields in any order. The one ordering
 * that matters is to set the key before an instance is put into a hash-based collection, because
 * its hash code changes when the key goes from null to a value.
 */
package com.talbero.argo.business.extract;

import java.util.Date;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;

/**
 * Abstract hibernating base class for {@link ChargeableAppointmentEvent}, holding the persisted fields and their accessors.
 */
public abstract class ChargeableAppointmentEventHbr extends HibernatingEntity implements Serializable {

	/**
	 * Key that identifies the record. getPrimaryKey, equals and hashCode all read it through
	 * getBexaGkey rather than the field, so a subclass that overrides that getter changes identity
	 * too.
	 */
	private Long bexaGkey;
	/**
	 * Batch number kept as a plain value; nothing in this class groups or checks records by it.
	 */
	private Long bexaBatchId;
	private String bexaEventTypeId;
	/**
	 * Separate from bexaGkey and ignored by equals. Two records with the same event key but
	 * different bexaGkey values are therefore not equal.
	 */
	private Long bexaEventGkey;
	private String bexaComplexId;
	private String bexaFacilityId;
	private String bexaStatus;
	/**
	 * Each Date field holds the very reference its setter received, so changing that Date object
	 * later also changes what this record reports.
	 */
	private Date bexaPerformed;
	private Long bexaApptNbr;
	private Long bexaTruckVisitApptNbr;
	private String bexaApptState;
	private Date bexaApptDate;
	/**
	 * The slot start, the slot end and the tolerance are stored independently. Nothing here keeps
	 * the start before the end or keeps the tolerance non-negative.
	 */
	private Date bexaTimeStartSlot;
	private Date bexaTimeEndSlot;
	private Long bexaTimeSlotTolerance;
	private String bexaGateId;
	private String bexaTransactionType;
	private String bexaTruckingCompanyId;
	private String bexaTruckingCompanyName;
	private String bexaTruckId;
	private String bexaTruckLicenseNbr;
	private String bexaDriverCardId;
	private String bexaDriverName;
	/**
	 * Quantity and its unit string are set by separate calls and are not linked, so a caller that
	 * changes one should set the other as well.
	 */
	private Double bexaQuantity;
	private String bexaQuantityUnit;
	private String bexaLastDraftInvNbr;
	private String bexaUnitId;
	private String bexaCtrIsoCode;
	private String bexaChassisId;
	private String bexaChsIsoCode;
	private String bexaLineOperatorId;
	private String bexaVvId;
	private String bexaOrderNbr;
	private String bexaBlNbr;
	private String bexaImportReleaseNbr;
	private String bexaNotes;
	/**
	 * Five flex slots each for String, Long and Date follow. They carry no meaning or checks in
	 * this class.
	 */
	private String bexaFlexString01;
	private String bexaFlexString02;
	private String bexaFlexString03;
	private String bexaFlexString04;
	private String bexaFlexString05;
	private Long bexaFlexLong01;
	private Long bexaFlexLong02;
	private Long bexaFlexLong03;
	private Long bexaFlexLong04;
	private Long bexaFlexLong05;
	private Date bexaFlexDate01;
	private Date bexaFlexDate02;
	private Date bexaFlexDate03;
	private Date bexaFlexDate04;
	private Date bexaFlexDate05;
	/**
	 * Created, creator, changed and changer are ordinary fields here. No method in this class
	 * fills them in, so they stay null unless other code sets them.
	 */
	private Date bexaCreated;
	private String bexaCreator;
	private Date bexaChanged;
	private String bexaChanger;

	/**
	 * Returns the boxed bexaGkey, which is null for a record that has not yet been given a key.
	 */
	public Serializable getPrimaryKey() {
		return getBexaGkey();
	}

	/**
	 * Two instances are equal when they are the same object, or when this one has a non-null key
	 * and the other is any ChargeableAppointmentEventHbr, including a different subclass, with an
	 * equal key. A record with a null key equals only itself, and a null argument fails the
	 * instanceof test and gives false.
	 */
	@Override
	public boolean equals(Object inOther) {
		if (this == inOther) {
			return true;
		}
		Object pKey = getBexaGkey();
		// Example: keys 42 and 42 give true. If this key is null the result is false even when the
		// other key is also null, so two unkeyed records are never equal unless they are the same
		// object.
		if (pKey == null || !(inOther instanceof ChargeableAppointmentEventHbr)) {
			return false;
		}
		return pKey.equals(((ChargeableAppointmentEventHbr) inOther).getBexaGkey());
	}

	/**
	 * Agrees with equals: a keyed record hashes as its Long key and an unkeyed one by identity, so
	 * equal records always share a hash code.
	 */
	@Override
	public int hashCode() {
		Object pKey = getBexaGkey();
		// Setting the key on an instance already held in a HashSet or HashMap moves its hash from
		// identity to the key value, so lookups for that instance then miss.
		return pKey == null ? System.identityHashCode(this) : pKey.hashCode();
	}

	public Long getBexaGkey() {
		return bexaGkey;
	}

	/**
	 * Assigning a key, or a different key, changes what equals and hashCode return for this
	 * instance.
	 */
	public void setBexaGkey(Long inBexaGkey) {
		bexaGkey = inBexaGkey;
	}

	public Long getBexaBatchId() {
		return bexaBatchId;
	}

	public void setBexaBatchId(Long inBexaBatchId) {
		bexaBatchId = inBexaBatchId;
	}

	public String getBexaEventTypeId() {
		return bexaEventTypeId;
	}

	public void setBexaEventTypeId(String inBexaEventTypeId) {
		bexaEventTypeId = inBexaEventTypeId;
	}

	public Long getBexaEventGkey() {
		return bexaEventGkey;
	}

	public void setBexaEventGkey(Long inBexaEventGkey) {
		bexaEventGkey = inBexaEventGkey;
	}

	public String getBexaComplexId() {
		return bexaComplexId;
	}

	public void setBexaComplexId(String inBexaComplexId) {
		bexaComplexId = inBexaComplexId;
	}

	public String getBexaFacilityId() {
		return bexaFacilityId;
	}

	public void setBexaFacilityId(String inBexaFacilityId) {
		bexaFacilityId = inBexaFacilityId;
	}

	public String getBexaStatus() {
		return bexaStatus;
	}

	public void setBexaStatus(String inBexaStatus) {
		bexaStatus = inBexaStatus;
	}

	public Date getBexaPerformed() {
		return bexaPerformed;
	}

	public void setBexaPerformed(Date inBexaPerformed) {
		bexaPerformed = inBexaPerformed;
	}

	public Long getBexaApptNbr() {
		return bexaApptNbr;
	}

	public void setBexaApptNbr(Long inBexaApptNbr) {
		bexaApptNbr = inBexaApptNbr;
	}

	public Long getBexaTruckVisitApptNbr() {
		return bexaTruckVisitApptNbr;
	}

	/**
	 * The appointment number and the truck visit appointment number are separate Long values;
	 * neither setter reads or updates the other.
	 */
	public void setBexaTruckVisitApptNbr(Long inBexaTruckVisitApptNbr) {
		bexaTruckVisitApptNbr = inBexaTruckVisitApptNbr;
	}

	public String getBexaApptState() {
		return bexaApptState;
	}

	public void setBexaApptState(String inBexaApptState) {
		bexaApptState = inBexaApptState;
	}

	public Date getBexaApptDate() {
		return bexaApptDate;
	}

	public void setBexaApptDate(Date inBexaApptDate) {
		bexaApptDate = inBexaApptDate;
	}

	public Date getBexaTimeStartSlot() {
		return bexaTimeStartSlot;
	}

	public void setBexaTimeStartSlot(Date inBexaTimeStartSlot) {
		bexaTimeStartSlot = inBexaTimeStartSlot;
	}

	public Date getBexaTimeEndSlot() {
		return bexaTimeEndSlot;
	}

	public void setBexaTimeEndSlot(Date inBexaTimeEndSlot) {
		bexaTimeEndSlot = inBexaTimeEndSlot;
	}

	public Long getBexaTimeSlotTolerance() {
		return bexaTimeSlotTolerance;
	}

	/**
	 * Tolerance is a plain Long; no unit or range is enforced in this class.
	 */
	public void setBexaTimeSlotTolerance(Long inBexaTimeSlotTolerance) {
		bexaTimeSlotTolerance = inBexaTimeSlotTolerance;
	}

	public String getBexaGateId() {
		return bexaGateId;
	}

	public void setBexaGateId(String inBexaGateId) {
		bexaGateId = inBexaGateId;
	}

	public String getBexaTransactionType() {
		return bexaTransactionType;
	}

	public void setBexaTransactionType(String inBexaTransactionType) {
		bexaTransactionType = inBexaTransactionType;
	}

	public String getBexaTruckingCompanyId() {
		return bexaTruckingCompanyId;
	}

	public void setBexaTruckingCompanyId(String inBexaTruckingCompanyId) {
		bexaTruckingCompanyId = inBexaTruckingCompanyId;
	}

	public String getBexaTruckingCompanyName() {
		return bexaTruckingCompanyName;
	}

	public void setBexaTruckingCompanyName(String inBexaTruckingCompanyName) {
		bexaTruckingCompanyName = inBexaTruckingCompanyName;
	}

	public String getBexaTruckId() {
		return bexaTruckId;
	}

	public void setBexaTruckId(String inBexaTruckId) {
		bexaTruckId = inBexaTruckId;
	}

	public String getBexaTruckLicenseNbr() {
		return bexaTruckLicenseNbr;
	}

	public void setBexaTruckLicenseNbr(String inBexaTruckLicenseNbr) {
		bexaTruckLicenseNbr = inBexaTruckLicenseNbr;
	}

	public String getBexaDriverCardId() {
		return bexaDriverCardId;
	}

	public void setBexaDriverCardId(String inBexaDriverCardId) {
		bexaDriverCardId = inBexaDriverCardId;
	}

	public String getBexaDriverName() {
		return bexaDriverName;
	}

	public void setBexaDriverName(String inBexaDriverName) {
		bexaDriverName = inBexaDriverName;
	}

	public Double getBexaQuantity() {
		return bexaQuantity;
	}

	/**
	 * A null quantity is allowed and stored as is; the setter does not turn it into zero.
	 */
	public void setBexaQuantity(Double inBexaQuantity) {
		bexaQuantity = inBexaQuantity;
	}

	public String getBexaQuantityUnit() {
		return bexaQuantityUnit;
	}

	public void setBexaQuantityUnit(String inBexaQuantityUnit) {
		bexaQuantityUnit = inBexaQuantityUnit;
	}

	public String getBexaLastDraftInvNbr() {
		return bexaLastDraftInvNbr;
	}

	public void setBexaLastDraftInvNbr(String inBexaLastDraftInvNbr) {
		bexaLastDraftInvNbr = inBexaLastDraftInvNbr;
	}

	public String getBexaUnitId() {
		return bexaUnitId;
	}

	public void setBexaUnitId(String inBexaUnitId) {
		bexaUnitId = inBexaUnitId;
	}

	public String getBexaCtrIsoCode() {
		return bexaCtrIsoCode;
	}

	public void setBexaCtrIsoCode(String inBexaCtrIsoCode) {
		bexaCtrIsoCode = inBexaCtrIsoCode;
	}

	public String getBexaChassisId() {
		return bexaChassisId;
	}

	public void setBexaChassisId(String inBexaChassisId) {
		bexaChassisId = inBexaChassisId;
	}

	public String getBexaChsIsoCode() {
		return bexaChsIsoCode;
	}

	public void setBexaChsIsoCode(String inBexaChsIsoCode) {
		bexaChsIsoCode = inBexaChsIsoCode;
	}

	public String getBexaLineOperatorId() {
		return bexaLineOperatorId;
	}

	public void setBexaLineOperatorId(String inBexaLineOperatorId) {
		bexaLineOperatorId = inBexaLineOperatorId;
	}

	public String getBexaVvId() {
		return bexaVvId;
	}

	public void setBexaVvId(String inBexaVvId) {
		bexaVvId = inBexaVvId;
	}

	public String getBexaOrderNbr() {
		return bexaOrderNbr;
	}

	public void setBexaOrderNbr(String inBexaOrderNbr) {
		bexaOrderNbr = inBexaOrderNbr;
	}

	public String getBexaBlNbr() {
		return bexaBlNbr;
	}

	public void setBexaBlNbr(String inBexaBlNbr) {
		bexaBlNbr = inBexaBlNbr;
	}

	public String getBexaImportReleaseNbr() {
		return bexaImportReleaseNbr;
	}

	public void setBexaImportReleaseNbr(String inBexaImportReleaseNbr) {
		bexaImportReleaseNbr = inBexaImportReleaseNbr;
	}

	public String getBexaNotes() {
		return bexaNotes;
	}

	public void setBexaNotes(String inBexaNotes) {
		bexaNotes = inBexaNotes;
	}

	public String getBexaFlexString01() {
		return bexaFlexString01;
	}

	/**
	 * Flex string setters store any value, null included, and check no length.
	 */
	public void setBexaFlexString01(String inBexaFlexString01) {
		bexaFlexString01 = inBexaFlexString01;
	}

	public String getBexaFlexString02() {
		return bexaFlexString02;
	}

	public void setBexaFlexString02(String inBexaFlexString02) {
		bexaFlexString02 = inBexaFlexString02;
	}

	public String getBexaFlexString03() {
		return bexaFlexString03;
	}

	public void setBexaFlexString03(String inBexaFlexString03) {
		bexaFlexString03 = inBexaFlexString03;
	}

	public String getBexaFlexString04() {
		return bexaFlexString04;
	}

	public void setBexaFlexString04(String inBexaFlexString04) {
		bexaFlexString04 = inBexaFlexString04;
	}

	public String getBexaFlexString05() {
		return bexaFlexString05;
	}

	public void setBexaFlexString05(String inBexaFlexString05) {
		bexaFlexString05 = inBexaFlexString05;
	}

	public Long getBexaFlexLong01() {
		return bexaFlexLong01;
	}

	public void setBexaFlexLong01(Long inBexaFlexLong01) {
		bexaFlexLong01 = inBexaFlexLong01;
	}

	public Long getBexaFlexLong02() {
		return bexaFlexLong02;
	}

	public void setBexaFlexLong02(Long inBexaFlexLong02) {
		bexaFlexLong02 = inBexaFlexLong02;
	}

	public Long getBexaFlexLong03() {
		return bexaFlexLong03;
	}

	public void setBexaFlexLong03(Long inBexaFlexLong03) {
		bexaFlexLong03 = inBexaFlexLong03;
	}

	public Long getBexaFlexLong04() {
		return bexaFlexLong04;
	}

	public void setBexaFlexLong04(Long inBexaFlexLong04) {
		bexaFlexLong04 = inBexaFlexLong04;
	}

	public Long getBexaFlexLong05() {
		return bexaFlexLong05;
	}

	public void setBexaFlexLong05(Long inBexaFlexLong05) {
		bexaFlexLong05 = inBexaFlexLong05;
	}

	public Date getBexaFlexDate01() {
		return bexaFlexDate01;
	}

	public void setBexaFlexDate01(Date inBexaFlexDate01) {
		bexaFlexDate01 = inBexaFlexDate01;
	}

	public Date getBexaFlexDate02() {
		return bexaFlexDate02;
	}

	public void setBexaFlexDate02(Date inBexaFlexDate02) {
		bexaFlexDate02 = inBexaFlexDate02;
	}

	public Date getBexaFlexDate03() {
		return bexaFlexDate03;
	}

	public void setBexaFlexDate03(Date inBexaFlexDate03) {
		bexaFlexDate03 = inBexaFlexDate03;
	}

	public Date getBexaFlexDate04() {
		return bexaFlexDate04;
	}

	public void setBexaFlexDate04(Date inBexaFlexDate04) {
		bexaFlexDate04 = inBexaFlexDate04;
	}

	public Date getBexaFlexDate05() {
		return bexaFlexDate05;
	}

	public void setBexaFlexDate05(Date inBexaFlexDate05) {
		bexaFlexDate05 = inBexaFlexDate05;
	}

	public Date getBexaCreated() {
		return bexaCreated;
	}

	public void setBexaCreated(Date inBexaCreated) {
		bexaCreated = inBexaCreated;
	}

	public String getBexaCreator() {
		return bexaCreator;
	}

	public void setBexaCreator(String inBexaCreator) {
		bexaCreator = inBexaCreator;
	}

	public Date getBexaChanged() {
		return bexaChanged;
	}

	public void setBexaChanged(Date inBexaChanged) {
		bexaChanged = inBexaChanged;
	}

	public String getBexaChanger() {
		return bexaChanger;
	}

	public void setBexaChanger(String inBexaChanger) {
		bexaChanger = inBexaChanger;
	}
}
