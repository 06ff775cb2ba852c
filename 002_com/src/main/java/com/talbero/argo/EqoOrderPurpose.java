/*
 * Declares EqoOrderPurpose, an XmlBeans complex type that extends EdiDynamicFlexFields with two
 * optional string elements, OrderPurposeId and OrderPurposeDescription. Each element has a String
 * getter and setter, an xget/xset pair that works on XmlString, an isSet check and an unset. The
 * isSet and unset methods let callers tell an absent element from one that is present but empty.
 * The static type field is resolved in the same schema type system as EqClass, and the Factory
 * passes it to the context type loader to create or parse instances.
 */
package com.talbero.argo;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;

/**
 * An XML EqoOrderPurpose.
 *
 * This is a complex type.
 */
public interface EqoOrderPurpose extends EdiDynamicFlexFields {
    /**
     * The type is resolved once when the interface is initialised, and every Factory method
     * depends on it.
     */
    SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(EqoOrderPurpose.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("eqoorderpurpose633btype");

    /**
     * Gets the "OrderPurposeId" element
     */
    java.lang.String getOrderPurposeId();

    /**
     * Gets (as xml) the "OrderPurposeId" element
     */
    org.apache.xmlbeans.XmlString xgetOrderPurposeId();

    /**
     * True if has "OrderPurposeId" element
     */
    boolean isSetOrderPurposeId();

    /**
     * Sets the "OrderPurposeId" element
     */
    void setOrderPurposeId(java.lang.String orderPurposeId);

    /**
     * Sets (as xml) the "OrderPurposeId" element
     */
    void xsetOrderPurposeId(org.apache.xmlbeans.XmlString orderPurposeId);

    /**
     * Unsets the "OrderPurposeId" element
     */
    void unsetOrderPurposeId();

    /**
     * Gets the "OrderPurposeDescription" element
     */
    java.lang.String getOrderPurposeDescription();

    /**
     * Gets (as xml) the "OrderPurposeDescription" element
     */
    org.apache.xmlbeans.XmlString xgetOrderPurposeDescription();

    /**
     * True if has "OrderPurposeDescription" element
     */
    boolean isSetOrderPurposeDescription();

    /**
     * Sets the "OrderPurposeDescription" element
     */
    void setOrderPurposeDescription(java.lang.String orderPurposeDescription);

    /**
     * Sets (as xml) the "OrderPurposeDescription" element
     */
    void xsetOrderPurposeDescription(org.apache.xmlbeans.XmlString orderPurposeDescription);

    /**
     * Unsets the "OrderPurposeDescription" element
     */
    void unsetOrderPurposeDescription();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    final class Factory {
        public static EqoOrderPurpose newInstance() {
            // Unlike EqClass.Factory, this factory has no newValue, so instances come only from
            // newInstance or from parsing.
            return (EqoOrderPurpose) XmlBeans.getContextTypeLoader().newInstance(type, null);
        }

        public static EqoOrderPurpose newInstance(org.apache.xmlbeans.XmlOptions options) {
            // This overload applies the caller's options, while the one above passes null for
            // defaults.
            return (EqoOrderPurpose) XmlBeans.getContextTypeLoader().newInstance(type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static EqoOrderPurpose parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
            // The string is parsed with type as the expected type, and an XmlException means it
            // could not be read as an EqoOrderPurpose.
            return (EqoOrderPurpose) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
        }

        public static EqoOrderPurpose parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException {
            return (EqoOrderPurpose) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static EqoOrderPurpose parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // The file and URL overloads also throw IOException because they read from outside the
            // program.
            return (EqoOrderPurpose) XmlBeans.getContextTypeLoader().parse(file, type, null);
        }

        public static EqoOrderPurpose parse(java.io.File file, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (EqoOrderPurpose) XmlBeans.getContextTypeLoader().parse(file, type, options);
        }

        public static EqoOrderPurpose parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (EqoOrderPurpose) XmlBeans.getContextTypeLoader().parse(u, type, null);
        }

        public static EqoOrderPurpose parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (EqoOrderPurpose) XmlBeans.getContextTypeLoader().parse(u, type, options);
        }

        public static EqoOrderPurpose parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // The stream and reader overloads read their source through the type loader; this
            // factory only passes the source on.
            return (EqoOrderPurpose) XmlBeans.getContextTypeLoader().parse(is, type, null);
        }

        public static EqoOrderPurpose parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (EqoOrderPurpose) XmlBeans.getContextTypeLoader().parse(is, type, options);
        }

        public static EqoOrderPurpose parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (EqoOrderPurpose) XmlBeans.getContextTypeLoader().parse(r, type, null);
        }

        public static EqoOrderPurpose parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (EqoOrderPurpose) XmlBeans.getContextTypeLoader().parse(r, type, options);
        }

        public static EqoOrderPurpose parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
            // The XMLStreamReader and DOM Node overloads throw only XmlException, since their
            // input is already open or parsed.
            return (EqoOrderPurpose) XmlBeans.getContextTypeLoader().parse(sr, type, null);
        }

        public static EqoOrderPurpose parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException {
            return (EqoOrderPurpose) XmlBeans.getContextTypeLoader().parse(sr, type, options);
        }

        public static EqoOrderPurpose parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
            return (EqoOrderPurpose) XmlBeans.getContextTypeLoader().parse(node, type, null);
        }

        public static EqoOrderPurpose parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException {
            return (EqoOrderPurpose) XmlBeans.getContextTypeLoader().parse(node, type, options);
        }

        /**
         * @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream}
         */
        @Deprecated
        public static EqoOrderPurpose parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis)
                throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // The deprecated XMLInputStream overloads follow the same pattern and also declare
            // XMLStreamException.
            return (EqoOrderPurpose) XmlBeans.getContextTypeLoader().parse(xis, type, null);
        }

        /**
         * @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream}
         */
        @Deprecated
        public static EqoOrderPurpose parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (EqoOrderPurpose) XmlBeans.getContextTypeLoader().parse(xis, type, options);
        }

        /**
         * @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream}
         */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis)
                throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Wraps the given stream so its events are checked against type as they are read.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, null);
        }

        /**
         * @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream}
         */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options)
                throws org.apache.xmlbeans.XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, options);
        }

        /**
         * The private constructor keeps Factory a holder of static methods only.
         */
        private Factory() {
        } // No instance of this class allowed
    }
}
