/*
 * Exposes a booking agent's XML data as typed Java accessors over an Apache XMLBeans store: one
 * optional organizationCodes child element and four string attributes, agentId, agentName,
 * agentCode and agentCodeAgency, the last typed as Agency. Each attribute has the same operations:
 * a plain string getter and setter, an x-prefixed pair that works on the schema-typed XML value
 * object, an isSet test and an unset. Every accessor except setOrganizationCodes takes the shared
 * monitor() lock and calls check_orphaned before it reads or edits the store by qualified name. No
 * agent data is cached in fields, so each call sees the current document.
 */
package com.talbero.argo.impl;

import com.talbero.argo.Agency;
import com.talbero.argo.BookingAgent;
import com.talbero.argo.OrganizationCodes;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;

/**
 * Every field here is a static name constant; the agent data itself lives only in the XMLBeans
 * store reached through get_store().
 */
public class BookingAgentImpl extends EdiDynamicFlexFieldsImpl implements BookingAgent
{
    /**
     * Fixed serialization id, so a serialized instance can be read back as long as this value
     * stays unchanged.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * Only forwards the schema type to the base classes, which use it to bind this object to its
     * XML type.
     */
    public BookingAgentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Store keys are qualified names, and lookups match both the namespace URI and the local name,
     * so a typo in either makes an accessor report the item as absent rather than fail.
     */
    private static final QName ORGANIZATIONCODES$0 = 
        new QName("http://www.talbero.com/argo", "organizationCodes");
    private static final QName AGENTID$2 = 
        new QName("http://www.talbero.com/argo", "agentId");
    private static final QName AGENTNAME$4 = 
        new QName("http://www.talbero.com/argo", "agentName");
    private static final QName AGENTCODE$6 = 
        new QName("http://www.talbero.com/argo", "agentCode");
    /**
     * Its value object is typed as Agency, not XmlString, as the casts in xgetAgentCodeAgency and
     * xsetAgentCodeAgency show.
     */
    private static final QName AGENTCODEAGENCY$8 = 
        new QName("http://www.talbero.com/argo", "agentCodeAgency");
    
    
    /**
     * Gets the "organizationCodes" element
     */
    public OrganizationCodes getOrganizationCodes()
    {
        // The shared monitor orders this read against edits made through other objects over the
        // same store, and check_orphaned rejects use of an object whose node has been removed.
        synchronized (monitor())
        {
            check_orphaned();
            OrganizationCodes target = null;
            // Index 0 picks the first organizationCodes child; the result is a live object over
            // that node, so edits to it change this document.
            target = (OrganizationCodes)get_store().find_element_user(ORGANIZATIONCODES$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "organizationCodes" element
     */
    public boolean isSetOrganizationCodes()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counting instead of fetching means any number above zero, duplicates included, reads
            // as set.
            return get_store().count_elements(ORGANIZATIONCODES$0) != 0;
        }
    }
    
    /**
     * Sets the "organizationCodes" element
     */
    public void setOrganizationCodes(OrganizationCodes organizationCodes)
    {
        // Locking and lookup are delegated to the XMLBeans helper, which fills child 0, creating
        // it when missing, with a copy of the argument's content, so later edits to the argument
        // do not reach this document.
        generatedSetterHelperImpl(organizationCodes, ORGANIZATIONCODES$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "organizationCodes" element
     */
    public OrganizationCodes addNewOrganizationCodes()
    {
        synchronized (monitor())
        {
            check_orphaned();
            OrganizationCodes target = null;
            // add_element_user appends a further child even when one already exists; to keep a
            // single organizationCodes, check isSetOrganizationCodes first or use
            // setOrganizationCodes.
            target = (OrganizationCodes)get_store().add_element_user(ORGANIZATIONCODES$0);
            return target;
        }
    }
    
    /**
     * Unsets the "organizationCodes" element
     */
    public void unsetOrganizationCodes()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the child at index 0 only; any further organizationCodes children stay.
            get_store().remove_element(ORGANIZATIONCODES$0, 0);
        }
    }
    
    /**
     * Gets the "agentId" attribute
     */
    public String getAgentId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(AGENTID$2);
            // find_attribute_user gives null for a missing attribute, so an absent agentId reads
            // as null, not as an empty string.
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "agentId" attribute
     */
    public XmlString xgetAgentId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            // Returns the store's own XmlString, or null when absent; unlike getAgentId, it lets
            // callers validate the value or edit it in place.
            target = (XmlString)get_store().find_attribute_user(AGENTID$2);
            return target;
        }
    }
    
    /**
     * True if has "agentId" attribute
     */
    public boolean isSetAgentId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence is decided by lookup, so an attribute present with empty text still counts
            // as set.
            return get_store().find_attribute_user(AGENTID$2) != null;
        }
    }
    
    /**
     * Sets the "agentId" attribute
     */
    public void setAgentId(String agentId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(AGENTID$2);
            // Creating the attribute only when the lookup fails means repeated calls overwrite one
            // agentId instead of adding more; for example setAgentId("A1") followed by
            // getAgentId() returns "A1".
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(AGENTID$2);
            }
            target.setStringValue(agentId);
        }
    }
    
    /**
     * Sets (as xml) the "agentId" attribute
     */
    public void xsetAgentId(XmlString agentId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(AGENTID$2);
            if (target == null)
            {
                target = (XmlString)get_store().add_attribute_user(AGENTID$2);
            }
            // set copies the argument's value into the stored attribute, so the caller's XmlString
            // remains a separate object.
            target.set(agentId);
        }
    }
    
    /**
     * Unsets the "agentId" attribute
     */
    public void unsetAgentId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Afterwards isSetAgentId returns false and both getAgentId and xgetAgentId return
            // null.
            get_store().remove_attribute(AGENTID$2);
        }
    }
    
    /**
     * Gets the "agentName" attribute
     */
    public String getAgentName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(AGENTNAME$4);
            // Same lookup-then-read steps as getAgentId, keyed by AGENTNAME$4; absence yields
            // null.
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "agentName" attribute
     */
    public XmlString xgetAgentName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(AGENTNAME$4);
            // Null when agentName is absent, so callers must test the result before using it.
            return target;
        }
    }
    
    /**
     * True if has "agentName" attribute
     */
    public boolean isSetAgentName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(AGENTNAME$4) != null;
        }
    }
    
    /**
     * Sets the "agentName" attribute
     */
    public void setAgentName(String agentName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(AGENTNAME$4);
            // Create on demand, so a single agentName attribute is kept across repeated calls.
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(AGENTNAME$4);
            }
            target.setStringValue(agentName);
        }
    }
    
    /**
     * Sets (as xml) the "agentName" attribute
     */
    public void xsetAgentName(XmlString agentName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(AGENTNAME$4);
            if (target == null)
            {
                target = (XmlString)get_store().add_attribute_user(AGENTNAME$4);
            }
            // Copies content; later changes to the argument leave this attribute as it is.
            target.set(agentName);
        }
    }
    
    /**
     * Unsets the "agentName" attribute
     */
    public void unsetAgentName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // isSetAgentName turns false and getAgentName returns null after this call.
            get_store().remove_attribute(AGENTNAME$4);
        }
    }
    
    /**
     * Gets the "agentCode" attribute
     */
    public String getAgentCode()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(AGENTCODE$6);
            // A missing agentCode returns null, while one present with empty text returns an empty
            // string.
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "agentCode" attribute
     */
    public XmlString xgetAgentCode()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(AGENTCODE$6);
            // Returns the live XmlString or null; nothing is created here, so reading does not
            // change the document.
            return target;
        }
    }
    
    /**
     * True if has "agentCode" attribute
     */
    public boolean isSetAgentCode()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(AGENTCODE$6) != null;
        }
    }
    
    /**
     * Sets the "agentCode" attribute
     */
    public void setAgentCode(String agentCode)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(AGENTCODE$6);
            // Lookup before create keeps the setter from adding a second agentCode attribute.
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(AGENTCODE$6);
            }
            target.setStringValue(agentCode);
        }
    }
    
    /**
     * Sets (as xml) the "agentCode" attribute
     */
    public void xsetAgentCode(XmlString agentCode)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(AGENTCODE$6);
            if (target == null)
            {
                target = (XmlString)get_store().add_attribute_user(AGENTCODE$6);
            }
            // The XmlString argument's value is copied into the store, not attached to it.
            target.set(agentCode);
        }
    }
    
    /**
     * Unsets the "agentCode" attribute
     */
    public void unsetAgentCode()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes agentCode; a later setAgentCode or xsetAgentCode creates the attribute
            // again.
            get_store().remove_attribute(AGENTCODE$6);
        }
    }
    
    /**
     * Gets the "agentCodeAgency" attribute
     */
    public String getAgentCodeAgency()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Reads the Agency-typed attribute through its SimpleValue view, so callers get plain
            // text without needing the Agency type.
            target = (SimpleValue)get_store().find_attribute_user(AGENTCODEAGENCY$8);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "agentCodeAgency" attribute
     */
    public Agency xgetAgentCodeAgency()
    {
        synchronized (monitor())
        {
            check_orphaned();
            Agency target = null;
            // The cast to Agency, not XmlString, hands callers the attribute's own schema-typed
            // value object, or null when it is absent.
            target = (Agency)get_store().find_attribute_user(AGENTCODEAGENCY$8);
            return target;
        }
    }
    
    /**
     * True if has "agentCodeAgency" attribute
     */
    public boolean isSetAgentCodeAgency()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Like the other isSet methods, this tests presence by lookup and ignores the value.
            return get_store().find_attribute_user(AGENTCODEAGENCY$8) != null;
        }
    }
    
    /**
     * Sets the "agentCodeAgency" attribute
     */
    public void setAgentCodeAgency(String agentCodeAgency)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(AGENTCODEAGENCY$8);
            if (target == null)
            {
                // The string setter writes through the SimpleValue view of the same value object
                // that xsetAgentCodeAgency works on, so both setters change one attribute.
                target = (SimpleValue)get_store().add_attribute_user(AGENTCODEAGENCY$8);
            }
            target.setStringValue(agentCodeAgency);
        }
    }
    
    /**
     * Sets (as xml) the "agentCodeAgency" attribute
     */
    public void xsetAgentCodeAgency(Agency agentCodeAgency)
    {
        synchronized (monitor())
        {
            check_orphaned();
            Agency target = null;
            target = (Agency)get_store().find_attribute_user(AGENTCODEAGENCY$8);
            if (target == null)
            {
                target = (Agency)get_store().add_attribute_user(AGENTCODEAGENCY$8);
            }
            // Copies the Agency argument's value into the stored attribute, which was created just
            // above if it was missing.
            target.set(agentCodeAgency);
        }
    }
    
    /**
     * Unsets the "agentCodeAgency" attribute
     */
    public void unsetAgentCodeAgency()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal, getAgentCodeAgency and xgetAgentCodeAgency return null until a setter
            // runs again.
            get_store().remove_attribute(AGENTCODEAGENCY$8);
        }
    }
}
