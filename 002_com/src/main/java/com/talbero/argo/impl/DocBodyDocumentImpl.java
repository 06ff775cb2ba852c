/*
 * Wraps a document whose single root element is docBody and gives typed access to its content. The
 * nested DocBodyImpl holds two kinds of child: at most one truckVisit, read and written at index
 * 0, and an ordered, index-addressed run of trkTransaction children. All reads and edits go to the
 * Apache XMLBeans store via get_store(), mostly under the monitor() lock shared across the tree
 * and after check_orphaned(). The live list view forwards each call to DocBodyImpl's indexed
 * methods, so list, array and index access all touch the same stored sequence.
 */
package com.talbero.argo.impl;

import com.talbero.argo.DocBodyDocument;
import com.talbero.argo.TrkTransactionDocument;
import com.talbero.argo.TruckVisitDocument;

import java.util.AbstractList;
import java.util.List;

/**
 * An XML docBody(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class DocBodyDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements DocBodyDocument {
    private static final long serialVersionUID = 1L;

    public DocBodyDocumentImpl(org.apache.xmlbeans.SchemaType sType) {
        super(sType);
    }

    /**
     * The namespace URI and local name together form the key for store lookups. A docBody element
     * in a different namespace is not matched.
     */
    private static final javax.xml.namespace.QName DOCBODY$0 =
            new javax.xml.namespace.QName("http://www.talbero.com/argo", "docBody");


    /**
     * Gets the "docBody" element
     */
    public DocBody getDocBody() {
        // The lock serialises this read against edits on the same tree from other threads, and
        // check_orphaned() fails early if this object is no longer attached to a store.
        synchronized (monitor()) {
            check_orphaned();
            DocBody target = null;
            // Only index 0 is consulted. A missing docBody gives null, and nothing is created.
            target = (DocBody) get_store().find_element_user(DOCBODY$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "docBody" element
     */
    public void setDocBody(DocBody docBody) {
        // The library helper writes to index 0 under this name, the same slot the getter reads.
        generatedSetterHelperImpl(docBody, DOCBODY$0, 0, (short) 1);
    }

    /**
     * Appends and returns a new empty "docBody" element
     */
    public DocBody addNewDocBody() {
        synchronized (monitor()) {
            check_orphaned();
            DocBody target = null;
            // This appends unconditionally. On a document that already has a body it leaves two,
            // and getDocBody still returns the first.
            target = (DocBody) get_store().add_element_user(DOCBODY$0);
            return target;
        }
    }
    /**
     * An XML docBody(@http://www.talbero.com/argo).
     *
     * This is a complex type.
     */
    public static class DocBodyImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements DocBody {
        private static final long serialVersionUID = 1L;

        public DocBodyImpl(org.apache.xmlbeans.SchemaType sType) {
            super(sType);
        }

        private static final javax.xml.namespace.QName TRUCKVISIT$0 =
                new javax.xml.namespace.QName("http://www.talbero.com/argo", "truckVisit");
        private static final javax.xml.namespace.QName TRKTRANSACTION$2 =
                new javax.xml.namespace.QName("http://www.talbero.com/argo", "trkTransaction");


        /**
         * Gets the "truckVisit" element
         */
        public TruckVisitDocument.TruckVisit getTruckVisit() {
            synchronized (monitor()) {
                check_orphaned();
                TruckVisitDocument.TruckVisit target = null;
                // Reads the first truckVisit only, returning null when none exists rather than
                // adding one.
                target = (TruckVisitDocument.TruckVisit) get_store().find_element_user(TRUCKVISIT$0, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * Sets the "truckVisit" element
         */
        public void setTruckVisit(TruckVisitDocument.TruckVisit truckVisit) {
            generatedSetterHelperImpl(truckVisit, TRUCKVISIT$0, 0, (short) 1);
        }

        /**
         * Appends and returns a new empty "truckVisit" element
         */
        public TruckVisitDocument.TruckVisit addNewTruckVisit() {
            synchronized (monitor()) {
                check_orphaned();
                TruckVisitDocument.TruckVisit target = null;
                // Always adds another truckVisit. If one is already present, getTruckVisit keeps
                // returning the earlier one.
                target = (TruckVisitDocument.TruckVisit) get_store().add_element_user(TRUCKVISIT$0);
                return target;
            }
        }

        /**
         * Gets a live list view of all "trkTransaction" elements
         */
        public List<TrkTransactionDocument.TrkTransaction> getTrkTransactionList() {
            // The view stores nothing. Every method reaches through DocBodyImpl.this when called,
            // so it tracks later changes made by any accessor.
            final class TrkTransactionList extends AbstractList<TrkTransactionDocument.TrkTransaction> {
                @Override
                public TrkTransactionDocument.TrkTransaction get(int i) {
                    return DocBodyImpl.this.getTrkTransactionArray(i);
                }

                @Override
                public TrkTransactionDocument.TrkTransaction set(int i, TrkTransactionDocument.TrkTransaction o) {
                    // The prior element is fetched first so it can be returned. A bad index throws
                    // here, before the store is modified.
                    TrkTransactionDocument.TrkTransaction old = DocBodyImpl.this.getTrkTransactionArray(i);
                    DocBodyImpl.this.setTrkTransactionArray(i, o);
                    return old;
                }

                @Override
                public void add(int i, TrkTransactionDocument.TrkTransaction o) {
                    // Inserts an empty trkTransaction at i and copies o into it.
                    // AbstractList.add(o) calls this with i = size(), so with zero elements the
                    // first add lands at index 0.
                    DocBodyImpl.this.insertNewTrkTransaction(i).set(o);
                }

                @Override
                public TrkTransactionDocument.TrkTransaction remove(int i) {
                    // The old element is read before removal because i then refers to its
                    // successor. With four elements, remove(3) returns the last one and size()
                    // becomes 3.
                    TrkTransactionDocument.TrkTransaction old = DocBodyImpl.this.getTrkTransactionArray(i);
                    DocBodyImpl.this.removeTrkTransaction(i);
                    return old;
                }

                @Override
                public int size() {
                    return DocBodyImpl.this.sizeOfTrkTransactionArray();
                }
            }

            // Only the view's creation holds the lock here. Later list calls lock through the
            // DocBodyImpl methods they invoke.
            synchronized (monitor()) {
                check_orphaned();
                return new TrkTransactionList();
            }
        }

        /**
         * Gets array of all "trkTransaction" elements
         */
        @Deprecated
        public TrkTransactionDocument.TrkTransaction[] getTrkTransactionArray() {
            // The result is a one-time array built from the store's current elements. Later edits
            // to the sequence do not resize or reorder it.
            synchronized (monitor()) {
                check_orphaned();
                java.util.List targetList = new java.util.ArrayList();
                get_store().find_all_element_users(TRKTRANSACTION$2, targetList);
                TrkTransactionDocument.TrkTransaction[] result = new TrkTransactionDocument.TrkTransaction[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }

        /**
         * Gets ith "trkTransaction" element
         */
        public TrkTransactionDocument.TrkTransaction getTrkTransactionArray(int i) {
            synchronized (monitor()) {
                check_orphaned();
                TrkTransactionDocument.TrkTransaction target = null;
                // The store yields null once i reaches the count, for example i = 1 with one
                // element. That is turned into IndexOutOfBoundsException.
                target = (TrkTransactionDocument.TrkTransaction) get_store().find_element_user(TRKTRANSACTION$2, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }

        /**
         * Returns number of "trkTransaction" element
         */
        public int sizeOfTrkTransactionArray() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(TRKTRANSACTION$2);
            }
        }

        /**
         * Sets array of all "trkTransaction" element
         */
        public void setTrkTransactionArray(TrkTransactionDocument.TrkTransaction[] trkTransactionArray) {
            check_orphaned();
            // The library helper replaces the entire trkTransaction sequence with the array's
            // elements.
            arraySetterHelper(trkTransactionArray, TRKTRANSACTION$2);
        }

        /**
         * Sets ith "trkTransaction" element
         */
        public void setTrkTransactionArray(int i, TrkTransactionDocument.TrkTransaction trkTransaction) {
            synchronized (monitor()) {
                check_orphaned();
                TrkTransactionDocument.TrkTransaction target = null;
                // This overwrites an existing element only. An index at or past the count throws
                // instead of appending.
                target = (TrkTransactionDocument.TrkTransaction) get_store().find_element_user(TRKTRANSACTION$2, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                target.set(trkTransaction);
            }
        }

        /**
         * Inserts and returns a new empty value (as xml) as the ith "trkTransaction" element
         */
        public TrkTransactionDocument.TrkTransaction insertNewTrkTransaction(int i) {
            synchronized (monitor()) {
                check_orphaned();
                TrkTransactionDocument.TrkTransaction target = null;
                // Existing elements from i onward move up one place. The caller receives the new
                // empty element to fill.
                target = (TrkTransactionDocument.TrkTransaction) get_store().insert_element_user(TRKTRANSACTION$2, i);
                return target;
            }
        }

        /**
         * Appends and returns a new empty value (as xml) as the last "trkTransaction" element
         */
        public TrkTransactionDocument.TrkTransaction addNewTrkTransaction() {
            synchronized (monitor()) {
                check_orphaned();
                TrkTransactionDocument.TrkTransaction target = null;
                // The new element is placed last, so its index is the count before the call.
                target = (TrkTransactionDocument.TrkTransaction) get_store().add_element_user(TRKTRANSACTION$2);
                return target;
            }
        }

        /**
         * Removes the ith "trkTransaction" element
         */
        public void removeTrkTransaction(int i) {
            synchronized (monitor()) {
                check_orphaned();
                // Elements after i move down one, which shifts every later index by one.
                get_store().remove_element(TRKTRANSACTION$2, i);
            }
        }
    }
}
