/*
 * Supplies the ChargeableAppointmentEvent entity name to the inherited table export logic.
 */
package com.talbero.argo.business.extract;

import com.talbero.argo.business.snx.AbstractSnxTableExporter;

public class SnxChargeableAppointmentEventExporter extends AbstractSnxTableExporter {

    @Override
    public String getEntityName() {
        return "ChargeableAppointmentEvent";
    }
}
