/*
 * Maps one chassis record onto an XMLBeans document node: each accessor reads or writes one named
 * child element or attribute in the node's backing store, and EdiEquipmentImpl supplies the
 * content shared with other equipment. Four child elements hold structured parties: the operator,
 * current operator and previous operator (EdiOperator) and the owner (EdiOwner). Fifteen
 * attributes hold text values, among them number, category, status, material, three weights with
 * their mass units, ISO code, declared inbound mode and id, group code and remark. Apart from the
 * four element setters, every chassis accessor locks monitor() and calls check_orphaned() before
 * it touches get_store(). Nothing has to be called in a set order, but each getter returns null
 * until a setter or addNew call has created its node. The nested ChassisStatusImpl and
 * ChassisCategoryImpl classes are the union value types of the status and category attributes,
 * each with two string-based member classes.
 */
package com.talbero.argo.impl;

import com.talbero.argo.EdiChassis;
import com.talbero.argo.EdiOperator;
import com.talbero.argo.EdiOwner;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;

/**
 * An XML ediChassis(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class EdiChassisImpl extends EdiEquipmentImpl implements EdiChassis
{
    /**
     * Serialization version tag for this class; XMLBeans objects are Serializable, and keeping the
     * value fixed lets serialized chassis objects be read back after compatible changes.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * Binds the new object to the given schema type and hands it to EdiEquipmentImpl, which holds
     * the store and the shared equipment content; every accessor below works on that store.
     */
    public EdiChassisImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Every name below uses the same namespace, and the store matches on the full qualified name,
     * so a wrong namespace or a wrong local part makes lookups find nothing and setters create a
     * differently named node. The first four constants name child elements; the rest name
     * attributes.
     */
    private static final QName CHASSISOPERATOR  = new QName("http://www.talbero.com/argo", "chassisOperator");
    /**
     * Names the element that holds the current operator, read and written at position 0 like the
     * other operator elements.
     */
    private static final QName CHASSISCURRENTOPERATOR  = new QName("http://www.talbero.com/argo", "chassisCurrentOperator");
    /**
     * Names the element for the previous operator; it has the same EdiOperator type as the other
     * two operator elements, so only the name tells them apart.
     */
    private static final QName CHASSISPREVIOUSOPERATOR  = new QName("http://www.talbero.com/argo", "chassisPreviousOperator");
    /**
     * Names the one child element typed as EdiOwner instead of EdiOperator.
     */
    private static final QName CHASSISOWNER  = new QName("http://www.talbero.com/argo", "chassisOwner");
    /**
     * Names the chassis number attribute; unlike every other attribute here it has no isSet or
     * unset accessor, so once written it can be changed but not removed through this class.
     */
    private static final QName CHASSISNBR  = new QName("http://www.talbero.com/argo", "chassisNbr");
    /**
     * Names the category attribute, whose typed view is the ChassisCategory union implemented by
     * ChassisCategoryImpl below.
     */
    private static final QName CHASSISCATEGORY  = new QName("http://www.talbero.com/argo", "chassisCategory");
    /**
     * Names the status attribute, whose typed view is the ChassisStatus union implemented by
     * ChassisStatusImpl below.
     */
    private static final QName CHASSISSTATUS  = new QName("http://www.talbero.com/argo", "chassisStatus");
    private static final QName CHASSISMATERIAL  = new QName("http://www.talbero.com/argo", "chassisMaterial");
    /**
     * Names the tare weight attribute; the value is held as XmlString text, not as a number, and
     * its unit sits in the separate attribute named next.
     */
    private static final QName CHASSISTAREWT  = new QName("http://www.talbero.com/argo", "chassisTareWt");
    /**
     * Names the tare weight unit attribute, typed as MassUnit; nothing in this class keeps it in
     * step with the weight attribute.
     */
    private static final QName CHASSISTAREWTUNIT  = new QName("http://www.talbero.com/argo", "chassisTareWtUnit");
    /**
     * Safe weight and its unit follow the same split as the tare pair: text weight in one
     * attribute, MassUnit in the other.
     */
    private static final QName CHASSISSAFEWT  = new QName("http://www.talbero.com/argo", "chassisSafeWt");
    private static final QName CHASSISSAFEWTUNIT  = new QName("http://www.talbero.com/argo", "chassisSafeWtUnit");
    /**
     * Gross weight and its unit make the third weight pair, again stored as two independent
     * attributes.
     */
    private static final QName CHASSISGROSSWT  = new QName("http://www.talbero.com/argo", "chassisGrossWt");
    private static final QName CHASSISGROSSWTUNIT  = new QName("http://www.talbero.com/argo", "chassisGrossWtUnit");
    /**
     * Names the ISO code attribute; note the lowercase "code" in the local name, which must match
     * the schema exactly for lookups to succeed.
     */
    private static final QName CHASSISISOCODE  = new QName("http://www.talbero.com/argo", "chassisISOcode");
    /**
     * The two declared-inbound attributes are plain XmlString values, independent of each other:
     * setting the mode neither needs nor sets the id.
     */
    private static final QName CHASSISDECLAREDINBOUNDMODE  = new QName("http://www.talbero.com/argo", "chassisDeclaredInboundMode");
    private static final QName CHASSISDECLAREDINBOUNDID  = new QName("http://www.talbero.com/argo", "chassisDeclaredInboundId");
    private static final QName CHASSISGROUPCODE  = new QName("http://www.talbero.com/argo", "chassisGroupCode");
    private static final QName CHASSISREMARK  = new QName("http://www.talbero.com/argo", "chassisRemark");
    
    
    /**
     * Gets the "chassisOperator" element
     */
    public EdiOperator getChassisOperator()
    {
        // Holds the store's monitor through the lookup, so another thread working on the same
        // document cannot change the child list between the search and the return.
        synchronized (monitor())
        {
            // Throws when this object has been detached from its document, so the read never runs
            // against a node that is no longer part of the tree.
            check_orphaned();
            Object target = null;
            // Asks for position 0, the first chassisOperator in document order; after two
            // addNewChassisOperator calls the second child is never reached by this getter. The
            // cast holds because the schema gives this element the EdiOperator type.
            EdiOperator x = (EdiOperator) get_store().find_element_user(CHASSISOPERATOR, 0);
            // An absent element gives null, not an empty object, so callers check for null or call
            // isSetChassisOperator before reading fields.
            if (x == null)
            {
                return null;
            }
            return x;
        }
    }
    
    /**
     * True if has "chassisOperator" element
     */
    public boolean isSetChassisOperator()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts all chassisOperator children instead of probing position 0; for example,
            // after two addNew calls and one unset the count goes from 2 to 1 and this still
            // returns true.
            return get_store().count_elements(CHASSISOPERATOR) != 0;
        }
    }
    
    /**
     * Sets the "chassisOperator" element
     */
    public void setChassisOperator(EdiOperator chassisOperator)
    {
        // Delegates to the base setter helper with the singleton kind, which works on position 0
        // and creates the element first when none exists, so repeated calls keep replacing the
        // first chassisOperator rather than adding more.
        generatedSetterHelperImpl(chassisOperator, CHASSISOPERATOR, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "chassisOperator" element
     */
    public EdiOperator addNewChassisOperator()
    {
        synchronized (monitor())
        {
            check_orphaned();
            Object target = null;
            // Appends after any existing chassisOperator, so calling this when one is present
            // leaves two children, and getChassisOperator keeps returning the earlier one. The
            // returned object is the store's own node, so filling it in edits the document
            // directly.
            EdiOperator x = (EdiOperator) get_store().add_element_user(CHASSISOPERATOR);
            return x;
        }
    }
    
    /**
     * Unsets the "chassisOperator" element
     */
    public void unsetChassisOperator()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes only the child at position 0; if duplicates were appended, one call removes
            // the first, the next one moves up to position 0, and isSetChassisOperator stays true.
            get_store().remove_element(CHASSISOPERATOR, 0);
        }
    }
    
    /**
     * Gets the "chassisCurrentOperator" element
     */
    public EdiOperator getChassisCurrentOperator()
    {
        // Same lock and orphan check as the other accessors, taken before the store is read, so a
        // concurrent writer on this document cannot interleave.
        synchronized (monitor())
        {
            check_orphaned();
            Object target = null;
            // Reads the first chassisCurrentOperator only; with no such child the store yields
            // null and the method returns null below.
            EdiOperator x = (EdiOperator) get_store().find_element_user(CHASSISCURRENTOPERATOR, 0);
            if (x == null)
            {
                return null;
            }
            return x;
        }
    }
    
    /**
     * True if has "chassisCurrentOperator" element
     */
    public boolean isSetChassisCurrentOperator()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True when one or more chassisCurrentOperator children exist, whatever their content,
            // so an empty element made by addNewChassisCurrentOperator counts as set.
            return get_store().count_elements(CHASSISCURRENTOPERATOR) != 0;
        }
    }
    
    /**
     * Sets the "chassisCurrentOperator" element
     */
    public void setChassisCurrentOperator(EdiOperator chassisCurrentOperator)
    {
        // Singleton-kind helper call: writes into the first chassisCurrentOperator, creating it
        // when missing, and never adds a second one.
        generatedSetterHelperImpl(chassisCurrentOperator, CHASSISCURRENTOPERATOR, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "chassisCurrentOperator" element
     */
    public EdiOperator addNewChassisCurrentOperator()
    {
        synchronized (monitor())
        {
            check_orphaned();
            Object target = null;
            // Adds a new empty element at the end rather than reusing an existing one; use
            // setChassisCurrentOperator when exactly one element must remain.
            EdiOperator x = (EdiOperator) get_store().add_element_user(CHASSISCURRENTOPERATOR);
            return x;
        }
    }
    
    /**
     * Unsets the "chassisCurrentOperator" element
     */
    public void unsetChassisCurrentOperator()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Deletes the first chassisCurrentOperator child; the EdiOperator object obtained
            // earlier from the getter is then detached, and its own check_orphaned calls will
            // throw.
            get_store().remove_element(CHASSISCURRENTOPERATOR, 0);
        }
    }
    
    /**
     * Gets the "chassisPreviousOperator" element
     */
    public EdiOperator getChassisPreviousOperator()
    {
        synchronized (monitor())
        {
            check_orphaned();
            Object target = null;
            // Position 0 again: only the first chassisPreviousOperator is visible through this
            // getter, even when the document holds more.
            EdiOperator x = (EdiOperator) get_store().find_element_user(CHASSISPREVIOUSOPERATOR, 0);
            if (x == null)
            {
                return null;
            }
            return x;
        }
    }
    
    /**
     * True if has "chassisPreviousOperator" element
     */
    public boolean isSetChassisPreviousOperator()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Uses the element count, so the answer matches getChassisPreviousOperator returning
            // non-null: both depend on a first child existing.
            return get_store().count_elements(CHASSISPREVIOUSOPERATOR) != 0;
        }
    }
    
    /**
     * Sets the "chassisPreviousOperator" element
     */
    public void setChassisPreviousOperator(EdiOperator chassisPreviousOperator)
    {
        // Replaces the first chassisPreviousOperator or creates it when absent; the current and
        // previous operator elements are separate, so setting one leaves the other untouched.
        generatedSetterHelperImpl(chassisPreviousOperator, CHASSISPREVIOUSOPERATOR, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "chassisPreviousOperator" element
     */
    public EdiOperator addNewChassisPreviousOperator()
    {
        synchronized (monitor())
        {
            check_orphaned();
            Object target = null;
            // Each call grows the element list by one; with one previous operator already present,
            // two calls leave three children.
            EdiOperator x = (EdiOperator) get_store().add_element_user(CHASSISPREVIOUSOPERATOR);
            return x;
        }
    }
    
    /**
     * Unsets the "chassisPreviousOperator" element
     */
    public void unsetChassisPreviousOperator()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes at position 0 only, matching what the getter reads, so after a single unset
            // the getter returns either null or the next surviving child.
            get_store().remove_element(CHASSISPREVIOUSOPERATOR, 0);
        }
    }
    
    /**
     * Gets the "chassisOwner" element
     */
    public EdiOwner getChassisOwner()
    {
        synchronized (monitor())
        {
            check_orphaned();
            Object target = null;
            // Same single-slot read as the operator getters, but cast to EdiOwner because the
            // schema types this element differently.
            EdiOwner x = (EdiOwner) get_store().find_element_user(CHASSISOWNER, 0);
            if (x == null)
            {
                return null;
            }
            return x;
        }
    }
    
    /**
     * True if has "chassisOwner" element
     */
    public boolean isSetChassisOwner()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Non-zero count means present; an owner element added and then left empty still
            // counts.
            return get_store().count_elements(CHASSISOWNER) != 0;
        }
    }
    
    /**
     * Sets the "chassisOwner" element
     */
    public void setChassisOwner(EdiOwner chassisOwner)
    {
        // Singleton-kind helper call for the owner element: position 0 is overwritten or created,
        // so one owner is kept when callers use only this setter.
        generatedSetterHelperImpl(chassisOwner, CHASSISOWNER, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "chassisOwner" element
     */
    public EdiOwner addNewChassisOwner()
    {
        synchronized (monitor())
        {
            check_orphaned();
            Object target = null;
            // Appends a fresh owner element and returns the store's node for the caller to fill
            // in; this is the path that can create a second owner.
            EdiOwner x = (EdiOwner) get_store().add_element_user(CHASSISOWNER);
            return x;
        }
    }
    
    /**
     * Unsets the "chassisOwner" element
     */
    public void unsetChassisOwner()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first owner element only; any owner appended after it becomes the one
            // the getter returns.
            get_store().remove_element(CHASSISOWNER, 0);
        }
    }
    
    /**
     * Gets the "chassisNbr" attribute
     */
    public java.lang.String getChassisNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Attributes are unique per element, so the lookup takes a name and no index, unlike
            // the operator and owner elements.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CHASSISNBR);
            // With no isSet method for chassisNbr, a null return here, or from xgetChassisNbr, is
            // how a caller learns the attribute is absent.
            if (target == null)
            {
                return null;
            }
            // Returns the attribute's text as the store holds it; this method does no trimming,
            // parsing or defaulting.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "chassisNbr" attribute
     */
    public org.apache.xmlbeans.XmlString xgetChassisNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the store-backed XmlString itself, or null when absent; calling set on the
            // returned object changes this chassis's attribute directly.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CHASSISNBR);
            return target;
        }
    }
    
    /**
     * Sets the "chassisNbr" attribute
     */
    public void setChassisNbr(java.lang.String chassisNbr)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CHASSISNBR);
            // Creates the attribute only on first write and reuses it afterwards, so repeated
            // calls overwrite one value and can never produce a second chassisNbr.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CHASSISNBR);
            }
            // Writes through the plain text view; the next getChassisNbr returns this text.
            target.setStringValue(chassisNbr);
        }
    }
    
    /**
     * Sets (as xml) the "chassisNbr" attribute
     */
    public void xsetChassisNbr(org.apache.xmlbeans.XmlString chassisNbr)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CHASSISNBR);
            // Same find-or-create step as the text setter, so the attribute node kept in the
            // document is always the store's own object, never the argument itself.
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(CHASSISNBR);
            }
            // The node found or created above receives the passed value through set.
            target.set(chassisNbr);
        }
    }
    
    /**
     * Gets the "chassisCategory" attribute
     */
    public java.lang.String getChassisCategory()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reads the category as plain text, without going through the union type; the typed
            // route is xgetChassisCategory.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CHASSISCATEGORY);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "chassisCategory" attribute
     */
    public ChassisCategory xgetChassisCategory()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ChassisCategory target = null;
            // Cast to the ChassisCategory union interface, which ChassisCategoryImpl at the end of
            // this class implements; null when the attribute is absent.
            target = (ChassisCategory)get_store().find_attribute_user(CHASSISCATEGORY);
            return target;
        }
    }
    
    /**
     * True if has "chassisCategory" attribute
     */
    public boolean isSetChassisCategory()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence is tested by lookup alone: true as soon as the attribute exists, even when
            // its text is empty.
            return get_store().find_attribute_user(CHASSISCATEGORY) != null;
        }
    }
    
    /**
     * Sets the "chassisCategory" attribute
     */
    public void setChassisCategory(java.lang.String chassisCategory)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CHASSISCATEGORY);
            // Find-or-create keeps a single category attribute no matter how often this is called.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CHASSISCATEGORY);
            }
            // Text goes in through the SimpleValue view, so the caller need not pick a union
            // member; xsetChassisCategory is the typed alternative.
            target.setStringValue(chassisCategory);
        }
    }
    
    /**
     * Sets (as xml) the "chassisCategory" attribute
     */
    public void xsetChassisCategory(ChassisCategory chassisCategory)
    {
        synchronized (monitor())
        {
            check_orphaned();
            ChassisCategory target = null;
            // The typed setter finds or creates the same attribute node as the text setter, so the
            // two setters overwrite each other's value.
            target = (ChassisCategory)get_store().find_attribute_user(CHASSISCATEGORY);
            if (target == null)
            {
                target = (ChassisCategory)get_store().add_attribute_user(CHASSISCATEGORY);
            }
            // The store's ChassisCategory node takes the passed union value; the argument object
            // itself is not put into the document.
            target.set(chassisCategory);
        }
    }
    
    /**
     * Unsets the "chassisCategory" attribute
     */
    public void unsetChassisCategory()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the attribute outright; afterwards both category getters return null and
            // isSetChassisCategory returns false until it is set again.
            get_store().remove_attribute(CHASSISCATEGORY);
        }
    }
    
    /**
     * Gets the "chassisStatus" attribute
     */
    public java.lang.String getChassisStatus()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Plain text read of the status attribute; null when absent, otherwise the stored
            // text.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CHASSISSTATUS);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "chassisStatus" attribute
     */
    public ChassisStatus xgetChassisStatus()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ChassisStatus target = null;
            // Typed read as the ChassisStatus union, which ChassisStatusImpl below implements; the
            // returned node is live, so changes made through it show in the document.
            target = (ChassisStatus)get_store().find_attribute_user(CHASSISSTATUS);
            return target;
        }
    }
    
    /**
     * True if has "chassisStatus" attribute
     */
    public boolean isSetChassisStatus()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True whenever the status attribute exists, regardless of which union member its
            // value falls under.
            return get_store().find_attribute_user(CHASSISSTATUS) != null;
        }
    }
    
    /**
     * Sets the "chassisStatus" attribute
     */
    public void setChassisStatus(java.lang.String chassisStatus)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Status and category are separate attributes with the same find-or-create pattern;
            // writing one never touches the other.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CHASSISSTATUS);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CHASSISSTATUS);
            }
            // Stores the given text as the status; a later getChassisStatus returns it.
            target.setStringValue(chassisStatus);
        }
    }
    
    /**
     * Sets (as xml) the "chassisStatus" attribute
     */
    public void xsetChassisStatus(ChassisStatus chassisStatus)
    {
        synchronized (monitor())
        {
            check_orphaned();
            ChassisStatus target = null;
            target = (ChassisStatus)get_store().find_attribute_user(CHASSISSTATUS);
            if (target == null)
            {
                target = (ChassisStatus)get_store().add_attribute_user(CHASSISSTATUS);
            }
            // Typed write through the union node found or created just above.
            target.set(chassisStatus);
        }
    }
    
    /**
     * Unsets the "chassisStatus" attribute
     */
    public void unsetChassisStatus()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the status attribute; the category attribute, if present, is unaffected.
            get_store().remove_attribute(CHASSISSTATUS);
        }
    }
    
    /**
     * Gets the "chassisMaterial" attribute
     */
    public java.lang.String getChassisMaterial()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Material is held as a plain XmlString with no union or enumeration type in this
            // class, so any text may be stored.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CHASSISMATERIAL);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "chassisMaterial" attribute
     */
    public org.apache.xmlbeans.XmlString xgetChassisMaterial()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CHASSISMATERIAL);
            // Returns the store's XmlString for material, or null; there is no default value when
            // absent.
            return target;
        }
    }
    
    /**
     * True if has "chassisMaterial" attribute
     */
    public boolean isSetChassisMaterial()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(CHASSISMATERIAL) != null;
        }
    }
    
    /**
     * Sets the "chassisMaterial" attribute
     */
    public void setChassisMaterial(java.lang.String chassisMaterial)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Looks the material attribute up before writing, so the second and later calls reuse
            // the same node.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CHASSISMATERIAL);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CHASSISMATERIAL);
            }
            target.setStringValue(chassisMaterial);
        }
    }
    
    /**
     * Sets (as xml) the "chassisMaterial" attribute
     */
    public void xsetChassisMaterial(org.apache.xmlbeans.XmlString chassisMaterial)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CHASSISMATERIAL);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(CHASSISMATERIAL);
            }
            target.set(chassisMaterial);
        }
    }
    
    /**
     * Unsets the "chassisMaterial" attribute
     */
    public void unsetChassisMaterial()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal, getChassisMaterial returns null instead of an empty string.
            get_store().remove_attribute(CHASSISMATERIAL);
        }
    }
    
    /**
     * Gets the "chassisTareWt" attribute
     */
    public java.lang.String getChassisTareWt()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The tare weight comes back as text: a stored value of 3500 reads back as the string
            // "3500", and any numeric parsing is up to the caller.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CHASSISTAREWT);
            if (target == null)
            {
                return null;
            }
            // Only the figure is returned; its unit must be read separately with
            // getChassisTareWtUnit.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "chassisTareWt" attribute
     */
    public org.apache.xmlbeans.XmlString xgetChassisTareWt()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CHASSISTAREWT);
            return target;
        }
    }
    
    /**
     * True if has "chassisTareWt" attribute
     */
    public boolean isSetChassisTareWt()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(CHASSISTAREWT) != null;
        }
    }
    
    /**
     * Sets the "chassisTareWt" attribute
     */
    public void setChassisTareWt(java.lang.String chassisTareWt)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CHASSISTAREWT);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CHASSISTAREWT);
            }
            // Sets the figure alone; the unit attribute is not read, checked or changed here.
            target.setStringValue(chassisTareWt);
        }
    }
    
    /**
     * Sets (as xml) the "chassisTareWt" attribute
     */
    public void xsetChassisTareWt(org.apache.xmlbeans.XmlString chassisTareWt)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CHASSISTAREWT);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(CHASSISTAREWT);
            }
            target.set(chassisTareWt);
        }
    }
    
    /**
     * Unsets the "chassisTareWt" attribute
     */
    public void unsetChassisTareWt()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the weight but leaves chassisTareWtUnit in place, so a unit can remain
            // without a weight.
            get_store().remove_attribute(CHASSISTAREWT);
        }
    }
    
    /**
     * Gets the "chassisTareWtUnit" attribute
     */
    public java.lang.String getChassisTareWtUnit()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The unit is read as text here; xgetChassisTareWtUnit gives the MassUnit view of the
            // same attribute.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CHASSISTAREWTUNIT);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "chassisTareWtUnit" attribute
     */
    public com.talbero.argo.MassUnit xgetChassisTareWtUnit()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.MassUnit target = null;
            // Cast to MassUnit because the schema types all three unit attributes with that type.
            target = (com.talbero.argo.MassUnit)get_store().find_attribute_user(CHASSISTAREWTUNIT);
            return target;
        }
    }
    
    /**
     * True if has "chassisTareWtUnit" attribute
     */
    public boolean isSetChassisTareWtUnit()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(CHASSISTAREWTUNIT) != null;
        }
    }
    
    /**
     * Sets the "chassisTareWtUnit" attribute
     */
    public void setChassisTareWtUnit(java.lang.String chassisTareWtUnit)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CHASSISTAREWTUNIT);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CHASSISTAREWTUNIT);
            }
            // Writes only the tare unit; the tare weight attribute is separate and keeps its
            // value.
            target.setStringValue(chassisTareWtUnit);
        }
    }
    
    /**
     * Sets (as xml) the "chassisTareWtUnit" attribute
     */
    public void xsetChassisTareWtUnit(com.talbero.argo.MassUnit chassisTareWtUnit)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.MassUnit target = null;
            target = (com.talbero.argo.MassUnit)get_store().find_attribute_user(CHASSISTAREWTUNIT);
            if (target == null)
            {
                target = (com.talbero.argo.MassUnit)get_store().add_attribute_user(CHASSISTAREWTUNIT);
            }
            // Typed write into the MassUnit node found or created above.
            target.set(chassisTareWtUnit);
        }
    }
    
    /**
     * Unsets the "chassisTareWtUnit" attribute
     */
    public void unsetChassisTareWtUnit()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the tare unit only; the tare weight keeps its value.
            get_store().remove_attribute(CHASSISTAREWTUNIT);
        }
    }
    
    /**
     * Gets the "chassisSafeWt" attribute
     */
    public java.lang.String getChassisSafeWt()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Safe weight lookup; same text-only storage as the tare weight, with null when
            // absent.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CHASSISSAFEWT);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "chassisSafeWt" attribute
     */
    public org.apache.xmlbeans.XmlString xgetChassisSafeWt()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CHASSISSAFEWT);
            return target;
        }
    }
    
    /**
     * True if has "chassisSafeWt" attribute
     */
    public boolean isSetChassisSafeWt()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(CHASSISSAFEWT) != null;
        }
    }
    
    /**
     * Sets the "chassisSafeWt" attribute
     */
    public void setChassisSafeWt(java.lang.String chassisSafeWt)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CHASSISSAFEWT);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CHASSISSAFEWT);
            }
            // Overwrites the existing safe weight text or creates the attribute on first use; the
            // unit attribute is untouched.
            target.setStringValue(chassisSafeWt);
        }
    }
    
    /**
     * Sets (as xml) the "chassisSafeWt" attribute
     */
    public void xsetChassisSafeWt(org.apache.xmlbeans.XmlString chassisSafeWt)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CHASSISSAFEWT);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(CHASSISSAFEWT);
            }
            target.set(chassisSafeWt);
        }
    }
    
    /**
     * Unsets the "chassisSafeWt" attribute
     */
    public void unsetChassisSafeWt()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Drops the safe weight; its unit attribute, if any, stays.
            get_store().remove_attribute(CHASSISSAFEWT);
        }
    }
    
    /**
     * Gets the "chassisSafeWtUnit" attribute
     */
    public java.lang.String getChassisSafeWtUnit()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CHASSISSAFEWTUNIT);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "chassisSafeWtUnit" attribute
     */
    public com.talbero.argo.MassUnit xgetChassisSafeWtUnit()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.MassUnit target = null;
            // Typed MassUnit view of the safe weight unit, or null when absent.
            target = (com.talbero.argo.MassUnit)get_store().find_attribute_user(CHASSISSAFEWTUNIT);
            return target;
        }
    }
    
    /**
     * True if has "chassisSafeWtUnit" attribute
     */
    public boolean isSetChassisSafeWtUnit()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(CHASSISSAFEWTUNIT) != null;
        }
    }
    
    /**
     * Sets the "chassisSafeWtUnit" attribute
     */
    public void setChassisSafeWtUnit(java.lang.String chassisSafeWtUnit)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CHASSISSAFEWTUNIT);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CHASSISSAFEWTUNIT);
            }
            // Sets the safe weight unit alone; a caller that changes units also has to update the
            // safe weight figure itself if the figure must follow.
            target.setStringValue(chassisSafeWtUnit);
        }
    }
    
    /**
     * Sets (as xml) the "chassisSafeWtUnit" attribute
     */
    public void xsetChassisSafeWtUnit(com.talbero.argo.MassUnit chassisSafeWtUnit)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.MassUnit target = null;
            target = (com.talbero.argo.MassUnit)get_store().find_attribute_user(CHASSISSAFEWTUNIT);
            if (target == null)
            {
                target = (com.talbero.argo.MassUnit)get_store().add_attribute_user(CHASSISSAFEWTUNIT);
            }
            target.set(chassisSafeWtUnit);
        }
    }
    
    /**
     * Unsets the "chassisSafeWtUnit" attribute
     */
    public void unsetChassisSafeWtUnit()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the safe weight unit without touching the safe weight figure.
            get_store().remove_attribute(CHASSISSAFEWTUNIT);
        }
    }
    
    /**
     * Gets the "chassisGrossWt" attribute
     */
    public java.lang.String getChassisGrossWt()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Gross weight read; like the other weights it is text in an XmlString and may be
            // absent even when its unit is present.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CHASSISGROSSWT);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "chassisGrossWt" attribute
     */
    public org.apache.xmlbeans.XmlString xgetChassisGrossWt()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CHASSISGROSSWT);
            return target;
        }
    }
    
    /**
     * True if has "chassisGrossWt" attribute
     */
    public boolean isSetChassisGrossWt()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(CHASSISGROSSWT) != null;
        }
    }
    
    /**
     * Sets the "chassisGrossWt" attribute
     */
    public void setChassisGrossWt(java.lang.String chassisGrossWt)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CHASSISGROSSWT);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CHASSISGROSSWT);
            }
            // Sets the gross weight text; the gross unit stays as it was.
            target.setStringValue(chassisGrossWt);
        }
    }
    
    /**
     * Sets (as xml) the "chassisGrossWt" attribute
     */
    public void xsetChassisGrossWt(org.apache.xmlbeans.XmlString chassisGrossWt)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CHASSISGROSSWT);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(CHASSISGROSSWT);
            }
            target.set(chassisGrossWt);
        }
    }
    
    /**
     * Unsets the "chassisGrossWt" attribute
     */
    public void unsetChassisGrossWt()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the gross weight only.
            get_store().remove_attribute(CHASSISGROSSWT);
        }
    }
    
    /**
     * Gets the "chassisGrossWtUnit" attribute
     */
    public java.lang.String getChassisGrossWtUnit()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CHASSISGROSSWTUNIT);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "chassisGrossWtUnit" attribute
     */
    public com.talbero.argo.MassUnit xgetChassisGrossWtUnit()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.MassUnit target = null;
            // Typed MassUnit view of the gross weight unit; null when the attribute has not been
            // set.
            target = (com.talbero.argo.MassUnit)get_store().find_attribute_user(CHASSISGROSSWTUNIT);
            return target;
        }
    }
    
    /**
     * True if has "chassisGrossWtUnit" attribute
     */
    public boolean isSetChassisGrossWtUnit()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(CHASSISGROSSWTUNIT) != null;
        }
    }
    
    /**
     * Sets the "chassisGrossWtUnit" attribute
     */
    public void setChassisGrossWtUnit(java.lang.String chassisGrossWtUnit)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CHASSISGROSSWTUNIT);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CHASSISGROSSWTUNIT);
            }
            // Writes the gross unit as text; the gross weight attribute is separate.
            target.setStringValue(chassisGrossWtUnit);
        }
    }
    
    /**
     * Sets (as xml) the "chassisGrossWtUnit" attribute
     */
    public void xsetChassisGrossWtUnit(com.talbero.argo.MassUnit chassisGrossWtUnit)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.MassUnit target = null;
            target = (com.talbero.argo.MassUnit)get_store().find_attribute_user(CHASSISGROSSWTUNIT);
            if (target == null)
            {
                target = (com.talbero.argo.MassUnit)get_store().add_attribute_user(CHASSISGROSSWTUNIT);
            }
            target.set(chassisGrossWtUnit);
        }
    }
    
    /**
     * Unsets the "chassisGrossWtUnit" attribute
     */
    public void unsetChassisGrossWtUnit()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the gross unit only.
            get_store().remove_attribute(CHASSISGROSSWTUNIT);
        }
    }
    
    /**
     * Gets the "chassisISOcode" attribute
     */
    public java.lang.String getChassisISOcode()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The lookup name must be chassisISOcode with the exact casing used in the constant,
            // or it finds nothing.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CHASSISISOCODE);
            if (target == null)
            {
                return null;
            }
            // Returns the ISO code text unchanged; this class applies no format check to it.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "chassisISOcode" attribute
     */
    public org.apache.xmlbeans.XmlString xgetChassisISOcode()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CHASSISISOCODE);
            return target;
        }
    }
    
    /**
     * True if has "chassisISOcode" attribute
     */
    public boolean isSetChassisISOcode()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(CHASSISISOCODE) != null;
        }
    }
    
    /**
     * Sets the "chassisISOcode" attribute
     */
    public void setChassisISOcode(java.lang.String chassisISOcode)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CHASSISISOCODE);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CHASSISISOCODE);
            }
            // Find-or-create keeps one ISO code attribute no matter how many times this is called.
            target.setStringValue(chassisISOcode);
        }
    }
    
    /**
     * Sets (as xml) the "chassisISOcode" attribute
     */
    public void xsetChassisISOcode(org.apache.xmlbeans.XmlString chassisISOcode)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CHASSISISOCODE);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(CHASSISISOCODE);
            }
            target.set(chassisISOcode);
        }
    }
    
    /**
     * Unsets the "chassisISOcode" attribute
     */
    public void unsetChassisISOcode()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the ISO code; the getters then return null.
            get_store().remove_attribute(CHASSISISOCODE);
        }
    }
    
    /**
     * Gets the "chassisDeclaredInboundMode" attribute
     */
    public java.lang.String getChassisDeclaredInboundMode()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Inbound mode is read on its own; it has no link to chassisDeclaredInboundId in this
            // class.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CHASSISDECLAREDINBOUNDMODE);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "chassisDeclaredInboundMode" attribute
     */
    public org.apache.xmlbeans.XmlString xgetChassisDeclaredInboundMode()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CHASSISDECLAREDINBOUNDMODE);
            return target;
        }
    }
    
    /**
     * True if has "chassisDeclaredInboundMode" attribute
     */
    public boolean isSetChassisDeclaredInboundMode()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(CHASSISDECLAREDINBOUNDMODE) != null;
        }
    }
    
    /**
     * Sets the "chassisDeclaredInboundMode" attribute
     */
    public void setChassisDeclaredInboundMode(java.lang.String chassisDeclaredInboundMode)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CHASSISDECLAREDINBOUNDMODE);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CHASSISDECLAREDINBOUNDMODE);
            }
            // Sets the inbound mode text; the inbound id is a separate attribute and is not set or
            // checked here.
            target.setStringValue(chassisDeclaredInboundMode);
        }
    }
    
    /**
     * Sets (as xml) the "chassisDeclaredInboundMode" attribute
     */
    public void xsetChassisDeclaredInboundMode(org.apache.xmlbeans.XmlString chassisDeclaredInboundMode)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CHASSISDECLAREDINBOUNDMODE);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(CHASSISDECLAREDINBOUNDMODE);
            }
            target.set(chassisDeclaredInboundMode);
        }
    }
    
    /**
     * Unsets the "chassisDeclaredInboundMode" attribute
     */
    public void unsetChassisDeclaredInboundMode()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the inbound mode while any inbound id stays.
            get_store().remove_attribute(CHASSISDECLAREDINBOUNDMODE);
        }
    }
    
    /**
     * Gets the "chassisDeclaredInboundId" attribute
     */
    public java.lang.String getChassisDeclaredInboundId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Inbound id lookup; null when absent, so it can exist with or without an inbound
            // mode.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CHASSISDECLAREDINBOUNDID);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "chassisDeclaredInboundId" attribute
     */
    public org.apache.xmlbeans.XmlString xgetChassisDeclaredInboundId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CHASSISDECLAREDINBOUNDID);
            return target;
        }
    }
    
    /**
     * True if has "chassisDeclaredInboundId" attribute
     */
    public boolean isSetChassisDeclaredInboundId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(CHASSISDECLAREDINBOUNDID) != null;
        }
    }
    
    /**
     * Sets the "chassisDeclaredInboundId" attribute
     */
    public void setChassisDeclaredInboundId(java.lang.String chassisDeclaredInboundId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CHASSISDECLAREDINBOUNDID);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CHASSISDECLAREDINBOUNDID);
            }
            // Overwrites or creates the inbound id text.
            target.setStringValue(chassisDeclaredInboundId);
        }
    }
    
    /**
     * Sets (as xml) the "chassisDeclaredInboundId" attribute
     */
    public void xsetChassisDeclaredInboundId(org.apache.xmlbeans.XmlString chassisDeclaredInboundId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CHASSISDECLAREDINBOUNDID);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(CHASSISDECLAREDINBOUNDID);
            }
            target.set(chassisDeclaredInboundId);
        }
    }
    
    /**
     * Unsets the "chassisDeclaredInboundId" attribute
     */
    public void unsetChassisDeclaredInboundId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the inbound id only.
            get_store().remove_attribute(CHASSISDECLAREDINBOUNDID);
        }
    }
    
    /**
     * Gets the "chassisGroupCode" attribute
     */
    public java.lang.String getChassisGroupCode()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Group code read; plain text with null for absent.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CHASSISGROUPCODE);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "chassisGroupCode" attribute
     */
    public org.apache.xmlbeans.XmlString xgetChassisGroupCode()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CHASSISGROUPCODE);
            return target;
        }
    }
    
    /**
     * True if has "chassisGroupCode" attribute
     */
    public boolean isSetChassisGroupCode()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(CHASSISGROUPCODE) != null;
        }
    }
    
    /**
     * Sets the "chassisGroupCode" attribute
     */
    public void setChassisGroupCode(java.lang.String chassisGroupCode)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CHASSISGROUPCODE);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CHASSISGROUPCODE);
            }
            // Single group code attribute, created on first write and reused afterwards.
            target.setStringValue(chassisGroupCode);
        }
    }
    
    /**
     * Sets (as xml) the "chassisGroupCode" attribute
     */
    public void xsetChassisGroupCode(org.apache.xmlbeans.XmlString chassisGroupCode)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CHASSISGROUPCODE);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(CHASSISGROUPCODE);
            }
            target.set(chassisGroupCode);
        }
    }
    
    /**
     * Unsets the "chassisGroupCode" attribute
     */
    public void unsetChassisGroupCode()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the group code attribute.
            get_store().remove_attribute(CHASSISGROUPCODE);
        }
    }
    
    /**
     * Gets the "chassisRemark" attribute
     */
    public java.lang.String getChassisRemark()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Remark read; the whole attribute text comes back as one string.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CHASSISREMARK);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "chassisRemark" attribute
     */
    public org.apache.xmlbeans.XmlString xgetChassisRemark()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CHASSISREMARK);
            return target;
        }
    }
    
    /**
     * True if has "chassisRemark" attribute
     */
    public boolean isSetChassisRemark()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(CHASSISREMARK) != null;
        }
    }
    
    /**
     * Sets the "chassisRemark" attribute
     */
    public void setChassisRemark(java.lang.String chassisRemark)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CHASSISREMARK);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CHASSISREMARK);
            }
            // Overwrites any earlier remark rather than adding to it, since the existing attribute
            // is reused.
            target.setStringValue(chassisRemark);
        }
    }
    
    /**
     * Sets (as xml) the "chassisRemark" attribute
     */
    public void xsetChassisRemark(org.apache.xmlbeans.XmlString chassisRemark)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CHASSISREMARK);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(CHASSISREMARK);
            }
            target.set(chassisRemark);
        }
    }
    
    /**
     * Unsets the "chassisRemark" attribute
     */
    public void unsetChassisRemark()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the remark; a later setChassisRemark creates the attribute again.
            get_store().remove_attribute(CHASSISREMARK);
        }
    }
    /**
     * An XML chassisStatus(@http://www.talbero.com/argo).
     *
     * This is a union type. Instances are of one of the following types:
     *     com.talbero.argo.EdiChassis$ChassisStatus$Member
     *     com.talbero.argo.EdiChassis$ChassisStatus$Member2
     */
    public static class ChassisStatusImpl extends org.apache.xmlbeans.impl.values.XmlUnionImpl implements ChassisStatus, ChassisStatus.Member, ChassisStatus.Member2
    {
        /**
         * Serialization version tag for the status union value class; its nested member classes
         * carry their own tags.
         */
        private static final long serialVersionUID = 1L;
        
        /**
         * Public constructor for a status union value: binds the schema type and passes false as
         * the union base's second argument.
         */
        public ChassisStatusImpl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType, false);
        }
        
        /**
         * Protected overload that lets a subclass choose the base's second argument instead of the
         * fixed false.
         */
        protected ChassisStatusImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
        {
            super(sType, b);
        }
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiChassis$ChassisStatus$Member2.
         */
        public static class MemberImpl2 extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements ChassisStatus.Member2
        {
            /**
             * Serialization version tag for the second status member class.
             */
            private static final long serialVersionUID = 1L;
            
            /**
             * Builds a string-held value for the second member type of the status union, passing
             * false as the base's flag argument.
             */
            public MemberImpl2(org.apache.xmlbeans.SchemaType sType)
            {
                super(sType, false);
            }
            
            /**
             * Protected overload taking the flag explicitly, for subclasses.
             */
            protected MemberImpl2(org.apache.xmlbeans.SchemaType sType, boolean b)
            {
                super(sType, b);
            }
        }
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiChassis$ChassisStatus$Member.
         */
        public static class MemberImpl extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements ChassisStatus.Member
        {
            /**
             * Serialization version tag for the first status member class.
             */
            private static final long serialVersionUID = 1L;
            
            /**
             * Builds a string-held value for the first member type of the status union; only the
             * schema type separates it from MemberImpl2.
             */
            public MemberImpl(org.apache.xmlbeans.SchemaType sType)
            {
                super(sType, false);
            }
            
            /**
             * Protected overload that forwards both arguments unchanged to the string holder base.
             */
            protected MemberImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
            {
                super(sType, b);
            }
        }
        
    }
    /**
     * An XML chassisCategory(@http://www.talbero.com/argo).
     *
     * This is a union type. Instances are of one of the following types:
     *     com.talbero.argo.EdiChassis$ChassisCategory$Member
     *     com.talbero.argo.EdiChassis$ChassisCategory$Member2
     */
    public static class ChassisCategoryImpl extends org.apache.xmlbeans.impl.values.XmlUnionImpl implements ChassisCategory, ChassisCategory.Member, ChassisCategory.Member2
    {
        /**
         * Serialization version tag for the category union value class.
         */
        private static final long serialVersionUID = 1L;
        
        /**
         * Public constructor for a category union value, built the same way as ChassisStatusImpl:
         * the schema type plus false for the union base's second argument.
         */
        public ChassisCategoryImpl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType, false);
        }
        
        /**
         * Protected overload letting a subclass pass its own flag to the union base.
         */
        protected ChassisCategoryImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
        {
            super(sType, b);
        }
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiChassis$ChassisCategory$Member2.
         */
        public static class MemberImpl2 extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements ChassisCategory.Member2
        {
            /**
             * Serialization version tag for the second category member class.
             */
            private static final long serialVersionUID = 1L;
            
            /**
             * String-held value of the second category member type; the schema type passed in
             * carries whatever restriction applies to it.
             */
            public MemberImpl2(org.apache.xmlbeans.SchemaType sType)
            {
                super(sType, false);
            }
            
            /**
             * Protected overload forwarding the schema type and flag to the string holder base.
             */
            protected MemberImpl2(org.apache.xmlbeans.SchemaType sType, boolean b)
            {
                super(sType, b);
            }
        }
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiChassis$ChassisCategory$Member.
         */
        public static class MemberImpl extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements ChassisCategory.Member
        {
            /**
             * Serialization version tag for the first category member class.
             */
            private static final long serialVersionUID = 1L;
            
            /**
             * String-held value of the first category member type, created with false as the
             * base's flag.
             */
            public MemberImpl(org.apache.xmlbeans.SchemaType sType)
            {
                super(sType, false);
            }
            
            /**
             * Protected overload for subclasses that need to set the base's flag themselves.
             */
            protected MemberImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
            {
                super(sType, b);
            }
        }
        
    }
}
