/*
 * Reads and writes three optional string attributes of a driver element: license number, card id
 * and phone number. The class also inherits the dynamicFlexFields child element and its accessors
 * from EdiDynamicFlexFieldsImpl. Each attribute has the same six operations: a plain getter, a
 * typed xget, isSet, set, xset and unset. All of them run under monitor() after check_orphaned, so
 * a detached node is refused before the store is touched. Because these are attributes, the store
 * holds at most one of each per element, so lookups take no index and setters only need to find
 * the attribute or add it.
 */
package com.talbero.argo.impl;

import com.talbero.argo.EdiDriver;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;

/**
 * Extending EdiDynamicFlexFieldsImpl instead of the plain complex-content base means a driver
 * element carries the dynamicFlexFields child as well as the attributes below, with those
 * accessors inherited unchanged.
 */
public class EdiDriverImpl extends EdiDynamicFlexFieldsImpl implements EdiDriver {
    private static final long serialVersionUID = 1L;

    /**
     * Attribute names, all in one namespace. The store matches attributes by the full QName, so
     * the namespace and local name must agree with the schema for any lookup to find a value.
     */
    private static final QName LICENSENBR$0 = new QName("http://www.talbero.com/argo", "licenseNbr");
    private static final QName CARDID$2 = new QName("http://www.talbero.com/argo", "cardId");
    private static final QName PHONENBR$4 = new QName("http://www.talbero.com/argo", "phoneNbr");

    public EdiDriverImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Returns null when the attribute is absent. An attribute that is present with an empty value
     * yields an empty string instead.
     */
    public String getLicenseNbr() {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            SimpleValue target2 = (SimpleValue)get_store().find_attribute_user(LICENSENBR$0);
            if (target2 == null) {
                return null;
            }
            return target2.getStringValue();
        }
    }

    /**
     * Hands back the XmlString object the store holds for the attribute, or null when the
     * attribute is absent, for callers that need schema-typed access.
     */
    public XmlString xgetLicenseNbr() {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            XmlString target2 = null;
            target2 = (XmlString)get_store().find_attribute_user(LICENSENBR$0);
            return target2;
        }
    }

    /**
     * Tests presence with a null check on find_attribute_user rather than a count, which is enough
     * because an attribute occurs at most once.
     */
    public boolean isSetLicenseNbr() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(LICENSENBR$0) != null;
        }
    }

    /**
     * add_attribute_user runs only when the attribute is missing, so a second set replaces the
     * value instead of adding a second attribute.
     */
    public void setLicenseNbr(String licenseNbr) {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            SimpleValue target2 = (SimpleValue)get_store().find_attribute_user(LICENSENBR$0);
            if (target2 == null) {
                target2 = (SimpleValue)get_store().add_attribute_user(LICENSENBR$0);
            }
            target2.setStringValue(licenseNbr);
        }
    }

    /**
     * Follows the same find-or-add steps, then set takes the new content from the given XmlString.
     */
    public void xsetLicenseNbr(XmlString licenseNbr) {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            XmlString target2 = null;
            target2 = (XmlString)get_store().find_attribute_user(LICENSENBR$0);
            if (target2 == null) {
                target2 = (XmlString)get_store().add_attribute_user(LICENSENBR$0);
            }
            target2.set(licenseNbr);
        }
    }

    /**
     * Drops the attribute entirely. Afterwards isSetLicenseNbr returns false and getLicenseNbr
     * returns null.
     */
    public void unsetLicenseNbr() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(LICENSENBR$0);
        }
    }

    /**
     * The card id accessors follow the same pattern as the license number accessors, keyed by
     * CARDID$2.
     */
    public String getCardId() {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            SimpleValue target2 = (SimpleValue)get_store().find_attribute_user(CARDID$2);
            if (target2 == null) {
                return null;
            }
            return target2.getStringValue();
        }
    }

    public XmlString xgetCardId() {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            XmlString target2 = null;
            target2 = (XmlString)get_store().find_attribute_user(CARDID$2);
            return target2;
        }
    }

    public boolean isSetCardId() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(CARDID$2) != null;
        }
    }

    /**
     * Example: setCardId("A1") on an element without the attribute adds it with value A1. A later
     * setCardId("B2") finds that attribute and overwrites it, still leaving exactly one.
     */
    public void setCardId(String cardId) {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            SimpleValue target2 = (SimpleValue)get_store().find_attribute_user(CARDID$2);
            if (target2 == null) {
                target2 = (SimpleValue)get_store().add_attribute_user(CARDID$2);
            }
            target2.setStringValue(cardId);
        }
    }

    public void xsetCardId(XmlString cardId) {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            XmlString target2 = null;
            target2 = (XmlString)get_store().find_attribute_user(CARDID$2);
            if (target2 == null) {
                target2 = (XmlString)get_store().add_attribute_user(CARDID$2);
            }
            target2.set(cardId);
        }
    }

    /**
     * remove_attribute is keyed only by the name, so no index is needed, unlike the element
     * removals elsewhere.
     */
    public void unsetCardId() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(CARDID$2);
        }
    }

    /**
     * The phone number accessors repeat the find, add-if-missing and remove steps used for the two
     * attributes above.
     */
    public String getPhoneNbr() {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            SimpleValue target2 = (SimpleValue)get_store().find_attribute_user(PHONENBR$4);
            if (target2 == null) {
                return null;
            }
            return target2.getStringValue();
        }
    }

    public XmlString xgetPhoneNbr() {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            XmlString target2 = null;
            target2 = (XmlString)get_store().find_attribute_user(PHONENBR$4);
            return target2;
        }
    }

    public boolean isSetPhoneNbr() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(PHONENBR$4) != null;
        }
    }

    public void setPhoneNbr(String phoneNbr) {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            SimpleValue target2 = (SimpleValue)get_store().find_attribute_user(PHONENBR$4);
            if (target2 == null) {
                target2 = (SimpleValue)get_store().add_attribute_user(PHONENBR$4);
            }
            target2.setStringValue(phoneNbr);
        }
    }

    /**
     * Typed setter: after the same find-or-add, set copies in the content of the given XmlString.
     */
    public void xsetPhoneNbr(XmlString phoneNbr) {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            XmlString target2 = null;
            target2 = (XmlString)get_store().find_attribute_user(PHONENBR$4);
            if (target2 == null) {
                target2 = (XmlString)get_store().add_attribute_user(PHONENBR$4);
            }
            target2.set(phoneNbr);
        }
    }

    public void unsetPhoneNbr() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(PHONENBR$4);
        }
    }
}
