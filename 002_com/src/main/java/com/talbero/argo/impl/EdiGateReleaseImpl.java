/*
 * Maps an EDI gate release onto an XMLBeans store holding two optional string attributes,
 * releaseId and releaseType, in the argo namespace. Each attribute has the same family of
 * accessors: a plain getter returning the text or null, an x-getter returning the typed XML value,
 * isSet, a find-or-create setter, an x-setter and unset. Each of them locks the store's monitor
 * and calls check_orphaned first, so they are serialised against other access to the same store
 * and refuse to run on a detached object. releaseType is typed through the nested ReleaseTypeImpl
 * string holder, so its x-accessors use ReleaseType rather than XmlString.
 */
package com.talbero.argo.impl;

import com.talbero.argo.EdiGateRelease;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.JavaStringHolderEx;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A XML Beans interface implementation for EDI Gate Release
 */
public class EdiGateReleaseImpl extends XmlComplexContentImpl implements EdiGateRelease {
	private static final long serialVersionUID = 1L;

	/**
	 * Store keys for the two attributes; neither is stored as a child element.
	 */
	private static final QName RELEASE_ID$0 = new QName("http://www.talbero.com/argo","releaseId");

	private static final QName RELEASE_TYPE$2 = new QName("http://www.talbero.com/argo","releaseType");

	public EdiGateReleaseImpl(SchemaType sType) {
		super(sType);
	}

	@Override
	public String getReleaseId() {
		synchronized (monitor()) {
			this.check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) this.get_store().find_attribute_user(RELEASE_ID$0);
			if (target == null) {
				return null;
			}
			return target.getStringValue();
		}
	}

	@Override
	public XmlString xgetReleaseId() {
		synchronized (monitor()) {
			this.check_orphaned();
			XmlString target = null;
			target = (XmlString) this.get_store().find_attribute_user(RELEASE_ID$0);
			// Returns the live attribute object, or null when absent; changes made through it
			// write straight into this release.
			return target;
		}
	}

	@Override
	public boolean isSetReleaseId() {
		boolean isSet = false;
		synchronized (monitor()) {
			this.check_orphaned();
			isSet = this.get_store().find_attribute_user(RELEASE_ID$0) != null;
		}
		return isSet;
	}

	@Override
	public void setReleaseId(String releaseId) {
		synchronized (monitor()) {
			this.check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) this.get_store().find_attribute_user(RELEASE_ID$0);
			if (target == null) {
				target = (SimpleValue) this.get_store().add_attribute_user(RELEASE_ID$0);
			}
			// The attribute is added only when missing, so a second call replaces the text instead
			// of adding another releaseId.
			target.setStringValue(releaseId);
		}
	}

	@Override
	public void xsetReleaseId(XmlString releaseId) {
		synchronized (monitor()) {
			this.check_orphaned();
			XmlString target = null;
			target = (XmlString) this.get_store().find_attribute_user(RELEASE_ID$0);
			if (target == null) {
				target = (XmlString) this.get_store().add_attribute_user(RELEASE_ID$0);
			}
			target.set(releaseId);
		}
	}

	@Override
	public void unsetReleaseId() {
		synchronized (monitor()) {
			this.check_orphaned();
			this.get_store().remove_attribute(RELEASE_ID$0);
		}
	}

	@Override
	public String getReleaseType() {
		synchronized (monitor()) {
			this.check_orphaned();
			SimpleValue target = null;
			// Returns the raw attribute text without going through the ReleaseType holder;
			// xgetReleaseType gives the typed object.
			target = (SimpleValue) this.get_store().find_attribute_user(RELEASE_TYPE$2);
			if (target == null) {
				return null;
			}
			return target.getStringValue();
		}
	}

	@Override
	public ReleaseType xgetReleaseType() {
		synchronized (monitor()) {
			this.check_orphaned();
			ReleaseType target = null;
			target = (ReleaseType) this.get_store().find_attribute_user(RELEASE_TYPE$2);
			// Null when the releaseType attribute is missing.
			return target;
		}
	}

	@Override
	public boolean isSetReleaseType() {
		boolean isSet = false;
		synchronized (monitor()) {
			this.check_orphaned();
			isSet = this.get_store().find_attribute_user(RELEASE_TYPE$2) != null;
		}
		return isSet;
	}

	@Override
	public void setReleaseType(String releaseType) {
		synchronized (monitor()) {
			this.check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) this.get_store().find_attribute_user(RELEASE_TYPE$2);
			if (target == null) {
				target = (SimpleValue) this.get_store().add_attribute_user(RELEASE_TYPE$2);
			}
			// Same find-or-create pattern as setReleaseId: the first call creates the attribute,
			// later calls overwrite its text.
			target.setStringValue(releaseType);
		}
	}

	@Override
	public void xsetReleaseType(ReleaseType releaseType) {
		synchronized (monitor()) {
			this.check_orphaned();
			ReleaseType target = null;
			target = (ReleaseType) this.get_store().find_attribute_user(RELEASE_TYPE$2);
			if (target == null) {
				target = (ReleaseType) this.get_store().add_attribute_user(RELEASE_TYPE$2);
			}
			// Copies the value of the supplied ReleaseType into the stored attribute rather than
			// inserting the argument object.
			target.set(releaseType);
		}
	}

	@Override
	public void unsetReleaseType() {
		synchronized (monitor()) {
			this.check_orphaned();
			// Afterwards getReleaseType returns null and isSetReleaseType returns false.
			this.get_store().remove_attribute(RELEASE_TYPE$2);
		}
	}

	/**
	 * String holder for the releaseType attribute's schema type; JavaStringHolderEx keeps the text
	 * tied to the SchemaType passed in, whose restrictions it can check.
	 */
	public static class ReleaseTypeImpl extends JavaStringHolderEx implements ReleaseType {
		private static final long serialVersionUID = 1L;

		public ReleaseTypeImpl(SchemaType sType) {
			// The false flag is handed to the superclass unchanged; the protected constructor
			// below lets a subclass choose it.
			super(sType, false);
		}

		protected ReleaseTypeImpl(SchemaType sType, boolean b) {
			super(sType, b);
		}
	}
}
