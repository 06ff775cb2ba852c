/*
 * Maps the EdiFlexFields complex type onto an XMLBeans store with 41 optional child elements:
 * fifteen unitFlexString and ten ufvFlexString text elements, plus eight ufvFlexDateTime and eight
 * ufvFlexDate union elements. Each element has six accessors that reach the shared store through
 * its QName constant. get converts to a Java value, xget returns the live XML object, isSet counts
 * copies, set and xset find or create the first copy, and unset removes it. Every accessor locks
 * monitor() and calls check_orphaned before any store step, so the steps of one call do not
 * interleave with other accessors that share that lock. The nested static classes implement the
 * date and date-time unions, each pairing a date-holding member with a string-holding member.
 */
package com.talbero.argo.impl;
/**
 * An XML EdiFlexFields(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class EdiFlexFieldsImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talbero.argo.EdiFlexFields
{
    /**
     * Pins the serialization version to a fixed value instead of one derived from the class shape,
     * so adding accessors does not by itself change it.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * Receives the EdiFlexFields schema type from the XMLBeans type system; the base class keeps
     * it, and the store uses it for the child elements used below.
     */
    public EdiFlexFieldsImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Every constant here pairs the same namespace URI with one element's local name, and
     * accessors pass it to the store as the lookup key, so both parts must match the schema
     * exactly.
     */
    private static final javax.xml.namespace.QName UNITFLEXSTRING01$0 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "unitFlexString01");
    /**
     * Lookup key for unitFlexString02; a misspelt local part would make the getter return null and
     * the setter add a wrongly named child.
     */
    private static final javax.xml.namespace.QName UNITFLEXSTRING02$2 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "unitFlexString02");
    /**
     * Key for unitFlexString03, shared by its getter, both setters, the presence test and the
     * remover.
     */
    private static final javax.xml.namespace.QName UNITFLEXSTRING03$4 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "unitFlexString03");
    /**
     * Key for unitFlexString04, in the same namespace as its neighbours.
     */
    private static final javax.xml.namespace.QName UNITFLEXSTRING04$6 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "unitFlexString04");
    /**
     * Key for unitFlexString05; QName equality compares namespace and local part, never the
     * prefix.
     */
    private static final javax.xml.namespace.QName UNITFLEXSTRING05$8 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "unitFlexString05");
    /**
     * Key for unitFlexString06, a child read and written as plain XmlString text.
     */
    private static final javax.xml.namespace.QName UNITFLEXSTRING06$10 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "unitFlexString06");
    /**
     * Key for unitFlexString07; being static and final, one instance serves every object of this
     * class.
     */
    private static final javax.xml.namespace.QName UNITFLEXSTRING07$12 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "unitFlexString07");
    /**
     * Key for unitFlexString08, passed to find, add, count and remove calls on the store.
     */
    private static final javax.xml.namespace.QName UNITFLEXSTRING08$14 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "unitFlexString08");
    /**
     * Key for unitFlexString09, a text element whose getter returns null when it is absent.
     */
    private static final javax.xml.namespace.QName UNITFLEXSTRING09$16 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "unitFlexString09");
    /**
     * Key for unitFlexString10, looked up at index 0 by the getter, the setters and the remover.
     */
    private static final javax.xml.namespace.QName UNITFLEXSTRING10$18 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "unitFlexString10");
    /**
     * Key for unitFlexString11; the part after the dollar sign belongs to the field name only and
     * never reaches the store.
     */
    private static final javax.xml.namespace.QName UNITFLEXSTRING11$20 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "unitFlexString11");
    /**
     * Key for unitFlexString12, another optional text child of this type.
     */
    private static final javax.xml.namespace.QName UNITFLEXSTRING12$22 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "unitFlexString12");
    /**
     * Key for unitFlexString13; its presence is tested by counting children that carry this name.
     */
    private static final javax.xml.namespace.QName UNITFLEXSTRING13$24 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "unitFlexString13");
    /**
     * Key for unitFlexString14, handled exactly like the other unit string elements.
     */
    private static final javax.xml.namespace.QName UNITFLEXSTRING14$26 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "unitFlexString14");
    /**
     * Key for unitFlexString15, the last of the fifteen unit string elements.
     */
    private static final javax.xml.namespace.QName UNITFLEXSTRING15$28 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "unitFlexString15");
    /**
     * First of ten ufvFlexString keys; these text elements use the same find-or-add pattern as the
     * unit strings.
     */
    private static final javax.xml.namespace.QName UFVFLEXSTRING01$30 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "ufvFlexString01");
    /**
     * Key for ufvFlexString02, a plain text child.
     */
    private static final javax.xml.namespace.QName UFVFLEXSTRING02$32 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "ufvFlexString02");
    /**
     * Key for ufvFlexString03, in the shared namespace.
     */
    private static final javax.xml.namespace.QName UFVFLEXSTRING03$34 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "ufvFlexString03");
    /**
     * Key for ufvFlexString04, used at index 0 by its getter and setters.
     */
    private static final javax.xml.namespace.QName UFVFLEXSTRING04$36 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "ufvFlexString04");
    /**
     * Key for ufvFlexString05; a mismatch with the schema name would hide the element from every
     * accessor.
     */
    private static final javax.xml.namespace.QName UFVFLEXSTRING05$38 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "ufvFlexString05");
    /**
     * Key for ufvFlexString06, read and written as XmlString.
     */
    private static final javax.xml.namespace.QName UFVFLEXSTRING06$40 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "ufvFlexString06");
    /**
     * Key for ufvFlexString07, another optional text element.
     */
    private static final javax.xml.namespace.QName UFVFLEXSTRING07$42 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "ufvFlexString07");
    /**
     * Key for ufvFlexString08, counted by its isSet method.
     */
    private static final javax.xml.namespace.QName UFVFLEXSTRING08$44 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "ufvFlexString08");
    /**
     * Key for ufvFlexString09, removed at index 0 by its unset method.
     */
    private static final javax.xml.namespace.QName UFVFLEXSTRING09$46 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "ufvFlexString09");
    /**
     * Key for ufvFlexString10, the last of the ten ufv text elements.
     */
    private static final javax.xml.namespace.QName UFVFLEXSTRING10$48 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "ufvFlexString10");
    /**
     * First of eight ufvFlexDateTime keys; these elements hold union values, so their accessors
     * use object values and the nested union types rather than XmlString.
     */
    private static final javax.xml.namespace.QName UFVFLEXDATETIME01$50 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "ufvFlexDateTime01");
    /**
     * Key for ufvFlexDateTime02, a union-valued child.
     */
    private static final javax.xml.namespace.QName UFVFLEXDATETIME02$52 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "ufvFlexDateTime02");
    /**
     * Key for ufvFlexDateTime03, accessed through UfvFlexDateTime03 in its typed methods.
     */
    private static final javax.xml.namespace.QName UFVFLEXDATETIME03$54 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "ufvFlexDateTime03");
    /**
     * Key for ufvFlexDateTime04, read through getObjectValue by its getter.
     */
    private static final javax.xml.namespace.QName UFVFLEXDATETIME04$56 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "ufvFlexDateTime04");
    /**
     * Key for ufvFlexDateTime05, written through setObjectValue by its setter.
     */
    private static final javax.xml.namespace.QName UFVFLEXDATETIME05$58 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "ufvFlexDateTime05");
    /**
     * Key for ufvFlexDateTime06, a union child like its neighbours.
     */
    private static final javax.xml.namespace.QName UFVFLEXDATETIME06$60 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "ufvFlexDateTime06");
    /**
     * Key for ufvFlexDateTime07, counted by its isSet method.
     */
    private static final javax.xml.namespace.QName UFVFLEXDATETIME07$62 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "ufvFlexDateTime07");
    /**
     * Key for ufvFlexDateTime08, the last of the eight date-time keys.
     */
    private static final javax.xml.namespace.QName UFVFLEXDATETIME08$64 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "ufvFlexDateTime08");
    /**
     * First of eight ufvFlexDate keys, also union-valued, with the same date-or-string member pair
     * as the date-time elements.
     */
    private static final javax.xml.namespace.QName UFVFLEXDATE01$66 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "ufvFlexDate01");
    /**
     * Key for ufvFlexDate02, a union-valued child.
     */
    private static final javax.xml.namespace.QName UFVFLEXDATE02$68 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "ufvFlexDate02");
    /**
     * Key for ufvFlexDate03, accessed through UfvFlexDate03 in its typed methods.
     */
    private static final javax.xml.namespace.QName UFVFLEXDATE03$70 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "ufvFlexDate03");
    /**
     * Key for ufvFlexDate04, read as an object by its getter.
     */
    private static final javax.xml.namespace.QName UFVFLEXDATE04$72 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "ufvFlexDate04");
    /**
     * Key for ufvFlexDate05, written as an object by its setter.
     */
    private static final javax.xml.namespace.QName UFVFLEXDATE05$74 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "ufvFlexDate05");
    /**
     * Key for ufvFlexDate06, counted by its isSet method.
     */
    private static final javax.xml.namespace.QName UFVFLEXDATE06$76 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "ufvFlexDate06");
    /**
     * Key for ufvFlexDate07, removed at index 0 by its unset method.
     */
    private static final javax.xml.namespace.QName UFVFLEXDATE07$78 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "ufvFlexDate07");
    /**
     * Key for ufvFlexDate08, the last element of this type.
     */
    private static final javax.xml.namespace.QName UFVFLEXDATE08$80 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "ufvFlexDate08");
    
    
    /**
     * Gets the "unitFlexString01" element
     */
    public java.lang.String getUnitFlexString01()
    {
        // Takes the shared store lock so the lookup and the read see one consistent state even
        // while another thread edits this document through the same monitor.
        synchronized (monitor())
        {
            // Throws before touching the store if this object has been detached from its document,
            // instead of reading detached data.
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Looks up index 0, the first child named unitFlexString01; later copies with the same
            // name are never read here.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UNITFLEXSTRING01$0, 0);
            if (target == null)
            {
                // A missing element gives null, while a present element with no text gives an
                // empty string, so callers can tell unset from blank.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "unitFlexString01" element
     */
    public org.apache.xmlbeans.XmlString xgetUnitFlexString01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Hands back the store's own XmlString, not a copy; edits made through it change this
            // document, and null means no such element exists.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(UNITFLEXSTRING01$0, 0);
            return target;
        }
    }
    
    /**
     * True if has "unitFlexString01" element
     */
    public boolean isSetUnitFlexString01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts every child with this name, so one or more copies give true, while the other
            // accessors act only on the first copy.
            return get_store().count_elements(UNITFLEXSTRING01$0) != 0;
        }
    }
    
    /**
     * Sets the "unitFlexString01" element
     */
    public void setUnitFlexString01(java.lang.String unitFlexString01)
    {
        // Find and add run under one lock, so two threads setting this field at once cannot both
        // see it missing and append two elements.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reusing the first element makes repeated calls overwrite: setting "A" then "B"
            // leaves one element whose text is "B".
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UNITFLEXSTRING01$0, 0);
            if (target == null)
            {
                // Reached only when no element exists yet; the store creates the child and returns
                // it as the value holder written on the next step.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(UNITFLEXSTRING01$0);
            }
            target.setStringValue(unitFlexString01);
        }
    }
    
    /**
     * Sets (as xml) the "unitFlexString01" element
     */
    public void xsetUnitFlexString01(org.apache.xmlbeans.XmlString unitFlexString01)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(UNITFLEXSTRING01$0, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(UNITFLEXSTRING01$0);
            }
            // Copies the argument's value into this document's element, so the passed XmlString
            // stays separate and later edits to it do not show here.
            target.set(unitFlexString01);
        }
    }
    
    /**
     * Unsets the "unitFlexString01" element
     */
    public void unsetUnitFlexString01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first child named unitFlexString01; if a document carried two, the
            // second remains and isSetUnitFlexString01 stays true.
            get_store().remove_element(UNITFLEXSTRING01$0, 0);
        }
    }
    
    /**
     * Gets the "unitFlexString02" element
     */
    public java.lang.String getUnitFlexString02()
    {
        // Reads unitFlexString02 under the store lock; the getter never creates the element, so
        // calling it leaves the document unchanged.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UNITFLEXSTRING02$2, 0);
            if (target == null)
            {
                // Null signals that no unitFlexString02 child exists; an empty element would yield
                // an empty string instead.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "unitFlexString02" element
     */
    public org.apache.xmlbeans.XmlString xgetUnitFlexString02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Casts the first matching child to XmlString and returns that live object, or null
            // when absent; writes through it update this document.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(UNITFLEXSTRING02$2, 0);
            return target;
        }
    }
    
    /**
     * True if has "unitFlexString02" element
     */
    public boolean isSetUnitFlexString02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True when at least one unitFlexString02 child exists, whatever its text; a count of
            // two also gives true.
            return get_store().count_elements(UNITFLEXSTRING02$2) != 0;
        }
    }
    
    /**
     * Sets the "unitFlexString02" element
     */
    public void setUnitFlexString02(java.lang.String unitFlexString02)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Looks for the existing first child so that a second call replaces the text instead
            // of appending another unitFlexString02.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UNITFLEXSTRING02$2, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(UNITFLEXSTRING02$2);
            }
            target.setStringValue(unitFlexString02);
        }
    }
    
    /**
     * Sets (as xml) the "unitFlexString02" element
     */
    public void xsetUnitFlexString02(org.apache.xmlbeans.XmlString unitFlexString02)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Same find-or-add as the plain setter, but the value arrives as an XmlString whose
            // content is copied across by set below.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(UNITFLEXSTRING02$2, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(UNITFLEXSTRING02$2);
            }
            target.set(unitFlexString02);
        }
    }
    
    /**
     * Unsets the "unitFlexString02" element
     */
    public void unsetUnitFlexString02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the child at index 0; after this getUnitFlexString02 returns null unless a
            // second copy was present.
            get_store().remove_element(UNITFLEXSTRING02$2, 0);
        }
    }
    
    /**
     * Gets the "unitFlexString03" element
     */
    public java.lang.String getUnitFlexString03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Index 0 means the first unitFlexString03 in document order is used whenever several
            // exist.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UNITFLEXSTRING03$4, 0);
            if (target == null)
            {
                return null;
            }
            // Returns the Java String view of the found element's text, produced by
            // getStringValue.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "unitFlexString03" element
     */
    public org.apache.xmlbeans.XmlString xgetUnitFlexString03()
    {
        // Locks and checks attachment exactly like the getter, but skips the conversion to String
        // and works on the XML object.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(UNITFLEXSTRING03$4, 0);
            return target;
        }
    }
    
    /**
     * True if has "unitFlexString03" element
     */
    public boolean isSetUnitFlexString03()
    {
        // Presence check under the same lock, so it cannot observe a half-finished set from
        // another thread using this monitor.
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(UNITFLEXSTRING03$4) != 0;
        }
    }
    
    /**
     * Sets the "unitFlexString03" element
     */
    public void setUnitFlexString03(java.lang.String unitFlexString03)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UNITFLEXSTRING03$4, 0);
            if (target == null)
            {
                // Creates unitFlexString03 only when the lookup found nothing; the new child holds
                // no value until the next line writes one.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(UNITFLEXSTRING03$4);
            }
            target.setStringValue(unitFlexString03);
        }
    }
    
    /**
     * Sets (as xml) the "unitFlexString03" element
     */
    public void xsetUnitFlexString03(org.apache.xmlbeans.XmlString unitFlexString03)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(UNITFLEXSTRING03$4, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(UNITFLEXSTRING03$4);
            }
            // Copies the supplied XmlString's value into the element; the argument itself is not
            // attached to this document.
            target.set(unitFlexString03);
        }
    }
    
    /**
     * Unsets the "unitFlexString03" element
     */
    public void unsetUnitFlexString03()
    {
        // Unsetting also locks and checks attachment before removing, so it cannot run between the
        // find and add steps of a concurrent set.
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(UNITFLEXSTRING03$4, 0);
        }
    }
    
    /**
     * Gets the "unitFlexString04" element
     */
    public java.lang.String getUnitFlexString04()
    {
        synchronized (monitor())
        {
            // A detached object throws here, which keeps reads from returning data for an element
            // that no longer belongs to a document.
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UNITFLEXSTRING04$6, 0);
            // The store returns null for a missing unitFlexString04, and this branch turns that
            // into a null result rather than an exception.
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "unitFlexString04" element
     */
    public org.apache.xmlbeans.XmlString xgetUnitFlexString04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(UNITFLEXSTRING04$6, 0);
            // Returns the typed XML view directly; callers wanting plain text use
            // getUnitFlexString04, which also converts the absent case to null.
            return target;
        }
    }
    
    /**
     * True if has "unitFlexString04" element
     */
    public boolean isSetUnitFlexString04()
    {
        synchronized (monitor())
        {
            // Attachment is checked first, so asking a detached object whether the field is set
            // throws instead of answering false.
            check_orphaned();
            return get_store().count_elements(UNITFLEXSTRING04$6) != 0;
        }
    }
    
    /**
     * Sets the "unitFlexString04" element
     */
    public void setUnitFlexString04(java.lang.String unitFlexString04)
    {
        // The locked section covers lookup, optional creation and the write, making the whole set
        // of unitFlexString04 one step for other accessors on this monitor.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UNITFLEXSTRING04$6, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(UNITFLEXSTRING04$6);
            }
            target.setStringValue(unitFlexString04);
        }
    }
    
    /**
     * Sets (as xml) the "unitFlexString04" element
     */
    public void xsetUnitFlexString04(org.apache.xmlbeans.XmlString unitFlexString04)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(UNITFLEXSTRING04$6, 0);
            if (target == null)
            {
                // Appends a new unitFlexString04 when none exists, so xset works on a document
                // that never had this field.
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(UNITFLEXSTRING04$6);
            }
            target.set(unitFlexString04);
        }
    }
    
    /**
     * Unsets the "unitFlexString04" element
     */
    public void unsetUnitFlexString04()
    {
        synchronized (monitor())
        {
            // Detached objects throw here too, before the removal is attempted.
            check_orphaned();
            get_store().remove_element(UNITFLEXSTRING04$6, 0);
        }
    }
    
    /**
     * Gets the "unitFlexString05" element
     */
    public java.lang.String getUnitFlexString05()
    {
        // Getter for unitFlexString05: lock, check attachment, find the first child, then return
        // its text or null.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UNITFLEXSTRING05$8, 0);
            if (target == null)
            {
                return null;
            }
            // getStringValue yields the element's text; for example an element holding AB returns
            // "AB".
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "unitFlexString05" element
     */
    public org.apache.xmlbeans.XmlString xgetUnitFlexString05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // The value is returned unchecked because null is the intended answer for an absent
            // element.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(UNITFLEXSTRING05$8, 0);
            return target;
        }
    }
    
    /**
     * True if has "unitFlexString05" element
     */
    public boolean isSetUnitFlexString05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counting rather than finding makes the answer reflect every copy, e.g. two copies
            // give a count of 2 and so true.
            return get_store().count_elements(UNITFLEXSTRING05$8) != 0;
        }
    }
    
    /**
     * Sets the "unitFlexString05" element
     */
    public void setUnitFlexString05(java.lang.String unitFlexString05)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UNITFLEXSTRING05$8, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(UNITFLEXSTRING05$8);
            }
            // Writes the new text into whichever element the lookup found or created, replacing
            // any previous text in full.
            target.setStringValue(unitFlexString05);
        }
    }
    
    /**
     * Sets (as xml) the "unitFlexString05" element
     */
    public void xsetUnitFlexString05(org.apache.xmlbeans.XmlString unitFlexString05)
    {
        // xset takes the same lock as set, so mixing set and xset from different threads still
        // leaves a single element.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(UNITFLEXSTRING05$8, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(UNITFLEXSTRING05$8);
            }
            target.set(unitFlexString05);
        }
    }
    
    /**
     * Unsets the "unitFlexString05" element
     */
    public void unsetUnitFlexString05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first unitFlexString05 child; a following isSetUnitFlexString05 returns
            // false when that was the only copy.
            get_store().remove_element(UNITFLEXSTRING05$8, 0);
        }
    }
    
    /**
     * Gets the "unitFlexString06" element
     */
    public java.lang.String getUnitFlexString06()
    {
        // Read path for unitFlexString06; it shares the monitor with every other accessor of this
        // object, so a read waits for a running write to finish.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UNITFLEXSTRING06$10, 0);
            if (target == null)
            {
                // Absent element, null result; callers must null-check before using the text.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "unitFlexString06" element
     */
    public org.apache.xmlbeans.XmlString xgetUnitFlexString06()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the live XmlString for unitFlexString06, or null; a caller who then sets its
            // value edits this document in place.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(UNITFLEXSTRING06$10, 0);
            return target;
        }
    }
    
    /**
     * True if has "unitFlexString06" element
     */
    public boolean isSetUnitFlexString06()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // A non-zero count means set; zero means neither the getter nor xget will find an
            // element.
            return get_store().count_elements(UNITFLEXSTRING06$10) != 0;
        }
    }
    
    /**
     * Sets the "unitFlexString06" element
     */
    public void setUnitFlexString06(java.lang.String unitFlexString06)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // First-match lookup; when it succeeds the existing element is reused and no new child
            // is added.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UNITFLEXSTRING06$10, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(UNITFLEXSTRING06$10);
            }
            target.setStringValue(unitFlexString06);
        }
    }
    
    /**
     * Sets (as xml) the "unitFlexString06" element
     */
    public void xsetUnitFlexString06(org.apache.xmlbeans.XmlString unitFlexString06)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Looks up the existing unitFlexString06 as an XmlString so set can copy the argument
            // straight into it.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(UNITFLEXSTRING06$10, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(UNITFLEXSTRING06$10);
            }
            target.set(unitFlexString06);
        }
    }
    
    /**
     * Unsets the "unitFlexString06" element
     */
    public void unsetUnitFlexString06()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Drops the first unitFlexString06 from the store; getUnitFlexString06 returns null
            // afterwards if no other copy exists.
            get_store().remove_element(UNITFLEXSTRING06$10, 0);
        }
    }
    
    /**
     * Gets the "unitFlexString07" element
     */
    public java.lang.String getUnitFlexString07()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The cast to SimpleValue gives access to getStringValue on the value object the store
            // holds for this child.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UNITFLEXSTRING07$12, 0);
            if (target == null)
            {
                return null;
            }
            // Returns the element's text as a String and nothing else; the getter does not alter
            // the element.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "unitFlexString07" element
     */
    public org.apache.xmlbeans.XmlString xgetUnitFlexString07()
    {
        // Typed getter for unitFlexString07, returning the store's own object rather than a
        // converted value.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(UNITFLEXSTRING07$12, 0);
            return target;
        }
    }
    
    /**
     * True if has "unitFlexString07" element
     */
    public boolean isSetUnitFlexString07()
    {
        // The lock keeps this count consistent with concurrent set and unset calls on the same
        // object.
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(UNITFLEXSTRING07$12) != 0;
        }
    }
    
    /**
     * Sets the "unitFlexString07" element
     */
    public void setUnitFlexString07(java.lang.String unitFlexString07)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UNITFLEXSTRING07$12, 0);
            if (target == null)
            {
                // Creation branch, run only on the first set of unitFlexString07 in a document
                // that lacks it.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(UNITFLEXSTRING07$12);
            }
            target.setStringValue(unitFlexString07);
        }
    }
    
    /**
     * Sets (as xml) the "unitFlexString07" element
     */
    public void xsetUnitFlexString07(org.apache.xmlbeans.XmlString unitFlexString07)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(UNITFLEXSTRING07$12, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(UNITFLEXSTRING07$12);
            }
            // Value copy from the argument; passing an XmlString taken from another document
            // neither moves nor links that element.
            target.set(unitFlexString07);
        }
    }
    
    /**
     * Unsets the "unitFlexString07" element
     */
    public void unsetUnitFlexString07()
    {
        // Removal of unitFlexString07 runs under the same lock its setters use, so it cannot split
        // a set in two.
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(UNITFLEXSTRING07$12, 0);
        }
    }
    
    /**
     * Gets the "unitFlexString08" element
     */
    public java.lang.String getUnitFlexString08()
    {
        synchronized (monitor())
        {
            // Checks attachment before get_store is called, so each later step works on an object
            // still attached to its document.
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UNITFLEXSTRING08$14, 0);
            // Branch for a missing unitFlexString08: returns null without creating anything.
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "unitFlexString08" element
     */
    public org.apache.xmlbeans.XmlString xgetUnitFlexString08()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(UNITFLEXSTRING08$14, 0);
            // Live object or null, never a copy; the caller shares the returned element with this
            // document.
            return target;
        }
    }
    
    /**
     * True if has "unitFlexString08" element
     */
    public boolean isSetUnitFlexString08()
    {
        synchronized (monitor())
        {
            // Detached objects throw here rather than report the field as absent.
            check_orphaned();
            return get_store().count_elements(UNITFLEXSTRING08$14) != 0;
        }
    }
    
    /**
     * Sets the "unitFlexString08" element
     */
    public void setUnitFlexString08(java.lang.String unitFlexString08)
    {
        // The whole set of unitFlexString08 runs in one locked block: lookup, possible add, then
        // write.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UNITFLEXSTRING08$14, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(UNITFLEXSTRING08$14);
            }
            target.setStringValue(unitFlexString08);
        }
    }
    
    /**
     * Sets (as xml) the "unitFlexString08" element
     */
    public void xsetUnitFlexString08(org.apache.xmlbeans.XmlString unitFlexString08)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(UNITFLEXSTRING08$14, 0);
            if (target == null)
            {
                // Adds the element when absent, then the next line copies the XmlString value into
                // it.
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(UNITFLEXSTRING08$14);
            }
            target.set(unitFlexString08);
        }
    }
    
    /**
     * Unsets the "unitFlexString08" element
     */
    public void unsetUnitFlexString08()
    {
        synchronized (monitor())
        {
            // The attachment check precedes the removal so a detached object fails before the
            // store is touched.
            check_orphaned();
            get_store().remove_element(UNITFLEXSTRING08$14, 0);
        }
    }
    
    /**
     * Gets the "unitFlexString09" element
     */
    public java.lang.String getUnitFlexString09()
    {
        // Returns the text of the first unitFlexString09 child or null, under the shared lock.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UNITFLEXSTRING09$16, 0);
            if (target == null)
            {
                return null;
            }
            // Text conversion of the found element; an element written by setUnitFlexString09("X")
            // reads back as "X".
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "unitFlexString09" element
     */
    public org.apache.xmlbeans.XmlString xgetUnitFlexString09()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Fetches the first unitFlexString09 as an XmlString without converting it.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(UNITFLEXSTRING09$16, 0);
            return target;
        }
    }
    
    /**
     * True if has "unitFlexString09" element
     */
    public boolean isSetUnitFlexString09()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Reports presence by counting matching children, not by reading their text.
            return get_store().count_elements(UNITFLEXSTRING09$16) != 0;
        }
    }
    
    /**
     * Sets the "unitFlexString09" element
     */
    public void setUnitFlexString09(java.lang.String unitFlexString09)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UNITFLEXSTRING09$16, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(UNITFLEXSTRING09$16);
            }
            // Stores the new text, replacing the old text of the reused or freshly added element.
            target.setStringValue(unitFlexString09);
        }
    }
    
    /**
     * Sets (as xml) the "unitFlexString09" element
     */
    public void xsetUnitFlexString09(org.apache.xmlbeans.XmlString unitFlexString09)
    {
        // Locked find-or-add for the XmlString form of unitFlexString09, matching the plain
        // setter's steps.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(UNITFLEXSTRING09$16, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(UNITFLEXSTRING09$16);
            }
            target.set(unitFlexString09);
        }
    }
    
    /**
     * Unsets the "unitFlexString09" element
     */
    public void unsetUnitFlexString09()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first unitFlexString09; any later copy then becomes index 0 for the next
            // lookup.
            get_store().remove_element(UNITFLEXSTRING09$16, 0);
        }
    }
    
    /**
     * Gets the "unitFlexString10" element
     */
    public java.lang.String getUnitFlexString10()
    {
        // Getter for unitFlexString10; it holds the lock only for the short lookup and conversion.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UNITFLEXSTRING10$18, 0);
            if (target == null)
            {
                // No element means null; this getter never supplies a default value.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "unitFlexString10" element
     */
    public org.apache.xmlbeans.XmlString xgetUnitFlexString10()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the stored XmlString for unitFlexString10, or null if the document has none.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(UNITFLEXSTRING10$18, 0);
            return target;
        }
    }
    
    /**
     * True if has "unitFlexString10" element
     */
    public boolean isSetUnitFlexString10()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Compares the count against zero, so any number of copies reads as set.
            return get_store().count_elements(UNITFLEXSTRING10$18) != 0;
        }
    }
    
    /**
     * Sets the "unitFlexString10" element
     */
    public void setUnitFlexString10(java.lang.String unitFlexString10)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reusing an existing unitFlexString10 keeps the element count at one after repeated
            // sets on a document that started with none.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UNITFLEXSTRING10$18, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(UNITFLEXSTRING10$18);
            }
            target.setStringValue(unitFlexString10);
        }
    }
    
    /**
     * Sets (as xml) the "unitFlexString10" element
     */
    public void xsetUnitFlexString10(org.apache.xmlbeans.XmlString unitFlexString10)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Typed lookup of the first unitFlexString10, done before deciding whether to add one.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(UNITFLEXSTRING10$18, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(UNITFLEXSTRING10$18);
            }
            target.set(unitFlexString10);
        }
    }
    
    /**
     * Unsets the "unitFlexString10" element
     */
    public void unsetUnitFlexString10()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Unset of unitFlexString10 removes the copy at index 0 only.
            get_store().remove_element(UNITFLEXSTRING10$18, 0);
        }
    }
    
    /**
     * Gets the "unitFlexString11" element
     */
    public java.lang.String getUnitFlexString11()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Finds the first unitFlexString11 child; the store returns null when the document has
            // none.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UNITFLEXSTRING11$20, 0);
            if (target == null)
            {
                return null;
            }
            // Converts that child's content to a Java String for the caller.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "unitFlexString11" element
     */
    public org.apache.xmlbeans.XmlString xgetUnitFlexString11()
    {
        // Locks around the typed lookup for unitFlexString11 so it sees a complete element.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(UNITFLEXSTRING11$20, 0);
            return target;
        }
    }
    
    /**
     * True if has "unitFlexString11" element
     */
    public boolean isSetUnitFlexString11()
    {
        // Presence test for unitFlexString11, taken under the same lock as its setters.
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(UNITFLEXSTRING11$20) != 0;
        }
    }
    
    /**
     * Sets the "unitFlexString11" element
     */
    public void setUnitFlexString11(java.lang.String unitFlexString11)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UNITFLEXSTRING11$20, 0);
            if (target == null)
            {
                // A new unitFlexString11 child is created in the store only when the lookup found
                // none.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(UNITFLEXSTRING11$20);
            }
            target.setStringValue(unitFlexString11);
        }
    }
    
    /**
     * Sets (as xml) the "unitFlexString11" element
     */
    public void xsetUnitFlexString11(org.apache.xmlbeans.XmlString unitFlexString11)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(UNITFLEXSTRING11$20, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(UNITFLEXSTRING11$20);
            }
            // Copies the argument's value; the argument object keeps its own identity and
            // document.
            target.set(unitFlexString11);
        }
    }
    
    /**
     * Unsets the "unitFlexString11" element
     */
    public void unsetUnitFlexString11()
    {
        // Removal path for unitFlexString11, locked like the other accessors of this object.
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(UNITFLEXSTRING11$20, 0);
        }
    }
    
    /**
     * Gets the "unitFlexString12" element
     */
    public java.lang.String getUnitFlexString12()
    {
        synchronized (monitor())
        {
            // Attachment check first, so a getter call on a detached object throws rather than
            // returning stale text.
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UNITFLEXSTRING12$22, 0);
            // No unitFlexString12 child found, so the getter reports null rather than an empty
            // string.
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "unitFlexString12" element
     */
    public org.apache.xmlbeans.XmlString xgetUnitFlexString12()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(UNITFLEXSTRING12$22, 0);
            // Returns the first unitFlexString12 as live XML; edits through it need no later set
            // call to take effect.
            return target;
        }
    }
    
    /**
     * True if has "unitFlexString12" element
     */
    public boolean isSetUnitFlexString12()
    {
        synchronized (monitor())
        {
            // The check_orphaned call makes this presence test throw on a detached object.
            check_orphaned();
            return get_store().count_elements(UNITFLEXSTRING12$22) != 0;
        }
    }
    
    /**
     * Sets the "unitFlexString12" element
     */
    public void setUnitFlexString12(java.lang.String unitFlexString12)
    {
        // The lock spans lookup, optional add and write for unitFlexString12, so the field never
        // gains a second copy through these setters alone.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UNITFLEXSTRING12$22, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(UNITFLEXSTRING12$22);
            }
            target.setStringValue(unitFlexString12);
        }
    }
    
    /**
     * Sets (as xml) the "unitFlexString12" element
     */
    public void xsetUnitFlexString12(org.apache.xmlbeans.XmlString unitFlexString12)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(UNITFLEXSTRING12$22, 0);
            if (target == null)
            {
                // Creates unitFlexString12 when absent so the copy below always has a target.
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(UNITFLEXSTRING12$22);
            }
            target.set(unitFlexString12);
        }
    }
    
    /**
     * Unsets the "unitFlexString12" element
     */
    public void unsetUnitFlexString12()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first unitFlexString12; its QName constant selects which children
            // qualify.
            get_store().remove_element(UNITFLEXSTRING12$22, 0);
        }
    }
    
    /**
     * Gets the "unitFlexString13" element
     */
    public java.lang.String getUnitFlexString13()
    {
        // Getter for unitFlexString13; like every accessor here, it runs entirely inside the
        // object's monitor.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UNITFLEXSTRING13$24, 0);
            if (target == null)
            {
                return null;
            }
            // Returns the text of the first unitFlexString13 child.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "unitFlexString13" element
     */
    public org.apache.xmlbeans.XmlString xgetUnitFlexString13()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Typed lookup; the cast is to XmlString because unitFlexString13 is a text element.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(UNITFLEXSTRING13$24, 0);
            return target;
        }
    }
    
    /**
     * True if has "unitFlexString13" element
     */
    public boolean isSetUnitFlexString13()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts unitFlexString13 children; for example zero gives false and one or more gives
            // true.
            return get_store().count_elements(UNITFLEXSTRING13$24) != 0;
        }
    }
    
    /**
     * Sets the "unitFlexString13" element
     */
    public void setUnitFlexString13(java.lang.String unitFlexString13)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UNITFLEXSTRING13$24, 0);
            // Reuses the first unitFlexString13 if present, leaving any later copies untouched.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(UNITFLEXSTRING13$24);
            }
            target.setStringValue(unitFlexString13);
        }
    }
    
    /**
     * Sets (as xml) the "unitFlexString13" element
     */
    public void xsetUnitFlexString13(org.apache.xmlbeans.XmlString unitFlexString13)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(UNITFLEXSTRING13$24, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(UNITFLEXSTRING13$24);
            }
            // Copies the supplied XmlString's value into the target found or created above.
            target.set(unitFlexString13);
        }
    }
    
    /**
     * Unsets the "unitFlexString13" element
     */
    public void unsetUnitFlexString13()
    {
        // Unset locks the monitor too, so it is ordered against concurrent get and set calls.
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(UNITFLEXSTRING13$24, 0);
        }
    }
    
    /**
     * Gets the "unitFlexString14" element
     */
    public java.lang.String getUnitFlexString14()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Lookup of the first unitFlexString14 child, or null if none is stored.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UNITFLEXSTRING14$26, 0);
            if (target == null)
            {
                return null;
            }
            // Returns that child's text as a String.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "unitFlexString14" element
     */
    public org.apache.xmlbeans.XmlString xgetUnitFlexString14()
    {
        // The typed getter uses the same lock and attachment check as the plain one.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(UNITFLEXSTRING14$26, 0);
            return target;
        }
    }
    
    /**
     * True if has "unitFlexString14" element
     */
    public boolean isSetUnitFlexString14()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence of unitFlexString14 means at least one stored child of that name.
            return get_store().count_elements(UNITFLEXSTRING14$26) != 0;
        }
    }
    
    /**
     * Sets the "unitFlexString14" element
     */
    public void setUnitFlexString14(java.lang.String unitFlexString14)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UNITFLEXSTRING14$26, 0);
            if (target == null)
            {
                // Only on the first set does a new unitFlexString14 get added; later sets reuse
                // it.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(UNITFLEXSTRING14$26);
            }
            target.setStringValue(unitFlexString14);
        }
    }
    
    /**
     * Sets (as xml) the "unitFlexString14" element
     */
    public void xsetUnitFlexString14(org.apache.xmlbeans.XmlString unitFlexString14)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(UNITFLEXSTRING14$26, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(UNITFLEXSTRING14$26);
            }
            // Copies the XmlString argument's value into this document's unitFlexString14.
            target.set(unitFlexString14);
        }
    }
    
    /**
     * Unsets the "unitFlexString14" element
     */
    public void unsetUnitFlexString14()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first unitFlexString14, after which isSetUnitFlexString14 is false if it
            // was the only copy.
            get_store().remove_element(UNITFLEXSTRING14$26, 0);
        }
    }
    
    /**
     * Gets the "unitFlexString15" element
     */
    public java.lang.String getUnitFlexString15()
    {
        // Getter for unitFlexString15, the last unit text field; same lock, check and first-match
        // lookup as the others.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UNITFLEXSTRING15$28, 0);
            if (target == null)
            {
                // Absent unitFlexString15 gives null.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "unitFlexString15" element
     */
    public org.apache.xmlbeans.XmlString xgetUnitFlexString15()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the live XmlString for unitFlexString15, or null.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(UNITFLEXSTRING15$28, 0);
            return target;
        }
    }
    
    /**
     * True if has "unitFlexString15" element
     */
    public boolean isSetUnitFlexString15()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True for one or more unitFlexString15 children.
            return get_store().count_elements(UNITFLEXSTRING15$28) != 0;
        }
    }
    
    /**
     * Sets the "unitFlexString15" element
     */
    public void setUnitFlexString15(java.lang.String unitFlexString15)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The first-match lookup makes set idempotent in element count: one element before,
            // one after.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UNITFLEXSTRING15$28, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(UNITFLEXSTRING15$28);
            }
            target.setStringValue(unitFlexString15);
        }
    }
    
    /**
     * Sets (as xml) the "unitFlexString15" element
     */
    public void xsetUnitFlexString15(org.apache.xmlbeans.XmlString unitFlexString15)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(UNITFLEXSTRING15$28, 0);
            if (target == null)
            {
                // Appends unitFlexString15 when absent so the value copy below has somewhere to
                // go.
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(UNITFLEXSTRING15$28);
            }
            target.set(unitFlexString15);
        }
    }
    
    /**
     * Unsets the "unitFlexString15" element
     */
    public void unsetUnitFlexString15()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes index 0 of unitFlexString15 under the lock.
            get_store().remove_element(UNITFLEXSTRING15$28, 0);
        }
    }
    
    /**
     * Gets the "ufvFlexString01" element
     */
    public java.lang.String getUfvFlexString01()
    {
        // Getter for ufvFlexString01; the ufv text fields follow exactly the same pattern as the
        // unit ones, with their own keys.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UFVFLEXSTRING01$30, 0);
            if (target == null)
            {
                // Absent ufvFlexString01 yields null, not an empty string.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "ufvFlexString01" element
     */
    public org.apache.xmlbeans.XmlString xgetUfvFlexString01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the first ufvFlexString01 as the store's own XmlString, so changes to it
            // land in this document.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(UFVFLEXSTRING01$30, 0);
            return target;
        }
    }
    
    /**
     * True if has "ufvFlexString01" element
     */
    public boolean isSetUfvFlexString01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts ufvFlexString01 children; any non-zero count means set.
            return get_store().count_elements(UFVFLEXSTRING01$30) != 0;
        }
    }
    
    /**
     * Sets the "ufvFlexString01" element
     */
    public void setUfvFlexString01(java.lang.String ufvFlexString01)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reuses the first ufvFlexString01, so setting "P" then "Q" leaves one element holding
            // "Q".
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UFVFLEXSTRING01$30, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(UFVFLEXSTRING01$30);
            }
            target.setStringValue(ufvFlexString01);
        }
    }
    
    /**
     * Sets (as xml) the "ufvFlexString01" element
     */
    public void xsetUfvFlexString01(org.apache.xmlbeans.XmlString ufvFlexString01)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(UFVFLEXSTRING01$30, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(UFVFLEXSTRING01$30);
            }
            // Copies the argument's value rather than attaching the argument object itself.
            target.set(ufvFlexString01);
        }
    }
    
    /**
     * Unsets the "ufvFlexString01" element
     */
    public void unsetUfvFlexString01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first ufvFlexString01 child.
            get_store().remove_element(UFVFLEXSTRING01$30, 0);
        }
    }
    
    /**
     * Gets the "ufvFlexString02" element
     */
    public java.lang.String getUfvFlexString02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Looks up ufvFlexString02 at index 0; later copies are ignored by this getter.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UFVFLEXSTRING02$32, 0);
            if (target == null)
            {
                return null;
            }
            // Returns the found element's text.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "ufvFlexString02" element
     */
    public org.apache.xmlbeans.XmlString xgetUfvFlexString02()
    {
        // Typed getter for ufvFlexString02, locked like the rest.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(UFVFLEXSTRING02$32, 0);
            return target;
        }
    }
    
    /**
     * True if has "ufvFlexString02" element
     */
    public boolean isSetUfvFlexString02()
    {
        // The lock keeps this presence test ordered with sets and unsets on the same object.
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(UFVFLEXSTRING02$32) != 0;
        }
    }
    
    /**
     * Sets the "ufvFlexString02" element
     */
    public void setUfvFlexString02(java.lang.String ufvFlexString02)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UFVFLEXSTRING02$32, 0);
            if (target == null)
            {
                // Creates ufvFlexString02 only when it is missing, then the value is written
                // below.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(UFVFLEXSTRING02$32);
            }
            target.setStringValue(ufvFlexString02);
        }
    }
    
    /**
     * Sets (as xml) the "ufvFlexString02" element
     */
    public void xsetUfvFlexString02(org.apache.xmlbeans.XmlString ufvFlexString02)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(UFVFLEXSTRING02$32, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(UFVFLEXSTRING02$32);
            }
            // Value copy from the supplied XmlString into ufvFlexString02.
            target.set(ufvFlexString02);
        }
    }
    
    /**
     * Unsets the "ufvFlexString02" element
     */
    public void unsetUfvFlexString02()
    {
        // Unset of ufvFlexString02 takes the shared lock first.
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(UFVFLEXSTRING02$32, 0);
        }
    }
    
    /**
     * Gets the "ufvFlexString03" element
     */
    public java.lang.String getUfvFlexString03()
    {
        synchronized (monitor())
        {
            // Throws on a detached object before any store lookup for ufvFlexString03.
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UFVFLEXSTRING03$34, 0);
            // No ufvFlexString03 child found; the getter reports null.
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "ufvFlexString03" element
     */
    public org.apache.xmlbeans.XmlString xgetUfvFlexString03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(UFVFLEXSTRING03$34, 0);
            // Returns the live XmlString or null; no conversion is applied.
            return target;
        }
    }
    
    /**
     * True if has "ufvFlexString03" element
     */
    public boolean isSetUfvFlexString03()
    {
        synchronized (monitor())
        {
            // The attachment check makes the presence test fail loudly on a detached object.
            check_orphaned();
            return get_store().count_elements(UFVFLEXSTRING03$34) != 0;
        }
    }
    
    /**
     * Sets the "ufvFlexString03" element
     */
    public void setUfvFlexString03(java.lang.String ufvFlexString03)
    {
        // Locked find-or-add-then-write for ufvFlexString03, so the steps cannot be split by
        // another accessor on this monitor.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UFVFLEXSTRING03$34, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(UFVFLEXSTRING03$34);
            }
            target.setStringValue(ufvFlexString03);
        }
    }
    
    /**
     * Sets (as xml) the "ufvFlexString03" element
     */
    public void xsetUfvFlexString03(org.apache.xmlbeans.XmlString ufvFlexString03)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(UFVFLEXSTRING03$34, 0);
            if (target == null)
            {
                // Adds ufvFlexString03 when absent, giving the copy below a target.
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(UFVFLEXSTRING03$34);
            }
            target.set(ufvFlexString03);
        }
    }
    
    /**
     * Unsets the "ufvFlexString03" element
     */
    public void unsetUfvFlexString03()
    {
        synchronized (monitor())
        {
            // Attachment check before removing ufvFlexString03.
            check_orphaned();
            get_store().remove_element(UFVFLEXSTRING03$34, 0);
        }
    }
    
    /**
     * Gets the "ufvFlexString04" element
     */
    public java.lang.String getUfvFlexString04()
    {
        // Getter for ufvFlexString04: lock, check attachment, first-match lookup, then text or
        // null.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UFVFLEXSTRING04$36, 0);
            if (target == null)
            {
                return null;
            }
            // Text of the first ufvFlexString04; an element holding 12 returns "12", still a
            // String.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "ufvFlexString04" element
     */
    public org.apache.xmlbeans.XmlString xgetUfvFlexString04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Typed lookup for ufvFlexString04 at index 0.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(UFVFLEXSTRING04$36, 0);
            return target;
        }
    }
    
    /**
     * True if has "ufvFlexString04" element
     */
    public boolean isSetUfvFlexString04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True for any non-zero count of ufvFlexString04.
            return get_store().count_elements(UFVFLEXSTRING04$36) != 0;
        }
    }
    
    /**
     * Sets the "ufvFlexString04" element
     */
    public void setUfvFlexString04(java.lang.String ufvFlexString04)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UFVFLEXSTRING04$36, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(UFVFLEXSTRING04$36);
            }
            // Replaces the text of the reused or freshly added ufvFlexString04.
            target.setStringValue(ufvFlexString04);
        }
    }
    
    /**
     * Sets (as xml) the "ufvFlexString04" element
     */
    public void xsetUfvFlexString04(org.apache.xmlbeans.XmlString ufvFlexString04)
    {
        // The XmlString setter takes the same lock as the plain one, keeping mixed calls
        // consistent.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(UFVFLEXSTRING04$36, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(UFVFLEXSTRING04$36);
            }
            target.set(ufvFlexString04);
        }
    }
    
    /**
     * Unsets the "ufvFlexString04" element
     */
    public void unsetUfvFlexString04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first ufvFlexString04; a second copy, if parsed in, would then be index
            // 0.
            get_store().remove_element(UFVFLEXSTRING04$36, 0);
        }
    }
    
    /**
     * Gets the "ufvFlexString05" element
     */
    public java.lang.String getUfvFlexString05()
    {
        // Reads ufvFlexString05 under the lock without creating it.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UFVFLEXSTRING05$38, 0);
            if (target == null)
            {
                // Missing element, null result; nothing is added to the document.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "ufvFlexString05" element
     */
    public org.apache.xmlbeans.XmlString xgetUfvFlexString05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the store's XmlString for ufvFlexString05, or null.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(UFVFLEXSTRING05$38, 0);
            return target;
        }
    }
    
    /**
     * True if has "ufvFlexString05" element
     */
    public boolean isSetUfvFlexString05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence by count; an empty ufvFlexString05 still counts.
            return get_store().count_elements(UFVFLEXSTRING05$38) != 0;
        }
    }
    
    /**
     * Sets the "ufvFlexString05" element
     */
    public void setUfvFlexString05(java.lang.String ufvFlexString05)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The first existing ufvFlexString05 is reused, so repeated sets do not grow the
            // document.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UFVFLEXSTRING05$38, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(UFVFLEXSTRING05$38);
            }
            target.setStringValue(ufvFlexString05);
        }
    }
    
    /**
     * Sets (as xml) the "ufvFlexString05" element
     */
    public void xsetUfvFlexString05(org.apache.xmlbeans.XmlString ufvFlexString05)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(UFVFLEXSTRING05$38, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(UFVFLEXSTRING05$38);
            }
            // Copies the given XmlString's value; the argument stays independent of this document.
            target.set(ufvFlexString05);
        }
    }
    
    /**
     * Unsets the "ufvFlexString05" element
     */
    public void unsetUfvFlexString05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first ufvFlexString05 child.
            get_store().remove_element(UFVFLEXSTRING05$38, 0);
        }
    }
    
    /**
     * Gets the "ufvFlexString06" element
     */
    public java.lang.String getUfvFlexString06()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // First ufvFlexString06 child or null from the store.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UFVFLEXSTRING06$40, 0);
            if (target == null)
            {
                return null;
            }
            // Returns its text as a Java String.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "ufvFlexString06" element
     */
    public org.apache.xmlbeans.XmlString xgetUfvFlexString06()
    {
        // Typed getter for ufvFlexString06, locked against concurrent edits through the same
        // monitor.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(UFVFLEXSTRING06$40, 0);
            return target;
        }
    }
    
    /**
     * True if has "ufvFlexString06" element
     */
    public boolean isSetUfvFlexString06()
    {
        // Lock and count for ufvFlexString06 presence.
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(UFVFLEXSTRING06$40) != 0;
        }
    }
    
    /**
     * Sets the "ufvFlexString06" element
     */
    public void setUfvFlexString06(java.lang.String ufvFlexString06)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UFVFLEXSTRING06$40, 0);
            if (target == null)
            {
                // Creates ufvFlexString06 when absent.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(UFVFLEXSTRING06$40);
            }
            target.setStringValue(ufvFlexString06);
        }
    }
    
    /**
     * Sets (as xml) the "ufvFlexString06" element
     */
    public void xsetUfvFlexString06(org.apache.xmlbeans.XmlString ufvFlexString06)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(UFVFLEXSTRING06$40, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(UFVFLEXSTRING06$40);
            }
            // Copies the argument's value into ufvFlexString06.
            target.set(ufvFlexString06);
        }
    }
    
    /**
     * Unsets the "ufvFlexString06" element
     */
    public void unsetUfvFlexString06()
    {
        // Unset of ufvFlexString06 runs under the shared lock.
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(UFVFLEXSTRING06$40, 0);
        }
    }
    
    /**
     * Gets the "ufvFlexString07" element
     */
    public java.lang.String getUfvFlexString07()
    {
        synchronized (monitor())
        {
            // Attachment check before reading ufvFlexString07.
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UFVFLEXSTRING07$42, 0);
            // No ufvFlexString07 present, so null.
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "ufvFlexString07" element
     */
    public org.apache.xmlbeans.XmlString xgetUfvFlexString07()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(UFVFLEXSTRING07$42, 0);
            // Live ufvFlexString07 object or null; writes through it change this document.
            return target;
        }
    }
    
    /**
     * True if has "ufvFlexString07" element
     */
    public boolean isSetUfvFlexString07()
    {
        synchronized (monitor())
        {
            // Detached objects throw here instead of reporting absence.
            check_orphaned();
            return get_store().count_elements(UFVFLEXSTRING07$42) != 0;
        }
    }
    
    /**
     * Sets the "ufvFlexString07" element
     */
    public void setUfvFlexString07(java.lang.String ufvFlexString07)
    {
        // One locked block for the whole set of ufvFlexString07.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UFVFLEXSTRING07$42, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(UFVFLEXSTRING07$42);
            }
            target.setStringValue(ufvFlexString07);
        }
    }
    
    /**
     * Sets (as xml) the "ufvFlexString07" element
     */
    public void xsetUfvFlexString07(org.apache.xmlbeans.XmlString ufvFlexString07)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(UFVFLEXSTRING07$42, 0);
            if (target == null)
            {
                // Adds ufvFlexString07 when the lookup found none.
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(UFVFLEXSTRING07$42);
            }
            target.set(ufvFlexString07);
        }
    }
    
    /**
     * Unsets the "ufvFlexString07" element
     */
    public void unsetUfvFlexString07()
    {
        synchronized (monitor())
        {
            // The attachment check runs first, so removal never starts on a detached object.
            check_orphaned();
            get_store().remove_element(UFVFLEXSTRING07$42, 0);
        }
    }
    
    /**
     * Gets the "ufvFlexString08" element
     */
    public java.lang.String getUfvFlexString08()
    {
        // Getter for ufvFlexString08, same steps as the other text getters.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UFVFLEXSTRING08$44, 0);
            if (target == null)
            {
                return null;
            }
            // Text of the first ufvFlexString08 child.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "ufvFlexString08" element
     */
    public org.apache.xmlbeans.XmlString xgetUfvFlexString08()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Typed lookup of ufvFlexString08 at index 0.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(UFVFLEXSTRING08$44, 0);
            return target;
        }
    }
    
    /**
     * True if has "ufvFlexString08" element
     */
    public boolean isSetUfvFlexString08()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Non-zero count of ufvFlexString08 means set.
            return get_store().count_elements(UFVFLEXSTRING08$44) != 0;
        }
    }
    
    /**
     * Sets the "ufvFlexString08" element
     */
    public void setUfvFlexString08(java.lang.String ufvFlexString08)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UFVFLEXSTRING08$44, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(UFVFLEXSTRING08$44);
            }
            // Writes the new text, replacing any previous value in full.
            target.setStringValue(ufvFlexString08);
        }
    }
    
    /**
     * Sets (as xml) the "ufvFlexString08" element
     */
    public void xsetUfvFlexString08(org.apache.xmlbeans.XmlString ufvFlexString08)
    {
        // Locked find-or-add for the XmlString form of ufvFlexString08.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(UFVFLEXSTRING08$44, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(UFVFLEXSTRING08$44);
            }
            target.set(ufvFlexString08);
        }
    }
    
    /**
     * Unsets the "ufvFlexString08" element
     */
    public void unsetUfvFlexString08()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first ufvFlexString08 child.
            get_store().remove_element(UFVFLEXSTRING08$44, 0);
        }
    }
    
    /**
     * Gets the "ufvFlexString09" element
     */
    public java.lang.String getUfvFlexString09()
    {
        // Reads ufvFlexString09 under the shared monitor.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UFVFLEXSTRING09$46, 0);
            if (target == null)
            {
                // Null for an absent ufvFlexString09; callers must check before use.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "ufvFlexString09" element
     */
    public org.apache.xmlbeans.XmlString xgetUfvFlexString09()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the store's XmlString for ufvFlexString09.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(UFVFLEXSTRING09$46, 0);
            return target;
        }
    }
    
    /**
     * True if has "ufvFlexString09" element
     */
    public boolean isSetUfvFlexString09()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts ufvFlexString09 children under the lock.
            return get_store().count_elements(UFVFLEXSTRING09$46) != 0;
        }
    }
    
    /**
     * Sets the "ufvFlexString09" element
     */
    public void setUfvFlexString09(java.lang.String ufvFlexString09)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reuses the first ufvFlexString09 if one exists.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UFVFLEXSTRING09$46, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(UFVFLEXSTRING09$46);
            }
            target.setStringValue(ufvFlexString09);
        }
    }
    
    /**
     * Sets (as xml) the "ufvFlexString09" element
     */
    public void xsetUfvFlexString09(org.apache.xmlbeans.XmlString ufvFlexString09)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(UFVFLEXSTRING09$46, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(UFVFLEXSTRING09$46);
            }
            // Copies the argument's value into ufvFlexString09.
            target.set(ufvFlexString09);
        }
    }
    
    /**
     * Unsets the "ufvFlexString09" element
     */
    public void unsetUfvFlexString09()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes index 0 of ufvFlexString09.
            get_store().remove_element(UFVFLEXSTRING09$46, 0);
        }
    }
    
    /**
     * Gets the "ufvFlexString10" element
     */
    public java.lang.String getUfvFlexString10()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // First ufvFlexString10, the last ufv text field, or null.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UFVFLEXSTRING10$48, 0);
            if (target == null)
            {
                return null;
            }
            // Returns the element's text.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "ufvFlexString10" element
     */
    public org.apache.xmlbeans.XmlString xgetUfvFlexString10()
    {
        // Typed getter for ufvFlexString10.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(UFVFLEXSTRING10$48, 0);
            return target;
        }
    }
    
    /**
     * True if has "ufvFlexString10" element
     */
    public boolean isSetUfvFlexString10()
    {
        // Presence test for ufvFlexString10 under the lock.
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(UFVFLEXSTRING10$48) != 0;
        }
    }
    
    /**
     * Sets the "ufvFlexString10" element
     */
    public void setUfvFlexString10(java.lang.String ufvFlexString10)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UFVFLEXSTRING10$48, 0);
            if (target == null)
            {
                // Creates ufvFlexString10 only when it is absent.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(UFVFLEXSTRING10$48);
            }
            target.setStringValue(ufvFlexString10);
        }
    }
    
    /**
     * Sets (as xml) the "ufvFlexString10" element
     */
    public void xsetUfvFlexString10(org.apache.xmlbeans.XmlString ufvFlexString10)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(UFVFLEXSTRING10$48, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(UFVFLEXSTRING10$48);
            }
            // Copies the supplied value into ufvFlexString10.
            target.set(ufvFlexString10);
        }
    }
    
    /**
     * Unsets the "ufvFlexString10" element
     */
    public void unsetUfvFlexString10()
    {
        // Unset of ufvFlexString10 under the shared lock.
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(UFVFLEXSTRING10$48, 0);
        }
    }
    
    /**
     * Gets the "ufvFlexDateTime01" element
     */
    public java.lang.Object getUfvFlexDateTime01()
    {
        // Reads ufvFlexDateTime01 as a Java object under the lock; since the element is a union,
        // its value is not forced into a String.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UFVFLEXDATETIME01$50, 0);
            if (target == null)
            {
                // Absent element gives null, just as for the text fields.
                return null;
            }
            // getObjectValue returns whatever Java object the union's active member produces, so
            // the result's class depends on the stored value; callers should check it with
            // instanceof before casting.
            return target.getObjectValue();
        }
    }
    
    /**
     * Gets (as xml) the "ufvFlexDateTime01" element
     */
    public com.talbero.argo.EdiFlexFields.UfvFlexDateTime01 xgetUfvFlexDateTime01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.EdiFlexFields.UfvFlexDateTime01 target = null;
            // Casts the first child to the UfvFlexDateTime01 union interface and returns it live,
            // or null when absent.
            target = (com.talbero.argo.EdiFlexFields.UfvFlexDateTime01)get_store().find_element_user(UFVFLEXDATETIME01$50, 0);
            return target;
        }
    }
    
    /**
     * True if has "ufvFlexDateTime01" element
     */
    public boolean isSetUfvFlexDateTime01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts ufvFlexDateTime01 children; presence says nothing about which union member
            // holds the value.
            return get_store().count_elements(UFVFLEXDATETIME01$50) != 0;
        }
    }
    
    /**
     * Sets the "ufvFlexDateTime01" element
     */
    public void setUfvFlexDateTime01(java.lang.Object ufvFlexDateTime01)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reuses the first ufvFlexDateTime01 if present, so a later set replaces rather than
            // appends.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UFVFLEXDATETIME01$50, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(UFVFLEXDATETIME01$50);
            }
            // setObjectValue hands the object to the union value, which, not this method, decides
            // which member type takes it.
            target.setObjectValue(ufvFlexDateTime01);
        }
    }
    
    /**
     * Sets (as xml) the "ufvFlexDateTime01" element
     */
    public void xsetUfvFlexDateTime01(com.talbero.argo.EdiFlexFields.UfvFlexDateTime01 ufvFlexDateTime01)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.EdiFlexFields.UfvFlexDateTime01 target = null;
            target = (com.talbero.argo.EdiFlexFields.UfvFlexDateTime01)get_store().find_element_user(UFVFLEXDATETIME01$50, 0);
            if (target == null)
            {
                target = (com.talbero.argo.EdiFlexFields.UfvFlexDateTime01)get_store().add_element_user(UFVFLEXDATETIME01$50);
            }
            // Copies the given union value into this element without linking the argument to this
            // document.
            target.set(ufvFlexDateTime01);
        }
    }
    
    /**
     * Unsets the "ufvFlexDateTime01" element
     */
    public void unsetUfvFlexDateTime01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first ufvFlexDateTime01; the getter then returns null unless another
            // copy remains.
            get_store().remove_element(UFVFLEXDATETIME01$50, 0);
        }
    }
    
    /**
     * Gets the "ufvFlexDateTime02" element
     */
    public java.lang.Object getUfvFlexDateTime02()
    {
        // Getter for ufvFlexDateTime02; returns an Object because the union can hold either a
        // date-held or a string-held value.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UFVFLEXDATETIME02$52, 0);
            if (target == null)
            {
                return null;
            }
            // Returns the active member's Java object; callers must inspect its class before using
            // it as a date or as text.
            return target.getObjectValue();
        }
    }
    
    /**
     * Gets (as xml) the "ufvFlexDateTime02" element
     */
    public com.talbero.argo.EdiFlexFields.UfvFlexDateTime02 xgetUfvFlexDateTime02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.EdiFlexFields.UfvFlexDateTime02 target = null;
            // Returns the first ufvFlexDateTime02 as the UfvFlexDateTime02 union object, or null.
            target = (com.talbero.argo.EdiFlexFields.UfvFlexDateTime02)get_store().find_element_user(UFVFLEXDATETIME02$52, 0);
            return target;
        }
    }
    
    /**
     * True if has "ufvFlexDateTime02" element
     */
    public boolean isSetUfvFlexDateTime02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True when at least one ufvFlexDateTime02 child exists.
            return get_store().count_elements(UFVFLEXDATETIME02$52) != 0;
        }
    }
    
    /**
     * Sets the "ufvFlexDateTime02" element
     */
    public void setUfvFlexDateTime02(java.lang.Object ufvFlexDateTime02)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UFVFLEXDATETIME02$52, 0);
            if (target == null)
            {
                // Creates ufvFlexDateTime02 when absent so the object value has a target.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(UFVFLEXDATETIME02$52);
            }
            // The union value chooses the member that holds the supplied object.
            target.setObjectValue(ufvFlexDateTime02);
        }
    }
    
    /**
     * Sets (as xml) the "ufvFlexDateTime02" element
     */
    public void xsetUfvFlexDateTime02(com.talbero.argo.EdiFlexFields.UfvFlexDateTime02 ufvFlexDateTime02)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.EdiFlexFields.UfvFlexDateTime02 target = null;
            target = (com.talbero.argo.EdiFlexFields.UfvFlexDateTime02)get_store().find_element_user(UFVFLEXDATETIME02$52, 0);
            if (target == null)
            {
                target = (com.talbero.argo.EdiFlexFields.UfvFlexDateTime02)get_store().add_element_user(UFVFLEXDATETIME02$52);
            }
            // Copies the UfvFlexDateTime02 argument's value into this element.
            target.set(ufvFlexDateTime02);
        }
    }
    
    /**
     * Unsets the "ufvFlexDateTime02" element
     */
    public void unsetUfvFlexDateTime02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first ufvFlexDateTime02 child.
            get_store().remove_element(UFVFLEXDATETIME02$52, 0);
        }
    }
    
    /**
     * Gets the "ufvFlexDateTime03" element
     */
    public java.lang.Object getUfvFlexDateTime03()
    {
        // Reads ufvFlexDateTime03 under the lock as an object.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UFVFLEXDATETIME03$54, 0);
            if (target == null)
            {
                // Null for an absent ufvFlexDateTime03.
                return null;
            }
            // Object from the union's active member; its class varies with the stored value.
            return target.getObjectValue();
        }
    }
    
    /**
     * Gets (as xml) the "ufvFlexDateTime03" element
     */
    public com.talbero.argo.EdiFlexFields.UfvFlexDateTime03 xgetUfvFlexDateTime03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.EdiFlexFields.UfvFlexDateTime03 target = null;
            target = (com.talbero.argo.EdiFlexFields.UfvFlexDateTime03)get_store().find_element_user(UFVFLEXDATETIME03$54, 0);
            // Live UfvFlexDateTime03 union object or null; setting it changes this document.
            return target;
        }
    }
    
    /**
     * True if has "ufvFlexDateTime03" element
     */
    public boolean isSetUfvFlexDateTime03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence of ufvFlexDateTime03 by counting children.
            return get_store().count_elements(UFVFLEXDATETIME03$54) != 0;
        }
    }
    
    /**
     * Sets the "ufvFlexDateTime03" element
     */
    public void setUfvFlexDateTime03(java.lang.Object ufvFlexDateTime03)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // First-match lookup keeps a single ufvFlexDateTime03 across repeated sets.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UFVFLEXDATETIME03$54, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(UFVFLEXDATETIME03$54);
            }
            // Passes the object to the union value, which picks the member type.
            target.setObjectValue(ufvFlexDateTime03);
        }
    }
    
    /**
     * Sets (as xml) the "ufvFlexDateTime03" element
     */
    public void xsetUfvFlexDateTime03(com.talbero.argo.EdiFlexFields.UfvFlexDateTime03 ufvFlexDateTime03)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.EdiFlexFields.UfvFlexDateTime03 target = null;
            target = (com.talbero.argo.EdiFlexFields.UfvFlexDateTime03)get_store().find_element_user(UFVFLEXDATETIME03$54, 0);
            if (target == null)
            {
                target = (com.talbero.argo.EdiFlexFields.UfvFlexDateTime03)get_store().add_element_user(UFVFLEXDATETIME03$54);
            }
            // Copies the union argument's value into ufvFlexDateTime03.
            target.set(ufvFlexDateTime03);
        }
    }
    
    /**
     * Unsets the "ufvFlexDateTime03" element
     */
    public void unsetUfvFlexDateTime03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes index 0 of ufvFlexDateTime03.
            get_store().remove_element(UFVFLEXDATETIME03$54, 0);
        }
    }
    
    /**
     * Gets the "ufvFlexDateTime04" element
     */
    public java.lang.Object getUfvFlexDateTime04()
    {
        // Getter for ufvFlexDateTime04, same lock and attachment steps as the text getters.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UFVFLEXDATETIME04$56, 0);
            if (target == null)
            {
                return null;
            }
            // Returns the union member's Java object rather than text.
            return target.getObjectValue();
        }
    }
    
    /**
     * Gets (as xml) the "ufvFlexDateTime04" element
     */
    public com.talbero.argo.EdiFlexFields.UfvFlexDateTime04 xgetUfvFlexDateTime04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.EdiFlexFields.UfvFlexDateTime04 target = null;
            // Casts to UfvFlexDateTime04 and returns the stored object itself.
            target = (com.talbero.argo.EdiFlexFields.UfvFlexDateTime04)get_store().find_element_user(UFVFLEXDATETIME04$56, 0);
            return target;
        }
    }
    
    /**
     * True if has "ufvFlexDateTime04" element
     */
    public boolean isSetUfvFlexDateTime04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts ufvFlexDateTime04 children under the lock.
            return get_store().count_elements(UFVFLEXDATETIME04$56) != 0;
        }
    }
    
    /**
     * Sets the "ufvFlexDateTime04" element
     */
    public void setUfvFlexDateTime04(java.lang.Object ufvFlexDateTime04)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UFVFLEXDATETIME04$56, 0);
            if (target == null)
            {
                // Adds ufvFlexDateTime04 only when the lookup found nothing.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(UFVFLEXDATETIME04$56);
            }
            // The object value is written through the union, which selects the member that accepts
            // it.
            target.setObjectValue(ufvFlexDateTime04);
        }
    }
    
    /**
     * Sets (as xml) the "ufvFlexDateTime04" element
     */
    public void xsetUfvFlexDateTime04(com.talbero.argo.EdiFlexFields.UfvFlexDateTime04 ufvFlexDateTime04)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.EdiFlexFields.UfvFlexDateTime04 target = null;
            target = (com.talbero.argo.EdiFlexFields.UfvFlexDateTime04)get_store().find_element_user(UFVFLEXDATETIME04$56, 0);
            if (target == null)
            {
                target = (com.talbero.argo.EdiFlexFields.UfvFlexDateTime04)get_store().add_element_user(UFVFLEXDATETIME04$56);
            }
            // Copies the union value from the argument.
            target.set(ufvFlexDateTime04);
        }
    }
    
    /**
     * Unsets the "ufvFlexDateTime04" element
     */
    public void unsetUfvFlexDateTime04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first ufvFlexDateTime04.
            get_store().remove_element(UFVFLEXDATETIME04$56, 0);
        }
    }
    
    /**
     * Gets the "ufvFlexDateTime05" element
     */
    public java.lang.Object getUfvFlexDateTime05()
    {
        // Reads ufvFlexDateTime05 as an object under the shared monitor.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UFVFLEXDATETIME05$58, 0);
            if (target == null)
            {
                // No ufvFlexDateTime05 child means null.
                return null;
            }
            // Returns the active member's object; a caller expecting one kind must check, since
            // the union allows two.
            return target.getObjectValue();
        }
    }
    
    /**
     * Gets (as xml) the "ufvFlexDateTime05" element
     */
    public com.talbero.argo.EdiFlexFields.UfvFlexDateTime05 xgetUfvFlexDateTime05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.EdiFlexFields.UfvFlexDateTime05 target = null;
            // Returns the first ufvFlexDateTime05 as its union type, or null.
            target = (com.talbero.argo.EdiFlexFields.UfvFlexDateTime05)get_store().find_element_user(UFVFLEXDATETIME05$58, 0);
            return target;
        }
    }
    
    /**
     * True if has "ufvFlexDateTime05" element
     */
    public boolean isSetUfvFlexDateTime05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True for one or more ufvFlexDateTime05 children.
            return get_store().count_elements(UFVFLEXDATETIME05$58) != 0;
        }
    }
    
    /**
     * Sets the "ufvFlexDateTime05" element
     */
    public void setUfvFlexDateTime05(java.lang.Object ufvFlexDateTime05)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reuses an existing ufvFlexDateTime05 if there is one.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UFVFLEXDATETIME05$58, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(UFVFLEXDATETIME05$58);
            }
            // Writes the object through the union value, which decides the member.
            target.setObjectValue(ufvFlexDateTime05);
        }
    }
    
    /**
     * Sets (as xml) the "ufvFlexDateTime05" element
     */
    public void xsetUfvFlexDateTime05(com.talbero.argo.EdiFlexFields.UfvFlexDateTime05 ufvFlexDateTime05)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.EdiFlexFields.UfvFlexDateTime05 target = null;
            target = (com.talbero.argo.EdiFlexFields.UfvFlexDateTime05)get_store().find_element_user(UFVFLEXDATETIME05$58, 0);
            if (target == null)
            {
                target = (com.talbero.argo.EdiFlexFields.UfvFlexDateTime05)get_store().add_element_user(UFVFLEXDATETIME05$58);
            }
            // Copies the UfvFlexDateTime05 argument's value into this element.
            target.set(ufvFlexDateTime05);
        }
    }
    
    /**
     * Unsets the "ufvFlexDateTime05" element
     */
    public void unsetUfvFlexDateTime05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first ufvFlexDateTime05.
            get_store().remove_element(UFVFLEXDATETIME05$58, 0);
        }
    }
    
    /**
     * Gets the "ufvFlexDateTime06" element
     */
    public java.lang.Object getUfvFlexDateTime06()
    {
        // Getter for ufvFlexDateTime06, returning an Object drawn from the union.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UFVFLEXDATETIME06$60, 0);
            if (target == null)
            {
                return null;
            }
            // The returned object's class follows whichever member holds the value.
            return target.getObjectValue();
        }
    }
    
    /**
     * Gets (as xml) the "ufvFlexDateTime06" element
     */
    public com.talbero.argo.EdiFlexFields.UfvFlexDateTime06 xgetUfvFlexDateTime06()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.EdiFlexFields.UfvFlexDateTime06 target = null;
            // Live UfvFlexDateTime06 object or null.
            target = (com.talbero.argo.EdiFlexFields.UfvFlexDateTime06)get_store().find_element_user(UFVFLEXDATETIME06$60, 0);
            return target;
        }
    }
    
    /**
     * True if has "ufvFlexDateTime06" element
     */
    public boolean isSetUfvFlexDateTime06()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts ufvFlexDateTime06 children.
            return get_store().count_elements(UFVFLEXDATETIME06$60) != 0;
        }
    }
    
    /**
     * Sets the "ufvFlexDateTime06" element
     */
    public void setUfvFlexDateTime06(java.lang.Object ufvFlexDateTime06)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UFVFLEXDATETIME06$60, 0);
            if (target == null)
            {
                // Creates ufvFlexDateTime06 when absent.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(UFVFLEXDATETIME06$60);
            }
            // Sets the object value; member choice is left to the union value.
            target.setObjectValue(ufvFlexDateTime06);
        }
    }
    
    /**
     * Sets (as xml) the "ufvFlexDateTime06" element
     */
    public void xsetUfvFlexDateTime06(com.talbero.argo.EdiFlexFields.UfvFlexDateTime06 ufvFlexDateTime06)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.EdiFlexFields.UfvFlexDateTime06 target = null;
            target = (com.talbero.argo.EdiFlexFields.UfvFlexDateTime06)get_store().find_element_user(UFVFLEXDATETIME06$60, 0);
            if (target == null)
            {
                target = (com.talbero.argo.EdiFlexFields.UfvFlexDateTime06)get_store().add_element_user(UFVFLEXDATETIME06$60);
            }
            // Copies the argument's union value.
            target.set(ufvFlexDateTime06);
        }
    }
    
    /**
     * Unsets the "ufvFlexDateTime06" element
     */
    public void unsetUfvFlexDateTime06()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes index 0 of ufvFlexDateTime06.
            get_store().remove_element(UFVFLEXDATETIME06$60, 0);
        }
    }
    
    /**
     * Gets the "ufvFlexDateTime07" element
     */
    public java.lang.Object getUfvFlexDateTime07()
    {
        // Reads ufvFlexDateTime07 under the lock without creating it.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UFVFLEXDATETIME07$62, 0);
            if (target == null)
            {
                // Null when ufvFlexDateTime07 is absent.
                return null;
            }
            // Returns the object produced by the active union member.
            return target.getObjectValue();
        }
    }
    
    /**
     * Gets (as xml) the "ufvFlexDateTime07" element
     */
    public com.talbero.argo.EdiFlexFields.UfvFlexDateTime07 xgetUfvFlexDateTime07()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.EdiFlexFields.UfvFlexDateTime07 target = null;
            // Casts the first ufvFlexDateTime07 to its union type and returns it.
            target = (com.talbero.argo.EdiFlexFields.UfvFlexDateTime07)get_store().find_element_user(UFVFLEXDATETIME07$62, 0);
            return target;
        }
    }
    
    /**
     * True if has "ufvFlexDateTime07" element
     */
    public boolean isSetUfvFlexDateTime07()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence by count for ufvFlexDateTime07.
            return get_store().count_elements(UFVFLEXDATETIME07$62) != 0;
        }
    }
    
    /**
     * Sets the "ufvFlexDateTime07" element
     */
    public void setUfvFlexDateTime07(java.lang.Object ufvFlexDateTime07)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // First-match lookup so repeated sets reuse one ufvFlexDateTime07.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UFVFLEXDATETIME07$62, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(UFVFLEXDATETIME07$62);
            }
            // Object written through the union value, which picks the member.
            target.setObjectValue(ufvFlexDateTime07);
        }
    }
    
    /**
     * Sets (as xml) the "ufvFlexDateTime07" element
     */
    public void xsetUfvFlexDateTime07(com.talbero.argo.EdiFlexFields.UfvFlexDateTime07 ufvFlexDateTime07)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.EdiFlexFields.UfvFlexDateTime07 target = null;
            target = (com.talbero.argo.EdiFlexFields.UfvFlexDateTime07)get_store().find_element_user(UFVFLEXDATETIME07$62, 0);
            if (target == null)
            {
                target = (com.talbero.argo.EdiFlexFields.UfvFlexDateTime07)get_store().add_element_user(UFVFLEXDATETIME07$62);
            }
            // Copies the UfvFlexDateTime07 value from the argument.
            target.set(ufvFlexDateTime07);
        }
    }
    
    /**
     * Unsets the "ufvFlexDateTime07" element
     */
    public void unsetUfvFlexDateTime07()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first ufvFlexDateTime07.
            get_store().remove_element(UFVFLEXDATETIME07$62, 0);
        }
    }
    
    /**
     * Gets the "ufvFlexDateTime08" element
     */
    public java.lang.Object getUfvFlexDateTime08()
    {
        // Getter for ufvFlexDateTime08, the last date-time element.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UFVFLEXDATETIME08$64, 0);
            if (target == null)
            {
                // Absent ufvFlexDateTime08 yields null.
                return null;
            }
            // Returns the union's active member object; check its class before use.
            return target.getObjectValue();
        }
    }
    
    /**
     * Gets (as xml) the "ufvFlexDateTime08" element
     */
    public com.talbero.argo.EdiFlexFields.UfvFlexDateTime08 xgetUfvFlexDateTime08()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.EdiFlexFields.UfvFlexDateTime08 target = null;
            // Returns the live UfvFlexDateTime08 union object or null.
            target = (com.talbero.argo.EdiFlexFields.UfvFlexDateTime08)get_store().find_element_user(UFVFLEXDATETIME08$64, 0);
            return target;
        }
    }
    
    /**
     * True if has "ufvFlexDateTime08" element
     */
    public boolean isSetUfvFlexDateTime08()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True when any ufvFlexDateTime08 child exists.
            return get_store().count_elements(UFVFLEXDATETIME08$64) != 0;
        }
    }
    
    /**
     * Sets the "ufvFlexDateTime08" element
     */
    public void setUfvFlexDateTime08(java.lang.Object ufvFlexDateTime08)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UFVFLEXDATETIME08$64, 0);
            if (target == null)
            {
                // Adds ufvFlexDateTime08 only when it is absent.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(UFVFLEXDATETIME08$64);
            }
            // The union value takes the object and chooses its member.
            target.setObjectValue(ufvFlexDateTime08);
        }
    }
    
    /**
     * Sets (as xml) the "ufvFlexDateTime08" element
     */
    public void xsetUfvFlexDateTime08(com.talbero.argo.EdiFlexFields.UfvFlexDateTime08 ufvFlexDateTime08)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.EdiFlexFields.UfvFlexDateTime08 target = null;
            target = (com.talbero.argo.EdiFlexFields.UfvFlexDateTime08)get_store().find_element_user(UFVFLEXDATETIME08$64, 0);
            if (target == null)
            {
                target = (com.talbero.argo.EdiFlexFields.UfvFlexDateTime08)get_store().add_element_user(UFVFLEXDATETIME08$64);
            }
            // Copies the argument's union value into ufvFlexDateTime08.
            target.set(ufvFlexDateTime08);
        }
    }
    
    /**
     * Unsets the "ufvFlexDateTime08" element
     */
    public void unsetUfvFlexDateTime08()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes index 0 of ufvFlexDateTime08.
            get_store().remove_element(UFVFLEXDATETIME08$64, 0);
        }
    }
    
    /**
     * Gets the "ufvFlexDate01" element
     */
    public java.lang.Object getUfvFlexDate01()
    {
        // Reads ufvFlexDate01 as an object; date elements are unions too, so the result is not
        // always a date.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UFVFLEXDATE01$66, 0);
            if (target == null)
            {
                // Absent ufvFlexDate01 gives null.
                return null;
            }
            // Returns the Java object of whichever member holds the value, so the caller checks
            // its class first.
            return target.getObjectValue();
        }
    }
    
    /**
     * Gets (as xml) the "ufvFlexDate01" element
     */
    public com.talbero.argo.EdiFlexFields.UfvFlexDate01 xgetUfvFlexDate01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.EdiFlexFields.UfvFlexDate01 target = null;
            // Casts the first ufvFlexDate01 to the UfvFlexDate01 union type and returns it live.
            target = (com.talbero.argo.EdiFlexFields.UfvFlexDate01)get_store().find_element_user(UFVFLEXDATE01$66, 0);
            return target;
        }
    }
    
    /**
     * True if has "ufvFlexDate01" element
     */
    public boolean isSetUfvFlexDate01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts ufvFlexDate01 children; presence alone does not tell which member holds the
            // value.
            return get_store().count_elements(UFVFLEXDATE01$66) != 0;
        }
    }
    
    /**
     * Sets the "ufvFlexDate01" element
     */
    public void setUfvFlexDate01(java.lang.Object ufvFlexDate01)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reuses the first ufvFlexDate01 so repeated sets keep a single element.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UFVFLEXDATE01$66, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(UFVFLEXDATE01$66);
            }
            // Passes the object to the union value, which selects the member type.
            target.setObjectValue(ufvFlexDate01);
        }
    }
    
    /**
     * Sets (as xml) the "ufvFlexDate01" element
     */
    public void xsetUfvFlexDate01(com.talbero.argo.EdiFlexFields.UfvFlexDate01 ufvFlexDate01)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.EdiFlexFields.UfvFlexDate01 target = null;
            target = (com.talbero.argo.EdiFlexFields.UfvFlexDate01)get_store().find_element_user(UFVFLEXDATE01$66, 0);
            if (target == null)
            {
                target = (com.talbero.argo.EdiFlexFields.UfvFlexDate01)get_store().add_element_user(UFVFLEXDATE01$66);
            }
            // Copies the UfvFlexDate01 argument's value into this element.
            target.set(ufvFlexDate01);
        }
    }
    
    /**
     * Unsets the "ufvFlexDate01" element
     */
    public void unsetUfvFlexDate01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first ufvFlexDate01; the getter then returns null if no other copy
            // remains.
            get_store().remove_element(UFVFLEXDATE01$66, 0);
        }
    }
    
    /**
     * Gets the "ufvFlexDate02" element
     */
    public java.lang.Object getUfvFlexDate02()
    {
        // Getter for ufvFlexDate02 under the shared lock.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UFVFLEXDATE02$68, 0);
            if (target == null)
            {
                // Null for an absent ufvFlexDate02.
                return null;
            }
            // Object from the union's active member; its class varies.
            return target.getObjectValue();
        }
    }
    
    /**
     * Gets (as xml) the "ufvFlexDate02" element
     */
    public com.talbero.argo.EdiFlexFields.UfvFlexDate02 xgetUfvFlexDate02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.EdiFlexFields.UfvFlexDate02 target = null;
            // Returns the first ufvFlexDate02 as its union type, or null.
            target = (com.talbero.argo.EdiFlexFields.UfvFlexDate02)get_store().find_element_user(UFVFLEXDATE02$68, 0);
            return target;
        }
    }
    
    /**
     * True if has "ufvFlexDate02" element
     */
    public boolean isSetUfvFlexDate02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence of ufvFlexDate02 by count.
            return get_store().count_elements(UFVFLEXDATE02$68) != 0;
        }
    }
    
    /**
     * Sets the "ufvFlexDate02" element
     */
    public void setUfvFlexDate02(java.lang.Object ufvFlexDate02)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UFVFLEXDATE02$68, 0);
            if (target == null)
            {
                // Creates ufvFlexDate02 when the lookup found none.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(UFVFLEXDATE02$68);
            }
            // The union value decides which member holds the supplied object.
            target.setObjectValue(ufvFlexDate02);
        }
    }
    
    /**
     * Sets (as xml) the "ufvFlexDate02" element
     */
    public void xsetUfvFlexDate02(com.talbero.argo.EdiFlexFields.UfvFlexDate02 ufvFlexDate02)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.EdiFlexFields.UfvFlexDate02 target = null;
            target = (com.talbero.argo.EdiFlexFields.UfvFlexDate02)get_store().find_element_user(UFVFLEXDATE02$68, 0);
            if (target == null)
            {
                target = (com.talbero.argo.EdiFlexFields.UfvFlexDate02)get_store().add_element_user(UFVFLEXDATE02$68);
            }
            // Copies the argument's union value into ufvFlexDate02.
            target.set(ufvFlexDate02);
        }
    }
    
    /**
     * Unsets the "ufvFlexDate02" element
     */
    public void unsetUfvFlexDate02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes index 0 of ufvFlexDate02.
            get_store().remove_element(UFVFLEXDATE02$68, 0);
        }
    }
    
    /**
     * Gets the "ufvFlexDate03" element
     */
    public java.lang.Object getUfvFlexDate03()
    {
        // Reads ufvFlexDate03 as an object under the lock.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UFVFLEXDATE03$70, 0);
            if (target == null)
            {
                // No ufvFlexDate03 child means null.
                return null;
            }
            // Returns the active member's object rather than text.
            return target.getObjectValue();
        }
    }
    
    /**
     * Gets (as xml) the "ufvFlexDate03" element
     */
    public com.talbero.argo.EdiFlexFields.UfvFlexDate03 xgetUfvFlexDate03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.EdiFlexFields.UfvFlexDate03 target = null;
            // Live UfvFlexDate03 object or null; edits through it change this document.
            target = (com.talbero.argo.EdiFlexFields.UfvFlexDate03)get_store().find_element_user(UFVFLEXDATE03$70, 0);
            return target;
        }
    }
    
    /**
     * True if has "ufvFlexDate03" element
     */
    public boolean isSetUfvFlexDate03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts ufvFlexDate03 children.
            return get_store().count_elements(UFVFLEXDATE03$70) != 0;
        }
    }
    
    /**
     * Sets the "ufvFlexDate03" element
     */
    public void setUfvFlexDate03(java.lang.Object ufvFlexDate03)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // First-match lookup reuses an existing ufvFlexDate03.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UFVFLEXDATE03$70, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(UFVFLEXDATE03$70);
            }
            // Object written through the union, which picks the member.
            target.setObjectValue(ufvFlexDate03);
        }
    }
    
    /**
     * Sets (as xml) the "ufvFlexDate03" element
     */
    public void xsetUfvFlexDate03(com.talbero.argo.EdiFlexFields.UfvFlexDate03 ufvFlexDate03)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.EdiFlexFields.UfvFlexDate03 target = null;
            target = (com.talbero.argo.EdiFlexFields.UfvFlexDate03)get_store().find_element_user(UFVFLEXDATE03$70, 0);
            if (target == null)
            {
                target = (com.talbero.argo.EdiFlexFields.UfvFlexDate03)get_store().add_element_user(UFVFLEXDATE03$70);
            }
            // Copies the union value from the argument.
            target.set(ufvFlexDate03);
        }
    }
    
    /**
     * Unsets the "ufvFlexDate03" element
     */
    public void unsetUfvFlexDate03()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first ufvFlexDate03.
            get_store().remove_element(UFVFLEXDATE03$70, 0);
        }
    }
    
    /**
     * Gets the "ufvFlexDate04" element
     */
    public java.lang.Object getUfvFlexDate04()
    {
        // Getter for ufvFlexDate04, same lock and attachment steps as the others.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UFVFLEXDATE04$72, 0);
            if (target == null)
            {
                // Absent ufvFlexDate04 gives null.
                return null;
            }
            // Returns the object produced by the active union member.
            return target.getObjectValue();
        }
    }
    
    /**
     * Gets (as xml) the "ufvFlexDate04" element
     */
    public com.talbero.argo.EdiFlexFields.UfvFlexDate04 xgetUfvFlexDate04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.EdiFlexFields.UfvFlexDate04 target = null;
            // Casts the first ufvFlexDate04 to its union type and returns it.
            target = (com.talbero.argo.EdiFlexFields.UfvFlexDate04)get_store().find_element_user(UFVFLEXDATE04$72, 0);
            return target;
        }
    }
    
    /**
     * True if has "ufvFlexDate04" element
     */
    public boolean isSetUfvFlexDate04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True for one or more ufvFlexDate04 children.
            return get_store().count_elements(UFVFLEXDATE04$72) != 0;
        }
    }
    
    /**
     * Sets the "ufvFlexDate04" element
     */
    public void setUfvFlexDate04(java.lang.Object ufvFlexDate04)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UFVFLEXDATE04$72, 0);
            if (target == null)
            {
                // Adds ufvFlexDate04 only when it is absent.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(UFVFLEXDATE04$72);
            }
            // The union value chooses the member that takes the object.
            target.setObjectValue(ufvFlexDate04);
        }
    }
    
    /**
     * Sets (as xml) the "ufvFlexDate04" element
     */
    public void xsetUfvFlexDate04(com.talbero.argo.EdiFlexFields.UfvFlexDate04 ufvFlexDate04)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.EdiFlexFields.UfvFlexDate04 target = null;
            target = (com.talbero.argo.EdiFlexFields.UfvFlexDate04)get_store().find_element_user(UFVFLEXDATE04$72, 0);
            if (target == null)
            {
                target = (com.talbero.argo.EdiFlexFields.UfvFlexDate04)get_store().add_element_user(UFVFLEXDATE04$72);
            }
            // Copies the UfvFlexDate04 argument's value.
            target.set(ufvFlexDate04);
        }
    }
    
    /**
     * Unsets the "ufvFlexDate04" element
     */
    public void unsetUfvFlexDate04()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes index 0 of ufvFlexDate04.
            get_store().remove_element(UFVFLEXDATE04$72, 0);
        }
    }
    
    /**
     * Gets the "ufvFlexDate05" element
     */
    public java.lang.Object getUfvFlexDate05()
    {
        // Reads ufvFlexDate05 under the shared monitor as an object.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UFVFLEXDATE05$74, 0);
            if (target == null)
            {
                // Null when ufvFlexDate05 is absent.
                return null;
            }
            // Returns the union member's object; callers check its class before casting.
            return target.getObjectValue();
        }
    }
    
    /**
     * Gets (as xml) the "ufvFlexDate05" element
     */
    public com.talbero.argo.EdiFlexFields.UfvFlexDate05 xgetUfvFlexDate05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.EdiFlexFields.UfvFlexDate05 target = null;
            // Returns the live UfvFlexDate05 object or null.
            target = (com.talbero.argo.EdiFlexFields.UfvFlexDate05)get_store().find_element_user(UFVFLEXDATE05$74, 0);
            return target;
        }
    }
    
    /**
     * True if has "ufvFlexDate05" element
     */
    public boolean isSetUfvFlexDate05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence by count for ufvFlexDate05.
            return get_store().count_elements(UFVFLEXDATE05$74) != 0;
        }
    }
    
    /**
     * Sets the "ufvFlexDate05" element
     */
    public void setUfvFlexDate05(java.lang.Object ufvFlexDate05)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reuses the first ufvFlexDate05 if present.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UFVFLEXDATE05$74, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(UFVFLEXDATE05$74);
            }
            // Sets the object value through the union, which picks the member.
            target.setObjectValue(ufvFlexDate05);
        }
    }
    
    /**
     * Sets (as xml) the "ufvFlexDate05" element
     */
    public void xsetUfvFlexDate05(com.talbero.argo.EdiFlexFields.UfvFlexDate05 ufvFlexDate05)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.EdiFlexFields.UfvFlexDate05 target = null;
            target = (com.talbero.argo.EdiFlexFields.UfvFlexDate05)get_store().find_element_user(UFVFLEXDATE05$74, 0);
            if (target == null)
            {
                target = (com.talbero.argo.EdiFlexFields.UfvFlexDate05)get_store().add_element_user(UFVFLEXDATE05$74);
            }
            // Copies the union argument's value into ufvFlexDate05.
            target.set(ufvFlexDate05);
        }
    }
    
    /**
     * Unsets the "ufvFlexDate05" element
     */
    public void unsetUfvFlexDate05()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first ufvFlexDate05.
            get_store().remove_element(UFVFLEXDATE05$74, 0);
        }
    }
    
    /**
     * Gets the "ufvFlexDate06" element
     */
    public java.lang.Object getUfvFlexDate06()
    {
        // Getter for ufvFlexDate06, returning an Object from the union.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UFVFLEXDATE06$76, 0);
            if (target == null)
            {
                // Absent ufvFlexDate06 yields null.
                return null;
            }
            // Object class follows the member holding the value.
            return target.getObjectValue();
        }
    }
    
    /**
     * Gets (as xml) the "ufvFlexDate06" element
     */
    public com.talbero.argo.EdiFlexFields.UfvFlexDate06 xgetUfvFlexDate06()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.EdiFlexFields.UfvFlexDate06 target = null;
            // Casts the first ufvFlexDate06 to its union type.
            target = (com.talbero.argo.EdiFlexFields.UfvFlexDate06)get_store().find_element_user(UFVFLEXDATE06$76, 0);
            return target;
        }
    }
    
    /**
     * True if has "ufvFlexDate06" element
     */
    public boolean isSetUfvFlexDate06()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts ufvFlexDate06 children under the lock.
            return get_store().count_elements(UFVFLEXDATE06$76) != 0;
        }
    }
    
    /**
     * Sets the "ufvFlexDate06" element
     */
    public void setUfvFlexDate06(java.lang.Object ufvFlexDate06)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UFVFLEXDATE06$76, 0);
            if (target == null)
            {
                // Creates ufvFlexDate06 when absent.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(UFVFLEXDATE06$76);
            }
            // Union value selects the member for the supplied object.
            target.setObjectValue(ufvFlexDate06);
        }
    }
    
    /**
     * Sets (as xml) the "ufvFlexDate06" element
     */
    public void xsetUfvFlexDate06(com.talbero.argo.EdiFlexFields.UfvFlexDate06 ufvFlexDate06)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.EdiFlexFields.UfvFlexDate06 target = null;
            target = (com.talbero.argo.EdiFlexFields.UfvFlexDate06)get_store().find_element_user(UFVFLEXDATE06$76, 0);
            if (target == null)
            {
                target = (com.talbero.argo.EdiFlexFields.UfvFlexDate06)get_store().add_element_user(UFVFLEXDATE06$76);
            }
            // Copies the argument's value into ufvFlexDate06.
            target.set(ufvFlexDate06);
        }
    }
    
    /**
     * Unsets the "ufvFlexDate06" element
     */
    public void unsetUfvFlexDate06()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes index 0 of ufvFlexDate06.
            get_store().remove_element(UFVFLEXDATE06$76, 0);
        }
    }
    
    /**
     * Gets the "ufvFlexDate07" element
     */
    public java.lang.Object getUfvFlexDate07()
    {
        // Reads ufvFlexDate07 under the lock without creating it.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UFVFLEXDATE07$78, 0);
            if (target == null)
            {
                // Null for an absent ufvFlexDate07.
                return null;
            }
            // Returns the active member's Java object.
            return target.getObjectValue();
        }
    }
    
    /**
     * Gets (as xml) the "ufvFlexDate07" element
     */
    public com.talbero.argo.EdiFlexFields.UfvFlexDate07 xgetUfvFlexDate07()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.EdiFlexFields.UfvFlexDate07 target = null;
            // Live UfvFlexDate07 object or null.
            target = (com.talbero.argo.EdiFlexFields.UfvFlexDate07)get_store().find_element_user(UFVFLEXDATE07$78, 0);
            return target;
        }
    }
    
    /**
     * True if has "ufvFlexDate07" element
     */
    public boolean isSetUfvFlexDate07()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True when any ufvFlexDate07 child exists.
            return get_store().count_elements(UFVFLEXDATE07$78) != 0;
        }
    }
    
    /**
     * Sets the "ufvFlexDate07" element
     */
    public void setUfvFlexDate07(java.lang.Object ufvFlexDate07)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // First-match lookup so sets reuse one ufvFlexDate07.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UFVFLEXDATE07$78, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(UFVFLEXDATE07$78);
            }
            // Object written through the union, which decides the member.
            target.setObjectValue(ufvFlexDate07);
        }
    }
    
    /**
     * Sets (as xml) the "ufvFlexDate07" element
     */
    public void xsetUfvFlexDate07(com.talbero.argo.EdiFlexFields.UfvFlexDate07 ufvFlexDate07)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.EdiFlexFields.UfvFlexDate07 target = null;
            target = (com.talbero.argo.EdiFlexFields.UfvFlexDate07)get_store().find_element_user(UFVFLEXDATE07$78, 0);
            if (target == null)
            {
                target = (com.talbero.argo.EdiFlexFields.UfvFlexDate07)get_store().add_element_user(UFVFLEXDATE07$78);
            }
            // Copies the union value from the argument.
            target.set(ufvFlexDate07);
        }
    }
    
    /**
     * Unsets the "ufvFlexDate07" element
     */
    public void unsetUfvFlexDate07()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first ufvFlexDate07.
            get_store().remove_element(UFVFLEXDATE07$78, 0);
        }
    }
    
    /**
     * Gets the "ufvFlexDate08" element
     */
    public java.lang.Object getUfvFlexDate08()
    {
        // Getter for ufvFlexDate08, the last element of this type.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UFVFLEXDATE08$80, 0);
            if (target == null)
            {
                // Absent ufvFlexDate08 gives null.
                return null;
            }
            // Returns the object of the member holding the value; its class varies.
            return target.getObjectValue();
        }
    }
    
    /**
     * Gets (as xml) the "ufvFlexDate08" element
     */
    public com.talbero.argo.EdiFlexFields.UfvFlexDate08 xgetUfvFlexDate08()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.EdiFlexFields.UfvFlexDate08 target = null;
            // Returns the first ufvFlexDate08 as its union type, or null.
            target = (com.talbero.argo.EdiFlexFields.UfvFlexDate08)get_store().find_element_user(UFVFLEXDATE08$80, 0);
            return target;
        }
    }
    
    /**
     * True if has "ufvFlexDate08" element
     */
    public boolean isSetUfvFlexDate08()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts ufvFlexDate08 children.
            return get_store().count_elements(UFVFLEXDATE08$80) != 0;
        }
    }
    
    /**
     * Sets the "ufvFlexDate08" element
     */
    public void setUfvFlexDate08(java.lang.Object ufvFlexDate08)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UFVFLEXDATE08$80, 0);
            if (target == null)
            {
                // Adds ufvFlexDate08 only when absent.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(UFVFLEXDATE08$80);
            }
            // The union value chooses the member for the supplied object.
            target.setObjectValue(ufvFlexDate08);
        }
    }
    
    /**
     * Sets (as xml) the "ufvFlexDate08" element
     */
    public void xsetUfvFlexDate08(com.talbero.argo.EdiFlexFields.UfvFlexDate08 ufvFlexDate08)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.EdiFlexFields.UfvFlexDate08 target = null;
            target = (com.talbero.argo.EdiFlexFields.UfvFlexDate08)get_store().find_element_user(UFVFLEXDATE08$80, 0);
            if (target == null)
            {
                target = (com.talbero.argo.EdiFlexFields.UfvFlexDate08)get_store().add_element_user(UFVFLEXDATE08$80);
            }
            // Copies the UfvFlexDate08 argument's value into this element.
            target.set(ufvFlexDate08);
        }
    }
    
    /**
     * Unsets the "ufvFlexDate08" element
     */
    public void unsetUfvFlexDate08()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes index 0 of ufvFlexDate08; the lock orders it against concurrent sets.
            get_store().remove_element(UFVFLEXDATE08$80, 0);
        }
    }
    /**
     * An XML ufvFlexDateTime01(@http://www.talbero.com/argo).
     *
     * This is a union type. Instances are of one of the following types:
     *     com.talbero.argo.EdiFlexFields$UfvFlexDateTime01$Member
     *     com.talbero.argo.EdiFlexFields$UfvFlexDateTime01$Member2
     */
    public static class UfvFlexDateTime01Impl extends org.apache.xmlbeans.impl.values.XmlUnionImpl implements com.talbero.argo.EdiFlexFields.UfvFlexDateTime01, com.talbero.argo.EdiFlexFields.UfvFlexDateTime01.Member, com.talbero.argo.EdiFlexFields.UfvFlexDateTime01.Member2
    {
        /**
         * Fixed serialization version for the ufvFlexDateTime01 union value class.
         */
        private static final long serialVersionUID = 1L;
        
        /**
         * Public constructor for a ufvFlexDateTime01 value, passing false for the superclass flag;
         * the class implements both member interfaces, so one object can be viewed as either
         * member.
         */
        public UfvFlexDateTime01Impl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType, false);
        }
        
        /**
         * Protected form forwards the caller's flag unchanged, so a subclass can choose the
         * setting the public constructor fixes at false.
         */
        protected UfvFlexDateTime01Impl(org.apache.xmlbeans.SchemaType sType, boolean b)
        {
            super(sType, b);
        }
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiFlexFields$UfvFlexDateTime01$Member.
         */
        public static class MemberImpl extends org.apache.xmlbeans.impl.values.JavaGDateHolderEx implements com.talbero.argo.EdiFlexFields.UfvFlexDateTime01.Member
        {
            private static final long serialVersionUID = 1L;
            
            /**
             * Creates the first member, whose JavaGDateHolderEx base keeps the value as a GDate;
             * union members are tried in declared order, so this one is tried before the string
             * member.
             */
            public MemberImpl(org.apache.xmlbeans.SchemaType sType)
            {
                super(sType, false);
            }
            
            protected MemberImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
            {
                super(sType, b);
            }
        }
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiFlexFields$UfvFlexDateTime01$Member2.
         */
        public static class MemberImpl2 extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements com.talbero.argo.EdiFlexFields.UfvFlexDateTime01.Member2
        {
            private static final long serialVersionUID = 1L;
            
            /**
             * Creates the second member, backed by JavaStringHolderEx, which holds the value as
             * text when the union settles on the string member.
             */
            public MemberImpl2(org.apache.xmlbeans.SchemaType sType)
            {
                super(sType, false);
            }
            
            protected MemberImpl2(org.apache.xmlbeans.SchemaType sType, boolean b)
            {
                super(sType, b);
            }
        }
    }
    /**
     * An XML ufvFlexDateTime02(@http://www.talbero.com/argo).
     *
     * This is a union type. Instances are of one of the following types:
     *     com.talbero.argo.EdiFlexFields$UfvFlexDateTime02$Member
     *     com.talbero.argo.EdiFlexFields$UfvFlexDateTime02$Member2
     */
    public static class UfvFlexDateTime02Impl extends org.apache.xmlbeans.impl.values.XmlUnionImpl implements com.talbero.argo.EdiFlexFields.UfvFlexDateTime02, com.talbero.argo.EdiFlexFields.UfvFlexDateTime02.Member, com.talbero.argo.EdiFlexFields.UfvFlexDateTime02.Member2
    {
        /**
         * Fixed serialization version for the ufvFlexDateTime02 union class.
         */
        private static final long serialVersionUID = 1L;
        
        /**
         * Public constructor for ufvFlexDateTime02 values; it hard-wires false as the superclass
         * flag.
         */
        public UfvFlexDateTime02Impl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType, false);
        }
        
        /**
         * Protected constructor that passes its own flag through, for subclasses.
         */
        protected UfvFlexDateTime02Impl(org.apache.xmlbeans.SchemaType sType, boolean b)
        {
            super(sType, b);
        }
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiFlexFields$UfvFlexDateTime02$Member.
         */
        public static class MemberImpl extends org.apache.xmlbeans.impl.values.JavaGDateHolderEx implements com.talbero.argo.EdiFlexFields.UfvFlexDateTime02.Member
        {
            private static final long serialVersionUID = 1L;
            
            /**
             * Date-holding first member of the ufvFlexDateTime02 union, storing a GDate.
             */
            public MemberImpl(org.apache.xmlbeans.SchemaType sType)
            {
                super(sType, false);
            }
            
            protected MemberImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
            {
                super(sType, b);
            }
        }
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiFlexFields$UfvFlexDateTime02$Member2.
         */
        public static class MemberImpl2 extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements com.talbero.argo.EdiFlexFields.UfvFlexDateTime02.Member2
        {
            private static final long serialVersionUID = 1L;
            
            /**
             * String-holding second member of the ufvFlexDateTime02 union.
             */
            public MemberImpl2(org.apache.xmlbeans.SchemaType sType)
            {
                super(sType, false);
            }
            
            protected MemberImpl2(org.apache.xmlbeans.SchemaType sType, boolean b)
            {
                super(sType, b);
            }
        }
    }
    /**
     * An XML ufvFlexDateTime03(@http://www.talbero.com/argo).
     *
     * This is a union type. Instances are of one of the following types:
     *     com.talbero.argo.EdiFlexFields$UfvFlexDateTime03$Member
     *     com.talbero.argo.EdiFlexFields$UfvFlexDateTime03$Member2
     */
    public static class UfvFlexDateTime03Impl extends org.apache.xmlbeans.impl.values.XmlUnionImpl implements com.talbero.argo.EdiFlexFields.UfvFlexDateTime03, com.talbero.argo.EdiFlexFields.UfvFlexDateTime03.Member, com.talbero.argo.EdiFlexFields.UfvFlexDateTime03.Member2
    {
        /**
         * Fixed serialization version for the ufvFlexDateTime03 union class.
         */
        private static final long serialVersionUID = 1L;
        
        /**
         * Public constructor for ufvFlexDateTime03 values, passing false to XmlUnionImpl.
         */
        public UfvFlexDateTime03Impl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType, false);
        }
        
        /**
         * Protected constructor forwarding the caller's flag to XmlUnionImpl.
         */
        protected UfvFlexDateTime03Impl(org.apache.xmlbeans.SchemaType sType, boolean b)
        {
            super(sType, b);
        }
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiFlexFields$UfvFlexDateTime03$Member.
         */
        public static class MemberImpl extends org.apache.xmlbeans.impl.values.JavaGDateHolderEx implements com.talbero.argo.EdiFlexFields.UfvFlexDateTime03.Member
        {
            private static final long serialVersionUID = 1L;
            
            /**
             * First member of the ufvFlexDateTime03 union, holding a GDate via JavaGDateHolderEx.
             */
            public MemberImpl(org.apache.xmlbeans.SchemaType sType)
            {
                super(sType, false);
            }
            
            protected MemberImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
            {
                super(sType, b);
            }
        }
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiFlexFields$UfvFlexDateTime03$Member2.
         */
        public static class MemberImpl2 extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements com.talbero.argo.EdiFlexFields.UfvFlexDateTime03.Member2
        {
            private static final long serialVersionUID = 1L;
            
            /**
             * Second member of the ufvFlexDateTime03 union, holding text via JavaStringHolderEx.
             */
            public MemberImpl2(org.apache.xmlbeans.SchemaType sType)
            {
                super(sType, false);
            }
            
            protected MemberImpl2(org.apache.xmlbeans.SchemaType sType, boolean b)
            {
                super(sType, b);
            }
        }
    }
    /**
     * An XML ufvFlexDateTime04(@http://www.talbero.com/argo).
     *
     * This is a union type. Instances are of one of the following types:
     *     com.talbero.argo.EdiFlexFields$UfvFlexDateTime04$Member
     *     com.talbero.argo.EdiFlexFields$UfvFlexDateTime04$Member2
     */
    public static class UfvFlexDateTime04Impl extends org.apache.xmlbeans.impl.values.XmlUnionImpl implements com.talbero.argo.EdiFlexFields.UfvFlexDateTime04, com.talbero.argo.EdiFlexFields.UfvFlexDateTime04.Member, com.talbero.argo.EdiFlexFields.UfvFlexDateTime04.Member2
    {
        /**
         * Fixed serialization version for the ufvFlexDateTime04 union class.
         */
        private static final long serialVersionUID = 1L;
        
        /**
         * Public constructor for ufvFlexDateTime04 values, always passing false as the flag.
         */
        public UfvFlexDateTime04Impl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType, false);
        }
        
        /**
         * Protected constructor letting a subclass supply the flag itself.
         */
        protected UfvFlexDateTime04Impl(org.apache.xmlbeans.SchemaType sType, boolean b)
        {
            super(sType, b);
        }
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiFlexFields$UfvFlexDateTime04$Member.
         */
        public static class MemberImpl extends org.apache.xmlbeans.impl.values.JavaGDateHolderEx implements com.talbero.argo.EdiFlexFields.UfvFlexDateTime04.Member
        {
            private static final long serialVersionUID = 1L;
            
            /**
             * Date member of the ufvFlexDateTime04 union, tried before the string member.
             */
            public MemberImpl(org.apache.xmlbeans.SchemaType sType)
            {
                super(sType, false);
            }
            
            protected MemberImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
            {
                super(sType, b);
            }
        }
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiFlexFields$UfvFlexDateTime04$Member2.
         */
        public static class MemberImpl2 extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements com.talbero.argo.EdiFlexFields.UfvFlexDateTime04.Member2
        {
            private static final long serialVersionUID = 1L;
            
            /**
             * String member of the ufvFlexDateTime04 union, holding the value as text.
             */
            public MemberImpl2(org.apache.xmlbeans.SchemaType sType)
            {
                super(sType, false);
            }
            
            protected MemberImpl2(org.apache.xmlbeans.SchemaType sType, boolean b)
            {
                super(sType, b);
            }
        }
    }
    /**
     * An XML ufvFlexDateTime05(@http://www.talbero.com/argo).
     *
     * This is a union type. Instances are of one of the following types:
     *     com.talbero.argo.EdiFlexFields$UfvFlexDateTime05$Member
     *     com.talbero.argo.EdiFlexFields$UfvFlexDateTime05$Member2
     */
    public static class UfvFlexDateTime05Impl extends org.apache.xmlbeans.impl.values.XmlUnionImpl implements com.talbero.argo.EdiFlexFields.UfvFlexDateTime05, com.talbero.argo.EdiFlexFields.UfvFlexDateTime05.Member, com.talbero.argo.EdiFlexFields.UfvFlexDateTime05.Member2
    {
        /**
         * Fixed serialization version for the ufvFlexDateTime05 union class.
         */
        private static final long serialVersionUID = 1L;
        
        /**
         * Public constructor for ufvFlexDateTime05 values with the flag fixed at false.
         */
        public UfvFlexDateTime05Impl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType, false);
        }
        
        /**
         * Protected constructor forwarding its flag unchanged.
         */
        protected UfvFlexDateTime05Impl(org.apache.xmlbeans.SchemaType sType, boolean b)
        {
            super(sType, b);
        }
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiFlexFields$UfvFlexDateTime05$Member.
         */
        public static class MemberImpl extends org.apache.xmlbeans.impl.values.JavaGDateHolderEx implements com.talbero.argo.EdiFlexFields.UfvFlexDateTime05.Member
        {
            private static final long serialVersionUID = 1L;
            
            /**
             * GDate-holding member of the ufvFlexDateTime05 union.
             */
            public MemberImpl(org.apache.xmlbeans.SchemaType sType)
            {
                super(sType, false);
            }
            
            protected MemberImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
            {
                super(sType, b);
            }
        }
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiFlexFields$UfvFlexDateTime05$Member2.
         */
        public static class MemberImpl2 extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements com.talbero.argo.EdiFlexFields.UfvFlexDateTime05.Member2
        {
            private static final long serialVersionUID = 1L;
            
            /**
             * Text-holding member of the ufvFlexDateTime05 union.
             */
            public MemberImpl2(org.apache.xmlbeans.SchemaType sType)
            {
                super(sType, false);
            }
            
            protected MemberImpl2(org.apache.xmlbeans.SchemaType sType, boolean b)
            {
                super(sType, b);
            }
        }
    }
    /**
     * An XML ufvFlexDateTime06(@http://www.talbero.com/argo).
     *
     * This is a union type. Instances are of one of the following types:
     *     com.talbero.argo.EdiFlexFields$UfvFlexDateTime06$Member
     *     com.talbero.argo.EdiFlexFields$UfvFlexDateTime06$Member2
     */
    public static class UfvFlexDateTime06Impl extends org.apache.xmlbeans.impl.values.XmlUnionImpl implements com.talbero.argo.EdiFlexFields.UfvFlexDateTime06, com.talbero.argo.EdiFlexFields.UfvFlexDateTime06.Member, com.talbero.argo.EdiFlexFields.UfvFlexDateTime06.Member2
    {
        /**
         * Fixed serialization version for the ufvFlexDateTime06 union class.
         */
        private static final long serialVersionUID = 1L;
        
        /**
         * Public constructor for ufvFlexDateTime06 values, flag fixed at false.
         */
        public UfvFlexDateTime06Impl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType, false);
        }
        
        /**
         * Protected constructor passing the caller's flag through.
         */
        protected UfvFlexDateTime06Impl(org.apache.xmlbeans.SchemaType sType, boolean b)
        {
            super(sType, b);
        }
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiFlexFields$UfvFlexDateTime06$Member.
         */
        public static class MemberImpl extends org.apache.xmlbeans.impl.values.JavaGDateHolderEx implements com.talbero.argo.EdiFlexFields.UfvFlexDateTime06.Member
        {
            private static final long serialVersionUID = 1L;
            
            /**
             * First, date-holding member of the ufvFlexDateTime06 union.
             */
            public MemberImpl(org.apache.xmlbeans.SchemaType sType)
            {
                super(sType, false);
            }
            
            protected MemberImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
            {
                super(sType, b);
            }
        }
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiFlexFields$UfvFlexDateTime06$Member2.
         */
        public static class MemberImpl2 extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements com.talbero.argo.EdiFlexFields.UfvFlexDateTime06.Member2
        {
            private static final long serialVersionUID = 1L;
            
            /**
             * Second, string-holding member of the ufvFlexDateTime06 union.
             */
            public MemberImpl2(org.apache.xmlbeans.SchemaType sType)
            {
                super(sType, false);
            }
            
            protected MemberImpl2(org.apache.xmlbeans.SchemaType sType, boolean b)
            {
                super(sType, b);
            }
        }
    }
    /**
     * An XML ufvFlexDateTime07(@http://www.talbero.com/argo).
     *
     * This is a union type. Instances are of one of the following types:
     *     com.talbero.argo.EdiFlexFields$UfvFlexDateTime07$Member
     *     com.talbero.argo.EdiFlexFields$UfvFlexDateTime07$Member2
     */
    public static class UfvFlexDateTime07Impl extends org.apache.xmlbeans.impl.values.XmlUnionImpl implements com.talbero.argo.EdiFlexFields.UfvFlexDateTime07, com.talbero.argo.EdiFlexFields.UfvFlexDateTime07.Member, com.talbero.argo.EdiFlexFields.UfvFlexDateTime07.Member2
    {
        /**
         * Fixed serialization version for the ufvFlexDateTime07 union class.
         */
        private static final long serialVersionUID = 1L;
        
        /**
         * Public constructor for ufvFlexDateTime07 values, passing false to the superclass.
         */
        public UfvFlexDateTime07Impl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType, false);
        }
        
        /**
         * Protected constructor for subclasses that choose the flag.
         */
        protected UfvFlexDateTime07Impl(org.apache.xmlbeans.SchemaType sType, boolean b)
        {
            super(sType, b);
        }
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiFlexFields$UfvFlexDateTime07$Member.
         */
        public static class MemberImpl extends org.apache.xmlbeans.impl.values.JavaGDateHolderEx implements com.talbero.argo.EdiFlexFields.UfvFlexDateTime07.Member
        {
            private static final long serialVersionUID = 1L;
            
            /**
             * Date member of the ufvFlexDateTime07 union, backed by JavaGDateHolderEx.
             */
            public MemberImpl(org.apache.xmlbeans.SchemaType sType)
            {
                super(sType, false);
            }
            
            protected MemberImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
            {
                super(sType, b);
            }
        }
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiFlexFields$UfvFlexDateTime07$Member2.
         */
        public static class MemberImpl2 extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements com.talbero.argo.EdiFlexFields.UfvFlexDateTime07.Member2
        {
            private static final long serialVersionUID = 1L;
            
            /**
             * String member of the ufvFlexDateTime07 union, backed by JavaStringHolderEx.
             */
            public MemberImpl2(org.apache.xmlbeans.SchemaType sType)
            {
                super(sType, false);
            }
            
            protected MemberImpl2(org.apache.xmlbeans.SchemaType sType, boolean b)
            {
                super(sType, b);
            }
        }
    }
    /**
     * An XML ufvFlexDateTime08(@http://www.talbero.com/argo).
     *
     * This is a union type. Instances are of one of the following types:
     *     com.talbero.argo.EdiFlexFields$UfvFlexDateTime08$Member
     *     com.talbero.argo.EdiFlexFields$UfvFlexDateTime08$Member2
     */
    public static class UfvFlexDateTime08Impl extends org.apache.xmlbeans.impl.values.XmlUnionImpl implements com.talbero.argo.EdiFlexFields.UfvFlexDateTime08, com.talbero.argo.EdiFlexFields.UfvFlexDateTime08.Member, com.talbero.argo.EdiFlexFields.UfvFlexDateTime08.Member2
    {
        /**
         * Fixed serialization version for the ufvFlexDateTime08 union class.
         */
        private static final long serialVersionUID = 1L;
        
        /**
         * Public constructor for ufvFlexDateTime08 values with the flag set to false.
         */
        public UfvFlexDateTime08Impl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType, false);
        }
        
        /**
         * Protected constructor forwarding the caller's flag.
         */
        protected UfvFlexDateTime08Impl(org.apache.xmlbeans.SchemaType sType, boolean b)
        {
            super(sType, b);
        }
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiFlexFields$UfvFlexDateTime08$Member.
         */
        public static class MemberImpl extends org.apache.xmlbeans.impl.values.JavaGDateHolderEx implements com.talbero.argo.EdiFlexFields.UfvFlexDateTime08.Member
        {
            private static final long serialVersionUID = 1L;
            
            /**
             * GDate-holding first member of the ufvFlexDateTime08 union.
             */
            public MemberImpl(org.apache.xmlbeans.SchemaType sType)
            {
                super(sType, false);
            }
            
            protected MemberImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
            {
                super(sType, b);
            }
        }
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiFlexFields$UfvFlexDateTime08$Member2.
         */
        public static class MemberImpl2 extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements com.talbero.argo.EdiFlexFields.UfvFlexDateTime08.Member2
        {
            private static final long serialVersionUID = 1L;
            
            /**
             * Text-holding second member of the ufvFlexDateTime08 union.
             */
            public MemberImpl2(org.apache.xmlbeans.SchemaType sType)
            {
                super(sType, false);
            }
            
            protected MemberImpl2(org.apache.xmlbeans.SchemaType sType, boolean b)
            {
                super(sType, b);
            }
        }
    }
    /**
     * An XML ufvFlexDate01(@http://www.talbero.com/argo).
     *
     * This is a union type. Instances are of one of the following types:
     *     com.talbero.argo.EdiFlexFields$UfvFlexDate01$Member
     *     com.talbero.argo.EdiFlexFields$UfvFlexDate01$Member2
     */
    public static class UfvFlexDate01Impl extends org.apache.xmlbeans.impl.values.XmlUnionImpl implements com.talbero.argo.EdiFlexFields.UfvFlexDate01, com.talbero.argo.EdiFlexFields.UfvFlexDate01.Member, com.talbero.argo.EdiFlexFields.UfvFlexDate01.Member2
    {
        /**
         * Fixed serialization version for the ufvFlexDate01 union class, which has the same
         * two-member shape as the date-time unions.
         */
        private static final long serialVersionUID = 1L;
        
        /**
         * Public constructor for ufvFlexDate01 values, flag fixed at false; the class also answers
         * to both member interfaces.
         */
        public UfvFlexDate01Impl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType, false);
        }
        
        /**
         * Protected constructor that forwards its flag for subclasses.
         */
        protected UfvFlexDate01Impl(org.apache.xmlbeans.SchemaType sType, boolean b)
        {
            super(sType, b);
        }
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiFlexFields$UfvFlexDate01$Member.
         */
        public static class MemberImpl extends org.apache.xmlbeans.impl.values.JavaGDateHolderEx implements com.talbero.argo.EdiFlexFields.UfvFlexDate01.Member
        {
            private static final long serialVersionUID = 1L;
            
            /**
             * Date member of the ufvFlexDate01 union, keeping a GDate and tried before the string
             * member.
             */
            public MemberImpl(org.apache.xmlbeans.SchemaType sType)
            {
                super(sType, false);
            }
            
            protected MemberImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
            {
                super(sType, b);
            }
        }
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiFlexFields$UfvFlexDate01$Member2.
         */
        public static class MemberImpl2 extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements com.talbero.argo.EdiFlexFields.UfvFlexDate01.Member2
        {
            private static final long serialVersionUID = 1L;
            
            /**
             * String member of the ufvFlexDate01 union, holding the value as text.
             */
            public MemberImpl2(org.apache.xmlbeans.SchemaType sType)
            {
                super(sType, false);
            }
            
            protected MemberImpl2(org.apache.xmlbeans.SchemaType sType, boolean b)
            {
                super(sType, b);
            }
        }
    }
    /**
     * An XML ufvFlexDate02(@http://www.talbero.com/argo).
     *
     * This is a union type. Instances are of one of the following types:
     *     com.talbero.argo.EdiFlexFields$UfvFlexDate02$Member
     *     com.talbero.argo.EdiFlexFields$UfvFlexDate02$Member2
     */
    public static class UfvFlexDate02Impl extends org.apache.xmlbeans.impl.values.XmlUnionImpl implements com.talbero.argo.EdiFlexFields.UfvFlexDate02, com.talbero.argo.EdiFlexFields.UfvFlexDate02.Member, com.talbero.argo.EdiFlexFields.UfvFlexDate02.Member2
    {
        /**
         * Fixed serialization version for the ufvFlexDate02 union class.
         */
        private static final long serialVersionUID = 1L;
        
        /**
         * Public constructor for ufvFlexDate02 values, passing false.
         */
        public UfvFlexDate02Impl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType, false);
        }
        
        /**
         * Protected constructor passing the caller's flag through.
         */
        protected UfvFlexDate02Impl(org.apache.xmlbeans.SchemaType sType, boolean b)
        {
            super(sType, b);
        }
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiFlexFields$UfvFlexDate02$Member.
         */
        public static class MemberImpl extends org.apache.xmlbeans.impl.values.JavaGDateHolderEx implements com.talbero.argo.EdiFlexFields.UfvFlexDate02.Member
        {
            private static final long serialVersionUID = 1L;
            
            /**
             * GDate-holding member of the ufvFlexDate02 union.
             */
            public MemberImpl(org.apache.xmlbeans.SchemaType sType)
            {
                super(sType, false);
            }
            
            protected MemberImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
            {
                super(sType, b);
            }
        }
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiFlexFields$UfvFlexDate02$Member2.
         */
        public static class MemberImpl2 extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements com.talbero.argo.EdiFlexFields.UfvFlexDate02.Member2
        {
            private static final long serialVersionUID = 1L;
            
            /**
             * Text-holding member of the ufvFlexDate02 union.
             */
            public MemberImpl2(org.apache.xmlbeans.SchemaType sType)
            {
                super(sType, false);
            }
            
            protected MemberImpl2(org.apache.xmlbeans.SchemaType sType, boolean b)
            {
                super(sType, b);
            }
        }
    }
    /**
     * An XML ufvFlexDate03(@http://www.talbero.com/argo).
     *
     * This is a union type. Instances are of one of the following types:
     *     com.talbero.argo.EdiFlexFields$UfvFlexDate03$Member
     *     com.talbero.argo.EdiFlexFields$UfvFlexDate03$Member2
     */
    public static class UfvFlexDate03Impl extends org.apache.xmlbeans.impl.values.XmlUnionImpl implements com.talbero.argo.EdiFlexFields.UfvFlexDate03, com.talbero.argo.EdiFlexFields.UfvFlexDate03.Member, com.talbero.argo.EdiFlexFields.UfvFlexDate03.Member2
    {
        /**
         * Fixed serialization version for the ufvFlexDate03 union class.
         */
        private static final long serialVersionUID = 1L;
        
        /**
         * Public constructor for ufvFlexDate03 values with the flag at false.
         */
        public UfvFlexDate03Impl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType, false);
        }
        
        /**
         * Protected constructor forwarding its flag unchanged.
         */
        protected UfvFlexDate03Impl(org.apache.xmlbeans.SchemaType sType, boolean b)
        {
            super(sType, b);
        }
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiFlexFields$UfvFlexDate03$Member.
         */
        public static class MemberImpl extends org.apache.xmlbeans.impl.values.JavaGDateHolderEx implements com.talbero.argo.EdiFlexFields.UfvFlexDate03.Member
        {
            private static final long serialVersionUID = 1L;
            
            /**
             * First, date-holding member of the ufvFlexDate03 union.
             */
            public MemberImpl(org.apache.xmlbeans.SchemaType sType)
            {
                super(sType, false);
            }
            
            protected MemberImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
            {
                super(sType, b);
            }
        }
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiFlexFields$UfvFlexDate03$Member2.
         */
        public static class MemberImpl2 extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements com.talbero.argo.EdiFlexFields.UfvFlexDate03.Member2
        {
            private static final long serialVersionUID = 1L;
            
            /**
             * Second, string-holding member of the ufvFlexDate03 union.
             */
            public MemberImpl2(org.apache.xmlbeans.SchemaType sType)
            {
                super(sType, false);
            }
            
            protected MemberImpl2(org.apache.xmlbeans.SchemaType sType, boolean b)
            {
                super(sType, b);
            }
        }
    }
    /**
     * An XML ufvFlexDate04(@http://www.talbero.com/argo).
     *
     * This is a union type. Instances are of one of the following types:
     *     com.talbero.argo.EdiFlexFields$UfvFlexDate04$Member
     *     com.talbero.argo.EdiFlexFields$UfvFlexDate04$Member2
     */
    public static class UfvFlexDate04Impl extends org.apache.xmlbeans.impl.values.XmlUnionImpl implements com.talbero.argo.EdiFlexFields.UfvFlexDate04, com.talbero.argo.EdiFlexFields.UfvFlexDate04.Member, com.talbero.argo.EdiFlexFields.UfvFlexDate04.Member2
    {
        /**
         * Fixed serialization version for the ufvFlexDate04 union class.
         */
        private static final long serialVersionUID = 1L;
        
        /**
         * Public constructor for ufvFlexDate04 values, always passing false.
         */
        public UfvFlexDate04Impl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType, false);
        }
        
        /**
         * Protected constructor for subclasses choosing the flag.
         */
        protected UfvFlexDate04Impl(org.apache.xmlbeans.SchemaType sType, boolean b)
        {
            super(sType, b);
        }
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiFlexFields$UfvFlexDate04$Member.
         */
        public static class MemberImpl extends org.apache.xmlbeans.impl.values.JavaGDateHolderEx implements com.talbero.argo.EdiFlexFields.UfvFlexDate04.Member
        {
            private static final long serialVersionUID = 1L;
            
            /**
             * Date member of the ufvFlexDate04 union, backed by JavaGDateHolderEx.
             */
            public MemberImpl(org.apache.xmlbeans.SchemaType sType)
            {
                super(sType, false);
            }
            
            protected MemberImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
            {
                super(sType, b);
            }
        }
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiFlexFields$UfvFlexDate04$Member2.
         */
        public static class MemberImpl2 extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements com.talbero.argo.EdiFlexFields.UfvFlexDate04.Member2
        {
            private static final long serialVersionUID = 1L;
            
            /**
             * String member of the ufvFlexDate04 union, backed by JavaStringHolderEx.
             */
            public MemberImpl2(org.apache.xmlbeans.SchemaType sType)
            {
                super(sType, false);
            }
            
            protected MemberImpl2(org.apache.xmlbeans.SchemaType sType, boolean b)
            {
                super(sType, b);
            }
        }
    }
    /**
     * An XML ufvFlexDate05(@http://www.talbero.com/argo).
     *
     * This is a union type. Instances are of one of the following types:
     *     com.talbero.argo.EdiFlexFields$UfvFlexDate05$Member
     *     com.talbero.argo.EdiFlexFields$UfvFlexDate05$Member2
     */
    public static class UfvFlexDate05Impl extends org.apache.xmlbeans.impl.values.XmlUnionImpl implements com.talbero.argo.EdiFlexFields.UfvFlexDate05, com.talbero.argo.EdiFlexFields.UfvFlexDate05.Member, com.talbero.argo.EdiFlexFields.UfvFlexDate05.Member2
    {
        /**
         * Fixed serialization version for the ufvFlexDate05 union class.
         */
        private static final long serialVersionUID = 1L;
        
        /**
         * Public constructor for ufvFlexDate05 values, flag fixed at false.
         */
        public UfvFlexDate05Impl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType, false);
        }
        
        /**
         * Protected constructor passing the caller's flag through.
         */
        protected UfvFlexDate05Impl(org.apache.xmlbeans.SchemaType sType, boolean b)
        {
            super(sType, b);
        }
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiFlexFields$UfvFlexDate05$Member.
         */
        public static class MemberImpl extends org.apache.xmlbeans.impl.values.JavaGDateHolderEx implements com.talbero.argo.EdiFlexFields.UfvFlexDate05.Member
        {
            private static final long serialVersionUID = 1L;
            
            /**
             * GDate-holding member of the ufvFlexDate05 union.
             */
            public MemberImpl(org.apache.xmlbeans.SchemaType sType)
            {
                super(sType, false);
            }
            
            protected MemberImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
            {
                super(sType, b);
            }
        }
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiFlexFields$UfvFlexDate05$Member2.
         */
        public static class MemberImpl2 extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements com.talbero.argo.EdiFlexFields.UfvFlexDate05.Member2
        {
            private static final long serialVersionUID = 1L;
            
            /**
             * Text-holding member of the ufvFlexDate05 union.
             */
            public MemberImpl2(org.apache.xmlbeans.SchemaType sType)
            {
                super(sType, false);
            }
            
            protected MemberImpl2(org.apache.xmlbeans.SchemaType sType, boolean b)
            {
                super(sType, b);
            }
        }
    }
    /**
     * An XML ufvFlexDate06(@http://www.talbero.com/argo).
     *
     * This is a union type. Instances are of one of the following types:
     *     com.talbero.argo.EdiFlexFields$UfvFlexDate06$Member
     *     com.talbero.argo.EdiFlexFields$UfvFlexDate06$Member2
     */
    public static class UfvFlexDate06Impl extends org.apache.xmlbeans.impl.values.XmlUnionImpl implements com.talbero.argo.EdiFlexFields.UfvFlexDate06, com.talbero.argo.EdiFlexFields.UfvFlexDate06.Member, com.talbero.argo.EdiFlexFields.UfvFlexDate06.Member2
    {
        /**
         * Fixed serialization version for the ufvFlexDate06 union class.
         */
        private static final long serialVersionUID = 1L;
        
        /**
         * Public constructor for ufvFlexDate06 values with false as the flag.
         */
        public UfvFlexDate06Impl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType, false);
        }
        
        /**
         * Protected constructor forwarding its flag.
         */
        protected UfvFlexDate06Impl(org.apache.xmlbeans.SchemaType sType, boolean b)
        {
            super(sType, b);
        }
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiFlexFields$UfvFlexDate06$Member.
         */
        public static class MemberImpl extends org.apache.xmlbeans.impl.values.JavaGDateHolderEx implements com.talbero.argo.EdiFlexFields.UfvFlexDate06.Member
        {
            private static final long serialVersionUID = 1L;
            
            /**
             * Date member of the ufvFlexDate06 union, tried first.
             */
            public MemberImpl(org.apache.xmlbeans.SchemaType sType)
            {
                super(sType, false);
            }
            
            protected MemberImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
            {
                super(sType, b);
            }
        }
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiFlexFields$UfvFlexDate06$Member2.
         */
        public static class MemberImpl2 extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements com.talbero.argo.EdiFlexFields.UfvFlexDate06.Member2
        {
            private static final long serialVersionUID = 1L;
            
            /**
             * String member of the ufvFlexDate06 union, tried second.
             */
            public MemberImpl2(org.apache.xmlbeans.SchemaType sType)
            {
                super(sType, false);
            }
            
            protected MemberImpl2(org.apache.xmlbeans.SchemaType sType, boolean b)
            {
                super(sType, b);
            }
        }
    }
    /**
     * An XML ufvFlexDate07(@http://www.talbero.com/argo).
     *
     * This is a union type. Instances are of one of the following types:
     *     com.talbero.argo.EdiFlexFields$UfvFlexDate07$Member
     *     com.talbero.argo.EdiFlexFields$UfvFlexDate07$Member2
     */
    public static class UfvFlexDate07Impl extends org.apache.xmlbeans.impl.values.XmlUnionImpl implements com.talbero.argo.EdiFlexFields.UfvFlexDate07, com.talbero.argo.EdiFlexFields.UfvFlexDate07.Member, com.talbero.argo.EdiFlexFields.UfvFlexDate07.Member2
    {
        /**
         * Fixed serialization version for the ufvFlexDate07 union class.
         */
        private static final long serialVersionUID = 1L;
        
        /**
         * Public constructor for ufvFlexDate07 values, passing false to XmlUnionImpl.
         */
        public UfvFlexDate07Impl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType, false);
        }
        
        /**
         * Protected constructor forwarding the caller's flag to XmlUnionImpl.
         */
        protected UfvFlexDate07Impl(org.apache.xmlbeans.SchemaType sType, boolean b)
        {
            super(sType, b);
        }
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiFlexFields$UfvFlexDate07$Member.
         */
        public static class MemberImpl extends org.apache.xmlbeans.impl.values.JavaGDateHolderEx implements com.talbero.argo.EdiFlexFields.UfvFlexDate07.Member
        {
            private static final long serialVersionUID = 1L;
            
            /**
             * First member of the ufvFlexDate07 union, holding a GDate.
             */
            public MemberImpl(org.apache.xmlbeans.SchemaType sType)
            {
                super(sType, false);
            }
            
            protected MemberImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
            {
                super(sType, b);
            }
        }
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiFlexFields$UfvFlexDate07$Member2.
         */
        public static class MemberImpl2 extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements com.talbero.argo.EdiFlexFields.UfvFlexDate07.Member2
        {
            private static final long serialVersionUID = 1L;
            
            /**
             * Second member of the ufvFlexDate07 union, holding text.
             */
            public MemberImpl2(org.apache.xmlbeans.SchemaType sType)
            {
                super(sType, false);
            }
            
            protected MemberImpl2(org.apache.xmlbeans.SchemaType sType, boolean b)
            {
                super(sType, b);
            }
        }
    }
    /**
     * An XML ufvFlexDate08(@http://www.talbero.com/argo).
     *
     * This is a union type. Instances are of one of the following types:
     *     com.talbero.argo.EdiFlexFields$UfvFlexDate08$Member
     *     com.talbero.argo.EdiFlexFields$UfvFlexDate08$Member2
     */
    public static class UfvFlexDate08Impl extends org.apache.xmlbeans.impl.values.XmlUnionImpl implements com.talbero.argo.EdiFlexFields.UfvFlexDate08, com.talbero.argo.EdiFlexFields.UfvFlexDate08.Member, com.talbero.argo.EdiFlexFields.UfvFlexDate08.Member2
    {
        /**
         * Fixed serialization version for the ufvFlexDate08 union class, the last union in this
         * type.
         */
        private static final long serialVersionUID = 1L;
        
        /**
         * Public constructor for ufvFlexDate08 values, flag fixed at false.
         */
        public UfvFlexDate08Impl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType, false);
        }
        
        /**
         * Protected constructor letting subclasses pass their own flag.
         */
        protected UfvFlexDate08Impl(org.apache.xmlbeans.SchemaType sType, boolean b)
        {
            super(sType, b);
        }
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiFlexFields$UfvFlexDate08$Member.
         */
        public static class MemberImpl extends org.apache.xmlbeans.impl.values.JavaGDateHolderEx implements com.talbero.argo.EdiFlexFields.UfvFlexDate08.Member
        {
            private static final long serialVersionUID = 1L;
            
            /**
             * Date-holding member of the ufvFlexDate08 union, backed by JavaGDateHolderEx.
             */
            public MemberImpl(org.apache.xmlbeans.SchemaType sType)
            {
                super(sType, false);
            }
            
            protected MemberImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
            {
                super(sType, b);
            }
        }
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiFlexFields$UfvFlexDate08$Member2.
         */
        public static class MemberImpl2 extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements com.talbero.argo.EdiFlexFields.UfvFlexDate08.Member2
        {
            private static final long serialVersionUID = 1L;
            
            /**
             * String-holding member of the ufvFlexDate08 union, backed by JavaStringHolderEx.
             */
            public MemberImpl2(org.apache.xmlbeans.SchemaType sType)
            {
                super(sType, false);
            }
            
            protected MemberImpl2(org.apache.xmlbeans.SchemaType sType, boolean b)
            {
                super(sType, b);
            }
        }
    }
}
