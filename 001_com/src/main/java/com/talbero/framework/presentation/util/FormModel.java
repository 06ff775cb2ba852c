/*
 * Serializable model of form data built around a master ValueObject, with deprecated slots for a
 * list and an XML element. getFormMaster and setFieldValue create the master lazily, named
 * on-the-fly. The two getFieldValue overloads instead return null while it is absent.
 * isFieldPresent and addValues use the master directly, so it must exist before they are called.
 */
package com.talbero.framework.presentation.util;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.util.ValueObject;

import java.io.Serializable;
import java.util.List;

import org.apache.log4j.Logger;
import org.jdom.Element;
import org.jetbrains.annotations.Nullable;

/**
 * A FormModel is a generic model of data that is independent of any form.
 */
public class FormModel implements Serializable{

    private ValueObject _formMaster;
    @Deprecated
    private List _formCollection;
    @Deprecated
    private Element _primaryDataTable;

    @Deprecated
    public List getFormCollection() {
        return _formCollection;
    }

    @Deprecated
    public void setFormCollection(List inFormCollection) {
        // Replacing a non-null collection is logged as an error but still done.
        if (_formCollection != null) {
            LOGGER.error("setFormCollection: wiping out current model - why wasn't .reset() called?");
        }
        _formCollection = inFormCollection;
    }

    public ValueObject getFormMaster() {
        if (_formMaster == null) {
            _formMaster = new ValueObject("on-the-fly");
        }
        return _formMaster;
    }

    public void setFormMaster(ValueObject inFormMaster) {
        // Replacing the master only logs at debug level. Passing null clears it, so the next lazy
        // access builds a new empty one.
        if (_formMaster != null) {
            LOGGER.debug("setFormMaster: wiping out current _formMaster");
        }

        _formMaster = inFormMaster;
    }


    @Deprecated
    public Element getPrimaryDataTable() {
        return _primaryDataTable;
    }

    @Deprecated
    public void setPrimaryDataTable(Element inPrimaryDataTable) {
        _primaryDataTable = inPrimaryDataTable;
    }

    public void setFieldValue(String inFieldId, Object inFieldValue) {
        // Creates the master on the first write so the value has somewhere to go.
        if (_formMaster == null) {
            _formMaster = new ValueObject("on-the-fly");
        }
        _formMaster.setFieldValue(inFieldId, inFieldValue);
    }

    @Deprecated
    @Nullable
    public Object getFieldValue(String inFieldId) {
        // Reads never create the master; with none set, every field reads as null.
        if (_formMaster == null) {
            return null;
        } else {
            return _formMaster.getFieldValue(inFieldId);
        }
    }

    @Nullable
    public Object getFieldValue(MetafieldId inFieldId) {
        if (_formMaster == null) {
            return null;
        } else {
            return _formMaster.getFieldValue(inFieldId);
        }
    }

    public boolean isFieldPresent(String inFieldId) {
        // No null guard here, unlike the getters: call only after getFormMaster, setFormMaster or
        // setFieldValue has provided a master.
        return _formMaster.isFieldPresent(inFieldId);
    }

    public void addValues(ValueObject inValueObject) {
        // Same rule: the master must already exist before values are appended.
        _formMaster.appendValueObject(inValueObject);
    }


    private final static Logger LOGGER = Logger.getLogger(FormModel.class);
}
