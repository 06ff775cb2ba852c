/*
 * Binds an XML element type with two optional attributes, "unit" and "value", to Java accessors
 * backed by the XmlBeans store. Each accessor takes the object's monitor and checks that the
 * object is still attached to its document. It then looks the attribute up in the store by
 * qualified name. Getters return null when the attribute is absent, setters create it on first
 * write, and the unset methods remove it. "unit" is typed as a union of two string-based member
 * types, which the nested classes implement, while "value" is a plain XML string.
 */
package com.talbero.argo.impl;

import com.talbero.argo.VentSettings;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class VentSettingsImpl extends XmlComplexContentImpl implements VentSettings
{
    private static final long serialVersionUID = 1L;

    public VentSettingsImpl(SchemaType sType)
    {
        super(sType);
    }

    /**
     * Attributes are matched on namespace URI plus local name, so both parts must agree with the
     * schema or every find call returns null and the attribute reads as absent.
     */
    private static final QName UNIT$0 = new QName("http://www.talbero.com/argo", "unit");
    private static final QName VALUE$2 = new QName("http://www.talbero.com/argo", "value");

    /**
     * Gets the "unit" attribute
     */
    public String getUnit()
    {
        // The find and the read run as one step with respect to any other accessor that takes the
        // same monitor, so the attribute cannot be removed between them by such a caller.
        synchronized (monitor()) {
            // Throws if this object no longer belongs to a live document, before the store is
            // touched.
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(UNIT$0);
            if (target == null) {
                return null;
            }
            // Returns the attribute's lexical text, whereas xgetUnit hands back the typed union
            // object.
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "unit" attribute
     */
    public VentSettings.Unit xgetUnit()
    {
        synchronized (monitor()) {
            check_orphaned();
            VentSettings.Unit target = null;
            target = (VentSettings.Unit) get_store().find_attribute_user(UNIT$0);
            // Null means the attribute is not present; reading never creates an empty attribute.
            return target;
        }
    }

    /**
     * True if has "unit" attribute
     */
    public boolean isSetUnit()
    {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test only: an attribute holding an empty string still counts as set.
            return get_store().find_attribute_user(UNIT$0) != null;
        }
    }

    /**
     * Sets the "unit" attribute
     */
    public void setUnit(String unit)
    {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(UNIT$0);
            // The first write creates the attribute and later writes overwrite its text in place,
            // so setUnit works whether or not the attribute existed.
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(UNIT$0);
            }
            target.setStringValue(unit);
        }
    }

    /**
     * Sets (as xml) the "unit" attribute
     */
    public void xsetUnit(VentSettings.Unit unit)
    {
        synchronized (monitor()) {
            check_orphaned();
            VentSettings.Unit target = null;
            target = (VentSettings.Unit) get_store().find_attribute_user(UNIT$0);
            if (target == null) {
                target = (VentSettings.Unit) get_store().add_attribute_user(UNIT$0);
            }
            // set copies the contents of the given union value into the stored attribute rather
            // than attaching the argument object itself.
            target.set(unit);
        }
    }

    /**
     * Unsets the "unit" attribute
     */
    public void unsetUnit()
    {
        synchronized (monitor()) {
            check_orphaned();
            // After this, isSetUnit returns false and getUnit returns null until the next set
            // call.
            get_store().remove_attribute(UNIT$0);
        }
    }

    /**
     * Gets the "value" attribute
     */
    public String getValue()
    {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(VALUE$2);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "value" attribute
     */
    public org.apache.xmlbeans.XmlString xgetValue()
    {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Typed as a plain XmlString, unlike "unit", which goes through the union type
            // declared below.
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(VALUE$2);
            return target;
        }
    }

    /**
     * True if has "value" attribute
     */
    public boolean isSetValue()
    {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(VALUE$2) != null;
        }
    }

    /**
     * Sets the "value" attribute
     */
    public void setValue(String value)
    {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(VALUE$2);
            if (target == null) {
                // Same create-on-first-write rule as setUnit, applied to the "value" attribute.
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(VALUE$2);
            }
            target.setStringValue(value);
        }
    }

    /**
     * Sets (as xml) the "value" attribute
     */
    public void xsetValue(org.apache.xmlbeans.XmlString value)
    {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(VALUE$2);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(VALUE$2);
            }
            target.set(value);
        }
    }

    /**
     * Unsets the "value" attribute
     */
    public void unsetValue()
    {
        synchronized (monitor()) {
            check_orphaned();
            // After this, getValue and xgetValue both return null.
            get_store().remove_attribute(VALUE$2);
        }
    }

    /**
     * An XML unit(@http://www.talbero.com/argo).
     * <p/>
     * This is a union type. Instances are of one of the following itemTypes:
     * com.talbero.argo.VentSettings.Unit$Member
     * com.talbero.argo.VentSettings.Unit$Member2
     */
    public static class UnitImpl extends org.apache.xmlbeans.impl.values.XmlUnionImpl implements VentSettings.Unit,VentSettings.Unit.Member,VentSettings.Unit.Member2
    {
        private static final long serialVersionUID = 1L;

        /**
         * Public constructor for the union holder; it always passes false as the second flag,
         * while the protected overload lets subclasses choose that flag.
         */
        public UnitImpl(SchemaType sType)
        {
            super(sType, false);
        }

        protected UnitImpl(SchemaType sType, boolean b)
        {
            super(sType, b);
        }
        /**
         * An anonymous inner XML type.
         * <p/>
         * This is an atomic type that is a restriction of com.talbero.argo.VentSettings$Unit$Member2.
         */
        public static class MemberImpl2 extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements VentSettings.Unit.Member2
        {
            private static final long serialVersionUID = 1L;

            /**
             * String holder for the second member type of the "unit" union; its constructors
             * follow the same public/protected pattern as UnitImpl.
             */
            public MemberImpl2(SchemaType sType)
            {
                super(sType, false);
            }

            protected MemberImpl2(SchemaType sType, boolean b)
            {
                super(sType, b);
            }
        }

        /**
         * An anonymous inner XML type.
         * <p/>
         * This is an atomic type that is a restriction of com.talbero.argo.VentSettings$Unit$Member.
         */
        public static class MemberImpl extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements VentSettings.Unit.Member
        {
            private static final long serialVersionUID = 1L;

            /**
             * String holder for the first member type of the "unit" union, built the same way as
             * MemberImpl2.
             */
            public MemberImpl(SchemaType sType)
            {
                super(sType, false);
            }

            protected MemberImpl(SchemaType sType, boolean b)
            {
                super(sType, b);
            }
        }
    }
}
