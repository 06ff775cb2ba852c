/*
 * Provides a typed XML binding for a document whose root is the inventoryUpdatesTransactions
 * element, along with a nested type for that element. The element holds an ordered,
 * index-addressed sequence of InventoryUpdatesTransaction elements taken from a sibling document
 * type. Each interface carries a SchemaType constant that its Factory passes to the XmlBeans
 * context type loader, which builds or parses the backing instance before it is cast to the
 * interface. A typical read goes through the outer Factory's parse, then
 * getInventoryUpdatesTransactions, then the list accessors. A new tree is built with newInstance
 * followed by addNewInventoryUpdatesTransactions, since a fresh document starts without its root
 * element.
 */
package com.talbero.argo;


/**
 * A document containing one inventoryUpdatesTransactions(@http://www.talbero.com/argo) element.
 *
 * This is a complex type.
 */
public interface InventoryUpdatesTransactionsDocument extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved once, when the interface is initialized: the type system is found by name through
     * this interface's own class loader, and the handle then selects the document type inside it.
     * The nested element type resolves from the same type system name, so both lookups depend on
     * the same schema resources being reachable from that class loader.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(InventoryUpdatesTransactionsDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("inventoryupdatestransactions835bdoctype");
    
    /**
     * Gets the "inventoryUpdatesTransactions" element
     */
    com.talbero.argo.InventoryUpdatesTransactionsDocument.InventoryUpdatesTransactions getInventoryUpdatesTransactions();
    
    /**
     * Sets the "inventoryUpdatesTransactions" element
     */
    void setInventoryUpdatesTransactions(com.talbero.argo.InventoryUpdatesTransactionsDocument.InventoryUpdatesTransactions inventoryUpdatesTransactions);
    
    /**
     * Appends and returns a new empty "inventoryUpdatesTransactions" element
     */
    com.talbero.argo.InventoryUpdatesTransactionsDocument.InventoryUpdatesTransactions addNewInventoryUpdatesTransactions();
    
    /**
     * An XML inventoryUpdatesTransactions(@http://www.talbero.com/argo).
     *
     * This is a complex type.
     */
    public interface InventoryUpdatesTransactions extends org.apache.xmlbeans.XmlObject
    {
        /**
         * Uses the same type system name as the outer document but a different handle, so this
         * constant describes the element's own content model rather than the wrapping document
         * type.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(InventoryUpdatesTransactions.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("inventoryupdatestransactions7f1celemtype");
        
        /**
         * Gets a List of "inventoryUpdatesTransaction" elements
         */
        java.util.List<com.talbero.argo.InventoryUpdatesTransactionDocument.InventoryUpdatesTransaction> getInventoryUpdatesTransactionList();
        
        /**
         * Gets array of all "inventoryUpdatesTransaction" elements
         * @deprecated
         */
        @Deprecated
        com.talbero.argo.InventoryUpdatesTransactionDocument.InventoryUpdatesTransaction[] getInventoryUpdatesTransactionArray();
        
        /**
         * Gets ith "inventoryUpdatesTransaction" element
         */
        com.talbero.argo.InventoryUpdatesTransactionDocument.InventoryUpdatesTransaction getInventoryUpdatesTransactionArray(int i);
        
        /**
         * Returns number of "inventoryUpdatesTransaction" element
         */
        int sizeOfInventoryUpdatesTransactionArray();
        
        /**
         * Sets array of all "inventoryUpdatesTransaction" element
         */
        void setInventoryUpdatesTransactionArray(com.talbero.argo.InventoryUpdatesTransactionDocument.InventoryUpdatesTransaction[] inventoryUpdatesTransactionArray);
        
        /**
         * Sets ith "inventoryUpdatesTransaction" element
         */
        void setInventoryUpdatesTransactionArray(int i, com.talbero.argo.InventoryUpdatesTransactionDocument.InventoryUpdatesTransaction inventoryUpdatesTransaction);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "inventoryUpdatesTransaction" element
         */
        com.talbero.argo.InventoryUpdatesTransactionDocument.InventoryUpdatesTransaction insertNewInventoryUpdatesTransaction(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "inventoryUpdatesTransaction" element
         */
        com.talbero.argo.InventoryUpdatesTransactionDocument.InventoryUpdatesTransaction addNewInventoryUpdatesTransaction();
        
        /**
         * Removes the ith "inventoryUpdatesTransaction" element
         */
        void removeInventoryUpdatesTransaction(int i);
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Creates a detached, empty element of this type with no enclosing document, so it has
             * no transactions yet. To get one already placed under a document, call
             * addNewInventoryUpdatesTransactions on the outer document instead.
             */
            public static com.talbero.argo.InventoryUpdatesTransactionsDocument.InventoryUpdatesTransactions newInstance() {
              return (com.talbero.argo.InventoryUpdatesTransactionsDocument.InventoryUpdatesTransactions) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            /**
             * Same as the no-argument form, except that the caller's options reach the loader in
             * place of null.
             */
            public static com.talbero.argo.InventoryUpdatesTransactionsDocument.InventoryUpdatesTransactions newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.talbero.argo.InventoryUpdatesTransactionsDocument.InventoryUpdatesTransactions) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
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
         * Builds an empty document of the outer type through the context type loader, which
         * XmlBeans ties to the current thread's context class loader. The root element stays
         * absent until addNewInventoryUpdatesTransactions or setInventoryUpdatesTransactions is
         * called.
         */
        public static com.talbero.argo.InventoryUpdatesTransactionsDocument newInstance() {
          return (com.talbero.argo.InventoryUpdatesTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        /**
         * Forwards the caller's options unchanged, so any creation settings apply to this one
         * instance only.
         */
        public static com.talbero.argo.InventoryUpdatesTransactionsDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.InventoryUpdatesTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.InventoryUpdatesTransactionsDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Null options means the loader's default parse settings, and the result is cast to this
          // interface on the expectation that the loader returns the requested type. Malformed
          // input surfaces as XmlException rather than as a null return.
          return (com.talbero.argo.InventoryUpdatesTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.InventoryUpdatesTransactionsDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // As with every two-argument overload here, the options object is passed straight
          // through and applies only to this parse.
          return (com.talbero.argo.InventoryUpdatesTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.InventoryUpdatesTransactionsDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The loader opens and reads the file itself. File access problems arrive as
          // IOException, kept separate from XmlException for bad XML content.
          return (com.talbero.argo.InventoryUpdatesTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        /**
         * Same file parse, with caller options in place of the loader defaults.
         */
        public static com.talbero.argo.InventoryUpdatesTransactionsDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.InventoryUpdatesTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        /**
         * The loader fetches the URL itself, so connection or access failures arrive as
         * IOException before any XML is checked.
         */
        public static com.talbero.argo.InventoryUpdatesTransactionsDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.InventoryUpdatesTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        /**
         * Same URL parse, with caller options passed through.
         */
        public static com.talbero.argo.InventoryUpdatesTransactionsDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.InventoryUpdatesTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        /**
         * The stream supplies raw bytes, so the XML parser has to work out the character encoding
         * from the document itself.
         */
        public static com.talbero.argo.InventoryUpdatesTransactionsDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.InventoryUpdatesTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        /**
         * Same stream parse, with caller options passed through.
         */
        public static com.talbero.argo.InventoryUpdatesTransactionsDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.InventoryUpdatesTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        /**
         * A Reader supplies characters that are already decoded, so an encoding named in the XML
         * declaration does not change how the text is read.
         */
        public static com.talbero.argo.InventoryUpdatesTransactionsDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.InventoryUpdatesTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        /**
         * Same Reader parse, with caller options passed through.
         */
        public static com.talbero.argo.InventoryUpdatesTransactionsDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.InventoryUpdatesTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        /**
         * Reads from a StAX reader the caller already holds. Like the DOM overloads, it declares
         * only XmlException because the caller's reader is the source of the content.
         */
        public static com.talbero.argo.InventoryUpdatesTransactionsDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.InventoryUpdatesTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        /**
         * Same StAX parse, with caller options passed through.
         */
        public static com.talbero.argo.InventoryUpdatesTransactionsDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.InventoryUpdatesTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        /**
         * Takes a DOM node as the source tree, letting callers bind XML they already hold in a DOM
         * to this typed view.
         */
        public static com.talbero.argo.InventoryUpdatesTransactionsDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.InventoryUpdatesTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        /**
         * Same DOM parse, with caller options passed through.
         */
        public static com.talbero.argo.InventoryUpdatesTransactionsDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.InventoryUpdatesTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.InventoryUpdatesTransactionsDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Accepts the legacy XMLInputStream type, which XmlBeans marks deprecated. The
          // XMLStreamReader overloads read the same content through the standard StAX interface.
          return (com.talbero.argo.InventoryUpdatesTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.InventoryUpdatesTransactionsDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Legacy stream parse, with caller options passed through.
          return (com.talbero.argo.InventoryUpdatesTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Builds no document; instead it returns a stream wrapping the given one so that its
          // events are checked against this document type as they are read.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Same validating wrapper, with caller options passed through to the loader.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }
}
