/*
 * Binds the BlFlexFields complex type to an XMLBeans store holding up to five optional string
 * elements and five optional date elements, each found by its own qualified name. Every element
 * has the same six operations: read as a Java value, read as an XML object, test presence, set
 * from a Java value, set from an XML object, and remove. Each runs under the store's monitor after
 * checking that this object is still attached. Setters create the element on first use and unset
 * removes it, so a get after an unset returns null again.
 */
package com.talbero.argo.impl;
/**
 * An XML BlFlexFields(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class BlFlexFieldsImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talbero.argo.BlFlexFields
{
    private static final long serialVersionUID = 1L;
    
    public BlFlexFieldsImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Qualified names for the ten child elements; the digits after the dollar sign only keep the
     * constant names distinct, and each namespace and local name must match the schema or the
     * store finds no element.
     */
    private static final javax.xml.namespace.QName BLFLEXSTRING01$0 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "blFlexString01");
    private static final javax.xml.namespace.QName BLFLEXSTRING02$2 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "blFlexString02");
    private static final javax.xml.namespace.QName BLFLEXSTRING03$4 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "blFlexString03");
    private static final javax.xml.namespace.QName BLFLEXSTRING04$6 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "blFlexString04");
    private static final javax.xml.namespace.QName BLFLEXSTRING05$8 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "blFlexString05");
    /**
     * The date elements share the same namespace, but their values are typed by XmlDate rather
     * than by the built-in string type.
     */
    private static final javax.xml.namespace.QName BLFLEXDATE01$10 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "blFlexDate01");
    private static final javax.xml.namespace.QName BLFLEXDATE02$12 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "blFlexDate02");
    private static final javax.xml.namespace.QName BLFLEXDATE03$14 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "blFlexDate03");
    private static final javax.xml.namespace.QName BLFLEXDATE04$16 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "blFlexDate04");
    private static final javax.xml.namespace.QName BLFLEXDATE05$18 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "blFlexDate05");
    
    
    /**
     * Gets the "blFlexString01" element
     */
    public java.lang.String getBlFlexString01()
    {
        // Holding the monitor keeps lookup and read together, so a set or unset on the same tree
        // from another thread cannot run between them.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Index 0 picks the first element with this name; null means the element is absent,
            // and the getter reports that as null.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(BLFLEXSTRING01$0, 0);
            if (target == null)
            {
                return null;
            }
            // Returns the element's text as a Java string; the element still counts as present for
            // isSetBlFlexString01 whatever text it holds.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "blFlexString01" element
     */
    public org.apache.xmlbeans.XmlString xgetBlFlexString01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the live element from the store rather than a new object, so changes made
            // through it go straight into this object's XML; null when absent.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(BLFLEXSTRING01$0, 0);
            return target;
        }
    }
    
    /**
     * True if has "blFlexString01" element
     */
    public boolean isSetBlFlexString01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence is a count of matching children, not a test of their text, so it is true as
            // soon as one such element exists.
            return get_store().count_elements(BLFLEXSTRING01$0) != 0;
        }
    }
    
    /**
     * Sets the "blFlexString01" element
     */
    public void setBlFlexString01(java.lang.String blFlexString01)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find first, then append only on a miss, so repeated sets overwrite the one element
            // instead of adding more.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(BLFLEXSTRING01$0, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(BLFLEXSTRING01$0);
            }
            target.setStringValue(blFlexString01);
        }
    }
    
    /**
     * Sets (as xml) the "blFlexString01" element
     */
    public void xsetBlFlexString01(org.apache.xmlbeans.XmlString blFlexString01)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(BLFLEXSTRING01$0, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(BLFLEXSTRING01$0);
            }
            // set gives the target the value of the given object rather than attaching the
            // argument itself, so the argument stays a separate object.
            target.set(blFlexString01);
        }
    }
    
    /**
     * Unsets the "blFlexString01" element
     */
    public void unsetBlFlexString01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes only the first element with this name; the store throws
            // IndexOutOfBoundsException when there is none, so an unset on an absent element fails
            // rather than doing nothing.
            get_store().remove_element(BLFLEXSTRING01$0, 0);
        }
    }
    
    /**
     * Gets the "blFlexString02" element
     */
    public java.lang.String getBlFlexString02()
    {
        // The orphan check runs inside the lock and before the store is used, so a detached object
        // fails before any lookup.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(BLFLEXSTRING02$2, 0);
            if (target == null)
            {
                // Absence and a null value are not told apart by this getter; isSetBlFlexString02
                // is the way to ask whether the element exists.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "blFlexString02" element
     */
    public org.apache.xmlbeans.XmlString xgetBlFlexString02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // After unsetBlFlexString02 removes the element, the XmlString returned here is
            // detached from this object and its own accessors throw.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(BLFLEXSTRING02$2, 0);
            return target;
        }
    }
    
    /**
     * True if has "blFlexString02" element
     */
    public boolean isSetBlFlexString02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // If the XML holds two elements with this name, this stays true, while every other
            // accessor here only reads or writes the first.
            return get_store().count_elements(BLFLEXSTRING02$2) != 0;
        }
    }
    
    /**
     * Sets the "blFlexString02" element
     */
    public void setBlFlexString02(java.lang.String blFlexString02)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(BLFLEXSTRING02$2, 0);
            // Find-then-add means this setter leaves at most one element of its own making,
            // however often it is called.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(BLFLEXSTRING02$2);
            }
            // The plain setter converts from a Java string; the xset variant below takes its value
            // from an existing XmlString instead.
            target.setStringValue(blFlexString02);
        }
    }
    
    /**
     * Sets (as xml) the "blFlexString02" element
     */
    public void xsetBlFlexString02(org.apache.xmlbeans.XmlString blFlexString02)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(BLFLEXSTRING02$2, 0);
            // Same find-or-append step as the plain setter, so both setters write the same single
            // element.
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(BLFLEXSTRING02$2);
            }
            target.set(blFlexString02);
        }
    }
    
    /**
     * Unsets the "blFlexString02" element
     */
    public void unsetBlFlexString02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Only index 0 is removed, so when the XML held two of these elements, the second
            // moves up and is the one read afterwards.
            get_store().remove_element(BLFLEXSTRING02$2, 0);
        }
    }
    
    /**
     * Gets the "blFlexString03" element
     */
    public java.lang.String getBlFlexString03()
    {
        // Same locked lookup as the other string getters, applied to the third string element.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(BLFLEXSTRING03$4, 0);
            // A missing element yields null rather than an exception, so callers can read every
            // flex field without testing presence first.
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "blFlexString03" element
     */
    public org.apache.xmlbeans.XmlString xgetBlFlexString03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // The returned XmlString is also the handle to pass to another object's xset method
            // when copying this field.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(BLFLEXSTRING03$4, 0);
            return target;
        }
    }
    
    /**
     * True if has "blFlexString03" element
     */
    public boolean isSetBlFlexString03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // A count of zero means unset; counting does not create the element, unlike the
            // setters.
            return get_store().count_elements(BLFLEXSTRING03$4) != 0;
        }
    }
    
    /**
     * Sets the "blFlexString03" element
     */
    public void setBlFlexString03(java.lang.String blFlexString03)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(BLFLEXSTRING03$4, 0);
            // On the first set the element is appended to the store, so from then on
            // isSetBlFlexString03 turns true.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(BLFLEXSTRING03$4);
            }
            target.setStringValue(blFlexString03);
        }
    }
    
    /**
     * Sets (as xml) the "blFlexString03" element
     */
    public void xsetBlFlexString03(org.apache.xmlbeans.XmlString blFlexString03)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(BLFLEXSTRING03$4, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(BLFLEXSTRING03$4);
            }
            // Copies the given XmlString's value into the element found or just appended here; the
            // argument itself is not inserted.
            target.set(blFlexString03);
        }
    }
    
    /**
     * Unsets the "blFlexString03" element
     */
    public void unsetBlFlexString03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Once removed, getBlFlexString03 returns null and isSetBlFlexString03 returns false
            // until a setter runs again.
            get_store().remove_element(BLFLEXSTRING03$4, 0);
        }
    }
    
    /**
     * Gets the "blFlexString04" element
     */
    public java.lang.String getBlFlexString04()
    {
        // Every field has its own qualified name, so the five string elements never collide in the
        // store even though their accessors look alike.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(BLFLEXSTRING04$6, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "blFlexString04" element
     */
    public org.apache.xmlbeans.XmlString xgetBlFlexString04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Unlike getBlFlexString04, this returns the element object, so schema-level details
            // of the value stay available.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(BLFLEXSTRING04$6, 0);
            return target;
        }
    }
    
    /**
     * True if has "blFlexString04" element
     */
    public boolean isSetBlFlexString04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Checks presence without taking the text, so it is cheaper than reading the value
            // just to test for null.
            return get_store().count_elements(BLFLEXSTRING04$6) != 0;
        }
    }
    
    /**
     * Sets the "blFlexString04" element
     */
    public void setBlFlexString04(java.lang.String blFlexString04)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(BLFLEXSTRING04$6, 0);
            // Appending happens only on a miss, so an existing element keeps its place among its
            // siblings when its text changes.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(BLFLEXSTRING04$6);
            }
            target.setStringValue(blFlexString04);
        }
    }
    
    /**
     * Sets (as xml) the "blFlexString04" element
     */
    public void xsetBlFlexString04(org.apache.xmlbeans.XmlString blFlexString04)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(BLFLEXSTRING04$6, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(BLFLEXSTRING04$6);
            }
            // Uses the same locked find-or-append as every other xset, here for the fourth string
            // element.
            target.set(blFlexString04);
        }
    }
    
    /**
     * Unsets the "blFlexString04" element
     */
    public void unsetBlFlexString04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the element itself, not just its text, so later presence checks see it as
            // absent.
            get_store().remove_element(BLFLEXSTRING04$6, 0);
        }
    }
    
    /**
     * Gets the "blFlexString05" element
     */
    public java.lang.String getBlFlexString05()
    {
        // The last string field follows the same read path: lock, orphan check, find first
        // element, then text or null.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(BLFLEXSTRING05$8, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "blFlexString05" element
     */
    public org.apache.xmlbeans.XmlString xgetBlFlexString05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns null when absent, so holders of this result must handle null themselves.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(BLFLEXSTRING05$8, 0);
            return target;
        }
    }
    
    /**
     * True if has "blFlexString05" element
     */
    public boolean isSetBlFlexString05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True only while at least one element with this name exists among the children.
            return get_store().count_elements(BLFLEXSTRING05$8) != 0;
        }
    }
    
    /**
     * Sets the "blFlexString05" element
     */
    public void setBlFlexString05(java.lang.String blFlexString05)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(BLFLEXSTRING05$8, 0);
            // The cast to SimpleValue works because the store's objects for this element are typed
            // by the schema.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(BLFLEXSTRING05$8);
            }
            target.setStringValue(blFlexString05);
        }
    }
    
    /**
     * Sets (as xml) the "blFlexString05" element
     */
    public void xsetBlFlexString05(org.apache.xmlbeans.XmlString blFlexString05)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(BLFLEXSTRING05$8, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(BLFLEXSTRING05$8);
            }
            // The target found or appended here takes its content from the given XmlString in one
            // step, inside the lock.
            target.set(blFlexString05);
        }
    }
    
    /**
     * Unsets the "blFlexString05" element
     */
    public void unsetBlFlexString05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removing the element under the lock keeps this in order with any other accessor on
            // the same store.
            get_store().remove_element(BLFLEXSTRING05$8, 0);
        }
    }
    
    /**
     * Gets the "blFlexDate01" element
     */
    public java.lang.Object getBlFlexDate01()
    {
        // Date getters share the string getters' path but hand back a typed object instead of
        // text.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(BLFLEXDATE01$10, 0);
            if (target == null)
            {
                return null;
            }
            // getObjectValue returns whatever Java object the XmlDate type maps its value to; the
            // declared type is Object, so callers cast it themselves.
            return target.getObjectValue();
        }
    }
    
    /**
     * Gets (as xml) the "blFlexDate01" element
     */
    public com.talbero.argo.XmlDate xgetBlFlexDate01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.XmlDate target = null;
            // The XML form is typed as XmlDate, so the cast holds for elements the schema types as
            // dates.
            target = (com.talbero.argo.XmlDate)get_store().find_element_user(BLFLEXDATE01$10, 0);
            return target;
        }
    }
    
    /**
     * True if has "blFlexDate01" element
     */
    public boolean isSetBlFlexDate01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence works the same for dates as for strings: a count of children with this
            // name.
            return get_store().count_elements(BLFLEXDATE01$10) != 0;
        }
    }
    
    /**
     * Sets the "blFlexDate01" element
     */
    public void setBlFlexDate01(java.lang.Object blFlexDate01)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(BLFLEXDATE01$10, 0);
            if (target == null)
            {
                // Appends the element on first use, just as the string setters do.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(BLFLEXDATE01$10);
            }
            // setObjectValue accepts any object and leaves conversion to the date type, so an
            // unsuitable value fails only at run time, not at compile time.
            target.setObjectValue(blFlexDate01);
        }
    }
    
    /**
     * Sets (as xml) the "blFlexDate01" element
     */
    public void xsetBlFlexDate01(com.talbero.argo.XmlDate blFlexDate01)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.XmlDate target = null;
            target = (com.talbero.argo.XmlDate)get_store().find_element_user(BLFLEXDATE01$10, 0);
            if (target == null)
            {
                target = (com.talbero.argo.XmlDate)get_store().add_element_user(BLFLEXDATE01$10);
            }
            // Copies an existing XmlDate's value, which avoids converting through a plain Java
            // object.
            target.set(blFlexDate01);
        }
    }
    
    /**
     * Unsets the "blFlexDate01" element
     */
    public void unsetBlFlexDate01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first element only; calling this with no such element throws, as it does
            // for the string fields.
            get_store().remove_element(BLFLEXDATE01$10, 0);
        }
    }
    
    /**
     * Gets the "blFlexDate02" element
     */
    public java.lang.Object getBlFlexDate02()
    {
        // Second date element, read under the same lock and orphan check as all the others.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(BLFLEXDATE02$12, 0);
            if (target == null)
            {
                return null;
            }
            // Returns the mapped Java object or null when absent; there is no separate
            // null-versus-absent signal.
            return target.getObjectValue();
        }
    }
    
    /**
     * Gets (as xml) the "blFlexDate02" element
     */
    public com.talbero.argo.XmlDate xgetBlFlexDate02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.XmlDate target = null;
            // Returns the live XmlDate from the store, so changes through it show up in this
            // object's XML.
            target = (com.talbero.argo.XmlDate)get_store().find_element_user(BLFLEXDATE02$12, 0);
            return target;
        }
    }
    
    /**
     * True if has "blFlexDate02" element
     */
    public boolean isSetBlFlexDate02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counting does not create or change the element.
            return get_store().count_elements(BLFLEXDATE02$12) != 0;
        }
    }
    
    /**
     * Sets the "blFlexDate02" element
     */
    public void setBlFlexDate02(java.lang.Object blFlexDate02)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Looks for the existing element first so that a new value replaces the old one rather
            // than adding another element.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(BLFLEXDATE02$12, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(BLFLEXDATE02$12);
            }
            // The Java value is converted by the date type when it is stored, not when it is read
            // back.
            target.setObjectValue(blFlexDate02);
        }
    }
    
    /**
     * Sets (as xml) the "blFlexDate02" element
     */
    public void xsetBlFlexDate02(com.talbero.argo.XmlDate blFlexDate02)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.XmlDate target = null;
            target = (com.talbero.argo.XmlDate)get_store().find_element_user(BLFLEXDATE02$12, 0);
            if (target == null)
            {
                target = (com.talbero.argo.XmlDate)get_store().add_element_user(BLFLEXDATE02$12);
            }
            // The given XmlDate supplies the value; the element stays the one held in this store.
            target.set(blFlexDate02);
        }
    }
    
    /**
     * Unsets the "blFlexDate02" element
     */
    public void unsetBlFlexDate02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After this, getBlFlexDate02 and xgetBlFlexDate02 both return null.
            get_store().remove_element(BLFLEXDATE02$12, 0);
        }
    }
    
    /**
     * Gets the "blFlexDate03" element
     */
    public java.lang.Object getBlFlexDate03()
    {
        // Third date element; the same six-operation pattern applies unchanged.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(BLFLEXDATE03$14, 0);
            if (target == null)
            {
                return null;
            }
            // The object returned depends on the XmlDate type's mapping, so callers should not
            // assume a particular date class.
            return target.getObjectValue();
        }
    }
    
    /**
     * Gets (as xml) the "blFlexDate03" element
     */
    public com.talbero.argo.XmlDate xgetBlFlexDate03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.XmlDate target = null;
            // Null when absent; otherwise the element object itself.
            target = (com.talbero.argo.XmlDate)get_store().find_element_user(BLFLEXDATE03$14, 0);
            return target;
        }
    }
    
    /**
     * True if has "blFlexDate03" element
     */
    public boolean isSetBlFlexDate03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Zero matching children means the field is unset.
            return get_store().count_elements(BLFLEXDATE03$14) != 0;
        }
    }
    
    /**
     * Sets the "blFlexDate03" element
     */
    public void setBlFlexDate03(java.lang.Object blFlexDate03)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(BLFLEXDATE03$14, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(BLFLEXDATE03$14);
            }
            // Any object type is accepted at compile time; conversion to the date type happens
            // inside the store.
            target.setObjectValue(blFlexDate03);
        }
    }
    
    /**
     * Sets (as xml) the "blFlexDate03" element
     */
    public void xsetBlFlexDate03(com.talbero.argo.XmlDate blFlexDate03)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.XmlDate target = null;
            target = (com.talbero.argo.XmlDate)get_store().find_element_user(BLFLEXDATE03$14, 0);
            if (target == null)
            {
                target = (com.talbero.argo.XmlDate)get_store().add_element_user(BLFLEXDATE03$14);
            }
            // Copies from the given XmlDate into the single element found or just appended.
            target.set(blFlexDate03);
        }
    }
    
    /**
     * Unsets the "blFlexDate03" element
     */
    public void unsetBlFlexDate03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the element, which puts the field back to its unset state.
            get_store().remove_element(BLFLEXDATE03$14, 0);
        }
    }
    
    /**
     * Gets the "blFlexDate04" element
     */
    public java.lang.Object getBlFlexDate04()
    {
        // Fourth date element, read with the same locked lookup as the rest.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(BLFLEXDATE04$16, 0);
            if (target == null)
            {
                return null;
            }
            // Same typed read as the other date getters; absent elements yield null before this
            // line is reached.
            return target.getObjectValue();
        }
    }
    
    /**
     * Gets (as xml) the "blFlexDate04" element
     */
    public com.talbero.argo.XmlDate xgetBlFlexDate04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.XmlDate target = null;
            // The cast to XmlDate matches the type the schema gives this element.
            target = (com.talbero.argo.XmlDate)get_store().find_element_user(BLFLEXDATE04$16, 0);
            return target;
        }
    }
    
    /**
     * True if has "blFlexDate04" element
     */
    public boolean isSetBlFlexDate04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True whenever one or more elements with this name exist.
            return get_store().count_elements(BLFLEXDATE04$16) != 0;
        }
    }
    
    /**
     * Sets the "blFlexDate04" element
     */
    public void setBlFlexDate04(java.lang.Object blFlexDate04)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(BLFLEXDATE04$16, 0);
            if (target == null)
            {
                // Appended only when no element exists yet, so the field stays single however
                // often it is set.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(BLFLEXDATE04$16);
            }
            // Conversion of the Java value is left to the date type, as in every other date
            // setter.
            target.setObjectValue(blFlexDate04);
        }
    }
    
    /**
     * Sets (as xml) the "blFlexDate04" element
     */
    public void xsetBlFlexDate04(com.talbero.argo.XmlDate blFlexDate04)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.XmlDate target = null;
            target = (com.talbero.argo.XmlDate)get_store().find_element_user(BLFLEXDATE04$16, 0);
            if (target == null)
            {
                target = (com.talbero.argo.XmlDate)get_store().add_element_user(BLFLEXDATE04$16);
            }
            // Takes its value from another XmlDate, for example one obtained from xgetBlFlexDate04
            // on a second object.
            target.set(blFlexDate04);
        }
    }
    
    /**
     * Unsets the "blFlexDate04" element
     */
    public void unsetBlFlexDate04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Only the first matching element is removed.
            get_store().remove_element(BLFLEXDATE04$16, 0);
        }
    }
    
    /**
     * Gets the "blFlexDate05" element
     */
    public java.lang.Object getBlFlexDate05()
    {
        // Fifth and last date element, with the same lock, orphan check and first-element lookup.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(BLFLEXDATE05$18, 0);
            if (target == null)
            {
                return null;
            }
            // Returns the mapped date object; null was already returned above when the element is
            // missing.
            return target.getObjectValue();
        }
    }
    
    /**
     * Gets (as xml) the "blFlexDate05" element
     */
    public com.talbero.argo.XmlDate xgetBlFlexDate05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.XmlDate target = null;
            // Returns the store's own XmlDate or null.
            target = (com.talbero.argo.XmlDate)get_store().find_element_user(BLFLEXDATE05$18, 0);
            return target;
        }
    }
    
    /**
     * True if has "blFlexDate05" element
     */
    public boolean isSetBlFlexDate05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence is a child count, so this never creates the element.
            return get_store().count_elements(BLFLEXDATE05$18) != 0;
        }
    }
    
    /**
     * Sets the "blFlexDate05" element
     */
    public void setBlFlexDate05(java.lang.Object blFlexDate05)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(BLFLEXDATE05$18, 0);
            if (target == null)
            {
                // The element is created on first set, after which isSetBlFlexDate05 reports true.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(BLFLEXDATE05$18);
            }
            // A value the date type cannot take fails here at run time, since the parameter is
            // typed only as Object.
            target.setObjectValue(blFlexDate05);
        }
    }
    
    /**
     * Sets (as xml) the "blFlexDate05" element
     */
    public void xsetBlFlexDate05(com.talbero.argo.XmlDate blFlexDate05)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.XmlDate target = null;
            target = (com.talbero.argo.XmlDate)get_store().find_element_user(BLFLEXDATE05$18, 0);
            if (target == null)
            {
                target = (com.talbero.argo.XmlDate)get_store().add_element_user(BLFLEXDATE05$18);
            }
            // Copies the given XmlDate's value into the single element held in this store.
            target.set(blFlexDate05);
        }
    }
    
    /**
     * Unsets the "blFlexDate05" element
     */
    public void unsetBlFlexDate05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first matching element; with none present the store throws instead of
            // ignoring the call.
            get_store().remove_element(BLFLEXDATE05$18, 0);
        }
    }
}
