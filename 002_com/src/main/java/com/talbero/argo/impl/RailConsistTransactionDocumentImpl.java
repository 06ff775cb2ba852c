/*
 * Typed read and write access, through an Apache XMLBeans store, to a railConsistTransaction XML
 * document: a root holder, the transaction body, and three nested element types for rail-car
 * container entries, the rail-car visit and its eight flex strings. Most accessors take the lock
 * returned by monitor(), call check_orphaned() so a detached object fails at once, and then make
 * one or two get_store() calls keyed by a static QName constant. No value is cached in instance
 * fields, so every call sees the store's current contents. Single children follow a find, or
 * find-or-add then copy, pattern; repeated children are reached by index, through snapshot arrays,
 * or through live AbstractList views that call back into the indexed methods. Getters return null
 * until an addNew or set call has created the child, and the objects that getters and addNew
 * methods return are the stored nodes themselves, so edits made through them change the document.
 */
package com.talbero.argo.impl;

import com.talbero.argo.EdiAttachedEquipment;
import com.talbero.argo.EdiCommodity;
import com.talbero.argo.EdiContainer;
import com.talbero.argo.EdiFacility;
import com.talbero.argo.EdiFlexFields;
import com.talbero.argo.EdiHazard;
import com.talbero.argo.EdiNextFacility;
import com.talbero.argo.EdiRailCar;
import com.talbero.argo.EdiRouting;
import com.talbero.argo.EdiTrainVisit;
import com.talbero.argo.EdiWayBill;
import com.talbero.argo.RailConsistTransactionDocument;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document.
 * This is a document type defined by {@link RailConsistTransactionDocument}.(railConsistTransaction)
 */
public class RailConsistTransactionDocumentImpl extends XmlComplexContentImpl implements RailConsistTransactionDocument {
    /**
     * Fixed serialization version for the document wrapper; each nested type below declares its
     * own.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * Passes the schema type to XmlComplexContentImpl unchanged. The class has no instance fields,
     * so all of its state lives in the store reached through get_store().
     */
    public RailConsistTransactionDocumentImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Namespace plus local name of the one child this wrapper manages. Store lookups match both
     * parts, so an element with the same local name in another namespace is not found.
     */
    private static final QName RAILCONSISTTRANSACTION = new QName("http://www.talbero.com/argo", "railConsistTransaction");
    
    /**
     * Gets the "railConsistTransaction" element.
     */
    public RailConsistTransactionDocument.RailConsistTransaction getRailConsistTransaction() {
        // The lookup and the hand-back of the node run under the lock from monitor(), so another
        // thread using that lock cannot change the children in between.
        synchronized (monitor()) {
            // check_orphaned throws once this object is no longer part of a document, so a stale
            // reference fails here instead of reading a detached store.
            check_orphaned();
            RailConsistTransactionDocument.RailConsistTransaction target = null;
            // Index 0 asks the store for the first railConsistTransaction child. The result is the
            // live stored node, so edits made through it change the document directly.
            target = (RailConsistTransactionDocument.RailConsistTransaction) get_store().find_element_user(RAILCONSISTTRANSACTION, 0);
            // A missing child comes back as null, not as an exception. Callers that need the
            // element must first create it with addNewRailConsistTransaction or
            // setRailConsistTransaction.
            if (target == null) {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "railConsistTransaction" element.
     */
    public void setRailConsistTransaction(RailConsistTransactionDocument.RailConsistTransaction railConsistTransaction) {
        // Hands position 0 to the inherited generatedSetterHelperImpl, which copies the argument's
        // contents into the store. The argument object is not attached, so changing it later does
        // not touch the document.
        generatedSetterHelperImpl(railConsistTransaction, RAILCONSISTTRANSACTION, 0, (short)1);
    }
    
    /**
     * Appends and returns a new empty "railConsistTransaction" element.
     */
    public RailConsistTransactionDocument.RailConsistTransaction addNewRailConsistTransaction() {
        synchronized (monitor()) {
            check_orphaned();
            RailConsistTransactionDocument.RailConsistTransaction target = null;
            // add_element_user appends a new empty child without looking for an existing one.
            // Calling this twice leaves two railConsistTransaction children, and
            // getRailConsistTransaction keeps returning the first.
            target = (RailConsistTransactionDocument.RailConsistTransaction) get_store().add_element_user(RAILCONSISTTRANSACTION);
            return target;
        }
    }
    /**
     * An XML railConsistTransaction(@http://www.talbero.com/argo).
     *
     * This is a complex type.
     */
    public static class RailConsistTransactionImpl extends com.talbero.argo.impl.BasetransactionImpl implements RailConsistTransactionDocument.RailConsistTransaction {
        /**
         * Serialization version for the transaction body type.
         */
        private static final long serialVersionUID = 1L;
        
        /**
         * Passes the schema type to BasetransactionImpl. The accessors declared here read and
         * write child nodes of the store and keep no other state.
         */
        public RailConsistTransactionImpl(SchemaType sType) {
            super(sType);
        }

        /**
         * Names of the transaction body's own children. Each group of accessors below is keyed by
         * one of these, and all of them use the same namespace as the document wrapper.
         */
        private static final QName FACILITY = new QName("http://www.talbero.com/argo", "facility");
        private static final QName NEXTFACILITY = new QName("http://www.talbero.com/argo", "nextFacility");
        private static final QName EDITRAINVISIT = new QName("http://www.talbero.com/argo", "ediTrainVisit");
        private static final QName EDIRAILCARVISIT = new QName("http://www.talbero.com/argo", "ediRailCarVisit");
        private static final QName EDIRAILCARCONTAINER = new QName("http://www.talbero.com/argo", "ediRailCarContainer");
        /**
         * Used only with the attribute calls of the store, so facilityId is an attribute of the
         * transaction element, separate from the facility child element.
         */
        private static final QName FACILITYID = new QName("http://www.talbero.com/argo", "facilityId");
        
        /**
         * Gets the "facility" element
         */
        public EdiFacility getFacility() {
            // The facility accessors show the pattern used for every single-valued child in this
            // file: lock, orphan check, then one store call keyed by the QName.
            synchronized (monitor()) {
                check_orphaned();
                EdiFacility target = null;
                // Only the first facility child is looked up. A second one, if present, is never
                // seen by this getter.
                target = (EdiFacility) get_store().find_element_user(FACILITY, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * True if has "facility" element
         */
        public boolean isSetFacility() {
            synchronized (monitor()) {
                check_orphaned();
                // Presence is counted, so any count from 1 upward reads as true. After two
                // addNewFacility calls the count is 2 and this still returns true.
                return get_store().count_elements(FACILITY) != 0;
            }
        }
        
        /**
         * Sets the "facility" element
         */
        public void setFacility(EdiFacility facility) {
            // Copies the argument into the first facility slot through the inherited helper. The
            // caller keeps an unattached object whose later changes are not reflected in the
            // document.
            generatedSetterHelperImpl(facility, FACILITY, 0, (short)1);
        }
        
        /**
         * Appends and returns a new empty "facility" element
         */
        public EdiFacility addNewFacility() {
            synchronized (monitor()) {
                check_orphaned();
                EdiFacility target = null;
                // Appends a new empty facility on every call, even when one exists. To work on the
                // existing element without adding another, use getFacility or setFacility.
                target = (EdiFacility) get_store().add_element_user(FACILITY);
                return target;
            }
        }
        
        /**
         * Unsets the "facility" element
         */
        public void unsetFacility() {
            synchronized (monitor()) {
                check_orphaned();
                // Removes only the first facility child. With two present, one remains and
                // isSetFacility still returns true.
                get_store().remove_element(FACILITY, 0);
            }
        }
        
        /**
         * Gets the "nextFacility" element
         */
        public EdiNextFacility getNextFacility() {
            synchronized (monitor()) {
                check_orphaned();
                EdiNextFacility target = null;
                // Same first-match lookup as getFacility, keyed by NEXTFACILITY. It returns the
                // stored EdiNextFacility node or null.
                target = (EdiNextFacility) get_store().find_element_user(NEXTFACILITY, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * True if has "nextFacility" element
         */
        public boolean isSetNextFacility() {
            synchronized (monitor()) {
                check_orphaned();
                // True when at least one nextFacility child exists. It says nothing about whether
                // that child has any content.
                return get_store().count_elements(NEXTFACILITY) != 0;
            }
        }
        
        /**
         * Sets the "nextFacility" element
         */
        public void setNextFacility(EdiNextFacility nextFacility) {
            // Copies nextFacility's contents into position 0 through the inherited helper. The
            // passed object stays detached.
            generatedSetterHelperImpl(nextFacility, NEXTFACILITY, 0, (short)1);
        }
        
        /**
         * Appends and returns a new empty "nextFacility" element
         */
        public EdiNextFacility addNewNextFacility() {
            synchronized (monitor()) {
                check_orphaned();
                EdiNextFacility target = null;
                // Adds an empty nextFacility after any existing ones and returns the stored node
                // for the caller to fill in.
                target = (EdiNextFacility) get_store().add_element_user(NEXTFACILITY);
                return target;
            }
        }
        
        /**
         * Unsets the "nextFacility" element
         */
        public void unsetNextFacility() {
            synchronized (monitor()) {
                check_orphaned();
                // Drops the first nextFacility child, so getNextFacility returns null afterwards
                // unless another one remained.
                get_store().remove_element(NEXTFACILITY, 0);
            }
        }
        
        /**
         * Gets the "ediTrainVisit" element
         */
        public EdiTrainVisit getEdiTrainVisit() {
            synchronized (monitor()) {
                check_orphaned();
                EdiTrainVisit target = null;
                // This class offers no isSet or unset for ediTrainVisit. A null from this getter
                // is the only presence test, and the child can be replaced or appended here but
                // not removed.
                target = (EdiTrainVisit) get_store().find_element_user(EDITRAINVISIT, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * Sets the "ediTrainVisit" element
         */
        public void setEdiTrainVisit(EdiTrainVisit ediTrainVisit) {
            // Copies ediTrainVisit into the first ediTrainVisit slot. Changes to the argument
            // after this call are not carried into the document.
            generatedSetterHelperImpl(ediTrainVisit, EDITRAINVISIT, 0, (short)1);
        }
        
        /**
         * Appends and returns a new empty "ediTrainVisit" element
         */
        public EdiTrainVisit addNewEdiTrainVisit() {
            synchronized (monitor()) {
                check_orphaned();
                EdiTrainVisit target = null;
                // Appends a fresh empty ediTrainVisit. If several exist, getEdiTrainVisit keeps
                // returning the first.
                target = (EdiTrainVisit) get_store().add_element_user(EDITRAINVISIT);
                return target;
            }
        }
        
        /**
         * Gets the "ediRailCarVisit" element
         */
        public RailConsistTransactionDocument.RailConsistTransaction.EdiRailCarVisit getEdiRailCarVisit() {
            synchronized (monitor()) {
                check_orphaned();
                RailConsistTransactionDocument.RailConsistTransaction.EdiRailCarVisit target = null;
                // The cast targets the nested EdiRailCarVisit interface, which EdiRailCarVisitImpl
                // further down implements. As with ediTrainVisit, there is no isSet or unset for
                // this child here.
                target = (RailConsistTransactionDocument.RailConsistTransaction.EdiRailCarVisit) get_store().find_element_user(EDIRAILCARVISIT, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * Sets the "ediRailCarVisit" element
         */
        public void setEdiRailCarVisit(RailConsistTransactionDocument.RailConsistTransaction.EdiRailCarVisit ediRailCarVisit) {
            // The visit's whole contents are copied into the stored slot: its rail car, routing,
            // flex fields and attributes.
            generatedSetterHelperImpl(ediRailCarVisit, EDIRAILCARVISIT, 0, (short)1);
        }
        
        /**
         * Appends and returns a new empty "ediRailCarVisit" element
         */
        public RailConsistTransactionDocument.RailConsistTransaction.EdiRailCarVisit addNewEdiRailCarVisit() {
            synchronized (monitor()) {
                check_orphaned();
                RailConsistTransactionDocument.RailConsistTransaction.EdiRailCarVisit target = null;
                // Appends an empty ediRailCarVisit node. Its rail car and attributes are then
                // filled through the EdiRailCarVisitImpl accessors on the returned object.
                target = (RailConsistTransactionDocument.RailConsistTransaction.EdiRailCarVisit) get_store().add_element_user(EDIRAILCARVISIT);
                return target;
            }
        }
        
        /**
         * Gets a List of "ediRailCarContainer" elements
         */
        public List<RailConsistTransactionDocument.RailConsistTransaction.EdiRailCarContainer> getEdiRailCarContainerList() {
            // The local class has no storage of its own: each List call is forwarded to the
            // indexed accessors of this transaction. The view therefore reflects the current
            // store, and writes go straight into the document.
            final class EdiRailCarContainerList extends AbstractList<RailConsistTransactionDocument.RailConsistTransaction.EdiRailCarContainer> {
                public RailConsistTransactionDocument.RailConsistTransaction.EdiRailCarContainer get(int index) {
                    // An out-of-range index surfaces as the IndexOutOfBoundsException thrown by
                    // getEdiRailCarContainerArray(int).
                    return getEdiRailCarContainerArray(index);
                }
                
                public RailConsistTransactionDocument.RailConsistTransaction.EdiRailCarContainer set(int index, RailConsistTransactionDocument.RailConsistTransaction.EdiRailCarContainer value) {
                    // Reading first means an invalid index throws before anything is written; the
                    // copy into that same slot follows.
                    RailConsistTransactionDocument.RailConsistTransaction.EdiRailCarContainer result = getEdiRailCarContainerArray(index);
                    setEdiRailCarContainerArray(index, value);
                    return result;
                }
                
                public void add(int index, RailConsistTransactionDocument.RailConsistTransaction.EdiRailCarContainer value) {
                    // Creates an empty element at index, shifting later ones up, then copies value
                    // into it. With three containers, add(1, x) moves the old items 1 and 2 to 2
                    // and 3, and size() becomes 4. AbstractList's add(E) calls this with index
                    // size(), which appends.
                    insertNewEdiRailCarContainer(index).set(value);
                }
                
                public RailConsistTransactionDocument.RailConsistTransaction.EdiRailCarContainer remove(int index) {
                    // Fetching before removing lets a bad index throw before the store changes.
                    // The object returned is the node that removeEdiRailCarContainer then takes
                    // out of the document.
                    RailConsistTransactionDocument.RailConsistTransaction.EdiRailCarContainer result = getEdiRailCarContainerArray(index);
                    removeEdiRailCarContainer(index);
                    return result;
                }
                
                public int size() {
                    // Recounted from the store on every call, never cached.
                    return sizeOfEdiRailCarContainerArray();
                }
            }
            
            // The lock covers only the orphan check and the creation of the view. Each later list
            // call locks again inside the methods it forwards to, so a series of list calls is not
            // one atomic step for other threads.
            synchronized (monitor()) {
                check_orphaned();
                return new EdiRailCarContainerList();
            }
        }
        
        /**
         * Gets array of all "ediRailCarContainer" elements
         * @deprecated
         */
        @Deprecated
        public RailConsistTransactionDocument.RailConsistTransaction.EdiRailCarContainer[] getEdiRailCarContainerArray() {
            synchronized (monitor()) {
                check_orphaned();
                // find_all_element_users fills targetList with every ediRailCarContainer child, in
                // document order.
                List targetList = new ArrayList();
                get_store().find_all_element_users(EDIRAILCARCONTAINER, targetList);
                // The array is sized from the list, so a transaction with no containers yields a
                // zero-length array, never null.
                RailConsistTransactionDocument.RailConsistTransaction.EdiRailCarContainer[] result = new RailConsistTransactionDocument.RailConsistTransaction.EdiRailCarContainer[targetList.size()];
                // toArray copies into the prepared array. The result is a snapshot whose length
                // does not follow later adds or removes, though each entry is still a live stored
                // node.
                targetList.toArray(result);
                return result;
            }
        }
        
        /**
         * Gets ith "ediRailCarContainer" element
         */
        public RailConsistTransactionDocument.RailConsistTransaction.EdiRailCarContainer getEdiRailCarContainerArray(int i) {
            synchronized (monitor()) {
                check_orphaned();
                RailConsistTransactionDocument.RailConsistTransaction.EdiRailCarContainer target = null;
                // A null from the store means there is no element at position i. With two
                // containers, i = 2 ends in IndexOutOfBoundsException.
                target = (RailConsistTransactionDocument.RailConsistTransaction.EdiRailCarContainer) get_store().find_element_user(EDIRAILCARCONTAINER, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }
        
        /**
         * Returns number of "ediRailCarContainer" element
         */
        public int sizeOfEdiRailCarContainerArray() {
            synchronized (monitor()) {
                check_orphaned();
                // Counts the ediRailCarContainer children now in the store. Valid indexes for the
                // indexed methods run from 0 to this value minus 1.
                return get_store().count_elements(EDIRAILCARCONTAINER);
            }
        }
        
        /**
         * Sets array of all "ediRailCarContainer" element
         */
        public void setEdiRailCarContainerArray(RailConsistTransactionDocument.RailConsistTransaction.EdiRailCarContainer[] ediRailCarContainerArray) {
            check_orphaned();
            // arraySetterHelper replaces the run of ediRailCarContainer children with copies of
            // the array entries, in array order.
            arraySetterHelper(ediRailCarContainerArray, EDIRAILCARCONTAINER);
        }
        
        /**
         * Sets ith "ediRailCarContainer" element
         */
        public void setEdiRailCarContainerArray(int i, RailConsistTransactionDocument.RailConsistTransaction.EdiRailCarContainer ediRailCarContainer) {
            synchronized (monitor()) {
                check_orphaned();
                RailConsistTransactionDocument.RailConsistTransaction.EdiRailCarContainer target = null;
                // This setter never creates an element: slot i must already exist, checked as in
                // getEdiRailCarContainerArray(int), and the argument's contents are then copied
                // over it.
                target = (RailConsistTransactionDocument.RailConsistTransaction.EdiRailCarContainer) get_store().find_element_user(EDIRAILCARCONTAINER, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                target.set(ediRailCarContainer);
            }
        }
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "ediRailCarContainer" element
         */
        public RailConsistTransactionDocument.RailConsistTransaction.EdiRailCarContainer insertNewEdiRailCarContainer(int i) {
            synchronized (monitor()) {
                check_orphaned();
                RailConsistTransactionDocument.RailConsistTransaction.EdiRailCarContainer target = null;
                // insert_element_user places the empty element at position i among the
                // ediRailCarContainer children, moving the one previously at i, and all after it,
                // up by one.
                target = (RailConsistTransactionDocument.RailConsistTransaction.EdiRailCarContainer) get_store().insert_element_user(EDIRAILCARCONTAINER, i);
                return target;
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "ediRailCarContainer" element
         */
        public RailConsistTransactionDocument.RailConsistTransaction.EdiRailCarContainer addNewEdiRailCarContainer() {
            synchronized (monitor()) {
                check_orphaned();
                RailConsistTransactionDocument.RailConsistTransaction.EdiRailCarContainer target = null;
                // The new element goes after the last existing one; with two containers already
                // present, it becomes index 2.
                target = (RailConsistTransactionDocument.RailConsistTransaction.EdiRailCarContainer) get_store().add_element_user(EDIRAILCARCONTAINER);
                return target;
            }
        }
        
        /**
         * Removes the ith "ediRailCarContainer" element
         */
        public void removeEdiRailCarContainer(int i) {
            synchronized (monitor()) {
                check_orphaned();
                // Later containers shift down: removing index 0 of three leaves the former 1 and 2
                // at 0 and 1. A loop that removes by index must account for that shift.
                get_store().remove_element(EDIRAILCARCONTAINER, i);
            }
        }
        
        /**
         * Gets the "facilityId" attribute
         */
        public java.lang.String getFacilityId() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // facilityId is read as an attribute of the transaction element;
                // find_attribute_user yields its SimpleValue holder or null.
                target = (SimpleValue) get_store().find_attribute_user(FACILITYID);
                if (target == null) {
                    return null;
                }
                // getStringValue turns the holder into plain text; an absent attribute has already
                // returned null above.
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "facilityId" attribute
         */
        public org.apache.xmlbeans.XmlString xgetFacilityId() {
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // Returns the typed XmlString holder as stored, or null when the attribute is
                // absent; no conversion to text happens.
                target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(FACILITYID);
                return target;
            }
        }
        
        /**
         * True if has "facilityId" attribute
         */
        public boolean isSetFacilityId() {
            synchronized (monitor()) {
                check_orphaned();
                // Presence is a null check on the attribute lookup, rather than the element count
                // used by isSetFacility.
                return get_store().find_attribute_user(FACILITYID) != null;
            }
        }
        
        /**
         * Sets the "facilityId" attribute
         */
        public void setFacilityId(java.lang.String facilityId) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // Reuses the existing attribute if there is one and adds it otherwise, so repeated
                // calls replace the value instead of adding a second facilityId.
                target = (SimpleValue) get_store().find_attribute_user(FACILITYID);
                if (target == null) {
                    target = (SimpleValue) get_store().add_attribute_user(FACILITYID);
                }
                // Stores the text on the holder found or created just above.
                target.setStringValue(facilityId);
            }
        }
        
        /**
         * Sets (as xml) the "facilityId" attribute
         */
        public void xsetFacilityId(org.apache.xmlbeans.XmlString facilityId) {
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // Same find-or-create step as setFacilityId, typed as XmlString so the argument
                // can be copied with set.
                target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(FACILITYID);
                if (target == null) {
                    target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(FACILITYID);
                }
                // set copies the value of the given XmlString; the argument itself stays separate
                // from the document.
                target.set(facilityId);
            }
        }
        
        /**
         * Unsets the "facilityId" attribute
         */
        public void unsetFacilityId() {
            synchronized (monitor()) {
                check_orphaned();
                // Removes the facilityId attribute from the transaction element; getFacilityId
                // returns null afterwards.
                get_store().remove_attribute(FACILITYID);
            }
        }
        /**
         * An XML ediRailCarContainer(@http://www.talbero.com/argo).
         *
         * This is a complex type.
         */
        public static class EdiRailCarContainerImpl extends XmlComplexContentImpl implements RailConsistTransactionDocument.RailConsistTransaction.EdiRailCarContainer {
            /**
             * Serialization version for the per-container entry type.
             */
            private static final long serialVersionUID = 1L;
            
            /**
             * Like the other nested types, this class keeps only static QName constants; every
             * value of an entry lives in the store.
             */
            public EdiRailCarContainerImpl(SchemaType sType) {
                super(sType);
            }

            /**
             * Child and attribute names of one ediRailCarContainer entry. CONTAINERRAILCARPOSITION
             * is used with the attribute calls, the rest with the element calls.
             */
            private static final QName EDICONTAINER = new QName("http://www.talbero.com/argo", "ediContainer");
            private static final QName EDICOMMODITY = new QName("http://www.talbero.com/argo", "ediCommodity");
            private static final QName EDIATTACHEDEQUIPMENT = new QName("http://www.talbero.com/argo", "ediAttachedEquipment");
            private static final QName EDIHAZARD = new QName("http://www.talbero.com/argo", "ediHazard");
            private static final QName EDIWAYBILL = new QName("http://www.talbero.com/argo", "ediWayBill");
            /**
             * orderNbr and releaseNbr are child elements that hold text. They are read and written
             * as strings, like the attributes, but through the element calls of the store.
             */
            private static final QName ORDERNBR = new QName("http://www.talbero.com/argo", "orderNbr");
            private static final QName RELEASENBR = new QName("http://www.talbero.com/argo", "releaseNbr");
            private static final QName EDIFLEXFIELDS = new QName("http://www.talbero.com/argo", "ediFlexFields");
            private static final QName CONTAINERRAILCARPOSITION = new QName("http://www.talbero.com/argo", "containerRailCarPosition");
            
            /**
             * Gets the "ediContainer" element
             */
            public EdiContainer getEdiContainer() {
                synchronized (monitor()) {
                    check_orphaned();
                    EdiContainer target = null;
                    // The entry's container comes from the first ediContainer child, or null if
                    // there is none. There is no isSet or unset for it in this class.
                    target = (EdiContainer) get_store().find_element_user(EDICONTAINER, 0);
                    if (target == null) {
                        return null;
                    }
                    return target;
                }
            }
            
            /**
             * Sets the "ediContainer" element
             */
            public void setEdiContainer(EdiContainer ediContainer) {
                // Copies the given EdiContainer's contents into the entry's first ediContainer
                // slot.
                generatedSetterHelperImpl(ediContainer, EDICONTAINER, 0, (short)1);
            }
            
            /**
             * Appends and returns a new empty "ediContainer" element
             */
            public EdiContainer addNewEdiContainer() {
                synchronized (monitor()) {
                    check_orphaned();
                    EdiContainer target = null;
                    // Appends an empty ediContainer; it is filled through the returned stored
                    // node.
                    target = (EdiContainer) get_store().add_element_user(EDICONTAINER);
                    return target;
                }
            }
            
            /**
             * Gets the "ediCommodity" element
             */
            public EdiCommodity getEdiCommodity() {
                synchronized (monitor()) {
                    check_orphaned();
                    EdiCommodity target = null;
                    // First ediCommodity child or null. Unlike ediContainer, this child also has
                    // isSet and unset accessors.
                    target = (EdiCommodity) get_store().find_element_user(EDICOMMODITY, 0);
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
                    // Counts ediCommodity children; one or more reads as set.
                    return get_store().count_elements(EDICOMMODITY) != 0;
                }
            }
            
            /**
             * Sets the "ediCommodity" element
             */
            public void setEdiCommodity(EdiCommodity ediCommodity) {
                // Copies the commodity into the first ediCommodity slot; the argument itself is
                // not attached.
                generatedSetterHelperImpl(ediCommodity, EDICOMMODITY, 0, (short)1);
            }
            
            /**
             * Appends and returns a new empty "ediCommodity" element
             */
            public EdiCommodity addNewEdiCommodity() {
                synchronized (monitor()) {
                    check_orphaned();
                    EdiCommodity target = null;
                    // Appends another ediCommodity even if one exists; getEdiCommodity keeps
                    // returning the first.
                    target = (EdiCommodity) get_store().add_element_user(EDICOMMODITY);
                    return target;
                }
            }
            
            /**
             * Unsets the "ediCommodity" element
             */
            public void unsetEdiCommodity() {
                synchronized (monitor()) {
                    check_orphaned();
                    // Removes only the first ediCommodity child.
                    get_store().remove_element(EDICOMMODITY, 0);
                }
            }
            
            /**
             * Gets a List of "ediAttachedEquipment" elements
             */
            public List<EdiAttachedEquipment> getEdiAttachedEquipmentList() {
                // Live List over the entry's ediAttachedEquipment children, built like the
                // container list of the transaction: it has no storage, and every call is
                // forwarded to the indexed methods below.
                final class EdiAttachedEquipmentList extends AbstractList<EdiAttachedEquipment> {
                    public EdiAttachedEquipment get(int index) {
                        return getEdiAttachedEquipmentArray(index);
                    }
                    
                    public EdiAttachedEquipment set(int index, EdiAttachedEquipment value) {
                        // An invalid index throws from this read before any write happens.
                        EdiAttachedEquipment result = getEdiAttachedEquipmentArray(index);
                        setEdiAttachedEquipmentArray(index, value);
                        return result;
                    }
                    
                    public void add(int index, EdiAttachedEquipment value) {
                        // Inserts an empty element at index and copies value into it. add(0, e) on
                        // an empty list creates the first element, and the inherited add(E)
                        // appends at size().
                        insertNewEdiAttachedEquipment(index).set(value);
                    }
                    
                    public EdiAttachedEquipment remove(int index) {
                        // The element is fetched first so that a bad index fails before removal;
                        // the removed node is what the caller receives.
                        EdiAttachedEquipment result = getEdiAttachedEquipmentArray(index);
                        removeEdiAttachedEquipment(index);
                        return result;
                    }
                    
                    public int size() {
                        // Recounted from the store each time.
                        return sizeOfEdiAttachedEquipmentArray();
                    }
                }
                
                // Locks only around the orphan check and the creation of the view; later calls
                // lock inside the forwarded methods.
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
                    List targetList = new ArrayList();
                    // Gathers every attached-equipment child, in document order, into the raw
                    // list.
                    get_store().find_all_element_users(EDIATTACHEDEQUIPMENT, targetList);
                    // Zero children give a zero-length array, and later changes to the store do
                    // not change this array's length.
                    EdiAttachedEquipment[] result = new EdiAttachedEquipment[targetList.size()];
                    targetList.toArray(result);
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
                    // Position i is looked up afresh on each call, and a null result becomes
                    // IndexOutOfBoundsException. With one item, only i = 0 succeeds.
                    target = (EdiAttachedEquipment) get_store().find_element_user(EDIATTACHEDEQUIPMENT, i);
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
                    // Count of attached-equipment children; the live list's size() returns this
                    // value.
                    return get_store().count_elements(EDIATTACHEDEQUIPMENT);
                }
            }
            
            /**
             * Sets array of all "ediAttachedEquipment" element
             */
            public void setEdiAttachedEquipmentArray(EdiAttachedEquipment[] ediAttachedEquipmentArray) {
                check_orphaned();
                // Replaces all ediAttachedEquipment children with copies of the array's entries,
                // in order.
                arraySetterHelper(ediAttachedEquipmentArray, EDIATTACHEDEQUIPMENT);
            }
            
            /**
             * Sets ith "ediAttachedEquipment" element
             */
            public void setEdiAttachedEquipmentArray(int i, EdiAttachedEquipment ediAttachedEquipment) {
                synchronized (monitor()) {
                    check_orphaned();
                    EdiAttachedEquipment target = null;
                    // Overwrites an existing slot only; a missing position throws instead of
                    // appending.
                    target = (EdiAttachedEquipment) get_store().find_element_user(EDIATTACHEDEQUIPMENT, i);
                    if (target == null) {
                        throw new IndexOutOfBoundsException();
                    }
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
                    // Inserts at i and shifts later items up. insertNewEdiAttachedEquipment(0) on
                    // two items puts the new one first and the old ones at 1 and 2.
                    target = (EdiAttachedEquipment) get_store().insert_element_user(EDIATTACHEDEQUIPMENT, i);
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
                    // Appends after the last attached-equipment element, so
                    // sizeOfEdiAttachedEquipmentArray() is one larger afterwards.
                    target = (EdiAttachedEquipment) get_store().add_element_user(EDIATTACHEDEQUIPMENT);
                    return target;
                }
            }
            
            /**
             * Removes the ith "ediAttachedEquipment" element
             */
            public void removeEdiAttachedEquipment(int i) {
                synchronized (monitor()) {
                    check_orphaned();
                    // Removes position i; the items after it move down by one.
                    get_store().remove_element(EDIATTACHEDEQUIPMENT, i);
                }
            }
            
            /**
             * Gets a List of "ediHazard" elements
             */
            public List<EdiHazard> getEdiHazardList() {
                // Live hazard list. get, set, add, remove and size map onto
                // getEdiHazardArray(int), setEdiHazardArray(int, ...), insertNewEdiHazard,
                // removeEdiHazard and sizeOfEdiHazardArray.
                final class EdiHazardList extends AbstractList<EdiHazard> {
                    public EdiHazard get(int index) {
                        return getEdiHazardArray(index);
                    }
                    
                    public EdiHazard set(int index, EdiHazard value) {
                        // The read comes before the write, so an out-of-range index throws with
                        // the store unchanged.
                        EdiHazard result = getEdiHazardArray(index);
                        setEdiHazardArray(index, value);
                        return result;
                    }
                    
                    public void add(int index, EdiHazard value) {
                        // Each add creates an empty hazard at index and copies value into it.
                        // Adding three hazards with add(e) leaves them at 0, 1 and 2, in call
                        // order.
                        insertNewEdiHazard(index).set(value);
                    }
                    
                    public EdiHazard remove(int index) {
                        // Gets the hazard before removing it, so a bad index throws without
                        // touching the store.
                        EdiHazard result = getEdiHazardArray(index);
                        removeEdiHazard(index);
                        return result;
                    }
                    
                    public int size() {
                        // Delegates to the store count on every call.
                        return sizeOfEdiHazardArray();
                    }
                }
                
                synchronized (monitor()) {
                    check_orphaned();
                    // The view is created under the lock but holds no snapshot; calls made through
                    // it later see the store as it is at that time.
                    return new EdiHazardList();
                }
            }
            
            /**
             * Gets array of all "ediHazard" elements
             * @deprecated
             */
            @Deprecated
            public EdiHazard[] getEdiHazardArray() {
                synchronized (monitor()) {
                    check_orphaned();
                    List targetList = new ArrayList();
                    // Collects every hazard child of this entry, in document order.
                    get_store().find_all_element_users(EDIHAZARD, targetList);
                    // Array length equals the number of hazards found, and is zero when there are
                    // none.
                    EdiHazard[] result = new EdiHazard[targetList.size()];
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
                    // A missing position i becomes IndexOutOfBoundsException rather than a null
                    // return, in contrast to the single-valued getters.
                    target = (EdiHazard) get_store().find_element_user(EDIHAZARD, i);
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
                    // Number of hazard children; indexes 0 to this value minus 1 are valid.
                    return get_store().count_elements(EDIHAZARD);
                }
            }
            
            /**
             * Sets array of all "ediHazard" element
             */
            public void setEdiHazardArray(EdiHazard[] ediHazardArray) {
                check_orphaned();
                // Replaces every hazard child with copies of the array entries, in array order.
                arraySetterHelper(ediHazardArray, EDIHAZARD);
            }
            
            /**
             * Sets ith "ediHazard" element
             */
            public void setEdiHazardArray(int i, EdiHazard ediHazard) {
                synchronized (monitor()) {
                    check_orphaned();
                    EdiHazard target = null;
                    // The slot must already exist; this does not append when i equals the current
                    // count.
                    target = (EdiHazard) get_store().find_element_user(EDIHAZARD, i);
                    if (target == null) {
                        throw new IndexOutOfBoundsException();
                    }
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
                    // New empty hazard at position i; existing hazards from i onward move up by
                    // one.
                    target = (EdiHazard) get_store().insert_element_user(EDIHAZARD, i);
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
                    // Adds a hazard after the last one and returns its stored node.
                    target = (EdiHazard) get_store().add_element_user(EDIHAZARD);
                    return target;
                }
            }
            
            /**
             * Removes the ith "ediHazard" element
             */
            public void removeEdiHazard(int i) {
                synchronized (monitor()) {
                    check_orphaned();
                    // Removes hazard i; the hazards after it move down one place.
                    get_store().remove_element(EDIHAZARD, i);
                }
            }
            
            /**
             * Gets the "ediWayBill" element
             */
            public EdiWayBill getEdiWayBill() {
                synchronized (monitor()) {
                    check_orphaned();
                    EdiWayBill target = null;
                    // First ediWayBill child of the entry, or null.
                    target = (EdiWayBill) get_store().find_element_user(EDIWAYBILL, 0);
                    if (target == null) {
                        return null;
                    }
                    return target;
                }
            }
            
            /**
             * True if has "ediWayBill" element
             */
            public boolean isSetEdiWayBill() {
                synchronized (monitor()) {
                    check_orphaned();
                    // Counts ediWayBill children; any non-zero count reads as set.
                    return get_store().count_elements(EDIWAYBILL) != 0;
                }
            }
            
            /**
             * Sets the "ediWayBill" element
             */
            public void setEdiWayBill(EdiWayBill ediWayBill) {
                // Copies the waybill into the first ediWayBill slot through the inherited helper.
                generatedSetterHelperImpl(ediWayBill, EDIWAYBILL, 0, (short)1);
            }
            
            /**
             * Appends and returns a new empty "ediWayBill" element
             */
            public EdiWayBill addNewEdiWayBill() {
                synchronized (monitor()) {
                    check_orphaned();
                    EdiWayBill target = null;
                    // Appends an empty ediWayBill without checking for an existing one.
                    target = (EdiWayBill) get_store().add_element_user(EDIWAYBILL);
                    return target;
                }
            }
            
            /**
             * Unsets the "ediWayBill" element
             */
            public void unsetEdiWayBill() {
                synchronized (monitor()) {
                    check_orphaned();
                    // Removes only the first ediWayBill.
                    get_store().remove_element(EDIWAYBILL, 0);
                }
            }
            
            /**
             * Gets the "orderNbr" element
             */
            public java.lang.String getOrderNbr() {
                synchronized (monitor()) {
                    check_orphaned();
                    SimpleValue target = null;
                    // orderNbr is a child element holding text, so the node is read as a
                    // SimpleValue and its text returned; null means there is no orderNbr element.
                    target = (SimpleValue) get_store().find_element_user(ORDERNBR, 0);
                    if (target == null) {
                        return null;
                    }
                    return target.getStringValue();
                }
            }
            
            /**
             * Gets (as xml) the "orderNbr" element
             */
            public org.apache.xmlbeans.XmlString xgetOrderNbr() {
                synchronized (monitor()) {
                    check_orphaned();
                    org.apache.xmlbeans.XmlString target = null;
                    // Typed holder of the orderNbr element, or null, without converting to text.
                    target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(ORDERNBR, 0);
                    return target;
                }
            }
            
            /**
             * True if has "orderNbr" element
             */
            public boolean isSetOrderNbr() {
                synchronized (monitor()) {
                    check_orphaned();
                    // Element presence is tested by count, unlike the attribute presence checks,
                    // which test the lookup for null.
                    return get_store().count_elements(ORDERNBR) != 0;
                }
            }
            
            /**
             * Sets the "orderNbr" element
             */
            public void setOrderNbr(java.lang.String orderNbr) {
                synchronized (monitor()) {
                    check_orphaned();
                    SimpleValue target = null;
                    // Find-or-add keeps a single orderNbr: an existing element is overwritten;
                    // otherwise one is appended and then given the text.
                    target = (SimpleValue) get_store().find_element_user(ORDERNBR, 0);
                    if (target == null) {
                        target = (SimpleValue) get_store().add_element_user(ORDERNBR);
                    }
                    target.setStringValue(orderNbr);
                }
            }
            
            /**
             * Sets (as xml) the "orderNbr" element
             */
            public void xsetOrderNbr(org.apache.xmlbeans.XmlString orderNbr) {
                synchronized (monitor()) {
                    check_orphaned();
                    org.apache.xmlbeans.XmlString target = null;
                    // Same find-or-add as setOrderNbr, but set copies the value out of the given
                    // XmlString.
                    target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(ORDERNBR, 0);
                    if (target == null) {
                        target = (org.apache.xmlbeans.XmlString) get_store().add_element_user(ORDERNBR);
                    }
                    target.set(orderNbr);
                }
            }
            
            /**
             * Unsets the "orderNbr" element
             */
            public void unsetOrderNbr() {
                synchronized (monitor()) {
                    check_orphaned();
                    // Removes the first orderNbr element; getOrderNbr returns null afterwards if
                    // it was the only one.
                    get_store().remove_element(ORDERNBR, 0);
                }
            }
            
            /**
             * Gets the "releaseNbr" element
             */
            public java.lang.String getReleaseNbr() {
                synchronized (monitor()) {
                    check_orphaned();
                    SimpleValue target = null;
                    // releaseNbr follows the orderNbr pattern: the text of the first releaseNbr
                    // element, or null when absent.
                    target = (SimpleValue) get_store().find_element_user(RELEASENBR, 0);
                    if (target == null) {
                        return null;
                    }
                    return target.getStringValue();
                }
            }
            
            /**
             * Gets (as xml) the "releaseNbr" element
             */
            public org.apache.xmlbeans.XmlString xgetReleaseNbr() {
                synchronized (monitor()) {
                    check_orphaned();
                    org.apache.xmlbeans.XmlString target = null;
                    // Returns the releaseNbr node typed as XmlString, or null.
                    target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(RELEASENBR, 0);
                    return target;
                }
            }
            
            /**
             * True if has "releaseNbr" element
             */
            public boolean isSetReleaseNbr() {
                synchronized (monitor()) {
                    check_orphaned();
                    // True when at least one releaseNbr element exists.
                    return get_store().count_elements(RELEASENBR) != 0;
                }
            }
            
            /**
             * Sets the "releaseNbr" element
             */
            public void setReleaseNbr(java.lang.String releaseNbr) {
                synchronized (monitor()) {
                    check_orphaned();
                    SimpleValue target = null;
                    // Overwrites the first releaseNbr if present and appends one otherwise, so
                    // repeated calls never add a second.
                    target = (SimpleValue) get_store().find_element_user(RELEASENBR, 0);
                    if (target == null) {
                        target = (SimpleValue) get_store().add_element_user(RELEASENBR);
                    }
                    target.setStringValue(releaseNbr);
                }
            }
            
            /**
             * Sets (as xml) the "releaseNbr" element
             */
            public void xsetReleaseNbr(org.apache.xmlbeans.XmlString releaseNbr) {
                synchronized (monitor()) {
                    check_orphaned();
                    org.apache.xmlbeans.XmlString target = null;
                    // Find-or-add, then the XmlString's value is copied into the stored node.
                    target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(RELEASENBR, 0);
                    if (target == null) {
                        target = (org.apache.xmlbeans.XmlString) get_store().add_element_user(RELEASENBR);
                    }
                    target.set(releaseNbr);
                }
            }
            
            /**
             * Unsets the "releaseNbr" element
             */
            public void unsetReleaseNbr() {
                synchronized (monitor()) {
                    check_orphaned();
                    // Drops the first releaseNbr element.
                    get_store().remove_element(RELEASENBR, 0);
                }
            }
            
            /**
             * Gets the "ediFlexFields" element
             */
            public EdiFlexFields getEdiFlexFields() {
                synchronized (monitor()) {
                    check_orphaned();
                    EdiFlexFields target = null;
                    // First ediFlexFields child of the entry, or null.
                    target = (EdiFlexFields) get_store().find_element_user(EDIFLEXFIELDS, 0);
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
                    // Set when one or more ediFlexFields children exist.
                    return get_store().count_elements(EDIFLEXFIELDS) != 0;
                }
            }
            
            /**
             * Sets the "ediFlexFields" element
             */
            public void setEdiFlexFields(EdiFlexFields ediFlexFields) {
                // Copies the flex fields into the first ediFlexFields slot.
                generatedSetterHelperImpl(ediFlexFields, EDIFLEXFIELDS, 0, (short)1);
            }
            
            /**
             * Appends and returns a new empty "ediFlexFields" element
             */
            public EdiFlexFields addNewEdiFlexFields() {
                synchronized (monitor()) {
                    check_orphaned();
                    EdiFlexFields target = null;
                    // Appends another ediFlexFields node even if one exists.
                    target = (EdiFlexFields) get_store().add_element_user(EDIFLEXFIELDS);
                    return target;
                }
            }
            
            /**
             * Unsets the "ediFlexFields" element
             */
            public void unsetEdiFlexFields() {
                synchronized (monitor()) {
                    check_orphaned();
                    // Removes the first ediFlexFields child.
                    get_store().remove_element(EDIFLEXFIELDS, 0);
                }
            }
            
            /**
             * Gets the "containerRailCarPosition" attribute
             */
            public java.lang.String getContainerRailCarPosition() {
                synchronized (monitor()) {
                    check_orphaned();
                    SimpleValue target = null;
                    // containerRailCarPosition is an attribute of the entry element, returned as
                    // text, or null when absent.
                    target = (SimpleValue) get_store().find_attribute_user(CONTAINERRAILCARPOSITION);
                    if (target == null) {
                        return null;
                    }
                    return target.getStringValue();
                }
            }
            
            /**
             * Gets (as xml) the "containerRailCarPosition" attribute
             */
            public org.apache.xmlbeans.XmlString xgetContainerRailCarPosition() {
                synchronized (monitor()) {
                    check_orphaned();
                    org.apache.xmlbeans.XmlString target = null;
                    // Typed attribute holder or null, with no conversion.
                    target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERRAILCARPOSITION);
                    return target;
                }
            }
            
            /**
             * True if has "containerRailCarPosition" attribute
             */
            public boolean isSetContainerRailCarPosition() {
                synchronized (monitor()) {
                    check_orphaned();
                    // A non-null lookup means the attribute is present.
                    return get_store().find_attribute_user(CONTAINERRAILCARPOSITION) != null;
                }
            }
            
            /**
             * Sets the "containerRailCarPosition" attribute
             */
            public void setContainerRailCarPosition(java.lang.String containerRailCarPosition) {
                synchronized (monitor()) {
                    check_orphaned();
                    SimpleValue target = null;
                    // Reuses the attribute if present and otherwise adds it, then stores the text,
                    // so each entry carries one position value.
                    target = (SimpleValue) get_store().find_attribute_user(CONTAINERRAILCARPOSITION);
                    if (target == null) {
                        target = (SimpleValue) get_store().add_attribute_user(CONTAINERRAILCARPOSITION);
                    }
                    target.setStringValue(containerRailCarPosition);
                }
            }
            
            /**
             * Sets (as xml) the "containerRailCarPosition" attribute
             */
            public void xsetContainerRailCarPosition(org.apache.xmlbeans.XmlString containerRailCarPosition) {
                synchronized (monitor()) {
                    check_orphaned();
                    org.apache.xmlbeans.XmlString target = null;
                    // Same lookup-then-create step as the string setter; the XmlString's value is
                    // copied, not the object.
                    target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERRAILCARPOSITION);
                    if (target == null) {
                        target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(CONTAINERRAILCARPOSITION);
                    }
                    target.set(containerRailCarPosition);
                }
            }
            
            /**
             * Unsets the "containerRailCarPosition" attribute
             */
            public void unsetContainerRailCarPosition() {
                synchronized (monitor()) {
                    check_orphaned();
                    // Removes the attribute; getContainerRailCarPosition returns null afterwards.
                    get_store().remove_attribute(CONTAINERRAILCARPOSITION);
                }
            }
        }
        /**
         * An XML ediRailCarVisit(@http://www.talbero.com/argo).
         *
         * This is a complex type.
         */
        public static class EdiRailCarVisitImpl extends XmlComplexContentImpl implements RailConsistTransactionDocument.RailConsistTransaction.EdiRailCarVisit {
            /**
             * Serialization version for the rail-car visit type.
             */
            private static final long serialVersionUID = 1L;
            
            public EdiRailCarVisitImpl(SchemaType sType) {
                super(sType);
            }

            /**
             * RAILCAR, RAILCARROUTING and RAILCARFLEXFIELDS name child elements; the remaining
             * five name attributes of the visit element, read through the attribute calls.
             */
            private static final QName RAILCAR = new QName("http://www.talbero.com/argo", "railCar");
            private static final QName RAILCARROUTING = new QName("http://www.talbero.com/argo", "railCarRouting");
            private static final QName RAILCARFLEXFIELDS = new QName("http://www.talbero.com/argo", "railCarFlexFields");
            /**
             * railCarSequence is kept as an XmlAnySimpleType holder, unlike the other four
             * attributes, which are handled as text.
             */
            private static final QName RAILCARSEQUENCE = new QName("http://www.talbero.com/argo", "railCarSequence");
            private static final QName RAILCARDESTINATION = new QName("http://www.talbero.com/argo", "railCarDestination");
            private static final QName RAILCARORIGIN = new QName("http://www.talbero.com/argo", "railCarOrigin");
            private static final QName RAILCARCITY = new QName("http://www.talbero.com/argo", "railCarCity");
            private static final QName RAILCARSTATE = new QName("http://www.talbero.com/argo", "railCarState");
            
            /**
             * Gets the "railCar" element
             */
            public EdiRailCar getRailCar() {
                synchronized (monitor()) {
                    check_orphaned();
                    EdiRailCar target = null;
                    // First railCar child or null; this class has no isSet or unset for railCar.
                    target = (EdiRailCar) get_store().find_element_user(RAILCAR, 0);
                    if (target == null) {
                        return null;
                    }
                    return target;
                }
            }
            
            /**
             * Sets the "railCar" element
             */
            public void setRailCar(EdiRailCar railCar) {
                // Copies the rail car into the first railCar slot; the argument stays detached.
                generatedSetterHelperImpl(railCar, RAILCAR, 0, (short)1);
            }
            
            /**
             * Appends and returns a new empty "railCar" element
             */
            public EdiRailCar addNewRailCar() {
                synchronized (monitor()) {
                    check_orphaned();
                    EdiRailCar target = null;
                    // Appends an empty railCar and returns the stored node.
                    target = (EdiRailCar) get_store().add_element_user(RAILCAR);
                    return target;
                }
            }
            
            /**
             * Gets the "railCarRouting" element
             */
            public EdiRouting getRailCarRouting() {
                synchronized (monitor()) {
                    check_orphaned();
                    EdiRouting target = null;
                    // First railCarRouting child, or null.
                    target = (EdiRouting) get_store().find_element_user(RAILCARROUTING, 0);
                    if (target == null) {
                        return null;
                    }
                    return target;
                }
            }
            
            /**
             * True if has "railCarRouting" element
             */
            public boolean isSetRailCarRouting() {
                synchronized (monitor()) {
                    check_orphaned();
                    // Set when at least one railCarRouting child exists.
                    return get_store().count_elements(RAILCARROUTING) != 0;
                }
            }
            
            /**
             * Sets the "railCarRouting" element
             */
            public void setRailCarRouting(EdiRouting railCarRouting) {
                // Copies the routing into the first railCarRouting slot.
                generatedSetterHelperImpl(railCarRouting, RAILCARROUTING, 0, (short)1);
            }
            
            /**
             * Appends and returns a new empty "railCarRouting" element
             */
            public EdiRouting addNewRailCarRouting() {
                synchronized (monitor()) {
                    check_orphaned();
                    EdiRouting target = null;
                    // Appends another railCarRouting node without checking for one already
                    // present.
                    target = (EdiRouting) get_store().add_element_user(RAILCARROUTING);
                    return target;
                }
            }
            
            /**
             * Unsets the "railCarRouting" element
             */
            public void unsetRailCarRouting() {
                synchronized (monitor()) {
                    check_orphaned();
                    // Removes the first railCarRouting child.
                    get_store().remove_element(RAILCARROUTING, 0);
                }
            }
            
            /**
             * Gets the "railCarFlexFields" element
             */
            public RailConsistTransactionDocument.RailConsistTransaction.EdiRailCarVisit.RailCarFlexFields getRailCarFlexFields() {
                synchronized (monitor()) {
                    check_orphaned();
                    RailConsistTransactionDocument.RailConsistTransaction.EdiRailCarVisit.RailCarFlexFields target = null;
                    // The cast targets the nested RailCarFlexFields interface, implemented by
                    // RailCarFlexFieldsImpl below; null when absent.
                    target = (RailConsistTransactionDocument.RailConsistTransaction.EdiRailCarVisit.RailCarFlexFields) get_store().find_element_user(RAILCARFLEXFIELDS, 0);
                    if (target == null) {
                        return null;
                    }
                    return target;
                }
            }
            
            /**
             * True if has "railCarFlexFields" element
             */
            public boolean isSetRailCarFlexFields() {
                synchronized (monitor()) {
                    check_orphaned();
                    // Set when one or more railCarFlexFields children exist.
                    return get_store().count_elements(RAILCARFLEXFIELDS) != 0;
                }
            }
            
            /**
             * Sets the "railCarFlexFields" element
             */
            public void setRailCarFlexFields(RailConsistTransactionDocument.RailConsistTransaction.EdiRailCarVisit.RailCarFlexFields railCarFlexFields) {
                // Copies the argument's flex-string content into the first railCarFlexFields slot.
                generatedSetterHelperImpl(railCarFlexFields, RAILCARFLEXFIELDS, 0, (short)1);
            }
            
            /**
             * Appends and returns a new empty "railCarFlexFields" element
             */
            public RailConsistTransactionDocument.RailConsistTransaction.EdiRailCarVisit.RailCarFlexFields addNewRailCarFlexFields() {
                synchronized (monitor()) {
                    check_orphaned();
                    RailConsistTransactionDocument.RailConsistTransaction.EdiRailCarVisit.RailCarFlexFields target = null;
                    // Appends an empty railCarFlexFields node, whose strings are then set through
                    // the RailCarFlexFieldsImpl accessors.
                    target = (RailConsistTransactionDocument.RailConsistTransaction.EdiRailCarVisit.RailCarFlexFields) get_store().add_element_user(RAILCARFLEXFIELDS);
                    return target;
                }
            }
            
            /**
             * Unsets the "railCarFlexFields" element
             */
            public void unsetRailCarFlexFields() {
                synchronized (monitor()) {
                    check_orphaned();
                    // Removes the first railCarFlexFields child together with its strings.
                    get_store().remove_element(RAILCARFLEXFIELDS, 0);
                }
            }
            
            /**
             * Gets the "railCarSequence" attribute
             */
            public org.apache.xmlbeans.XmlAnySimpleType getRailCarSequence() {
                synchronized (monitor()) {
                    check_orphaned();
                    org.apache.xmlbeans.XmlAnySimpleType target = null;
                    // Returns the attribute holder itself, so callers read the sequence through
                    // the XmlAnySimpleType API, for example getStringValue; null when absent.
                    target = (org.apache.xmlbeans.XmlAnySimpleType) get_store().find_attribute_user(RAILCARSEQUENCE);
                    if (target == null) {
                        return null;
                    }
                    return target;
                }
            }
            
            /**
             * True if has "railCarSequence" attribute
             */
            public boolean isSetRailCarSequence() {
                synchronized (monitor()) {
                    check_orphaned();
                    // Presence is a null check on the attribute lookup.
                    return get_store().find_attribute_user(RAILCARSEQUENCE) != null;
                }
            }
            
            /**
             * Sets the "railCarSequence" attribute
             */
            public void setRailCarSequence(org.apache.xmlbeans.XmlAnySimpleType railCarSequence) {
                // Find-or-add on the attribute, then a copy of the argument's value. The attribute
                // occurs at most once on its element.
                synchronized (monitor()) {
                    check_orphaned();
                    org.apache.xmlbeans.XmlAnySimpleType target = null;
                    target = (org.apache.xmlbeans.XmlAnySimpleType) get_store().find_attribute_user(RAILCARSEQUENCE);
                    if (target == null) {
                        target = (org.apache.xmlbeans.XmlAnySimpleType) get_store().add_attribute_user(RAILCARSEQUENCE);
                    }
                    target.set(railCarSequence);
                }
            }
            
            /**
             * Appends and returns a new empty "railCarSequence" attribute
             */
            public org.apache.xmlbeans.XmlAnySimpleType addNewRailCarSequence() {
                synchronized (monitor()) {
                    check_orphaned();
                    org.apache.xmlbeans.XmlAnySimpleType target = null;
                    // Unlike setRailCarSequence, this calls add_attribute_user without a lookup
                    // first, then returns the new holder for the caller to fill in.
                    target = (org.apache.xmlbeans.XmlAnySimpleType) get_store().add_attribute_user(RAILCARSEQUENCE);
                    return target;
                }
            }
            
            /**
             * Unsets the "railCarSequence" attribute
             */
            public void unsetRailCarSequence() {
                synchronized (monitor()) {
                    check_orphaned();
                    // Removes the railCarSequence attribute; getRailCarSequence returns null
                    // afterwards.
                    get_store().remove_attribute(RAILCARSEQUENCE);
                }
            }
            
            /**
             * Gets the "railCarDestination" attribute
             */
            public java.lang.String getRailCarDestination() {
                synchronized (monitor()) {
                    check_orphaned();
                    SimpleValue target = null;
                    // Destination is read as attribute text; null when the attribute is absent.
                    target = (SimpleValue) get_store().find_attribute_user(RAILCARDESTINATION);
                    if (target == null) {
                        return null;
                    }
                    return target.getStringValue();
                }
            }
            
            /**
             * Gets (as xml) the "railCarDestination" attribute
             */
            public org.apache.xmlbeans.XmlString xgetRailCarDestination() {
                synchronized (monitor()) {
                    check_orphaned();
                    org.apache.xmlbeans.XmlString target = null;
                    // Typed XmlString holder of the destination, or null.
                    target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(RAILCARDESTINATION);
                    return target;
                }
            }
            
            /**
             * True if has "railCarDestination" attribute
             */
            public boolean isSetRailCarDestination() {
                synchronized (monitor()) {
                    check_orphaned();
                    // True when the destination attribute exists.
                    return get_store().find_attribute_user(RAILCARDESTINATION) != null;
                }
            }
            
            /**
             * Sets the "railCarDestination" attribute
             */
            public void setRailCarDestination(java.lang.String railCarDestination) {
                synchronized (monitor()) {
                    check_orphaned();
                    SimpleValue target = null;
                    // Finds or adds the attribute and then stores the text, so repeated calls
                    // replace the value.
                    target = (SimpleValue) get_store().find_attribute_user(RAILCARDESTINATION);
                    if (target == null) {
                        target = (SimpleValue) get_store().add_attribute_user(RAILCARDESTINATION);
                    }
                    target.setStringValue(railCarDestination);
                }
            }
            
            /**
             * Sets (as xml) the "railCarDestination" attribute
             */
            public void xsetRailCarDestination(org.apache.xmlbeans.XmlString railCarDestination) {
                synchronized (monitor()) {
                    check_orphaned();
                    org.apache.xmlbeans.XmlString target = null;
                    // Find-or-create; the XmlString's value is then copied onto the stored holder.
                    target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(RAILCARDESTINATION);
                    if (target == null) {
                        target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(RAILCARDESTINATION);
                    }
                    target.set(railCarDestination);
                }
            }
            
            /**
             * Unsets the "railCarDestination" attribute
             */
            public void unsetRailCarDestination() {
                synchronized (monitor()) {
                    check_orphaned();
                    // Removes the destination attribute.
                    get_store().remove_attribute(RAILCARDESTINATION);
                }
            }
            
            /**
             * Gets the "railCarOrigin" attribute
             */
            public java.lang.String getRailCarOrigin() {
                synchronized (monitor()) {
                    check_orphaned();
                    SimpleValue target = null;
                    // Origin text from its attribute, or null when missing.
                    target = (SimpleValue) get_store().find_attribute_user(RAILCARORIGIN);
                    if (target == null) {
                        return null;
                    }
                    return target.getStringValue();
                }
            }
            
            /**
             * Gets (as xml) the "railCarOrigin" attribute
             */
            public org.apache.xmlbeans.XmlString xgetRailCarOrigin() {
                synchronized (monitor()) {
                    check_orphaned();
                    org.apache.xmlbeans.XmlString target = null;
                    // Typed holder of the origin attribute, or null.
                    target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(RAILCARORIGIN);
                    return target;
                }
            }
            
            /**
             * True if has "railCarOrigin" attribute
             */
            public boolean isSetRailCarOrigin() {
                synchronized (monitor()) {
                    check_orphaned();
                    // A non-null lookup means origin is present.
                    return get_store().find_attribute_user(RAILCARORIGIN) != null;
                }
            }
            
            /**
             * Sets the "railCarOrigin" attribute
             */
            public void setRailCarOrigin(java.lang.String railCarOrigin) {
                synchronized (monitor()) {
                    check_orphaned();
                    SimpleValue target = null;
                    // Reuses or creates the origin attribute before storing the text.
                    target = (SimpleValue) get_store().find_attribute_user(RAILCARORIGIN);
                    if (target == null) {
                        target = (SimpleValue) get_store().add_attribute_user(RAILCARORIGIN);
                    }
                    target.setStringValue(railCarOrigin);
                }
            }
            
            /**
             * Sets (as xml) the "railCarOrigin" attribute
             */
            public void xsetRailCarOrigin(org.apache.xmlbeans.XmlString railCarOrigin) {
                synchronized (monitor()) {
                    check_orphaned();
                    org.apache.xmlbeans.XmlString target = null;
                    // The same find-or-create as setRailCarOrigin, followed by a value copy from
                    // the XmlString.
                    target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(RAILCARORIGIN);
                    if (target == null) {
                        target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(RAILCARORIGIN);
                    }
                    target.set(railCarOrigin);
                }
            }
            
            /**
             * Unsets the "railCarOrigin" attribute
             */
            public void unsetRailCarOrigin() {
                synchronized (monitor()) {
                    check_orphaned();
                    // Removes the origin attribute; getRailCarOrigin returns null afterwards.
                    get_store().remove_attribute(RAILCARORIGIN);
                }
            }
            
            /**
             * Gets the "railCarCity" attribute
             */
            public java.lang.String getRailCarCity() {
                synchronized (monitor()) {
                    check_orphaned();
                    SimpleValue target = null;
                    // City text from its attribute, or null when the attribute is absent.
                    target = (SimpleValue) get_store().find_attribute_user(RAILCARCITY);
                    if (target == null) {
                        return null;
                    }
                    return target.getStringValue();
                }
            }
            
            /**
             * Gets (as xml) the "railCarCity" attribute
             */
            public org.apache.xmlbeans.XmlString xgetRailCarCity() {
                synchronized (monitor()) {
                    check_orphaned();
                    org.apache.xmlbeans.XmlString target = null;
                    // Typed holder of the city attribute, or null.
                    target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(RAILCARCITY);
                    return target;
                }
            }
            
            /**
             * True if has "railCarCity" attribute
             */
            public boolean isSetRailCarCity() {
                synchronized (monitor()) {
                    check_orphaned();
                    // True when the city attribute exists on the visit element.
                    return get_store().find_attribute_user(RAILCARCITY) != null;
                }
            }
            
            /**
             * Sets the "railCarCity" attribute
             */
            public void setRailCarCity(java.lang.String railCarCity) {
                synchronized (monitor()) {
                    check_orphaned();
                    SimpleValue target = null;
                    // Reuses or adds the city attribute so that only one value is kept.
                    target = (SimpleValue) get_store().find_attribute_user(RAILCARCITY);
                    if (target == null) {
                        target = (SimpleValue) get_store().add_attribute_user(RAILCARCITY);
                    }
                    target.setStringValue(railCarCity);
                }
            }
            
            /**
             * Sets (as xml) the "railCarCity" attribute
             */
            public void xsetRailCarCity(org.apache.xmlbeans.XmlString railCarCity) {
                synchronized (monitor()) {
                    check_orphaned();
                    org.apache.xmlbeans.XmlString target = null;
                    // Find-or-create, then the value of the given XmlString is copied in.
                    target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(RAILCARCITY);
                    if (target == null) {
                        target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(RAILCARCITY);
                    }
                    target.set(railCarCity);
                }
            }
            
            /**
             * Unsets the "railCarCity" attribute
             */
            public void unsetRailCarCity() {
                synchronized (monitor()) {
                    check_orphaned();
                    // Removes the city attribute.
                    get_store().remove_attribute(RAILCARCITY);
                }
            }
            
            /**
             * Gets the "railCarState" attribute
             */
            public java.lang.String getRailCarState() {
                synchronized (monitor()) {
                    check_orphaned();
                    SimpleValue target = null;
                    // State text from its attribute, or null when absent.
                    target = (SimpleValue) get_store().find_attribute_user(RAILCARSTATE);
                    if (target == null) {
                        return null;
                    }
                    return target.getStringValue();
                }
            }
            
            /**
             * Gets (as xml) the "railCarState" attribute
             */
            public org.apache.xmlbeans.XmlString xgetRailCarState() {
                synchronized (monitor()) {
                    check_orphaned();
                    org.apache.xmlbeans.XmlString target = null;
                    // Typed holder of the state attribute, or null.
                    target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(RAILCARSTATE);
                    return target;
                }
            }
            
            /**
             * True if has "railCarState" attribute
             */
            public boolean isSetRailCarState() {
                synchronized (monitor()) {
                    check_orphaned();
                    // A non-null lookup means the state attribute is present.
                    return get_store().find_attribute_user(RAILCARSTATE) != null;
                }
            }
            
            /**
             * Sets the "railCarState" attribute
             */
            public void setRailCarState(java.lang.String railCarState) {
                synchronized (monitor()) {
                    check_orphaned();
                    SimpleValue target = null;
                    // Reuses or adds the state attribute before storing the text.
                    target = (SimpleValue) get_store().find_attribute_user(RAILCARSTATE);
                    if (target == null) {
                        target = (SimpleValue) get_store().add_attribute_user(RAILCARSTATE);
                    }
                    target.setStringValue(railCarState);
                }
            }
            
            /**
             * Sets (as xml) the "railCarState" attribute
             */
            public void xsetRailCarState(org.apache.xmlbeans.XmlString railCarState) {
                synchronized (monitor()) {
                    check_orphaned();
                    org.apache.xmlbeans.XmlString target = null;
                    // Find-or-create, then the XmlString's value is copied onto the stored holder.
                    target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(RAILCARSTATE);
                    if (target == null) {
                        target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(RAILCARSTATE);
                    }
                    target.set(railCarState);
                }
            }
            
            /**
             * Unsets the "railCarState" attribute
             */
            public void unsetRailCarState() {
                synchronized (monitor()) {
                    check_orphaned();
                    // Removes the state attribute; getRailCarState returns null afterwards.
                    get_store().remove_attribute(RAILCARSTATE);
                }
            }
            /**
             * An XML railCarFlexFields(@http://www.talbero.com/argo).
             *
             * This is a complex type.
             */
            public static class RailCarFlexFieldsImpl extends XmlComplexContentImpl implements RailConsistTransactionDocument.RailConsistTransaction.EdiRailCarVisit.RailCarFlexFields {
                /**
                 * Serialization version for the flex-field holder type.
                 */
                private static final long serialVersionUID = 1L;
                
                public RailCarFlexFieldsImpl(SchemaType sType) {
                    super(sType);
                }

                /**
                 * Eight text-valued child elements, numbered 01 to 08. Each has the same six
                 * accessors keyed by its own QName, so code that must touch all of them repeats
                 * the call per field.
                 */
                private static final QName RCARVFLEXSTRING01 = new QName("http://www.talbero.com/argo", "rcarvFlexString01");
                private static final QName RCARVFLEXSTRING02 = new QName("http://www.talbero.com/argo", "rcarvFlexString02");
                private static final QName RCARVFLEXSTRING03 = new QName("http://www.talbero.com/argo", "rcarvFlexString03");
                private static final QName RCARVFLEXSTRING04 = new QName("http://www.talbero.com/argo", "rcarvFlexString04");
                private static final QName RCARVFLEXSTRING05 = new QName("http://www.talbero.com/argo", "rcarvFlexString05");
                private static final QName RCARVFLEXSTRING06 = new QName("http://www.talbero.com/argo", "rcarvFlexString06");
                private static final QName RCARVFLEXSTRING07 = new QName("http://www.talbero.com/argo", "rcarvFlexString07");
                private static final QName RCARVFLEXSTRING08 = new QName("http://www.talbero.com/argo", "rcarvFlexString08");
                
                /**
                 * Gets the "rcarvFlexString01" element
                 */
                public java.lang.String getRcarvFlexString01() {
                    synchronized (monitor()) {
                        check_orphaned();
                        SimpleValue target = null;
                        // Text of the first rcarvFlexString01 element, or null when it is absent.
                        target = (SimpleValue) get_store().find_element_user(RCARVFLEXSTRING01, 0);
                        if (target == null) {
                            return null;
                        }
                        return target.getStringValue();
                    }
                }
                
                /**
                 * Gets (as xml) the "rcarvFlexString01" element
                 */
                public org.apache.xmlbeans.XmlString xgetRcarvFlexString01() {
                    synchronized (monitor()) {
                        check_orphaned();
                        org.apache.xmlbeans.XmlString target = null;
                        // Typed XmlString holder of field 01, or null.
                        target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(RCARVFLEXSTRING01, 0);
                        return target;
                    }
                }
                
                /**
                 * True if has "rcarvFlexString01" element
                 */
                public boolean isSetRcarvFlexString01() {
                    synchronized (monitor()) {
                        check_orphaned();
                        // Counts field 01 elements; one or more reads as set.
                        return get_store().count_elements(RCARVFLEXSTRING01) != 0;
                    }
                }
                
                /**
                 * Sets the "rcarvFlexString01" element
                 */
                public void setRcarvFlexString01(java.lang.String rcarvFlexString01) {
                    synchronized (monitor()) {
                        check_orphaned();
                        SimpleValue target = null;
                        // Overwrites the first field 01 element if present and appends one
                        // otherwise, so repeated calls keep a single element.
                        target = (SimpleValue) get_store().find_element_user(RCARVFLEXSTRING01, 0);
                        if (target == null) {
                            target = (SimpleValue) get_store().add_element_user(RCARVFLEXSTRING01);
                        }
                        target.setStringValue(rcarvFlexString01);
                    }
                }
                
                /**
                 * Sets (as xml) the "rcarvFlexString01" element
                 */
                public void xsetRcarvFlexString01(org.apache.xmlbeans.XmlString rcarvFlexString01) {
                    synchronized (monitor()) {
                        check_orphaned();
                        org.apache.xmlbeans.XmlString target = null;
                        // Find-or-add, then the XmlString's value is copied into the stored node.
                        target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(RCARVFLEXSTRING01, 0);
                        if (target == null) {
                            target = (org.apache.xmlbeans.XmlString) get_store().add_element_user(RCARVFLEXSTRING01);
                        }
                        target.set(rcarvFlexString01);
                    }
                }
                
                /**
                 * Unsets the "rcarvFlexString01" element
                 */
                public void unsetRcarvFlexString01() {
                    synchronized (monitor()) {
                        check_orphaned();
                        // Removes the first field 01 element.
                        get_store().remove_element(RCARVFLEXSTRING01, 0);
                    }
                }
                
                /**
                 * Gets the "rcarvFlexString02" element
                 */
                public java.lang.String getRcarvFlexString02() {
                    synchronized (monitor()) {
                        check_orphaned();
                        SimpleValue target = null;
                        // Field 02 reads like field 01: the first matching element's text, or
                        // null.
                        target = (SimpleValue) get_store().find_element_user(RCARVFLEXSTRING02, 0);
                        if (target == null) {
                            return null;
                        }
                        return target.getStringValue();
                    }
                }
                
                /**
                 * Gets (as xml) the "rcarvFlexString02" element
                 */
                public org.apache.xmlbeans.XmlString xgetRcarvFlexString02() {
                    synchronized (monitor()) {
                        check_orphaned();
                        org.apache.xmlbeans.XmlString target = null;
                        // Typed holder of field 02, or null.
                        target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(RCARVFLEXSTRING02, 0);
                        return target;
                    }
                }
                
                /**
                 * True if has "rcarvFlexString02" element
                 */
                public boolean isSetRcarvFlexString02() {
                    synchronized (monitor()) {
                        check_orphaned();
                        // True when at least one field 02 element exists.
                        return get_store().count_elements(RCARVFLEXSTRING02) != 0;
                    }
                }
                
                /**
                 * Sets the "rcarvFlexString02" element
                 */
                public void setRcarvFlexString02(java.lang.String rcarvFlexString02) {
                    synchronized (monitor()) {
                        check_orphaned();
                        SimpleValue target = null;
                        // Find-or-add keeps a single field 02 element, whose text is then
                        // replaced.
                        target = (SimpleValue) get_store().find_element_user(RCARVFLEXSTRING02, 0);
                        if (target == null) {
                            target = (SimpleValue) get_store().add_element_user(RCARVFLEXSTRING02);
                        }
                        target.setStringValue(rcarvFlexString02);
                    }
                }
                
                /**
                 * Sets (as xml) the "rcarvFlexString02" element
                 */
                public void xsetRcarvFlexString02(org.apache.xmlbeans.XmlString rcarvFlexString02) {
                    synchronized (monitor()) {
                        check_orphaned();
                        org.apache.xmlbeans.XmlString target = null;
                        // Find-or-add, then a value copy from the given XmlString.
                        target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(RCARVFLEXSTRING02, 0);
                        if (target == null) {
                            target = (org.apache.xmlbeans.XmlString) get_store().add_element_user(RCARVFLEXSTRING02);
                        }
                        target.set(rcarvFlexString02);
                    }
                }
                
                /**
                 * Unsets the "rcarvFlexString02" element
                 */
                public void unsetRcarvFlexString02() {
                    synchronized (monitor()) {
                        check_orphaned();
                        // Removes the first field 02 element.
                        get_store().remove_element(RCARVFLEXSTRING02, 0);
                    }
                }
                
                /**
                 * Gets the "rcarvFlexString03" element
                 */
                public java.lang.String getRcarvFlexString03() {
                    synchronized (monitor()) {
                        check_orphaned();
                        SimpleValue target = null;
                        // Text of field 03, or null when the element is missing.
                        target = (SimpleValue) get_store().find_element_user(RCARVFLEXSTRING03, 0);
                        if (target == null) {
                            return null;
                        }
                        return target.getStringValue();
                    }
                }
                
                /**
                 * Gets (as xml) the "rcarvFlexString03" element
                 */
                public org.apache.xmlbeans.XmlString xgetRcarvFlexString03() {
                    synchronized (monitor()) {
                        check_orphaned();
                        org.apache.xmlbeans.XmlString target = null;
                        // Typed holder of field 03, or null.
                        target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(RCARVFLEXSTRING03, 0);
                        return target;
                    }
                }
                
                /**
                 * True if has "rcarvFlexString03" element
                 */
                public boolean isSetRcarvFlexString03() {
                    synchronized (monitor()) {
                        check_orphaned();
                        // Counts field 03 elements.
                        return get_store().count_elements(RCARVFLEXSTRING03) != 0;
                    }
                }
                
                /**
                 * Sets the "rcarvFlexString03" element
                 */
                public void setRcarvFlexString03(java.lang.String rcarvFlexString03) {
                    synchronized (monitor()) {
                        check_orphaned();
                        SimpleValue target = null;
                        // Reuses the field 03 element or appends one, then stores the text.
                        target = (SimpleValue) get_store().find_element_user(RCARVFLEXSTRING03, 0);
                        if (target == null) {
                            target = (SimpleValue) get_store().add_element_user(RCARVFLEXSTRING03);
                        }
                        target.setStringValue(rcarvFlexString03);
                    }
                }
                
                /**
                 * Sets (as xml) the "rcarvFlexString03" element
                 */
                public void xsetRcarvFlexString03(org.apache.xmlbeans.XmlString rcarvFlexString03) {
                    synchronized (monitor()) {
                        check_orphaned();
                        org.apache.xmlbeans.XmlString target = null;
                        // Same find-or-add, copying from the XmlString.
                        target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(RCARVFLEXSTRING03, 0);
                        if (target == null) {
                            target = (org.apache.xmlbeans.XmlString) get_store().add_element_user(RCARVFLEXSTRING03);
                        }
                        target.set(rcarvFlexString03);
                    }
                }
                
                /**
                 * Unsets the "rcarvFlexString03" element
                 */
                public void unsetRcarvFlexString03() {
                    synchronized (monitor()) {
                        check_orphaned();
                        // Removes the first field 03 element.
                        get_store().remove_element(RCARVFLEXSTRING03, 0);
                    }
                }
                
                /**
                 * Gets the "rcarvFlexString04" element
                 */
                public java.lang.String getRcarvFlexString04() {
                    synchronized (monitor()) {
                        check_orphaned();
                        SimpleValue target = null;
                        // Text of field 04, or null when absent.
                        target = (SimpleValue) get_store().find_element_user(RCARVFLEXSTRING04, 0);
                        if (target == null) {
                            return null;
                        }
                        return target.getStringValue();
                    }
                }
                
                /**
                 * Gets (as xml) the "rcarvFlexString04" element
                 */
                public org.apache.xmlbeans.XmlString xgetRcarvFlexString04() {
                    synchronized (monitor()) {
                        check_orphaned();
                        org.apache.xmlbeans.XmlString target = null;
                        // Typed holder of field 04, or null.
                        target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(RCARVFLEXSTRING04, 0);
                        return target;
                    }
                }
                
                /**
                 * True if has "rcarvFlexString04" element
                 */
                public boolean isSetRcarvFlexString04() {
                    synchronized (monitor()) {
                        check_orphaned();
                        // True when one or more field 04 elements exist.
                        return get_store().count_elements(RCARVFLEXSTRING04) != 0;
                    }
                }
                
                /**
                 * Sets the "rcarvFlexString04" element
                 */
                public void setRcarvFlexString04(java.lang.String rcarvFlexString04) {
                    synchronized (monitor()) {
                        check_orphaned();
                        SimpleValue target = null;
                        // Reuses or appends the field 04 element before storing the text.
                        target = (SimpleValue) get_store().find_element_user(RCARVFLEXSTRING04, 0);
                        if (target == null) {
                            target = (SimpleValue) get_store().add_element_user(RCARVFLEXSTRING04);
                        }
                        target.setStringValue(rcarvFlexString04);
                    }
                }
                
                /**
                 * Sets (as xml) the "rcarvFlexString04" element
                 */
                public void xsetRcarvFlexString04(org.apache.xmlbeans.XmlString rcarvFlexString04) {
                    synchronized (monitor()) {
                        check_orphaned();
                        org.apache.xmlbeans.XmlString target = null;
                        // Find-or-add, then a copy of the XmlString's value.
                        target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(RCARVFLEXSTRING04, 0);
                        if (target == null) {
                            target = (org.apache.xmlbeans.XmlString) get_store().add_element_user(RCARVFLEXSTRING04);
                        }
                        target.set(rcarvFlexString04);
                    }
                }
                
                /**
                 * Unsets the "rcarvFlexString04" element
                 */
                public void unsetRcarvFlexString04() {
                    synchronized (monitor()) {
                        check_orphaned();
                        // Removes the first field 04 element.
                        get_store().remove_element(RCARVFLEXSTRING04, 0);
                    }
                }
                
                /**
                 * Gets the "rcarvFlexString05" element
                 */
                public java.lang.String getRcarvFlexString05() {
                    synchronized (monitor()) {
                        check_orphaned();
                        SimpleValue target = null;
                        // Text of field 05, or null when absent.
                        target = (SimpleValue) get_store().find_element_user(RCARVFLEXSTRING05, 0);
                        if (target == null) {
                            return null;
                        }
                        return target.getStringValue();
                    }
                }
                
                /**
                 * Gets (as xml) the "rcarvFlexString05" element
                 */
                public org.apache.xmlbeans.XmlString xgetRcarvFlexString05() {
                    synchronized (monitor()) {
                        check_orphaned();
                        org.apache.xmlbeans.XmlString target = null;
                        // Typed holder of field 05, or null.
                        target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(RCARVFLEXSTRING05, 0);
                        return target;
                    }
                }
                
                /**
                 * True if has "rcarvFlexString05" element
                 */
                public boolean isSetRcarvFlexString05() {
                    synchronized (monitor()) {
                        check_orphaned();
                        // Counts field 05 elements; any non-zero count reads as set.
                        return get_store().count_elements(RCARVFLEXSTRING05) != 0;
                    }
                }
                
                /**
                 * Sets the "rcarvFlexString05" element
                 */
                public void setRcarvFlexString05(java.lang.String rcarvFlexString05) {
                    synchronized (monitor()) {
                        check_orphaned();
                        SimpleValue target = null;
                        // Reuses or appends the field 05 element, then stores the text.
                        target = (SimpleValue) get_store().find_element_user(RCARVFLEXSTRING05, 0);
                        if (target == null) {
                            target = (SimpleValue) get_store().add_element_user(RCARVFLEXSTRING05);
                        }
                        target.setStringValue(rcarvFlexString05);
                    }
                }
                
                /**
                 * Sets (as xml) the "rcarvFlexString05" element
                 */
                public void xsetRcarvFlexString05(org.apache.xmlbeans.XmlString rcarvFlexString05) {
                    synchronized (monitor()) {
                        check_orphaned();
                        org.apache.xmlbeans.XmlString target = null;
                        // Find-or-add, then the value of the XmlString is copied in.
                        target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(RCARVFLEXSTRING05, 0);
                        if (target == null) {
                            target = (org.apache.xmlbeans.XmlString) get_store().add_element_user(RCARVFLEXSTRING05);
                        }
                        target.set(rcarvFlexString05);
                    }
                }
                
                /**
                 * Unsets the "rcarvFlexString05" element
                 */
                public void unsetRcarvFlexString05() {
                    synchronized (monitor()) {
                        check_orphaned();
                        // Removes the first field 05 element.
                        get_store().remove_element(RCARVFLEXSTRING05, 0);
                    }
                }
                
                /**
                 * Gets the "rcarvFlexString06" element
                 */
                public java.lang.String getRcarvFlexString06() {
                    synchronized (monitor()) {
                        check_orphaned();
                        SimpleValue target = null;
                        // Text of field 06, or null when absent.
                        target = (SimpleValue) get_store().find_element_user(RCARVFLEXSTRING06, 0);
                        if (target == null) {
                            return null;
                        }
                        return target.getStringValue();
                    }
                }
                
                /**
                 * Gets (as xml) the "rcarvFlexString06" element
                 */
                public org.apache.xmlbeans.XmlString xgetRcarvFlexString06() {
                    synchronized (monitor()) {
                        check_orphaned();
                        org.apache.xmlbeans.XmlString target = null;
                        // Typed holder of field 06, or null.
                        target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(RCARVFLEXSTRING06, 0);
                        return target;
                    }
                }
                
                /**
                 * True if has "rcarvFlexString06" element
                 */
                public boolean isSetRcarvFlexString06() {
                    synchronized (monitor()) {
                        check_orphaned();
                        // True when at least one field 06 element exists.
                        return get_store().count_elements(RCARVFLEXSTRING06) != 0;
                    }
                }
                
                /**
                 * Sets the "rcarvFlexString06" element
                 */
                public void setRcarvFlexString06(java.lang.String rcarvFlexString06) {
                    synchronized (monitor()) {
                        check_orphaned();
                        SimpleValue target = null;
                        // Reuses or appends the field 06 element before storing the text.
                        target = (SimpleValue) get_store().find_element_user(RCARVFLEXSTRING06, 0);
                        if (target == null) {
                            target = (SimpleValue) get_store().add_element_user(RCARVFLEXSTRING06);
                        }
                        target.setStringValue(rcarvFlexString06);
                    }
                }
                
                /**
                 * Sets (as xml) the "rcarvFlexString06" element
                 */
                public void xsetRcarvFlexString06(org.apache.xmlbeans.XmlString rcarvFlexString06) {
                    synchronized (monitor()) {
                        check_orphaned();
                        org.apache.xmlbeans.XmlString target = null;
                        // Find-or-add, then a copy from the XmlString.
                        target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(RCARVFLEXSTRING06, 0);
                        if (target == null) {
                            target = (org.apache.xmlbeans.XmlString) get_store().add_element_user(RCARVFLEXSTRING06);
                        }
                        target.set(rcarvFlexString06);
                    }
                }
                
                /**
                 * Unsets the "rcarvFlexString06" element
                 */
                public void unsetRcarvFlexString06() {
                    synchronized (monitor()) {
                        check_orphaned();
                        // Removes the first field 06 element.
                        get_store().remove_element(RCARVFLEXSTRING06, 0);
                    }
                }
                
                /**
                 * Gets the "rcarvFlexString07" element
                 */
                public java.lang.String getRcarvFlexString07() {
                    synchronized (monitor()) {
                        check_orphaned();
                        SimpleValue target = null;
                        // Text of field 07, or null when absent.
                        target = (SimpleValue) get_store().find_element_user(RCARVFLEXSTRING07, 0);
                        if (target == null) {
                            return null;
                        }
                        return target.getStringValue();
                    }
                }
                
                /**
                 * Gets (as xml) the "rcarvFlexString07" element
                 */
                public org.apache.xmlbeans.XmlString xgetRcarvFlexString07() {
                    synchronized (monitor()) {
                        check_orphaned();
                        org.apache.xmlbeans.XmlString target = null;
                        // Typed holder of field 07, or null.
                        target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(RCARVFLEXSTRING07, 0);
                        return target;
                    }
                }
                
                /**
                 * True if has "rcarvFlexString07" element
                 */
                public boolean isSetRcarvFlexString07() {
                    synchronized (monitor()) {
                        check_orphaned();
                        // Counts field 07 elements.
                        return get_store().count_elements(RCARVFLEXSTRING07) != 0;
                    }
                }
                
                /**
                 * Sets the "rcarvFlexString07" element
                 */
                public void setRcarvFlexString07(java.lang.String rcarvFlexString07) {
                    synchronized (monitor()) {
                        check_orphaned();
                        SimpleValue target = null;
                        // Reuses or appends the field 07 element, then stores the text.
                        target = (SimpleValue) get_store().find_element_user(RCARVFLEXSTRING07, 0);
                        if (target == null) {
                            target = (SimpleValue) get_store().add_element_user(RCARVFLEXSTRING07);
                        }
                        target.setStringValue(rcarvFlexString07);
                    }
                }
                
                /**
                 * Sets (as xml) the "rcarvFlexString07" element
                 */
                public void xsetRcarvFlexString07(org.apache.xmlbeans.XmlString rcarvFlexString07) {
                    synchronized (monitor()) {
                        check_orphaned();
                        org.apache.xmlbeans.XmlString target = null;
                        // Find-or-add, then the XmlString's value is copied in.
                        target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(RCARVFLEXSTRING07, 0);
                        if (target == null) {
                            target = (org.apache.xmlbeans.XmlString) get_store().add_element_user(RCARVFLEXSTRING07);
                        }
                        target.set(rcarvFlexString07);
                    }
                }
                
                /**
                 * Unsets the "rcarvFlexString07" element
                 */
                public void unsetRcarvFlexString07() {
                    synchronized (monitor()) {
                        check_orphaned();
                        // Removes the first field 07 element.
                        get_store().remove_element(RCARVFLEXSTRING07, 0);
                    }
                }
                
                /**
                 * Gets the "rcarvFlexString08" element
                 */
                public java.lang.String getRcarvFlexString08() {
                    synchronized (monitor()) {
                        check_orphaned();
                        SimpleValue target = null;
                        // Text of field 08, the last flex string, or null when absent.
                        target = (SimpleValue) get_store().find_element_user(RCARVFLEXSTRING08, 0);
                        if (target == null) {
                            return null;
                        }
                        return target.getStringValue();
                    }
                }
                
                /**
                 * Gets (as xml) the "rcarvFlexString08" element
                 */
                public org.apache.xmlbeans.XmlString xgetRcarvFlexString08() {
                    synchronized (monitor()) {
                        check_orphaned();
                        org.apache.xmlbeans.XmlString target = null;
                        // Typed holder of field 08, or null.
                        target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(RCARVFLEXSTRING08, 0);
                        return target;
                    }
                }
                
                /**
                 * True if has "rcarvFlexString08" element
                 */
                public boolean isSetRcarvFlexString08() {
                    synchronized (monitor()) {
                        check_orphaned();
                        // True when one or more field 08 elements exist.
                        return get_store().count_elements(RCARVFLEXSTRING08) != 0;
                    }
                }
                
                /**
                 * Sets the "rcarvFlexString08" element
                 */
                public void setRcarvFlexString08(java.lang.String rcarvFlexString08) {
                    synchronized (monitor()) {
                        check_orphaned();
                        SimpleValue target = null;
                        // Reuses or appends the field 08 element before storing the text.
                        target = (SimpleValue) get_store().find_element_user(RCARVFLEXSTRING08, 0);
                        if (target == null) {
                            target = (SimpleValue) get_store().add_element_user(RCARVFLEXSTRING08);
                        }
                        target.setStringValue(rcarvFlexString08);
                    }
                }
                
                /**
                 * Sets (as xml) the "rcarvFlexString08" element
                 */
                public void xsetRcarvFlexString08(org.apache.xmlbeans.XmlString rcarvFlexString08) {
                    synchronized (monitor()) {
                        check_orphaned();
                        org.apache.xmlbeans.XmlString target = null;
                        // Find-or-add, then a copy of the given XmlString's value.
                        target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(RCARVFLEXSTRING08, 0);
                        if (target == null) {
                            target = (org.apache.xmlbeans.XmlString) get_store().add_element_user(RCARVFLEXSTRING08);
                        }
                        target.set(rcarvFlexString08);
                    }
                }
                
                /**
                 * Unsets the "rcarvFlexString08" element
                 */
                public void unsetRcarvFlexString08() {
                    synchronized (monitor()) {
                        check_orphaned();
                        // Removes the first field 08 element; getRcarvFlexString08 returns null
                        // afterwards if it was the only one.
                        get_store().remove_element(RCARVFLEXSTRING08, 0);
                    }
                }
            }
        }
    }
}
