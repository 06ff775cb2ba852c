/*
 * Binds an XML document rooted at activityByTypeTransaction to typed Java accessors over the
 * XMLBeans store. The outer class manages that single root. The nested element type builds on
 * BasetransactionImpl and adds one ediActivityCarrierVisit child and a repeated ediActivityType
 * child. Singular children are read at index 0 and set through generatedSetterHelperImpl. Repeated
 * ones are reached by position, as an array snapshot, or through a live list whose methods call
 * back into the indexed accessors. Most store calls run under the object's monitor after
 * check_orphaned().
 */
package com.talbero.argo.impl;

import com.talbero.argo.ActivityByTypeTransactionDocument;
import com.talbero.argo.EdiActivityType;
import com.talbero.argo.EdiCarrierVisit;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one activityByTypeTransaction(@http://www.talbero.com/argo) element.
 * <p/>
 * This is a complex type.
 */
public class ActivityByTypeTransactionDocumentImpl extends XmlComplexContentImpl implements ActivityByTypeTransactionDocument {
    private static final long serialVersionUID = 1L;

    /**
     * Name of the root element; the document getter, setter and appender all key on it.
     */
    private static final QName ACTIVITYBYTYPETRANSACTION$0 = new QName("http://www.talbero.com/argo", "activityByTypeTransaction");

    public ActivityByTypeTransactionDocumentImpl(SchemaType type) {
        super(type);
    }

    /**
     * Gets the "activityByTypeTransaction" element
     */
    public ActivityByTypeTransaction getActivityByTypeTransaction() {
        synchronized (monitor()) {
            check_orphaned();
            ActivityByTypeTransaction target = null;
            // Returns null, not an exception, when the document has no root element yet.
            target = (ActivityByTypeTransaction) get_store().find_element_user(ACTIVITYBYTYPETRANSACTION$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "activityByTypeTransaction" element
     */
    public void setActivityByTypeTransaction(ActivityByTypeTransaction activityByTypeTransaction) {
        // Index 0 with this helper makes the call create-or-replace: the first root is
        // overwritten, or created when none exists.
        generatedSetterHelperImpl(activityByTypeTransaction, ACTIVITYBYTYPETRANSACTION$0, 0, (short) 1);
    }

    /**
     * Appends and returns a new empty "activityByTypeTransaction" element
     */
    public ActivityByTypeTransaction addNewActivityByTypeTransaction() {
        synchronized (monitor()) {
            check_orphaned();
            ActivityByTypeTransaction target = null;
            // Unlike the setter, this adds a fresh empty element at the end even when a root is
            // already present.
            target = (ActivityByTypeTransaction) get_store().add_element_user(ACTIVITYBYTYPETRANSACTION$0);
            return target;
        }
    }

    /**
     * An XML activityByTypeTransaction(@http://www.talbero.com/argo).
     *
     * This is a complex type.
     */
    public static class ActivityByTypeTransactionImpl extends BasetransactionImpl implements ActivityByTypeTransaction {
        private static final long serialVersionUID = 1L;
        /**
         * The two child names; the methods below use them to pick out their own children among any
         * other children of this element.
         */
        private static final QName EDIACTIVITYCARRIERVISIT$0 = new QName("http://www.talbero.com/argo", "ediActivityCarrierVisit");
        private static final QName EDIACTIVITYTYPE$2 = new QName("http://www.talbero.com/argo", "ediActivityType");

        public ActivityByTypeTransactionImpl(SchemaType sType) {
            super(sType);
        }

        /**
         * Gets the "ediActivityCarrierVisit" element
         */
        public EdiCarrierVisit getEdiActivityCarrierVisit() {
            synchronized (monitor()) {
                check_orphaned();
                EdiCarrierVisit target = null;
                // Reads the first ediActivityCarrierVisit; a missing one gives null, so callers
                // must check before use.
                target = (EdiCarrierVisit) get_store().find_element_user(EDIACTIVITYCARRIERVISIT$0, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * Sets the "ediActivityCarrierVisit" element
         */
        public void setEdiActivityCarrierVisit(EdiCarrierVisit ediActivityCarrierVisit) {
            // Sets the first carrier visit's content, creating that element when the transaction
            // has none.
            generatedSetterHelperImpl(ediActivityCarrierVisit, EDIACTIVITYCARRIERVISIT$0, 0, (short) 1);
        }

        /**
         * Appends and returns a new empty "ediActivityCarrierVisit" element
         */
        public EdiCarrierVisit addNewEdiActivityCarrierVisit() {
            synchronized (monitor()) {
                check_orphaned();
                EdiCarrierVisit target = null;
                // Appends another carrier visit on each call; when one already exists, the getter
                // and setter keep working on the first.
                target = (EdiCarrierVisit) get_store().add_element_user(EDIACTIVITYCARRIERVISIT$0);
                return target;
            }
        }

        /**
         * Gets array of all "ediActivityType" elements
         */
        @Deprecated
        public EdiActivityType[] getEdiActivityTypeArray() {
            synchronized (monitor()) {
                check_orphaned();
                // Gathers every ediActivityType child into a new array sized to the count at that
                // moment; an element with no such children yields an empty array, not null.
                java.util.List targetList = new java.util.ArrayList();
                get_store().find_all_element_users(EDIACTIVITYTYPE$2, targetList);
                EdiActivityType[] result = new EdiActivityType[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }

        /**
         * Gets ith "ediActivityType" element
         */
        public EdiActivityType getEdiActivityTypeArray(int i) {
            synchronized (monitor()) {
                check_orphaned();
                EdiActivityType target = null;
                // An out-of-range i shows up as a null target and is reported as
                // IndexOutOfBoundsException.
                target = (EdiActivityType) get_store().find_element_user(EDIACTIVITYTYPE$2, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }

        /**
         * Returns number of "ediActivityType" element
         */
        public int sizeOfEdiActivityTypeArray() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(EDIACTIVITYTYPE$2);
            }
        }

        /**
         * Sets array of all "ediActivityType" element
         */
        public void setEdiActivityTypeArray(EdiActivityType[] ediActivityTypeArray) {
            // Runs the orphan check but, unlike its siblings, does not lock the monitor here.
            check_orphaned();
            arraySetterHelper(ediActivityTypeArray, EDIACTIVITYTYPE$2);
        }

        /**
         * Sets ith "ediActivityType" element
         */
        public void setEdiActivityTypeArray(int i, EdiActivityType ediActivityType) {
            synchronized (monitor()) {
                check_orphaned();
                EdiActivityType target = null;
                // Unlike insertNewEdiActivityType, this never adds: it needs an existing element
                // at i and overwrites that element's content.
                target = (EdiActivityType) get_store().find_element_user(EDIACTIVITYTYPE$2, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                target.set(ediActivityType);
            }
        }

        /**
         * Inserts and returns a new empty value (as xml) as the ith "ediActivityType" element
         */
        public EdiActivityType insertNewEdiActivityType(int i) {
            synchronized (monitor()) {
                check_orphaned();
                EdiActivityType target = null;
                // Inserting at 0 into [x, y] yields [new, x, y]; the returned element is empty
                // until filled.
                target = (EdiActivityType) get_store().insert_element_user(EDIACTIVITYTYPE$2, i);
                return target;
            }
        }

        /**
         * Appends and returns a new empty value (as xml) as the last "ediActivityType" element
         */
        public EdiActivityType addNewEdiActivityType() {
            synchronized (monitor()) {
                check_orphaned();
                EdiActivityType target = null;
                target = (EdiActivityType) get_store().add_element_user(EDIACTIVITYTYPE$2);
                return target;
            }
        }

        /**
         * Removes the ith "ediActivityType" element
         */
        public void removeEdiActivityType(int i) {
            synchronized (monitor()) {
                check_orphaned();
                // Removal renumbers later children, so index 2 becomes 1.
                get_store().remove_element(EDIACTIVITYTYPE$2, i);
            }
        }

        /**
         * Gets a live list view of all "ediActivityType" elements
         */
        public java.util.List<EdiActivityType> getEdiActivityTypeList() {
            synchronized (monitor()) {
                check_orphaned();
                // This is a live view whose get, set, add, remove and size delegate to the indexed
                // methods, so it reflects the store at each call. Iterating it reads the count and
                // the elements afresh at each step.
                class EdiActivityTypeList extends java.util.AbstractList<EdiActivityType> {
                    public EdiActivityType get(int i) {
                        return getEdiActivityTypeArray(i);
                    }

                    public EdiActivityType set(int i, EdiActivityType o) {
                        EdiActivityType old = getEdiActivityTypeArray(i);
                        setEdiActivityTypeArray(i, o);
                        return old;
                    }

                    public void add(int i, EdiActivityType o) {
                        // Creates an empty child at i and then sets its content from o, keeping
                        // list positions aligned with store positions.
                        insertNewEdiActivityType(i).set(o);
                    }

                    public EdiActivityType remove(int i) {
                        EdiActivityType old = getEdiActivityTypeArray(i);
                        removeEdiActivityType(i);
                        return old;
                    }

                    public int size() {
                        return sizeOfEdiActivityTypeArray();
                    }
                }
                return new EdiActivityTypeList();
            }
        }
    }
}
