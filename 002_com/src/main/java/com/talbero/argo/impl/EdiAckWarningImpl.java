/*
 * Holds two optional string attributes, a warning code and a warning description, on one element
 * kept in the Apache XMLBeans store. Each attribute has String accessors (get/set), XmlString
 * accessors (xget/xset), a presence test and a remover. All of these lock monitor(), call
 * check_orphaned(), and then find, add or remove the attribute in get_store() by its QName
 * constant. Setters reuse an existing attribute and add one only when none is found, so an
 * attribute never appears twice.
 */
package com.talbero.argo.impl;

/**
 * An XML ediAckWarning(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class EdiAckWarningImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talbero.argo.EdiAckWarning
{
    private static final long serialVersionUID = 1L;

    /**
     * sType is handed to the XMLBeans base class, which ties this instance to the ediAckWarning
     * schema type.
     */
    public EdiAckWarningImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }

    /**
     * Store keys for the warning attributes; every accessor of one attribute uses the same
     * constant, so the read, write, test and remove paths always agree on the attribute name.
     */
    private static final javax.xml.namespace.QName EDIACKWARCODE$0 =
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "ediAckWarCode");
    private static final javax.xml.namespace.QName EDIACKWARDESCRIPTION$2 =
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "ediAckWarDescription");


    /**
     * Gets the "ediAckWarCode" attribute
     */
    public java.lang.String getEdiAckWarCode()
    {
        // The monitor lock keeps the lookup and the read consistent with any concurrent set or
        // unset on the same document.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(EDIACKWARCODE$0);
            if (target == null)
            {
                // A missing attribute gives null, which lets callers distinguish an unset code
                // from an empty one.
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "ediAckWarCode" attribute
     */
    public org.apache.xmlbeans.XmlString xgetEdiAckWarCode()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(EDIACKWARCODE$0);
            // Without a null check, an absent attribute makes this return null; a present one
            // returns the object the store holds for it.
            return target;
        }
    }

    /**
     * True if has "ediAckWarCode" attribute
     */
    public boolean isSetEdiAckWarCode()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Only presence is tested, so an attribute set to an empty string reports true.
            return get_store().find_attribute_user(EDIACKWARCODE$0) != null;
        }
    }

    /**
     * Sets the "ediAckWarCode" attribute
     */
    public void setEdiAckWarCode(java.lang.String ediAckWarCode)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(EDIACKWARCODE$0);
            if (target == null)
            {
                // Adds the attribute only on the first set; later calls overwrite the same
                // attribute's value.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(EDIACKWARCODE$0);
            }
            target.setStringValue(ediAckWarCode);
        }
    }

    /**
     * Sets (as xml) the "ediAckWarCode" attribute
     */
    public void xsetEdiAckWarCode(org.apache.xmlbeans.XmlString ediAckWarCode)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(EDIACKWARCODE$0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(EDIACKWARCODE$0);
            }
            // set moves the argument's value into the stored attribute; the argument object is not
            // itself placed in the document.
            target.set(ediAckWarCode);
        }
    }

    /**
     * Unsets the "ediAckWarCode" attribute
     */
    public void unsetEdiAckWarCode()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After this, getEdiAckWarCode returns null and isSetEdiAckWarCode returns false until
            // the attribute is set again.
            get_store().remove_attribute(EDIACKWARCODE$0);
        }
    }

    /**
     * Gets the "ediAckWarDescription" attribute
     */
    public java.lang.String getEdiAckWarDescription()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Same lookup as for the warning code but keyed by EDIACKWARDESCRIPTION$2; code and
            // description are stored independently.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(EDIACKWARDESCRIPTION$2);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "ediAckWarDescription" attribute
     */
    public org.apache.xmlbeans.XmlString xgetEdiAckWarDescription()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns null when the description attribute is absent.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(EDIACKWARDESCRIPTION$2);
            return target;
        }
    }

    /**
     * True if has "ediAckWarDescription" attribute
     */
    public boolean isSetEdiAckWarDescription()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True for any present description attribute, including one with empty text.
            return get_store().find_attribute_user(EDIACKWARDESCRIPTION$2) != null;
        }
    }

    /**
     * Sets the "ediAckWarDescription" attribute
     */
    public void setEdiAckWarDescription(java.lang.String ediAckWarDescription)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(EDIACKWARDESCRIPTION$2);
            if (target == null)
            {
                // First call creates the description attribute; a second call with a new text
                // replaces the old text in that attribute.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(EDIACKWARDESCRIPTION$2);
            }
            target.setStringValue(ediAckWarDescription);
        }
    }

    /**
     * Sets (as xml) the "ediAckWarDescription" attribute
     */
    public void xsetEdiAckWarDescription(org.apache.xmlbeans.XmlString ediAckWarDescription)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(EDIACKWARDESCRIPTION$2);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(EDIACKWARDESCRIPTION$2);
            }
            // The argument's value is copied in with set, so the stored attribute keeps its own
            // object.
            target.set(ediAckWarDescription);
        }
    }

    /**
     * Unsets the "ediAckWarDescription" attribute
     */
    public void unsetEdiAckWarDescription()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Only the description is dropped; the warning code attribute is left as it was.
            get_store().remove_attribute(EDIACKWARDESCRIPTION$2);
        }
    }

}
