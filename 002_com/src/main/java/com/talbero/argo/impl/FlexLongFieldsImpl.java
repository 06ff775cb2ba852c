/*
 * Exposes five optional long-valued child elements, flexLong01 through flexLong05, on an XmlBeans
 * complex-content value. Every accessor locks the store's monitor, checks that the object is still
 * attached, and then finds, adds, counts or removes the first child whose QName matches one of the
 * constants below. Each element is reached six ways: get and set as a primitive long, xget and
 * xset as an XmlLong, isSet for presence, and unset for removal. Because get returns 0 for a
 * missing element, isSet is the only way in this class to tell absence from a stored zero.
 */
package com.talbero.argo.impl;

import com.talbero.argo.FlexLongFields;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML FlexLongFields(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class FlexLongFieldsImpl extends XmlComplexContentImpl implements FlexLongFields {
    private static final long serialVersionUID = 1L;

    /**
     * Each constant identifies one child element by namespace URI plus local name. Lookups compare
     * both parts, so a mismatch in either makes the getters return the absent default and the
     * setters create a different element.
     */
    private static final QName FLEXLONG01$0 = new QName("http://www.talbero.com/argo", "flexLong01");
    private static final QName FLEXLONG02$2 = new QName("http://www.talbero.com/argo", "flexLong02");
    private static final QName FLEXLONG03$4 = new QName("http://www.talbero.com/argo", "flexLong03");
    private static final QName FLEXLONG04$6 = new QName("http://www.talbero.com/argo", "flexLong04");
    private static final QName FLEXLONG05$8 = new QName("http://www.talbero.com/argo", "flexLong05");

    /**
     * Binds this instance to its schema type through the base class. All of the element state
     * lives in the store, not in fields.
     */
    public FlexLongFieldsImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Gets the "flexLong01" element
     */
    public long getFlexLong01() {
        // Holding the store's monitor keeps the lookup and the conversion to long together with
        // respect to other threads sharing the document.
        synchronized (monitor()) {
            // Stops early if this value has been detached from its document, before the store is
            // touched.
            check_orphaned();
            Object target = null;
            // Only the first flexLong01 child, at index 0, is read.
            org.apache.xmlbeans.SimpleValue sv = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(FLEXLONG01$0, 0);
            if (sv == null) {
                // A primitive long cannot be null, so absence maps to 0L. With no flexLong01 child
                // this returns 0, and after setFlexLong01(0) it also returns 0. Only
                // isSetFlexLong01, false in the first case and true in the second, tells the two
                // apart.
                return 0L;
            }
            // Converts the element's text to a long. For example, text 42 gives 42L.
            return sv.getLongValue();
        }
    }

    /**
     * Gets (as xml) the "flexLong01" element
     */
    public org.apache.xmlbeans.XmlLong xgetFlexLong01() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            // Returns the stored XmlLong itself, so changes made through it alter the document.
            // The result is null when the element is absent, unlike the primitive getter, which
            // gives 0.
            target = (org.apache.xmlbeans.XmlLong) get_store().find_element_user(FLEXLONG01$0, 0);
            return target;
        }
    }

    /**
     * True if has "flexLong01" element
     */
    public boolean isSetFlexLong01() {
        synchronized (monitor()) {
            check_orphaned();
            // True for one or more flexLong01 children, because it counts every match rather than
            // only the first.
            return get_store().count_elements(FLEXLONG01$0) != 0;
        }
    }

    /**
     * Sets the "flexLong01" element
     */
    public void setFlexLong01(long flexLong01) {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            // The lookup comes before the add. setFlexLong01(42) on an empty store creates the
            // element, so the count becomes 1. A following setFlexLong01(7) finds that element and
            // overwrites it, so the count stays 1 and get returns 7.
            org.apache.xmlbeans.SimpleValue sv = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(FLEXLONG01$0, 0);
            if (sv == null) {
                sv = (org.apache.xmlbeans.SimpleValue) get_store().add_element_user(FLEXLONG01$0);
            }
            // The long is written straight into the stored element through the simple-value
            // interface, so the caller needs no XmlLong object.
            sv.setLongValue(flexLong01);
        }
    }

    /**
     * Sets (as xml) the "flexLong01" element
     */
    public void xsetFlexLong01(org.apache.xmlbeans.XmlLong flexLong01) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            // Finds the first flexLong01 child, or adds one, so that set below has a target.
            target = (org.apache.xmlbeans.XmlLong) get_store().find_element_user(FLEXLONG01$0, 0);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlLong) get_store().add_element_user(FLEXLONG01$0);
            }
            // XmlObject.set copies the argument's value into the stored element. The passed
            // XmlLong stays unattached, and later edits to it are not seen here.
            target.set(flexLong01);
        }
    }

    /**
     * Unsets the "flexLong01" element
     */
    public void unsetFlexLong01() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes only the first flexLong01 child. If it was the only one, get returns 0L
            // again and isSet returns false.
            get_store().remove_element(FLEXLONG01$0, 0);
        }
    }

    /**
     * Gets the "flexLong02" element
     */
    public long getFlexLong02() {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            // Same read as flexLong01, keyed by the flexLong02 constant. Only the first occurrence
            // is used.
            org.apache.xmlbeans.SimpleValue sv = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(FLEXLONG02$2, 0);
            if (sv == null) {
                // An absent flexLong02 reads as 0L, which is indistinguishable from a stored zero
                // without isSetFlexLong02.
                return 0L;
            }
            return sv.getLongValue();
        }
    }

    /**
     * Gets (as xml) the "flexLong02" element
     */
    public org.apache.xmlbeans.XmlLong xgetFlexLong02() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            // Returns null when flexLong02 is missing. Otherwise it returns the live stored
            // XmlLong.
            target = (org.apache.xmlbeans.XmlLong) get_store().find_element_user(FLEXLONG02$2, 0);
            return target;
        }
    }

    /**
     * True if has "flexLong02" element
     */
    public boolean isSetFlexLong02() {
        synchronized (monitor()) {
            check_orphaned();
            // Comparing against zero keeps this true even if flexLong02 occurs more than once.
            return get_store().count_elements(FLEXLONG02$2) != 0;
        }
    }

    /**
     * Sets the "flexLong02" element
     */
    public void setFlexLong02(long flexLong02) {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            // Reuses an existing flexLong02 child, so repeated calls overwrite the value rather
            // than adding elements.
            org.apache.xmlbeans.SimpleValue sv = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(FLEXLONG02$2, 0);
            if (sv == null) {
                sv = (org.apache.xmlbeans.SimpleValue) get_store().add_element_user(FLEXLONG02$2);
            }
            sv.setLongValue(flexLong02);
        }
    }

    /**
     * Sets (as xml) the "flexLong02" element
     */
    public void xsetFlexLong02(org.apache.xmlbeans.XmlLong flexLong02) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            target = (org.apache.xmlbeans.XmlLong) get_store().find_element_user(FLEXLONG02$2, 0);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlLong) get_store().add_element_user(FLEXLONG02$2);
            }
            // Copies the given XmlLong's value into this document's flexLong02 element.
            target.set(flexLong02);
        }
    }

    /**
     * Unsets the "flexLong02" element
     */
    public void unsetFlexLong02() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the first flexLong02 child only. The other four elements are untouched.
            get_store().remove_element(FLEXLONG02$2, 0);
        }
    }

    /**
     * Gets the "flexLong03" element
     */
    public long getFlexLong03() {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            org.apache.xmlbeans.SimpleValue sv = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(FLEXLONG03$4, 0);
            if (sv == null) {
                // A missing flexLong03 reads as 0L, not as an error.
                return 0L;
            }
            return sv.getLongValue();
        }
    }

    /**
     * Gets (as xml) the "flexLong03" element
     */
    public org.apache.xmlbeans.XmlLong xgetFlexLong03() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            // The returned object is bound to the document, so setting a value on it matches
            // calling xsetFlexLong03.
            target = (org.apache.xmlbeans.XmlLong) get_store().find_element_user(FLEXLONG03$4, 0);
            return target;
        }
    }

    /**
     * True if has "flexLong03" element
     */
    public boolean isSetFlexLong03() {
        synchronized (monitor()) {
            check_orphaned();
            // True once any flexLong03 child exists, whether it was set here or parsed from input.
            return get_store().count_elements(FLEXLONG03$4) != 0;
        }
    }

    /**
     * Sets the "flexLong03" element
     */
    public void setFlexLong03(long flexLong03) {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            org.apache.xmlbeans.SimpleValue sv = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(FLEXLONG03$4, 0);
            if (sv == null) {
                // Adds flexLong03 on first use, so the setLongValue that follows always has an
                // element to write to.
                sv = (org.apache.xmlbeans.SimpleValue) get_store().add_element_user(FLEXLONG03$4);
            }
            sv.setLongValue(flexLong03);
        }
    }

    /**
     * Sets (as xml) the "flexLong03" element
     */
    public void xsetFlexLong03(org.apache.xmlbeans.XmlLong flexLong03) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            target = (org.apache.xmlbeans.XmlLong) get_store().find_element_user(FLEXLONG03$4, 0);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlLong) get_store().add_element_user(FLEXLONG03$4);
            }
            // The value is copied, not the object, so the argument can be reused afterwards.
            target.set(flexLong03);
        }
    }

    /**
     * Unsets the "flexLong03" element
     */
    public void unsetFlexLong03() {
        synchronized (monitor()) {
            check_orphaned();
            // After this call, getFlexLong03 returns 0L unless another flexLong03 child remains.
            get_store().remove_element(FLEXLONG03$4, 0);
        }
    }

    /**
     * Gets the "flexLong04" element
     */
    public long getFlexLong04() {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            org.apache.xmlbeans.SimpleValue sv = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(FLEXLONG04$6, 0);
            if (sv == null) {
                // Absence again maps to 0L. Check isSetFlexLong04 when zero is a meaningful value.
                return 0L;
            }
            return sv.getLongValue();
        }
    }

    /**
     * Gets (as xml) the "flexLong04" element
     */
    public org.apache.xmlbeans.XmlLong xgetFlexLong04() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            target = (org.apache.xmlbeans.XmlLong) get_store().find_element_user(FLEXLONG04$6, 0);
            // A null result means flexLong04 is absent. A non-null result is live, not a snapshot.
            return target;
        }
    }

    /**
     * True if has "flexLong04" element
     */
    public boolean isSetFlexLong04() {
        synchronized (monitor()) {
            check_orphaned();
            // Counts every flexLong04 child, while get and set only use the first.
            return get_store().count_elements(FLEXLONG04$6) != 0;
        }
    }

    /**
     * Sets the "flexLong04" element
     */
    public void setFlexLong04(long flexLong04) {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            org.apache.xmlbeans.SimpleValue sv = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(FLEXLONG04$6, 0);
            if (sv == null) {
                // Creates flexLong04 only when it is missing, so at most one element comes from
                // this setter.
                sv = (org.apache.xmlbeans.SimpleValue) get_store().add_element_user(FLEXLONG04$6);
            }
            sv.setLongValue(flexLong04);
        }
    }

    /**
     * Sets (as xml) the "flexLong04" element
     */
    public void xsetFlexLong04(org.apache.xmlbeans.XmlLong flexLong04) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            target = (org.apache.xmlbeans.XmlLong) get_store().find_element_user(FLEXLONG04$6, 0);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlLong) get_store().add_element_user(FLEXLONG04$6);
            }
            // Copies the XmlLong value into the existing or newly added flexLong04 element.
            target.set(flexLong04);
        }
    }

    /**
     * Unsets the "flexLong04" element
     */
    public void unsetFlexLong04() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the first flexLong04 child, the same one the getters read.
            get_store().remove_element(FLEXLONG04$6, 0);
        }
    }

    /**
     * Gets the "flexLong05" element
     */
    public long getFlexLong05() {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            org.apache.xmlbeans.SimpleValue sv = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(FLEXLONG05$8, 0);
            if (sv == null) {
                // Same absent-to-zero rule as the other four long getters, keyed by the flexLong05
                // constant.
                return 0L;
            }
            return sv.getLongValue();
        }
    }

    /**
     * Gets (as xml) the "flexLong05" element
     */
    public org.apache.xmlbeans.XmlLong xgetFlexLong05() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            // Returns the live flexLong05 object, or null when there is none.
            target = (org.apache.xmlbeans.XmlLong) get_store().find_element_user(FLEXLONG05$8, 0);
            return target;
        }
    }

    /**
     * True if has "flexLong05" element
     */
    public boolean isSetFlexLong05() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test for flexLong05, independent of the value it holds. An element holding
            // 0 still counts.
            return get_store().count_elements(FLEXLONG05$8) != 0;
        }
    }

    /**
     * Sets the "flexLong05" element
     */
    public void setFlexLong05(long flexLong05) {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            org.apache.xmlbeans.SimpleValue sv = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(FLEXLONG05$8, 0);
            if (sv == null) {
                // Creates flexLong05 on first use, then overwrites its text on later calls.
                sv = (org.apache.xmlbeans.SimpleValue) get_store().add_element_user(FLEXLONG05$8);
            }
            sv.setLongValue(flexLong05);
        }
    }

    /**
     * Sets (as xml) the "flexLong05" element
     */
    public void xsetFlexLong05(org.apache.xmlbeans.XmlLong flexLong05) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            target = (org.apache.xmlbeans.XmlLong) get_store().find_element_user(FLEXLONG05$8, 0);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlLong) get_store().add_element_user(FLEXLONG05$8);
            }
            // Copies the given value rather than attaching the argument.
            target.set(flexLong05);
        }
    }

    /**
     * Unsets the "flexLong05" element
     */
    public void unsetFlexLong05() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the first flexLong05 child. Afterwards the primitive getter falls back to 0L
            // if none remain.
            get_store().remove_element(FLEXLONG05$8, 0);
        }
    }
}
