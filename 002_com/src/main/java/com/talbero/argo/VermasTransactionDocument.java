/*
 * Declares a typed XML binding for a document whose root is a transaction element built on
 * Basetransaction and carrying EDI parts. These parts are one EdiContainer plus optional
 * EdiCommodity, EdiVesselVisit, EdiReference, EdiFlexFields and Facility elements. The document
 * and the element each hold a SchemaType from one shared type system. Their Factory classes pass
 * that type to the type loader of the current thread's context class loader, which creates empty
 * instances or parses XML from many sources. A caller creates or parses the document, then reaches
 * the root with getVermasTransaction or adds one with addNewVermasTransaction before filling its
 * parts.
 */
package com.talbero.argo;

/**
 * An XML document type.
 * Java type: com.talbero.argo.VermasTransactionDocument
 */
public interface VermasTransactionDocument extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved once, when the interface is first initialized, by loading the named type system
     * through this interface's class loader and looking up the document handle in it. If the
     * schema resources cannot be found on that loader, initialization fails and every later use of
     * this interface fails with it. All methods in the outer Factory hand this type to the loader,
     * and that is why their results can be cast to this interface.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(VermasTransactionDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("vermastransaction1c3adoctype");
    
    /**
     * Gets the VermasTransaction element
     */
    com.talbero.argo.VermasTransactionDocument.VermasTransaction getVermasTransaction();
    
    /**
     * Sets the VermasTransaction element
     */
    void setVermasTransaction(com.talbero.argo.VermasTransactionDocument.VermasTransaction vermasTransaction);
    
    /**
     * Appends and returns a new empty VermasTransaction element
     */
    com.talbero.argo.VermasTransactionDocument.VermasTransaction addNewVermasTransaction();
    
    /**
     * The VermasTransaction element.
     *
     * This is a complex type.
     */
    public interface VermasTransaction extends com.talbero.argo.Basetransaction
    {
        /**
         * The element type comes from the same type system through its own handle. Because this
         * interface extends Basetransaction, an instance can be passed anywhere a Basetransaction
         * is expected, and it offers that type's accessors as well as the EDI parts below. Only
         * EdiContainer lacks isSet and unset methods. The other five parts may be absent, so check
         * isSet before relying on what their getters return.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(VermasTransaction.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("vermastransaction6088elemtype");
        
        /**
         * Gets the EdiContainer element
         */
        com.talbero.argo.EdiContainer getEdiContainer();
        
        /**
         * Sets the EdiContainer element
         */
        void setEdiContainer(com.talbero.argo.EdiContainer ediContainer);
        
        /**
         * Appends and returns a new empty EdiContainer element
         */
        com.talbero.argo.EdiContainer addNewEdiContainer();
        
        /**
         * Gets the EdiCommodity element
         */
        com.talbero.argo.EdiCommodity getEdiCommodity();
        
        /**
         * True if has EdiCommodity element
         */
        boolean isSetEdiCommodity();
        
        /**
         * Sets the EdiCommodity element
         */
        void setEdiCommodity(com.talbero.argo.EdiCommodity ediCommodity);
        
        /**
         * Appends and returns a new empty EdiCommodity element
         */
        com.talbero.argo.EdiCommodity addNewEdiCommodity();
        
        /**
         * Unsets the EdiCommodity element
         */
        void unsetEdiCommodity();
        
        /**
         * Gets the EdiVesselVisit element
         */
        com.talbero.argo.EdiVesselVisit getEdiVesselVisit();
        
        /**
         * True if has EdiVesselVisit element
         */
        boolean isSetEdiVesselVisit();
        
        /**
         * Sets the EdiVesselVisit element
         */
        void setEdiVesselVisit(com.talbero.argo.EdiVesselVisit ediVesselVisit);
        
        /**
         * Appends and returns a new empty EdiVesselVisit element
         */
        com.talbero.argo.EdiVesselVisit addNewEdiVesselVisit();
        
        /**
         * Unsets the EdiVesselVisit element
         */
        void unsetEdiVesselVisit();
        
        /**
         * Gets the EdiReference element
         */
        com.talbero.argo.EdiReference getEdiReference();
        
        /**
         * True if has EdiReference element
         */
        boolean isSetEdiReference();
        
        /**
         * Sets the EdiReference element
         */
        void setEdiReference(com.talbero.argo.EdiReference ediReference);
        
        /**
         * Appends and returns a new empty EdiReference element
         */
        com.talbero.argo.EdiReference addNewEdiReference();
        
        /**
         * Unsets the EdiReference element
         */
        void unsetEdiReference();
        
        /**
         * Gets the EdiFlexFields element
         */
        com.talbero.argo.EdiFlexFields getEdiFlexFields();
        
        /**
         * True if has EdiFlexFields element
         */
        boolean isSetEdiFlexFields();
        
        /**
         * Sets the EdiFlexFields element
         */
        void setEdiFlexFields(com.talbero.argo.EdiFlexFields ediFlexFields);
        
        /**
         * Appends and returns a new empty EdiFlexFields element
         */
        com.talbero.argo.EdiFlexFields addNewEdiFlexFields();
        
        /**
         * Unsets the EdiFlexFields element
         */
        void unsetEdiFlexFields();
        
        /**
         * Gets the Facility element
         */
        com.talbero.argo.EdiFacility getFacility();
        
        /**
         * True if has Facility element
         */
        boolean isSetFacility();
        
        /**
         * Sets the Facility element
         */
        void setFacility(com.talbero.argo.EdiFacility facility);
        
        /**
         * Appends and returns a new empty Facility element
         */
        com.talbero.argo.EdiFacility addNewFacility();
        
        /**
         * Unsets the Facility element
         */
        void unsetFacility();
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Creates a detached transaction element with every part absent, including the
             * EdiContainer. The container has no unset method, so once it is added it can be
             * replaced through setEdiContainer but not removed; add it with addNewEdiContainer
             * before filling it.
             */
            public static com.talbero.argo.VermasTransactionDocument.VermasTransaction newInstance() {
              // With null options, the loader uses its default settings to build the empty
              // element.
              return (com.talbero.argo.VermasTransactionDocument.VermasTransaction) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.VermasTransactionDocument.VermasTransaction.type, null );
            }
            
            /**
             * Same as the no-argument form but forwards the caller's options to the loader.
             */
            public static com.talbero.argo.VermasTransactionDocument.VermasTransaction newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.talbero.argo.VermasTransactionDocument.VermasTransaction) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.VermasTransactionDocument.VermasTransaction.type, options );
            }
            
            /**
             * The class only groups static creation methods, so an instance of it would have no
             * use.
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
         * Creates an empty document without a root transaction. Call addNewVermasTransaction
         * first; the EDI parts can only be attached to the element that call returns.
         */
        public static com.talbero.argo.VermasTransactionDocument newInstance() {
          // The loader returns a plain XmlObject, and the cast is valid because the instance is
          // created for this document's own schema type.
          return (com.talbero.argo.VermasTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.VermasTransactionDocument.type, null );
        }
        
        /**
         * Same as above, with the caller's options handed to the loader.
         */
        public static com.talbero.argo.VermasTransactionDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          // The options object is passed through unchanged, so settings made on it before this
          // call take effect here.
          return (com.talbero.argo.VermasTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.VermasTransactionDocument.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.VermasTransactionDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the text into a typed tree without checking it against the schema. Call
          // validate on the result if a missing EdiContainer or misplaced part must be caught.
          // Text that is not well-formed XML raises XmlException.
          return (com.talbero.argo.VermasTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talbero.argo.VermasTransactionDocument.type, null );
        }
        
        /**
         * Same string source, with the caller's load options applied.
         */
        public static com.talbero.argo.VermasTransactionDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // The options reach the loader unchanged and can alter how the text is loaded.
          return (com.talbero.argo.VermasTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talbero.argo.VermasTransactionDocument.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.VermasTransactionDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads the whole file before building the tree. File access problems raise IOException,
          // while malformed content raises XmlException.
          return (com.talbero.argo.VermasTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.talbero.argo.VermasTransactionDocument.type, null );
        }
        
        /**
         * Same file source, with the caller's load options applied.
         */
        public static com.talbero.argo.VermasTransactionDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.VermasTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.talbero.argo.VermasTransactionDocument.type, options );
        }
        
        /**
         * Retrieves the content from the URL first, so connection or access failures appear as
         * IOException rather than XmlException.
         */
        public static com.talbero.argo.VermasTransactionDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.VermasTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.talbero.argo.VermasTransactionDocument.type, null );
        }
        
        /**
         * Same URL source, with the caller's load options applied.
         */
        public static com.talbero.argo.VermasTransactionDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.VermasTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.talbero.argo.VermasTransactionDocument.type, options );
        }
        
        /**
         * The parser works out the character encoding of the byte stream itself, from the XML
         * declaration or a byte order mark.
         */
        public static com.talbero.argo.VermasTransactionDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.VermasTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.talbero.argo.VermasTransactionDocument.type, null );
        }
        
        /**
         * Same byte-stream source, with the caller's load options applied.
         */
        public static com.talbero.argo.VermasTransactionDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.VermasTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.talbero.argo.VermasTransactionDocument.type, options );
        }
        
        /**
         * A Reader already delivers decoded characters, so any encoding named in the XML
         * declaration does not affect how the text is decoded.
         */
        public static com.talbero.argo.VermasTransactionDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.VermasTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.talbero.argo.VermasTransactionDocument.type, null );
        }
        
        /**
         * Same reader source, with the caller's load options applied.
         */
        public static com.talbero.argo.VermasTransactionDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.VermasTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.talbero.argo.VermasTransactionDocument.type, options );
        }
        
        /**
         * Builds the tree from events pulled through the caller's StAX reader.
         */
        public static com.talbero.argo.VermasTransactionDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.VermasTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.talbero.argo.VermasTransactionDocument.type, null );
        }
        
        /**
         * Same StAX source, with the caller's load options applied.
         */
        public static com.talbero.argo.VermasTransactionDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.VermasTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.talbero.argo.VermasTransactionDocument.type, options );
        }
        
        /**
         * Builds the typed tree from an existing DOM node rather than from serialized text.
         */
        public static com.talbero.argo.VermasTransactionDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.VermasTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.talbero.argo.VermasTransactionDocument.type, null );
        }
        
        /**
         * Same DOM source, with the caller's load options applied.
         */
        public static com.talbero.argo.VermasTransactionDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.VermasTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.talbero.argo.VermasTransactionDocument.type, options );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated public static com.talbero.argo.VermasTransactionDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Accepts only the older XMLInputStream API, which is deprecated; the XMLStreamReader
          // overloads take the same kind of event input.
          return (com.talbero.argo.VermasTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.talbero.argo.VermasTransactionDocument.type, null );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated public static com.talbero.argo.VermasTransactionDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Same deprecated stream source, with load options.
          return (com.talbero.argo.VermasTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.talbero.argo.VermasTransactionDocument.type, options );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a wrapped event stream rather than a parsed object; each event is checked
          // against the document type as the caller reads it.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talbero.argo.VermasTransactionDocument.type, null );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Same validating wrapper, with the caller's options applied to the check.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talbero.argo.VermasTransactionDocument.type, options );
        }
        
        /**
         * With the constructor private, no code outside the class can create a Factory; callers
         * use its static methods directly.
         */
        private Factory() { } // No instance of this class allowed
    }
}
