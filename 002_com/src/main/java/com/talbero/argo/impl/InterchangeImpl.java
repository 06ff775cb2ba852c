/*
 * Maps an XML element type with ten attributes in the argo namespace onto typed Java accessors,
 * and reads and writes each attribute directly in the XmlBeans store that backs the object. Each
 * attribute gets the same six calls. A get converts the stored value to Java, an xget returns the
 * typed XML object, and an isSet tests presence. A set and an xset create the attribute on first
 * use and overwrite it after that, and an unset deletes it. Every accessor takes the document-wide
 * monitor and checks the object is still attached before it touches the store, so the class keeps
 * no instance state of its own. Date and Time are unions of a calendar value and a string, served
 * by the nested DateImpl and TimeImpl with two member classes each.
 */
package com.talbero.argo.impl;

import com.talbero.argo.Interchange;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.JavaGDateHolderEx;
import org.apache.xmlbeans.impl.values.JavaStringHolderEx;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.apache.xmlbeans.impl.values.XmlUnionImpl;

/**
 * Holds no fields beyond static constants; every attribute value lives in the store returned by
 * get_store(), so two InterchangeImpl views of the same node always see the same data.
 */
public class InterchangeImpl extends XmlComplexContentImpl implements Interchange {
    private static final long serialVersionUID = 1;
    /**
     * Attribute names used as lookup keys in the store; the lookups compare namespace and local
     * part, so editing a name here makes the get calls return null for documents that still use
     * the old attribute name.
     */
    private static final QName INTERCHANGE_NUMBER = new QName("http://www.talbero.com/argo", "InterchangeNumber");
    private static final QName INTERCHANGE_SENDER = new QName("http://www.talbero.com/argo", "InterchangeSender");
    private static final QName INTERCHANGE_SENDER_ID = new QName("http://www.talbero.com/argo", "InterchangeSenderId");
    private static final QName INTERCHANGE_SENDER_QUALIFIER = new QName("http://www.talbero.com/argo", "InterchangeSenderQualifier");
    private static final QName INTERCHANGE_RECEIPIENT = new QName("http://www.talbero.com/argo", "InterchangeReceipient");
    private static final QName INTERCHANGE_RECEIPIENT_ID = new QName("http://www.talbero.com/argo", "InterchangeReceipientId");
    private static final QName INTERCHANGE_RECEIPIENT_QUALIFIER = new QName("http://www.talbero.com/argo", "InterchangeReceipientQualifier");
    private static final QName DATE = new QName("http://www.talbero.com/argo", "Date");
    private static final QName TIME = new QName("http://www.talbero.com/argo", "Time");
    private static final QName AGREEMENT_ID = new QName("http://www.talbero.com/argo", "AgreementId");

    /**
     * The schema type passed here is what the store uses to build attribute objects, and the casts
     * to SimpleValue, XmlString, Interchange.Date and Interchange.Time in the accessors rely on
     * those objects matching it.
     */
    public InterchangeImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Returns the attribute's text, or null when the attribute is absent; an attribute present
     * with empty text gives "" rather than null, which is how callers can tell the two apart.
     */
    public String getInterchangeNumber() {
        // Locking the shared monitor keeps the find and the read as one step, so another thread
        // cannot remove the attribute in between.
        synchronized (this.monitor()) {
            // Runs before any store access so that an object already detached from its document
            // fails at once instead of reading a store it no longer belongs to.
            this.check_orphaned();
            SimpleValue targetValue = null;
            // find_attribute_user returns null when the element carries no such attribute; the
            // cast to SimpleValue holds because the attribute has a simple schema type.
            targetValue = (SimpleValue) this.get_store().find_attribute_user(INTERCHANGE_NUMBER);
            return targetValue == null ? null : targetValue.getStringValue();
        }
    }

    /**
     * Gives the typed XmlString for the attribute instead of a converted Java String, or null when
     * absent; useful when the caller needs XmlBeans validation or the schema type rather than
     * plain text.
     */
    public XmlString xgetInterchangeNumber() {
        synchronized (this.monitor()) {
            this.check_orphaned();
            XmlString targetValue = null;
            targetValue = (XmlString) this.get_store().find_attribute_user(INTERCHANGE_NUMBER);
            return targetValue;
        }
    }

    /**
     * Presence test only: it does not read the value, so it returns true for an attribute whose
     * text is empty, while getInterchangeNumber would then return "".
     */
    public boolean isSetInterchangeNumber() {
        synchronized (this.monitor()) {
            this.check_orphaned();
            return this.get_store().find_attribute_user(INTERCHANGE_NUMBER) != null;
        }
    }

    /**
     * Find-or-create pattern: calling it twice, first with "A1" and then with "B2", leaves one
     * attribute holding "B2", not two attributes, because the second call finds the one added by
     * the first.
     */
    public void setInterchangeNumber(String interchangeNumber) {
        synchronized (this.monitor()) {
            this.check_orphaned();
            SimpleValue targetValue = null;
            targetValue = (SimpleValue) this.get_store().find_attribute_user(INTERCHANGE_NUMBER);
            if (targetValue == null) {
                // Only reached when the attribute is missing; add_attribute_user creates it empty
                // in the store, and the line below then gives it its text.
                targetValue = (SimpleValue) this.get_store().add_attribute_user(INTERCHANGE_NUMBER);
            }

            // The conversion and any type checks happen inside XmlBeans, so a string the
            // attribute's type rejects fails here after the attribute may already have been added.
            targetValue.setStringValue(interchangeNumber);
        }
    }

    /**
     * Same find-or-create order as setInterchangeNumber, but it takes a typed XmlString, for
     * example one read from another document, instead of a Java String.
     */
    public void xsetInterchangeNumber(XmlString interchangeNumber) {
        synchronized (this.monitor()) {
            this.check_orphaned();
            XmlString targetValue = null;
            targetValue = (XmlString) this.get_store().find_attribute_user(INTERCHANGE_NUMBER);
            if (targetValue == null) {
                targetValue = (XmlString) this.get_store().add_attribute_user(INTERCHANGE_NUMBER);
            }

            // set copies the argument's value into the attribute the store owns; the argument
            // object itself is not attached to this document.
            targetValue.set(interchangeNumber);
        }
    }

    /**
     * Removes the attribute from the element; afterwards isSetInterchangeNumber returns false and
     * both getters return null until a set call adds it again.
     */
    public void unsetInterchangeNumber() {
        synchronized (this.monitor()) {
            this.check_orphaned();
            this.get_store().remove_attribute(INTERCHANGE_NUMBER);
        }
    }

    /**
     * Reads the attribute keyed by INTERCHANGE_SENDER; each attribute is looked up on its own, so
     * setting the sender leaves the sender id and qualifier untouched and possibly absent.
     */
    public String getInterchangeSender() {
        synchronized (this.monitor()) {
            this.check_orphaned();
            SimpleValue targetValue = null;
            targetValue = (SimpleValue) this.get_store().find_attribute_user(INTERCHANGE_SENDER);
            return targetValue == null ? null : targetValue.getStringValue();
        }
    }

    /**
     * Typed view of the sender attribute, or null when it is absent.
     */
    public XmlString xgetInterchangeSender() {
        synchronized (this.monitor()) {
            this.check_orphaned();
            XmlString targetValue = null;
            targetValue = (XmlString) this.get_store().find_attribute_user(INTERCHANGE_SENDER);
            return targetValue;
        }
    }

    /**
     * Tests presence only, independent of the attribute's text.
     */
    public boolean isSetInterchangeSender() {
        synchronized (this.monitor()) {
            this.check_orphaned();
            return this.get_store().find_attribute_user(INTERCHANGE_SENDER) != null;
        }
    }

    /**
     * Creates the sender attribute when it is missing, then overwrites its text; the whole find,
     * add and write sequence runs under one lock.
     */
    public void setInterchangeSender(String interchangeSender) {
        synchronized (this.monitor()) {
            this.check_orphaned();
            SimpleValue targetValue = null;
            targetValue = (SimpleValue) this.get_store().find_attribute_user(INTERCHANGE_SENDER);
            if (targetValue == null) {
                targetValue = (SimpleValue) this.get_store().add_attribute_user(INTERCHANGE_SENDER);
            }

            targetValue.setStringValue(interchangeSender);
        }
    }

    /**
     * Copies the typed value's content into the sender attribute, creating the attribute first if
     * needed.
     */
    public void xsetInterchangeSender(XmlString interchangeSender) {
        synchronized (this.monitor()) {
            this.check_orphaned();
            XmlString targetValue = null;
            targetValue = (XmlString) this.get_store().find_attribute_user(INTERCHANGE_SENDER);
            if (targetValue == null) {
                targetValue = (XmlString) this.get_store().add_attribute_user(INTERCHANGE_SENDER);
            }

            targetValue.set(interchangeSender);
        }
    }

    /**
     * Deletes the sender attribute; the other sender attributes stay as they are.
     */
    public void unsetInterchangeSender() {
        synchronized (this.monitor()) {
            this.check_orphaned();
            this.get_store().remove_attribute(INTERCHANGE_SENDER);
        }
    }

    /**
     * Text of the sender id attribute, or null when absent.
     */
    public String getInterchangeSenderId() {
        synchronized (this.monitor()) {
            this.check_orphaned();
            SimpleValue targetValue = null;
            targetValue = (SimpleValue) this.get_store().find_attribute_user(INTERCHANGE_SENDER_ID);
            return targetValue == null ? null : targetValue.getStringValue();
        }
    }

    /**
     * Typed XmlString for the sender id, or null when the attribute is missing.
     */
    public XmlString xgetInterchangeSenderId() {
        synchronized (this.monitor()) {
            this.check_orphaned();
            XmlString targetValue = null;
            targetValue = (XmlString) this.get_store().find_attribute_user(INTERCHANGE_SENDER_ID);
            return targetValue;
        }
    }

    /**
     * True whenever the sender id attribute exists, even with empty text.
     */
    public boolean isSetInterchangeSenderId() {
        synchronized (this.monitor()) {
            this.check_orphaned();
            return this.get_store().find_attribute_user(INTERCHANGE_SENDER_ID) != null;
        }
    }

    /**
     * Adds the sender id attribute on first use; later calls overwrite the same attribute in
     * place.
     */
    public void setInterchangeSenderId(String interchangeSenderId) {
        synchronized (this.monitor()) {
            this.check_orphaned();
            SimpleValue targetValue = null;
            targetValue = (SimpleValue) this.get_store().find_attribute_user(INTERCHANGE_SENDER_ID);
            if (targetValue == null) {
                targetValue = (SimpleValue) this.get_store().add_attribute_user(INTERCHANGE_SENDER_ID);
            }

            targetValue.setStringValue(interchangeSenderId);
        }
    }

    /**
     * Typed counterpart of setInterchangeSenderId; the value is copied, not linked.
     */
    public void xsetInterchangeSenderId(XmlString interchangeSenderId) {
        synchronized (this.monitor()) {
            this.check_orphaned();
            XmlString targetValue = null;
            targetValue = (XmlString) this.get_store().find_attribute_user(INTERCHANGE_SENDER_ID);
            if (targetValue == null) {
                targetValue = (XmlString) this.get_store().add_attribute_user(INTERCHANGE_SENDER_ID);
            }

            targetValue.set(interchangeSenderId);
        }
    }

    /**
     * Removes only the sender id attribute from the element.
     */
    public void unsetInterchangeSenderId() {
        synchronized (this.monitor()) {
            this.check_orphaned();
            this.get_store().remove_attribute(INTERCHANGE_SENDER_ID);
        }
    }

    /**
     * Text of the sender qualifier attribute, or null when it is not present on the element.
     */
    public String getInterchangeSenderQualifier() {
        synchronized (this.monitor()) {
            this.check_orphaned();
            SimpleValue targetValue = null;
            targetValue = (SimpleValue) this.get_store().find_attribute_user(INTERCHANGE_SENDER_QUALIFIER);
            return targetValue == null ? null : targetValue.getStringValue();
        }
    }

    /**
     * Typed view of the sender qualifier; null signals absence, not an empty value.
     */
    public XmlString xgetInterchangeSenderQualifier() {
        synchronized (this.monitor()) {
            this.check_orphaned();
            XmlString targetValue = null;
            targetValue = (XmlString) this.get_store().find_attribute_user(INTERCHANGE_SENDER_QUALIFIER);
            return targetValue;
        }
    }

    /**
     * Presence check for the sender qualifier, with no value conversion.
     */
    public boolean isSetInterchangeSenderQualifier() {
        synchronized (this.monitor()) {
            this.check_orphaned();
            return this.get_store().find_attribute_user(INTERCHANGE_SENDER_QUALIFIER) != null;
        }
    }

    /**
     * Find-or-create write of the qualifier text; if the value is rejected during conversion, the
     * newly added attribute may remain in the store.
     */
    public void setInterchangeSenderQualifier(String interchangeSenderQualifier) {
        synchronized (this.monitor()) {
            this.check_orphaned();
            SimpleValue targetValue = null;
            targetValue = (SimpleValue) this.get_store().find_attribute_user(INTERCHANGE_SENDER_QUALIFIER);
            if (targetValue == null) {
                targetValue = (SimpleValue) this.get_store().add_attribute_user(INTERCHANGE_SENDER_QUALIFIER);
            }

            targetValue.setStringValue(interchangeSenderQualifier);
        }
    }

    /**
     * Copies a typed qualifier value into the element, adding the attribute if needed.
     */
    public void xsetInterchangeSenderQualifier(XmlString interchangeSenderQualifier) {
        synchronized (this.monitor()) {
            this.check_orphaned();
            XmlString targetValue = null;
            targetValue = (XmlString) this.get_store().find_attribute_user(INTERCHANGE_SENDER_QUALIFIER);
            if (targetValue == null) {
                targetValue = (XmlString) this.get_store().add_attribute_user(INTERCHANGE_SENDER_QUALIFIER);
            }

            targetValue.set(interchangeSenderQualifier);
        }
    }

    /**
     * Drops the sender qualifier; a following get returns null.
     */
    public void unsetInterchangeSenderQualifier() {
        synchronized (this.monitor()) {
            this.check_orphaned();
            this.get_store().remove_attribute(INTERCHANGE_SENDER_QUALIFIER);
        }
    }

    /**
     * Text of the recipient attribute, mirroring the sender group but keyed by
     * INTERCHANGE_RECEIPIENT.
     */
    public String getInterchangeReceipient() {
        synchronized (this.monitor()) {
            this.check_orphaned();
            SimpleValue targetValue = null;
            targetValue = (SimpleValue) this.get_store().find_attribute_user(INTERCHANGE_RECEIPIENT);
            return targetValue == null ? null : targetValue.getStringValue();
        }
    }

    /**
     * Typed XmlString for the recipient, or null when it is absent.
     */
    public XmlString xgetInterchangeReceipient() {
        synchronized (this.monitor()) {
            this.check_orphaned();
            XmlString targetValue = null;
            targetValue = (XmlString) this.get_store().find_attribute_user(INTERCHANGE_RECEIPIENT);
            return targetValue;
        }
    }

    /**
     * True when the recipient attribute exists, whatever its text.
     */
    public boolean isSetInterchangeReceipient() {
        synchronized (this.monitor()) {
            this.check_orphaned();
            return this.get_store().find_attribute_user(INTERCHANGE_RECEIPIENT) != null;
        }
    }

    /**
     * Adds the recipient attribute if needed, then writes the text under the same lock.
     */
    public void setInterchangeReceipient(String interchangeReceipient) {
        synchronized (this.monitor()) {
            this.check_orphaned();
            SimpleValue targetValue = null;
            targetValue = (SimpleValue) this.get_store().find_attribute_user(INTERCHANGE_RECEIPIENT);
            if (targetValue == null) {
                targetValue = (SimpleValue) this.get_store().add_attribute_user(INTERCHANGE_RECEIPIENT);
            }

            targetValue.setStringValue(interchangeReceipient);
        }
    }

    /**
     * Copies a typed recipient value into the attribute owned by this element's store.
     */
    public void xsetInterchangeReceipient(XmlString interchangeReceipient) {
        synchronized (this.monitor()) {
            this.check_orphaned();
            XmlString targetValue = null;
            targetValue = (XmlString) this.get_store().find_attribute_user(INTERCHANGE_RECEIPIENT);
            if (targetValue == null) {
                targetValue = (XmlString) this.get_store().add_attribute_user(INTERCHANGE_RECEIPIENT);
            }

            targetValue.set(interchangeReceipient);
        }
    }

    /**
     * Removes the recipient attribute; the recipient id and qualifier are handled separately.
     */
    public void unsetInterchangeReceipient() {
        synchronized (this.monitor()) {
            this.check_orphaned();
            this.get_store().remove_attribute(INTERCHANGE_RECEIPIENT);
        }
    }

    /**
     * Text of the recipient id, or null when absent.
     */
    public String getInterchangeReceipientId() {
        synchronized (this.monitor()) {
            this.check_orphaned();
            SimpleValue targetValue = null;
            targetValue = (SimpleValue) this.get_store().find_attribute_user(INTERCHANGE_RECEIPIENT_ID);
            return targetValue == null ? null : targetValue.getStringValue();
        }
    }

    /**
     * Typed XmlString view of the recipient id.
     */
    public XmlString xgetInterchangeReceipientId() {
        synchronized (this.monitor()) {
            this.check_orphaned();
            XmlString targetValue = null;
            targetValue = (XmlString) this.get_store().find_attribute_user(INTERCHANGE_RECEIPIENT_ID);
            return targetValue;
        }
    }

    /**
     * Presence test for the recipient id.
     */
    public boolean isSetInterchangeReceipientId() {
        synchronized (this.monitor()) {
            this.check_orphaned();
            return this.get_store().find_attribute_user(INTERCHANGE_RECEIPIENT_ID) != null;
        }
    }

    /**
     * Find-or-create write for the recipient id text.
     */
    public void setInterchangeReceipientId(String interchangeReceipientId) {
        synchronized (this.monitor()) {
            this.check_orphaned();
            SimpleValue targetValue = null;
            targetValue = (SimpleValue) this.get_store().find_attribute_user(INTERCHANGE_RECEIPIENT_ID);
            if (targetValue == null) {
                targetValue = (SimpleValue) this.get_store().add_attribute_user(INTERCHANGE_RECEIPIENT_ID);
            }

            targetValue.setStringValue(interchangeReceipientId);
        }
    }

    /**
     * Typed write for the recipient id; the argument's value is copied in.
     */
    public void xsetInterchangeReceipientId(XmlString interchangeReceipientId) {
        synchronized (this.monitor()) {
            this.check_orphaned();
            XmlString targetValue = null;
            targetValue = (XmlString) this.get_store().find_attribute_user(INTERCHANGE_RECEIPIENT_ID);
            if (targetValue == null) {
                targetValue = (XmlString) this.get_store().add_attribute_user(INTERCHANGE_RECEIPIENT_ID);
            }

            targetValue.set(interchangeReceipientId);
        }
    }

    /**
     * Removes the recipient id attribute only.
     */
    public void unsetInterchangeReceipientId() {
        synchronized (this.monitor()) {
            this.check_orphaned();
            this.get_store().remove_attribute(INTERCHANGE_RECEIPIENT_ID);
        }
    }

    /**
     * Text of the recipient qualifier, or null when absent.
     */
    public String getInterchangeReceipientQualifier() {
        synchronized (this.monitor()) {
            this.check_orphaned();
            SimpleValue targetValue = null;
            targetValue = (SimpleValue) this.get_store().find_attribute_user(INTERCHANGE_RECEIPIENT_QUALIFIER);
            return targetValue == null ? null : targetValue.getStringValue();
        }
    }

    /**
     * Typed view of the recipient qualifier, or null.
     */
    public XmlString xgetInterchangeReceipientQualifier() {
        synchronized (this.monitor()) {
            this.check_orphaned();
            XmlString targetValue = null;
            targetValue = (XmlString) this.get_store().find_attribute_user(INTERCHANGE_RECEIPIENT_QUALIFIER);
            return targetValue;
        }
    }

    /**
     * Presence test for the recipient qualifier.
     */
    public boolean isSetInterchangeReceipientQualifier() {
        synchronized (this.monitor()) {
            this.check_orphaned();
            return this.get_store().find_attribute_user(INTERCHANGE_RECEIPIENT_QUALIFIER) != null;
        }
    }

    /**
     * Adds the recipient qualifier if missing, then sets its text.
     */
    public void setInterchangeReceipientQualifier(String interchangeReceipientQualifier) {
        synchronized (this.monitor()) {
            this.check_orphaned();
            SimpleValue targetValue = null;
            targetValue = (SimpleValue) this.get_store().find_attribute_user(INTERCHANGE_RECEIPIENT_QUALIFIER);
            if (targetValue == null) {
                targetValue = (SimpleValue) this.get_store().add_attribute_user(INTERCHANGE_RECEIPIENT_QUALIFIER);
            }

            targetValue.setStringValue(interchangeReceipientQualifier);
        }
    }

    /**
     * Typed write of the recipient qualifier, copying the given value.
     */
    public void xsetInterchangeReceipientQualifier(XmlString interchangeReceipientQualifier) {
        synchronized (this.monitor()) {
            this.check_orphaned();
            XmlString targetValue = null;
            targetValue = (XmlString) this.get_store().find_attribute_user(INTERCHANGE_RECEIPIENT_QUALIFIER);
            if (targetValue == null) {
                targetValue = (XmlString) this.get_store().add_attribute_user(INTERCHANGE_RECEIPIENT_QUALIFIER);
            }

            targetValue.set(interchangeReceipientQualifier);
        }
    }

    /**
     * Removes the recipient qualifier attribute.
     */
    public void unsetInterchangeReceipientQualifier() {
        synchronized (this.monitor()) {
            this.check_orphaned();
            this.get_store().remove_attribute(INTERCHANGE_RECEIPIENT_QUALIFIER);
        }
    }

    /**
     * Unlike the string getters, this returns getObjectValue of a union: the result's runtime
     * class depends on which member, calendar or string, the stored text matched, so callers must
     * check its type before casting.
     */
    public Object getDate() {
        synchronized (this.monitor()) {
            this.check_orphaned();
            SimpleValue targetValue = null;
            targetValue = (SimpleValue) this.get_store().find_attribute_user(DATE);
            return targetValue == null ? null : targetValue.getObjectValue();
        }
    }

    /**
     * Returns the stored attribute as an Interchange.Date union object; the cast holds only
     * because the store builds a DateImpl for this attribute's type.
     */
    public Interchange.Date xgetDate() {
        synchronized (this.monitor()) {
            this.check_orphaned();
            Interchange.Date targetValue = null;
            targetValue = (Interchange.Date) this.get_store().find_attribute_user(DATE);
            return targetValue;
        }
    }

    /**
     * Presence test for the date attribute, with no union resolution.
     */
    public boolean isSetDate() {
        synchronized (this.monitor()) {
            this.check_orphaned();
            return this.get_store().find_attribute_user(DATE) != null;
        }
    }

    /**
     * Takes an Object because the date may be given as either union member; setObjectValue lets
     * the union decide which member the value fits, and a value that neither member accepts is
     * rejected.
     */
    public void setDate(Object date) {
        synchronized (this.monitor()) {
            this.check_orphaned();
            SimpleValue targetValue = null;
            targetValue = (SimpleValue) this.get_store().find_attribute_user(DATE);
            if (targetValue == null) {
                targetValue = (SimpleValue) this.get_store().add_attribute_user(DATE);
            }

            // As with the string setters, a rejected value fails here, after the attribute may
            // already have been added.
            targetValue.setObjectValue(date);
        }
    }

    /**
     * Typed write for the date: it copies another Interchange.Date union value into the attribute,
     * creating the attribute first if it is missing.
     */
    public void xsetDate(Interchange.Date date) {
        synchronized (this.monitor()) {
            this.check_orphaned();
            Interchange.Date targetValue = null;
            targetValue = (Interchange.Date) this.get_store().find_attribute_user(DATE);
            if (targetValue == null) {
                targetValue = (Interchange.Date) this.get_store().add_attribute_user(DATE);
            }

            targetValue.set(date);
        }
    }

    /**
     * Removes the date attribute; getDate then returns null.
     */
    public void unsetDate() {
        synchronized (this.monitor()) {
            this.check_orphaned();
            this.get_store().remove_attribute(DATE);
        }
    }

    /**
     * Same union handling as getDate, so the returned Object may be a calendar value or a String
     * depending on the stored text.
     */
    public Object getTime() {
        synchronized (this.monitor()) {
            this.check_orphaned();
            SimpleValue targetValue = null;
            targetValue = (SimpleValue) this.get_store().find_attribute_user(TIME);
            return targetValue == null ? null : targetValue.getObjectValue();
        }
    }

    /**
     * Typed Interchange.Time view; this cast relies on the store building a TimeImpl for the time
     * attribute.
     */
    public Interchange.Time xgetTime() {
        synchronized (this.monitor()) {
            this.check_orphaned();
            Interchange.Time targetValue = null;
            targetValue = (Interchange.Time) this.get_store().find_attribute_user(TIME);
            return targetValue;
        }
    }

    /**
     * Presence test for the time attribute.
     */
    public boolean isSetTime() {
        synchronized (this.monitor()) {
            this.check_orphaned();
            return this.get_store().find_attribute_user(TIME) != null;
        }
    }

    /**
     * Object-typed setter so that either time member can be written; the union picks the member
     * that accepts the value.
     */
    public void setTime(Object time) {
        synchronized (this.monitor()) {
            this.check_orphaned();
            SimpleValue targetValue = null;
            targetValue = (SimpleValue) this.get_store().find_attribute_user(TIME);
            if (targetValue == null) {
                targetValue = (SimpleValue) this.get_store().add_attribute_user(TIME);
            }

            targetValue.setObjectValue(time);
        }
    }

    /**
     * Copies another Interchange.Time value into the time attribute, adding the attribute when it
     * is absent.
     */
    public void xsetTime(Interchange.Time time) {
        synchronized (this.monitor()) {
            this.check_orphaned();
            Interchange.Time targetValue = null;
            targetValue = (Interchange.Time) this.get_store().find_attribute_user(TIME);
            if (targetValue == null) {
                targetValue = (Interchange.Time) this.get_store().add_attribute_user(TIME);
            }

            targetValue.set(time);
        }
    }

    /**
     * Removes the time attribute.
     */
    public void unsetTime() {
        synchronized (this.monitor()) {
            this.check_orphaned();
            this.get_store().remove_attribute(TIME);
        }
    }

    /**
     * Text of the agreement id, or null when the attribute is absent; a plain string attribute
     * like the sender and recipient ones.
     */
    public String getAgreementId() {
        synchronized (this.monitor()) {
            this.check_orphaned();
            SimpleValue targetValue = null;
            targetValue = (SimpleValue) this.get_store().find_attribute_user(AGREEMENT_ID);
            return targetValue == null ? null : targetValue.getStringValue();
        }
    }

    /**
     * Typed XmlString view of the agreement id.
     */
    public XmlString xgetAgreementId() {
        synchronized (this.monitor()) {
            this.check_orphaned();
            XmlString targetValue = null;
            targetValue = (XmlString) this.get_store().find_attribute_user(AGREEMENT_ID);
            return targetValue;
        }
    }

    /**
     * Presence test for the agreement id.
     */
    public boolean isSetAgreementId() {
        synchronized (this.monitor()) {
            this.check_orphaned();
            return this.get_store().find_attribute_user(AGREEMENT_ID) != null;
        }
    }

    /**
     * Find-or-create write of the agreement id text.
     */
    public void setAgreementId(String agreementId) {
        synchronized (this.monitor()) {
            this.check_orphaned();
            SimpleValue targetValue = null;
            targetValue = (SimpleValue) this.get_store().find_attribute_user(AGREEMENT_ID);
            if (targetValue == null) {
                targetValue = (SimpleValue) this.get_store().add_attribute_user(AGREEMENT_ID);
            }

            targetValue.setStringValue(agreementId);
        }
    }

    /**
     * Typed write of the agreement id, copying the given value.
     */
    public void xsetAgreementId(XmlString agreementId) {
        synchronized (this.monitor()) {
            this.check_orphaned();
            XmlString targetValue = null;
            targetValue = (XmlString) this.get_store().find_attribute_user(AGREEMENT_ID);
            if (targetValue == null) {
                targetValue = (XmlString) this.get_store().add_attribute_user(AGREEMENT_ID);
            }

            targetValue.set(agreementId);
        }
    }

    /**
     * Removes the agreement id attribute.
     */
    public void unsetAgreementId() {
        synchronized (this.monitor()) {
            this.check_orphaned();
            this.get_store().remove_attribute(AGREEMENT_ID);
        }
    }

    /**
     * Union value for the date attribute, whose content is either a calendar value (MemberImpl) or
     * a string (MemberImpl2); implementing both member interfaces lets one instance be used as
     * whichever member its current value matches.
     */
    public static class DateImpl extends XmlUnionImpl implements Interchange.Date, Interchange.Date.Member, Interchange.Date.Member2 {
        private static final long serialVersionUID = 1;

        public DateImpl(SchemaType sType) {
            // false here marks the type as simple content, the case used for an attribute value;
            // the protected constructor lets subclasses pass the flag themselves.
            super(sType, false);
        }

        protected DateImpl(SchemaType sType, boolean complex) {
            super(sType, complex);
        }

        /**
         * Calendar-valued member of the date union, backed by XmlBeans' GDate holder, which parses
         * and validates date-style lexical forms.
         */
        public static class MemberImpl extends JavaGDateHolderEx implements Interchange.Date.Member {
            private static final long serialVersionUID = 1;

            public MemberImpl(SchemaType sType) {
                super(sType, false);
            }

            protected MemberImpl(SchemaType sType, boolean complex) {
                super(sType, complex);
            }
        }

        /**
         * String-valued member of the date union; text that the calendar member rejects can still
         * be held here.
         */
        public static class MemberImpl2 extends JavaStringHolderEx implements Interchange.Date.Member2 {
            private static final long serialVersionUID = 1;

            public MemberImpl2(SchemaType sType) {
                super(sType, false);
            }

            protected MemberImpl2(SchemaType sType, boolean complex) {
                super(sType, complex);
            }
        }
    }

    /**
     * Union value for the time attribute with the same calendar-or-string shape as DateImpl; it
     * implements the Time interfaces instead, so a TimeImpl is not accepted by xsetDate.
     */
    public static class TimeImpl extends XmlUnionImpl implements Interchange.Time, Interchange.Time.Member, Interchange.Time.Member2 {
        private static final long serialVersionUID = 1;

        public TimeImpl(SchemaType sType) {
            super(sType, false);
        }

        protected TimeImpl(SchemaType sType, boolean complex) {
            super(sType, complex);
        }

        /**
         * Calendar-valued member of the time union; the GDate holder also covers time-only lexical
         * forms.
         */
        public static class MemberImpl extends JavaGDateHolderEx implements Interchange.Time.Member {
            private static final long serialVersionUID = 1;

            public MemberImpl(SchemaType sType) {
                super(sType, false);
            }

            protected MemberImpl(SchemaType sType, boolean complex) {
                super(sType, complex);
            }
        }

        /**
         * String-valued member of the time union, holding text kept as plain characters.
         */
        public static class MemberImpl2 extends JavaStringHolderEx implements Interchange.Time.Member2 {
            private static final long serialVersionUID = 1;

            public MemberImpl2(SchemaType sType) {
                super(sType, false);
            }

            protected MemberImpl2(SchemaType sType, boolean complex) {
                super(sType, complex);
            }
        }
    }
}
