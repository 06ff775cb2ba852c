/*
 * Gives a typed XML view of a document whose root billingTransactions element holds an ordered,
 * repeating list of billingTransaction entries, whose type is declared in
 * BillingTransactionDocument. The document interface and its nested element interface each hold a
 * static SchemaType looked up once from the same named type system, under different handles. Each
 * Factory passes its own type to the context type loader, either to build an empty instance or to
 * parse XML from strings, files, URLs, byte or character streams, StAX readers and DOM nodes. A
 * caller usually gets a document from the outer Factory, then reaches the root with
 * getBillingTransactions or creates it with addNewBillingTransactions, and manages entries by
 * index through the inner interface.
 */
package com.talbero.argo;


/**
 * A document containing one billingTransactions(@http://www.talbero.com/argo) element.
 *
 * This is a complex type.
 */
public interface BillingTransactionsDocument extends org.apache.xmlbeans.XmlObject
{
    /**
     * Set once, when the interface is first initialized: the type system is loaded through this
     * interface's own class loader and the handle is resolved in it. Any exception thrown here
     * reaches callers as an initialization error of the interface, and after that no factory
     * method works. The outer Factory passes this document-level type to every call.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(BillingTransactionsDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("billingtransactions85f6doctype");
    
    /**
     * Gets the "billingTransactions" element
     */
    com.talbero.argo.BillingTransactionsDocument.BillingTransactions getBillingTransactions();
    
    /**
     * Sets the "billingTransactions" element
     */
    void setBillingTransactions(com.talbero.argo.BillingTransactionsDocument.BillingTransactions billingTransactions);
    
    /**
     * Appends and returns a new empty "billingTransactions" element
     */
    com.talbero.argo.BillingTransactionsDocument.BillingTransactions addNewBillingTransactions();
    
    /**
     * An XML billingTransactions(@http://www.talbero.com/argo).
     *
     * This is a complex type.
     */
    public interface BillingTransactions extends org.apache.xmlbeans.XmlObject
    {
        /**
         * Comes from the same type system as the document type but under a different handle, so it
         * describes the bare billingTransactions element rather than a whole document. The inner
         * Factory builds instances of this element type, and the two SchemaType values are not
         * interchangeable.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(BillingTransactions.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("billingtransactionsb6d2elemtype");
        
        /**
         * Gets a List of "billingTransaction" elements
         */
        java.util.List<com.talbero.argo.BillingTransactionDocument.BillingTransaction> getBillingTransactionList();
        
        /**
         * Gets array of all "billingTransaction" elements
         * @deprecated
         */
        @Deprecated
        com.talbero.argo.BillingTransactionDocument.BillingTransaction[] getBillingTransactionArray();
        
        /**
         * Gets ith "billingTransaction" element
         */
        com.talbero.argo.BillingTransactionDocument.BillingTransaction getBillingTransactionArray(int i);
        
        /**
         * Returns number of "billingTransaction" element
         */
        int sizeOfBillingTransactionArray();
        
        /**
         * Sets array of all "billingTransaction" element
         */
        void setBillingTransactionArray(com.talbero.argo.BillingTransactionDocument.BillingTransaction[] billingTransactionArray);
        
        /**
         * Sets ith "billingTransaction" element
         */
        void setBillingTransactionArray(int i, com.talbero.argo.BillingTransactionDocument.BillingTransaction billingTransaction);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "billingTransaction" element
         */
        com.talbero.argo.BillingTransactionDocument.BillingTransaction insertNewBillingTransaction(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "billingTransaction" element
         */
        com.talbero.argo.BillingTransactionDocument.BillingTransaction addNewBillingTransaction();
        
        /**
         * Removes the ith "billingTransaction" element
         */
        void removeBillingTransaction(int i);
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Builds a detached billingTransactions element, not a document, using the loader tied
             * to the current thread's context class loader. It starts with no billingTransaction
             * children, so its size is zero until entries are added or inserted.
             */
            public static com.talbero.argo.BillingTransactionsDocument.BillingTransactions newInstance() {
              // Passing null options makes the loader use its defaults. The cast targets the
              // nested interface because type here is the element type set at 401.
              return (com.talbero.argo.BillingTransactionsDocument.BillingTransactions) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            /**
             * Same as the no-argument form, but the caller's options are handed on unchanged.
             */
            public static com.talbero.argo.BillingTransactionsDocument.BillingTransactions newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.talbero.argo.BillingTransactionsDocument.BillingTransactions) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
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
         * Returns an empty document built from the document type at 376. It has no root element
         * yet, so add one with addNewBillingTransactions before adding any entries.
         */
        public static com.talbero.argo.BillingTransactionsDocument newInstance() {
          return (com.talbero.argo.BillingTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        /**
         * Same as above, but the caller's XmlOptions are forwarded to the loader.
         */
        public static com.talbero.argo.BillingTransactionsDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.BillingTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.BillingTransactionsDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the whole string against the document type with default options. Malformed
          // input is reported as XmlException, and the cast relies on the loader returning an
          // instance of this interface.
          return (com.talbero.argo.BillingTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        /**
         * Same parse with the caller's options, which can change how the loader reads or checks
         * the text.
         */
        public static com.talbero.argo.BillingTransactionsDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.BillingTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.BillingTransactionsDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads and parses the file. IOException covers access or read failures, and
          // XmlException covers problems with the XML content.
          return (com.talbero.argo.BillingTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        /**
         * File variant with caller options, with the same split between the two exception types.
         */
        public static com.talbero.argo.BillingTransactionsDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.BillingTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        /**
         * The loader opens and reads the URL itself, so network or resolution failures arrive as
         * IOException.
         */
        public static com.talbero.argo.BillingTransactionsDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.BillingTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.BillingTransactionsDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.BillingTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        /**
         * Byte-stream variant: the loader reads the raw bytes and turns them into text itself.
         */
        public static com.talbero.argo.BillingTransactionsDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.BillingTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.BillingTransactionsDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.BillingTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        /**
         * Character-stream variant, used when the text has already been decoded to characters.
         */
        public static com.talbero.argo.BillingTransactionsDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.BillingTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.BillingTransactionsDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.BillingTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        /**
         * Only XmlException is declared, so any trouble reading from the StAX reader reaches the
         * caller through that exception rather than through IOException.
         */
        public static com.talbero.argo.BillingTransactionsDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.BillingTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        /**
         * StAX variant that forwards the caller's options.
         */
        public static com.talbero.argo.BillingTransactionsDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.BillingTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        /**
         * Builds the typed view from an existing DOM node instead of reading text.
         */
        public static com.talbero.argo.BillingTransactionsDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.BillingTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        /**
         * DOM variant that forwards the caller's options.
         */
        public static com.talbero.argo.BillingTransactionsDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.BillingTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.BillingTransactionsDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Kept for the deprecated XMLInputStream API and declares its own XMLStreamException.
          return (com.talbero.argo.BillingTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.BillingTransactionsDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Deprecated stream variant that forwards the caller's options.
          return (com.talbero.argo.BillingTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a stream rather than a parsed document: it hands the given stream and the
          // document type to the loader's newValidatingXMLInputStream, with default options.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Same as above, but the caller's options are passed through.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        /**
         * Blocks instantiation, as with the inner Factory at 464.
         */
        private Factory() { } // No instance of this class allowed
    }
}
