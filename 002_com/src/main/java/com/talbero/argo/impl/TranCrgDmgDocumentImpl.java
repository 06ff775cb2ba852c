/*
 * Maps a tranCrgDmg XML document onto the XMLBeans store. The outer class reaches the single
 * namespaced root element, and the nested class reads and writes six unqualified children: three
 * strings, a double quantity and two date-times. Each field has a plain Java getter and setter, an
 * XmlObject getter and setter, a nil test and a nil setter, all under the object's monitor and
 * after an attachment check. Every lookup takes the first child with that name, and every setter
 * creates the child when it is missing, so these setters never add a second copy of a field.
 */
package com.talbero.argo.impl;

import com.talbero.argo.TranCrgDmgDocument;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlDateTime;
import org.apache.xmlbeans.XmlDouble;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML Document.
 */
public class TranCrgDmgDocumentImpl extends XmlComplexContentImpl implements TranCrgDmgDocument {
	private static final long serialVersionUID = 1L;
	/**
	 * Root element name in the talbero argo namespace, the only key the outer accessors use
	 * against the store.
	 */
	private static final javax.xml.namespace.QName TRANCRGDMG$0 = new javax.xml.namespace.QName("http://www.talbero.com/argo", "tranCrgDmg");

    public TranCrgDmgDocumentImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Gets the "tranCrgDmg" element
     */
    public TranCrgDmg getTranCrgDmg() {
        // Locking the monitor and checking the orphan state first keeps this lookup consistent
        // with other threads that use the same monitor, and rejects access after detachment.
        synchronized (monitor()) {
            check_orphaned();
            TranCrgDmg target = null;
            // First tranCrgDmg element only; null when the document has none.
            target = (TranCrgDmg) get_store().find_element_user(TRANCRGDMG$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "tranCrgDmg" element
     */
    public void setTranCrgDmg(TranCrgDmg tranCrgDmg) {
        // Singleton mode writes over the first tranCrgDmg element, adding it only if the document
        // has none.
        generatedSetterHelperImpl(tranCrgDmg, TRANCRGDMG$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "tranCrgDmg" element
     */
    public TranCrgDmg addNewTranCrgDmg() {
        synchronized (monitor()) {
            check_orphaned();
            TranCrgDmg target = null;
            // Appends unconditionally, so calling this after setTranCrgDmg or another addNew
            // leaves more than one root element, of which only the first is reachable through
            // getTranCrgDmg.
            target = (TranCrgDmg) get_store().add_element_user(TRANCRGDMG$0);
            return target;
        }
    }

    /**
     * An XML tranCrgDmg element.
     */
    public static class TranCrgDmgImpl extends XmlComplexContentImpl implements TranCrgDmg {
		private static final long serialVersionUID = 1L;
		/**
		 * The six child names share the empty namespace, so they match only unqualified elements;
		 * each field's getters, setters and nil methods must use the same constant to address the
		 * same element.
		 */
		private static final javax.xml.namespace.QName CRGDMGTYPID$0 = new javax.xml.namespace.QName("", "crgdmgtypId");
        private static final javax.xml.namespace.QName CRGDMGDESCRIPTION$2 = new javax.xml.namespace.QName("", "crgdmgDescription");
        private static final javax.xml.namespace.QName CRGDMGQUANTITY$4 = new javax.xml.namespace.QName("", "crgdmgQuantity");
        private static final javax.xml.namespace.QName CRGDMGSEVERITY$6 = new javax.xml.namespace.QName("", "crgdmgSeverity");
        private static final javax.xml.namespace.QName CRGDMGREPORTED$8 = new javax.xml.namespace.QName("", "crgdmgReported");
        private static final javax.xml.namespace.QName CRGDMGREPAIRED$10 = new javax.xml.namespace.QName("", "crgdmgRepaired");

        public TranCrgDmgImpl(SchemaType sType) {
            super(sType);
        }

        /**
         * Gets the "crgdmgtypId" element
         */
        public java.lang.String getCrgdmgtypId() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // Reads the first crgdmgtypId child; when it is absent the method returns null
                // before any text is read.
                target = (SimpleValue) get_store().find_element_user(CRGDMGTYPID$0, 0);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "crgdmgtypId" element
         */
        public XmlString xgetCrgdmgtypId() {
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // Hands back the XmlString node, or null when the element is absent, for callers
                // that need more than the text.
                target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(CRGDMGTYPID$0, 0);
                return target;
            }
        }

        /**
         * True if the "crgdmgtypId" element is nil
         */
        public boolean isNilCrgdmgtypId() {
            // Nil checks take the same lock and orphan check as the value accessors, so the answer
            // reflects one consistent view of the store.
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_element_user(CRGDMGTYPID$0, 0);
                // An absent element answers false, so false does not prove the element exists; a
                // null from xgetCrgdmgtypId shows that it is missing.
                if (target == null) {
                    return false;
                }
                return target.isNil();
            }
        }

        /**
         * Sets the "crgdmgtypId" element
         */
        public void setCrgdmgtypId(java.lang.String crgdmgtypId) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // Find-or-create: the first call appends crgdmgtypId, and later calls rewrite the
                // same element's text.
                target = (SimpleValue) get_store().find_element_user(CRGDMGTYPID$0, 0);
                if (target == null) {
                    target = (SimpleValue) get_store().add_element_user(CRGDMGTYPID$0);
                }
                target.setStringValue(crgdmgtypId);
            }
        }

        /**
         * Sets (as xml) the "crgdmgtypId" element
         */
        public void xsetCrgdmgtypId(org.apache.xmlbeans.XmlString crgdmgtypId) {
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(CRGDMGTYPID$0, 0);
                if (target == null) {
                    target = (org.apache.xmlbeans.XmlString) get_store().add_element_user(CRGDMGTYPID$0);
                }
                // Transfers the given XmlString's value onto the node found or created above.
                target.set(crgdmgtypId);
            }
        }

        /**
         * Nils the "crgdmgtypId" element
         */
        public void setNilCrgdmgtypId() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                // Nilling needs an element to carry the nil mark, so an absent crgdmgtypId is
                // created first; after this call the field is present and isNilCrgdmgtypId returns
                // true.
                target = (XmlString) get_store().find_element_user(CRGDMGTYPID$0, 0);
                if (target == null) {
                    target = (XmlString) get_store().add_element_user(CRGDMGTYPID$0);
                }
                target.setNil();
            }
        }

        /**
         * Gets the "crgdmgDescription" element
         */
        public java.lang.String getCrgdmgDescription() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // Same first-match lookup as the type id: a missing crgdmgDescription returns
                // null.
                target = (SimpleValue) get_store().find_element_user(CRGDMGDESCRIPTION$2, 0);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "crgdmgDescription" element
         */
        public XmlString xgetCrgdmgDescription() {
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // Null here means crgdmgDescription is absent; a present but empty description
                // still returns a node.
                target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(CRGDMGDESCRIPTION$2, 0);
                return target;
            }
        }

        /**
         * True if the "crgdmgDescription" element is nil
         */
        public boolean isNilCrgdmgDescription() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_element_user(CRGDMGDESCRIPTION$2, 0);
                // A missing description reports false rather than nil, so absent and nil are
                // different states.
                if (target == null) {
                    return false;
                }
                return target.isNil();
            }
        }

        /**
         * Sets the "crgdmgDescription" element
         */
        public void setCrgdmgDescription(java.lang.String crgdmgDescription) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // If no crgdmgDescription exists, one is appended before its text is set, so a
                // value is never lost because the element was absent.
                target = (SimpleValue) get_store().find_element_user(CRGDMGDESCRIPTION$2, 0);
                if (target == null) {
                    target = (SimpleValue) get_store().add_element_user(CRGDMGDESCRIPTION$2);
                }
                target.setStringValue(crgdmgDescription);
            }
        }

        /**
         * Sets (as xml) the "crgdmgDescription" element
         */
        public void xsetCrgdmgDescription(org.apache.xmlbeans.XmlString crgdmgDescription) {
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(CRGDMGDESCRIPTION$2, 0);
                if (target == null) {
                    target = (org.apache.xmlbeans.XmlString) get_store().add_element_user(CRGDMGDESCRIPTION$2);
                }
                // The XmlString argument supplies the value written into the existing or newly
                // added node.
                target.set(crgdmgDescription);
            }
        }

        /**
         * Nils the "crgdmgDescription" element
         */
        public void setNilCrgdmgDescription() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                // Creates crgdmgDescription when absent, so nilling a missing description adds it
                // to the document.
                target = (XmlString) get_store().find_element_user(CRGDMGDESCRIPTION$2, 0);
                if (target == null) {
                    target = (XmlString) get_store().add_element_user(CRGDMGDESCRIPTION$2);
                }
                target.setNil();
            }
        }

        /**
         * Gets the "crgdmgQuantity" element
         */
        public double getCrgdmgQuantity() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // Looks up crgdmgQuantity as a SimpleValue so that its text can be read back as a
                // double.
                target = (SimpleValue) get_store().find_element_user(CRGDMGQUANTITY$4, 0);
                // A missing quantity reads as 0.0, the same as a stored zero; use
                // xgetCrgdmgQuantity and check for null to tell the two apart.
                if (target == null) {
                    return 0.0;
                }
                // getDoubleValue converts the element's content to a Java double.
                return target.getDoubleValue();
            }
        }

        /**
         * Gets (as xml) the "crgdmgQuantity" element
         */
        public XmlDouble xgetCrgdmgQuantity() {
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.XmlDouble target = null;
                // Gives the XmlDouble node, or null when no quantity element exists.
                target = (org.apache.xmlbeans.XmlDouble) get_store().find_element_user(CRGDMGQUANTITY$4, 0);
                return target;
            }
        }

        /**
         * True if the "crgdmgQuantity" element is nil
         */
        public boolean isNilCrgdmgQuantity() {
            synchronized (monitor()) {
                check_orphaned();
                XmlDouble target = null;
                target = (XmlDouble) get_store().find_element_user(CRGDMGQUANTITY$4, 0);
                // Absence counts as not nil, so isNilCrgdmgQuantity false together with
                // getCrgdmgQuantity 0.0 may still mean the element is missing.
                if (target == null) {
                    return false;
                }
                return target.isNil();
            }
        }

        /**
         * Sets the "crgdmgQuantity" element
         */
        public void setCrgdmgQuantity(double crgdmgQuantity) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // Example: on a tranCrgDmg with no quantity, setCrgdmgQuantity(2.5) finds nothing,
                // appends crgdmgQuantity, then stores 2.5; a later call with 4.0 overwrites that
                // same element.
                target = (SimpleValue) get_store().find_element_user(CRGDMGQUANTITY$4, 0);
                if (target == null) {
                    target = (SimpleValue) get_store().add_element_user(CRGDMGQUANTITY$4);
                }
                // setDoubleValue writes the primitive, so a missing value cannot be set through
                // this method; setNilCrgdmgQuantity covers that case.
                target.setDoubleValue(crgdmgQuantity);
            }
        }

        /**
         * Sets (as xml) the "crgdmgQuantity" element
         */
        public void xsetCrgdmgQuantity(org.apache.xmlbeans.XmlDouble crgdmgQuantity) {
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.XmlDouble target = null;
                target = (org.apache.xmlbeans.XmlDouble) get_store().find_element_user(CRGDMGQUANTITY$4, 0);
                if (target == null) {
                    target = (org.apache.xmlbeans.XmlDouble) get_store().add_element_user(CRGDMGQUANTITY$4);
                }
                // Carries the given XmlDouble's value onto the quantity node located or appended
                // above.
                target.set(crgdmgQuantity);
            }
        }

        /**
         * Nils the "crgdmgQuantity" element
         */
        public void setNilCrgdmgQuantity() {
            synchronized (monitor()) {
                check_orphaned();
                XmlDouble target = null;
                // Adds crgdmgQuantity if needed before marking it nil, so the element is present
                // afterwards.
                target = (XmlDouble) get_store().find_element_user(CRGDMGQUANTITY$4, 0);
                if (target == null) {
                    target = (XmlDouble) get_store().add_element_user(CRGDMGQUANTITY$4);
                }
                target.setNil();
            }
        }

        /**
         * Gets the "crgdmgSeverity" element
         */
        public java.lang.String getCrgdmgSeverity() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // Severity is read like the other strings: first crgdmgSeverity child, null when
                // absent.
                target = (SimpleValue) get_store().find_element_user(CRGDMGSEVERITY$6, 0);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "crgdmgSeverity" element
         */
        public XmlString xgetCrgdmgSeverity() {
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // Node-level access to severity; null signals that the element is absent.
                target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(CRGDMGSEVERITY$6, 0);
                return target;
            }
        }

        /**
         * True if the "crgdmgSeverity" element is nil
         */
        public boolean isNilCrgdmgSeverity() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_element_user(CRGDMGSEVERITY$6, 0);
                // false for an absent severity, true only when a present element carries the nil
                // mark.
                if (target == null) {
                    return false;
                }
                return target.isNil();
            }
        }

        /**
         * Sets the "crgdmgSeverity" element
         */
        public void setCrgdmgSeverity(java.lang.String crgdmgSeverity) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // Reuses the first crgdmgSeverity or appends one, so setting severity twice keeps
                // a single element with the last text.
                target = (SimpleValue) get_store().find_element_user(CRGDMGSEVERITY$6, 0);
                if (target == null) {
                    target = (SimpleValue) get_store().add_element_user(CRGDMGSEVERITY$6);
                }
                target.setStringValue(crgdmgSeverity);
            }
        }

        /**
         * Sets (as xml) the "crgdmgSeverity" element
         */
        public void xsetCrgdmgSeverity(org.apache.xmlbeans.XmlString crgdmgSeverity) {
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(CRGDMGSEVERITY$6, 0);
                if (target == null) {
                    target = (org.apache.xmlbeans.XmlString) get_store().add_element_user(CRGDMGSEVERITY$6);
                }
                // The value of the XmlString argument replaces the content of the node.
                target.set(crgdmgSeverity);
            }
        }

        /**
         * Nils the "crgdmgSeverity" element
         */
        public void setNilCrgdmgSeverity() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                // Makes sure a severity element exists, then marks it nil.
                target = (XmlString) get_store().find_element_user(CRGDMGSEVERITY$6, 0);
                if (target == null) {
                    target = (XmlString) get_store().add_element_user(CRGDMGSEVERITY$6);
                }
                target.setNil();
            }
        }

        /**
         * Gets the "crgdmgReported" element
         */
        public java.util.Calendar getCrgdmgReported() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // The reported time is read through SimpleValue so that it can be returned as a
                // Calendar.
                target = (SimpleValue) get_store().find_element_user(CRGDMGREPORTED$8, 0);
                // Null means crgdmgReported is absent, not an error.
                if (target == null) {
                    return null;
                }
                // getCalendarValue turns the element's date-time content into a
                // java.util.Calendar.
                return target.getCalendarValue();
            }
        }

        /**
         * Gets (as xml) the "crgdmgReported" element
         */
        public XmlDateTime xgetCrgdmgReported() {
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.XmlDateTime target = null;
                // XmlDateTime node for crgdmgReported, or null when absent.
                target = (org.apache.xmlbeans.XmlDateTime) get_store().find_element_user(CRGDMGREPORTED$8, 0);
                return target;
            }
        }

        /**
         * True if the "crgdmgReported" element is nil
         */
        public boolean isNilCrgdmgReported() {
            synchronized (monitor()) {
                check_orphaned();
                XmlDateTime target = null;
                // A missing reported time answers false, the same as a present non-nil value.
                target = (XmlDateTime) get_store().find_element_user(CRGDMGREPORTED$8, 0);
                if (target == null) {
                    return false;
                }
                return target.isNil();
            }
        }

        /**
         * Sets the "crgdmgReported" element
         */
        public void setCrgdmgReported(java.util.Calendar crgdmgReported) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // Find-or-create for crgdmgReported: the first call adds the element, and later
                // calls replace its date-time.
                target = (SimpleValue) get_store().find_element_user(CRGDMGREPORTED$8, 0);
                if (target == null) {
                    target = (SimpleValue) get_store().add_element_user(CRGDMGREPORTED$8);
                }
                // setCalendarValue writes the Calendar as the element's date-time content.
                target.setCalendarValue(crgdmgReported);
            }
        }

        /**
         * Sets (as xml) the "crgdmgReported" element
         */
        public void xsetCrgdmgReported(org.apache.xmlbeans.XmlDateTime crgdmgReported) {
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.XmlDateTime target = null;
                target = (org.apache.xmlbeans.XmlDateTime) get_store().find_element_user(CRGDMGREPORTED$8, 0);
                if (target == null) {
                    target = (org.apache.xmlbeans.XmlDateTime) get_store().add_element_user(CRGDMGREPORTED$8);
                }
                // Assigns the given XmlDateTime's value to the node located or created above.
                target.set(crgdmgReported);
            }
        }

        /**
         * Nils the "crgdmgReported" element
         */
        public void setNilCrgdmgReported() {
            synchronized (monitor()) {
                check_orphaned();
                XmlDateTime target = null;
                // Creates crgdmgReported when absent so that the nil mark has an element to sit
                // on.
                target = (XmlDateTime) get_store().find_element_user(CRGDMGREPORTED$8, 0);
                if (target == null) {
                    target = (XmlDateTime) get_store().add_element_user(CRGDMGREPORTED$8);
                }
                target.setNil();
            }
        }

        /**
         * Gets the "crgdmgRepaired" element
         */
        public java.util.Calendar getCrgdmgRepaired() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // The repaired time uses the same first-match rule; a missing crgdmgRepaired
                // returns null.
                target = (SimpleValue) get_store().find_element_user(CRGDMGREPAIRED$10, 0);
                if (target == null) {
                    return null;
                }
                // The repaired element's content is returned as a Calendar through
                // getCalendarValue.
                return target.getCalendarValue();
            }
        }

        /**
         * Gets (as xml) the "crgdmgRepaired" element
         */
        public XmlDateTime xgetCrgdmgRepaired() {
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.XmlDateTime target = null;
                // Returns the XmlDateTime node for crgdmgRepaired, or null when absent.
                target = (org.apache.xmlbeans.XmlDateTime) get_store().find_element_user(CRGDMGREPAIRED$10, 0);
                return target;
            }
        }

        /**
         * True if the "crgdmgRepaired" element is nil
         */
        public boolean isNilCrgdmgRepaired() {
            synchronized (monitor()) {
                check_orphaned();
                XmlDateTime target = null;
                target = (XmlDateTime) get_store().find_element_user(CRGDMGREPAIRED$10, 0);
                // Absent means false here, so a record without a repaired element is not reported
                // as nil.
                if (target == null) {
                    return false;
                }
                return target.isNil();
            }
        }

        /**
         * Sets the "crgdmgRepaired" element
         */
        public void setCrgdmgRepaired(java.util.Calendar crgdmgRepaired) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // Reuses the first crgdmgRepaired or appends one, so a repaired time is written to
                // exactly one element.
                target = (SimpleValue) get_store().find_element_user(CRGDMGREPAIRED$10, 0);
                if (target == null) {
                    target = (SimpleValue) get_store().add_element_user(CRGDMGREPAIRED$10);
                }
                // The Calendar is stored as the element's date-time content.
                target.setCalendarValue(crgdmgRepaired);
            }
        }

        /**
         * Sets (as xml) the "crgdmgRepaired" element
         */
        public void xsetCrgdmgRepaired(org.apache.xmlbeans.XmlDateTime crgdmgRepaired) {
            synchronized (monitor()) {
                check_orphaned();
                org.apache.xmlbeans.XmlDateTime target = null;
                target = (org.apache.xmlbeans.XmlDateTime) get_store().find_element_user(CRGDMGREPAIRED$10, 0);
                if (target == null) {
                    target = (org.apache.xmlbeans.XmlDateTime) get_store().add_element_user(CRGDMGREPAIRED$10);
                }
                // Copies the given XmlDateTime's value into the repaired node.
                target.set(crgdmgRepaired);
            }
        }

        /**
         * Nils the "crgdmgRepaired" element
         */
        public void setNilCrgdmgRepaired() {
            synchronized (monitor()) {
                check_orphaned();
                XmlDateTime target = null;
                // As with the other nil setters, a missing crgdmgRepaired is appended first and
                // then marked nil, so it becomes present.
                target = (XmlDateTime) get_store().find_element_user(CRGDMGREPAIRED$10, 0);
                if (target == null) {
                    target = (XmlDateTime) get_store().add_element_user(CRGDMGREPAIRED$10);
                }
                target.setNil();
            }
        }
    }

}
