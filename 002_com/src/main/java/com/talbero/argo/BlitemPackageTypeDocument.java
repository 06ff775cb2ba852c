/*
 * Models an XML document whose root is a single blitemPackageType element, and lets callers create
 * or parse that document and read or change the element's fields. The outer document interface
 * holds one BlitemPackageType, which has a pkgtypeId plus an optional pkgtypeUccCode and an
 * optional pkgtypeDescription. Each interface carries a static schema type, and its Factory passes
 * that type to the XmlBeans context type loader so that new or parsed objects are bound to it.
 * Typical use is Factory.parse or Factory.newInstance on the document, then getBlitemPackageType
 * or addNewBlitemPackageType to reach the element.
 */
package com.talbero.argo;


/**
 * A document containing one blitemPackageType(@http://www.talbero.com/argo) element.
 *
 * This is a complex type.
 */
public interface BlitemPackageTypeDocument extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved once, when the interface is initialized, from the compiled schema type system found
     * through this interface's own class loader, so that type system must be loadable by the same
     * loader. Every factory method of the outer Factory hands this value to the loader, which is
     * what binds the result to the document type.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(BlitemPackageTypeDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("blitempackagetyped7c9doctype");
    
    /**
     * Gets the "blitemPackageType" element
     */
    com.talbero.argo.BlitemPackageTypeDocument.BlitemPackageType getBlitemPackageType();
    
    /**
     * Sets the "blitemPackageType" element
     */
    void setBlitemPackageType(com.talbero.argo.BlitemPackageTypeDocument.BlitemPackageType blitemPackageType);
    
    /**
     * Appends and returns a new empty "blitemPackageType" element
     */
    com.talbero.argo.BlitemPackageTypeDocument.BlitemPackageType addNewBlitemPackageType();
    
    /**
     * An XML blitemPackageType(@http://www.talbero.com/argo).
     *
     * This is a complex type.
     */
    public interface BlitemPackageType extends org.apache.xmlbeans.XmlObject
    {
        /**
         * Schema type for the element itself, looked up by handle in the same type system as the
         * document type; only the nested Factory below uses it. pkgtypeId has no isSet or unset
         * accessor, while the other two fields do, so the schema treats pkgtypeId as required and
         * the other two as optional.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(BlitemPackageType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("blitempackagetypea638elemtype");
        
        /**
         * Gets the "pkgtypeId" element
         */
        java.lang.String getPkgtypeId();
        
        /**
         * Gets (as xml) the "pkgtypeId" element
         */
        org.apache.xmlbeans.XmlString xgetPkgtypeId();
        
        /**
         * Sets the "pkgtypeId" element
         */
        void setPkgtypeId(java.lang.String pkgtypeId);
        
        /**
         * Sets (as xml) the "pkgtypeId" element
         */
        void xsetPkgtypeId(org.apache.xmlbeans.XmlString pkgtypeId);
        
        /**
         * Gets the "pkgtypeUccCode" element
         */
        java.lang.String getPkgtypeUccCode();
        
        /**
         * Gets (as xml) the "pkgtypeUccCode" element
         */
        org.apache.xmlbeans.XmlString xgetPkgtypeUccCode();
        
        /**
         * True if has "pkgtypeUccCode" element
         */
        boolean isSetPkgtypeUccCode();
        
        /**
         * Sets the "pkgtypeUccCode" element
         */
        void setPkgtypeUccCode(java.lang.String pkgtypeUccCode);
        
        /**
         * Sets (as xml) the "pkgtypeUccCode" element
         */
        void xsetPkgtypeUccCode(org.apache.xmlbeans.XmlString pkgtypeUccCode);
        
        /**
         * Unsets the "pkgtypeUccCode" element
         */
        void unsetPkgtypeUccCode();
        
        /**
         * Gets the "pkgtypeDescription" element
         */
        java.lang.String getPkgtypeDescription();
        
        /**
         * Gets (as xml) the "pkgtypeDescription" element
         */
        org.apache.xmlbeans.XmlString xgetPkgtypeDescription();
        
        /**
         * True if has "pkgtypeDescription" element
         */
        boolean isSetPkgtypeDescription();
        
        /**
         * Sets the "pkgtypeDescription" element
         */
        void setPkgtypeDescription(java.lang.String pkgtypeDescription);
        
        /**
         * Sets (as xml) the "pkgtypeDescription" element
         */
        void xsetPkgtypeDescription(org.apache.xmlbeans.XmlString pkgtypeDescription);
        
        /**
         * Unsets the "pkgtypeDescription" element
         */
        void unsetPkgtypeDescription();
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Builds a standalone element of this type with default options, not wrapped in a
             * document; it becomes part of a document only when passed to setBlitemPackageType.
             */
            public static com.talbero.argo.BlitemPackageTypeDocument.BlitemPackageType newInstance() {
              return (com.talbero.argo.BlitemPackageTypeDocument.BlitemPackageType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            /**
             * Same as newInstance(), but the given options are passed to the loader; passing null
             * behaves like the no-argument form.
             */
            public static com.talbero.argo.BlitemPackageTypeDocument.BlitemPackageType newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.talbero.argo.BlitemPackageTypeDocument.BlitemPackageType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            /**
             * Private so the factory is never instantiated; it only groups static methods. Unlike
             * the document Factory, it has no parse methods, so reading XML goes through the
             * document's parse and then getBlitemPackageType.
             */
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty document bound to the document schema type, with no root element yet;
         * call addNewBlitemPackageType to add one.
         */
        public static com.talbero.argo.BlitemPackageTypeDocument newInstance() {
          return (com.talbero.argo.BlitemPackageTypeDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        /**
         * Options are forwarded to the loader unchanged, and the no-option overloads pass null for
         * defaults.
         */
        public static com.talbero.argo.BlitemPackageTypeDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.BlitemPackageTypeDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.BlitemPackageTypeDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses XML text against the document type and casts the result to this interface;
          // malformed XML raises XmlException.
          return (com.talbero.argo.BlitemPackageTypeDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        /**
         * Same parse with caller options, for example to control validation or whitespace handling
         * during loading.
         */
        public static com.talbero.argo.BlitemPackageTypeDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.BlitemPackageTypeDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.BlitemPackageTypeDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads the XML from the file and parses it; failures reading the file surface as
          // IOException, separate from XmlException for bad XML.
          return (com.talbero.argo.BlitemPackageTypeDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        /**
         * File parse with caller options passed through to the loader.
         */
        public static com.talbero.argo.BlitemPackageTypeDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.BlitemPackageTypeDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        /**
         * Fetches the XML from the URL before parsing, so network or access failures show up as
         * IOException.
         */
        public static com.talbero.argo.BlitemPackageTypeDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.BlitemPackageTypeDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        /**
         * URL parse with options forwarded to the loader.
         */
        public static com.talbero.argo.BlitemPackageTypeDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.BlitemPackageTypeDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        /**
         * Reads the document from a byte stream, where the character encoding comes from the XML
         * itself; this method does not close the stream.
         */
        public static com.talbero.argo.BlitemPackageTypeDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.BlitemPackageTypeDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        /**
         * Byte-stream parse with caller options.
         */
        public static com.talbero.argo.BlitemPackageTypeDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.BlitemPackageTypeDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        /**
         * Reads from a character stream, so the characters are already decoded and any encoding
         * declared in the XML is not used for decoding.
         */
        public static com.talbero.argo.BlitemPackageTypeDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.BlitemPackageTypeDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        /**
         * Character-stream parse with options passed through.
         */
        public static com.talbero.argo.BlitemPackageTypeDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.BlitemPackageTypeDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        /**
         * Builds the object from a StAX reader's current position; throws only XmlException,
         * because the reader reports its own I/O problems.
         */
        public static com.talbero.argo.BlitemPackageTypeDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.BlitemPackageTypeDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        /**
         * StAX parse with caller options.
         */
        public static com.talbero.argo.BlitemPackageTypeDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.BlitemPackageTypeDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        /**
         * Converts an existing DOM node into a bound document object rather than reading raw text.
         */
        public static com.talbero.argo.BlitemPackageTypeDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.BlitemPackageTypeDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        /**
         * DOM parse with options forwarded to the loader.
         */
        public static com.talbero.argo.BlitemPackageTypeDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.BlitemPackageTypeDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.BlitemPackageTypeDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Parses from the older XmlBeans XMLInputStream API, kept only for existing callers; new
          // code should use the XMLStreamReader overloads.
          return (com.talbero.argo.BlitemPackageTypeDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.BlitemPackageTypeDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Deprecated stream parse with caller options.
          return (com.talbero.argo.BlitemPackageTypeDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a wrapping stream that validates its events against the document type as they
          // are read, instead of building an object.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Validating wrapper with caller options forwarded.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        /**
         * Private so the factory is never instantiated; every member is static.
         */
        private Factory() { } // No instance of this class allowed
    }
}
