/*
 * Gives typed access to one optional carrierServiceId string attribute, layered on
 * EdiDynamicFlexFieldsImpl and kept in the XMLBeans store rather than in fields. Each accessor
 * locks the shared monitor, calls check_orphaned, and then finds the attribute by qualified name.
 * The setters create the attribute on first use, the getters return null while it is absent, and
 * unset removes it.
 */
package com.talbero.argo.impl;

import com.talbero.argo.CarrierService;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;

public class CarrierServiceImpl extends EdiDynamicFlexFieldsImpl implements CarrierService
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Only forwards the schema type to the base classes, which use it to bind this object to its
     * XML type.
     */
    public CarrierServiceImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Both the namespace URI and the local name must match for the attribute to be found.
     */
    private static final QName CARRIERSERVICEID$0 = 
        new QName("http://www.talbero.com/argo", "carrierServiceId");
    
    
    /**
     * Gets the "carrierServiceId" attribute
     */
    public String getCarrierServiceId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(CARRIERSERVICEID$0);
            // An absent attribute yields null rather than an empty string.
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "carrierServiceId" attribute
     */
    public XmlString xgetCarrierServiceId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(CARRIERSERVICEID$0);
            // Returns the store's live XmlString, or null; reading creates nothing.
            return target;
        }
    }
    
    /**
     * True if has "carrierServiceId" attribute
     */
    public boolean isSetCarrierServiceId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Tests presence only, so an attribute with empty text still counts as set.
            return get_store().find_attribute_user(CARRIERSERVICEID$0) != null;
        }
    }
    
    /**
     * Sets the "carrierServiceId" attribute
     */
    public void setCarrierServiceId(String carrierServiceId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(CARRIERSERVICEID$0);
            // Creating only after a failed lookup keeps a single carrierServiceId attribute across
            // repeated calls.
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(CARRIERSERVICEID$0);
            }
            target.setStringValue(carrierServiceId);
        }
    }
    
    /**
     * Sets (as xml) the "carrierServiceId" attribute
     */
    public void xsetCarrierServiceId(XmlString carrierServiceId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(CARRIERSERVICEID$0);
            if (target == null)
            {
                target = (XmlString)get_store().add_attribute_user(CARRIERSERVICEID$0);
            }
            // Copies the argument's value, so the caller's XmlString stays separate from the
            // document.
            target.set(carrierServiceId);
        }
    }
    
    /**
     * Unsets the "carrierServiceId" attribute
     */
    public void unsetCarrierServiceId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Afterwards isSetCarrierServiceId is false and both getters return null.
            get_store().remove_attribute(CARRIERSERVICEID$0);
        }
    }
}
