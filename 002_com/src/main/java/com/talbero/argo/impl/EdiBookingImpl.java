/*
 * Binds one booking record held in an XML tree to typed Java accessors. Each getter, setter, isSet
 * and unset call becomes a lookup, insert or removal on the store returned by get_store(), keyed
 * by one of the QName constants below. The repeating specialStowInstructions children are reached
 * by index, through a live List view, or as an array. Single child elements always sit at index 0,
 * and attributes are found by name alone. Nearly every accessor takes monitor() and calls
 * check_orphaned() before touching the store. The nested static classes are the value types for
 * the union-typed attributes and for the three location elements.
 */
package com.talbero.argo.impl;

import com.talbero.argo.BookingAgent;
import com.talbero.argo.EdiBooking;
import com.talbero.argo.EqoOrderPurpose;
import com.talbero.argo.SpecialStowInstruction;
import com.talbero.argo.XmlBoolean;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.JavaGDateHolderEx;
import org.apache.xmlbeans.impl.values.JavaStringHolderEx;

/**
 * Declares only the booking's own child elements and attributes. monitor(), get_store(),
 * check_orphaned(), arraySetterHelper and generatedSetterHelperImpl are not defined here; they are
 * reached through the EdiDynamicFlexFieldsImpl superclass chain, and every method below depends on
 * them.
 */
public class EdiBookingImpl extends EdiDynamicFlexFieldsImpl implements EdiBooking
{
	/**
	 * Fixed serialization version. An instance serialized under a different value will not
	 * deserialize into this class, so change it only when the serialized form really changes.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Receives the schema type that describes a booking element and passes it up unchanged. No
	 * extra state is set up here, so all of the object's contents live in its store and are
	 * reached only through the accessors below.
	 */
	public EdiBookingImpl(SchemaType sType)
	{
		super(sType);
	}

	/**
	 * Every lookup compares the full QName, both the namespace URI and the local part, with the
	 * names in the store. Each local part must therefore match the schema spelling exactly. A
	 * misspelled one makes the getters return null and isSet return false instead of raising an
	 * error.
	 */
	private static final QName SPECIALSTOWINSTRUCTIONS$0 =
			new QName("http://www.talbero.com/argo", "specialStowInstructions");
	private static final QName EDIBOOKINGAGENT$2 =
			new QName("http://www.talbero.com/argo", "ediBookingAgent");
	private static final QName EMPTYPICKUPLOCATION$4 =
			new QName("http://www.talbero.com/argo", "emptyPickupLocation");
	private static final QName STUFFINGLOCATION$6 =
			new QName("http://www.talbero.com/argo", "stuffingLocation");
	private static final QName FULLRETURNLOCATION$8 =
			new QName("http://www.talbero.com/argo", "fullReturnLocation");
	private static final QName EQOORDERPURPOSE$10 =
			new QName("http://www.talbero.com/argo", "eqoOrderPurpose");
	/**
	 * The eqoOrderPurpose and edoDepartureOrderPurpose elements are two distinct names that map to
	 * the same EqoOrderPurpose Java type. Only the QName tells them apart in the store, so mixing
	 * up the two constants would silently read or write the wrong element.
	 */
	private static final QName EDODEPARTUREORDERPURPOSE$12 =
			new QName("http://www.talbero.com/argo", "edoDepartureOrderPurpose");
	/**
	 * From bookingNbr on, the names are used with the store's attribute calls
	 * (find_attribute_user, add_attribute_user, remove_attribute) rather than its element calls.
	 * No index is needed because XML allows at most one attribute of a given name on an element.
	 */
	private static final QName BOOKINGNBR$14 =
			new QName("http://www.talbero.com/argo", "bookingNbr");
	private static final QName BOOKINGCATEGORY$16 =
			new QName("http://www.talbero.com/argo", "bookingCategory");
	private static final QName ARRIVALORDERNBR$18 =
			new QName("http://www.talbero.com/argo", "arrivalOrderNbr");
	private static final QName EXPORTREFERENCENBR$20 =
			new QName("http://www.talbero.com/argo", "exportReferenceNbr");
	private static final QName SOURCE$22 =
			new QName("http://www.talbero.com/argo", "source");
	private static final QName DESTINATION$24 =
			new QName("http://www.talbero.com/argo", "destination");
	private static final QName FREIGHTKIND$26 =
			new QName("http://www.talbero.com/argo", "freightKind");
	/**
	 * The three delivery dates are union types whose members hold a date and a string. That is why
	 * their plain getters and setters deal in Object rather than a concrete Java type.
	 */
	private static final QName ESTIMATEDDELIVERYDATE$28 =
			new QName("http://www.talbero.com/argo", "estimatedDeliveryDate");
	private static final QName EARLIESTDELIVERYDATE$30 =
			new QName("http://www.talbero.com/argo", "earliestDeliveryDate");
	private static final QName LATESTDELIVERYDATE$32 =
			new QName("http://www.talbero.com/argo", "latestDeliveryDate");
	private static final QName BOOKINGHANDLINGINSTRUCTIONS$34 =
			new QName("http://www.talbero.com/argo", "bookingHandlingInstructions");
	/**
	 * The four flags use the XmlBoolean type imported from the schema's own package. Their plain
	 * getters and setters likewise deal in Object.
	 */
	private static final QName ISOVERRIDECUTOFF$36 =
			new QName("http://www.talbero.com/argo", "isOverrideCutOff");
	private static final QName ISOVERRIDECUTOFFFORRAIL$38 =
			new QName("http://www.talbero.com/argo", "isOverrideCutOffForRail");
	private static final QName ISHOLDPARTIAL$40 =
			new QName("http://www.talbero.com/argo", "isHoldPartial");
	private static final QName ISPREVENTTYPESUBST$42 =
			new QName("http://www.talbero.com/argo", "isPreventTypeSubst");

	/**
	 * Gets a List of "specialStowInstructions" elements
	 */
	public java.util.List<SpecialStowInstruction> getSpecialStowInstructionsList()
	{
		// monitor() yields the lock of the store this object lives in, not a lock on this
		// instance. Accessors on any object in the same tree therefore serialize on one lock.
		synchronized (monitor())
		{
			// check_orphaned() throws when this object is no longer attached to its tree, for
			// example after its element was removed. A stale reference then fails here instead of
			// reading or writing a dead node.
			check_orphaned();
			// A live view, not a copy. It holds no elements of its own, and every call goes back
			// to the store through the indexed accessors, so changes made through the view and
			// through those accessors are visible to each other at once. AbstractList needs only
			// get and size; overriding set, add and remove makes the view modifiable.
			// AbstractList's add(o) appends by calling add(size(), o).
			class SpecialStowInstructionsList extends java.util.AbstractList<SpecialStowInstruction>
			{
				public SpecialStowInstruction get(int i)
				{
					// Each delegated call takes the monitor again, so the lock is not held from
					// one list call to the next. An index with no element makes the array accessor
					// throw IndexOutOfBoundsException, which is the exception List callers expect.
					return EdiBookingImpl.this.getSpecialStowInstructionsArray(i);
				}

				public SpecialStowInstruction set(int i, SpecialStowInstruction o)
				{
					// The element at i is fetched first, so a missing index throws before anything
					// is written. The content of o is then written into the element already stored
					// at i; o itself is not placed in the tree.
					SpecialStowInstruction old = EdiBookingImpl.this.getSpecialStowInstructionsArray(i);
					EdiBookingImpl.this.setSpecialStowInstructionsArray(i, o);
					return old;
				}

				public void add(int i, SpecialStowInstruction o)
				{
					// Inserts a fresh empty element at position i, then copies o into it. With
					// three instructions, add(1, x) makes x the second element, the former second
					// and third move to positions 2 and 3, and size() returns 4.
					EdiBookingImpl.this.insertNewSpecialStowInstructions(i).set(o);
				}

				public SpecialStowInstruction remove(int i)
				{
					// The element is read before removal so that it can be returned. Once removed
					// it is detached from the tree, so later calls on it that check for orphaning
					// will throw.
					SpecialStowInstruction old = EdiBookingImpl.this.getSpecialStowInstructionsArray(i);
					EdiBookingImpl.this.removeSpecialStowInstructions(i);
					return old;
				}

				public int size()
				{
					// Counts the matching child elements in the store on every call. Nothing is
					// cached, so the size always follows the current tree, including changes made
					// outside this view.
					return EdiBookingImpl.this.sizeOfSpecialStowInstructionsArray();
				}

			}

			// Returns a new view object on each call. Views obtained earlier keep working, because
			// the only state they hold is the reference to this booking.
			return new SpecialStowInstructionsList();
		}
	}

	/**
	 * Gets array of all "specialStowInstructions" elements
	 *
	 * @deprecated
	 */
	@Deprecated
	public SpecialStowInstruction[] getSpecialStowInstructionsArray()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// A raw list that the store fills with every specialStowInstructions child, in
			// document order.
			java.util.List targetList = new java.util.ArrayList();
			get_store().find_all_element_users(SPECIALSTOWINSTRUCTIONS$0, targetList);
			// The array is sized from the list so that toArray fills it in place. Each call
			// returns a fresh snapshot, but its entries are the stored element objects themselves.
			// Editing an entry therefore edits the tree, while elements added or removed later do
			// not show up in the array.
			SpecialStowInstruction[] result = new SpecialStowInstruction[targetList.size()];
			targetList.toArray(result);
			return result;
		}
	}

	/**
	 * Gets ith "specialStowInstructions" element
	 */
	public SpecialStowInstruction getSpecialStowInstructionsArray(int i)
	{
		synchronized (monitor())
		{
			check_orphaned();
			SpecialStowInstruction target = null;
			// The store returns null when there is no child at i, for example when i equals
			// sizeOfSpecialStowInstructionsArray(). That null becomes IndexOutOfBoundsException,
			// so callers never receive a null instruction from this method.
			target = (SpecialStowInstruction) get_store().find_element_user(SPECIALSTOWINSTRUCTIONS$0, i);
			if (target == null)
			{
				throw new IndexOutOfBoundsException();
			}
			return target;
		}
	}

	/**
	 * Returns number of "specialStowInstructions" element
	 */
	public int sizeOfSpecialStowInstructionsArray()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// The count is taken under the same lock as the other accessors. It matches the tree
			// at that moment but can be stale once the lock is released, so do not rely on it
			// across separate calls from several threads.
			return get_store().count_elements(SPECIALSTOWINSTRUCTIONS$0);
		}
	}

	/**
	 * Sets array of all "specialStowInstructions" element
	 */
	public void setSpecialStowInstructionsArray(SpecialStowInstruction[] specialStowInstructionsArray)
	{
		check_orphaned();
		// arraySetterHelper makes the specialStowInstructions children follow the array, replacing
		// what was there, in both their number and their contents, in array order.
		arraySetterHelper(specialStowInstructionsArray, SPECIALSTOWINSTRUCTIONS$0);
	}

	/**
	 * Sets ith "specialStowInstructions" element
	 */
	public void setSpecialStowInstructionsArray(int i, SpecialStowInstruction specialStowInstructions)
	{
		synchronized (monitor())
		{
			check_orphaned();
			SpecialStowInstruction target = null;
			// Unlike insertNewSpecialStowInstructions, this only overwrites an existing position.
			// A missing index throws rather than growing the sequence. The stored element keeps
			// its place and takes on the content of the argument.
			target = (SpecialStowInstruction) get_store().find_element_user(SPECIALSTOWINSTRUCTIONS$0, i);
			if (target == null)
			{
				throw new IndexOutOfBoundsException();
			}
			target.set(specialStowInstructions);
		}
	}

	/**
	 * Inserts and returns a new empty value (as xml) as the ith "specialStowInstructions" element
	 */
	public SpecialStowInstruction insertNewSpecialStowInstructions(int i)
	{
		synchronized (monitor())
		{
			check_orphaned();
			SpecialStowInstruction target = null;
			// Every element at or after i moves up by one. Inserting at the current count places
			// the new element last. The element returned is empty and already attached, so the
			// caller fills it in place.
			target = (SpecialStowInstruction) get_store().insert_element_user(SPECIALSTOWINSTRUCTIONS$0, i);
			return target;
		}
	}

	/**
	 * Appends and returns a new empty value (as xml) as the last "specialStowInstructions" element
	 */
	public SpecialStowInstruction addNewSpecialStowInstructions()
	{
		synchronized (monitor())
		{
			check_orphaned();
			SpecialStowInstruction target = null;
			// Appends after the last existing instruction and returns the attached empty element.
			// There is no index here, so unlike the indexed calls it cannot fail on position.
			target = (SpecialStowInstruction) get_store().add_element_user(SPECIALSTOWINSTRUCTIONS$0);
			return target;
		}
	}

	/**
	 * Removes the ith "specialStowInstructions" element
	 */
	public void removeSpecialStowInstructions(int i)
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Removes by position, and the later elements move down by one. For example, removing
			// indexes 0, 1 and 2 in turn from a list of four removes the original first, third and
			// what became the third again. A loop must keep the index fixed or run from high to
			// low.
			get_store().remove_element(SPECIALSTOWINSTRUCTIONS$0, i);
		}
	}

	/**
	 * Gets the "ediBookingAgent" element
	 */
	public BookingAgent getEdiBookingAgent()
	{
		synchronized (monitor())
		{
			check_orphaned();
			BookingAgent target = null;
			// A single child element is always read at index 0. If more than one ediBookingAgent
			// were present, this getter would see only the first.
			target = (BookingAgent) get_store().find_element_user(EDIBOOKINGAGENT$2, 0);
			if (target == null)
			{
				return null;
			}
			return target;
		}
	}

	/**
	 * True if has "ediBookingAgent" element
	 */
	public boolean isSetEdiBookingAgent()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Presence is counted rather than fetched, so the method reports true for an agent
			// element that exists but is empty.
			return get_store().count_elements(EDIBOOKINGAGENT$2) != 0;
		}
	}

	/**
	 * Sets the "ediBookingAgent" element
	 */
	public void setEdiBookingAgent(BookingAgent ediBookingAgent)
	{
		// generatedSetterHelperImpl with kind 1 handles the single-element case. It uses the
		// element at index 0 when there is one and adds one otherwise, then copies the argument's
		// content into it. Repeated calls therefore update the same agent and never add a second
		// one.
		generatedSetterHelperImpl(ediBookingAgent, EDIBOOKINGAGENT$2, 0, (short) 1);
	}

	/**
	 * Appends and returns a new empty value (as xml) as the last "ediBookingAgent" element
	 */
	public BookingAgent addNewEdiBookingAgent()
	{
		synchronized (monitor())
		{
			check_orphaned();
			BookingAgent target = null;
			// Always appends without looking for an existing agent. Once isSetEdiBookingAgent() is
			// true, a call here adds a second element, whereas setEdiBookingAgent reuses the
			// first.
			target = (BookingAgent) get_store().add_element_user(EDIBOOKINGAGENT$2);
			return target;
		}
	}

	/**
	 * Unsets the "ediBookingAgent" element
	 */
	public void unsetEdiBookingAgent()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Removes only the first ediBookingAgent, at index 0. Any further agents added through
			// addNewEdiBookingAgent stay in place, and the next of them becomes the one the getter
			// sees.
			get_store().remove_element(EDIBOOKINGAGENT$2, 0);
		}
	}

	/**
	 * Gets the "emptyPickupLocation" element
	 */
	public String getEmptyPickupLocation()
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			// Reads the element's text through its SimpleValue view. A null result means the
			// element is absent, not that it has no text.
			target = (SimpleValue) get_store().find_element_user(EMPTYPICKUPLOCATION$4, 0);
			if (target == null)
			{
				return null;
			}
			return target.getStringValue();
		}
	}

	/**
	 * Gets (as xml) the "emptyPickupLocation" element
	 */
	public EmptyPickupLocation xgetEmptyPickupLocation()
	{
		synchronized (monitor())
		{
			check_orphaned();
			EmptyPickupLocation target = null;
			// Returns the element with its schema type, for callers that need to work with it as
			// XML rather than as a string. Returns null when the element is absent, without
			// throwing.
			target = (EmptyPickupLocation) get_store().find_element_user(EMPTYPICKUPLOCATION$4, 0);
			return target;
		}
	}

	/**
	 * True if has "emptyPickupLocation" element
	 */
	public boolean isSetEmptyPickupLocation()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Counts elements rather than inspecting a value, so true only means the element
			// exists.
			return get_store().count_elements(EMPTYPICKUPLOCATION$4) != 0;
		}
	}

	/**
	 * Sets the "emptyPickupLocation" element
	 */
	public void setEmptyPickupLocation(String emptyPickupLocation)
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			// Reuses the first existing element and creates one only when none is present. Setting
			// the value twice changes the text instead of adding a second element.
			target = (SimpleValue) get_store().find_element_user(EMPTYPICKUPLOCATION$4, 0);
			if (target == null)
			{
				target = (SimpleValue) get_store().add_element_user(EMPTYPICKUPLOCATION$4);
			}
			target.setStringValue(emptyPickupLocation);
		}
	}

	/**
	 * Sets (as xml) the "emptyPickupLocation" element
	 */
	public void xsetEmptyPickupLocation(EmptyPickupLocation emptyPickupLocation)
	{
		synchronized (monitor())
		{
			check_orphaned();
			EmptyPickupLocation target = null;
			// Uses the same find-or-add step as setEmptyPickupLocation, but target.set copies the
			// whole typed value of the argument rather than just its text. The argument object
			// itself stays outside the tree.
			target = (EmptyPickupLocation) get_store().find_element_user(EMPTYPICKUPLOCATION$4, 0);
			if (target == null)
			{
				target = (EmptyPickupLocation) get_store().add_element_user(EMPTYPICKUPLOCATION$4);
			}
			target.set(emptyPickupLocation);
		}
	}

	/**
	 * Unsets the "emptyPickupLocation" element
	 */
	public void unsetEmptyPickupLocation()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Removes the first emptyPickupLocation element. After that, the getter returns null
			// until a setter creates the element again.
			get_store().remove_element(EMPTYPICKUPLOCATION$4, 0);
		}
	}

	/**
	 * Gets the "stuffingLocation" element
	 */
	public String getStuffingLocation()
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			// Uses the same rule as getEmptyPickupLocation: the lookup at index 0 returns null
			// when stuffingLocation is missing, and that null is passed through.
			target = (SimpleValue) get_store().find_element_user(STUFFINGLOCATION$6, 0);
			if (target == null)
			{
				return null;
			}
			return target.getStringValue();
		}
	}

	/**
	 * Gets (as xml) the "stuffingLocation" element
	 */
	public StuffingLocation xgetStuffingLocation()
	{
		synchronized (monitor())
		{
			check_orphaned();
			StuffingLocation target = null;
			// The result is an instance of the atomic string type StuffingLocation, attached to
			// the tree, so changing it changes this booking.
			target = (StuffingLocation) get_store().find_element_user(STUFFINGLOCATION$6, 0);
			return target;
		}
	}

	/**
	 * True if has "stuffingLocation" element
	 */
	public boolean isSetStuffingLocation()
	{
		synchronized (monitor())
		{
			check_orphaned();
			return get_store().count_elements(STUFFINGLOCATION$6) != 0;
		}
	}

	/**
	 * Sets the "stuffingLocation" element
	 */
	public void setStuffingLocation(String stuffingLocation)
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			// Finds the element or adds it, so at most one stuffingLocation is ever created
			// through this setter.
			target = (SimpleValue) get_store().find_element_user(STUFFINGLOCATION$6, 0);
			if (target == null)
			{
				target = (SimpleValue) get_store().add_element_user(STUFFINGLOCATION$6);
			}
			target.setStringValue(stuffingLocation);
		}
	}

	/**
	 * Sets (as xml) the "stuffingLocation" element
	 */
	public void xsetStuffingLocation(StuffingLocation stuffingLocation)
	{
		synchronized (monitor())
		{
			check_orphaned();
			StuffingLocation target = null;
			// Copies the typed argument into the existing or newly added element. The caller's
			// object is not attached to the booking.
			target = (StuffingLocation) get_store().find_element_user(STUFFINGLOCATION$6, 0);
			if (target == null)
			{
				target = (StuffingLocation) get_store().add_element_user(STUFFINGLOCATION$6);
			}
			target.set(stuffingLocation);
		}
	}

	/**
	 * Unsets the "stuffingLocation" element
	 */
	public void unsetStuffingLocation()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// After removal, isSetStuffingLocation() reports false unless another stuffingLocation
			// element remains.
			get_store().remove_element(STUFFINGLOCATION$6, 0);
		}
	}

	/**
	 * Gets the "fullReturnLocation" element
	 */
	public String getFullReturnLocation()
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			// Reads the text of the first fullReturnLocation element, or returns null when there
			// is none. The same pattern as the other two location elements.
			target = (SimpleValue) get_store().find_element_user(FULLRETURNLOCATION$8, 0);
			if (target == null)
			{
				return null;
			}
			return target.getStringValue();
		}
	}

	/**
	 * Gets (as xml) the "fullReturnLocation" element
	 */
	public FullReturnLocation xgetFullReturnLocation()
	{
		synchronized (monitor())
		{
			check_orphaned();
			FullReturnLocation target = null;
			// Returns the stored FullReturnLocation value itself, or null. The method has no
			// not-found exception.
			target = (FullReturnLocation) get_store().find_element_user(FULLRETURNLOCATION$8, 0);
			return target;
		}
	}

	/**
	 * True if has "fullReturnLocation" element
	 */
	public boolean isSetFullReturnLocation()
	{
		synchronized (monitor())
		{
			check_orphaned();
			return get_store().count_elements(FULLRETURNLOCATION$8) != 0;
		}
	}

	/**
	 * Sets the "fullReturnLocation" element
	 */
	public void setFullReturnLocation(String fullReturnLocation)
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			// Reuses index 0 when it exists and creates the element only the first time, so the
			// element count stays at one.
			target = (SimpleValue) get_store().find_element_user(FULLRETURNLOCATION$8, 0);
			if (target == null)
			{
				target = (SimpleValue) get_store().add_element_user(FULLRETURNLOCATION$8);
			}
			target.setStringValue(fullReturnLocation);
		}
	}

	/**
	 * Sets (as xml) the "fullReturnLocation" element
	 */
	public void xsetFullReturnLocation(FullReturnLocation fullReturnLocation)
	{
		synchronized (monitor())
		{
			check_orphaned();
			FullReturnLocation target = null;
			target = (FullReturnLocation) get_store().find_element_user(FULLRETURNLOCATION$8, 0);
			if (target == null)
			{
				target = (FullReturnLocation) get_store().add_element_user(FULLRETURNLOCATION$8);
			}
			// The typed argument's content is copied into the stored element rather than the
			// argument being linked into the tree.
			target.set(fullReturnLocation);
		}
	}

	/**
	 * Unsets the "fullReturnLocation" element
	 */
	public void unsetFullReturnLocation()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Removes the element at index 0. A following getFullReturnLocation() returns null
			// unless another fullReturnLocation element remains.
			get_store().remove_element(FULLRETURNLOCATION$8, 0);
		}
	}

	/**
	 * Gets the "eqoOrderPurpose" element
	 */
	public EqoOrderPurpose getEqoOrderPurpose()
	{
		synchronized (monitor())
		{
			check_orphaned();
			EqoOrderPurpose target = null;
			// The object returned is the stored element itself, so changes made through it appear
			// in this booking's XML immediately.
			target = (EqoOrderPurpose) get_store().find_element_user(EQOORDERPURPOSE$10, 0);
			if (target == null)
			{
				return null;
			}
			return target;
		}
	}

	/**
	 * True if has "eqoOrderPurpose" element
	 */
	public boolean isSetEqoOrderPurpose()
	{
		synchronized (monitor())
		{
			check_orphaned();
			return get_store().count_elements(EQOORDERPURPOSE$10) != 0;
		}
	}

	/**
	 * Sets the "eqoOrderPurpose" element
	 */
	public void setEqoOrderPurpose(EqoOrderPurpose eqoOrderPurpose)
	{
		// Copies the argument's content into the single eqoOrderPurpose element, creating that
		// element when absent. The argument stays separate from the tree, so later changes to it
		// do not reach this booking.
		generatedSetterHelperImpl(eqoOrderPurpose, EQOORDERPURPOSE$10, 0, (short) 1);
	}

	/**
	 * Appends and returns a new empty value (as xml) as the last "eqoOrderPurpose" element
	 */
	public EqoOrderPurpose addNewEqoOrderPurpose()
	{
		synchronized (monitor())
		{
			check_orphaned();
			EqoOrderPurpose target = null;
			// Appends a new empty element even when one already exists. Fill the returned object
			// to give it content.
			target = (EqoOrderPurpose) get_store().add_element_user(EQOORDERPURPOSE$10);
			return target;
		}
	}

	/**
	 * Unsets the "eqoOrderPurpose" element
	 */
	public void unsetEqoOrderPurpose()
	{
		synchronized (monitor())
		{
			check_orphaned();
			get_store().remove_element(EQOORDERPURPOSE$10, 0);
		}
	}

	/**
	 * Gets the "edoDepartureOrderPurpose" element
	 */
	public EqoOrderPurpose getEdoDepartureOrderPurpose()
	{
		synchronized (monitor())
		{
			check_orphaned();
			EqoOrderPurpose target = null;
			// Looked up under EDODEPARTUREORDERPURPOSE$12, so although the Java type is
			// EqoOrderPurpose, this never returns the eqoOrderPurpose element. The two can be set
			// and unset independently.
			target = (EqoOrderPurpose) get_store().find_element_user(EDODEPARTUREORDERPURPOSE$12, 0);
			if (target == null)
			{
				return null;
			}
			return target;
		}
	}

	/**
	 * True if has "edoDepartureOrderPurpose" element
	 */
	public boolean isSetEdoDepartureOrderPurpose()
	{
		synchronized (monitor())
		{
			check_orphaned();
			return get_store().count_elements(EDODEPARTUREORDERPURPOSE$12) != 0;
		}
	}

	/**
	 * Sets the "edoDepartureOrderPurpose" element
	 */
	public void setEdoDepartureOrderPurpose(EqoOrderPurpose edoDepartureOrderPurpose)
	{
		// Uses the same kind 1 single-element helper as setEqoOrderPurpose, but under the
		// departure QName. Passing the same object to both setters copies its content into two
		// separate elements.
		generatedSetterHelperImpl(edoDepartureOrderPurpose, EDODEPARTUREORDERPURPOSE$12, 0, (short) 1);
	}

	/**
	 * Appends and returns a new empty value (as xml) as the last "edoDepartureOrderPurpose" element
	 */
	public EqoOrderPurpose addNewEdoDepartureOrderPurpose()
	{
		synchronized (monitor())
		{
			check_orphaned();
			EqoOrderPurpose target = null;
			// Always adds another edoDepartureOrderPurpose element, even when one exists. The
			// getter keeps returning the first one.
			target = (EqoOrderPurpose) get_store().add_element_user(EDODEPARTUREORDERPURPOSE$12);
			return target;
		}
	}

	/**
	 * Unsets the "edoDepartureOrderPurpose" element
	 */
	public void unsetEdoDepartureOrderPurpose()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Removes only the departure element at index 0 and leaves eqoOrderPurpose untouched.
			get_store().remove_element(EDODEPARTUREORDERPURPOSE$12, 0);
		}
	}

	/**
	 * Gets the "bookingNbr" attribute
	 */
	public String getBookingNbr()
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			// Attribute values are read with find_attribute_user, which takes no index. Null means
			// the attribute is not on the element.
			target = (SimpleValue) get_store().find_attribute_user(BOOKINGNBR$14);
			if (target == null)
			{
				return null;
			}
			return target.getStringValue();
		}
	}

	/**
	 * Gets (as xml) the "bookingNbr" attribute
	 */
	public org.apache.xmlbeans.XmlString xgetBookingNbr()
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			// Returns an XmlString view of the attribute for callers that need schema-level
			// access, or null when the attribute is absent.
			target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(BOOKINGNBR$14);
			return target;
		}
	}

	/**
	 * True if has "bookingNbr" attribute
	 */
	public boolean isSetBookingNbr()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Attribute presence is a null check on the lookup, whereas element presence above
			// uses count_elements. Both give true whenever the name is present, whatever its
			// value.
			return get_store().find_attribute_user(BOOKINGNBR$14) != null;
		}
	}

	/**
	 * Sets the "bookingNbr" attribute
	 */
	public void setBookingNbr(String bookingNbr)
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			// Finds the attribute or adds it, so the first call creates bookingNbr and later calls
			// overwrite its text in place.
			target = (SimpleValue) get_store().find_attribute_user(BOOKINGNBR$14);
			if (target == null)
			{
				target = (SimpleValue) get_store().add_attribute_user(BOOKINGNBR$14);
			}
			target.setStringValue(bookingNbr);
		}
	}

	/**
	 * Sets (as xml) the "bookingNbr" attribute
	 */
	public void xsetBookingNbr(org.apache.xmlbeans.XmlString bookingNbr)
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			// set copies the typed value of the argument into the stored attribute. The argument
			// itself is not attached to this element.
			target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(BOOKINGNBR$14);
			if (target == null)
			{
				target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(BOOKINGNBR$14);
			}
			target.set(bookingNbr);
		}
	}

	/**
	 * Unsets the "bookingNbr" attribute
	 */
	public void unsetBookingNbr()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Removes the attribute by name. The next getBookingNbr() returns null until a setter
			// adds the attribute again.
			get_store().remove_attribute(BOOKINGNBR$14);
		}
	}

	/**
	 * Gets the "bookingCategory" attribute
	 */
	public String getBookingCategory()
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			// The union type of bookingCategory has two members, and both hold strings. The plain
			// getter can therefore read it as text without any type check.
			target = (SimpleValue) get_store().find_attribute_user(BOOKINGCATEGORY$16);
			if (target == null)
			{
				return null;
			}
			return target.getStringValue();
		}
	}

	/**
	 * Gets (as xml) the "bookingCategory" attribute
	 */
	public BookingCategory xgetBookingCategory()
	{
		synchronized (monitor())
		{
			check_orphaned();
			BookingCategory target = null;
			// Returns the union-typed attribute value, whose member types are the two string
			// holders nested in BookingCategoryImpl.
			target = (BookingCategory) get_store().find_attribute_user(BOOKINGCATEGORY$16);
			return target;
		}
	}

	/**
	 * True if has "bookingCategory" attribute
	 */
	public boolean isSetBookingCategory()
	{
		synchronized (monitor())
		{
			check_orphaned();
			return get_store().find_attribute_user(BOOKINGCATEGORY$16) != null;
		}
	}

	/**
	 * Sets the "bookingCategory" attribute
	 */
	public void setBookingCategory(String bookingCategory)
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			// Writes the text with setStringValue, the same way as for bookingNbr, even though the
			// attribute is union-typed.
			target = (SimpleValue) get_store().find_attribute_user(BOOKINGCATEGORY$16);
			if (target == null)
			{
				target = (SimpleValue) get_store().add_attribute_user(BOOKINGCATEGORY$16);
			}
			target.setStringValue(bookingCategory);
		}
	}

	/**
	 * Sets (as xml) the "bookingCategory" attribute
	 */
	public void xsetBookingCategory(BookingCategory bookingCategory)
	{
		synchronized (monitor())
		{
			check_orphaned();
			BookingCategory target = null;
			// The argument must already be a BookingCategory value. Its content replaces whatever
			// the attribute held, or it fills a newly added attribute.
			target = (BookingCategory) get_store().find_attribute_user(BOOKINGCATEGORY$16);
			if (target == null)
			{
				target = (BookingCategory) get_store().add_attribute_user(BOOKINGCATEGORY$16);
			}
			target.set(bookingCategory);
		}
	}

	/**
	 * Unsets the "bookingCategory" attribute
	 */
	public void unsetBookingCategory()
	{
		synchronized (monitor())
		{
			check_orphaned();
			get_store().remove_attribute(BOOKINGCATEGORY$16);
		}
	}

	/**
	 * Gets the "arrivalOrderNbr" attribute
	 */
	public String getArrivalOrderNbr()
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			// Uses the same find-or-null read as bookingNbr, under the arrivalOrderNbr QName.
			target = (SimpleValue) get_store().find_attribute_user(ARRIVALORDERNBR$18);
			if (target == null)
			{
				return null;
			}
			return target.getStringValue();
		}
	}

	/**
	 * Gets (as xml) the "arrivalOrderNbr" attribute
	 */
	public org.apache.xmlbeans.XmlString xgetArrivalOrderNbr()
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(ARRIVALORDERNBR$18);
			return target;
		}
	}

	/**
	 * True if has "arrivalOrderNbr" attribute
	 */
	public boolean isSetArrivalOrderNbr()
	{
		synchronized (monitor())
		{
			check_orphaned();
			return get_store().find_attribute_user(ARRIVALORDERNBR$18) != null;
		}
	}

	/**
	 * Sets the "arrivalOrderNbr" attribute
	 */
	public void setArrivalOrderNbr(String arrivalOrderNbr)
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			// Adds the attribute on the first call and later overwrites it in place. Only one
			// arrivalOrderNbr can exist on the element.
			target = (SimpleValue) get_store().find_attribute_user(ARRIVALORDERNBR$18);
			if (target == null)
			{
				target = (SimpleValue) get_store().add_attribute_user(ARRIVALORDERNBR$18);
			}
			target.setStringValue(arrivalOrderNbr);
		}
	}

	/**
	 * Sets (as xml) the "arrivalOrderNbr" attribute
	 */
	public void xsetArrivalOrderNbr(org.apache.xmlbeans.XmlString arrivalOrderNbr)
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(ARRIVALORDERNBR$18);
			if (target == null)
			{
				target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(ARRIVALORDERNBR$18);
			}
			target.set(arrivalOrderNbr);
		}
	}

	/**
	 * Unsets the "arrivalOrderNbr" attribute
	 */
	public void unsetArrivalOrderNbr()
	{
		synchronized (monitor())
		{
			check_orphaned();
			get_store().remove_attribute(ARRIVALORDERNBR$18);
		}
	}

	/**
	 * Gets the "exportReferenceNbr" attribute
	 */
	public String getExportReferenceNbr()
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			// A null return means the attribute is absent. Otherwise the text is returned as
			// stored.
			target = (SimpleValue) get_store().find_attribute_user(EXPORTREFERENCENBR$20);
			if (target == null)
			{
				return null;
			}
			return target.getStringValue();
		}
	}

	/**
	 * Gets (as xml) the "exportReferenceNbr" attribute
	 */
	public org.apache.xmlbeans.XmlString xgetExportReferenceNbr()
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(EXPORTREFERENCENBR$20);
			return target;
		}
	}

	/**
	 * True if has "exportReferenceNbr" attribute
	 */
	public boolean isSetExportReferenceNbr()
	{
		synchronized (monitor())
		{
			check_orphaned();
			return get_store().find_attribute_user(EXPORTREFERENCENBR$20) != null;
		}
	}

	/**
	 * Sets the "exportReferenceNbr" attribute
	 */
	public void setExportReferenceNbr(String exportReferenceNbr)
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			// Finds or adds the exportReferenceNbr attribute, then writes the text into it.
			target = (SimpleValue) get_store().find_attribute_user(EXPORTREFERENCENBR$20);
			if (target == null)
			{
				target = (SimpleValue) get_store().add_attribute_user(EXPORTREFERENCENBR$20);
			}
			target.setStringValue(exportReferenceNbr);
		}
	}

	/**
	 * Sets (as xml) the "exportReferenceNbr" attribute
	 */
	public void xsetExportReferenceNbr(org.apache.xmlbeans.XmlString exportReferenceNbr)
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(EXPORTREFERENCENBR$20);
			if (target == null)
			{
				target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(EXPORTREFERENCENBR$20);
			}
			target.set(exportReferenceNbr);
		}
	}

	/**
	 * Unsets the "exportReferenceNbr" attribute
	 */
	public void unsetExportReferenceNbr()
	{
		synchronized (monitor())
		{
			check_orphaned();
			get_store().remove_attribute(EXPORTREFERENCENBR$20);
		}
	}

	/**
	 * Gets the "source" attribute
	 */
	public String getSource()
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			// source is a plain XmlString attribute. A null return means it is absent.
			target = (SimpleValue) get_store().find_attribute_user(SOURCE$22);
			if (target == null)
			{
				return null;
			}
			return target.getStringValue();
		}
	}

	/**
	 * Gets (as xml) the "source" attribute
	 */
	public org.apache.xmlbeans.XmlString xgetSource()
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(SOURCE$22);
			return target;
		}
	}

	/**
	 * True if has "source" attribute
	 */
	public boolean isSetSource()
	{
		synchronized (monitor())
		{
			check_orphaned();
			return get_store().find_attribute_user(SOURCE$22) != null;
		}
	}

	/**
	 * Sets the "source" attribute
	 */
	public void setSource(String source)
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			// The first call adds the source attribute, and later calls overwrite it.
			target = (SimpleValue) get_store().find_attribute_user(SOURCE$22);
			if (target == null)
			{
				target = (SimpleValue) get_store().add_attribute_user(SOURCE$22);
			}
			target.setStringValue(source);
		}
	}

	/**
	 * Sets (as xml) the "source" attribute
	 */
	public void xsetSource(org.apache.xmlbeans.XmlString source)
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(SOURCE$22);
			if (target == null)
			{
				target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(SOURCE$22);
			}
			target.set(source);
		}
	}

	/**
	 * Unsets the "source" attribute
	 */
	public void unsetSource()
	{
		synchronized (monitor())
		{
			check_orphaned();
			get_store().remove_attribute(SOURCE$22);
		}
	}

	/**
	 * Gets the "destination" attribute
	 */
	public String getDestination()
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			// destination follows the same string-attribute pattern as source, under its own
			// QName.
			target = (SimpleValue) get_store().find_attribute_user(DESTINATION$24);
			if (target == null)
			{
				return null;
			}
			return target.getStringValue();
		}
	}

	/**
	 * Gets (as xml) the "destination" attribute
	 */
	public org.apache.xmlbeans.XmlString xgetDestination()
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(DESTINATION$24);
			return target;
		}
	}

	/**
	 * True if has "destination" attribute
	 */
	public boolean isSetDestination()
	{
		synchronized (monitor())
		{
			check_orphaned();
			return get_store().find_attribute_user(DESTINATION$24) != null;
		}
	}

	/**
	 * Sets the "destination" attribute
	 */
	public void setDestination(String destination)
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			// Finds or adds the destination attribute before writing, so repeated calls never fail
			// for lack of an attribute.
			target = (SimpleValue) get_store().find_attribute_user(DESTINATION$24);
			if (target == null)
			{
				target = (SimpleValue) get_store().add_attribute_user(DESTINATION$24);
			}
			target.setStringValue(destination);
		}
	}

	/**
	 * Sets (as xml) the "destination" attribute
	 */
	public void xsetDestination(org.apache.xmlbeans.XmlString destination)
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(DESTINATION$24);
			if (target == null)
			{
				target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(DESTINATION$24);
			}
			target.set(destination);
		}
	}

	/**
	 * Unsets the "destination" attribute
	 */
	public void unsetDestination()
	{
		synchronized (monitor())
		{
			check_orphaned();
			get_store().remove_attribute(DESTINATION$24);
		}
	}

	/**
	 * Gets the "freightKind" attribute
	 */
	public String getFreightKind()
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			// The freightKind union also has only string members, so getStringValue gives its text
			// whichever member matched.
			target = (SimpleValue) get_store().find_attribute_user(FREIGHTKIND$26);
			if (target == null)
			{
				return null;
			}
			return target.getStringValue();
		}
	}

	/**
	 * Gets (as xml) the "freightKind" attribute
	 */
	public FreightKind xgetFreightKind()
	{
		synchronized (monitor())
		{
			check_orphaned();
			FreightKind target = null;
			// Returns the stored union value, an instance of the FreightKind type whose members
			// are nested in FreightKindImpl.
			target = (FreightKind) get_store().find_attribute_user(FREIGHTKIND$26);
			return target;
		}
	}

	/**
	 * True if has "freightKind" attribute
	 */
	public boolean isSetFreightKind()
	{
		synchronized (monitor())
		{
			check_orphaned();
			return get_store().find_attribute_user(FREIGHTKIND$26) != null;
		}
	}

	/**
	 * Sets the "freightKind" attribute
	 */
	public void setFreightKind(String freightKind)
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_attribute_user(FREIGHTKIND$26);
			if (target == null)
			{
				target = (SimpleValue) get_store().add_attribute_user(FREIGHTKIND$26);
			}
			target.setStringValue(freightKind);
		}
	}

	/**
	 * Sets (as xml) the "freightKind" attribute
	 */
	public void xsetFreightKind(FreightKind freightKind)
	{
		synchronized (monitor())
		{
			check_orphaned();
			FreightKind target = null;
			// The typed argument's content replaces the attribute's value. The argument object is
			// not linked into the tree.
			target = (FreightKind) get_store().find_attribute_user(FREIGHTKIND$26);
			if (target == null)
			{
				target = (FreightKind) get_store().add_attribute_user(FREIGHTKIND$26);
			}
			target.set(freightKind);
		}
	}

	/**
	 * Unsets the "freightKind" attribute
	 */
	public void unsetFreightKind()
	{
		synchronized (monitor())
		{
			check_orphaned();
			get_store().remove_attribute(FREIGHTKIND$26);
		}
	}

	/**
	 * Gets the "estimatedDeliveryDate" attribute
	 */
	public Object getEstimatedDeliveryDate()
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			// getObjectValue returns the Java value of whichever union member the text matched. A
			// date value and a plain string come back as different classes, so callers must check
			// the class before casting.
			target = (SimpleValue) get_store().find_attribute_user(ESTIMATEDDELIVERYDATE$28);
			if (target == null)
			{
				return null;
			}
			return target.getObjectValue();
		}
	}

	/**
	 * Gets (as xml) the "estimatedDeliveryDate" attribute
	 */
	public EstimatedDeliveryDate xgetEstimatedDeliveryDate()
	{
		synchronized (monitor())
		{
			check_orphaned();
			EstimatedDeliveryDate target = null;
			// Returns the union-typed attribute itself, for callers that want to inspect which
			// member the value belongs to rather than handle a bare Object.
			target = (EstimatedDeliveryDate) get_store().find_attribute_user(ESTIMATEDDELIVERYDATE$28);
			return target;
		}
	}

	/**
	 * True if has "estimatedDeliveryDate" attribute
	 */
	public boolean isSetEstimatedDeliveryDate()
	{
		synchronized (monitor())
		{
			check_orphaned();
			return get_store().find_attribute_user(ESTIMATEDDELIVERYDATE$28) != null;
		}
	}

	/**
	 * Sets the "estimatedDeliveryDate" attribute
	 */
	public void setEstimatedDeliveryDate(Object estimatedDeliveryDate)
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_attribute_user(ESTIMATEDDELIVERYDATE$28);
			if (target == null)
			{
				target = (SimpleValue) get_store().add_attribute_user(ESTIMATEDDELIVERYDATE$28);
			}
			// setObjectValue passes the object to the union type, which accepts or rejects it. The
			// Object parameter mirrors the getter's return type.
			target.setObjectValue(estimatedDeliveryDate);
		}
	}

	/**
	 * Sets (as xml) the "estimatedDeliveryDate" attribute
	 */
	public void xsetEstimatedDeliveryDate(EstimatedDeliveryDate estimatedDeliveryDate)
	{
		synchronized (monitor())
		{
			check_orphaned();
			EstimatedDeliveryDate target = null;
			target = (EstimatedDeliveryDate) get_store().find_attribute_user(ESTIMATEDDELIVERYDATE$28);
			if (target == null)
			{
				// The argument's union value is copied into the found or newly added attribute.
				target = (EstimatedDeliveryDate) get_store().add_attribute_user(ESTIMATEDDELIVERYDATE$28);
			}
			target.set(estimatedDeliveryDate);
		}
	}

	/**
	 * Unsets the "estimatedDeliveryDate" attribute
	 */
	public void unsetEstimatedDeliveryDate()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// After removal, the getter returns null and isSetEstimatedDeliveryDate() returns
			// false.
			get_store().remove_attribute(ESTIMATEDDELIVERYDATE$28);
		}
	}

	/**
	 * Gets the "earliestDeliveryDate" attribute
	 */
	public Object getEarliestDeliveryDate()
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_attribute_user(EARLIESTDELIVERYDATE$30);
			if (target == null)
			{
				return null;
			}
			// Same union read as getEstimatedDeliveryDate: the class of the result depends on
			// which member the stored text matched.
			return target.getObjectValue();
		}
	}

	/**
	 * Gets (as xml) the "earliestDeliveryDate" attribute
	 */
	public EarliestDeliveryDate xgetEarliestDeliveryDate()
	{
		synchronized (monitor())
		{
			check_orphaned();
			EarliestDeliveryDate target = null;
			target = (EarliestDeliveryDate) get_store().find_attribute_user(EARLIESTDELIVERYDATE$30);
			return target;
		}
	}

	/**
	 * True if has "earliestDeliveryDate" attribute
	 */
	public boolean isSetEarliestDeliveryDate()
	{
		synchronized (monitor())
		{
			check_orphaned();
			return get_store().find_attribute_user(EARLIESTDELIVERYDATE$30) != null;
		}
	}

	/**
	 * Sets the "earliestDeliveryDate" attribute
	 */
	public void setEarliestDeliveryDate(Object earliestDeliveryDate)
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_attribute_user(EARLIESTDELIVERYDATE$30);
			if (target == null)
			{
				target = (SimpleValue) get_store().add_attribute_user(EARLIESTDELIVERYDATE$30);
			}
			// The value is handed over untyped, and the EarliestDeliveryDate union decides whether
			// it fits.
			target.setObjectValue(earliestDeliveryDate);
		}
	}

	/**
	 * Sets (as xml) the "earliestDeliveryDate" attribute
	 */
	public void xsetEarliestDeliveryDate(EarliestDeliveryDate earliestDeliveryDate)
	{
		synchronized (monitor())
		{
			check_orphaned();
			EarliestDeliveryDate target = null;
			target = (EarliestDeliveryDate) get_store().find_attribute_user(EARLIESTDELIVERYDATE$30);
			if (target == null)
			{
				// Adds the attribute when it is missing, then copies the typed value into it.
				target = (EarliestDeliveryDate) get_store().add_attribute_user(EARLIESTDELIVERYDATE$30);
			}
			target.set(earliestDeliveryDate);
		}
	}

	/**
	 * Unsets the "earliestDeliveryDate" attribute
	 */
	public void unsetEarliestDeliveryDate()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Removes only earliestDeliveryDate. The other two delivery dates are separate
			// attributes and stay as they are.
			get_store().remove_attribute(EARLIESTDELIVERYDATE$30);
		}
	}

	/**
	 * Gets the "latestDeliveryDate" attribute
	 */
	public Object getLatestDeliveryDate()
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_attribute_user(LATESTDELIVERYDATE$32);
			if (target == null)
			{
				return null;
			}
			// Returns null when the attribute is absent. Otherwise the result is the Java value of
			// the matching union member.
			return target.getObjectValue();
		}
	}

	/**
	 * Gets (as xml) the "latestDeliveryDate" attribute
	 */
	public LatestDeliveryDate xgetLatestDeliveryDate()
	{
		synchronized (monitor())
		{
			check_orphaned();
			LatestDeliveryDate target = null;
			target = (LatestDeliveryDate) get_store().find_attribute_user(LATESTDELIVERYDATE$32);
			return target;
		}
	}

	/**
	 * True if has "latestDeliveryDate" attribute
	 */
	public boolean isSetLatestDeliveryDate()
	{
		synchronized (monitor())
		{
			check_orphaned();
			return get_store().find_attribute_user(LATESTDELIVERYDATE$32) != null;
		}
	}

	/**
	 * Sets the "latestDeliveryDate" attribute
	 */
	public void setLatestDeliveryDate(Object latestDeliveryDate)
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_attribute_user(LATESTDELIVERYDATE$32);
			if (target == null)
			{
				target = (SimpleValue) get_store().add_attribute_user(LATESTDELIVERYDATE$32);
			}
			// Same untyped write as the other delivery dates, under the latestDeliveryDate QName.
			target.setObjectValue(latestDeliveryDate);
		}
	}

	/**
	 * Sets (as xml) the "latestDeliveryDate" attribute
	 */
	public void xsetLatestDeliveryDate(LatestDeliveryDate latestDeliveryDate)
	{
		synchronized (monitor())
		{
			check_orphaned();
			LatestDeliveryDate target = null;
			target = (LatestDeliveryDate) get_store().find_attribute_user(LATESTDELIVERYDATE$32);
			if (target == null)
			{
				// Copies the typed union value into the found or newly created attribute.
				target = (LatestDeliveryDate) get_store().add_attribute_user(LATESTDELIVERYDATE$32);
			}
			target.set(latestDeliveryDate);
		}
	}

	/**
	 * Unsets the "latestDeliveryDate" attribute
	 */
	public void unsetLatestDeliveryDate()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Removes the latestDeliveryDate attribute by name. No index is involved.
			get_store().remove_attribute(LATESTDELIVERYDATE$32);
		}
	}

	/**
	 * Gets the "bookingHandlingInstructions" attribute
	 */
	public String getBookingHandlingInstructions()
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			// bookingHandlingInstructions is a plain string attribute, unlike the union-typed ones
			// above. A null return means it is absent.
			target = (SimpleValue) get_store().find_attribute_user(BOOKINGHANDLINGINSTRUCTIONS$34);
			if (target == null)
			{
				return null;
			}
			return target.getStringValue();
		}
	}

	/**
	 * Gets (as xml) the "bookingHandlingInstructions" attribute
	 */
	public org.apache.xmlbeans.XmlString xgetBookingHandlingInstructions()
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			// Returns the XmlString view, or null. No attribute is created by reading.
			target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(BOOKINGHANDLINGINSTRUCTIONS$34);
			return target;
		}
	}

	/**
	 * True if has "bookingHandlingInstructions" attribute
	 */
	public boolean isSetBookingHandlingInstructions()
	{
		synchronized (monitor())
		{
			check_orphaned();
			return get_store().find_attribute_user(BOOKINGHANDLINGINSTRUCTIONS$34) != null;
		}
	}

	/**
	 * Sets the "bookingHandlingInstructions" attribute
	 */
	public void setBookingHandlingInstructions(String bookingHandlingInstructions)
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_attribute_user(BOOKINGHANDLINGINSTRUCTIONS$34);
			if (target == null)
			{
				// Added on first use, so a getter call made after this returns the text just
				// written.
				target = (SimpleValue) get_store().add_attribute_user(BOOKINGHANDLINGINSTRUCTIONS$34);
			}
			target.setStringValue(bookingHandlingInstructions);
		}
	}

	/**
	 * Sets (as xml) the "bookingHandlingInstructions" attribute
	 */
	public void xsetBookingHandlingInstructions(org.apache.xmlbeans.XmlString bookingHandlingInstructions)
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(BOOKINGHANDLINGINSTRUCTIONS$34);
			if (target == null)
			{
				target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(BOOKINGHANDLINGINSTRUCTIONS$34);
			}
			target.set(bookingHandlingInstructions);
		}
	}

	/**
	 * Unsets the "bookingHandlingInstructions" attribute
	 */
	public void unsetBookingHandlingInstructions()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// After removal, the next getter call returns null.
			get_store().remove_attribute(BOOKINGHANDLINGINSTRUCTIONS$34);
		}
	}

	/**
	 * Gets the "isOverrideCutOff" attribute
	 */
	public Object getIsOverrideCutOff()
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			// Returned as Object. The schema type is the XmlBoolean imported from com.talbero.argo,
			// not the one in org.apache.xmlbeans, so the class of the result depends on that type.
			// Null means the attribute is absent.
			target = (SimpleValue) get_store().find_attribute_user(ISOVERRIDECUTOFF$36);
			if (target == null)
			{
				return null;
			}
			return target.getObjectValue();
		}
	}

	/**
	 * Gets (as xml) the "isOverrideCutOff" attribute
	 */
	public XmlBoolean xgetIsOverrideCutOff()
	{
		synchronized (monitor())
		{
			check_orphaned();
			XmlBoolean target = null;
			// Returns the stored attribute with its schema type, so callers working with that type
			// need no cast, unlike with getIsOverrideCutOff.
			target = (XmlBoolean) get_store().find_attribute_user(ISOVERRIDECUTOFF$36);
			return target;
		}
	}

	/**
	 * True if has "isOverrideCutOff" attribute
	 */
	public boolean isSetIsOverrideCutOff()
	{
		synchronized (monitor())
		{
			check_orphaned();
			return get_store().find_attribute_user(ISOVERRIDECUTOFF$36) != null;
		}
	}

	/**
	 * Sets the "isOverrideCutOff" attribute
	 */
	public void setIsOverrideCutOff(Object isOverrideCutOff)
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_attribute_user(ISOVERRIDECUTOFF$36);
			if (target == null)
			{
				target = (SimpleValue) get_store().add_attribute_user(ISOVERRIDECUTOFF$36);
			}
			// Accepts any Object. The attribute's XmlBoolean schema type decides what it will
			// take.
			target.setObjectValue(isOverrideCutOff);
		}
	}

	/**
	 * Sets (as xml) the "isOverrideCutOff" attribute
	 */
	public void xsetIsOverrideCutOff(XmlBoolean isOverrideCutOff)
	{
		synchronized (monitor())
		{
			check_orphaned();
			XmlBoolean target = null;
			target = (XmlBoolean) get_store().find_attribute_user(ISOVERRIDECUTOFF$36);
			if (target == null)
			{
				target = (XmlBoolean) get_store().add_attribute_user(ISOVERRIDECUTOFF$36);
			}
			// Copies the typed flag into the found or newly added attribute. The argument stays
			// detached from this element.
			target.set(isOverrideCutOff);
		}
	}

	/**
	 * Unsets the "isOverrideCutOff" attribute
	 */
	public void unsetIsOverrideCutOff()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Removing the flag makes getIsOverrideCutOff() return null, which is different from a
			// flag that is present with a false value.
			get_store().remove_attribute(ISOVERRIDECUTOFF$36);
		}
	}

	/**
	 * Gets the "isOverrideCutOffForRail" attribute
	 */
	public Object getIsOverrideCutOffForRail()
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			// The rail variant follows the same Object-typed read as isOverrideCutOff: null means
			// the attribute is absent.
			target = (SimpleValue) get_store().find_attribute_user(ISOVERRIDECUTOFFFORRAIL$38);
			if (target == null)
			{
				return null;
			}
			return target.getObjectValue();
		}
	}

	/**
	 * Gets (as xml) the "isOverrideCutOffForRail" attribute
	 */
	public XmlBoolean xgetIsOverrideCutOffForRail()
	{
		synchronized (monitor())
		{
			check_orphaned();
			XmlBoolean target = null;
			target = (XmlBoolean) get_store().find_attribute_user(ISOVERRIDECUTOFFFORRAIL$38);
			return target;
		}
	}

	/**
	 * True if has "isOverrideCutOffForRail" attribute
	 */
	public boolean isSetIsOverrideCutOffForRail()
	{
		synchronized (monitor())
		{
			check_orphaned();
			return get_store().find_attribute_user(ISOVERRIDECUTOFFFORRAIL$38) != null;
		}
	}

	/**
	 * Sets the "isOverrideCutOffForRail" attribute
	 */
	public void setIsOverrideCutOffForRail(Object isOverrideCutOffForRail)
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_attribute_user(ISOVERRIDECUTOFFFORRAIL$38);
			if (target == null)
			{
				target = (SimpleValue) get_store().add_attribute_user(ISOVERRIDECUTOFFFORRAIL$38);
			}
			// The value goes in untyped. The attribute's XmlBoolean type governs whether it is
			// accepted.
			target.setObjectValue(isOverrideCutOffForRail);
		}
	}

	/**
	 * Sets (as xml) the "isOverrideCutOffForRail" attribute
	 */
	public void xsetIsOverrideCutOffForRail(XmlBoolean isOverrideCutOffForRail)
	{
		synchronized (monitor())
		{
			check_orphaned();
			XmlBoolean target = null;
			target = (XmlBoolean) get_store().find_attribute_user(ISOVERRIDECUTOFFFORRAIL$38);
			if (target == null)
			{
				target = (XmlBoolean) get_store().add_attribute_user(ISOVERRIDECUTOFFFORRAIL$38);
			}
			// Uses the same find-or-add and copy as the other flag setters, under the rail QName.
			target.set(isOverrideCutOffForRail);
		}
	}

	/**
	 * Unsets the "isOverrideCutOffForRail" attribute
	 */
	public void unsetIsOverrideCutOffForRail()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Removes only the rail flag. isOverrideCutOff is a separate attribute.
			get_store().remove_attribute(ISOVERRIDECUTOFFFORRAIL$38);
		}
	}

	/**
	 * Gets the "isHoldPartial" attribute
	 */
	public Object getIsHoldPartial()
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			// Returns null when the flag is absent. Otherwise it returns the Java value produced
			// by the attribute's XmlBoolean type.
			target = (SimpleValue) get_store().find_attribute_user(ISHOLDPARTIAL$40);
			if (target == null)
			{
				return null;
			}
			return target.getObjectValue();
		}
	}

	/**
	 * Gets (as xml) the "isHoldPartial" attribute
	 */
	public XmlBoolean xgetIsHoldPartial()
	{
		synchronized (monitor())
		{
			check_orphaned();
			XmlBoolean target = null;
			target = (XmlBoolean) get_store().find_attribute_user(ISHOLDPARTIAL$40);
			return target;
		}
	}

	/**
	 * True if has "isHoldPartial" attribute
	 */
	public boolean isSetIsHoldPartial()
	{
		synchronized (monitor())
		{
			check_orphaned();
			return get_store().find_attribute_user(ISHOLDPARTIAL$40) != null;
		}
	}

	/**
	 * Sets the "isHoldPartial" attribute
	 */
	public void setIsHoldPartial(Object isHoldPartial)
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_attribute_user(ISHOLDPARTIAL$40);
			if (target == null)
			{
				target = (SimpleValue) get_store().add_attribute_user(ISHOLDPARTIAL$40);
			}
			// Adds isHoldPartial on first use, so an unset flag is created rather than reported as
			// missing.
			target.setObjectValue(isHoldPartial);
		}
	}

	/**
	 * Sets (as xml) the "isHoldPartial" attribute
	 */
	public void xsetIsHoldPartial(XmlBoolean isHoldPartial)
	{
		synchronized (monitor())
		{
			check_orphaned();
			XmlBoolean target = null;
			target = (XmlBoolean) get_store().find_attribute_user(ISHOLDPARTIAL$40);
			if (target == null)
			{
				target = (XmlBoolean) get_store().add_attribute_user(ISHOLDPARTIAL$40);
			}
			// Copies the typed flag's content into the stored attribute.
			target.set(isHoldPartial);
		}
	}

	/**
	 * Unsets the "isHoldPartial" attribute
	 */
	public void unsetIsHoldPartial()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// After this call, isSetIsHoldPartial() reports false.
			get_store().remove_attribute(ISHOLDPARTIAL$40);
		}
	}

	/**
	 * Gets the "isPreventTypeSubst" attribute
	 */
	public Object getIsPreventTypeSubst()
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			// Same Object-typed read as the other three flags, under the isPreventTypeSubst QName.
			target = (SimpleValue) get_store().find_attribute_user(ISPREVENTTYPESUBST$42);
			if (target == null)
			{
				return null;
			}
			return target.getObjectValue();
		}
	}

	/**
	 * Gets (as xml) the "isPreventTypeSubst" attribute
	 */
	public XmlBoolean xgetIsPreventTypeSubst()
	{
		synchronized (monitor())
		{
			check_orphaned();
			XmlBoolean target = null;
			target = (XmlBoolean) get_store().find_attribute_user(ISPREVENTTYPESUBST$42);
			return target;
		}
	}

	/**
	 * True if has "isPreventTypeSubst" attribute
	 */
	public boolean isSetIsPreventTypeSubst()
	{
		synchronized (monitor())
		{
			check_orphaned();
			return get_store().find_attribute_user(ISPREVENTTYPESUBST$42) != null;
		}
	}

	/**
	 * Sets the "isPreventTypeSubst" attribute
	 */
	public void setIsPreventTypeSubst(Object isPreventTypeSubst)
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_attribute_user(ISPREVENTTYPESUBST$42);
			if (target == null)
			{
				target = (SimpleValue) get_store().add_attribute_user(ISPREVENTTYPESUBST$42);
			}
			// Finds or adds the attribute, then hands the object to its XmlBoolean type.
			target.setObjectValue(isPreventTypeSubst);
		}
	}

	/**
	 * Sets (as xml) the "isPreventTypeSubst" attribute
	 */
	public void xsetIsPreventTypeSubst(XmlBoolean isPreventTypeSubst)
	{
		synchronized (monitor())
		{
			check_orphaned();
			XmlBoolean target = null;
			target = (XmlBoolean) get_store().find_attribute_user(ISPREVENTTYPESUBST$42);
			if (target == null)
			{
				target = (XmlBoolean) get_store().add_attribute_user(ISPREVENTTYPESUBST$42);
			}
			// The argument's value is copied, so later changes to the argument are not seen by
			// this booking.
			target.set(isPreventTypeSubst);
		}
	}

	/**
	 * Unsets the "isPreventTypeSubst" attribute
	 */
	public void unsetIsPreventTypeSubst()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Removes the last of the four flags by name. The other flags are unaffected.
			get_store().remove_attribute(ISPREVENTTYPESUBST$42);
		}
	}
	/**
	 * An XML latestDeliveryDate(@http://www.talbero.com/argo).
	 * <p/>
	 * This is a union type. Instances are of one of the following types:
	 * EdiBooking$LatestDeliveryDate$Member
	 * EdiBooking$LatestDeliveryDate$Member2
	 */
	public static class LatestDeliveryDateImpl extends org.apache.xmlbeans.impl.values.XmlUnionImpl implements LatestDeliveryDate, LatestDeliveryDate.Member, LatestDeliveryDate.Member2
	{
		/**
		 * This is the value class behind xgetLatestDeliveryDate, and the union that
		 * getLatestDeliveryDate reads through getObjectValue.
		 */
		private static final long serialVersionUID = 1L;

		public LatestDeliveryDateImpl(SchemaType sType)
		{
			// The public constructor always passes false for the base class flag. The protected
			// one below lets a caller choose the value.
			super(sType, false);
		}

		protected LatestDeliveryDateImpl(SchemaType sType, boolean b)
		{
			super(sType, b);
		}
		/**
		 * An anonymous inner XML type.
		 */
		public static class MemberImpl extends JavaGDateHolderEx implements LatestDeliveryDate.Member
		{
			private static final long serialVersionUID = 1L;

			public MemberImpl(SchemaType sType)
			{
				// The date member of the union, built on the library's GDate holder. Its flag is
				// forwarded in the same way as the union's.
				super(sType, false);
			}

			protected MemberImpl(SchemaType sType, boolean b)
			{
				super(sType, b);
			}
		}

		/**
		 * The string member of the union. It lets the attribute hold a value as text, within what
		 * its schema type allows, rather than only as a date.
		 */
		public static class MemberImpl2 extends JavaStringHolderEx implements LatestDeliveryDate.Member2
		{
			private static final long serialVersionUID = 1L;

			public MemberImpl2(SchemaType sType)
			{
				super(sType, false);
			}

			protected MemberImpl2(SchemaType sType, boolean b)
			{
				super(sType, b);
			}
		}
	}
	/**
	 * An XML earliestDeliveryDate(@http://www.talbero.com/argo).
	 * <p/>
	 * This is a union type. Instances are of one of the following types:
	 * EdiBooking$EarliestDeliveryDate$Member
	 * EdiBooking$EarliestDeliveryDate$Member2
	 */
	public static class EarliestDeliveryDateImpl extends org.apache.xmlbeans.impl.values.XmlUnionImpl implements EarliestDeliveryDate, EarliestDeliveryDate.Member, EarliestDeliveryDate.Member2
	{
		/**
		 * Backs xgetEarliestDeliveryDate. It is the same two-member union shape as
		 * LatestDeliveryDateImpl, with its own schema type.
		 */
		private static final long serialVersionUID = 1L;

		public EarliestDeliveryDateImpl(SchemaType sType)
		{
			super(sType, false);
		}

		protected EarliestDeliveryDateImpl(SchemaType sType, boolean b)
		{
			super(sType, b);
		}
		/**
		 * An anonymous inner XML type.
		 */
		public static class MemberImpl extends JavaGDateHolderEx implements EarliestDeliveryDate.Member
		{
			private static final long serialVersionUID = 1L;

			public MemberImpl(SchemaType sType)
			{
				// The date-holding member of the earliestDeliveryDate union.
				super(sType, false);
			}

			protected MemberImpl(SchemaType sType, boolean b)
			{
				super(sType, b);
			}
		}

		/**
		 * The string-holding member of the earliestDeliveryDate union.
		 */
		public static class MemberImpl2 extends JavaStringHolderEx implements EarliestDeliveryDate.Member2
		{
			private static final long serialVersionUID = 1L;

			public MemberImpl2(SchemaType sType)
			{
				super(sType, false);
			}

			protected MemberImpl2(SchemaType sType, boolean b)
			{
				super(sType, b);
			}
		}
	}
	/**
	 * An XML estimatedDeliveryDate(@http://www.talbero.com/argo).
	 * <p/>
	 * This is a union type. Instances are of one of the following types:
	 * EdiBooking$EstimatedDeliveryDate$Member
	 * EdiBooking$EstimatedDeliveryDate$Member2
	 */
	public static class EstimatedDeliveryDateImpl extends org.apache.xmlbeans.impl.values.XmlUnionImpl implements EstimatedDeliveryDate, EstimatedDeliveryDate.Member, EstimatedDeliveryDate.Member2
	{
		/**
		 * Backs xgetEstimatedDeliveryDate, with the same date-or-string member pair as the other
		 * two delivery dates.
		 */
		private static final long serialVersionUID = 1L;

		public EstimatedDeliveryDateImpl(SchemaType sType)
		{
			super(sType, false);
		}

		protected EstimatedDeliveryDateImpl(SchemaType sType, boolean b)
		{
			super(sType, b);
		}
		/**
		 * An anonymous inner XML type.
		 */
		public static class MemberImpl extends JavaGDateHolderEx implements EstimatedDeliveryDate.Member
		{
			private static final long serialVersionUID = 1L;

			public MemberImpl(SchemaType sType)
			{
				// The date member of the estimatedDeliveryDate union.
				super(sType, false);
			}

			protected MemberImpl(SchemaType sType, boolean b)
			{
				super(sType, b);
			}
		}

		/**
		 * The string member of the estimatedDeliveryDate union.
		 */
		public static class MemberImpl2 extends JavaStringHolderEx implements EstimatedDeliveryDate.Member2
		{
			private static final long serialVersionUID = 1L;

			public MemberImpl2(SchemaType sType)
			{
				super(sType, false);
			}

			protected MemberImpl2(SchemaType sType, boolean b)
			{
				super(sType, b);
			}
		}
	}
	/**
	 * An XML freightKind(@http://www.talbero.com/argo).
	 * <p/>
	 * This is a union type. Instances are of one of the following types:
	 * EdiBooking$FreightKind$Member
	 * EdiBooking$FreightKind$Member2
	 */
	public static class FreightKindImpl extends org.apache.xmlbeans.impl.values.XmlUnionImpl implements FreightKind, FreightKind.Member, FreightKind.Member2
	{
		private static final long serialVersionUID = 1L;

		public FreightKindImpl(SchemaType sType)
		{
			// Both members of the freightKind union extend JavaStringHolderEx, so the value is
			// always text. That is why getFreightKind can use getStringValue.
			super(sType, false);
		}

		protected FreightKindImpl(SchemaType sType, boolean b)
		{
			super(sType, b);
		}
		/**
		 * An anonymous inner XML type.
		 */
		public static class MemberImpl extends JavaStringHolderEx implements FreightKind.Member
		{
			private static final long serialVersionUID = 1L;

			public MemberImpl(SchemaType sType)
			{
				// The first string member of the freightKind union. It differs from the second
				// only in the schema type it is given.
				super(sType, false);
			}

			protected MemberImpl(SchemaType sType, boolean b)
			{
				super(sType, b);
			}
		}

		/**
		 * The second string member of the freightKind union, also held as text.
		 */
		public static class MemberImpl2 extends JavaStringHolderEx implements FreightKind.Member2
		{
			private static final long serialVersionUID = 1L;

			public MemberImpl2(SchemaType sType)
			{
				super(sType, false);
			}

			protected MemberImpl2(SchemaType sType, boolean b)
			{
				super(sType, b);
			}
		}
	}
	/**
	 * An XML bookingCategory(@http://www.talbero.com/argo).
	 * <p/>
	 * This is a union type. Instances are of one of the following types:
	 * EdiBooking$BookingCategory$Member
	 * EdiBooking$BookingCategory$Member2
	 */
	public static class BookingCategoryImpl extends org.apache.xmlbeans.impl.values.XmlUnionImpl implements BookingCategory, BookingCategory.Member, BookingCategory.Member2
	{
		private static final long serialVersionUID = 1L;

		public BookingCategoryImpl(SchemaType sType)
		{
			// Both members of the bookingCategory union are string holders, matching the string
			// getter and setter on the attribute.
			super(sType, false);
		}

		protected BookingCategoryImpl(SchemaType sType, boolean b)
		{
			super(sType, b);
		}
		/**
		 * An anonymous inner XML type.
		 */
		public static class MemberImpl extends JavaStringHolderEx implements BookingCategory.Member
		{
			private static final long serialVersionUID = 1L;

			public MemberImpl(SchemaType sType)
			{
				// The first string member of the bookingCategory union.
				super(sType, false);
			}

			protected MemberImpl(SchemaType sType, boolean b)
			{
				super(sType, b);
			}
		}

		/**
		 * The second string member of the bookingCategory union.
		 */
		public static class MemberImpl2 extends JavaStringHolderEx implements BookingCategory.Member2
		{
			private static final long serialVersionUID = 1L;

			public MemberImpl2(SchemaType sType)
			{
				super(sType, false);
			}

			protected MemberImpl2(SchemaType sType, boolean b)
			{
				super(sType, b);
			}
		}
	}
	/**
	 * An XML fullReturnLocation(@http://www.talbero.com/argo).
	 * <p/>
	 * This is an atomic string type.
	 */
	public static class FullReturnLocationImpl extends JavaStringHolderEx implements FullReturnLocation
	{
		private static final long serialVersionUID = 1L;

		public FullReturnLocationImpl(SchemaType sType)
		{
			// xgetFullReturnLocation and xsetFullReturnLocation work with instances of this atomic
			// string type.
			super(sType, false);
		}

		protected FullReturnLocationImpl(SchemaType sType, boolean b)
		{
			super(sType, b);
		}
	}
	/**
	 * An XML stuffingLocation(@http://www.talbero.com/argo).
	 * <p/>
	 * This is an atomic string type.
	 */
	public static class StuffingLocationImpl extends JavaStringHolderEx implements StuffingLocation
	{
		private static final long serialVersionUID = 1L;

		public StuffingLocationImpl(SchemaType sType)
		{
			// The value type behind xgetStuffingLocation, a single string holder with no union
			// members.
			super(sType, false);
		}

		protected StuffingLocationImpl(SchemaType sType, boolean b)
		{
			super(sType, b);
		}
	}
	/**
	 * An XML emptyPickupLocation(@http://www.talbero.com/argo).
	 * <p/>
	 * This is an atomic string type.
	 */
	public static class EmptyPickupLocationImpl extends JavaStringHolderEx implements EmptyPickupLocation
	{
		private static final long serialVersionUID = 1L;

		public EmptyPickupLocationImpl(SchemaType sType)
		{
			// The value type behind xgetEmptyPickupLocation. The constructor passes false to the
			// string holder in the same way as the other location types.
			super(sType, false);
		}

		protected EmptyPickupLocationImpl(SchemaType sType, boolean b)
		{
			super(sType, b);
		}
	}
}
