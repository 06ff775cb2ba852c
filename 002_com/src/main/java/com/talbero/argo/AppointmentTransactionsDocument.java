/*
 * Declares a typed view of a document whose root appointmentTransactions element holds an ordered,
 * repeatable run of appointmentTransaction children, typed by the nested element type from
 * AppointmentTransactionDocument. A caller creates or parses the document with the outer Factory.
 * It reaches the container through getAppointmentTransactions or addNewAppointmentTransactions,
 * then reads or edits the children with the list, indexed, size, insert, add and remove methods,
 * in document order. Each type field resolves its SchemaType once by handle in a named type system
 * via the class loader. Every factory call passes the nearest one to the XmlBeans context type
 * loader before casting the result.
 */
package com.talbero.argo;


/**
 * A document containing one appointmentTransactions(@http://www.talbero.com/argo) element.
 *
 * This is a complex type.
 */
public interface AppointmentTransactionsDocument extends org.apache.xmlbeans.XmlObject
{
    /**
     * SchemaType of the whole document around the container element; documents parsed or created
     * by the outer Factory carry this type, while the container itself carries
     * AppointmentTransactions.type.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(AppointmentTransactionsDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("appointmenttransactions3f9adoctype");
    
    /**
     * Gets the "appointmentTransactions" element
     */
    com.talbero.argo.AppointmentTransactionsDocument.AppointmentTransactions getAppointmentTransactions();
    
    /**
     * Sets the "appointmentTransactions" element
     */
    void setAppointmentTransactions(com.talbero.argo.AppointmentTransactionsDocument.AppointmentTransactions appointmentTransactions);
    
    /**
     * Appends and returns a new empty "appointmentTransactions" element
     */
    com.talbero.argo.AppointmentTransactionsDocument.AppointmentTransactions addNewAppointmentTransactions();
    
    /**
     * An XML appointmentTransactions(@http://www.talbero.com/argo).
     *
     * This is a complex type.
     */
    public interface AppointmentTransactions extends org.apache.xmlbeans.XmlObject
    {
        /**
         * Container SchemaType, hiding the document field inside AppointmentTransactions. Child
         * indexes count from 0 in document order. After two addNewAppointmentTransaction calls
         * adding A then B, sizeOfAppointmentTransactionArray() returns 2.
         * insertNewAppointmentTransaction(0) then puts C first, giving C, A, B.
         * removeAppointmentTransaction(1) then removes A, leaving C, B. An index read before an
         * insert or remove can therefore point at a different child afterwards.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(AppointmentTransactions.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("appointmenttransactions8e9aelemtype");
        
        /**
         * Gets a List of "appointmentTransaction" elements
         */
        java.util.List<com.talbero.argo.AppointmentTransactionDocument.AppointmentTransaction> getAppointmentTransactionList();
        
        /**
         * Gets array of all "appointmentTransaction" elements
         * @deprecated
         */
        @Deprecated
        com.talbero.argo.AppointmentTransactionDocument.AppointmentTransaction[] getAppointmentTransactionArray();
        
        /**
         * Gets ith "appointmentTransaction" element
         */
        com.talbero.argo.AppointmentTransactionDocument.AppointmentTransaction getAppointmentTransactionArray(int i);
        
        /**
         * Returns number of "appointmentTransaction" element
         */
        int sizeOfAppointmentTransactionArray();
        
        /**
         * Sets array of all "appointmentTransaction" element
         */
        void setAppointmentTransactionArray(com.talbero.argo.AppointmentTransactionDocument.AppointmentTransaction[] appointmentTransactionArray);
        
        /**
         * Sets ith "appointmentTransaction" element
         */
        void setAppointmentTransactionArray(int i, com.talbero.argo.AppointmentTransactionDocument.AppointmentTransaction appointmentTransaction);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "appointmentTransaction" element
         */
        com.talbero.argo.AppointmentTransactionDocument.AppointmentTransaction insertNewAppointmentTransaction(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "appointmentTransaction" element
         */
        com.talbero.argo.AppointmentTransactionDocument.AppointmentTransaction addNewAppointmentTransaction();
        
        /**
         * Removes the ith "appointmentTransaction" element
         */
        void removeAppointmentTransaction(int i);
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Creates a container that is not yet part of any document; to make it a document's
             * root, pass it to setAppointmentTransactions, or call addNewAppointmentTransactions
             * on the document instead.
             */
            public static com.talbero.argo.AppointmentTransactionsDocument.AppointmentTransactions newInstance() {
              return (com.talbero.argo.AppointmentTransactionsDocument.AppointmentTransactions) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            /**
             * Options variant; null gives the same result as the no-argument form.
             */
            public static com.talbero.argo.AppointmentTransactionsDocument.AppointmentTransactions newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.talbero.argo.AppointmentTransactionsDocument.AppointmentTransactions) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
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
         * Creates an empty document without the container element; children can only be added
         * after addNewAppointmentTransactions or setAppointmentTransactions gives it one.
         */
        public static com.talbero.argo.AppointmentTransactionsDocument newInstance() {
          return (com.talbero.argo.AppointmentTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        /**
         * Hands caller options to the loader along with the document type.
         */
        public static com.talbero.argo.AppointmentTransactionsDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.AppointmentTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.AppointmentTransactionsDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses XML text into the document; the text is expected to have
          // appointmentTransactions as its root, and its children are then reached through
          // getAppointmentTransactions.
          return (com.talbero.argo.AppointmentTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.AppointmentTransactionsDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // Same parse with caller-supplied options; null falls back to defaults.
          return (com.talbero.argo.AppointmentTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.AppointmentTransactionsDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Parses a file; reading failures raise IOException and XML failures XmlException, so
          // callers handle both.
          return (com.talbero.argo.AppointmentTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.AppointmentTransactionsDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // File parse with options handed to the loader unchanged.
          return (com.talbero.argo.AppointmentTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.AppointmentTransactionsDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Opens the URL and parses its content; failing to open or read it gives IOException.
          return (com.talbero.argo.AppointmentTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.AppointmentTransactionsDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.AppointmentTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.AppointmentTransactionsDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Byte-stream input, from which the parser determines the character encoding itself.
          return (com.talbero.argo.AppointmentTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.AppointmentTransactionsDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.AppointmentTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.AppointmentTransactionsDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Character input already decoded by the Reader, so any encoding named inside the XML
          // does not change how it is read.
          return (com.talbero.argo.AppointmentTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.AppointmentTransactionsDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.AppointmentTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.AppointmentTransactionsDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // StAX input; like the DOM forms below, it declares XmlException only.
          return (com.talbero.argo.AppointmentTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.AppointmentTransactionsDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.AppointmentTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.AppointmentTransactionsDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Starts from an existing DOM node instead of text, so no character decoding takes
          // place.
          return (com.talbero.argo.AppointmentTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.AppointmentTransactionsDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.AppointmentTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.AppointmentTransactionsDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Input from the older XMLInputStream API, which may also throw its own
          // XMLStreamException.
          return (com.talbero.argo.AppointmentTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.AppointmentTransactionsDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.AppointmentTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Wraps the given XMLInputStream in one that validates against this document type as it
          // is consumed; no document object is returned.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Same validating wrapper, with caller options passed through.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }
}
