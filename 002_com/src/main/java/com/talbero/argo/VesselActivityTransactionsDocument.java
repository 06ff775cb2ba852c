/*
 * Declares an XmlBeans typed view of an XML document whose single root is a
 * vesselActivityTransactions element holding a repeatable sequence of VesselActivityTransaction
 * entries. The document interface and the nested element interface each carry a static SchemaType
 * that is resolved once when that interface is initialized. Their Factory classes pass that type
 * to the thread's context type loader to create or parse instances. Reading usually goes from
 * Factory.parse to getVesselActivityTransactions and then to the list or zero-based indexed
 * accessors. Building goes the other way: newInstance, then addNewVesselActivityTransactions, then
 * addNewVesselActivityTransaction once per entry. The accessor methods are implemented by the
 * objects the type loader returns.
 */
package com.talbero.argo;


/**
 * A document containing one vesselActivityTransactions(@http://www.talbero.com/argo) element.
 *
 * This is a complex type.
 */
public interface VesselActivityTransactionsDocument extends org.apache.xmlbeans.XmlObject
{
    /**
     * Evaluated once during interface initialization: typeSystemForClassLoader locates the named
     * compiled type system through this interface's class loader, and resolveHandle selects the
     * document type from it. Every method in the outer Factory passes this value to the loader,
     * which is what gives created and parsed objects this document type.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(VesselActivityTransactionsDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("vesselactivitytransactions6e32doctype");
    
    /**
     * Gets the "vesselActivityTransactions" element
     */
    com.talbero.argo.VesselActivityTransactionsDocument.VesselActivityTransactions getVesselActivityTransactions();
    
    /**
     * Sets the "vesselActivityTransactions" element
     */
    void setVesselActivityTransactions(com.talbero.argo.VesselActivityTransactionsDocument.VesselActivityTransactions vesselActivityTransactions);
    
    /**
     * Appends and returns a new empty "vesselActivityTransactions" element
     */
    com.talbero.argo.VesselActivityTransactionsDocument.VesselActivityTransactions addNewVesselActivityTransactions();
    
    /**
     * An XML vesselActivityTransactions(@http://www.talbero.com/argo).
     *
     * This is a complex type.
     */
    public interface VesselActivityTransactions extends org.apache.xmlbeans.XmlObject
    {
        /**
         * A separate SchemaType for the element's own content, taken from the same named type
         * system. The nested Factory uses this one, so the objects it makes are bare
         * vesselActivityTransactions values and are not wrapped in a document.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(VesselActivityTransactions.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("vesselactivitytransactions3afcelemtype");
        
        /**
         * Gets a List of "vesselActivityTransaction" elements
         */
        java.util.List<com.talbero.argo.VesselActivityTransactionDocument.VesselActivityTransaction> getVesselActivityTransactionList();
        
        /**
         * Gets array of all "vesselActivityTransaction" elements
         * @deprecated
         */
        @Deprecated
        com.talbero.argo.VesselActivityTransactionDocument.VesselActivityTransaction[] getVesselActivityTransactionArray();
        
        /**
         * Gets ith "vesselActivityTransaction" element
         */
        com.talbero.argo.VesselActivityTransactionDocument.VesselActivityTransaction getVesselActivityTransactionArray(int i);
        
        /**
         * Returns number of "vesselActivityTransaction" element
         */
        int sizeOfVesselActivityTransactionArray();
        
        /**
         * Sets array of all "vesselActivityTransaction" element
         */
        void setVesselActivityTransactionArray(com.talbero.argo.VesselActivityTransactionDocument.VesselActivityTransaction[] vesselActivityTransactionArray);
        
        /**
         * Sets ith "vesselActivityTransaction" element
         */
        void setVesselActivityTransactionArray(int i, com.talbero.argo.VesselActivityTransactionDocument.VesselActivityTransaction vesselActivityTransaction);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "vesselActivityTransaction" element
         */
        com.talbero.argo.VesselActivityTransactionDocument.VesselActivityTransaction insertNewVesselActivityTransaction(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "vesselActivityTransaction" element
         */
        com.talbero.argo.VesselActivityTransactionDocument.VesselActivityTransaction addNewVesselActivityTransaction();
        
        /**
         * Removes the ith "vesselActivityTransaction" element
         */
        void removeVesselActivityTransaction(int i);
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Creates an empty standalone vesselActivityTransactions value, so
             * sizeOfVesselActivityTransactionArray starts at 0. The null options argument leaves
             * the loader's defaults in force.
             */
            public static com.talbero.argo.VesselActivityTransactionsDocument.VesselActivityTransactions newInstance() {
              return (com.talbero.argo.VesselActivityTransactionsDocument.VesselActivityTransactions) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            /**
             * Same as the no-argument form, except that the caller's options go to the loader
             * unchanged.
             */
            public static com.talbero.argo.VesselActivityTransactionsDocument.VesselActivityTransactions newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.talbero.argo.VesselActivityTransactionsDocument.VesselActivityTransactions) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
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
         * Creates an empty document that has no root element yet. Add one with
         * addNewVesselActivityTransactions or setVesselActivityTransactions before reading it
         * back. For example, calling addNewVesselActivityTransactions and then
         * addNewVesselActivityTransaction three times leaves entries at indexes 0, 1 and 2.
         */
        public static com.talbero.argo.VesselActivityTransactionsDocument newInstance() {
          return (com.talbero.argo.VesselActivityTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        /**
         * Option-taking form of newInstance(); the options are forwarded to the loader as given.
         */
        public static com.talbero.argo.VesselActivityTransactionsDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.VesselActivityTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.VesselActivityTransactionsDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the whole string as XML and asks the loader for an object of this document
          // type, which the cast then exposes through this interface. Text that is not well-formed
          // raises XmlException.
          return (com.talbero.argo.VesselActivityTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.VesselActivityTransactionsDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // The options reach the parser on this call only, so callers can parse the same text
          // under different settings.
          return (com.talbero.argo.VesselActivityTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.VesselActivityTransactionsDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads and parses the file's contents. A failure to read the file surfaces as
          // IOException, and content the parser rejects surfaces as XmlException.
          return (com.talbero.argo.VesselActivityTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.VesselActivityTransactionsDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.VesselActivityTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.VesselActivityTransactionsDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Fetches whatever the URL returns and parses it. A failed connection or read is an
          // IOException; bad content is an XmlException.
          return (com.talbero.argo.VesselActivityTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.VesselActivityTransactionsDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.VesselActivityTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.VesselActivityTransactionsDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Parses from a byte stream and leaves character decoding to the parser. This method
          // itself does not close the stream, so closing it is up to the caller.
          return (com.talbero.argo.VesselActivityTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.VesselActivityTransactionsDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.VesselActivityTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.VesselActivityTransactionsDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Parses characters the Reader has already decoded, so the Reader, not the bytes,
          // decides how the text was decoded. This method does not close the Reader.
          return (com.talbero.argo.VesselActivityTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.VesselActivityTransactionsDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.VesselActivityTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.VesselActivityTransactionsDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Builds the document starting from the StAX reader's current position. Unlike the file,
          // URL, byte and character forms, it declares only XmlException.
          return (com.talbero.argo.VesselActivityTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.VesselActivityTransactionsDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.VesselActivityTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.VesselActivityTransactionsDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Builds the document from an existing DOM node instead of from text; it also declares
          // only XmlException.
          return (com.talbero.argo.VesselActivityTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.VesselActivityTransactionsDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.VesselActivityTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.VesselActivityTransactionsDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Accepts the older XmlBeans XMLInputStream type and can also throw that API's
          // XMLStreamException in addition to XmlException.
          return (com.talbero.argo.VesselActivityTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.VesselActivityTransactionsDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.VesselActivityTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a stream, not a document: the given XMLInputStream is wrapped in one that
          // checks the events passing through it against this document type.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }
}
