/*
 * Wraps an XML element holding a load permit, with one optional child element dischargePort of
 * type Port and three optional string attributes: lpMsgFunction, lpNumber and lpDate. Every
 * accessor locks the document monitor and checks that the object is still attached before reaching
 * the backing store. The element uses find, add and remove by index 0, and presence is tested with
 * an element count. Each attribute has plain-string and typed get/set, a presence test and
 * removal, and setters create the attribute when it is missing.
 */
package com.talbero.argo.impl;

import com.talbero.argo.EdiLoadPermit;
import com.talbero.argo.Port;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class EdiLoadPermitImpl extends XmlComplexContentImpl implements EdiLoadPermit {
    private static final long serialVersionUID = 1L;

    /**
     * Element and attribute names share one namespace; dischargePort is matched as a child
     * element, the other three as attributes.
     */
    private static final QName DISCHARGE_PORT$0 = new QName("http://www.talbero.com/argo", "dischargePort");
    private static final QName LPMSGFUNCTION$2 = new QName("http://www.talbero.com/argo", "lpMsgFunction");
    private static final QName LPNUMBER$4 = new QName("http://www.talbero.com/argo", "lpNumber");
    private static final QName LPDATE$6 = new QName("http://www.talbero.com/argo", "lpDate");

    public EdiLoadPermitImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Gets the "dischargePort" element
     */
    public Port getDischargePort() {
        synchronized (monitor()) {
            check_orphaned();
            Port target = null;
            // Returns the first dischargePort child, or null when there is none.
            target = (Port) get_store().find_element_user(DISCHARGE_PORT$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * True if has "dischargePort" element
     */
    public boolean isSetDischargePort() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence is judged by counting children, so this stays true while any dischargePort
            // remains, even after unsetDischargePort has removed only the first of several.
            return get_store().count_elements(DISCHARGE_PORT$0) != 0;
        }
    }

    /**
     * Sets the "dischargePort" element
     */
    public void setDischargePort(Port dischargePort) {
        // Replaces the content of the first dischargePort or creates it when absent, keeping the
        // count at one or more but never adding a second.
        generatedSetterHelperImpl(dischargePort, DISCHARGE_PORT$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "dischargePort" element
     */
    public Port addNewDischargePort() {
        synchronized (monitor()) {
            check_orphaned();
            Port target = null;
            // Appends unconditionally; after two calls there are two dischargePort children and
            // the getter sees only the first.
            target = (Port) get_store().add_element_user(DISCHARGE_PORT$0);
            return target;
        }
    }

    /**
     * Unsets the "dischargePort" element
     */
    public void unsetDischargePort() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes only the element at index 0, so with two children one is left and
            // isSetDischargePort still reports true.
            get_store().remove_element(DISCHARGE_PORT$0, 0);
        }
    }

    /**
     * Gets the "lpMsgFunction" attribute
     */
    public String getLpMsgFunction() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Reads the attribute's lexical text; null means the attribute is absent, which
            // differs from an attribute present with empty text.
            target = (SimpleValue) get_store().find_attribute_user(LPMSGFUNCTION$2);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "lpMsgFunction" attribute
     */
    public XmlString xgetLpMsgFunction() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Gives direct access to the stored attribute object, and null when absent, so callers
            // must check before using it.
            target = (XmlString) get_store().find_attribute_user(LPMSGFUNCTION$2);
            return target;
        }
    }

    /**
     * True if has "lpMsgFunction" attribute
     */
    public boolean isSetLpMsgFunction() {
        synchronized (monitor()) {
            check_orphaned();
            // Tests presence by lookup alone, without reading the value.
            return get_store().find_attribute_user(LPMSGFUNCTION$2) != null;
        }
    }

    /**
     * Sets the "lpMsgFunction" attribute
     */
    public void setLpMsgFunction(String lpMsgFunction) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(LPMSGFUNCTION$2);
            if (target == null) {
                // Trace: setLpMsgFunction("X") on a fresh element finds nothing, adds the
                // attribute, then stores X; a second call with "Y" finds it and overwrites, so
                // only one attribute exists.
                target = (SimpleValue) get_store().add_attribute_user(LPMSGFUNCTION$2);
            }
            target.setStringValue(lpMsgFunction);
        }
    }

    /**
     * Sets (as xml) the "lpMsgFunction" attribute
     */
    public void xsetLpMsgFunction(XmlString lpMsgFunction) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(LPMSGFUNCTION$2);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(LPMSGFUNCTION$2);
            }
            // Copies the value out of the passed XmlString into the stored attribute rather than
            // attaching that object.
            target.set(lpMsgFunction);
        }
    }

    /**
     * Unsets the "lpMsgFunction" attribute
     */
    public void unsetLpMsgFunction() {
        synchronized (monitor()) {
            check_orphaned();
            // After removal, getLpMsgFunction and xgetLpMsgFunction both return null and
            // isSetLpMsgFunction returns false.
            get_store().remove_attribute(LPMSGFUNCTION$2);
        }
    }

    /**
     * Gets the "lpNumber" attribute
     */
    public String getLpNumber() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Same lookup pattern as lpMsgFunction, keyed by the lpNumber name; the value is
            // returned as text with no numeric parsing.
            target = (SimpleValue) get_store().find_attribute_user(LPNUMBER$4);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "lpNumber" attribute
     */
    public XmlString xgetLpNumber() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(LPNUMBER$4);
            return target;
        }
    }

    /**
     * True if has "lpNumber" attribute
     */
    public boolean isSetLpNumber() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(LPNUMBER$4) != null;
        }
    }

    /**
     * Sets the "lpNumber" attribute
     */
    public void setLpNumber(String lpNumber) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(LPNUMBER$4);
            if (target == null) {
                // Adding only when the lookup fails keeps lpNumber single-valued regardless of how
                // often the setter is called.
                target = (SimpleValue) get_store().add_attribute_user(LPNUMBER$4);
            }
            target.setStringValue(lpNumber);
        }
    }

    /**
     * Sets (as xml) the "lpNumber" attribute
     */
    public void xsetLpNumber(XmlString lpNumber) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(LPNUMBER$4);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(LPNUMBER$4);
            }
            // The typed setter copies the given value into the stored attribute, creating it first
            // when it is missing.
            target.set(lpNumber);
        }
    }

    /**
     * Unsets the "lpNumber" attribute
     */
    public void unsetLpNumber() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(LPNUMBER$4);
        }
    }

    /**
     * Gets the "lpDate" attribute
     */
    public String getLpDate() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // lpDate is held as a plain string; the getter returns the raw text and applies no
            // date parsing or format check.
            target = (SimpleValue) get_store().find_attribute_user(LPDATE$6);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "lpDate" attribute
     */
    public XmlString xgetLpDate() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(LPDATE$6);
            return target;
        }
    }

    /**
     * True if has "lpDate" attribute
     */
    public boolean isSetLpDate() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(LPDATE$6) != null;
        }
    }

    /**
     * Sets the "lpDate" attribute
     */
    public void setLpDate(String lpDate) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(LPDATE$6);
            if (target == null) {
                // The attribute is created on first assignment, after which later calls overwrite
                // its text in place.
                target = (SimpleValue) get_store().add_attribute_user(LPDATE$6);
            }
            target.setStringValue(lpDate);
        }
    }

    /**
     * Sets (as xml) the "lpDate" attribute
     */
    public void xsetLpDate(XmlString lpDate) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(LPDATE$6);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(LPDATE$6);
            }
            // The typed form copies lpDate as an XmlString, so no date type is enforced here
            // either.
            target.set(lpDate);
        }
    }

    /**
     * Unsets the "lpDate" attribute
     */
    public void unsetLpDate() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the lpDate attribute; later reads report it absent until a setter adds it
            // again.
            get_store().remove_attribute(LPDATE$6);
        }
    }
}
