package com.talbero.argo;


/**
 * An XML EdiRailCar(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public interface EdiRailCar extends com.talbero.argo.EdiDynamicFlexFields
{
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(EdiRailCar.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("edirailcar57c0type");
    
    /**
     * Gets the "railCarOwner" element
     */
    com.talbero.argo.RailRoad getRailCarOwner();
    
    /**
     * True if has "railCarOwner" element
     */
    boolean isSetRailCarOwner();
    
    /**
     * Sets the "railCarOwner" element
     */
    void setRailCarOwner(com.talbero.argo.RailRoad railCarOwner);
    
    /**
     * Appends and returns a new empty "railCarOwner" element
     */
    com.talbero.argo.RailRoad addNewRailCarOwner();
    
    /**
     * Unsets the "railCarOwner" element
     */
    void unsetRailCarOwner();
    
    /**
     * Gets the "railCarId" attribute
     */
    java.lang.String getRailCarId();
    
    /**
     * Gets (as xml) the "railCarId" attribute
     */
    org.apache.xmlbeans.XmlString xgetRailCarId();
    
    /**
     * True if has "railCarId" attribute
     */
    boolean isSetRailCarId();
    
    /**
     * Sets the "railCarId" attribute
     */
    void setRailCarId(java.lang.String railCarId);
    
    /**
     * Sets (as xml) the "railCarId" attribute
     */
    void xsetRailCarId(org.apache.xmlbeans.XmlString railCarId);
    
    /**
     * Unsets the "railCarId" attribute
     */
    void unsetRailCarId();
    
    /**
     * Gets the "railCarType" attribute
     */
    java.lang.String getRailCarType();
    
    /**
     * Gets (as xml) the "railCarType" attribute
     */
    org.apache.xmlbeans.XmlString xgetRailCarType();
    
    /**
     * True if has "railCarType" attribute
     */
    boolean isSetRailCarType();
    
    /**
     * Sets the "railCarType" attribute
     */
    void setRailCarType(java.lang.String railCarType);
    
    /**
     * Sets (as xml) the "railCarType" attribute
     */
    void xsetRailCarType(org.apache.xmlbeans.XmlString railCarType);
    
    /**
     * Unsets the "railCarType" attribute
     */
    void unsetRailCarType();
    
    /**
     * Gets the "railCarFlatType" attribute
     */
    java.lang.String getRailCarFlatType();
    
    /**
     * Gets (as xml) the "railCarFlatType" attribute
     */
    org.apache.xmlbeans.XmlString xgetRailCarFlatType();
    
    /**
     * True if has "railCarFlatType" attribute
     */
    boolean isSetRailCarFlatType();
    
    /**
     * Sets the "railCarFlatType" attribute
     */
    void setRailCarFlatType(java.lang.String railCarFlatType);
    
    /**
     * Sets (as xml) the "railCarFlatType" attribute
     */
    void xsetRailCarFlatType(org.apache.xmlbeans.XmlString railCarFlatType);
    
    /**
     * Unsets the "railCarFlatType" attribute
     */
    void unsetRailCarFlatType();
    
    /**
     * Gets the "railCarDescription" attribute
     */
    java.lang.String getRailCarDescription();
    
    /**
     * Gets (as xml) the "railCarDescription" attribute
     */
    org.apache.xmlbeans.XmlString xgetRailCarDescription();
    
    /**
     * True if has "railCarDescription" attribute
     */
    boolean isSetRailCarDescription();
    
    /**
     * Sets the "railCarDescription" attribute
     */
    void setRailCarDescription(java.lang.String railCarDescription);
    
    /**
     * Sets (as xml) the "railCarDescription" attribute
     */
    void xsetRailCarDescription(org.apache.xmlbeans.XmlString railCarDescription);
    
    /**
     * Unsets the "railCarDescription" attribute
     */
    void unsetRailCarDescription();
    
    /**
     * Gets the "railCarLength" attribute
     */
    java.lang.String getRailCarLength();
    
    /**
     * Gets (as xml) the "railCarLength" attribute
     */
    org.apache.xmlbeans.XmlString xgetRailCarLength();
    
    /**
     * True if has "railCarLength" attribute
     */
    boolean isSetRailCarLength();
    
    /**
     * Sets the "railCarLength" attribute
     */
    void setRailCarLength(java.lang.String railCarLength);
    
    /**
     * Sets (as xml) the "railCarLength" attribute
     */
    void xsetRailCarLength(org.apache.xmlbeans.XmlString railCarLength);
    
    /**
     * Unsets the "railCarLength" attribute
     */
    void unsetRailCarLength();
    
    /**
     * Gets the "railCarFloorHeight" attribute
     */
    java.lang.String getRailCarFloorHeight();
    
    /**
     * Gets (as xml) the "railCarFloorHeight" attribute
     */
    org.apache.xmlbeans.XmlString xgetRailCarFloorHeight();
    
    /**
     * True if has "railCarFloorHeight" attribute
     */
    boolean isSetRailCarFloorHeight();
    
    /**
     * Sets the "railCarFloorHeight" attribute
     */
    void setRailCarFloorHeight(java.lang.String railCarFloorHeight);
    
    /**
     * Sets (as xml) the "railCarFloorHeight" attribute
     */
    void xsetRailCarFloorHeight(org.apache.xmlbeans.XmlString railCarFloorHeight);
    
    /**
     * Unsets the "railCarFloorHeight" attribute
     */
    void unsetRailCarFloorHeight();
    
    /**
     * Gets the "railCarTareWeight" attribute
     */
    java.lang.String getRailCarTareWeight();
    
    /**
     * Gets (as xml) the "railCarTareWeight" attribute
     */
    org.apache.xmlbeans.XmlString xgetRailCarTareWeight();
    
    /**
     * True if has "railCarTareWeight" attribute
     */
    boolean isSetRailCarTareWeight();
    
    /**
     * Sets the "railCarTareWeight" attribute
     */
    void setRailCarTareWeight(java.lang.String railCarTareWeight);
    
    /**
     * Sets (as xml) the "railCarTareWeight" attribute
     */
    void xsetRailCarTareWeight(org.apache.xmlbeans.XmlString railCarTareWeight);
    
    /**
     * Unsets the "railCarTareWeight" attribute
     */
    void unsetRailCarTareWeight();
    
    /**
     * Gets the "railCarSafeWeight" attribute
     */
    java.lang.String getRailCarSafeWeight();
    
    /**
     * Gets (as xml) the "railCarSafeWeight" attribute
     */
    org.apache.xmlbeans.XmlString xgetRailCarSafeWeight();
    
    /**
     * True if has "railCarSafeWeight" attribute
     */
    boolean isSetRailCarSafeWeight();
    
    /**
     * Sets the "railCarSafeWeight" attribute
     */
    void setRailCarSafeWeight(java.lang.String railCarSafeWeight);
    
    /**
     * Sets (as xml) the "railCarSafeWeight" attribute
     */
    void xsetRailCarSafeWeight(org.apache.xmlbeans.XmlString railCarSafeWeight);
    
    /**
     * Unsets the "railCarSafeWeight" attribute
     */
    void unsetRailCarSafeWeight();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.talbero.argo.EdiRailCar newInstance() {
          return (com.talbero.argo.EdiRailCar) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.EdiRailCar newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.EdiRailCar) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.EdiRailCar parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiRailCar) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.EdiRailCar parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiRailCar) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.EdiRailCar parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiRailCar) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.EdiRailCar parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiRailCar) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.EdiRailCar parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiRailCar) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.EdiRailCar parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiRailCar) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.EdiRailCar parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiRailCar) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.EdiRailCar parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiRailCar) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.EdiRailCar parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiRailCar) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.EdiRailCar parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiRailCar) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.EdiRailCar parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiRailCar) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.EdiRailCar parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiRailCar) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.EdiRailCar parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiRailCar) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.EdiRailCar parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiRailCar) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.EdiRailCar parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.EdiRailCar) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.EdiRailCar parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.EdiRailCar) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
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
