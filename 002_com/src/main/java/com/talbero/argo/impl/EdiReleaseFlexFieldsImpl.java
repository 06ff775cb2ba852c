/*
 * Maps ten optional child elements in one XML namespace, five holding text and five holding dates,
 * onto Java accessors that read and write an XMLBeans store. Each element gets six methods: a
 * plain get and set that convert to and from Java values, an x-prefixed get and set that work with
 * the XML value object itself, an isSet presence test, and an unset that removes the element.
 * Every method takes the object's monitor and calls check_orphaned before reaching the shared
 * store through get_store(), where children are found by the QName constants. Setters reuse the
 * first existing element and append one only when none is found, so repeated sets overwrite rather
 * than pile up.
 */
package com.talbero.argo.impl;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * This is a class that may be used as an "XMLBean".
 */
public class EdiReleaseFlexFieldsImpl extends XmlComplexContentImpl implements com.talbero.argo.EdiReleaseFlexFields {
	/**
	 * Fixed version for Java serialization of this type; changing it makes instances serialized
	 * under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Each QName pairs the shared namespace with one element's local name and is the only key the
	 * store calls for that element use; a wrong local name here would make the accessors miss
	 * elements already present and add new ones under the wrong name.
	 */
	private static final QName EDIRELEASEFLEXSTRING01$0 = new QName("http://www.talbero.com/argo",
																	"ediReleaseFlexString01");
	private static final QName EDIRELEASEFLEXSTRING02$2 = new QName("http://www.talbero.com/argo",
																	"ediReleaseFlexString02");
	private static final QName EDIRELEASEFLEXSTRING03$4 = new QName("http://www.talbero.com/argo",
																	"ediReleaseFlexString03");
	private static final QName EDIRELEASEFLEXSTRING04$6 = new QName("http://www.talbero.com/argo",
																	"ediReleaseFlexString04");
	private static final QName EDIRELEASEFLEXSTRING05$8 = new QName("http://www.talbero.com/argo",
																	"ediReleaseFlexString05");
	/**
	 * Date keys follow the same pattern as the string keys; the accessors that use them go through
	 * com.talbero.argo.XmlDate instead of XmlString.
	 */
	private static final QName EDIRELEASEFLEXDATE01$10 = new QName("http://www.talbero.com/argo", "ediReleaseFlexDate01");
	private static final QName EDIRELEASEFLEXDATE02$12 = new QName("http://www.talbero.com/argo", "ediReleaseFlexDate02");
	private static final QName EDIRELEASEFLEXDATE03$14 = new QName("http://www.talbero.com/argo", "ediReleaseFlexDate03");
	private static final QName EDIRELEASEFLEXDATE04$16 = new QName("http://www.talbero.com/argo", "ediReleaseFlexDate04");
	private static final QName EDIRELEASEFLEXDATE05$18 = new QName("http://www.talbero.com/argo", "ediReleaseFlexDate05");


	/**
	 * Passes the schema type straight to XmlComplexContentImpl; no fields are set here because
	 * every value lives in the store reached through get_store().
	 */
	public EdiReleaseFlexFieldsImpl(SchemaType sType) {
		super(sType);
	}


	/**
	 * Gets the "ediReleaseFlexString01" element
	 */
	public java.lang.String getEdiReleaseFlexString01() {
		// Holding the monitor makes the lookup and the read one step with respect to setters on
		// the same object, so a concurrent set cannot slip in between them.
		synchronized (monitor()) {
			// Run before any store access so that a bean no longer attached to a document fails
			// here rather than part-way through.
			check_orphaned();
			SimpleValue target = null;
			// Index 0 picks the first child with this name; get, xget, set and unset all work on
			// that first copy, while isSet counts every copy.
			target = (SimpleValue) get_store().find_element_user(EDIRELEASEFLEXSTRING01$0, 0);
			// A missing element yields null, so callers can tell an unset field from one that
			// holds a value.
			if (target == null) {
				return null;
			}
			return target.getStringValue();
		}
	}


	/**
	 * Gets (as xml) the "ediReleaseFlexString01" element
	 */
	public org.apache.xmlbeans.XmlString xgetEdiReleaseFlexString01() {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			// The cast relies on the store handing back an XmlString for this name; the object
			// returned is the element in the document, so changes made through it alter the
			// document.
			target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(EDIRELEASEFLEXSTRING01$0, 0);
			// Null when the element is absent; unlike the setters, this getter never creates it.
			return target;
		}
	}


	/**
	 * True if has "ediReleaseFlexString01" element
	 */
	public boolean isSetEdiReleaseFlexString01() {
		synchronized (monitor()) {
			check_orphaned();
			// count_elements counts all children with this name, so one copy or several both give
			// true, and only zero copies gives false.
			return get_store().count_elements(EDIRELEASEFLEXSTRING01$0) != 0;
		}
	}


	/**
	 * Sets the "ediReleaseFlexString01" element
	 */
	public void setEdiReleaseFlexString01(java.lang.String ediReleaseFlexString01) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			// Looks for an existing element first so that setting twice leaves one element holding
			// the latest value instead of two elements.
			target = (SimpleValue) get_store().find_element_user(EDIRELEASEFLEXSTRING01$0, 0);
			// Appends only when the lookup found nothing; because this runs inside the monitor,
			// two threads setting the same object cannot both see null and both add an element.
			if (target == null) {
				target = (SimpleValue) get_store().add_element_user(EDIRELEASEFLEXSTRING01$0);
			}
			// Writes the Java String as the element's text, replacing whatever the first element
			// held before.
			target.setStringValue(ediReleaseFlexString01);
		}
	}


	/**
	 * Sets (as xml) the "ediReleaseFlexString01" element
	 */
	public void xsetEdiReleaseFlexString01(org.apache.xmlbeans.XmlString ediReleaseFlexString01) {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			// Same find-or-add flow as the plain setter, but the target is kept as an XmlString so
			// a whole XML value can be copied in.
			target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(EDIRELEASEFLEXSTRING01$0, 0);
			if (target == null) {
				target = (org.apache.xmlbeans.XmlString) get_store().add_element_user(EDIRELEASEFLEXSTRING01$0);
			}
			// XmlObject.set copies the argument's value into the element already in this document
			// instead of inserting the argument, so the caller's object stays separate from the
			// document.
			target.set(ediReleaseFlexString01);
		}
	}


	/**
	 * Unsets the "ediReleaseFlexString01" element
	 */
	public void unsetEdiReleaseFlexString01() {
		synchronized (monitor()) {
			check_orphaned();
			// Removes only the first matching child; with two copies present, isSet still returns
			// true afterwards because the count drops from 2 to 1, not to 0.
			get_store().remove_element(EDIRELEASEFLEXSTRING01$0, 0);
		}
	}


	/**
	 * Gets the "ediReleaseFlexString02" element
	 */
	public java.lang.String getEdiReleaseFlexString02() {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			// Same first-match lookup as the 01 accessors; the five string elements differ only in
			// which QName constant they pass.
			target = (SimpleValue) get_store().find_element_user(EDIRELEASEFLEXSTRING02$2, 0);
			if (target == null) {
				return null;
			}
			return target.getStringValue();
		}
	}


	/**
	 * Gets (as xml) the "ediReleaseFlexString02" element
	 */
	public org.apache.xmlbeans.XmlString xgetEdiReleaseFlexString02() {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			// Returns the live XmlString for the first ediReleaseFlexString02 child, or null when
			// there is none.
			target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(EDIRELEASEFLEXSTRING02$2, 0);
			return target;
		}
	}


	/**
	 * True if has "ediReleaseFlexString02" element
	 */
	public boolean isSetEdiReleaseFlexString02() {
		synchronized (monitor()) {
			check_orphaned();
			// True once at least one ediReleaseFlexString02 child exists.
			return get_store().count_elements(EDIRELEASEFLEXSTRING02$2) != 0;
		}
	}


	/**
	 * Sets the "ediReleaseFlexString02" element
	 */
	public void setEdiReleaseFlexString02(java.lang.String ediReleaseFlexString02) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_element_user(EDIRELEASEFLEXSTRING02$2, 0);
			if (target == null) {
				// Reached only when no element was found, which keeps a single element per name
				// across repeated sets.
				target = (SimpleValue) get_store().add_element_user(EDIRELEASEFLEXSTRING02$2);
			}
			target.setStringValue(ediReleaseFlexString02);
		}
	}


	/**
	 * Sets (as xml) the "ediReleaseFlexString02" element
	 */
	public void xsetEdiReleaseFlexString02(org.apache.xmlbeans.XmlString ediReleaseFlexString02) {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(EDIRELEASEFLEXSTRING02$2, 0);
			if (target == null) {
				target = (org.apache.xmlbeans.XmlString) get_store().add_element_user(EDIRELEASEFLEXSTRING02$2);
			}
			target.set(ediReleaseFlexString02);
		}
	}


	/**
	 * Unsets the "ediReleaseFlexString02" element
	 */
	public void unsetEdiReleaseFlexString02() {
		synchronized (monitor()) {
			check_orphaned();
			// Deletes the first ediReleaseFlexString02 child only; any later copies remain.
			get_store().remove_element(EDIRELEASEFLEXSTRING02$2, 0);
		}
	}


	/**
	 * Gets the "ediReleaseFlexString03" element
	 */
	public java.lang.String getEdiReleaseFlexString03() {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			// Keyed by EDIRELEASEFLEXSTRING03$4; a null result from the store becomes a null
			// return below.
			target = (SimpleValue) get_store().find_element_user(EDIRELEASEFLEXSTRING03$4, 0);
			if (target == null) {
				return null;
			}
			return target.getStringValue();
		}
	}


	/**
	 * Gets (as xml) the "ediReleaseFlexString03" element
	 */
	public org.apache.xmlbeans.XmlString xgetEdiReleaseFlexString03() {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(EDIRELEASEFLEXSTRING03$4, 0);
			return target;
		}
	}


	/**
	 * True if has "ediReleaseFlexString03" element
	 */
	public boolean isSetEdiReleaseFlexString03() {
		synchronized (monitor()) {
			check_orphaned();
			return get_store().count_elements(EDIRELEASEFLEXSTRING03$4) != 0;
		}
	}


	/**
	 * Sets the "ediReleaseFlexString03" element
	 */
	public void setEdiReleaseFlexString03(java.lang.String ediReleaseFlexString03) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_element_user(EDIRELEASEFLEXSTRING03$4, 0);
			if (target == null) {
				// Creates the ediReleaseFlexString03 element on first set; later sets reuse it.
				target = (SimpleValue) get_store().add_element_user(EDIRELEASEFLEXSTRING03$4);
			}
			target.setStringValue(ediReleaseFlexString03);
		}
	}


	/**
	 * Sets (as xml) the "ediReleaseFlexString03" element
	 */
	public void xsetEdiReleaseFlexString03(org.apache.xmlbeans.XmlString ediReleaseFlexString03) {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(EDIRELEASEFLEXSTRING03$4, 0);
			if (target == null) {
				target = (org.apache.xmlbeans.XmlString) get_store().add_element_user(EDIRELEASEFLEXSTRING03$4);
			}
			// Copies the XmlString's value into the document's element rather than attaching the
			// passed object.
			target.set(ediReleaseFlexString03);
		}
	}


	/**
	 * Unsets the "ediReleaseFlexString03" element
	 */
	public void unsetEdiReleaseFlexString03() {
		synchronized (monitor()) {
			check_orphaned();
			get_store().remove_element(EDIRELEASEFLEXSTRING03$4, 0);
		}
	}


	/**
	 * Gets the "ediReleaseFlexString04" element
	 */
	public java.lang.String getEdiReleaseFlexString04() {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			// First ediReleaseFlexString04 child, if any, supplies the returned text.
			target = (SimpleValue) get_store().find_element_user(EDIRELEASEFLEXSTRING04$6, 0);
			if (target == null) {
				return null;
			}
			return target.getStringValue();
		}
	}


	/**
	 * Gets (as xml) the "ediReleaseFlexString04" element
	 */
	public org.apache.xmlbeans.XmlString xgetEdiReleaseFlexString04() {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(EDIRELEASEFLEXSTRING04$6, 0);
			return target;
		}
	}


	/**
	 * True if has "ediReleaseFlexString04" element
	 */
	public boolean isSetEdiReleaseFlexString04() {
		synchronized (monitor()) {
			check_orphaned();
			// Presence test by count, with the same rule as the other string elements: zero means
			// unset.
			return get_store().count_elements(EDIRELEASEFLEXSTRING04$6) != 0;
		}
	}


	/**
	 * Sets the "ediReleaseFlexString04" element
	 */
	public void setEdiReleaseFlexString04(java.lang.String ediReleaseFlexString04) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_element_user(EDIRELEASEFLEXSTRING04$6, 0);
			if (target == null) {
				// Added only when absent, under the same monitor as the lookup above it.
				target = (SimpleValue) get_store().add_element_user(EDIRELEASEFLEXSTRING04$6);
			}
			target.setStringValue(ediReleaseFlexString04);
		}
	}


	/**
	 * Sets (as xml) the "ediReleaseFlexString04" element
	 */
	public void xsetEdiReleaseFlexString04(org.apache.xmlbeans.XmlString ediReleaseFlexString04) {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(EDIRELEASEFLEXSTRING04$6, 0);
			if (target == null) {
				target = (org.apache.xmlbeans.XmlString) get_store().add_element_user(EDIRELEASEFLEXSTRING04$6);
			}
			target.set(ediReleaseFlexString04);
		}
	}


	/**
	 * Unsets the "ediReleaseFlexString04" element
	 */
	public void unsetEdiReleaseFlexString04() {
		synchronized (monitor()) {
			check_orphaned();
			get_store().remove_element(EDIRELEASEFLEXSTRING04$6, 0);
		}
	}


	/**
	 * Gets the "ediReleaseFlexString05" element
	 */
	public java.lang.String getEdiReleaseFlexString05() {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			// Lookup for ediReleaseFlexString05, the last of the string elements, following the
			// same null-on-absence rule.
			target = (SimpleValue) get_store().find_element_user(EDIRELEASEFLEXSTRING05$8, 0);
			if (target == null) {
				return null;
			}
			return target.getStringValue();
		}
	}


	/**
	 * Gets (as xml) the "ediReleaseFlexString05" element
	 */
	public org.apache.xmlbeans.XmlString xgetEdiReleaseFlexString05() {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(EDIRELEASEFLEXSTRING05$8, 0);
			return target;
		}
	}


	/**
	 * True if has "ediReleaseFlexString05" element
	 */
	public boolean isSetEdiReleaseFlexString05() {
		synchronized (monitor()) {
			check_orphaned();
			return get_store().count_elements(EDIRELEASEFLEXSTRING05$8) != 0;
		}
	}


	/**
	 * Sets the "ediReleaseFlexString05" element
	 */
	public void setEdiReleaseFlexString05(java.lang.String ediReleaseFlexString05) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_element_user(EDIRELEASEFLEXSTRING05$8, 0);
			if (target == null) {
				// Creates the element on first set; the following setStringValue then fills its
				// text.
				target = (SimpleValue) get_store().add_element_user(EDIRELEASEFLEXSTRING05$8);
			}
			target.setStringValue(ediReleaseFlexString05);
		}
	}


	/**
	 * Sets (as xml) the "ediReleaseFlexString05" element
	 */
	public void xsetEdiReleaseFlexString05(org.apache.xmlbeans.XmlString ediReleaseFlexString05) {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(EDIRELEASEFLEXSTRING05$8, 0);
			if (target == null) {
				target = (org.apache.xmlbeans.XmlString) get_store().add_element_user(EDIRELEASEFLEXSTRING05$8);
			}
			target.set(ediReleaseFlexString05);
		}
	}


	/**
	 * Unsets the "ediReleaseFlexString05" element
	 */
	public void unsetEdiReleaseFlexString05() {
		synchronized (monitor()) {
			check_orphaned();
			// Removes the first ediReleaseFlexString05 child; later copies are left in place.
			get_store().remove_element(EDIRELEASEFLEXSTRING05$8, 0);
		}
	}


	/**
	 * Gets the "ediReleaseFlexDate01" element
	 */
	public java.lang.Object getEdiReleaseFlexDate01() {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_element_user(EDIRELEASEFLEXDATE01$10, 0);
			if (target == null) {
				return null;
			}
			// getObjectValue returns the value as a general Object rather than a String, so
			// callers have to check its runtime class before casting it to a date type.
			return target.getObjectValue();
		}
	}


	/**
	 * Gets (as xml) the "ediReleaseFlexDate01" element
	 */
	public com.talbero.argo.XmlDate xgetEdiReleaseFlexDate01() {
		synchronized (monitor()) {
			check_orphaned();
			com.talbero.argo.XmlDate target = null;
			// The cast relies on the store producing com.talbero.argo.XmlDate objects for this
			// name; the returned object is the element itself, so changes through it reach the
			// document.
			target = (com.talbero.argo.XmlDate) get_store().find_element_user(EDIRELEASEFLEXDATE01$10, 0);
			return target;
		}
	}


	/**
	 * True if has "ediReleaseFlexDate01" element
	 */
	public boolean isSetEdiReleaseFlexDate01() {
		synchronized (monitor()) {
			check_orphaned();
			// Same count test as the string fields: true for one or more ediReleaseFlexDate01
			// children.
			return get_store().count_elements(EDIRELEASEFLEXDATE01$10) != 0;
		}
	}


	/**
	 * Sets the "ediReleaseFlexDate01" element
	 */
	public void setEdiReleaseFlexDate01(java.lang.Object ediReleaseFlexDate01) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			// Find-or-add as for the string elements, so a set never adds a second date element
			// when one is present.
			target = (SimpleValue) get_store().find_element_user(EDIRELEASEFLEXDATE01$10, 0);
			if (target == null) {
				target = (SimpleValue) get_store().add_element_user(EDIRELEASEFLEXDATE01$10);
			}
			// setObjectValue takes any Object and converts it according to the element's schema
			// type, whereas the string setters pass plain text through setStringValue.
			target.setObjectValue(ediReleaseFlexDate01);
		}
	}


	/**
	 * Sets (as xml) the "ediReleaseFlexDate01" element
	 */
	public void xsetEdiReleaseFlexDate01(com.talbero.argo.XmlDate ediReleaseFlexDate01) {
		synchronized (monitor()) {
			check_orphaned();
			com.talbero.argo.XmlDate target = null;
			target = (com.talbero.argo.XmlDate) get_store().find_element_user(EDIRELEASEFLEXDATE01$10, 0);
			if (target == null) {
				target = (com.talbero.argo.XmlDate) get_store().add_element_user(EDIRELEASEFLEXDATE01$10);
			}
			// Copies the given XmlDate's value into the first date element; the argument itself is
			// not inserted.
			target.set(ediReleaseFlexDate01);
		}
	}


	/**
	 * Unsets the "ediReleaseFlexDate01" element
	 */
	public void unsetEdiReleaseFlexDate01() {
		synchronized (monitor()) {
			check_orphaned();
			// Removes only the first ediReleaseFlexDate01 child.
			get_store().remove_element(EDIRELEASEFLEXDATE01$10, 0);
		}
	}


	/**
	 * Gets the "ediReleaseFlexDate02" element
	 */
	public java.lang.Object getEdiReleaseFlexDate02() {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_element_user(EDIRELEASEFLEXDATE02$12, 0);
			if (target == null) {
				return null;
			}
			// Returns the Object form of the first ediReleaseFlexDate02 child, or null when there
			// is no such child.
			return target.getObjectValue();
		}
	}


	/**
	 * Gets (as xml) the "ediReleaseFlexDate02" element
	 */
	public com.talbero.argo.XmlDate xgetEdiReleaseFlexDate02() {
		synchronized (monitor()) {
			check_orphaned();
			com.talbero.argo.XmlDate target = null;
			target = (com.talbero.argo.XmlDate) get_store().find_element_user(EDIRELEASEFLEXDATE02$12, 0);
			return target;
		}
	}


	/**
	 * True if has "ediReleaseFlexDate02" element
	 */
	public boolean isSetEdiReleaseFlexDate02() {
		synchronized (monitor()) {
			check_orphaned();
			return get_store().count_elements(EDIRELEASEFLEXDATE02$12) != 0;
		}
	}


	/**
	 * Sets the "ediReleaseFlexDate02" element
	 */
	public void setEdiReleaseFlexDate02(java.lang.Object ediReleaseFlexDate02) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_element_user(EDIRELEASEFLEXDATE02$12, 0);
			if (target == null) {
				// Appends the date element only when the lookup came back empty.
				target = (SimpleValue) get_store().add_element_user(EDIRELEASEFLEXDATE02$12);
			}
			target.setObjectValue(ediReleaseFlexDate02);
		}
	}


	/**
	 * Sets (as xml) the "ediReleaseFlexDate02" element
	 */
	public void xsetEdiReleaseFlexDate02(com.talbero.argo.XmlDate ediReleaseFlexDate02) {
		synchronized (monitor()) {
			check_orphaned();
			com.talbero.argo.XmlDate target = null;
			target = (com.talbero.argo.XmlDate) get_store().find_element_user(EDIRELEASEFLEXDATE02$12, 0);
			if (target == null) {
				target = (com.talbero.argo.XmlDate) get_store().add_element_user(EDIRELEASEFLEXDATE02$12);
			}
			// Copies the XmlDate value into the document element found or created just above.
			target.set(ediReleaseFlexDate02);
		}
	}


	/**
	 * Unsets the "ediReleaseFlexDate02" element
	 */
	public void unsetEdiReleaseFlexDate02() {
		synchronized (monitor()) {
			check_orphaned();
			get_store().remove_element(EDIRELEASEFLEXDATE02$12, 0);
		}
	}


	/**
	 * Gets the "ediReleaseFlexDate03" element
	 */
	public java.lang.Object getEdiReleaseFlexDate03() {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			// Keyed by EDIRELEASEFLEXDATE03$14; absence gives a null return rather than an
			// exception.
			target = (SimpleValue) get_store().find_element_user(EDIRELEASEFLEXDATE03$14, 0);
			if (target == null) {
				return null;
			}
			return target.getObjectValue();
		}
	}


	/**
	 * Gets (as xml) the "ediReleaseFlexDate03" element
	 */
	public com.talbero.argo.XmlDate xgetEdiReleaseFlexDate03() {
		synchronized (monitor()) {
			check_orphaned();
			com.talbero.argo.XmlDate target = null;
			target = (com.talbero.argo.XmlDate) get_store().find_element_user(EDIRELEASEFLEXDATE03$14, 0);
			return target;
		}
	}


	/**
	 * True if has "ediReleaseFlexDate03" element
	 */
	public boolean isSetEdiReleaseFlexDate03() {
		synchronized (monitor()) {
			check_orphaned();
			// Zero ediReleaseFlexDate03 children is the only case that returns false.
			return get_store().count_elements(EDIRELEASEFLEXDATE03$14) != 0;
		}
	}


	/**
	 * Sets the "ediReleaseFlexDate03" element
	 */
	public void setEdiReleaseFlexDate03(java.lang.Object ediReleaseFlexDate03) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_element_user(EDIRELEASEFLEXDATE03$14, 0);
			if (target == null) {
				target = (SimpleValue) get_store().add_element_user(EDIRELEASEFLEXDATE03$14);
			}
			target.setObjectValue(ediReleaseFlexDate03);
		}
	}


	/**
	 * Sets (as xml) the "ediReleaseFlexDate03" element
	 */
	public void xsetEdiReleaseFlexDate03(com.talbero.argo.XmlDate ediReleaseFlexDate03) {
		synchronized (monitor()) {
			check_orphaned();
			com.talbero.argo.XmlDate target = null;
			target = (com.talbero.argo.XmlDate) get_store().find_element_user(EDIRELEASEFLEXDATE03$14, 0);
			if (target == null) {
				target = (com.talbero.argo.XmlDate) get_store().add_element_user(EDIRELEASEFLEXDATE03$14);
			}
			// Takes over the value of the passed XmlDate without linking that object into this
			// document.
			target.set(ediReleaseFlexDate03);
		}
	}


	/**
	 * Unsets the "ediReleaseFlexDate03" element
	 */
	public void unsetEdiReleaseFlexDate03() {
		synchronized (monitor()) {
			check_orphaned();
			get_store().remove_element(EDIRELEASEFLEXDATE03$14, 0);
		}
	}


	/**
	 * Gets the "ediReleaseFlexDate04" element
	 */
	public java.lang.Object getEdiReleaseFlexDate04() {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			// First-match lookup for ediReleaseFlexDate04, with the same null-on-absence rule as
			// the other date getters.
			target = (SimpleValue) get_store().find_element_user(EDIRELEASEFLEXDATE04$16, 0);
			if (target == null) {
				return null;
			}
			return target.getObjectValue();
		}
	}


	/**
	 * Gets (as xml) the "ediReleaseFlexDate04" element
	 */
	public com.talbero.argo.XmlDate xgetEdiReleaseFlexDate04() {
		synchronized (monitor()) {
			check_orphaned();
			com.talbero.argo.XmlDate target = null;
			target = (com.talbero.argo.XmlDate) get_store().find_element_user(EDIRELEASEFLEXDATE04$16, 0);
			return target;
		}
	}


	/**
	 * True if has "ediReleaseFlexDate04" element
	 */
	public boolean isSetEdiReleaseFlexDate04() {
		synchronized (monitor()) {
			check_orphaned();
			return get_store().count_elements(EDIRELEASEFLEXDATE04$16) != 0;
		}
	}


	/**
	 * Sets the "ediReleaseFlexDate04" element
	 */
	public void setEdiReleaseFlexDate04(java.lang.Object ediReleaseFlexDate04) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_element_user(EDIRELEASEFLEXDATE04$16, 0);
			if (target == null) {
				target = (SimpleValue) get_store().add_element_user(EDIRELEASEFLEXDATE04$16);
			}
			// Converts the Object argument through the schema type of ediReleaseFlexDate04 and
			// stores it in the first matching element.
			target.setObjectValue(ediReleaseFlexDate04);
		}
	}


	/**
	 * Sets (as xml) the "ediReleaseFlexDate04" element
	 */
	public void xsetEdiReleaseFlexDate04(com.talbero.argo.XmlDate ediReleaseFlexDate04) {
		synchronized (monitor()) {
			check_orphaned();
			com.talbero.argo.XmlDate target = null;
			target = (com.talbero.argo.XmlDate) get_store().find_element_user(EDIRELEASEFLEXDATE04$16, 0);
			if (target == null) {
				target = (com.talbero.argo.XmlDate) get_store().add_element_user(EDIRELEASEFLEXDATE04$16);
			}
			target.set(ediReleaseFlexDate04);
		}
	}


	/**
	 * Unsets the "ediReleaseFlexDate04" element
	 */
	public void unsetEdiReleaseFlexDate04() {
		synchronized (monitor()) {
			check_orphaned();
			get_store().remove_element(EDIRELEASEFLEXDATE04$16, 0);
		}
	}


	/**
	 * Gets the "ediReleaseFlexDate05" element
	 */
	public java.lang.Object getEdiReleaseFlexDate05() {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			// Lookup for ediReleaseFlexDate05, the last of the ten elements, under the same
			// monitor and orphan check as every other accessor.
			target = (SimpleValue) get_store().find_element_user(EDIRELEASEFLEXDATE05$18, 0);
			if (target == null) {
				return null;
			}
			return target.getObjectValue();
		}
	}


	/**
	 * Gets (as xml) the "ediReleaseFlexDate05" element
	 */
	public com.talbero.argo.XmlDate xgetEdiReleaseFlexDate05() {
		synchronized (monitor()) {
			check_orphaned();
			com.talbero.argo.XmlDate target = null;
			target = (com.talbero.argo.XmlDate) get_store().find_element_user(EDIRELEASEFLEXDATE05$18, 0);
			return target;
		}
	}


	/**
	 * True if has "ediReleaseFlexDate05" element
	 */
	public boolean isSetEdiReleaseFlexDate05() {
		synchronized (monitor()) {
			check_orphaned();
			return get_store().count_elements(EDIRELEASEFLEXDATE05$18) != 0;
		}
	}


	/**
	 * Sets the "ediReleaseFlexDate05" element
	 */
	public void setEdiReleaseFlexDate05(java.lang.Object ediReleaseFlexDate05) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_element_user(EDIRELEASEFLEXDATE05$18, 0);
			if (target == null) {
				target = (SimpleValue) get_store().add_element_user(EDIRELEASEFLEXDATE05$18);
			}
			// Writes the converted date into the element found or just created, overwriting any
			// earlier value.
			target.setObjectValue(ediReleaseFlexDate05);
		}
	}


	/**
	 * Sets (as xml) the "ediReleaseFlexDate05" element
	 */
	public void xsetEdiReleaseFlexDate05(com.talbero.argo.XmlDate ediReleaseFlexDate05) {
		synchronized (monitor()) {
			check_orphaned();
			com.talbero.argo.XmlDate target = null;
			target = (com.talbero.argo.XmlDate) get_store().find_element_user(EDIRELEASEFLEXDATE05$18, 0);
			if (target == null) {
				target = (com.talbero.argo.XmlDate) get_store().add_element_user(EDIRELEASEFLEXDATE05$18);
			}
			// Copies the XmlDate content into the first ediReleaseFlexDate05 element.
			target.set(ediReleaseFlexDate05);
		}
	}


	/**
	 * Unsets the "ediReleaseFlexDate05" element
	 */
	public void unsetEdiReleaseFlexDate05() {
		synchronized (monitor()) {
			check_orphaned();
			// Removes the first ediReleaseFlexDate05 child; a later get returns null only if no
			// other copy remains.
			get_store().remove_element(EDIRELEASEFLEXDATE05$18, 0);
		}
	}
}
