/*
 * Maps one hazard record in an XML document onto Java getters and setters, with no state of its
 * own beyond name constants: each accessor locks the store through monitor(), checks with
 * check_orphaned() that the object is still attached, and then reads or edits the backing store
 * from get_store(), keyed by the QName constants below. Child elements are always addressed at
 * index 0 through find, count, add and remove calls, while nbrType, limitedQty and
 * marinePollutants are attributes and go through the attribute calls instead. The plain getters
 * return null when a node is absent, the x-prefixed variants hand back the typed node itself, and
 * the setters create the node on first use. The nested union classes give the three attributes
 * their value types, two of which combine a boolean member with a string member.
 */
package com.talbero.argo.impl;
/**
 * An XML EdiHazard(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class EdiHazardImpl extends com.talbero.argo.impl.EdiDynamicFlexFieldsImpl implements com.talbero.argo.EdiHazard
{
    /**
     * A fixed value stops Java serialization from deriving a UID from the class shape, so adding
     * or reordering accessors does not by itself change the serialized identity of instances.
     */
    private static final long serialVersionUID = 1L;
    
    public EdiHazardImpl(org.apache.xmlbeans.SchemaType sType)
    {
        // The schema type goes up the hierarchy through EdiDynamicFlexFieldsImpl; every accessor
        // below then reaches the shared store and lock through get_store() and monitor() inherited
        // from there, since this class declares no instance fields.
        super(sType);
    }
    
    /**
     * All names share one namespace and differ only in local part; the store matches on the full
     * QName, so editing the local text here changes which XML node each accessor reads or writes,
     * not just a Java identifier.
     */
    private static final javax.xml.namespace.QName HAZARDIDENTIFICATIONNBR$0 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "hazardIdentificationNbr");
    /**
     * Used by all six hazardId accessors; from here on each constant is referenced only by the
     * block of methods that carries its local name.
     */
    private static final javax.xml.namespace.QName HAZARDID$2 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "hazardId");
    /**
     * imdgClass, baseImdgClass and explosiveClass are separate elements with separate constants,
     * so nothing in this class keeps their values consistent with one another.
     */
    private static final javax.xml.namespace.QName IMDGCLASS$4 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "imdgClass");
    private static final javax.xml.namespace.QName IMDGCLASSDESCRIPTION$6 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "imdgClassDescription");
    private static final javax.xml.namespace.QName UNNBR$8 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "unNbr");
    private static final javax.xml.namespace.QName BASEIMDGCLASS$10 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "baseImdgClass");
    private static final javax.xml.namespace.QName EXPLOSIVECLASS$12 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "explosiveClass");
    private static final javax.xml.namespace.QName IMDGPAGENBR$14 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "imdgPageNbr");
    /**
     * flashPoint is held as text through XmlString and its unit lives in a separate element, so
     * value and unit are set, read and removed independently.
     */
    private static final javax.xml.namespace.QName FLASHPOINT$16 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "flashPoint");
    /**
     * One of the two simple elements whose typed accessors use a dedicated unit class (TempUnit)
     * instead of XmlString; the other is hazardWtUnit with MassUnit.
     */
    private static final javax.xml.namespace.QName FLASHPOINTUNIT$18 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "flashPointUnit");
    private static final javax.xml.namespace.QName HAZARDTECHNICALNAME$20 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "hazardTechnicalName");
    private static final javax.xml.namespace.QName HAZARDPROPERNAME$22 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "hazardProperName");
    private static final javax.xml.namespace.QName HAZARDDESCRIPTION$24 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "hazardDescription");
    private static final javax.xml.namespace.QName EMERGENCYSCHEDULENBR$26 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "emergencyScheduleNbr");
    private static final javax.xml.namespace.QName EMERGENCYCONTACT$28 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "emergencyContact");
    private static final javax.xml.namespace.QName MEDICALFIRSTAIDGUIDENBR$30 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "medicalFirstAidGuideNbr");
    private static final javax.xml.namespace.QName PACKINGGROUP$32 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "packingGroup");
    /**
     * The three label names differ only by their trailing digit; each is a distinct element, not
     * an index into a repeated one, so hazardLabel2 can exist without hazardLabel1.
     */
    private static final javax.xml.namespace.QName HAZARDLABEL1$34 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "hazardLabel1");
    private static final javax.xml.namespace.QName HAZARDLABEL2$36 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "hazardLabel2");
    private static final javax.xml.namespace.QName HAZARDLABEL3$38 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "hazardLabel3");
    /**
     * Weight is carried as text like every other simple element here; no numeric parsing or unit
     * conversion happens in this class.
     */
    private static final javax.xml.namespace.QName HAZARDWT$40 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "hazardWt");
    /**
     * Paired with hazardWt but stored as its own element, typed as MassUnit in the x-prefixed
     * accessors.
     */
    private static final javax.xml.namespace.QName HAZARDWTUNIT$42 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "hazardWtUnit");
    private static final javax.xml.namespace.QName PLANNERREFERENCENBR$44 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "plannerReferenceNbr");
    private static final javax.xml.namespace.QName HAZARDQUANTITY$46 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "hazardQuantity");
    private static final javax.xml.namespace.QName PACKINGINSTRUCTION$48 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "packingInstruction");
    /**
     * secondaryIMO1 and secondaryIMO2 are two independent elements; setting the second does not
     * require or create the first.
     */
    private static final javax.xml.namespace.QName SECONDARYIMO1$50 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "secondaryIMO1");
    private static final javax.xml.namespace.QName SECONDARYIMO2$52 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "secondaryIMO2");
    private static final javax.xml.namespace.QName DECKRESTRICTIONS$54 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "deckRestrictions");
    /**
     * From this constant on the names denote attributes of the hazard element, used with
     * find_attribute_user, add_attribute_user and remove_attribute rather than the element calls.
     */
    private static final javax.xml.namespace.QName NBRTYPE$56 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "nbrType");
    /**
     * The limitedQty attribute is a union, so its plain accessors work with Object values instead
     * of String.
     */
    private static final javax.xml.namespace.QName LIMITEDQTY$58 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "limitedQty");
    /**
     * Same union shape as limitedQty: a boolean member and a string member, read and written
     * through Object in the plain accessors.
     */
    private static final javax.xml.namespace.QName MARINEPOLLUTANTS$60 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "marinePollutants");
    
    
    /**
     * Gets the "hazardIdentificationNbr" element
     */
    public com.talbero.argo.IdentificationNbr getHazardIdentificationNbr()
    {
        // Every accessor holds the store's monitor for its whole body, so a lookup followed by a
        // cast, or a lookup followed by an add, cannot interleave with another thread editing the
        // same document.
        synchronized (monitor())
        {
            // check_orphaned() throws if this object has been detached from its document, for
            // example after its own element was unset, instead of reading a store it no longer
            // belongs to.
            check_orphaned();
            com.talbero.argo.IdentificationNbr target = null;
            // Index 0 picks the first hazardIdentificationNbr child; any later duplicates in a
            // parsed document are invisible to this getter. The cast is to the complex
            // IdentificationNbr type, so the caller receives the live child node.
            target = (com.talbero.argo.IdentificationNbr)get_store().find_element_user(HAZARDIDENTIFICATIONNBR$0, 0);
            // An absent element yields null; callers navigating into the returned object must test
            // for that or call isSetHazardIdentificationNbr first.
            if (target == null)
            {
                return null;
            }
            // The returned object is attached to the document, so changes made through it show up
            // in this hazard's XML without calling a setter.
            return target;
        }
    }
    
    /**
     * True if has "hazardIdentificationNbr" element
     */
    public boolean isSetHazardIdentificationNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Any count above zero reports true, which lines up with the getter returning the
            // first of however many exist.
            return get_store().count_elements(HAZARDIDENTIFICATIONNBR$0) != 0;
        }
    }
    
    /**
     * Sets the "hazardIdentificationNbr" element
     */
    public void setHazardIdentificationNbr(com.talbero.argo.IdentificationNbr hazardIdentificationNbr)
    {
        // The helper is told the element is a singleton at index 0, so it finds or creates that
        // one slot and stores the value there; unlike addNewHazardIdentificationNbr it does not
        // add a second child when one is present.
        generatedSetterHelperImpl(hazardIdentificationNbr, HAZARDIDENTIFICATIONNBR$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "hazardIdentificationNbr" element
     */
    public com.talbero.argo.IdentificationNbr addNewHazardIdentificationNbr()
    {
        // Taken for the same reason as in the getter: the add must not race another thread's add
        // or remove on this store.
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.IdentificationNbr target = null;
            // add_element_user adds unconditionally; calling this twice leaves two
            // hazardIdentificationNbr children, and the getter, setter and unset then only ever
            // touch the first.
            target = (com.talbero.argo.IdentificationNbr)get_store().add_element_user(HAZARDIDENTIFICATIONNBR$0);
            // The new node is empty and already attached; fill it through the returned object
            // rather than building a separate IdentificationNbr and passing it to the setter.
            return target;
        }
    }
    
    /**
     * Unsets the "hazardIdentificationNbr" element
     */
    public void unsetHazardIdentificationNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes only the first occurrence. With no such child the store's remove_element
            // throws IndexOutOfBoundsException instead of doing nothing, so check
            // isSetHazardIdentificationNbr first when presence is unknown.
            get_store().remove_element(HAZARDIDENTIFICATIONNBR$0, 0);
        }
    }
    
    /**
     * Gets the "hazardId" element
     */
    public java.lang.String getHazardId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The generic SimpleValue view lets the text be read without depending on the
            // element's declared XmlString type.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(HAZARDID$2, 0);
            if (target == null)
            {
                // null stands for "element missing"; it is never returned for an element that
                // exists.
                return null;
            }
            // The text is returned as an ordinary String, so later edits to the document do not
            // change a value already handed out, unlike the node from xgetHazardId.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "hazardId" element
     */
    public org.apache.xmlbeans.XmlString xgetHazardId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the attached XmlString node or null; writes through it change the document
            // directly, and once the element is unset that node becomes orphaned.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(HAZARDID$2, 0);
            return target;
        }
    }
    
    /**
     * True if has "hazardId" element
     */
    public boolean isSetHazardId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence test without building a value object; true whenever at least one hazardId
            // child exists.
            return get_store().count_elements(HAZARDID$2) != 0;
        }
    }
    
    /**
     * Sets the "hazardId" element
     */
    public void setHazardId(java.lang.String hazardId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Lookup first, then create on a miss: repeated calls overwrite the text of the same
            // element instead of adding new ones.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(HAZARDID$2, 0);
            if (target == null)
            {
                // The new element is placed among the hazard's other children where the content
                // model puts it, not simply after the last child.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(HAZARDID$2);
            }
            // Writes the caller's string as the element text; this class does no trimming, length
            // or format check.
            target.setStringValue(hazardId);
        }
    }
    
    /**
     * Sets (as xml) the "hazardId" element
     */
    public void xsetHazardId(org.apache.xmlbeans.XmlString hazardId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Same find-or-create step as setHazardId, but the target is typed as XmlString so the
            // value can come from another XmlString node.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(HAZARDID$2, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(HAZARDID$2);
            }
            // XmlObject.set takes the value of the given XmlString, so a typed value from
            // elsewhere can be applied without going through getStringValue.
            target.set(hazardId);
        }
    }
    
    /**
     * Unsets the "hazardId" element
     */
    public void unsetHazardId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first hazardId only; if there is none the store throws
            // IndexOutOfBoundsException, as with every element unset here.
            get_store().remove_element(HAZARDID$2, 0);
        }
    }
    
    /**
     * Gets the "imdgClass" element
     */
    public java.lang.String getImdgClass()
    {
        // Same lock and orphan check as every accessor; the read below must see a consistent child
        // list.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reads only the first imdgClass child; baseImdgClass and explosiveClass are looked up
            // by their own accessors and are not consulted here.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(IMDGCLASS$4, 0);
            if (target == null)
            {
                return null;
            }
            // Returns the element text as a String; null above already covers the absent case, so
            // this line runs only when the element exists.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "imdgClass" element
     */
    public org.apache.xmlbeans.XmlString xgetImdgClass()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Typed counterpart of getImdgClass over the same node; a null here always coincides
            // with a null from getImdgClass.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(IMDGCLASS$4, 0);
            return target;
        }
    }
    
    /**
     * True if has "imdgClass" element
     */
    public boolean isSetImdgClass()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counting avoids materialising the node just to test for it.
            return get_store().count_elements(IMDGCLASS$4) != 0;
        }
    }
    
    /**
     * Sets the "imdgClass" element
     */
    public void setImdgClass(java.lang.String imdgClass)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // If imdgClass already exists its text is replaced; otherwise one element is created,
            // so this setter never produces duplicates by itself.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(IMDGCLASS$4, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(IMDGCLASS$4);
            }
            // setStringValue replaces the whole text of the element rather than appending to it.
            target.setStringValue(imdgClass);
        }
    }
    
    /**
     * Sets (as xml) the "imdgClass" element
     */
    public void xsetImdgClass(org.apache.xmlbeans.XmlString imdgClass)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Same lookup as setImdgClass; the string and typed setters write the same element, so
            // whichever runs last decides the stored value.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(IMDGCLASS$4, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(IMDGCLASS$4);
            }
            // Applies the given XmlString's value to the node found or created above.
            target.set(imdgClass);
        }
    }
    
    /**
     * Unsets the "imdgClass" element
     */
    public void unsetImdgClass()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Drops the first imdgClass element; the related baseImdgClass and explosiveClass
            // elements are left untouched.
            get_store().remove_element(IMDGCLASS$4, 0);
        }
    }
    
    /**
     * Gets the "imdgClassDescription" element
     */
    public java.lang.String getImdgClassDescription()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Only index 0 is read, matching every other single-valued element in this class.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(IMDGCLASSDESCRIPTION$6, 0);
            if (target == null)
            {
                return null;
            }
            // Text of the first imdgClassDescription; nothing here ties it to the value of
            // imdgClass.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "imdgClassDescription" element
     */
    public org.apache.xmlbeans.XmlString xgetImdgClassDescription()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Node-level access for callers that need the XmlString itself, for example to check
            // its type or edit it in place.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(IMDGCLASSDESCRIPTION$6, 0);
            return target;
        }
    }
    
    /**
     * True if has "imdgClassDescription" element
     */
    public boolean isSetImdgClassDescription()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Reports presence, not content: an existing element with empty text still counts.
            return get_store().count_elements(IMDGCLASSDESCRIPTION$6) != 0;
        }
    }
    
    /**
     * Sets the "imdgClassDescription" element
     */
    public void setImdgClassDescription(java.lang.String imdgClassDescription)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Lookup before any add is what keeps the setter idempotent with respect to element
            // count.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(IMDGCLASSDESCRIPTION$6, 0);
            if (target == null)
            {
                // Created only on the first call; later calls reuse this element.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(IMDGCLASSDESCRIPTION$6);
            }
            // Stores the description text exactly as given.
            target.setStringValue(imdgClassDescription);
        }
    }
    
    /**
     * Sets (as xml) the "imdgClassDescription" element
     */
    public void xsetImdgClassDescription(org.apache.xmlbeans.XmlString imdgClassDescription)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(IMDGCLASSDESCRIPTION$6, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(IMDGCLASSDESCRIPTION$6);
            }
            // Typed write into the single description element found or created above.
            target.set(imdgClassDescription);
        }
    }
    
    /**
     * Unsets the "imdgClassDescription" element
     */
    public void unsetImdgClassDescription()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Throws IndexOutOfBoundsException when no imdgClassDescription exists, so callers
            // that may run twice should guard with isSetImdgClassDescription.
            get_store().remove_element(IMDGCLASSDESCRIPTION$6, 0);
        }
    }
    
    /**
     * Gets the "unNbr" element
     */
    public java.lang.String getUnNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // unNbr is read as text; leading zeros or other formatting survive because no numeric
            // conversion takes place.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UNNBR$8, 0);
            if (target == null)
            {
                return null;
            }
            // Returns the raw text of the first unNbr child.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "unNbr" element
     */
    public org.apache.xmlbeans.XmlString xgetUnNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Typed XmlString view of the same first unNbr child.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(UNNBR$8, 0);
            return target;
        }
    }
    
    /**
     * True if has "unNbr" element
     */
    public boolean isSetUnNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True for one or more unNbr children.
            return get_store().count_elements(UNNBR$8) != 0;
        }
    }
    
    /**
     * Sets the "unNbr" element
     */
    public void setUnNbr(java.lang.String unNbr)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-create on index 0, as in all element setters of this class.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(UNNBR$8, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(UNNBR$8);
            }
            // Writes the number as text; a caller passing numeric data must format it first.
            target.setStringValue(unNbr);
        }
    }
    
    /**
     * Sets (as xml) the "unNbr" element
     */
    public void xsetUnNbr(org.apache.xmlbeans.XmlString unNbr)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Same slot as setUnNbr, addressed as an XmlString.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(UNNBR$8, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(UNNBR$8);
            }
            // Applies the typed value to the unNbr element.
            target.set(unNbr);
        }
    }
    
    /**
     * Unsets the "unNbr" element
     */
    public void unsetUnNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first unNbr only; duplicates from parsed input would remain and keep
            // isSetUnNbr true.
            get_store().remove_element(UNNBR$8, 0);
        }
    }
    
    /**
     * Gets the "baseImdgClass" element
     */
    public java.lang.String getBaseImdgClass()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reads the first baseImdgClass; this element is independent of imdgClass in storage
            // even though the names are related.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(BASEIMDGCLASS$10, 0);
            if (target == null)
            {
                return null;
            }
            // Plain text value; null was already returned above if the element is missing.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "baseImdgClass" element
     */
    public org.apache.xmlbeans.XmlString xgetBaseImdgClass()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the live XmlString or null.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(BASEIMDGCLASS$10, 0);
            return target;
        }
    }
    
    /**
     * True if has "baseImdgClass" element
     */
    public boolean isSetBaseImdgClass()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Element presence, by count.
            return get_store().count_elements(BASEIMDGCLASS$10) != 0;
        }
    }
    
    /**
     * Sets the "baseImdgClass" element
     */
    public void setBaseImdgClass(java.lang.String baseImdgClass)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Locate the existing baseImdgClass so its text can be replaced in place.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(BASEIMDGCLASS$10, 0);
            if (target == null)
            {
                // Only reached when the lookup found nothing, so at most one element is added per
                // call.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(BASEIMDGCLASS$10);
            }
            // Overwrites the full text of the element.
            target.setStringValue(baseImdgClass);
        }
    }
    
    /**
     * Sets (as xml) the "baseImdgClass" element
     */
    public void xsetBaseImdgClass(org.apache.xmlbeans.XmlString baseImdgClass)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Typed lookup of the same element setBaseImdgClass writes.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(BASEIMDGCLASS$10, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(BASEIMDGCLASS$10);
            }
            // The XmlString's value becomes the element's content.
            target.set(baseImdgClass);
        }
    }
    
    /**
     * Unsets the "baseImdgClass" element
     */
    public void unsetBaseImdgClass()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Throws when the element is absent, like the other element unsets.
            get_store().remove_element(BASEIMDGCLASS$10, 0);
        }
    }
    
    /**
     * Gets the "explosiveClass" element
     */
    public java.lang.String getExplosiveClass()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // First explosiveClass child only.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(EXPLOSIVECLASS$12, 0);
            if (target == null)
            {
                return null;
            }
            // Returned as an ordinary String, independent of later document edits.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "explosiveClass" element
     */
    public org.apache.xmlbeans.XmlString xgetExplosiveClass()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Node access; edits through it bypass setExplosiveClass but land in the same element.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(EXPLOSIVECLASS$12, 0);
            return target;
        }
    }
    
    /**
     * True if has "explosiveClass" element
     */
    public boolean isSetExplosiveClass()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence test shared in shape with every element isSet method here.
            return get_store().count_elements(EXPLOSIVECLASS$12) != 0;
        }
    }
    
    /**
     * Sets the "explosiveClass" element
     */
    public void setExplosiveClass(java.lang.String explosiveClass)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Existing element reused; no second explosiveClass is created by repeated calls.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(EXPLOSIVECLASS$12, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(EXPLOSIVECLASS$12);
            }
            // Text stored without validation in this class.
            target.setStringValue(explosiveClass);
        }
    }
    
    /**
     * Sets (as xml) the "explosiveClass" element
     */
    public void xsetExplosiveClass(org.apache.xmlbeans.XmlString explosiveClass)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Typed lookup for the XmlString write below.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(EXPLOSIVECLASS$12, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(EXPLOSIVECLASS$12);
            }
            // Writes the XmlString's value into the element.
            target.set(explosiveClass);
        }
    }
    
    /**
     * Unsets the "explosiveClass" element
     */
    public void unsetExplosiveClass()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removal of the first explosiveClass; IndexOutOfBoundsException if none exists.
            get_store().remove_element(EXPLOSIVECLASS$12, 0);
        }
    }
    
    /**
     * Gets the "imdgPageNbr" element
     */
    public java.lang.String getImdgPageNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The page reference is text; the getter does not parse it as a number.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(IMDGPAGENBR$14, 0);
            if (target == null)
            {
                return null;
            }
            // Returns the first imdgPageNbr's text.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "imdgPageNbr" element
     */
    public org.apache.xmlbeans.XmlString xgetImdgPageNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Live XmlString or null when absent.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(IMDGPAGENBR$14, 0);
            return target;
        }
    }
    
    /**
     * True if has "imdgPageNbr" element
     */
    public boolean isSetImdgPageNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Count-based presence check.
            return get_store().count_elements(IMDGPAGENBR$14) != 0;
        }
    }
    
    /**
     * Sets the "imdgPageNbr" element
     */
    public void setImdgPageNbr(java.lang.String imdgPageNbr)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find first, so the page number is replaced rather than duplicated.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(IMDGPAGENBR$14, 0);
            if (target == null)
            {
                // First-time creation of imdgPageNbr, placed per the content model.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(IMDGPAGENBR$14);
            }
            // Stores the page text verbatim.
            target.setStringValue(imdgPageNbr);
        }
    }
    
    /**
     * Sets (as xml) the "imdgPageNbr" element
     */
    public void xsetImdgPageNbr(org.apache.xmlbeans.XmlString imdgPageNbr)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Same single slot as the string setter.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(IMDGPAGENBR$14, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(IMDGPAGENBR$14);
            }
            // Typed value written into the page element.
            target.set(imdgPageNbr);
        }
    }
    
    /**
     * Unsets the "imdgPageNbr" element
     */
    public void unsetImdgPageNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first imdgPageNbr; absent element raises IndexOutOfBoundsException.
            get_store().remove_element(IMDGPAGENBR$14, 0);
        }
    }
    
    /**
     * Gets the "flashPoint" element
     */
    public java.lang.String getFlashPoint()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reads flashPoint alone; its unit must be read separately with getFlashPointUnit.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(FLASHPOINT$16, 0);
            if (target == null)
            {
                return null;
            }
            // Text value; a caller comparing temperatures must parse it and apply the unit from
            // the other element.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "flashPoint" element
     */
    public org.apache.xmlbeans.XmlString xgetFlashPoint()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // XmlString node or null; setting flashPoint through it leaves flashPointUnit as it
            // was.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(FLASHPOINT$16, 0);
            return target;
        }
    }
    
    /**
     * True if has "flashPoint" element
     */
    public boolean isSetFlashPoint()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence of flashPoint says nothing about whether flashPointUnit is present.
            return get_store().count_elements(FLASHPOINT$16) != 0;
        }
    }
    
    /**
     * Sets the "flashPoint" element
     */
    public void setFlashPoint(java.lang.String flashPoint)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Value and unit are separate elements, so this lookup touches only flashPoint.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(FLASHPOINT$16, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(FLASHPOINT$16);
            }
            // Replacing the text here does not update or clear the unit.
            target.setStringValue(flashPoint);
        }
    }
    
    /**
     * Sets (as xml) the "flashPoint" element
     */
    public void xsetFlashPoint(org.apache.xmlbeans.XmlString flashPoint)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Typed lookup for the XmlString setter.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(FLASHPOINT$16, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(FLASHPOINT$16);
            }
            // Applies the XmlString's value to flashPoint.
            target.set(flashPoint);
        }
    }
    
    /**
     * Unsets the "flashPoint" element
     */
    public void unsetFlashPoint()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removing flashPoint leaves any flashPointUnit element in place.
            get_store().remove_element(FLASHPOINT$16, 0);
        }
    }
    
    /**
     * Gets the "flashPointUnit" element
     */
    public java.lang.String getFlashPointUnit()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The plain getter still goes through SimpleValue, so it returns the unit as text even
            // though the typed view is TempUnit.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(FLASHPOINTUNIT$18, 0);
            if (target == null)
            {
                return null;
            }
            // Text of the first flashPointUnit, with no mapping to a Java enum in this class.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "flashPointUnit" element
     */
    public com.talbero.argo.TempUnit xgetFlashPointUnit()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.TempUnit target = null;
            // Cast to TempUnit because this element is declared with that type rather than plain
            // string.
            target = (com.talbero.argo.TempUnit)get_store().find_element_user(FLASHPOINTUNIT$18, 0);
            return target;
        }
    }
    
    /**
     * True if has "flashPointUnit" element
     */
    public boolean isSetFlashPointUnit()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True when at least one flashPointUnit child exists.
            return get_store().count_elements(FLASHPOINTUNIT$18) != 0;
        }
    }
    
    /**
     * Sets the "flashPointUnit" element
     */
    public void setFlashPointUnit(java.lang.String flashPointUnit)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // String-based setter: the text is written through the SimpleValue view of the
            // element.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(FLASHPOINTUNIT$18, 0);
            if (target == null)
            {
                // Created on first use; the store gives it its TempUnit type.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(FLASHPOINTUNIT$18);
            }
            // Whatever restrictions TempUnit carries are handled by that type, not by any check in
            // this method.
            target.setStringValue(flashPointUnit);
        }
    }
    
    /**
     * Sets (as xml) the "flashPointUnit" element
     */
    public void xsetFlashPointUnit(com.talbero.argo.TempUnit flashPointUnit)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.TempUnit target = null;
            // Typed lookup; both unit setters act on the same element, so the last call wins.
            target = (com.talbero.argo.TempUnit)get_store().find_element_user(FLASHPOINTUNIT$18, 0);
            if (target == null)
            {
                target = (com.talbero.argo.TempUnit)get_store().add_element_user(FLASHPOINTUNIT$18);
            }
            // Applies a TempUnit value taken from another node.
            target.set(flashPointUnit);
        }
    }
    
    /**
     * Unsets the "flashPointUnit" element
     */
    public void unsetFlashPointUnit()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first flashPointUnit; flashPoint itself stays.
            get_store().remove_element(FLASHPOINTUNIT$18, 0);
        }
    }
    
    /**
     * Gets the "hazardTechnicalName" element
     */
    public java.lang.String getHazardTechnicalName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reads the first hazardTechnicalName child as text.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(HAZARDTECHNICALNAME$20, 0);
            if (target == null)
            {
                return null;
            }
            // Returned as a String detached from the store.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "hazardTechnicalName" element
     */
    public org.apache.xmlbeans.XmlString xgetHazardTechnicalName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // XmlString node or null.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(HAZARDTECHNICALNAME$20, 0);
            return target;
        }
    }
    
    /**
     * True if has "hazardTechnicalName" element
     */
    public boolean isSetHazardTechnicalName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Count-based presence check for hazardTechnicalName.
            return get_store().count_elements(HAZARDTECHNICALNAME$20) != 0;
        }
    }
    
    /**
     * Sets the "hazardTechnicalName" element
     */
    public void setHazardTechnicalName(java.lang.String hazardTechnicalName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-create keeps one technical name per call sequence.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(HAZARDTECHNICALNAME$20, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(HAZARDTECHNICALNAME$20);
            }
            // Replaces the technical name text.
            target.setStringValue(hazardTechnicalName);
        }
    }
    
    /**
     * Sets (as xml) the "hazardTechnicalName" element
     */
    public void xsetHazardTechnicalName(org.apache.xmlbeans.XmlString hazardTechnicalName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Typed lookup of the same element.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(HAZARDTECHNICALNAME$20, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(HAZARDTECHNICALNAME$20);
            }
            // XmlString value applied to hazardTechnicalName.
            target.set(hazardTechnicalName);
        }
    }
    
    /**
     * Unsets the "hazardTechnicalName" element
     */
    public void unsetHazardTechnicalName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // First hazardTechnicalName removed; absent element throws IndexOutOfBoundsException.
            get_store().remove_element(HAZARDTECHNICALNAME$20, 0);
        }
    }
    
    /**
     * Gets the "hazardProperName" element
     */
    public java.lang.String getHazardProperName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // hazardProperName is separate from hazardTechnicalName; each getter reads only its
            // own element.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(HAZARDPROPERNAME$22, 0);
            if (target == null)
            {
                return null;
            }
            // Plain text of the first hazardProperName.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "hazardProperName" element
     */
    public org.apache.xmlbeans.XmlString xgetHazardProperName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Live XmlString node or null.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(HAZARDPROPERNAME$22, 0);
            return target;
        }
    }
    
    /**
     * True if has "hazardProperName" element
     */
    public boolean isSetHazardProperName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence only, by count.
            return get_store().count_elements(HAZARDPROPERNAME$22) != 0;
        }
    }
    
    /**
     * Sets the "hazardProperName" element
     */
    public void setHazardProperName(java.lang.String hazardProperName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reuses an existing hazardProperName when there is one.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(HAZARDPROPERNAME$22, 0);
            if (target == null)
            {
                // Created only when the lookup above found nothing.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(HAZARDPROPERNAME$22);
            }
            // Overwrites the stored proper name.
            target.setStringValue(hazardProperName);
        }
    }
    
    /**
     * Sets (as xml) the "hazardProperName" element
     */
    public void xsetHazardProperName(org.apache.xmlbeans.XmlString hazardProperName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Typed lookup for the XmlString setter.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(HAZARDPROPERNAME$22, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(HAZARDPROPERNAME$22);
            }
            // Writes the given XmlString's value.
            target.set(hazardProperName);
        }
    }
    
    /**
     * Unsets the "hazardProperName" element
     */
    public void unsetHazardProperName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first hazardProperName only.
            get_store().remove_element(HAZARDPROPERNAME$22, 0);
        }
    }
    
    /**
     * Gets the "hazardDescription" element
     */
    public java.lang.String getHazardDescription()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // First hazardDescription child; free text with no structure imposed here.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(HAZARDDESCRIPTION$24, 0);
            if (target == null)
            {
                return null;
            }
            // Returned verbatim as a String.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "hazardDescription" element
     */
    public org.apache.xmlbeans.XmlString xgetHazardDescription()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Node-level access to the description.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(HAZARDDESCRIPTION$24, 0);
            return target;
        }
    }
    
    /**
     * True if has "hazardDescription" element
     */
    public boolean isSetHazardDescription()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True for any number of hazardDescription children above zero.
            return get_store().count_elements(HAZARDDESCRIPTION$24) != 0;
        }
    }
    
    /**
     * Sets the "hazardDescription" element
     */
    public void setHazardDescription(java.lang.String hazardDescription)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Lookup keeps the description singular when set through this method.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(HAZARDDESCRIPTION$24, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(HAZARDDESCRIPTION$24);
            }
            // Full replacement of the description text.
            target.setStringValue(hazardDescription);
        }
    }
    
    /**
     * Sets (as xml) the "hazardDescription" element
     */
    public void xsetHazardDescription(org.apache.xmlbeans.XmlString hazardDescription)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Same slot as setHazardDescription, typed as XmlString.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(HAZARDDESCRIPTION$24, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(HAZARDDESCRIPTION$24);
            }
            // XmlString value applied to the description.
            target.set(hazardDescription);
        }
    }
    
    /**
     * Unsets the "hazardDescription" element
     */
    public void unsetHazardDescription()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Throws IndexOutOfBoundsException if no description exists.
            get_store().remove_element(HAZARDDESCRIPTION$24, 0);
        }
    }
    
    /**
     * Gets the "emergencyScheduleNbr" element
     */
    public java.lang.String getEmergencyScheduleNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reads the first emergencyScheduleNbr as text; no numeric parsing.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(EMERGENCYSCHEDULENBR$26, 0);
            if (target == null)
            {
                return null;
            }
            // Plain String result.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "emergencyScheduleNbr" element
     */
    public org.apache.xmlbeans.XmlString xgetEmergencyScheduleNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // XmlString node or null.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(EMERGENCYSCHEDULENBR$26, 0);
            return target;
        }
    }
    
    /**
     * True if has "emergencyScheduleNbr" element
     */
    public boolean isSetEmergencyScheduleNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Count-based check.
            return get_store().count_elements(EMERGENCYSCHEDULENBR$26) != 0;
        }
    }
    
    /**
     * Sets the "emergencyScheduleNbr" element
     */
    public void setEmergencyScheduleNbr(java.lang.String emergencyScheduleNbr)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-create on index 0.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(EMERGENCYSCHEDULENBR$26, 0);
            if (target == null)
            {
                // New element added only on the first write.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(EMERGENCYSCHEDULENBR$26);
            }
            // Schedule number stored as given.
            target.setStringValue(emergencyScheduleNbr);
        }
    }
    
    /**
     * Sets (as xml) the "emergencyScheduleNbr" element
     */
    public void xsetEmergencyScheduleNbr(org.apache.xmlbeans.XmlString emergencyScheduleNbr)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Typed lookup of the schedule number element.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(EMERGENCYSCHEDULENBR$26, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(EMERGENCYSCHEDULENBR$26);
            }
            // Applies the XmlString value.
            target.set(emergencyScheduleNbr);
        }
    }
    
    /**
     * Unsets the "emergencyScheduleNbr" element
     */
    public void unsetEmergencyScheduleNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // First emergencyScheduleNbr removed; none present raises IndexOutOfBoundsException.
            get_store().remove_element(EMERGENCYSCHEDULENBR$26, 0);
        }
    }
    
    /**
     * Gets the "emergencyContact" element
     */
    public java.lang.String getEmergencyContact()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Contact details are a single text element; any structure inside the string is the
            // caller's concern.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(EMERGENCYCONTACT$28, 0);
            if (target == null)
            {
                return null;
            }
            // Returns the contact text.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "emergencyContact" element
     */
    public org.apache.xmlbeans.XmlString xgetEmergencyContact()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // XmlString node or null.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(EMERGENCYCONTACT$28, 0);
            return target;
        }
    }
    
    /**
     * True if has "emergencyContact" element
     */
    public boolean isSetEmergencyContact()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence test for emergencyContact.
            return get_store().count_elements(EMERGENCYCONTACT$28) != 0;
        }
    }
    
    /**
     * Sets the "emergencyContact" element
     */
    public void setEmergencyContact(java.lang.String emergencyContact)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reuse of the existing contact element when present.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(EMERGENCYCONTACT$28, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(EMERGENCYCONTACT$28);
            }
            // Contact text replaced in full.
            target.setStringValue(emergencyContact);
        }
    }
    
    /**
     * Sets (as xml) the "emergencyContact" element
     */
    public void xsetEmergencyContact(org.apache.xmlbeans.XmlString emergencyContact)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Typed lookup for the XmlString write.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(EMERGENCYCONTACT$28, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(EMERGENCYCONTACT$28);
            }
            // XmlString value applied to emergencyContact.
            target.set(emergencyContact);
        }
    }
    
    /**
     * Unsets the "emergencyContact" element
     */
    public void unsetEmergencyContact()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first emergencyContact.
            get_store().remove_element(EMERGENCYCONTACT$28, 0);
        }
    }
    
    /**
     * Gets the "medicalFirstAidGuideNbr" element
     */
    public java.lang.String getMedicalFirstAidGuideNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // First medicalFirstAidGuideNbr child, read as text.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(MEDICALFIRSTAIDGUIDENBR$30, 0);
            if (target == null)
            {
                return null;
            }
            // String result, null handled above.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "medicalFirstAidGuideNbr" element
     */
    public org.apache.xmlbeans.XmlString xgetMedicalFirstAidGuideNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Live node or null.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(MEDICALFIRSTAIDGUIDENBR$30, 0);
            return target;
        }
    }
    
    /**
     * True if has "medicalFirstAidGuideNbr" element
     */
    public boolean isSetMedicalFirstAidGuideNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Count-based presence.
            return get_store().count_elements(MEDICALFIRSTAIDGUIDENBR$30) != 0;
        }
    }
    
    /**
     * Sets the "medicalFirstAidGuideNbr" element
     */
    public void setMedicalFirstAidGuideNbr(java.lang.String medicalFirstAidGuideNbr)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Lookup prevents a second guide number element.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(MEDICALFIRSTAIDGUIDENBR$30, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(MEDICALFIRSTAIDGUIDENBR$30);
            }
            // Guide number written as text.
            target.setStringValue(medicalFirstAidGuideNbr);
        }
    }
    
    /**
     * Sets (as xml) the "medicalFirstAidGuideNbr" element
     */
    public void xsetMedicalFirstAidGuideNbr(org.apache.xmlbeans.XmlString medicalFirstAidGuideNbr)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Same element, typed access.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(MEDICALFIRSTAIDGUIDENBR$30, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(MEDICALFIRSTAIDGUIDENBR$30);
            }
            // Applies the XmlString's value.
            target.set(medicalFirstAidGuideNbr);
        }
    }
    
    /**
     * Unsets the "medicalFirstAidGuideNbr" element
     */
    public void unsetMedicalFirstAidGuideNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Throws IndexOutOfBoundsException when the guide number is absent.
            get_store().remove_element(MEDICALFIRSTAIDGUIDENBR$30, 0);
        }
    }
    
    /**
     * Gets the "packingGroup" element
     */
    public java.lang.String getPackingGroup()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // packingGroup is plain text here; any code list it follows is not enforced by this
            // getter.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PACKINGGROUP$32, 0);
            if (target == null)
            {
                return null;
            }
            // Returns the first packingGroup's text.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "packingGroup" element
     */
    public org.apache.xmlbeans.XmlString xgetPackingGroup()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // XmlString node or null.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(PACKINGGROUP$32, 0);
            return target;
        }
    }
    
    /**
     * True if has "packingGroup" element
     */
    public boolean isSetPackingGroup()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence by count.
            return get_store().count_elements(PACKINGGROUP$32) != 0;
        }
    }
    
    /**
     * Sets the "packingGroup" element
     */
    public void setPackingGroup(java.lang.String packingGroup)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-create keeps one packingGroup.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PACKINGGROUP$32, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(PACKINGGROUP$32);
            }
            // Text replaced as given.
            target.setStringValue(packingGroup);
        }
    }
    
    /**
     * Sets (as xml) the "packingGroup" element
     */
    public void xsetPackingGroup(org.apache.xmlbeans.XmlString packingGroup)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Typed lookup.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(PACKINGGROUP$32, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(PACKINGGROUP$32);
            }
            // XmlString value applied.
            target.set(packingGroup);
        }
    }
    
    /**
     * Unsets the "packingGroup" element
     */
    public void unsetPackingGroup()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first packingGroup.
            get_store().remove_element(PACKINGGROUP$32, 0);
        }
    }
    
    /**
     * Gets the "hazardLabel1" element
     */
    public java.lang.String getHazardLabel1()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reads hazardLabel1 only; the other two labels are separate elements with their own
            // accessors.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(HAZARDLABEL1$34, 0);
            if (target == null)
            {
                return null;
            }
            // Text of the first hazardLabel1.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "hazardLabel1" element
     */
    public org.apache.xmlbeans.XmlString xgetHazardLabel1()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Live XmlString or null.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(HAZARDLABEL1$34, 0);
            return target;
        }
    }
    
    /**
     * True if has "hazardLabel1" element
     */
    public boolean isSetHazardLabel1()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence of label 1 does not imply labels 2 or 3, nor the other way round.
            return get_store().count_elements(HAZARDLABEL1$34) != 0;
        }
    }
    
    /**
     * Sets the "hazardLabel1" element
     */
    public void setHazardLabel1(java.lang.String hazardLabel1)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Looks up hazardLabel1 alone; labels are not kept in any combined order by this
            // class.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(HAZARDLABEL1$34, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(HAZARDLABEL1$34);
            }
            // Writes label 1's text.
            target.setStringValue(hazardLabel1);
        }
    }
    
    /**
     * Sets (as xml) the "hazardLabel1" element
     */
    public void xsetHazardLabel1(org.apache.xmlbeans.XmlString hazardLabel1)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Typed lookup of hazardLabel1.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(HAZARDLABEL1$34, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(HAZARDLABEL1$34);
            }
            // XmlString value applied to label 1.
            target.set(hazardLabel1);
        }
    }
    
    /**
     * Unsets the "hazardLabel1" element
     */
    public void unsetHazardLabel1()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removing label 1 does not shift label 2 or 3 into its place, since each has its own
            // element name.
            get_store().remove_element(HAZARDLABEL1$34, 0);
        }
    }
    
    /**
     * Gets the "hazardLabel2" element
     */
    public java.lang.String getHazardLabel2()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // First hazardLabel2 child.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(HAZARDLABEL2$36, 0);
            if (target == null)
            {
                return null;
            }
            // Plain text of label 2.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "hazardLabel2" element
     */
    public org.apache.xmlbeans.XmlString xgetHazardLabel2()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // XmlString node or null.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(HAZARDLABEL2$36, 0);
            return target;
        }
    }
    
    /**
     * True if has "hazardLabel2" element
     */
    public boolean isSetHazardLabel2()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Count of hazardLabel2 elements above zero.
            return get_store().count_elements(HAZARDLABEL2$36) != 0;
        }
    }
    
    /**
     * Sets the "hazardLabel2" element
     */
    public void setHazardLabel2(java.lang.String hazardLabel2)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-create for label 2, independent of label 1.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(HAZARDLABEL2$36, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(HAZARDLABEL2$36);
            }
            // Label 2 text replaced.
            target.setStringValue(hazardLabel2);
        }
    }
    
    /**
     * Sets (as xml) the "hazardLabel2" element
     */
    public void xsetHazardLabel2(org.apache.xmlbeans.XmlString hazardLabel2)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Typed lookup.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(HAZARDLABEL2$36, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(HAZARDLABEL2$36);
            }
            // XmlString value applied.
            target.set(hazardLabel2);
        }
    }
    
    /**
     * Unsets the "hazardLabel2" element
     */
    public void unsetHazardLabel2()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first hazardLabel2.
            get_store().remove_element(HAZARDLABEL2$36, 0);
        }
    }
    
    /**
     * Gets the "hazardLabel3" element
     */
    public java.lang.String getHazardLabel3()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // First hazardLabel3 child.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(HAZARDLABEL3$38, 0);
            if (target == null)
            {
                return null;
            }
            // Label 3 text.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "hazardLabel3" element
     */
    public org.apache.xmlbeans.XmlString xgetHazardLabel3()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // XmlString node or null.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(HAZARDLABEL3$38, 0);
            return target;
        }
    }
    
    /**
     * True if has "hazardLabel3" element
     */
    public boolean isSetHazardLabel3()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence check.
            return get_store().count_elements(HAZARDLABEL3$38) != 0;
        }
    }
    
    /**
     * Sets the "hazardLabel3" element
     */
    public void setHazardLabel3(java.lang.String hazardLabel3)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-create for label 3.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(HAZARDLABEL3$38, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(HAZARDLABEL3$38);
            }
            // Label 3 text replaced.
            target.setStringValue(hazardLabel3);
        }
    }
    
    /**
     * Sets (as xml) the "hazardLabel3" element
     */
    public void xsetHazardLabel3(org.apache.xmlbeans.XmlString hazardLabel3)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Typed lookup.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(HAZARDLABEL3$38, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(HAZARDLABEL3$38);
            }
            // XmlString value applied.
            target.set(hazardLabel3);
        }
    }
    
    /**
     * Unsets the "hazardLabel3" element
     */
    public void unsetHazardLabel3()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first hazardLabel3; IndexOutOfBoundsException if there is none.
            get_store().remove_element(HAZARDLABEL3$38, 0);
        }
    }
    
    /**
     * Gets the "hazardWt" element
     */
    public java.lang.String getHazardWt()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Weight read as text; its unit is in hazardWtUnit and must be read separately.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(HAZARDWT$40, 0);
            if (target == null)
            {
                return null;
            }
            // String result with no numeric conversion, so for example a value written as 1,5 is
            // returned unchanged.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "hazardWt" element
     */
    public org.apache.xmlbeans.XmlString xgetHazardWt()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // XmlString node or null.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(HAZARDWT$40, 0);
            return target;
        }
    }
    
    /**
     * True if has "hazardWt" element
     */
    public boolean isSetHazardWt()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence of the weight says nothing about its unit.
            return get_store().count_elements(HAZARDWT$40) != 0;
        }
    }
    
    /**
     * Sets the "hazardWt" element
     */
    public void setHazardWt(java.lang.String hazardWt)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Lookup touches hazardWt only.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(HAZARDWT$40, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(HAZARDWT$40);
            }
            // Replacing the weight leaves hazardWtUnit unchanged.
            target.setStringValue(hazardWt);
        }
    }
    
    /**
     * Sets (as xml) the "hazardWt" element
     */
    public void xsetHazardWt(org.apache.xmlbeans.XmlString hazardWt)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Typed lookup of hazardWt.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(HAZARDWT$40, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(HAZARDWT$40);
            }
            // XmlString value applied.
            target.set(hazardWt);
        }
    }
    
    /**
     * Unsets the "hazardWt" element
     */
    public void unsetHazardWt()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the weight but not its unit element.
            get_store().remove_element(HAZARDWT$40, 0);
        }
    }
    
    /**
     * Gets the "hazardWtUnit" element
     */
    public java.lang.String getHazardWtUnit()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The plain getter reads the unit through SimpleValue and returns text, although the
            // typed view is MassUnit.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(HAZARDWTUNIT$42, 0);
            if (target == null)
            {
                return null;
            }
            // Text of the first hazardWtUnit.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "hazardWtUnit" element
     */
    public com.talbero.argo.MassUnit xgetHazardWtUnit()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.MassUnit target = null;
            // Cast to MassUnit, the declared type of this element.
            target = (com.talbero.argo.MassUnit)get_store().find_element_user(HAZARDWTUNIT$42, 0);
            return target;
        }
    }
    
    /**
     * True if has "hazardWtUnit" element
     */
    public boolean isSetHazardWtUnit()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence check for the unit alone.
            return get_store().count_elements(HAZARDWTUNIT$42) != 0;
        }
    }
    
    /**
     * Sets the "hazardWtUnit" element
     */
    public void setHazardWtUnit(java.lang.String hazardWtUnit)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // String setter over the SimpleValue view; both unit setters target the same element.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(HAZARDWTUNIT$42, 0);
            if (target == null)
            {
                // Created with its MassUnit type by the store on first use.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(HAZARDWTUNIT$42);
            }
            // Any restriction of MassUnit is applied by that type, not by this method.
            target.setStringValue(hazardWtUnit);
        }
    }
    
    /**
     * Sets (as xml) the "hazardWtUnit" element
     */
    public void xsetHazardWtUnit(com.talbero.argo.MassUnit hazardWtUnit)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.MassUnit target = null;
            // Typed lookup for the MassUnit setter.
            target = (com.talbero.argo.MassUnit)get_store().find_element_user(HAZARDWTUNIT$42, 0);
            if (target == null)
            {
                target = (com.talbero.argo.MassUnit)get_store().add_element_user(HAZARDWTUNIT$42);
            }
            // Applies a MassUnit value from another node.
            target.set(hazardWtUnit);
        }
    }
    
    /**
     * Unsets the "hazardWtUnit" element
     */
    public void unsetHazardWtUnit()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first hazardWtUnit; hazardWt remains.
            get_store().remove_element(HAZARDWTUNIT$42, 0);
        }
    }
    
    /**
     * Gets the "plannerReferenceNbr" element
     */
    public java.lang.String getPlannerReferenceNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // First plannerReferenceNbr, read as text.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PLANNERREFERENCENBR$44, 0);
            if (target == null)
            {
                return null;
            }
            // String result.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "plannerReferenceNbr" element
     */
    public org.apache.xmlbeans.XmlString xgetPlannerReferenceNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // XmlString node or null.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(PLANNERREFERENCENBR$44, 0);
            return target;
        }
    }
    
    /**
     * True if has "plannerReferenceNbr" element
     */
    public boolean isSetPlannerReferenceNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Count-based presence.
            return get_store().count_elements(PLANNERREFERENCENBR$44) != 0;
        }
    }
    
    /**
     * Sets the "plannerReferenceNbr" element
     */
    public void setPlannerReferenceNbr(java.lang.String plannerReferenceNbr)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-create on index 0.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PLANNERREFERENCENBR$44, 0);
            if (target == null)
            {
                // Added only when missing.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(PLANNERREFERENCENBR$44);
            }
            // Reference text stored as given.
            target.setStringValue(plannerReferenceNbr);
        }
    }
    
    /**
     * Sets (as xml) the "plannerReferenceNbr" element
     */
    public void xsetPlannerReferenceNbr(org.apache.xmlbeans.XmlString plannerReferenceNbr)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Typed lookup.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(PLANNERREFERENCENBR$44, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(PLANNERREFERENCENBR$44);
            }
            // XmlString value applied.
            target.set(plannerReferenceNbr);
        }
    }
    
    /**
     * Unsets the "plannerReferenceNbr" element
     */
    public void unsetPlannerReferenceNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first plannerReferenceNbr.
            get_store().remove_element(PLANNERREFERENCENBR$44, 0);
        }
    }
    
    /**
     * Gets the "hazardQuantity" element
     */
    public java.lang.String getHazardQuantity()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Quantity read as text; no count or unit is derived from it here.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(HAZARDQUANTITY$46, 0);
            if (target == null)
            {
                return null;
            }
            // Returns the first hazardQuantity's text.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "hazardQuantity" element
     */
    public org.apache.xmlbeans.XmlString xgetHazardQuantity()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // XmlString node or null.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(HAZARDQUANTITY$46, 0);
            return target;
        }
    }
    
    /**
     * True if has "hazardQuantity" element
     */
    public boolean isSetHazardQuantity()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence by count.
            return get_store().count_elements(HAZARDQUANTITY$46) != 0;
        }
    }
    
    /**
     * Sets the "hazardQuantity" element
     */
    public void setHazardQuantity(java.lang.String hazardQuantity)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Lookup keeps hazardQuantity singular.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(HAZARDQUANTITY$46, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(HAZARDQUANTITY$46);
            }
            // Quantity text replaced.
            target.setStringValue(hazardQuantity);
        }
    }
    
    /**
     * Sets (as xml) the "hazardQuantity" element
     */
    public void xsetHazardQuantity(org.apache.xmlbeans.XmlString hazardQuantity)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Typed lookup.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(HAZARDQUANTITY$46, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(HAZARDQUANTITY$46);
            }
            // XmlString value applied.
            target.set(hazardQuantity);
        }
    }
    
    /**
     * Unsets the "hazardQuantity" element
     */
    public void unsetHazardQuantity()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first hazardQuantity.
            get_store().remove_element(HAZARDQUANTITY$46, 0);
        }
    }
    
    /**
     * Gets the "packingInstruction" element
     */
    public java.lang.String getPackingInstruction()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // First packingInstruction child, as text.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PACKINGINSTRUCTION$48, 0);
            if (target == null)
            {
                return null;
            }
            // String result.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "packingInstruction" element
     */
    public org.apache.xmlbeans.XmlString xgetPackingInstruction()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Live XmlString or null.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(PACKINGINSTRUCTION$48, 0);
            return target;
        }
    }
    
    /**
     * True if has "packingInstruction" element
     */
    public boolean isSetPackingInstruction()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence check.
            return get_store().count_elements(PACKINGINSTRUCTION$48) != 0;
        }
    }
    
    /**
     * Sets the "packingInstruction" element
     */
    public void setPackingInstruction(java.lang.String packingInstruction)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-create.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PACKINGINSTRUCTION$48, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(PACKINGINSTRUCTION$48);
            }
            // Instruction text replaced.
            target.setStringValue(packingInstruction);
        }
    }
    
    /**
     * Sets (as xml) the "packingInstruction" element
     */
    public void xsetPackingInstruction(org.apache.xmlbeans.XmlString packingInstruction)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Typed lookup.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(PACKINGINSTRUCTION$48, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(PACKINGINSTRUCTION$48);
            }
            // XmlString value applied.
            target.set(packingInstruction);
        }
    }
    
    /**
     * Unsets the "packingInstruction" element
     */
    public void unsetPackingInstruction()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first packingInstruction; throws if none exists.
            get_store().remove_element(PACKINGINSTRUCTION$48, 0);
        }
    }
    
    /**
     * Gets the "secondaryIMO1" element
     */
    public java.lang.String getSecondaryIMO1()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reads secondaryIMO1 only; secondaryIMO2 has its own element and accessors.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(SECONDARYIMO1$50, 0);
            if (target == null)
            {
                return null;
            }
            // Text of the first secondaryIMO1.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "secondaryIMO1" element
     */
    public org.apache.xmlbeans.XmlString xgetSecondaryIMO1()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // XmlString node or null.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(SECONDARYIMO1$50, 0);
            return target;
        }
    }
    
    /**
     * True if has "secondaryIMO1" element
     */
    public boolean isSetSecondaryIMO1()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence of the first secondary entry, independent of the second.
            return get_store().count_elements(SECONDARYIMO1$50) != 0;
        }
    }
    
    /**
     * Sets the "secondaryIMO1" element
     */
    public void setSecondaryIMO1(java.lang.String secondaryIMO1)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-create for secondaryIMO1.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(SECONDARYIMO1$50, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(SECONDARYIMO1$50);
            }
            // Text replaced.
            target.setStringValue(secondaryIMO1);
        }
    }
    
    /**
     * Sets (as xml) the "secondaryIMO1" element
     */
    public void xsetSecondaryIMO1(org.apache.xmlbeans.XmlString secondaryIMO1)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Typed lookup.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(SECONDARYIMO1$50, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(SECONDARYIMO1$50);
            }
            // XmlString value applied.
            target.set(secondaryIMO1);
        }
    }
    
    /**
     * Unsets the "secondaryIMO1" element
     */
    public void unsetSecondaryIMO1()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removing secondaryIMO1 leaves secondaryIMO2 as it is.
            get_store().remove_element(SECONDARYIMO1$50, 0);
        }
    }
    
    /**
     * Gets the "secondaryIMO2" element
     */
    public java.lang.String getSecondaryIMO2()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // First secondaryIMO2 child.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(SECONDARYIMO2$52, 0);
            if (target == null)
            {
                return null;
            }
            // Text result.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "secondaryIMO2" element
     */
    public org.apache.xmlbeans.XmlString xgetSecondaryIMO2()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // XmlString node or null.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(SECONDARYIMO2$52, 0);
            return target;
        }
    }
    
    /**
     * True if has "secondaryIMO2" element
     */
    public boolean isSetSecondaryIMO2()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence check.
            return get_store().count_elements(SECONDARYIMO2$52) != 0;
        }
    }
    
    /**
     * Sets the "secondaryIMO2" element
     */
    public void setSecondaryIMO2(java.lang.String secondaryIMO2)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-create, not dependent on secondaryIMO1 existing.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(SECONDARYIMO2$52, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(SECONDARYIMO2$52);
            }
            // Text replaced.
            target.setStringValue(secondaryIMO2);
        }
    }
    
    /**
     * Sets (as xml) the "secondaryIMO2" element
     */
    public void xsetSecondaryIMO2(org.apache.xmlbeans.XmlString secondaryIMO2)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Typed lookup.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(SECONDARYIMO2$52, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(SECONDARYIMO2$52);
            }
            // XmlString value applied.
            target.set(secondaryIMO2);
        }
    }
    
    /**
     * Unsets the "secondaryIMO2" element
     */
    public void unsetSecondaryIMO2()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first secondaryIMO2.
            get_store().remove_element(SECONDARYIMO2$52, 0);
        }
    }
    
    /**
     * Gets the "deckRestrictions" element
     */
    public java.lang.String getDeckRestrictions()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Last of the child elements; deckRestrictions is read as a single text value.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(DECKRESTRICTIONS$54, 0);
            if (target == null)
            {
                return null;
            }
            // String result.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "deckRestrictions" element
     */
    public org.apache.xmlbeans.XmlString xgetDeckRestrictions()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // XmlString node or null.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(DECKRESTRICTIONS$54, 0);
            return target;
        }
    }
    
    /**
     * True if has "deckRestrictions" element
     */
    public boolean isSetDeckRestrictions()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence check.
            return get_store().count_elements(DECKRESTRICTIONS$54) != 0;
        }
    }
    
    /**
     * Sets the "deckRestrictions" element
     */
    public void setDeckRestrictions(java.lang.String deckRestrictions)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-create.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(DECKRESTRICTIONS$54, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(DECKRESTRICTIONS$54);
            }
            // Restriction text replaced in full.
            target.setStringValue(deckRestrictions);
        }
    }
    
    /**
     * Sets (as xml) the "deckRestrictions" element
     */
    public void xsetDeckRestrictions(org.apache.xmlbeans.XmlString deckRestrictions)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Typed lookup.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(DECKRESTRICTIONS$54, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(DECKRESTRICTIONS$54);
            }
            // XmlString value applied.
            target.set(deckRestrictions);
        }
    }
    
    /**
     * Unsets the "deckRestrictions" element
     */
    public void unsetDeckRestrictions()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first deckRestrictions; absent element throws IndexOutOfBoundsException.
            get_store().remove_element(DECKRESTRICTIONS$54, 0);
        }
    }
    
    /**
     * Gets the "nbrType" attribute
     */
    public java.lang.String getNbrType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Attributes take no index because an element carries at most one attribute of a given
            // name, so the lookup returns that one or null.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(NBRTYPE$56);
            if (target == null)
            {
                return null;
            }
            // Both union members of nbrType are string holders, which is why this getter can
            // return String rather than Object.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "nbrType" attribute
     */
    public com.talbero.argo.EdiHazard.NbrType xgetNbrType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.EdiHazard.NbrType target = null;
            // Returns the attribute as its union type NbrType, the same node getNbrType reads.
            target = (com.talbero.argo.EdiHazard.NbrType)get_store().find_attribute_user(NBRTYPE$56);
            return target;
        }
    }
    
    /**
     * True if has "nbrType" attribute
     */
    public boolean isSetNbrType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Attributes are tested by a null check on the lookup instead of count_elements, which
            // counts only child elements.
            return get_store().find_attribute_user(NBRTYPE$56) != null;
        }
    }
    
    /**
     * Sets the "nbrType" attribute
     */
    public void setNbrType(java.lang.String nbrType)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find then add, so the attribute is created once and later calls replace its value.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(NBRTYPE$56);
            if (target == null)
            {
                // add_attribute_user is the attribute counterpart of add_element_user used by the
                // element setters.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(NBRTYPE$56);
            }
            // The union type decides which member the text falls into; no member choice is made in
            // this method.
            target.setStringValue(nbrType);
        }
    }
    
    /**
     * Sets (as xml) the "nbrType" attribute
     */
    public void xsetNbrType(com.talbero.argo.EdiHazard.NbrType nbrType)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.EdiHazard.NbrType target = null;
            // Typed lookup of the nbrType attribute.
            target = (com.talbero.argo.EdiHazard.NbrType)get_store().find_attribute_user(NBRTYPE$56);
            if (target == null)
            {
                target = (com.talbero.argo.EdiHazard.NbrType)get_store().add_attribute_user(NBRTYPE$56);
            }
            // Applies a NbrType value from another node.
            target.set(nbrType);
        }
    }
    
    /**
     * Unsets the "nbrType" attribute
     */
    public void unsetNbrType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Attribute removal has no index and targets the single nbrType attribute.
            get_store().remove_attribute(NBRTYPE$56);
        }
    }
    
    /**
     * Gets the "limitedQty" attribute
     */
    public java.lang.Object getLimitedQty()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Attribute lookup; null means limitedQty is not present on this element.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(LIMITEDQTY$58);
            if (target == null)
            {
                return null;
            }
            // getObjectValue yields the Java value of whichever union member matched, so the
            // result is a Boolean for the boolean member and a String for the string member;
            // callers must test its class.
            return target.getObjectValue();
        }
    }
    
    /**
     * Gets (as xml) the "limitedQty" attribute
     */
    public com.talbero.argo.EdiHazard.LimitedQty xgetLimitedQty()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.EdiHazard.LimitedQty target = null;
            // Union-typed view of the same attribute.
            target = (com.talbero.argo.EdiHazard.LimitedQty)get_store().find_attribute_user(LIMITEDQTY$58);
            return target;
        }
    }
    
    /**
     * True if has "limitedQty" attribute
     */
    public boolean isSetLimitedQty()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Null check on the attribute lookup, as for nbrType.
            return get_store().find_attribute_user(LIMITEDQTY$58) != null;
        }
    }
    
    /**
     * Sets the "limitedQty" attribute
     */
    public void setLimitedQty(java.lang.Object limitedQty)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-create on the attribute.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(LIMITEDQTY$58);
            if (target == null)
            {
                // Created only when the attribute is missing.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(LIMITEDQTY$58);
            }
            // setObjectValue accepts the Object form, so either a Boolean or a String may be
            // passed; the union type decides which member holds it.
            target.setObjectValue(limitedQty);
        }
    }
    
    /**
     * Sets (as xml) the "limitedQty" attribute
     */
    public void xsetLimitedQty(com.talbero.argo.EdiHazard.LimitedQty limitedQty)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.EdiHazard.LimitedQty target = null;
            // Typed lookup for the LimitedQty setter.
            target = (com.talbero.argo.EdiHazard.LimitedQty)get_store().find_attribute_user(LIMITEDQTY$58);
            if (target == null)
            {
                target = (com.talbero.argo.EdiHazard.LimitedQty)get_store().add_attribute_user(LIMITEDQTY$58);
            }
            // Applies a LimitedQty value taken from another node.
            target.set(limitedQty);
        }
    }
    
    /**
     * Unsets the "limitedQty" attribute
     */
    public void unsetLimitedQty()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the limitedQty attribute.
            get_store().remove_attribute(LIMITEDQTY$58);
        }
    }
    
    /**
     * Gets the "marinePollutants" attribute
     */
    public java.lang.Object getMarinePollutants()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Attribute lookup for marinePollutants.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(MARINEPOLLUTANTS$60);
            if (target == null)
            {
                return null;
            }
            // Like limitedQty, the result is a Boolean or a String depending on which union member
            // the stored value matched.
            return target.getObjectValue();
        }
    }
    
    /**
     * Gets (as xml) the "marinePollutants" attribute
     */
    public com.talbero.argo.EdiHazard.MarinePollutants xgetMarinePollutants()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.EdiHazard.MarinePollutants target = null;
            // MarinePollutants view of the same attribute.
            target = (com.talbero.argo.EdiHazard.MarinePollutants)get_store().find_attribute_user(MARINEPOLLUTANTS$60);
            return target;
        }
    }
    
    /**
     * True if has "marinePollutants" attribute
     */
    public boolean isSetMarinePollutants()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence by null check on the attribute.
            return get_store().find_attribute_user(MARINEPOLLUTANTS$60) != null;
        }
    }
    
    /**
     * Sets the "marinePollutants" attribute
     */
    public void setMarinePollutants(java.lang.Object marinePollutants)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-create on the attribute.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(MARINEPOLLUTANTS$60);
            if (target == null)
            {
                // Added only if marinePollutants is missing.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(MARINEPOLLUTANTS$60);
            }
            // Accepts either member's Java form through setObjectValue.
            target.setObjectValue(marinePollutants);
        }
    }
    
    /**
     * Sets (as xml) the "marinePollutants" attribute
     */
    public void xsetMarinePollutants(com.talbero.argo.EdiHazard.MarinePollutants marinePollutants)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.EdiHazard.MarinePollutants target = null;
            // Typed lookup for the MarinePollutants setter.
            target = (com.talbero.argo.EdiHazard.MarinePollutants)get_store().find_attribute_user(MARINEPOLLUTANTS$60);
            if (target == null)
            {
                target = (com.talbero.argo.EdiHazard.MarinePollutants)get_store().add_attribute_user(MARINEPOLLUTANTS$60);
            }
            // Applies a MarinePollutants value from another node.
            target.set(marinePollutants);
        }
    }
    
    /**
     * Unsets the "marinePollutants" attribute
     */
    public void unsetMarinePollutants()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the marinePollutants attribute.
            get_store().remove_attribute(MARINEPOLLUTANTS$60);
        }
    }
    /**
     * An XML nbrType(@http://www.talbero.com/argo).
     *
     * This is a union type. Instances are of one of the following types:
     *     com.talbero.argo.EdiHazard$NbrType$Member
     *     com.talbero.argo.EdiHazard$NbrType$Member2
     */
    public static class NbrTypeImpl extends org.apache.xmlbeans.impl.values.XmlUnionImpl implements com.talbero.argo.EdiHazard.NbrType, com.talbero.argo.EdiHazard.NbrType.Member, com.talbero.argo.EdiHazard.NbrType.Member2
    {
        /**
         * Fixed serialization identity for the union value class, kept apart from the outer
         * class's.
         */
        private static final long serialVersionUID = 1L;
        
        /**
         * Public constructor used to build an nbrType value for a schema type; it passes false as
         * the base flag, while the protected overload lets a subclass choose it.
         */
        public NbrTypeImpl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType, false);
        }
        
        /**
         * Lets subclasses set the base flag themselves instead of the fixed false above.
         */
        protected NbrTypeImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
        {
            super(sType, b);
        }
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiHazard$NbrType$Member.
         */
        public static class MemberImpl extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements com.talbero.argo.EdiHazard.NbrType.Member
        {
            private static final long serialVersionUID = 1L;
            
            /**
             * String holder for the first nbrType member; the public form fixes the flag to false.
             */
            public MemberImpl(org.apache.xmlbeans.SchemaType sType)
            {
                super(sType, false);
            }
            
            /**
             * Flag left to subclasses, matching the pattern of every holder class here.
             */
            protected MemberImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
            {
                super(sType, b);
            }
        }
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiHazard$NbrType$Member2.
         */
        public static class MemberImpl2 extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements com.talbero.argo.EdiHazard.NbrType.Member2
        {
            private static final long serialVersionUID = 1L;
            
            /**
             * Second nbrType member, also a string holder, which is why getNbrType can return
             * plain text.
             */
            public MemberImpl2(org.apache.xmlbeans.SchemaType sType)
            {
                super(sType, false);
            }
            
            /**
             * Subclass-facing overload with a caller-chosen flag.
             */
            protected MemberImpl2(org.apache.xmlbeans.SchemaType sType, boolean b)
            {
                super(sType, b);
            }
        }
    }
    /**
     * An XML limitedQty(@http://www.talbero.com/argo).
     *
     * This is a union type. Instances are of one of the following types:
     *     com.talbero.argo.EdiHazard$LimitedQty$Member
     *     com.talbero.argo.EdiHazard$LimitedQty$Member2
     */
    public static class LimitedQtyImpl extends org.apache.xmlbeans.impl.values.XmlUnionImpl implements com.talbero.argo.EdiHazard.LimitedQty, com.talbero.argo.EdiHazard.LimitedQty.Member, com.talbero.argo.EdiHazard.LimitedQty.Member2
    {
        private static final long serialVersionUID = 1L;
        
        /**
         * Union value for limitedQty; the public constructor passes false to XmlUnionImpl.
         */
        public LimitedQtyImpl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType, false);
        }
        
        /**
         * Protected overload passing the caller's flag through.
         */
        protected LimitedQtyImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
        {
            super(sType, b);
        }
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiHazard$LimitedQty$Member.
         */
        public static class MemberImpl extends org.apache.xmlbeans.impl.values.JavaBooleanHolderEx implements com.talbero.argo.EdiHazard.LimitedQty.Member
        {
            private static final long serialVersionUID = 1L;
            
            /**
             * Boolean member of limitedQty; values matching it come back from getLimitedQty as
             * Boolean.
             */
            public MemberImpl(org.apache.xmlbeans.SchemaType sType)
            {
                super(sType, false);
            }
            
            /**
             * Subclass overload of the boolean member.
             */
            protected MemberImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
            {
                super(sType, b);
            }
        }
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiHazard$LimitedQty$Member2.
         */
        public static class MemberImpl2 extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements com.talbero.argo.EdiHazard.LimitedQty.Member2
        {
            private static final long serialVersionUID = 1L;
            
            /**
             * String member of limitedQty; values matching it come back as String.
             */
            public MemberImpl2(org.apache.xmlbeans.SchemaType sType)
            {
                super(sType, false);
            }
            
            /**
             * Subclass overload of the string member.
             */
            protected MemberImpl2(org.apache.xmlbeans.SchemaType sType, boolean b)
            {
                super(sType, b);
            }
        }
    }
    /**
     * An XML marinePollutants(@http://www.talbero.com/argo).
     *
     * This is a union type. Instances are of one of the following types:
     *     com.talbero.argo.EdiHazard$MarinePollutants$Member
     *     com.talbero.argo.EdiHazard$MarinePollutants$Member2
     */
    public static class MarinePollutantsImpl extends org.apache.xmlbeans.impl.values.XmlUnionImpl implements com.talbero.argo.EdiHazard.MarinePollutants, com.talbero.argo.EdiHazard.MarinePollutants.Member, com.talbero.argo.EdiHazard.MarinePollutants.Member2
    {
        private static final long serialVersionUID = 1L;
        
        /**
         * Union value for marinePollutants, built the same way as the limitedQty union.
         */
        public MarinePollutantsImpl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType, false);
        }
        
        /**
         * Protected overload passing the caller's flag through.
         */
        protected MarinePollutantsImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
        {
            super(sType, b);
        }
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiHazard$MarinePollutants$Member.
         */
        public static class MemberImpl extends org.apache.xmlbeans.impl.values.JavaBooleanHolderEx implements com.talbero.argo.EdiHazard.MarinePollutants.Member
        {
            private static final long serialVersionUID = 1L;
            
            /**
             * Boolean member of marinePollutants; getMarinePollutants returns Boolean for values
             * matching it.
             */
            public MemberImpl(org.apache.xmlbeans.SchemaType sType)
            {
                super(sType, false);
            }
            
            /**
             * Subclass overload of the boolean member.
             */
            protected MemberImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
            {
                super(sType, b);
            }
        }
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiHazard$MarinePollutants$Member2.
         */
        public static class MemberImpl2 extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements com.talbero.argo.EdiHazard.MarinePollutants.Member2
        {
            private static final long serialVersionUID = 1L;
            
            /**
             * String member of marinePollutants; matching values come back as String.
             */
            public MemberImpl2(org.apache.xmlbeans.SchemaType sType)
            {
                super(sType, false);
            }
            
            /**
             * Subclass overload of the string member.
             */
            protected MemberImpl2(org.apache.xmlbeans.SchemaType sType, boolean b)
            {
                super(sType, b);
            }
        }
    }
}
