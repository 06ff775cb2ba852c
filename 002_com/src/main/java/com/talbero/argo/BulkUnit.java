/*
 * Binds the bulkUnit simple type, a union whose member types are Member2 and Member, both
 * string-based, to XMLBeans objects. A union value has no fixed Java type: getObjectValue() and
 * setObjectValue() carry it as a plain Object, and instanceType() reports which member type the
 * current value actually has. Factories at each level create, wrap or parse instances by passing
 * the matching static type field to XMLBeans, and all three type fields are resolved from one
 * named type system through this file's class loaders. The string restrictions each member applies
 * are held in that type system and are not visible in these interfaces.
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
 * An XML bulkUnit.
 * <p/>
 * This is a union type whose members are com.talbero.argo.BulkUnit$Member2 and com.talbero.argo.BulkUnit$Member.
 */
public interface BulkUnit extends XmlAnySimpleType {
    /**
     * Looked up once, at first initialization of the interface, through its class loader; every
     * method of the outer Factory depends on it, so a failed lookup stops all of them.
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(BulkUnit.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("bulkunitc8d0type");

    /**
     * Returns the value as the Java object of whichever member it matched; since both members
     * restrict XmlString, a valid value comes back as a String.
     */
    Object getObjectValue();

    /**
     * Stores a plain Java object as the union's value; with two string-based members, a String is
     * the argument that fits.
     */
    void setObjectValue(Object objectValue);

    /**
     * Deprecated counterpart of getObjectValue(), kept on the interface next to the newer
     * accessor.
     */
    @Deprecated
    Object objectValue();

    /**
     * Deprecated counterpart of setObjectValue(), kept on the interface next to the newer
     * accessor.
     */
    @Deprecated
    void objectSet(Object objectValue);

    /**
     * Tells which type the current value has, so code can tell a Member2 value from a Member value
     * without comparing the strings themselves.
     */
    SchemaType instanceType();

    final class Factory {
        /**
         * Builds a union value straight from a Java object through the type's own newValue,
         * bypassing the context type loader that the other methods use.
         */
        public static com.talbero.argo.BulkUnit newValue(Object obj) {
            return (com.talbero.argo.BulkUnit) BulkUnit.type.newValue(obj);
        }

        public static com.talbero.argo.BulkUnit newInstance() {
            // Creates an instance that does not hold a value yet; null options leave the loader's
            // defaults in place.
            return (com.talbero.argo.BulkUnit) XmlBeans.getContextTypeLoader().newInstance(BulkUnit.type, null);
        }

        public static com.talbero.argo.BulkUnit newInstance(XmlOptions options) {
            return (com.talbero.argo.BulkUnit) XmlBeans.getContextTypeLoader().newInstance(BulkUnit.type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static com.talbero.argo.BulkUnit parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
            // The argument is XML markup holding the value, not the bare value itself; to wrap a
            // plain string, newValue is the matching method.
            return (com.talbero.argo.BulkUnit) XmlBeans.getContextTypeLoader().parse(xmlAsString, BulkUnit.type, null);
        }

        public static com.talbero.argo.BulkUnit parse(java.lang.String xmlAsString, XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (com.talbero.argo.BulkUnit) XmlBeans.getContextTypeLoader().parse(xmlAsString, BulkUnit.type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static com.talbero.argo.BulkUnit parse(File file) throws org.apache.xmlbeans.XmlException, IOException {
            // Reads and parses a file; IOException is for read failures, XmlException for content
            // that is not a valid bulkUnit.
            return (com.talbero.argo.BulkUnit) XmlBeans.getContextTypeLoader().parse(file, BulkUnit.type, null);
        }

        public static com.talbero.argo.BulkUnit parse(File file, XmlOptions options) throws org.apache.xmlbeans.XmlException, IOException {
            return (com.talbero.argo.BulkUnit) XmlBeans.getContextTypeLoader().parse(file, BulkUnit.type, options);
        }

        public static com.talbero.argo.BulkUnit parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, IOException {
            return (com.talbero.argo.BulkUnit) XmlBeans.getContextTypeLoader().parse(u, BulkUnit.type, null);
        }

        public static com.talbero.argo.BulkUnit parse(java.net.URL u, XmlOptions options) throws org.apache.xmlbeans.XmlException, IOException {
            return (com.talbero.argo.BulkUnit) XmlBeans.getContextTypeLoader().parse(u, BulkUnit.type, options);
        }

        public static com.talbero.argo.BulkUnit parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, IOException {
            // Byte-stream input; the XML parser determines the character encoding from the
            // content.
            return (com.talbero.argo.BulkUnit) XmlBeans.getContextTypeLoader().parse(is, BulkUnit.type, null);
        }

        public static com.talbero.argo.BulkUnit parse(java.io.InputStream is, XmlOptions options) throws org.apache.xmlbeans.XmlException, IOException {
            return (com.talbero.argo.BulkUnit) XmlBeans.getContextTypeLoader().parse(is, BulkUnit.type, options);
        }

        public static com.talbero.argo.BulkUnit parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, IOException {
            // Character input that is already decoded, so the XML declaration's encoding is not
            // used.
            return (com.talbero.argo.BulkUnit) XmlBeans.getContextTypeLoader().parse(r, BulkUnit.type, null);
        }

        public static com.talbero.argo.BulkUnit parse(java.io.Reader r, XmlOptions options) throws org.apache.xmlbeans.XmlException, IOException {
            return (com.talbero.argo.BulkUnit) XmlBeans.getContextTypeLoader().parse(r, BulkUnit.type, options);
        }

        public static com.talbero.argo.BulkUnit parse(XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
            // Takes its input from an open StAX reader and declares only XmlException.
            return (com.talbero.argo.BulkUnit) XmlBeans.getContextTypeLoader().parse(sr, BulkUnit.type, null);
        }

        public static com.talbero.argo.BulkUnit parse(XMLStreamReader sr, XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (com.talbero.argo.BulkUnit) XmlBeans.getContextTypeLoader().parse(sr, BulkUnit.type, options);
        }

        public static com.talbero.argo.BulkUnit parse(Node node) throws org.apache.xmlbeans.XmlException {
            // Converts an existing DOM node into a bulkUnit object without serializing it first.
            return (com.talbero.argo.BulkUnit) XmlBeans.getContextTypeLoader().parse(node, BulkUnit.type, null);
        }

        public static com.talbero.argo.BulkUnit parse(Node node, XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (com.talbero.argo.BulkUnit) XmlBeans.getContextTypeLoader().parse(node, BulkUnit.type, options);
        }

        /**
         * @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream}
         */
        @Deprecated
        public static com.talbero.argo.BulkUnit parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Older XMLBeans stream API; the StAX overloads above read the same kind of input.
            return (com.talbero.argo.BulkUnit) XmlBeans.getContextTypeLoader().parse(xis, BulkUnit.type, null);
        }

        /**
         * @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream}
         */
        @Deprecated
        public static com.talbero.argo.BulkUnit parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (com.talbero.argo.BulkUnit) XmlBeans.getContextTypeLoader().parse(xis, BulkUnit.type, options);
        }

        /**
         * @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream}
         */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Wraps the stream so the events passing through it are validated against the bulkUnit
            // type.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, BulkUnit.type, null);
        }

        /**
         * @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream}
         */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, BulkUnit.type, options);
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
         * Own type of the Member2 member, resolved through a separate handle, so it stays distinct
         * from Member although both extend XmlString.
         */
        SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(Member2.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon2featype");

        final class Factory {
            public static com.talbero.argo.BulkUnit.Member2 newValue(Object obj) {
                // Wraps an object as a Member2 value, so only this member's restrictions apply,
                // not the union as a whole.
                return (com.talbero.argo.BulkUnit.Member2) Member2.type.newValue(obj);
            }

            public static com.talbero.argo.BulkUnit.Member2 newInstance() {
                // Empty Member2 instance; unlike the union Factory, the member factories offer no
                // parse methods.
                return (com.talbero.argo.BulkUnit.Member2) XmlBeans.getContextTypeLoader().newInstance(Member2.type, null);
            }

            public static com.talbero.argo.BulkUnit.Member2 newInstance(XmlOptions options) {
                return (com.talbero.argo.BulkUnit.Member2) XmlBeans.getContextTypeLoader().newInstance(Member2.type, options);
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
         * Own type of the Member member, resolved from the same type system as BulkUnit.type and
         * Member2.type but through its own handle.
         */
        SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(Member.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon934btype");

        final class Factory {
            public static com.talbero.argo.BulkUnit.Member newValue(Object obj) {
                // Wraps an object as a Member value checked against this member alone; to get a
                // value typed as the union, BulkUnit.Factory.newValue is the method to call.
                return (com.talbero.argo.BulkUnit.Member) Member.type.newValue(obj);
            }

            public static com.talbero.argo.BulkUnit.Member newInstance() {
                // Empty Member instance with default options; the next overload takes
                // caller-supplied XmlOptions.
                return (com.talbero.argo.BulkUnit.Member) XmlBeans.getContextTypeLoader().newInstance(Member.type, null);
            }

            public static com.talbero.argo.BulkUnit.Member newInstance(XmlOptions options) {
                return (com.talbero.argo.BulkUnit.Member) XmlBeans.getContextTypeLoader().newInstance(Member.type, options);
            }

            private Factory() {
            } // No instance of this class allowed
        }
    }
}
