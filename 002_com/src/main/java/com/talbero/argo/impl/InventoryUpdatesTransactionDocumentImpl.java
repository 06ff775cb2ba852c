/*
 * Maps an XML document whose root is an inventoryUpdatesTransaction element onto Java objects
 * backed by the XmlBeans store. The outer document type reaches that root. The nested transaction
 * type exposes each child element through accessors keyed by a QName constant: single-valued
 * children through get, isSet, set, addNew and unset methods, and repeated children through
 * indexed methods plus a live List view that calls back into them. The classes keep no instance
 * fields of their own, so every read goes to get_store(), and a change made through one accessor
 * shows up at once through all the others. Most accessors take the monitor() lock and call
 * check_orphaned() before touching the store.
 */
package com.talbero.argo.impl;

import com.talbero.argo.EdiAttachedEquipment;
import com.talbero.argo.EdiBillOfLading;
import com.talbero.argo.EdiBooking;
import com.talbero.argo.EdiCarrierVisit;
import com.talbero.argo.EdiCommodity;
import com.talbero.argo.EdiContainer;
import com.talbero.argo.EdiFacility;
import com.talbero.argo.EdiFlexFields;
import com.talbero.argo.EdiHazard;
import com.talbero.argo.EdiImportDeliveryOrder;
import com.talbero.argo.EdiReference;
import com.talbero.argo.InventoryUpdatesTransactionDocument;
import com.talbero.argo.ReeferRqmnts;
import com.talbero.argo.TruckingCompany;

import java.util.AbstractList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one inventoryUpdatesTransaction(@http://www.talbero.com/argo) element.
 */
public class InventoryUpdatesTransactionDocumentImpl extends XmlComplexContentImpl implements InventoryUpdatesTransactionDocument {
    /**
     * Pins the serialization version rather than letting the runtime derive one from the class
     * shape.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Store key for the root element. The namespace and local name must match the document
     * exactly, since every root lookup below finds children by this QName alone.
     */
    private static final QName INVENTORYUPDATESTRANSACTION$0 = new QName("http://www.talbero.com/argo", "inventoryUpdatesTransaction");

    /**
     * Constructor
     */
    public InventoryUpdatesTransactionDocumentImpl(SchemaType sType) { super(sType); }

    /**
     * Gets the "inventoryUpdatesTransaction" element
     */
    public InventoryUpdatesTransaction getInventoryUpdatesTransaction() {
        // Fetches index 0 of the root name under the lock. A document that has had neither
        // addNewInventoryUpdatesTransaction nor a set call yet yields null, so code building a
        // document must create the root first.
        synchronized (monitor()) {
            check_orphaned();
            InventoryUpdatesTransaction target = null;
            target = (InventoryUpdatesTransaction) get_store().find_element_user(INVENTORYUPDATESTRANSACTION$0, 0);
            return (target == null) ? null : target;
        }
    }

    /**
     * Sets the "inventoryUpdatesTransaction" element
     */
    public void setInventoryUpdatesTransaction(InventoryUpdatesTransactionDocument.InventoryUpdatesTransaction inventoryUpdatesTransaction) {
        // Passes the value, the root key and slot index 0 to the inherited setter helper, so it
        // targets the same first root slot that the getter reads.
        generatedSetterHelperImpl(inventoryUpdatesTransaction, INVENTORYUPDATESTRANSACTION$0, 0, (short) 1);
    }

    /**
     * Appends and returns a new empty "inventoryUpdatesTransaction" element
     */
    public InventoryUpdatesTransactionDocument.InventoryUpdatesTransaction addNewInventoryUpdatesTransaction() {
        // Always appends, even when a root already exists. The getter reads only index 0, so a
        // second root added this way is never returned by getInventoryUpdatesTransaction.
        synchronized (monitor()) {
            check_orphaned();
            InventoryUpdatesTransactionDocument.InventoryUpdatesTransaction target = null;
            target = (InventoryUpdatesTransactionDocument.InventoryUpdatesTransaction) get_store().add_element_user(INVENTORYUPDATESTRANSACTION$0);
            return target;
        }
    }

    /**
     * An XML inventoryUpdatesTransaction(@http://www.talbero.com/argo).
     *
     * This is a complex type.
     */
    public static class InventoryUpdatesTransactionImpl extends BasetransactionImpl implements InventoryUpdatesTransactionDocument.InventoryUpdatesTransaction {
        /**
         * Transaction body that inherits from BasetransactionImpl and adds sixteen child elements
         * named by the constants below. Thirteen of them are read and written at index 0 only.
         * ediAttachedEquipment, ediHazard and ediReference are ordered sequences addressed by
         * position, and each is also offered as a live List view.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Child element keys in the shared argo namespace. The store matches children by these
         * names, so a misspelled local name leaves the matching getter returning null and the
         * isSet method returning false even when the XML has the element.
         */
        private static final QName DISCHARGEFACILITY$0 = new QName("http://www.talbero.com/argo", "dischargeFacility");
        private static final QName EDICOMMODITY$2 = new QName("http://www.talbero.com/argo", "ediCommodity");
        private static final QName EDIBOOKING$4 = new QName("http://www.talbero.com/argo", "ediBooking");
        private static final QName EDIBILLOFLADING$6 = new QName("http://www.talbero.com/argo", "ediBillOfLading");
        private static final QName EDICONTAINER$8 = new QName("http://www.talbero.com/argo", "ediContainer");
        private static final QName EDIATTACHEDEQUIPMENT$10 = new QName("http://www.talbero.com/argo", "ediAttachedEquipment");
        /**
         * The element names ediReeferRqmnts and ediTruckingCompany map to the types ReeferRqmnts
         * and TruckingCompany, without the Edi prefix that the other complex children's types
         * carry.
         */
        private static final QName EDIREEFERRQMNTS$12 = new QName("http://www.talbero.com/argo", "ediReeferRqmnts");
        private static final QName EDITRUCKINGCOMPANY$14 = new QName("http://www.talbero.com/argo", "ediTruckingCompany");
        private static final QName EDIHAZARD$16 = new QName("http://www.talbero.com/argo", "ediHazard");
        /**
         * Inbound and outbound visits share the EdiCarrierVisit type and differ only by their key.
         * Swapping the two constants would exchange the visits without any type error.
         */
        private static final QName EDIINBOUNDVISIT$18 = new QName("http://www.talbero.com/argo", "ediInboundVisit");
        private static final QName EDIOUTBOUNDVISIT$20 = new QName("http://www.talbero.com/argo", "ediOutboundVisit");
        /**
         * vesselCallFacility and dischargeFacility are both EdiFacility, so only the QName decides
         * which slot an accessor touches.
         */
        private static final QName VESSELCALLFACILITY$22 = new QName("http://www.talbero.com/argo", "vesselCallFacility");
        private static final QName EDIREFERENCE$24 = new QName("http://www.talbero.com/argo", "ediReference");
        private static final QName EDIFLEXFIELDS$26 = new QName("http://www.talbero.com/argo", "ediFlexFields");
        private static final QName EDIIMPORTDELIVERYORDER$28 = new QName("http://www.talbero.com/argo", "ediImportDeliveryOrder");
        /**
         * The one simple-typed child. Its accessors read and write text through SimpleValue and
         * XmlString instead of returning a complex child object.
         */
        private static final QName STOWAGECELLPOSITION$30 = new QName("http://www.talbero.com/argo", "stowageCellPosition");

        /**
         * Constructor
         */
        public InventoryUpdatesTransactionImpl(SchemaType sType) { super(sType); }

        /**
         * Gets the "dischargeFacility" element
         */
        public EdiFacility getDischargeFacility() {
            // Reads only the first dischargeFacility child and returns null when none is present.
            // A present but empty element still comes back non-null.
            synchronized (monitor()) {
                check_orphaned();
                EdiFacility target = null;
                target = (EdiFacility) get_store().find_element_user(DISCHARGEFACILITY$0, 0);
                return (target == null) ? null : target;
            }
        }

        /**
         * True if has "dischargeFacility" element
         */
        public boolean isSetDischargeFacility() {
            // Counts matching children rather than fetching one, so the result is true for any
            // count of one or more. For example, after two addNewDischargeFacility calls the count
            // is 2 and the result is true.
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(DISCHARGEFACILITY$0) != 0;
            }
        }

        /**
         * Sets the "dischargeFacility" element
         */
        public void setDischargeFacility(EdiFacility dischargeFacility) {
            // Hands the value, the key and slot index 0 to the inherited setter helper, so it
            // targets the same first slot that getDischargeFacility reads.
            generatedSetterHelperImpl(dischargeFacility, DISCHARGEFACILITY$0, 0, (short) 1);
        }

        /**
         * Appends and returns a new empty "dischargeFacility" element
         */
        public EdiFacility addNewDischargeFacility() {
            // Appends rather than replaces. With one dischargeFacility already present, this
            // creates a second one at index 1, which getDischargeFacility and
            // unsetDischargeFacility never reach.
            synchronized (monitor()) {
                check_orphaned();
                EdiFacility target = null;
                target = (EdiFacility) get_store().add_element_user(DISCHARGEFACILITY$0);
                return target;
            }
        }

        /**
         * Unsets the "dischargeFacility" element
         */
        public void unsetDischargeFacility() {
            // Removes index 0 only. After two appends, the former second element moves up to index
            // 0 and becomes what the getter returns.
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(DISCHARGEFACILITY$0, 0);
            }
        }

        /**
         * Gets the "ediCommodity" element
         */
        public EdiCommodity getEdiCommodity() {
            // Same lock, orphan check and index 0 lookup as every single-valued getter here. A
            // null result means the element is absent, not that it is empty.
            synchronized (monitor()) {
                check_orphaned();
                EdiCommodity target = null;
                target = (EdiCommodity) get_store().find_element_user(EDICOMMODITY$2, 0);
                return (target == null) ? null : target;
            }
        }

        /**
         * True if has "ediCommodity" element
         */
        public boolean isSetEdiCommodity() {
            // True for any count above zero. It does not check whether the commodity element has
            // content.
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(EDICOMMODITY$2) != 0;
            }
        }

        /**
         * Sets the "ediCommodity" element
         */
        public void setEdiCommodity(EdiCommodity ediCommodity) {
            // Targets slot 0 through the setter helper, the slot getEdiCommodity reads.
            generatedSetterHelperImpl(ediCommodity, EDICOMMODITY$2, 0, (short) 1);
        }

        /**
         * Appends and returns a new empty "ediCommodity" element
         */
        public EdiCommodity addNewEdiCommodity() {
            // Returns the new empty ediCommodity itself, so fields set on the returned object go
            // straight into the store without a further set call.
            synchronized (monitor()) {
                check_orphaned();
                EdiCommodity target = null;
                target = (EdiCommodity) get_store().add_element_user(EDICOMMODITY$2);
                return target;
            }
        }

        /**
         * Unsets the "ediCommodity" element
         */
        public void unsetEdiCommodity() {
            // Takes out only the first ediCommodity. Any later duplicates made by repeated addNew
            // calls remain.
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(EDICOMMODITY$2, 0);
            }
        }

        /**
         * Gets the "ediBooking" element
         */
        public EdiBooking getEdiBooking() {
            // Returns the first ediBooking or null. Callers that only need to know whether a
            // booking exists can use isSetEdiBooking.
            synchronized (monitor()) {
                check_orphaned();
                EdiBooking target = null;
                target = (EdiBooking) get_store().find_element_user(EDIBOOKING$4, 0);
                return (target == null) ? null : target;
            }
        }

        /**
         * True if has "ediBooking" element
         */
        public boolean isSetEdiBooking() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(EDIBOOKING$4) != 0;
            }
        }

        /**
         * Sets the "ediBooking" element
         */
        public void setEdiBooking(EdiBooking ediBooking) {
            generatedSetterHelperImpl(ediBooking, EDIBOOKING$4, 0, (short) 1);
        }

        /**
         * Appends and returns a new empty "ediBooking" element
         */
        public EdiBooking addNewEdiBooking() {
            // Each call adds one more ediBooking at the end. To change an existing booking, edit
            // the object from getEdiBooking or call setEdiBooking.
            synchronized (monitor()) {
                check_orphaned();
                EdiBooking target = null;
                target = (EdiBooking) get_store().add_element_user(EDIBOOKING$4);
                return target;
            }
        }

        /**
         * Unsets the "ediBooking" element
         */
        public void unsetEdiBooking() {
            // Removes the booking the getter returns. isSetEdiBooking turns false only if that was
            // the sole ediBooking.
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(EDIBOOKING$4, 0);
            }
        }

        /**
         * Gets the "ediBillOfLading" element
         */
        public EdiBillOfLading getEdiBillOfLading() {
            // Same index 0 lookup as the other single-valued getters. A second bill of lading
            // added by addNewEdiBillOfLading stays invisible here.
            synchronized (monitor()) {
                check_orphaned();
                EdiBillOfLading target = null;
                target = (EdiBillOfLading) get_store().find_element_user(EDIBILLOFLADING$6, 0);
                return (target == null) ? null : target;
            }
        }

        /**
         * True if has "ediBillOfLading" element
         */
        public boolean isSetEdiBillOfLading() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(EDIBILLOFLADING$6) != 0;
            }
        }

        /**
         * Sets the "ediBillOfLading" element
         */
        public void setEdiBillOfLading(EdiBillOfLading ediBillOfLading) {
            generatedSetterHelperImpl(ediBillOfLading, EDIBILLOFLADING$6, 0, (short) 1);
        }

        /**
         * Appends and returns a new empty "ediBillOfLading" element
         */
        public EdiBillOfLading addNewEdiBillOfLading() {
            synchronized (monitor()) {
                check_orphaned();
                EdiBillOfLading target = null;
                target = (EdiBillOfLading) get_store().add_element_user(EDIBILLOFLADING$6);
                return target;
            }
        }

        /**
         * Unsets the "ediBillOfLading" element
         */
        public void unsetEdiBillOfLading() {
            // Leaves later ediBillOfLading siblings in place. Each call removes one, so clearing n
            // of them takes n calls.
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(EDIBILLOFLADING$6, 0);
            }
        }

        /**
         * Gets the "ediContainer" element
         */
        public EdiContainer getEdiContainer() {
            // Returns the first ediContainer, or null when no ediContainer child exists.
            synchronized (monitor()) {
                check_orphaned();
                EdiContainer target = null;
                target = (EdiContainer) get_store().find_element_user(EDICONTAINER$8, 0);
                return (target == null) ? null : target;
            }
        }

        /**
         * Sets the "ediContainer" element
         */
        public void setEdiContainer(EdiContainer ediContainer) {
            // Writes the first ediContainer slot through the setter helper, the slot the getter
            // reads.
            generatedSetterHelperImpl(ediContainer, EDICONTAINER$8, 0, (short) 1);
        }

        /**
         * Appends and returns a new empty "ediContainer" element
         */
        public EdiContainer addNewEdiContainer() {
            // Appends, so calling it when a container already exists yields a second ediContainer
            // that the getter does not return.
            synchronized (monitor()) {
                check_orphaned();
                EdiContainer target = null;
                target = (EdiContainer) get_store().add_element_user(EDICONTAINER$8);
                return target;
            }
        }

        /**
         * Gets a live List view of all "ediAttachedEquipment" elements
         */
        public List<EdiAttachedEquipment> getEdiAttachedEquipmentList() {
            // Local List class that holds no data of its own. Each method calls back into the
            // indexed accessors of the enclosing instance, so the view always reflects the current
            // store, and two views from separate calls see the same elements.
            final class EdiAttachedEquipmentList extends AbstractList<EdiAttachedEquipment> {
                @Override
                public EdiAttachedEquipment get(int i) {
                    // An out-of-range position throws IndexOutOfBoundsException from
                    // getEdiAttachedEquipmentArray(int).
                    return InventoryUpdatesTransactionImpl.this.getEdiAttachedEquipmentArray(i);
                }

                @Override
                public EdiAttachedEquipment set(int i, EdiAttachedEquipment ediAttachedEquipment) {
                    // Looks up position i first, which throws for an index past the end before
                    // anything is written, then writes through setEdiAttachedEquipmentArray(int,
                    // ...).
                    EdiAttachedEquipment previous = InventoryUpdatesTransactionImpl.this.getEdiAttachedEquipmentArray(i);
                    InventoryUpdatesTransactionImpl.this.setEdiAttachedEquipmentArray(i, ediAttachedEquipment);
                    return previous;
                }

                @Override
                public void add(int i, EdiAttachedEquipment ediAttachedEquipment) {
                    // Inserts a new empty element at i and then sets it from the argument, so the
                    // store holds a node of its own at that position rather than the argument
                    // object. AbstractList's add(x) arrives here with i equal to size().
                    InventoryUpdatesTransactionImpl.this.insertNewEdiAttachedEquipment(i).set(ediAttachedEquipment);
                }

                @Override
                public EdiAttachedEquipment remove(int i) {
                    // Reads the element before removing it so there is something to return. The
                    // read also throws for a bad index before the removal is attempted.
                    EdiAttachedEquipment previous = InventoryUpdatesTransactionImpl.this.getEdiAttachedEquipmentArray(i);
                    InventoryUpdatesTransactionImpl.this.removeEdiAttachedEquipment(i);
                    return previous;
                }

                @Override
                public int size() {
                    // Counted afresh on each call, so the size changes as soon as elements are
                    // added or removed through any accessor.
                    return InventoryUpdatesTransactionImpl.this.sizeOfEdiAttachedEquipmentArray();
                }
            }
            // Only the orphan check runs under the lock here. The returned view takes the lock
            // again through each accessor it calls.
            synchronized (monitor()) {
                check_orphaned();
                return new EdiAttachedEquipmentList();
            }
        }

        /**
         * Gets array of all "ediAttachedEquipment" elements
         */
        @Deprecated
        public EdiAttachedEquipment[] getEdiAttachedEquipmentArray() {
            // Builds a snapshot: the array is filled from the store once, so later additions or
            // removals do not change its length. With three elements it has length 3, and with
            // none it has length 0 rather than being null.
            synchronized (monitor()) {
                check_orphaned();
                java.util.List targetList = new java.util.ArrayList();
                // find_all_element_users fills targetList with every ediAttachedEquipment child
                // matched by this key.
                get_store().find_all_element_users(EDIATTACHEDEQUIPMENT$10, targetList);
                EdiAttachedEquipment[] result = new EdiAttachedEquipment[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }

        /**
         * Gets ith "ediAttachedEquipment" element
         */
        public EdiAttachedEquipment getEdiAttachedEquipmentArray(int i) {
            // Turns the store's null for a missing position into IndexOutOfBoundsException. For
            // example, with two elements, index 2 throws while 0 and 1 succeed.
            synchronized (monitor()) {
                check_orphaned();
                EdiAttachedEquipment target = null;
                target = (EdiAttachedEquipment) get_store().find_element_user(EDIATTACHEDEQUIPMENT$10, i);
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
            // Counts the children on each call. The List view's size() and any index loop over
            // getEdiAttachedEquipmentArray(int) both rely on this number.
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(EDIATTACHEDEQUIPMENT$10);
            }
        }

        /**
         * Sets array of all "ediAttachedEquipment" element
         */
        public void setEdiAttachedEquipmentArray(EdiAttachedEquipment[] ediAttachedEquipmentArray) {
            // Replaces the whole ediAttachedEquipment sequence with the array contents through the
            // inherited array helper, after the orphan check has run.
            check_orphaned();
            arraySetterHelper(ediAttachedEquipmentArray, EDIATTACHEDEQUIPMENT$10);
        }

        /**
         * Sets ith "ediAttachedEquipment" element
         */
        public void setEdiAttachedEquipmentArray(int i, EdiAttachedEquipment ediAttachedEquipment) {
            // Changes an existing element in place and never adds one. With three elements,
            // setEdiAttachedEquipmentArray(3, x) throws IndexOutOfBoundsException.
            synchronized (monitor()) {
                check_orphaned();
                EdiAttachedEquipment target = null;
                target = (EdiAttachedEquipment) get_store().find_element_user(EDIATTACHEDEQUIPMENT$10, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                // Writes the argument's value into the node already in the store, and that node
                // keeps its position among its siblings.
                target.set(ediAttachedEquipment);
            }
        }

        /**
         * Inserts and returns a new empty value (as xml) as the ith "ediAttachedEquipment" element
         */
        public EdiAttachedEquipment insertNewEdiAttachedEquipment(int i) {
            // Inserts a new empty element so that it becomes position i and the element previously
            // at i moves to i + 1. For example, inserting at 1 into [a, b, c] gives [a, new, b,
            // c].
            synchronized (monitor()) {
                check_orphaned();
                EdiAttachedEquipment target = null;
                target = (EdiAttachedEquipment) get_store().insert_element_user(EDIATTACHEDEQUIPMENT$10, i);
                return target;
            }
        }

        /**
         * Appends and returns a new empty value (as xml) as the last "ediAttachedEquipment" element
         */
        public EdiAttachedEquipment addNewEdiAttachedEquipment() {
            // Appends at the end, so the new element's index equals the size before the call. With
            // two elements, it becomes index 2.
            synchronized (monitor()) {
                check_orphaned();
                EdiAttachedEquipment target = null;
                target = (EdiAttachedEquipment) get_store().add_element_user(EDIATTACHEDEQUIPMENT$10);
                return target;
            }
        }

        /**
         * Removes the ith "ediAttachedEquipment" element
         */
        public void removeEdiAttachedEquipment(int i) {
            // Removes position i and shifts later elements down by one. Callers that need the
            // removed element read it with getEdiAttachedEquipmentArray(i) first, as the List
            // view's remove does.
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(EDIATTACHEDEQUIPMENT$10, i);
            }
        }

        /**
         * Gets the "ediReeferRqmnts" element
         */
        public ReeferRqmnts getEdiReeferRqmnts() {
            // Returns the first ediReeferRqmnts as a ReeferRqmnts, or null when absent.
            synchronized (monitor()) {
                check_orphaned();
                ReeferRqmnts target = null;
                target = (ReeferRqmnts) get_store().find_element_user(EDIREEFERRQMNTS$12, 0);
                return (target == null) ? null : target;
            }
        }

        /**
         * True if has "ediReeferRqmnts" element
         */
        public boolean isSetEdiReeferRqmnts() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(EDIREEFERRQMNTS$12) != 0;
            }
        }

        /**
         * Sets the "ediReeferRqmnts" element
         */
        public void setEdiReeferRqmnts(ReeferRqmnts ediReeferRqmnts) {
            generatedSetterHelperImpl(ediReeferRqmnts, EDIREEFERRQMNTS$12, 0, (short) 1);
        }

        /**
         * Appends and returns a new empty "ediReeferRqmnts" element
         */
        public ReeferRqmnts addNewEdiReeferRqmnts() {
            // Appending a second reefer requirements element leaves the first one as the one the
            // getter returns.
            synchronized (monitor()) {
                check_orphaned();
                ReeferRqmnts target = null;
                target = (ReeferRqmnts) get_store().add_element_user(EDIREEFERRQMNTS$12);
                return target;
            }
        }

        /**
         * Unsets the "ediReeferRqmnts" element
         */
        public void unsetEdiReeferRqmnts() {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(EDIREEFERRQMNTS$12, 0);
            }
        }

        /**
         * Gets the "ediTruckingCompany" element
         */
        public TruckingCompany getEdiTruckingCompany() {
            // Returns the first ediTruckingCompany or null. The lookup is by element name, so the
            // type name without the Edi prefix does not affect it.
            synchronized (monitor()) {
                check_orphaned();
                TruckingCompany target = null;
                target = (TruckingCompany) get_store().find_element_user(EDITRUCKINGCOMPANY$14, 0);
                return (target == null) ? null : target;
            }
        }

        /**
         * True if has "ediTruckingCompany" element
         */
        public boolean isSetEdiTruckingCompany() {
            // Presence test by count. It is true as soon as one ediTruckingCompany exists, whether
            // or not it has content.
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(EDITRUCKINGCOMPANY$14) != 0;
            }
        }

        /**
         * Sets the "ediTruckingCompany" element
         */
        public void setEdiTruckingCompany(TruckingCompany ediTruckingCompany) {
            generatedSetterHelperImpl(ediTruckingCompany, EDITRUCKINGCOMPANY$14, 0, (short) 1);
        }

        /**
         * Appends and returns a new empty "ediTruckingCompany" element
         */
        public TruckingCompany addNewEdiTruckingCompany() {
            // Returns the appended empty company for filling in. If a company already existed, the
            // getter keeps returning the earlier one.
            synchronized (monitor()) {
                check_orphaned();
                TruckingCompany target = null;
                target = (TruckingCompany) get_store().add_element_user(EDITRUCKINGCOMPANY$14);
                return target;
            }
        }

        /**
         * Unsets the "ediTruckingCompany" element
         */
        public void unsetEdiTruckingCompany() {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(EDITRUCKINGCOMPANY$14, 0);
            }
        }

        /**
         * Gets a live List view of all "ediHazard" elements
         */
        public List<EdiHazard> getEdiHazardList() {
            // Same live-view design as the attached equipment list, bound to the ediHazard
            // accessors. It copies nothing, so reading a view later shows the hazards as they are
            // then.
            final class EdiHazardList extends AbstractList<EdiHazard> {
                @Override
                public EdiHazard get(int i) {
                    return InventoryUpdatesTransactionImpl.this.getEdiHazardArray(i);
                }

                @Override
                public EdiHazard set(int i, EdiHazard ediHazard) {
                    // The read at i throws for an index past the end, so nothing is written when i
                    // is out of range.
                    EdiHazard previous = InventoryUpdatesTransactionImpl.this.getEdiHazardArray(i);
                    InventoryUpdatesTransactionImpl.this.setEdiHazardArray(i, ediHazard);
                    return previous;
                }

                @Override
                public void add(int i, EdiHazard ediHazard) {
                    // insertNewEdiHazard(i) creates the node and set fills it, so the view never
                    // places the caller's own object into the tree.
                    InventoryUpdatesTransactionImpl.this.insertNewEdiHazard(i).set(ediHazard);
                }

                @Override
                public EdiHazard remove(int i) {
                    // Captures the hazard first, because after removeEdiHazard(i) position i holds
                    // the hazard that followed it.
                    EdiHazard previous = InventoryUpdatesTransactionImpl.this.getEdiHazardArray(i);
                    InventoryUpdatesTransactionImpl.this.removeEdiHazard(i);
                    return previous;
                }

                @Override
                public int size() {
                    // Each size() call counts afresh, so a loop using size() as its bound sees
                    // hazards appended during the loop.
                    return InventoryUpdatesTransactionImpl.this.sizeOfEdiHazardArray();
                }
            }
            synchronized (monitor()) {
                check_orphaned();
                return new EdiHazardList();
            }
        }

        /**
         * Gets array of all "ediHazard" elements
         */
        @Deprecated
        public EdiHazard[] getEdiHazardArray() {
            // Snapshot of every ediHazard found under this key. Appending a hazard afterward does
            // not lengthen this array.
            synchronized (monitor()) {
                check_orphaned();
                java.util.List targetList = new java.util.ArrayList();
                get_store().find_all_element_users(EDIHAZARD$16, targetList);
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
                target = (EdiHazard) get_store().find_element_user(EDIHAZARD$16, i);
                // A null from the store means fewer than i + 1 hazards exist, which is reported as
                // IndexOutOfBoundsException.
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
            // Hazard count read straight from the store. It is zero when the transaction has no
            // ediHazard children.
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(EDIHAZARD$16);
            }
        }

        /**
         * Sets array of all "ediHazard" element
         */
        public void setEdiHazardArray(EdiHazard[] ediHazardArray) {
            // Replaces the whole sequence through the inherited array helper, as opposed to
            // setEdiHazardArray(int, ...), which changes one existing hazard.
            check_orphaned();
            arraySetterHelper(ediHazardArray, EDIHAZARD$16);
        }

        /**
         * Sets ith "ediHazard" element
         */
        public void setEdiHazardArray(int i, EdiHazard ediHazard) {
            synchronized (monitor()) {
                check_orphaned();
                EdiHazard target = null;
                target = (EdiHazard) get_store().find_element_user(EDIHAZARD$16, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                // Overwrites the hazard at i in place, so an object obtained earlier from
                // getEdiHazardArray(i) now shows the new value.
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
                // Returns the new empty hazard now at position i. The hazard previously at i
                // shifts to i + 1.
                target = (EdiHazard) get_store().insert_element_user(EDIHAZARD$16, i);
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
                // Appends after the last hazard and returns the empty node for filling in.
                target = (EdiHazard) get_store().add_element_user(EDIHAZARD$16);
                return target;
            }
        }

        /**
         * Removes the ith "ediHazard" element
         */
        public void removeEdiHazard(int i) {
            synchronized (monitor()) {
                check_orphaned();
                // After a removal, indexes above i drop by one, so code deleting several hazards
                // by index should work from the highest index down.
                get_store().remove_element(EDIHAZARD$16, i);
            }
        }

        /**
         * Gets the "ediInboundVisit" element
         */
        public EdiCarrierVisit getEdiInboundVisit() {
            // Returns the first inbound visit or null. The outbound visit, though of the same
            // type, is never returned here because the lookup is keyed by name.
            synchronized (monitor()) {
                check_orphaned();
                EdiCarrierVisit target = null;
                target = (EdiCarrierVisit) get_store().find_element_user(EDIINBOUNDVISIT$18, 0);
                return (target == null) ? null : target;
            }
        }

        /**
         * True if has "ediInboundVisit" element
         */
        public boolean isSetEdiInboundVisit() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(EDIINBOUNDVISIT$18) != 0;
            }
        }

        /**
         * Sets the "ediInboundVisit" element
         */
        public void setEdiInboundVisit(EdiCarrierVisit ediInboundVisit) {
            generatedSetterHelperImpl(ediInboundVisit, EDIINBOUNDVISIT$18, 0, (short) 1);
        }

        /**
         * Appends and returns a new empty "ediInboundVisit" element
         */
        public EdiCarrierVisit addNewEdiInboundVisit() {
            // Adds an inbound visit even when one exists. Only the first is seen by
            // getEdiInboundVisit.
            synchronized (monitor()) {
                check_orphaned();
                EdiCarrierVisit target = null;
                target = (EdiCarrierVisit) get_store().add_element_user(EDIINBOUNDVISIT$18);
                return target;
            }
        }

        /**
         * Unsets the "ediInboundVisit" element
         */
        public void unsetEdiInboundVisit() {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(EDIINBOUNDVISIT$18, 0);
            }
        }

        /**
         * Gets the "ediOutboundVisit" element
         */
        public EdiCarrierVisit getEdiOutboundVisit() {
            // Reads the outbound visit independently of the inbound one. Having one set says
            // nothing about the other.
            synchronized (monitor()) {
                check_orphaned();
                EdiCarrierVisit target = null;
                target = (EdiCarrierVisit) get_store().find_element_user(EDIOUTBOUNDVISIT$20, 0);
                return (target == null) ? null : target;
            }
        }

        /**
         * True if has "ediOutboundVisit" element
         */
        public boolean isSetEdiOutboundVisit() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(EDIOUTBOUNDVISIT$20) != 0;
            }
        }

        /**
         * Sets the "ediOutboundVisit" element
         */
        public void setEdiOutboundVisit(EdiCarrierVisit ediOutboundVisit) {
            generatedSetterHelperImpl(ediOutboundVisit, EDIOUTBOUNDVISIT$20, 0, (short) 1);
        }

        /**
         * Appends and returns a new empty "ediOutboundVisit" element
         */
        public EdiCarrierVisit addNewEdiOutboundVisit() {
            synchronized (monitor()) {
                check_orphaned();
                EdiCarrierVisit target = null;
                target = (EdiCarrierVisit) get_store().add_element_user(EDIOUTBOUNDVISIT$20);
                return target;
            }
        }

        /**
         * Unsets the "ediOutboundVisit" element
         */
        public void unsetEdiOutboundVisit() {
            // Removing the outbound visit leaves any inbound visit untouched.
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(EDIOUTBOUNDVISIT$20, 0);
            }
        }

        /**
         * Gets the "vesselCallFacility" element
         */
        public EdiFacility getVesselCallFacility() {
            // Keyed separately from dischargeFacility, so the two facilities can be read, set and
            // removed independently even though both are EdiFacility.
            synchronized (monitor()) {
                check_orphaned();
                EdiFacility target = null;
                target = (EdiFacility) get_store().find_element_user(VESSELCALLFACILITY$22, 0);
                return (target == null) ? null : target;
            }
        }

        /**
         * True if has "vesselCallFacility" element
         */
        public boolean isSetVesselCallFacility() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(VESSELCALLFACILITY$22) != 0;
            }
        }

        /**
         * Sets the "vesselCallFacility" element
         */
        public void setVesselCallFacility(EdiFacility vesselCallFacility) {
            generatedSetterHelperImpl(vesselCallFacility, VESSELCALLFACILITY$22, 0, (short) 1);
        }

        /**
         * Appends and returns a new empty "vesselCallFacility" element
         */
        public EdiFacility addNewVesselCallFacility() {
            synchronized (monitor()) {
                check_orphaned();
                EdiFacility target = null;
                target = (EdiFacility) get_store().add_element_user(VESSELCALLFACILITY$22);
                return target;
            }
        }

        /**
         * Unsets the "vesselCallFacility" element
         */
        public void unsetVesselCallFacility() {
            // Removes only the first vesselCallFacility. dischargeFacility is unaffected.
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(VESSELCALLFACILITY$22, 0);
            }
        }

        /**
         * Gets a live List view of all "ediReference" elements
         */
        public List<EdiReference> getEdiReferenceList() {
            // Third live view, over ediReference. Like the other two, it adds only index handling
            // and capture of the old element on top of the indexed accessors.
            final class EdiReferenceList extends AbstractList<EdiReference> {
                @Override
                public EdiReference get(int i) {
                    return InventoryUpdatesTransactionImpl.this.getEdiReferenceArray(i);
                }

                @Override
                public EdiReference set(int i, EdiReference ediReference) {
                    // Reads the old element first, which also makes an out-of-range i fail before
                    // setEdiReferenceArray writes.
                    EdiReference previous = InventoryUpdatesTransactionImpl.this.getEdiReferenceArray(i);
                    InventoryUpdatesTransactionImpl.this.setEdiReferenceArray(i, ediReference);
                    return previous;
                }

                @Override
                public void add(int i, EdiReference ediReference) {
                    // Delegates to insertNewEdiReference and then fills the new node, so the list
                    // order stays the same as the order of the ediReference siblings in the XML.
                    InventoryUpdatesTransactionImpl.this.insertNewEdiReference(i).set(ediReference);
                }

                @Override
                public EdiReference remove(int i) {
                    EdiReference previous = InventoryUpdatesTransactionImpl.this.getEdiReferenceArray(i);
                    InventoryUpdatesTransactionImpl.this.removeEdiReference(i);
                    return previous;
                }

                @Override
                public int size() {
                    return InventoryUpdatesTransactionImpl.this.sizeOfEdiReferenceArray();
                }
            }
            synchronized (monitor()) {
                check_orphaned();
                // The orphan check happens when the view is created, and every later call on the
                // view repeats it through the accessors.
                return new EdiReferenceList();
            }
        }

        /**
         * Gets array of all "ediReference" elements
         */
        @Deprecated
        public EdiReference[] getEdiReferenceArray() {
            // Returns an array of the current references. Editing an entry changes the store, but
            // replacing an array slot does not.
            synchronized (monitor()) {
                check_orphaned();
                java.util.List targetList = new java.util.ArrayList();
                get_store().find_all_element_users(EDIREFERENCE$24, targetList);
                EdiReference[] result = new EdiReference[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }

        /**
         * Gets ith "ediReference" element
         */
        public EdiReference getEdiReferenceArray(int i) {
            synchronized (monitor()) {
                check_orphaned();
                EdiReference target = null;
                // Position i counts only ediReference children, not the other siblings in the
                // transaction.
                target = (EdiReference) get_store().find_element_user(EDIREFERENCE$24, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }

        /**
         * Returns number of "ediReference" element
         */
        public int sizeOfEdiReferenceArray() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(EDIREFERENCE$24);
            }
        }

        /**
         * Sets array of all "ediReference" element
         */
        public void setEdiReferenceArray(EdiReference[] ediReferenceArray) {
            // Replaces every ediReference at once through the inherited array helper. To change
            // one entry, use the indexed setter instead.
            check_orphaned();
            arraySetterHelper(ediReferenceArray, EDIREFERENCE$24);
        }

        /**
         * Sets ith "ediReference" element
         */
        public void setEdiReferenceArray(int i, EdiReference ediReference) {
            synchronized (monitor()) {
                check_orphaned();
                EdiReference target = null;
                target = (EdiReference) get_store().find_element_user(EDIREFERENCE$24, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                target.set(ediReference);
            }
        }

        /**
         * Inserts and returns a new empty value (as xml) as the ith "ediReference" element
         */
        public EdiReference insertNewEdiReference(int i) {
            synchronized (monitor()) {
                check_orphaned();
                EdiReference target = null;
                // The insertion position counts only ediReference siblings, so 0 places the new
                // reference before the first existing one, wherever that sits among the other
                // children.
                target = (EdiReference) get_store().insert_element_user(EDIREFERENCE$24, i);
                return target;
            }
        }

        /**
         * Appends and returns a new empty value (as xml) as the last "ediReference" element
         */
        public EdiReference addNewEdiReference() {
            synchronized (monitor()) {
                check_orphaned();
                EdiReference target = null;
                target = (EdiReference) get_store().add_element_user(EDIREFERENCE$24);
                return target;
            }
        }

        /**
         * Removes the ith "ediReference" element
         */
        public void removeEdiReference(int i) {
            synchronized (monitor()) {
                check_orphaned();
                // Removes by position among ediReference children only, and the other child
                // elements keep their places.
                get_store().remove_element(EDIREFERENCE$24, i);
            }
        }

        /**
         * Gets the "ediFlexFields" element
         */
        public EdiFlexFields getEdiFlexFields() {
            // Returns the first ediFlexFields or null, following the same index 0 rule as the
            // other single-valued children.
            synchronized (monitor()) {
                check_orphaned();
                EdiFlexFields target = null;
                target = (EdiFlexFields) get_store().find_element_user(EDIFLEXFIELDS$26, 0);
                return (target == null) ? null : target;
            }
        }

        /**
         * True if has "ediFlexFields" element
         */
        public boolean isSetEdiFlexFields() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(EDIFLEXFIELDS$26) != 0;
            }
        }

        /**
         * Sets the "ediFlexFields" element
         */
        public void setEdiFlexFields(EdiFlexFields ediFlexFields) {
            generatedSetterHelperImpl(ediFlexFields, EDIFLEXFIELDS$26, 0, (short) 1);
        }

        /**
         * Appends and returns a new empty "ediFlexFields" element
         */
        public EdiFlexFields addNewEdiFlexFields() {
            // The returned empty flex fields object is live, so filling it needs no further set
            // call.
            synchronized (monitor()) {
                check_orphaned();
                EdiFlexFields target = null;
                target = (EdiFlexFields) get_store().add_element_user(EDIFLEXFIELDS$26);
                return target;
            }
        }

        /**
         * Unsets the "ediFlexFields" element
         */
        public void unsetEdiFlexFields() {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(EDIFLEXFIELDS$26, 0);
            }
        }

        /**
         * Gets the "ediImportDeliveryOrder" element
         */
        public EdiImportDeliveryOrder getEdiImportDeliveryOrder() {
            synchronized (monitor()) {
                check_orphaned();
                EdiImportDeliveryOrder target = null;
                target = (EdiImportDeliveryOrder) get_store().find_element_user(EDIIMPORTDELIVERYORDER$28, 0);
                return (target == null) ? null : target;
            }
        }

        /**
         * True if has "ediImportDeliveryOrder" element
         */
        public boolean isSetEdiImportDeliveryOrder() {
            // True when at least one ediImportDeliveryOrder is present, counted under the same
            // lock as the getter.
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(EDIIMPORTDELIVERYORDER$28) != 0;
            }
        }

        /**
         * Sets the "ediImportDeliveryOrder" element
         */
        public void setEdiImportDeliveryOrder(EdiImportDeliveryOrder ediImportDeliveryOrder) {
            generatedSetterHelperImpl(ediImportDeliveryOrder, EDIIMPORTDELIVERYORDER$28, 0, (short) 1);
        }

        /**
         * Appends and returns a new empty "ediImportDeliveryOrder" element
         */
        public EdiImportDeliveryOrder addNewEdiImportDeliveryOrder() {
            synchronized (monitor()) {
                check_orphaned();
                EdiImportDeliveryOrder target = null;
                target = (EdiImportDeliveryOrder) get_store().add_element_user(EDIIMPORTDELIVERYORDER$28);
                return target;
            }
        }

        /**
         * Unsets the "ediImportDeliveryOrder" element
         */
        public void unsetEdiImportDeliveryOrder() {
            // Removes the first import delivery order. The getter then returns null unless another
            // one followed it.
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(EDIIMPORTDELIVERYORDER$28, 0);
            }
        }

        /**
         * Gets the "stowageCellPosition" element
         */
        public java.lang.String getStowageCellPosition() {
            // Reads the text of the first stowageCellPosition through SimpleValue. It returns null
            // when the element is absent, which is a different case from an element that is
            // present with no text.
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(STOWAGECELLPOSITION$30, 0);
                if (target == null) {
                    return null;
                }
                // getStringValue turns the stored simple value into its text form for the caller.
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "stowageCellPosition" element
         */
        public org.apache.xmlbeans.XmlString xgetStowageCellPosition() {
            // Returns the XmlString node itself, or null, for callers that want the typed XML
            // object rather than its text.
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(STOWAGECELLPOSITION$30, 0);
                return target;
            }
        }

        /**
         * True if has "stowageCellPosition" element
         */
        public boolean isSetStowageCellPosition() {
            // True when at least one stowageCellPosition element exists, whatever its text.
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(STOWAGECELLPOSITION$30) != 0;
            }
        }

        /**
         * Sets the "stowageCellPosition" element
         */
        public void setStowageCellPosition(java.lang.String stowageCellPosition) {
            // Finds the first element or creates one, then writes the text, so repeated calls
            // update the same element instead of adding siblings. For example, set("A") then
            // set("B") leaves a single element with text B.
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(STOWAGECELLPOSITION$30, 0);
                // Reached only when no stowageCellPosition exists yet. It appends the element so
                // the text has a node to go into.
                if (target == null) {
                    target = (org.apache.xmlbeans.SimpleValue) get_store().add_element_user(STOWAGECELLPOSITION$30);
                }
                target.setStringValue(stowageCellPosition);
            }
        }

        /**
         * Sets (as xml) the "stowageCellPosition" element
         */
        public void xsetStowageCellPosition(org.apache.xmlbeans.XmlString stowageCellPosition) {
            // Same find-or-create order as setStowageCellPosition, but it assigns the value of the
            // given XmlString to the existing or new node.
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(STOWAGECELLPOSITION$30, 0);
                if (target == null) {
                    target = (org.apache.xmlbeans.XmlString) get_store().add_element_user(STOWAGECELLPOSITION$30);
                }
                target.set(stowageCellPosition);
            }
        }

        /**
         * Unsets the "stowageCellPosition" element
         */
        public void unsetStowageCellPosition() {
            // Removes the first stowageCellPosition. Afterward both getters return null unless
            // another such element followed it.
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(STOWAGECELLPOSITION$30, 0);
            }
        }
    }
}
