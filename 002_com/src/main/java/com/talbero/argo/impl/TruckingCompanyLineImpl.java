package com.talbero.argo.impl;

import com.talbero.argo.TruckingCompanyLine;
import com.talbero.argo.XmlBoolean;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;

/**
 * An XML TruckingCompanyLine(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class TruckingCompanyLineImpl extends com.talbero.argo.impl.EdiDynamicFlexFieldsImpl implements TruckingCompanyLine
{
    /**
     * Fixed so that serialized instances stay readable as long as the class shape is unchanged.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Each key pairs the shared namespace URI with one local attribute name. The store matches
     * attributes on both parts, so an attribute written under another namespace or spelling is not
     * found, and the getters return null for it.
     */
    private static final QName TRUCKINGCOMPANYLINEID$0 =
            new QName("http://www.talbero.com/argo", "truckingCompanyLineId");
    /**
     * Key for the alias id. It is stored and read exactly like the id attribute, and no code here
     * ties the two values to each other.
     */
    private static final QName TRUCKINGCOMPANYLINEALIASID$2 =
            new QName("http://www.talbero.com/argo", "truckingCompanyLineAliasId");
    /**
     * Key for the first of three date attributes. Its values are held by the
     * TruckingCompanyLineExpirationDate union below, which is why its plain getter and setter work
     * with Object rather than a concrete date type.
     */
    private static final QName TRUCKINGCOMPANYLINEEXPIRATIONDATE$4 =
            new QName("http://www.talbero.com/argo", "truckingCompanyLineExpirationDate");
    /**
     * Key for the credit expiration date, also backed by a union of a date member and a string
     * member.
     */
    private static final QName TRUCKINGCOMPANYLINECREDITEXPIRATIONDATE$6 =
            new QName("http://www.talbero.com/argo", "truckingCompanyLineCreditExpirationDate");
    /**
     * Key for the insurance expiration date, the third union-backed date attribute.
     */
    private static final QName TRUCKINGCOMPANYLINEINSURANCEEXPIRATIONDATE$8 =
            new QName("http://www.talbero.com/argo", "truckingCompanyLineInsuranceExpirationDate");
    /**
     * Key for the status attribute. Its union has two string members, so, unlike the date
     * attributes, the plain accessors can use String.
     */
    private static final QName TRUCKINGCOMPANYLINESTATUS$10 =
            new QName("http://www.talbero.com/argo", "truckingCompanyLineStatus");
    /**
     * Key for the house-trucker flag. This is the only attribute whose typed view is the package's
     * XmlBoolean rather than a nested union.
     */
    private static final QName TRUCKINGCOMPANYLINEISHOUSETRUCKER$12 =
            new QName("http://www.talbero.com/argo", "truckingCompanyLineIsHouseTrucker");

    /**
     * The SchemaType passed in decides which schema rules the store applies to this instance. The
     * constructor keeps no state of its own.
     */
    public TruckingCompanyLineImpl(SchemaType sType)
    {
        // All store access below goes through the superclass machinery set up here: monitor(),
        // check_orphaned() and get_store().
        super(sType);
    }

    /**
     * Gets the "truckingCompanyLineId" attribute
     */
    public java.lang.String getTruckingCompanyLineId()
    {
        // In XmlBeans the monitor is shared by every object of one document. Holding it makes this
        // read consistent with any write made through another handle into the same document.
        synchronized (monitor())
        {
            // This throws if this object has been detached from its document, for example after
            // its node was removed. A stale handle then fails at once instead of reading from a
            // store it no longer belongs to.
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // find_attribute_user returns the stored value object, or null when the attribute is
            // absent. The cast to SimpleValue gives access to the plain-Java conversion methods.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TRUCKINGCOMPANYLINEID$0);
            // An absent attribute yields null. Callers can therefore tell "not present" apart from
            // any value that is present.
            if (target == null)
            {
                return null;
            }
            // Returns the attribute text as a Java String, converted by the library from the
            // stored value.
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "truckingCompanyLineId" attribute
     */
    public org.apache.xmlbeans.XmlString xgetTruckingCompanyLineId()
    {
        // This takes the same lock and attachment check as the plain getter. The two getters
        // differ only in the form of the result.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // The returned object is the attribute's own value object in the store, not a copy, so
            // calling set on it changes the document. The result is null when the attribute is
            // absent, because nothing is added here.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(TRUCKINGCOMPANYLINEID$0);
            return target;
        }
    }

    /**
     * True if has "truckingCompanyLineId" attribute
     */
    public boolean isSetTruckingCompanyLineId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // This is a pure presence test that never creates the attribute. It reports true
            // whenever an earlier set or xset, or the parsed input, put the attribute there.
            return get_store().find_attribute_user(TRUCKINGCOMPANYLINEID$0) != null;
        }
    }

    /**
     * Sets the "truckingCompanyLineId" attribute
     */
    public void setTruckingCompanyLineId(java.lang.String truckingCompanyLineId)
    {
        // The lookup and the possible add must run under one lock. Otherwise two writers could
        // both see the attribute as missing and both add it.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // First write: the lookup finds nothing, so the next step adds the attribute. A second
            // call finds it here and only replaces its text, so repeated sets never duplicate the
            // attribute.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TRUCKINGCOMPANYLINEID$0);
            if (target == null)
            {
                // add_attribute_user creates the attribute in the store and returns its value
                // object, ready for the assignment below.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(TRUCKINGCOMPANYLINEID$0);
            }
            // setStringValue converts the Java string into the stored value under this attribute's
            // schema type.
            target.setStringValue(truckingCompanyLineId);
        }
    }

    /**
     * Sets (as xml) the "truckingCompanyLineId" attribute
     */
    public void xsetTruckingCompanyLineId(org.apache.xmlbeans.XmlString truckingCompanyLineId)
    {
        // This has the same find-or-add shape as the String setter, but it takes an XML value
        // object instead of a Java string.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(TRUCKINGCOMPANYLINEID$0);
            if (target == null)
            {
                // The attribute is created empty here and then filled from the argument in the
                // next step.
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(TRUCKINGCOMPANYLINEID$0);
            }
            // XmlObject.set copies the argument's value into this attribute. The argument is not
            // inserted into the document, and later changes to it do not reach this attribute.
            target.set(truckingCompanyLineId);
        }
    }

    /**
     * Unsets the "truckingCompanyLineId" attribute
     */
    public void unsetTruckingCompanyLineId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // remove_attribute deletes the attribute from the store. Afterwards isSet reports
            // false and get returns null, and handles obtained earlier through xget refer to an
            // attribute that is no longer in the document.
            get_store().remove_attribute(TRUCKINGCOMPANYLINEID$0);
        }
    }

    /**
     * Gets the "truckingCompanyLineAliasId" attribute
     */
    public java.lang.String getTruckingCompanyLineAliasId()
    {
        // Same read path as the id getter, keyed by the alias QName. The lock keeps the lookup and
        // the text read together.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Null from the store means the alias attribute is absent. That case is turned into a
            // null return just below.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TRUCKINGCOMPANYLINEALIASID$2);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "truckingCompanyLineAliasId" attribute
     */
    public org.apache.xmlbeans.XmlString xgetTruckingCompanyLineAliasId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // The typed view is the library's XmlString. It is returned as the stored object
            // itself, or null when the attribute is absent.
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(TRUCKINGCOMPANYLINEALIASID$2);
            return target;
        }
    }

    /**
     * True if has "truckingCompanyLineAliasId" attribute
     */
    public boolean isSetTruckingCompanyLineAliasId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // This presence check is independent of the id attribute: either may be set without
            // the other.
            return get_store().find_attribute_user(TRUCKINGCOMPANYLINEALIASID$2) != null;
        }
    }

    /**
     * Sets the "truckingCompanyLineAliasId" attribute
     */
    public void setTruckingCompanyLineAliasId(java.lang.String truckingCompanyLineAliasId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-add under one lock, so the alias attribute exists at most once however often
            // this is called.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TRUCKINGCOMPANYLINEALIASID$2);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(TRUCKINGCOMPANYLINEALIASID$2);
            }
            // Overwrites any earlier alias text in place.
            target.setStringValue(truckingCompanyLineAliasId);
        }
    }

    /**
     * Sets (as xml) the "truckingCompanyLineAliasId" attribute
     */
    public void xsetTruckingCompanyLineAliasId(org.apache.xmlbeans.XmlString truckingCompanyLineAliasId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // The cast is to the library's XmlString, matching how the value was looked up in the
            // getter above.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(TRUCKINGCOMPANYLINEALIASID$2);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(TRUCKINGCOMPANYLINEALIASID$2);
            }
            // Copies the given XmlString's value into the stored attribute, leaving the argument
            // detached from this document.
            target.set(truckingCompanyLineAliasId);
        }
    }

    /**
     * Unsets the "truckingCompanyLineAliasId" attribute
     */
    public void unsetTruckingCompanyLineAliasId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes only the alias attribute; the id attribute is untouched.
            get_store().remove_attribute(TRUCKINGCOMPANYLINEALIASID$2);
        }
    }

    /**
     * Gets the "truckingCompanyLineExpirationDate" attribute
     */
    public java.lang.Object getTruckingCompanyLineExpirationDate()
    {
        // This attribute's value belongs to a union type, so the plain getter cannot fix a single
        // Java type for its result.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TRUCKINGCOMPANYLINEEXPIRATIONDATE$4);
            if (target == null)
            {
                return null;
            }
            // For a union, getObjectValue returns the Java value of whichever member the stored
            // text matched. That is either the date member's value or a String from the string
            // member, so callers must check the runtime type before using the result.
            return target.getObjectValue();
        }
    }

    /**
     * Gets (as xml) the "truckingCompanyLineExpirationDate" attribute
     */
    public TruckingCompanyLineExpirationDate xgetTruckingCompanyLineExpirationDate()
    {
        // Returns the union-typed view rather than a plain value, so callers can ask which member
        // the text matched.
        synchronized (monitor())
        {
            check_orphaned();
            TruckingCompanyLineExpirationDate target = null;
            // The cast is to the nested union interface. A stored object of another type makes
            // this cast throw.
            target = (TruckingCompanyLineExpirationDate)get_store().find_attribute_user(TRUCKINGCOMPANYLINEEXPIRATIONDATE$4);
            return target;
        }
    }

    /**
     * True if has "truckingCompanyLineExpirationDate" attribute
     */
    public boolean isSetTruckingCompanyLineExpirationDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True as soon as the attribute exists, whichever union member its text falls into.
            return get_store().find_attribute_user(TRUCKINGCOMPANYLINEEXPIRATIONDATE$4) != null;
        }
    }

    /**
     * Sets the "truckingCompanyLineExpirationDate" attribute
     */
    public void setTruckingCompanyLineExpirationDate(java.lang.Object truckingCompanyLineExpirationDate)
    {
        // The parameter is Object because the union accepts values for either member: a date-like
        // value for the first member or a String for the second.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-add under the shared lock, as in the other setters, so only one such
            // attribute ever exists.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TRUCKINGCOMPANYLINEEXPIRATIONDATE$4);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(TRUCKINGCOMPANYLINEEXPIRATIONDATE$4);
            }
            // setObjectValue hands the Java object to the union, which resolves which member type
            // the value belongs to before storing it.
            target.setObjectValue(truckingCompanyLineExpirationDate);
        }
    }

    /**
     * Sets (as xml) the "truckingCompanyLineExpirationDate" attribute
     */
    public void xsetTruckingCompanyLineExpirationDate(TruckingCompanyLineExpirationDate truckingCompanyLineExpirationDate)
    {
        synchronized (monitor())
        {
            check_orphaned();
            TruckingCompanyLineExpirationDate target = null;
            // The lookup is cast to the union interface, so the added attribute created below is
            // typed the same way.
            target = (TruckingCompanyLineExpirationDate)get_store().find_attribute_user(TRUCKINGCOMPANYLINEEXPIRATIONDATE$4);
            if (target == null)
            {
                target = (TruckingCompanyLineExpirationDate)get_store().add_attribute_user(TRUCKINGCOMPANYLINEEXPIRATIONDATE$4);
            }
            // Copies the value from the given union instance into the stored attribute.
            target.set(truckingCompanyLineExpirationDate);
        }
    }

    /**
     * Unsets the "truckingCompanyLineExpirationDate" attribute
     */
    public void unsetTruckingCompanyLineExpirationDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal the next set or xset recreates the attribute from scratch through
            // add_attribute_user.
            get_store().remove_attribute(TRUCKINGCOMPANYLINEEXPIRATIONDATE$4);
        }
    }

    /**
     * Gets the "truckingCompanyLineCreditExpirationDate" attribute
     */
    public java.lang.Object getTruckingCompanyLineCreditExpirationDate()
    {
        // Credit expiration follows the same union-backed pattern as the general expiration date.
        // Nothing here orders or compares the three dates.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TRUCKINGCOMPANYLINECREDITEXPIRATIONDATE$6);
            if (target == null)
            {
                return null;
            }
            // The result may be the date member's value or a String, depending on which member the
            // stored text matched.
            return target.getObjectValue();
        }
    }

    /**
     * Gets (as xml) the "truckingCompanyLineCreditExpirationDate" attribute
     */
    public TruckingCompanyLineCreditExpirationDate xgetTruckingCompanyLineCreditExpirationDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            TruckingCompanyLineCreditExpirationDate target = null;
            // The typed union view, or null when the attribute is absent.
            target = (TruckingCompanyLineCreditExpirationDate)get_store().find_attribute_user(TRUCKINGCOMPANYLINECREDITEXPIRATIONDATE$6);
            return target;
        }
    }

    /**
     * True if has "truckingCompanyLineCreditExpirationDate" attribute
     */
    public boolean isSetTruckingCompanyLineCreditExpirationDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence is tracked separately for each date attribute; setting one does not set the
            // others.
            return get_store().find_attribute_user(TRUCKINGCOMPANYLINECREDITEXPIRATIONDATE$6) != null;
        }
    }

    /**
     * Sets the "truckingCompanyLineCreditExpirationDate" attribute
     */
    public void setTruckingCompanyLineCreditExpirationDate(java.lang.Object truckingCompanyLineCreditExpirationDate)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // One lock covers both the lookup and the add, so concurrent setters cannot create a
            // second credit-expiration attribute.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TRUCKINGCOMPANYLINECREDITEXPIRATIONDATE$6);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(TRUCKINGCOMPANYLINECREDITEXPIRATIONDATE$6);
            }
            // The union resolves the member for the supplied object, as with the general
            // expiration date.
            target.setObjectValue(truckingCompanyLineCreditExpirationDate);
        }
    }

    /**
     * Sets (as xml) the "truckingCompanyLineCreditExpirationDate" attribute
     */
    public void xsetTruckingCompanyLineCreditExpirationDate(TruckingCompanyLineCreditExpirationDate truckingCompanyLineCreditExpirationDate)
    {
        synchronized (monitor())
        {
            check_orphaned();
            TruckingCompanyLineCreditExpirationDate target = null;
            // The result is cast to the credit union interface; the value copied below must be
            // compatible with it.
            target = (TruckingCompanyLineCreditExpirationDate)get_store().find_attribute_user(TRUCKINGCOMPANYLINECREDITEXPIRATIONDATE$6);
            if (target == null)
            {
                target = (TruckingCompanyLineCreditExpirationDate)get_store().add_attribute_user(TRUCKINGCOMPANYLINECREDITEXPIRATIONDATE$6);
            }
            // Copies the value in; the argument stays outside the document.
            target.set(truckingCompanyLineCreditExpirationDate);
        }
    }

    /**
     * Unsets the "truckingCompanyLineCreditExpirationDate" attribute
     */
    public void unsetTruckingCompanyLineCreditExpirationDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes only the credit expiration date; the other two dates are unaffected.
            get_store().remove_attribute(TRUCKINGCOMPANYLINECREDITEXPIRATIONDATE$6);
        }
    }

    /**
     * Gets the "truckingCompanyLineInsuranceExpirationDate" attribute
     */
    public java.lang.Object getTruckingCompanyLineInsuranceExpirationDate()
    {
        // Insurance expiration mirrors the other two dates: it is stored as a union and read as
        // Object.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TRUCKINGCOMPANYLINEINSURANCEEXPIRATIONDATE$8);
            if (target == null)
            {
                return null;
            }
            // As with the other dates, callers receive either the date member's value or a String
            // and must branch on its runtime type.
            return target.getObjectValue();
        }
    }

    /**
     * Gets (as xml) the "truckingCompanyLineInsuranceExpirationDate" attribute
     */
    public TruckingCompanyLineInsuranceExpirationDate xgetTruckingCompanyLineInsuranceExpirationDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            TruckingCompanyLineInsuranceExpirationDate target = null;
            // Null here means the attribute is absent, not that it holds an empty value.
            target = (TruckingCompanyLineInsuranceExpirationDate)get_store().find_attribute_user(TRUCKINGCOMPANYLINEINSURANCEEXPIRATIONDATE$8);
            return target;
        }
    }

    /**
     * True if has "truckingCompanyLineInsuranceExpirationDate" attribute
     */
    public boolean isSetTruckingCompanyLineInsuranceExpirationDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Existence test with no side effects on the store.
            return get_store().find_attribute_user(TRUCKINGCOMPANYLINEINSURANCEEXPIRATIONDATE$8) != null;
        }
    }

    /**
     * Sets the "truckingCompanyLineInsuranceExpirationDate" attribute
     */
    public void setTruckingCompanyLineInsuranceExpirationDate(java.lang.Object truckingCompanyLineInsuranceExpirationDate)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-add keeps the attribute unique even when several threads write through
            // handles on the same document.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TRUCKINGCOMPANYLINEINSURANCEEXPIRATIONDATE$8);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(TRUCKINGCOMPANYLINEINSURANCEEXPIRATIONDATE$8);
            }
            // The union decides which member the given object is stored as.
            target.setObjectValue(truckingCompanyLineInsuranceExpirationDate);
        }
    }

    /**
     * Sets (as xml) the "truckingCompanyLineInsuranceExpirationDate" attribute
     */
    public void xsetTruckingCompanyLineInsuranceExpirationDate(TruckingCompanyLineInsuranceExpirationDate truckingCompanyLineInsuranceExpirationDate)
    {
        synchronized (monitor())
        {
            check_orphaned();
            TruckingCompanyLineInsuranceExpirationDate target = null;
            // The cast targets the insurance union interface, mirroring the getter.
            target = (TruckingCompanyLineInsuranceExpirationDate)get_store().find_attribute_user(TRUCKINGCOMPANYLINEINSURANCEEXPIRATIONDATE$8);
            if (target == null)
            {
                target = (TruckingCompanyLineInsuranceExpirationDate)get_store().add_attribute_user(TRUCKINGCOMPANYLINEINSURANCEEXPIRATIONDATE$8);
            }
            // Copies the given union's value into the stored attribute.
            target.set(truckingCompanyLineInsuranceExpirationDate);
        }
    }

    /**
     * Unsets the "truckingCompanyLineInsuranceExpirationDate" attribute
     */
    public void unsetTruckingCompanyLineInsuranceExpirationDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes just this attribute, leaving the rest of the element as it was.
            get_store().remove_attribute(TRUCKINGCOMPANYLINEINSURANCEEXPIRATIONDATE$8);
        }
    }

    /**
     * Gets the "truckingCompanyLineStatus" attribute
     */
    public java.lang.String getTruckingCompanyLineStatus()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Status is a union as well, but both of its members hold strings, so reading it as
            // text is always meaningful.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TRUCKINGCOMPANYLINESTATUS$10);
            if (target == null)
            {
                return null;
            }
            // Returns the raw text, whichever of the two string members it matched.
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "truckingCompanyLineStatus" attribute
     */
    public TruckingCompanyLineStatus xgetTruckingCompanyLineStatus()
    {
        synchronized (monitor())
        {
            check_orphaned();
            TruckingCompanyLineStatus target = null;
            // Casts to the nested status union. That view shows which member the text matched,
            // which the plain String result does not.
            target = (TruckingCompanyLineStatus)get_store().find_attribute_user(TRUCKINGCOMPANYLINESTATUS$10);
            return target;
        }
    }

    /**
     * True if has "truckingCompanyLineStatus" attribute
     */
    public boolean isSetTruckingCompanyLineStatus()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True once any status text has been stored, including through parsing.
            return get_store().find_attribute_user(TRUCKINGCOMPANYLINESTATUS$10) != null;
        }
    }

    /**
     * Sets the "truckingCompanyLineStatus" attribute
     */
    public void setTruckingCompanyLineStatus(java.lang.String truckingCompanyLineStatus)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Single-attribute guarantee via find-or-add under the document lock.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TRUCKINGCOMPANYLINESTATUS$10);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(TRUCKINGCOMPANYLINESTATUS$10);
            }
            // The text is stored through the union type, which applies its own member matching to
            // the new value.
            target.setStringValue(truckingCompanyLineStatus);
        }
    }

    /**
     * Sets (as xml) the "truckingCompanyLineStatus" attribute
     */
    public void xsetTruckingCompanyLineStatus(TruckingCompanyLineStatus truckingCompanyLineStatus)
    {
        synchronized (monitor())
        {
            check_orphaned();
            TruckingCompanyLineStatus target = null;
            // Typed lookup against the status union interface.
            target = (TruckingCompanyLineStatus)get_store().find_attribute_user(TRUCKINGCOMPANYLINESTATUS$10);
            if (target == null)
            {
                target = (TruckingCompanyLineStatus)get_store().add_attribute_user(TRUCKINGCOMPANYLINESTATUS$10);
            }
            // Copies the given union's value rather than linking the argument into the document.
            target.set(truckingCompanyLineStatus);
        }
    }

    /**
     * Unsets the "truckingCompanyLineStatus" attribute
     */
    public void unsetTruckingCompanyLineStatus()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Deletes the status attribute; afterwards the getter returns null.
            get_store().remove_attribute(TRUCKINGCOMPANYLINESTATUS$10);
        }
    }

    /**
     * Gets the "truckingCompanyLineIsHouseTrucker" attribute
     */
    public java.lang.Object getTruckingCompanyLineIsHouseTrucker()
    {
        // The flag is read as Object, not as a Java boolean. An absent flag therefore gives null,
        // which keeps "not set" distinct from any stored value.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TRUCKINGCOMPANYLINEISHOUSETRUCKER$12);
            if (target == null)
            {
                return null;
            }
            // getObjectValue returns whatever Java value the attribute's schema type maps to;
            // callers must cast or check it.
            return target.getObjectValue();
        }
    }

    /**
     * Gets (as xml) the "truckingCompanyLineIsHouseTrucker" attribute
     */
    public XmlBoolean xgetTruckingCompanyLineIsHouseTrucker()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlBoolean target = null;
            // The cast is to the XmlBoolean imported from com.talbero.argo, not the library's own
            // XmlBoolean. A stored value of another type makes this cast throw.
            target = (XmlBoolean)get_store().find_attribute_user(TRUCKINGCOMPANYLINEISHOUSETRUCKER$12);
            return target;
        }
    }

    /**
     * True if has "truckingCompanyLineIsHouseTrucker" attribute
     */
    public boolean isSetTruckingCompanyLineIsHouseTrucker()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence only: a stored flag counts as set here whatever value it holds.
            return get_store().find_attribute_user(TRUCKINGCOMPANYLINEISHOUSETRUCKER$12) != null;
        }
    }

    /**
     * Sets the "truckingCompanyLineIsHouseTrucker" attribute
     */
    public void setTruckingCompanyLineIsHouseTrucker(java.lang.Object truckingCompanyLineIsHouseTrucker)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-add under the lock ensures the flag attribute is created only once.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TRUCKINGCOMPANYLINEISHOUSETRUCKER$12);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(TRUCKINGCOMPANYLINEISHOUSETRUCKER$12);
            }
            // Takes an Object to match the getter; conversion to the attribute's schema type
            // happens inside setObjectValue.
            target.setObjectValue(truckingCompanyLineIsHouseTrucker);
        }
    }

    /**
     * Sets (as xml) the "truckingCompanyLineIsHouseTrucker" attribute
     */
    public void xsetTruckingCompanyLineIsHouseTrucker(XmlBoolean truckingCompanyLineIsHouseTrucker)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlBoolean target = null;
            // This cast has the same typing as the typed getter: the package's XmlBoolean, not the
            // library's.
            target = (XmlBoolean)get_store().find_attribute_user(TRUCKINGCOMPANYLINEISHOUSETRUCKER$12);
            if (target == null)
            {
                target = (XmlBoolean)get_store().add_attribute_user(TRUCKINGCOMPANYLINEISHOUSETRUCKER$12);
            }
            // Copies the argument's value into the stored flag attribute.
            target.set(truckingCompanyLineIsHouseTrucker);
        }
    }

    /**
     * Unsets the "truckingCompanyLineIsHouseTrucker" attribute
     */
    public void unsetTruckingCompanyLineIsHouseTrucker()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the flag. A later get returns null, not a default value.
            get_store().remove_attribute(TRUCKINGCOMPANYLINEISHOUSETRUCKER$12);
        }
    }
    /**
     * An XML truckingCompanyLineExpirationDate(@http://www.talbero.com/argo).
     *
     * This is a union type. Instances are of one of the following types:
     *   com.talbero.argo.TruckingCompanyLine$TruckingCompanyLineExpirationDate$Member
     *   com.talbero.argo.TruckingCompanyLine$TruckingCompanyLineExpirationDate$Member2
     */
    public static class TruckingCompanyLineExpirationDateImpl extends org.apache.xmlbeans.impl.values.XmlUnionImpl implements TruckingCompanyLineExpirationDate, TruckingCompanyLineExpirationDate.Member, TruckingCompanyLineExpirationDate.Member2
    {
        /**
         * Also implements both Member interfaces, so one union instance can be handed wherever
         * either member type is expected; the stored text decides which member actually applies.
         */
        private static final long serialVersionUID = 1L;

        public TruckingCompanyLineExpirationDateImpl(org.apache.xmlbeans.SchemaType sType)
        {
            // The public constructor fixes the library's flag to false; the protected one below
            // lets subclasses pass their own.
            super(sType, false);
        }

        protected TruckingCompanyLineExpirationDateImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
        {
            super(sType, b);
        }
        /**
         * An XML truckingCompanyLineExpirationDate(@http://www.talbero.com/argo).
         *
         * This is an atomic type that is a restriction of com.talbero.argo.TruckingCompanyLine$TruckingCompanyLineExpirationDate$Member.
         */
        public static class MemberImpl extends org.apache.xmlbeans.impl.values.JavaGDateHolderEx implements TruckingCompanyLineExpirationDate.Member
        {
            /**
             * This member holds a date-and-time-style value through the library's
             * JavaGDateHolderEx, which enforces the restrictions carried by its schema type.
             */
            private static final long serialVersionUID = 1L;

            public MemberImpl(org.apache.xmlbeans.SchemaType sType)
            {
                // Same constructor pair pattern: the public form fixes the flag to false for
                // ordinary instances.
                super(sType, false);
            }

            protected MemberImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
            {
                super(sType, b);
            }}
        /**
         * An XML truckingCompanyLineExpirationDate(@http://www.talbero.com/argo).
         *
         * This is an atomic type that is a restriction of com.talbero.argo.TruckingCompanyLine$TruckingCompanyLineExpirationDate$Member2.
         */
        public static class MemberImpl2 extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements TruckingCompanyLineExpirationDate.Member2
        {
            /**
             * This second member holds plain string text through JavaStringHolderEx. Text that the
             * date member does not accept can still be valid through this member.
             */
            private static final long serialVersionUID = 1L;

            public MemberImpl2(org.apache.xmlbeans.SchemaType sType)
            {
                // The public constructor passes false; the protected one forwards the caller's
                // flag unchanged.
                super(sType, false);
            }

            protected MemberImpl2(org.apache.xmlbeans.SchemaType sType, boolean b)
            {
                super(sType, b);
            }}
    }
    /**
     * An XML truckingCompanyLineCreditExpirationDate(@http://www.talbero.com/argo).
     *
     * This is a union type. Instances are of one of the following types:
     *   com.talbero.argo.TruckingCompanyLine$TruckingCompanyLineCreditExpirationDate$Member
     *   com.talbero.argo.TruckingCompanyLine$TruckingCompanyLineCreditExpirationDate$Member2
     */
    public static class TruckingCompanyLineCreditExpirationDateImpl extends org.apache.xmlbeans.impl.values.XmlUnionImpl implements TruckingCompanyLineCreditExpirationDate, TruckingCompanyLineCreditExpirationDate.Member, TruckingCompanyLineCreditExpirationDate.Member2
    {
        /**
         * Same shape as the expiration-date union: one date member and one string member.
         */
        private static final long serialVersionUID = 1L;

        public TruckingCompanyLineCreditExpirationDateImpl(org.apache.xmlbeans.SchemaType sType)
        {
            // Fixes the library's flag to false; subclasses may use the protected form.
            super(sType, false);
        }

        protected TruckingCompanyLineCreditExpirationDateImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
        {
            super(sType, b);
        }
        /**
         * An XML truckingCompanyLineCreditExpirationDate(@http://www.talbero.com/argo).
         *
         * This is an atomic type that is a restriction of com.talbero.argo.TruckingCompanyLine$TruckingCompanyLineCreditExpirationDate$Member.
         */
        public static class MemberImpl extends org.apache.xmlbeans.impl.values.JavaGDateHolderEx implements TruckingCompanyLineCreditExpirationDate.Member
        {
            /**
             * Date member of the credit expiration union, checked against its own schema type's
             * restrictions.
             */
            private static final long serialVersionUID = 1L;

            public MemberImpl(org.apache.xmlbeans.SchemaType sType)
            {
                super(sType, false);
            }

            protected MemberImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
            {
                super(sType, b);
            }}
        /**
         * An XML truckingCompanyLineCreditExpirationDate(@http://www.talbero.com/argo).
         *
         * This is an atomic type that is a restriction of com.talbero.argo.TruckingCompanyLine$TruckingCompanyLineCreditExpirationDate$Member2.
         */
        public static class MemberImpl2 extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements TruckingCompanyLineCreditExpirationDate.Member2
        {
            /**
             * String member of the credit union, used for text the date member does not represent.
             */
            private static final long serialVersionUID = 1L;

            public MemberImpl2(org.apache.xmlbeans.SchemaType sType)
            {
                // Ordinary instances are built with the flag set to false.
                super(sType, false);
            }

            protected MemberImpl2(org.apache.xmlbeans.SchemaType sType, boolean b)
            {
                super(sType, b);
            }}
    }
    /**
     * An XML truckingCompanyLineInsuranceExpirationDate(@http://www.talbero.com/argo).
     *
     * This is a union type. Instances are of one of the following types:
     *   com.talbero.argo.TruckingCompanyLine$TruckingCompanyLineInsuranceExpirationDate$Member
     *   com.talbero.argo.TruckingCompanyLine$TruckingCompanyLineInsuranceExpirationDate$Member2
     */
    public static class TruckingCompanyLineInsuranceExpirationDateImpl extends org.apache.xmlbeans.impl.values.XmlUnionImpl implements TruckingCompanyLineInsuranceExpirationDate, TruckingCompanyLineInsuranceExpirationDate.Member, TruckingCompanyLineInsuranceExpirationDate.Member2
    {
        /**
         * The third date union, with the same two-member layout as the other two.
         */
        private static final long serialVersionUID = 1L;

        public TruckingCompanyLineInsuranceExpirationDateImpl(org.apache.xmlbeans.SchemaType sType)
        {
            // Passes false to the union superclass for ordinary instances.
            super(sType, false);
        }

        protected TruckingCompanyLineInsuranceExpirationDateImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
        {
            super(sType, b);
        }
        /**
         * An XML truckingCompanyLineInsuranceExpirationDate(@http://www.talbero.com/argo).
         *
         * This is an atomic type that is a restriction of com.talbero.argo.TruckingCompanyLine$TruckingCompanyLineInsuranceExpirationDate$Member.
         */
        public static class MemberImpl extends org.apache.xmlbeans.impl.values.JavaGDateHolderEx implements TruckingCompanyLineInsuranceExpirationDate.Member
        {
            /**
             * Date-holding member of the insurance expiration union.
             */
            private static final long serialVersionUID = 1L;

            public MemberImpl(org.apache.xmlbeans.SchemaType sType)
            {
                super(sType, false);
            }

            protected MemberImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
            {
                super(sType, b);
            }}
        /**
         * An XML truckingCompanyLineInsuranceExpirationDate(@http://www.talbero.com/argo).
         *
         * This is an atomic type that is a restriction of com.talbero.argo.TruckingCompanyLine$TruckingCompanyLineInsuranceExpirationDate$Member2.
         */
        public static class MemberImpl2 extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements TruckingCompanyLineInsuranceExpirationDate.Member2
        {
            /**
             * String-holding member of the insurance union.
             */
            private static final long serialVersionUID = 1L;

            public MemberImpl2(org.apache.xmlbeans.SchemaType sType)
            {
                super(sType, false);
            }

            protected MemberImpl2(org.apache.xmlbeans.SchemaType sType, boolean b)
            {
                super(sType, b);
            }}
    }
    /**
     * An XML truckingCompanyLineStatus(@http://www.talbero.com/argo).
     *
     * This is a union type. Instances are of one of the following types:
     *   com.talbero.argo.TruckingCompanyLine$TruckingCompanyLineStatus$Member
     *   com.talbero.argo.TruckingCompanyLine$TruckingCompanyLineStatus$Member2
     */
    public static class TruckingCompanyLineStatusImpl extends org.apache.xmlbeans.impl.values.XmlUnionImpl implements TruckingCompanyLineStatus, TruckingCompanyLineStatus.Member, TruckingCompanyLineStatus.Member2
    {
        /**
         * Unlike the date unions, both members of this union are string holders; they differ only
         * in the schema restrictions on their types.
         */
        private static final long serialVersionUID = 1L;

        public TruckingCompanyLineStatusImpl(org.apache.xmlbeans.SchemaType sType)
        {
            // Fixes the library's flag to false; the protected constructor forwards a chosen
            // value.
            super(sType, false);
        }

        protected TruckingCompanyLineStatusImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
        {
            super(sType, b);
        }
        /**
         * An XML truckingCompanyLineStatus(@http://www.talbero.com/argo).
         *
         * This is an atomic type that is a restriction of com.talbero.argo.TruckingCompanyLine$TruckingCompanyLineStatus$Member.
         */
        public static class MemberImpl extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements TruckingCompanyLineStatus.Member
        {
            /**
             * First string member of the status union, validated by its own schema type.
             */
            private static final long serialVersionUID = 1L;

            public MemberImpl(org.apache.xmlbeans.SchemaType sType)
            {
                super(sType, false);
            }

            protected MemberImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
            {
                super(sType, b);
            }}
        /**
         * An XML truckingCompanyLineStatus(@http://www.talbero.com/argo).
         *
         * This is an atomic type that is a restriction of com.talbero.argo.TruckingCompanyLine$TruckingCompanyLineStatus$Member2.
         */
        public static class MemberImpl2 extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements TruckingCompanyLineStatus.Member2
        {
            /**
             * Second string member. Text that is valid under either member type is a valid status.
             */
            private static final long serialVersionUID = 1L;

            public MemberImpl2(org.apache.xmlbeans.SchemaType sType)
            {
                // Ordinary instances pass false to the string-holder superclass.
                super(sType, false);
            }

            protected MemberImpl2(org.apache.xmlbeans.SchemaType sType, boolean b)
            {
                super(sType, b);
            }}
    }
}
