/*
 * Binds the hazardTransaction XML element to Java objects on top of the XMLBeans store. The outer
 * class reaches the document's root element, and the nested HazardTransactionImpl exposes that
 * element's children. The accessors keep no Java fields: each one looks up children by their
 * namespace-qualified name in get_store(), so the XML tree is the only state and a change made
 * through one accessor is seen at once by all the others. Single-valued children get get, set and
 * addNew, and most also get isSet and unset, all acting on index 0. The repeated
 * ediAttachedEquipment and ediHazard children get indexed accessors plus a live List view that
 * sends each operation back to those accessors. Most reads and writes run under the store's
 * monitor after check_orphaned, so a detached object fails before the store is touched.
 */
package com.talbero.argo.impl;

import com.talbero.argo.EdiAttachedEquipment;
import com.talbero.argo.EdiBillOfLading;
import com.talbero.argo.EdiCarrierVisit;
import com.talbero.argo.EdiCommodity;
import com.talbero.argo.EdiContainer;
import com.talbero.argo.EdiFacility;
import com.talbero.argo.EdiHazard;
import com.talbero.argo.HazardTransactionDocument;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one hazardTransaction element.
 */
public class HazardTransactionDocumentImpl extends XmlComplexContentImpl implements HazardTransactionDocument {
	private static final long serialVersionUID = 1L;

    /**
     * Qualified name used to find and add the root element. The store matches both the namespace
     * URI and the local name exactly, so changing either string makes existing documents invisible
     * to these accessors.
     */
    private static final QName HAZARDTRANSACTION = new QName("http://www.talbero.com/argo", "hazardTransaction");


    /**
     * Passes the schema type up unchanged and creates no children, so a new instance has no
     * hazardTransaction until set or addNew is called.
     */
    public HazardTransactionDocumentImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Returns the first hazardTransaction child found in the store, or null when the document has
     * none yet.
     */
    @SuppressWarnings("unused")
    public HazardTransactionDocument.HazardTransaction getHazardTransaction() {
        synchronized (monitor()) {
            check_orphaned();
            HazardTransactionDocument.HazardTransaction target = null;
            target = (HazardTransactionDocument.HazardTransaction) get_store().find_element_user(HAZARDTRANSACTION, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Copies the argument's content into the root element through the XMLBeans setter helper,
     * creating the element first if it is missing. The argument is not attached itself, so later
     * changes to it do not show in this document.
     */
    public void setHazardTransaction(HazardTransactionDocument.HazardTransaction hazardTransaction) {
        generatedSetterHelperImpl(hazardTransaction, HAZARDTRANSACTION, 0, (short) 1);
    }

    /**
     * Appends a new, empty hazardTransaction element and returns the live object bound to it. If
     * one already exists this adds a second element, and getHazardTransaction keeps returning the
     * first.
     */
    @SuppressWarnings("unused")
    public HazardTransactionDocument.HazardTransaction addNewHazardTransaction() {
        synchronized (monitor()) {
            check_orphaned();
            HazardTransactionDocument.HazardTransaction target = null;
            target = (HazardTransactionDocument.HazardTransaction) get_store().add_element_user(HAZARDTRANSACTION);
            return target;
        }
    }
    /*
     * An XML hazardTransaction element.
     *
     * This is a complex type.
     */

    public static class HazardTransactionImpl extends com.talbero.argo.impl.BasetransactionImpl implements HazardTransaction {
		private static final long serialVersionUID = 1L;
        /**
         * Each child of hazardTransaction is addressed by one of these names, and the store counts
         * only exact matches; for example, count_elements(EDIHAZARD) ignores ediCommodity
         * siblings. The inbound and outbound visits share the EdiCarrierVisit type and are told
         * apart only by their names.
         */
        private static final QName EDIBILLOFLADING = new QName("http://www.talbero.com/argo", "ediBillOfLading");
        private static final QName EDICONTAINER = new QName("http://www.talbero.com/argo", "ediContainer");
        private static final QName EDIATTACHEDEQUIPMENT = new QName("http://www.talbero.com/argo", "ediAttachedEquipment");
        private static final QName EDICOMMODITY = new QName("http://www.talbero.com/argo", "ediCommodity");
        private static final QName EDIHAZARD = new QName("http://www.talbero.com/argo", "ediHazard");
        private static final QName EDIINBOUNDVISIT = new QName("http://www.talbero.com/argo", "ediInboundVisit");
        private static final QName EDIOUTBOUNDVISIT = new QName("http://www.talbero.com/argo", "ediOutboundVisit");
        private static final QName VESSELCALLFACILITY = new QName("http://www.talbero.com/argo", "vesselCallFacility");


        /**
         * Passes the schema type up to BasetransactionImpl unchanged; no child elements are
         * created on construction.
         */
        public HazardTransactionImpl(SchemaType sType) {
            super(sType);
        }

        /**
         * Returns the first ediBillOfLading child, or null when there is none. A caller can detect
         * absence either from this null or from isSetEdiBillOfLading.
         */
        @SuppressWarnings("unused")
        public EdiBillOfLading getEdiBillOfLading() {
            synchronized (monitor()) {
                check_orphaned();
                EdiBillOfLading target = null;
                target = (EdiBillOfLading) get_store().find_element_user(EDIBILLOFLADING, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * Counts children with this name rather than inspecting their content, so the result is
         * true right after addNewEdiBillOfLading even while the new element is still empty.
         */
        @SuppressWarnings("unused")
        public boolean isSetEdiBillOfLading() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(EDIBILLOFLADING) != 0;
            }
        }

        /**
         * Replaces the content of the first ediBillOfLading child, or creates that child when
         * absent, by copying from the argument.
         */
        public void setEdiBillOfLading(EdiBillOfLading ediBillOfLading) {
            generatedSetterHelperImpl(ediBillOfLading, EDIBILLOFLADING, 0, (short) 1);
        }

        /**
         * Appends an empty element even when one exists. With two present, the getter and unset
         * act only on the first.
         */
        @SuppressWarnings("unused")
        public EdiBillOfLading addNewEdiBillOfLading() {
            synchronized (monitor()) {
                check_orphaned();
                EdiBillOfLading target = null;
                target = (EdiBillOfLading) get_store().add_element_user(EDIBILLOFLADING);
                return target;
            }
        }

        /**
         * Removes only the first ediBillOfLading child, so isSetEdiBillOfLading becomes false only
         * if that child was the sole one.
         */
        @SuppressWarnings("unused")
        public void unsetEdiBillOfLading() {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(EDIBILLOFLADING, 0);
            }
        }

        /**
         * Unlike the other single-valued children, ediContainer has no isSet or unset accessor
         * here, so this null result is the only way shown to detect that it is absent.
         */
        @SuppressWarnings("unused")
        public EdiContainer getEdiContainer() {
            synchronized (monitor()) {
                check_orphaned();
                EdiContainer target = null;
                target = (EdiContainer) get_store().find_element_user(EDICONTAINER, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        public void setEdiContainer(EdiContainer ediContainer) {
            generatedSetterHelperImpl(ediContainer, EDICONTAINER, 0, (short) 1);
        }

        @SuppressWarnings("unused")
        public EdiContainer addNewEdiContainer() {
            synchronized (monitor()) {
                check_orphaned();
                EdiContainer target = null;
                target = (EdiContainer) get_store().add_element_user(EDICONTAINER);
                return target;
            }
        }

        /**
         * Returns a live view, not a copy: each get, set, add, remove and size call goes back to
         * the store, so the view reflects elements changed through any other accessor after it was
         * created. Members not overridden here, such as iterator and contains, are built by
         * AbstractList from get and size.
         */
        public List<EdiAttachedEquipment> getEdiAttachedEquipmentList() {
            // Indices in this view count ediAttachedEquipment children only; sibling elements with
            // other names do not shift them.
            @SuppressWarnings("hiding") final class EdiAttachedEquipmentList extends AbstractList<EdiAttachedEquipment> {
                @Override
				public EdiAttachedEquipment get(int i) {
                    return getEdiAttachedEquipmentArray(i);
                }

                @Override
				public EdiAttachedEquipment set(int i, EdiAttachedEquipment o) {
                    EdiAttachedEquipment old = getEdiAttachedEquipmentArray(i);
                    setEdiAttachedEquipmentArray(i, o);
                    return old;
                }

                @Override
				public void add(int i, EdiAttachedEquipment o) {
                    // Inserts an empty element at position i and then copies o into it, so the
                    // list holds a store-bound copy rather than o itself. For example, with two
                    // items, add(2, o) appends a third.
                    insertNewEdiAttachedEquipment(i).set(o);
                }

                @Override
				public EdiAttachedEquipment remove(int i) {
                    // Fetches the element before removing it, because the removal call returns
                    // nothing.
                    EdiAttachedEquipment old = getEdiAttachedEquipmentArray(i);
                    removeEdiAttachedEquipment(i);
                    return old;
                }

                @Override
				public int size() {
                    return sizeOfEdiAttachedEquipmentArray();
                }

            }
            // Only the orphan check runs under the lock here; the returned view takes the lock
            // again on each call through the accessors it uses.
            synchronized (monitor()) {
                check_orphaned();
                return new EdiAttachedEquipmentList();
            }
        }

        /**
         * Builds a snapshot array whose length is the count at the moment of the call, so later
         * adds or removes do not resize it, though each entry is still the live object for its
         * element. An empty store gives a zero-length array.
         */
        @SuppressWarnings("unused")
        @Deprecated
        public EdiAttachedEquipment[] getEdiAttachedEquipmentArray() {
            synchronized (monitor()) {
                check_orphaned();
                List<EdiAttachedEquipment> targetList = new ArrayList<EdiAttachedEquipment>();
                get_store().find_all_element_users(EDIATTACHEDEQUIPMENT, targetList);
                EdiAttachedEquipment[] result = new EdiAttachedEquipment[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }

        /**
         * The store returns null for an index with no element, and that null is turned into
         * IndexOutOfBoundsException. For example, with 2 items, i = 2 throws. The list view's get
         * depends on this to keep the List contract.
         */
        @SuppressWarnings("unused")
        public EdiAttachedEquipment getEdiAttachedEquipmentArray(int i) {
            synchronized (monitor()) {
                check_orphaned();
                EdiAttachedEquipment target = null;
                target = (EdiAttachedEquipment) get_store().find_element_user(EDIATTACHEDEQUIPMENT, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }

        @SuppressWarnings("unused")
        public int sizeOfEdiAttachedEquipmentArray() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(EDIATTACHEDEQUIPMENT);
            }
        }

        /**
         * Replaces the whole run of ediAttachedEquipment children with the array's contents
         * through the XMLBeans array helper, so children beyond the array's length are dropped.
         */
        public void setEdiAttachedEquipmentArray(EdiAttachedEquipment[] ediAttachedEquipmentArray) {
            check_orphaned();
            arraySetterHelper(ediAttachedEquipmentArray, EDIATTACHEDEQUIPMENT);
        }

        /**
         * Overwrites the content of the existing i-th element in place instead of swapping the
         * node, so references obtained earlier to that element see the new content. An index past
         * the last element throws rather than appending.
         */
        public void setEdiAttachedEquipmentArray(int i, EdiAttachedEquipment ediAttachedEquipment) {
            synchronized (monitor()) {
                check_orphaned();
                EdiAttachedEquipment target = null;
                target = (EdiAttachedEquipment) get_store().find_element_user(EDIATTACHEDEQUIPMENT, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                target.set(ediAttachedEquipment);
            }
        }

        /**
         * Inserts an empty element so that it becomes the i-th ediAttachedEquipment child, and the
         * later ones move up by one position.
         */
        @SuppressWarnings("unused")
        public EdiAttachedEquipment insertNewEdiAttachedEquipment(int i) {
            synchronized (monitor()) {
                check_orphaned();
                EdiAttachedEquipment target = null;
                target = (EdiAttachedEquipment) get_store().insert_element_user(EDIATTACHEDEQUIPMENT, i);
                return target;
            }
        }

        /**
         * Appends an empty element as the last ediAttachedEquipment child and returns it for the
         * caller to fill.
         */
        @SuppressWarnings("unused")
        public EdiAttachedEquipment addNewEdiAttachedEquipment() {
            synchronized (monitor()) {
                check_orphaned();
                EdiAttachedEquipment target = null;
                target = (EdiAttachedEquipment) get_store().add_element_user(EDIATTACHEDEQUIPMENT);
                return target;
            }
        }

        /**
         * Removes the i-th ediAttachedEquipment child; the indices of all later ones drop by one.
         */
        @SuppressWarnings("unused")
        public void removeEdiAttachedEquipment(int i) {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(EDIATTACHEDEQUIPMENT, i);
            }
        }

        @SuppressWarnings("unused")
        public EdiCommodity getEdiCommodity() {
            synchronized (monitor()) {
                check_orphaned();
                EdiCommodity target = null;
                target = (EdiCommodity) get_store().find_element_user(EDICOMMODITY, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * Like isSetEdiBillOfLading, this is true as soon as any ediCommodity child exists,
         * whatever its content.
         */
        @SuppressWarnings("unused")
        public boolean isSetEdiCommodity() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(EDICOMMODITY) != 0;
            }
        }

        public void setEdiCommodity(EdiCommodity ediCommodity) {
            generatedSetterHelperImpl(ediCommodity, EDICOMMODITY, 0, (short) 1);
        }

        @SuppressWarnings("unused")
        public EdiCommodity addNewEdiCommodity() {
            synchronized (monitor()) {
                check_orphaned();
                EdiCommodity target = null;
                target = (EdiCommodity) get_store().add_element_user(EDICOMMODITY);
                return target;
            }
        }

        /**
         * Removes only the first ediCommodity child.
         */
        @SuppressWarnings("unused")
        public void unsetEdiCommodity() {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(EDICOMMODITY, 0);
            }
        }

        /**
         * Same live-view pattern as getEdiAttachedEquipmentList, applied to the ediHazard
         * children: nothing is cached, and each call goes through the indexed accessors below.
         */
        public List<EdiHazard> getEdiHazardList() {
            @SuppressWarnings("hiding") final class EdiHazardList extends AbstractList<EdiHazard> {
                @Override
				public EdiHazard get(int i) {
                    return getEdiHazardArray(i);
                }

                @Override
				public EdiHazard set(int i, EdiHazard o) {
                    EdiHazard old = getEdiHazardArray(i);
                    setEdiHazardArray(i, o);
                    return old;
                }

                @Override
				public void add(int i, EdiHazard o) {
                    // Creates the element at position i first and then copies o into it; e.g. with
                    // no hazards, add(0, o) makes the first one.
                    insertNewEdiHazard(i).set(o);
                }

                @Override
				public EdiHazard remove(int i) {
                    EdiHazard old = getEdiHazardArray(i);
                    removeEdiHazard(i);
                    return old;
                }

                @Override
				public int size() {
                    return sizeOfEdiHazardArray();
                }

            }
            synchronized (monitor()) {
                check_orphaned();
                return new EdiHazardList();
            }
        }

        @SuppressWarnings("unused")
        @Deprecated
        public EdiHazard[] getEdiHazardArray() {
            synchronized (monitor()) {
                check_orphaned();
                List<EdiHazard> targetList = new ArrayList<EdiHazard>();
                get_store().find_all_element_users(EDIHAZARD, targetList);
                EdiHazard[] result = new EdiHazard[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }

        /**
         * Turns the store's null for a missing index into IndexOutOfBoundsException, which is what
         * the list view's get and remove rely on.
         */
        public EdiHazard getEdiHazardArray(int i) {
            synchronized (monitor()) {
                check_orphaned();
                EdiHazard target = null;
                target = (EdiHazard) get_store().find_element_user(EDIHAZARD, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }

        @SuppressWarnings("unused")
        public int sizeOfEdiHazardArray() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(EDIHAZARD);
            }
        }

        public void setEdiHazardArray(EdiHazard[] ediHazardArray) {
            check_orphaned();
            arraySetterHelper(ediHazardArray, EDIHAZARD);
        }

        /**
         * Copies into the existing i-th hazard element and never creates one, so the index must
         * already be below sizeOfEdiHazardArray.
         */
        public void setEdiHazardArray(int i, EdiHazard ediHazard) {
            synchronized (monitor()) {
                check_orphaned();
                EdiHazard target = null;
                target = (EdiHazard) get_store().find_element_user(EDIHAZARD, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                target.set(ediHazard);
            }
        }

        /**
         * Inserts an empty hazard at position i, shifting the existing i-th and later hazards up
         * by one.
         */
        public EdiHazard insertNewEdiHazard(int i) {
            synchronized (monitor()) {
                check_orphaned();
                EdiHazard target = null;
                target = (EdiHazard) get_store().insert_element_user(EDIHAZARD, i);
                return target;
            }
        }

        public EdiHazard addNewEdiHazard() {
            synchronized (monitor()) {
                check_orphaned();
                EdiHazard target = null;
                target = (EdiHazard) get_store().add_element_user(EDIHAZARD);
                return target;
            }
        }

        public void removeEdiHazard(int i) {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(EDIHAZARD, i);
            }
        }

        /**
         * Inbound and outbound visits are separate optional children of the same EdiCarrierVisit
         * type; each is keyed by its own name, so setting one never changes the other.
         */
        @SuppressWarnings("unused")
        public EdiCarrierVisit getEdiInboundVisit() {
            synchronized (monitor()) {
                check_orphaned();
                EdiCarrierVisit target = null;
                target = (EdiCarrierVisit) get_store().find_element_user(EDIINBOUNDVISIT, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        @SuppressWarnings("unused")
        public boolean isSetEdiInboundVisit() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(EDIINBOUNDVISIT) != 0;
            }
        }

        public void setEdiInboundVisit(EdiCarrierVisit ediInboundVisit) {
            generatedSetterHelperImpl(ediInboundVisit, EDIINBOUNDVISIT, 0, (short) 1);
        }

        @SuppressWarnings("unused")
        public EdiCarrierVisit addNewEdiInboundVisit() {
            synchronized (monitor()) {
                check_orphaned();
                EdiCarrierVisit target = null;
                target = (EdiCarrierVisit) get_store().add_element_user(EDIINBOUNDVISIT);
                return target;
            }
        }

        @SuppressWarnings("unused")
        public void unsetEdiInboundVisit() {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(EDIINBOUNDVISIT, 0);
            }
        }

        @SuppressWarnings("unused")
        public EdiCarrierVisit getEdiOutboundVisit() {
            synchronized (monitor()) {
                check_orphaned();
                EdiCarrierVisit target = null;
                target = (EdiCarrierVisit) get_store().find_element_user(EDIOUTBOUNDVISIT, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        @SuppressWarnings("unused")
        public boolean isSetEdiOutboundVisit() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(EDIOUTBOUNDVISIT) != 0;
            }
        }

        public void setEdiOutboundVisit(EdiCarrierVisit ediOutboundVisit) {
            generatedSetterHelperImpl(ediOutboundVisit, EDIOUTBOUNDVISIT, 0, (short) 1);
        }

        @SuppressWarnings("unused")
        public EdiCarrierVisit addNewEdiOutboundVisit() {
            synchronized (monitor()) {
                check_orphaned();
                EdiCarrierVisit target = null;
                target = (EdiCarrierVisit) get_store().add_element_user(EDIOUTBOUNDVISIT);
                return target;
            }
        }

        @SuppressWarnings("unused")
        public void unsetEdiOutboundVisit() {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(EDIOUTBOUNDVISIT, 0);
            }
        }

        /**
         * Returns the first vesselCallFacility child, or null when none exists.
         */
        @SuppressWarnings("unused")
        public EdiFacility getVesselCallFacility() {
            synchronized (monitor()) {
                check_orphaned();
                EdiFacility target = null;
                target = (EdiFacility) get_store().find_element_user(VESSELCALLFACILITY, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        @SuppressWarnings("unused")
        public boolean isSetVesselCallFacility() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(VESSELCALLFACILITY) != 0;
            }
        }

        public void setVesselCallFacility(EdiFacility vesselCallFacility) {
            generatedSetterHelperImpl(vesselCallFacility, VESSELCALLFACILITY, 0, (short) 1);
        }

        @SuppressWarnings("unused")
        public EdiFacility addNewVesselCallFacility() {
            synchronized (monitor()) {
                check_orphaned();
                EdiFacility target = null;
                target = (EdiFacility) get_store().add_element_user(VESSELCALLFACILITY);
                return target;
            }
        }

        @SuppressWarnings("unused")
        public void unsetVesselCallFacility() {
            synchronized (monitor()) {
                check_orphaned();
                // Removes only the first vesselCallFacility child.
                get_store().remove_element(VESSELCALLFACILITY, 0);
            }
        }
    }
}
