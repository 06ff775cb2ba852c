/*
 * Reads and writes the attributes of a dimension XML element through an XmlBeans store. Five sides
 * (front, back, left, right and top) each have a string value attribute and a unit attribute typed
 * as LengthUnit, which makes ten attributes named by the QName constants. Each attribute has six
 * accessors: get and set for plain strings, xget and xset for XML-typed values, isSet to test
 * presence, and unset to remove it. Every accessor locks monitor(), calls check_orphaned(), and
 * then finds, adds or removes the attribute in get_store(), so all reads and writes share one
 * store under one lock.
 */
package com.talbero.argo.impl;

import com.talbero.argo.Dimension;
import com.talbero.argo.LengthUnit;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * XmlBeans implementation of com.talbero.argo.Dimension, whose values are
 * attributes in the http://www.talbero.com/argo namespace.
 */
public class DimensionImpl extends XmlComplexContentImpl
    implements Dimension
{
    /**
     * This class is serializable through its XmlBeans base class, so it declares a fixed
     * serialization version.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Passes sType unchanged to XmlComplexContentImpl, which binds this instance to the schema
     * type that describes its attributes.
     */
    public DimensionImpl(SchemaType sType)
    {
        super( sType );
    }

    /**
     * The ten constants share one namespace URI and differ only in local name. Lookups and
     * additions match attributes by the full QName, so a local name that differs from the schema's
     * attribute name makes getters return null and setters write a separate attribute.
     */
    private static final QName FRONT_QNAME = new QName( "http://www.talbero.com/argo", "front" );
    private static final QName FRONT_UNIT_QNAME = new QName( "http://www.talbero.com/argo", "frontUnit" );
    private static final QName BACK_QNAME = new QName( "http://www.talbero.com/argo", "back" );
    private static final QName BACK_UNIT_QNAME = new QName( "http://www.talbero.com/argo", "backUnit" );
    private static final QName LEFT_QNAME = new QName( "http://www.talbero.com/argo", "left" );
    private static final QName LEFT_UNIT_QNAME = new QName( "http://www.talbero.com/argo", "leftUnit" );
    private static final QName RIGHT_QNAME = new QName( "http://www.talbero.com/argo", "right" );
    private static final QName RIGHT_UNIT_QNAME = new QName( "http://www.talbero.com/argo", "rightUnit" );
    private static final QName TOP_QNAME = new QName( "http://www.talbero.com/argo", "top" );
    private static final QName TOP_UNIT_QNAME = new QName( "http://www.talbero.com/argo", "topUnit" );
    

    /**
     * Gets the "front" attribute
     */
    public String getFront()
    {
        // Holding monitor() for the whole body means the lookup and the later read or write of the
        // attribute cannot interleave with another accessor on the same store.
        synchronized ( monitor() )
        {
            // Runs before any store access, so an object that is no longer attached to a document
            // fails here rather than partway through a read or write.
            check_orphaned();
            SimpleValue target = null;
            // find_attribute_user returns null when the element has no front attribute. The cast
            // to SimpleValue is what lets the text be read below.
            target = (SimpleValue)get_store().find_attribute_user( FRONT_QNAME );
            // An absent attribute yields null rather than an empty string, so callers can tell
            // "not present" apart from front="".
            if (target == null)
            {
                return null;
            }
            // Returns the attribute's text exactly as stored, so a value of 12.5 comes back as the
            // string "12.5" with no numeric parsing.
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "front" attribute
     */
    public XmlString xgetFront()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            XmlString target = null;
            // Casting null succeeds, so an absent attribute comes straight back as null. Unlike
            // getFront, no null guard is needed here.
            target = (XmlString)get_store().find_attribute_user( FRONT_QNAME );
            return target;
        }
    }

    /**
     * True if has "front" attribute
     */
    public boolean isSetFront()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            // This is the same lookup the getters use, so isSetFront() is true exactly when
            // xgetFront() is non-null.
            return get_store().find_attribute_user( FRONT_QNAME ) != null;
        }
    }

    /**
     * Sets the "front" attribute
     */
    public void setFront( String front )
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            SimpleValue target = null;
            // The lookup comes before any add, so the element never holds two front attributes.
            // For example, setFront("12") followed by setFront("15") leaves a single front="15".
            target = (SimpleValue)get_store().find_attribute_user( FRONT_QNAME );
            if (target == null)
            {
                // Reached only on the first write. After this, the store holds the attribute and
                // later setters take the find branch.
                target = (SimpleValue)get_store().add_attribute_user( FRONT_QNAME );
            }
            // The value is written to whichever object the find-or-add produced, so the existing
            // and the new case both end on this one line.
            target.setStringValue( front );
        }
    }

    /**
     * Sets (as xml) the "front" attribute
     */
    public void xsetFront( XmlString front )
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            XmlString target = null;
            // The lookup and creation match setFront, but the cast is to XmlString so that the
            // typed set below is available.
            target = (XmlString)get_store().find_attribute_user( FRONT_QNAME );
            if (target == null)
            {
                target = (XmlString)get_store().add_attribute_user( FRONT_QNAME );
            }
            // The argument only supplies the value. The object updated is the attribute held by
            // this element's store.
            target.set( front );
        }
    }

    /**
     * Unsets the "front" attribute
     */
    public void unsetFront()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            // After removal, the next lookup for FRONT_QNAME returns null, so getFront() and
            // xgetFront() give null and isSetFront() gives false until a setter adds the attribute
            // again.
            get_store().remove_attribute( FRONT_QNAME );
        }
    }

    /**
     * Gets the "frontUnit" attribute
     */
    public String getFrontUnit()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            SimpleValue target = null;
            // The unit is read as its plain text form through SimpleValue, even though its schema
            // type is LengthUnit. The null-when-absent rule is the same as for the side values.
            target = (SimpleValue)get_store().find_attribute_user( FRONT_UNIT_QNAME );
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "frontUnit" attribute
     */
    public LengthUnit xgetFrontUnit()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            LengthUnit target = null;
            // The cast to LengthUnit relies on the store creating a LengthUnit object for the
            // frontUnit QName. Any other object type would throw ClassCastException here.
            target = (LengthUnit)get_store().find_attribute_user( FRONT_UNIT_QNAME );
            return target;
        }
    }

    /**
     * True if has "frontUnit" attribute
     */
    public boolean isSetFrontUnit()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            // This checks only the unit attribute. The element can hold a unit without a front
            // value, or a front value without a unit.
            return get_store().find_attribute_user( FRONT_UNIT_QNAME ) != null;
        }
    }

    /**
     * Sets the "frontUnit" attribute
     */
    public void setFrontUnit( String frontUnit )
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user( FRONT_UNIT_QNAME );
            // This uses the same find-then-add order as setFront, so repeated calls overwrite the
            // single frontUnit attribute instead of adding a second one.
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user( FRONT_UNIT_QNAME );
            }
            // The string is stored through SimpleValue, so any check that it is a valid LengthUnit
            // value happens inside XmlBeans, not in this method.
            target.setStringValue( frontUnit );
        }
    }

    /**
     * Sets (as xml) the "frontUnit" attribute
     */
    public void xsetFrontUnit( LengthUnit frontUnit )
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            LengthUnit target = null;
            target = (LengthUnit)get_store().find_attribute_user( FRONT_UNIT_QNAME );
            if (target == null)
            {
                // The added attribute is cast to LengthUnit, which matches xgetFrontUnit. A value
                // set here can be read back through either getter.
                target = (LengthUnit)get_store().add_attribute_user( FRONT_UNIT_QNAME );
            }
            target.set( frontUnit );
        }
    }

    /**
     * Unsets the "frontUnit" attribute
     */
    public void unsetFrontUnit()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            // This removes only frontUnit. None of these methods keep a side value and its unit in
            // step, so the front value stays present.
            get_store().remove_attribute( FRONT_UNIT_QNAME );
        }
    }

    /**
     * Gets the "back" attribute
     */
    public String getBack()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            SimpleValue target = null;
            // The back attribute uses the same pattern as front. Only the QName differs, so an
            // error in BACK_QNAME would affect all six back accessors together.
            target = (SimpleValue)get_store().find_attribute_user( BACK_QNAME );
            if (target == null)
            {
                // An element written without back gives null here, even if front or other sides
                // are present.
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "back" attribute
     */
    public XmlString xgetBack()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            XmlString target = null;
            // Returns the store's own XmlString for back, or null when the attribute is absent.
            target = (XmlString)get_store().find_attribute_user( BACK_QNAME );
            return target;
        }
    }

    /**
     * True if has "back" attribute
     */
    public boolean isSetBack()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            // Use this before getBack when null must be treated separately from a real value.
            return get_store().find_attribute_user( BACK_QNAME ) != null;
        }
    }

    /**
     * Sets the "back" attribute
     */
    public void setBack( String back )
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user( BACK_QNAME );
            // Example: if the element has no back attribute, setBack("30") adds one and writes
            // "30". A second setBack("32") finds that attribute and overwrites it with "32".
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user( BACK_QNAME );
            }
            target.setStringValue( back );
        }
    }

    /**
     * Sets (as xml) the "back" attribute
     */
    public void xsetBack( XmlString back )
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user( BACK_QNAME );
            if (target == null)
            {
                // The attribute is created only when missing. Each xset call therefore either
                // updates the one back attribute or creates it.
                target = (XmlString)get_store().add_attribute_user( BACK_QNAME );
            }
            target.set( back );
        }
    }

    /**
     * Unsets the "back" attribute
     */
    public void unsetBack()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            // Removing back leaves backUnit untouched. Callers that clear a side usually need
            // unsetBackUnit as well.
            get_store().remove_attribute( BACK_QNAME );
        }
    }

    /**
     * Gets the "backUnit" attribute
     */
    public String getBackUnit()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            SimpleValue target = null;
            // This reads backUnit as text. An element with back="30" and no backUnit returns "30"
            // from getBack and null from this method.
            target = (SimpleValue)get_store().find_attribute_user( BACK_UNIT_QNAME );
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "backUnit" attribute
     */
    public LengthUnit xgetBackUnit()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            LengthUnit target = null;
            // A null result means no unit is set for back. This method supplies no default unit.
            target = (LengthUnit)get_store().find_attribute_user( BACK_UNIT_QNAME );
            return target;
        }
    }

    /**
     * True if has "backUnit" attribute
     */
    public boolean isSetBackUnit()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            // The unit's presence is tested independently of back, following the same rule as
            // isSetFrontUnit.
            return get_store().find_attribute_user( BACK_UNIT_QNAME ) != null;
        }
    }

    /**
     * Sets the "backUnit" attribute
     */
    public void setBackUnit( String backUnit )
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user( BACK_UNIT_QNAME );
            // The find-then-add order keeps at most one backUnit attribute on the element.
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user( BACK_UNIT_QNAME );
            }
            target.setStringValue( backUnit );
        }
    }

    /**
     * Sets (as xml) the "backUnit" attribute
     */
    public void xsetBackUnit( LengthUnit backUnit )
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            LengthUnit target = null;
            target = (LengthUnit)get_store().find_attribute_user( BACK_UNIT_QNAME );
            if (target == null)
            {
                // On first use this creates the LengthUnit attribute that xgetBackUnit will return
                // on later calls.
                target = (LengthUnit)get_store().add_attribute_user( BACK_UNIT_QNAME );
            }
            target.set( backUnit );
        }
    }

    /**
     * Unsets the "backUnit" attribute
     */
    public void unsetBackUnit()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            // After this call, isSetBackUnit() is false and both unit getters return null.
            get_store().remove_attribute( BACK_UNIT_QNAME );
        }
    }

    /**
     * Gets the "left" attribute
     */
    public String getLeft()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            SimpleValue target = null;
            // The lookup for the left side uses LEFT_QNAME and follows the same path as front and
            // back.
            target = (SimpleValue)get_store().find_attribute_user( LEFT_QNAME );
            if (target == null)
            {
                // A missing left attribute and left="" are different results: null here versus an
                // empty string from getStringValue.
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "left" attribute
     */
    public XmlString xgetLeft()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            XmlString target = null;
            // Returns null when left is absent, so callers must check the result before
            // dereferencing it.
            target = (XmlString)get_store().find_attribute_user( LEFT_QNAME );
            return target;
        }
    }

    /**
     * True if has "left" attribute
     */
    public boolean isSetLeft()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            // This is true even when left holds an empty string, because it tests whether the
            // attribute exists, not what it contains.
            return get_store().find_attribute_user( LEFT_QNAME ) != null;
        }
    }

    /**
     * Sets the "left" attribute
     */
    public void setLeft( String left )
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            SimpleValue target = null;
            // The existing left attribute is reused when present, so the element never gains a
            // duplicate left.
            target = (SimpleValue)get_store().find_attribute_user( LEFT_QNAME );
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user( LEFT_QNAME );
            }
            target.setStringValue( left );
        }
    }

    /**
     * Sets (as xml) the "left" attribute
     */
    public void xsetLeft( XmlString left )
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user( LEFT_QNAME );
            if (target == null)
            {
                // When left is absent, xsetLeft adds it before writing, so callers do not need to
                // call setLeft first.
                target = (XmlString)get_store().add_attribute_user( LEFT_QNAME );
            }
            target.set( left );
        }
    }

    /**
     * Unsets the "left" attribute
     */
    public void unsetLeft()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            // Removes only left. The right side and every unit attribute are unchanged.
            get_store().remove_attribute( LEFT_QNAME );
        }
    }

    /**
     * Gets the "leftUnit" attribute
     */
    public String getLeftUnit()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            SimpleValue target = null;
            // This reads leftUnit through the same SimpleValue cast as the other unit getters,
            // giving its text or null.
            target = (SimpleValue)get_store().find_attribute_user( LEFT_UNIT_QNAME );
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "leftUnit" attribute
     */
    public LengthUnit xgetLeftUnit()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            LengthUnit target = null;
            // The cast to LengthUnit here must agree with the type the store builds for
            // LEFT_UNIT_QNAME, just as for the front and back units.
            target = (LengthUnit)get_store().find_attribute_user( LEFT_UNIT_QNAME );
            return target;
        }
    }

    /**
     * True if has "leftUnit" attribute
     */
    public boolean isSetLeftUnit()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            // Presence of leftUnit does not depend on left; each of the ten attributes is tested
            // separately.
            return get_store().find_attribute_user( LEFT_UNIT_QNAME ) != null;
        }
    }

    /**
     * Sets the "leftUnit" attribute
     */
    public void setLeftUnit( String leftUnit )
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user( LEFT_UNIT_QNAME );
            if (target == null)
            {
                // This creates leftUnit only when it is missing. The following setStringValue then
                // writes into that new attribute.
                target = (SimpleValue)get_store().add_attribute_user( LEFT_UNIT_QNAME );
            }
            target.setStringValue( leftUnit );
        }
    }

    /**
     * Sets (as xml) the "leftUnit" attribute
     */
    public void xsetLeftUnit( LengthUnit leftUnit )
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            LengthUnit target = null;
            target = (LengthUnit)get_store().find_attribute_user( LEFT_UNIT_QNAME );
            if (target == null)
            {
                // The LengthUnit target is created on first use and reused on every later
                // xsetLeftUnit call.
                target = (LengthUnit)get_store().add_attribute_user( LEFT_UNIT_QNAME );
            }
            target.set( leftUnit );
        }
    }

    /**
     * Unsets the "leftUnit" attribute
     */
    public void unsetLeftUnit()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            // After removal, getLeftUnit() returns null while getLeft() keeps whatever value left
            // had.
            get_store().remove_attribute( LEFT_UNIT_QNAME );
        }
    }

    /**
     * Gets the "right" attribute
     */
    public String getRight()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            SimpleValue target = null;
            // The right side follows the same lookup as the others. Swapping RIGHT_QNAME with
            // LEFT_QNAME would silently exchange the two sides.
            target = (SimpleValue)get_store().find_attribute_user( RIGHT_QNAME );
            if (target == null)
            {
                // Null signals that right was never set or has been unset.
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "right" attribute
     */
    public XmlString xgetRight()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            XmlString target = null;
            // The returned XmlString belongs to this element's store. A null result means right is
            // absent.
            target = (XmlString)get_store().find_attribute_user( RIGHT_QNAME );
            return target;
        }
    }

    /**
     * True if has "right" attribute
     */
    public boolean isSetRight()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            // This tests only right. Each side's presence is independent of the others.
            return get_store().find_attribute_user( RIGHT_QNAME ) != null;
        }
    }

    /**
     * Sets the "right" attribute
     */
    public void setRight( String right )
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user( RIGHT_QNAME );
            // Example: after setRight("4") and setRight("5"), the element has one right attribute
            // with the value "5".
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user( RIGHT_QNAME );
            }
            target.setStringValue( right );
        }
    }

    /**
     * Sets (as xml) the "right" attribute
     */
    public void xsetRight( XmlString right )
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user( RIGHT_QNAME );
            if (target == null)
            {
                // Adds right only when missing, so xsetRight always leaves exactly one right
                // attribute.
                target = (XmlString)get_store().add_attribute_user( RIGHT_QNAME );
            }
            target.set( right );
        }
    }

    /**
     * Unsets the "right" attribute
     */
    public void unsetRight()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            // Clears right alone. rightUnit keeps its value until unsetRightUnit is called.
            get_store().remove_attribute( RIGHT_QNAME );
        }
    }

    /**
     * Gets the "rightUnit" attribute
     */
    public String getRightUnit()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            SimpleValue target = null;
            // This reads rightUnit as text. It returns null when the unit was never written.
            target = (SimpleValue)get_store().find_attribute_user( RIGHT_UNIT_QNAME );
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "rightUnit" attribute
     */
    public LengthUnit xgetRightUnit()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            LengthUnit target = null;
            // Reading the unit through LengthUnit needs the same store type as xsetRightUnit
            // creates below.
            target = (LengthUnit)get_store().find_attribute_user( RIGHT_UNIT_QNAME );
            return target;
        }
    }

    /**
     * True if has "rightUnit" attribute
     */
    public boolean isSetRightUnit()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            // Because side and unit are separate, isSetRight() can be true while this returns
            // false.
            return get_store().find_attribute_user( RIGHT_UNIT_QNAME ) != null;
        }
    }

    /**
     * Sets the "rightUnit" attribute
     */
    public void setRightUnit( String rightUnit )
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user( RIGHT_UNIT_QNAME );
            // The find-then-add order prevents a second rightUnit attribute from being created.
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user( RIGHT_UNIT_QNAME );
            }
            target.setStringValue( rightUnit );
        }
    }

    /**
     * Sets (as xml) the "rightUnit" attribute
     */
    public void xsetRightUnit( LengthUnit rightUnit )
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            LengthUnit target = null;
            target = (LengthUnit)get_store().find_attribute_user( RIGHT_UNIT_QNAME );
            if (target == null)
            {
                // On first use this creates the rightUnit attribute, cast to LengthUnit so that
                // the typed set below applies.
                target = (LengthUnit)get_store().add_attribute_user( RIGHT_UNIT_QNAME );
            }
            target.set( rightUnit );
        }
    }

    /**
     * Unsets the "rightUnit" attribute
     */
    public void unsetRightUnit()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            // Afterwards isSetRightUnit() is false, and getRightUnit() and xgetRightUnit() return
            // null.
            get_store().remove_attribute( RIGHT_UNIT_QNAME );
        }
    }

    /**
     * Gets the "top" attribute
     */
    public String getTop()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            SimpleValue target = null;
            // The top side uses TOP_QNAME with the same find-and-read steps as the other sides.
            target = (SimpleValue)get_store().find_attribute_user( TOP_QNAME );
            if (target == null)
            {
                // Returns null, not a default, when the element has no top attribute.
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "top" attribute
     */
    public XmlString xgetTop()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            XmlString target = null;
            // Casting null is allowed, so an absent top comes back as null without an explicit
            // check.
            target = (XmlString)get_store().find_attribute_user( TOP_QNAME );
            return target;
        }
    }

    /**
     * True if has "top" attribute
     */
    public boolean isSetTop()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            // Shares its lookup with getTop and xgetTop, so this agrees with whether those return
            // null.
            return get_store().find_attribute_user( TOP_QNAME ) != null;
        }
    }

    /**
     * Sets the "top" attribute
     */
    public void setTop( String top )
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            SimpleValue target = null;
            // The lookup runs first so that a repeated setTop overwrites the existing top
            // attribute instead of adding another.
            target = (SimpleValue)get_store().find_attribute_user( TOP_QNAME );
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user( TOP_QNAME );
            }
            target.setStringValue( top );
        }
    }

    /**
     * Sets (as xml) the "top" attribute
     */
    public void xsetTop( XmlString top )
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user( TOP_QNAME );
            if (target == null)
            {
                // Creates top only when it is absent. The value is then written into that
                // attribute.
                target = (XmlString)get_store().add_attribute_user( TOP_QNAME );
            }
            target.set( top );
        }
    }

    /**
     * Unsets the "top" attribute
     */
    public void unsetTop()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            // Removes top and leaves topUnit in place.
            get_store().remove_attribute( TOP_QNAME );
        }
    }

    /**
     * Gets the "topUnit" attribute
     */
    public String getTopUnit()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            SimpleValue target = null;
            // This reads topUnit as text. As with every unit getter, it returns null when the
            // attribute is absent.
            target = (SimpleValue)get_store().find_attribute_user( TOP_UNIT_QNAME );
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "topUnit" attribute
     */
    public LengthUnit xgetTopUnit()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            LengthUnit target = null;
            // The unit is returned as a LengthUnit, relying on the store's object type for
            // TOP_UNIT_QNAME.
            target = (LengthUnit)get_store().find_attribute_user( TOP_UNIT_QNAME );
            return target;
        }
    }

    /**
     * True if has "topUnit" attribute
     */
    public boolean isSetTopUnit()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            // This is true only while topUnit exists, whether or not top has a value.
            return get_store().find_attribute_user( TOP_UNIT_QNAME ) != null;
        }
    }

    /**
     * Sets the "topUnit" attribute
     */
    public void setTopUnit( String topUnit )
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user( TOP_UNIT_QNAME );
            // Example: setTopUnit on an element without topUnit adds the attribute first. A later
            // call finds it and overwrites the text.
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user( TOP_UNIT_QNAME );
            }
            target.setStringValue( topUnit );
        }
    }

    /**
     * Sets (as xml) the "topUnit" attribute
     */
    public void xsetTopUnit( LengthUnit topUnit )
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            LengthUnit target = null;
            target = (LengthUnit)get_store().find_attribute_user( TOP_UNIT_QNAME );
            if (target == null)
            {
                // Creates the LengthUnit attribute on first use. Later xsetTopUnit calls update
                // that same attribute.
                target = (LengthUnit)get_store().add_attribute_user( TOP_UNIT_QNAME );
            }
            target.set( topUnit );
        }
    }

    /**
     * Unsets the "topUnit" attribute
     */
    public void unsetTopUnit()
    {
        synchronized ( monitor() )
        {
            check_orphaned();
            // After this, topUnit is absent. Any of the three top-unit setters can add it back.
            get_store().remove_attribute( TOP_UNIT_QNAME );
        }
    }
}
