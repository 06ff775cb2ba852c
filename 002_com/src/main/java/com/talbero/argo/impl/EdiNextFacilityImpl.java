package com.talbero.argo.impl;

import com.talbero.argo.EdiNextFacility;
import com.talbero.argo.Port;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;

/**
 * An XML ediNextFacility(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class EdiNextFacilityImpl extends EdiDynamicFlexFieldsImpl implements EdiNextFacility {

  /** serialVersionUID */
  private static final long serialVersionUID = 1L;

  /**
   * Gets the value of the 'facilityPort' element
   *
   * @return
   */
  @Override
  public Port getFacilityPort() {
    synchronized (monitor()) {
      check_orphaned();
      Port target = null;
      // Only the facilityPort at index 0 is read; any later ones are ignored here.
      target = (Port)get_store().find_element_user(FACILITYPORT$0, 0);
      if (target == null) {
        return null;
      }
      return target;
    }
  }

  /**
   * True if has 'facilityPort' element
   *
   * @return
   */
  @Override
  public boolean isSetFacilityPort() {
    synchronized (monitor()) {
      check_orphaned();
      // Counts every facilityPort element. This stays true after unsetFacilityPort while a second
      // element remains.
      return get_store().count_elements(FACILITYPORT$0) != 0;
    }
  }

  /**
   * Sets the value of the 'facilityPort' element
   *
   * @param facilityPort
   */
  @Override
  public void setFacilityPort(Port facilityPort) {
    // Replaces the facilityPort at index 0, or creates one when none exists.
    generatedSetterHelperImpl(facilityPort, FACILITYPORT$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
  }

  /**
   * Appends and returns a newly created 'facilityPort' element
   *
   * @return
   */
  @Override
  public Port addNewFacilityPort() {
    synchronized (monitor()) {
      check_orphaned();
      Port target = null;
      // Appends without removing any existing facilityPort, so the getter may still return an
      // older first element.
      target = (Port)get_store().add_element_user(FACILITYPORT$0);
      return target;
    }
  }

  /**
   * Unsets the 'facilityPort' element
   *
   */
  @Override
  public void unsetFacilityPort() {
    synchronized (monitor()) {
      check_orphaned();
      // Removes only index 0. Any later facilityPort elements shift down and remain.
      get_store().remove_element(FACILITYPORT$0, 0);
    }
  }

  /**
   * Gets the value of the 'facilityId' attribute
   *
   * @return
   */
  @Override
  public String getFacilityId() {
    synchronized (monitor()) {
      check_orphaned();
      SimpleValue target = null;
      // Returns null when facilityId is absent.
      target = (SimpleValue)get_store().find_attribute_user(FACILITYID$2);
      if (target == null) {
        return null;
      }
      return target.getStringValue();
    }
  }

  /**
   * Gets (as xml) the value of the 'facilityId' attribute
   *
   * @return
   */
  @Override
  public XmlString xgetFacilityId() {
    synchronized (monitor()) {
      check_orphaned();
      XmlString target = null;
      target = (XmlString)get_store().find_attribute_user(FACILITYID$2);
      return target;
    }
  }

  /**
   * True if has 'facilityId' attribute
   *
   * @return
   */
  @Override
  public boolean isSetFacilityId() {
    synchronized (monitor()) {
      check_orphaned();
      return get_store().find_attribute_user(FACILITYID$2) != null;
    }
  }

  /**
   * Sets the value of the 'facilityId' attribute
   *
   * @param facilityId
   */
  @Override
  public void setFacilityId(String facilityId) {
    synchronized (monitor()) {
      check_orphaned();
      SimpleValue target = null;
      // Find first, add on a miss, so at most one facilityId attribute exists.
      target = (SimpleValue)get_store().find_attribute_user(FACILITYID$2);
      if (target == null) {
        target = (SimpleValue)get_store().add_attribute_user(FACILITYID$2);
      }
      target.setStringValue(facilityId);
    }
  }

  /**
   * Sets (as xml) the value of the 'facilityId' attribute
   *
   * @param facilityId
   */
  @Override
  public void xsetFacilityId(XmlString facilityId) {
    synchronized (monitor()) {
      check_orphaned();
      XmlString target = null;
      // Same find-then-add rule, with an XmlString value.
      target = (XmlString)get_store().find_attribute_user(FACILITYID$2);
      if (target == null) {
        target = (XmlString)get_store().add_attribute_user(FACILITYID$2);
      }
      target.set(facilityId);
    }
  }

  /**
   * Unsets the 'facilityId' attribute
   *
   */
  @Override
  public void unsetFacilityId() {
    synchronized (monitor()) {
      check_orphaned();
      // After this, getFacilityId returns null and isSetFacilityId returns false.
      get_store().remove_attribute(FACILITYID$2);
    }
  }

  /**
   * The SchemaType is passed straight through to the superclass, which holds the type binding.
   */
  public EdiNextFacilityImpl(SchemaType sType) {
    super(sType);
  }

  /**
   * Lookups match on these exact names; a misspelling would make the getters return null.
   */
  private static final javax.xml.namespace.QName FACILITYPORT$0 = new javax.xml.namespace.QName("http://www.talbero.com/argo","facilityPort");
  private static final javax.xml.namespace.QName FACILITYID$2 = new javax.xml.namespace.QName("http://www.talbero.com/argo","facilityId");

}
