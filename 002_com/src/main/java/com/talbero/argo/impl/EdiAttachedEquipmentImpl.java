/*
 * Maps one attached-equipment XML element onto typed Java accessors backed by the XMLBeans store.
 * Its repeated damage child elements are reached by index, as a snapshot array or as a live List
 * view. Its nine attributes each get six accessors: text read, typed read, presence test, text
 * write, typed write and removal. No field holds document data, so each call asks the shared store
 * from get_store() and always sees the current document. Apart from the whole-array damage setter,
 * each accessor runs check_orphaned() under the monitor() lock before touching the store. The
 * nested classes hold values for the two attributes whose schema types are unions of restricted
 * strings.
 */
package com.talbero.argo.impl;

import com.talbero.argo.Damage;
import com.talbero.argo.EdiAttachedEquipment;
import com.talbero.argo.XmlBoolean;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;

/**
 * An XML EdiAttachedEquipment(@http://www.talbero.com/argo).
 * <p/>
 * This is a complex type.
 */
public class EdiAttachedEquipmentImpl extends EdiDynamicFlexFieldsImpl implements EdiAttachedEquipment {

    private static final long serialVersionUID = 1L;

    /**
     * The schema type is passed unchanged to EdiDynamicFlexFieldsImpl. This class adds no instance
     * state of its own, so everything it reads or writes lives in the underlying store.
     */
    public EdiAttachedEquipmentImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Qualified names used as store lookup keys, all in the same namespace. DAMAGE is searched as
     * a child element and every other constant as an attribute. A wrong local name would raise no
     * error: lookups would find nothing, getters would return null, and setters would create an
     * attribute under that wrong name.
     */
    private static final QName DAMAGE = new QName("http://www.talbero.com/argo", "damage");
    private static final QName ATTACHEDEQUIPMENTCLASS = new QName("http://www.talbero.com/argo", "attachedEquipmentClass");
    private static final QName ATTACHEDEQUIPMENTNBR = new QName("http://www.talbero.com/argo", "attachedEquipmentNbr");
    private static final QName ATTACHEDEQUIPMENTTYPE = new QName("http://www.talbero.com/argo", "attachedEquipmentType");
    private static final QName ATTACHEDEQUIPMENTLICENSENBR = new QName("http://www.talbero.com/argo", "attachedEquipmentLicenseNbr");
    private static final QName ATTACHEDEQUIPMENTOWNER = new QName("http://www.talbero.com/argo", "attachedEquipmentOwner");
    private static final QName ATTACHEDEQUIPMENTOPERATOR = new QName("http://www.talbero.com/argo", "attachedEquipmentOperator");
    private static final QName ATTACHEDEQUIPMENTNOTES = new QName("http://www.talbero.com/argo", "attachedEquipmentNotes");
    private static final QName ATTACHEDEQUIPMENTRFRTYPE = new QName("http://www.talbero.com/argo", "attachedEquipmentRfrType");
    /**
     * The only attribute read and written as an Object and through the argo XmlBoolean type rather
     * than as a string.
     */
    private static final QName ATTACHEDEQUIPMENTISOWNER = new QName("http://www.talbero.com/argo", "attachedEquipmentIsOwner");


    /**
     * Gets a List of "damage" elements
     */
    public List<Damage> getDamageList() {
        // A live view over the damage elements that holds no copy, so each call reads the store
        // through the outer indexed methods and sees edits made by any route. AbstractList builds
        // its other operations, such as add(Object), iterator, contains and clear, on these five
        // methods. Because add, set and remove are overridden, those inherited operations change
        // the document too.
        final class DamageList extends AbstractList<Damage> {
            public Damage get(int i) {
                // Any index with no element throws IndexOutOfBoundsException, exactly as the outer
                // getter does.
                return EdiAttachedEquipmentImpl.this.getDamageArray(i);
            }

            public Damage set(int i, Damage damage) {
                // The element is fetched before the write, so an index past the end fails in the
                // getter before anything changes. The write then copies the new content into that
                // same stored element.
                final Damage oldDamage = EdiAttachedEquipmentImpl.this.getDamageArray(i);
                EdiAttachedEquipmentImpl.this.setDamageArray(i, damage);
                return oldDamage;
            }

            @Override
            public void add(int index, Damage element) {
                // Inserts an empty element at index, shifting later ones up by one, then copies
                // element's content into it; the caller's object itself is never stored. Example:
                // with damages A, B, C, add(1, d) leaves A, a copy of d, B, C.
                EdiAttachedEquipmentImpl.this.insertNewDamage(index).set(element);
            }

            public Damage remove(int i) {
                // The element is read first because, once it is removed, index i names the element
                // that used to follow it.
                final Damage oldDamage = EdiAttachedEquipmentImpl.this.getDamageArray(i);
                EdiAttachedEquipmentImpl.this.removeDamage(i);
                return oldDamage;
            }

            public int size() {
                // Counts the stored elements on every call, so the size changes as soon as any
                // method adds or removes a damage element.
                return EdiAttachedEquipmentImpl.this.sizeOfDamageArray();
            }
        }

        // The lock covers only the orphan check and the creation of the view. Each later list call
        // takes the lock again through the outer method it uses, so a series of list calls is not
        // one atomic step.
        synchronized(monitor()) {
            check_orphaned();
            return new DamageList();
        }
    }

    /**
     * Gets array of all "damage" elements
     *
     * @deprecated
     */
    @Deprecated
    public Damage[] getDamageArray() {
        // Unlike the list view this is a snapshot: the array is filled once, and later additions
        // or removals do not change its length. Its entries are the stored element objects
        // themselves, not copies.
        synchronized(monitor()) {
            check_orphaned();
            List targetList = new ArrayList();
            // Collects every damage child in document order. An element with no damage children
            // gives an empty array, never null.
            get_store().find_all_element_users(DAMAGE, targetList);
            // Because the array is sized exactly, toArray fills it in place and returns that same
            // array.
            final Damage[] result = new Damage[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Gets ith "damage" element
     */
    public Damage getDamageArray(int i) {
        synchronized(monitor()) {
            check_orphaned();
            Damage target = null;
            // The store returns null when there is no i-th damage element, and that becomes
            // IndexOutOfBoundsException. Example: with two elements, i = 1 returns the second
            // element and i = 2 throws.
            target = (Damage)get_store().find_element_user(DAMAGE, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    /**
     * Returns number of "damage" element
     */
    public int sizeOfDamageArray() {
        synchronized(monitor()) {
            check_orphaned();
            // Counts only children named by DAMAGE; attributes and other children are not
            // included.
            return get_store().count_elements(DAMAGE);
        }
    }

    /**
     * Sets array of all "damage" element
     */
    public void setDamageArray(Damage[] damageArray) {
        // Delegates to the inherited arraySetterHelper, which makes the damage children match
        // damageArray in count and order. Example: an array of length 0 leaves no damage elements.
        check_orphaned();
        arraySetterHelper(damageArray, DAMAGE);
    }

    /**
     * Sets ith "damage" element
     */
    public void setDamageArray(int i, Damage damage) {
        synchronized(monitor()) {
            check_orphaned();
            Damage target = null;
            // Only an existing element can be overwritten. An index at or beyond
            // sizeOfDamageArray() throws rather than growing the sequence; use insertNewDamage or
            // addNewDamage to add an element.
            target = (Damage)get_store().find_element_user(DAMAGE, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            // set copies the given value's content into the stored element, so later changes to
            // the damage argument do not reach the document.
            target.set(damage);
        }
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "damage" element
     */
    public Damage insertNewDamage(int i) {
        synchronized(monitor()) {
            check_orphaned();
            Damage target = null;
            // The new element becomes the i-th damage child, and each existing one from i onward
            // moves up one place. The returned object is the live stored element, so filling it in
            // edits the document directly.
            target = (Damage)get_store().insert_element_user(DAMAGE, i);
            return target;
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "damage" element
     */
    public Damage addNewDamage() {
        synchronized(monitor()) {
            check_orphaned();
            Damage target = null;
            // Appends after the current last damage element and returns that live, empty element
            // for the caller to fill in.
            target = (Damage)get_store().add_element_user(DAMAGE);
            return target;
        }
    }

    /**
     * Removes the ith "damage" element
     */
    public void removeDamage(int i) {
        synchronized(monitor()) {
            check_orphaned();
            // Later damage elements shift down by one, so removing several by index should go from
            // the highest index to the lowest. Example: with A, B, C, removing index 0 and then
            // index 1 deletes A and C, not A and B.
            get_store().remove_element(DAMAGE, i);
        }
    }

    /**
     * Gets the "attachedEquipmentClass" attribute
     */
    public String getAttachedEquipmentClass() {
        // The same find-then-read pattern serves every string attribute below. An absent attribute
        // yields null, while a present but empty one yields an empty string, so callers can tell
        // the two apart.
        synchronized(monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The value is cast to SimpleValue only to read its text. The stored object also
            // implements AttachedEquipmentClass, which xgetAttachedEquipmentClass relies on.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ATTACHEDEQUIPMENTCLASS);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "attachedEquipmentClass" attribute
     */
    public EdiAttachedEquipment.AttachedEquipmentClass xgetAttachedEquipmentClass() {
        synchronized(monitor()) {
            check_orphaned();
            EdiAttachedEquipment.AttachedEquipmentClass target = null;
            // Returns the stored typed value itself, or null when the attribute is absent, so
            // changes made through the returned object write straight into the document.
            target = (EdiAttachedEquipment.AttachedEquipmentClass)get_store().find_attribute_user(ATTACHEDEQUIPMENTCLASS);
            return target;
        }
    }

    /**
     * True if has "attachedEquipmentClass" attribute
     */
    public boolean isSetAttachedEquipmentClass() {
        synchronized(monitor()) {
            check_orphaned();
            // This is a presence test only: an attribute whose value is empty still counts as set.
            return get_store().find_attribute_user(ATTACHEDEQUIPMENTCLASS) != null;
        }
    }

    /**
     * Sets the "attachedEquipmentClass" attribute
     */
    public void setAttachedEquipmentClass(String attachedEquipmentClass) {
        synchronized(monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The attribute is looked up first and created only if absent, so at most one
            // attribute of this name exists and the first set on a new element is what adds it.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ATTACHEDEQUIPMENTCLASS);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(ATTACHEDEQUIPMENTCLASS);
            }
            target.setStringValue(attachedEquipmentClass);
        }
    }

    /**
     * Sets (as xml) the "attachedEquipmentClass" attribute
     */
    public void xsetAttachedEquipmentClass(EdiAttachedEquipment.AttachedEquipmentClass attachedEquipmentClass) {
        synchronized(monitor()) {
            check_orphaned();
            EdiAttachedEquipment.AttachedEquipmentClass target = null;
            target = (EdiAttachedEquipment.AttachedEquipmentClass)get_store().find_attribute_user(ATTACHEDEQUIPMENTCLASS);
            if (target == null) {
                target = (EdiAttachedEquipment.AttachedEquipmentClass)get_store().add_attribute_user(ATTACHEDEQUIPMENTCLASS);
            }
            // set copies from the argument into the stored attribute; the argument object itself
            // is never placed in the document.
            target.set(attachedEquipmentClass);
        }
    }

    /**
     * Unsets the "attachedEquipmentClass" attribute
     */
    public void unsetAttachedEquipmentClass() {
        synchronized(monitor()) {
            check_orphaned();
            // After removal getAttachedEquipmentClass returns null and isSetAttachedEquipmentClass
            // returns false until a setter adds the attribute again.
            get_store().remove_attribute(ATTACHEDEQUIPMENTCLASS);
        }
    }

    /**
     * Gets the "attachedEquipmentNbr" attribute
     */
    public String getAttachedEquipmentNbr() {
        // Follows the same pattern as attachedEquipmentClass, but the stored value is a plain
        // XmlString rather than a union type.
        synchronized(monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ATTACHEDEQUIPMENTNBR);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "attachedEquipmentNbr" attribute
     */
    public org.apache.xmlbeans.XmlString xgetAttachedEquipmentNbr() {
        synchronized(monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // The cast to XmlString matches the type xsetAttachedEquipmentNbr stores. The result
            // is null when the attribute is absent.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(ATTACHEDEQUIPMENTNBR);
            return target;
        }
    }

    /**
     * True if has "attachedEquipmentNbr" attribute
     */
    public boolean isSetAttachedEquipmentNbr() {
        synchronized(monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(ATTACHEDEQUIPMENTNBR) != null;
        }
    }

    /**
     * Sets the "attachedEquipmentNbr" attribute
     */
    public void setAttachedEquipmentNbr(String attachedEquipmentNbr) {
        synchronized(monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // An existing attribute node is reused when present, so repeated sets overwrite the
            // value instead of adding a second attribute.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ATTACHEDEQUIPMENTNBR);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(ATTACHEDEQUIPMENTNBR);
            }
            target.setStringValue(attachedEquipmentNbr);
        }
    }

    /**
     * Sets (as xml) the "attachedEquipmentNbr" attribute
     */
    public void xsetAttachedEquipmentNbr(org.apache.xmlbeans.XmlString attachedEquipmentNbr) {
        synchronized(monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Find or create, as in the string setter; the typed setter and the string setter
            // write to the same attribute node.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(ATTACHEDEQUIPMENTNBR);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(ATTACHEDEQUIPMENTNBR);
            }
            target.set(attachedEquipmentNbr);
        }
    }

    /**
     * Unsets the "attachedEquipmentNbr" attribute
     */
    public void unsetAttachedEquipmentNbr() {
        synchronized(monitor()) {
            check_orphaned();
            // After removal both getters return null.
            get_store().remove_attribute(ATTACHEDEQUIPMENTNBR);
        }
    }

    /**
     * Gets the "attachedEquipmentType" attribute
     */
    public String getAttachedEquipmentType() {
        // This is a plain string attribute stored as XmlString, read and written in the same way
        // as attachedEquipmentNbr.
        synchronized(monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ATTACHEDEQUIPMENTTYPE);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "attachedEquipmentType" attribute
     */
    public org.apache.xmlbeans.XmlString xgetAttachedEquipmentType() {
        synchronized(monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(ATTACHEDEQUIPMENTTYPE);
            return target;
        }
    }

    /**
     * True if has "attachedEquipmentType" attribute
     */
    public boolean isSetAttachedEquipmentType() {
        synchronized(monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(ATTACHEDEQUIPMENTTYPE) != null;
        }
    }

    /**
     * Sets the "attachedEquipmentType" attribute
     */
    public void setAttachedEquipmentType(String attachedEquipmentType) {
        synchronized(monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Creates the attribute on the first write and overwrites it on later writes.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ATTACHEDEQUIPMENTTYPE);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(ATTACHEDEQUIPMENTTYPE);
            }
            target.setStringValue(attachedEquipmentType);
        }
    }

    /**
     * Sets (as xml) the "attachedEquipmentType" attribute
     */
    public void xsetAttachedEquipmentType(org.apache.xmlbeans.XmlString attachedEquipmentType) {
        synchronized(monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(ATTACHEDEQUIPMENTTYPE);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(ATTACHEDEQUIPMENTTYPE);
            }
            target.set(attachedEquipmentType);
        }
    }

    /**
     * Unsets the "attachedEquipmentType" attribute
     */
    public void unsetAttachedEquipmentType() {
        synchronized(monitor()) {
            check_orphaned();
            // Removes only this attribute; the damage elements and other attributes stay as they
            // are.
            get_store().remove_attribute(ATTACHEDEQUIPMENTTYPE);
        }
    }

    /**
     * Gets the "attachedEquipmentLicenseNbr" attribute
     */
    public String getAttachedEquipmentLicenseNbr() {
        // This is a plain string attribute; absent gives null and present gives its stored text.
        synchronized(monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ATTACHEDEQUIPMENTLICENSENBR);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "attachedEquipmentLicenseNbr" attribute
     */
    public org.apache.xmlbeans.XmlString xgetAttachedEquipmentLicenseNbr() {
        synchronized(monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(ATTACHEDEQUIPMENTLICENSENBR);
            return target;
        }
    }

    /**
     * True if has "attachedEquipmentLicenseNbr" attribute
     */
    public boolean isSetAttachedEquipmentLicenseNbr() {
        synchronized(monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(ATTACHEDEQUIPMENTLICENSENBR) != null;
        }
    }

    /**
     * Sets the "attachedEquipmentLicenseNbr" attribute
     */
    public void setAttachedEquipmentLicenseNbr(String attachedEquipmentLicenseNbr) {
        synchronized(monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find first, then add only when missing, so the element never holds this attribute
            // twice.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ATTACHEDEQUIPMENTLICENSENBR);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(ATTACHEDEQUIPMENTLICENSENBR);
            }
            target.setStringValue(attachedEquipmentLicenseNbr);
        }
    }

    /**
     * Sets (as xml) the "attachedEquipmentLicenseNbr" attribute
     */
    public void xsetAttachedEquipmentLicenseNbr(org.apache.xmlbeans.XmlString attachedEquipmentLicenseNbr) {
        synchronized(monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(ATTACHEDEQUIPMENTLICENSENBR);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(ATTACHEDEQUIPMENTLICENSENBR);
            }
            target.set(attachedEquipmentLicenseNbr);
        }
    }

    /**
     * Unsets the "attachedEquipmentLicenseNbr" attribute
     */
    public void unsetAttachedEquipmentLicenseNbr() {
        synchronized(monitor()) {
            check_orphaned();
            get_store().remove_attribute(ATTACHEDEQUIPMENTLICENSENBR);
        }
    }

    /**
     * Gets the "attachedEquipmentOwner" attribute
     */
    public String getAttachedEquipmentOwner() {
        // This string attribute follows the same six-method pattern; only the QName key differs.
        synchronized(monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ATTACHEDEQUIPMENTOWNER);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "attachedEquipmentOwner" attribute
     */
    public org.apache.xmlbeans.XmlString xgetAttachedEquipmentOwner() {
        synchronized(monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(ATTACHEDEQUIPMENTOWNER);
            return target;
        }
    }

    /**
     * True if has "attachedEquipmentOwner" attribute
     */
    public boolean isSetAttachedEquipmentOwner() {
        synchronized(monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(ATTACHEDEQUIPMENTOWNER) != null;
        }
    }

    /**
     * Sets the "attachedEquipmentOwner" attribute
     */
    public void setAttachedEquipmentOwner(String attachedEquipmentOwner) {
        synchronized(monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reuses the existing attribute when there is one; otherwise add_attribute_user
            // creates it before the value is written.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ATTACHEDEQUIPMENTOWNER);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(ATTACHEDEQUIPMENTOWNER);
            }
            target.setStringValue(attachedEquipmentOwner);
        }
    }

    /**
     * Sets (as xml) the "attachedEquipmentOwner" attribute
     */
    public void xsetAttachedEquipmentOwner(org.apache.xmlbeans.XmlString attachedEquipmentOwner) {
        synchronized(monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(ATTACHEDEQUIPMENTOWNER);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(ATTACHEDEQUIPMENTOWNER);
            }
            target.set(attachedEquipmentOwner);
        }
    }

    /**
     * Unsets the "attachedEquipmentOwner" attribute
     */
    public void unsetAttachedEquipmentOwner() {
        synchronized(monitor()) {
            check_orphaned();
            get_store().remove_attribute(ATTACHEDEQUIPMENTOWNER);
        }
    }

    /**
     * Gets the "attachedEquipmentOperator" attribute
     */
    public String getAttachedEquipmentOperator() {
        // This string attribute follows the same six-method pattern; only the QName key differs.
        synchronized(monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ATTACHEDEQUIPMENTOPERATOR);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "attachedEquipmentOperator" attribute
     */
    public org.apache.xmlbeans.XmlString xgetAttachedEquipmentOperator() {
        synchronized(monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(ATTACHEDEQUIPMENTOPERATOR);
            return target;
        }
    }

    /**
     * True if has "attachedEquipmentOperator" attribute
     */
    public boolean isSetAttachedEquipmentOperator() {
        synchronized(monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(ATTACHEDEQUIPMENTOPERATOR) != null;
        }
    }

    /**
     * Sets the "attachedEquipmentOperator" attribute
     */
    public void setAttachedEquipmentOperator(String attachedEquipmentOperator) {
        synchronized(monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find first, then create if absent, keeping a single attribute of this name.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ATTACHEDEQUIPMENTOPERATOR);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(ATTACHEDEQUIPMENTOPERATOR);
            }
            target.setStringValue(attachedEquipmentOperator);
        }
    }

    /**
     * Sets (as xml) the "attachedEquipmentOperator" attribute
     */
    public void xsetAttachedEquipmentOperator(org.apache.xmlbeans.XmlString attachedEquipmentOperator) {
        synchronized(monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(ATTACHEDEQUIPMENTOPERATOR);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(ATTACHEDEQUIPMENTOPERATOR);
            }
            target.set(attachedEquipmentOperator);
        }
    }

    /**
     * Unsets the "attachedEquipmentOperator" attribute
     */
    public void unsetAttachedEquipmentOperator() {
        synchronized(monitor()) {
            check_orphaned();
            get_store().remove_attribute(ATTACHEDEQUIPMENTOPERATOR);
        }
    }

    /**
     * Gets the "attachedEquipmentNotes" attribute
     */
    public String getAttachedEquipmentNotes() {
        // This string attribute follows the same six-method pattern; absent gives null rather than
        // an empty string.
        synchronized(monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ATTACHEDEQUIPMENTNOTES);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "attachedEquipmentNotes" attribute
     */
    public org.apache.xmlbeans.XmlString xgetAttachedEquipmentNotes() {
        synchronized(monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(ATTACHEDEQUIPMENTNOTES);
            return target;
        }
    }

    /**
     * True if has "attachedEquipmentNotes" attribute
     */
    public boolean isSetAttachedEquipmentNotes() {
        synchronized(monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(ATTACHEDEQUIPMENTNOTES) != null;
        }
    }

    /**
     * Sets the "attachedEquipmentNotes" attribute
     */
    public void setAttachedEquipmentNotes(String attachedEquipmentNotes) {
        synchronized(monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reuses an existing attribute node when present, so each call replaces the previous
            // text.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ATTACHEDEQUIPMENTNOTES);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(ATTACHEDEQUIPMENTNOTES);
            }
            target.setStringValue(attachedEquipmentNotes);
        }
    }

    /**
     * Sets (as xml) the "attachedEquipmentNotes" attribute
     */
    public void xsetAttachedEquipmentNotes(org.apache.xmlbeans.XmlString attachedEquipmentNotes) {
        synchronized(monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(ATTACHEDEQUIPMENTNOTES);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(ATTACHEDEQUIPMENTNOTES);
            }
            target.set(attachedEquipmentNotes);
        }
    }

    /**
     * Unsets the "attachedEquipmentNotes" attribute
     */
    public void unsetAttachedEquipmentNotes() {
        synchronized(monitor()) {
            check_orphaned();
            get_store().remove_attribute(ATTACHEDEQUIPMENTNOTES);
        }
    }

    /**
     * Gets the "attachedEquipmentRfrType" attribute
     */
    public String getAttachedEquipmentRfrType() {
        // Like attachedEquipmentClass, this attribute is backed by a union type, so its typed
        // accessors use AttachedEquipmentRfrType while this getter still returns the lexical text.
        synchronized(monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ATTACHEDEQUIPMENTRFRTYPE);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "attachedEquipmentRfrType" attribute
     */
    public EdiAttachedEquipment.AttachedEquipmentRfrType xgetAttachedEquipmentRfrType() {
        synchronized(monitor()) {
            check_orphaned();
            EdiAttachedEquipment.AttachedEquipmentRfrType target = null;
            // The stored object is cast to the union interface; the result is null when the
            // attribute is absent.
            target = (EdiAttachedEquipment.AttachedEquipmentRfrType)get_store().find_attribute_user(ATTACHEDEQUIPMENTRFRTYPE);
            return target;
        }
    }

    /**
     * True if has "attachedEquipmentRfrType" attribute
     */
    public boolean isSetAttachedEquipmentRfrType() {
        synchronized(monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(ATTACHEDEQUIPMENTRFRTYPE) != null;
        }
    }

    /**
     * Sets the "attachedEquipmentRfrType" attribute
     */
    public void setAttachedEquipmentRfrType(String attachedEquipmentRfrType) {
        synchronized(monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ATTACHEDEQUIPMENTRFRTYPE);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(ATTACHEDEQUIPMENTRFRTYPE);
            }
            target.setStringValue(attachedEquipmentRfrType);
        }
    }

    /**
     * Sets (as xml) the "attachedEquipmentRfrType" attribute
     */
    public void xsetAttachedEquipmentRfrType(EdiAttachedEquipment.AttachedEquipmentRfrType attachedEquipmentRfrType) {
        synchronized(monitor()) {
            check_orphaned();
            EdiAttachedEquipment.AttachedEquipmentRfrType target = null;
            // Find or create, then copy: the argument's value is copied into the stored union
            // value rather than attached.
            target = (EdiAttachedEquipment.AttachedEquipmentRfrType)get_store().find_attribute_user(ATTACHEDEQUIPMENTRFRTYPE);
            if (target == null) {
                target = (EdiAttachedEquipment.AttachedEquipmentRfrType)get_store().add_attribute_user(ATTACHEDEQUIPMENTRFRTYPE);
            }
            target.set(attachedEquipmentRfrType);
        }
    }

    /**
     * Unsets the "attachedEquipmentRfrType" attribute
     */
    public void unsetAttachedEquipmentRfrType() {
        synchronized(monitor()) {
            check_orphaned();
            // Afterwards isSetAttachedEquipmentRfrType returns false and both getters return null.
            get_store().remove_attribute(ATTACHEDEQUIPMENTRFRTYPE);
        }
    }

    /**
     * Gets the "attachedEquipmentIsOwner" attribute
     */
    public Object getAttachedEquipmentIsOwner() {
        // Unlike the other attributes, this getter returns getObjectValue(), so the caller
        // receives the Java object the stored value converts to rather than its text. An absent
        // attribute still gives null.
        synchronized(monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ATTACHEDEQUIPMENTISOWNER);
            if (target == null) {
                return null;
            }
            return target.getObjectValue();
        }
    }

    /**
     * Gets (as xml) the "attachedEquipmentIsOwner" attribute
     */
    public XmlBoolean xgetAttachedEquipmentIsOwner() {
        synchronized(monitor()) {
            check_orphaned();
            XmlBoolean target = null;
            // XmlBoolean here is the com.talbero.argo type imported above, not the xmlbeans one.
            target = (XmlBoolean)get_store().find_attribute_user(ATTACHEDEQUIPMENTISOWNER);
            return target;
        }
    }

    /**
     * True if has "attachedEquipmentIsOwner" attribute
     */
    public boolean isSetAttachedEquipmentIsOwner() {
        synchronized(monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(ATTACHEDEQUIPMENTISOWNER) != null;
        }
    }

    /**
     * Sets the "attachedEquipmentIsOwner" attribute
     */
    public void setAttachedEquipmentIsOwner(Object attachedEquipmentIsOwner) {
        synchronized(monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The same find-or-create step as the string setters guarantees one attribute node
            // before any value is written.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ATTACHEDEQUIPMENTISOWNER);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(ATTACHEDEQUIPMENTISOWNER);
            }
            // The parameter is an Object, so whether the given value can be converted is decided
            // by the stored value when the program runs.
            target.setObjectValue(attachedEquipmentIsOwner);
        }
    }

    /**
     * Sets (as xml) the "attachedEquipmentIsOwner" attribute
     */
    public void xsetAttachedEquipmentIsOwner(XmlBoolean attachedEquipmentIsOwner) {
        synchronized(monitor()) {
            check_orphaned();
            XmlBoolean target = null;
            // The cast is to the argo XmlBoolean, the same type xgetAttachedEquipmentIsOwner
            // returns, so values read from one element can be passed straight to this setter on
            // another.
            target = (XmlBoolean)get_store().find_attribute_user(ATTACHEDEQUIPMENTISOWNER);
            if (target == null) {
                target = (XmlBoolean)get_store().add_attribute_user(ATTACHEDEQUIPMENTISOWNER);
            }
            target.set(attachedEquipmentIsOwner);
        }
    }

    /**
     * Unsets the "attachedEquipmentIsOwner" attribute
     */
    public void unsetAttachedEquipmentIsOwner() {
        synchronized(monitor()) {
            check_orphaned();
            // After removal getAttachedEquipmentIsOwner returns null rather than any default
            // boolean.
            get_store().remove_attribute(ATTACHEDEQUIPMENTISOWNER);
        }
    }
    /**
     * An XML attachedEquipmentClass(@http://www.talbero.com/argo).
     * <p/>
     * This is a union type. Instances are of one of the following types:
     *   * com.talbero.argo.EdiAttachedEquipment$AttachedEquipmentClass$Member
     *   * com.talbero.argo.EdiAttachedEquipment$AttachedEquipmentClass$Member2
     */
    public static class AttachedEquipmentClassImpl extends org.apache.xmlbeans.impl.values.XmlUnionImpl implements EdiAttachedEquipment.AttachedEquipmentClass, EdiAttachedEquipment.AttachedEquipmentClass.Member, EdiAttachedEquipment.AttachedEquipmentClass.Member2 {

        private static final long serialVersionUID = 1L;

        /**
         * Holds the value of the attachedEquipmentClass attribute. It implements the union
         * interface and both member interfaces, so one object can stand for whichever member type
         * its current value matches. The public constructor fixes the flag to false; the protected
         * one lets subclasses choose it.
         */
        public AttachedEquipmentClassImpl(SchemaType sType) {
            super(sType, false);
        }

        protected AttachedEquipmentClassImpl(SchemaType sType, boolean b) {
            super(sType, b);
        }
        /**
         * An XML attachedEquipmentClass(@http://www.talbero.com/argo).
         * <p/>
         * This is an atomic type that is a restriction of com.talbero.argo.EdiAttachedEquipment$AttachedEquipmentClass$Member2.
         */
        public static class MemberImpl2 extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements EdiAttachedEquipment.AttachedEquipmentClass.Member2 {

            private static final long serialVersionUID = 1L;

            /**
             * A string holder for the second member type, whose value is checked against the
             * restrictions of the schema type passed in.
             */
            public MemberImpl2(SchemaType sType) {
                super(sType, false);
            }

            protected MemberImpl2(SchemaType sType, boolean b) {
                super(sType, b);
            }
        }
        /**
         * An XML attachedEquipmentClass(@http://www.talbero.com/argo).
         * <p/>
         * This is an atomic type that is a restriction of com.talbero.argo.EdiAttachedEquipment$AttachedEquipmentClass$Member.
         */
        public static class MemberImpl extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements EdiAttachedEquipment.AttachedEquipmentClass.Member {

            private static final long serialVersionUID = 1L;

            /**
             * A string holder for the first member type; each restriction comes from the given
             * schema type, not from this class.
             */
            public MemberImpl(SchemaType sType) {
                super(sType, false);
            }

            protected MemberImpl(SchemaType sType, boolean b) {
                super(sType, b);
            }
        }

    }
    /**
     * An XML attachedEquipmentRfrType(@http://www.talbero.com/argo).
     * <p/>
     * This is a union type. Instances are of one of the following types:
     *   * com.talbero.argo.EdiAttachedEquipment$AttachedEquipmentRfrType$Member
     *   * com.talbero.argo.EdiAttachedEquipment$AttachedEquipmentRfrType$Member2
     */
    public static class AttachedEquipmentRfrTypeImpl extends org.apache.xmlbeans.impl.values.XmlUnionImpl implements EdiAttachedEquipment.AttachedEquipmentRfrType, EdiAttachedEquipment.AttachedEquipmentRfrType.Member, EdiAttachedEquipment.AttachedEquipmentRfrType.Member2 {

        private static final long serialVersionUID = 1L;

        /**
         * Holds the value of the attachedEquipmentRfrType attribute and works just like
         * AttachedEquipmentClassImpl, implementing the union interface and both member interfaces.
         */
        public AttachedEquipmentRfrTypeImpl(SchemaType sType) {
            super(sType, false);
        }

        protected AttachedEquipmentRfrTypeImpl(SchemaType sType, boolean b) {
            super(sType, b);
        }
        /**
         * An XML attachedEquipmentRfrType(@http://www.talbero.com/argo).
         * <p/>
         * This is an atomic type that is a restriction of com.talbero.argo.EdiAttachedEquipment$AttachedEquipmentRfrType$Member2.
         */
        public static class MemberImpl2 extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements EdiAttachedEquipment.AttachedEquipmentRfrType.Member2 {

            private static final long serialVersionUID = 1L;

            /**
             * A string holder for the second rfr-type member, restricted by the schema type it is
             * constructed with.
             */
            public MemberImpl2(SchemaType sType) {
                super(sType, false);
            }

            protected MemberImpl2(SchemaType sType, boolean b) {
                super(sType, b);
            }
        }
        /**
         * An XML attachedEquipmentRfrType(@http://www.talbero.com/argo).
         * <p/>
         * This is an atomic type that is a restriction of com.talbero.argo.EdiAttachedEquipment$AttachedEquipmentRfrType$Member.
         */
        public static class MemberImpl extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements EdiAttachedEquipment.AttachedEquipmentRfrType.Member {

            private static final long serialVersionUID = 1L;

            /**
             * A string holder for the first rfr-type member; the protected constructor lets
             * subclasses set the flag that the public one fixes to false.
             */
            public MemberImpl(SchemaType sType) {
                super(sType, false);
            }

            protected MemberImpl(SchemaType sType, boolean b) {
                super(sType, b);
            }
        }

    }
}
