/*
 * Gives typed read and write access to three optional string attributes, terminal, line and
 * others, of the namespaced restowTerminal element held in an XMLBeans store. Each attribute has
 * the same six operations: a plain getter, an XmlString getter, a presence test, plain and
 * XmlString setters, and a remover. Getters return null when the attribute is absent. Setters
 * create the attribute on first write and reuse it afterwards. Every operation locks monitor() and
 * runs check_orphaned() before touching the store.
 */
package com.talbero.argo.impl;

import com.talbero.argo.RestowTerminal;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML restowTerminal(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class RestowTerminalImpl extends XmlComplexContentImpl implements RestowTerminal {
    private static final long serialVersionUID = 1L;

    public RestowTerminalImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Attribute names carry the schema namespace, so lookups by these names match only attributes
     * in that namespace.
     */
    private static final QName TERMINAL$0 =
            new QName("http://www.talbero.com/argo", "terminal");
    private static final QName LINE$2 =
            new QName("http://www.talbero.com/argo", "line");
    private static final QName OTHERS$4 =
            new QName("http://www.talbero.com/argo", "others");

    /**
     * Gets the "terminal" attribute
     */
    public String getTerminal() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // A missing attribute yields null from the store, and that null is returned; a present
            // one is converted with getStringValue().
            target = (SimpleValue) get_store().find_attribute_user(TERMINAL$0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "terminal" attribute
     */
    public XmlString xgetTerminal() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Returns the live XmlString from the store, or null when the attribute is absent, so
            // typed edits through it change this element.
            target = (XmlString) get_store().find_attribute_user(TERMINAL$0);
            return target;
        }
    }

    /**
     * True if has "terminal" attribute
     */
    public boolean isSetTerminal() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence is tested by lookup alone, so an attribute present with an empty value
            // still counts as set.
            return get_store().find_attribute_user(TERMINAL$0) != null;
        }
    }

    /**
     * Sets the "terminal" attribute
     */
    public void setTerminal(String terminal) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(TERMINAL$0);
            // Creates the attribute only when it is absent, so repeated calls overwrite one
            // attribute rather than adding more.
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(TERMINAL$0);
            }
            target.setStringValue(terminal);
        }
    }

    /**
     * Sets (as xml) the "terminal" attribute
     */
    public void xsetTerminal(XmlString terminal) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(TERMINAL$0);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(TERMINAL$0);
            }
            // Copies the given XmlString's value into the store's attribute; the argument itself
            // is not attached to this element.
            target.set(terminal);
        }
    }

    /**
     * Unsets the "terminal" attribute
     */
    public void unsetTerminal() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the attribute; afterwards getTerminal() returns null and isSetTerminal()
            // returns false.
            get_store().remove_attribute(TERMINAL$0);
        }
    }

    /**
     * Gets the "line" attribute
     */
    public String getLine() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Same pattern as terminal: null when the line attribute is missing.
            target = (SimpleValue) get_store().find_attribute_user(LINE$2);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "line" attribute
     */
    public XmlString xgetLine() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(LINE$2);
            return target;
        }
    }

    /**
     * True if has "line" attribute
     */
    public boolean isSetLine() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(LINE$2) != null;
        }
    }

    /**
     * Sets the "line" attribute
     */
    public void setLine(String line) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(LINE$2);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(LINE$2);
            }
            // The store object that was found or just added now holds the new text for line.
            target.setStringValue(line);
        }
    }

    /**
     * Sets (as xml) the "line" attribute
     */
    public void xsetLine(XmlString line) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(LINE$2);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(LINE$2);
            }
            // Takes the XmlString's value, not the object, as the content of the line attribute.
            target.set(line);
        }
    }

    /**
     * Unsets the "line" attribute
     */
    public void unsetLine() {
        synchronized (monitor()) {
            check_orphaned();
            // Afterwards isSetLine() is false until setLine or xsetLine adds the attribute back.
            get_store().remove_attribute(LINE$2);
        }
    }

    /**
     * Gets the "others" attribute
     */
    public String getOthers() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(OTHERS$4);
            if (target == null) {
                return null;
            }
            // Returns the stored text of others as a String, with no parsing.
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "others" attribute
     */
    public XmlString xgetOthers() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(OTHERS$4);
            return target;
        }
    }

    /**
     * True if has "others" attribute
     */
    public boolean isSetOthers() {
        synchronized (monitor()) {
            check_orphaned();
            // True exactly when the store holds an others attribute, whatever its value.
            return get_store().find_attribute_user(OTHERS$4) != null;
        }
    }

    /**
     * Sets the "others" attribute
     */
    public void setOthers(String others) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(OTHERS$4);
            if (target == null) {
                // The first write to others creates the attribute; later writes reuse it.
                target = (SimpleValue) get_store().add_attribute_user(OTHERS$4);
            }
            target.setStringValue(others);
        }
    }

    /**
     * Sets (as xml) the "others" attribute
     */
    public void xsetOthers(XmlString others) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(OTHERS$4);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(OTHERS$4);
            }
            target.set(others);
        }
    }

    /**
     * Unsets the "others" attribute
     */
    public void unsetOthers() {
        synchronized (monitor()) {
            check_orphaned();
            // After removal, getOthers() and xgetOthers() both return null.
            get_store().remove_attribute(OTHERS$4);
        }
    }
}
