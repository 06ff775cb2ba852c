package com.talbero.framework.presentation.util;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.IPresentationHelper;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;
import java.util.Map;

import org.apache.axis.collections.SequencedHashMap;
import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.NotNull;

/**
 * Class <code>ValueObjectModel</code> is a model class for rendering <code>ValueObject</code> instances on the UI.
 */
public class ValueObjectModel {

    // Fields
    private final Serializable _entityGkey;
    /**
     * Entity values are flattened to display strings once, when the model is built.
     */
    private final String _entityName;
    private final Map<String, String> _valueMap;


    /**
     * Constructs a new <code>ValueObjectModel</code> instance.
     *
     * @param inEntityName           - name of the entity associated with the value object
     * @param inValueHolder          - value holder from which the value object will be constructed
     * @param inPresentationHelper   - presentation helper used to get the string value for a metafield value
     */
    public ValueObjectModel(@NotNull String inEntityName, @NotNull ValueHolder inValueHolder, @NotNull IPresentationHelper inPresentationHelper) {
        _entityName = inEntityName;

        // an empty string primary key is treated as no key
        if (inValueHolder.getEntityPrimaryKey() instanceof String && (StringUtils.isEmpty((String) inValueHolder.getEntityPrimaryKey()))) {
            _entityGkey = null;
        } else {
            _entityGkey = inValueHolder.getEntityPrimaryKey();
        }

        // SequencedHashMap keeps insertion order, so map entries follow the order of
        // inValueHolder.getFields().
        _valueMap = new SequencedHashMap();
        for (MetafieldId metafieldId : inValueHolder.getFields()) {
            Object value = inValueHolder.getFieldValue(metafieldId);
            // Enums are reduced to their key before formatting, so the helper receives a String
            // rather than the enum object.
            if (value instanceof AtomizedEnum) {
                value = convertEnumToString((AtomizedEnum) value);
            }
            // A field id seen twice keeps its first position but takes the later value.
            _valueMap.put(metafieldId.getFieldId(), inPresentationHelper.getFieldValueAsString(metafieldId, value));
        }
    }


    /**
     * Returns the primary key of the modeled entity, may be <code>null</code>.
     *
     * @return GKey of the modeled entity
     */
    public Serializable getEntityGkey() {
        return _entityGkey;
    }


    /**
     * Returns the name of the modeled entity.
     *
     * @return name of the modeled entity
     */
    public String getEntityName() {
        return _entityName;
    }


    /**
     * Returns a map of metafield values that represent the attribute values of the modeled entity. Map keys are metafield names,
     * values are a <code>String</code> representations of the attribute values of the entity.
     *
     * @return map of attribute (metafield) values of the modeled entity
     */
    public Map<String, String> getValueMap() {
        return _valueMap;
    }


    private String convertEnumToString(AtomizedEnum inEnum) {
        // A null enum becomes the empty string rather than null.
        return inEnum == null ? StringUtils.EMPTY : inEnum.getKey();
    }

}
