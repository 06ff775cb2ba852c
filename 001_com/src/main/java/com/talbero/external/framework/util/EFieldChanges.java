package com.talbero.external.framework.util;

import com.talbero.framework.metafields.MetafieldId;

/**
 * A set of field changes code extensions may add to or take from.
 */
public interface EFieldChanges extends EFieldChangesView {

    void setFieldChange(MetafieldId inFieldId, Object inNewValue);

    void setFieldChange(MetafieldId inFieldId, Object inPriorValue, Object inNewValue);

    void removeFieldChange(MetafieldId inFieldId);
}
