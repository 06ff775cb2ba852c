package com.talbero.argo;


/**
 * An XML EdiEquipmentDetail(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public interface EdiEquipmentDetail extends org.apache.xmlbeans.XmlObject
{
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(EdiEquipmentDetail.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("ediequipmentdetail17ddtype");
    
    /**
     * Gets the "ediVesselVisit" element
     */
    com.talbero.argo.EdiVesselVisit getEdiVesselVisit();
    
    /**
     * True if has "ediVesselVisit" element
     */
    boolean isSetEdiVesselVisit();
    
    /**
     * Sets the "ediVesselVisit" element
     */
    void setEdiVesselVisit(com.talbero.argo.EdiVesselVisit ediVesselVisit);
    
    /**
     * Appends and returns a new empty "ediVesselVisit" element
     */
    com.talbero.argo.EdiVesselVisit addNewEdiVesselVisit();
    
    /**
     * Unsets the "ediVesselVisit" element
     */
    void unsetEdiVesselVisit();
    
    /**
     * Gets the "ediContainer" element
     */
    com.talbero.argo.EdiContainer getEdiContainer();
    
    /**
     * True if has "ediContainer" element
     */
    boolean isSetEdiContainer();
    
    /**
     * Sets the "ediContainer" element
     */
    void setEdiContainer(com.talbero.argo.EdiContainer ediContainer);
    
    /**
     * Appends and returns a new empty "ediContainer" element
     */
    com.talbero.argo.EdiContainer addNewEdiContainer();
    
    /**
     * Unsets the "ediContainer" element
     */
    void unsetEdiContainer();
    
    /**
     * Gets the "ediFlexFields" element
     */
    com.talbero.argo.EdiFlexFields getEdiFlexFields();
    
    /**
     * True if has "ediFlexFields" element
     */
    boolean isSetEdiFlexFields();
    
    /**
     * Sets the "ediFlexFields" element
     */
    void setEdiFlexFields(com.talbero.argo.EdiFlexFields ediFlexFields);
    
    /**
     * Appends and returns a new empty "ediFlexFields" element
     */
    com.talbero.argo.EdiFlexFields addNewEdiFlexFields();
    
    /**
     * Unsets the "ediFlexFields" element
     */
    void unsetEdiFlexFields();
    
    /**
     * Gets the "ediReeferRqmnts" element
     */
    com.talbero.argo.ReeferRqmnts getEdiReeferRqmnts();
    
    /**
     * True if has "ediReeferRqmnts" element
     */
    boolean isSetEdiReeferRqmnts();
    
    /**
     * Sets the "ediReeferRqmnts" element
     */
    void setEdiReeferRqmnts(com.talbero.argo.ReeferRqmnts ediReeferRqmnts);
    
    /**
     * Appends and returns a new empty "ediReeferRqmnts" element
     */
    com.talbero.argo.ReeferRqmnts addNewEdiReeferRqmnts();
    
    /**
     * Unsets the "ediReeferRqmnts" element
     */
    void unsetEdiReeferRqmnts();
    
    /**
     * Gets the "dischargeFacility" element
     */
    com.talbero.argo.EdiFacility getDischargeFacility();
    
    /**
     * True if has "dischargeFacility" element
     */
    boolean isSetDischargeFacility();
    
    /**
     * Sets the "dischargeFacility" element
     */
    void setDischargeFacility(com.talbero.argo.EdiFacility dischargeFacility);
    
    /**
     * Appends and returns a new empty "dischargeFacility" element
     */
    com.talbero.argo.EdiFacility addNewDischargeFacility();
    
    /**
     * Unsets the "dischargeFacility" element
     */
    void unsetDischargeFacility();
    
    /**
     * Gets the "relayFacility" element
     */
    com.talbero.argo.EdiFacility getRelayFacility();
    
    /**
     * True if has "relayFacility" element
     */
    boolean isSetRelayFacility();
    
    /**
     * Sets the "relayFacility" element
     */
    void setRelayFacility(com.talbero.argo.EdiFacility relayFacility);
    
    /**
     * Appends and returns a new empty "relayFacility" element
     */
    com.talbero.argo.EdiFacility addNewRelayFacility();
    
    /**
     * Unsets the "relayFacility" element
     */
    void unsetRelayFacility();
    
    /**
     * Gets the "msgClass" attribute
     */
    java.lang.String getMsgClass();
    
    /**
     * Gets (as xml) the "msgClass" attribute
     */
    com.talbero.argo.EdiEquipmentDetail.MsgClass xgetMsgClass();
    
    /**
     * True if has "msgClass" attribute
     */
    boolean isSetMsgClass();
    
    /**
     * Sets the "msgClass" attribute
     */
    void setMsgClass(java.lang.String msgClass);
    
    /**
     * Sets (as xml) the "msgClass" attribute
     */
    void xsetMsgClass(com.talbero.argo.EdiEquipmentDetail.MsgClass msgClass);
    
    /**
     * Unsets the "msgClass" attribute
     */
    void unsetMsgClass();
    
    /**
     * An XML msgClass(@http://www.talbero.com/argo).
     *
     * This is an atomic type that is a restriction of com.talbero.argo.EdiEquipmentDetail$MsgClass.
     */
    public interface MsgClass extends org.apache.xmlbeans.XmlString
    {
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(MsgClass.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("msgclassda36attrtype");
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            public static com.talbero.argo.EdiEquipmentDetail.MsgClass newValue(java.lang.Object obj) {
              return (com.talbero.argo.EdiEquipmentDetail.MsgClass) type.newValue( obj ); }
            
            public static com.talbero.argo.EdiEquipmentDetail.MsgClass newInstance() {
              return (com.talbero.argo.EdiEquipmentDetail.MsgClass) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static com.talbero.argo.EdiEquipmentDetail.MsgClass newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.talbero.argo.EdiEquipmentDetail.MsgClass) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.talbero.argo.EdiEquipmentDetail newInstance() {
          return (com.talbero.argo.EdiEquipmentDetail) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.EdiEquipmentDetail newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.EdiEquipmentDetail) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.EdiEquipmentDetail parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiEquipmentDetail) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.EdiEquipmentDetail parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiEquipmentDetail) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.EdiEquipmentDetail parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiEquipmentDetail) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.EdiEquipmentDetail parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiEquipmentDetail) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.EdiEquipmentDetail parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiEquipmentDetail) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.EdiEquipmentDetail parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiEquipmentDetail) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.EdiEquipmentDetail parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiEquipmentDetail) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.EdiEquipmentDetail parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiEquipmentDetail) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.EdiEquipmentDetail parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiEquipmentDetail) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.EdiEquipmentDetail parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiEquipmentDetail) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.EdiEquipmentDetail parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiEquipmentDetail) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.EdiEquipmentDetail parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiEquipmentDetail) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.EdiEquipmentDetail parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiEquipmentDetail) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.EdiEquipmentDetail parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiEquipmentDetail) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.EdiEquipmentDetail parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.EdiEquipmentDetail) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.EdiEquipmentDetail parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.EdiEquipmentDetail) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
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
