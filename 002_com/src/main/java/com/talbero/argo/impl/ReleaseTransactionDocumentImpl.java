/*
 * Maps a releaseTransaction XML document onto Java objects through Apache XMLBeans. The outer
 * class wraps the one global releaseTransaction element. ReleaseTransactionImpl exposes that
 * element's child elements and attributes as typed getters, setters, isSet and unset pairs, and
 * live list views. Every accessor reads and writes the XML tree reached through get_store(), so no
 * instance field holds element data. Most accessors lock monitor() and call check_orphaned()
 * before touching the store, so each find-then-add sequence runs whole. The nested union and
 * atomic classes are the value types for restricted simple content such as the status elements and
 * the post-date attribute.
 */
package com.talbero.argo.impl;

import com.talbero.argo.CargoFrieghtKind;
import com.talbero.argo.EdiCode;
import com.talbero.argo.EdiFacility;
import com.talbero.argo.EdiFlexFields;
import com.talbero.argo.EdiImportDeliveryOrder;
import com.talbero.argo.EdiReleaseFlexFields;
import com.talbero.argo.EdiReleaseIdentifier;
import com.talbero.argo.EdiStorageGuarantee;
import com.talbero.argo.EdiVesselVisit;
import com.talbero.argo.Port;
import com.talbero.argo.ReleaseTransactionDocument;
import com.talbero.argo.ShippingLine;
import com.talbero.argo.TruckingCompany;
import com.talbero.argo.XmlBoolean;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.JavaGDateHolderEx;
import org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx;
import org.apache.xmlbeans.impl.values.JavaStringHolderEx;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.apache.xmlbeans.impl.values.XmlUnionImpl;

/**
 * An XML document. This is a document type whose content model is a subset of
 * XML Schema language. It consists of a single global element.
 */
public class ReleaseTransactionDocumentImpl extends XmlComplexContentImpl implements ReleaseTransactionDocument
{
    /**
     * Pins the serialization version to a constant so the runtime does not derive one from the
     * class layout. The value stays 1 whatever members are added, until someone edits it.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Passes the SchemaType on to XmlComplexContentImpl, which records it as this object's schema
     * type. The casts in the accessors below depend on that type mapping each child to its Java
     * interface.
     */
    public ReleaseTransactionDocumentImpl(SchemaType sType)
    {
        super(sType);
    }

    /**
     * Qualified name of the root element. Lookups match on both the namespace URI and the local
     * part, so a releaseTransaction element in any other namespace is never found by these
     * accessors.
     */
    private static final QName RELEASETRANSACTION$0 = new QName("http://www.talbero.com/argo", "releaseTransaction");

    /**
     * Gets the "releaseTransaction" element
     */
    public ReleaseTransactionDocument.ReleaseTransaction getReleaseTransaction()
    {
        // Takes the shared store monitor so this lookup cannot interleave with a write made on the
        // same tree through any accessor that locks the same monitor.
        synchronized (monitor())
        {
            // Throws if this object is no longer attached to its store, for example after its node
            // was removed, rather than reading a stale node.
            check_orphaned();
            ReleaseTransactionDocument.ReleaseTransaction target = null;
            // Index 0 selects the first releaseTransaction child. The store answers null when
            // there is none, as on a freshly created, empty document.
            target = (ReleaseTransactionDocument.ReleaseTransaction) get_store().find_element_user(RELEASETRANSACTION$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "releaseTransaction" element
     */
    public void setReleaseTransaction(ReleaseTransactionDocument.ReleaseTransaction releaseTransaction)
    {
        // KIND_SETTERHELPER_SINGLETON makes the helper treat index 0 as the only slot. It reuses
        // the existing root element when one is present, appends one otherwise, then loads the
        // argument's content into it. The helper handles its own locking and orphan check, so no
        // synchronized block appears here.
        generatedSetterHelperImpl(releaseTransaction, RELEASETRANSACTION$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "releaseTransaction" element
     */
    public ReleaseTransactionDocument.ReleaseTransaction addNewReleaseTransaction()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ReleaseTransactionDocument.ReleaseTransaction target = null;
            // add_element_user appends whether or not a root already exists. Calling this twice
            // leaves two releaseTransaction children, and getReleaseTransaction still sees only
            // the first.
            target = (ReleaseTransactionDocument.ReleaseTransaction) get_store().add_element_user(RELEASETRANSACTION$0);
            return target;
        }
    }
    /**
     * An XML releaseTransaction(@http://www.talbero.com/argo).
     *
     * This is a complex type.
     */
    public static class ReleaseTransactionImpl extends BasetransactionImpl implements ReleaseTransactionDocument.ReleaseTransaction
    {
        /**
         * Each nested class carries its own serialVersionUID, so this one is pinned separately
         * from the outer document's.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Passes the schema type up to BasetransactionImpl. This object then wraps one
         * releaseTransaction node, and the accessors below work on that node's children and
         * attributes through get_store().
         */
        public ReleaseTransactionImpl(SchemaType sType)
        {
            super(sType);
        }

        /**
         * Names of the child elements. Each getter, setter and list view finds its node by one of
         * these, so changing a local part here changes which XML node the accessor reads.
         */
        private static final QName EDIVESSELVISIT$0 = new QName("http://www.talbero.com/argo", "ediVesselVisit");
        private static final QName VESSELCALLFACILITY$2 = new QName("http://www.talbero.com/argo", "vesselCallFacility");
        /**
         * Repeating element, used by the list and array accessors rather than the singleton getter
         * and setter pattern.
         */
        private static final QName EDIADDITIONALEDICODES$4 = new QName("http://www.talbero.com/argo", "ediAdditionalEdiCodes");
        /**
         * Also a repeating element. Its accessors follow the same indexed pattern as
         * ediAdditionalEdiCodes.
         */
        private static final QName EDIRELEASEIDENTIFIER$6 = new QName("http://www.talbero.com/argo", "ediReleaseIdentifier");
        private static final QName EDISHIPPINGLINE$8 = new QName("http://www.talbero.com/argo", "ediShippingLine");
        private static final QName EDITRUCKINGCOMPANY$10 = new QName("http://www.talbero.com/argo", "ediTruckingCompany");
        private static final QName EDIFLEXFIELDS$12 = new QName("http://www.talbero.com/argo", "ediFlexFields");
        private static final QName EDIRELEASEFLEXFIELDS$14 = new QName("http://www.talbero.com/argo", "ediReleaseFlexFields");
        private static final QName EDISTORAGEGUARANTEE$16 = new QName("http://www.talbero.com/argo", "ediStorageGuarantee");
        private static final QName EDIIMPORTDELIVERYORDER$18 = new QName("http://www.talbero.com/argo", "ediImportDeliveryOrder");
        /**
         * Distinct from EDITRUCKINGCOMPANY$10 even though both children have the TruckingCompany
         * type. The QName alone decides which element an accessor touches.
         */
        private static final QName BONDTRUCKINGCOMPANY$20 = new QName("http://www.talbero.com/argo", "bondTruckingCompany");
        /**
         * Element name for a Port-typed child. The similar EDIBONDEDDESTINATION$28 names a
         * separate element that holds plain text.
         */
        private static final QName BONDEDDESTINATION$22 = new QName("http://www.talbero.com/argo", "bondedDestination");
        private static final QName INBONDSTATUS$24 = new QName("http://www.talbero.com/argo", "inbondStatus");
        private static final QName EXAMSTATUS$26 = new QName("http://www.talbero.com/argo", "examStatus");
        private static final QName EDIBONDEDDESTINATION$28 = new QName("http://www.talbero.com/argo", "ediBondedDestination");
        private static final QName FREIGHTKIND$30 = new QName("http://www.talbero.com/argo", "freightKind");
        /**
         * From here to the end of the list the names go to the store's attribute calls rather than
         * its element calls, so they address attributes of releaseTransaction, not child elements.
         */
        private static final QName RELEASEIDENTIFIERTYPE$32 = new QName("http://www.talbero.com/argo", "releaseIdentifierType");
        private static final QName RELEASEREFERENCEID$34 = new QName("http://www.talbero.com/argo", "releaseReferenceId");
        private static final QName RELEASEIDENTIFIERCATEGORY$36 = new QName("http://www.talbero.com/argo", "releaseIdentifierCategory");
        private static final QName EDICODE$38 = new QName("http://www.talbero.com/argo", "ediCode");
        private static final QName DESCRIPTION$40 = new QName("http://www.talbero.com/argo", "description");
        private static final QName PINNBR$42 = new QName("http://www.talbero.com/argo", "pinNbr");
        private static final QName QTY$44 = new QName("http://www.talbero.com/argo", "qty");
        /**
         * isoCode and the next constant ISOcode differ only in letter case. XML names are
         * case-sensitive, so they are two independent attributes with separate accessor sets.
         */
        private static final QName ISOCODE$46 = new QName("http://www.talbero.com/argo", "isoCode");
        /**
         * Second, separate attribute. The getISOcode and isoCode-named methods never see each
         * other's value.
         */
        private static final QName ISOCODE$48 = new QName("http://www.talbero.com/argo", "ISOcode");
        private static final QName RELEASEQTY$50 = new QName("http://www.talbero.com/argo", "releaseQty");
        private static final QName ISRESEND$52 = new QName("http://www.talbero.com/argo", "isResend");
        private static final QName RELEASENOTES$54 = new QName("http://www.talbero.com/argo", "releaseNotes");
        private static final QName RELEASEPOSTDATE$56 = new QName("http://www.talbero.com/argo", "releasePostDate");

        /**
         * Gets the "ediVesselVisit" element
         */
        public EdiVesselVisit getEdiVesselVisit()
        {
            // Locks the shared monitor and checks for orphaning, as the other accessors do.
            // Readers and writers of this tree serialize on that one lock.
            synchronized (monitor())
            {
                check_orphaned();
                EdiVesselVisit target = null;
                // Returns the live child object, not a snapshot. Changes made through it appear in
                // this transaction's XML, and it becomes orphaned if the element is later unset.
                target = (EdiVesselVisit) get_store().find_element_user(EDIVESSELVISIT$0, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }

        /**
         * True if has "ediVesselVisit" element
         */
        public boolean isSetEdiVesselVisit()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Presence is tested by counting children with this name. Any count above zero
                // reads as set, including two elements left by calling addNewEdiVesselVisit twice.
                return get_store().count_elements(EDIVESSELVISIT$0) != 0;
            }
        }

        /**
         * Sets the "ediVesselVisit" element
         */
        public void setEdiVesselVisit(EdiVesselVisit ediVesselVisit)
        {
            // When an ediVesselVisit already exists, its content is replaced in place, so
            // references obtained earlier from getEdiVesselVisit still point at the updated node.
            // Otherwise the helper appends one first.
            generatedSetterHelperImpl(ediVesselVisit, EDIVESSELVISIT$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }

        /**
         * Appends and returns a new empty "ediVesselVisit" element
         */
        public EdiVesselVisit addNewEdiVesselVisit()
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiVesselVisit target = null;
                // Appends without looking for an existing ediVesselVisit. Check
                // isSetEdiVesselVisit, or call unsetEdiVesselVisit first, when the transaction
                // must hold at most one.
                target = (EdiVesselVisit) get_store().add_element_user(EDIVESSELVISIT$0);
                return target;
            }
        }

        /**
         * Unsets the "ediVesselVisit" element
         */
        public void unsetEdiVesselVisit()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes only the first ediVesselVisit child. Objects obtained for it earlier
                // become orphaned and fail their own check_orphaned call.
                get_store().remove_element(EDIVESSELVISIT$0, 0);
            }
        }

        /**
         * Gets the "vesselCallFacility" element
         */
        public EdiFacility getVesselCallFacility()
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiFacility target = null;
                // Returns null when the transaction has no vesselCallFacility child. A caller that
                // needs one can follow a null result with addNewVesselCallFacility.
                target = (EdiFacility) get_store().find_element_user(VESSELCALLFACILITY$2, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }

        /**
         * True if has "vesselCallFacility" element
         */
        public boolean isSetVesselCallFacility()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // count_elements returns 0 for an absent facility, so this is false on a new
                // transaction.
                return get_store().count_elements(VESSELCALLFACILITY$2) != 0;
            }
        }

        /**
         * Sets the "vesselCallFacility" element
         */
        public void setVesselCallFacility(EdiFacility vesselCallFacility)
        {
            // Singleton mode reuses index 0 if present and adds it if not, so this setter never
            // creates a second vesselCallFacility.
            generatedSetterHelperImpl(vesselCallFacility, VESSELCALLFACILITY$2, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }

        /**
         * Appends and returns a new empty "vesselCallFacility" element
         */
        public EdiFacility addNewVesselCallFacility()
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiFacility target = null;
                // Returns the new, empty EdiFacility, appended after any vesselCallFacility
                // already present and ready to be filled through its own setters.
                target = (EdiFacility) get_store().add_element_user(VESSELCALLFACILITY$2);
                return target;
            }
        }

        /**
         * Unsets the "vesselCallFacility" element
         */
        public void unsetVesselCallFacility()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes the first vesselCallFacility. A later getVesselCallFacility returns null
                // unless a duplicate was present and moved up.
                get_store().remove_element(VESSELCALLFACILITY$2, 0);
            }
        }

        /**
         * Gets a List of "ediAdditionalEdiCodes" elements
         */
        public java.util.List<EdiCode> getEdiAdditionalEdiCodesList()
        {
            // Local class behind the live list view. It stores no elements and forwards each
            // operation to the indexed accessors of the enclosing object, so every call sees the
            // store as it is at that moment.
            final class EdiAdditionalEdiCodesList extends java.util.AbstractList<EdiCode>
            {
                /**
                 * An index out of range fails with the IndexOutOfBoundsException thrown by
                 * getEdiAdditionalEdiCodesArray(int), as the List contract expects.
                 */
                public EdiCode get(int i)
                    { return getEdiAdditionalEdiCodesArray(i); }
                /**
                 * Writes o's content into the element already at index i rather than putting a new
                 * node in its place, so the position among the codes is kept.
                 */
                public EdiCode set(int i, EdiCode o)
                {
                    final EdiCode old = getEdiAdditionalEdiCodesArray(i);
                    setEdiAdditionalEdiCodesArray(i, o);
                    return old;
                }
                /**
                 * Inserts a fresh empty EdiCode at i, shifting later codes up by one, then loads o
                 * into it. With codes [A, B], add(1, C) gives [A, C, B]. AbstractList routes
                 * add(o) here with i equal to size().
                 */
                public void add(int i, EdiCode o)
                    { insertNewEdiAdditionalEdiCodes(i).set(o); }
                /**
                 * Reads the element before removing it, so an invalid index throws
                 * IndexOutOfBoundsException before the store changes.
                 */
                public EdiCode remove(int i)
                {
                    final EdiCode old = getEdiAdditionalEdiCodesArray(i);
                    removeEdiAdditionalEdiCodes(i);
                    return old;
                }
                /**
                 * Counts children in the store on each call, so size follows codes added or
                 * removed through the other accessors.
                 */
                public int size()
                    { return sizeOfEdiAdditionalEdiCodesArray(); }
            }

            // Only the list's construction is locked. Each later call on the list takes the lock
            // on its own, so a loop over the list is not atomic against other threads.
            synchronized (monitor())
            {
                check_orphaned();
                return new EdiAdditionalEdiCodesList();
            }
        }

        /**
         * Gets array of all "ediAdditionalEdiCodes" elements
         * @deprecated
         */
        @Deprecated
        public EdiCode[] getEdiAdditionalEdiCodesArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // find_all_element_users fills this list with every ediAdditionalEdiCodes child,
                // in document order.
                java.util.List targetList = new java.util.ArrayList();
                get_store().find_all_element_users(EDIADDITIONALEDICODES$4, targetList);
                // The array is sized to the list, so toArray fills it in place. No children gives
                // a zero-length array, not null.
                EdiCode[] result = new EdiCode[targetList.size()];
                targetList.toArray(result);
                // The array is a snapshot of the set of children. Later additions or removals do
                // not change it, though each entry is still the live element object.
                return result;
            }
        }

        /**
         * Gets ith "ediAdditionalEdiCodes" element
         */
        public EdiCode getEdiAdditionalEdiCodesArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiCode target = null;
                // The store answers null for an index at or past the current count, e.g. index 2
                // when two codes exist.
                target = (EdiCode) get_store().find_element_user(EDIADDITIONALEDICODES$4, i);
                if (target == null)
                {
                    // Indexed access fails loudly here, unlike the singleton getters, which return
                    // null for an absent element.
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }

        /**
         * Returns number of "ediAdditionalEdiCodes" element
         */
        public int sizeOfEdiAdditionalEdiCodesArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Number of ediAdditionalEdiCodes children, 0 when there are none. Valid indexes
                // for the indexed accessors run from 0 to this value minus one.
                return get_store().count_elements(EDIADDITIONALEDICODES$4);
            }
        }

        /**
         * Sets array of all "ediAdditionalEdiCodes" element
         */
        public void setEdiAdditionalEdiCodesArray(EdiCode[] ediAdditionalEdiCodesArray)
        {
            // Runs the orphan check before the whole-array rewrite below.
            check_orphaned();
            // arraySetterHelper rewrites the ediAdditionalEdiCodes children to match the given
            // array.
            arraySetterHelper(ediAdditionalEdiCodesArray, EDIADDITIONALEDICODES$4);
        }

        /**
         * Sets ith "ediAdditionalEdiCodes" element
         */
        public void setEdiAdditionalEdiCodesArray(int i, EdiCode ediAdditionalEdiCodes)
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiCode target = null;
                // The index must already exist. This method never grows the sequence, so writing
                // index 3 on a three-code transaction throws instead of appending.
                target = (EdiCode) get_store().find_element_user(EDIADDITIONALEDICODES$4, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // Loads the argument's content into the node found at i, which keeps its place
                // among the codes.
                target.set(ediAdditionalEdiCodes);
            }
        }

        /**
         * Inserts and returns a new empty value (as xml) as the ith "ediAdditionalEdiCodes" element
         */
        public EdiCode insertNewEdiAdditionalEdiCodes(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiCode target = null;
                // Index i counts only ediAdditionalEdiCodes siblings. Inserting at 0 on [A, B]
                // gives [new, A, B]. The list view's add relies on this call to place new codes.
                target = (EdiCode) get_store().insert_element_user(EDIADDITIONALEDICODES$4, i);
                return target;
            }
        }

        /**
         * Appends and returns a new empty value (as xml) as the last "ediAdditionalEdiCodes" element
         */
        public EdiCode addNewEdiAdditionalEdiCodes()
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiCode target = null;
                // Appends after the last ediAdditionalEdiCodes child and returns the new, empty
                // EdiCode for the caller to fill.
                target = (EdiCode) get_store().add_element_user(EDIADDITIONALEDICODES$4);
                return target;
            }
        }

        /**
         * Removes the ith "ediAdditionalEdiCodes" element
         */
        public void removeEdiAdditionalEdiCodes(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Later codes shift down by one. Removing index 0 from [A, B, C] leaves B and C at
                // indexes 0 and 1.
                get_store().remove_element(EDIADDITIONALEDICODES$4, i);
            }
        }

        /**
         * Gets a List of "ediReleaseIdentifier" elements
         */
        public java.util.List<EdiReleaseIdentifier> getEdiReleaseIdentifierList()
        {
            // Live list view over the ediReleaseIdentifier children, built the same way as the
            // codes list. It keeps no state and delegates each call to the indexed accessors
            // below.
            final class EdiReleaseIdentifierList extends java.util.AbstractList<EdiReleaseIdentifier>
            {
                /**
                 * Delegates to the indexed getter, which throws IndexOutOfBoundsException for a
                 * position with no identifier.
                 */
                public EdiReleaseIdentifier get(int i)
                    { return getEdiReleaseIdentifierArray(i); }
                /**
                 * Overwrites the content of the identifier at i in place, so the sequence keeps
                 * its length.
                 */
                public EdiReleaseIdentifier set(int i, EdiReleaseIdentifier o)
                {
                    final EdiReleaseIdentifier old = getEdiReleaseIdentifierArray(i);
                    setEdiReleaseIdentifierArray(i, o);
                    return old;
                }
                /**
                 * Creates an empty identifier at position i, then fills it from o. Identifiers
                 * from i onward move up one place.
                 */
                public void add(int i, EdiReleaseIdentifier o)
                    { insertNewEdiReleaseIdentifier(i).set(o); }
                /**
                 * The lookup comes first, so a bad index is rejected before anything is removed.
                 */
                public EdiReleaseIdentifier remove(int i)
                {
                    final EdiReleaseIdentifier old = getEdiReleaseIdentifierArray(i);
                    removeEdiReleaseIdentifier(i);
                    return old;
                }
                /**
                 * Reads the live count from the store, never a cached length.
                 */
                public int size()
                    { return sizeOfEdiReleaseIdentifierArray(); }
            }

            // The lock covers only creating the view. Each method of the view takes it again when
            // called.
            synchronized (monitor())
            {
                check_orphaned();
                return new EdiReleaseIdentifierList();
            }
        }

        /**
         * Gets array of all "ediReleaseIdentifier" elements
         * @deprecated
         */
        @Deprecated
        public EdiReleaseIdentifier[] getEdiReleaseIdentifierArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Collects every ediReleaseIdentifier child in document order into a temporary
                // list.
                java.util.List targetList = new java.util.ArrayList();
                get_store().find_all_element_users(EDIRELEASEIDENTIFIER$6, targetList);
                // An exactly sized array is filled by toArray directly. An empty transaction
                // yields a zero-length array.
                EdiReleaseIdentifier[] result = new EdiReleaseIdentifier[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }

        /**
         * Gets ith "ediReleaseIdentifier" element
         */
        public EdiReleaseIdentifier getEdiReleaseIdentifierArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiReleaseIdentifier target = null;
                // null from the store means i does not name an existing identifier, e.g. any index
                // on a transaction with none.
                target = (EdiReleaseIdentifier) get_store().find_element_user(EDIRELEASEIDENTIFIER$6, i);
                if (target == null)
                {
                    // Converted to IndexOutOfBoundsException so the list view and direct callers
                    // get the same failure.
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }

        /**
         * Returns number of "ediReleaseIdentifier" element
         */
        public int sizeOfEdiReleaseIdentifierArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Upper bound for the indexed accessors: valid positions are 0 to this value minus
                // one.
                return get_store().count_elements(EDIRELEASEIDENTIFIER$6);
            }
        }

        /**
         * Sets array of all "ediReleaseIdentifier" element
         */
        public void setEdiReleaseIdentifierArray(EdiReleaseIdentifier[] ediReleaseIdentifierArray)
        {
            // Checks attachment before handing the array over.
            check_orphaned();
            // Delegates to arraySetterHelper, which rewrites the ediReleaseIdentifier children to
            // match the array.
            arraySetterHelper(ediReleaseIdentifierArray, EDIRELEASEIDENTIFIER$6);
        }

        /**
         * Sets ith "ediReleaseIdentifier" element
         */
        public void setEdiReleaseIdentifierArray(int i, EdiReleaseIdentifier ediReleaseIdentifier)
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiReleaseIdentifier target = null;
                // Only an existing position can be written. To add one, use
                // insertNewEdiReleaseIdentifier or addNewEdiReleaseIdentifier.
                target = (EdiReleaseIdentifier) get_store().find_element_user(EDIRELEASEIDENTIFIER$6, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // Loads the argument's content into the existing node rather than replacing it, so
                // its position is unchanged.
                target.set(ediReleaseIdentifier);
            }
        }

        /**
         * Inserts and returns a new empty value (as xml) as the ith "ediReleaseIdentifier" element
         */
        public EdiReleaseIdentifier insertNewEdiReleaseIdentifier(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiReleaseIdentifier target = null;
                // Position i counts among ediReleaseIdentifier siblings only; other children in
                // between do not affect it.
                target = (EdiReleaseIdentifier) get_store().insert_element_user(EDIRELEASEIDENTIFIER$6, i);
                return target;
            }
        }

        /**
         * Appends and returns a new empty value (as xml) as the last "ediReleaseIdentifier" element
         */
        public EdiReleaseIdentifier addNewEdiReleaseIdentifier()
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiReleaseIdentifier target = null;
                // Appends after the last identifier and returns it empty, for the caller to fill.
                target = (EdiReleaseIdentifier) get_store().add_element_user(EDIRELEASEIDENTIFIER$6);
                return target;
            }
        }

        /**
         * Removes the ith "ediReleaseIdentifier" element
         */
        public void removeEdiReleaseIdentifier(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes the identifier at i. Objects held for it become orphaned, and later
                // indexes move down by one.
                get_store().remove_element(EDIRELEASEIDENTIFIER$6, i);
            }
        }

        /**
         * Gets the "ediShippingLine" element
         */
        public ShippingLine getEdiShippingLine()
        {
            synchronized (monitor())
            {
                check_orphaned();
                ShippingLine target = null;
                // Returns the first ediShippingLine child or null. The getter never creates one,
                // so reading an absent shipping line leaves the XML untouched.
                target = (ShippingLine) get_store().find_element_user(EDISHIPPINGLINE$8, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }

        /**
         * True if has "ediShippingLine" element
         */
        public boolean isSetEdiShippingLine()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // True once any ediShippingLine child exists, whether or not it has content.
                return get_store().count_elements(EDISHIPPINGLINE$8) != 0;
            }
        }

        /**
         * Sets the "ediShippingLine" element
         */
        public void setEdiShippingLine(ShippingLine ediShippingLine)
        {
            // Reuses the first ediShippingLine when present, so repeated calls overwrite one
            // element instead of piling up copies. When absent, the helper adds it before loading
            // the value.
            generatedSetterHelperImpl(ediShippingLine, EDISHIPPINGLINE$8, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }

        /**
         * Appends and returns a new empty "ediShippingLine" element
         */
        public ShippingLine addNewEdiShippingLine()
        {
            synchronized (monitor())
            {
                check_orphaned();
                ShippingLine target = null;
                // Appends in every case. A second call with no unset in between leaves two
                // ediShippingLine elements, and the get and set methods only see the first.
                target = (ShippingLine) get_store().add_element_user(EDISHIPPINGLINE$8);
                return target;
            }
        }

        /**
         * Unsets the "ediShippingLine" element
         */
        public void unsetEdiShippingLine()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes index 0 only. With duplicates, the next one moves up and becomes what
                // getEdiShippingLine returns.
                get_store().remove_element(EDISHIPPINGLINE$8, 0);
            }
        }

        /**
         * Gets the "ediTruckingCompany" element
         */
        public TruckingCompany getEdiTruckingCompany()
        {
            synchronized (monitor())
            {
                check_orphaned();
                TruckingCompany target = null;
                // Looks up ediTruckingCompany only. bondTruckingCompany has the same Java type but
                // its own QName, so neither accessor reads the other's node.
                target = (TruckingCompany) get_store().find_element_user(EDITRUCKINGCOMPANY$10, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }

        /**
         * True if has "ediTruckingCompany" element
         */
        public boolean isSetEdiTruckingCompany()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Counts ediTruckingCompany children; bond trucking company elements are not
                // included.
                return get_store().count_elements(EDITRUCKINGCOMPANY$10) != 0;
            }
        }

        /**
         * Sets the "ediTruckingCompany" element
         */
        public void setEdiTruckingCompany(TruckingCompany ediTruckingCompany)
        {
            // Find-or-add on index 0, then load the value, so the transaction keeps a single
            // ediTruckingCompany through repeated sets.
            generatedSetterHelperImpl(ediTruckingCompany, EDITRUCKINGCOMPANY$10, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }

        /**
         * Appends and returns a new empty "ediTruckingCompany" element
         */
        public TruckingCompany addNewEdiTruckingCompany()
        {
            synchronized (monitor())
            {
                check_orphaned();
                TruckingCompany target = null;
                // Appends a new, empty TruckingCompany under the ediTruckingCompany name, after
                // any existing one.
                target = (TruckingCompany) get_store().add_element_user(EDITRUCKINGCOMPANY$10);
                return target;
            }
        }

        /**
         * Unsets the "ediTruckingCompany" element
         */
        public void unsetEdiTruckingCompany()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Drops the first ediTruckingCompany. References obtained for it earlier become
                // orphaned.
                get_store().remove_element(EDITRUCKINGCOMPANY$10, 0);
            }
        }

        /**
         * Gets the "ediFlexFields" element
         */
        public EdiFlexFields getEdiFlexFields()
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiFlexFields target = null;
                // First ediFlexFields child, or null when the transaction carries no flex fields.
                target = (EdiFlexFields) get_store().find_element_user(EDIFLEXFIELDS$12, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }

        /**
         * True if has "ediFlexFields" element
         */
        public boolean isSetEdiFlexFields()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Presence check by count. Zero means no ediFlexFields element at all.
                return get_store().count_elements(EDIFLEXFIELDS$12) != 0;
            }
        }

        /**
         * Sets the "ediFlexFields" element
         */
        public void setEdiFlexFields(EdiFlexFields ediFlexFields)
        {
            // Updates the existing ediFlexFields in place or appends one, so there is never more
            // than one after this call alone.
            generatedSetterHelperImpl(ediFlexFields, EDIFLEXFIELDS$12, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }

        /**
         * Appends and returns a new empty "ediFlexFields" element
         */
        public EdiFlexFields addNewEdiFlexFields()
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiFlexFields target = null;
                // Returns an empty EdiFlexFields appended to this transaction. Its content is
                // filled through the returned object.
                target = (EdiFlexFields) get_store().add_element_user(EDIFLEXFIELDS$12);
                return target;
            }
        }

        /**
         * Unsets the "ediFlexFields" element
         */
        public void unsetEdiFlexFields()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes the first ediFlexFields. getEdiFlexFields then returns null unless a
                // duplicate remains.
                get_store().remove_element(EDIFLEXFIELDS$12, 0);
            }
        }

        /**
         * Gets the "ediReleaseFlexFields" element
         */
        public EdiReleaseFlexFields getEdiReleaseFlexFields()
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiReleaseFlexFields target = null;
                // ediReleaseFlexFields is a separate child from ediFlexFields, with its own Java
                // type. Setting one leaves the other untouched.
                target = (EdiReleaseFlexFields) get_store().find_element_user(EDIRELEASEFLEXFIELDS$14, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }

        /**
         * True if has "ediReleaseFlexFields" element
         */
        public boolean isSetEdiReleaseFlexFields()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // True when at least one ediReleaseFlexFields child is present.
                return get_store().count_elements(EDIRELEASEFLEXFIELDS$14) != 0;
            }
        }

        /**
         * Sets the "ediReleaseFlexFields" element
         */
        public void setEdiReleaseFlexFields(EdiReleaseFlexFields ediReleaseFlexFields)
        {
            // Singleton setter: rewrites index 0, adding it first if the transaction has none.
            generatedSetterHelperImpl(ediReleaseFlexFields, EDIRELEASEFLEXFIELDS$14, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }

        /**
         * Appends and returns a new empty "ediReleaseFlexFields" element
         */
        public EdiReleaseFlexFields addNewEdiReleaseFlexFields()
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiReleaseFlexFields target = null;
                // Appends a fresh EdiReleaseFlexFields without checking for an existing one.
                target = (EdiReleaseFlexFields) get_store().add_element_user(EDIRELEASEFLEXFIELDS$14);
                return target;
            }
        }

        /**
         * Unsets the "ediReleaseFlexFields" element
         */
        public void unsetEdiReleaseFlexFields()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes index 0 of ediReleaseFlexFields. Any live reference to it becomes
                // orphaned.
                get_store().remove_element(EDIRELEASEFLEXFIELDS$14, 0);
            }
        }

        /**
         * Gets the "ediStorageGuarantee" element
         */
        public EdiStorageGuarantee getEdiStorageGuarantee()
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiStorageGuarantee target = null;
                // Returns the live EdiStorageGuarantee child, or null when the element is absent.
                target = (EdiStorageGuarantee) get_store().find_element_user(EDISTORAGEGUARANTEE$16, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }

        /**
         * True if has "ediStorageGuarantee" element
         */
        public boolean isSetEdiStorageGuarantee()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Counts ediStorageGuarantee children; any non-zero count is reported as set.
                return get_store().count_elements(EDISTORAGEGUARANTEE$16) != 0;
            }
        }

        /**
         * Sets the "ediStorageGuarantee" element
         */
        public void setEdiStorageGuarantee(EdiStorageGuarantee ediStorageGuarantee)
        {
            // Loads the value into the existing ediStorageGuarantee, or into a new one appended
            // when there is none.
            generatedSetterHelperImpl(ediStorageGuarantee, EDISTORAGEGUARANTEE$16, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }

        /**
         * Appends and returns a new empty "ediStorageGuarantee" element
         */
        public EdiStorageGuarantee addNewEdiStorageGuarantee()
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiStorageGuarantee target = null;
                // Creates the element empty; it has no content until the caller fills the returned
                // object.
                target = (EdiStorageGuarantee) get_store().add_element_user(EDISTORAGEGUARANTEE$16);
                return target;
            }
        }

        /**
         * Unsets the "ediStorageGuarantee" element
         */
        public void unsetEdiStorageGuarantee()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes the first ediStorageGuarantee child.
                get_store().remove_element(EDISTORAGEGUARANTEE$16, 0);
            }
        }

        /**
         * Gets the "ediImportDeliveryOrder" element
         */
        public EdiImportDeliveryOrder getEdiImportDeliveryOrder()
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiImportDeliveryOrder target = null;
                // Returns the first ediImportDeliveryOrder or null. The returned object edits the
                // tree directly.
                target = (EdiImportDeliveryOrder) get_store().find_element_user(EDIIMPORTDELIVERYORDER$18, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }

        /**
         * True if has "ediImportDeliveryOrder" element
         */
        public boolean isSetEdiImportDeliveryOrder()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Presence test by element count, not by content.
                return get_store().count_elements(EDIIMPORTDELIVERYORDER$18) != 0;
            }
        }

        /**
         * Sets the "ediImportDeliveryOrder" element
         */
        public void setEdiImportDeliveryOrder(EdiImportDeliveryOrder ediImportDeliveryOrder)
        {
            // Keeps a single ediImportDeliveryOrder by reusing index 0 when it exists.
            generatedSetterHelperImpl(ediImportDeliveryOrder, EDIIMPORTDELIVERYORDER$18, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }

        /**
         * Appends and returns a new empty "ediImportDeliveryOrder" element
         */
        public EdiImportDeliveryOrder addNewEdiImportDeliveryOrder()
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiImportDeliveryOrder target = null;
                // Appends a new, empty delivery order element after any existing one.
                target = (EdiImportDeliveryOrder) get_store().add_element_user(EDIIMPORTDELIVERYORDER$18);
                return target;
            }
        }

        /**
         * Unsets the "ediImportDeliveryOrder" element
         */
        public void unsetEdiImportDeliveryOrder()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes the delivery order at index 0; objects held for it become orphaned.
                get_store().remove_element(EDIIMPORTDELIVERYORDER$18, 0);
            }
        }

        /**
         * Gets the "bondTruckingCompany" element
         */
        public TruckingCompany getBondTruckingCompany()
        {
            synchronized (monitor())
            {
                check_orphaned();
                TruckingCompany target = null;
                // Reads only the bondTruckingCompany element. The ediTruckingCompany accessors
                // cover the other TruckingCompany child.
                target = (TruckingCompany) get_store().find_element_user(BONDTRUCKINGCOMPANY$20, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }

        /**
         * True if has "bondTruckingCompany" element
         */
        public boolean isSetBondTruckingCompany()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // True when a bondTruckingCompany child exists, whatever ediTruckingCompany holds.
                return get_store().count_elements(BONDTRUCKINGCOMPANY$20) != 0;
            }
        }

        /**
         * Sets the "bondTruckingCompany" element
         */
        public void setBondTruckingCompany(TruckingCompany bondTruckingCompany)
        {
            // Reuses or appends the bondTruckingCompany at index 0, then loads the given company
            // into it.
            generatedSetterHelperImpl(bondTruckingCompany, BONDTRUCKINGCOMPANY$20, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }

        /**
         * Appends and returns a new empty "bondTruckingCompany" element
         */
        public TruckingCompany addNewBondTruckingCompany()
        {
            synchronized (monitor())
            {
                check_orphaned();
                TruckingCompany target = null;
                // Appends an empty TruckingCompany under the bondTruckingCompany name.
                target = (TruckingCompany) get_store().add_element_user(BONDTRUCKINGCOMPANY$20);
                return target;
            }
        }

        /**
         * Unsets the "bondTruckingCompany" element
         */
        public void unsetBondTruckingCompany()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes the first bondTruckingCompany element.
                get_store().remove_element(BONDTRUCKINGCOMPANY$20, 0);
            }
        }

        /**
         * Gets the "bondedDestination" element
         */
        public Port getBondedDestination()
        {
            synchronized (monitor())
            {
                check_orphaned();
                Port target = null;
                // Returns the Port-typed bondedDestination element. The text element
                // ediBondedDestination is separate and is read through getEdiBondedDestination.
                target = (Port) get_store().find_element_user(BONDEDDESTINATION$22, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }

        /**
         * True if has "bondedDestination" element
         */
        public boolean isSetBondedDestination()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Counts bondedDestination elements only.
                return get_store().count_elements(BONDEDDESTINATION$22) != 0;
            }
        }

        /**
         * Sets the "bondedDestination" element
         */
        public void setBondedDestination(Port bondedDestination)
        {
            // Find-or-add at index 0 keeps one bondedDestination while loading the new Port value.
            generatedSetterHelperImpl(bondedDestination, BONDEDDESTINATION$22, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }

        /**
         * Appends and returns a new empty "bondedDestination" element
         */
        public Port addNewBondedDestination()
        {
            synchronized (monitor())
            {
                check_orphaned();
                Port target = null;
                // Appends an empty Port element for the caller to fill.
                target = (Port) get_store().add_element_user(BONDEDDESTINATION$22);
                return target;
            }
        }

        /**
         * Unsets the "bondedDestination" element
         */
        public void unsetBondedDestination()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes the first bondedDestination child; references to it become orphaned.
                get_store().remove_element(BONDEDDESTINATION$22, 0);
            }
        }

        /**
         * Gets the "inbondStatus" element
         */
        public String getInbondStatus()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // Cast to SimpleValue because only the text is wanted here. The element's typed
                // InbondStatus object is reached through xgetInbondStatus.
                target = (SimpleValue) get_store().find_element_user(INBONDSTATUS$24, 0);
                if (target == null)
                {
                    return null;
                }
                // Returns the element's text. An absent element yields null, which no stored text
                // can be.
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "inbondStatus" element
         */
        public ReleaseTransactionDocument.ReleaseTransaction.InbondStatus xgetInbondStatus()
        {
            synchronized (monitor())
            {
                check_orphaned();
                ReleaseTransactionDocument.ReleaseTransaction.InbondStatus target = null;
                // Typed union object for the element, or null when absent. It gives access to the
                // member-specific API that the String getter hides.
                target = (ReleaseTransactionDocument.ReleaseTransaction.InbondStatus) get_store().find_element_user(INBONDSTATUS$24, 0);
                return target;
            }
        }

        /**
         * True if has "inbondStatus" element
         */
        public boolean isSetInbondStatus()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Presence check by count, independent of the element's text.
                return get_store().count_elements(INBONDSTATUS$24) != 0;
            }
        }

        /**
         * Sets the "inbondStatus" element
         */
        public void setInbondStatus(String inbondStatus)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // Looks for the existing element first so the setter never adds a second
                // inbondStatus.
                target = (SimpleValue) get_store().find_element_user(INBONDSTATUS$24, 0);
                if (target == null)
                {
                    // Reached only when no inbondStatus exists yet; the new element is appended
                    // and then given its text.
                    target = (SimpleValue) get_store().add_element_user(INBONDSTATUS$24);
                }
                // Replaces the element's text with the argument.
                target.setStringValue(inbondStatus);
            }
        }

        /**
         * Sets (as xml) the "inbondStatus" element
         */
        public void xsetInbondStatus(ReleaseTransactionDocument.ReleaseTransaction.InbondStatus inbondStatus)
        {
            synchronized (monitor())
            {
                check_orphaned();
                ReleaseTransactionDocument.ReleaseTransaction.InbondStatus target = null;
                // Same find-or-add as setInbondStatus, but the value comes from another
                // InbondStatus object.
                target = (ReleaseTransactionDocument.ReleaseTransaction.InbondStatus) get_store().find_element_user(INBONDSTATUS$24, 0);
                if (target == null)
                {
                    target = (ReleaseTransactionDocument.ReleaseTransaction.InbondStatus) get_store().add_element_user(INBONDSTATUS$24);
                }
                // Loads the given typed value into the found or newly added element.
                target.set(inbondStatus);
            }
        }

        /**
         * Unsets the "inbondStatus" element
         */
        public void unsetInbondStatus()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes the first inbondStatus element, after which getInbondStatus returns null
                // unless a duplicate remains.
                get_store().remove_element(INBONDSTATUS$24, 0);
            }
        }

        /**
         * Gets the "examStatus" element
         */
        public String getExamStatus()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // Text access to examStatus. Like inbondStatus, the element's typed form is a
                // union reached through xgetExamStatus.
                target = (SimpleValue) get_store().find_element_user(EXAMSTATUS$26, 0);
                if (target == null)
                {
                    return null;
                }
                // Null means the element is absent; otherwise the stored text is returned as is.
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "examStatus" element
         */
        public ReleaseTransactionDocument.ReleaseTransaction.ExamStatus xgetExamStatus()
        {
            synchronized (monitor())
            {
                check_orphaned();
                ReleaseTransactionDocument.ReleaseTransaction.ExamStatus target = null;
                // Returns the ExamStatus union object or null. The cast holds because the store
                // builds this child from the ExamStatus type.
                target = (ReleaseTransactionDocument.ReleaseTransaction.ExamStatus) get_store().find_element_user(EXAMSTATUS$26, 0);
                return target;
            }
        }

        /**
         * True if has "examStatus" element
         */
        public boolean isSetExamStatus()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // True when any examStatus element exists.
                return get_store().count_elements(EXAMSTATUS$26) != 0;
            }
        }

        /**
         * Sets the "examStatus" element
         */
        public void setExamStatus(String examStatus)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // Find first, add only when absent, so repeated sets rewrite one element.
                target = (SimpleValue) get_store().find_element_user(EXAMSTATUS$26, 0);
                if (target == null)
                {
                    // Appends the examStatus element the first time a value is set.
                    target = (SimpleValue) get_store().add_element_user(EXAMSTATUS$26);
                }
                target.setStringValue(examStatus);
            }
        }

        /**
         * Sets (as xml) the "examStatus" element
         */
        public void xsetExamStatus(ReleaseTransactionDocument.ReleaseTransaction.ExamStatus examStatus)
        {
            synchronized (monitor())
            {
                check_orphaned();
                ReleaseTransactionDocument.ReleaseTransaction.ExamStatus target = null;
                // Typed setter: finds or appends the element, then loads the given ExamStatus
                // value into it.
                target = (ReleaseTransactionDocument.ReleaseTransaction.ExamStatus) get_store().find_element_user(EXAMSTATUS$26, 0);
                if (target == null)
                {
                    target = (ReleaseTransactionDocument.ReleaseTransaction.ExamStatus) get_store().add_element_user(EXAMSTATUS$26);
                }
                target.set(examStatus);
            }
        }

        /**
         * Unsets the "examStatus" element
         */
        public void unsetExamStatus()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes the first examStatus element.
                get_store().remove_element(EXAMSTATUS$26, 0);
            }
        }

        /**
         * Gets the "ediBondedDestination" element
         */
        public String getEdiBondedDestination()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // Text of the ediBondedDestination element. It is an XmlString and has no link to
                // the Port-typed bondedDestination.
                target = (SimpleValue) get_store().find_element_user(EDIBONDEDDESTINATION$28, 0);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "ediBondedDestination" element
         */
        public org.apache.xmlbeans.XmlString xgetEdiBondedDestination()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // Returns the element as XmlString, or null when absent.
                target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(EDIBONDEDDESTINATION$28, 0);
                return target;
            }
        }

        /**
         * True if has "ediBondedDestination" element
         */
        public boolean isSetEdiBondedDestination()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Counts ediBondedDestination elements; zero means unset.
                return get_store().count_elements(EDIBONDEDDESTINATION$28) != 0;
            }
        }

        /**
         * Sets the "ediBondedDestination" element
         */
        public void setEdiBondedDestination(String ediBondedDestination)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_element_user(EDIBONDEDDESTINATION$28, 0);
                if (target == null)
                {
                    // Appended only on the first set, so the element stays single across repeated
                    // calls.
                    target = (SimpleValue) get_store().add_element_user(EDIBONDEDDESTINATION$28);
                }
                target.setStringValue(ediBondedDestination);
            }
        }

        /**
         * Sets (as xml) the "ediBondedDestination" element
         */
        public void xsetEdiBondedDestination(org.apache.xmlbeans.XmlString ediBondedDestination)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // Typed variant: the same find-or-add, then the XmlString value is loaded into the
                // element.
                target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(EDIBONDEDDESTINATION$28, 0);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlString) get_store().add_element_user(EDIBONDEDDESTINATION$28);
                }
                target.set(ediBondedDestination);
            }
        }

        /**
         * Unsets the "ediBondedDestination" element
         */
        public void unsetEdiBondedDestination()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes the first ediBondedDestination element.
                get_store().remove_element(EDIBONDEDDESTINATION$28, 0);
            }
        }

        /**
         * Gets the "freightKind" element
         */
        public String getFreightKind()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // Text of the freightKind element, or null when absent.
                target = (SimpleValue) get_store().find_element_user(FREIGHTKIND$30, 0);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "freightKind" element
         */
        public CargoFrieghtKind xgetFreightKind()
        {
            synchronized (monitor())
            {
                check_orphaned();
                CargoFrieghtKind target = null;
                // Typed view as CargoFrieghtKind, the schema type backing this element. Null when
                // absent.
                target = (CargoFrieghtKind) get_store().find_element_user(FREIGHTKIND$30, 0);
                return target;
            }
        }

        /**
         * True if has "freightKind" element
         */
        public boolean isSetFreightKind()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Presence by element count.
                return get_store().count_elements(FREIGHTKIND$30) != 0;
            }
        }

        /**
         * Sets the "freightKind" element
         */
        public void setFreightKind(String freightKind)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_element_user(FREIGHTKIND$30, 0);
                if (target == null)
                {
                    // Adds freightKind on the first set only. Later sets rewrite its text.
                    target = (SimpleValue) get_store().add_element_user(FREIGHTKIND$30);
                }
                target.setStringValue(freightKind);
            }
        }

        /**
         * Sets (as xml) the "freightKind" element
         */
        public void xsetFreightKind(CargoFrieghtKind freightKind)
        {
            synchronized (monitor())
            {
                check_orphaned();
                CargoFrieghtKind target = null;
                target = (CargoFrieghtKind) get_store().find_element_user(FREIGHTKIND$30, 0);
                if (target == null)
                {
                    // Appends the element when absent before loading the CargoFrieghtKind value.
                    target = (CargoFrieghtKind) get_store().add_element_user(FREIGHTKIND$30);
                }
                target.set(freightKind);
            }
        }

        /**
         * Unsets the "freightKind" element
         */
        public void unsetFreightKind()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes the first freightKind element.
                get_store().remove_element(FREIGHTKIND$30, 0);
            }
        }

        /**
         * Gets the "releaseIdentifierType" attribute
         */
        public String getReleaseIdentifierType()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // Attributes are fetched with find_attribute_user, which takes no index because an
                // element carries at most one attribute of a given name.
                target = (SimpleValue) get_store().find_attribute_user(RELEASEIDENTIFIERTYPE$32);
                if (target == null)
                {
                    return null;
                }
                // Returns the attribute's text, or null above when the attribute is absent.
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "releaseIdentifierType" attribute
         */
        public ReleaseTransactionDocument.ReleaseTransaction.ReleaseIdentifierType xgetReleaseIdentifierType()
        {
            synchronized (monitor())
            {
                check_orphaned();
                ReleaseTransactionDocument.ReleaseTransaction.ReleaseIdentifierType target = null;
                // Typed attribute object, or null when releaseIdentifierType is not present.
                target = (ReleaseTransactionDocument.ReleaseTransaction.ReleaseIdentifierType) get_store().find_attribute_user(RELEASEIDENTIFIERTYPE$32);
                return target;
            }
        }

        /**
         * True if has "releaseIdentifierType" attribute
         */
        public boolean isSetReleaseIdentifierType()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Attributes are tested by a null lookup rather than a count, since there can be
                // only one.
                return get_store().find_attribute_user(RELEASEIDENTIFIERTYPE$32) != null;
            }
        }

        /**
         * Sets the "releaseIdentifierType" attribute
         */
        public void setReleaseIdentifierType(String releaseIdentifierType)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_attribute_user(RELEASEIDENTIFIERTYPE$32);
                if (target == null)
                {
                    // Runs only when the attribute is absent, so the element never receives a
                    // second releaseIdentifierType.
                    target = (SimpleValue) get_store().add_attribute_user(RELEASEIDENTIFIERTYPE$32);
                }
                // Replaces the attribute's text with the argument.
                target.setStringValue(releaseIdentifierType);
            }
        }

        /**
         * Sets (as xml) the "releaseIdentifierType" attribute
         */
        public void xsetReleaseIdentifierType(ReleaseTransactionDocument.ReleaseTransaction.ReleaseIdentifierType releaseIdentifierType)
        {
            synchronized (monitor())
            {
                check_orphaned();
                ReleaseTransactionDocument.ReleaseTransaction.ReleaseIdentifierType target = null;
                // Find-or-add on the attribute, then the typed value is loaded through set.
                target = (ReleaseTransactionDocument.ReleaseTransaction.ReleaseIdentifierType) get_store().find_attribute_user(RELEASEIDENTIFIERTYPE$32);
                if (target == null)
                {
                    target = (ReleaseTransactionDocument.ReleaseTransaction.ReleaseIdentifierType) get_store().add_attribute_user(RELEASEIDENTIFIERTYPE$32);
                }
                target.set(releaseIdentifierType);
            }
        }

        /**
         * Unsets the "releaseIdentifierType" attribute
         */
        public void unsetReleaseIdentifierType()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes the attribute entirely; isSetReleaseIdentifierType then reports false.
                get_store().remove_attribute(RELEASEIDENTIFIERTYPE$32);
            }
        }

        /**
         * Gets the "releaseReferenceId" attribute
         */
        public String getReleaseReferenceId()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // Plain string attribute. The text is returned below, or null when absent.
                target = (SimpleValue) get_store().find_attribute_user(RELEASEREFERENCEID$34);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "releaseReferenceId" attribute
         */
        public org.apache.xmlbeans.XmlString xgetReleaseReferenceId()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // Returns the attribute as XmlString, or null when absent.
                target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(RELEASEREFERENCEID$34);
                return target;
            }
        }

        /**
         * True if has "releaseReferenceId" attribute
         */
        public boolean isSetReleaseReferenceId()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // True when the releaseReferenceId attribute is present, even with empty text.
                return get_store().find_attribute_user(RELEASEREFERENCEID$34) != null;
            }
        }

        /**
         * Sets the "releaseReferenceId" attribute
         */
        public void setReleaseReferenceId(String releaseReferenceId)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_attribute_user(RELEASEREFERENCEID$34);
                if (target == null)
                {
                    // Creates the attribute on first use; later calls overwrite its text.
                    target = (SimpleValue) get_store().add_attribute_user(RELEASEREFERENCEID$34);
                }
                target.setStringValue(releaseReferenceId);
            }
        }

        /**
         * Sets (as xml) the "releaseReferenceId" attribute
         */
        public void xsetReleaseReferenceId(org.apache.xmlbeans.XmlString releaseReferenceId)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(RELEASEREFERENCEID$34);
                if (target == null)
                {
                    // Adds the attribute when absent, then loads the given XmlString into it.
                    target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(RELEASEREFERENCEID$34);
                }
                target.set(releaseReferenceId);
            }
        }

        /**
         * Unsets the "releaseReferenceId" attribute
         */
        public void unsetReleaseReferenceId()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Deletes the releaseReferenceId attribute from the element.
                get_store().remove_attribute(RELEASEREFERENCEID$34);
            }
        }

        /**
         * Gets the "releaseIdentifierCategory" attribute
         */
        public String getReleaseIdentifierCategory()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // Text of the releaseIdentifierCategory attribute, whose typed form is a union of
                // two string members.
                target = (SimpleValue) get_store().find_attribute_user(RELEASEIDENTIFIERCATEGORY$36);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "releaseIdentifierCategory" attribute
         */
        public ReleaseTransactionDocument.ReleaseTransaction.ReleaseIdentifierCategory xgetReleaseIdentifierCategory()
        {
            synchronized (monitor())
            {
                check_orphaned();
                ReleaseTransactionDocument.ReleaseTransaction.ReleaseIdentifierCategory target = null;
                // Returns the union object, or null when the attribute is absent.
                target = (ReleaseTransactionDocument.ReleaseTransaction.ReleaseIdentifierCategory) get_store().find_attribute_user(RELEASEIDENTIFIERCATEGORY$36);
                return target;
            }
        }

        /**
         * True if has "releaseIdentifierCategory" attribute
         */
        public boolean isSetReleaseIdentifierCategory()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Presence by a null check on the attribute lookup.
                return get_store().find_attribute_user(RELEASEIDENTIFIERCATEGORY$36) != null;
            }
        }

        /**
         * Sets the "releaseIdentifierCategory" attribute
         */
        public void setReleaseIdentifierCategory(String releaseIdentifierCategory)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_attribute_user(RELEASEIDENTIFIERCATEGORY$36);
                if (target == null)
                {
                    // The attribute is created only if the lookup found none.
                    target = (SimpleValue) get_store().add_attribute_user(RELEASEIDENTIFIERCATEGORY$36);
                }
                target.setStringValue(releaseIdentifierCategory);
            }
        }

        /**
         * Sets (as xml) the "releaseIdentifierCategory" attribute
         */
        public void xsetReleaseIdentifierCategory(ReleaseTransactionDocument.ReleaseTransaction.ReleaseIdentifierCategory releaseIdentifierCategory)
        {
            synchronized (monitor())
            {
                check_orphaned();
                ReleaseTransactionDocument.ReleaseTransaction.ReleaseIdentifierCategory target = null;
                target = (ReleaseTransactionDocument.ReleaseTransaction.ReleaseIdentifierCategory) get_store().find_attribute_user(RELEASEIDENTIFIERCATEGORY$36);
                if (target == null)
                {
                    // Adds the attribute when needed, then loads the ReleaseIdentifierCategory
                    // value into it.
                    target = (ReleaseTransactionDocument.ReleaseTransaction.ReleaseIdentifierCategory) get_store().add_attribute_user(RELEASEIDENTIFIERCATEGORY$36);
                }
                target.set(releaseIdentifierCategory);
            }
        }

        /**
         * Unsets the "releaseIdentifierCategory" attribute
         */
        public void unsetReleaseIdentifierCategory()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes releaseIdentifierCategory.
                get_store().remove_attribute(RELEASEIDENTIFIERCATEGORY$36);
            }
        }

        /**
         * Gets the "ediCode" attribute
         */
        public String getEdiCode()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // Attribute named ediCode on releaseTransaction itself. It is unrelated to the
                // repeating ediAdditionalEdiCodes child elements.
                target = (SimpleValue) get_store().find_attribute_user(EDICODE$38);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "ediCode" attribute
         */
        public org.apache.xmlbeans.XmlString xgetEdiCode()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // XmlString view of the ediCode attribute, or null.
                target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(EDICODE$38);
                return target;
            }
        }

        /**
         * True if has "ediCode" attribute
         */
        public boolean isSetEdiCode()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // True only while the ediCode attribute exists.
                return get_store().find_attribute_user(EDICODE$38) != null;
            }
        }

        /**
         * Sets the "ediCode" attribute
         */
        public void setEdiCode(String ediCode)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_attribute_user(EDICODE$38);
                if (target == null)
                {
                    // Creates ediCode on the first set; later sets rewrite it.
                    target = (SimpleValue) get_store().add_attribute_user(EDICODE$38);
                }
                target.setStringValue(ediCode);
            }
        }

        /**
         * Sets (as xml) the "ediCode" attribute
         */
        public void xsetEdiCode(org.apache.xmlbeans.XmlString ediCode)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(EDICODE$38);
                if (target == null)
                {
                    // Typed setter with the same find-or-add step before loading the XmlString.
                    target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(EDICODE$38);
                }
                target.set(ediCode);
            }
        }

        /**
         * Unsets the "ediCode" attribute
         */
        public void unsetEdiCode()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes the ediCode attribute.
                get_store().remove_attribute(EDICODE$38);
            }
        }

        /**
         * Gets the "description" attribute
         */
        public String getDescription()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // Returns the description attribute's text, or null below when it is absent.
                target = (SimpleValue) get_store().find_attribute_user(DESCRIPTION$40);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "description" attribute
         */
        public org.apache.xmlbeans.XmlString xgetDescription()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // XmlString form of description, or null when absent.
                target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(DESCRIPTION$40);
                return target;
            }
        }

        /**
         * True if has "description" attribute
         */
        public boolean isSetDescription()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Presence of the description attribute.
                return get_store().find_attribute_user(DESCRIPTION$40) != null;
            }
        }

        /**
         * Sets the "description" attribute
         */
        public void setDescription(String description)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_attribute_user(DESCRIPTION$40);
                if (target == null)
                {
                    // Adds description only when it is absent.
                    target = (SimpleValue) get_store().add_attribute_user(DESCRIPTION$40);
                }
                target.setStringValue(description);
            }
        }

        /**
         * Sets (as xml) the "description" attribute
         */
        public void xsetDescription(org.apache.xmlbeans.XmlString description)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(DESCRIPTION$40);
                if (target == null)
                {
                    // Find-or-add, then the XmlString value is loaded.
                    target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(DESCRIPTION$40);
                }
                target.set(description);
            }
        }

        /**
         * Unsets the "description" attribute
         */
        public void unsetDescription()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes the description attribute.
                get_store().remove_attribute(DESCRIPTION$40);
            }
        }

        /**
         * Gets the "pinNbr" attribute
         */
        public String getPinNbr()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // pinNbr is held as a string attribute, so its text comes back unchanged with no
                // numeric conversion.
                target = (SimpleValue) get_store().find_attribute_user(PINNBR$42);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "pinNbr" attribute
         */
        public org.apache.xmlbeans.XmlString xgetPinNbr()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // XmlString view of pinNbr, or null when absent.
                target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(PINNBR$42);
                return target;
            }
        }

        /**
         * True if has "pinNbr" attribute
         */
        public boolean isSetPinNbr()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // True while the pinNbr attribute exists.
                return get_store().find_attribute_user(PINNBR$42) != null;
            }
        }

        /**
         * Sets the "pinNbr" attribute
         */
        public void setPinNbr(String pinNbr)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_attribute_user(PINNBR$42);
                if (target == null)
                {
                    // Creates pinNbr on first use.
                    target = (SimpleValue) get_store().add_attribute_user(PINNBR$42);
                }
                target.setStringValue(pinNbr);
            }
        }

        /**
         * Sets (as xml) the "pinNbr" attribute
         */
        public void xsetPinNbr(org.apache.xmlbeans.XmlString pinNbr)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(PINNBR$42);
                if (target == null)
                {
                    // Adds the attribute if absent, then loads the typed value.
                    target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(PINNBR$42);
                }
                target.set(pinNbr);
            }
        }

        /**
         * Unsets the "pinNbr" attribute
         */
        public void unsetPinNbr()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes pinNbr.
                get_store().remove_attribute(PINNBR$42);
            }
        }

        /**
         * Gets the "qty" attribute
         */
        public String getQty()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // qty is stored as string text; this code does no numeric parsing.
                target = (SimpleValue) get_store().find_attribute_user(QTY$44);
                if (target == null)
                {
                    return null;
                }
                // A caller that needs a number must parse this text itself. Null here means the
                // attribute is absent.
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "qty" attribute
         */
        public org.apache.xmlbeans.XmlString xgetQty()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // XmlString view of qty, or null.
                target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(QTY$44);
                return target;
            }
        }

        /**
         * True if has "qty" attribute
         */
        public boolean isSetQty()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Presence of the qty attribute.
                return get_store().find_attribute_user(QTY$44) != null;
            }
        }

        /**
         * Sets the "qty" attribute
         */
        public void setQty(String qty)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_attribute_user(QTY$44);
                if (target == null)
                {
                    // Adds qty on the first set; later sets overwrite it.
                    target = (SimpleValue) get_store().add_attribute_user(QTY$44);
                }
                target.setStringValue(qty);
            }
        }

        /**
         * Sets (as xml) the "qty" attribute
         */
        public void xsetQty(org.apache.xmlbeans.XmlString qty)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(QTY$44);
                if (target == null)
                {
                    // Typed setter with find-or-add before the load.
                    target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(QTY$44);
                }
                target.set(qty);
            }
        }

        /**
         * Unsets the "qty" attribute
         */
        public void unsetQty()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes qty.
                get_store().remove_attribute(QTY$44);
            }
        }

        /**
         * Gets the "isoCode" attribute
         */
        public String getIsoCode()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // Reads the lower-camel isoCode attribute only. ISOCODE$48 addresses the
                // differently cased ISOcode attribute.
                target = (SimpleValue) get_store().find_attribute_user(ISOCODE$46);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "isoCode" attribute
         */
        public org.apache.xmlbeans.XmlString xgetIsoCode()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // XmlString view of isoCode, or null.
                target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(ISOCODE$46);
                return target;
            }
        }

        /**
         * True if has "isoCode" attribute
         */
        public boolean isSetIsoCode()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // True for isoCode alone; an ISOcode attribute does not count.
                return get_store().find_attribute_user(ISOCODE$46) != null;
            }
        }

        /**
         * Sets the "isoCode" attribute
         */
        public void setIsoCode(String isoCode)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_attribute_user(ISOCODE$46);
                if (target == null)
                {
                    // Creates isoCode if absent. ISOcode is left as it is.
                    target = (SimpleValue) get_store().add_attribute_user(ISOCODE$46);
                }
                target.setStringValue(isoCode);
            }
        }

        /**
         * Sets (as xml) the "isoCode" attribute
         */
        public void xsetIsoCode(org.apache.xmlbeans.XmlString isoCode)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(ISOCODE$46);
                if (target == null)
                {
                    // Typed setter for isoCode using the same find-or-add.
                    target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(ISOCODE$46);
                }
                target.set(isoCode);
            }
        }

        /**
         * Unsets the "isoCode" attribute
         */
        public void unsetIsoCode()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes isoCode only.
                get_store().remove_attribute(ISOCODE$46);
            }
        }

        /**
         * Gets the "ISOcode" attribute
         */
        public String getISOcode()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // Reads the ISOcode attribute, which the store keeps apart from isoCode because of
                // the letter case.
                target = (SimpleValue) get_store().find_attribute_user(ISOCODE$48);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "ISOcode" attribute
         */
        public org.apache.xmlbeans.XmlString xgetISOcode()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // XmlString view of ISOcode, or null when absent.
                target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(ISOCODE$48);
                return target;
            }
        }

        /**
         * True if has "ISOcode" attribute
         */
        public boolean isSetISOcode()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Presence of ISOcode, independent of isoCode.
                return get_store().find_attribute_user(ISOCODE$48) != null;
            }
        }

        /**
         * Sets the "ISOcode" attribute
         */
        public void setISOcode(String isoCode)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_attribute_user(ISOCODE$48);
                if (target == null)
                {
                    // Adds ISOcode on the first set, whatever isoCode holds.
                    target = (SimpleValue) get_store().add_attribute_user(ISOCODE$48);
                }
                target.setStringValue(isoCode);
            }
        }

        /**
         * Sets (as xml) the "ISOcode" attribute
         */
        public void xsetISOcode(org.apache.xmlbeans.XmlString isoCode)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(ISOCODE$48);
                if (target == null)
                {
                    // Typed setter for ISOcode with find-or-add.
                    target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(ISOCODE$48);
                }
                target.set(isoCode);
            }
        }

        /**
         * Unsets the "ISOcode" attribute
         */
        public void unsetISOcode()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes ISOcode only.
                get_store().remove_attribute(ISOCODE$48);
            }
        }

        /**
         * Gets the "releaseQty" attribute
         */
        public String getReleaseQty()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // releaseQty, like qty, is string text on the element.
                target = (SimpleValue) get_store().find_attribute_user(RELEASEQTY$50);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "releaseQty" attribute
         */
        public org.apache.xmlbeans.XmlString xgetReleaseQty()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // XmlString view of releaseQty, or null.
                target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(RELEASEQTY$50);
                return target;
            }
        }

        /**
         * True if has "releaseQty" attribute
         */
        public boolean isSetReleaseQty()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // True while releaseQty exists.
                return get_store().find_attribute_user(RELEASEQTY$50) != null;
            }
        }

        /**
         * Sets the "releaseQty" attribute
         */
        public void setReleaseQty(String releaseQty)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_attribute_user(RELEASEQTY$50);
                if (target == null)
                {
                    // Creates releaseQty on the first set.
                    target = (SimpleValue) get_store().add_attribute_user(RELEASEQTY$50);
                }
                target.setStringValue(releaseQty);
            }
        }

        /**
         * Sets (as xml) the "releaseQty" attribute
         */
        public void xsetReleaseQty(org.apache.xmlbeans.XmlString releaseQty)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(RELEASEQTY$50);
                if (target == null)
                {
                    // Find-or-add, then the XmlString is loaded.
                    target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(RELEASEQTY$50);
                }
                target.set(releaseQty);
            }
        }

        /**
         * Unsets the "releaseQty" attribute
         */
        public void unsetReleaseQty()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes releaseQty.
                get_store().remove_attribute(RELEASEQTY$50);
            }
        }

        /**
         * Gets the "isResend" attribute
         */
        public Object getIsResend()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // isResend is read as a generic SimpleValue because its Java value type is exposed
                // only as Object.
                target = (SimpleValue) get_store().find_attribute_user(ISRESEND$52);
                if (target == null)
                {
                    return null;
                }
                // getObjectValue returns a Java object whose class follows the attribute's schema
                // type, so callers must test the type before casting.
                return target.getObjectValue();
            }
        }

        /**
         * Gets (as xml) the "isResend" attribute
         */
        public XmlBoolean xgetIsResend()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlBoolean target = null;
                // Typed view using the XmlBoolean interface from this package, or null when
                // absent.
                target = (XmlBoolean) get_store().find_attribute_user(ISRESEND$52);
                return target;
            }
        }

        /**
         * True if has "isResend" attribute
         */
        public boolean isSetIsResend()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Presence of isResend.
                return get_store().find_attribute_user(ISRESEND$52) != null;
            }
        }

        /**
         * Sets the "isResend" attribute
         */
        public void setIsResend(Object isResend)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_attribute_user(ISRESEND$52);
                if (target == null)
                {
                    // Adds isResend on the first set.
                    target = (SimpleValue) get_store().add_attribute_user(ISRESEND$52);
                }
                // setObjectValue takes a Java object and converts it into the attribute's value,
                // so the argument must be a kind this type accepts.
                target.setObjectValue(isResend);
            }
        }

        /**
         * Sets (as xml) the "isResend" attribute
         */
        public void xsetIsResend(XmlBoolean isResend)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlBoolean target = null;
                target = (XmlBoolean) get_store().find_attribute_user(ISRESEND$52);
                if (target == null)
                {
                    // Find-or-add, then the XmlBoolean value is loaded.
                    target = (XmlBoolean) get_store().add_attribute_user(ISRESEND$52);
                }
                target.set(isResend);
            }
        }

        /**
         * Unsets the "isResend" attribute
         */
        public void unsetIsResend()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes isResend.
                get_store().remove_attribute(ISRESEND$52);
            }
        }

        /**
         * Gets the "releaseNotes" attribute
         */
        public String getReleaseNotes()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // Free-text notes attribute. The text comes back below, or null when absent.
                target = (SimpleValue) get_store().find_attribute_user(RELEASENOTES$54);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "releaseNotes" attribute
         */
        public org.apache.xmlbeans.XmlString xgetReleaseNotes()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // XmlString view of releaseNotes, or null.
                target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(RELEASENOTES$54);
                return target;
            }
        }

        /**
         * True if has "releaseNotes" attribute
         */
        public boolean isSetReleaseNotes()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // True while releaseNotes exists.
                return get_store().find_attribute_user(RELEASENOTES$54) != null;
            }
        }

        /**
         * Sets the "releaseNotes" attribute
         */
        public void setReleaseNotes(String releaseNotes)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_attribute_user(RELEASENOTES$54);
                if (target == null)
                {
                    // Creates releaseNotes on the first set.
                    target = (SimpleValue) get_store().add_attribute_user(RELEASENOTES$54);
                }
                target.setStringValue(releaseNotes);
            }
        }

        /**
         * Sets (as xml) the "releaseNotes" attribute
         */
        public void xsetReleaseNotes(org.apache.xmlbeans.XmlString releaseNotes)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(RELEASENOTES$54);
                if (target == null)
                {
                    // Typed setter with find-or-add.
                    target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(RELEASENOTES$54);
                }
                target.set(releaseNotes);
            }
        }

        /**
         * Unsets the "releaseNotes" attribute
         */
        public void unsetReleaseNotes()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes releaseNotes.
                get_store().remove_attribute(RELEASENOTES$54);
            }
        }

        /**
         * Gets the "releasePostDate" attribute
         */
        public Object getReleasePostDate()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // releasePostDate is a union of a date member and a string member, so it is read
                // through the generic SimpleValue.
                target = (SimpleValue) get_store().find_attribute_user(RELEASEPOSTDATE$56);
                if (target == null)
                {
                    return null;
                }
                // The returned object's class follows whichever ReleasePostDate member matched the
                // text, so callers should check its type before casting.
                return target.getObjectValue();
            }
        }

        /**
         * Gets (as xml) the "releasePostDate" attribute
         */
        public ReleaseTransactionDocument.ReleaseTransaction.ReleasePostDate xgetReleasePostDate()
        {
            synchronized (monitor())
            {
                check_orphaned();
                ReleaseTransactionDocument.ReleaseTransaction.ReleasePostDate target = null;
                // Returns the ReleasePostDate union object, or null when the attribute is absent.
                target = (ReleaseTransactionDocument.ReleaseTransaction.ReleasePostDate) get_store().find_attribute_user(RELEASEPOSTDATE$56);
                return target;
            }
        }

        /**
         * True if has "releasePostDate" attribute
         */
        public boolean isSetReleasePostDate()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Presence of releasePostDate.
                return get_store().find_attribute_user(RELEASEPOSTDATE$56) != null;
            }
        }

        /**
         * Sets the "releasePostDate" attribute
         */
        public void setReleasePostDate(Object releasePostDate)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_attribute_user(RELEASEPOSTDATE$56);
                if (target == null)
                {
                    // Adds the attribute on the first set.
                    target = (SimpleValue) get_store().add_attribute_user(RELEASEPOSTDATE$56);
                }
                // Converts the Java object into the union's value. It must fit one of the two
                // member types.
                target.setObjectValue(releasePostDate);
            }
        }

        /**
         * Sets (as xml) the "releasePostDate" attribute
         */
        public void xsetReleasePostDate(ReleaseTransactionDocument.ReleaseTransaction.ReleasePostDate releasePostDate)
        {
            synchronized (monitor())
            {
                check_orphaned();
                ReleaseTransactionDocument.ReleaseTransaction.ReleasePostDate target = null;
                target = (ReleaseTransactionDocument.ReleaseTransaction.ReleasePostDate) get_store().find_attribute_user(RELEASEPOSTDATE$56);
                if (target == null)
                {
                    // Find-or-add, then the ReleasePostDate value is loaded.
                    target = (ReleaseTransactionDocument.ReleaseTransaction.ReleasePostDate) get_store().add_attribute_user(RELEASEPOSTDATE$56);
                }
                target.set(releasePostDate);
            }
        }

        /**
         * Unsets the "releasePostDate" attribute
         */
        public void unsetReleasePostDate()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes releasePostDate.
                get_store().remove_attribute(RELEASEPOSTDATE$56);
            }
        }
        /**
         * An XML releasePostDate(@http://www.talbero.com/argo).
         *
         * This is an union type. Instances are of one of the following types:
         *     com.talbero.argo.ReleaseTransactionDocument$ReleaseTransaction$ReleasePostDate$Member
         *     com.talbero.argo.ReleaseTransactionDocument$ReleaseTransaction$ReleasePostDate$Member2
         */
        public static class ReleasePostDateImpl extends XmlUnionImpl implements ReleaseTransactionDocument.ReleaseTransaction.ReleasePostDate, ReleaseTransactionDocument.ReleaseTransaction.ReleasePostDate.Member, ReleaseTransactionDocument.ReleaseTransaction.ReleasePostDate.Member2
        {
            /**
             * Pinned serialization version for the union value class.
             */
            private static final long serialVersionUID = 1L;

            /**
             * The public constructor fixes the superclass flag to false. XmlUnionImpl keeps the
             * union's SchemaType and checks incoming values against its member types.
             */
            public ReleasePostDateImpl(SchemaType sType)
            {
                super(sType, false);
            }

            /**
             * The protected variant lets a subclass choose the flag passed up to XmlUnionImpl.
             */
            protected ReleasePostDateImpl(SchemaType sType, boolean b)
            {
                super(sType, b);
            }
            /**
             * An anonymous inner XML type.
             *
             * This is an atomic type that is a restriction of com.talbero.argo.ReleaseTransactionDocument$ReleaseTransaction$ReleasePostDate$Member2.
             */
            public static class MemberImpl2 extends JavaStringHolderEx implements ReleaseTransactionDocument.ReleaseTransaction.ReleasePostDate.Member2
            {
                private static final long serialVersionUID = 1L;

                /**
                 * String member of the ReleasePostDate union. JavaStringHolderEx holds the text
                 * under the restrictions carried by sType.
                 */
                public MemberImpl2(SchemaType sType)
                {
                    super(sType, false);
                }

                /**
                 * Lets a subclass pass its own flag to JavaStringHolderEx.
                 */
                protected MemberImpl2(SchemaType sType, boolean b)
                {
                    super(sType, b);
                }
            }
            /**
             * An anonymous inner XML type.
             *
             * This is an atomic type that is a restriction of com.talbero.argo.ReleaseTransactionDocument$ReleaseTransaction$ReleasePostDate$Member.
             */
            public static class MemberImpl extends JavaGDateHolderEx implements ReleaseTransactionDocument.ReleaseTransaction.ReleasePostDate.Member
            {
                private static final long serialVersionUID = 1L;

                /**
                 * Date member of the union. JavaGDateHolderEx stores the value as an XML Gregorian
                 * date of the kind described by sType.
                 */
                public MemberImpl(SchemaType sType)
                {
                    super(sType, false);
                }

                /**
                 * Subclass entry point that forwards the flag to JavaGDateHolderEx.
                 */
                protected MemberImpl(SchemaType sType, boolean b)
                {
                    super(sType, b);
                }
            }
        }
        /**
         * An XML releaseIdentifierCategory(@http://www.talbero.com/argo).
         *
         * This is an union type. Instances are of one of the following types:
         *     com.talbero.argo.ReleaseTransactionDocument$ReleaseTransaction$ReleaseIdentifierCategory$Member
         *     com.talbero.argo.ReleaseTransactionDocument$ReleaseTransaction$ReleaseIdentifierCategory$Member2
         */
        public static class ReleaseIdentifierCategoryImpl extends XmlUnionImpl implements ReleaseTransactionDocument.ReleaseTransaction.ReleaseIdentifierCategory, ReleaseTransactionDocument.ReleaseTransaction.ReleaseIdentifierCategory.Member, ReleaseTransactionDocument.ReleaseTransaction.ReleaseIdentifierCategory.Member2
        {
            private static final long serialVersionUID = 1L;

            /**
             * Union value class for releaseIdentifierCategory, built with the flag set to false.
             */
            public ReleaseIdentifierCategoryImpl(SchemaType sType)
            {
                super(sType, false);
            }

            /**
             * Protected constructor for subclasses that need a different flag.
             */
            protected ReleaseIdentifierCategoryImpl(SchemaType sType, boolean b)
            {
                super(sType, b);
            }
            /**
             * An anonymous inner XML type.
             *
             * This is an atomic type that is a restriction of com.talbero.argo.ReleaseTransactionDocument$ReleaseTransaction$ReleaseIdentifierCategory$Member2.
             */
            public static class MemberImpl2 extends JavaStringHolderEx implements ReleaseTransactionDocument.ReleaseTransaction.ReleaseIdentifierCategory.Member2
            {
                private static final long serialVersionUID = 1L;

                /**
                 * Second string member of the category union, restricted as its sType defines.
                 */
                public MemberImpl2(SchemaType sType)
                {
                    super(sType, false);
                }

                /**
                 * Forwards a caller-chosen flag to JavaStringHolderEx.
                 */
                protected MemberImpl2(SchemaType sType, boolean b)
                {
                    super(sType, b);
                }
            }
            /**
             * An anonymous inner XML type.
             *
             * This is an atomic type that is a restriction of com.talbero.argo.ReleaseTransactionDocument$ReleaseTransaction$ReleaseIdentifierCategory$Member.
             */
            public static class MemberImpl extends JavaStringHolderEx implements ReleaseTransactionDocument.ReleaseTransaction.ReleaseIdentifierCategory.Member
            {
                private static final long serialVersionUID = 1L;

                /**
                 * First member of the category union. Both members hold strings, so either one can
                 * carry the text.
                 */
                public MemberImpl(SchemaType sType)
                {
                    super(sType, false);
                }

                /**
                 * Protected constructor variant for subclasses.
                 */
                protected MemberImpl(SchemaType sType, boolean b)
                {
                    super(sType, b);
                }
            }
        }
        /**
         * An XML releaseIdentifierType(@http://www.talbero.com/argo).
         *
         * This is an atomic type that is a restriction of com.talbero.argo.ReleaseTransactionDocument$ReleaseTransaction$ReleaseIdentifierType.
         */
        public static class ReleaseIdentifierTypeImpl extends JavaStringHolderEx implements ReleaseTransactionDocument.ReleaseTransaction.ReleaseIdentifierType
        {
            private static final long serialVersionUID = 1L;

            /**
             * releaseIdentifierType is a single restricted string type, not a union, so one
             * JavaStringHolderEx holds its value directly.
             */
            public ReleaseIdentifierTypeImpl(SchemaType sType)
            {
                super(sType, false);
            }

            /**
             * Lets a subclass set the superclass flag itself.
             */
            protected ReleaseIdentifierTypeImpl(SchemaType sType, boolean b)
            {
                super(sType, b);
            }
        }
        /**
         * An XML examStatus(@http://www.talbero.com/argo).
         *
         * This is an union type. Instances are of one of the following types:
         *     com.talbero.argo.ReleaseTransactionDocument$ReleaseTransaction$ExamStatus$Member
         *     com.talbero.argo.ReleaseTransactionDocument$ReleaseTransaction$ExamStatus$Member2
         */
        public static class ExamStatusImpl extends XmlUnionImpl implements ReleaseTransactionDocument.ReleaseTransaction.ExamStatus, ReleaseTransactionDocument.ReleaseTransaction.ExamStatus.Member, ReleaseTransactionDocument.ReleaseTransaction.ExamStatus.Member2
        {
            private static final long serialVersionUID = 1L;

            /**
             * Union value class for examStatus, created with the flag set to false.
             */
            public ExamStatusImpl(SchemaType sType)
            {
                super(sType, false);
            }

            /**
             * Protected constructor variant for subclasses.
             */
            protected ExamStatusImpl(SchemaType sType, boolean b)
            {
                super(sType, b);
            }
            /**
             * An anonymous inner XML type.
             *
             * This is an atomic type that is a restriction of com.talbero.argo.ReleaseTransactionDocument$ReleaseTransaction$ExamStatus$Member2.
             */
            public static class MemberImpl2 extends JavaStringHolderEx implements ReleaseTransactionDocument.ReleaseTransaction.ExamStatus.Member2
            {
                private static final long serialVersionUID = 1L;

                /**
                 * Free string member of the examStatus union, for text outside the enumerated
                 * member.
                 */
                public MemberImpl2(SchemaType sType)
                {
                    super(sType, false);
                }

                /**
                 * Forwards the flag to JavaStringHolderEx.
                 */
                protected MemberImpl2(SchemaType sType, boolean b)
                {
                    super(sType, b);
                }
            }
            /**
             * An anonymous inner XML type.
             *
             * This is an atomic type that is a restriction of com.talbero.argo.ReleaseTransactionDocument$ReleaseTransaction$ExamStatus$Member.
             */
            public static class MemberImpl extends JavaStringEnumerationHolderEx implements ReleaseTransactionDocument.ReleaseTransaction.ExamStatus.Member
            {
                private static final long serialVersionUID = 1L;

                /**
                 * Enumerated member of the examStatus union. JavaStringEnumerationHolderEx limits
                 * its text to the values enumerated in sType.
                 */
                public MemberImpl(SchemaType sType)
                {
                    super(sType, false);
                }

                /**
                 * Lets a subclass pass its own flag.
                 */
                protected MemberImpl(SchemaType sType, boolean b)
                {
                    super(sType, b);
                }
            }
        }
        /**
         * An XML inbondStatus(@http://www.talbero.com/argo).
         *
         * This is an union type. Instances are of one of the following types:
         *     com.talbero.argo.ReleaseTransactionDocument$ReleaseTransaction$InbondStatus$Member
         *     com.talbero.argo.ReleaseTransactionDocument$ReleaseTransaction$InbondStatus$Member2
         */
        public static class InbondStatusImpl extends XmlUnionImpl implements ReleaseTransactionDocument.ReleaseTransaction.InbondStatus, ReleaseTransactionDocument.ReleaseTransaction.InbondStatus.Member, ReleaseTransactionDocument.ReleaseTransaction.InbondStatus.Member2
        {
            private static final long serialVersionUID = 1L;

            /**
             * Union value class for inbondStatus, shaped like ExamStatusImpl.
             */
            public InbondStatusImpl(SchemaType sType)
            {
                super(sType, false);
            }

            /**
             * Protected constructor variant for subclasses.
             */
            protected InbondStatusImpl(SchemaType sType, boolean b)
            {
                super(sType, b);
            }
            /**
             * An anonymous inner XML type.
             *
             * This is an atomic type that is a restriction of com.talbero.argo.ReleaseTransactionDocument$ReleaseTransaction$InbondStatus$Member2.
             */
            public static class MemberImpl2 extends JavaStringHolderEx implements ReleaseTransactionDocument.ReleaseTransaction.InbondStatus.Member2
            {
                private static final long serialVersionUID = 1L;

                /**
                 * String member of the inbondStatus union, holding text that is not bound to the
                 * enumeration.
                 */
                public MemberImpl2(SchemaType sType)
                {
                    super(sType, false);
                }

                /**
                 * Forwards a caller-chosen flag to JavaStringHolderEx.
                 */
                protected MemberImpl2(SchemaType sType, boolean b)
                {
                    super(sType, b);
                }
            }
            /**
             * An anonymous inner XML type.
             *
             * This is an atomic type that is a restriction of com.talbero.argo.ReleaseTransactionDocument$ReleaseTransaction$InbondStatus$Member.
             */
            public static class MemberImpl extends JavaStringEnumerationHolderEx implements ReleaseTransactionDocument.ReleaseTransaction.InbondStatus.Member
            {
                private static final long serialVersionUID = 1L;

                /**
                 * Enumerated member of the inbondStatus union. Its text is restricted to the
                 * values enumerated in sType.
                 */
                public MemberImpl(SchemaType sType)
                {
                    super(sType, false);
                }

                /**
                 * Protected constructor that forwards the flag to JavaStringEnumerationHolderEx.
                 */
                protected MemberImpl(SchemaType sType, boolean b)
                {
                    super(sType, b);
                }
            }
        }
    }
}
