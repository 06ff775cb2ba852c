/*
 * Holds the column values of an appointment event archive: one private field per column, each with
 * a plain getter and setter, plus identity methods keyed on the surrogate key arBexaGkey.
 * getPrimaryKey, equals and hashCode all read that key. Until a key is set, an instance is equal
 * only to itself; once it has one, equality follows the key alone. The concrete archive class adds
 * the factory and the lookup that fill and query these fields.
 */
package com.talbero.argo.business.extract;

import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

public abstract class ArchiveChargeableAppointmentEventHbr extends HibernatingEntity implements Serializable{

	/**
	 * Returns the primary key.
	 * @return Serializable
	 */
	@Override
	public Serializable getPrimaryKey() {
		// Returns the archive's own surrogate key, not arBexaOriginalGkey, which holds the key of
		// the source event.
		return getArBexaGkey();
	}

	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object other) {
		// The same reference is equal even before a key exists, and that is the only way two
		// keyless instances compare equal.
		if(this == other) return true;
		Object id = getArBexaGkey();
		// Without a key the object equals nothing else; for example, two freshly built archives
		// with null keys are unequal.
		if(id == null) return false;
		// The test is against the abstract base type, so any subclass instance with the same key
		// matches; a null other fails here.
		if(!(other instanceof ArchiveChargeableAppointmentEventHbr)) return false;
		ArchiveChargeableAppointmentEventHbr that = (ArchiveChargeableAppointmentEventHbr) other;
		// Example: two instances loaded separately, both with key 42, are equal whatever their
		// other fields hold.
		return id.equals(that.getArBexaGkey());
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		Object id = getArBexaGkey();
		// Falls back to the identity hash while the key is null, which matches equals. The hash
		// changes once the key is assigned, so put instances into hash-based collections only
		// after they are keyed.
		return (id == null) ? System.identityHashCode(this) : id.hashCode();
	}

	/**
	 * Surrogate key that getPrimaryKey, equals and hashCode all depend on.
	 */
	private Long arBexaGkey;
	/**
	 * Set by the archive factory from its date argument and overwritten with the current time by
	 * onArchive.
	 */
	private Date arBexaArchiveDate;
	/**
	 * Key of the live event this row was copied from; findByOriginalGkey queries this column.
	 */
	private Long arBexaOriginalGkey;
	/**
	 * The factory copies batch id, event type, complex id, facility id, status, appointment number
	 * and appointment state from the source; the other descriptive fields below stay null on
	 * archives it creates.
	 */
	private Long arBexaBatchId;
	private String arBexaEventTypeId;
	/**
	 * Not filled by the factory, unlike the original gkey above it.
	 */
	private Long arBexaEventGkey;
	private String arBexaComplexId;
	private String arBexaFacilityId;
	private String arBexaStatus;
	/**
	 * A date column separate from the archive date; the factory leaves it null.
	 */
	private Date arBexaPerformed;
	private Long arBexaApptNbr;
	private Long arBexaTruckVisitApptNbr;
	private String arBexaApptState;
	private Date arBexaApptDate;
	/**
	 * Slot start, slot end and tolerance are independent columns, and nothing in this class checks
	 * their order or interprets the tolerance value.
	 */
	private Date arBexaTimeStartSlot;
	private Date arBexaTimeEndSlot;
	private Long arBexaTimeSlotTolerance;
	private String arBexaGateId;
	private String arBexaTransactionType;
	private String arBexaTruckingCompanyId;
	private String arBexaTruckingCompanyName;
	private String arBexaTruckId;
	private String arBexaTruckLicenseNbr;
	private String arBexaDriverCardId;
	private String arBexaDriverName;
	/**
	 * Boxed Double, so a missing quantity stays null rather than 0.0; its unit is kept as free
	 * text in the next field.
	 */
	private Double arBexaQuantity;
	private String arBexaQuantityUnit;
	private String arBexaLastDraftInvNbr;
	private String arBexaUnitId;
	private String arBexaCtrIsoCode;
	private String arBexaChassisId;
	private String arBexaChsIsoCode;
	private String arBexaLineOperatorId;
	private String arBexaVvId;
	private String arBexaOrderNbr;
	private String arBexaBlNbr;
	private String arBexaImportReleaseNbr;
	private String arBexaNotes;
	/**
	 * Flex columns come as five Strings, five Longs and five Dates, all plain pass-through with no
	 * meaning fixed in this class.
	 */
	private String arBexaFlexString01;
	private String arBexaFlexString02;
	private String arBexaFlexString03;
	private String arBexaFlexString04;
	private String arBexaFlexString05;
	private Long arBexaFlexLong01;
	private Long arBexaFlexLong02;
	private Long arBexaFlexLong03;
	private Long arBexaFlexLong04;
	private Long arBexaFlexLong05;
	private Date arBexaFlexDate01;
	private Date arBexaFlexDate02;
	private Date arBexaFlexDate03;
	private Date arBexaFlexDate04;
	private Date arBexaFlexDate05;
	/**
	 * Creation and change audit columns, held as plain values with no stamping logic in this
	 * class.
	 */
	private Date arBexaCreated;
	private String arBexaCreator;
	private Date arBexaChanged;
	private String arBexaChanger;

	// Methods
	public Long getArBexaGkey() {
		return arBexaGkey;
	}

	public void setArBexaGkey(final Long arBexaGkey) {
		// Changing the key changes how equals and hashCode treat this instance, so set it before
		// the object enters any set or map.
		this.arBexaGkey = arBexaGkey;
	}

	public Date getArBexaArchiveDate() {
		return arBexaArchiveDate;
	}

	public void setArBexaArchiveDate(final Date arBexaArchiveDate) {
		// Both writers of the archive date go through this setter, so whichever call runs last
		// decides the stored value.
		this.arBexaArchiveDate = arBexaArchiveDate;
	}

	public Long getArBexaOriginalGkey() {
		return arBexaOriginalGkey;
	}

	public void setArBexaOriginalGkey(final Long arBexaOriginalGkey) {
		// The factory writes the source key here; changing it means findByOriginalGkey no longer
		// finds this row under the old key.
		this.arBexaOriginalGkey = arBexaOriginalGkey;
	}

	public Long getArBexaBatchId() {
		return arBexaBatchId;
	}

	public void setArBexaBatchId(final Long arBexaBatchId) {
		this.arBexaBatchId = arBexaBatchId;
	}

	public String getArBexaEventTypeId() {
		return arBexaEventTypeId;
	}

	public void setArBexaEventTypeId(final String arBexaEventTypeId) {
		this.arBexaEventTypeId = arBexaEventTypeId;
	}

	public Long getArBexaEventGkey() {
		return arBexaEventGkey;
	}

	public void setArBexaEventGkey(final Long arBexaEventGkey) {
		this.arBexaEventGkey = arBexaEventGkey;
	}

	public String getArBexaComplexId() {
		return arBexaComplexId;
	}

	public void setArBexaComplexId(final String arBexaComplexId) {
		this.arBexaComplexId = arBexaComplexId;
	}

	public String getArBexaFacilityId() {
		return arBexaFacilityId;
	}

	public void setArBexaFacilityId(final String arBexaFacilityId) {
		this.arBexaFacilityId = arBexaFacilityId;
	}

	public String getArBexaStatus() {
		return arBexaStatus;
	}

	public void setArBexaStatus(final String arBexaStatus) {
		this.arBexaStatus = arBexaStatus;
	}

	public Date getArBexaPerformed() {
		return arBexaPerformed;
	}

	public void setArBexaPerformed(final Date arBexaPerformed) {
		this.arBexaPerformed = arBexaPerformed;
	}

	public Long getArBexaApptNbr() {
		return arBexaApptNbr;
	}

	public void setArBexaApptNbr(final Long arBexaApptNbr) {
		// Receives the source's appointment number from the factory; because it is a Long, a
		// missing number stays null.
		this.arBexaApptNbr = arBexaApptNbr;
	}

	public Long getArBexaTruckVisitApptNbr() {
		return arBexaTruckVisitApptNbr;
	}

	public void setArBexaTruckVisitApptNbr(final Long arBexaTruckVisitApptNbr) {
		this.arBexaTruckVisitApptNbr = arBexaTruckVisitApptNbr;
	}

	public String getArBexaApptState() {
		return arBexaApptState;
	}

	public void setArBexaApptState(final String arBexaApptState) {
		this.arBexaApptState = arBexaApptState;
	}

	public Date getArBexaApptDate() {
		return arBexaApptDate;
	}

	public void setArBexaApptDate(final Date arBexaApptDate) {
		this.arBexaApptDate = arBexaApptDate;
	}

	public Date getArBexaTimeStartSlot() {
		return arBexaTimeStartSlot;
	}

	public void setArBexaTimeStartSlot(final Date arBexaTimeStartSlot) {
		this.arBexaTimeStartSlot = arBexaTimeStartSlot;
	}

	public Date getArBexaTimeEndSlot() {
		return arBexaTimeEndSlot;
	}

	public void setArBexaTimeEndSlot(final Date arBexaTimeEndSlot) {
		this.arBexaTimeEndSlot = arBexaTimeEndSlot;
	}

	public Long getArBexaTimeSlotTolerance() {
		return arBexaTimeSlotTolerance;
	}

	public void setArBexaTimeSlotTolerance(final Long arBexaTimeSlotTolerance) {
		// Stored as given; no unit conversion or range check.
		this.arBexaTimeSlotTolerance = arBexaTimeSlotTolerance;
	}

	public String getArBexaGateId() {
		return arBexaGateId;
	}

	public void setArBexaGateId(final String arBexaGateId) {
		this.arBexaGateId = arBexaGateId;
	}

	public String getArBexaTransactionType() {
		return arBexaTransactionType;
	}

	public void setArBexaTransactionType(final String arBexaTransactionType) {
		this.arBexaTransactionType = arBexaTransactionType;
	}

	public String getArBexaTruckingCompanyId() {
		return arBexaTruckingCompanyId;
	}

	public void setArBexaTruckingCompanyId(final String arBexaTruckingCompanyId) {
		this.arBexaTruckingCompanyId = arBexaTruckingCompanyId;
	}

	public String getArBexaTruckingCompanyName() {
		return arBexaTruckingCompanyName;
	}

	public void setArBexaTruckingCompanyName(final String arBexaTruckingCompanyName) {
		this.arBexaTruckingCompanyName = arBexaTruckingCompanyName;
	}

	public String getArBexaTruckId() {
		return arBexaTruckId;
	}

	public void setArBexaTruckId(final String arBexaTruckId) {
		this.arBexaTruckId = arBexaTruckId;
	}

	public String getArBexaTruckLicenseNbr() {
		return arBexaTruckLicenseNbr;
	}

	public void setArBexaTruckLicenseNbr(final String arBexaTruckLicenseNbr) {
		this.arBexaTruckLicenseNbr = arBexaTruckLicenseNbr;
	}

	public String getArBexaDriverCardId() {
		return arBexaDriverCardId;
	}

	public void setArBexaDriverCardId(final String arBexaDriverCardId) {
		this.arBexaDriverCardId = arBexaDriverCardId;
	}

	public String getArBexaDriverName() {
		return arBexaDriverName;
	}

	public void setArBexaDriverName(final String arBexaDriverName) {
		this.arBexaDriverName = arBexaDriverName;
	}

	public Double getArBexaQuantity() {
		return arBexaQuantity;
	}

	public void setArBexaQuantity(final Double arBexaQuantity) {
		// Accepts null and negative values alike; no rounding or range check.
		this.arBexaQuantity = arBexaQuantity;
	}

	public String getArBexaQuantityUnit() {
		return arBexaQuantityUnit;
	}

	public void setArBexaQuantityUnit(final String arBexaQuantityUnit) {
		this.arBexaQuantityUnit = arBexaQuantityUnit;
	}

	public String getArBexaLastDraftInvNbr() {
		return arBexaLastDraftInvNbr;
	}

	public void setArBexaLastDraftInvNbr(final String arBexaLastDraftInvNbr) {
		this.arBexaLastDraftInvNbr = arBexaLastDraftInvNbr;
	}

	public String getArBexaUnitId() {
		return arBexaUnitId;
	}

	public void setArBexaUnitId(final String arBexaUnitId) {
		this.arBexaUnitId = arBexaUnitId;
	}

	public String getArBexaCtrIsoCode() {
		return arBexaCtrIsoCode;
	}

	public void setArBexaCtrIsoCode(final String arBexaCtrIsoCode) {
		this.arBexaCtrIsoCode = arBexaCtrIsoCode;
	}

	public String getArBexaChassisId() {
		return arBexaChassisId;
	}

	public void setArBexaChassisId(final String arBexaChassisId) {
		this.arBexaChassisId = arBexaChassisId;
	}

	public String getArBexaChsIsoCode() {
		return arBexaChsIsoCode;
	}

	public void setArBexaChsIsoCode(final String arBexaChsIsoCode) {
		this.arBexaChsIsoCode = arBexaChsIsoCode;
	}

	public String getArBexaLineOperatorId() {
		return arBexaLineOperatorId;
	}

	public void setArBexaLineOperatorId(final String arBexaLineOperatorId) {
		this.arBexaLineOperatorId = arBexaLineOperatorId;
	}

	public String getArBexaVvId() {
		return arBexaVvId;
	}

	public void setArBexaVvId(final String arBexaVvId) {
		this.arBexaVvId = arBexaVvId;
	}

	public String getArBexaOrderNbr() {
		return arBexaOrderNbr;
	}

	public void setArBexaOrderNbr(final String arBexaOrderNbr) {
		this.arBexaOrderNbr = arBexaOrderNbr;
	}

	public String getArBexaBlNbr() {
		return arBexaBlNbr;
	}

	public void setArBexaBlNbr(final String arBexaBlNbr) {
		this.arBexaBlNbr = arBexaBlNbr;
	}

	public String getArBexaImportReleaseNbr() {
		return arBexaImportReleaseNbr;
	}

	public void setArBexaImportReleaseNbr(final String arBexaImportReleaseNbr) {
		this.arBexaImportReleaseNbr = arBexaImportReleaseNbr;
	}

	public String getArBexaNotes() {
		return arBexaNotes;
	}

	public void setArBexaNotes(final String arBexaNotes) {
		this.arBexaNotes = arBexaNotes;
	}

	public String getArBexaFlexString01() {
		return arBexaFlexString01;
	}

	public void setArBexaFlexString01(final String arBexaFlexString01) {
		// Flex setters store values exactly as given, with no length or format checks.
		this.arBexaFlexString01 = arBexaFlexString01;
	}

	public String getArBexaFlexString02() {
		return arBexaFlexString02;
	}

	public void setArBexaFlexString02(final String arBexaFlexString02) {
		this.arBexaFlexString02 = arBexaFlexString02;
	}

	public String getArBexaFlexString03() {
		return arBexaFlexString03;
	}

	public void setArBexaFlexString03(final String arBexaFlexString03) {
		this.arBexaFlexString03 = arBexaFlexString03;
	}

	public String getArBexaFlexString04() {
		return arBexaFlexString04;
	}

	public void setArBexaFlexString04(final String arBexaFlexString04) {
		this.arBexaFlexString04 = arBexaFlexString04;
	}

	public String getArBexaFlexString05() {
		return arBexaFlexString05;
	}

	public void setArBexaFlexString05(final String arBexaFlexString05) {
		this.arBexaFlexString05 = arBexaFlexString05;
	}

	public Long getArBexaFlexLong01() {
		return arBexaFlexLong01;
	}

	public void setArBexaFlexLong01(final Long arBexaFlexLong01) {
		this.arBexaFlexLong01 = arBexaFlexLong01;
	}

	public Long getArBexaFlexLong02() {
		return arBexaFlexLong02;
	}

	public void setArBexaFlexLong02(final Long arBexaFlexLong02) {
		this.arBexaFlexLong02 = arBexaFlexLong02;
	}

	public Long getArBexaFlexLong03() {
		return arBexaFlexLong03;
	}

	public void setArBexaFlexLong03(final Long arBexaFlexLong03) {
		this.arBexaFlexLong03 = arBexaFlexLong03;
	}

	public Long getArBexaFlexLong04() {
		return arBexaFlexLong04;
	}

	public void setArBexaFlexLong04(final Long arBexaFlexLong04) {
		this.arBexaFlexLong04 = arBexaFlexLong04;
	}

	public Long getArBexaFlexLong05() {
		return arBexaFlexLong05;
	}

	public void setArBexaFlexLong05(final Long arBexaFlexLong05) {
		this.arBexaFlexLong05 = arBexaFlexLong05;
	}

	public Date getArBexaFlexDate01() {
		return arBexaFlexDate01;
	}

	public void setArBexaFlexDate01(final Date arBexaFlexDate01) {
		// Flex dates are stored as the same Date reference the caller passes in.
		this.arBexaFlexDate01 = arBexaFlexDate01;
	}

	public Date getArBexaFlexDate02() {
		return arBexaFlexDate02;
	}

	public void setArBexaFlexDate02(final Date arBexaFlexDate02) {
		this.arBexaFlexDate02 = arBexaFlexDate02;
	}

	public Date getArBexaFlexDate03() {
		return arBexaFlexDate03;
	}

	public void setArBexaFlexDate03(final Date arBexaFlexDate03) {
		this.arBexaFlexDate03 = arBexaFlexDate03;
	}

	public Date getArBexaFlexDate04() {
		return arBexaFlexDate04;
	}

	public void setArBexaFlexDate04(final  Date arBexaFlexDate04) {
		this.arBexaFlexDate04 = arBexaFlexDate04;
	}

	public Date getArBexaFlexDate05() {
		return arBexaFlexDate05;
	}

	public void setArBexaFlexDate05(final Date arBexaFlexDate05) {
		this.arBexaFlexDate05 = arBexaFlexDate05;
	}

	public Date getArBexaCreated() {
		return arBexaCreated;
	}

	public void setArBexaCreated(final Date arBexaCreated) {
		// Audit setters only assign the field; no timestamp or user is generated here.
		this.arBexaCreated = arBexaCreated;
	}

	public String getArBexaCreator() {
		return arBexaCreator;
	}

	public void setArBexaCreator(final String arBexaCreator) {
		this.arBexaCreator = arBexaCreator;
	}

	public Date getArBexaChanged() {
		return arBexaChanged;
	}

	public void setArBexaChanged(final Date arBexaChanged) {
		this.arBexaChanged = arBexaChanged;
	}

	public String getArBexaChanger() {
		return arBexaChanger;
	}

	public void setArBexaChanger(final String arBexaChanger) {
		this.arBexaChanger = arBexaChanger;
	}

}
