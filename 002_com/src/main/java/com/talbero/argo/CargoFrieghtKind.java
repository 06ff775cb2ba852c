/*
 * Defines an XmlBeans binding for a schema simple type whose value is read and written as a plain
 * Java Object. That is the accessor pattern XmlBeans uses for union types, and the file nests two
 * string-based member types, Member and Member2. Each interface resolves its SchemaType once, from
 * a fixed compiled type-system name and its own handle, and keeps it in a static type field. Each
 * Factory is a set of static methods that pass that field, with optional XmlOptions, to XmlBeans
 * and cast the result back to the interface.
 */
package com.talbero.argo;

import org.apache.xmlbeans.xml.stream.XMLInputStream;

/**
 * XmlBeans type for cargo freight kind values.
 */
public interface CargoFrieghtKind extends org.apache.xmlbeans.XmlAnySimpleType {
    /**
     * The type system is loaded through this interface's own class loader, so the compiled schema
     * resources must be visible to it. Resolution happens when the interface is initialized, and
     * every Factory method below reads this field. The system name and handle are matched
     * literally and must stay in step with the compiled schema.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(com.talbero.argo.CargoFrieghtKind.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("cargofrieghtkinda07dtype");

    /**
     * Gets the value as an object
     */
    java.lang.Object getObjectValue();

    /**
     * Sets the value from an object
     */
    void setObjectValue(Object objectValue);

    /**
     * Gets the value as an object
     */
    @Deprecated
    java.lang.Object objectValue();

    /**
     * Sets the value from an object
     */
    @Deprecated
    void objectSet(java.lang.Object objectValue);

    /**
     * Gets the actual schema type of this instance
     */
    org.apache.xmlbeans.SchemaType instanceType();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory {
        /**
         * Builds an instance straight from a Java object through the SchemaType, without parsing
         * XML. This method adds no checks of its own beyond the cast.
         */
        public static com.talbero.argo.CargoFrieghtKind newValue(java.lang.Object obj) {
            return (com.talbero.argo.CargoFrieghtKind) type.newValue(obj);
        }

        /**
         * Creates an empty instance through the thread context class loader's type loader. Passing
         * null options means the loader's defaults apply.
         */
        public static com.talbero.argo.CargoFrieghtKind newInstance() {
            return (com.talbero.argo.CargoFrieghtKind) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(type, null);
        }

        /**
         * Same as the no-argument form, but forwards the caller's XmlOptions unchanged.
         */
        public static com.talbero.argo.CargoFrieghtKind newInstance(org.apache.xmlbeans.XmlOptions options) {
            return (com.talbero.argo.CargoFrieghtKind) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static com.talbero.argo.CargoFrieghtKind parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
            // This overload takes XML text, not a bare value. Malformed text raises XmlException.
            return (com.talbero.argo.CargoFrieghtKind) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
        }

        /**
         * Every parse source below comes as a pair: one form passes null options for defaults and
         * one forwards the caller's, and both always use this file's type.
         */
        public static com.talbero.argo.CargoFrieghtKind parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (com.talbero.argo.CargoFrieghtKind) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static com.talbero.argo.CargoFrieghtKind parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // The File, URL, InputStream and Reader sources also declare IOException for read
            // failures, separate from XmlException for content problems.
            return (com.talbero.argo.CargoFrieghtKind) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, type, null);
        }

        public static com.talbero.argo.CargoFrieghtKind parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.talbero.argo.CargoFrieghtKind) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, type, options);
        }

        public static com.talbero.argo.CargoFrieghtKind parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.talbero.argo.CargoFrieghtKind) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u, type, null);
        }

        public static com.talbero.argo.CargoFrieghtKind parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.talbero.argo.CargoFrieghtKind) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u, type, options);
        }

        /**
         * This method does not close the stream; the caller keeps ownership of it.
         */
        public static com.talbero.argo.CargoFrieghtKind parse(java.io.InputStream inputStream) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.talbero.argo.CargoFrieghtKind) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(inputStream, type, null);
        }

        public static com.talbero.argo.CargoFrieghtKind parse(java.io.InputStream inputStream, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.talbero.argo.CargoFrieghtKind) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(inputStream, type, options);
        }

        public static com.talbero.argo.CargoFrieghtKind parse(java.io.Reader reader) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.talbero.argo.CargoFrieghtKind) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(reader, type, null);
        }

        public static com.talbero.argo.CargoFrieghtKind parse(java.io.Reader reader, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.talbero.argo.CargoFrieghtKind) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(reader, type, options);
        }

        /**
         * Reads from a StAX reader that the caller supplies and positions. Only XmlException is
         * declared, since no I/O source is opened here.
         */
        public static com.talbero.argo.CargoFrieghtKind parse(javax.xml.stream.XMLStreamReader xsr) throws org.apache.xmlbeans.XmlException {
            return (com.talbero.argo.CargoFrieghtKind) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xsr, type, null);
        }

        public static com.talbero.argo.CargoFrieghtKind parse(javax.xml.stream.XMLStreamReader xsr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (com.talbero.argo.CargoFrieghtKind) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xsr, type, options);
        }

        /**
         * Binds from an existing DOM node instead of reading serialized XML.
         */
        public static com.talbero.argo.CargoFrieghtKind parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
            return (com.talbero.argo.CargoFrieghtKind) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, type, null);
        }

        public static com.talbero.argo.CargoFrieghtKind parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (com.talbero.argo.CargoFrieghtKind) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, type, options);
        }

        /**
         * @deprecated {@link XMLInputStream}
         */
        @Deprecated
        public static com.talbero.argo.CargoFrieghtKind parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Deprecated XMLInputStream source, passing default options like the other
            // single-argument forms.
            return (com.talbero.argo.CargoFrieghtKind) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, type, null);
        }

        /**
         * @deprecated {@link XMLInputStream}
         */
        @Deprecated
        public static com.talbero.argo.CargoFrieghtKind parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (com.talbero.argo.CargoFrieghtKind) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, type, options);
        }

        /**
         * @deprecated {@link XMLInputStream}
         */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Returns the XMLInputStream the type loader produces for this type instead of a bound
            // object, so no cast is applied.
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, null);
        }

        /**
         * @deprecated {@link XMLInputStream}
         */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, options);
        }

        private Factory() {
        } // No instance of this class allowed
    }

    /**
     * Nested string-based type resolved from its own handle in the same type system. Its Factory
     * offers only newValue and newInstance, with no parse overloads.
     */
    public static interface Member2 extends org.apache.xmlbeans.XmlString {
        /**
         * This field is initialized separately from the outer type field, when Member2 itself is
         * first initialized.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(com.talbero.argo.CargoFrieghtKind.Member2.class.getClassLoader(),
                        "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon4d97type");

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */

        public static final class Factory {
            /**
             * Converts a Java object to a Member2 value through its SchemaType. The cast assumes
             * XmlBeans returns an instance of this interface.
             */
            public static com.talbero.argo.CargoFrieghtKind.Member2 newValue(java.lang.Object obj) {
                return (com.talbero.argo.CargoFrieghtKind.Member2) type.newValue(obj);
            }

            public static com.talbero.argo.CargoFrieghtKind.Member2 newInstance() {
                return (com.talbero.argo.CargoFrieghtKind.Member2) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(type, null);
            }

            public static com.talbero.argo.CargoFrieghtKind.Member2 newInstance(org.apache.xmlbeans.XmlOptions options) {
                return (com.talbero.argo.CargoFrieghtKind.Member2) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(type, options);
            }

            private Factory() {
            } // No instance of this class allowed
        }
    }

    /**
     * Same shape as Member2 but bound to a different handle, so the two are distinct schema types
     * even though both extend XmlString.
     */
    public static interface Member extends org.apache.xmlbeans.XmlString {
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(com.talbero.argo.CargoFrieghtKind.Member.class.getClassLoader(),
                        "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anonbff8type");

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */

        public static final class Factory {
            /**
             * Converts a Java object to a Member value through Member's own SchemaType, not the
             * outer type's.
             */
            public static com.talbero.argo.CargoFrieghtKind.Member newValue(java.lang.Object obj) {
                return (com.talbero.argo.CargoFrieghtKind.Member) type.newValue(obj);
            }

            public static com.talbero.argo.CargoFrieghtKind.Member newInstance() {
                return (com.talbero.argo.CargoFrieghtKind.Member) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(type, null);
            }

            public static com.talbero.argo.CargoFrieghtKind.Member newInstance(org.apache.xmlbeans.XmlOptions options) {
                return (com.talbero.argo.CargoFrieghtKind.Member) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(type, options);
            }

            private Factory() {
            } // No instance of this class allowed
        }
    }
}
