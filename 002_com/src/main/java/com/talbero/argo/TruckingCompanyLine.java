/*
 * Maps one XML record about a trucking company line onto typed Java accessors backed by the
 * XMLBeans runtime. It covers two string elements, an element typed with the package's own
 * XmlBoolean, and four attributes whose schema types are unions. Each interface resolves its
 * SchemaType once, by handle, from a named compiled type system found through its own class
 * loader. Each Factory method passes that SchemaType to SchemaType.newValue or to the context type
 * loader, which builds or parses the instance, and then casts the result back to the interface.
 * Callers get instances only from a Factory, then read and change fields through get/set for Java
 * values or xget/xset for the XML value objects.
 */
package com.talbero.argo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * Also carries every member of EdiDynamicFlexFields. For each field here, isSet reports whether
 * the element or attribute is present at all, and unset removes it. The date getters and the
 * house-trucker getter are typed Object, so the value's runtime class depends on the XML type
 * behind it and must be checked before casting. The status getter is typed String because both
 * members of its union are strings.
 */
public interface TruckingCompanyLine extends EdiDynamicFlexFields {
    /**
     * Interface fields are implicitly static and final, so this lookup runs once, when the
     * interface is initialized, and every instance and factory call shares the result. The type
     * system is located through this interface's own class loader, not the thread context loader,
     * and resolveHandle picks one type out of it by handle. The outer Factory's newInstance and
     * parse methods depend on this being the type of the whole record.
     */
    public final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(TruckingCompanyLine.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("truckingcompanylinebc16type");

    /**
     * Gets the "TruckingCompanyLineId" element.
     */
    public String getTruckingCompanyLineId();

    /**
     * Gets (as xml) the "TruckingCompanyLineId" element.
     */
    public org.apache.xmlbeans.XmlString xgetTruckingCompanyLineId();

    /**
     * True if has "TruckingCompanyLineId" element.
     */
    public boolean isSetTruckingCompanyLineId();

    /**
     * Sets the "TruckingCompanyLineId" element.
     */
    public void setTruckingCompanyLineId(String truckingCompanyLineId);

    /**
     * Sets (as xml) the "TruckingCompanyLineId" element.
     */
    public void xsetTruckingCompanyLineId(org.apache.xmlbeans.XmlString truckingCompanyLineId);


    /**
     * Unsets the "TruckingCompanyLineId" element.
     */
    public void unsetTruckingCompanyLineId();

    /**
     * Gets the "TruckingCompanyLineAliasId" element.
     */
    public String getTruckingCompanyLineAliasId();

    /**
     * Gets (as xml) the "TruckingCompanyLineAliasId" element.
     */
    public org.apache.xmlbeans.XmlString xgetTruckingCompanyLineAliasId();

    /**
     * True if has "TruckingCompanyLineAliasId" element.
     */
    public boolean isSetTruckingCompanyLineAliasId();

    /**
     * Sets the "TruckingCompanyLineAliasId" element.
     */
    public void setTruckingCompanyLineAliasId(String truckingCompanyLineAliasId);

    /**
     * Sets (as xml) the "TruckingCompanyLineAliasId" element.
     */
    public void xsetTruckingCompanyLineAliasId(org.apache.xmlbeans.XmlString truckingCompanyLineAliasId);


    /**
     * Unsets the "TruckingCompanyLineAliasId" element.
     */
    public void unsetTruckingCompanyLineAliasId();

    /**
     * Gets the "TruckingCompanyLineExpirationDate" attribute.
     */
    public Object getTruckingCompanyLineExpirationDate();

    /**
     * Gets (as xml) the "TruckingCompanyLineExpirationDate" attribute.
     */
    public TruckingCompanyLineExpirationDate xgetTruckingCompanyLineExpirationDate();

    /**
     * True if has "TruckingCompanyLineExpirationDate" attribute.
     */
    public boolean isSetTruckingCompanyLineExpirationDate();

    /**
     * Sets the "TruckingCompanyLineExpirationDate" attribute.
     */
    public void setTruckingCompanyLineExpirationDate(Object truckingCompanyLineExpirationDate);

    /**
     * Sets (as xml) the "TruckingCompanyLineExpirationDate" attribute.
     */
    public void xsetTruckingCompanyLineExpirationDate(TruckingCompanyLineExpirationDate truckingCompanyLineExpirationDate);


    /**
     * Unsets the "TruckingCompanyLineExpirationDate" attribute.
     */
    public void unsetTruckingCompanyLineExpirationDate();

    /**
     * Gets the "TruckingCompanyLineCreditExpirationDate" attribute.
     */
    public Object getTruckingCompanyLineCreditExpirationDate();

    /**
     * Gets (as xml) the "TruckingCompanyLineCreditExpirationDate" attribute.
     */
    public TruckingCompanyLineCreditExpirationDate xgetTruckingCompanyLineCreditExpirationDate();

    /**
     * True if has "TruckingCompanyLineCreditExpirationDate" attribute.
     */
    public boolean isSetTruckingCompanyLineCreditExpirationDate();

    /**
     * Sets the "TruckingCompanyLineCreditExpirationDate" attribute.
     */
    public void setTruckingCompanyLineCreditExpirationDate(Object truckingCompanyLineCreditExpirationDate);

    /**
     * Sets (as xml) the "TruckingCompanyLineCreditExpirationDate" attribute.
     */
    public void xsetTruckingCompanyLineCreditExpirationDate(TruckingCompanyLineCreditExpirationDate truckingCompanyLineCreditExpirationDate);


    /**
     * Unsets the "TruckingCompanyLineCreditExpirationDate" attribute.
     */
    public void unsetTruckingCompanyLineCreditExpirationDate();

    /**
     * Gets the "TruckingCompanyLineInsuranceExpirationDate" attribute.
     */
    public Object getTruckingCompanyLineInsuranceExpirationDate();

    /**
     * Gets (as xml) the "TruckingCompanyLineInsuranceExpirationDate" attribute.
     */
    public TruckingCompanyLineInsuranceExpirationDate xgetTruckingCompanyLineInsuranceExpirationDate();

    /**
     * True if has "TruckingCompanyLineInsuranceExpirationDate" attribute.
     */
    public boolean isSetTruckingCompanyLineInsuranceExpirationDate();

    /**
     * Sets the "TruckingCompanyLineInsuranceExpirationDate" attribute.
     */
    public void setTruckingCompanyLineInsuranceExpirationDate(Object truckingCompanyLineInsuranceExpirationDate);

    /**
     * Sets (as xml) the "TruckingCompanyLineInsuranceExpirationDate" attribute.
     */
    public void xsetTruckingCompanyLineInsuranceExpirationDate(TruckingCompanyLineInsuranceExpirationDate truckingCompanyLineInsuranceExpirationDate);


    /**
     * Unsets the "TruckingCompanyLineInsuranceExpirationDate" attribute.
     */
    public void unsetTruckingCompanyLineInsuranceExpirationDate();

    /**
     * Gets the "TruckingCompanyLineStatus" attribute.
     */
    public String getTruckingCompanyLineStatus();

    /**
     * Gets (as xml) the "TruckingCompanyLineStatus" attribute.
     */
    public TruckingCompanyLineStatus xgetTruckingCompanyLineStatus();

    /**
     * True if has "TruckingCompanyLineStatus" attribute.
     */
    public boolean isSetTruckingCompanyLineStatus();

    /**
     * Sets the "TruckingCompanyLineStatus" attribute.
     */
    public void setTruckingCompanyLineStatus(String truckingCompanyLineStatus);

    /**
     * Sets (as xml) the "TruckingCompanyLineStatus" attribute.
     */
    public void xsetTruckingCompanyLineStatus(TruckingCompanyLineStatus truckingCompanyLineStatus);


    /**
     * Unsets the "TruckingCompanyLineStatus" attribute.
     */
    public void unsetTruckingCompanyLineStatus();

    /**
     * Gets the "TruckingCompanyLineIsHouseTrucker" element.
     */
    public Object getTruckingCompanyLineIsHouseTrucker();

    /**
     * Gets (as xml) the "TruckingCompanyLineIsHouseTrucker" element.
     */
    public com.talbero.argo.XmlBoolean xgetTruckingCompanyLineIsHouseTrucker();

    /**
     * True if has "TruckingCompanyLineIsHouseTrucker" element.
     */
    public boolean isSetTruckingCompanyLineIsHouseTrucker();

    /**
     * Sets the "TruckingCompanyLineIsHouseTrucker" element.
     */
    public void setTruckingCompanyLineIsHouseTrucker(Object truckingCompanyLineIsHouseTrucker);

    /**
     * Sets (as xml) the "TruckingCompanyLineIsHouseTrucker" element.
     */
    public void xsetTruckingCompanyLineIsHouseTrucker(com.talbero.argo.XmlBoolean truckingCompanyLineIsHouseTrucker);


    /**
     * Unsets the "TruckingCompanyLineIsHouseTrucker" element.
     */
    public void unsetTruckingCompanyLineIsHouseTrucker();

    /**
     * An XML TruckingCompanyLineCreditExpirationDate.
     * <p/>
     * This is a union type. Instances are of one of the following types:
     * org.apache.xmlbeans.XmlString
     * org.apache.xmlbeans.XmlDate
     */
    public static interface TruckingCompanyLineCreditExpirationDate
            extends org.apache.xmlbeans.XmlAnySimpleType {
        /**
         * Hides the outer record's type constant inside this nested interface. An unqualified type
         * in this interface's Factory therefore means the credit-expiration union type, not
         * TruckingCompanyLine.type.
         */
        public final SchemaType type = (SchemaType)
                XmlBeans.typeSystemForClassLoader(TruckingCompanyLineCreditExpirationDate.class.getClassLoader(),
                        "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("truckingcompanylinecreditexpirationdatec6f2attrtype");

        /**
         * Returns the stored value as the Java object of whichever union member accepted the text.
         * The string member yields a String and the date member yields the Java value of an
         * XmlDate, so callers should inspect the result before casting.
         */
        public Object getObjectValue();

        /**
         * Takes any Object, so the compiler cannot check the argument; which union member the
         * value ends up as is decided at run time from the object given.
         */
        public void setObjectValue(Object obj);

        /**
         * @deprecated
         */
        @Deprecated
        public Object objectValue();

        /**
         * @deprecated
         */
        @Deprecated
        public void objectSet(Object obj);

        /**
         * For a union value, gives the member type the current value actually matched, not the
         * union itself. Callers can use it to tell a date from free text before casting
         * getObjectValue.
         */
        public SchemaType instanceType();

        /**
         * Holds only static creation methods; the private constructor below keeps it from being
         * instantiated.
         */
        public static final class Factory {
            /**
             * Builds a detached value of the union type from a Java object through
             * SchemaType.newValue, without going through the context type loader. The cast
             * succeeds only if the runtime returns an object implementing this interface.
             */
            public static TruckingCompanyLineCreditExpirationDate newValue(Object obj) {
                return (TruckingCompanyLineCreditExpirationDate) type.newValue(obj);
            }

            public static TruckingCompanyLineCreditExpirationDate newInstance() {
                // Passing null options makes the context type loader create an empty instance with
                // default settings.
                return (TruckingCompanyLineCreditExpirationDate) XmlBeans.getContextTypeLoader().newInstance(type, null);
            }

            public static TruckingCompanyLineCreditExpirationDate newInstance(XmlOptions options) {
                // Same as the no-argument form, but the caller's XmlOptions are passed through to
                // the loader.
                return (TruckingCompanyLineCreditExpirationDate) XmlBeans.getContextTypeLoader().newInstance(type, options);
            }

            private Factory() {
            } // No instance
        }

        /**
         * An XML org.apache.xmlbeans.XmlString.
         * <p/>
         * This is an atomic type that is a restriction of TruckingCompanyLineCreditExpirationDate.Member2.
         */
        public static interface Member2
                extends org.apache.xmlbeans.XmlString {
            /**
             * Resolves the string member of the credit-expiration union. Declared inside Member2,
             * this constant hides both the union's and the record's type fields for code nested
             * here.
             */
            public final SchemaType type = (SchemaType)
                    XmlBeans.typeSystemForClassLoader(Member2.class.getClassLoader(),
                            "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon9c18type");

            /**
             * Unqualified type in these methods binds to Member2.type, the nearest enclosing
             * declaration. Values made here are string-member values, not instances of the
             * enclosing union.
             */
            public static final class Factory {
                public static Member2 newValue(Object obj) {
                    // Casts to Member2; this works only because type here is the string member's
                    // SchemaType.
                    return (Member2) type.newValue(obj);
                }

                public static Member2 newInstance() {
                    return (Member2) XmlBeans.getContextTypeLoader().newInstance(type, null);
                }

                public static Member2 newInstance(XmlOptions options) {
                    return (Member2) XmlBeans.getContextTypeLoader().newInstance(type, options);
                }

                private Factory() {
                } // No instance
            }
        }

        /**
         * An XML org.apache.xmlbeans.XmlDate.
         * <p/>
         * This is an atomic type that is a restriction of TruckingCompanyLineCreditExpirationDate.Member.
         */
        public static interface Member
                extends org.apache.xmlbeans.XmlDate {
            /**
             * Resolves the date member of the credit-expiration union; it extends XmlDate, so
             * values built from it carry date semantics instead of plain text.
             */
            public final SchemaType type = (SchemaType)
                    XmlBeans.typeSystemForClassLoader(Member.class.getClassLoader(),
                            "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon1357type");

            /**
             * Here type means Member.type, so these methods produce date-member values. Mixing up
             * Member and Member2 would produce a value of the other member kind.
             */
            public static final class Factory {
                public static Member newValue(Object obj) {
                    return (Member) type.newValue(obj);
                }

                public static Member newInstance() {
                    return (Member) XmlBeans.getContextTypeLoader().newInstance(type, null);
                }

                /**
                 * Passes the caller's options through to the loader while keeping the date member
                 * as the target type.
                 */
                public static Member newInstance(XmlOptions options) {
                    return (Member) XmlBeans.getContextTypeLoader().newInstance(type, options);
                }

                private Factory() {
                } // No instance
            }
        }
    }

    /**
     * An XML TruckingCompanyLineExpirationDate.
     * <p/>
     * This is a union type. Instances are of one of the following types:
     * org.apache.xmlbeans.XmlString
     * org.apache.xmlbeans.XmlDate
     */
    public static interface TruckingCompanyLineExpirationDate
            extends org.apache.xmlbeans.XmlAnySimpleType {
        /**
         * Type of the plain expiration-date attribute. Its name repeats the credit union's
         * pattern, but its handle differs, so the two unions are distinct SchemaTypes and their
         * values are not interchangeable in xset calls.
         */
        public final SchemaType type = (SchemaType)
                XmlBeans.typeSystemForClassLoader(TruckingCompanyLineExpirationDate.class.getClassLoader(),
                        "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("truckingcompanylineexpirationdatef719attrtype");

        /**
         * Yields a String when the text was taken by the string member and the date member's Java
         * value otherwise. This is why getTruckingCompanyLineExpirationDate on the record is typed
         * Object.
         */
        public Object getObjectValue();

        /**
         * The runtime decides the union member from the object given. A caller that needs a
         * specific member can instead build it through Member.Factory or Member2.Factory.
         */
        public void setObjectValue(Object obj);

        /**
         * @deprecated
         */
        @Deprecated
        public Object objectValue();

        /**
         * @deprecated
         */
        @Deprecated
        public void objectSet(Object obj);

        /**
         * Reports the matched member type of the current value, for example the date member's
         * SchemaType once a date has been stored.
         */
        public SchemaType instanceType();

        /**
         * Creation methods for the expiration-date union; inside them, type resolves to this
         * interface's constant.
         */
        public static final class Factory {
            public static TruckingCompanyLineExpirationDate newValue(Object obj) {
                // Builds a standalone value that can then be passed to
                // xsetTruckingCompanyLineExpirationDate on a record.
                return (TruckingCompanyLineExpirationDate) type.newValue(obj);
            }

            public static TruckingCompanyLineExpirationDate newInstance() {
                // Uses the context type loader rather than the class loader used for the type
                // lookup above; options are null, so defaults apply.
                return (TruckingCompanyLineExpirationDate) XmlBeans.getContextTypeLoader().newInstance(type, null);
            }

            public static TruckingCompanyLineExpirationDate newInstance(XmlOptions options) {
                return (TruckingCompanyLineExpirationDate) XmlBeans.getContextTypeLoader().newInstance(type, options);
            }

            private Factory() {
            } // No instance
        }

        /**
         * An XML org.apache.xmlbeans.XmlString.
         * <p/>
         * This is an atomic type that is a restriction of TruckingCompanyLineExpirationDate.Member2.
         */
        public static interface Member2
                extends org.apache.xmlbeans.XmlString {
            /**
             * String member of the expiration-date union, resolved by its own handle; it hides the
             * enclosing type fields inside Member2.
             */
            public final SchemaType type = (SchemaType)
                    XmlBeans.typeSystemForClassLoader(Member2.class.getClassLoader(),
                            "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon20bftype");

            /**
             * Within this Factory, type is Member2.type, so each method targets the string member
             * only.
             */
            public static final class Factory {
                public static Member2 newValue(Object obj) {
                    return (Member2) type.newValue(obj);
                }

                public static Member2 newInstance() {
                    return (Member2) XmlBeans.getContextTypeLoader().newInstance(type, null);
                }

                public static Member2 newInstance(XmlOptions options) {
                    return (Member2) XmlBeans.getContextTypeLoader().newInstance(type, options);
                }

                private Factory() {
                } // No instance
            }
        }

        /**
         * An XML org.apache.xmlbeans.XmlDate.
         * <p/>
         * This is an atomic type that is a restriction of TruckingCompanyLineExpirationDate.Member.
         */
        public static interface Member
                extends org.apache.xmlbeans.XmlDate {
            /**
             * Date member of the expiration-date union; extends XmlDate.
             */
            public final SchemaType type = (SchemaType)
                    XmlBeans.typeSystemForClassLoader(Member.class.getClassLoader(),
                            "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anonb33etype");

            /**
             * Within this Factory, type is Member.type; results are date-member values, not union
             * values, even though either may appear in the attribute.
             */
            public static final class Factory {
                public static Member newValue(Object obj) {
                    return (Member) type.newValue(obj);
                }

                public static Member newInstance() {
                    return (Member) XmlBeans.getContextTypeLoader().newInstance(type, null);
                }

                /**
                 * Same as newInstance(), with the caller's options handed to the context type
                 * loader.
                 */
                public static Member newInstance(XmlOptions options) {
                    return (Member) XmlBeans.getContextTypeLoader().newInstance(type, options);
                }

                private Factory() {
                } // No instance
            }
        }
    }

    /**
     * An XML TruckingCompanyLineInsuranceExpirationDate.
     * <p/>
     * This is a union type. Instances are of one of the following types:
     * org.apache.xmlbeans.XmlString
     * org.apache.xmlbeans.XmlDate
     */
    public static interface TruckingCompanyLineInsuranceExpirationDate
            extends org.apache.xmlbeans.XmlAnySimpleType {
        /**
         * Type of the insurance-expiration attribute: a third union with the same string-or-date
         * shape, resolved by its own handle and therefore separate from the other two date unions.
         */
        public final SchemaType type = (SchemaType)
                XmlBeans.typeSystemForClassLoader(TruckingCompanyLineInsuranceExpirationDate.class.getClassLoader(),
                        "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("truckingcompanylineinsuranceexpirationdate26cfattrtype");

        /**
         * Returns a String or the date member's Java value, depending on which member the stored
         * text matched. The record's getter for this attribute passes that Object through.
         */
        public Object getObjectValue();

        /**
         * Stores the object under whichever member the runtime finds suitable; the static
         * signature gives no hint which one that will be.
         */
        public void setObjectValue(Object obj);

        /**
         * @deprecated
         */
        @Deprecated
        public Object objectValue();

        /**
         * @deprecated
         */
        @Deprecated
        public void objectSet(Object obj);

        /**
         * Lets callers check whether the stored value is the date member or the string member
         * before relying on the result of getObjectValue.
         */
        public SchemaType instanceType();

        /**
         * Creation methods for the insurance-expiration union; the unqualified type below refers
         * to this interface's constant.
         */
        public static final class Factory {
            public static TruckingCompanyLineInsuranceExpirationDate newValue(Object obj) {
                // Wraps a Java object as a detached insurance-expiration value, ready for
                // xsetTruckingCompanyLineInsuranceExpirationDate.
                return (TruckingCompanyLineInsuranceExpirationDate) type.newValue(obj);
            }

            public static TruckingCompanyLineInsuranceExpirationDate newInstance() {
                // Creates an empty union value with default options through the context type
                // loader.
                return (TruckingCompanyLineInsuranceExpirationDate) XmlBeans.getContextTypeLoader().newInstance(type, null);
            }

            public static TruckingCompanyLineInsuranceExpirationDate newInstance(XmlOptions options) {
                return (TruckingCompanyLineInsuranceExpirationDate) XmlBeans.getContextTypeLoader().newInstance(type, options);
            }

            private Factory() {
            } // No instance
        }

        /**
         * An XML org.apache.xmlbeans.XmlString.
         * <p/>
         * This is an atomic type that is a restriction of TruckingCompanyLineInsuranceExpirationDate.Member2.
         */
        public static interface Member2
                extends org.apache.xmlbeans.XmlString {
            /**
             * String member of the insurance-expiration union; inside Member2, this constant hides
             * the outer ones.
             */
            public final SchemaType type = (SchemaType)
                    XmlBeans.typeSystemForClassLoader(Member2.class.getClassLoader(),
                            "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon77e9type");

            /**
             * type here is Member2.type, so these methods build string-member values.
             */
            public static final class Factory {
                public static Member2 newValue(Object obj) {
                    return (Member2) type.newValue(obj);
                }

                public static Member2 newInstance() {
                    return (Member2) XmlBeans.getContextTypeLoader().newInstance(type, null);
                }

                public static Member2 newInstance(XmlOptions options) {
                    return (Member2) XmlBeans.getContextTypeLoader().newInstance(type, options);
                }

                private Factory() {
                } // No instance
            }
        }

        /**
         * An XML org.apache.xmlbeans.XmlDate.
         * <p/>
         * This is an atomic type that is a restriction of TruckingCompanyLineInsuranceExpirationDate.Member.
         */
        public static interface Member
                extends org.apache.xmlbeans.XmlDate {
            /**
             * Date member of the insurance-expiration union, extending XmlDate.
             */
            public final SchemaType type = (SchemaType)
                    XmlBeans.typeSystemForClassLoader(Member.class.getClassLoader(),
                            "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon444atype");

            /**
             * type here is Member.type; the casts to Member depend on that binding.
             */
            public static final class Factory {
                public static Member newValue(Object obj) {
                    return (Member) type.newValue(obj);
                }

                public static Member newInstance() {
                    return (Member) XmlBeans.getContextTypeLoader().newInstance(type, null);
                }

                public static Member newInstance(XmlOptions options) {
                    return (Member) XmlBeans.getContextTypeLoader().newInstance(type, options);
                }

                private Factory() {
                } // No instance
            }
        }
    }

    /**
     * An XML TruckingCompanyLineStatus.
     * <p/>
     * This is a union type. Instances are of one of the following types:
     * org.apache.xmlbeans.XmlString
     * org.apache.xmlbeans.XmlString
     */
    public static interface TruckingCompanyLineStatus
            extends org.apache.xmlbeans.XmlAnySimpleType {
        /**
         * Type of the status attribute. Unlike the date unions, both of its members are string
         * types, so whichever one matches, the Java value is a String.
         */
        public final SchemaType type = (SchemaType)
                XmlBeans.typeSystemForClassLoader(TruckingCompanyLineStatus.class.getClassLoader(),
                        "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("truckingcompanylinestatus8c0eattrtype");

        /**
         * Always yields a String for this union, because both members are XmlString restrictions.
         * This is why the record's status getter is typed String and not Object.
         */
        public Object getObjectValue();

        /**
         * Any object is accepted at compile time; the runtime decides which of the two string
         * members it falls under.
         */
        public void setObjectValue(Object obj);

        /**
         * @deprecated
         */
        @Deprecated
        public Object objectValue();

        /**
         * @deprecated
         */
        @Deprecated
        public void objectSet(Object obj);

        /**
         * With two string members, this is the only way to tell which member a status value
         * matched, since getObjectValue returns a String in both cases.
         */
        public SchemaType instanceType();

        /**
         * Creation methods for the status union; here type refers to
         * TruckingCompanyLineStatus.type.
         */
        public static final class Factory {
            public static TruckingCompanyLineStatus newValue(Object obj) {
                // Builds a detached status value from a Java object, suitable for
                // xsetTruckingCompanyLineStatus.
                return (TruckingCompanyLineStatus) type.newValue(obj);
            }

            public static TruckingCompanyLineStatus newInstance() {
                // Empty status value with default options.
                return (TruckingCompanyLineStatus) XmlBeans.getContextTypeLoader().newInstance(type, null);
            }

            public static TruckingCompanyLineStatus newInstance(XmlOptions options) {
                return (TruckingCompanyLineStatus) XmlBeans.getContextTypeLoader().newInstance(type, options);
            }

            private Factory() {
            } // No instance
        }

        /**
         * An XML org.apache.xmlbeans.XmlString.
         * <p/>
         * This is an atomic type that is a restriction of TruckingCompanyLineStatus.Member2.
         */
        public static interface Member2
                extends org.apache.xmlbeans.XmlString {
            /**
             * One of the two string members of the status union, resolved by its own handle;
             * inside Member2, this constant hides the outer ones.
             */
            public final SchemaType type = (SchemaType)
                    XmlBeans.typeSystemForClassLoader(Member2.class.getClassLoader(),
                            "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anonbbb4type");

            /**
             * type here binds to Member2.type, so results are values of this string member rather
             * than of the union.
             */
            public static final class Factory {
                public static Member2 newValue(Object obj) {
                    return (Member2) type.newValue(obj);
                }

                public static Member2 newInstance() {
                    return (Member2) XmlBeans.getContextTypeLoader().newInstance(type, null);
                }

                public static Member2 newInstance(XmlOptions options) {
                    return (Member2) XmlBeans.getContextTypeLoader().newInstance(type, options);
                }

                private Factory() {
                } // No instance
            }
        }

        /**
         * An XML org.apache.xmlbeans.XmlString.
         * <p/>
         * This is an atomic type that is a restriction of TruckingCompanyLineStatus.Member.
         */
        public static interface Member
                extends org.apache.xmlbeans.XmlString {
            /**
             * The other string member of the status union. It has the same Java base type as
             * Member2, so only its SchemaType tells the two apart.
             */
            public final SchemaType type = (SchemaType)
                    XmlBeans.typeSystemForClassLoader(Member.class.getClassLoader(),
                            "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon3d33type");

            /**
             * type here binds to Member.type; swapping Member and Member2 would compile without
             * error, because both extend XmlString, yet would target the other member.
             */
            public static final class Factory {
                public static Member newValue(Object obj) {
                    return (Member) type.newValue(obj);
                }

                public static Member newInstance() {
                    return (Member) XmlBeans.getContextTypeLoader().newInstance(type, null);
                }

                public static Member newInstance(XmlOptions options) {
                    return (Member) XmlBeans.getContextTypeLoader().newInstance(type, options);
                }

                private Factory() {
                } // No instance
            }
        }
    }

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory {
        /**
         * Names TruckingCompanyLine.type explicitly, so the record type is used even though nested
         * interfaces declare their own type fields. Null options give the loader's defaults.
         */
        public static TruckingCompanyLine newInstance() {
            return (TruckingCompanyLine) XmlBeans.getContextTypeLoader().newInstance(TruckingCompanyLine.type, null);
        }

        public static TruckingCompanyLine newInstance(XmlOptions options) {
            // Creates an empty record with the caller's options applied by the context type
            // loader.
            return (TruckingCompanyLine) XmlBeans.getContextTypeLoader().newInstance(TruckingCompanyLine.type, options);
        }

        public static TruckingCompanyLine parse(String xmlAsString) throws XmlException {
            // Parses XML text into the record type. An XmlException reports input that cannot be
            // parsed into this type, and the cast fails if the loader returns an object that is
            // not a TruckingCompanyLine.
            return (TruckingCompanyLine) XmlBeans.getContextTypeLoader().parse(xmlAsString, TruckingCompanyLine.type, null);
        }

        public static TruckingCompanyLine parse(String xmlAsString, XmlOptions options) throws XmlException {
            // String parse with caller options, for example to control how the loader treats the
            // document.
            return (TruckingCompanyLine) XmlBeans.getContextTypeLoader().parse(xmlAsString, TruckingCompanyLine.type, options);
        }

        public static TruckingCompanyLine parse(File file) throws XmlException, IOException {
            // Reads the XML from a file; a read failure surfaces as IOException and unparseable
            // content as XmlException.
            return (TruckingCompanyLine) XmlBeans.getContextTypeLoader().parse(file, TruckingCompanyLine.type, null);
        }

        public static TruckingCompanyLine parse(File file, XmlOptions options) throws XmlException, IOException {
            // File parse with caller options.
            return (TruckingCompanyLine) XmlBeans.getContextTypeLoader().parse(file, TruckingCompanyLine.type, options);
        }

        public static TruckingCompanyLine parse(URL url) throws XmlException, IOException {
            // Fetches and parses the document at the URL; network or read errors surface as
            // IOException.
            return (TruckingCompanyLine) XmlBeans.getContextTypeLoader().parse(url, TruckingCompanyLine.type, null);
        }

        public static TruckingCompanyLine parse(URL url, XmlOptions options) throws XmlException, IOException {
            // URL parse with caller options.
            return (TruckingCompanyLine) XmlBeans.getContextTypeLoader().parse(url, TruckingCompanyLine.type, options);
        }

        public static TruckingCompanyLine parse(InputStream inputStream) throws XmlException, IOException {
            // Parses from a byte stream, leaving character decoding to the loader; XmlException
            // and IOException separate bad XML from read failures.
            return (TruckingCompanyLine) XmlBeans.getContextTypeLoader().parse(inputStream, TruckingCompanyLine.type, null);
        }

        public static TruckingCompanyLine parse(InputStream inputStream, XmlOptions options) throws XmlException, IOException {
            // Byte-stream parse with caller options.
            return (TruckingCompanyLine) XmlBeans.getContextTypeLoader().parse(inputStream, TruckingCompanyLine.type, options);
        }

        public static TruckingCompanyLine parse(Reader reader) throws XmlException, IOException {
            // Parses from a character stream, so decoding has already been done by whoever built
            // the Reader.
            return (TruckingCompanyLine) XmlBeans.getContextTypeLoader().parse(reader, TruckingCompanyLine.type, null);
        }

        public static TruckingCompanyLine parse(Reader reader, XmlOptions options) throws XmlException, IOException {
            // Reader parse with caller options.
            return (TruckingCompanyLine) XmlBeans.getContextTypeLoader().parse(reader, TruckingCompanyLine.type, options);
        }

        public static TruckingCompanyLine parse(XMLStreamReader xmlStreamReader) throws XmlException {
            // Takes a StAX reader from javax.xml.stream; only XmlException is declared, since
            // reading from it does not throw IOException.
            return (TruckingCompanyLine) XmlBeans.getContextTypeLoader().parse(xmlStreamReader, TruckingCompanyLine.type, null);
        }

        public static TruckingCompanyLine parse(XMLStreamReader xmlStreamReader, XmlOptions options) throws XmlException {
            // StAX parse with caller options.
            return (TruckingCompanyLine) XmlBeans.getContextTypeLoader().parse(xmlStreamReader, TruckingCompanyLine.type, options);
        }

        public static TruckingCompanyLine parse(Node node) throws XmlException {
            // Builds the record from an existing DOM node instead of from serialized text.
            return (TruckingCompanyLine) XmlBeans.getContextTypeLoader().parse(node, TruckingCompanyLine.type, null);
        }

        public static TruckingCompanyLine parse(Node node, XmlOptions options) throws XmlException {
            // DOM parse with caller options.
            return (TruckingCompanyLine) XmlBeans.getContextTypeLoader().parse(node, TruckingCompanyLine.type, options);
        }

        /**
         * @deprecated
         */
        @Deprecated
        public static TruckingCompanyLine parse(XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            // Uses the XMLBeans XMLInputStream API rather than StAX. The XMLStreamException it
            // declares is the one imported from org.apache.xmlbeans.xml.stream, not the
            // javax.xml.stream class.
            return (TruckingCompanyLine) XmlBeans.getContextTypeLoader().parse(xmlInputStream, TruckingCompanyLine.type, null);
        }

        /**
         * @deprecated
         */
        @Deprecated
        public static TruckingCompanyLine parse(XMLInputStream xmlInputStream, XmlOptions options) throws XmlException, XMLStreamException {
            // XMLInputStream parse with caller options; it declares the same XMLBeans-specific
            // stream exception as above.
            return (TruckingCompanyLine) XmlBeans.getContextTypeLoader().parse(xmlInputStream, TruckingCompanyLine.type, options);
        }

        /**
         * @deprecated
         */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xmlInputStream) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Returns a stream that checks events against the record type as they are read,
            // instead of producing a record object.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, TruckingCompanyLine.type, null);
        }

        /**
         * @deprecated
         */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xmlInputStream, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Validating stream with caller options passed to the loader.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, TruckingCompanyLine.type, options);
        }

        /**
         * Private constructor so the Factory holder cannot be instantiated.
         */
        private Factory() {
        } // No instance
    }
}
