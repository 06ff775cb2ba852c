/*
 * Maps one XML complex type onto typed Java accessors. It covers two repeating child elements,
 * ediAttachedEquipment and commodityDeclaration, and eight attributes that may be absent: five
 * read as strings and three as dates. Every accessor works directly on the XMLBeans store returned
 * by get_store() and looks content up by one of the QName constants, so nothing is cached here and
 * each read sees the current document. Apart from the two whole-array setters, every store access
 * runs inside synchronized(monitor()) after check_orphaned(). The live List views hold no data;
 * they delegate to the indexed array methods, which do the store work.
 */
package com.talbero.argo.impl;

import com.talbero.argo.CommodityDeclaration;
import com.talbero.argo.EdiActivityContainer;
import com.talbero.argo.EdiAttachedEquipment;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlDate;
import org.apache.xmlbeans.XmlString;

/**
 * An XML ediActivityContainer.
 *
 * This is a complex type.
 */
public class EdiActivityContainerImpl extends EdiContainerImpl implements EdiActivityContainer {
    private static final long serialVersionUID = 1L;

    /**
     * The SchemaType is handed unchanged to EdiContainerImpl; this class keeps no instance state
     * of its own, only the static names below.
     */
    public EdiActivityContainerImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Qualified names used as store keys. A lookup matches only when both the namespace and the
     * local name equal those in the document, so a mismatch here makes an accessor treat the item
     * as absent.
     */
    private static final QName EDIATTACHEDEQUIPMENT$0 =
            new QName("http://www.talbero.com/argo", "ediAttachedEquipment");
    private static final QName COMMODITYDECLARATION$2 =
            new QName("http://www.talbero.com/argo", "commodityDeclaration");
    /**
     * From here on the constants name attributes, which are read with find_attribute_user rather
     * than the element lookups used for the two names above.
     */
    private static final QName UNITGKEY$4 =
            new QName("http://www.talbero.com/argo", "unitGkey");
    private static final QName FROMYARDPOSITION$6 =
            new QName("http://www.talbero.com/argo", "fromYardPosition");
    private static final QName TOYARDPOSITION$8 =
            new QName("http://www.talbero.com/argo", "toYardPosition");
    private static final QName ROUTINGPINNBR$10 =
            new QName("http://www.talbero.com/argo", "routingPinNbr");
    private static final QName APPOINTMENTNBR$12 =
            new QName("http://www.talbero.com/argo", "appointmentNbr");
    private static final QName LASTFREEDAYFORSTORAGE$14 =
            new QName("http://www.talbero.com/argo", "lastFreeDayForStorage");
    private static final QName LASTFREEDAYFORPOWER$16 =
            new QName("http://www.talbero.com/argo", "lastFreeDayForPower");
    private static final QName LASTFREEDAYFORLINESTORAGE$18 =
            new QName("http://www.talbero.com/argo", "lastFreeDayForLineStorage");


    /**
     * Gets a List of "ediAttachedEquipment" elements
     */
    public List<EdiAttachedEquipment> getEdiAttachedEquipmentList() {
        // A live view with no storage of its own: each call goes back to the enclosing object, so
        // size and contents follow the document as it changes, and edits made through the list
        // change the XML.
        final class EdiAttachedEquipmentList extends AbstractList<EdiAttachedEquipment> {
            @Override
            public EdiAttachedEquipment get(int i) {
                // An index with no element surfaces as IndexOutOfBoundsException from
                // getEdiAttachedEquipmentArray(int), which is the exception AbstractList callers
                // expect.
                return EdiActivityContainerImpl.this.getEdiAttachedEquipmentArray(i);
            }

            @Override
            public EdiAttachedEquipment set(int i, EdiAttachedEquipment o) {
                EdiAttachedEquipment old = EdiActivityContainerImpl.this.getEdiAttachedEquipmentArray(i);
                // The element at i is overwritten in place, so its position does not change.
                EdiActivityContainerImpl.this.setEdiAttachedEquipmentArray(i, o);
                return old;
            }

            @Override
            public void add(int i, EdiAttachedEquipment o) {
                // A new empty element is inserted at i, shifting later ones up by one, and the
                // content of o is then copied into it; o itself is not placed in the document.
                EdiActivityContainerImpl.this.insertNewEdiAttachedEquipment(i).set(o);
            }

            @Override
            public EdiAttachedEquipment remove(int i) {
                // Fetching first makes an out-of-range index fail before anything is removed, and
                // supplies the value List.remove must return.
                EdiAttachedEquipment old = EdiActivityContainerImpl.this.getEdiAttachedEquipmentArray(i);
                EdiActivityContainerImpl.this.removeEdiAttachedEquipment(i);
                return old;
            }

            @Override
            public int size() {
                // The count is read from the store on every call, so iteration bounds follow
                // insertions and removals made elsewhere.
                return EdiActivityContainerImpl.this.sizeOfEdiAttachedEquipmentArray();
            }
        }

        // Only creating the view is locked. Each list method takes the lock separately through the
        // indexed methods, so a pair such as get followed by set is two separate locked steps.
        synchronized (monitor()) {
            check_orphaned();
            return new EdiAttachedEquipmentList();
        }
    }

    /**
     * Gets array of all "ediAttachedEquipment" elements
     * @deprecated
     */
    @Deprecated
    public EdiAttachedEquipment[] getEdiAttachedEquipmentArray() {
        synchronized (monitor()) {
            check_orphaned();
            // The store fills this untyped list with every ediAttachedEquipment child. Copying
            // into a typed array gives a result whose length is fixed at call time, so later
            // insertions or removals do not change it.
            List all = new ArrayList();
            get_store().find_all_element_users(EDIATTACHEDEQUIPMENT$0, all);
            EdiAttachedEquipment[] result = new EdiAttachedEquipment[all.size()];
            all.toArray(result);
            return result;
        }
    }

    /**
     * Gets ith "ediAttachedEquipment" element
     */
    public EdiAttachedEquipment getEdiAttachedEquipmentArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            EdiAttachedEquipment target = null;
            // The store returns null when fewer than i + 1 such children exist. For example, with
            // three elements, i = 3 finds nothing.
            target = (EdiAttachedEquipment)get_store().find_element_user(EDIATTACHEDEQUIPMENT$0, i);
            // An absent element becomes IndexOutOfBoundsException rather than a null return, so
            // callers never receive null from this getter.
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    /**
     * Returns number of "ediAttachedEquipment" element
     */
    public int sizeOfEdiAttachedEquipmentArray() {
        synchronized (monitor()) {
            check_orphaned();
            // Counts only children with this exact QName; commodityDeclaration children and
            // attributes are not included.
            return get_store().count_elements(EDIATTACHEDEQUIPMENT$0);
        }
    }

    /**
     * Sets array of all "ediAttachedEquipment" element  WARNING: This method is not atomicaly synchronized.
     */
    public void setEdiAttachedEquipmentArray(EdiAttachedEquipment[] ediAttachedEquipmentArray) {
        check_orphaned();
        // The inherited arraySetterHelper makes the ediAttachedEquipment children match the given
        // array, using the QName to find which children to replace.
        arraySetterHelper(ediAttachedEquipmentArray, EDIATTACHEDEQUIPMENT$0);
    }

    /**
     * Sets ith "ediAttachedEquipment" element
     */
    public void setEdiAttachedEquipmentArray(int i, EdiAttachedEquipment ediAttachedEquipment) {
        synchronized (monitor()) {
            check_orphaned();
            EdiAttachedEquipment target = null;
            // Only an existing element can be replaced; this method never grows the sequence, and
            // i equal to the current size throws.
            target = (EdiAttachedEquipment)get_store().find_element_user(EDIATTACHEDEQUIPMENT$0, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            // The new value is copied onto the found element, which stays at index i.
            target.set(ediAttachedEquipment);
        }
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "ediAttachedEquipment" element
     */
    public EdiAttachedEquipment insertNewEdiAttachedEquipment(int i) {
        synchronized (monitor()) {
            check_orphaned();
            EdiAttachedEquipment target = null;
            // The new empty element goes before the current ith one. With elements at 0, 1 and 2
            // and i = 1, the old 1 and 2 become 2 and 3.
            target = (EdiAttachedEquipment)get_store().insert_element_user(EDIATTACHEDEQUIPMENT$0, i);
            // The caller receives the store-bound element and fills it in; it is already part of
            // the document.
            return target;
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "ediAttachedEquipment" element
     */
    public EdiAttachedEquipment addNewEdiAttachedEquipment() {
        synchronized (monitor()) {
            check_orphaned();
            EdiAttachedEquipment target = null;
            // Appended after the last existing ediAttachedEquipment, so the new element's index
            // equals the size before the call.
            target = (EdiAttachedEquipment)get_store().add_element_user(EDIATTACHEDEQUIPMENT$0);
            return target;
        }
    }

    /**
     * Removes the ith "ediAttachedEquipment" element
     */
    public void removeEdiAttachedEquipment(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Later elements move down by one; with four elements, removing index 0 leaves the
            // former index 1 at 0.
            get_store().remove_element(EDIATTACHEDEQUIPMENT$0, i);
        }
    }

    /**
     * Gets a List of "commodityDeclaration" elements
     */
    public List<CommodityDeclaration> getCommodityDeclarationList() {
        // The same live-view pattern as the equipment list, bound to the commodityDeclaration
        // methods; nothing is buffered, and each call reads or writes the store.
        final class CommodityDeclarationList extends AbstractList<CommodityDeclaration> {
            @Override
            public CommodityDeclaration get(int i) {
                return EdiActivityContainerImpl.this.getCommodityDeclarationArray(i);
            }

            @Override
            public CommodityDeclaration set(int i, CommodityDeclaration o) {
                // The getter rejects a bad index with IndexOutOfBoundsException before the setter
                // runs.
                CommodityDeclaration old = EdiActivityContainerImpl.this.getCommodityDeclarationArray(i);
                EdiActivityContainerImpl.this.setCommodityDeclarationArray(i, o);
                return old;
            }

            @Override
            public void add(int i, CommodityDeclaration o) {
                // Inserting at i == size() adds at the end, as List.add(Object) does through
                // AbstractList, which calls add(size(), o).
                EdiActivityContainerImpl.this.insertNewCommodityDeclaration(i).set(o);
            }

            @Override
            public CommodityDeclaration remove(int i) {
                // The element is captured before removal because List.remove must return what was
                // at i.
                CommodityDeclaration old = EdiActivityContainerImpl.this.getCommodityDeclarationArray(i);
                EdiActivityContainerImpl.this.removeCommodityDeclaration(i);
                return old;
            }

            @Override
            public int size() {
                return EdiActivityContainerImpl.this.sizeOfCommodityDeclarationArray();
            }
        }

        // The lock covers only creating the view; later calls through it lock one by one via the
        // indexed methods.
        synchronized (monitor()) {
            check_orphaned();
            return new CommodityDeclarationList();
        }
    }

    /**
     * Gets array of all "commodityDeclaration" elements
     * @deprecated
     */
    @Deprecated
    public CommodityDeclaration[] getCommodityDeclarationArray() {
        synchronized (monitor()) {
            check_orphaned();
            // Gathers every commodityDeclaration child into a raw list, then copies it into a
            // typed array sized to that count; an empty sequence gives a zero-length array, not
            // null.
            List all = new ArrayList();
            get_store().find_all_element_users(COMMODITYDECLARATION$2, all);
            CommodityDeclaration[] result = new CommodityDeclaration[all.size()];
            all.toArray(result);
            return result;
        }
    }

    /**
     * Gets ith "commodityDeclaration" element
     */
    public CommodityDeclaration getCommodityDeclarationArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            CommodityDeclaration target = null;
            // The cast is safe only if the store builds children of the schema type bound to this
            // element name; the null check below handles a missing index.
            target = (CommodityDeclaration)get_store().find_element_user(COMMODITYDECLARATION$2, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    /**
     * Returns number of "commodityDeclaration" element
     */
    public int sizeOfCommodityDeclarationArray() {
        synchronized (monitor()) {
            check_orphaned();
            // Evaluated fresh on each call; the value can differ between calls if the document is
            // changed in between.
            return get_store().count_elements(COMMODITYDECLARATION$2);
        }
    }

    /**
     * Sets array of all "commodityDeclaration" element  WARNING: This method is not atomicaly synchronized.
     */
    public void setCommodityDeclarationArray(CommodityDeclaration[] commodityDeclarationArray) {
        check_orphaned();
        // Replaces the whole commodityDeclaration sequence through the inherited helper, using
        // COMMODITYDECLARATION$2 to find which children to replace.
        arraySetterHelper(commodityDeclarationArray, COMMODITYDECLARATION$2);
    }

    /**
     * Sets ith "commodityDeclaration" element
     */
    public void setCommodityDeclarationArray(int i, CommodityDeclaration commodityDeclaration) {
        synchronized (monitor()) {
            check_orphaned();
            CommodityDeclaration target = null;
            // Replacing needs an existing element at i; a missing one throws instead of being
            // created.
            target = (CommodityDeclaration)get_store().find_element_user(COMMODITYDECLARATION$2, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            // The value is copied onto the element already in the document, keeping its position.
            target.set(commodityDeclaration);
        }
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "commodityDeclaration" element
     */
    public CommodityDeclaration insertNewCommodityDeclaration(int i) {
        synchronized (monitor()) {
            check_orphaned();
            CommodityDeclaration target = null;
            // Existing elements at i and above shift up by one; the empty element is returned for
            // the caller to fill.
            target = (CommodityDeclaration)get_store().insert_element_user(COMMODITYDECLARATION$2, i);
            return target;
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "commodityDeclaration" element
     */
    public CommodityDeclaration addNewCommodityDeclaration() {
        synchronized (monitor()) {
            check_orphaned();
            CommodityDeclaration target = null;
            // Always appends after the last commodityDeclaration; use
            // insertNewCommodityDeclaration to place one elsewhere.
            target = (CommodityDeclaration)get_store().add_element_user(COMMODITYDECLARATION$2);
            return target;
        }
    }

    /**
     * Removes the ith "commodityDeclaration" element
     */
    public void removeCommodityDeclaration(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Index-based removal; the indices of later elements drop by one.
            get_store().remove_element(COMMODITYDECLARATION$2, i);
        }
    }

    /**
     * Gets the "unitGkey" attribute
     */
    public String getUnitGkey() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // A missing attribute is reported as null, so null means "not present" and is distinct
            // from an attribute whose text is empty.
            target = (SimpleValue)get_store().find_attribute_user(UNITGKEY$4);
            if (target == null) {
                return null;
            }
            // Returns the attribute's text as a string.
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "unitGkey" attribute
     */
    public XmlString xgetUnitGkey() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Returns the typed attribute object itself, or null when it is absent; unlike
            // getUnitGkey it gives the XML value rather than a copy of its text.
            target = (XmlString)get_store().find_attribute_user(UNITGKEY$4);
            return target;
        }
    }

    /**
     * True if has "unitGkey" attribute
     */
    public boolean isSetUnitGkey() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence is tested by lookup alone, so an attribute that is present with empty text
            // still counts as set.
            return get_store().find_attribute_user(UNITGKEY$4) != null;
        }
    }

    /**
     * Sets the "unitGkey" attribute
     */
    public void setUnitGkey(String unitGkey) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Looking up before adding keeps at most one unitGkey attribute; the add branch runs
            // only the first time a value is set.
            target = (SimpleValue)get_store().find_attribute_user(UNITGKEY$4);
            if (target == null) {
                target = (SimpleValue)get_store().add_attribute_user(UNITGKEY$4);
            }
            target.setStringValue(unitGkey);
        }
    }

    /**
     * Sets (as xml) the "unitGkey" attribute
     */
    public void xsetUnitGkey(XmlString unitGkey) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(UNITGKEY$4);
            if (target == null) {
                target = (XmlString)get_store().add_attribute_user(UNITGKEY$4);
            }
            // Copies the content of the given XmlString into the attribute held in this document.
            target.set(unitGkey);
        }
    }

    /**
     * Unsets the "unitGkey" attribute
     */
    public void unsetUnitGkey() {
        synchronized (monitor()) {
            check_orphaned();
            // After removal, getUnitGkey returns null and isSetUnitGkey returns false.
            get_store().remove_attribute(UNITGKEY$4);
        }
    }

    /**
     * Gets the "fromYardPosition" attribute
     */
    public String getFromYardPosition() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Null stands for an absent fromYardPosition attribute; present values come back as
            // their text.
            target = (SimpleValue)get_store().find_attribute_user(FROMYARDPOSITION$6);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "fromYardPosition" attribute
     */
    public XmlString xgetFromYardPosition() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Gives the attribute as a typed XML object, or null when it is absent; the getter's
            // null branch is the string equivalent.
            target = (XmlString)get_store().find_attribute_user(FROMYARDPOSITION$6);
            return target;
        }
    }

    /**
     * True if has "fromYardPosition" attribute
     */
    public boolean isSetFromYardPosition() {
        synchronized (monitor()) {
            check_orphaned();
            // True whenever the attribute exists, whatever its text.
            return get_store().find_attribute_user(FROMYARDPOSITION$6) != null;
        }
    }

    /**
     * Sets the "fromYardPosition" attribute
     */
    public void setFromYardPosition(String fromYardPosition) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Find-or-create: an existing attribute is updated in place, and a new one is added
            // only when none is present.
            target = (SimpleValue)get_store().find_attribute_user(FROMYARDPOSITION$6);
            if (target == null) {
                target = (SimpleValue)get_store().add_attribute_user(FROMYARDPOSITION$6);
            }
            target.setStringValue(fromYardPosition);
        }
    }

    /**
     * Sets (as xml) the "fromYardPosition" attribute
     */
    public void xsetFromYardPosition(XmlString fromYardPosition) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Same find-or-create order as the string setter, so both setters update a single
            // attribute.
            target = (XmlString)get_store().find_attribute_user(FROMYARDPOSITION$6);
            if (target == null) {
                target = (XmlString)get_store().add_attribute_user(FROMYARDPOSITION$6);
            }
            target.set(fromYardPosition);
        }
    }

    /**
     * Unsets the "fromYardPosition" attribute
     */
    public void unsetFromYardPosition() {
        synchronized (monitor()) {
            check_orphaned();
            // Drops the attribute, so later reads return null.
            get_store().remove_attribute(FROMYARDPOSITION$6);
        }
    }

    /**
     * Gets the "toYardPosition" attribute
     */
    public String getToYardPosition() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // An absent toYardPosition gives null rather than an empty string.
            target = (SimpleValue)get_store().find_attribute_user(TOYARDPOSITION$8);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "toYardPosition" attribute
     */
    public XmlString xgetToYardPosition() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Returns the typed attribute or null; a caller holding it sees later changes made
            // through the setters, since both refer to the same store object.
            target = (XmlString)get_store().find_attribute_user(TOYARDPOSITION$8);
            return target;
        }
    }

    /**
     * True if has "toYardPosition" attribute
     */
    public boolean isSetToYardPosition() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence alone decides the result.
            return get_store().find_attribute_user(TOYARDPOSITION$8) != null;
        }
    }

    /**
     * Sets the "toYardPosition" attribute
     */
    public void setToYardPosition(String toYardPosition) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Reuses the existing attribute when there is one, so repeated sets never add a second
            // copy.
            target = (SimpleValue)get_store().find_attribute_user(TOYARDPOSITION$8);
            if (target == null) {
                target = (SimpleValue)get_store().add_attribute_user(TOYARDPOSITION$8);
            }
            target.setStringValue(toYardPosition);
        }
    }

    /**
     * Sets (as xml) the "toYardPosition" attribute
     */
    public void xsetToYardPosition(XmlString toYardPosition) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(TOYARDPOSITION$8);
            if (target == null) {
                target = (XmlString)get_store().add_attribute_user(TOYARDPOSITION$8);
            }
            // Copies the content of toYardPosition into the store's attribute object.
            target.set(toYardPosition);
        }
    }

    /**
     * Unsets the "toYardPosition" attribute
     */
    public void unsetToYardPosition() {
        synchronized (monitor()) {
            check_orphaned();
            // After this call, isSetToYardPosition returns false.
            get_store().remove_attribute(TOYARDPOSITION$8);
        }
    }

    /**
     * Gets the "routingPinNbr" attribute
     */
    public String getRoutingPinNbr() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Missing routingPinNbr gives null; a present attribute returns its text.
            target = (SimpleValue)get_store().find_attribute_user(ROUTINGPINNBR$10);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "routingPinNbr" attribute
     */
    public XmlString xgetRoutingPinNbr() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Typed access to the attribute, or null when it is absent.
            target = (XmlString)get_store().find_attribute_user(ROUTINGPINNBR$10);
            return target;
        }
    }

    /**
     * True if has "routingPinNbr" attribute
     */
    public boolean isSetRoutingPinNbr() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence check only; the text is not examined.
            return get_store().find_attribute_user(ROUTINGPINNBR$10) != null;
        }
    }

    /**
     * Sets the "routingPinNbr" attribute
     */
    public void setRoutingPinNbr(String routingPinNbr) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // The attribute is created only when missing, then written in both cases.
            target = (SimpleValue)get_store().find_attribute_user(ROUTINGPINNBR$10);
            if (target == null) {
                target = (SimpleValue)get_store().add_attribute_user(ROUTINGPINNBR$10);
            }
            target.setStringValue(routingPinNbr);
        }
    }

    /**
     * Sets (as xml) the "routingPinNbr" attribute
     */
    public void xsetRoutingPinNbr(XmlString routingPinNbr) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // The lookup comes first so that an existing attribute is overwritten rather than
            // duplicated.
            target = (XmlString)get_store().find_attribute_user(ROUTINGPINNBR$10);
            if (target == null) {
                target = (XmlString)get_store().add_attribute_user(ROUTINGPINNBR$10);
            }
            target.set(routingPinNbr);
        }
    }

    /**
     * Unsets the "routingPinNbr" attribute
     */
    public void unsetRoutingPinNbr() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes routingPinNbr from this element.
            get_store().remove_attribute(ROUTINGPINNBR$10);
        }
    }

    /**
     * Gets the "appointmentNbr" attribute
     */
    public String getAppointmentNbr() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Null is returned for an absent appointmentNbr, so callers must check for null before
            // using the text.
            target = (SimpleValue)get_store().find_attribute_user(APPOINTMENTNBR$12);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "appointmentNbr" attribute
     */
    public XmlString xgetAppointmentNbr() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Returns the XmlString view of the attribute, or null when it is absent.
            target = (XmlString)get_store().find_attribute_user(APPOINTMENTNBR$12);
            return target;
        }
    }

    /**
     * True if has "appointmentNbr" attribute
     */
    public boolean isSetAppointmentNbr() {
        synchronized (monitor()) {
            check_orphaned();
            // True if the attribute exists in the store.
            return get_store().find_attribute_user(APPOINTMENTNBR$12) != null;
        }
    }

    /**
     * Sets the "appointmentNbr" attribute
     */
    public void setAppointmentNbr(String appointmentNbr) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Create on first write, overwrite afterwards, so the element never carries two
            // appointmentNbr attributes.
            target = (SimpleValue)get_store().find_attribute_user(APPOINTMENTNBR$12);
            if (target == null) {
                target = (SimpleValue)get_store().add_attribute_user(APPOINTMENTNBR$12);
            }
            target.setStringValue(appointmentNbr);
        }
    }

    /**
     * Sets (as xml) the "appointmentNbr" attribute
     */
    public void xsetAppointmentNbr(XmlString appointmentNbr) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Mirrors setAppointmentNbr but copies a typed XML value instead of plain text.
            target = (XmlString)get_store().find_attribute_user(APPOINTMENTNBR$12);
            if (target == null) {
                target = (XmlString)get_store().add_attribute_user(APPOINTMENTNBR$12);
            }
            target.set(appointmentNbr);
        }
    }

    /**
     * Unsets the "appointmentNbr" attribute
     */
    public void unsetAppointmentNbr() {
        synchronized (monitor()) {
            check_orphaned();
            // After this call, getAppointmentNbr returns null.
            get_store().remove_attribute(APPOINTMENTNBR$12);
        }
    }

    /**
     * Gets the "lastFreeDayForStorage" attribute
     */
    public Calendar getLastFreeDayForStorage() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Date-typed attribute: an absent one gives null, and a present one is parsed by the
            // store into a Calendar.
            target = (SimpleValue)get_store().find_attribute_user(LASTFREEDAYFORSTORAGE$14);
            if (target == null) {
                return null;
            }
            // Converts the stored date text to a Calendar on each call.
            return target.getCalendarValue();
        }
    }

    /**
     * Gets (as xml) the "lastFreeDayForStorage" attribute
     */
    public XmlDate xgetLastFreeDayForStorage() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDate target = null;
            // The attribute is cast to XmlDate, the typed date view, or returned as null when it
            // is absent.
            target = (XmlDate)get_store().find_attribute_user(LASTFREEDAYFORSTORAGE$14);
            return target;
        }
    }

    /**
     * True if has "lastFreeDayForStorage" attribute
     */
    public boolean isSetLastFreeDayForStorage() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence only; the date value is not checked.
            return get_store().find_attribute_user(LASTFREEDAYFORSTORAGE$14) != null;
        }
    }

    /**
     * Sets the "lastFreeDayForStorage" attribute
     */
    public void setLastFreeDayForStorage(Calendar lastFreeDayForStorage) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // The attribute is added only when none exists, then the Calendar is written into it
            // as a date value.
            target = (SimpleValue)get_store().find_attribute_user(LASTFREEDAYFORSTORAGE$14);
            if (target == null) {
                target = (SimpleValue)get_store().add_attribute_user(LASTFREEDAYFORSTORAGE$14);
            }
            // The Calendar passed in is turned into the attribute's date content by the store's
            // value conversion.
            target.setCalendarValue(lastFreeDayForStorage);
        }
    }

    /**
     * Sets (as xml) the "lastFreeDayForStorage" attribute
     */
    public void xsetLastFreeDayForStorage(XmlDate lastFreeDayForStorage) {
        synchronized (monitor()) {
            check_orphaned();
            XmlDate target = null;
            target = (XmlDate)get_store().find_attribute_user(LASTFREEDAYFORSTORAGE$14);
            if (target == null) {
                target = (XmlDate)get_store().add_attribute_user(LASTFREEDAYFORSTORAGE$14);
            }
            // Copies a ready-made XmlDate value onto the attribute in place.
            target.set(lastFreeDayForStorage);
        }
    }

    /**
     * Unsets the "lastFreeDayForStorage" attribute
     */
    public void unsetLastFreeDayForStorage() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the attribute, so later reads return null.
            get_store().remove_attribute(LASTFREEDAYFORSTORAGE$14);
        }
    }

    /**
     * Gets the "lastFreeDayForPower" attribute
     */
    public Calendar getLastFreeDayForPower() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Returns null when lastFreeDayForPower is absent, otherwise the stored date as a
            // Calendar.
            target = (SimpleValue)get_store().find_attribute_user(LASTFREEDAYFORPOWER$16);
            if (target == null) {
                return null;
            }
            return target.getCalendarValue();
        }
    }

    /**
     * Gets (as xml) the "lastFreeDayForPower" attribute
     */
    public XmlDate xgetLastFreeDayForPower() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDate target = null;
            // Typed XmlDate access, or null when the attribute is absent.
            target = (XmlDate)get_store().find_attribute_user(LASTFREEDAYFORPOWER$16);
            return target;
        }
    }

    /**
     * True if has "lastFreeDayForPower" attribute
     */
    public boolean isSetLastFreeDayForPower() {
        synchronized (monitor()) {
            check_orphaned();
            // True when the attribute is present, whatever date it holds.
            return get_store().find_attribute_user(LASTFREEDAYFORPOWER$16) != null;
        }
    }

    /**
     * Sets the "lastFreeDayForPower" attribute
     */
    public void setLastFreeDayForPower(Calendar lastFreeDayForPower) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Find-or-create keeps one lastFreeDayForPower attribute, however many times this
            // setter runs.
            target = (SimpleValue)get_store().find_attribute_user(LASTFREEDAYFORPOWER$16);
            if (target == null) {
                target = (SimpleValue)get_store().add_attribute_user(LASTFREEDAYFORPOWER$16);
            }
            target.setCalendarValue(lastFreeDayForPower);
        }
    }

    /**
     * Sets (as xml) the "lastFreeDayForPower" attribute
     */
    public void xsetLastFreeDayForPower(XmlDate lastFreeDayForPower) {
        synchronized (monitor()) {
            check_orphaned();
            XmlDate target = null;
            // Same find-or-create order, with the value copied from an XmlDate.
            target = (XmlDate)get_store().find_attribute_user(LASTFREEDAYFORPOWER$16);
            if (target == null) {
                target = (XmlDate)get_store().add_attribute_user(LASTFREEDAYFORPOWER$16);
            }
            target.set(lastFreeDayForPower);
        }
    }

    /**
     * Unsets the "lastFreeDayForPower" attribute
     */
    public void unsetLastFreeDayForPower() {
        synchronized (monitor()) {
            check_orphaned();
            // After removal, getLastFreeDayForPower and xgetLastFreeDayForPower both return null.
            get_store().remove_attribute(LASTFREEDAYFORPOWER$16);
        }
    }

    /**
     * Gets the "lastFreeDayForLineStorage" attribute
     */
    public Calendar getLastFreeDayForLineStorage() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Null means the lastFreeDayForLineStorage attribute is absent; otherwise its date is
            // returned as a Calendar.
            target = (SimpleValue)get_store().find_attribute_user(LASTFREEDAYFORLINESTORAGE$18);
            if (target == null) {
                return null;
            }
            return target.getCalendarValue();
        }
    }

    /**
     * Gets (as xml) the "lastFreeDayForLineStorage" attribute
     */
    public XmlDate xgetLastFreeDayForLineStorage() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDate target = null;
            // Returns the store's XmlDate for this attribute, or null when it is absent.
            target = (XmlDate)get_store().find_attribute_user(LASTFREEDAYFORLINESTORAGE$18);
            return target;
        }
    }

    /**
     * True if has "lastFreeDayForLineStorage" attribute
     */
    public boolean isSetLastFreeDayForLineStorage() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test by lookup, matching the null checks in the getters.
            return get_store().find_attribute_user(LASTFREEDAYFORLINESTORAGE$18) != null;
        }
    }

    /**
     * Sets the "lastFreeDayForLineStorage" attribute
     */
    public void setLastFreeDayForLineStorage(Calendar lastFreeDayForLineStorage) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Creates the attribute on first use, then writes the Calendar as its date content.
            target = (SimpleValue)get_store().find_attribute_user(LASTFREEDAYFORLINESTORAGE$18);
            if (target == null) {
                target = (SimpleValue)get_store().add_attribute_user(LASTFREEDAYFORLINESTORAGE$18);
            }
            target.setCalendarValue(lastFreeDayForLineStorage);
        }
    }

    /**
     * Sets (as xml) the "lastFreeDayForLineStorage" attribute
     */
    public void xsetLastFreeDayForLineStorage(XmlDate lastFreeDayForLineStorage) {
        synchronized (monitor()) {
            check_orphaned();
            XmlDate target = null;
            // The attribute is looked up before adding so that an existing one is updated rather
            // than duplicated.
            target = (XmlDate)get_store().find_attribute_user(LASTFREEDAYFORLINESTORAGE$18);
            if (target == null) {
                target = (XmlDate)get_store().add_attribute_user(LASTFREEDAYFORLINESTORAGE$18);
            }
            target.set(lastFreeDayForLineStorage);
        }
    }

    /**
     * Unsets the "lastFreeDayForLineStorage" attribute
     */
    public void unsetLastFreeDayForLineStorage() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes lastFreeDayForLineStorage; isSetLastFreeDayForLineStorage then returns
            // false.
            get_store().remove_attribute(LASTFREEDAYFORLINESTORAGE$18);
        }
    }
}
