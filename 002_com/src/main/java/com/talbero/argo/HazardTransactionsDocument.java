/*
 * Binds a hazardTransactions document to Java through XmlBeans. The document type holds one
 * hazardTransactions element, and that element holds an ordered, indexable list of
 * HazardTransaction entries defined in HazardTransactionDocument. Each type field resolves its
 * schema type once, when its interface is initialized, from a compiled type system found through
 * that interface's own class loader. Every Factory method passes that field to the thread context
 * type loader. Only the outer Factory can parse XML; the inner element's Factory can only create
 * empty instances, so callers parse the document and then call getHazardTransactions.
 */
package com.talbero.argo;


/**
 * A document containing one hazardTransactions(@http://www.talbero.com/argo) element.
 *
 * This is a complex type.
 */
public interface HazardTransactionsDocument extends org.apache.xmlbeans.XmlObject
{
    /**
     * The handle names the document type inside the compiled type system, separate from the
     * element handle resolved in the nested interface. Every outer Factory method passes this
     * value as the expected type, so changing it changes what all of them create and accept.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(HazardTransactionsDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("hazardtransactions3adfdoctype");
    
    /**
     * Gets the "hazardTransactions" element
     */
    com.talbero.argo.HazardTransactionsDocument.HazardTransactions getHazardTransactions();
    
    /**
     * Sets the "hazardTransactions" element
     */
    void setHazardTransactions(com.talbero.argo.HazardTransactionsDocument.HazardTransactions hazardTransactions);
    
    /**
     * Appends and returns a new empty "hazardTransactions" element
     */
    com.talbero.argo.HazardTransactionsDocument.HazardTransactions addNewHazardTransactions();
    
    /**
     * An XML hazardTransactions(@http://www.talbero.com/argo).
     *
     * This is a complex type.
     */
    public interface HazardTransactions extends org.apache.xmlbeans.XmlObject
    {
        /**
         * Resolved from the same type system as the document type above but under its own handle.
         * Objects built from it are the element's content type on its own, not a document that
         * wraps the element.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(HazardTransactions.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("hazardtransactions541celemtype");
        
        /**
         * Gets a List of "hazardTransaction" elements
         */
        java.util.List<com.talbero.argo.HazardTransactionDocument.HazardTransaction> getHazardTransactionList();
        
        /**
         * Gets array of all "hazardTransaction" elements
         * @deprecated
         */
        @Deprecated
        com.talbero.argo.HazardTransactionDocument.HazardTransaction[] getHazardTransactionArray();
        
        /**
         * Gets ith "hazardTransaction" element
         */
        com.talbero.argo.HazardTransactionDocument.HazardTransaction getHazardTransactionArray(int i);
        
        /**
         * Returns number of "hazardTransaction" element
         */
        int sizeOfHazardTransactionArray();
        
        /**
         * Sets array of all "hazardTransaction" element
         */
        void setHazardTransactionArray(com.talbero.argo.HazardTransactionDocument.HazardTransaction[] hazardTransactionArray);
        
        /**
         * Sets ith "hazardTransaction" element
         */
        void setHazardTransactionArray(int i, com.talbero.argo.HazardTransactionDocument.HazardTransaction hazardTransaction);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "hazardTransaction" element
         */
        com.talbero.argo.HazardTransactionDocument.HazardTransaction insertNewHazardTransaction(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "hazardTransaction" element
         */
        com.talbero.argo.HazardTransactionDocument.HazardTransaction addNewHazardTransaction();
        
        /**
         * Removes the ith "hazardTransaction" element
         */
        void removeHazardTransaction(int i);
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Builds an empty hazardTransactions element through the thread context type loader
             * with default options. It starts with zero hazardTransaction children, so
             * sizeOfHazardTransactionArray reports 0 until entries are appended or inserted.
             */
            public static com.talbero.argo.HazardTransactionsDocument.HazardTransactions newInstance() {
              return (com.talbero.argo.HazardTransactionsDocument.HazardTransactions) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            /**
             * The given options reach the loader unchanged; the no-argument form above is this
             * call with null options.
             */
            public static com.talbero.argo.HazardTransactionsDocument.HazardTransactions newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.talbero.argo.HazardTransactionsDocument.HazardTransactions) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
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
         * Creates a document with no hazardTransactions element yet. Add one with
         * addNewHazardTransactions, or attach an existing element with setHazardTransactions,
         * before adding entries.
         */
        public static com.talbero.argo.HazardTransactionsDocument newInstance() {
          return (com.talbero.argo.HazardTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        /**
         * Options variant of the empty-document constructor; the other form passes null here.
         */
        public static com.talbero.argo.HazardTransactionsDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.HazardTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.HazardTransactionsDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the entire string against the document type. Malformed input raises
          // XmlException, and if the loader yields an object that does not implement this
          // interface, the cast throws ClassCastException instead.
          return (com.talbero.argo.HazardTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        /**
         * Same parse, with the caller's options handed to the loader instead of null.
         */
        public static com.talbero.argo.HazardTransactionsDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.HazardTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.HazardTransactionsDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads the file from disk. Failures to read it come back as IOException, kept apart
          // from XmlException for content that does not parse.
          return (com.talbero.argo.HazardTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        /**
         * File form with options; both the file and the options go straight to the loader.
         */
        public static com.talbero.argo.HazardTransactionsDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.HazardTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        /**
         * Fetches the document from the URL, so network or access errors surface as IOException.
         */
        public static com.talbero.argo.HazardTransactionsDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.HazardTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.HazardTransactionsDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.HazardTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        /**
         * Reads raw bytes, leaving the parser to work out the character encoding from the XML
         * itself.
         */
        public static com.talbero.argo.HazardTransactionsDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.HazardTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.HazardTransactionsDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.HazardTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        /**
         * The Reader delivers characters that are already decoded, unlike the InputStream form,
         * which starts from bytes.
         */
        public static com.talbero.argo.HazardTransactionsDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.HazardTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.HazardTransactionsDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.HazardTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        /**
         * Builds the document from StAX events; unlike the stream, file and URL forms, only
         * XmlException is declared here.
         */
        public static com.talbero.argo.HazardTransactionsDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.HazardTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.HazardTransactionsDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.HazardTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        /**
         * Takes the document from an existing DOM node rather than from text, again declaring only
         * XmlException.
         */
        public static com.talbero.argo.HazardTransactionsDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.HazardTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        /**
         * DOM form with options; null options gives the same call as the single-argument overload.
         */
        public static com.talbero.argo.HazardTransactionsDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.HazardTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.HazardTransactionsDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Deprecated path that reads from the XmlBeans XMLInputStream type. It can also throw
          // that package's XMLStreamException, which the StAX overloads above do not declare.
          return (com.talbero.argo.HazardTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.HazardTransactionsDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.HazardTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Deprecated. Returns a stream that the loader builds over xis and checks against the
          // document type as events are read, rather than producing a document object.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Options variant of the validating stream; the form above passes null.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }
}
