/*
 * Builds container equipment forms with a container-specific layout. Its two overrides give the
 * shared equipment base the field that holds the chosen equipment type and the list of
 * equipment-type attributes that go with it. The class only supplies these values; the form
 * behaviour itself is inherited.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.ulc.server.application.view.form.AbstractEquipmentFormViewFactory;
import com.talbero.argo.ulc.server.application.view.form.ContainerLayoutStrategy;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;

public class ContainerFormViewFactory extends AbstractEquipmentFormViewFactory {

    public ContainerFormViewFactory(Form inForm, FormAction inFormAction) {
        super(inForm, inFormAction);
    }

    protected ILayoutStrategy createLayout() {
        return new ContainerLayoutStrategy();
    }

    /**
     * Returns the instance's own array directly, not a copy, so callers must not modify it.
     */
    @Override
    protected MetafieldId[] getEquipTypeFields() {
        return _equipTypeFields;
    }

    @Override
    protected MetafieldId getEquipTypeField() {
        return ArgoRefField.EQ_EQUIP_TYPE;
    }

    /**
     * Nineteen type attributes in a fixed order: dimensions, safe and tare weights, ISO group,
     * stowage rules, accessory, wheel and open flags, then the reefer settings.
     */
    private final MetafieldId[] _equipTypeFields = {ArgoRefField.EQTYP_LENGTH_MM,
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
            ArgoRefField.EQTYP_RFR_TYPE,
            ArgoRefField.EQTYP_IS_SUPER_FREEZE_REEFER,
            ArgoRefField.EQTYP_IS_CONTROLLED_ATMOSPHERE_REEFER
    };


}
