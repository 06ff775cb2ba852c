/*
 * Reads and writes ten attributes of one XML element in the argo namespace: seven hold strings and
 * three hold doubles (percentage, amount, discountAmount). Each attribute has the same six
 * operations: a plain getter, an xget that returns the typed XMLBeans value, an isSet presence
 * test, plain and xset setters that create the attribute when it is missing, and an unset that
 * removes it. Every operation first locks the store's monitor and checks that the object is still
 * attached, then works through get_store() keyed by one of the QName constants. No attribute value
 * is kept in a field; all state lives in the underlying store.
 */
package com.talbero.argo.impl;

import com.talbero.argo.InvoiceDiscount;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlDouble;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML InvoiceDiscount.
 * <p/>
 * This is a complex type.
 */
public class InvoiceDiscountImpl extends XmlComplexContentImpl implements InvoiceDiscount {

    /**
     * Fixed serialization version; a serialized form must carry this value to be read back into
     * this class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Attribute names, all in one namespace. Lookups match on namespace plus exact local name, so
     * a change in spelling or case here makes the matching getter report absent (null or 0.0) and
     * the setters write an attribute under the new name.
     */
    private static final QName DISCOUNT_ID        = new QName("http://www.talbero.com/argo", "discountId");
    private static final QName DISCOUNT_DESC      = new QName("http://www.talbero.com/argo", "discountDesc");
    private static final QName DISCOUNT_GL_CODE   = new QName("http://www.talbero.com/argo", "discountGlCode");
    private static final QName COMPLEX_ID         = new QName("http://www.talbero.com/argo", "complexId");
    private static final QName FACILITY_ID        = new QName("http://www.talbero.com/argo", "facilityId");
    private static final QName DISCOUNT_CUSTOMER  = new QName("http://www.talbero.com/argo", "discountCustomer");
    /**
     * These three double attributes differ from the string ones: their plain getters return 0.0
     * rather than null when the attribute is absent.
     */
    private static final QName PERCENTAGE         = new QName("http://www.talbero.com/argo", "percentage");
    private static final QName AMOUNT             = new QName("http://www.talbero.com/argo", "amount");
    private static final QName NOTES              = new QName("http://www.talbero.com/argo", "notes");
    private static final QName DISCOUNT_AMOUNT    = new QName("http://www.talbero.com/argo", "discountAmount");

    /**
     * Passes the schema type to the base class, which binds this instance to it; all later
     * attribute access goes through that base class's store.
     */
    public InvoiceDiscountImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Gets the "discountId" attribute
     */
    public String getDiscountId() {
        // Taking monitor() first makes the lookup and the read one step with respect to other
        // threads that use the same document's lock.
        synchronized (monitor()) {
            // Stops the call if this object has been detached from its document, before the store
            // is touched.
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(DISCOUNT_ID);
            // An absent attribute yields null rather than an exception, so callers must handle
            // null.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "discountId" attribute
     */
    public XmlString xgetDiscountId() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Nothing is created here: when discountId is absent the result is null, unlike
            // xsetDiscountId, which adds the attribute.
            target = (XmlString)get_store().find_attribute_user(DISCOUNT_ID);
            return target;
        }
    }

    /**
     * True if has "discountId" attribute
     */
    public boolean isSetDiscountId() {
        synchronized (monitor()) {
            check_orphaned();
            // A pure presence test; the attribute's value is not read or checked.
            return get_store().find_attribute_user(DISCOUNT_ID) != null;
        }
    }

    /**
     * Sets the "discountId" attribute
     */
    public void setDiscountId(String discountId) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Looking the attribute up first lets an existing one be overwritten in place; a new
            // attribute is added only when none exists, so repeated calls never add a second
            // discountId.
            target = (SimpleValue)get_store().find_attribute_user(DISCOUNT_ID);
            if (target == null) {
                target = (SimpleValue)get_store().add_attribute_user(DISCOUNT_ID);
            }
            // setStringValue replaces whatever the attribute held before; for example, calling
            // with "D1" and then with "D2" leaves getDiscountId returning "D2".
            target.setStringValue(discountId);
        }
    }

    /**
     * Sets (as xml) the "discountId" attribute
     */
    public void xsetDiscountId(XmlString discountId) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Same find-or-add step as setDiscountId, but the new value comes from another
            // XmlString through set() instead of from a Java string.
            target = (XmlString)get_store().find_attribute_user(DISCOUNT_ID);
            if (target == null) {
                target = (XmlString)get_store().add_attribute_user(DISCOUNT_ID);
            }
            target.set(discountId);
        }
    }

    /**
     * Unsets the "discountId" attribute
     */
    public void unsetDiscountId() {
        synchronized (monitor()) {
            check_orphaned();
            // After removal, getDiscountId returns null, xgetDiscountId returns null and
            // isSetDiscountId returns false until a setter adds the attribute again.
            get_store().remove_attribute(DISCOUNT_ID);
        }
    }

    /**
     * Gets the "discountDesc" attribute
     */
    public String getDiscountDesc() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Same null-when-absent rule as getDiscountId, applied to the description attribute.
            target = (SimpleValue)get_store().find_attribute_user(DISCOUNT_DESC);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "discountDesc" attribute
     */
    public XmlString xgetDiscountDesc() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Returns null when discountDesc is absent; callers should test isSetDiscountDesc or
            // check for null before use.
            target = (XmlString)get_store().find_attribute_user(DISCOUNT_DESC);
            return target;
        }
    }

    /**
     * True if has "discountDesc" attribute
     */
    public boolean isSetDiscountDesc() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(DISCOUNT_DESC) != null;
        }
    }

    /**
     * Sets the "discountDesc" attribute
     */
    public void setDiscountDesc(String discountDesc) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Find-or-add keeps a single discountDesc attribute however many times this is called.
            target = (SimpleValue)get_store().find_attribute_user(DISCOUNT_DESC);
            if (target == null) {
                target = (SimpleValue)get_store().add_attribute_user(DISCOUNT_DESC);
            }
            target.setStringValue(discountDesc);
        }
    }

    /**
     * Sets (as xml) the "discountDesc" attribute
     */
    public void xsetDiscountDesc(XmlString discountDesc) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(DISCOUNT_DESC);
            if (target == null) {
                // The attribute is added only on first use; later calls reuse it.
                target = (XmlString)get_store().add_attribute_user(DISCOUNT_DESC);
            }
            target.set(discountDesc);
        }
    }

    /**
     * Unsets the "discountDesc" attribute
     */
    public void unsetDiscountDesc() {
        synchronized (monitor()) {
            check_orphaned();
            // Once removed, getDiscountDesc returns null again.
            get_store().remove_attribute(DISCOUNT_DESC);
        }
    }

    /**
     * Gets the "discountGlCode" attribute
     */
    public String getDiscountGlCode() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Returns null if discountGlCode was never set or has been unset.
            target = (SimpleValue)get_store().find_attribute_user(DISCOUNT_GL_CODE);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "discountGlCode" attribute
     */
    public XmlString xgetDiscountGlCode() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // The cast assumes the store holds this attribute as an XmlString, as the schema type
            // declares.
            target = (XmlString)get_store().find_attribute_user(DISCOUNT_GL_CODE);
            return target;
        }
    }

    /**
     * True if has "discountGlCode" attribute
     */
    public boolean isSetDiscountGlCode() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(DISCOUNT_GL_CODE) != null;
        }
    }

    /**
     * Sets the "discountGlCode" attribute
     */
    public void setDiscountGlCode(String discountGlCode) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Reuses the existing discountGlCode attribute if present and adds one only when it is
            // missing.
            target = (SimpleValue)get_store().find_attribute_user(DISCOUNT_GL_CODE);
            if (target == null) {
                target = (SimpleValue)get_store().add_attribute_user(DISCOUNT_GL_CODE);
            }
            target.setStringValue(discountGlCode);
        }
    }

    /**
     * Sets (as xml) the "discountGlCode" attribute
     */
    public void xsetDiscountGlCode(XmlString discountGlCode) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(DISCOUNT_GL_CODE);
            if (target == null) {
                target = (XmlString)get_store().add_attribute_user(DISCOUNT_GL_CODE);
            }
            target.set(discountGlCode);
        }
    }

    /**
     * Unsets the "discountGlCode" attribute
     */
    public void unsetDiscountGlCode() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the attribute, so isSetDiscountGlCode returns false afterwards.
            get_store().remove_attribute(DISCOUNT_GL_CODE);
        }
    }

    /**
     * Gets the "complexId" attribute
     */
    public String getComplexId() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Null here means the complexId attribute is absent.
            target = (SimpleValue)get_store().find_attribute_user(COMPLEX_ID);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "complexId" attribute
     */
    public XmlString xgetComplexId() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(COMPLEX_ID);
            return target;
        }
    }

    /**
     * True if has "complexId" attribute
     */
    public boolean isSetComplexId() {
        synchronized (monitor()) {
            check_orphaned();
            // True once either setComplexId or xsetComplexId has run, until unsetComplexId removes
            // it.
            return get_store().find_attribute_user(COMPLEX_ID) != null;
        }
    }

    /**
     * Sets the "complexId" attribute
     */
    public void setComplexId(String complexId) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Find-or-add, as in the other setters: one complexId attribute at most.
            target = (SimpleValue)get_store().find_attribute_user(COMPLEX_ID);
            if (target == null) {
                target = (SimpleValue)get_store().add_attribute_user(COMPLEX_ID);
            }
            target.setStringValue(complexId);
        }
    }

    /**
     * Sets (as xml) the "complexId" attribute
     */
    public void xsetComplexId(XmlString complexId) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(COMPLEX_ID);
            if (target == null) {
                target = (XmlString)get_store().add_attribute_user(COMPLEX_ID);
            }
            target.set(complexId);
        }
    }

    /**
     * Unsets the "complexId" attribute
     */
    public void unsetComplexId() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(COMPLEX_ID);
        }
    }

    /**
     * Gets the "facilityId" attribute
     */
    public String getFacilityId() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Null here means the facilityId attribute is absent.
            target = (SimpleValue)get_store().find_attribute_user(FACILITY_ID);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "facilityId" attribute
     */
    public XmlString xgetFacilityId() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(FACILITY_ID);
            return target;
        }
    }

    /**
     * True if has "facilityId" attribute
     */
    public boolean isSetFacilityId() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(FACILITY_ID) != null;
        }
    }

    /**
     * Sets the "facilityId" attribute
     */
    public void setFacilityId(String facilityId) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Overwrites an existing facilityId or adds the attribute if none exists yet.
            target = (SimpleValue)get_store().find_attribute_user(FACILITY_ID);
            if (target == null) {
                target = (SimpleValue)get_store().add_attribute_user(FACILITY_ID);
            }
            target.setStringValue(facilityId);
        }
    }

    /**
     * Sets (as xml) the "facilityId" attribute
     */
    public void xsetFacilityId(XmlString facilityId) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(FACILITY_ID);
            if (target == null) {
                target = (XmlString)get_store().add_attribute_user(FACILITY_ID);
            }
            target.set(facilityId);
        }
    }

    /**
     * Unsets the "facilityId" attribute
     */
    public void unsetFacilityId() {
        synchronized (monitor()) {
            check_orphaned();
            // Afterwards getFacilityId returns null.
            get_store().remove_attribute(FACILITY_ID);
        }
    }

    /**
     * Gets the "discountCustomer" attribute
     */
    public String getDiscountCustomer() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Absent discountCustomer gives null.
            target = (SimpleValue)get_store().find_attribute_user(DISCOUNT_CUSTOMER);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "discountCustomer" attribute
     */
    public XmlString xgetDiscountCustomer() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(DISCOUNT_CUSTOMER);
            return target;
        }
    }

    /**
     * True if has "discountCustomer" attribute
     */
    public boolean isSetDiscountCustomer() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(DISCOUNT_CUSTOMER) != null;
        }
    }

    /**
     * Sets the "discountCustomer" attribute
     */
    public void setDiscountCustomer(String discountCustomer) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // A second call replaces the stored customer value instead of adding another
            // attribute.
            target = (SimpleValue)get_store().find_attribute_user(DISCOUNT_CUSTOMER);
            if (target == null) {
                target = (SimpleValue)get_store().add_attribute_user(DISCOUNT_CUSTOMER);
            }
            target.setStringValue(discountCustomer);
        }
    }

    /**
     * Sets (as xml) the "discountCustomer" attribute
     */
    public void xsetDiscountCustomer(XmlString discountCustomer) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(DISCOUNT_CUSTOMER);
            if (target == null) {
                target = (XmlString)get_store().add_attribute_user(DISCOUNT_CUSTOMER);
            }
            target.set(discountCustomer);
        }
    }

    /**
     * Unsets the "discountCustomer" attribute
     */
    public void unsetDiscountCustomer() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes discountCustomer from the store; a later set adds it back.
            get_store().remove_attribute(DISCOUNT_CUSTOMER);
        }
    }

    /**
     * Gets the "percentage" attribute
     */
    public double getPercentage() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(PERCENTAGE);
            if (target == null) {
                // An absent attribute gives 0.0, the same as an explicit zero: after
                // setPercentage(0.0) this returns 0.0, and after unsetPercentage() it also returns
                // 0.0. Only isSetPercentage, true in the first case and false in the second, tells
                // the two apart.
                return 0.0;
            }
            // getDoubleValue converts the stored value to a double; an attribute holding 12.5
            // returns 12.5.
            return target.getDoubleValue();
        }
    }

    /**
     * Gets (as xml) the "percentage" attribute
     */
    public XmlDouble xgetPercentage() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target = null;
            // Unlike getPercentage, this gives null rather than 0.0 when the attribute is absent,
            // so a missing value can be detected directly.
            target = (XmlDouble)get_store().find_attribute_user(PERCENTAGE);
            return target;
        }
    }

    /**
     * True if has "percentage" attribute
     */
    public boolean isSetPercentage() {
        synchronized (monitor()) {
            check_orphaned();
            // The only plain-API way to tell a stored 0.0 from an absent percentage.
            return get_store().find_attribute_user(PERCENTAGE) != null;
        }
    }

    /**
     * Sets the "percentage" attribute
     */
    public void setPercentage(double percentage) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(PERCENTAGE);
            if (target == null) {
                target = (SimpleValue)get_store().add_attribute_user(PERCENTAGE);
            }
            // For example, setPercentage(12.5) followed by getPercentage() returns 12.5, and
            // isSetPercentage() becomes true.
            target.setDoubleValue(percentage);
        }
    }

    /**
     * Sets (as xml) the "percentage" attribute
     */
    public void xsetPercentage(XmlDouble percentage) {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target = null;
            target = (XmlDouble)get_store().find_attribute_user(PERCENTAGE);
            if (target == null) {
                // Adds the attribute on first use so that the XmlDouble value has somewhere to go.
                target = (XmlDouble)get_store().add_attribute_user(PERCENTAGE);
            }
            target.set(percentage);
        }
    }

    /**
     * Unsets the "percentage" attribute
     */
    public void unsetPercentage() {
        synchronized (monitor()) {
            check_orphaned();
            // After this, getPercentage falls back to 0.0 and xgetPercentage returns null.
            get_store().remove_attribute(PERCENTAGE);
        }
    }

    /**
     * Gets the "amount" attribute
     */
    public double getAmount() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(AMOUNT);
            if (target == null) {
                // Same fallback as getPercentage: absent amount reads as 0.0, so check isSetAmount
                // when zero and missing must differ.
                return 0.0;
            }
            return target.getDoubleValue();
        }
    }

    /**
     * Gets (as xml) the "amount" attribute
     */
    public XmlDouble xgetAmount() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target = null;
            // Returns null when amount is absent instead of the 0.0 that getAmount gives.
            target = (XmlDouble)get_store().find_attribute_user(AMOUNT);
            return target;
        }
    }

    /**
     * True if has "amount" attribute
     */
    public boolean isSetAmount() {
        synchronized (monitor()) {
            check_orphaned();
            // Distinguishes an absent amount from one set to 0.0.
            return get_store().find_attribute_user(AMOUNT) != null;
        }
    }

    /**
     * Sets the "amount" attribute
     */
    public void setAmount(double amount) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(AMOUNT);
            if (target == null) {
                target = (SimpleValue)get_store().add_attribute_user(AMOUNT);
            }
            // For example, setAmount(250.0) then getAmount() gives 250.0; a later setAmount(0.0)
            // still leaves isSetAmount true.
            target.setDoubleValue(amount);
        }
    }

    /**
     * Sets (as xml) the "amount" attribute
     */
    public void xsetAmount(XmlDouble amount) {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target = null;
            target = (XmlDouble)get_store().find_attribute_user(AMOUNT);
            if (target == null) {
                // The attribute is added only when absent; otherwise the existing one is
                // overwritten.
                target = (XmlDouble)get_store().add_attribute_user(AMOUNT);
            }
            target.set(amount);
        }
    }

    /**
     * Unsets the "amount" attribute
     */
    public void unsetAmount() {
        synchronized (monitor()) {
            check_orphaned();
            // getAmount reads 0.0 from here on, until a setter runs again.
            get_store().remove_attribute(AMOUNT);
        }
    }

    /**
     * Gets the "notes" attribute
     */
    public String getNotes() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(NOTES);
            if (target == null) {
                // Null means the notes attribute is absent.
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "notes" attribute
     */
    public XmlString xgetNotes() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(NOTES);
            return target;
        }
    }

    /**
     * True if has "notes" attribute
     */
    public boolean isSetNotes() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(NOTES) != null;
        }
    }

    /**
     * Sets the "notes" attribute
     */
    public void setNotes(String notes) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(NOTES);
            if (target == null) {
                // Find-or-add: at most one notes attribute.
                target = (SimpleValue)get_store().add_attribute_user(NOTES);
            }
            target.setStringValue(notes);
        }
    }

    /**
     * Sets (as xml) the "notes" attribute
     */
    public void xsetNotes(XmlString notes) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(NOTES);
            if (target == null) {
                target = (XmlString)get_store().add_attribute_user(NOTES);
            }
            target.set(notes);
        }
    }

    /**
     * Unsets the "notes" attribute
     */
    public void unsetNotes() {
        synchronized (monitor()) {
            check_orphaned();
            // Afterwards getNotes returns null and isSetNotes false.
            get_store().remove_attribute(NOTES);
        }
    }

    /**
     * Gets the "discountAmount" attribute
     */
    public double getDiscountAmount() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(DISCOUNT_AMOUNT);
            if (target == null) {
                // An absent discountAmount reads as 0.0, indistinguishable from a stored zero
                // without isSetDiscountAmount.
                return 0.0;
            }
            return target.getDoubleValue();
        }
    }

    /**
     * Gets (as xml) the "discountAmount" attribute
     */
    public XmlDouble xgetDiscountAmount() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target = null;
            // Null when absent, rather than the 0.0 default of getDiscountAmount.
            target = (XmlDouble)get_store().find_attribute_user(DISCOUNT_AMOUNT);
            return target;
        }
    }

    /**
     * True if has "discountAmount" attribute
     */
    public boolean isSetDiscountAmount() {
        synchronized (monitor()) {
            check_orphaned();
            // True only while the attribute exists, whatever number it holds.
            return get_store().find_attribute_user(DISCOUNT_AMOUNT) != null;
        }
    }

    /**
     * Sets the "discountAmount" attribute
     */
    public void setDiscountAmount(double discountAmount) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(DISCOUNT_AMOUNT);
            if (target == null) {
                target = (SimpleValue)get_store().add_attribute_user(DISCOUNT_AMOUNT);
            }
            // For example, setDiscountAmount(15.75) then getDiscountAmount() returns 15.75.
            target.setDoubleValue(discountAmount);
        }
    }

    /**
     * Sets (as xml) the "discountAmount" attribute
     */
    public void xsetDiscountAmount(XmlDouble discountAmount) {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target = null;
            target = (XmlDouble)get_store().find_attribute_user(DISCOUNT_AMOUNT);
            if (target == null) {
                // Adds discountAmount only on first use; later calls replace its value.
                target = (XmlDouble)get_store().add_attribute_user(DISCOUNT_AMOUNT);
            }
            target.set(discountAmount);
        }
    }

    /**
     * Unsets the "discountAmount" attribute
     */
    public void unsetDiscountAmount() {
        synchronized (monitor()) {
            check_orphaned();
            // From here, getDiscountAmount returns 0.0 and isSetDiscountAmount false.
            get_store().remove_attribute(DISCOUNT_AMOUNT);
        }
    }
}
