/*
 * Defines the read and write view of one extracted billable service event that billing code works
 * against. Getters expose the event's identity, quantity and unit, performed day and time, carrier
 * and vessel arrival and departure times, customers, facility, overrides, waivers and guarantees.
 * Setters move the event's billing status and record the last draft invoice number. As a
 * ValueSource it also gives any field's value by metafield id through getFieldValue.
 */
package com.talbero.argo.business.services;

import com.talbero.argo.business.atoms.WeekdayEnum;
import com.talbero.argo.business.model.Facility;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.ValueSource;

import java.io.Serializable;
import java.util.Date;

/**
 * An extracted event of a service performed that may be charged for: its quantities, dates, customers and billing status.
 */
public interface IServiceExtract extends ValueSource {

    String getServiceId();

    Serializable getServiceExtractGkey();

    Double getServiceExtractQuantity();

    String getServiceExtractQuantityUnit();

    double getNullSafeQuantity();

    String getServiceEntityId();

    boolean isInventoryStorageService();

    boolean isInventoryLineStorageService();

    boolean isInventoryReeferService();

    MetafieldId getStatusFieldId();

    Date getPerformedDay();

    Date getServicePaidThruDay();

    /**
     * Returns the tiered calculation taken against the numeric field whose metafield id is passed
     * in.
     */
    TieredCalculation getTieredCalculation( MetafieldId inNumericFieldId );

    WeekdayEnum getPerformedDayOfWeekUnit();

    WeekdayEnum getPerformedDayOfWeekMarine();

    String getEventType();

    String getStatus();

    Long getEventGkey();

    Long getPerformedTimeOfDayMarine();

    Long getPerformedTimeOfDayUnit();

    /**
     * This setter and the setStatus methods below change the billing status that getStatus
     * reports.
     */
    void setStatusInvoicedOrPartial();

    MetafieldId getDraftInvNbrField();

    /**
     * Pairs with getLastDraftInvNbr below, which reads back the number stored here.
     */
    void setLastDraftInvNbr( String inLastDraftInvNbr );

    void setStatusQueued();

    void setStatusDraft();

    void setStatusCancelled();

    String getPrimaryCustomerId();

    String getSecondaryCustomerId();

    Date getServiceExtractEventEndTime();

    String getFacilityId();

    String getComplexId();

    /**
     * Pairs with getFacility: the facility is set on the extract rather than only looked up from
     * getFacilityId.
     */
    void setFacility( Facility inFacility );

    Facility getFacility();

    Date getEventEndTime();

    Date getRuleStartDate();

    Date getRuleEndDate();

    Date getTimeDischargeComplete();

    Date getCarrierETA();

    Date getOBCarrierETA();

    Date getFirstAvailability();

    Date getTimeFirstFreeDay();

    boolean isOverrideValue();

    String getOverrideValueType();

    Double getOverrideValue();

    String getFixedPriceWaiverId();

    String getGnteInvProcessingStatus();

    String getGuaranteeId();

    String getLastDraftInvNbr();

    boolean isTimeBasedEvent();

    Date getIBCarrierATA();

    Date getOBCarrierATA();

    Date getIBCarrierATD();

    Date getOBCarrierATD();

    Date getVesselATA();

    Date getVesselATD();

    Date getServiceGuaranteeThruDay();

    String getNotes();

    /**
     * @return the value of the field of the event
     */
    Object getFieldValue(MetafieldId inFieldId);
}
