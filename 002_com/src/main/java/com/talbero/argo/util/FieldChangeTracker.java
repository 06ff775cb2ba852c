/*
 * Takes a snapshot of chosen field values of an entity when it is constructed, and later reports
 * the fields whose current values differ, as FieldChanges holding the old and new values. A null
 * entity at either step means no changes are reported.
 */
package com.talbero.argo.util;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.portal.FieldChanges;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.ObjectUtils;

public class FieldChangeTracker {

    /**
     * Insertion order is kept, so changes are reported in the order of the fields passed in.
     */
    private Map _initialValues = new LinkedHashMap();


    public FieldChangeTracker(Entity inEntity, MetafieldId[] inFields) {

        if (inEntity != null) {
            for (int i = 0; i < inFields.length; i++) {
                MetafieldId field = inFields[i];
                // A field listed twice keeps a single entry, since the field id is the map key.
                _initialValues.put(field, inEntity.getFieldValue(field));
            }
        }
    }

    public FieldChanges getChanges(Entity inEntity) {

        FieldChanges fieldChanges = new FieldChanges();
        if (inEntity == null) {
            return fieldChanges;
        }

        Set entries = _initialValues.entrySet();
        Iterator iterator = entries.iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            MetafieldId field = (MetafieldId) entry.getKey();
            Object value0 = entry.getValue();
            Object value1 = inEntity.getFieldValue(field);
            // ObjectUtils.equals treats two nulls as equal, so null to null is not a change, but
            // null to a value is.
            if (!ObjectUtils.equals(value0, value1)) {
                fieldChanges.setFieldChange(field, value0, value1);
            }
        }
        return fieldChanges;
    }
}
