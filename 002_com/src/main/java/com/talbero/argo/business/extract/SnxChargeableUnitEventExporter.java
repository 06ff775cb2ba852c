/*
 * Exports the ChargeableUnitEvent entity through the inherited table export logic. It supplies a
 * map from two reference fields to compound paths: the facility field maps to the facility's
 * FCY_ID and the terminal operator field maps to the operator's OPR_ID.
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

public class SnxChargeableUnitEventExporter extends AbstractSnxTableExporter {
    @Override
    public String getEntityName() {
        return "ChargeableUnitEvent";
    }

    /**
     * This map is filled once by the static block below and has exactly two entries.
     * getMappedFields hands out this shared mutable instance.
     */
    private static final Map<MetafieldId, MetafieldId> MAP_FIELDS = new HashMap<>();
    private static final MetafieldId BEXU_FCY_ID = MetafieldIdFactory.getCompoundMetafieldId(ArgoExtractField.BEXU_FACILITY, ArgoField.FCY_ID);
    private static final MetafieldId BEXU_TERM_OPR = MetafieldIdFactory.getCompoundMetafieldId(ArgoExtractField.BEXU_TERMINAL_OPERATOR, ArgoField.OPR_ID);
    static {
        MAP_FIELDS.put(ArgoExtractField.BEXU_FACILITY, BEXU_FCY_ID);
        MAP_FIELDS.put(ArgoExtractField.BEXU_TERMINAL_OPERATOR, BEXU_TERM_OPR);
    }

    @Nullable
    @Override
    public Map<MetafieldId, MetafieldId> getMappedFields() {
        return MAP_FIELDS;
    }
}
