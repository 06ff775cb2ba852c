package com.talbero.argo;


/**
 * A document containing one performanceTransaction(@http://www.talbero.com/argo) element.
 *
 * This is a complex type.
 */
public interface PerformanceTransactionDocument extends org.apache.xmlbeans.XmlObject
{
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(PerformanceTransactionDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("performancetransactionb7e6doctype");
    
    /**
     * Gets the "performanceTransaction" element
     */
    com.talbero.argo.PerformanceTransactionDocument.PerformanceTransaction getPerformanceTransaction();
    
    /**
     * Sets the "performanceTransaction" element
     */
    void setPerformanceTransaction(com.talbero.argo.PerformanceTransactionDocument.PerformanceTransaction performanceTransaction);
    
    /**
     * Appends and returns a new empty "performanceTransaction" element
     */
    com.talbero.argo.PerformanceTransactionDocument.PerformanceTransaction addNewPerformanceTransaction();
    
    /**
     * An XML performanceTransaction(@http://www.talbero.com/argo).
     *
     * This is a complex type.
     */
    public interface PerformanceTransaction extends com.talbero.argo.Basetransaction
    {
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(PerformanceTransaction.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("performancetransactioneafcelemtype");
        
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
         * Gets a List of "ediCraneStats" elements
         */
        java.util.List<com.talbero.argo.EdiCraneStats> getEdiCraneStatsList();
        
        /**
         * Gets array of all "ediCraneStats" elements
         * @deprecated
         */
        @Deprecated
        com.talbero.argo.EdiCraneStats[] getEdiCraneStatsArray();
        
        /**
         * Gets ith "ediCraneStats" element
         */
        com.talbero.argo.EdiCraneStats getEdiCraneStatsArray(int i);
        
        /**
         * Returns number of "ediCraneStats" element
         */
        int sizeOfEdiCraneStatsArray();
        
        /**
         * Sets array of all "ediCraneStats" element
         */
        void setEdiCraneStatsArray(com.talbero.argo.EdiCraneStats[] ediCraneStatsArray);
        
        /**
         * Sets ith "ediCraneStats" element
         */
        void setEdiCraneStatsArray(int i, com.talbero.argo.EdiCraneStats ediCraneStats);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "ediCraneStats" element
         */
        com.talbero.argo.EdiCraneStats insertNewEdiCraneStats(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "ediCraneStats" element
         */
        com.talbero.argo.EdiCraneStats addNewEdiCraneStats();
        
        /**
         * Removes the ith "ediCraneStats" element
         */
        void removeEdiCraneStats(int i);
        
        /**
         * Gets a List of "ediLineStats" elements
         */
        java.util.List<com.talbero.argo.EdiLineStats> getEdiLineStatsList();
        
        /**
         * Gets array of all "ediLineStats" elements
         * @deprecated
         */
        @Deprecated
        com.talbero.argo.EdiLineStats[] getEdiLineStatsArray();
        
        /**
         * Gets ith "ediLineStats" element
         */
        com.talbero.argo.EdiLineStats getEdiLineStatsArray(int i);
        
        /**
         * Returns number of "ediLineStats" element
         */
        int sizeOfEdiLineStatsArray();
        
        /**
         * Sets array of all "ediLineStats" element
         */
        void setEdiLineStatsArray(com.talbero.argo.EdiLineStats[] ediLineStatsArray);
        
        /**
         * Sets ith "ediLineStats" element
         */
        void setEdiLineStatsArray(int i, com.talbero.argo.EdiLineStats ediLineStats);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "ediLineStats" element
         */
        com.talbero.argo.EdiLineStats insertNewEdiLineStats(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "ediLineStats" element
         */
        com.talbero.argo.EdiLineStats addNewEdiLineStats();
        
        /**
         * Removes the ith "ediLineStats" element
         */
        void removeEdiLineStats(int i);
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            public static com.talbero.argo.PerformanceTransactionDocument.PerformanceTransaction newInstance() {
              return (com.talbero.argo.PerformanceTransactionDocument.PerformanceTransaction) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static com.talbero.argo.PerformanceTransactionDocument.PerformanceTransaction newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.talbero.argo.PerformanceTransactionDocument.PerformanceTransaction) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.talbero.argo.PerformanceTransactionDocument newInstance() {
          return (com.talbero.argo.PerformanceTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.PerformanceTransactionDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.PerformanceTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.PerformanceTransactionDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.PerformanceTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.PerformanceTransactionDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.PerformanceTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.PerformanceTransactionDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.PerformanceTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.PerformanceTransactionDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.PerformanceTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.PerformanceTransactionDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.PerformanceTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.PerformanceTransactionDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.PerformanceTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.PerformanceTransactionDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.PerformanceTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.PerformanceTransactionDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.PerformanceTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.PerformanceTransactionDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.PerformanceTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.PerformanceTransactionDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.PerformanceTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.PerformanceTransactionDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.PerformanceTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.PerformanceTransactionDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.PerformanceTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.PerformanceTransactionDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.PerformanceTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.PerformanceTransactionDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.PerformanceTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.PerformanceTransactionDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.PerformanceTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.PerformanceTransactionDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.PerformanceTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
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
