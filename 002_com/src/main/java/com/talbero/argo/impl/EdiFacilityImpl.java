/*
 * Exposes a facility record backed by an XMLBeans store, holding one child element facilityPort of
 * type Port and an optional string attribute facilityId, both in the argo namespace. Every
 * accessor locks the store's monitor and calls check_orphaned before touching the store, so it
 * works against a consistent tree and refuses to run once this object is detached from its
 * document. Getters return null when the item is absent, setters create the element or attribute
 * on first write, and the isSet and unset methods test and remove presence.
 */
package com.talbero.argo.impl;

import com.talbero.argo.EdiFacility;
import com.talbero.argo.Port;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;

public class EdiFacilityImpl extends EdiDynamicFlexFieldsImpl implements EdiFacility {
	private static final long serialVersionUID = 1L;

	/**
	 * These qualified names are the keys used in the store: facilityPort is looked up as an
	 * element, facilityId as an attribute.
	 */
	private static final QName FACILITY_PORT$0 = new QName("http://www.talbero.com/argo","facilityPort");

	private static final QName FACILITY_ID$2 = new QName("http://www.talbero.com/argo","facilityId");

	public EdiFacilityImpl(SchemaType sType) {
		super(sType);
	}

	@Override
	public Port getFacilityPort() {
		synchronized (monitor()) {
			this.check_orphaned();
			Port target = null;
			// Index 0 selects the first facilityPort element, so elements appended later by
			// addNewFacilityPort are not reachable through this getter.
			target = (Port) this.get_store().find_element_user(FACILITY_PORT$0, 0);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	@Override
	public boolean isSetFacilityPort() {
		boolean isSet = false;
		synchronized (monitor()) {
			this.check_orphaned();
			// Presence is decided by element count, so any count above zero reads as set.
			isSet = this.get_store().count_elements(FACILITY_PORT$0) != 0;
		}
		return isSet;
	}

	@Override
	public void setFacilityPort(Port facilityPort) {
		// The singleton helper overwrites the first existing facilityPort, or adds one if none
		// exists, instead of appending like addNewFacilityPort.
		generatedSetterHelperImpl(facilityPort, FACILITY_PORT$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
	}

	@Override
	public Port addNewFacilityPort() {
		synchronized (monitor()) {
			this.check_orphaned();
			Port target = null;
			// Appends a new empty Port element without checking for an existing one and returns it
			// for the caller to fill in.
			target = (Port) this.get_store().add_element_user(FACILITY_PORT$0);
			return target;
		}
	}

	@Override
	public void unsetFacilityPort() {
		synchronized (monitor()) {
			this.check_orphaned();
			// Removes only the first facilityPort element.
			this.get_store().remove_element(FACILITY_PORT$0, 0);
		}
	}

	@Override
	public String getFacilityId() {
		synchronized (monitor()) {
			this.check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) this.get_store().find_attribute_user(FACILITY_ID$2);
			if (target == null) {
				return null;
			}
			// A null return means the attribute is missing; otherwise this is its raw text.
			return target.getStringValue();
		}
	}

	@Override
	public XmlString xgetFacilityId() {
		synchronized (monitor()) {
			this.check_orphaned();
			XmlString target = null;
			target = (XmlString) this.get_store().find_attribute_user(FACILITY_ID$2);
			return target;
		}
	}

	@Override
	public boolean isSetFacilityId() {
		boolean isSet = false;
		synchronized (monitor()) {
			this.check_orphaned();
			isSet = this.get_store().find_attribute_user(FACILITY_ID$2) != null;
		}
		return isSet;
	}

	@Override
	public void setFacilityId(String facilityId) {
		synchronized (monitor()) {
			this.check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) this.get_store().find_attribute_user(FACILITY_ID$2);
			if (target == null) {
				// Find-or-create: the attribute is added on the first write and reused afterwards,
				// so repeated calls overwrite rather than duplicate it.
				target = (SimpleValue) this.get_store().add_attribute_user(FACILITY_ID$2);
			}
			target.setStringValue(facilityId);
		}
	}

	@Override
	public void xsetFacilityId(XmlString facilityId) {
		synchronized (monitor()) {
			this.check_orphaned();
			XmlString target = null;
			target = (XmlString) this.get_store().find_attribute_user(FACILITY_ID$2);
			if (target == null) {
				target = (XmlString) this.get_store().add_attribute_user(FACILITY_ID$2);
			}
			// set copies the value of the given XmlString into the stored attribute; the argument
			// object itself is not placed in the tree.
			target.set(facilityId);
		}
	}

	@Override
	public void unsetFacilityId() {
		synchronized (monitor()) {
			this.check_orphaned();
			this.get_store().remove_attribute(FACILITY_ID$2);
		}
	}
}
