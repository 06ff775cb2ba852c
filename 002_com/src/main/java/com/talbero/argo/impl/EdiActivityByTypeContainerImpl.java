/*
 * Maps one XML complex type holding EDI activity data onto typed Java accessors, and keeps no
 * values in Java fields: every read and write goes straight to the XMLBeans store behind the
 * object, found by a QName constant. Six repeating child elements each get a live List view, a
 * deprecated snapshot array, and indexed get, set, insert, append and remove methods. Six single
 * child elements are read at index 0 and written through the inherited setter helper. Eight
 * attributes, five strings and three dates, each have a plain-value pair and an XML-typed pair of
 * getters and setters, and most also have presence tests and removal. Most accessors take the
 * monitor() lock and call check_orphaned() before their one store call, so they work only while
 * the object is still attached to its document.
 */
package com.talbero.argo.impl;

import com.talbero.argo.CommodityDeclaration;
import com.talbero.argo.EdiActivityByTypeContainer;
import com.talbero.argo.EdiActivityDateTime;
import com.talbero.argo.EdiAttachedEquipment;
import com.talbero.argo.EdiBillOfLading;
import com.talbero.argo.EdiBooking;
import com.talbero.argo.EdiCarrierVisit;
import com.talbero.argo.EdiCommodity;
import com.talbero.argo.EdiFlexFields;
import com.talbero.argo.EdiHazard;
import com.talbero.argo.EdiImportDeliveryOrder;
import com.talbero.argo.EdiWayBill;
import com.talbero.argo.Port;

import java.util.AbstractList;
import java.util.Calendar;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlDate;
import org.apache.xmlbeans.XmlString;

/**
 * A XML Schema complexType.
 */
public class EdiActivityByTypeContainerImpl extends EdiContainerImpl implements EdiActivityByTypeContainer
{
	/**
	 * Pinned serialization version; changing it makes instances serialized under the old value
	 * fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	public EdiActivityByTypeContainerImpl(SchemaType sType)
	{
		// Only passes the schema type up; this class keeps no instance fields of its own, so all
		// its state is in the store reached through get_store().
		super(sType);
	}

	/**
	 * Each constant is the exact qualified name a store lookup matches on. All share one namespace
	 * URI, so a node with the same local name in another namespace is never matched, and renaming
	 * a local part here changes which node every accessor for that name touches.
	 */
	private static final QName EDIATTACHEDEQUIPMENT = new QName("http://www.talbero.com/argo", "ediAttachedEquipment");
	private static final QName COMMODITYDECLARATION = new QName("http://www.talbero.com/argo", "commodityDeclaration");
	private static final QName EDIBOOKING = new QName("http://www.talbero.com/argo", "ediBooking");
	private static final QName EDIHAZARD = new QName("http://www.talbero.com/argo", "ediHazard");
	private static final QName EDIUNITCARRIERVISIT = new QName("http://www.talbero.com/argo", "ediUnitCarrierVisit");
	private static final QName EDIACTIVITYDATETIME = new QName("http://www.talbero.com/argo", "ediActivityDateTime");
	private static final QName EDICOMMODITY = new QName("http://www.talbero.com/argo", "ediCommodity");
	private static final QName EDIFLEXFIELDS = new QName("http://www.talbero.com/argo", "ediFlexFields");
	private static final QName EDIACTIVITYFACILITYPORT = new QName("http://www.talbero.com/argo", "ediActivityFacilityPort");
	private static final QName EDIBILLOFLADING = new QName("http://www.talbero.com/argo", "ediBillOfLading");
	private static final QName EDIIMPORTDELIVERYORDER = new QName("http://www.talbero.com/argo", "ediImportDeliveryOrder");
	private static final QName EDIWAYBILL = new QName("http://www.talbero.com/argo", "ediWayBill");
	/**
	 * Attribute names carry the namespace URI too, so they match only namespace-qualified
	 * attributes, not bare unprefixed ones with the same local name.
	 */
	private static final QName UNITGKEY = new QName("http://www.talbero.com/argo", "unitGkey");
	private static final QName FROMYARDPOSITION = new QName("http://www.talbero.com/argo", "fromYardPosition");
	private static final QName TOYARDPOSITION = new QName("http://www.talbero.com/argo", "toYardPosition");
	private static final QName ROUTINGPINNBR = new QName("http://www.talbero.com/argo", "routingPinNbr");
	private static final QName APPOINTMENTNBR = new QName("http://www.talbero.com/argo", "appointmentNbr");
	/**
	 * These three attributes are read as Calendar and written as Calendar or XmlDate; the other
	 * five attributes are plain strings.
	 */
	private static final QName LASTFREEDAYFORSTORAGE = new QName("http://www.talbero.com/argo", "lastFreeDayForStorage");
	private static final QName LASTFREEDAYFORPOWER = new QName("http://www.talbero.com/argo", "lastFreeDayForPower");
	private static final QName LASTFREEDAYFORLINESTORAGE = new QName("http://www.talbero.com/argo", "lastFreeDayForLineStorage");

	/**
	 * Gets a List of "ediAttachedEquipment" elements
	 */
	public List<EdiAttachedEquipment> getEdiAttachedEquipmentList()
	{
		// A live view, not a copy: it holds no elements and every operation calls back into the
		// indexed accessors below, so it always shows the current store contents. Each delegated
		// call takes the monitor on its own, so a two-step operation such as set is not one locked
		// unit.
		final class EdiAttachedEquipmentList extends AbstractList<EdiAttachedEquipment>
		{
			/**
			 * An out-of-range index surfaces as the IndexOutOfBoundsException from
			 * getEdiAttachedEquipmentArray(int), which is what the List contract expects.
			 */
			@Override
			public EdiAttachedEquipment get(int i) { return getEdiAttachedEquipmentArray(i); }

			/**
			 * The element at i is read first, so a bad index fails before anything is written; the
			 * write then overwrites the store object at i in place rather than swapping in o.
			 */
			@Override
			public EdiAttachedEquipment set(int i, EdiAttachedEquipment o)
			{
				EdiAttachedEquipment old = getEdiAttachedEquipmentArray(i);
				setEdiAttachedEquipmentArray(i, o);
				return old;
			}

			/**
			 * Insertion takes two steps: an empty element is created at i, shifting later ones up,
			 * then o's content is copied into it. With [A, B], add(1, X) gives [A, copy of X, B].
			 * AbstractList routes add(o) here with i equal to size(), so appending uses the same
			 * path.
			 */
			@Override
			public void add(int i, EdiAttachedEquipment o) { insertNewEdiAttachedEquipment(i).set(o); }

			/**
			 * Reading the element before removal also makes an out-of-range i fail before the
			 * store is changed.
			 */
			@Override
			public EdiAttachedEquipment remove(int i)
			{
				EdiAttachedEquipment old = getEdiAttachedEquipmentArray(i);
				removeEdiAttachedEquipment(i);
				return old;
			}

			/**
			 * Counted fresh on each call, so an iterator over this view sees additions and
			 * removals made through the other accessors.
			 */
			@Override
			public int size() { return sizeOfEdiAttachedEquipmentArray(); }
		}

		// The lock here covers only the orphan check; the returned view locks again inside each
		// accessor it calls.
		synchronized (monitor())
		{
			// Throws if this object has been disconnected from its document, before any store
			// access happens.
			check_orphaned();
			return new EdiAttachedEquipmentList();
		}
	}

	/**
	 * Gets array of all "ediAttachedEquipment" elements
	 *
	 * @deprecated
	 */
	@Deprecated
	public EdiAttachedEquipment[] getEdiAttachedEquipmentArray()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// The store fills a raw list with every ediAttachedEquipment child in document order,
			// which is then copied into a typed array. The result is a snapshot: replacing array
			// slots leaves the document alone, though the objects in it are still the live
			// elements. With no matches the array has length zero, not null.
			java.util.List targetList = new java.util.ArrayList();
			get_store().find_all_element_users(EDIATTACHEDEQUIPMENT, targetList);
			EdiAttachedEquipment[] result = new EdiAttachedEquipment[targetList.size()];
			targetList.toArray(result);
			return result;
		}
	}

	/**
	 * Gets ith "ediAttachedEquipment" element
	 */
	public EdiAttachedEquipment getEdiAttachedEquipmentArray(int i)
	{
		synchronized (monitor())
		{
			check_orphaned();
			EdiAttachedEquipment target = null;
			// The index counts only children with this name, not all children. With three such
			// elements, i = 3 finds nothing, and the null check turns that into
			// IndexOutOfBoundsException instead of a null return.
			target = (EdiAttachedEquipment) get_store().find_element_user(EDIATTACHEDEQUIPMENT, i);
			if (target == null)
			{
				throw new IndexOutOfBoundsException();
			}
			return target;
		}
	}

	/**
	 * Returns number of "ediAttachedEquipment" element
	 */
	public int sizeOfEdiAttachedEquipmentArray()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Counts children with this exact qualified name; other child elements placed between
			// them don't change the count.
			return get_store().count_elements(EDIATTACHEDEQUIPMENT);
		}
	}

	/**
	 * Sets array of all "ediAttachedEquipment" element WARNING: This method is not atomicaly synchronized.
	 */
	public void setEdiAttachedEquipmentArray(EdiAttachedEquipment[] ediAttachedEquipmentArray)
	{
		check_orphaned();
		// Called without the monitor lock and leaves locking to the inherited arraySetterHelper,
		// which rewrites the run of ediAttachedEquipment children so it matches the array.
		arraySetterHelper(ediAttachedEquipmentArray, EDIATTACHEDEQUIPMENT);
	}

	/**
	 * Sets ith "ediAttachedEquipment" element
	 */
	public void setEdiAttachedEquipmentArray(int i, EdiAttachedEquipment ediAttachedEquipment)
	{
		synchronized (monitor())
		{
			check_orphaned();
			EdiAttachedEquipment target = null;
			// Looks the element up before writing, so an index past the end throws instead of
			// creating a new element.
			target = (EdiAttachedEquipment) get_store().find_element_user(EDIATTACHEDEQUIPMENT, i);
			if (target == null)
			{
				throw new IndexOutOfBoundsException();
			}
			// set copies the argument's content into the existing element, which keeps its
			// position among its siblings.
			target.set(ediAttachedEquipment);
		}
	}

	/**
	 * Inserts and returns a new empty value (as xml) as the ith "ediAttachedEquipment" element
	 */
	public EdiAttachedEquipment insertNewEdiAttachedEquipment(int i)
	{
		synchronized (monitor())
		{
			check_orphaned();
			EdiAttachedEquipment target = null;
			// The new empty element goes before the current i-th ediAttachedEquipment: for [A, B,
			// C], i = 1 gives [A, new, B, C]. The caller fills in the returned object afterwards,
			// which is what the List view's add does.
			target = (EdiAttachedEquipment) get_store().insert_element_user(EDIATTACHEDEQUIPMENT, i);
			return target;
		}
	}

	/**
	 * Appends and returns a new empty value (as xml) as the last "ediAttachedEquipment" element
	 */
	public EdiAttachedEquipment addNewEdiAttachedEquipment()
	{
		synchronized (monitor())
		{
			check_orphaned();
			EdiAttachedEquipment target = null;
			// Appends after the last ediAttachedEquipment, so the new element's index equals the
			// size before the call; three existing elements give the new one index 3.
			target = (EdiAttachedEquipment) get_store().add_element_user(EDIATTACHEDEQUIPMENT);
			return target;
		}
	}

	/**
	 * Removes the ith "ediAttachedEquipment" element
	 */
	public void removeEdiAttachedEquipment(int i)
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Later elements shift down one place, so removing by increasing index in a loop skips
			// every other element; remove from the end, or remove index 0 repeatedly.
			get_store().remove_element(EDIATTACHEDEQUIPMENT, i);
		}
	}

	/**
	 * Gets a List of "commodityDeclaration" elements
	 */
	public List<CommodityDeclaration> getCommodityDeclarationList()
	{
		// Same live-view pattern as the attached-equipment list, backed by the
		// commodityDeclaration accessors and re-reading the store on every call.
		final class CommodityDeclarationList extends AbstractList<CommodityDeclaration>
		{
			@Override
			public CommodityDeclaration get(int i) { return getCommodityDeclarationArray(i); }

			/**
			 * Reads before writing, so an invalid index throws with the document unchanged.
			 */
			@Override
			public CommodityDeclaration set(int i, CommodityDeclaration o)
			{
				CommodityDeclaration old = getCommodityDeclarationArray(i);
				setCommodityDeclarationArray(i, o);
				return old;
			}

			/**
			 * List.add(o) reaches this with i equal to size(), which creates the element at the
			 * end before o's content is copied in.
			 */
			@Override
			public void add(int i, CommodityDeclaration o) { insertNewCommodityDeclaration(i).set(o); }

			/**
			 * The captured element is returned to satisfy the List contract; the check on i
			 * happens in that first read.
			 */
			@Override
			public CommodityDeclaration remove(int i)
			{
				CommodityDeclaration old = getCommodityDeclarationArray(i);
				removeCommodityDeclaration(i);
				return old;
			}

			@Override
			public int size() { return sizeOfCommodityDeclarationArray(); }
		}

		// The view is created under the lock only so the orphan check runs first; it locks again
		// for each later operation.
		synchronized (monitor())
		{
			check_orphaned();
			return new CommodityDeclarationList();
		}
	}

	/**
	 * Gets array of all "commodityDeclaration" elements
	 *
	 * @deprecated
	 */
	@Deprecated
	public CommodityDeclaration[] getCommodityDeclarationArray()
	{
		synchronized (monitor())
		{
			check_orphaned();
			java.util.List targetList = new java.util.ArrayList();
			// Builds a snapshot array in document order; with no commodityDeclaration children the
			// array is empty rather than null.
			get_store().find_all_element_users(COMMODITYDECLARATION, targetList);
			CommodityDeclaration[] result = new CommodityDeclaration[targetList.size()];
			targetList.toArray(result);
			return result;
		}
	}

	/**
	 * Gets ith "commodityDeclaration" element
	 */
	public CommodityDeclaration getCommodityDeclarationArray(int i)
	{
		synchronized (monitor())
		{
			check_orphaned();
			CommodityDeclaration target = null;
			// Returns the live store object, so changes made to it go straight into the document.
			target = (CommodityDeclaration) get_store().find_element_user(COMMODITYDECLARATION, i);
			if (target == null)
			{
				throw new IndexOutOfBoundsException();
			}
			return target;
		}
	}

	/**
	 * Returns number of "commodityDeclaration" element
	 */
	public int sizeOfCommodityDeclarationArray()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// The count matches positions accepted by the indexed accessors: valid indexes run
			// from zero to this value minus one.
			return get_store().count_elements(COMMODITYDECLARATION);
		}
	}

	/**
	 * Sets array of all "commodityDeclaration" element WARNING: This method is not atomicaly synchronized.
	 */
	public void setCommodityDeclarationArray(CommodityDeclaration[] commodityDeclarationArray)
	{
		check_orphaned();
		// The whole-array replacement is done by the inherited helper, without this class's
		// monitor lock.
		arraySetterHelper(commodityDeclarationArray, COMMODITYDECLARATION);
	}

	/**
	 * Sets ith "commodityDeclaration" element
	 */
	public void setCommodityDeclarationArray(int i, CommodityDeclaration commodityDeclaration)
	{
		synchronized (monitor())
		{
			check_orphaned();
			CommodityDeclaration target = null;
			// A missing element at i is reported as IndexOutOfBoundsException; nothing is added.
			target = (CommodityDeclaration) get_store().find_element_user(COMMODITYDECLARATION, i);
			if (target == null)
			{
				throw new IndexOutOfBoundsException();
			}
			target.set(commodityDeclaration);
		}
	}

	/**
	 * Inserts and returns a new empty value (as xml) as the ith "commodityDeclaration" element
	 */
	public CommodityDeclaration insertNewCommodityDeclaration(int i)
	{
		synchronized (monitor())
		{
			check_orphaned();
			CommodityDeclaration target = null;
			// Existing commodityDeclaration elements at positions i and above move up one place to
			// make room.
			target = (CommodityDeclaration) get_store().insert_element_user(COMMODITYDECLARATION, i);
			return target;
		}
	}

	/**
	 * Appends and returns a new empty value (as xml) as the last "commodityDeclaration" element
	 */
	public CommodityDeclaration addNewCommodityDeclaration()
	{
		synchronized (monitor())
		{
			check_orphaned();
			CommodityDeclaration target = null;
			// The returned element is empty; its content must be set through the returned object.
			target = (CommodityDeclaration) get_store().add_element_user(COMMODITYDECLARATION);
			return target;
		}
	}

	/**
	 * Removes the ith "commodityDeclaration" element
	 */
	public void removeCommodityDeclaration(int i)
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Elements after i move down one index, so any earlier index held by a caller may now
			// point at a different element.
			get_store().remove_element(COMMODITYDECLARATION, i);
		}
	}

	/**
	 * Gets the "ediBooking" element
	 */
	public EdiBooking getEdiBooking()
	{
		synchronized (monitor())
		{
			check_orphaned();
			EdiBooking target = null;
			// Only the first ediBooking child is read. An absent element gives null, unlike the
			// indexed getters of repeating elements, which throw.
			target = (EdiBooking) get_store().find_element_user(EDIBOOKING, 0);
			if (target == null)
			{
				return null;
			}
			return target;
		}
	}

	/**
	 * True if has "ediBooking" element
	 */
	public boolean isSetEdiBooking()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// A count test, so this is true when one or more ediBooking children exist.
			return get_store().count_elements(EDIBOOKING) != 0;
		}
	}

	/**
	 * Sets the "ediBooking" element
	 */
	public void setEdiBooking(EdiBooking ediBooking)
	{
		// The whole write, lookup included, is handed to the inherited helper at index 0, the same
		// occurrence getEdiBooking reads; this method takes no lock and makes no orphan check of
		// its own.
		generatedSetterHelperImpl(ediBooking, EDIBOOKING, 0, (short) 1);
	}

	/**
	 * Appends and returns a new empty value (as xml) as the "ediBooking" element
	 */
	public EdiBooking addNewEdiBooking()
	{
		synchronized (monitor())
		{
			check_orphaned();
			EdiBooking target = null;
			// add_element_user appends whether or not one already exists: calling this twice
			// leaves two ediBooking children, and getEdiBooking keeps returning the first.
			target = (EdiBooking) get_store().add_element_user(EDIBOOKING);
			return target;
		}
	}

	/**
	 * Unsets the "ediBooking" element
	 */
	public void unsetEdiBooking()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Removes only index 0; if several exist, the next one becomes the one getEdiBooking
			// returns.
			get_store().remove_element(EDIBOOKING, 0);
		}
	}

	/**
	 * Gets a List of "ediHazard" elements
	 */
	public List<EdiHazard> getEdiHazardList()
	{
		// Live view over the ediHazard children, delegating each operation to the indexed
		// accessors below.
		final class EdiHazardList extends AbstractList<EdiHazard>
		{
			@Override
			public EdiHazard get(int i) { return getEdiHazardArray(i); }

			@Override
			public EdiHazard set(int i, EdiHazard o)
			{
				EdiHazard old = getEdiHazardArray(i);
				setEdiHazardArray(i, o);
				return old;
			}

			/**
			 * Creates an empty ediHazard at i, then copies o into it; o itself never becomes part
			 * of the tree.
			 */
			@Override
			public void add(int i, EdiHazard o) { insertNewEdiHazard(i).set(o); }

			/**
			 * Reads before removing, so an invalid index throws with no change.
			 */
			@Override
			public EdiHazard remove(int i)
			{
				EdiHazard old = getEdiHazardArray(i);
				removeEdiHazard(i);
				return old;
			}

			@Override
			public int size() { return sizeOfEdiHazardArray(); }
		}

		synchronized (monitor())
		{
			check_orphaned();
			return new EdiHazardList();
		}
	}

	/**
	 * Gets array of all "ediHazard" elements
	 *
	 * @deprecated
	 */
	@Deprecated
	public EdiHazard[] getEdiHazardArray()
	{
		synchronized (monitor())
		{
			check_orphaned();
			java.util.List targetList = new java.util.ArrayList();
			// Collects every ediHazard child in document order into a new array on each call;
			// repeated calls return different arrays.
			get_store().find_all_element_users(EDIHAZARD, targetList);
			EdiHazard[] result = new EdiHazard[targetList.size()];
			targetList.toArray(result);
			return result;
		}
	}

	/**
	 * Gets ith "ediHazard" element
	 */
	public EdiHazard getEdiHazardArray(int i)
	{
		synchronized (monitor())
		{
			check_orphaned();
			EdiHazard target = null;
			// i is a position among ediHazard elements only; a missing position throws rather than
			// returning null.
			target = (EdiHazard) get_store().find_element_user(EDIHAZARD, i);
			if (target == null)
			{
				throw new IndexOutOfBoundsException();
			}
			return target;
		}
	}

	/**
	 * Returns number of "ediHazard" element
	 */
	public int sizeOfEdiHazardArray()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Counted anew on each call, never cached.
			return get_store().count_elements(EDIHAZARD);
		}
	}

	/**
	 * Sets array of all "ediHazard" element WARNING: This method is not atomicaly synchronized.
	 */
	public void setEdiHazardArray(EdiHazard[] ediHazardArray)
	{
		check_orphaned();
		// Replaces the whole run of ediHazard children through the inherited helper, without this
		// class's lock.
		arraySetterHelper(ediHazardArray, EDIHAZARD);
	}

	/**
	 * Sets ith "ediHazard" element
	 */
	public void setEdiHazardArray(int i, EdiHazard ediHazard)
	{
		synchronized (monitor())
		{
			check_orphaned();
			EdiHazard target = null;
			// The lookup must succeed before anything is written; an out-of-range i throws and
			// adds nothing.
			target = (EdiHazard) get_store().find_element_user(EDIHAZARD, i);
			if (target == null)
			{
				throw new IndexOutOfBoundsException();
			}
			// The argument's content is copied into the element already at i.
			target.set(ediHazard);
		}
	}

	/**
	 * Inserts and returns a new empty value (as xml) as the ith "ediHazard" element
	 */
	public EdiHazard insertNewEdiHazard(int i)
	{
		synchronized (monitor())
		{
			check_orphaned();
			EdiHazard target = null;
			// With [H0, H1], i = 2 inserts after H1 and i = 0 before H0; the new element starts
			// empty.
			target = (EdiHazard) get_store().insert_element_user(EDIHAZARD, i);
			return target;
		}
	}

	/**
	 * Appends and returns a new empty value (as xml) as the last "ediHazard" element
	 */
	public EdiHazard addNewEdiHazard()
	{
		synchronized (monitor())
		{
			check_orphaned();
			EdiHazard target = null;
			// The new empty element lands at index size-1 after the call.
			target = (EdiHazard) get_store().add_element_user(EDIHAZARD);
			return target;
		}
	}

	/**
	 * Removes the ith "ediHazard" element
	 */
	public void removeEdiHazard(int i)
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Following ediHazard elements shift down by one.
			get_store().remove_element(EDIHAZARD, i);
		}
	}

	/**
	 * Gets a List of "ediUnitCarrierVisit" elements
	 */
	public List<EdiCarrierVisit> getEdiUnitCarrierVisitList()
	{
		// Live view of ediUnitCarrierVisit children as EdiCarrierVisit objects; the element name
		// and the Java type name differ, and only the QName decides which children are included.
		final class EdiUnitCarrierVisitList extends AbstractList<EdiCarrierVisit>
		{
			@Override
			public EdiCarrierVisit get(int i) { return getEdiUnitCarrierVisitArray(i); }

			@Override
			public EdiCarrierVisit set(int i, EdiCarrierVisit o)
			{
				EdiCarrierVisit old = getEdiUnitCarrierVisitArray(i);
				setEdiUnitCarrierVisitArray(i, o);
				return old;
			}

			/**
			 * Appending through List.add(o) comes here with i equal to size().
			 */
			@Override
			public void add(int i, EdiCarrierVisit o) { insertNewEdiUnitCarrierVisit(i).set(o); }

			@Override
			public EdiCarrierVisit remove(int i)
			{
				EdiCarrierVisit old = getEdiUnitCarrierVisitArray(i);
				removeEdiUnitCarrierVisit(i);
				return old;
			}

			/**
			 * Reflects the store at call time; no count is cached in the view.
			 */
			@Override
			public int size() { return sizeOfEdiUnitCarrierVisitArray(); }
		}

		// The lock only covers the orphan check; the view relocks for each later call.
		synchronized (monitor())
		{
			check_orphaned();
			return new EdiUnitCarrierVisitList();
		}
	}

	/**
	 * Gets array of all "ediUnitCarrierVisit" elements
	 *
	 * @deprecated
	 */
	@Deprecated
	public EdiCarrierVisit[] getEdiUnitCarrierVisitArray()
	{
		synchronized (monitor())
		{
			check_orphaned();
			java.util.List targetList = new java.util.ArrayList();
			// Snapshot of all ediUnitCarrierVisit children; an empty result is a zero-length
			// array.
			get_store().find_all_element_users(EDIUNITCARRIERVISIT, targetList);
			EdiCarrierVisit[] result = new EdiCarrierVisit[targetList.size()];
			targetList.toArray(result);
			return result;
		}
	}

	/**
	 * Gets ith "ediUnitCarrierVisit" element
	 */
	public EdiCarrierVisit getEdiUnitCarrierVisitArray(int i)
	{
		synchronized (monitor())
		{
			check_orphaned();
			EdiCarrierVisit target = null;
			// Typed as EdiCarrierVisit, so the cast relies on the store having built these
			// children with the schema type for that interface.
			target = (EdiCarrierVisit) get_store().find_element_user(EDIUNITCARRIERVISIT, i);
			if (target == null)
			{
				throw new IndexOutOfBoundsException();
			}
			return target;
		}
	}

	/**
	 * Returns number of "ediUnitCarrierVisit" element
	 */
	public int sizeOfEdiUnitCarrierVisitArray()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Counts only ediUnitCarrierVisit children, whatever else the container holds.
			return get_store().count_elements(EDIUNITCARRIERVISIT);
		}
	}

	/**
	 * Sets array of all "ediUnitCarrierVisit" element WARNING: This method is not atomicaly synchronized.
	 */
	public void setEdiUnitCarrierVisitArray(EdiCarrierVisit[] ediUnitCarrierVisitArray)
	{
		check_orphaned();
		// Full replacement goes through the inherited helper, outside this class's lock.
		arraySetterHelper(ediUnitCarrierVisitArray, EDIUNITCARRIERVISIT);
	}

	/**
	 * Sets ith "ediUnitCarrierVisit" element
	 */
	public void setEdiUnitCarrierVisitArray(int i, EdiCarrierVisit ediUnitCarrierVisit)
	{
		synchronized (monitor())
		{
			check_orphaned();
			EdiCarrierVisit target = null;
			// A missing element at i throws rather than being created.
			target = (EdiCarrierVisit) get_store().find_element_user(EDIUNITCARRIERVISIT, i);
			if (target == null)
			{
				throw new IndexOutOfBoundsException();
			}
			target.set(ediUnitCarrierVisit);
		}
	}

	/**
	 * Inserts and returns a new empty value (as xml) as the ith "ediUnitCarrierVisit" element
	 */
	public EdiCarrierVisit insertNewEdiUnitCarrierVisit(int i)
	{
		synchronized (monitor())
		{
			check_orphaned();
			EdiCarrierVisit target = null;
			// Elements at i and above move up one place.
			target = (EdiCarrierVisit) get_store().insert_element_user(EDIUNITCARRIERVISIT, i);
			return target;
		}
	}

	/**
	 * Appends and returns a new empty value (as xml) as the last "ediUnitCarrierVisit" element
	 */
	public EdiCarrierVisit addNewEdiUnitCarrierVisit()
	{
		synchronized (monitor())
		{
			check_orphaned();
			EdiCarrierVisit target = null;
			// Appends after the last ediUnitCarrierVisit.
			target = (EdiCarrierVisit) get_store().add_element_user(EDIUNITCARRIERVISIT);
			return target;
		}
	}

	/**
	 * Removes the ith "ediUnitCarrierVisit" element
	 */
	public void removeEdiUnitCarrierVisit(int i)
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Later elements move down one index.
			get_store().remove_element(EDIUNITCARRIERVISIT, i);
		}
	}

	/**
	 * Gets a List of "ediActivityDateTime" elements
	 */
	public List<EdiActivityDateTime> getEdiActivityDateTimeList()
	{
		// Live view over the ediActivityDateTime children; every call is passed on to the indexed
		// accessors.
		final class EdiActivityDateTimeList extends AbstractList<EdiActivityDateTime>
		{
			@Override
			public EdiActivityDateTime get(int i) { return getEdiActivityDateTimeArray(i); }

			@Override
			public EdiActivityDateTime set(int i, EdiActivityDateTime o)
			{
				EdiActivityDateTime old = getEdiActivityDateTimeArray(i);
				setEdiActivityDateTimeArray(i, o);
				return old;
			}

			/**
			 * Two steps, create empty at i and then copy o in, each locking on its own.
			 */
			@Override
			public void add(int i, EdiActivityDateTime o) { insertNewEdiActivityDateTime(i).set(o); }

			@Override
			public EdiActivityDateTime remove(int i)
			{
				EdiActivityDateTime old = getEdiActivityDateTimeArray(i);
				removeEdiActivityDateTime(i);
				return old;
			}

			/**
			 * Counted from the store on each call.
			 */
			@Override
			public int size() { return sizeOfEdiActivityDateTimeArray(); }
		}

		synchronized (monitor())
		{
			check_orphaned();
			return new EdiActivityDateTimeList();
		}
	}

	/**
	 * Gets array of all "ediActivityDateTime" elements
	 *
	 * @deprecated
	 */
	@Deprecated
	public EdiActivityDateTime[] getEdiActivityDateTimeArray()
	{
		synchronized (monitor())
		{
			check_orphaned();
			java.util.List targetList = new java.util.ArrayList();
			// Fills a new array in document order; edits to the array itself don't reach the
			// document.
			get_store().find_all_element_users(EDIACTIVITYDATETIME, targetList);
			EdiActivityDateTime[] result = new EdiActivityDateTime[targetList.size()];
			targetList.toArray(result);
			return result;
		}
	}

	/**
	 * Gets ith "ediActivityDateTime" element
	 */
	public EdiActivityDateTime getEdiActivityDateTimeArray(int i)
	{
		synchronized (monitor())
		{
			check_orphaned();
			EdiActivityDateTime target = null;
			// Throws IndexOutOfBoundsException when no ediActivityDateTime exists at i.
			target = (EdiActivityDateTime) get_store().find_element_user(EDIACTIVITYDATETIME, i);
			if (target == null)
			{
				throw new IndexOutOfBoundsException();
			}
			return target;
		}
	}

	/**
	 * Returns number of "ediActivityDateTime" element
	 */
	public int sizeOfEdiActivityDateTimeArray()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Valid indexes for the accessors run from zero to this count minus one.
			return get_store().count_elements(EDIACTIVITYDATETIME);
		}
	}

	/**
	 * Sets array of all "ediActivityDateTime" element WARNING: This method is not atomicaly synchronized.
	 */
	public void setEdiActivityDateTimeArray(EdiActivityDateTime[] ediActivityDateTimeArray)
	{
		check_orphaned();
		// The inherited helper rewrites the whole sequence; this method holds no lock.
		arraySetterHelper(ediActivityDateTimeArray, EDIACTIVITYDATETIME);
	}

	/**
	 * Sets ith "ediActivityDateTime" element
	 */
	public void setEdiActivityDateTimeArray(int i, EdiActivityDateTime ediActivityDateTime)
	{
		synchronized (monitor())
		{
			check_orphaned();
			EdiActivityDateTime target = null;
			// Existing element must be present; set then copies the argument's content into it.
			target = (EdiActivityDateTime) get_store().find_element_user(EDIACTIVITYDATETIME, i);
			if (target == null)
			{
				throw new IndexOutOfBoundsException();
			}
			target.set(ediActivityDateTime);
		}
	}

	/**
	 * Inserts and returns a new empty value (as xml) as the ith "ediActivityDateTime" element
	 */
	public EdiActivityDateTime insertNewEdiActivityDateTime(int i)
	{
		synchronized (monitor())
		{
			check_orphaned();
			EdiActivityDateTime target = null;
			// The new empty element takes position i and shifts the rest.
			target = (EdiActivityDateTime) get_store().insert_element_user(EDIACTIVITYDATETIME, i);
			return target;
		}
	}

	/**
	 * Appends and returns a new empty value (as xml) as the last "ediActivityDateTime" element
	 */
	public EdiActivityDateTime addNewEdiActivityDateTime()
	{
		synchronized (monitor())
		{
			check_orphaned();
			EdiActivityDateTime target = null;
			// New element index equals the previous count.
			target = (EdiActivityDateTime) get_store().add_element_user(EDIACTIVITYDATETIME);
			return target;
		}
	}

	/**
	 * Removes the ith "ediActivityDateTime" element
	 */
	public void removeEdiActivityDateTime(int i)
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Later elements shift down one.
			get_store().remove_element(EDIACTIVITYDATETIME, i);
		}
	}

	/**
	 * Gets the "ediCommodity" element
	 */
	public EdiCommodity getEdiCommodity()
	{
		synchronized (monitor())
		{
			check_orphaned();
			EdiCommodity target = null;
			// Reads the first ediCommodity child only; null when there is none.
			target = (EdiCommodity) get_store().find_element_user(EDICOMMODITY, 0);
			if (target == null)
			{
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
		synchronized (monitor())
		{
			check_orphaned();
			// True for one or more occurrences.
			return get_store().count_elements(EDICOMMODITY) != 0;
		}
	}

	/**
	 * Sets the "ediCommodity" element
	 */
	public void setEdiCommodity(EdiCommodity ediCommodity)
	{
		// Delegates to the inherited helper at index 0, the occurrence the getter reads; no lock
		// or orphan check here.
		generatedSetterHelperImpl(ediCommodity, EDICOMMODITY, 0, (short) 1);
	}

	/**
	 * Appends and returns a new empty value (as xml) as the "ediCommodity" element
	 */
	public EdiCommodity addNewEdiCommodity()
	{
		synchronized (monitor())
		{
			check_orphaned();
			EdiCommodity target = null;
			// Appends even when an ediCommodity exists, which leaves a second one the getter never
			// returns.
			target = (EdiCommodity) get_store().add_element_user(EDICOMMODITY);
			return target;
		}
	}

	/**
	 * Unsets the "ediCommodity" element
	 */
	public void unsetEdiCommodity()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Removes the first occurrence only.
			get_store().remove_element(EDICOMMODITY, 0);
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
			// Reads the first ediFlexFields child, or null if absent.
			target = (EdiFlexFields) get_store().find_element_user(EDIFLEXFIELDS, 0);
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
			// A count test, true whenever any ediFlexFields child exists.
			return get_store().count_elements(EDIFLEXFIELDS) != 0;
		}
	}

	/**
	 * Sets the "ediFlexFields" element
	 */
	public void setEdiFlexFields(EdiFlexFields ediFlexFields)
	{
		// Written through the inherited helper at index 0, matching the getter.
		generatedSetterHelperImpl(ediFlexFields, EDIFLEXFIELDS, 0, (short) 1);
	}

	/**
	 * Appends and returns a new empty value (as xml) as the "ediFlexFields" element
	 */
	public EdiFlexFields addNewEdiFlexFields()
	{
		synchronized (monitor())
		{
			check_orphaned();
			EdiFlexFields target = null;
			// Appends a new empty element without checking for an existing one.
			target = (EdiFlexFields) get_store().add_element_user(EDIFLEXFIELDS);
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
			// Only index 0 is removed.
			get_store().remove_element(EDIFLEXFIELDS, 0);
		}
	}

	/**
	 * Gets the "ediActivityFacilityPort" element
	 */
	public Port getEdiActivityFacilityPort()
	{
		synchronized (monitor())
		{
			check_orphaned();
			Port target = null;
			// Typed as the shared Port interface, so only the ediActivityFacilityPort name ties
			// this value to its role; null when absent.
			target = (Port) get_store().find_element_user(EDIACTIVITYFACILITYPORT, 0);
			if (target == null)
			{
				return null;
			}
			return target;
		}
	}

	/**
	 * True if has "ediActivityFacilityPort" element
	 */
	public boolean isSetEdiActivityFacilityPort()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// True if one or more ediActivityFacilityPort children exist.
			return get_store().count_elements(EDIACTIVITYFACILITYPORT) != 0;
		}
	}

	/**
	 * Sets the "ediActivityFacilityPort" element
	 */
	public void setEdiActivityFacilityPort(Port ediActivityFacilityPort)
	{
		// Delegates to the inherited helper at index 0.
		generatedSetterHelperImpl(ediActivityFacilityPort, EDIACTIVITYFACILITYPORT, 0, (short) 1);
	}

	/**
	 * Appends and returns a new empty value (as xml) as the "ediActivityFacilityPort" element
	 */
	public Port addNewEdiActivityFacilityPort()
	{
		synchronized (monitor())
		{
			check_orphaned();
			Port target = null;
			// Appends another ediActivityFacilityPort even if one is present; the getter keeps
			// reading the first.
			target = (Port) get_store().add_element_user(EDIACTIVITYFACILITYPORT);
			return target;
		}
	}

	/**
	 * Unsets the "ediActivityFacilityPort" element
	 */
	public void unsetEdiActivityFacilityPort()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Removes the first occurrence only.
			get_store().remove_element(EDIACTIVITYFACILITYPORT, 0);
		}
	}

	/**
	 * Gets a List of "ediBillOfLading" elements
	 */
	public List<EdiBillOfLading> getEdiBillOfLadingList()
	{
		// Live view over the ediBillOfLading children, with the same delegation to indexed
		// accessors as the other lists.
		final class EdiBillOfLadingList extends AbstractList<EdiBillOfLading>
		{
			@Override
			public EdiBillOfLading get(int i) { return getEdiBillOfLadingArray(i); }

			@Override
			public EdiBillOfLading set(int i, EdiBillOfLading o)
			{
				EdiBillOfLading old = getEdiBillOfLadingArray(i);
				setEdiBillOfLadingArray(i, o);
				return old;
			}

			/**
			 * Insert at i, then copy o into the new element.
			 */
			@Override
			public void add(int i, EdiBillOfLading o) { insertNewEdiBillOfLading(i).set(o); }

			@Override
			public EdiBillOfLading remove(int i)
			{
				EdiBillOfLading old = getEdiBillOfLadingArray(i);
				removeEdiBillOfLading(i);
				return old;
			}

			@Override
			public int size() { return sizeOfEdiBillOfLadingArray(); }
		}

		synchronized (monitor())
		{
			check_orphaned();
			return new EdiBillOfLadingList();
		}
	}

	/**
	 * Gets array of all "ediBillOfLading" elements
	 *
	 * @deprecated
	 */
	@Deprecated
	public EdiBillOfLading[] getEdiBillOfLadingArray()
	{
		synchronized (monitor())
		{
			check_orphaned();
			java.util.List targetList = new java.util.ArrayList();
			// Snapshot of every ediBillOfLading child in document order.
			get_store().find_all_element_users(EDIBILLOFLADING, targetList);
			EdiBillOfLading[] result = new EdiBillOfLading[targetList.size()];
			targetList.toArray(result);
			return result;
		}
	}

	/**
	 * Gets ith "ediBillOfLading" element
	 */
	public EdiBillOfLading getEdiBillOfLadingArray(int i)
	{
		synchronized (monitor())
		{
			check_orphaned();
			EdiBillOfLading target = null;
			// A null lookup means i is past the end and becomes IndexOutOfBoundsException.
			target = (EdiBillOfLading) get_store().find_element_user(EDIBILLOFLADING, i);
			if (target == null)
			{
				throw new IndexOutOfBoundsException();
			}
			return target;
		}
	}

	/**
	 * Returns number of "ediBillOfLading" element
	 */
	public int sizeOfEdiBillOfLadingArray()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Counted fresh on each call.
			return get_store().count_elements(EDIBILLOFLADING);
		}
	}

	/**
	 * Sets array of all "ediBillOfLading" element WARNING: This method is not atomicaly synchronized.
	 */
	public void setEdiBillOfLadingArray(EdiBillOfLading[] ediBillOfLadingArray)
	{
		check_orphaned();
		// Whole-array replacement through the inherited helper, outside this class's lock.
		arraySetterHelper(ediBillOfLadingArray, EDIBILLOFLADING);
	}

	/**
	 * Sets ith "ediBillOfLading" element
	 */
	public void setEdiBillOfLadingArray(int i, EdiBillOfLading ediBillOfLading)
	{
		synchronized (monitor())
		{
			check_orphaned();
			EdiBillOfLading target = null;
			// Overwrites the content of the existing element at i; a missing one throws.
			target = (EdiBillOfLading) get_store().find_element_user(EDIBILLOFLADING, i);
			if (target == null)
			{
				throw new IndexOutOfBoundsException();
			}
			target.set(ediBillOfLading);
		}
	}

	/**
	 * Inserts and returns a new empty value (as xml) as the ith "ediBillOfLading" element
	 */
	public EdiBillOfLading insertNewEdiBillOfLading(int i)
	{
		synchronized (monitor())
		{
			check_orphaned();
			EdiBillOfLading target = null;
			// Shifts elements at i and above up one.
			target = (EdiBillOfLading) get_store().insert_element_user(EDIBILLOFLADING, i);
			return target;
		}
	}

	/**
	 * Appends and returns a new empty value (as xml) as the last "ediBillOfLading" element
	 */
	public EdiBillOfLading addNewEdiBillOfLading()
	{
		synchronized (monitor())
		{
			check_orphaned();
			EdiBillOfLading target = null;
			// Appended after the last ediBillOfLading.
			target = (EdiBillOfLading) get_store().add_element_user(EDIBILLOFLADING);
			return target;
		}
	}

	/**
	 * Removes the ith "ediBillOfLading" element
	 */
	public void removeEdiBillOfLading(int i)
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Later elements shift down.
			get_store().remove_element(EDIBILLOFLADING, i);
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
			// First ediImportDeliveryOrder child, or null when there is none.
			target = (EdiImportDeliveryOrder) get_store().find_element_user(EDIIMPORTDELIVERYORDER, 0);
			if (target == null)
			{
				return null;
			}
			return target;
		}
	}

	/**
	 * Sets the "ediImportDeliveryOrder" element
	 */
	public void setEdiImportDeliveryOrder(EdiImportDeliveryOrder ediImportDeliveryOrder)
	{
		// Written through the inherited helper at index 0, the position the getter reads.
		generatedSetterHelperImpl(ediImportDeliveryOrder, EDIIMPORTDELIVERYORDER, 0, (short) 1);
	}

	/**
	 * Appends and returns a new empty value (as xml) as the "ediImportDeliveryOrder" element
	 */
	public EdiImportDeliveryOrder addNewEdiImportDeliveryOrder()
	{
		synchronized (monitor())
		{
			check_orphaned();
			EdiImportDeliveryOrder target = null;
			// Appends unconditionally, so a second call leaves two elements and the getter still
			// reads the first.
			target = (EdiImportDeliveryOrder) get_store().add_element_user(EDIIMPORTDELIVERYORDER);
			return target;
		}
	}

	/**
	 * Gets the "ediWayBill" element
	 */
	public EdiWayBill getEdiWayBill()
	{
		synchronized (monitor())
		{
			check_orphaned();
			EdiWayBill target = null;
			// First ediWayBill child, or null when absent.
			target = (EdiWayBill) get_store().find_element_user(EDIWAYBILL, 0);
			if (target == null)
			{
				return null;
			}
			return target;
		}
	}

	/**
	 * True if has "ediWayBill" element
	 */
	public boolean isSetEdiWayBill()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// True for one or more ediWayBill children.
			return get_store().count_elements(EDIWAYBILL) != 0;
		}
	}

	/**
	 * Sets the "ediWayBill" element
	 */
	public void setEdiWayBill(EdiWayBill ediWayBill)
	{
		// Delegates to the inherited helper at index 0.
		generatedSetterHelperImpl(ediWayBill, EDIWAYBILL, 0, (short) 1);
	}

	/**
	 * Appends and returns a new empty value (as xml) as the "ediWayBill" element
	 */
	public EdiWayBill addNewEdiWayBill()
	{
		synchronized (monitor())
		{
			check_orphaned();
			EdiWayBill target = null;
			// Appends another element even when one exists.
			target = (EdiWayBill) get_store().add_element_user(EDIWAYBILL);
			return target;
		}
	}

	/**
	 * Unsets the "ediWayBill" element
	 */
	public void unsetEdiWayBill()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Removes index 0 only.
			get_store().remove_element(EDIWAYBILL, 0);
		}
	}

	/**
	 * Gets the "unitGkey" attribute
	 */
	public String getUnitGkey()
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			// find_attribute_user gives null when the attribute is absent, so null here means not
			// present, which is distinct from present with an empty string.
			target = (SimpleValue) get_store().find_attribute_user(UNITGKEY);
			if (target == null)
			{
				return null;
			}
			return target.getStringValue();
		}
	}

	/**
	 * Gets (as xml) the "unitGkey" attribute
	 */
	public XmlString xgetUnitGkey()
	{
		synchronized (monitor())
		{
			check_orphaned();
			XmlString target = null;
			// Returns the typed attribute object or null, with no string conversion, so the caller
			// can inspect the XML value directly.
			target = (XmlString) get_store().find_attribute_user(UNITGKEY);
			return target;
		}
	}

	/**
	 * True if has "unitGkey" attribute
	 */
	public boolean isSetUnitGkey()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Presence means the attribute node exists, even if its value is empty.
			return get_store().find_attribute_user(UNITGKEY) != null;
		}
	}

	/**
	 * Sets the "unitGkey" attribute
	 */
	public void setUnitGkey(String unitGkey)
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			// The attribute is created only when the lookup finds none, so repeated calls rewrite
			// one attribute.
			target = (SimpleValue) get_store().find_attribute_user(UNITGKEY);
			if (target == null)
			{
				target = (SimpleValue) get_store().add_attribute_user(UNITGKEY);
			}
			target.setStringValue(unitGkey);
		}
	}

	/**
	 * Sets (as xml) the "unitGkey" attribute
	 */
	public void xsetUnitGkey(XmlString unitGkey)
	{
		synchronized (monitor())
		{
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().find_attribute_user(UNITGKEY);
			if (target == null)
			{
				target = (XmlString) get_store().add_attribute_user(UNITGKEY);
			}
			// Copies the XmlString's value into this object's own attribute; the argument stays a
			// separate object.
			target.set(unitGkey);
		}
	}

	/**
	 * Unsets the "unitGkey" attribute
	 */
	public void unsetUnitGkey()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Afterwards getUnitGkey returns null and isSetUnitGkey returns false.
			get_store().remove_attribute(UNITGKEY);
		}
	}

	/**
	 * Gets the "fromYardPosition" attribute
	 */
	public String getFromYardPosition()
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			// Null when the attribute is absent; otherwise its text value.
			target = (SimpleValue) get_store().find_attribute_user(FROMYARDPOSITION);
			if (target == null)
			{
				return null;
			}
			return target.getStringValue();
		}
	}

	/**
	 * Gets (as xml) the "fromYardPosition" attribute
	 */
	public XmlString xgetFromYardPosition()
	{
		synchronized (monitor())
		{
			check_orphaned();
			XmlString target = null;
			// Typed access to the same attribute; null when absent.
			target = (XmlString) get_store().find_attribute_user(FROMYARDPOSITION);
			return target;
		}
	}

	/**
	 * True if has "fromYardPosition" attribute
	 */
	public boolean isSetFromYardPosition()
	{
		synchronized (monitor())
		{
			check_orphaned();
			return get_store().find_attribute_user(FROMYARDPOSITION) != null;
		}
	}

	/**
	 * Sets the "fromYardPosition" attribute
	 */
	public void setFromYardPosition(String fromYardPosition)
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			// Looks up first and creates only if absent, so one attribute is kept.
			target = (SimpleValue) get_store().find_attribute_user(FROMYARDPOSITION);
			if (target == null)
			{
				target = (SimpleValue) get_store().add_attribute_user(FROMYARDPOSITION);
			}
			target.setStringValue(fromYardPosition);
		}
	}

	/**
	 * Sets (as xml) the "fromYardPosition" attribute
	 */
	public void xsetFromYardPosition(XmlString fromYardPosition)
	{
		synchronized (monitor())
		{
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().find_attribute_user(FROMYARDPOSITION);
			if (target == null)
			{
				target = (XmlString) get_store().add_attribute_user(FROMYARDPOSITION);
			}
			// Copies the given value into the attribute, creating it first when needed.
			target.set(fromYardPosition);
		}
	}

	/**
	 * Unsets the "fromYardPosition" attribute
	 */
	public void unsetFromYardPosition()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Removes the attribute; later reads return null.
			get_store().remove_attribute(FROMYARDPOSITION);
		}
	}

	/**
	 * Gets the "toYardPosition" attribute
	 */
	public String getToYardPosition()
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			// Null distinguishes an absent toYardPosition from an empty one.
			target = (SimpleValue) get_store().find_attribute_user(TOYARDPOSITION);
			if (target == null)
			{
				return null;
			}
			return target.getStringValue();
		}
	}

	/**
	 * Gets (as xml) the "toYardPosition" attribute
	 */
	public XmlString xgetToYardPosition()
	{
		synchronized (monitor())
		{
			check_orphaned();
			XmlString target = null;
			// Live XmlString for the attribute, or null.
			target = (XmlString) get_store().find_attribute_user(TOYARDPOSITION);
			return target;
		}
	}

	/**
	 * True if has "toYardPosition" attribute
	 */
	public boolean isSetToYardPosition()
	{
		synchronized (monitor())
		{
			check_orphaned();
			return get_store().find_attribute_user(TOYARDPOSITION) != null;
		}
	}

	/**
	 * Sets the "toYardPosition" attribute
	 */
	public void setToYardPosition(String toYardPosition)
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			// Finds or creates the attribute, then writes the text.
			target = (SimpleValue) get_store().find_attribute_user(TOYARDPOSITION);
			if (target == null)
			{
				target = (SimpleValue) get_store().add_attribute_user(TOYARDPOSITION);
			}
			target.setStringValue(toYardPosition);
		}
	}

	/**
	 * Sets (as xml) the "toYardPosition" attribute
	 */
	public void xsetToYardPosition(XmlString toYardPosition)
	{
		synchronized (monitor())
		{
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().find_attribute_user(TOYARDPOSITION);
			if (target == null)
			{
				target = (XmlString) get_store().add_attribute_user(TOYARDPOSITION);
			}
			// Value copied from the argument into this container's attribute.
			target.set(toYardPosition);
		}
	}

	/**
	 * Unsets the "toYardPosition" attribute
	 */
	public void unsetToYardPosition()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// After removal, isSetToYardPosition returns false.
			get_store().remove_attribute(TOYARDPOSITION);
		}
	}

	/**
	 * Gets the "routingPinNbr" attribute
	 */
	public String getRoutingPinNbr()
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			// Text of routingPinNbr, or null if absent.
			target = (SimpleValue) get_store().find_attribute_user(ROUTINGPINNBR);
			if (target == null)
			{
				return null;
			}
			return target.getStringValue();
		}
	}

	/**
	 * Gets (as xml) the "routingPinNbr" attribute
	 */
	public XmlString xgetRoutingPinNbr()
	{
		synchronized (monitor())
		{
			check_orphaned();
			XmlString target = null;
			// Typed view of the same attribute, or null.
			target = (XmlString) get_store().find_attribute_user(ROUTINGPINNBR);
			return target;
		}
	}

	/**
	 * True if has "routingPinNbr" attribute
	 */
	public boolean isSetRoutingPinNbr()
	{
		synchronized (monitor())
		{
			check_orphaned();
			return get_store().find_attribute_user(ROUTINGPINNBR) != null;
		}
	}

	/**
	 * Sets the "routingPinNbr" attribute
	 */
	public void setRoutingPinNbr(String routingPinNbr)
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			// Creates the attribute only on the first write.
			target = (SimpleValue) get_store().find_attribute_user(ROUTINGPINNBR);
			if (target == null)
			{
				target = (SimpleValue) get_store().add_attribute_user(ROUTINGPINNBR);
			}
			target.setStringValue(routingPinNbr);
		}
	}

	/**
	 * Sets (as xml) the "routingPinNbr" attribute
	 */
	public void xsetRoutingPinNbr(XmlString routingPinNbr)
	{
		synchronized (monitor())
		{
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().find_attribute_user(ROUTINGPINNBR);
			if (target == null)
			{
				target = (XmlString) get_store().add_attribute_user(ROUTINGPINNBR);
			}
			// Copies the argument's value; the argument stays detached from this container.
			target.set(routingPinNbr);
		}
	}

	/**
	 * Unsets the "routingPinNbr" attribute
	 */
	public void unsetRoutingPinNbr()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Removes routingPinNbr; the getter then returns null.
			get_store().remove_attribute(ROUTINGPINNBR);
		}
	}

	/**
	 * Gets the "appointmentNbr" attribute
	 */
	public String getAppointmentNbr()
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			// Text of appointmentNbr, or null when missing.
			target = (SimpleValue) get_store().find_attribute_user(APPOINTMENTNBR);
			if (target == null)
			{
				return null;
			}
			return target.getStringValue();
		}
	}

	/**
	 * Gets (as xml) the "appointmentNbr" attribute
	 */
	public XmlString xgetAppointmentNbr()
	{
		synchronized (monitor())
		{
			check_orphaned();
			XmlString target = null;
			// Typed XmlString, or null when missing.
			target = (XmlString) get_store().find_attribute_user(APPOINTMENTNBR);
			return target;
		}
	}

	/**
	 * True if has "appointmentNbr" attribute
	 */
	public boolean isSetAppointmentNbr()
	{
		synchronized (monitor())
		{
			check_orphaned();
			return get_store().find_attribute_user(APPOINTMENTNBR) != null;
		}
	}

	/**
	 * Sets the "appointmentNbr" attribute
	 */
	public void setAppointmentNbr(String appointmentNbr)
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			// Find-or-create keeps a single attribute across repeated calls.
			target = (SimpleValue) get_store().find_attribute_user(APPOINTMENTNBR);
			if (target == null)
			{
				target = (SimpleValue) get_store().add_attribute_user(APPOINTMENTNBR);
			}
			target.setStringValue(appointmentNbr);
		}
	}

	/**
	 * Sets (as xml) the "appointmentNbr" attribute
	 */
	public void xsetAppointmentNbr(XmlString appointmentNbr)
	{
		synchronized (monitor())
		{
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().find_attribute_user(APPOINTMENTNBR);
			if (target == null)
			{
				target = (XmlString) get_store().add_attribute_user(APPOINTMENTNBR);
			}
			// Copies the argument's value into the attribute.
			target.set(appointmentNbr);
		}
	}

	/**
	 * Unsets the "appointmentNbr" attribute
	 */
	public void unsetAppointmentNbr()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Removes appointmentNbr from the element.
			get_store().remove_attribute(APPOINTMENTNBR);
		}
	}

	/**
	 * Gets the "lastFreeDayForStorage" attribute
	 */
	public Calendar getLastFreeDayForStorage()
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			// Null means the attribute is absent; the value is not parsed in that case.
			target = (SimpleValue) get_store().find_attribute_user(LASTFREEDAYFORSTORAGE);
			if (target == null)
			{
				return null;
			}
			// Converts the stored date text to a Calendar through SimpleValue at each call.
			return target.getCalendarValue();
		}
	}

	/**
	 * Gets (as xml) the "lastFreeDayForStorage" attribute
	 */
	public XmlDate xgetLastFreeDayForStorage()
	{
		synchronized (monitor())
		{
			check_orphaned();
			XmlDate target = null;
			// Typed as XmlDate, matching the date schema type of this attribute; null when absent.
			target = (XmlDate) get_store().find_attribute_user(LASTFREEDAYFORSTORAGE);
			return target;
		}
	}

	/**
	 * True if has "lastFreeDayForStorage" attribute
	 */
	public boolean isSetLastFreeDayForStorage()
	{
		synchronized (monitor())
		{
			check_orphaned();
			return get_store().find_attribute_user(LASTFREEDAYFORSTORAGE) != null;
		}
	}

	/**
	 * Sets the "lastFreeDayForStorage" attribute
	 */
	public void setLastFreeDayForStorage(Calendar lastFreeDayForStorage)
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			// Finds or creates the attribute before writing the Calendar value.
			target = (SimpleValue) get_store().find_attribute_user(LASTFREEDAYFORSTORAGE);
			if (target == null)
			{
				target = (SimpleValue) get_store().add_attribute_user(LASTFREEDAYFORSTORAGE);
			}
			// The Calendar is converted to the attribute's date text on write.
			target.setCalendarValue(lastFreeDayForStorage);
		}
	}

	/**
	 * Sets (as xml) the "lastFreeDayForStorage" attribute
	 */
	public void xsetLastFreeDayForStorage(XmlDate lastFreeDayForStorage)
	{
		synchronized (monitor())
		{
			check_orphaned();
			XmlDate target = null;
			target = (XmlDate) get_store().find_attribute_user(LASTFREEDAYFORSTORAGE);
			if (target == null)
			{
				target = (XmlDate) get_store().add_attribute_user(LASTFREEDAYFORSTORAGE);
			}
			// Copies the XmlDate's value into this container's attribute.
			target.set(lastFreeDayForStorage);
		}
	}

	/**
	 * Unsets the "lastFreeDayForStorage" attribute
	 */
	public void unsetLastFreeDayForStorage()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// After removal the Calendar getter returns null.
			get_store().remove_attribute(LASTFREEDAYFORSTORAGE);
		}
	}

	/**
	 * Gets the "lastFreeDayForPower" attribute
	 */
	public Calendar getLastFreeDayForPower()
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			// Null when lastFreeDayForPower is absent.
			target = (SimpleValue) get_store().find_attribute_user(LASTFREEDAYFORPOWER);
			if (target == null)
			{
				return null;
			}
			return target.getCalendarValue();
		}
	}

	/**
	 * Gets (as xml) the "lastFreeDayForPower" attribute
	 */
	public XmlDate xgetLastFreeDayForPower()
	{
		synchronized (monitor())
		{
			check_orphaned();
			XmlDate target = null;
			// Typed XmlDate view, or null.
			target = (XmlDate) get_store().find_attribute_user(LASTFREEDAYFORPOWER);
			return target;
		}
	}

	/**
	 * True if has "lastFreeDayForPower" attribute
	 */
	public boolean isSetLastFreeDayForPower()
	{
		synchronized (monitor())
		{
			check_orphaned();
			return get_store().find_attribute_user(LASTFREEDAYFORPOWER) != null;
		}
	}

	/**
	 * Sets the "lastFreeDayForPower" attribute
	 */
	public void setLastFreeDayForPower(Calendar lastFreeDayForPower)
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			// Creates the attribute only if none exists yet.
			target = (SimpleValue) get_store().find_attribute_user(LASTFREEDAYFORPOWER);
			if (target == null)
			{
				target = (SimpleValue) get_store().add_attribute_user(LASTFREEDAYFORPOWER);
			}
			target.setCalendarValue(lastFreeDayForPower);
		}
	}

	/**
	 * Sets (as xml) the "lastFreeDayForPower" attribute
	 */
	public void xsetLastFreeDayForPower(XmlDate lastFreeDayForPower)
	{
		synchronized (monitor())
		{
			check_orphaned();
			XmlDate target = null;
			target = (XmlDate) get_store().find_attribute_user(LASTFREEDAYFORPOWER);
			if (target == null)
			{
				target = (XmlDate) get_store().add_attribute_user(LASTFREEDAYFORPOWER);
			}
			// Value copied from the given XmlDate.
			target.set(lastFreeDayForPower);
		}
	}

	/**
	 * Unsets the "lastFreeDayForPower" attribute
	 */
	public void unsetLastFreeDayForPower()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Removes lastFreeDayForPower.
			get_store().remove_attribute(LASTFREEDAYFORPOWER);
		}
	}

	/**
	 * Gets the "lastFreeDayForLineStorage" attribute
	 */
	public Calendar getLastFreeDayForLineStorage()
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			// Null when lastFreeDayForLineStorage is absent; otherwise its date as a Calendar.
			target = (SimpleValue) get_store().find_attribute_user(LASTFREEDAYFORLINESTORAGE);
			if (target == null)
			{
				return null;
			}
			return target.getCalendarValue();
		}
	}

	/**
	 * Gets (as xml) the "lastFreeDayForLineStorage" attribute
	 */
	public XmlDate xgetLastFreeDayForLineStorage()
	{
		synchronized (monitor())
		{
			check_orphaned();
			XmlDate target = null;
			// Typed XmlDate view, or null when absent.
			target = (XmlDate) get_store().find_attribute_user(LASTFREEDAYFORLINESTORAGE);
			return target;
		}
	}

	/**
	 * True if has "lastFreeDayForLineStorage" attribute
	 */
	public boolean isSetLastFreeDayForLineStorage()
	{
		synchronized (monitor())
		{
			check_orphaned();
			return get_store().find_attribute_user(LASTFREEDAYFORLINESTORAGE) != null;
		}
	}

	/**
	 * Sets the "lastFreeDayForLineStorage" attribute
	 */
	public void setLastFreeDayForLineStorage(Calendar lastFreeDayForLineStorage)
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			// Find-or-create, then the Calendar is written as the attribute's date value.
			target = (SimpleValue) get_store().find_attribute_user(LASTFREEDAYFORLINESTORAGE);
			if (target == null)
			{
				target = (SimpleValue) get_store().add_attribute_user(LASTFREEDAYFORLINESTORAGE);
			}
			target.setCalendarValue(lastFreeDayForLineStorage);
		}
	}

	/**
	 * Sets (as xml) the "lastFreeDayForLineStorage" attribute
	 */
	public void xsetLastFreeDayForLineStorage(XmlDate lastFreeDayForLineStorage)
	{
		synchronized (monitor())
		{
			check_orphaned();
			XmlDate target = null;
			target = (XmlDate) get_store().find_attribute_user(LASTFREEDAYFORLINESTORAGE);
			if (target == null)
			{
				target = (XmlDate) get_store().add_attribute_user(LASTFREEDAYFORLINESTORAGE);
			}
			// Copies the argument's date into the attribute, creating it first when absent.
			target.set(lastFreeDayForLineStorage);
		}
	}

	/**
	 * Unsets the "lastFreeDayForLineStorage" attribute
	 */
	public void unsetLastFreeDayForLineStorage()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Removes lastFreeDayForLineStorage; isSetLastFreeDayForLineStorage then returns
			// false.
			get_store().remove_attribute(LASTFREEDAYFORLINESTORAGE);
		}
	}
}
