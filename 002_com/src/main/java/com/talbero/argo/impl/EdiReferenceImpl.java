/*
 * Maps one XML element type carrying a referenceValue child element and two attributes,
 * referenceNbr and referenceType, onto getters, setters and presence checks held in an XmlBeans
 * store. The child element is reached with element lookups at index 0, and the attributes with
 * attribute lookups that need no index because a name can occur only once per element. Every
 * accessor locks monitor() and calls check_orphaned() before using get_store(). The nested
 * ReferenceTypeImpl supplies the restricted string type used for the referenceType attribute.
 */
package com.talbero.argo.impl;

import com.talbero.argo.EdiReference;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.JavaStringHolderEx;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML complex type.
 * 
 */
public class EdiReferenceImpl extends XmlComplexContentImpl implements EdiReference {
	private static final long serialVersionUID = 1L;

	/**
	 * The attribute QNames also carry the namespace URI, so only attributes qualified with that
	 * namespace are matched. An attribute with the same local name and no namespace is not seen.
	 */
	private static final QName REFERENCEVALUE =
        new QName("http://www.talbero.com/argo", "referenceValue");
    private static final QName REFERENCENBR =
        new QName("http://www.talbero.com/argo", "referenceNbr");
    private static final QName REFERENCETYPE =
        new QName("http://www.talbero.com/argo", "referenceType");

    public EdiReferenceImpl(SchemaType sType) {
        super(sType);
    }

    public String getReferenceValue() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(REFERENCEVALUE, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetReferenceValue() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(REFERENCEVALUE, 0);
            return target;
        }
    }

    public boolean isSetReferenceValue() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(REFERENCEVALUE) != 0;
        }
    }

    public void setReferenceValue(String referenceValue) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(REFERENCEVALUE, 0);
            if (target == null) {
                target = (SimpleValue)get_store().add_element_user(REFERENCEVALUE);
            }
            target.setStringValue(referenceValue);
        }
    }

    public void xsetReferenceValue(XmlString referenceValue) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(REFERENCEVALUE, 0);
            if (target == null) {
                target = (XmlString)get_store().add_element_user(REFERENCEVALUE);
            }
            target.set(referenceValue);
        }
    }

    public void unsetReferenceValue() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(REFERENCEVALUE, 0);
        }
    }

    /**
     * Attribute lookup returns the single attribute or null. For example, an element with
     * referenceNbr set to 42 yields "42", and one without the attribute yields null.
     */
    public String getReferenceNbr() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(REFERENCENBR);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetReferenceNbr() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(REFERENCENBR);
            return target;
        }
    }

    /**
     * Presence is tested by a non-null lookup rather than a count, because an attribute cannot
     * repeat on one element.
     */
    public boolean isSetReferenceNbr() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(REFERENCENBR) != null;
        }
    }

    /**
     * Calling this twice leaves one referenceNbr attribute holding the latest value, since the
     * second call finds the attribute made by the first.
     */
    public void setReferenceNbr(String referenceNbr) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(REFERENCENBR);
            if (target == null) {
                target = (SimpleValue)get_store().add_attribute_user(REFERENCENBR);
            }
            target.setStringValue(referenceNbr);
        }
    }

    public void xsetReferenceNbr(XmlString referenceNbr) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(REFERENCENBR);
            if (target == null) {
                target = (XmlString)get_store().add_attribute_user(REFERENCENBR);
            }
            target.set(referenceNbr);
        }
    }

    public void unsetReferenceNbr() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(REFERENCENBR);
        }
    }

    public String getReferenceType() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(REFERENCETYPE);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * The node is cast to the restricted ReferenceType rather than plain XmlString, so callers get
     * the type tied to the schema restriction. The node is live and bound to the document.
     */
    public com.talbero.argo.EdiReference.ReferenceType xgetReferenceType() {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.EdiReference.ReferenceType target = null;
            target = (com.talbero.argo.EdiReference.ReferenceType)get_store().find_attribute_user(REFERENCETYPE);
            return target;
        }
    }

    public boolean isSetReferenceType() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(REFERENCETYPE) != null;
        }
    }

    /**
     * Accepts any String at compile time. Whether the text fits the restriction is left to the
     * ReferenceType node receiving it, whereas xsetReferenceType takes an already typed value.
     */
    public void setReferenceType(String referenceType) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(REFERENCETYPE);
            if (target == null) {
                target = (SimpleValue)get_store().add_attribute_user(REFERENCETYPE);
            }
            target.setStringValue(referenceType);
        }
    }

    public void xsetReferenceType(com.talbero.argo.EdiReference.ReferenceType referenceType) {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.EdiReference.ReferenceType target = null;
            target = (com.talbero.argo.EdiReference.ReferenceType)get_store().find_attribute_user(REFERENCETYPE);
            if (target == null) {
                target = (com.talbero.argo.EdiReference.ReferenceType)get_store().add_attribute_user(REFERENCETYPE);
            }
            target.set(referenceType);
        }
    }

    /**
     * Removes the attribute by name. Afterwards isSetReferenceType returns false and
     * getReferenceType returns null.
     */
    public void unsetReferenceType() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(REFERENCETYPE);
        }
    }
    /**
     * An XML referenceType.
     *
     * This is a restricted String type.
     */
    public static class ReferenceTypeImpl extends JavaStringHolderEx implements com.talbero.argo.EdiReference.ReferenceType {
		private static final long serialVersionUID = 1L;

		/**
		 * The public constructor always passes false as the superclass flag. The protected one
		 * forwards a caller-chosen flag, so only subclasses or same-package code can pick the
		 * other setting.
		 */
		public ReferenceTypeImpl(SchemaType sType) {
            super(sType, false);
        }

        protected ReferenceTypeImpl(SchemaType sType, boolean b) {
            super(sType, b);
        }
    }
}
