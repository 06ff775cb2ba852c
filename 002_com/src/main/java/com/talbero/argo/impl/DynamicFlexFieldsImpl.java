/*
 * Holds an ordered, repeating sequence of dynamicFlexField children and gives indexed access,
 * whole-array access and a live java.util.List view over it. The list view keeps no state: its
 * get, set, add, remove and size calls go to the indexed methods below, which lock the object's
 * monitor and work directly on the XmlBeans store. Indexes count only dynamicFlexField elements.
 * Reading or replacing at an index with no element throws IndexOutOfBoundsException.
 */
package com.talbero.argo.impl;

import com.talbero.argo.DynamicFlexField;
import com.talbero.argo.DynamicFlexFields;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML DynamicFlexFields(@http://www.talbero.com/argo).
 * <p/>
 * This is a complex type.
 */
public class DynamicFlexFieldsImpl extends XmlComplexContentImpl implements DynamicFlexFields {

    private static final long serialVersionUID = 1L;

    public DynamicFlexFieldsImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Name of the repeating child; every accessor here matches it by namespace and local part.
     */
    private static final QName DYNAMICFLEXFIELD$0 = new QName("http://www.talbero.com/argo", "dynamicFlexField");

    /**
     * Gets a List of "dynamicFlexField" elements
     */
    public java.util.List<DynamicFlexField> getDynamicFlexFieldList() {
        // Local class bound to this instance; it re-reads the store on every call, so changes made
        // through any accessor are visible at once.
        final class DynamicFlexFieldList extends java.util.AbstractList<DynamicFlexField> {
            public DynamicFlexField get(int i) {
                return getDynamicFlexFieldArray(i);
            }

            /**
             * Fetching first makes an index with no element throw before anything is written.
             */
            public DynamicFlexField set(int i, DynamicFlexField o) {
                DynamicFlexField old = getDynamicFlexFieldArray(i);
                setDynamicFlexFieldArray(i, o);
                return old;
            }

            /**
             * Inserts an empty element at i and then copies o into it; with three fields, add(0,
             * o) puts o first and moves the old ones to 1, 2 and 3.
             */
            public void add(int i, DynamicFlexField o) {
                insertNewDynamicFlexField(i).set(o);
            }

            /**
             * The field is captured before removal; after removal it is no longer part of this
             * tree.
             */
            public DynamicFlexField remove(int i) {
                DynamicFlexField old = getDynamicFlexFieldArray(i);
                removeDynamicFlexField(i);
                return old;
            }

            /**
             * Counted from the store on each call rather than cached.
             */
            public int size() {
                return sizeOfDynamicFlexFieldArray();
            }

        }

        // The monitor covers only the orphan check; each list call later takes it again through
        // the delegated methods.
        synchronized (monitor()) {
            check_orphaned();
            return new DynamicFlexFieldList();
        }
    }

    /**
     * Gets array of all "dynamicFlexField" elements
     *
     * @deprecated
     */
    @Deprecated
    public DynamicFlexField[] getDynamicFlexFieldArray() {
        synchronized (monitor()) {
            check_orphaned();
            // Snapshot of every field in document order; the array's length does not follow later
            // changes, though its entries are live nodes.
            java.util.List<DynamicFlexField> targetList = new java.util.ArrayList<DynamicFlexField>();
            get_store().find_all_element_users(DYNAMICFLEXFIELD$0, targetList);
            com.talbero.argo.DynamicFlexField[] result = new com.talbero.argo.DynamicFlexField[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Gets ith "dynamicFlexField" element
     */
    public DynamicFlexField getDynamicFlexFieldArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.DynamicFlexField target = null;
            target = (com.talbero.argo.DynamicFlexField) get_store().
                    find_element_user(DYNAMICFLEXFIELD$0, i);
            // A missing index throws rather than returning null, which lets the list view meet the
            // AbstractList contract for get.
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    /**
     * Returns number of "dynamicFlexField" element
     */
    public int sizeOfDynamicFlexFieldArray() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(DYNAMICFLEXFIELD$0);
        }
    }

    /**
     * Sets array of all "dynamicFlexField" element
     */
    public void setDynamicFlexFieldArray(DynamicFlexField[] dynamicFlexFieldArray) {
        check_orphaned();
        // The XmlBeans array helper makes the children match the array in count and content,
        // adding or removing elements as needed.
        arraySetterHelper(dynamicFlexFieldArray, DYNAMICFLEXFIELD$0);
    }

    /**
     * Sets ith "dynamicFlexField" element
     */
    public void setDynamicFlexFieldArray(int i, DynamicFlexField dynamicFlexField) {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.DynamicFlexField target = null;
            target = (com.talbero.argo.DynamicFlexField) get_store().
                    find_element_user(DYNAMICFLEXFIELD$0, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            // Copies the argument into the existing node at i; position and node identity are
            // kept.
            target.set(dynamicFlexField);
        }
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "dynamicFlexField" element
     */
    public DynamicFlexField insertNewDynamicFlexField(int i) {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.DynamicFlexField target = null;
            // The new element is empty and sits at i among dynamicFlexField siblings only; the
            // caller fills it.
            target = (com.talbero.argo.DynamicFlexField) get_store().
                    insert_element_user(DYNAMICFLEXFIELD$0, i);
            return target;
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "dynamicFlexField" element
     */
    public DynamicFlexField addNewDynamicFlexField() {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.DynamicFlexField target = null;
            // Appends after the last dynamicFlexField.
            target = (com.talbero.argo.DynamicFlexField) get_store().add_element_user(DYNAMICFLEXFIELD$0);
            return target;
        }
    }

    /**
     * Removes the ith "dynamicFlexField" element
     */
    public void removeDynamicFlexField(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Later fields shift down by one, so bulk removal by index should go from the highest
            // index down.
            get_store().remove_element(DYNAMICFLEXFIELD$0, i);
        }
    }
}
