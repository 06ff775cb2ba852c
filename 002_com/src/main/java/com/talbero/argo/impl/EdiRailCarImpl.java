/*
 * Maps a rail car record onto an XmlBeans store: one child element holding the owning rail road,
 * and eight string attributes for id, type, flat type, description, length, floor height, tare
 * weight and safe weight. Every accessor first takes the lock from monitor() and calls
 * check_orphaned(). Only then does it read or change the store through get_store(), keyed by one
 * of the QName constants below. Getters return null when the item is missing, setters find the
 * item or create it before writing, and unset methods remove it, so an isSet method reports
 * whether the matching getter would return null.
 */
package com.talbero.argo.impl;

import com.talbero.argo.EdiRailCar;
import com.talbero.argo.RailRoad;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;

/**
 * An XML ediRailCar.
 *
 * This is a complex type.
 */
public class EdiRailCarImpl extends EdiDynamicFlexFieldsImpl implements EdiRailCar{
    /**
     * Fixed serialization version; changing it makes instances serialized under the old value fail
     * to deserialize with Java serialization.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Receives the schema type that describes this complex type and hands it to the superclass,
     * from which get_store(), monitor(), check_orphaned() and generatedSetterHelperImpl are
     * inherited.
     */
    public EdiRailCarImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * All names share one namespace and the store matches on the full QName, so a misspelt local
     * part here makes getters report the item as absent and makes setters create a separately
     * named item.
     */
    private static final QName RAILCAROWNER = new QName("http://www.talbero.com/argo", "railCarOwner");
    private static final QName RAILCARID = new QName("http://www.talbero.com/argo", "railCarId");
    private static final QName RAILCARTYPE = new QName("http://www.talbero.com/argo", "railCarType");
    private static final QName RAILCARFLATTYPE = new QName("http://www.talbero.com/argo", "railCarFlatType");
    private static final QName RAILCARDESCRIPTION = new QName("http://www.talbero.com/argo", "railCarDescription");
    /**
     * Length, floor height and both weights are plain string attributes in this class: no unit
     * handling or numeric parsing happens here, so callers get back exactly the text that was
     * stored.
     */
    private static final QName RAILCARLENGTH = new QName("http://www.talbero.com/argo", "railCarLength");
    private static final QName RAILCARFLOORHEIGHT = new QName("http://www.talbero.com/argo", "railCarFloorHeight");
    private static final QName RAILCARTAREWEIGHT = new QName("http://www.talbero.com/argo", "railCarTareWeight");
    private static final QName RAILCARSAFEWEIGHT = new QName("http://www.talbero.com/argo", "railCarSafeWeight");

    /**
     * Gets the "railCarOwner" element
     */
    public RailRoad getRailCarOwner() {
        // The lock is held across the lookup, so another thread using the same monitor cannot add
        // or remove the owner halfway through this read.
        synchronized (monitor()) {
            // Throws if this object has been detached from its document, for example after its own
            // element was removed, so a stale reference fails at once instead of reading nothing.
            check_orphaned();
            RailRoad target = null;
            // Only index 0 is read. If addNewRailCarOwner was called twice, the store holds two
            // owner elements and this returns the first of them.
            target = (RailRoad)get_store().find_element_user(RAILCAROWNER, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * True if has "railCarOwner" element
     */
    public boolean isSetRailCarOwner() {
        synchronized (monitor()) {
            check_orphaned();
            // Counts the child elements instead of fetching one, and any count above zero means
            // set. For example, two appended owners give a count of 2, so this returns true.
            return get_store().count_elements(RAILCAROWNER) != 0;
        }
    }

    /**
     * Sets the "railCarOwner" element
     */
    public void setRailCarOwner(RailRoad railCarOwner) {
        // The singleton kind makes the helper work on the element at index 0, creating it when
        // absent, and then assign railCarOwner's content to it, so repeated calls keep a single
        // owner element.
        generatedSetterHelperImpl(railCarOwner, RAILCAROWNER, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "railCarOwner" element
     */
    public RailRoad addNewRailCarOwner() {
        synchronized (monitor()) {
            check_orphaned();
            RailRoad target = null;
            // Appends without checking for an existing owner, so calling this while one is present
            // leaves two elements, and the other owner methods only ever address the first.
            // Example: two calls followed by one unsetRailCarOwner leave one owner, and
            // isSetRailCarOwner is still true.
            target = (RailRoad)get_store().add_element_user(RAILCAROWNER);
            return target;
        }
    }

    /**
     * Unsets the "railCarOwner" element
     */
    public void unsetRailCarOwner() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes only the element at index 0; any later duplicate owner moves up to index 0
            // and becomes what getRailCarOwner returns.
            get_store().remove_element(RAILCAROWNER, 0);
        }
    }

    /**
     * Gets the "railCarId" attribute
     */
    public String getRailCarId() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // An attribute name occurs at most once on an element, so this lookup takes only the
            // name and no index, unlike the element lookups above.
            target = (SimpleValue)get_store().find_attribute_user(RAILCARID);
            if (target == null) {
                return null;
            }
            // Returns the attribute's text as stored; a missing attribute yields null rather than
            // any default value.
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "railCarId" attribute
     */
    public XmlString xgetRailCarId() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Returns the store's own typed attribute object, or null when the attribute is
            // absent. Use this when the caller needs the XmlString form rather than plain text.
            target = (XmlString)get_store().find_attribute_user(RAILCARID);
            return target;
        }
    }

    /**
     * True if has "railCarId" attribute
     */
    public boolean isSetRailCarId() {
        synchronized (monitor()) {
            check_orphaned();
            // True whenever the attribute exists, whatever its value.
            return get_store().find_attribute_user(RAILCARID) != null;
        }
    }

    /**
     * Sets the "railCarId" attribute
     */
    public void setRailCarId(String railCarId) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Find, then add, under one lock: a second call overwrites the existing attribute
            // instead of adding another, and no thread sharing the monitor can create it between
            // the lookup and the add.
            target = (SimpleValue)get_store().find_attribute_user(RAILCARID);
            if (target == null) {
                target = (SimpleValue)get_store().add_attribute_user(RAILCARID);
            }
            target.setStringValue(railCarId);
        }
    }

    /**
     * Sets (as xml) the "railCarId" attribute
     */
    public void xsetRailCarId(XmlString railCarId) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Same find-or-create step as setRailCarId, but the value is assigned from the
            // XmlString through set() rather than through a plain string.
            target = (XmlString)get_store().find_attribute_user(RAILCARID);
            if (target == null) {
                target = (XmlString)get_store().add_attribute_user(RAILCARID);
            }
            target.set(railCarId);
        }
    }

    /**
     * Unsets the "railCarId" attribute
     */
    public void unsetRailCarId() {
        synchronized (monitor()) {
            check_orphaned();
            // After removal, getRailCarId and xgetRailCarId return null and isSetRailCarId returns
            // false.
            get_store().remove_attribute(RAILCARID);
        }
    }

    /**
     * Gets the "railCarType" attribute
     */
    public String getRailCarType() {
        // Each remaining attribute repeats the railCarId pattern with its own constant. When
        // copying a block for a new attribute, change the constant in all six methods, or two
        // accessors will silently share one attribute.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(RAILCARTYPE);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "railCarType" attribute
     */
    public XmlString xgetRailCarType() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(RAILCARTYPE);
            return target;
        }
    }

    /**
     * True if has "railCarType" attribute
     */
    public boolean isSetRailCarType() {
        synchronized (monitor()) {
            check_orphaned();
            // Tests presence by lookup, so setting the type and then calling unsetRailCarType
            // turns this back to false.
            return get_store().find_attribute_user(RAILCARTYPE) != null;
        }
    }

    /**
     * Sets the "railCarType" attribute
     */
    public void setRailCarType(String railCarType) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(RAILCARTYPE);
            if (target == null) {
                target = (SimpleValue)get_store().add_attribute_user(RAILCARTYPE);
            }
            // Overwrites any earlier type text in place; the attribute is never duplicated.
            target.setStringValue(railCarType);
        }
    }

    /**
     * Sets (as xml) the "railCarType" attribute
     */
    public void xsetRailCarType(XmlString railCarType) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(RAILCARTYPE);
            // Creates the attribute only on first use, so xsetRailCarType works the same on a
            // fresh rail car and on one that already has a type.
            if (target == null) {
                target = (XmlString)get_store().add_attribute_user(RAILCARTYPE);
            }
            target.set(railCarType);
        }
    }

    /**
     * Unsets the "railCarType" attribute
     */
    public void unsetRailCarType() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(RAILCARTYPE);
        }
    }

    /**
     * Gets the "railCarFlatType" attribute
     */
    public String getRailCarFlatType() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // A separate attribute from railCarType with its own constant, so setting either one
            // leaves the other unchanged.
            target = (SimpleValue)get_store().find_attribute_user(RAILCARFLATTYPE);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "railCarFlatType" attribute
     */
    public XmlString xgetRailCarFlatType() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(RAILCARFLATTYPE);
            return target;
        }
    }

    /**
     * True if has "railCarFlatType" attribute
     */
    public boolean isSetRailCarFlatType() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(RAILCARFLATTYPE) != null;
        }
    }

    /**
     * Sets the "railCarFlatType" attribute
     */
    public void setRailCarFlatType(String railCarFlatType) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(RAILCARFLATTYPE);
            if (target == null) {
                target = (SimpleValue)get_store().add_attribute_user(RAILCARFLATTYPE);
            }
            // Writes text into the attribute found or just created above, replacing any earlier
            // flat type.
            target.setStringValue(railCarFlatType);
        }
    }

    /**
     * Sets (as xml) the "railCarFlatType" attribute
     */
    public void xsetRailCarFlatType(XmlString railCarFlatType) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(RAILCARFLATTYPE);
            if (target == null) {
                target = (XmlString)get_store().add_attribute_user(RAILCARFLATTYPE);
            }
            target.set(railCarFlatType);
        }
    }

    /**
     * Unsets the "railCarFlatType" attribute
     */
    public void unsetRailCarFlatType() {
        synchronized (monitor()) {
            check_orphaned();
            // Only the flat type attribute is removed; railCarType and the owner element stay as
            // they were.
            get_store().remove_attribute(RAILCARFLATTYPE);
        }
    }

    /**
     * Gets the "railCarDescription" attribute
     */
    public String getRailCarDescription() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(RAILCARDESCRIPTION);
            // A missing description gives null, so callers must check for null before using the
            // text.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "railCarDescription" attribute
     */
    public XmlString xgetRailCarDescription() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(RAILCARDESCRIPTION);
            return target;
        }
    }

    /**
     * True if has "railCarDescription" attribute
     */
    public boolean isSetRailCarDescription() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(RAILCARDESCRIPTION) != null;
        }
    }

    /**
     * Sets the "railCarDescription" attribute
     */
    public void setRailCarDescription(String railCarDescription) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(RAILCARDESCRIPTION);
            if (target == null) {
                target = (SimpleValue)get_store().add_attribute_user(RAILCARDESCRIPTION);
            }
            // Stores the given text as is; no length limit or trimming is applied in this class.
            target.setStringValue(railCarDescription);
        }
    }

    /**
     * Sets (as xml) the "railCarDescription" attribute
     */
    public void xsetRailCarDescription(XmlString railCarDescription) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(RAILCARDESCRIPTION);
            if (target == null) {
                target = (XmlString)get_store().add_attribute_user(RAILCARDESCRIPTION);
            }
            target.set(railCarDescription);
        }
    }

    /**
     * Unsets the "railCarDescription" attribute
     */
    public void unsetRailCarDescription() {
        synchronized (monitor()) {
            check_orphaned();
            // After this, isSetRailCarDescription returns false until a setter runs again.
            get_store().remove_attribute(RAILCARDESCRIPTION);
        }
    }

    /**
     * Gets the "railCarLength" attribute
     */
    public String getRailCarLength() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(RAILCARLENGTH);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "railCarLength" attribute
     */
    public XmlString xgetRailCarLength() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(RAILCARLENGTH);
            return target;
        }
    }

    /**
     * True if has "railCarLength" attribute
     */
    public boolean isSetRailCarLength() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(RAILCARLENGTH) != null;
        }
    }

    /**
     * Sets the "railCarLength" attribute
     */
    public void setRailCarLength(String railCarLength) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(RAILCARLENGTH);
            if (target == null) {
                target = (SimpleValue)get_store().add_attribute_user(RAILCARLENGTH);
            }
            // The value is kept as text: setRailCarLength("60") stores "60", and getRailCarLength
            // then returns "60", with no conversion on the way in or out.
            target.setStringValue(railCarLength);
        }
    }

    /**
     * Sets (as xml) the "railCarLength" attribute
     */
    public void xsetRailCarLength(XmlString railCarLength) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(RAILCARLENGTH);
            if (target == null) {
                target = (XmlString)get_store().add_attribute_user(RAILCARLENGTH);
            }
            // Typed assignment into the same attribute that the string setter writes, so the two
            // setters overwrite each other's value.
            target.set(railCarLength);
        }
    }

    /**
     * Unsets the "railCarLength" attribute
     */
    public void unsetRailCarLength() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(RAILCARLENGTH);
        }
    }

    /**
     * Gets the "railCarFloorHeight" attribute
     */
    public String getRailCarFloorHeight() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(RAILCARFLOORHEIGHT);
            if (target == null) {
                return null;
            }
            // Returns the stored text of the floor height, or null when it was never set or has
            // been unset.
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "railCarFloorHeight" attribute
     */
    public XmlString xgetRailCarFloorHeight() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(RAILCARFLOORHEIGHT);
            return target;
        }
    }

    /**
     * True if has "railCarFloorHeight" attribute
     */
    public boolean isSetRailCarFloorHeight() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(RAILCARFLOORHEIGHT) != null;
        }
    }

    /**
     * Sets the "railCarFloorHeight" attribute
     */
    public void setRailCarFloorHeight(String railCarFloorHeight) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(RAILCARFLOORHEIGHT);
            if (target == null) {
                target = (SimpleValue)get_store().add_attribute_user(RAILCARFLOORHEIGHT);
            }
            // Finds or creates the attribute, then replaces its text; repeated calls keep one
            // attribute.
            target.setStringValue(railCarFloorHeight);
        }
    }

    /**
     * Sets (as xml) the "railCarFloorHeight" attribute
     */
    public void xsetRailCarFloorHeight(XmlString railCarFloorHeight) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(RAILCARFLOORHEIGHT);
            if (target == null) {
                target = (XmlString)get_store().add_attribute_user(RAILCARFLOORHEIGHT);
            }
            target.set(railCarFloorHeight);
        }
    }

    /**
     * Unsets the "railCarFloorHeight" attribute
     */
    public void unsetRailCarFloorHeight() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the floor height by name and leaves the other seven attributes untouched.
            get_store().remove_attribute(RAILCARFLOORHEIGHT);
        }
    }

    /**
     * Gets the "railCarTareWeight" attribute
     */
    public String getRailCarTareWeight() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(RAILCARTAREWEIGHT);
            if (target == null) {
                return null;
            }
            // Tare weight is read independently of safe weight; nothing in this class relates the
            // two values.
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "railCarTareWeight" attribute
     */
    public XmlString xgetRailCarTareWeight() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(RAILCARTAREWEIGHT);
            return target;
        }
    }

    /**
     * True if has "railCarTareWeight" attribute
     */
    public boolean isSetRailCarTareWeight() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(RAILCARTAREWEIGHT) != null;
        }
    }

    /**
     * Sets the "railCarTareWeight" attribute
     */
    public void setRailCarTareWeight(String railCarTareWeight) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(RAILCARTAREWEIGHT);
            if (target == null) {
                target = (SimpleValue)get_store().add_attribute_user(RAILCARTAREWEIGHT);
            }
            // Stores the text unchanged, so a value written here is returned the same by
            // getRailCarTareWeight.
            target.setStringValue(railCarTareWeight);
        }
    }

    /**
     * Sets (as xml) the "railCarTareWeight" attribute
     */
    public void xsetRailCarTareWeight(XmlString railCarTareWeight) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(RAILCARTAREWEIGHT);
            if (target == null) {
                target = (XmlString)get_store().add_attribute_user(RAILCARTAREWEIGHT);
            }
            target.set(railCarTareWeight);
        }
    }

    /**
     * Unsets the "railCarTareWeight" attribute
     */
    public void unsetRailCarTareWeight() {
        synchronized (monitor()) {
            check_orphaned();
            // Clears only the tare weight, and a later getRailCarTareWeight returns null.
            get_store().remove_attribute(RAILCARTAREWEIGHT);
        }
    }

    /**
     * Gets the "railCarSafeWeight" attribute
     */
    public String getRailCarSafeWeight() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(RAILCARSAFEWEIGHT);
            if (target == null) {
                return null;
            }
            // Null here means the safe weight attribute is absent, not that it holds a zero.
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "railCarSafeWeight" attribute
     */
    public XmlString xgetRailCarSafeWeight() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(RAILCARSAFEWEIGHT);
            return target;
        }
    }

    /**
     * True if has "railCarSafeWeight" attribute
     */
    public boolean isSetRailCarSafeWeight() {
        synchronized (monitor()) {
            check_orphaned();
            // Same presence test as the other attributes: it looks up the attribute by name, with
            // no index.
            return get_store().find_attribute_user(RAILCARSAFEWEIGHT) != null;
        }
    }

    /**
     * Sets the "railCarSafeWeight" attribute
     */
    public void setRailCarSafeWeight(String railCarSafeWeight) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(RAILCARSAFEWEIGHT);
            if (target == null) {
                target = (SimpleValue)get_store().add_attribute_user(RAILCARSAFEWEIGHT);
            }
            // Find-or-create under the monitor, then write the text; the same steps as every other
            // string setter in this class.
            target.setStringValue(railCarSafeWeight);
        }
    }

    /**
     * Sets (as xml) the "railCarSafeWeight" attribute
     */
    public void xsetRailCarSafeWeight(XmlString railCarSafeWeight) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(RAILCARSAFEWEIGHT);
            if (target == null) {
                target = (XmlString)get_store().add_attribute_user(RAILCARSAFEWEIGHT);
            }
            // Assigns the typed value into the attribute, creating it first if needed.
            target.set(railCarSafeWeight);
        }
    }

    /**
     * Unsets the "railCarSafeWeight" attribute
     */
    public void unsetRailCarSafeWeight() {
        synchronized (monitor()) {
            check_orphaned();
            // Last of the attribute removers; each one deletes only the attribute named by its own
            // constant.
            get_store().remove_attribute(RAILCARSAFEWEIGHT);
        }
    }
}
