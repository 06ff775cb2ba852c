/*
 * Imports ChargeableAppointmentEvent rows through the inherited table import logic, which uses the
 * batch id, event type id and appointment number as the row's identifier fields.
 */
package com.talbero.argo.business.extract;

import com.talbero.argo.ArgoExtractField;
import com.talbero.argo.business.snx.AbstractSnxTableImporter;
import com.talbero.argo.business.snx.ISnxTableView;
import com.talbero.framework.metafields.MetafieldId;

public class SnxChargeableAppointmentEventImporter extends AbstractSnxTableImporter {

    public SnxChargeableAppointmentEventImporter(ISnxTableView inSnxTableView) {
        super(inSnxTableView);
    }

    @Override
    protected MetafieldId[] getIdentifierFields() {
        return new MetafieldId[] {ArgoExtractField.BEXA_BATCH_ID, ArgoExtractField.BEXA_EVENT_TYPE_ID,
                ArgoExtractField.BEXA_APPT_NBR};
    }
}
