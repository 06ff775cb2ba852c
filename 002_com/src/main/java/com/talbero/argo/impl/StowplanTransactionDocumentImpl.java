/*
 * Binds an XML document whose root element is stowplanTransaction to Java objects on top of Apache
 * XMLBeans. The outer document class only reaches that root element, and the nested
 * StowplanTransactionImpl exposes the root's child elements and two string attributes. Each
 * accessor works against the XMLBeans store reached through get_store(), so objects handed out are
 * live nodes of the XML tree and not detached copies. Most accessors hold the monitor() lock and
 * call check_orphaned() before touching the store. Repeated children (attached equipment, hazards,
 * references) are reached through index-based methods, and live List wrappers are built on top of
 * those methods.
 */
package com.talbero.argo.impl;

import com.talbero.argo.EdiAttachedEquipment;
import com.talbero.argo.EdiBooking;
import com.talbero.argo.EdiCommodity;
import com.talbero.argo.EdiContainer;
import com.talbero.argo.EdiFacility;
import com.talbero.argo.EdiFlexFields;
import com.talbero.argo.EdiHazard;
import com.talbero.argo.EdiReference;
import com.talbero.argo.EdiVesselVisit;
import com.talbero.argo.ReeferRqmnts;
import com.talbero.argo.StowplanTransactionDocument;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * Wraps the document node, whose only content is the stowplanTransaction root element, addressed
 * by the qualified name below.
 */
public class StowplanTransactionDocumentImpl extends XmlComplexContentImpl implements StowplanTransactionDocument {

	private static final long serialVersionUID = 1L;

	/**
	 * Qualified name of the root element; all three root accessors look it up by this name, so it
	 * must match the schema's element name and namespace exactly, or the getter simply returns
	 * null.
	 */
	private static final QName STOWPLANTRANSACTION$0 = new QName("http://www.talbero.com/argo", "stowplanTransaction");

	/**
	 * Only forwards the schema type; all content lives in the store reached through get_store().
	 */
	public StowplanTransactionDocumentImpl(SchemaType sType) {
		super(sType);
	}

	/**
	 * Returns the first stowplanTransaction child, or null while the document is still empty.
	 */
	public StowplanTransaction getStowplanTransaction() {
		synchronized (monitor()) {
			check_orphaned();
			StowplanTransaction target = null;
			// Index 0 takes the first matching child; the store yields null rather than an
			// exception when there is none.
			target = (StowplanTransaction) get_store().find_element_user(STOWPLANTRANSACTION$0, 0);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	/**
	 * Copies the given value into the root element at index 0, creating that element first when it
	 * is absent, so repeated calls reuse one root.
	 */
	public void setStowplanTransaction(StowplanTransaction stowplanTransaction) {
		generatedSetterHelperImpl(stowplanTransaction, STOWPLANTRANSACTION$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
	}

	/**
	 * Appends a fresh, empty root element and returns it so the caller can fill it in place;
	 * unlike the setter, it does not look for an existing root first.
	 */
	public StowplanTransaction addNewStowplanTransaction() {
		synchronized (monitor()) {
			check_orphaned();
			StowplanTransaction target = null;
			target = (StowplanTransaction) get_store().add_element_user(STOWPLANTRANSACTION$0);
			return target;
		}
	}

	/**
	 * Element type of the stowplanTransaction root: it inherits from BasetransactionImpl and adds
	 * single and repeated child elements plus two string attributes, each keyed by one of the
	 * qualified names below.
	 */
	public static class StowplanTransactionImpl extends BasetransactionImpl implements StowplanTransactionDocument.StowplanTransaction {

		private static final long serialVersionUID = 1L;

		/**
		 * Qualified names of the child elements; a wrong local name or namespace here would make
		 * getters return null or empty results instead of failing.
		 */
		private static final QName EDIVESSELVISIT$0 = new QName("http://www.talbero.com/argo", "ediVesselVisit");
		private static final QName DISCHARGEFACILITY$2 = new QName("http://www.talbero.com/argo", "dischargeFacility");
		private static final QName EDICOMMODITY$4 = new QName("http://www.talbero.com/argo", "ediCommodity");
		private static final QName EDIBOOKING$6 = new QName("http://www.talbero.com/argo", "ediBooking");
		private static final QName EDICONTAINER$8 = new QName("http://www.talbero.com/argo", "ediContainer");
		private static final QName EDIATTACHEDEQUIPMENT$10 = new QName("http://www.talbero.com/argo", "ediAttachedEquipment");
		private static final QName EDIREEFERRQMNTS$12 = new QName("http://www.talbero.com/argo", "ediReeferRqmnts");
		private static final QName EDIHAZARD$14 = new QName("http://www.talbero.com/argo", "ediHazard");
		private static final QName EDIREFERENCE$16 = new QName("http://www.talbero.com/argo", "ediReference");
		private static final QName EDIFLEXFIELDS$18 = new QName("http://www.talbero.com/argo", "ediFlexFields");
		/**
		 * Names of the two attributes, handled through the store's attribute calls rather than its
		 * element calls.
		 */
		private static final QName STOWAGECELLPOSITION$20 = new QName("http://www.talbero.com/argo", "stowageCellPosition");
		private static final QName EXPORTERBASEENTITY$22 = new QName("http://www.talbero.com/argo", "exporterBaseEntity");

		public StowplanTransactionImpl(SchemaType sType) {
			super(sType);
		}

		/**
		 * Returns the first ediVesselVisit child, or null when none has been added yet.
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
		 * Overwrites the content of the existing ediVesselVisit child with the argument's content,
		 * or creates the child first when absent.
		 */
		public void setEdiVesselVisit(EdiVesselVisit ediVesselVisit) {
			generatedSetterHelperImpl(ediVesselVisit, EDIVESSELVISIT$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
		}

		/**
		 * Appends a new empty ediVesselVisit and returns it; edits made to the returned object go
		 * straight into the tree.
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
		 * Null here means the optional element is absent; isSetDischargeFacility answers the same
		 * question without fetching the object.
		 */
		public EdiFacility getDischargeFacility() {
			synchronized (monitor()) {
				check_orphaned();
				EdiFacility target = null;
				target = (EdiFacility) get_store().find_element_user(DISCHARGEFACILITY$2, 0);
				if (target == null) {
					return null;
				}
				return target;
			}
		}

		public boolean isSetDischargeFacility() {
			synchronized (monitor()) {
				check_orphaned();
				// Counts matching children instead of fetching one, so any count above zero reads
				// as set.
				return get_store().count_elements(DISCHARGEFACILITY$2) != 0;
			}
		}

		public void setDischargeFacility(EdiFacility dischargeFacility) {
			generatedSetterHelperImpl(dischargeFacility, DISCHARGEFACILITY$2, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
		}

		public EdiFacility addNewDischargeFacility() {
			synchronized (monitor()) {
				check_orphaned();
				EdiFacility target = null;
				target = (EdiFacility) get_store().add_element_user(DISCHARGEFACILITY$2);
				return target;
			}
		}

		/**
		 * Removes only the child at index 0; if a second facility had been appended through
		 * addNew, one call leaves that second one in place.
		 */
		public void unsetDischargeFacility() {
			synchronized (monitor()) {
				check_orphaned();
				get_store().remove_element(DISCHARGEFACILITY$2, 0);
			}
		}

		/**
		 * First ediCommodity child or null; the same lookup pattern as the discharge facility.
		 */
		public EdiCommodity getEdiCommodity() {
			synchronized (monitor()) {
				check_orphaned();
				EdiCommodity target = null;
				target = (EdiCommodity) get_store().find_element_user(EDICOMMODITY$4, 0);
				if (target == null) {
					return null;
				}
				return target;
			}
		}

		public boolean isSetEdiCommodity() {
			synchronized (monitor()) {
				check_orphaned();
				return get_store().count_elements(EDICOMMODITY$4) != 0;
			}
		}

		public void setEdiCommodity(EdiCommodity ediCommodity) {
			generatedSetterHelperImpl(ediCommodity, EDICOMMODITY$4, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
		}

		/**
		 * Calling this while an ediCommodity already exists appends a second one, and
		 * getEdiCommodity keeps returning the first.
		 */
		public EdiCommodity addNewEdiCommodity() {
			synchronized (monitor()) {
				check_orphaned();
				EdiCommodity target = null;
				target = (EdiCommodity) get_store().add_element_user(EDICOMMODITY$4);
				return target;
			}
		}

		public void unsetEdiCommodity() {
			synchronized (monitor()) {
				check_orphaned();
				get_store().remove_element(EDICOMMODITY$4, 0);
			}
		}

		/**
		 * Returns null for an absent booking; isSetEdiBooking reports the same condition through a
		 * count.
		 */
		public EdiBooking getEdiBooking() {
			synchronized (monitor()) {
				check_orphaned();
				EdiBooking target = null;
				target = (EdiBooking) get_store().find_element_user(EDIBOOKING$6, 0);
				if (target == null) {
					return null;
				}
				return target;
			}
		}

		public boolean isSetEdiBooking() {
			synchronized (monitor()) {
				check_orphaned();
				return get_store().count_elements(EDIBOOKING$6) != 0;
			}
		}

		public void setEdiBooking(EdiBooking ediBooking) {
			generatedSetterHelperImpl(ediBooking, EDIBOOKING$6, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
		}

		public EdiBooking addNewEdiBooking() {
			synchronized (monitor()) {
				check_orphaned();
				EdiBooking target = null;
				target = (EdiBooking) get_store().add_element_user(EDIBOOKING$6);
				return target;
			}
		}

		/**
		 * After this call getEdiBooking returns null and isSetEdiBooking returns false, unless a
		 * second booking had been appended.
		 */
		public void unsetEdiBooking() {
			synchronized (monitor()) {
				check_orphaned();
				get_store().remove_element(EDIBOOKING$6, 0);
			}
		}

		/**
		 * First ediContainer child, or null when none exists.
		 */
		public EdiContainer getEdiContainer() {
			synchronized (monitor()) {
				check_orphaned();
				EdiContainer target = null;
				target = (EdiContainer) get_store().find_element_user(EDICONTAINER$8, 0);
				if (target == null) {
					return null;
				}
				return target;
			}
		}

		public void setEdiContainer(EdiContainer ediContainer) {
			generatedSetterHelperImpl(ediContainer, EDICONTAINER$8, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
		}

		public EdiContainer addNewEdiContainer() {
			synchronized (monitor()) {
				check_orphaned();
				EdiContainer target = null;
				target = (EdiContainer) get_store().add_element_user(EDICONTAINER$8);
				return target;
			}
		}

		/**
		 * Returns a live List view over the ediAttachedEquipment children; nothing is copied, and
		 * each call on the view goes back to the store through the index-based methods below, so
		 * its size follows additions and removals made elsewhere.
		 */
		public List<EdiAttachedEquipment> getEdiAttachedEquipmentList() {
			// A local class so it can call the enclosing instance's methods; AbstractList supplies
			// iteration, contains and add(E) on top of these five overrides.
			final class EdiAttachedEquipmentList extends AbstractList<EdiAttachedEquipment> {
				@Override
				public EdiAttachedEquipment get(int i) {
					// A missing index surfaces as IndexOutOfBoundsException, as the List contract
					// expects.
					return getEdiAttachedEquipmentArray(i);
				}

				@Override
				public EdiAttachedEquipment set(int i, EdiAttachedEquipment o) {
					// Fetching the current element first also makes a bad index throw before
					// anything is written.
					EdiAttachedEquipment old = getEdiAttachedEquipmentArray(i);
					setEdiAttachedEquipmentArray(i, o);
					return old;
				}

				@Override
				public void add(int i, EdiAttachedEquipment o) {
					// Inserts an empty element at i and copies o into it, so the list holds a copy
					// of o. Example: with 2 items, add(o) from AbstractList calls add(2, o), which
					// inserts at position 2 and appends a third item.
					insertNewEdiAttachedEquipment(i).set(o);
				}

				@Override
				public EdiAttachedEquipment remove(int i) {
					// Fetched before removal, so a missing index throws before the store changes.
					EdiAttachedEquipment old = getEdiAttachedEquipmentArray(i);
					removeEdiAttachedEquipment(i);
					return old;
				}

				@Override
				public int size() {
					// Counts in the store on every call, so the size follows the current tree.
					return sizeOfEdiAttachedEquipmentArray();
				}
			}
			// Only the creation of the view is locked here; each later call on the view takes the
			// lock again through the methods it delegates to.
			synchronized (monitor()) {
				check_orphaned();
				return new EdiAttachedEquipmentList();
			}
		}

		/**
		 * Returns a snapshot array that does not follow later changes, although its elements are
		 * still live nodes of the tree.
		 */
		@Deprecated
		public EdiAttachedEquipment[] getEdiAttachedEquipmentArray() {
			synchronized (monitor()) {
				check_orphaned();
				List<EdiAttachedEquipment> targetList = new ArrayList<EdiAttachedEquipment>();
				// Collects every matching child, in document order, into the temporary list.
				get_store().find_all_element_users(EDIATTACHEDEQUIPMENT$10, targetList);
				// The array is sized to the count, so toArray fills it in place; with no children
				// the result is an empty array, not null.
				EdiAttachedEquipment[] result = new EdiAttachedEquipment[targetList.size()];
				targetList.toArray(result);
				return result;
			}
		}

		/**
		 * Index-based read; i counts only ediAttachedEquipment children, starting at 0.
		 */
		public EdiAttachedEquipment getEdiAttachedEquipmentArray(int i) {
			synchronized (monitor()) {
				check_orphaned();
				EdiAttachedEquipment target = null;
				target = (EdiAttachedEquipment) get_store().find_element_user(EDIATTACHEDEQUIPMENT$10, i);
				if (target == null) {
					// A null from the store means i is past the end, for example i = 3 with 3
					// items, and it is turned into the standard List exception.
					throw new IndexOutOfBoundsException();
				}
				return target;
			}
		}

		public int sizeOfEdiAttachedEquipmentArray() {
			synchronized (monitor()) {
				check_orphaned();
				return get_store().count_elements(EDIATTACHEDEQUIPMENT$10);
			}
		}

		/**
		 * Replaces the whole run of ediAttachedEquipment children with the array's contents, using
		 * the base-class helper.
		 */
		public void setEdiAttachedEquipmentArray(EdiAttachedEquipment[] ediAttachedEquipmentArray) {
			check_orphaned();
			arraySetterHelper(ediAttachedEquipmentArray, EDIATTACHEDEQUIPMENT$10);
		}

		/**
		 * Overwrites the existing element at i in place; it never grows the sequence and throws if
		 * position i is not already occupied.
		 */
		public void setEdiAttachedEquipmentArray(int i, EdiAttachedEquipment ediAttachedEquipment) {
			synchronized (monitor()) {
				check_orphaned();
				EdiAttachedEquipment target = null;
				target = (EdiAttachedEquipment) get_store().find_element_user(EDIATTACHEDEQUIPMENT$10, i);
				if (target == null) {
					throw new IndexOutOfBoundsException();
				}
				target.set(ediAttachedEquipment);
			}
		}

		/**
		 * Inserts an empty element at position i, shifting later ones up by one; the list view's
		 * add relies on this.
		 */
		public EdiAttachedEquipment insertNewEdiAttachedEquipment(int i) {
			synchronized (monitor()) {
				check_orphaned();
				EdiAttachedEquipment target = null;
				target = (EdiAttachedEquipment) get_store().insert_element_user(EDIATTACHEDEQUIPMENT$10, i);
				return target;
			}
		}

		/**
		 * Appends at the end, the same as insertNewEdiAttachedEquipment with i equal to the
		 * current size.
		 */
		public EdiAttachedEquipment addNewEdiAttachedEquipment() {
			synchronized (monitor()) {
				check_orphaned();
				EdiAttachedEquipment target = null;
				target = (EdiAttachedEquipment) get_store().add_element_user(EDIATTACHEDEQUIPMENT$10);
				return target;
			}
		}

		/**
		 * Later elements shift down by one, so removing index 0 twice removes the first two
		 * original items.
		 */
		public void removeEdiAttachedEquipment(int i) {
			synchronized (monitor()) {
				check_orphaned();
				get_store().remove_element(EDIATTACHEDEQUIPMENT$10, i);
			}
		}

		/**
		 * Reads the element named ediReeferRqmnts, typed as ReeferRqmnts, returning null when it
		 * is absent.
		 */
		public ReeferRqmnts getEdiReeferRqmnts() {
			synchronized (monitor()) {
				check_orphaned();
				ReeferRqmnts target = null;
				target = (ReeferRqmnts) get_store().find_element_user(EDIREEFERRQMNTS$12, 0);
				if (target == null) {
					return null;
				}
				return target;
			}
		}

		public boolean isSetEdiReeferRqmnts() {
			synchronized (monitor()) {
				check_orphaned();
				return get_store().count_elements(EDIREEFERRQMNTS$12) != 0;
			}
		}

		public void setEdiReeferRqmnts(ReeferRqmnts ediReeferRqmnts) {
			generatedSetterHelperImpl(ediReeferRqmnts, EDIREEFERRQMNTS$12, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
		}

		public ReeferRqmnts addNewEdiReeferRqmnts() {
			synchronized (monitor()) {
				check_orphaned();
				ReeferRqmnts target = null;
				target = (ReeferRqmnts) get_store().add_element_user(EDIREEFERRQMNTS$12);
				return target;
			}
		}

		/**
		 * Removes only the first ediReeferRqmnts child, after which isSetEdiReeferRqmnts turns
		 * false if no other copy remains.
		 */
		public void unsetEdiReeferRqmnts() {
			synchronized (monitor()) {
				check_orphaned();
				get_store().remove_element(EDIREEFERRQMNTS$12, 0);
			}
		}

		/**
		 * Live List view over the ediHazard children, built like the attached-equipment view and
		 * backed by the index methods that follow.
		 */
		public List<EdiHazard> getEdiHazardList() {
			final class EdiHazardList extends AbstractList<EdiHazard> {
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
					// With an empty list, add(o) becomes add(0, o), which inserts the first hazard
					// and copies o into it.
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

		@Deprecated
		public EdiHazard[] getEdiHazardArray() {
			synchronized (monitor()) {
				check_orphaned();
				List<EdiHazard> targetList = new ArrayList<EdiHazard>();
				get_store().find_all_element_users(EDIHAZARD$14, targetList);
				EdiHazard[] result = new EdiHazard[targetList.size()];
				targetList.toArray(result);
				return result;
			}
		}

		public EdiHazard getEdiHazardArray(int i) {
			synchronized (monitor()) {
				check_orphaned();
				EdiHazard target = null;
				target = (EdiHazard) get_store().find_element_user(EDIHAZARD$14, i);
				if (target == null) {
					// Reached when i is negative or not below sizeOfEdiHazardArray().
					throw new IndexOutOfBoundsException();
				}
				return target;
			}
		}

		public int sizeOfEdiHazardArray() {
			synchronized (monitor()) {
				check_orphaned();
				return get_store().count_elements(EDIHAZARD$14);
			}
		}

		/**
		 * Replaces every ediHazard child with the contents of the given array through the
		 * base-class helper.
		 */
		public void setEdiHazardArray(EdiHazard[] ediHazardArray) {
			check_orphaned();
			arraySetterHelper(ediHazardArray, EDIHAZARD$14);
		}

		public void setEdiHazardArray(int i, EdiHazard ediHazard) {
			synchronized (monitor()) {
				check_orphaned();
				EdiHazard target = null;
				target = (EdiHazard) get_store().find_element_user(EDIHAZARD$14, i);
				if (target == null) {
					throw new IndexOutOfBoundsException();
				}
				target.set(ediHazard);
			}
		}

		/**
		 * Position i may equal the current size, which appends; the list view's add depends on
		 * that.
		 */
		public EdiHazard insertNewEdiHazard(int i) {
			synchronized (monitor()) {
				check_orphaned();
				EdiHazard target = null;
				target = (EdiHazard) get_store().insert_element_user(EDIHAZARD$14, i);
				return target;
			}
		}

		public EdiHazard addNewEdiHazard() {
			synchronized (monitor()) {
				check_orphaned();
				EdiHazard target = null;
				target = (EdiHazard) get_store().add_element_user(EDIHAZARD$14);
				return target;
			}
		}

		/**
		 * Removing shifts later hazards down, so an index held by the caller may point at a
		 * different hazard afterwards.
		 */
		public void removeEdiHazard(int i) {
			synchronized (monitor()) {
				check_orphaned();
				get_store().remove_element(EDIHAZARD$14, i);
			}
		}

		/**
		 * Live List view over the ediReference children; reads and writes go through the store on
		 * every call.
		 */
		public List<EdiReference> getEdiReferenceList() {
			final class EdiReferenceList extends AbstractList<EdiReference> {
				@Override
				public EdiReference get(int i) {
					return getEdiReferenceArray(i);
				}

				@Override
				public EdiReference set(int i, EdiReference o) {
					EdiReference old = getEdiReferenceArray(i);
					setEdiReferenceArray(i, o);
					return old;
				}

				@Override
				public void add(int i, EdiReference o) {
					// Inserts an empty reference at i, then copies o's content into it.
					insertNewEdiReference(i).set(o);
				}

				@Override
				public EdiReference remove(int i) {
					EdiReference old = getEdiReferenceArray(i);
					removeEdiReference(i);
					return old;
				}

				@Override
				public int size() {
					return sizeOfEdiReferenceArray();
				}
			}
			synchronized (monitor()) {
				check_orphaned();
				return new EdiReferenceList();
			}
		}

		/**
		 * Snapshot array of all ediReference children; its length is fixed at the moment of the
		 * call.
		 */
		@Deprecated
		public EdiReference[] getEdiReferenceArray() {
			synchronized (monitor()) {
				check_orphaned();
				List<EdiReference> targetList = new ArrayList<EdiReference>();
				get_store().find_all_element_users(EDIREFERENCE$16, targetList);
				EdiReference[] result = new EdiReference[targetList.size()];
				targetList.toArray(result);
				return result;
			}
		}

		public EdiReference getEdiReferenceArray(int i) {
			synchronized (monitor()) {
				check_orphaned();
				EdiReference target = null;
				target = (EdiReference) get_store().find_element_user(EDIREFERENCE$16, i);
				if (target == null) {
					// Null from the store means there is no reference at position i.
					throw new IndexOutOfBoundsException();
				}
				return target;
			}
		}

		public int sizeOfEdiReferenceArray() {
			synchronized (monitor()) {
				check_orphaned();
				return get_store().count_elements(EDIREFERENCE$16);
			}
		}

		public void setEdiReferenceArray(EdiReference[] ediReferenceArray) {
			check_orphaned();
			arraySetterHelper(ediReferenceArray, EDIREFERENCE$16);
		}

		/**
		 * Copies the content into the existing node at i and does not add a new reference.
		 */
		public void setEdiReferenceArray(int i, EdiReference ediReference) {
			synchronized (monitor()) {
				check_orphaned();
				EdiReference target = null;
				target = (EdiReference) get_store().find_element_user(EDIREFERENCE$16, i);
				if (target == null) {
					throw new IndexOutOfBoundsException();
				}
				target.set(ediReference);
			}
		}

		/**
		 * Inserting at 0 on a list of two references makes the new one first and moves the others
		 * to positions 1 and 2.
		 */
		public EdiReference insertNewEdiReference(int i) {
			synchronized (monitor()) {
				check_orphaned();
				EdiReference target = null;
				target = (EdiReference) get_store().insert_element_user(EDIREFERENCE$16, i);
				return target;
			}
		}

		public EdiReference addNewEdiReference() {
			synchronized (monitor()) {
				check_orphaned();
				EdiReference target = null;
				target = (EdiReference) get_store().add_element_user(EDIREFERENCE$16);
				return target;
			}
		}

		/**
		 * Shifts the remaining references down, so size drops by one.
		 */
		public void removeEdiReference(int i) {
			synchronized (monitor()) {
				check_orphaned();
				get_store().remove_element(EDIREFERENCE$16, i);
			}
		}

		/**
		 * First ediFlexFields child, or null when the optional element is absent.
		 */
		public EdiFlexFields getEdiFlexFields() {
			synchronized (monitor()) {
				check_orphaned();
				EdiFlexFields target = null;
				target = (EdiFlexFields) get_store().find_element_user(EDIFLEXFIELDS$18, 0);
				if (target == null) {
					return null;
				}
				return target;
			}
		}

		/**
		 * True when at least one ediFlexFields child exists.
		 */
		public boolean isSetEdiFlexFields() {
			synchronized (monitor()) {
				check_orphaned();
				return get_store().count_elements(EDIFLEXFIELDS$18) != 0;
			}
		}

		public void setEdiFlexFields(EdiFlexFields ediFlexFields) {
			generatedSetterHelperImpl(ediFlexFields, EDIFLEXFIELDS$18, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
		}

		public EdiFlexFields addNewEdiFlexFields() {
			synchronized (monitor()) {
				check_orphaned();
				EdiFlexFields target = null;
				target = (EdiFlexFields) get_store().add_element_user(EDIFLEXFIELDS$18);
				return target;
			}
		}

		/**
		 * Removes only the ediFlexFields child at index 0.
		 */
		public void unsetEdiFlexFields() {
			synchronized (monitor()) {
				check_orphaned();
				get_store().remove_element(EDIFLEXFIELDS$18, 0);
			}
		}

		/**
		 * Reads the attribute as plain text; null means the attribute is absent, which is distinct
		 * from an empty value.
		 */
		public String getStowageCellPosition() {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				target = (SimpleValue) get_store().find_attribute_user(STOWAGECELLPOSITION$20);
				if (target == null) {
					return null;
				}
				return target.getStringValue();
			}
		}

		/**
		 * Returns the typed XmlString node, or null when absent; writing through that node changes
		 * the tree.
		 */
		public XmlString xgetStowageCellPosition() {
			synchronized (monitor()) {
				check_orphaned();
				XmlString target = null;
				target = (XmlString) get_store().find_attribute_user(STOWAGECELLPOSITION$20);
				return target;
			}
		}

		/**
		 * Creates the attribute on first use and then writes the text; later calls overwrite the
		 * same attribute instead of adding another.
		 */
		public void setStowageCellPosition(String stowageCellPosition) {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				target = (SimpleValue) get_store().find_attribute_user(STOWAGECELLPOSITION$20);
				if (target == null) {
					target = (SimpleValue) get_store().add_attribute_user(STOWAGECELLPOSITION$20);
				}
				target.setStringValue(stowageCellPosition);
			}
		}

		/**
		 * Typed variant: copies the XmlString's value into the attribute node, creating the node
		 * when needed.
		 */
		public void xsetStowageCellPosition(XmlString stowageCellPosition) {
			synchronized (monitor()) {
				check_orphaned();
				XmlString target = null;
				target = (XmlString) get_store().find_attribute_user(STOWAGECELLPOSITION$20);
				if (target == null) {
					target = (XmlString) get_store().add_attribute_user(STOWAGECELLPOSITION$20);
				}
				target.set(stowageCellPosition);
			}
		}

		/**
		 * Text of exporterBaseEntity, or null when the attribute is absent.
		 */
		public String getExporterBaseEntity() {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				target = (SimpleValue) get_store().find_attribute_user(EXPORTERBASEENTITY$22);
				if (target == null) {
					return null;
				}
				return target.getStringValue();
			}
		}

		public XmlString xgetExporterBaseEntity() {
			synchronized (monitor()) {
				check_orphaned();
				XmlString target = null;
				target = (XmlString) get_store().find_attribute_user(EXPORTERBASEENTITY$22);
				return target;
			}
		}

		/**
		 * Tests for the attribute node directly; an XML element carries at most one attribute of a
		 * given name, so no count is needed.
		 */
		public boolean isSetExporterBaseEntity() {
			synchronized (monitor()) {
				check_orphaned();
				return get_store().find_attribute_user(EXPORTERBASEENTITY$22) != null;
			}
		}

		/**
		 * Finds or creates the attribute, then stores the text.
		 */
		public void setExporterBaseEntity(String exporterBaseEntity) {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				target = (SimpleValue) get_store().find_attribute_user(EXPORTERBASEENTITY$22);
				if (target == null) {
					target = (SimpleValue) get_store().add_attribute_user(EXPORTERBASEENTITY$22);
				}
				target.setStringValue(exporterBaseEntity);
			}
		}

		/**
		 * Copies the typed value into the attribute, creating it first when it is missing.
		 */
		public void xsetExporterBaseEntity(XmlString exporterBaseEntity) {
			synchronized (monitor()) {
				check_orphaned();
				XmlString target = null;
				target = (XmlString) get_store().find_attribute_user(EXPORTERBASEENTITY$22);
				if (target == null) {
					target = (XmlString) get_store().add_attribute_user(EXPORTERBASEENTITY$22);
				}
				target.set(exporterBaseEntity);
			}
		}

		/**
		 * Removes the attribute entirely, after which getExporterBaseEntity returns null and
		 * isSetExporterBaseEntity returns false.
		 */
		public void unsetExporterBaseEntity() {
			synchronized (monitor()) {
				check_orphaned();
				get_store().remove_attribute(EXPORTERBASEENTITY$22);
			}
		}
	}
}
