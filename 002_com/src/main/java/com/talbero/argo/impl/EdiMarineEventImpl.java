/*
 * Reads and writes the attributes of one XML element through the XmlBeans store that holds the
 * document, giving each attribute a typed Java view. Each attribute is named by a
 * namespace-qualified QName constant and has six accessors: a getter that turns an absent
 * attribute into null, 0, 0.0 or false; an xget that returns the attribute's live XML value object
 * or null; isSet; a find-or-create setter; an xset that takes an XML value; and unset. Every
 * accessor locks the object's monitor and calls check_orphaned before touching the store, so a
 * lookup and the write that follows it cannot interleave with another accessor on the same
 * document. Because the getters map absence to a default, callers that must tell a missing
 * attribute from a stored default use the isSet methods.
 */
package com.talbero.argo.impl;

import com.talbero.argo.EdiMarineEvent;

import java.util.Calendar;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlDateTime;
import org.apache.xmlbeans.XmlDouble;
import org.apache.xmlbeans.XmlLong;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.XmlTime;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML ediMarineEvent entry type.
 *
 */
public class EdiMarineEventImpl extends XmlComplexContentImpl implements EdiMarineEvent {

    /**
     * Fixed serialization version for this class; changing it makes streams written with the old
     * value unreadable.
     */
    static final private long serialVersionUID = 1L;

    /**
     * Namespace plus local name "batchId"; find_attribute_user matches on both, so an attribute in
     * another namespace is not seen.
     */
    private static final QName BATCHID$0 = new QName("http://www.talbero.com/argo", "batchId");
    /**
     * Key for "eventId" in the same namespace as every other key here; all six eventId accessors
     * look it up by this value.
     */
    private static final QName EVENTID$2 = new QName("http://www.talbero.com/argo", "eventId");
    /**
     * Key for the "ETA" attribute; the local name is upper case and attribute lookup is
     * case-sensitive, so "eta" would not match.
     */
    private static final QName ETA$4 = new QName("http://www.talbero.com/argo", "ETA");
    /**
     * Key for "ETD", a date-time attribute read through getCalendarValue and XmlDateTime.
     */
    private static final QName ETD$6 = new QName("http://www.talbero.com/argo", "ETD");
    /**
     * Key for "hoursOnBerth", stored as a double.
     */
    private static final QName HOURSONBERTH$8 = new QName("http://www.talbero.com/argo", "hoursOnBerth");
    /**
     * Key for "timeEndWork", a date-time attribute.
     */
    private static final QName TIMEENDWORK$10 = new QName("http://www.talbero.com/argo", "timeEndWork");
    /**
     * Key for "beamCm", a double attribute.
     */
    private static final QName BEAMCM$12 = new QName("http://www.talbero.com/argo", "beamCm");
    /**
     * Key for "beamFt", a double attribute kept separately from beamCm and beamMt; nothing here
     * converts between them.
     */
    private static final QName BEAMFT$14 = new QName("http://www.talbero.com/argo", "beamFt");
    /**
     * Key for "LOACm"; the mixed case of the local name must match the XML exactly.
     */
    private static final QName LOACM$16 = new QName("http://www.talbero.com/argo", "LOACm");
    /**
     * Key for "timeStartWork", a date-time attribute; nothing here orders it against timeEndWork.
     */
    private static final QName TIMESTARTWORK$18 = new QName("http://www.talbero.com/argo", "timeStartWork");
    /**
     * Key for "dayOfWeek", kept as plain text with no check on its contents here.
     */
    private static final QName DAYOFWEEK$20 = new QName("http://www.talbero.com/argo", "dayOfWeek");
    /**
     * Key for "creator", a string attribute.
     */
    private static final QName CREATOR$22 = new QName("http://www.talbero.com/argo", "creator");
    /**
     * Key for "created", a date-time attribute.
     */
    private static final QName CREATED$24 = new QName("http://www.talbero.com/argo", "created");
    /**
     * Key for "lastDraftInvNbr", kept as a string even though its name suggests a number.
     */
    private static final QName LASTDRAFTINVNBR$26 = new QName("http://www.talbero.com/argo", "lastDraftInvNbr");
    /**
     * Key for "facility", a string attribute.
     */
    private static final QName FACILITY$28 = new QName("http://www.talbero.com/argo", "facility");
    /**
     * Key for "facilityName", a string attribute separate from facility.
     */
    private static final QName FACILITYNAME$30 = new QName("http://www.talbero.com/argo", "facilityName");
    /**
     * Key for "complexOperator", a string attribute.
     */
    private static final QName COMPLEXOPERATOR$32 = new QName("http://www.talbero.com/argo", "complexOperator");
    /**
     * Key for "flexString01", the first of five string attributes with numbered names.
     */
    private static final QName FLEXSTRING01$34 = new QName("http://www.talbero.com/argo", "flexString01");
    /**
     * Key for "flexString02".
     */
    private static final QName FLEXSTRING02$36 = new QName("http://www.talbero.com/argo", "flexString02");
    /**
     * Key for "flexString03".
     */
    private static final QName FLEXSTRING03$38 = new QName("http://www.talbero.com/argo", "flexString03");
    /**
     * Key for "flexString04".
     */
    private static final QName FLEXSTRING04$40 = new QName("http://www.talbero.com/argo", "flexString04");
    /**
     * Key for "flexString05", the last of the numbered string attributes.
     */
    private static final QName FLEXSTRING05$42 = new QName("http://www.talbero.com/argo", "flexString05");
    /**
     * Key for "flexLong01", the first of five long attributes with numbered names.
     */
    private static final QName FLEXLONG01$44 = new QName("http://www.talbero.com/argo", "flexLong01");
    /**
     * Key for "flexLong02".
     */
    private static final QName FLEXLONG02$46 = new QName("http://www.talbero.com/argo", "flexLong02");
    /**
     * Key for "flexLong03".
     */
    private static final QName FLEXLONG03$48 = new QName("http://www.talbero.com/argo", "flexLong03");
    /**
     * Key for "flexLong04".
     */
    private static final QName FLEXLONG04$50 = new QName("http://www.talbero.com/argo", "flexLong04");
    /**
     * Key for "flexLong05".
     */
    private static final QName FLEXLONG05$52 = new QName("http://www.talbero.com/argo", "flexLong05");
    /**
     * Key for "flexDate01", the first of five date-time attributes with numbered names.
     */
    private static final QName FLEXDATE01$54 = new QName("http://www.talbero.com/argo", "flexDate01");
    /**
     * Key for "flexDate02".
     */
    private static final QName FLEXDATE02$56 = new QName("http://www.talbero.com/argo", "flexDate02");
    /**
     * Key for "flexDate03".
     */
    private static final QName FLEXDATE03$58 = new QName("http://www.talbero.com/argo", "flexDate03");
    /**
     * Key for "flexDate04".
     */
    private static final QName FLEXDATE04$60 = new QName("http://www.talbero.com/argo", "flexDate04");
    /**
     * Key for "flexDate05".
     */
    private static final QName FLEXDATE05$62 = new QName("http://www.talbero.com/argo", "flexDate05");
    /**
     * Key for "flexDouble01", the first of five double attributes with numbered names.
     */
    private static final QName FLEXDOUBLE01$64 = new QName("http://www.talbero.com/argo", "flexDouble01");
    /**
     * Key for "flexDouble02".
     */
    private static final QName FLEXDOUBLE02$66 = new QName("http://www.talbero.com/argo", "flexDouble02");
    /**
     * Key for "flexDouble03".
     */
    private static final QName FLEXDOUBLE03$68 = new QName("http://www.talbero.com/argo", "flexDouble03");
    /**
     * Key for "flexDouble04".
     */
    private static final QName FLEXDOUBLE04$70 = new QName("http://www.talbero.com/argo", "flexDouble04");
    /**
     * Key for "flexDouble05".
     */
    private static final QName FLEXDOUBLE05$72 = new QName("http://www.talbero.com/argo", "flexDouble05");
    /**
     * Key for "complex", a string attribute.
     */
    private static final QName COMPLEX$74 = new QName("http://www.talbero.com/argo", "complex");
    /**
     * Key for "complexName", a string attribute.
     */
    private static final QName COMPLEXNAME$76 = new QName("http://www.talbero.com/argo", "complexName");
    /**
     * Key for "changer", a string attribute.
     */
    private static final QName CHANGER$78 = new QName("http://www.talbero.com/argo", "changer");
    /**
     * Key for "changed", a date-time attribute.
     */
    private static final QName CHANGED$80 = new QName("http://www.talbero.com/argo", "changed");
    /**
     * Key for "timeOfDay", the one attribute here whose XML view is XmlTime rather than
     * XmlDateTime.
     */
    private static final QName TIMEOFDAY$82 = new QName("http://www.talbero.com/argo", "timeOfDay");
    /**
     * Key for "LOAFt", a double attribute.
     */
    private static final QName LOAFT$84 = new QName("http://www.talbero.com/argo", "LOAFt");
    /**
     * Key for "performed", a date-time attribute.
     */
    private static final QName PERFORMED$86 = new QName("http://www.talbero.com/argo", "performed");
    /**
     * Key for "status", kept as free text.
     */
    private static final QName STATUS$88 = new QName("http://www.talbero.com/argo", "status");
    /**
     * Key for "quantity", a double attribute; its unit is held separately under quantityUnit.
     */
    private static final QName QUANTITY$90 = new QName("http://www.talbero.com/argo", "quantity");
    /**
     * Key for "quantityUnit", a string attribute.
     */
    private static final QName QUANTITYUNIT$92 = new QName("http://www.talbero.com/argo", "quantityUnit");
    /**
     * Key for "vesselVisit", a string attribute.
     */
    private static final QName VESSELVISIT$94 = new QName("http://www.talbero.com/argo", "vesselVisit");
    /**
     * Key for "ATA", a date-time attribute.
     */
    private static final QName ATA$96 = new QName("http://www.talbero.com/argo", "ATA");
    /**
     * Key for "ATD", a date-time attribute.
     */
    private static final QName ATD$98 = new QName("http://www.talbero.com/argo", "ATD");
    /**
     * Key for "vesselId", a string attribute.
     */
    private static final QName VESSELID$100 = new QName("http://www.talbero.com/argo", "vesselId");
    /**
     * Key for "vesselName", a string attribute.
     */
    private static final QName VESSELNAME$102 = new QName("http://www.talbero.com/argo", "vesselName");
    /**
     * Key for "vesselType", a string attribute.
     */
    private static final QName VESSELTYPE$104 = new QName("http://www.talbero.com/argo", "vesselType");
    /**
     * Key for "vesselClass", a string attribute.
     */
    private static final QName VESSELCLASS$106 = new QName("http://www.talbero.com/argo", "vesselClass");
    /**
     * Key for "vesselOperatorId", a string attribute.
     */
    private static final QName VESSELOPERATORID$108 = new QName("http://www.talbero.com/argo", "vesselOperatorId");
    /**
     * Key for "vesselOperatorName", a string attribute.
     */
    private static final QName VESSELOPERATORNAME$110 = new QName("http://www.talbero.com/argo", "vesselOperatorName");
    /**
     * Key for "ibVoyageNbr", kept as a string, so leading zeros such as "007" survive a round
     * trip.
     */
    private static final QName IBVOYAGENBR$112 = new QName("http://www.talbero.com/argo", "ibVoyageNbr");
    /**
     * Key for "ibCallNbr", kept as a string.
     */
    private static final QName IBCALLNBR$114 = new QName("http://www.talbero.com/argo", "ibCallNbr");
    /**
     * Key for "obVoyageNbr", kept as a string.
     */
    private static final QName OBVOYAGENBR$116 = new QName("http://www.talbero.com/argo", "obVoyageNbr");
    /**
     * Key for "obCallNbr", kept as a string.
     */
    private static final QName OBCALLNBR$118 = new QName("http://www.talbero.com/argo", "obCallNbr");
    /**
     * Key for "serviceId", a string attribute.
     */
    private static final QName SERVICEID$120 = new QName("http://www.talbero.com/argo", "serviceId");
    /**
     * Key for "LOAMt", a double attribute.
     */
    private static final QName LOAMT$122 = new QName("http://www.talbero.com/argo", "LOAMt");
    /**
     * Key for "beamMt", a double attribute.
     */
    private static final QName BEAMMT$124 = new QName("http://www.talbero.com/argo", "beamMt");
    /**
     * Key for "revenueTons", a double attribute.
     */
    private static final QName REVENUETONS$126 = new QName("http://www.talbero.com/argo", "revenueTons");
    /**
     * Key for "grossRevenueTons", a double attribute not derived from revenueTons here.
     */
    private static final QName GROSSREVENUETONS$128 = new QName("http://www.talbero.com/argo", "grossRevenueTons");
    /**
     * Key for "selfSustaining", one of the two boolean attributes.
     */
    private static final QName SELFSUSTAINING$130 = new QName("http://www.talbero.com/argo", "selfSustaining");
    /**
     * Key for "locked", the other boolean attribute.
     */
    private static final QName LOCKED$132 = new QName("http://www.talbero.com/argo", "locked");

    /**
     * Binds the new instance to the given schema type; the casts in every accessor rely on that
     * type describing these attributes.
     */
    public EdiMarineEventImpl(SchemaType sType) {
        // The superclass keeps the schema type, which decides which value class
        // find_attribute_user and add_attribute_user return.
        super(sType);
    }

    /**
     * Gets the "batchId" attribute
     */
    @SuppressWarnings("unused")
	public long getBatchId() {
        // Holding the document's monitor keeps a concurrent set or unset from changing batchId
        // between the lookup and the read.
        synchronized (monitor()) {
            // Throws if this object has been detached from its document, so nothing is read from a
            // store it no longer belongs to.
            check_orphaned();
            SimpleValue target = null;
            // find_attribute_user returns the attribute's value object, or null when the element
            // has no batchId.
            target = (SimpleValue) get_store().find_attribute_user(BATCHID$0);
            if (target == null) {
                // A missing batchId reads as 0, just like batchId="0"; isSetBatchId is the only
                // way to tell the two apart.
                return 0L;
            }
            // Parses the attribute text as a long; batchId="42" yields 42L.
            return target.getLongValue();
        }
    }

    /**
     * Gets (as xml) the "batchId" attribute
     */
    @SuppressWarnings("unused")
	public XmlLong xgetBatchId() {
        synchronized (monitor()) {
            check_orphaned();
            XmlLong target = null;
            target = (XmlLong) get_store().find_attribute_user(BATCHID$0);
            // Returns the live value object, so a later set on it changes the document; null means
            // the attribute is absent.
            return target;
        }
    }

    /**
     * True if has "batchId" attribute
     */
    public boolean isSetBatchId() {
        synchronized (monitor()) {
            check_orphaned();
            // True once setBatchId or xsetBatchId has run, even with 0, and false again after
            // unsetBatchId.
            return get_store().find_attribute_user(BATCHID$0) != null;
        }
    }

    /**
     * Sets the "batchId" attribute
     */
    public void setBatchId(long batchId) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(BATCHID$0);
            if (target == null) {
                // Creates the attribute only when the lookup found none, so repeated setters never
                // produce a duplicate batchId.
                target = (SimpleValue) get_store().add_attribute_user(BATCHID$0);
            }
            // Overwrites any earlier value; setBatchId(7) then setBatchId(9) leaves batchId="9".
            target.setLongValue(batchId);
        }
    }

    /**
     * Sets (as xml) the "batchId" attribute
     */
    public void xsetBatchId(XmlLong batchId) {
        synchronized (monitor()) {
            check_orphaned();
            XmlLong target = null;
            target = (XmlLong) get_store().find_attribute_user(BATCHID$0);
            if (target == null) {
                // Same find-or-create step as the plain setter, so xset also works on an element
                // that has no batchId yet.
                target = (XmlLong) get_store().add_attribute_user(BATCHID$0);
            }
            // Writes the value held by the given XmlLong into the attribute object found or
            // created above.
            target.set(batchId);
        }
    }

    /**
     * Unsets the "batchId" attribute
     */
    public void unsetBatchId() {
        synchronized (monitor()) {
            check_orphaned();
            // After removal getBatchId returns 0, xgetBatchId returns null and isSetBatchId
            // returns false.
            get_store().remove_attribute(BATCHID$0);
        }
    }

    /**
     * Gets the "eventId" attribute
     */
    @SuppressWarnings("unused")
	public String getEventId() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(EVENTID$2);
            if (target == null) {
                // An absent eventId is reported as null rather than an empty string.
                return null;
            }
            // Returns the attribute text as written; no trimming or checking is done here.
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "eventId" attribute
     */
    @SuppressWarnings("unused")
	public XmlString xgetEventId() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(EVENTID$2);
            // Null when eventId is absent; otherwise the store's own XmlString for the attribute.
            return target;
        }
    }

    /**
     * True if has "eventId" attribute
     */
    public boolean isSetEventId() {
        synchronized (monitor()) {
            check_orphaned();
            // A present but empty eventId="" still counts as set here.
            return get_store().find_attribute_user(EVENTID$2) != null;
        }
    }

    /**
     * Sets the "eventId" attribute
     */
    public void setEventId(String eventId) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(EVENTID$2);
            if (target == null) {
                // Adds eventId on first use; later calls reuse the same attribute object.
                target = (SimpleValue) get_store().add_attribute_user(EVENTID$2);
            }
            // Replaces the whole text; setEventId("A1") then getEventId() returns "A1".
            target.setStringValue(eventId);
        }
    }

    /**
     * Sets (as xml) the "eventId" attribute
     */
    public void xsetEventId(XmlString eventId) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(EVENTID$2);
            if (target == null) {
                // Adds the attribute if needed so the XmlString value has an object to be written
                // into.
                target = (XmlString) get_store().add_attribute_user(EVENTID$2);
            }
            // Writes the given XmlString's value into the eventId attribute object.
            target.set(eventId);
        }
    }

    /**
     * Unsets the "eventId" attribute
     */
    public void unsetEventId() {
        synchronized (monitor()) {
            check_orphaned();
            // Afterwards getEventId returns null and isSetEventId returns false.
            get_store().remove_attribute(EVENTID$2);
        }
    }

    /**
     * Gets the "ETA" attribute
     */
    public Calendar getETA() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(ETA$4);
            if (target == null) {
                // No ETA attribute gives null, so callers must check before using the Calendar.
                return null;
            }
            // Parses the xsd:dateTime text into a Calendar.
            return target.getCalendarValue();
        }
    }

    /**
     * Gets (as xml) the "ETA" attribute
     */
    public XmlDateTime xgetETA() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().find_attribute_user(ETA$4);
            // The cast to XmlDateTime relies on the schema binding ETA to a date-time type; any
            // other binding would throw ClassCastException.
            return target;
        }
    }

    /**
     * True if has "ETA" attribute
     */
    public boolean isSetETA() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test only; it does not check that the stored text parses as a date-time.
            return get_store().find_attribute_user(ETA$4) != null;
        }
    }

    /**
     * Sets the "ETA" attribute
     */
    public void setETA(Calendar eta) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(ETA$4);
            if (target == null) {
                // Adds ETA the first time a value is set.
                target = (SimpleValue) get_store().add_attribute_user(ETA$4);
            }
            // Writes the Calendar as date-time text into the attribute.
            target.setCalendarValue(eta);
        }
    }

    /**
     * Sets (as xml) the "ETA" attribute
     */
    public void xsetETA(XmlDateTime eta) {
        synchronized (monitor()) {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().find_attribute_user(ETA$4);
            if (target == null) {
                // Find-or-create, as in setETA, so this works whether or not ETA already exists.
                target = (XmlDateTime) get_store().add_attribute_user(ETA$4);
            }
            // Writes the given XmlDateTime value into the ETA attribute object.
            target.set(eta);
        }
    }

    /**
     * Unsets the "ETA" attribute
     */
    public void unsetETA() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes ETA; getETA then returns null.
            get_store().remove_attribute(ETA$4);
        }
    }

    /**
     * Gets the "ETD" attribute
     */
    public Calendar getETD() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(ETD$6);
            if (target == null) {
                // A missing ETD yields null.
                return null;
            }
            // Converts the stored date-time text into a Calendar.
            return target.getCalendarValue();
        }
    }

    /**
     * Gets (as xml) the "ETD" attribute
     */
    public XmlDateTime xgetETD() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().find_attribute_user(ETD$6);
            // Live XmlDateTime for ETD, or null when absent.
            return target;
        }
    }

    /**
     * True if has "ETD" attribute
     */
    public boolean isSetETD() {
        synchronized (monitor()) {
            check_orphaned();
            // True only while the element carries an ETD attribute.
            return get_store().find_attribute_user(ETD$6) != null;
        }
    }

    /**
     * Sets the "ETD" attribute
     */
    public void setETD(Calendar etd) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(ETD$6);
            if (target == null) {
                // Creates ETD only if the lookup above found none.
                target = (SimpleValue) get_store().add_attribute_user(ETD$6);
            }
            // Stores the Calendar as the ETD attribute's date-time text.
            target.setCalendarValue(etd);
        }
    }

    /**
     * Sets (as xml) the "ETD" attribute
     */
    public void xsetETD(XmlDateTime etd) {
        synchronized (monitor()) {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().find_attribute_user(ETD$6);
            if (target == null) {
                // Creates ETD when absent so the XML value can be written.
                target = (XmlDateTime) get_store().add_attribute_user(ETD$6);
            }
            // Writes the given XmlDateTime into ETD.
            target.set(etd);
        }
    }

    /**
     * Unsets the "ETD" attribute
     */
    public void unsetETD() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes ETD; xgetETD then returns null.
            get_store().remove_attribute(ETD$6);
        }
    }

    /**
     * Gets the "hoursOnBerth" attribute
     */
    @SuppressWarnings("unused")
	public double getHoursOnBerth() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(HOURSONBERTH$8);
            if (target == null) {
                // A missing hoursOnBerth reads as 0.0, the same as hoursOnBerth="0".
                return 0.0;
            }
            // Parses the text as a double; "12.5" gives 12.5.
            return target.getDoubleValue();
        }
    }

    /**
     * Gets (as xml) the "hoursOnBerth" attribute
     */
    @SuppressWarnings("unused")
	public XmlDouble xgetHoursOnBerth() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target = null;
            target = (XmlDouble) get_store().find_attribute_user(HOURSONBERTH$8);
            // Returns the live XmlDouble, or null when the attribute is missing.
            return target;
        }
    }

    /**
     * True if has "hoursOnBerth" attribute
     */
    public boolean isSetHoursOnBerth() {
        synchronized (monitor()) {
            check_orphaned();
            // Tells an explicit 0.0 apart from an absent hoursOnBerth, which the getter cannot.
            return get_store().find_attribute_user(HOURSONBERTH$8) != null;
        }
    }

    /**
     * Sets the "hoursOnBerth" attribute
     */
    public void setHoursOnBerth(double hoursOnBerth) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(HOURSONBERTH$8);
            if (target == null) {
                // Adds hoursOnBerth on first use.
                target = (SimpleValue) get_store().add_attribute_user(HOURSONBERTH$8);
            }
            // setHoursOnBerth(3.25) stores the text form of 3.25, and getHoursOnBerth then returns
            // 3.25.
            target.setDoubleValue(hoursOnBerth);
        }
    }

    /**
     * Sets (as xml) the "hoursOnBerth" attribute
     */
    public void xsetHoursOnBerth(XmlDouble hoursOnBerth) {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target = null;
            target = (XmlDouble) get_store().find_attribute_user(HOURSONBERTH$8);
            if (target == null) {
                // Find-or-create before writing the XML value.
                target = (XmlDouble) get_store().add_attribute_user(HOURSONBERTH$8);
            }
            // Writes the given XmlDouble into hoursOnBerth.
            target.set(hoursOnBerth);
        }
    }

    /**
     * Unsets the "hoursOnBerth" attribute
     */
    public void unsetHoursOnBerth() {
        synchronized (monitor()) {
            check_orphaned();
            // Afterwards getHoursOnBerth returns 0.0 again.
            get_store().remove_attribute(HOURSONBERTH$8);
        }
    }

    /**
     * Gets the "timeEndWork" attribute
     */
    @SuppressWarnings("unused")
	public Calendar getTimeEndWork() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(TIMEENDWORK$10);
            if (target == null) {
                // Null when the element carries no timeEndWork.
                return null;
            }
            // Parses the stored date-time into a Calendar.
            return target.getCalendarValue();
        }
    }

    /**
     * Gets (as xml) the "timeEndWork" attribute
     */
    @SuppressWarnings("unused")
	public XmlDateTime xgetTimeEndWork() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().find_attribute_user(TIMEENDWORK$10);
            // Live XmlDateTime for timeEndWork, or null.
            return target;
        }
    }

    /**
     * True if has "timeEndWork" attribute
     */
    public boolean isSetTimeEndWork() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test for timeEndWork.
            return get_store().find_attribute_user(TIMEENDWORK$10) != null;
        }
    }

    /**
     * Sets the "timeEndWork" attribute
     */
    public void setTimeEndWork(Calendar timeEndWork) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(TIMEENDWORK$10);
            if (target == null) {
                // Creates timeEndWork only on the first write.
                target = (SimpleValue) get_store().add_attribute_user(TIMEENDWORK$10);
            }
            // Stores the Calendar as the date-time text of timeEndWork.
            target.setCalendarValue(timeEndWork);
        }
    }

    /**
     * Sets (as xml) the "timeEndWork" attribute
     */
    public void xsetTimeEndWork(XmlDateTime timeEndWork) {
        synchronized (monitor()) {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().find_attribute_user(TIMEENDWORK$10);
            if (target == null) {
                // Ensures the attribute exists before the XML value is written.
                target = (XmlDateTime) get_store().add_attribute_user(TIMEENDWORK$10);
            }
            // Writes the given XmlDateTime into timeEndWork.
            target.set(timeEndWork);
        }
    }

    /**
     * Unsets the "timeEndWork" attribute
     */
    public void unsetTimeEndWork() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes timeEndWork; the getter then returns null.
            get_store().remove_attribute(TIMEENDWORK$10);
        }
    }

    /**
     * Gets the "beamCm" attribute
     */
    @SuppressWarnings("unused")
	public double getBeamCm() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(BEAMCM$12);
            if (target == null) {
                // A missing beamCm reads as 0.0; use isSetBeamCm to tell it from a real zero.
                return 0.0;
            }
            // Parses beamCm as a double; "3200" gives 3200.0.
            return target.getDoubleValue();
        }
    }

    /**
     * Gets (as xml) the "beamCm" attribute
     */
    @SuppressWarnings("unused")
	public XmlDouble xgetBeamCm() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target = null;
            target = (XmlDouble) get_store().find_attribute_user(BEAMCM$12);
            // Live XmlDouble for beamCm, or null when absent.
            return target;
        }
    }

    /**
     * True if has "beamCm" attribute
     */
    public boolean isSetBeamCm() {
        synchronized (monitor()) {
            check_orphaned();
            // True while beamCm is present, whatever its value.
            return get_store().find_attribute_user(BEAMCM$12) != null;
        }
    }

    /**
     * Sets the "beamCm" attribute
     */
    public void setBeamCm(double beamCm) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(BEAMCM$12);
            if (target == null) {
                // Adds beamCm the first time it is set.
                target = (SimpleValue) get_store().add_attribute_user(BEAMCM$12);
            }
            // Writes the double as the beamCm text; no unit conversion happens here.
            target.setDoubleValue(beamCm);
        }
    }

    /**
     * Sets (as xml) the "beamCm" attribute
     */
    public void xsetBeamCm(XmlDouble beamCm) {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target = null;
            target = (XmlDouble) get_store().find_attribute_user(BEAMCM$12);
            if (target == null) {
                // Creates beamCm if absent so the XmlDouble can be written.
                target = (XmlDouble) get_store().add_attribute_user(BEAMCM$12);
            }
            // Writes the given XmlDouble into beamCm.
            target.set(beamCm);
        }
    }

    /**
     * Unsets the "beamCm" attribute
     */
    public void unsetBeamCm() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes beamCm; getBeamCm then reads 0.0.
            get_store().remove_attribute(BEAMCM$12);
        }
    }

    /**
     * Gets the "beamFt" attribute
     */
    @SuppressWarnings("unused")
	public double getBeamFt() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(BEAMFT$14);
            if (target == null) {
                // A missing beamFt reads as 0.0.
                return 0.0;
            }
            // Parses beamFt as a double; it is not derived from beamCm or beamMt.
            return target.getDoubleValue();
        }
    }

    /**
     * Gets (as xml) the "beamFt" attribute
     */
    @SuppressWarnings("unused")
	public XmlDouble xgetBeamFt() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target = null;
            target = (XmlDouble) get_store().find_attribute_user(BEAMFT$14);
            // Live XmlDouble for beamFt, or null.
            return target;
        }
    }

    /**
     * True if has "beamFt" attribute
     */
    public boolean isSetBeamFt() {
        synchronized (monitor()) {
            check_orphaned();
            // Distinguishes beamFt="0" from no beamFt at all.
            return get_store().find_attribute_user(BEAMFT$14) != null;
        }
    }

    /**
     * Sets the "beamFt" attribute
     */
    public void setBeamFt(double beamFt) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(BEAMFT$14);
            if (target == null) {
                // Creates beamFt only when the lookup returned null.
                target = (SimpleValue) get_store().add_attribute_user(BEAMFT$14);
            }
            // Stores the given double as the beamFt text.
            target.setDoubleValue(beamFt);
        }
    }

    /**
     * Sets (as xml) the "beamFt" attribute
     */
    public void xsetBeamFt(XmlDouble beamFt) {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target = null;
            target = (XmlDouble) get_store().find_attribute_user(BEAMFT$14);
            if (target == null) {
                // Find-or-create before the XML value is written.
                target = (XmlDouble) get_store().add_attribute_user(BEAMFT$14);
            }
            // Writes the given XmlDouble into beamFt.
            target.set(beamFt);
        }
    }

    /**
     * Unsets the "beamFt" attribute
     */
    public void unsetBeamFt() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes beamFt; isSetBeamFt then returns false.
            get_store().remove_attribute(BEAMFT$14);
        }
    }

    /**
     * Gets the "LOACm" attribute
     */
    @SuppressWarnings("unused")
	public double getLOACm() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(LOACM$16);
            if (target == null) {
                // A missing LOACm reads as 0.0.
                return 0.0;
            }
            // Parses LOACm as a double.
            return target.getDoubleValue();
        }
    }

    /**
     * Gets (as xml) the "LOACm" attribute
     */
    @SuppressWarnings("unused")
	public XmlDouble xgetLOACm() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target = null;
            target = (XmlDouble) get_store().find_attribute_user(LOACM$16);
            // Live XmlDouble for LOACm, or null when absent.
            return target;
        }
    }

    /**
     * True if has "LOACm" attribute
     */
    public boolean isSetLOACm() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test; the getter alone cannot tell absent from 0.0.
            return get_store().find_attribute_user(LOACM$16) != null;
        }
    }

    /**
     * Sets the "LOACm" attribute
     */
    public void setLOACm(double loaCm) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(LOACM$16);
            if (target == null) {
                // Adds LOACm on first use.
                target = (SimpleValue) get_store().add_attribute_user(LOACM$16);
            }
            // Overwrites any earlier LOACm; setLOACm(18000) leaves "18000" in text form.
            target.setDoubleValue(loaCm);
        }
    }

    /**
     * Sets (as xml) the "LOACm" attribute
     */
    public void xsetLOACm(XmlDouble loaCm) {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target = null;
            target = (XmlDouble) get_store().find_attribute_user(LOACM$16);
            if (target == null) {
                // Creates LOACm if missing before writing the XML value.
                target = (XmlDouble) get_store().add_attribute_user(LOACM$16);
            }
            // Writes the given XmlDouble into LOACm.
            target.set(loaCm);
        }
    }

    /**
     * Unsets the "LOACm" attribute
     */
    public void unsetLOACm() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes LOACm from the element.
            get_store().remove_attribute(LOACM$16);
        }
    }

    /**
     * Gets the "timeStartWork" attribute
     */
    @SuppressWarnings("unused")
	public Calendar getTimeStartWork() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(TIMESTARTWORK$18);
            if (target == null) {
                // Null when timeStartWork is absent.
                return null;
            }
            // Parses the stored date-time text into a Calendar.
            return target.getCalendarValue();
        }
    }

    /**
     * Gets (as xml) the "timeStartWork" attribute
     */
    @SuppressWarnings("unused")
	public XmlDateTime xgetTimeStartWork() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().find_attribute_user(TIMESTARTWORK$18);
            // Live XmlDateTime for timeStartWork, or null.
            return target;
        }
    }

    /**
     * True if has "timeStartWork" attribute
     */
    public boolean isSetTimeStartWork() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test for timeStartWork.
            return get_store().find_attribute_user(TIMESTARTWORK$18) != null;
        }
    }

    /**
     * Sets the "timeStartWork" attribute
     */
    public void setTimeStartWork(Calendar timeStartWork) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(TIMESTARTWORK$18);
            if (target == null) {
                // Creates timeStartWork only on the first write.
                target = (SimpleValue) get_store().add_attribute_user(TIMESTARTWORK$18);
            }
            // Stores the Calendar; no check against timeEndWork is made here.
            target.setCalendarValue(timeStartWork);
        }
    }

    /**
     * Sets (as xml) the "timeStartWork" attribute
     */
    public void xsetTimeStartWork(XmlDateTime timeStartWork) {
        synchronized (monitor()) {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().find_attribute_user(TIMESTARTWORK$18);
            if (target == null) {
                // Find-or-create so the XML value has a target.
                target = (XmlDateTime) get_store().add_attribute_user(TIMESTARTWORK$18);
            }
            // Writes the given XmlDateTime into timeStartWork.
            target.set(timeStartWork);
        }
    }

    /**
     * Unsets the "timeStartWork" attribute
     */
    public void unsetTimeStartWork() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes timeStartWork; the getter then returns null.
            get_store().remove_attribute(TIMESTARTWORK$18);
        }
    }

    /**
     * Gets the "dayOfWeek" attribute
     */
    @SuppressWarnings("unused")
	public String getDayOfWeek() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(DAYOFWEEK$20);
            if (target == null) {
                // Null when dayOfWeek is absent.
                return null;
            }
            // Returns the text as stored; any value is accepted here, with no range check.
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "dayOfWeek" attribute
     */
    @SuppressWarnings("unused")
	public XmlString xgetDayOfWeek() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(DAYOFWEEK$20);
            // Live XmlString for dayOfWeek, or null.
            return target;
        }
    }

    /**
     * True if has "dayOfWeek" attribute
     */
    public boolean isSetDayOfWeek() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test for dayOfWeek.
            return get_store().find_attribute_user(DAYOFWEEK$20) != null;
        }
    }

    /**
     * Sets the "dayOfWeek" attribute
     */
    public void setDayOfWeek(String dayOfWeek) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(DAYOFWEEK$20);
            if (target == null) {
                // Adds dayOfWeek on first use.
                target = (SimpleValue) get_store().add_attribute_user(DAYOFWEEK$20);
            }
            // Replaces any earlier text; setDayOfWeek("MON") then reads back "MON".
            target.setStringValue(dayOfWeek);
        }
    }

    /**
     * Sets (as xml) the "dayOfWeek" attribute
     */
    public void xsetDayOfWeek(XmlString dayOfWeek) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(DAYOFWEEK$20);
            if (target == null) {
                // Creates dayOfWeek if missing before the XML value is written.
                target = (XmlString) get_store().add_attribute_user(DAYOFWEEK$20);
            }
            // Writes the given XmlString into dayOfWeek.
            target.set(dayOfWeek);
        }
    }

    /**
     * Unsets the "dayOfWeek" attribute
     */
    public void unsetDayOfWeek() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes dayOfWeek; the getter then returns null.
            get_store().remove_attribute(DAYOFWEEK$20);
        }
    }

    /**
     * Gets the "creator" attribute
     */
    @SuppressWarnings("unused")
	public String getCreator() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(CREATOR$22);
            if (target == null) {
                // Null when creator is absent.
                return null;
            }
            // Returns the creator text unchanged.
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "creator" attribute
     */
    @SuppressWarnings("unused")
	public XmlString xgetCreator() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(CREATOR$22);
            // Live XmlString for creator, or null when absent.
            return target;
        }
    }

    /**
     * True if has "creator" attribute
     */
    public boolean isSetCreator() {
        synchronized (monitor()) {
            check_orphaned();
            // True while a creator attribute exists, even an empty one.
            return get_store().find_attribute_user(CREATOR$22) != null;
        }
    }

    /**
     * Sets the "creator" attribute
     */
    public void setCreator(String creator) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(CREATOR$22);
            if (target == null) {
                // Adds creator the first time it is set.
                target = (SimpleValue) get_store().add_attribute_user(CREATOR$22);
            }
            // Overwrites any earlier creator text.
            target.setStringValue(creator);
        }
    }

    /**
     * Sets (as xml) the "creator" attribute
     */
    public void xsetCreator(XmlString creator) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(CREATOR$22);
            if (target == null) {
                // Find-or-create before writing the XML value.
                target = (XmlString) get_store().add_attribute_user(CREATOR$22);
            }
            // Writes the given XmlString into creator.
            target.set(creator);
        }
    }

    /**
     * Unsets the "creator" attribute
     */
    public void unsetCreator() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes creator from the element.
            get_store().remove_attribute(CREATOR$22);
        }
    }

    /**
     * Gets the "created" attribute
     */
    @SuppressWarnings("unused")
	public Calendar getCreated() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(CREATED$24);
            if (target == null) {
                // Null when created is absent.
                return null;
            }
            // Parses the created date-time into a Calendar.
            return target.getCalendarValue();
        }
    }

    /**
     * Gets (as xml) the "created" attribute
     */
    @SuppressWarnings("unused")
	public XmlDateTime xgetCreated() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().find_attribute_user(CREATED$24);
            // Live XmlDateTime for created, or null.
            return target;
        }
    }

    /**
     * True if has "created" attribute
     */
    public boolean isSetCreated() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test for created.
            return get_store().find_attribute_user(CREATED$24) != null;
        }
    }

    /**
     * Sets the "created" attribute
     */
    public void setCreated(Calendar created) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(CREATED$24);
            if (target == null) {
                // Adds created only when no such attribute exists yet.
                target = (SimpleValue) get_store().add_attribute_user(CREATED$24);
            }
            // Stores the Calendar as the created date-time text.
            target.setCalendarValue(created);
        }
    }

    /**
     * Sets (as xml) the "created" attribute
     */
    public void xsetCreated(XmlDateTime created) {
        synchronized (monitor()) {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().find_attribute_user(CREATED$24);
            if (target == null) {
                // Ensures created exists before the XML value is written.
                target = (XmlDateTime) get_store().add_attribute_user(CREATED$24);
            }
            // Writes the given XmlDateTime into created.
            target.set(created);
        }
    }

    /**
     * Unsets the "created" attribute
     */
    public void unsetCreated() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes created; getCreated then returns null.
            get_store().remove_attribute(CREATED$24);
        }
    }

    /**
     * Gets the "lastDraftInvNbr" attribute
     */
    @SuppressWarnings("unused")
	public String getLastDraftInvNbr() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(LASTDRAFTINVNBR$26);
            if (target == null) {
                // Null when lastDraftInvNbr is absent.
                return null;
            }
            // Returned as text, so a value like "00123" keeps its leading zeros.
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "lastDraftInvNbr" attribute
     */
    @SuppressWarnings("unused")
	public XmlString xgetLastDraftInvNbr() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(LASTDRAFTINVNBR$26);
            // Live XmlString for lastDraftInvNbr, or null.
            return target;
        }
    }

    /**
     * True if has "lastDraftInvNbr" attribute
     */
    public boolean isSetLastDraftInvNbr() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test for lastDraftInvNbr.
            return get_store().find_attribute_user(LASTDRAFTINVNBR$26) != null;
        }
    }

    /**
     * Sets the "lastDraftInvNbr" attribute
     */
    public void setLastDraftInvNbr(String lastDraftInvNbr) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(LASTDRAFTINVNBR$26);
            if (target == null) {
                // Adds lastDraftInvNbr on first use.
                target = (SimpleValue) get_store().add_attribute_user(LASTDRAFTINVNBR$26);
            }
            // Replaces the stored text with the given string.
            target.setStringValue(lastDraftInvNbr);
        }
    }

    /**
     * Sets (as xml) the "lastDraftInvNbr" attribute
     */
    public void xsetLastDraftInvNbr(XmlString lastDraftInvNbr) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(LASTDRAFTINVNBR$26);
            if (target == null) {
                // Find-or-create so the XmlString has a target.
                target = (XmlString) get_store().add_attribute_user(LASTDRAFTINVNBR$26);
            }
            // Writes the given XmlString into lastDraftInvNbr.
            target.set(lastDraftInvNbr);
        }
    }

    /**
     * Unsets the "lastDraftInvNbr" attribute
     */
    public void unsetLastDraftInvNbr() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes lastDraftInvNbr from the element.
            get_store().remove_attribute(LASTDRAFTINVNBR$26);
        }
    }

    /**
     * Gets the "facility" attribute
     */
    @SuppressWarnings("unused")
	public String getFacility() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(FACILITY$28);
            if (target == null) {
                // Null when facility is absent.
                return null;
            }
            // Returns the facility text; facilityName is a separate attribute and is not
            // consulted.
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "facility" attribute
     */
    @SuppressWarnings("unused")
	public XmlString xgetFacility() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(FACILITY$28);
            // Live XmlString for facility, or null.
            return target;
        }
    }

    /**
     * True if has "facility" attribute
     */
    public boolean isSetFacility() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test for facility.
            return get_store().find_attribute_user(FACILITY$28) != null;
        }
    }

    /**
     * Sets the "facility" attribute
     */
    public void setFacility(String facility) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(FACILITY$28);
            if (target == null) {
                // Adds facility on first use.
                target = (SimpleValue) get_store().add_attribute_user(FACILITY$28);
            }
            // Overwrites any earlier facility text.
            target.setStringValue(facility);
        }
    }

    /**
     * Sets (as xml) the "facility" attribute
     */
    public void xsetFacility(XmlString facility) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(FACILITY$28);
            if (target == null) {
                // Creates facility if missing before writing.
                target = (XmlString) get_store().add_attribute_user(FACILITY$28);
            }
            // Writes the given XmlString into facility.
            target.set(facility);
        }
    }

    /**
     * Unsets the "facility" attribute
     */
    public void unsetFacility() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes facility; setting or removing it leaves facilityName untouched.
            get_store().remove_attribute(FACILITY$28);
        }
    }

    /**
     * Gets the "facilityName" attribute
     */
    @SuppressWarnings("unused")
	public String getFacilityName() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(FACILITYNAME$30);
            if (target == null) {
                // Null when facilityName is absent.
                return null;
            }
            // Returns the facilityName text as stored.
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "facilityName" attribute
     */
    @SuppressWarnings("unused")
	public XmlString xgetFacilityName() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(FACILITYNAME$30);
            // Live XmlString for facilityName, or null.
            return target;
        }
    }

    /**
     * True if has "facilityName" attribute
     */
    public boolean isSetFacilityName() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test for facilityName.
            return get_store().find_attribute_user(FACILITYNAME$30) != null;
        }
    }

    /**
     * Sets the "facilityName" attribute
     */
    public void setFacilityName(String facilityName) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(FACILITYNAME$30);
            if (target == null) {
                // Adds facilityName the first time it is set.
                target = (SimpleValue) get_store().add_attribute_user(FACILITYNAME$30);
            }
            // Replaces any earlier facilityName text.
            target.setStringValue(facilityName);
        }
    }

    /**
     * Sets (as xml) the "facilityName" attribute
     */
    public void xsetFacilityName(XmlString facilityName) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(FACILITYNAME$30);
            if (target == null) {
                // Find-or-create before writing the XML value.
                target = (XmlString) get_store().add_attribute_user(FACILITYNAME$30);
            }
            // Writes the given XmlString into facilityName.
            target.set(facilityName);
        }
    }

    /**
     * Unsets the "facilityName" attribute
     */
    public void unsetFacilityName() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes facilityName from the element.
            get_store().remove_attribute(FACILITYNAME$30);
        }
    }

    /**
     * Gets the "complexOperator" attribute
     */
    @SuppressWarnings("unused")
	public String getComplexOperator() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(COMPLEXOPERATOR$32);
            if (target == null) {
                // Null when complexOperator is absent.
                return null;
            }
            // Returns the complexOperator text as stored.
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "complexOperator" attribute
     */
    @SuppressWarnings("unused")
	public XmlString xgetComplexOperator() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(COMPLEXOPERATOR$32);
            // Live XmlString for complexOperator, or null.
            return target;
        }
    }

    /**
     * True if has "complexOperator" attribute
     */
    public boolean isSetComplexOperator() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test for complexOperator.
            return get_store().find_attribute_user(COMPLEXOPERATOR$32) != null;
        }
    }

    /**
     * Sets the "complexOperator" attribute
     */
    public void setComplexOperator(String complexOperator) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(COMPLEXOPERATOR$32);
            if (target == null) {
                // Adds complexOperator on first use.
                target = (SimpleValue) get_store().add_attribute_user(COMPLEXOPERATOR$32);
            }
            // Overwrites the stored complexOperator text.
            target.setStringValue(complexOperator);
        }
    }

    /**
     * Sets (as xml) the "complexOperator" attribute
     */
    public void xsetComplexOperator(XmlString complexOperator) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(COMPLEXOPERATOR$32);
            if (target == null) {
                // Creates complexOperator if missing.
                target = (XmlString) get_store().add_attribute_user(COMPLEXOPERATOR$32);
            }
            // Writes the given XmlString into complexOperator.
            target.set(complexOperator);
        }
    }

    /**
     * Unsets the "complexOperator" attribute
     */
    public void unsetComplexOperator() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes complexOperator.
            get_store().remove_attribute(COMPLEXOPERATOR$32);
        }
    }

    /**
     * Gets the "flexString01" attribute
     */
    @SuppressWarnings("unused")
	public String getFlexString01() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(FLEXSTRING01$34);
            if (target == null) {
                // Null when flexString01 is absent.
                return null;
            }
            // Returns the flexString01 text; the five numbered string attributes are independent
            // of one another.
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "flexString01" attribute
     */
    @SuppressWarnings("unused")
	public XmlString xgetFlexString01() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(FLEXSTRING01$34);
            // Live XmlString for flexString01, or null.
            return target;
        }
    }

    /**
     * True if has "flexString01" attribute
     */
    public boolean isSetFlexString01() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test for flexString01.
            return get_store().find_attribute_user(FLEXSTRING01$34) != null;
        }
    }

    /**
     * Sets the "flexString01" attribute
     */
    public void setFlexString01(String flexString01) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(FLEXSTRING01$34);
            if (target == null) {
                // Adds flexString01 on first use.
                target = (SimpleValue) get_store().add_attribute_user(FLEXSTRING01$34);
            }
            // Replaces the flexString01 text; the other flexString attributes are not touched.
            target.setStringValue(flexString01);
        }
    }

    /**
     * Sets (as xml) the "flexString01" attribute
     */
    public void xsetFlexString01(XmlString flexString01) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(FLEXSTRING01$34);
            if (target == null) {
                // Find-or-create before the XML value is written.
                target = (XmlString) get_store().add_attribute_user(FLEXSTRING01$34);
            }
            // Writes the given XmlString into flexString01.
            target.set(flexString01);
        }
    }

    /**
     * Unsets the "flexString01" attribute
     */
    public void unsetFlexString01() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes flexString01 only.
            get_store().remove_attribute(FLEXSTRING01$34);
        }
    }

    /**
     * Gets the "flexString02" attribute
     */
    @SuppressWarnings("unused")
	public String getFlexString02() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(FLEXSTRING02$36);
            if (target == null) {
                // Null when flexString02 is absent.
                return null;
            }
            // Returns the flexString02 text as stored.
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "flexString02" attribute
     */
    @SuppressWarnings("unused")
	public XmlString xgetFlexString02() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(FLEXSTRING02$36);
            // Live XmlString for flexString02, or null.
            return target;
        }
    }

    /**
     * True if has "flexString02" attribute
     */
    public boolean isSetFlexString02() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test for flexString02.
            return get_store().find_attribute_user(FLEXSTRING02$36) != null;
        }
    }

    /**
     * Sets the "flexString02" attribute
     */
    public void setFlexString02(String flexString02) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(FLEXSTRING02$36);
            if (target == null) {
                // Adds flexString02 on first use.
                target = (SimpleValue) get_store().add_attribute_user(FLEXSTRING02$36);
            }
            // Overwrites any earlier flexString02.
            target.setStringValue(flexString02);
        }
    }

    /**
     * Sets (as xml) the "flexString02" attribute
     */
    public void xsetFlexString02(XmlString flexString02) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(FLEXSTRING02$36);
            if (target == null) {
                // Creates flexString02 if missing.
                target = (XmlString) get_store().add_attribute_user(FLEXSTRING02$36);
            }
            // Writes the given XmlString into flexString02.
            target.set(flexString02);
        }
    }

    /**
     * Unsets the "flexString02" attribute
     */
    public void unsetFlexString02() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes flexString02 only.
            get_store().remove_attribute(FLEXSTRING02$36);
        }
    }

    /**
     * Gets the "flexString03" attribute
     */
    @SuppressWarnings("unused")
	public String getFlexString03() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(FLEXSTRING03$38);
            if (target == null) {
                // Null when flexString03 is absent.
                return null;
            }
            // Returns the flexString03 text as stored.
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "flexString03" attribute
     */
    @SuppressWarnings("unused")
	public XmlString xgetFlexString03() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(FLEXSTRING03$38);
            // Live XmlString for flexString03, or null.
            return target;
        }
    }

    /**
     * True if has "flexString03" attribute
     */
    public boolean isSetFlexString03() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test for flexString03.
            return get_store().find_attribute_user(FLEXSTRING03$38) != null;
        }
    }

    /**
     * Sets the "flexString03" attribute
     */
    public void setFlexString03(String flexString03) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(FLEXSTRING03$38);
            if (target == null) {
                // Adds flexString03 on first use.
                target = (SimpleValue) get_store().add_attribute_user(FLEXSTRING03$38);
            }
            // Overwrites any earlier flexString03.
            target.setStringValue(flexString03);
        }
    }

    /**
     * Sets (as xml) the "flexString03" attribute
     */
    public void xsetFlexString03(XmlString flexString03) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(FLEXSTRING03$38);
            if (target == null) {
                // Creates flexString03 if missing.
                target = (XmlString) get_store().add_attribute_user(FLEXSTRING03$38);
            }
            // Writes the given XmlString into flexString03.
            target.set(flexString03);
        }
    }

    /**
     * Unsets the "flexString03" attribute
     */
    public void unsetFlexString03() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes flexString03 only.
            get_store().remove_attribute(FLEXSTRING03$38);
        }
    }

    /**
     * Gets the "flexString04" attribute
     */
    @SuppressWarnings("unused")
	public String getFlexString04() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(FLEXSTRING04$40);
            if (target == null) {
                // Null when flexString04 is absent.
                return null;
            }
            // Returns the flexString04 text as stored.
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "flexString04" attribute
     */
    @SuppressWarnings("unused")
	public XmlString xgetFlexString04() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(FLEXSTRING04$40);
            // Live XmlString for flexString04, or null.
            return target;
        }
    }

    /**
     * True if has "flexString04" attribute
     */
    public boolean isSetFlexString04() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test for flexString04.
            return get_store().find_attribute_user(FLEXSTRING04$40) != null;
        }
    }

    /**
     * Sets the "flexString04" attribute
     */
    public void setFlexString04(String flexString04) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(FLEXSTRING04$40);
            if (target == null) {
                // Adds flexString04 on first use.
                target = (SimpleValue) get_store().add_attribute_user(FLEXSTRING04$40);
            }
            // Overwrites any earlier flexString04.
            target.setStringValue(flexString04);
        }
    }

    /**
     * Sets (as xml) the "flexString04" attribute
     */
    public void xsetFlexString04(XmlString flexString04) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(FLEXSTRING04$40);
            if (target == null) {
                // Creates flexString04 if missing.
                target = (XmlString) get_store().add_attribute_user(FLEXSTRING04$40);
            }
            // Writes the given XmlString into flexString04.
            target.set(flexString04);
        }
    }

    /**
     * Unsets the "flexString04" attribute
     */
    public void unsetFlexString04() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes flexString04 only.
            get_store().remove_attribute(FLEXSTRING04$40);
        }
    }

    /**
     * Gets the "flexString05" attribute
     */
    @SuppressWarnings("unused")
	public String getFlexString05() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(FLEXSTRING05$42);
            if (target == null) {
                // Null when flexString05 is absent.
                return null;
            }
            // Returns the flexString05 text as stored.
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "flexString05" attribute
     */
    @SuppressWarnings("unused")
	public XmlString xgetFlexString05() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(FLEXSTRING05$42);
            // Live XmlString for flexString05, or null.
            return target;
        }
    }

    /**
     * True if has "flexString05" attribute
     */
    public boolean isSetFlexString05() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test for flexString05.
            return get_store().find_attribute_user(FLEXSTRING05$42) != null;
        }
    }

    /**
     * Sets the "flexString05" attribute
     */
    public void setFlexString05(String flexString05) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(FLEXSTRING05$42);
            if (target == null) {
                // Adds flexString05 on first use.
                target = (SimpleValue) get_store().add_attribute_user(FLEXSTRING05$42);
            }
            // Overwrites any earlier flexString05.
            target.setStringValue(flexString05);
        }
    }

    /**
     * Sets (as xml) the "flexString05" attribute
     */
    public void xsetFlexString05(XmlString flexString05) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(FLEXSTRING05$42);
            if (target == null) {
                // Creates flexString05 if missing.
                target = (XmlString) get_store().add_attribute_user(FLEXSTRING05$42);
            }
            // Writes the given XmlString into flexString05.
            target.set(flexString05);
        }
    }

    /**
     * Unsets the "flexString05" attribute
     */
    public void unsetFlexString05() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes flexString05 only.
            get_store().remove_attribute(FLEXSTRING05$42);
        }
    }

    /**
     * Gets the "flexLong01" attribute
     */
    @SuppressWarnings("unused")
	public long getFlexLong01() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(FLEXLONG01$44);
            if (target == null) {
                // A missing flexLong01 reads as 0; check isSetFlexLong01 when 0 is a meaningful
                // value.
                return 0L;
            }
            // Parses the text as a long; flexLong01="-5" yields -5L.
            return target.getLongValue();
        }
    }

    /**
     * Gets (as xml) the "flexLong01" attribute
     */
    @SuppressWarnings("unused")
	public XmlLong xgetFlexLong01() {
        synchronized (monitor()) {
            check_orphaned();
            XmlLong target = null;
            target = (XmlLong) get_store().find_attribute_user(FLEXLONG01$44);
            // Live XmlLong for flexLong01, or null.
            return target;
        }
    }

    /**
     * True if has "flexLong01" attribute
     */
    public boolean isSetFlexLong01() {
        synchronized (monitor()) {
            check_orphaned();
            // Tells flexLong01="0" apart from an absent flexLong01.
            return get_store().find_attribute_user(FLEXLONG01$44) != null;
        }
    }

    /**
     * Sets the "flexLong01" attribute
     */
    public void setFlexLong01(long flexLong01) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(FLEXLONG01$44);
            if (target == null) {
                // Adds flexLong01 on first use.
                target = (SimpleValue) get_store().add_attribute_user(FLEXLONG01$44);
            }
            // Stores the long as text; setFlexLong01(100) writes "100".
            target.setLongValue(flexLong01);
        }
    }

    /**
     * Sets (as xml) the "flexLong01" attribute
     */
    public void xsetFlexLong01(XmlLong flexLong01) {
        synchronized (monitor()) {
            check_orphaned();
            XmlLong target = null;
            target = (XmlLong) get_store().find_attribute_user(FLEXLONG01$44);
            if (target == null) {
                // Find-or-create before the XML value is written.
                target = (XmlLong) get_store().add_attribute_user(FLEXLONG01$44);
            }
            // Writes the given XmlLong into flexLong01.
            target.set(flexLong01);
        }
    }

    /**
     * Unsets the "flexLong01" attribute
     */
    public void unsetFlexLong01() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes flexLong01; the getter then reads 0.
            get_store().remove_attribute(FLEXLONG01$44);
        }
    }

    /**
     * Gets the "flexLong02" attribute
     */
    @SuppressWarnings("unused")
	public long getFlexLong02() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(FLEXLONG02$46);
            if (target == null) {
                // A missing flexLong02 reads as 0.
                return 0L;
            }
            // Parses flexLong02 as a long.
            return target.getLongValue();
        }
    }

    /**
     * Gets (as xml) the "flexLong02" attribute
     */
    @SuppressWarnings("unused")
	public XmlLong xgetFlexLong02() {
        synchronized (monitor()) {
            check_orphaned();
            XmlLong target = null;
            target = (XmlLong) get_store().find_attribute_user(FLEXLONG02$46);
            // Live XmlLong for flexLong02, or null.
            return target;
        }
    }

    /**
     * True if has "flexLong02" attribute
     */
    public boolean isSetFlexLong02() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test; needed because absence and 0 read the same.
            return get_store().find_attribute_user(FLEXLONG02$46) != null;
        }
    }

    /**
     * Sets the "flexLong02" attribute
     */
    public void setFlexLong02(long flexLong02) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(FLEXLONG02$46);
            if (target == null) {
                // Adds flexLong02 on first use.
                target = (SimpleValue) get_store().add_attribute_user(FLEXLONG02$46);
            }
            // Overwrites any earlier flexLong02 value.
            target.setLongValue(flexLong02);
        }
    }

    /**
     * Sets (as xml) the "flexLong02" attribute
     */
    public void xsetFlexLong02(XmlLong flexLong02) {
        synchronized (monitor()) {
            check_orphaned();
            XmlLong target = null;
            target = (XmlLong) get_store().find_attribute_user(FLEXLONG02$46);
            if (target == null) {
                // Creates flexLong02 if missing.
                target = (XmlLong) get_store().add_attribute_user(FLEXLONG02$46);
            }
            // Writes the given XmlLong into flexLong02.
            target.set(flexLong02);
        }
    }

    /**
     * Unsets the "flexLong02" attribute
     */
    public void unsetFlexLong02() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes flexLong02; the getter then reads 0.
            get_store().remove_attribute(FLEXLONG02$46);
        }
    }

    /**
     * Gets the "flexLong03" attribute
     */
    @SuppressWarnings("unused")
	public long getFlexLong03() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(FLEXLONG03$48);
            if (target == null) {
                // A missing flexLong03 reads as 0.
                return 0L;
            }
            // Parses flexLong03 as a long.
            return target.getLongValue();
        }
    }

    /**
     * Gets (as xml) the "flexLong03" attribute
     */
    @SuppressWarnings("unused")
	public XmlLong xgetFlexLong03() {
        synchronized (monitor()) {
            check_orphaned();
            XmlLong target = null;
            target = (XmlLong) get_store().find_attribute_user(FLEXLONG03$48);
            // Live XmlLong for flexLong03, or null.
            return target;
        }
    }

    /**
     * True if has "flexLong03" attribute
     */
    public boolean isSetFlexLong03() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test for flexLong03.
            return get_store().find_attribute_user(FLEXLONG03$48) != null;
        }
    }

    /**
     * Sets the "flexLong03" attribute
     */
    public void setFlexLong03(long flexLong03) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(FLEXLONG03$48);
            if (target == null) {
                // Adds flexLong03 on first use.
                target = (SimpleValue) get_store().add_attribute_user(FLEXLONG03$48);
            }
            // Overwrites any earlier flexLong03 value.
            target.setLongValue(flexLong03);
        }
    }

    /**
     * Sets (as xml) the "flexLong03" attribute
     */
    public void xsetFlexLong03(XmlLong flexLong03) {
        synchronized (monitor()) {
            check_orphaned();
            XmlLong target = null;
            target = (XmlLong) get_store().find_attribute_user(FLEXLONG03$48);
            if (target == null) {
                // Creates flexLong03 if missing.
                target = (XmlLong) get_store().add_attribute_user(FLEXLONG03$48);
            }
            // Writes the given XmlLong into flexLong03.
            target.set(flexLong03);
        }
    }

    /**
     * Unsets the "flexLong03" attribute
     */
    public void unsetFlexLong03() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes flexLong03.
            get_store().remove_attribute(FLEXLONG03$48);
        }
    }

    /**
     * Gets the "flexLong04" attribute
     */
    @SuppressWarnings("unused")
	public long getFlexLong04() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(FLEXLONG04$50);
            if (target == null) {
                // A missing flexLong04 reads as 0.
                return 0L;
            }
            // Parses flexLong04 as a long.
            return target.getLongValue();
        }
    }

    /**
     * Gets (as xml) the "flexLong04" attribute
     */
    @SuppressWarnings("unused")
	public XmlLong xgetFlexLong04() {
        synchronized (monitor()) {
            check_orphaned();
            XmlLong target = null;
            target = (XmlLong) get_store().find_attribute_user(FLEXLONG04$50);
            // Live XmlLong for flexLong04, or null.
            return target;
        }
    }

    /**
     * True if has "flexLong04" attribute
     */
    public boolean isSetFlexLong04() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test for flexLong04.
            return get_store().find_attribute_user(FLEXLONG04$50) != null;
        }
    }

    /**
     * Sets the "flexLong04" attribute
     */
    public void setFlexLong04(long flexLong04) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(FLEXLONG04$50);
            if (target == null) {
                // Adds flexLong04 on first use.
                target = (SimpleValue) get_store().add_attribute_user(FLEXLONG04$50);
            }
            // Overwrites any earlier flexLong04 value.
            target.setLongValue(flexLong04);
        }
    }

    /**
     * Sets (as xml) the "flexLong04" attribute
     */
    public void xsetFlexLong04(XmlLong flexLong04) {
        synchronized (monitor()) {
            check_orphaned();
            XmlLong target = null;
            target = (XmlLong) get_store().find_attribute_user(FLEXLONG04$50);
            if (target == null) {
                // Creates flexLong04 if missing.
                target = (XmlLong) get_store().add_attribute_user(FLEXLONG04$50);
            }
            // Writes the given XmlLong into flexLong04.
            target.set(flexLong04);
        }
    }

    /**
     * Unsets the "flexLong04" attribute
     */
    public void unsetFlexLong04() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes flexLong04.
            get_store().remove_attribute(FLEXLONG04$50);
        }
    }

    /**
     * Gets the "flexLong05" attribute
     */
    @SuppressWarnings("unused")
	public long getFlexLong05() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(FLEXLONG05$52);
            if (target == null) {
                // A missing flexLong05 reads as 0.
                return 0L;
            }
            // Parses flexLong05 as a long.
            return target.getLongValue();
        }
    }

    /**
     * Gets (as xml) the "flexLong05" attribute
     */
    @SuppressWarnings("unused")
	public XmlLong xgetFlexLong05() {
        synchronized (monitor()) {
            check_orphaned();
            XmlLong target = null;
            target = (XmlLong) get_store().find_attribute_user(FLEXLONG05$52);
            // Live XmlLong for flexLong05, or null.
            return target;
        }
    }

    /**
     * True if has "flexLong05" attribute
     */
    public boolean isSetFlexLong05() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test for flexLong05.
            return get_store().find_attribute_user(FLEXLONG05$52) != null;
        }
    }

    /**
     * Sets the "flexLong05" attribute
     */
    public void setFlexLong05(long flexLong05) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(FLEXLONG05$52);
            if (target == null) {
                // Adds flexLong05 on first use.
                target = (SimpleValue) get_store().add_attribute_user(FLEXLONG05$52);
            }
            // Overwrites any earlier flexLong05 value.
            target.setLongValue(flexLong05);
        }
    }

    /**
     * Sets (as xml) the "flexLong05" attribute
     */
    public void xsetFlexLong05(XmlLong flexLong05) {
        synchronized (monitor()) {
            check_orphaned();
            XmlLong target = null;
            target = (XmlLong) get_store().find_attribute_user(FLEXLONG05$52);
            if (target == null) {
                // Creates flexLong05 if missing.
                target = (XmlLong) get_store().add_attribute_user(FLEXLONG05$52);
            }
            // Writes the given XmlLong into flexLong05.
            target.set(flexLong05);
        }
    }

    /**
     * Unsets the "flexLong05" attribute
     */
    public void unsetFlexLong05() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes flexLong05.
            get_store().remove_attribute(FLEXLONG05$52);
        }
    }

    /**
     * Gets the "flexDate01" attribute
     */
    @SuppressWarnings("unused")
	public Calendar getFlexDate01() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(FLEXDATE01$54);
            if (target == null) {
                // Null when flexDate01 is absent.
                return null;
            }
            // Parses the flexDate01 date-time text into a Calendar.
            return target.getCalendarValue();
        }
    }

    /**
     * Gets (as xml) the "flexDate01" attribute
     */
    @SuppressWarnings("unused")
	public XmlDateTime xgetFlexDate01() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().find_attribute_user(FLEXDATE01$54);
            // Live XmlDateTime for flexDate01, or null.
            return target;
        }
    }

    /**
     * True if has "flexDate01" attribute
     */
    public boolean isSetFlexDate01() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test for flexDate01.
            return get_store().find_attribute_user(FLEXDATE01$54) != null;
        }
    }

    /**
     * Sets the "flexDate01" attribute
     */
    public void setFlexDate01(Calendar flexDate01) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(FLEXDATE01$54);
            if (target == null) {
                // Adds flexDate01 on first use.
                target = (SimpleValue) get_store().add_attribute_user(FLEXDATE01$54);
            }
            // Stores the Calendar as the flexDate01 date-time text.
            target.setCalendarValue(flexDate01);
        }
    }

    /**
     * Sets (as xml) the "flexDate01" attribute
     */
    public void xsetFlexDate01(XmlDateTime flexDate01) {
        synchronized (monitor()) {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().find_attribute_user(FLEXDATE01$54);
            if (target == null) {
                // Find-or-create before the XML value is written.
                target = (XmlDateTime) get_store().add_attribute_user(FLEXDATE01$54);
            }
            // Writes the given XmlDateTime into flexDate01.
            target.set(flexDate01);
        }
    }

    /**
     * Unsets the "flexDate01" attribute
     */
    public void unsetFlexDate01() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes flexDate01; the getter then returns null.
            get_store().remove_attribute(FLEXDATE01$54);
        }
    }

    /**
     * Gets the "flexDate02" attribute
     */
    @SuppressWarnings("unused")
	public Calendar getFlexDate02() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(FLEXDATE02$56);
            if (target == null) {
                // Null when flexDate02 is absent.
                return null;
            }
            // Parses flexDate02 into a Calendar.
            return target.getCalendarValue();
        }
    }

    /**
     * Gets (as xml) the "flexDate02" attribute
     */
    @SuppressWarnings("unused")
	public XmlDateTime xgetFlexDate02() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().find_attribute_user(FLEXDATE02$56);
            // Live XmlDateTime for flexDate02, or null.
            return target;
        }
    }

    /**
     * True if has "flexDate02" attribute
     */
    public boolean isSetFlexDate02() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test for flexDate02.
            return get_store().find_attribute_user(FLEXDATE02$56) != null;
        }
    }

    /**
     * Sets the "flexDate02" attribute
     */
    public void setFlexDate02(Calendar flexDate02) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(FLEXDATE02$56);
            if (target == null) {
                // Adds flexDate02 on first use.
                target = (SimpleValue) get_store().add_attribute_user(FLEXDATE02$56);
            }
            // Stores the Calendar as the flexDate02 text.
            target.setCalendarValue(flexDate02);
        }
    }

    /**
     * Sets (as xml) the "flexDate02" attribute
     */
    public void xsetFlexDate02(XmlDateTime flexDate02) {
        synchronized (monitor()) {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().find_attribute_user(FLEXDATE02$56);
            if (target == null) {
                // Creates flexDate02 if missing.
                target = (XmlDateTime) get_store().add_attribute_user(FLEXDATE02$56);
            }
            // Writes the given XmlDateTime into flexDate02.
            target.set(flexDate02);
        }
    }

    /**
     * Unsets the "flexDate02" attribute
     */
    public void unsetFlexDate02() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes flexDate02.
            get_store().remove_attribute(FLEXDATE02$56);
        }
    }

    /**
     * Gets the "flexDate03" attribute
     */
    @SuppressWarnings("unused")
	public Calendar getFlexDate03() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(FLEXDATE03$58);
            if (target == null) {
                // Null when flexDate03 is absent.
                return null;
            }
            // Parses flexDate03 into a Calendar.
            return target.getCalendarValue();
        }
    }

    /**
     * Gets (as xml) the "flexDate03" attribute
     */
    @SuppressWarnings("unused")
	public XmlDateTime xgetFlexDate03() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().find_attribute_user(FLEXDATE03$58);
            // Live XmlDateTime for flexDate03, or null.
            return target;
        }
    }

    /**
     * True if has "flexDate03" attribute
     */
    public boolean isSetFlexDate03() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test for flexDate03.
            return get_store().find_attribute_user(FLEXDATE03$58) != null;
        }
    }

    /**
     * Sets the "flexDate03" attribute
     */
    public void setFlexDate03(Calendar flexDate03) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(FLEXDATE03$58);
            if (target == null) {
                // Adds flexDate03 on first use.
                target = (SimpleValue) get_store().add_attribute_user(FLEXDATE03$58);
            }
            // Stores the Calendar as the flexDate03 text.
            target.setCalendarValue(flexDate03);
        }
    }

    /**
     * Sets (as xml) the "flexDate03" attribute
     */
    public void xsetFlexDate03(XmlDateTime flexDate03) {
        synchronized (monitor()) {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().find_attribute_user(FLEXDATE03$58);
            if (target == null) {
                // Creates flexDate03 if missing.
                target = (XmlDateTime) get_store().add_attribute_user(FLEXDATE03$58);
            }
            // Writes the given XmlDateTime into flexDate03.
            target.set(flexDate03);
        }
    }

    /**
     * Unsets the "flexDate03" attribute
     */
    public void unsetFlexDate03() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes flexDate03.
            get_store().remove_attribute(FLEXDATE03$58);
        }
    }

    /**
     * Gets the "flexDate04" attribute
     */
    @SuppressWarnings("unused")
	public Calendar getFlexDate04() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(FLEXDATE04$60);
            if (target == null) {
                // Null when flexDate04 is absent.
                return null;
            }
            // Parses flexDate04 into a Calendar.
            return target.getCalendarValue();
        }
    }

    /**
     * Gets (as xml) the "flexDate04" attribute
     */
    @SuppressWarnings("unused")
	public XmlDateTime xgetFlexDate04() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().find_attribute_user(FLEXDATE04$60);
            // Live XmlDateTime for flexDate04, or null.
            return target;
        }
    }

    /**
     * True if has "flexDate04" attribute
     */
    public boolean isSetFlexDate04() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test for flexDate04.
            return get_store().find_attribute_user(FLEXDATE04$60) != null;
        }
    }

    /**
     * Sets the "flexDate04" attribute
     */
    public void setFlexDate04(Calendar flexDate04) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(FLEXDATE04$60);
            if (target == null) {
                // Adds flexDate04 on first use.
                target = (SimpleValue) get_store().add_attribute_user(FLEXDATE04$60);
            }
            // Stores the Calendar as the flexDate04 text.
            target.setCalendarValue(flexDate04);
        }
    }

    /**
     * Sets (as xml) the "flexDate04" attribute
     */
    public void xsetFlexDate04(XmlDateTime flexDate04) {
        synchronized (monitor()) {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().find_attribute_user(FLEXDATE04$60);
            if (target == null) {
                // Creates flexDate04 if missing.
                target = (XmlDateTime) get_store().add_attribute_user(FLEXDATE04$60);
            }
            // Writes the given XmlDateTime into flexDate04.
            target.set(flexDate04);
        }
    }

    /**
     * Unsets the "flexDate04" attribute
     */
    public void unsetFlexDate04() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes flexDate04.
            get_store().remove_attribute(FLEXDATE04$60);
        }
    }

    /**
     * Gets the "flexDate05" attribute
     */
    @SuppressWarnings("unused")
	public Calendar getFlexDate05() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(FLEXDATE05$62);
            if (target == null) {
                // Null when flexDate05 is absent.
                return null;
            }
            // Parses flexDate05 into a Calendar.
            return target.getCalendarValue();
        }
    }

    /**
     * Gets (as xml) the "flexDate05" attribute
     */
    @SuppressWarnings("unused")
	public XmlDateTime xgetFlexDate05() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().find_attribute_user(FLEXDATE05$62);
            // Live XmlDateTime for flexDate05, or null.
            return target;
        }
    }

    /**
     * True if has "flexDate05" attribute
     */
    public boolean isSetFlexDate05() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test for flexDate05.
            return get_store().find_attribute_user(FLEXDATE05$62) != null;
        }
    }

    /**
     * Sets the "flexDate05" attribute
     */
    public void setFlexDate05(Calendar flexDate05) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(FLEXDATE05$62);
            if (target == null) {
                // Adds flexDate05 on first use.
                target = (SimpleValue) get_store().add_attribute_user(FLEXDATE05$62);
            }
            // Stores the Calendar as the flexDate05 text.
            target.setCalendarValue(flexDate05);
        }
    }

    /**
     * Sets (as xml) the "flexDate05" attribute
     */
    public void xsetFlexDate05(XmlDateTime flexDate05) {
        synchronized (monitor()) {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().find_attribute_user(FLEXDATE05$62);
            if (target == null) {
                // Creates flexDate05 if missing.
                target = (XmlDateTime) get_store().add_attribute_user(FLEXDATE05$62);
            }
            // Writes the given XmlDateTime into flexDate05.
            target.set(flexDate05);
        }
    }

    /**
     * Unsets the "flexDate05" attribute
     */
    public void unsetFlexDate05() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes flexDate05.
            get_store().remove_attribute(FLEXDATE05$62);
        }
    }

    /**
     * Gets the "flexDouble01" attribute
     */
    @SuppressWarnings("unused")
	public double getFlexDouble01() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(FLEXDOUBLE01$64);
            if (target == null) {
                // A missing flexDouble01 reads as 0.0; isSetFlexDouble01 tells it from a stored
                // zero.
                return 0.0;
            }
            // Parses flexDouble01 as a double; "0.75" gives 0.75.
            return target.getDoubleValue();
        }
    }

    /**
     * Gets (as xml) the "flexDouble01" attribute
     */
    @SuppressWarnings("unused")
	public XmlDouble xgetFlexDouble01() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target = null;
            target = (XmlDouble) get_store().find_attribute_user(FLEXDOUBLE01$64);
            // Live XmlDouble for flexDouble01, or null.
            return target;
        }
    }

    /**
     * True if has "flexDouble01" attribute
     */
    public boolean isSetFlexDouble01() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test for flexDouble01.
            return get_store().find_attribute_user(FLEXDOUBLE01$64) != null;
        }
    }

    /**
     * Sets the "flexDouble01" attribute
     */
    public void setFlexDouble01(double flexDouble01) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(FLEXDOUBLE01$64);
            if (target == null) {
                // Adds flexDouble01 on first use.
                target = (SimpleValue) get_store().add_attribute_user(FLEXDOUBLE01$64);
            }
            // Overwrites any earlier flexDouble01 value.
            target.setDoubleValue(flexDouble01);
        }
    }

    /**
     * Sets (as xml) the "flexDouble01" attribute
     */
    public void xsetFlexDouble01(XmlDouble flexDouble01) {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target = null;
            target = (XmlDouble) get_store().find_attribute_user(FLEXDOUBLE01$64);
            if (target == null) {
                // Find-or-create before the XML value is written.
                target = (XmlDouble) get_store().add_attribute_user(FLEXDOUBLE01$64);
            }
            // Writes the given XmlDouble into flexDouble01.
            target.set(flexDouble01);
        }
    }

    /**
     * Unsets the "flexDouble01" attribute
     */
    public void unsetFlexDouble01() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes flexDouble01; the getter then reads 0.0.
            get_store().remove_attribute(FLEXDOUBLE01$64);
        }
    }

    /**
     * Gets the "flexDouble02" attribute
     */
    @SuppressWarnings("unused")
	public double getFlexDouble02() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(FLEXDOUBLE02$66);
            if (target == null) {
                // A missing flexDouble02 reads as 0.0.
                return 0.0;
            }
            // Parses flexDouble02 as a double.
            return target.getDoubleValue();
        }
    }

    /**
     * Gets (as xml) the "flexDouble02" attribute
     */
    @SuppressWarnings("unused")
	public XmlDouble xgetFlexDouble02() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target = null;
            target = (XmlDouble) get_store().find_attribute_user(FLEXDOUBLE02$66);
            // Live XmlDouble for flexDouble02, or null.
            return target;
        }
    }

    /**
     * True if has "flexDouble02" attribute
     */
    public boolean isSetFlexDouble02() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test for flexDouble02.
            return get_store().find_attribute_user(FLEXDOUBLE02$66) != null;
        }
    }

    /**
     * Sets the "flexDouble02" attribute
     */
    public void setFlexDouble02(double flexDouble02) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(FLEXDOUBLE02$66);
            if (target == null) {
                // Adds flexDouble02 on first use.
                target = (SimpleValue) get_store().add_attribute_user(FLEXDOUBLE02$66);
            }
            // Overwrites any earlier flexDouble02 value.
            target.setDoubleValue(flexDouble02);
        }
    }

    /**
     * Sets (as xml) the "flexDouble02" attribute
     */
    public void xsetFlexDouble02(XmlDouble flexDouble02) {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target = null;
            target = (XmlDouble) get_store().find_attribute_user(FLEXDOUBLE02$66);
            if (target == null) {
                // Creates flexDouble02 if missing.
                target = (XmlDouble) get_store().add_attribute_user(FLEXDOUBLE02$66);
            }
            // Writes the given XmlDouble into flexDouble02.
            target.set(flexDouble02);
        }
    }

    /**
     * Unsets the "flexDouble02" attribute
     */
    public void unsetFlexDouble02() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes flexDouble02.
            get_store().remove_attribute(FLEXDOUBLE02$66);
        }
    }

    /**
     * Gets the "flexDouble03" attribute
     */
    @SuppressWarnings("unused")
	public double getFlexDouble03() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(FLEXDOUBLE03$68);
            if (target == null) {
                // A missing flexDouble03 reads as 0.0.
                return 0.0;
            }
            // Parses flexDouble03 as a double.
            return target.getDoubleValue();
        }
    }

    /**
     * Gets (as xml) the "flexDouble03" attribute
     */
    @SuppressWarnings("unused")
	public XmlDouble xgetFlexDouble03() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target = null;
            target = (XmlDouble) get_store().find_attribute_user(FLEXDOUBLE03$68);
            // Live XmlDouble for flexDouble03, or null.
            return target;
        }
    }

    /**
     * True if has "flexDouble03" attribute
     */
    public boolean isSetFlexDouble03() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test for flexDouble03.
            return get_store().find_attribute_user(FLEXDOUBLE03$68) != null;
        }
    }

    /**
     * Sets the "flexDouble03" attribute
     */
    public void setFlexDouble03(double flexDouble03) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(FLEXDOUBLE03$68);
            if (target == null) {
                // Adds flexDouble03 on first use.
                target = (SimpleValue) get_store().add_attribute_user(FLEXDOUBLE03$68);
            }
            // Overwrites any earlier flexDouble03 value.
            target.setDoubleValue(flexDouble03);
        }
    }

    /**
     * Sets (as xml) the "flexDouble03" attribute
     */
    public void xsetFlexDouble03(XmlDouble flexDouble03) {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target = null;
            target = (XmlDouble) get_store().find_attribute_user(FLEXDOUBLE03$68);
            if (target == null) {
                // Creates flexDouble03 if missing.
                target = (XmlDouble) get_store().add_attribute_user(FLEXDOUBLE03$68);
            }
            // Writes the given XmlDouble into flexDouble03.
            target.set(flexDouble03);
        }
    }

    /**
     * Unsets the "flexDouble03" attribute
     */
    public void unsetFlexDouble03() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes flexDouble03.
            get_store().remove_attribute(FLEXDOUBLE03$68);
        }
    }

    /**
     * Gets the "flexDouble04" attribute
     */
    @SuppressWarnings("unused")
	public double getFlexDouble04() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(FLEXDOUBLE04$70);
            if (target == null) {
                // A missing flexDouble04 reads as 0.0.
                return 0.0;
            }
            // Parses flexDouble04 as a double.
            return target.getDoubleValue();
        }
    }

    /**
     * Gets (as xml) the "flexDouble04" attribute
     */
    @SuppressWarnings("unused")
	public XmlDouble xgetFlexDouble04() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target = null;
            target = (XmlDouble) get_store().find_attribute_user(FLEXDOUBLE04$70);
            // Live XmlDouble for flexDouble04, or null.
            return target;
        }
    }

    /**
     * True if has "flexDouble04" attribute
     */
    public boolean isSetFlexDouble04() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test for flexDouble04.
            return get_store().find_attribute_user(FLEXDOUBLE04$70) != null;
        }
    }

    /**
     * Sets the "flexDouble04" attribute
     */
    public void setFlexDouble04(double flexDouble04) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(FLEXDOUBLE04$70);
            if (target == null) {
                // Adds flexDouble04 on first use.
                target = (SimpleValue) get_store().add_attribute_user(FLEXDOUBLE04$70);
            }
            // Overwrites any earlier flexDouble04 value.
            target.setDoubleValue(flexDouble04);
        }
    }

    /**
     * Sets (as xml) the "flexDouble04" attribute
     */
    public void xsetFlexDouble04(XmlDouble flexDouble04) {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target = null;
            target = (XmlDouble) get_store().find_attribute_user(FLEXDOUBLE04$70);
            if (target == null) {
                // Creates flexDouble04 if missing.
                target = (XmlDouble) get_store().add_attribute_user(FLEXDOUBLE04$70);
            }
            // Writes the given XmlDouble into flexDouble04.
            target.set(flexDouble04);
        }
    }

    /**
     * Unsets the "flexDouble04" attribute
     */
    public void unsetFlexDouble04() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes flexDouble04.
            get_store().remove_attribute(FLEXDOUBLE04$70);
        }
    }

    /**
     * Gets the "flexDouble05" attribute
     */
    @SuppressWarnings("unused")
	public double getFlexDouble05() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(FLEXDOUBLE05$72);
            if (target == null) {
                // A missing flexDouble05 reads as 0.0.
                return 0.0;
            }
            // Parses flexDouble05 as a double.
            return target.getDoubleValue();
        }
    }

    /**
     * Gets (as xml) the "flexDouble05" attribute
     */
    @SuppressWarnings("unused")
	public XmlDouble xgetFlexDouble05() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target = null;
            target = (XmlDouble) get_store().find_attribute_user(FLEXDOUBLE05$72);
            // Live XmlDouble for flexDouble05, or null.
            return target;
        }
    }

    /**
     * True if has "flexDouble05" attribute
     */
    public boolean isSetFlexDouble05() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test for flexDouble05.
            return get_store().find_attribute_user(FLEXDOUBLE05$72) != null;
        }
    }

    /**
     * Sets the "flexDouble05" attribute
     */
    public void setFlexDouble05(double flexDouble05) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(FLEXDOUBLE05$72);
            if (target == null) {
                // Adds flexDouble05 on first use.
                target = (SimpleValue) get_store().add_attribute_user(FLEXDOUBLE05$72);
            }
            // Overwrites any earlier flexDouble05 value.
            target.setDoubleValue(flexDouble05);
        }
    }

    /**
     * Sets (as xml) the "flexDouble05" attribute
     */
    public void xsetFlexDouble05(XmlDouble flexDouble05) {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target = null;
            target = (XmlDouble) get_store().find_attribute_user(FLEXDOUBLE05$72);
            if (target == null) {
                // Creates flexDouble05 if missing.
                target = (XmlDouble) get_store().add_attribute_user(FLEXDOUBLE05$72);
            }
            // Writes the given XmlDouble into flexDouble05.
            target.set(flexDouble05);
        }
    }

    /**
     * Unsets the "flexDouble05" attribute
     */
    public void unsetFlexDouble05() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes flexDouble05.
            get_store().remove_attribute(FLEXDOUBLE05$72);
        }
    }

    /**
     * Gets the "complex" attribute
     */
    @SuppressWarnings("unused")
	public String getComplex() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(COMPLEX$74);
            if (target == null) {
                // Null when complex is absent.
                return null;
            }
            // Returns the complex text; complexName is a separate attribute.
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "complex" attribute
     */
    @SuppressWarnings("unused")
	public XmlString xgetComplex() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(COMPLEX$74);
            // Live XmlString for complex, or null.
            return target;
        }
    }

    /**
     * True if has "complex" attribute
     */
    public boolean isSetComplex() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test for complex.
            return get_store().find_attribute_user(COMPLEX$74) != null;
        }
    }

    /**
     * Sets the "complex" attribute
     */
    public void setComplex(String complex) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(COMPLEX$74);
            if (target == null) {
                // Adds complex on first use.
                target = (SimpleValue) get_store().add_attribute_user(COMPLEX$74);
            }
            // Overwrites any earlier complex text.
            target.setStringValue(complex);
        }
    }

    /**
     * Sets (as xml) the "complex" attribute
     */
    public void xsetComplex(XmlString complex) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(COMPLEX$74);
            if (target == null) {
                // Creates complex if missing.
                target = (XmlString) get_store().add_attribute_user(COMPLEX$74);
            }
            // Writes the given XmlString into complex.
            target.set(complex);
        }
    }

    /**
     * Unsets the "complex" attribute
     */
    public void unsetComplex() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes complex; complexName and complexOperator stay as they are.
            get_store().remove_attribute(COMPLEX$74);
        }
    }

    /**
     * Gets the "complexName" attribute
     */
    @SuppressWarnings("unused")
	public String getComplexName() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(COMPLEXNAME$76);
            if (target == null) {
                // Null when complexName is absent.
                return null;
            }
            // Returns the complexName text as stored.
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "complexName" attribute
     */
    @SuppressWarnings("unused")
	public XmlString xgetComplexName() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(COMPLEXNAME$76);
            // Live XmlString for complexName, or null.
            return target;
        }
    }

    /**
     * True if has "complexName" attribute
     */
    public boolean isSetComplexName() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test for complexName.
            return get_store().find_attribute_user(COMPLEXNAME$76) != null;
        }
    }

    /**
     * Sets the "complexName" attribute
     */
    public void setComplexName(String complexName) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(COMPLEXNAME$76);
            if (target == null) {
                // Adds complexName on first use.
                target = (SimpleValue) get_store().add_attribute_user(COMPLEXNAME$76);
            }
            // Overwrites any earlier complexName text.
            target.setStringValue(complexName);
        }
    }

    /**
     * Sets (as xml) the "complexName" attribute
     */
    public void xsetComplexName(XmlString complexName) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(COMPLEXNAME$76);
            if (target == null) {
                // Creates complexName if missing.
                target = (XmlString) get_store().add_attribute_user(COMPLEXNAME$76);
            }
            // Writes the given XmlString into complexName.
            target.set(complexName);
        }
    }

    /**
     * Unsets the "complexName" attribute
     */
    public void unsetComplexName() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes complexName.
            get_store().remove_attribute(COMPLEXNAME$76);
        }
    }

    /**
     * Gets the "changer" attribute
     */
    @SuppressWarnings("unused")
	public String getChanger() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(CHANGER$78);
            if (target == null) {
                // Null when changer is absent.
                return null;
            }
            // Returns the changer text as stored.
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "changer" attribute
     */
    @SuppressWarnings("unused")
	public XmlString xgetChanger() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(CHANGER$78);
            // Live XmlString for changer, or null.
            return target;
        }
    }

    /**
     * True if has "changer" attribute
     */
    public boolean isSetChanger() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test for changer.
            return get_store().find_attribute_user(CHANGER$78) != null;
        }
    }

    /**
     * Sets the "changer" attribute
     */
    public void setChanger(String changer) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(CHANGER$78);
            if (target == null) {
                // Adds changer on first use.
                target = (SimpleValue) get_store().add_attribute_user(CHANGER$78);
            }
            // Overwrites any earlier changer text; changed is not updated along with it.
            target.setStringValue(changer);
        }
    }

    /**
     * Sets (as xml) the "changer" attribute
     */
    public void xsetChanger(XmlString changer) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(CHANGER$78);
            if (target == null) {
                // Creates changer if missing.
                target = (XmlString) get_store().add_attribute_user(CHANGER$78);
            }
            // Writes the given XmlString into changer.
            target.set(changer);
        }
    }

    /**
     * Unsets the "changer" attribute
     */
    public void unsetChanger() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes changer.
            get_store().remove_attribute(CHANGER$78);
        }
    }

    /**
     * Gets the "changed" attribute
     */
    @SuppressWarnings("unused")
	public Calendar getChanged() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(CHANGED$80);
            if (target == null) {
                // Null when changed is absent.
                return null;
            }
            // Parses the changed date-time into a Calendar.
            return target.getCalendarValue();
        }
    }

    /**
     * Gets (as xml) the "changed" attribute
     */
    @SuppressWarnings("unused")
	public XmlDateTime xgetChanged() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().find_attribute_user(CHANGED$80);
            // Live XmlDateTime for changed, or null.
            return target;
        }
    }

    /**
     * True if has "changed" attribute
     */
    public boolean isSetChanged() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test for changed.
            return get_store().find_attribute_user(CHANGED$80) != null;
        }
    }

    /**
     * Sets the "changed" attribute
     */
    public void setChanged(Calendar changed) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(CHANGED$80);
            if (target == null) {
                // Adds changed on first use.
                target = (SimpleValue) get_store().add_attribute_user(CHANGED$80);
            }
            // Stores the Calendar as the changed date-time text.
            target.setCalendarValue(changed);
        }
    }

    /**
     * Sets (as xml) the "changed" attribute
     */
    public void xsetChanged(XmlDateTime changed) {
        synchronized (monitor()) {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().find_attribute_user(CHANGED$80);
            if (target == null) {
                // Creates changed if missing.
                target = (XmlDateTime) get_store().add_attribute_user(CHANGED$80);
            }
            // Writes the given XmlDateTime into changed.
            target.set(changed);
        }
    }

    /**
     * Unsets the "changed" attribute
     */
    public void unsetChanged() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes changed.
            get_store().remove_attribute(CHANGED$80);
        }
    }

    /**
     * Gets the "timeOfDay" attribute
     */
    @SuppressWarnings("unused")
	public Calendar getTimeOfDay() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(TIMEOFDAY$82);
            if (target == null) {
                // Null when timeOfDay is absent.
                return null;
            }
            // Converts the stored time-of-day text into a Calendar, so the getter shares its
            // return type with the date-time attributes.
            return target.getCalendarValue();
        }
    }

    /**
     * Gets (as xml) the "timeOfDay" attribute
     */
    @SuppressWarnings("unused")
	public XmlTime xgetTimeOfDay() {
        synchronized (monitor()) {
            check_orphaned();
            XmlTime target = null;
            target = (XmlTime) get_store().find_attribute_user(TIMEOFDAY$82);
            // Cast to XmlTime rather than XmlDateTime, so the schema must bind timeOfDay to a time
            // type or this throws ClassCastException.
            return target;
        }
    }

    /**
     * True if has "timeOfDay" attribute
     */
    public boolean isSetTimeOfDay() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test for timeOfDay.
            return get_store().find_attribute_user(TIMEOFDAY$82) != null;
        }
    }

    /**
     * Sets the "timeOfDay" attribute
     */
    public void setTimeOfDay(Calendar timeOfDay) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(TIMEOFDAY$82);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(TIMEOFDAY$82);
            }
            // Stores the Calendar in the lexical form of the attribute's time type.
            target.setCalendarValue(timeOfDay);
        }
    }

    /**
     * Sets (as xml) the "timeOfDay" attribute
     */
    public void xsetTimeOfDay(XmlTime timeOfDay) {
        synchronized (monitor()) {
            check_orphaned();
            XmlTime target = null;
            target = (XmlTime) get_store().find_attribute_user(TIMEOFDAY$82);
            if (target == null) {
                // Find-or-create; the new attribute object comes back as an XmlTime.
                target = (XmlTime) get_store().add_attribute_user(TIMEOFDAY$82);
            }
            // Writes the given XmlTime into timeOfDay; xsetTimeOfDay takes XmlTime, not
            // XmlDateTime.
            target.set(timeOfDay);
        }
    }

    /**
     * Unsets the "timeOfDay" attribute
     */
    public void unsetTimeOfDay() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes timeOfDay; the getter then returns null.
            get_store().remove_attribute(TIMEOFDAY$82);
        }
    }

    /**
     * Gets the "LOAFt" attribute
     */
    @SuppressWarnings("unused")
	public double getLOAFt() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(LOAFT$84);
            if (target == null) {
                // A missing LOAFt reads as 0.0.
                return 0.0;
            }
            // Parses LOAFt as a double; it is not derived from LOACm or LOAMt.
            return target.getDoubleValue();
        }
    }

    /**
     * Gets (as xml) the "LOAFt" attribute
     */
    @SuppressWarnings("unused")
	public XmlDouble xgetLOAFt() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target = null;
            target = (XmlDouble) get_store().find_attribute_user(LOAFT$84);
            // Live XmlDouble for LOAFt, or null.
            return target;
        }
    }

    /**
     * True if has "LOAFt" attribute
     */
    public boolean isSetLOAFt() {
        synchronized (monitor()) {
            check_orphaned();
            // Tells LOAFt="0" apart from an absent LOAFt.
            return get_store().find_attribute_user(LOAFT$84) != null;
        }
    }

    /**
     * Sets the "LOAFt" attribute
     */
    public void setLOAFt(double loaft) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(LOAFT$84);
            if (target == null) {
                // Adds LOAFt on first use.
                target = (SimpleValue) get_store().add_attribute_user(LOAFT$84);
            }
            // Stores the given double as the LOAFt text.
            target.setDoubleValue(loaft);
        }
    }

    /**
     * Sets (as xml) the "LOAFt" attribute
     */
    public void xsetLOAFt(XmlDouble loaft) {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target = null;
            target = (XmlDouble) get_store().find_attribute_user(LOAFT$84);
            if (target == null) {
                // Creates LOAFt if missing.
                target = (XmlDouble) get_store().add_attribute_user(LOAFT$84);
            }
            // Writes the given XmlDouble into LOAFt.
            target.set(loaft);
        }
    }

    /**
     * Unsets the "LOAFt" attribute
     */
    public void unsetLOAFt() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes LOAFt.
            get_store().remove_attribute(LOAFT$84);
        }
    }

    /**
     * Gets the "performed" attribute
     */
    @SuppressWarnings("unused")
	public Calendar getPerformed() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(PERFORMED$86);
            if (target == null) {
                // Null when performed is absent.
                return null;
            }
            // Parses the performed date-time into a Calendar.
            return target.getCalendarValue();
        }
    }

    /**
     * Gets (as xml) the "performed" attribute
     */
    @SuppressWarnings("unused")
	public XmlDateTime xgetPerformed() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().find_attribute_user(PERFORMED$86);
            // Live XmlDateTime for performed, or null.
            return target;
        }
    }

    /**
     * True if has "performed" attribute
     */
    public boolean isSetPerformed() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test for performed.
            return get_store().find_attribute_user(PERFORMED$86) != null;
        }
    }

    /**
     * Sets the "performed" attribute
     */
    public void setPerformed(Calendar performed) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(PERFORMED$86);
            if (target == null) {
                // Adds performed on first use.
                target = (SimpleValue) get_store().add_attribute_user(PERFORMED$86);
            }
            // Stores the Calendar as the performed date-time text.
            target.setCalendarValue(performed);
        }
    }

    /**
     * Sets (as xml) the "performed" attribute
     */
    public void xsetPerformed(XmlDateTime performed) {
        synchronized (monitor()) {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().find_attribute_user(PERFORMED$86);
            if (target == null) {
                // Creates performed if missing.
                target = (XmlDateTime) get_store().add_attribute_user(PERFORMED$86);
            }
            // Writes the given XmlDateTime into performed.
            target.set(performed);
        }
    }

    /**
     * Unsets the "performed" attribute
     */
    public void unsetPerformed() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes performed.
            get_store().remove_attribute(PERFORMED$86);
        }
    }

    /**
     * Gets the "status" attribute
     */
    @SuppressWarnings("unused")
	public String getStatus() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(STATUS$88);
            if (target == null) {
                // Null when status is absent.
                return null;
            }
            // Returns the status text; no set of allowed values is enforced here.
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "status" attribute
     */
    @SuppressWarnings("unused")
	public XmlString xgetStatus() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(STATUS$88);
            // Live XmlString for status, or null.
            return target;
        }
    }

    /**
     * True if has "status" attribute
     */
    public boolean isSetStatus() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test for status.
            return get_store().find_attribute_user(STATUS$88) != null;
        }
    }

    /**
     * Sets the "status" attribute
     */
    public void setStatus(String status) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(STATUS$88);
            if (target == null) {
                // Adds status on first use.
                target = (SimpleValue) get_store().add_attribute_user(STATUS$88);
            }
            // Overwrites any earlier status text.
            target.setStringValue(status);
        }
    }

    /**
     * Sets (as xml) the "status" attribute
     */
    public void xsetStatus(XmlString status) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(STATUS$88);
            if (target == null) {
                // Creates status if missing.
                target = (XmlString) get_store().add_attribute_user(STATUS$88);
            }
            // Writes the given XmlString into status.
            target.set(status);
        }
    }

    /**
     * Unsets the "status" attribute
     */
    public void unsetStatus() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes status.
            get_store().remove_attribute(STATUS$88);
        }
    }

    /**
     * Gets the "quantity" attribute
     */
    @SuppressWarnings("unused")
	public double getQuantity() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(QUANTITY$90);
            if (target == null) {
                // A missing quantity reads as 0.0, the same as quantity="0".
                return 0.0;
            }
            // Parses quantity as a double; "2.5" gives 2.5 whatever quantityUnit says.
            return target.getDoubleValue();
        }
    }

    /**
     * Gets (as xml) the "quantity" attribute
     */
    @SuppressWarnings("unused")
	public XmlDouble xgetQuantity() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target = null;
            target = (XmlDouble) get_store().find_attribute_user(QUANTITY$90);
            // Live XmlDouble for quantity, or null.
            return target;
        }
    }

    /**
     * True if has "quantity" attribute
     */
    public boolean isSetQuantity() {
        synchronized (monitor()) {
            check_orphaned();
            // Tells a zero quantity apart from an absent one.
            return get_store().find_attribute_user(QUANTITY$90) != null;
        }
    }

    /**
     * Sets the "quantity" attribute
     */
    public void setQuantity(double quantity) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(QUANTITY$90);
            if (target == null) {
                // Adds quantity on first use.
                target = (SimpleValue) get_store().add_attribute_user(QUANTITY$90);
            }
            // Stores the given double; quantityUnit is not set alongside it.
            target.setDoubleValue(quantity);
        }
    }

    /**
     * Sets (as xml) the "quantity" attribute
     */
    public void xsetQuantity(XmlDouble quantity) {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target = null;
            target = (XmlDouble) get_store().find_attribute_user(QUANTITY$90);
            if (target == null) {
                // Creates quantity if missing.
                target = (XmlDouble) get_store().add_attribute_user(QUANTITY$90);
            }
            // Writes the given XmlDouble into quantity.
            target.set(quantity);
        }
    }

    /**
     * Unsets the "quantity" attribute
     */
    public void unsetQuantity() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes quantity; quantityUnit stays as it is.
            get_store().remove_attribute(QUANTITY$90);
        }
    }

    /**
     * Gets the "quantityUnit" attribute
     */
    @SuppressWarnings("unused")
	public String getQuantityUnit() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(QUANTITYUNIT$92);
            if (target == null) {
                // Null when quantityUnit is absent.
                return null;
            }
            // Returns the quantityUnit text as stored.
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "quantityUnit" attribute
     */
    @SuppressWarnings("unused")
	public XmlString xgetQuantityUnit() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(QUANTITYUNIT$92);
            // Live XmlString for quantityUnit, or null.
            return target;
        }
    }

    /**
     * True if has "quantityUnit" attribute
     */
    public boolean isSetQuantityUnit() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test for quantityUnit.
            return get_store().find_attribute_user(QUANTITYUNIT$92) != null;
        }
    }

    /**
     * Sets the "quantityUnit" attribute
     */
    public void setQuantityUnit(String quantityUnit) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(QUANTITYUNIT$92);
            if (target == null) {
                // Adds quantityUnit on first use.
                target = (SimpleValue) get_store().add_attribute_user(QUANTITYUNIT$92);
            }
            // Overwrites any earlier quantityUnit text.
            target.setStringValue(quantityUnit);
        }
    }

    /**
     * Sets (as xml) the "quantityUnit" attribute
     */
    public void xsetQuantityUnit(XmlString quantityUnit) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(QUANTITYUNIT$92);
            if (target == null) {
                // Creates quantityUnit if missing.
                target = (XmlString) get_store().add_attribute_user(QUANTITYUNIT$92);
            }
            // Writes the given XmlString into quantityUnit.
            target.set(quantityUnit);
        }
    }

    /**
     * Unsets the "quantityUnit" attribute
     */
    public void unsetQuantityUnit() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes quantityUnit.
            get_store().remove_attribute(QUANTITYUNIT$92);
        }
    }

    /**
     * Gets the "vesselVisit" attribute
     */
    @SuppressWarnings("unused")
	public String getVesselVisit() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(VESSELVISIT$94);
            if (target == null) {
                // Null when vesselVisit is absent.
                return null;
            }
            // Returns the vesselVisit text as stored.
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "vesselVisit" attribute
     */
    @SuppressWarnings("unused")
	public XmlString xgetVesselVisit() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(VESSELVISIT$94);
            // Live XmlString for vesselVisit, or null.
            return target;
        }
    }

    /**
     * True if has "vesselVisit" attribute
     */
    public boolean isSetVesselVisit() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test for vesselVisit.
            return get_store().find_attribute_user(VESSELVISIT$94) != null;
        }
    }

    /**
     * Sets the "vesselVisit" attribute
     */
    public void setVesselVisit(String vesselVisit) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(VESSELVISIT$94);
            if (target == null) {
                // Adds vesselVisit on first use.
                target = (SimpleValue) get_store().add_attribute_user(VESSELVISIT$94);
            }
            // Overwrites any earlier vesselVisit text.
            target.setStringValue(vesselVisit);
        }
    }

    /**
     * Sets (as xml) the "vesselVisit" attribute
     */
    public void xsetVesselVisit(XmlString vesselVisit) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(VESSELVISIT$94);
            if (target == null) {
                // Creates vesselVisit if missing.
                target = (XmlString) get_store().add_attribute_user(VESSELVISIT$94);
            }
            // Writes the given XmlString into vesselVisit.
            target.set(vesselVisit);
        }
    }

    /**
     * Unsets the "vesselVisit" attribute
     */
    public void unsetVesselVisit() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes vesselVisit.
            get_store().remove_attribute(VESSELVISIT$94);
        }
    }

    /**
     * Gets the "ATA" attribute
     */
    @SuppressWarnings("unused")
	public Calendar getATA() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(ATA$96);
            if (target == null) {
                // Null when ATA is absent.
                return null;
            }
            // Parses the ATA date-time into a Calendar.
            return target.getCalendarValue();
        }
    }

    /**
     * Gets (as xml) the "ATA" attribute
     */
    @SuppressWarnings("unused")
	public XmlDateTime xgetATA() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().find_attribute_user(ATA$96);
            // Live XmlDateTime for ATA, or null.
            return target;
        }
    }

    /**
     * True if has "ATA" attribute
     */
    public boolean isSetATA() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test for ATA.
            return get_store().find_attribute_user(ATA$96) != null;
        }
    }

    /**
     * Sets the "ATA" attribute
     */
    public void setATA(Calendar ata) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(ATA$96);
            if (target == null) {
                // Adds ATA on first use.
                target = (SimpleValue) get_store().add_attribute_user(ATA$96);
            }
            // Stores the Calendar as the ATA date-time text; ETA is not touched.
            target.setCalendarValue(ata);
        }
    }

    /**
     * Sets (as xml) the "ATA" attribute
     */
    public void xsetATA(XmlDateTime ata) {
        synchronized (monitor()) {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().find_attribute_user(ATA$96);
            if (target == null) {
                // Creates ATA if missing.
                target = (XmlDateTime) get_store().add_attribute_user(ATA$96);
            }
            // Writes the given XmlDateTime into ATA.
            target.set(ata);
        }
    }

    /**
     * Unsets the "ATA" attribute
     */
    public void unsetATA() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes ATA.
            get_store().remove_attribute(ATA$96);
        }
    }

    /**
     * Gets the "ATD" attribute
     */
    @SuppressWarnings("unused")
	public Calendar getATD() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(ATD$98);
            if (target == null) {
                // Null when ATD is absent.
                return null;
            }
            // Parses the ATD date-time into a Calendar.
            return target.getCalendarValue();
        }
    }

    /**
     * Gets (as xml) the "ATD" attribute
     */
    @SuppressWarnings("unused")
	public XmlDateTime xgetATD() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().find_attribute_user(ATD$98);
            // Live XmlDateTime for ATD, or null.
            return target;
        }
    }

    /**
     * True if has "ATD" attribute
     */
    public boolean isSetATD() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test for ATD.
            return get_store().find_attribute_user(ATD$98) != null;
        }
    }

    /**
     * Sets the "ATD" attribute
     */
    public void setATD(Calendar atd) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(ATD$98);
            if (target == null) {
                // Adds ATD on first use.
                target = (SimpleValue) get_store().add_attribute_user(ATD$98);
            }
            // Stores the Calendar as the ATD date-time text; ETD is not touched.
            target.setCalendarValue(atd);
        }
    }

    /**
     * Sets (as xml) the "ATD" attribute
     */
    public void xsetATD(XmlDateTime atd) {
        synchronized (monitor()) {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().find_attribute_user(ATD$98);
            if (target == null) {
                // Creates ATD if missing.
                target = (XmlDateTime) get_store().add_attribute_user(ATD$98);
            }
            // Writes the given XmlDateTime into ATD.
            target.set(atd);
        }
    }

    /**
     * Unsets the "ATD" attribute
     */
    public void unsetATD() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes ATD.
            get_store().remove_attribute(ATD$98);
        }
    }

    /**
     * Gets the "vesselId" attribute
     */
    @SuppressWarnings("unused")
	public String getVesselId() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(VESSELID$100);
            if (target == null) {
                // Null when vesselId is absent.
                return null;
            }
            // Returns the vesselId text as stored.
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "vesselId" attribute
     */
    @SuppressWarnings("unused")
	public XmlString xgetVesselId() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(VESSELID$100);
            // Live XmlString for vesselId, or null.
            return target;
        }
    }

    /**
     * True if has "vesselId" attribute
     */
    public boolean isSetVesselId() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test for vesselId.
            return get_store().find_attribute_user(VESSELID$100) != null;
        }
    }

    /**
     * Sets the "vesselId" attribute
     */
    public void setVesselId(String vesselId) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(VESSELID$100);
            if (target == null) {
                // Adds vesselId on first use.
                target = (SimpleValue) get_store().add_attribute_user(VESSELID$100);
            }
            // Overwrites any earlier vesselId text; vesselName is not updated with it.
            target.setStringValue(vesselId);
        }
    }

    /**
     * Sets (as xml) the "vesselId" attribute
     */
    public void xsetVesselId(XmlString vesselId) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(VESSELID$100);
            if (target == null) {
                // Creates vesselId if missing.
                target = (XmlString) get_store().add_attribute_user(VESSELID$100);
            }
            // Writes the given XmlString into vesselId.
            target.set(vesselId);
        }
    }

    /**
     * Unsets the "vesselId" attribute
     */
    public void unsetVesselId() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes vesselId.
            get_store().remove_attribute(VESSELID$100);
        }
    }

    /**
     * Gets the "vesselName" attribute
     */
    @SuppressWarnings("unused")
	public String getVesselName() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(VESSELNAME$102);
            if (target == null) {
                // Null when vesselName is absent.
                return null;
            }
            // Returns the vesselName text as stored.
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "vesselName" attribute
     */
    @SuppressWarnings("unused")
	public XmlString xgetVesselName() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(VESSELNAME$102);
            // Live XmlString for vesselName, or null.
            return target;
        }
    }

    /**
     * True if has "vesselName" attribute
     */
    public boolean isSetVesselName() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test for vesselName.
            return get_store().find_attribute_user(VESSELNAME$102) != null;
        }
    }

    /**
     * Sets the "vesselName" attribute
     */
    public void setVesselName(String vesselName) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(VESSELNAME$102);
            if (target == null) {
                // Adds vesselName on first use.
                target = (SimpleValue) get_store().add_attribute_user(VESSELNAME$102);
            }
            // Overwrites any earlier vesselName text.
            target.setStringValue(vesselName);
        }
    }

    /**
     * Sets (as xml) the "vesselName" attribute
     */
    public void xsetVesselName(XmlString vesselName) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(VESSELNAME$102);
            if (target == null) {
                // Creates vesselName if missing.
                target = (XmlString) get_store().add_attribute_user(VESSELNAME$102);
            }
            // Writes the given XmlString into vesselName.
            target.set(vesselName);
        }
    }

    /**
     * Unsets the "vesselName" attribute
     */
    public void unsetVesselName() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes vesselName.
            get_store().remove_attribute(VESSELNAME$102);
        }
    }

    /**
     * Gets the "vesselType" attribute
     */
    @SuppressWarnings("unused")
	public String getVesselType() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(VESSELTYPE$104);
            if (target == null) {
                // Null when vesselType is absent.
                return null;
            }
            // Returns the vesselType text as stored.
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "vesselType" attribute
     */
    @SuppressWarnings("unused")
	public XmlString xgetVesselType() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(VESSELTYPE$104);
            // Live XmlString for vesselType, or null.
            return target;
        }
    }

    /**
     * True if has "vesselType" attribute
     */
    public boolean isSetVesselType() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test for vesselType.
            return get_store().find_attribute_user(VESSELTYPE$104) != null;
        }
    }

    /**
     * Sets the "vesselType" attribute
     */
    public void setVesselType(String vesselType) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(VESSELTYPE$104);
            if (target == null) {
                // Adds vesselType on first use.
                target = (SimpleValue) get_store().add_attribute_user(VESSELTYPE$104);
            }
            // Overwrites any earlier vesselType text.
            target.setStringValue(vesselType);
        }
    }

    /**
     * Sets (as xml) the "vesselType" attribute
     */
    public void xsetVesselType(XmlString vesselType) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(VESSELTYPE$104);
            if (target == null) {
                // Creates vesselType if missing.
                target = (XmlString) get_store().add_attribute_user(VESSELTYPE$104);
            }
            // Writes the given XmlString into vesselType.
            target.set(vesselType);
        }
    }

    /**
     * Unsets the "vesselType" attribute
     */
    public void unsetVesselType() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes vesselType.
            get_store().remove_attribute(VESSELTYPE$104);
        }
    }

    /**
     * Gets the "vesselClass" attribute
     */
    @SuppressWarnings("unused")
	public String getVesselClass() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(VESSELCLASS$106);
            if (target == null) {
                // Null when vesselClass is absent.
                return null;
            }
            // Returns the vesselClass text as stored.
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "vesselClass" attribute
     */
    @SuppressWarnings("unused")
	public XmlString xgetVesselClass() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(VESSELCLASS$106);
            // Live XmlString for vesselClass, or null.
            return target;
        }
    }

    /**
     * True if has "vesselClass" attribute
     */
    public boolean isSetVesselClass() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test for vesselClass.
            return get_store().find_attribute_user(VESSELCLASS$106) != null;
        }
    }

    /**
     * Sets the "vesselClass" attribute
     */
    public void setVesselClass(String vesselClass) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(VESSELCLASS$106);
            if (target == null) {
                // Adds vesselClass on first use.
                target = (SimpleValue) get_store().add_attribute_user(VESSELCLASS$106);
            }
            // Overwrites any earlier vesselClass text.
            target.setStringValue(vesselClass);
        }
    }

    /**
     * Sets (as xml) the "vesselClass" attribute
     */
    public void xsetVesselClass(XmlString vesselClass) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(VESSELCLASS$106);
            if (target == null) {
                // Creates vesselClass if missing.
                target = (XmlString) get_store().add_attribute_user(VESSELCLASS$106);
            }
            // Writes the given XmlString into vesselClass.
            target.set(vesselClass);
        }
    }

    /**
     * Unsets the "vesselClass" attribute
     */
    public void unsetVesselClass() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes vesselClass.
            get_store().remove_attribute(VESSELCLASS$106);
        }
    }

    /**
     * Gets the "vesselOperatorId" attribute
     */
    @SuppressWarnings("unused")
	public String getVesselOperatorId() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(VESSELOPERATORID$108);
            if (target == null) {
                // Null when vesselOperatorId is absent.
                return null;
            }
            // Returns the vesselOperatorId text as stored.
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "vesselOperatorId" attribute
     */
    @SuppressWarnings("unused")
	public XmlString xgetVesselOperatorId() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(VESSELOPERATORID$108);
            // Live XmlString for vesselOperatorId, or null.
            return target;
        }
    }

    /**
     * True if has "vesselOperatorId" attribute
     */
    public boolean isSetVesselOperatorId() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test for vesselOperatorId.
            return get_store().find_attribute_user(VESSELOPERATORID$108) != null;
        }
    }

    /**
     * Sets the "vesselOperatorId" attribute
     */
    public void setVesselOperatorId(String vesselOperatorId) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(VESSELOPERATORID$108);
            if (target == null) {
                // Adds vesselOperatorId on first use.
                target = (SimpleValue) get_store().add_attribute_user(VESSELOPERATORID$108);
            }
            // Overwrites any earlier vesselOperatorId; vesselOperatorName is separate.
            target.setStringValue(vesselOperatorId);
        }
    }

    /**
     * Sets (as xml) the "vesselOperatorId" attribute
     */
    public void xsetVesselOperatorId(XmlString vesselOperatorId) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(VESSELOPERATORID$108);
            if (target == null) {
                // Creates vesselOperatorId if missing.
                target = (XmlString) get_store().add_attribute_user(VESSELOPERATORID$108);
            }
            // Writes the given XmlString into vesselOperatorId.
            target.set(vesselOperatorId);
        }
    }

    /**
     * Unsets the "vesselOperatorId" attribute
     */
    public void unsetVesselOperatorId() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes vesselOperatorId.
            get_store().remove_attribute(VESSELOPERATORID$108);
        }
    }

    /**
     * Gets the "vesselOperatorName" attribute
     */
    @SuppressWarnings("unused")
	public String getVesselOperatorName() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(VESSELOPERATORNAME$110);
            if (target == null) {
                // Null when vesselOperatorName is absent.
                return null;
            }
            // Returns the vesselOperatorName text as stored.
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "vesselOperatorName" attribute
     */
    @SuppressWarnings("unused")
	public XmlString xgetVesselOperatorName() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(VESSELOPERATORNAME$110);
            // Live XmlString for vesselOperatorName, or null.
            return target;
        }
    }

    /**
     * True if has "vesselOperatorName" attribute
     */
    public boolean isSetVesselOperatorName() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test for vesselOperatorName.
            return get_store().find_attribute_user(VESSELOPERATORNAME$110) != null;
        }
    }

    /**
     * Sets the "vesselOperatorName" attribute
     */
    public void setVesselOperatorName(String vesselOperatorName) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(VESSELOPERATORNAME$110);
            if (target == null) {
                // Adds vesselOperatorName on first use.
                target = (SimpleValue) get_store().add_attribute_user(VESSELOPERATORNAME$110);
            }
            // Overwrites any earlier vesselOperatorName text.
            target.setStringValue(vesselOperatorName);
        }
    }

    /**
     * Sets (as xml) the "vesselOperatorName" attribute
     */
    public void xsetVesselOperatorName(XmlString vesselOperatorName) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(VESSELOPERATORNAME$110);
            if (target == null) {
                // Creates vesselOperatorName if missing.
                target = (XmlString) get_store().add_attribute_user(VESSELOPERATORNAME$110);
            }
            // Writes the given XmlString into vesselOperatorName.
            target.set(vesselOperatorName);
        }
    }

    /**
     * Unsets the "vesselOperatorName" attribute
     */
    public void unsetVesselOperatorName() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes vesselOperatorName.
            get_store().remove_attribute(VESSELOPERATORNAME$110);
        }
    }

    /**
     * Gets the "ibVoyageNbr" attribute
     */
    @SuppressWarnings("unused")
	public String getIbVoyageNbr() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(IBVOYAGENBR$112);
            if (target == null) {
                // Null when ibVoyageNbr is absent.
                return null;
            }
            // Returned as text, so "0042" stays "0042" rather than becoming 42.
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "ibVoyageNbr" attribute
     */
    @SuppressWarnings("unused")
	public XmlString xgetIbVoyageNbr() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(IBVOYAGENBR$112);
            // Live XmlString for ibVoyageNbr, or null.
            return target;
        }
    }

    /**
     * True if has "ibVoyageNbr" attribute
     */
    public boolean isSetIbVoyageNbr() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test for ibVoyageNbr.
            return get_store().find_attribute_user(IBVOYAGENBR$112) != null;
        }
    }

    /**
     * Sets the "ibVoyageNbr" attribute
     */
    public void setIbVoyageNbr(String ibVoyageNbr) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(IBVOYAGENBR$112);
            if (target == null) {
                // Adds ibVoyageNbr on first use.
                target = (SimpleValue) get_store().add_attribute_user(IBVOYAGENBR$112);
            }
            // Overwrites any earlier ibVoyageNbr; obVoyageNbr is separate.
            target.setStringValue(ibVoyageNbr);
        }
    }

    /**
     * Sets (as xml) the "ibVoyageNbr" attribute
     */
    public void xsetIbVoyageNbr(XmlString ibVoyageNbr) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(IBVOYAGENBR$112);
            if (target == null) {
                // Creates ibVoyageNbr if missing.
                target = (XmlString) get_store().add_attribute_user(IBVOYAGENBR$112);
            }
            // Writes the given XmlString into ibVoyageNbr.
            target.set(ibVoyageNbr);
        }
    }

    /**
     * Unsets the "ibVoyageNbr" attribute
     */
    public void unsetIbVoyageNbr() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes ibVoyageNbr.
            get_store().remove_attribute(IBVOYAGENBR$112);
        }
    }

    /**
     * Gets the "ibCallNbr" attribute
     */
    @SuppressWarnings("unused")
	public String getIbCallNbr() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(IBCALLNBR$114);
            if (target == null) {
                // Null when ibCallNbr is absent.
                return null;
            }
            // Returns the ibCallNbr text as stored.
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "ibCallNbr" attribute
     */
    @SuppressWarnings("unused")
	public XmlString xgetIbCallNbr() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(IBCALLNBR$114);
            // Live XmlString for ibCallNbr, or null.
            return target;
        }
    }

    /**
     * True if has "ibCallNbr" attribute
     */
    public boolean isSetIbCallNbr() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test for ibCallNbr.
            return get_store().find_attribute_user(IBCALLNBR$114) != null;
        }
    }

    /**
     * Sets the "ibCallNbr" attribute
     */
    public void setIbCallNbr(String ibCallNbr) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(IBCALLNBR$114);
            if (target == null) {
                // Adds ibCallNbr on first use.
                target = (SimpleValue) get_store().add_attribute_user(IBCALLNBR$114);
            }
            // Overwrites any earlier ibCallNbr text.
            target.setStringValue(ibCallNbr);
        }
    }

    /**
     * Sets (as xml) the "ibCallNbr" attribute
     */
    public void xsetIbCallNbr(XmlString ibCallNbr) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(IBCALLNBR$114);
            if (target == null) {
                // Creates ibCallNbr if missing.
                target = (XmlString) get_store().add_attribute_user(IBCALLNBR$114);
            }
            // Writes the given XmlString into ibCallNbr.
            target.set(ibCallNbr);
        }
    }

    /**
     * Unsets the "ibCallNbr" attribute
     */
    public void unsetIbCallNbr() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes ibCallNbr.
            get_store().remove_attribute(IBCALLNBR$114);
        }
    }

    /**
     * Gets the "obVoyageNbr" attribute
     */
    @SuppressWarnings("unused")
	public String getObVoyageNbr() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(OBVOYAGENBR$116);
            if (target == null) {
                // Null when obVoyageNbr is absent.
                return null;
            }
            // Returns the obVoyageNbr text as stored.
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "obVoyageNbr" attribute
     */
    @SuppressWarnings("unused")
	public XmlString xgetObVoyageNbr() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(OBVOYAGENBR$116);
            // Live XmlString for obVoyageNbr, or null.
            return target;
        }
    }

    /**
     * True if has "obVoyageNbr" attribute
     */
    public boolean isSetObVoyageNbr() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test for obVoyageNbr.
            return get_store().find_attribute_user(OBVOYAGENBR$116) != null;
        }
    }

    /**
     * Sets the "obVoyageNbr" attribute
     */
    public void setObVoyageNbr(String obVoyageNbr) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(OBVOYAGENBR$116);
            if (target == null) {
                // Adds obVoyageNbr on first use.
                target = (SimpleValue) get_store().add_attribute_user(OBVOYAGENBR$116);
            }
            // Overwrites any earlier obVoyageNbr text.
            target.setStringValue(obVoyageNbr);
        }
    }

    /**
     * Sets (as xml) the "obVoyageNbr" attribute
     */
    public void xsetObVoyageNbr(XmlString obVoyageNbr) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(OBVOYAGENBR$116);
            if (target == null) {
                // Creates obVoyageNbr if missing.
                target = (XmlString) get_store().add_attribute_user(OBVOYAGENBR$116);
            }
            // Writes the given XmlString into obVoyageNbr.
            target.set(obVoyageNbr);
        }
    }

    /**
     * Unsets the "obVoyageNbr" attribute
     */
    public void unsetObVoyageNbr() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes obVoyageNbr.
            get_store().remove_attribute(OBVOYAGENBR$116);
        }
    }

    /**
     * Gets the "obCallNbr" attribute
     */
    @SuppressWarnings("unused")
	public String getObCallNbr() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(OBCALLNBR$118);
            if (target == null) {
                // Null when obCallNbr is absent.
                return null;
            }
            // Returns the obCallNbr text as stored.
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "obCallNbr" attribute
     */
    @SuppressWarnings("unused")
	public XmlString xgetObCallNbr() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(OBCALLNBR$118);
            // Live XmlString for obCallNbr, or null.
            return target;
        }
    }

    /**
     * True if has "obCallNbr" attribute
     */
    public boolean isSetObCallNbr() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test for obCallNbr.
            return get_store().find_attribute_user(OBCALLNBR$118) != null;
        }
    }

    /**
     * Sets the "obCallNbr" attribute
     */
    public void setObCallNbr(String obCallNbr) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(OBCALLNBR$118);
            if (target == null) {
                // Adds obCallNbr on first use.
                target = (SimpleValue) get_store().add_attribute_user(OBCALLNBR$118);
            }
            // Overwrites any earlier obCallNbr text.
            target.setStringValue(obCallNbr);
        }
    }

    /**
     * Sets (as xml) the "obCallNbr" attribute
     */
    public void xsetObCallNbr(XmlString obCallNbr) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(OBCALLNBR$118);
            if (target == null) {
                // Creates obCallNbr if missing.
                target = (XmlString) get_store().add_attribute_user(OBCALLNBR$118);
            }
            // Writes the given XmlString into obCallNbr.
            target.set(obCallNbr);
        }
    }

    /**
     * Unsets the "obCallNbr" attribute
     */
    public void unsetObCallNbr() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes obCallNbr.
            get_store().remove_attribute(OBCALLNBR$118);
        }
    }

    /**
     * Gets the "serviceId" attribute
     */
    @SuppressWarnings("unused")
	public String getServiceId() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(SERVICEID$120);
            if (target == null) {
                // Null when serviceId is absent.
                return null;
            }
            // Returns the serviceId text as stored.
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "serviceId" attribute
     */
    @SuppressWarnings("unused")
	public XmlString xgetServiceId() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(SERVICEID$120);
            // Live XmlString for serviceId, or null.
            return target;
        }
    }

    /**
     * True if has "serviceId" attribute
     */
    public boolean isSetServiceId() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test for serviceId.
            return get_store().find_attribute_user(SERVICEID$120) != null;
        }
    }

    /**
     * Sets the "serviceId" attribute
     */
    public void setServiceId(String serviceId) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(SERVICEID$120);
            if (target == null) {
                // Adds serviceId on first use.
                target = (SimpleValue) get_store().add_attribute_user(SERVICEID$120);
            }
            // Overwrites any earlier serviceId text.
            target.setStringValue(serviceId);
        }
    }

    /**
     * Sets (as xml) the "serviceId" attribute
     */
    public void xsetServiceId(XmlString serviceId) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(SERVICEID$120);
            if (target == null) {
                // Creates serviceId if missing.
                target = (XmlString) get_store().add_attribute_user(SERVICEID$120);
            }
            // Writes the given XmlString into serviceId.
            target.set(serviceId);
        }
    }

    /**
     * Unsets the "serviceId" attribute
     */
    public void unsetServiceId() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes serviceId.
            get_store().remove_attribute(SERVICEID$120);
        }
    }

    /**
     * Gets the "LOAMt" attribute
     */
    @SuppressWarnings("unused")
	public double getLOAMt() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(LOAMT$122);
            if (target == null) {
                // A missing LOAMt reads as 0.0.
                return 0.0;
            }
            // Parses LOAMt as a double; nothing here converts it from LOACm or LOAFt.
            return target.getDoubleValue();
        }
    }

    /**
     * Gets (as xml) the "LOAMt" attribute
     */
    @SuppressWarnings("unused")
	public XmlDouble xgetLOAMt() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target = null;
            target = (XmlDouble) get_store().find_attribute_user(LOAMT$122);
            // Live XmlDouble for LOAMt, or null.
            return target;
        }
    }

    /**
     * True if has "LOAMt" attribute
     */
    public boolean isSetLOAMt() {
        synchronized (monitor()) {
            check_orphaned();
            // Tells LOAMt="0" apart from an absent LOAMt.
            return get_store().find_attribute_user(LOAMT$122) != null;
        }
    }

    /**
     * Sets the "LOAMt" attribute
     */
    public void setLOAMt(double loamt) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(LOAMT$122);
            if (target == null) {
                // Adds LOAMt on first use.
                target = (SimpleValue) get_store().add_attribute_user(LOAMT$122);
            }
            // Stores the given double as the LOAMt text.
            target.setDoubleValue(loamt);
        }
    }

    /**
     * Sets (as xml) the "LOAMt" attribute
     */
    public void xsetLOAMt(XmlDouble loamt) {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target = null;
            target = (XmlDouble) get_store().find_attribute_user(LOAMT$122);
            if (target == null) {
                // Creates LOAMt if missing.
                target = (XmlDouble) get_store().add_attribute_user(LOAMT$122);
            }
            // Writes the given XmlDouble into LOAMt.
            target.set(loamt);
        }
    }

    /**
     * Unsets the "LOAMt" attribute
     */
    public void unsetLOAMt() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes LOAMt.
            get_store().remove_attribute(LOAMT$122);
        }
    }

    /**
     * Gets the "beamMt" attribute
     */
    @SuppressWarnings("unused")
	public double getBeamMt() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(BEAMMT$124);
            if (target == null) {
                // A missing beamMt reads as 0.0.
                return 0.0;
            }
            // Parses beamMt as a double.
            return target.getDoubleValue();
        }
    }

    /**
     * Gets (as xml) the "beamMt" attribute
     */
    @SuppressWarnings("unused")
	public XmlDouble xgetBeamMt() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target = null;
            target = (XmlDouble) get_store().find_attribute_user(BEAMMT$124);
            // Live XmlDouble for beamMt, or null.
            return target;
        }
    }

    /**
     * True if has "beamMt" attribute
     */
    public boolean isSetBeamMt() {
        synchronized (monitor()) {
            check_orphaned();
            // Tells beamMt="0" apart from an absent beamMt.
            return get_store().find_attribute_user(BEAMMT$124) != null;
        }
    }

    /**
     * Sets the "beamMt" attribute
     */
    public void setBeamMt(double beamMt) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(BEAMMT$124);
            if (target == null) {
                // Adds beamMt on first use.
                target = (SimpleValue) get_store().add_attribute_user(BEAMMT$124);
            }
            // Stores the given double; beamCm and beamFt are left as they are.
            target.setDoubleValue(beamMt);
        }
    }

    /**
     * Sets (as xml) the "beamMt" attribute
     */
    public void xsetBeamMt(XmlDouble beamMt) {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target = null;
            target = (XmlDouble) get_store().find_attribute_user(BEAMMT$124);
            if (target == null) {
                // Creates beamMt if missing.
                target = (XmlDouble) get_store().add_attribute_user(BEAMMT$124);
            }
            // Writes the given XmlDouble into beamMt.
            target.set(beamMt);
        }
    }

    /**
     * Unsets the "beamMt" attribute
     */
    public void unsetBeamMt() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes beamMt.
            get_store().remove_attribute(BEAMMT$124);
        }
    }

    /**
     * Gets the "revenueTons" attribute
     */
    @SuppressWarnings("unused")
	public double getRevenueTons() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(REVENUETONS$126);
            if (target == null) {
                // A missing revenueTons reads as 0.0.
                return 0.0;
            }
            // Parses revenueTons as a double.
            return target.getDoubleValue();
        }
    }

    /**
     * Gets (as xml) the "revenueTons" attribute
     */
    @SuppressWarnings("unused")
	public XmlDouble xgetRevenueTons() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target = null;
            target = (XmlDouble) get_store().find_attribute_user(REVENUETONS$126);
            // Live XmlDouble for revenueTons, or null.
            return target;
        }
    }

    /**
     * True if has "revenueTons" attribute
     */
    public boolean isSetRevenueTons() {
        synchronized (monitor()) {
            check_orphaned();
            // Tells a zero revenueTons apart from an absent one.
            return get_store().find_attribute_user(REVENUETONS$126) != null;
        }
    }

    /**
     * Sets the "revenueTons" attribute
     */
    public void setRevenueTons(double revenueTons) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(REVENUETONS$126);
            if (target == null) {
                // Adds revenueTons on first use.
                target = (SimpleValue) get_store().add_attribute_user(REVENUETONS$126);
            }
            // Stores the given double; grossRevenueTons is not recalculated.
            target.setDoubleValue(revenueTons);
        }
    }

    /**
     * Sets (as xml) the "revenueTons" attribute
     */
    public void xsetRevenueTons(XmlDouble revenueTons) {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target = null;
            target = (XmlDouble) get_store().find_attribute_user(REVENUETONS$126);
            if (target == null) {
                // Creates revenueTons if missing.
                target = (XmlDouble) get_store().add_attribute_user(REVENUETONS$126);
            }
            // Writes the given XmlDouble into revenueTons.
            target.set(revenueTons);
        }
    }

    /**
     * Unsets the "revenueTons" attribute
     */
    public void unsetRevenueTons() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes revenueTons.
            get_store().remove_attribute(REVENUETONS$126);
        }
    }

    /**
     * Gets the "grossRevenueTons" attribute
     */
    @SuppressWarnings("unused")
	public double getGrossRevenueTons() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(GROSSREVENUETONS$128);
            if (target == null) {
                // A missing grossRevenueTons reads as 0.0.
                return 0.0;
            }
            // Parses grossRevenueTons as a double.
            return target.getDoubleValue();
        }
    }

    /**
     * Gets (as xml) the "grossRevenueTons" attribute
     */
    @SuppressWarnings("unused")
	public XmlDouble xgetGrossRevenueTons() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target = null;
            target = (XmlDouble) get_store().find_attribute_user(GROSSREVENUETONS$128);
            // Live XmlDouble for grossRevenueTons, or null.
            return target;
        }
    }

    /**
     * True if has "grossRevenueTons" attribute
     */
    public boolean isSetGrossRevenueTons() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test for grossRevenueTons.
            return get_store().find_attribute_user(GROSSREVENUETONS$128) != null;
        }
    }

    /**
     * Sets the "grossRevenueTons" attribute
     */
    public void setGrossRevenueTons(double grossRevenueTons) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(GROSSREVENUETONS$128);
            if (target == null) {
                // Adds grossRevenueTons on first use.
                target = (SimpleValue) get_store().add_attribute_user(GROSSREVENUETONS$128);
            }
            // Overwrites any earlier grossRevenueTons value.
            target.setDoubleValue(grossRevenueTons);
        }
    }

    /**
     * Sets (as xml) the "grossRevenueTons" attribute
     */
    public void xsetGrossRevenueTons(XmlDouble grossRevenueTons) {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target = null;
            target = (XmlDouble) get_store().find_attribute_user(GROSSREVENUETONS$128);
            if (target == null) {
                // Creates grossRevenueTons if missing.
                target = (XmlDouble) get_store().add_attribute_user(GROSSREVENUETONS$128);
            }
            // Writes the given XmlDouble into grossRevenueTons.
            target.set(grossRevenueTons);
        }
    }

    /**
     * Unsets the "grossRevenueTons" attribute
     */
    public void unsetGrossRevenueTons() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes grossRevenueTons.
            get_store().remove_attribute(GROSSREVENUETONS$128);
        }
    }

    /**
     * Gets the "selfSustaining" attribute
     */
    @SuppressWarnings("unused")
	public boolean getSelfSustaining() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(SELFSUSTAINING$130);
            if (target == null) {
                // A missing selfSustaining reads as false, the same as selfSustaining="false";
                // isSetSelfSustaining tells them apart.
                return false;
            }
            // Reads the schema boolean, so "true" and "1" both give true.
            return target.getBooleanValue();
        }
    }

    /**
     * Gets (as xml) the "selfSustaining" attribute
     */
    @SuppressWarnings("unused")
	public XmlBoolean xgetSelfSustaining() {
        synchronized (monitor()) {
            check_orphaned();
            XmlBoolean target = null;
            target = (XmlBoolean) get_store().find_attribute_user(SELFSUSTAINING$130);
            // Live XmlBoolean for selfSustaining, or null.
            return target;
        }
    }

    /**
     * True if has "selfSustaining" attribute
     */
    public boolean isSetSelfSustaining() {
        synchronized (monitor()) {
            check_orphaned();
            // The only way to tell an explicit false from an absent selfSustaining.
            return get_store().find_attribute_user(SELFSUSTAINING$130) != null;
        }
    }

    /**
     * Sets the "selfSustaining" attribute
     */
    public void setSelfSustaining(boolean selfSustaining) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(SELFSUSTAINING$130);
            if (target == null) {
                // Adds selfSustaining on first use.
                target = (SimpleValue) get_store().add_attribute_user(SELFSUSTAINING$130);
            }
            // Stores the boolean; setSelfSustaining(false) still makes isSetSelfSustaining return
            // true.
            target.setBooleanValue(selfSustaining);
        }
    }

    /**
     * Sets (as xml) the "selfSustaining" attribute
     */
    public void xsetSelfSustaining(XmlBoolean selfSustaining) {
        synchronized (monitor()) {
            check_orphaned();
            XmlBoolean target = null;
            target = (XmlBoolean) get_store().find_attribute_user(SELFSUSTAINING$130);
            if (target == null) {
                // Creates selfSustaining if missing.
                target = (XmlBoolean) get_store().add_attribute_user(SELFSUSTAINING$130);
            }
            // Writes the given XmlBoolean into selfSustaining.
            target.set(selfSustaining);
        }
    }

    /**
     * Unsets the "selfSustaining" attribute
     */
    public void unsetSelfSustaining() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes selfSustaining; the getter then reads false.
            get_store().remove_attribute(SELFSUSTAINING$130);
        }
    }

    /**
     * Gets the "locked" attribute
     */
    @SuppressWarnings("unused")
	public boolean getLocked() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(LOCKED$132);
            if (target == null) {
                // A missing locked reads as false, the same as locked="false".
                return false;
            }
            // Reads the schema boolean, so "1" gives true and "0" gives false.
            return target.getBooleanValue();
        }
    }

    /**
     * Gets (as xml) the "locked" attribute
     */
    @SuppressWarnings("unused")
	public XmlBoolean xgetLocked() {
        synchronized (monitor()) {
            check_orphaned();
            XmlBoolean target = null;
            target = (XmlBoolean) get_store().find_attribute_user(LOCKED$132);
            // Live XmlBoolean for locked, or null.
            return target;
        }
    }

    /**
     * True if has "locked" attribute
     */
    public boolean isSetLocked() {
        synchronized (monitor()) {
            check_orphaned();
            // Tells an explicit locked="false" apart from no locked attribute.
            return get_store().find_attribute_user(LOCKED$132) != null;
        }
    }

    /**
     * Sets the "locked" attribute
     */
    public void setLocked(boolean locked) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(LOCKED$132);
            if (target == null) {
                // Adds locked on first use.
                target = (SimpleValue) get_store().add_attribute_user(LOCKED$132);
            }
            // Stores the boolean; setLocked(true) writes the attribute as a true value.
            target.setBooleanValue(locked);
        }
    }

    /**
     * Sets (as xml) the "locked" attribute
     */
    public void xsetLocked(XmlBoolean locked) {
        synchronized (monitor()) {
            check_orphaned();
            XmlBoolean target = null;
            target = (XmlBoolean) get_store().find_attribute_user(LOCKED$132);
            if (target == null) {
                // Creates locked if missing.
                target = (XmlBoolean) get_store().add_attribute_user(LOCKED$132);
            }
            // Writes the given XmlBoolean into locked.
            target.set(locked);
        }
    }

    /**
     * Unsets the "locked" attribute
     */
    public void unsetLocked() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes locked; getLocked then reads false and isSetLocked false.
            get_store().remove_attribute(LOCKED$132);
        }
    }
}
