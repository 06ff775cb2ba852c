/*
 * Binds an XML document whose root is the ackTransaction element in the argo namespace to typed
 * Java accessors, using the XMLBeans runtime. The outer document type only reaches that root
 * element. AckTransactionImpl, which extends BasetransactionImpl, exposes two repeating child
 * elements (header references and acknowledgements), two single optional children (error and
 * warning) and eight attributes. Its accessors read and write the backing store from get_store()
 * rather than Java fields; most hold the lock from monitor() and call check_orphaned() first. The
 * ediAckDate attribute is a union handled by EdiAckDateImpl and its two member types.
 */
package com.talbero.argo.impl;

import com.talbero.argo.AckTransactionDocument;
import com.talbero.argo.EdiAckError;
import com.talbero.argo.EdiAckHeaderReference;
import com.talbero.argo.EdiAckWarning;
import com.talbero.argo.EdiAcknowledgement;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.JavaGDateHolderEx;
import org.apache.xmlbeans.impl.values.JavaStringHolderEx;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.apache.xmlbeans.impl.values.XmlUnionImpl;

/**
 * An XML document.
 * A document containing one "ackTransaction@http://www.talbero.com/argo" element.
 */
public class AckTransactionDocumentImpl extends XmlComplexContentImpl implements AckTransactionDocument {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Lookups match the namespace and the local part exactly; if the element is spelled
	 * differently in the XML, getAckTransaction finds nothing and returns null.
	 */
	private static final QName ACKTRANSACTION = new QName("http://www.talbero.com/argo", "ackTransaction");

	/**
	 * Constructor Taking a SchemaType
	 */
	public AckTransactionDocumentImpl(SchemaType type) {
		// The XMLBeans runtime calls this with the schema type it resolved for the document; this
		// class adds no state beyond the static name.
		super(type);
	}

	/**
	 * Gets the "AckTransaction" element
	 */
	public AckTransactionDocument.AckTransaction getAckTransaction() {
		// Only the first root element is read, under the document lock; a document that has no
		// root yet yields null, so code that builds a document must call addNewAckTransaction
		// first.
		synchronized (monitor()) {
			check_orphaned();
			AckTransactionDocument.AckTransaction target = null;
			target = (AckTransactionDocument.AckTransaction) get_store().find_element_user(ACKTRANSACTION, 0);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	/**
	 * Sets the "AckTransaction" element
	 */
	public void setAckTransaction(AckTransactionDocument.AckTransaction ackTransaction) {
		// Copies the argument's content into the root at index 0 and creates the root when absent;
		// the short 1 selects the helper's single-element mode, so the argument object itself is
		// not attached to this document.
		generatedSetterHelperImpl(ackTransaction, ACKTRANSACTION, 0, (short) 1);
	}

	/**
	 * Appends and returns a new empty "AckTransaction" element
	 */
	public AckTransactionDocument.AckTransaction addNewAckTransaction() {
		// Appends a new root on every call, even when one exists; to get a single root, call this
		// only when getAckTransaction returns null, then fill the returned live element in place.
		synchronized (monitor()) {
			check_orphaned();
			AckTransactionDocument.AckTransaction target = null;
			target = (AckTransactionDocument.AckTransaction) get_store().add_element_user(ACKTRANSACTION);
			return target;
		}
	}
	/**
	 * An XML AckTransaction(@http://www.talbero.com/argo).
	 *
	 * This is a complex type.
	 */
	public static class AckTransactionImpl extends BasetransactionImpl implements AckTransactionDocument.AckTransaction {
		
		private static final long serialVersionUID = 1L;

		/**
		 * These four names are child elements and are used only with the store's element calls.
		 */
		private static final QName EDIACKHEADERREFERENCE = new QName("http://www.talbero.com/argo", "ediAckHeaderReference");
		private static final QName EDIACKNOWLEDGEMENT = new QName("http://www.talbero.com/argo", "ediAcknowledgement");
		private static final QName EDIACKTRANERROR = new QName("http://www.talbero.com/argo", "ediAckTranError");
		private static final QName EDIACKTRANWARNING = new QName("http://www.talbero.com/argo", "ediAckTranWarning");
		/**
		 * The remaining eight names are attributes of ackTransaction and go only through the
		 * store's attribute calls; an element call with one of them would find nothing.
		 */
		private static final QName EDIACKDATE = new QName("http://www.talbero.com/argo", "ediAckDate");
		private static final QName EDIACKINTERCHANGENBR = new QName("http://www.talbero.com/argo", "ediAckInterchangeNbr");
		private static final QName EDIACKMSGREFERENCENBR = new QName("http://www.talbero.com/argo", "ediAckMsgReferenceNbr");
		private static final QName EDIACKTRANCONTROLNBR = new QName("http://www.talbero.com/argo", "ediAckTranControlNbr");
		private static final QName EDIACKINTERCHANGEFILENAME = new QName("http://www.talbero.com/argo", "ediAckInterchangeFileName");
		private static final QName EDIACKSTATUS = new QName("http://www.talbero.com/argo", "ediAckStatus");
		private static final QName EDIACKDIRECTION = new QName("http://www.talbero.com/argo", "ediAckDirection");
		private static final QName EDIACKTRANSACTIONTYPE = new QName("http://www.talbero.com/argo", "ediAckTransactionType");

		/**
		 * Constructor Taking a SchemaType
		 */
		public AckTransactionImpl(SchemaType type) {
			// Passes the schema type up to BasetransactionImpl; the only fields here are static
			// names, and every value lives in the store.
			super(type);
		}

		/**
		 * Gets a List of "ediAckHeaderReference" elements
		 */
		public List<EdiAckHeaderReference> getEdiAckHeaderReferenceList() {
			// Live view over the ediAckHeaderReference children that keeps no copy: each list
			// operation calls this instance's indexed accessors, so size and contents always
			// follow the current XML. AbstractList builds iteration, contains and indexOf on top
			// of get and size.
			final class EdiAckHeaderReferenceList extends AbstractList<EdiAckHeaderReference> {
				public EdiAckHeaderReference get(int i) {
					// An index at or beyond the current count surfaces as the
					// IndexOutOfBoundsException thrown by the indexed getter.
					return getEdiAckHeaderReferenceArray(i);
				}

				public EdiAckHeaderReference set(int i, EdiAckHeaderReference o) {
					// The old element is read before the overwrite because the List contract
					// returns the previous value; the read and the write each take the monitor
					// separately.
					EdiAckHeaderReference old = getEdiAckHeaderReferenceArray(i);
					setEdiAckHeaderReferenceArray(i, o);
					return old;
				}

				public void add(int i, EdiAckHeaderReference o) {
					// Inserts an empty element at i, shifting later ones up, then copies o's
					// content into it, so o stays separate. Example: with three references, add(1,
					// x) gives a new index 1 holding x's content, and the old entries at 1 and 2
					// move to 2 and 3.
					insertNewEdiAckHeaderReference(i).set(o);
				}

				public EdiAckHeaderReference remove(int i) {
					// The element is fetched before removal so it can be returned to the caller,
					// as remove requires.
					EdiAckHeaderReference old = getEdiAckHeaderReferenceArray(i);
					removeEdiAckHeaderReference(i);
					return old;
				}

				public int size() {
					// Counts the store on every call, so a loop bound taken once goes stale if
					// elements are added or removed during the loop.
					return sizeOfEdiAckHeaderReferenceArray();
				}

			}
			// Only creating the view is guarded here; the orphan check fails fast if this object
			// is already detached, before any list method runs.
			synchronized (monitor()) {
				check_orphaned();
				return new EdiAckHeaderReferenceList();
			}
		}

		/**
		 * Gets array of all "ediAckHeaderReference" elements
		 * @deprecated
		 */
		@Deprecated
		public EdiAckHeaderReference[] getEdiAckHeaderReferenceArray() {
			synchronized (monitor()) {
				check_orphaned();
				// Builds a snapshot: find_all_element_users fills the list with the matching
				// children, and the array is sized from it, so a transaction with no references
				// gives an empty array rather than null. Unlike the list view, later changes to
				// the XML do not show in it.
				List<EdiAckHeaderReference> xmlObjectsList = new ArrayList<EdiAckHeaderReference>();
				get_store().find_all_element_users(EDIACKHEADERREFERENCE, xmlObjectsList);
				EdiAckHeaderReference[] xmlObjectsArray = new EdiAckHeaderReference[xmlObjectsList.size()];
				xmlObjectsList.toArray(xmlObjectsArray);
				return xmlObjectsArray;
			}
		}

		/**
		 * Gets ith "ediAckHeaderReference" element
		 */
		public EdiAckHeaderReference getEdiAckHeaderReferenceArray(int i) {
			synchronized (monitor()) {
				check_orphaned();
				EdiAckHeaderReference target = null;
				// The store returns null when fewer than i+1 elements exist. For example, with two
				// references, i = 2 finds none and the check below throws
				// IndexOutOfBoundsException instead of returning null.
				target = (EdiAckHeaderReference) get_store().find_element_user(EDIACKHEADERREFERENCE, i);
				if (target == null) {
					throw new IndexOutOfBoundsException();
				}
				return target;
			}
		}

		/**
		 * Returns number of "ediAckHeaderReference" element
		 */
		public int sizeOfEdiAckHeaderReferenceArray() {
			synchronized (monitor()) {
				check_orphaned();
				// Counts only ediAckHeaderReference children; other children of the transaction
				// are not included.
				return get_store().count_elements(EDIACKHEADERREFERENCE);
			}
		}

		/**
		 * Sets array of all "ediAckHeaderReference" element	WARNING: This method is not atomicaly synchronized.
		 */
		public void setEdiAckHeaderReferenceArray(EdiAckHeaderReference[] ediAckHeaderReferenceArray) {
			check_orphaned();
			// Replaces the whole run of ediAckHeaderReference children so that it matches the
			// array's entries and length.
			arraySetterHelper(ediAckHeaderReferenceArray, EDIACKHEADERREFERENCE);
		}

		/**
		 * Sets ith "ediAckHeaderReference" element
		 */
		public void setEdiAckHeaderReferenceArray(int i, EdiAckHeaderReference ediAckHeaderReference) {
			synchronized (monitor()) {
				check_orphaned();
				EdiAckHeaderReference target = null;
				// This indexed setter never creates an element, so i must be below the current
				// count; it copies the argument's content into the existing element.
				target = (EdiAckHeaderReference) get_store().find_element_user(EDIACKHEADERREFERENCE, i);
				if (target == null) {
					throw new IndexOutOfBoundsException();
				}
				target.set(ediAckHeaderReference);
			}
		}

		/**
		 * Inserts and returns a new empty value (as xml) as the ith "ediAckHeaderReference" element
		 */
		public EdiAckHeaderReference insertNewEdiAckHeaderReference(int i) {
			synchronized (monitor()) {
				check_orphaned();
				EdiAckHeaderReference target = null;
				// The new element goes in at position i, and the elements from i on move up by
				// one; the caller fills the returned empty element in place.
				target = (EdiAckHeaderReference) get_store().insert_element_user(EDIACKHEADERREFERENCE, i);
				return target;
			}
		}

		/**
		 * Appends and returns a new empty value (as xml) as the last "ediAckHeaderReference" element
		 */
		public EdiAckHeaderReference addNewEdiAckHeaderReference() {
			synchronized (monitor()) {
				check_orphaned();
				EdiAckHeaderReference target = null;
				// The returned element is live, so values set on it are written straight into this
				// transaction at the end of the ediAckHeaderReference run.
				target = (EdiAckHeaderReference) get_store().add_element_user(EDIACKHEADERREFERENCE);
				return target;
			}
		}

		/**
		 * Removes the ith "ediAckHeaderReference" element
		 */
		public void removeEdiAckHeaderReference(int i) {
			synchronized (monitor()) {
				check_orphaned();
				// Later elements shift down by one, so removing several in ascending index order
				// skips entries; remove from the highest index down.
				get_store().remove_element(EDIACKHEADERREFERENCE, i);
			}
		}

		/**
		 * Gets a List of "ediAcknowledgement" elements
		 */
		public List<EdiAcknowledgement> getEdiAcknowledgementList() {
			// The same live view as for header references, bound to the ediAcknowledgement
			// accessors; its indexes count only ediAcknowledgement children.
			final class EdiAcknowledgementList extends AbstractList<EdiAcknowledgement> {
				public EdiAcknowledgement get(int i) {
					return getEdiAcknowledgementArray(i);
				}

				public EdiAcknowledgement set(int i, EdiAcknowledgement o) {
					// The previous value is captured before the write because set must return it;
					// a bad index throws at this read, before anything is changed.
					EdiAcknowledgement old = getEdiAcknowledgementArray(i);
					setEdiAcknowledgementArray(i, o);
					return old;
				}

				public void add(int i, EdiAcknowledgement o) {
					// Inserts an empty element at i and copies o's content into it; o itself does
					// not become part of this document.
					insertNewEdiAcknowledgement(i).set(o);
				}

				public EdiAcknowledgement remove(int i) {
					// The element is read before removal so it can be returned; the elements after
					// i then shift down by one.
					EdiAcknowledgement old = getEdiAcknowledgementArray(i);
					removeEdiAcknowledgement(i);
					return old;
				}

				public int size() {
					return sizeOfEdiAcknowledgementArray();
				}

			}
			synchronized (monitor()) {
				check_orphaned();
				return new EdiAcknowledgementList();
			}
		}

		/**
		 * Gets array of all "ediAcknowledgement" elements
		 * @deprecated
		 */
		@Deprecated
		public EdiAcknowledgement[] getEdiAcknowledgementArray() {
			synchronized (monitor()) {
				check_orphaned();
				List<EdiAcknowledgement> xmlObjectsList = new ArrayList<EdiAcknowledgement>();
				// Fills a fresh list, then copies it to an array sized to its length; zero matches
				// yields a zero-length array.
				get_store().find_all_element_users(EDIACKNOWLEDGEMENT, xmlObjectsList);
				EdiAcknowledgement[] xmlObjectsArray = new EdiAcknowledgement[xmlObjectsList.size()];
				xmlObjectsList.toArray(xmlObjectsArray);
				return xmlObjectsArray;
			}
		}

		/**
		 * Gets ith "ediAcknowledgement" element
		 */
		public EdiAcknowledgement getEdiAcknowledgementArray(int i) {
			synchronized (monitor()) {
				check_orphaned();
				EdiAcknowledgement target = null;
				// A null lookup means i is beyond the last ediAcknowledgement, so it is reported
				// as IndexOutOfBoundsException rather than returned.
				target = (EdiAcknowledgement) get_store().find_element_user(EDIACKNOWLEDGEMENT, i);
				if (target == null) {
					throw new IndexOutOfBoundsException();
				}
				return target;
			}
		}

		/**
		 * Returns number of "ediAcknowledgement" element
		 */
		public int sizeOfEdiAcknowledgementArray() {
			synchronized (monitor()) {
				check_orphaned();
				return get_store().count_elements(EDIACKNOWLEDGEMENT);
			}
		}

		/**
		 * Sets array of all "ediAcknowledgement" element	WARNING: This method is not atomicaly synchronized.
		 */
		public void setEdiAcknowledgementArray(EdiAcknowledgement[] ediAcknowledgementArray) {
			check_orphaned();
			// Makes the ediAcknowledgement children match the given array as a whole, in count as
			// well as content.
			arraySetterHelper(ediAcknowledgementArray, EDIACKNOWLEDGEMENT);
		}

		/**
		 * Sets ith "ediAcknowledgement" element
		 */
		public void setEdiAcknowledgementArray(int i, EdiAcknowledgement ediAcknowledgement) {
			synchronized (monitor()) {
				check_orphaned();
				EdiAcknowledgement target = null;
				// Only an existing element is overwritten; use insertNewEdiAcknowledgement or
				// addNewEdiAcknowledgement to grow the run.
				target = (EdiAcknowledgement) get_store().find_element_user(EDIACKNOWLEDGEMENT, i);
				if (target == null) {
					throw new IndexOutOfBoundsException();
				}
				target.set(ediAcknowledgement);
			}
		}

		/**
		 * Inserts and returns a new empty value (as xml) as the ith "ediAcknowledgement" element
		 */
		public EdiAcknowledgement insertNewEdiAcknowledgement(int i) {
			synchronized (monitor()) {
				check_orphaned();
				EdiAcknowledgement target = null;
				// Opens a gap at i; the elements from i on shift up by one, so indexes held from
				// before now point one further back.
				target = (EdiAcknowledgement) get_store().insert_element_user(EDIACKNOWLEDGEMENT, i);
				return target;
			}
		}

		/**
		 * Appends and returns a new empty value (as xml) as the last "ediAcknowledgement" element
		 */
		public EdiAcknowledgement addNewEdiAcknowledgement() {
			synchronized (monitor()) {
				check_orphaned();
				EdiAcknowledgement target = null;
				// Adds the element after any existing acknowledgements and hands back the live,
				// empty element.
				target = (EdiAcknowledgement) get_store().add_element_user(EDIACKNOWLEDGEMENT);
				return target;
			}
		}

		/**
		 * Removes the ith "ediAcknowledgement" element
		 */
		public void removeEdiAcknowledgement(int i) {
			synchronized (monitor()) {
				check_orphaned();
				// Elements after i shift down by one, which also changes what the list view
				// returns for those indexes.
				get_store().remove_element(EDIACKNOWLEDGEMENT, i);
			}
		}

		/**
		 * Gets the "ediAckTranError" element
		 */
		public EdiAckError getEdiAckTranError() {
			synchronized (monitor()) {
				check_orphaned();
				EdiAckError target = null;
				// Reads only the first ediAckTranError child and returns null when none exists, so
				// callers either test isSetEdiAckTranError or handle null.
				target = (EdiAckError) get_store().find_element_user(EDIACKTRANERROR, 0);
				if (target == null) {
					return null;
				}
				return target;
			}
		}

		/**
		 * True if has "ediAckTranError" element
		 */
		public boolean isSetEdiAckTranError() {
			synchronized (monitor()) {
				check_orphaned();
				// Presence is a count test, so it is true for an error element that exists but has
				// no content.
				return get_store().count_elements(EDIACKTRANERROR) != 0;
			}
		}

		/**
		 * Sets the "ediAckTranError" element
		 */
		public void setEdiAckTranError(EdiAckError ediAckTranError) {
			// Uses the single-element helper mode: it overwrites the first ediAckTranError or
			// creates it, so repeated calls never add a second one.
			generatedSetterHelperImpl(ediAckTranError, EDIACKTRANERROR, 0, (short) 1);
		}

		/**
		 * Appends and returns a new empty "ediAckTranError" element
		 */
		public EdiAckError addNewEdiAckTranError() {
			synchronized (monitor()) {
				check_orphaned();
				EdiAckError target = null;
				// Appends without checking for an existing error; if one is present, a second is
				// added and the getter still sees only the first.
				target = (EdiAckError) get_store().add_element_user(EDIACKTRANERROR);
				return target;
			}
		}

		/**
		 * Unsets the "ediAckTranError" element
		 */
		public void unsetEdiAckTranError() {
			synchronized (monitor()) {
				check_orphaned();
				// Removes only the element at index 0; any later duplicate then becomes the first.
				get_store().remove_element(EDIACKTRANERROR, 0);
			}
		}

		/**
		 * Gets the "ediAckTranWarning" element
		 */
		public EdiAckWarning getEdiAckTranWarning() {
			synchronized (monitor()) {
				check_orphaned();
				EdiAckWarning target = null;
				// Reads only the first ediAckTranWarning; null means the element is absent.
				target = (EdiAckWarning) get_store().find_element_user(EDIACKTRANWARNING, 0);
				if (target == null) {
					return null;
				}
				return target;
			}
		}

		/**
		 * True if has "ediAckTranWarning" element
		 */
		public boolean isSetEdiAckTranWarning() {
			synchronized (monitor()) {
				check_orphaned();
				// A count test, like the error check, so it is true even for an empty warning
				// element.
				return get_store().count_elements(EDIACKTRANWARNING) != 0;
			}
		}

		/**
		 * Sets the "ediAckTranWarning" element
		 */
		public void setEdiAckTranWarning(EdiAckWarning ediAckTranWarning) {
			// The helper overwrites the existing warning or creates it, so repeated calls keep a
			// single warning.
			generatedSetterHelperImpl(ediAckTranWarning, EDIACKTRANWARNING, 0, (short) 1);
		}

		/**
		 * Appends and returns a new empty "ediAckTranWarning" element
		 */
		public EdiAckWarning addNewEdiAckTranWarning() {
			synchronized (monitor()) {
				check_orphaned();
				EdiAckWarning target = null;
				// Appends unconditionally; use setEdiAckTranWarning instead when only one warning
				// should exist.
				target = (EdiAckWarning) get_store().add_element_user(EDIACKTRANWARNING);
				return target;
			}
		}

		/**
		 * Unsets the "ediAckTranWarning" element
		 */
		public void unsetEdiAckTranWarning() {
			synchronized (monitor()) {
				check_orphaned();
				// Only the first warning at index 0 is removed.
				get_store().remove_element(EDIACKTRANWARNING, 0);
			}
		}

		/**
		 * Gets the "ediAckDate" attribute
		 */
		public Object getEdiAckDate() {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				// The date attribute is a union of a date member and a string member, so its value
				// comes back as a plain Object whose Java type depends on the member the text
				// belongs to; callers must check the type. An absent attribute yields null.
				target = (SimpleValue) get_store().find_attribute_user(EDIACKDATE);
				if (target == null) {
					return null;
				}
				return target.getObjectValue();
			}
		}

		/**
		 * Gets (as xml) the "ediAckDate" attribute
		 */
		public AckTransactionDocument.AckTransaction.EdiAckDate xgetEdiAckDate() {
			synchronized (monitor()) {
				check_orphaned();
				AckTransactionDocument.AckTransaction.EdiAckDate target = null;
				// Returns the typed union object, or null when the attribute is missing; casting a
				// null lookup is harmless.
				target = (AckTransactionDocument.AckTransaction.EdiAckDate) get_store().find_attribute_user(EDIACKDATE);
				return target;
			}
		}

		/**
		 * True if has "ediAckDate" attribute
		 */
		public boolean isSetEdiAckDate() {
			synchronized (monitor()) {
				check_orphaned();
				// For attributes, presence is a non-null lookup rather than the count used for
				// child elements.
				return get_store().find_attribute_user(EDIACKDATE) != null;
			}
		}

		/**
		 * Sets the "ediAckDate" attribute
		 */
		public void setEdiAckDate(Object ediAckDate) {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				// Find-or-create: the attribute is added only when it is missing, so repeated
				// calls overwrite the single attribute instead of adding another.
				target = (SimpleValue) get_store().find_attribute_user(EDIACKDATE);
				if (target == null) {
					target = (SimpleValue) get_store().add_attribute_user(EDIACKDATE);
				}
				// setObjectValue hands the value to the union type, which checks it against the
				// members' types.
				target.setObjectValue(ediAckDate);
			}
		}

		/**
		 * Sets (as xml) the "ediAckDate" attribute
		 */
		public void xsetEdiAckDate(AckTransactionDocument.AckTransaction.EdiAckDate ediAckDate) {
			synchronized (monitor()) {
				check_orphaned();
				AckTransactionDocument.AckTransaction.EdiAckDate target = null;
				target = (AckTransactionDocument.AckTransaction.EdiAckDate) get_store().find_attribute_user(EDIACKDATE);
				if (target == null) {
					// Same find-or-create as the plain setter, but the value is copied from
					// another typed union object.
					target = (AckTransactionDocument.AckTransaction.EdiAckDate) get_store().add_attribute_user(EDIACKDATE);
				}
				target.set(ediAckDate);
			}
		}

		/**
		 * Unsets the "ediAckDate" attribute
		 */
		public void unsetEdiAckDate() {
			synchronized (monitor()) {
				check_orphaned();
				// After removal, getEdiAckDate returns null and isSetEdiAckDate returns false.
				get_store().remove_attribute(EDIACKDATE);
			}
		}

		/**
		 * Gets the "ediAckInterchangeNbr" attribute
		 */
		public String getEdiAckInterchangeNbr() {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				target = (SimpleValue) get_store().find_attribute_user(EDIACKINTERCHANGENBR);
				if (target == null) {
					return null;
				}
				// Returns the attribute's text as stored; a present but empty attribute gives an
				// empty string, unlike the null returned for an absent one.
				return target.getStringValue();
			}
		}

		/**
		 * Gets (as xml) the "ediAckInterchangeNbr" attribute
		 */
		public XmlString xgetEdiAckInterchangeNbr() {
			synchronized (monitor()) {
				check_orphaned();
				XmlString target = null;
				// Returns the live XmlString for the attribute, or null when it is absent; changes
				// made through it are written into this transaction.
				target = (XmlString) get_store().find_attribute_user(EDIACKINTERCHANGENBR);
				return target;
			}
		}

		/**
		 * True if has "ediAckInterchangeNbr" attribute
		 */
		public boolean isSetEdiAckInterchangeNbr() {
			synchronized (monitor()) {
				check_orphaned();
				return get_store().find_attribute_user(EDIACKINTERCHANGENBR) != null;
			}
		}

		/**
		 * Sets the "ediAckInterchangeNbr" attribute
		 */
		public void setEdiAckInterchangeNbr(String ediAckInterchangeNbr) {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				// Find-or-create keeps a single ediAckInterchangeNbr attribute no matter how often
				// this is called.
				target = (SimpleValue) get_store().find_attribute_user(EDIACKINTERCHANGENBR);
				if (target == null) {
					target = (SimpleValue) get_store().add_attribute_user(EDIACKINTERCHANGENBR);
				}
				target.setStringValue(ediAckInterchangeNbr);
			}
		}

		/**
		 * Sets (as xml) the "ediAckInterchangeNbr" attribute
		 */
		public void xsetEdiAckInterchangeNbr(XmlString ediAckInterchangeNbr) {
			synchronized (monitor()) {
				check_orphaned();
				XmlString target = null;
				target = (XmlString) get_store().find_attribute_user(EDIACKINTERCHANGENBR);
				if (target == null) {
					target = (XmlString) get_store().add_attribute_user(EDIACKINTERCHANGENBR);
				}
				// The XmlString argument's value is copied in; the argument object is not attached
				// to this element.
				target.set(ediAckInterchangeNbr);
			}
		}

		/**
		 * Unsets the "ediAckInterchangeNbr" attribute
		 */
		public void unsetEdiAckInterchangeNbr() {
			synchronized (monitor()) {
				check_orphaned();
				get_store().remove_attribute(EDIACKINTERCHANGENBR);
			}
		}

		/**
		 * Gets the "ediAckMsgReferenceNbr" attribute
		 */
		public String getEdiAckMsgReferenceNbr() {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				// Null here means the attribute is absent, which isSetEdiAckMsgReferenceNbr
				// reports as false.
				target = (SimpleValue) get_store().find_attribute_user(EDIACKMSGREFERENCENBR);
				if (target == null) {
					return null;
				}
				return target.getStringValue();
			}
		}

		/**
		 * Gets (as xml) the "ediAckMsgReferenceNbr" attribute
		 */
		public XmlString xgetEdiAckMsgReferenceNbr() {
			synchronized (monitor()) {
				check_orphaned();
				XmlString target = null;
				target = (XmlString) get_store().find_attribute_user(EDIACKMSGREFERENCENBR);
				return target;
			}
		}

		/**
		 * True if has "ediAckMsgReferenceNbr" attribute
		 */
		public boolean isSetEdiAckMsgReferenceNbr() {
			synchronized (monitor()) {
				check_orphaned();
				return get_store().find_attribute_user(EDIACKMSGREFERENCENBR) != null;
			}
		}

		/**
		 * Sets the "ediAckMsgReferenceNbr" attribute
		 */
		public void setEdiAckMsgReferenceNbr(String ediAckMsgReferenceNbr) {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				// Reuses the existing attribute when present; otherwise it adds one before writing
				// the text.
				target = (SimpleValue) get_store().find_attribute_user(EDIACKMSGREFERENCENBR);
				if (target == null) {
					target = (SimpleValue) get_store().add_attribute_user(EDIACKMSGREFERENCENBR);
				}
				target.setStringValue(ediAckMsgReferenceNbr);
			}
		}

		/**
		 * Sets (as xml) the "ediAckMsgReferenceNbr" attribute
		 */
		public void xsetEdiAckMsgReferenceNbr(XmlString ediAckMsgReferenceNbr) {
			synchronized (monitor()) {
				check_orphaned();
				XmlString target = null;
				target = (XmlString) get_store().find_attribute_user(EDIACKMSGREFERENCENBR);
				if (target == null) {
					target = (XmlString) get_store().add_attribute_user(EDIACKMSGREFERENCENBR);
				}
				target.set(ediAckMsgReferenceNbr);
			}
		}

		/**
		 * Unsets the "ediAckMsgReferenceNbr" attribute
		 */
		public void unsetEdiAckMsgReferenceNbr() {
			synchronized (monitor()) {
				check_orphaned();
				get_store().remove_attribute(EDIACKMSGREFERENCENBR);
			}
		}

		/**
		 * Gets the "ediAckTranControlNbr" attribute
		 */
		public String getEdiAckTranControlNbr() {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				// Returns the stored text of the control number attribute, or null when the
				// attribute is not set.
				target = (SimpleValue) get_store().find_attribute_user(EDIACKTRANCONTROLNBR);
				if (target == null) {
					return null;
				}
				return target.getStringValue();
			}
		}

		/**
		 * Gets (as xml) the "ediAckTranControlNbr" attribute
		 */
		public XmlString xgetEdiAckTranControlNbr() {
			synchronized (monitor()) {
				check_orphaned();
				XmlString target = null;
				target = (XmlString) get_store().find_attribute_user(EDIACKTRANCONTROLNBR);
				return target;
			}
		}

		/**
		 * True if has "ediAckTranControlNbr" attribute
		 */
		public boolean isSetEdiAckTranControlNbr() {
			synchronized (monitor()) {
				check_orphaned();
				return get_store().find_attribute_user(EDIACKTRANCONTROLNBR) != null;
			}
		}

		/**
		 * Sets the "ediAckTranControlNbr" attribute
		 */
		public void setEdiAckTranControlNbr(String ediAckTranControlNbr) {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				// The attribute is created on first use, so a later unset followed by a set adds
				// it back.
				target = (SimpleValue) get_store().find_attribute_user(EDIACKTRANCONTROLNBR);
				if (target == null) {
					target = (SimpleValue) get_store().add_attribute_user(EDIACKTRANCONTROLNBR);
				}
				target.setStringValue(ediAckTranControlNbr);
			}
		}

		/**
		 * Sets (as xml) the "ediAckTranControlNbr" attribute
		 */
		public void xsetEdiAckTranControlNbr(XmlString ediAckTranControlNbr) {
			synchronized (monitor()) {
				check_orphaned();
				XmlString target = null;
				target = (XmlString) get_store().find_attribute_user(EDIACKTRANCONTROLNBR);
				if (target == null) {
					target = (XmlString) get_store().add_attribute_user(EDIACKTRANCONTROLNBR);
				}
				target.set(ediAckTranControlNbr);
			}
		}

		/**
		 * Unsets the "ediAckTranControlNbr" attribute
		 */
		public void unsetEdiAckTranControlNbr() {
			synchronized (monitor()) {
				check_orphaned();
				// Removes the attribute, after which the string getter returns null.
				get_store().remove_attribute(EDIACKTRANCONTROLNBR);
			}
		}

		/**
		 * Gets the "ediAckInterchangeFileName" attribute
		 */
		public String getEdiAckInterchangeFileName() {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				// Returns the stored file name text, or null when the attribute is missing.
				target = (SimpleValue) get_store().find_attribute_user(EDIACKINTERCHANGEFILENAME);
				if (target == null) {
					return null;
				}
				return target.getStringValue();
			}
		}

		/**
		 * Gets (as xml) the "ediAckInterchangeFileName" attribute
		 */
		public XmlString xgetEdiAckInterchangeFileName() {
			synchronized (monitor()) {
				check_orphaned();
				XmlString target = null;
				target = (XmlString) get_store().find_attribute_user(EDIACKINTERCHANGEFILENAME);
				return target;
			}
		}

		/**
		 * True if has "ediAckInterchangeFileName" attribute
		 */
		public boolean isSetEdiAckInterchangeFileName() {
			synchronized (monitor()) {
				check_orphaned();
				return get_store().find_attribute_user(EDIACKINTERCHANGEFILENAME) != null;
			}
		}

		/**
		 * Sets the "ediAckInterchangeFileName" attribute
		 */
		public void setEdiAckInterchangeFileName(String ediAckInterchangeFileName) {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				// Adds the attribute only if missing, so the element never carries two file name
				// attributes.
				target = (SimpleValue) get_store().find_attribute_user(EDIACKINTERCHANGEFILENAME);
				if (target == null) {
					target = (SimpleValue) get_store().add_attribute_user(EDIACKINTERCHANGEFILENAME);
				}
				target.setStringValue(ediAckInterchangeFileName);
			}
		}

		/**
		 * Sets (as xml) the "ediAckInterchangeFileName" attribute
		 */
		public void xsetEdiAckInterchangeFileName(XmlString ediAckInterchangeFileName) {
			synchronized (monitor()) {
				check_orphaned();
				XmlString target = null;
				target = (XmlString) get_store().find_attribute_user(EDIACKINTERCHANGEFILENAME);
				if (target == null) {
					target = (XmlString) get_store().add_attribute_user(EDIACKINTERCHANGEFILENAME);
				}
				target.set(ediAckInterchangeFileName);
			}
		}

		/**
		 * Unsets the "ediAckInterchangeFileName" attribute
		 */
		public void unsetEdiAckInterchangeFileName() {
			synchronized (monitor()) {
				check_orphaned();
				get_store().remove_attribute(EDIACKINTERCHANGEFILENAME);
			}
		}

		/**
		 * Gets the "ediAckStatus" attribute
		 */
		public String getEdiAckStatus() {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				// The status is handled as plain text; no set of allowed values is enforced here.
				target = (SimpleValue) get_store().find_attribute_user(EDIACKSTATUS);
				if (target == null) {
					return null;
				}
				return target.getStringValue();
			}
		}

		/**
		 * Gets (as xml) the "ediAckStatus" attribute
		 */
		public XmlString xgetEdiAckStatus() {
			synchronized (monitor()) {
				check_orphaned();
				XmlString target = null;
				target = (XmlString) get_store().find_attribute_user(EDIACKSTATUS);
				return target;
			}
		}

		/**
		 * True if has "ediAckStatus" attribute
		 */
		public boolean isSetEdiAckStatus() {
			synchronized (monitor()) {
				check_orphaned();
				return get_store().find_attribute_user(EDIACKSTATUS) != null;
			}
		}

		/**
		 * Sets the "ediAckStatus" attribute
		 */
		public void setEdiAckStatus(String ediAckStatus) {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				// Find-or-create, then write the text; the setter follows the same pattern as the
				// other string attributes.
				target = (SimpleValue) get_store().find_attribute_user(EDIACKSTATUS);
				if (target == null) {
					target = (SimpleValue) get_store().add_attribute_user(EDIACKSTATUS);
				}
				target.setStringValue(ediAckStatus);
			}
		}

		/**
		 * Sets (as xml) the "ediAckStatus" attribute
		 */
		public void xsetEdiAckStatus(XmlString ediAckStatus) {
			synchronized (monitor()) {
				check_orphaned();
				XmlString target = null;
				target = (XmlString) get_store().find_attribute_user(EDIACKSTATUS);
				if (target == null) {
					target = (XmlString) get_store().add_attribute_user(EDIACKSTATUS);
				}
				target.set(ediAckStatus);
			}
		}

		/**
		 * Unsets the "ediAckStatus" attribute
		 */
		public void unsetEdiAckStatus() {
			synchronized (monitor()) {
				check_orphaned();
				get_store().remove_attribute(EDIACKSTATUS);
			}
		}

		/**
		 * Gets the "ediAckDirection" attribute
		 */
		public String getEdiAckDirection() {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				// Direction is returned as the raw attribute text, or null when the attribute is
				// absent.
				target = (SimpleValue) get_store().find_attribute_user(EDIACKDIRECTION);
				if (target == null) {
					return null;
				}
				return target.getStringValue();
			}
		}

		/**
		 * Gets (as xml) the "ediAckDirection" attribute
		 */
		public XmlString xgetEdiAckDirection() {
			synchronized (monitor()) {
				check_orphaned();
				XmlString target = null;
				target = (XmlString) get_store().find_attribute_user(EDIACKDIRECTION);
				return target;
			}
		}

		/**
		 * True if has "ediAckDirection" attribute
		 */
		public boolean isSetEdiAckDirection() {
			synchronized (monitor()) {
				check_orphaned();
				return get_store().find_attribute_user(EDIACKDIRECTION) != null;
			}
		}

		/**
		 * Sets the "ediAckDirection" attribute
		 */
		public void setEdiAckDirection(String ediAckDirection) {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				// Adds the direction attribute only when missing before writing the new text.
				target = (SimpleValue) get_store().find_attribute_user(EDIACKDIRECTION);
				if (target == null) {
					target = (SimpleValue) get_store().add_attribute_user(EDIACKDIRECTION);
				}
				target.setStringValue(ediAckDirection);
			}
		}

		/**
		 * Sets (as xml) the "ediAckDirection" attribute
		 */
		public void xsetEdiAckDirection(XmlString ediAckDirection) {
			synchronized (monitor()) {
				check_orphaned();
				XmlString target = null;
				target = (XmlString) get_store().find_attribute_user(EDIACKDIRECTION);
				if (target == null) {
					target = (XmlString) get_store().add_attribute_user(EDIACKDIRECTION);
				}
				target.set(ediAckDirection);
			}
		}

		/**
		 * Unsets the "ediAckDirection" attribute
		 */
		public void unsetEdiAckDirection() {
			synchronized (monitor()) {
				check_orphaned();
				get_store().remove_attribute(EDIACKDIRECTION);
			}
		}

		/**
		 * Gets the "ediAckTransactionType" attribute
		 */
		public String getEdiAckTransactionType() {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				// Returns the transaction type text, or null when the attribute is not present.
				target = (SimpleValue) get_store().find_attribute_user(EDIACKTRANSACTIONTYPE);
				if (target == null) {
					return null;
				}
				return target.getStringValue();
			}
		}

		/**
		 * Gets (as xml) the "ediAckTransactionType" attribute
		 */
		public XmlString xgetEdiAckTransactionType() {
			synchronized (monitor()) {
				check_orphaned();
				XmlString target = null;
				target = (XmlString) get_store().find_attribute_user(EDIACKTRANSACTIONTYPE);
				return target;
			}
		}

		/**
		 * True if has "ediAckTransactionType" attribute
		 */
		public boolean isSetEdiAckTransactionType() {
			synchronized (monitor()) {
				check_orphaned();
				return get_store().find_attribute_user(EDIACKTRANSACTIONTYPE) != null;
			}
		}

		/**
		 * Sets the "ediAckTransactionType" attribute
		 */
		public void setEdiAckTransactionType(String ediAckTransactionType) {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				// Find-or-create keeps exactly one ediAckTransactionType attribute while it is
				// set.
				target = (SimpleValue) get_store().find_attribute_user(EDIACKTRANSACTIONTYPE);
				if (target == null) {
					target = (SimpleValue) get_store().add_attribute_user(EDIACKTRANSACTIONTYPE);
				}
				target.setStringValue(ediAckTransactionType);
			}
		}

		/**
		 * Sets (as xml) the "ediAckTransactionType" attribute
		 */
		public void xsetEdiAckTransactionType(XmlString ediAckTransactionType) {
			synchronized (monitor()) {
				check_orphaned();
				XmlString target = null;
				target = (XmlString) get_store().find_attribute_user(EDIACKTRANSACTIONTYPE);
				if (target == null) {
					target = (XmlString) get_store().add_attribute_user(EDIACKTRANSACTIONTYPE);
				}
				// Copies the value from the given XmlString into the attribute, which is created
				// first if needed.
				target.set(ediAckTransactionType);
			}
		}

		/**
		 * Unsets the "ediAckTransactionType" attribute
		 */
		public void unsetEdiAckTransactionType() {
			synchronized (monitor()) {
				check_orphaned();
				// After removal, both getters for this attribute return null.
				get_store().remove_attribute(EDIACKTRANSACTIONTYPE);
			}
		}
		/**
		 * An XML ediAckDate(@http://www.talbero.com/argo).
		 *
		 * This is a union type. Instances are of one of the following types:
		 *     com.talbero.argo.AckTransactionDocument$AckTransaction$EdiAckDate$Member
		 *     com.talbero.argo.AckTransactionDocument$AckTransaction$EdiAckDate$Member2
		 */
		public static class EdiAckDateImpl extends XmlUnionImpl implements AckTransactionDocument.AckTransaction.EdiAckDate, AckTransactionDocument.AckTransaction.EdiAckDate.Member, AckTransactionDocument.AckTransaction.EdiAckDate.Member2 {
			
			private static final long serialVersionUID = 1L;

			/**
			 * The public constructor always passes false as XmlUnionImpl's second argument; the
			 * protected one lets a caller choose it.
			 */
			public EdiAckDateImpl(SchemaType sType) {
				super(sType, false);
			}

			protected EdiAckDateImpl(SchemaType sType, boolean b) {
				super(sType, b);
			}
			/**
			 * An anonymous inner XML type.
			 *
			 * This is an atomic type that is a restriction of com.talbero.argo.AckTransactionDocument$AckTransaction$EdiAckDate$Member2.
			 */
			public static class MemberImpl2 extends JavaStringHolderEx implements AckTransactionDocument.AckTransaction.EdiAckDate.Member2 {
				
				private static final long serialVersionUID = 1L;

				/**
				 * String member of the ediAckDate union; JavaStringHolderEx holds the text and
				 * checks it against the facets of this member's schema type.
				 */
				public MemberImpl2(SchemaType sType) {
					super(sType, false);
				}

				protected MemberImpl2(SchemaType sType, boolean b) {
					super(sType, b);
				}
			}
			/**
			 * An anonymous inner XML type.
			 *
			 * This is an atomic type that is a restriction of com.talbero.argo.AckTransactionDocument$AckTransaction$EdiAckDate$Member.
			 */
			public static class MemberImpl extends JavaGDateHolderEx implements AckTransactionDocument.AckTransaction.EdiAckDate.Member {
				
				private static final long serialVersionUID = 1L;

				/**
				 * Date member of the union; JavaGDateHolderEx parses the text as a schema date
				 * value within this member type's restrictions.
				 */
				public MemberImpl(SchemaType sType) {
					super(sType, false);
				}

				protected MemberImpl(SchemaType sType, boolean b) {
					super(sType, b);
				}
			}
		}
	}
}
