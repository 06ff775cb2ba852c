/*
 * Binds an XML document whose root is the saudiLoadPermitTransaction element to typed Java
 * objects, holding no data of its own: every read and write goes through the underlying XMLBeans
 * store. The outer document class reaches that single root child, and the nested transaction class
 * reaches the root's child elements (vessel visits, container, bill of lading, bill-of-lading
 * item, load permit and load-permit item) and its entityType attribute. Each accessor takes the
 * shared monitor lock, checks that the object is still attached, then looks up, adds, counts or
 * removes a child keyed by its QName. The nested EntityTypeImpl holds the attribute's string
 * value.
 */
package com.talbero.argo.impl;

import com.talbero.argo.EdiLoadPermit;
import com.talbero.argo.EdiLoadPermitItem;
import com.talbero.argo.SaudiBillOfLading;
import com.talbero.argo.SaudiBlItem;
import com.talbero.argo.SaudiContainer;
import com.talbero.argo.SaudiLoadPermitTransactionDocument;
import com.talbero.argo.SaudiVesselVisit;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document.
 * This is a document type.
 * <p/>
 * This is a complex type.
 */
public class SaudiLoadPermitTransactionDocumentImpl extends XmlComplexContentImpl implements SaudiLoadPermitTransactionDocument {
    private static final long serialVersionUID = 1L;

    /**
     * The schema type passed in is what the store uses to decide which Java class to build for
     * each child, so the casts in the accessors below depend on it.
     */
    public SaudiLoadPermitTransactionDocumentImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Namespace plus local name of the root element; every root lookup, add and set is keyed on
     * this exact QName, so a change here breaks both reading and writing.
     */
    private static final QName SAUDILOADPERMITTRANSACTION$0 = new QName("http://www.talbero.com/argo", "saudiLoadPermitTransaction");


    /**
     * Gets the "saudiLoadPermitTransaction" element
     */
    public SaudiLoadPermitTransactionDocument.SaudiLoadPermitTransaction getSaudiLoadPermitTransaction() {
        // The lock is the monitor shared by the whole XML tree, so concurrent edits through any
        // bound object in the same document are serialized.
        synchronized (monitor()) {
            // Throws if this object has been detached from its document, so no call below runs
            // against a stale store.
            check_orphaned();
            SaudiLoadPermitTransactionDocument.SaudiLoadPermitTransaction target = null;
            // Index 0 means the first matching child; the store returns null when no such element
            // exists, and that null is passed straight back to the caller.
            target = (SaudiLoadPermitTransactionDocument.SaudiLoadPermitTransaction) get_store().find_element_user(SAUDILOADPERMITTRANSACTION$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "saudiLoadPermitTransaction" element
     */
    public void setSaudiLoadPermitTransaction(SaudiLoadPermitTransactionDocument.SaudiLoadPermitTransaction saudiLoadPermitTransaction) {
        // Uses singleton mode at index 0: it replaces the existing root element's content, or
        // creates the element if there is none, rather than adding a second one.
        generatedSetterHelperImpl(saudiLoadPermitTransaction, SAUDILOADPERMITTRANSACTION$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "saudiLoadPermitTransaction" element
     */
    public SaudiLoadPermitTransactionDocument.SaudiLoadPermitTransaction addNewSaudiLoadPermitTransaction() {
        synchronized (monitor()) {
            check_orphaned();
            SaudiLoadPermitTransactionDocument.SaudiLoadPermitTransaction target = null;
            // The element is appended after any existing ones, so calling this when a root child
            // already exists leaves two; use the setter to replace instead.
            target = (SaudiLoadPermitTransactionDocument.SaudiLoadPermitTransaction) get_store().add_element_user(SAUDILOADPERMITTRANSACTION$0);
            return target;
        }
    }
    /**
     * An XML saudiLoadPermitTransaction(@http://www.talbero.com/argo).
     * <p/>
     * This is a complex type.
     */
    public static class SaudiLoadPermitTransactionImpl extends BasetransactionImpl implements SaudiLoadPermitTransactionDocument.SaudiLoadPermitTransaction {
        /**
         * The accessors for the vessel visits, container, bill of lading and load permit parts,
         * and for the entityType attribute, are added on top of the base transaction content.
         */
        private static final long serialVersionUID = 1L;

        public SaudiLoadPermitTransactionImpl(SchemaType sType) {
            super(sType);
        }

        /**
         * Each QName keys one child of the transaction in the store; all share the same namespace,
         * so only the local name tells them apart.
         */
        private static final QName EDIOUTBOUNDVESSELVISIT$0 = new QName("http://www.talbero.com/argo", "ediOutboundVesselVisit");
        private static final QName EDIINBOUNDVESSELVISIT$2 = new QName("http://www.talbero.com/argo", "ediInboundVesselVisit");
        private static final QName EDICONTAINER$4 = new QName("http://www.talbero.com/argo", "ediContainer");
        /**
         * The local name is spelled ediBillOfLadding and must match incoming XML exactly as
         * written, or lookups return null.
         */
        private static final QName EDIBILLOFLADDING$6 = new QName("http://www.talbero.com/argo", "ediBillOfLadding");
        private static final QName EDIBLITEM$8 = new QName("http://www.talbero.com/argo", "ediBlItem");
        private static final QName EDILOADPERMIT$10 = new QName("http://www.talbero.com/argo", "ediLoadPermit");
        private static final QName EDILOADPERMITITEM$12 = new QName("http://www.talbero.com/argo", "ediLoadPermitItem");
        /**
         * Unlike the constants above, this one names an attribute and is only used with the
         * attribute lookups further down.
         */
        private static final QName ENTITYTYPE$14 = new QName("http://www.talbero.com/argo", "entityType");

        /**
         * Gets the "ediOutboundVesselVisit" element
         */
        public SaudiVesselVisit getEdiOutboundVesselVisit() {
            synchronized (monitor()) {
                check_orphaned();
                SaudiVesselVisit target = null;
                // Returns the first ediOutboundVesselVisit child or null; this element has only
                // get, set and addNew here, so there is no isSet check or unset for it.
                target = (SaudiVesselVisit) get_store().find_element_user(EDIOUTBOUNDVESSELVISIT$0, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * Sets the "ediOutboundVesselVisit" element
         */
        public void setEdiOutboundVesselVisit(SaudiVesselVisit ediOutboundVesselVisit) {
            // Singleton set at index 0: overwrites the existing outbound visit, or creates one
            // when absent.
            generatedSetterHelperImpl(ediOutboundVesselVisit, EDIOUTBOUNDVESSELVISIT$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }

        /**
         * Appends and returns a new empty "ediOutboundVesselVisit" element
         */
        public SaudiVesselVisit addNewEdiOutboundVesselVisit() {
            synchronized (monitor()) {
                check_orphaned();
                SaudiVesselVisit target = null;
                // Appends a fresh empty SaudiVesselVisit that the caller then fills in; the
                // returned object stays live and bound to the store.
                target = (SaudiVesselVisit) get_store().add_element_user(EDIOUTBOUNDVESSELVISIT$0);
                return target;
            }
        }

        /**
         * Gets the "ediInboundVesselVisit" element
         */
        public SaudiVesselVisit getEdiInboundVesselVisit() {
            synchronized (monitor()) {
                check_orphaned();
                SaudiVesselVisit target = null;
                target = (SaudiVesselVisit) get_store().find_element_user(EDIINBOUNDVESSELVISIT$2, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * True if has "ediInboundVesselVisit" element
         */
        public boolean isSetEdiInboundVesselVisit() {
            synchronized (monitor()) {
                check_orphaned();
                // Counts matching children instead of fetching one, so it answers presence without
                // building a bound object; any count above zero gives true.
                return get_store().count_elements(EDIINBOUNDVESSELVISIT$2) != 0;
            }
        }

        /**
         * Sets the "ediInboundVesselVisit" element
         */
        public void setEdiInboundVesselVisit(SaudiVesselVisit ediInboundVesselVisit) {
            // Same singleton replace-or-create behaviour as the other setters, keyed on the
            // inbound visit QName.
            generatedSetterHelperImpl(ediInboundVesselVisit, EDIINBOUNDVESSELVISIT$2, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }

        /**
         * Appends and returns a new empty "ediInboundVesselVisit" element
         */
        public SaudiVesselVisit addNewEdiInboundVesselVisit() {
            synchronized (monitor()) {
                check_orphaned();
                SaudiVesselVisit target = null;
                target = (SaudiVesselVisit) get_store().add_element_user(EDIINBOUNDVESSELVISIT$2);
                return target;
            }
        }

        /**
         * Unsets the "ediInboundVesselVisit" element
         */
        public void unsetEdiInboundVesselVisit() {
            synchronized (monitor()) {
                check_orphaned();
                // Removes only the first matching child at index 0; check
                // isSetEdiInboundVesselVisit first when the element may be absent.
                get_store().remove_element(EDIINBOUNDVESSELVISIT$2, 0);
            }
        }

        /**
         * Gets the "ediContainer" element
         */
        public SaudiContainer getEdiContainer() {
            synchronized (monitor()) {
                check_orphaned();
                SaudiContainer target = null;
                // Null here means the transaction carries no ediContainer; callers must handle
                // that rather than assume a container is present.
                target = (SaudiContainer) get_store().find_element_user(EDICONTAINER$4, 0);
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
                return get_store().count_elements(EDICONTAINER$4) != 0;
            }
        }

        /**
         * Sets the "ediContainer" element
         */
        public void setEdiContainer(SaudiContainer ediContainer) {
            generatedSetterHelperImpl(ediContainer, EDICONTAINER$4, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }

        /**
         * Appends and returns a new empty "ediContainer" element
         */
        public SaudiContainer addNewEdiContainer() {
            synchronized (monitor()) {
                check_orphaned();
                SaudiContainer target = null;
                // Append, not replace: after a prior set or add this yields a second ediContainer
                // child and the getter still returns the first one.
                target = (SaudiContainer) get_store().add_element_user(EDICONTAINER$4);
                return target;
            }
        }

        /**
         * Unsets the "ediContainer" element
         */
        public void unsetEdiContainer() {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(EDICONTAINER$4, 0);
            }
        }

        /**
         * Gets the "ediBillOfLadding" element
         */
        public SaudiBillOfLading getEdiBillOfLadding() {
            synchronized (monitor()) {
                check_orphaned();
                SaudiBillOfLading target = null;
                // Returns the bill of lading bound to the ediBillOfLadding element or null when
                // there is none.
                target = (SaudiBillOfLading) get_store().find_element_user(EDIBILLOFLADDING$6, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * True if has "ediBillOfLadding" element
         */
        public boolean isSetEdiBillOfLadding() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(EDIBILLOFLADDING$6) != 0;
            }
        }

        /**
         * Sets the "ediBillOfLadding" element
         */
        public void setEdiBillOfLadding(SaudiBillOfLading ediBillOfLadding) {
            // Passing a SaudiBillOfLading here writes it into slot 0; a later getter call returns
            // the object bound in the store, not the argument.
            generatedSetterHelperImpl(ediBillOfLadding, EDIBILLOFLADDING$6, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }

        /**
         * Appends and returns a new empty "ediBillOfLadding" element
         */
        public SaudiBillOfLading addNewEdiBillOfLadding() {
            synchronized (monitor()) {
                check_orphaned();
                SaudiBillOfLading target = null;
                target = (SaudiBillOfLading) get_store().add_element_user(EDIBILLOFLADDING$6);
                return target;
            }
        }

        /**
         * Unsets the "ediBillOfLadding" element
         */
        public void unsetEdiBillOfLadding() {
            synchronized (monitor()) {
                check_orphaned();
                // Detaches the first ediBillOfLadding child; a SaudiBillOfLading obtained earlier
                // from the getter refers to a removed element after this.
                get_store().remove_element(EDIBILLOFLADDING$6, 0);
            }
        }

        /**
         * Gets the "ediBlItem" element
         */
        public SaudiBlItem getEdiBlItem() {
            synchronized (monitor()) {
                check_orphaned();
                SaudiBlItem target = null;
                // Same first-match lookup as the other children, keyed on ediBlItem.
                target = (SaudiBlItem) get_store().find_element_user(EDIBLITEM$8, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * True if has "ediBlItem" element
         */
        public boolean isSetEdiBlItem() {
            synchronized (monitor()) {
                check_orphaned();
                // True once any ediBlItem child exists, whether added through set or addNew.
                return get_store().count_elements(EDIBLITEM$8) != 0;
            }
        }

        /**
         * Sets the "ediBlItem" element
         */
        public void setEdiBlItem(SaudiBlItem ediBlItem) {
            generatedSetterHelperImpl(ediBlItem, EDIBLITEM$8, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }

        /**
         * Appends and returns a new empty "ediBlItem" element
         */
        public SaudiBlItem addNewEdiBlItem() {
            synchronized (monitor()) {
                check_orphaned();
                SaudiBlItem target = null;
                target = (SaudiBlItem) get_store().add_element_user(EDIBLITEM$8);
                return target;
            }
        }

        /**
         * Unsets the "ediBlItem" element
         */
        public void unsetEdiBlItem() {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(EDIBLITEM$8, 0);
            }
        }

        /**
         * Gets the "ediLoadPermit" element
         */
        public EdiLoadPermit getEdiLoadPermit() {
            synchronized (monitor()) {
                check_orphaned();
                EdiLoadPermit target = null;
                // Returns the first ediLoadPermit child or null.
                target = (EdiLoadPermit) get_store().find_element_user(EDILOADPERMIT$10, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * True if has "ediLoadPermit" element
         */
        public boolean isSetEdiLoadPermit() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(EDILOADPERMIT$10) != 0;
            }
        }

        /**
         * Sets the "ediLoadPermit" element
         */
        public void setEdiLoadPermit(EdiLoadPermit ediLoadPermit) {
            generatedSetterHelperImpl(ediLoadPermit, EDILOADPERMIT$10, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }

        /**
         * Appends and returns a new empty "ediLoadPermit" element
         */
        public EdiLoadPermit addNewEdiLoadPermit() {
            synchronized (monitor()) {
                check_orphaned();
                EdiLoadPermit target = null;
                // Appends a new empty EdiLoadPermit; pair with the isSet check to avoid adding a
                // second one.
                target = (EdiLoadPermit) get_store().add_element_user(EDILOADPERMIT$10);
                return target;
            }
        }

        /**
         * Unsets the "ediLoadPermit" element
         */
        public void unsetEdiLoadPermit() {
            synchronized (monitor()) {
                check_orphaned();
                // Removes the first ediLoadPermit child, leaving the other children of the
                // transaction untouched.
                get_store().remove_element(EDILOADPERMIT$10, 0);
            }
        }

        /**
         * Gets the "ediLoadPermitItem" element
         */
        public EdiLoadPermitItem getEdiLoadPermitItem() {
            synchronized (monitor()) {
                check_orphaned();
                EdiLoadPermitItem target = null;
                // Returns the first ediLoadPermitItem child or null when the transaction has no
                // item.
                target = (EdiLoadPermitItem) get_store().find_element_user(EDILOADPERMITITEM$12, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * True if has "ediLoadPermitItem" element
         */
        public boolean isSetEdiLoadPermitItem() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(EDILOADPERMITITEM$12) != 0;
            }
        }

        /**
         * Sets the "ediLoadPermitItem" element
         */
        public void setEdiLoadPermitItem(EdiLoadPermitItem ediLoadPermitItem) {
            generatedSetterHelperImpl(ediLoadPermitItem, EDILOADPERMITITEM$12, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }

        /**
         * Appends and returns a new empty "ediLoadPermitItem" element
         */
        public EdiLoadPermitItem addNewEdiLoadPermitItem() {
            synchronized (monitor()) {
                check_orphaned();
                EdiLoadPermitItem target = null;
                // Appends a new empty EdiLoadPermitItem after any existing ones.
                target = (EdiLoadPermitItem) get_store().add_element_user(EDILOADPERMITITEM$12);
                return target;
            }
        }

        /**
         * Unsets the "ediLoadPermitItem" element
         */
        public void unsetEdiLoadPermitItem() {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(EDILOADPERMITITEM$12, 0);
            }
        }

        /**
         * Gets the "entityType" attribute
         */
        public String getEntityType() {
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Attributes are looked up without an index because an element carries at most one
                // attribute of a given name.
                target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(ENTITYTYPE$14);
                if (target == null) {
                    return null;
                }
                // The raw text of the attribute is returned; null is returned only when the
                // attribute is absent.
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "entityType" attribute
         */
        public SaudiLoadPermitTransactionDocument.SaudiLoadPermitTransaction.EntityType xgetEntityType() {
            synchronized (monitor()) {
                check_orphaned();
                SaudiLoadPermitTransactionDocument.SaudiLoadPermitTransaction.EntityType target = null;
                // Returns the typed attribute object, or null when the attribute is absent, since
                // there is no null check before the return.
                target = (SaudiLoadPermitTransactionDocument.SaudiLoadPermitTransaction.EntityType) get_store().find_attribute_user(ENTITYTYPE$14);
                return target;
            }
        }

        /**
         * Sets the "entityType" attribute
         */
        public void setEntityType(String entityType) {
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Find-or-create: the attribute is added only when missing, so repeated calls
                // overwrite one attribute instead of adding more.
                target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(ENTITYTYPE$14);
                if (target == null) {
                    target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(ENTITYTYPE$14);
                }
                // The value is stored as text in the attribute slot found or created above.
                target.setStringValue(entityType);
            }
        }

        /**
         * Sets (as xml) the "entityType" attribute
         */
        public void xsetEntityType(SaudiLoadPermitTransactionDocument.SaudiLoadPermitTransaction.EntityType entityType) {
            synchronized (monitor()) {
                check_orphaned();
                SaudiLoadPermitTransactionDocument.SaudiLoadPermitTransaction.EntityType target = null;
                // Same find-or-create as setEntityType, but it works with the typed EntityType
                // object instead of a plain string.
                target = (SaudiLoadPermitTransactionDocument.SaudiLoadPermitTransaction.EntityType) get_store().find_attribute_user(ENTITYTYPE$14);
                if (target == null) {
                    target = (SaudiLoadPermitTransactionDocument.SaudiLoadPermitTransaction.EntityType) get_store().add_attribute_user(ENTITYTYPE$14);
                }
                // set copies the content of the given EntityType into the attribute slot found or
                // created above.
                target.set(entityType);
            }
        }
        /**
         * An XML entityType(@).
         * <p/>
         * This is an atomic type that is a restriction of com.talbero.argo.SaudiLoadPermitTransactionDocument$SaudiLoadPermitTransaction$EntityType.
         */
        public static class EntityTypeImpl extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements SaudiLoadPermitTransactionDocument.SaudiLoadPermitTransaction.EntityType {
            private static final long serialVersionUID = 1L;

            /**
             * The public constructor passes false as the second argument to the string holder; the
             * protected one below lets the caller choose that flag.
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
