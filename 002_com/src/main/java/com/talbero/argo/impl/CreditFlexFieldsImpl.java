/*
 * Gives Java access to fifteen optional attributes of an XML element in one namespace: five text,
 * five date-time and five long. They live in the XmlBeans store that the XmlComplexContentImpl
 * base class provides. Each attribute has a QName key and six accessors: a converting getter, an
 * xget that returns the store's value object, isSet, a converting setter, an xset that takes an
 * XmlBeans value, and unset. Every accessor locks monitor(), calls check_orphaned(), then finds
 * the attribute in get_store() by its QName. Setters add the attribute only when that lookup finds
 * none, and getters report absence as null for text and dates and as 0 for longs.
 */
package com.talbero.argo.impl;
/**
 * An XML CreditFlexFields(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class CreditFlexFieldsImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talbero.argo.CreditFlexFields
{
    private static final long serialVersionUID = 1L;
    
    public CreditFlexFieldsImpl(org.apache.xmlbeans.SchemaType sType)
    {
        // The base class keeps sType; the casts in the accessors below assume the store yields
        // XmlString, XmlDateTime and XmlLong objects for these attribute names.
        super(sType);
    }
    
    /**
     * Each QName pairs the namespace URI with an attribute's local name and is the lookup key for
     * find_attribute_user, add_attribute_user and remove_attribute; a typo in either part makes
     * every accessor for that attribute miss it.
     */
    private static final javax.xml.namespace.QName CREDITFLEXSTRING01$0 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "creditFlexString01");
    private static final javax.xml.namespace.QName CREDITFLEXSTRING02$2 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "creditFlexString02");
    private static final javax.xml.namespace.QName CREDITFLEXSTRING03$4 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "creditFlexString03");
    private static final javax.xml.namespace.QName CREDITFLEXSTRING04$6 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "creditFlexString04");
    private static final javax.xml.namespace.QName CREDITFLEXSTRING05$8 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "creditFlexString05");
    /**
     * Keys for the five date-time attributes, whose accessors read and write java.util.Calendar
     * through getCalendarValue and setCalendarValue.
     */
    private static final javax.xml.namespace.QName CREDITFLEXDATE01$10 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "creditFlexDate01");
    private static final javax.xml.namespace.QName CREDITFLEXDATE02$12 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "creditFlexDate02");
    private static final javax.xml.namespace.QName CREDITFLEXDATE03$14 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "creditFlexDate03");
    private static final javax.xml.namespace.QName CREDITFLEXDATE04$16 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "creditFlexDate04");
    private static final javax.xml.namespace.QName CREDITFLEXDATE05$18 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "creditFlexDate05");
    /**
     * Keys for the five long attributes, read with getLongValue and written with setLongValue.
     */
    private static final javax.xml.namespace.QName CREDITFLEXLONG01$20 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "creditFlexLong01");
    private static final javax.xml.namespace.QName CREDITFLEXLONG02$22 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "creditFlexLong02");
    private static final javax.xml.namespace.QName CREDITFLEXLONG03$24 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "creditFlexLong03");
    private static final javax.xml.namespace.QName CREDITFLEXLONG04$26 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "creditFlexLong04");
    private static final javax.xml.namespace.QName CREDITFLEXLONG05$28 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "creditFlexLong05");
    
    
    /**
     * Gets the "creditFlexString01" attribute
     */
    public java.lang.String getCreditFlexString01()
    {
        // Every accessor in this class locks monitor() for its whole body, so a lookup and the
        // read or write that follows cannot interleave with another thread's set or unset on the
        // same object.
        synchronized (monitor())
        {
            // check_orphaned throws when this object no longer belongs to a live store, which
            // keeps the get_store() call below from acting on a detached value.
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // find_attribute_user yields the attribute's value object, or null if the element
            // lacks the attribute; SimpleValue is enough here because only the string form is
            // needed.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CREDITFLEXSTRING01$0);
            if (target == null)
            {
                // An absent attribute reads as null, while one written as creditFlexString01=""
                // reads as the empty string, so null alone signals absence.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "creditFlexString01" attribute
     */
    public org.apache.xmlbeans.XmlString xgetCreditFlexString01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // The result is the store's XmlString as found, or null when absent; no text
            // conversion and no default value is applied.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CREDITFLEXSTRING01$0);
            return target;
        }
    }
    
    /**
     * True if has "creditFlexString01" attribute
     */
    public boolean isSetCreditFlexString01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Checks presence only, so an attribute that holds an empty string still makes this
            // return true.
            return get_store().find_attribute_user(CREDITFLEXSTRING01$0) != null;
        }
    }
    
    /**
     * Sets the "creditFlexString01" attribute
     */
    public void setCreditFlexString01(java.lang.String creditFlexString01)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Looking up first and adding only on a miss keeps a single creditFlexString01
            // attribute: setting "A" and then "B" leaves one attribute with value "B".
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CREDITFLEXSTRING01$0);
            if (target == null)
            {
                // Reached on the first write only; add_attribute_user creates the attribute and
                // returns the value object that the next line fills.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CREDITFLEXSTRING01$0);
            }
            target.setStringValue(creditFlexString01);
        }
    }
    
    /**
     * Sets (as xml) the "creditFlexString01" attribute
     */
    public void xsetCreditFlexString01(org.apache.xmlbeans.XmlString creditFlexString01)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CREDITFLEXSTRING01$0);
            if (target == null)
            {
                // Same find-or-add order as setCreditFlexString01, but the new value arrives as an
                // XmlString and is written with set rather than setStringValue.
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(CREDITFLEXSTRING01$0);
            }
            target.set(creditFlexString01);
        }
    }
    
    /**
     * Unsets the "creditFlexString01" attribute
     */
    public void unsetCreditFlexString01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal, isSetCreditFlexString01 returns false and getCreditFlexString01
            // returns null until a setter adds the attribute again.
            get_store().remove_attribute(CREDITFLEXSTRING01$0);
        }
    }
    
    /**
     * Gets the "creditFlexString02" attribute
     */
    public java.lang.String getCreditFlexString02()
    {
        // The setters and unset for creditFlexString02 take this same monitor, so a read cannot
        // run in the middle of them on this object.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The cast to SimpleValue relies on XmlBeans value objects implementing that
            // interface; getStringValue then gives the attribute's text.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CREDITFLEXSTRING02$2);
            if (target == null)
            {
                // Returning here, before getStringValue, avoids a NullPointerException on the
                // missing value object.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "creditFlexString02" attribute
     */
    public org.apache.xmlbeans.XmlString xgetCreditFlexString02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Callers get null rather than an empty XmlString when creditFlexString02 is absent,
            // so they must null-check before calling methods on the result.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CREDITFLEXSTRING02$2);
            return target;
        }
    }
    
    /**
     * True if has "creditFlexString02" attribute
     */
    public boolean isSetCreditFlexString02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Compares the lookup result with null instead of reading the value, so the answer
            // does not depend on the attribute's text.
            return get_store().find_attribute_user(CREDITFLEXSTRING02$2) != null;
        }
    }
    
    /**
     * Sets the "creditFlexString02" attribute
     */
    public void setCreditFlexString02(java.lang.String creditFlexString02)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The lookup lets repeated calls reuse the existing attribute, so only the first call
            // adds one.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CREDITFLEXSTRING02$2);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CREDITFLEXSTRING02$2);
            }
            // setStringValue replaces the attribute's whole text with the argument.
            target.setStringValue(creditFlexString02);
        }
    }
    
    /**
     * Sets (as xml) the "creditFlexString02" attribute
     */
    public void xsetCreditFlexString02(org.apache.xmlbeans.XmlString creditFlexString02)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CREDITFLEXSTRING02$2);
            if (target == null)
            {
                // On first use the attribute is created here and cast to XmlString, the type that
                // xsetCreditFlexString02 writes through.
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(CREDITFLEXSTRING02$2);
            }
            target.set(creditFlexString02);
        }
    }
    
    /**
     * Unsets the "creditFlexString02" attribute
     */
    public void unsetCreditFlexString02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removal by QName applies equally to an attribute that came from parsed input and to
            // one added by a setter.
            get_store().remove_attribute(CREDITFLEXSTRING02$2);
        }
    }
    
    /**
     * Gets the "creditFlexString03" attribute
     */
    public java.lang.String getCreditFlexString03()
    {
        // Locking and the orphan check come first in every method here; moving the store access
        // above them would let it run unlocked or on a detached object.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The constant CREDITFLEXSTRING03$4 is the only link between this method and the
            // attribute's name; renaming the XML attribute means changing that constant.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CREDITFLEXSTRING03$4);
            if (target == null)
            {
                // null here means the attribute is missing from the element, not that it holds
                // empty text.
                return null;
            }
            // For creditFlexString03="AB12" the result is "AB12".
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "creditFlexString03" attribute
     */
    public org.apache.xmlbeans.XmlString xgetCreditFlexString03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // The cast assumes the store created an XmlString for this name; any other value class
            // would raise ClassCastException here.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CREDITFLEXSTRING03$4);
            return target;
        }
    }
    
    /**
     * True if has "creditFlexString03" attribute
     */
    public boolean isSetCreditFlexString03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Returns true for any present creditFlexString03, including one whose text is empty.
            return get_store().find_attribute_user(CREDITFLEXSTRING03$4) != null;
        }
    }
    
    /**
     * Sets the "creditFlexString03" attribute
     */
    public void setCreditFlexString03(java.lang.String creditFlexString03)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Both branches leave target non-null, which the setStringValue call below requires.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CREDITFLEXSTRING03$4);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CREDITFLEXSTRING03$4);
            }
            // Passing "AB12" makes getCreditFlexString03 return "AB12" afterwards.
            target.setStringValue(creditFlexString03);
        }
    }
    
    /**
     * Sets (as xml) the "creditFlexString03" attribute
     */
    public void xsetCreditFlexString03(org.apache.xmlbeans.XmlString creditFlexString03)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CREDITFLEXSTRING03$4);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(CREDITFLEXSTRING03$4);
            }
            // Writes the value of the passed XmlString into the attribute found or created just
            // above.
            target.set(creditFlexString03);
        }
    }
    
    /**
     * Unsets the "creditFlexString03" attribute
     */
    public void unsetCreditFlexString03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // No lookup comes before the removal, so callers need not check
            // isSetCreditFlexString03 first.
            get_store().remove_attribute(CREDITFLEXSTRING03$4);
        }
    }
    
    /**
     * Gets the "creditFlexString04" attribute
     */
    public java.lang.String getCreditFlexString04()
    {
        // Entering the monitor before check_orphaned puts the orphan check and the read under one
        // lock.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Lookup is by exact namespace and local name; an attribute named creditFlexString04
            // in no namespace would not match this QName.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CREDITFLEXSTRING04$6);
            if (target == null)
            {
                // Callers that need a non-null String must supply their own default, because this
                // getter applies none.
                return null;
            }
            // Reached only when the attribute exists, so target is non-null here.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "creditFlexString04" attribute
     */
    public org.apache.xmlbeans.XmlString xgetCreditFlexString04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the same kind of object that xsetCreditFlexString04 writes into, so callers
            // can inspect it as an XmlString.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CREDITFLEXSTRING04$6);
            return target;
        }
    }
    
    /**
     * True if has "creditFlexString04" attribute
     */
    public boolean isSetCreditFlexString04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Gives the same answer as getCreditFlexString04() != null without reading the text.
            return get_store().find_attribute_user(CREDITFLEXSTRING04$6) != null;
        }
    }
    
    /**
     * Sets the "creditFlexString04" attribute
     */
    public void setCreditFlexString04(java.lang.String creditFlexString04)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-add means the element gains this attribute on the first call only.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CREDITFLEXSTRING04$6);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CREDITFLEXSTRING04$6);
            }
            // Runs under the same lock as the lookup, so no unset on this object can remove the
            // attribute between finding it and writing to it.
            target.setStringValue(creditFlexString04);
        }
    }
    
    /**
     * Sets (as xml) the "creditFlexString04" attribute
     */
    public void xsetCreditFlexString04(org.apache.xmlbeans.XmlString creditFlexString04)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CREDITFLEXSTRING04$6);
            if (target == null)
            {
                // Only the first set or xset of creditFlexString04 reaches this add.
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(CREDITFLEXSTRING04$6);
            }
            target.set(creditFlexString04);
        }
    }
    
    /**
     * Unsets the "creditFlexString04" attribute
     */
    public void unsetCreditFlexString04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // A later getCreditFlexString04 goes back to returning null.
            get_store().remove_attribute(CREDITFLEXSTRING04$6);
        }
    }
    
    /**
     * Gets the "creditFlexString05" attribute
     */
    public java.lang.String getCreditFlexString05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The key CREDITFLEXSTRING05$8 is shared by all six creditFlexString05 accessors, so
            // they always address the same attribute.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CREDITFLEXSTRING05$8);
            if (target == null)
            {
                return null;
            }
            // Returns "X9" when the element carries creditFlexString05="X9".
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "creditFlexString05" attribute
     */
    public org.apache.xmlbeans.XmlString xgetCreditFlexString05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Gives null, not an exception, when creditFlexString05 is missing.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CREDITFLEXSTRING05$8);
            return target;
        }
    }
    
    /**
     * True if has "creditFlexString05" attribute
     */
    public boolean isSetCreditFlexString05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Answers from the lookup alone; no string is built.
            return get_store().find_attribute_user(CREDITFLEXSTRING05$8) != null;
        }
    }
    
    /**
     * Sets the "creditFlexString05" attribute
     */
    public void setCreditFlexString05(java.lang.String creditFlexString05)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Finding the existing attribute first means the setter changes its value in place
            // instead of adding a second one.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CREDITFLEXSTRING05$8);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CREDITFLEXSTRING05$8);
            }
            // After a call with "X9", getCreditFlexString05 returns "X9" and
            // isSetCreditFlexString05 returns true.
            target.setStringValue(creditFlexString05);
        }
    }
    
    /**
     * Sets (as xml) the "creditFlexString05" attribute
     */
    public void xsetCreditFlexString05(org.apache.xmlbeans.XmlString creditFlexString05)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CREDITFLEXSTRING05$8);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(CREDITFLEXSTRING05$8);
            }
            // Taking an XmlString lets a caller pass a value obtained from xgetCreditFlexString05
            // straight into this attribute.
            target.set(creditFlexString05);
        }
    }
    
    /**
     * Unsets the "creditFlexString05" attribute
     */
    public void unsetCreditFlexString05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removing the attribute returns creditFlexString05 to its unset state.
            get_store().remove_attribute(CREDITFLEXSTRING05$8);
        }
    }
    
    /**
     * Gets the "creditFlexDate01" attribute
     */
    public java.util.Calendar getCreditFlexDate01()
    {
        // The date accessors share the string accessors' locking and lookup; only the conversion
        // between XML text and java.util.Calendar differs.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // SimpleValue's getCalendarValue, used below, turns the attribute's date-time text
            // into a Calendar.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CREDITFLEXDATE01$10);
            if (target == null)
            {
                // An absent creditFlexDate01 gives null, which a Calendar return type can carry;
                // the long getters further down cannot do the same.
                return null;
            }
            // Converts the attribute's date-time text to a java.util.Calendar.
            return target.getCalendarValue();
        }
    }
    
    /**
     * Gets (as xml) the "creditFlexDate01" attribute
     */
    public org.apache.xmlbeans.XmlDateTime xgetCreditFlexDate01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            // The cast to XmlDateTime lets callers read the value through the XmlBeans type rather
            // than as a converted Calendar.
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(CREDITFLEXDATE01$10);
            return target;
        }
    }
    
    /**
     * True if has "creditFlexDate01" attribute
     */
    public boolean isSetCreditFlexDate01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // A present creditFlexDate01 makes this true without its text being parsed.
            return get_store().find_attribute_user(CREDITFLEXDATE01$10) != null;
        }
    }
    
    /**
     * Sets the "creditFlexDate01" attribute
     */
    public void setCreditFlexDate01(java.util.Calendar creditFlexDate01)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // On a miss the attribute is added once; later calls find it and overwrite its value.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CREDITFLEXDATE01$10);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CREDITFLEXDATE01$10);
            }
            // setCalendarValue writes the Calendar as the attribute's date-time text.
            target.setCalendarValue(creditFlexDate01);
        }
    }
    
    /**
     * Sets (as xml) the "creditFlexDate01" attribute
     */
    public void xsetCreditFlexDate01(org.apache.xmlbeans.XmlDateTime creditFlexDate01)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(CREDITFLEXDATE01$10);
            if (target == null)
            {
                // The new attribute is typed as XmlDateTime to match the branch that found an
                // existing one.
                target = (org.apache.xmlbeans.XmlDateTime)get_store().add_attribute_user(CREDITFLEXDATE01$10);
            }
            target.set(creditFlexDate01);
        }
    }
    
    /**
     * Unsets the "creditFlexDate01" attribute
     */
    public void unsetCreditFlexDate01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal, getCreditFlexDate01 returns null again.
            get_store().remove_attribute(CREDITFLEXDATE01$10);
        }
    }
    
    /**
     * Gets the "creditFlexDate02" attribute
     */
    public java.util.Calendar getCreditFlexDate02()
    {
        // Reads under the monitor, so a setCreditFlexDate02 on the same object cannot change the
        // value mid-read.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The key CREDITFLEXDATE02$12 ties this getter to the creditFlexDate02 attribute.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CREDITFLEXDATE02$12);
            if (target == null)
            {
                // null means creditFlexDate02 is not on the element.
                return null;
            }
            return target.getCalendarValue();
        }
    }
    
    /**
     * Gets (as xml) the "creditFlexDate02" attribute
     */
    public org.apache.xmlbeans.XmlDateTime xgetCreditFlexDate02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            // No Calendar conversion happens here; the XmlDateTime is returned as the store holds
            // it, or null.
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(CREDITFLEXDATE02$12);
            return target;
        }
    }
    
    /**
     * True if has "creditFlexDate02" attribute
     */
    public boolean isSetCreditFlexDate02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence test only; the date text is not parsed.
            return get_store().find_attribute_user(CREDITFLEXDATE02$12) != null;
        }
    }
    
    /**
     * Sets the "creditFlexDate02" attribute
     */
    public void setCreditFlexDate02(java.util.Calendar creditFlexDate02)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Looking up first keeps one creditFlexDate02 attribute however many times the setter
            // runs.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CREDITFLEXDATE02$12);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CREDITFLEXDATE02$12);
            }
            // The Calendar's fields become the date-time text stored in the attribute.
            target.setCalendarValue(creditFlexDate02);
        }
    }
    
    /**
     * Sets (as xml) the "creditFlexDate02" attribute
     */
    public void xsetCreditFlexDate02(org.apache.xmlbeans.XmlDateTime creditFlexDate02)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(CREDITFLEXDATE02$12);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDateTime)get_store().add_attribute_user(CREDITFLEXDATE02$12);
            }
            // Writes the given XmlDateTime's value into creditFlexDate02, which was created above
            // if it was absent.
            target.set(creditFlexDate02);
        }
    }
    
    /**
     * Unsets the "creditFlexDate02" attribute
     */
    public void unsetCreditFlexDate02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removing the attribute returns creditFlexDate02 to the absent state that
            // getCreditFlexDate02 reports as null.
            get_store().remove_attribute(CREDITFLEXDATE02$12);
        }
    }
    
    /**
     * Gets the "creditFlexDate03" attribute
     */
    public java.util.Calendar getCreditFlexDate03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Cast to SimpleValue because only getCalendarValue is needed, not the XmlDateTime
            // interface.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CREDITFLEXDATE03$14);
            if (target == null)
            {
                // The early return keeps getCalendarValue from being called on a null target.
                return null;
            }
            return target.getCalendarValue();
        }
    }
    
    /**
     * Gets (as xml) the "creditFlexDate03" attribute
     */
    public org.apache.xmlbeans.XmlDateTime xgetCreditFlexDate03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            // Returns null when absent; callers that need a Calendar can use getCreditFlexDate03
            // instead.
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(CREDITFLEXDATE03$14);
            return target;
        }
    }
    
    /**
     * True if has "creditFlexDate03" attribute
     */
    public boolean isSetCreditFlexDate03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Returns true once a setter has added creditFlexDate03 or the loaded document carried
            // it.
            return get_store().find_attribute_user(CREDITFLEXDATE03$14) != null;
        }
    }
    
    /**
     * Sets the "creditFlexDate03" attribute
     */
    public void setCreditFlexDate03(java.util.Calendar creditFlexDate03)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The lookup result decides the branch: an existing attribute is reused, a missing one
            // is created.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CREDITFLEXDATE03$14);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CREDITFLEXDATE03$14);
            }
            // Replaces any earlier date in creditFlexDate03 with the one passed.
            target.setCalendarValue(creditFlexDate03);
        }
    }
    
    /**
     * Sets (as xml) the "creditFlexDate03" attribute
     */
    public void xsetCreditFlexDate03(org.apache.xmlbeans.XmlDateTime creditFlexDate03)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(CREDITFLEXDATE03$14);
            if (target == null)
            {
                // The first xset on an element without creditFlexDate03 creates the attribute
                // here.
                target = (org.apache.xmlbeans.XmlDateTime)get_store().add_attribute_user(CREDITFLEXDATE03$14);
            }
            target.set(creditFlexDate03);
        }
    }
    
    /**
     * Unsets the "creditFlexDate03" attribute
     */
    public void unsetCreditFlexDate03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Deletes creditFlexDate03, so isSetCreditFlexDate03 turns false.
            get_store().remove_attribute(CREDITFLEXDATE03$14);
        }
    }
    
    /**
     * Gets the "creditFlexDate04" attribute
     */
    public java.util.Calendar getCreditFlexDate04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // find_attribute_user searches this element's attributes for the creditFlexDate04
            // QName.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CREDITFLEXDATE04$16);
            if (target == null)
            {
                // A missing creditFlexDate04 maps to null rather than an exception.
                return null;
            }
            // Reached only with a present attribute, whose text is turned into a Calendar.
            return target.getCalendarValue();
        }
    }
    
    /**
     * Gets (as xml) the "creditFlexDate04" attribute
     */
    public org.apache.xmlbeans.XmlDateTime xgetCreditFlexDate04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            // Hands back the XmlDateTime found under CREDITFLEXDATE04$16 without conversion.
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(CREDITFLEXDATE04$16);
            return target;
        }
    }
    
    /**
     * True if has "creditFlexDate04" attribute
     */
    public boolean isSetCreditFlexDate04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Gives the same result as xgetCreditFlexDate04() != null.
            return get_store().find_attribute_user(CREDITFLEXDATE04$16) != null;
        }
    }
    
    /**
     * Sets the "creditFlexDate04" attribute
     */
    public void setCreditFlexDate04(java.util.Calendar creditFlexDate04)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The lookup before the add means only the first setCreditFlexDate04 call creates the
            // attribute.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CREDITFLEXDATE04$16);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CREDITFLEXDATE04$16);
            }
            // Stores the passed Calendar's date-time as the text of creditFlexDate04.
            target.setCalendarValue(creditFlexDate04);
        }
    }
    
    /**
     * Sets (as xml) the "creditFlexDate04" attribute
     */
    public void xsetCreditFlexDate04(org.apache.xmlbeans.XmlDateTime creditFlexDate04)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(CREDITFLEXDATE04$16);
            if (target == null)
            {
                // Adds creditFlexDate04 only when the lookup above returned null.
                target = (org.apache.xmlbeans.XmlDateTime)get_store().add_attribute_user(CREDITFLEXDATE04$16);
            }
            target.set(creditFlexDate04);
        }
    }
    
    /**
     * Unsets the "creditFlexDate04" attribute
     */
    public void unsetCreditFlexDate04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Drops creditFlexDate04 from the element.
            get_store().remove_attribute(CREDITFLEXDATE04$16);
        }
    }
    
    /**
     * Gets the "creditFlexDate05" attribute
     */
    public java.util.Calendar getCreditFlexDate05()
    {
        // Locking, lookup and the null rule here match those of creditFlexDate01 through
        // creditFlexDate04.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // A null result from the lookup means creditFlexDate05 is absent.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CREDITFLEXDATE05$18);
            if (target == null)
            {
                return null;
            }
            return target.getCalendarValue();
        }
    }
    
    /**
     * Gets (as xml) the "creditFlexDate05" attribute
     */
    public org.apache.xmlbeans.XmlDateTime xgetCreditFlexDate05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            // The XmlDateTime form of creditFlexDate05, or null if it is missing.
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(CREDITFLEXDATE05$18);
            return target;
        }
    }
    
    /**
     * True if has "creditFlexDate05" attribute
     */
    public boolean isSetCreditFlexDate05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(CREDITFLEXDATE05$18) != null;
        }
    }
    
    /**
     * Sets the "creditFlexDate05" attribute
     */
    public void setCreditFlexDate05(java.util.Calendar creditFlexDate05)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // An existing attribute is reused; only on a miss does the next branch add one.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CREDITFLEXDATE05$18);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CREDITFLEXDATE05$18);
            }
            // Afterwards, getCreditFlexDate05 returns a Calendar built from the stored date-time
            // text.
            target.setCalendarValue(creditFlexDate05);
        }
    }
    
    /**
     * Sets (as xml) the "creditFlexDate05" attribute
     */
    public void xsetCreditFlexDate05(org.apache.xmlbeans.XmlDateTime creditFlexDate05)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(CREDITFLEXDATE05$18);
            if (target == null)
            {
                // Created as XmlDateTime to match the type used in the found-attribute branch.
                target = (org.apache.xmlbeans.XmlDateTime)get_store().add_attribute_user(CREDITFLEXDATE05$18);
            }
            target.set(creditFlexDate05);
        }
    }
    
    /**
     * Unsets the "creditFlexDate05" attribute
     */
    public void unsetCreditFlexDate05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After this call, getCreditFlexDate05 returns null and isSetCreditFlexDate05 returns
            // false.
            get_store().remove_attribute(CREDITFLEXDATE05$18);
        }
    }
    
    /**
     * Gets the "creditFlexLong01" attribute
     */
    public long getCreditFlexLong01()
    {
        // The long accessors keep the same lock and lookup; they differ in returning a primitive
        // long.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // SimpleValue exposes getLongValue, which converts the attribute's text to a long.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CREDITFLEXLONG01$20);
            if (target == null)
            {
                // A primitive cannot be null, so an absent creditFlexLong01 reads as 0; an
                // attribute holding "0" also reads as 0, and only isSetCreditFlexLong01 tells the
                // two apart.
                return 0L;
            }
            // For creditFlexLong01="42" this returns 42.
            return target.getLongValue();
        }
    }
    
    /**
     * Gets (as xml) the "creditFlexLong01" attribute
     */
    public org.apache.xmlbeans.XmlLong xgetCreditFlexLong01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            // Unlike getCreditFlexLong01, this keeps absence visible by returning null instead of
            // 0.
            target = (org.apache.xmlbeans.XmlLong)get_store().find_attribute_user(CREDITFLEXLONG01$20);
            return target;
        }
    }
    
    /**
     * True if has "creditFlexLong01" attribute
     */
    public boolean isSetCreditFlexLong01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Needed to tell a stored 0 from a missing attribute, since the getter returns 0 for
            // both.
            return get_store().find_attribute_user(CREDITFLEXLONG01$20) != null;
        }
    }
    
    /**
     * Sets the "creditFlexLong01" attribute
     */
    public void setCreditFlexLong01(long creditFlexLong01)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find before add, so the element holds at most one creditFlexLong01 attribute however
            // often it is set.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CREDITFLEXLONG01$20);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CREDITFLEXLONG01$20);
            }
            // setLongValue stores the number as text; setCreditFlexLong01(-7) leaves the attribute
            // holding "-7".
            target.setLongValue(creditFlexLong01);
        }
    }
    
    /**
     * Sets (as xml) the "creditFlexLong01" attribute
     */
    public void xsetCreditFlexLong01(org.apache.xmlbeans.XmlLong creditFlexLong01)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            target = (org.apache.xmlbeans.XmlLong)get_store().find_attribute_user(CREDITFLEXLONG01$20);
            if (target == null)
            {
                // The new attribute is typed XmlLong to match the branch that found an existing
                // one.
                target = (org.apache.xmlbeans.XmlLong)get_store().add_attribute_user(CREDITFLEXLONG01$20);
            }
            target.set(creditFlexLong01);
        }
    }
    
    /**
     * Unsets the "creditFlexLong01" attribute
     */
    public void unsetCreditFlexLong01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Once the attribute is removed, getCreditFlexLong01 returns 0 and
            // isSetCreditFlexLong01 returns false.
            get_store().remove_attribute(CREDITFLEXLONG01$20);
        }
    }
    
    /**
     * Gets the "creditFlexLong02" attribute
     */
    public long getCreditFlexLong02()
    {
        // The read and the lookup share one lock, so an unset on this object cannot remove
        // creditFlexLong02 between them.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // A null result from the CREDITFLEXLONG02$22 lookup means the element lacks
            // creditFlexLong02.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CREDITFLEXLONG02$22);
            if (target == null)
            {
                // Defaults to 0 when absent, while xgetCreditFlexLong02 returns null in the same
                // case.
                return 0L;
            }
            // creditFlexLong02="1000" yields 1000.
            return target.getLongValue();
        }
    }
    
    /**
     * Gets (as xml) the "creditFlexLong02" attribute
     */
    public org.apache.xmlbeans.XmlLong xgetCreditFlexLong02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            // The cast to XmlLong gives typed access without conversion to a primitive.
            target = (org.apache.xmlbeans.XmlLong)get_store().find_attribute_user(CREDITFLEXLONG02$22);
            return target;
        }
    }
    
    /**
     * True if has "creditFlexLong02" attribute
     */
    public boolean isSetCreditFlexLong02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Reports presence only, independent of the stored number.
            return get_store().find_attribute_user(CREDITFLEXLONG02$22) != null;
        }
    }
    
    /**
     * Sets the "creditFlexLong02" attribute
     */
    public void setCreditFlexLong02(long creditFlexLong02)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reuses an existing creditFlexLong02, so repeated calls keep a single attribute.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CREDITFLEXLONG02$22);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CREDITFLEXLONG02$22);
            }
            // Overwrites any earlier number: setting 5 then 9 leaves 9.
            target.setLongValue(creditFlexLong02);
        }
    }
    
    /**
     * Sets (as xml) the "creditFlexLong02" attribute
     */
    public void xsetCreditFlexLong02(org.apache.xmlbeans.XmlLong creditFlexLong02)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            target = (org.apache.xmlbeans.XmlLong)get_store().find_attribute_user(CREDITFLEXLONG02$22);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlLong)get_store().add_attribute_user(CREDITFLEXLONG02$22);
            }
            // Writes the given XmlLong's value into creditFlexLong02.
            target.set(creditFlexLong02);
        }
    }
    
    /**
     * Unsets the "creditFlexLong02" attribute
     */
    public void unsetCreditFlexLong02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal, getCreditFlexLong02 falls back to 0.
            get_store().remove_attribute(CREDITFLEXLONG02$22);
        }
    }
    
    /**
     * Gets the "creditFlexLong03" attribute
     */
    public long getCreditFlexLong03()
    {
        // The orphan check runs inside the lock, before any store access for creditFlexLong03.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // All six creditFlexLong03 accessors use this QName constant, so get, set and unset
            // always refer to one attribute.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CREDITFLEXLONG03$24);
            if (target == null)
            {
                // The long return type forces 0 here rather than null.
                return 0L;
            }
            // Only a present attribute reaches getLongValue.
            return target.getLongValue();
        }
    }
    
    /**
     * Gets (as xml) the "creditFlexLong03" attribute
     */
    public org.apache.xmlbeans.XmlLong xgetCreditFlexLong03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            // Returns null when creditFlexLong03 is missing, so no 0 default hides its absence.
            target = (org.apache.xmlbeans.XmlLong)get_store().find_attribute_user(CREDITFLEXLONG03$24);
            return target;
        }
    }
    
    /**
     * True if has "creditFlexLong03" attribute
     */
    public boolean isSetCreditFlexLong03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(CREDITFLEXLONG03$24) != null;
        }
    }
    
    /**
     * Sets the "creditFlexLong03" attribute
     */
    public void setCreditFlexLong03(long creditFlexLong03)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The lookup result decides whether the attribute must be created first.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CREDITFLEXLONG03$24);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CREDITFLEXLONG03$24);
            }
            // getCreditFlexLong03 then returns the value passed.
            target.setLongValue(creditFlexLong03);
        }
    }
    
    /**
     * Sets (as xml) the "creditFlexLong03" attribute
     */
    public void xsetCreditFlexLong03(org.apache.xmlbeans.XmlLong creditFlexLong03)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            target = (org.apache.xmlbeans.XmlLong)get_store().find_attribute_user(CREDITFLEXLONG03$24);
            if (target == null)
            {
                // Reached only on the first write of creditFlexLong03.
                target = (org.apache.xmlbeans.XmlLong)get_store().add_attribute_user(CREDITFLEXLONG03$24);
            }
            target.set(creditFlexLong03);
        }
    }
    
    /**
     * Unsets the "creditFlexLong03" attribute
     */
    public void unsetCreditFlexLong03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Later reads give 0 from getCreditFlexLong03 and null from xgetCreditFlexLong03.
            get_store().remove_attribute(CREDITFLEXLONG03$24);
        }
    }
    
    /**
     * Gets the "creditFlexLong04" attribute
     */
    public long getCreditFlexLong04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // find_attribute_user returns null for an absent creditFlexLong04.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CREDITFLEXLONG04$26);
            if (target == null)
            {
                // This 0 cannot be told from a stored 0 unless isSetCreditFlexLong04 is consulted.
                return 0L;
            }
            // Converts the attribute's text, so "-3" gives -3.
            return target.getLongValue();
        }
    }
    
    /**
     * Gets (as xml) the "creditFlexLong04" attribute
     */
    public org.apache.xmlbeans.XmlLong xgetCreditFlexLong04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            // The XmlLong view of creditFlexLong04, or null.
            target = (org.apache.xmlbeans.XmlLong)get_store().find_attribute_user(CREDITFLEXLONG04$26);
            return target;
        }
    }
    
    /**
     * True if has "creditFlexLong04" attribute
     */
    public boolean isSetCreditFlexLong04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Returns true whenever creditFlexLong04 exists, including when it holds 0.
            return get_store().find_attribute_user(CREDITFLEXLONG04$26) != null;
        }
    }
    
    /**
     * Sets the "creditFlexLong04" attribute
     */
    public void setCreditFlexLong04(long creditFlexLong04)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Lookup first and add only on a miss, so later calls update the value in place.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CREDITFLEXLONG04$26);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CREDITFLEXLONG04$26);
            }
            // Stores the long as the attribute's text.
            target.setLongValue(creditFlexLong04);
        }
    }
    
    /**
     * Sets (as xml) the "creditFlexLong04" attribute
     */
    public void xsetCreditFlexLong04(org.apache.xmlbeans.XmlLong creditFlexLong04)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            target = (org.apache.xmlbeans.XmlLong)get_store().find_attribute_user(CREDITFLEXLONG04$26);
            if (target == null)
            {
                // Creates creditFlexLong04, typed as XmlLong, on the first write.
                target = (org.apache.xmlbeans.XmlLong)get_store().add_attribute_user(CREDITFLEXLONG04$26);
            }
            target.set(creditFlexLong04);
        }
    }
    
    /**
     * Unsets the "creditFlexLong04" attribute
     */
    public void unsetCreditFlexLong04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Afterwards, isSetCreditFlexLong04 returns false.
            get_store().remove_attribute(CREDITFLEXLONG04$26);
        }
    }
    
    /**
     * Gets the "creditFlexLong05" attribute
     */
    public long getCreditFlexLong05()
    {
        // The accessors of this last attribute follow the same lock, orphan-check and lookup order
        // as the fourteen before it.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // A null result from the lookup means creditFlexLong05 is absent.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CREDITFLEXLONG05$28);
            if (target == null)
            {
                // The absent value reads as 0, matching the other long getters.
                return 0L;
            }
            // creditFlexLong05="12" yields 12.
            return target.getLongValue();
        }
    }
    
    /**
     * Gets (as xml) the "creditFlexLong05" attribute
     */
    public org.apache.xmlbeans.XmlLong xgetCreditFlexLong05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            // Returns the stored XmlLong, or null if creditFlexLong05 is missing.
            target = (org.apache.xmlbeans.XmlLong)get_store().find_attribute_user(CREDITFLEXLONG05$28);
            return target;
        }
    }
    
    /**
     * True if has "creditFlexLong05" attribute
     */
    public boolean isSetCreditFlexLong05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Tells a missing creditFlexLong05 apart from one set to 0.
            return get_store().find_attribute_user(CREDITFLEXLONG05$28) != null;
        }
    }
    
    /**
     * Sets the "creditFlexLong05" attribute
     */
    public void setCreditFlexLong05(long creditFlexLong05)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reuses the attribute when present, so repeated calls keep a single creditFlexLong05
            // on the element.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CREDITFLEXLONG05$28);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CREDITFLEXLONG05$28);
            }
            // Setting 12 makes getCreditFlexLong05 return 12 and isSetCreditFlexLong05 return
            // true.
            target.setLongValue(creditFlexLong05);
        }
    }
    
    /**
     * Sets (as xml) the "creditFlexLong05" attribute
     */
    public void xsetCreditFlexLong05(org.apache.xmlbeans.XmlLong creditFlexLong05)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            target = (org.apache.xmlbeans.XmlLong)get_store().find_attribute_user(CREDITFLEXLONG05$28);
            if (target == null)
            {
                // Adds creditFlexLong05 only when the lookup above found none.
                target = (org.apache.xmlbeans.XmlLong)get_store().add_attribute_user(CREDITFLEXLONG05$28);
            }
            target.set(creditFlexLong05);
        }
    }
    
    /**
     * Unsets the "creditFlexLong05" attribute
     */
    public void unsetCreditFlexLong05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal, getCreditFlexLong05 returns 0.
            get_store().remove_attribute(CREDITFLEXLONG05$28);
        }
    }
}
