package com.talbero.argo.business.model;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.util.FieldValue;

/**
 * A value a mapping rule maps a field to, kept as the text of the value and the text shown for it.
 */
public class EntityMappingValue extends EntityMappingValueHbr {

    public EntityMappingValue() {
    }

    public EntityMappingValue(EntityMappingPredicate inPredicate, MetafieldId inFieldId, Object inValue, String inUiValue) {
        setEmapvEmapp(inPredicate);
        setEmapvMetafield(inFieldId == null ? null : inFieldId.getFieldId());
        setEmapvValue(inValue == null ? null : inValue.toString());
        setEmapvUiValue(inUiValue);
    }

    public MetafieldId getMetafieldId() {
        return getEmapvMetafield() == null ? null : MetafieldIdFactory.valueOf(getEmapvMetafield());
    }

    public FieldValue toFieldValue() {
        return new FieldValue(getMetafieldId(), getEmapvValue(), getEmapvUiValue());
    }
}
