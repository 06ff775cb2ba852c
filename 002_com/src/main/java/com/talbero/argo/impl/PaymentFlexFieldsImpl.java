/*
 * Exposes fifteen optional attributes on one element: five strings, five date-times and five
 * longs, all held in the XMLBeans store behind this object. Each attribute has six accessors: a
 * converting getter, an xget returning the typed XML value, isSet, a converting setter, an xset
 * taking a typed value, and unset. Every accessor takes the lock from monitor() and calls
 * check_orphaned() before it touches get_store(), so accessors on one document do not interleave.
 * The static QName constants are the only link between a method and its attribute. Each setter
 * looks the attribute up and adds it only when it is absent, so repeated sets never create a
 * second copy.
 */
package com.talbero.argo.impl;
/**
 * An XML PaymentFlexFields(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class PaymentFlexFieldsImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talbero.argo.PaymentFlexFields
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Passes the schema type to the base class and adds no attributes; the accessors see whatever
     * the store already holds.
     */
    public PaymentFlexFieldsImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Each QName pairs the shared namespace with one attribute's local name and is the sole key
     * every accessor for that attribute uses; changing a local name here changes which XML
     * attribute is read and written.
     */
    private static final javax.xml.namespace.QName PAYFLEXSTRING01$0 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "payFlexString01");
    private static final javax.xml.namespace.QName PAYFLEXSTRING02$2 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "payFlexString02");
    private static final javax.xml.namespace.QName PAYFLEXSTRING03$4 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "payFlexString03");
    private static final javax.xml.namespace.QName PAYFLEXSTRING04$6 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "payFlexString04");
    private static final javax.xml.namespace.QName PAYFLEXSTRING05$8 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "payFlexString05");
    /**
     * The five date keys; their plain accessors convert through java.util.Calendar, and their
     * x-accessors use XmlDateTime.
     */
    private static final javax.xml.namespace.QName PAYFLEXDATE01$10 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "payFlexDate01");
    private static final javax.xml.namespace.QName PAYFLEXDATE02$12 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "payFlexDate02");
    private static final javax.xml.namespace.QName PAYFLEXDATE03$14 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "payFlexDate03");
    private static final javax.xml.namespace.QName PAYFLEXDATE04$16 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "payFlexDate04");
    private static final javax.xml.namespace.QName PAYFLEXDATE05$18 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "payFlexDate05");
    /**
     * The five long keys; their plain getters cannot return null, so an absent attribute reads as
     * 0.
     */
    private static final javax.xml.namespace.QName PAYFLEXLONG01$20 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "payFlexLong01");
    private static final javax.xml.namespace.QName PAYFLEXLONG02$22 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "payFlexLong02");
    private static final javax.xml.namespace.QName PAYFLEXLONG03$24 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "payFlexLong03");
    private static final javax.xml.namespace.QName PAYFLEXLONG04$26 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "payFlexLong04");
    private static final javax.xml.namespace.QName PAYFLEXLONG05$28 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "payFlexLong05");
    
    
    /**
     * Gets the "payFlexString01" attribute
     */
    public java.lang.String getPayFlexString01()
    {
        // Holding the object's monitor keeps the lookup and the read together, so a set or unset
        // on the same document cannot interleave with them.
        synchronized (monitor())
        {
            // Confirms this object is still attached to its document before the store is used;
            // every accessor below does this first.
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // find_attribute_user yields the attribute's value object, or null when the element
            // has no payFlexString01 attribute.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PAYFLEXSTRING01$0);
            if (target == null)
            {
                // An absent attribute gives null, while an attribute whose text is empty gives an
                // empty string, so the two cases stay distinguishable.
                return null;
            }
            // getStringValue returns the attribute text as a Java String.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "payFlexString01" attribute
     */
    public org.apache.xmlbeans.XmlString xgetPayFlexString01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Same lookup as getPayFlexString01, but the value is cast to XmlString instead of
            // being turned into text.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(PAYFLEXSTRING01$0);
            // No conversion and no null check: callers receive null when the attribute is absent
            // and must test for it.
            return target;
        }
    }
    
    /**
     * True if has "payFlexString01" attribute
     */
    public boolean isSetPayFlexString01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Pure presence test: an attribute whose text is empty still counts as set.
            return get_store().find_attribute_user(PAYFLEXSTRING01$0) != null;
        }
    }
    
    /**
     * Sets the "payFlexString01" attribute
     */
    public void setPayFlexString01(java.lang.String payFlexString01)
    {
        // The find, the possible add and the write run under one lock, so two threads setting at
        // once cannot both add the attribute.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Looks up first so that repeated calls reuse the one existing attribute instead of
            // adding a second.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PAYFLEXSTRING01$0);
            if (target == null)
            {
                // Reached only on the first set for this attribute; the next step fills in the new
                // attribute.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(PAYFLEXSTRING01$0);
            }
            // Writes the text; for example, setPayFlexString01("A7") followed by
            // getPayFlexString01() returns "A7".
            target.setStringValue(payFlexString01);
        }
    }
    
    /**
     * Sets (as xml) the "payFlexString01" attribute
     */
    public void xsetPayFlexString01(org.apache.xmlbeans.XmlString payFlexString01)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // The typed variant locates the same attribute that setPayFlexString01 writes, so the
            // two setters never leave two copies.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(PAYFLEXSTRING01$0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(PAYFLEXSTRING01$0);
            }
            // Assigns the content of the passed XmlString; afterwards getPayFlexString01 returns
            // that content as text.
            target.set(payFlexString01);
        }
    }
    
    /**
     * Unsets the "payFlexString01" attribute
     */
    public void unsetPayFlexString01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the attribute; after this, isSetPayFlexString01 is false and
            // getPayFlexString01 returns null until the attribute is set again.
            get_store().remove_attribute(PAYFLEXSTRING01$0);
        }
    }
    
    /**
     * Gets the "payFlexString02" attribute
     */
    public java.lang.String getPayFlexString02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The key must be this attribute's constant; any other constant here would read a
            // different attribute.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PAYFLEXSTRING02$2);
            if (target == null)
            {
                // Null again signals absence, while text that is present but empty comes back as
                // an empty string.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "payFlexString02" attribute
     */
    public org.apache.xmlbeans.XmlString xgetPayFlexString02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the typed XmlString unconverted, or null when the attribute is missing.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(PAYFLEXSTRING02$2);
            return target;
        }
    }
    
    /**
     * True if has "payFlexString02" attribute
     */
    public boolean isSetPayFlexString02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True as soon as the attribute exists, whatever its text.
            return get_store().find_attribute_user(PAYFLEXSTRING02$2) != null;
        }
    }
    
    /**
     * Sets the "payFlexString02" attribute
     */
    public void setPayFlexString02(java.lang.String payFlexString02)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Looking up before adding keeps at most one payFlexString02 attribute on the element.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PAYFLEXSTRING02$2);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(PAYFLEXSTRING02$2);
            }
            // Overwrites any previous text rather than appending to it.
            target.setStringValue(payFlexString02);
        }
    }
    
    /**
     * Sets (as xml) the "payFlexString02" attribute
     */
    public void xsetPayFlexString02(org.apache.xmlbeans.XmlString payFlexString02)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Targets the same attribute as setPayFlexString02, so whichever of the two setters
            // runs last decides the value.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(PAYFLEXSTRING02$2);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(PAYFLEXSTRING02$2);
            }
            target.set(payFlexString02);
        }
    }
    
    /**
     * Unsets the "payFlexString02" attribute
     */
    public void unsetPayFlexString02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Afterwards getPayFlexString02 returns null and isSetPayFlexString02 returns false.
            get_store().remove_attribute(PAYFLEXSTRING02$2);
        }
    }
    
    /**
     * Gets the "payFlexString03" attribute
     */
    public java.lang.String getPayFlexString03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PAYFLEXSTRING03$4);
            if (target == null)
            {
                // A missing payFlexString03 yields null rather than an empty string.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "payFlexString03" attribute
     */
    public org.apache.xmlbeans.XmlString xgetPayFlexString03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Cast to XmlString for callers that need the typed XML value instead of plain text.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(PAYFLEXSTRING03$4);
            return target;
        }
    }
    
    /**
     * True if has "payFlexString03" attribute
     */
    public boolean isSetPayFlexString03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Only asks whether the attribute exists; the text is not read.
            return get_store().find_attribute_user(PAYFLEXSTRING03$4) != null;
        }
    }
    
    /**
     * Sets the "payFlexString03" attribute
     */
    public void setPayFlexString03(java.lang.String payFlexString03)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reuses the existing attribute when there is one; the add below runs only when there
            // is not.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PAYFLEXSTRING03$4);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(PAYFLEXSTRING03$4);
            }
            target.setStringValue(payFlexString03);
        }
    }
    
    /**
     * Sets (as xml) the "payFlexString03" attribute
     */
    public void xsetPayFlexString03(org.apache.xmlbeans.XmlString payFlexString03)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Same find-then-add order as setPayFlexString03, which keeps the attribute single.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(PAYFLEXSTRING03$4);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(PAYFLEXSTRING03$4);
            }
            target.set(payFlexString03);
        }
    }
    
    /**
     * Unsets the "payFlexString03" attribute
     */
    public void unsetPayFlexString03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes payFlexString03 from the element; the other fourteen attributes are
            // untouched.
            get_store().remove_attribute(PAYFLEXSTRING03$4);
        }
    }
    
    /**
     * Gets the "payFlexString04" attribute
     */
    public java.lang.String getPayFlexString04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Lookup for payFlexString04; null means the attribute is absent.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PAYFLEXSTRING04$6);
            if (target == null)
            {
                return null;
            }
            // Returns the attribute text as a String, which may be empty.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "payFlexString04" attribute
     */
    public org.apache.xmlbeans.XmlString xgetPayFlexString04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(PAYFLEXSTRING04$6);
            // Null when absent, like the plain getter, but without converting to String.
            return target;
        }
    }
    
    /**
     * True if has "payFlexString04" attribute
     */
    public boolean isSetPayFlexString04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence check that reads no value.
            return get_store().find_attribute_user(PAYFLEXSTRING04$6) != null;
        }
    }
    
    /**
     * Sets the "payFlexString04" attribute
     */
    public void setPayFlexString04(java.lang.String payFlexString04)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Looks for the existing attribute before deciding whether to create one.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PAYFLEXSTRING04$6);
            if (target == null)
            {
                // Creates the attribute the first time only; later calls skip this branch.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(PAYFLEXSTRING04$6);
            }
            target.setStringValue(payFlexString04);
        }
    }
    
    /**
     * Sets (as xml) the "payFlexString04" attribute
     */
    public void xsetPayFlexString04(org.apache.xmlbeans.XmlString payFlexString04)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(PAYFLEXSTRING04$6);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(PAYFLEXSTRING04$6);
            }
            // Writes the value held by the typed argument into the single payFlexString04
            // attribute.
            target.set(payFlexString04);
        }
    }
    
    /**
     * Unsets the "payFlexString04" attribute
     */
    public void unsetPayFlexString04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Drops payFlexString04 so that the element no longer carries it.
            get_store().remove_attribute(PAYFLEXSTRING04$6);
        }
    }
    
    /**
     * Gets the "payFlexString05" attribute
     */
    public java.lang.String getPayFlexString05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Last of the string attributes; it follows the same lookup-then-convert path as the
            // other four.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PAYFLEXSTRING05$8);
            if (target == null)
            {
                // An absent payFlexString05 reads as null.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "payFlexString05" attribute
     */
    public org.apache.xmlbeans.XmlString xgetPayFlexString05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(PAYFLEXSTRING05$8);
            // Returns the typed XmlString unconverted, or null.
            return target;
        }
    }
    
    /**
     * True if has "payFlexString05" attribute
     */
    public boolean isSetPayFlexString05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Existence test for payFlexString05 alone.
            return get_store().find_attribute_user(PAYFLEXSTRING05$8) != null;
        }
    }
    
    /**
     * Sets the "payFlexString05" attribute
     */
    public void setPayFlexString05(java.lang.String payFlexString05)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reuses the existing attribute when there is one.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PAYFLEXSTRING05$8);
            if (target == null)
            {
                // Created only when the lookup above found nothing.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(PAYFLEXSTRING05$8);
            }
            // Stores the given text, which a later getPayFlexString05 returns.
            target.setStringValue(payFlexString05);
        }
    }
    
    /**
     * Sets (as xml) the "payFlexString05" attribute
     */
    public void xsetPayFlexString05(org.apache.xmlbeans.XmlString payFlexString05)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Finds the same attribute that the plain setter uses, so whichever setter is called
            // last wins.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(PAYFLEXSTRING05$8);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(PAYFLEXSTRING05$8);
            }
            target.set(payFlexString05);
        }
    }
    
    /**
     * Unsets the "payFlexString05" attribute
     */
    public void unsetPayFlexString05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes payFlexString05; isSetPayFlexString05 then reports false.
            get_store().remove_attribute(PAYFLEXSTRING05$8);
        }
    }
    
    /**
     * Gets the "payFlexDate01" attribute
     */
    public java.util.Calendar getPayFlexDate01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Date attributes use the same store lookup as the strings; only the conversion at the
            // end differs.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PAYFLEXDATE01$10);
            if (target == null)
            {
                // An absent date returns null, not a default or current Calendar.
                return null;
            }
            // getCalendarValue converts the stored date-time text into a java.util.Calendar.
            return target.getCalendarValue();
        }
    }
    
    /**
     * Gets (as xml) the "payFlexDate01" attribute
     */
    public org.apache.xmlbeans.XmlDateTime xgetPayFlexDate01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            // Returns the XmlDateTime as found, or null when absent, for callers that need the XML
            // form instead of a Calendar.
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(PAYFLEXDATE01$10);
            return target;
        }
    }
    
    /**
     * True if has "payFlexDate01" attribute
     */
    public boolean isSetPayFlexDate01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True whenever the attribute exists, whatever its date-time text.
            return get_store().find_attribute_user(PAYFLEXDATE01$10) != null;
        }
    }
    
    /**
     * Sets the "payFlexDate01" attribute
     */
    public void setPayFlexDate01(java.util.Calendar payFlexDate01)
    {
        // The lock covers the find, the possible add and the write as one step.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Looks up first so that the attribute is never added twice.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PAYFLEXDATE01$10);
            if (target == null)
            {
                // Only the first set creates the attribute.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(PAYFLEXDATE01$10);
            }
            // setCalendarValue turns the Calendar into the attribute's date-time text, and
            // getPayFlexDate01 converts it back.
            target.setCalendarValue(payFlexDate01);
        }
    }
    
    /**
     * Sets (as xml) the "payFlexDate01" attribute
     */
    public void xsetPayFlexDate01(org.apache.xmlbeans.XmlDateTime payFlexDate01)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            // Typed path to the same attribute: find it, add it if it is missing, then assign the
            // XmlDateTime.
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(PAYFLEXDATE01$10);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDateTime)get_store().add_attribute_user(PAYFLEXDATE01$10);
            }
            // Assigns the value held by the passed XmlDateTime; getPayFlexDate01 then reads it as
            // a Calendar.
            target.set(payFlexDate01);
        }
    }
    
    /**
     * Unsets the "payFlexDate01" attribute
     */
    public void unsetPayFlexDate01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal, getPayFlexDate01 returns null and isSetPayFlexDate01 returns false.
            get_store().remove_attribute(PAYFLEXDATE01$10);
        }
    }
    
    /**
     * Gets the "payFlexDate02" attribute
     */
    public java.util.Calendar getPayFlexDate02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Store lookup for payFlexDate02, made under the object's lock.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PAYFLEXDATE02$12);
            if (target == null)
            {
                // A missing payFlexDate02 yields null.
                return null;
            }
            // Converts the date-time text to a Calendar.
            return target.getCalendarValue();
        }
    }
    
    /**
     * Gets (as xml) the "payFlexDate02" attribute
     */
    public org.apache.xmlbeans.XmlDateTime xgetPayFlexDate02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(PAYFLEXDATE02$12);
            // Returns the XmlDateTime or null, with no conversion.
            return target;
        }
    }
    
    /**
     * True if has "payFlexDate02" attribute
     */
    public boolean isSetPayFlexDate02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Tests presence only; the date text is not parsed.
            return get_store().find_attribute_user(PAYFLEXDATE02$12) != null;
        }
    }
    
    /**
     * Sets the "payFlexDate02" attribute
     */
    public void setPayFlexDate02(java.util.Calendar payFlexDate02)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-then-add, as in every setter here, keeps one copy of the attribute.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PAYFLEXDATE02$12);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(PAYFLEXDATE02$12);
            }
            // Overwrites any earlier date with the given Calendar.
            target.setCalendarValue(payFlexDate02);
        }
    }
    
    /**
     * Sets (as xml) the "payFlexDate02" attribute
     */
    public void xsetPayFlexDate02(org.apache.xmlbeans.XmlDateTime payFlexDate02)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            // Same attribute as setPayFlexDate02, so whichever of the two setters is called last
            // decides the value.
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(PAYFLEXDATE02$12);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDateTime)get_store().add_attribute_user(PAYFLEXDATE02$12);
            }
            target.set(payFlexDate02);
        }
    }
    
    /**
     * Unsets the "payFlexDate02" attribute
     */
    public void unsetPayFlexDate02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes payFlexDate02 from the element.
            get_store().remove_attribute(PAYFLEXDATE02$12);
        }
    }
    
    /**
     * Gets the "payFlexDate03" attribute
     */
    public java.util.Calendar getPayFlexDate03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Third date attribute, read through its own QName key.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PAYFLEXDATE03$14);
            if (target == null)
            {
                // Null signals that payFlexDate03 is not present.
                return null;
            }
            return target.getCalendarValue();
        }
    }
    
    /**
     * Gets (as xml) the "payFlexDate03" attribute
     */
    public org.apache.xmlbeans.XmlDateTime xgetPayFlexDate03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(PAYFLEXDATE03$14);
            // Returned without conversion; it may be null.
            return target;
        }
    }
    
    /**
     * True if has "payFlexDate03" attribute
     */
    public boolean isSetPayFlexDate03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True only while payFlexDate03 exists on the element.
            return get_store().find_attribute_user(PAYFLEXDATE03$14) != null;
        }
    }
    
    /**
     * Sets the "payFlexDate03" attribute
     */
    public void setPayFlexDate03(java.util.Calendar payFlexDate03)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reuses an existing payFlexDate03 when one is found.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PAYFLEXDATE03$14);
            if (target == null)
            {
                // Creates payFlexDate03 on first use only.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(PAYFLEXDATE03$14);
            }
            // Stores the Calendar as the attribute's date-time value.
            target.setCalendarValue(payFlexDate03);
        }
    }
    
    /**
     * Sets (as xml) the "payFlexDate03" attribute
     */
    public void xsetPayFlexDate03(org.apache.xmlbeans.XmlDateTime payFlexDate03)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            // Locates or creates the attribute before the typed assignment below.
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(PAYFLEXDATE03$14);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDateTime)get_store().add_attribute_user(PAYFLEXDATE03$14);
            }
            target.set(payFlexDate03);
        }
    }
    
    /**
     * Unsets the "payFlexDate03" attribute
     */
    public void unsetPayFlexDate03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // getPayFlexDate03 returns null after this, until the attribute is set again.
            get_store().remove_attribute(PAYFLEXDATE03$14);
        }
    }
    
    /**
     * Gets the "payFlexDate04" attribute
     */
    public java.util.Calendar getPayFlexDate04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Lookup for payFlexDate04; if it is absent, null is returned below.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PAYFLEXDATE04$16);
            if (target == null)
            {
                return null;
            }
            // Converts the stored text into a Calendar.
            return target.getCalendarValue();
        }
    }
    
    /**
     * Gets (as xml) the "payFlexDate04" attribute
     */
    public org.apache.xmlbeans.XmlDateTime xgetPayFlexDate04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(PAYFLEXDATE04$16);
            // Returns the typed XmlDateTime, or null when it is missing.
            return target;
        }
    }
    
    /**
     * True if has "payFlexDate04" attribute
     */
    public boolean isSetPayFlexDate04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence test for payFlexDate04.
            return get_store().find_attribute_user(PAYFLEXDATE04$16) != null;
        }
    }
    
    /**
     * Sets the "payFlexDate04" attribute
     */
    public void setPayFlexDate04(java.util.Calendar payFlexDate04)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Finds first to avoid a duplicate payFlexDate04.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PAYFLEXDATE04$16);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(PAYFLEXDATE04$16);
            }
            // Replaces the stored date with payFlexDate04.
            target.setCalendarValue(payFlexDate04);
        }
    }
    
    /**
     * Sets (as xml) the "payFlexDate04" attribute
     */
    public void xsetPayFlexDate04(org.apache.xmlbeans.XmlDateTime payFlexDate04)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            // Same find-or-add path as the Calendar setter.
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(PAYFLEXDATE04$16);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDateTime)get_store().add_attribute_user(PAYFLEXDATE04$16);
            }
            target.set(payFlexDate04);
        }
    }
    
    /**
     * Unsets the "payFlexDate04" attribute
     */
    public void unsetPayFlexDate04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes payFlexDate04; the other attributes keep their values.
            get_store().remove_attribute(PAYFLEXDATE04$16);
        }
    }
    
    /**
     * Gets the "payFlexDate05" attribute
     */
    public java.util.Calendar getPayFlexDate05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Last date attribute; it follows the same lookup-then-convert path as the other four.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PAYFLEXDATE05$18);
            if (target == null)
            {
                // An absent payFlexDate05 reads as null.
                return null;
            }
            return target.getCalendarValue();
        }
    }
    
    /**
     * Gets (as xml) the "payFlexDate05" attribute
     */
    public org.apache.xmlbeans.XmlDateTime xgetPayFlexDate05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(PAYFLEXDATE05$18);
            // Returns the XmlDateTime as found, or null.
            return target;
        }
    }
    
    /**
     * True if has "payFlexDate05" attribute
     */
    public boolean isSetPayFlexDate05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Existence test only.
            return get_store().find_attribute_user(PAYFLEXDATE05$18) != null;
        }
    }
    
    /**
     * Sets the "payFlexDate05" attribute
     */
    public void setPayFlexDate05(java.util.Calendar payFlexDate05)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reuses an existing payFlexDate05 when there is one.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PAYFLEXDATE05$18);
            if (target == null)
            {
                // Added only when the lookup found nothing.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(PAYFLEXDATE05$18);
            }
            // Writes the Calendar as the attribute value.
            target.setCalendarValue(payFlexDate05);
        }
    }
    
    /**
     * Sets (as xml) the "payFlexDate05" attribute
     */
    public void xsetPayFlexDate05(org.apache.xmlbeans.XmlDateTime payFlexDate05)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            // Targets the same single attribute as setPayFlexDate05.
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(PAYFLEXDATE05$18);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDateTime)get_store().add_attribute_user(PAYFLEXDATE05$18);
            }
            target.set(payFlexDate05);
        }
    }
    
    /**
     * Unsets the "payFlexDate05" attribute
     */
    public void unsetPayFlexDate05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal, isSetPayFlexDate05 reports false.
            get_store().remove_attribute(PAYFLEXDATE05$18);
        }
    }
    
    /**
     * Gets the "payFlexLong01" attribute
     */
    public long getPayFlexLong01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Long attributes share the lookup used by the strings and dates; only the absent case
            // and the conversion differ.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PAYFLEXLONG01$20);
            if (target == null)
            {
                // A primitive long cannot be null, so absence maps to 0L: a missing attribute and
                // one holding 0 both read as 0, and only isSetPayFlexLong01 tells them apart.
                return 0L;
            }
            // getLongValue parses the attribute text; for example, the text 42 gives 42L.
            return target.getLongValue();
        }
    }
    
    /**
     * Gets (as xml) the "payFlexLong01" attribute
     */
    public org.apache.xmlbeans.XmlLong xgetPayFlexLong01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            target = (org.apache.xmlbeans.XmlLong)get_store().find_attribute_user(PAYFLEXLONG01$20);
            // Unlike the plain getter, this returns null when the attribute is absent, so absence
            // shows here without calling isSet.
            return target;
        }
    }
    
    /**
     * True if has "payFlexLong01" attribute
     */
    public boolean isSetPayFlexLong01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // The way to tell an unset attribute from one holding 0.
            return get_store().find_attribute_user(PAYFLEXLONG01$20) != null;
        }
    }
    
    /**
     * Sets the "payFlexLong01" attribute
     */
    public void setPayFlexLong01(long payFlexLong01)
    {
        // Find, add and write run under one lock, so another accessor on this document sees the
        // attribute either before or after the whole update.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Looks up first so that repeated sets keep a single payFlexLong01 attribute.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PAYFLEXLONG01$20);
            if (target == null)
            {
                // Runs on the first set only; later sets update the existing attribute.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(PAYFLEXLONG01$20);
            }
            // setLongValue stores the number; setPayFlexLong01(42) followed by getPayFlexLong01()
            // returns 42.
            target.setLongValue(payFlexLong01);
        }
    }
    
    /**
     * Sets (as xml) the "payFlexLong01" attribute
     */
    public void xsetPayFlexLong01(org.apache.xmlbeans.XmlLong payFlexLong01)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            // Typed path to the same attribute as setPayFlexLong01.
            target = (org.apache.xmlbeans.XmlLong)get_store().find_attribute_user(PAYFLEXLONG01$20);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlLong)get_store().add_attribute_user(PAYFLEXLONG01$20);
            }
            // Assigns the value held by the XmlLong argument.
            target.set(payFlexLong01);
        }
    }
    
    /**
     * Unsets the "payFlexLong01" attribute
     */
    public void unsetPayFlexLong01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal, getPayFlexLong01 returns 0L rather than the previous value, and
            // isSetPayFlexLong01 returns false.
            get_store().remove_attribute(PAYFLEXLONG01$20);
        }
    }
    
    /**
     * Gets the "payFlexLong02" attribute
     */
    public long getPayFlexLong02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Lookup for payFlexLong02, made under the object's lock.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PAYFLEXLONG02$22);
            if (target == null)
            {
                // Absence maps to 0L; check isSetPayFlexLong02 when 0 could be a real value.
                return 0L;
            }
            // Parses the attribute text into a long.
            return target.getLongValue();
        }
    }
    
    /**
     * Gets (as xml) the "payFlexLong02" attribute
     */
    public org.apache.xmlbeans.XmlLong xgetPayFlexLong02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            target = (org.apache.xmlbeans.XmlLong)get_store().find_attribute_user(PAYFLEXLONG02$22);
            // Returns the XmlLong or null; here absence is not folded into 0.
            return target;
        }
    }
    
    /**
     * True if has "payFlexLong02" attribute
     */
    public boolean isSetPayFlexLong02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Separates a missing payFlexLong02 from one holding 0.
            return get_store().find_attribute_user(PAYFLEXLONG02$22) != null;
        }
    }
    
    /**
     * Sets the "payFlexLong02" attribute
     */
    public void setPayFlexLong02(long payFlexLong02)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Finds first so that the attribute is not added twice.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PAYFLEXLONG02$22);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(PAYFLEXLONG02$22);
            }
            // Stores the number, replacing any earlier value.
            target.setLongValue(payFlexLong02);
        }
    }
    
    /**
     * Sets (as xml) the "payFlexLong02" attribute
     */
    public void xsetPayFlexLong02(org.apache.xmlbeans.XmlLong payFlexLong02)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            // Same attribute as setPayFlexLong02, so whichever setter is called last decides the
            // value.
            target = (org.apache.xmlbeans.XmlLong)get_store().find_attribute_user(PAYFLEXLONG02$22);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlLong)get_store().add_attribute_user(PAYFLEXLONG02$22);
            }
            target.set(payFlexLong02);
        }
    }
    
    /**
     * Unsets the "payFlexLong02" attribute
     */
    public void unsetPayFlexLong02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes payFlexLong02; its getter then reads 0L.
            get_store().remove_attribute(PAYFLEXLONG02$22);
        }
    }
    
    /**
     * Gets the "payFlexLong03" attribute
     */
    public long getPayFlexLong03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Third long attribute, read through its own QName key.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PAYFLEXLONG03$24);
            if (target == null)
            {
                // Returns 0L for a missing attribute, the same as for a stored 0.
                return 0L;
            }
            // Parses the attribute text into a long.
            return target.getLongValue();
        }
    }
    
    /**
     * Gets (as xml) the "payFlexLong03" attribute
     */
    public org.apache.xmlbeans.XmlLong xgetPayFlexLong03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            target = (org.apache.xmlbeans.XmlLong)get_store().find_attribute_user(PAYFLEXLONG03$24);
            // Returns the typed value as found; it may be null.
            return target;
        }
    }
    
    /**
     * True if has "payFlexLong03" attribute
     */
    public boolean isSetPayFlexLong03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence check, the only way to tell an unset attribute from 0.
            return get_store().find_attribute_user(PAYFLEXLONG03$24) != null;
        }
    }
    
    /**
     * Sets the "payFlexLong03" attribute
     */
    public void setPayFlexLong03(long payFlexLong03)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reuses an existing payFlexLong03 when one is found.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PAYFLEXLONG03$24);
            if (target == null)
            {
                // Created on the first set only.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(PAYFLEXLONG03$24);
            }
            target.setLongValue(payFlexLong03);
        }
    }
    
    /**
     * Sets (as xml) the "payFlexLong03" attribute
     */
    public void xsetPayFlexLong03(org.apache.xmlbeans.XmlLong payFlexLong03)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            target = (org.apache.xmlbeans.XmlLong)get_store().find_attribute_user(PAYFLEXLONG03$24);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlLong)get_store().add_attribute_user(PAYFLEXLONG03$24);
            }
            // Writes the value held by the XmlLong into the single attribute.
            target.set(payFlexLong03);
        }
    }
    
    /**
     * Unsets the "payFlexLong03" attribute
     */
    public void unsetPayFlexLong03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Afterwards getPayFlexLong03 yields 0L and isSetPayFlexLong03 returns false.
            get_store().remove_attribute(PAYFLEXLONG03$24);
        }
    }
    
    /**
     * Gets the "payFlexLong04" attribute
     */
    public long getPayFlexLong04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Lookup for payFlexLong04; if it is absent, 0L is returned below.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PAYFLEXLONG04$26);
            if (target == null)
            {
                return 0L;
            }
            // Converts the stored text to a long.
            return target.getLongValue();
        }
    }
    
    /**
     * Gets (as xml) the "payFlexLong04" attribute
     */
    public org.apache.xmlbeans.XmlLong xgetPayFlexLong04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            target = (org.apache.xmlbeans.XmlLong)get_store().find_attribute_user(PAYFLEXLONG04$26);
            // Returns the XmlLong or null, unconverted.
            return target;
        }
    }
    
    /**
     * True if has "payFlexLong04" attribute
     */
    public boolean isSetPayFlexLong04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True only while payFlexLong04 exists.
            return get_store().find_attribute_user(PAYFLEXLONG04$26) != null;
        }
    }
    
    /**
     * Sets the "payFlexLong04" attribute
     */
    public void setPayFlexLong04(long payFlexLong04)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Finding before adding keeps a single payFlexLong04.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PAYFLEXLONG04$26);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(PAYFLEXLONG04$26);
            }
            // Overwrites any previous number.
            target.setLongValue(payFlexLong04);
        }
    }
    
    /**
     * Sets (as xml) the "payFlexLong04" attribute
     */
    public void xsetPayFlexLong04(org.apache.xmlbeans.XmlLong payFlexLong04)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            // Same find-or-add path as the long setter.
            target = (org.apache.xmlbeans.XmlLong)get_store().find_attribute_user(PAYFLEXLONG04$26);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlLong)get_store().add_attribute_user(PAYFLEXLONG04$26);
            }
            target.set(payFlexLong04);
        }
    }
    
    /**
     * Unsets the "payFlexLong04" attribute
     */
    public void unsetPayFlexLong04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes payFlexLong04; the other attributes keep their values.
            get_store().remove_attribute(PAYFLEXLONG04$26);
        }
    }
    
    /**
     * Gets the "payFlexLong05" attribute
     */
    public long getPayFlexLong05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Last long attribute; it uses the same lookup as the other four.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PAYFLEXLONG05$28);
            if (target == null)
            {
                // A missing payFlexLong05 reads as 0L.
                return 0L;
            }
            // Parses the attribute text into a long.
            return target.getLongValue();
        }
    }
    
    /**
     * Gets (as xml) the "payFlexLong05" attribute
     */
    public org.apache.xmlbeans.XmlLong xgetPayFlexLong05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            target = (org.apache.xmlbeans.XmlLong)get_store().find_attribute_user(PAYFLEXLONG05$28);
            // Returns the XmlLong as found, or null when absent.
            return target;
        }
    }
    
    /**
     * True if has "payFlexLong05" attribute
     */
    public boolean isSetPayFlexLong05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Distinguishes a missing payFlexLong05 from a stored 0.
            return get_store().find_attribute_user(PAYFLEXLONG05$28) != null;
        }
    }
    
    /**
     * Sets the "payFlexLong05" attribute
     */
    public void setPayFlexLong05(long payFlexLong05)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reuses the existing attribute when present.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PAYFLEXLONG05$28);
            if (target == null)
            {
                // Added only when the lookup found nothing.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(PAYFLEXLONG05$28);
            }
            // Stores the number as the attribute value.
            target.setLongValue(payFlexLong05);
        }
    }
    
    /**
     * Sets (as xml) the "payFlexLong05" attribute
     */
    public void xsetPayFlexLong05(org.apache.xmlbeans.XmlLong payFlexLong05)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            // Targets the same single attribute as setPayFlexLong05.
            target = (org.apache.xmlbeans.XmlLong)get_store().find_attribute_user(PAYFLEXLONG05$28);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlLong)get_store().add_attribute_user(PAYFLEXLONG05$28);
            }
            target.set(payFlexLong05);
        }
    }
    
    /**
     * Unsets the "payFlexLong05" attribute
     */
    public void unsetPayFlexLong05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After this, getPayFlexLong05 reads 0L and isSetPayFlexLong05 returns false.
            get_store().remove_attribute(PAYFLEXLONG05$28);
        }
    }
}
