/*
 * Maps an XML document whose root element holds an operator record onto typed Java accessors
 * through the XMLBeans runtime. The document interface owns a single root child, which callers
 * read with get, replace with set, or create in place with addNew. The child exposes each field
 * both as a plain String and as an XmlString value. Both Factory classes build or parse instances
 * by passing the static type field to the context type loader, so that field must resolve before
 * any factory call can return a usable object.
 */
package com.talbero.argo;

import java.io.IOException;

/**
 * The root wrapper, whose only content is the operator element below. Every cast in the outer
 * Factory relies on the loader returning an object of the schema type held in this interface's
 * type field.
 */
public interface TranCtrOperatorDocument extends org.apache.xmlbeans.XmlObject {
    TranCtrOperator getTranCtrOperator();
    void setTranCtrOperator(TranCtrOperator tranCtrOperator);
    /**
     * Creates an empty operator element as the document's child and returns that live child, so
     * values set on it land directly in this document.
     */
    TranCtrOperator addNewTranCtrOperator();

    /**
     * The operator element itself. The get and set methods work on Java strings, while xget and
     * xset read and write the schema-typed XmlString wrapper.
     */
    public interface TranCtrOperator extends org.apache.xmlbeans.XmlObject {
        /**
         * The identifier has only get and set pairs, with no isSet, unset or nil methods, so this
         * interface gives no way to leave it absent or mark it nil.
         */
        String getBizuId();
        org.apache.xmlbeans.XmlString xgetBizuId();
        void setBizuId(String value);
        void xsetBizuId(org.apache.xmlbeans.XmlString value);
        /**
         * Reports whether the element is present but marked with xsi:nil. This differs from isSet,
         * which reports whether the element appears at all; a nil element is set yet carries no
         * text.
         */
        boolean isNilBizuIsDeprecated();
        String getBizuIsDeprecated();
        org.apache.xmlbeans.XmlString xgetBizuIsDeprecated();
        void setBizuIsDeprecated(String value);
        void xsetBizuIsDeprecated(org.apache.xmlbeans.XmlString value);
        /**
         * Keeps the element but marks it nil; unset is the call that removes it from the document
         * entirely.
         */
        void setNilBizuIsDeprecated();
        boolean isSetBizuIsDeprecated();
        void unsetBizuIsDeprecated();

        /**
         * Follows the same optional, nillable pattern as the deprecation flag, so absent, present
         * but nil, and present with text are three separate states to check.
         */
        String getOtherFieldsandreferences();
        boolean isSetOtherFieldsandreferences();
        void setOtherFieldsandreferences(String value);
        org.apache.xmlbeans.XmlString xgetOtherFieldsandreferences();
        void xsetOtherFieldsandreferences(org.apache.xmlbeans.XmlString value);
        void unsetOtherFieldsandreferences();
        boolean isNilOtherFieldsandreferences();
        void setNilOtherFieldsandreferences();

        /**
         * Creates a standalone operator element that belongs to no document. This Factory has no
         * parse methods, so loading from text goes through the document Factory.
         */
        public static final class Factory {
            public static TranCtrOperator newInstance() {
                return (TranCtrOperator) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(TranCtrOperator.type, null);
            }
            /**
             * Options pass straight to the loader; the no-argument form passes null, which means
             * default behaviour.
             */
            public static TranCtrOperator newInstance(org.apache.xmlbeans.XmlOptions options) {
                return (TranCtrOperator) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(TranCtrOperator.type, options);
            }
            /**
             * The private constructor keeps this class a holder of static methods only.
             */
            private Factory() { }
        }
        /**
         * Resolved once, when the interface is initialized, from the named type system on this
         * class's loader. Both newInstance methods and their casts depend on this handle naming
         * the operator element type.
         */
        org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType) org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(TranCtrOperator.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("tranctroperatorb078elemtype");
    }
    /**
     * Entry point for creating or loading whole operator documents. Each method delegates to the
     * context type loader with the document type and differs only in the input source and whether
     * options are given.
     */
    public static final class Factory {
        public static TranCtrOperatorDocument newInstance() {
            return (TranCtrOperatorDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(TranCtrOperatorDocument.type, null);
        }
        public static TranCtrOperatorDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
            return (TranCtrOperatorDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(TranCtrOperatorDocument.type, options);
        }
        /**
         * Parsing throws XmlException when the text is not well-formed or when its root does not
         * match this document type; null options mean defaults.
         */
        public static TranCtrOperatorDocument parse(java.lang.String text) throws org.apache.xmlbeans.XmlException { return (TranCtrOperatorDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(text, TranCtrOperatorDocument.type, null); }
        public static TranCtrOperatorDocument parse(java.lang.String text, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException { return (TranCtrOperatorDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(text, TranCtrOperatorDocument.type, options); }
        /**
         * File, URL, stream and reader sources can also throw IOException while the input is read.
         */
        public static TranCtrOperatorDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, IOException { return (TranCtrOperatorDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, TranCtrOperatorDocument.type, null); }
        public static TranCtrOperatorDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, IOException { return (TranCtrOperatorDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, TranCtrOperatorDocument.type, options); }
        public static TranCtrOperatorDocument parse(java.net.URL url) throws org.apache.xmlbeans.XmlException, IOException { return (TranCtrOperatorDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(url, TranCtrOperatorDocument.type, null); }
        public static TranCtrOperatorDocument parse(java.net.URL url, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, IOException { return (TranCtrOperatorDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(url, TranCtrOperatorDocument.type, options); }
        public static TranCtrOperatorDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, IOException { return (TranCtrOperatorDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is, TranCtrOperatorDocument.type, null); }
        public static TranCtrOperatorDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, IOException { return (TranCtrOperatorDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is, TranCtrOperatorDocument.type, options); }
        public static TranCtrOperatorDocument parse(java.io.Reader reader) throws org.apache.xmlbeans.XmlException, IOException { return (TranCtrOperatorDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(reader, TranCtrOperatorDocument.type, null); }
        public static TranCtrOperatorDocument parse(java.io.Reader reader, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, IOException { return (TranCtrOperatorDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(reader, TranCtrOperatorDocument.type, options); }
        /**
         * StAX and DOM sources hand over content that has already been read, so these overloads
         * declare only XmlException.
         */
        public static TranCtrOperatorDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException { return (TranCtrOperatorDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(sr, TranCtrOperatorDocument.type, null); }
        public static TranCtrOperatorDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException { return (TranCtrOperatorDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(sr, TranCtrOperatorDocument.type, options); }
        public static TranCtrOperatorDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException { return (TranCtrOperatorDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, TranCtrOperatorDocument.type, null); }
        public static TranCtrOperatorDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException { return (TranCtrOperatorDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, TranCtrOperatorDocument.type, options); }
        /**
         * Marked deprecated. It takes the XMLBeans XMLInputStream type, which can raise its own
         * XMLStreamException as well as XmlException.
         */
        @Deprecated
        public static TranCtrOperatorDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException { return (TranCtrOperatorDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, TranCtrOperatorDocument.type, null); }
        @Deprecated
        public static TranCtrOperatorDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException { return (TranCtrOperatorDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, TranCtrOperatorDocument.type, options); }

        /**
         * Wraps the given stream so that its events are checked against the document type as they
         * are read, instead of building an object.
         */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, TranCtrOperatorDocument.type, null);
        }
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, TranCtrOperatorDocument.type, options);
        }

        private Factory() { }
    }
    /**
     * The document-level schema type, resolved once from the same type system as the element type.
     * Every cast in the outer Factory depends on it.
     */
    org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType) org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(TranCtrOperatorDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("tranctroperatora352doctype");
}
