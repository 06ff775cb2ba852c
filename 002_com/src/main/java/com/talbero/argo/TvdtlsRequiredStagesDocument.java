/*
 * Declares a typed XML binding for a document whose single root element holds a stage record with
 * three nillable values: an id string, an integer order and a description string. The document and
 * its root element each carry a SchemaType from one shared type system. Their Factory classes hand
 * that type to the type loader of the current thread's context class loader, either to build empty
 * instances or to parse XML from strings, files, URLs, byte streams, readers, StAX readers and DOM
 * nodes. A caller creates or parses the document first, then reads the root with
 * getTvdtlsRequiredStages or makes one with addNewTvdtlsRequiredStages before setting values.
 */
package com.talbero.argo;

/**
 * An XML document type.
 * Java type: com.talbero.argo.TvdtlsRequiredStagesDocument
 */
public interface TvdtlsRequiredStagesDocument extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved once, when the interface is first initialized: the named type system is loaded
     * through this interface's own class loader and the handle selects the document type from it.
     * The compiled schema resources must therefore be reachable from that loader, or the first use
     * of the interface fails during initialization. Every method in the outer Factory passes this
     * value on, and that is what ties a created or parsed object to this document type.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(TvdtlsRequiredStagesDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("tvdtlsrequiredstagesda97doctype");
    
    /**
     * Gets the TvdtlsRequiredStages element
     */
    TvdtlsRequiredStagesDocument.TvdtlsRequiredStages getTvdtlsRequiredStages();
    
    /**
     * Sets the TvdtlsRequiredStages element
     */
    void setTvdtlsRequiredStages(TvdtlsRequiredStagesDocument.TvdtlsRequiredStages tvdtlsRequiredStages);
    
    /**
     * Appends and returns a new empty TvdtlsRequiredStages element
     */
    TvdtlsRequiredStagesDocument.TvdtlsRequiredStages addNewTvdtlsRequiredStages();
    
    /**
     * The TvdtlsRequiredStages element.
     *
     * This is a complex type.
     */
    public interface TvdtlsRequiredStages extends org.apache.xmlbeans.XmlObject
    {
        /**
         * Comes from the same type system as the document type but through a different handle. It
         * describes the content of the root element, so instances built from it are a bare element
         * value rather than a whole document.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(TvdtlsRequiredStages.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("tvdtlsrequiredstagesab6eelemtype");
        
        /**
         * Gets the StageId element
         */
        java.lang.String getStageId();
        
        /**
         * Gets (as xml) the StageId element
         */
        org.apache.xmlbeans.XmlString xgetStageId();
        
        /**
         * True if the StageId element is nil
         */
        boolean isNilStageId();
        
        /**
         * Sets the StageId element
         */
        void setStageId(java.lang.String stageId);
        
        /**
         * Sets (as xml) the StageId element
         */
        void xsetStageId(org.apache.xmlbeans.XmlString stageId);
        
        /**
         * Nils the StageId element
         */
        void setNilStageId();
        
        /**
         * Gets the StageOrder element
         */
        int getStageOrder();
        
        /**
         * Gets (as xml) the StageOrder element
         */
        org.apache.xmlbeans.XmlInt xgetStageOrder();
        
        /**
         * True if the StageOrder element is nil
         */
        boolean isNilStageOrder();
        
        /**
         * Sets the StageOrder element
         */
        void setStageOrder(int stageOrder);
        
        /**
         * Sets (as xml) the StageOrder element
         */
        void xsetStageOrder(org.apache.xmlbeans.XmlInt stageOrder);
        
        /**
         * Nils the StageOrder element
         */
        void setNilStageOrder();
        
        /**
         * Gets the StageDescription element
         */
        java.lang.String getStageDescription();
        
        /**
         * Gets (as xml) the StageDescription element
         */
        org.apache.xmlbeans.XmlString xgetStageDescription();
        
        /**
         * True if the StageDescription element is nil
         */
        boolean isNilStageDescription();
        
        /**
         * Sets the StageDescription element
         */
        void setStageDescription(java.lang.String stageDescription);
        
        /**
         * Sets (as xml) the StageDescription element
         */
        void xsetStageDescription(org.apache.xmlbeans.XmlString stageDescription);
        
        /**
         * Nils the StageDescription element
         */
        void setNilStageDescription();
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Builds a free-standing element value with no document around it; StageId, StageOrder
             * and StageDescription all start absent until a setter is called.
             */
            public static com.talbero.argo.TvdtlsRequiredStagesDocument.TvdtlsRequiredStages newInstance() {
              // Passing null options makes the loader fall back to its default settings.
              return (com.talbero.argo.TvdtlsRequiredStagesDocument.TvdtlsRequiredStages) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.TvdtlsRequiredStagesDocument.TvdtlsRequiredStages.type, null );
            }
            
            /**
             * Behaves like the no-argument form but forwards the caller's options to the loader.
             */
            public static com.talbero.argo.TvdtlsRequiredStagesDocument.TvdtlsRequiredStages newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.talbero.argo.TvdtlsRequiredStagesDocument.TvdtlsRequiredStages) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.TvdtlsRequiredStagesDocument.TvdtlsRequiredStages.type, options );
            }
            
            /**
             * The class has only static members, so no caller ever needs an instance of it.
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
         * Creates an empty document that has no root element yet. Call addNewTvdtlsRequiredStages
         * before reading any stage values, because until then the getter has no element to return.
         */
        public static com.talbero.argo.TvdtlsRequiredStagesDocument newInstance() {
          // The loader's result is declared as a plain XmlObject; the cast holds because the
          // instance is created for this interface's own schema type.
          return (com.talbero.argo.TvdtlsRequiredStagesDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.TvdtlsRequiredStagesDocument.type, null );
        }
        
        /**
         * Same as above, with the caller's options handed to the loader.
         */
        public static com.talbero.argo.TvdtlsRequiredStagesDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.TvdtlsRequiredStagesDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.TvdtlsRequiredStagesDocument.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.TvdtlsRequiredStagesDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parsing builds the typed tree, but it does not on its own check the content against
          // the schema, so a caller that needs that check should call validate on the result. Text
          // that is not well-formed XML raises XmlException.
          return (com.talbero.argo.TvdtlsRequiredStagesDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talbero.argo.TvdtlsRequiredStagesDocument.type, null );
        }
        
        /**
         * The options reach the loader unchanged and can alter how the text is loaded.
         */
        public static com.talbero.argo.TvdtlsRequiredStagesDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.TvdtlsRequiredStagesDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talbero.argo.TvdtlsRequiredStagesDocument.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.TvdtlsRequiredStagesDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads the whole file before building the tree. An unreadable file raises IOException,
          // and bad XML raises XmlException.
          return (com.talbero.argo.TvdtlsRequiredStagesDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.talbero.argo.TvdtlsRequiredStagesDocument.type, null );
        }
        
        /**
         * Same file source, with the caller's load options applied.
         */
        public static com.talbero.argo.TvdtlsRequiredStagesDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.TvdtlsRequiredStagesDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.talbero.argo.TvdtlsRequiredStagesDocument.type, options );
        }
        
        /**
         * Fetches the content from the URL before parsing, so connection or access failures
         * surface as IOException rather than XmlException.
         */
        public static com.talbero.argo.TvdtlsRequiredStagesDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.TvdtlsRequiredStagesDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.talbero.argo.TvdtlsRequiredStagesDocument.type, null );
        }
        
        /**
         * Same URL source, with the caller's load options applied.
         */
        public static com.talbero.argo.TvdtlsRequiredStagesDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.TvdtlsRequiredStagesDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.talbero.argo.TvdtlsRequiredStagesDocument.type, options );
        }
        
        /**
         * With a byte stream, the parser works out the character encoding itself from the XML
         * declaration or a byte order mark.
         */
        public static com.talbero.argo.TvdtlsRequiredStagesDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.TvdtlsRequiredStagesDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.talbero.argo.TvdtlsRequiredStagesDocument.type, null );
        }
        
        /**
         * Same byte-stream source, with the caller's load options applied.
         */
        public static com.talbero.argo.TvdtlsRequiredStagesDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.TvdtlsRequiredStagesDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.talbero.argo.TvdtlsRequiredStagesDocument.type, options );
        }
        
        /**
         * A Reader already delivers decoded characters, so an encoding named in the XML
         * declaration does not change how the text is decoded.
         */
        public static com.talbero.argo.TvdtlsRequiredStagesDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.TvdtlsRequiredStagesDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.talbero.argo.TvdtlsRequiredStagesDocument.type, null );
        }
        
        /**
         * Same reader source, with the caller's load options applied.
         */
        public static com.talbero.argo.TvdtlsRequiredStagesDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.TvdtlsRequiredStagesDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.talbero.argo.TvdtlsRequiredStagesDocument.type, options );
        }
        
        /**
         * Builds the tree from events pulled through the caller's StAX reader.
         */
        public static com.talbero.argo.TvdtlsRequiredStagesDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.TvdtlsRequiredStagesDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.talbero.argo.TvdtlsRequiredStagesDocument.type, null );
        }
        
        /**
         * Same StAX source, with the caller's load options applied.
         */
        public static com.talbero.argo.TvdtlsRequiredStagesDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.TvdtlsRequiredStagesDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.talbero.argo.TvdtlsRequiredStagesDocument.type, options );
        }
        
        /**
         * Builds the typed tree from an existing DOM node instead of from text.
         */
        public static com.talbero.argo.TvdtlsRequiredStagesDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.TvdtlsRequiredStagesDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.talbero.argo.TvdtlsRequiredStagesDocument.type, null );
        }
        
        /**
         * Same DOM source, with the caller's load options applied.
         */
        public static com.talbero.argo.TvdtlsRequiredStagesDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.TvdtlsRequiredStagesDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.talbero.argo.TvdtlsRequiredStagesDocument.type, options );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated public static com.talbero.argo.TvdtlsRequiredStagesDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Supports only the older XMLInputStream API, which is deprecated; the XMLStreamReader
          // overloads above accept the same kind of event input.
          return (com.talbero.argo.TvdtlsRequiredStagesDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.talbero.argo.TvdtlsRequiredStagesDocument.type, null );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated public static com.talbero.argo.TvdtlsRequiredStagesDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Same deprecated stream source, with load options.
          return (com.talbero.argo.TvdtlsRequiredStagesDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.talbero.argo.TvdtlsRequiredStagesDocument.type, options );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a wrapped event stream rather than a parsed object; events are checked against
          // the document type as the caller reads them.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talbero.argo.TvdtlsRequiredStagesDocument.type, null );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Same validating wrapper, with the caller's options applied to the check.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talbero.argo.TvdtlsRequiredStagesDocument.type, options );
        }
        
        /**
         * Keeping the constructor private means no code outside the class can create a Factory.
         */
        private Factory() { } // No instance of this class allowed
    }
}
