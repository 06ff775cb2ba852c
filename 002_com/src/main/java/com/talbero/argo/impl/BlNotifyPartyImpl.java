/*
 * Reads and writes three optional string child elements: name, first address line and first
 * contact number. Each child has the same six accessors. get and xget read it as a String or an
 * XmlString, isSet tests for presence, set and xset write it after creating it if missing, and
 * unset removes it. Each one locks monitor() and runs check_orphaned() before using get_store(),
 * and every lookup uses index 0, so only the first occurrence of a name is touched.
 */
package com.talbero.argo.impl;

import com.talbero.argo.BlNotifyParty;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML blNotifyParty(@http://www.talbero.com/argo).
 * This is a complex type.
 */
public class BlNotifyPartyImpl extends XmlComplexContentImpl implements BlNotifyParty {
  /**
   * These names tie each group of accessors to its child element, and a wrong name breaks both
   * reads and writes of that element.
   */
  private static final QName BLNOTIFYPARTYNAME$0 =
    new QName("http://www.talbero.com/argo", "blNotifyPartyName");
  private static final QName BLNOTIFYPARTYADDRESS1$2 =
    new QName("http://www.talbero.com/argo", "blNotifyPartyAddress1");
  private static final QName BLNOTIFYPARTYCONTACTNO1$4 =
    new QName("http://www.talbero.com/argo", "blNotifyPartyContactNo1");

  private static final long serialVersionUID = 1L;

  public BlNotifyPartyImpl(SchemaType sType) {
    super(sType);
  }

/**
 * Returns null when no name element exists; otherwise returns its text through SimpleValue.
 */
public String getBlNotifyPartyName() {
    synchronized (monitor()) {
      check_orphaned();
      SimpleValue target = null;
      target = (SimpleValue) get_store().find_element_user(BLNOTIFYPARTYNAME$0, 0);
      if (target == null) {
        return null;
      }
      return target.getStringValue();
    }
  }

/**
 * Returns the XmlString node at index 0 without converting it, or null when it is absent.
 */
public XmlString xgetBlNotifyPartyName() {
    synchronized (monitor()) {
      check_orphaned();
      XmlString target = null;
      target = (XmlString) get_store().find_element_user(BLNOTIFYPARTYNAME$0, 0);
      return target;
    }
  }

public boolean isSetBlNotifyPartyName() {
    synchronized (monitor()) {
      check_orphaned();
      return get_store().count_elements(BLNOTIFYPARTYNAME$0) != 0;
    }
  }

public void setBlNotifyPartyName(String blNotifyPartyName) {
    synchronized (monitor()) {
      check_orphaned();
      SimpleValue target = null;
      target = (SimpleValue) get_store().find_element_user(BLNOTIFYPARTYNAME$0, 0);
      // Find-or-create: a missing element is appended first so setStringValue has a target, and a
      // second call changes that same element instead of adding one.
      if (target == null) {
        target = (SimpleValue) get_store().add_element_user(BLNOTIFYPARTYNAME$0);
      }
      target.setStringValue(blNotifyPartyName);
    }
  }

public void xsetBlNotifyPartyName(XmlString blNotifyPartyName) {
    synchronized (monitor()) {
      check_orphaned();
      XmlString target = null;
      target = (XmlString) get_store().find_element_user(BLNOTIFYPARTYNAME$0, 0);
      if (target == null) {
        target = (XmlString) get_store().add_element_user(BLNOTIFYPARTYNAME$0);
      }
      // Copies the given XmlString's value into the element.
      target.set(blNotifyPartyName);
    }
  }

public void unsetBlNotifyPartyName() {
    synchronized (monitor()) {
      check_orphaned();
      // Removes the element at index 0, after which get returns null if it was the only one.
      get_store().remove_element(BLNOTIFYPARTYNAME$0, 0);
    }
  }

/**
 * Same pattern as the name, keyed on the address element; null means no address element is
 * present.
 */
public String getBlNotifyPartyAddress1() {
    synchronized (monitor()) {
      check_orphaned();
      SimpleValue target = null;
      target = (SimpleValue) get_store().find_element_user(BLNOTIFYPARTYADDRESS1$2, 0);
      if (target == null) {
        return null;
      }
      return target.getStringValue();
    }
  }

public XmlString xgetBlNotifyPartyAddress1() {
    synchronized (monitor()) {
      check_orphaned();
      XmlString target = null;
      target = (XmlString) get_store().find_element_user(BLNOTIFYPARTYADDRESS1$2, 0);
      return target;
    }
  }

public boolean isSetBlNotifyPartyAddress1() {
    synchronized (monitor()) {
      check_orphaned();
      return get_store().count_elements(BLNOTIFYPARTYADDRESS1$2) != 0;
    }
  }

public void setBlNotifyPartyAddress1(String blNotifyPartyAddress1) {
    synchronized (monitor()) {
      check_orphaned();
      SimpleValue target = null;
      target = (SimpleValue) get_store().find_element_user(BLNOTIFYPARTYADDRESS1$2, 0);
      // As for the name, a missing address element is created before the value is written.
      if (target == null) {
        target = (SimpleValue) get_store().add_element_user(BLNOTIFYPARTYADDRESS1$2);
      }
      target.setStringValue(blNotifyPartyAddress1);
    }
  }

public void xsetBlNotifyPartyAddress1(XmlString blNotifyPartyAddress1) {
    synchronized (monitor()) {
      check_orphaned();
      XmlString target = null;
      target = (XmlString) get_store().find_element_user(BLNOTIFYPARTYADDRESS1$2, 0);
      if (target == null) {
        target = (XmlString) get_store().add_element_user(BLNOTIFYPARTYADDRESS1$2);
      }
      target.set(blNotifyPartyAddress1);
    }
  }

public void unsetBlNotifyPartyAddress1() {
    synchronized (monitor()) {
      check_orphaned();
      get_store().remove_element(BLNOTIFYPARTYADDRESS1$2, 0);
    }
  }

/**
 * Returns null when the contact element is absent, otherwise its text.
 */
public String getBlNotifyPartyContactNo1() {
    synchronized (monitor()) {
      check_orphaned();
      SimpleValue target = null;
      target = (SimpleValue) get_store().find_element_user(BLNOTIFYPARTYCONTACTNO1$4, 0);
      if (target == null) {
        return null;
      }
      return target.getStringValue();
    }
  }

public XmlString xgetBlNotifyPartyContactNo1() {
    synchronized (monitor()) {
      check_orphaned();
      XmlString target = null;
      target = (XmlString) get_store().find_element_user(BLNOTIFYPARTYCONTACTNO1$4, 0);
      return target;
    }
  }

public boolean isSetBlNotifyPartyContactNo1() {
    synchronized (monitor()) {
      check_orphaned();
      // After unsetBlNotifyPartyContactNo1 removes a lone contact element, the count is 0 and this
      // returns false.
      return get_store().count_elements(BLNOTIFYPARTYCONTACTNO1$4) != 0;
    }
  }

public void setBlNotifyPartyContactNo1(String blNotifyPartyContactNo1) {
    synchronized (monitor()) {
      check_orphaned();
      SimpleValue target = null;
      target = (SimpleValue) get_store().find_element_user(BLNOTIFYPARTYCONTACTNO1$4, 0);
      // A fresh object has no contact element until the first write creates it here.
      if (target == null) {
        target = (SimpleValue) get_store().add_element_user(BLNOTIFYPARTYCONTACTNO1$4);
      }
      target.setStringValue(blNotifyPartyContactNo1);
    }
  }

public void xsetBlNotifyPartyContactNo1(XmlString blNotifyPartyContactNo1) {
    synchronized (monitor()) {
      check_orphaned();
      XmlString target = null;
      target = (XmlString) get_store().find_element_user(BLNOTIFYPARTYCONTACTNO1$4, 0);
      if (target == null) {
        target = (XmlString) get_store().add_element_user(BLNOTIFYPARTYCONTACTNO1$4);
      }
      // Takes an XmlString, so unlike setBlNotifyPartyContactNo1 the value is copied as a typed
      // node with no String conversion.
      target.set(blNotifyPartyContactNo1);
    }
  }

public void unsetBlNotifyPartyContactNo1() {
    synchronized (monitor()) {
      check_orphaned();
      // Removes only the first contact element.
      get_store().remove_element(BLNOTIFYPARTYCONTACTNO1$4, 0);
    }
  }
}
