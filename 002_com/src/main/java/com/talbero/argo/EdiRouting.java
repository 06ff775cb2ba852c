package com.talbero.argo;


/**
 * An XML EdiRouting(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public interface EdiRouting extends com.talbero.argo.EdiDynamicFlexFields
{
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(EdiRouting.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("edirouting7fa4type");
    
    /**
     * Gets the "loadPort" element
     */
    com.talbero.argo.Port getLoadPort();
    
    /**
     * True if has "loadPort" element
     */
    boolean isSetLoadPort();
    
    /**
     * Sets the "loadPort" element
     */
    void setLoadPort(com.talbero.argo.Port loadPort);
    
    /**
     * Appends and returns a new empty "loadPort" element
     */
    com.talbero.argo.Port addNewLoadPort();
    
    /**
     * Unsets the "loadPort" element
     */
    void unsetLoadPort();
    
    /**
     * Gets the "originalLoadPort" element
     */
    com.talbero.argo.Port getOriginalLoadPort();
    
    /**
     * True if has "originalLoadPort" element
     */
    boolean isSetOriginalLoadPort();
    
    /**
     * Sets the "originalLoadPort" element
     */
    void setOriginalLoadPort(com.talbero.argo.Port originalLoadPort);
    
    /**
     * Appends and returns a new empty "originalLoadPort" element
     */
    com.talbero.argo.Port addNewOriginalLoadPort();
    
    /**
     * Unsets the "originalLoadPort" element
     */
    void unsetOriginalLoadPort();
    
    /**
     * Gets the "dischargePort1" element
     */
    com.talbero.argo.Port getDischargePort1();
    
    /**
     * True if has "dischargePort1" element
     */
    boolean isSetDischargePort1();
    
    /**
     * Sets the "dischargePort1" element
     */
    void setDischargePort1(com.talbero.argo.Port dischargePort1);
    
    /**
     * Appends and returns a new empty "dischargePort1" element
     */
    com.talbero.argo.Port addNewDischargePort1();
    
    /**
     * Unsets the "dischargePort1" element
     */
    void unsetDischargePort1();
    
    /**
     * Gets the "dischargePort2" element
     */
    com.talbero.argo.Port getDischargePort2();
    
    /**
     * True if has "dischargePort2" element
     */
    boolean isSetDischargePort2();
    
    /**
     * Sets the "dischargePort2" element
     */
    void setDischargePort2(com.talbero.argo.Port dischargePort2);
    
    /**
     * Appends and returns a new empty "dischargePort2" element
     */
    com.talbero.argo.Port addNewDischargePort2();
    
    /**
     * Unsets the "dischargePort2" element
     */
    void unsetDischargePort2();
    
    /**
     * Gets the "transshipPort" element
     */
    com.talbero.argo.Port getTransshipPort();
    
    /**
     * True if has "transshipPort" element
     */
    boolean isSetTransshipPort();
    
    /**
     * Sets the "transshipPort" element
     */
    void setTransshipPort(com.talbero.argo.Port transshipPort);
    
    /**
     * Appends and returns a new empty "transshipPort" element
     */
    com.talbero.argo.Port addNewTransshipPort();
    
    /**
     * Unsets the "transshipPort" element
     */
    void unsetTransshipPort();
    
    /**
     * Gets the "optionalPort1" element
     */
    com.talbero.argo.Port getOptionalPort1();
    
    /**
     * True if has "optionalPort1" element
     */
    boolean isSetOptionalPort1();
    
    /**
     * Sets the "optionalPort1" element
     */
    void setOptionalPort1(com.talbero.argo.Port optionalPort1);
    
    /**
     * Appends and returns a new empty "optionalPort1" element
     */
    com.talbero.argo.Port addNewOptionalPort1();
    
    /**
     * Unsets the "optionalPort1" element
     */
    void unsetOptionalPort1();
    
    /**
     * Gets the "optionalPort2" element
     */
    com.talbero.argo.Port getOptionalPort2();
    
    /**
     * True if has "optionalPort2" element
     */
    boolean isSetOptionalPort2();
    
    /**
     * Sets the "optionalPort2" element
     */
    void setOptionalPort2(com.talbero.argo.Port optionalPort2);
    
    /**
     * Appends and returns a new empty "optionalPort2" element
     */
    com.talbero.argo.Port addNewOptionalPort2();
    
    /**
     * Unsets the "optionalPort2" element
     */
    void unsetOptionalPort2();
    
    /**
     * Gets the "optionalPort3" element
     */
    com.talbero.argo.Port getOptionalPort3();
    
    /**
     * True if has "optionalPort3" element
     */
    boolean isSetOptionalPort3();
    
    /**
     * Sets the "optionalPort3" element
     */
    void setOptionalPort3(com.talbero.argo.Port optionalPort3);
    
    /**
     * Appends and returns a new empty "optionalPort3" element
     */
    com.talbero.argo.Port addNewOptionalPort3();
    
    /**
     * Unsets the "optionalPort3" element
     */
    void unsetOptionalPort3();
    
    /**
     * Gets the "groupCode" element
     */
    java.lang.String getGroupCode();
    
    /**
     * Gets (as xml) the "groupCode" element
     */
    org.apache.xmlbeans.XmlString xgetGroupCode();
    
    /**
     * True if has "groupCode" element
     */
    boolean isSetGroupCode();
    
    /**
     * Sets the "groupCode" element
     */
    void setGroupCode(java.lang.String groupCode);
    
    /**
     * Sets (as xml) the "groupCode" element
     */
    void xsetGroupCode(org.apache.xmlbeans.XmlString groupCode);
    
    /**
     * Unsets the "groupCode" element
     */
    void unsetGroupCode();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.talbero.argo.EdiRouting newInstance() {
          return (com.talbero.argo.EdiRouting) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.EdiRouting newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.EdiRouting) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.EdiRouting parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiRouting) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.EdiRouting parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiRouting) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.EdiRouting parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiRouting) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.EdiRouting parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiRouting) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.EdiRouting parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiRouting) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.EdiRouting parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiRouting) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.EdiRouting parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiRouting) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.EdiRouting parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiRouting) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.EdiRouting parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiRouting) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.EdiRouting parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiRouting) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.EdiRouting parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiRouting) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.EdiRouting parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiRouting) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.EdiRouting parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiRouting) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.EdiRouting parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiRouting) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.EdiRouting parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.EdiRouting) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.EdiRouting parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.EdiRouting) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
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
