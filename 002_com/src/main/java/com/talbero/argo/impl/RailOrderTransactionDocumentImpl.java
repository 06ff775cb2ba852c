/*
 * Binds the railOrderTransaction XML document to Java objects, using the XMLBeans runtime. The
 * outer class holds the single root element. RailOrderTransactionImpl exposes that element's
 * children (train visit, parties, ports, a hazard list, lists of order items and equipment) and
 * four attributes. EdiRailOrderItemImpl and EdiRailOrderEquipmentImpl bind the repeated item and
 * equipment children, and the two union classes bind the category and freight kind attribute
 * values. No instance fields hold content: each accessor reaches the underlying XMLBeans store
 * through get_store() with a static QName, and most take the monitor() lock and call
 * check_orphaned() first. Reads return null when a value is absent, while setters create the node
 * on first use.
 */
package com.talbero.argo.impl;

import com.talbero.argo.Consignee;
import com.talbero.argo.EdiCommodity;
import com.talbero.argo.EdiContainer;
import com.talbero.argo.EdiFlexFields;
import com.talbero.argo.EdiHazard;
import com.talbero.argo.EdiTrainVisit;
import com.talbero.argo.MassUnit;
import com.talbero.argo.Port;
import com.talbero.argo.RailOrderTransactionDocument;
import com.talbero.argo.ReeferRqmnts;
import com.talbero.argo.Shipper;
import com.talbero.argo.ShippingLine;
import com.talbero.argo.TruckingCompany;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.JavaStringHolderEx;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.apache.xmlbeans.impl.values.XmlUnionImpl;

/*
 * An XML document type.
 * Localname: railOrderTransaction
 * Namespace: http://www.talbero.com/argo
 * Java type: com.talbero.argo.RailOrderTransactionDocument
 */
public class RailOrderTransactionDocumentImpl extends XmlComplexContentImpl implements RailOrderTransactionDocument {
	private static final long serialVersionUID = 1L;

	/**
	 * The SchemaType is passed straight to XmlComplexContentImpl, which binds this instance to
	 * that type; the class keeps no per-instance state of its own, so everything readable here
	 * lives in the store.
	 */
	public RailOrderTransactionDocumentImpl(SchemaType sType) {
		super(sType);
	}

	/**
	 * Store lookups match the namespace and the local name exactly, so an element with the same
	 * local name in another namespace is not found through this key.
	 */
	private static final QName RAILORDERTRANSACTION$0 = new QName("http://www.talbero.com/argo", "railOrderTransaction");

	/**
	 * Gets the "railOrderTransaction" element
	 */
	public RailOrderTransaction getRailOrderTransaction() {
		// Taking the shared monitor() lock keeps this read from interleaving with a writer that
		// uses the same lock on the same tree.
		synchronized (monitor()) {
			// Throws if this object has been detached from its store, so a stale handle fails here
			// rather than reading content it no longer owns.
			check_orphaned();
			RailOrderTransaction target = null;
			// Index 0 asks the store for the first child with this name; the document expects at
			// most one, and the cast assumes the store built it as a RailOrderTransaction.
			target = (RailOrderTransaction) get_store().find_element_user(RAILORDERTRANSACTION$0, 0);
			// An empty document gives null here, and the caller gets null rather than an
			// exception.
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	/**
	 * Sets the "railOrderTransaction" element
	 */
	public void setRailOrderTransaction(RailOrderTransaction railOrderTransaction) {
		// Takes no lock of its own and leaves the whole replacement of the first root element to
		// the inherited helper; the argument's content ends up in the element that
		// getRailOrderTransaction then returns.
		generatedSetterHelperImpl(railOrderTransaction, RAILORDERTRANSACTION$0, 0, (short) 1);
	}

	/**
	 * Appends and returns a new empty "railOrderTransaction" element
	 */
	public RailOrderTransaction addNewRailOrderTransaction() {
		synchronized (monitor()) {
			check_orphaned();
			RailOrderTransaction target = null;
			// Appends another child even when a root element already exists, and
			// getRailOrderTransaction keeps returning the first one, so call this only on an empty
			// document.
			target = (RailOrderTransaction) get_store().add_element_user(RAILORDERTRANSACTION$0);
			return target;
		}
	}
	/**
	 * An XML railOrderTransaction(@http://www.talbero.com/argo).
	 *
	 * This is a complex type.
	 */
	public static class RailOrderTransactionImpl extends BasetransactionImpl implements RailOrderTransaction {
		private static final long serialVersionUID = 1L;

		/**
		 * Passes the schema type to BasetransactionImpl; every accessor below addresses the
		 * children and attributes that sit directly under this transaction element.
		 */
		public RailOrderTransactionImpl(SchemaType sType) {
			super(sType);
		}

		/**
		 * These keys name this element's children. The nested item and equipment classes define
		 * their own keys with the same local names, such as ediHazard, and those keys address only
		 * the children of their own elements.
		 */
		private static final QName EDITRAINVISIT$0 = new QName("http://www.talbero.com/argo", "ediTrainVisit");
		private static final QName SHIPPINGLINE$2 = new QName("http://www.talbero.com/argo", "shippingLine");
		private static final QName SHIPPER$4 = new QName("http://www.talbero.com/argo", "shipper");
		private static final QName CONSIGNEE$6 = new QName("http://www.talbero.com/argo", "consignee");
		private static final QName EDIHAZARD$8 = new QName("http://www.talbero.com/argo", "ediHazard");
		private static final QName TRUCKINGCOMPANY$10 = new QName("http://www.talbero.com/argo", "truckingCompany");
		private static final QName LOADPORT$12 = new QName("http://www.talbero.com/argo", "loadPort");
		private static final QName DISCHARGEPORT1$14 = new QName("http://www.talbero.com/argo", "dischargePort1");
		private static final QName DISCHARGEPORT2$16 = new QName("http://www.talbero.com/argo", "dischargePort2");
		private static final QName OPTIONALPORT1$18 = new QName("http://www.talbero.com/argo", "optionalPort1");
		private static final QName OPTIONALPORT2$20 = new QName("http://www.talbero.com/argo", "optionalPort2");
		private static final QName OPTIONALPORT3$22 = new QName("http://www.talbero.com/argo", "optionalPort3");
		/**
		 * Origin and Destination are capitalised in the schema, and lookups are case-sensitive, so
		 * a child spelled origin would not be found through these keys.
		 */
		private static final QName ORIGIN$24 = new QName("http://www.talbero.com/argo", "Origin");
		private static final QName DESTINATION$26 = new QName("http://www.talbero.com/argo", "Destination");
		private static final QName EDIRAILORDERITEM$28 = new QName("http://www.talbero.com/argo", "ediRailOrderItem");
		private static final QName EDIRAILORDEREQUIPMENT$30 = new QName("http://www.talbero.com/argo", "ediRailOrderEquipment");
		/**
		 * Unlike the keys above, the last four keys here name attributes, so they are only used
		 * with the store's attribute calls (find_attribute_user, add_attribute_user,
		 * remove_attribute).
		 */
		private static final QName RAILORDERNBR$32 = new QName("http://www.talbero.com/argo", "railOrderNbr");
		private static final QName RAILORDERCATEGORY$34 = new QName("http://www.talbero.com/argo", "railOrderCategory");
		private static final QName FREIGHTKIND$36 = new QName("http://www.talbero.com/argo", "freightKind");
		private static final QName FACILITYID$38 = new QName("http://www.talbero.com/argo", "facilityId");

		/**
		 * Gets the "ediTrainVisit" element
		 */
		public EdiTrainVisit getEdiTrainVisit() {
			// Lock, then orphan check, then lookup: every getter below follows this order, and
			// moving the check outside the lock would let a detach slip in between.
			synchronized (monitor()) {
				check_orphaned();
				EdiTrainVisit target = null;
				// Returns the first ediTrainVisit child, or null when none exists. The class has
				// no isSet or unset method for this child, so callers test presence by comparing
				// this result with null.
				target = (EdiTrainVisit) get_store().find_element_user(EDITRAINVISIT$0, 0);
				if (target == null) {
					return null;
				}
				return target;
			}
		}

		/**
		 * Sets the "ediTrainVisit" element
		 */
		public void setEdiTrainVisit(EdiTrainVisit ediTrainVisit) {
			// Replaces the first ediTrainVisit child with the argument's content, or adds one when
			// it is missing, through the inherited helper.
			generatedSetterHelperImpl(ediTrainVisit, EDITRAINVISIT$0, 0, (short) 1);
		}

		/**
		 * Appends and returns a new empty "ediTrainVisit" element
		 */
		public EdiTrainVisit addNewEdiTrainVisit() {
			synchronized (monitor()) {
				check_orphaned();
				EdiTrainVisit target = null;
				// Appends a new empty ediTrainVisit child for the caller to fill. A second call
				// adds a second child, while getEdiTrainVisit still returns only the first.
				target = (EdiTrainVisit) get_store().add_element_user(EDITRAINVISIT$0);
				return target;
			}
		}

		/**
		 * Gets the "shippingLine" element
		 */
		public ShippingLine getShippingLine() {
			synchronized (monitor()) {
				check_orphaned();
				ShippingLine target = null;
				// Returns the first shippingLine child or null; isSetShippingLine gives the same
				// answer as testing this result for null.
				target = (ShippingLine) get_store().find_element_user(SHIPPINGLINE$2, 0);
				if (target == null) {
					return null;
				}
				return target;
			}
		}

		/**
		 * True if has "shippingLine" element
		 */
		public boolean isSetShippingLine() {
			synchronized (monitor()) {
				check_orphaned();
				// Presence is a count of children with this name: zero means unset, and any larger
				// count, including duplicates left by repeated addNew calls, reads as set.
				return get_store().count_elements(SHIPPINGLINE$2) != 0;
			}
		}

		/**
		 * Sets the "shippingLine" element
		 */
		public void setShippingLine(ShippingLine shippingLine) {
			// Overwrites the existing shippingLine in place when there is one and creates it
			// otherwise, so a child that is already set is never duplicated here, unlike with
			// addNewShippingLine.
			generatedSetterHelperImpl(shippingLine, SHIPPINGLINE$2, 0, (short) 1);
		}

		/**
		 * Appends and returns a new empty "shippingLine" element
		 */
		public ShippingLine addNewShippingLine() {
			synchronized (monitor()) {
				check_orphaned();
				ShippingLine target = null;
				// Always appends, so use it only after confirming with isSetShippingLine that no
				// shippingLine exists, or the tree ends up holding two.
				target = (ShippingLine) get_store().add_element_user(SHIPPINGLINE$2);
				return target;
			}
		}

		/**
		 * Unsets the "shippingLine" element
		 */
		public void unsetShippingLine() {
			synchronized (monitor()) {
				check_orphaned();
				// Removes only the first shippingLine child; if duplicates were added, the next
				// one becomes index 0 and isSetShippingLine stays true.
				get_store().remove_element(SHIPPINGLINE$2, 0);
			}
		}

		/**
		 * Gets the "shipper" element
		 */
		public Shipper getShipper() {
			synchronized (monitor()) {
				check_orphaned();
				Shipper target = null;
				// Same pattern as shippingLine: the first shipper child, or null when absent.
				target = (Shipper) get_store().find_element_user(SHIPPER$4, 0);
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
				// True for one or more shipper children, false for none.
				return get_store().count_elements(SHIPPER$4) != 0;
			}
		}

		/**
		 * Sets the "shipper" element
		 */
		public void setShipper(Shipper shipper) {
			// Fills the first shipper from the argument, creating the child when absent.
			generatedSetterHelperImpl(shipper, SHIPPER$4, 0, (short) 1);
		}

		/**
		 * Appends and returns a new empty "shipper" element
		 */
		public Shipper addNewShipper() {
			synchronized (monitor()) {
				check_orphaned();
				Shipper target = null;
				// Appends an empty shipper even when one already exists.
				target = (Shipper) get_store().add_element_user(SHIPPER$4);
				return target;
			}
		}

		/**
		 * Unsets the "shipper" element
		 */
		public void unsetShipper() {
			synchronized (monitor()) {
				check_orphaned();
				// Removes the first shipper child; later ones, if any, move up to index 0.
				get_store().remove_element(SHIPPER$4, 0);
			}
		}

		/**
		 * Gets the "consignee" element
		 */
		public Consignee getConsignee() {
			synchronized (monitor()) {
				check_orphaned();
				Consignee target = null;
				// Returns the first consignee child, or null when none is present.
				target = (Consignee) get_store().find_element_user(CONSIGNEE$6, 0);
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
				// Counts consignee children; any count above zero reports the element as set.
				return get_store().count_elements(CONSIGNEE$6) != 0;
			}
		}

		/**
		 * Sets the "consignee" element
		 */
		public void setConsignee(Consignee consignee) {
			// Replaces or creates the first consignee child.
			generatedSetterHelperImpl(consignee, CONSIGNEE$6, 0, (short) 1);
		}

		/**
		 * Appends and returns a new empty "consignee" element
		 */
		public Consignee addNewConsignee() {
			synchronized (monitor()) {
				check_orphaned();
				Consignee target = null;
				// Appends a new, empty consignee child, and returns it for filling.
				target = (Consignee) get_store().add_element_user(CONSIGNEE$6);
				return target;
			}
		}

		/**
		 * Unsets the "consignee" element
		 */
		public void unsetConsignee() {
			synchronized (monitor()) {
				check_orphaned();
				// Drops the first consignee child only.
				get_store().remove_element(CONSIGNEE$6, 0);
			}
		}

		/**
		 * Gets a List of "ediHazard" elements
		 */
		public List<EdiHazard> getEdiHazardList() {
			// The lock and orphan check cover only the creation of the view; each later call on
			// the returned list goes back through the indexed accessors below, and each of those
			// takes the lock again.
			synchronized (monitor()) {
				check_orphaned();
				// The returned list holds no elements of its own: every read and write goes to the
				// store, so changes made through the array methods show up here at once.
				// AbstractList's add(e) calls add(size(), e), which appends.
				return new AbstractList<EdiHazard>() {
					@Override
					public EdiHazard get(int i) {
						// An index beyond the last hazard raises IndexOutOfBoundsException from
						// getEdiHazardArray(int) instead of returning null.
						return getEdiHazardArray(i);
					}

					@Override
					public EdiHazard set(int i, EdiHazard o) {
						// Fetches the current element before overwriting it, so the caller gets
						// back the object that was at position i.
						EdiHazard old = getEdiHazardArray(i);
						setEdiHazardArray(i, o);
						return old;
					}

					@Override
					public void add(int i, EdiHazard o) {
						// Inserting at i first creates an empty element at that position and then
						// fills it from o. With two hazards, add(1, h) leaves size 3, with h at
						// index 1 and the former index 1 now at 2.
						insertNewEdiHazard(i).set(o);
					}

					@Override
					public EdiHazard remove(int i) {
						// The element is read before it is removed so it can be returned; the
						// removal then shifts every later hazard down by one.
						EdiHazard old = getEdiHazardArray(i);
						removeEdiHazard(i);
						return old;
					}

					@Override
					public int size() {
						// Size is recounted from the store on every call and never cached, so it
						// tracks changes made by any other accessor.
						return sizeOfEdiHazardArray();
					}

				};
			}
		}

		/**
		 * Gets array of all "ediHazard" elements
		 */
		@Deprecated
		public EdiHazard[] getEdiHazardArray() {
			synchronized (monitor()) {
				check_orphaned();
				// Collects every ediHazard child in document order into a fresh list, then copies
				// that list into an array of the same length.
				List<EdiHazard> targetList = new ArrayList<EdiHazard>();
				get_store().find_all_element_users(EDIHAZARD$8, targetList);
				EdiHazard[] result = new EdiHazard[targetList.size()];
				// The array is a snapshot: elements added or removed afterwards do not change its
				// length, though each entry is the object that find_all_element_users placed in
				// the list.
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
				// Looks up the child at position i; no element at that position yields null.
				target = (EdiHazard) get_store().find_element_user(EDIHAZARD$8, i);
				if (target == null) {
					// A missing element is reported as an exception, not null: with three hazards,
					// index 3 ends up here.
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
				return get_store().count_elements(EDIHAZARD$8);
			}
		}

		/**
		 * Sets array of all "ediHazard" element  WARNING: This method is not atomicaly synchronized.
		 */
		public void setEdiHazardArray(EdiHazard[] ediHazardArray) {
			// Unlike the other accessors, this one takes no lock itself; the orphan check runs
			// first, and then the helper replaces all ediHazard children with the array's entries.
			check_orphaned();
			arraySetterHelper(ediHazardArray, EDIHAZARD$8);
		}

		/**
		 * Sets ith "ediHazard" element
		 */
		public void setEdiHazardArray(int i, EdiHazard ediHazard) {
			synchronized (monitor()) {
				check_orphaned();
				EdiHazard target = null;
				// Only an existing position can be overwritten; this method never creates a child,
				// so to extend the list use insertNewEdiHazard or addNewEdiHazard.
				target = (EdiHazard) get_store().find_element_user(EDIHAZARD$8, i);
				if (target == null) {
					throw new IndexOutOfBoundsException();
				}
				// Puts the argument's content into the element already at position i, keeping that
				// element's place among its siblings.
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
				// Creates an empty ediHazard at position i and moves the existing child at i, and
				// all after it, one place later.
				target = (EdiHazard) get_store().insert_element_user(EDIHAZARD$8, i);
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
				// Appends an empty ediHazard after the existing ones; with two present, the new
				// element is at index 2.
				target = (EdiHazard) get_store().add_element_user(EDIHAZARD$8);
				return target;
			}
		}

		/**
		 * Removes the ith "ediHazard" element
		 */
		public void removeEdiHazard(int i) {
			synchronized (monitor()) {
				check_orphaned();
				// Deletes the ith hazard; later hazards move down one index, so loops that remove
				// by index must count down or re-read the size.
				get_store().remove_element(EDIHAZARD$8, i);
			}
		}

		/**
		 * Gets the "truckingCompany" element
		 */
		public TruckingCompany getTruckingCompany() {
			synchronized (monitor()) {
				check_orphaned();
				TruckingCompany target = null;
				// Returns the first truckingCompany child, or null when no child is present.
				target = (TruckingCompany) get_store().find_element_user(TRUCKINGCOMPANY$10, 0);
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
				// Reports presence by counting truckingCompany children.
				return get_store().count_elements(TRUCKINGCOMPANY$10) != 0;
			}
		}

		/**
		 * Sets the "truckingCompany" element
		 */
		public void setTruckingCompany(TruckingCompany truckingCompany) {
			// Replaces or creates the first truckingCompany child from the argument.
			generatedSetterHelperImpl(truckingCompany, TRUCKINGCOMPANY$10, 0, (short) 1);
		}

		/**
		 * Appends and returns a new empty "truckingCompany" element
		 */
		public TruckingCompany addNewTruckingCompany() {
			synchronized (monitor()) {
				check_orphaned();
				TruckingCompany target = null;
				// Appends a new, empty truckingCompany child whether or not one exists already.
				target = (TruckingCompany) get_store().add_element_user(TRUCKINGCOMPANY$10);
				return target;
			}
		}

		/**
		 * Unsets the "truckingCompany" element
		 */
		public void unsetTruckingCompany() {
			synchronized (monitor()) {
				check_orphaned();
				// Removes only the first truckingCompany child.
				get_store().remove_element(TRUCKINGCOMPANY$10, 0);
			}
		}

		/**
		 * Gets the "loadPort" element
		 */
		public Port getLoadPort() {
			synchronized (monitor()) {
				check_orphaned();
				Port target = null;
				// The six port children that follow all use the Port type; only the key differs,
				// so a Port read from one port can be passed to another port's setter.
				target = (Port) get_store().find_element_user(LOADPORT$12, 0);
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
				// loadPort is set when at least one child of that name exists.
				return get_store().count_elements(LOADPORT$12) != 0;
			}
		}

		/**
		 * Sets the "loadPort" element
		 */
		public void setLoadPort(Port loadPort) {
			// Writes through the helper, which reuses the first loadPort child when present.
			generatedSetterHelperImpl(loadPort, LOADPORT$12, 0, (short) 1);
		}

		/**
		 * Appends and returns a new empty "loadPort" element
		 */
		public Port addNewLoadPort() {
			synchronized (monitor()) {
				check_orphaned();
				Port target = null;
				// Appends an empty loadPort child; getLoadPort still returns the first loadPort if
				// one existed already.
				target = (Port) get_store().add_element_user(LOADPORT$12);
				return target;
			}
		}

		/**
		 * Unsets the "loadPort" element
		 */
		public void unsetLoadPort() {
			synchronized (monitor()) {
				check_orphaned();
				// Removes the first loadPort child from the store.
				get_store().remove_element(LOADPORT$12, 0);
			}
		}

		/**
		 * Gets the "dischargePort1" element
		 */
		public Port getDischargePort1() {
			synchronized (monitor()) {
				check_orphaned();
				Port target = null;
				// First dischargePort1 child, or null when absent.
				target = (Port) get_store().find_element_user(DISCHARGEPORT1$14, 0);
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
				// A count above zero means dischargePort1 is present.
				return get_store().count_elements(DISCHARGEPORT1$14) != 0;
			}
		}

		/**
		 * Sets the "dischargePort1" element
		 */
		public void setDischargePort1(Port dischargePort1) {
			// Replaces or creates the first dischargePort1 child.
			generatedSetterHelperImpl(dischargePort1, DISCHARGEPORT1$14, 0, (short) 1);
		}

		/**
		 * Appends and returns a new empty "dischargePort1" element
		 */
		public Port addNewDischargePort1() {
			synchronized (monitor()) {
				check_orphaned();
				Port target = null;
				// Appends a new, empty dischargePort1 child, even when one is already there.
				target = (Port) get_store().add_element_user(DISCHARGEPORT1$14);
				return target;
			}
		}

		/**
		 * Unsets the "dischargePort1" element
		 */
		public void unsetDischargePort1() {
			synchronized (monitor()) {
				check_orphaned();
				// Removes the first dischargePort1 child.
				get_store().remove_element(DISCHARGEPORT1$14, 0);
			}
		}

		/**
		 * Gets the "dischargePort2" element
		 */
		public Port getDischargePort2() {
			synchronized (monitor()) {
				check_orphaned();
				Port target = null;
				// First dischargePort2 child, or null; a dischargePort2 is stored independently of
				// dischargePort1, so either may be present alone.
				target = (Port) get_store().find_element_user(DISCHARGEPORT2$16, 0);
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
				// True when one or more dischargePort2 children exist.
				return get_store().count_elements(DISCHARGEPORT2$16) != 0;
			}
		}

		/**
		 * Sets the "dischargePort2" element
		 */
		public void setDischargePort2(Port dischargePort2) {
			// Replaces or creates the first dischargePort2 child.
			generatedSetterHelperImpl(dischargePort2, DISCHARGEPORT2$16, 0, (short) 1);
		}

		/**
		 * Appends and returns a new empty "dischargePort2" element
		 */
		public Port addNewDischargePort2() {
			synchronized (monitor()) {
				check_orphaned();
				Port target = null;
				// Always appends a dischargePort2 child.
				target = (Port) get_store().add_element_user(DISCHARGEPORT2$16);
				return target;
			}
		}

		/**
		 * Unsets the "dischargePort2" element
		 */
		public void unsetDischargePort2() {
			synchronized (monitor()) {
				check_orphaned();
				// Removes the first dischargePort2 child.
				get_store().remove_element(DISCHARGEPORT2$16, 0);
			}
		}

		/**
		 * Gets the "optionalPort1" element
		 */
		public Port getOptionalPort1() {
			synchronized (monitor()) {
				check_orphaned();
				Port target = null;
				// First optionalPort1 child, or null when absent.
				target = (Port) get_store().find_element_user(OPTIONALPORT1$18, 0);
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
				// Presence test by element count.
				return get_store().count_elements(OPTIONALPORT1$18) != 0;
			}
		}

		/**
		 * Sets the "optionalPort1" element
		 */
		public void setOptionalPort1(Port optionalPort1) {
			// Replaces or creates the first optionalPort1 child.
			generatedSetterHelperImpl(optionalPort1, OPTIONALPORT1$18, 0, (short) 1);
		}

		/**
		 * Appends and returns a new empty "optionalPort1" element
		 */
		public Port addNewOptionalPort1() {
			synchronized (monitor()) {
				check_orphaned();
				Port target = null;
				// Appends a new, empty optionalPort1 child.
				target = (Port) get_store().add_element_user(OPTIONALPORT1$18);
				return target;
			}
		}

		/**
		 * Unsets the "optionalPort1" element
		 */
		public void unsetOptionalPort1() {
			synchronized (monitor()) {
				check_orphaned();
				// Removes the first optionalPort1 child.
				get_store().remove_element(OPTIONALPORT1$18, 0);
			}
		}

		/**
		 * Gets the "optionalPort2" element
		 */
		public Port getOptionalPort2() {
			synchronized (monitor()) {
				check_orphaned();
				Port target = null;
				// First optionalPort2 child, or null when absent.
				target = (Port) get_store().find_element_user(OPTIONALPORT2$20, 0);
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
				// Presence test for optionalPort2.
				return get_store().count_elements(OPTIONALPORT2$20) != 0;
			}
		}

		/**
		 * Sets the "optionalPort2" element
		 */
		public void setOptionalPort2(Port optionalPort2) {
			// Replaces or creates the first optionalPort2 child.
			generatedSetterHelperImpl(optionalPort2, OPTIONALPORT2$20, 0, (short) 1);
		}

		/**
		 * Appends and returns a new empty "optionalPort2" element
		 */
		public Port addNewOptionalPort2() {
			synchronized (monitor()) {
				check_orphaned();
				Port target = null;
				// Appends a new optionalPort2 child even when one exists.
				target = (Port) get_store().add_element_user(OPTIONALPORT2$20);
				return target;
			}
		}

		/**
		 * Unsets the "optionalPort2" element
		 */
		public void unsetOptionalPort2() {
			synchronized (monitor()) {
				check_orphaned();
				// Removes the first optionalPort2 child.
				get_store().remove_element(OPTIONALPORT2$20, 0);
			}
		}

		/**
		 * Gets the "optionalPort3" element
		 */
		public Port getOptionalPort3() {
			synchronized (monitor()) {
				check_orphaned();
				Port target = null;
				// First optionalPort3 child, or null when absent.
				target = (Port) get_store().find_element_user(OPTIONALPORT3$22, 0);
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
				// Presence test for optionalPort3.
				return get_store().count_elements(OPTIONALPORT3$22) != 0;
			}
		}

		/**
		 * Sets the "optionalPort3" element
		 */
		public void setOptionalPort3(Port optionalPort3) {
			// Replaces or creates the first optionalPort3 child.
			generatedSetterHelperImpl(optionalPort3, OPTIONALPORT3$22, 0, (short) 1);
		}

		/**
		 * Appends and returns a new empty "optionalPort3" element
		 */
		public Port addNewOptionalPort3() {
			synchronized (monitor()) {
				check_orphaned();
				Port target = null;
				// Appends a new, empty optionalPort3 child.
				target = (Port) get_store().add_element_user(OPTIONALPORT3$22);
				return target;
			}
		}

		/**
		 * Unsets the "optionalPort3" element
		 */
		public void unsetOptionalPort3() {
			synchronized (monitor()) {
				check_orphaned();
				// Removes the first optionalPort3 child.
				get_store().remove_element(OPTIONALPORT3$22, 0);
			}
		}

		/**
		 * Gets the "Origin" element
		 */
		public Port getOrigin() {
			synchronized (monitor()) {
				check_orphaned();
				Port target = null;
				// First Origin child, matched with the capitalised key, or null when absent.
				target = (Port) get_store().find_element_user(ORIGIN$24, 0);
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
				// True when one or more Origin children exist.
				return get_store().count_elements(ORIGIN$24) != 0;
			}
		}

		/**
		 * Sets the "Origin" element
		 */
		public void setOrigin(Port origin) {
			// Replaces or creates the first Origin child.
			generatedSetterHelperImpl(origin, ORIGIN$24, 0, (short) 1);
		}

		/**
		 * Appends and returns a new empty "Origin" element
		 */
		public Port addNewOrigin() {
			synchronized (monitor()) {
				check_orphaned();
				Port target = null;
				// Appends a new Origin child with the capitalised name.
				target = (Port) get_store().add_element_user(ORIGIN$24);
				return target;
			}
		}

		/**
		 * Unsets the "Origin" element
		 */
		public void unsetOrigin() {
			synchronized (monitor()) {
				check_orphaned();
				// Removes the first Origin child.
				get_store().remove_element(ORIGIN$24, 0);
			}
		}

		/**
		 * Gets the "Destination" element
		 */
		public Port getDestination() {
			synchronized (monitor()) {
				check_orphaned();
				Port target = null;
				// First Destination child, or null when absent.
				target = (Port) get_store().find_element_user(DESTINATION$26, 0);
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
				// Presence test for Destination.
				return get_store().count_elements(DESTINATION$26) != 0;
			}
		}

		/**
		 * Sets the "Destination" element
		 */
		public void setDestination(Port destination) {
			// Replaces or creates the first Destination child.
			generatedSetterHelperImpl(destination, DESTINATION$26, 0, (short) 1);
		}

		/**
		 * Appends and returns a new empty "Destination" element
		 */
		public Port addNewDestination() {
			synchronized (monitor()) {
				check_orphaned();
				Port target = null;
				// Appends a new, empty Destination child.
				target = (Port) get_store().add_element_user(DESTINATION$26);
				return target;
			}
		}

		/**
		 * Unsets the "Destination" element
		 */
		public void unsetDestination() {
			synchronized (monitor()) {
				check_orphaned();
				// Removes the first Destination child.
				get_store().remove_element(DESTINATION$26, 0);
			}
		}

		/**
		 * Gets a List of "ediRailOrderItem" elements
		 */
		public List<RailOrderTransaction.EdiRailOrderItem> getEdiRailOrderItemList() {
			synchronized (monitor()) {
				check_orphaned();
				// A live view over the order items, built the same way as the hazard list: each
				// get, set, add and remove goes through the indexed item accessors, and size is
				// recounted on every call.
				return new AbstractList<RailOrderTransaction.EdiRailOrderItem>() {
					@Override
					public RailOrderTransaction.EdiRailOrderItem get(int i) {
						return getEdiRailOrderItemArray(i);
					}

					@Override
					public RailOrderTransaction.EdiRailOrderItem set(int i, RailOrderTransaction.EdiRailOrderItem o) {
						RailOrderTransaction.EdiRailOrderItem old = getEdiRailOrderItemArray(i);
						setEdiRailOrderItemArray(i, o);
						return old;
					}

					@Override
					public void add(int i, RailOrderTransaction.EdiRailOrderItem o) {
						// Creates an empty item at position i, then fills it from o, so items
						// after position i move back one place.
						insertNewEdiRailOrderItem(i).set(o);
					}

					@Override
					public RailOrderTransaction.EdiRailOrderItem remove(int i) {
						// Read before removal so the removed item can be returned; later items
						// shift down by one.
						RailOrderTransaction.EdiRailOrderItem old = getEdiRailOrderItemArray(i);
						removeEdiRailOrderItem(i);
						return old;
					}

					@Override
					public int size() {
						return sizeOfEdiRailOrderItemArray();
					}

				};
			}
		}

		/**
		 * Gets array of all "ediRailOrderItem" elements
		 */
		@Deprecated
		public RailOrderTransaction.EdiRailOrderItem[] getEdiRailOrderItemArray() {
			synchronized (monitor()) {
				check_orphaned();
				List<EdiRailOrderItem> targetList = new ArrayList<RailOrderTransaction.EdiRailOrderItem>();
				// Collects all ediRailOrderItem children in document order for the snapshot array.
				get_store().find_all_element_users(EDIRAILORDERITEM$28, targetList);
				RailOrderTransaction.EdiRailOrderItem[] result = new RailOrderTransaction.EdiRailOrderItem[targetList.size()];
				targetList.toArray(result);
				return result;
			}
		}

		/**
		 * Gets ith "ediRailOrderItem" element
		 */
		public RailOrderTransaction.EdiRailOrderItem getEdiRailOrderItemArray(int i) {
			synchronized (monitor()) {
				check_orphaned();
				RailOrderTransaction.EdiRailOrderItem target = null;
				target = (RailOrderTransaction.EdiRailOrderItem) get_store().find_element_user(EDIRAILORDERITEM$28, i);
				if (target == null) {
					// Position i has no item, for example i equal to the current size, so the call
					// fails rather than returning null.
					throw new IndexOutOfBoundsException();
				}
				return target;
			}
		}

		/**
		 * Returns number of "ediRailOrderItem" element
		 */
		public int sizeOfEdiRailOrderItemArray() {
			synchronized (monitor()) {
				check_orphaned();
				// Counts only ediRailOrderItem children; equipment and hazard children are not
				// included.
				return get_store().count_elements(EDIRAILORDERITEM$28);
			}
		}

		/**
		 * Sets array of all "ediRailOrderItem" element  WARNING: This method is not atomicaly synchronized.
		 */
		public void setEdiRailOrderItemArray(RailOrderTransaction.EdiRailOrderItem[] ediRailOrderItemArray) {
			check_orphaned();
			// No lock is taken here; all existing items are replaced by the array's entries
			// through the inherited helper.
			arraySetterHelper(ediRailOrderItemArray, EDIRAILORDERITEM$28);
		}

		/**
		 * Sets ith "ediRailOrderItem" element
		 */
		public void setEdiRailOrderItemArray(int i, RailOrderTransaction.EdiRailOrderItem ediRailOrderItem) {
			synchronized (monitor()) {
				check_orphaned();
				RailOrderTransaction.EdiRailOrderItem target = null;
				// Overwrites the content of an existing item only; an index at or past the size
				// throws instead of growing the list.
				target = (RailOrderTransaction.EdiRailOrderItem) get_store().find_element_user(EDIRAILORDERITEM$28, i);
				if (target == null) {
					throw new IndexOutOfBoundsException();
				}
				target.set(ediRailOrderItem);
			}
		}

		/**
		 * Inserts and returns a new empty value (as xml) as the ith "ediRailOrderItem" element
		 */
		public RailOrderTransaction.EdiRailOrderItem insertNewEdiRailOrderItem(int i) {
			synchronized (monitor()) {
				check_orphaned();
				RailOrderTransaction.EdiRailOrderItem target = null;
				// Inserts an empty item at position i, shifting later items back one place.
				target = (RailOrderTransaction.EdiRailOrderItem) get_store().insert_element_user(EDIRAILORDERITEM$28, i);
				return target;
			}
		}

		/**
		 * Appends and returns a new empty value (as xml) as the last "ediRailOrderItem" element
		 */
		public RailOrderTransaction.EdiRailOrderItem addNewEdiRailOrderItem() {
			synchronized (monitor()) {
				check_orphaned();
				RailOrderTransaction.EdiRailOrderItem target = null;
				// Appends an empty item after the existing ones.
				target = (RailOrderTransaction.EdiRailOrderItem) get_store().add_element_user(EDIRAILORDERITEM$28);
				return target;
			}
		}

		/**
		 * Removes the ith "ediRailOrderItem" element
		 */
		public void removeEdiRailOrderItem(int i) {
			synchronized (monitor()) {
				check_orphaned();
				// Removes the item at i; the indexes of later items drop by one.
				get_store().remove_element(EDIRAILORDERITEM$28, i);
			}
		}

		/**
		 * Gets a List of "ediRailOrderEquipment" elements
		 */
		public List<RailOrderTransaction.EdiRailOrderEquipment> getEdiRailOrderEquipmentList() {
			synchronized (monitor()) {
				check_orphaned();
				// Live equipment view; it delegates exactly as the item view does, with the
				// equipment key and accessors.
				return new AbstractList<RailOrderTransaction.EdiRailOrderEquipment>() {
					@Override
					public RailOrderTransaction.EdiRailOrderEquipment get(int i) {
						return getEdiRailOrderEquipmentArray(i);
					}

					@Override
					public RailOrderTransaction.EdiRailOrderEquipment set(int i, RailOrderTransaction.EdiRailOrderEquipment o) {
						RailOrderTransaction.EdiRailOrderEquipment old = getEdiRailOrderEquipmentArray(i);
						setEdiRailOrderEquipmentArray(i, o);
						return old;
					}

					@Override
					public void add(int i, RailOrderTransaction.EdiRailOrderEquipment o) {
						// Inserts an empty equipment entry at i and then fills it from o.
						insertNewEdiRailOrderEquipment(i).set(o);
					}

					@Override
					public RailOrderTransaction.EdiRailOrderEquipment remove(int i) {
						// The entry is captured before removal so it can be returned to the
						// caller.
						RailOrderTransaction.EdiRailOrderEquipment old = getEdiRailOrderEquipmentArray(i);
						removeEdiRailOrderEquipment(i);
						return old;
					}

					@Override
					public int size() {
						return sizeOfEdiRailOrderEquipmentArray();
					}

				};
			}
		}

		/**
		 * Gets array of all "ediRailOrderEquipment" elements
		 */
		@Deprecated
		public RailOrderTransaction.EdiRailOrderEquipment[] getEdiRailOrderEquipmentArray() {
			synchronized (monitor()) {
				check_orphaned();
				List<EdiRailOrderEquipment> targetList = new ArrayList<RailOrderTransaction.EdiRailOrderEquipment>();
				// Gathers all ediRailOrderEquipment children in document order.
				get_store().find_all_element_users(EDIRAILORDEREQUIPMENT$30, targetList);
				RailOrderTransaction.EdiRailOrderEquipment[] result = new RailOrderTransaction.EdiRailOrderEquipment[targetList.size()];
				targetList.toArray(result);
				return result;
			}
		}

		/**
		 * Gets ith "ediRailOrderEquipment" element
		 */
		public RailOrderTransaction.EdiRailOrderEquipment getEdiRailOrderEquipmentArray(int i) {
			synchronized (monitor()) {
				check_orphaned();
				RailOrderTransaction.EdiRailOrderEquipment target = null;
				target = (RailOrderTransaction.EdiRailOrderEquipment) get_store().find_element_user(EDIRAILORDEREQUIPMENT$30, i);
				if (target == null) {
					// An index with no equipment entry is reported as IndexOutOfBoundsException.
					throw new IndexOutOfBoundsException();
				}
				return target;
			}
		}

		/**
		 * Returns number of "ediRailOrderEquipment" element
		 */
		public int sizeOfEdiRailOrderEquipmentArray() {
			synchronized (monitor()) {
				check_orphaned();
				// Counts only ediRailOrderEquipment children.
				return get_store().count_elements(EDIRAILORDEREQUIPMENT$30);
			}
		}

		/**
		 * Sets array of all "ediRailOrderEquipment" element  WARNING: This method is not atomicaly synchronized.
		 */
		public void setEdiRailOrderEquipmentArray(RailOrderTransaction.EdiRailOrderEquipment[] ediRailOrderEquipmentArray) {
			check_orphaned();
			// Takes no lock itself; the helper replaces every equipment child with the entries of
			// the array.
			arraySetterHelper(ediRailOrderEquipmentArray, EDIRAILORDEREQUIPMENT$30);
		}

		/**
		 * Sets ith "ediRailOrderEquipment" element
		 */
		public void setEdiRailOrderEquipmentArray(int i, RailOrderTransaction.EdiRailOrderEquipment ediRailOrderEquipment) {
			synchronized (monitor()) {
				check_orphaned();
				RailOrderTransaction.EdiRailOrderEquipment target = null;
				// Looks up an existing equipment entry; this method never adds one.
				target = (RailOrderTransaction.EdiRailOrderEquipment) get_store().find_element_user(EDIRAILORDEREQUIPMENT$30, i);
				if (target == null) {
					throw new IndexOutOfBoundsException();
				}
				target.set(ediRailOrderEquipment);
			}
		}

		/**
		 * Inserts and returns a new empty value (as xml) as the ith "ediRailOrderEquipment" element
		 */
		public RailOrderTransaction.EdiRailOrderEquipment insertNewEdiRailOrderEquipment(int i) {
			synchronized (monitor()) {
				check_orphaned();
				RailOrderTransaction.EdiRailOrderEquipment target = null;
				// Inserts an empty equipment entry at position i.
				target = (RailOrderTransaction.EdiRailOrderEquipment) get_store().insert_element_user(EDIRAILORDEREQUIPMENT$30, i);
				return target;
			}
		}

		/**
		 * Appends and returns a new empty value (as xml) as the last "ediRailOrderEquipment" element
		 */
		public RailOrderTransaction.EdiRailOrderEquipment addNewEdiRailOrderEquipment() {
			synchronized (monitor()) {
				check_orphaned();
				RailOrderTransaction.EdiRailOrderEquipment target = null;
				// Appends an empty equipment entry at the end of the equipment children.
				target = (RailOrderTransaction.EdiRailOrderEquipment) get_store().add_element_user(EDIRAILORDEREQUIPMENT$30);
				return target;
			}
		}

		/**
		 * Removes the ith "ediRailOrderEquipment" element
		 */
		public void removeEdiRailOrderEquipment(int i) {
			synchronized (monitor()) {
				check_orphaned();
				// Removes the equipment entry at i; later entries shift down one.
				get_store().remove_element(EDIRAILORDEREQUIPMENT$30, i);
			}
		}

		/**
		 * Gets the "railOrderNbr" attribute
		 */
		public String getRailOrderNbr() {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				// Attributes occur at most once per element, so the lookup takes no index.
				target = (SimpleValue) get_store().find_attribute_user(RAILORDERNBR$32);
				// Without the attribute the result is null, not an empty string.
				if (target == null) {
					return null;
				}
				// Returns the attribute's text as stored, with no conversion. This class has no
				// isSet or unset method for railOrderNbr, so a null result is the only sign that
				// the attribute is absent.
				return target.getStringValue();
			}
		}

		/**
		 * Gets (as xml) the "railOrderNbr" attribute
		 */
		public XmlString xgetRailOrderNbr() {
			synchronized (monitor()) {
				check_orphaned();
				XmlString target = null;
				// Returns the attribute as a typed XmlString, or null when absent; unlike
				// getRailOrderNbr, which returns a copy of the text, changes made to this object
				// go to the attribute itself.
				target = (XmlString) get_store().find_attribute_user(RAILORDERNBR$32);
				return target;
			}
		}

		/**
		 * Sets the "railOrderNbr" attribute
		 */
		public void setRailOrderNbr(String railOrderNbr) {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				// Find-then-add keeps the attribute single: the first call on an element without
				// it creates it, and later calls overwrite the same attribute.
				target = (SimpleValue) get_store().find_attribute_user(RAILORDERNBR$32);
				if (target == null) {
					target = (SimpleValue) get_store().add_attribute_user(RAILORDERNBR$32);
				}
				// For example, setRailOrderNbr("A1") followed by setRailOrderNbr("B2") leaves one
				// attribute whose value is "B2".
				target.setStringValue(railOrderNbr);
			}
		}

		/**
		 * Sets (as xml) the "railOrderNbr" attribute
		 */
		public void xsetRailOrderNbr(XmlString railOrderNbr) {
			synchronized (monitor()) {
				check_orphaned();
				XmlString target = null;
				target = (XmlString) get_store().find_attribute_user(RAILORDERNBR$32);
				if (target == null) {
					// xset follows the same create-on-first-use rule but copies a typed value in
					// through set instead of assigning text.
					target = (XmlString) get_store().add_attribute_user(RAILORDERNBR$32);
				}
				target.set(railOrderNbr);
			}
		}

		/**
		 * Gets the "railOrderCategory" attribute
		 */
		public String getRailOrderCategory() {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				// Reads the category attribute as plain text, whichever member type of the union
				// holds it.
				target = (SimpleValue) get_store().find_attribute_user(RAILORDERCATEGORY$34);
				if (target == null) {
					return null;
				}
				return target.getStringValue();
			}
		}

		/**
		 * Gets (as xml) the "railOrderCategory" attribute
		 */
		public RailOrderTransaction.RailOrderCategory xgetRailOrderCategory() {
			synchronized (monitor()) {
				check_orphaned();
				RailOrderTransaction.RailOrderCategory target = null;
				// The typed view is the RailOrderCategory union, implemented below by
				// RailOrderCategoryImpl.
				target = (RailOrderTransaction.RailOrderCategory) get_store().find_attribute_user(RAILORDERCATEGORY$34);
				return target;
			}
		}

		/**
		 * True if has "railOrderCategory" attribute
		 */
		public boolean isSetRailOrderCategory() {
			synchronized (monitor()) {
				check_orphaned();
				// For attributes, presence means the lookup finds something, since an attribute
				// cannot be counted the way repeated elements are.
				return get_store().find_attribute_user(RAILORDERCATEGORY$34) != null;
			}
		}

		/**
		 * Sets the "railOrderCategory" attribute
		 */
		public void setRailOrderCategory(String railOrderCategory) {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				target = (SimpleValue) get_store().find_attribute_user(RAILORDERCATEGORY$34);
				if (target == null) {
					// Created on first use, like railOrderNbr; the text is handed to the union
					// value through setStringValue.
					target = (SimpleValue) get_store().add_attribute_user(RAILORDERCATEGORY$34);
				}
				target.setStringValue(railOrderCategory);
			}
		}

		/**
		 * Sets (as xml) the "railOrderCategory" attribute
		 */
		public void xsetRailOrderCategory(RailOrderTransaction.RailOrderCategory railOrderCategory) {
			synchronized (monitor()) {
				check_orphaned();
				RailOrderTransaction.RailOrderCategory target = null;
				target = (RailOrderTransaction.RailOrderCategory) get_store().find_attribute_user(RAILORDERCATEGORY$34);
				if (target == null) {
					target = (RailOrderTransaction.RailOrderCategory) get_store().add_attribute_user(RAILORDERCATEGORY$34);
				}
				// Copies a typed union value into the attribute, creating the attribute when it is
				// missing.
				target.set(railOrderCategory);
			}
		}

		/**
		 * Unsets the "railOrderCategory" attribute
		 */
		public void unsetRailOrderCategory() {
			synchronized (monitor()) {
				check_orphaned();
				// Removes the attribute, after which getRailOrderCategory returns null and
				// isSetRailOrderCategory returns false.
				get_store().remove_attribute(RAILORDERCATEGORY$34);
			}
		}

		/**
		 * Gets the "freightKind" attribute
		 */
		public String getFreightKind() {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				// Reads freightKind as text, or null when the attribute is absent.
				target = (SimpleValue) get_store().find_attribute_user(FREIGHTKIND$36);
				if (target == null) {
					return null;
				}
				return target.getStringValue();
			}
		}

		/**
		 * Gets (as xml) the "freightKind" attribute
		 */
		public RailOrderTransaction.FreightKind xgetFreightKind() {
			synchronized (monitor()) {
				check_orphaned();
				RailOrderTransaction.FreightKind target = null;
				// Typed access through the FreightKind union, or null when the attribute is
				// absent.
				target = (RailOrderTransaction.FreightKind) get_store().find_attribute_user(FREIGHTKIND$36);
				return target;
			}
		}

		/**
		 * True if has "freightKind" attribute
		 */
		public boolean isSetFreightKind() {
			synchronized (monitor()) {
				check_orphaned();
				// Presence is tested by attribute lookup, as for railOrderCategory.
				return get_store().find_attribute_user(FREIGHTKIND$36) != null;
			}
		}

		/**
		 * Sets the "freightKind" attribute
		 */
		public void setFreightKind(String freightKind) {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				target = (SimpleValue) get_store().find_attribute_user(FREIGHTKIND$36);
				if (target == null) {
					// Adds the freightKind attribute the first time, then reuses it on later
					// calls.
					target = (SimpleValue) get_store().add_attribute_user(FREIGHTKIND$36);
				}
				target.setStringValue(freightKind);
			}
		}

		/**
		 * Sets (as xml) the "freightKind" attribute
		 */
		public void xsetFreightKind(RailOrderTransaction.FreightKind freightKind) {
			synchronized (monitor()) {
				check_orphaned();
				RailOrderTransaction.FreightKind target = null;
				target = (RailOrderTransaction.FreightKind) get_store().find_attribute_user(FREIGHTKIND$36);
				if (target == null) {
					target = (RailOrderTransaction.FreightKind) get_store().add_attribute_user(FREIGHTKIND$36);
				}
				// Copies the union value into the attribute, creating it if needed.
				target.set(freightKind);
			}
		}

		/**
		 * Unsets the "freightKind" attribute
		 */
		public void unsetFreightKind() {
			synchronized (monitor()) {
				check_orphaned();
				// Removes freightKind entirely.
				get_store().remove_attribute(FREIGHTKIND$36);
			}
		}

		/**
		 * Gets the "facilityId" attribute
		 */
		public String getFacilityId() {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				// Reads facilityId as text; it is a plain XmlString, not a union.
				target = (SimpleValue) get_store().find_attribute_user(FACILITYID$38);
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
				// Typed XmlString access, or null when the attribute is absent.
				target = (XmlString) get_store().find_attribute_user(FACILITYID$38);
				return target;
			}
		}

		/**
		 * True if has "facilityId" attribute
		 */
		public boolean isSetFacilityId() {
			synchronized (monitor()) {
				check_orphaned();
				// True only when the facilityId attribute exists.
				return get_store().find_attribute_user(FACILITYID$38) != null;
			}
		}

		/**
		 * Sets the "facilityId" attribute
		 */
		public void setFacilityId(String facilityId) {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				target = (SimpleValue) get_store().find_attribute_user(FACILITYID$38);
				if (target == null) {
					// Creates facilityId on first write, so the element never carries two of them.
					target = (SimpleValue) get_store().add_attribute_user(FACILITYID$38);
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
				target = (XmlString) get_store().find_attribute_user(FACILITYID$38);
				if (target == null) {
					target = (XmlString) get_store().add_attribute_user(FACILITYID$38);
				}
				// Copies the XmlString value into the attribute.
				target.set(facilityId);
			}
		}

		/**
		 * Unsets the "facilityId" attribute
		 */
		public void unsetFacilityId() {
			synchronized (monitor()) {
				check_orphaned();
				// Removes the facilityId attribute.
				get_store().remove_attribute(FACILITYID$38);
			}
		}
		/**
		 * An XML ediRailOrderItem(@http://www.talbero.com/argo).
		 *
		 * This is a complex type.
		 */
		public static class EdiRailOrderItemImpl extends XmlComplexContentImpl implements RailOrderTransaction.EdiRailOrderItem {
			private static final long serialVersionUID = 1L;

			/**
			 * One instance binds one ediRailOrderItem element; its fields are keys for the item's
			 * own children, so an item's hazards are separate from the hazards held directly by
			 * the transaction.
			 */
			public EdiRailOrderItemImpl(SchemaType sType) {
				super(sType);
			}

			/**
			 * quantity is looked up under the same name by both the item and equipment classes,
			 * each through its own key.
			 */
			private static final QName QUANTITY$0 = new QName("http://www.talbero.com/argo", "quantity");
			private static final QName GROSSWEIGHT$2 = new QName("http://www.talbero.com/argo", "grossWeight");
			private static final QName GROSSWTUNIT$4 = new QName("http://www.talbero.com/argo", "grossWtUnit");
			private static final QName ISOCODE$6 = new QName("http://www.talbero.com/argo", "ISOcode");
			private static final QName TEMPERATUREREQUIRED$8 = new QName("http://www.talbero.com/argo", "temperatureRequired");
			private static final QName TEMPERATUREREQUIREDUNIT$10 = new QName("http://www.talbero.com/argo", "temperatureRequiredUnit");
			private static final QName EDIREEFERRQMNTS$12 = new QName("http://www.talbero.com/argo", "ediReeferRqmnts");
			private static final QName EDICOMMODITY$14 = new QName("http://www.talbero.com/argo", "ediCommodity");
			private static final QName EDIHAZARD$16 = new QName("http://www.talbero.com/argo", "ediHazard");
			private static final QName GRADEID$18 = new QName("http://www.talbero.com/argo", "gradeId");
			private static final QName FEATUREID$20 = new QName("http://www.talbero.com/argo", "featureId");

			/**
			 * Gets the "quantity" element
			 */
			public String getQuantity() {
				// Simple-content children such as quantity are read as strings: the value stays
				// text, and no parsing to numbers happens here.
				synchronized (monitor()) {
					check_orphaned();
					SimpleValue target = null;
					// The element is read as a SimpleValue so its text can be taken without
					// knowing its exact schema type.
					target = (SimpleValue) get_store().find_element_user(QUANTITY$0, 0);
					if (target == null) {
						return null;
					}
					// The text is returned unchanged, so a quantity of "12" comes back as the
					// string "12", and any number parsing is left to the caller.
					return target.getStringValue();
				}
			}

			/**
			 * Gets (as xml) the "quantity" element
			 */
			public XmlString xgetQuantity() {
				synchronized (monitor()) {
					check_orphaned();
					XmlString target = null;
					// Typed access returns the XmlString element itself, or null when there is
					// none.
					target = (XmlString) get_store().find_element_user(QUANTITY$0, 0);
					return target;
				}
			}

			/**
			 * True if has "quantity" element
			 */
			public boolean isSetQuantity() {
				synchronized (monitor()) {
					check_orphaned();
					// Counts quantity children on this item only.
					return get_store().count_elements(QUANTITY$0) != 0;
				}
			}

			/**
			 * Sets the "quantity" element
			 */
			public void setQuantity(String quantity) {
				synchronized (monitor()) {
					check_orphaned();
					SimpleValue target = null;
					// If quantity is missing, the next line creates it; setQuantity("12") and then
					// setQuantity("15") leaves one quantity element with text "15".
					target = (SimpleValue) get_store().find_element_user(QUANTITY$0, 0);
					if (target == null) {
						target = (SimpleValue) get_store().add_element_user(QUANTITY$0);
					}
					// The text is stored as given; this accessor does not check it against the
					// schema.
					target.setStringValue(quantity);
				}
			}

			/**
			 * Sets (as xml) the "quantity" element
			 */
			public void xsetQuantity(XmlString quantity) {
				synchronized (monitor()) {
					check_orphaned();
					XmlString target = null;
					// xset reuses an existing quantity element or appends one, then copies the
					// typed value in.
					target = (XmlString) get_store().find_element_user(QUANTITY$0, 0);
					if (target == null) {
						target = (XmlString) get_store().add_element_user(QUANTITY$0);
					}
					target.set(quantity);
				}
			}

			/**
			 * Unsets the "quantity" element
			 */
			public void unsetQuantity() {
				synchronized (monitor()) {
					check_orphaned();
					// Removes the first quantity child.
					get_store().remove_element(QUANTITY$0, 0);
				}
			}

			/**
			 * Gets the "grossWeight" element
			 */
			public String getGrossWeight() {
				synchronized (monitor()) {
					check_orphaned();
					SimpleValue target = null;
					// grossWeight is text as well, so "1500.5" is returned exactly as written; its
					// unit is held separately in grossWtUnit.
					target = (SimpleValue) get_store().find_element_user(GROSSWEIGHT$2, 0);
					if (target == null) {
						return null;
					}
					return target.getStringValue();
				}
			}

			/**
			 * Gets (as xml) the "grossWeight" element
			 */
			public XmlString xgetGrossWeight() {
				synchronized (monitor()) {
					check_orphaned();
					XmlString target = null;
					// Typed XmlString, or null when grossWeight is absent.
					target = (XmlString) get_store().find_element_user(GROSSWEIGHT$2, 0);
					return target;
				}
			}

			/**
			 * True if has "grossWeight" element
			 */
			public boolean isSetGrossWeight() {
				synchronized (monitor()) {
					check_orphaned();
					// True when grossWeight is present on this item.
					return get_store().count_elements(GROSSWEIGHT$2) != 0;
				}
			}

			/**
			 * Sets the "grossWeight" element
			 */
			public void setGrossWeight(String grossWeight) {
				synchronized (monitor()) {
					check_orphaned();
					SimpleValue target = null;
					// Creates grossWeight on first use, then overwrites it.
					target = (SimpleValue) get_store().find_element_user(GROSSWEIGHT$2, 0);
					if (target == null) {
						target = (SimpleValue) get_store().add_element_user(GROSSWEIGHT$2);
					}
					target.setStringValue(grossWeight);
				}
			}

			/**
			 * Sets (as xml) the "grossWeight" element
			 */
			public void xsetGrossWeight(XmlString grossWeight) {
				synchronized (monitor()) {
					check_orphaned();
					XmlString target = null;
					target = (XmlString) get_store().find_element_user(GROSSWEIGHT$2, 0);
					if (target == null) {
						// Appends grossWeight only when it is missing, then copies the typed value
						// in.
						target = (XmlString) get_store().add_element_user(GROSSWEIGHT$2);
					}
					target.set(grossWeight);
				}
			}

			/**
			 * Unsets the "grossWeight" element
			 */
			public void unsetGrossWeight() {
				synchronized (monitor()) {
					check_orphaned();
					// Removes the first grossWeight child.
					get_store().remove_element(GROSSWEIGHT$2, 0);
				}
			}

			/**
			 * Gets the "grossWtUnit" element
			 */
			public String getGrossWtUnit() {
				synchronized (monitor()) {
					check_orphaned();
					SimpleValue target = null;
					// Reads the unit as plain text even though its schema type is MassUnit.
					target = (SimpleValue) get_store().find_element_user(GROSSWTUNIT$4, 0);
					if (target == null) {
						return null;
					}
					return target.getStringValue();
				}
			}

			/**
			 * Gets (as xml) the "grossWtUnit" element
			 */
			public MassUnit xgetGrossWtUnit() {
				synchronized (monitor()) {
					check_orphaned();
					MassUnit target = null;
					// Unlike most text children here, the unit's typed view is MassUnit rather
					// than XmlString.
					target = (MassUnit) get_store().find_element_user(GROSSWTUNIT$4, 0);
					return target;
				}
			}

			/**
			 * True if has "grossWtUnit" element
			 */
			public boolean isSetGrossWtUnit() {
				synchronized (monitor()) {
					check_orphaned();
					// Presence test for the unit element.
					return get_store().count_elements(GROSSWTUNIT$4) != 0;
				}
			}

			/**
			 * Sets the "grossWtUnit" element
			 */
			public void setGrossWtUnit(String grossWtUnit) {
				synchronized (monitor()) {
					check_orphaned();
					SimpleValue target = null;
					target = (SimpleValue) get_store().find_element_user(GROSSWTUNIT$4, 0);
					if (target == null) {
						// Creates the unit element on first use; the text is written as given.
						target = (SimpleValue) get_store().add_element_user(GROSSWTUNIT$4);
					}
					target.setStringValue(grossWtUnit);
				}
			}

			/**
			 * Sets (as xml) the "grossWtUnit" element
			 */
			public void xsetGrossWtUnit(MassUnit grossWtUnit) {
				synchronized (monitor()) {
					check_orphaned();
					MassUnit target = null;
					target = (MassUnit) get_store().find_element_user(GROSSWTUNIT$4, 0);
					if (target == null) {
						// The missing unit is created typed as MassUnit before the value is copied
						// in.
						target = (MassUnit) get_store().add_element_user(GROSSWTUNIT$4);
					}
					target.set(grossWtUnit);
				}
			}

			/**
			 * Unsets the "grossWtUnit" element
			 */
			public void unsetGrossWtUnit() {
				synchronized (monitor()) {
					check_orphaned();
					// Removes the unit without touching grossWeight, so a weight can remain
					// without a unit.
					get_store().remove_element(GROSSWTUNIT$4, 0);
				}
			}

			/**
			 * Gets the "ISOcode" element
			 */
			public String getISOcode() {
				synchronized (monitor()) {
					check_orphaned();
					SimpleValue target = null;
					// The ISOcode child is looked up with its mixed-case name exactly.
					target = (SimpleValue) get_store().find_element_user(ISOCODE$6, 0);
					if (target == null) {
						return null;
					}
					return target.getStringValue();
				}
			}

			/**
			 * Gets (as xml) the "ISOcode" element
			 */
			public XmlString xgetISOcode() {
				synchronized (monitor()) {
					check_orphaned();
					XmlString target = null;
					// Typed XmlString access to ISOcode, or null when it is absent.
					target = (XmlString) get_store().find_element_user(ISOCODE$6, 0);
					return target;
				}
			}

			/**
			 * True if has "ISOcode" element
			 */
			public boolean isSetISOcode() {
				synchronized (monitor()) {
					check_orphaned();
					// True when ISOcode is present.
					return get_store().count_elements(ISOCODE$6) != 0;
				}
			}

			/**
			 * Sets the "ISOcode" element
			 */
			public void setISOcode(String isOcode) {
				synchronized (monitor()) {
					check_orphaned();
					SimpleValue target = null;
					target = (SimpleValue) get_store().find_element_user(ISOCODE$6, 0);
					if (target == null) {
						// Creates ISOcode on first write; the parameter name isOcode refers to the
						// same value.
						target = (SimpleValue) get_store().add_element_user(ISOCODE$6);
					}
					target.setStringValue(isOcode);
				}
			}

			/**
			 * Sets (as xml) the "ISOcode" element
			 */
			public void xsetISOcode(XmlString isOcode) {
				synchronized (monitor()) {
					check_orphaned();
					XmlString target = null;
					target = (XmlString) get_store().find_element_user(ISOCODE$6, 0);
					if (target == null) {
						// Adds ISOcode if missing, then copies the typed value.
						target = (XmlString) get_store().add_element_user(ISOCODE$6);
					}
					target.set(isOcode);
				}
			}

			/**
			 * Unsets the "ISOcode" element
			 */
			public void unsetISOcode() {
				synchronized (monitor()) {
					check_orphaned();
					// Removes the first ISOcode child.
					get_store().remove_element(ISOCODE$6, 0);
				}
			}

			/**
			 * Gets the "temperatureRequired" element
			 */
			public String getTemperatureRequired() {
				synchronized (monitor()) {
					check_orphaned();
					SimpleValue target = null;
					// The required temperature is kept as text, with its unit in the separate
					// temperatureRequiredUnit element.
					target = (SimpleValue) get_store().find_element_user(TEMPERATUREREQUIRED$8, 0);
					if (target == null) {
						return null;
					}
					return target.getStringValue();
				}
			}

			/**
			 * Gets (as xml) the "temperatureRequired" element
			 */
			public org.apache.xmlbeans.XmlString xgetTemperatureRequired() {
				synchronized (monitor()) {
					check_orphaned();
					org.apache.xmlbeans.XmlString target = null;
					// The fully qualified org.apache.xmlbeans.XmlString is the same type that the
					// other getters import.
					target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(TEMPERATUREREQUIRED$8, 0);
					return target;
				}
			}

			/**
			 * True if has "temperatureRequired" element
			 */
			public boolean isSetTemperatureRequired() {
				synchronized (monitor()) {
					check_orphaned();
					// Presence test for temperatureRequired.
					return get_store().count_elements(TEMPERATUREREQUIRED$8) != 0;
				}
			}

			/**
			 * Sets the "temperatureRequired" element
			 */
			public void setTemperatureRequired(String temperatureRequired) {
				synchronized (monitor()) {
					check_orphaned();
					SimpleValue target = null;
					target = (SimpleValue) get_store().find_element_user(TEMPERATUREREQUIRED$8, 0);
					if (target == null) {
						// Creates temperatureRequired on first use.
						target = (SimpleValue) get_store().add_element_user(TEMPERATUREREQUIRED$8);
					}
					target.setStringValue(temperatureRequired);
				}
			}

			/**
			 * Sets (as xml) the "temperatureRequired" element
			 */
			public void xsetTemperatureRequired(org.apache.xmlbeans.XmlString temperatureRequired) {
				synchronized (monitor()) {
					check_orphaned();
					org.apache.xmlbeans.XmlString target = null;
					target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(TEMPERATUREREQUIRED$8, 0);
					if (target == null) {
						// Adds temperatureRequired if missing, then copies the typed value.
						target = (org.apache.xmlbeans.XmlString) get_store().add_element_user(TEMPERATUREREQUIRED$8);
					}
					target.set(temperatureRequired);
				}
			}

			/**
			 * Unsets the "temperatureRequired" element
			 */
			public void unsetTemperatureRequired() {
				synchronized (monitor()) {
					check_orphaned();
					// Removes the temperature value without removing its unit.
					get_store().remove_element(TEMPERATUREREQUIRED$8, 0);
				}
			}

			/**
			 * Gets the "temperatureRequiredUnit" element
			 */
			public String getTemperatureRequiredUnit() {
				synchronized (monitor()) {
					check_orphaned();
					SimpleValue target = null;
					// The unit is text as well; nothing here relates it to the temperature value.
					target = (SimpleValue) get_store().find_element_user(TEMPERATUREREQUIREDUNIT$10, 0);
					if (target == null) {
						return null;
					}
					return target.getStringValue();
				}
			}

			/**
			 * Gets (as xml) the "temperatureRequiredUnit" element
			 */
			public org.apache.xmlbeans.XmlString xgetTemperatureRequiredUnit() {
				synchronized (monitor()) {
					check_orphaned();
					org.apache.xmlbeans.XmlString target = null;
					// Typed XmlString for the unit, or null when the unit is absent.
					target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(TEMPERATUREREQUIREDUNIT$10, 0);
					return target;
				}
			}

			/**
			 * True if has "temperatureRequiredUnit" element
			 */
			public boolean isSetTemperatureRequiredUnit() {
				synchronized (monitor()) {
					check_orphaned();
					// Presence test for temperatureRequiredUnit.
					return get_store().count_elements(TEMPERATUREREQUIREDUNIT$10) != 0;
				}
			}

			/**
			 * Sets the "temperatureRequiredUnit" element
			 */
			public void setTemperatureRequiredUnit(String temperatureRequiredUnit) {
				synchronized (monitor()) {
					check_orphaned();
					SimpleValue target = null;
					target = (SimpleValue) get_store().find_element_user(TEMPERATUREREQUIREDUNIT$10, 0);
					if (target == null) {
						// Creates the unit element on first write.
						target = (SimpleValue) get_store().add_element_user(TEMPERATUREREQUIREDUNIT$10);
					}
					target.setStringValue(temperatureRequiredUnit);
				}
			}

			/**
			 * Sets (as xml) the "temperatureRequiredUnit" element
			 */
			public void xsetTemperatureRequiredUnit(org.apache.xmlbeans.XmlString temperatureRequiredUnit) {
				synchronized (monitor()) {
					check_orphaned();
					org.apache.xmlbeans.XmlString target = null;
					target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(TEMPERATUREREQUIREDUNIT$10, 0);
					if (target == null) {
						// Adds the unit element if missing, then copies the typed value.
						target = (org.apache.xmlbeans.XmlString) get_store().add_element_user(TEMPERATUREREQUIREDUNIT$10);
					}
					target.set(temperatureRequiredUnit);
				}
			}

			/**
			 * Unsets the "temperatureRequiredUnit" element
			 */
			public void unsetTemperatureRequiredUnit() {
				synchronized (monitor()) {
					check_orphaned();
					// Removes the first temperatureRequiredUnit child.
					get_store().remove_element(TEMPERATUREREQUIREDUNIT$10, 0);
				}
			}

			/**
			 * Gets the "ediReeferRqmnts" element
			 */
			public ReeferRqmnts getEdiReeferRqmnts() {
				synchronized (monitor()) {
					check_orphaned();
					ReeferRqmnts target = null;
					// Reefer requirements are a complex ReeferRqmnts child, returned as an object
					// or as null when absent.
					target = (ReeferRqmnts) get_store().find_element_user(EDIREEFERRQMNTS$12, 0);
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
					// True when one or more ediReeferRqmnts children exist on this item.
					return get_store().count_elements(EDIREEFERRQMNTS$12) != 0;
				}
			}

			/**
			 * Sets the "ediReeferRqmnts" element
			 */
			public void setEdiReeferRqmnts(ReeferRqmnts ediReeferRqmnts) {
				// Replaces or creates the item's first ediReeferRqmnts child.
				generatedSetterHelperImpl(ediReeferRqmnts, EDIREEFERRQMNTS$12, 0, (short) 1);
			}

			/**
			 * Appends and returns a new empty "ediReeferRqmnts" element
			 */
			public ReeferRqmnts addNewEdiReeferRqmnts() {
				synchronized (monitor()) {
					check_orphaned();
					ReeferRqmnts target = null;
					// Appends an empty reefer requirements child for the caller to fill.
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
					// Removes the first reefer requirements child.
					get_store().remove_element(EDIREEFERRQMNTS$12, 0);
				}
			}

			/**
			 * Gets the "ediCommodity" element
			 */
			public EdiCommodity getEdiCommodity() {
				synchronized (monitor()) {
					check_orphaned();
					EdiCommodity target = null;
					// First ediCommodity child of this item, or null when absent.
					target = (EdiCommodity) get_store().find_element_user(EDICOMMODITY$14, 0);
					if (target == null) {
						return null;
					}
					return target;
				}
			}

			/**
			 * True if has "ediCommodity" element
			 */
			public boolean isSetEdiCommodity() {
				synchronized (monitor()) {
					check_orphaned();
					// Presence test for ediCommodity.
					return get_store().count_elements(EDICOMMODITY$14) != 0;
				}
			}

			/**
			 * Sets the "ediCommodity" element
			 */
			public void setEdiCommodity(EdiCommodity ediCommodity) {
				// Replaces or creates the first ediCommodity child.
				generatedSetterHelperImpl(ediCommodity, EDICOMMODITY$14, 0, (short) 1);
			}

			/**
			 * Appends and returns a new empty "ediCommodity" element
			 */
			public EdiCommodity addNewEdiCommodity() {
				synchronized (monitor()) {
					check_orphaned();
					EdiCommodity target = null;
					// Appends a new, empty ediCommodity child.
					target = (EdiCommodity) get_store().add_element_user(EDICOMMODITY$14);
					return target;
				}
			}

			/**
			 * Unsets the "ediCommodity" element
			 */
			public void unsetEdiCommodity() {
				synchronized (monitor()) {
					check_orphaned();
					// Removes the first ediCommodity child.
					get_store().remove_element(EDICOMMODITY$14, 0);
				}
			}

			/**
			 * Gets a List of "ediHazard" elements
			 */
			public List<EdiHazard> getEdiHazardList() {
				synchronized (monitor()) {
					check_orphaned();
					// A live view over this item's hazards only; it works like the
					// transaction-level hazard view but reaches the store through EDIHAZARD$16.
					return new AbstractList<EdiHazard>() {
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
							// Inserts an empty hazard at i, then fills it from o.
							insertNewEdiHazard(i).set(o);
						}

						@Override
						public EdiHazard remove(int i) {
							// The hazard is read before removal so it can be returned.
							EdiHazard old = getEdiHazardArray(i);
							removeEdiHazard(i);
							return old;
						}

						@Override
						public int size() {
							return sizeOfEdiHazardArray();
						}

					};
				}
			}

			/**
			 * Gets array of all "ediHazard" elements
			 */
			@Deprecated
			public EdiHazard[] getEdiHazardArray() {
				synchronized (monitor()) {
					check_orphaned();
					List<EdiHazard> targetList = new ArrayList<EdiHazard>();
					// Snapshot of this item's hazards in document order.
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
					if (target == null) {
						// Thrown when the item has no hazard at position i.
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
					// Counts the hazards of this item, not those of the transaction.
					return get_store().count_elements(EDIHAZARD$16);
				}
			}

			/**
			 * Sets array of all "ediHazard" element  WARNING: This method is not atomicaly synchronized.
			 */
			public void setEdiHazardArray(EdiHazard[] ediHazardArray) {
				check_orphaned();
				// Takes no lock itself; it replaces all of this item's hazards with the array's
				// entries.
				arraySetterHelper(ediHazardArray, EDIHAZARD$16);
			}

			/**
			 * Sets ith "ediHazard" element
			 */
			public void setEdiHazardArray(int i, EdiHazard ediHazard) {
				synchronized (monitor()) {
					check_orphaned();
					EdiHazard target = null;
					// Only an existing hazard can be overwritten here.
					target = (EdiHazard) get_store().find_element_user(EDIHAZARD$16, i);
					if (target == null) {
						throw new IndexOutOfBoundsException();
					}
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
					// Inserts an empty hazard at i; later hazards move back one place.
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
					// Appends an empty hazard to this item.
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
					// Removes the hazard at i; later indexes drop by one.
					get_store().remove_element(EDIHAZARD$16, i);
				}
			}

			/**
			 * Gets the "gradeId" element
			 */
			public String getGradeId() {
				synchronized (monitor()) {
					check_orphaned();
					SimpleValue target = null;
					// gradeId is read as text, or null when absent.
					target = (SimpleValue) get_store().find_element_user(GRADEID$18, 0);
					if (target == null) {
						return null;
					}
					return target.getStringValue();
				}
			}

			/**
			 * Gets (as xml) the "gradeId" element
			 */
			public XmlString xgetGradeId() {
				synchronized (monitor()) {
					check_orphaned();
					XmlString target = null;
					// Typed XmlString for gradeId, or null when it is absent.
					target = (XmlString) get_store().find_element_user(GRADEID$18, 0);
					return target;
				}
			}

			/**
			 * True if has "gradeId" element
			 */
			public boolean isSetGradeId() {
				synchronized (monitor()) {
					check_orphaned();
					// Presence test for gradeId.
					return get_store().count_elements(GRADEID$18) != 0;
				}
			}

			/**
			 * Sets the "gradeId" element
			 */
			public void setGradeId(String gradeId) {
				synchronized (monitor()) {
					check_orphaned();
					SimpleValue target = null;
					target = (SimpleValue) get_store().find_element_user(GRADEID$18, 0);
					if (target == null) {
						// Creates gradeId on first write, then overwrites it.
						target = (SimpleValue) get_store().add_element_user(GRADEID$18);
					}
					target.setStringValue(gradeId);
				}
			}

			/**
			 * Sets (as xml) the "gradeId" element
			 */
			public void xsetGradeId(XmlString gradeId) {
				synchronized (monitor()) {
					check_orphaned();
					XmlString target = null;
					target = (XmlString) get_store().find_element_user(GRADEID$18, 0);
					if (target == null) {
						// Adds gradeId if missing, then copies the typed value.
						target = (XmlString) get_store().add_element_user(GRADEID$18);
					}
					target.set(gradeId);
				}
			}

			/**
			 * Unsets the "gradeId" element
			 */
			public void unsetGradeId() {
				synchronized (monitor()) {
					check_orphaned();
					// Removes the first gradeId child.
					get_store().remove_element(GRADEID$18, 0);
				}
			}

			/**
			 * Gets the "featureId" element
			 */
			public String getFeatureId() {
				synchronized (monitor()) {
					check_orphaned();
					SimpleValue target = null;
					// featureId is read as text, or null when absent.
					target = (SimpleValue) get_store().find_element_user(FEATUREID$20, 0);
					if (target == null) {
						return null;
					}
					return target.getStringValue();
				}
			}

			/**
			 * Gets (as xml) the "featureId" element
			 */
			public XmlString xgetFeatureId() {
				synchronized (monitor()) {
					check_orphaned();
					XmlString target = null;
					// Typed XmlString for featureId, or null when it is absent.
					target = (XmlString) get_store().find_element_user(FEATUREID$20, 0);
					return target;
				}
			}

			/**
			 * True if has "featureId" element
			 */
			public boolean isSetFeatureId() {
				synchronized (monitor()) {
					check_orphaned();
					// Presence test for featureId.
					return get_store().count_elements(FEATUREID$20) != 0;
				}
			}

			/**
			 * Sets the "featureId" element
			 */
			public void setFeatureId(String featureId) {
				synchronized (monitor()) {
					check_orphaned();
					SimpleValue target = null;
					target = (SimpleValue) get_store().find_element_user(FEATUREID$20, 0);
					if (target == null) {
						// Creates featureId on first write.
						target = (SimpleValue) get_store().add_element_user(FEATUREID$20);
					}
					target.setStringValue(featureId);
				}
			}

			/**
			 * Sets (as xml) the "featureId" element
			 */
			public void xsetFeatureId(XmlString featureId) {
				synchronized (monitor()) {
					check_orphaned();
					XmlString target = null;
					target = (XmlString) get_store().find_element_user(FEATUREID$20, 0);
					if (target == null) {
						// Adds featureId if missing, then copies the typed value.
						target = (XmlString) get_store().add_element_user(FEATUREID$20);
					}
					target.set(featureId);
				}
			}

			/**
			 * Unsets the "featureId" element
			 */
			public void unsetFeatureId() {
				synchronized (monitor()) {
					check_orphaned();
					// Removes the first featureId child.
					get_store().remove_element(FEATUREID$20, 0);
				}
			}
		}
		/**
		 * An XML ediRailOrderEquipment(@http://www.talbero.com/argo).
		 *
		 * This is a complex type.
		 */
		public static class EdiRailOrderEquipmentImpl extends XmlComplexContentImpl implements RailOrderTransaction.EdiRailOrderEquipment {
			private static final long serialVersionUID = 1L;

			/**
			 * One instance binds one ediRailOrderEquipment element; it has the same quantity,
			 * reefer, commodity and hazard accessors as an item, plus a container and flex fields.
			 */
			public EdiRailOrderEquipmentImpl(SchemaType sType) {
				super(sType);
			}

			/**
			 * These keys are defined separately from the item class's keys and address this
			 * equipment element's children only.
			 */
			private static final QName QUANTITY$0 = new QName("http://www.talbero.com/argo", "quantity");
			private static final QName EDICONTAINER$2 = new QName("http://www.talbero.com/argo", "ediContainer");
			private static final QName EDIREEFERRQMNTS$4 = new QName("http://www.talbero.com/argo", "ediReeferRqmnts");
			private static final QName EDICOMMODITY$6 = new QName("http://www.talbero.com/argo", "ediCommodity");
			private static final QName EDIHAZARD$8 = new QName("http://www.talbero.com/argo", "ediHazard");
			private static final QName EDIFLEXFIELDS$10 = new QName("http://www.talbero.com/argo", "ediFlexFields");

			/**
			 * Gets the "quantity" element
			 */
			public String getQuantity() {
				synchronized (monitor()) {
					check_orphaned();
					SimpleValue target = null;
					// Equipment quantity is text, read exactly as in the item class.
					target = (SimpleValue) get_store().find_element_user(QUANTITY$0, 0);
					if (target == null) {
						return null;
					}
					return target.getStringValue();
				}
			}

			/**
			 * Gets (as xml) the "quantity" element
			 */
			public XmlString xgetQuantity() {
				synchronized (monitor()) {
					check_orphaned();
					XmlString target = null;
					// Typed XmlString for quantity, or null when it is absent.
					target = (XmlString) get_store().find_element_user(QUANTITY$0, 0);
					return target;
				}
			}

			/**
			 * True if has "quantity" element
			 */
			public boolean isSetQuantity() {
				synchronized (monitor()) {
					check_orphaned();
					// Presence test for quantity on this equipment entry.
					return get_store().count_elements(QUANTITY$0) != 0;
				}
			}

			/**
			 * Sets the "quantity" element
			 */
			public void setQuantity(String quantity) {
				synchronized (monitor()) {
					check_orphaned();
					SimpleValue target = null;
					target = (SimpleValue) get_store().find_element_user(QUANTITY$0, 0);
					if (target == null) {
						// Creates quantity on first write; later writes overwrite it.
						target = (SimpleValue) get_store().add_element_user(QUANTITY$0);
					}
					target.setStringValue(quantity);
				}
			}

			/**
			 * Sets (as xml) the "quantity" element
			 */
			public void xsetQuantity(XmlString quantity) {
				synchronized (monitor()) {
					check_orphaned();
					XmlString target = null;
					target = (XmlString) get_store().find_element_user(QUANTITY$0, 0);
					if (target == null) {
						// Adds quantity if missing, then copies the typed value.
						target = (XmlString) get_store().add_element_user(QUANTITY$0);
					}
					target.set(quantity);
				}
			}

			/**
			 * Unsets the "quantity" element
			 */
			public void unsetQuantity() {
				synchronized (monitor()) {
					check_orphaned();
					// Removes the first quantity child.
					get_store().remove_element(QUANTITY$0, 0);
				}
			}

			/**
			 * Gets the "ediContainer" element
			 */
			public EdiContainer getEdiContainer() {
				synchronized (monitor()) {
					check_orphaned();
					EdiContainer target = null;
					// Returns the first ediContainer child or null. This class has no isSet or
					// unset method for the container, so callers test the result for null and
					// cannot remove the child here.
					target = (EdiContainer) get_store().find_element_user(EDICONTAINER$2, 0);
					if (target == null) {
						return null;
					}
					return target;
				}
			}

			/**
			 * Sets the "ediContainer" element
			 */
			public void setEdiContainer(EdiContainer ediContainer) {
				// Replaces or creates the first ediContainer child.
				generatedSetterHelperImpl(ediContainer, EDICONTAINER$2, 0, (short) 1);
			}

			/**
			 * Appends and returns a new empty "ediContainer" element
			 */
			public EdiContainer addNewEdiContainer() {
				synchronized (monitor()) {
					check_orphaned();
					EdiContainer target = null;
					// Appends another ediContainer; getEdiContainer keeps returning the first.
					target = (EdiContainer) get_store().add_element_user(EDICONTAINER$2);
					return target;
				}
			}

			/**
			 * Gets the "ediReeferRqmnts" element
			 */
			public ReeferRqmnts getEdiReeferRqmnts() {
				synchronized (monitor()) {
					check_orphaned();
					ReeferRqmnts target = null;
					// First ediReeferRqmnts child of this equipment entry, or null when absent.
					target = (ReeferRqmnts) get_store().find_element_user(EDIREEFERRQMNTS$4, 0);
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
					// Presence test for reefer requirements on this entry.
					return get_store().count_elements(EDIREEFERRQMNTS$4) != 0;
				}
			}

			/**
			 * Sets the "ediReeferRqmnts" element
			 */
			public void setEdiReeferRqmnts(ReeferRqmnts ediReeferRqmnts) {
				// Replaces or creates the first ediReeferRqmnts child.
				generatedSetterHelperImpl(ediReeferRqmnts, EDIREEFERRQMNTS$4, 0, (short) 1);
			}

			/**
			 * Appends and returns a new empty "ediReeferRqmnts" element
			 */
			public ReeferRqmnts addNewEdiReeferRqmnts() {
				synchronized (monitor()) {
					check_orphaned();
					ReeferRqmnts target = null;
					// Appends an empty ediReeferRqmnts child.
					target = (ReeferRqmnts) get_store().add_element_user(EDIREEFERRQMNTS$4);
					return target;
				}
			}

			/**
			 * Unsets the "ediReeferRqmnts" element
			 */
			public void unsetEdiReeferRqmnts() {
				synchronized (monitor()) {
					check_orphaned();
					// Removes the first reefer requirements child.
					get_store().remove_element(EDIREEFERRQMNTS$4, 0);
				}
			}

			/**
			 * Gets the "ediCommodity" element
			 */
			public EdiCommodity getEdiCommodity() {
				synchronized (monitor()) {
					check_orphaned();
					EdiCommodity target = null;
					// First ediCommodity child of this equipment entry, or null when absent.
					target = (EdiCommodity) get_store().find_element_user(EDICOMMODITY$6, 0);
					if (target == null) {
						return null;
					}
					return target;
				}
			}

			/**
			 * True if has "ediCommodity" element
			 */
			public boolean isSetEdiCommodity() {
				synchronized (monitor()) {
					check_orphaned();
					// Presence test for ediCommodity.
					return get_store().count_elements(EDICOMMODITY$6) != 0;
				}
			}

			/**
			 * Sets the "ediCommodity" element
			 */
			public void setEdiCommodity(EdiCommodity ediCommodity) {
				// Replaces or creates the first ediCommodity child.
				generatedSetterHelperImpl(ediCommodity, EDICOMMODITY$6, 0, (short) 1);
			}

			/**
			 * Appends and returns a new empty "ediCommodity" element
			 */
			public EdiCommodity addNewEdiCommodity() {
				synchronized (monitor()) {
					check_orphaned();
					EdiCommodity target = null;
					// Appends an empty ediCommodity child.
					target = (EdiCommodity) get_store().add_element_user(EDICOMMODITY$6);
					return target;
				}
			}

			/**
			 * Unsets the "ediCommodity" element
			 */
			public void unsetEdiCommodity() {
				synchronized (monitor()) {
					check_orphaned();
					// Removes the first ediCommodity child.
					get_store().remove_element(EDICOMMODITY$6, 0);
				}
			}

			/**
			 * Gets a List of "ediHazard" elements
			 */
			public List<EdiHazard> getEdiHazardList() {
				synchronized (monitor()) {
					check_orphaned();
					// A live view over this entry's hazards, routed through EDIHAZARD$8 of this
					// class.
					return new AbstractList<EdiHazard>() {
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
							// Inserts an empty hazard at i and fills it from o.
							insertNewEdiHazard(i).set(o);
						}

						@Override
						public EdiHazard remove(int i) {
							// Captures the hazard before removing it so it can be returned.
							EdiHazard old = getEdiHazardArray(i);
							removeEdiHazard(i);
							return old;
						}

						@Override
						public int size() {
							return sizeOfEdiHazardArray();
						}

					};
				}
			}

			/**
			 * Gets array of all "ediHazard" elements
			 */
			@Deprecated
			public EdiHazard[] getEdiHazardArray() {
				synchronized (monitor()) {
					check_orphaned();
					List<EdiHazard> targetList = new ArrayList<EdiHazard>();
					// Snapshot of this entry's hazards in document order.
					get_store().find_all_element_users(EDIHAZARD$8, targetList);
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
					target = (EdiHazard) get_store().find_element_user(EDIHAZARD$8, i);
					if (target == null) {
						// Thrown when position i holds no hazard on this entry.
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
					// Counts only this entry's hazards.
					return get_store().count_elements(EDIHAZARD$8);
				}
			}

			/**
			 * Sets array of all "ediHazard" element  WARNING: This method is not atomicaly synchronized.
			 */
			public void setEdiHazardArray(EdiHazard[] ediHazardArray) {
				check_orphaned();
				// Takes no lock itself; it replaces every hazard of this entry with the array's
				// contents.
				arraySetterHelper(ediHazardArray, EDIHAZARD$8);
			}

			/**
			 * Sets ith "ediHazard" element
			 */
			public void setEdiHazardArray(int i, EdiHazard ediHazard) {
				synchronized (monitor()) {
					check_orphaned();
					EdiHazard target = null;
					// Overwrites an existing hazard only; the list is never extended here.
					target = (EdiHazard) get_store().find_element_user(EDIHAZARD$8, i);
					if (target == null) {
						throw new IndexOutOfBoundsException();
					}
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
					// Inserts an empty hazard at i, shifting the rest back one place.
					target = (EdiHazard) get_store().insert_element_user(EDIHAZARD$8, i);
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
					// Appends an empty hazard to this entry.
					target = (EdiHazard) get_store().add_element_user(EDIHAZARD$8);
					return target;
				}
			}

			/**
			 * Removes the ith "ediHazard" element
			 */
			public void removeEdiHazard(int i) {
				synchronized (monitor()) {
					check_orphaned();
					// Removes the hazard at i; later ones shift down one.
					get_store().remove_element(EDIHAZARD$8, i);
				}
			}

			/**
			 * Gets the "ediFlexFields" element
			 */
			public EdiFlexFields getEdiFlexFields() {
				synchronized (monitor()) {
					check_orphaned();
					EdiFlexFields target = null;
					// First ediFlexFields child, or null when absent.
					target = (EdiFlexFields) get_store().find_element_user(EDIFLEXFIELDS$10, 0);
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
					// Presence test for ediFlexFields.
					return get_store().count_elements(EDIFLEXFIELDS$10) != 0;
				}
			}

			/**
			 * Sets the "ediFlexFields" element
			 */
			public void setEdiFlexFields(EdiFlexFields ediFlexFields) {
				// Replaces or creates the first ediFlexFields child.
				generatedSetterHelperImpl(ediFlexFields, EDIFLEXFIELDS$10, 0, (short) 1);
			}

			/**
			 * Appends and returns a new empty "ediFlexFields" element
			 */
			public EdiFlexFields addNewEdiFlexFields() {
				synchronized (monitor()) {
					check_orphaned();
					EdiFlexFields target = null;
					// Appends a new, empty ediFlexFields child.
					target = (EdiFlexFields) get_store().add_element_user(EDIFLEXFIELDS$10);
					return target;
				}
			}

			/**
			 * Unsets the "ediFlexFields" element
			 */
			public void unsetEdiFlexFields() {
				synchronized (monitor()) {
					check_orphaned();
					// Removes the first ediFlexFields child.
					get_store().remove_element(EDIFLEXFIELDS$10, 0);
				}
			}
		}
		/**
		 * An XML railOrderCategory(@http://www.talbero.com/argo).
		 *
		 * This is a union type. Instances are of one of the following types:
		 *     com.talbero.argo.RailOrderTransactionDocument$RailOrderTransaction$RailOrderCategory$Member
		 *     com.talbero.argo.RailOrderTransactionDocument$RailOrderTransaction$RailOrderCategory$Member2
		 */
		public static class RailOrderCategoryImpl extends XmlUnionImpl implements RailOrderTransaction.RailOrderCategory, RailOrderTransaction.RailOrderCategory.Member, RailOrderTransaction.RailOrderCategory.Member2 {
			private static final long serialVersionUID = 1L;

			public RailOrderCategoryImpl(SchemaType sType) {
				// The public constructor fixes the base-class flag to false; the protected one
				// below passes a caller's flag through unchanged.
				super(sType, false);
			}

			protected RailOrderCategoryImpl(SchemaType sType, boolean b) {
				// Lets a subclass pick the flag value passed to XmlUnionImpl.
				super(sType, b);
			}
			/**
			 * An anonymous inner XML type.
			 *
			 * This is an atomic string type.
			 */
			public static class MemberImpl extends JavaStringHolderEx implements RailOrderTransaction.RailOrderCategory.Member {
				private static final long serialVersionUID = 1L;

				public MemberImpl(SchemaType sType) {
					// Each member holds its value as a Java string through JavaStringHolderEx, and
					// the schema type passed in decides which member of the category union it is.
					super(sType, false);
				}

				protected MemberImpl(SchemaType sType, boolean b) {
					// Passes the subclass's flag straight to JavaStringHolderEx.
					super(sType, b);
				}
			}

			/**
			 * An anonymous inner XML type.
			 *
			 * This is an atomic string type.
			 */
			public static class MemberImpl2 extends JavaStringHolderEx implements RailOrderTransaction.RailOrderCategory.Member2 {
				private static final long serialVersionUID = 1L;

				public MemberImpl2(SchemaType sType) {
					// The second category member is built the same way as the first, with the flag
					// fixed to false.
					super(sType, false);
				}

				protected MemberImpl2(SchemaType sType, boolean b) {
					// The subclass's flag is forwarded unchanged.
					super(sType, b);
				}
			}

		}
		/**
		 * An XML freightKind(@http://www.talbero.com/argo).
		 *
		 * This is a union type. Instances are of one of the following types:
		 *     com.talbero.argo.RailOrderTransactionDocument$RailOrderTransaction$FreightKind$Member
		 *     com.talbero.argo.RailOrderTransactionDocument$RailOrderTransaction$FreightKind$Member2
		 */
		public static class FreightKindImpl extends XmlUnionImpl implements RailOrderTransaction.FreightKind, RailOrderTransaction.FreightKind.Member, RailOrderTransaction.FreightKind.Member2 {
			private static final long serialVersionUID = 1L;

			public FreightKindImpl(SchemaType sType) {
				// The freightKind union is built exactly as railOrderCategory: the public
				// constructor fixes the flag to false.
				super(sType, false);
			}

			protected FreightKindImpl(SchemaType sType, boolean b) {
				// The protected constructor forwards a subclass's flag to XmlUnionImpl.
				super(sType, b);
			}
			/**
			 * An anonymous inner XML type.
			 *
			 * This is an atomic string type.
			 */
			public static class MemberImpl extends JavaStringHolderEx implements RailOrderTransaction.FreightKind.Member {
				private static final long serialVersionUID = 1L;

				public MemberImpl(SchemaType sType) {
					// First freightKind member; it stores its value as a Java string.
					super(sType, false);
				}

				protected MemberImpl(SchemaType sType, boolean b) {
					// The flag is forwarded to JavaStringHolderEx unchanged.
					super(sType, b);
				}
			}

			/**
			 * An anonymous inner XML type.
			 *
			 * This is an atomic string type.
			 */
			public static class MemberImpl2 extends JavaStringHolderEx implements RailOrderTransaction.FreightKind.Member2 {
				private static final long serialVersionUID = 1L;

				public MemberImpl2(SchemaType sType) {
					// Second freightKind member, built like the first.
					super(sType, false);
				}

				protected MemberImpl2(SchemaType sType, boolean b) {
					// The subclass's flag is forwarded unchanged.
					super(sType, b);
				}
			}

		}
	}
}
