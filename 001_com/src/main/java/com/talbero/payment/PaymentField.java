/*
 * Maps one named payment field to an array of vendor field names, each with its own required flag,
 * plus a description, an overall required flag and a metafield id. Identity rests on the name
 * alone: equals and hashCode ignore every other property.
 */
package com.talbero.payment;

import com.talbero.framework.metafields.MetafieldId;

import java.io.Serializable;

/**
 * This is the value holder for the mapping of a uXpress payment 'field' to Navis 'fields'.
 */
public class PaymentField implements Serializable {

    private String _name;
    private VendorField[] _vname;
    private String _description;
    /**
     * This flag and each VendorField's flag both default to true, so a field counts as required
     * until setRequired(false) is called.
     */
    private boolean _required = true;
    /**
     * PaymentFieldGroup uses this id as a HashMap key, so fields sharing an id, or all having a
     * null one, collapse into one entry, and the one visited last wins.
     */
    private MetafieldId _metafieldId;
    /**
     * Serializable so that the _vname array inside a serialized PaymentField can be written too.
     */
    public static class VendorField implements Serializable {

        private String _vname;
        private boolean _required = true;
        public  VendorField(String inVname){
            _vname = inVname;
        }
        public String getVname() {
            return _vname;
        }

        public void setVname(String vname) {
            this._vname = vname;
        }

        public boolean isRequired() {
            return _required;
        }

        public void setRequired(boolean required) {
            this._required = required;
        }
    }
    public PaymentField() {

    }

    /**
     * String is the uXpress field to map to the PPS field.
     *
     * @param inName
     * @param inDescription
     */
    public PaymentField(String inName, String inDescription) {
        _name = inName;
        _description = inDescription;
    }

    public String getName() {
        return _name;
    }

    public void setName(String name) {
        this._name = name;
    }

    public VendorField[] getVname() {
        return _vname;
    }

    public void setVname(VendorField[] vname) {
        this._vname = vname;
    }

    public String getDescription() {
        return _description;
    }

    public void setDescription(String description) {
        this._description = description;
    }

    public boolean isRequired() {
        return _required;
    }

    public void setRequired(boolean required) {
        this._required = required;
    }

    public MetafieldId getMetafieldId() {
        return _metafieldId;
    }

    public void setMetafieldId(MetafieldId metafieldId) {
        this._metafieldId = metafieldId;
    }


    @Override
    public boolean equals(Object inObj) {
        if (!(inObj instanceof PaymentField)) {
            return false;
        }
        PaymentField pfo = (PaymentField) inObj;
        // Two fields named amt are equal even with different descriptions, and two unnamed fields
        // equal each other, matching hashCode's 0 for a null name; changing a name after using the
        // field as a hash key strands it under the old hash.
        return _name == null ? pfo._name == null : _name.equals(pfo._name);
    }

    @Override
    public int hashCode() {
        return _name == null ? 0 : _name.hashCode();
    }
}
