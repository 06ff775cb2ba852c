/*
 * Presents one ediBlEquipment XML value as Java accessors over an XMLBeans store: four single
 * child elements (ediContainer, ediFlexFields, ediReeferRqmnts, ediCommodity), a repeating
 * ediHazard element and a quantity string attribute. Each accessor locks the shared monitor,
 * checks that the object is still attached, and then reads or edits the store through one of the
 * QName keys; no values are held in Java fields. The repeating element can be reached three ways:
 * by index, as an array snapshot, or through the inner EdiHazardList. That list is a live
 * java.util.List that forwards every call to the indexed methods, so edits made through it change
 * the XML directly.
 */
package com.talbero.argo.impl;

import com.talbero.argo.EdiBlEquipment;
import com.talbero.argo.EdiCommodity;
import com.talbero.argo.EdiContainer;
import com.talbero.argo.EdiFlexFields;
import com.talbero.argo.EdiHazard;
import com.talbero.argo.ReeferRqmnts;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;

/**
 * An XML ediBlEquipment(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class EdiBlEquipmentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements EdiBlEquipment {
    private static final long serialVersionUID = 1L;

    /**
     * The schema type goes straight to XmlComplexContentImpl; this class adds no fields beyond the
     * constant names.
     */
    public EdiBlEquipmentImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * These QNames are the lookup keys for every child and attribute; each property's accessors
     * must share the same one.
     */
    private static final QName EDICONTAINER$0 =
            new QName("http://www.talbero.com/argo", "ediContainer");
    private static final QName EDIFLEXFIELDS$2 =
            new QName("http://www.talbero.com/argo", "ediFlexFields");
    private static final QName EDIREEFERRQMNTS$4 =
            new QName("http://www.talbero.com/argo", "ediReeferRqmnts");
    private static final QName EDICOMMODITY$6 =
            new QName("http://www.talbero.com/argo", "ediCommodity");
    /**
     * One key serves every ediHazard occurrence; the occurrences are told apart only by their
     * index among elements with this name.
     */
    private static final QName EDIHAZARD$8 =
            new QName("http://www.talbero.com/argo", "ediHazard");
    /**
     * quantity is stored as an attribute, so it is handled through the attribute calls rather than
     * the element calls.
     */
    private static final QName QUANTITY$10 =
            new QName("http://www.talbero.com/argo", "quantity");

    /**
     * Gets the "ediContainer" element
     */
    public EdiContainer getEdiContainer() {
        synchronized (monitor()) {
            check_orphaned();
            EdiContainer target = null;
            // The first ediContainer child, at index 0, is returned, or null when there is none.
            target = (EdiContainer) get_store().find_element_user(EDICONTAINER$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * True if has "ediContainer" element
     */
    public boolean isSetEdiContainer() {
        synchronized (monitor()) {
            check_orphaned();
            // Any count above zero means an ediContainer child is present.
            return get_store().count_elements(EDICONTAINER$0) != 0;
        }
    }

    /**
     * Sets the "ediContainer" element
     */
    public void setEdiContainer(EdiContainer ediContainer) {
        // In singleton mode the helper copies the argument into the child at index 0, creating
        // that child if absent.
        generatedSetterHelperImpl(ediContainer, EDICONTAINER$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "ediContainer" element
     */
    public EdiContainer addNewEdiContainer() {
        synchronized (monitor()) {
            check_orphaned();
            EdiContainer target = null;
            // The new child is appended after any existing ones; if one is already present, the
            // getter still returns the earlier one, at index 0.
            target = (EdiContainer) get_store().add_element_user(EDICONTAINER$0);
            return target;
        }
    }

    /**
     * Unsets the "ediContainer" element
     */
    public void unsetEdiContainer() {
        synchronized (monitor()) {
            check_orphaned();
            // Only the first ediContainer child is removed.
            get_store().remove_element(EDICONTAINER$0, 0);
        }
    }

    /**
     * Gets the "ediFlexFields" element
     */
    public EdiFlexFields getEdiFlexFields() {
        synchronized (monitor()) {
            check_orphaned();
            EdiFlexFields target = null;
            // The first ediFlexFields child is returned, or null.
            target = (EdiFlexFields) get_store().find_element_user(EDIFLEXFIELDS$2, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * True if has "ediFlexFields" element
     */
    public boolean isSetEdiFlexFields() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(EDIFLEXFIELDS$2) != 0;
        }
    }

    /**
     * Sets the "ediFlexFields" element
     */
    public void setEdiFlexFields(EdiFlexFields ediFlexFields) {
        // The value is copied into the existing ediFlexFields child, or into a new one if there is
        // none.
        generatedSetterHelperImpl(ediFlexFields, EDIFLEXFIELDS$2, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "ediFlexFields" element
     */
    public EdiFlexFields addNewEdiFlexFields() {
        synchronized (monitor()) {
            check_orphaned();
            EdiFlexFields target = null;
            target = (EdiFlexFields) get_store().add_element_user(EDIFLEXFIELDS$2);
            return target;
        }
    }

    /**
     * Unsets the "ediFlexFields" element
     */
    public void unsetEdiFlexFields() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(EDIFLEXFIELDS$2, 0);
        }
    }

    /**
     * Gets the "ediReeferRqmnts" element
     */
    public ReeferRqmnts getEdiReeferRqmnts() {
        synchronized (monitor()) {
            check_orphaned();
            ReeferRqmnts target = null;
            // Same index-0 lookup, for the reefer requirements child.
            target = (ReeferRqmnts) get_store().find_element_user(EDIREEFERRQMNTS$4, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * True if has "ediReeferRqmnts" element
     */
    public boolean isSetEdiReeferRqmnts() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(EDIREEFERRQMNTS$4) != 0;
        }
    }

    /**
     * Sets the "ediReeferRqmnts" element
     */
    public void setEdiReeferRqmnts(ReeferRqmnts ediReeferRqmnts) {
        generatedSetterHelperImpl(ediReeferRqmnts, EDIREEFERRQMNTS$4, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "ediReeferRqmnts" element
     */
    public ReeferRqmnts addNewEdiReeferRqmnts() {
        synchronized (monitor()) {
            check_orphaned();
            ReeferRqmnts target = null;
            // Appends a fresh, empty ReeferRqmnts child for the caller to fill in.
            target = (ReeferRqmnts) get_store().add_element_user(EDIREEFERRQMNTS$4);
            return target;
        }
    }

    /**
     * Unsets the "ediReeferRqmnts" element
     */
    public void unsetEdiReeferRqmnts() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(EDIREEFERRQMNTS$4, 0);
        }
    }

    /**
     * Gets the "ediCommodity" element
     */
    public EdiCommodity getEdiCommodity() {
        synchronized (monitor()) {
            check_orphaned();
            EdiCommodity target = null;
            // Returns the first ediCommodity child, or null when absent.
            target = (EdiCommodity) get_store().find_element_user(EDICOMMODITY$6, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * True if has "ediCommodity" element
     */
    public boolean isSetEdiCommodity() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(EDICOMMODITY$6) != 0;
        }
    }

    /**
     * Sets the "ediCommodity" element
     */
    public void setEdiCommodity(EdiCommodity ediCommodity) {
        generatedSetterHelperImpl(ediCommodity, EDICOMMODITY$6, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "ediCommodity" element
     */
    public EdiCommodity addNewEdiCommodity() {
        synchronized (monitor()) {
            check_orphaned();
            EdiCommodity target = null;
            target = (EdiCommodity) get_store().add_element_user(EDICOMMODITY$6);
            return target;
        }
    }

    /**
     * Unsets the "ediCommodity" element
     */
    public void unsetEdiCommodity() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the ediCommodity child at index 0.
            get_store().remove_element(EDICOMMODITY$6, 0);
        }
    }

    /**
     * Gets a List of "ediHazard" elements
     */
    public java.util.List<EdiHazard> getEdiHazardList() {
        synchronized (monitor()) {
            check_orphaned();
            // Each call wraps this object in a new view and copies nothing; reads and writes
            // through the list go straight to the store.
            return new EdiHazardList();
        }
    }

    /**
     * Gets array of all "ediHazard" elements
     */
    @Deprecated
    public EdiHazard[] getEdiHazardArray() {
        synchronized (monitor()) {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // The store adds every ediHazard child to targetList in document order.
            get_store().find_all_element_users(EDIHAZARD$8, targetList);
            EdiHazard[] result = new EdiHazard[targetList.size()];
            // The array is a snapshot of the count: with 3 hazards it has length 3, and a later
            // addNewEdiHazard does not change it, though its entries are the stored objects
            // themselves.
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Gets ith "ediHazard" element
     */
    public EdiHazard getEdiHazardArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            EdiHazard target = null;
            // A lookup past the end gives null. For example, with 2 hazards, i = 2 finds nothing
            // and the method throws, which matches java.util.List behaviour for the list view.
            target = (EdiHazard) get_store().find_element_user(EDIHAZARD$8, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    /**
     * Returns number of "ediHazard" element
     */
    public int sizeOfEdiHazardArray() {
        synchronized (monitor()) {
            check_orphaned();
            // The count is read from the store on each call, so it reflects inserts and removals
            // made through any path.
            return get_store().count_elements(EDIHAZARD$8);
        }
    }

    /**
     * Sets array of all "ediHazard" element
     */
    public void setEdiHazardArray(EdiHazard[] ediHazardArray) {
        check_orphaned();
        // arraySetterHelper replaces the whole ediHazard sequence with the array's contents.
        arraySetterHelper(ediHazardArray, EDIHAZARD$8);
    }

    /**
     * Sets ith "ediHazard" element
     */
    public void setEdiHazardArray(int i, EdiHazard ediHazard) {
        synchronized (monitor()) {
            check_orphaned();
            EdiHazard target = null;
            // Only an existing position can be overwritten; this method never grows the sequence,
            // so i must be below sizeOfEdiHazardArray().
            target = (EdiHazard) get_store().find_element_user(EDIHAZARD$8, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            // The value of ediHazard is copied into the node already at position i; the argument
            // object is not attached.
            target.set(ediHazard);
        }
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "ediHazard" element
     */
    public EdiHazard insertNewEdiHazard(int i) {
        synchronized (monitor()) {
            check_orphaned();
            EdiHazard target = null;
            // The new empty element goes in at position i and later ones shift up: with hazards
            // [A, B], inserting at 1 gives [A, new, B].
            target = (EdiHazard) get_store().insert_element_user(EDIHAZARD$8, i);
            return target;
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "ediHazard" element
     */
    public EdiHazard addNewEdiHazard() {
        synchronized (monitor()) {
            check_orphaned();
            EdiHazard target = null;
            // Appends after the last ediHazard, which is the same as inserting at
            // sizeOfEdiHazardArray().
            target = (EdiHazard) get_store().add_element_user(EDIHAZARD$8);
            return target;
        }
    }

    /**
     * Removes the ith "ediHazard" element
     */
    public void removeEdiHazard(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Elements after position i shift down by one, so indexes held from before the removal
            // may now name a different hazard.
            get_store().remove_element(EDIHAZARD$8, i);
        }
    }

    /**
     * Gets the "quantity" attribute
     */
    public java.lang.String getQuantity() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Returns null, not "", when quantity is absent; otherwise the attribute's text.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(QUANTITY$10);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "quantity" attribute
     */
    public org.apache.xmlbeans.XmlString xgetQuantity() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the stored attribute node, or null.
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(QUANTITY$10);
            return target;
        }
    }

    /**
     * True if has "quantity" attribute
     */
    public boolean isSetQuantity() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(QUANTITY$10) != null;
        }
    }

    /**
     * Sets the "quantity" attribute
     */
    public void setQuantity(java.lang.String quantity) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The attribute is created only when missing, so quantity exists at most once and a
            // second set overwrites it.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(QUANTITY$10);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(QUANTITY$10);
            }
            target.setStringValue(quantity);
        }
    }

    /**
     * Sets (as xml) the "quantity" attribute
     */
    public void xsetQuantity(org.apache.xmlbeans.XmlString quantity) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(QUANTITY$10);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(QUANTITY$10);
            }
            // The value of the given XmlString is copied into the stored quantity attribute.
            target.set(quantity);
        }
    }

    /**
     * Unsets the "quantity" attribute
     */
    public void unsetQuantity() {
        synchronized (monitor()) {
            check_orphaned();
            // After this, getQuantity returns null until quantity is set again.
            get_store().remove_attribute(QUANTITY$10);
        }
    }

    /**
     * An XML ediHazard(@http://www.talbero.com/argo).
     *
     * This is a list that updates the containing XmlObject.
     */
    private final class EdiHazardList extends java.util.AbstractList<EdiHazard> {
        /**
         * AbstractList builds iteration, indexOf and equality on get and size, so each of these
         * goes through the indexed accessors and sees the current store.
         */
        public EdiHazard get(int i) {
            return getEdiHazardArray(i);
        }

        public EdiHazard set(int i, EdiHazard o) {
            EdiHazard old = getEdiHazardArray(i);
            setEdiHazardArray(i, o);
            return old;
        }

        public void add(int i, com.talbero.argo.EdiHazard o) {
            // An empty node is inserted at i, and o's value is then copied into it; o itself is
            // not placed in the list. AbstractList's add(o) calls add(size(), o), which makes it
            // an append.
            insertNewEdiHazard(i).set(o);
        }

        public EdiHazard remove(int i) {
            EdiHazard old = getEdiHazardArray(i);
            removeEdiHazard(i);
            return old;
        }

        public int size() {
            // The size is read from the store on every call rather than cached, so iterators see
            // additions and removals made through any path.
            return sizeOfEdiHazardArray();
        }
    }

}
