/*
 * Represents one general-ledger code split as two optional attributes in an XMLBeans store,
 * splitGlCode as text and splitAmount as a double. Every accessor takes the store's monitor and
 * calls check_orphaned before reading or writing. Setters look up the attribute and add it only
 * when missing, so a write replaces any earlier value. An absent code reads as null but an absent
 * amount reads as 0.0, so isSetSplitAmount or a null from xgetSplitAmount is needed to tell a
 * missing amount from a zero one.
 */
package com.talbero.argo.impl;

import com.talbero.argo.EdiGlCodeSplit;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlDouble;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A XML Beans interface implementation for EDI Gl Code Split
 */
public class EdiGlCodeSplitImpl extends XmlComplexContentImpl implements EdiGlCodeSplit {
	private static final long serialVersionUID = 1L;

	/**
	 * Attribute names in the argo namespace, used as keys into the store.
	 */
	private static final QName SPLIT_GL_CODE$0 = new QName("http://www.talbero.com/argo","splitGlCode");

	private static final QName SPLIT_AMOUNT$2 = new QName("http://www.talbero.com/argo","splitAmount");
	
	public EdiGlCodeSplitImpl(SchemaType sType) {
		super(sType);
	}

	@Override
	public String getSplitGlCode() {
		synchronized (monitor()) {
			this.check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue)this.get_store().find_attribute_user(SPLIT_GL_CODE$0);
			if (target == null) {
				return null;
			}
			return target.getStringValue();
		}
	}

	@Override
	public XmlString xgetSplitGlCode() {
		synchronized (monitor()) {
			this.check_orphaned();
			XmlString target = null;
			// Live typed attribute, or null when splitGlCode is absent.
			target = (XmlString)this.get_store().find_attribute_user(SPLIT_GL_CODE$0);
			return target;
		}
	}

	@Override
	public boolean isSetSplitGlCode() {
		boolean isSet = false;
		synchronized (monitor()) {
			this.check_orphaned();
			isSet = this.get_store().find_attribute_user(SPLIT_GL_CODE$0) != null;
		}
		return isSet;
	}

	@Override
	public void setSplitGlCode(String splitGlCode) {
		synchronized (monitor()) {
			this.check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue)this.get_store().find_attribute_user(SPLIT_GL_CODE$0);
			if (target == null) {
				target = (SimpleValue)this.get_store().add_attribute_user(SPLIT_GL_CODE$0);
			}
			// The first call adds the attribute; later calls overwrite its text.
			target.setStringValue(splitGlCode);
		}
	}

	@Override
	public void xsetSplitGlCode(XmlString splitGlCode) {
		synchronized (monitor()) {
			this.check_orphaned();
			XmlString target = null;
			target = (XmlString)this.get_store().find_attribute_user(SPLIT_GL_CODE$0);
			if (target == null) {
				target = (XmlString)this.get_store().add_attribute_user(SPLIT_GL_CODE$0);
			}
			target.set(splitGlCode);
		}
	}

	@Override
	public void unsetSplitGlCode() {
		synchronized (monitor()) {
			this.check_orphaned();
			this.get_store().remove_attribute(SPLIT_GL_CODE$0);
		}
	}

	@Override
	public double getSplitAmount() {
		synchronized (monitor()) {
			this.check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue)this.get_store().find_attribute_user(SPLIT_AMOUNT$2);
			if (target == null) {
				// Default for a missing attribute: a split with no amount reads the same as one
				// whose amount is 0.0.
				return 0.0;
			}
			// Converts the stored text to a double; for example, text 12.50 returns 12.5.
			return target.getDoubleValue();
		}
	}

	@Override
	public XmlDouble xgetSplitAmount() {
		synchronized (monitor()) {
			this.check_orphaned();
			XmlDouble target = null;
			target = (XmlDouble)this.get_store().find_attribute_user(SPLIT_AMOUNT$2);
			return target;
		}
	}

	@Override
	public boolean isSetSplitAmount() {
		boolean isSet = false;
		synchronized (monitor()) {
			this.check_orphaned();
			isSet = this.get_store().find_attribute_user(SPLIT_AMOUNT$2) != null;
		}
		return isSet;
	}

	@Override
	public void setSplitAmount(double splitAmount) {
		synchronized (monitor()) {
			this.check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue)this.get_store().find_attribute_user(SPLIT_AMOUNT$2);
			if (target == null) {
				target = (SimpleValue)this.get_store().add_attribute_user(SPLIT_AMOUNT$2);
			}
			// Replaces any earlier amount; the attribute is created only on the first write.
			target.setDoubleValue(splitAmount);
		}
	}

	@Override
	public void xsetSplitAmount(XmlDouble splitAmount) {
		synchronized (monitor()) {
			this.check_orphaned();
			XmlDouble target = null;
			target = (XmlDouble) this.get_store().find_attribute_user(SPLIT_AMOUNT$2);
			if (target == null) {
				target = (XmlDouble)this.get_store().add_attribute_user(SPLIT_AMOUNT$2);
			}
			// Copies the value of the supplied XmlDouble rather than inserting the argument object
			// into the tree.
			target.set(splitAmount);
		}
	}

	@Override
	public void unsetSplitAmount() {
		synchronized (monitor()) {
			this.check_orphaned();
			// After removal getSplitAmount falls back to 0.0 and xgetSplitAmount returns null.
			this.get_store().remove_attribute(SPLIT_AMOUNT$2);
		}
	}
}
