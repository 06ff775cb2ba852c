/*
 * Maps a document whose root element is "vermasTransaction" onto Java, and the nested class maps
 * that element's children. The document class gets, sets or appends the root. The nested class
 * extends the base transaction binding and adds six child elements, each looked up in the store by
 * qualified name at index 0. ediContainer has only get, set and addNew, while the other five also
 * offer isSet and unset. Reads and additions run under the object's monitor after a check that the
 * object is still attached; the set methods hand the write to a base-class helper instead.
 */
package com.talbero.argo.impl;

import com.talbero.argo.EdiCommodity;
import com.talbero.argo.EdiContainer;
import com.talbero.argo.EdiFacility;
import com.talbero.argo.EdiFlexFields;
import com.talbero.argo.EdiReference;
import com.talbero.argo.EdiVesselVisit;
import com.talbero.argo.VermasTransactionDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class VermasTransactionDocumentImpl extends XmlComplexContentImpl implements VermasTransactionDocument
{
    private static final long serialVersionUID = 1L;

    public VermasTransactionDocumentImpl(SchemaType sType)
    {
        super(sType);
    }

    /**
     * The root is matched on namespace plus local name; if a document's root uses another
     * namespace, getVermasTransaction returns null.
     */
    private static final QName VERMASTRANSACTION$0 = new QName("http://www.talbero.com/argo", "vermasTransaction");

    /**
     * Gets the "vermasTransaction" element
     */
    public VermasTransaction getVermasTransaction()
    {
        synchronized (monitor()) {
            check_orphaned();
            VermasTransaction target = null;
            // Index 0 takes the first matching child, so a second root appended by a repeated
            // addNew call is never returned here.
            target = (VermasTransaction) get_store().find_element_user(VERMASTRANSACTION$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "vermasTransaction" element
     */
    public void setVermasTransaction(VermasTransaction vermasTransaction)
    {
        // Passes index 0 and kind 1 to the base-class helper, which writes the given value into
        // the first "vermasTransaction" child and creates that child when it is absent; this
        // method takes no monitor itself.
        generatedSetterHelperImpl(vermasTransaction, VERMASTRANSACTION$0, 0, (short) 1);
    }

    /**
     * Appends and returns a new empty "vermasTransaction" element
     */
    public VermasTransaction addNewVermasTransaction()
    {
        synchronized (monitor()) {
            check_orphaned();
            VermasTransaction target = null;
            // add_element_user appends a fresh empty child even when one already exists, so two
            // calls leave two roots and the getter still returns the first.
            target = (VermasTransaction) get_store().add_element_user(VERMASTRANSACTION$0);
            return target;
        }
    }

    /**
     * An XML vermasTransaction(@http://www.talbero.com/argo).
     * <p/>
     * This is a complex type.
     */
    public static class VermasTransactionImpl extends BasetransactionImpl implements VermasTransaction
    {
        private static final long serialVersionUID = 1L;

        /**
         * Built on the base transaction binding, so the store also holds the base type's content;
         * the six names below are the children this subtype adds.
         */
        public VermasTransactionImpl(SchemaType sType)
        {
            super(sType);
        }

        /**
         * Each constant is the store lookup key for one child; facility's local name has no "edi"
         * prefix even though its type is EdiFacility.
         */
        private static final QName EDICONTAINER$0 = new QName("http://www.talbero.com/argo", "ediContainer");
        private static final QName EDICOMMODITY$2 = new QName("http://www.talbero.com/argo", "ediCommodity");
        private static final QName EDIVESSELVISIT$4 = new QName("http://www.talbero.com/argo", "ediVesselVisit");
        private static final QName EDIREFERENCE$6 = new QName("http://www.talbero.com/argo", "ediReference");
        private static final QName EDIFLEXFIELDS$8 = new QName("http://www.talbero.com/argo", "ediFlexFields");
        private static final QName FACILITY$10 = new QName("http://www.talbero.com/argo", "facility");

        /**
         * Gets the "ediContainer" element
         */
        public EdiContainer getEdiContainer()
        {
            synchronized (monitor()) {
                check_orphaned();
                EdiContainer target = null;
                // Returns the first ediContainer child or null; with no isSet method for this
                // element, callers test presence by comparing this result with null.
                target = (EdiContainer) get_store().find_element_user(EDICONTAINER$0, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * Sets the "ediContainer" element
         */
        public void setEdiContainer(EdiContainer ediContainer)
        {
            // Overwrites the first ediContainer child's contents, or creates the child when
            // absent, by way of the base-class helper.
            generatedSetterHelperImpl(ediContainer, EDICONTAINER$0, 0, (short) 1);
        }

        /**
         * Appends and returns a new empty "ediContainer" element
         */
        public EdiContainer addNewEdiContainer()
        {
            synchronized (monitor()) {
                check_orphaned();
                EdiContainer target = null;
                // Appends rather than replaces; call it only when no ediContainer exists yet,
                // otherwise the getter keeps returning the older one.
                target = (EdiContainer) get_store().add_element_user(EDICONTAINER$0);
                return target;
            }
        }

        /**
         * Gets the "ediCommodity" element
         */
        public EdiCommodity getEdiCommodity()
        {
            synchronized (monitor()) {
                check_orphaned();
                EdiCommodity target = null;
                // First-match lookup as in the other getters; null means there is no ediCommodity
                // child.
                target = (EdiCommodity) get_store().find_element_user(EDICOMMODITY$2, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * True if has "ediCommodity" element
         */
        public boolean isSetEdiCommodity()
        {
            synchronized (monitor()) {
                check_orphaned();
                // Counts matching children instead of fetching one; any count above zero,
                // including duplicates from repeated addNew calls, reports true.
                return get_store().count_elements(EDICOMMODITY$2) != 0;
            }
        }

        /**
         * Sets the "ediCommodity" element
         */
        public void setEdiCommodity(EdiCommodity ediCommodity)
        {
            generatedSetterHelperImpl(ediCommodity, EDICOMMODITY$2, 0, (short) 1);
        }

        /**
         * Appends and returns a new empty "ediCommodity" element
         */
        public EdiCommodity addNewEdiCommodity()
        {
            synchronized (monitor()) {
                check_orphaned();
                EdiCommodity target = null;
                // A new empty ediCommodity is appended after any existing one and must be filled
                // in by the caller.
                target = (EdiCommodity) get_store().add_element_user(EDICOMMODITY$2);
                return target;
            }
        }

        /**
         * Unsets the "ediCommodity" element
         */
        public void unsetEdiCommodity()
        {
            synchronized (monitor()) {
                check_orphaned();
                // Removes only the first ediCommodity child; if two were appended,
                // isSetEdiCommodity still returns true afterwards.
                get_store().remove_element(EDICOMMODITY$2, 0);
            }
        }

        /**
         * Gets the "ediVesselVisit" element
         */
        public EdiVesselVisit getEdiVesselVisit()
        {
            synchronized (monitor()) {
                check_orphaned();
                EdiVesselVisit target = null;
                target = (EdiVesselVisit) get_store().find_element_user(EDIVESSELVISIT$4, 0);
                if (target == null) {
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
            synchronized (monitor()) {
                check_orphaned();
                // Same count-based test as isSetEdiCommodity, applied to ediVesselVisit.
                return get_store().count_elements(EDIVESSELVISIT$4) != 0;
            }
        }

        /**
         * Sets the "ediVesselVisit" element
         */
        public void setEdiVesselVisit(EdiVesselVisit ediVesselVisit)
        {
            // Replaces or creates the first ediVesselVisit child through the shared helper, so it
            // never adds a second one.
            generatedSetterHelperImpl(ediVesselVisit, EDIVESSELVISIT$4, 0, (short) 1);
        }

        /**
         * Appends and returns a new empty "ediVesselVisit" element
         */
        public EdiVesselVisit addNewEdiVesselVisit()
        {
            synchronized (monitor()) {
                check_orphaned();
                EdiVesselVisit target = null;
                target = (EdiVesselVisit) get_store().add_element_user(EDIVESSELVISIT$4);
                return target;
            }
        }

        /**
         * Unsets the "ediVesselVisit" element
         */
        public void unsetEdiVesselVisit()
        {
            synchronized (monitor()) {
                check_orphaned();
                // After this, getEdiVesselVisit returns null unless an extra child had been
                // appended earlier, in which case that one moves to index 0.
                get_store().remove_element(EDIVESSELVISIT$4, 0);
            }
        }

        /**
         * Gets the "ediReference" element
         */
        public EdiReference getEdiReference()
        {
            synchronized (monitor()) {
                check_orphaned();
                EdiReference target = null;
                target = (EdiReference) get_store().find_element_user(EDIREFERENCE$6, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * True if has "ediReference" element
         */
        public boolean isSetEdiReference()
        {
            synchronized (monitor()) {
                check_orphaned();
                // True once any ediReference child exists, whether it came from setEdiReference or
                // addNewEdiReference.
                return get_store().count_elements(EDIREFERENCE$6) != 0;
            }
        }

        /**
         * Sets the "ediReference" element
         */
        public void setEdiReference(EdiReference ediReference)
        {
            generatedSetterHelperImpl(ediReference, EDIREFERENCE$6, 0, (short) 1);
        }

        /**
         * Appends and returns a new empty "ediReference" element
         */
        public EdiReference addNewEdiReference()
        {
            synchronized (monitor()) {
                check_orphaned();
                EdiReference target = null;
                // Returns the appended child so the caller can fill it in place; its contents stay
                // empty until then.
                target = (EdiReference) get_store().add_element_user(EDIREFERENCE$6);
                return target;
            }
        }

        /**
         * Unsets the "ediReference" element
         */
        public void unsetEdiReference()
        {
            synchronized (monitor()) {
                check_orphaned();
                // Index 0 removal, matching the index the getter and setter use.
                get_store().remove_element(EDIREFERENCE$6, 0);
            }
        }

        /**
         * Gets the "ediFlexFields" element
         */
        public EdiFlexFields getEdiFlexFields()
        {
            synchronized (monitor()) {
                check_orphaned();
                EdiFlexFields target = null;
                // Returns the first ediFlexFields child or null.
                target = (EdiFlexFields) get_store().find_element_user(EDIFLEXFIELDS$8, 0);
                if (target == null) {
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
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(EDIFLEXFIELDS$8) != 0;
            }
        }

        /**
         * Sets the "ediFlexFields" element
         */
        public void setEdiFlexFields(EdiFlexFields ediFlexFields)
        {
            // Same helper call as the other setters; index 0 keeps reads and writes on the same
            // child.
            generatedSetterHelperImpl(ediFlexFields, EDIFLEXFIELDS$8, 0, (short) 1);
        }

        /**
         * Appends and returns a new empty "ediFlexFields" element
         */
        public EdiFlexFields addNewEdiFlexFields()
        {
            synchronized (monitor()) {
                check_orphaned();
                EdiFlexFields target = null;
                target = (EdiFlexFields) get_store().add_element_user(EDIFLEXFIELDS$8);
                return target;
            }
        }

        /**
         * Unsets the "ediFlexFields" element
         */
        public void unsetEdiFlexFields()
        {
            synchronized (monitor()) {
                check_orphaned();
                // Removes the first ediFlexFields child; isSetEdiFlexFields then reports whether
                // any other copy remains.
                get_store().remove_element(EDIFLEXFIELDS$8, 0);
            }
        }

        /**
         * Gets the "facility" element
         */
        public EdiFacility getFacility()
        {
            synchronized (monitor()) {
                check_orphaned();
                EdiFacility target = null;
                // Lookup uses the "facility" name; the result is typed as EdiFacility.
                target = (EdiFacility) get_store().find_element_user(FACILITY$10, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * True if has "facility" element
         */
        public boolean isSetFacility()
        {
            synchronized (monitor()) {
                check_orphaned();
                // Presence is decided by count, so a facility element with empty content still
                // counts as set.
                return get_store().count_elements(FACILITY$10) != 0;
            }
        }

        /**
         * Sets the "facility" element
         */
        public void setFacility(EdiFacility facility)
        {
            generatedSetterHelperImpl(facility, FACILITY$10, 0, (short) 1);
        }

        /**
         * Appends and returns a new empty "facility" element
         */
        public EdiFacility addNewFacility()
        {
            synchronized (monitor()) {
                check_orphaned();
                EdiFacility target = null;
                // Appends an empty facility child; a second call produces a second facility that
                // getFacility never returns.
                target = (EdiFacility) get_store().add_element_user(FACILITY$10);
                return target;
            }
        }

        /**
         * Unsets the "facility" element
         */
        public void unsetFacility()
        {
            synchronized (monitor()) {
                check_orphaned();
                // Removes the first facility child only.
                get_store().remove_element(FACILITY$10, 0);
            }
        }
    }
}
