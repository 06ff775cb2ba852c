/*
 * Provides typed access to an XML document whose root element holds one discharge point
 * identifier, through the XMLBeans runtime. Callers reach the single point child through get, set
 * or addNew on the document. The child offers the identifier either as a plain String or as a
 * schema-typed XmlString. Both Factory classes create or parse instances by passing the static
 * type field to the context type loader, so that field must resolve before any factory method is
 * used.
 */
package com.talbero.argo;

import java.io.IOException;

/**
 * The document wrapper. It holds exactly one discharge point element as its root content.
 */
public interface TranDischargePoint1Document extends org.apache.xmlbeans.XmlObject {
    TranDischargePoint1 getTranDischargePoint1();
    void setTranDischargePoint1(TranDischargePoint1 tranDischargePoint1);
    /**
     * Appends a fresh, empty point element to the document and returns it, so setting fields on
     * the returned object fills in this document.
     */
    TranDischargePoint1 addNewTranDischargePoint1();

    /**
     * The discharge point element. Its identifier has only get and set forms, with no presence or
     * nil methods, so this interface has no way to remove the field or mark it nil.
     */
    public interface TranDischargePoint1 extends org.apache.xmlbeans.XmlObject {
        String getPointId();
        /**
         * Returns the value as an XmlString, keeping its schema type, whereas getPointId returns
         * only the text.
         */
        org.apache.xmlbeans.XmlString xgetPointId();
        void setPointId(String value);
        /**
         * Writes a schema-typed value; setPointId is the plain string form.
         */
        void xsetPointId(org.apache.xmlbeans.XmlString value);

        /**
         * Produces a detached point element. Parsing is available only through the document
         * Factory below.
         */
        public static final class Factory {
            public static TranDischargePoint1 newInstance() {
                return (TranDischargePoint1) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(TranDischargePoint1.type, null);
            }
            /**
             * Options are forwarded unchanged; the no-argument overload passes null, which means
             * default behaviour.
             */
            public static TranDischargePoint1 newInstance(org.apache.xmlbeans.XmlOptions options) {
                return (TranDischargePoint1) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(TranDischargePoint1.type, options);
            }
            /**
             * The private constructor keeps the class a static method holder only.
             */
            private Factory() { }
        }
        /**
         * Resolved once, when the interface is initialized, from the named type system on this
         * class's loader. The element Factory casts rely on it identifying the discharge point
         * element type.
         */
        org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType) org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(TranDischargePoint1.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("trandischargepoint177b4elemtype");
    }
    /**
     * Creates or loads complete discharge point documents. Every overload delegates to the context
     * type loader with the document type and differs only in input source and options.
     */
    public static final class Factory {
        public static TranDischargePoint1Document newInstance() {
            return (TranDischargePoint1Document) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(TranDischargePoint1Document.type, null);
        }
        public static TranDischargePoint1Document newInstance(org.apache.xmlbeans.XmlOptions options) {
            return (TranDischargePoint1Document) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(TranDischargePoint1Document.type, options);
        }
        /**
         * Throws XmlException when the input is not well-formed or its root element does not match
         * this document type; null options mean defaults.
         */
        public static TranDischargePoint1Document parse(java.lang.String text) throws org.apache.xmlbeans.XmlException { return (TranDischargePoint1Document) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(text, TranDischargePoint1Document.type, null); }
        public static TranDischargePoint1Document parse(java.lang.String text, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException { return (TranDischargePoint1Document) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(text, TranDischargePoint1Document.type, options); }
        /**
         * Reading from a file, URL, stream or reader can also raise IOException.
         */
        public static TranDischargePoint1Document parse(java.io.File file) throws org.apache.xmlbeans.XmlException, IOException { return (TranDischargePoint1Document) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, TranDischargePoint1Document.type, null); }
        public static TranDischargePoint1Document parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, IOException { return (TranDischargePoint1Document) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, TranDischargePoint1Document.type, options); }
        public static TranDischargePoint1Document parse(java.net.URL url) throws org.apache.xmlbeans.XmlException, IOException { return (TranDischargePoint1Document) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(url, TranDischargePoint1Document.type, null); }
        public static TranDischargePoint1Document parse(java.net.URL url, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, IOException { return (TranDischargePoint1Document) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(url, TranDischargePoint1Document.type, options); }
        public static TranDischargePoint1Document parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, IOException { return (TranDischargePoint1Document) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is, TranDischargePoint1Document.type, null); }
        public static TranDischargePoint1Document parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, IOException { return (TranDischargePoint1Document) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is, TranDischargePoint1Document.type, options); }
        public static TranDischargePoint1Document parse(java.io.Reader reader) throws org.apache.xmlbeans.XmlException, IOException { return (TranDischargePoint1Document) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(reader, TranDischargePoint1Document.type, null); }
        public static TranDischargePoint1Document parse(java.io.Reader reader, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, IOException { return (TranDischargePoint1Document) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(reader, TranDischargePoint1Document.type, options); }
        /**
         * StAX and DOM inputs are already tokenized or built, so these overloads declare only
         * XmlException.
         */
        public static TranDischargePoint1Document parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException { return (TranDischargePoint1Document) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(sr, TranDischargePoint1Document.type, null); }
        public static TranDischargePoint1Document parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException { return (TranDischargePoint1Document) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(sr, TranDischargePoint1Document.type, options); }
        public static TranDischargePoint1Document parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException { return (TranDischargePoint1Document) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, TranDischargePoint1Document.type, null); }
        public static TranDischargePoint1Document parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException { return (TranDischargePoint1Document) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, TranDischargePoint1Document.type, options); }
        /**
         * Marked deprecated. It consumes the XMLBeans XMLInputStream type and can also throw
         * XMLStreamException.
         */
        @Deprecated
        public static TranDischargePoint1Document parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException { return (TranDischargePoint1Document) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, TranDischargePoint1Document.type, null); }
        @Deprecated
        public static TranDischargePoint1Document parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException { return (TranDischargePoint1Document) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, TranDischargePoint1Document.type, options); }

        /**
         * Wraps the stream so that events are validated against the document type while being
         * read, rather than producing a document object.
         */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, TranDischargePoint1Document.type, null);
        }
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, TranDischargePoint1Document.type, options);
        }

        /**
         * The private constructor stops Factory from being instantiated.
         */
        private Factory() { }
    }
    /**
     * The document-level schema type, resolved once from the same type system as the point element
     * type. The casts in the outer Factory depend on it.
     */
    org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType) org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(TranDischargePoint1Document.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("trandischargepoint171f0doctype");
}
