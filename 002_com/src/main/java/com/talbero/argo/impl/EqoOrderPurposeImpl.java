/*
 * Gives XMLBeans typed access to two optional string child elements, OrderPurposeId and
 * OrderPurposeDescription, on top of whatever EdiDynamicFlexFieldsImpl supplies. Every accessor
 * takes the store monitor, checks that this object is still attached to a document, and then looks
 * the child up by its QName in the backing store. The get and set pair converts to and from plain
 * strings, while the xget and xset pair works on the live XmlString node. A set creates the
 * element on first use. Lookups and removals use index 0, so only the first matching child is
 * touched.
 */
package com.talbero.argo.impl;
/**
 * An XML EqoOrderPurpose(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class EqoOrderPurposeImpl extends com.talbero.argo.impl.EdiDynamicFlexFieldsImpl implements com.talbero.argo.EqoOrderPurpose
{
    private static final long serialVersionUID = 1L;
    
    public EqoOrderPurposeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Store lookups compare both the namespace URI and the local name, so the capitalised
     * OrderPurposeId must match the element's spelling in the document exactly.
     */
    private static final javax.xml.namespace.QName ORDERPURPOSEID$0 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "OrderPurposeId");
    private static final javax.xml.namespace.QName ORDERPURPOSEDESCRIPTION$2 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "OrderPurposeDescription");
    
    
    /**
     * Gets the "OrderPurposeId" element
     */
    public java.lang.String getOrderPurposeId()
    {
        // Holding the monitor shared by the document's nodes keeps this read from interleaving
        // with a concurrent set or unset.
        synchronized (monitor())
        {
            // Throws if this object has been detached from its document, before the store is read.
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Index 0 selects the first OrderPurposeId child; if a parsed document repeats the
            // element, the later copies are never read here.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(ORDERPURPOSEID$0, 0);
            if (target == null)
            {
                // An absent element gives null rather than an empty string, so callers can tell
                // "missing" from "empty".
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "OrderPurposeId" element
     */
    public org.apache.xmlbeans.XmlString xgetOrderPurposeId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the stored node itself, not a copy, so changes made through it alter the
            // document; null while the element is absent.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(ORDERPURPOSEID$0, 0);
            return target;
        }
    }
    
    /**
     * True if has "OrderPurposeId" element
     */
    public boolean isSetOrderPurposeId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts every OrderPurposeId child. With two present, one unsetOrderPurposeId removes
            // the first, the count drops to 1, and this still returns true.
            return get_store().count_elements(ORDERPURPOSEID$0) != 0;
        }
    }
    
    /**
     * Sets the "OrderPurposeId" element
     */
    public void setOrderPurposeId(java.lang.String orderPurposeId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(ORDERPURPOSEID$0, 0);
            // Reusing the first existing child means repeated sets overwrite one value; a new
            // element is appended only when none exists yet.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(ORDERPURPOSEID$0);
            }
            target.setStringValue(orderPurposeId);
        }
    }
    
    /**
     * Sets (as xml) the "OrderPurposeId" element
     */
    public void xsetOrderPurposeId(org.apache.xmlbeans.XmlString orderPurposeId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(ORDERPURPOSEID$0, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(ORDERPURPOSEID$0);
            }
            // Copies the given XmlString's value into the stored node; the argument object itself
            // does not become part of the document.
            target.set(orderPurposeId);
        }
    }
    
    /**
     * Unsets the "OrderPurposeId" element
     */
    public void unsetOrderPurposeId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes only the first OrderPurposeId child, so any duplicates that follow it stay
            // in place.
            get_store().remove_element(ORDERPURPOSEID$0, 0);
        }
    }
    
    /**
     * Gets the "OrderPurposeDescription" element
     */
    public java.lang.String getOrderPurposeDescription()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Uses the same first-match lookup as getOrderPurposeId, keyed by the description's
            // QName.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(ORDERPURPOSEDESCRIPTION$2, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "OrderPurposeDescription" element
     */
    public org.apache.xmlbeans.XmlString xgetOrderPurposeDescription()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(ORDERPURPOSEDESCRIPTION$2, 0);
            // Returns the live node or null, which lets a caller validate or rewrite the
            // description in place.
            return target;
        }
    }
    
    /**
     * True if has "OrderPurposeDescription" element
     */
    public boolean isSetOrderPurposeDescription()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Like the id check, this counts occurrences, so a true result does not imply there is
            // exactly one.
            return get_store().count_elements(ORDERPURPOSEDESCRIPTION$2) != 0;
        }
    }
    
    /**
     * Sets the "OrderPurposeDescription" element
     */
    public void setOrderPurposeDescription(java.lang.String orderPurposeDescription)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(ORDERPURPOSEDESCRIPTION$2, 0);
            // Creating the element only on a failed lookup keeps a single description however
            // often the setter runs.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(ORDERPURPOSEDESCRIPTION$2);
            }
            target.setStringValue(orderPurposeDescription);
        }
    }
    
    /**
     * Sets (as xml) the "OrderPurposeDescription" element
     */
    public void xsetOrderPurposeDescription(org.apache.xmlbeans.XmlString orderPurposeDescription)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(ORDERPURPOSEDESCRIPTION$2, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(ORDERPURPOSEDESCRIPTION$2);
            }
            // Creating the node first guarantees that set() has a target to copy the typed value
            // into.
            target.set(orderPurposeDescription);
        }
    }
    
    /**
     * Unsets the "OrderPurposeDescription" element
     */
    public void unsetOrderPurposeDescription()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // As with unsetOrderPurposeId, only the first matching child is removed.
            get_store().remove_element(ORDERPURPOSEDESCRIPTION$2, 0);
        }
    }
}
