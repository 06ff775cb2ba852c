/*
 * Imports ChargeableMarineEvent rows through the inherited table import logic. The batch id, event
 * type id and vessel visit id serve as the row's identifier fields.
 */
package com.talbero.argo.business.extract;

import com.talbero.argo.ArgoExtractField;
import com.talbero.argo.business.snx.AbstractSnxTableImporter;
import com.talbero.argo.business.snx.ISnxTableView;
import com.talbero.framework.metafields.MetafieldId;

public class SnxChargeableMarineEventImporter extends AbstractSnxTableImporter {
    public SnxChargeableMarineEventImporter(ISnxTableView inSnxTableView) {
        super(inSnxTableView);
    }

    @Override
    protected MetafieldId[] getIdentifierFields() {
        return new MetafieldId[] {ArgoExtractField.BEXM_BATCH_ID, ArgoExtractField.BEXM_EVENT_TYPE_ID,
                ArgoExtractField.BEXM_VV_ID};
    }
}
