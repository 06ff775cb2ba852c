/*
 * Supplies the equipment form base with accessory-specific answers: one field to read from the
 * equipment type, and the accessory's equipment type field. Both methods return fixed constants,
 * so the base class gets the same result on every call.
 */
package com.talbero.argo.presentation.controller;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoRefField;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.IPresentationHelper;
import com.talbero.framework.presentation.context.RequestContext;

import org.jetbrains.annotations.NotNull;

public class AccessoryFormController extends AbstractEquipmentFormController {
    /**
     * No-op constructor.
     */
    public AccessoryFormController() {

    }

    /**
     * Useful constructor.
     *
     * @param inRequestContext     the context
     * @param inPresentationHelper the helper
     */
    public AccessoryFormController(@NotNull RequestContext inRequestContext, @NotNull IPresentationHelper inPresentationHelper) {
        super(inRequestContext, inPresentationHelper);
    }

    @Override
    protected MetafieldId[] getEquipTypeFields() {
        // A one-element array built fresh on each call, so a caller that changes it affects no
        // other call.
        return new MetafieldId[] {ArgoRefField.EQTYP_TARE_WEIGHT_KG};
    }

    @Override
    protected MetafieldId getEquipTypeField() {
        return ArgoBizMetafield.ACRY_EQ_TYPE;
    }
}
