/*
 * Gives typed XML access, through XmlBeans, to a document whose single root is an
 * activityByTypeTransaction element. The outer document type holds that root through get, set and
 * addNew accessors. The nested ActivityByTypeTransaction type is the root's content: it extends
 * Basetransaction and carries one ediActivityCarrierVisit child plus a repeated ediActivityType
 * child, read and changed through a list or by zero-based index. Each of the two types looks up
 * its own SchemaType once. Its Factory passes that type to the context type loader to create empty
 * instances or parse existing XML, then casts the result back to the interface.
 */
package com.talbero.argo;


/**
 * A document containing one activityByTypeTransaction(@http://www.talbero.com/argo) element.
 *
 * This is a complex type.
 */
public interface ActivityByTypeTransactionDocument extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved once, when the interface is first initialized. The lookup asks the type system
     * named by the string, as seen by this interface's own class loader, for the component with
     * the given handle, and the cast assumes that handle names a type rather than some other
     * schema component. Every Factory method below passes this value on, so it fixes what kind of
     * object they build or parse. An exception thrown during this lookup surfaces as an
     * initialization error on first use of the interface.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ActivityByTypeTransactionDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("activitybytypetransactioncee4doctype");
    
    /**
     * Gets the "activityByTypeTransaction" element
     */
    com.talbero.argo.ActivityByTypeTransactionDocument.ActivityByTypeTransaction getActivityByTypeTransaction();
    
    /**
     * Sets the "activityByTypeTransaction" element
     */
    void setActivityByTypeTransaction(com.talbero.argo.ActivityByTypeTransactionDocument.ActivityByTypeTransaction activityByTypeTransaction);
    
    /**
     * Appends and returns a new empty "activityByTypeTransaction" element
     */
    com.talbero.argo.ActivityByTypeTransactionDocument.ActivityByTypeTransaction addNewActivityByTypeTransaction();
    
    /**
     * An XML activityByTypeTransaction(@http://www.talbero.com/argo).
     *
     * This is a complex type.
     */
    public interface ActivityByTypeTransaction extends com.talbero.argo.Basetransaction
    {
        /**
         * Same lookup and same type system as the document's type, but with a different handle, so
         * the document and its root element's content are distinct SchemaTypes. Creating an
         * instance with the wrong one gives an object of the other interface.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ActivityByTypeTransaction.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("activitybytypetransactionfdeeelemtype");
        
        /**
         * Gets the "ediActivityCarrierVisit" element
         */
        com.talbero.argo.EdiCarrierVisit getEdiActivityCarrierVisit();
        
        /**
         * Sets the "ediActivityCarrierVisit" element
         */
        void setEdiActivityCarrierVisit(com.talbero.argo.EdiCarrierVisit ediActivityCarrierVisit);
        
        /**
         * Appends and returns a new empty "ediActivityCarrierVisit" element
         */
        com.talbero.argo.EdiCarrierVisit addNewEdiActivityCarrierVisit();
        
        /**
         * Gets a List of "ediActivityType" elements
         */
        java.util.List<com.talbero.argo.EdiActivityType> getEdiActivityTypeList();
        
        /**
         * Gets array of all "ediActivityType" elements
         * @deprecated
         */
        @Deprecated
        com.talbero.argo.EdiActivityType[] getEdiActivityTypeArray();
        
        /**
         * Gets ith "ediActivityType" element
         */
        com.talbero.argo.EdiActivityType getEdiActivityTypeArray(int i);
        
        /**
         * Returns number of "ediActivityType" element
         */
        int sizeOfEdiActivityTypeArray();
        
        /**
         * Sets array of all "ediActivityType" element
         */
        void setEdiActivityTypeArray(com.talbero.argo.EdiActivityType[] ediActivityTypeArray);
        
        /**
         * Sets ith "ediActivityType" element
         */
        void setEdiActivityTypeArray(int i, com.talbero.argo.EdiActivityType ediActivityType);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "ediActivityType" element
         */
        com.talbero.argo.EdiActivityType insertNewEdiActivityType(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "ediActivityType" element
         */
        com.talbero.argo.EdiActivityType addNewEdiActivityType();
        
        /**
         * Removes the ith "ediActivityType" element
         */
        void removeEdiActivityType(int i);
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Creates an empty ActivityByTypeTransaction through the current thread's context type
             * loader with default options. It stands alone rather than inside a document, unlike
             * the object returned by addNewActivityByTypeTransaction on the outer type.
             */
            public static com.talbero.argo.ActivityByTypeTransactionDocument.ActivityByTypeTransaction newInstance() {
              return (com.talbero.argo.ActivityByTypeTransactionDocument.ActivityByTypeTransaction) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            /**
             * Identical to the no-argument form except that the given options steer creation;
             * passing null is exactly the no-argument call, which forwards null itself.
             */
            public static com.talbero.argo.ActivityByTypeTransactionDocument.ActivityByTypeTransaction newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.talbero.argo.ActivityByTypeTransactionDocument.ActivityByTypeTransaction) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            /**
             * The private constructor leaves this Factory a holder of static methods only.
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
         * Builds an empty document of this type whose root element is absent until
         * setActivityByTypeTransaction or addNewActivityByTypeTransaction supplies it.
         */
        public static com.talbero.argo.ActivityByTypeTransactionDocument newInstance() {
          return (com.talbero.argo.ActivityByTypeTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        /**
         * Passing null here gives exactly the no-argument call, since that call forwards null
         * itself.
         */
        public static com.talbero.argo.ActivityByTypeTransactionDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.ActivityByTypeTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.ActivityByTypeTransactionDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the whole string as XML and asks the context type loader for an instance of
          // type. Malformed text, or content the loader will not accept as this document type, is
          // reported as XmlException. The cast relies on the loader returning the requested type.
          return (com.talbero.argo.ActivityByTypeTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.ActivityByTypeTransactionDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // Options here can change how the string is parsed; a null value matches the
          // one-argument overload.
          return (com.talbero.argo.ActivityByTypeTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.ActivityByTypeTransactionDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads the document from a file: I/O failures come back as IOException, kept apart from
          // XmlException for bad or mismatched XML.
          return (com.talbero.argo.ActivityByTypeTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.ActivityByTypeTransactionDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.ActivityByTypeTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.ActivityByTypeTransactionDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Fetches the content from the URL before parsing, so access or network errors arrive as
          // IOException.
          return (com.talbero.argo.ActivityByTypeTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.ActivityByTypeTransactionDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.ActivityByTypeTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.ActivityByTypeTransactionDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Parses raw bytes, so the character encoding is worked out from the bytes and any XML
          // declaration rather than supplied by the caller.
          return (com.talbero.argo.ActivityByTypeTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.ActivityByTypeTransactionDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.ActivityByTypeTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.ActivityByTypeTransactionDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads characters that are already decoded, so an encoding named in the XML declaration
          // plays no part in decoding.
          return (com.talbero.argo.ActivityByTypeTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.ActivityByTypeTransactionDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.ActivityByTypeTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.ActivityByTypeTransactionDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Consumes events from a StAX reader the caller has opened; unlike the file, URL and
          // stream overloads, this one declares only XmlException.
          return (com.talbero.argo.ActivityByTypeTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.ActivityByTypeTransactionDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.ActivityByTypeTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.ActivityByTypeTransactionDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Builds the instance from an existing DOM node, for callers that already hold the XML
          // as DOM.
          return (com.talbero.argo.ActivityByTypeTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.ActivityByTypeTransactionDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.ActivityByTypeTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.ActivityByTypeTransactionDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Reads from the deprecated XmlBeans XMLInputStream API and applies the same type-driven
          // parse as the other overloads; stream errors come as XMLStreamException.
          return (com.talbero.argo.ActivityByTypeTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.ActivityByTypeTransactionDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.ActivityByTypeTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Builds no document: it returns a stream wrapping the given one that validates the
          // events passing through it against type.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Same validating wrapper, with options that can adjust its behaviour; null matches the
          // one-argument form.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        /**
         * Private so the Factory cannot be instantiated; only its static methods are usable.
         */
        private Factory() { } // No instance of this class allowed
    }
}
