/*
 * Chassis form controller that answers the two hooks of AbstractEquipmentFormController: the
 * chassis equipment-type field, and a fixed list of equipment-type reference fields.
 */
package com.talbero.argo.presentation.controller;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoRefField;
import com.talbero.framework.metafields.MetafieldId;

/**
 * Form controller for the chassis form.
 * @see com.talbero.argo.presentation.controller.AbstractEquipmentFormController
 * @see ArgoBizMetafield#CHS_EQ_TYPE
 */
public class ChassisFormController extends AbstractEquipmentFormController {

    /**
     * Returns the same array instance on every call, so a caller that writes into it changes what
     * later calls see.
     */
    protected MetafieldId[] getEquipTypeFields() {
        return _equipTypeFields;
    }

    /**
     * The chassis field whose value is the equipment type, as opposed to the type's own reference
     * fields listed below.
     */
    protected MetafieldId getEquipTypeField() {
        return ArgoBizMetafield.CHS_EQ_TYPE;
    }

    /**
     * Twenty-four entries in a fixed order: length, height, width, safe and tare weight, ISO
     * group, the stowage and feature flags, then the FITS20 through FITS53 fields. Being an
     * instance field, each controller gets its own array.
     */
    private final MetafieldId[] _equipTypeFields = {
                                                    ArgoRefField.EQTYP_LENGTH_MM,
                                                    ArgoRefField.EQTYP_HEIGHT_MM,
                                                    ArgoRefField.EQTYP_WIDTH_MM,
                                                    ArgoRefField.EQTYP_SAFE_WEIGHT_KG,
                                                    ArgoRefField.EQTYP_TARE_WEIGHT_KG,
                                                    ArgoRefField.EQTYP_ISO_GROUP,
                                                    ArgoRefField.EQTYP_NO_STOW_ON_TOP_IF_EMPTY,
                                                    ArgoRefField.EQTYP_NO_STOW_ON_TOP_IF_LADEN,
                                                    ArgoRefField.EQTYP_MUST_STOW_BELOW_DECK,
                                                    ArgoRefField.EQTYP_MUST_STOW_ABOVE_DECK,
                                                    ArgoRefField.EQTYP_USES_ACCESSORIES,
                                                    ArgoRefField.EQTYP_OOG_OK,
                                                    ArgoRefField.EQTYP_HAS_WHEELS,
                                                    ArgoRefField.EQTYP_IS_OPEN,
                                                    ArgoRefField.EQTYP_IS_TEMPERATURE_CONTROLLED,
                                                    ArgoRefField.EQTYP_IS_UNSEALABLE,
                                                    ArgoRefField.EQTYP_IS_CHASSIS_TRIAXLE,
                                                    ArgoRefField.EQTYP_FITS20,
                                                    ArgoRefField.EQTYP_FITS24,
                                                    ArgoRefField.EQTYP_FITS30,
                                                    ArgoRefField.EQTYP_FITS40,
                                                    ArgoRefField.EQTYP_FITS45,
                                                    ArgoRefField.EQTYP_FITS48,
                                                    ArgoRefField.EQTYP_FITS53
    };


}
