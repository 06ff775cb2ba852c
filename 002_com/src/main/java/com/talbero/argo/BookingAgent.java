package com.talbero.argo;


/**
 * An XML BookingAgent(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public interface BookingAgent extends com.talbero.argo.EdiDynamicFlexFields
{
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(BookingAgent.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("bookingagente5d4type");
    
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
     * Gets the "agentId" attribute
     */
    java.lang.String getAgentId();
    
    /**
     * Gets (as xml) the "agentId" attribute
     */
    org.apache.xmlbeans.XmlString xgetAgentId();
    
    /**
     * True if has "agentId" attribute
     */
    boolean isSetAgentId();
    
    /**
     * Sets the "agentId" attribute
     */
    void setAgentId(java.lang.String agentId);
    
    /**
     * Sets (as xml) the "agentId" attribute
     */
    void xsetAgentId(org.apache.xmlbeans.XmlString agentId);
    
    /**
     * Unsets the "agentId" attribute
     */
    void unsetAgentId();
    
    /**
     * Gets the "agentName" attribute
     */
    java.lang.String getAgentName();
    
    /**
     * Gets (as xml) the "agentName" attribute
     */
    org.apache.xmlbeans.XmlString xgetAgentName();
    
    /**
     * True if has "agentName" attribute
     */
    boolean isSetAgentName();
    
    /**
     * Sets the "agentName" attribute
     */
    void setAgentName(java.lang.String agentName);
    
    /**
     * Sets (as xml) the "agentName" attribute
     */
    void xsetAgentName(org.apache.xmlbeans.XmlString agentName);
    
    /**
     * Unsets the "agentName" attribute
     */
    void unsetAgentName();
    
    /**
     * Gets the "agentCode" attribute
     */
    java.lang.String getAgentCode();
    
    /**
     * Gets (as xml) the "agentCode" attribute
     */
    org.apache.xmlbeans.XmlString xgetAgentCode();
    
    /**
     * True if has "agentCode" attribute
     */
    boolean isSetAgentCode();
    
    /**
     * Sets the "agentCode" attribute
     */
    void setAgentCode(java.lang.String agentCode);
    
    /**
     * Sets (as xml) the "agentCode" attribute
     */
    void xsetAgentCode(org.apache.xmlbeans.XmlString agentCode);
    
    /**
     * Unsets the "agentCode" attribute
     */
    void unsetAgentCode();
    
    /**
     * Gets the "agentCodeAgency" attribute
     */
    java.lang.String getAgentCodeAgency();
    
    /**
     * Gets (as xml) the "agentCodeAgency" attribute
     */
    com.talbero.argo.Agency xgetAgentCodeAgency();
    
    /**
     * True if has "agentCodeAgency" attribute
     */
    boolean isSetAgentCodeAgency();
    
    /**
     * Sets the "agentCodeAgency" attribute
     */
    void setAgentCodeAgency(java.lang.String agentCodeAgency);
    
    /**
     * Sets (as xml) the "agentCodeAgency" attribute
     */
    void xsetAgentCodeAgency(com.talbero.argo.Agency agentCodeAgency);
    
    /**
     * Unsets the "agentCodeAgency" attribute
     */
    void unsetAgentCodeAgency();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.talbero.argo.BookingAgent newInstance() {
          return (com.talbero.argo.BookingAgent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.BookingAgent newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.BookingAgent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.BookingAgent parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.BookingAgent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.BookingAgent parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.BookingAgent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.BookingAgent parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.BookingAgent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.BookingAgent parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.BookingAgent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.BookingAgent parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.BookingAgent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.BookingAgent parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.BookingAgent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.BookingAgent parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.BookingAgent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.BookingAgent parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.BookingAgent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.BookingAgent parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.BookingAgent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.BookingAgent parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.BookingAgent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.BookingAgent parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.BookingAgent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.BookingAgent parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.BookingAgent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.BookingAgent parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.BookingAgent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.BookingAgent parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.BookingAgent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.BookingAgent parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.BookingAgent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.BookingAgent parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.BookingAgent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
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
