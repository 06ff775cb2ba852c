package com.talbero.argo.business.model;

import com.talbero.argo.business.atoms.CheKindEnum;
import com.talbero.argo.business.xps.model.AtomizedEnumXpsConverter;

/**
 * The equipment control ordinals of the kinds of equipment, as stored in the che kind field.
 */
public class CheKindConsts {

    private CheKindConsts() {
    }

    /**
     * Quay cranes.
     */
    public static final Long CRANE = AtomizedEnumXpsConverter.findXpsOrdinal(CheKindEnum.QC, CheKindEnum.getEnumList(), null);

    /**
     * Waterside vehicles.
     */
    public static final Long WSV = AtomizedEnumXpsConverter.findXpsOrdinal(CheKindEnum.WSV, CheKindEnum.getEnumList(), null);
}
