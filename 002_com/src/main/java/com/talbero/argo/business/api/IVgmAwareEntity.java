package com.talbero.argo.business.api;

import com.talbero.framework.metafields.MetafieldId;

/**
 * A serviceable entity holding verified gross mass (VGM) data, whose VGM fields are updated by
 * events from the fields they name.
 */
public interface IVgmAwareEntity extends Serviceable {

    boolean isVgmRelatedField(MetafieldId inFieldId);

    /**
     * The field that holds the VGM data the given field stands for.
     */
    MetafieldId getOwingFieldId(MetafieldId inFieldId);

    /**
     * The current value of the field, as the VGM fields are to be updated with it.
     */
    Object getUpdatedFieldValue(MetafieldId inFieldId);
}
