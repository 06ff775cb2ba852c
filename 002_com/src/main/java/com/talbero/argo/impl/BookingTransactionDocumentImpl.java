/*
 * Binds an XML document whose single root element is a booking transaction to typed Java
 * accessors. The classes hold no data of their own: every getter, setter and list operation reads
 * or edits the XMLBeans store behind the object, keyed by the qualified names in the static QName
 * constants. The document class reaches the root element, and the booking transaction type beneath
 * it exposes visits, facilities, parties, ports, string fields, one attribute and three repeating
 * children. Booking items and booking equipment are nested types with their own fields and their
 * own hazard lists. Most accessors enter the store's monitor and check that the object is still
 * attached before any store call. Repeating children can be reached three ways: indexed methods,
 * an array snapshot, and a live List view that forwards to the indexed methods.
 */
package com.talbero.argo.impl;

import com.talbero.argo.BookingTransactionDocument;
import com.talbero.argo.Consignee;
import com.talbero.argo.Dimension;
import com.talbero.argo.EdiBooking;
import com.talbero.argo.EdiCommodity;
import com.talbero.argo.EdiContainer;
import com.talbero.argo.EdiFacility;
import com.talbero.argo.EdiFlexFields;
import com.talbero.argo.EdiHazard;
import com.talbero.argo.EdiOperator;
import com.talbero.argo.EdiTrainVisit;
import com.talbero.argo.EdiTruckVisit;
import com.talbero.argo.EdiVesselVisit;
import com.talbero.argo.MassUnit;
import com.talbero.argo.Port;
import com.talbero.argo.ReeferRqmnts;
import com.talbero.argo.Shipper;
import com.talbero.argo.ShipperAgent;
import com.talbero.argo.TruckingCompany;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document.
 * This is a document type whose content model is exactly one element.
 */
public class BookingTransactionDocumentImpl extends XmlComplexContentImpl implements BookingTransactionDocument
{
    private static final long serialVersionUID = 1L;
    /**
     * Qualified name of the document's only root element. getBookingTransaction,
     * setBookingTransaction and addNewBookingTransaction all look the root up by this namespace
     * and local name, so a root element in any other namespace is not found by them.
     */
    private static final QName BOOKINGTRANSACTION$0 = new QName("http://www.talbero.com/argo", "bookingTransaction");

    /**
     * Receives the schema type from the XMLBeans type system when a document is parsed or created.
     * The store builds each child object from the schema, which is why the casts in the accessors
     * below hold.
     */
    public BookingTransactionDocumentImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Returns the first root element with the bookingTransaction name, or null while the document
     * is still empty, for example right after the document was created and before
     * addNewBookingTransaction was called.
     */
    public BookingTransactionDocument.BookingTransaction getBookingTransaction() {
        // Holding the store's monitor keeps other threads from changing the tree between the
        // orphan check and the lookup, so the result matches one consistent state of the document.
        synchronized (monitor()) {
            // check_orphaned throws if this object has been detached from its store, for instance
            // after its element was removed. This makes a stale handle fail at once instead of
            // reading data that no longer belongs to any document.
            check_orphaned();
            BookingTransactionDocument.BookingTransaction target = null;
            target = (BookingTransactionDocument.BookingTransaction) get_store().find_element_user(BOOKINGTRANSACTION$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Hands the work to the XMLBeans setter helper. Under the monitor it finds the root at index
     * 0, and the short argument 1 selects single-element mode, in which a missing element is
     * created first. It then fills the element from the argument with XmlObject.set, which copies
     * content, so later edits to the argument do not reach this document.
     */
    public void setBookingTransaction(BookingTransactionDocument.BookingTransaction bookingTransaction) {
        generatedSetterHelperImpl(bookingTransaction, BOOKINGTRANSACTION$0, 0, (short) 1);
    }

    /**
     * Appends a new, empty root element and returns it attached, so fields set on the returned
     * object go straight into the document. Unlike the setter it never reuses an existing root, so
     * calling it when a root already exists adds a second one.
     */
    public BookingTransactionDocument.BookingTransaction addNewBookingTransaction() {
        synchronized (monitor()) {
            check_orphaned();
            BookingTransactionDocument.BookingTransaction target = null;
            target = (BookingTransactionDocument.BookingTransaction) get_store().add_element_user(BOOKINGTRANSACTION$0);
            return target;
        }
    }

    /**
     * An XML bookingTransaction.
     * This is a complex type.
     */
    public static class BookingTransactionImpl extends BasetransactionImpl implements BookingTransaction {
        private static final long serialVersionUID = 1L;

        /**
         * Forwards the schema type to BasetransactionImpl. The fields this type adds are not Java
         * fields; they are reached through the QName constants below on every access.
         */
        public BookingTransactionImpl(SchemaType sType) {
            super(sType);
        }

        /**
         * Element names for the children this type adds, all in the same namespace as the document
         * root. Each group of accessors shares one constant, so a renamed child in the schema
         * needs only its constant changed here.
         */
        private static final QName EDIVESSELVISIT$0 = new QName("http://www.talbero.com/argo", "ediVesselVisit");
        private static final QName LOADFACILITY$2 = new QName("http://www.talbero.com/argo", "loadFacility");
        private static final QName RELAYFACILITY$4 = new QName("http://www.talbero.com/argo", "relayFacility");
        private static final QName DISPATCHFACILITY$6 = new QName("http://www.talbero.com/argo", "dispatchFacility");
        private static final QName EDITRUCKVISIT$8 = new QName("http://www.talbero.com/argo", "ediTruckVisit");
        private static final QName EDITRAINVISIT$10 = new QName("http://www.talbero.com/argo", "ediTrainVisit");
        private static final QName EDIBOOKING$12 = new QName("http://www.talbero.com/argo", "ediBooking");
        private static final QName SHIPPER$14 = new QName("http://www.talbero.com/argo", "shipper");
        private static final QName CONSIGNEE$16 = new QName("http://www.talbero.com/argo", "consignee");
        private static final QName LINEOPERATOR$18 = new QName("http://www.talbero.com/argo", "lineOperator");
        private static final QName SHIPPERAGENT$20 = new QName("http://www.talbero.com/argo", "shipperAgent");
        private static final QName TRUCKINGCOMPANY$22 = new QName("http://www.talbero.com/argo", "truckingCompany");
        private static final QName EDIHAZARD$24 = new QName("http://www.talbero.com/argo", "ediHazard");
        private static final QName EDIBOOKINGTYPE$26 = new QName("http://www.talbero.com/argo", "ediBookingType");
        private static final QName LOADPORT$28 = new QName("http://www.talbero.com/argo", "loadPort");
        private static final QName DISCHARGEPORT1$30 = new QName("http://www.talbero.com/argo", "dischargePort1");
        private static final QName DISCHARGEPORT2$32 = new QName("http://www.talbero.com/argo", "dischargePort2");
        private static final QName OPTIONALPORT1$34 = new QName("http://www.talbero.com/argo", "optionalPort1");
        private static final QName OPTIONALPORT2$36 = new QName("http://www.talbero.com/argo", "optionalPort2");
        private static final QName OPTIONALPORT3$38 = new QName("http://www.talbero.com/argo", "optionalPort3");
        /**
         * This local name starts with an upper-case letter, as does Destination below. QName
         * matching is case-sensitive, so an element spelled origin would not be found by
         * getOrigin.
         */
        private static final QName ORIGIN$40 = new QName("http://www.talbero.com/argo", "Origin");
        private static final QName DESTINATION$42 = new QName("http://www.talbero.com/argo", "Destination");
        private static final QName OWNEDORLEASEDONLY$44 = new QName("http://www.talbero.com/argo", "ownedOrLeasedOnly");
        private static final QName DISPATCHRESERVEDPRIORITY$46 = new QName("http://www.talbero.com/argo", "dispatchReservedPriority");
        private static final QName SPECIALSTOW$48 = new QName("http://www.talbero.com/argo", "specialStow");
        private static final QName EDIBOOKINGITEM$50 = new QName("http://www.talbero.com/argo", "ediBookingItem");
        private static final QName EDIBOOKINGEQUIPMENT$52 = new QName("http://www.talbero.com/argo", "ediBookingEquipment");
        /**
         * Unlike the other constants, this one is used only with find_attribute_user,
         * add_attribute_user and remove_attribute, so it names an attribute on the
         * bookingTransaction element rather than a child element.
         */
        private static final QName EDIORDERPURPOSE$54 = new QName("http://www.talbero.com/argo", "ediOrderPurpose");

        /**
         * Looks up the first ediVesselVisit child and returns null when there is none. Callers
         * should test the result or call isSetEdiVesselVisit before dereferencing it.
         */
        public EdiVesselVisit getEdiVesselVisit() {
            synchronized (monitor()) {
                check_orphaned();
                EdiVesselVisit target = null;
                target = (EdiVesselVisit) get_store().find_element_user(EDIVESSELVISIT$0, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * Reports presence by counting matching children instead of fetching one, so no object is
         * created. More than one matching child also yields true.
         */
        public boolean isSetEdiVesselVisit() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(EDIVESSELVISIT$0) != 0;
            }
        }

        /**
         * Uses the same single-element helper as the root setter: the first ediVesselVisit child
         * is overwritten in place or, if missing, created and then filled from the argument. No
         * second vessel visit is ever added this way.
         */
        public void setEdiVesselVisit(EdiVesselVisit ediVesselVisit) {
            generatedSetterHelperImpl(ediVesselVisit, EDIVESSELVISIT$0, 0, (short) 1);
        }

        /**
         * Always appends, so when a vessel visit already exists the transaction ends up with two
         * and getEdiVesselVisit keeps returning the first. To replace a visit, use the setter or
         * call unsetEdiVesselVisit first.
         */
        public EdiVesselVisit addNewEdiVesselVisit() {
            synchronized (monitor()) {
                check_orphaned();
                EdiVesselVisit target = null;
                target = (EdiVesselVisit) get_store().add_element_user(EDIVESSELVISIT$0);
                return target;
            }
        }

        /**
         * Removes only the child at index 0. If several ediVesselVisit children were present, the
         * next one moves into first place and becomes what the getter returns.
         */
        public void unsetEdiVesselVisit() {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(EDIVESSELVISIT$0, 0);
            }
        }

        /**
         * The load, relay and dispatch facilities share the EdiFacility type but are kept apart by
         * their element names. A facility set through setLoadFacility is never returned by
         * getRelayFacility or getDispatchFacility.
         */
        public EdiFacility getLoadFacility() {
            synchronized (monitor()) {
                check_orphaned();
                EdiFacility target = null;
                target = (EdiFacility) get_store().find_element_user(LOADFACILITY$2, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * Each count is per element name. Example: a transaction with one loadFacility and no
         * relayFacility gives true here and false from isSetRelayFacility.
         */
        public boolean isSetLoadFacility() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(LOADFACILITY$2) != 0;
            }
        }

        /**
         * The argument may come from another document because its content is copied into this
         * transaction's own loadFacility element. The source object stays where it was.
         */
        public void setLoadFacility(EdiFacility loadFacility) {
            generatedSetterHelperImpl(loadFacility, LOADFACILITY$2, 0, (short) 1);
        }

        /**
         * Returns the new child already attached to this transaction. Filling in the returned
         * object edits the tree directly, with no further set call needed.
         */
        public EdiFacility addNewLoadFacility() {
            synchronized (monitor()) {
                check_orphaned();
                EdiFacility target = null;
                target = (EdiFacility) get_store().add_element_user(LOADFACILITY$2);
                return target;
            }
        }

        /**
         * After this call, provided there was only one loadFacility child, isSetLoadFacility is
         * false and getLoadFacility returns null.
         */
        public void unsetLoadFacility() {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(LOADFACILITY$2, 0);
            }
        }

        /**
         * Relay facility follows the same rules as the load facility: the first match when
         * present, null when absent.
         */
        public EdiFacility getRelayFacility() {
            synchronized (monitor()) {
                check_orphaned();
                EdiFacility target = null;
                target = (EdiFacility) get_store().find_element_user(RELAYFACILITY$4, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        public boolean isSetRelayFacility() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(RELAYFACILITY$4) != 0;
            }
        }

        /**
         * Find-or-create through the helper: an existing relayFacility is overwritten, and a
         * missing one is added before the copy.
         */
        public void setRelayFacility(EdiFacility relayFacility) {
            generatedSetterHelperImpl(relayFacility, RELAYFACILITY$4, 0, (short) 1);
        }

        /**
         * Appends an empty relayFacility without checking for an existing one, so a transaction
         * can hold two after this call.
         */
        public EdiFacility addNewRelayFacility() {
            synchronized (monitor()) {
                check_orphaned();
                EdiFacility target = null;
                target = (EdiFacility) get_store().add_element_user(RELAYFACILITY$4);
                return target;
            }
        }

        public void unsetRelayFacility() {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(RELAYFACILITY$4, 0);
            }
        }

        /**
         * Dispatch facility is read from its own element name; it is independent of the load and
         * relay facilities even though all three use the same Java type.
         */
        public EdiFacility getDispatchFacility() {
            synchronized (monitor()) {
                check_orphaned();
                EdiFacility target = null;
                target = (EdiFacility) get_store().find_element_user(DISPATCHFACILITY$6, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        public boolean isSetDispatchFacility() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(DISPATCHFACILITY$6) != 0;
            }
        }

        public void setDispatchFacility(EdiFacility dispatchFacility) {
            generatedSetterHelperImpl(dispatchFacility, DISPATCHFACILITY$6, 0, (short) 1);
        }

        /**
         * Appends a fresh dispatchFacility child and returns it attached and empty.
         */
        public EdiFacility addNewDispatchFacility() {
            synchronized (monitor()) {
                check_orphaned();
                EdiFacility target = null;
                target = (EdiFacility) get_store().add_element_user(DISPATCHFACILITY$6);
                return target;
            }
        }

        /**
         * Drops the first dispatchFacility child. On a transaction without one, this depends on
         * how the store treats a missing index.
         */
        public void unsetDispatchFacility() {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(DISPATCHFACILITY$6, 0);
            }
        }

        /**
         * Vessel, truck and train visits are independent optional children. Nothing in this class
         * stops all three from being set at once, so any rule that only one applies has to be
         * enforced by the caller.
         */
        public EdiTruckVisit getEdiTruckVisit() {
            synchronized (monitor()) {
                check_orphaned();
                EdiTruckVisit target = null;
                target = (EdiTruckVisit) get_store().find_element_user(EDITRUCKVISIT$8, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        public boolean isSetEdiTruckVisit() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(EDITRUCKVISIT$8) != 0;
            }
        }

        /**
         * Overwrites the first ediTruckVisit or creates it, then copies the argument's content in.
         */
        public void setEdiTruckVisit(EdiTruckVisit ediTruckVisit) {
            generatedSetterHelperImpl(ediTruckVisit, EDITRUCKVISIT$8, 0, (short) 1);
        }

        /**
         * Appends a new truck visit, which is empty until the caller fills the returned object.
         */
        public EdiTruckVisit addNewEdiTruckVisit() {
            synchronized (monitor()) {
                check_orphaned();
                EdiTruckVisit target = null;
                target = (EdiTruckVisit) get_store().add_element_user(EDITRUCKVISIT$8);
                return target;
            }
        }

        public void unsetEdiTruckVisit() {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(EDITRUCKVISIT$8, 0);
            }
        }

        /**
         * Returns the first ediTrainVisit child or null. Like the other visits, it is found by its
         * element name alone.
         */
        public EdiTrainVisit getEdiTrainVisit() {
            synchronized (monitor()) {
                check_orphaned();
                EdiTrainVisit target = null;
                target = (EdiTrainVisit) get_store().find_element_user(EDITRAINVISIT$10, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        public boolean isSetEdiTrainVisit() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(EDITRAINVISIT$10) != 0;
            }
        }

        /**
         * Single-element set for the train visit: reuses the existing child when there is one, so
         * repeated calls leave exactly one element.
         */
        public void setEdiTrainVisit(EdiTrainVisit ediTrainVisit) {
            generatedSetterHelperImpl(ediTrainVisit, EDITRAINVISIT$10, 0, (short) 1);
        }

        public EdiTrainVisit addNewEdiTrainVisit() {
            synchronized (monitor()) {
                check_orphaned();
                EdiTrainVisit target = null;
                target = (EdiTrainVisit) get_store().add_element_user(EDITRAINVISIT$10);
                return target;
            }
        }

        public void unsetEdiTrainVisit() {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(EDITRAINVISIT$10, 0);
            }
        }

        /**
         * ediBooking is the only single child of this type that has no isSet or unset method. The
         * getter still returns null when the element is absent, for example on a transaction just
         * created with addNewBookingTransaction.
         */
        public EdiBooking getEdiBooking() {
            synchronized (monitor()) {
                check_orphaned();
                EdiBooking target = null;
                target = (EdiBooking) get_store().find_element_user(EDIBOOKING$12, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * With no unset method, this setter and addNewEdiBooking are the only ways to give the
         * transaction its booking. A second call replaces the content of the first booking instead
         * of adding another.
         */
        public void setEdiBooking(EdiBooking ediBooking) {
            generatedSetterHelperImpl(ediBooking, EDIBOOKING$12, 0, (short) 1);
        }

        /**
         * Appends a new ediBooking element. Calling it twice leaves two bookings, and
         * getEdiBooking only ever returns the first.
         */
        public EdiBooking addNewEdiBooking() {
            synchronized (monitor()) {
                check_orphaned();
                EdiBooking target = null;
                target = (EdiBooking) get_store().add_element_user(EDIBOOKING$12);
                return target;
            }
        }

        /**
         * Shipper, consignee, shipper agent and trucking company each sit in their own optional
         * child with their own Java type, while the line operator uses EdiOperator. Each getter
         * returns null when its child is missing.
         */
        public Shipper getShipper() {
            synchronized (monitor()) {
                check_orphaned();
                Shipper target = null;
                target = (Shipper) get_store().find_element_user(SHIPPER$14, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        public boolean isSetShipper() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(SHIPPER$14) != 0;
            }
        }

        /**
         * Copies the given shipper into the first shipper child, creating that child when the
         * transaction has none yet.
         */
        public void setShipper(Shipper shipper) {
            generatedSetterHelperImpl(shipper, SHIPPER$14, 0, (short) 1);
        }

        /**
         * Appends an empty shipper and hands it back attached, ready to be filled in.
         */
        public Shipper addNewShipper() {
            synchronized (monitor()) {
                check_orphaned();
                Shipper target = null;
                target = (Shipper) get_store().add_element_user(SHIPPER$14);
                return target;
            }
        }

        /**
         * Removes the first shipper child, after which isSetShipper reports false if that was the
         * only one.
         */
        public void unsetShipper() {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(SHIPPER$14, 0);
            }
        }

        /**
         * First consignee child or null. The consignee is stored apart from the shipper, so
         * setting one never changes the other.
         */
        public Consignee getConsignee() {
            synchronized (monitor()) {
                check_orphaned();
                Consignee target = null;
                target = (Consignee) get_store().find_element_user(CONSIGNEE$16, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        public boolean isSetConsignee() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(CONSIGNEE$16) != 0;
            }
        }

        /**
         * Find-or-create and copy for the consignee, keeping at most one element when only this
         * setter is used.
         */
        public void setConsignee(Consignee consignee) {
            generatedSetterHelperImpl(consignee, CONSIGNEE$16, 0, (short) 1);
        }

        public Consignee addNewConsignee() {
            synchronized (monitor()) {
                check_orphaned();
                Consignee target = null;
                target = (Consignee) get_store().add_element_user(CONSIGNEE$16);
                return target;
            }
        }

        public void unsetConsignee() {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(CONSIGNEE$16, 0);
            }
        }

        /**
         * Reads the operator stored under the lineOperator name. Only this element name is
         * consulted, whatever other elements may share the EdiOperator type.
         */
        public EdiOperator getLineOperator() {
            synchronized (monitor()) {
                check_orphaned();
                EdiOperator target = null;
                target = (EdiOperator) get_store().find_element_user(LINEOPERATOR$18, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        public boolean isSetLineOperator() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(LINEOPERATOR$18) != 0;
            }
        }

        /**
         * Overwrites or creates the lineOperator child and fills it from the argument.
         */
        public void setLineOperator(EdiOperator lineOperator) {
            generatedSetterHelperImpl(lineOperator, LINEOPERATOR$18, 0, (short) 1);
        }

        public EdiOperator addNewLineOperator() {
            synchronized (monitor()) {
                check_orphaned();
                EdiOperator target = null;
                target = (EdiOperator) get_store().add_element_user(LINEOPERATOR$18);
                return target;
            }
        }

        public void unsetLineOperator() {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(LINEOPERATOR$18, 0);
            }
        }

        /**
         * First shipperAgent child or null when the transaction names no agent.
         */
        public ShipperAgent getShipperAgent() {
            synchronized (monitor()) {
                check_orphaned();
                ShipperAgent target = null;
                target = (ShipperAgent) get_store().find_element_user(SHIPPERAGENT$20, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        public boolean isSetShipperAgent() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(SHIPPERAGENT$20) != 0;
            }
        }

        /**
         * Find-or-create and copy for the shipper agent through the single-element helper.
         */
        public void setShipperAgent(ShipperAgent shipperAgent) {
            generatedSetterHelperImpl(shipperAgent, SHIPPERAGENT$20, 0, (short) 1);
        }

        public ShipperAgent addNewShipperAgent() {
            synchronized (monitor()) {
                check_orphaned();
                ShipperAgent target = null;
                target = (ShipperAgent) get_store().add_element_user(SHIPPERAGENT$20);
                return target;
            }
        }

        public void unsetShipperAgent() {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(SHIPPERAGENT$20, 0);
            }
        }

        /**
         * First truckingCompany child or null. It sits beside ediTruckVisit but is a separate
         * element, so clearing one leaves the other in place.
         */
        public TruckingCompany getTruckingCompany() {
            synchronized (monitor()) {
                check_orphaned();
                TruckingCompany target = null;
                target = (TruckingCompany) get_store().find_element_user(TRUCKINGCOMPANY$22, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        public boolean isSetTruckingCompany() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(TRUCKINGCOMPANY$22) != 0;
            }
        }

        public void setTruckingCompany(TruckingCompany truckingCompany) {
            generatedSetterHelperImpl(truckingCompany, TRUCKINGCOMPANY$22, 0, (short) 1);
        }

        /**
         * Appends a new truckingCompany without looking for an existing one.
         */
        public TruckingCompany addNewTruckingCompany() {
            synchronized (monitor()) {
                check_orphaned();
                TruckingCompany target = null;
                target = (TruckingCompany) get_store().add_element_user(TRUCKINGCOMPANY$22);
                return target;
            }
        }

        public void unsetTruckingCompany() {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(TRUCKINGCOMPANY$22, 0);
            }
        }

        /**
         * Returns a new live view on each call. The view keeps no copy, so its size and elements
         * reflect the store at the moment of each access, and edits through it change the
         * document. Two views from separate calls therefore always agree.
         */
        public List<EdiHazard> getEdiHazardList() {
            synchronized (monitor()) {
                check_orphaned();
                return new EdiHazardList();
            }
        }

        /**
         * Takes a snapshot: the ediHazard children are gathered in document order and copied into
         * an array sized to match. Children added later do not appear in it, though each array
         * slot still refers to the live element in the tree.
         */
        @Deprecated
        public EdiHazard[] getEdiHazardArray() {
            synchronized (monitor()) {
                check_orphaned();
                // The raw list is filled by the store, and then toArray writes into result because
                // result already has exactly targetList.size() slots, so no second array is
                // allocated.
                List targetList = new ArrayList();
                get_store().find_all_element_users(EDIHAZARD$24, targetList);
                EdiHazard[] result = new EdiHazard[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }

        /**
         * The index is zero-based among ediHazard children only; other children do not count. A
         * null from the store means there is no child at that position and is turned into
         * IndexOutOfBoundsException. Example: with two hazards, i = 2 throws.
         */
        public EdiHazard getEdiHazardArray(int i) {
            synchronized (monitor()) {
                check_orphaned();
                EdiHazard target = null;
                target = (EdiHazard) get_store().find_element_user(EDIHAZARD$24, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }

        /**
         * Counts only ediHazard children directly under this transaction. Hazards held by booking
         * items or booking equipment are separate elements with their own counts.
         */
        public int sizeOfEdiHazardArray() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(EDIHAZARD$24);
            }
        }

        /**
         * Replaces the whole sequence: the XMLBeans array helper makes the number of ediHazard
         * children equal to the array length and fills them from the array in order. Passing an
         * empty array removes every transaction-level hazard.
         */
        public void setEdiHazardArray(EdiHazard[] ediHazardArray) {
            // The orphan check runs here before the helper. This method opens no synchronized
            // block of its own and leaves locking to the helper.
            check_orphaned();
            arraySetterHelper(ediHazardArray, EDIHAZARD$24);
        }

        /**
         * Overwrites the hazard already at position i and never grows the sequence. Example: with
         * three hazards, i = 3 throws IndexOutOfBoundsException; use addNewEdiHazard or
         * insertNewEdiHazard to add one.
         */
        public void setEdiHazardArray(int i, EdiHazard ediHazard) {
            synchronized (monitor()) {
                check_orphaned();
                EdiHazard target = null;
                target = (EdiHazard) get_store().find_element_user(EDIHAZARD$24, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                // set copies the content of the argument into the existing element, so the hazard
                // keeps its position among its siblings.
                target.set(ediHazard);
            }
        }

        /**
         * Inserts an empty hazard before the current element at position i, shifting later ones up
         * by one. With i equal to the current size it appends, which is what the list view's
         * add(E) relies on.
         */
        public EdiHazard insertNewEdiHazard(int i) {
            synchronized (monitor()) {
                check_orphaned();
                EdiHazard target = null;
                target = (EdiHazard) get_store().insert_element_user(EDIHAZARD$24, i);
                return target;
            }
        }

        /**
         * Appends after the last existing ediHazard child and returns it empty, ready to be
         * filled.
         */
        public EdiHazard addNewEdiHazard() {
            synchronized (monitor()) {
                check_orphaned();
                EdiHazard target = null;
                target = (EdiHazard) get_store().add_element_user(EDIHAZARD$24);
                return target;
            }
        }

        /**
         * Removes the hazard at position i, and later hazards shift down by one. A loop that
         * removes several by index should therefore go from the highest index down to zero.
         */
        public void removeEdiHazard(int i) {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(EDIHAZARD$24, i);
            }
        }

        /**
         * String-valued child: returns the element's text through getStringValue, or null when the
         * element is absent. A null result means the element is missing, not that its text is
         * blank.
         */
        public String getEdiBookingType() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_element_user(EDIBOOKINGTYPE$26, 0);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Returns the typed XmlString for the same element, or null. Unlike the string getter,
         * this gives the XML object itself, so its type and node are available.
         */
        public XmlString xgetEdiBookingType() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_element_user(EDIBOOKINGTYPE$26, 0);
                return target;
            }
        }

        public boolean isSetEdiBookingType() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(EDIBOOKINGTYPE$26) != 0;
            }
        }

        /**
         * Find-or-create: reuses the first ediBookingType element when present and adds one only
         * when it is missing, so repeated calls never produce duplicates. The value is then
         * written as the element's text.
         */
        public void setEdiBookingType(String ediBookingType) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_element_user(EDIBOOKINGTYPE$26, 0);
                if (target == null) {
                    target = (SimpleValue) get_store().add_element_user(EDIBOOKINGTYPE$26);
                }
                target.setStringValue(ediBookingType);
            }
        }

        /**
         * Same find-or-create step as the string setter, but the content of the given XmlString is
         * copied in with set instead of being written as plain text.
         */
        public void xsetEdiBookingType(XmlString ediBookingType) {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_element_user(EDIBOOKINGTYPE$26, 0);
                if (target == null) {
                    target = (XmlString) get_store().add_element_user(EDIBOOKINGTYPE$26);
                }
                target.set(ediBookingType);
            }
        }

        /**
         * Removes the element entirely rather than emptying it, so afterwards the getter returns
         * null and isSetEdiBookingType returns false.
         */
        public void unsetEdiBookingType() {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(EDIBOOKINGTYPE$26, 0);
            }
        }

        /**
         * All ports share the Port type, and eight element names tell them apart: load, two
         * discharge, three optional, origin and destination. Each getter reads only its own name.
         */
        public Port getLoadPort() {
            synchronized (monitor()) {
                check_orphaned();
                Port target = null;
                target = (Port) get_store().find_element_user(LOADPORT$28, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        public boolean isSetLoadPort() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(LOADPORT$28) != 0;
            }
        }

        /**
         * Overwrites or creates the loadPort element through the single-element helper and copies
         * the argument in.
         */
        public void setLoadPort(Port loadPort) {
            generatedSetterHelperImpl(loadPort, LOADPORT$28, 0, (short) 1);
        }

        /**
         * Appends an empty loadPort, so a second call leaves two and the getter keeps returning
         * the first.
         */
        public Port addNewLoadPort() {
            synchronized (monitor()) {
                check_orphaned();
                Port target = null;
                target = (Port) get_store().add_element_user(LOADPORT$28);
                return target;
            }
        }

        public void unsetLoadPort() {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(LOADPORT$28, 0);
            }
        }

        /**
         * The first discharge port. Numbering in the name is the only link to dischargePort2; the
         * two are stored and cleared independently.
         */
        public Port getDischargePort1() {
            synchronized (monitor()) {
                check_orphaned();
                Port target = null;
                target = (Port) get_store().find_element_user(DISCHARGEPORT1$30, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        public boolean isSetDischargePort1() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(DISCHARGEPORT1$30) != 0;
            }
        }

        /**
         * Find-or-create and copy for dischargePort1.
         */
        public void setDischargePort1(Port dischargePort1) {
            generatedSetterHelperImpl(dischargePort1, DISCHARGEPORT1$30, 0, (short) 1);
        }

        public Port addNewDischargePort1() {
            synchronized (monitor()) {
                check_orphaned();
                Port target = null;
                target = (Port) get_store().add_element_user(DISCHARGEPORT1$30);
                return target;
            }
        }

        public void unsetDischargePort1() {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(DISCHARGEPORT1$30, 0);
            }
        }

        /**
         * The second discharge port, read from its own element and unaffected by changes to
         * dischargePort1.
         */
        public Port getDischargePort2() {
            synchronized (monitor()) {
                check_orphaned();
                Port target = null;
                target = (Port) get_store().find_element_user(DISCHARGEPORT2$32, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        public boolean isSetDischargePort2() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(DISCHARGEPORT2$32) != 0;
            }
        }

        public void setDischargePort2(Port dischargePort2) {
            generatedSetterHelperImpl(dischargePort2, DISCHARGEPORT2$32, 0, (short) 1);
        }

        public Port addNewDischargePort2() {
            synchronized (monitor()) {
                check_orphaned();
                Port target = null;
                target = (Port) get_store().add_element_user(DISCHARGEPORT2$32);
                return target;
            }
        }

        /**
         * Removes the first dischargePort2 element and leaves dischargePort1 as it was.
         */
        public void unsetDischargePort2() {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(DISCHARGEPORT2$32, 0);
            }
        }

        /**
         * The first of three optional ports. Setting optionalPort3 does not require optionalPort1
         * or optionalPort2 to exist, since each has its own name.
         */
        public Port getOptionalPort1() {
            synchronized (monitor()) {
                check_orphaned();
                Port target = null;
                target = (Port) get_store().find_element_user(OPTIONALPORT1$34, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        public boolean isSetOptionalPort1() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(OPTIONALPORT1$34) != 0;
            }
        }

        /**
         * Single-element set for optionalPort1: an existing element is overwritten rather than
         * joined by a second.
         */
        public void setOptionalPort1(Port optionalPort1) {
            generatedSetterHelperImpl(optionalPort1, OPTIONALPORT1$34, 0, (short) 1);
        }

        public Port addNewOptionalPort1() {
            synchronized (monitor()) {
                check_orphaned();
                Port target = null;
                target = (Port) get_store().add_element_user(OPTIONALPORT1$34);
                return target;
            }
        }

        public void unsetOptionalPort1() {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(OPTIONALPORT1$34, 0);
            }
        }

        /**
         * The second optional port, read from its own element name.
         */
        public Port getOptionalPort2() {
            synchronized (monitor()) {
                check_orphaned();
                Port target = null;
                target = (Port) get_store().find_element_user(OPTIONALPORT2$36, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        public boolean isSetOptionalPort2() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(OPTIONALPORT2$36) != 0;
            }
        }

        public void setOptionalPort2(Port optionalPort2) {
            generatedSetterHelperImpl(optionalPort2, OPTIONALPORT2$36, 0, (short) 1);
        }

        public Port addNewOptionalPort2() {
            synchronized (monitor()) {
                check_orphaned();
                Port target = null;
                target = (Port) get_store().add_element_user(OPTIONALPORT2$36);
                return target;
            }
        }

        public void unsetOptionalPort2() {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(OPTIONALPORT2$36, 0);
            }
        }

        /**
         * The third optional port. Like its siblings, it returns null when absent.
         */
        public Port getOptionalPort3() {
            synchronized (monitor()) {
                check_orphaned();
                Port target = null;
                target = (Port) get_store().find_element_user(OPTIONALPORT3$38, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        public boolean isSetOptionalPort3() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(OPTIONALPORT3$38) != 0;
            }
        }

        public void setOptionalPort3(Port optionalPort3) {
            generatedSetterHelperImpl(optionalPort3, OPTIONALPORT3$38, 0, (short) 1);
        }

        public Port addNewOptionalPort3() {
            synchronized (monitor()) {
                check_orphaned();
                Port target = null;
                target = (Port) get_store().add_element_user(OPTIONALPORT3$38);
                return target;
            }
        }

        public void unsetOptionalPort3() {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(OPTIONALPORT3$38, 0);
            }
        }

        /**
         * Reads the Origin element with its capital O. It holds a Port, the same type as the load
         * and discharge ports.
         */
        public Port getOrigin() {
            synchronized (monitor()) {
                check_orphaned();
                Port target = null;
                target = (Port) get_store().find_element_user(ORIGIN$40, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        public boolean isSetOrigin() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(ORIGIN$40) != 0;
            }
        }

        /**
         * Overwrites or creates the Origin element and fills it from the argument.
         */
        public void setOrigin(Port origin) {
            generatedSetterHelperImpl(origin, ORIGIN$40, 0, (short) 1);
        }

        public Port addNewOrigin() {
            synchronized (monitor()) {
                check_orphaned();
                Port target = null;
                target = (Port) get_store().add_element_user(ORIGIN$40);
                return target;
            }
        }

        public void unsetOrigin() {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(ORIGIN$40, 0);
            }
        }

        /**
         * Reads the Destination element, capitalised like Origin. It returns null when the
         * transaction does not name one.
         */
        public Port getDestination() {
            synchronized (monitor()) {
                check_orphaned();
                Port target = null;
                target = (Port) get_store().find_element_user(DESTINATION$42, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        public boolean isSetDestination() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(DESTINATION$42) != 0;
            }
        }

        /**
         * Find-or-create and copy for Destination.
         */
        public void setDestination(Port destination) {
            generatedSetterHelperImpl(destination, DESTINATION$42, 0, (short) 1);
        }

        public Port addNewDestination() {
            synchronized (monitor()) {
                check_orphaned();
                Port target = null;
                target = (Port) get_store().add_element_user(DESTINATION$42);
                return target;
            }
        }

        public void unsetDestination() {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(DESTINATION$42, 0);
            }
        }

        /**
         * Kept as free text: nothing here turns it into a boolean, so whatever text the document
         * carries comes back unchanged, and null means the element is missing.
         */
        public String getOwnedOrLeasedOnly() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_element_user(OWNEDORLEASEDONLY$44, 0);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Typed view of ownedOrLeasedOnly as an XmlString, or null when the element is absent.
         */
        public XmlString xgetOwnedOrLeasedOnly() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_element_user(OWNEDORLEASEDONLY$44, 0);
                return target;
            }
        }

        public boolean isSetOwnedOrLeasedOnly() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(OWNEDORLEASEDONLY$44) != 0;
            }
        }

        /**
         * Reuses the first ownedOrLeasedOnly element or adds one, then writes the given text into
         * it.
         */
        public void setOwnedOrLeasedOnly(String ownedOrLeasedOnly) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_element_user(OWNEDORLEASEDONLY$44, 0);
                if (target == null) {
                    target = (SimpleValue) get_store().add_element_user(OWNEDORLEASEDONLY$44);
                }
                target.setStringValue(ownedOrLeasedOnly);
            }
        }

        public void xsetOwnedOrLeasedOnly(XmlString ownedOrLeasedOnly) {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_element_user(OWNEDORLEASEDONLY$44, 0);
                if (target == null) {
                    target = (XmlString) get_store().add_element_user(OWNEDORLEASEDONLY$44);
                }
                target.set(ownedOrLeasedOnly);
            }
        }

        public void unsetOwnedOrLeasedOnly() {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(OWNEDORLEASEDONLY$44, 0);
            }
        }

        /**
         * Also plain text. Any numeric or ordering meaning has to be derived by the caller, who
         * must also handle a null for a missing element.
         */
        public String getDispatchReservedPriority() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_element_user(DISPATCHRESERVEDPRIORITY$46, 0);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        public XmlString xgetDispatchReservedPriority() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_element_user(DISPATCHRESERVEDPRIORITY$46, 0);
                return target;
            }
        }

        public boolean isSetDispatchReservedPriority() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(DISPATCHRESERVEDPRIORITY$46) != 0;
            }
        }

        /**
         * Find-or-create then write text, so the element appears on the first call and is
         * rewritten on later calls.
         */
        public void setDispatchReservedPriority(String dispatchReservedPriority) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_element_user(DISPATCHRESERVEDPRIORITY$46, 0);
                if (target == null) {
                    target = (SimpleValue) get_store().add_element_user(DISPATCHRESERVEDPRIORITY$46);
                }
                target.setStringValue(dispatchReservedPriority);
            }
        }

        /**
         * Copies the content of an XmlString into the dispatchReservedPriority element, creating
         * the element first when it is missing.
         */
        public void xsetDispatchReservedPriority(XmlString dispatchReservedPriority) {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_element_user(DISPATCHRESERVEDPRIORITY$46, 0);
                if (target == null) {
                    target = (XmlString) get_store().add_element_user(DISPATCHRESERVEDPRIORITY$46);
                }
                target.set(dispatchReservedPriority);
            }
        }

        public void unsetDispatchReservedPriority() {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(DISPATCHRESERVEDPRIORITY$46, 0);
            }
        }

        /**
         * Text of the specialStow element, or null when it is absent. No parsing or validation is
         * done here.
         */
        public String getSpecialStow() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_element_user(SPECIALSTOW$48, 0);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        public XmlString xgetSpecialStow() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_element_user(SPECIALSTOW$48, 0);
                return target;
            }
        }

        public boolean isSetSpecialStow() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(SPECIALSTOW$48) != 0;
            }
        }

        /**
         * Reuses the existing specialStow element or adds one, so at most one is created through
         * this method.
         */
        public void setSpecialStow(String specialStow) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_element_user(SPECIALSTOW$48, 0);
                if (target == null) {
                    target = (SimpleValue) get_store().add_element_user(SPECIALSTOW$48);
                }
                target.setStringValue(specialStow);
            }
        }

        public void xsetSpecialStow(XmlString specialStow) {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_element_user(SPECIALSTOW$48, 0);
                if (target == null) {
                    target = (XmlString) get_store().add_element_user(SPECIALSTOW$48);
                }
                target.set(specialStow);
            }
        }

        /**
         * Removes the first specialStow element, after which getSpecialStow returns null if that
         * was the only one.
         */
        public void unsetSpecialStow() {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(SPECIALSTOW$48, 0);
            }
        }

        /**
         * Live view over the ediBookingItem children, created fresh on each call and backed by the
         * indexed methods below, so it never goes stale.
         */
        public List<EdiBookingItem> getEdiBookingItemList() {
            synchronized (monitor()) {
                check_orphaned();
                return new EdiBookingItemList();
            }
        }

        /**
         * Snapshot of the booking items at the time of the call. The array does not follow later
         * inserts or removals, but each slot is the live element, so editing it edits the
         * document.
         */
        @Deprecated
        public EdiBookingItem[] getEdiBookingItemArray() {
            synchronized (monitor()) {
                check_orphaned();
                List targetList = new ArrayList();
                get_store().find_all_element_users(EDIBOOKINGITEM$50, targetList);
                EdiBookingItem[] result = new EdiBookingItem[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }

        /**
         * Zero-based lookup among ediBookingItem children. A missing position becomes
         * IndexOutOfBoundsException; for example, index 0 on a transaction with no items throws.
         */
        public EdiBookingItem getEdiBookingItemArray(int i) {
            synchronized (monitor()) {
                check_orphaned();
                EdiBookingItem target = null;
                target = (EdiBookingItem) get_store().find_element_user(EDIBOOKINGITEM$50, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }

        /**
         * Number of ediBookingItem children under this transaction. It is the upper bound,
         * exclusive, for the indexed getter and setter.
         */
        public int sizeOfEdiBookingItemArray() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(EDIBOOKINGITEM$50);
            }
        }

        /**
         * Replaces all booking items with the array's contents in order; the number of children
         * afterwards equals the array length.
         */
        public void setEdiBookingItemArray(EdiBookingItem[] ediBookingItemArray) {
            check_orphaned();
            arraySetterHelper(ediBookingItemArray, EDIBOOKINGITEM$50);
        }

        /**
         * Overwrites the item at position i with the content of the argument and leaves the number
         * of items unchanged. An out-of-range position throws instead of appending.
         */
        public void setEdiBookingItemArray(int i, EdiBookingItem ediBookingItem) {
            synchronized (monitor()) {
                check_orphaned();
                EdiBookingItem target = null;
                target = (EdiBookingItem) get_store().find_element_user(EDIBOOKINGITEM$50, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                target.set(ediBookingItem);
            }
        }

        /**
         * Inserts an empty item at position i, moving the item previously there and those after it
         * up by one index.
         */
        public EdiBookingItem insertNewEdiBookingItem(int i) {
            synchronized (monitor()) {
                check_orphaned();
                EdiBookingItem target = null;
                target = (EdiBookingItem) get_store().insert_element_user(EDIBOOKINGITEM$50, i);
                return target;
            }
        }

        /**
         * Appends an empty booking item and returns it attached for the caller to fill.
         */
        public EdiBookingItem addNewEdiBookingItem() {
            synchronized (monitor()) {
                check_orphaned();
                EdiBookingItem target = null;
                target = (EdiBookingItem) get_store().add_element_user(EDIBOOKINGITEM$50);
                return target;
            }
        }

        /**
         * Removes the item at position i; the indexes of later items drop by one.
         */
        public void removeEdiBookingItem(int i) {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(EDIBOOKINGITEM$50, i);
            }
        }

        /**
         * Live list of booking-equipment children. Like the other views, it holds no elements and
         * reads the store on every access.
         */
        public List<EdiBookingEquipment> getEdiBookingEquipmentList() {
            synchronized (monitor()) {
                check_orphaned();
                return new EdiBookingEquipmentList();
            }
        }

        /**
         * Array snapshot of the equipment entries in document order. It is sized exactly to the
         * count found, so an empty transaction yields a zero-length array, not null.
         */
        @Deprecated
        public EdiBookingEquipment[] getEdiBookingEquipmentArray() {
            synchronized (monitor()) {
                check_orphaned();
                List targetList = new ArrayList();
                get_store().find_all_element_users(EDIBOOKINGEQUIPMENT$52, targetList);
                EdiBookingEquipment[] result = new EdiBookingEquipment[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }

        /**
         * Zero-based lookup among ediBookingEquipment children, throwing IndexOutOfBoundsException
         * when the store has no element at i.
         */
        public EdiBookingEquipment getEdiBookingEquipmentArray(int i) {
            synchronized (monitor()) {
                check_orphaned();
                EdiBookingEquipment target = null;
                target = (EdiBookingEquipment) get_store().find_element_user(EDIBOOKINGEQUIPMENT$52, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }

        /**
         * Counts ediBookingEquipment children only; booking items are counted separately by
         * sizeOfEdiBookingItemArray.
         */
        public int sizeOfEdiBookingEquipmentArray() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(EDIBOOKINGEQUIPMENT$52);
            }
        }

        /**
         * Replaces the full equipment sequence from the array through the XMLBeans array helper.
         */
        public void setEdiBookingEquipmentArray(EdiBookingEquipment[] ediBookingEquipmentArray) {
            check_orphaned();
            arraySetterHelper(ediBookingEquipmentArray, EDIBOOKINGEQUIPMENT$52);
        }

        /**
         * In-place overwrite of the equipment entry at i; it never adds an entry.
         */
        public void setEdiBookingEquipmentArray(int i, EdiBookingEquipment ediBookingEquipment) {
            synchronized (monitor()) {
                check_orphaned();
                EdiBookingEquipment target = null;
                target = (EdiBookingEquipment) get_store().find_element_user(EDIBOOKINGEQUIPMENT$52, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                target.set(ediBookingEquipment);
            }
        }

        /**
         * Inserts an empty equipment entry at i and shifts later ones up. Passing the current size
         * appends it at the end.
         */
        public EdiBookingEquipment insertNewEdiBookingEquipment(int i) {
            synchronized (monitor()) {
                check_orphaned();
                EdiBookingEquipment target = null;
                target = (EdiBookingEquipment) get_store().insert_element_user(EDIBOOKINGEQUIPMENT$52, i);
                return target;
            }
        }

        public EdiBookingEquipment addNewEdiBookingEquipment() {
            synchronized (monitor()) {
                check_orphaned();
                EdiBookingEquipment target = null;
                target = (EdiBookingEquipment) get_store().add_element_user(EDIBOOKINGEQUIPMENT$52);
                return target;
            }
        }

        /**
         * Removes the equipment entry at i, and later entries shift down.
         */
        public void removeEdiBookingEquipment(int i) {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(EDIBOOKINGEQUIPMENT$52, i);
            }
        }

        /**
         * Reads an attribute, not a child element: find_attribute_user returns the attribute's
         * value object or null when it is missing. An element carries at most one attribute of a
         * given name, so no index is passed.
         */
        public String getEdiOrderPurpose() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_attribute_user(EDIORDERPURPOSE$54);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Typed XmlString view of the ediOrderPurpose attribute, or null when the attribute is not
         * present.
         */
        public XmlString xgetEdiOrderPurpose() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_attribute_user(EDIORDERPURPOSE$54);
                return target;
            }
        }

        /**
         * Attributes cannot repeat, so presence is tested with a null check instead of a count.
         */
        public boolean isSetEdiOrderPurpose() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().find_attribute_user(EDIORDERPURPOSE$54) != null;
            }
        }

        /**
         * Find-or-create on the attribute, then write its text. A second call overwrites the
         * value, since the element can hold only one ediOrderPurpose attribute.
         */
        public void setEdiOrderPurpose(String ediOrderPurpose) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_attribute_user(EDIORDERPURPOSE$54);
                if (target == null) {
                    target = (SimpleValue) get_store().add_attribute_user(EDIORDERPURPOSE$54);
                }
                target.setStringValue(ediOrderPurpose);
            }
        }

        /**
         * Same find-or-create step on the attribute, copying in the content of the given
         * XmlString.
         */
        public void xsetEdiOrderPurpose(XmlString ediOrderPurpose) {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_attribute_user(EDIORDERPURPOSE$54);
                if (target == null) {
                    target = (XmlString) get_store().add_attribute_user(EDIORDERPURPOSE$54);
                }
                target.set(ediOrderPurpose);
            }
        }

        /**
         * remove_attribute drops the attribute entirely, after which getEdiOrderPurpose returns
         * null and isSetEdiOrderPurpose returns false.
         */
        public void unsetEdiOrderPurpose() {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_attribute(EDIORDERPURPOSE$54);
            }
        }

        /**
         * Adapts the transaction's indexed hazard methods to java.util.List. AbstractList supplies
         * iteration, contains, indexOf and add(E) on top of the five methods here, and add(E)
         * calls add(size(), e), so it appends. As an inner class it works on the transaction
         * instance that created it.
         */
        private class EdiHazardList extends AbstractList<EdiHazard> {
            /**
             * Delegates to the indexed getter, so an out-of-range index throws
             * IndexOutOfBoundsException as the List contract expects.
             */
            public EdiHazard get(int index) {
                return getEdiHazardArray(index);
            }

            /**
             * Reads the element at index before writing through setEdiHazardArray, which also
             * rejects an index outside the current range.
             */
            public EdiHazard set(int index, EdiHazard element) {
                EdiHazard oldValue = getEdiHazardArray(index);
                setEdiHazardArray(index, element);
                return oldValue;
            }

            /**
             * Inserts an empty hazard at index and then copies element into it with set. The
             * caller's object itself is not linked into the tree.
             */
            public void add(int index, EdiHazard element) {
                insertNewEdiHazard(index).set(element);
            }

            /**
             * Fetches the element first so it can be returned, then removes it from the store. The
             * returned object refers to the element that has just been detached.
             */
            public EdiHazard remove(int index) {
                EdiHazard oldValue = getEdiHazardArray(index);
                removeEdiHazard(index);
                return oldValue;
            }

            /**
             * Reads the count from the store on every call, so the list never caches a size and
             * sees changes made through any other accessor.
             */
            public int size() {
                return sizeOfEdiHazardArray();
            }
        }

        /**
         * List adapter over the transaction's booking items. It forwards each operation to the
         * indexed item methods and stores nothing itself.
         */
        private class EdiBookingItemList extends AbstractList<EdiBookingItem> {
            public EdiBookingItem get(int index) {
                return getEdiBookingItemArray(index);
            }

            /**
             * Reads the old item, then overwrites position index through setEdiBookingItemArray.
             */
            public EdiBookingItem set(int index, EdiBookingItem element) {
                EdiBookingItem oldValue = getEdiBookingItemArray(index);
                setEdiBookingItemArray(index, element);
                return oldValue;
            }

            /**
             * Creates an empty item at index with insertNewEdiBookingItem and copies element into
             * it.
             */
            public void add(int index, EdiBookingItem element) {
                insertNewEdiBookingItem(index).set(element);
            }

            /**
             * Captures the item before removing it so List.remove can return it.
             */
            public EdiBookingItem remove(int index) {
                EdiBookingItem oldValue = getEdiBookingItemArray(index);
                removeEdiBookingItem(index);
                return oldValue;
            }

            public int size() {
                return sizeOfEdiBookingItemArray();
            }
        }

        /**
         * List adapter over booking equipment, built the same way as the item and hazard adapters
         * and bound to the transaction that created it.
         */
        private class EdiBookingEquipmentList extends AbstractList<EdiBookingEquipment> {
            public EdiBookingEquipment get(int index) {
                return getEdiBookingEquipmentArray(index);
            }

            public EdiBookingEquipment set(int index, EdiBookingEquipment element) {
                EdiBookingEquipment oldValue = getEdiBookingEquipmentArray(index);
                setEdiBookingEquipmentArray(index, element);
                return oldValue;
            }

            /**
             * Inserts and then copies: insertNewEdiBookingEquipment makes the slot, and set fills
             * it from element.
             */
            public void add(int index, EdiBookingEquipment element) {
                insertNewEdiBookingEquipment(index).set(element);
            }

            /**
             * Returns the equipment entry as it was fetched just before removeEdiBookingEquipment
             * detached it.
             */
            public EdiBookingEquipment remove(int index) {
                EdiBookingEquipment oldValue = getEdiBookingEquipmentArray(index);
                removeEdiBookingEquipment(index);
                return oldValue;
            }

            public int size() {
                return sizeOfEdiBookingEquipmentArray();
            }
        }

        /**
         * An XML ediBookingEquipment.
         * This is a complex type.
         */
        public static class EdiBookingEquipmentImpl extends XmlComplexContentImpl implements EdiBookingEquipment {
            private static final long serialVersionUID = 1L;

            /**
             * Receives the ediBookingEquipment schema type. Its fields, like those of the
             * enclosing type, live only in the store.
             */
            public EdiBookingEquipmentImpl(SchemaType sType) {
                super(sType);
            }

            /**
             * Child names of one booking-equipment entry. Lookups run against this entry's own
             * store, so the hazard name below finds only hazards nested in this equipment, even
             * though transaction-level hazards use the same local name.
             */
            private static final QName BKGITEMEQUIPMENTSEQNBR$0 = new QName("http://www.talbero.com/argo", "bkgItemEquipmentSeqNbr");
            private static final QName QUANTITY$2 = new QName("http://www.talbero.com/argo", "quantity");
            private static final QName EDICONTAINER$4 = new QName("http://www.talbero.com/argo", "ediContainer");
            private static final QName EDIREEFERRQMNTS$6 = new QName("http://www.talbero.com/argo", "ediReeferRqmnts");
            private static final QName EDICOMMODITY$8 = new QName("http://www.talbero.com/argo", "ediCommodity");
            private static final QName EDIHAZARD$10 = new QName("http://www.talbero.com/argo", "ediHazard");
            private static final QName EDIFLEXFIELDS$12 = new QName("http://www.talbero.com/argo", "ediFlexFields");

            /**
             * Sequence number kept as text. Nothing here checks that it is numeric or unique among
             * equipment entries, and null means the element is missing.
             */
            public String getBkgItemEquipmentSeqNbr() {
                synchronized (monitor()) {
                    check_orphaned();
                    SimpleValue target = null;
                    target = (SimpleValue) get_store().find_element_user(BKGITEMEQUIPMENTSEQNBR$0, 0);
                    if (target == null) {
                        return null;
                    }
                    return target.getStringValue();
                }
            }

            public XmlString xgetBkgItemEquipmentSeqNbr() {
                synchronized (monitor()) {
                    check_orphaned();
                    XmlString target = null;
                    target = (XmlString) get_store().find_element_user(BKGITEMEQUIPMENTSEQNBR$0, 0);
                    return target;
                }
            }

            public boolean isSetBkgItemEquipmentSeqNbr() {
                synchronized (monitor()) {
                    check_orphaned();
                    return get_store().count_elements(BKGITEMEQUIPMENTSEQNBR$0) != 0;
                }
            }

            /**
             * Find-or-create then write text, so exactly one bkgItemEquipmentSeqNbr element exists
             * after the first call.
             */
            public void setBkgItemEquipmentSeqNbr(String bkgItemEquipmentSeqNbr) {
                synchronized (monitor()) {
                    check_orphaned();
                    SimpleValue target = null;
                    target = (SimpleValue) get_store().find_element_user(BKGITEMEQUIPMENTSEQNBR$0, 0);
                    if (target == null) {
                        target = (SimpleValue) get_store().add_element_user(BKGITEMEQUIPMENTSEQNBR$0);
                    }
                    target.setStringValue(bkgItemEquipmentSeqNbr);
                }
            }

            public void xsetBkgItemEquipmentSeqNbr(XmlString bkgItemEquipmentSeqNbr) {
                synchronized (monitor()) {
                    check_orphaned();
                    XmlString target = null;
                    target = (XmlString) get_store().find_element_user(BKGITEMEQUIPMENTSEQNBR$0, 0);
                    if (target == null) {
                        target = (XmlString) get_store().add_element_user(BKGITEMEQUIPMENTSEQNBR$0);
                    }
                    target.set(bkgItemEquipmentSeqNbr);
                }
            }

            public void unsetBkgItemEquipmentSeqNbr() {
                synchronized (monitor()) {
                    check_orphaned();
                    get_store().remove_element(BKGITEMEQUIPMENTSEQNBR$0, 0);
                }
            }

            /**
             * Quantity is a string too. A caller that needs a number must parse it and must handle
             * a null return when the element is absent.
             */
            public String getQuantity() {
                synchronized (monitor()) {
                    check_orphaned();
                    SimpleValue target = null;
                    target = (SimpleValue) get_store().find_element_user(QUANTITY$2, 0);
                    if (target == null) {
                        return null;
                    }
                    return target.getStringValue();
                }
            }

            public XmlString xgetQuantity() {
                synchronized (monitor()) {
                    check_orphaned();
                    XmlString target = null;
                    target = (XmlString) get_store().find_element_user(QUANTITY$2, 0);
                    return target;
                }
            }

            public boolean isSetQuantity() {
                synchronized (monitor()) {
                    check_orphaned();
                    return get_store().count_elements(QUANTITY$2) != 0;
                }
            }

            /**
             * Reuses or adds the quantity element of this equipment entry and writes the text
             * unchanged.
             */
            public void setQuantity(String quantity) {
                synchronized (monitor()) {
                    check_orphaned();
                    SimpleValue target = null;
                    target = (SimpleValue) get_store().find_element_user(QUANTITY$2, 0);
                    if (target == null) {
                        target = (SimpleValue) get_store().add_element_user(QUANTITY$2);
                    }
                    target.setStringValue(quantity);
                }
            }

            public void xsetQuantity(XmlString quantity) {
                synchronized (monitor()) {
                    check_orphaned();
                    XmlString target = null;
                    target = (XmlString) get_store().find_element_user(QUANTITY$2, 0);
                    if (target == null) {
                        target = (XmlString) get_store().add_element_user(QUANTITY$2);
                    }
                    target.set(quantity);
                }
            }

            public void unsetQuantity() {
                synchronized (monitor()) {
                    check_orphaned();
                    get_store().remove_element(QUANTITY$2, 0);
                }
            }

            /**
             * The container of this equipment entry, or null when none is attached. It is found by
             * name within this entry only.
             */
            public EdiContainer getEdiContainer() {
                synchronized (monitor()) {
                    check_orphaned();
                    EdiContainer target = null;
                    target = (EdiContainer) get_store().find_element_user(EDICONTAINER$4, 0);
                    if (target == null) {
                        return null;
                    }
                    return target;
                }
            }

            public boolean isSetEdiContainer() {
                synchronized (monitor()) {
                    check_orphaned();
                    return get_store().count_elements(EDICONTAINER$4) != 0;
                }
            }

            /**
             * Overwrites or creates the ediContainer child through the single-element helper.
             */
            public void setEdiContainer(EdiContainer ediContainer) {
                generatedSetterHelperImpl(ediContainer, EDICONTAINER$4, 0, (short) 1);
            }

            public EdiContainer addNewEdiContainer() {
                synchronized (monitor()) {
                    check_orphaned();
                    EdiContainer target = null;
                    target = (EdiContainer) get_store().add_element_user(EDICONTAINER$4);
                    return target;
                }
            }

            public void unsetEdiContainer() {
                synchronized (monitor()) {
                    check_orphaned();
                    get_store().remove_element(EDICONTAINER$4, 0);
                }
            }

            /**
             * Reefer requirements are stored under the ediReeferRqmnts name with the ReeferRqmnts
             * type. The getter returns null when the entry has none.
             */
            public ReeferRqmnts getEdiReeferRqmnts() {
                synchronized (monitor()) {
                    check_orphaned();
                    ReeferRqmnts target = null;
                    target = (ReeferRqmnts) get_store().find_element_user(EDIREEFERRQMNTS$6, 0);
                    if (target == null) {
                        return null;
                    }
                    return target;
                }
            }

            public boolean isSetEdiReeferRqmnts() {
                synchronized (monitor()) {
                    check_orphaned();
                    return get_store().count_elements(EDIREEFERRQMNTS$6) != 0;
                }
            }

            /**
             * Find-or-create and copy for the reefer requirements of this equipment entry.
             */
            public void setEdiReeferRqmnts(ReeferRqmnts ediReeferRqmnts) {
                generatedSetterHelperImpl(ediReeferRqmnts, EDIREEFERRQMNTS$6, 0, (short) 1);
            }

            public ReeferRqmnts addNewEdiReeferRqmnts() {
                synchronized (monitor()) {
                    check_orphaned();
                    ReeferRqmnts target = null;
                    target = (ReeferRqmnts) get_store().add_element_user(EDIREEFERRQMNTS$6);
                    return target;
                }
            }

            public void unsetEdiReeferRqmnts() {
                synchronized (monitor()) {
                    check_orphaned();
                    get_store().remove_element(EDIREEFERRQMNTS$6, 0);
                }
            }

            /**
             * Commodity of this equipment entry, independent of any commodity on booking items.
             */
            public EdiCommodity getEdiCommodity() {
                synchronized (monitor()) {
                    check_orphaned();
                    EdiCommodity target = null;
                    target = (EdiCommodity) get_store().find_element_user(EDICOMMODITY$8, 0);
                    if (target == null) {
                        return null;
                    }
                    return target;
                }
            }

            public boolean isSetEdiCommodity() {
                synchronized (monitor()) {
                    check_orphaned();
                    return get_store().count_elements(EDICOMMODITY$8) != 0;
                }
            }

            public void setEdiCommodity(EdiCommodity ediCommodity) {
                generatedSetterHelperImpl(ediCommodity, EDICOMMODITY$8, 0, (short) 1);
            }

            public EdiCommodity addNewEdiCommodity() {
                synchronized (monitor()) {
                    check_orphaned();
                    EdiCommodity target = null;
                    target = (EdiCommodity) get_store().add_element_user(EDICOMMODITY$8);
                    return target;
                }
            }

            public void unsetEdiCommodity() {
                synchronized (monitor()) {
                    check_orphaned();
                    get_store().remove_element(EDICOMMODITY$8, 0);
                }
            }

            /**
             * Live view over the hazards of this equipment entry only, built on the nested
             * EdiHazardList class of this type.
             */
            public List<EdiHazard> getEdiHazardList() {
                synchronized (monitor()) {
                    check_orphaned();
                    return new EdiHazardList();
                }
            }

            /**
             * Snapshot array of this entry's ediHazard children at the moment of the call.
             */
            @Deprecated
            public EdiHazard[] getEdiHazardArray() {
                synchronized (monitor()) {
                    check_orphaned();
                    List targetList = new ArrayList();
                    get_store().find_all_element_users(EDIHAZARD$10, targetList);
                    EdiHazard[] result = new EdiHazard[targetList.size()];
                    targetList.toArray(result);
                    return result;
                }
            }

            /**
             * Zero-based position among this entry's hazards. A null from the store becomes
             * IndexOutOfBoundsException.
             */
            public EdiHazard getEdiHazardArray(int i) {
                synchronized (monitor()) {
                    check_orphaned();
                    EdiHazard target = null;
                    target = (EdiHazard) get_store().find_element_user(EDIHAZARD$10, i);
                    if (target == null) {
                        throw new IndexOutOfBoundsException();
                    }
                    return target;
                }
            }

            /**
             * Count of hazards under this equipment entry. Transaction-level hazards are not
             * included.
             */
            public int sizeOfEdiHazardArray() {
                synchronized (monitor()) {
                    check_orphaned();
                    return get_store().count_elements(EDIHAZARD$10);
                }
            }

            /**
             * Replaces this entry's hazards with the array's contents. The orphan check runs
             * first, and the helper handles the store itself.
             */
            public void setEdiHazardArray(EdiHazard[] ediHazardArray) {
                check_orphaned();
                arraySetterHelper(ediHazardArray, EDIHAZARD$10);
            }

            /**
             * Overwrites the hazard at i in place; an index at or beyond the count throws rather
             * than appending.
             */
            public void setEdiHazardArray(int i, EdiHazard ediHazard) {
                synchronized (monitor()) {
                    check_orphaned();
                    EdiHazard target = null;
                    target = (EdiHazard) get_store().find_element_user(EDIHAZARD$10, i);
                    if (target == null) {
                        throw new IndexOutOfBoundsException();
                    }
                    target.set(ediHazard);
                }
            }

            /**
             * Inserts an empty hazard before position i. With i equal to the count, it appends.
             */
            public EdiHazard insertNewEdiHazard(int i) {
                synchronized (monitor()) {
                    check_orphaned();
                    EdiHazard target = null;
                    target = (EdiHazard) get_store().insert_element_user(EDIHAZARD$10, i);
                    return target;
                }
            }

            public EdiHazard addNewEdiHazard() {
                synchronized (monitor()) {
                    check_orphaned();
                    EdiHazard target = null;
                    target = (EdiHazard) get_store().add_element_user(EDIHAZARD$10);
                    return target;
                }
            }

            /**
             * Removes the hazard at i from this entry; later hazards move down by one.
             */
            public void removeEdiHazard(int i) {
                synchronized (monitor()) {
                    check_orphaned();
                    get_store().remove_element(EDIHAZARD$10, i);
                }
            }

            /**
             * Flex fields for this equipment entry, or null when the element is absent.
             */
            public EdiFlexFields getEdiFlexFields() {
                synchronized (monitor()) {
                    check_orphaned();
                    EdiFlexFields target = null;
                    target = (EdiFlexFields) get_store().find_element_user(EDIFLEXFIELDS$12, 0);
                    if (target == null) {
                        return null;
                    }
                    return target;
                }
            }

            public boolean isSetEdiFlexFields() {
                synchronized (monitor()) {
                    check_orphaned();
                    return get_store().count_elements(EDIFLEXFIELDS$12) != 0;
                }
            }

            /**
             * Find-or-create and copy for ediFlexFields.
             */
            public void setEdiFlexFields(EdiFlexFields ediFlexFields) {
                generatedSetterHelperImpl(ediFlexFields, EDIFLEXFIELDS$12, 0, (short) 1);
            }

            public EdiFlexFields addNewEdiFlexFields() {
                synchronized (monitor()) {
                    check_orphaned();
                    EdiFlexFields target = null;
                    target = (EdiFlexFields) get_store().add_element_user(EDIFLEXFIELDS$12);
                    return target;
                }
            }

            public void unsetEdiFlexFields() {
                synchronized (monitor()) {
                    check_orphaned();
                    get_store().remove_element(EDIFLEXFIELDS$12, 0);
                }
            }

            /**
             * Same adapter as the transaction-level hazard list, but as an inner class of this
             * equipment type it calls this entry's hazard methods and so sees only hazards under
             * this entry.
             */
            private class EdiHazardList extends AbstractList<EdiHazard> {
                public EdiHazard get(int index) {
                    return getEdiHazardArray(index);
                }

                public EdiHazard set(int index, EdiHazard element) {
                    EdiHazard oldValue = getEdiHazardArray(index);
                    setEdiHazardArray(index, element);
                    return oldValue;
                }

                /**
                 * Inserts an empty hazard at index in this entry and copies element into it.
                 */
                public void add(int index, EdiHazard element) {
                    insertNewEdiHazard(index).set(element);
                }

                /**
                 * Returns the detached hazard after removing it from this equipment entry.
                 */
                public EdiHazard remove(int index) {
                    EdiHazard oldValue = getEdiHazardArray(index);
                    removeEdiHazard(index);
                    return oldValue;
                }

                public int size() {
                    return sizeOfEdiHazardArray();
                }
            }
        }

        /**
         * An XML ediBookingItem.
         * This is a complex type.
         */
        public static class EdiBookingItemImpl extends XmlComplexContentImpl implements EdiBookingItem {
            private static final long serialVersionUID = 1L;

            /**
             * Receives the ediBookingItem schema type. All item fields below are read from and
             * written to the store.
             */
            public EdiBookingItemImpl(SchemaType sType) {
                super(sType);
            }

            /**
             * Child names of one booking item. CSCExpiry and ISOcode keep their mixed case, and
             * matching is case-sensitive. The hazard name here, as in equipment, is resolved only
             * within this item.
             */
            private static final QName SEQUENCENUMBER$0 = new QName("http://www.talbero.com/argo", "sequenceNumber");
            private static final QName QUANTITY$2 = new QName("http://www.talbero.com/argo", "quantity");
            private static final QName TALLYLIMIT$4 = new QName("http://www.talbero.com/argo", "tallyLimit");
            private static final QName BOOKINGSTATUS$6 = new QName("http://www.talbero.com/argo", "bookingStatus");
            private static final QName GROSSWEIGHT$8 = new QName("http://www.talbero.com/argo", "grossWeight");
            private static final QName GROSSWTUNIT$10 = new QName("http://www.talbero.com/argo", "grossWtUnit");
            private static final QName SAFEWEIGHT$12 = new QName("http://www.talbero.com/argo", "safeWeight");
            private static final QName SAFEWTUNIT$14 = new QName("http://www.talbero.com/argo", "safeWtUnit");
            private static final QName CSCEXPIRY$16 = new QName("http://www.talbero.com/argo", "CSCExpiry");
            private static final QName ISOCODE$18 = new QName("http://www.talbero.com/argo", "ISOcode");
            private static final QName TEMPERATUREREQUIRED$20 = new QName("http://www.talbero.com/argo", "temperatureRequired");
            private static final QName TEMPERATUREREQUIREDUNIT$22 = new QName("http://www.talbero.com/argo", "temperatureRequiredUnit");
            private static final QName REMARKS$24 = new QName("http://www.talbero.com/argo", "remarks");
            private static final QName EDIREEFERRQMNTS$26 = new QName("http://www.talbero.com/argo", "ediReeferRqmnts");
            private static final QName EDICOMMODITY$28 = new QName("http://www.talbero.com/argo", "ediCommodity");
            private static final QName DIMENSION$30 = new QName("http://www.talbero.com/argo", "dimension");
            private static final QName EDIHAZARD$32 = new QName("http://www.talbero.com/argo", "ediHazard");
            private static final QName GRADEID$34 = new QName("http://www.talbero.com/argo", "gradeId");
            private static final QName FEATUREID$36 = new QName("http://www.talbero.com/argo", "featureId");
            private static final QName CONDITIONID$38 = new QName("http://www.talbero.com/argo", "conditionId");

            /**
             * Item sequence number as text, or null when the element is missing. It is not tied to
             * the item's position in the transaction's list.
             */
            public String getSequenceNumber() {
                synchronized (monitor()) {
                    check_orphaned();
                    SimpleValue target = null;
                    target = (SimpleValue) get_store().find_element_user(SEQUENCENUMBER$0, 0);
                    if (target == null) {
                        return null;
                    }
                    return target.getStringValue();
                }
            }

            public XmlString xgetSequenceNumber() {
                synchronized (monitor()) {
                    check_orphaned();
                    XmlString target = null;
                    target = (XmlString) get_store().find_element_user(SEQUENCENUMBER$0, 0);
                    return target;
                }
            }

            public boolean isSetSequenceNumber() {
                synchronized (monitor()) {
                    check_orphaned();
                    return get_store().count_elements(SEQUENCENUMBER$0) != 0;
                }
            }

            /**
             * Find-or-create then write the sequence number as text.
             */
            public void setSequenceNumber(String sequenceNumber) {
                synchronized (monitor()) {
                    check_orphaned();
                    SimpleValue target = null;
                    target = (SimpleValue) get_store().find_element_user(SEQUENCENUMBER$0, 0);
                    if (target == null) {
                        target = (SimpleValue) get_store().add_element_user(SEQUENCENUMBER$0);
                    }
                    target.setStringValue(sequenceNumber);
                }
            }

            public void xsetSequenceNumber(XmlString sequenceNumber) {
                synchronized (monitor()) {
                    check_orphaned();
                    XmlString target = null;
                    target = (XmlString) get_store().find_element_user(SEQUENCENUMBER$0, 0);
                    if (target == null) {
                        target = (XmlString) get_store().add_element_user(SEQUENCENUMBER$0);
                    }
                    target.set(sequenceNumber);
                }
            }

            public void unsetSequenceNumber() {
                synchronized (monitor()) {
                    check_orphaned();
                    get_store().remove_element(SEQUENCENUMBER$0, 0);
                }
            }

            /**
             * Item quantity as unparsed text.
             */
            public String getQuantity() {
                synchronized (monitor()) {
                    check_orphaned();
                    SimpleValue target = null;
                    target = (SimpleValue) get_store().find_element_user(QUANTITY$2, 0);
                    if (target == null) {
                        return null;
                    }
                    return target.getStringValue();
                }
            }

            public XmlString xgetQuantity() {
                synchronized (monitor()) {
                    check_orphaned();
                    XmlString target = null;
                    target = (XmlString) get_store().find_element_user(QUANTITY$2, 0);
                    return target;
                }
            }

            public boolean isSetQuantity() {
                synchronized (monitor()) {
                    check_orphaned();
                    return get_store().count_elements(QUANTITY$2) != 0;
                }
            }

            /**
             * Reuses or adds the quantity element of this item and writes the given text into it.
             */
            public void setQuantity(String quantity) {
                synchronized (monitor()) {
                    check_orphaned();
                    SimpleValue target = null;
                    target = (SimpleValue) get_store().find_element_user(QUANTITY$2, 0);
                    if (target == null) {
                        target = (SimpleValue) get_store().add_element_user(QUANTITY$2);
                    }
                    target.setStringValue(quantity);
                }
            }

            public void xsetQuantity(XmlString quantity) {
                synchronized (monitor()) {
                    check_orphaned();
                    XmlString target = null;
                    target = (XmlString) get_store().find_element_user(QUANTITY$2, 0);
                    if (target == null) {
                        target = (XmlString) get_store().add_element_user(QUANTITY$2);
                    }
                    target.set(quantity);
                }
            }

            public void unsetQuantity() {
                synchronized (monitor()) {
                    check_orphaned();
                    get_store().remove_element(QUANTITY$2, 0);
                }
            }

            /**
             * Tally limit as text. Any comparison against quantity is left to the caller.
             */
            public String getTallyLimit() {
                synchronized (monitor()) {
                    check_orphaned();
                    SimpleValue target = null;
                    target = (SimpleValue) get_store().find_element_user(TALLYLIMIT$4, 0);
                    if (target == null) {
                        return null;
                    }
                    return target.getStringValue();
                }
            }

            public XmlString xgetTallyLimit() {
                synchronized (monitor()) {
                    check_orphaned();
                    XmlString target = null;
                    target = (XmlString) get_store().find_element_user(TALLYLIMIT$4, 0);
                    return target;
                }
            }

            public boolean isSetTallyLimit() {
                synchronized (monitor()) {
                    check_orphaned();
                    return get_store().count_elements(TALLYLIMIT$4) != 0;
                }
            }

            public void setTallyLimit(String tallyLimit) {
                synchronized (monitor()) {
                    check_orphaned();
                    SimpleValue target = null;
                    target = (SimpleValue) get_store().find_element_user(TALLYLIMIT$4, 0);
                    if (target == null) {
                        target = (SimpleValue) get_store().add_element_user(TALLYLIMIT$4);
                    }
                    target.setStringValue(tallyLimit);
                }
            }

            public void xsetTallyLimit(XmlString tallyLimit) {
                synchronized (monitor()) {
                    check_orphaned();
                    XmlString target = null;
                    target = (XmlString) get_store().find_element_user(TALLYLIMIT$4, 0);
                    if (target == null) {
                        target = (XmlString) get_store().add_element_user(TALLYLIMIT$4);
                    }
                    target.set(tallyLimit);
                }
            }

            public void unsetTallyLimit() {
                synchronized (monitor()) {
                    check_orphaned();
                    get_store().remove_element(TALLYLIMIT$4, 0);
                }
            }

            /**
             * Booking status as text. No set of allowed values is checked here.
             */
            public String getBookingStatus() {
                synchronized (monitor()) {
                    check_orphaned();
                    SimpleValue target = null;
                    target = (SimpleValue) get_store().find_element_user(BOOKINGSTATUS$6, 0);
                    if (target == null) {
                        return null;
                    }
                    return target.getStringValue();
                }
            }

            public XmlString xgetBookingStatus() {
                synchronized (monitor()) {
                    check_orphaned();
                    XmlString target = null;
                    target = (XmlString) get_store().find_element_user(BOOKINGSTATUS$6, 0);
                    return target;
                }
            }

            public boolean isSetBookingStatus() {
                synchronized (monitor()) {
                    check_orphaned();
                    return get_store().count_elements(BOOKINGSTATUS$6) != 0;
                }
            }

            /**
             * Find-or-create then write the status text, so repeated calls keep a single
             * bookingStatus element.
             */
            public void setBookingStatus(String bookingStatus) {
                synchronized (monitor()) {
                    check_orphaned();
                    SimpleValue target = null;
                    target = (SimpleValue) get_store().find_element_user(BOOKINGSTATUS$6, 0);
                    if (target == null) {
                        target = (SimpleValue) get_store().add_element_user(BOOKINGSTATUS$6);
                    }
                    target.setStringValue(bookingStatus);
                }
            }

            public void xsetBookingStatus(XmlString bookingStatus) {
                synchronized (monitor()) {
                    check_orphaned();
                    XmlString target = null;
                    target = (XmlString) get_store().find_element_user(BOOKINGSTATUS$6, 0);
                    if (target == null) {
                        target = (XmlString) get_store().add_element_user(BOOKINGSTATUS$6);
                    }
                    target.set(bookingStatus);
                }
            }

            public void unsetBookingStatus() {
                synchronized (monitor()) {
                    check_orphaned();
                    get_store().remove_element(BOOKINGSTATUS$6, 0);
                }
            }

            /**
             * Weight is text, and its unit lives in the separate grossWtUnit element. The two are
             * not kept in step, so setting one leaves the other as it was.
             */
            public String getGrossWeight() {
                synchronized (monitor()) {
                    check_orphaned();
                    SimpleValue target = null;
                    target = (SimpleValue) get_store().find_element_user(GROSSWEIGHT$8, 0);
                    if (target == null) {
                        return null;
                    }
                    return target.getStringValue();
                }
            }

            public XmlString xgetGrossWeight() {
                synchronized (monitor()) {
                    check_orphaned();
                    XmlString target = null;
                    target = (XmlString) get_store().find_element_user(GROSSWEIGHT$8, 0);
                    return target;
                }
            }

            public boolean isSetGrossWeight() {
                synchronized (monitor()) {
                    check_orphaned();
                    return get_store().count_elements(GROSSWEIGHT$8) != 0;
                }
            }

            /**
             * Writes the gross weight text only; call setGrossWtUnit as well when the unit
             * changes.
             */
            public void setGrossWeight(String grossWeight) {
                synchronized (monitor()) {
                    check_orphaned();
                    SimpleValue target = null;
                    target = (SimpleValue) get_store().find_element_user(GROSSWEIGHT$8, 0);
                    if (target == null) {
                        target = (SimpleValue) get_store().add_element_user(GROSSWEIGHT$8);
                    }
                    target.setStringValue(grossWeight);
                }
            }

            public void xsetGrossWeight(XmlString grossWeight) {
                synchronized (monitor()) {
                    check_orphaned();
                    XmlString target = null;
                    target = (XmlString) get_store().find_element_user(GROSSWEIGHT$8, 0);
                    if (target == null) {
                        target = (XmlString) get_store().add_element_user(GROSSWEIGHT$8);
                    }
                    target.set(grossWeight);
                }
            }

            public void unsetGrossWeight() {
                synchronized (monitor()) {
                    check_orphaned();
                    get_store().remove_element(GROSSWEIGHT$8, 0);
                }
            }

            /**
             * The string getter reads the unit element's text. The x-accessors below use the
             * MassUnit type instead of XmlString for the same element.
             */
            public String getGrossWtUnit() {
                synchronized (monitor()) {
                    check_orphaned();
                    SimpleValue target = null;
                    target = (SimpleValue) get_store().find_element_user(GROSSWTUNIT$10, 0);
                    if (target == null) {
                        return null;
                    }
                    return target.getStringValue();
                }
            }

            /**
             * Returns the unit element typed as MassUnit, or null when the item has no
             * grossWtUnit.
             */
            public MassUnit xgetGrossWtUnit() {
                synchronized (monitor()) {
                    check_orphaned();
                    MassUnit target = null;
                    target = (MassUnit) get_store().find_element_user(GROSSWTUNIT$10, 0);
                    return target;
                }
            }

            public boolean isSetGrossWtUnit() {
                synchronized (monitor()) {
                    check_orphaned();
                    return get_store().count_elements(GROSSWTUNIT$10) != 0;
                }
            }

            public void setGrossWtUnit(String grossWtUnit) {
                synchronized (monitor()) {
                    check_orphaned();
                    SimpleValue target = null;
                    target = (SimpleValue) get_store().find_element_user(GROSSWTUNIT$10, 0);
                    if (target == null) {
                        target = (SimpleValue) get_store().add_element_user(GROSSWTUNIT$10);
                    }
                    target.setStringValue(grossWtUnit);
                }
            }

            /**
             * Find-or-create the unit element as a MassUnit, then copy the given MassUnit's
             * content in with set.
             */
            public void xsetGrossWtUnit(MassUnit grossWtUnit) {
                synchronized (monitor()) {
                    check_orphaned();
                    MassUnit target = null;
                    target = (MassUnit) get_store().find_element_user(GROSSWTUNIT$10, 0);
                    if (target == null) {
                        target = (MassUnit) get_store().add_element_user(GROSSWTUNIT$10);
                    }
                    target.set(grossWtUnit);
                }
            }

            public void unsetGrossWtUnit() {
                synchronized (monitor()) {
                    check_orphaned();
                    get_store().remove_element(GROSSWTUNIT$10, 0);
                }
            }

            /**
             * Safe weight as text, paired with the separate safeWtUnit element in the same way as
             * gross weight and its unit.
             */
            public String getSafeWeight() {
                synchronized (monitor()) {
                    check_orphaned();
                    SimpleValue target = null;
                    target = (SimpleValue) get_store().find_element_user(SAFEWEIGHT$12, 0);
                    if (target == null) {
                        return null;
                    }
                    return target.getStringValue();
                }
            }

            public XmlString xgetSafeWeight() {
                synchronized (monitor()) {
                    check_orphaned();
                    XmlString target = null;
                    target = (XmlString) get_store().find_element_user(SAFEWEIGHT$12, 0);
                    return target;
                }
            }

            public boolean isSetSafeWeight() {
                synchronized (monitor()) {
                    check_orphaned();
                    return get_store().count_elements(SAFEWEIGHT$12) != 0;
                }
            }

            public void setSafeWeight(String safeWeight) {
                synchronized (monitor()) {
                    check_orphaned();
                    SimpleValue target = null;
                    target = (SimpleValue) get_store().find_element_user(SAFEWEIGHT$12, 0);
                    if (target == null) {
                        target = (SimpleValue) get_store().add_element_user(SAFEWEIGHT$12);
                    }
                    target.setStringValue(safeWeight);
                }
            }

            public void xsetSafeWeight(XmlString safeWeight) {
                synchronized (monitor()) {
                    check_orphaned();
                    XmlString target = null;
                    target = (XmlString) get_store().find_element_user(SAFEWEIGHT$12, 0);
                    if (target == null) {
                        target = (XmlString) get_store().add_element_user(SAFEWEIGHT$12);
                    }
                    target.set(safeWeight);
                }
            }

            public void unsetSafeWeight() {
                synchronized (monitor()) {
                    check_orphaned();
                    get_store().remove_element(SAFEWEIGHT$12, 0);
                }
            }

            /**
             * Text of the safe-weight unit. Its typed counterpart below is a MassUnit.
             */
            public String getSafeWtUnit() {
                synchronized (monitor()) {
                    check_orphaned();
                    SimpleValue target = null;
                    target = (SimpleValue) get_store().find_element_user(SAFEWTUNIT$14, 0);
                    if (target == null) {
                        return null;
                    }
                    return target.getStringValue();
                }
            }

            public MassUnit xgetSafeWtUnit() {
                synchronized (monitor()) {
                    check_orphaned();
                    MassUnit target = null;
                    target = (MassUnit) get_store().find_element_user(SAFEWTUNIT$14, 0);
                    return target;
                }
            }

            public boolean isSetSafeWtUnit() {
                synchronized (monitor()) {
                    check_orphaned();
                    return get_store().count_elements(SAFEWTUNIT$14) != 0;
                }
            }

            public void setSafeWtUnit(String safeWtUnit) {
                synchronized (monitor()) {
                    check_orphaned();
                    SimpleValue target = null;
                    target = (SimpleValue) get_store().find_element_user(SAFEWTUNIT$14, 0);
                    if (target == null) {
                        target = (SimpleValue) get_store().add_element_user(SAFEWTUNIT$14);
                    }
                    target.setStringValue(safeWtUnit);
                }
            }

            /**
             * Copies a MassUnit into the safeWtUnit element, creating the element when it is
             * missing.
             */
            public void xsetSafeWtUnit(MassUnit safeWtUnit) {
                synchronized (monitor()) {
                    check_orphaned();
                    MassUnit target = null;
                    target = (MassUnit) get_store().find_element_user(SAFEWTUNIT$14, 0);
                    if (target == null) {
                        target = (MassUnit) get_store().add_element_user(SAFEWTUNIT$14);
                    }
                    target.set(safeWtUnit);
                }
            }

            public void unsetSafeWtUnit() {
                synchronized (monitor()) {
                    check_orphaned();
                    get_store().remove_element(SAFEWTUNIT$14, 0);
                }
            }

            /**
             * Reads the CSCExpiry element's text as stored; no date parsing is done here.
             */
            public String getCSCExpiry() {
                synchronized (monitor()) {
                    check_orphaned();
                    SimpleValue target = null;
                    target = (SimpleValue) get_store().find_element_user(CSCEXPIRY$16, 0);
                    if (target == null) {
                        return null;
                    }
                    return target.getStringValue();
                }
            }

            public XmlString xgetCSCExpiry() {
                synchronized (monitor()) {
                    check_orphaned();
                    XmlString target = null;
                    target = (XmlString) get_store().find_element_user(CSCEXPIRY$16, 0);
                    return target;
                }
            }

            public boolean isSetCSCExpiry() {
                synchronized (monitor()) {
                    check_orphaned();
                    return get_store().count_elements(CSCEXPIRY$16) != 0;
                }
            }

            /**
             * The parameter is named csCExpiry, but it writes the CSCExpiry element, using
             * find-or-create as the other text setters do.
             */
            public void setCSCExpiry(String csCExpiry) {
                synchronized (monitor()) {
                    check_orphaned();
                    SimpleValue target = null;
                    target = (SimpleValue) get_store().find_element_user(CSCEXPIRY$16, 0);
                    if (target == null) {
                        target = (SimpleValue) get_store().add_element_user(CSCEXPIRY$16);
                    }
                    target.setStringValue(csCExpiry);
                }
            }

            public void xsetCSCExpiry(XmlString csCExpiry) {
                synchronized (monitor()) {
                    check_orphaned();
                    XmlString target = null;
                    target = (XmlString) get_store().find_element_user(CSCEXPIRY$16, 0);
                    if (target == null) {
                        target = (XmlString) get_store().add_element_user(CSCEXPIRY$16);
                    }
                    target.set(csCExpiry);
                }
            }

            public void unsetCSCExpiry() {
                synchronized (monitor()) {
                    check_orphaned();
                    get_store().remove_element(CSCEXPIRY$16, 0);
                }
            }

            /**
             * Reads the ISOcode element's text, which is not checked against any code list here.
             */
            public String getISOcode() {
                synchronized (monitor()) {
                    check_orphaned();
                    SimpleValue target = null;
                    target = (SimpleValue) get_store().find_element_user(ISOCODE$18, 0);
                    if (target == null) {
                        return null;
                    }
                    return target.getStringValue();
                }
            }

            public XmlString xgetISOcode() {
                synchronized (monitor()) {
                    check_orphaned();
                    XmlString target = null;
                    target = (XmlString) get_store().find_element_user(ISOCODE$18, 0);
                    return target;
                }
            }

            public boolean isSetISOcode() {
                synchronized (monitor()) {
                    check_orphaned();
                    return get_store().count_elements(ISOCODE$18) != 0;
                }
            }

            /**
             * Find-or-create then write the ISOcode text.
             */
            public void setISOcode(String isoCode) {
                synchronized (monitor()) {
                    check_orphaned();
                    SimpleValue target = null;
                    target = (SimpleValue) get_store().find_element_user(ISOCODE$18, 0);
                    if (target == null) {
                        target = (SimpleValue) get_store().add_element_user(ISOCODE$18);
                    }
                    target.setStringValue(isoCode);
                }
            }

            public void xsetISOcode(XmlString isoCode) {
                synchronized (monitor()) {
                    check_orphaned();
                    XmlString target = null;
                    target = (XmlString) get_store().find_element_user(ISOCODE$18, 0);
                    if (target == null) {
                        target = (XmlString) get_store().add_element_user(ISOCODE$18);
                    }
                    target.set(isoCode);
                }
            }

            public void unsetISOcode() {
                synchronized (monitor()) {
                    check_orphaned();
                    get_store().remove_element(ISOCODE$18, 0);
                }
            }

            /**
             * Required temperature as text. Its unit is in temperatureRequiredUnit and is not read
             * here.
             */
            public String getTemperatureRequired() {
                synchronized (monitor()) {
                    check_orphaned();
                    SimpleValue target = null;
                    target = (SimpleValue) get_store().find_element_user(TEMPERATUREREQUIRED$20, 0);
                    if (target == null) {
                        return null;
                    }
                    return target.getStringValue();
                }
            }

            public XmlString xgetTemperatureRequired() {
                synchronized (monitor()) {
                    check_orphaned();
                    XmlString target = null;
                    target = (XmlString) get_store().find_element_user(TEMPERATUREREQUIRED$20, 0);
                    return target;
                }
            }

            public boolean isSetTemperatureRequired() {
                synchronized (monitor()) {
                    check_orphaned();
                    return get_store().count_elements(TEMPERATUREREQUIRED$20) != 0;
                }
            }

            /**
             * Writes only the temperature value; the unit element is left unchanged.
             */
            public void setTemperatureRequired(String temperatureRequired) {
                synchronized (monitor()) {
                    check_orphaned();
                    SimpleValue target = null;
                    target = (SimpleValue) get_store().find_element_user(TEMPERATUREREQUIRED$20, 0);
                    if (target == null) {
                        target = (SimpleValue) get_store().add_element_user(TEMPERATUREREQUIRED$20);
                    }
                    target.setStringValue(temperatureRequired);
                }
            }

            public void xsetTemperatureRequired(XmlString temperatureRequired) {
                synchronized (monitor()) {
                    check_orphaned();
                    XmlString target = null;
                    target = (XmlString) get_store().find_element_user(TEMPERATUREREQUIRED$20, 0);
                    if (target == null) {
                        target = (XmlString) get_store().add_element_user(TEMPERATUREREQUIRED$20);
                    }
                    target.set(temperatureRequired);
                }
            }

            public void unsetTemperatureRequired() {
                synchronized (monitor()) {
                    check_orphaned();
                    get_store().remove_element(TEMPERATUREREQUIRED$20, 0);
                }
            }

            /**
             * Unit for the required temperature, stored as an XmlString rather than as a dedicated
             * unit type.
             */
            public String getTemperatureRequiredUnit() {
                synchronized (monitor()) {
                    check_orphaned();
                    SimpleValue target = null;
                    target = (SimpleValue) get_store().find_element_user(TEMPERATUREREQUIREDUNIT$22, 0);
                    if (target == null) {
                        return null;
                    }
                    return target.getStringValue();
                }
            }

            public XmlString xgetTemperatureRequiredUnit() {
                synchronized (monitor()) {
                    check_orphaned();
                    XmlString target = null;
                    target = (XmlString) get_store().find_element_user(TEMPERATUREREQUIREDUNIT$22, 0);
                    return target;
                }
            }

            public boolean isSetTemperatureRequiredUnit() {
                synchronized (monitor()) {
                    check_orphaned();
                    return get_store().count_elements(TEMPERATUREREQUIREDUNIT$22) != 0;
                }
            }

            public void setTemperatureRequiredUnit(String temperatureRequiredUnit) {
                synchronized (monitor()) {
                    check_orphaned();
                    SimpleValue target = null;
                    target = (SimpleValue) get_store().find_element_user(TEMPERATUREREQUIREDUNIT$22, 0);
                    if (target == null) {
                        target = (SimpleValue) get_store().add_element_user(TEMPERATUREREQUIREDUNIT$22);
                    }
                    target.setStringValue(temperatureRequiredUnit);
                }
            }

            public void xsetTemperatureRequiredUnit(XmlString temperatureRequiredUnit) {
                synchronized (monitor()) {
                    check_orphaned();
                    XmlString target = null;
                    target = (XmlString) get_store().find_element_user(TEMPERATUREREQUIREDUNIT$22, 0);
                    if (target == null) {
                        target = (XmlString) get_store().add_element_user(TEMPERATUREREQUIREDUNIT$22);
                    }
                    target.set(temperatureRequiredUnit);
                }
            }

            public void unsetTemperatureRequiredUnit() {
                synchronized (monitor()) {
                    check_orphaned();
                    get_store().remove_element(TEMPERATUREREQUIREDUNIT$22, 0);
                }
            }

            /**
             * Free-text remarks for this item, or null when the element is absent.
             */
            public String getRemarks() {
                synchronized (monitor()) {
                    check_orphaned();
                    SimpleValue target = null;
                    target = (SimpleValue) get_store().find_element_user(REMARKS$24, 0);
                    if (target == null) {
                        return null;
                    }
                    return target.getStringValue();
                }
            }

            public XmlString xgetRemarks() {
                synchronized (monitor()) {
                    check_orphaned();
                    XmlString target = null;
                    target = (XmlString) get_store().find_element_user(REMARKS$24, 0);
                    return target;
                }
            }

            public boolean isSetRemarks() {
                synchronized (monitor()) {
                    check_orphaned();
                    return get_store().count_elements(REMARKS$24) != 0;
                }
            }

            /**
             * Reuses or adds the remarks element and replaces its text.
             */
            public void setRemarks(String remarks) {
                synchronized (monitor()) {
                    check_orphaned();
                    SimpleValue target = null;
                    target = (SimpleValue) get_store().find_element_user(REMARKS$24, 0);
                    if (target == null) {
                        target = (SimpleValue) get_store().add_element_user(REMARKS$24);
                    }
                    target.setStringValue(remarks);
                }
            }

            public void xsetRemarks(XmlString remarks) {
                synchronized (monitor()) {
                    check_orphaned();
                    XmlString target = null;
                    target = (XmlString) get_store().find_element_user(REMARKS$24, 0);
                    if (target == null) {
                        target = (XmlString) get_store().add_element_user(REMARKS$24);
                    }
                    target.set(remarks);
                }
            }

            public void unsetRemarks() {
                synchronized (monitor()) {
                    check_orphaned();
                    get_store().remove_element(REMARKS$24, 0);
                }
            }

            /**
             * Reefer requirements of this booking item. They are separate from any reefer
             * requirements on equipment entries.
             */
            public ReeferRqmnts getEdiReeferRqmnts() {
                synchronized (monitor()) {
                    check_orphaned();
                    ReeferRqmnts target = null;
                    target = (ReeferRqmnts) get_store().find_element_user(EDIREEFERRQMNTS$26, 0);
                    if (target == null) {
                        return null;
                    }
                    return target;
                }
            }

            public boolean isSetEdiReeferRqmnts() {
                synchronized (monitor()) {
                    check_orphaned();
                    return get_store().count_elements(EDIREEFERRQMNTS$26) != 0;
                }
            }

            /**
             * Find-or-create and copy for this item's ediReeferRqmnts child.
             */
            public void setEdiReeferRqmnts(ReeferRqmnts ediReeferRqmnts) {
                generatedSetterHelperImpl(ediReeferRqmnts, EDIREEFERRQMNTS$26, 0, (short) 1);
            }

            public ReeferRqmnts addNewEdiReeferRqmnts() {
                synchronized (monitor()) {
                    check_orphaned();
                    ReeferRqmnts target = null;
                    target = (ReeferRqmnts) get_store().add_element_user(EDIREEFERRQMNTS$26);
                    return target;
                }
            }

            public void unsetEdiReeferRqmnts() {
                synchronized (monitor()) {
                    check_orphaned();
                    get_store().remove_element(EDIREEFERRQMNTS$26, 0);
                }
            }

            /**
             * Commodity of this booking item, found by name within the item.
             */
            public EdiCommodity getEdiCommodity() {
                synchronized (monitor()) {
                    check_orphaned();
                    EdiCommodity target = null;
                    target = (EdiCommodity) get_store().find_element_user(EDICOMMODITY$28, 0);
                    if (target == null) {
                        return null;
                    }
                    return target;
                }
            }

            public boolean isSetEdiCommodity() {
                synchronized (monitor()) {
                    check_orphaned();
                    return get_store().count_elements(EDICOMMODITY$28) != 0;
                }
            }

            public void setEdiCommodity(EdiCommodity ediCommodity) {
                generatedSetterHelperImpl(ediCommodity, EDICOMMODITY$28, 0, (short) 1);
            }

            public EdiCommodity addNewEdiCommodity() {
                synchronized (monitor()) {
                    check_orphaned();
                    EdiCommodity target = null;
                    target = (EdiCommodity) get_store().add_element_user(EDICOMMODITY$28);
                    return target;
                }
            }

            public void unsetEdiCommodity() {
                synchronized (monitor()) {
                    check_orphaned();
                    get_store().remove_element(EDICOMMODITY$28, 0);
                }
            }

            /**
             * Dimension of this item, or null when none is given.
             */
            public Dimension getDimension() {
                synchronized (monitor()) {
                    check_orphaned();
                    Dimension target = null;
                    target = (Dimension) get_store().find_element_user(DIMENSION$30, 0);
                    if (target == null) {
                        return null;
                    }
                    return target;
                }
            }

            public boolean isSetDimension() {
                synchronized (monitor()) {
                    check_orphaned();
                    return get_store().count_elements(DIMENSION$30) != 0;
                }
            }

            /**
             * Overwrites or creates the dimension child and copies the argument in.
             */
            public void setDimension(Dimension dimension) {
                generatedSetterHelperImpl(dimension, DIMENSION$30, 0, (short) 1);
            }

            public Dimension addNewDimension() {
                synchronized (monitor()) {
                    check_orphaned();
                    Dimension target = null;
                    target = (Dimension) get_store().add_element_user(DIMENSION$30);
                    return target;
                }
            }

            public void unsetDimension() {
                synchronized (monitor()) {
                    check_orphaned();
                    get_store().remove_element(DIMENSION$30, 0);
                }
            }

            /**
             * Live view over this item's hazards, backed by the item-level EdiHazardList.
             */
            public List<EdiHazard> getEdiHazardList() {
                synchronized (monitor()) {
                    check_orphaned();
                    return new EdiHazardList();
                }
            }

            /**
             * Snapshot array of this item's hazards, sized to the number found.
             */
            @Deprecated
            public EdiHazard[] getEdiHazardArray() {
                synchronized (monitor()) {
                    check_orphaned();
                    List targetList = new ArrayList();
                    get_store().find_all_element_users(EDIHAZARD$32, targetList);
                    EdiHazard[] result = new EdiHazard[targetList.size()];
                    targetList.toArray(result);
                    return result;
                }
            }

            /**
             * Zero-based lookup among this item's hazards; a missing position throws
             * IndexOutOfBoundsException.
             */
            public EdiHazard getEdiHazardArray(int i) {
                synchronized (monitor()) {
                    check_orphaned();
                    EdiHazard target = null;
                    target = (EdiHazard) get_store().find_element_user(EDIHAZARD$32, i);
                    if (target == null) {
                        throw new IndexOutOfBoundsException();
                    }
                    return target;
                }
            }

            /**
             * Count of hazards under this booking item only.
             */
            public int sizeOfEdiHazardArray() {
                synchronized (monitor()) {
                    check_orphaned();
                    return get_store().count_elements(EDIHAZARD$32);
                }
            }

            /**
             * Replaces all hazards of this item with the array's contents in order.
             */
            public void setEdiHazardArray(EdiHazard[] ediHazardArray) {
                check_orphaned();
                arraySetterHelper(ediHazardArray, EDIHAZARD$32);
            }

            /**
             * In-place overwrite of this item's hazard at i; it never adds one.
             */
            public void setEdiHazardArray(int i, EdiHazard ediHazard) {
                synchronized (monitor()) {
                    check_orphaned();
                    EdiHazard target = null;
                    target = (EdiHazard) get_store().find_element_user(EDIHAZARD$32, i);
                    if (target == null) {
                        throw new IndexOutOfBoundsException();
                    }
                    target.set(ediHazard);
                }
            }

            /**
             * Inserts an empty hazard into this item at i. With i equal to the count, it appends.
             */
            public EdiHazard insertNewEdiHazard(int i) {
                synchronized (monitor()) {
                    check_orphaned();
                    EdiHazard target = null;
                    target = (EdiHazard) get_store().insert_element_user(EDIHAZARD$32, i);
                    return target;
                }
            }

            public EdiHazard addNewEdiHazard() {
                synchronized (monitor()) {
                    check_orphaned();
                    EdiHazard target = null;
                    target = (EdiHazard) get_store().add_element_user(EDIHAZARD$32);
                    return target;
                }
            }

            /**
             * Removes this item's hazard at i, shifting later hazards down by one.
             */
            public void removeEdiHazard(int i) {
                synchronized (monitor()) {
                    check_orphaned();
                    get_store().remove_element(EDIHAZARD$32, i);
                }
            }

            /**
             * Grade identifier as text, or null when absent.
             */
            public String getGradeId() {
                synchronized (monitor()) {
                    check_orphaned();
                    SimpleValue target = null;
                    target = (SimpleValue) get_store().find_element_user(GRADEID$34, 0);
                    if (target == null) {
                        return null;
                    }
                    return target.getStringValue();
                }
            }

            public XmlString xgetGradeId() {
                synchronized (monitor()) {
                    check_orphaned();
                    XmlString target = null;
                    target = (XmlString) get_store().find_element_user(GRADEID$34, 0);
                    return target;
                }
            }

            public boolean isSetGradeId() {
                synchronized (monitor()) {
                    check_orphaned();
                    return get_store().count_elements(GRADEID$34) != 0;
                }
            }

            public void setGradeId(String gradeId) {
                synchronized (monitor()) {
                    check_orphaned();
                    SimpleValue target = null;
                    target = (SimpleValue) get_store().find_element_user(GRADEID$34, 0);
                    if (target == null) {
                        target = (SimpleValue) get_store().add_element_user(GRADEID$34);
                    }
                    target.setStringValue(gradeId);
                }
            }

            public void xsetGradeId(XmlString gradeId) {
                synchronized (monitor()) {
                    check_orphaned();
                    XmlString target = null;
                    target = (XmlString) get_store().find_element_user(GRADEID$34, 0);
                    if (target == null) {
                        target = (XmlString) get_store().add_element_user(GRADEID$34);
                    }
                    target.set(gradeId);
                }
            }

            public void unsetGradeId() {
                synchronized (monitor()) {
                    check_orphaned();
                    get_store().remove_element(GRADEID$34, 0);
                }
            }

            /**
             * Feature identifier as text, or null when absent.
             */
            public String getFeatureId() {
                synchronized (monitor()) {
                    check_orphaned();
                    SimpleValue target = null;
                    target = (SimpleValue) get_store().find_element_user(FEATUREID$36, 0);
                    if (target == null) {
                        return null;
                    }
                    return target.getStringValue();
                }
            }

            public XmlString xgetFeatureId() {
                synchronized (monitor()) {
                    check_orphaned();
                    XmlString target = null;
                    target = (XmlString) get_store().find_element_user(FEATUREID$36, 0);
                    return target;
                }
            }

            public boolean isSetFeatureId() {
                synchronized (monitor()) {
                    check_orphaned();
                    return get_store().count_elements(FEATUREID$36) != 0;
                }
            }

            /**
             * Find-or-create then write the featureId text.
             */
            public void setFeatureId(String featureId) {
                synchronized (monitor()) {
                    check_orphaned();
                    SimpleValue target = null;
                    target = (SimpleValue) get_store().find_element_user(FEATUREID$36, 0);
                    if (target == null) {
                        target = (SimpleValue) get_store().add_element_user(FEATUREID$36);
                    }
                    target.setStringValue(featureId);
                }
            }

            public void xsetFeatureId(XmlString featureId) {
                synchronized (monitor()) {
                    check_orphaned();
                    XmlString target = null;
                    target = (XmlString) get_store().find_element_user(FEATUREID$36, 0);
                    if (target == null) {
                        target = (XmlString) get_store().add_element_user(FEATUREID$36);
                    }
                    target.set(featureId);
                }
            }

            public void unsetFeatureId() {
                synchronized (monitor()) {
                    check_orphaned();
                    get_store().remove_element(FEATUREID$36, 0);
                }
            }

            /**
             * Condition identifier as text, or null when the element is missing.
             */
            public String getConditionId() {
                synchronized (monitor()) {
                    check_orphaned();
                    SimpleValue target = null;
                    target = (SimpleValue) get_store().find_element_user(CONDITIONID$38, 0);
                    if (target == null) {
                        return null;
                    }
                    return target.getStringValue();
                }
            }

            public XmlString xgetConditionId() {
                synchronized (monitor()) {
                    check_orphaned();
                    XmlString target = null;
                    target = (XmlString) get_store().find_element_user(CONDITIONID$38, 0);
                    return target;
                }
            }

            public boolean isSetConditionId() {
                synchronized (monitor()) {
                    check_orphaned();
                    return get_store().count_elements(CONDITIONID$38) != 0;
                }
            }

            /**
             * Reuses or adds the conditionId element and writes the given text.
             */
            public void setConditionId(String conditionId) {
                synchronized (monitor()) {
                    check_orphaned();
                    SimpleValue target = null;
                    target = (SimpleValue) get_store().find_element_user(CONDITIONID$38, 0);
                    if (target == null) {
                        target = (SimpleValue) get_store().add_element_user(CONDITIONID$38);
                    }
                    target.setStringValue(conditionId);
                }
            }

            public void xsetConditionId(XmlString conditionId) {
                synchronized (monitor()) {
                    check_orphaned();
                    XmlString target = null;
                    target = (XmlString) get_store().find_element_user(CONDITIONID$38, 0);
                    if (target == null) {
                        target = (XmlString) get_store().add_element_user(CONDITIONID$38);
                    }
                    target.set(conditionId);
                }
            }

            /**
             * Removes the first conditionId element of this item.
             */
            public void unsetConditionId() {
                synchronized (monitor()) {
                    check_orphaned();
                    get_store().remove_element(CONDITIONID$38, 0);
                }
            }

            /**
             * Hazard list adapter bound to this booking item. Every call goes through the item's
             * indexed hazard methods, so it sees only hazards nested in this item.
             */
            private class EdiHazardList extends AbstractList<EdiHazard> {
                public EdiHazard get(int index) {
                    return getEdiHazardArray(index);
                }

                /**
                 * Captures the old hazard and then overwrites position index through the item's
                 * setter.
                 */
                public EdiHazard set(int index, EdiHazard element) {
                    EdiHazard oldValue = getEdiHazardArray(index);
                    setEdiHazardArray(index, element);
                    return oldValue;
                }

                public void add(int index, EdiHazard element) {
                    insertNewEdiHazard(index).set(element);
                }

                /**
                 * Fetches the hazard, removes it from this item, and returns the now detached
                 * object.
                 */
                public EdiHazard remove(int index) {
                    EdiHazard oldValue = getEdiHazardArray(index);
                    removeEdiHazard(index);
                    return oldValue;
                }

                public int size() {
                    return sizeOfEdiHazardArray();
                }
            }
        }
    }
}
