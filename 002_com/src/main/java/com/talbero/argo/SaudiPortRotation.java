package com.talbero.argo;


/**
 * An XML SaudiPortRotation(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public interface SaudiPortRotation extends org.apache.xmlbeans.XmlObject
{
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(SaudiPortRotation.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("saudiportrotationc9a1type");
    
    /**
     * Gets the "port" element
     */
    com.talbero.argo.Port getPort();
    
    /**
     * True if has "port" element
     */
    boolean isSetPort();
    
    /**
     * Sets the "port" element
     */
    void setPort(com.talbero.argo.Port port);
    
    /**
     * Appends and returns a new empty "port" element
     */
    com.talbero.argo.Port addNewPort();
    
    /**
     * Unsets the "port" element
     */
    void unsetPort();
    
    /**
     * Gets the "portRotationMsgFunction" attribute
     */
    java.lang.String getPortRotationMsgFunction();
    
    /**
     * Gets (as xml) the "portRotationMsgFunction" attribute
     */
    org.apache.xmlbeans.XmlString xgetPortRotationMsgFunction();
    
    /**
     * True if has "portRotationMsgFunction" attribute
     */
    boolean isSetPortRotationMsgFunction();
    
    /**
     * Sets the "portRotationMsgFunction" attribute
     */
    void setPortRotationMsgFunction(java.lang.String portRotationMsgFunction);
    
    /**
     * Sets (as xml) the "portRotationMsgFunction" attribute
     */
    void xsetPortRotationMsgFunction(org.apache.xmlbeans.XmlString portRotationMsgFunction);
    
    /**
     * Unsets the "portRotationMsgFunction" attribute
     */
    void unsetPortRotationMsgFunction();
    
    /**
     * Gets the "portRotationSeqNo" attribute
     */
    java.lang.String getPortRotationSeqNo();
    
    /**
     * Gets (as xml) the "portRotationSeqNo" attribute
     */
    org.apache.xmlbeans.XmlString xgetPortRotationSeqNo();
    
    /**
     * True if has "portRotationSeqNo" attribute
     */
    boolean isSetPortRotationSeqNo();
    
    /**
     * Sets the "portRotationSeqNo" attribute
     */
    void setPortRotationSeqNo(java.lang.String portRotationSeqNo);
    
    /**
     * Sets (as xml) the "portRotationSeqNo" attribute
     */
    void xsetPortRotationSeqNo(org.apache.xmlbeans.XmlString portRotationSeqNo);
    
    /**
     * Unsets the "portRotationSeqNo" attribute
     */
    void unsetPortRotationSeqNo();
    
    /**
     * Gets the "countryCode" attribute
     */
    java.lang.String getCountryCode();
    
    /**
     * Gets (as xml) the "countryCode" attribute
     */
    org.apache.xmlbeans.XmlString xgetCountryCode();
    
    /**
     * True if has "countryCode" attribute
     */
    boolean isSetCountryCode();
    
    /**
     * Sets the "countryCode" attribute
     */
    void setCountryCode(java.lang.String countryCode);
    
    /**
     * Sets (as xml) the "countryCode" attribute
     */
    void xsetCountryCode(org.apache.xmlbeans.XmlString countryCode);
    
    /**
     * Unsets the "countryCode" attribute
     */
    void unsetCountryCode();
    
    /**
     * Gets the "remarks" attribute
     */
    java.lang.String getRemarks();
    
    /**
     * Gets (as xml) the "remarks" attribute
     */
    org.apache.xmlbeans.XmlString xgetRemarks();
    
    /**
     * True if has "remarks" attribute
     */
    boolean isSetRemarks();
    
    /**
     * Sets the "remarks" attribute
     */
    void setRemarks(java.lang.String remarks);
    
    /**
     * Sets (as xml) the "remarks" attribute
     */
    void xsetRemarks(org.apache.xmlbeans.XmlString remarks);
    
    /**
     * Unsets the "remarks" attribute
     */
    void unsetRemarks();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.talbero.argo.SaudiPortRotation newInstance() {
          return (com.talbero.argo.SaudiPortRotation) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.SaudiPortRotation newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.SaudiPortRotation) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.SaudiPortRotation parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.SaudiPortRotation) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.SaudiPortRotation parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.SaudiPortRotation) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.SaudiPortRotation parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.SaudiPortRotation) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.SaudiPortRotation parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.SaudiPortRotation) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.SaudiPortRotation parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.SaudiPortRotation) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.SaudiPortRotation parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.SaudiPortRotation) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.SaudiPortRotation parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.SaudiPortRotation) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.SaudiPortRotation parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.SaudiPortRotation) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.SaudiPortRotation parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.SaudiPortRotation) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.SaudiPortRotation parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.SaudiPortRotation) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.SaudiPortRotation parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.SaudiPortRotation) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.SaudiPortRotation parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.SaudiPortRotation) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.SaudiPortRotation parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.SaudiPortRotation) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.SaudiPortRotation parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.SaudiPortRotation) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.SaudiPortRotation parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.SaudiPortRotation) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.SaudiPortRotation parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.SaudiPortRotation) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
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
