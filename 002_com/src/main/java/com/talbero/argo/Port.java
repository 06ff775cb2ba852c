package com.talbero.argo;


/**
 * An XML Port(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public interface Port extends com.talbero.argo.EdiDynamicFlexFields
{
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Port.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("port5ba9type");
    
    /**
     * Gets the "portCodes" element
     */
    com.talbero.argo.PortCodes getPortCodes();
    
    /**
     * True if has "portCodes" element
     */
    boolean isSetPortCodes();
    
    /**
     * Sets the "portCodes" element
     */
    void setPortCodes(com.talbero.argo.PortCodes portCodes);
    
    /**
     * Appends and returns a new empty "portCodes" element
     */
    com.talbero.argo.PortCodes addNewPortCodes();
    
    /**
     * Unsets the "portCodes" element
     */
    void unsetPortCodes();
    
    /**
     * Gets the "portId" attribute
     */
    java.lang.String getPortId();
    
    /**
     * Gets (as xml) the "portId" attribute
     */
    org.apache.xmlbeans.XmlString xgetPortId();
    
    /**
     * True if has "portId" attribute
     */
    boolean isSetPortId();
    
    /**
     * Sets the "portId" attribute
     */
    void setPortId(java.lang.String portId);
    
    /**
     * Sets (as xml) the "portId" attribute
     */
    void xsetPortId(org.apache.xmlbeans.XmlString portId);
    
    /**
     * Unsets the "portId" attribute
     */
    void unsetPortId();
    
    /**
     * Gets the "portIdConvention" attribute
     */
    java.lang.String getPortIdConvention();
    
    /**
     * Gets (as xml) the "portIdConvention" attribute
     */
    org.apache.xmlbeans.XmlString xgetPortIdConvention();
    
    /**
     * True if has "portIdConvention" attribute
     */
    boolean isSetPortIdConvention();
    
    /**
     * Sets the "portIdConvention" attribute
     */
    void setPortIdConvention(java.lang.String portIdConvention);
    
    /**
     * Sets (as xml) the "portIdConvention" attribute
     */
    void xsetPortIdConvention(org.apache.xmlbeans.XmlString portIdConvention);
    
    /**
     * Unsets the "portIdConvention" attribute
     */
    void unsetPortIdConvention();
    
    /**
     * Gets the "portName" attribute
     */
    java.lang.String getPortName();
    
    /**
     * Gets (as xml) the "portName" attribute
     */
    org.apache.xmlbeans.XmlString xgetPortName();
    
    /**
     * True if has "portName" attribute
     */
    boolean isSetPortName();
    
    /**
     * Sets the "portName" attribute
     */
    void setPortName(java.lang.String portName);
    
    /**
     * Sets (as xml) the "portName" attribute
     */
    void xsetPortName(org.apache.xmlbeans.XmlString portName);
    
    /**
     * Unsets the "portName" attribute
     */
    void unsetPortName();
    
    /**
     * Gets the "portCountryCode" attribute
     */
    java.lang.String getPortCountryCode();
    
    /**
     * Gets (as xml) the "portCountryCode" attribute
     */
    org.apache.xmlbeans.XmlString xgetPortCountryCode();
    
    /**
     * True if has "portCountryCode" attribute
     */
    boolean isSetPortCountryCode();
    
    /**
     * Sets the "portCountryCode" attribute
     */
    void setPortCountryCode(java.lang.String portCountryCode);
    
    /**
     * Sets (as xml) the "portCountryCode" attribute
     */
    void xsetPortCountryCode(org.apache.xmlbeans.XmlString portCountryCode);
    
    /**
     * Unsets the "portCountryCode" attribute
     */
    void unsetPortCountryCode();
    
    /**
     * Gets the "actualTimeArrival" attribute
     */
    java.lang.String getActualTimeArrival();
    
    /**
     * Gets (as xml) the "actualTimeArrival" attribute
     */
    org.apache.xmlbeans.XmlString xgetActualTimeArrival();
    
    /**
     * True if has "actualTimeArrival" attribute
     */
    boolean isSetActualTimeArrival();
    
    /**
     * Sets the "actualTimeArrival" attribute
     */
    void setActualTimeArrival(java.lang.String actualTimeArrival);
    
    /**
     * Sets (as xml) the "actualTimeArrival" attribute
     */
    void xsetActualTimeArrival(org.apache.xmlbeans.XmlString actualTimeArrival);
    
    /**
     * Unsets the "actualTimeArrival" attribute
     */
    void unsetActualTimeArrival();
    
    /**
     * Gets the "estimatedTimeDeparture" attribute
     */
    java.lang.String getEstimatedTimeDeparture();
    
    /**
     * Gets (as xml) the "estimatedTimeDeparture" attribute
     */
    org.apache.xmlbeans.XmlString xgetEstimatedTimeDeparture();
    
    /**
     * True if has "estimatedTimeDeparture" attribute
     */
    boolean isSetEstimatedTimeDeparture();
    
    /**
     * Sets the "estimatedTimeDeparture" attribute
     */
    void setEstimatedTimeDeparture(java.lang.String estimatedTimeDeparture);
    
    /**
     * Sets (as xml) the "estimatedTimeDeparture" attribute
     */
    void xsetEstimatedTimeDeparture(org.apache.xmlbeans.XmlString estimatedTimeDeparture);
    
    /**
     * Unsets the "estimatedTimeDeparture" attribute
     */
    void unsetEstimatedTimeDeparture();
    
    /**
     * Gets the "estimatedTimeArrival" attribute
     */
    java.lang.String getEstimatedTimeArrival();
    
    /**
     * Gets (as xml) the "estimatedTimeArrival" attribute
     */
    org.apache.xmlbeans.XmlString xgetEstimatedTimeArrival();
    
    /**
     * True if has "estimatedTimeArrival" attribute
     */
    boolean isSetEstimatedTimeArrival();
    
    /**
     * Sets the "estimatedTimeArrival" attribute
     */
    void setEstimatedTimeArrival(java.lang.String estimatedTimeArrival);
    
    /**
     * Sets (as xml) the "estimatedTimeArrival" attribute
     */
    void xsetEstimatedTimeArrival(org.apache.xmlbeans.XmlString estimatedTimeArrival);
    
    /**
     * Unsets the "estimatedTimeArrival" attribute
     */
    void unsetEstimatedTimeArrival();
    
    /**
     * Gets the "actualTimeDeparture" attribute
     */
    java.lang.String getActualTimeDeparture();
    
    /**
     * Gets (as xml) the "actualTimeDeparture" attribute
     */
    org.apache.xmlbeans.XmlString xgetActualTimeDeparture();
    
    /**
     * True if has "actualTimeDeparture" attribute
     */
    boolean isSetActualTimeDeparture();
    
    /**
     * Sets the "actualTimeDeparture" attribute
     */
    void setActualTimeDeparture(java.lang.String actualTimeDeparture);
    
    /**
     * Sets (as xml) the "actualTimeDeparture" attribute
     */
    void xsetActualTimeDeparture(org.apache.xmlbeans.XmlString actualTimeDeparture);
    
    /**
     * Unsets the "actualTimeDeparture" attribute
     */
    void unsetActualTimeDeparture();
    
    /**
     * Gets the "fullContinersClosingTime" attribute
     */
    java.lang.String getFullContinersClosingTime();
    
    /**
     * Gets (as xml) the "fullContinersClosingTime" attribute
     */
    org.apache.xmlbeans.XmlString xgetFullContinersClosingTime();
    
    /**
     * True if has "fullContinersClosingTime" attribute
     */
    boolean isSetFullContinersClosingTime();
    
    /**
     * Sets the "fullContinersClosingTime" attribute
     */
    void setFullContinersClosingTime(java.lang.String fullContinersClosingTime);
    
    /**
     * Sets (as xml) the "fullContinersClosingTime" attribute
     */
    void xsetFullContinersClosingTime(org.apache.xmlbeans.XmlString fullContinersClosingTime);
    
    /**
     * Unsets the "fullContinersClosingTime" attribute
     */
    void unsetFullContinersClosingTime();
    
    /**
     * Gets the "finalClosingTimeDangerousGoods" attribute
     */
    java.lang.String getFinalClosingTimeDangerousGoods();
    
    /**
     * Gets (as xml) the "finalClosingTimeDangerousGoods" attribute
     */
    org.apache.xmlbeans.XmlString xgetFinalClosingTimeDangerousGoods();
    
    /**
     * True if has "finalClosingTimeDangerousGoods" attribute
     */
    boolean isSetFinalClosingTimeDangerousGoods();
    
    /**
     * Sets the "finalClosingTimeDangerousGoods" attribute
     */
    void setFinalClosingTimeDangerousGoods(java.lang.String finalClosingTimeDangerousGoods);
    
    /**
     * Sets (as xml) the "finalClosingTimeDangerousGoods" attribute
     */
    void xsetFinalClosingTimeDangerousGoods(org.apache.xmlbeans.XmlString finalClosingTimeDangerousGoods);
    
    /**
     * Unsets the "finalClosingTimeDangerousGoods" attribute
     */
    void unsetFinalClosingTimeDangerousGoods();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.talbero.argo.Port newInstance() {
          return (com.talbero.argo.Port) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.Port newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.Port) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.Port parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.Port) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.Port parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.Port) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.Port parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.Port) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.Port parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.Port) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.Port parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.Port) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.Port parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.Port) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.Port parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.Port) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.Port parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.Port) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.Port parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.Port) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.Port parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.Port) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.Port parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.Port) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.Port parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.Port) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.Port parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.Port) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.Port parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.Port) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.Port parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.Port) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.Port parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.Port) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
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
