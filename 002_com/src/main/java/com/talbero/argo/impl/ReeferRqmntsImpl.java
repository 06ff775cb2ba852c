/*
 * Backs a ReeferRqmnts XML node whose nine child elements are four value-and-unit pairs plus
 * rfLatestOnPowerTime. All nine are carried as plain strings, with no number or time parsing in
 * this class. Every accessor follows one pattern: take the monitor() lock, call check_orphaned(),
 * then find, count, add or remove the element by qualified name at index 0 in the store from
 * get_store(). Each element is independent of the others. Setting or unsetting a value element
 * leaves its unit element untouched, so callers must keep a value and its unit in step themselves.
 */
package com.talbero.argo.impl;
/**
 * An XML ReeferRqmnts(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class ReeferRqmntsImpl extends com.talbero.argo.impl.EdiDynamicFlexFieldsImpl implements com.talbero.argo.ReeferRqmnts
{
    private static final long serialVersionUID = 1L;
    
    public ReeferRqmntsImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Each QName pairs the shared namespace URI with one local name. Lookups match both parts, so
     * a child with the right local name in another namespace is not found by any accessor here.
     */
    private static final javax.xml.namespace.QName RFCO2REQUIRED$0 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "rfCo2Required");
    /**
     * Unit names sit beside their value names, but nothing in this class links a value to its
     * unit; the store treats them as unrelated elements.
     */
    private static final javax.xml.namespace.QName RFCO2REQUIREDUNIT$2 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "rfCo2RequiredUnit");
    private static final javax.xml.namespace.QName RFO2REQUIRED$4 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "rfO2Required");
    private static final javax.xml.namespace.QName RFO2REQUIREDUNIT$6 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "rfO2RequiredUnit");
    private static final javax.xml.namespace.QName RFHUMIDITYREQUIRED$8 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "rfHumidityRequired");
    private static final javax.xml.namespace.QName RFHUMIDITYREQUIREDUNIT$10 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "rfHumidityRequiredUnit");
    private static final javax.xml.namespace.QName RFVENTREQUIRED$12 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "rfVentRequired");
    private static final javax.xml.namespace.QName RFVENTREQUIREDUNIT$14 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "rfVentRequiredUnit");
    /**
     * The only name with no unit partner. Its text is kept as a string, so no time format is
     * checked on set or get.
     */
    private static final javax.xml.namespace.QName RFLATESTONPOWERTIME$16 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "rfLatestOnPowerTime");
    
    
    /**
     * Gets the "rfCo2Required" element
     */
    public java.lang.String getRfCo2Required()
    {
        synchronized (monitor())
        {
            // check_orphaned runs before the store is touched, so a node removed from its document
            // fails here instead of reading its content.
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Looks only at the first rfCo2Required child. If parsed content holds two, the second
            // is neither read nor changed by any accessor here until the first is removed.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(RFCO2REQUIRED$0, 0);
            if (target == null)
            {
                // Null means the element is absent. An element present with empty text returns an
                // empty string instead, so the two cases stay distinct.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "rfCo2Required" element
     */
    public org.apache.xmlbeans.XmlString xgetRfCo2Required()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // No null guard: an absent element comes back as null, so callers must test the result
            // before calling methods on it.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(RFCO2REQUIRED$0, 0);
            return target;
        }
    }
    
    /**
     * True if has "rfCo2Required" element
     */
    public boolean isSetRfCo2Required()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts rather than fetches, so one or several occurrences both give true and only
            // zero gives false.
            return get_store().count_elements(RFCO2REQUIRED$0) != 0;
        }
    }
    
    /**
     * Sets the "rfCo2Required" element
     */
    public void setRfCo2Required(java.lang.String rfCo2Required)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The find and the possible append run under one monitor lock, so two threads cannot
            // both see the element missing and each append one.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(RFCO2REQUIRED$0, 0);
            if (target == null)
            {
                // Example: on an empty node, setRfCo2Required("5") finds nothing, appends
                // rfCo2Required and stores "5". A second call with "6" finds that element and
                // overwrites its text, so the count stays at one.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(RFCO2REQUIRED$0);
            }
            target.setStringValue(rfCo2Required);
        }
    }
    
    /**
     * Sets (as xml) the "rfCo2Required" element
     */
    public void xsetRfCo2Required(org.apache.xmlbeans.XmlString rfCo2Required)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(RFCO2REQUIRED$0, 0);
            if (target == null)
            {
                // Creation on absence matches setRfCo2Required; the only difference is that the
                // value comes from a typed XmlString instead of a Java String.
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(RFCO2REQUIRED$0);
            }
            target.set(rfCo2Required);
        }
    }
    
    /**
     * Unsets the "rfCo2Required" element
     */
    public void unsetRfCo2Required()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes index 0 only and leaves rfCo2RequiredUnit in place, so after this call a
            // unit can remain with no value beside it.
            get_store().remove_element(RFCO2REQUIRED$0, 0);
        }
    }
    
    /**
     * Gets the "rfCo2RequiredUnit" element
     */
    public java.lang.String getRfCo2RequiredUnit()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Read independently of rfCo2Required, so a unit may be returned while
            // getRfCo2Required gives null, and the reverse.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(RFCO2REQUIREDUNIT$2, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "rfCo2RequiredUnit" element
     */
    public org.apache.xmlbeans.XmlString xgetRfCo2RequiredUnit()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Same lookup as getRfCo2RequiredUnit but without conversion to a String, so absence
            // shows as a null object rather than a null string.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(RFCO2REQUIREDUNIT$2, 0);
            return target;
        }
    }
    
    /**
     * True if has "rfCo2RequiredUnit" element
     */
    public boolean isSetRfCo2RequiredUnit()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True after setRfCo2RequiredUnit even with empty text, since only occurrences are
            // counted, not their content.
            return get_store().count_elements(RFCO2REQUIREDUNIT$2) != 0;
        }
    }
    
    /**
     * Sets the "rfCo2RequiredUnit" element
     */
    public void setRfCo2RequiredUnit(java.lang.String rfCo2RequiredUnit)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(RFCO2REQUIREDUNIT$2, 0);
            if (target == null)
            {
                // Example: after setRfCo2Required("5") alone, isSetRfCo2RequiredUnit() is still
                // false; only this setter or its xset form appends the unit element.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(RFCO2REQUIREDUNIT$2);
            }
            target.setStringValue(rfCo2RequiredUnit);
        }
    }
    
    /**
     * Sets (as xml) the "rfCo2RequiredUnit" element
     */
    public void xsetRfCo2RequiredUnit(org.apache.xmlbeans.XmlString rfCo2RequiredUnit)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(RFCO2REQUIREDUNIT$2, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(RFCO2REQUIREDUNIT$2);
            }
            target.set(rfCo2RequiredUnit);
        }
    }
    
    /**
     * Unsets the "rfCo2RequiredUnit" element
     */
    public void unsetRfCo2RequiredUnit()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Unsetting the unit leaves the CO2 value in place; each member of the pair is removed
            // on its own.
            get_store().remove_element(RFCO2REQUIREDUNIT$2, 0);
        }
    }
    
    /**
     * Gets the "rfO2Required" element
     */
    public java.lang.String getRfO2Required()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Same first-occurrence read as the other getters. The stored text is handed back as a
            // string, and nothing here parses it as a number.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(RFO2REQUIRED$4, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "rfO2Required" element
     */
    public org.apache.xmlbeans.XmlString xgetRfO2Required()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(RFO2REQUIRED$4, 0);
            return target;
        }
    }
    
    /**
     * True if has "rfO2Required" element
     */
    public boolean isSetRfO2Required()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // isSet and get agree on absence: zero occurrences gives false here and null from
            // getRfO2Required.
            return get_store().count_elements(RFO2REQUIRED$4) != 0;
        }
    }
    
    /**
     * Sets the "rfO2Required" element
     */
    public void setRfO2Required(java.lang.String rfO2Required)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(RFO2REQUIRED$4, 0);
            if (target == null)
            {
                // The append runs only when index 0 is missing, so repeated calls never add to the
                // count of rfO2Required children that parsing left.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(RFO2REQUIRED$4);
            }
            target.setStringValue(rfO2Required);
        }
    }
    
    /**
     * Sets (as xml) the "rfO2Required" element
     */
    public void xsetRfO2Required(org.apache.xmlbeans.XmlString rfO2Required)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(RFO2REQUIRED$4, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(RFO2REQUIRED$4);
            }
            // The typed argument's value replaces whatever text rfO2Required held before; an
            // absent element is appended first.
            target.set(rfO2Required);
        }
    }
    
    /**
     * Unsets the "rfO2Required" element
     */
    public void unsetRfO2Required()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Afterwards getRfO2Required returns null, unless a second rfO2Required child existed,
            // which then moves to index 0 and is returned instead.
            get_store().remove_element(RFO2REQUIRED$4, 0);
        }
    }
    
    /**
     * Gets the "rfO2RequiredUnit" element
     */
    public java.lang.String getRfO2RequiredUnit()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Unit text is looked up under its own name, so a present rfO2Required says nothing
            // about whether this returns null.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(RFO2REQUIREDUNIT$6, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "rfO2RequiredUnit" element
     */
    public org.apache.xmlbeans.XmlString xgetRfO2RequiredUnit()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(RFO2REQUIREDUNIT$6, 0);
            return target;
        }
    }
    
    /**
     * True if has "rfO2RequiredUnit" element
     */
    public boolean isSetRfO2RequiredUnit()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Example: after setRfO2Required("21") followed by setRfO2RequiredUnit("%"), both
            // isSet checks are true; after unsetRfO2Required only this one stays true.
            return get_store().count_elements(RFO2REQUIREDUNIT$6) != 0;
        }
    }
    
    /**
     * Sets the "rfO2RequiredUnit" element
     */
    public void setRfO2RequiredUnit(java.lang.String rfO2RequiredUnit)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(RFO2REQUIREDUNIT$6, 0);
            if (target == null)
            {
                // Creating the unit does not create rfO2Required; a node can hold a unit with no
                // value.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(RFO2REQUIREDUNIT$6);
            }
            target.setStringValue(rfO2RequiredUnit);
        }
    }
    
    /**
     * Sets (as xml) the "rfO2RequiredUnit" element
     */
    public void xsetRfO2RequiredUnit(org.apache.xmlbeans.XmlString rfO2RequiredUnit)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(RFO2REQUIREDUNIT$6, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(RFO2REQUIREDUNIT$6);
            }
            target.set(rfO2RequiredUnit);
        }
    }
    
    /**
     * Unsets the "rfO2RequiredUnit" element
     */
    public void unsetRfO2RequiredUnit()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Only the first rfO2RequiredUnit is removed, and the O2 value element is left as it
            // was.
            get_store().remove_element(RFO2REQUIREDUNIT$6, 0);
        }
    }
    
    /**
     * Gets the "rfHumidityRequired" element
     */
    public java.lang.String getRfHumidityRequired()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Returns the humidity text exactly as getStringValue yields it, or null when no
            // rfHumidityRequired child exists.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(RFHUMIDITYREQUIRED$8, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "rfHumidityRequired" element
     */
    public org.apache.xmlbeans.XmlString xgetRfHumidityRequired()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Callers needing the typed XmlString, not just its text, use this; a null result
            // means the element is absent.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(RFHUMIDITYREQUIRED$8, 0);
            return target;
        }
    }
    
    /**
     * True if has "rfHumidityRequired" element
     */
    public boolean isSetRfHumidityRequired()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // A count of zero is the only case that gives false, matching the null from
            // getRfHumidityRequired.
            return get_store().count_elements(RFHUMIDITYREQUIRED$8) != 0;
        }
    }
    
    /**
     * Sets the "rfHumidityRequired" element
     */
    public void setRfHumidityRequired(java.lang.String rfHumidityRequired)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Lock, orphan check, find and append happen in that order in one block. Moving the
            // find outside the lock would let two threads each append an element.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(RFHUMIDITYREQUIRED$8, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(RFHUMIDITYREQUIRED$8);
            }
            target.setStringValue(rfHumidityRequired);
        }
    }
    
    /**
     * Sets (as xml) the "rfHumidityRequired" element
     */
    public void xsetRfHumidityRequired(org.apache.xmlbeans.XmlString rfHumidityRequired)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(RFHUMIDITYREQUIRED$8, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(RFHUMIDITYREQUIRED$8);
            }
            // Example: with no rfHumidityRequired present, passing an XmlString holding "85"
            // appends the element and gives it that value, after which getRfHumidityRequired()
            // returns "85".
            target.set(rfHumidityRequired);
        }
    }
    
    /**
     * Unsets the "rfHumidityRequired" element
     */
    public void unsetRfHumidityRequired()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Index 0 is removed; the humidity unit element, if any, stays and must be unset
            // separately.
            get_store().remove_element(RFHUMIDITYREQUIRED$8, 0);
        }
    }
    
    /**
     * Gets the "rfHumidityRequiredUnit" element
     */
    public java.lang.String getRfHumidityRequiredUnit()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The unit is read on its own, so callers reading humidity with its unit should check
            // both for null.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(RFHUMIDITYREQUIREDUNIT$10, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "rfHumidityRequiredUnit" element
     */
    public org.apache.xmlbeans.XmlString xgetRfHumidityRequiredUnit()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(RFHUMIDITYREQUIREDUNIT$10, 0);
            return target;
        }
    }
    
    /**
     * True if has "rfHumidityRequiredUnit" element
     */
    public boolean isSetRfHumidityRequiredUnit()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts rfHumidityRequiredUnit occurrences only; the humidity value element has no
            // effect on the result.
            return get_store().count_elements(RFHUMIDITYREQUIREDUNIT$10) != 0;
        }
    }
    
    /**
     * Sets the "rfHumidityRequiredUnit" element
     */
    public void setRfHumidityRequiredUnit(java.lang.String rfHumidityRequiredUnit)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(RFHUMIDITYREQUIREDUNIT$10, 0);
            if (target == null)
            {
                // Overwrites the first unit element when present, otherwise appends one, so one
                // call never leaves two units where there was one.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(RFHUMIDITYREQUIREDUNIT$10);
            }
            target.setStringValue(rfHumidityRequiredUnit);
        }
    }
    
    /**
     * Sets (as xml) the "rfHumidityRequiredUnit" element
     */
    public void xsetRfHumidityRequiredUnit(org.apache.xmlbeans.XmlString rfHumidityRequiredUnit)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(RFHUMIDITYREQUIREDUNIT$10, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(RFHUMIDITYREQUIREDUNIT$10);
            }
            target.set(rfHumidityRequiredUnit);
        }
    }
    
    /**
     * Unsets the "rfHumidityRequiredUnit" element
     */
    public void unsetRfHumidityRequiredUnit()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After this, getRfHumidityRequiredUnit returns null unless another unit child takes
            // index 0.
            get_store().remove_element(RFHUMIDITYREQUIREDUNIT$10, 0);
        }
    }
    
    /**
     * Gets the "rfVentRequired" element
     */
    public java.lang.String getRfVentRequired()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // First-occurrence read of rfVentRequired, with null for absence and the raw string
            // otherwise.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(RFVENTREQUIRED$12, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "rfVentRequired" element
     */
    public org.apache.xmlbeans.XmlString xgetRfVentRequired()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(RFVENTREQUIRED$12, 0);
            return target;
        }
    }
    
    /**
     * True if has "rfVentRequired" element
     */
    public boolean isSetRfVentRequired()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence check by count, which stays true as long as at least one rfVentRequired
            // child remains.
            return get_store().count_elements(RFVENTREQUIRED$12) != 0;
        }
    }
    
    /**
     * Sets the "rfVentRequired" element
     */
    public void setRfVentRequired(java.lang.String rfVentRequired)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(RFVENTREQUIRED$12, 0);
            if (target == null)
            {
                // Example: setRfVentRequired("") on an empty node appends an element with empty
                // text. Afterwards isSetRfVentRequired() is true and getRfVentRequired() returns
                // "" rather than null.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(RFVENTREQUIRED$12);
            }
            target.setStringValue(rfVentRequired);
        }
    }
    
    /**
     * Sets (as xml) the "rfVentRequired" element
     */
    public void xsetRfVentRequired(org.apache.xmlbeans.XmlString rfVentRequired)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(RFVENTREQUIRED$12, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(RFVENTREQUIRED$12);
            }
            // The typed value is written into the existing first element, or into a newly appended
            // one when there is none.
            target.set(rfVentRequired);
        }
    }
    
    /**
     * Unsets the "rfVentRequired" element
     */
    public void unsetRfVentRequired()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the vent value only; rfVentRequiredUnit, if set, is left in the node.
            get_store().remove_element(RFVENTREQUIRED$12, 0);
        }
    }
    
    /**
     * Gets the "rfVentRequiredUnit" element
     */
    public java.lang.String getRfVentRequiredUnit()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Null here only means no rfVentRequiredUnit child; it does not depend on whether a
            // vent value is present.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(RFVENTREQUIREDUNIT$14, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "rfVentRequiredUnit" element
     */
    public org.apache.xmlbeans.XmlString xgetRfVentRequiredUnit()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(RFVENTREQUIREDUNIT$14, 0);
            return target;
        }
    }
    
    /**
     * True if has "rfVentRequiredUnit" element
     */
    public boolean isSetRfVentRequiredUnit()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // The unit's presence is counted on its own, so it can be true while
            // isSetRfVentRequired is false.
            return get_store().count_elements(RFVENTREQUIREDUNIT$14) != 0;
        }
    }
    
    /**
     * Sets the "rfVentRequiredUnit" element
     */
    public void setRfVentRequiredUnit(java.lang.String rfVentRequiredUnit)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(RFVENTREQUIREDUNIT$14, 0);
            if (target == null)
            {
                // Writing the unit never touches the vent value, so callers setting both make two
                // calls, in either order.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(RFVENTREQUIREDUNIT$14);
            }
            target.setStringValue(rfVentRequiredUnit);
        }
    }
    
    /**
     * Sets (as xml) the "rfVentRequiredUnit" element
     */
    public void xsetRfVentRequiredUnit(org.apache.xmlbeans.XmlString rfVentRequiredUnit)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(RFVENTREQUIREDUNIT$14, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(RFVENTREQUIREDUNIT$14);
            }
            target.set(rfVentRequiredUnit);
        }
    }
    
    /**
     * Unsets the "rfVentRequiredUnit" element
     */
    public void unsetRfVentRequiredUnit()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Clears the first vent unit element only, leaving the rest of the node as it was.
            get_store().remove_element(RFVENTREQUIREDUNIT$14, 0);
        }
    }
    
    /**
     * Gets the "rfLatestOnPowerTime" element
     */
    public java.lang.String getRfLatestOnPowerTime()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The time comes back as stored text; no date conversion or format check happens in
            // this class.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(RFLATESTONPOWERTIME$16, 0);
            if (target == null)
            {
                return null;
            }
            // Any text accepted by the setter, including text that is not a time, is returned as
            // is.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "rfLatestOnPowerTime" element
     */
    public org.apache.xmlbeans.XmlString xgetRfLatestOnPowerTime()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the typed element or null; callers must test for null before reading its
            // value.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(RFLATESTONPOWERTIME$16, 0);
            return target;
        }
    }
    
    /**
     * True if has "rfLatestOnPowerTime" element
     */
    public boolean isSetRfLatestOnPowerTime()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Reports presence only, not whether the stored text is a valid time.
            return get_store().count_elements(RFLATESTONPOWERTIME$16) != 0;
        }
    }
    
    /**
     * Sets the "rfLatestOnPowerTime" element
     */
    public void setRfLatestOnPowerTime(java.lang.String rfLatestOnPowerTime)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(RFLATESTONPOWERTIME$16, 0);
            if (target == null)
            {
                // Example: setRfLatestOnPowerTime("later") on an empty node appends the element
                // and stores "later" unchanged, since the value is a plain string here.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(RFLATESTONPOWERTIME$16);
            }
            target.setStringValue(rfLatestOnPowerTime);
        }
    }
    
    /**
     * Sets (as xml) the "rfLatestOnPowerTime" element
     */
    public void xsetRfLatestOnPowerTime(org.apache.xmlbeans.XmlString rfLatestOnPowerTime)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(RFLATESTONPOWERTIME$16, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(RFLATESTONPOWERTIME$16);
            }
            // The typed argument's value replaces the first element's content, or fills a newly
            // appended element when none exists.
            target.set(rfLatestOnPowerTime);
        }
    }
    
    /**
     * Unsets the "rfLatestOnPowerTime" element
     */
    public void unsetRfLatestOnPowerTime()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first rfLatestOnPowerTime child; with no other child left, the getter
            // returns null and isSetRfLatestOnPowerTime returns false.
            get_store().remove_element(RFLATESTONPOWERTIME$16, 0);
        }
    }
}
