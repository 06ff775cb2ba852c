package com.talbero.argo;


/**
 * An XML InvoiceAddress(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public interface InvoiceAddress extends org.apache.xmlbeans.XmlObject
{
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(InvoiceAddress.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("invoiceaddress7aeftype");
    
    /**
     * Gets the "contactName" attribute
     */
    java.lang.String getContactName();
    
    /**
     * Gets (as xml) the "contactName" attribute
     */
    org.apache.xmlbeans.XmlString xgetContactName();
    
    /**
     * True if has "contactName" attribute
     */
    boolean isSetContactName();
    
    /**
     * Sets the "contactName" attribute
     */
    void setContactName(java.lang.String contactName);
    
    /**
     * Sets (as xml) the "contactName" attribute
     */
    void xsetContactName(org.apache.xmlbeans.XmlString contactName);
    
    /**
     * Unsets the "contactName" attribute
     */
    void unsetContactName();
    
    /**
     * Gets the "addressLine1" attribute
     */
    java.lang.String getAddressLine1();
    
    /**
     * Gets (as xml) the "addressLine1" attribute
     */
    org.apache.xmlbeans.XmlString xgetAddressLine1();
    
    /**
     * True if has "addressLine1" attribute
     */
    boolean isSetAddressLine1();
    
    /**
     * Sets the "addressLine1" attribute
     */
    void setAddressLine1(java.lang.String addressLine1);
    
    /**
     * Sets (as xml) the "addressLine1" attribute
     */
    void xsetAddressLine1(org.apache.xmlbeans.XmlString addressLine1);
    
    /**
     * Unsets the "addressLine1" attribute
     */
    void unsetAddressLine1();
    
    /**
     * Gets the "addressLine2" attribute
     */
    java.lang.String getAddressLine2();
    
    /**
     * Gets (as xml) the "addressLine2" attribute
     */
    org.apache.xmlbeans.XmlString xgetAddressLine2();
    
    /**
     * True if has "addressLine2" attribute
     */
    boolean isSetAddressLine2();
    
    /**
     * Sets the "addressLine2" attribute
     */
    void setAddressLine2(java.lang.String addressLine2);
    
    /**
     * Sets (as xml) the "addressLine2" attribute
     */
    void xsetAddressLine2(org.apache.xmlbeans.XmlString addressLine2);
    
    /**
     * Unsets the "addressLine2" attribute
     */
    void unsetAddressLine2();
    
    /**
     * Gets the "addressLine3" attribute
     */
    java.lang.String getAddressLine3();
    
    /**
     * Gets (as xml) the "addressLine3" attribute
     */
    org.apache.xmlbeans.XmlString xgetAddressLine3();
    
    /**
     * True if has "addressLine3" attribute
     */
    boolean isSetAddressLine3();
    
    /**
     * Sets the "addressLine3" attribute
     */
    void setAddressLine3(java.lang.String addressLine3);
    
    /**
     * Sets (as xml) the "addressLine3" attribute
     */
    void xsetAddressLine3(org.apache.xmlbeans.XmlString addressLine3);
    
    /**
     * Unsets the "addressLine3" attribute
     */
    void unsetAddressLine3();
    
    /**
     * Gets the "city" attribute
     */
    java.lang.String getCity();
    
    /**
     * Gets (as xml) the "city" attribute
     */
    org.apache.xmlbeans.XmlString xgetCity();
    
    /**
     * True if has "city" attribute
     */
    boolean isSetCity();
    
    /**
     * Sets the "city" attribute
     */
    void setCity(java.lang.String city);
    
    /**
     * Sets (as xml) the "city" attribute
     */
    void xsetCity(org.apache.xmlbeans.XmlString city);
    
    /**
     * Unsets the "city" attribute
     */
    void unsetCity();
    
    /**
     * Gets the "mailCode" attribute
     */
    java.lang.String getMailCode();
    
    /**
     * Gets (as xml) the "mailCode" attribute
     */
    org.apache.xmlbeans.XmlString xgetMailCode();
    
    /**
     * True if has "mailCode" attribute
     */
    boolean isSetMailCode();
    
    /**
     * Sets the "mailCode" attribute
     */
    void setMailCode(java.lang.String mailCode);
    
    /**
     * Sets (as xml) the "mailCode" attribute
     */
    void xsetMailCode(org.apache.xmlbeans.XmlString mailCode);
    
    /**
     * Unsets the "mailCode" attribute
     */
    void unsetMailCode();
    
    /**
     * Gets the "country" attribute
     */
    java.lang.String getCountry();
    
    /**
     * Gets (as xml) the "country" attribute
     */
    org.apache.xmlbeans.XmlString xgetCountry();
    
    /**
     * True if has "country" attribute
     */
    boolean isSetCountry();
    
    /**
     * Sets the "country" attribute
     */
    void setCountry(java.lang.String country);
    
    /**
     * Sets (as xml) the "country" attribute
     */
    void xsetCountry(org.apache.xmlbeans.XmlString country);
    
    /**
     * Unsets the "country" attribute
     */
    void unsetCountry();
    
    /**
     * Gets the "state" attribute
     */
    java.lang.String getState();
    
    /**
     * Gets (as xml) the "state" attribute
     */
    org.apache.xmlbeans.XmlString xgetState();
    
    /**
     * True if has "state" attribute
     */
    boolean isSetState();
    
    /**
     * Sets the "state" attribute
     */
    void setState(java.lang.String state);
    
    /**
     * Sets (as xml) the "state" attribute
     */
    void xsetState(org.apache.xmlbeans.XmlString state);
    
    /**
     * Unsets the "state" attribute
     */
    void unsetState();
    
    /**
     * Gets the "telephone" attribute
     */
    java.lang.String getTelephone();
    
    /**
     * Gets (as xml) the "telephone" attribute
     */
    org.apache.xmlbeans.XmlString xgetTelephone();
    
    /**
     * True if has "telephone" attribute
     */
    boolean isSetTelephone();
    
    /**
     * Sets the "telephone" attribute
     */
    void setTelephone(java.lang.String telephone);
    
    /**
     * Sets (as xml) the "telephone" attribute
     */
    void xsetTelephone(org.apache.xmlbeans.XmlString telephone);
    
    /**
     * Unsets the "telephone" attribute
     */
    void unsetTelephone();
    
    /**
     * Gets the "fax" attribute
     */
    java.lang.String getFax();
    
    /**
     * Gets (as xml) the "fax" attribute
     */
    org.apache.xmlbeans.XmlString xgetFax();
    
    /**
     * True if has "fax" attribute
     */
    boolean isSetFax();
    
    /**
     * Sets the "fax" attribute
     */
    void setFax(java.lang.String fax);
    
    /**
     * Sets (as xml) the "fax" attribute
     */
    void xsetFax(org.apache.xmlbeans.XmlString fax);
    
    /**
     * Unsets the "fax" attribute
     */
    void unsetFax();
    
    /**
     * Gets the "sms" attribute
     */
    java.lang.String getSms();
    
    /**
     * Gets (as xml) the "sms" attribute
     */
    org.apache.xmlbeans.XmlString xgetSms();
    
    /**
     * True if has "sms" attribute
     */
    boolean isSetSms();
    
    /**
     * Sets the "sms" attribute
     */
    void setSms(java.lang.String sms);
    
    /**
     * Sets (as xml) the "sms" attribute
     */
    void xsetSms(org.apache.xmlbeans.XmlString sms);
    
    /**
     * Unsets the "sms" attribute
     */
    void unsetSms();
    
    /**
     * Gets the "webSiteURL" attribute
     */
    java.lang.String getWebSiteURL();
    
    /**
     * Gets (as xml) the "webSiteURL" attribute
     */
    org.apache.xmlbeans.XmlString xgetWebSiteURL();
    
    /**
     * True if has "webSiteURL" attribute
     */
    boolean isSetWebSiteURL();
    
    /**
     * Sets the "webSiteURL" attribute
     */
    void setWebSiteURL(java.lang.String webSiteURL);
    
    /**
     * Sets (as xml) the "webSiteURL" attribute
     */
    void xsetWebSiteURL(org.apache.xmlbeans.XmlString webSiteURL);
    
    /**
     * Unsets the "webSiteURL" attribute
     */
    void unsetWebSiteURL();
    
    /**
     * Gets the "emailAddress" attribute
     */
    java.lang.String getEmailAddress();
    
    /**
     * Gets (as xml) the "emailAddress" attribute
     */
    org.apache.xmlbeans.XmlString xgetEmailAddress();
    
    /**
     * True if has "emailAddress" attribute
     */
    boolean isSetEmailAddress();
    
    /**
     * Sets the "emailAddress" attribute
     */
    void setEmailAddress(java.lang.String emailAddress);
    
    /**
     * Sets (as xml) the "emailAddress" attribute
     */
    void xsetEmailAddress(org.apache.xmlbeans.XmlString emailAddress);
    
    /**
     * Unsets the "emailAddress" attribute
     */
    void unsetEmailAddress();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.talbero.argo.InvoiceAddress newInstance() {
          return (com.talbero.argo.InvoiceAddress) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.InvoiceAddress newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.InvoiceAddress) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.InvoiceAddress parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.InvoiceAddress) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.InvoiceAddress parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.InvoiceAddress) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.InvoiceAddress parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.InvoiceAddress) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.InvoiceAddress parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.InvoiceAddress) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.InvoiceAddress parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.InvoiceAddress) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.InvoiceAddress parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.InvoiceAddress) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.InvoiceAddress parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.InvoiceAddress) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.InvoiceAddress parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.InvoiceAddress) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.InvoiceAddress parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.InvoiceAddress) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.InvoiceAddress parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.InvoiceAddress) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.InvoiceAddress parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.InvoiceAddress) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.InvoiceAddress parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.InvoiceAddress) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.InvoiceAddress parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.InvoiceAddress) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.InvoiceAddress parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.InvoiceAddress) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.InvoiceAddress parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.InvoiceAddress) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.InvoiceAddress parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.InvoiceAddress) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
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
