/*
 * Reads and writes six string-valued XML attributes of a temperature element through Apache
 * XMLBeans: a preferred, a maximum and a minimum temperature, each with its own unit attribute.
 * Each attribute has six accessors: get returns its text, xget returns the typed attribute object,
 * isSet tests whether it exists, set writes text, xset writes a typed value, and unset removes it.
 * Every accessor takes the lock from monitor(), calls check_orphaned(), and then works only on the
 * attribute store from get_store(), which holds all state. No call order is needed, because both
 * setters create a missing attribute before writing to it.
 */
package com.talbero.argo.impl;

import com.talbero.argo.TempUnit;
import com.talbero.argo.Temperature;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML Temperature(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class TemperatureImpl extends XmlComplexContentImpl implements Temperature {
    /**
     * The schema type is handed to the XMLBeans base class, which binds this instance to it; the
     * instance then reads and writes all its attribute data through the store the base class
     * provides.
     */
    public TemperatureImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * The serialized form's version is fixed at 1 and must change only if that form changes
     * incompatibly.
     */
    private static final long serialVersionUID = 1L;

    /**
     * All six names use the same namespace, so a lookup matches an attribute only if both its
     * namespace and its local name match; an unqualified attribute with the same local name is not
     * found.
     */
    private static final QName PREFERRED_TEMPERATURE = new QName("http://www.talbero.com/argo", "preferredTemperature");
    /**
     * Each unit attribute is stored separately from its temperature value, so setting or unsetting
     * one never touches the other; a value can be present with no unit, and the reverse.
     */
    private static final QName PREFERRED_TEMPERATURE_UNIT = new QName("http://www.talbero.com/argo", "preferredTemperatureUnit");
    private static final QName MAX_TEMPERATURE = new QName("http://www.talbero.com/argo", "maxTemperature");
    private static final QName MAX_TEMPERATURE_UNIT = new QName("http://www.talbero.com/argo", "maxTemperatureUnit");
    private static final QName MIN_TEMPERATURE = new QName("http://www.talbero.com/argo", "minTemperature");
    private static final QName MIN_TEMPERATURE_UNIT = new QName("http://www.talbero.com/argo", "minTemperatureUnit");

    public String getPreferredTemperature() {
        // Every accessor locks on monitor() before its lookup, so that a find, a possible add and
        // the following write happen as one step for other threads that use the same lock.
        synchronized (monitor()) {
            // Checked before any store access, so a detached object fails at once instead of
            // working on a store it no longer belongs to.
            check_orphaned();
            Object target = null;

            // The attribute is read as a SimpleValue, so its text comes back whatever its schema
            // type; if the attribute is absent the getter returns null, not a default.
            org.apache.xmlbeans.SimpleValue attr = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(PREFERRED_TEMPERATURE);
            if (attr == null) {
                return null;
            }
            return attr.getStringValue();
        }
    }

    /**
     * Returns the attribute object the store holds, or null if the attribute is absent, so a
     * caller must check for null before using it.
     */
    public XmlString xgetPreferredTemperature() {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            target = (XmlString) get_store().find_attribute_user(PREFERRED_TEMPERATURE);
            return (XmlString) target;
        }
    }

    /**
     * True exactly when the store has the attribute, so it matches whether getPreferredTemperature
     * returns non-null.
     */
    public boolean isSetPreferredTemperature() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(PREFERRED_TEMPERATURE) != null;
        }
    }

    /**
     * Example: on an element without the attribute, setPreferredTemperature("21") finds nothing,
     * adds the attribute, then writes "21"; getPreferredTemperature then returns "21".
     */
    public void setPreferredTemperature(String preferredTemperature) {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            org.apache.xmlbeans.SimpleValue attr = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(PREFERRED_TEMPERATURE);
            // add_attribute_user is called only after the lookup returned null, so repeated sets
            // rewrite one existing attribute instead of adding another.
            if (attr == null) {
                attr = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(PREFERRED_TEMPERATURE);
            }
            attr.setStringValue(preferredTemperature);
        }
    }

    /**
     * The typed counterpart of the string setter: it uses the same find-or-add step, then set()
     * writes the given object's value into the store's attribute.
     */
    public void xsetPreferredTemperature(org.apache.xmlbeans.XmlString preferredTemperature) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(PREFERRED_TEMPERATURE);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(PREFERRED_TEMPERATURE);
            }
            target.set(preferredTemperature);
        }
    }

    /**
     * After this, isSetPreferredTemperature is false and both getters return null until one of the
     * setters is called again.
     */
    public void unsetPreferredTemperature() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(PREFERRED_TEMPERATURE);
        }
    }

    /**
     * The unit is returned as plain text here, while xgetPreferredTemperatureUnit returns the same
     * attribute as a TempUnit.
     */
    public String getPreferredTemperatureUnit() {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;

            org.apache.xmlbeans.SimpleValue attr = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(PREFERRED_TEMPERATURE_UNIT);
            if (attr == null) {
                return null;
            }
            return attr.getStringValue();
        }
    }

    public TempUnit xgetPreferredTemperatureUnit() {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            // The cast assumes the store made this attribute a TempUnit, which the typed unit
            // getter and setter both rely on.
            target = (TempUnit) get_store().find_attribute_user(PREFERRED_TEMPERATURE_UNIT);
            return (TempUnit) target;
        }
    }

    public boolean isSetPreferredTemperatureUnit() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(PREFERRED_TEMPERATURE_UNIT) != null;
        }
    }

    /**
     * This setter takes the unit as text and writes it with setStringValue;
     * xsetPreferredTemperatureUnit takes a TempUnit instead.
     */
    public void setPreferredTemperatureUnit(String preferredTemperatureUnit) {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            org.apache.xmlbeans.SimpleValue attr = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(PREFERRED_TEMPERATURE_UNIT);
            if (attr == null) {
                attr = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(PREFERRED_TEMPERATURE_UNIT);
            }
            attr.setStringValue(preferredTemperatureUnit);
        }
    }

    public void xsetPreferredTemperatureUnit(TempUnit preferredTemperatureUnit) {
        synchronized (monitor()) {
            check_orphaned();
            TempUnit target = null;
            target = (TempUnit) get_store().find_attribute_user(PREFERRED_TEMPERATURE_UNIT);
            if (target == null) {
                target = (TempUnit) get_store().add_attribute_user(PREFERRED_TEMPERATURE_UNIT);
            }
            // The TempUnit object returned by the store, not the argument, is what stays in the
            // document after the write.
            target.set(preferredTemperatureUnit);
        }
    }

    public void unsetPreferredTemperatureUnit() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(PREFERRED_TEMPERATURE_UNIT);
        }
    }

    /**
     * Same lookup as the preferred value: the maximum's text, or null if the maximum is absent.
     */
    public String getMaxTemperature() {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;

            org.apache.xmlbeans.SimpleValue attr = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(MAX_TEMPERATURE);
            if (attr == null) {
                return null;
            }
            return attr.getStringValue();
        }
    }

    /**
     * Returns the maximum's attribute object, or null if the maximum is absent.
     */
    public XmlString xgetMaxTemperature() {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            target = (XmlString) get_store().find_attribute_user(MAX_TEMPERATURE);
            return (XmlString) target;
        }
    }

    /**
     * Presence test only; an attribute that exists with empty text still counts as set.
     */
    public boolean isSetMaxTemperature() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(MAX_TEMPERATURE) != null;
        }
    }

    /**
     * Example: setMaxTemperature("40") followed by setMaxTemperature("45") leaves one maximum
     * attribute, whose text is "45".
     */
    public void setMaxTemperature(String maxTemperature) {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            org.apache.xmlbeans.SimpleValue attr = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(MAX_TEMPERATURE);
            if (attr == null) {
                attr = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(MAX_TEMPERATURE);
            }
            attr.setStringValue(maxTemperature);
        }
    }

    /**
     * Writes a typed XmlString into the maximum attribute, creating that attribute first if it is
     * absent.
     */
    public void xsetMaxTemperature(org.apache.xmlbeans.XmlString maxTemperature) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(MAX_TEMPERATURE);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(MAX_TEMPERATURE);
            }
            target.set(maxTemperature);
        }
    }

    /**
     * Removes only the maximum value; the maximum unit, if present, stays in place.
     */
    public void unsetMaxTemperature() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(MAX_TEMPERATURE);
        }
    }

    /**
     * Returns the maximum unit's text, or null if the maximum unit is absent.
     */
    public String getMaxTemperatureUnit() {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;

            org.apache.xmlbeans.SimpleValue attr = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(MAX_TEMPERATURE_UNIT);
            if (attr == null) {
                return null;
            }
            return attr.getStringValue();
        }
    }

    /**
     * Returns the maximum unit as the TempUnit the store holds, or null if it is absent.
     */
    public TempUnit xgetMaxTemperatureUnit() {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            target = (TempUnit) get_store().find_attribute_user(MAX_TEMPERATURE_UNIT);
            return (TempUnit) target;
        }
    }

    public boolean isSetMaxTemperatureUnit() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(MAX_TEMPERATURE_UNIT) != null;
        }
    }

    /**
     * The maximum unit is created on its first write and then rewritten on each later call.
     */
    public void setMaxTemperatureUnit(String maxTemperatureUnit) {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            org.apache.xmlbeans.SimpleValue attr = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(MAX_TEMPERATURE_UNIT);
            if (attr == null) {
                attr = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(MAX_TEMPERATURE_UNIT);
            }
            attr.setStringValue(maxTemperatureUnit);
        }
    }

    /**
     * Typed form of the maximum-unit setter, using the same find-or-add step.
     */
    public void xsetMaxTemperatureUnit(TempUnit maxTemperatureUnit) {
        synchronized (monitor()) {
            check_orphaned();
            TempUnit target = null;
            target = (TempUnit) get_store().find_attribute_user(MAX_TEMPERATURE_UNIT);
            if (target == null) {
                target = (TempUnit) get_store().add_attribute_user(MAX_TEMPERATURE_UNIT);
            }
            target.set(maxTemperatureUnit);
        }
    }

    /**
     * Removes only the maximum unit; the maximum value is unaffected.
     */
    public void unsetMaxTemperatureUnit() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(MAX_TEMPERATURE_UNIT);
        }
    }

    /**
     * Same lookup as the other value getters: the minimum's text, or null if the minimum is
     * absent.
     */
    public String getMinTemperature() {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;

            org.apache.xmlbeans.SimpleValue attr = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(MIN_TEMPERATURE);
            if (attr == null) {
                return null;
            }
            return attr.getStringValue();
        }
    }

    /**
     * Returns the minimum's attribute object, or null if the minimum is absent.
     */
    public XmlString xgetMinTemperature() {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            target = (XmlString) get_store().find_attribute_user(MIN_TEMPERATURE);
            return (XmlString) target;
        }
    }

    /**
     * True when the minimum attribute exists, whatever its text.
     */
    public boolean isSetMinTemperature() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(MIN_TEMPERATURE) != null;
        }
    }

    /**
     * The minimum is not compared with the maximum here, so a minimum above the maximum is stored
     * as given.
     */
    public void setMinTemperature(String minTemperature) {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            org.apache.xmlbeans.SimpleValue attr = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(MIN_TEMPERATURE);
            if (attr == null) {
                attr = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(MIN_TEMPERATURE);
            }
            attr.setStringValue(minTemperature);
        }
    }

    /**
     * Writes a typed XmlString into the minimum attribute, creating that attribute first if it is
     * absent.
     */
    public void xsetMinTemperature(org.apache.xmlbeans.XmlString minTemperature) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(MIN_TEMPERATURE);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(MIN_TEMPERATURE);
            }
            target.set(minTemperature);
        }
    }

    /**
     * Removes only the minimum value; the minimum unit stays in place.
     */
    public void unsetMinTemperature() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(MIN_TEMPERATURE);
        }
    }

    /**
     * Returns the minimum unit's text, or null if the minimum unit is absent.
     */
    public String getMinTemperatureUnit() {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;

            org.apache.xmlbeans.SimpleValue attr = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(MIN_TEMPERATURE_UNIT);
            if (attr == null) {
                return null;
            }
            return attr.getStringValue();
        }
    }

    /**
     * Returns the minimum unit as the TempUnit the store holds, or null if it is absent.
     */
    public TempUnit xgetMinTemperatureUnit() {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            target = (TempUnit) get_store().find_attribute_user(MIN_TEMPERATURE_UNIT);
            return (TempUnit) target;
        }
    }

    public boolean isSetMinTemperatureUnit() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(MIN_TEMPERATURE_UNIT) != null;
        }
    }

    /**
     * Writes the minimum unit as text, adding the attribute on its first use.
     */
    public void setMinTemperatureUnit(String minTemperatureUnit) {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            org.apache.xmlbeans.SimpleValue attr = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(MIN_TEMPERATURE_UNIT);
            if (attr == null) {
                attr = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(MIN_TEMPERATURE_UNIT);
            }
            attr.setStringValue(minTemperatureUnit);
        }
    }

    /**
     * Typed form of the minimum-unit setter, following the same find-or-add pattern as the other
     * typed setters.
     */
    public void xsetMinTemperatureUnit(TempUnit minTemperatureUnit) {
        synchronized (monitor()) {
            check_orphaned();
            TempUnit target = null;
            target = (TempUnit) get_store().find_attribute_user(MIN_TEMPERATURE_UNIT);
            if (target == null) {
                target = (TempUnit) get_store().add_attribute_user(MIN_TEMPERATURE_UNIT);
            }
            target.set(minTemperatureUnit);
        }
    }

    /**
     * Removes only the minimum unit; afterwards isSetMinTemperatureUnit returns false.
     */
    public void unsetMinTemperatureUnit() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(MIN_TEMPERATURE_UNIT);
        }
    }
}
