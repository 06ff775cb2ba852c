/*
 * Stores fifteen optional XML attributes of one complex type in an XmlBeans store and reads them
 * back as typed Java values: five strings, five dates and five longs. Each attribute is keyed by
 * one of the QName constants below. Every accessor takes the same path: it locks the document's
 * monitor, confirms the object is still attached, then finds, adds or removes the attribute in the
 * store returned by get_store(). Plain getters and setters convert between the stored value and
 * String, Calendar or long, while the x-prefixed pair hands out or copies typed XmlBeans objects.
 * The class keeps no instance state of its own; every value lives in the shared store, so changes
 * made through any other view of the same document show up here.
 */
package com.talbero.argo.impl;

import com.talbero.argo.CreditItemFlexFields;

import java.util.Calendar;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlDate;
import org.apache.xmlbeans.XmlLong;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * This is a complex type.
 */
public class CreditItemFlexFieldsImpl extends XmlComplexContentImpl implements CreditItemFlexFields
{
	/**
	 * Serialization version id; serialized forms stay compatible only while this number is left
	 * unchanged.
	 */
	private static final long serialVersionUID = 1L;

    /**
     * The schema type is passed straight to the superclass, which uses it to resolve the
     * attributes this object may hold; no other setup is needed because the class has no instance
     * fields.
     */
    public CreditItemFlexFieldsImpl(SchemaType sType)
    {
        super(sType);
    }

	/**
	 * Names of the five string attributes. The store matches attributes by full QName, so
	 * namespace and local part must match the schema exactly; with any other name, lookups return
	 * null and setters add an attribute under the wrong name.
	 */
	private static final QName CREDITITEMFLEXSTRING01 = new QName("http://www.talbero.com/argo", "creditItemFlexString01");
	private static final QName CREDITITEMFLEXSTRING02 = new QName("http://www.talbero.com/argo", "creditItemFlexString02");
	private static final QName CREDITITEMFLEXSTRING03 = new QName("http://www.talbero.com/argo", "creditItemFlexString03");
	private static final QName CREDITITEMFLEXSTRING04 = new QName("http://www.talbero.com/argo", "creditItemFlexString04");
	private static final QName CREDITITEMFLEXSTRING05 = new QName("http://www.talbero.com/argo", "creditItemFlexString05");

	/**
	 * Names of the five date attributes, read and written as Calendar through the plain accessors
	 * and as XmlDate through the x-prefixed ones.
	 */
	private static final QName CREDITITEMFLEXDATE01 = new QName("http://www.talbero.com/argo", "creditItemFlexDate01");
	private static final QName CREDITITEMFLEXDATE02 = new QName("http://www.talbero.com/argo", "creditItemFlexDate02");
	private static final QName CREDITITEMFLEXDATE03 = new QName("http://www.talbero.com/argo", "creditItemFlexDate03");
	private static final QName CREDITITEMFLEXDATE04 = new QName("http://www.talbero.com/argo", "creditItemFlexDate04");
	private static final QName CREDITITEMFLEXDATE05 = new QName("http://www.talbero.com/argo", "creditItemFlexDate05");

	/**
	 * Names of the five long attributes; their plain getters return 0 rather than null when the
	 * attribute is absent, because the return type is the primitive long.
	 */
	private static final QName CREDITITEMFLEXLONG01 = new QName("http://www.talbero.com/argo", "creditItemFlexLong01");
	private static final QName CREDITITEMFLEXLONG02 = new QName("http://www.talbero.com/argo", "creditItemFlexLong02");
	private static final QName CREDITITEMFLEXLONG03 = new QName("http://www.talbero.com/argo", "creditItemFlexLong03");
	private static final QName CREDITITEMFLEXLONG04 = new QName("http://www.talbero.com/argo", "creditItemFlexLong04");
	private static final QName CREDITITEMFLEXLONG05 = new QName("http://www.talbero.com/argo", "creditItemFlexLong05");


    /**
     * Gets the "creditItemFlexString01" attribute
     */
    public String getCreditItemFlexString01()
    {
        // Every accessor locks the monitor shared by the whole document, so two threads cannot
        // interleave a find with an add or remove on the same store.
        synchronized (monitor())
        {
            // Throws if this object has been detached from its document, for example after its
            // element was removed, so no accessor reads or writes a store it no longer belongs to.
            check_orphaned();
            
            SimpleValue target = null;
            // find_attribute_user returns the typed value object for the attribute, or null when
            // the document does not carry it; the cast to SimpleValue relies on that value type.
            target = (SimpleValue)get_store().find_attribute_user(CREDITITEMFLEXSTRING01);
            // Returning null for an absent attribute lets callers tell a missing attribute apart
            // from one that is present with empty text.
            if (target == null)
                return null;
            
            // The text is read from the live attribute under the lock, so it reflects any earlier
            // change made through xget or another view of the document.
            return target.getStringValue();        
        }
    }


    /**
     * Gets (as xml) the "creditItemFlexString01" attribute
     */
    public XmlString xgetCreditItemFlexString01()
    {
        // Same lock and orphan check as the plain getter; only the form of the result differs.
        synchronized (monitor())
        {
            check_orphaned();
            
            XmlString target = null;
            // The result is the store's own XmlString, not a copy, so calling set on it writes
            // straight into the document; it is null when the attribute is absent.
            target = (XmlString)get_store().find_attribute_user(CREDITITEMFLEXSTRING01);
            return target;        
        }
    }


    /**
     * True if has "creditItemFlexString01" attribute
     */
    public boolean isSetCreditItemFlexString01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence test only: an attribute that exists with empty text still counts as set,
            // and after an unset this returns false.
            return get_store().find_attribute_user(CREDITITEMFLEXSTRING01) != null;
        }
    }


    /**
     * Sets the "creditItemFlexString01" attribute
     */
    public void setCreditItemFlexString01(String creditItemFlexString01)
    {
        synchronized (monitor())
        {
            check_orphaned();
            
            SimpleValue target = null;
            
            // Find first and add only on a miss, so repeated calls overwrite the single attribute
            // instead of adding a second one. Example: set("A") then set("B") leaves one
            // attribute, and the getter then returns "B".
            target = (SimpleValue)get_store().find_attribute_user(CREDITITEMFLEXSTRING01);
            if (target == null)
            {
                // add_attribute_user creates the attribute in the store and returns its typed
                // value object, which the next step fills in.
                target = (SimpleValue)get_store().add_attribute_user(CREDITITEMFLEXSTRING01);
            }
            
            // The value is written under the same lock as the find and add, so a concurrent reader
            // sees either the old value or the new one.
            target.setStringValue(creditItemFlexString01);
        }
    }


    /**
     * Sets (as xml) the "creditItemFlexString01" attribute
     */
    public void xsetCreditItemFlexString01(XmlString creditItemFlexString01)
    {
        // The x-prefixed setter takes an XmlString instead of a Java String, so the value arrives
        // already in its XML form.
        synchronized (monitor())
        {
            check_orphaned();
            
            XmlString target = null;
            // The cast to XmlString matches the type that the x-prefixed getter returns for the
            // same attribute.
            target = (XmlString)get_store().find_attribute_user(CREDITITEMFLEXSTRING01);
            
            if (target == null)
            {
                target = (XmlString)get_store().add_attribute_user(CREDITITEMFLEXSTRING01);
            }
            
            // set copies the argument's value into the store's attribute; the argument itself is
            // not inserted, so later changes to it do not reach this document.
            target.set(creditItemFlexString01);
        }
    }


    /**
     * Unsets the "creditItemFlexString01" attribute
     */
    public void unsetCreditItemFlexString01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            
            // Removes the attribute from the store; afterwards the getter returns null, the
            // x-prefixed getter returns null and the presence test returns false.
            get_store().remove_attribute(CREDITITEMFLEXSTRING01);
        }
    }


    /**
     * Gets the "creditItemFlexString02" attribute
     */
    public String getCreditItemFlexString02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            
            SimpleValue target = null;
            // Same lookup as for the first string attribute, but keyed by CREDITITEMFLEXSTRING02;
            // each accessor must use its own constant, or it silently reads or writes a different
            // attribute.
            target = (SimpleValue)get_store().find_attribute_user(CREDITITEMFLEXSTRING02);
            if (target == null)
                return null;
            
            return target.getStringValue();        
        }
    }


    /**
     * Gets (as xml) the "creditItemFlexString02" attribute
     */
    public XmlString xgetCreditItemFlexString02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(CREDITITEMFLEXSTRING02);
            // The live XmlString is handed out, so edits made through it are visible to
            // getCreditItemFlexString02 immediately, without calling a setter.
            return target;        
        }
    }


    /**
     * True if has "creditItemFlexString02" attribute
     */
    public boolean isSetCreditItemFlexString02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // A null check on the lookup is enough here; the attribute's value is never read.
            return get_store().find_attribute_user(CREDITITEMFLEXSTRING02) != null;
        }
    }


    /**
     * Sets the "creditItemFlexString02" attribute
     */
    public void setCreditItemFlexString02(String creditItemFlexString02)
    {
        synchronized (monitor())
        {
            check_orphaned();
            
            SimpleValue target = null;
            
            // Reuses the existing attribute when one is found, so this is an update rather than an
            // insert.
            target = (SimpleValue)get_store().find_attribute_user(CREDITITEMFLEXSTRING02);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(CREDITITEMFLEXSTRING02);
            }
            
            // The Java string is stored as the attribute's text; the stored value then comes back
            // through getCreditItemFlexString02.
            target.setStringValue(creditItemFlexString02);
        }
    }


    /**
     * Sets (as xml) the "creditItemFlexString02" attribute
     */
    public void xsetCreditItemFlexString02(XmlString creditItemFlexString02)
    {
        synchronized (monitor())
        {
            check_orphaned();
            
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(CREDITITEMFLEXSTRING02);
            
            if (target == null)
            {
                target = (XmlString)get_store().add_attribute_user(CREDITITEMFLEXSTRING02);
            }
            
            // Copies the value out of the given XmlString; the caller keeps ownership of its own
            // object.
            target.set(creditItemFlexString02);
        }
    }


    /**
     * Unsets the "creditItemFlexString02" attribute
     */
    public void unsetCreditItemFlexString02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            
            // After this call the attribute is gone from the serialized XML, not just emptied.
            get_store().remove_attribute(CREDITITEMFLEXSTRING02);
        }
    }


    /**
     * Gets the "creditItemFlexString03" attribute
     */
    public String getCreditItemFlexString03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            
            SimpleValue target = null;
            // Keyed by CREDITITEMFLEXSTRING03; null from the lookup leads to a null result below.
            target = (SimpleValue)get_store().find_attribute_user(CREDITITEMFLEXSTRING03);
            if (target == null)
                return null;
            
            return target.getStringValue();        
        }
    }


    /**
     * Gets (as xml) the "creditItemFlexString03" attribute
     */
    public XmlString xgetCreditItemFlexString03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            
            XmlString target = null;
            // May return null, so callers should check the result or call
            // isSetCreditItemFlexString03 first before using it.
            target = (XmlString)get_store().find_attribute_user(CREDITITEMFLEXSTRING03);
            return target;        
        }
    }


    /**
     * True if has "creditItemFlexString03" attribute
     */
    public boolean isSetCreditItemFlexString03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True only while the attribute exists in the store; set and xset make it true and
            // unset makes it false.
            return get_store().find_attribute_user(CREDITITEMFLEXSTRING03) != null;
        }
    }


    /**
     * Sets the "creditItemFlexString03" attribute
     */
    public void setCreditItemFlexString03(String creditItemFlexString03)
    {
        synchronized (monitor())
        {
            check_orphaned();
            
            SimpleValue target = null;
            
            // Find then add keeps exactly one attribute of this name in the store across any
            // number of set calls.
            target = (SimpleValue)get_store().find_attribute_user(CREDITITEMFLEXSTRING03);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(CREDITITEMFLEXSTRING03);
            }
            
            // Overwrites whatever text the attribute held before, including a value written
            // through the x-prefixed setter.
            target.setStringValue(creditItemFlexString03);
        }
    }


    /**
     * Sets (as xml) the "creditItemFlexString03" attribute
     */
    public void xsetCreditItemFlexString03(XmlString creditItemFlexString03)
    {
        synchronized (monitor())
        {
            check_orphaned();
            
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(CREDITITEMFLEXSTRING03);
            
            if (target == null)
            {
                target = (XmlString)get_store().add_attribute_user(CREDITITEMFLEXSTRING03);
            }
            
            // Value copy into the store's own object; for example, changing the argument after
            // this call leaves getCreditItemFlexString03 unchanged.
            target.set(creditItemFlexString03);
        }
    }


    /**
     * Unsets the "creditItemFlexString03" attribute
     */
    public void unsetCreditItemFlexString03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            
            // Clears only this attribute; the other fourteen attributes of the element keep their
            // values.
            get_store().remove_attribute(CREDITITEMFLEXSTRING03);
        }
    }


    /**
     * Gets the "creditItemFlexString04" attribute
     */
    public String getCreditItemFlexString04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            
            SimpleValue target = null;
            // Keyed by CREDITITEMFLEXSTRING04; the lock taken above covers both the lookup and the
            // read that follows.
            target = (SimpleValue)get_store().find_attribute_user(CREDITITEMFLEXSTRING04);
            if (target == null)
                return null;
            
            return target.getStringValue();        
        }
    }


    /**
     * Gets (as xml) the "creditItemFlexString04" attribute
     */
    public XmlString xgetCreditItemFlexString04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            
            XmlString target = null;
            // Returns the stored object itself, tied to this document, so it shares the document's
            // lock and orphan checks.
            target = (XmlString)get_store().find_attribute_user(CREDITITEMFLEXSTRING04);
            return target;        
        }
    }


    /**
     * True if has "creditItemFlexString04" attribute
     */
    public boolean isSetCreditItemFlexString04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Cheaper than calling the getter just to test for null, because no conversion of the
            // value takes place.
            return get_store().find_attribute_user(CREDITITEMFLEXSTRING04) != null;
        }
    }


    /**
     * Sets the "creditItemFlexString04" attribute
     */
    public void setCreditItemFlexString04(String creditItemFlexString04)
    {
        synchronized (monitor())
        {
            check_orphaned();
            
            SimpleValue target = null;
            
            // Look up before adding, so a value already present is replaced in place rather than
            // duplicated.
            target = (SimpleValue)get_store().find_attribute_user(CREDITITEMFLEXSTRING04);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(CREDITITEMFLEXSTRING04);
            }
            
            // Writes the new text into the attribute found or just created above.
            target.setStringValue(creditItemFlexString04);
        }
    }


    /**
     * Sets (as xml) the "creditItemFlexString04" attribute
     */
    public void xsetCreditItemFlexString04(XmlString creditItemFlexString04)
    {
        synchronized (monitor())
        {
            check_orphaned();
            
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(CREDITITEMFLEXSTRING04);
            
            if (target == null)
            {
                target = (XmlString)get_store().add_attribute_user(CREDITITEMFLEXSTRING04);
            }
            
            // Sets the attribute from an XmlString; as with the other x-prefixed setters, the
            // value is copied, not shared.
            target.set(creditItemFlexString04);
        }
    }


    /**
     * Unsets the "creditItemFlexString04" attribute
     */
    public void unsetCreditItemFlexString04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            
            // Drops the attribute; a later set creates it again through add_attribute_user.
            get_store().remove_attribute(CREDITITEMFLEXSTRING04);
        }
    }


    /**
     * Gets the "creditItemFlexString05" attribute
     */
    public String getCreditItemFlexString05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            
            SimpleValue target = null;
            // Keyed by CREDITITEMFLEXSTRING05, the last of the string attributes.
            target = (SimpleValue)get_store().find_attribute_user(CREDITITEMFLEXSTRING05);
            if (target == null)
                return null;
            
            return target.getStringValue();        
        }
    }


    /**
     * Gets (as xml) the "creditItemFlexString05" attribute
     */
    public XmlString xgetCreditItemFlexString05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            
            XmlString target = null;
            // Null here means the attribute is absent; the live object is returned only when one
            // exists.
            target = (XmlString)get_store().find_attribute_user(CREDITITEMFLEXSTRING05);
            return target;        
        }
    }


    /**
     * True if has "creditItemFlexString05" attribute
     */
    public boolean isSetCreditItemFlexString05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Same presence rule as the other string attributes: existence counts, content does
            // not.
            return get_store().find_attribute_user(CREDITITEMFLEXSTRING05) != null;
        }
    }


    /**
     * Sets the "creditItemFlexString05" attribute
     */
    public void setCreditItemFlexString05(String creditItemFlexString05)
    {
        synchronized (monitor())
        {
            check_orphaned();
            
            SimpleValue target = null;
            
            // Ensures one attribute of this name exists before its value is written.
            target = (SimpleValue)get_store().find_attribute_user(CREDITITEMFLEXSTRING05);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(CREDITITEMFLEXSTRING05);
            }
            
            // The plain setter converts from a Java String, while xset takes the XmlString form.
            target.setStringValue(creditItemFlexString05);
        }
    }


    /**
     * Sets (as xml) the "creditItemFlexString05" attribute
     */
    public void xsetCreditItemFlexString05(XmlString creditItemFlexString05)
    {
        synchronized (monitor())
        {
            check_orphaned();
            
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(CREDITITEMFLEXSTRING05);
            
            if (target == null)
            {
                target = (XmlString)get_store().add_attribute_user(CREDITITEMFLEXSTRING05);
            }
            
            // Copies the given XmlString's value into the document's attribute.
            target.set(creditItemFlexString05);
        }
    }


    /**
     * Unsets the "creditItemFlexString05" attribute
     */
    public void unsetCreditItemFlexString05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            
            // Removes the fifth string attribute; its getter then returns null.
            get_store().remove_attribute(CREDITITEMFLEXSTRING05);
        }
    }


    /**
     * Gets the "creditItemFlexDate01" attribute
     */
    public Calendar getCreditItemFlexDate01()
    {
        // Date attributes follow the same lock, check, find pattern as the strings; only the value
        // conversion differs.
        synchronized (monitor())
        {
            check_orphaned();
            
            SimpleValue target = null;
            // The lookup result is cast to SimpleValue so it can be converted to a Calendar below.
            target = (SimpleValue)get_store().find_attribute_user(CREDITITEMFLEXDATE01);
            if (target == null)
                return null;
            
            // getCalendarValue turns the stored date into a Calendar; an absent attribute already
            // returned null above, so this line runs only when the attribute exists.
            return target.getCalendarValue();        
        }
    }


    /**
     * Gets (as xml) the "creditItemFlexDate01" attribute
     */
    public XmlDate xgetCreditItemFlexDate01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            
            XmlDate target = null;
            // Returns the attribute as XmlDate, the typed form of the stored date, or null when it
            // is missing.
            target = (XmlDate)get_store().find_attribute_user(CREDITITEMFLEXDATE01);
            return target;        
        }
    }


    /**
     * True if has "creditItemFlexDate01" attribute
     */
    public boolean isSetCreditItemFlexDate01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Lets callers tell a missing date apart before calling the getter, which would
            // otherwise just return null.
            return get_store().find_attribute_user(CREDITITEMFLEXDATE01) != null;
        }
    }


    /**
     * Sets the "creditItemFlexDate01" attribute
     */
    public void setCreditItemFlexDate01(Calendar creditItemFlexDate01)
    {
        synchronized (monitor())
        {
            check_orphaned();
            
            SimpleValue target = null;
            
            // Finding first means updating a date replaces the existing value instead of adding a
            // second attribute.
            target = (SimpleValue)get_store().find_attribute_user(CREDITITEMFLEXDATE01);
            if (target == null)
            {
                // A missing date attribute is created here, then filled in by the next step.
                target = (SimpleValue)get_store().add_attribute_user(CREDITITEMFLEXDATE01);
            }
            
            // setCalendarValue writes the Calendar into the attribute in its date form.
            target.setCalendarValue(creditItemFlexDate01);
        }
    }


    /**
     * Sets (as xml) the "creditItemFlexDate01" attribute
     */
    public void xsetCreditItemFlexDate01(XmlDate creditItemFlexDate01)
    {
        synchronized (monitor())
        {
            check_orphaned();
            
            XmlDate target = null;
            // The cast to XmlDate matches the type returned by xgetCreditItemFlexDate01.
            target = (XmlDate)get_store().find_attribute_user(CREDITITEMFLEXDATE01);
            
            if (target == null)
            {
                target = (XmlDate)get_store().add_attribute_user(CREDITITEMFLEXDATE01);
            }
            
            // Copies the given XmlDate's value; the caller's object is not linked into this
            // document.
            target.set(creditItemFlexDate01);
        }
    }


    /**
     * Unsets the "creditItemFlexDate01" attribute
     */
    public void unsetCreditItemFlexDate01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            
            // After removal, getCreditItemFlexDate01 and xgetCreditItemFlexDate01 both return
            // null.
            get_store().remove_attribute(CREDITITEMFLEXDATE01);
        }
    }


    /**
     * Gets the "creditItemFlexDate02" attribute
     */
    public Calendar getCreditItemFlexDate02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            
            SimpleValue target = null;
            // Keyed by CREDITITEMFLEXDATE02; null from the lookup means the date is not present.
            target = (SimpleValue)get_store().find_attribute_user(CREDITITEMFLEXDATE02);
            if (target == null)
                return null;
            
            return target.getCalendarValue();        
        }
    }


    /**
     * Gets (as xml) the "creditItemFlexDate02" attribute
     */
    public XmlDate xgetCreditItemFlexDate02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            
            XmlDate target = null;
            // The returned XmlDate is live: setting it changes the document's second date
            // directly.
            target = (XmlDate)get_store().find_attribute_user(CREDITITEMFLEXDATE02);
            return target;        
        }
    }


    /**
     * True if has "creditItemFlexDate02" attribute
     */
    public boolean isSetCreditItemFlexDate02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(CREDITITEMFLEXDATE02) != null;
        }
    }


    /**
     * Sets the "creditItemFlexDate02" attribute
     */
    public void setCreditItemFlexDate02(Calendar creditItemFlexDate02)
    {
        synchronized (monitor())
        {
            check_orphaned();
            
            SimpleValue target = null;
            
            // Update in place when present, add when missing; exactly one attribute of this name
            // results either way.
            target = (SimpleValue)get_store().find_attribute_user(CREDITITEMFLEXDATE02);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(CREDITITEMFLEXDATE02);
            }
            
            target.setCalendarValue(creditItemFlexDate02);
        }
    }


    /**
     * Sets (as xml) the "creditItemFlexDate02" attribute
     */
    public void xsetCreditItemFlexDate02(XmlDate creditItemFlexDate02)
    {
        synchronized (monitor())
        {
            check_orphaned();
            
            XmlDate target = null;
            target = (XmlDate)get_store().find_attribute_user(CREDITITEMFLEXDATE02);
            
            if (target == null)
            {
                target = (XmlDate)get_store().add_attribute_user(CREDITITEMFLEXDATE02);
            }
            
            // Value copy from the XmlDate argument into the store's attribute.
            target.set(creditItemFlexDate02);
        }
    }


    /**
     * Unsets the "creditItemFlexDate02" attribute
     */
    public void unsetCreditItemFlexDate02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            
            get_store().remove_attribute(CREDITITEMFLEXDATE02);
        }
    }


    /**
     * Gets the "creditItemFlexDate03" attribute
     */
    public Calendar getCreditItemFlexDate03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            
            SimpleValue target = null;
            // Keyed by CREDITITEMFLEXDATE03; the Calendar is built only when the attribute exists.
            target = (SimpleValue)get_store().find_attribute_user(CREDITITEMFLEXDATE03);
            if (target == null)
                return null;
            
            return target.getCalendarValue();        
        }
    }


    /**
     * Gets (as xml) the "creditItemFlexDate03" attribute
     */
    public XmlDate xgetCreditItemFlexDate03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            
            XmlDate target = null;
            target = (XmlDate)get_store().find_attribute_user(CREDITITEMFLEXDATE03);
            return target;        
        }
    }


    /**
     * True if has "creditItemFlexDate03" attribute
     */
    public boolean isSetCreditItemFlexDate03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence only; the stored date value is not parsed.
            return get_store().find_attribute_user(CREDITITEMFLEXDATE03) != null;
        }
    }


    /**
     * Sets the "creditItemFlexDate03" attribute
     */
    public void setCreditItemFlexDate03(Calendar creditItemFlexDate03)
    {
        synchronized (monitor())
        {
            check_orphaned();
            
            SimpleValue target = null;
            
            target = (SimpleValue)get_store().find_attribute_user(CREDITITEMFLEXDATE03);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(CREDITITEMFLEXDATE03);
            }
            
            // Stores the Calendar as this attribute's date value, replacing any previous one.
            target.setCalendarValue(creditItemFlexDate03);
        }
    }


    /**
     * Sets (as xml) the "creditItemFlexDate03" attribute
     */
    public void xsetCreditItemFlexDate03(XmlDate creditItemFlexDate03)
    {
        synchronized (monitor())
        {
            check_orphaned();
            
            XmlDate target = null;
            target = (XmlDate)get_store().find_attribute_user(CREDITITEMFLEXDATE03);
            
            if (target == null)
            {
                target = (XmlDate)get_store().add_attribute_user(CREDITITEMFLEXDATE03);
            }
            
            target.set(creditItemFlexDate03);
        }
    }


    /**
     * Unsets the "creditItemFlexDate03" attribute
     */
    public void unsetCreditItemFlexDate03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            
            // Removes the third date attribute from the element entirely.
            get_store().remove_attribute(CREDITITEMFLEXDATE03);
        }
    }


    /**
     * Gets the "creditItemFlexDate04" attribute
     */
    public Calendar getCreditItemFlexDate04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            
            SimpleValue target = null;
            // Keyed by CREDITITEMFLEXDATE04; an absent attribute gives a null Calendar.
            target = (SimpleValue)get_store().find_attribute_user(CREDITITEMFLEXDATE04);
            if (target == null)
                return null;
            
            return target.getCalendarValue();        
        }
    }


    /**
     * Gets (as xml) the "creditItemFlexDate04" attribute
     */
    public XmlDate xgetCreditItemFlexDate04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            
            XmlDate target = null;
            target = (XmlDate)get_store().find_attribute_user(CREDITITEMFLEXDATE04);
            return target;        
        }
    }


    /**
     * True if has "creditItemFlexDate04" attribute
     */
    public boolean isSetCreditItemFlexDate04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True while the fourth date attribute exists in the store.
            return get_store().find_attribute_user(CREDITITEMFLEXDATE04) != null;
        }
    }


    /**
     * Sets the "creditItemFlexDate04" attribute
     */
    public void setCreditItemFlexDate04(Calendar creditItemFlexDate04)
    {
        synchronized (monitor())
        {
            check_orphaned();
            
            SimpleValue target = null;
            
            target = (SimpleValue)get_store().find_attribute_user(CREDITITEMFLEXDATE04);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(CREDITITEMFLEXDATE04);
            }
            
            // Writes the Calendar after the find-or-add step above has made sure the attribute
            // exists.
            target.setCalendarValue(creditItemFlexDate04);
        }
    }


    /**
     * Sets (as xml) the "creditItemFlexDate04" attribute
     */
    public void xsetCreditItemFlexDate04(XmlDate creditItemFlexDate04)
    {
        synchronized (monitor())
        {
            check_orphaned();
            
            XmlDate target = null;
            target = (XmlDate)get_store().find_attribute_user(CREDITITEMFLEXDATE04);
            
            if (target == null)
            {
                target = (XmlDate)get_store().add_attribute_user(CREDITITEMFLEXDATE04);
            }
            
            target.set(creditItemFlexDate04);
        }
    }


    /**
     * Unsets the "creditItemFlexDate04" attribute
     */
    public void unsetCreditItemFlexDate04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            
            get_store().remove_attribute(CREDITITEMFLEXDATE04);
        }
    }


    /**
     * Gets the "creditItemFlexDate05" attribute
     */
    public Calendar getCreditItemFlexDate05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            
            SimpleValue target = null;
            // Keyed by CREDITITEMFLEXDATE05, the last of the date attributes.
            target = (SimpleValue)get_store().find_attribute_user(CREDITITEMFLEXDATE05);
            if (target == null)
                return null;
            
            return target.getCalendarValue();        
        }
    }


    /**
     * Gets (as xml) the "creditItemFlexDate05" attribute
     */
    public XmlDate xgetCreditItemFlexDate05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            
            XmlDate target = null;
            target = (XmlDate)get_store().find_attribute_user(CREDITITEMFLEXDATE05);
            return target;        
        }
    }


    /**
     * True if has "creditItemFlexDate05" attribute
     */
    public boolean isSetCreditItemFlexDate05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(CREDITITEMFLEXDATE05) != null;
        }
    }


    /**
     * Sets the "creditItemFlexDate05" attribute
     */
    public void setCreditItemFlexDate05(Calendar creditItemFlexDate05)
    {
        synchronized (monitor())
        {
            check_orphaned();
            
            SimpleValue target = null;
            
            target = (SimpleValue)get_store().find_attribute_user(CREDITITEMFLEXDATE05);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(CREDITITEMFLEXDATE05);
            }
            
            // Stores the fifth date; getCreditItemFlexDate05 then returns it as a Calendar.
            target.setCalendarValue(creditItemFlexDate05);
        }
    }


    /**
     * Sets (as xml) the "creditItemFlexDate05" attribute
     */
    public void xsetCreditItemFlexDate05(XmlDate creditItemFlexDate05)
    {
        synchronized (monitor())
        {
            check_orphaned();
            
            XmlDate target = null;
            target = (XmlDate)get_store().find_attribute_user(CREDITITEMFLEXDATE05);
            
            if (target == null)
            {
                target = (XmlDate)get_store().add_attribute_user(CREDITITEMFLEXDATE05);
            }
            
            target.set(creditItemFlexDate05);
        }
    }


    /**
     * Unsets the "creditItemFlexDate05" attribute
     */
    public void unsetCreditItemFlexDate05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            
            // Removes the fifth date; its presence test then returns false.
            get_store().remove_attribute(CREDITITEMFLEXDATE05);
        }
    }


    /**
     * Gets the "creditItemFlexLong01" attribute
     */
    public long getCreditItemFlexLong01()
    {
        // Long attributes return a primitive, so absence cannot be signalled with null the way it
        // is for strings and dates.
        synchronized (monitor())
        {
            check_orphaned();
            
            SimpleValue target = null;
            // The same lookup as the other getters; the SimpleValue cast allows the long
            // conversion below.
            target = (SimpleValue)get_store().find_attribute_user(CREDITITEMFLEXLONG01);
            // A missing attribute yields 0, which looks exactly like a stored 0. Example: after
            // unsetCreditItemFlexLong01(), this getter returns 0 while isSetCreditItemFlexLong01()
            // returns false, so use the presence test to tell the two apart.
            if (target == null)
                return (long) 0;
            
            // getLongValue converts the attribute's stored value to a Java long.
            return target.getLongValue();        
        }
    }


    /**
     * Gets (as xml) the "creditItemFlexLong01" attribute
     */
    public XmlLong xgetCreditItemFlexLong01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            
            XmlLong target = null;
            // Unlike the plain getter, this returns null when the attribute is absent, so it also
            // reveals whether the attribute exists.
            target = (XmlLong)get_store().find_attribute_user(CREDITITEMFLEXLONG01);
            return target;        
        }
    }


    /**
     * True if has "creditItemFlexLong01" attribute
     */
    public boolean isSetCreditItemFlexLong01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // The only plain way to tell a stored 0 from a missing attribute for this field.
            return get_store().find_attribute_user(CREDITITEMFLEXLONG01) != null;
        }
    }


    /**
     * Sets the "creditItemFlexLong01" attribute
     */
    public void setCreditItemFlexLong01(long creditItemFlexLong01)
    {
        synchronized (monitor())
        {
            check_orphaned();
            
            SimpleValue target = null;
            
            // Find before adding, so repeated set calls overwrite one attribute. Example: set(5)
            // then set(7) leaves a single attribute, and the getter returns 7.
            target = (SimpleValue)get_store().find_attribute_user(CREDITITEMFLEXLONG01);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(CREDITITEMFLEXLONG01);
            }
            
            // Stores the long; setting 0 still creates the attribute, so isSet becomes true even
            // though the getter's result matches the absent case.
            target.setLongValue(creditItemFlexLong01);
        }
    }


    /**
     * Sets (as xml) the "creditItemFlexLong01" attribute
     */
    public void xsetCreditItemFlexLong01(XmlLong creditItemFlexLong01)
    {
        synchronized (monitor())
        {
            check_orphaned();
            
            XmlLong target = null;
            target = (XmlLong)get_store().find_attribute_user(CREDITITEMFLEXLONG01);
            
            if (target == null)
            {
                target = (XmlLong)get_store().add_attribute_user(CREDITITEMFLEXLONG01);
            }
            
            // Copies the value from the given XmlLong into the store's own object.
            target.set(creditItemFlexLong01);
        }
    }


    /**
     * Unsets the "creditItemFlexLong01" attribute
     */
    public void unsetCreditItemFlexLong01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            
            // After removal the getter falls back to 0 and the x-prefixed getter to null.
            get_store().remove_attribute(CREDITITEMFLEXLONG01);
        }
    }


    /**
     * Gets the "creditItemFlexLong02" attribute
     */
    public long getCreditItemFlexLong02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(CREDITITEMFLEXLONG02);
            // Same 0-when-absent rule as the first long attribute, keyed by CREDITITEMFLEXLONG02.
            if (target == null)
                return (long) 0;
            
            return target.getLongValue();        
        }
    }


    /**
     * Gets (as xml) the "creditItemFlexLong02" attribute
     */
    public XmlLong xgetCreditItemFlexLong02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            
            XmlLong target = null;
            target = (XmlLong)get_store().find_attribute_user(CREDITITEMFLEXLONG02);
            return target;        
        }
    }


    /**
     * True if has "creditItemFlexLong02" attribute
     */
    public boolean isSetCreditItemFlexLong02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Needed alongside the getter, since its 0 result can mean either absent or zero.
            return get_store().find_attribute_user(CREDITITEMFLEXLONG02) != null;
        }
    }


    /**
     * Sets the "creditItemFlexLong02" attribute
     */
    public void setCreditItemFlexLong02(long creditItemFlexLong02)
    {
        synchronized (monitor())
        {
            check_orphaned();
            
            SimpleValue target = null;
            
            target = (SimpleValue)get_store().find_attribute_user(CREDITITEMFLEXLONG02);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(CREDITITEMFLEXLONG02);
            }
            
            // Writes the long into the attribute found or created just above.
            target.setLongValue(creditItemFlexLong02);
        }
    }


    /**
     * Sets (as xml) the "creditItemFlexLong02" attribute
     */
    public void xsetCreditItemFlexLong02(XmlLong creditItemFlexLong02)
    {
        synchronized (monitor())
        {
            check_orphaned();
            
            XmlLong target = null;
            target = (XmlLong)get_store().find_attribute_user(CREDITITEMFLEXLONG02);
            
            if (target == null)
            {
                target = (XmlLong)get_store().add_attribute_user(CREDITITEMFLEXLONG02);
            }
            
            target.set(creditItemFlexLong02);
        }
    }


    /**
     * Unsets the "creditItemFlexLong02" attribute
     */
    public void unsetCreditItemFlexLong02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            
            // Removes the second long attribute; the getter then reports 0.
            get_store().remove_attribute(CREDITITEMFLEXLONG02);
        }
    }


    /**
     * Gets the "creditItemFlexLong03" attribute
     */
    public long getCreditItemFlexLong03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(CREDITITEMFLEXLONG03);
            // Keyed by CREDITITEMFLEXLONG03; absence maps to 0 rather than null.
            if (target == null)
                return (long) 0;
            
            return target.getLongValue();        
        }
    }


    /**
     * Gets (as xml) the "creditItemFlexLong03" attribute
     */
    public XmlLong xgetCreditItemFlexLong03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            
            XmlLong target = null;
            target = (XmlLong)get_store().find_attribute_user(CREDITITEMFLEXLONG03);
            return target;        
        }
    }


    /**
     * True if has "creditItemFlexLong03" attribute
     */
    public boolean isSetCreditItemFlexLong03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True once the attribute exists, including when it holds 0.
            return get_store().find_attribute_user(CREDITITEMFLEXLONG03) != null;
        }
    }


    /**
     * Sets the "creditItemFlexLong03" attribute
     */
    public void setCreditItemFlexLong03(long creditItemFlexLong03)
    {
        synchronized (monitor())
        {
            check_orphaned();
            
            SimpleValue target = null;
            
            target = (SimpleValue)get_store().find_attribute_user(CREDITITEMFLEXLONG03);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(CREDITITEMFLEXLONG03);
            }
            
            // Replaces any earlier value of the third long attribute.
            target.setLongValue(creditItemFlexLong03);
        }
    }


    /**
     * Sets (as xml) the "creditItemFlexLong03" attribute
     */
    public void xsetCreditItemFlexLong03(XmlLong creditItemFlexLong03)
    {
        synchronized (monitor())
        {
            check_orphaned();
            
            XmlLong target = null;
            target = (XmlLong)get_store().find_attribute_user(CREDITITEMFLEXLONG03);
            
            if (target == null)
            {
                target = (XmlLong)get_store().add_attribute_user(CREDITITEMFLEXLONG03);
            }
            
            target.set(creditItemFlexLong03);
        }
    }


    /**
     * Unsets the "creditItemFlexLong03" attribute
     */
    public void unsetCreditItemFlexLong03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            
            // Removes the third long attribute from the element.
            get_store().remove_attribute(CREDITITEMFLEXLONG03);
        }
    }


    /**
     * Gets the "creditItemFlexLong04" attribute
     */
    public long getCreditItemFlexLong04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(CREDITITEMFLEXLONG04);
            // Keyed by CREDITITEMFLEXLONG04; absence again maps to 0.
            if (target == null)
                return (long) 0;
            
            return target.getLongValue();        
        }
    }


    /**
     * Gets (as xml) the "creditItemFlexLong04" attribute
     */
    public XmlLong xgetCreditItemFlexLong04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            
            XmlLong target = null;
            target = (XmlLong)get_store().find_attribute_user(CREDITITEMFLEXLONG04);
            return target;        
        }
    }


    /**
     * True if has "creditItemFlexLong04" attribute
     */
    public boolean isSetCreditItemFlexLong04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence test for the fourth long, which the getter alone cannot provide.
            return get_store().find_attribute_user(CREDITITEMFLEXLONG04) != null;
        }
    }


    /**
     * Sets the "creditItemFlexLong04" attribute
     */
    public void setCreditItemFlexLong04(long creditItemFlexLong04)
    {
        synchronized (monitor())
        {
            check_orphaned();
            
            SimpleValue target = null;
            
            target = (SimpleValue)get_store().find_attribute_user(CREDITITEMFLEXLONG04);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(CREDITITEMFLEXLONG04);
            }
            
            // Stores the long after the find-or-add step, keeping a single attribute of this name.
            target.setLongValue(creditItemFlexLong04);
        }
    }


    /**
     * Sets (as xml) the "creditItemFlexLong04" attribute
     */
    public void xsetCreditItemFlexLong04(XmlLong creditItemFlexLong04)
    {
        synchronized (monitor())
        {
            check_orphaned();
            
            XmlLong target = null;
            target = (XmlLong)get_store().find_attribute_user(CREDITITEMFLEXLONG04);
            
            if (target == null)
            {
                target = (XmlLong)get_store().add_attribute_user(CREDITITEMFLEXLONG04);
            }
            
            target.set(creditItemFlexLong04);
        }
    }


    /**
     * Unsets the "creditItemFlexLong04" attribute
     */
    public void unsetCreditItemFlexLong04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            
            // Removes the fourth long attribute; its presence test then returns false.
            get_store().remove_attribute(CREDITITEMFLEXLONG04);
        }
    }


    /**
     * Gets the "creditItemFlexLong05" attribute
     */
    public long getCreditItemFlexLong05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(CREDITITEMFLEXLONG05);
            // Keyed by CREDITITEMFLEXLONG05; like the others, an absent attribute reads as 0.
            if (target == null)
                return (long) 0;
            
            return target.getLongValue();        
        }
    }


    /**
     * Gets (as xml) the "creditItemFlexLong05" attribute
     */
    public XmlLong xgetCreditItemFlexLong05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            
            XmlLong target = null;
            target = (XmlLong)get_store().find_attribute_user(CREDITITEMFLEXLONG05);
            return target;        
        }
    }


    /**
     * True if has "creditItemFlexLong05" attribute
     */
    public boolean isSetCreditItemFlexLong05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Distinguishes an absent fifth long from one explicitly set to 0.
            return get_store().find_attribute_user(CREDITITEMFLEXLONG05) != null;
        }
    }


    /**
     * Sets the "creditItemFlexLong05" attribute
     */
    public void setCreditItemFlexLong05(long creditItemFlexLong05)
    {
        synchronized (monitor())
        {
            check_orphaned();
            
            SimpleValue target = null;
            
            target = (SimpleValue)get_store().find_attribute_user(CREDITITEMFLEXLONG05);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(CREDITITEMFLEXLONG05);
            }
            
            // Writes the fifth long; the find above keeps the attribute unique.
            target.setLongValue(creditItemFlexLong05);
        }
    }


    /**
     * Sets (as xml) the "creditItemFlexLong05" attribute
     */
    public void xsetCreditItemFlexLong05(XmlLong creditItemFlexLong05)
    {
        synchronized (monitor())
        {
            check_orphaned();
            
            XmlLong target = null;
            target = (XmlLong)get_store().find_attribute_user(CREDITITEMFLEXLONG05);
            
            if (target == null)
            {
                target = (XmlLong)get_store().add_attribute_user(CREDITITEMFLEXLONG05);
            }
            
            // Copies the given XmlLong's value into the document rather than linking the caller's
            // object.
            target.set(creditItemFlexLong05);
        }
    }


    /**
     * Unsets the "creditItemFlexLong05" attribute
     */
    public void unsetCreditItemFlexLong05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            
            // Removes the fifth long attribute; afterwards the getter returns 0 and the x-prefixed
            // getter returns null.
            get_store().remove_attribute(CREDITITEMFLEXLONG05);
        }
    }
}
