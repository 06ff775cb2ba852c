/*
 * Binds a document whose root is a performanceTransactions element, which holds an ordered,
 * repeatable run of performanceTransaction entries whose type comes from
 * PerformanceTransactionDocument. Reading goes through the outer Factory's parse overloads, which
 * turn text, files, URLs, streams, readers, StAX readers or DOM nodes into a document typed by the
 * outer type handle. Callers then use getPerformanceTransactions and the list, array and index
 * accessors to reach each entry. Building runs the other way: Factory.newInstance, then
 * addNewPerformanceTransactions, then one addNewPerformanceTransaction or
 * insertNewPerformanceTransaction per entry. Both factories rely on their static type handles,
 * which are resolved once when each interface is initialised.
 */
package com.talbero.argo;


/**
 * A document containing one performanceTransactions(@http://www.talbero.com/argo) element.
 *
 * This is a complex type.
 */
public interface PerformanceTransactionsDocument extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved once, at interface initialisation, by loading the named schema type system through
     * this interface's own class loader and looking up the document type in it; each method of the
     * outer Factory passes this value to the context type loader, so the parsed or created object
     * is always checked and cast against the document type.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(PerformanceTransactionsDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("performancetransactions4f2bdoctype");
    
    /**
     * Gets the "performanceTransactions" element
     */
    com.talbero.argo.PerformanceTransactionsDocument.PerformanceTransactions getPerformanceTransactions();
    
    /**
     * Sets the "performanceTransactions" element
     */
    void setPerformanceTransactions(com.talbero.argo.PerformanceTransactionsDocument.PerformanceTransactions performanceTransactions);
    
    /**
     * Appends and returns a new empty "performanceTransactions" element
     */
    com.talbero.argo.PerformanceTransactionsDocument.PerformanceTransactions addNewPerformanceTransactions();
    
    /**
     * An XML performanceTransactions(@http://www.talbero.com/argo).
     *
     * This is a complex type.
     */
    public interface PerformanceTransactions extends org.apache.xmlbeans.XmlObject
    {
        /**
         * A second handle, for the content of the root element itself rather than the document
         * around it; the inner Factory passes this one, so its instances are bare element content
         * that can later be attached to a document through setPerformanceTransactions.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(PerformanceTransactions.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("performancetransactions6a7celemtype");
        
        /**
         * Gets a List of "performanceTransaction" elements
         */
        java.util.List<com.talbero.argo.PerformanceTransactionDocument.PerformanceTransaction> getPerformanceTransactionList();
        
        /**
         * Gets array of all "performanceTransaction" elements
         * @deprecated
         */
        @Deprecated
        com.talbero.argo.PerformanceTransactionDocument.PerformanceTransaction[] getPerformanceTransactionArray();
        
        /**
         * Gets ith "performanceTransaction" element
         */
        com.talbero.argo.PerformanceTransactionDocument.PerformanceTransaction getPerformanceTransactionArray(int i);
        
        /**
         * Returns number of "performanceTransaction" element
         */
        int sizeOfPerformanceTransactionArray();
        
        /**
         * Sets array of all "performanceTransaction" element
         */
        void setPerformanceTransactionArray(com.talbero.argo.PerformanceTransactionDocument.PerformanceTransaction[] performanceTransactionArray);
        
        /**
         * Sets ith "performanceTransaction" element
         */
        void setPerformanceTransactionArray(int i, com.talbero.argo.PerformanceTransactionDocument.PerformanceTransaction performanceTransaction);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "performanceTransaction" element
         */
        com.talbero.argo.PerformanceTransactionDocument.PerformanceTransaction insertNewPerformanceTransaction(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "performanceTransaction" element
         */
        com.talbero.argo.PerformanceTransactionDocument.PerformanceTransaction addNewPerformanceTransaction();
        
        /**
         * Removes the ith "performanceTransaction" element
         */
        void removePerformanceTransaction(int i);
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Creates a detached, empty element with no enclosing document; it has no
             * performanceTransaction entries until addNewPerformanceTransaction or
             * insertNewPerformanceTransaction is called on it.
             */
            public static com.talbero.argo.PerformanceTransactionsDocument.PerformanceTransactions newInstance() {
              // Passing null for options asks the loader for its default behaviour; the cast holds
              // because the loader builds an instance of the schema type named by the inner type
              // handle.
              return (com.talbero.argo.PerformanceTransactionsDocument.PerformanceTransactions) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            /**
             * Same as the no-argument form, except the given options are handed to the loader
             * unchanged instead of null.
             */
            public static com.talbero.argo.PerformanceTransactionsDocument.PerformanceTransactions newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.talbero.argo.PerformanceTransactionsDocument.PerformanceTransactions) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            /**
             * The private constructor keeps this class a holder of static methods, so it can never
             * be instantiated.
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
         * Starting point for writing: the returned document has no root element yet, so
         * getPerformanceTransactions has nothing to return until addNewPerformanceTransactions or
         * setPerformanceTransactions has been called.
         */
        public static com.talbero.argo.PerformanceTransactionsDocument newInstance() {
          return (com.talbero.argo.PerformanceTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        /**
         * Options are forwarded as given; the no-argument overload above is this call with null
         * options.
         */
        public static com.talbero.argo.PerformanceTransactionsDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.PerformanceTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.PerformanceTransactionsDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // The text is parsed against the outer document type, so the root element must match it;
          // malformed XML is reported as XmlException rather than returned as a partial document.
          return (com.talbero.argo.PerformanceTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        /**
         * Every paired overload in this class follows this pattern: the single-argument form
         * passes null options and the two-argument form forwards the caller's options unchanged.
         */
        public static com.talbero.argo.PerformanceTransactionsDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.PerformanceTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.PerformanceTransactionsDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reading the file can fail with IOException before any XML is seen, in addition to the
          // XmlException raised for bad content.
          return (com.talbero.argo.PerformanceTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.PerformanceTransactionsDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.PerformanceTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        /**
         * The loader opens and reads the URL itself, so network or access failures surface as
         * IOException.
         */
        public static com.talbero.argo.PerformanceTransactionsDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.PerformanceTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.PerformanceTransactionsDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.PerformanceTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        /**
         * Reads the raw bytes of the stream, so the character encoding is left to the XML parser
         * rather than chosen by the caller.
         */
        public static com.talbero.argo.PerformanceTransactionsDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.PerformanceTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.PerformanceTransactionsDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.PerformanceTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        /**
         * Takes characters that have already been decoded, which suits XML held in memory or read
         * with a caller-chosen encoding.
         */
        public static com.talbero.argo.PerformanceTransactionsDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.PerformanceTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.PerformanceTransactionsDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.PerformanceTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        /**
         * Builds the document from events pulled from a standard StAX reader instead of from text.
         */
        public static com.talbero.argo.PerformanceTransactionsDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.PerformanceTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.PerformanceTransactionsDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.PerformanceTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        /**
         * Builds the document from an existing DOM tree, so XML that is already parsed elsewhere
         * need not be serialised and parsed again.
         */
        public static com.talbero.argo.PerformanceTransactionsDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.PerformanceTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.PerformanceTransactionsDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.PerformanceTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.PerformanceTransactionsDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Accepts the library's own older streaming type, which is marked deprecated; the StAX
          // overloads above take the same kind of event input.
          return (com.talbero.argo.PerformanceTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.PerformanceTransactionsDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Options variant of the deprecated stream parse, forwarded unchanged like the others.
          return (com.talbero.argo.PerformanceTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Unlike the parse methods, this returns a stream rather than a document: it wraps the
          // given stream so that its events are validated against the outer document type as they
          // are read.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Same wrapping with caller options; it carries the same deprecation as the other
          // methods that use this stream type.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        /**
         * Like the inner Factory, this class exists only for its static methods and cannot be
         * instantiated.
         */
        private Factory() { } // No instance of this class allowed
    }
}
