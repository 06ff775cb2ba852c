/*
 * Binds a tariff XML complex type to Java through XMLBeans, with two child elements,
 * tariffFlexFields and tariffRate, and four string attributes, id, description, longDescription
 * and glcode. Every accessor works on the document's shared XMLBeans store through get_store(),
 * holding the lock from monitor() and calling check_orphaned() first. Element accessors act on the
 * first child with a given QName, and attribute accessors on the single attribute with that QName.
 * Getters return null when the node is absent; setters create the node on first use and update it
 * after that.
 */
package com.talbero.argo.impl;
/**
 * An XML EdiTariff(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class EdiTariffImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talbero.argo.EdiTariff
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Hands the schema type unchanged to the XMLBeans base class, which ties this object to the
     * tariff type's content model.
     */
    public EdiTariffImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Each name pairs the argo namespace URI with a local name, and the store matches on both
     * parts, so a child named tariffFlexFields in any other namespace, or in none, is invisible to
     * these accessors.
     */
    private static final javax.xml.namespace.QName TARIFFFLEXFIELDS$0 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "tariffFlexFields");
    private static final javax.xml.namespace.QName TARIFFRATE$2 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "tariffRate");
    /**
     * The attribute names are namespace-qualified too, so id, description, longDescription and
     * glcode are only found when written with the argo namespace; a plain unprefixed attribute has
     * no namespace and does not match.
     */
    private static final javax.xml.namespace.QName ID$4 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "id");
    private static final javax.xml.namespace.QName DESCRIPTION$6 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "description");
    private static final javax.xml.namespace.QName LONGDESCRIPTION$8 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "longDescription");
    private static final javax.xml.namespace.QName GLCODE$10 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "glcode");
    
    
    /**
     * Gets the "tariffFlexFields" element
     */
    public com.talbero.argo.EdiTariffFlexFields getTariffFlexFields()
    {
        // Locking the store's monitor keeps this lookup consistent with other threads that use the
        // same XMLBeans document.
        synchronized (monitor())
        {
            // Fails fast when this object has been detached from its document, such as after its
            // element was removed, instead of reading from a store it no longer belongs to.
            check_orphaned();
            com.talbero.argo.EdiTariffFlexFields target = null;
            // Index 0 picks the first tariffFlexFields child, so this getter never sees later
            // siblings with that name; the cast relies on the schema binding that element to
            // EdiTariffFlexFields.
            target = (com.talbero.argo.EdiTariffFlexFields)get_store().find_element_user(TARIFFFLEXFIELDS$0, 0);
            // An absent element yields null, so callers should check isSetTariffFlexFields or test
            // the result before dereferencing it.
            if (target == null)
            {
                return null;
            }
            // The returned object is a live view of the child, so changes made through it land
            // directly in this tariff's XML.
            return target;
        }
    }
    
    /**
     * True if has "tariffFlexFields" element
     */
    public boolean isSetTariffFlexFields()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts every tariffFlexFields child, so one or more copies report true and only zero
            // reports false.
            return get_store().count_elements(TARIFFFLEXFIELDS$0) != 0;
        }
    }
    
    /**
     * Sets the "tariffFlexFields" element
     */
    public void setTariffFlexFields(com.talbero.argo.EdiTariffFlexFields tariffFlexFields)
    {
        // The singleton setter kind aims at index 0, overwriting the first tariffFlexFields child
        // when one exists and adding one otherwise, so repeated calls leave a single element
        // rather than piling up copies.
        generatedSetterHelperImpl(tariffFlexFields, TARIFFFLEXFIELDS$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "tariffFlexFields" element
     */
    public com.talbero.argo.EdiTariffFlexFields addNewTariffFlexFields()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.EdiTariffFlexFields target = null;
            // Appends unconditionally: calling this twice yields two tariffFlexFields children,
            // while getTariffFlexFields keeps returning the first and setTariffFlexFields keeps
            // overwriting it.
            target = (com.talbero.argo.EdiTariffFlexFields)get_store().add_element_user(TARIFFFLEXFIELDS$0);
            return target;
        }
    }
    
    /**
     * Unsets the "tariffFlexFields" element
     */
    public void unsetTariffFlexFields()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes only the first match at index 0; extra copies appended by
            // addNewTariffFlexFields stay behind, so isSetTariffFlexFields can still report true
            // afterwards.
            get_store().remove_element(TARIFFFLEXFIELDS$0, 0);
        }
    }
    
    /**
     * Gets the "tariffRate" element
     */
    public com.talbero.argo.EdiTariffRate getTariffRate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.EdiTariffRate target = null;
            // Same first-match lookup as for tariffFlexFields, applied to tariffRate and cast to
            // EdiTariffRate.
            target = (com.talbero.argo.EdiTariffRate)get_store().find_element_user(TARIFFRATE$2, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "tariffRate" element
     */
    public boolean isSetTariffRate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(TARIFFRATE$2) != 0;
        }
    }
    
    /**
     * Sets the "tariffRate" element
     */
    public void setTariffRate(com.talbero.argo.EdiTariffRate tariffRate)
    {
        // Overwrites the first tariffRate child or creates it when missing, so this path leaves at
        // most one tariffRate element.
        generatedSetterHelperImpl(tariffRate, TARIFFRATE$2, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "tariffRate" element
     */
    public com.talbero.argo.EdiTariffRate addNewTariffRate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.EdiTariffRate target = null;
            // Appends another tariffRate child even when one exists; setTariffRate is the call to
            // use when exactly one is wanted.
            target = (com.talbero.argo.EdiTariffRate)get_store().add_element_user(TARIFFRATE$2);
            return target;
        }
    }
    
    /**
     * Unsets the "tariffRate" element
     */
    public void unsetTariffRate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first tariffRate child only, leaving any later copies in place.
            get_store().remove_element(TARIFFRATE$2, 0);
        }
    }
    
    /**
     * Gets the "id" attribute
     */
    public java.lang.String getId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // find_attribute_user returns this element's id attribute node, or null when the
            // attribute is not written.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ID$4);
            if (target == null)
            {
                // Null means the attribute is missing; a present attribute goes on to
                // getStringValue even when its text is empty, so the two cases stay
                // distinguishable.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "id" attribute
     */
    public org.apache.xmlbeans.XmlString xgetId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the typed attribute node itself, or null when absent, letting callers
            // inspect the raw XML value instead of a converted string.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(ID$4);
            return target;
        }
    }
    
    /**
     * True if has "id" attribute
     */
    public boolean isSetId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // XML allows an attribute name at most once per element, so a non-null lookup is the
            // whole presence test, with no count as for the elements.
            return get_store().find_attribute_user(ID$4) != null;
        }
    }
    
    /**
     * Sets the "id" attribute
     */
    public void setId(java.lang.String id)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ID$4);
            // Find-then-add: reuse the existing id attribute or create it on first use, so a
            // second setId updates the value in place rather than adding another attribute.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(ID$4);
            }
            target.setStringValue(id);
        }
    }
    
    /**
     * Sets (as xml) the "id" attribute
     */
    public void xsetId(org.apache.xmlbeans.XmlString id)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(ID$4);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(ID$4);
            }
            // set writes the value held by the given XmlString into the id attribute node owned by
            // this element.
            target.set(id);
        }
    }
    
    /**
     * Unsets the "id" attribute
     */
    public void unsetId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After this, getId and xgetId return null and isSetId returns false until id is set
            // again.
            get_store().remove_attribute(ID$4);
        }
    }
    
    /**
     * Gets the "description" attribute
     */
    public java.lang.String getDescription()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(DESCRIPTION$6);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "description" attribute
     */
    public org.apache.xmlbeans.XmlString xgetDescription()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(DESCRIPTION$6);
            return target;
        }
    }
    
    /**
     * True if has "description" attribute
     */
    public boolean isSetDescription()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(DESCRIPTION$6) != null;
        }
    }
    
    /**
     * Sets the "description" attribute
     */
    public void setDescription(java.lang.String description)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(DESCRIPTION$6);
            // Reuses the existing description attribute when present; otherwise add_attribute_user
            // creates it before the value is written.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(DESCRIPTION$6);
            }
            target.setStringValue(description);
        }
    }
    
    /**
     * Sets (as xml) the "description" attribute
     */
    public void xsetDescription(org.apache.xmlbeans.XmlString description)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(DESCRIPTION$6);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(DESCRIPTION$6);
            }
            // Writes the typed value into the description attribute node, created just above if it
            // was missing.
            target.set(description);
        }
    }
    
    /**
     * Unsets the "description" attribute
     */
    public void unsetDescription()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the description attribute, so later getDescription calls return null.
            get_store().remove_attribute(DESCRIPTION$6);
        }
    }
    
    /**
     * Gets the "longDescription" attribute
     */
    public java.lang.String getLongDescription()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The longDescription attribute is read independently of description; setting one
            // never fills in or changes the other.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(LONGDESCRIPTION$8);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "longDescription" attribute
     */
    public org.apache.xmlbeans.XmlString xgetLongDescription()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(LONGDESCRIPTION$8);
            return target;
        }
    }
    
    /**
     * True if has "longDescription" attribute
     */
    public boolean isSetLongDescription()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(LONGDESCRIPTION$8) != null;
        }
    }
    
    /**
     * Sets the "longDescription" attribute
     */
    public void setLongDescription(java.lang.String longDescription)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-then-add keeps at most one longDescription attribute however often this is
            // called.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(LONGDESCRIPTION$8);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(LONGDESCRIPTION$8);
            }
            target.setStringValue(longDescription);
        }
    }
    
    /**
     * Sets (as xml) the "longDescription" attribute
     */
    public void xsetLongDescription(org.apache.xmlbeans.XmlString longDescription)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(LONGDESCRIPTION$8);
            if (target == null)
            {
                // Creates the attribute on the first typed write, so the set call below has a node
                // to write into.
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(LONGDESCRIPTION$8);
            }
            target.set(longDescription);
        }
    }
    
    /**
     * Unsets the "longDescription" attribute
     */
    public void unsetLongDescription()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the longDescription attribute and leaves description untouched.
            get_store().remove_attribute(LONGDESCRIPTION$8);
        }
    }
    
    /**
     * Gets the "glcode" attribute
     */
    public java.lang.String getGlcode()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(GLCODE$10);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "glcode" attribute
     */
    public org.apache.xmlbeans.XmlString xgetGlcode()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(GLCODE$10);
            return target;
        }
    }
    
    /**
     * True if has "glcode" attribute
     */
    public boolean isSetGlcode()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(GLCODE$10) != null;
        }
    }
    
    /**
     * Sets the "glcode" attribute
     */
    public void setGlcode(java.lang.String glcode)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(GLCODE$10);
            if (target == null)
            {
                // The first write creates the glcode attribute; later writes reuse it.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(GLCODE$10);
            }
            target.setStringValue(glcode);
        }
    }
    
    /**
     * Sets (as xml) the "glcode" attribute
     */
    public void xsetGlcode(org.apache.xmlbeans.XmlString glcode)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(GLCODE$10);
            if (target == null)
            {
                // Creates the glcode attribute if missing, so the typed value has a node to land
                // in.
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(GLCODE$10);
            }
            target.set(glcode);
        }
    }
    
    /**
     * Unsets the "glcode" attribute
     */
    public void unsetGlcode()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the glcode attribute; getGlcode returns null afterwards.
            get_store().remove_attribute(GLCODE$10);
        }
    }
}
