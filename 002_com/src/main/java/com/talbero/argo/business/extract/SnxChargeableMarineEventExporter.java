/*
 * Exports the ChargeableMarineEvent entity through the inherited table export logic. It also
 * supplies a field map that replaces the facility field with the compound path from the facility
 * to its FCY_ID.
 */
package com.talbero.argo.business.extract;

import com.talbero.argo.ArgoExtractField;
import com.talbero.argo.ArgoField;
import com.talbero.argo.business.snx.AbstractSnxTableExporter;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class SnxChargeableMarineEventExporter extends AbstractSnxTableExporter {
    @Override
    public String getEntityName() {
        return "ChargeableMarineEvent";
    }

    /**
     * This map is filled once by the static block below. getMappedFields returns this same mutable
     * instance to every caller.
     */
    private static final Map<MetafieldId, MetafieldId> MAP_FIELDS = new HashMap<>();
    /**
     * The compound id walks from the event's facility reference to that facility's FCY_ID.
     */
    private static final MetafieldId BEXM_FCY_ID = MetafieldIdFactory.getCompoundMetafieldId(ArgoExtractField.BEXM_FACILITY, ArgoField.FCY_ID);
    static {
        MAP_FIELDS.put(ArgoExtractField.BEXM_FACILITY, BEXM_FCY_ID);
    }

    @Nullable
    @Override
    public Map<MetafieldId, MetafieldId> getMappedFields() {
        return MAP_FIELDS;
    }
}
