/*
 * Binds XML documents whose root is the railOrderTransactions element in the argo namespace to
 * typed Java objects through Apache XMLBeans. The outer interface stands for the whole document
 * and exposes its single root element. The nested RailOrderTransactions interface stands for that
 * element and gives list and indexed access to its repeated railOrderTransaction children, whose
 * type is declared in RailOrderTransactionDocument. Each interface holds a static SchemaType that
 * is resolved when the interface is initialized. Each Factory hands that SchemaType to the context
 * type loader, so every object it creates or parses can be cast to the matching interface.
 */
package com.talbero.argo;


/**
 * A document containing one railOrderTransactions(@http://www.talbero.com/argo) element.
 *
 * This is a complex type.
 */
public interface RailOrderTransactionsDocument extends org.apache.xmlbeans.XmlObject
{
    /**
     * Looked up once, when the interface is initialized, from the type system visible to this
     * interface's class loader, so that type system must be reachable from that loader. Every
     * method of the outer Factory passes this value to the loader, and that is what makes the
     * casts on their results hold.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(RailOrderTransactionsDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("railordertransactions6797doctype");
    
    /**
     * Gets the "railOrderTransactions" element
     */
    com.talbero.argo.RailOrderTransactionsDocument.RailOrderTransactions getRailOrderTransactions();
    
    /**
     * Sets the "railOrderTransactions" element
     */
    void setRailOrderTransactions(com.talbero.argo.RailOrderTransactionsDocument.RailOrderTransactions railOrderTransactions);
    
    /**
     * Appends and returns a new empty "railOrderTransactions" element
     */
    com.talbero.argo.RailOrderTransactionsDocument.RailOrderTransactions addNewRailOrderTransactions();
    
    /**
     * An XML railOrderTransactions(@http://www.talbero.com/argo).
     *
     * This is a complex type.
     */
    public interface RailOrderTransactions extends org.apache.xmlbeans.XmlObject
    {
        /**
         * This is a separate schema type from the document type above: that one describes a
         * document wrapping the element, while this one describes the element's own content. It is
         * the value the nested Factory passes, so objects made there are element values, not whole
         * documents.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(RailOrderTransactions.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("railordertransactions63d4elemtype");
        
        /**
         * Gets a List of "railOrderTransaction" elements
         */
        java.util.List<com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction> getRailOrderTransactionList();
        
        /**
         * Gets array of all "railOrderTransaction" elements
         * @deprecated
         */
        @Deprecated
        com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction[] getRailOrderTransactionArray();
        
        /**
         * Gets ith "railOrderTransaction" element
         */
        com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction getRailOrderTransactionArray(int i);
        
        /**
         * Returns number of "railOrderTransaction" element
         */
        int sizeOfRailOrderTransactionArray();
        
        /**
         * Sets array of all "railOrderTransaction" element
         */
        void setRailOrderTransactionArray(com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction[] railOrderTransactionArray);
        
        /**
         * Sets ith "railOrderTransaction" element
         */
        void setRailOrderTransactionArray(int i, com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction railOrderTransaction);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "railOrderTransaction" element
         */
        com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction insertNewRailOrderTransaction(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "railOrderTransaction" element
         */
        com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction addNewRailOrderTransaction();
        
        /**
         * Removes the ith "railOrderTransaction" element
         */
        void removeRailOrderTransaction(int i);
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Creates a new, empty RailOrderTransactions value that is not part of any document.
             * It uses the context type loader rather than the class loader used to resolve type.
             */
            public static com.talbero.argo.RailOrderTransactionsDocument.RailOrderTransactions newInstance() {
              // A null options argument makes the loader use its default settings; it is the same
              // call as the overload below with no options.
              return (com.talbero.argo.RailOrderTransactionsDocument.RailOrderTransactions) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            /**
             * Same as the no-argument form, but passes caller-supplied XmlOptions through to the
             * loader unchanged.
             */
            public static com.talbero.argo.RailOrderTransactionsDocument.RailOrderTransactions newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.talbero.argo.RailOrderTransactionsDocument.RailOrderTransactions) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            /**
             * The private constructor keeps this class a holder of static methods only.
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
         * Creates an empty document with no root element yet. Call addNewRailOrderTransactions on
         * the result before adding any railOrderTransaction children.
         */
        public static com.talbero.argo.RailOrderTransactionsDocument newInstance() {
          return (com.talbero.argo.RailOrderTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        /**
         * Same as the no-argument form, with XmlOptions passed through to the loader.
         */
        public static com.talbero.argo.RailOrderTransactionsDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.RailOrderTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.RailOrderTransactionsDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the whole string as one XML document against type. It throws XmlException when
          // the text cannot be parsed. The cast relies on the loader returning an object of the
          // requested type.
          return (com.talbero.argo.RailOrderTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        /**
         * Same as the single-argument string parse, with options forwarded to control parsing.
         */
        public static com.talbero.argo.RailOrderTransactionsDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.RailOrderTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.RailOrderTransactionsDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads and parses the file's contents. It throws IOException when the file cannot be
          // read and XmlException when its contents cannot be parsed.
          return (com.talbero.argo.RailOrderTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        /**
         * File variant that forwards XmlOptions to the loader.
         */
        public static com.talbero.argo.RailOrderTransactionsDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.RailOrderTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        /**
         * Parses the content fetched from the URL, so reading from it can fail with IOException
         * before any XML is seen.
         */
        public static com.talbero.argo.RailOrderTransactionsDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.RailOrderTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        /**
         * URL variant that forwards XmlOptions to the loader.
         */
        public static com.talbero.argo.RailOrderTransactionsDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.RailOrderTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        /**
         * Parses bytes from the stream. The loader, not the caller, works out how those bytes
         * decode into characters.
         */
        public static com.talbero.argo.RailOrderTransactionsDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.RailOrderTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        /**
         * InputStream variant that forwards XmlOptions to the loader.
         */
        public static com.talbero.argo.RailOrderTransactionsDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.RailOrderTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        /**
         * Parses characters that the Reader has already decoded, so byte encoding does not come
         * into play here.
         */
        public static com.talbero.argo.RailOrderTransactionsDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.RailOrderTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        /**
         * Reader variant that forwards XmlOptions to the loader.
         */
        public static com.talbero.argo.RailOrderTransactionsDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.RailOrderTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        /**
         * Builds the document from a StAX XMLStreamReader. Only XmlException is declared, with no
         * IOException.
         */
        public static com.talbero.argo.RailOrderTransactionsDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.RailOrderTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        /**
         * XMLStreamReader variant that forwards XmlOptions to the loader.
         */
        public static com.talbero.argo.RailOrderTransactionsDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.RailOrderTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        /**
         * Builds the document from an existing DOM node instead of from text.
         */
        public static com.talbero.argo.RailOrderTransactionsDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.RailOrderTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        /**
         * DOM variant that forwards XmlOptions to the loader.
         */
        public static com.talbero.argo.RailOrderTransactionsDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.RailOrderTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.RailOrderTransactionsDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Parses from the XMLBeans XMLInputStream type. Besides XmlException, it can throw that
          // package's own XMLStreamException.
          return (com.talbero.argo.RailOrderTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.RailOrderTransactionsDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // XMLInputStream variant that forwards XmlOptions to the loader.
          return (com.talbero.argo.RailOrderTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Unlike the parse methods, this returns no XmlObject. It asks the loader to wrap xis in
          // a stream that checks the events against type as they are read, so its result needs no
          // cast.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Validating-stream variant that forwards XmlOptions to the loader.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        /**
         * The private constructor means this Factory is reached only through its static methods.
         */
        private Factory() { } // No instance of this class allowed
    }
}
