/*
 * Binds an XML document whose root is one mcpVesselVisitTransactions element to typed Java
 * interfaces through Apache XMLBeans. The outer interface reads, replaces or creates that root
 * element. The nested interface holds an ordered, repeating sequence of McpVesselVisitTransaction
 * entries that can be reached as a live list, as a copied array or by index. Each interface has a
 * static SchemaType, and every Factory method passes that type to the context type loader and
 * casts the result back to the interface. A typical read goes through Factory.parse,
 * getMcpVesselVisitTransactions, and then the transaction list. A typical build goes through
 * Factory.newInstance, addNewMcpVesselVisitTransactions, and then one
 * addNewMcpVesselVisitTransaction per entry.
 */
package com.talbero.argo;


/**
 * A document containing one mcpVesselVisitTransactions(@http://www.talbero.com/argo) element.
 *
 * This is a complex type.
 */
public interface McpVesselVisitTransactionsDocument extends org.apache.xmlbeans.XmlObject
{
    /**
     * Looked up once when the interface is initialised, from the type system reachable through
     * this interface's class loader, and shared by every outer Factory method. It resolves the
     * document type, so it differs from the element type declared further down.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(McpVesselVisitTransactionsDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("mcpvesselvisittransactions8788doctype");
    
    /**
     * Gets the "mcpVesselVisitTransactions" element
     */
    com.talbero.argo.McpVesselVisitTransactionsDocument.McpVesselVisitTransactions getMcpVesselVisitTransactions();
    
    /**
     * Sets the "mcpVesselVisitTransactions" element
     */
    void setMcpVesselVisitTransactions(com.talbero.argo.McpVesselVisitTransactionsDocument.McpVesselVisitTransactions mcpVesselVisitTransactions);
    
    /**
     * Appends and returns a new empty "mcpVesselVisitTransactions" element
     */
    com.talbero.argo.McpVesselVisitTransactionsDocument.McpVesselVisitTransactions addNewMcpVesselVisitTransactions();
    
    /**
     * An XML mcpVesselVisitTransactions(@http://www.talbero.com/argo).
     *
     * This is a complex type.
     */
    public interface McpVesselVisitTransactions extends org.apache.xmlbeans.XmlObject
    {
        /**
         * Resolves the element's own content type from the same type system as the document type.
         * The nested Factory uses it, so values it makes are not wrapped in a
         * McpVesselVisitTransactionsDocument.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(McpVesselVisitTransactions.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("mcpvesselvisittransactions82bcelemtype");
        
        /**
         * Gets a List of "mcpVesselVisitTransaction" elements
         */
        java.util.List<com.talbero.argo.McpVesselVisitTransactionDocument.McpVesselVisitTransaction> getMcpVesselVisitTransactionList();
        
        /**
         * Gets array of all "mcpVesselVisitTransaction" elements
         * @deprecated
         */
        @Deprecated
        com.talbero.argo.McpVesselVisitTransactionDocument.McpVesselVisitTransaction[] getMcpVesselVisitTransactionArray();
        
        /**
         * Gets ith "mcpVesselVisitTransaction" element
         */
        com.talbero.argo.McpVesselVisitTransactionDocument.McpVesselVisitTransaction getMcpVesselVisitTransactionArray(int i);
        
        /**
         * Returns number of "mcpVesselVisitTransaction" element
         */
        int sizeOfMcpVesselVisitTransactionArray();
        
        /**
         * Sets array of all "mcpVesselVisitTransaction" element
         */
        void setMcpVesselVisitTransactionArray(com.talbero.argo.McpVesselVisitTransactionDocument.McpVesselVisitTransaction[] mcpVesselVisitTransactionArray);
        
        /**
         * Sets ith "mcpVesselVisitTransaction" element
         */
        void setMcpVesselVisitTransactionArray(int i, com.talbero.argo.McpVesselVisitTransactionDocument.McpVesselVisitTransaction mcpVesselVisitTransaction);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "mcpVesselVisitTransaction" element
         */
        com.talbero.argo.McpVesselVisitTransactionDocument.McpVesselVisitTransaction insertNewMcpVesselVisitTransaction(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "mcpVesselVisitTransaction" element
         */
        com.talbero.argo.McpVesselVisitTransactionDocument.McpVesselVisitTransaction addNewMcpVesselVisitTransaction();
        
        /**
         * Removes the ith "mcpVesselVisitTransaction" element
         */
        void removeMcpVesselVisitTransaction(int i);
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Passing null options means library defaults apply. The result is an empty element
             * value with no transactions, standing on its own until it is given to
             * setMcpVesselVisitTransactions on a document.
             */
            public static com.talbero.argo.McpVesselVisitTransactionsDocument.McpVesselVisitTransactions newInstance() {
              return (com.talbero.argo.McpVesselVisitTransactionsDocument.McpVesselVisitTransactions) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            /**
             * Same as the no-argument form, but the caller's options steer how the value is
             * created.
             */
            public static com.talbero.argo.McpVesselVisitTransactionsDocument.McpVesselVisitTransactions newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.talbero.argo.McpVesselVisitTransactionsDocument.McpVesselVisitTransactions) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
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
         * Creates a document that has no root element yet. Call addNewMcpVesselVisitTransactions
         * or setMcpVesselVisitTransactions before adding any transaction entries.
         */
        public static com.talbero.argo.McpVesselVisitTransactionsDocument newInstance() {
          return (com.talbero.argo.McpVesselVisitTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        /**
         * Same as the default form, with caller-supplied options applied to the new document.
         */
        public static com.talbero.argo.McpVesselVisitTransactionsDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.McpVesselVisitTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.McpVesselVisitTransactionsDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the whole string with default options. It throws XmlException if the text is
          // not well-formed XML or if its root element does not match the document type resolved
          // above.
          return (com.talbero.argo.McpVesselVisitTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.McpVesselVisitTransactionsDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // Works like the string parse, but the options control loading behaviour. A null
          // argument behaves like the one-argument form.
          return (com.talbero.argo.McpVesselVisitTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.McpVesselVisitTransactionsDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads and parses the named file as this document type. A read failure surfaces as
          // IOException, while malformed or mismatched content raises XmlException.
          return (com.talbero.argo.McpVesselVisitTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.McpVesselVisitTransactionsDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // File parse with caller options, checked against the same document type.
          return (com.talbero.argo.McpVesselVisitTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.McpVesselVisitTransactionsDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Fetches the content from the URL and then parses it. Network or resource errors
          // therefore come back as IOException, separate from XML errors.
          return (com.talbero.argo.McpVesselVisitTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.McpVesselVisitTransactionsDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // URL parse with caller options.
          return (com.talbero.argo.McpVesselVisitTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.McpVesselVisitTransactionsDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Parses raw bytes, so the parser must work out the character encoding from the XML
          // itself. When the text has already been decoded into characters, the Reader form fits
          // better.
          return (com.talbero.argo.McpVesselVisitTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.McpVesselVisitTransactionsDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Byte-stream parse with caller options.
          return (com.talbero.argo.McpVesselVisitTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.McpVesselVisitTransactionsDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Parses characters that are already decoded, so any encoding named in the XML
          // declaration does not affect how the text is read.
          return (com.talbero.argo.McpVesselVisitTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.McpVesselVisitTransactionsDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reader parse with caller options.
          return (com.talbero.argo.McpVesselVisitTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.McpVesselVisitTransactionsDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Builds the document from the StAX reader's events instead of from raw text. The
          // reader's position decides which content is consumed.
          return (com.talbero.argo.McpVesselVisitTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.McpVesselVisitTransactionsDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // StAX parse with caller options.
          return (com.talbero.argo.McpVesselVisitTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.McpVesselVisitTransactionsDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Converts an existing DOM node into this typed document. The node must represent
          // content that matches the document type, or XmlException is thrown.
          return (com.talbero.argo.McpVesselVisitTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.McpVesselVisitTransactionsDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // DOM conversion with caller options.
          return (com.talbero.argo.McpVesselVisitTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.McpVesselVisitTransactionsDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Parses from the older XMLBeans stream abstraction, which is kept only for callers
          // still using it. New code should use the XMLStreamReader form.
          return (com.talbero.argo.McpVesselVisitTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.McpVesselVisitTransactionsDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Deprecated stream parse with caller options.
          return (com.talbero.argo.McpVesselVisitTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a wrapped stream rather than a parsed object. It validates events against the
          // document type as the caller pulls them, and validation problems surface while reading.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Validating wrapper with caller options.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        /**
         * The private constructor blocks instantiation, so callers use the static methods
         * directly.
         */
        private Factory() { } // No instance of this class allowed
    }
}
