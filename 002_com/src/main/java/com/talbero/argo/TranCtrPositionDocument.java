/*
 * Gives typed access to an XML document whose root element carries a single position location
 * identifier, backed by the XMLBeans runtime. The document interface holds one position child that
 * callers fetch, replace, or create in place. The child exposes the identifier as a String or as
 * an XmlString. Object creation and parsing all go through Factory methods that hand the static
 * type field to the context type loader, so the result's type is fixed by that resolved schema
 * type.
 */
package com.talbero.argo;

import java.io.IOException;

/**
 * The wrapper for the whole document. Its accessors deal with exactly one position element, not a
 * list.
 */
public interface TranCtrPositionDocument extends org.apache.xmlbeans.XmlObject {
    TranCtrPosition getTranCtrPosition();
    void setTranCtrPosition(TranCtrPosition tranCtrPosition);
    /**
     * Creates a new empty position element inside this document and returns it, so changes made
     * through the returned object appear in the document.
     */
    TranCtrPosition addNewTranCtrPosition();

    /**
     * The position element. Its one field has no isSet, unset or nil methods, so this interface
     * offers no way to leave the field absent or nil.
     */
    public interface TranCtrPosition extends org.apache.xmlbeans.XmlObject {
        String getPosLocId();
        /**
         * Returns the XmlString form of the field, which keeps schema type information;
         * getPosLocId gives only the text.
         */
        org.apache.xmlbeans.XmlString xgetPosLocId();
        void setPosLocId(String value);
        /**
         * Takes a schema-typed value, whereas setPosLocId takes a plain Java string.
         */
        void xsetPosLocId(org.apache.xmlbeans.XmlString value);

        /**
         * Builds a detached position element. There is no parse here, so parsing from any source
         * uses the document Factory.
         */
        public static final class Factory {
            public static TranCtrPosition newInstance() {
                return (TranCtrPosition) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(TranCtrPosition.type, null);
            }
            /**
             * Extra options go straight to the loader; the other overload passes null for
             * defaults.
             */
            public static TranCtrPosition newInstance(org.apache.xmlbeans.XmlOptions options) {
                return (TranCtrPosition) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(TranCtrPosition.type, options);
            }
            /**
             * Prevents instantiation, since the class only groups static methods.
             */
            private Factory() { }
        }
        /**
         * Resolved once, when the interface is initialized, from the named type system via this
         * class's loader. The casts in the element Factory assume it names the position element
         * type.
         */
        org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType) org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(TranCtrPosition.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("tranctrposition51c2elemtype");
    }
    /**
     * Creates or loads whole position documents. Each overload calls the context type loader with
     * the document type and varies only by input source and options.
     */
    public static final class Factory {
        public static TranCtrPositionDocument newInstance() {
            return (TranCtrPositionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(TranCtrPositionDocument.type, null);
        }
        public static TranCtrPositionDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
            return (TranCtrPositionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(TranCtrPositionDocument.type, options);
        }
        /**
         * Throws XmlException when the text is malformed or its root is not this document type;
         * null options select defaults.
         */
        public static TranCtrPositionDocument parse(java.lang.String text) throws org.apache.xmlbeans.XmlException { return (TranCtrPositionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(text, TranCtrPositionDocument.type, null); }
        public static TranCtrPositionDocument parse(java.lang.String text, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException { return (TranCtrPositionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(text, TranCtrPositionDocument.type, options); }
        /**
         * Sources read from disk, network or a stream can also fail with IOException.
         */
        public static TranCtrPositionDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, IOException { return (TranCtrPositionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, TranCtrPositionDocument.type, null); }
        public static TranCtrPositionDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, IOException { return (TranCtrPositionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, TranCtrPositionDocument.type, options); }
        public static TranCtrPositionDocument parse(java.net.URL url) throws org.apache.xmlbeans.XmlException, IOException { return (TranCtrPositionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(url, TranCtrPositionDocument.type, null); }
        public static TranCtrPositionDocument parse(java.net.URL url, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, IOException { return (TranCtrPositionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(url, TranCtrPositionDocument.type, options); }
        public static TranCtrPositionDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, IOException { return (TranCtrPositionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is, TranCtrPositionDocument.type, null); }
        public static TranCtrPositionDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, IOException { return (TranCtrPositionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is, TranCtrPositionDocument.type, options); }
        public static TranCtrPositionDocument parse(java.io.Reader reader) throws org.apache.xmlbeans.XmlException, IOException { return (TranCtrPositionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(reader, TranCtrPositionDocument.type, null); }
        public static TranCtrPositionDocument parse(java.io.Reader reader, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, IOException { return (TranCtrPositionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(reader, TranCtrPositionDocument.type, options); }
        /**
         * A StAX reader or DOM node is already-parsed content, so only XmlException is declared.
         */
        public static TranCtrPositionDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException { return (TranCtrPositionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(sr, TranCtrPositionDocument.type, null); }
        public static TranCtrPositionDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException { return (TranCtrPositionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(sr, TranCtrPositionDocument.type, options); }
        public static TranCtrPositionDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException { return (TranCtrPositionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, TranCtrPositionDocument.type, null); }
        public static TranCtrPositionDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException { return (TranCtrPositionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, TranCtrPositionDocument.type, options); }
        /**
         * Marked deprecated. It reads from the XMLBeans XMLInputStream type, so XMLStreamException
         * may also be thrown.
         */
        @Deprecated
        public static TranCtrPositionDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException { return (TranCtrPositionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, TranCtrPositionDocument.type, null); }
        @Deprecated
        public static TranCtrPositionDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException { return (TranCtrPositionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, TranCtrPositionDocument.type, options); }

        /**
         * Returns a stream that validates events against the document type as they are pulled,
         * without building a document object.
         */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, TranCtrPositionDocument.type, null);
        }
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, TranCtrPositionDocument.type, options);
        }

        /**
         * The private constructor keeps Factory from being instantiated.
         */
        private Factory() { }
    }
    /**
     * The document schema type, loaded once from the same type system as the position element
     * type. Every cast in the outer Factory depends on it.
     */
    org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType) org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(TranCtrPositionDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("tranctrpositionc797doctype");
}
