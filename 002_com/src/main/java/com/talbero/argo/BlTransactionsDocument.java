package com.talbero.argo;


/**
 * A document containing one blTransactions(@http://www.talbero.com/argo) element.
 *
 * This is a complex type.
 */
public interface BlTransactionsDocument extends org.apache.xmlbeans.XmlObject
{
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(BlTransactionsDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("bltransactions1b97doctype");
    
    /**
     * Gets the "blTransactions" element
     */
    com.talbero.argo.BlTransactionsDocument.BlTransactions getBlTransactions();
    
    /**
     * Sets the "blTransactions" element
     */
    void setBlTransactions(com.talbero.argo.BlTransactionsDocument.BlTransactions blTransactions);
    
    /**
     * Appends and returns a new empty "blTransactions" element
     */
    com.talbero.argo.BlTransactionsDocument.BlTransactions addNewBlTransactions();
    
    /**
     * An XML blTransactions(@http://www.talbero.com/argo).
     *
     * This is a complex type.
     */
    public interface BlTransactions extends org.apache.xmlbeans.XmlObject
    {
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(BlTransactions.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("bltransactions2a1celemtype");
        
        /**
         * Gets a List of "ediEquipment" elements
         */
        java.util.List<com.talbero.argo.EdiEquipmentDetail> getEdiEquipmentList();
        
        /**
         * Gets array of all "ediEquipment" elements
         * @deprecated
         */
        @Deprecated
        com.talbero.argo.EdiEquipmentDetail[] getEdiEquipmentArray();
        
        /**
         * Gets ith "ediEquipment" element
         */
        com.talbero.argo.EdiEquipmentDetail getEdiEquipmentArray(int i);
        
        /**
         * Returns number of "ediEquipment" element
         */
        int sizeOfEdiEquipmentArray();
        
        /**
         * Sets array of all "ediEquipment" element
         */
        void setEdiEquipmentArray(com.talbero.argo.EdiEquipmentDetail[] ediEquipmentArray);
        
        /**
         * Sets ith "ediEquipment" element
         */
        void setEdiEquipmentArray(int i, com.talbero.argo.EdiEquipmentDetail ediEquipment);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "ediEquipment" element
         */
        com.talbero.argo.EdiEquipmentDetail insertNewEdiEquipment(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "ediEquipment" element
         */
        com.talbero.argo.EdiEquipmentDetail addNewEdiEquipment();
        
        /**
         * Removes the ith "ediEquipment" element
         */
        void removeEdiEquipment(int i);
        
        /**
         * Gets a List of "blTransaction" elements
         */
        java.util.List<com.talbero.argo.BlTransactionDocument.BlTransaction> getBlTransactionList();
        
        /**
         * Gets array of all "blTransaction" elements
         * @deprecated
         */
        @Deprecated
        com.talbero.argo.BlTransactionDocument.BlTransaction[] getBlTransactionArray();
        
        /**
         * Gets ith "blTransaction" element
         */
        com.talbero.argo.BlTransactionDocument.BlTransaction getBlTransactionArray(int i);
        
        /**
         * Returns number of "blTransaction" element
         */
        int sizeOfBlTransactionArray();
        
        /**
         * Sets array of all "blTransaction" element
         */
        void setBlTransactionArray(com.talbero.argo.BlTransactionDocument.BlTransaction[] blTransactionArray);
        
        /**
         * Sets ith "blTransaction" element
         */
        void setBlTransactionArray(int i, com.talbero.argo.BlTransactionDocument.BlTransaction blTransaction);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "blTransaction" element
         */
        com.talbero.argo.BlTransactionDocument.BlTransaction insertNewBlTransaction(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "blTransaction" element
         */
        com.talbero.argo.BlTransactionDocument.BlTransaction addNewBlTransaction();
        
        /**
         * Removes the ith "blTransaction" element
         */
        void removeBlTransaction(int i);
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            public static com.talbero.argo.BlTransactionsDocument.BlTransactions newInstance() {
              return (com.talbero.argo.BlTransactionsDocument.BlTransactions) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static com.talbero.argo.BlTransactionsDocument.BlTransactions newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.talbero.argo.BlTransactionsDocument.BlTransactions) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.talbero.argo.BlTransactionsDocument newInstance() {
          return (com.talbero.argo.BlTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.BlTransactionsDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.BlTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.BlTransactionsDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.BlTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.BlTransactionsDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.BlTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.BlTransactionsDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.BlTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.BlTransactionsDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.BlTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.BlTransactionsDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.BlTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.BlTransactionsDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.BlTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.BlTransactionsDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.BlTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.BlTransactionsDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.BlTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.BlTransactionsDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.BlTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.BlTransactionsDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.BlTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.BlTransactionsDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.BlTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.BlTransactionsDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.BlTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.BlTransactionsDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.BlTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.BlTransactionsDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.BlTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.BlTransactionsDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.BlTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.BlTransactionsDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.BlTransactionsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }
}
