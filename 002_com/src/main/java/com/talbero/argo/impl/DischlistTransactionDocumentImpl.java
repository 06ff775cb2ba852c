/*
 * Typed read and write access to a dischlistTransaction XML document, built on the Apache XmlBeans
 * store API. The outer class exposes the single root element, and its nested class maps each child
 * element of the transaction to accessors keyed by a fixed qualified name. Each accessor follows
 * the same path: take the store's monitor, confirm the object is still attached to its document,
 * then make one store call to find, count, append, insert or remove children by that name. Simple
 * text children can be read and written as plain strings or as typed XML values. The repeating
 * children ediHazard, ediSealNbr and containerSpecialStowInstructions also get index-based
 * methods, plus live list views that send every call back to those methods.
 */
package com.talbero.argo.impl;

import com.talbero.argo.CargoCategory;
import com.talbero.argo.CargoFrieghtKind;
import com.talbero.argo.Dimension;
import com.talbero.argo.DischlistTransactionDocument;
import com.talbero.argo.EdiAgent;
import com.talbero.argo.EdiBillOfLading;
import com.talbero.argo.EdiCommodity;
import com.talbero.argo.EdiDriver;
import com.talbero.argo.EdiFacility;
import com.talbero.argo.EdiFlexFields;
import com.talbero.argo.EdiHazard;
import com.talbero.argo.EdiOperator;
import com.talbero.argo.EdiOwner;
import com.talbero.argo.EdiRouting;
import com.talbero.argo.EdiSealNbr;
import com.talbero.argo.EdiTrainVisit;
import com.talbero.argo.EdiTruck;
import com.talbero.argo.EdiVerifiedGrossMass;
import com.talbero.argo.EdiVesselVisit;
import com.talbero.argo.EdiWeight;
import com.talbero.argo.ReeferRqmnts;
import com.talbero.argo.SpecialStowInstruction;
import com.talbero.argo.Temperature;
import com.talbero.argo.TruckingCompany;

import java.util.AbstractList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document.
 * This is a document type whose content model is a subtype of xsd:anyType.
 */
public class DischlistTransactionDocumentImpl extends XmlComplexContentImpl
    implements DischlistTransactionDocument {
    private static final long serialVersionUID = 1L;
    /**
     * Qualified name of the root element. Each accessor in the outer class looks up its child by
     * this exact namespace and local name, so changing either part would stop those accessors from
     * seeing root elements that already exist in parsed documents.
     */
    private static final javax.xml.namespace.QName DISCHLISTTRANSACTION$0 = new QName(
            "http://www.talbero.com/argo", "dischlistTransaction");

    /**
     * The schema type passed in goes straight to the base class, which uses it to type this
     * document's content; this class adds no state of its own beyond the static name.
     */
    public DischlistTransactionDocumentImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Gets the "dischlistTransaction" element
     */
    public DischlistTransactionDocument.DischlistTransaction getDischlistTransaction() {
        // Holding the store's monitor keeps this lookup from interleaving with a concurrent change
        // to the same document. check_orphaned fails fast if this object has been removed from the
        // document it came from.
        synchronized (monitor()) {
            check_orphaned();
            DischlistTransactionDocument.DischlistTransaction target = null;
            // Index 0 asks the store for the first child carrying the root element's name. The
            // store returns null when there is none, for example on a newly created, empty
            // document.
            target = (DischlistTransactionDocument.DischlistTransaction) get_store()
                .find_element_user(DischlistTransactionDocumentImpl.DISCHLISTTRANSACTION$0, 0);

            // Both branches hand back target unchanged, so a missing root shows up as null rather
            // than as an exception; callers must test for null before reading any transaction
            // fields.
            if (target == null) {
                return null;
            } else {
                return target;
            }
        }
    }

    /**
     * Sets the "dischlistTransaction" element
     */
    public void setDischlistTransaction(DischlistTransactionDocument.DischlistTransaction dischlistTransaction) {
        // Delegates to the base-class helper in singleton mode. The helper finds the root at index
        // 0, adds one if it is absent, and then gives it the argument's content. Repeated calls
        // therefore keep a single root instead of appending more.
        generatedSetterHelperImpl(dischlistTransaction,
            DischlistTransactionDocumentImpl.DISCHLISTTRANSACTION$0, 0,
            org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "dischlistTransaction" element
     */
    public DischlistTransactionDocument.DischlistTransaction addNewDischlistTransaction() {
        // Unlike the setter, this calls add_element_user without first looking for an existing
        // root. The new empty element is returned so the caller can fill it in through the nested
        // class's accessors.
        synchronized (monitor()) {
            check_orphaned();
            DischlistTransactionDocument.DischlistTransaction target = null;
            target = (DischlistTransactionDocument.DischlistTransaction) get_store()
                .add_element_user(DischlistTransactionDocumentImpl.DISCHLISTTRANSACTION$0);

            return target;
        }
    }

    /**
     * An XML dischlistTransaction(@http://www.talbero.com/argo).
     *
     * This is a complex type.
     */
    public static class DischlistTransactionImpl extends BasetransactionImpl
        implements DischlistTransactionDocument.DischlistTransaction {
        /**
         * The nested class holds one transaction's content on top of the base transaction type.
         * Each child element is reached through one of the qualified names below, and every
         * accessor uses the same pattern: lock, orphan check, then a single store call.
         */
        private static final long serialVersionUID = 1L;
        /**
         * All names below share one namespace URI and differ only in their local name. The store
         * matches children by the full qualified name, so editing a local name here would hide
         * existing elements of that name from every accessor that uses the constant.
         */
        private static final javax.xml.namespace.QName EDIBILLOFLADING$0 = new QName(
                "http://www.talbero.com/argo", "ediBillOfLading");
        private static final javax.xml.namespace.QName EDITRUCKINGCOMPANY$2 = new QName(
                "http://www.talbero.com/argo", "ediTruckingCompany");
        private static final javax.xml.namespace.QName EDITRUCK$4 = new QName(
                "http://www.talbero.com/argo", "ediTruck");
        private static final javax.xml.namespace.QName EDIDRIVER$6 = new QName(
                "http://www.talbero.com/argo", "ediDriver");
        private static final javax.xml.namespace.QName EDIINBOUNDVESSELVISIT$8 = new QName(
                "http://www.talbero.com/argo", "ediInboundVesselVisit");
        private static final javax.xml.namespace.QName DISCHARGEFACILITY$10 = new QName(
                "http://www.talbero.com/argo", "dischargeFacility");
        private static final javax.xml.namespace.QName LOADFACILITY$12 = new QName(
                "http://www.talbero.com/argo", "loadFacility");
        private static final javax.xml.namespace.QName EDITRAINVISIT$14 = new QName(
                "http://www.talbero.com/argo", "ediTrainVisit");
        private static final javax.xml.namespace.QName EDIOUTBOUNDVESSELVISIT$16 = new QName(
                "http://www.talbero.com/argo", "ediOutboundVesselVisit");
        private static final javax.xml.namespace.QName CATEGORY$18 = new QName(
                "http://www.talbero.com/argo", "category");
        private static final javax.xml.namespace.QName FREIGHTKIND$20 = new QName(
                "http://www.talbero.com/argo", "freightKind");
        private static final javax.xml.namespace.QName CONTAINERID$22 = new QName(
                "http://www.talbero.com/argo", "containerId");
        private static final javax.xml.namespace.QName CONTAINERTYPE$24 = new QName(
                "http://www.talbero.com/argo", "containerType");
        private static final javax.xml.namespace.QName STOWAGECELLPOSITION$26 = new QName(
                "http://www.talbero.com/argo", "stowageCellPosition");
        private static final javax.xml.namespace.QName CONTAINERINTENDEDOUTBOUNDMODE$28 = new QName(
                "http://www.talbero.com/argo", "containerIntendedOutboundMode");
        private static final javax.xml.namespace.QName CONTAINERACCESSORYID$30 = new QName(
                "http://www.talbero.com/argo", "containerAccessoryId");
        private static final javax.xml.namespace.QName CONTAINERACCESSORYTYPE$32 = new QName(
                "http://www.talbero.com/argo", "containerAccessoryType");
        private static final javax.xml.namespace.QName CONTAINERAGENT1$34 = new QName(
                "http://www.talbero.com/argo", "containerAgent1");
        private static final javax.xml.namespace.QName CONTAINERAGENT2$36 = new QName(
                "http://www.talbero.com/argo", "containerAgent2");
        private static final javax.xml.namespace.QName CONTAINEROPERATOR$38 = new QName(
                "http://www.talbero.com/argo", "containerOperator");
        private static final javax.xml.namespace.QName CONTAINERPREVIOUSOPERATOR$40 = new QName(
                "http://www.talbero.com/argo", "containerPreviousOperator");
        private static final javax.xml.namespace.QName CONTAINEROWNER$42 = new QName(
                "http://www.talbero.com/argo", "containerOwner");
        private static final javax.xml.namespace.QName CHASSISID$44 = new QName(
                "http://www.talbero.com/argo", "chassisId");
        private static final javax.xml.namespace.QName CHASSISTYPE$46 = new QName(
                "http://www.talbero.com/argo", "chassisType");
        private static final javax.xml.namespace.QName CHASSISACCESSORYID$48 = new QName(
                "http://www.talbero.com/argo", "chassisAccessoryId");
        private static final javax.xml.namespace.QName CHASSISACCESSORYTYPE$50 = new QName(
                "http://www.talbero.com/argo", "chassisAccessoryType");
        private static final javax.xml.namespace.QName CUSTOMSDECLARATIONNUMBER$52 = new QName(
                "http://www.talbero.com/argo", "customsDeclarationNumber");
        private static final javax.xml.namespace.QName IMPORTROUTING$54 = new QName(
                "http://www.talbero.com/argo", "importRouting");
        private static final javax.xml.namespace.QName GROSSWEIGHT$56 = new QName(
                "http://www.talbero.com/argo", "grossWeight");
        private static final javax.xml.namespace.QName TAREWEIGHT$58 = new QName(
                "http://www.talbero.com/argo", "tareWeight");
        private static final javax.xml.namespace.QName SAFEWEIGHT$60 = new QName(
                "http://www.talbero.com/argo", "safeWeight");
        private static final javax.xml.namespace.QName VERIFIEDGROSSMASS$62 = new QName(
                "http://www.talbero.com/argo", "verifiedGrossMass");
        private static final javax.xml.namespace.QName OOGDIMENSIONS$64 = new QName(
                "http://www.talbero.com/argo", "oogDimensions");
        private static final javax.xml.namespace.QName TEMPERATURE$66 = new QName(
                "http://www.talbero.com/argo", "temperature");
        private static final javax.xml.namespace.QName SEALNBR1$68 = new QName(
                "http://www.talbero.com/argo", "sealNbr1");
        private static final javax.xml.namespace.QName SEALNBR2$70 = new QName(
                "http://www.talbero.com/argo", "sealNbr2");
        private static final javax.xml.namespace.QName SEALNBR3$72 = new QName(
                "http://www.talbero.com/argo", "sealNbr3");
        private static final javax.xml.namespace.QName SEALNBR4$74 = new QName(
                "http://www.talbero.com/argo", "sealNbr4");
        private static final javax.xml.namespace.QName EDICOMMODITY$76 = new QName(
                "http://www.talbero.com/argo", "ediCommodity");
        private static final javax.xml.namespace.QName EDIHAZARD$78 = new QName(
                "http://www.talbero.com/argo", "ediHazard");
        private static final javax.xml.namespace.QName EDIFLEXFIELDS$80 = new QName(
                "http://www.talbero.com/argo", "ediFlexFields");
        private static final javax.xml.namespace.QName EDISEALNBR$82 = new QName(
                "http://www.talbero.com/argo", "ediSealNbr");
        private static final javax.xml.namespace.QName CONTAINERSPECIALSTOWINSTRUCTIONS$84 = new QName(
                "http://www.talbero.com/argo", "containerSpecialStowInstructions");
        private static final javax.xml.namespace.QName EDIREEFERRQMNTS$86 = new QName(
                "http://www.talbero.com/argo", "ediReeferRqmnts");

        /**
         * Passes the schema type to the base transaction class, which owns the underlying store;
         * the accessors below reach that store through get_store().
         */
        public DischlistTransactionImpl(SchemaType sType) {
            super(sType);
        }

        /**
         * Gets the "ediBillOfLading" element
         */
        public EdiBillOfLading getEdiBillOfLading() {
            // Reads the first ediBillOfLading child while holding the store monitor. When the
            // element is absent the store yields null, and that null is passed back as the result.
            synchronized (monitor()) {
                check_orphaned();
                EdiBillOfLading target = null;
                target = (EdiBillOfLading) get_store()
                    .find_element_user(DischlistTransactionImpl.EDIBILLOFLADING$0, 0);

                if (target == null) {
                    return null;
                } else {
                    return target;
                }
            }
        }

        /**
         * True if has "ediBillOfLading" element
         */
        public boolean isSetEdiBillOfLading() {
            // Presence is tested by counting instead of fetching. Any count above zero reads as
            // set, including the case where addNew has left two copies.
            synchronized (monitor()) {
                check_orphaned();

                return get_store().count_elements(DischlistTransactionImpl.EDIBILLOFLADING$0) != 0;
            }
        }

        /**
         * Sets the "ediBillOfLading" element
         */
        public void setEdiBillOfLading(EdiBillOfLading ediBillOfLading) {
            // Singleton setter helper: it reuses the existing first ediBillOfLading or adds one
            // when missing, then takes the argument's content into that stored element. The object
            // passed in does not itself become part of the document.
            generatedSetterHelperImpl(ediBillOfLading,
                DischlistTransactionImpl.EDIBILLOFLADING$0, 0,
                org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }

        /**
         * Appends and returns a new empty "ediBillOfLading" element
         */
        public EdiBillOfLading addNewEdiBillOfLading() {
            // Appends a new, empty ediBillOfLading without checking for an existing one. Calling
            // it while isSetEdiBillOfLading is already true leaves two such children, and the
            // getter keeps returning the first.
            synchronized (monitor()) {
                check_orphaned();
                EdiBillOfLading target = null;
                target = (EdiBillOfLading) get_store()
                    .add_element_user(DischlistTransactionImpl.EDIBILLOFLADING$0);

                return target;
            }
        }

        /**
         * Unsets the "ediBillOfLading" element
         */
        public void unsetEdiBillOfLading() {
            // Removes only the element at index 0. If addNew had created extra copies, the next
            // one moves up and becomes what the getter returns.
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(DischlistTransactionImpl.EDIBILLOFLADING$0, 0);
            }
        }

        /**
         * Gets the "ediTruckingCompany" element
         */
        public TruckingCompany getEdiTruckingCompany() {
            // Fetches the first ediTruckingCompany child under the monitor. The TruckingCompany
            // type is the store's typed object for that element; when the element is missing, null
            // comes back.
            synchronized (monitor()) {
                check_orphaned();
                TruckingCompany target = null;
                target = (TruckingCompany) get_store()
                    .find_element_user(DischlistTransactionImpl.EDITRUCKINGCOMPANY$2, 0);

                if (target == null) {
                    return null;
                } else {
                    return target;
                }
            }
        }

        /**
         * True if has "ediTruckingCompany" element
         */
        public boolean isSetEdiTruckingCompany() {
            // A count of zero means absent; one or more means set. No element object is built just
            // to answer this check.
            synchronized (monitor()) {
                check_orphaned();

                return get_store().count_elements(DischlistTransactionImpl.EDITRUCKINGCOMPANY$2) != 0;
            }
        }

        /**
         * Sets the "ediTruckingCompany" element
         */
        public void setEdiTruckingCompany(TruckingCompany ediTruckingCompany) {
            // Finds or creates the single ediTruckingCompany at index 0 and gives it the
            // argument's content, so calling this twice keeps the child count at one.
            generatedSetterHelperImpl(ediTruckingCompany,
                DischlistTransactionImpl.EDITRUCKINGCOMPANY$2, 0,
                org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }

        /**
         * Appends and returns a new empty "ediTruckingCompany" element
         */
        public TruckingCompany addNewEdiTruckingCompany() {
            // Adds a fresh, empty ediTruckingCompany at the position the store chooses for that
            // name and returns it for filling. No existing element is reused.
            synchronized (monitor()) {
                check_orphaned();
                TruckingCompany target = null;
                target = (TruckingCompany) get_store()
                    .add_element_user(DischlistTransactionImpl.EDITRUCKINGCOMPANY$2);

                return target;
            }
        }

        /**
         * Unsets the "ediTruckingCompany" element
         */
        public void unsetEdiTruckingCompany() {
            // Drops the ediTruckingCompany at index 0. After this, isSetEdiTruckingCompany reads
            // false unless a second copy had been appended earlier.
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(DischlistTransactionImpl.EDITRUCKINGCOMPANY$2, 0);
            }
        }

        /**
         * Gets the "ediTruck" element
         */
        public EdiTruck getEdiTruck() {
            // Looks up the first ediTruck child while holding the document's monitor; both
            // branches of the null test return the same reference, so absence is reported as null.
            synchronized (monitor()) {
                check_orphaned();
                EdiTruck target = null;
                target = (EdiTruck) get_store()
                    .find_element_user(DischlistTransactionImpl.EDITRUCK$4, 0);

                if (target == null) {
                    return null;
                } else {
                    return target;
                }
            }
        }

        /**
         * True if has "ediTruck" element
         */
        public boolean isSetEdiTruck() {
            // Answers presence by asking the store for the count of ediTruck children and
            // comparing it with zero.
            synchronized (monitor()) {
                check_orphaned();

                return get_store().count_elements(DischlistTransactionImpl.EDITRUCK$4) != 0;
            }
        }

        /**
         * Sets the "ediTruck" element
         */
        public void setEdiTruck(EdiTruck ediTruck) {
            // The helper both creates and fills: when no ediTruck exists it appends one first,
            // otherwise it overwrites the content of the one at index 0.
            generatedSetterHelperImpl(ediTruck, DischlistTransactionImpl.EDITRUCK$4, 0,
                org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }

        /**
         * Appends and returns a new empty "ediTruck" element
         */
        public EdiTruck addNewEdiTruck() {
            // Always creates a new ediTruck, even if one is present, and returns the empty element
            // so the caller can fill in its fields.
            synchronized (monitor()) {
                check_orphaned();
                EdiTruck target = null;
                target = (EdiTruck) get_store()
                    .add_element_user(DischlistTransactionImpl.EDITRUCK$4);

                return target;
            }
        }

        /**
         * Unsets the "ediTruck" element
         */
        public void unsetEdiTruck() {
            // Removes the first ediTruck under the monitor. Any references the caller still holds
            // to that element no longer belong to this transaction.
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(DischlistTransactionImpl.EDITRUCK$4, 0);
            }
        }

        /**
         * Gets the "ediDriver" element
         */
        public EdiDriver getEdiDriver() {
            // Reads the first ediDriver child. A caller that needs to tell "absent" from "present
            // but empty" should use isSetEdiDriver, since an empty element is still returned as an
            // object.
            synchronized (monitor()) {
                check_orphaned();
                EdiDriver target = null;
                target = (EdiDriver) get_store()
                    .find_element_user(DischlistTransactionImpl.EDIDRIVER$6, 0);

                if (target == null) {
                    return null;
                } else {
                    return target;
                }
            }
        }

        /**
         * True if has "ediDriver" element
         */
        public boolean isSetEdiDriver() {
            // True as soon as at least one ediDriver child exists. The orphan check runs first, so
            // a detached transaction throws here instead of answering false.
            synchronized (monitor()) {
                check_orphaned();

                return get_store().count_elements(DischlistTransactionImpl.EDIDRIVER$6) != 0;
            }
        }

        /**
         * Sets the "ediDriver" element
         */
        public void setEdiDriver(EdiDriver ediDriver) {
            // Singleton set of ediDriver: it finds or creates the element at index 0 and gives it
            // the argument's content.
            generatedSetterHelperImpl(ediDriver, DischlistTransactionImpl.EDIDRIVER$6, 0,
                org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }

        /**
         * Appends and returns a new empty "ediDriver" element
         */
        public EdiDriver addNewEdiDriver() {
            // Appends a new empty ediDriver and returns it. Pair this with isSetEdiDriver to avoid
            // creating a second driver element.
            synchronized (monitor()) {
                check_orphaned();
                EdiDriver target = null;
                target = (EdiDriver) get_store()
                    .add_element_user(DischlistTransactionImpl.EDIDRIVER$6);

                return target;
            }
        }

        /**
         * Unsets the "ediDriver" element
         */
        public void unsetEdiDriver() {
            // Deletes the ediDriver at index 0 while holding the monitor, so no concurrent
            // accessor sees the transaction halfway through the change.
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(DischlistTransactionImpl.EDIDRIVER$6, 0);
            }
        }

        /**
         * Gets the "ediInboundVesselVisit" element
         */
        public EdiVesselVisit getEdiInboundVesselVisit() {
            // Returns the first ediInboundVesselVisit, or null. The same EdiVesselVisit type also
            // serves ediOutboundVesselVisit, so only the qualified name keeps the inbound and
            // outbound visits apart.
            synchronized (monitor()) {
                check_orphaned();
                EdiVesselVisit target = null;
                target = (EdiVesselVisit) get_store()
                    .find_element_user(DischlistTransactionImpl.EDIINBOUNDVESSELVISIT$8, 0);

                if (target == null) {
                    return null;
                } else {
                    return target;
                }
            }
        }

        /**
         * Sets the "ediInboundVesselVisit" element
         */
        public void setEdiInboundVesselVisit(EdiVesselVisit ediInboundVesselVisit) {
            // Finds or adds the single inbound vessel visit and gives it the argument's content.
            // This element has no isSet or unset method here, so once written it can only be
            // overwritten, not removed, through this class.
            generatedSetterHelperImpl(ediInboundVesselVisit,
                DischlistTransactionImpl.EDIINBOUNDVESSELVISIT$8, 0,
                org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }

        /**
         * Appends and returns a new empty "ediInboundVesselVisit" element
         */
        public EdiVesselVisit addNewEdiInboundVesselVisit() {
            // Appends an empty ediInboundVesselVisit. Because nothing here removes that element, a
            // second call leaves two copies, and the getter sees only the first.
            synchronized (monitor()) {
                check_orphaned();
                EdiVesselVisit target = null;
                target = (EdiVesselVisit) get_store()
                    .add_element_user(DischlistTransactionImpl.EDIINBOUNDVESSELVISIT$8);

                return target;
            }
        }

        /**
         * Gets the "dischargeFacility" element
         */
        public EdiFacility getDischargeFacility() {
            // Returns the first dischargeFacility, or null when absent. It shares the EdiFacility
            // type with loadFacility and is distinguished only by its qualified name.
            synchronized (monitor()) {
                check_orphaned();
                EdiFacility target = null;
                target = (EdiFacility) get_store()
                    .find_element_user(DischlistTransactionImpl.DISCHARGEFACILITY$10, 0);

                if (target == null) {
                    return null;
                } else {
                    return target;
                }
            }
        }

        /**
         * True if has "dischargeFacility" element
         */
        public boolean isSetDischargeFacility() {
            // Compares the count of dischargeFacility children with zero; the loadFacility
            // children are counted separately and do not affect this result.
            synchronized (monitor()) {
                check_orphaned();

                return get_store().count_elements(DischlistTransactionImpl.DISCHARGEFACILITY$10) != 0;
            }
        }

        /**
         * Sets the "dischargeFacility" element
         */
        public void setDischargeFacility(EdiFacility dischargeFacility) {
            // Writes the discharge facility through the singleton helper, reusing the element at
            // index 0 when there is one and creating it otherwise.
            generatedSetterHelperImpl(dischargeFacility,
                DischlistTransactionImpl.DISCHARGEFACILITY$10, 0,
                org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }

        /**
         * Appends and returns a new empty "dischargeFacility" element
         */
        public EdiFacility addNewDischargeFacility() {
            // Creates and returns a new empty dischargeFacility without looking for an existing
            // one.
            synchronized (monitor()) {
                check_orphaned();
                EdiFacility target = null;
                target = (EdiFacility) get_store()
                    .add_element_user(DischlistTransactionImpl.DISCHARGEFACILITY$10);

                return target;
            }
        }

        /**
         * Unsets the "dischargeFacility" element
         */
        public void unsetDischargeFacility() {
            // Removes the first dischargeFacility; loadFacility is untouched even though the two
            // elements share a type.
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(DischlistTransactionImpl.DISCHARGEFACILITY$10, 0);
            }
        }

        /**
         * Gets the "loadFacility" element
         */
        public EdiFacility getLoadFacility() {
            // Fetches the first loadFacility, or null. Passing the result to setDischargeFacility
            // would give its content to the discharge facility, because the setter takes content
            // rather than the object.
            synchronized (monitor()) {
                check_orphaned();
                EdiFacility target = null;
                target = (EdiFacility) get_store()
                    .find_element_user(DischlistTransactionImpl.LOADFACILITY$12, 0);

                if (target == null) {
                    return null;
                } else {
                    return target;
                }
            }
        }

        /**
         * True if has "loadFacility" element
         */
        public boolean isSetLoadFacility() {
            // True when the store holds at least one loadFacility child.
            synchronized (monitor()) {
                check_orphaned();

                return get_store().count_elements(DischlistTransactionImpl.LOADFACILITY$12) != 0;
            }
        }

        /**
         * Sets the "loadFacility" element
         */
        public void setLoadFacility(EdiFacility loadFacility) {
            // The helper looks up loadFacility at index 0, adds it if missing, and then sets its
            // content from the argument.
            generatedSetterHelperImpl(loadFacility,
                DischlistTransactionImpl.LOADFACILITY$12, 0,
                org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }

        /**
         * Appends and returns a new empty "loadFacility" element
         */
        public EdiFacility addNewLoadFacility() {
            // Appends a new empty loadFacility and hands it back for the caller to fill.
            synchronized (monitor()) {
                check_orphaned();
                EdiFacility target = null;
                target = (EdiFacility) get_store()
                    .add_element_user(DischlistTransactionImpl.LOADFACILITY$12);

                return target;
            }
        }

        /**
         * Unsets the "loadFacility" element
         */
        public void unsetLoadFacility() {
            // Removes the loadFacility at index 0 while holding the monitor.
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(DischlistTransactionImpl.LOADFACILITY$12, 0);
            }
        }

        /**
         * Gets the "ediTrainVisit" element
         */
        public EdiTrainVisit getEdiTrainVisit() {
            // Returns the first ediTrainVisit child, or null when the transaction has none.
            synchronized (monitor()) {
                check_orphaned();
                EdiTrainVisit target = null;
                target = (EdiTrainVisit) get_store()
                    .find_element_user(DischlistTransactionImpl.EDITRAINVISIT$14, 0);

                if (target == null) {
                    return null;
                } else {
                    return target;
                }
            }
        }

        /**
         * True if has "ediTrainVisit" element
         */
        public boolean isSetEdiTrainVisit() {
            // Presence check for ediTrainVisit, based on a count of children rather than on
            // fetching one.
            synchronized (monitor()) {
                check_orphaned();

                return get_store().count_elements(DischlistTransactionImpl.EDITRAINVISIT$14) != 0;
            }
        }

        /**
         * Sets the "ediTrainVisit" element
         */
        public void setEdiTrainVisit(EdiTrainVisit ediTrainVisit) {
            // Singleton write: it keeps at most the existing first ediTrainVisit, creating one
            // only if none exists, and gives it the argument's content.
            generatedSetterHelperImpl(ediTrainVisit,
                DischlistTransactionImpl.EDITRAINVISIT$14, 0,
                org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }

        /**
         * Appends and returns a new empty "ediTrainVisit" element
         */
        public EdiTrainVisit addNewEdiTrainVisit() {
            // Adds a fresh ediTrainVisit even if one is already present; the caller fills the
            // returned object.
            synchronized (monitor()) {
                check_orphaned();
                EdiTrainVisit target = null;
                target = (EdiTrainVisit) get_store()
                    .add_element_user(DischlistTransactionImpl.EDITRAINVISIT$14);

                return target;
            }
        }

        /**
         * Unsets the "ediTrainVisit" element
         */
        public void unsetEdiTrainVisit() {
            // Deletes the first ediTrainVisit. isSetEdiTrainVisit then reflects whatever copies
            // remain.
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(DischlistTransactionImpl.EDITRAINVISIT$14, 0);
            }
        }

        /**
         * Gets the "ediOutboundVesselVisit" element
         */
        public EdiVesselVisit getEdiOutboundVesselVisit() {
            // Returns the first ediOutboundVesselVisit, or null. Unlike the inbound visit, this
            // element also has isSet and unset methods, so it can be removed again.
            synchronized (monitor()) {
                check_orphaned();
                EdiVesselVisit target = null;
                target = (EdiVesselVisit) get_store()
                    .find_element_user(DischlistTransactionImpl.EDIOUTBOUNDVESSELVISIT$16, 0);

                if (target == null) {
                    return null;
                } else {
                    return target;
                }
            }
        }

        /**
         * True if has "ediOutboundVesselVisit" element
         */
        public boolean isSetEdiOutboundVesselVisit() {
            // Counts ediOutboundVesselVisit children only; inbound visits, though of the same
            // type, are stored under another name and are not counted.
            synchronized (monitor()) {
                check_orphaned();

                return get_store().count_elements(DischlistTransactionImpl.EDIOUTBOUNDVESSELVISIT$16) != 0;
            }
        }

        /**
         * Sets the "ediOutboundVesselVisit" element
         */
        public void setEdiOutboundVesselVisit(EdiVesselVisit ediOutboundVesselVisit) {
            // Finds or creates the outbound vessel visit at index 0 and gives it the argument's
            // content through the singleton helper.
            generatedSetterHelperImpl(ediOutboundVesselVisit,
                DischlistTransactionImpl.EDIOUTBOUNDVESSELVISIT$16, 0,
                org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }

        /**
         * Appends and returns a new empty "ediOutboundVesselVisit" element
         */
        public EdiVesselVisit addNewEdiOutboundVesselVisit() {
            // Appends a new empty ediOutboundVesselVisit and returns it.
            synchronized (monitor()) {
                check_orphaned();
                EdiVesselVisit target = null;
                target = (EdiVesselVisit) get_store()
                    .add_element_user(DischlistTransactionImpl.EDIOUTBOUNDVESSELVISIT$16);

                return target;
            }
        }

        /**
         * Unsets the "ediOutboundVesselVisit" element
         */
        public void unsetEdiOutboundVesselVisit() {
            // Removes the first ediOutboundVesselVisit under the monitor; the inbound visit is not
            // affected.
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(DischlistTransactionImpl.EDIOUTBOUNDVESSELVISIT$16, 0);
            }
        }

        /**
         * Gets the "category" element
         */
        public String getCategory() {
            // The child is read through the generic SimpleValue view, so the caller receives its
            // text content as a String; null means the category element is missing, not that it is
            // empty.
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue) get_store()
                    .find_element_user(DischlistTransactionImpl.CATEGORY$18, 0);

                if (target == null) {
                    return null;
                } else {
                    return target.getStringValue();
                }
            }
        }

        /**
         * Gets (as xml) the "category" element
         */
        public CargoCategory xgetCategory() {
            // Returns the typed CargoCategory object for the child, or null when absent. The
            // store's own null is returned directly, and the object is the live element, so
            // changes made through it appear in the document.
            synchronized (monitor()) {
                check_orphaned();
                CargoCategory target = null;
                target = (CargoCategory) get_store()
                    .find_element_user(DischlistTransactionImpl.CATEGORY$18, 0);

                return target;
            }
        }

        /**
         * Sets the "category" element
         */
        public void setCategory(String category) {
            // Find-or-add pattern: the category element is created only when missing. For example,
            // setCategory("A") on an empty transaction adds one child holding A, and a later
            // setCategory("B") rewrites that same child, so the count stays at one.
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue) get_store()
                    .find_element_user(DischlistTransactionImpl.CATEGORY$18, 0);

                if (target == null) {
                    target = (org.apache.xmlbeans.SimpleValue) get_store()
                        .add_element_user(DischlistTransactionImpl.CATEGORY$18);
                }

                // setStringValue writes the text into the typed element; with no isSet or unset
                // method for category, this and xsetCategory are the only ways to change it here.
                target.setStringValue(category);
            }
        }

        /**
         * Sets (as xml) the "category" element
         */
        public void xsetCategory(CargoCategory category) {
            // Same find-or-add steps as setCategory, but the value arrives as a typed
            // CargoCategory and is applied with set instead of as text.
            synchronized (monitor()) {
                check_orphaned();
                CargoCategory target = null;
                target = (CargoCategory) get_store()
                    .find_element_user(DischlistTransactionImpl.CATEGORY$18, 0);

                if (target == null) {
                    target = (CargoCategory) get_store()
                        .add_element_user(DischlistTransactionImpl.CATEGORY$18);
                }

                // set takes the argument's value into the stored element; the argument object
                // stays outside the document and later changes to it are not reflected.
                target.set(category);
            }
        }

        /**
         * Gets the "freightKind" element
         */
        public String getFreightKind() {
            // Reads freightKind as text through the SimpleValue view; null means the element is
            // missing.
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue) get_store()
                    .find_element_user(DischlistTransactionImpl.FREIGHTKIND$20, 0);

                if (target == null) {
                    return null;
                } else {
                    return target.getStringValue();
                }
            }
        }

        /**
         * Gets (as xml) the "freightKind" element
         */
        public CargoFrieghtKind xgetFreightKind() {
            // Returns the typed CargoFrieghtKind element as it is stored, or null; no copy is
            // made, so writes through it change the document.
            synchronized (monitor()) {
                check_orphaned();
                CargoFrieghtKind target = null;
                target = (CargoFrieghtKind) get_store()
                    .find_element_user(DischlistTransactionImpl.FREIGHTKIND$20, 0);

                return target;
            }
        }

        /**
         * True if has "freightKind" element
         */
        public boolean isSetFreightKind() {
            // True when one or more freightKind children exist; freightKind has an unset method,
            // unlike category.
            synchronized (monitor()) {
                check_orphaned();

                return get_store().count_elements(DischlistTransactionImpl.FREIGHTKIND$20) != 0;
            }
        }

        /**
         * Sets the "freightKind" element
         */
        public void setFreightKind(String freightKind) {
            // Looks up the first freightKind and appends one only when it is absent, then writes
            // the text, so repeated calls never grow the child count.
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue) get_store()
                    .find_element_user(DischlistTransactionImpl.FREIGHTKIND$20, 0);

                if (target == null) {
                    target = (org.apache.xmlbeans.SimpleValue) get_store()
                        .add_element_user(DischlistTransactionImpl.FREIGHTKIND$20);
                }

                target.setStringValue(freightKind);
            }
        }

        /**
         * Sets (as xml) the "freightKind" element
         */
        public void xsetFreightKind(CargoFrieghtKind freightKind) {
            // Typed counterpart of setFreightKind: find or add the element, then give it the
            // argument's value with set.
            synchronized (monitor()) {
                check_orphaned();
                CargoFrieghtKind target = null;
                target = (CargoFrieghtKind) get_store()
                    .find_element_user(DischlistTransactionImpl.FREIGHTKIND$20, 0);

                if (target == null) {
                    target = (CargoFrieghtKind) get_store()
                        .add_element_user(DischlistTransactionImpl.FREIGHTKIND$20);
                }

                target.set(freightKind);
            }
        }

        /**
         * Unsets the "freightKind" element
         */
        public void unsetFreightKind() {
            // Removes the first freightKind, after which getFreightKind returns null unless extra
            // copies existed.
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(DischlistTransactionImpl.FREIGHTKIND$20, 0);
            }
        }

        /**
         * Gets the "containerId" element
         */
        public String getContainerId() {
            // Returns the containerId text, or null when the element is missing. There is no isSet
            // method for containerId, so a null here is the way to detect absence.
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue) get_store()
                    .find_element_user(DischlistTransactionImpl.CONTAINERID$22, 0);

                if (target == null) {
                    return null;
                } else {
                    return target.getStringValue();
                }
            }
        }

        /**
         * Gets (as xml) the "containerId" element
         */
        public org.apache.xmlbeans.XmlString xgetContainerId() {
            // Typed view of containerId as an XmlString, returned straight from the store; null
            // when the element is absent.
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString) get_store()
                    .find_element_user(DischlistTransactionImpl.CONTAINERID$22, 0);

                return target;
            }
        }

        /**
         * Sets the "containerId" element
         */
        public void setContainerId(String containerId) {
            // Creates containerId on first use and overwrites its text afterwards. With no unset
            // method, the element cannot be removed through this class once it exists.
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue) get_store()
                    .find_element_user(DischlistTransactionImpl.CONTAINERID$22, 0);

                if (target == null) {
                    target = (org.apache.xmlbeans.SimpleValue) get_store()
                        .add_element_user(DischlistTransactionImpl.CONTAINERID$22);
                }

                target.setStringValue(containerId);
            }
        }

        /**
         * Sets (as xml) the "containerId" element
         */
        public void xsetContainerId(org.apache.xmlbeans.XmlString containerId) {
            // Find or add containerId, then copy the XmlString argument's value into it with set.
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString) get_store()
                    .find_element_user(DischlistTransactionImpl.CONTAINERID$22, 0);

                if (target == null) {
                    target = (org.apache.xmlbeans.XmlString) get_store()
                        .add_element_user(DischlistTransactionImpl.CONTAINERID$22);
                }

                target.set(containerId);
            }
        }

        /**
         * Gets the "containerType" element
         */
        public String getContainerType() {
            // Text of the first containerType child, or null when absent; like containerId, it has
            // no isSet or unset method.
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue) get_store()
                    .find_element_user(DischlistTransactionImpl.CONTAINERTYPE$24, 0);

                if (target == null) {
                    return null;
                } else {
                    return target.getStringValue();
                }
            }
        }

        /**
         * Gets (as xml) the "containerType" element
         */
        public org.apache.xmlbeans.XmlString xgetContainerType() {
            // Gives direct XmlString access to containerType, or null; the object is the stored
            // element itself.
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString) get_store()
                    .find_element_user(DischlistTransactionImpl.CONTAINERTYPE$24, 0);

                return target;
            }
        }

        /**
         * Sets the "containerType" element
         */
        public void setContainerType(String containerType) {
            // Writes containerType text, adding the element first only when find_element_user
            // reports none at index 0.
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue) get_store()
                    .find_element_user(DischlistTransactionImpl.CONTAINERTYPE$24, 0);

                if (target == null) {
                    target = (org.apache.xmlbeans.SimpleValue) get_store()
                        .add_element_user(DischlistTransactionImpl.CONTAINERTYPE$24);
                }

                target.setStringValue(containerType);
            }
        }

        /**
         * Sets (as xml) the "containerType" element
         */
        public void xsetContainerType(org.apache.xmlbeans.XmlString containerType) {
            // XmlString form of setContainerType; the find-or-add order means the element exists
            // before set is called on it.
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString) get_store()
                    .find_element_user(DischlistTransactionImpl.CONTAINERTYPE$24, 0);

                if (target == null) {
                    target = (org.apache.xmlbeans.XmlString) get_store()
                        .add_element_user(DischlistTransactionImpl.CONTAINERTYPE$24);
                }

                target.set(containerType);
            }
        }

        /**
         * Gets the "stowageCellPosition" element
         */
        public String getStowageCellPosition() {
            // Text of stowageCellPosition, or null. An element present with empty text returns an
            // empty string rather than null.
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue) get_store()
                    .find_element_user(DischlistTransactionImpl.STOWAGECELLPOSITION$26, 0);

                if (target == null) {
                    return null;
                } else {
                    return target.getStringValue();
                }
            }
        }

        /**
         * Gets (as xml) the "stowageCellPosition" element
         */
        public org.apache.xmlbeans.XmlString xgetStowageCellPosition() {
            // Returns the stored stowageCellPosition XmlString, or null when there is no such
            // element.
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString) get_store()
                    .find_element_user(DischlistTransactionImpl.STOWAGECELLPOSITION$26, 0);

                return target;
            }
        }

        /**
         * True if has "stowageCellPosition" element
         */
        public boolean isSetStowageCellPosition() {
            // Counts stowageCellPosition children; any positive count means set.
            synchronized (monitor()) {
                check_orphaned();

                return get_store().count_elements(DischlistTransactionImpl.STOWAGECELLPOSITION$26) != 0;
            }
        }

        /**
         * Sets the "stowageCellPosition" element
         */
        public void setStowageCellPosition(String stowageCellPosition) {
            // Updates the first stowageCellPosition in place, or appends one when none exists,
            // then stores the text.
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue) get_store()
                    .find_element_user(DischlistTransactionImpl.STOWAGECELLPOSITION$26, 0);

                if (target == null) {
                    target = (org.apache.xmlbeans.SimpleValue) get_store()
                        .add_element_user(DischlistTransactionImpl.STOWAGECELLPOSITION$26);
                }

                target.setStringValue(stowageCellPosition);
            }
        }

        /**
         * Sets (as xml) the "stowageCellPosition" element
         */
        public void xsetStowageCellPosition(org.apache.xmlbeans.XmlString stowageCellPosition) {
            // Typed write of stowageCellPosition using the same find-then-add order, followed by
            // set.
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString) get_store()
                    .find_element_user(DischlistTransactionImpl.STOWAGECELLPOSITION$26, 0);

                if (target == null) {
                    target = (org.apache.xmlbeans.XmlString) get_store()
                        .add_element_user(DischlistTransactionImpl.STOWAGECELLPOSITION$26);
                }

                target.set(stowageCellPosition);
            }
        }

        /**
         * Unsets the "stowageCellPosition" element
         */
        public void unsetStowageCellPosition() {
            // Removes the first stowageCellPosition while holding the monitor.
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(DischlistTransactionImpl.STOWAGECELLPOSITION$26, 0);
            }
        }

        /**
         * Gets the "containerIntendedOutboundMode" element
         */
        public String getContainerIntendedOutboundMode() {
            // Reads containerIntendedOutboundMode as text; null when the element is absent.
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue) get_store()
                    .find_element_user(DischlistTransactionImpl.CONTAINERINTENDEDOUTBOUNDMODE$28, 0);

                if (target == null) {
                    return null;
                } else {
                    return target.getStringValue();
                }
            }
        }

        /**
         * Gets (as xml) the "containerIntendedOutboundMode" element
         */
        public org.apache.xmlbeans.XmlString xgetContainerIntendedOutboundMode() {
            // Returns the live XmlString for containerIntendedOutboundMode, or null.
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString) get_store()
                    .find_element_user(DischlistTransactionImpl.CONTAINERINTENDEDOUTBOUNDMODE$28, 0);

                return target;
            }
        }

        /**
         * True if has "containerIntendedOutboundMode" element
         */
        public boolean isSetContainerIntendedOutboundMode() {
            // Presence test for containerIntendedOutboundMode, from the store's element count.
            synchronized (monitor()) {
                check_orphaned();

                return get_store().count_elements(DischlistTransactionImpl.CONTAINERINTENDEDOUTBOUNDMODE$28) != 0;
            }
        }

        /**
         * Sets the "containerIntendedOutboundMode" element
         */
        public void setContainerIntendedOutboundMode(String containerIntendedOutboundMode) {
            // Find-or-add followed by a text write, so at most one containerIntendedOutboundMode
            // is ever created by this method.
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue) get_store()
                    .find_element_user(DischlistTransactionImpl.CONTAINERINTENDEDOUTBOUNDMODE$28, 0);

                if (target == null) {
                    target = (org.apache.xmlbeans.SimpleValue) get_store()
                        .add_element_user(DischlistTransactionImpl.CONTAINERINTENDEDOUTBOUNDMODE$28);
                }

                target.setStringValue(containerIntendedOutboundMode);
            }
        }

        /**
         * Sets (as xml) the "containerIntendedOutboundMode" element
         */
        public void xsetContainerIntendedOutboundMode(
            org.apache.xmlbeans.XmlString containerIntendedOutboundMode) {
            // Typed variant of the setter above: the element is found or created, then takes the
            // XmlString argument's value.
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString) get_store()
                    .find_element_user(DischlistTransactionImpl.CONTAINERINTENDEDOUTBOUNDMODE$28, 0);

                if (target == null) {
                    target = (org.apache.xmlbeans.XmlString) get_store()
                        .add_element_user(DischlistTransactionImpl.CONTAINERINTENDEDOUTBOUNDMODE$28);
                }

                target.set(containerIntendedOutboundMode);
            }
        }

        /**
         * Unsets the "containerIntendedOutboundMode" element
         */
        public void unsetContainerIntendedOutboundMode() {
            // Deletes the containerIntendedOutboundMode at index 0.
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(DischlistTransactionImpl.CONTAINERINTENDEDOUTBOUNDMODE$28, 0);
            }
        }

        /**
         * Gets the "containerAccessoryId" element
         */
        public String getContainerAccessoryId() {
            // Returns containerAccessoryId text, or null if the element is missing.
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue) get_store()
                    .find_element_user(DischlistTransactionImpl.CONTAINERACCESSORYID$30, 0);

                if (target == null) {
                    return null;
                } else {
                    return target.getStringValue();
                }
            }
        }

        /**
         * Gets (as xml) the "containerAccessoryId" element
         */
        public org.apache.xmlbeans.XmlString xgetContainerAccessoryId() {
            // XmlString view of containerAccessoryId, taken straight from the store; null when
            // absent.
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString) get_store()
                    .find_element_user(DischlistTransactionImpl.CONTAINERACCESSORYID$30, 0);

                return target;
            }
        }

        /**
         * True if has "containerAccessoryId" element
         */
        public boolean isSetContainerAccessoryId() {
            // True if any containerAccessoryId child exists.
            synchronized (monitor()) {
                check_orphaned();

                return get_store().count_elements(DischlistTransactionImpl.CONTAINERACCESSORYID$30) != 0;
            }
        }

        /**
         * Sets the "containerAccessoryId" element
         */
        public void setContainerAccessoryId(String containerAccessoryId) {
            // Writes containerAccessoryId text, appending the element only on the first call.
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue) get_store()
                    .find_element_user(DischlistTransactionImpl.CONTAINERACCESSORYID$30, 0);

                if (target == null) {
                    target = (org.apache.xmlbeans.SimpleValue) get_store()
                        .add_element_user(DischlistTransactionImpl.CONTAINERACCESSORYID$30);
                }

                target.setStringValue(containerAccessoryId);
            }
        }

        /**
         * Sets (as xml) the "containerAccessoryId" element
         */
        public void xsetContainerAccessoryId(
            org.apache.xmlbeans.XmlString containerAccessoryId) {
            // Find or add containerAccessoryId, then copy the typed argument's value into it.
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString) get_store()
                    .find_element_user(DischlistTransactionImpl.CONTAINERACCESSORYID$30, 0);

                if (target == null) {
                    target = (org.apache.xmlbeans.XmlString) get_store()
                        .add_element_user(DischlistTransactionImpl.CONTAINERACCESSORYID$30);
                }

                target.set(containerAccessoryId);
            }
        }

        /**
         * Unsets the "containerAccessoryId" element
         */
        public void unsetContainerAccessoryId() {
            // Removes the first containerAccessoryId under the monitor.
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(DischlistTransactionImpl.CONTAINERACCESSORYID$30, 0);
            }
        }

        /**
         * Gets the "containerAccessoryType" element
         */
        public String getContainerAccessoryType() {
            // Text of containerAccessoryType, or null; it is stored independently of
            // containerAccessoryId, so either one may be present without the other.
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue) get_store()
                    .find_element_user(DischlistTransactionImpl.CONTAINERACCESSORYTYPE$32, 0);

                if (target == null) {
                    return null;
                } else {
                    return target.getStringValue();
                }
            }
        }

        /**
         * Gets (as xml) the "containerAccessoryType" element
         */
        public org.apache.xmlbeans.XmlString xgetContainerAccessoryType() {
            // Returns the stored XmlString for containerAccessoryType, or null.
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString) get_store()
                    .find_element_user(DischlistTransactionImpl.CONTAINERACCESSORYTYPE$32, 0);

                return target;
            }
        }

        /**
         * True if has "containerAccessoryType" element
         */
        public boolean isSetContainerAccessoryType() {
            // Counts containerAccessoryType children and reports whether there is at least one.
            synchronized (monitor()) {
                check_orphaned();

                return get_store().count_elements(DischlistTransactionImpl.CONTAINERACCESSORYTYPE$32) != 0;
            }
        }

        /**
         * Sets the "containerAccessoryType" element
         */
        public void setContainerAccessoryType(String containerAccessoryType) {
            // Creates containerAccessoryType if missing, then overwrites its text.
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue) get_store()
                    .find_element_user(DischlistTransactionImpl.CONTAINERACCESSORYTYPE$32, 0);

                if (target == null) {
                    target = (org.apache.xmlbeans.SimpleValue) get_store()
                        .add_element_user(DischlistTransactionImpl.CONTAINERACCESSORYTYPE$32);
                }

                target.setStringValue(containerAccessoryType);
            }
        }

        /**
         * Sets (as xml) the "containerAccessoryType" element
         */
        public void xsetContainerAccessoryType(
            org.apache.xmlbeans.XmlString containerAccessoryType) {
            // Typed write of containerAccessoryType through find-or-add and set.
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString) get_store()
                    .find_element_user(DischlistTransactionImpl.CONTAINERACCESSORYTYPE$32, 0);

                if (target == null) {
                    target = (org.apache.xmlbeans.XmlString) get_store()
                        .add_element_user(DischlistTransactionImpl.CONTAINERACCESSORYTYPE$32);
                }

                target.set(containerAccessoryType);
            }
        }

        /**
         * Unsets the "containerAccessoryType" element
         */
        public void unsetContainerAccessoryType() {
            // Removes containerAccessoryType at index 0.
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(DischlistTransactionImpl.CONTAINERACCESSORYTYPE$32, 0);
            }
        }

        /**
         * Gets the "containerAgent1" element
         */
        public EdiAgent getContainerAgent1() {
            // First containerAgent1 child as an EdiAgent, or null. containerAgent2 shares this
            // type, and only the qualified name tells the two agents apart.
            synchronized (monitor()) {
                check_orphaned();
                EdiAgent target = null;
                target = (EdiAgent) get_store()
                    .find_element_user(DischlistTransactionImpl.CONTAINERAGENT1$34, 0);

                if (target == null) {
                    return null;
                } else {
                    return target;
                }
            }
        }

        /**
         * True if has "containerAgent1" element
         */
        public boolean isSetContainerAgent1() {
            // True when at least one containerAgent1 exists; containerAgent2 is counted
            // separately.
            synchronized (monitor()) {
                check_orphaned();

                return get_store().count_elements(DischlistTransactionImpl.CONTAINERAGENT1$34) != 0;
            }
        }

        /**
         * Sets the "containerAgent1" element
         */
        public void setContainerAgent1(EdiAgent containerAgent1) {
            // Singleton helper on containerAgent1: it reuses or creates the element at index 0 and
            // takes the argument's content into it.
            generatedSetterHelperImpl(containerAgent1,
                DischlistTransactionImpl.CONTAINERAGENT1$34, 0,
                org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }

        /**
         * Appends and returns a new empty "containerAgent1" element
         */
        public EdiAgent addNewContainerAgent1() {
            // Appends a new empty containerAgent1 regardless of any existing one and returns it.
            synchronized (monitor()) {
                check_orphaned();
                EdiAgent target = null;
                target = (EdiAgent) get_store()
                    .add_element_user(DischlistTransactionImpl.CONTAINERAGENT1$34);

                return target;
            }
        }

        /**
         * Unsets the "containerAgent1" element
         */
        public void unsetContainerAgent1() {
            // Deletes the first containerAgent1; containerAgent2 stays as it is.
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(DischlistTransactionImpl.CONTAINERAGENT1$34, 0);
            }
        }

        /**
         * Gets the "containerAgent2" element
         */
        public EdiAgent getContainerAgent2() {
            // Returns the first containerAgent2 child, or null when there is none.
            synchronized (monitor()) {
                check_orphaned();
                EdiAgent target = null;
                target = (EdiAgent) get_store()
                    .find_element_user(DischlistTransactionImpl.CONTAINERAGENT2$36, 0);

                if (target == null) {
                    return null;
                } else {
                    return target;
                }
            }
        }

        /**
         * True if has "containerAgent2" element
         */
        public boolean isSetContainerAgent2() {
            // Presence check for containerAgent2, from the element count.
            synchronized (monitor()) {
                check_orphaned();

                return get_store().count_elements(DischlistTransactionImpl.CONTAINERAGENT2$36) != 0;
            }
        }

        /**
         * Sets the "containerAgent2" element
         */
        public void setContainerAgent2(EdiAgent containerAgent2) {
            // Finds or adds containerAgent2 and gives it the argument's content, keeping one such
            // child.
            generatedSetterHelperImpl(containerAgent2,
                DischlistTransactionImpl.CONTAINERAGENT2$36, 0,
                org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }

        /**
         * Appends and returns a new empty "containerAgent2" element
         */
        public EdiAgent addNewContainerAgent2() {
            // Creates and returns a new, empty containerAgent2.
            synchronized (monitor()) {
                check_orphaned();
                EdiAgent target = null;
                target = (EdiAgent) get_store()
                    .add_element_user(DischlistTransactionImpl.CONTAINERAGENT2$36);

                return target;
            }
        }

        /**
         * Unsets the "containerAgent2" element
         */
        public void unsetContainerAgent2() {
            // Removes the first containerAgent2 while holding the monitor.
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(DischlistTransactionImpl.CONTAINERAGENT2$36, 0);
            }
        }

        /**
         * Gets the "containerOperator" element
         */
        public EdiOperator getContainerOperator() {
            // First containerOperator as an EdiOperator, or null; containerPreviousOperator uses
            // the same type under a different name.
            synchronized (monitor()) {
                check_orphaned();
                EdiOperator target = null;
                target = (EdiOperator) get_store()
                    .find_element_user(DischlistTransactionImpl.CONTAINEROPERATOR$38, 0);

                if (target == null) {
                    return null;
                } else {
                    return target;
                }
            }
        }

        /**
         * True if has "containerOperator" element
         */
        public boolean isSetContainerOperator() {
            // True when the count of containerOperator children is nonzero.
            synchronized (monitor()) {
                check_orphaned();

                return get_store().count_elements(DischlistTransactionImpl.CONTAINEROPERATOR$38) != 0;
            }
        }

        /**
         * Sets the "containerOperator" element
         */
        public void setContainerOperator(EdiOperator containerOperator) {
            // Writes containerOperator through the singleton helper. Copying the current operator
            // into containerPreviousOperator before this call keeps the earlier content, since
            // each setter takes content rather than references.
            generatedSetterHelperImpl(containerOperator,
                DischlistTransactionImpl.CONTAINEROPERATOR$38, 0,
                org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }

        /**
         * Appends and returns a new empty "containerOperator" element
         */
        public EdiOperator addNewContainerOperator() {
            // Adds an empty containerOperator without checking for an existing one.
            synchronized (monitor()) {
                check_orphaned();
                EdiOperator target = null;
                target = (EdiOperator) get_store()
                    .add_element_user(DischlistTransactionImpl.CONTAINEROPERATOR$38);

                return target;
            }
        }

        /**
         * Unsets the "containerOperator" element
         */
        public void unsetContainerOperator() {
            // Removes the containerOperator at index 0; containerPreviousOperator is not touched.
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(DischlistTransactionImpl.CONTAINEROPERATOR$38, 0);
            }
        }

        /**
         * Gets the "containerPreviousOperator" element
         */
        public EdiOperator getContainerPreviousOperator() {
            // Returns the first containerPreviousOperator, or null.
            synchronized (monitor()) {
                check_orphaned();
                EdiOperator target = null;
                target = (EdiOperator) get_store()
                    .find_element_user(DischlistTransactionImpl.CONTAINERPREVIOUSOPERATOR$40, 0);

                if (target == null) {
                    return null;
                } else {
                    return target;
                }
            }
        }

        /**
         * True if has "containerPreviousOperator" element
         */
        public boolean isSetContainerPreviousOperator() {
            // Counts containerPreviousOperator children and compares the count with zero.
            synchronized (monitor()) {
                check_orphaned();

                return get_store().count_elements(DischlistTransactionImpl.CONTAINERPREVIOUSOPERATOR$40) != 0;
            }
        }

        /**
         * Sets the "containerPreviousOperator" element
         */
        public void setContainerPreviousOperator(EdiOperator containerPreviousOperator) {
            // Find or create containerPreviousOperator at index 0 and give it the argument's
            // content.
            generatedSetterHelperImpl(containerPreviousOperator,
                DischlistTransactionImpl.CONTAINERPREVIOUSOPERATOR$40, 0,
                org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }

        /**
         * Appends and returns a new empty "containerPreviousOperator" element
         */
        public EdiOperator addNewContainerPreviousOperator() {
            // Appends a new empty containerPreviousOperator and returns it.
            synchronized (monitor()) {
                check_orphaned();
                EdiOperator target = null;
                target = (EdiOperator) get_store()
                    .add_element_user(DischlistTransactionImpl.CONTAINERPREVIOUSOPERATOR$40);

                return target;
            }
        }

        /**
         * Unsets the "containerPreviousOperator" element
         */
        public void unsetContainerPreviousOperator() {
            // Removes the first containerPreviousOperator under the monitor.
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(DischlistTransactionImpl.CONTAINERPREVIOUSOPERATOR$40, 0);
            }
        }

        /**
         * Gets the "containerOwner" element
         */
        public EdiOwner getContainerOwner() {
            // First containerOwner as an EdiOwner, or null when the transaction has none.
            synchronized (monitor()) {
                check_orphaned();
                EdiOwner target = null;
                target = (EdiOwner) get_store()
                    .find_element_user(DischlistTransactionImpl.CONTAINEROWNER$42, 0);

                if (target == null) {
                    return null;
                } else {
                    return target;
                }
            }
        }

        /**
         * True if has "containerOwner" element
         */
        public boolean isSetContainerOwner() {
            // Presence test for containerOwner, based on the element count.
            synchronized (monitor()) {
                check_orphaned();

                return get_store().count_elements(DischlistTransactionImpl.CONTAINEROWNER$42) != 0;
            }
        }

        /**
         * Sets the "containerOwner" element
         */
        public void setContainerOwner(EdiOwner containerOwner) {
            // The singleton helper keeps a single containerOwner, creating it only when absent,
            // and sets its content.
            generatedSetterHelperImpl(containerOwner,
                DischlistTransactionImpl.CONTAINEROWNER$42, 0,
                org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }

        /**
         * Appends and returns a new empty "containerOwner" element
         */
        public EdiOwner addNewContainerOwner() {
            // Creates a new empty containerOwner and returns it to be filled.
            synchronized (monitor()) {
                check_orphaned();
                EdiOwner target = null;
                target = (EdiOwner) get_store()
                    .add_element_user(DischlistTransactionImpl.CONTAINEROWNER$42);

                return target;
            }
        }

        /**
         * Unsets the "containerOwner" element
         */
        public void unsetContainerOwner() {
            // Deletes the containerOwner at index 0.
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(DischlistTransactionImpl.CONTAINEROWNER$42, 0);
            }
        }

        /**
         * Gets the "chassisId" element
         */
        public String getChassisId() {
            // Reads chassisId as text, or null when the element is missing.
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue) get_store()
                    .find_element_user(DischlistTransactionImpl.CHASSISID$44, 0);

                if (target == null) {
                    return null;
                } else {
                    return target.getStringValue();
                }
            }
        }

        /**
         * Gets (as xml) the "chassisId" element
         */
        public org.apache.xmlbeans.XmlString xgetChassisId() {
            // Returns the stored chassisId XmlString, or null.
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString) get_store()
                    .find_element_user(DischlistTransactionImpl.CHASSISID$44, 0);

                return target;
            }
        }

        /**
         * True if has "chassisId" element
         */
        public boolean isSetChassisId() {
            // True when at least one chassisId child exists.
            synchronized (monitor()) {
                check_orphaned();

                return get_store().count_elements(DischlistTransactionImpl.CHASSISID$44) != 0;
            }
        }

        /**
         * Sets the "chassisId" element
         */
        public void setChassisId(String chassisId) {
            // Adds chassisId on first use and overwrites its text on later calls.
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue) get_store()
                    .find_element_user(DischlistTransactionImpl.CHASSISID$44, 0);

                if (target == null) {
                    target = (org.apache.xmlbeans.SimpleValue) get_store()
                        .add_element_user(DischlistTransactionImpl.CHASSISID$44);
                }

                target.setStringValue(chassisId);
            }
        }

        /**
         * Sets (as xml) the "chassisId" element
         */
        public void xsetChassisId(org.apache.xmlbeans.XmlString chassisId) {
            // Typed setter for chassisId: find or add, then set from the argument.
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString) get_store()
                    .find_element_user(DischlistTransactionImpl.CHASSISID$44, 0);

                if (target == null) {
                    target = (org.apache.xmlbeans.XmlString) get_store()
                        .add_element_user(DischlistTransactionImpl.CHASSISID$44);
                }

                target.set(chassisId);
            }
        }

        /**
         * Unsets the "chassisId" element
         */
        public void unsetChassisId() {
            // Removes the first chassisId while holding the monitor.
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(DischlistTransactionImpl.CHASSISID$44, 0);
            }
        }

        /**
         * Gets the "chassisType" element
         */
        public String getChassisType() {
            // Text of chassisType, or null if the element is absent.
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue) get_store()
                    .find_element_user(DischlistTransactionImpl.CHASSISTYPE$46, 0);

                if (target == null) {
                    return null;
                } else {
                    return target.getStringValue();
                }
            }
        }

        /**
         * Gets (as xml) the "chassisType" element
         */
        public org.apache.xmlbeans.XmlString xgetChassisType() {
            // Live XmlString for chassisType, or null.
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString) get_store()
                    .find_element_user(DischlistTransactionImpl.CHASSISTYPE$46, 0);

                return target;
            }
        }

        /**
         * True if has "chassisType" element
         */
        public boolean isSetChassisType() {
            // Checks whether any chassisType child exists by counting.
            synchronized (monitor()) {
                check_orphaned();

                return get_store().count_elements(DischlistTransactionImpl.CHASSISTYPE$46) != 0;
            }
        }

        /**
         * Sets the "chassisType" element
         */
        public void setChassisType(String chassisType) {
            // Find-or-add followed by a text write, so chassisType is never duplicated by this
            // method.
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue) get_store()
                    .find_element_user(DischlistTransactionImpl.CHASSISTYPE$46, 0);

                if (target == null) {
                    target = (org.apache.xmlbeans.SimpleValue) get_store()
                        .add_element_user(DischlistTransactionImpl.CHASSISTYPE$46);
                }

                target.setStringValue(chassisType);
            }
        }

        /**
         * Sets (as xml) the "chassisType" element
         */
        public void xsetChassisType(org.apache.xmlbeans.XmlString chassisType) {
            // Typed write of chassisType: the element is located or created, then takes the
            // argument's value.
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString) get_store()
                    .find_element_user(DischlistTransactionImpl.CHASSISTYPE$46, 0);

                if (target == null) {
                    target = (org.apache.xmlbeans.XmlString) get_store()
                        .add_element_user(DischlistTransactionImpl.CHASSISTYPE$46);
                }

                target.set(chassisType);
            }
        }

        /**
         * Unsets the "chassisType" element
         */
        public void unsetChassisType() {
            // Removes chassisType at index 0.
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(DischlistTransactionImpl.CHASSISTYPE$46, 0);
            }
        }

        /**
         * Gets the "chassisAccessoryId" element
         */
        public String getChassisAccessoryId() {
            // Returns chassisAccessoryId text, or null when absent.
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue) get_store()
                    .find_element_user(DischlistTransactionImpl.CHASSISACCESSORYID$48, 0);

                if (target == null) {
                    return null;
                } else {
                    return target.getStringValue();
                }
            }
        }

        /**
         * Gets (as xml) the "chassisAccessoryId" element
         */
        public org.apache.xmlbeans.XmlString xgetChassisAccessoryId() {
            // Returns the stored chassisAccessoryId XmlString, or null.
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString) get_store()
                    .find_element_user(DischlistTransactionImpl.CHASSISACCESSORYID$48, 0);

                return target;
            }
        }

        /**
         * True if has "chassisAccessoryId" element
         */
        public boolean isSetChassisAccessoryId() {
            // True when at least one chassisAccessoryId child exists.
            synchronized (monitor()) {
                check_orphaned();

                return get_store().count_elements(DischlistTransactionImpl.CHASSISACCESSORYID$48) != 0;
            }
        }

        /**
         * Sets the "chassisAccessoryId" element
         */
        public void setChassisAccessoryId(String chassisAccessoryId) {
            // Creates chassisAccessoryId if needed, then writes its text.
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue) get_store()
                    .find_element_user(DischlistTransactionImpl.CHASSISACCESSORYID$48, 0);

                if (target == null) {
                    target = (org.apache.xmlbeans.SimpleValue) get_store()
                        .add_element_user(DischlistTransactionImpl.CHASSISACCESSORYID$48);
                }

                target.setStringValue(chassisAccessoryId);
            }
        }

        /**
         * Sets (as xml) the "chassisAccessoryId" element
         */
        public void xsetChassisAccessoryId(org.apache.xmlbeans.XmlString chassisAccessoryId) {
            // XmlString form of setChassisAccessoryId, using the same find-then-add order.
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString) get_store()
                    .find_element_user(DischlistTransactionImpl.CHASSISACCESSORYID$48, 0);

                if (target == null) {
                    target = (org.apache.xmlbeans.XmlString) get_store()
                        .add_element_user(DischlistTransactionImpl.CHASSISACCESSORYID$48);
                }

                target.set(chassisAccessoryId);
            }
        }

        /**
         * Unsets the "chassisAccessoryId" element
         */
        public void unsetChassisAccessoryId() {
            // Removes the first chassisAccessoryId under the monitor.
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(DischlistTransactionImpl.CHASSISACCESSORYID$48, 0);
            }
        }

        /**
         * Gets the "chassisAccessoryType" element
         */
        public String getChassisAccessoryType() {
            // Text of chassisAccessoryType, or null; it is stored independently of
            // chassisAccessoryId.
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue) get_store()
                    .find_element_user(DischlistTransactionImpl.CHASSISACCESSORYTYPE$50, 0);

                if (target == null) {
                    return null;
                } else {
                    return target.getStringValue();
                }
            }
        }

        /**
         * Gets (as xml) the "chassisAccessoryType" element
         */
        public org.apache.xmlbeans.XmlString xgetChassisAccessoryType() {
            // Returns the typed chassisAccessoryType element, or null.
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString) get_store()
                    .find_element_user(DischlistTransactionImpl.CHASSISACCESSORYTYPE$50, 0);

                return target;
            }
        }

        /**
         * True if has "chassisAccessoryType" element
         */
        public boolean isSetChassisAccessoryType() {
            // Presence of chassisAccessoryType, from the element count.
            synchronized (monitor()) {
                check_orphaned();

                return get_store().count_elements(DischlistTransactionImpl.CHASSISACCESSORYTYPE$50) != 0;
            }
        }

        /**
         * Sets the "chassisAccessoryType" element
         */
        public void setChassisAccessoryType(String chassisAccessoryType) {
            // Updates chassisAccessoryType in place, or appends it when missing, then stores the
            // text.
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue) get_store()
                    .find_element_user(DischlistTransactionImpl.CHASSISACCESSORYTYPE$50, 0);

                if (target == null) {
                    target = (org.apache.xmlbeans.SimpleValue) get_store()
                        .add_element_user(DischlistTransactionImpl.CHASSISACCESSORYTYPE$50);
                }

                target.setStringValue(chassisAccessoryType);
            }
        }

        /**
         * Sets (as xml) the "chassisAccessoryType" element
         */
        public void xsetChassisAccessoryType(
            org.apache.xmlbeans.XmlString chassisAccessoryType) {
            // Find or add chassisAccessoryType, then give it the XmlString argument's value.
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString) get_store()
                    .find_element_user(DischlistTransactionImpl.CHASSISACCESSORYTYPE$50, 0);

                if (target == null) {
                    target = (org.apache.xmlbeans.XmlString) get_store()
                        .add_element_user(DischlistTransactionImpl.CHASSISACCESSORYTYPE$50);
                }

                target.set(chassisAccessoryType);
            }
        }

        /**
         * Unsets the "chassisAccessoryType" element
         */
        public void unsetChassisAccessoryType() {
            // Deletes the chassisAccessoryType at index 0.
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(DischlistTransactionImpl.CHASSISACCESSORYTYPE$50, 0);
            }
        }

        /**
         * Gets the "customsDeclarationNumber" element
         */
        public String getCustomsDeclarationNumber() {
            // Reads customsDeclarationNumber as text. Since the value is a string, any leading
            // zeros or spacing in the stored text are returned exactly as stored.
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue) get_store()
                    .find_element_user(DischlistTransactionImpl.CUSTOMSDECLARATIONNUMBER$52, 0);

                if (target == null) {
                    return null;
                } else {
                    return target.getStringValue();
                }
            }
        }

        /**
         * Gets (as xml) the "customsDeclarationNumber" element
         */
        public org.apache.xmlbeans.XmlString xgetCustomsDeclarationNumber() {
            // Returns the live XmlString for customsDeclarationNumber, or null.
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString) get_store()
                    .find_element_user(DischlistTransactionImpl.CUSTOMSDECLARATIONNUMBER$52, 0);

                return target;
            }
        }

        /**
         * True if has "customsDeclarationNumber" element
         */
        public boolean isSetCustomsDeclarationNumber() {
            // True when the count of customsDeclarationNumber children is above zero.
            synchronized (monitor()) {
                check_orphaned();

                return get_store().count_elements(DischlistTransactionImpl.CUSTOMSDECLARATIONNUMBER$52) != 0;
            }
        }

        /**
         * Sets the "customsDeclarationNumber" element
         */
        public void setCustomsDeclarationNumber(String customsDeclarationNumber) {
            // Creates customsDeclarationNumber on first use, then overwrites its text.
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue) get_store()
                    .find_element_user(DischlistTransactionImpl.CUSTOMSDECLARATIONNUMBER$52, 0);

                if (target == null) {
                    target = (org.apache.xmlbeans.SimpleValue) get_store()
                        .add_element_user(DischlistTransactionImpl.CUSTOMSDECLARATIONNUMBER$52);
                }

                target.setStringValue(customsDeclarationNumber);
            }
        }

        /**
         * Sets (as xml) the "customsDeclarationNumber" element
         */
        public void xsetCustomsDeclarationNumber(
            org.apache.xmlbeans.XmlString customsDeclarationNumber) {
            // Typed setter for customsDeclarationNumber, using find-or-add and then set.
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString) get_store()
                    .find_element_user(DischlistTransactionImpl.CUSTOMSDECLARATIONNUMBER$52, 0);

                if (target == null) {
                    target = (org.apache.xmlbeans.XmlString) get_store()
                        .add_element_user(DischlistTransactionImpl.CUSTOMSDECLARATIONNUMBER$52);
                }

                target.set(customsDeclarationNumber);
            }
        }

        /**
         * Unsets the "customsDeclarationNumber" element
         */
        public void unsetCustomsDeclarationNumber() {
            // Removes the first customsDeclarationNumber while holding the monitor.
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(DischlistTransactionImpl.CUSTOMSDECLARATIONNUMBER$52, 0);
            }
        }

        /**
         * Gets the "importRouting" element
         */
        public EdiRouting getImportRouting() {
            // First importRouting as an EdiRouting, or null when missing.
            synchronized (monitor()) {
                check_orphaned();
                EdiRouting target = null;
                target = (EdiRouting) get_store()
                    .find_element_user(DischlistTransactionImpl.IMPORTROUTING$54, 0);

                if (target == null) {
                    return null;
                } else {
                    return target;
                }
            }
        }

        /**
         * True if has "importRouting" element
         */
        public boolean isSetImportRouting() {
            // Presence check for importRouting, from the element count.
            synchronized (monitor()) {
                check_orphaned();

                return get_store().count_elements(DischlistTransactionImpl.IMPORTROUTING$54) != 0;
            }
        }

        /**
         * Sets the "importRouting" element
         */
        public void setImportRouting(EdiRouting importRouting) {
            // Singleton helper: it reuses or adds importRouting at index 0 and takes the
            // argument's content into it.
            generatedSetterHelperImpl(importRouting,
                DischlistTransactionImpl.IMPORTROUTING$54, 0,
                org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }

        /**
         * Appends and returns a new empty "importRouting" element
         */
        public EdiRouting addNewImportRouting() {
            // Appends an empty importRouting and returns it for filling; existing ones are left in
            // place.
            synchronized (monitor()) {
                check_orphaned();
                EdiRouting target = null;
                target = (EdiRouting) get_store()
                    .add_element_user(DischlistTransactionImpl.IMPORTROUTING$54);

                return target;
            }
        }

        /**
         * Unsets the "importRouting" element
         */
        public void unsetImportRouting() {
            // Removes the importRouting at index 0.
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(DischlistTransactionImpl.IMPORTROUTING$54, 0);
            }
        }

        /**
         * Gets the "grossWeight" element
         */
        public EdiWeight getGrossWeight() {
            // Returns the first grossWeight. grossWeight, tareWeight and safeWeight all use
            // EdiWeight, so only their element names keep the three weights apart.
            synchronized (monitor()) {
                check_orphaned();
                EdiWeight target = null;
                target = (EdiWeight) get_store()
                    .find_element_user(DischlistTransactionImpl.GROSSWEIGHT$56, 0);

                if (target == null) {
                    return null;
                } else {
                    return target;
                }
            }
        }

        /**
         * True if has "grossWeight" element
         */
        public boolean isSetGrossWeight() {
            // True when at least one grossWeight exists; tare and safe weights are counted
            // separately.
            synchronized (monitor()) {
                check_orphaned();

                return get_store().count_elements(DischlistTransactionImpl.GROSSWEIGHT$56) != 0;
            }
        }

        /**
         * Sets the "grossWeight" element
         */
        public void setGrossWeight(EdiWeight grossWeight) {
            // Finds or creates grossWeight and gives it the argument's content. Nothing here
            // derives it from the tare weight or checks it against the tare weight.
            generatedSetterHelperImpl(grossWeight,
                DischlistTransactionImpl.GROSSWEIGHT$56, 0,
                org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }

        /**
         * Appends and returns a new empty "grossWeight" element
         */
        public EdiWeight addNewGrossWeight() {
            // Creates a new empty grossWeight and returns it.
            synchronized (monitor()) {
                check_orphaned();
                EdiWeight target = null;
                target = (EdiWeight) get_store()
                    .add_element_user(DischlistTransactionImpl.GROSSWEIGHT$56);

                return target;
            }
        }

        /**
         * Unsets the "grossWeight" element
         */
        public void unsetGrossWeight() {
            // Removes the first grossWeight under the monitor.
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(DischlistTransactionImpl.GROSSWEIGHT$56, 0);
            }
        }

        /**
         * Gets the "tareWeight" element
         */
        public EdiWeight getTareWeight() {
            // Returns the first tareWeight, or null when absent.
            synchronized (monitor()) {
                check_orphaned();
                EdiWeight target = null;
                target = (EdiWeight) get_store()
                    .find_element_user(DischlistTransactionImpl.TAREWEIGHT$58, 0);

                if (target == null) {
                    return null;
                } else {
                    return target;
                }
            }
        }

        /**
         * True if has "tareWeight" element
         */
        public boolean isSetTareWeight() {
            // Counts tareWeight children and reports whether there is at least one.
            synchronized (monitor()) {
                check_orphaned();

                return get_store().count_elements(DischlistTransactionImpl.TAREWEIGHT$58) != 0;
            }
        }

        /**
         * Sets the "tareWeight" element
         */
        public void setTareWeight(EdiWeight tareWeight) {
            // Singleton write of tareWeight through the base-class helper.
            generatedSetterHelperImpl(tareWeight,
                DischlistTransactionImpl.TAREWEIGHT$58, 0,
                org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }

        /**
         * Appends and returns a new empty "tareWeight" element
         */
        public EdiWeight addNewTareWeight() {
            // Appends an empty tareWeight without checking for an existing one.
            synchronized (monitor()) {
                check_orphaned();
                EdiWeight target = null;
                target = (EdiWeight) get_store()
                    .add_element_user(DischlistTransactionImpl.TAREWEIGHT$58);

                return target;
            }
        }

        /**
         * Unsets the "tareWeight" element
         */
        public void unsetTareWeight() {
            // Deletes the tareWeight at index 0.
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(DischlistTransactionImpl.TAREWEIGHT$58, 0);
            }
        }

        /**
         * Gets the "safeWeight" element
         */
        public EdiWeight getSafeWeight() {
            // Returns the first safeWeight, or null.
            synchronized (monitor()) {
                check_orphaned();
                EdiWeight target = null;
                target = (EdiWeight) get_store()
                    .find_element_user(DischlistTransactionImpl.SAFEWEIGHT$60, 0);

                if (target == null) {
                    return null;
                } else {
                    return target;
                }
            }
        }

        /**
         * True if has "safeWeight" element
         */
        public boolean isSetSafeWeight() {
            // Presence test for safeWeight, based on the element count.
            synchronized (monitor()) {
                check_orphaned();

                return get_store().count_elements(DischlistTransactionImpl.SAFEWEIGHT$60) != 0;
            }
        }

        /**
         * Sets the "safeWeight" element
         */
        public void setSafeWeight(EdiWeight safeWeight) {
            // Finds or adds safeWeight at index 0 and sets its content from the argument.
            generatedSetterHelperImpl(safeWeight,
                DischlistTransactionImpl.SAFEWEIGHT$60, 0,
                org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }

        /**
         * Appends and returns a new empty "safeWeight" element
         */
        public EdiWeight addNewSafeWeight() {
            // Creates and returns a new, empty safeWeight.
            synchronized (monitor()) {
                check_orphaned();
                EdiWeight target = null;
                target = (EdiWeight) get_store()
                    .add_element_user(DischlistTransactionImpl.SAFEWEIGHT$60);

                return target;
            }
        }

        /**
         * Unsets the "safeWeight" element
         */
        public void unsetSafeWeight() {
            // Removes the first safeWeight while holding the monitor.
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(DischlistTransactionImpl.SAFEWEIGHT$60, 0);
            }
        }

        /**
         * Gets the "verifiedGrossMass" element
         */
        public EdiVerifiedGrossMass getVerifiedGrossMass() {
            // First verifiedGrossMass as an EdiVerifiedGrossMass, or null. It is stored separately
            // from grossWeight, and neither value is kept in step with the other here.
            synchronized (monitor()) {
                check_orphaned();
                EdiVerifiedGrossMass target = null;
                target = (EdiVerifiedGrossMass) get_store()
                    .find_element_user(DischlistTransactionImpl.VERIFIEDGROSSMASS$62, 0);

                if (target == null) {
                    return null;
                } else {
                    return target;
                }
            }
        }

        /**
         * True if has "verifiedGrossMass" element
         */
        public boolean isSetVerifiedGrossMass() {
            // True when one or more verifiedGrossMass children exist.
            synchronized (monitor()) {
                check_orphaned();

                return get_store().count_elements(DischlistTransactionImpl.VERIFIEDGROSSMASS$62) != 0;
            }
        }

        /**
         * Sets the "verifiedGrossMass" element
         */
        public void setVerifiedGrossMass(EdiVerifiedGrossMass verifiedGrossMass) {
            // Singleton helper on verifiedGrossMass: it reuses or creates the element and takes
            // the argument's content into it.
            generatedSetterHelperImpl(verifiedGrossMass,
                DischlistTransactionImpl.VERIFIEDGROSSMASS$62, 0,
                org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }

        /**
         * Appends and returns a new empty "verifiedGrossMass" element
         */
        public EdiVerifiedGrossMass addNewVerifiedGrossMass() {
            // Appends a new empty verifiedGrossMass and returns it to be filled.
            synchronized (monitor()) {
                check_orphaned();
                EdiVerifiedGrossMass target = null;
                target = (EdiVerifiedGrossMass) get_store()
                    .add_element_user(DischlistTransactionImpl.VERIFIEDGROSSMASS$62);

                return target;
            }
        }

        /**
         * Unsets the "verifiedGrossMass" element
         */
        public void unsetVerifiedGrossMass() {
            // Removes the verifiedGrossMass at index 0.
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(DischlistTransactionImpl.VERIFIEDGROSSMASS$62, 0);
            }
        }

        /**
         * Gets the "oogDimensions" element
         */
        public Dimension getOogDimensions() {
            // Returns the first oogDimensions as a Dimension, or null when the element is absent.
            synchronized (monitor()) {
                check_orphaned();
                Dimension target = null;
                target = (Dimension) get_store()
                    .find_element_user(DischlistTransactionImpl.OOGDIMENSIONS$64, 0);

                if (target == null) {
                    return null;
                } else {
                    return target;
                }
            }
        }

        /**
         * True if has "oogDimensions" element
         */
        public boolean isSetOogDimensions() {
            // Counts oogDimensions children and compares the count with zero.
            synchronized (monitor()) {
                check_orphaned();

                return get_store().count_elements(DischlistTransactionImpl.OOGDIMENSIONS$64) != 0;
            }
        }

        /**
         * Sets the "oogDimensions" element
         */
        public void setOogDimensions(Dimension oogDimensions) {
            // Find or create oogDimensions and give it the argument's content through the
            // singleton helper.
            generatedSetterHelperImpl(oogDimensions,
                DischlistTransactionImpl.OOGDIMENSIONS$64, 0,
                org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }

        /**
         * Appends and returns a new empty "oogDimensions" element
         */
        public Dimension addNewOogDimensions() {
            // Creates a new empty oogDimensions without looking for an existing one.
            synchronized (monitor()) {
                check_orphaned();
                Dimension target = null;
                target = (Dimension) get_store()
                    .add_element_user(DischlistTransactionImpl.OOGDIMENSIONS$64);

                return target;
            }
        }

        /**
         * Unsets the "oogDimensions" element
         */
        public void unsetOogDimensions() {
            // Deletes the oogDimensions at index 0 under the monitor.
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(DischlistTransactionImpl.OOGDIMENSIONS$64, 0);
            }
        }

        /**
         * Gets the "temperature" element
         */
        public Temperature getTemperature() {
            // First temperature child as a Temperature object, or null. ediReeferRqmnts is a
            // separate element and is not consulted here.
            synchronized (monitor()) {
                check_orphaned();
                Temperature target = null;
                target = (Temperature) get_store()
                    .find_element_user(DischlistTransactionImpl.TEMPERATURE$66, 0);

                if (target == null) {
                    return null;
                } else {
                    return target;
                }
            }
        }

        /**
         * True if has "temperature" element
         */
        public boolean isSetTemperature() {
            // Presence check for temperature, from the element count.
            synchronized (monitor()) {
                check_orphaned();

                return get_store().count_elements(DischlistTransactionImpl.TEMPERATURE$66) != 0;
            }
        }

        /**
         * Sets the "temperature" element
         */
        public void setTemperature(Temperature temperature) {
            // Singleton set of temperature: it reuses the element at index 0 or adds one, then
            // copies in the argument's content.
            generatedSetterHelperImpl(temperature,
                DischlistTransactionImpl.TEMPERATURE$66, 0,
                org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }

        /**
         * Appends and returns a new empty "temperature" element
         */
        public Temperature addNewTemperature() {
            // Appends an empty temperature element and returns it.
            synchronized (monitor()) {
                check_orphaned();
                Temperature target = null;
                target = (Temperature) get_store()
                    .add_element_user(DischlistTransactionImpl.TEMPERATURE$66);

                return target;
            }
        }

        /**
         * Unsets the "temperature" element
         */
        public void unsetTemperature() {
            // Removes the first temperature while holding the monitor.
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(DischlistTransactionImpl.TEMPERATURE$66, 0);
            }
        }

        /**
         * Gets the "sealNbr1" element
         */
        public String getSealNbr1() {
            // Reads sealNbr1 as text. The four numbered seal strings are stored apart from the
            // repeating ediSealNbr elements, and nothing here copies between the two forms.
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue) get_store()
                    .find_element_user(DischlistTransactionImpl.SEALNBR1$68, 0);

                if (target == null) {
                    return null;
                } else {
                    return target.getStringValue();
                }
            }
        }

        /**
         * Gets (as xml) the "sealNbr1" element
         */
        public org.apache.xmlbeans.XmlString xgetSealNbr1() {
            // Returns the stored sealNbr1 XmlString, or null when absent.
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString) get_store()
                    .find_element_user(DischlistTransactionImpl.SEALNBR1$68, 0);

                return target;
            }
        }

        /**
         * True if has "sealNbr1" element
         */
        public boolean isSetSealNbr1() {
            // True when at least one sealNbr1 child exists.
            synchronized (monitor()) {
                check_orphaned();

                return get_store().count_elements(DischlistTransactionImpl.SEALNBR1$68) != 0;
            }
        }

        /**
         * Sets the "sealNbr1" element
         */
        public void setSealNbr1(String sealNbr1) {
            // Creates sealNbr1 on first use, then overwrites its text on later calls.
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue) get_store()
                    .find_element_user(DischlistTransactionImpl.SEALNBR1$68, 0);

                if (target == null) {
                    target = (org.apache.xmlbeans.SimpleValue) get_store()
                        .add_element_user(DischlistTransactionImpl.SEALNBR1$68);
                }

                target.setStringValue(sealNbr1);
            }
        }

        /**
         * Sets (as xml) the "sealNbr1" element
         */
        public void xsetSealNbr1(org.apache.xmlbeans.XmlString sealNbr1) {
            // Typed setter for sealNbr1: find or add the element, then set it from the argument.
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString) get_store()
                    .find_element_user(DischlistTransactionImpl.SEALNBR1$68, 0);

                if (target == null) {
                    target = (org.apache.xmlbeans.XmlString) get_store()
                        .add_element_user(DischlistTransactionImpl.SEALNBR1$68);
                }

                target.set(sealNbr1);
            }
        }

        /**
         * Unsets the "sealNbr1" element
         */
        public void unsetSealNbr1() {
            // Removes the first sealNbr1; the other numbered seals keep their values.
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(DischlistTransactionImpl.SEALNBR1$68, 0);
            }
        }

        /**
         * Gets the "sealNbr2" element
         */
        public String getSealNbr2() {
            // Text of sealNbr2, or null when absent.
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue) get_store()
                    .find_element_user(DischlistTransactionImpl.SEALNBR2$70, 0);

                if (target == null) {
                    return null;
                } else {
                    return target.getStringValue();
                }
            }
        }

        /**
         * Gets (as xml) the "sealNbr2" element
         */
        public org.apache.xmlbeans.XmlString xgetSealNbr2() {
            // Live XmlString for sealNbr2, or null.
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString) get_store()
                    .find_element_user(DischlistTransactionImpl.SEALNBR2$70, 0);

                return target;
            }
        }

        /**
         * True if has "sealNbr2" element
         */
        public boolean isSetSealNbr2() {
            // Presence of sealNbr2, from the element count. It does not depend on sealNbr1 being
            // set.
            synchronized (monitor()) {
                check_orphaned();

                return get_store().count_elements(DischlistTransactionImpl.SEALNBR2$70) != 0;
            }
        }

        /**
         * Sets the "sealNbr2" element
         */
        public void setSealNbr2(String sealNbr2) {
            // Find-or-add then text write, keeping at most one sealNbr2 from this method.
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue) get_store()
                    .find_element_user(DischlistTransactionImpl.SEALNBR2$70, 0);

                if (target == null) {
                    target = (org.apache.xmlbeans.SimpleValue) get_store()
                        .add_element_user(DischlistTransactionImpl.SEALNBR2$70);
                }

                target.setStringValue(sealNbr2);
            }
        }

        /**
         * Sets (as xml) the "sealNbr2" element
         */
        public void xsetSealNbr2(org.apache.xmlbeans.XmlString sealNbr2) {
            // Typed write of sealNbr2 through find-or-add and set.
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString) get_store()
                    .find_element_user(DischlistTransactionImpl.SEALNBR2$70, 0);

                if (target == null) {
                    target = (org.apache.xmlbeans.XmlString) get_store()
                        .add_element_user(DischlistTransactionImpl.SEALNBR2$70);
                }

                target.set(sealNbr2);
            }
        }

        /**
         * Unsets the "sealNbr2" element
         */
        public void unsetSealNbr2() {
            // Deletes the sealNbr2 at index 0.
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(DischlistTransactionImpl.SEALNBR2$70, 0);
            }
        }

        /**
         * Gets the "sealNbr3" element
         */
        public String getSealNbr3() {
            // Returns sealNbr3 text, or null when missing.
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue) get_store()
                    .find_element_user(DischlistTransactionImpl.SEALNBR3$72, 0);

                if (target == null) {
                    return null;
                } else {
                    return target.getStringValue();
                }
            }
        }

        /**
         * Gets (as xml) the "sealNbr3" element
         */
        public org.apache.xmlbeans.XmlString xgetSealNbr3() {
            // Returns the typed sealNbr3 element, or null.
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString) get_store()
                    .find_element_user(DischlistTransactionImpl.SEALNBR3$72, 0);

                return target;
            }
        }

        /**
         * True if has "sealNbr3" element
         */
        public boolean isSetSealNbr3() {
            // Counts sealNbr3 children; any positive count reads as set.
            synchronized (monitor()) {
                check_orphaned();

                return get_store().count_elements(DischlistTransactionImpl.SEALNBR3$72) != 0;
            }
        }

        /**
         * Sets the "sealNbr3" element
         */
        public void setSealNbr3(String sealNbr3) {
            // Updates sealNbr3 in place, or appends it when absent, then writes the text.
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue) get_store()
                    .find_element_user(DischlistTransactionImpl.SEALNBR3$72, 0);

                if (target == null) {
                    target = (org.apache.xmlbeans.SimpleValue) get_store()
                        .add_element_user(DischlistTransactionImpl.SEALNBR3$72);
                }

                target.setStringValue(sealNbr3);
            }
        }

        /**
         * Sets (as xml) the "sealNbr3" element
         */
        public void xsetSealNbr3(org.apache.xmlbeans.XmlString sealNbr3) {
            // XmlString form of setSealNbr3, using the same find-then-add order.
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString) get_store()
                    .find_element_user(DischlistTransactionImpl.SEALNBR3$72, 0);

                if (target == null) {
                    target = (org.apache.xmlbeans.XmlString) get_store()
                        .add_element_user(DischlistTransactionImpl.SEALNBR3$72);
                }

                target.set(sealNbr3);
            }
        }

        /**
         * Unsets the "sealNbr3" element
         */
        public void unsetSealNbr3() {
            // Removes the first sealNbr3 under the monitor.
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(DischlistTransactionImpl.SEALNBR3$72, 0);
            }
        }

        /**
         * Gets the "sealNbr4" element
         */
        public String getSealNbr4() {
            // Text of sealNbr4, or null; it is the last of the four fixed seal slots, and further
            // seals can only go into ediSealNbr.
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue) get_store()
                    .find_element_user(DischlistTransactionImpl.SEALNBR4$74, 0);

                if (target == null) {
                    return null;
                } else {
                    return target.getStringValue();
                }
            }
        }

        /**
         * Gets (as xml) the "sealNbr4" element
         */
        public org.apache.xmlbeans.XmlString xgetSealNbr4() {
            // Returns the stored sealNbr4 XmlString, or null.
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString) get_store()
                    .find_element_user(DischlistTransactionImpl.SEALNBR4$74, 0);

                return target;
            }
        }

        /**
         * True if has "sealNbr4" element
         */
        public boolean isSetSealNbr4() {
            // True when at least one sealNbr4 exists.
            synchronized (monitor()) {
                check_orphaned();

                return get_store().count_elements(DischlistTransactionImpl.SEALNBR4$74) != 0;
            }
        }

        /**
         * Sets the "sealNbr4" element
         */
        public void setSealNbr4(String sealNbr4) {
            // Creates sealNbr4 if needed, then overwrites its text.
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue) get_store()
                    .find_element_user(DischlistTransactionImpl.SEALNBR4$74, 0);

                if (target == null) {
                    target = (org.apache.xmlbeans.SimpleValue) get_store()
                        .add_element_user(DischlistTransactionImpl.SEALNBR4$74);
                }

                target.setStringValue(sealNbr4);
            }
        }

        /**
         * Sets (as xml) the "sealNbr4" element
         */
        public void xsetSealNbr4(org.apache.xmlbeans.XmlString sealNbr4) {
            // Typed write of sealNbr4: find or add, then set from the argument.
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString) get_store()
                    .find_element_user(DischlistTransactionImpl.SEALNBR4$74, 0);

                if (target == null) {
                    target = (org.apache.xmlbeans.XmlString) get_store()
                        .add_element_user(DischlistTransactionImpl.SEALNBR4$74);
                }

                target.set(sealNbr4);
            }
        }

        /**
         * Unsets the "sealNbr4" element
         */
        public void unsetSealNbr4() {
            // Removes the sealNbr4 at index 0.
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(DischlistTransactionImpl.SEALNBR4$74, 0);
            }
        }

        /**
         * Gets the "ediCommodity" element
         */
        public EdiCommodity getEdiCommodity() {
            // First ediCommodity child, or null. Hazard details live in the separate repeating
            // ediHazard elements.
            synchronized (monitor()) {
                check_orphaned();
                EdiCommodity target = null;
                target = (EdiCommodity) get_store()
                    .find_element_user(DischlistTransactionImpl.EDICOMMODITY$76, 0);

                if (target == null) {
                    return null;
                } else {
                    return target;
                }
            }
        }

        /**
         * True if has "ediCommodity" element
         */
        public boolean isSetEdiCommodity() {
            // Presence test for ediCommodity, by count.
            synchronized (monitor()) {
                check_orphaned();

                return get_store().count_elements(DischlistTransactionImpl.EDICOMMODITY$76) != 0;
            }
        }

        /**
         * Sets the "ediCommodity" element
         */
        public void setEdiCommodity(EdiCommodity ediCommodity) {
            // Singleton helper on ediCommodity: it finds or creates the element, then takes the
            // argument's content into it.
            generatedSetterHelperImpl(ediCommodity,
                DischlistTransactionImpl.EDICOMMODITY$76, 0,
                org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }

        /**
         * Appends and returns a new empty "ediCommodity" element
         */
        public EdiCommodity addNewEdiCommodity() {
            // Appends a new empty ediCommodity and returns it.
            synchronized (monitor()) {
                check_orphaned();
                EdiCommodity target = null;
                target = (EdiCommodity) get_store()
                    .add_element_user(DischlistTransactionImpl.EDICOMMODITY$76);

                return target;
            }
        }

        /**
         * Unsets the "ediCommodity" element
         */
        public void unsetEdiCommodity() {
            // Removes the first ediCommodity while holding the monitor.
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(DischlistTransactionImpl.EDICOMMODITY$76, 0);
            }
        }

        /**
         * Gets a live List view of the "ediHazard" elements
         */
        public List<EdiHazard> getEdiHazardList() {
            // Local class that presents the ediHazard children as a java.util.List. It stores no
            // elements itself; each call goes to the index methods below, so the view always
            // reflects the document's current children.
            final class EdiHazardList extends AbstractList<EdiHazard> {
                @Override
                public EdiHazard get(int i) {
                    // A bad index surfaces as the IndexOutOfBoundsException from
                    // getEdiHazardArray, as List.get requires.
                    return DischlistTransactionImpl.this.getEdiHazardArray(i);
                }

                @Override
                public EdiHazard set(int i, EdiHazard ediHazard) {
                    // The element at i is fetched before the write, so a bad index fails here
                    // before anything changes.
                    EdiHazard old = DischlistTransactionImpl.this.getEdiHazardArray(i);
                    DischlistTransactionImpl.this.setEdiHazardArray(i, ediHazard);
                    return old;
                }

                @Override
                public void add(int i, EdiHazard ediHazard) {
                    // Inserts a new empty ediHazard at i and then fills it from the argument.
                    // AbstractList routes add(e) here with i equal to size(), so a plain add
                    // appends at the end.
                    DischlistTransactionImpl.this.insertNewEdiHazard(i).set(ediHazard);
                }

                @Override
                public EdiHazard remove(int i) {
                    // The element is read before removal because afterwards index i names the next
                    // ediHazard, or nothing at all.
                    EdiHazard old = DischlistTransactionImpl.this.getEdiHazardArray(i);
                    DischlistTransactionImpl.this.removeEdiHazard(i);
                    return old;
                }

                @Override
                public int size() {
                    // Size is recounted from the store on every call, so bounds checks and
                    // iteration follow the live number of ediHazard children rather than a cached
                    // value.
                    return DischlistTransactionImpl.this.sizeOfEdiHazardArray();
                }
            }

            // Only the orphan check runs under the lock here. The returned view takes the monitor
            // again, through the delegated methods, on each later call.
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
            // Gathers every ediHazard child, in document order, into a fresh list and copies it
            // into a new array. The array length is fixed at the time of the call, but its entries
            // are the live element objects.
            synchronized (monitor()) {
                check_orphaned();
                java.util.List targetList = new java.util.ArrayList();
                get_store().find_all_element_users(DischlistTransactionImpl.EDIHAZARD$78, targetList);
                EdiHazard[] result = new EdiHazard[targetList.size()];
                targetList.toArray(result);

                return result;
            }
        }

        /**
         * Gets ith "ediHazard" element
         */
        public EdiHazard getEdiHazardArray(int i) {
            // Finds the i-th ediHazard, counting from 0 among ediHazard children only. For
            // example, with two hazards present, i = 1 gives the second one and i = 2 finds
            // nothing and throws.
            synchronized (monitor()) {
                check_orphaned();
                EdiHazard target = null;
                target = (EdiHazard) get_store()
                    .find_element_user(DischlistTransactionImpl.EDIHAZARD$78, i);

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
            // Count of ediHazard children. Valid indices for the get, set and remove methods run
            // from 0 to this value minus 1.
            synchronized (monitor()) {
                check_orphaned();

                return get_store().count_elements(DischlistTransactionImpl.EDIHAZARD$78);
            }
        }

        /**
         * Sets array of all "ediHazard" element
         */
        public void setEdiHazardArray(EdiHazard[] ediHazard) {
            // Replaces the whole set of ediHazard children with the array's contents through the
            // base-class helper. Unlike its neighbours, this method does not enter the monitor
            // itself.
            check_orphaned();
            arraySetterHelper(ediHazard, DischlistTransactionImpl.EDIHAZARD$78);
        }

        /**
         * Sets ith "ediHazard" element
         */
        public void setEdiHazardArray(int i, EdiHazard ediHazard) {
            // Overwrites the content of an existing i-th ediHazard and never creates one, so i
            // must be below sizeOfEdiHazardArray().
            synchronized (monitor()) {
                check_orphaned();
                EdiHazard target = null;
                target = (EdiHazard) get_store()
                    .find_element_user(DischlistTransactionImpl.EDIHAZARD$78, i);

                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }

                // set takes the argument's content into the stored element; the argument object
                // does not itself become a child of the transaction.
                target.set(ediHazard);
            }
        }

        /**
         * Inserts and returns a new empty value (as xml) as the ith "ediHazard" element
         */
        public EdiHazard insertNewEdiHazard(int i) {
            // Creates a new empty ediHazard at position i, moving each later one up by one index;
            // the list view's add relies on this before filling the element.
            synchronized (monitor()) {
                check_orphaned();
                EdiHazard target = null;
                target = (EdiHazard) get_store()
                    .insert_element_user(DischlistTransactionImpl.EDIHAZARD$78, i);

                return target;
            }
        }

        /**
         * Appends and returns a new empty value (as xml) as the last "ediHazard" element
         */
        public EdiHazard addNewEdiHazard() {
            // Appends after the last existing ediHazard; the caller fills the returned, empty
            // element.
            synchronized (monitor()) {
                check_orphaned();
                EdiHazard target = null;
                target = (EdiHazard) get_store()
                    .add_element_user(DischlistTransactionImpl.EDIHAZARD$78);

                return target;
            }
        }

        /**
         * Removes the ith "ediHazard" element
         */
        public void removeEdiHazard(int i) {
            // Removes the i-th ediHazard, and the later ones shift down. For example, with three
            // hazards, removing index 0 and then index 1 deletes the original first and third.
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(DischlistTransactionImpl.EDIHAZARD$78, i);
            }
        }

        /**
         * Gets the "ediFlexFields" element
         */
        public EdiFlexFields getEdiFlexFields() {
            // Returns the first ediFlexFields, or null when absent.
            synchronized (monitor()) {
                check_orphaned();
                EdiFlexFields target = null;
                target = (EdiFlexFields) get_store()
                    .find_element_user(DischlistTransactionImpl.EDIFLEXFIELDS$80, 0);

                if (target == null) {
                    return null;
                } else {
                    return target;
                }
            }
        }

        /**
         * True if has "ediFlexFields" element
         */
        public boolean isSetEdiFlexFields() {
            // True when at least one ediFlexFields child exists.
            synchronized (monitor()) {
                check_orphaned();

                return get_store().count_elements(DischlistTransactionImpl.EDIFLEXFIELDS$80) != 0;
            }
        }

        /**
         * Sets the "ediFlexFields" element
         */
        public void setEdiFlexFields(EdiFlexFields ediFlexFields) {
            // Singleton write of ediFlexFields: it reuses the element at index 0 or adds one, then
            // copies in the argument's content.
            generatedSetterHelperImpl(ediFlexFields,
                DischlistTransactionImpl.EDIFLEXFIELDS$80, 0,
                org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }

        /**
         * Appends and returns a new empty "ediFlexFields" element
         */
        public EdiFlexFields addNewEdiFlexFields() {
            // Appends a new empty ediFlexFields regardless of any existing one and returns it.
            synchronized (monitor()) {
                check_orphaned();
                EdiFlexFields target = null;
                target = (EdiFlexFields) get_store()
                    .add_element_user(DischlistTransactionImpl.EDIFLEXFIELDS$80);

                return target;
            }
        }

        /**
         * Unsets the "ediFlexFields" element
         */
        public void unsetEdiFlexFields() {
            // Removes the ediFlexFields at index 0 under the monitor.
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(DischlistTransactionImpl.EDIFLEXFIELDS$80, 0);
            }
        }

        /**
         * Gets a live List view of the "ediSealNbr" elements
         */
        public List<EdiSealNbr> getEdiSealNbrList() {
            // Live List view over the repeating ediSealNbr children. Every operation delegates to
            // the index methods below, so changes made through the view and through those methods
            // are the same changes.
            final class EdiSealNbrList extends AbstractList<EdiSealNbr> {
                @Override
                public EdiSealNbr get(int i) {
                    // Delegates straight to the index getter, which throws
                    // IndexOutOfBoundsException when i is at or beyond the current count.
                    return DischlistTransactionImpl.this.getEdiSealNbrArray(i);
                }

                @Override
                public EdiSealNbr set(int i, EdiSealNbr ediSealNbr) {
                    // Reads the element at i first, which also validates the index, then writes
                    // the new content in place.
                    EdiSealNbr old = DischlistTransactionImpl.this.getEdiSealNbrArray(i);
                    DischlistTransactionImpl.this.setEdiSealNbrArray(i, ediSealNbr);
                    return old;
                }

                @Override
                public void add(int i, EdiSealNbr ediSealNbr) {
                    // Inserts an empty ediSealNbr at i and fills it from the argument; add(e)
                    // arrives here with i equal to size(), which appends.
                    DischlistTransactionImpl.this.insertNewEdiSealNbr(i).set(ediSealNbr);
                }

                @Override
                public EdiSealNbr remove(int i) {
                    // Captures the element before removing it, since after the removal the later
                    // seals shift down and index i no longer refers to it.
                    EdiSealNbr old = DischlistTransactionImpl.this.getEdiSealNbrArray(i);
                    DischlistTransactionImpl.this.removeEdiSealNbr(i);
                    return old;
                }

                @Override
                public int size() {
                    // Recounts ediSealNbr children on every call; the fixed sealNbr1 to sealNbr4
                    // strings are not included in this size.
                    return DischlistTransactionImpl.this.sizeOfEdiSealNbrArray();
                }
            }

            // Checks that the transaction is still attached, then hands out a new view. Each call
            // creates a fresh view object over the same store.
            synchronized (monitor()) {
                check_orphaned();

                return new EdiSealNbrList();
            }
        }

        /**
         * Gets array of all "ediSealNbr" elements
         */
        @Deprecated
        public EdiSealNbr[] getEdiSealNbrArray() {
            // Snapshot of all ediSealNbr children in document order. Later inserts or removals do
            // not change the array length, but its entries remain the stored elements themselves.
            synchronized (monitor()) {
                check_orphaned();
                java.util.List targetList = new java.util.ArrayList();
                get_store().find_all_element_users(DischlistTransactionImpl.EDISEALNBR$82, targetList);
                EdiSealNbr[] result = new EdiSealNbr[targetList.size()];
                targetList.toArray(result);

                return result;
            }
        }

        /**
         * Gets ith "ediSealNbr" element
         */
        public EdiSealNbr getEdiSealNbrArray(int i) {
            // Looks up the i-th ediSealNbr and turns a null result into IndexOutOfBoundsException.
            // For example, with one seal present, only i = 0 succeeds.
            synchronized (monitor()) {
                check_orphaned();
                EdiSealNbr target = null;
                target = (EdiSealNbr) get_store()
                    .find_element_user(DischlistTransactionImpl.EDISEALNBR$82, i);

                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }

                return target;
            }
        }

        /**
         * Returns number of "ediSealNbr" element
         */
        public int sizeOfEdiSealNbrArray() {
            // Number of ediSealNbr children; this is the upper bound for the index-based methods.
            synchronized (monitor()) {
                check_orphaned();

                return get_store().count_elements(DischlistTransactionImpl.EDISEALNBR$82);
            }
        }

        /**
         * Sets array of all "ediSealNbr" element
         */
        public void setEdiSealNbrArray(EdiSealNbr[] ediSealNbr) {
            // Replaces every ediSealNbr with the array's entries through the base-class helper. It
            // runs the orphan check without taking the monitor itself.
            check_orphaned();
            arraySetterHelper(ediSealNbr, DischlistTransactionImpl.EDISEALNBR$82);
        }

        /**
         * Sets ith "ediSealNbr" element
         */
        public void setEdiSealNbrArray(int i, EdiSealNbr ediSealNbr) {
            // Changes the content of an existing ediSealNbr at i and never appends, so setting
            // index 3 on a list of three throws.
            synchronized (monitor()) {
                check_orphaned();
                EdiSealNbr target = null;
                target = (EdiSealNbr) get_store()
                    .find_element_user(DischlistTransactionImpl.EDISEALNBR$82, i);

                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }

                // set takes the argument's content into the stored element rather than making the
                // argument itself a child.
                target.set(ediSealNbr);
            }
        }

        /**
         * Inserts and returns a new empty value (as xml) as the ith "ediSealNbr" element
         */
        public EdiSealNbr insertNewEdiSealNbr(int i) {
            // Creates an empty ediSealNbr at position i, ahead of the element that was there, and
            // returns it for filling.
            synchronized (monitor()) {
                check_orphaned();
                EdiSealNbr target = null;
                target = (EdiSealNbr) get_store()
                    .insert_element_user(DischlistTransactionImpl.EDISEALNBR$82, i);

                return target;
            }
        }

        /**
         * Appends and returns a new empty value (as xml) as the last "ediSealNbr" element
         */
        public EdiSealNbr addNewEdiSealNbr() {
            // Adds an empty ediSealNbr after the existing ones and returns it.
            synchronized (monitor()) {
                check_orphaned();
                EdiSealNbr target = null;
                target = (EdiSealNbr) get_store()
                    .add_element_user(DischlistTransactionImpl.EDISEALNBR$82);

                return target;
            }
        }

        /**
         * Removes the ith "ediSealNbr" element
         */
        public void removeEdiSealNbr(int i) {
            // Removes the i-th ediSealNbr while holding the monitor. Removing from the highest
            // index downward keeps the remaining indices stable during a loop.
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(DischlistTransactionImpl.EDISEALNBR$82, i);
            }
        }

        /**
         * Gets a live List view of the "containerSpecialStowInstructions" elements
         */
        public List<SpecialStowInstruction> getContainerSpecialStowInstructionsList() {
            // Live List view over the containerSpecialStowInstructions children, with the same
            // delegation scheme as the hazard and seal views.
            final class ContainerSpecialStowInstructionsList extends AbstractList<SpecialStowInstruction> {
                @Override
                public SpecialStowInstruction get(int i) {
                    // Delegates to the indexed getter, so an index at or past the count raises
                    // IndexOutOfBoundsException.
                    return DischlistTransactionImpl.this.getContainerSpecialStowInstructionsArray(i);
                }

                @Override
                public SpecialStowInstruction set(int i, SpecialStowInstruction instruction) {
                    // Reads the current element first, which fails on a bad index before the write
                    // is attempted.
                    SpecialStowInstruction old = DischlistTransactionImpl.this
                        .getContainerSpecialStowInstructionsArray(i);
                    DischlistTransactionImpl.this.setContainerSpecialStowInstructionsArray(i, instruction);
                    return old;
                }

                @Override
                public void add(int i, SpecialStowInstruction instruction) {
                    // Insert-then-fill: an empty instruction is placed at i, then given the
                    // argument's content. AbstractList's add(e) calls this with i equal to size().
                    DischlistTransactionImpl.this.insertNewContainerSpecialStowInstructions(i).set(instruction);
                }

                @Override
                public SpecialStowInstruction remove(int i) {
                    // Fetches the element before removal, because the following instructions shift
                    // down and index i then points elsewhere.
                    SpecialStowInstruction old = DischlistTransactionImpl.this
                        .getContainerSpecialStowInstructionsArray(i);
                    DischlistTransactionImpl.this.removeContainerSpecialStowInstructions(i);
                    return old;
                }

                @Override
                public int size() {
                    // Size always comes from a fresh count in the store, so the view tracks
                    // changes made through any accessor.
                    return DischlistTransactionImpl.this.sizeOfContainerSpecialStowInstructionsArray();
                }
            }

            // Runs the orphan check, then returns a new view bound to this transaction.
            synchronized (monitor()) {
                check_orphaned();

                return new ContainerSpecialStowInstructionsList();
            }
        }

        /**
         * Gets array of all "containerSpecialStowInstructions" elements
         */
        @Deprecated
        public SpecialStowInstruction[] getContainerSpecialStowInstructionsArray() {
            // Collects all containerSpecialStowInstructions children, in document order, into a
            // temporary list.
            synchronized (monitor()) {
                check_orphaned();
                java.util.List targetList = new java.util.ArrayList();
                get_store()
                    .find_all_element_users(DischlistTransactionImpl.CONTAINERSPECIALSTOWINSTRUCTIONS$84,
                    targetList);

                // Copies the list into a correctly sized array, so an empty transaction yields a
                // zero-length array rather than null.
                SpecialStowInstruction[] result = new SpecialStowInstruction[targetList.size()];
                targetList.toArray(result);

                return result;
            }
        }

        /**
         * Gets ith "containerSpecialStowInstructions" element
         */
        public SpecialStowInstruction getContainerSpecialStowInstructionsArray(int i) {
            // Returns the i-th instruction or throws when the store finds none at that index. For
            // example, with two instructions, i = 2 throws.
            synchronized (monitor()) {
                check_orphaned();
                SpecialStowInstruction target = null;
                target = (SpecialStowInstruction) get_store()
                    .find_element_user(DischlistTransactionImpl.CONTAINERSPECIALSTOWINSTRUCTIONS$84,
                        i);

                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }

                return target;
            }
        }

        /**
         * Returns number of "containerSpecialStowInstructions" element
         */
        public int sizeOfContainerSpecialStowInstructionsArray() {
            // Count of containerSpecialStowInstructions children, which bounds every index-based
            // method for this element.
            synchronized (monitor()) {
                check_orphaned();

                return get_store()
                    .count_elements(DischlistTransactionImpl.CONTAINERSPECIALSTOWINSTRUCTIONS$84);
            }
        }

        /**
         * Sets array of all "containerSpecialStowInstructions" element
         */
        public void setContainerSpecialStowInstructionsArray(
            SpecialStowInstruction[] containerSpecialStowInstructions) {
            // Replaces all instructions with the array's entries through the base-class helper,
            // without taking the monitor in this method.
            check_orphaned();
            arraySetterHelper(containerSpecialStowInstructions,
                DischlistTransactionImpl.CONTAINERSPECIALSTOWINSTRUCTIONS$84);
        }

        /**
         * Sets ith "containerSpecialStowInstructions" element
         */
        public void setContainerSpecialStowInstructionsArray(int i,
            SpecialStowInstruction containerSpecialStowInstructions) {
            // Rewrites an existing instruction at i; it throws rather than creating one when i is
            // not below the current count.
            synchronized (monitor()) {
                check_orphaned();
                SpecialStowInstruction target = null;
                target = (SpecialStowInstruction) get_store()
                    .find_element_user(DischlistTransactionImpl.CONTAINERSPECIALSTOWINSTRUCTIONS$84,
                        i);

                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }

                // set takes the argument's content into the stored instruction; the argument
                // object stays separate from the document.
                target.set(containerSpecialStowInstructions);
            }
        }

        /**
         * Inserts and returns a new empty value (as xml) as the ith "containerSpecialStowInstructions" element
         */
        public SpecialStowInstruction insertNewContainerSpecialStowInstructions(int i) {
            // Inserts an empty instruction at i, shifting later ones up, and returns it so the
            // caller or the list view can fill it.
            synchronized (monitor()) {
                check_orphaned();
                SpecialStowInstruction target = null;
                target = (SpecialStowInstruction) get_store()
                    .insert_element_user(DischlistTransactionImpl.CONTAINERSPECIALSTOWINSTRUCTIONS$84,
                        i);

                return target;
            }
        }

        /**
         * Appends and returns a new empty value (as xml) as the last "containerSpecialStowInstructions" element
         */
        public SpecialStowInstruction addNewContainerSpecialStowInstructions() {
            // Appends an empty instruction after the existing ones and returns it.
            synchronized (monitor()) {
                check_orphaned();
                SpecialStowInstruction target = null;
                target = (SpecialStowInstruction) get_store()
                    .add_element_user(DischlistTransactionImpl.CONTAINERSPECIALSTOWINSTRUCTIONS$84);

                return target;
            }
        }

        /**
         * Removes the ith "containerSpecialStowInstructions" element
         */
        public void removeContainerSpecialStowInstructions(int i) {
            // Removes the i-th instruction while holding the monitor; each later instruction's
            // index drops by one.
            synchronized (monitor()) {
                check_orphaned();
                get_store()
                    .remove_element(DischlistTransactionImpl.CONTAINERSPECIALSTOWINSTRUCTIONS$84, i);
            }
        }

        /**
         * Gets the "ediReeferRqmnts" element
         */
        public ReeferRqmnts getEdiReeferRqmnts() {
            // Returns the first ediReeferRqmnts, or null. It is stored separately from the
            // temperature element.
            synchronized (monitor()) {
                check_orphaned();
                ReeferRqmnts target = null;
                target = (ReeferRqmnts) get_store()
                    .find_element_user(DischlistTransactionImpl.EDIREEFERRQMNTS$86, 0);

                if (target == null) {
                    return null;
                } else {
                    return target;
                }
            }
        }

        /**
         * True if has "ediReeferRqmnts" element
         */
        public boolean isSetEdiReeferRqmnts() {
            // True when at least one ediReeferRqmnts child exists.
            synchronized (monitor()) {
                check_orphaned();

                return get_store().count_elements(DischlistTransactionImpl.EDIREEFERRQMNTS$86) != 0;
            }
        }

        /**
         * Sets the "ediReeferRqmnts" element
         */
        public void setEdiReeferRqmnts(ReeferRqmnts ediReeferRqmnts) {
            // Singleton helper on ediReeferRqmnts: it reuses or creates the element at index 0 and
            // gives it the argument's content.
            generatedSetterHelperImpl(ediReeferRqmnts,
                DischlistTransactionImpl.EDIREEFERRQMNTS$86, 0,
                org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }

        /**
         * Appends and returns a new empty "ediReeferRqmnts" element
         */
        public ReeferRqmnts addNewEdiReeferRqmnts() {
            // Appends an empty ediReeferRqmnts without checking for an existing one and returns
            // it.
            synchronized (monitor()) {
                check_orphaned();
                ReeferRqmnts target = null;
                target = (ReeferRqmnts) get_store()
                    .add_element_user(DischlistTransactionImpl.EDIREEFERRQMNTS$86);

                return target;
            }
        }

        /**
         * Unsets the "ediReeferRqmnts" element
         */
        public void unsetEdiReeferRqmnts() {
            // Removes the ediReeferRqmnts at index 0 while holding the monitor.
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(DischlistTransactionImpl.EDIREEFERRQMNTS$86, 0);
            }
        }
    }
}
