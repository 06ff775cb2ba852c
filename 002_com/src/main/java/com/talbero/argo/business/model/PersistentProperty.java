/*
 * A key and value carrying display metadata: type, required flag, labels, description and
 * validations. It is built directly or from an eight-element JSON array, and it exposes getters,
 * with setters only for key and value.
 */
package com.talbero.argo.business.model;

import com.google.gson.JsonArray;

public class PersistentProperty {
    private String _key;
    private Object _value;
    private String _type;
    private boolean _required;
    private String _label;
    private String _labelShort;
    private String _description;
    private Object _validations;

    /**
     * Leaves type, labels, description and validations null, with required false.
     */
    public PersistentProperty() {
        _key = null;
        _value = null;
    }

    /**
     * Defaults the type to "String" and required to true, and reuses the key as label, short label
     * and description. Validations stays null.
     */
    public PersistentProperty(String inKey, Object inValue) {
        _key = inKey;
        _value = inValue;
        _type = "String";
        _required = true;
        _label = inKey;
        _labelShort = inKey;
        _description = inKey;
    }

    public PersistentProperty(String inKey, Object inValue, String inType, boolean inRequired, String inLabel, String inLabelShort, String inDescription, Object inValidations) {
        _key = inKey;
        _value = inValue;
        _type = inType;
        _required = inRequired;
        _label = inLabel;
        _labelShort = inLabelShort;
        _description = inDescription;
        _validations = inValidations;
    }

    public String getKey() {
        return _key;
    }

    public void setKey(String inKey) {
        _key = inKey;
    }

    public Object getValue() {
        return _value;
    }

    public void setValue(Object inValue) {
        _value = inValue;
    }

    public String getType() {
        return _type;
    }

    /**
     * Boxes the primitive flag, so the result is never null.
     */
    public Boolean getRequired() {
        return _required;
    }

    public String getLabel() {
        return _label;
    }

    public String getLabelShort() {
        return _labelShort;
    }

    public String getDescription() {
        return _description;
    }

    public Object getValidations() {
        return _validations;
    }

    /**
     * The array is positional: key, value, type, required, label, short label, description,
     * validations. Value and validations keep their raw JSON element form. For example ["code", 5,
     * "Integer", false, null, "C", "Code", []] gives the label "". Any size other than 8 throws
     * IllegalArgumentException. Only the three text fields are null-checked.
     */
    public static PersistentProperty fromJsonArray(JsonArray inArrayRepresentation) {
        if (inArrayRepresentation.size() != 8) {
            throw new IllegalArgumentException("Incorrect array size for PersistentProperty representation. Expected 8, got " + inArrayRepresentation);
        }

        String key = inArrayRepresentation.get(0).getAsString();
        Object value = inArrayRepresentation.get(1);
        String type = inArrayRepresentation.get(2).getAsString();
        boolean required = inArrayRepresentation.get(3).getAsBoolean();
        String label = !inArrayRepresentation.get(4).isJsonNull() ? inArrayRepresentation.get(4).getAsString() : "";
        String labelShort = !inArrayRepresentation.get(5).isJsonNull() ? inArrayRepresentation.get(5).getAsString() : "";
        String description = !inArrayRepresentation.get(6).isJsonNull() ? inArrayRepresentation.get(6).getAsString() : "";
        Object validations = inArrayRepresentation.get(7);

        return new PersistentProperty(key, value, type, required, label, labelShort, description, validations);
    }
}
