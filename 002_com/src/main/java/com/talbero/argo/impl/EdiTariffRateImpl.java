/*
 * Maps a tariff rate XML element to eight typed attributes held in the XMLBeans store: an
 * effective date, a currency, a contract name and five double amounts. Each attribute gets the
 * same six operations: a getter and setter that convert to Java types, x-prefixed variants that
 * return or copy the schema-typed value object, an isSet presence test and an unset that removes
 * the attribute. Every method takes the monitor lock, checks that the object is still attached to
 * its store, then looks the attribute up by qualified name. Values are read from and written to
 * the XML tree on each call, since the only fields are static constants.
 */
package com.talbero.argo.impl;

import com.talbero.argo.EdiTariffRate;

import java.util.Calendar;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlDateTime;
import org.apache.xmlbeans.XmlDouble;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * Represents rate info for the tariff
 */
public class EdiTariffRateImpl extends XmlComplexContentImpl implements EdiTariffRate {
    /**
     * Fixed serialization version; changing it makes instances serialized under the old value fail
     * to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Qualified attribute names, all in one namespace. Every accessor finds its attribute by one
     * of these, so a mismatched local name would make the getters report the attribute as absent
     * (null or 0.0) instead of failing.
     */
    private static final javax.xml.namespace.QName EFFECTIVEDATE$0 =
            new javax.xml.namespace.QName("http://www.talbero.com/argo", "effectiveDate");
    private static final javax.xml.namespace.QName CURRENCY$2 =
            new javax.xml.namespace.QName("http://www.talbero.com/argo", "currency");
    private static final javax.xml.namespace.QName CONTRACTNAME$4 =
            new javax.xml.namespace.QName("http://www.talbero.com/argo", "contractName");
    private static final javax.xml.namespace.QName MINAMOUNT$6 =
            new javax.xml.namespace.QName("http://www.talbero.com/argo", "minAmount");
    private static final javax.xml.namespace.QName MAXAMOUNT$8 =
            new javax.xml.namespace.QName("http://www.talbero.com/argo", "maxAmount");
    private static final javax.xml.namespace.QName EXCHANGERATE$10 =
            new javax.xml.namespace.QName("http://www.talbero.com/argo", "exchangeRate");
    private static final javax.xml.namespace.QName AMOUNT$12 =
            new javax.xml.namespace.QName("http://www.talbero.com/argo", "amount");
    private static final javax.xml.namespace.QName CONVERTEDAMOUNT$14 =
            new javax.xml.namespace.QName("http://www.talbero.com/argo", "convertedAmount");

    /**
     * The schema type is handed to the base class, which reports it as this object's type;
     * instances are created through the XMLBeans type system with the tariff rate type.
     */
    public EdiTariffRateImpl(SchemaType sType) {
        super(sType);
    }

    public Calendar getEffectiveDate() {
        // The lock is the store's monitor rather than this object, so this read is serialized with
        // other XMLBeans objects that share the same monitor, not only with calls on this
        // instance.
        synchronized (monitor()) {
            // Throws if this object has been disconnected from its document, for example after its
            // element was removed, so no read or write reaches a detached store.
            this.check_orphaned();
            SimpleValue target = null;
            // find_attribute_user returns null for a missing attribute and never creates one, so
            // every getter leaves the document unchanged.
            target = (SimpleValue) this.get_store().find_attribute_user(EFFECTIVEDATE$0);
            if (target == null) {
                return null;
            }
            // Parses the attribute's xs:dateTime text into a Calendar. Absence already maps to
            // null above, so for this field null alone tells a caller the date is missing.
            return target.getCalendarValue();
        }
    }

    /**
     * Returns the typed attribute object found in the store rather than a Java value, or null when
     * the attribute is absent; unlike setEffectiveDate, nothing is created.
     */
    public XmlDateTime xgetEffectiveDate() {
        synchronized (monitor()) {
            this.check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) this.get_store().find_attribute_user(EFFECTIVEDATE$0);
            return target;
        }
    }

    /**
     * Presence test only: the attribute counts as set whatever value it holds.
     */
    public boolean isSetEffectiveDate() {
        synchronized (monitor()) {
            this.check_orphaned();
            return this.get_store().find_attribute_user(EFFECTIVEDATE$0) != null;
        }
    }

    public void setEffectiveDate(Calendar effectiveDate) {
        synchronized (monitor()) {
            this.check_orphaned();
            SimpleValue target = null;
            // Find before add, so a second call overwrites the existing attribute instead of
            // adding a duplicate; add_attribute_user runs only on the first call.
            target = (SimpleValue) this.get_store().find_attribute_user(EFFECTIVEDATE$0);
            if (target == null) {
                target = (SimpleValue) this.get_store().add_attribute_user(EFFECTIVEDATE$0);
            }
            // Writes the Calendar as the attribute's xs:dateTime text, replacing any earlier
            // value.
            target.setCalendarValue(effectiveDate);
        }
    }

    /**
     * Uses the same find-or-add step as setEffectiveDate, but takes a schema-typed value instead
     * of a Calendar.
     */
    public void xsetEffectiveDate(XmlDateTime effectiveDate) {
        synchronized (monitor()) {
            this.check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) this.get_store().find_attribute_user(EFFECTIVEDATE$0);
            if (target == null) {
                target = (XmlDateTime) this.get_store().add_attribute_user(EFFECTIVEDATE$0);
            }
            // set copies the value of the given XmlDateTime into the stored attribute; the
            // argument object is not itself placed in the document.
            target.set(effectiveDate);
        }
    }

    public void unsetEffectiveDate() {
        synchronized (monitor()) {
            this.check_orphaned();
            // Afterward getEffectiveDate returns null, xgetEffectiveDate returns null and
            // isSetEffectiveDate returns false until a setter adds the attribute again.
            this.get_store().remove_attribute(EFFECTIVEDATE$0);
        }
    }

    public String getCurrency() {
        synchronized (monitor()) {
            this.check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) this.get_store().find_attribute_user(CURRENCY$2);
            if (target == null) {
                return null;
            }
            // The attribute text is returned without conversion; null means the attribute is
            // absent.
            return target.getStringValue();
        }
    }

    public XmlString xgetCurrency() {
        synchronized (monitor()) {
            this.check_orphaned();
            XmlString target = null;
            // The cast to XmlString relies on the schema typing this attribute as a string; the
            // same holds for contractName.
            target = (XmlString) this.get_store().find_attribute_user(CURRENCY$2);
            return target;
        }
    }

    public boolean isSetCurrency() {
        synchronized (monitor()) {
            this.check_orphaned();
            return this.get_store().find_attribute_user(CURRENCY$2) != null;
        }
    }

    /**
     * A repeat call replaces the stored text because the existing attribute is found first; the
     * attribute is only created when missing.
     */
    public void setCurrency(String currency) {
        synchronized (monitor()) {
            this.check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) this.get_store().find_attribute_user(CURRENCY$2);
            if (target == null) {
                target = (SimpleValue) this.get_store().add_attribute_user(CURRENCY$2);
            }
            target.setStringValue(currency);
        }
    }

    public void xsetCurrency(XmlString currency) {
        synchronized (monitor()) {
            this.check_orphaned();
            XmlString target = null;
            target = (XmlString) this.get_store().find_attribute_user(CURRENCY$2);
            if (target == null) {
                target = (XmlString) this.get_store().add_attribute_user(CURRENCY$2);
            }
            // Copies the content of the given XmlString into the store's own attribute object.
            target.set(currency);
        }
    }

    public void unsetCurrency() {
        synchronized (monitor()) {
            this.check_orphaned();
            // After removal, getCurrency returns null again, so callers cannot tell a removed
            // currency from one never set except through their own state.
            this.get_store().remove_attribute(CURRENCY$2);
        }
    }

    public String getContractName() {
        synchronized (monitor()) {
            this.check_orphaned();
            SimpleValue target = null;
            // Contract name uses the same null-when-absent rule as currency; both are independent
            // attributes and setting one never touches the other.
            target = (SimpleValue) this.get_store().find_attribute_user(CONTRACTNAME$4);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetContractName() {
        synchronized (monitor()) {
            this.check_orphaned();
            XmlString target = null;
            target = (XmlString) this.get_store().find_attribute_user(CONTRACTNAME$4);
            return target;
        }
    }

    public boolean isSetContractName() {
        synchronized (monitor()) {
            this.check_orphaned();
            return this.get_store().find_attribute_user(CONTRACTNAME$4) != null;
        }
    }

    public void setContractName(String contractName) {
        synchronized (monitor()) {
            this.check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) this.get_store().find_attribute_user(CONTRACTNAME$4);
            if (target == null) {
                target = (SimpleValue) this.get_store().add_attribute_user(CONTRACTNAME$4);
            }
            // Example: with no contractName present, setContractName("A") adds the attribute and
            // writes "A"; a second call with "B" finds it and overwrites, leaving one attribute.
            target.setStringValue(contractName);
        }
    }

    public void xsetContractName(XmlString contractName) {
        synchronized (monitor()) {
            this.check_orphaned();
            XmlString target = null;
            target = (XmlString) this.get_store().find_attribute_user(CONTRACTNAME$4);
            if (target == null) {
                target = (XmlString) this.get_store().add_attribute_user(CONTRACTNAME$4);
            }
            target.set(contractName);
        }
    }

    public void unsetContractName() {
        synchronized (monitor()) {
            this.check_orphaned();
            // Removes only contractName; the other seven attributes keep their values.
            this.get_store().remove_attribute(CONTRACTNAME$4);
        }
    }

    public double getMinAmount() {
        synchronized (monitor()) {
            this.check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) this.get_store().find_attribute_user(MINAMOUNT$6);
            // A missing attribute reads as 0.0, exactly like a stored 0.0, so callers that must
            // distinguish them call isSetMinAmount first.
            if (target == null) {
                return 0.0D;
            }
            // Converts the attribute's xs:double text to a Java double.
            return target.getDoubleValue();
        }
    }

    public XmlDouble xgetMinAmount() {
        synchronized (monitor()) {
            this.check_orphaned();
            XmlDouble target = null;
            // Unlike getMinAmount, this returns null rather than 0.0 when absent, which is the way
            // to see absence through a single call.
            target = (XmlDouble) this.get_store().find_attribute_user(MINAMOUNT$6);
            return target;
        }
    }

    public boolean isSetMinAmount() {
        synchronized (monitor()) {
            this.check_orphaned();
            return this.get_store().find_attribute_user(MINAMOUNT$6) != null;
        }
    }

    /**
     * Example: on an element without minAmount, setMinAmount(5.0) finds nothing, adds the
     * attribute and writes 5.0; getMinAmount then returns 5.0 and isSetMinAmount true. After
     * unsetMinAmount, getMinAmount returns 0.0 and isSetMinAmount false.
     */
    public void setMinAmount(double minAmount) {
        synchronized (monitor()) {
            this.check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) this.get_store().find_attribute_user(MINAMOUNT$6);
            if (target == null) {
                target = (SimpleValue) this.get_store().add_attribute_user(MINAMOUNT$6);
            }
            target.setDoubleValue(minAmount);
        }
    }

    public void xsetMinAmount(XmlDouble minAmount) {
        synchronized (monitor()) {
            this.check_orphaned();
            XmlDouble target = null;
            target = (XmlDouble) this.get_store().find_attribute_user(MINAMOUNT$6);
            if (target == null) {
                target = (XmlDouble) this.get_store().add_attribute_user(MINAMOUNT$6);
            }
            // Copies the given XmlDouble's value into the stored attribute, creating it first if
            // missing.
            target.set(minAmount);
        }
    }

    public void unsetMinAmount() {
        synchronized (monitor()) {
            this.check_orphaned();
            this.get_store().remove_attribute(MINAMOUNT$6);
        }
    }

    public double getMaxAmount() {
        synchronized (monitor()) {
            this.check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) this.get_store().find_attribute_user(MAXAMOUNT$8);
            // Same 0.0 default as minAmount. No method here compares the two bounds, so a maximum
            // below the minimum is stored as given.
            if (target == null) {
                return 0.0D;
            }
            return target.getDoubleValue();
        }
    }

    public XmlDouble xgetMaxAmount() {
        synchronized (monitor()) {
            this.check_orphaned();
            XmlDouble target = null;
            target = (XmlDouble) this.get_store().find_attribute_user(MAXAMOUNT$8);
            return target;
        }
    }

    public boolean isSetMaxAmount() {
        synchronized (monitor()) {
            this.check_orphaned();
            return this.get_store().find_attribute_user(MAXAMOUNT$8) != null;
        }
    }

    /**
     * Overwrites any earlier maximum in place; the attribute is only added when the lookup finds
     * nothing.
     */
    public void setMaxAmount(double maxAmount) {
        synchronized (monitor()) {
            this.check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) this.get_store().find_attribute_user(MAXAMOUNT$8);
            if (target == null) {
                target = (SimpleValue) this.get_store().add_attribute_user(MAXAMOUNT$8);
            }
            target.setDoubleValue(maxAmount);
        }
    }

    public void xsetMaxAmount(XmlDouble maxAmount) {
        synchronized (monitor()) {
            this.check_orphaned();
            XmlDouble target = null;
            target = (XmlDouble) this.get_store().find_attribute_user(MAXAMOUNT$8);
            if (target == null) {
                target = (XmlDouble) this.get_store().add_attribute_user(MAXAMOUNT$8);
            }
            target.set(maxAmount);
        }
    }

    public void unsetMaxAmount() {
        synchronized (monitor()) {
            this.check_orphaned();
            // Afterward getMaxAmount reads 0.0 and isSetMaxAmount false.
            this.get_store().remove_attribute(MAXAMOUNT$8);
        }
    }

    public double getExchangeRate() {
        synchronized (monitor()) {
            this.check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) this.get_store().find_attribute_user(EXCHANGERATE$10);
            // A missing rate reads as 0.0, not 1.0, so code that multiplies by this result gets 0
            // when the attribute is absent; check isSetExchangeRate where that matters.
            if (target == null) {
                return 0.0D;
            }
            return target.getDoubleValue();
        }
    }

    public XmlDouble xgetExchangeRate() {
        synchronized (monitor()) {
            this.check_orphaned();
            XmlDouble target = null;
            target = (XmlDouble) this.get_store().find_attribute_user(EXCHANGERATE$10);
            return target;
        }
    }

    public boolean isSetExchangeRate() {
        synchronized (monitor()) {
            this.check_orphaned();
            return this.get_store().find_attribute_user(EXCHANGERATE$10) != null;
        }
    }

    public void setExchangeRate(double exchangeRate) {
        synchronized (monitor()) {
            this.check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) this.get_store().find_attribute_user(EXCHANGERATE$10);
            if (target == null) {
                target = (SimpleValue) this.get_store().add_attribute_user(EXCHANGERATE$10);
            }
            // Writes the rate as xs:double text; nothing here updates convertedAmount to match.
            target.setDoubleValue(exchangeRate);
        }
    }

    public void xsetExchangeRate(XmlDouble exchangeRate) {
        synchronized (monitor()) {
            this.check_orphaned();
            XmlDouble target = null;
            target = (XmlDouble) this.get_store().find_attribute_user(EXCHANGERATE$10);
            if (target == null) {
                target = (XmlDouble) this.get_store().add_attribute_user(EXCHANGERATE$10);
            }
            // Copies the typed value into the rate attribute, adding the attribute first if it was
            // absent.
            target.set(exchangeRate);
        }
    }

    public void unsetExchangeRate() {
        synchronized (monitor()) {
            this.check_orphaned();
            this.get_store().remove_attribute(EXCHANGERATE$10);
        }
    }

    public double getAmount() {
        synchronized (monitor()) {
            this.check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) this.get_store().find_attribute_user(AMOUNT$12);
            // Same absent-means-0.0 rule as the other doubles.
            if (target == null) {
                return 0.0D;
            }
            return target.getDoubleValue();
        }
    }

    public XmlDouble xgetAmount() {
        synchronized (monitor()) {
            this.check_orphaned();
            XmlDouble target = null;
            target = (XmlDouble) this.get_store().find_attribute_user(AMOUNT$12);
            return target;
        }
    }

    public boolean isSetAmount() {
        synchronized (monitor()) {
            this.check_orphaned();
            return this.get_store().find_attribute_user(AMOUNT$12) != null;
        }
    }

    /**
     * Sets only amount; exchangeRate and convertedAmount keep whatever values they already had.
     */
    public void setAmount(double amount) {
        synchronized (monitor()) {
            this.check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) this.get_store().find_attribute_user(AMOUNT$12);
            if (target == null) {
                target = (SimpleValue) this.get_store().add_attribute_user(AMOUNT$12);
            }
            target.setDoubleValue(amount);
        }
    }

    public void xsetAmount(XmlDouble amount) {
        synchronized (monitor()) {
            this.check_orphaned();
            XmlDouble target = null;
            target = (XmlDouble) this.get_store().find_attribute_user(AMOUNT$12);
            if (target == null) {
                target = (XmlDouble) this.get_store().add_attribute_user(AMOUNT$12);
            }
            target.set(amount);
        }
    }

    public void unsetAmount() {
        synchronized (monitor()) {
            this.check_orphaned();
            // Removal of amount does not clear convertedAmount; each attribute is removed only by
            // its own unset method.
            this.get_store().remove_attribute(AMOUNT$12);
        }
    }

    public double getConvertedAmount() {
        synchronized (monitor()) {
            this.check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) this.get_store().find_attribute_user(CONVERTEDAMOUNT$14);
            // Every setter in this type writes only its own attribute, so convertedAmount holds
            // whatever was last stored in it, not a value derived from amount and exchangeRate.
            // Absent reads as 0.0.
            if (target == null) {
                return 0.0D;
            }
            return target.getDoubleValue();
        }
    }

    public XmlDouble xgetConvertedAmount() {
        synchronized (monitor()) {
            this.check_orphaned();
            XmlDouble target = null;
            target = (XmlDouble) this.get_store().find_attribute_user(CONVERTEDAMOUNT$14);
            return target;
        }
    }

    public boolean isSetConvertedAmount() {
        synchronized (monitor()) {
            this.check_orphaned();
            return this.get_store().find_attribute_user(CONVERTEDAMOUNT$14) != null;
        }
    }

    /**
     * Example: setAmount(10.0) and setExchangeRate(2.0) leave convertedAmount unchanged; it
     * becomes 20.0 only after setConvertedAmount(20.0).
     */
    public void setConvertedAmount(double convertedAmount) {
        synchronized (monitor()) {
            this.check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) this.get_store().find_attribute_user(CONVERTEDAMOUNT$14);
            if (target == null) {
                target = (SimpleValue) this.get_store().add_attribute_user(CONVERTEDAMOUNT$14);
            }
            target.setDoubleValue(convertedAmount);
        }
    }

    public void xsetConvertedAmount(XmlDouble convertedAmount) {
        synchronized (monitor()) {
            this.check_orphaned();
            XmlDouble target = null;
            target = (XmlDouble) this.get_store().find_attribute_user(CONVERTEDAMOUNT$14);
            if (target == null) {
                target = (XmlDouble) this.get_store().add_attribute_user(CONVERTEDAMOUNT$14);
            }
            // Copies the given XmlDouble's value into the stored convertedAmount attribute.
            target.set(convertedAmount);
        }
    }

    public void unsetConvertedAmount() {
        synchronized (monitor()) {
            this.check_orphaned();
            // Removes the last of the eight attributes; once all are unset, every double getter
            // reads 0.0 and the other getters null.
            this.get_store().remove_attribute(CONVERTEDAMOUNT$14);
        }
    }
}
