/*
 * Binds a complex schema type that carries an optional CarrierServiceId string on top of whatever
 * EdiDynamicFlexFields declares. The property has two views: get and set work with plain Java
 * strings, while xget and xset work with the XmlString node, and isSet and unset report or remove
 * its presence. The static type field is resolved once from the compiled type system, and Factory
 * hands it, with optional XmlOptions, to the thread context type loader to create or parse
 * instances. Factory has no newValue method, so instances start empty or come from parsed XML.
 */
package com.talbero.argo;

import org.apache.xmlbeans.xml.stream.XMLInputStream;

/**
 * XmlBeans type for a carrier service.
 */
public interface CarrierService extends EdiDynamicFlexFields {
    /**
     * Uses the same compiled type-system name as CargoFrieghtKind, with a handle specific to this
     * type. A handle that no longer matches the compiled schema fails when this interface is
     * initialized.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(com.talbero.argo.CarrierService.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("carrierservice5637type");

    /**
     * Gets the "CarrierServiceId" value
     */
    java.lang.String getCarrierServiceId();

    /**
     * Gets (as xml) the "CarrierServiceId" value
     */
    org.apache.xmlbeans.XmlString xgetCarrierServiceId();

    /**
     * True if has "CarrierServiceId" value
     */
    boolean isSetCarrierServiceId();

    /**
     * Sets the "CarrierServiceId" value
     */
    void setCarrierServiceId(java.lang.String carrierServiceId);

    /**
     * Sets (as xml) the "CarrierServiceId" value
     */
    void xsetCarrierServiceId(org.apache.xmlbeans.XmlString carrierServiceId);

    /**
     * Unsets the "CarrierServiceId" value
     */
    void unsetCarrierServiceId();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory {
        /**
         * Creates an empty CarrierService with no CarrierServiceId set, using default options.
         */
        public static com.talbero.argo.CarrierService newInstance() {
            return (com.talbero.argo.CarrierService) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(type, null);
        }

        public static com.talbero.argo.CarrierService newInstance(org.apache.xmlbeans.XmlOptions options) {
            return (com.talbero.argo.CarrierService) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static com.talbero.argo.CarrierService parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
            // Parses a complete XML document from text. Malformed input raises XmlException.
            return (com.talbero.argo.CarrierService) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
        }

        /**
         * Each parse source has a pair: one form passes null options for defaults and the other
         * forwards the caller's XmlOptions as given.
         */
        public static com.talbero.argo.CarrierService parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (com.talbero.argo.CarrierService) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static com.talbero.argo.CarrierService parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // The File, URL, stream and reader forms also declare IOException for read failures.
            return (com.talbero.argo.CarrierService) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, type, null);
        }

        public static com.talbero.argo.CarrierService parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.talbero.argo.CarrierService) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, type, options);
        }

        public static com.talbero.argo.CarrierService parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.talbero.argo.CarrierService) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u, type, null);
        }

        public static com.talbero.argo.CarrierService parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.talbero.argo.CarrierService) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u, type, options);
        }

        public static com.talbero.argo.CarrierService parse(java.io.InputStream inputStream) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // This method does not close the stream; the caller still owns it.
            return (com.talbero.argo.CarrierService) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(inputStream, type, null);
        }

        public static com.talbero.argo.CarrierService parse(java.io.InputStream inputStream, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.talbero.argo.CarrierService) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(inputStream, type, options);
        }

        public static com.talbero.argo.CarrierService parse(java.io.Reader reader) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.talbero.argo.CarrierService) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(reader, type, null);
        }

        public static com.talbero.argo.CarrierService parse(java.io.Reader reader, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.talbero.argo.CarrierService) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(reader, type, options);
        }

        public static com.talbero.argo.CarrierService parse(javax.xml.stream.XMLStreamReader xsr) throws org.apache.xmlbeans.XmlException {
            // StAX source positioned by the caller; only XmlException is declared.
            return (com.talbero.argo.CarrierService) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xsr, type, null);
        }

        public static com.talbero.argo.CarrierService parse(javax.xml.stream.XMLStreamReader xsr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (com.talbero.argo.CarrierService) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xsr, type, options);
        }

        public static com.talbero.argo.CarrierService parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
            return (com.talbero.argo.CarrierService) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, type, null);
        }

        public static com.talbero.argo.CarrierService parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (com.talbero.argo.CarrierService) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, type, options);
        }

        /**
         * @deprecated {@link XMLInputStream}
         */
        @Deprecated
        public static com.talbero.argo.CarrierService parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Deprecated XMLInputStream source with default options.
            return (com.talbero.argo.CarrierService) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, type, null);
        }

        /**
         * @deprecated {@link XMLInputStream}
         */
        @Deprecated
        public static com.talbero.argo.CarrierService parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (com.talbero.argo.CarrierService) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, type, options);
        }

        /**
         * @deprecated {@link XMLInputStream}
         */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Returns the loader's XMLInputStream for this type, not a CarrierService, so nothing
            // is cast.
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
}
