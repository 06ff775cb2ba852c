package com.talbero.argo;


/**
 * An XML TruckingCompany(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public interface TruckingCompany extends com.talbero.argo.EdiDynamicFlexFields
{
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(TruckingCompany.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("truckingcompany2ad0type");
    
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
     * Gets the "truckingCompanyLines" element
     */
    com.talbero.argo.TruckingCompanyLine getTruckingCompanyLines();
    
    /**
     * True if has "truckingCompanyLines" element
     */
    boolean isSetTruckingCompanyLines();
    
    /**
     * Sets the "truckingCompanyLines" element
     */
    void setTruckingCompanyLines(com.talbero.argo.TruckingCompanyLine truckingCompanyLines);
    
    /**
     * Appends and returns a new empty "truckingCompanyLines" element
     */
    com.talbero.argo.TruckingCompanyLine addNewTruckingCompanyLines();
    
    /**
     * Unsets the "truckingCompanyLines" element
     */
    void unsetTruckingCompanyLines();
    
    /**
     * Gets the "truckingCompanyId" attribute
     */
    java.lang.String getTruckingCompanyId();
    
    /**
     * Gets (as xml) the "truckingCompanyId" attribute
     */
    org.apache.xmlbeans.XmlString xgetTruckingCompanyId();
    
    /**
     * True if has "truckingCompanyId" attribute
     */
    boolean isSetTruckingCompanyId();
    
    /**
     * Sets the "truckingCompanyId" attribute
     */
    void setTruckingCompanyId(java.lang.String truckingCompanyId);
    
    /**
     * Sets (as xml) the "truckingCompanyId" attribute
     */
    void xsetTruckingCompanyId(org.apache.xmlbeans.XmlString truckingCompanyId);
    
    /**
     * Unsets the "truckingCompanyId" attribute
     */
    void unsetTruckingCompanyId();
    
    /**
     * Gets the "truckingCompanyName" attribute
     */
    java.lang.String getTruckingCompanyName();
    
    /**
     * Gets (as xml) the "truckingCompanyName" attribute
     */
    org.apache.xmlbeans.XmlString xgetTruckingCompanyName();
    
    /**
     * True if has "truckingCompanyName" attribute
     */
    boolean isSetTruckingCompanyName();
    
    /**
     * Sets the "truckingCompanyName" attribute
     */
    void setTruckingCompanyName(java.lang.String truckingCompanyName);
    
    /**
     * Sets (as xml) the "truckingCompanyName" attribute
     */
    void xsetTruckingCompanyName(org.apache.xmlbeans.XmlString truckingCompanyName);
    
    /**
     * Unsets the "truckingCompanyName" attribute
     */
    void unsetTruckingCompanyName();
    
    /**
     * Gets the "truckingCompanyCode" attribute
     */
    java.lang.String getTruckingCompanyCode();
    
    /**
     * Gets (as xml) the "truckingCompanyCode" attribute
     */
    org.apache.xmlbeans.XmlString xgetTruckingCompanyCode();
    
    /**
     * True if has "truckingCompanyCode" attribute
     */
    boolean isSetTruckingCompanyCode();
    
    /**
     * Sets the "truckingCompanyCode" attribute
     */
    void setTruckingCompanyCode(java.lang.String truckingCompanyCode);
    
    /**
     * Sets (as xml) the "truckingCompanyCode" attribute
     */
    void xsetTruckingCompanyCode(org.apache.xmlbeans.XmlString truckingCompanyCode);
    
    /**
     * Unsets the "truckingCompanyCode" attribute
     */
    void unsetTruckingCompanyCode();
    
    /**
     * Gets the "truckingCompanyCodeAgency" attribute
     */
    java.lang.String getTruckingCompanyCodeAgency();
    
    /**
     * Gets (as xml) the "truckingCompanyCodeAgency" attribute
     */
    com.talbero.argo.Agency xgetTruckingCompanyCodeAgency();
    
    /**
     * True if has "truckingCompanyCodeAgency" attribute
     */
    boolean isSetTruckingCompanyCodeAgency();
    
    /**
     * Sets the "truckingCompanyCodeAgency" attribute
     */
    void setTruckingCompanyCodeAgency(java.lang.String truckingCompanyCodeAgency);
    
    /**
     * Sets (as xml) the "truckingCompanyCodeAgency" attribute
     */
    void xsetTruckingCompanyCodeAgency(com.talbero.argo.Agency truckingCompanyCodeAgency);
    
    /**
     * Unsets the "truckingCompanyCodeAgency" attribute
     */
    void unsetTruckingCompanyCodeAgency();
    
    /**
     * Gets the "truckingCompanyRefId" attribute
     */
    java.lang.String getTruckingCompanyRefId();
    
    /**
     * Gets (as xml) the "truckingCompanyRefId" attribute
     */
    org.apache.xmlbeans.XmlString xgetTruckingCompanyRefId();
    
    /**
     * True if has "truckingCompanyRefId" attribute
     */
    boolean isSetTruckingCompanyRefId();
    
    /**
     * Sets the "truckingCompanyRefId" attribute
     */
    void setTruckingCompanyRefId(java.lang.String truckingCompanyRefId);
    
    /**
     * Sets (as xml) the "truckingCompanyRefId" attribute
     */
    void xsetTruckingCompanyRefId(org.apache.xmlbeans.XmlString truckingCompanyRefId);
    
    /**
     * Unsets the "truckingCompanyRefId" attribute
     */
    void unsetTruckingCompanyRefId();
    
    /**
     * Gets the "truckingCompanyNotes" attribute
     */
    java.lang.String getTruckingCompanyNotes();
    
    /**
     * Gets (as xml) the "truckingCompanyNotes" attribute
     */
    org.apache.xmlbeans.XmlString xgetTruckingCompanyNotes();
    
    /**
     * True if has "truckingCompanyNotes" attribute
     */
    boolean isSetTruckingCompanyNotes();
    
    /**
     * Sets the "truckingCompanyNotes" attribute
     */
    void setTruckingCompanyNotes(java.lang.String truckingCompanyNotes);
    
    /**
     * Sets (as xml) the "truckingCompanyNotes" attribute
     */
    void xsetTruckingCompanyNotes(org.apache.xmlbeans.XmlString truckingCompanyNotes);
    
    /**
     * Unsets the "truckingCompanyNotes" attribute
     */
    void unsetTruckingCompanyNotes();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.talbero.argo.TruckingCompany newInstance() {
          return (com.talbero.argo.TruckingCompany) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.TruckingCompany newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.TruckingCompany) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.TruckingCompany parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.TruckingCompany) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.TruckingCompany parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.TruckingCompany) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.TruckingCompany parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.TruckingCompany) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.TruckingCompany parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.TruckingCompany) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.TruckingCompany parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.TruckingCompany) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.TruckingCompany parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.TruckingCompany) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.TruckingCompany parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.TruckingCompany) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.TruckingCompany parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.TruckingCompany) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.TruckingCompany parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.TruckingCompany) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.TruckingCompany parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.TruckingCompany) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.TruckingCompany parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.TruckingCompany) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.TruckingCompany parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.TruckingCompany) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.TruckingCompany parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.TruckingCompany) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.TruckingCompany parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.TruckingCompany) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.TruckingCompany parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.TruckingCompany) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.TruckingCompany parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.TruckingCompany) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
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
