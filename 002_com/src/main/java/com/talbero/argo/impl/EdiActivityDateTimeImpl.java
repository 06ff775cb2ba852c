/*
 * Gives typed read and write access to two optional attributes of one complex-type element:
 * activityDate as plain text and activityTime as an xs:time value, both kept in the XMLBeans store
 * behind get_store(). Every accessor takes the document's monitor and calls check_orphaned before
 * it looks the attribute up by qualified name. Getters return null when the attribute is absent.
 * Setters find the attribute or create it, then write. The unset methods remove it, so isSet
 * reports presence, not a non-empty value.
 */
package com.talbero.argo.impl;

import com.talbero.argo.EdiActivityDateTime;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML ediActivityDateTime(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class EdiActivityDateTimeImpl extends XmlComplexContentImpl implements EdiActivityDateTime
{
    private static final long serialVersionUID = 1L;

    /**
     * The schema type goes straight to the base class, which uses it as this element's content
     * model.
     */
    public EdiActivityDateTimeImpl(SchemaType sType)
    {
        super(sType);
    }

    /**
     * These qualified names are the lookup keys in the store. Each carries the namespace, so an
     * attribute with the same local name in another namespace is not matched.
     */
    private static final QName ACTIVITYDATE$0 = new QName("http://www.talbero.com/argo", "activityDate");
    private static final QName ACTIVITYTIME$2 = new QName("http://www.talbero.com/argo", "activityTime");


    /**
     * Gets the "activityDate" attribute
     */
    public String getActivityDate()
    {
        // Holding the monitor makes the lookup and the read one step for threads sharing this
        // document. check_orphaned fails fast if this object has been removed from its document.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(ACTIVITYDATE$0);
            // A missing attribute gives null, while a present but empty one gives an empty string,
            // so callers can tell missing from empty.
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "activityDate" attribute
     */
    public org.apache.xmlbeans.XmlString xgetActivityDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(ACTIVITYDATE$0);
            // This is returned without a null check, so it is null when the attribute is absent.
            // Unlike getActivityDate, it returns the live XML value rather than its text.
            return target;
        }
    }

    /**
     * True if has "activityDate" attribute
     */
    public boolean isSetActivityDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(ACTIVITYDATE$0) != null;
        }
    }

    /**
     * Sets the "activityDate" attribute
     */
    public void setActivityDate(String activityDate)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(ACTIVITYDATE$0);
            // Find-or-create keeps at most one activityDate attribute: the first call adds it and
            // later calls overwrite the same node.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(ACTIVITYDATE$0);
            }
            target.setStringValue(activityDate);
        }
    }

    /**
     * Sets (as xml) the "activityDate" attribute
     */
    public void xsetActivityDate(org.apache.xmlbeans.XmlString activityDate)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // This is the typed counterpart of setActivityDate. It looks up the same name, so both
            // setters write to one attribute node.
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(ACTIVITYDATE$0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(ACTIVITYDATE$0);
            }
            target.set(activityDate);
        }
    }

    /**
     * Unsets the "activityDate" attribute
     */
    public void unsetActivityDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After this, getActivityDate returns null and isSetActivityDate returns false.
            get_store().remove_attribute(ACTIVITYDATE$0);
        }
    }

    /**
     * Gets the "activityTime" attribute
     */
    public java.util.Calendar getActivityTime()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(ACTIVITYTIME$2);
            if (target == null)
            {
                return null;
            }
            // The value is converted through the attribute's xs:time type, so the caller gets a
            // Calendar rather than the raw text.
            return target.getCalendarValue();
        }
    }

    /**
     * Gets (as xml) the "activityTime" attribute
     */
    public org.apache.xmlbeans.XmlTime xgetActivityTime()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlTime target = null;
            // This is null when activityTime is absent, as with the other typed getter.
            target = (org.apache.xmlbeans.XmlTime) get_store().find_attribute_user(ACTIVITYTIME$2);
            return target;
        }
    }

    /**
     * True if has "activityTime" attribute
     */
    public boolean isSetActivityTime()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(ACTIVITYTIME$2) != null;
        }
    }

    /**
     * Sets the "activityTime" attribute
     */
    public void setActivityTime(java.util.Calendar activityTime)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(ACTIVITYTIME$2);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(ACTIVITYTIME$2);
            }
            // setCalendarValue hands the Calendar to the attribute's time value. The date
            // attribute, by contrast, takes its text as a String.
            target.setCalendarValue(activityTime);
        }
    }

    /**
     * Sets (as xml) the "activityTime" attribute
     */
    public void xsetActivityTime(org.apache.xmlbeans.XmlTime activityTime)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlTime target = null;
            target = (org.apache.xmlbeans.XmlTime) get_store().find_attribute_user(ACTIVITYTIME$2);
            if (target == null)
            {
                // The attribute is created on first use, so the typed and Calendar setters share
                // one attribute node.
                target = (org.apache.xmlbeans.XmlTime) get_store().add_attribute_user(ACTIVITYTIME$2);
            }
            target.set(activityTime);
        }
    }

    /**
     * Unsets the "activityTime" attribute
     */
    public void unsetActivityTime()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(ACTIVITYTIME$2);
        }
    }
}
