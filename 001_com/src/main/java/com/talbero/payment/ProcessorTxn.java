package com.talbero.payment;

import com.talbero.framework.business.atoms.PaymentServiceTransactionTypeEnum;
import com.talbero.framework.metafields.MetafieldId;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * One payment service operation type with its options and named field groups. The default group is
 * stored under the name "".
 */
public class ProcessorTxn implements Serializable {

    public ProcessorTxn(PaymentServiceTransactionTypeEnum inType) {
        this._type = inType;
    }

    public PaymentServiceTransactionTypeEnum getType(){
        return _type;
    }

    public String getDescription() {
        return _description;
    }

    public void setDescription(String inDescription) {
        this._description = inDescription;
    }

    public Map<String, String> getOptions() {
        return Collections.unmodifiableMap(_options);
    }

    public void setOptions(Map<String, String> inOptions) {
        this._options = inOptions;
    }

    /**
     * Only the key is checked, so an option configured with value "False" still counts as present.
     */
    public boolean hasOption(String inOption){
        return _options.containsKey(inOption);
    }

    /**
     * Returns the field groups of this payment service operation, keyed by group name.
     * Each group contains the fields and metafields configured for it.
     *
     * @return unmodifiable Map of field groups
     */
    public Map<String, PaymentFieldGroup> getFieldGroups() {
        return Collections.unmodifiableMap(_fieldGroups);
    }

    public void setFieldGroups(Map<String, PaymentFieldGroup> inFieldGroups) {
        this._fieldGroups = inFieldGroups;
    }

    /**
     * Returns the fields of all field groups merged into one Map.
     * Field group names are ignored, so field names should be unique across groups.
     * Returns an empty map when no field groups are set.
     */
    public Map<String, PaymentField> getFields() {
        if (_fieldGroups == null) {
            return Collections.<String, PaymentField>emptyMap();
        } else {
            // A fresh map is built on every call, so callers may change it without touching the
            // groups. When two groups share a field name, the group visited last wins, and that
            // order follows the map given to setFieldGroups.
            Map<String, PaymentField> fields = new HashMap<String, PaymentField>();
            for (PaymentFieldGroup group : _fieldGroups.values()) {
                fields.putAll(group.getFields());
            }
            return fields;
        }
    }

    /**
     * Returns the metafields of all field groups merged into one Map.
     * Returns an empty map when no field groups are set.
     */
    public Map<MetafieldId, PaymentField> getMetafields() {
        if (_fieldGroups == null) {
            return Collections.<MetafieldId, PaymentField>emptyMap();
        } else {
            Map<MetafieldId, PaymentField> metafields = new HashMap<MetafieldId, PaymentField>();
            for (PaymentFieldGroup group : _fieldGroups.values()) {
                metafields.putAll(group.getMetafields());
            }
            return metafields;
        }
    }

    /**
     * Returns the fields of a field group
     *
     * @param inGroup The name of field group.
     *                Returns empty map for requests of non-existing groups.
     */
    public Map<String, PaymentField> getFields(String inGroup) {
        // Null and "" both select the default group stored under "".
        if (StringUtils.isEmpty(inGroup)) {
            inGroup = "";
        }
        if (_fieldGroups != null && _fieldGroups.containsKey(inGroup)) {
            // Hands back whatever the group returns, without wrapping it as getFieldGroups does.
            return _fieldGroups.get(inGroup).getFields();
        } else {
            return Collections.emptyMap();
        }
    }

    /**
     * Returns the metafields of a field group
     *
     * @param inGroup The name of field group.
     * Returns empty map for requests of non-existing groups.
     */
    public Map<MetafieldId, PaymentField> getMetafields(String inGroup) {
        if (StringUtils.isEmpty(inGroup)) {
            inGroup = "";
        }
        if (_fieldGroups != null && _fieldGroups.containsKey(inGroup)) {
            return _fieldGroups.get(inGroup).getMetafields();
        } else {
            return Collections.emptyMap();
        }
    }

    /**
     * Registers a field group from code rather than from configuration.
     * @param inGroup     Name of the existing or new field group
     * @param inFields  A field set for a group
     */
    public void setFields(String inGroup, PaymentFieldGroup inFields) {
        // Writes into the map passed to setFieldGroups and replaces any group already stored under
        // the same name. Null and "" both go to the default group.
        if (StringUtils.isEmpty(inGroup)) {
            _fieldGroups.put("", inFields);
        } else {
            _fieldGroups.put(inGroup, inFields);
        }
    }

    private final PaymentServiceTransactionTypeEnum     _type;
    private String                                      _description;
    private Map<String, String>                         _options;
    private Map<String, PaymentFieldGroup>              _fieldGroups;
}
