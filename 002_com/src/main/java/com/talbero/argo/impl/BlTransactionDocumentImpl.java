/*
 * Gives typed read and write access to an XML document whose root child is a blTransaction
 * element, with all data kept in the underlying XMLBeans store rather than in Java fields. The
 * outer class reaches that root child. The nested BlTransactionImpl exposes a set of optional
 * single children (bill of lading, vessel visit, facilities, parties and ports) plus two repeating
 * children. The innermost EdiBlItemHolderImpl exposes the equipment and item lists inside each
 * holder. Each accessor that calls the store directly first checks that the object is still
 * attached, and most of them hold the store's monitor while they work. The list views read and
 * write straight through to the store and keep no copy of their own.
 */
package com.talbero.argo.impl;

import com.talbero.argo.BlTransactionDocument;
import com.talbero.argo.Consignee;
import com.talbero.argo.EdiAgent;
import com.talbero.argo.EdiBillOfLading;
import com.talbero.argo.EdiBlEquipment;
import com.talbero.argo.EdiBlItem;
import com.talbero.argo.EdiFacility;
import com.talbero.argo.EdiVesselVisit;
import com.talbero.argo.Port;
import com.talbero.argo.Shipper;
import com.talbero.argo.TruckingCompany;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document holding a "blTransaction" element.
 * This is a complex type.
 */
public class BlTransactionDocumentImpl extends XmlComplexContentImpl implements BlTransactionDocument {
    /**
     * Fixed serialization version for this class; Java treats a serialized form as compatible only
     * while this value matches.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Qualified name of the root child. The store compares namespace URI and local part exactly,
     * so changing either string makes the getter below return null for documents that already
     * exist.
     */
    private static final QName BLTRANSACTION$0 =
            new QName("http://www.talbero.com/argo", "blTransaction");

    /**
     * Passes the schema type that describes this document to the base class. The class keeps no
     * instance fields, so every value is read from the store.
     */
    public BlTransactionDocumentImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Gets the "blTransaction" element
     */
    public BlTransaction getBlTransaction() {
        // Takes the monitor of the underlying XML store so the lookup cannot interleave with a
        // change made by another object that holds the same lock.
        synchronized (monitor()) {
            // Fails fast when this object has been detached from its store, instead of reading
            // from a tree it no longer belongs to.
            check_orphaned();
            BlTransaction target = null;
            // Index 0 asks for the first child element with this name. A document holding two such
            // children still yields only the first.
            target = (BlTransaction) get_store().find_element_user(BLTRANSACTION$0, 0);
            // An absent element yields null here rather than an exception, unlike the indexed list
            // getters further down.
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "blTransaction" element
     */
    public void setBlTransaction(BlTransaction blTransaction) {
        // Hands the value, the element name and index 0 to the base-class helper, which stores it
        // at index 0 of the blTransaction children.
        generatedSetterHelperImpl(blTransaction, BLTRANSACTION$0, 0, (short) 1);
    }

    /**
     * Appends and returns a new empty "blTransaction" element
     */
    public BlTransaction addNewBlTransaction() {
        synchronized (monitor()) {
            check_orphaned();
            BlTransaction target = null;
            // Appends a fresh, empty child on every call. Calling it when one already exists
            // leaves two blTransaction children, and getBlTransaction keeps returning the earlier
            // one at index 0.
            target = (BlTransaction) get_store().add_element_user(BLTRANSACTION$0);
            return target;
        }
    }

    /**
     * An XML blTransaction(@http://www.talbero.com/argo).
     * This is a complex type.
     */
    public static class BlTransactionImpl extends BasetransactionImpl implements BlTransaction {
        private static final long serialVersionUID = 1L;

        /**
         * Child element names of a blTransaction, one per accessor group below. Each group finds
         * its children only by name, so groups that share a Java type, such as the nine Port
         * groups, are kept apart solely by these strings.
         */
        private static final QName EDIBILLOFLADING$0 =
                new QName("http://www.talbero.com/argo", "ediBillOfLading");
        private static final QName EDIVESSELVISIT$2 =
                new QName("http://www.talbero.com/argo", "ediVesselVisit");
        /**
         * dischargeFacility and relayFacility both hold EdiFacility values. Swapping these two
         * names would swap which facility is read and written, and no type check would catch it.
         */
        private static final QName DISCHARGEFACILITY$4 =
                new QName("http://www.talbero.com/argo", "dischargeFacility");
        private static final QName RELAYFACILITY$6 =
                new QName("http://www.talbero.com/argo", "relayFacility");
        private static final QName SHIPPER$8 =
                new QName("http://www.talbero.com/argo", "shipper");
        private static final QName AGENT$10 =
                new QName("http://www.talbero.com/argo", "agent");
        private static final QName CONSIGNEE$12 =
                new QName("http://www.talbero.com/argo", "consignee");
        private static final QName TRUCKINGCOMPANY$14 =
                new QName("http://www.talbero.com/argo", "truckingCompany");
        private static final QName LOADPORT$16 =
                new QName("http://www.talbero.com/argo", "loadPort");
        private static final QName DISCHARGEPORT1$18 =
                new QName("http://www.talbero.com/argo", "dischargePort1");
        private static final QName DISCHARGEPORT2$20 =
                new QName("http://www.talbero.com/argo", "dischargePort2");
        private static final QName OPTIONALPORT1$22 =
                new QName("http://www.talbero.com/argo", "optionalPort1");
        private static final QName OPTIONALPORT2$24 =
                new QName("http://www.talbero.com/argo", "optionalPort2");
        private static final QName OPTIONALPORT3$26 =
                new QName("http://www.talbero.com/argo", "optionalPort3");
        /**
         * Origin and Destination start with a capital letter, while the other names do not. The
         * lookup is case-sensitive, so the spelling must stay exactly as written for these
         * elements to be found.
         */
        private static final QName ORIGIN$28 =
                new QName("http://www.talbero.com/argo", "Origin");
        private static final QName DESTINATION$30 =
                new QName("http://www.talbero.com/argo", "Destination");
        private static final QName BONDEDDESTINATION$32 =
                new QName("http://www.talbero.com/argo", "bondedDestination");
        /**
         * Repeating child. The holder class below declares the same local name again, but each
         * store lookup scans only the direct children of its own parent. Transaction-level
         * equipment and holder-level equipment therefore form separate lists.
         */
        private static final QName EDIBLEQUIPMENT$34 =
                new QName("http://www.talbero.com/argo", "ediBlEquipment");
        /**
         * Repeating child whose entries are handled through the EdiBlItemHolder interface, which
         * the nested holder class below implements; each holder carries its own equipment and item
         * lists.
         */
        private static final QName EDIBLITEMHOLDER$36 =
                new QName("http://www.talbero.com/argo", "ediBlItemHolder");

        /**
         * Passes the schema type up to the base class. No other state is set, so every value read
         * later comes from the store.
         */
        public BlTransactionImpl(SchemaType sType) {
            super(sType);
        }

        /**
         * Gets the "ediBillOfLading" element
         */
        public EdiBillOfLading getEdiBillOfLading() {
            // Same locking pattern as every single-element getter in this class: the monitor
            // covers the orphan check, the lookup and the cast as one step.
            synchronized (monitor()) {
                check_orphaned();
                EdiBillOfLading target = null;
                // The cast relies on the store returning an object of the type bound to this
                // element name. Index 0 picks the first match.
                target = (EdiBillOfLading) get_store().find_element_user(EDIBILLOFLADING$0, 0);
                // Null means there is no ediBillOfLading child. Callers that need one should check
                // isSetEdiBillOfLading or create it with addNewEdiBillOfLading.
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
                // Returns true for one or more matching children. After two calls to
                // addNewEdiBillOfLading the count is 2, and this still returns true.
                return get_store().count_elements(EDIBILLOFLADING$0) != 0;
            }
        }

        /**
         * Sets the "ediBillOfLading" element
         */
        public void setEdiBillOfLading(EdiBillOfLading ediBillOfLading) {
            // Writes the value at index 0 through the shared base-class helper, the same path used
            // by every single-element setter in this class.
            generatedSetterHelperImpl(ediBillOfLading, EDIBILLOFLADING$0, 0, (short) 1);
        }

        /**
         * Appends and returns a new empty "ediBillOfLading" element
         */
        public EdiBillOfLading addNewEdiBillOfLading() {
            synchronized (monitor()) {
                check_orphaned();
                EdiBillOfLading target = null;
                // Always appends and does not check for an existing ediBillOfLading. If one is
                // already present, the new element is returned to the caller, but
                // getEdiBillOfLading still reports the first one.
                target = (EdiBillOfLading) get_store().add_element_user(EDIBILLOFLADING$0);
                return target;
            }
        }

        /**
         * Unsets the "ediBillOfLading" element
         */
        public void unsetEdiBillOfLading() {
            synchronized (monitor()) {
                check_orphaned();
                // Removes only the child at index 0. If two ediBillOfLading children were added,
                // one remains afterwards and isSetEdiBillOfLading stays true.
                get_store().remove_element(EDIBILLOFLADING$0, 0);
            }
        }

        /**
         * Gets the "ediVesselVisit" element
         */
        public EdiVesselVisit getEdiVesselVisit() {
            synchronized (monitor()) {
                check_orphaned();
                EdiVesselVisit target = null;
                // Looks up the first ediVesselVisit child; the null check below turns a missing
                // child into a null result.
                target = (EdiVesselVisit) get_store().find_element_user(EDIVESSELVISIT$2, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * True if has "ediVesselVisit" element
         */
        public boolean isSetEdiVesselVisit() {
            synchronized (monitor()) {
                check_orphaned();
                // Any count above zero counts as set, so this result alone cannot tell one vessel
                // visit from several.
                return get_store().count_elements(EDIVESSELVISIT$2) != 0;
            }
        }

        /**
         * Sets the "ediVesselVisit" element
         */
        public void setEdiVesselVisit(EdiVesselVisit ediVesselVisit) {
            // Routes the value to index 0 of the ediVesselVisit children through the base-class
            // helper.
            generatedSetterHelperImpl(ediVesselVisit, EDIVESSELVISIT$2, 0, (short) 1);
        }

        /**
         * Appends and returns a new empty "ediVesselVisit" element
         */
        public EdiVesselVisit addNewEdiVesselVisit() {
            synchronized (monitor()) {
                check_orphaned();
                EdiVesselVisit target = null;
                // Returns the newly appended empty element so the caller can fill it in place; its
                // content belongs to this document's store.
                target = (EdiVesselVisit) get_store().add_element_user(EDIVESSELVISIT$2);
                return target;
            }
        }

        /**
         * Unsets the "ediVesselVisit" element
         */
        public void unsetEdiVesselVisit() {
            synchronized (monitor()) {
                check_orphaned();
                // Deletes the first ediVesselVisit child. If that was the only one, a later
                // getEdiVesselVisit returns null.
                get_store().remove_element(EDIVESSELVISIT$2, 0);
            }
        }

        /**
         * Gets the "dischargeFacility" element
         */
        public EdiFacility getDischargeFacility() {
            synchronized (monitor()) {
                check_orphaned();
                EdiFacility target = null;
                // The two facility lookups differ only in the name passed here. This one reads
                // dischargeFacility and never relayFacility.
                target = (EdiFacility) get_store().find_element_user(DISCHARGEFACILITY$4, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * True if has "dischargeFacility" element
         */
        public boolean isSetDischargeFacility() {
            synchronized (monitor()) {
                check_orphaned();
                // Presence test for dischargeFacility alone; zero matching children yields false.
                return get_store().count_elements(DISCHARGEFACILITY$4) != 0;
            }
        }

        /**
         * Sets the "dischargeFacility" element
         */
        public void setDischargeFacility(EdiFacility dischargeFacility) {
            // Writes to index 0 of dischargeFacility only. The relay facility is untouched even
            // though it holds the same type.
            generatedSetterHelperImpl(dischargeFacility, DISCHARGEFACILITY$4, 0, (short) 1);
        }

        /**
         * Appends and returns a new empty "dischargeFacility" element
         */
        public EdiFacility addNewDischargeFacility() {
            synchronized (monitor()) {
                check_orphaned();
                EdiFacility target = null;
                // Appends an empty EdiFacility under the dischargeFacility name and returns it for
                // filling in.
                target = (EdiFacility) get_store().add_element_user(DISCHARGEFACILITY$4);
                return target;
            }
        }

        /**
         * Unsets the "dischargeFacility" element
         */
        public void unsetDischargeFacility() {
            synchronized (monitor()) {
                check_orphaned();
                // Removes the first dischargeFacility child. Relay facility children are not
                // affected because they carry another name.
                get_store().remove_element(DISCHARGEFACILITY$4, 0);
            }
        }

        /**
         * Gets the "relayFacility" element
         */
        public EdiFacility getRelayFacility() {
            synchronized (monitor()) {
                check_orphaned();
                EdiFacility target = null;
                // Same as the discharge lookup, but keyed by the relay name; returns null when
                // absent.
                target = (EdiFacility) get_store().find_element_user(RELAYFACILITY$6, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * True if has "relayFacility" element
         */
        public boolean isSetRelayFacility() {
            synchronized (monitor()) {
                check_orphaned();
                // True when the store holds at least one relayFacility child.
                return get_store().count_elements(RELAYFACILITY$6) != 0;
            }
        }

        /**
         * Sets the "relayFacility" element
         */
        public void setRelayFacility(EdiFacility relayFacility) {
            generatedSetterHelperImpl(relayFacility, RELAYFACILITY$6, 0, (short) 1);
        }

        /**
         * Appends and returns a new empty "relayFacility" element
         */
        public EdiFacility addNewRelayFacility() {
            synchronized (monitor()) {
                check_orphaned();
                EdiFacility target = null;
                // Each call adds another relayFacility child at the end. Call it once per document
                // to keep a single relay facility.
                target = (EdiFacility) get_store().add_element_user(RELAYFACILITY$6);
                return target;
            }
        }

        /**
         * Unsets the "relayFacility" element
         */
        public void unsetRelayFacility() {
            synchronized (monitor()) {
                check_orphaned();
                // Removal uses index 0, the same position the getter reads.
                get_store().remove_element(RELAYFACILITY$6, 0);
            }
        }

        /**
         * Gets the "shipper" element
         */
        public Shipper getShipper() {
            synchronized (monitor()) {
                check_orphaned();
                Shipper target = null;
                // Reads the first shipper child; the cast to Shipper follows the type bound to
                // this element name.
                target = (Shipper) get_store().find_element_user(SHIPPER$8, 0);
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
                // False when no shipper child exists; in that case getShipper returns null.
                return get_store().count_elements(SHIPPER$8) != 0;
            }
        }

        /**
         * Sets the "shipper" element
         */
        public void setShipper(Shipper shipper) {
            // Index 0 is the position the getter, setter and unset for shipper all use, so the
            // three stay consistent with each other.
            generatedSetterHelperImpl(shipper, SHIPPER$8, 0, (short) 1);
        }

        /**
         * Appends and returns a new empty "shipper" element
         */
        public Shipper addNewShipper() {
            synchronized (monitor()) {
                check_orphaned();
                Shipper target = null;
                // Appends a new empty shipper. Unlike the setter, which targets index 0, this adds
                // a further child.
                target = (Shipper) get_store().add_element_user(SHIPPER$8);
                return target;
            }
        }

        /**
         * Unsets the "shipper" element
         */
        public void unsetShipper() {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(SHIPPER$8, 0);
            }
        }

        /**
         * Gets the "agent" element
         */
        public EdiAgent getAgent() {
            synchronized (monitor()) {
                check_orphaned();
                EdiAgent target = null;
                // Agent children are typed as EdiAgent; null is returned below when none is
                // present.
                target = (EdiAgent) get_store().find_element_user(AGENT$10, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * True if has "agent" element
         */
        public boolean isSetAgent() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(AGENT$10) != 0;
            }
        }

        /**
         * Sets the "agent" element
         */
        public void setAgent(EdiAgent agent) {
            generatedSetterHelperImpl(agent, AGENT$10, 0, (short) 1);
        }

        /**
         * Appends and returns a new empty "agent" element
         */
        public EdiAgent addNewAgent() {
            synchronized (monitor()) {
                check_orphaned();
                EdiAgent target = null;
                // A new empty EdiAgent is appended after any existing agent children and handed
                // back for the caller to fill.
                target = (EdiAgent) get_store().add_element_user(AGENT$10);
                return target;
            }
        }

        /**
         * Unsets the "agent" element
         */
        public void unsetAgent() {
            synchronized (monitor()) {
                check_orphaned();
                // Only the first agent child is removed. Call isSetAgent afterwards to learn
                // whether more remain.
                get_store().remove_element(AGENT$10, 0);
            }
        }

        /**
         * Gets the "consignee" element
         */
        public Consignee getConsignee() {
            synchronized (monitor()) {
                check_orphaned();
                Consignee target = null;
                // The consignee lookup follows the same first-match rule; with no consignee child
                // the method returns null.
                target = (Consignee) get_store().find_element_user(CONSIGNEE$12, 0);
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
                return get_store().count_elements(CONSIGNEE$12) != 0;
            }
        }

        /**
         * Sets the "consignee" element
         */
        public void setConsignee(Consignee consignee) {
            generatedSetterHelperImpl(consignee, CONSIGNEE$12, 0, (short) 1);
        }

        /**
         * Appends and returns a new empty "consignee" element
         */
        public Consignee addNewConsignee() {
            synchronized (monitor()) {
                check_orphaned();
                Consignee target = null;
                // Appending does not replace an existing consignee. Use the setter to overwrite
                // the first one instead.
                target = (Consignee) get_store().add_element_user(CONSIGNEE$12);
                return target;
            }
        }

        /**
         * Unsets the "consignee" element
         */
        public void unsetConsignee() {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(CONSIGNEE$12, 0);
            }
        }

        /**
         * Gets the "truckingCompany" element
         */
        public TruckingCompany getTruckingCompany() {
            synchronized (monitor()) {
                check_orphaned();
                TruckingCompany target = null;
                // Reads the first truckingCompany child. There is no fallback value, so an absent
                // child means null.
                target = (TruckingCompany) get_store().find_element_user(TRUCKINGCOMPANY$14, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * True if has "truckingCompany" element
         */
        public boolean isSetTruckingCompany() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(TRUCKINGCOMPANY$14) != 0;
            }
        }

        /**
         * Sets the "truckingCompany" element
         */
        public void setTruckingCompany(TruckingCompany truckingCompany) {
            generatedSetterHelperImpl(truckingCompany, TRUCKINGCOMPANY$14, 0, (short) 1);
        }

        /**
         * Appends and returns a new empty "truckingCompany" element
         */
        public TruckingCompany addNewTruckingCompany() {
            synchronized (monitor()) {
                check_orphaned();
                TruckingCompany target = null;
                // Returns the appended, empty TruckingCompany; nothing is filled in until the
                // caller sets its content.
                target = (TruckingCompany) get_store().add_element_user(TRUCKINGCOMPANY$14);
                return target;
            }
        }

        /**
         * Unsets the "truckingCompany" element
         */
        public void unsetTruckingCompany() {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(TRUCKINGCOMPANY$14, 0);
            }
        }

        /**
         * Gets the "loadPort" element
         */
        public Port getLoadPort() {
            synchronized (monitor()) {
                check_orphaned();
                Port target = null;
                // First of the nine Port-typed lookups. Only the name separates the load port from
                // the discharge, optional, origin, destination and bonded ports.
                target = (Port) get_store().find_element_user(LOADPORT$16, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * True if has "loadPort" element
         */
        public boolean isSetLoadPort() {
            synchronized (monitor()) {
                check_orphaned();
                // True when a loadPort child exists; Port children under other names do not count.
                return get_store().count_elements(LOADPORT$16) != 0;
            }
        }

        /**
         * Sets the "loadPort" element
         */
        public void setLoadPort(Port loadPort) {
            // Targets index 0 of loadPort; the other port slots are left as they are.
            generatedSetterHelperImpl(loadPort, LOADPORT$16, 0, (short) 1);
        }

        /**
         * Appends and returns a new empty "loadPort" element
         */
        public Port addNewLoadPort() {
            synchronized (monitor()) {
                check_orphaned();
                Port target = null;
                target = (Port) get_store().add_element_user(LOADPORT$16);
                return target;
            }
        }

        /**
         * Unsets the "loadPort" element
         */
        public void unsetLoadPort() {
            synchronized (monitor()) {
                check_orphaned();
                // Removes the first loadPort child, leaving the discharge and optional ports in
                // place.
                get_store().remove_element(LOADPORT$16, 0);
            }
        }

        /**
         * Gets the "dischargePort1" element
         */
        public Port getDischargePort1() {
            synchronized (monitor()) {
                check_orphaned();
                Port target = null;
                // dischargePort1 and dischargePort2 are distinct names, not two entries of one
                // list, so each has its own index 0.
                target = (Port) get_store().find_element_user(DISCHARGEPORT1$18, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * True if has "dischargePort1" element
         */
        public boolean isSetDischargePort1() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(DISCHARGEPORT1$18) != 0;
            }
        }

        /**
         * Sets the "dischargePort1" element
         */
        public void setDischargePort1(Port dischargePort1) {
            generatedSetterHelperImpl(dischargePort1, DISCHARGEPORT1$18, 0, (short) 1);
        }

        /**
         * Appends and returns a new empty "dischargePort1" element
         */
        public Port addNewDischargePort1() {
            synchronized (monitor()) {
                check_orphaned();
                Port target = null;
                // Appends under dischargePort1. It never spills into dischargePort2 when the first
                // slot is already taken.
                target = (Port) get_store().add_element_user(DISCHARGEPORT1$18);
                return target;
            }
        }

        /**
         * Unsets the "dischargePort1" element
         */
        public void unsetDischargePort1() {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(DISCHARGEPORT1$18, 0);
            }
        }

        /**
         * Gets the "dischargePort2" element
         */
        public Port getDischargePort2() {
            synchronized (monitor()) {
                check_orphaned();
                Port target = null;
                // Second discharge port lookup; it returns null when only dischargePort1 is
                // present.
                target = (Port) get_store().find_element_user(DISCHARGEPORT2$20, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * True if has "dischargePort2" element
         */
        public boolean isSetDischargePort2() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(DISCHARGEPORT2$20) != 0;
            }
        }

        /**
         * Sets the "dischargePort2" element
         */
        public void setDischargePort2(Port dischargePort2) {
            generatedSetterHelperImpl(dischargePort2, DISCHARGEPORT2$20, 0, (short) 1);
        }

        /**
         * Appends and returns a new empty "dischargePort2" element
         */
        public Port addNewDischargePort2() {
            synchronized (monitor()) {
                check_orphaned();
                Port target = null;
                target = (Port) get_store().add_element_user(DISCHARGEPORT2$20);
                return target;
            }
        }

        /**
         * Unsets the "dischargePort2" element
         */
        public void unsetDischargePort2() {
            synchronized (monitor()) {
                check_orphaned();
                // Removing dischargePort2 leaves dischargePort1 untouched.
                get_store().remove_element(DISCHARGEPORT2$20, 0);
            }
        }

        /**
         * Gets the "optionalPort1" element
         */
        public Port getOptionalPort1() {
            synchronized (monitor()) {
                check_orphaned();
                Port target = null;
                // The three optional ports are separate names. A caller wanting all of them must
                // query each getter in turn.
                target = (Port) get_store().find_element_user(OPTIONALPORT1$22, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * True if has "optionalPort1" element
         */
        public boolean isSetOptionalPort1() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(OPTIONALPORT1$22) != 0;
            }
        }

        /**
         * Sets the "optionalPort1" element
         */
        public void setOptionalPort1(Port optionalPort1) {
            generatedSetterHelperImpl(optionalPort1, OPTIONALPORT1$22, 0, (short) 1);
        }

        /**
         * Appends and returns a new empty "optionalPort1" element
         */
        public Port addNewOptionalPort1() {
            synchronized (monitor()) {
                check_orphaned();
                Port target = null;
                // Appends a new optionalPort1 child; the other two optional ports are unaffected.
                target = (Port) get_store().add_element_user(OPTIONALPORT1$22);
                return target;
            }
        }

        /**
         * Unsets the "optionalPort1" element
         */
        public void unsetOptionalPort1() {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(OPTIONALPORT1$22, 0);
            }
        }

        /**
         * Gets the "optionalPort2" element
         */
        public Port getOptionalPort2() {
            synchronized (monitor()) {
                check_orphaned();
                Port target = null;
                // Reads optionalPort2 on its own. A missing optionalPort1 does not shift
                // optionalPort2 into its place.
                target = (Port) get_store().find_element_user(OPTIONALPORT2$24, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * True if has "optionalPort2" element
         */
        public boolean isSetOptionalPort2() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(OPTIONALPORT2$24) != 0;
            }
        }

        /**
         * Sets the "optionalPort2" element
         */
        public void setOptionalPort2(Port optionalPort2) {
            generatedSetterHelperImpl(optionalPort2, OPTIONALPORT2$24, 0, (short) 1);
        }

        /**
         * Appends and returns a new empty "optionalPort2" element
         */
        public Port addNewOptionalPort2() {
            synchronized (monitor()) {
                check_orphaned();
                Port target = null;
                target = (Port) get_store().add_element_user(OPTIONALPORT2$24);
                return target;
            }
        }

        /**
         * Unsets the "optionalPort2" element
         */
        public void unsetOptionalPort2() {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(OPTIONALPORT2$24, 0);
            }
        }

        /**
         * Gets the "optionalPort3" element
         */
        public Port getOptionalPort3() {
            synchronized (monitor()) {
                check_orphaned();
                Port target = null;
                // Last of the optional ports. It returns null when absent, whether or not
                // optionalPort1 or optionalPort2 are set.
                target = (Port) get_store().find_element_user(OPTIONALPORT3$26, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * True if has "optionalPort3" element
         */
        public boolean isSetOptionalPort3() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(OPTIONALPORT3$26) != 0;
            }
        }

        /**
         * Sets the "optionalPort3" element
         */
        public void setOptionalPort3(Port optionalPort3) {
            generatedSetterHelperImpl(optionalPort3, OPTIONALPORT3$26, 0, (short) 1);
        }

        /**
         * Appends and returns a new empty "optionalPort3" element
         */
        public Port addNewOptionalPort3() {
            synchronized (monitor()) {
                check_orphaned();
                Port target = null;
                target = (Port) get_store().add_element_user(OPTIONALPORT3$26);
                return target;
            }
        }

        /**
         * Unsets the "optionalPort3" element
         */
        public void unsetOptionalPort3() {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(OPTIONALPORT3$26, 0);
            }
        }

        /**
         * Gets the "Origin" element
         */
        public Port getOrigin() {
            synchronized (monitor()) {
                check_orphaned();
                Port target = null;
                // Uses the capitalised Origin name, so a child spelled origin in lowercase would
                // not be found here.
                target = (Port) get_store().find_element_user(ORIGIN$28, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * True if has "Origin" element
         */
        public boolean isSetOrigin() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(ORIGIN$28) != 0;
            }
        }

        /**
         * Sets the "Origin" element
         */
        public void setOrigin(Port origin) {
            generatedSetterHelperImpl(origin, ORIGIN$28, 0, (short) 1);
        }

        /**
         * Appends and returns a new empty "Origin" element
         */
        public Port addNewOrigin() {
            synchronized (monitor()) {
                check_orphaned();
                Port target = null;
                // Appends an Origin child carrying the capitalised name declared above.
                target = (Port) get_store().add_element_user(ORIGIN$28);
                return target;
            }
        }

        /**
         * Unsets the "Origin" element
         */
        public void unsetOrigin() {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(ORIGIN$28, 0);
            }
        }

        /**
         * Gets the "Destination" element
         */
        public Port getDestination() {
            synchronized (monitor()) {
                check_orphaned();
                Port target = null;
                // Matches Destination with a capital D only. bondedDestination is a separate name
                // and is not returned here.
                target = (Port) get_store().find_element_user(DESTINATION$30, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * True if has "Destination" element
         */
        public boolean isSetDestination() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(DESTINATION$30) != 0;
            }
        }

        /**
         * Sets the "Destination" element
         */
        public void setDestination(Port destination) {
            generatedSetterHelperImpl(destination, DESTINATION$30, 0, (short) 1);
        }

        /**
         * Appends and returns a new empty "Destination" element
         */
        public Port addNewDestination() {
            synchronized (monitor()) {
                check_orphaned();
                Port target = null;
                target = (Port) get_store().add_element_user(DESTINATION$30);
                return target;
            }
        }

        /**
         * Unsets the "Destination" element
         */
        public void unsetDestination() {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(DESTINATION$30, 0);
            }
        }

        /**
         * Gets the "bondedDestination" element
         */
        public Port getBondedDestination() {
            synchronized (monitor()) {
                check_orphaned();
                Port target = null;
                // Reads the bondedDestination child, the last single-element group of this class
                // before the repeating children.
                target = (Port) get_store().find_element_user(BONDEDDESTINATION$32, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * True if has "bondedDestination" element
         */
        public boolean isSetBondedDestination() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(BONDEDDESTINATION$32) != 0;
            }
        }

        /**
         * Sets the "bondedDestination" element
         */
        public void setBondedDestination(Port bondedDestination) {
            generatedSetterHelperImpl(bondedDestination, BONDEDDESTINATION$32, 0, (short) 1);
        }

        /**
         * Appends and returns a new empty "bondedDestination" element
         */
        public Port addNewBondedDestination() {
            synchronized (monitor()) {
                check_orphaned();
                Port target = null;
                // Appends an empty bondedDestination Port and returns it.
                target = (Port) get_store().add_element_user(BONDEDDESTINATION$32);
                return target;
            }
        }

        /**
         * Unsets the "bondedDestination" element
         */
        public void unsetBondedDestination() {
            synchronized (monitor()) {
                check_orphaned();
                // Removes the first bondedDestination. Destination is a different name and stays.
                get_store().remove_element(BONDEDDESTINATION$32, 0);
            }
        }

        /**
         * Gets a List of "ediBlEquipment" elements
         */
        public List<EdiBlEquipment> getEdiBlEquipmentList() {
            synchronized (monitor()) {
                check_orphaned();
                // Anonymous list view backed by the indexed accessors below. It keeps no elements
                // of its own, so its size and contents reflect the store at the moment of each
                // call, and changes made through it land in the document at once.
                AbstractList<EdiBlEquipment> target = new AbstractList<EdiBlEquipment>() {
                    public EdiBlEquipment get(int i) {
                        // Delegates to the indexed getter, so an index at or beyond size() throws
                        // IndexOutOfBoundsException from there.
                        return BlTransactionImpl.this.getEdiBlEquipmentArray(i);
                    }

                    public EdiBlEquipment set(int i, EdiBlEquipment o) {
                        // Fetches the current element first, so a bad index throws before the
                        // indexed setter is reached.
                        EdiBlEquipment old = BlTransactionImpl.this.getEdiBlEquipmentArray(i);
                        BlTransactionImpl.this.setEdiBlEquipmentArray(i, o);
                        return old;
                    }

                    public void add(int i, EdiBlEquipment o) {
                        // Inserts an empty element at position i, then fills it from o through
                        // set. The inherited add(o) calls add(size(), o); with two elements it
                        // asks for insertion at position 2.
                        BlTransactionImpl.this.insertNewEdiBlEquipment(i).set(o);
                    }

                    public EdiBlEquipment remove(int i) {
                        // Captures the element before removal, because afterwards index i refers
                        // to the next element.
                        EdiBlEquipment old = BlTransactionImpl.this.getEdiBlEquipmentArray(i);
                        BlTransactionImpl.this.removeEdiBlEquipment(i);
                        return old;
                    }

                    public int size() {
                        // The size is read from the store on every call, so it tracks changes made
                        // through any other accessor.
                        return BlTransactionImpl.this.sizeOfEdiBlEquipmentArray();
                    }
                };
                // The monitor covers only the creation of the view. Each later call on the list
                // takes the lock separately inside the methods it delegates to.
                return target;
            }
        }

        /**
         * Gets array of all "ediBlEquipment" elements
         *
         * @deprecated
         */
        @Deprecated
        public com.talbero.argo.EdiBlEquipment[] getEdiBlEquipmentArray() {
            synchronized (monitor()) {
                check_orphaned();
                // Temporary list that the store fills. The array built from it is a snapshot:
                // elements added or removed later are not reflected, unlike the list view above.
                List<EdiBlEquipment> targetList = new ArrayList<EdiBlEquipment>();
                // Collects every direct ediBlEquipment child of this transaction; equipment inside
                // item holders is not included.
                get_store().find_all_element_users(EDIBLEQUIPMENT$34, targetList);
                // The array is sized to the list so toArray fills it in place. With no children
                // the result is an empty array, not null.
                com.talbero.argo.EdiBlEquipment[] result = new com.talbero.argo.EdiBlEquipment[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }

        /**
         * Gets ith "ediBlEquipment" element
         */
        public EdiBlEquipment getEdiBlEquipmentArray(int i) {
            synchronized (monitor()) {
                check_orphaned();
                EdiBlEquipment target = null;
                // Looks up the ith ediBlEquipment child, counting only elements of this name.
                target = (EdiBlEquipment) get_store().find_element_user(EDIBLEQUIPMENT$34, i);
                // With three elements at indexes 0 to 2, index 3 finds nothing and lands here, so
                // callers get an exception instead of null.
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }

        /**
         * Returns number of "ediBlEquipment" element
         */
        public int sizeOfEdiBlEquipmentArray() {
            synchronized (monitor()) {
                check_orphaned();
                // Counts only ediBlEquipment children; holders and the single-element children are
                // not included.
                return get_store().count_elements(EDIBLEQUIPMENT$34);
            }
        }

        /**
         * Sets array of all "ediBlEquipment" element
         */
        public void setEdiBlEquipmentArray(EdiBlEquipment[] ediBlEquipmentArray) {
            check_orphaned();
            // Replaces the whole sequence of ediBlEquipment children with the array's entries
            // through the base-class helper, after the orphan check above.
            arraySetterHelper(ediBlEquipmentArray, EDIBLEQUIPMENT$34);
        }

        /**
         * Sets ith "ediBlEquipment" element
         */
        public void setEdiBlEquipmentArray(int i, EdiBlEquipment ediBlEquipment) {
            synchronized (monitor()) {
                check_orphaned();
                EdiBlEquipment target = null;
                // An element must already exist at i; unlike insertNewEdiBlEquipment, this never
                // grows the list.
                target = (EdiBlEquipment) get_store().find_element_user(EDIBLEQUIPMENT$34, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                // Overwrites the existing element's content in place, so its position among its
                // siblings is kept.
                target.set(ediBlEquipment);
            }
        }

        /**
         * Inserts and returns a new empty value (as xml) as the ith "ediBlEquipment" element
         */
        public EdiBlEquipment insertNewEdiBlEquipment(int i) {
            synchronized (monitor()) {
                check_orphaned();
                EdiBlEquipment target = null;
                // Inserts a new empty element at position i among the ediBlEquipment children,
                // shifting later ones up. For example, [A, B] with i = 1 becomes [A, new, B].
                target = (EdiBlEquipment) get_store().insert_element_user(EDIBLEQUIPMENT$34, i);
                return target;
            }
        }

        /**
         * Appends and returns a new empty value (as xml) as the last "ediBlEquipment" element
         */
        public EdiBlEquipment addNewEdiBlEquipment() {
            synchronized (monitor()) {
                check_orphaned();
                EdiBlEquipment target = null;
                // Appends at the end. With three existing elements, the new one is reachable at
                // index 3.
                target = (EdiBlEquipment) get_store().add_element_user(EDIBLEQUIPMENT$34);
                return target;
            }
        }

        /**
         * Removes the ith "ediBlEquipment" element
         */
        public void removeEdiBlEquipment(int i) {
            synchronized (monitor()) {
                check_orphaned();
                // Removes the ith element, and later indexes shift down. For example, [A, B, C]
                // with i = 0 becomes [B, C].
                get_store().remove_element(EDIBLEQUIPMENT$34, i);
            }
        }

        /**
         * Gets a List of "ediBlItemHolder" elements
         */
        public List<com.talbero.argo.BlTransactionDocument.BlTransaction.EdiBlItemHolder> getEdiBlItemHolderList() {
            synchronized (monitor()) {
                check_orphaned();
                // Live list over the ediBlItemHolder children. Each operation delegates to the
                // indexed methods below, and the holders it returns belong to this document, so
                // editing one changes the XML directly.
                AbstractList<com.talbero.argo.BlTransactionDocument.BlTransaction.EdiBlItemHolder> target = new AbstractList<com.talbero.argo.BlTransactionDocument.BlTransaction.EdiBlItemHolder>() {
                    public com.talbero.argo.BlTransactionDocument.BlTransaction.EdiBlItemHolder get(int i) {
                        // Throws IndexOutOfBoundsException for any index at or beyond size(),
                        // through the indexed getter.
                        return BlTransactionImpl.this.getEdiBlItemHolderArray(i);
                    }

                    public com.talbero.argo.BlTransactionDocument.BlTransaction.EdiBlItemHolder set(int i, com.talbero.argo.BlTransactionDocument.BlTransaction.EdiBlItemHolder o) {
                        // Reads the current holder before overwriting, so an out-of-range index
                        // fails on the read.
                        com.talbero.argo.BlTransactionDocument.BlTransaction.EdiBlItemHolder old = BlTransactionImpl.this.getEdiBlItemHolderArray(i);
                        BlTransactionImpl.this.setEdiBlItemHolderArray(i, o);
                        return old;
                    }

                    public void add(int i, com.talbero.argo.BlTransactionDocument.BlTransaction.EdiBlItemHolder o) {
                        // Creates an empty holder at i and then fills it from o through set, so
                        // the holder placed in the document is the one insertNewEdiBlItemHolder
                        // returned.
                        BlTransactionImpl.this.insertNewEdiBlItemHolder(i).set(o);
                    }

                    public com.talbero.argo.BlTransactionDocument.BlTransaction.EdiBlItemHolder remove(int i) {
                        // Keeps the holder being removed so it can be returned; afterwards index i
                        // names the following holder.
                        com.talbero.argo.BlTransactionDocument.BlTransaction.EdiBlItemHolder old = BlTransactionImpl.this.getEdiBlItemHolderArray(i);
                        BlTransactionImpl.this.removeEdiBlItemHolder(i);
                        return old;
                    }

                    public int size() {
                        // Reads the holder count from the store on each call.
                        return BlTransactionImpl.this.sizeOfEdiBlItemHolderArray();
                    }
                };
                return target;
            }
        }

        /**
         * Gets array of all "ediBlItemHolder" elements
         *
         * @deprecated
         */
        @Deprecated
        public BlTransaction.EdiBlItemHolder[] getEdiBlItemHolderArray() {
            synchronized (monitor()) {
                check_orphaned();
                List<BlTransaction.EdiBlItemHolder> targetList = new ArrayList<BlTransaction.EdiBlItemHolder>();
                // Gathers every ediBlItemHolder child into the temporary list. With no children
                // the list is empty and so is the returned array.
                get_store().find_all_element_users(EDIBLITEMHOLDER$36, targetList);
                BlTransaction.EdiBlItemHolder[] result = new BlTransaction.EdiBlItemHolder[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }

        /**
         * Gets ith "ediBlItemHolder" element
         */
        public BlTransaction.EdiBlItemHolder getEdiBlItemHolderArray(int i) {
            synchronized (monitor()) {
                check_orphaned();
                BlTransaction.EdiBlItemHolder target = null;
                // Finds the ith holder among ediBlItemHolder children only.
                target = (BlTransaction.EdiBlItemHolder) get_store().find_element_user(EDIBLITEMHOLDER$36, i);
                // With two holders, index 2 finds nothing and throws here rather than returning
                // null.
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }

        /**
         * Returns number of "ediBlItemHolder" element
         */
        public int sizeOfEdiBlItemHolderArray() {
            synchronized (monitor()) {
                check_orphaned();
                // The count drives size() of the list view above.
                return get_store().count_elements(EDIBLITEMHOLDER$36);
            }
        }

        /**
         * Sets array of all "ediBlItemHolder" element
         */
        public void setEdiBlItemHolderArray(BlTransaction.EdiBlItemHolder[] ediBlItemHolderArray) {
            check_orphaned();
            // Replaces the whole set of ediBlItemHolder children with the array's entries through
            // the base-class helper.
            arraySetterHelper(ediBlItemHolderArray, EDIBLITEMHOLDER$36);
        }

        /**
         * Sets ith "ediBlItemHolder" element
         */
        public void setEdiBlItemHolderArray(int i, BlTransaction.EdiBlItemHolder ediBlItemHolder) {
            synchronized (monitor()) {
                check_orphaned();
                BlTransaction.EdiBlItemHolder target = null;
                // A holder must already exist at i; this method never adds one.
                target = (BlTransaction.EdiBlItemHolder) get_store().find_element_user(EDIBLITEMHOLDER$36, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                // The holder's content is overwritten in place, so its position and its siblings
                // stay as they were.
                target.set(ediBlItemHolder);
            }
        }

        /**
         * Inserts and returns a new empty value (as xml) as the ith "ediBlItemHolder" element
         */
        public BlTransaction.EdiBlItemHolder insertNewEdiBlItemHolder(int i) {
            synchronized (monitor()) {
                check_orphaned();
                BlTransaction.EdiBlItemHolder target = null;
                // Inserts an empty holder at i and shifts later holders up. For example, [H0, H1]
                // with i = 0 becomes [new, H0, H1].
                target = (BlTransaction.EdiBlItemHolder) get_store().insert_element_user(EDIBLITEMHOLDER$36, i);
                return target;
            }
        }

        /**
         * Appends and returns a new empty value (as xml) as the last "ediBlItemHolder" element
         */
        public BlTransaction.EdiBlItemHolder addNewEdiBlItemHolder() {
            synchronized (monitor()) {
                check_orphaned();
                BlTransaction.EdiBlItemHolder target = null;
                // Appends after the last holder; its index equals the holder count before the
                // call.
                target = (BlTransaction.EdiBlItemHolder) get_store().add_element_user(EDIBLITEMHOLDER$36);
                return target;
            }
        }

        /**
         * Removes the ith "ediBlItemHolder" element
         */
        public void removeEdiBlItemHolder(int i) {
            synchronized (monitor()) {
                check_orphaned();
                // Removes the ith holder together with everything inside it. Later holders move
                // down by one index.
                get_store().remove_element(EDIBLITEMHOLDER$36, i);
            }
        }

        /**
         * An XML ediBlItemHolder(@http://www.talbero.com/argo).
         * This is a complex type.
         */
        public static class EdiBlItemHolderImpl extends XmlComplexContentImpl implements BlTransaction.EdiBlItemHolder {
            private static final long serialVersionUID = 1L;

            /**
             * Names of a holder's own children. Lookups scan only this holder's direct children,
             * so each holder keeps independent equipment and item lists.
             */
            private static final QName EDIBLEQUIPMENT$0 =
                    new QName("http://www.talbero.com/argo", "ediBlEquipment");
            /**
             * Repeating item element inside a holder, kept in its own list next to the holder's
             * equipment.
             */
            private static final QName EDIBLITEM$2 =
                    new QName("http://www.talbero.com/argo", "ediBlItem");

            /**
             * Extends the plain complex-content base rather than the transaction base. The names
             * above are the only children it reaches.
             */
            public EdiBlItemHolderImpl(SchemaType sType) {
                super(sType);
            }

            /**
             * Gets a List of "ediBlEquipment" elements
             */
            public List<EdiBlEquipment> getEdiBlEquipmentList() {
                synchronized (monitor()) {
                    check_orphaned();
                    // Same live-view pattern as the transaction-level equipment list, but bound to
                    // this holder's own children through EdiBlItemHolderImpl.this.
                    AbstractList<EdiBlEquipment> target = new AbstractList<EdiBlEquipment>() {
                        public EdiBlEquipment get(int i) {
                            // Out-of-range indexes throw through the holder's indexed getter.
                            return EdiBlItemHolderImpl.this.getEdiBlEquipmentArray(i);
                        }

                        public EdiBlEquipment set(int i, EdiBlEquipment o) {
                            // Reads the equipment at i first; a bad index fails before any write.
                            EdiBlEquipment old = EdiBlItemHolderImpl.this.getEdiBlEquipmentArray(i);
                            EdiBlItemHolderImpl.this.setEdiBlEquipmentArray(i, o);
                            return old;
                        }

                        public void add(int i, EdiBlEquipment o) {
                            // For a holder with [E0, E1], add(1, x) inserts an empty element at 1
                            // and fills it from x, giving three entries with the new one in the
                            // middle.
                            EdiBlItemHolderImpl.this.insertNewEdiBlEquipment(i).set(o);
                        }

                        public EdiBlEquipment remove(int i) {
                            // The element is fetched before deletion so it can be returned to the
                            // caller.
                            EdiBlEquipment old = EdiBlItemHolderImpl.this.getEdiBlEquipmentArray(i);
                            EdiBlItemHolderImpl.this.removeEdiBlEquipment(i);
                            return old;
                        }

                        public int size() {
                            // Counts this holder's equipment on every call.
                            return EdiBlItemHolderImpl.this.sizeOfEdiBlEquipmentArray();
                        }
                    };
                    return target;
                }
            }

            /**
             * Gets array of all "ediBlEquipment" elements
             *
             * @deprecated
             */
            @Deprecated
            public EdiBlEquipment[] getEdiBlEquipmentArray() {
                synchronized (monitor()) {
                    check_orphaned();
                    List<EdiBlEquipment> targetList = new ArrayList<EdiBlEquipment>();
                    // Collects only this holder's equipment. Transaction-level equipment with the
                    // same name lives under another parent and is not included.
                    get_store().find_all_element_users(EDIBLEQUIPMENT$0, targetList);
                    // Sized from the collected list; a holder without equipment yields an empty
                    // array.
                    EdiBlEquipment[] result = new EdiBlEquipment[targetList.size()];
                    targetList.toArray(result);
                    return result;
                }
            }

            /**
             * Gets ith "ediBlEquipment" element
             */
            public EdiBlEquipment getEdiBlEquipmentArray(int i) {
                synchronized (monitor()) {
                    check_orphaned();
                    EdiBlEquipment target = null;
                    // Looks up the ith equipment element of this holder.
                    target = (EdiBlEquipment) get_store().find_element_user(EDIBLEQUIPMENT$0, i);
                    // Reached when i is at or beyond the equipment count of this holder.
                    if (target == null) {
                        throw new IndexOutOfBoundsException();
                    }
                    return target;
                }
            }

            /**
             * Returns number of "ediBlEquipment" element
             */
            public int sizeOfEdiBlEquipmentArray() {
                synchronized (monitor()) {
                    check_orphaned();
                    // Counts only the ediBlEquipment children of this holder.
                    return get_store().count_elements(EDIBLEQUIPMENT$0);
                }
            }

            /**
             * Sets array of all "ediBlEquipment" element
             */
            public void setEdiBlEquipmentArray(EdiBlEquipment[] ediBlEquipmentArray) {
                check_orphaned();
                // Replaces all of this holder's equipment with the array's entries; its items are
                // not touched.
                arraySetterHelper(ediBlEquipmentArray, EDIBLEQUIPMENT$0);
            }

            /**
             * Sets ith "ediBlEquipment" element
             */
            public void setEdiBlEquipmentArray(int i, EdiBlEquipment ediBlEquipment) {
                synchronized (monitor()) {
                    check_orphaned();
                    EdiBlEquipment target = null;
                    // The equipment element must already exist at i.
                    target = (EdiBlEquipment) get_store().find_element_user(EDIBLEQUIPMENT$0, i);
                    if (target == null) {
                        throw new IndexOutOfBoundsException();
                    }
                    // The existing element takes the new content and keeps its position.
                    target.set(ediBlEquipment);
                }
            }

            /**
             * Inserts and returns a new empty value (as xml) as the ith "ediBlEquipment" element
             */
            public EdiBlEquipment insertNewEdiBlEquipment(int i) {
                synchronized (monitor()) {
                    check_orphaned();
                    EdiBlEquipment target = null;
                    // Inserts empty equipment at i within this holder and shifts later equipment
                    // up by one.
                    target = (EdiBlEquipment) get_store().insert_element_user(EDIBLEQUIPMENT$0, i);
                    return target;
                }
            }

            /**
             * Appends and returns a new empty value (as xml) as the last "ediBlEquipment" element
             */
            public EdiBlEquipment addNewEdiBlEquipment() {
                synchronized (monitor()) {
                    check_orphaned();
                    EdiBlEquipment target = null;
                    // Appends equipment at the end of this holder's list and returns it for
                    // filling in.
                    target = (EdiBlEquipment) get_store().add_element_user(EDIBLEQUIPMENT$0);
                    return target;
                }
            }

            /**
             * Removes the ith "ediBlEquipment" element
             */
            public void removeEdiBlEquipment(int i) {
                synchronized (monitor()) {
                    check_orphaned();
                    // Removes equipment i of this holder; the equipment that followed moves down
                    // one index.
                    get_store().remove_element(EDIBLEQUIPMENT$0, i);
                }
            }

            /**
             * Gets a List of "ediBlItem" elements
             */
            public List<EdiBlItem> getEdiBlItemList() {
                synchronized (monitor()) {
                    check_orphaned();
                    // Live view of this holder's ediBlItem children. Each method takes the lock
                    // once for each accessor it calls, not for the list as a whole.
                    AbstractList<EdiBlItem> target = new AbstractList<EdiBlItem>() {
                        public EdiBlItem get(int i) {
                            // Delegates to the indexed item getter, which throws for a missing
                            // index.
                            return EdiBlItemHolderImpl.this.getEdiBlItemArray(i);
                        }

                        public EdiBlItem set(int i, EdiBlItem o) {
                            // Fetches the old item, then overwrites the content at i through the
                            // indexed setter.
                            EdiBlItem old = EdiBlItemHolderImpl.this.getEdiBlItemArray(i);
                            EdiBlItemHolderImpl.this.setEdiBlItemArray(i, o);
                            return old;
                        }

                        public void add(int i, EdiBlItem o) {
                            // Inserts an empty item at i, then fills it from o; the inherited
                            // add(o) requests position size().
                            EdiBlItemHolderImpl.this.insertNewEdiBlItem(i).set(o);
                        }

                        public EdiBlItem remove(int i) {
                            // Keeps a reference to the item at i before the store drops it.
                            EdiBlItem old = EdiBlItemHolderImpl.this.getEdiBlItemArray(i);
                            EdiBlItemHolderImpl.this.removeEdiBlItem(i);
                            return old;
                        }

                        public int size() {
                            // The item count is read fresh from the store each time.
                            return EdiBlItemHolderImpl.this.sizeOfEdiBlItemArray();
                        }
                    };
                    return target;
                }
            }

            /**
             * Gets array of all "ediBlItem" elements
             *
             * @deprecated
             */
            @Deprecated
            public EdiBlItem[] getEdiBlItemArray() {
                synchronized (monitor()) {
                    check_orphaned();
                    List<EdiBlItem> targetList = new ArrayList<EdiBlItem>();
                    // Gathers every ediBlItem child of this holder into the temporary list.
                    get_store().find_all_element_users(EDIBLITEM$2, targetList);
                    // With no items the array has length 0; it is never null.
                    EdiBlItem[] result = new EdiBlItem[targetList.size()];
                    targetList.toArray(result);
                    return result;
                }
            }

            /**
             * Gets ith "ediBlItem" element
             */
            public EdiBlItem getEdiBlItemArray(int i) {
                synchronized (monitor()) {
                    check_orphaned();
                    EdiBlItem target = null;
                    // Looks up the ith ediBlItem child of this holder.
                    target = (EdiBlItem) get_store().find_element_user(EDIBLITEM$2, i);
                    // With items at indexes 0 and 1, asking for index 2 ends here with
                    // IndexOutOfBoundsException.
                    if (target == null) {
                        throw new IndexOutOfBoundsException();
                    }
                    return target;
                }
            }

            /**
             * Returns number of "ediBlItem" element
             */
            public int sizeOfEdiBlItemArray() {
                synchronized (monitor()) {
                    check_orphaned();
                    // Counts items only; this holder's equipment is not included.
                    return get_store().count_elements(EDIBLITEM$2);
                }
            }

            /**
             * Sets array of all "ediBlItem" element
             */
            public void setEdiBlItemArray(EdiBlItem[] ediBlItemArray) {
                check_orphaned();
                // Replaces every ediBlItem child of this holder with the array's entries through
                // the base-class helper.
                arraySetterHelper(ediBlItemArray, EDIBLITEM$2);
            }

            /**
             * Sets ith "ediBlItem" element
             */
            public void setEdiBlItemArray(int i, EdiBlItem ediBlItem) {
                synchronized (monitor()) {
                    check_orphaned();
                    EdiBlItem target = null;
                    // An item must already exist at i; the list is never grown here.
                    target = (EdiBlItem) get_store().find_element_user(EDIBLITEM$2, i);
                    if (target == null) {
                        throw new IndexOutOfBoundsException();
                    }
                    // Overwrites the item's content in place and keeps its position.
                    target.set(ediBlItem);
                }
            }

            /**
             * Inserts and returns a new empty value (as xml) as the ith "ediBlItem" element
             */
            public EdiBlItem insertNewEdiBlItem(int i) {
                synchronized (monitor()) {
                    check_orphaned();
                    EdiBlItem target = null;
                    // Inserts an empty item at i. For example, [I0, I1] with i = 2 requests a
                    // position after I1.
                    target = (EdiBlItem) get_store().insert_element_user(EDIBLITEM$2, i);
                    return target;
                }
            }

            /**
             * Appends and returns a new empty value (as xml) as the last "ediBlItem" element
             */
            public EdiBlItem addNewEdiBlItem() {
                synchronized (monitor()) {
                    check_orphaned();
                    EdiBlItem target = null;
                    // Appends an empty item and returns it so the caller can fill it.
                    target = (EdiBlItem) get_store().add_element_user(EDIBLITEM$2);
                    return target;
                }
            }

            /**
             * Removes the ith "ediBlItem" element
             */
            public void removeEdiBlItem(int i) {
                synchronized (monitor()) {
                    check_orphaned();
                    // Removes item i of this holder only. Sibling holders keep their items, and
                    // this holder's equipment is not touched.
                    get_store().remove_element(EDIBLITEM$2, i);
                }
            }
        }
    }
}
