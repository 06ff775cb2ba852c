/*
 * Reads and writes three string attributes, Metafield, Value and UiValue, of one XML element in
 * the argo namespace, each through the same get, xget, isSet, set, xset and unset operations.
 * Every call locks the document's monitor and checks that the object is still attached, then reads
 * or writes the store through one of the QName constants. Nothing is kept in fields, so each read
 * sees the store's current content.
 */
package com.talbero.argo.impl;

import com.talbero.argo.InvoiceParm;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML InvoiceParm.
 * <p/>
 * This is a complex type.
 */
public class InvoiceParmImpl extends XmlComplexContentImpl implements InvoiceParm {

    /**
     * Fixed serialization version, which serialized forms must match.
     */
    private static final long serialVersionUID = 1L;

    /**
     * These local names begin with a capital letter, and matching is case-sensitive; an attribute
     * written as metafield or value in lower case would read as absent here.
     */
    private static final QName METAFIELD = new QName("http://www.talbero.com/argo", "Metafield");
    private static final QName VALUE     = new QName("http://www.talbero.com/argo", "Value");
    private static final QName UI_VALUE  = new QName("http://www.talbero.com/argo", "UiValue");

    /**
     * Hands the schema type to the base class, which binds this instance to it and provides the
     * store.
     */
    public InvoiceParmImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Gets the "Metafield" attribute
     */
    public String getMetafield() {
        synchronized (monitor()) {
            check_orphaned();
            // Stops the call if the object has been detached from its document.
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(METAFIELD);
            if (target == null) {
                // An absent Metafield yields null rather than an exception.
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "Metafield" attribute
     */
    public XmlString xgetMetafield() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Returns null when Metafield is absent; no attribute is created by reading.
            target = (XmlString)get_store().find_attribute_user(METAFIELD);
            return target;
        }
    }

    /**
     * True if has "Metafield" attribute
     */
    public boolean isSetMetafield() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence only; the stored value is not examined.
            return get_store().find_attribute_user(METAFIELD) != null;
        }
    }

    /**
     * Sets the "Metafield" attribute
     */
    public void setMetafield(String metafield) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Looks the attribute up first so an existing Metafield is overwritten and a new one
            // is added only when missing.
            target = (SimpleValue)get_store().find_attribute_user(METAFIELD);
            if (target == null) {
                target = (SimpleValue)get_store().add_attribute_user(METAFIELD);
            }
            target.setStringValue(metafield);
        }
    }

    /**
     * Sets (as xml) the "Metafield" attribute
     */
    public void xsetMetafield(XmlString metafield) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Same find-or-add step, with the value taken from another XmlString through set().
            target = (XmlString)get_store().find_attribute_user(METAFIELD);
            if (target == null) {
                target = (XmlString)get_store().add_attribute_user(METAFIELD);
            }
            target.set(metafield);
        }
    }

    /**
     * Unsets the "Metafield" attribute
     */
    public void unsetMetafield() {
        synchronized (monitor()) {
            check_orphaned();
            // Afterwards getMetafield and xgetMetafield return null and isSetMetafield false.
            get_store().remove_attribute(METAFIELD);
        }
    }

    /**
     * Gets the "Value" attribute
     */
    public String getValue() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(VALUE);
            if (target == null) {
                // Null here means the Value attribute is absent.
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "Value" attribute
     */
    public XmlString xgetValue() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(VALUE);
            return target;
        }
    }

    /**
     * True if has "Value" attribute
     */
    public boolean isSetValue() {
        synchronized (monitor()) {
            check_orphaned();
            // True from the first set or xset of Value until unsetValue runs.
            return get_store().find_attribute_user(VALUE) != null;
        }
    }

    /**
     * Sets the "Value" attribute
     */
    public void setValue(String value) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Calling this twice, first with "a" and then with "b", leaves one Value attribute
            // holding "b".
            target = (SimpleValue)get_store().find_attribute_user(VALUE);
            if (target == null) {
                target = (SimpleValue)get_store().add_attribute_user(VALUE);
            }
            target.setStringValue(value);
        }
    }

    /**
     * Sets (as xml) the "Value" attribute
     */
    public void xsetValue(XmlString value) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(VALUE);
            if (target == null) {
                target = (XmlString)get_store().add_attribute_user(VALUE);
            }
            target.set(value);
        }
    }

    /**
     * Unsets the "Value" attribute
     */
    public void unsetValue() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes Value; a later setter adds it back.
            get_store().remove_attribute(VALUE);
        }
    }

    /**
     * Gets the "UiValue" attribute
     */
    public String getUiValue() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(UI_VALUE);
            if (target == null) {
                // Absent UiValue yields null, independent of whether Value is set.
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "UiValue" attribute
     */
    public XmlString xgetUiValue() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Null when UiValue is absent; use xsetUiValue or setUiValue to create it.
            target = (XmlString)get_store().find_attribute_user(UI_VALUE);
            return target;
        }
    }

    /**
     * True if has "UiValue" attribute
     */
    public boolean isSetUiValue() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(UI_VALUE) != null;
        }
    }

    /**
     * Sets the "UiValue" attribute
     */
    public void setUiValue(String uiValue) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Find-or-add keeps one UiValue attribute however often this runs.
            target = (SimpleValue)get_store().find_attribute_user(UI_VALUE);
            if (target == null) {
                target = (SimpleValue)get_store().add_attribute_user(UI_VALUE);
            }
            target.setStringValue(uiValue);
        }
    }

    /**
     * Sets (as xml) the "UiValue" attribute
     */
    public void xsetUiValue(XmlString uiValue) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(UI_VALUE);
            if (target == null) {
                target = (XmlString)get_store().add_attribute_user(UI_VALUE);
            }
            target.set(uiValue);
        }
    }

    /**
     * Unsets the "UiValue" attribute
     */
    public void unsetUiValue() {
        synchronized (monitor()) {
            check_orphaned();
            // Afterwards getUiValue returns null and isSetUiValue false.
            get_store().remove_attribute(UI_VALUE);
        }
    }


}
