/*
 * Describes, through XmlBeans interfaces, an XML document whose root vesselscheduleTransaction
 * element extends Basetransaction. That element adds a single ediVesselVisit element with no isSet
 * or unset methods, an optional vesselCallFacility, and a repeatable list of pointCall entries
 * typed as Port. The outer document interface and the nested element interface each resolve their
 * own SchemaType from the shared named type system when initialized, and each Factory passes its
 * type to the context type loader when creating or parsing. Reading goes from Factory.parse to
 * getVesselscheduleTransaction and then to the child accessors. Building starts from newInstance
 * and uses the addNew methods, each of which appends an empty child for the caller to fill in.
 * Point calls are addressed by zero-based index, and insertNewPointCall at index i moves the
 * entries from i onward up by one.
 */
package com.talbero.argo;


/**
 * A document containing one vesselscheduleTransaction(@http://www.talbero.com/argo) element.
 *
 * This is a complex type.
 */
public interface VesselscheduleTransactionDocument extends org.apache.xmlbeans.XmlObject
{
    /**
     * Evaluated once when the interface is initialized: typeSystemForClassLoader finds the named
     * type system through this interface's class loader, and resolveHandle selects the document
     * type. The outer Factory passes this value on every call.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(VesselscheduleTransactionDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("vesselscheduletransaction5b97doctype");
    
    /**
     * Gets the "vesselscheduleTransaction" element
     */
    com.talbero.argo.VesselscheduleTransactionDocument.VesselscheduleTransaction getVesselscheduleTransaction();
    
    /**
     * Sets the "vesselscheduleTransaction" element
     */
    void setVesselscheduleTransaction(com.talbero.argo.VesselscheduleTransactionDocument.VesselscheduleTransaction vesselscheduleTransaction);
    
    /**
     * Appends and returns a new empty "vesselscheduleTransaction" element
     */
    com.talbero.argo.VesselscheduleTransactionDocument.VesselscheduleTransaction addNewVesselscheduleTransaction();
    
    /**
     * An XML vesselscheduleTransaction(@http://www.talbero.com/argo).
     *
     * This is a complex type.
     */
    public interface VesselscheduleTransaction extends com.talbero.argo.Basetransaction
    {
        /**
         * Element-level type from the same type system. The nested Factory uses it, so the objects
         * it makes are the transaction content alone, typed to include the Basetransaction
         * members, and are not wrapped in a document.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(VesselscheduleTransaction.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("vesselscheduletransactiondcd4elemtype");
        
        /**
         * Gets the "ediVesselVisit" element
         */
        com.talbero.argo.EdiVesselVisit getEdiVesselVisit();
        
        /**
         * Sets the "ediVesselVisit" element
         */
        void setEdiVesselVisit(com.talbero.argo.EdiVesselVisit ediVesselVisit);
        
        /**
         * Appends and returns a new empty "ediVesselVisit" element
         */
        com.talbero.argo.EdiVesselVisit addNewEdiVesselVisit();
        
        /**
         * Gets the "vesselCallFacility" element
         */
        com.talbero.argo.EdiFacility getVesselCallFacility();
        
        /**
         * True if has "vesselCallFacility" element
         */
        boolean isSetVesselCallFacility();
        
        /**
         * Sets the "vesselCallFacility" element
         */
        void setVesselCallFacility(com.talbero.argo.EdiFacility vesselCallFacility);
        
        /**
         * Appends and returns a new empty "vesselCallFacility" element
         */
        com.talbero.argo.EdiFacility addNewVesselCallFacility();
        
        /**
         * Unsets the "vesselCallFacility" element
         */
        void unsetVesselCallFacility();
        
        /**
         * Gets a List of "pointCall" elements
         */
        java.util.List<com.talbero.argo.Port> getPointCallList();
        
        /**
         * Gets array of all "pointCall" elements
         * @deprecated
         */
        @Deprecated
        com.talbero.argo.Port[] getPointCallArray();
        
        /**
         * Gets ith "pointCall" element
         */
        com.talbero.argo.Port getPointCallArray(int i);
        
        /**
         * Returns number of "pointCall" element
         */
        int sizeOfPointCallArray();
        
        /**
         * Sets array of all "pointCall" element
         */
        void setPointCallArray(com.talbero.argo.Port[] pointCallArray);
        
        /**
         * Sets ith "pointCall" element
         */
        void setPointCallArray(int i, com.talbero.argo.Port pointCall);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "pointCall" element
         */
        com.talbero.argo.Port insertNewPointCall(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "pointCall" element
         */
        com.talbero.argo.Port addNewPointCall();
        
        /**
         * Removes the ith "pointCall" element
         */
        void removePointCall(int i);
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            public static com.talbero.argo.VesselscheduleTransactionDocument.VesselscheduleTransaction newInstance() {
              // Creates an empty transaction value. At that point ediVesselVisit has not been
              // added, isSetVesselCallFacility is false and sizeOfPointCallArray returns 0.
              return (com.talbero.argo.VesselscheduleTransactionDocument.VesselscheduleTransaction) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static com.talbero.argo.VesselscheduleTransactionDocument.VesselscheduleTransaction newInstance(org.apache.xmlbeans.XmlOptions options) {
              // Same as newInstance(), except that the caller's options are forwarded to the
              // loader.
              return (com.talbero.argo.VesselscheduleTransactionDocument.VesselscheduleTransaction) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.talbero.argo.VesselscheduleTransactionDocument newInstance() {
          // Creates an empty document without a root element. To build one, call
          // addNewVesselscheduleTransaction, then addNewEdiVesselVisit; calling addNewPointCall
          // twice then gives pointCall entries at indexes 0 and 1, and insertNewPointCall(1) would
          // move the second entry to index 2.
          return (com.talbero.argo.VesselscheduleTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.VesselscheduleTransactionDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          // Option-taking form of newInstance(); the options go to the loader unchanged.
          return (com.talbero.argo.VesselscheduleTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.VesselscheduleTransactionDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the full string as XML typed as this document. Text that is not well-formed
          // raises XmlException.
          return (com.talbero.argo.VesselscheduleTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.VesselscheduleTransactionDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // The options reach the parser for this call only, so different callers can parse the
          // same text under different settings.
          return (com.talbero.argo.VesselscheduleTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.VesselscheduleTransactionDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads the named file and parses it. A failure to read raises IOException, while
          // content the parser rejects raises XmlException.
          return (com.talbero.argo.VesselscheduleTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.VesselscheduleTransactionDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // File form that also takes options, with the same exception split as the form above.
          return (com.talbero.argo.VesselscheduleTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.VesselscheduleTransactionDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Opens the URL and parses what it returns. A failed connection or read surfaces as
          // IOException.
          return (com.talbero.argo.VesselscheduleTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.VesselscheduleTransactionDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // URL form that also takes options, which are passed to the loader as given.
          return (com.talbero.argo.VesselscheduleTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.VesselscheduleTransactionDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Parses from a byte stream and leaves character decoding to the parser. This method
          // does not close the stream.
          return (com.talbero.argo.VesselscheduleTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.VesselscheduleTransactionDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.VesselscheduleTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.VesselscheduleTransactionDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Parses characters the Reader has already decoded. This method leaves the Reader open
          // for the caller to close.
          return (com.talbero.argo.VesselscheduleTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.VesselscheduleTransactionDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reader form that also takes options; the Reader is handled the same way as in the form
          // above.
          return (com.talbero.argo.VesselscheduleTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.VesselscheduleTransactionDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Reads from the StAX reader's current position. Unlike the file, URL, byte and
          // character forms, it declares no IOException.
          return (com.talbero.argo.VesselscheduleTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.VesselscheduleTransactionDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.VesselscheduleTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.VesselscheduleTransactionDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Builds the document from an existing DOM node instead of from text, and declares only
          // XmlException.
          return (com.talbero.argo.VesselscheduleTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.VesselscheduleTransactionDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // DOM form that also takes options, which are forwarded to the loader.
          return (com.talbero.argo.VesselscheduleTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.VesselscheduleTransactionDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Accepts the older XmlBeans XMLInputStream type and can also throw that API's
          // XMLStreamException.
          return (com.talbero.argo.VesselscheduleTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.VesselscheduleTransactionDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Older stream form that also takes options, with the same two exception types as the
          // form above.
          return (com.talbero.argo.VesselscheduleTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a stream, not a document: the given XMLInputStream is wrapped in one that
          // checks the events passing through it against this document type.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Validating-stream form that also takes options, which are passed to the loader
          // unchanged.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        /**
         * Private and empty, so the class can only be used through its static methods.
         */
        private Factory() { } // No instance of this class allowed
    }
}
