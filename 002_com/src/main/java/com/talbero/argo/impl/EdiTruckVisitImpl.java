/*
 * Maps one truck-visit XML record onto a typed Java view using Apache XMLBeans. Each accessor
 * reads or writes the underlying store directly and keeps no copy of its own. The truckingCompany
 * child is an element, always addressed at index 0. The thirteen other values are attributes,
 * found by their QName constants and created on first write. Every accessor takes the monitor()
 * lock and calls check_orphaned() before touching get_store(), so access to one document is
 * serialized and a detached object is refused. The nested classes implement the truckStatus string
 * type and the date-or-string unions for callUpTime, truckEnteredYard and truckExitedYard.
 */
package com.talbero.argo.impl;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;

/**
 * An XML ediTruckVisit.
 *
 */
public class EdiTruckVisitImpl extends com.talbero.argo.impl.EdiDynamicFlexFieldsImpl implements com.talbero.argo.EdiTruckVisit {

    /**
     * A fixed serialVersionUID keeps the serialized form's identity stable when the class is
     * recompiled.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Takes the SchemaType describing this record and passes it unchanged to the base class; no
     * other state is set up here.
     */
    public EdiTruckVisitImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Each QName pairs the shared namespace with one local name and is the key the store uses to
     * find that child. Editing either part changes which XML node every accessor for that property
     * touches. This one is used as an element name, with index-based lookups.
     */
    private static final QName TRUCKINGCOMPANY$0 = new QName("http://www.talbero.com/argo", "truckingCompany");
    /**
     * From here on, every constant names an attribute. Attributes are looked up by name alone,
     * with no index, so each can appear at most once per record.
     */
    private static final QName TRUCKPOSITION$2 = new QName("http://www.talbero.com/argo", "truckPosition");
    private static final QName TRUCKBATCHNBR$4 = new QName("http://www.talbero.com/argo", "truckBatchNbr");
    private static final QName TRUCKLICENSENBR$6 = new QName("http://www.talbero.com/argo", "truckLicenseNbr");
    private static final QName TRUCKID$8 = new QName("http://www.talbero.com/argo", "truckId");
    private static final QName TRUCKAEITAGID$10 = new QName("http://www.talbero.com/argo", "truckAeiTagId");
    private static final QName TRUCKSTATUS$12 = new QName("http://www.talbero.com/argo", "truckStatus");
    /**
     * callUpTime and the two yard constants that follow name union-typed attributes, which are
     * read and written as Object rather than String.
     */
    private static final QName CALLUPTIME$14 = new QName("http://www.talbero.com/argo", "callUpTime");
    private static final QName TRUCKENTEREDYARD$16 = new QName("http://www.talbero.com/argo", "truckEnteredYard");
    private static final QName TRUCKEXITEDYARD$18 = new QName("http://www.talbero.com/argo", "truckExitedYard");
    private static final QName DRIVERNAME$20 = new QName("http://www.talbero.com/argo", "driverName");
    private static final QName DRIVERCARDID$22 = new QName("http://www.talbero.com/argo", "driverCardId");
    private static final QName DRIVERLICENSENBR$24 = new QName("http://www.talbero.com/argo", "driverLicenseNbr");
    /**
     * The only numeric attribute; its accessors convert through long instead of String.
     */
    private static final QName GATEVISITNBR$26 = new QName("http://www.talbero.com/argo", "gateVisitNbr");


    /**
     * Gets the "truckingCompany" element
     */
    public com.talbero.argo.TruckingCompany getTruckingCompany() {
        // The lock comes from monitor() and is shared with the document store, so no other thread
        // can change the children between the lookup and the return.
        synchronized (monitor()) {
            // Throws before any store access if this object has been removed from its document,
            // instead of reading stale data.
            check_orphaned();
            com.talbero.argo.TruckingCompany target = null;
            // Index 0 selects the first truckingCompany child. If the record holds several, only
            // the first is visible through this getter.
            target = (com.talbero.argo.TruckingCompany) get_store().find_element_user(TRUCKINGCOMPANY$0, 0);
            // The store returns null when no such element exists, so absence reaches the caller as
            // null rather than as an exception.
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * True if has "truckingCompany" element
     */
    public boolean isSetTruckingCompany() {
        // Takes the same lock as the getter so the count cannot change while it is being taken.
        synchronized (monitor()) {
            check_orphaned();
            // Counts children instead of fetching one. Any count above zero reports true,
            // including two or more elements added through addNewTruckingCompany.
            return get_store().count_elements(TRUCKINGCOMPANY$0) != 0;
        }
    }

    /**
     * Sets the "truckingCompany" element
     */
    public void setTruckingCompany(com.talbero.argo.TruckingCompany truckingCompany) {
        // No explicit lock appears here because the XmlObjectBase helper locks and checks for
        // orphaning itself. The SINGLETON kind makes it write to index 0, creating that element
        // first when none exists.
        generatedSetterHelperImpl(truckingCompany, TRUCKINGCOMPANY$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "truckingCompany" element
     */
    public com.talbero.argo.TruckingCompany addNewTruckingCompany() {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.TruckingCompany target = null;
            // add_element_user creates a new element and does not reuse an existing one. If a
            // truckingCompany is already present, the record then holds two, while get, set and
            // unset still act only on the first.
            target = (com.talbero.argo.TruckingCompany) get_store().add_element_user(TRUCKINGCOMPANY$0);
            // The returned object is a live view inside the document, so values set on it land in
            // the record without a further setter call.
            return target;
        }
    }

    /**
     * Unsets the "truckingCompany" element
     */
    public void unsetTruckingCompany() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes only the first truckingCompany child. If duplicates exist, the next one
            // moves up to index 0 and becomes what getTruckingCompany returns.
            get_store().remove_element(TRUCKINGCOMPANY$0, 0);
        }
    }

    /**
     * Gets the "truckPosition" attribute
     */
    public java.lang.String getTruckPosition() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // find_attribute_user returns null when the attribute is missing, which the next check
            // turns into a null result.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(TRUCKPOSITION$2);
            if (target == null) {
                return null;
            }
            // An attribute that exists with empty text yields an empty string, not null. A null
            // result therefore means only that the attribute is absent.
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "truckPosition" attribute
     */
    public org.apache.xmlbeans.XmlString xgetTruckPosition() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the typed XmlString held by the store rather than its text, so callers can
            // inspect or edit it in place. It is still null when the attribute is missing.
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(TRUCKPOSITION$2);
            return target;
        }
    }

    /**
     * True if has "truckPosition" attribute
     */
    public boolean isSetTruckPosition() {
        synchronized (monitor()) {
            check_orphaned();
            // Tests presence only, so an attribute with empty text still counts as set.
            return get_store().find_attribute_user(TRUCKPOSITION$2) != null;
        }
    }

    /**
     * Sets the "truckPosition" attribute
     */
    public void setTruckPosition(java.lang.String truckPosition) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Looking up before adding means repeated calls overwrite the one existing attribute
            // instead of creating another.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(TRUCKPOSITION$2);
            if (target == null) {
                // Only reached on the first write; the new attribute is then filled by the same
                // setStringValue call as an existing one.
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(TRUCKPOSITION$2);
            }
            target.setStringValue(truckPosition);
        }
    }

    /**
     * Sets (as xml) the "truckPosition" attribute
     */
    public void xsetTruckPosition(org.apache.xmlbeans.XmlString truckPosition) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Same find-then-add order as setTruckPosition, but typed as XmlString so the value is
            // copied from another XML value rather than from a Java string.
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(TRUCKPOSITION$2);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(TRUCKPOSITION$2);
            }
            // Writes the argument's value into the attribute held by the store. The argument
            // object is not attached to the document.
            target.set(truckPosition);
        }
    }

    /**
     * Unsets the "truckPosition" attribute
     */
    public void unsetTruckPosition() {
        synchronized (monitor()) {
            check_orphaned();
            // After this, getTruckPosition returns null and isSetTruckPosition returns false until
            // the next set.
            get_store().remove_attribute(TRUCKPOSITION$2);
        }
    }

    /**
     * Gets the "truckBatchNbr" attribute
     */
    public java.lang.String getTruckBatchNbr() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The lookup is by attribute name only, so there is no index to go out of range; a
            // missing attribute just gives null.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(TRUCKBATCHNBR$4);
            if (target == null) {
                return null;
            }
            // Returns the raw lexical text exactly as it appears in the record.
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "truckBatchNbr" attribute
     */
    public org.apache.xmlbeans.XmlString xgetTruckBatchNbr() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // A null result here is the only sign of absence; check it before calling methods on
            // the returned XmlString.
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(TRUCKBATCHNBR$4);
            return target;
        }
    }

    /**
     * True if has "truckBatchNbr" attribute
     */
    public boolean isSetTruckBatchNbr() {
        synchronized (monitor()) {
            check_orphaned();
            // Equivalent to getTruckBatchNbr() != null, but it skips reading the value.
            return get_store().find_attribute_user(TRUCKBATCHNBR$4) != null;
        }
    }

    /**
     * Sets the "truckBatchNbr" attribute
     */
    public void setTruckBatchNbr(java.lang.String truckBatchNbr) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The lookup and the add both run under the lock already held, so two threads cannot
            // each add the attribute.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(TRUCKBATCHNBR$4);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(TRUCKBATCHNBR$4);
            }
            // Replaces any earlier text completely; nothing is appended.
            target.setStringValue(truckBatchNbr);
        }
    }

    /**
     * Sets (as xml) the "truckBatchNbr" attribute
     */
    public void xsetTruckBatchNbr(org.apache.xmlbeans.XmlString truckBatchNbr) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Creates the attribute if needed, exactly like the plain setter, before copying the
            // XML value in.
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(TRUCKBATCHNBR$4);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(TRUCKBATCHNBR$4);
            }
            target.set(truckBatchNbr);
        }
    }

    /**
     * Unsets the "truckBatchNbr" attribute
     */
    public void unsetTruckBatchNbr() {
        synchronized (monitor()) {
            check_orphaned();
            // Removing an attribute that is not present leaves the record as it was.
            get_store().remove_attribute(TRUCKBATCHNBR$4);
        }
    }

    /**
     * Gets the "truckLicenseNbr" attribute
     */
    public java.lang.String getTruckLicenseNbr() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Same lookup pattern as the other string attributes: find by QName under the lock,
            // with null meaning absent.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(TRUCKLICENSENBR$6);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "truckLicenseNbr" attribute
     */
    public org.apache.xmlbeans.XmlString xgetTruckLicenseNbr() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Gives the XML-typed view of the license number for callers that need schema type
            // information rather than plain text.
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(TRUCKLICENSENBR$6);
            return target;
        }
    }

    /**
     * True if has "truckLicenseNbr" attribute
     */
    public boolean isSetTruckLicenseNbr() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence check only; the stored text is not read.
            return get_store().find_attribute_user(TRUCKLICENSENBR$6) != null;
        }
    }

    /**
     * Sets the "truckLicenseNbr" attribute
     */
    public void setTruckLicenseNbr(java.lang.String truckLicenseNbr) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(TRUCKLICENSENBR$6);
            // The attribute is created only when the lookup found nothing, keeping one attribute
            // per name.
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(TRUCKLICENSENBR$6);
            }
            // Stores the given Java string as the attribute's text.
            target.setStringValue(truckLicenseNbr);
        }
    }

    /**
     * Sets (as xml) the "truckLicenseNbr" attribute
     */
    public void xsetTruckLicenseNbr(org.apache.xmlbeans.XmlString truckLicenseNbr) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(TRUCKLICENSENBR$6);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(TRUCKLICENSENBR$6);
            }
            // Copies the value from another XmlString into this record's attribute.
            target.set(truckLicenseNbr);
        }
    }

    /**
     * Unsets the "truckLicenseNbr" attribute
     */
    public void unsetTruckLicenseNbr() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the attribute entirely rather than blanking it, so isSetTruckLicenseNbr
            // turns false.
            get_store().remove_attribute(TRUCKLICENSENBR$6);
        }
    }

    /**
     * Gets the "truckId" attribute
     */
    public java.lang.String getTruckId() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reads the truckId attribute directly from the store, with no cached field in this
            // class.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(TRUCKID$8);
            if (target == null) {
                return null;
            }
            // Text is returned as stored; no trimming or conversion happens here.
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "truckId" attribute
     */
    public org.apache.xmlbeans.XmlString xgetTruckId() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Null when truckId is absent; otherwise the live typed attribute object.
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(TRUCKID$8);
            return target;
        }
    }

    /**
     * True if has "truckId" attribute
     */
    public boolean isSetTruckId() {
        synchronized (monitor()) {
            check_orphaned();
            // True as soon as the attribute exists, even if its text is empty.
            return get_store().find_attribute_user(TRUCKID$8) != null;
        }
    }

    /**
     * Sets the "truckId" attribute
     */
    public void setTruckId(java.lang.String truckId) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(TRUCKID$8);
            // First write creates the attribute; later writes reuse the same one.
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(TRUCKID$8);
            }
            target.setStringValue(truckId);
        }
    }

    /**
     * Sets (as xml) the "truckId" attribute
     */
    public void xsetTruckId(org.apache.xmlbeans.XmlString truckId) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(TRUCKID$8);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(TRUCKID$8);
            }
            // The XML-typed counterpart of setTruckId, taking an XmlString value instead of a
            // String.
            target.set(truckId);
        }
    }

    /**
     * Unsets the "truckId" attribute
     */
    public void unsetTruckId() {
        synchronized (monitor()) {
            check_orphaned();
            // After removal, getTruckId and xgetTruckId both return null.
            get_store().remove_attribute(TRUCKID$8);
        }
    }

    /**
     * Gets the "truckAeiTagId" attribute
     */
    public java.lang.String getTruckAeiTagId() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Same string-attribute read as above; null comes back when no truckAeiTagId is
            // recorded.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(TRUCKAEITAGID$10);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "truckAeiTagId" attribute
     */
    public org.apache.xmlbeans.XmlString xgetTruckAeiTagId() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the typed attribute so callers can work with it as an XML value.
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(TRUCKAEITAGID$10);
            return target;
        }
    }

    /**
     * True if has "truckAeiTagId" attribute
     */
    public boolean isSetTruckAeiTagId() {
        synchronized (monitor()) {
            check_orphaned();
            // Lets callers tell a missing tag id apart from an empty one without reading the text.
            return get_store().find_attribute_user(TRUCKAEITAGID$10) != null;
        }
    }

    /**
     * Sets the "truckAeiTagId" attribute
     */
    public void setTruckAeiTagId(java.lang.String truckAeiTagId) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(TRUCKAEITAGID$10);
            // Adds the attribute only when it does not exist yet, so there is never a duplicate.
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(TRUCKAEITAGID$10);
            }
            target.setStringValue(truckAeiTagId);
        }
    }

    /**
     * Sets (as xml) the "truckAeiTagId" attribute
     */
    public void xsetTruckAeiTagId(org.apache.xmlbeans.XmlString truckAeiTagId) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(TRUCKAEITAGID$10);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(TRUCKAEITAGID$10);
            }
            // Copies the XML value into the stored attribute.
            target.set(truckAeiTagId);
        }
    }

    /**
     * Unsets the "truckAeiTagId" attribute
     */
    public void unsetTruckAeiTagId() {
        synchronized (monitor()) {
            check_orphaned();
            // Deletes the attribute from the record.
            get_store().remove_attribute(TRUCKAEITAGID$10);
        }
    }

    /**
     * Gets the "truckStatus" attribute
     */
    public java.lang.String getTruckStatus() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The plain getter returns the status as an ordinary String, without the TruckStatus
            // type.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(TRUCKSTATUS$12);
            if (target == null) {
                return null;
            }
            // Returns the text as stored. Any restriction from TruckStatusImpl is not re-checked
            // on this read.
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "truckStatus" attribute
     */
    public com.talbero.argo.EdiTruckVisit.TruckStatus xgetTruckStatus() {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.EdiTruckVisit.TruckStatus target = null;
            // Unlike the other attribute getters, the typed result here is the nested TruckStatus
            // type, implemented by TruckStatusImpl.
            target = (com.talbero.argo.EdiTruckVisit.TruckStatus) get_store().find_attribute_user(TRUCKSTATUS$12);
            return target;
        }
    }

    /**
     * True if has "truckStatus" attribute
     */
    public boolean isSetTruckStatus() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test only; it says nothing about whether the text fits the TruckStatus
            // type.
            return get_store().find_attribute_user(TRUCKSTATUS$12) != null;
        }
    }

    /**
     * Sets the "truckStatus" attribute
     */
    public void setTruckStatus(java.lang.String truckStatus) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The store creates the attribute object itself, so only the SimpleValue interface is
            // needed to write text.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(TRUCKSTATUS$12);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(TRUCKSTATUS$12);
            }
            // Writes the string into the truckStatus attribute, replacing any earlier status.
            target.setStringValue(truckStatus);
        }
    }

    /**
     * Sets (as xml) the "truckStatus" attribute
     */
    public void xsetTruckStatus(com.talbero.argo.EdiTruckVisit.TruckStatus truckStatus) {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.EdiTruckVisit.TruckStatus target = null;
            // The attribute is cast to TruckStatus both when found and when newly added, matching
            // the type xgetTruckStatus returns.
            target = (com.talbero.argo.EdiTruckVisit.TruckStatus) get_store().find_attribute_user(TRUCKSTATUS$12);
            if (target == null) {
                target = (com.talbero.argo.EdiTruckVisit.TruckStatus) get_store().add_attribute_user(TRUCKSTATUS$12);
            }
            // Takes its value from another TruckStatus instance instead of from a raw string.
            target.set(truckStatus);
        }
    }

    /**
     * Unsets the "truckStatus" attribute
     */
    public void unsetTruckStatus() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the status attribute; getTruckStatus then returns null.
            get_store().remove_attribute(TRUCKSTATUS$12);
        }
    }

    /**
     * Gets the "callUpTime" attribute
     */
    public java.lang.Object getCallUpTime() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // callUpTime is a union attribute, but the lookup is the same name-based find used for
            // plain strings.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CALLUPTIME$14);
            if (target == null) {
                return null;
            }
            // getObjectValue returns the Java value of whichever union member the text matched:
            // the date member or the string member. Callers must check the runtime type of the
            // result.
            return target.getObjectValue();
        }
    }

    /**
     * Gets (as xml) the "callUpTime" attribute
     */
    public com.talbero.argo.EdiTruckVisit.CallUpTime xgetCallUpTime() {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.EdiTruckVisit.CallUpTime target = null;
            // Gives the union-typed view, CallUpTimeImpl, which implements both member interfaces.
            target = (com.talbero.argo.EdiTruckVisit.CallUpTime) get_store().find_attribute_user(CALLUPTIME$14);
            return target;
        }
    }

    /**
     * True if has "callUpTime" attribute
     */
    public boolean isSetCallUpTime() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence only. Both the date form and the string form count as set.
            return get_store().find_attribute_user(CALLUPTIME$14) != null;
        }
    }

    /**
     * Sets the "callUpTime" attribute
     */
    public void setCallUpTime(java.lang.Object callUpTime) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Same find-then-add order as the string attributes, so one call creates the attribute
            // and later calls reuse it.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CALLUPTIME$14);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(CALLUPTIME$14);
            }
            // Object input is passed to the union's object setter, which is why the parameter is
            // Object and not String.
            target.setObjectValue(callUpTime);
        }
    }

    /**
     * Sets (as xml) the "callUpTime" attribute
     */
    public void xsetCallUpTime(com.talbero.argo.EdiTruckVisit.CallUpTime callUpTime) {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.EdiTruckVisit.CallUpTime target = null;
            // Typed as CallUpTime so the value is taken from another union instance.
            target = (com.talbero.argo.EdiTruckVisit.CallUpTime) get_store().find_attribute_user(CALLUPTIME$14);
            if (target == null) {
                target = (com.talbero.argo.EdiTruckVisit.CallUpTime) get_store().add_attribute_user(CALLUPTIME$14);
            }
            // Copies the given union value into the stored attribute.
            target.set(callUpTime);
        }
    }

    /**
     * Unsets the "callUpTime" attribute
     */
    public void unsetCallUpTime() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes callUpTime so that getCallUpTime returns null again.
            get_store().remove_attribute(CALLUPTIME$14);
        }
    }

    /**
     * Gets the "truckEnteredYard" attribute
     */
    public java.lang.Object getTruckEnteredYard() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Looks up the truckEnteredYard union attribute by name under the shared lock.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(TRUCKENTEREDYARD$16);
            if (target == null) {
                return null;
            }
            // Returns either a date-member value or a string-member value, depending on which
            // member the stored text matched.
            return target.getObjectValue();
        }
    }

    /**
     * Gets (as xml) the "truckEnteredYard" attribute
     */
    public com.talbero.argo.EdiTruckVisit.TruckEnteredYard xgetTruckEnteredYard() {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.EdiTruckVisit.TruckEnteredYard target = null;
            // The typed result is TruckEnteredYardImpl, which implements both union members.
            target = (com.talbero.argo.EdiTruckVisit.TruckEnteredYard) get_store().find_attribute_user(TRUCKENTEREDYARD$16);
            return target;
        }
    }

    /**
     * True if has "truckEnteredYard" attribute
     */
    public boolean isSetTruckEnteredYard() {
        synchronized (monitor()) {
            check_orphaned();
            // True for either union form, as long as the attribute exists.
            return get_store().find_attribute_user(TRUCKENTEREDYARD$16) != null;
        }
    }

    /**
     * Sets the "truckEnteredYard" attribute
     */
    public void setTruckEnteredYard(java.lang.Object truckEnteredYard) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Creates the attribute on first write, then reuses it on later writes.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(TRUCKENTEREDYARD$16);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(TRUCKENTEREDYARD$16);
            }
            // The union's object setter receives whatever Java value the caller passes.
            target.setObjectValue(truckEnteredYard);
        }
    }

    /**
     * Sets (as xml) the "truckEnteredYard" attribute
     */
    public void xsetTruckEnteredYard(com.talbero.argo.EdiTruckVisit.TruckEnteredYard truckEnteredYard) {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.EdiTruckVisit.TruckEnteredYard target = null;
            // Both branches cast to TruckEnteredYard so the found and the newly added attribute
            // are handled the same way.
            target = (com.talbero.argo.EdiTruckVisit.TruckEnteredYard) get_store().find_attribute_user(TRUCKENTEREDYARD$16);
            if (target == null) {
                target = (com.talbero.argo.EdiTruckVisit.TruckEnteredYard) get_store().add_attribute_user(TRUCKENTEREDYARD$16);
            }
            // Copies the value from another TruckEnteredYard instance.
            target.set(truckEnteredYard);
        }
    }

    /**
     * Unsets the "truckEnteredYard" attribute
     */
    public void unsetTruckEnteredYard() {
        synchronized (monitor()) {
            check_orphaned();
            // After removal, isSetTruckEnteredYard returns false.
            get_store().remove_attribute(TRUCKENTEREDYARD$16);
        }
    }

    /**
     * Gets the "truckExitedYard" attribute
     */
    public java.lang.Object getTruckExitedYard() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Same union lookup as truckEnteredYard, using the exit QName.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(TRUCKEXITEDYARD$18);
            if (target == null) {
                return null;
            }
            // The result can be of either member type, so callers should test it with instanceof
            // before use.
            return target.getObjectValue();
        }
    }

    /**
     * Gets (as xml) the "truckExitedYard" attribute
     */
    public com.talbero.argo.EdiTruckVisit.TruckExitedYard xgetTruckExitedYard() {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.EdiTruckVisit.TruckExitedYard target = null;
            // Returns the TruckExitedYardImpl view of the attribute, or null when it is absent.
            target = (com.talbero.argo.EdiTruckVisit.TruckExitedYard) get_store().find_attribute_user(TRUCKEXITEDYARD$18);
            return target;
        }
    }

    /**
     * True if has "truckExitedYard" attribute
     */
    public boolean isSetTruckExitedYard() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence only; the union member in use is not checked.
            return get_store().find_attribute_user(TRUCKEXITEDYARD$18) != null;
        }
    }

    /**
     * Sets the "truckExitedYard" attribute
     */
    public void setTruckExitedYard(java.lang.Object truckExitedYard) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Only a missing attribute triggers add_attribute_user.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(TRUCKEXITEDYARD$18);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(TRUCKEXITEDYARD$18);
            }
            // Sets the union value from a plain Java object.
            target.setObjectValue(truckExitedYard);
        }
    }

    /**
     * Sets (as xml) the "truckExitedYard" attribute
     */
    public void xsetTruckExitedYard(com.talbero.argo.EdiTruckVisit.TruckExitedYard truckExitedYard) {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.EdiTruckVisit.TruckExitedYard target = null;
            // The XML-typed setter follows the same create-if-missing path as setTruckExitedYard.
            target = (com.talbero.argo.EdiTruckVisit.TruckExitedYard) get_store().find_attribute_user(TRUCKEXITEDYARD$18);
            if (target == null) {
                target = (com.talbero.argo.EdiTruckVisit.TruckExitedYard) get_store().add_attribute_user(TRUCKEXITEDYARD$18);
            }
            // Copies the value from the given TruckExitedYard instance into the record.
            target.set(truckExitedYard);
        }
    }

    /**
     * Unsets the "truckExitedYard" attribute
     */
    public void unsetTruckExitedYard() {
        synchronized (monitor()) {
            check_orphaned();
            // Deletes the attribute; later reads return null.
            get_store().remove_attribute(TRUCKEXITEDYARD$18);
        }
    }

    /**
     * Gets the "driverName" attribute
     */
    public java.lang.String getDriverName() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Read under the lock like every other attribute, with null meaning the attribute is
            // absent.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(DRIVERNAME$20);
            if (target == null) {
                return null;
            }
            // Returns the text unchanged, including an empty string when the attribute exists but
            // is empty.
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "driverName" attribute
     */
    public org.apache.xmlbeans.XmlString xgetDriverName() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Typed access for callers that need the XmlString rather than its text.
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(DRIVERNAME$20);
            return target;
        }
    }

    /**
     * True if has "driverName" attribute
     */
    public boolean isSetDriverName() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence check that does not read the text.
            return get_store().find_attribute_user(DRIVERNAME$20) != null;
        }
    }

    /**
     * Sets the "driverName" attribute
     */
    public void setDriverName(java.lang.String driverName) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Creates the attribute only when the lookup returned null.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(DRIVERNAME$20);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(DRIVERNAME$20);
            }
            // Overwrites any previous text in full.
            target.setStringValue(driverName);
        }
    }

    /**
     * Sets (as xml) the "driverName" attribute
     */
    public void xsetDriverName(org.apache.xmlbeans.XmlString driverName) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(DRIVERNAME$20);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(DRIVERNAME$20);
            }
            // Copies from an XmlString into the stored attribute.
            target.set(driverName);
        }
    }

    /**
     * Unsets the "driverName" attribute
     */
    public void unsetDriverName() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the attribute rather than setting it to empty text.
            get_store().remove_attribute(DRIVERNAME$20);
        }
    }

    /**
     * Gets the "driverCardId" attribute
     */
    public java.lang.String getDriverCardId() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Same pattern as driverName: find by QName, and return null when there is none.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(DRIVERCARDID$22);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "driverCardId" attribute
     */
    public org.apache.xmlbeans.XmlString xgetDriverCardId() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Live XmlString view of the attribute, or null.
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(DRIVERCARDID$22);
            return target;
        }
    }

    /**
     * True if has "driverCardId" attribute
     */
    public boolean isSetDriverCardId() {
        synchronized (monitor()) {
            check_orphaned();
            // True whenever the attribute exists.
            return get_store().find_attribute_user(DRIVERCARDID$22) != null;
        }
    }

    /**
     * Sets the "driverCardId" attribute
     */
    public void setDriverCardId(java.lang.String driverCardId) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find before add keeps a single driverCardId attribute on the record.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(DRIVERCARDID$22);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(DRIVERCARDID$22);
            }
            // Writes the given text into the attribute.
            target.setStringValue(driverCardId);
        }
    }

    /**
     * Sets (as xml) the "driverCardId" attribute
     */
    public void xsetDriverCardId(org.apache.xmlbeans.XmlString driverCardId) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(DRIVERCARDID$22);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(DRIVERCARDID$22);
            }
            // Copies the XML value in after the attribute has been ensured.
            target.set(driverCardId);
        }
    }

    /**
     * Unsets the "driverCardId" attribute
     */
    public void unsetDriverCardId() {
        synchronized (monitor()) {
            check_orphaned();
            // Removing a missing attribute makes no change.
            get_store().remove_attribute(DRIVERCARDID$22);
        }
    }

    /**
     * Gets the "driverLicenseNbr" attribute
     */
    public java.lang.String getDriverLicenseNbr() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Looked up by its own QName, which is separate from the truck license constant, so
            // the two numbers never share storage.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(DRIVERLICENSENBR$24);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "driverLicenseNbr" attribute
     */
    public org.apache.xmlbeans.XmlString xgetDriverLicenseNbr() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // XmlString view of the driver license number, or null.
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(DRIVERLICENSENBR$24);
            return target;
        }
    }

    /**
     * True if has "driverLicenseNbr" attribute
     */
    public boolean isSetDriverLicenseNbr() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence only.
            return get_store().find_attribute_user(DRIVERLICENSENBR$24) != null;
        }
    }

    /**
     * Sets the "driverLicenseNbr" attribute
     */
    public void setDriverLicenseNbr(java.lang.String driverLicenseNbr) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Creates the attribute on first write.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(DRIVERLICENSENBR$24);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(DRIVERLICENSENBR$24);
            }
            target.setStringValue(driverLicenseNbr);
        }
    }

    /**
     * Sets (as xml) the "driverLicenseNbr" attribute
     */
    public void xsetDriverLicenseNbr(org.apache.xmlbeans.XmlString driverLicenseNbr) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(DRIVERLICENSENBR$24);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(DRIVERLICENSENBR$24);
            }
            // Copies from the given XmlString.
            target.set(driverLicenseNbr);
        }
    }

    /**
     * Unsets the "driverLicenseNbr" attribute
     */
    public void unsetDriverLicenseNbr() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the attribute from the record.
            get_store().remove_attribute(DRIVERLICENSENBR$24);
        }
    }

    /**
     * Gets the "gateVisitNbr" attribute
     */
    public long getGateVisitNbr() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Same attribute lookup; the difference is in how a missing value is reported.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(GATEVISITNBR$26);
            if (target == null) {
                // Because the return type is the primitive long, a missing attribute is reported
                // as 0L, not null. A record without gateVisitNbr and one with gateVisitNbr="0"
                // both give 0 here, so use isSetGateVisitNbr to tell them apart.
                return 0L;
            }
            // Converts the stored text to a long; for example, gateVisitNbr="1234" returns 1234L.
            return target.getLongValue();
        }
    }

    /**
     * Gets (as xml) the "gateVisitNbr" attribute
     */
    public org.apache.xmlbeans.XmlLong xgetGateVisitNbr() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            // The typed view is XmlLong, so this getter, unlike getGateVisitNbr, can report
            // absence as null.
            target = (org.apache.xmlbeans.XmlLong) get_store().find_attribute_user(GATEVISITNBR$26);
            return target;
        }
    }

    /**
     * True if has "gateVisitNbr" attribute
     */
    public boolean isSetGateVisitNbr() {
        synchronized (monitor()) {
            check_orphaned();
            // The only reliable way to tell an absent gate visit number from a stored 0.
            return get_store().find_attribute_user(GATEVISITNBR$26) != null;
        }
    }

    /**
     * Sets the "gateVisitNbr" attribute
     */
    public void setGateVisitNbr(long gateVisitNbr) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Looks up the attribute first so that repeated sets update one attribute.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(GATEVISITNBR$26);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(GATEVISITNBR$26);
            }
            // setLongValue stores the number as its decimal text; for example, 42L becomes "42" in
            // the record.
            target.setLongValue(gateVisitNbr);
        }
    }

    /**
     * Sets (as xml) the "gateVisitNbr" attribute
     */
    public void xsetGateVisitNbr(org.apache.xmlbeans.XmlLong gateVisitNbr) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            target = (org.apache.xmlbeans.XmlLong) get_store().find_attribute_user(GATEVISITNBR$26);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlLong) get_store().add_attribute_user(GATEVISITNBR$26);
            }
            // Copies the value from another XmlLong into the attribute.
            target.set(gateVisitNbr);
        }
    }

    /**
     * Unsets the "gateVisitNbr" attribute
     */
    public void unsetGateVisitNbr() {
        synchronized (monitor()) {
            check_orphaned();
            // After removal, getGateVisitNbr returns 0L and isSetGateVisitNbr returns false.
            get_store().remove_attribute(GATEVISITNBR$26);
        }
    }
    /**
     * An XML truckStatus.
     * <p/>
     * This is a atomic type that is a restriction of com.talbero.argo.EdiTruckVisit$TruckStatus.
     */
    public static class TruckStatusImpl extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements com.talbero.argo.EdiTruckVisit.TruckStatus {

        /**
         * Fixed serialization id for the truckStatus value class.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Passing false tells the string holder base that this type has simple content, with no
         * child elements.
         */
        public TruckStatusImpl(org.apache.xmlbeans.SchemaType sType) {
            super(sType, false);
        }

        /**
         * The protected overload lets subclasses choose the content flag themselves.
         */
        protected TruckStatusImpl(org.apache.xmlbeans.SchemaType sType, boolean b) {
            super(sType, b);
        }
    }

    /**
     * An XML truckExitedYard.
     * <p/>
     * This is a union type. Instances are of one of the following types:
     * com.talbero.argo.EdiTruckVisit$TruckExitedYard$Member
     * com.talbero.argo.EdiTruckVisit$TruckExitedYard$Member2
     */
    public static class TruckExitedYardImpl extends org.apache.xmlbeans.impl.values.XmlUnionImpl implements com.talbero.argo.EdiTruckVisit.TruckExitedYard, com.talbero.argo.EdiTruckVisit.TruckExitedYard.Member, com.talbero.argo.EdiTruckVisit.TruckExitedYard.Member2 {

        /**
         * Fixed serialization id for the truckExitedYard union class.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Implements the union and both member interfaces at once, so a single instance can
         * present whichever member its text matches. The false argument marks simple content.
         */
        public TruckExitedYardImpl(org.apache.xmlbeans.SchemaType sType) {
            super(sType, false);
        }

        /**
         * Subclass constructor that passes the content flag through unchanged.
         */
        protected TruckExitedYardImpl(org.apache.xmlbeans.SchemaType sType, boolean b) {
            super(sType, b);
        }

        /**
         * An anonymous inner XML type.
         * <p/>
         * This is an atomic date type that is a restriction of com.talbero.argo.EdiTruckVisit$TruckExitedYard$Member.
         */
        public static class MemberImpl extends org.apache.xmlbeans.impl.values.JavaGDateHolderEx implements com.talbero.argo.EdiTruckVisit.TruckExitedYard.Member {

            /**
             * Fixed serialization id for the date member.
             */
            private static final long serialVersionUID = 1L;

            /**
             * The date member builds on the gDate holder, so its text is handled as a
             * calendar-style date value.
             */
            public MemberImpl(org.apache.xmlbeans.SchemaType sType) {
                super(sType, false);
            }

            /**
             * Protected form for subclasses, taking an explicit content flag.
             */
            protected MemberImpl(org.apache.xmlbeans.SchemaType sType, boolean b) {
                super(sType, b);
            }
        }

        /**
         * An anonymous inner XML type.
         * <p/>
         * This is an atomic type that is a restriction of com.talbero.argo.EdiTruckVisit$TruckExitedYard$Member2.
         */
        public static class MemberImpl2 extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements com.talbero.argo.EdiTruckVisit.TruckExitedYard.Member2 {

            /**
             * Fixed serialization id for the string member.
             */
            private static final long serialVersionUID = 1L;

            /**
             * The second union member is a restricted string. Stored text that the date member
             * does not accept can fall under this type.
             */
            public MemberImpl2(org.apache.xmlbeans.SchemaType sType) {
                super(sType, false);
            }

            /**
             * Protected form for subclasses, taking an explicit content flag.
             */
            protected MemberImpl2(org.apache.xmlbeans.SchemaType sType, boolean b) {
                super(sType, b);
            }
        }
    }

    /**
     * An XML truckEnteredYard.
     * <p/>
     * This is a union type. Instances are of one of the following types:
     * com.talbero.argo.EdiTruckVisit$TruckEnteredYard$Member
     * com.talbero.argo.EdiTruckVisit$TruckEnteredYard$Member2
     */
    public static class TruckEnteredYardImpl extends org.apache.xmlbeans.impl.values.XmlUnionImpl implements com.talbero.argo.EdiTruckVisit.TruckEnteredYard, com.talbero.argo.EdiTruckVisit.TruckEnteredYard.Member, com.talbero.argo.EdiTruckVisit.TruckEnteredYard.Member2 {

        /**
         * Fixed serialization id for the truckEnteredYard union class.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Same date-or-string union structure as TruckExitedYardImpl, tied to the truckEnteredYard
         * type interfaces.
         */
        public TruckEnteredYardImpl(org.apache.xmlbeans.SchemaType sType) {
            super(sType, false);
        }

        /**
         * Passes the caller's content flag through unchanged.
         */
        protected TruckEnteredYardImpl(org.apache.xmlbeans.SchemaType sType, boolean b) {
            super(sType, b);
        }

        /**
         * An anonymous inner XML type.
         * <p/>
         * This is an atomic date type that is a restriction of com.talbero.argo.EdiTruckVisit$TruckEnteredYard$Member.
         */
        public static class MemberImpl extends org.apache.xmlbeans.impl.values.JavaGDateHolderEx implements com.talbero.argo.EdiTruckVisit.TruckEnteredYard.Member {

            /**
             * Fixed serialization id for this date member.
             */
            private static final long serialVersionUID = 1L;

            /**
             * Date member of the entry union, held through the gDate base class.
             */
            public MemberImpl(org.apache.xmlbeans.SchemaType sType) {
                super(sType, false);
            }

            /**
             * Protected constructor for subclasses.
             */
            protected MemberImpl(org.apache.xmlbeans.SchemaType sType, boolean b) {
                super(sType, b);
            }
        }

        /**
         * An anonymous inner XML type.
         * <p/>
         * This is an atomic type that is a restriction of com.talbero.argo.EdiTruckVisit$TruckEnteredYard$Member2.
         */
        public static class MemberImpl2 extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements com.talbero.argo.EdiTruckVisit.TruckEnteredYard.Member2 {

            /**
             * Fixed serialization id for this string member.
             */
            private static final long serialVersionUID = 1L;

            /**
             * String member of the entry union.
             */
            public MemberImpl2(org.apache.xmlbeans.SchemaType sType) {
                super(sType, false);
            }

            /**
             * Protected constructor for subclasses.
             */
            protected MemberImpl2(org.apache.xmlbeans.SchemaType sType, boolean b) {
                super(sType, b);
            }
        }
    }

    /**
     * An XML callUpTime.
     * <p/>
     * This is a union type. Instances are of one of the following types:
     * com.talbero.argo.EdiTruckVisit$CallUpTime$Member
     * com.talbero.argo.EdiTruckVisit$CallUpTime$Member2
     */
    public static class CallUpTimeImpl extends org.apache.xmlbeans.impl.values.XmlUnionImpl implements com.talbero.argo.EdiTruckVisit.CallUpTime, com.talbero.argo.EdiTruckVisit.CallUpTime.Member, com.talbero.argo.EdiTruckVisit.CallUpTime.Member2 {

        /**
         * Fixed serialization id for the callUpTime union class.
         */
        private static final long serialVersionUID = 1L;

        /**
         * The object behind getCallUpTime and xgetCallUpTime, implementing the union and both
         * members.
         */
        public CallUpTimeImpl(org.apache.xmlbeans.SchemaType sType) {
            super(sType, false);
        }

        /**
         * Passes the caller's content flag through unchanged.
         */
        protected CallUpTimeImpl(org.apache.xmlbeans.SchemaType sType, boolean b) {
            super(sType, b);
        }

        /**
         * An anonymous inner XML type.
         * <p/>
         * This is an atomic date type that is a restriction of com.talbero.argo.EdiTruckVisit$CallUpTime$Member.
         */
        public static class MemberImpl extends org.apache.xmlbeans.impl.values.JavaGDateHolderEx implements com.talbero.argo.EdiTruckVisit.CallUpTime.Member {

            /**
             * Fixed serialization id for the callUpTime date member.
             */
            private static final long serialVersionUID = 1L;

            /**
             * Date member of the callUpTime union.
             */
            public MemberImpl(org.apache.xmlbeans.SchemaType sType) {
                super(sType, false);
            }

            /**
             * Protected constructor for subclasses.
             */
            protected MemberImpl(org.apache.xmlbeans.SchemaType sType, boolean b) {
                super(sType, b);
            }
        }

        /**
         * An anonymous inner XML type.
         * <p/>
         * This is an atomic type that is a restriction of com.talbero.argo.EdiTruckVisit$CallUpTime$Member2.
         */
        public static class MemberImpl2 extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements com.talbero.argo.EdiTruckVisit.CallUpTime.Member2 {

            /**
             * Fixed serialization id for the callUpTime string member.
             */
            private static final long serialVersionUID = 1L;

            /**
             * String member of the callUpTime union.
             */
            public MemberImpl2(org.apache.xmlbeans.SchemaType sType) {
                super(sType, false);
            }

            /**
             * Protected constructor for subclasses.
             */
            protected MemberImpl2(org.apache.xmlbeans.SchemaType sType, boolean b) {
                super(sType, b);
            }
        }
    }
}
