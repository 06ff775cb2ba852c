/*
 * Binds XML to a document that holds one tranCargoLot element, through the XMLBeans XmlObject API.
 * The inner TranCargoLot exposes lotId as a string and lotQuantity as a double, with no isSet or
 * unset methods. lotBrand, lotModel and lotColor are strings that also have isSet and unset
 * methods, so callers can test whether they are present and remove them. Each interface resolves
 * its own SchemaType from a shared type system when it is initialized. Each Factory method passes
 * that type to the context type loader to create or parse an instance, then casts the result to
 * the interface.
 */
package com.talbero.argo;


/**
 * A document containing one tranCargoLot(@http://www.talbero.com/argo) element.
 *
 * This is a complex type.
 */
public interface TranCargoLotDocument extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved once, when the interface is initialized, by loading the type system visible to this
     * interface's class loader and looking up a named handle. Every outer Factory method passes
     * this value, so parsing and creation target the document type and not the inner element type.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(TranCargoLotDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("trancargolotc5d8doctype");
    
    /**
     * Gets the "tranCargoLot" element
     */
    com.talbero.argo.TranCargoLotDocument.TranCargoLot getTranCargoLot();
    
    /**
     * Sets the "tranCargoLot" element
     */
    void setTranCargoLot(com.talbero.argo.TranCargoLotDocument.TranCargoLot tranCargoLot);
    
    /**
     * Appends and returns a new empty "tranCargoLot" element
     */
    com.talbero.argo.TranCargoLotDocument.TranCargoLot addNewTranCargoLot();
    
    /**
     * An XML tranCargoLot(@http://www.talbero.com/argo).
     *
     * This is a complex type.
     */
    public interface TranCargoLot extends org.apache.xmlbeans.XmlObject
    {
        /**
         * A separate SchemaType for the element's content, resolved from the same type system as
         * the document type. Only the inner Factory uses it, so instances made there are bare
         * element values and not documents.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(TranCargoLot.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("trancargolot597celemtype");
        
        /**
         * Gets the "lotId" element
         */
        java.lang.String getLotId();
        
        /**
         * Gets (as xml) the "lotId" element
         */
        org.apache.xmlbeans.XmlString xgetLotId();
        
        /**
         * Sets the "lotId" element
         */
        void setLotId(java.lang.String lotId);
        
        /**
         * Sets (as xml) the "lotId" element
         */
        void xsetLotId(org.apache.xmlbeans.XmlString lotId);
        
        /**
         * Gets the "lotQuantity" element
         */
        double getLotQuantity();
        
        /**
         * Gets (as xml) the "lotQuantity" element
         */
        org.apache.xmlbeans.XmlDouble xgetLotQuantity();
        
        /**
         * Sets the "lotQuantity" element
         */
        void setLotQuantity(double lotQuantity);
        
        /**
         * Sets (as xml) the "lotQuantity" element
         */
        void xsetLotQuantity(org.apache.xmlbeans.XmlDouble lotQuantity);
        
        /**
         * Gets the "lotBrand" element
         */
        java.lang.String getLotBrand();
        
        /**
         * Gets (as xml) the "lotBrand" element
         */
        org.apache.xmlbeans.XmlString xgetLotBrand();
        
        /**
         * True if has "lotBrand" element
         */
        boolean isSetLotBrand();
        
        /**
         * Sets the "lotBrand" element
         */
        void setLotBrand(java.lang.String lotBrand);
        
        /**
         * Sets (as xml) the "lotBrand" element
         */
        void xsetLotBrand(org.apache.xmlbeans.XmlString lotBrand);
        
        /**
         * Unsets the "lotBrand" element
         */
        void unsetLotBrand();
        
        /**
         * Gets the "lotModel" element
         */
        java.lang.String getLotModel();
        
        /**
         * Gets (as xml) the "lotModel" element
         */
        org.apache.xmlbeans.XmlString xgetLotModel();
        
        /**
         * True if has "lotModel" element
         */
        boolean isSetLotModel();
        
        /**
         * Sets the "lotModel" element
         */
        void setLotModel(java.lang.String lotModel);
        
        /**
         * Sets (as xml) the "lotModel" element
         */
        void xsetLotModel(org.apache.xmlbeans.XmlString lotModel);
        
        /**
         * Unsets the "lotModel" element
         */
        void unsetLotModel();
        
        /**
         * Gets the "lotColor" element
         */
        java.lang.String getLotColor();
        
        /**
         * Gets (as xml) the "lotColor" element
         */
        org.apache.xmlbeans.XmlString xgetLotColor();
        
        /**
         * True if has "lotColor" element
         */
        boolean isSetLotColor();
        
        /**
         * Sets the "lotColor" element
         */
        void setLotColor(java.lang.String lotColor);
        
        /**
         * Sets (as xml) the "lotColor" element
         */
        void xsetLotColor(org.apache.xmlbeans.XmlString lotColor);
        
        /**
         * Unsets the "lotColor" element
         */
        void unsetLotColor();
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Returns a new, empty element value without a surrounding document; it can later be
             * handed to setTranCargoLot on a document.
             */
            public static com.talbero.argo.TranCargoLotDocument.TranCargoLot newInstance() {
              // The cast holds because the loader is asked for exactly this interface's schema
              // type; null options leave the loader's defaults in force.
              return (com.talbero.argo.TranCargoLotDocument.TranCargoLot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            /**
             * Same as the no-argument form, but the caller's options are forwarded to the loader
             * unchanged.
             */
            public static com.talbero.argo.TranCargoLotDocument.TranCargoLot newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.talbero.argo.TranCargoLotDocument.TranCargoLot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            /**
             * A private constructor, so the class serves only as a holder for static creation
             * methods.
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
         * Returns an empty document with no tranCargoLot child yet; call addNewTranCargoLot to
         * create the child before filling its fields.
         */
        public static com.talbero.argo.TranCargoLotDocument newInstance() {
          return (com.talbero.argo.TranCargoLotDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        /**
         * Options are forwarded unchanged, which lets callers set loader settings for the new
         * document.
         */
        public static com.talbero.argo.TranCargoLotDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.TranCargoLotDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.TranCargoLotDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the whole string as one document of this type and throws XmlException if the
          // text is not well-formed XML; schema validation is a separate step through validate().
          return (com.talbero.argo.TranCargoLotDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        /**
         * Same as the one-argument parse, with caller options forwarded so parsing behaviour can
         * be adjusted.
         */
        public static com.talbero.argo.TranCargoLotDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.TranCargoLotDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.TranCargoLotDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads the file from disk; an I/O failure surfaces as IOException and a bad document as
          // XmlException.
          return (com.talbero.argo.TranCargoLotDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        /**
         * File variant that forwards options to the loader.
         */
        public static com.talbero.argo.TranCargoLotDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.TranCargoLotDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        /**
         * The loader opens and reads the URL itself, so network or access failures arrive as
         * IOException.
         */
        public static com.talbero.argo.TranCargoLotDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.TranCargoLotDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        /**
         * URL variant with options forwarded.
         */
        public static com.talbero.argo.TranCargoLotDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.TranCargoLotDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        /**
         * Takes raw bytes, so the XML parser decides the character encoding from the stream
         * content.
         */
        public static com.talbero.argo.TranCargoLotDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.TranCargoLotDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        /**
         * Byte-stream variant with options forwarded.
         */
        public static com.talbero.argo.TranCargoLotDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.TranCargoLotDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        /**
         * Takes characters that are already decoded, so any encoding declaration inside the XML
         * does not change how the text is read.
         */
        public static com.talbero.argo.TranCargoLotDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.TranCargoLotDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        /**
         * Character-stream variant with options forwarded.
         */
        public static com.talbero.argo.TranCargoLotDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.TranCargoLotDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        /**
         * Builds the document from the events of a StAX reader, starting at that reader's current
         * position.
         */
        public static com.talbero.argo.TranCargoLotDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.TranCargoLotDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        /**
         * StAX variant with options forwarded.
         */
        public static com.talbero.argo.TranCargoLotDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.TranCargoLotDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        /**
         * Builds the document from an existing DOM node, so no text is re-parsed.
         */
        public static com.talbero.argo.TranCargoLotDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.TranCargoLotDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        /**
         * DOM variant with options forwarded.
         */
        public static com.talbero.argo.TranCargoLotDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.TranCargoLotDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.TranCargoLotDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Parses from the older XMLBeans event stream type and can raise XMLStreamException from
          // that API as well as XmlException.
          return (com.talbero.argo.TranCargoLotDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.TranCargoLotDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Older event-stream variant with options forwarded.
          return (com.talbero.argo.TranCargoLotDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a wrapper that checks events against this document type as they are read,
          // instead of building a document object.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Validating wrapper with options forwarded to the loader.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        /**
         * A private constructor, so the outer Factory is never instantiated and is used only
         * through its static methods.
         */
        private Factory() { } // No instance of this class allowed
    }
}
