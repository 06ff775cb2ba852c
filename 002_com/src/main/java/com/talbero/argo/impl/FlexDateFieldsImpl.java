/*
 * Exposes five optional child elements, flexDate01 through flexDate05, of an XmlBeans
 * complex-content value, each typed as the FlexDateField union. Every accessor locks the store's
 * monitor, checks that the object is still attached, and then works on the first child whose QName
 * matches one of the constants below. Each element is reached six ways: get and xget read it as a
 * Java object or as a live XML object, set and xset replace its value and create the element when
 * absent, isSet tests presence, and unset removes it. The class keeps no state of its own apart
 * from the underlying store.
 */
package com.talbero.argo.impl;

import com.talbero.argo.FlexDateField;
import com.talbero.argo.FlexDateFields;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML FlexDateFields(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class FlexDateFieldsImpl extends XmlComplexContentImpl implements FlexDateFields {
    private static final long serialVersionUID = 1L;

    /**
     * Each constant names one child element by namespace URI and local name together. Both parts
     * must match the element exactly, or lookups miss existing children and the setters create an
     * element under a different name.
     */
    private static final QName FLEXDATE01$0 = new QName("http://www.talbero.com/argo", "flexDate01");
    private static final QName FLEXDATE02$2 = new QName("http://www.talbero.com/argo", "flexDate02");
    private static final QName FLEXDATE03$4 = new QName("http://www.talbero.com/argo", "flexDate03");
    private static final QName FLEXDATE04$6 = new QName("http://www.talbero.com/argo", "flexDate04");
    private static final QName FLEXDATE05$8 = new QName("http://www.talbero.com/argo", "flexDate05");

    /**
     * The schema type is passed to the base class, which ties this instance to the complex type it
     * implements. The constants above are static, so there is no per-instance field to set up.
     */
    public FlexDateFieldsImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Gets the "flexDate01" element
     */
    public Object getFlexDate01() {
        // Locking on the store's monitor rather than on this object keeps the lookup and the read
        // together with respect to other threads that use the same document.
        synchronized (monitor()) {
            // Stops early if this value has been detached from its document, so no accessor works
            // on a store that no longer backs it.
            check_orphaned();
            Object target = null;
            // Index 0 picks the first matching child. The get, set and unset methods only ever
            // touch that first occurrence.
            org.apache.xmlbeans.SimpleValue sv = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(FLEXDATE01$0, 0);
            if (sv == null) {
                // Absence is reported as null rather than as an exception. Use isSetFlexDate01
                // when presence itself matters.
                return null;
            }
            // The Java type returned depends on which union member the element's text matched: the
            // date member is backed by a date holder and the string member by a string holder.
            // Callers must check the runtime type before casting.
            return sv.getObjectValue();
        }
    }

    /**
     * Gets (as xml) the "flexDate01" element
     */
    public FlexDateField xgetFlexDate01() {
        synchronized (monitor()) {
            check_orphaned();
            FlexDateField target = null;
            // Returns the stored XML object itself, so edits made through it change the document.
            // The result is null when the element is absent.
            target = (FlexDateField) get_store().find_element_user(FLEXDATE01$0, 0);
            return target;
        }
    }

    /**
     * True if has "flexDate01" element
     */
    public boolean isSetFlexDate01() {
        synchronized (monitor()) {
            check_orphaned();
            // Counts every child with this name, so the result is true for one or more children,
            // even though get and set only touch the first.
            return get_store().count_elements(FLEXDATE01$0) != 0;
        }
    }

    /**
     * Sets the "flexDate01" element
     */
    public void setFlexDate01(Object flexDate01) {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            // The lookup comes before the add. The first call creates the element and later calls
            // reuse it, so two sets in a row still leave count_elements at 1 rather than adding a
            // duplicate.
            org.apache.xmlbeans.SimpleValue sv = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(FLEXDATE01$0, 0);
            if (sv == null) {
                sv = (org.apache.xmlbeans.SimpleValue) get_store().add_element_user(FLEXDATE01$0);
            }
            // The conversion applied depends on the runtime type of the argument, which has to
            // suit one of the union's members.
            sv.setObjectValue(flexDate01);
        }
    }

    /**
     * Sets (as xml) the "flexDate01" element
     */
    public void xsetFlexDate01(FlexDateField flexDate01) {
        synchronized (monitor()) {
            check_orphaned();
            FlexDateField target = null;
            // The same find-or-create step as the plain setter, but it works on the XML object
            // rather than on a Java value.
            target = (FlexDateField) get_store().find_element_user(FLEXDATE01$0, 0);
            if (target == null) {
                target = (FlexDateField) get_store().add_element_user(FLEXDATE01$0);
            }
            // XmlObject.set copies the argument's value into the stored element. The argument
            // itself stays outside this document, so later changes to it are not seen here.
            target.set(flexDate01);
        }
    }

    /**
     * Unsets the "flexDate01" element
     */
    public void unsetFlexDate01() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes only the first flexDate01 child, the same one that get and set work on.
            get_store().remove_element(FLEXDATE01$0, 0);
        }
    }

    /**
     * Gets the "flexDate02" element
     */
    public Object getFlexDate02() {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            // Identical to the flexDate01 read except for the QName constant. A copied block that
            // keeps the wrong constant would silently read another element.
            org.apache.xmlbeans.SimpleValue sv = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(FLEXDATE02$2, 0);
            if (sv == null) {
                return null;
            }
            // The result is null when flexDate02 is missing, as well as when the store holds no
            // value for it.
            return sv.getObjectValue();
        }
    }

    /**
     * Gets (as xml) the "flexDate02" element
     */
    public FlexDateField xgetFlexDate02() {
        synchronized (monitor()) {
            check_orphaned();
            FlexDateField target = null;
            target = (FlexDateField) get_store().find_element_user(FLEXDATE02$2, 0);
            // A null result here means that no flexDate02 child exists.
            return target;
        }
    }

    /**
     * True if has "flexDate02" element
     */
    public boolean isSetFlexDate02() {
        synchronized (monitor()) {
            check_orphaned();
            // Comparing against zero rather than one keeps this true when the element occurs more
            // than once.
            return get_store().count_elements(FLEXDATE02$2) != 0;
        }
    }

    /**
     * Sets the "flexDate02" element
     */
    public void setFlexDate02(Object flexDate02) {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            org.apache.xmlbeans.SimpleValue sv = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(FLEXDATE02$2, 0);
            if (sv == null) {
                // The element is created only when no flexDate02 child exists yet, and its value
                // is written after the element exists.
                sv = (org.apache.xmlbeans.SimpleValue) get_store().add_element_user(FLEXDATE02$2);
            }
            sv.setObjectValue(flexDate02);
        }
    }

    /**
     * Sets (as xml) the "flexDate02" element
     */
    public void xsetFlexDate02(FlexDateField flexDate02) {
        synchronized (monitor()) {
            check_orphaned();
            FlexDateField target = null;
            target = (FlexDateField) get_store().find_element_user(FLEXDATE02$2, 0);
            if (target == null) {
                target = (FlexDateField) get_store().add_element_user(FLEXDATE02$2);
            }
            // The value is copied into the element owned by this document. The argument is not
            // attached to it.
            target.set(flexDate02);
        }
    }

    /**
     * Unsets the "flexDate02" element
     */
    public void unsetFlexDate02() {
        synchronized (monitor()) {
            check_orphaned();
            // Only the first flexDate02 child is removed. The other four elements are untouched.
            get_store().remove_element(FLEXDATE02$2, 0);
        }
    }

    /**
     * Gets the "flexDate03" element
     */
    public Object getFlexDate03() {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            org.apache.xmlbeans.SimpleValue sv = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(FLEXDATE03$4, 0);
            if (sv == null) {
                // A missing flexDate03 yields null here, with no default substituted.
                return null;
            }
            return sv.getObjectValue();
        }
    }

    /**
     * Gets (as xml) the "flexDate03" element
     */
    public FlexDateField xgetFlexDate03() {
        synchronized (monitor()) {
            check_orphaned();
            FlexDateField target = null;
            target = (FlexDateField) get_store().find_element_user(FLEXDATE03$4, 0);
            // The returned object stays bound to the document, so setting a value on it has the
            // same effect as xsetFlexDate03.
            return target;
        }
    }

    /**
     * True if has "flexDate03" element
     */
    public boolean isSetFlexDate03() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(FLEXDATE03$4) != 0;
        }
    }

    /**
     * Sets the "flexDate03" element
     */
    public void setFlexDate03(Object flexDate03) {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            org.apache.xmlbeans.SimpleValue sv = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(FLEXDATE03$4, 0);
            if (sv == null) {
                // When flexDate03 is absent it is added first, so the following setObjectValue
                // always has a target.
                sv = (org.apache.xmlbeans.SimpleValue) get_store().add_element_user(FLEXDATE03$4);
            }
            sv.setObjectValue(flexDate03);
        }
    }

    /**
     * Sets (as xml) the "flexDate03" element
     */
    public void xsetFlexDate03(FlexDateField flexDate03) {
        synchronized (monitor()) {
            check_orphaned();
            FlexDateField target = null;
            target = (FlexDateField) get_store().find_element_user(FLEXDATE03$4, 0);
            if (target == null) {
                target = (FlexDateField) get_store().add_element_user(FLEXDATE03$4);
            }
            // Copies the given union value into the existing or newly added flexDate03 element.
            target.set(flexDate03);
        }
    }

    /**
     * Unsets the "flexDate03" element
     */
    public void unsetFlexDate03() {
        synchronized (monitor()) {
            check_orphaned();
            // After this removes the only flexDate03 child, getFlexDate03 returns null and
            // isSetFlexDate03 returns false.
            get_store().remove_element(FLEXDATE03$4, 0);
        }
    }

    /**
     * Gets the "flexDate04" element
     */
    public Object getFlexDate04() {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            org.apache.xmlbeans.SimpleValue sv = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(FLEXDATE04$6, 0);
            if (sv == null) {
                return null;
            }
            // The value comes from the first flexDate04 child, and its Java type follows the union
            // member its text matched.
            return sv.getObjectValue();
        }
    }

    /**
     * Gets (as xml) the "flexDate04" element
     */
    public FlexDateField xgetFlexDate04() {
        synchronized (monitor()) {
            check_orphaned();
            FlexDateField target = null;
            target = (FlexDateField) get_store().find_element_user(FLEXDATE04$6, 0);
            // A null result means flexDate04 is absent. A non-null result is live, not a snapshot.
            return target;
        }
    }

    /**
     * True if has "flexDate04" element
     */
    public boolean isSetFlexDate04() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(FLEXDATE04$6) != 0;
        }
    }

    /**
     * Sets the "flexDate04" element
     */
    public void setFlexDate04(Object flexDate04) {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            org.apache.xmlbeans.SimpleValue sv = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(FLEXDATE04$6, 0);
            if (sv == null) {
                // Reusing an existing flexDate04 child keeps at most one element created by this
                // setter.
                sv = (org.apache.xmlbeans.SimpleValue) get_store().add_element_user(FLEXDATE04$6);
            }
            sv.setObjectValue(flexDate04);
        }
    }

    /**
     * Sets (as xml) the "flexDate04" element
     */
    public void xsetFlexDate04(FlexDateField flexDate04) {
        synchronized (monitor()) {
            check_orphaned();
            FlexDateField target = null;
            target = (FlexDateField) get_store().find_element_user(FLEXDATE04$6, 0);
            if (target == null) {
                target = (FlexDateField) get_store().add_element_user(FLEXDATE04$6);
            }
            // The copy goes into the stored element, leaving the argument unchanged and
            // unattached.
            target.set(flexDate04);
        }
    }

    /**
     * Unsets the "flexDate04" element
     */
    public void unsetFlexDate04() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(FLEXDATE04$6, 0);
        }
    }

    /**
     * Gets the "flexDate05" element
     */
    public Object getFlexDate05() {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            org.apache.xmlbeans.SimpleValue sv = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(FLEXDATE05$8, 0);
            // Same read as the other four getters, keyed by the flexDate05 constant.
            if (sv == null) {
                return null;
            }
            return sv.getObjectValue();
        }
    }

    /**
     * Gets (as xml) the "flexDate05" element
     */
    public FlexDateField xgetFlexDate05() {
        synchronized (monitor()) {
            check_orphaned();
            FlexDateField target = null;
            target = (FlexDateField) get_store().find_element_user(FLEXDATE05$8, 0);
            // Returns the live flexDate05 object, or null when there is none.
            return target;
        }
    }

    /**
     * True if has "flexDate05" element
     */
    public boolean isSetFlexDate05() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(FLEXDATE05$8) != 0;
        }
    }

    /**
     * Sets the "flexDate05" element
     */
    public void setFlexDate05(Object flexDate05) {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            org.apache.xmlbeans.SimpleValue sv = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(FLEXDATE05$8, 0);
            if (sv == null) {
                // Creates flexDate05 on first use, then overwrites its value on later calls.
                sv = (org.apache.xmlbeans.SimpleValue) get_store().add_element_user(FLEXDATE05$8);
            }
            sv.setObjectValue(flexDate05);
        }
    }

    /**
     * Sets (as xml) the "flexDate05" element
     */
    public void xsetFlexDate05(FlexDateField flexDate05) {
        synchronized (monitor()) {
            check_orphaned();
            FlexDateField target = null;
            target = (FlexDateField) get_store().find_element_user(FLEXDATE05$8, 0);
            if (target == null) {
                target = (FlexDateField) get_store().add_element_user(FLEXDATE05$8);
            }
            // Copies the value rather than attaching the argument itself.
            target.set(flexDate05);
        }
    }

    /**
     * Unsets the "flexDate05" element
     */
    public void unsetFlexDate05() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the first flexDate05 child. Afterwards getFlexDate05 yields null unless
            // another flexDate05 child remains.
            get_store().remove_element(FLEXDATE05$8, 0);
        }
    }
}
