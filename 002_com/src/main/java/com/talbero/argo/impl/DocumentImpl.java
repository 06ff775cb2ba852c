/*
 * Adds two string attributes, documentIdentifier and documentType, to a type that gets its other
 * content from EdiDynamicFlexFieldsImpl. Each attribute has a plain String pair of accessors and
 * an XmlString pair, and both pairs read and write the same attribute node in the store. Reads
 * return null when the attribute is absent, and writes create it on first use. Every call holds
 * the object's monitor and first checks that the object is still attached.
 */
package com.talbero.argo.impl;

import com.talbero.argo.Document;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlString;

/**
 * An XML Document(@http://www.talbero.com/argo).
 * <p/>
 * This is a complex type.
 */
public class DocumentImpl extends EdiDynamicFlexFieldsImpl implements Document {

    private static final long serialVersionUID = 1L;

    public DocumentImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Attribute names qualified with the schema namespace; find_attribute_user matches both parts.
     */
    private static final QName DOCUMENTIDENTIFIER$0 = new QName("http://www.talbero.com/argo", "documentIdentifier");
    private static final QName DOCUMENTTYPE$2 = new QName("http://www.talbero.com/argo", "documentType");

    /**
     * Gets the "documentIdentifier" attribute
     */
    public String getDocumentIdentifier() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Null when the attribute is absent; otherwise its text through SimpleValue.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(DOCUMENTIDENTIFIER$0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "documentIdentifier" attribute
     */
    public XmlString xgetDocumentIdentifier() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Returns the typed attribute node itself, or null when absent, so changes made
            // through it alter this document.
            target = (XmlString) get_store().
                    find_attribute_user(DOCUMENTIDENTIFIER$0);
            return target;
        }
    }

    /**
     * Sets the "documentIdentifier" attribute
     */
    public void setDocumentIdentifier(String documentIdentifier) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(DOCUMENTIDENTIFIER$0);
            // Create-on-write: the attribute is added only when missing, so repeated calls update
            // one attribute rather than adding another.
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(DOCUMENTIDENTIFIER$0);
            }
            target.setStringValue(documentIdentifier);
        }
    }

    /**
     * Sets (as xml) the "documentIdentifier" attribute
     */
    public void xsetDocumentIdentifier(XmlString documentIdentifier) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(DOCUMENTIDENTIFIER$0);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(DOCUMENTIDENTIFIER$0);
            }
            // Copies the XmlString's value into this attribute node; the argument itself is not
            // attached to the tree.
            target.set(documentIdentifier);
        }
    }

    /**
     * Gets the "documentType" attribute
     */
    public String getDocumentType() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Same lookup as documentIdentifier: null when absent, otherwise the text.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(DOCUMENTTYPE$2);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "documentType" attribute
     */
    public XmlString xgetDocumentType() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Live typed node or null, as for documentIdentifier.
            target = (XmlString) get_store().
                    find_attribute_user(DOCUMENTTYPE$2);
            return target;
        }
    }

    /**
     * Sets the "documentType" attribute
     */
    public void setDocumentType(String documentType) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(DOCUMENTTYPE$2);
            // Adds documentType only when absent, then sets its text.
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(DOCUMENTTYPE$2);
            }
            target.setStringValue(documentType);
        }
    }

    /**
     * Sets (as xml) the "documentType" attribute
     */
    public void xsetDocumentType(XmlString documentType) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(DOCUMENTTYPE$2);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(DOCUMENTTYPE$2);
            }
            // Copies the given value into the attribute node.
            target.set(documentType);
        }
    }
}
