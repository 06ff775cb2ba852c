/*
 * Binds the cargoCategory simple type, a union whose member types are Member2 and Member, both
 * restrictions of XmlString, to XMLBeans objects. Because a union can hold a value of either
 * member, the interface works through Object-typed accessors, and instanceType() tells which
 * member the stored value matched. Each Factory forwards its call to XMLBeans with the static type
 * field of its own interface, and those fields are all resolved from one named type system loaded
 * through the class loader. The outer Factory both creates and parses values; the member Factories
 * only create and wrap them.
 */
package com.talbero.argo;

import java.io.File;
import java.io.IOException;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlAnySimpleType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.w3c.dom.Node;

/**
 * An XML cargoCategory.
 * <p/>
 * This is a union type whose members are com.talbero.argo.CargoCategory$Member2 and com.talbero.argo.CargoCategory$Member.
 */
public interface CargoCategory extends XmlAnySimpleType {
    /**
     * Resolved when the interface is first initialized; the outer Factory passes this value on
     * every call, so a type system that cannot be found through this class loader makes all of
     * them fail.
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(CargoCategory.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("cargocategory7c42type");

    /**
     * Returns the stored value as the Java object of the member it matched; both members being
     * XmlString restrictions, that object is a String.
     */
    Object getObjectValue();

    /**
     * Sets the union's value from a plain Java object; a String is the type that fits both
     * string-based members.
     */
    void setObjectValue(Object objectValue);

    /**
     * Deprecated form of getObjectValue(), still declared beside it.
     */
    @Deprecated
    Object objectValue();

    /**
     * Deprecated form of setObjectValue(), still declared beside it.
     */
    @Deprecated
    void objectSet(Object objectValue);

    /**
     * Gives the member type the current value was matched against, letting callers branch on
     * Member2 versus Member rather than on the text.
     */
    SchemaType instanceType();

    final class Factory {
        /**
         * Creates a union value from a Java object through the union type itself, without going
         * through the context type loader used by the remaining methods.
         */
        public static com.talbero.argo.CargoCategory newValue(Object obj) {
            return (com.talbero.argo.CargoCategory) CargoCategory.type.newValue(obj);
        }

        public static com.talbero.argo.CargoCategory newInstance() {
            // Returns an instance holding no value yet; null options mean default behaviour.
            return (com.talbero.argo.CargoCategory) XmlBeans.getContextTypeLoader().newInstance(CargoCategory.type, null);
        }

        public static com.talbero.argo.CargoCategory newInstance(XmlOptions options) {
            // As newInstance() but with caller-supplied XmlOptions.
            return (com.talbero.argo.CargoCategory) XmlBeans.getContextTypeLoader().newInstance(CargoCategory.type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static com.talbero.argo.CargoCategory parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
            // Parses XML markup that carries a cargoCategory value; a raw string value goes
            // through newValue instead.
            return (com.talbero.argo.CargoCategory) XmlBeans.getContextTypeLoader().parse(xmlAsString, CargoCategory.type, null);
        }

        public static com.talbero.argo.CargoCategory parse(java.lang.String xmlAsString, XmlOptions options) throws org.apache.xmlbeans.XmlException {
            // Same parse with options that adjust how the loader reads the text.
            return (com.talbero.argo.CargoCategory) XmlBeans.getContextTypeLoader().parse(xmlAsString, CargoCategory.type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static com.talbero.argo.CargoCategory parse(File file) throws org.apache.xmlbeans.XmlException, IOException {
            // Loads the file and parses it; reading problems raise IOException and invalid content
            // raises XmlException.
            return (com.talbero.argo.CargoCategory) XmlBeans.getContextTypeLoader().parse(file, CargoCategory.type, null);
        }

        public static com.talbero.argo.CargoCategory parse(File file, XmlOptions options) throws org.apache.xmlbeans.XmlException, IOException {
            return (com.talbero.argo.CargoCategory) XmlBeans.getContextTypeLoader().parse(file, CargoCategory.type, options);
        }

        public static com.talbero.argo.CargoCategory parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, IOException {
            // Parses what the URL yields, under the same exception split as the File overload.
            return (com.talbero.argo.CargoCategory) XmlBeans.getContextTypeLoader().parse(u, CargoCategory.type, null);
        }

        public static com.talbero.argo.CargoCategory parse(java.net.URL u, XmlOptions options) throws org.apache.xmlbeans.XmlException, IOException {
            return (com.talbero.argo.CargoCategory) XmlBeans.getContextTypeLoader().parse(u, CargoCategory.type, options);
        }

        public static com.talbero.argo.CargoCategory parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, IOException {
            // For raw bytes; the character encoding is taken from the XML content during parsing.
            return (com.talbero.argo.CargoCategory) XmlBeans.getContextTypeLoader().parse(is, CargoCategory.type, null);
        }

        public static com.talbero.argo.CargoCategory parse(java.io.InputStream is, XmlOptions options) throws org.apache.xmlbeans.XmlException, IOException {
            return (com.talbero.argo.CargoCategory) XmlBeans.getContextTypeLoader().parse(is, CargoCategory.type, options);
        }

        public static com.talbero.argo.CargoCategory parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, IOException {
            // For text already decoded by the Reader, so the declared encoding is ignored.
            return (com.talbero.argo.CargoCategory) XmlBeans.getContextTypeLoader().parse(r, CargoCategory.type, null);
        }

        public static com.talbero.argo.CargoCategory parse(java.io.Reader r, XmlOptions options) throws org.apache.xmlbeans.XmlException, IOException {
            return (com.talbero.argo.CargoCategory) XmlBeans.getContextTypeLoader().parse(r, CargoCategory.type, options);
        }

        public static com.talbero.argo.CargoCategory parse(XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
            // Reads from a StAX reader the caller already holds open.
            return (com.talbero.argo.CargoCategory) XmlBeans.getContextTypeLoader().parse(sr, CargoCategory.type, null);
        }

        public static com.talbero.argo.CargoCategory parse(XMLStreamReader sr, XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (com.talbero.argo.CargoCategory) XmlBeans.getContextTypeLoader().parse(sr, CargoCategory.type, options);
        }

        public static com.talbero.argo.CargoCategory parse(Node node) throws org.apache.xmlbeans.XmlException {
            // Turns an existing DOM node into a cargoCategory object directly.
            return (com.talbero.argo.CargoCategory) XmlBeans.getContextTypeLoader().parse(node, CargoCategory.type, null);
        }

        public static com.talbero.argo.CargoCategory parse(Node node, XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (com.talbero.argo.CargoCategory) XmlBeans.getContextTypeLoader().parse(node, CargoCategory.type, options);
        }

        /**
         * @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream}
         */
        @Deprecated
        public static com.talbero.argo.CargoCategory parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Accepts the older XMLBeans stream type; the StAX-based overloads handle the same
            // input.
            return (com.talbero.argo.CargoCategory) XmlBeans.getContextTypeLoader().parse(xis, CargoCategory.type, null);
        }

        /**
         * @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream}
         */
        @Deprecated
        public static com.talbero.argo.CargoCategory parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (com.talbero.argo.CargoCategory) XmlBeans.getContextTypeLoader().parse(xis, CargoCategory.type, options);
        }

        /**
         * @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream}
         */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Returns a wrapping stream that checks each event read through it against the
            // cargoCategory type.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, CargoCategory.type, null);
        }

        /**
         * @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream}
         */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, CargoCategory.type, options);
        }

        private Factory() {
        } // No instance of this class allowed
    }

    /**
     * An XML member2(@).
     * <p/>
     * This is an atomic type that is a restriction of XmlString.
     */
    public interface Member2 extends XmlString {
        /**
         * Type of the Member2 member, taken from the shared type system under its own handle so it
         * stays apart from Member.
         */
        SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(Member2.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon7568type");

        final class Factory {
            public static com.talbero.argo.CargoCategory.Member2 newValue(Object obj) {
                // Wraps an object as a Member2 value, checked only against this member's
                // restrictions rather than the whole union.
                return (com.talbero.argo.CargoCategory.Member2) Member2.type.newValue(obj);
            }

            public static com.talbero.argo.CargoCategory.Member2 newInstance() {
                // Empty Member2 instance; the member factories provide no parse methods, so
                // parsing goes through CargoCategory.Factory.
                return (com.talbero.argo.CargoCategory.Member2) XmlBeans.getContextTypeLoader().newInstance(Member2.type, null);
            }

            public static com.talbero.argo.CargoCategory.Member2 newInstance(XmlOptions options) {
                return (com.talbero.argo.CargoCategory.Member2) XmlBeans.getContextTypeLoader().newInstance(Member2.type, options);
            }

            private Factory() {
            } // No instance of this class allowed
        }
    }

    /**
     * An XML member(@).
     * <p/>
     * This is an atomic type that is a restriction of XmlString.
     */
    public interface Member extends XmlString {
        /**
         * Type of the Member member, resolved from the same type system under a handle different
         * from Member2's.
         */
        SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(Member.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon06a7type");

        final class Factory {
            public static com.talbero.argo.CargoCategory.Member newValue(Object obj) {
                // Produces a value typed as this member alone; CargoCategory.Factory.newValue
                // gives the union-typed counterpart.
                return (com.talbero.argo.CargoCategory.Member) Member.type.newValue(obj);
            }

            public static com.talbero.argo.CargoCategory.Member newInstance() {
                // Empty Member instance using default options.
                return (com.talbero.argo.CargoCategory.Member) XmlBeans.getContextTypeLoader().newInstance(Member.type, null);
            }

            public static com.talbero.argo.CargoCategory.Member newInstance(XmlOptions options) {
                return (com.talbero.argo.CargoCategory.Member) XmlBeans.getContextTypeLoader().newInstance(Member.type, options);
            }

            private Factory() {
            } // No instance of this class allowed
        }
    }
}
