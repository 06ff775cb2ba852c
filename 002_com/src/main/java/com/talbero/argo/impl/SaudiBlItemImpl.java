/*
 * Extends the EdiBlItemImpl bean with four optional string attributes, ediBlItemMsgFunction,
 * itemSeqNo, bLSeqNbr and containerSeqNbr, each addressed by a qualified name in the same
 * namespace. Every attribute follows one cycle: plain and XmlString getters that return null when
 * it is absent, a presence test, plain and XmlString setters that add it only on first write, and
 * a remover. All reads and writes lock monitor() and call check_orphaned() first, then act
 * directly on the store. No state is kept in fields beyond the constant names. The sequence-number
 * attributes are stored and returned as text, with no numeric parsing.
 */
package com.talbero.argo.impl;

import com.talbero.argo.SaudiBlItem;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;

/**
 * Adds four attribute accessors on top of what EdiBlItemImpl provides, sharing the parent's store
 * and lock through get_store() and monitor().
 */
public class SaudiBlItemImpl extends EdiBlItemImpl implements SaudiBlItem {
    private static final long serialVersionUID = 1L;

    public SaudiBlItemImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Each constant is matched on both namespace and local name, so an attribute whose name
     * differs only in case, such as blSeqNbr instead of bLSeqNbr, is not found.
     */
    private static final QName EDIBLITEMMSGFUNCTION$0 =
            new QName("http://www.talbero.com/argo", "ediBlItemMsgFunction");
    private static final QName ITEMSEQNO$2 =
            new QName("http://www.talbero.com/argo", "itemSeqNo");
    private static final QName BLSEQNBR$4 =
            new QName("http://www.talbero.com/argo", "bLSeqNbr");
    private static final QName CONTAINERSEQNBR$6 =
            new QName("http://www.talbero.com/argo", "containerSeqNbr");

    /**
     * Gets the "ediBlItemMsgFunction" attribute
     */
    public String getEdiBlItemMsgFunction() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // When the attribute is absent, null goes back to the caller; otherwise the
            // attribute's text is returned.
            target = (SimpleValue) get_store().find_attribute_user(EDIBLITEMMSGFUNCTION$0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "ediBlItemMsgFunction" attribute
     */
    public XmlString xgetEdiBlItemMsgFunction() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Hands back the live XmlString or null; edits through it change this element
            // directly.
            target = (XmlString) get_store().find_attribute_user(EDIBLITEMMSGFUNCTION$0);
            return target;
        }
    }

    /**
     * True if has "ediBlItemMsgFunction" attribute
     */
    public boolean isSetEdiBlItemMsgFunction() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence only: an empty value still counts as set.
            return get_store().find_attribute_user(EDIBLITEMMSGFUNCTION$0) != null;
        }
    }

    /**
     * Sets the "ediBlItemMsgFunction" attribute
     */
    public void setEdiBlItemMsgFunction(String ediBlItemMsgFunction) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(EDIBLITEMMSGFUNCTION$0);
            if (target == null) {
                // Adds the attribute only when it is missing, so the element holds at most one
                // ediBlItemMsgFunction.
                target = (SimpleValue) get_store().add_attribute_user(EDIBLITEMMSGFUNCTION$0);
            }
            target.setStringValue(ediBlItemMsgFunction);
        }
    }

    /**
     * Sets (as xml) the "ediBlItemMsgFunction" attribute
     */
    public void xsetEdiBlItemMsgFunction(XmlString ediBlItemMsgFunction) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(EDIBLITEMMSGFUNCTION$0);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(EDIBLITEMMSGFUNCTION$0);
            }
            // Copies the argument's value into the store's attribute rather than attaching the
            // argument itself.
            target.set(ediBlItemMsgFunction);
        }
    }

    /**
     * Unsets the "ediBlItemMsgFunction" attribute
     */
    public void unsetEdiBlItemMsgFunction() {
        synchronized (monitor()) {
            check_orphaned();
            // After removal, getEdiBlItemMsgFunction() returns null until a setter adds the
            // attribute again.
            get_store().remove_attribute(EDIBLITEMMSGFUNCTION$0);
        }
    }

    /**
     * Gets the "itemSeqNo" attribute
     */
    public String getItemSeqNo() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(ITEMSEQNO$2);
            if (target == null) {
                return null;
            }
            // Returned as raw text, so a value like "007" keeps its leading zeros.
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "itemSeqNo" attribute
     */
    public XmlString xgetItemSeqNo() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(ITEMSEQNO$2);
            return target;
        }
    }

    /**
     * True if has "itemSeqNo" attribute
     */
    public boolean isSetItemSeqNo() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test only; no value is read.
            return get_store().find_attribute_user(ITEMSEQNO$2) != null;
        }
    }

    /**
     * Sets the "itemSeqNo" attribute
     */
    public void setItemSeqNo(String itemSeqNo) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(ITEMSEQNO$2);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(ITEMSEQNO$2);
            }
            // Stores the text without any check in this class; for example, setItemSeqNo("12")
            // followed by getItemSeqNo() gives "12".
            target.setStringValue(itemSeqNo);
        }
    }

    /**
     * Sets (as xml) the "itemSeqNo" attribute
     */
    public void xsetItemSeqNo(XmlString itemSeqNo) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(ITEMSEQNO$2);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(ITEMSEQNO$2);
            }
            target.set(itemSeqNo);
        }
    }

    /**
     * Unsets the "itemSeqNo" attribute
     */
    public void unsetItemSeqNo() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes itemSeqNo, so isSetItemSeqNo() turns false.
            get_store().remove_attribute(ITEMSEQNO$2);
        }
    }

    /**
     * Gets the "bLSeqNbr" attribute
     */
    public String getBLSeqNbr() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Looks up bLSeqNbr by its exact mixed-case local name.
            target = (SimpleValue) get_store().find_attribute_user(BLSEQNBR$4);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "bLSeqNbr" attribute
     */
    public XmlString xgetBLSeqNbr() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(BLSEQNBR$4);
            return target;
        }
    }

    /**
     * True if has "bLSeqNbr" attribute
     */
    public boolean isSetBLSeqNbr() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(BLSEQNBR$4) != null;
        }
    }

    /**
     * Sets the "bLSeqNbr" attribute
     */
    public void setBLSeqNbr(String blSeqNbr) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(BLSEQNBR$4);
            if (target == null) {
                // Created only on first write; a second setBLSeqNbr call overwrites the same
                // attribute.
                target = (SimpleValue) get_store().add_attribute_user(BLSEQNBR$4);
            }
            target.setStringValue(blSeqNbr);
        }
    }

    /**
     * Sets (as xml) the "bLSeqNbr" attribute
     */
    public void xsetBLSeqNbr(XmlString blSeqNbr) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(BLSEQNBR$4);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(BLSEQNBR$4);
            }
            // Takes the XmlString's value for bLSeqNbr, not the object itself.
            target.set(blSeqNbr);
        }
    }

    /**
     * Unsets the "bLSeqNbr" attribute
     */
    public void unsetBLSeqNbr() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(BLSEQNBR$4);
        }
    }

    /**
     * Gets the "containerSeqNbr" attribute
     */
    public String getContainerSeqNbr() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Null for a missing containerSeqNbr, otherwise its text.
            target = (SimpleValue) get_store().find_attribute_user(CONTAINERSEQNBR$6);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "containerSeqNbr" attribute
     */
    public XmlString xgetContainerSeqNbr() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Returns null rather than creating the attribute when containerSeqNbr is absent.
            target = (XmlString) get_store().find_attribute_user(CONTAINERSEQNBR$6);
            return target;
        }
    }

    /**
     * True if has "containerSeqNbr" attribute
     */
    public boolean isSetContainerSeqNbr() {
        synchronized (monitor()) {
            check_orphaned();
            // True whenever containerSeqNbr is present, whatever its value.
            return get_store().find_attribute_user(CONTAINERSEQNBR$6) != null;
        }
    }

    /**
     * Sets the "containerSeqNbr" attribute
     */
    public void setContainerSeqNbr(String containerSeqNbr) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(CONTAINERSEQNBR$6);
            if (target == null) {
                // The first write creates containerSeqNbr; the value is then set on the found or
                // new attribute.
                target = (SimpleValue) get_store().add_attribute_user(CONTAINERSEQNBR$6);
            }
            target.setStringValue(containerSeqNbr);
        }
    }

    /**
     * Sets (as xml) the "containerSeqNbr" attribute
     */
    public void xsetContainerSeqNbr(XmlString containerSeqNbr) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(CONTAINERSEQNBR$6);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(CONTAINERSEQNBR$6);
            }
            // Copies the typed value into the existing or newly added containerSeqNbr attribute.
            target.set(containerSeqNbr);
        }
    }

    /**
     * Unsets the "containerSeqNbr" attribute
     */
    public void unsetContainerSeqNbr() {
        synchronized (monitor()) {
            check_orphaned();
            // Clears containerSeqNbr, so getContainerSeqNbr() then returns null.
            get_store().remove_attribute(CONTAINERSEQNBR$6);
        }
    }
}
