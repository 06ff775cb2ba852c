/*
 * Wraps one child element, a reference number held as text, in the XMLBeans store. The String
 * accessors and the XmlString accessors both go through get_store(), lock monitor() and call
 * check_orphaned() first. Reads look only at the first occurrence (index 0) of the element, and
 * the setters reuse that occurrence or append one when none exists.
 */
package com.talbero.argo.impl;

/**
 * An XML ediAckHeaderReference(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class EdiAckHeaderReferenceImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talbero.argo.EdiAckHeaderReference
{
    private static final long serialVersionUID = 1L;

    /**
     * The schema type goes to the XMLBeans base class, which binds this instance to the
     * ediAckHeaderReference type.
     */
    public EdiAckHeaderReferenceImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }

    /**
     * Element name in the argo namespace that every accessor in this class uses as its store key.
     */
    private static final javax.xml.namespace.QName EDIACKREFERENCENBR$0 =
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "ediAckReferenceNbr");


    /**
     * Gets the "ediAckReferenceNbr" element
     */
    public java.lang.String getEdiAckReferenceNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Index 0 selects the first matching child element; any further occurrences are
            // ignored by this getter.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(EDIACKREFERENCENBR$0, 0);
            if (target == null)
            {
                // With no such child element the result is null, not an empty string.
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "ediAckReferenceNbr" element
     */
    public org.apache.xmlbeans.XmlString xgetEdiAckReferenceNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns null when the element is absent, since the cast of a null lookup result
            // passes.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(EDIACKREFERENCENBR$0, 0);
            return target;
        }
    }

    /**
     * Sets the "ediAckReferenceNbr" element
     */
    public void setEdiAckReferenceNbr(java.lang.String ediAckReferenceNbr)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(EDIACKREFERENCENBR$0, 0);
            // Find-then-add means the first call appends the element and later calls only rewrite
            // its text, so calling set twice still leaves one element.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(EDIACKREFERENCENBR$0);
            }
            target.setStringValue(ediAckReferenceNbr);
        }
    }

    /**
     * Sets (as xml) the "ediAckReferenceNbr" element
     */
    public void xsetEdiAckReferenceNbr(org.apache.xmlbeans.XmlString ediAckReferenceNbr)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(EDIACKREFERENCENBR$0, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(EDIACKREFERENCENBR$0);
            }
            // set copies the argument's value into the stored element rather than attaching the
            // argument to this document.
            target.set(ediAckReferenceNbr);
        }
    }

}
