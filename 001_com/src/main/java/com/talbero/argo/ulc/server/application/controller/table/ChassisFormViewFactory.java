/*
 * Equipment form view factory for chassis forms. It fills three hooks of
 * AbstractEquipmentFormViewFactory: the layout, the field that holds the chassis equipment type,
 * and the equipment type attribute fields. What the parent does with those fields happens in
 * AbstractEquipmentFormViewFactory, not here. ChassisTableViewController uses this factory for
 * both its create and update commands.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoRefField;
import com.talbero.argo.ulc.server.application.view.form.AbstractEquipmentFormViewFactory;
import com.talbero.argo.ulc.server.application.view.form.ChassisLayoutStrategy;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;

public class ChassisFormViewFactory extends AbstractEquipmentFormViewFactory {
    /**
     * Fixed list of 24 equipment type attributes returned by getEquipTypeFields. It covers three
     * dimensions, two weights, the ISO group, four stowage flags, seven feature flags and seven
     * fits flags. Each factory instance has its own array.
     */
    private final MetafieldId[] _equipTypeFields = new MetafieldId[]{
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
            ArgoRefField.EQTYP_FITS53,
    };

    public ChassisFormViewFactory(Form inForm, FormAction inFormAction) {
        super(inForm, inFormAction);
    }

    protected ILayoutStrategy createLayout() {
        return new ChassisLayoutStrategy();
    }

    /**
     * Returns the field array itself, not a copy.
     */
    protected MetafieldId [] getEquipTypeFields() {
        return _equipTypeFields;
    }

    /**
     * Names CHS_EQ_TYPE as the equipment type field that AbstractEquipmentFormViewFactory works
     * from.
     */
    protected MetafieldId getEquipTypeField() {
        return ArgoBizMetafield.CHS_EQ_TYPE;
    }

}
