package com.talbero.argo;


/**
 * An XML EdiOperator(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public interface EdiOperator extends com.talbero.argo.EdiDynamicFlexFields
{
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(EdiOperator.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("edioperator06e4type");
    
    /**
     * Gets the "organizationCodes" element
     */
    com.talbero.argo.OrganizationCodes getOrganizationCodes();
    
    /**
     * True if has "organizationCodes" element
     */
    boolean isSetOrganizationCodes();
    
    /**
     * Sets the "organizationCodes" element
     */
    void setOrganizationCodes(com.talbero.argo.OrganizationCodes organizationCodes);
    
    /**
     * Appends and returns a new empty "organizationCodes" element
     */
    com.talbero.argo.OrganizationCodes addNewOrganizationCodes();
    
    /**
     * Unsets the "organizationCodes" element
     */
    void unsetOrganizationCodes();
    
    /**
     * Gets the "operator" attribute
     */
    java.lang.String getOperator();
    
    /**
     * Gets (as xml) the "operator" attribute
     */
    org.apache.xmlbeans.XmlString xgetOperator();
    
    /**
     * True if has "operator" attribute
     */
    boolean isSetOperator();
    
    /**
     * Sets the "operator" attribute
     */
    void setOperator(java.lang.String operator);
    
    /**
     * Sets (as xml) the "operator" attribute
     */
    void xsetOperator(org.apache.xmlbeans.XmlString operator);
    
    /**
     * Unsets the "operator" attribute
     */
    void unsetOperator();
    
    /**
     * Gets the "operatorCodeAgency" attribute
     */
    java.lang.String getOperatorCodeAgency();
    
    /**
     * Gets (as xml) the "operatorCodeAgency" attribute
     */
    com.talbero.argo.Agency xgetOperatorCodeAgency();
    
    /**
     * True if has "operatorCodeAgency" attribute
     */
    boolean isSetOperatorCodeAgency();
    
    /**
     * Sets the "operatorCodeAgency" attribute
     */
    void setOperatorCodeAgency(java.lang.String operatorCodeAgency);
    
    /**
     * Sets (as xml) the "operatorCodeAgency" attribute
     */
    void xsetOperatorCodeAgency(com.talbero.argo.Agency operatorCodeAgency);
    
    /**
     * Unsets the "operatorCodeAgency" attribute
     */
    void unsetOperatorCodeAgency();
    
    /**
     * Gets the "operatorInVoyageNbr" attribute
     */
    java.lang.String getOperatorInVoyageNbr();
    
    /**
     * Gets (as xml) the "operatorInVoyageNbr" attribute
     */
    org.apache.xmlbeans.XmlString xgetOperatorInVoyageNbr();
    
    /**
     * True if has "operatorInVoyageNbr" attribute
     */
    boolean isSetOperatorInVoyageNbr();
    
    /**
     * Sets the "operatorInVoyageNbr" attribute
     */
    void setOperatorInVoyageNbr(java.lang.String operatorInVoyageNbr);
    
    /**
     * Sets (as xml) the "operatorInVoyageNbr" attribute
     */
    void xsetOperatorInVoyageNbr(org.apache.xmlbeans.XmlString operatorInVoyageNbr);
    
    /**
     * Unsets the "operatorInVoyageNbr" attribute
     */
    void unsetOperatorInVoyageNbr();
    
    /**
     * Gets the "operatorOutVoyageNbr" attribute
     */
    java.lang.String getOperatorOutVoyageNbr();
    
    /**
     * Gets (as xml) the "operatorOutVoyageNbr" attribute
     */
    org.apache.xmlbeans.XmlString xgetOperatorOutVoyageNbr();
    
    /**
     * True if has "operatorOutVoyageNbr" attribute
     */
    boolean isSetOperatorOutVoyageNbr();
    
    /**
     * Sets the "operatorOutVoyageNbr" attribute
     */
    void setOperatorOutVoyageNbr(java.lang.String operatorOutVoyageNbr);
    
    /**
     * Sets (as xml) the "operatorOutVoyageNbr" attribute
     */
    void xsetOperatorOutVoyageNbr(org.apache.xmlbeans.XmlString operatorOutVoyageNbr);
    
    /**
     * Unsets the "operatorOutVoyageNbr" attribute
     */
    void unsetOperatorOutVoyageNbr();
    
    /**
     * Gets the "operatorInboundInVoyageNbr" attribute
     */
    java.lang.String getOperatorInboundInVoyageNbr();
    
    /**
     * Gets (as xml) the "operatorInboundInVoyageNbr" attribute
     */
    org.apache.xmlbeans.XmlString xgetOperatorInboundInVoyageNbr();
    
    /**
     * True if has "operatorInboundInVoyageNbr" attribute
     */
    boolean isSetOperatorInboundInVoyageNbr();
    
    /**
     * Sets the "operatorInboundInVoyageNbr" attribute
     */
    void setOperatorInboundInVoyageNbr(java.lang.String operatorInboundInVoyageNbr);
    
    /**
     * Sets (as xml) the "operatorInboundInVoyageNbr" attribute
     */
    void xsetOperatorInboundInVoyageNbr(org.apache.xmlbeans.XmlString operatorInboundInVoyageNbr);
    
    /**
     * Unsets the "operatorInboundInVoyageNbr" attribute
     */
    void unsetOperatorInboundInVoyageNbr();
    
    /**
     * Gets the "operatorInboundOutVoyageNbr" attribute
     */
    java.lang.String getOperatorInboundOutVoyageNbr();
    
    /**
     * Gets (as xml) the "operatorInboundOutVoyageNbr" attribute
     */
    org.apache.xmlbeans.XmlString xgetOperatorInboundOutVoyageNbr();
    
    /**
     * True if has "operatorInboundOutVoyageNbr" attribute
     */
    boolean isSetOperatorInboundOutVoyageNbr();
    
    /**
     * Sets the "operatorInboundOutVoyageNbr" attribute
     */
    void setOperatorInboundOutVoyageNbr(java.lang.String operatorInboundOutVoyageNbr);
    
    /**
     * Sets (as xml) the "operatorInboundOutVoyageNbr" attribute
     */
    void xsetOperatorInboundOutVoyageNbr(org.apache.xmlbeans.XmlString operatorInboundOutVoyageNbr);
    
    /**
     * Unsets the "operatorInboundOutVoyageNbr" attribute
     */
    void unsetOperatorInboundOutVoyageNbr();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.talbero.argo.EdiOperator newInstance() {
          return (com.talbero.argo.EdiOperator) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.EdiOperator newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.EdiOperator) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.EdiOperator parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiOperator) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.EdiOperator parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiOperator) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.EdiOperator parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiOperator) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.EdiOperator parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiOperator) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.EdiOperator parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiOperator) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.EdiOperator parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiOperator) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.EdiOperator parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiOperator) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.EdiOperator parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiOperator) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.EdiOperator parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiOperator) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.EdiOperator parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiOperator) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.EdiOperator parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiOperator) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.EdiOperator parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiOperator) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.EdiOperator parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiOperator) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.EdiOperator parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiOperator) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.EdiOperator parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.EdiOperator) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.EdiOperator parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.EdiOperator) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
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
