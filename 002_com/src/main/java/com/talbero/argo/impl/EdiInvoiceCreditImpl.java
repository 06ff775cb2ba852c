/*
 * Wraps one credit record held in an Apache XMLBeans store. The record has an optional
 * creditFlexFields child element, a repeating run of invoiceCreditItem child elements, and ten
 * attributes that are read and written as strings, calendars or a boolean. Every accessor looks
 * its data up in the store from get_store(), keyed by one of the QName constants, so the object
 * keeps no values of its own and each read shows the current XML. Most methods take the lock from
 * monitor() and call check_orphaned() before touching the store. Attribute setters find the
 * attribute, or create it if absent, and then write into it; the list view routes each operation
 * through the indexed item methods.
 */
package com.talbero.argo.impl;

import com.talbero.argo.CreditFlexFields;
import com.talbero.argo.EdiInvoiceCredit;
import com.talbero.argo.InvoiceCreditItem;

import java.util.AbstractList;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlDateTime;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * Extends the XMLBeans complex-content base, which supplies get_store(), monitor(),
 * check_orphaned() and the setter helpers called below.
 */
public class EdiInvoiceCreditImpl extends XmlComplexContentImpl implements EdiInvoiceCredit {
	/**
	 * Fixed serialization version, so a serialized form stays compatible only while it is left
	 * unchanged.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The schema type is handed to the superclass; nothing else is set up here, because all data
	 * live in the store rather than in fields.
	 */
	public EdiInvoiceCreditImpl(SchemaType sType) {
		super(sType);
	}

	/**
	 * Each QName pairs the shared namespace with the local name of one element or attribute. The
	 * store matches children on both parts, so changing either string makes the matching accessors
	 * miss data that already exists.
	 */
	private static final QName CREDITFLEXFIELDS$0 = new QName(
			"http://www.talbero.com/argo", "creditFlexFields");
	private static final QName INVOICECREDITITEM$2 = new QName(
			"http://www.talbero.com/argo", "invoiceCreditItem");
	private static final QName CURRENCYID$4 = new QName(
			"http://www.talbero.com/argo", "currencyId");
	private static final QName CREDITDATE$6 = new QName(
			"http://www.talbero.com/argo", "creditDate");
	private static final QName TYPE$8 = new QName("http://www.talbero.com/argo",
			"type");
	private static final QName FINALIZEDDATE$10 = new QName(
			"http://www.talbero.com/argo", "finalizedDate");
	private static final QName DRAFTNUMBER$12 = new QName(
			"http://www.talbero.com/argo", "draftNumber");
	private static final QName FINALNUMBER$14 = new QName(
			"http://www.talbero.com/argo", "finalNumber");
	private static final QName CUSTOMERID$16 = new QName(
			"http://www.talbero.com/argo", "customerId");
	private static final QName NOTES$18 = new QName("http://www.talbero.com/argo",
			"notes");
	private static final QName STATUS$20 = new QName(
			"http://www.talbero.com/argo", "status");
	private static final QName ISOPENCREDIT$22 = new QName(
			"http://www.talbero.com/argo", "isOpenCredit");

	/**
	 * Gets the "creditFlexFields" element
	 */
	public CreditFlexFields getCreditFlexFields() {
		// The lock comes from the owning store, so this lookup cannot interleave with a writer
		// working on the same document.
		synchronized (monitor()) {
			check_orphaned();
			CreditFlexFields target = null;
			// Only index 0 is read. If addNewCreditFlexFields has appended a second element, this
			// getter never returns it.
			target = (CreditFlexFields) get_store().find_element_user(
					CREDITFLEXFIELDS$0, 0);
			// An absent element gives null here, unlike the indexed item getter, which throws.
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	/**
	 * True if has "creditFlexFields" element
	 */
	public boolean isSetCreditFlexFields() {
		synchronized (monitor()) {
			check_orphaned();
			// Counts matching children instead of fetching one, so the result is true for one or
			// more creditFlexFields elements.
			return get_store().count_elements(CREDITFLEXFIELDS$0) != 0;
		}
	}

	/**
	 * Sets the "creditFlexFields" element
	 */
	public void setCreditFlexFields(CreditFlexFields creditFlexFields) {
		// The superclass helper in singleton mode targets the element at index 0, adds it when
		// none exists, and copies the argument's content into it.
		generatedSetterHelperImpl(creditFlexFields, CREDITFLEXFIELDS$0, 0,
				org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
	}

	/**
	 * Appends and returns a new empty "creditFlexFields" element
	 */
	public CreditFlexFields addNewCreditFlexFields() {
		synchronized (monitor()) {
			check_orphaned();
			CreditFlexFields target = null;
			// Appends without checking for an existing element. The returned object is the live
			// child in the store, so filling it in edits the document directly.
			target = (CreditFlexFields) get_store().add_element_user(
					CREDITFLEXFIELDS$0);
			return target;
		}
	}

	/**
	 * Unsets the "creditFlexFields" element
	 */
	public void unsetCreditFlexFields() {
		synchronized (monitor()) {
			check_orphaned();
			// Removes only the first matching child, the same one getCreditFlexFields returns.
			get_store().remove_element(CREDITFLEXFIELDS$0, 0);
		}
	}

	/**
	 * Gets a live List view of all "invoiceCreditItem" elements
	 */
	public java.util.List<InvoiceCreditItem> getInvoiceCreditItemList() {
		synchronized (monitor()) {
			check_orphaned();
			// The local class holds no items. Each operation calls an indexed method of the
			// enclosing object, so the list mirrors the store and its size follows additions or
			// removals made elsewhere. Those calls each take the lock on their own, so a sequence
			// of list operations is not atomic as a whole.
			final class InvoiceCreditItemList extends AbstractList<InvoiceCreditItem> {
				public InvoiceCreditItem get(int i) {
					return EdiInvoiceCreditImpl.this.getInvoiceCreditItemArray(i);
				}

				public InvoiceCreditItem set(int i, InvoiceCreditItem
						invoiceCreditItem) {
					// The element fetched first is the same store object that
					// setInvoiceCreditItemArray(i, ...) then overwrites in place, so the returned
					// reference reports the new content, not the old.
					InvoiceCreditItem old = EdiInvoiceCreditImpl.this
							.getInvoiceCreditItemArray(i);
					EdiInvoiceCreditImpl.this.setInvoiceCreditItemArray(i, invoiceCreditItem);
					return old;
				}

				public void add(int i, InvoiceCreditItem invoiceCreditItem) {
					// Inserts an empty element at i, which shifts the later items up, and then
					// copies the argument into it. For items [a, b, c], add(1, x) gives [a, x, b,
					// c].
					EdiInvoiceCreditImpl.this.insertNewInvoiceCreditItem(i).set(
							invoiceCreditItem);
				}

				public InvoiceCreditItem remove(int i) {
					// The element is read before removal so it can be returned. An index with no
					// element fails inside getInvoiceCreditItemArray(i) before anything is
					// removed.
					InvoiceCreditItem old = EdiInvoiceCreditImpl.this
							.getInvoiceCreditItemArray(i);
					EdiInvoiceCreditImpl.this.removeInvoiceCreditItem(i);
					return old;
				}

				/**
				 * AbstractList's iterator checks size() and then calls get(i) at each step. If
				 * another caller removes items mid-iteration, a later get(i) can fail.
				 */
				public int size() {
					return EdiInvoiceCreditImpl.this.sizeOfInvoiceCreditItemArray();
				}
			}
			;
			// Each call builds a new view object, but all views read the same store, so two views
			// see each other's changes at once.
			return new InvoiceCreditItemList();
		}
	}

	/**
	 * Gets array of all "invoiceCreditItem" elements
	 * @deprecated
	 */
	@Deprecated
	public
			InvoiceCreditItem[] getInvoiceCreditItemArray() {
		synchronized (monitor()) {
			check_orphaned();
			// Collects every matching child into a temporary list and copies it into an array of
			// the same length. The array is a snapshot, so items added later are not in it, while
			// each entry is still the live store object.
			java.util.List<InvoiceCreditItem> targetList = new java.util.ArrayList<InvoiceCreditItem>();
			get_store().find_all_element_users(INVOICECREDITITEM$2, targetList);
			InvoiceCreditItem[] result = new InvoiceCreditItem[targetList.size()];
			targetList.toArray(result);
			return result;
		}
	}

	/**
	 * Gets ith "invoiceCreditItem" element
	 */
	public InvoiceCreditItem getInvoiceCreditItemArray(int i) {
		synchronized (monitor()) {
			check_orphaned();
			InvoiceCreditItem target = null;
			// The position counts only invoiceCreditItem children; other children do not shift the
			// index.
			target = (InvoiceCreditItem) get_store().find_element_user(
					INVOICECREDITITEM$2, i);
			// A missing index throws rather than returning null. With two items, i = 2 finds
			// nothing and raises IndexOutOfBoundsException.
			if (target == null) {
				throw new IndexOutOfBoundsException();
			}
			return target;
		}
	}

	/**
	 * Returns number of "invoiceCreditItem" element
	 */
	public int sizeOfInvoiceCreditItemArray() {
		synchronized (monitor()) {
			check_orphaned();
			// Answers from the store's count each time, so it reflects inserts and removals made
			// through any path.
			return get_store().count_elements(INVOICECREDITITEM$2);
		}
	}

	/**
	 * Sets array of all "invoiceCreditItem" element WARNING: This
	 * method is not atomicaly synchronized.
	 */
	public void setInvoiceCreditItemArray(
			InvoiceCreditItem[] invoiceCreditItemArray) {
		check_orphaned();
		// The superclass helper replaces the existing invoiceCreditItem children with the contents
		// of the array.
		arraySetterHelper(invoiceCreditItemArray, INVOICECREDITITEM$2);
	}

	/**
	 * Sets ith "invoiceCreditItem" element
	 */
	public void setInvoiceCreditItemArray(int i, InvoiceCreditItem invoiceCreditItem) {
		synchronized (monitor()) {
			check_orphaned();
			InvoiceCreditItem target = null;
			target = (InvoiceCreditItem) get_store().find_element_user(
					INVOICECREDITITEM$2, i);
			// The index must already exist; unlike the list's add, this never grows the sequence.
			if (target == null) {
				throw new IndexOutOfBoundsException();
			}
			// set copies the argument's content into the existing element. The caller's object
			// stays separate, so later edits to it do not reach the store.
			target.set(invoiceCreditItem);
		}
	}

	/**
	 * Inserts and returns a new empty value (as xml) as the ith
	 * "invoiceCreditItem" element
	 */
	public InvoiceCreditItem insertNewInvoiceCreditItem(int i) {
		synchronized (monitor()) {
			check_orphaned();
			InvoiceCreditItem target = null;
			// The new empty element takes position i and later items shift up. With items [a, b,
			// c], insertNewInvoiceCreditItem(1) returns the new element at index 1, and b moves to
			// index 2.
			target = (InvoiceCreditItem) get_store().insert_element_user(
					INVOICECREDITITEM$2, i);
			return target;
		}
	}

	/**
	 * Appends and returns a new empty value (as xml) as the last
	 * "invoiceCreditItem" element
	 */
	public InvoiceCreditItem addNewInvoiceCreditItem() {
		synchronized (monitor()) {
			check_orphaned();
			InvoiceCreditItem target = null;
			// Appends after the last item; with three items the new one gets index 3.
			target = (InvoiceCreditItem) get_store().add_element_user(
					INVOICECREDITITEM$2);
			return target;
		}
	}

	/**
	 * Removes the ith "invoiceCreditItem" element
	 */
	public void removeInvoiceCreditItem(int i) {
		synchronized (monitor()) {
			check_orphaned();
			// Later items shift down by one, so removing index 0 twice drops the first two
			// original items.
			get_store().remove_element(INVOICECREDITITEM$2, i);
		}
	}

	/**
	 * Gets the "currencyId" attribute
	 */
	public String getCurrencyId() {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			target = (org.apache.xmlbeans.SimpleValue) get_store()
					.find_attribute_user(CURRENCYID$4);
			// An absent attribute gives null, which matches isSetCurrencyId returning false.
			if (target == null) {
				return null;
			}
			return target.getStringValue();
		}
	}

	/**
	 * Gets (as xml) the "currencyId" attribute
	 */
	public XmlString xgetCurrencyId() {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			// Returns the live typed attribute, or null when it is absent. Changes made through
			// the returned XmlString write straight into the document.
			target = (XmlString) get_store().find_attribute_user(CURRENCYID$4);
			return target;
		}
	}

	/**
	 * True if has "currencyId" attribute
	 */
	public boolean isSetCurrencyId() {
		synchronized (monitor()) {
			check_orphaned();
			// Tests presence only, so an attribute whose text is empty still counts as set.
			return get_store().find_attribute_user(CURRENCYID$4) != null;
		}
	}

	/**
	 * Sets the "currencyId" attribute
	 */
	public void setCurrencyId(String currencyId) {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			target = (org.apache.xmlbeans.SimpleValue) get_store()
					.find_attribute_user(CURRENCYID$4);
			// Create-if-absent keeps a single currencyId attribute: the first call adds it, and
			// later calls overwrite its text.
			if (target == null) {
				target = (org.apache.xmlbeans.SimpleValue) get_store()
						.add_attribute_user(CURRENCYID$4);
			}
			target.setStringValue(currencyId);
		}
	}

	/**
	 * Sets (as xml) the "currencyId" attribute
	 */
	public void xsetCurrencyId(XmlString currencyId) {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().find_attribute_user(CURRENCYID$4);
			if (target == null) {
				target = (XmlString) get_store().add_attribute_user(CURRENCYID$4);
			}
			// set copies the argument's value, so the caller's XmlString itself is not attached to
			// the document.
			target.set(currencyId);
		}
	}

	/**
	 * Unsets the "currencyId" attribute
	 */
	public void unsetCurrencyId() {
		synchronized (monitor()) {
			check_orphaned();
			// After removal, getCurrencyId and xgetCurrencyId both return null until a setter
			// creates the attribute again.
			get_store().remove_attribute(CURRENCYID$4);
		}
	}

	/**
	 * Gets the "creditDate" attribute
	 */
	public java.util.Calendar getCreditDate() {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			target = (org.apache.xmlbeans.SimpleValue) get_store()
					.find_attribute_user(CREDITDATE$6);
			// An absent creditDate gives null instead of a default date, so callers check for null
			// before using the Calendar.
			if (target == null) {
				return null;
			}
			// The stored date-time text is converted to a Calendar through the simple-value
			// interface on each call.
			return target.getCalendarValue();
		}
	}

	/**
	 * Gets (as xml) the "creditDate" attribute
	 */
	public XmlDateTime xgetCreditDate() {
		synchronized (monitor()) {
			check_orphaned();
			XmlDateTime target = null;
			target = (XmlDateTime) get_store().find_attribute_user(CREDITDATE$6);
			return target;
		}
	}

	/**
	 * True if has "creditDate" attribute
	 */
	public boolean isSetCreditDate() {
		synchronized (monitor()) {
			check_orphaned();
			return get_store().find_attribute_user(CREDITDATE$6) != null;
		}
	}

	/**
	 * Sets the "creditDate" attribute
	 */
	public void setCreditDate(java.util.Calendar creditDate) {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			target = (org.apache.xmlbeans.SimpleValue) get_store()
					.find_attribute_user(CREDITDATE$6);
			// The attribute is added on first use only, so repeated calls keep a single creditDate
			// attribute.
			if (target == null) {
				target = (org.apache.xmlbeans.SimpleValue) get_store()
						.add_attribute_user(CREDITDATE$6);
			}
			// The Calendar is written as the attribute's date-time text; getCreditDate converts it
			// back when read.
			target.setCalendarValue(creditDate);
		}
	}

	/**
	 * Sets (as xml) the "creditDate" attribute
	 */
	public void xsetCreditDate(XmlDateTime creditDate) {
		synchronized (monitor()) {
			check_orphaned();
			XmlDateTime target = null;
			target = (XmlDateTime) get_store().find_attribute_user(CREDITDATE$6);
			if (target == null) {
				target = (XmlDateTime) get_store().add_attribute_user(CREDITDATE$6);
			}
			// Copies the whole typed value of the argument into the stored attribute instead of
			// attaching the argument.
			target.set(creditDate);
		}
	}

	/**
	 * Unsets the "creditDate" attribute
	 */
	public void unsetCreditDate() {
		synchronized (monitor()) {
			check_orphaned();
			get_store().remove_attribute(CREDITDATE$6);
		}
	}

	/**
	 * Gets the "type" attribute
	 */
	public String getType() {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			target = (org.apache.xmlbeans.SimpleValue) get_store()
					.find_attribute_user(TYPE$8);
			// Same absent-gives-null rule as the other string getters in this class.
			if (target == null) {
				return null;
			}
			return target.getStringValue();
		}
	}

	/**
	 * Gets (as xml) the "type" attribute
	 */
	public XmlString xgetType() {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().find_attribute_user(TYPE$8);
			return target;
		}
	}

	/**
	 * True if has "type" attribute
	 */
	public boolean isSetType() {
		synchronized (monitor()) {
			check_orphaned();
			return get_store().find_attribute_user(TYPE$8) != null;
		}
	}

	/**
	 * Sets the "type" attribute
	 */
	public void setType(String type) {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			target = (org.apache.xmlbeans.SimpleValue) get_store()
					.find_attribute_user(TYPE$8);
			// Creates the type attribute on first use; later calls reuse it, so only its text
			// changes.
			if (target == null) {
				target = (org.apache.xmlbeans.SimpleValue) get_store()
						.add_attribute_user(TYPE$8);
			}
			target.setStringValue(type);
		}
	}

	/**
	 * Sets (as xml) the "type" attribute
	 */
	public void xsetType(XmlString type) {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().find_attribute_user(TYPE$8);
			if (target == null) {
				target = (XmlString) get_store().add_attribute_user(TYPE$8);
			}
			target.set(type);
		}
	}

	/**
	 * Unsets the "type" attribute
	 */
	public void unsetType() {
		synchronized (monitor()) {
			check_orphaned();
			// Removes the attribute outright, so getType returns null afterwards rather than an
			// empty string.
			get_store().remove_attribute(TYPE$8);
		}
	}

	/**
	 * Gets the "finalizedDate" attribute
	 */
	public java.util.Calendar getFinalizedDate() {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			target = (org.apache.xmlbeans.SimpleValue) get_store()
					.find_attribute_user(FINALIZEDDATE$10);
			// No default is applied for a missing finalizedDate; null means the attribute is
			// absent.
			if (target == null) {
				return null;
			}
			return target.getCalendarValue();
		}
	}

	/**
	 * Gets (as xml) the "finalizedDate" attribute
	 */
	public XmlDateTime xgetFinalizedDate() {
		synchronized (monitor()) {
			check_orphaned();
			XmlDateTime target = null;
			target = (XmlDateTime) get_store().find_attribute_user(
					FINALIZEDDATE$10);
			return target;
		}
	}

	/**
	 * True if has "finalizedDate" attribute
	 */
	public boolean isSetFinalizedDate() {
		synchronized (monitor()) {
			check_orphaned();
			return get_store().find_attribute_user(FINALIZEDDATE$10) != null;
		}
	}

	/**
	 * Sets the "finalizedDate" attribute
	 */
	public void setFinalizedDate(java.util.Calendar finalizedDate) {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			target = (org.apache.xmlbeans.SimpleValue) get_store()
					.find_attribute_user(FINALIZEDDATE$10);
			if (target == null) {
				target = (org.apache.xmlbeans.SimpleValue) get_store()
						.add_attribute_user(FINALIZEDDATE$10);
			}
			// Writes the Calendar as date-time text into the attribute found or created just
			// above.
			target.setCalendarValue(finalizedDate);
		}
	}

	/**
	 * Sets (as xml) the "finalizedDate" attribute
	 */
	public void xsetFinalizedDate(XmlDateTime finalizedDate) {
		synchronized (monitor()) {
			check_orphaned();
			XmlDateTime target = null;
			target = (XmlDateTime) get_store().find_attribute_user(
					FINALIZEDDATE$10);
			if (target == null) {
				target = (XmlDateTime) get_store().add_attribute_user(
						FINALIZEDDATE$10);
			}
			target.set(finalizedDate);
		}
	}

	/**
	 * Unsets the "finalizedDate" attribute
	 */
	public void unsetFinalizedDate() {
		synchronized (monitor()) {
			check_orphaned();
			// After removal, isSetFinalizedDate returns false until one of the setters runs again.
			get_store().remove_attribute(FINALIZEDDATE$10);
		}
	}

	/**
	 * Gets the "draftNumber" attribute
	 */
	public String getDraftNumber() {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			target = (org.apache.xmlbeans.SimpleValue) get_store()
					.find_attribute_user(DRAFTNUMBER$12);
			// draftNumber is read as plain text; any numeric meaning is left to the caller.
			if (target == null) {
				return null;
			}
			return target.getStringValue();
		}
	}

	/**
	 * Gets (as xml) the "draftNumber" attribute
	 */
	public XmlString xgetDraftNumber() {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().find_attribute_user(DRAFTNUMBER$12);
			return target;
		}
	}

	/**
	 * True if has "draftNumber" attribute
	 */
	public boolean isSetDraftNumber() {
		synchronized (monitor()) {
			check_orphaned();
			return get_store().find_attribute_user(DRAFTNUMBER$12) != null;
		}
	}

	/**
	 * Sets the "draftNumber" attribute
	 */
	public void setDraftNumber(String draftNumber) {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			target = (org.apache.xmlbeans.SimpleValue) get_store()
					.find_attribute_user(DRAFTNUMBER$12);
			if (target == null) {
				target = (org.apache.xmlbeans.SimpleValue) get_store()
						.add_attribute_user(DRAFTNUMBER$12);
			}
			// Overwrites the text in place once the attribute exists, so a second call replaces
			// the first value.
			target.setStringValue(draftNumber);
		}
	}

	/**
	 * Sets (as xml) the "draftNumber" attribute
	 */
	public void xsetDraftNumber(XmlString draftNumber) {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().find_attribute_user(DRAFTNUMBER$12);
			if (target == null) {
				target = (XmlString) get_store()
						.add_attribute_user(DRAFTNUMBER$12);
			}
			target.set(draftNumber);
		}
	}

	/**
	 * Unsets the "draftNumber" attribute
	 */
	public void unsetDraftNumber() {
		synchronized (monitor()) {
			check_orphaned();
			get_store().remove_attribute(DRAFTNUMBER$12);
		}
	}

	/**
	 * Gets the "finalNumber" attribute
	 */
	public String getFinalNumber() {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			target = (org.apache.xmlbeans.SimpleValue) get_store()
					.find_attribute_user(FINALNUMBER$14);
			// Null here means the finalNumber attribute is absent, not that it is empty.
			if (target == null) {
				return null;
			}
			return target.getStringValue();
		}
	}

	/**
	 * Gets (as xml) the "finalNumber" attribute
	 */
	public XmlString xgetFinalNumber() {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().find_attribute_user(FINALNUMBER$14);
			return target;
		}
	}

	/**
	 * True if has "finalNumber" attribute
	 */
	public boolean isSetFinalNumber() {
		synchronized (monitor()) {
			check_orphaned();
			return get_store().find_attribute_user(FINALNUMBER$14) != null;
		}
	}

	/**
	 * Sets the "finalNumber" attribute
	 */
	public void setFinalNumber(String finalNumber) {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			target = (org.apache.xmlbeans.SimpleValue) get_store()
					.find_attribute_user(FINALNUMBER$14);
			if (target == null) {
				target = (org.apache.xmlbeans.SimpleValue) get_store()
						.add_attribute_user(FINALNUMBER$14);
			}
			// Same find-or-create sequence as setDraftNumber, applied to the finalNumber
			// attribute.
			target.setStringValue(finalNumber);
		}
	}

	/**
	 * Sets (as xml) the "finalNumber" attribute
	 */
	public void xsetFinalNumber(XmlString finalNumber) {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().find_attribute_user(FINALNUMBER$14);
			if (target == null) {
				target = (XmlString) get_store()
						.add_attribute_user(FINALNUMBER$14);
			}
			target.set(finalNumber);
		}
	}

	/**
	 * Unsets the "finalNumber" attribute
	 */
	public void unsetFinalNumber() {
		synchronized (monitor()) {
			check_orphaned();
			get_store().remove_attribute(FINALNUMBER$14);
		}
	}

	/**
	 * Gets the "customerId" attribute
	 */
	public String getCustomerId() {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			target = (org.apache.xmlbeans.SimpleValue) get_store()
					.find_attribute_user(CUSTOMERID$16);
			// A missing customerId gives null; code that reads it should check isSetCustomerId or
			// handle null.
			if (target == null) {
				return null;
			}
			return target.getStringValue();
		}
	}

	/**
	 * Gets (as xml) the "customerId" attribute
	 */
	public XmlString xgetCustomerId() {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store()
					.find_attribute_user(CUSTOMERID$16);
			return target;
		}
	}

	/**
	 * True if has "customerId" attribute
	 */
	public boolean isSetCustomerId() {
		synchronized (monitor()) {
			check_orphaned();
			return get_store().find_attribute_user(CUSTOMERID$16) != null;
		}
	}

	/**
	 * Sets the "customerId" attribute
	 */
	public void setCustomerId(String customerId) {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			target = (org.apache.xmlbeans.SimpleValue) get_store()
					.find_attribute_user(CUSTOMERID$16);
			if (target == null) {
				target = (org.apache.xmlbeans.SimpleValue) get_store()
						.add_attribute_user(CUSTOMERID$16);
			}
			// The attribute is created on first call, and later calls only replace its text.
			target.setStringValue(customerId);
		}
	}

	/**
	 * Sets (as xml) the "customerId" attribute
	 */
	public void xsetCustomerId(XmlString customerId) {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().find_attribute_user(CUSTOMERID$16);
			if (target == null) {
				target = (XmlString) get_store()
						.add_attribute_user(CUSTOMERID$16);
			}
			target.set(customerId);
		}
	}

	/**
	 * Unsets the "customerId" attribute
	 */
	public void unsetCustomerId() {
		synchronized (monitor()) {
			check_orphaned();
			get_store().remove_attribute(CUSTOMERID$16);
		}
	}

	/**
	 * Gets the "notes" attribute
	 */
	public String getNotes() {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			target = (org.apache.xmlbeans.SimpleValue) get_store()
					.find_attribute_user(NOTES$18);
			if (target == null) {
				return null;
			}
			// A missing notes attribute gives null rather than an empty string.
			return target.getStringValue();
		}
	}

	/**
	 * Gets (as xml) the "notes" attribute
	 */
	public XmlString xgetNotes() {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().find_attribute_user(NOTES$18);
			return target;
		}
	}

	/**
	 * True if has "notes" attribute
	 */
	public boolean isSetNotes() {
		synchronized (monitor()) {
			check_orphaned();
			return get_store().find_attribute_user(NOTES$18) != null;
		}
	}

	/**
	 * Sets the "notes" attribute
	 */
	public void setNotes(String notes) {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			target = (org.apache.xmlbeans.SimpleValue) get_store()
					.find_attribute_user(NOTES$18);
			if (target == null) {
				target = (org.apache.xmlbeans.SimpleValue) get_store()
						.add_attribute_user(NOTES$18);
			}
			// The notes text is stored as given; the store adds the attribute only when it does
			// not exist yet.
			target.setStringValue(notes);
		}
	}

	/**
	 * Sets (as xml) the "notes" attribute
	 */
	public void xsetNotes(XmlString notes) {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().find_attribute_user(NOTES$18);
			if (target == null) {
				target = (XmlString) get_store().add_attribute_user(NOTES$18);
			}
			target.set(notes);
		}
	}

	/**
	 * Unsets the "notes" attribute
	 */
	public void unsetNotes() {
		synchronized (monitor()) {
			check_orphaned();
			get_store().remove_attribute(NOTES$18);
		}
	}

	/**
	 * Gets the "status" attribute
	 */
	public String getStatus() {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			target = (org.apache.xmlbeans.SimpleValue) get_store()
					.find_attribute_user(STATUS$20);
			if (target == null) {
				return null;
			}
			// Absent status gives null, like the other string attributes.
			return target.getStringValue();
		}
	}

	/**
	 * Gets (as xml) the "status" attribute
	 */
	public XmlString xgetStatus() {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().find_attribute_user(STATUS$20);
			return target;
		}
	}

	/**
	 * Sets the "status" attribute
	 */
	public void setStatus(String status) {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			target = (org.apache.xmlbeans.SimpleValue) get_store()
					.find_attribute_user(STATUS$20);
			if (target == null) {
				target = (org.apache.xmlbeans.SimpleValue) get_store()
						.add_attribute_user(STATUS$20);
			}
			// Same find-or-create step as the other string setters; status is written through
			// setStringValue.
			target.setStringValue(status);
		}
	}

	/**
	 * Sets (as xml) the "status" attribute
	 */
	public void xsetStatus(XmlString status) {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().find_attribute_user(STATUS$20);
			if (target == null) {
				target = (XmlString) get_store()
						.add_attribute_user(STATUS$20);
			}
			// Copies the typed value of the argument into the attribute found or created above.
			target.set(status);
		}
	}

	/**
	 * Gets the "isOpenCredit" attribute
	 */
	public boolean getIsOpenCredit() {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			target = (org.apache.xmlbeans.SimpleValue) get_store()
					.find_attribute_user(ISOPENCREDIT$22);
			if (target == null) {
				// An absent attribute reads as false, the same as an explicit false, so callers
				// that must tell the two apart use isSetIsOpenCredit.
				return false;
			}
			return target.getBooleanValue();
		}
	}

	/**
	 * Gets (as xml) the "isOpenCredit" attribute
	 */
	public XmlBoolean xgetIsOpenCredit() {
		synchronized (monitor()) {
			check_orphaned();
			XmlBoolean target = null;
			target = (XmlBoolean) get_store().find_attribute_user(
					ISOPENCREDIT$22);
			return target;
		}
	}

	/**
	 * True if has "isOpenCredit" attribute
	 */
	public boolean isSetIsOpenCredit() {
		synchronized (monitor()) {
			check_orphaned();
			return get_store().find_attribute_user(ISOPENCREDIT$22) != null;
		}
	}

	/**
	 * Sets the "isOpenCredit" attribute
	 */
	public void setIsOpenCredit(boolean isOpenCredit) {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			target = (org.apache.xmlbeans.SimpleValue) get_store()
					.find_attribute_user(ISOPENCREDIT$22);
			if (target == null) {
				target = (org.apache.xmlbeans.SimpleValue) get_store()
						.add_attribute_user(ISOPENCREDIT$22);
			}
			// After setIsOpenCredit(false), isSetIsOpenCredit returns true while getIsOpenCredit
			// returns false, since the attribute now exists.
			target.setBooleanValue(isOpenCredit);
		}
	}

	/**
	 * Sets (as xml) the "isOpenCredit" attribute
	 */
	public void xsetIsOpenCredit(XmlBoolean isOpenCredit) {
		synchronized (monitor()) {
			check_orphaned();
			XmlBoolean target = null;
			target = (XmlBoolean) get_store().find_attribute_user(
					ISOPENCREDIT$22);
			if (target == null) {
				target = (XmlBoolean) get_store().add_attribute_user(
						ISOPENCREDIT$22);
			}
			// Copies the XmlBoolean's value into the stored attribute; the argument stays detached
			// from the document.
			target.set(isOpenCredit);
		}
	}

	/**
	 * Unsets the "isOpenCredit" attribute
	 */
	public void unsetIsOpenCredit() {
		synchronized (monitor()) {
			check_orphaned();
			// After removal, getIsOpenCredit falls back to false and isSetIsOpenCredit returns
			// false.
			get_store().remove_attribute(ISOPENCREDIT$22);
		}
	}
}
