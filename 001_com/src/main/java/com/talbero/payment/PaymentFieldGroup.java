package com.talbero.payment;

import com.talbero.framework.metafields.MetafieldId;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class PaymentFieldGroup implements Serializable {

    private String _groupName;
    private Map<String, PaymentField> _fields;
    private Map<MetafieldId, PaymentField> _metafields;

    public static final String BASE = "";

    /**
     * Allows for the constraint of indicating which payment group you are initializing.
     * @param inGroupName
     * @param inFields
     */
    public PaymentFieldGroup(String inGroupName,
                             Map<String, PaymentField> inFields) {


        _groupName = inGroupName;
        _fields = inFields;
        // Builds _metafields from _fields right away, so inFields must not be null.
        createAlternateMap();
    }

    public String getGroupName() {
        return _groupName;
    }

    public void setGroupName(String groupName) {
        this._groupName = groupName;
    }

    public Map<String, PaymentField> getFields() {
        // The view is read-only but live, so changes made through the map given to the constructor
        // or setFields still show through it.
        return Collections.unmodifiableMap(_fields);
    }

    /**
     * Does not rebuild _metafields, so the two maps can disagree until setMetafields is called.
     */
    public void setFields(Map<String, PaymentField> fields) {
        this._fields = fields;
    }

    public Map<MetafieldId, PaymentField> getMetafields() {
        return Collections.unmodifiableMap(_metafields);
    }

    public void setMetafields(Map<MetafieldId, PaymentField> metafields) {
        this._metafields = metafields;
    }

    /**
     * We need to create a matching set of the Payment fields in MetafieldId so that
     * we can establish a relationship with it on the entity.
     *
     * @return
     */
    private Map<MetafieldId, PaymentField> createAlternateMap() {

        _metafields = new HashMap<>(_fields.size());
        for (PaymentField field : _fields.values()) {
            // Keyed by metafield id, so fields without an id share the null key, and fields with
            // the same id overwrite each other, leaving the last one iterated.
            _metafields.put(field.getMetafieldId(), field);
        }

        return _metafields;
    }
}
