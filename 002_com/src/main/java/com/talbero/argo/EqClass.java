/*
 * Declares EqClass, an XmlBeans simple type whose value is read and written as a plain Object,
 * together with two nested XmlString-based types, Member and Member2. Each of the three types
 * binds a static SchemaType by resolving a handle in the schema type system loaded through its own
 * class loader. Each nested Factory then creates, converts or parses instances by passing that
 * SchemaType to the context type loader and casting the result to its interface. The parse
 * overloads differ only in the input source and in whether XmlOptions are given, and null options
 * mean defaults.
 */
package com.talbero.argo;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlAnySimpleType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;

/**
 * A XML Schema type.
 */
public interface EqClass extends XmlAnySimpleType
{
    /**
     * Every EqClass.Factory method relies on this value, which is looked up once when the
     * interface is initialised.
     */
    SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(EqClass.class.getClassLoader(),  "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("eqclass6a54type");

    /**
     * getObjectValue and setObjectValue are the current accessors for the value; objectValue and
     * objectSet below are their deprecated counterparts.
     */
    java.lang.Object getObjectValue();

    void setObjectValue( java.lang.Object obj);

    @Deprecated java.lang.Object objectValue();

    @Deprecated void objectSet( java.lang.Object obj);

    /**
     * Returns the actual schema type of this instance, which may be narrower than the static type
     * field.
     */
    SchemaType instanceType();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    final class Factory
    {

        public static EqClass newValue( java.lang.Object obj) {
            // newValue converts a Java value through the schema type instead of parsing XML, and
            // the cast requires the result to implement EqClass.
            return (EqClass) type.newValue( obj); }

        public static EqClass newInstance() {
            // Creates an empty instance with default options, while the next overload applies the
            // caller's options.
            return (EqClass) XmlBeans.getContextTypeLoader().newInstance( type, null ); }

        public static EqClass newInstance( XmlOptions options) {
            return (EqClass) XmlBeans.getContextTypeLoader().newInstance( type, options ); }

        /** @param xmlAsString the string value to parse */
        public static EqClass parse( java.lang.String xmlAsString) throws XmlException {
            // Each parse overload hands its source to the context type loader with type as the
            // expected type. An XmlException means the input could not be parsed as that type.
            return (EqClass) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }

        public static EqClass parse( java.lang.String xmlAsString,  XmlOptions options) throws XmlException {
            return (EqClass) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }

          /** @param file the file from which to load an xml document */
        public static EqClass parse( java.io.File file) throws XmlException, java.io.IOException {
            // The File, URL, InputStream and Reader overloads also throw IOException because they
            // read from an outside source.
            return (EqClass) XmlBeans.getContextTypeLoader().parse( file, type, null ); }

            public static EqClass parse( java.io.File file,  XmlOptions options) throws XmlException, java.io.IOException {
             return (EqClass) XmlBeans.getContextTypeLoader().parse( file, type, options ); }

            public static EqClass parse( java.net.URL u) throws XmlException, java.io.IOException {
             return (EqClass) XmlBeans.getContextTypeLoader().parse( u, type, null ); }

            public static EqClass parse( java.net.URL u,  XmlOptions options) throws XmlException, java.io.IOException {
             return (EqClass) XmlBeans.getContextTypeLoader().parse( u, type, options ); }

            public static EqClass parse( java.io.InputStream is) throws XmlException, java.io.IOException {
             return (EqClass) XmlBeans.getContextTypeLoader().parse( is, type, null ); }

            public static EqClass parse( java.io.InputStream is,  XmlOptions options) throws XmlException, java.io.IOException {
             return (EqClass) XmlBeans.getContextTypeLoader().parse( is, type, options ); }

            public static EqClass parse( java.io.Reader r) throws XmlException, java.io.IOException {
             return (EqClass) XmlBeans.getContextTypeLoader().parse( r, type, null ); }

            public static EqClass parse( java.io.Reader r,  XmlOptions options) throws XmlException, java.io.IOException {
             return (EqClass) XmlBeans.getContextTypeLoader().parse( r, type, options ); }

            public static EqClass parse( javax.xml.stream.XMLStreamReader sr) throws XmlException {
             // The XMLStreamReader and DOM Node overloads read from input that is already open or
             // parsed, so they throw only XmlException.
             return (EqClass) XmlBeans.getContextTypeLoader().parse( sr, type, null ); }

            public static EqClass parse( javax.xml.stream.XMLStreamReader sr,  XmlOptions options) throws XmlException {
             return (EqClass) XmlBeans.getContextTypeLoader().parse( sr, type, options ); }

            public static EqClass parse( org.w3c.dom.Node node) throws XmlException {
             return (EqClass) XmlBeans.getContextTypeLoader().parse( node, type, null ); }

            public static EqClass parse( org.w3c.dom.Node node,  XmlOptions options) throws XmlException {
             return (EqClass) XmlBeans.getContextTypeLoader().parse( node, type, options ); }

            /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
            @Deprecated
            public static EqClass parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
             // The deprecated XMLInputStream overloads follow the same pattern but add
             // XMLStreamException to their throws clause.
             return (EqClass) XmlBeans.getContextTypeLoader().parse( xis, type, null ); }

            /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
            @Deprecated
            public static EqClass parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis,  XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
             return (EqClass) XmlBeans.getContextTypeLoader().parse( xis, type, options ); }

            /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
            @Deprecated
            public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
             // Returns a stream that checks the events of the given stream against type as they
             // are read.
             return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }

            /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
            @Deprecated
            public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis,  XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
             return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }

                /**
                 * The private constructor keeps Factory a holder of static methods only.
                 */
                private Factory() { } // No instance of this class allowed
    }

    /**
     * <p>Automatically generated XmlBeans interface</p>
     */
    interface Member extends org.apache.xmlbeans.XmlString
    {
        /**
         * Member is resolved by its own handle in the same type system as EqClass.
         */
        SchemaType type = (SchemaType)
                XmlBeans.typeSystemForClassLoader(Member.class.getClassLoader(),  "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anone479type");

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        final class Factory
        {

            public static Member newValue( java.lang.Object obj) {
                // Member's factory offers only conversion and empty creation, with no parse
                // methods.
                return (Member) type.newValue( obj); }

            public static Member newInstance() {
                return (Member) XmlBeans.getContextTypeLoader().newInstance( type, null ); }

            public static Member newInstance( XmlOptions options) {
                return (Member) XmlBeans.getContextTypeLoader().newInstance( type, options ); }

            private Factory() { } // No instance of this class allowed
        }
    }

    /**
     * <p>Automatically generated XmlBeans interface</p>
     */
    interface Member2 extends org.apache.xmlbeans.XmlString
    {
        SchemaType type = (SchemaType)
                XmlBeans.typeSystemForClassLoader(Member2.class.getClassLoader(),  "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anonb7fatype");

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        final class Factory
        {

            public static Member2 newValue( java.lang.Object obj) {
                return (Member2) type.newValue( obj); }

            public static Member2 newInstance() {
                return (Member2) XmlBeans.getContextTypeLoader().newInstance( type, null ); }

            public static Member2 newInstance( XmlOptions options) {
                return (Member2) XmlBeans.getContextTypeLoader().newInstance( type, options ); }

            /**
             * This constructor is private for the same reason as the other Factory constructors.
             */
            private Factory() { } // No instance of this class allowed
        }
    }
}
