/*
 * Holds two optional string attributes, an error code and an error description, on one element
 * backed by the Apache XMLBeans store. Each attribute can be read and written as a String
 * (get/set) or as an XmlString (xget/xset), tested with isSet and removed with unset. Every
 * accessor locks monitor(), calls check_orphaned(), then looks the attribute up in get_store() by
 * its QName constant. The setters find the attribute first and create it only when it is absent,
 * so repeated sets overwrite one attribute rather than adding another.
 */
package com.talbero.argo.impl;

/**
 * An XML ediAckError(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class EdiAckErrorImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talbero.argo.EdiAckError
{
    private static final long serialVersionUID = 1L;

    /**
     * sType is passed unchanged to the XMLBeans base class, which binds this instance to its
     * schema type.
     */
    public EdiAckErrorImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }

    /**
     * Store keys for the two attributes in the argo namespace; all accessors for one attribute
     * share one constant, so changing a local name here changes which attribute every one of them
     * reads and writes.
     */
    private static final javax.xml.namespace.QName EDIACKERRCODE$0 =
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "ediAckErrCode");
    private static final javax.xml.namespace.QName EDIACKERRDESCRIPTION$2 =
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "ediAckErrDescription");


    /**
     * Gets the "ediAckErrCode" attribute
     */
    public java.lang.String getEdiAckErrCode()
    {
        // Locking monitor() keeps the lookup and the value read together against a concurrent set
        // or unset on the same document.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(EDIACKERRCODE$0);
            // An absent attribute yields null rather than an empty string, so callers can tell
            // unset from blank.
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "ediAckErrCode" attribute
     */
    public org.apache.xmlbeans.XmlString xgetEdiAckErrCode()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(EDIACKERRCODE$0);
            // No null check here: when the attribute is absent the cast of null passes and null is
            // returned; otherwise the result is the object the store holds for the attribute.
            return target;
        }
    }

    /**
     * True if has "ediAckErrCode" attribute
     */
    public boolean isSetEdiAckErrCode()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Tests presence only, so an attribute whose value is an empty string still counts as
            // set.
            return get_store().find_attribute_user(EDIACKERRCODE$0) != null;
        }
    }

    /**
     * Sets the "ediAckErrCode" attribute
     */
    public void setEdiAckErrCode(java.lang.String ediAckErrCode)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(EDIACKERRCODE$0);
            // Find-then-add keeps a single ediAckErrCode attribute: the first set creates it and
            // later sets overwrite its value.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(EDIACKERRCODE$0);
            }
            target.setStringValue(ediAckErrCode);
        }
    }

    /**
     * Sets (as xml) the "ediAckErrCode" attribute
     */
    public void xsetEdiAckErrCode(org.apache.xmlbeans.XmlString ediAckErrCode)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(EDIACKERRCODE$0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(EDIACKERRCODE$0);
            }
            // set transfers the argument's value into the stored attribute object; the argument
            // itself is not attached to this element.
            target.set(ediAckErrCode);
        }
    }

    /**
     * Unsets the "ediAckErrCode" attribute
     */
    public void unsetEdiAckErrCode()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal getEdiAckErrCode returns null and isSetEdiAckErrCode returns false
            // until the next set.
            get_store().remove_attribute(EDIACKERRCODE$0);
        }
    }

    /**
     * Gets the "ediAckErrDescription" attribute
     */
    public java.lang.String getEdiAckErrDescription()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Same lookup as for the code attribute, keyed by EDIACKERRDESCRIPTION$2; the two
            // attributes are independent, so either can be present without the other.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(EDIACKERRDESCRIPTION$2);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "ediAckErrDescription" attribute
     */
    public org.apache.xmlbeans.XmlString xgetEdiAckErrDescription()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(EDIACKERRDESCRIPTION$2);
            // Returns null when the description attribute is absent, as xgetEdiAckErrCode does for
            // the code.
            return target;
        }
    }

    /**
     * True if has "ediAckErrDescription" attribute
     */
    public boolean isSetEdiAckErrDescription()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(EDIACKERRDESCRIPTION$2) != null;
        }
    }

    /**
     * Sets the "ediAckErrDescription" attribute
     */
    public void setEdiAckErrDescription(java.lang.String ediAckErrDescription)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(EDIACKERRDESCRIPTION$2);
            if (target == null)
            {
                // Creates the description attribute only on first set; a second set for example
                // replaces "timeout" with "bad segment" in the same attribute.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(EDIACKERRDESCRIPTION$2);
            }
            target.setStringValue(ediAckErrDescription);
        }
    }

    /**
     * Sets (as xml) the "ediAckErrDescription" attribute
     */
    public void xsetEdiAckErrDescription(org.apache.xmlbeans.XmlString ediAckErrDescription)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(EDIACKERRDESCRIPTION$2);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(EDIACKERRDESCRIPTION$2);
            }
            target.set(ediAckErrDescription);
        }
    }

    /**
     * Unsets the "ediAckErrDescription" attribute
     */
    public void unsetEdiAckErrDescription()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Only the description is removed; the code attribute, if set, stays in place.
            get_store().remove_attribute(EDIACKERRDESCRIPTION$2);
        }
    }

}
