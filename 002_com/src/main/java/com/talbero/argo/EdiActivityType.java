package com.talbero.argo;


/**
 * An XML EdiActivityType(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public interface EdiActivityType extends org.apache.xmlbeans.XmlObject
{
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(EdiActivityType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("ediactivitytype5329type");
    
    /**
     * Gets a List of "ediContainer" elements
     */
    java.util.List<com.talbero.argo.EdiActivityByTypeContainer> getEdiContainerList();
    
    /**
     * Gets array of all "ediContainer" elements
     * @deprecated
     */
    @Deprecated
    com.talbero.argo.EdiActivityByTypeContainer[] getEdiContainerArray();
    
    /**
     * Gets ith "ediContainer" element
     */
    com.talbero.argo.EdiActivityByTypeContainer getEdiContainerArray(int i);
    
    /**
     * Returns number of "ediContainer" element
     */
    int sizeOfEdiContainerArray();
    
    /**
     * Sets array of all "ediContainer" element
     */
    void setEdiContainerArray(com.talbero.argo.EdiActivityByTypeContainer[] ediContainerArray);
    
    /**
     * Sets ith "ediContainer" element
     */
    void setEdiContainerArray(int i, com.talbero.argo.EdiActivityByTypeContainer ediContainer);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "ediContainer" element
     */
    com.talbero.argo.EdiActivityByTypeContainer insertNewEdiContainer(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "ediContainer" element
     */
    com.talbero.argo.EdiActivityByTypeContainer addNewEdiContainer();
    
    /**
     * Removes the ith "ediContainer" element
     */
    void removeEdiContainer(int i);
    
    /**
     * Gets the "activityType" attribute
     */
    java.lang.String getActivityType();
    
    /**
     * Gets (as xml) the "activityType" attribute
     */
    org.apache.xmlbeans.XmlString xgetActivityType();
    
    /**
     * True if has "activityType" attribute
     */
    boolean isSetActivityType();
    
    /**
     * Sets the "activityType" attribute
     */
    void setActivityType(java.lang.String activityType);
    
    /**
     * Sets (as xml) the "activityType" attribute
     */
    void xsetActivityType(org.apache.xmlbeans.XmlString activityType);
    
    /**
     * Unsets the "activityType" attribute
     */
    void unsetActivityType();
    
    /**
     * Gets the "activityDirection" attribute
     */
    java.lang.String getActivityDirection();
    
    /**
     * Gets (as xml) the "activityDirection" attribute
     */
    com.talbero.argo.EdiActivityType.ActivityDirection xgetActivityDirection();
    
    /**
     * True if has "activityDirection" attribute
     */
    boolean isSetActivityDirection();
    
    /**
     * Sets the "activityDirection" attribute
     */
    void setActivityDirection(java.lang.String activityDirection);
    
    /**
     * Sets (as xml) the "activityDirection" attribute
     */
    void xsetActivityDirection(com.talbero.argo.EdiActivityType.ActivityDirection activityDirection);
    
    /**
     * Unsets the "activityDirection" attribute
     */
    void unsetActivityDirection();
    
    /**
     * Gets the "facilityId" attribute
     */
    java.lang.String getFacilityId();
    
    /**
     * Gets (as xml) the "facilityId" attribute
     */
    org.apache.xmlbeans.XmlString xgetFacilityId();
    
    /**
     * True if has "facilityId" attribute
     */
    boolean isSetFacilityId();
    
    /**
     * Sets the "facilityId" attribute
     */
    void setFacilityId(java.lang.String facilityId);
    
    /**
     * Sets (as xml) the "facilityId" attribute
     */
    void xsetFacilityId(org.apache.xmlbeans.XmlString facilityId);
    
    /**
     * Unsets the "facilityId" attribute
     */
    void unsetFacilityId();
    
    /**
     * Gets the "facilityName" attribute
     */
    java.lang.String getFacilityName();
    
    /**
     * Gets (as xml) the "facilityName" attribute
     */
    org.apache.xmlbeans.XmlString xgetFacilityName();
    
    /**
     * True if has "facilityName" attribute
     */
    boolean isSetFacilityName();
    
    /**
     * Sets the "facilityName" attribute
     */
    void setFacilityName(java.lang.String facilityName);
    
    /**
     * Sets (as xml) the "facilityName" attribute
     */
    void xsetFacilityName(org.apache.xmlbeans.XmlString facilityName);
    
    /**
     * Unsets the "facilityName" attribute
     */
    void unsetFacilityName();
    
    /**
     * Gets the "transactionSetNbr" attribute
     */
    java.lang.String getTransactionSetNbr();
    
    /**
     * Gets (as xml) the "transactionSetNbr" attribute
     */
    org.apache.xmlbeans.XmlString xgetTransactionSetNbr();
    
    /**
     * True if has "transactionSetNbr" attribute
     */
    boolean isSetTransactionSetNbr();
    
    /**
     * Sets the "transactionSetNbr" attribute
     */
    void setTransactionSetNbr(java.lang.String transactionSetNbr);
    
    /**
     * Sets (as xml) the "transactionSetNbr" attribute
     */
    void xsetTransactionSetNbr(org.apache.xmlbeans.XmlString transactionSetNbr);
    
    /**
     * Unsets the "transactionSetNbr" attribute
     */
    void unsetTransactionSetNbr();
    
    /**
     * An XML activityDirection(@http://www.talbero.com/argo).
     *
     * This is an atomic type that is a restriction of com.talbero.argo.EdiActivityType$ActivityDirection.
     */
    public interface ActivityDirection extends org.apache.xmlbeans.XmlString
    {
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ActivityDirection.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("activitydirection71d1attrtype");
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            public static com.talbero.argo.EdiActivityType.ActivityDirection newValue(java.lang.Object obj) {
              return (com.talbero.argo.EdiActivityType.ActivityDirection) type.newValue( obj ); }
            
            public static com.talbero.argo.EdiActivityType.ActivityDirection newInstance() {
              return (com.talbero.argo.EdiActivityType.ActivityDirection) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static com.talbero.argo.EdiActivityType.ActivityDirection newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.talbero.argo.EdiActivityType.ActivityDirection) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.talbero.argo.EdiActivityType newInstance() {
          return (com.talbero.argo.EdiActivityType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.EdiActivityType newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.EdiActivityType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.EdiActivityType parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiActivityType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.EdiActivityType parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiActivityType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.EdiActivityType parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiActivityType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.EdiActivityType parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiActivityType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.EdiActivityType parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiActivityType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.EdiActivityType parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiActivityType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.EdiActivityType parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiActivityType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.EdiActivityType parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiActivityType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.EdiActivityType parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiActivityType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.EdiActivityType parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiActivityType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.EdiActivityType parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiActivityType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.EdiActivityType parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiActivityType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.EdiActivityType parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiActivityType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.EdiActivityType parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiActivityType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.EdiActivityType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.EdiActivityType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.EdiActivityType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.EdiActivityType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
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
