/*
 * Maps fifteen optional attributes in one XML namespace onto typed Java accessors over the
 * XmlBeans store: five string, five double and five date-time attributes. Each attribute gets six
 * methods: get converts the attribute text to a Java value, xget returns the XML value object held
 * by the store, isSet tests whether the attribute is present, set and xset create the attribute on
 * first write and overwrite it afterwards, and unset removes it. The object keeps no attribute
 * values in fields of its own; every call looks the attribute up by its qualified name in the
 * store returned by get_store(). Every accessor first takes the monitor() lock and then calls
 * check_orphaned(), so the lookup and the read or write happen as one step, and nothing is read or
 * written once the object is detached from its document.
 */
package com.talbero.argo.impl;

import com.talbero.argo.EdiTariffFlexFields;

import java.util.Calendar;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlDateTime;
import org.apache.xmlbeans.XmlDouble;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * The only state declared here is static: the attribute names. The values live in the inherited
 * store, so two wrappers over the same element see the same attributes, and this class supplies
 * only the names and the conversion between attribute text and Java types.
 */
public class EdiTariffFlexFieldsImpl extends XmlComplexContentImpl implements EdiTariffFlexFields {
	private static final long serialVersionUID = 1L;
	/**
	 * Qualified names used as keys in the store. They are passed to the find_attribute_user,
	 * add_attribute_user and remove_attribute calls, so they name attributes of this element, not
	 * child elements. Both namespace and local name must match, so an unqualified attribute
	 * spelled tariffFlexString01 would not be found by these accessors.
	 */
	private static final QName TARIFFFLEXSTRING01 = new QName("http://www.talbero.com/argo", "tariffFlexString01");
	private static final QName TARIFFFLEXSTRING02 = new QName("http://www.talbero.com/argo", "tariffFlexString02");
	private static final QName TARIFFFLEXSTRING03 = new QName("http://www.talbero.com/argo", "tariffFlexString03");
	private static final QName TARIFFFLEXSTRING04 = new QName("http://www.talbero.com/argo", "tariffFlexString04");
	private static final QName TARIFFFLEXSTRING05 = new QName("http://www.talbero.com/argo", "tariffFlexString05");
	/**
	 * Keys for the double attributes; their getters return 0.0 rather than null when the attribute
	 * is absent, because the return type is the primitive double.
	 */
	private static final QName TARIFFFLEXDOUBLE01 = new QName("http://www.talbero.com/argo", "tariffFlexDouble01");
	private static final QName TARIFFFLEXDOUBLE02 = new QName("http://www.talbero.com/argo", "tariffFlexDouble02");
	private static final QName TARIFFFLEXDOUBLE03 = new QName("http://www.talbero.com/argo", "tariffFlexDouble03");
	private static final QName TARIFFFLEXDOUBLE04 = new QName("http://www.talbero.com/argo", "tariffFlexDouble04");
	private static final QName TARIFFFLEXDOUBLE05 = new QName("http://www.talbero.com/argo", "tariffFlexDouble05");
	/**
	 * Keys for the date-time attributes, read and written as java.util.Calendar and exposed raw as
	 * XmlDateTime.
	 */
	private static final QName TARIFFFLEXDATE01 = new QName("http://www.talbero.com/argo", "tariffFlexDate01");
	private static final QName TARIFFFLEXDATE02 = new QName("http://www.talbero.com/argo", "tariffFlexDate02");
	private static final QName TARIFFFLEXDATE03 = new QName("http://www.talbero.com/argo", "tariffFlexDate03");
	private static final QName TARIFFFLEXDATE04 = new QName("http://www.talbero.com/argo", "tariffFlexDate04");
	private static final QName TARIFFFLEXDATE05 = new QName("http://www.talbero.com/argo", "tariffFlexDate05");

	/**
	 * The schema type tells the inherited store which attributes and value types this element
	 * allows; nothing else is set up here, since every value is fetched from the store on demand.
	 */
	public EdiTariffFlexFieldsImpl(SchemaType sType) {
		super(sType);
	}

	/**
	 * Returns the attribute text as a String, or null when the attribute is not present.
	 */
	public String getTariffFlexString01() {
		// The lock is held across both the lookup and the read, so no other thread using the same
		// lock can remove or replace the attribute between find_attribute_user and getStringValue.
		synchronized (monitor()) {
			// Checked before touching the store, so a call on an object that has been detached
			// from its document stops here and does not read the store.
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_attribute_user(TARIFFFLEXSTRING01);
			// Absent and empty are told apart here: with no attribute the result is null, while an
			// attribute written as tariffFlexString01="" yields the empty string.
			return (target == null) ? null : target.getStringValue();
		}
	}

	/**
	 * Returns the store's own XmlString for the attribute, so later changes made through it show
	 * up in the document. It returns null when the attribute is absent and, unlike the set
	 * methods, never creates the attribute.
	 */
	public XmlString xgetTariffFlexString01() {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().find_attribute_user(TARIFFFLEXSTRING01);
			return target;
		}
	}

	/**
	 * Tests presence only; an attribute with an empty value still counts as set.
	 */
	public boolean isSetTariffFlexString01() {
		synchronized (monitor()) {
			check_orphaned();
			return get_store().find_attribute_user(TARIFFFLEXSTRING01) != null;
		}
	}

	/**
	 * Writes the attribute, creating it if needed. Callers do not have to check isSet first.
	 */
	public void setTariffFlexString01(String tariffFlexString01) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			// The lookup comes before the add so that a second call reuses the existing attribute
			// instead of asking the store for another one with the same name. The first call takes
			// the add branch, and a later call overwrites the same attribute.
			target = (SimpleValue) get_store().find_attribute_user(TARIFFFLEXSTRING01);
			if (target == null) {
				target = (SimpleValue) get_store().add_attribute_user(TARIFFFLEXSTRING01);
			}
			// The conversion from Java String to attribute text happens inside the value object,
			// not here.
			target.setStringValue(tariffFlexString01);
		}
	}

	/**
	 * Same find-or-create logic as the plain setter, but takes an XmlString instead of a Java
	 * String.
	 */
	public void xsetTariffFlexString01(XmlString tariffFlexString01) {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().find_attribute_user(TARIFFFLEXSTRING01);
			if (target == null) {
				target = (XmlString) get_store().add_attribute_user(TARIFFFLEXSTRING01);
			}
			// set copies the value of the argument into the store's own attribute object; the
			// argument itself is not attached to this document, so changing it later does not
			// change the attribute.
			target.set(tariffFlexString01);
		}
	}

	/**
	 * Removes the attribute from the element; afterwards the getter returns null, the xget method
	 * returns null and isSet returns false until a set or xset call adds the attribute again.
	 */
	public void unsetTariffFlexString01() {
		synchronized (monitor()) {
			check_orphaned();
			get_store().remove_attribute(TARIFFFLEXSTRING01);
		}
	}

	/**
	 * Same six-method pattern as slot 01 but keyed by TARIFFFLEXSTRING02. When editing a group,
	 * all six methods must use the same QName, or writes and reads would go to different
	 * attributes.
	 */
	public String getTariffFlexString02() {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_attribute_user(TARIFFFLEXSTRING02);
			return (target == null) ? null : target.getStringValue();
		}
	}

	public XmlString xgetTariffFlexString02() {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().find_attribute_user(TARIFFFLEXSTRING02);
			return target;
		}
	}

	public boolean isSetTariffFlexString02() {
		synchronized (monitor()) {
			check_orphaned();
			return get_store().find_attribute_user(TARIFFFLEXSTRING02) != null;
		}
	}

	/**
	 * Find-or-create on TARIFFFLEXSTRING02: the attribute is added only on the first write and
	 * overwritten afterwards.
	 */
	public void setTariffFlexString02(String tariffFlexString02) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_attribute_user(TARIFFFLEXSTRING02);
			if (target == null) {
				target = (SimpleValue) get_store().add_attribute_user(TARIFFFLEXSTRING02);
			}
			target.setStringValue(tariffFlexString02);
		}
	}

	public void xsetTariffFlexString02(XmlString tariffFlexString02) {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().find_attribute_user(TARIFFFLEXSTRING02);
			if (target == null) {
				target = (XmlString) get_store().add_attribute_user(TARIFFFLEXSTRING02);
			}
			target.set(tariffFlexString02);
		}
	}

	public void unsetTariffFlexString02() {
		synchronized (monitor()) {
			check_orphaned();
			get_store().remove_attribute(TARIFFFLEXSTRING02);
		}
	}

	/**
	 * Third string slot; it behaves like the first, with null for an absent attribute and the
	 * empty string for an empty one.
	 */
	public String getTariffFlexString03() {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_attribute_user(TARIFFFLEXSTRING03);
			return (target == null) ? null : target.getStringValue();
		}
	}

	public XmlString xgetTariffFlexString03() {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().find_attribute_user(TARIFFFLEXSTRING03);
			return target;
		}
	}

	public boolean isSetTariffFlexString03() {
		synchronized (monitor()) {
			check_orphaned();
			return get_store().find_attribute_user(TARIFFFLEXSTRING03) != null;
		}
	}

	public void setTariffFlexString03(String tariffFlexString03) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_attribute_user(TARIFFFLEXSTRING03);
			if (target == null) {
				target = (SimpleValue) get_store().add_attribute_user(TARIFFFLEXSTRING03);
			}
			target.setStringValue(tariffFlexString03);
		}
	}

	/**
	 * Copies the given XmlString's value into the TARIFFFLEXSTRING03 attribute, adding the
	 * attribute first if the element does not have one yet.
	 */
	public void xsetTariffFlexString03(XmlString tariffFlexString03) {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().find_attribute_user(TARIFFFLEXSTRING03);
			if (target == null) {
				target = (XmlString) get_store().add_attribute_user(TARIFFFLEXSTRING03);
			}
			target.set(tariffFlexString03);
		}
	}

	public void unsetTariffFlexString03() {
		synchronized (monitor()) {
			check_orphaned();
			get_store().remove_attribute(TARIFFFLEXSTRING03);
		}
	}

	/**
	 * Fourth string slot; like the others, it reads through the store on every call and caches
	 * nothing.
	 */
	public String getTariffFlexString04() {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_attribute_user(TARIFFFLEXSTRING04);
			return (target == null) ? null : target.getStringValue();
		}
	}

	public XmlString xgetTariffFlexString04() {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().find_attribute_user(TARIFFFLEXSTRING04);
			return target;
		}
	}

	public boolean isSetTariffFlexString04() {
		synchronized (monitor()) {
			check_orphaned();
			return get_store().find_attribute_user(TARIFFFLEXSTRING04) != null;
		}
	}

	public void setTariffFlexString04(String tariffFlexString04) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_attribute_user(TARIFFFLEXSTRING04);
			if (target == null) {
				target = (SimpleValue) get_store().add_attribute_user(TARIFFFLEXSTRING04);
			}
			target.setStringValue(tariffFlexString04);
		}
	}

	public void xsetTariffFlexString04(XmlString tariffFlexString04) {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().find_attribute_user(TARIFFFLEXSTRING04);
			if (target == null) {
				target = (XmlString) get_store().add_attribute_user(TARIFFFLEXSTRING04);
			}
			target.set(tariffFlexString04);
		}
	}

	public void unsetTariffFlexString04() {
		synchronized (monitor()) {
			check_orphaned();
			get_store().remove_attribute(TARIFFFLEXSTRING04);
		}
	}

	/**
	 * Last string slot; its unset, like the others, goes through remove_attribute under the same
	 * lock as the reads.
	 */
	public String getTariffFlexString05() {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_attribute_user(TARIFFFLEXSTRING05);
			return (target == null) ? null : target.getStringValue();
		}
	}

	public XmlString xgetTariffFlexString05() {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().find_attribute_user(TARIFFFLEXSTRING05);
			return target;
		}
	}

	public boolean isSetTariffFlexString05() {
		synchronized (monitor()) {
			check_orphaned();
			return get_store().find_attribute_user(TARIFFFLEXSTRING05) != null;
		}
	}

	public void setTariffFlexString05(String tariffFlexString05) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_attribute_user(TARIFFFLEXSTRING05);
			if (target == null) {
				target = (SimpleValue) get_store().add_attribute_user(TARIFFFLEXSTRING05);
			}
			target.setStringValue(tariffFlexString05);
		}
	}

	public void xsetTariffFlexString05(XmlString tariffFlexString05) {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().find_attribute_user(TARIFFFLEXSTRING05);
			if (target == null) {
				target = (XmlString) get_store().add_attribute_user(TARIFFFLEXSTRING05);
			}
			target.set(tariffFlexString05);
		}
	}

	public void unsetTariffFlexString05() {
		synchronized (monitor()) {
			check_orphaned();
			get_store().remove_attribute(TARIFFFLEXSTRING05);
		}
	}

	/**
	 * Returns the attribute parsed as a double. The conversion from attribute text is done by
	 * getDoubleValue.
	 */
	public double getTariffFlexDouble01() {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_attribute_user(TARIFFFLEXDOUBLE01);
			// An absent attribute reads as 0.0, so the result alone cannot tell "not set" from an
			// explicit zero. For example, after unsetTariffFlexDouble01 the getter returns 0.0,
			// and after setTariffFlexDouble01(0.0) it also returns 0.0; only
			// isSetTariffFlexDouble01 tells them apart (false, then true).
			return (target == null) ? 0.0 : target.getDoubleValue();
		}
	}

	/**
	 * Use this, or isSetTariffFlexDouble01, when the distinction from 0.0 matters: it returns null
	 * for an absent attribute instead of a default.
	 */
	public XmlDouble xgetTariffFlexDouble01() {
		synchronized (monitor()) {
			check_orphaned();
			XmlDouble target = null;
			target = (XmlDouble) get_store().find_attribute_user(TARIFFFLEXDOUBLE01);
			return target;
		}
	}

	/**
	 * This is the only accessor here that reliably tells an absent double attribute from one
	 * holding 0.0.
	 */
	public boolean isSetTariffFlexDouble01() {
		synchronized (monitor()) {
			check_orphaned();
			return get_store().find_attribute_user(TARIFFFLEXDOUBLE01) != null;
		}
	}

	/**
	 * Takes a primitive double, so this setter cannot be used to clear the attribute;
	 * unsetTariffFlexDouble01 does that.
	 */
	public void setTariffFlexDouble01(double tariffFlexDouble01) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_attribute_user(TARIFFFLEXDOUBLE01);
			if (target == null) {
				target = (SimpleValue) get_store().add_attribute_user(TARIFFFLEXDOUBLE01);
			}
			// setDoubleValue stores the number as attribute text; reading it back goes through
			// getDoubleValue again.
			target.setDoubleValue(tariffFlexDouble01);
		}
	}

	/**
	 * Accepts an XmlDouble, whose value is copied into the attribute created or found under
	 * TARIFFFLEXDOUBLE01.
	 */
	public void xsetTariffFlexDouble01(XmlDouble tariffFlexDouble01) {
		synchronized (monitor()) {
			check_orphaned();
			XmlDouble target = null;
			target = (XmlDouble) get_store().find_attribute_user(TARIFFFLEXDOUBLE01);
			if (target == null) {
				target = (XmlDouble) get_store().add_attribute_user(TARIFFFLEXDOUBLE01);
			}
			target.set(tariffFlexDouble01);
		}
	}

	/**
	 * After this the getter falls back to 0.0, not to any earlier value.
	 */
	public void unsetTariffFlexDouble01() {
		synchronized (monitor()) {
			check_orphaned();
			get_store().remove_attribute(TARIFFFLEXDOUBLE01);
		}
	}

	/**
	 * Second double slot, with the same 0.0 fallback for a missing attribute.
	 */
	public double getTariffFlexDouble02() {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_attribute_user(TARIFFFLEXDOUBLE02);
			return (target == null) ? 0.0 : target.getDoubleValue();
		}
	}

	public XmlDouble xgetTariffFlexDouble02() {
		synchronized (monitor()) {
			check_orphaned();
			XmlDouble target = null;
			target = (XmlDouble) get_store().find_attribute_user(TARIFFFLEXDOUBLE02);
			return target;
		}
	}

	public boolean isSetTariffFlexDouble02() {
		synchronized (monitor()) {
			check_orphaned();
			return get_store().find_attribute_user(TARIFFFLEXDOUBLE02) != null;
		}
	}

	/**
	 * Find-or-create on TARIFFFLEXDOUBLE02, then overwrite with the given number.
	 */
	public void setTariffFlexDouble02(double tariffFlexDouble02) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_attribute_user(TARIFFFLEXDOUBLE02);
			if (target == null) {
				target = (SimpleValue) get_store().add_attribute_user(TARIFFFLEXDOUBLE02);
			}
			target.setDoubleValue(tariffFlexDouble02);
		}
	}

	public void xsetTariffFlexDouble02(XmlDouble tariffFlexDouble02) {
		synchronized (monitor()) {
			check_orphaned();
			XmlDouble target = null;
			target = (XmlDouble) get_store().find_attribute_user(TARIFFFLEXDOUBLE02);
			if (target == null) {
				target = (XmlDouble) get_store().add_attribute_user(TARIFFFLEXDOUBLE02);
			}
			target.set(tariffFlexDouble02);
		}
	}

	public void unsetTariffFlexDouble02() {
		synchronized (monitor()) {
			check_orphaned();
			get_store().remove_attribute(TARIFFFLEXDOUBLE02);
		}
	}

	/**
	 * Third double slot; 0.0 means either absent or zero, as in slot 01.
	 */
	public double getTariffFlexDouble03() {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_attribute_user(TARIFFFLEXDOUBLE03);
			return (target == null) ? 0.0 : target.getDoubleValue();
		}
	}

	public XmlDouble xgetTariffFlexDouble03() {
		synchronized (monitor()) {
			check_orphaned();
			XmlDouble target = null;
			target = (XmlDouble) get_store().find_attribute_user(TARIFFFLEXDOUBLE03);
			return target;
		}
	}

	public boolean isSetTariffFlexDouble03() {
		synchronized (monitor()) {
			check_orphaned();
			return get_store().find_attribute_user(TARIFFFLEXDOUBLE03) != null;
		}
	}

	public void setTariffFlexDouble03(double tariffFlexDouble03) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_attribute_user(TARIFFFLEXDOUBLE03);
			if (target == null) {
				target = (SimpleValue) get_store().add_attribute_user(TARIFFFLEXDOUBLE03);
			}
			target.setDoubleValue(tariffFlexDouble03);
		}
	}

	/**
	 * Copies the XmlDouble's value into the store's attribute object; the argument stays separate
	 * from the document.
	 */
	public void xsetTariffFlexDouble03(XmlDouble tariffFlexDouble03) {
		synchronized (monitor()) {
			check_orphaned();
			XmlDouble target = null;
			target = (XmlDouble) get_store().find_attribute_user(TARIFFFLEXDOUBLE03);
			if (target == null) {
				target = (XmlDouble) get_store().add_attribute_user(TARIFFFLEXDOUBLE03);
			}
			target.set(tariffFlexDouble03);
		}
	}

	public void unsetTariffFlexDouble03() {
		synchronized (monitor()) {
			check_orphaned();
			get_store().remove_attribute(TARIFFFLEXDOUBLE03);
		}
	}

	/**
	 * Fourth double slot; reads go through the store under the monitor lock, like every other
	 * accessor.
	 */
	public double getTariffFlexDouble04() {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_attribute_user(TARIFFFLEXDOUBLE04);
			return (target == null) ? 0.0 : target.getDoubleValue();
		}
	}

	public XmlDouble xgetTariffFlexDouble04() {
		synchronized (monitor()) {
			check_orphaned();
			XmlDouble target = null;
			target = (XmlDouble) get_store().find_attribute_user(TARIFFFLEXDOUBLE04);
			return target;
		}
	}

	public boolean isSetTariffFlexDouble04() {
		synchronized (monitor()) {
			check_orphaned();
			return get_store().find_attribute_user(TARIFFFLEXDOUBLE04) != null;
		}
	}

	public void setTariffFlexDouble04(double tariffFlexDouble04) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_attribute_user(TARIFFFLEXDOUBLE04);
			if (target == null) {
				target = (SimpleValue) get_store().add_attribute_user(TARIFFFLEXDOUBLE04);
			}
			target.setDoubleValue(tariffFlexDouble04);
		}
	}

	public void xsetTariffFlexDouble04(XmlDouble tariffFlexDouble04) {
		synchronized (monitor()) {
			check_orphaned();
			XmlDouble target = null;
			target = (XmlDouble) get_store().find_attribute_user(TARIFFFLEXDOUBLE04);
			if (target == null) {
				target = (XmlDouble) get_store().add_attribute_user(TARIFFFLEXDOUBLE04);
			}
			target.set(tariffFlexDouble04);
		}
	}

	public void unsetTariffFlexDouble04() {
		synchronized (monitor()) {
			check_orphaned();
			get_store().remove_attribute(TARIFFFLEXDOUBLE04);
		}
	}

	/**
	 * Last double slot, with the same 0.0 fallback and the same need for isSet to detect absence.
	 */
	public double getTariffFlexDouble05() {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_attribute_user(TARIFFFLEXDOUBLE05);
			return (target == null) ? 0.0 : target.getDoubleValue();
		}
	}

	public XmlDouble xgetTariffFlexDouble05() {
		synchronized (monitor()) {
			check_orphaned();
			XmlDouble target = null;
			target = (XmlDouble) get_store().find_attribute_user(TARIFFFLEXDOUBLE05);
			return target;
		}
	}

	public boolean isSetTariffFlexDouble05() {
		synchronized (monitor()) {
			check_orphaned();
			return get_store().find_attribute_user(TARIFFFLEXDOUBLE05) != null;
		}
	}

	public void setTariffFlexDouble05(double tariffFlexDouble05) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_attribute_user(TARIFFFLEXDOUBLE05);
			if (target == null) {
				target = (SimpleValue) get_store().add_attribute_user(TARIFFFLEXDOUBLE05);
			}
			target.setDoubleValue(tariffFlexDouble05);
		}
	}

	public void xsetTariffFlexDouble05(XmlDouble tariffFlexDouble05) {
		synchronized (monitor()) {
			check_orphaned();
			XmlDouble target = null;
			target = (XmlDouble) get_store().find_attribute_user(TARIFFFLEXDOUBLE05);
			if (target == null) {
				target = (XmlDouble) get_store().add_attribute_user(TARIFFFLEXDOUBLE05);
			}
			target.set(tariffFlexDouble05);
		}
	}

	/**
	 * Removes the attribute under TARIFFFLEXDOUBLE05; a later set call adds it again.
	 */
	public void unsetTariffFlexDouble05() {
		synchronized (monitor()) {
			check_orphaned();
			get_store().remove_attribute(TARIFFFLEXDOUBLE05);
		}
	}

	/**
	 * Returns the attribute parsed as a Calendar through getCalendarValue, or null when the
	 * attribute is absent. Unlike the double getters, absence is visible in the result itself.
	 */
	public Calendar getTariffFlexDate01() {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_attribute_user(TARIFFFLEXDATE01);
			// The Calendar is built from the attribute text each time this runs, not read from a
			// field of this object.
			return (target == null) ? null : target.getCalendarValue();
		}
	}

	/**
	 * Returns the store-bound XmlDateTime or null; it never adds the attribute.
	 */
	public XmlDateTime xgetTariffFlexDate01() {
		synchronized (monitor()) {
			check_orphaned();
			XmlDateTime target = null;
			target = (XmlDateTime) get_store().find_attribute_user(TARIFFFLEXDATE01);
			return target;
		}
	}

	public boolean isSetTariffFlexDate01() {
		synchronized (monitor()) {
			check_orphaned();
			return get_store().find_attribute_user(TARIFFFLEXDATE01) != null;
		}
	}

	/**
	 * setCalendarValue turns the Calendar into attribute text; the attribute is created on the
	 * first call only.
	 */
	public void setTariffFlexDate01(Calendar tariffFlexDate01) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_attribute_user(TARIFFFLEXDATE01);
			if (target == null) {
				target = (SimpleValue) get_store().add_attribute_user(TARIFFFLEXDATE01);
			}
			target.setCalendarValue(tariffFlexDate01);
		}
	}

	/**
	 * Copies the value of the given XmlDateTime into the attribute under TARIFFFLEXDATE01, adding
	 * the attribute if it does not yet exist.
	 */
	public void xsetTariffFlexDate01(XmlDateTime tariffFlexDate01) {
		synchronized (monitor()) {
			check_orphaned();
			XmlDateTime target = null;
			target = (XmlDateTime) get_store().find_attribute_user(TARIFFFLEXDATE01);
			if (target == null) {
				target = (XmlDateTime) get_store().add_attribute_user(TARIFFFLEXDATE01);
			}
			target.set(tariffFlexDate01);
		}
	}

	/**
	 * Removes the date attribute; after this the getter returns null and isSet returns false.
	 */
	public void unsetTariffFlexDate01() {
		synchronized (monitor()) {
			check_orphaned();
			get_store().remove_attribute(TARIFFFLEXDATE01);
		}
	}

	/**
	 * Second date slot; null when absent, as in slot 01.
	 */
	public Calendar getTariffFlexDate02() {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_attribute_user(TARIFFFLEXDATE02);
			return (target == null) ? null : target.getCalendarValue();
		}
	}

	public XmlDateTime xgetTariffFlexDate02() {
		synchronized (monitor()) {
			check_orphaned();
			XmlDateTime target = null;
			target = (XmlDateTime) get_store().find_attribute_user(TARIFFFLEXDATE02);
			return target;
		}
	}

	public boolean isSetTariffFlexDate02() {
		synchronized (monitor()) {
			check_orphaned();
			return get_store().find_attribute_user(TARIFFFLEXDATE02) != null;
		}
	}

	/**
	 * Find-or-create on TARIFFFLEXDATE02, then write the Calendar.
	 */
	public void setTariffFlexDate02(Calendar tariffFlexDate02) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_attribute_user(TARIFFFLEXDATE02);
			if (target == null) {
				target = (SimpleValue) get_store().add_attribute_user(TARIFFFLEXDATE02);
			}
			target.setCalendarValue(tariffFlexDate02);
		}
	}

	public void xsetTariffFlexDate02(XmlDateTime tariffFlexDate02) {
		synchronized (monitor()) {
			check_orphaned();
			XmlDateTime target = null;
			target = (XmlDateTime) get_store().find_attribute_user(TARIFFFLEXDATE02);
			if (target == null) {
				target = (XmlDateTime) get_store().add_attribute_user(TARIFFFLEXDATE02);
			}
			target.set(tariffFlexDate02);
		}
	}

	public void unsetTariffFlexDate02() {
		synchronized (monitor()) {
			check_orphaned();
			get_store().remove_attribute(TARIFFFLEXDATE02);
		}
	}

	/**
	 * Third date slot; the same null-for-absent rule applies.
	 */
	public Calendar getTariffFlexDate03() {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_attribute_user(TARIFFFLEXDATE03);
			return (target == null) ? null : target.getCalendarValue();
		}
	}

	public XmlDateTime xgetTariffFlexDate03() {
		synchronized (monitor()) {
			check_orphaned();
			XmlDateTime target = null;
			target = (XmlDateTime) get_store().find_attribute_user(TARIFFFLEXDATE03);
			return target;
		}
	}

	public boolean isSetTariffFlexDate03() {
		synchronized (monitor()) {
			check_orphaned();
			return get_store().find_attribute_user(TARIFFFLEXDATE03) != null;
		}
	}

	public void setTariffFlexDate03(Calendar tariffFlexDate03) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_attribute_user(TARIFFFLEXDATE03);
			if (target == null) {
				target = (SimpleValue) get_store().add_attribute_user(TARIFFFLEXDATE03);
			}
			target.setCalendarValue(tariffFlexDate03);
		}
	}

	/**
	 * Copies the XmlDateTime's value into the store's attribute object for TARIFFFLEXDATE03.
	 */
	public void xsetTariffFlexDate03(XmlDateTime tariffFlexDate03) {
		synchronized (monitor()) {
			check_orphaned();
			XmlDateTime target = null;
			target = (XmlDateTime) get_store().find_attribute_user(TARIFFFLEXDATE03);
			if (target == null) {
				target = (XmlDateTime) get_store().add_attribute_user(TARIFFFLEXDATE03);
			}
			target.set(tariffFlexDate03);
		}
	}

	public void unsetTariffFlexDate03() {
		synchronized (monitor()) {
			check_orphaned();
			get_store().remove_attribute(TARIFFFLEXDATE03);
		}
	}

	/**
	 * Fourth date slot, read through the store on each call.
	 */
	public Calendar getTariffFlexDate04() {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_attribute_user(TARIFFFLEXDATE04);
			return (target == null) ? null : target.getCalendarValue();
		}
	}

	public XmlDateTime xgetTariffFlexDate04() {
		synchronized (monitor()) {
			check_orphaned();
			XmlDateTime target = null;
			target = (XmlDateTime) get_store().find_attribute_user(TARIFFFLEXDATE04);
			return target;
		}
	}

	public boolean isSetTariffFlexDate04() {
		synchronized (monitor()) {
			check_orphaned();
			return get_store().find_attribute_user(TARIFFFLEXDATE04) != null;
		}
	}

	public void setTariffFlexDate04(Calendar tariffFlexDate04) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_attribute_user(TARIFFFLEXDATE04);
			if (target == null) {
				target = (SimpleValue) get_store().add_attribute_user(TARIFFFLEXDATE04);
			}
			target.setCalendarValue(tariffFlexDate04);
		}
	}

	public void xsetTariffFlexDate04(XmlDateTime tariffFlexDate04) {
		synchronized (monitor()) {
			check_orphaned();
			XmlDateTime target = null;
			target = (XmlDateTime) get_store().find_attribute_user(TARIFFFLEXDATE04);
			if (target == null) {
				target = (XmlDateTime) get_store().add_attribute_user(TARIFFFLEXDATE04);
			}
			target.set(tariffFlexDate04);
		}
	}

	public void unsetTariffFlexDate04() {
		synchronized (monitor()) {
			check_orphaned();
			get_store().remove_attribute(TARIFFFLEXDATE04);
		}
	}

	/**
	 * Last date slot; its six methods must all use TARIFFFLEXDATE05 for reads, writes and removal
	 * to act on the same attribute.
	 */
	public Calendar getTariffFlexDate05() {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_attribute_user(TARIFFFLEXDATE05);
			return (target == null) ? null : target.getCalendarValue();
		}
	}

	public XmlDateTime xgetTariffFlexDate05() {
		synchronized (monitor()) {
			check_orphaned();
			XmlDateTime target = null;
			target = (XmlDateTime) get_store().find_attribute_user(TARIFFFLEXDATE05);
			return target;
		}
	}

	public boolean isSetTariffFlexDate05() {
		synchronized (monitor()) {
			check_orphaned();
			return get_store().find_attribute_user(TARIFFFLEXDATE05) != null;
		}
	}

	/**
	 * Creates the attribute on the first write and overwrites it afterwards, all while holding the
	 * monitor lock.
	 */
	public void setTariffFlexDate05(Calendar tariffFlexDate05) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_attribute_user(TARIFFFLEXDATE05);
			if (target == null) {
				target = (SimpleValue) get_store().add_attribute_user(TARIFFFLEXDATE05);
			}
			target.setCalendarValue(tariffFlexDate05);
		}
	}

	public void xsetTariffFlexDate05(XmlDateTime tariffFlexDate05) {
		synchronized (monitor()) {
			check_orphaned();
			XmlDateTime target = null;
			target = (XmlDateTime) get_store().find_attribute_user(TARIFFFLEXDATE05);
			if (target == null) {
				target = (XmlDateTime) get_store().add_attribute_user(TARIFFFLEXDATE05);
			}
			target.set(tariffFlexDate05);
		}
	}

	/**
	 * Removes the last date attribute; like every accessor, it checks for detachment before
	 * changing the store.
	 */
	public void unsetTariffFlexDate05() {
		synchronized (monitor()) {
			check_orphaned();
			get_store().remove_attribute(TARIFFFLEXDATE05);
		}
	}
}
