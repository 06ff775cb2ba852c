/*
 * Holds one chargeable service event on a unit as a persistent entity, with its equipment, visit,
 * carrier, customer, date and billing fields, and maps them onto the IServiceExtract contract that
 * billing code calls. Most interface methods return a single bexu field. A few derive a value: the
 * weekday and hhmm time of the event start in the thread user's time zone, a quantity that
 * defaults to 1, and whether the event type is one of three time-based kinds. Status setters
 * choose QUEUED or GUARANTEED from the guarantee gkey, and PARTIAL or INVOICED from the event type
 * and end time. Guarantee and fixed-price waiver details are looked up on every call, keyed by the
 * guarantee gkey and the event gkey. Identity follows the gkey, and falls back to object identity
 * until a gkey is set.
 */
package com.talbero.argo.business.extract;

import com.talbero.argo.ArgoExtractField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.WeekdayEnum;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.model.Operator;
import com.talbero.argo.business.services.IServiceExtract;
import com.talbero.argo.business.services.TieredCalculation;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.persistence.IArchiveable;
import com.talbero.framework.util.BizFailure;
import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * An extracted event of a service performed on a unit (storage, reefer, handling, ...) that may be charged for:
 * the unit, its visit and carriers, the quantity and the billing status.
 */
public class ChargeableUnitEvent extends HibernatingEntity implements IServiceExtract, IArchiveable, Serializable {

    /**
     * Plain persistent columns follow, each reached only through its own getter and setter at the
     * end of the class; the interface methods further down read a subset of them.
     */
    private Long bexuBatchId;
    private String bexuBlNbr;
    private String bexuBookingNbr;
    private String bexuBundleUnitId;
    private String bexuCategory;
    private Date bexuChanged;
    private String bexuChanger;
    private String bexuCommodityId;
    private String bexuComplexId;
    private String bexuConsigneeId;
    private Date bexuCreated;
    private String bexuCreator;
    private String bexuEqId;
    private String bexuEqOwnerId;
    private String bexuEqSubClass;
    /**
     * The end time stays null while an event is open; setStatusInvoicedOrPartial reads that null
     * to keep a time-based event PARTIAL.
     */
    private Date bexuEventEndTime;
    /**
     * The start time feeds getPerformedDay, getPerformedDayOfWeekUnit and
     * getPerformedTimeOfDayUnit, so it is the only time those three look at.
     */
    private Date bexuEventStartTime;
    /**
     * The event type is compared against STORAGE, LINE_STORAGE and REEFER to decide whether the
     * event is time-based, and it is also what getServiceId and getEventType return.
     */
    private String bexuEventType;
    /**
     * The facility object and the facility id string are separate fields; setFacility writes only
     * the object and getFacilityId reads only the string.
     */
    private Facility bexuFacility;
    private String bexuFacilityId;
    private String bexuFinalDestination;
    private String bexuFireCode;
    private Date bexuFirstAvailability;
    private Date bexuFlexDate01;
    private Date bexuFlexDate02;
    private Date bexuFlexDate03;
    private Date bexuFlexDate04;
    private Date bexuFlexDate05;
    private Double bexuFlexDouble01;
    private Double bexuFlexDouble02;
    private Double bexuFlexDouble03;
    private Double bexuFlexDouble04;
    private Double bexuFlexDouble05;
    private Long bexuFlexLong01;
    private Long bexuFlexLong02;
    private Long bexuFlexLong03;
    private Long bexuFlexLong04;
    private Long bexuFlexLong05;
    private String bexuFlexString01;
    private String bexuFlexString02;
    private String bexuFlexString03;
    private String bexuFlexString04;
    private String bexuFlexString05;
    private String bexuFlexString06;
    private String bexuFlexString07;
    private String bexuFlexString08;
    private String bexuFlexString09;
    private String bexuFlexString10;
    private String bexuFlexString11;
    private String bexuFlexString12;
    private String bexuFlexString13;
    private String bexuFlexString14;
    private String bexuFlexString15;
    private String bexuFlexString16;
    private String bexuFlexString17;
    private String bexuFlexString18;
    private String bexuFlexString19;
    private String bexuFlexString20;
    private String bexuFreightKind;
    /**
     * Primary key, also the basis of equals, hashCode and the fixed-price waiver lookup.
     */
    private Long bexuGkey;
    /**
     * When set, this gkey makes setStatusQueued choose GUARANTEED, and getGuarantee loads the
     * guarantee by it.
     */
    private Long bexuGuaranteeGkey;
    private String bexuGuaranteeParty;
    private Date bexuGuaranteeThruDay;
    /**
     * The guarantee lookups in this class go through bexuGuaranteeGkey and the event gkey, not
     * through this set.
     */
    private Set<Guarantee> bexuGuarantees;
    private String bexuIbCallNbr;
    private Date bexuIbCarrierATA;
    private Date bexuIbCarrierATD;
    private Date bexuIbCarrierETA;
    private String bexuIbCarrierLineId;
    private String bexuIbCarrierName;
    private String bexuIbId;
    private String bexuIbLocType;
    private String bexuIbServiceId;
    private String bexuIbVesselClassId;
    private String bexuIbVesselLloydsId;
    private String bexuIbVesselType;
    private String bexuIbVisitId;
    private String bexuImdgClass;
    private Boolean bexuIsBundle;
    private Boolean bexuIsHazardous;
    private Boolean bexuIsLocked;
    private Boolean bexuIsOog;
    private Boolean bexuIsRefrigerated;
    private String bexuIsoCode;
    private String bexuIsoGroup;
    private String bexuIsoHeight;
    private String bexuIsoLength;
    private String bexuLastDraftInvNbr;
    private String bexuLineOperatorId;
    private String bexuObCallNbr;
    private Date bexuObCarrierATA;
    private Date bexuObCarrierATD;
    private String bexuObCarrierLineId;
    private String bexuObCarrierName;
    private String bexuObId;
    private String bexuObLocType;
    private String bexuObServiceId;
    private String bexuObVesselClassId;
    private String bexuObVesselLloydsId;
    private String bexuObVesselType;
    private String bexuObVisitId;
    private Date bexuPaidThruDay;
    private String bexuPayeeCustomerId;
    private String bexuPayeeRole;
    private String bexuPod1;
    private String bexuPol1;
    /**
     * May be null; getNullSafeQuantity then reports 1, while getServiceExtractQuantity passes the
     * null through.
     */
    private Double bexuQuantity;
    private String bexuQuantityUnit;
    private String bexuQuayCheId;
    private Long bexuRehandleCount;
    private String bexuRestowAccount;
    private String bexuRestowReason;
    private String bexuRestowType;
    private Date bexuRuleEndDay;
    private Date bexuRuleStartDay;
    private String bexuServiceOrder;
    private String bexuShipperId;
    private Long bexuSourceGkey;
    /**
     * Holds one of the status strings written by the status setters in this class: QUEUED,
     * GUARANTEED, DRAFT, INVOICED, PARTIAL or CANCELLED.
     */
    private String bexuStatus;
    private Double bexuTempRequiredC;
    private Operator bexuTerminalOperator;
    private Date bexuTimeOfLoading;
    /**
     * Reported as the event gkey by getEventGkey.
     */
    private Long bexuUfvGkey;
    private Date bexuUfvTimeIn;
    private Date bexuUfvTimeOut;
    private Long bexuUnitGkey;

    public ChargeableUnitEvent() {
        // Every new event starts QUEUED. GUARANTEED is not chosen here, because no guarantee gkey
        // can be set before the constructor runs; only a later setStatusQueued call can pick it.
        setBexuStatus(STATUS_QUEUED);
    }

    @Override
    public Serializable getPrimaryKey() {
        // The gkey is the persistence key, so an event not yet given a gkey has a null primary
        // key.
        return getBexuGkey();
    }

    /**
     * Two events are equal only when both carry the same non-null gkey, or when they are the same
     * object. Two distinct unsaved instances, both with a null gkey, never compare equal.
     */
    public boolean equals(Object inOther) {
        if (this == inOther) {
            return true;
        }
        Object pKey = getBexuGkey();
        // The instanceof test also rejects null, so equals(null) returns false without throwing.
        if (pKey == null || !(inOther instanceof ChargeableUnitEvent)) {
            return false;
        }
        return pKey.equals(((ChargeableUnitEvent) inOther).getBexuGkey());
    }

    /**
     * Before a gkey is set, the hash is the identity hash; afterwards it is the gkey's hash. An
     * instance placed in a hash-based set or map before its gkey was assigned therefore hashes
     * differently once the gkey appears.
     */
    public int hashCode() {
        Object pKey = getBexuGkey();
        return pKey == null ? System.identityHashCode(this) : pKey.hashCode();
    }

    /**
     * Status and event-type codes. Each comparison puts the constant first, so a null event type
     * compares false instead of throwing, and matching is exact and case-sensitive.
     */
    private static final String STATUS_QUEUED = "QUEUED";
    private static final String STATUS_GUARANTEED = "GUARANTEED";
    private static final String STORAGE = "STORAGE";
    private static final String LINE_STORAGE = "LINE_STORAGE";
    private static final String REEFER = "REEFER";

    /**
     * A null gkey returns null without touching the persistence layer; otherwise the event is
     * loaded through the framework's Hibernate API.
     */
    public static ChargeableUnitEvent hydrate(Serializable inGkey) {
        return inGkey == null ? null : Roastery.getHibernateApi().load(ChargeableUnitEvent.class, inGkey);
    }

    @Override
    public Class getArchiveClass() {
        // Archiving copies an event into ArchiveChargeableUnitEvent, the class named here for the
        // archive rows.
        return ArchiveChargeableUnitEvent.class;
    }

    /**
     * Unit events are archived before they are purged.
     */
    @Override
    public boolean doArchive() {
        return true;
    }

    @Override
    public String getServiceId() {
        // The event type serves as the service id, so the same string also decides
        // isTimeBasedEvent and is returned again by getEventType.
        return getBexuEventType();
    }

    @Override
    public Serializable getServiceExtractGkey() {
        // Same value as getPrimaryKey, narrowed to the extract contract.
        return getBexuGkey();
    }

    @Override
    public Double getServiceExtractQuantity() {
        // Returns the raw quantity, which may be null; getNullSafeQuantity is the variant that
        // substitutes a default.
        return getBexuQuantity();
    }

    @Override
    public String getServiceExtractQuantityUnit() {
        // The unit string is passed through unchecked and may be null even when a quantity is
        // present.
        return getBexuQuantityUnit();
    }

    @Override
    public double getNullSafeQuantity() {
        // A missing quantity counts as one unit. For example, a null quantity gives 1.0 and a
        // stored 3.5 gives 3.5, so a charge per unit never multiplies by zero just because no
        // quantity was extracted.
        Double qty = getBexuQuantity();
        return qty == null ? 1 : qty.doubleValue();
    }

    /**
     * The service entity of a unit event is the unit, identified by its equipment id.
     */
    @Override
    public String getServiceEntityId() {
        return getBexuEqId();
    }

    @Override
    public boolean isInventoryStorageService() {
        // True only when the event type is exactly STORAGE; this is one of the three checks that
        // isTimeBasedEvent combines.
        return STORAGE.equals(getBexuEventType());
    }

    @Override
    public boolean isInventoryLineStorageService() {
        // True only for the exact LINE_STORAGE type, which is a separate code from STORAGE, so a
        // line storage event does not count as plain storage.
        return LINE_STORAGE.equals(getBexuEventType());
    }

    @Override
    public boolean isInventoryReeferService() {
        // True only for the exact REEFER type; the refrigerated flag field plays no part here.
        return REEFER.equals(getBexuEventType());
    }

    @Override
    public MetafieldId getStatusFieldId() {
        // Names the metafield of bexuStatus, so generic code can read or query the status by field
        // id rather than through getStatus.
        return ArgoExtractField.BEXU_STATUS;
    }

    /**
     * @return the start of the event, the day the service was performed
     */
    @Override
    public Date getPerformedDay() {
        return getBexuEventStartTime();
    }

    @Override
    public Date getServicePaidThruDay() {
        // Passes the stored paid-through day straight through; nothing is computed from the event
        // dates here.
        return getBexuPaidThruDay();
    }

    @Override
    public Date getServiceGuaranteeThruDay() {
        // Passes the stored guarantee-through day; it is not read from the guarantee looked up by
        // getGuarantee.
        return getBexuGuaranteeThruDay();
    }

    @Override
    public TieredCalculation getTieredCalculation(MetafieldId inNumericFieldId) {
        // A null field id gives null rather than failing. Any other id must name a field whose
        // value is a Number.
        if (inNumericFieldId == null) {
            return null;
        }
        // The value is read generically by metafield id, so any numeric field of the event can
        // drive the calculation.
        Object fieldValue = getFieldValue(inNumericFieldId);
        if (!(fieldValue instanceof Number)) {
            // A field that is null or non-numeric raises a BizFailure that names the field id,
            // instead of returning a calculation built on a missing value.
            throw BizFailure.create(ArgoPropertyKeys.EXTRACT_FIELD_NOT_NUMERIC, null, getClass(), inNumericFieldId);
        }
        // The numeric value is converted to a Double and passed as the second argument, with 0 as
        // the first and the remaining arguments null. For example, a field holding the Long 12
        // gives arguments 0.0 and 12.0.
        return new TieredCalculation(Double.valueOf(0), Double.valueOf(((Number) fieldValue).doubleValue()), null, null, null, null, null);
    }

    /**
     * @return the day of the week the event started, in the user's time zone
     */
    @Override
    public WeekdayEnum getPerformedDayOfWeekUnit() {
        // A null start time gives null, so callers must handle the missing weekday.
        Date performed = getBexuEventStartTime();
        if (performed == null) {
            return null;
        }
        // The calendar is built in the thread user's time zone, so the same instant can fall on
        // different weekdays for users in different zones.
        Calendar calendar = Calendar.getInstance(ContextHelper.getThreadUserTimezone());
        calendar.setTime(performed);
        // Calendar numbers weekdays from SUNDAY = 1 to SATURDAY = 7, so the index runs from 0 for
        // Sunday to 6 for Saturday. A Wednesday start gives 4 - 1 = 3, the fourth entry of the
        // enum list.
        int index = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        List days = WeekdayEnum.getEnumList();
        // An index outside the list gives null instead of an IndexOutOfBoundsException.
        return index >= 0 && index < days.size() ? (WeekdayEnum) days.get(index) : null;
    }

    @Override
    public WeekdayEnum getPerformedDayOfWeekMarine() {
        // Unit events report no marine weekday and always return null here; only the unit variant
        // above is derived.
        return null;
    }

    @Override
    public String getEventType() {
        // Same string as getServiceId; both read bexuEventType.
        return getBexuEventType();
    }

    @Override
    public String getStatus() {
        // Returns whatever status string the setters last stored; no check is made against the
        // known codes.
        return getBexuStatus();
    }

    /**
     * @return the gkey of the unit facility visit whose event this is
     */
    @Override
    public Long getEventGkey() {
        return getBexuUfvGkey();
    }

    @Override
    public Long getPerformedTimeOfDayMarine() {
        // Unit events carry no marine time of day and always report 0.
        return 0L;
    }

    /**
     * @return the time of day the event started, as hhmm, in the user's time zone
     */
    @Override
    public Long getPerformedTimeOfDayUnit() {
        // A missing start time gives 0, the same value as an event that starts at 00:00.
        Date performed = getBexuEventStartTime();
        if (performed == null) {
            return 0L;
        }
        Calendar calendar = Calendar.getInstance(ContextHelper.getThreadUserTimezone());
        calendar.setTime(performed);
        // Hours and minutes combine into one hhmm number: a start at 14:05 in the user's zone
        // gives 14 * 100 + 5 = 1405, and 09:30 gives 930.
        return (long) (calendar.get(Calendar.HOUR_OF_DAY) * 100 + calendar.get(Calendar.MINUTE));
    }

    /**
     * For example, a REEFER event with no end time becomes PARTIAL, the same event once its end
     * time is set becomes INVOICED, and any event type other than the three time-based ones always
     * becomes INVOICED.
     */
    @Override
    public void setStatusInvoicedOrPartial() {
        // a time-based event that has not ended yet (the unit is still in storage) stays open to be billed again
        setBexuStatus(isTimeBasedEvent() && getBexuEventEndTime() == null ? "PARTIAL" : "INVOICED");
    }

    @Override
    public MetafieldId getDraftInvNbrField() {
        // Names the metafield of bexuLastDraftInvNbr; setLastDraftInvNbr and getLastDraftInvNbr
        // write and read that same field.
        return ArgoExtractField.BEXU_LAST_DRAFT_INV_NBR;
    }

    @Override
    public void setLastDraftInvNbr(String inLastDraftInvNbr) {
        // Stores the draft number as given; null is accepted and clears the link.
        setBexuLastDraftInvNbr(inLastDraftInvNbr);
    }

    @Override
    public void setStatusQueued() {
        // an event that a guarantee covers waits to be billed as GUARANTEED
        setBexuStatus(getBexuGuaranteeGkey() != null ? STATUS_GUARANTEED : STATUS_QUEUED);
        // The draft number is cleared together with the status, so a requeued event no longer
        // points at the draft invoice it was last on.
        setBexuLastDraftInvNbr(null);
    }

    @Override
    public void setStatusDraft() {
        // Sets DRAFT unconditionally and leaves the draft invoice number as it is;
        // setLastDraftInvNbr records that number separately.
        setBexuStatus("DRAFT");
    }

    @Override
    public void setStatusCancelled() {
        // Sets CANCELLED unconditionally; the guarantee gkey and the draft number are not changed.
        setBexuStatus("CANCELLED");
    }

    /**
     * @return the payee if one is set, else the line operator of the unit
     */
    @Override
    public String getPrimaryCustomerId() {
        // If both the payee and the line operator id are null, the result is null. A payee set to
        // an empty string still wins, because only null is tested.
        return getBexuPayeeCustomerId() != null ? getBexuPayeeCustomerId() : getBexuLineOperatorId();
    }

    @Override
    public String getSecondaryCustomerId() {
        // The guarantee party string is returned as stored, not read from the guarantee entity.
        return getBexuGuaranteeParty();
    }

    @Override
    public Date getServiceExtractEventEndTime() {
        // Same field as getEventEndTime; both read bexuEventEndTime.
        return getBexuEventEndTime();
    }

    @Override
    public String getFacilityId() {
        // Reads the id string field, which setFacility does not change.
        return getBexuFacilityId();
    }

    @Override
    public String getComplexId() {
        // The complex id is a plain stored string with no link to the facility object.
        return getBexuComplexId();
    }

    @Override
    public void setFacility(Facility inFacility) {
        // Only the facility object is replaced; bexuFacilityId keeps its earlier value.
        setBexuFacility(inFacility);
    }

    @Override
    public Facility getFacility() {
        return getBexuFacility();
    }

    @Override
    public Date getEventEndTime() {
        // Null while the event is still open, which is the condition setStatusInvoicedOrPartial
        // tests.
        return getBexuEventEndTime();
    }

    @Override
    public Date getRuleStartDate() {
        // The rule start and end days are stored values passed through without checking that one
        // comes before the other.
        return getBexuRuleStartDay();
    }

    @Override
    public Date getRuleEndDate() {
        return getBexuRuleEndDay();
    }

    /**
     * @return the time the unit came into the facility
     */
    @Override
    public Date getTimeDischargeComplete() {
        return getBexuUfvTimeIn();
    }

    @Override
    public Date getCarrierETA() {
        // Reads the inbound carrier's estimated arrival, the only carrier ETA this event keeps.
        return getBexuIbCarrierETA();
    }

    @Override
    public Date getOBCarrierETA() {
        // No outbound ETA field exists on this event, so the result is always null.
        return null;
    }

    @Override
    public Date getFirstAvailability() {
        // getFirstAvailability and getTimeFirstFreeDay both return bexuFirstAvailability, so the
        // first free day equals the first availability.
        return getBexuFirstAvailability();
    }

    @Override
    public Date getTimeFirstFreeDay() {
        return getBexuFirstAvailability();
    }

    /**
     * @return true if an active fixed-price waiver applies to the event
     */
    @Override
    public boolean isOverrideValue() {
        // Calls the waiver lookup, the same query the three methods below repeat on each of their
        // own calls.
        return getFixedPriceWaiver() != null;
    }

    @Override
    public String getOverrideValueType() {
        // Null when there is no waiver or when the waiver has no override value type; otherwise
        // the key of that type.
        Guarantee waiver = getFixedPriceWaiver();
        return waiver == null || waiver.getGnteOverrideValueType() == null ? null : waiver.getGnteOverrideValueType().getKey();
    }

    @Override
    public Double getOverrideValue() {
        // The override value is the waiver's guarantee amount, which can itself be null even when
        // a waiver exists.
        Guarantee waiver = getFixedPriceWaiver();
        return waiver == null ? null : waiver.getGnteGuaranteeAmount();
    }

    @Override
    public String getFixedPriceWaiverId() {
        // The waiver id comes from a fresh lookup, so it can differ from getGuaranteeId, which
        // goes through the guarantee gkey.
        Guarantee waiver = getFixedPriceWaiver();
        return waiver == null ? null : waiver.getGnteGuaranteeId();
    }

    @Override
    public String getGnteInvProcessingStatus() {
        // The status is taken from the guarantee loaded by its gkey; with no gkey, or no matching
        // row, the result is null.
        Guarantee guarantee = getGuarantee();
        return guarantee == null ? null : guarantee.getGnteInvoiceStatus();
    }

    @Override
    public String getGuaranteeId() {
        // Null when no guarantee gkey is set or when no guarantee row is found for it.
        Guarantee guarantee = getGuarantee();
        return guarantee == null ? null : guarantee.getGnteGuaranteeId();
    }

    @Override
    public String getLastDraftInvNbr() {
        // Reads back the value written by setLastDraftInvNbr and cleared by setStatusQueued.
        return getBexuLastDraftInvNbr();
    }

    @Override
    public boolean isTimeBasedEvent() {
        // Exactly the three inventory kinds count as time-based: STORAGE, LINE_STORAGE and REEFER.
        // Every other event type, including a null one, is charged as a single occurrence.
        return isInventoryStorageService() || isInventoryLineStorageService() || isInventoryReeferService();
    }

    @Override
    public Date getIBCarrierATA() {
        // Inbound and outbound actual times come straight from the stored carrier fields; no
        // carrier is looked up.
        return getBexuIbCarrierATA();
    }

    @Override
    public Date getOBCarrierATA() {
        return getBexuObCarrierATA();
    }

    @Override
    public Date getIBCarrierATD() {
        return getBexuIbCarrierATD();
    }

    @Override
    public Date getOBCarrierATD() {
        return getBexuObCarrierATD();
    }

    @Override
    public Date getVesselATA() {
        // The vessel arrival is the inbound carrier's ATA and the vessel departure below is the
        // outbound carrier's ATD, so the two can belong to different carriers.
        return getBexuIbCarrierATA();
    }

    @Override
    public Date getVesselATD() {
        return getBexuObCarrierATD();
    }

    @Override
    public String getNotes() {
        // Unit events keep no notes field, so the result is always null.
        return null;
    }

    /**
     * An event without a gkey has no waiver; otherwise the waiver is queried by the event gkey on
     * every call, with no caching.
     */
    private Guarantee getFixedPriceWaiver() {
        return getBexuGkey() == null ? null : Guarantee.findFixedPriceWaiverFor(getBexuGkey());
    }

    private Guarantee getGuarantee() {
        // The guarantee is fetched by its gkey through the framework's Hibernate API each time; an
        // event without a guarantee gkey skips the fetch and gets null.
        return getBexuGuaranteeGkey() == null ? null : (Guarantee) Roastery.getHibernateApi().get(Guarantee.class, getBexuGuaranteeGkey());
    }

    public String toString() {
        // Shows gkey, event type and equipment id, for example
        // "ChargeableUnitEvent[42:STORAGE:ABCU1234567]", with "null" in place of any part that is
        // unset.
        return "ChargeableUnitEvent[" + getBexuGkey() + ":" + getBexuEventType() + ":" + getBexuEqId() + "]";
    }


    public Long getBexuBatchId() {
        return bexuBatchId;
    }

    public void setBexuBatchId(Long inBexuBatchId) {
        bexuBatchId = inBexuBatchId;
    }

    public String getBexuBlNbr() {
        return bexuBlNbr;
    }

    public void setBexuBlNbr(String inBexuBlNbr) {
        bexuBlNbr = inBexuBlNbr;
    }

    public String getBexuBookingNbr() {
        return bexuBookingNbr;
    }

    public void setBexuBookingNbr(String inBexuBookingNbr) {
        bexuBookingNbr = inBexuBookingNbr;
    }

    public String getBexuBundleUnitId() {
        return bexuBundleUnitId;
    }

    public void setBexuBundleUnitId(String inBexuBundleUnitId) {
        bexuBundleUnitId = inBexuBundleUnitId;
    }

    public String getBexuCategory() {
        return bexuCategory;
    }

    public void setBexuCategory(String inBexuCategory) {
        bexuCategory = inBexuCategory;
    }

    public Date getBexuChanged() {
        return bexuChanged;
    }

    public void setBexuChanged(Date inBexuChanged) {
        bexuChanged = inBexuChanged;
    }

    public String getBexuChanger() {
        return bexuChanger;
    }

    public void setBexuChanger(String inBexuChanger) {
        bexuChanger = inBexuChanger;
    }

    public String getBexuCommodityId() {
        return bexuCommodityId;
    }

    public void setBexuCommodityId(String inBexuCommodityId) {
        bexuCommodityId = inBexuCommodityId;
    }

    public String getBexuComplexId() {
        return bexuComplexId;
    }

    public void setBexuComplexId(String inBexuComplexId) {
        bexuComplexId = inBexuComplexId;
    }

    public String getBexuConsigneeId() {
        return bexuConsigneeId;
    }

    public void setBexuConsigneeId(String inBexuConsigneeId) {
        bexuConsigneeId = inBexuConsigneeId;
    }

    public Date getBexuCreated() {
        return bexuCreated;
    }

    public void setBexuCreated(Date inBexuCreated) {
        bexuCreated = inBexuCreated;
    }

    public String getBexuCreator() {
        return bexuCreator;
    }

    public void setBexuCreator(String inBexuCreator) {
        bexuCreator = inBexuCreator;
    }

    public String getBexuEqId() {
        return bexuEqId;
    }

    public void setBexuEqId(String inBexuEqId) {
        bexuEqId = inBexuEqId;
    }

    public String getBexuEqOwnerId() {
        return bexuEqOwnerId;
    }

    public void setBexuEqOwnerId(String inBexuEqOwnerId) {
        bexuEqOwnerId = inBexuEqOwnerId;
    }

    public String getBexuEqSubClass() {
        return bexuEqSubClass;
    }

    public void setBexuEqSubClass(String inBexuEqSubClass) {
        bexuEqSubClass = inBexuEqSubClass;
    }

    public Date getBexuEventEndTime() {
        return bexuEventEndTime;
    }

    /**
     * Setting an end time turns a time-based event's next invoicing step from PARTIAL into
     * INVOICED.
     */
    public void setBexuEventEndTime(Date inBexuEventEndTime) {
        bexuEventEndTime = inBexuEventEndTime;
    }

    public Date getBexuEventStartTime() {
        return bexuEventStartTime;
    }

    /**
     * The start time drives the performed day, weekday and hhmm values, which are derived from it
     * each time they are asked for.
     */
    public void setBexuEventStartTime(Date inBexuEventStartTime) {
        bexuEventStartTime = inBexuEventStartTime;
    }

    public String getBexuEventType() {
        return bexuEventType;
    }

    /**
     * Changing the type changes getServiceId, getEventType and whether the event counts as
     * time-based, all at once.
     */
    public void setBexuEventType(String inBexuEventType) {
        bexuEventType = inBexuEventType;
    }

    public Facility getBexuFacility() {
        return bexuFacility;
    }

    /**
     * Writing the facility here leaves bexuFacilityId as it was.
     */
    public void setBexuFacility(Facility inBexuFacility) {
        bexuFacility = inBexuFacility;
    }

    public String getBexuFacilityId() {
        return bexuFacilityId;
    }

    /**
     * The facility id is kept apart from the facility object; getFacilityId reads this value.
     */
    public void setBexuFacilityId(String inBexuFacilityId) {
        bexuFacilityId = inBexuFacilityId;
    }

    public String getBexuFinalDestination() {
        return bexuFinalDestination;
    }

    public void setBexuFinalDestination(String inBexuFinalDestination) {
        bexuFinalDestination = inBexuFinalDestination;
    }

    public String getBexuFireCode() {
        return bexuFireCode;
    }

    public void setBexuFireCode(String inBexuFireCode) {
        bexuFireCode = inBexuFireCode;
    }

    public Date getBexuFirstAvailability() {
        return bexuFirstAvailability;
    }

    public void setBexuFirstAvailability(Date inBexuFirstAvailability) {
        bexuFirstAvailability = inBexuFirstAvailability;
    }

    public Date getBexuFlexDate01() {
        return bexuFlexDate01;
    }

    public void setBexuFlexDate01(Date inBexuFlexDate01) {
        bexuFlexDate01 = inBexuFlexDate01;
    }

    public Date getBexuFlexDate02() {
        return bexuFlexDate02;
    }

    public void setBexuFlexDate02(Date inBexuFlexDate02) {
        bexuFlexDate02 = inBexuFlexDate02;
    }

    public Date getBexuFlexDate03() {
        return bexuFlexDate03;
    }

    public void setBexuFlexDate03(Date inBexuFlexDate03) {
        bexuFlexDate03 = inBexuFlexDate03;
    }

    public Date getBexuFlexDate04() {
        return bexuFlexDate04;
    }

    public void setBexuFlexDate04(Date inBexuFlexDate04) {
        bexuFlexDate04 = inBexuFlexDate04;
    }

    public Date getBexuFlexDate05() {
        return bexuFlexDate05;
    }

    public void setBexuFlexDate05(Date inBexuFlexDate05) {
        bexuFlexDate05 = inBexuFlexDate05;
    }

    public Double getBexuFlexDouble01() {
        return bexuFlexDouble01;
    }

    public void setBexuFlexDouble01(Double inBexuFlexDouble01) {
        bexuFlexDouble01 = inBexuFlexDouble01;
    }

    public Double getBexuFlexDouble02() {
        return bexuFlexDouble02;
    }

    public void setBexuFlexDouble02(Double inBexuFlexDouble02) {
        bexuFlexDouble02 = inBexuFlexDouble02;
    }

    public Double getBexuFlexDouble03() {
        return bexuFlexDouble03;
    }

    public void setBexuFlexDouble03(Double inBexuFlexDouble03) {
        bexuFlexDouble03 = inBexuFlexDouble03;
    }

    public Double getBexuFlexDouble04() {
        return bexuFlexDouble04;
    }

    public void setBexuFlexDouble04(Double inBexuFlexDouble04) {
        bexuFlexDouble04 = inBexuFlexDouble04;
    }

    public Double getBexuFlexDouble05() {
        return bexuFlexDouble05;
    }

    public void setBexuFlexDouble05(Double inBexuFlexDouble05) {
        bexuFlexDouble05 = inBexuFlexDouble05;
    }

    public Long getBexuFlexLong01() {
        return bexuFlexLong01;
    }

    public void setBexuFlexLong01(Long inBexuFlexLong01) {
        bexuFlexLong01 = inBexuFlexLong01;
    }

    public Long getBexuFlexLong02() {
        return bexuFlexLong02;
    }

    public void setBexuFlexLong02(Long inBexuFlexLong02) {
        bexuFlexLong02 = inBexuFlexLong02;
    }

    public Long getBexuFlexLong03() {
        return bexuFlexLong03;
    }

    public void setBexuFlexLong03(Long inBexuFlexLong03) {
        bexuFlexLong03 = inBexuFlexLong03;
    }

    public Long getBexuFlexLong04() {
        return bexuFlexLong04;
    }

    public void setBexuFlexLong04(Long inBexuFlexLong04) {
        bexuFlexLong04 = inBexuFlexLong04;
    }

    public Long getBexuFlexLong05() {
        return bexuFlexLong05;
    }

    public void setBexuFlexLong05(Long inBexuFlexLong05) {
        bexuFlexLong05 = inBexuFlexLong05;
    }

    public String getBexuFlexString01() {
        return bexuFlexString01;
    }

    public void setBexuFlexString01(String inBexuFlexString01) {
        bexuFlexString01 = inBexuFlexString01;
    }

    public String getBexuFlexString02() {
        return bexuFlexString02;
    }

    public void setBexuFlexString02(String inBexuFlexString02) {
        bexuFlexString02 = inBexuFlexString02;
    }

    public String getBexuFlexString03() {
        return bexuFlexString03;
    }

    public void setBexuFlexString03(String inBexuFlexString03) {
        bexuFlexString03 = inBexuFlexString03;
    }

    public String getBexuFlexString04() {
        return bexuFlexString04;
    }

    public void setBexuFlexString04(String inBexuFlexString04) {
        bexuFlexString04 = inBexuFlexString04;
    }

    public String getBexuFlexString05() {
        return bexuFlexString05;
    }

    public void setBexuFlexString05(String inBexuFlexString05) {
        bexuFlexString05 = inBexuFlexString05;
    }

    public String getBexuFlexString06() {
        return bexuFlexString06;
    }

    public void setBexuFlexString06(String inBexuFlexString06) {
        bexuFlexString06 = inBexuFlexString06;
    }

    public String getBexuFlexString07() {
        return bexuFlexString07;
    }

    public void setBexuFlexString07(String inBexuFlexString07) {
        bexuFlexString07 = inBexuFlexString07;
    }

    public String getBexuFlexString08() {
        return bexuFlexString08;
    }

    public void setBexuFlexString08(String inBexuFlexString08) {
        bexuFlexString08 = inBexuFlexString08;
    }

    public String getBexuFlexString09() {
        return bexuFlexString09;
    }

    public void setBexuFlexString09(String inBexuFlexString09) {
        bexuFlexString09 = inBexuFlexString09;
    }

    public String getBexuFlexString10() {
        return bexuFlexString10;
    }

    public void setBexuFlexString10(String inBexuFlexString10) {
        bexuFlexString10 = inBexuFlexString10;
    }

    public String getBexuFlexString11() {
        return bexuFlexString11;
    }

    public void setBexuFlexString11(String inBexuFlexString11) {
        bexuFlexString11 = inBexuFlexString11;
    }

    public String getBexuFlexString12() {
        return bexuFlexString12;
    }

    public void setBexuFlexString12(String inBexuFlexString12) {
        bexuFlexString12 = inBexuFlexString12;
    }

    public String getBexuFlexString13() {
        return bexuFlexString13;
    }

    public void setBexuFlexString13(String inBexuFlexString13) {
        bexuFlexString13 = inBexuFlexString13;
    }

    public String getBexuFlexString14() {
        return bexuFlexString14;
    }

    public void setBexuFlexString14(String inBexuFlexString14) {
        bexuFlexString14 = inBexuFlexString14;
    }

    public String getBexuFlexString15() {
        return bexuFlexString15;
    }

    public void setBexuFlexString15(String inBexuFlexString15) {
        bexuFlexString15 = inBexuFlexString15;
    }

    public String getBexuFlexString16() {
        return bexuFlexString16;
    }

    public void setBexuFlexString16(String inBexuFlexString16) {
        bexuFlexString16 = inBexuFlexString16;
    }

    public String getBexuFlexString17() {
        return bexuFlexString17;
    }

    public void setBexuFlexString17(String inBexuFlexString17) {
        bexuFlexString17 = inBexuFlexString17;
    }

    public String getBexuFlexString18() {
        return bexuFlexString18;
    }

    public void setBexuFlexString18(String inBexuFlexString18) {
        bexuFlexString18 = inBexuFlexString18;
    }

    public String getBexuFlexString19() {
        return bexuFlexString19;
    }

    public void setBexuFlexString19(String inBexuFlexString19) {
        bexuFlexString19 = inBexuFlexString19;
    }

    public String getBexuFlexString20() {
        return bexuFlexString20;
    }

    public void setBexuFlexString20(String inBexuFlexString20) {
        bexuFlexString20 = inBexuFlexString20;
    }

    public String getBexuFreightKind() {
        return bexuFreightKind;
    }

    public void setBexuFreightKind(String inBexuFreightKind) {
        bexuFreightKind = inBexuFreightKind;
    }

    public Long getBexuGkey() {
        return bexuGkey;
    }

    /**
     * Assigning the gkey changes equals and hashCode for this instance, and it also enables the
     * fixed-price waiver lookup, which skips events without a gkey.
     */
    public void setBexuGkey(Long inBexuGkey) {
        bexuGkey = inBexuGkey;
    }

    public Long getBexuGuaranteeGkey() {
        return bexuGuaranteeGkey;
    }

    /**
     * This value decides the status the next setStatusQueued call picks, and it is the key
     * getGuarantee loads by; clearing it makes both fall back to no guarantee.
     */
    public void setBexuGuaranteeGkey(Long inBexuGuaranteeGkey) {
        bexuGuaranteeGkey = inBexuGuaranteeGkey;
    }

    public String getBexuGuaranteeParty() {
        return bexuGuaranteeParty;
    }

    /**
     * This value is what getSecondaryCustomerId returns.
     */
    public void setBexuGuaranteeParty(String inBexuGuaranteeParty) {
        bexuGuaranteeParty = inBexuGuaranteeParty;
    }

    public Date getBexuGuaranteeThruDay() {
        return bexuGuaranteeThruDay;
    }

    /**
     * This value is what getServiceGuaranteeThruDay returns.
     */
    public void setBexuGuaranteeThruDay(Date inBexuGuaranteeThruDay) {
        bexuGuaranteeThruDay = inBexuGuaranteeThruDay;
    }

    public Set<Guarantee> getBexuGuarantees() {
        return bexuGuarantees;
    }

    /**
     * The set is stored as given, so the caller's set object becomes the one this event holds.
     */
    public void setBexuGuarantees(Set<Guarantee> inBexuGuarantees) {
        bexuGuarantees = inBexuGuarantees;
    }

    public String getBexuIbCallNbr() {
        return bexuIbCallNbr;
    }

    public void setBexuIbCallNbr(String inBexuIbCallNbr) {
        bexuIbCallNbr = inBexuIbCallNbr;
    }

    public Date getBexuIbCarrierATA() {
        return bexuIbCarrierATA;
    }

    /**
     * Also becomes the vessel ATA reported by getVesselATA.
     */
    public void setBexuIbCarrierATA(Date inBexuIbCarrierATA) {
        bexuIbCarrierATA = inBexuIbCarrierATA;
    }

    public Date getBexuIbCarrierATD() {
        return bexuIbCarrierATD;
    }

    public void setBexuIbCarrierATD(Date inBexuIbCarrierATD) {
        bexuIbCarrierATD = inBexuIbCarrierATD;
    }

    public Date getBexuIbCarrierETA() {
        return bexuIbCarrierETA;
    }

    /**
     * This value is the carrier ETA reported through getCarrierETA.
     */
    public void setBexuIbCarrierETA(Date inBexuIbCarrierETA) {
        bexuIbCarrierETA = inBexuIbCarrierETA;
    }

    public String getBexuIbCarrierLineId() {
        return bexuIbCarrierLineId;
    }

    public void setBexuIbCarrierLineId(String inBexuIbCarrierLineId) {
        bexuIbCarrierLineId = inBexuIbCarrierLineId;
    }

    public String getBexuIbCarrierName() {
        return bexuIbCarrierName;
    }

    public void setBexuIbCarrierName(String inBexuIbCarrierName) {
        bexuIbCarrierName = inBexuIbCarrierName;
    }

    public String getBexuIbId() {
        return bexuIbId;
    }

    public void setBexuIbId(String inBexuIbId) {
        bexuIbId = inBexuIbId;
    }

    public String getBexuIbLocType() {
        return bexuIbLocType;
    }

    public void setBexuIbLocType(String inBexuIbLocType) {
        bexuIbLocType = inBexuIbLocType;
    }

    public String getBexuIbServiceId() {
        return bexuIbServiceId;
    }

    public void setBexuIbServiceId(String inBexuIbServiceId) {
        bexuIbServiceId = inBexuIbServiceId;
    }

    public String getBexuIbVesselClassId() {
        return bexuIbVesselClassId;
    }

    public void setBexuIbVesselClassId(String inBexuIbVesselClassId) {
        bexuIbVesselClassId = inBexuIbVesselClassId;
    }

    public String getBexuIbVesselLloydsId() {
        return bexuIbVesselLloydsId;
    }

    public void setBexuIbVesselLloydsId(String inBexuIbVesselLloydsId) {
        bexuIbVesselLloydsId = inBexuIbVesselLloydsId;
    }

    public String getBexuIbVesselType() {
        return bexuIbVesselType;
    }

    public void setBexuIbVesselType(String inBexuIbVesselType) {
        bexuIbVesselType = inBexuIbVesselType;
    }

    public String getBexuIbVisitId() {
        return bexuIbVisitId;
    }

    public void setBexuIbVisitId(String inBexuIbVisitId) {
        bexuIbVisitId = inBexuIbVisitId;
    }

    public String getBexuImdgClass() {
        return bexuImdgClass;
    }

    public void setBexuImdgClass(String inBexuImdgClass) {
        bexuImdgClass = inBexuImdgClass;
    }

    public Boolean getBexuIsBundle() {
        return bexuIsBundle;
    }

    public void setBexuIsBundle(Boolean inBexuIsBundle) {
        bexuIsBundle = inBexuIsBundle;
    }

    public Boolean getBexuIsHazardous() {
        return bexuIsHazardous;
    }

    public void setBexuIsHazardous(Boolean inBexuIsHazardous) {
        bexuIsHazardous = inBexuIsHazardous;
    }

    public Boolean getBexuIsLocked() {
        return bexuIsLocked;
    }

    public void setBexuIsLocked(Boolean inBexuIsLocked) {
        bexuIsLocked = inBexuIsLocked;
    }

    public Boolean getBexuIsOog() {
        return bexuIsOog;
    }

    public void setBexuIsOog(Boolean inBexuIsOog) {
        bexuIsOog = inBexuIsOog;
    }

    public Boolean getBexuIsRefrigerated() {
        return bexuIsRefrigerated;
    }

    public void setBexuIsRefrigerated(Boolean inBexuIsRefrigerated) {
        bexuIsRefrigerated = inBexuIsRefrigerated;
    }

    public String getBexuIsoCode() {
        return bexuIsoCode;
    }

    public void setBexuIsoCode(String inBexuIsoCode) {
        bexuIsoCode = inBexuIsoCode;
    }

    public String getBexuIsoGroup() {
        return bexuIsoGroup;
    }

    public void setBexuIsoGroup(String inBexuIsoGroup) {
        bexuIsoGroup = inBexuIsoGroup;
    }

    public String getBexuIsoHeight() {
        return bexuIsoHeight;
    }

    public void setBexuIsoHeight(String inBexuIsoHeight) {
        bexuIsoHeight = inBexuIsoHeight;
    }

    public String getBexuIsoLength() {
        return bexuIsoLength;
    }

    public void setBexuIsoLength(String inBexuIsoLength) {
        bexuIsoLength = inBexuIsoLength;
    }

    public String getBexuLastDraftInvNbr() {
        return bexuLastDraftInvNbr;
    }

    /**
     * Also reached through setLastDraftInvNbr, and set to null by setStatusQueued.
     */
    public void setBexuLastDraftInvNbr(String inBexuLastDraftInvNbr) {
        bexuLastDraftInvNbr = inBexuLastDraftInvNbr;
    }

    public String getBexuLineOperatorId() {
        return bexuLineOperatorId;
    }

    /**
     * Used as the primary customer whenever no payee customer id is set.
     */
    public void setBexuLineOperatorId(String inBexuLineOperatorId) {
        bexuLineOperatorId = inBexuLineOperatorId;
    }

    public String getBexuObCallNbr() {
        return bexuObCallNbr;
    }

    public void setBexuObCallNbr(String inBexuObCallNbr) {
        bexuObCallNbr = inBexuObCallNbr;
    }

    public Date getBexuObCarrierATA() {
        return bexuObCarrierATA;
    }

    public void setBexuObCarrierATA(Date inBexuObCarrierATA) {
        bexuObCarrierATA = inBexuObCarrierATA;
    }

    public Date getBexuObCarrierATD() {
        return bexuObCarrierATD;
    }

    /**
     * Also becomes the vessel ATD reported by getVesselATD.
     */
    public void setBexuObCarrierATD(Date inBexuObCarrierATD) {
        bexuObCarrierATD = inBexuObCarrierATD;
    }

    public String getBexuObCarrierLineId() {
        return bexuObCarrierLineId;
    }

    public void setBexuObCarrierLineId(String inBexuObCarrierLineId) {
        bexuObCarrierLineId = inBexuObCarrierLineId;
    }

    public String getBexuObCarrierName() {
        return bexuObCarrierName;
    }

    public void setBexuObCarrierName(String inBexuObCarrierName) {
        bexuObCarrierName = inBexuObCarrierName;
    }

    public String getBexuObId() {
        return bexuObId;
    }

    public void setBexuObId(String inBexuObId) {
        bexuObId = inBexuObId;
    }

    public String getBexuObLocType() {
        return bexuObLocType;
    }

    public void setBexuObLocType(String inBexuObLocType) {
        bexuObLocType = inBexuObLocType;
    }

    public String getBexuObServiceId() {
        return bexuObServiceId;
    }

    public void setBexuObServiceId(String inBexuObServiceId) {
        bexuObServiceId = inBexuObServiceId;
    }

    public String getBexuObVesselClassId() {
        return bexuObVesselClassId;
    }

    public void setBexuObVesselClassId(String inBexuObVesselClassId) {
        bexuObVesselClassId = inBexuObVesselClassId;
    }

    public String getBexuObVesselLloydsId() {
        return bexuObVesselLloydsId;
    }

    public void setBexuObVesselLloydsId(String inBexuObVesselLloydsId) {
        bexuObVesselLloydsId = inBexuObVesselLloydsId;
    }

    public String getBexuObVesselType() {
        return bexuObVesselType;
    }

    public void setBexuObVesselType(String inBexuObVesselType) {
        bexuObVesselType = inBexuObVesselType;
    }

    public String getBexuObVisitId() {
        return bexuObVisitId;
    }

    public void setBexuObVisitId(String inBexuObVisitId) {
        bexuObVisitId = inBexuObVisitId;
    }

    public Date getBexuPaidThruDay() {
        return bexuPaidThruDay;
    }

    /**
     * This value is what getServicePaidThruDay returns.
     */
    public void setBexuPaidThruDay(Date inBexuPaidThruDay) {
        bexuPaidThruDay = inBexuPaidThruDay;
    }

    public String getBexuPayeeCustomerId() {
        return bexuPayeeCustomerId;
    }

    /**
     * A non-null payee takes precedence over the line operator in getPrimaryCustomerId.
     */
    public void setBexuPayeeCustomerId(String inBexuPayeeCustomerId) {
        bexuPayeeCustomerId = inBexuPayeeCustomerId;
    }

    public String getBexuPayeeRole() {
        return bexuPayeeRole;
    }

    public void setBexuPayeeRole(String inBexuPayeeRole) {
        bexuPayeeRole = inBexuPayeeRole;
    }

    public String getBexuPod1() {
        return bexuPod1;
    }

    public void setBexuPod1(String inBexuPod1) {
        bexuPod1 = inBexuPod1;
    }

    public String getBexuPol1() {
        return bexuPol1;
    }

    public void setBexuPol1(String inBexuPol1) {
        bexuPol1 = inBexuPol1;
    }

    public Double getBexuQuantity() {
        return bexuQuantity;
    }

    /**
     * Null is allowed here; getNullSafeQuantity reads a null quantity as 1.
     */
    public void setBexuQuantity(Double inBexuQuantity) {
        bexuQuantity = inBexuQuantity;
    }

    public String getBexuQuantityUnit() {
        return bexuQuantityUnit;
    }

    public void setBexuQuantityUnit(String inBexuQuantityUnit) {
        bexuQuantityUnit = inBexuQuantityUnit;
    }

    public String getBexuQuayCheId() {
        return bexuQuayCheId;
    }

    public void setBexuQuayCheId(String inBexuQuayCheId) {
        bexuQuayCheId = inBexuQuayCheId;
    }

    public Long getBexuRehandleCount() {
        return bexuRehandleCount;
    }

    public void setBexuRehandleCount(Long inBexuRehandleCount) {
        bexuRehandleCount = inBexuRehandleCount;
    }

    public String getBexuRestowAccount() {
        return bexuRestowAccount;
    }

    public void setBexuRestowAccount(String inBexuRestowAccount) {
        bexuRestowAccount = inBexuRestowAccount;
    }

    public String getBexuRestowReason() {
        return bexuRestowReason;
    }

    public void setBexuRestowReason(String inBexuRestowReason) {
        bexuRestowReason = inBexuRestowReason;
    }

    public String getBexuRestowType() {
        return bexuRestowType;
    }

    public void setBexuRestowType(String inBexuRestowType) {
        bexuRestowType = inBexuRestowType;
    }

    public Date getBexuRuleEndDay() {
        return bexuRuleEndDay;
    }

    public void setBexuRuleEndDay(Date inBexuRuleEndDay) {
        bexuRuleEndDay = inBexuRuleEndDay;
    }

    public Date getBexuRuleStartDay() {
        return bexuRuleStartDay;
    }

    public void setBexuRuleStartDay(Date inBexuRuleStartDay) {
        bexuRuleStartDay = inBexuRuleStartDay;
    }

    public String getBexuServiceOrder() {
        return bexuServiceOrder;
    }

    public void setBexuServiceOrder(String inBexuServiceOrder) {
        bexuServiceOrder = inBexuServiceOrder;
    }

    public String getBexuShipperId() {
        return bexuShipperId;
    }

    public void setBexuShipperId(String inBexuShipperId) {
        bexuShipperId = inBexuShipperId;
    }

    public Long getBexuSourceGkey() {
        return bexuSourceGkey;
    }

    public void setBexuSourceGkey(Long inBexuSourceGkey) {
        bexuSourceGkey = inBexuSourceGkey;
    }

    public String getBexuStatus() {
        return bexuStatus;
    }

    /**
     * Any string is accepted without validation; the status setters above are the methods that
     * write the known codes.
     */
    public void setBexuStatus(String inBexuStatus) {
        bexuStatus = inBexuStatus;
    }

    public Double getBexuTempRequiredC() {
        return bexuTempRequiredC;
    }

    public void setBexuTempRequiredC(Double inBexuTempRequiredC) {
        bexuTempRequiredC = inBexuTempRequiredC;
    }

    public Operator getBexuTerminalOperator() {
        return bexuTerminalOperator;
    }

    public void setBexuTerminalOperator(Operator inBexuTerminalOperator) {
        bexuTerminalOperator = inBexuTerminalOperator;
    }

    public Date getBexuTimeOfLoading() {
        return bexuTimeOfLoading;
    }

    public void setBexuTimeOfLoading(Date inBexuTimeOfLoading) {
        bexuTimeOfLoading = inBexuTimeOfLoading;
    }

    public Long getBexuUfvGkey() {
        return bexuUfvGkey;
    }

    /**
     * This value is what getEventGkey returns.
     */
    public void setBexuUfvGkey(Long inBexuUfvGkey) {
        bexuUfvGkey = inBexuUfvGkey;
    }

    public Date getBexuUfvTimeIn() {
        return bexuUfvTimeIn;
    }

    /**
     * Reported as the discharge-complete time by getTimeDischargeComplete.
     */
    public void setBexuUfvTimeIn(Date inBexuUfvTimeIn) {
        bexuUfvTimeIn = inBexuUfvTimeIn;
    }

    public Date getBexuUfvTimeOut() {
        return bexuUfvTimeOut;
    }

    public void setBexuUfvTimeOut(Date inBexuUfvTimeOut) {
        bexuUfvTimeOut = inBexuUfvTimeOut;
    }

    public Long getBexuUnitGkey() {
        return bexuUnitGkey;
    }

    public void setBexuUnitGkey(Long inBexuUnitGkey) {
        bexuUnitGkey = inBexuUnitGkey;
    }
}
