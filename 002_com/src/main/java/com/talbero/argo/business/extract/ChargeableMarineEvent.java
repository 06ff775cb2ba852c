/*
 * Holds one chargeable marine event as an extract record and maps its stored vessel and visit
 * fields onto the generic service-extract, archive and extensible-entity contracts. Getters from
 * the mapped superclass are passed through, and several values are derived on the fly: length and
 * beam in meters and feet, hours on berth, and the weekday and clock time of the performed date in
 * the thread user's timezone. The static field lists name which fields filters may use, and the
 * two static predicate builders turn filter input into query predicates for the derived weekday
 * and time-of-day fields. Status setters move the record between QUEUED, DRAFT, INVOICED and
 * CANCELLED, and two static queries look records up by event gkey and status.
 */
package com.talbero.argo.business.extract;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoConfig;
import com.talbero.argo.ArgoExtractField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.ChargeableUnitEventTypeEnum;
import com.talbero.argo.business.atoms.WeekdayEnum;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.services.IServiceExtract;
import com.talbero.argo.business.services.TieredCalculation;
import com.talbero.extension.business.IExtensibleEntity;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.IArchiveable;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.BizFailure;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class ChargeableMarineEvent extends ChargeableMarineEventHbr implements IServiceExtract, IExtensibleEntity, IArchiveable {

    /* (non-Javadoc)
     * @see com.talbero.framework.persistence.IArchiveable#getArchiveClass()
     */
    @Override
    public Class getArchiveClass() {
        // Purged records of this class are archived as ArchiveChargeableMarineEvent instances.
        return ArchiveChargeableMarineEvent.class;
    }

    /* (non-Javadoc)
    * @see com.talbero.framework.persistence.IArchiveable#doArchive()
    */
    @Override
    public boolean doArchive() {
        // Whether archiving happens is read from configuration for the current thread's user
        // context on every call, so a change to the setting applies to the next purge without
        // reloading the entity.
        return ArgoConfig.ARCHIVE_CHG_MARINE_EVENTS_PRIOR_TO_PURGE.isOn(ContextHelper.getThreadUserContext());
    }

    /* (non-Javadoc)
     * @see com.talbero.argo.business.services.IServiceExtract#getServiceId()
     */
    @Override
    public String getServiceId() {
        // The event type id serves as the service id, so getServiceId and getEventType always
        // return the same value.
        return getBexmEventTypeId();
    }

	/* (non-Javadoc)
     * @see com.talbero.argo.business.services.IServiceExtract#getServiceExtractGkey()
     */
	@Override
	public Serializable getServiceExtractGkey() {
		// This is the record's own key, not the event gkey returned by getEventGkey; the two are
		// separate fields.
		return getBexmGkey();
	}

    /* (non-Javadoc)
     * @see com.talbero.argo.business.services.IServiceExtract#getServiceExtractQuantity()
     */
    @Override
    public Double getServiceExtractQuantity() {
        // Returns the stored quantity unchanged, so it may be null; callers that need a number use
        // getNullSafeQuantity.
        return getBexmQuantity();
    }

    /* (non-Javadoc)
     * @see com.talbero.argo.business.services.IServiceExtract#getServiceGuaranteeThruDay()
     */
    @Override
    public Date getServiceGuaranteeThruDay() {
        // Marine events carry no guarantee date, so this is always null.
        return null;
    }

    /* (non-Javadoc)
     * @see com.talbero.argo.business.services.IServiceExtract#getServiceExtractQuantityUnit()
     */
    @Override
    public String getServiceExtractQuantityUnit() {
        return getBexmQuantityUnit();
    }

    /**
     * Returns the quantity, or 1 when no quantity is set.
     */
    @Override
    public double getNullSafeQuantity() {
        Double qty = getBexmQuantity();
        // Example: a stored quantity of 3.5 returns 3.5, while a missing quantity is billed as one
        // unit.
        return qty == null ? 1 : qty;
    }

    @Override
    public String getServiceEntityId() {
        // The vessel visit id is the entity the service is charged against.
        return getBexmVvId();
    }

    /**
     * @see com.talbero.argo.business.services.IServiceExtract#isInventoryStorageService()
     */
    @Override
    public boolean isInventoryStorageService() {
        // All three inventory service checks return false for marine events, unlike
        // isTimeBasedEvent, which looks at the event type.
        return false;
    }

    /**
     * @see com.talbero.argo.business.services.IServiceExtract#isInventoryLineStorageService()
     */
    @Override
    public boolean isInventoryLineStorageService() {
        return false;
    }

    /**
     * @see com.talbero.argo.business.services.IServiceExtract#isInventoryReeferService()
     */
    @Override
    public boolean isInventoryReeferService() {
        return false;
    }

    /**
     * Gets the Metafield Id's supported to be set as Predicate in DomainQuery. Any field which is used in a filter or
     * filter rule should be part of this list.
     *
     * @return instance of MetafieldIdList
     */
    public static MetafieldIdList getPredicateFields() {
        // Besides stored columns, the list holds derived ArgoBizMetafield entries (performed
        // weekday and time of day, length and beam in meters and feet) whose values come from
        // getters in this class rather than from a column.
        MetafieldIdList ids = new MetafieldIdList();
        ids.add(ArgoExtractField.BEXM_BATCH_ID);
        ids.add(ArgoExtractField.BEXM_COMPLEX_ID);
        ids.add(ArgoExtractField.BEXM_EVENT_TYPE_ID);
        ids.add(ArgoExtractField.BEXM_FACILITY_ID);

        ids.add(ArgoExtractField.BEXM_FLEX_DATE01);
        ids.add(ArgoExtractField.BEXM_FLEX_DATE02);
        ids.add(ArgoExtractField.BEXM_FLEX_DATE03);
        ids.add(ArgoExtractField.BEXM_FLEX_DATE04);
        ids.add(ArgoExtractField.BEXM_FLEX_DATE05);
        ids.add(ArgoExtractField.BEXM_FLEX_LONG01);
        ids.add(ArgoExtractField.BEXM_FLEX_LONG02);
        ids.add(ArgoExtractField.BEXM_FLEX_LONG03);
        ids.add(ArgoExtractField.BEXM_FLEX_LONG04);
        ids.add(ArgoExtractField.BEXM_FLEX_LONG05);
        ids.add(ArgoExtractField.BEXM_FLEX_STRING01);
        ids.add(ArgoExtractField.BEXM_FLEX_STRING02);
        ids.add(ArgoExtractField.BEXM_FLEX_STRING03);
        ids.add(ArgoExtractField.BEXM_FLEX_STRING04);
        ids.add(ArgoExtractField.BEXM_FLEX_STRING05);
        ids.add(ArgoExtractField.BEXM_FLEX_STRING06);
        ids.add(ArgoExtractField.BEXM_FLEX_STRING07);
        ids.add(ArgoExtractField.BEXM_FLEX_STRING08);
        ids.add(ArgoExtractField.BEXM_FLEX_STRING09);
        ids.add(ArgoExtractField.BEXM_FLEX_STRING10);
        ids.add(ArgoExtractField.BEXM_FLEX_STRING11);
        ids.add(ArgoExtractField.BEXM_FLEX_STRING12);
        ids.add(ArgoExtractField.BEXM_FLEX_STRING13);
        ids.add(ArgoExtractField.BEXM_FLEX_STRING14);
        ids.add(ArgoExtractField.BEXM_FLEX_STRING15);
        ids.add(ArgoExtractField.BEXM_FLEX_STRING16);
        ids.add(ArgoExtractField.BEXM_FLEX_STRING17);
        ids.add(ArgoExtractField.BEXM_FLEX_STRING18);
        ids.add(ArgoExtractField.BEXM_FLEX_STRING19);
        ids.add(ArgoExtractField.BEXM_FLEX_STRING20);
        ids.add(ArgoExtractField.BEXM_FLEX_STRING21);
        ids.add(ArgoExtractField.BEXM_FLEX_STRING22);
        ids.add(ArgoExtractField.BEXM_FLEX_STRING23);
        ids.add(ArgoExtractField.BEXM_FLEX_STRING24);
        ids.add(ArgoExtractField.BEXM_FLEX_STRING25);
        ids.add(ArgoExtractField.BEXM_IB_CALL_NBR);
        ids.add(ArgoExtractField.BEXM_IB_VOY_NBR);
        ids.add(ArgoExtractField.BEXM_IS_LOCKED);
        ids.add(ArgoExtractField.BEXM_OPERATOR_ID);
        ids.add(ArgoExtractField.BEXM_OB_CALL_NBR);
        ids.add(ArgoExtractField.BEXM_OB_VOY_NBR);
        ids.add(ArgoExtractField.BEXM_PERFORMED);
        ids.add(ArgoExtractField.BEXM_QUANTITY);
        ids.add(ArgoExtractField.BEXM_QUANTITY_UNIT);
        ids.add(ArgoExtractField.BEXM_SERVICE_ID);
        ids.add(ArgoExtractField.BEXM_STATUS);
        ids.add(ArgoExtractField.BEXM_PAYEE_CUSTOMER_ID);

        ids.add(ArgoExtractField.BEXM_SERVICE_ORDER);
        ids.add(ArgoExtractField.BEXM_TIME_DISCHARGE_COMPLETE);
        ids.add(ArgoExtractField.BEXM_VSL_BEAM_CM);
        ids.add(ArgoExtractField.BEXM_VSL_CLASS_ID);
        ids.add(ArgoExtractField.BEXM_VSL_GROSS_REVENUE_TONS);
        ids.add(ArgoExtractField.BEXM_VSL_ID);
        ids.add(ArgoExtractField.BEXM_PAYEE_ROLE);

        ids.add(ArgoExtractField.BEXM_VSL_IS_SELF_SUSTAINING);
        ids.add(ArgoExtractField.BEXM_VSL_LOA_CM);
        ids.add(ArgoExtractField.BEXM_VSL_NAME);

        ids.add(ArgoExtractField.BEXM_VSL_NET_REVENUE_TONS);
        ids.add(ArgoExtractField.BEXM_VSL_OPERATOR_ID);

        ids.add(ArgoExtractField.BEXM_VSL_OPERATOR_NAME);
        ids.add(ArgoExtractField.BEXM_VSL_TYPE_ID);
        ids.add(ArgoExtractField.BEXM_VV_A_T_A);
        ids.add(ArgoExtractField.BEXM_VV_A_T_D);
        ids.add(ArgoExtractField.BEXM_VV_E_T_A);
        ids.add(ArgoExtractField.BEXM_VV_E_T_D);
        ids.add(ArgoExtractField.BEXM_VV_ID);
        ids.add(ArgoExtractField.BEXM_VV_TIME_END_WORK);
        ids.add(ArgoExtractField.BEXM_VV_TIME_START_WORK);
        // These two derived fields are built into predicates by
        // formPerformedDayOfWeekMarinePredicate and formPerformedTimeOfDayMarinePredicate.
        ids.add(ArgoBizMetafield.PERFORMED_DAY_OF_WEEK_MARINE);
        ids.add(ArgoBizMetafield.PERFORMED_TIME_OF_DAY_MARINE);

        ids.add(ArgoExtractField.BEXM_FLEX_DOUBLE01);
        ids.add(ArgoExtractField.BEXM_FLEX_DOUBLE02);
        ids.add(ArgoExtractField.BEXM_FLEX_DOUBLE03);
        ids.add(ArgoExtractField.BEXM_FLEX_DOUBLE04);
        ids.add(ArgoExtractField.BEXM_FLEX_DOUBLE05);

        // The unit-converted sizes are computed from the stored centimeter values by
        // getBexmVslBeamFeet and the related getters.
        ids.add(ArgoBizMetafield.BEXM_VSL_BEAM_FEET);
        ids.add(ArgoBizMetafield.BEXM_VSL_BEAM_METERS);
        ids.add(ArgoBizMetafield.BEXM_VSL_LOA_METERS);
        ids.add(ArgoBizMetafield.BEXM_VSL_LOA_FEET);

        return ids;
    }

    /**
     * Gets the Metafield Id's supported for Numeric Predicate filter creation.
     *
     * @return instance of MetafieldIdList
     */
    public static MetafieldIdList getNumericPredicateFields() {
        // Every field here resolves to a number, which getTieredCalculation needs;
        // BEXM_TIME_ON_BERTH_HRS appears in this list but not in getPredicateFields.
        MetafieldIdList ids = new MetafieldIdList();
        ids.add(ArgoExtractField.BEXM_VSL_GROSS_REVENUE_TONS);
        ids.add(ArgoExtractField.BEXM_VSL_NET_REVENUE_TONS);
        ids.add(ArgoBizMetafield.BEXM_TIME_ON_BERTH_HRS);

        ids.add(ArgoBizMetafield.BEXM_VSL_LOA_METERS);
        ids.add(ArgoBizMetafield.BEXM_VSL_LOA_FEET);
        ids.add(ArgoBizMetafield.BEXM_VSL_BEAM_METERS);
        ids.add(ArgoBizMetafield.BEXM_VSL_BEAM_FEET);

        ids.add(ArgoExtractField.BEXM_QUANTITY);
        ids.add(ArgoExtractField.BEXM_FLEX_DOUBLE01);
        ids.add(ArgoExtractField.BEXM_FLEX_DOUBLE02);
        ids.add(ArgoExtractField.BEXM_FLEX_DOUBLE03);
        ids.add(ArgoExtractField.BEXM_FLEX_DOUBLE04);
        ids.add(ArgoExtractField.BEXM_FLEX_DOUBLE05);

        return ids;
    }

    @Override
    public MetafieldId getStatusFieldId() {
        // BEXM_STATUS holds the status strings written by the setStatus methods.
        MetafieldId statusId = ArgoExtractField.BEXM_STATUS;
        return statusId;
    }

    @Nullable
    public Double getBexmVslLoaMeters() {
        Double loaMeters = null;
        Long loaCm =  getBexmVslLoaCm();
        if(loaCm != null){
            // The Long is unboxed and divided as a double, so 15000 cm gives 150.0 m with no
            // integer truncation.
            loaMeters = loaCm / CENTEMETERS_PER_METER;
        }
        return loaMeters;
    }

    @Nullable
    public Double getBexmVslLoaFeet() {
        Double loaFeet = null;
        Long loaCm = getBexmVslLoaCm();
        if(loaCm != null) {
            // Example: 15000 cm divided by 30.48 gives about 492.13 feet; a missing length gives
            // null, not zero.
            loaFeet = loaCm / CENTEMETERS_PER_FOOT;
        }
        return loaFeet;
    }
    @Nullable
    public Double getBexmVslBeamMeters() {
        Double beamMeters = null;
        Long beamCm = getBexmVslBeamCm();
        if(beamCm != null){
            // Same conversion as length: 3200 cm gives 32.0 m, and null stays null.
            beamMeters = beamCm / CENTEMETERS_PER_METER;
        }
        return beamMeters;
    }

    @Nullable
    public Double getBexmVslBeamFeet() {
        Double beamFeet = null;
        Long beamCm = getBexmVslBeamCm();
        if(beamCm != null) {
            // Example: 3200 cm divided by 30.48 gives about 104.99 feet.
            beamFeet = beamCm / CENTEMETERS_PER_FOOT;
        }
        return beamFeet;
    }

    @Nullable
    public Date getPaidThruDay() {
        // Marine events have no paid-through date, so both paid-through getters return null.
        return null;
    }

    @Override
    public Date getServicePaidThruDay() {
        return null;
    }

    @Override
    public Date getPerformedDay() {
        // The performed timestamp also drives the weekday, the time of day and
        // getServiceExtractEventEndTime.
        return getBexmPerformed();
    }

    @SuppressWarnings("PMD.PositionLiteralsFirstInComparisons")
    @Override
    public TieredCalculation getTieredCalculation(MetafieldId inNumericFieldId) {
        Double qtyOwed;
        // A null field id returns null without reading any value.
        if(inNumericFieldId == null){
            return null;
        }
         // The value is read generically by metafield id, so it may come from a stored column or
         // from a derived getter such as getBexmTimeOnBerthHrs.
         Object fieldValue = getFieldValue(inNumericFieldId);
        if(fieldValue instanceof Float){
            qtyOwed = ((Float)fieldValue).doubleValue();
        }else if(fieldValue instanceof Double){
            qtyOwed = (Double)fieldValue;
        }else if(fieldValue instanceof Long){
            qtyOwed = ((Long)fieldValue).doubleValue();
        }else if(fieldValue instanceof Integer){
            // Integer is widened through long and multiplied by 1.0, so 7 becomes 7.0.
            qtyOwed = ((Integer)fieldValue).longValue() * 1.0;
        }else{
            // Any other type, including a null field value, fails with EXTRACT_FIELD_NOT_NUMERIC
            // naming the requested field.
            throw BizFailure.create(ArgoPropertyKeys.EXTRACT_FIELD_NOT_NUMERIC, null, this.getClass(), inNumericFieldId);
        }
        // The converted number is passed as the second constructor argument, with 0.0 as the first
        // and the remaining five left null.
        return new TieredCalculation(0.0, qtyOwed, null, null, null, null, null);
    }

    @Nullable
    @Override
    public WeekdayEnum getPerformedDayOfWeekMarine() {
        WeekdayEnum dayOfWeek = null;
        Date performed = getBexmPerformed();
        if (performed != null) {
            // The weekday is taken in the thread user's timezone, so one instant can fall on
            // different days for users in different zones, for example 23:30 UTC is already the
            // next day at UTC+2.
            dayOfWeek = ArgoUtils.getDayOfWeek(ContextHelper.getThreadUserTimezone(), performed);
        }
        return dayOfWeek;
    }

    @Nullable
    @Override
    public WeekdayEnum getPerformedDayOfWeekUnit() {
        return null;
    }

    @Nullable
    public static PredicateIntf formPerformedDayOfWeekMarinePredicate(
            final MetafieldId inMetafieldId,
            final PredicateVerbEnum inVerb,
            final Object inValue) {
        PredicateIntf formPredicate = null;
        if(PredicateVerbEnum.EQ.equals(inVerb)){
            // For EQ and NE the input must be a String; it is mapped to the WeekdayEnum so the
            // comparison is made against the enum value the derived field returns.
            formPredicate =  PredicateFactory.eq(inMetafieldId, WeekdayEnum.getEnum((String)inValue));
        }else if(PredicateVerbEnum.NE.equals(inVerb)) {
            formPredicate =  PredicateFactory.ne(inMetafieldId, WeekdayEnum.getEnum((String)inValue));
        }else if(PredicateVerbEnum.IN.equals(inVerb)){
            // For IN the input must be an Object array; each element's toString is mapped to a
            // WeekdayEnum, keeping the order of the input.
            int valCount = ((Object[]) inValue).length;
            WeekdayEnum[] valArray = new WeekdayEnum[valCount];
            for(int i = 0; i < valCount; i++) {
                String itemValue = ((Object[])inValue)[i].toString();
                valArray[i] = WeekdayEnum.getEnum(itemValue);
            }
            // Any verb other than EQ, NE or IN leaves the result null.
            formPredicate = PredicateFactory.in(inMetafieldId, (Object[]) valArray);
        }
        return formPredicate;
    }

    @Nullable
    public static PredicateIntf formPerformedTimeOfDayMarinePredicate(
            final MetafieldId inMetafieldId,
            final PredicateVerbEnum inVerb,
            final Object inValue) {
        PredicateIntf formPredicate = null;
        if(PredicateVerbEnum.EQ.equals(inVerb)){
            // Values are passed through unchanged, so they must already be in the form of the
            // derived time-of-day field, for example 1435 for 14:35.
            formPredicate =  PredicateFactory.eq(inMetafieldId, inValue);
        }else if(PredicateVerbEnum.GT.equals(inVerb)) {
            formPredicate =  PredicateFactory.gt(inMetafieldId, inValue);
        }else if(PredicateVerbEnum.GE.equals(inVerb)) {
            formPredicate =  PredicateFactory.ge(inMetafieldId, inValue);
        }else if(PredicateVerbEnum.LT.equals(inVerb)) {
            formPredicate =  PredicateFactory.lt(inMetafieldId, inValue);
        }else if(PredicateVerbEnum.LE.equals(inVerb)){
            formPredicate = PredicateFactory.le(inMetafieldId, inValue);
        }
        // Only EQ, GT, GE, LT and LE are handled; any other verb returns null.
        return formPredicate;
    }

    /**
     * @return the eventType
     */
    @Override
    public String getEventType() {
        return getBexmEventTypeId();
    }

    @Override
    public String getStatus() {
        return getBexmStatus();
    }

    @Override
    public Long getEventGkey() {
        // This is the stored event gkey, the key the two static queries below filter on, not this
        // record's own gkey.
        return getBexmEventGkey();
    }

    @Override
    public Long getPerformedTimeOfDayMarine() {
        Date performed = getBexmPerformed();
        if (performed == null) {
            return null;
        }
        // The calendar uses the thread user's timezone, matching getPerformedDayOfWeekMarine so
        // both derived values describe the same local time.
        Calendar calendar = Calendar.getInstance(ContextHelper.getThreadUserTimezone());
        calendar.setTime(performed);
        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        int minutes = calendar.get(Calendar.MINUTE);
        // Hours and minutes are packed as HHMM: 14:35 gives 14 * 100 + 35 = 1435, and 00:05 gives
        // 5, which keeps numeric order equal to time-of-day order.
        return (long)(hours*100 +minutes);
    }

    @Override
    public Long getPerformedTimeOfDayUnit() {
        // Unit time of day does not apply to marine events, and 0 is returned rather than null.
        return 0L;
    }

    public Double getBexmTimeOnBerthHrs() {
        // Without an actual arrival the result is 0.0, not null.
        double timeHrs = 0.0;
        Date ata = getBexmVvATA();
        if(ata != null) {
            // For vessel visits which are ongoing, use the Atd as now
            Date atd = getBexmVvATD() == null ? new Date() : getBexmVvATD();
            // The difference is in milliseconds; dividing by 3,600,000 gives hours, so an ATA of
            // 08:00 and an ATD of 20:15 give 12.25.
            double timeMs = (atd.getTime() - ata.getTime());
            timeHrs = timeMs / (60 * 60 * 1000D);
            // Rounded to two decimals; for an ongoing visit the value grows with each call because
            // the end time is the current time.
            timeHrs = ArgoUtils.roundDecimalDigits(timeHrs, 2);
        }
        return timeHrs;
    }

    @Override
    public void setStatusInvoicedOrPartial() {
        // Only INVOICED is written here, whatever the invoice state.
        setBexmStatus("INVOICED");
    }

    @Override
    public MetafieldId getDraftInvNbrField() {
        return ArgoExtractField.BEXM_LAST_DRAFT_INV_NBR;
    }

    @Override
    public void setLastDraftInvNbr(String inLastDraftInvNbr) {
        setBexmLastDraftInvNbr(inLastDraftInvNbr);
    }

    @Override
    public void setStatusQueued() {
        // Returning to QUEUED also clears the last draft invoice number; the DRAFT, INVOICED and
        // CANCELLED setters leave it as it is.
        setBexmStatus(STATUS_QUEUED);
        setBexmLastDraftInvNbr(null);
    }

    @Override
    public void setStatusDraft() {
        setBexmStatus("DRAFT");
    }

    @Override
    public void setStatusCancelled() {
        setBexmStatus("CANCELLED");
    }

    @Override
    public String getPrimaryCustomerId() {
        // The vessel operator is the primary customer; marine events have no secondary customer.
        return getBexmVslOperatorId();
    }

    @Override
    public String getSecondaryCustomerId() {
        return null;
    }

    @Override
    public Date getServiceExtractEventEndTime() {
        // The event end time for the extract is the performed date, while getEventEndTime below
        // always returns null.
        return getBexmPerformed();
    }

    @Override
    public String getFacilityId() {
        return getBexmFacilityId();
    }

    @Override
    public String getComplexId() {
        return getBexmComplexId();
    }

    @Override
    public void setFacility(Facility inFacility) {
        setBexmFacility(inFacility);
    }

    @Override
    public Facility getFacility() {
        return getBexmFacility();
    }

    @Nullable
    @Override
    public Date getEventEndTime() {
        return null;
    }

    @Nullable
    @Override
    public Date getRuleStartDate() {
        return null;
    }

    @Nullable
    @Override
    public Date getRuleEndDate() {
        return null;
    }

    @Override
    public Date getTimeDischargeComplete() {
        return getBexmTimeDischargeComplete();
    }

    @Override
    public Date getCarrierETA() {
        return getBexmVvETA();
    }

    @Override
    @Nullable
    public Date getOBCarrierETA() {
        return null;
    }

    @Override
    @Nullable
    public Date getFirstAvailability() {
        return null;
    }

    @Override
    public Date getTimeFirstFreeDay() {
        return getBexmInboundFirstFreeDay();
    }

    @Override
    public boolean isOverrideValue() {
        return false;
    }

    @Nullable
    @Override
    public String getOverrideValueType() {
        return null;
    }

    @Nullable
    @Override
    public Double getOverrideValue() {
        return null;
    }

    @Nullable
    @Override
    public String getFixedPriceWaiverId() {
        return null;
    }

    @Nullable
    @Override
    public String getGnteInvProcessingStatus() {
        return null;
    }

    @Nullable
    @Override
    public String getGuaranteeId() {
        return null;
    }

    @Override
    public String getLastDraftInvNbr() {
        return getBexmLastDraftInvNbr();
    }

    @Override
    public boolean isTimeBasedEvent() {
        // The event type id is compared against the unit event keys for storage, line storage and
        // reefer; a null type gives false because equals is called on the keys.
        return (ChargeableUnitEventTypeEnum.STORAGE.getKey().equals(getEventType()) ||
                ChargeableUnitEventTypeEnum.LINE_STORAGE.getKey().equals(getEventType()) ||
                ChargeableUnitEventTypeEnum.REEFER.getKey().equals(getEventType()));
    }

    @Override
    public Date getIBCarrierATA() {
        return null;
    }

    @Override
    public Date getOBCarrierATA() {
        return null;
    }

    @Override
    public Date getIBCarrierATD() {
        return null;
    }

    @Override
    public Date getOBCarrierATD() {
        return null;
    }

    @Override
    public Date getVesselATA() {
        // Only vessel arrival and departure are mapped; the inbound and outbound carrier ATA and
        // ATD getters above all return null.
        return getBexmVvATA();
    }

    @Override
    public Date getVesselATD() {
        return getBexmVvATD();
    }

    @Override
    public String getNotes() {
        return getBexmNotes();
    }

    @Override
    public String toString() {
        // Builds a one-line summary of the main identifying fields; a missing quantity is printed
        // as the text null.
        StringBuilder cme = new StringBuilder("ChargeableMarineEvent[");
        cme.append(" Batch Id:").append(getBexmBatchId())
           .append(" EventGkey:").append(getBexmEventGkey().toString())
           .append(" EventType:").append(getBexmEventTypeId())
           .append(" Vessel Id:").append(getBexmVslId())
           .append(" Visit Id:").append(getBexmVvId())
           .append(" Operator Id:").append(getBexmVslOperatorId())
           .append(" Quantity:").append(getBexmQuantity() != null ? getBexmQuantity().toString() : "null")
           .append(" Unit:").append(getBexmQuantityUnit())
           .append(" Performed:").append(getBexmPerformed())
           .append(" Vessel Class Id:").append(getBexmVslClassId())
           .append(']');
        return cme.toString();
    }

    /**
     * Check if chargeable marine event exists for matching statuses.
     * @param inEntityGkey
     * @param inEvntTypeId
     * @param inAllowedStates
     */
    @SuppressWarnings({"PMD.PositionLiteralsFirstInComparisons"})
    public static Boolean isCMEExistsByStatus(Serializable inEntityGkey, String inEvntTypeId, String[] inAllowedStates) {
        // The three predicates select rows with the given event gkey and event type whose status
        // is one of inAllowedStates.
        DomainQuery dq = QueryUtils.createDomainQuery("ChargeableMarineEvent")
                .addDqPredicate(PredicateFactory.eq(ArgoExtractField.BEXM_EVENT_GKEY, inEntityGkey))
                .addDqPredicate(PredicateFactory.eq(ArgoExtractField.BEXM_EVENT_TYPE_ID, inEvntTypeId))
                .addDqPredicate(PredicateFactory.in(ArgoExtractField.BEXM_STATUS, inAllowedStates))
                .addDqOrdering(Ordering.desc(ArgoExtractField.BEXM_CREATED));
        // Only existence is returned, so no entities are loaded.
        return HibernateApi.getInstance().existsByDomainQuery(dq);
    }

    /**
     * Can be used to set the string representation of an AtomizedEnum.
     */
    @Override
    public void setFieldValue(MetafieldId inFieldId, Object inFieldValue) {
        Object value = inFieldValue;
        // Enum values are stored by their key, so a string-valued field receives the key and not
        // the enum object.
        if (inFieldValue instanceof AtomizedEnum) {
            value = ((AtomizedEnum)inFieldValue).getKey();
        }
        // Values that are not AtomizedEnum instances are passed to the superclass as given,
        // including null.
        super.setFieldValue(inFieldId, value);
    }

    /**
     * Find QUEUED matching chargeable marine events for the specified eventGkey
     *
     * @param inEventGkey - chargeable unit event gkey
     * @return
     */
    @SuppressWarnings("rawtypes")
    public static List<ChargeableMarineEvent> findExistingQueuedEvents(Long inEventGkey) {
        final DomainQuery dq = QueryUtils.createDomainQuery("ChargeableMarineEvent")
                .addDqPredicate(PredicateFactory.eq(ArgoExtractField.BEXM_EVENT_GKEY, inEventGkey))
                .addDqPredicate(PredicateFactory.eq(ArgoExtractField.BEXM_STATUS, STATUS_QUEUED));
        // Scoping is turned off for this query, while isCMEExistsByStatus leaves the default in
        // place.
        dq.setScopingEnabled(Boolean.FALSE);
        return (List<ChargeableMarineEvent>) HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
    }

    /**
     * Divisor used by the feet getters: 30.48 centimeters per foot.
     */
    private static double CENTEMETERS_PER_FOOT = 30.48;
    /**
     * Divisor used by the meter getters: 100 centimeters per meter.
     */
    private static double CENTEMETERS_PER_METER = 100.0;
    /**
     * Shared by setStatusQueued and findExistingQueuedEvents, so the status written and the status
     * searched for stay the same string.
     */
    private static final String STATUS_QUEUED = "QUEUED";
}
