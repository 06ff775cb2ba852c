/*
 * Maps one XML complex type in the argo namespace onto Java accessors that read and write straight
 * through the node store from get_store(), keeping no field values of their own. The type has one
 * child element, damageNotes, and nine attributes. Each one has a plain-Java get/set pair, an
 * XmlObject-typed xget/xset pair, an isSet test and an unset. Every accessor takes the monitor()
 * lock and calls check_orphaned() before touching the store, so a setter's find-then-add runs as
 * one unit. The two date attributes are unions of a GDate member and a string member, built from
 * the nested classes at the end of the class.
 */
package com.talbero.argo.impl;

import com.talbero.argo.Damage;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.JavaGDateHolderEx;
import org.apache.xmlbeans.impl.values.JavaStringHolderEx;
import org.apache.xmlbeans.impl.values.XmlUnionImpl;

/**
 * An XML Damage(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class DamageImpl extends EdiDynamicFlexFieldsImpl implements Damage
{
	/**
	 * Fixed serialization version for the outer class; each nested class below declares its own.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Passes the schema type unchanged to EdiDynamicFlexFieldsImpl; values live in the store
	 * rather than in fields, so nothing else needs initialising here.
	 */
	public DamageImpl(SchemaType sType){
		super(sType);
	}
	
    /**
     * Qualified names used as lookup keys into the store, all in one namespace. Only DAMAGENOTES$0
     * is used with the element calls; the other nine go to the attribute calls. A name is found
     * only through the kind of call that matches how it was stored.
     */
    private static final QName DAMAGENOTES$0 = 
        new QName("http://www.talbero.com/argo", "damageNotes");
    private static final QName DAMAGETYPE$2 = 
        new QName("http://www.talbero.com/argo", "damageType");
    private static final QName DAMAGETYPEDESCRIPTION$4 = 
        new QName("http://www.talbero.com/argo", "damageTypeDescription");
    private static final QName DAMAGEAREA$6 = 
        new QName("http://www.talbero.com/argo", "damageArea");
    private static final QName DAMAGEAREADESCRIPTION$8 = 
        new QName("http://www.talbero.com/argo", "damageAreaDescription");
    private static final QName DAMAGESEVERITY$10 = 
        new QName("http://www.talbero.com/argo", "damageSeverity");
    private static final QName DAMAGESEVERITYDESCRIPTION$12 = 
        new QName("http://www.talbero.com/argo", "damageSeverityDescription");
    /**
     * Keys for the two union-typed attributes; what the store returns for them is cast to
     * Damage.DamageReportedDate or Damage.DamageRepairedDate rather than to XmlString.
     */
    private static final QName DAMAGEREPORTEDDATE$14 = 
        new QName("http://www.talbero.com/argo", "damageReportedDate");
    private static final QName DAMAGEREPAIREDDATE$16 = 
        new QName("http://www.talbero.com/argo", "damageRepairedDate");
    private static final QName DAMAGELOCATION$18 = 
        new QName("http://www.talbero.com/argo", "damageLocation");


    /**
     * Gets the "damageNotes" element
     */
    public String getDamageNotes()
    {
    	// The lock stops another thread from changing the store between the lookup and the read.
    	// check_orphaned() stops access through an instance that has been detached from its
    	// document.
    	synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Index 0 picks the first damageNotes child; if a parsed document holds more than one,
            // the later ones are not read here.
            target = (SimpleValue)get_store().find_element_user(DAMAGENOTES$0, 0);
            // An absent element yields null, while a present but empty element yields an empty
            // string, so null alone signals that the element is missing.
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "damageNotes" element
     */
    public XmlString xgetDamageNotes()
    {
    	synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            // Returns the stored node itself, so changes made through it alter this document; null
            // when the element is absent.
            target = (XmlString) get_store().find_element_user(DAMAGENOTES$0, 0);
            return target;
        }
    }
    
    /**
     * True if has "damageNotes" element
     */
    public boolean isSetDamageNotes()
    {
    	synchronized (monitor())
        {
            check_orphaned();
            // Counts damageNotes children instead of testing one lookup; any count above zero,
            // duplicates included, gives true.
            return get_store().count_elements(DAMAGENOTES$0) != 0;
        }
    }
    
    /**
     * Sets the "damageNotes" element
     */
    public void setDamageNotes(String damageNotes)
    {
    	synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // The lookup before adding makes repeated calls overwrite a single child. On an empty
            // Damage, setDamageNotes("a") finds nothing, adds the element and stores "a". A
            // following setDamageNotes("b") finds that element and replaces its text, so the count
            // stays at 1.
            target = (SimpleValue)get_store().find_element_user(DAMAGENOTES$0, 0);
            if (target == null)
            {
                // add_element_user appends a new damageNotes child; only the missing-element path
                // reaches it, so the setter never creates a second one.
                target = (SimpleValue)get_store().add_element_user(DAMAGENOTES$0);
            }
            target.setStringValue(damageNotes);
        }
    }
    
    /**
     * Sets (as xml) the "damageNotes" element
     */
    public void xsetDamageNotes(XmlString damageNotes)
    {
    	synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            // Same find-or-add as setDamageNotes, but the new value comes from an XmlString passed
            // to set() rather than from a Java String.
            target = (XmlString)get_store().find_element_user(DAMAGENOTES$0, 0);
            if (target == null)
            {
                target = (XmlString)get_store().add_element_user(DAMAGENOTES$0);
            }
            target.set(damageNotes);
        }
    }
    
    /**
     * Unsets the "damageNotes" element
     */
    public void unsetDamageNotes()
    {
    	synchronized (monitor())
        {
            check_orphaned();
            // Removes only the child at index 0, the one the getters read; any later duplicates
            // stay in the document.
            get_store().remove_element(DAMAGENOTES$0, 0);
        }
    }
    
    /**
     * Gets the "damageType" xml attribute
     */
    public String getDamageType()
    {
    	// Attributes follow the same pattern as damageNotes but go through find_attribute_user,
    	// which takes no index because an XML element carries each attribute name at most once.
    	synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(DAMAGETYPE$2);
            if (target == null)
            {
                // A missing attribute returns null; an attribute present with empty text returns
                // an empty string.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "damageType" xml attribute
     */
    public XmlString xgetDamageType()
    {
    	synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(DAMAGETYPE$2);
            // Returns the stored attribute node or null; edits made through the returned object
            // write back into this document.
            return target;
        }
    }
    
    /**
     * True if has "damageType" xml attribute
     */
    public boolean isSetDamageType()
    {
    	synchronized (monitor())
        {
            check_orphaned();
            // An attribute occurs at most once, so a non-null lookup is the whole test, unlike the
            // element count used for damageNotes.
            return get_store().find_attribute_user(DAMAGETYPE$2) != null;
        }
    }
    
    /**
     * Sets the "damageType" xml attribute
     */
    public void setDamageType(String damageType)
    {
    	synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // The find-then-add runs under the same lock, so two threads setting damageType at
            // once cannot both create the attribute.
            target = (SimpleValue)get_store().find_attribute_user(DAMAGETYPE$2);
            if (target == null)
            {
                // Reached only when the attribute is missing; later calls take the branch above
                // and overwrite the existing value.
                target = (SimpleValue)get_store().add_attribute_user(DAMAGETYPE$2);
            }
            target.setStringValue(damageType);
        }
    }
    
    /**
     * Sets (as xml) the "damageType" xml attribute
     */
    public void xsetDamageType(XmlString damageType)
    {
    	synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            // Looks up and creates the node as XmlString, so the argument's value goes into a
            // string-typed attribute.
            target = (XmlString)get_store().find_attribute_user(DAMAGETYPE$2);
            if (target == null)
            {
                target = (XmlString)get_store().add_attribute_user(DAMAGETYPE$2);
            }
            target.set(damageType);
        }
    }
    
    /**
     * Unsets the "damageType" xml attribute
     */
    public void unsetDamageType()
    {
    	synchronized (monitor())
        {
            check_orphaned();
            // After removal, getDamageType() returns null and isSetDamageType() returns false
            // until a setter adds the attribute again.
            get_store().remove_attribute(DAMAGETYPE$2);
        }
    }
    
    /**
     * Gets the "damageTypeDescription" xml attribute
     */
    public String getDamageTypeDescription()
    {
    	synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Same lookup as getDamageType, keyed by DAMAGETYPEDESCRIPTION$4. The type and its
            // description are stored independently, so setting one never fills in the other.
            target = (SimpleValue)get_store().find_attribute_user(DAMAGETYPEDESCRIPTION$4);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "damageTypeDescription" xml attribute
     */
    public XmlString xgetDamageTypeDescription()
    {
    	synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            // Null when the attribute is absent, otherwise the stored node, and edits through it
            // write back.
            target = (XmlString)get_store().find_attribute_user(DAMAGETYPEDESCRIPTION$4);
            return target;
        }
    }
    
    /**
     * True if has "damageTypeDescription" xml attribute
     */
    public boolean isSetDamageTypeDescription()
    {
    	synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(DAMAGETYPEDESCRIPTION$4) != null;
        }
    }
    
    /**
     * Sets the "damageTypeDescription" xml attribute
     */
    public void setDamageTypeDescription(String damageTypeDescription)
    {
    	synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Find-or-add keeps a single damageTypeDescription attribute however many times the
            // setter runs.
            target = (SimpleValue)get_store().find_attribute_user(DAMAGETYPEDESCRIPTION$4);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(DAMAGETYPEDESCRIPTION$4);
            }
            target.setStringValue(damageTypeDescription);
        }
    }
    
    /**
     * Sets (as xml) the "damageTypeDescription" xml attribute
     */
    public void xsetDamageTypeDescription(XmlString damageTypeDescription)
    {
    	synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            // Same find-or-add as the plain setter, taking its value from an XmlString.
            target = (XmlString)get_store().find_attribute_user(DAMAGETYPEDESCRIPTION$4);
            if (target == null)
            {
                target = (XmlString)get_store().add_attribute_user(DAMAGETYPEDESCRIPTION$4);
            }
            target.set(damageTypeDescription);
        }
    }
    
    /**
     * Unsets the "damageTypeDescription" xml attribute
     */
    public void unsetDamageTypeDescription()
    {
    	synchronized (monitor())
        {
            check_orphaned();
            // Removes the description only; damageType, if set, stays.
            get_store().remove_attribute(DAMAGETYPEDESCRIPTION$4);
        }
    }
    
    /**
     * Gets the "damageArea" xml attribute
     */
    public String getDamageArea()
    {
    	synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Reads the damageArea attribute as text; null when absent and an empty string when
            // present but empty.
            target = (SimpleValue)get_store().find_attribute_user(DAMAGEAREA$6);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "damageArea" xml attribute
     */
    public XmlString xgetDamageArea()
    {
    	synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(DAMAGEAREA$6);
            return target;
        }
    }
    
    /**
     * True if has "damageArea" xml attribute
     */
    public boolean isSetDamageArea()
    {
    	synchronized (monitor())
        {
            check_orphaned();
            // A non-null lookup is the whole test, as for the other attributes.
            return get_store().find_attribute_user(DAMAGEAREA$6) != null;
        }
    }
    
    /**
     * Sets the "damageArea" xml attribute
     */
    public void setDamageArea(String damageArea)
    {
    	synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Reuses an existing attribute before creating one, as in setDamageType.
            target = (SimpleValue)get_store().find_attribute_user(DAMAGEAREA$6);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(DAMAGEAREA$6);
            }
            target.setStringValue(damageArea);
        }
    }
    
    /**
     * Sets (as xml) the "damageArea" xml attribute
     */
    public void xsetDamageArea(XmlString damageArea)
    {
    	synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(DAMAGEAREA$6);
            if (target == null)
            {
                target = (XmlString)get_store().add_attribute_user(DAMAGEAREA$6);
            }
            target.set(damageArea);
        }
    }
    
    /**
     * Unsets the "damageArea" xml attribute
     */
    public void unsetDamageArea()
    {
    	synchronized (monitor())
        {
            check_orphaned();
            // After this, isSetDamageArea() reports false and getDamageArea() returns null until a
            // setter adds the attribute again.
            get_store().remove_attribute(DAMAGEAREA$6);
        }
    }
    
    /**
     * Gets the "damageAreaDescription" xml attribute
     */
    public String getDamageAreaDescription()
    {
    	synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Keyed by DAMAGEAREADESCRIPTION$8, independent of damageArea; null when absent.
            target = (SimpleValue)get_store().find_attribute_user(DAMAGEAREADESCRIPTION$8);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "damageAreaDescription" xml attribute
     */
    public XmlString xgetDamageAreaDescription()
    {
    	synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(DAMAGEAREADESCRIPTION$8);
            return target;
        }
    }
    
    /**
     * True if has "damageAreaDescription" xml attribute
     */
    public boolean isSetDamageAreaDescription()
    {
    	synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(DAMAGEAREADESCRIPTION$8) != null;
        }
    }
    
    /**
     * Sets the "damageAreaDescription" xml attribute
     */
    public void setDamageAreaDescription(String damageAreaDescription)
    {
    	synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Find-or-add under the lock keeps one damageAreaDescription attribute.
            target = (SimpleValue)get_store().find_attribute_user(DAMAGEAREADESCRIPTION$8);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(DAMAGEAREADESCRIPTION$8);
            }
            target.setStringValue(damageAreaDescription);
        }
    }
    
    /**
     * Sets (as xml) the "damageAreaDescription" xml attribute
     */
    public void xsetDamageAreaDescription(XmlString damageAreaDescription)
    {
    	synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(DAMAGEAREADESCRIPTION$8);
            if (target == null)
            {
                target = (XmlString)get_store().add_attribute_user(DAMAGEAREADESCRIPTION$8);
            }
            target.set(damageAreaDescription);
        }
    }
    
    /**
     * Unsets the "damageAreaDescription" xml attribute
     */
    public void unsetDamageAreaDescription()
    {
    	synchronized (monitor())
        {
            check_orphaned();
            // Drops the description without touching damageArea.
            get_store().remove_attribute(DAMAGEAREADESCRIPTION$8);
        }
    }
    
    /**
     * Gets the "damageSeverity" xml attribute
     */
    public String getDamageSeverity()
    {
    	synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Reads damageSeverity as plain text; the shown code applies no check or conversion
            // beyond what the XmlString type does.
            target = (SimpleValue)get_store().find_attribute_user(DAMAGESEVERITY$10);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "damageSeverity" xml attribute
     */
    public XmlString xgetDamageSeverity()
    {
    	synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(DAMAGESEVERITY$10);
            return target;
        }
    }
    
    /**
     * True if has "damageSeverity" xml attribute
     */
    public boolean isSetDamageSeverity()
    {
    	synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(DAMAGESEVERITY$10) != null;
        }
    }
    
    /**
     * Sets the "damageSeverity" xml attribute
     */
    public void setDamageSeverity(String damageSeverity)
    {
    	synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Overwrites an existing damageSeverity attribute or creates it on first use.
            target = (SimpleValue)get_store().find_attribute_user(DAMAGESEVERITY$10);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(DAMAGESEVERITY$10);
            }
            target.setStringValue(damageSeverity);
        }
    }
    
    /**
     * Sets (as xml) the "damageSeverity" xml attribute
     */
    public void xsetDamageSeverity(XmlString damageSeverity)
    {
    	synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(DAMAGESEVERITY$10);
            if (target == null)
            {
                target = (XmlString)get_store().add_attribute_user(DAMAGESEVERITY$10);
            }
            target.set(damageSeverity);
        }
    }
    
    /**
     * Unsets the "damageSeverity" xml attribute
     */
    public void unsetDamageSeverity()
    {
    	synchronized (monitor())
        {
            check_orphaned();
            // After removal the getter returns null and isSetDamageSeverity() returns false.
            get_store().remove_attribute(DAMAGESEVERITY$10);
        }
    }
    
    /**
     * Gets the "damageSeverityDescription" xml attribute
     */
    public String getDamageSeverityDescription()
    {
    	synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Keyed by DAMAGESEVERITYDESCRIPTION$12 and stored separately from damageSeverity.
            target = (SimpleValue)get_store().find_attribute_user(DAMAGESEVERITYDESCRIPTION$12);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "damageSeverityDescription" xml attribute
     */
    public XmlString xgetDamageSeverityDescription()
    {
    	synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(DAMAGESEVERITYDESCRIPTION$12);
            return target;
        }
    }
    
    /**
     * True if has "damageSeverityDescription" xml attribute
     */
    public boolean isSetDamageSeverityDescription()
    {
    	synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(DAMAGESEVERITYDESCRIPTION$12) != null;
        }
    }
    
    /**
     * Sets the "damageSeverityDescription" xml attribute
     */
    public void setDamageSeverityDescription(String damageSeverityDescription)
    {
    	synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Find-or-add keeps one damageSeverityDescription attribute per Damage.
            target = (SimpleValue)get_store().find_attribute_user(DAMAGESEVERITYDESCRIPTION$12);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(DAMAGESEVERITYDESCRIPTION$12);
            }
            target.setStringValue(damageSeverityDescription);
        }
    }
    
    /**
     * Sets (as xml) the "damageSeverityDescription" xml attribute
     */
    public void xsetDamageSeverityDescription(XmlString damageSeverityDescription)
    {
    	synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(DAMAGESEVERITYDESCRIPTION$12);
            if (target == null)
            {
                target = (XmlString)get_store().add_attribute_user(DAMAGESEVERITYDESCRIPTION$12);
            }
            target.set(damageSeverityDescription);
        }
    }
    
    /**
     * Unsets the "damageSeverityDescription" xml attribute
     */
    public void unsetDamageSeverityDescription()
    {
    	synchronized (monitor())
        {
            check_orphaned();
            // Removes only the description; damageSeverity is left as it was.
            get_store().remove_attribute(DAMAGESEVERITYDESCRIPTION$12);
        }
    }
    
    /**
     * Gets the "damageReportedDate" xml attribute
     */
    public Object getDamageReportedDate()
    {
    	synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Unlike the string attributes, this uses getObjectValue(). The stored attribute is
            // the damageReportedDate union, so the class of the returned object depends on which
            // member, GDate or string, the value was taken as, and callers must check it before
            // casting.
            target = (SimpleValue)get_store().find_attribute_user(DAMAGEREPORTEDDATE$14);
            if (target == null)
            {
                // An absent attribute returns null, the same as the string getters.
                return null;
            }
            return target.getObjectValue();
        }
    }
    
    /**
     * Gets (as xml) the "damageReportedDate" xml attribute
     */
    public Damage.DamageReportedDate xgetDamageReportedDate()
    {
    	synchronized (monitor())
        {
            check_orphaned();
            Damage.DamageReportedDate target = null;
            // Casts the stored node to the union interface rather than to XmlString; null when
            // absent.
            target = (Damage.DamageReportedDate)get_store().find_attribute_user(DAMAGEREPORTEDDATE$14);
            return target;
        }
    }
    
    /**
     * True if has "damageReportedDate" xml attribute
     */
    public boolean isSetDamageReportedDate()
    {
    	synchronized (monitor())
        {
            check_orphaned();
            // A non-null lookup is the whole test, as for every other attribute.
            return get_store().find_attribute_user(DAMAGEREPORTEDDATE$14) != null;
        }
    }
    
    /**
     * Sets the "damageReportedDate" xml attribute
     */
    public void setDamageReportedDate(Object damageReportedDate)
    {
    	synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Find-or-add as for the string attributes, so a second call overwrites the one
            // damageReportedDate attribute.
            target = (SimpleValue)get_store().find_attribute_user(DAMAGEREPORTEDDATE$14);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(DAMAGEREPORTEDDATE$14);
            }
            // setObjectValue passes the Java object to the union node, which decides from it
            // whether the attribute holds the date member or the string member; there is no
            // string-only path here.
            target.setObjectValue(damageReportedDate);
        }
    }
    
    /**
     * Sets (as xml) the "damageReportedDate" xml attribute
     */
    public void xsetDamageReportedDate(Damage.DamageReportedDate damageReportedDate)
    {
    	synchronized (monitor())
        {
            check_orphaned();
            Damage.DamageReportedDate target = null;
            // Looks up and creates the node as the union type, so the argument's value is written
            // into a union-typed attribute.
            target = (Damage.DamageReportedDate)get_store().find_attribute_user(DAMAGEREPORTEDDATE$14);
            if (target == null)
            {
                target = (Damage.DamageReportedDate)get_store().add_attribute_user(DAMAGEREPORTEDDATE$14);
            }
            target.set(damageReportedDate);
        }
    }
    
    /**
     * Unsets the "damageReportedDate" xml attribute
     */
    public void unsetDamageReportedDate()
    {
    	synchronized (monitor())
        {
            check_orphaned();
            // After removal, getDamageReportedDate() returns null, whichever member was held
            // before.
            get_store().remove_attribute(DAMAGEREPORTEDDATE$14);
        }
    }
    
    /**
     * Gets the "damageRepairedDate" xml attribute
     */
    public Object getDamageRepairedDate()
    {
    	synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Same union read as getDamageReportedDate, keyed by DAMAGEREPAIREDDATE$16; callers
            // must check whether the result is a GDate or a String.
            target = (SimpleValue)get_store().find_attribute_user(DAMAGEREPAIREDDATE$16);
            if (target == null)
            {
                return null;
            }
            return target.getObjectValue();
        }
    }
    
    /**
     * Gets (as xml) the "damageRepairedDate" xml attribute
     */
    public Damage.DamageRepairedDate xgetDamageRepairedDate()
    {
    	synchronized (monitor())
        {
            check_orphaned();
            Damage.DamageRepairedDate target = null;
            // Returns the stored node cast to Damage.DamageRepairedDate, or null when the
            // attribute is absent.
            target = (Damage.DamageRepairedDate)get_store().find_attribute_user(DAMAGEREPAIREDDATE$16);
            return target;
        }
    }
    
    /**
     * True if has "damageRepairedDate" xml attribute
     */
    public boolean isSetDamageRepairedDate()
    {
    	synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(DAMAGEREPAIREDDATE$16) != null;
        }
    }
    
    /**
     * Sets the "damageRepairedDate" xml attribute
     */
    public void setDamageRepairedDate(Object damageRepairedDate)
    {
    	synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Find-or-add keeps one damageRepairedDate attribute; the reported date is stored
            // separately and is not compared or changed here.
            target = (SimpleValue)get_store().find_attribute_user(DAMAGEREPAIREDDATE$16);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(DAMAGEREPAIREDDATE$16);
            }
            // The union node chooses the member from the object passed in, as in
            // setDamageReportedDate.
            target.setObjectValue(damageRepairedDate);
        }
    }
    
    /**
     * Sets (as xml) the "damageRepairedDate" xml attribute
     */
    public void xsetDamageRepairedDate(Damage.DamageRepairedDate damageRepairedDate)
    {
    	synchronized (monitor())
        {
            check_orphaned();
            Damage.DamageRepairedDate target = null;
            // Lookup and creation use the repaired-date union type, so a reported-date value
            // cannot be passed in: the parameter type rules it out at compile time.
            target = (Damage.DamageRepairedDate)get_store().find_attribute_user(DAMAGEREPAIREDDATE$16);
            if (target == null)
            {
                target = (Damage.DamageRepairedDate)get_store().add_attribute_user(DAMAGEREPAIREDDATE$16);
            }
            target.set(damageRepairedDate);
        }
    }
    
    /**
     * Unsets the "damageRepairedDate" xml attribute
     */
    public void unsetDamageRepairedDate()
    {
    	synchronized (monitor())
        {
            check_orphaned();
            // Removes only the repaired date; damageReportedDate stays.
            get_store().remove_attribute(DAMAGEREPAIREDDATE$16);
        }
    }
    
    /**
     * Gets the "damageLocation" xml attribute
     */
    public String getDamageLocation()
    {
    	synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Reads damageLocation as plain text through the same null-when-absent pattern.
            target = (SimpleValue)get_store().find_attribute_user(DAMAGELOCATION$18);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "damageLocation" xml attribute
     */
    public XmlString xgetDamageLocation()
    {
    	synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(DAMAGELOCATION$18);
            return target;
        }
    }
    
    /**
     * True if has "damageLocation" xml attribute
     */
    public boolean isSetDamageLocation()
    {
    	synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(DAMAGELOCATION$18) != null;
        }
    }
    
    /**
     * Sets the "damageLocation" xml attribute
     */
    public void setDamageLocation(String damageLocation)
    {
    	synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Overwrites an existing damageLocation attribute or creates it on first use.
            target = (SimpleValue)get_store().find_attribute_user(DAMAGELOCATION$18);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(DAMAGELOCATION$18);
            }
            target.setStringValue(damageLocation);
        }
    }
    
    /**
     * Sets (as xml) the "damageLocation" xml attribute
     */
    public void xsetDamageLocation(XmlString damageLocation)
    {
    	synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(DAMAGELOCATION$18);
            if (target == null)
            {
                target = (XmlString)get_store().add_attribute_user(DAMAGELOCATION$18);
            }
            target.set(damageLocation);
        }
    }
    
    /**
     * Unsets the "damageLocation" xml attribute
     */
    public void unsetDamageLocation()
    {
    	synchronized (monitor())
        {
            check_orphaned();
            // After removal, isSetDamageLocation() reports false until a setter adds the attribute
            // again.
            get_store().remove_attribute(DAMAGELOCATION$18);
        }
    }
    /**
     * An XML damageReportedDate(@http://www.talbero.com/argo).
     *
     * This is a union type. Instances are of one of the following types:
     *        org.apache.xmlbeans.GDate
     *        org.apache.xmlbeans.XmlString
     */
    public static class DamageReportedDateImpl extends XmlUnionImpl implements Damage.DamageReportedDate, Damage.DamageReportedDate.Member, Damage.DamageReportedDate.Member2
    {
    	/**
    	 * Separate serialization version for the nested union class.
    	 */
    	private static final long serialVersionUID = 1L;
    	
    	/**
    	 * Implements the union interface and both member interfaces, so one instance can be
    	 * handled as the union or as either member. The public constructor always passes false as
    	 * the second XmlUnionImpl argument.
    	 */
    	public DamageReportedDateImpl(SchemaType sType)
        {
            super(sType, false);
        }
    	
        /**
         * Protected variant that passes the caller's flag through to XmlUnionImpl unchanged.
         */
        protected DamageReportedDateImpl(SchemaType sType, boolean b)
        {
            super(sType, b);
        }
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of Damage.DamageReportedDate.Member.
         */
        public static class MemberImpl extends JavaGDateHolderEx implements Damage.DamageReportedDate.Member
        {
			private static final long serialVersionUID = 1L;
        	
        	/**
        	 * Date member holder: JavaGDateHolderEx keeps a GDate value governed by sType; the
        	 * public constructor fixes the flag to false.
        	 */
        	public MemberImpl(SchemaType sType)
            {
                super(sType, false);
            }
        	
            /**
             * Protected variant that passes the caller's flag through unchanged.
             */
            protected MemberImpl(SchemaType sType, boolean b)
            {
                super(sType, b);
            }
        }
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of Damage.DamageReportedDate.Member2.
         */
        public static class MemberImpl2 extends JavaStringHolderEx implements Damage.DamageReportedDate.Member2
        {
			private static final long serialVersionUID = 1L;

			/**
			 * String member holder: JavaStringHolderEx keeps a text value governed by sType, with
			 * the flag fixed to false.
			 */
			public MemberImpl2(SchemaType sType)
            {
                super(sType, false);
            }
			
            /**
             * Protected variant that passes the flag through unchanged.
             */
            protected MemberImpl2(SchemaType sType, boolean b)
            {
                super(sType, b);
            }
        }
    }
    /**
     * An XML damageRepairedDate(@http://www.talbero.com/argo).
     *
     * This is a union type. Instances are of one of the following types:
     *        org.apache.xmlbeans.GDate
     *        org.apache.xmlbeans.XmlString
     */
    public static class DamageRepairedDateImpl extends XmlUnionImpl implements Damage.DamageRepairedDate, Damage.DamageRepairedDate.Member, Damage.DamageRepairedDate.Member2
    {
    	private static final long serialVersionUID = 1L;
    	
    	/**
    	 * Same structure as the reported-date union, but a separate class bound to
    	 * Damage.DamageRepairedDate, which is what xsetDamageRepairedDate accepts.
    	 */
    	public DamageRepairedDateImpl(SchemaType sType)
        {
            super(sType, false);
        }
        /**
         * Protected variant that passes the caller's flag through to XmlUnionImpl unchanged.
         */
        protected DamageRepairedDateImpl(SchemaType sType, boolean b)
        {
            super(sType, b);
        }
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of Damage.DamageRepairedDate.Member.
         */
        public static class MemberImpl extends JavaGDateHolderEx implements Damage.DamageRepairedDate.Member
        {
			private static final long serialVersionUID = 1L;

			/**
			 * Date member of the repaired-date union, built like the reported-date MemberImpl but
			 * implementing Damage.DamageRepairedDate.Member.
			 */
			public MemberImpl(SchemaType sType)
            {
                super(sType, false);
            }
            /**
             * Protected variant that passes the flag through unchanged.
             */
            protected MemberImpl(SchemaType sType, boolean b)
            {
                super(sType, b);
            }
        }
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of Damage.DamageRepairedDate.Member2.
         */
        public static class MemberImpl2 extends JavaStringHolderEx implements Damage.DamageRepairedDate.Member2
        {
			private static final long serialVersionUID = 1L;

			/**
			 * String member of the repaired-date union; its constructors mirror the reported-date
			 * MemberImpl2.
			 */
			public MemberImpl2(SchemaType sType)
            {
                super(sType, false);
            }
			
            /**
             * Protected variant that passes the flag through unchanged.
             */
            protected MemberImpl2(SchemaType sType, boolean b)
            {
                super(sType, b);
            }
        }
    }
}
