/*
 * Binds an XML complex type to Java accessors that read and write through the XMLBeans store
 * behind the instance. The type has one optional child element and one optional double attribute.
 * Each accessor with a synchronized block takes the instance's monitor and calls check_orphaned
 * before using the store, so access to one store is serialized and fails once the object is
 * detached. The element is found at index 0 by its qualified name. The attribute methods share a
 * find-or-create pattern, so set, xset and unset can be called in any order, and isSetAmount tells
 * an absent attribute from a stored zero.
 */
package com.talbero.argo.impl;

import com.talbero.argo.InvoicePaymentItem;
import com.talbero.argo.PaymentItemFlexFields;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML InvoicePaymentItem(@http://www.talbero.com/argo).
 * <p/>
 * This is a complex type.
 */
public class InvoicePaymentItemImpl extends XmlComplexContentImpl implements InvoicePaymentItem {
    private static final long serialVersionUID = 1L;

    /**
     * The SchemaType is handed straight to the base class, which ties this instance to its schema
     * definition.
     */
    public InvoicePaymentItemImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Qualified name of the child element; the find, add and set calls all look the element up by
     * this name, so it must match the schema's namespace and local name exactly.
     */
    private static final QName PAYMENTITEMFLEXFIELDS$0 =
            new QName("http://www.talbero.com/argo", "paymentItemFlexFields");
    /**
     * Qualified name of the amount attribute, shared by the six attribute methods below.
     */
    private static final QName AMOUNT$2 =
            new QName("http://www.talbero.com/argo", "amount");

    /**
     * Gets the "paymentItemFlexFields" element
     */
    public PaymentItemFlexFields getPaymentItemFlexFields() {
        synchronized (monitor()) {
            check_orphaned();
            PaymentItemFlexFields target = null;
            // Index 0 selects the first child with this name; the store yields null when there is
            // none, and that null is what the caller gets.
            target = (PaymentItemFlexFields)get_store().find_element_user(PAYMENTITEMFLEXFIELDS$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "paymentItemFlexFields" element
     */
    public void setPaymentItemFlexFields(PaymentItemFlexFields paymentItemFlexFields) {
        // The singleton kind makes the helper overwrite the first existing element or add one when
        // none exists, so repeated calls never create a second element.
        generatedSetterHelperImpl(paymentItemFlexFields, PAYMENTITEMFLEXFIELDS$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "paymentItemFlexFields" element
     */
    public PaymentItemFlexFields addNewPaymentItemFlexFields() {
        synchronized (monitor()) {
            check_orphaned();
            PaymentItemFlexFields target = null;
            // Appends unconditionally, so calling this when an element already exists leaves two,
            // and getPaymentItemFlexFields still returns the first.
            target = (PaymentItemFlexFields)get_store().add_element_user(PAYMENTITEMFLEXFIELDS$0);
            return target;
        }
    }

    /**
     * Gets the "amount" attribute
     */
    public double getAmount() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(AMOUNT$2);
            if (target == null) {
                // An absent attribute reads as 0.0, the same as a stored zero, so callers that
                // must tell them apart should call isSetAmount first.
                return 0.0;
            }
            return target.getDoubleValue();
        }
    }

    /**
     * Gets (as xml) the "amount" attribute
     */
    public org.apache.xmlbeans.XmlDouble xgetAmount() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlDouble target = null;
            // Unlike getAmount, this returns null when the attribute is absent instead of
            // substituting 0.0.
            target = (org.apache.xmlbeans.XmlDouble)get_store().find_attribute_user(AMOUNT$2);
            return target;
        }
    }

    /**
     * True if has "amount" attribute
     */
    public boolean isSetAmount() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(AMOUNT$2) != null;
        }
    }

    /**
     * Sets the "amount" attribute
     */
    public void setAmount(double amount) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(AMOUNT$2);
            // The attribute is created on first write, so isSetAmount becomes true even when the
            // value written is 0.0.
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(AMOUNT$2);
            }
            target.setDoubleValue(amount);
        }
    }

    /**
     * Sets (as xml) the "amount" attribute
     */
    public void xsetAmount(org.apache.xmlbeans.XmlDouble amount) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlDouble target = null;
            target = (org.apache.xmlbeans.XmlDouble)get_store().find_attribute_user(AMOUNT$2);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlDouble)get_store().add_attribute_user(AMOUNT$2);
            }
            // set copies the given value's contents into the stored attribute rather than storing
            // the passed object.
            target.set(amount);
        }
    }

    /**
     * Unsets the "amount" attribute
     */
    public void unsetAmount() {
        synchronized (monitor()) {
            check_orphaned();
            // After removal getAmount returns 0.0, xgetAmount returns null and isSetAmount returns
            // false.
            get_store().remove_attribute(AMOUNT$2);
        }
    }
}
