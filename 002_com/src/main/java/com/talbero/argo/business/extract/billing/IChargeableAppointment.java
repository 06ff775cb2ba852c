package com.talbero.argo.business.extract.billing;

import com.talbero.argo.business.extract.ChargeableAppointmentEvent;

import java.util.Map;

/**
 * An appointment whose events are extracted for billing.
 */
public interface IChargeableAppointment {

    /**
     * @return the number of the appointment
     */
    Long getApptNbr();

    /**
     * Sets the appointment's own fields on the extracted event.
     *
     * @param inBillingExtractMap values gathered for the extract, by name
     */
    void populateChargeableAppointmentEvent(ChargeableAppointmentEvent inEvent, Map inBillingExtractMap);
}
