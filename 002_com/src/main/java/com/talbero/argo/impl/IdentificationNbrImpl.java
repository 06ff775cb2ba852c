/*
 * Backs the IdentificationNbr interface by reading and writing two string attributes,
 * hazardIdentificationNbrUpper and substanceIdentificationNbrLower, in this element's XMLBeans
 * store. Each attribute has a plain String get and set, an XmlString xget and xset, an isSet test
 * and an unset. Every accessor first locks monitor(), then calls check_orphaned(), and only then
 * goes to get_store(), so all reads and writes of the store are made under that lock. An absent
 * attribute reads as null, and the first set creates it.
 */
package com.talbero.argo.impl;

import com.talbero.argo.IdentificationNbr;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML identificationNbr.
 *
 * <p>This is a complex type.</p>
 */
public class IdentificationNbrImpl extends XmlComplexContentImpl implements IdentificationNbr {
    private static final long serialVersionUID = 1L;

    /**
     * Both names share one namespace URI, so an attribute is matched only if both its namespace
     * and its local name are equal to these.
     */
    private static final QName HAZARD_IDENTIFICATION_NBR_UPPER = new QName("http://www.talbero.com/argo", "hazardIdentificationNbrUpper");
    private static final QName SUBSTANCE_IDENTIFICATION_NBR_LOWER = new QName("http://www.talbero.com/argo", "substanceIdentificationNbrLower");

    /**
     * The schema type is handed to the base class unchanged.
     */
    public IdentificationNbrImpl(SchemaType sType) {
        super(sType);
    }

    public String getHazardIdentificationNbrUpper() {
        // Holding the lock makes the lookup and the read one step with respect to other accessors
        // that lock the same monitor.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(HAZARD_IDENTIFICATION_NBR_UPPER);
            // A missing attribute gives null rather than an empty string, so callers can tell
            // "absent" from "present but empty".
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetHazardIdentificationNbrUpper() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(HAZARD_IDENTIFICATION_NBR_UPPER);
            // Unlike the String getter, this returns the typed attribute value, or null when the
            // attribute is not present.
            return target;
        }
    }

    public boolean isSetHazardIdentificationNbrUpper() {
        synchronized (monitor()) {
            check_orphaned();
            // This is true whenever the attribute exists, even if its value is an empty string.
            return get_store().find_attribute_user(HAZARD_IDENTIFICATION_NBR_UPPER) != null;
        }
    }

    public void setHazardIdentificationNbrUpper(String nbr) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(HAZARD_IDENTIFICATION_NBR_UPPER);
            // The first write adds the attribute to the store, and later writes reuse the one
            // found, so a repeated set only replaces the value.
            if (target == null) {
                target = (SimpleValue)get_store().add_attribute_user(HAZARD_IDENTIFICATION_NBR_UPPER);
            }
            target.setStringValue(nbr);
        }
    }

    public void xsetHazardIdentificationNbrUpper(XmlString nbr) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(HAZARD_IDENTIFICATION_NBR_UPPER);
            if (target == null) {
                target = (XmlString)get_store().add_attribute_user(HAZARD_IDENTIFICATION_NBR_UPPER);
            }
            // Writes the value of nbr into the attribute that was found or added above.
            target.set(nbr);
        }
    }

    public void unsetHazardIdentificationNbrUpper() {
        synchronized (monitor()) {
            check_orphaned();
            // After this, isSetHazardIdentificationNbrUpper returns false and
            // getHazardIdentificationNbrUpper returns null.
            get_store().remove_attribute(HAZARD_IDENTIFICATION_NBR_UPPER);
        }
    }

    /**
     * The accessors for the lower substance number follow the same steps as the upper hazard
     * number, but use their own attribute name.
     */
    public String getSubstanceIdentificationNbrLower() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(SUBSTANCE_IDENTIFICATION_NBR_LOWER);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetSubstanceIdentificationNbrLower() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(SUBSTANCE_IDENTIFICATION_NBR_LOWER);
            return target;
        }
    }

    public boolean isSetSubstanceIdentificationNbrLower() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(SUBSTANCE_IDENTIFICATION_NBR_LOWER) != null;
        }
    }

    public void setSubstanceIdentificationNbrLower(String nbr) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(SUBSTANCE_IDENTIFICATION_NBR_LOWER);
            if (target == null) {
                target = (SimpleValue)get_store().add_attribute_user(SUBSTANCE_IDENTIFICATION_NBR_LOWER);
            }
            // The attribute was found or added just above, so target is not null when
            // setStringValue is called.
            target.setStringValue(nbr);
        }
    }

    public void xsetSubstanceIdentificationNbrLower(XmlString nbr) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(SUBSTANCE_IDENTIFICATION_NBR_LOWER);
            if (target == null) {
                target = (XmlString)get_store().add_attribute_user(SUBSTANCE_IDENTIFICATION_NBR_LOWER);
            }
            target.set(nbr);
        }
    }

    public void unsetSubstanceIdentificationNbrLower() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes only the substance attribute, and the hazard attribute stays as it is.
            get_store().remove_attribute(SUBSTANCE_IDENTIFICATION_NBR_LOWER);
        }
    }
}
