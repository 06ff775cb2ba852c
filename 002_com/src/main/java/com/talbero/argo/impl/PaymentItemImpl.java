/*
 * Backs a payment item XML node with one child element, paymentItemFlexFields, and two attributes:
 * a string invoiceDraftNbr and a double amount. All of them are read and written through the
 * XmlBeans store returned by get_store(). Every accessor except setPaymentItemFlexFields first
 * takes the monitor() lock and calls check_orphaned(), so a node detached from its document is
 * rejected before any read or write. Elements are addressed by qualified name and index 0, and
 * attributes by qualified name alone. Absence shows as null or 0.0 from the getters and as false
 * from the matching isSet method.
 */
package com.talbero.argo.impl;
/**
 * An XML PaymentItem(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class PaymentItemImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talbero.argo.PaymentItem
{
    private static final long serialVersionUID = 1L;
    
    public PaymentItemImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Store lookups match namespace and local name together, and the element and both attributes
     * use the same namespace URI, so an attribute named amount with no namespace is not matched by
     * these accessors.
     */
    private static final javax.xml.namespace.QName PAYMENTITEMFLEXFIELDS$0 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "paymentItemFlexFields");
    private static final javax.xml.namespace.QName INVOICEDRAFTNBR$2 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "invoiceDraftNbr");
    private static final javax.xml.namespace.QName AMOUNT$4 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "amount");
    
    
    /**
     * Gets the "paymentItemFlexFields" element
     */
    public com.talbero.argo.PaymentItemFlexFields getPaymentItemFlexFields()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.PaymentItemFlexFields target = null;
            // Reads only the first paymentItemFlexFields child. If two exist, for example after
            // two addNewPaymentItemFlexFields calls, this getter ignores the second.
            target = (com.talbero.argo.PaymentItemFlexFields)get_store().find_element_user(PAYMENTITEMFLEXFIELDS$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "paymentItemFlexFields" element
     */
    public boolean isSetPaymentItemFlexFields()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts children rather than fetching one, so one or several occurrences give true
            // and only zero gives false.
            return get_store().count_elements(PAYMENTITEMFLEXFIELDS$0) != 0;
        }
    }
    
    /**
     * Sets the "paymentItemFlexFields" element
     */
    public void setPaymentItemFlexFields(com.talbero.argo.PaymentItemFlexFields paymentItemFlexFields)
    {
        // Unlike the other accessors, this method takes no lock and makes no orphan check itself.
        // It hands the value, the name, index 0 and the singleton kind to the inherited helper,
        // which performs the write on the single occurrence.
        generatedSetterHelperImpl(paymentItemFlexFields, PAYMENTITEMFLEXFIELDS$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "paymentItemFlexFields" element
     */
    public com.talbero.argo.PaymentItemFlexFields addNewPaymentItemFlexFields()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.PaymentItemFlexFields target = null;
            // Nothing checks for an existing element first, so calling this when one is present
            // adds a second child, while the getter and unset still act on index 0, the first one.
            target = (com.talbero.argo.PaymentItemFlexFields)get_store().add_element_user(PAYMENTITEMFLEXFIELDS$0);
            return target;
        }
    }
    
    /**
     * Unsets the "paymentItemFlexFields" element
     */
    public void unsetPaymentItemFlexFields()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes only the child at index 0. With two children present, the second one moves
            // to index 0 and getPaymentItemFlexFields then returns it.
            get_store().remove_element(PAYMENTITEMFLEXFIELDS$0, 0);
        }
    }
    
    /**
     * Gets the "invoiceDraftNbr" attribute
     */
    public java.lang.String getInvoiceDraftNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Attributes are unique per element, so no index is passed. An absent attribute gives
            // null, while one present with empty text gives an empty string.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(INVOICEDRAFTNBR$2);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "invoiceDraftNbr" attribute
     */
    public org.apache.xmlbeans.XmlString xgetInvoiceDraftNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // No null guard: a missing attribute comes back as a null object, so callers must test
            // the result before using it.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(INVOICEDRAFTNBR$2);
            return target;
        }
    }
    
    /**
     * True if has "invoiceDraftNbr" attribute
     */
    public boolean isSetInvoiceDraftNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Attributes cannot be counted, so presence is tested by lookup; the result is true
            // even when the stored text is empty.
            return get_store().find_attribute_user(INVOICEDRAFTNBR$2) != null;
        }
    }
    
    /**
     * Sets the "invoiceDraftNbr" attribute
     */
    public void setInvoiceDraftNbr(java.lang.String invoiceDraftNbr)
    {
        synchronized (monitor())
        {
            // The find and the possible add run inside one monitor block, so two threads cannot
            // both see the attribute missing and each try to add it. An existing attribute is
            // overwritten in place.
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(INVOICEDRAFTNBR$2);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(INVOICEDRAFTNBR$2);
            }
            target.setStringValue(invoiceDraftNbr);
        }
    }
    
    /**
     * Sets (as xml) the "invoiceDraftNbr" attribute
     */
    public void xsetInvoiceDraftNbr(org.apache.xmlbeans.XmlString invoiceDraftNbr)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(INVOICEDRAFTNBR$2);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(INVOICEDRAFTNBR$2);
            }
            // The value comes from a typed XmlString rather than a Java String; a missing target
            // is created first, as in setInvoiceDraftNbr.
            target.set(invoiceDraftNbr);
        }
    }
    
    /**
     * Unsets the "invoiceDraftNbr" attribute
     */
    public void unsetInvoiceDraftNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(INVOICEDRAFTNBR$2);
        }
    }
    
    /**
     * Gets the "amount" attribute
     */
    public double getAmount()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(AMOUNT$4);
            if (target == null)
            {
                // A missing amount reads as 0.0, the same as a stored 0.0. For example, on a new
                // item getAmount() is 0.0 and isSetAmount() is false, and after setAmount(0.0) the
                // getter still gives 0.0 but isSetAmount() is true.
                return 0.0;
            }
            return target.getDoubleValue();
        }
    }
    
    /**
     * Gets (as xml) the "amount" attribute
     */
    public org.apache.xmlbeans.XmlDouble xgetAmount()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDouble target = null;
            target = (org.apache.xmlbeans.XmlDouble)get_store().find_attribute_user(AMOUNT$4);
            return target;
        }
    }
    
    /**
     * True if has "amount" attribute
     */
    public boolean isSetAmount()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(AMOUNT$4) != null;
        }
    }
    
    /**
     * Sets the "amount" attribute
     */
    public void setAmount(double amount)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(AMOUNT$4);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(AMOUNT$4);
            }
            // Example: with no amount attribute, setAmount(12.5) finds nothing, adds the attribute
            // and stores 12.5. A later setAmount(7.0) finds that attribute and overwrites the
            // value, so one attribute remains.
            target.setDoubleValue(amount);
        }
    }
    
    /**
     * Sets (as xml) the "amount" attribute
     */
    public void xsetAmount(org.apache.xmlbeans.XmlDouble amount)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDouble target = null;
            target = (org.apache.xmlbeans.XmlDouble)get_store().find_attribute_user(AMOUNT$4);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDouble)get_store().add_attribute_user(AMOUNT$4);
            }
            // Creation on absence works as in setAmount; only the source differs, a typed
            // XmlDouble instead of a primitive.
            target.set(amount);
        }
    }
    
    /**
     * Unsets the "amount" attribute
     */
    public void unsetAmount()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal, getAmount falls back to 0.0 and isSetAmount returns false.
            get_store().remove_attribute(AMOUNT$4);
        }
    }
}
