/*
 * Binds the preadviseTransactions XML element to Java objects through XmlBeans. The outer document
 * type wraps exactly one root element, and the nested PreadviseTransactions type holds an ordered,
 * index-addressed sequence of PreadviseTransaction elements, a type defined in a separate document
 * interface. Each level has its own Factory, and every Factory method passes its level's static
 * type field to the context type loader, so results come back already bound to the right schema
 * type. A typical reading path is Factory.parse, then getPreadviseTransactions, then the list or
 * indexed accessors; a writing path is newInstance, then addNewPreadviseTransactions, then
 * addNewPreadviseTransaction once per entry.
 */
package com.talbero.argo;


/**
 * A document containing one preadviseTransactions(@http://www.talbero.com/argo) element.
 *
 * This is a complex type.
 */
public interface PreadviseTransactionsDocument extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved once, when the interface is initialized: the named compiled type system is looked
     * up through this interface's own class loader, and the handle selects the document type
     * within it. If that type system is not on the class path, initialization fails, and so does
     * every Factory call that reads this field.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(PreadviseTransactionsDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("preadvisetransactionsc106doctype");
    
    /**
     * Gets the "preadviseTransactions" element
     */
    com.talbero.argo.PreadviseTransactionsDocument.PreadviseTransactions getPreadviseTransactions();
    
    /**
     * Sets the "preadviseTransactions" element
     */
    void setPreadviseTransactions(com.talbero.argo.PreadviseTransactionsDocument.PreadviseTransactions preadviseTransactions);
    
    /**
     * Appends and returns a new empty "preadviseTransactions" element
     */
    com.talbero.argo.PreadviseTransactionsDocument.PreadviseTransactions addNewPreadviseTransactions();
    
    /**
     * An XML preadviseTransactions(@http://www.talbero.com/argo).
     *
     * This is a complex type.
     */
    public interface PreadviseTransactions extends org.apache.xmlbeans.XmlObject
    {
        /**
         * Looked up in the same compiled type system as the outer document's type, but under a
         * different handle, so it stands for the element's content type rather than the whole
         * document. Both Factory methods of this nested type depend on it.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(PreadviseTransactions.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("preadvisetransactions79b2elemtype");
        
        /**
         * Gets a List of "preadviseTransaction" elements
         */
        java.util.List<com.talbero.argo.PreadviseTransactionDocument.PreadviseTransaction> getPreadviseTransactionList();
        
        /**
         * Gets array of all "preadviseTransaction" elements
         * @deprecated
         */
        @Deprecated
        com.talbero.argo.PreadviseTransactionDocument.PreadviseTransaction[] getPreadviseTransactionArray();
        
        /**
         * Gets ith "preadviseTransaction" element
         */
        com.talbero.argo.PreadviseTransactionDocument.PreadviseTransaction getPreadviseTransactionArray(int i);
        
        /**
         * Returns number of "preadviseTransaction" element
         */
        int sizeOfPreadviseTransactionArray();
        
        /**
         * Sets array of all "preadviseTransaction" element
         */
        void setPreadviseTransactionArray(com.talbero.argo.PreadviseTransactionDocument.PreadviseTransaction[] preadviseTransactionArray);
        
        /**
         * Sets ith "preadviseTransaction" element
         */
        void setPreadviseTransactionArray(int i, com.talbero.argo.PreadviseTransactionDocument.PreadviseTransaction preadviseTransaction);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "preadviseTransaction" element
         */
        com.talbero.argo.PreadviseTransactionDocument.PreadviseTransaction insertNewPreadviseTransaction(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "preadviseTransaction" element
         */
        com.talbero.argo.PreadviseTransactionDocument.PreadviseTransaction addNewPreadviseTransaction();
        
        /**
         * Removes the ith "preadviseTransaction" element
         */
        void removePreadviseTransaction(int i);
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Creates a detached, empty PreadviseTransactions with no child transactions. Passing
             * null options means the loader's default options apply.
             */
            public static com.talbero.argo.PreadviseTransactionsDocument.PreadviseTransactions newInstance() {
              return (com.talbero.argo.PreadviseTransactionsDocument.PreadviseTransactions) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            /**
             * Same as the no-argument form, except that the caller's options are handed to the
             * loader unchanged.
             */
            public static com.talbero.argo.PreadviseTransactionsDocument.PreadviseTransactions newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.talbero.argo.PreadviseTransactionsDocument.PreadviseTransactions) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            /**
             * The private constructor leaves only the static methods usable.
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
         * Creates an empty document with no root element yet; call addNewPreadviseTransactions or
         * setPreadviseTransactions before reading the element back.
         */
        public static com.talbero.argo.PreadviseTransactionsDocument newInstance() {
          return (com.talbero.argo.PreadviseTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        /**
         * Works like newInstance() but forwards the caller's options, for example to control how
         * the new store is set up.
         */
        public static com.talbero.argo.PreadviseTransactionsDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.PreadviseTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.PreadviseTransactionsDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Every parse overload follows one pattern. The source is handed to the context type
          // loader together with this document's type, and the result is cast to this interface.
          // Parsing checks that the XML is well formed and binds it to the type, but it does not
          // run full schema validation, so call validate() on the result where schema rules must
          // hold.
          return (com.talbero.argo.PreadviseTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        /**
         * Options given here also govern parse-time behaviour, such as error collection or
         * substituting the document element.
         */
        public static com.talbero.argo.PreadviseTransactionsDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.PreadviseTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.PreadviseTransactionsDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads and parses the whole file. I/O failures surface as IOException, while malformed
          // XML surfaces as XmlException.
          return (com.talbero.argo.PreadviseTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.PreadviseTransactionsDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.PreadviseTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.PreadviseTransactionsDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The URL is opened and read by the loader, so it can fail with IOException as well as
          // XmlException.
          return (com.talbero.argo.PreadviseTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.PreadviseTransactionsDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.PreadviseTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.PreadviseTransactionsDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The stream is consumed by the loader and the caller still owns it, so the caller
          // should close it after this returns or throws.
          return (com.talbero.argo.PreadviseTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.PreadviseTransactionsDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.PreadviseTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.PreadviseTransactionsDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // For a Reader, character decoding has already happened before XmlBeans sees the data,
          // so any encoding declared in the XML prolog does not change how it is read.
          return (com.talbero.argo.PreadviseTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.PreadviseTransactionsDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.PreadviseTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.PreadviseTransactionsDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Builds the document from the StAX reader's current position, which advances the
          // caller's reader; this overload declares only XmlException.
          return (com.talbero.argo.PreadviseTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.PreadviseTransactionsDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.PreadviseTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.PreadviseTransactionsDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Binds from an existing DOM node. The node should be a document or the matching
          // element, since it is bound to this document type.
          return (com.talbero.argo.PreadviseTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.PreadviseTransactionsDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.PreadviseTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.PreadviseTransactionsDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Accepts XmlBeans' own deprecated stream type. New code should use the XMLStreamReader
          // overloads instead.
          return (com.talbero.argo.PreadviseTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.PreadviseTransactionsDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.PreadviseTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Does not build a document. It returns a stream that checks the events of xis against
          // this document's type as they are read.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        /**
         * The private constructor blocks instantiation, so this class is only a holder for static
         * entry points.
         */
        private Factory() { } // No instance of this class allowed
    }
}
