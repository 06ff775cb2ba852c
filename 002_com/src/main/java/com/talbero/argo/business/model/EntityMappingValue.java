package com.talbero.argo.business.model;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.Metafield;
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
        setEmapvValue(EntityMappingPredicate.toValueText(inValue));
        setEmapvUiValue(inUiValue);
    }

    public MetafieldId getMetafieldId() {
        return getEmapvMetafield() == null ? null : MetafieldIdFactory.valueOf(getEmapvMetafield());
    }

    public FieldValue toFieldValue() {
        MetafieldId fieldId = getMetafieldId();
        return new FieldValue(fieldId, toValue(fieldId, getEmapvValue()), getEmapvUiValue());
    }

    /**
     * The text of a value of a key field (a field whose metafield holds a Long, such as the gkey of
     * the tariff a rule maps to) as that number; other values stay text.
     */
    private static Object toValue(MetafieldId inFieldId, String inText) {
        Object[] list = EntityMappingPredicate.toValueList(inText);
        if (list != null) {
            Object[] values = new Object[list.length];
            for (int i = 0; i < list.length; i++) {
                values[i] = toValue(inFieldId, (String) list[i]);
            }
            return values;
        }
        if (inFieldId == null || inText == null) {
            return inText;
        }
        Metafield metafield = Roastery.getMetafieldDictionary().findMetafield(inFieldId);
        if (metafield != null && Long.class.equals(metafield.getValueClass())) {
            try {
                return Long.valueOf(inText.trim());
            } catch (NumberFormatException e) {
                return inText;
            }
        }
        return inText;
    }
}
