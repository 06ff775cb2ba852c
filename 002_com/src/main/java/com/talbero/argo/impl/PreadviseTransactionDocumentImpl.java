/*
 * Binds the preadviseTransaction XML element to Java objects through Apache XMLBeans. The outer
 * document type holds the single root element. The nested transaction type exposes get, set,
 * isSet, addNew and unset accessors for its child elements and three attributes, plus list and
 * array access for the repeating commodity and hazard children. No accessor keeps Java fields:
 * each one finds its child in the XMLBeans store by a QName constant, so the data lives only in
 * the XML tree and every view sees changes made through any other. Most accessors take the store's
 * monitor and call check_orphaned before touching the store. The isUnitDirectIbToObMove attribute
 * is a union whose value resolves to a boolean member or a string member, and each member has its
 * own holder class.
 */
package com.talbero.argo.impl;

import com.talbero.argo.Consignee;
import com.talbero.argo.EdiBillOfLading;
import com.talbero.argo.EdiBooking;
import com.talbero.argo.EdiCarrierVisit;
import com.talbero.argo.EdiChassis;
import com.talbero.argo.EdiCommodity;
import com.talbero.argo.EdiContainer;
import com.talbero.argo.EdiFlexFields;
import com.talbero.argo.EdiHazard;
import com.talbero.argo.PreadviseTransactionDocument;
import com.talbero.argo.ReeferRqmnts;
import com.talbero.argo.Shipper;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.JavaBooleanHolderEx;
import org.apache.xmlbeans.impl.values.JavaStringHolderEx;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.apache.xmlbeans.impl.values.XmlUnionImpl;

/**
 * An XML document type.
 * Localname: preadviseTransaction
 * Namespace: http://www.talbero.com/argo
 * Java type: com.talbero.argo.PreadviseTransactionDocument
 */
public class PreadviseTransactionDocumentImpl extends XmlComplexContentImpl implements PreadviseTransactionDocument {
    private static final long serialVersionUID = 1L;

    /**
     * Receives the schema type that describes this document and hands it to the XMLBeans base
     * class, which resolves child elements against it.
     */
    public PreadviseTransactionDocumentImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Qualified name of the root element. Every store lookup for the root child is keyed by this
     * namespace and local name, so a mismatch here would make the getter return null even for a
     * well-formed document.
     */
    private static final QName PREADVISETRANSACTION$0 =
        new QName("http://www.talbero.com/argo", "preadviseTransaction");

    /**
     * Gets the "preadviseTransaction" element
     */
    public PreadviseTransactionDocument.PreadviseTransaction getPreadviseTransaction() {
        // Holds the store's shared monitor so the lookup is atomic with respect to other threads
        // that lock the same document.
        synchronized (monitor()) {
            // Fails fast if this object has been detached from its store, before any store access
            // is tried.
            check_orphaned();
            PreadviseTransactionDocument.PreadviseTransaction target = null;
            // Asks only for the first (index 0) child with this name; the store yields null when
            // there is none, and that null is passed straight back to the caller.
            target = (PreadviseTransactionDocument.PreadviseTransaction) get_store().find_element_user(PREADVISETRANSACTION$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "preadviseTransaction" element
     */
    public void setPreadviseTransaction(PreadviseTransactionDocument.PreadviseTransaction preadviseTransaction) {
        // Uses the XMLBeans singleton setter helper, which works on the child at index 0 and
        // creates it when absent. Repeated calls therefore keep one root element instead of
        // appending more.
        generatedSetterHelperImpl(preadviseTransaction, PREADVISETRANSACTION$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "preadviseTransaction" element
     */
    public PreadviseTransactionDocument.PreadviseTransaction addNewPreadviseTransaction() {
        synchronized (monitor()) {
            check_orphaned();
            PreadviseTransactionDocument.PreadviseTransaction target = null;
            // Appends after any existing root rather than reusing index 0. If a root is already
            // present, the document ends up with two children of this name, and the getter still
            // returns the first. Call it only when no root exists.
            target = (PreadviseTransactionDocument.PreadviseTransaction) get_store().add_element_user(PREADVISETRANSACTION$0);
            return target;
        }
    }
    /**
     * An XML preadviseTransaction(@http://www.talbero.com/argo).
     *
     * This is a complex type.
     */
    public static class PreadviseTransactionImpl extends BasetransactionImpl implements PreadviseTransactionDocument.PreadviseTransaction {
        private static final long serialVersionUID = 1L;

        /**
         * Passes the schema type of the transaction complex type unchanged to BasetransactionImpl.
         */
        public PreadviseTransactionImpl(SchemaType sType) {
            super(sType);
        }

        /**
         * Names of every child this type reads or writes, all in one namespace. Each accessor
         * below picks its child only by the matching constant, so two accessors sharing a constant
         * would read and write the same XML.
         */
        private static final QName EDIINBOUNDVISIT$0 =
            new QName("http://www.talbero.com/argo", "ediInboundVisit");
        private static final QName EDIBOOKING$2 =
            new QName("http://www.talbero.com/argo", "ediBooking");
        private static final QName EDICOMMODITY$4 =
            new QName("http://www.talbero.com/argo", "ediCommodity");
        private static final QName EDICONTAINER$6 =
            new QName("http://www.talbero.com/argo", "ediContainer");
        private static final QName EDICHASSIS$8 =
            new QName("http://www.talbero.com/argo", "ediChassis");
        private static final QName EDIREEFERRQMNTS$10 =
            new QName("http://www.talbero.com/argo", "ediReeferRqmnts");
        private static final QName SHIPPER$12 =
            new QName("http://www.talbero.com/argo", "shipper");
        private static final QName CONSIGNEE$14 =
            new QName("http://www.talbero.com/argo", "consignee");
        private static final QName EDIHAZARD$16 =
            new QName("http://www.talbero.com/argo", "ediHazard");
        private static final QName EDIFLEXFIELDS$18 =
            new QName("http://www.talbero.com/argo", "ediFlexFields");
        private static final QName EDIOUTBOUNDVISIT$20 =
            new QName("http://www.talbero.com/argo", "ediOutboundVisit");
        private static final QName EDIBILLOFLADING$22 =
            new QName("http://www.talbero.com/argo", "ediBillOfLading");
        /**
         * The last three names are attributes rather than elements. They go through the find, add
         * and remove attribute calls, which take no index because XML allows at most one attribute
         * of a given name on an element.
         */
        private static final QName STOWAGECELLPOSITION$24 =
            new QName("http://www.talbero.com/argo", "stowageCellPosition");
        private static final QName FACILITYID$26 =
            new QName("http://www.talbero.com/argo", "facilityId");
        private static final QName ISUNITDIRECTIBTOOBMOVE$28 =
            new QName("http://www.talbero.com/argo", "isUnitDirectIbToObMove");

        /**
         * Gets the "ediInboundVisit" element
         */
        public EdiCarrierVisit getEdiInboundVisit() {
            // The same lock-then-check sequence opens almost every accessor below, so store reads
            // and writes stay serialized on the document's monitor.
            synchronized (monitor()) {
                check_orphaned();
                EdiCarrierVisit target = null;
                // Only index 0 is read. If the XML holds several ediInboundVisit children, the
                // later ones cannot be reached through this getter.
                target = (EdiCarrierVisit) get_store().find_element_user(EDIINBOUNDVISIT$0, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * True if has "ediInboundVisit" element
         */
        public boolean isSetEdiInboundVisit() {
            synchronized (monitor()) {
                check_orphaned();
                // Counts matching children instead of fetching one. Any count above zero reports
                // true, including a document that holds duplicates.
                return get_store().count_elements(EDIINBOUNDVISIT$0) != 0;
            }
        }

        /**
         * Sets the "ediInboundVisit" element
         */
        public void setEdiInboundVisit(EdiCarrierVisit ediInboundVisit) {
            // In singleton mode the helper overwrites the first ediInboundVisit if one exists and
            // otherwise adds one. The result is at most one element created per call.
            generatedSetterHelperImpl(ediInboundVisit, EDIINBOUNDVISIT$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }

        /**
         * Appends and returns a new empty "ediInboundVisit" element
         */
        public EdiCarrierVisit addNewEdiInboundVisit() {
            synchronized (monitor()) {
                check_orphaned();
                EdiCarrierVisit target = null;
                // Appends without checking isSetEdiInboundVisit. If one already exists, the new
                // element becomes index 1 and getEdiInboundVisit keeps returning the older one at
                // index 0.
                target = (EdiCarrierVisit) get_store().add_element_user(EDIINBOUNDVISIT$0);
                return target;
            }
        }

        /**
         * Unsets the "ediInboundVisit" element
         */
        public void unsetEdiInboundVisit() {
            synchronized (monitor()) {
                check_orphaned();
                // Removes only the child at index 0. With a duplicate present, that duplicate
                // moves up to index 0 and isSetEdiInboundVisit stays true.
                get_store().remove_element(EDIINBOUNDVISIT$0, 0);
            }
        }

        /**
         * Gets the "ediBooking" element
         */
        public EdiBooking getEdiBooking() {
            synchronized (monitor()) {
                check_orphaned();
                EdiBooking target = null;
                // Same index-0 lookup as the inbound visit. Callers must test for null or check
                // isSetEdiBooking first, because an absent booking is not an error here.
                target = (EdiBooking) get_store().find_element_user(EDIBOOKING$2, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * True if has "ediBooking" element
         */
        public boolean isSetEdiBooking() {
            synchronized (monitor()) {
                check_orphaned();
                // Presence is derived from the element count, so a document with two bookings
                // still reports true.
                return get_store().count_elements(EDIBOOKING$2) != 0;
            }
        }

        /**
         * Sets the "ediBooking" element
         */
        public void setEdiBooking(EdiBooking ediBooking) {
            // Writes through the singleton helper, replacing the first booking's content or
            // creating the element if none exists.
            generatedSetterHelperImpl(ediBooking, EDIBOOKING$2, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }

        /**
         * Appends and returns a new empty "ediBooking" element
         */
        public EdiBooking addNewEdiBooking() {
            synchronized (monitor()) {
                check_orphaned();
                EdiBooking target = null;
                // Adds a new, empty booking that the caller is expected to fill. It lands after
                // any existing one, which stays the one the getter sees.
                target = (EdiBooking) get_store().add_element_user(EDIBOOKING$2);
                return target;
            }
        }

        /**
         * Unsets the "ediBooking" element
         */
        public void unsetEdiBooking() {
            synchronized (monitor()) {
                check_orphaned();
                // Only the first booking is removed; any further ones move down one index.
                get_store().remove_element(EDIBOOKING$2, 0);
            }
        }

        /**
         * Gets a List of "ediCommodity" elements
         */
        public List<EdiCommodity> getEdiCommodityList() {
            // The lock covers only the building of the view. Each later list operation calls the
            // indexed accessors, which take the monitor one call at a time, so a sequence such as
            // get followed by set is not atomic as a whole.
            synchronized (monitor()) {
                check_orphaned();

                // Local class giving a live java.util.List view over the ediCommodity children.
                // Nothing is cached: every call goes back to the store, so changes made through
                // the array methods or through another view appear at once.
                final class EdiCommodityList extends AbstractList<EdiCommodity> {
                    @Override
                    public EdiCommodity get(int i) {
                        // An index outside the list surfaces as IndexOutOfBoundsException from
                        // getEdiCommodityArray(int), which matches the List contract.
                        return getEdiCommodityArray(i);
                    }

                    @Override
                    public EdiCommodity set(int i, EdiCommodity o) {
                        // The element at i is fetched first so it can be returned as List.set
                        // requires. An invalid index fails here, before anything is written.
                        EdiCommodity old = getEdiCommodityArray(i);
                        setEdiCommodityArray(i, o);
                        return old;
                    }

                    @Override
                    public void add(int i, EdiCommodity o) {
                        // Inserts an empty commodity at i and then fills it from o through set.
                        // For example, on a list of 3, add(1, c) puts c at position 1 and moves
                        // the former items 1 and 2 to 2 and 3, so size becomes 4.
                        // AbstractList.add(o) calls this with i equal to size().
                        insertNewEdiCommodity(i).set(o);
                    }

                    @Override
                    public EdiCommodity remove(int i) {
                        // Fetched before removal so the removed element can be returned. An
                        // invalid index throws here and nothing is removed.
                        EdiCommodity old = getEdiCommodityArray(i);
                        removeEdiCommodity(i);
                        return old;
                    }

                    @Override
                    public int size() {
                        // The size is recounted from the store on every call, so index-based
                        // iteration and AbstractList's iterator follow the current XML.
                        return sizeOfEdiCommodityArray();
                    }
                }

                // Each call returns a new view object, but all such views read the same store and
                // so always agree.
                return new EdiCommodityList();
            }
        }

        /**
         * Gets array of all "ediCommodity" elements
         * @deprecated
         */
        @Deprecated
        public EdiCommodity[] getEdiCommodityArray() {
            // Builds a snapshot rather than a view. The array is filled once, so later inserts or
            // removals in the document do not change its length.
            synchronized (monitor()) {
                check_orphaned();
                List<EdiCommodity> targetList = new ArrayList<EdiCommodity>();
                get_store().find_all_element_users(EDICOMMODITY$4, targetList);
                // Sized exactly to the list so toArray fills this array instead of allocating a
                // new one. With no commodities the result is an empty array, not null.
                EdiCommodity[] result = new EdiCommodity[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }

        /**
         * Gets ith "ediCommodity" element
         */
        public EdiCommodity getEdiCommodityArray(int i) {
            synchronized (monitor()) {
                check_orphaned();
                EdiCommodity target = null;
                // Uses the same positional lookup as the list view's get, so both read the same
                // element for a given index.
                target = (EdiCommodity) get_store().find_element_user(EDICOMMODITY$4, i);
                if (target == null) {
                    // A null from the store means no commodity sits at index i. For example, with
                    // 2 commodities, i = 2 ends here.
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }

        /**
         * Returns number of "ediCommodity" element
         */
        public int sizeOfEdiCommodityArray() {
            synchronized (monitor()) {
                check_orphaned();
                // The live count of ediCommodity children, which the list view's size() relies on.
                return get_store().count_elements(EDICOMMODITY$4);
            }
        }

        /**
         * Sets array of all "ediCommodity" element
         */
        public void setEdiCommodityArray(EdiCommodity[] ediCommodityArray) {
            // Replaces the whole run of ediCommodity children with the array's contents through
            // arraySetterHelper. The resulting size equals the array's length.
            check_orphaned();
            arraySetterHelper(ediCommodityArray, EDICOMMODITY$4);
        }

        /**
         * Sets ith "ediCommodity" element
         */
        public void setEdiCommodityArray(int i, EdiCommodity ediCommodity) {
            synchronized (monitor()) {
                check_orphaned();
                EdiCommodity target = null;
                // Looks up the existing element first; this method never grows the list, unlike
                // insertNewEdiCommodity.
                target = (EdiCommodity) get_store().find_element_user(EDICOMMODITY$4, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                // Writes new content into the element already at i, so the commodity keeps its
                // position among its siblings.
                target.set(ediCommodity);
            }
        }

        /**
         * Inserts and returns a new empty value (as xml) as the ith "ediCommodity" element
         */
        public EdiCommodity insertNewEdiCommodity(int i) {
            synchronized (monitor()) {
                check_orphaned();
                EdiCommodity target = null;
                // The element previously at i, and every one after it, shifts one place later. The
                // returned element is empty until the caller fills it.
                target = (EdiCommodity) get_store().insert_element_user(EDICOMMODITY$4, i);
                return target;
            }
        }

        /**
         * Appends and returns a new empty value (as xml) as the last "ediCommodity" element
         */
        public EdiCommodity addNewEdiCommodity() {
            synchronized (monitor()) {
                check_orphaned();
                EdiCommodity target = null;
                // Appends after the last commodity, so the new element's index equals the size
                // before the call.
                target = (EdiCommodity) get_store().add_element_user(EDICOMMODITY$4);
                return target;
            }
        }

        /**
         * Removes the ith "ediCommodity" element
         */
        public void removeEdiCommodity(int i) {
            synchronized (monitor()) {
                check_orphaned();
                // Later commodities shift down by one. Removing in a forward loop by rising index
                // therefore skips every other element; remove from the highest index downward
                // instead.
                get_store().remove_element(EDICOMMODITY$4, i);
            }
        }

        /**
         * Gets the "ediContainer" element
         */
        public EdiContainer getEdiContainer() {
            synchronized (monitor()) {
                check_orphaned();
                EdiContainer target = null;
                // Index-0 lookup. A null return means the container child is absent, not that it
                // is empty.
                target = (EdiContainer) get_store().find_element_user(EDICONTAINER$6, 0);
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
                // True when at least one ediContainer child is present.
                return get_store().count_elements(EDICONTAINER$6) != 0;
            }
        }

        /**
         * Sets the "ediContainer" element
         */
        public void setEdiContainer(EdiContainer ediContainer) {
            // Singleton helper: replaces the first ediContainer's content or creates the element,
            // never adding a second one.
            generatedSetterHelperImpl(ediContainer, EDICONTAINER$6, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }

        /**
         * Appends and returns a new empty "ediContainer" element
         */
        public EdiContainer addNewEdiContainer() {
            synchronized (monitor()) {
                check_orphaned();
                EdiContainer target = null;
                // Appends a new, empty ediContainer; if one already exists, the getter keeps
                // returning the earlier one.
                target = (EdiContainer) get_store().add_element_user(EDICONTAINER$6);
                return target;
            }
        }

        /**
         * Unsets the "ediContainer" element
         */
        public void unsetEdiContainer() {
            synchronized (monitor()) {
                check_orphaned();
                // Drops only the first ediContainer child.
                get_store().remove_element(EDICONTAINER$6, 0);
            }
        }

        /**
         * Gets the "ediChassis" element
         */
        public EdiChassis getEdiChassis() {
            synchronized (monitor()) {
                check_orphaned();
                EdiChassis target = null;
                // Returns the first ediChassis child, or null when the transaction carries none.
                target = (EdiChassis) get_store().find_element_user(EDICHASSIS$8, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * True if has "ediChassis" element
         */
        public boolean isSetEdiChassis() {
            synchronized (monitor()) {
                check_orphaned();
                // Reports presence from the child count.
                return get_store().count_elements(EDICHASSIS$8) != 0;
            }
        }

        /**
         * Sets the "ediChassis" element
         */
        public void setEdiChassis(EdiChassis ediChassis) {
            // Creates the chassis element on first use and afterwards overwrites the one at index
            // 0.
            generatedSetterHelperImpl(ediChassis, EDICHASSIS$8, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }

        /**
         * Appends and returns a new empty "ediChassis" element
         */
        public EdiChassis addNewEdiChassis() {
            synchronized (monitor()) {
                check_orphaned();
                EdiChassis target = null;
                // Appends an empty chassis element for the caller to populate.
                target = (EdiChassis) get_store().add_element_user(EDICHASSIS$8);
                return target;
            }
        }

        /**
         * Unsets the "ediChassis" element
         */
        public void unsetEdiChassis() {
            synchronized (monitor()) {
                check_orphaned();
                // Removes the chassis at index 0 only.
                get_store().remove_element(EDICHASSIS$8, 0);
            }
        }

        /**
         * Gets the "ediReeferRqmnts" element
         */
        public ReeferRqmnts getEdiReeferRqmnts() {
            synchronized (monitor()) {
                check_orphaned();
                ReeferRqmnts target = null;
                // The element name is ediReeferRqmnts but the Java type is ReeferRqmnts; the cast
                // relies on the schema binding that name to that type.
                target = (ReeferRqmnts) get_store().find_element_user(EDIREEFERRQMNTS$10, 0);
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
                // True when any ediReeferRqmnts child exists.
                return get_store().count_elements(EDIREEFERRQMNTS$10) != 0;
            }
        }

        /**
         * Sets the "ediReeferRqmnts" element
         */
        public void setEdiReeferRqmnts(ReeferRqmnts ediReeferRqmnts) {
            // Singleton helper keyed by EDIREEFERRQMNTS$10: replaces the first element or creates
            // one.
            generatedSetterHelperImpl(ediReeferRqmnts, EDIREEFERRQMNTS$10, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }

        /**
         * Appends and returns a new empty "ediReeferRqmnts" element
         */
        public ReeferRqmnts addNewEdiReeferRqmnts() {
            synchronized (monitor()) {
                check_orphaned();
                ReeferRqmnts target = null;
                // Adds an empty ReeferRqmnts element after any existing one.
                target = (ReeferRqmnts) get_store().add_element_user(EDIREEFERRQMNTS$10);
                return target;
            }
        }

        /**
         * Unsets the "ediReeferRqmnts" element
         */
        public void unsetEdiReeferRqmnts() {
            synchronized (monitor()) {
                check_orphaned();
                // Removes only the first ediReeferRqmnts child.
                get_store().remove_element(EDIREEFERRQMNTS$10, 0);
            }
        }

        /**
         * Gets the "shipper" element
         */
        public Shipper getShipper() {
            synchronized (monitor()) {
                check_orphaned();
                Shipper target = null;
                // Index-0 lookup for shipper, returning null when absent.
                target = (Shipper) get_store().find_element_user(SHIPPER$12, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * True if has "shipper" element
         */
        public boolean isSetShipper() {
            synchronized (monitor()) {
                check_orphaned();
                // Count-based presence test for shipper.
                return get_store().count_elements(SHIPPER$12) != 0;
            }
        }

        /**
         * Sets the "shipper" element
         */
        public void setShipper(Shipper shipper) {
            // Overwrites or creates the first shipper element through the singleton helper.
            generatedSetterHelperImpl(shipper, SHIPPER$12, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }

        /**
         * Appends and returns a new empty "shipper" element
         */
        public Shipper addNewShipper() {
            synchronized (monitor()) {
                check_orphaned();
                Shipper target = null;
                // Appends a new, empty shipper element.
                target = (Shipper) get_store().add_element_user(SHIPPER$12);
                return target;
            }
        }

        /**
         * Unsets the "shipper" element
         */
        public void unsetShipper() {
            synchronized (monitor()) {
                check_orphaned();
                // Removes the first shipper child only.
                get_store().remove_element(SHIPPER$12, 0);
            }
        }

        /**
         * Gets the "consignee" element
         */
        public Consignee getConsignee() {
            synchronized (monitor()) {
                check_orphaned();
                Consignee target = null;
                // Index-0 lookup for consignee, returning null when absent.
                target = (Consignee) get_store().find_element_user(CONSIGNEE$14, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * True if has "consignee" element
         */
        public boolean isSetConsignee() {
            synchronized (monitor()) {
                check_orphaned();
                // Count-based presence test for consignee.
                return get_store().count_elements(CONSIGNEE$14) != 0;
            }
        }

        /**
         * Sets the "consignee" element
         */
        public void setConsignee(Consignee consignee) {
            // Overwrites or creates the first consignee through the singleton helper.
            generatedSetterHelperImpl(consignee, CONSIGNEE$14, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }

        /**
         * Appends and returns a new empty "consignee" element
         */
        public Consignee addNewConsignee() {
            synchronized (monitor()) {
                check_orphaned();
                Consignee target = null;
                // Appends a new, empty consignee element.
                target = (Consignee) get_store().add_element_user(CONSIGNEE$14);
                return target;
            }
        }

        /**
         * Unsets the "consignee" element
         */
        public void unsetConsignee() {
            synchronized (monitor()) {
                check_orphaned();
                // Removes the first consignee child only.
                get_store().remove_element(CONSIGNEE$14, 0);
            }
        }

        /**
         * Gets a List of "ediHazard" elements
         */
        public List<EdiHazard> getEdiHazardList() {
            // Works like the commodity list: the lock only guards creating the view, and each
            // later operation locks per call.
            synchronized (monitor()) {
                check_orphaned();

                // Live List view over the ediHazard children, backed directly by the indexed
                // hazard accessors below; nothing is cached between calls.
                final class EdiHazardList extends AbstractList<EdiHazard> {
                    @Override
                    public EdiHazard get(int i) {
                        return getEdiHazardArray(i);
                    }

                    @Override
                    public EdiHazard set(int i, EdiHazard o) {
                        // Fetched first so an invalid index throws before any write, and so
                        // List.set has an element to return.
                        EdiHazard old = getEdiHazardArray(i);
                        setEdiHazardArray(i, o);
                        return old;
                    }

                    @Override
                    public void add(int i, EdiHazard o) {
                        // Inserts an empty hazard at i and fills it from o, shifting the hazards
                        // from i onward one place later.
                        insertNewEdiHazard(i).set(o);
                    }

                    @Override
                    public EdiHazard remove(int i) {
                        // Captured before removal so it can be returned; an invalid index aborts
                        // here without removing anything.
                        EdiHazard old = getEdiHazardArray(i);
                        removeEdiHazard(i);
                        return old;
                    }

                    @Override
                    public int size() {
                        // Recounted from the store on each call, so the view's size always tracks
                        // the current XML.
                        return sizeOfEdiHazardArray();
                    }
                }

                return new EdiHazardList();
            }
        }

        /**
         * Gets array of all "ediHazard" elements
         * @deprecated
         */
        @Deprecated
		public EdiHazard[] getEdiHazardArray() {
            // Snapshot of all ediHazard children at call time; the array does not follow later
            // changes to the document.
            synchronized (monitor()) {
                check_orphaned();
                List<EdiHazard> targetList = new ArrayList<EdiHazard>();
                get_store().find_all_element_users(EDIHAZARD$16, targetList);
                // Exactly sized for toArray; an empty result is a zero-length array, not null.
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
                // Positional lookup shared with the list view's get and set.
                target = (EdiHazard) get_store().find_element_user(EDIHAZARD$16, i);
                if (target == null) {
                    // Reached when no hazard exists at i; for example, with 1 hazard, any i other
                    // than 0 lands here.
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
                // Live count that sizes the hazard list view.
                return get_store().count_elements(EDIHAZARD$16);
            }
        }

        /**
         * Sets array of all "ediHazard" element
         */
        public void setEdiHazardArray(EdiHazard[] ediHazardArray) {
            check_orphaned();
            // Replaces all ediHazard children with the array's entries through arraySetterHelper;
            // afterwards the count equals the array length.
            arraySetterHelper(ediHazardArray, EDIHAZARD$16);
        }

        /**
         * Sets ith "ediHazard" element
         */
        public void setEdiHazardArray(int i, EdiHazard ediHazard) {
            synchronized (monitor()) {
                check_orphaned();
                EdiHazard target = null;
                // Requires an existing hazard at i; this method never appends.
                target = (EdiHazard) get_store().find_element_user(EDIHAZARD$16, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                // Overwrites the content of the hazard at i in place, so its position is kept.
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
                // Shifts the hazard at i and those after it one place later; the new element
                // starts empty.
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
                // Appends at the end; the new hazard's index is the count before the call.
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
                // Later hazards move down one index, so remove from the highest index when
                // deleting several.
                get_store().remove_element(EDIHAZARD$16, i);
            }
        }

        /**
         * Gets the "ediFlexFields" element
         */
        public EdiFlexFields getEdiFlexFields() {
            synchronized (monitor()) {
                check_orphaned();
                EdiFlexFields target = null;
                // Index-0 lookup for ediFlexFields; null means the element is absent.
                target = (EdiFlexFields) get_store().find_element_user(EDIFLEXFIELDS$18, 0);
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
                // Count-based presence test for ediFlexFields.
                return get_store().count_elements(EDIFLEXFIELDS$18) != 0;
            }
        }

        /**
         * Sets the "ediFlexFields" element
         */
        public void setEdiFlexFields(EdiFlexFields ediFlexFields) {
            // Singleton helper replaces or creates the first ediFlexFields element.
            generatedSetterHelperImpl(ediFlexFields, EDIFLEXFIELDS$18, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }

        /**
         * Appends and returns a new empty "ediFlexFields" element
         */
        public EdiFlexFields addNewEdiFlexFields() {
            synchronized (monitor()) {
                check_orphaned();
                EdiFlexFields target = null;
                // Appends an empty ediFlexFields element after any existing one.
                target = (EdiFlexFields) get_store().add_element_user(EDIFLEXFIELDS$18);
                return target;
            }
        }

        /**
         * Unsets the "ediFlexFields" element
         */
        public void unsetEdiFlexFields() {
            synchronized (monitor()) {
                check_orphaned();
                // Removes the first ediFlexFields child only.
                get_store().remove_element(EDIFLEXFIELDS$18, 0);
            }
        }

        /**
         * Gets the "ediOutboundVisit" element
         */
        public EdiCarrierVisit getEdiOutboundVisit() {
            synchronized (monitor()) {
                check_orphaned();
                EdiCarrierVisit target = null;
                // Uses the same EdiCarrierVisit type as the inbound visit but a different QName.
                // Inbound and outbound visits are kept apart only by element name, never by type.
                target = (EdiCarrierVisit) get_store().find_element_user(EDIOUTBOUNDVISIT$20, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * True if has "ediOutboundVisit" element
         */
        public boolean isSetEdiOutboundVisit() {
            synchronized (monitor()) {
                check_orphaned();
                // True when at least one ediOutboundVisit child exists, independent of the inbound
                // visit.
                return get_store().count_elements(EDIOUTBOUNDVISIT$20) != 0;
            }
        }

        /**
         * Sets the "ediOutboundVisit" element
         */
        public void setEdiOutboundVisit(EdiCarrierVisit ediOutboundVisit) {
            // Singleton helper keyed by EDIOUTBOUNDVISIT$20. It never touches ediInboundVisit,
            // even though both hold EdiCarrierVisit values.
            generatedSetterHelperImpl(ediOutboundVisit, EDIOUTBOUNDVISIT$20, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }

        /**
         * Appends and returns a new empty "ediOutboundVisit" element
         */
        public EdiCarrierVisit addNewEdiOutboundVisit() {
            synchronized (monitor()) {
                check_orphaned();
                EdiCarrierVisit target = null;
                // Appends an empty outbound visit element for the caller to fill.
                target = (EdiCarrierVisit) get_store().add_element_user(EDIOUTBOUNDVISIT$20);
                return target;
            }
        }

        /**
         * Unsets the "ediOutboundVisit" element
         */
        public void unsetEdiOutboundVisit() {
            synchronized (monitor()) {
                check_orphaned();
                // Removes only the first ediOutboundVisit child.
                get_store().remove_element(EDIOUTBOUNDVISIT$20, 0);
            }
        }

        /**
         * Gets the "ediBillOfLading" element
         */
        public EdiBillOfLading getEdiBillOfLading() {
            synchronized (monitor()) {
                check_orphaned();
                EdiBillOfLading target = null;
                // Index-0 lookup for ediBillOfLading; null when absent.
                target = (EdiBillOfLading) get_store().find_element_user(EDIBILLOFLADING$22, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * True if has "ediBillOfLading" element
         */
        public boolean isSetEdiBillOfLading() {
            synchronized (monitor()) {
                check_orphaned();
                // Count-based presence test for the bill of lading.
                return get_store().count_elements(EDIBILLOFLADING$22) != 0;
            }
        }

        /**
         * Sets the "ediBillOfLading" element
         */
        public void setEdiBillOfLading(EdiBillOfLading ediBillOfLading) {
            // Replaces the first bill of lading's content or creates the element.
            generatedSetterHelperImpl(ediBillOfLading, EDIBILLOFLADING$22, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }

        /**
         * Appends and returns a new empty "ediBillOfLading" element
         */
        public EdiBillOfLading addNewEdiBillOfLading() {
            synchronized (monitor()) {
                check_orphaned();
                EdiBillOfLading target = null;
                // Appends an empty bill of lading after any existing one.
                target = (EdiBillOfLading) get_store().add_element_user(EDIBILLOFLADING$22);
                return target;
            }
        }

        /**
         * Unsets the "ediBillOfLading" element
         */
        public void unsetEdiBillOfLading() {
            synchronized (monitor()) {
                check_orphaned();
                // Removes the first ediBillOfLading child only.
                get_store().remove_element(EDIBILLOFLADING$22, 0);
            }
        }

        /**
         * Gets the "stowageCellPosition" attribute
         */
        public String getStowageCellPosition() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // Attributes are found by name alone, with no index, because an element carries at
                // most one attribute of each name.
                target = (SimpleValue) get_store().find_attribute_user(STOWAGECELLPOSITION$24);
                if (target == null) {
                    return null;
                }
                // Returns the attribute's text, so a null result means the attribute is absent,
                // not that it holds no text.
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "stowageCellPosition" attribute
         */
        public XmlString xgetStowageCellPosition() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                // Returns the typed XmlString node itself, or null when absent; changes made
                // through it act directly on the document.
                target = (XmlString) get_store().find_attribute_user(STOWAGECELLPOSITION$24);
                return target;
            }
        }

        /**
         * True if has "stowageCellPosition" attribute
         */
        public boolean isSetStowageCellPosition() {
            synchronized (monitor()) {
                check_orphaned();
                // Presence is a lookup instead of a count, since the attribute can occur at most
                // once.
                return get_store().find_attribute_user(STOWAGECELLPOSITION$24) != null;
            }
        }

        /**
         * Sets the "stowageCellPosition" attribute
         */
        public void setStowageCellPosition(String stowageCellPosition) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // Find-or-create: the attribute is added only when missing, so repeated calls
                // overwrite its text rather than fail.
                target = (SimpleValue) get_store().find_attribute_user(STOWAGECELLPOSITION$24);
                if (target == null) {
                    target = (SimpleValue) get_store().add_attribute_user(STOWAGECELLPOSITION$24);
                }
                target.setStringValue(stowageCellPosition);
            }
        }

        /**
         * Sets (as xml) the "stowageCellPosition" attribute
         */
        public void xsetStowageCellPosition(XmlString stowageCellPosition) {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_attribute_user(STOWAGECELLPOSITION$24);
                if (target == null) {
                    target = (XmlString) get_store().add_attribute_user(STOWAGECELLPOSITION$24);
                }
                // Takes the value from another XmlString through set, rather than from a Java
                // string as setStowageCellPosition does.
                target.set(stowageCellPosition);
            }
        }

        /**
         * Unsets the "stowageCellPosition" attribute
         */
        public void unsetStowageCellPosition() {
            synchronized (monitor()) {
                check_orphaned();
                // After removal, getStowageCellPosition returns null and isSetStowageCellPosition
                // returns false.
                get_store().remove_attribute(STOWAGECELLPOSITION$24);
            }
        }

        /**
         * Gets the "facilityId" attribute
         */
        public String getFacilityId() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // Name-only attribute lookup; a missing facilityId yields null below.
                target = (SimpleValue) get_store().find_attribute_user(FACILITYID$26);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "facilityId" attribute
         */
        public XmlString xgetFacilityId() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                // Typed access to the facilityId attribute node, or null when absent.
                target = (XmlString) get_store().find_attribute_user(FACILITYID$26);
                return target;
            }
        }

        /**
         * True if has "facilityId" attribute
         */
        public boolean isSetFacilityId() {
            synchronized (monitor()) {
                check_orphaned();
                // True exactly when the facilityId attribute node exists.
                return get_store().find_attribute_user(FACILITYID$26) != null;
            }
        }

        /**
         * Sets the "facilityId" attribute
         */
        public void setFacilityId(String facilityId) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // Creates the attribute on first use, then replaces its text on this and later
                // calls.
                target = (SimpleValue) get_store().find_attribute_user(FACILITYID$26);
                if (target == null) {
                    target = (SimpleValue) get_store().add_attribute_user(FACILITYID$26);
                }
                target.setStringValue(facilityId);
            }
        }

        /**
         * Sets (as xml) the "facilityId" attribute
         */
        public void xsetFacilityId(XmlString facilityId) {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                // Same find-or-create step as the plain setter, but the value comes from an
                // XmlString.
                target = (XmlString) get_store().find_attribute_user(FACILITYID$26);
                if (target == null) {
                    target = (XmlString) get_store().add_attribute_user(FACILITYID$26);
                }
                target.set(facilityId);
            }
        }

        /**
         * Unsets the "facilityId" attribute
         */
        public void unsetFacilityId() {
            synchronized (monitor()) {
                check_orphaned();
                // Removes the facilityId attribute from the element entirely.
                get_store().remove_attribute(FACILITYID$26);
            }
        }

        /**
         * Gets the "isUnitDirectIbToObMove" attribute
         */
        public Object getIsUnitDirectIbToObMove() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // Looks up the union-typed attribute by name; absence yields null.
                target = (SimpleValue) get_store().find_attribute_user(ISUNITDIRECTIBTOOBMOVE$28);
                if (target == null) {
                    return null;
                }
                // Because the attribute is a union, getObjectValue yields the Java value of
                // whichever member the text resolved to. Callers should expect either a Boolean or
                // a String and test with instanceof.
                return target.getObjectValue();
            }
        }

        /**
         * Gets (as xml) the "isUnitDirectIbToObMove" attribute
         */
        public PreadviseTransactionDocument.PreadviseTransaction.IsUnitDirectIbToObMove xgetIsUnitDirectIbToObMove() {
            synchronized (monitor()) {
                check_orphaned();
                PreadviseTransactionDocument.PreadviseTransaction.IsUnitDirectIbToObMove target = null;
                // Returns the attribute as the union's own XML type, giving access to the member
                // type actually chosen instead of a plain Java value.
                target = (PreadviseTransactionDocument.PreadviseTransaction.IsUnitDirectIbToObMove) get_store().find_attribute_user(ISUNITDIRECTIBTOOBMOVE$28);
                return target;
            }
        }

        /**
         * True if has "isUnitDirectIbToObMove" attribute
         */
        public boolean isSetIsUnitDirectIbToObMove() {
            synchronized (monitor()) {
                check_orphaned();
                // Tests only for presence; it says nothing about which union member the value
                // matches.
                return get_store().find_attribute_user(ISUNITDIRECTIBTOOBMOVE$28) != null;
            }
        }

        /**
         * Sets the "isUnitDirectIbToObMove" attribute
         */
        public void setIsUnitDirectIbToObMove(Object isUnitDirectIbToObMove) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // Finds the attribute and creates it when missing, so the object value below
                // always has a node to land in.
                target = (SimpleValue) get_store().find_attribute_user(ISUNITDIRECTIBTOOBMOVE$28);
                if (target == null) {
                    target = (SimpleValue) get_store().add_attribute_user(ISUNITDIRECTIBTOOBMOVE$28);
                }
                // setObjectValue lets the union choose the member that fits the given object, so
                // both a Boolean and a String are accepted here.
                target.setObjectValue(isUnitDirectIbToObMove);
            }
        }

        /**
         * Sets (as xml) the "isUnitDirectIbToObMove" attribute
         */
        public void xsetIsUnitDirectIbToObMove(PreadviseTransactionDocument.PreadviseTransaction.IsUnitDirectIbToObMove isUnitDirectIbToObMove) {
            synchronized (monitor()) {
                check_orphaned();
                PreadviseTransactionDocument.PreadviseTransaction.IsUnitDirectIbToObMove target = null;
                // Find-or-create as in the Object setter, but the source is already a typed union
                // value.
                target = (PreadviseTransactionDocument.PreadviseTransaction.IsUnitDirectIbToObMove) get_store().find_attribute_user(ISUNITDIRECTIBTOOBMOVE$28);
                if (target == null) {
                    target = (PreadviseTransactionDocument.PreadviseTransaction.IsUnitDirectIbToObMove) get_store().add_attribute_user(ISUNITDIRECTIBTOOBMOVE$28);
                }
                // Copies the given union value into this attribute node through set.
                target.set(isUnitDirectIbToObMove);
            }
        }

        /**
         * Unsets the "isUnitDirectIbToObMove" attribute
         */
        public void unsetIsUnitDirectIbToObMove() {
            synchronized (monitor()) {
                check_orphaned();
                // After removal, the Object getter returns null.
                get_store().remove_attribute(ISUNITDIRECTIBTOOBMOVE$28);
            }
        }
        /**
         * An XML isUnitDirectIbToObMove(@http://www.talbero.com/argo).
         *
         * This is a union type. Instances are of one of the following types:
         *     org.apache.xmlbeans.XmlBoolean
         *     org.apache.xmlbeans.XmlString
         */
        public static class IsUnitDirectIbToObMoveImpl extends XmlUnionImpl implements PreadviseTransactionDocument.PreadviseTransaction.IsUnitDirectIbToObMove, PreadviseTransactionDocument.PreadviseTransaction.IsUnitDirectIbToObMove.Member, PreadviseTransactionDocument.PreadviseTransaction.IsUnitDirectIbToObMove.Member2 {
            private static final long serialVersionUID = 1L;

            /**
             * The public constructor passes false as the second argument; the protected one lets
             * subclasses pass their own flag to XmlUnionImpl.
             */
            public IsUnitDirectIbToObMoveImpl(SchemaType sType) {
                super(sType, false);
            }

            protected IsUnitDirectIbToObMoveImpl(SchemaType sType, boolean b) {
                super(sType, b);
            }
            /**
             * An anonymous inner XML type.
             *
             * This is an atomic type that is a restriction of PreadviseTransactionDocument$PreadviseTransaction$IsUnitDirectIbToObMove$Member2.
             */
            public static class MemberImpl2 extends JavaStringHolderEx implements PreadviseTransactionDocument.PreadviseTransaction.IsUnitDirectIbToObMove.Member2 {
                private static final long serialVersionUID = 1L;

                /**
                 * Holder for the union's string member: JavaStringHolderEx stores the text, and
                 * the facets of the restriction come from the schema type passed in.
                 */
                public MemberImpl2(SchemaType sType) {
                    super(sType, false);
                }

                /**
                 * Protected variant forwarding the caller's flag to JavaStringHolderEx.
                 */
                protected MemberImpl2(SchemaType sType, boolean b) {
                    super(sType, b);
                }
            }

            /**
             * An anonymous inner XML type.
             *
             * This is an atomic type that is a restriction of PreadviseTransactionDocument$PreadviseTransaction$IsUnitDirectIbToObMove$Member.
             */
            public static class MemberImpl extends JavaBooleanHolderEx implements PreadviseTransactionDocument.PreadviseTransaction.IsUnitDirectIbToObMove.Member {
                private static final long serialVersionUID = 1L;

                /**
                 * Holder for the union's boolean member: JavaBooleanHolderEx stores the value
                 * under the restricted schema type passed in.
                 */
                public MemberImpl(SchemaType sType) {
                    super(sType, false);
                }

                /**
                 * Protected variant forwarding the caller's flag to JavaBooleanHolderEx.
                 */
                protected MemberImpl(SchemaType sType, boolean b) {
                    super(sType, b);
                }
            }

        }

    }
}
