/*
 * Maps one XML complex type's fifteen attributes in the argo namespace onto typed Java accessors
 * over the XMLBeans store that this object wraps: five string attributes, five date-time
 * attributes and five long attributes. Each attribute gets the same six operations: a typed get,
 * an xget returning the XMLBeans value object, an isSet presence test, a typed set, an xset taking
 * an XMLBeans value, and an unset. Every accessor first takes the store's monitor and checks that
 * the object is still attached, then finds the attribute by its QName constant. Setters find the
 * attribute or add it, so repeated sets overwrite the single attribute instead of adding another.
 */
package com.talbero.argo.impl;
/**
 * An XML PaymentItemFlexFields(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class PaymentItemFlexFieldsImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talbero.argo.PaymentItemFlexFields
{
    /**
     * Kept fixed so that editing members does not change the serial identity Java computes for
     * this class; change it only when older serialized forms should be refused.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * The schema type goes straight to the XMLBeans base class, which keeps it as this value's
     * type. No attribute is read or written here, so nothing in the store changes until a setter
     * or unset is called.
     */
    public PaymentItemFlexFieldsImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Each attribute is found by namespace plus local name, and both must match. A misspelled
     * local name here makes every lookup return null, so the getters silently report the attribute
     * as absent instead of failing.
     */
    private static final javax.xml.namespace.QName PAYITMFLEXSTRING01$0 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "payitmFlexString01");
    private static final javax.xml.namespace.QName PAYITMFLEXSTRING02$2 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "payitmFlexString02");
    private static final javax.xml.namespace.QName PAYITMFLEXSTRING03$4 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "payitmFlexString03");
    private static final javax.xml.namespace.QName PAYITMFLEXSTRING04$6 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "payitmFlexString04");
    private static final javax.xml.namespace.QName PAYITMFLEXSTRING05$8 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "payitmFlexString05");
    /**
     * The five date attributes are handled as XmlDateTime values and exposed as
     * java.util.Calendar; they share the namespace of the string attributes and differ only by
     * local name.
     */
    private static final javax.xml.namespace.QName PAYITMFLEXDATE01$10 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "payitmFlexDate01");
    private static final javax.xml.namespace.QName PAYITMFLEXDATE02$12 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "payitmFlexDate02");
    private static final javax.xml.namespace.QName PAYITMFLEXDATE03$14 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "payitmFlexDate03");
    private static final javax.xml.namespace.QName PAYITMFLEXDATE04$16 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "payitmFlexDate04");
    private static final javax.xml.namespace.QName PAYITMFLEXDATE05$18 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "payitmFlexDate05");
    /**
     * The five long attributes are handled as XmlLong values and exposed as primitive long, which
     * is why their typed getters need a numeric fallback when the attribute is missing.
     */
    private static final javax.xml.namespace.QName PAYITMFLEXLONG01$20 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "payitmFlexLong01");
    private static final javax.xml.namespace.QName PAYITMFLEXLONG02$22 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "payitmFlexLong02");
    private static final javax.xml.namespace.QName PAYITMFLEXLONG03$24 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "payitmFlexLong03");
    private static final javax.xml.namespace.QName PAYITMFLEXLONG04$26 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "payitmFlexLong04");
    private static final javax.xml.namespace.QName PAYITMFLEXLONG05$28 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "payitmFlexLong05");
    
    
    /**
     * Gets the "payitmFlexString01" attribute
     */
    public java.lang.String getPayitmFlexString01()
    {
        // The monitor is the lock of the underlying store, so the lookup and the read below happen
        // as one step with respect to other threads using the same document through this lock.
        synchronized (monitor())
        {
            // Throws if this object has been detached from its document, for example after its
            // element was removed, so a stale wrapper fails loudly instead of reading a store it
            // no longer belongs to.
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // find_attribute_user returns null when the attribute is not present; the cast to
            // SimpleValue gives access to the typed conversions such as getStringValue.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PAYITMFLEXSTRING01$0);
            if (target == null)
            {
                return null;
            }
            // An attribute written as an empty string comes back here as "", while a missing one
            // returned null above, so callers can tell empty from absent without calling
            // isSetPayitmFlexString01.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "payitmFlexString01" attribute
     */
    public org.apache.xmlbeans.XmlString xgetPayitmFlexString01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Unlike the typed getter there is no null check: a missing attribute gives null
            // straight back, and reading never creates the attribute.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(PAYITMFLEXSTRING01$0);
            return target;
        }
    }
    
    /**
     * True if has "payitmFlexString01" attribute
     */
    public boolean isSetPayitmFlexString01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Tests presence only, not content; an attribute holding an empty string still counts
            // as set.
            return get_store().find_attribute_user(PAYITMFLEXSTRING01$0) != null;
        }
    }
    
    /**
     * Sets the "payitmFlexString01" attribute
     */
    public void setPayitmFlexString01(java.lang.String payitmFlexString01)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Lookup first so that a second set reuses the existing attribute; adding
            // unconditionally would risk a duplicate attribute of the same name.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PAYITMFLEXSTRING01$0);
            if (target == null)
            {
                // Only reached when the attribute is missing; the newly added attribute is then
                // filled by the next line, so the store never keeps an added but unassigned value
                // after this method returns normally.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(PAYITMFLEXSTRING01$0);
            }
            // Example: setPayitmFlexString01("abc") followed by getPayitmFlexString01() returns
            // "abc", and a later setPayitmFlexString01("x") replaces it in the same attribute.
            target.setStringValue(payitmFlexString01);
        }
    }
    
    /**
     * Sets (as xml) the "payitmFlexString01" attribute
     */
    public void xsetPayitmFlexString01(org.apache.xmlbeans.XmlString payitmFlexString01)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Same find-or-add pattern as the typed setter, but kept as XmlString so the incoming
            // value can be assigned as an XMLBeans object rather than as plain text.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(PAYITMFLEXSTRING01$0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(PAYITMFLEXSTRING01$0);
            }
            // set assigns the given XmlString's value into the store's attribute; the argument
            // itself is not inserted into the document.
            target.set(payitmFlexString01);
        }
    }
    
    /**
     * Unsets the "payitmFlexString01" attribute
     */
    public void unsetPayitmFlexString01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal, getPayitmFlexString01 returns null, xgetPayitmFlexString01 returns
            // null and isSetPayitmFlexString01 returns false until a setter adds the attribute
            // again.
            get_store().remove_attribute(PAYITMFLEXSTRING01$0);
        }
    }
    
    /**
     * Gets the "payitmFlexString02" attribute
     */
    public java.lang.String getPayitmFlexString02()
    {
        synchronized (monitor())
        {
            // Every accessor repeats this check inside the lock so that detachment by another
            // thread cannot slip in between the check and the store access.
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PAYITMFLEXSTRING02$2);
            if (target == null)
            {
                // Null here always means the attribute is missing, never that it holds empty text.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "payitmFlexString02" attribute
     */
    public org.apache.xmlbeans.XmlString xgetPayitmFlexString02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(PAYITMFLEXSTRING02$2);
            // Returns the attribute's XMLBeans value object, or null when it is missing; callers
            // must test for null before using it.
            return target;
        }
    }
    
    /**
     * True if has "payitmFlexString02" attribute
     */
    public boolean isSetPayitmFlexString02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Use this rather than comparing getPayitmFlexString02 with null when the intent is to
            // ask about presence, since both agree but this avoids the text conversion.
            return get_store().find_attribute_user(PAYITMFLEXSTRING02$2) != null;
        }
    }
    
    /**
     * Sets the "payitmFlexString02" attribute
     */
    public void setPayitmFlexString02(java.lang.String payitmFlexString02)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PAYITMFLEXSTRING02$2);
            // Lookup before add keeps at most one payitmFlexString02 attribute on the element
            // across repeated calls.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(PAYITMFLEXSTRING02$2);
            }
            target.setStringValue(payitmFlexString02);
        }
    }
    
    /**
     * Sets (as xml) the "payitmFlexString02" attribute
     */
    public void xsetPayitmFlexString02(org.apache.xmlbeans.XmlString payitmFlexString02)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(PAYITMFLEXSTRING02$2);
            if (target == null)
            {
                // The attribute is created only when missing, then assigned below, mirroring
                // setPayitmFlexString02.
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(PAYITMFLEXSTRING02$2);
            }
            target.set(payitmFlexString02);
        }
    }
    
    /**
     * Unsets the "payitmFlexString02" attribute
     */
    public void unsetPayitmFlexString02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the attribute itself, not just its text; setting an empty string instead
            // would leave isSetPayitmFlexString02 true.
            get_store().remove_attribute(PAYITMFLEXSTRING02$2);
        }
    }
    
    /**
     * Gets the "payitmFlexString03" attribute
     */
    public java.lang.String getPayitmFlexString03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PAYITMFLEXSTRING03$4);
            if (target == null)
            {
                // Absent attribute gives null, the same convention as the other string getters.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "payitmFlexString03" attribute
     */
    public org.apache.xmlbeans.XmlString xgetPayitmFlexString03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(PAYITMFLEXSTRING03$4);
            // The same lookup as the typed getter without the text conversion; the result may be
            // null.
            return target;
        }
    }
    
    /**
     * True if has "payitmFlexString03" attribute
     */
    public boolean isSetPayitmFlexString03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True as soon as any setter has added the attribute, whatever value it holds.
            return get_store().find_attribute_user(PAYITMFLEXSTRING03$4) != null;
        }
    }
    
    /**
     * Sets the "payitmFlexString03" attribute
     */
    public void setPayitmFlexString03(java.lang.String payitmFlexString03)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PAYITMFLEXSTRING03$4);
            if (target == null)
            {
                // Adding only on a missing lookup means a value set earlier is overwritten in
                // place, not duplicated.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(PAYITMFLEXSTRING03$4);
            }
            target.setStringValue(payitmFlexString03);
        }
    }
    
    /**
     * Sets (as xml) the "payitmFlexString03" attribute
     */
    public void xsetPayitmFlexString03(org.apache.xmlbeans.XmlString payitmFlexString03)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(PAYITMFLEXSTRING03$4);
            if (target == null)
            {
                // The cast matches the XmlString parameter so that set below can take the given
                // XMLBeans value directly.
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(PAYITMFLEXSTRING03$4);
            }
            target.set(payitmFlexString03);
        }
    }
    
    /**
     * Unsets the "payitmFlexString03" attribute
     */
    public void unsetPayitmFlexString03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Undoes any earlier set; a following getPayitmFlexString03 returns null.
            get_store().remove_attribute(PAYITMFLEXSTRING03$4);
        }
    }
    
    /**
     * Gets the "payitmFlexString04" attribute
     */
    public java.lang.String getPayitmFlexString04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PAYITMFLEXSTRING04$6);
            if (target == null)
            {
                // Missing attribute yields null; present attribute yields its text through
                // getStringValue.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "payitmFlexString04" attribute
     */
    public org.apache.xmlbeans.XmlString xgetPayitmFlexString04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(PAYITMFLEXSTRING04$6);
            // May return null; nothing is added to the store by this call.
            return target;
        }
    }
    
    /**
     * True if has "payitmFlexString04" attribute
     */
    public boolean isSetPayitmFlexString04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence test only; the attribute's content is not examined.
            return get_store().find_attribute_user(PAYITMFLEXSTRING04$6) != null;
        }
    }
    
    /**
     * Sets the "payitmFlexString04" attribute
     */
    public void setPayitmFlexString04(java.lang.String payitmFlexString04)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PAYITMFLEXSTRING04$6);
            if (target == null)
            {
                // Reached only on the first write; later writes skip it and reuse the found
                // attribute.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(PAYITMFLEXSTRING04$6);
            }
            target.setStringValue(payitmFlexString04);
        }
    }
    
    /**
     * Sets (as xml) the "payitmFlexString04" attribute
     */
    public void xsetPayitmFlexString04(org.apache.xmlbeans.XmlString payitmFlexString04)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(PAYITMFLEXSTRING04$6);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(PAYITMFLEXSTRING04$6);
            }
            // Assigns the given value into the store's attribute that was found or just added
            // above.
            target.set(payitmFlexString04);
        }
    }
    
    /**
     * Unsets the "payitmFlexString04" attribute
     */
    public void unsetPayitmFlexString04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After this, isSetPayitmFlexString04 returns false and both getters return null.
            get_store().remove_attribute(PAYITMFLEXSTRING04$6);
        }
    }
    
    /**
     * Gets the "payitmFlexString05" attribute
     */
    public java.lang.String getPayitmFlexString05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PAYITMFLEXSTRING05$8);
            if (target == null)
            {
                // Same absent-means-null rule as the other four string attributes.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "payitmFlexString05" attribute
     */
    public org.apache.xmlbeans.XmlString xgetPayitmFlexString05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(PAYITMFLEXSTRING05$8);
            // Returns null for a missing attribute, so callers must test before use.
            return target;
        }
    }
    
    /**
     * True if has "payitmFlexString05" attribute
     */
    public boolean isSetPayitmFlexString05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence test only; the text is not read.
            return get_store().find_attribute_user(PAYITMFLEXSTRING05$8) != null;
        }
    }
    
    /**
     * Sets the "payitmFlexString05" attribute
     */
    public void setPayitmFlexString05(java.lang.String payitmFlexString05)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PAYITMFLEXSTRING05$8);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(PAYITMFLEXSTRING05$8);
            }
            // Example: setPayitmFlexString05("") leaves the attribute present with empty text, so
            // isSetPayitmFlexString05 returns true and getPayitmFlexString05 returns "".
            target.setStringValue(payitmFlexString05);
        }
    }
    
    /**
     * Sets (as xml) the "payitmFlexString05" attribute
     */
    public void xsetPayitmFlexString05(org.apache.xmlbeans.XmlString payitmFlexString05)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(PAYITMFLEXSTRING05$8);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(PAYITMFLEXSTRING05$8);
            }
            // The attribute is found or added just above, so this assignment always has a target.
            target.set(payitmFlexString05);
        }
    }
    
    /**
     * Unsets the "payitmFlexString05" attribute
     */
    public void unsetPayitmFlexString05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the attribute entirely; this is the only way through this class to make
            // isSetPayitmFlexString05 false again.
            get_store().remove_attribute(PAYITMFLEXSTRING05$8);
        }
    }
    
    /**
     * Gets the "payitmFlexDate01" attribute
     */
    public java.util.Calendar getPayitmFlexDate01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Same lookup as the string getters; only the conversion below differs.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PAYITMFLEXDATE01$10);
            if (target == null)
            {
                // A missing date attribute yields null rather than a default Calendar, so callers
                // must handle null.
                return null;
            }
            // getCalendarValue converts the attribute's date-time text into a Calendar.
            return target.getCalendarValue();
        }
    }
    
    /**
     * Gets (as xml) the "payitmFlexDate01" attribute
     */
    public org.apache.xmlbeans.XmlDateTime xgetPayitmFlexDate01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(PAYITMFLEXDATE01$10);
            // Returns the XmlDateTime value object, or null when the attribute is missing, without
            // converting to Calendar.
            return target;
        }
    }
    
    /**
     * True if has "payitmFlexDate01" attribute
     */
    public boolean isSetPayitmFlexDate01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence only; the date-time text is not parsed here.
            return get_store().find_attribute_user(PAYITMFLEXDATE01$10) != null;
        }
    }
    
    /**
     * Sets the "payitmFlexDate01" attribute
     */
    public void setPayitmFlexDate01(java.util.Calendar payitmFlexDate01)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PAYITMFLEXDATE01$10);
            if (target == null)
            {
                // Added only on the first write; a second setPayitmFlexDate01 reuses this
                // attribute.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(PAYITMFLEXDATE01$10);
            }
            // setCalendarValue turns the Calendar into the attribute's date-time text.
            target.setCalendarValue(payitmFlexDate01);
        }
    }
    
    /**
     * Sets (as xml) the "payitmFlexDate01" attribute
     */
    public void xsetPayitmFlexDate01(org.apache.xmlbeans.XmlDateTime payitmFlexDate01)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            // Kept as XmlDateTime so the incoming XMLBeans date-time value can be assigned with
            // set rather than through Calendar.
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(PAYITMFLEXDATE01$10);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDateTime)get_store().add_attribute_user(PAYITMFLEXDATE01$10);
            }
            target.set(payitmFlexDate01);
        }
    }
    
    /**
     * Unsets the "payitmFlexDate01" attribute
     */
    public void unsetPayitmFlexDate01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal getPayitmFlexDate01 returns null and isSetPayitmFlexDate01 returns
            // false.
            get_store().remove_attribute(PAYITMFLEXDATE01$10);
        }
    }
    
    /**
     * Gets the "payitmFlexDate02" attribute
     */
    public java.util.Calendar getPayitmFlexDate02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PAYITMFLEXDATE02$12);
            if (target == null)
            {
                // Null means the attribute is missing, the same convention as payitmFlexDate01.
                return null;
            }
            return target.getCalendarValue();
        }
    }
    
    /**
     * Gets (as xml) the "payitmFlexDate02" attribute
     */
    public org.apache.xmlbeans.XmlDateTime xgetPayitmFlexDate02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(PAYITMFLEXDATE02$12);
            // May be null; reading does not create the attribute.
            return target;
        }
    }
    
    /**
     * True if has "payitmFlexDate02" attribute
     */
    public boolean isSetPayitmFlexDate02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True once any setter has added the attribute.
            return get_store().find_attribute_user(PAYITMFLEXDATE02$12) != null;
        }
    }
    
    /**
     * Sets the "payitmFlexDate02" attribute
     */
    public void setPayitmFlexDate02(java.util.Calendar payitmFlexDate02)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PAYITMFLEXDATE02$12);
            if (target == null)
            {
                // Only on a missing lookup, which keeps a single payitmFlexDate02 attribute on the
                // element.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(PAYITMFLEXDATE02$12);
            }
            target.setCalendarValue(payitmFlexDate02);
        }
    }
    
    /**
     * Sets (as xml) the "payitmFlexDate02" attribute
     */
    public void xsetPayitmFlexDate02(org.apache.xmlbeans.XmlDateTime payitmFlexDate02)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(PAYITMFLEXDATE02$12);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDateTime)get_store().add_attribute_user(PAYITMFLEXDATE02$12);
            }
            // Assigns the given XmlDateTime's value into the store's attribute.
            target.set(payitmFlexDate02);
        }
    }
    
    /**
     * Unsets the "payitmFlexDate02" attribute
     */
    public void unsetPayitmFlexDate02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the attribute, so a later getPayitmFlexDate02 returns null.
            get_store().remove_attribute(PAYITMFLEXDATE02$12);
        }
    }
    
    /**
     * Gets the "payitmFlexDate03" attribute
     */
    public java.util.Calendar getPayitmFlexDate03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PAYITMFLEXDATE03$14);
            if (target == null)
            {
                // Missing attribute gives null; present attribute is converted to Calendar below.
                return null;
            }
            return target.getCalendarValue();
        }
    }
    
    /**
     * Gets (as xml) the "payitmFlexDate03" attribute
     */
    public org.apache.xmlbeans.XmlDateTime xgetPayitmFlexDate03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(PAYITMFLEXDATE03$14);
            // Returns the value object without any conversion; null when absent.
            return target;
        }
    }
    
    /**
     * True if has "payitmFlexDate03" attribute
     */
    public boolean isSetPayitmFlexDate03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence check; cheaper than getPayitmFlexDate03 since the text is not converted.
            return get_store().find_attribute_user(PAYITMFLEXDATE03$14) != null;
        }
    }
    
    /**
     * Sets the "payitmFlexDate03" attribute
     */
    public void setPayitmFlexDate03(java.util.Calendar payitmFlexDate03)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PAYITMFLEXDATE03$14);
            if (target == null)
            {
                // First write adds the attribute; later writes overwrite it in place.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(PAYITMFLEXDATE03$14);
            }
            target.setCalendarValue(payitmFlexDate03);
        }
    }
    
    /**
     * Sets (as xml) the "payitmFlexDate03" attribute
     */
    public void xsetPayitmFlexDate03(org.apache.xmlbeans.XmlDateTime payitmFlexDate03)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(PAYITMFLEXDATE03$14);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDateTime)get_store().add_attribute_user(PAYITMFLEXDATE03$14);
            }
            // The attribute was found or added just above, so set always has a target here.
            target.set(payitmFlexDate03);
        }
    }
    
    /**
     * Unsets the "payitmFlexDate03" attribute
     */
    public void unsetPayitmFlexDate03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Clears the attribute entirely rather than storing an empty date-time.
            get_store().remove_attribute(PAYITMFLEXDATE03$14);
        }
    }
    
    /**
     * Gets the "payitmFlexDate04" attribute
     */
    public java.util.Calendar getPayitmFlexDate04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PAYITMFLEXDATE04$16);
            if (target == null)
            {
                // A missing attribute yields null, so callers must guard before using the
                // Calendar.
                return null;
            }
            return target.getCalendarValue();
        }
    }
    
    /**
     * Gets (as xml) the "payitmFlexDate04" attribute
     */
    public org.apache.xmlbeans.XmlDateTime xgetPayitmFlexDate04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(PAYITMFLEXDATE04$16);
            // May return null; nothing is added.
            return target;
        }
    }
    
    /**
     * True if has "payitmFlexDate04" attribute
     */
    public boolean isSetPayitmFlexDate04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence test only.
            return get_store().find_attribute_user(PAYITMFLEXDATE04$16) != null;
        }
    }
    
    /**
     * Sets the "payitmFlexDate04" attribute
     */
    public void setPayitmFlexDate04(java.util.Calendar payitmFlexDate04)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PAYITMFLEXDATE04$16);
            if (target == null)
            {
                // Lookup before add, so repeated calls reuse the single payitmFlexDate04
                // attribute.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(PAYITMFLEXDATE04$16);
            }
            target.setCalendarValue(payitmFlexDate04);
        }
    }
    
    /**
     * Sets (as xml) the "payitmFlexDate04" attribute
     */
    public void xsetPayitmFlexDate04(org.apache.xmlbeans.XmlDateTime payitmFlexDate04)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(PAYITMFLEXDATE04$16);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDateTime)get_store().add_attribute_user(PAYITMFLEXDATE04$16);
            }
            // Assigns the given XmlDateTime value into the attribute found or added above.
            target.set(payitmFlexDate04);
        }
    }
    
    /**
     * Unsets the "payitmFlexDate04" attribute
     */
    public void unsetPayitmFlexDate04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After this, isSetPayitmFlexDate04 returns false and both getters return null.
            get_store().remove_attribute(PAYITMFLEXDATE04$16);
        }
    }
    
    /**
     * Gets the "payitmFlexDate05" attribute
     */
    public java.util.Calendar getPayitmFlexDate05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PAYITMFLEXDATE05$18);
            if (target == null)
            {
                // Same absent-means-null rule as the other date getters.
                return null;
            }
            return target.getCalendarValue();
        }
    }
    
    /**
     * Gets (as xml) the "payitmFlexDate05" attribute
     */
    public org.apache.xmlbeans.XmlDateTime xgetPayitmFlexDate05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(PAYITMFLEXDATE05$18);
            // Returns null when the attribute is missing.
            return target;
        }
    }
    
    /**
     * True if has "payitmFlexDate05" attribute
     */
    public boolean isSetPayitmFlexDate05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence test only; use it before getPayitmFlexDate05 to avoid handling null.
            return get_store().find_attribute_user(PAYITMFLEXDATE05$18) != null;
        }
    }
    
    /**
     * Sets the "payitmFlexDate05" attribute
     */
    public void setPayitmFlexDate05(java.util.Calendar payitmFlexDate05)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PAYITMFLEXDATE05$18);
            if (target == null)
            {
                // Added only when missing; otherwise the found attribute is reused.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(PAYITMFLEXDATE05$18);
            }
            target.setCalendarValue(payitmFlexDate05);
        }
    }
    
    /**
     * Sets (as xml) the "payitmFlexDate05" attribute
     */
    public void xsetPayitmFlexDate05(org.apache.xmlbeans.XmlDateTime payitmFlexDate05)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(PAYITMFLEXDATE05$18);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDateTime)get_store().add_attribute_user(PAYITMFLEXDATE05$18);
            }
            // The attribute exists by this point, having been found or added just above.
            target.set(payitmFlexDate05);
        }
    }
    
    /**
     * Unsets the "payitmFlexDate05" attribute
     */
    public void unsetPayitmFlexDate05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the attribute so isSetPayitmFlexDate05 reports false.
            get_store().remove_attribute(PAYITMFLEXDATE05$18);
        }
    }
    
    /**
     * Gets the "payitmFlexLong01" attribute
     */
    public long getPayitmFlexLong01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PAYITMFLEXLONG01$20);
            // Same lookup as the other getters; only the fallback and conversion differ for longs.
            if (target == null)
            {
                // A primitive long cannot be null, so a missing attribute reads as 0. That makes
                // absent and a stored zero look the same here; use isSetPayitmFlexLong01 to tell
                // them apart.
                return 0L;
            }
            // getLongValue converts the attribute's text into a long.
            return target.getLongValue();
        }
    }
    
    /**
     * Gets (as xml) the "payitmFlexLong01" attribute
     */
    public org.apache.xmlbeans.XmlLong xgetPayitmFlexLong01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            target = (org.apache.xmlbeans.XmlLong)get_store().find_attribute_user(PAYITMFLEXLONG01$20);
            // Unlike getPayitmFlexLong01 this returns null for a missing attribute rather than 0,
            // so it can distinguish absent from zero.
            return target;
        }
    }
    
    /**
     * True if has "payitmFlexLong01" attribute
     */
    public boolean isSetPayitmFlexLong01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Example: after setPayitmFlexLong01(0) this returns true and the getter returns 0;
            // after unsetPayitmFlexLong01 this returns false and the getter still returns 0.
            return get_store().find_attribute_user(PAYITMFLEXLONG01$20) != null;
        }
    }
    
    /**
     * Sets the "payitmFlexLong01" attribute
     */
    public void setPayitmFlexLong01(long payitmFlexLong01)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PAYITMFLEXLONG01$20);
            if (target == null)
            {
                // Added only when missing, so repeated sets overwrite one attribute.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(PAYITMFLEXLONG01$20);
            }
            // Example: setPayitmFlexLong01(-5) stores the text "-5", and getPayitmFlexLong01 then
            // returns -5.
            target.setLongValue(payitmFlexLong01);
        }
    }
    
    /**
     * Sets (as xml) the "payitmFlexLong01" attribute
     */
    public void xsetPayitmFlexLong01(org.apache.xmlbeans.XmlLong payitmFlexLong01)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            target = (org.apache.xmlbeans.XmlLong)get_store().find_attribute_user(PAYITMFLEXLONG01$20);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlLong)get_store().add_attribute_user(PAYITMFLEXLONG01$20);
            }
            // Assigns the given XmlLong's value into the attribute found or added above.
            target.set(payitmFlexLong01);
        }
    }
    
    /**
     * Unsets the "payitmFlexLong01" attribute
     */
    public void unsetPayitmFlexLong01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal the typed getter falls back to 0 and the xget getter returns null.
            get_store().remove_attribute(PAYITMFLEXLONG01$20);
        }
    }
    
    /**
     * Gets the "payitmFlexLong02" attribute
     */
    public long getPayitmFlexLong02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PAYITMFLEXLONG02$22);
            if (target == null)
            {
                // Missing attribute reads as 0, the same ambiguity with a stored zero as
                // payitmFlexLong01.
                return 0L;
            }
            return target.getLongValue();
        }
    }
    
    /**
     * Gets (as xml) the "payitmFlexLong02" attribute
     */
    public org.apache.xmlbeans.XmlLong xgetPayitmFlexLong02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            target = (org.apache.xmlbeans.XmlLong)get_store().find_attribute_user(PAYITMFLEXLONG02$22);
            // Returns null when the attribute is missing, which the typed getter cannot express.
            return target;
        }
    }
    
    /**
     * True if has "payitmFlexLong02" attribute
     */
    public boolean isSetPayitmFlexLong02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // The reliable presence test for this attribute, since getPayitmFlexLong02 returns 0
            // both when absent and when zero is stored.
            return get_store().find_attribute_user(PAYITMFLEXLONG02$22) != null;
        }
    }
    
    /**
     * Sets the "payitmFlexLong02" attribute
     */
    public void setPayitmFlexLong02(long payitmFlexLong02)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PAYITMFLEXLONG02$22);
            if (target == null)
            {
                // Only on the first write; later writes reuse this attribute.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(PAYITMFLEXLONG02$22);
            }
            target.setLongValue(payitmFlexLong02);
        }
    }
    
    /**
     * Sets (as xml) the "payitmFlexLong02" attribute
     */
    public void xsetPayitmFlexLong02(org.apache.xmlbeans.XmlLong payitmFlexLong02)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            target = (org.apache.xmlbeans.XmlLong)get_store().find_attribute_user(PAYITMFLEXLONG02$22);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlLong)get_store().add_attribute_user(PAYITMFLEXLONG02$22);
            }
            // The target exists by now, found or added just above.
            target.set(payitmFlexLong02);
        }
    }
    
    /**
     * Unsets the "payitmFlexLong02" attribute
     */
    public void unsetPayitmFlexLong02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After this, getPayitmFlexLong02 returns 0 and isSetPayitmFlexLong02 returns false.
            get_store().remove_attribute(PAYITMFLEXLONG02$22);
        }
    }
    
    /**
     * Gets the "payitmFlexLong03" attribute
     */
    public long getPayitmFlexLong03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PAYITMFLEXLONG03$24);
            if (target == null)
            {
                // Default 0 for a missing attribute; check isSetPayitmFlexLong03 when zero is a
                // meaningful value.
                return 0L;
            }
            return target.getLongValue();
        }
    }
    
    /**
     * Gets (as xml) the "payitmFlexLong03" attribute
     */
    public org.apache.xmlbeans.XmlLong xgetPayitmFlexLong03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            target = (org.apache.xmlbeans.XmlLong)get_store().find_attribute_user(PAYITMFLEXLONG03$24);
            // May return null; no attribute is created by this call.
            return target;
        }
    }
    
    /**
     * True if has "payitmFlexLong03" attribute
     */
    public boolean isSetPayitmFlexLong03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence only; the number is not parsed.
            return get_store().find_attribute_user(PAYITMFLEXLONG03$24) != null;
        }
    }
    
    /**
     * Sets the "payitmFlexLong03" attribute
     */
    public void setPayitmFlexLong03(long payitmFlexLong03)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PAYITMFLEXLONG03$24);
            if (target == null)
            {
                // Added only when the lookup finds nothing.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(PAYITMFLEXLONG03$24);
            }
            target.setLongValue(payitmFlexLong03);
        }
    }
    
    /**
     * Sets (as xml) the "payitmFlexLong03" attribute
     */
    public void xsetPayitmFlexLong03(org.apache.xmlbeans.XmlLong payitmFlexLong03)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            target = (org.apache.xmlbeans.XmlLong)get_store().find_attribute_user(PAYITMFLEXLONG03$24);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlLong)get_store().add_attribute_user(PAYITMFLEXLONG03$24);
            }
            // Assigns the given XmlLong value into the store's attribute.
            target.set(payitmFlexLong03);
        }
    }
    
    /**
     * Unsets the "payitmFlexLong03" attribute
     */
    public void unsetPayitmFlexLong03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the attribute rather than storing 0, so isSetPayitmFlexLong03 becomes false.
            get_store().remove_attribute(PAYITMFLEXLONG03$24);
        }
    }
    
    /**
     * Gets the "payitmFlexLong04" attribute
     */
    public long getPayitmFlexLong04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PAYITMFLEXLONG04$26);
            if (target == null)
            {
                // Missing attribute reads as 0, indistinguishable here from a stored zero.
                return 0L;
            }
            return target.getLongValue();
        }
    }
    
    /**
     * Gets (as xml) the "payitmFlexLong04" attribute
     */
    public org.apache.xmlbeans.XmlLong xgetPayitmFlexLong04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            target = (org.apache.xmlbeans.XmlLong)get_store().find_attribute_user(PAYITMFLEXLONG04$26);
            // Null when the attribute is missing, unlike the typed getter.
            return target;
        }
    }
    
    /**
     * True if has "payitmFlexLong04" attribute
     */
    public boolean isSetPayitmFlexLong04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Use this to separate absent from a stored zero.
            return get_store().find_attribute_user(PAYITMFLEXLONG04$26) != null;
        }
    }
    
    /**
     * Sets the "payitmFlexLong04" attribute
     */
    public void setPayitmFlexLong04(long payitmFlexLong04)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PAYITMFLEXLONG04$26);
            if (target == null)
            {
                // Reached only on the first write.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(PAYITMFLEXLONG04$26);
            }
            target.setLongValue(payitmFlexLong04);
        }
    }
    
    /**
     * Sets (as xml) the "payitmFlexLong04" attribute
     */
    public void xsetPayitmFlexLong04(org.apache.xmlbeans.XmlLong payitmFlexLong04)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            target = (org.apache.xmlbeans.XmlLong)get_store().find_attribute_user(PAYITMFLEXLONG04$26);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlLong)get_store().add_attribute_user(PAYITMFLEXLONG04$26);
            }
            // The attribute was found or added just above, so set has a target.
            target.set(payitmFlexLong04);
        }
    }
    
    /**
     * Unsets the "payitmFlexLong04" attribute
     */
    public void unsetPayitmFlexLong04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal the typed getter returns 0 and isSetPayitmFlexLong04 returns false.
            get_store().remove_attribute(PAYITMFLEXLONG04$26);
        }
    }
    
    /**
     * Gets the "payitmFlexLong05" attribute
     */
    public long getPayitmFlexLong05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PAYITMFLEXLONG05$28);
            if (target == null)
            {
                // Missing attribute reads as 0; only isSetPayitmFlexLong05 distinguishes it from a
                // stored zero.
                return 0L;
            }
            return target.getLongValue();
        }
    }
    
    /**
     * Gets (as xml) the "payitmFlexLong05" attribute
     */
    public org.apache.xmlbeans.XmlLong xgetPayitmFlexLong05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            target = (org.apache.xmlbeans.XmlLong)get_store().find_attribute_user(PAYITMFLEXLONG05$28);
            // Returns null when missing, which lets callers tell absent from zero.
            return target;
        }
    }
    
    /**
     * True if has "payitmFlexLong05" attribute
     */
    public boolean isSetPayitmFlexLong05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence test only.
            return get_store().find_attribute_user(PAYITMFLEXLONG05$28) != null;
        }
    }
    
    /**
     * Sets the "payitmFlexLong05" attribute
     */
    public void setPayitmFlexLong05(long payitmFlexLong05)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PAYITMFLEXLONG05$28);
            if (target == null)
            {
                // Added only when missing, keeping one payitmFlexLong05 attribute.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(PAYITMFLEXLONG05$28);
            }
            target.setLongValue(payitmFlexLong05);
        }
    }
    
    /**
     * Sets (as xml) the "payitmFlexLong05" attribute
     */
    public void xsetPayitmFlexLong05(org.apache.xmlbeans.XmlLong payitmFlexLong05)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            target = (org.apache.xmlbeans.XmlLong)get_store().find_attribute_user(PAYITMFLEXLONG05$28);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlLong)get_store().add_attribute_user(PAYITMFLEXLONG05$28);
            }
            // Assigns the given XmlLong value into the attribute found or added above.
            target.set(payitmFlexLong05);
        }
    }
    
    /**
     * Unsets the "payitmFlexLong05" attribute
     */
    public void unsetPayitmFlexLong05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the attribute; afterwards getPayitmFlexLong05 returns 0 and
            // isSetPayitmFlexLong05 returns false.
            get_store().remove_attribute(PAYITMFLEXLONG05$28);
        }
    }
}
