package com.talbero.argo;


/**
 * An XML InvoiceCustomer(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public interface InvoiceCustomer extends org.apache.xmlbeans.XmlObject
{
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(InvoiceCustomer.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("invoicecustomer95a1type");
    
    /**
     * Gets the "customerId" attribute
     */
    java.lang.String getCustomerId();
    
    /**
     * Gets (as xml) the "customerId" attribute
     */
    org.apache.xmlbeans.XmlString xgetCustomerId();
    
    /**
     * True if has "customerId" attribute
     */
    boolean isSetCustomerId();
    
    /**
     * Sets the "customerId" attribute
     */
    void setCustomerId(java.lang.String customerId);
    
    /**
     * Sets (as xml) the "customerId" attribute
     */
    void xsetCustomerId(org.apache.xmlbeans.XmlString customerId);
    
    /**
     * Unsets the "customerId" attribute
     */
    void unsetCustomerId();
    
    /**
     * Gets the "customerName" attribute
     */
    java.lang.String getCustomerName();
    
    /**
     * Gets (as xml) the "customerName" attribute
     */
    org.apache.xmlbeans.XmlString xgetCustomerName();
    
    /**
     * True if has "customerName" attribute
     */
    boolean isSetCustomerName();
    
    /**
     * Sets the "customerName" attribute
     */
    void setCustomerName(java.lang.String customerName);
    
    /**
     * Sets (as xml) the "customerName" attribute
     */
    void xsetCustomerName(org.apache.xmlbeans.XmlString customerName);
    
    /**
     * Unsets the "customerName" attribute
     */
    void unsetCustomerName();
    
    /**
     * Gets the "customerRole" attribute
     */
    java.lang.String getCustomerRole();
    
    /**
     * Gets (as xml) the "customerRole" attribute
     */
    org.apache.xmlbeans.XmlString xgetCustomerRole();
    
    /**
     * True if has "customerRole" attribute
     */
    boolean isSetCustomerRole();
    
    /**
     * Sets the "customerRole" attribute
     */
    void setCustomerRole(java.lang.String customerRole);
    
    /**
     * Sets (as xml) the "customerRole" attribute
     */
    void xsetCustomerRole(org.apache.xmlbeans.XmlString customerRole);
    
    /**
     * Unsets the "customerRole" attribute
     */
    void unsetCustomerRole();
    
    /**
     * Gets the "customerBic" attribute
     */
    java.lang.String getCustomerBic();
    
    /**
     * Gets (as xml) the "customerBic" attribute
     */
    org.apache.xmlbeans.XmlString xgetCustomerBic();
    
    /**
     * True if has "customerBic" attribute
     */
    boolean isSetCustomerBic();
    
    /**
     * Sets the "customerBic" attribute
     */
    void setCustomerBic(java.lang.String customerBic);
    
    /**
     * Sets (as xml) the "customerBic" attribute
     */
    void xsetCustomerBic(org.apache.xmlbeans.XmlString customerBic);
    
    /**
     * Unsets the "customerBic" attribute
     */
    void unsetCustomerBic();
    
    /**
     * Gets the "customerCreditStatus" attribute
     */
    java.lang.String getCustomerCreditStatus();
    
    /**
     * Gets (as xml) the "customerCreditStatus" attribute
     */
    org.apache.xmlbeans.XmlString xgetCustomerCreditStatus();
    
    /**
     * True if has "customerCreditStatus" attribute
     */
    boolean isSetCustomerCreditStatus();
    
    /**
     * Sets the "customerCreditStatus" attribute
     */
    void setCustomerCreditStatus(java.lang.String customerCreditStatus);
    
    /**
     * Sets (as xml) the "customerCreditStatus" attribute
     */
    void xsetCustomerCreditStatus(org.apache.xmlbeans.XmlString customerCreditStatus);
    
    /**
     * Unsets the "customerCreditStatus" attribute
     */
    void unsetCustomerCreditStatus();
    
    /**
     * Gets the "customerDebitCode" attribute
     */
    java.lang.String getCustomerDebitCode();
    
    /**
     * Gets (as xml) the "customerDebitCode" attribute
     */
    org.apache.xmlbeans.XmlString xgetCustomerDebitCode();
    
    /**
     * True if has "customerDebitCode" attribute
     */
    boolean isSetCustomerDebitCode();
    
    /**
     * Sets the "customerDebitCode" attribute
     */
    void setCustomerDebitCode(java.lang.String customerDebitCode);
    
    /**
     * Sets (as xml) the "customerDebitCode" attribute
     */
    void xsetCustomerDebitCode(org.apache.xmlbeans.XmlString customerDebitCode);
    
    /**
     * Unsets the "customerDebitCode" attribute
     */
    void unsetCustomerDebitCode();
    
    /**
     * Gets the "customerNotes" attribute
     */
    java.lang.String getCustomerNotes();
    
    /**
     * Gets (as xml) the "customerNotes" attribute
     */
    org.apache.xmlbeans.XmlString xgetCustomerNotes();
    
    /**
     * True if has "customerNotes" attribute
     */
    boolean isSetCustomerNotes();
    
    /**
     * Sets the "customerNotes" attribute
     */
    void setCustomerNotes(java.lang.String customerNotes);
    
    /**
     * Sets (as xml) the "customerNotes" attribute
     */
    void xsetCustomerNotes(org.apache.xmlbeans.XmlString customerNotes);
    
    /**
     * Unsets the "customerNotes" attribute
     */
    void unsetCustomerNotes();
    
    /**
     * Gets the "customerScac" attribute
     */
    java.lang.String getCustomerScac();
    
    /**
     * Gets (as xml) the "customerScac" attribute
     */
    org.apache.xmlbeans.XmlString xgetCustomerScac();
    
    /**
     * True if has "customerScac" attribute
     */
    boolean isSetCustomerScac();
    
    /**
     * Sets the "customerScac" attribute
     */
    void setCustomerScac(java.lang.String customerScac);
    
    /**
     * Sets (as xml) the "customerScac" attribute
     */
    void xsetCustomerScac(org.apache.xmlbeans.XmlString customerScac);
    
    /**
     * Unsets the "customerScac" attribute
     */
    void unsetCustomerScac();
    
    /**
     * Gets the "customerTaxGroup" attribute
     */
    java.lang.String getCustomerTaxGroup();
    
    /**
     * Gets (as xml) the "customerTaxGroup" attribute
     */
    org.apache.xmlbeans.XmlString xgetCustomerTaxGroup();
    
    /**
     * True if has "customerTaxGroup" attribute
     */
    boolean isSetCustomerTaxGroup();
    
    /**
     * Sets the "customerTaxGroup" attribute
     */
    void setCustomerTaxGroup(java.lang.String customerTaxGroup);
    
    /**
     * Sets (as xml) the "customerTaxGroup" attribute
     */
    void xsetCustomerTaxGroup(org.apache.xmlbeans.XmlString customerTaxGroup);
    
    /**
     * Unsets the "customerTaxGroup" attribute
     */
    void unsetCustomerTaxGroup();
    
    /**
     * Gets the "customerTaxId" attribute
     */
    java.lang.String getCustomerTaxId();
    
    /**
     * Gets (as xml) the "customerTaxId" attribute
     */
    org.apache.xmlbeans.XmlString xgetCustomerTaxId();
    
    /**
     * True if has "customerTaxId" attribute
     */
    boolean isSetCustomerTaxId();
    
    /**
     * Sets the "customerTaxId" attribute
     */
    void setCustomerTaxId(java.lang.String customerTaxId);
    
    /**
     * Sets (as xml) the "customerTaxId" attribute
     */
    void xsetCustomerTaxId(org.apache.xmlbeans.XmlString customerTaxId);
    
    /**
     * Unsets the "customerTaxId" attribute
     */
    void unsetCustomerTaxId();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.talbero.argo.InvoiceCustomer newInstance() {
          return (com.talbero.argo.InvoiceCustomer) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.InvoiceCustomer newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.InvoiceCustomer) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.InvoiceCustomer parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.InvoiceCustomer) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.InvoiceCustomer parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.InvoiceCustomer) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.InvoiceCustomer parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.InvoiceCustomer) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.InvoiceCustomer parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.InvoiceCustomer) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.InvoiceCustomer parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.InvoiceCustomer) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.InvoiceCustomer parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.InvoiceCustomer) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.InvoiceCustomer parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.InvoiceCustomer) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.InvoiceCustomer parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.InvoiceCustomer) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.InvoiceCustomer parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.InvoiceCustomer) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.InvoiceCustomer parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.InvoiceCustomer) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.InvoiceCustomer parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.InvoiceCustomer) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.InvoiceCustomer parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.InvoiceCustomer) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.InvoiceCustomer parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.InvoiceCustomer) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.InvoiceCustomer parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.InvoiceCustomer) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.InvoiceCustomer parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.InvoiceCustomer) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.InvoiceCustomer parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.InvoiceCustomer) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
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
