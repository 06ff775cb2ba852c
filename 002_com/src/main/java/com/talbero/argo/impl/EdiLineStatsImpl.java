/*
 * Reads and writes an XML element's content through its backing store, covering one child element
 * named ediLineStatsCnt and one optional string attribute named LineId. Each accessor takes the
 * store's monitor lock and runs check_orphaned before touching the store, so calls from several
 * threads are serialized per document and fail once the object is detached from its document.
 * Getters return null when the item is absent. Attribute setters create the attribute on first use
 * and overwrite it afterwards.
 */
package com.talbero.argo.impl;

import com.talbero.argo.EdiLineStats;
import com.talbero.argo.EdiLineStatsCnt;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class EdiLineStatsImpl extends XmlComplexContentImpl implements EdiLineStats {
    private static final long serialVersionUID = 1L;

    /**
     * Both names share one namespace URI; the first is looked up among child elements and the
     * second among attributes, so matching depends on namespace and local name together.
     */
    private static final QName EDI_LINE_STATS_CNT$0 = new QName("http://www.talbero.com/argo", "ediLineStatsCnt");
    private static final QName LINE_ID$2 = new QName("http://www.talbero.com/argo", "LineId");

    public EdiLineStatsImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Gets the "ediLineStatsCnt" element
     */
    public EdiLineStatsCnt getEdiLineStatsCnt() {
        // The lock is the shared document monitor, not this object, so it also excludes other
        // objects working on the same document.
        synchronized (monitor()) {
            check_orphaned();
            EdiLineStatsCnt target = null;
            // Index 0 picks the first child with this name; if several were appended, later ones
            // are only reachable through the store.
            target = (EdiLineStatsCnt) get_store().find_element_user(EDI_LINE_STATS_CNT$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "ediLineStatsCnt" element
     */
    public void setEdiLineStatsCnt(EdiLineStatsCnt ediLineStatsCnt) {
        // The singleton setter helper targets index 0, replacing the first existing element's
        // content or creating one when none exists, so repeated calls never grow the element
        // count.
        generatedSetterHelperImpl(ediLineStatsCnt, EDI_LINE_STATS_CNT$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "ediLineStatsCnt" element
     */
    public EdiLineStatsCnt addNewEdiLineStatsCnt() {
        synchronized (monitor()) {
            check_orphaned();
            EdiLineStatsCnt target = null;
            // This always appends, so calling it when an element already exists leaves two, and
            // getEdiLineStatsCnt keeps returning the first.
            target = (EdiLineStatsCnt) get_store().add_element_user(EDI_LINE_STATS_CNT$0);
            return target;
        }
    }

    /**
     * Gets the "LineId" attribute
     */
    public String getLineId() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Viewing the attribute as a SimpleValue gives its lexical text; an absent attribute
            // yields null rather than an empty string.
            target = (SimpleValue) get_store().find_attribute_user(LINE_ID$2);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "LineId" attribute
     */
    public XmlString xgetLineId() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Returns the live typed attribute object, not a copy of its text, and null when the
            // attribute is absent.
            target = (XmlString) get_store().find_attribute_user(LINE_ID$2);
            return target;
        }
    }

    /**
     * True if has "LineId" attribute
     */
    public boolean isSetLineId() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(LINE_ID$2) != null;
        }
    }

    /**
     * Sets the "LineId" attribute
     */
    public void setLineId(String lineId) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(LINE_ID$2);
            if (target == null) {
                // Creating the attribute on demand lets one call serve both first assignment and
                // overwrite, so at most one LineId ever exists.
                target = (SimpleValue) get_store().add_attribute_user(LINE_ID$2);
            }
            target.setStringValue(lineId);
        }
    }

    /**
     * Sets (as xml) the "LineId" attribute
     */
    public void xsetLineId(XmlString lineId) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(LINE_ID$2);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(LINE_ID$2);
            }
            // Copies the value of lineId into the stored attribute; the passed object itself is
            // not attached to this element.
            target.set(lineId);
        }
    }

    /**
     * Unsets the "LineId" attribute
     */
    public void unsetLineId() {
        synchronized (monitor()) {
            check_orphaned();
            // Afterwards isSetLineId returns false and both getters return null.
            get_store().remove_attribute(LINE_ID$2);
        }
    }
}
