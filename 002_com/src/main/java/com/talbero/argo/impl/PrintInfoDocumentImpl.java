/*
 * Typed XmlBeans binding for a document whose root element is printInfo in the argo namespace,
 * with three optional text children: printer name, printer IP address and number of copies. The
 * outer class reads, replaces or appends the root. The nested PrintInfoImpl exposes each child
 * both as a plain String pair and as an XmlString pair. Every child accessor locks the document
 * monitor, checks the object is still attached, then works on the first child of that name in the
 * store, and the setters create that child when it is missing.
 */
package com.talbero.argo.impl;

import com.talbero.argo.PrintInfoDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document.
 * This is a document type.
 * <p/>
 * This is a complex type.
 */

public class PrintInfoDocumentImpl extends XmlComplexContentImpl implements PrintInfoDocument {

  private static final long serialVersionUID = 1L;

  public PrintInfoDocumentImpl(SchemaType sType) {
    super(sType);
  }

  /**
   * Root element name, qualified by the argo namespace, unlike the children below.
   */
  private static final QName PRINTINFO$0 =
    new QName("http://www.talbero.com/argo", "printInfo");

  /**
   * Gets the "printInfo" element
   */
  public PrintInfoDocument.PrintInfo getPrintInfo() {
    synchronized (monitor()) {
      check_orphaned();
      PrintInfoDocument.PrintInfo target = null;
      // Returns null when the document has no root yet; nothing is created by this read.
      target = (PrintInfoDocument.PrintInfo) get_store().find_element_user(PRINTINFO$0, 0);
      if (target == null) {
        return null;
      }
      return target;
    }
  }

  /**
   * Sets the "printInfo" element
   */
  public void setPrintInfo(PrintInfoDocument.PrintInfo printInfo) {
    // Delegates to the inherited helper with index 0 and kind 1, which copies printInfo into the
    // root; no lock is taken in this method itself.
    generatedSetterHelperImpl(printInfo, PRINTINFO$0, 0, (short) 1);
  }

  /**
   * Appends and returns a new empty "printInfo" element
   */
  public PrintInfoDocument.PrintInfo addNewPrintInfo() {
    synchronized (monitor()) {
      check_orphaned();
      PrintInfoDocument.PrintInfo target = null;
      // Returns the new empty root so the caller can fill it through the child setters.
      target = (PrintInfoDocument.PrintInfo) get_store().add_element_user(PRINTINFO$0);
      return target;
    }
  }

  /**
   * An XML printInfo(@http://www.talbero.com/argo).
   * <p/>
   * This is a complex type.
   */
  public static class PrintInfoImpl extends XmlComplexContentImpl implements PrintInfoDocument.PrintInfo {

    private static final long serialVersionUID = 1L;

    public PrintInfoImpl(SchemaType sType) {
      super(sType);
    }

    /**
     * The children use the empty namespace, so they are matched as unqualified elements; children
     * written with the argo namespace in an instance document would not be found by these lookups.
     */
    private static final QName PRINTERNAME$0 =
      new QName("", "printerName");
    private static final QName PRINTERIPADDRESS$2 =
      new QName("", "printerIPAddress");
    /**
     * The copy count is kept as text; nothing here parses it or checks its range, so a value such
     * as abc is stored and returned unchanged.
     */
    private static final QName NOOFCOPIES$4 =
      new QName("", "noOfCopies");


    /**
     * Gets the "printerName" element
     */
    public String getPrinterName() {
      synchronized (monitor()) {
        check_orphaned();
        SimpleValue target = null;
        // Index 0 selects the first printerName child; any further ones are not read.
        target = (SimpleValue) get_store().find_element_user(PRINTERNAME$0, 0);
        if (target == null) {
          // A missing element reads as null, which differs from an empty string returned when the
          // element exists with no text.
          return null;
        }
        return target.getStringValue();
      }
    }

    /**
     * Gets (as xml) the "printerName" element
     */
    public XmlString xgetPrinterName() {
      synchronized (monitor()) {
        check_orphaned();
        XmlString target = null;
        // A missing element simply comes back as null here, with no separate check.
        target = (XmlString) get_store().find_element_user(PRINTERNAME$0, 0);
        return target;
      }
    }

    /**
     * Sets the "printerName" element
     */
    public void setPrinterName(String printerName) {
      synchronized (monitor()) {
        check_orphaned();
        SimpleValue target = null;
        // Looking up before adding means repeated calls reuse the same child instead of appending
        // more; two calls leave one printerName holding the second value.
        target = (SimpleValue) get_store().find_element_user(PRINTERNAME$0, 0);
        if (target == null) {
          target = (SimpleValue) get_store().add_element_user(PRINTERNAME$0);
        }
        target.setStringValue(printerName);
      }
    }

    /**
     * Sets (as xml) the "printerName" element
     */
    public void xsetPrinterName(XmlString printerName) {
      synchronized (monitor()) {
        check_orphaned();
        XmlString target = null;
        target = (XmlString) get_store().find_element_user(PRINTERNAME$0, 0);
        if (target == null) {
          target = (XmlString) get_store().add_element_user(PRINTERNAME$0);
        }
        // Copies the given XmlString's value into the stored element; the argument itself stays a
        // separate object.
        target.set(printerName);
      }
    }

    /**
     * Gets the "printerIPAddress" element
     */
    public String getPrinterIPAddress() {
      synchronized (monitor()) {
        check_orphaned();
        SimpleValue target = null;
        target = (SimpleValue) get_store().find_element_user(PRINTERIPADDRESS$2, 0);
        // Same rule as for the printer name: a missing element gives null.
        if (target == null) {
          return null;
        }
        return target.getStringValue();
      }
    }

    /**
     * Gets (as xml) the "printerIPAddress" element
     */
    public XmlString xgetPrinterIPAddress() {
      synchronized (monitor()) {
        check_orphaned();
        XmlString target = null;
        target = (XmlString) get_store().find_element_user(PRINTERIPADDRESS$2, 0);
        return target;
      }
    }

    /**
     * Sets the "printerIPAddress" element
     */
    public void setPrinterIPAddress(String printerIPAddress) {
      synchronized (monitor()) {
        check_orphaned();
        SimpleValue target = null;
        target = (SimpleValue) get_store().find_element_user(PRINTERIPADDRESS$2, 0);
        if (target == null) {
          // The first call adds the element; later calls go straight to setStringValue on the
          // existing one.
          target = (SimpleValue) get_store().add_element_user(PRINTERIPADDRESS$2);
        }
        target.setStringValue(printerIPAddress);
      }
    }

    /**
     * Sets (as xml) the "printerIPAddress" element
     */
    public void xsetPrinterIPAddress(XmlString printerIPAddress) {
      synchronized (monitor()) {
        check_orphaned();
        XmlString target = null;
        target = (XmlString) get_store().find_element_user(PRINTERIPADDRESS$2, 0);
        if (target == null) {
          target = (XmlString) get_store().add_element_user(PRINTERIPADDRESS$2);
        }
        target.set(printerIPAddress);
      }
    }

    /**
     * Gets the "noOfCopies" element
     */
    public String getNoOfCopies() {
      synchronized (monitor()) {
        check_orphaned();
        SimpleValue target = null;
        target = (SimpleValue) get_store().find_element_user(NOOFCOPIES$4, 0);
        if (target == null) {
          return null;
        }
        // Raw text of the element; any conversion to a number is left to the caller.
        return target.getStringValue();
      }
    }

    /**
     * Gets (as xml) the "noOfCopies" element
     */
    public XmlString xgetNoOfCopies() {
      synchronized (monitor()) {
        check_orphaned();
        XmlString target = null;
        target = (XmlString) get_store().find_element_user(NOOFCOPIES$4, 0);
        return target;
      }
    }

    /**
     * Sets the "noOfCopies" element
     */
    public void setNoOfCopies(String noOfCopies) {
      synchronized (monitor()) {
        check_orphaned();
        SimpleValue target = null;
        target = (SimpleValue) get_store().find_element_user(NOOFCOPIES$4, 0);
        if (target == null) {
          // Creates noOfCopies on first write; setNoOfCopies("2") on an empty printInfo adds the
          // child with text 2.
          target = (SimpleValue) get_store().add_element_user(NOOFCOPIES$4);
        }
        target.setStringValue(noOfCopies);
      }
    }

    /**
     * Sets (as xml) the "noOfCopies" element
     */
    public void xsetNoOfCopies(XmlString noOfCopies) {
      synchronized (monitor()) {
        check_orphaned();
        XmlString target = null;
        target = (XmlString) get_store().find_element_user(NOOFCOPIES$4, 0);
        if (target == null) {
          target = (XmlString) get_store().add_element_user(NOOFCOPIES$4);
        }
        // Copies the value in, as the other xset methods do, after creating the element if it was
        // absent.
        target.set(noOfCopies);
      }
    }
  }
}
