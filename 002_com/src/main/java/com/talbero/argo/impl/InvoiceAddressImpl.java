/*
 * Exposes thirteen string attributes of one XML element, all in a single namespace, as Java
 * getters and setters backed by the XMLBeans store rather than by Java fields. Each attribute has
 * six accessors: a String get and set, an XmlString xget and xset, an isSet test and an unset.
 * Every accessor first locks the shared monitor, then calls check_orphaned, and only then reads or
 * changes the store by the attribute's QName. Setters look the attribute up and add it only when
 * missing, so repeated writes through these methods overwrite one attribute instead of adding
 * another.
 */
package com.talbero.argo.impl;

import com.talbero.argo.InvoiceAddress;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML-Bean Impl for InvoiceAddress.
 */
public class InvoiceAddressImpl extends XmlComplexContentImpl
        implements InvoiceAddress {
    /**
     * Fixed serialization version; changing it makes instances serialized under the old value fail
     * to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Attribute names shared by all accessors below. QName equality compares namespace URI and
     * local name, so an attribute with the same local name but no namespace is not found by these
     * lookups.
     */
    private static final QName CONTACTNAME = new QName("http://www.talbero.com/argo", "contactName");
    private static final QName ADDRESSLINE1 = new QName("http://www.talbero.com/argo", "addressLine1");
    private static final QName ADDRESSLINE2 = new QName("http://www.talbero.com/argo", "addressLine2");
    private static final QName ADDRESSLINE3 = new QName("http://www.talbero.com/argo", "addressLine3");
    private static final QName CITY = new QName("http://www.talbero.com/argo", "city");
    private static final QName MAILCODE = new QName("http://www.talbero.com/argo", "mailCode");
    private static final QName COUNTRY = new QName("http://www.talbero.com/argo", "country");
    private static final QName STATE = new QName("http://www.talbero.com/argo", "state");
    private static final QName TELEPHONE = new QName("http://www.talbero.com/argo", "telephone");
    private static final QName FAX = new QName("http://www.talbero.com/argo", "fax");
    private static final QName SMS = new QName("http://www.talbero.com/argo", "sms");
    /**
     * The local name ends in capital URL; matching is case-sensitive, so an attribute spelled
     * webSiteUrl would not be seen here.
     */
    private static final QName WEBSITEURL = new QName("http://www.talbero.com/argo", "webSiteURL");
    private static final QName EMAILADDRESS = new QName("http://www.talbero.com/argo", "emailAddress");

    /**
     * Binds the instance to its schema type, which the XMLBeans runtime uses to decide which
     * attributes and values are valid for this element.
     */
    public InvoiceAddressImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Returns the contactName text, or null when the attribute is absent. A present attribute with
     * empty text yields "" rather than null, so callers can tell the two cases apart.
     */
    @Override
    public String getContactName() {
        // Holding the monitor keeps this read consistent with writers working on the same document
        // from other threads.
        synchronized (monitor()) {
            // Throws if this object has been disconnected from its document, before get_store() is
            // touched.
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(CONTACTNAME);
            return (target == null) ? null : target.getStringValue();
        }
    }

    /**
     * Returns the store's own XmlString for contactName, or null when absent; changes made through
     * the returned object write back into this element.
     */
    @Override
    public XmlString xgetContactName() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(CONTACTNAME);
            return target;
        }
    }

    /**
     * True whenever the attribute exists, whatever its value, so an empty contactName still counts
     * as set.
     */
    @Override
    public boolean isSetContactName() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(CONTACTNAME) != null;
        }
    }

    /**
     * Writes contactName, creating the attribute on first use.
     */
    @Override
    public void setContactName(String contactName) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Find and add run under the same lock as the write, so two threads cannot both add
            // the attribute. Example: the first call finds null and adds it; a second call finds
            // the existing attribute and only replaces its text.
            target = (SimpleValue) get_store().find_attribute_user(CONTACTNAME);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(CONTACTNAME);
            }
            target.setStringValue(contactName);
        }
    }

    /**
     * Typed counterpart of setContactName: the argument's value is set into the attribute's own
     * XmlString, which is added first if missing.
     */
    @Override
    public void xsetContactName(XmlString contactName) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(CONTACTNAME);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(CONTACTNAME);
            }
            target.set(contactName);
        }
    }

    /**
     * After removal, getContactName returns null and isSetContactName returns false until one of
     * the setters adds the attribute again.
     */
    @Override
    public void unsetContactName() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(CONTACTNAME);
        }
    }

    /**
     * Same lookup as getContactName but keyed by addressLine1; null means the attribute is
     * missing, not that its text is empty.
     */
    @Override
    public String getAddressLine1() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(ADDRESSLINE1);
            return (target == null) ? null : target.getStringValue();
        }
    }

    /**
     * Hands back the stored XmlString for addressLine1 itself, or null when absent.
     */
    @Override
    public XmlString xgetAddressLine1() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(ADDRESSLINE1);
            return target;
        }
    }

    @Override
    public boolean isSetAddressLine1() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(ADDRESSLINE1) != null;
        }
    }

    /**
     * Reuses an existing addressLine1 attribute when present; otherwise adds one and then writes
     * the text.
     */
    @Override
    public void setAddressLine1(String addressLine1) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(ADDRESSLINE1);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(ADDRESSLINE1);
            }
            target.setStringValue(addressLine1);
        }
    }

    /**
     * The check for an existing attribute and the add both happen inside the lock, so no other
     * writer can add addressLine1 between them.
     */
    @Override
    public void xsetAddressLine1(XmlString addressLine1) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(ADDRESSLINE1);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(ADDRESSLINE1);
            }
            target.set(addressLine1);
        }
    }

    /**
     * Removes addressLine1; a later setAddressLine1 adds a fresh attribute.
     */
    @Override
    public void unsetAddressLine1() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(ADDRESSLINE1);
        }
    }

    /**
     * Reads addressLine2 through the SimpleValue view, whose getStringValue returns the
     * attribute's text.
     */
    @Override
    public String getAddressLine2() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(ADDRESSLINE2);
            return (target == null) ? null : target.getStringValue();
        }
    }

    @Override
    public XmlString xgetAddressLine2() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(ADDRESSLINE2);
            return target;
        }
    }

    /**
     * Presence test only; the value is neither read nor validated.
     */
    @Override
    public boolean isSetAddressLine2() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(ADDRESSLINE2) != null;
        }
    }

    /**
     * Example: with no addressLine2 present, setAddressLine2("Suite 4") adds the attribute and
     * sets its text; a second call with "Suite 5" finds it and replaces the text.
     */
    @Override
    public void setAddressLine2(String addressLine2) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(ADDRESSLINE2);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(ADDRESSLINE2);
            }
            target.setStringValue(addressLine2);
        }
    }

    @Override
    public void xsetAddressLine2(XmlString addressLine2) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(ADDRESSLINE2);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(ADDRESSLINE2);
            }
            target.set(addressLine2);
        }
    }

    /**
     * Removes only addressLine2; addressLine1 and addressLine3 are separate attributes and stay as
     * they are.
     */
    @Override
    public void unsetAddressLine2() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(ADDRESSLINE2);
        }
    }

    /**
     * Returns null, not "", when addressLine3 is missing.
     */
    @Override
    public String getAddressLine3() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(ADDRESSLINE3);
            return (target == null) ? null : target.getStringValue();
        }
    }

    /**
     * Gives the typed object for addressLine3 so callers can apply XmlString operations such as
     * validate to it.
     */
    @Override
    public XmlString xgetAddressLine3() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(ADDRESSLINE3);
            return target;
        }
    }

    @Override
    public boolean isSetAddressLine3() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(ADDRESSLINE3) != null;
        }
    }

    /**
     * Write path for addressLine3: lock, check_orphaned, find or add, then set the text.
     */
    @Override
    public void setAddressLine3(String addressLine3) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(ADDRESSLINE3);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(ADDRESSLINE3);
            }
            target.setStringValue(addressLine3);
        }
    }

    /**
     * Takes an XmlString instead of a String; its value is set into the stored addressLine3
     * attribute.
     */
    @Override
    public void xsetAddressLine3(XmlString addressLine3) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(ADDRESSLINE3);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(ADDRESSLINE3);
            }
            target.set(addressLine3);
        }
    }

    /**
     * Only unsetting drops addressLine3; the setters keep the attribute present even when given an
     * empty string.
     */
    @Override
    public void unsetAddressLine3() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(ADDRESSLINE3);
        }
    }

    /**
     * Reads city under the monitor so it never observes the attribute in the middle of another
     * thread's write through these accessors.
     */
    @Override
    public String getCity() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(CITY);
            return (target == null) ? null : target.getStringValue();
        }
    }

    @Override
    public XmlString xgetCity() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(CITY);
            return target;
        }
    }

    /**
     * Returns true after setCity or xsetCity, or when the document already carried the attribute,
     * until unsetCity removes it.
     */
    @Override
    public boolean isSetCity() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(CITY) != null;
        }
    }

    /**
     * Example: setCity("Lyon") on an element lacking city adds the attribute with that text, after
     * which isSetCity returns true.
     */
    @Override
    public void setCity(String city) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(CITY);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(CITY);
            }
            target.setStringValue(city);
        }
    }

    /**
     * Uses the same find-or-add step as setCity, so mixing the two setters still leaves one city
     * attribute.
     */
    @Override
    public void xsetCity(XmlString city) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(CITY);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(CITY);
            }
            target.set(city);
        }
    }

    /**
     * Removes city from the element; getCity then returns null.
     */
    @Override
    public void unsetCity() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(CITY);
        }
    }

    /**
     * Mail codes come back as stored text, so leading zeros in a value such as "01234" are kept.
     */
    @Override
    public String getMailCode() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(MAILCODE);
            return (target == null) ? null : target.getStringValue();
        }
    }

    /**
     * A null result means no mailCode attribute; callers must check before using the returned
     * object.
     */
    @Override
    public XmlString xgetMailCode() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(MAILCODE);
            return target;
        }
    }

    @Override
    public boolean isSetMailCode() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(MAILCODE) != null;
        }
    }

    /**
     * Stores the mailCode text without any format check in this method, adding the attribute if it
     * is missing.
     */
    @Override
    public void setMailCode(String mailCode) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(MAILCODE);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(MAILCODE);
            }
            target.setStringValue(mailCode);
        }
    }

    /**
     * Typed setter for mailCode; the stored attribute takes the argument's value.
     */
    @Override
    public void xsetMailCode(XmlString mailCode) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(MAILCODE);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(MAILCODE);
            }
            target.set(mailCode);
        }
    }

    /**
     * Removes mailCode; isSetMailCode then returns false.
     */
    @Override
    public void unsetMailCode() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(MAILCODE);
        }
    }

    /**
     * Reads country; null when the attribute is absent.
     */
    @Override
    public String getCountry() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(COUNTRY);
            return (target == null) ? null : target.getStringValue();
        }
    }

    @Override
    public XmlString xgetCountry() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(COUNTRY);
            return target;
        }
    }

    /**
     * Distinguishes a missing country from an empty one without fetching the value.
     */
    @Override
    public boolean isSetCountry() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(COUNTRY) != null;
        }
    }

    /**
     * Setting country leaves state and every other attribute untouched; each setter changes only
     * its own QName.
     */
    @Override
    public void setCountry(String country) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(COUNTRY);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(COUNTRY);
            }
            target.setStringValue(country);
        }
    }

    /**
     * Find-or-add matches setCountry, so either setter can follow the other on the same instance.
     */
    @Override
    public void xsetCountry(XmlString country) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(COUNTRY);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(COUNTRY);
            }
            target.set(country);
        }
    }

    /**
     * Removes country; getCountry then returns null.
     */
    @Override
    public void unsetCountry() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(COUNTRY);
        }
    }

    /**
     * Reads state; its local name is matched case-sensitively together with the namespace.
     */
    @Override
    public String getState() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(STATE);
            return (target == null) ? null : target.getStringValue();
        }
    }

    /**
     * Returns the stored XmlString for state, or null when absent.
     */
    @Override
    public XmlString xgetState() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(STATE);
            return target;
        }
    }

    @Override
    public boolean isSetState() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(STATE) != null;
        }
    }

    /**
     * Find-or-add keeps a single state attribute; repeated calls only overwrite its text.
     */
    @Override
    public void setState(String state) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(STATE);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(STATE);
            }
            target.setStringValue(state);
        }
    }

    /**
     * Typed setter for state, adding the attribute first when missing.
     */
    @Override
    public void xsetState(XmlString state) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(STATE);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(STATE);
            }
            target.set(state);
        }
    }

    /**
     * Removes state; isSetState then returns false.
     */
    @Override
    public void unsetState() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(STATE);
        }
    }

    /**
     * Telephone text is returned exactly as stored, with any spaces or punctuation intact.
     */
    @Override
    public String getTelephone() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(TELEPHONE);
            return (target == null) ? null : target.getStringValue();
        }
    }

    @Override
    public XmlString xgetTelephone() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(TELEPHONE);
            return target;
        }
    }

    /**
     * True while a telephone attribute exists, even with empty text.
     */
    @Override
    public boolean isSetTelephone() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(TELEPHONE) != null;
        }
    }

    /**
     * Example: setTelephone("123 456") followed by getTelephone() returns "123 456" unchanged.
     */
    @Override
    public void setTelephone(String telephone) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(TELEPHONE);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(TELEPHONE);
            }
            target.setStringValue(telephone);
        }
    }

    /**
     * Typed setter for telephone; the argument's value goes into the stored attribute.
     */
    @Override
    public void xsetTelephone(XmlString telephone) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(TELEPHONE);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(TELEPHONE);
            }
            target.set(telephone);
        }
    }

    /**
     * Removes telephone; getTelephone then returns null.
     */
    @Override
    public void unsetTelephone() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(TELEPHONE);
        }
    }

    /**
     * Reads fax; an absent attribute gives null.
     */
    @Override
    public String getFax() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(FAX);
            return (target == null) ? null : target.getStringValue();
        }
    }

    @Override
    public XmlString xgetFax() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(FAX);
            return target;
        }
    }

    /**
     * Checks only whether fax is present.
     */
    @Override
    public boolean isSetFax() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(FAX) != null;
        }
    }

    /**
     * Creates the fax attribute on first write and overwrites its text afterwards.
     */
    @Override
    public void setFax(String fax) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(FAX);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(FAX);
            }
            target.setStringValue(fax);
        }
    }

    @Override
    public void xsetFax(XmlString fax) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(FAX);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(FAX);
            }
            target.set(fax);
        }
    }

    /**
     * Removes fax; a following isSetFax returns false.
     */
    @Override
    public void unsetFax() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(FAX);
        }
    }

    /**
     * Reads sms text, or null when the attribute is absent.
     */
    @Override
    public String getSms() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(SMS);
            return (target == null) ? null : target.getStringValue();
        }
    }

    /**
     * Returns the stored XmlString for sms, or null.
     */
    @Override
    public XmlString xgetSms() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(SMS);
            return target;
        }
    }

    @Override
    public boolean isSetSms() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(SMS) != null;
        }
    }

    /**
     * Find-or-add under the lock, then setStringValue writes the sms text.
     */
    @Override
    public void setSms(String sms) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(SMS);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(SMS);
            }
            target.setStringValue(sms);
        }
    }

    /**
     * Typed setter for sms, following the same find-or-add order as setSms.
     */
    @Override
    public void xsetSms(XmlString sms) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(SMS);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(SMS);
            }
            target.set(sms);
        }
    }

    /**
     * Removes sms; getSms then returns null.
     */
    @Override
    public void unsetSms() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(SMS);
        }
    }

    /**
     * URL text is returned as stored; this class checks no URL syntax.
     */
    @Override
    public String getWebSiteURL() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(WEBSITEURL);
            return (target == null) ? null : target.getStringValue();
        }
    }

    @Override
    public XmlString xgetWebSiteURL() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(WEBSITEURL);
            return target;
        }
    }

    /**
     * True while webSiteURL is present, whatever its text.
     */
    @Override
    public boolean isSetWebSiteURL() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(WEBSITEURL) != null;
        }
    }

    /**
     * Stores the webSiteURL text as given, adding the attribute if it is missing.
     */
    @Override
    public void setWebSiteURL(String webSiteURL) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(WEBSITEURL);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(WEBSITEURL);
            }
            target.setStringValue(webSiteURL);
        }
    }

    /**
     * Typed setter for webSiteURL; the stored attribute takes the argument's value.
     */
    @Override
    public void xsetWebSiteURL(XmlString webSiteURL) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(WEBSITEURL);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(WEBSITEURL);
            }
            target.set(webSiteURL);
        }
    }

    /**
     * Removes webSiteURL; isSetWebSiteURL then returns false.
     */
    @Override
    public void unsetWebSiteURL() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(WEBSITEURL);
        }
    }

    /**
     * Returns emailAddress text, or null when the attribute is absent.
     */
    @Override
    public String getEmailAddress() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(EMAILADDRESS);
            return (target == null) ? null : target.getStringValue();
        }
    }

    /**
     * Returns the stored XmlString for emailAddress, or null; callers must check before use.
     */
    @Override
    public XmlString xgetEmailAddress() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(EMAILADDRESS);
            return target;
        }
    }

    /**
     * Presence test for emailAddress; no address format is checked.
     */
    @Override
    public boolean isSetEmailAddress() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(EMAILADDRESS) != null;
        }
    }

    /**
     * Example: on an element without emailAddress, a first call adds the attribute with the given
     * text; a second call with other text overwrites it, leaving one attribute.
     */
    @Override
    public void setEmailAddress(String emailAddress) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(EMAILADDRESS);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(EMAILADDRESS);
            }
            target.setStringValue(emailAddress);
        }
    }

    /**
     * Typed setter for emailAddress, adding the attribute first when missing.
     */
    @Override
    public void xsetEmailAddress(XmlString emailAddress) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(EMAILADDRESS);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(EMAILADDRESS);
            }
            target.set(emailAddress);
        }
    }

    /**
     * Removes only emailAddress and leaves the element's other attributes as they were.
     */
    @Override
    public void unsetEmailAddress() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(EMAILADDRESS);
        }
    }

}
