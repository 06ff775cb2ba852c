/*
 * Gives typed read and write access to twenty optional XML attributes of an Apache XMLBeans
 * complex-content value: ten string fields, five date-time fields and five long fields. Every
 * attribute has the same six accessors (a plain-Java getter, an XML-typed getter, a presence test,
 * a plain-Java setter, an XML-typed setter and a remover), each keyed by one of the QName
 * constants below. Each accessor takes the lock returned by monitor(), runs check_orphaned(), and
 * then works only on the attribute store from get_store(); the class keeps no attribute values in
 * fields of its own. Setters create an attribute on first use, while getters report an absent
 * attribute as null, or as 0L for the long fields.
 */
package com.talbero.argo.impl;
/**
 * An XML InvoiceFlexFields(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class InvoiceFlexFieldsImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talbero.argo.InvoiceFlexFields
{
    /**
     * Fixed serialization version for this class; changing it makes instances serialized under the
     * old value fail to deserialize into this class.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * Takes the schema type this instance stands for and hands it straight to the superclass; no
     * attribute is added here, so every attribute present comes from the store or from a later
     * setter.
     */
    public InvoiceFlexFieldsImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * One QName per attribute, all in the same namespace; the local name is what
     * find_attribute_user, add_attribute_user and remove_attribute match on, so editing a local
     * name here moves all six accessors of that field to a different attribute at once.
     */
    private static final javax.xml.namespace.QName FLEXSTRING01$0 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "flexString01");
    private static final javax.xml.namespace.QName FLEXSTRING02$2 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "flexString02");
    private static final javax.xml.namespace.QName FLEXSTRING03$4 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "flexString03");
    private static final javax.xml.namespace.QName FLEXSTRING04$6 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "flexString04");
    private static final javax.xml.namespace.QName FLEXSTRING05$8 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "flexString05");
    private static final javax.xml.namespace.QName FLEXSTRING06$10 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "flexString06");
    private static final javax.xml.namespace.QName FLEXSTRING07$12 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "flexString07");
    private static final javax.xml.namespace.QName FLEXSTRING08$14 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "flexString08");
    private static final javax.xml.namespace.QName FLEXSTRING09$16 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "flexString09");
    private static final javax.xml.namespace.QName FLEXSTRING10$18 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "flexString10");
    /**
     * Keys for the five date-time attributes, read and written as java.util.Calendar through
     * SimpleValue and as XmlDateTime through the x-prefixed accessors.
     */
    private static final javax.xml.namespace.QName FLEXDATE01$20 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "flexDate01");
    private static final javax.xml.namespace.QName FLEXDATE02$22 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "flexDate02");
    private static final javax.xml.namespace.QName FLEXDATE03$24 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "flexDate03");
    private static final javax.xml.namespace.QName FLEXDATE04$26 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "flexDate04");
    private static final javax.xml.namespace.QName FLEXDATE05$28 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "flexDate05");
    /**
     * Keys for the five long attributes; their plain getters return a primitive long, so absence
     * cannot be signalled by null and is reported as 0L instead.
     */
    private static final javax.xml.namespace.QName FLEXLONG01$30 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "flexLong01");
    private static final javax.xml.namespace.QName FLEXLONG02$32 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "flexLong02");
    private static final javax.xml.namespace.QName FLEXLONG03$34 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "flexLong03");
    private static final javax.xml.namespace.QName FLEXLONG04$36 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "flexLong04");
    private static final javax.xml.namespace.QName FLEXLONG05$38 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "flexLong05");
    
    
    /**
     * Gets the "flexString01" attribute
     */
    public java.lang.String getFlexString01()
    {
        // All six flexString01 accessors lock the same monitor() object, so a read, write or
        // removal here cannot interleave with another accessor holding that lock; the setters'
        // find-then-add steps depend on this so that two threads cannot both add the attribute.
        synchronized (monitor())
        {
            // The orphan check runs before get_store() in every accessor, so nothing is read from
            // or written to the store until that inherited check has returned.
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The attribute is viewed as a SimpleValue, not an XmlString, so its text can be taken
            // out as a Java String; the lookup yields null when flexString01 is absent.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXSTRING01$0);
            if (target == null)
            {
                // Absence is reported as null; a present attribute, even one with empty text,
                // always goes on to getStringValue below instead.
                return null;
            }
            // Converts the stored attribute into a Java String; for example, an element carrying
            // flexString01 with text A-17 returns "A-17".
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "flexString01" attribute
     */
    public org.apache.xmlbeans.XmlString xgetFlexString01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the XmlString object the store hands back, or null when the attribute is
            // absent; no null branch is needed because the lookup result is passed through
            // unchanged.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FLEXSTRING01$0);
            return target;
        }
    }
    
    /**
     * True if has "flexString01" attribute
     */
    public boolean isSetFlexString01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence depends only on whether the store finds the attribute, so a flexString01
            // with empty text still counts as set.
            return get_store().find_attribute_user(FLEXSTRING01$0) != null;
        }
    }
    
    /**
     * Sets the "flexString01" attribute
     */
    public void setFlexString01(java.lang.String flexString01)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Looks the attribute up first so that an existing flexString01 is overwritten in
            // place rather than a second copy being added.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXSTRING01$0);
            if (target == null)
            {
                // Reached only on first write: on an element without flexString01 the lookup gives
                // null, this line adds the attribute, and the next line stores the text; a second
                // call finds it and skips this branch.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(FLEXSTRING01$0);
            }
            // Writes the Java String through SimpleValue; because the lock has been held since the
            // method began, the find, the add and this write happen as one step.
            target.setStringValue(flexString01);
        }
    }
    
    /**
     * Sets (as xml) the "flexString01" attribute
     */
    public void xsetFlexString01(org.apache.xmlbeans.XmlString flexString01)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Same find-or-add sequence as setFlexString01, but the target is typed as XmlString
            // so a whole XML value can be assigned instead of a Java String.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FLEXSTRING01$0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(FLEXSTRING01$0);
            }
            // Assigns the given XmlString to the stored attribute through XmlObject.set; the
            // attribute object itself stays the one the store found or created above.
            target.set(flexString01);
        }
    }
    
    /**
     * Unsets the "flexString01" attribute
     */
    public void unsetFlexString01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes flexString01 from the store, after which the lookups in the other five
            // accessors no longer find it until a setter adds it back.
            get_store().remove_attribute(FLEXSTRING01$0);
        }
    }
    
    /**
     * Gets the "flexString02" attribute
     */
    public java.lang.String getFlexString02()
    {
        // Takes the same monitor() lock as the flexString01 accessors, so accessors for different
        // attributes of this object also run one at a time.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Viewed as SimpleValue for conversion; a null result means flexString02 is not
            // present on this element.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXSTRING02$2);
            if (target == null)
            {
                // Callers cannot tell absence from a failed lookup here; both are the same null,
                // and isSetFlexString02 is the way to ask about presence alone.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "flexString02" attribute
     */
    public org.apache.xmlbeans.XmlString xgetFlexString02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FLEXSTRING02$2);
            // The XML-typed view is returned without conversion, so a caller gets the schema-typed
            // object rather than its String text, or null when the attribute is absent.
            return target;
        }
    }
    
    /**
     * True if has "flexString02" attribute
     */
    public boolean isSetFlexString02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True exactly when the lookup finds flexString02; the value itself is never read or
            // converted.
            return get_store().find_attribute_user(FLEXSTRING02$2) != null;
        }
    }
    
    /**
     * Sets the "flexString02" attribute
     */
    public void setFlexString02(java.lang.String flexString02)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find before add keeps at most one flexString02 attribute: repeated calls with "X"
            // and then "Y" leave one attribute holding "Y".
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXSTRING02$2);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(FLEXSTRING02$2);
            }
            // Stores the Java String through the SimpleValue view of the attribute found or added
            // just above.
            target.setStringValue(flexString02);
        }
    }
    
    /**
     * Sets (as xml) the "flexString02" attribute
     */
    public void xsetFlexString02(org.apache.xmlbeans.XmlString flexString02)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // XmlString lookup keyed by the same QName as the plain setter, so both setters update
            // one shared attribute.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FLEXSTRING02$2);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(FLEXSTRING02$2);
            }
            // Copies the supplied XML value into the attribute through set, leaving the target
            // object in the store.
            target.set(flexString02);
        }
    }
    
    /**
     * Unsets the "flexString02" attribute
     */
    public void unsetFlexString02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Deletes flexString02; a later getFlexString02 call takes its null branch.
            get_store().remove_attribute(FLEXSTRING02$2);
        }
    }
    
    /**
     * Gets the "flexString03" attribute
     */
    public java.lang.String getFlexString03()
    {
        // Every accessor for flexString03 holds the lock for its whole body, so the orphan check
        // and the store access below run without interruption from other accessors using that
        // lock.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // find_attribute_user returns the attribute object or null; the cast to SimpleValue is
            // what allows getStringValue below.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXSTRING03$4);
            if (target == null)
            {
                // Absent flexString03 reads as null, matching the other string getters in this
                // class.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "flexString03" attribute
     */
    public org.apache.xmlbeans.XmlString xgetFlexString03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FLEXSTRING03$4);
            // Hands back the store's object for flexString03 directly, or null when none exists.
            return target;
        }
    }
    
    /**
     * True if has "flexString03" attribute
     */
    public boolean isSetFlexString03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Checks presence of flexString03 by lookup only; no value conversion takes place.
            return get_store().find_attribute_user(FLEXSTRING03$4) != null;
        }
    }
    
    /**
     * Sets the "flexString03" attribute
     */
    public void setFlexString03(java.lang.String flexString03)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Existing flexString03 is reused so the element never gains a duplicate attribute.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXSTRING03$4);
            if (target == null)
            {
                // Creates flexString03 only when the lookup above found nothing.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(FLEXSTRING03$4);
            }
            // Writes the new text; the lookup, the optional add and this write all run under the
            // same lock.
            target.setStringValue(flexString03);
        }
    }
    
    /**
     * Sets (as xml) the "flexString03" attribute
     */
    public void xsetFlexString03(org.apache.xmlbeans.XmlString flexString03)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FLEXSTRING03$4);
            if (target == null)
            {
                // XML-typed setter creates flexString03 the same way as setFlexString03 when it is
                // missing.
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(FLEXSTRING03$4);
            }
            target.set(flexString03);
        }
    }
    
    /**
     * Unsets the "flexString03" attribute
     */
    public void unsetFlexString03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removing flexString03 makes isSetFlexString03 return false on its next call.
            get_store().remove_attribute(FLEXSTRING03$4);
        }
    }
    
    /**
     * Gets the "flexString04" attribute
     */
    public java.lang.String getFlexString04()
    {
        // Locking on monitor() keeps reads of flexString04 consistent with writes made by another
        // thread using the same lock.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // A null lookup means flexString04 is absent and leads to the early null return.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXSTRING04$6);
            if (target == null)
            {
                return null;
            }
            // Text of flexString04 converted to a Java String through the SimpleValue view.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "flexString04" attribute
     */
    public org.apache.xmlbeans.XmlString xgetFlexString04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FLEXSTRING04$6);
            // Returns the typed XmlString for flexString04, or null when absent, with no
            // conversion.
            return target;
        }
    }
    
    /**
     * True if has "flexString04" attribute
     */
    public boolean isSetFlexString04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence test for flexString04 based only on a store lookup.
            return get_store().find_attribute_user(FLEXSTRING04$6) != null;
        }
    }
    
    /**
     * Sets the "flexString04" attribute
     */
    public void setFlexString04(java.lang.String flexString04)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Lookup first, so an existing flexString04 is overwritten instead of duplicated.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXSTRING04$6);
            if (target == null)
            {
                // Added only on the first write to this element's flexString04.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(FLEXSTRING04$6);
            }
            target.setStringValue(flexString04);
        }
    }
    
    /**
     * Sets (as xml) the "flexString04" attribute
     */
    public void xsetFlexString04(org.apache.xmlbeans.XmlString flexString04)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // XML-typed path to the same flexString04 attribute the plain setter writes.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FLEXSTRING04$6);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(FLEXSTRING04$6);
            }
            // Assigns the given XML value to the stored flexString04 attribute.
            target.set(flexString04);
        }
    }
    
    /**
     * Unsets the "flexString04" attribute
     */
    public void unsetFlexString04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Drops flexString04 from the store so the getters fall back to null.
            get_store().remove_attribute(FLEXSTRING04$6);
        }
    }
    
    /**
     * Gets the "flexString05" attribute
     */
    public java.lang.String getFlexString05()
    {
        // Same locking and orphan-check order as every accessor in this class, here for
        // flexString05.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // find_attribute_user gives null when flexString05 is missing.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXSTRING05$8);
            if (target == null)
            {
                return null;
            }
            // Converts flexString05 to a Java String only after the null check, so getStringValue
            // is never called on a missing attribute.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "flexString05" attribute
     */
    public org.apache.xmlbeans.XmlString xgetFlexString05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FLEXSTRING05$8);
            // Returns the store's XmlString for flexString05 as found, which is null when absent.
            return target;
        }
    }
    
    /**
     * True if has "flexString05" attribute
     */
    public boolean isSetFlexString05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Only the lookup result decides presence; flexString05 with any text counts as set.
            return get_store().find_attribute_user(FLEXSTRING05$8) != null;
        }
    }
    
    /**
     * Sets the "flexString05" attribute
     */
    public void setFlexString05(java.lang.String flexString05)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Looks up flexString05 first so that repeated set calls keep a single attribute.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXSTRING05$8);
            if (target == null)
            {
                // Branch taken only on first write; afterwards the lookup finds the attribute.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(FLEXSTRING05$8);
            }
            // Stores the supplied text through the SimpleValue view of the found or new attribute.
            target.setStringValue(flexString05);
        }
    }
    
    /**
     * Sets (as xml) the "flexString05" attribute
     */
    public void xsetFlexString05(org.apache.xmlbeans.XmlString flexString05)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FLEXSTRING05$8);
            if (target == null)
            {
                // Creates flexString05 if missing before the XML value is assigned.
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(FLEXSTRING05$8);
            }
            target.set(flexString05);
        }
    }
    
    /**
     * Unsets the "flexString05" attribute
     */
    public void unsetFlexString05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal, getFlexString05 returns null and isSetFlexString05 false.
            get_store().remove_attribute(FLEXSTRING05$8);
        }
    }
    
    /**
     * Gets the "flexString06" attribute
     */
    public java.lang.String getFlexString06()
    {
        // Held lock makes the lookup and conversion of flexString06 one step with respect to other
        // accessors on this object.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Null here means flexString06 is absent from the element.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXSTRING06$10);
            if (target == null)
            {
                // Missing flexString06 reads as null, not as an empty string.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "flexString06" attribute
     */
    public org.apache.xmlbeans.XmlString xgetFlexString06()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FLEXSTRING06$10);
            // The XmlString for flexString06 is returned as the store gave it, or null.
            return target;
        }
    }
    
    /**
     * True if has "flexString06" attribute
     */
    public boolean isSetFlexString06()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Returns whether the store currently has flexString06.
            return get_store().find_attribute_user(FLEXSTRING06$10) != null;
        }
    }
    
    /**
     * Sets the "flexString06" attribute
     */
    public void setFlexString06(java.lang.String flexString06)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reuses an existing flexString06 so the setter never adds a second copy.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXSTRING06$10);
            if (target == null)
            {
                // Adds flexString06 on first write to this element.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(FLEXSTRING06$10);
            }
            // Writes the text into flexString06 through the SimpleValue view.
            target.setStringValue(flexString06);
        }
    }
    
    /**
     * Sets (as xml) the "flexString06" attribute
     */
    public void xsetFlexString06(org.apache.xmlbeans.XmlString flexString06)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FLEXSTRING06$10);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(FLEXSTRING06$10);
            }
            // Assigns the supplied XmlString value to the stored flexString06 attribute.
            target.set(flexString06);
        }
    }
    
    /**
     * Unsets the "flexString06" attribute
     */
    public void unsetFlexString06()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes flexString06; the next setter call will have to add it again.
            get_store().remove_attribute(FLEXSTRING06$10);
        }
    }
    
    /**
     * Gets the "flexString07" attribute
     */
    public java.lang.String getFlexString07()
    {
        // Lock and orphan check precede every store access for flexString07, as elsewhere in this
        // class.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Lookup yields the flexString07 attribute or null when it is absent.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXSTRING07$12);
            if (target == null)
            {
                return null;
            }
            // Conversion to a Java String happens only for a present flexString07.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "flexString07" attribute
     */
    public org.apache.xmlbeans.XmlString xgetFlexString07()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FLEXSTRING07$12);
            // Returns the raw typed XmlString for flexString07 or null.
            return target;
        }
    }
    
    /**
     * True if has "flexString07" attribute
     */
    public boolean isSetFlexString07()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence test for flexString07; no value is read.
            return get_store().find_attribute_user(FLEXSTRING07$12) != null;
        }
    }
    
    /**
     * Sets the "flexString07" attribute
     */
    public void setFlexString07(java.lang.String flexString07)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Checks for an existing flexString07 before any add, which keeps at most one such
            // attribute.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXSTRING07$12);
            if (target == null)
            {
                // First write only: adds flexString07 so the next line has a target.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(FLEXSTRING07$12);
            }
            // Sets the text of flexString07 from the Java String argument.
            target.setStringValue(flexString07);
        }
    }
    
    /**
     * Sets (as xml) the "flexString07" attribute
     */
    public void xsetFlexString07(org.apache.xmlbeans.XmlString flexString07)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FLEXSTRING07$12);
            if (target == null)
            {
                // XML-typed setter adds flexString07 when the lookup found nothing.
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(FLEXSTRING07$12);
            }
            target.set(flexString07);
        }
    }
    
    /**
     * Unsets the "flexString07" attribute
     */
    public void unsetFlexString07()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Deletes flexString07 from the store.
            get_store().remove_attribute(FLEXSTRING07$12);
        }
    }
    
    /**
     * Gets the "flexString08" attribute
     */
    public java.lang.String getFlexString08()
    {
        // The monitor() lock covers the whole getter so that flexString08 cannot be removed
        // between the lookup and the read by another accessor on this lock.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // SimpleValue view of flexString08, or null when it is not present.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXSTRING08$14);
            if (target == null)
            {
                // Absent flexString08 is reported as null.
                return null;
            }
            // Converts flexString08 to a Java String.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "flexString08" attribute
     */
    public org.apache.xmlbeans.XmlString xgetFlexString08()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FLEXSTRING08$14);
            // Typed XmlString for flexString08 returned without conversion, or null.
            return target;
        }
    }
    
    /**
     * True if has "flexString08" attribute
     */
    public boolean isSetFlexString08()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Returns true only while the store holds flexString08.
            return get_store().find_attribute_user(FLEXSTRING08$14) != null;
        }
    }
    
    /**
     * Sets the "flexString08" attribute
     */
    public void setFlexString08(java.lang.String flexString08)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Looks up flexString08 first so an existing attribute is overwritten.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXSTRING08$14);
            if (target == null)
            {
                // Adds flexString08 when the element does not yet carry it.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(FLEXSTRING08$14);
            }
            // Writes the new text through the SimpleValue view.
            target.setStringValue(flexString08);
        }
    }
    
    /**
     * Sets (as xml) the "flexString08" attribute
     */
    public void xsetFlexString08(org.apache.xmlbeans.XmlString flexString08)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FLEXSTRING08$14);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(FLEXSTRING08$14);
            }
            // Assigns the given XML value to flexString08 via set.
            target.set(flexString08);
        }
    }
    
    /**
     * Unsets the "flexString08" attribute
     */
    public void unsetFlexString08()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes flexString08 so later lookups in this class find nothing.
            get_store().remove_attribute(FLEXSTRING08$14);
        }
    }
    
    /**
     * Gets the "flexString09" attribute
     */
    public java.lang.String getFlexString09()
    {
        // Same lock, check and store sequence as the other string fields, applied to flexString09.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Null from the lookup means flexString09 is absent.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXSTRING09$16);
            if (target == null)
            {
                // Missing flexString09 reads as null.
                return null;
            }
            // Converts the present flexString09 into a Java String.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "flexString09" attribute
     */
    public org.apache.xmlbeans.XmlString xgetFlexString09()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FLEXSTRING09$16);
            // Returns the store's XmlString for flexString09 directly, null when absent.
            return target;
        }
    }
    
    /**
     * True if has "flexString09" attribute
     */
    public boolean isSetFlexString09()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True when flexString09 is found, regardless of its text.
            return get_store().find_attribute_user(FLEXSTRING09$16) != null;
        }
    }
    
    /**
     * Sets the "flexString09" attribute
     */
    public void setFlexString09(java.lang.String flexString09)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find first, so repeated calls keep a single flexString09.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXSTRING09$16);
            if (target == null)
            {
                // Adds flexString09 only on its first write.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(FLEXSTRING09$16);
            }
            // Stores the Java String into flexString09.
            target.setStringValue(flexString09);
        }
    }
    
    /**
     * Sets (as xml) the "flexString09" attribute
     */
    public void xsetFlexString09(org.apache.xmlbeans.XmlString flexString09)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FLEXSTRING09$16);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(FLEXSTRING09$16);
            }
            // XML-typed assignment into flexString09 after the same find-or-add step.
            target.set(flexString09);
        }
    }
    
    /**
     * Unsets the "flexString09" attribute
     */
    public void unsetFlexString09()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes flexString09 from this element.
            get_store().remove_attribute(FLEXSTRING09$16);
        }
    }
    
    /**
     * Gets the "flexString10" attribute
     */
    public java.lang.String getFlexString10()
    {
        // Last of the ten string fields; its six accessors follow the same lock, check and lookup
        // order as flexString01.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Lookup for flexString10; null when absent.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXSTRING10$18);
            if (target == null)
            {
                // Absent flexString10 reads as null.
                return null;
            }
            // Converts flexString10 to a Java String.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "flexString10" attribute
     */
    public org.apache.xmlbeans.XmlString xgetFlexString10()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FLEXSTRING10$18);
            // Returns the typed XmlString for flexString10 or null.
            return target;
        }
    }
    
    /**
     * True if has "flexString10" attribute
     */
    public boolean isSetFlexString10()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence of flexString10 decided by lookup alone.
            return get_store().find_attribute_user(FLEXSTRING10$18) != null;
        }
    }
    
    /**
     * Sets the "flexString10" attribute
     */
    public void setFlexString10(java.lang.String flexString10)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // An existing flexString10 is reused, so the setter never duplicates it.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXSTRING10$18);
            if (target == null)
            {
                // Adds flexString10 on the first write.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(FLEXSTRING10$18);
            }
            // Writes the text of flexString10 through the SimpleValue view.
            target.setStringValue(flexString10);
        }
    }
    
    /**
     * Sets (as xml) the "flexString10" attribute
     */
    public void xsetFlexString10(org.apache.xmlbeans.XmlString flexString10)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FLEXSTRING10$18);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(FLEXSTRING10$18);
            }
            // Assigns the given XmlString value to flexString10.
            target.set(flexString10);
        }
    }
    
    /**
     * Unsets the "flexString10" attribute
     */
    public void unsetFlexString10()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes flexString10 from the store.
            get_store().remove_attribute(FLEXSTRING10$18);
        }
    }
    
    /**
     * Gets the "flexDate01" attribute
     */
    public java.util.Calendar getFlexDate01()
    {
        // Date-time fields use the same lock, orphan check and lookup pattern as the string
        // fields; only the value conversion differs.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The attribute is viewed as SimpleValue so that getCalendarValue can turn its text
            // into a java.util.Calendar.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXDATE01$20);
            if (target == null)
            {
                // Absent flexDate01 reads as null, so callers must check for null before using the
                // Calendar.
                return null;
            }
            // Converts the stored date-time text of flexDate01 into a Calendar; this is the only
            // step in the getter that parses the value.
            return target.getCalendarValue();
        }
    }
    
    /**
     * Gets (as xml) the "flexDate01" attribute
     */
    public org.apache.xmlbeans.XmlDateTime xgetFlexDate01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            // The XML-typed view is XmlDateTime rather than XmlString, so a caller gets the schema
            // date-time object and can read it without going through Calendar.
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(FLEXDATE01$20);
            return target;
        }
    }
    
    /**
     * True if has "flexDate01" attribute
     */
    public boolean isSetFlexDate01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence of flexDate01 is decided by lookup, without parsing the date-time value.
            return get_store().find_attribute_user(FLEXDATE01$20) != null;
        }
    }
    
    /**
     * Sets the "flexDate01" attribute
     */
    public void setFlexDate01(java.util.Calendar flexDate01)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Looks up flexDate01 first so an existing attribute is overwritten rather than
            // duplicated.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXDATE01$20);
            if (target == null)
            {
                // On first write, for example on an element with no flexDate01, this adds the
                // attribute and the next line fills it; later calls skip this line.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(FLEXDATE01$20);
            }
            // Writes the Calendar into the attribute through setCalendarValue, which turns it into
            // date-time text in the store.
            target.setCalendarValue(flexDate01);
        }
    }
    
    /**
     * Sets (as xml) the "flexDate01" attribute
     */
    public void xsetFlexDate01(org.apache.xmlbeans.XmlDateTime flexDate01)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            // XmlDateTime lookup keyed by the same QName as the plain setter, so both setters
            // update one shared flexDate01.
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(FLEXDATE01$20);
            if (target == null)
            {
                // Adds flexDate01 as an XmlDateTime when it is missing.
                target = (org.apache.xmlbeans.XmlDateTime)get_store().add_attribute_user(FLEXDATE01$20);
            }
            // Assigns the supplied XmlDateTime value to the stored attribute through set.
            target.set(flexDate01);
        }
    }
    
    /**
     * Unsets the "flexDate01" attribute
     */
    public void unsetFlexDate01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes flexDate01; getFlexDate01 then returns null.
            get_store().remove_attribute(FLEXDATE01$20);
        }
    }
    
    /**
     * Gets the "flexDate02" attribute
     */
    public java.util.Calendar getFlexDate02()
    {
        // Same synchronized, orphan-checked pattern, applied to flexDate02.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // SimpleValue lookup for flexDate02, null when absent.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXDATE02$22);
            if (target == null)
            {
                // Missing flexDate02 reads as null rather than any default date.
                return null;
            }
            // Parses flexDate02 into a Calendar.
            return target.getCalendarValue();
        }
    }
    
    /**
     * Gets (as xml) the "flexDate02" attribute
     */
    public org.apache.xmlbeans.XmlDateTime xgetFlexDate02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(FLEXDATE02$22);
            // Returns the XmlDateTime for flexDate02 as the store gave it, or null.
            return target;
        }
    }
    
    /**
     * True if has "flexDate02" attribute
     */
    public boolean isSetFlexDate02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True while flexDate02 is present; its value is not parsed.
            return get_store().find_attribute_user(FLEXDATE02$22) != null;
        }
    }
    
    /**
     * Sets the "flexDate02" attribute
     */
    public void setFlexDate02(java.util.Calendar flexDate02)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find first so repeated set calls keep one flexDate02.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXDATE02$22);
            if (target == null)
            {
                // Adds flexDate02 on the first write to this element.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(FLEXDATE02$22);
            }
            // Stores the Calendar argument into flexDate02.
            target.setCalendarValue(flexDate02);
        }
    }
    
    /**
     * Sets (as xml) the "flexDate02" attribute
     */
    public void xsetFlexDate02(org.apache.xmlbeans.XmlDateTime flexDate02)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(FLEXDATE02$22);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDateTime)get_store().add_attribute_user(FLEXDATE02$22);
            }
            // XML-typed assignment into flexDate02 after the find-or-add step.
            target.set(flexDate02);
        }
    }
    
    /**
     * Unsets the "flexDate02" attribute
     */
    public void unsetFlexDate02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes flexDate02 from the store.
            get_store().remove_attribute(FLEXDATE02$22);
        }
    }
    
    /**
     * Gets the "flexDate03" attribute
     */
    public java.util.Calendar getFlexDate03()
    {
        // Lock and orphan check run before flexDate03 is looked up, as in every accessor here.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Null from this lookup means flexDate03 is absent.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXDATE03$24);
            if (target == null)
            {
                // Absent flexDate03 reads as null.
                return null;
            }
            // Converts flexDate03 to a Calendar only after the null check.
            return target.getCalendarValue();
        }
    }
    
    /**
     * Gets (as xml) the "flexDate03" attribute
     */
    public org.apache.xmlbeans.XmlDateTime xgetFlexDate03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(FLEXDATE03$24);
            // Typed XmlDateTime for flexDate03, or null.
            return target;
        }
    }
    
    /**
     * True if has "flexDate03" attribute
     */
    public boolean isSetFlexDate03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence of flexDate03 by lookup only.
            return get_store().find_attribute_user(FLEXDATE03$24) != null;
        }
    }
    
    /**
     * Sets the "flexDate03" attribute
     */
    public void setFlexDate03(java.util.Calendar flexDate03)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reuses an existing flexDate03 so no duplicate attribute appears.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXDATE03$24);
            if (target == null)
            {
                // Adds flexDate03 when it is missing.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(FLEXDATE03$24);
            }
            // Writes the Calendar into flexDate03 under the same lock as the lookup.
            target.setCalendarValue(flexDate03);
        }
    }
    
    /**
     * Sets (as xml) the "flexDate03" attribute
     */
    public void xsetFlexDate03(org.apache.xmlbeans.XmlDateTime flexDate03)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(FLEXDATE03$24);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDateTime)get_store().add_attribute_user(FLEXDATE03$24);
            }
            // Assigns the given XmlDateTime to flexDate03.
            target.set(flexDate03);
        }
    }
    
    /**
     * Unsets the "flexDate03" attribute
     */
    public void unsetFlexDate03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes flexDate03; isSetFlexDate03 then returns false.
            get_store().remove_attribute(FLEXDATE03$24);
        }
    }
    
    /**
     * Gets the "flexDate04" attribute
     */
    public java.util.Calendar getFlexDate04()
    {
        // flexDate04 accessors follow the same lock, check and lookup order.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Lookup for flexDate04; null when absent.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXDATE04$26);
            if (target == null)
            {
                // Missing flexDate04 is reported as null.
                return null;
            }
            // Parses flexDate04 into a Calendar.
            return target.getCalendarValue();
        }
    }
    
    /**
     * Gets (as xml) the "flexDate04" attribute
     */
    public org.apache.xmlbeans.XmlDateTime xgetFlexDate04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(FLEXDATE04$26);
            // Returns the XmlDateTime for flexDate04 directly.
            return target;
        }
    }
    
    /**
     * True if has "flexDate04" attribute
     */
    public boolean isSetFlexDate04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence test for flexDate04 without reading its value.
            return get_store().find_attribute_user(FLEXDATE04$26) != null;
        }
    }
    
    /**
     * Sets the "flexDate04" attribute
     */
    public void setFlexDate04(java.util.Calendar flexDate04)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find first, so flexDate04 is overwritten in place on repeated writes.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXDATE04$26);
            if (target == null)
            {
                // Adds flexDate04 only on its first write.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(FLEXDATE04$26);
            }
            // Writes the Calendar into flexDate04.
            target.setCalendarValue(flexDate04);
        }
    }
    
    /**
     * Sets (as xml) the "flexDate04" attribute
     */
    public void xsetFlexDate04(org.apache.xmlbeans.XmlDateTime flexDate04)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(FLEXDATE04$26);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDateTime)get_store().add_attribute_user(FLEXDATE04$26);
            }
            // Assigns the given XML date-time value to flexDate04.
            target.set(flexDate04);
        }
    }
    
    /**
     * Unsets the "flexDate04" attribute
     */
    public void unsetFlexDate04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes flexDate04 from this element.
            get_store().remove_attribute(FLEXDATE04$26);
        }
    }
    
    /**
     * Gets the "flexDate05" attribute
     */
    public java.util.Calendar getFlexDate05()
    {
        // Last date-time field; same pattern as flexDate01.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // SimpleValue lookup for flexDate05, null when absent.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXDATE05$28);
            if (target == null)
            {
                // Absent flexDate05 reads as null.
                return null;
            }
            // Converts flexDate05 into a Calendar.
            return target.getCalendarValue();
        }
    }
    
    /**
     * Gets (as xml) the "flexDate05" attribute
     */
    public org.apache.xmlbeans.XmlDateTime xgetFlexDate05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(FLEXDATE05$28);
            // Returns the typed XmlDateTime for flexDate05, or null.
            return target;
        }
    }
    
    /**
     * True if has "flexDate05" attribute
     */
    public boolean isSetFlexDate05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True only while flexDate05 is present.
            return get_store().find_attribute_user(FLEXDATE05$28) != null;
        }
    }
    
    /**
     * Sets the "flexDate05" attribute
     */
    public void setFlexDate05(java.util.Calendar flexDate05)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reuses an existing flexDate05 rather than adding another.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXDATE05$28);
            if (target == null)
            {
                // Adds flexDate05 on first write.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(FLEXDATE05$28);
            }
            // Stores the Calendar argument into flexDate05.
            target.setCalendarValue(flexDate05);
        }
    }
    
    /**
     * Sets (as xml) the "flexDate05" attribute
     */
    public void xsetFlexDate05(org.apache.xmlbeans.XmlDateTime flexDate05)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(FLEXDATE05$28);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDateTime)get_store().add_attribute_user(FLEXDATE05$28);
            }
            // Assigns the supplied XmlDateTime to flexDate05.
            target.set(flexDate05);
        }
    }
    
    /**
     * Unsets the "flexDate05" attribute
     */
    public void unsetFlexDate05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes flexDate05 from the store.
            get_store().remove_attribute(FLEXDATE05$28);
        }
    }
    
    /**
     * Gets the "flexLong01" attribute
     */
    public long getFlexLong01()
    {
        // Long fields share the lock and orphan-check order of the other fields but return a
        // primitive, which changes how absence shows up.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // SimpleValue view so that getLongValue can convert the attribute text into a long.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXLONG01$30);
            if (target == null)
            {
                // A missing flexLong01 reads as 0L, and so does a present attribute holding 0;
                // only isSetFlexLong01 tells the two cases apart.
                return 0L;
            }
            // Converts the stored text; for example flexLong01 with text 42 returns 42L.
            return target.getLongValue();
        }
    }
    
    /**
     * Gets (as xml) the "flexLong01" attribute
     */
    public org.apache.xmlbeans.XmlLong xgetFlexLong01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            target = (org.apache.xmlbeans.XmlLong)get_store().find_attribute_user(FLEXLONG01$30);
            // The XmlLong view is null when flexLong01 is absent, so unlike getFlexLong01 it does
            // show absence directly.
            return target;
        }
    }
    
    /**
     * True if has "flexLong01" attribute
     */
    public boolean isSetFlexLong01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence test that separates a missing flexLong01 from a stored 0.
            return get_store().find_attribute_user(FLEXLONG01$30) != null;
        }
    }
    
    /**
     * Sets the "flexLong01" attribute
     */
    public void setFlexLong01(long flexLong01)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Looks up flexLong01 first so repeated writes keep one attribute.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXLONG01$30);
            if (target == null)
            {
                // Adds flexLong01 when the element does not yet carry it.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(FLEXLONG01$30);
            }
            // The argument is a primitive long, so this write always stores a number; setting 0
            // still marks the attribute as present.
            target.setLongValue(flexLong01);
        }
    }
    
    /**
     * Sets (as xml) the "flexLong01" attribute
     */
    public void xsetFlexLong01(org.apache.xmlbeans.XmlLong flexLong01)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            target = (org.apache.xmlbeans.XmlLong)get_store().find_attribute_user(FLEXLONG01$30);
            if (target == null)
            {
                // Adds flexLong01 as an XmlLong when it is missing.
                target = (org.apache.xmlbeans.XmlLong)get_store().add_attribute_user(FLEXLONG01$30);
            }
            // Assigns the given XmlLong value to flexLong01 through set.
            target.set(flexLong01);
        }
    }
    
    /**
     * Unsets the "flexLong01" attribute
     */
    public void unsetFlexLong01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal, getFlexLong01 falls back to 0L and isSetFlexLong01 returns false.
            get_store().remove_attribute(FLEXLONG01$30);
        }
    }
    
    /**
     * Gets the "flexLong02" attribute
     */
    public long getFlexLong02()
    {
        // Same locking and lookup order for flexLong02.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // SimpleValue lookup for flexLong02, null when absent.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXLONG02$32);
            if (target == null)
            {
                // Missing flexLong02 reads as 0L, the same as a stored zero.
                return 0L;
            }
            // Converts flexLong02 text to a long.
            return target.getLongValue();
        }
    }
    
    /**
     * Gets (as xml) the "flexLong02" attribute
     */
    public org.apache.xmlbeans.XmlLong xgetFlexLong02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            target = (org.apache.xmlbeans.XmlLong)get_store().find_attribute_user(FLEXLONG02$32);
            // Returns the XmlLong for flexLong02, or null when absent.
            return target;
        }
    }
    
    /**
     * True if has "flexLong02" attribute
     */
    public boolean isSetFlexLong02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Use this to tell an absent flexLong02 from one holding 0.
            return get_store().find_attribute_user(FLEXLONG02$32) != null;
        }
    }
    
    /**
     * Sets the "flexLong02" attribute
     */
    public void setFlexLong02(long flexLong02)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find first so flexLong02 is overwritten in place.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXLONG02$32);
            if (target == null)
            {
                // Adds flexLong02 on first write.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(FLEXLONG02$32);
            }
            // Stores the long into flexLong02; every call leaves the attribute present.
            target.setLongValue(flexLong02);
        }
    }
    
    /**
     * Sets (as xml) the "flexLong02" attribute
     */
    public void xsetFlexLong02(org.apache.xmlbeans.XmlLong flexLong02)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            target = (org.apache.xmlbeans.XmlLong)get_store().find_attribute_user(FLEXLONG02$32);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlLong)get_store().add_attribute_user(FLEXLONG02$32);
            }
            // Assigns the given XmlLong to flexLong02.
            target.set(flexLong02);
        }
    }
    
    /**
     * Unsets the "flexLong02" attribute
     */
    public void unsetFlexLong02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes flexLong02; its getter then returns 0L.
            get_store().remove_attribute(FLEXLONG02$32);
        }
    }
    
    /**
     * Gets the "flexLong03" attribute
     */
    public long getFlexLong03()
    {
        // flexLong03 accessors use the same monitor() lock as every other accessor in this class.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Lookup for flexLong03; null when absent.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXLONG03$34);
            if (target == null)
            {
                // Absent flexLong03 reads as 0L.
                return 0L;
            }
            // Converts flexLong03 text to a long.
            return target.getLongValue();
        }
    }
    
    /**
     * Gets (as xml) the "flexLong03" attribute
     */
    public org.apache.xmlbeans.XmlLong xgetFlexLong03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            target = (org.apache.xmlbeans.XmlLong)get_store().find_attribute_user(FLEXLONG03$34);
            // Typed XmlLong for flexLong03, or null when absent.
            return target;
        }
    }
    
    /**
     * True if has "flexLong03" attribute
     */
    public boolean isSetFlexLong03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence of flexLong03 by lookup only.
            return get_store().find_attribute_user(FLEXLONG03$34) != null;
        }
    }
    
    /**
     * Sets the "flexLong03" attribute
     */
    public void setFlexLong03(long flexLong03)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reuses an existing flexLong03 so no duplicate attribute is added.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXLONG03$34);
            if (target == null)
            {
                // Adds flexLong03 when missing.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(FLEXLONG03$34);
            }
            // Writes the long into flexLong03.
            target.setLongValue(flexLong03);
        }
    }
    
    /**
     * Sets (as xml) the "flexLong03" attribute
     */
    public void xsetFlexLong03(org.apache.xmlbeans.XmlLong flexLong03)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            target = (org.apache.xmlbeans.XmlLong)get_store().find_attribute_user(FLEXLONG03$34);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlLong)get_store().add_attribute_user(FLEXLONG03$34);
            }
            // Assigns the given XmlLong value to flexLong03.
            target.set(flexLong03);
        }
    }
    
    /**
     * Unsets the "flexLong03" attribute
     */
    public void unsetFlexLong03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes flexLong03 from the store.
            get_store().remove_attribute(FLEXLONG03$34);
        }
    }
    
    /**
     * Gets the "flexLong04" attribute
     */
    public long getFlexLong04()
    {
        // Same pattern for flexLong04.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // SimpleValue lookup for flexLong04, null when absent.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXLONG04$36);
            if (target == null)
            {
                // Missing flexLong04 is reported as 0L.
                return 0L;
            }
            // Converts flexLong04 to a long.
            return target.getLongValue();
        }
    }
    
    /**
     * Gets (as xml) the "flexLong04" attribute
     */
    public org.apache.xmlbeans.XmlLong xgetFlexLong04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            target = (org.apache.xmlbeans.XmlLong)get_store().find_attribute_user(FLEXLONG04$36);
            // Returns the XmlLong for flexLong04 or null.
            return target;
        }
    }
    
    /**
     * True if has "flexLong04" attribute
     */
    public boolean isSetFlexLong04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Separates a missing flexLong04 from a stored 0.
            return get_store().find_attribute_user(FLEXLONG04$36) != null;
        }
    }
    
    /**
     * Sets the "flexLong04" attribute
     */
    public void setFlexLong04(long flexLong04)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find first so repeated writes keep one flexLong04.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXLONG04$36);
            if (target == null)
            {
                // Adds flexLong04 on first write.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(FLEXLONG04$36);
            }
            // Stores the long into flexLong04.
            target.setLongValue(flexLong04);
        }
    }
    
    /**
     * Sets (as xml) the "flexLong04" attribute
     */
    public void xsetFlexLong04(org.apache.xmlbeans.XmlLong flexLong04)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            target = (org.apache.xmlbeans.XmlLong)get_store().find_attribute_user(FLEXLONG04$36);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlLong)get_store().add_attribute_user(FLEXLONG04$36);
            }
            // Assigns the supplied XmlLong to flexLong04.
            target.set(flexLong04);
        }
    }
    
    /**
     * Unsets the "flexLong04" attribute
     */
    public void unsetFlexLong04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes flexLong04; its getter then returns 0L.
            get_store().remove_attribute(FLEXLONG04$36);
        }
    }
    
    /**
     * Gets the "flexLong05" attribute
     */
    public long getFlexLong05()
    {
        // Last long field, with the same lock, check and lookup order as flexLong01.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Lookup for flexLong05; null when absent.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXLONG05$38);
            if (target == null)
            {
                // Absent flexLong05 reads as 0L.
                return 0L;
            }
            // Converts flexLong05 text to a long.
            return target.getLongValue();
        }
    }
    
    /**
     * Gets (as xml) the "flexLong05" attribute
     */
    public org.apache.xmlbeans.XmlLong xgetFlexLong05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            target = (org.apache.xmlbeans.XmlLong)get_store().find_attribute_user(FLEXLONG05$38);
            // Returns the typed XmlLong for flexLong05, or null.
            return target;
        }
    }
    
    /**
     * True if has "flexLong05" attribute
     */
    public boolean isSetFlexLong05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True only while flexLong05 is present, even when it holds 0.
            return get_store().find_attribute_user(FLEXLONG05$38) != null;
        }
    }
    
    /**
     * Sets the "flexLong05" attribute
     */
    public void setFlexLong05(long flexLong05)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reuses an existing flexLong05 so the setter never duplicates it.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FLEXLONG05$38);
            if (target == null)
            {
                // Adds flexLong05 on the first write.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(FLEXLONG05$38);
            }
            // Stores the long into flexLong05, leaving the attribute present.
            target.setLongValue(flexLong05);
        }
    }
    
    /**
     * Sets (as xml) the "flexLong05" attribute
     */
    public void xsetFlexLong05(org.apache.xmlbeans.XmlLong flexLong05)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            target = (org.apache.xmlbeans.XmlLong)get_store().find_attribute_user(FLEXLONG05$38);
            if (target == null)
            {
                // Adds flexLong05 as an XmlLong when missing.
                target = (org.apache.xmlbeans.XmlLong)get_store().add_attribute_user(FLEXLONG05$38);
            }
            // Assigns the given XmlLong to flexLong05.
            target.set(flexLong05);
        }
    }
    
    /**
     * Unsets the "flexLong05" attribute
     */
    public void unsetFlexLong05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes flexLong05; isSetFlexLong05 then returns false and getFlexLong05 returns 0L.
            get_store().remove_attribute(FLEXLONG05$38);
        }
    }
}
