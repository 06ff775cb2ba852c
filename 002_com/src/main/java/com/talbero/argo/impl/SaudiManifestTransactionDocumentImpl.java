/*
 * Implements, on top of the XMLBeans store, a document that wraps one saudiManifestTransaction
 * element, together with that transaction's own content type. Every accessor takes the shared
 * monitor() lock and calls check_orphaned, then reads or writes child elements or an attribute in
 * get_store() by qualified name. No field caches content, so all state lives in the store and each
 * call sees its current contents. Vessel visit, container and bill of lading are reached as single
 * elements. Port rotations and bl items are repeated, with live list views, snapshot arrays and
 * index-based methods. entityType is held as an attribute.
 */
package com.talbero.argo.impl;

import com.talbero.argo.SaudiBillOfLading;
import com.talbero.argo.SaudiBlItem;
import com.talbero.argo.SaudiContainer;
import com.talbero.argo.SaudiManifestTransactionDocument;
import com.talbero.argo.SaudiPortRotation;
import com.talbero.argo.SaudiVesselVisit;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.JavaStringHolderEx;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one saudiManifestTransaction(@http://www.talbero.com/argo).
 * <p>
 * This is a complex type.
 */
public class SaudiManifestTransactionDocumentImpl extends XmlComplexContentImpl implements SaudiManifestTransactionDocument {

    private static final long serialVersionUID = 1L;

    public SaudiManifestTransactionDocumentImpl(SchemaType sType) {
        super(sType);
    }

    private static final QName SAUDIMANIFESTTRANSACTION$0 = new QName("http://www.talbero.com/argo", "saudiManifestTransaction");

    /**
     * Returns the first root element, or null for an empty document. Locking monitor() serializes
     * access with other objects on the same store, and check_orphaned rejects calls on an object
     * already detached from its document.
     */
    public SaudiManifestTransaction getSaudiManifestTransaction() {
        synchronized (monitor()) {
            check_orphaned();
            SaudiManifestTransaction target = null;
            target = (SaudiManifestTransaction) get_store().find_element_user(SAUDIMANIFESTTRANSACTION$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Delegates to the inherited setter helper with element index 0, so only the first root
     * element is addressed.
     */
    public void setSaudiManifestTransaction(SaudiManifestTransaction saudiManifestTransaction) {
        generatedSetterHelperImpl(saudiManifestTransaction, SAUDIMANIFESTTRANSACTION$0, 0, (short)1);
    }

    /**
     * Adds a new empty root element to the store and returns it for the caller to fill in.
     */
    public SaudiManifestTransaction addNewSaudiManifestTransaction() {
        synchronized (monitor()) {
            check_orphaned();
            SaudiManifestTransaction target = null;
            target = (SaudiManifestTransaction) get_store().add_element_user(SAUDIMANIFESTTRANSACTION$0);
            return target;
        }
    }

    /**
     * An XML saudiManifestTransaction(@http://www.talbero.com/argo).
     * <p>
     * This is a complex type.
     */
    public static class SaudiManifestTransactionImpl extends BasetransactionImpl implements SaudiManifestTransaction {

        private static final long serialVersionUID = 1L;

        public SaudiManifestTransactionImpl(SchemaType sType) {
            super(sType);
        }

        /**
         * These six names identify the transaction's content in the store; ENTITYTYPE$10 is looked
         * up as an attribute, the others as elements.
         */
        private static final QName EDISAUDIVESSEVISIT$0 = new QName("http://www.talbero.com/argo", "ediSaudiVesseVisit");
        private static final QName EDISAUDIPORTROTATION$2 = new QName("http://www.talbero.com/argo", "ediSaudiPortRotation");
        private static final QName EDISAUDICONTAINER$4 = new QName("http://www.talbero.com/argo", "ediSaudiContainer");
        private static final QName EDISAUDIBILLOFLADING$6 = new QName("http://www.talbero.com/argo", "ediSaudiBillOfLading");
        private static final QName EDIBLITEM$8 = new QName("http://www.talbero.com/argo", "ediBlItem");
        private static final QName ENTITYTYPE$10 = new QName("http://www.talbero.com/argo", "entityType");

        /**
         * Returns null when the vessel visit element is absent, unlike the indexed getters for
         * repeated elements, which throw.
         */
        public SaudiVesselVisit getEdiSaudiVesseVisit() {
            synchronized (monitor()) {
                check_orphaned();
                SaudiVesselVisit target = null;
                target = (SaudiVesselVisit) get_store().find_element_user(EDISAUDIVESSEVISIT$0, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        public void setEdiSaudiVesseVisit(SaudiVesselVisit ediSaudiVesseVisit) {
            generatedSetterHelperImpl(ediSaudiVesseVisit, EDISAUDIVESSEVISIT$0, 0, (short)1);
        }

        /**
         * Creates the vessel visit child and returns it; unlike container and bill of lading, this
         * element has no isSet/unset pair.
         */
        public SaudiVesselVisit addNewEdiSaudiVesseVisit() {
            synchronized (monitor()) {
                check_orphaned();
                SaudiVesselVisit target = null;
                target = (SaudiVesselVisit) get_store().add_element_user(EDISAUDIVESSEVISIT$0);
                return target;
            }
        }

        /**
         * Returns a live view, not a copy: each list operation calls the indexed methods below,
         * and each of those takes the lock on its own. A sequence such as an iteration is
         * therefore not atomic and can see changes made between steps.
         */
        public List<SaudiPortRotation> getEdiSaudiPortRotationList() {
            final class EdiSaudiPortRotationList extends AbstractList<SaudiPortRotation> {

                public SaudiPortRotation get(int i) {
                    return SaudiManifestTransactionImpl.this.getEdiSaudiPortRotationArray(i);
                }

                /**
                 * Reads the element at i first, so a missing index throws before anything is
                 * written, then copies o into that element through the indexed setter.
                 */
                public SaudiPortRotation set(int i, SaudiPortRotation o) {
                    SaudiPortRotation old = SaudiManifestTransactionImpl.this.getEdiSaudiPortRotationArray(i);
                    SaudiManifestTransactionImpl.this.setEdiSaudiPortRotationArray(i, o);
                    return old;
                }

                /**
                 * Inserts an empty element at position i and then copies o's content into it, so
                 * the list holds the new store element, not o itself.
                 */
                public void add(int i, SaudiPortRotation o) {
                    SaudiManifestTransactionImpl.this.insertNewEdiSaudiPortRotation(i).set(o);
                }

                /**
                 * Captures the element before removing it, so the caller gets back the removed
                 * entry as AbstractList expects.
                 */
                public SaudiPortRotation remove(int i) {
                    SaudiPortRotation old = SaudiManifestTransactionImpl.this.getEdiSaudiPortRotationArray(i);
                    SaudiManifestTransactionImpl.this.removeEdiSaudiPortRotation(i);
                    return old;
                }

                /**
                 * Recounted from the store on every call; AbstractList's iterator and bounds
                 * checks depend on this value.
                 */
                public int size() {
                    return SaudiManifestTransactionImpl.this.sizeOfEdiSaudiPortRotationArray();
                }

            }

            synchronized (monitor()) {
                check_orphaned();
                return new EdiSaudiPortRotationList();
            }
        }

        @Deprecated
        public SaudiPortRotation[] getEdiSaudiPortRotationArray() {
            synchronized (monitor()) {
                check_orphaned();
                List<SaudiPortRotation> targetList = new ArrayList<>();
                get_store().find_all_element_users(EDISAUDIPORTROTATION$2, targetList);
                SaudiPortRotation[] result = new SaudiPortRotation[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }

        /**
         * Throws IndexOutOfBoundsException when the store has no element at i. For example, with
         * three port rotations index 2 returns the last one and index 3 throws.
         */
        public SaudiPortRotation getEdiSaudiPortRotationArray(int i) {
            synchronized (monitor()) {
                check_orphaned();
                SaudiPortRotation target = null;
                target = (SaudiPortRotation) get_store().find_element_user(EDISAUDIPORTROTATION$2, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }

        public int sizeOfEdiSaudiPortRotationArray() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(EDISAUDIPORTROTATION$2);
            }
        }

        /**
         * Replaces the whole repeated sequence with the array's entries through the inherited
         * array helper.
         */
        public void setEdiSaudiPortRotationArray(SaudiPortRotation[] ediSaudiPortRotationArray) {
            check_orphaned();
            arraySetterHelper(ediSaudiPortRotationArray, EDISAUDIPORTROTATION$2);
        }

        /**
         * Writes only into an existing element and never grows the sequence, so an index equal to
         * the current size throws instead of appending.
         */
        public void setEdiSaudiPortRotationArray(int i, SaudiPortRotation ediSaudiPortRotation) {
            synchronized (monitor()) {
                check_orphaned();
                SaudiPortRotation target = null;
                target = (SaudiPortRotation) get_store().find_element_user(EDISAUDIPORTROTATION$2, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                target.set(ediSaudiPortRotation);
            }
        }

        /**
         * Returns the newly inserted empty store element at position i for the caller to fill in.
         */
        public SaudiPortRotation insertNewEdiSaudiPortRotation(int i) {
            synchronized (monitor()) {
                check_orphaned();
                SaudiPortRotation target = null;
                target = (SaudiPortRotation) get_store().insert_element_user(EDISAUDIPORTROTATION$2, i);
                return target;
            }
        }

        public SaudiPortRotation addNewEdiSaudiPortRotation() {
            synchronized (monitor()) {
                check_orphaned();
                SaudiPortRotation target = null;
                target = (SaudiPortRotation) get_store().add_element_user(EDISAUDIPORTROTATION$2);
                return target;
            }
        }

        /**
         * Shrinks the count seen by sizeOfEdiSaudiPortRotationArray and by the list view by one.
         */
        public void removeEdiSaudiPortRotation(int i) {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(EDISAUDIPORTROTATION$2, i);
            }
        }

        public SaudiContainer getEdiSaudiContainer() {
            synchronized (monitor()) {
                check_orphaned();
                SaudiContainer target = null;
                target = (SaudiContainer) get_store().find_element_user(EDISAUDICONTAINER$4, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * Tests presence by count: true as soon as at least one container element exists.
         */
        public boolean isSetEdiSaudiContainer() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(EDISAUDICONTAINER$4) != 0;
            }
        }

        public void setEdiSaudiContainer(SaudiContainer ediSaudiContainer) {
            generatedSetterHelperImpl(ediSaudiContainer, EDISAUDICONTAINER$4, 0, (short)1);
        }

        public SaudiContainer addNewEdiSaudiContainer() {
            synchronized (monitor()) {
                check_orphaned();
                SaudiContainer target = null;
                target = (SaudiContainer) get_store().add_element_user(EDISAUDICONTAINER$4);
                return target;
            }
        }

        /**
         * Removes the first container element; if it was the only one, isSetEdiSaudiContainer then
         * reports false.
         */
        public void unsetEdiSaudiContainer() {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(EDISAUDICONTAINER$4, 0);
            }
        }

        public SaudiBillOfLading getEdiSaudiBillOfLading() {
            synchronized (monitor()) {
                check_orphaned();
                SaudiBillOfLading target = null;
                target = (SaudiBillOfLading) get_store().find_element_user(EDISAUDIBILLOFLADING$6, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * Same count-based presence test as for the container, applied to the bill of lading
         * element.
         */
        public boolean isSetEdiSaudiBillOfLading() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(EDISAUDIBILLOFLADING$6) != 0;
            }
        }

        public void setEdiSaudiBillOfLading(SaudiBillOfLading ediSaudiBillOfLading) {
            generatedSetterHelperImpl(ediSaudiBillOfLading, EDISAUDIBILLOFLADING$6, 0, (short)1);
        }

        public SaudiBillOfLading addNewEdiSaudiBillOfLading() {
            synchronized (monitor()) {
                check_orphaned();
                SaudiBillOfLading target = null;
                target = (SaudiBillOfLading) get_store().add_element_user(EDISAUDIBILLOFLADING$6);
                return target;
            }
        }

        public void unsetEdiSaudiBillOfLading() {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(EDISAUDIBILLOFLADING$6, 0);
            }
        }

        /**
         * Same live-view pattern as the port rotation list, backed by the ediBlItem indexed
         * methods, with the same per-call locking.
         */
        public List<SaudiBlItem> getEdiBlItemList() {
            final class EdiBlItemList extends AbstractList<SaudiBlItem> {

                public SaudiBlItem get(int i) {
                    return SaudiManifestTransactionImpl.this.getEdiBlItemArray(i);
                }

                public SaudiBlItem set(int i, SaudiBlItem o) {
                    SaudiBlItem old = SaudiManifestTransactionImpl.this.getEdiBlItemArray(i);
                    SaudiManifestTransactionImpl.this.setEdiBlItemArray(i, o);
                    return old;
                }

                public void add(int i, SaudiBlItem o) {
                    SaudiManifestTransactionImpl.this.insertNewEdiBlItem(i).set(o);
                }

                public SaudiBlItem remove(int i) {
                    SaudiBlItem old = SaudiManifestTransactionImpl.this.getEdiBlItemArray(i);
                    SaudiManifestTransactionImpl.this.removeEdiBlItem(i);
                    return old;
                }

                public int size() {
                    return SaudiManifestTransactionImpl.this.sizeOfEdiBlItemArray();
                }

            }

            synchronized (monitor()) {
                check_orphaned();
                return new EdiBlItemList();
            }
        }

        @Deprecated
        public SaudiBlItem[] getEdiBlItemArray() {
            synchronized (monitor()) {
                check_orphaned();
                List<SaudiBlItem> targetList = new ArrayList<>();
                get_store().find_all_element_users(EDIBLITEM$8, targetList);
                SaudiBlItem[] result = new SaudiBlItem[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }

        /**
         * Same index rule as for port rotations: when no bl item exists at i, this throws rather
         * than returning null.
         */
        public SaudiBlItem getEdiBlItemArray(int i) {
            synchronized (monitor()) {
                check_orphaned();
                SaudiBlItem target = null;
                target = (SaudiBlItem) get_store().find_element_user(EDIBLITEM$8, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }

        public int sizeOfEdiBlItemArray() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(EDIBLITEM$8);
            }
        }

        public void setEdiBlItemArray(SaudiBlItem[] ediBlItemArray) {
            check_orphaned();
            arraySetterHelper(ediBlItemArray, EDIBLITEM$8);
        }

        /**
         * Copies into the existing bl item at i, and throws for an index with no element instead
         * of appending.
         */
        public void setEdiBlItemArray(int i, SaudiBlItem ediBlItem) {
            synchronized (monitor()) {
                check_orphaned();
                SaudiBlItem target = null;
                target = (SaudiBlItem) get_store().find_element_user(EDIBLITEM$8, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                target.set(ediBlItem);
            }
        }

        /**
         * Inserts an empty bl item at position i; the list view's add relies on this and then
         * copies the value in.
         */
        public SaudiBlItem insertNewEdiBlItem(int i) {
            synchronized (monitor()) {
                check_orphaned();
                SaudiBlItem target = null;
                target = (SaudiBlItem) get_store().insert_element_user(EDIBLITEM$8, i);
                return target;
            }
        }

        public SaudiBlItem addNewEdiBlItem() {
            synchronized (monitor()) {
                check_orphaned();
                SaudiBlItem target = null;
                target = (SaudiBlItem) get_store().add_element_user(EDIBLITEM$8);
                return target;
            }
        }

        public void removeEdiBlItem(int i) {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(EDIBLITEM$8, i);
            }
        }

        /**
         * Returns null when the entityType attribute is absent, otherwise its text as a plain
         * string.
         */
        public String getEntityType() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_attribute_user(ENTITYTYPE$10);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Returns the typed attribute object, or null when absent, so callers can work with the
         * schema type instead of the raw string.
         */
        public EntityType xgetEntityType() {
            synchronized (monitor()) {
                check_orphaned();
                EntityType target = null;
                target = (EntityType) get_store().find_attribute_user(ENTITYTYPE$10);
                return target;
            }
        }

        /**
         * Creates the attribute on first use, so setStringValue is never reached with a null
         * target; later calls overwrite that same attribute.
         */
        public void setEntityType(String entityType) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_attribute_user(ENTITYTYPE$10);
                if (target == null) {
                    target = (SimpleValue) get_store().add_attribute_user(ENTITYTYPE$10);
                }
                target.setStringValue(entityType);
            }
        }

        /**
         * Same create-if-missing step as setEntityType, but copies a typed value in through set.
         */
        public void xsetEntityType(EntityType entityType) {
            synchronized (monitor()) {
                check_orphaned();
                EntityType target = null;
                target = (EntityType) get_store().find_attribute_user(ENTITYTYPE$10);
                if (target == null) {
                    target = (EntityType) get_store().add_attribute_user(ENTITYTYPE$10);
                }
                target.set(entityType);
            }
        }

        /**
         * An XML entityType(@http://www.talbero.com/argo).
         * <p>
         * This is an atomic string type.
         */
        public static class EntityTypeImpl extends JavaStringHolderEx implements EntityType {

            private static final long serialVersionUID = 1L;

            /**
             * The public constructor passes false for the holder's flag; the protected one lets
             * subclasses choose it.
             */
            public EntityTypeImpl(SchemaType sType) {
                super(sType, false);
            }

            protected EntityTypeImpl(SchemaType sType, boolean b) {
                super(sType, b);
            }

        }

    }

}
