/*
 * Maps one XML complex value onto typed accessors, on top of what EdiDynamicFlexFieldsImpl already
 * provides. The value holds eight Port child elements (loadPort, originalLoadPort, dischargePort1
 * and 2, transshipPort, and optionalPort1 to 3) and a groupCode string element. Each child is
 * handled as a single occurrence at index 0: getters read the first match, isSet counts matches,
 * setters overwrite or create the first, and unset removes the first. No values are kept in Java
 * fields. Calls go to the XMLBeans store keyed by the QName constants, and most of them take the
 * monitor and call check_orphaned first.
 */
package com.talbero.argo.impl;

import com.talbero.argo.EdiRouting;
import com.talbero.argo.Port;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlString;

/**
 * An XML ediRouting(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class EdiRoutingImpl extends EdiDynamicFlexFieldsImpl implements EdiRouting {
    private static final long serialVersionUID = 1L;

    /**
     * Takes the schema type; the store, monitor and setter helper used below are all inherited
     * from the superclass chain.
     */
    public EdiRoutingImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Keys for the nine child elements, all in the argo namespace; the store matches children by
     * exact QName, so a port stored under another namespace or local name is not found.
     */
    private static final QName LOADPORT$0 =
            new QName("http://www.talbero.com/argo", "loadPort");
    private static final QName ORIGINALLOADPORT$2 =
            new QName("http://www.talbero.com/argo", "originalLoadPort");
    private static final QName DISCHARGEPORT1$4 =
            new QName("http://www.talbero.com/argo", "dischargePort1");
    private static final QName DISCHARGEPORT2$6 =
            new QName("http://www.talbero.com/argo", "dischargePort2");
    private static final QName TRANSSHIPPORT$8 =
            new QName("http://www.talbero.com/argo", "transshipPort");
    private static final QName OPTIONALPORT1$10 =
            new QName("http://www.talbero.com/argo", "optionalPort1");
    private static final QName OPTIONALPORT2$12 =
            new QName("http://www.talbero.com/argo", "optionalPort2");
    private static final QName OPTIONALPORT3$14 =
            new QName("http://www.talbero.com/argo", "optionalPort3");
    private static final QName GROUPCODE$16 =
            new QName("http://www.talbero.com/argo", "groupCode");

    /**
     * Gets the "loadPort" element
     */
    public Port getLoadPort() {
        synchronized (monitor()) {
            check_orphaned();
            Port target = null;
            // Index 0 means the first loadPort child; when there is none the result is null, and
            // isSetLoadPort then reports false.
            target = (Port) get_store().find_element_user(LOADPORT$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * True if has "loadPort" element
     */
    public boolean isSetLoadPort() {
        synchronized (monitor()) {
            check_orphaned();
            // Tests a count rather than doing a lookup, so any number above zero counts as set,
            // including duplicates added by repeated addNewLoadPort calls.
            return get_store().count_elements(LOADPORT$0) != 0;
        }
    }

    /**
     * Sets the "loadPort" element
     */
    public void setLoadPort(Port loadPort) {
        // The singleton kind makes the helper work on the element at index 0, copying loadPort
        // into it, or creating it first when it is absent.
        generatedSetterHelperImpl(loadPort, LOADPORT$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "loadPort" element
     */
    public Port addNewLoadPort() {
        synchronized (monitor()) {
            check_orphaned();
            Port target = null;
            // Appends even when a loadPort already exists: after two calls the count is 2, yet
            // getLoadPort still returns the first, so check isSetLoadPort first when only one is
            // wanted.
            target = (Port) get_store().add_element_user(LOADPORT$0);
            return target;
        }
    }

    /**
     * Unsets the "loadPort" element
     */
    public void unsetLoadPort() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes only the first loadPort; after two addNewLoadPort calls, one unset leaves
            // one element and isSetLoadPort stays true.
            get_store().remove_element(LOADPORT$0, 0);
        }
    }

    /**
     * Gets the "originalLoadPort" element
     */
    public Port getOriginalLoadPort() {
        synchronized (monitor()) {
            check_orphaned();
            Port target = null;
            // Same single-occurrence pattern as loadPort, but under its own QName, so writing
            // originalLoadPort never touches the loadPort element.
            target = (Port) get_store().find_element_user(ORIGINALLOADPORT$2, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * True if has "originalLoadPort" element
     */
    public boolean isSetOriginalLoadPort() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(ORIGINALLOADPORT$2) != 0;
        }
    }

    /**
     * Sets the "originalLoadPort" element
     */
    public void setOriginalLoadPort(Port originalLoadPort) {
        // Copies the given Port into the first originalLoadPort, creating that element when none
        // exists, so repeated calls do not add duplicates.
        generatedSetterHelperImpl(originalLoadPort, ORIGINALLOADPORT$2, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "originalLoadPort" element
     */
    public Port addNewOriginalLoadPort() {
        synchronized (monitor()) {
            check_orphaned();
            Port target = null;
            // Adds a new empty originalLoadPort after any existing ones; fill the returned Port,
            // because the getter only ever reads index 0.
            target = (Port) get_store().add_element_user(ORIGINALLOADPORT$2);
            return target;
        }
    }

    /**
     * Unsets the "originalLoadPort" element
     */
    public void unsetOriginalLoadPort() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(ORIGINALLOADPORT$2, 0);
        }
    }

    /**
     * Gets the "dischargePort1" element
     */
    public Port getDischargePort1() {
        synchronized (monitor()) {
            check_orphaned();
            Port target = null;
            // dischargePort1 and dischargePort2 are two distinct QNames rather than an indexed
            // list: the trailing digit is part of the element name, and each one has its own index
            // 0.
            target = (Port) get_store().find_element_user(DISCHARGEPORT1$4, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * True if has "dischargePort1" element
     */
    public boolean isSetDischargePort1() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(DISCHARGEPORT1$4) != 0;
        }
    }

    /**
     * Sets the "dischargePort1" element
     */
    public void setDischargePort1(Port dischargePort1) {
        // Writing dischargePort1 leaves dischargePort2 untouched, and the reverse holds too.
        generatedSetterHelperImpl(dischargePort1, DISCHARGEPORT1$4, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "dischargePort1" element
     */
    public Port addNewDischargePort1() {
        synchronized (monitor()) {
            check_orphaned();
            Port target = null;
            target = (Port) get_store().add_element_user(DISCHARGEPORT1$4);
            return target;
        }
    }

    /**
     * Unsets the "dischargePort1" element
     */
    public void unsetDischargePort1() {
        synchronized (monitor()) {
            check_orphaned();
            // If dischargePort1 appears twice, one unset leaves the second, which then becomes
            // index 0 and is what getDischargePort1 returns.
            get_store().remove_element(DISCHARGEPORT1$4, 0);
        }
    }

    /**
     * Gets the "dischargePort2" element
     */
    public Port getDischargePort2() {
        synchronized (monitor()) {
            check_orphaned();
            Port target = null;
            // Returns the first dischargePort2 or null; there is no fallback to dischargePort1
            // when this one is absent.
            target = (Port) get_store().find_element_user(DISCHARGEPORT2$6, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * True if has "dischargePort2" element
     */
    public boolean isSetDischargePort2() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(DISCHARGEPORT2$6) != 0;
        }
    }

    /**
     * Sets the "dischargePort2" element
     */
    public void setDischargePort2(Port dischargePort2) {
        generatedSetterHelperImpl(dischargePort2, DISCHARGEPORT2$6, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "dischargePort2" element
     */
    public Port addNewDischargePort2() {
        synchronized (monitor()) {
            check_orphaned();
            Port target = null;
            // Appends a dischargePort2 even if one exists; getDischargePort2 keeps returning the
            // earlier one until it is unset.
            target = (Port) get_store().add_element_user(DISCHARGEPORT2$6);
            return target;
        }
    }

    /**
     * Unsets the "dischargePort2" element
     */
    public void unsetDischargePort2() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(DISCHARGEPORT2$6, 0);
        }
    }

    /**
     * Gets the "transshipPort" element
     */
    public Port getTransshipPort() {
        synchronized (monitor()) {
            check_orphaned();
            Port target = null;
            // transshipPort follows the same first-occurrence pattern; null means no transshipPort
            // child is present at all.
            target = (Port) get_store().find_element_user(TRANSSHIPPORT$8, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * True if has "transshipPort" element
     */
    public boolean isSetTransshipPort() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(TRANSSHIPPORT$8) != 0;
        }
    }

    /**
     * Sets the "transshipPort" element
     */
    public void setTransshipPort(Port transshipPort) {
        // Overwrites or creates the first transshipPort through the shared singleton helper, with
        // no separate monitor block in this method.
        generatedSetterHelperImpl(transshipPort, TRANSSHIPPORT$8, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "transshipPort" element
     */
    public Port addNewTransshipPort() {
        synchronized (monitor()) {
            check_orphaned();
            Port target = null;
            target = (Port) get_store().add_element_user(TRANSSHIPPORT$8);
            return target;
        }
    }

    /**
     * Unsets the "transshipPort" element
     */
    public void unsetTransshipPort() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the first transshipPort only; any others remain and isSetTransshipPort stays
            // true while the count is above zero.
            get_store().remove_element(TRANSSHIPPORT$8, 0);
        }
    }

    /**
     * Gets the "optionalPort1" element
     */
    public Port getOptionalPort1() {
        synchronized (monitor()) {
            check_orphaned();
            Port target = null;
            // optionalPort1, optionalPort2 and optionalPort3 are separate names handled by
            // identical code; none of them depends on whether the others are set.
            target = (Port) get_store().find_element_user(OPTIONALPORT1$10, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * True if has "optionalPort1" element
     */
    public boolean isSetOptionalPort1() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(OPTIONALPORT1$10) != 0;
        }
    }

    /**
     * Sets the "optionalPort1" element
     */
    public void setOptionalPort1(Port optionalPort1) {
        // Singleton helper at index 0: setOptionalPort1 followed by getOptionalPort1 returns the
        // stored element, which holds a copy of the argument's content rather than the argument
        // itself.
        generatedSetterHelperImpl(optionalPort1, OPTIONALPORT1$10, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "optionalPort1" element
     */
    public Port addNewOptionalPort1() {
        synchronized (monitor()) {
            check_orphaned();
            Port target = null;
            target = (Port) get_store().add_element_user(OPTIONALPORT1$10);
            return target;
        }
    }

    /**
     * Unsets the "optionalPort1" element
     */
    public void unsetOptionalPort1() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(OPTIONALPORT1$10, 0);
        }
    }

    /**
     * Gets the "optionalPort2" element
     */
    public Port getOptionalPort2() {
        synchronized (monitor()) {
            check_orphaned();
            Port target = null;
            // Reads only the first optionalPort2 child; its value comes from the store each time,
            // so changes made elsewhere show up on the next call.
            target = (Port) get_store().find_element_user(OPTIONALPORT2$12, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * True if has "optionalPort2" element
     */
    public boolean isSetOptionalPort2() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(OPTIONALPORT2$12) != 0;
        }
    }

    /**
     * Sets the "optionalPort2" element
     */
    public void setOptionalPort2(Port optionalPort2) {
        generatedSetterHelperImpl(optionalPort2, OPTIONALPORT2$12, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "optionalPort2" element
     */
    public Port addNewOptionalPort2() {
        synchronized (monitor()) {
            check_orphaned();
            Port target = null;
            // Appends a new empty optionalPort2; after one addNew on a node that had none,
            // isSetOptionalPort2 turns true.
            target = (Port) get_store().add_element_user(OPTIONALPORT2$12);
            return target;
        }
    }

    /**
     * Unsets the "optionalPort2" element
     */
    public void unsetOptionalPort2() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(OPTIONALPORT2$12, 0);
        }
    }

    /**
     * Gets the "optionalPort3" element
     */
    public Port getOptionalPort3() {
        synchronized (monitor()) {
            check_orphaned();
            Port target = null;
            // Returns null when optionalPort3 is absent, so callers need a null check or a prior
            // isSetOptionalPort3 call before reading the Port.
            target = (Port) get_store().find_element_user(OPTIONALPORT3$14, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * True if has "optionalPort3" element
     */
    public boolean isSetOptionalPort3() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(OPTIONALPORT3$14) != 0;
        }
    }

    /**
     * Sets the "optionalPort3" element
     */
    public void setOptionalPort3(Port optionalPort3) {
        generatedSetterHelperImpl(optionalPort3, OPTIONALPORT3$14, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "optionalPort3" element
     */
    public Port addNewOptionalPort3() {
        synchronized (monitor()) {
            check_orphaned();
            Port target = null;
            target = (Port) get_store().add_element_user(OPTIONALPORT3$14);
            return target;
        }
    }

    /**
     * Unsets the "optionalPort3" element
     */
    public void unsetOptionalPort3() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the first optionalPort3; once the count reaches zero, getOptionalPort3
            // returns null again.
            get_store().remove_element(OPTIONALPORT3$14, 0);
        }
    }

    /**
     * Gets the "groupCode" element
     */
    public String getGroupCode() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // groupCode is a simple string element, so the getter returns its text rather than an
            // XML object, or null when the element is absent.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(GROUPCODE$16, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "groupCode" element
     */
    public XmlString xgetGroupCode() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Typed XML view of the same element; null when it is absent, and this method never
            // creates it.
            target = (XmlString) get_store().find_element_user(GROUPCODE$16, 0);
            return target;
        }
    }

    /**
     * True if has "groupCode" element
     */
    public boolean isSetGroupCode() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(GROUPCODE$16) != 0;
        }
    }

    /**
     * Sets the "groupCode" element
     */
    public void setGroupCode(String groupCode) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(GROUPCODE$16, 0);
            if (target == null) {
                // Unlike the Port setters, this does its find-or-add inline under the monitor: the
                // first call creates the element, and later calls rewrite its text.
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_element_user(GROUPCODE$16);
            }
            target.setStringValue(groupCode);
        }
    }

    /**
     * Sets (as xml) the "groupCode" element
     */
    public void xsetGroupCode(XmlString groupCode) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(GROUPCODE$16, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(GROUPCODE$16);
            }
            // Copies the XmlString's value into the stored element instead of keeping the argument
            // object.
            target.set(groupCode);
        }
    }

    /**
     * Unsets the "groupCode" element
     */
    public void unsetGroupCode() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the first groupCode; getGroupCode then returns null unless a second
            // groupCode element was present.
            get_store().remove_element(GROUPCODE$16, 0);
        }
    }

}
