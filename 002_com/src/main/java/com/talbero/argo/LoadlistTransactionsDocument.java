/*
 * Gives typed access, through Apache XmlBeans, to an XML document whose root is a
 * loadlistTransactions element holding a repeatable sequence of loadlistTransaction children.
 * Callers get a document from the outer Factory, either empty through newInstance or filled
 * through one of the parse overloads. They then reach the root with getLoadlistTransactions, or
 * create it with addNewLoadlistTransactions. The root exposes its children as a List and also
 * through positional get, set, insert and remove methods plus a size count. Both factories follow
 * one pattern: the static type field resolves the schema type once, and each factory method hands
 * that type to the context type loader. Every factory call therefore depends on that field
 * resolving.
 */
package com.talbero.argo;


/**
 * A document containing one loadlistTransactions(@http://www.talbero.com/argo) element.
 *
 * This is a complex type.
 */
public interface LoadlistTransactionsDocument extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolves the document's SchemaType once, when the interface is first initialized. It loads
     * the named schema type system through this interface's own class loader and then looks up the
     * type by its handle. Each Factory method below passes this value to the loader, which ties
     * new or parsed objects to the document type. If the lookup fails, interface initialization
     * fails, and every later use of the interface fails with it.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(LoadlistTransactionsDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("loadlisttransactionsd111doctype");
    
    /**
     * Gets the "loadlistTransactions" element
     */
    com.talbero.argo.LoadlistTransactionsDocument.LoadlistTransactions getLoadlistTransactions();
    
    /**
     * Sets the "loadlistTransactions" element
     */
    void setLoadlistTransactions(com.talbero.argo.LoadlistTransactionsDocument.LoadlistTransactions loadlistTransactions);
    
    /**
     * Appends and returns a new empty "loadlistTransactions" element
     */
    com.talbero.argo.LoadlistTransactionsDocument.LoadlistTransactions addNewLoadlistTransactions();
    
    /**
     * An XML loadlistTransactions(@http://www.talbero.com/argo).
     *
     * This is a complex type.
     */
    public interface LoadlistTransactions extends org.apache.xmlbeans.XmlObject
    {
        /**
         * Resolves the SchemaType of the root element's content from the same type system, by a
         * different handle. Only the nested Factory uses it. It is what makes the instances that
         * factory creates carry the element's type rather than the document's type.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(LoadlistTransactions.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("loadlisttransactions545celemtype");
        
        /**
         * Gets a List of "loadlistTransaction" elements
         */
        java.util.List<com.talbero.argo.LoadlistTransactionDocument.LoadlistTransaction> getLoadlistTransactionList();
        
        /**
         * Gets array of all "loadlistTransaction" elements
         * @deprecated
         */
        @Deprecated
        com.talbero.argo.LoadlistTransactionDocument.LoadlistTransaction[] getLoadlistTransactionArray();
        
        /**
         * Gets ith "loadlistTransaction" element
         */
        com.talbero.argo.LoadlistTransactionDocument.LoadlistTransaction getLoadlistTransactionArray(int i);
        
        /**
         * Returns number of "loadlistTransaction" element
         */
        int sizeOfLoadlistTransactionArray();
        
        /**
         * Sets array of all "loadlistTransaction" element
         */
        void setLoadlistTransactionArray(com.talbero.argo.LoadlistTransactionDocument.LoadlistTransaction[] loadlistTransactionArray);
        
        /**
         * Sets ith "loadlistTransaction" element
         */
        void setLoadlistTransactionArray(int i, com.talbero.argo.LoadlistTransactionDocument.LoadlistTransaction loadlistTransaction);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "loadlistTransaction" element
         */
        com.talbero.argo.LoadlistTransactionDocument.LoadlistTransaction insertNewLoadlistTransaction(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "loadlistTransaction" element
         */
        com.talbero.argo.LoadlistTransactionDocument.LoadlistTransaction addNewLoadlistTransaction();
        
        /**
         * Removes the ith "loadlistTransaction" element
         */
        void removeLoadlistTransaction(int i);
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Creates a detached, empty root-element object of the element type through the
             * thread's context type loader. The result is not attached to any document. Passing
             * null options means the loader applies its defaults. The cast succeeds only if the
             * loader maps the type to this interface.
             */
            public static com.talbero.argo.LoadlistTransactionsDocument.LoadlistTransactions newInstance() {
              return (com.talbero.argo.LoadlistTransactionsDocument.LoadlistTransactions) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            /**
             * Same as the no-argument form, but the caller's XmlOptions are handed through
             * unchanged to the loader.
             */
            public static com.talbero.argo.LoadlistTransactionsDocument.LoadlistTransactions newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.talbero.argo.LoadlistTransactionsDocument.LoadlistTransactions) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            /**
             * The private constructor keeps the factory static-only, so no one can create an
             * instance of it.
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
         * Creates a new, empty document of this type with no root element yet. A caller fills it
         * by calling addNewLoadlistTransactions on the result, or by setting the root with
         * setLoadlistTransactions.
         */
        public static com.talbero.argo.LoadlistTransactionsDocument newInstance() {
          return (com.talbero.argo.LoadlistTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        /**
         * Takes caller-supplied XmlOptions, which the loader applies while building the empty
         * document.
         */
        public static com.talbero.argo.LoadlistTransactionsDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.LoadlistTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.LoadlistTransactionsDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the string as XML and types the result as this document, with default options.
          // Malformed input, or input the loader cannot accept for this type, is reported as
          // XmlException. The cast then assumes the loader returned this interface.
          return (com.talbero.argo.LoadlistTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        /**
         * The options argument is passed straight through to the parse call, so it controls
         * parsing in place of the defaults used by the one-argument form.
         */
        public static com.talbero.argo.LoadlistTransactionsDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.LoadlistTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.LoadlistTransactionsDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads the document from a file. Read failures are raised as IOException and XML
          // problems as XmlException.
          return (com.talbero.argo.LoadlistTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.LoadlistTransactionsDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.LoadlistTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        /**
         * Loads the document from the given URL. Fetch failures surface as IOException and XML
         * problems as XmlException.
         */
        public static com.talbero.argo.LoadlistTransactionsDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.LoadlistTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.LoadlistTransactionsDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.LoadlistTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        /**
         * Parses from a byte stream, leaving character decoding to the parser. The caller keeps
         * ownership of the stream, because this method does not close it itself.
         */
        public static com.talbero.argo.LoadlistTransactionsDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.LoadlistTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.LoadlistTransactionsDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.LoadlistTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        /**
         * Parses from a character stream, so the Reader, not the XML declaration, supplies the
         * characters that are parsed.
         */
        public static com.talbero.argo.LoadlistTransactionsDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.LoadlistTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.LoadlistTransactionsDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.LoadlistTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        /**
         * Builds the document from events pulled off a StAX reader. Only XmlException is declared
         * here, because no separate IO exception is surfaced.
         */
        public static com.talbero.argo.LoadlistTransactionsDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.LoadlistTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.LoadlistTransactionsDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.LoadlistTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        /**
         * Builds the document from an existing DOM node instead of from text.
         */
        public static com.talbero.argo.LoadlistTransactionsDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.LoadlistTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.LoadlistTransactionsDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.LoadlistTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.LoadlistTransactionsDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Parses from the old XmlBeans XMLInputStream interface. This overload is kept only for
          // existing callers, and new code should use the XMLStreamReader form.
          return (com.talbero.argo.LoadlistTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.LoadlistTransactionsDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.LoadlistTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a stream that wraps the given XMLInputStream. The wrapper checks the events
          // passing through it against the document type, with default options, rather than
          // building a document.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // The options form of the validating wrapper, with the caller's XmlOptions handed to the
          // loader.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        /**
         * The private constructor means this Factory is reached only through its static methods.
         */
        private Factory() { } // No instance of this class allowed
    }
}
