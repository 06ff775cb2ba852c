package com.talbero.argo.impl;

import com.talbero.argo.EdiLoadPermitItem;
import com.talbero.argo.Port;
import com.talbero.argo.XmlDate;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML ediLoadPermitItem(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class EdiLoadPermitItemImpl extends XmlComplexContentImpl implements EdiLoadPermitItem {

  /** serialVersionUID */
  private static final long serialVersionUID = 1L;

  /**
   * Returns the value of the 'dischargePort' element
   *
   * @return
   */
  @Override
  public Port getDischargePort() {
    // Every accessor locks the store's monitor first, so reads and writes of this item are
    // serialized against other threads that work on the same document.
    synchronized (monitor()) {
      // This check fails fast if this object has been detached from its document, before the store
      // is touched.
      check_orphaned();
      Port target = null;
      // Only the first dischargePort element is read. A second one appended through
      // addNewDischargePort is never returned here.
      target = (Port)get_store().find_element_user(DISCHARGEPORT$0, 0);
      if (target == null) {
        return null;
      }
      return target;
    }
  }

  /**
   * Sets the value of the 'dischargePort' element
   *
   * @param dischargePort
   */
  @Override
  public void setDischargePort(Port dischargePort) {
    // Singleton setter: it replaces the dischargePort at index 0, or creates one when none exists,
    // so repeated calls still leave a single element.
    generatedSetterHelperImpl(dischargePort, DISCHARGEPORT$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
  }

  /**
   * Appends and returns a newly created 'dischargePort' element
   *
   * @return
   */
  @Override
  public Port addNewDischargePort() {
    synchronized (monitor()) {
      check_orphaned();
      Port target = null;
      // This appends without checking what is already there. Calling it when a dischargePort
      // exists leaves two, and getDischargePort keeps returning the first.
      target = (Port)get_store().add_element_user(DISCHARGEPORT$0);
      return target;
    }
  }

  /**
   * Gets the value of the 'lpMsgFunction' attribute
   *
   * @return
   */
  @Override
  public String getLpMsgFunction() {
    synchronized (monitor()) {
      check_orphaned();
      SimpleValue target = null;
      // An absent attribute yields null, not an empty string, so callers can tell "not present"
      // from "present but empty".
      target = (SimpleValue)get_store().find_attribute_user(LPMSGFUNCTION$2);
      if (target == null) {
        return null;
      }
      return target.getStringValue();
    }
  }

  /**
   * Gets (as xml) the value of the 'lpMsgFunction' attribute
   *
   * @return
   */
  @Override
  public XmlString xgetLpMsgFunction() {
    synchronized (monitor()) {
      check_orphaned();
      XmlString target = null;
      // Returns the object held by the store for this attribute, or null when it is absent;
      // callers must check for null before using it.
      target = (XmlString)get_store().find_attribute_user(LPMSGFUNCTION$2);
      return target;
    }
  }

  /**
   * True if has 'lpMsgFunction' attribute
   *
   * @return
   */
  @Override
  public boolean isSetLpMsgFunction() {
    synchronized (monitor()) {
      check_orphaned();
      // This is a presence test only. An attribute holding an empty string still counts as set.
      return get_store().find_attribute_user(LPMSGFUNCTION$2) != null;
    }
  }

  /**
   * Sets the value of the 'lpMsgFunction' attribute
   *
   * @param lpMsgFunction
   */
  @Override
  public void setLpMsgFunction(String lpMsgFunction) {
    synchronized (monitor()) {
      check_orphaned();
      SimpleValue target = null;
      // Find first, add only on a miss. This keeps at most one lpMsgFunction attribute: an
      // existing value is overwritten, never duplicated.
      target = (SimpleValue)get_store().find_attribute_user(LPMSGFUNCTION$2);
      if (target == null) {
        target = (SimpleValue)get_store().add_attribute_user(LPMSGFUNCTION$2);
      }
      target.setStringValue(lpMsgFunction);
    }
  }

  /**
   * Sets (as xml) the value of the 'lpMsgFunction' attribute
   *
   * @param lpMsgFunction
   */
  @Override
  public void xsetLpMsgFunction(XmlString lpMsgFunction) {
    synchronized (monitor()) {
      check_orphaned();
      XmlString target = null;
      // Same find-then-add rule as the string setter, but the value is taken from an XmlString
      // rather than a plain String.
      target = (XmlString)get_store().find_attribute_user(LPMSGFUNCTION$2);
      if (target == null) {
        target = (XmlString)get_store().add_attribute_user(LPMSGFUNCTION$2);
      }
      target.set(lpMsgFunction);
    }
  }

  /**
   * Unsets the 'lpMsgFunction' attribute
   *
   */
  @Override
  public void unsetLpMsgFunction() {
    synchronized (monitor()) {
      check_orphaned();
      // Afterwards getLpMsgFunction returns null and isSetLpMsgFunction returns false, until a
      // setter adds the attribute again.
      get_store().remove_attribute(LPMSGFUNCTION$2);
    }
  }

  /**
   * Gets the value of the 'lpNumber' attribute
   *
   * @return
   */
  @Override
  public String getLpNumber() {
    synchronized (monitor()) {
      check_orphaned();
      SimpleValue target = null;
      // Returns null when lpNumber is absent, never an empty placeholder.
      target = (SimpleValue)get_store().find_attribute_user(LPNUMBER$4);
      if (target == null) {
        return null;
      }
      return target.getStringValue();
    }
  }

  /**
   * Gets (as xml) the value of the 'lpNumber' attribute
   *
   * @return
   */
  @Override
  public XmlString xgetLpNumber() {
    synchronized (monitor()) {
      check_orphaned();
      XmlString target = null;
      // Gives the store's XmlString for lpNumber, or null when the attribute is absent.
      target = (XmlString)get_store().find_attribute_user(LPNUMBER$4);
      return target;
    }
  }

  /**
   * True if has 'lpNumber' attribute
   *
   * @return
   */
  @Override
  public boolean isSetLpNumber() {
    synchronized (monitor()) {
      check_orphaned();
      // True only while the attribute exists, whatever its value.
      return get_store().find_attribute_user(LPNUMBER$4) != null;
    }
  }

  /**
   * Sets the value of the 'lpNumber' attribute
   *
   * @param lpNumber
   */
  @Override
  public void setLpNumber(String lpNumber) {
    synchronized (monitor()) {
      check_orphaned();
      SimpleValue target = null;
      // Reuses the existing attribute when present, so a second call replaces the number instead
      // of adding another.
      target = (SimpleValue)get_store().find_attribute_user(LPNUMBER$4);
      if (target == null) {
        target = (SimpleValue)get_store().add_attribute_user(LPNUMBER$4);
      }
      target.setStringValue(lpNumber);
    }
  }

  /**
   * Sets (as xml) the value of the 'lpNumber' attribute
   *
   * @param lpNumber
   */
  @Override
  public void xsetLpNumber(XmlString lpNumber) {
    synchronized (monitor()) {
      check_orphaned();
      XmlString target = null;
      // Same single-attribute rule as setLpNumber, with an XmlString value.
      target = (XmlString)get_store().find_attribute_user(LPNUMBER$4);
      if (target == null) {
        target = (XmlString)get_store().add_attribute_user(LPNUMBER$4);
      }
      target.set(lpNumber);
    }
  }

  /**
   * Unsets the 'lpNumber' attribute
   *
   */
  @Override
  public void unsetLpNumber() {
    synchronized (monitor()) {
      check_orphaned();
      // Once removed, getLpNumber returns null until a setter adds the attribute back.
      get_store().remove_attribute(LPNUMBER$4);
    }
  }

  /**
   * Gets the value of the 'lpDate' attribute
   *
   * @return
   */
  @Override
  public Object getLpDate() {
    synchronized (monitor()) {
      check_orphaned();
      SimpleValue target = null;
      // The lookup yields null when lpDate is absent, and the getter passes that null on.
      target = (SimpleValue)get_store().find_attribute_user(LPDATE$6);
      if (target == null) {
        return null;
      }
      // The value comes back as Object from getObjectValue. Callers must not assume one Java date
      // class without checking.
      return target.getObjectValue();
    }
  }

  /**
   * Gets (as xml) the value of the 'lpDate' attribute
   *
   * @return
   */
  @Override
  public XmlDate xgetLpDate() {
    synchronized (monitor()) {
      check_orphaned();
      XmlDate target = null;
      // This is the typed XmlDate view of the same attribute that getLpDate reads; it is null when
      // the attribute is absent.
      target = (XmlDate)get_store().find_attribute_user(LPDATE$6);
      return target;
    }
  }

  /**
   * True if has 'lpDate' attribute
   *
   * @return
   */
  @Override
  public boolean isSetLpDate() {
    synchronized (monitor()) {
      check_orphaned();
      // Tests presence only; the stored date value is not inspected.
      return get_store().find_attribute_user(LPDATE$6) != null;
    }
  }

  /**
   * Sets the value of the 'lpDate' attribute
   *
   * @param lpDate
   */
  @Override
  public void setLpDate(Object lpDate) {
    synchronized (monitor()) {
      check_orphaned();
      SimpleValue target = null;
      // The attribute is created on first use and reused afterwards. Conversion of the given
      // Object to the date type is left to setObjectValue.
      target = (SimpleValue)get_store().find_attribute_user(LPDATE$6);
      if (target == null) {
        target = (SimpleValue)get_store().add_attribute_user(LPDATE$6);
      }
      target.setObjectValue(lpDate);
    }
  }

  /**
   * Sets (as xml) the value of the 'lpDate' attribute
   *
   * @param lpDate
   */
  @Override
  public void xsetLpDate(XmlDate lpDate) {
    synchronized (monitor()) {
      check_orphaned();
      XmlDate target = null;
      // Same find-then-add rule, taking an XmlDate instead of an arbitrary Object.
      target = (XmlDate)get_store().find_attribute_user(LPDATE$6);
      if (target == null) {
        target = (XmlDate)get_store().add_attribute_user(LPDATE$6);
      }
      target.set(lpDate);
    }
  }

  /**
   * Unsets the 'lpDate' attribute
   *
   */
  @Override
  public void unsetLpDate() {
    synchronized (monitor()) {
      check_orphaned();
      // After removal both getLpDate and xgetLpDate return null.
      get_store().remove_attribute(LPDATE$6);
    }
  }

  /**
   * Gets the value of the 'lpItemMsgFunction' attribute
   *
   * @return
   */
  @Override
  public String getLpItemMsgFunction() {
    synchronized (monitor()) {
      check_orphaned();
      SimpleValue target = null;
      // Returns null when lpItemMsgFunction is absent.
      target = (SimpleValue)get_store().find_attribute_user(LPITEMMSGFUNCTION$8);
      if (target == null) {
        return null;
      }
      return target.getStringValue();
    }
  }

  /**
   * Gets (as xml) the value of the 'lpItemMsgFunction' attribute
   *
   * @return
   */
  @Override
  public XmlString xgetLpItemMsgFunction() {
    synchronized (monitor()) {
      check_orphaned();
      XmlString target = null;
      // Returns the store's object for the attribute, null if it is absent.
      target = (XmlString)get_store().find_attribute_user(LPITEMMSGFUNCTION$8);
      return target;
    }
  }

  /**
   * True if has 'lpItemMsgFunction' attribute
   *
   * @return
   */
  @Override
  public boolean isSetLpItemMsgFunction() {
    synchronized (monitor()) {
      check_orphaned();
      return get_store().find_attribute_user(LPITEMMSGFUNCTION$8) != null;
    }
  }

  /**
   * Sets the value of the 'lpItemMsgFunction' attribute
   *
   * @param lpItemMsgFunction
   */
  @Override
  public void setLpItemMsgFunction(String lpItemMsgFunction) {
    synchronized (monitor()) {
      check_orphaned();
      SimpleValue target = null;
      // Creates lpItemMsgFunction only on the first set; later calls overwrite it.
      target = (SimpleValue)get_store().find_attribute_user(LPITEMMSGFUNCTION$8);
      if (target == null) {
        target = (SimpleValue)get_store().add_attribute_user(LPITEMMSGFUNCTION$8);
      }
      target.setStringValue(lpItemMsgFunction);
    }
  }

  /**
   * Sets (as xml) the value of the 'lpItemMsgFunction' attribute
   *
   * @param lpItemMsgFunction
   */
  @Override
  public void xsetLpItemMsgFunction(XmlString lpItemMsgFunction) {
    synchronized (monitor()) {
      check_orphaned();
      XmlString target = null;
      // Same single-attribute rule, with an XmlString value.
      target = (XmlString)get_store().find_attribute_user(LPITEMMSGFUNCTION$8);
      if (target == null) {
        target = (XmlString)get_store().add_attribute_user(LPITEMMSGFUNCTION$8);
      }
      target.set(lpItemMsgFunction);
    }
  }

  /**
   * Unsets the 'lpItemMsgFunction' attribute
   *
   */
  @Override
  public void unsetLpItemMsgFunction() {
    synchronized (monitor()) {
      check_orphaned();
      // getLpItemMsgFunction returns null after this.
      get_store().remove_attribute(LPITEMMSGFUNCTION$8);
    }
  }

  /**
   * Gets the value of the 'lpItemSeqNbr' attribute
   *
   * @return
   */
  @Override
  public String getLpItemSeqNbr() {
    synchronized (monitor()) {
      check_orphaned();
      SimpleValue target = null;
      // Returns null when lpItemSeqNbr is absent. The value stays a String and is not parsed as a
      // number.
      target = (SimpleValue)get_store().find_attribute_user(LPITEMSEQNBR$10);
      if (target == null) {
        return null;
      }
      return target.getStringValue();
    }
  }

  /**
   * Gets (as xml) the value of the 'lpItemSeqNbr' attribute
   *
   * @return
   */
  @Override
  public XmlString xgetLpItemSeqNbr() {
    synchronized (monitor()) {
      check_orphaned();
      XmlString target = null;
      target = (XmlString)get_store().find_attribute_user(LPITEMSEQNBR$10);
      return target;
    }
  }

  /**
   * Sets the value of the 'lpItemSeqNbr' attribute
   *
   * @param lpItemSeqNbr
   */
  @Override
  public void setLpItemSeqNbr(String lpItemSeqNbr) {
    synchronized (monitor()) {
      check_orphaned();
      SimpleValue target = null;
      // The attribute is added on first use and overwritten afterwards, so it never appears twice.
      target = (SimpleValue)get_store().find_attribute_user(LPITEMSEQNBR$10);
      if (target == null) {
        target = (SimpleValue)get_store().add_attribute_user(LPITEMSEQNBR$10);
      }
      target.setStringValue(lpItemSeqNbr);
    }
  }

  /**
   * Sets (as xml) the value of the 'lpItemSeqNbr' attribute
   *
   * @param lpItemSeqNbr
   */
  @Override
  public void xsetLpItemSeqNbr(XmlString lpItemSeqNbr) {
    synchronized (monitor()) {
      check_orphaned();
      XmlString target = null;
      // Same find-then-add rule as setLpItemSeqNbr, with an XmlString value.
      target = (XmlString)get_store().find_attribute_user(LPITEMSEQNBR$10);
      if (target == null) {
        target = (XmlString)get_store().add_attribute_user(LPITEMSEQNBR$10);
      }
      target.set(lpItemSeqNbr);
    }
  }

  /**
   * Gets the value of the 'blSeqNbr' attribute
   *
   * @return
   */
  @Override
  public String getBlSeqNbr() {
    synchronized (monitor()) {
      check_orphaned();
      SimpleValue target = null;
      // Returns null when blSeqNbr is absent; the text is returned as is, without numeric parsing.
      target = (SimpleValue)get_store().find_attribute_user(BLSEQNBR$12);
      if (target == null) {
        return null;
      }
      return target.getStringValue();
    }
  }

  /**
   * Gets (as xml) the value of the 'blSeqNbr' attribute
   *
   * @return
   */
  @Override
  public XmlString xgetBlSeqNbr() {
    synchronized (monitor()) {
      check_orphaned();
      XmlString target = null;
      target = (XmlString)get_store().find_attribute_user(BLSEQNBR$12);
      return target;
    }
  }

  /**
   * True if has 'blSeqNbr' attribute
   *
   * @return
   */
  @Override
  public boolean isSetBlSeqNbr() {
    synchronized (monitor()) {
      check_orphaned();
      return get_store().find_attribute_user(BLSEQNBR$12) != null;
    }
  }

  /**
   * Sets the value of the 'blSeqNbr' attribute
   *
   * @param blSeqNbr
   */
  @Override
  public void setBlSeqNbr(String blSeqNbr) {
    synchronized (monitor()) {
      check_orphaned();
      SimpleValue target = null;
      // Reuses an existing blSeqNbr attribute rather than adding a second one.
      target = (SimpleValue)get_store().find_attribute_user(BLSEQNBR$12);
      if (target == null) {
        target = (SimpleValue)get_store().add_attribute_user(BLSEQNBR$12);
      }
      target.setStringValue(blSeqNbr);
    }
  }

  /**
   * Sets (as xml) the value of the 'blSeqNbr' attribute
   *
   * @param blSeqNbr
   */
  @Override
  public void xsetBlSeqNbr(XmlString blSeqNbr) {
    synchronized (monitor()) {
      check_orphaned();
      XmlString target = null;
      // Same single-attribute rule, with an XmlString value.
      target = (XmlString)get_store().find_attribute_user(BLSEQNBR$12);
      if (target == null) {
        target = (XmlString)get_store().add_attribute_user(BLSEQNBR$12);
      }
      target.set(blSeqNbr);
    }
  }

  /**
   * Unsets the 'blSeqNbr' attribute
   *
   */
  @Override
  public void unsetBlSeqNbr() {
    synchronized (monitor()) {
      check_orphaned();
      // getBlSeqNbr returns null after this.
      get_store().remove_attribute(BLSEQNBR$12);
    }
  }

  /**
   * Gets the value of the 'blNbr' attribute
   *
   * @return
   */
  @Override
  public String getBlNbr() {
    synchronized (monitor()) {
      check_orphaned();
      SimpleValue target = null;
      // Returns null when blNbr is absent.
      target = (SimpleValue)get_store().find_attribute_user(BLNBR$14);
      if (target == null) {
        return null;
      }
      return target.getStringValue();
    }
  }

  /**
   * Gets (as xml) the value of the 'blNbr' attribute
   *
   * @return
   */
  @Override
  public XmlString xgetBlNbr() {
    synchronized (monitor()) {
      check_orphaned();
      XmlString target = null;
      target = (XmlString)get_store().find_attribute_user(BLNBR$14);
      return target;
    }
  }

  /**
   * True if has 'blNbr' attribute
   *
   * @return
   */
  @Override
  public boolean isSetBlNbr() {
    synchronized (monitor()) {
      check_orphaned();
      return get_store().find_attribute_user(BLNBR$14) != null;
    }
  }

  /**
   * Sets the value of the 'blNbr' attribute
   *
   * @param blNbr
   */
  @Override
  public void setBlNbr(String blNbr) {
    synchronized (monitor()) {
      check_orphaned();
      SimpleValue target = null;
      // Adds blNbr only when it is missing; otherwise the value is replaced in place.
      target = (SimpleValue)get_store().find_attribute_user(BLNBR$14);
      if (target == null) {
        target = (SimpleValue)get_store().add_attribute_user(BLNBR$14);
      }
      target.setStringValue(blNbr);
    }
  }

  /**
   * Sets (as xml) the value of the 'blNbr' attribute
   *
   * @param blNbr
   */
  @Override
  public void xsetBlNbr(XmlString blNbr) {
    synchronized (monitor()) {
      check_orphaned();
      XmlString target = null;
      // Same find-then-add rule, taking an XmlString.
      target = (XmlString)get_store().find_attribute_user(BLNBR$14);
      if (target == null) {
        target = (XmlString)get_store().add_attribute_user(BLNBR$14);
      }
      target.set(blNbr);
    }
  }

  /**
   * Unsets the 'blNbr' attribute
   *
   */
  @Override
  public void unsetBlNbr() {
    synchronized (monitor()) {
      check_orphaned();
      // isSetBlNbr reports false after this.
      get_store().remove_attribute(BLNBR$14);
    }
  }

  /**
   * Gets the value of the 'blItemSeqNbr' attribute
   *
   * @return
   */
  @Override
  public String getBlItemSeqNbr() {
    synchronized (monitor()) {
      check_orphaned();
      SimpleValue target = null;
      // Returns null when blItemSeqNbr is absent. The text is not converted to a number.
      target = (SimpleValue)get_store().find_attribute_user(BLITEMSEQNBR$16);
      if (target == null) {
        return null;
      }
      return target.getStringValue();
    }
  }

  /**
   * Gets (as xml) the value of the 'blItemSeqNbr' attribute
   *
   * @return
   */
  @Override
  public XmlString xgetBlItemSeqNbr() {
    synchronized (monitor()) {
      check_orphaned();
      XmlString target = null;
      target = (XmlString)get_store().find_attribute_user(BLITEMSEQNBR$16);
      return target;
    }
  }

  /**
   * True if has 'blItemSeqNbr' attribute
   *
   * @return
   */
  @Override
  public boolean isSetBlItemSeqNbr() {
    synchronized (monitor()) {
      check_orphaned();
      return get_store().find_attribute_user(BLITEMSEQNBR$16) != null;
    }
  }

  /**
   * Sets the value of the 'blItemSeqNbr' attribute
   *
   * @param blItemSeqNbr
   */
  @Override
  public void setBlItemSeqNbr(String blItemSeqNbr) {
    synchronized (monitor()) {
      check_orphaned();
      SimpleValue target = null;
      // Creates the attribute on first set and overwrites it afterwards.
      target = (SimpleValue)get_store().find_attribute_user(BLITEMSEQNBR$16);
      if (target == null) {
        target = (SimpleValue)get_store().add_attribute_user(BLITEMSEQNBR$16);
      }
      target.setStringValue(blItemSeqNbr);
    }
  }

  /**
   * Sets (as xml) the value of the 'blItemSeqNbr' attribute
   *
   * @param blItemSeqNbr
   */
  @Override
  public void xsetBlItemSeqNbr(XmlString blItemSeqNbr) {
    synchronized (monitor()) {
      check_orphaned();
      XmlString target = null;
      // Same single-attribute rule, with an XmlString value.
      target = (XmlString)get_store().find_attribute_user(BLITEMSEQNBR$16);
      if (target == null) {
        target = (XmlString)get_store().add_attribute_user(BLITEMSEQNBR$16);
      }
      target.set(blItemSeqNbr);
    }
  }

  /**
   * Unsets the 'blItemSeqNbr' attribute
   *
   */
  @Override
  public void unsetBlItemSeqNbr() {
    synchronized (monitor()) {
      check_orphaned();
      // getBlItemSeqNbr returns null after this.
      get_store().remove_attribute(BLITEMSEQNBR$16);
    }
  }

  /**
   * Gets the value of the 'replacementCtrSeqNbr' attribute
   *
   * @return
   */
  @Override
  public String getReplacementCtrSeqNbr() {
    synchronized (monitor()) {
      check_orphaned();
      SimpleValue target = null;
      // Returns null when replacementCtrSeqNbr is absent.
      target = (SimpleValue)get_store().find_attribute_user(REPLACEMENTCTRSEQNBR$18);
      if (target == null) {
        return null;
      }
      return target.getStringValue();
    }
  }

  /**
   * Gets (as xml) the value of the 'replacementCtrSeqNbr' attribute
   *
   * @return
   */
  @Override
  public XmlString xgetReplacementCtrSeqNbr() {
    synchronized (monitor()) {
      check_orphaned();
      XmlString target = null;
      target = (XmlString)get_store().find_attribute_user(REPLACEMENTCTRSEQNBR$18);
      return target;
    }
  }

  /**
   * True if has 'replacementCtrSeqNbr' attribute
   *
   * @return
   */
  @Override
  public boolean isSetReplacementCtrSeqNbr() {
    synchronized (monitor()) {
      check_orphaned();
      return get_store().find_attribute_user(REPLACEMENTCTRSEQNBR$18) != null;
    }
  }

  /**
   * Sets the value of the 'replacementCtrSeqNbr' attribute
   *
   * @param replacementCtrSeqNbr
   */
  @Override
  public void setReplacementCtrSeqNbr(String replacementCtrSeqNbr) {
    synchronized (monitor()) {
      check_orphaned();
      SimpleValue target = null;
      // Reuses the existing attribute if there is one, so only one replacementCtrSeqNbr is ever
      // stored.
      target = (SimpleValue)get_store().find_attribute_user(REPLACEMENTCTRSEQNBR$18);
      if (target == null) {
        target = (SimpleValue)get_store().add_attribute_user(REPLACEMENTCTRSEQNBR$18);
      }
      target.setStringValue(replacementCtrSeqNbr);
    }
  }

  /**
   * Sets (as xml) the value of the 'replacementCtrSeqNbr' attribute
   *
   * @param replacementCtrSeqNbr
   */
  @Override
  public void xsetReplacementCtrSeqNbr(XmlString replacementCtrSeqNbr) {
    synchronized (monitor()) {
      check_orphaned();
      XmlString target = null;
      // Same find-then-add rule, with an XmlString value.
      target = (XmlString)get_store().find_attribute_user(REPLACEMENTCTRSEQNBR$18);
      if (target == null) {
        target = (XmlString)get_store().add_attribute_user(REPLACEMENTCTRSEQNBR$18);
      }
      target.set(replacementCtrSeqNbr);
    }
  }

  /**
   * Unsets the 'replacementCtrSeqNbr' attribute
   *
   */
  @Override
  public void unsetReplacementCtrSeqNbr() {
    synchronized (monitor()) {
      check_orphaned();
      // isSetReplacementCtrSeqNbr reports false after this.
      get_store().remove_attribute(REPLACEMENTCTRSEQNBR$18);
    }
  }

  /**
   * Gets the value of the 'replacementCtrNbr' attribute
   *
   * @return
   */
  @Override
  public String getReplacementCtrNbr() {
    synchronized (monitor()) {
      check_orphaned();
      SimpleValue target = null;
      // Returns null when replacementCtrNbr is absent.
      target = (SimpleValue)get_store().find_attribute_user(REPLACEMENTCTRNBR$20);
      if (target == null) {
        return null;
      }
      return target.getStringValue();
    }
  }

  /**
   * Gets (as xml) the value of the 'replacementCtrNbr' attribute
   *
   * @return
   */
  @Override
  public XmlString xgetReplacementCtrNbr() {
    synchronized (monitor()) {
      check_orphaned();
      XmlString target = null;
      target = (XmlString)get_store().find_attribute_user(REPLACEMENTCTRNBR$20);
      return target;
    }
  }

  /**
   * True if has 'replacementCtrNbr' attribute
   *
   * @return
   */
  @Override
  public boolean isSetReplacementCtrNbr() {
    synchronized (monitor()) {
      check_orphaned();
      return get_store().find_attribute_user(REPLACEMENTCTRNBR$20) != null;
    }
  }

  /**
   * Sets the value of the 'replacementCtrNbr' attribute
   *
   * @param replacementCtrNbr
   */
  @Override
  public void setReplacementCtrNbr(String replacementCtrNbr) {
    synchronized (monitor()) {
      check_orphaned();
      SimpleValue target = null;
      // Adds replacementCtrNbr only when it is missing; otherwise the value is overwritten.
      target = (SimpleValue)get_store().find_attribute_user(REPLACEMENTCTRNBR$20);
      if (target == null) {
        target = (SimpleValue)get_store().add_attribute_user(REPLACEMENTCTRNBR$20);
      }
      target.setStringValue(replacementCtrNbr);
    }
  }

  /**
   * Sets (as xml) the value of the 'replacementCtrNbr' attribute
   *
   * @param replacementCtrNbr
   */
  @Override
  public void xsetReplacementCtrNbr(XmlString replacementCtrNbr) {
    synchronized (monitor()) {
      check_orphaned();
      XmlString target = null;
      // Same single-attribute rule, taking an XmlString.
      target = (XmlString)get_store().find_attribute_user(REPLACEMENTCTRNBR$20);
      if (target == null) {
        target = (XmlString)get_store().add_attribute_user(REPLACEMENTCTRNBR$20);
      }
      target.set(replacementCtrNbr);
    }
  }

  /**
   * Unsets the 'replacementCtrNbr' attribute
   *
   */
  @Override
  public void unsetReplacementCtrNbr() {
    synchronized (monitor()) {
      check_orphaned();
      // getReplacementCtrNbr returns null after this.
      get_store().remove_attribute(REPLACEMENTCTRNBR$20);
    }
  }

  /**
   * The SchemaType passed in binds the instance to its schema type. Instances are normally created
   * through the XMLBeans type system rather than by calling this directly.
   */
  public EdiLoadPermitItemImpl(SchemaType sType) {
    super(sType);
  }

  /**
   * Store lookups match on these names. A name that differs from the schema spelling makes every
   * find return null, so getters report the value as absent instead of failing.
   */
  private static final javax.xml.namespace.QName DISCHARGEPORT$0 = new javax.xml.namespace.QName("http://www.talbero.com/argo","dischargePort");
  private static final javax.xml.namespace.QName LPMSGFUNCTION$2 = new javax.xml.namespace.QName("http://www.talbero.com/argo","lpMsgFunction");
  private static final javax.xml.namespace.QName LPNUMBER$4 = new javax.xml.namespace.QName("http://www.talbero.com/argo","lpNumber");
  private static final javax.xml.namespace.QName LPDATE$6 = new javax.xml.namespace.QName("http://www.talbero.com/argo","lpDate");
  private static final javax.xml.namespace.QName LPITEMMSGFUNCTION$8 = new javax.xml.namespace.QName("http://www.talbero.com/argo","lpItemMsgFunction");
  private static final javax.xml.namespace.QName LPITEMSEQNBR$10 = new javax.xml.namespace.QName("http://www.talbero.com/argo","lpItemSeqNbr");
  private static final javax.xml.namespace.QName BLSEQNBR$12 = new javax.xml.namespace.QName("http://www.talbero.com/argo","blSeqNbr");
  private static final javax.xml.namespace.QName BLNBR$14 = new javax.xml.namespace.QName("http://www.talbero.com/argo","blNbr");
  private static final javax.xml.namespace.QName BLITEMSEQNBR$16 = new javax.xml.namespace.QName("http://www.talbero.com/argo","blItemSeqNbr");
  private static final javax.xml.namespace.QName REPLACEMENTCTRSEQNBR$18 = new javax.xml.namespace.QName("http://www.talbero.com/argo","replacementCtrSeqNbr");
  private static final javax.xml.namespace.QName REPLACEMENTCTRNBR$20 = new javax.xml.namespace.QName("http://www.talbero.com/argo","replacementCtrNbr");

}
