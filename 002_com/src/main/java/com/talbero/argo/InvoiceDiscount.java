package com.talbero.argo;


/**
 * An XML InvoiceDiscount(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public interface InvoiceDiscount extends org.apache.xmlbeans.XmlObject
{
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(InvoiceDiscount.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("invoicediscount6884type");
    
    /**
     * Gets the "discountId" attribute
     */
    java.lang.String getDiscountId();
    
    /**
     * Gets (as xml) the "discountId" attribute
     */
    org.apache.xmlbeans.XmlString xgetDiscountId();
    
    /**
     * True if has "discountId" attribute
     */
    boolean isSetDiscountId();
    
    /**
     * Sets the "discountId" attribute
     */
    void setDiscountId(java.lang.String discountId);
    
    /**
     * Sets (as xml) the "discountId" attribute
     */
    void xsetDiscountId(org.apache.xmlbeans.XmlString discountId);
    
    /**
     * Unsets the "discountId" attribute
     */
    void unsetDiscountId();
    
    /**
     * Gets the "discountDesc" attribute
     */
    java.lang.String getDiscountDesc();
    
    /**
     * Gets (as xml) the "discountDesc" attribute
     */
    org.apache.xmlbeans.XmlString xgetDiscountDesc();
    
    /**
     * True if has "discountDesc" attribute
     */
    boolean isSetDiscountDesc();
    
    /**
     * Sets the "discountDesc" attribute
     */
    void setDiscountDesc(java.lang.String discountDesc);
    
    /**
     * Sets (as xml) the "discountDesc" attribute
     */
    void xsetDiscountDesc(org.apache.xmlbeans.XmlString discountDesc);
    
    /**
     * Unsets the "discountDesc" attribute
     */
    void unsetDiscountDesc();
    
    /**
     * Gets the "discountGlCode" attribute
     */
    java.lang.String getDiscountGlCode();
    
    /**
     * Gets (as xml) the "discountGlCode" attribute
     */
    org.apache.xmlbeans.XmlString xgetDiscountGlCode();
    
    /**
     * True if has "discountGlCode" attribute
     */
    boolean isSetDiscountGlCode();
    
    /**
     * Sets the "discountGlCode" attribute
     */
    void setDiscountGlCode(java.lang.String discountGlCode);
    
    /**
     * Sets (as xml) the "discountGlCode" attribute
     */
    void xsetDiscountGlCode(org.apache.xmlbeans.XmlString discountGlCode);
    
    /**
     * Unsets the "discountGlCode" attribute
     */
    void unsetDiscountGlCode();
    
    /**
     * Gets the "complexId" attribute
     */
    java.lang.String getComplexId();
    
    /**
     * Gets (as xml) the "complexId" attribute
     */
    org.apache.xmlbeans.XmlString xgetComplexId();
    
    /**
     * True if has "complexId" attribute
     */
    boolean isSetComplexId();
    
    /**
     * Sets the "complexId" attribute
     */
    void setComplexId(java.lang.String complexId);
    
    /**
     * Sets (as xml) the "complexId" attribute
     */
    void xsetComplexId(org.apache.xmlbeans.XmlString complexId);
    
    /**
     * Unsets the "complexId" attribute
     */
    void unsetComplexId();
    
    /**
     * Gets the "facilityId" attribute
     */
    java.lang.String getFacilityId();
    
    /**
     * Gets (as xml) the "facilityId" attribute
     */
    org.apache.xmlbeans.XmlString xgetFacilityId();
    
    /**
     * True if has "facilityId" attribute
     */
    boolean isSetFacilityId();
    
    /**
     * Sets the "facilityId" attribute
     */
    void setFacilityId(java.lang.String facilityId);
    
    /**
     * Sets (as xml) the "facilityId" attribute
     */
    void xsetFacilityId(org.apache.xmlbeans.XmlString facilityId);
    
    /**
     * Unsets the "facilityId" attribute
     */
    void unsetFacilityId();
    
    /**
     * Gets the "discountCustomer" attribute
     */
    java.lang.String getDiscountCustomer();
    
    /**
     * Gets (as xml) the "discountCustomer" attribute
     */
    org.apache.xmlbeans.XmlString xgetDiscountCustomer();
    
    /**
     * True if has "discountCustomer" attribute
     */
    boolean isSetDiscountCustomer();
    
    /**
     * Sets the "discountCustomer" attribute
     */
    void setDiscountCustomer(java.lang.String discountCustomer);
    
    /**
     * Sets (as xml) the "discountCustomer" attribute
     */
    void xsetDiscountCustomer(org.apache.xmlbeans.XmlString discountCustomer);
    
    /**
     * Unsets the "discountCustomer" attribute
     */
    void unsetDiscountCustomer();
    
    /**
     * Gets the "percentage" attribute
     */
    double getPercentage();
    
    /**
     * Gets (as xml) the "percentage" attribute
     */
    org.apache.xmlbeans.XmlDouble xgetPercentage();
    
    /**
     * True if has "percentage" attribute
     */
    boolean isSetPercentage();
    
    /**
     * Sets the "percentage" attribute
     */
    void setPercentage(double percentage);
    
    /**
     * Sets (as xml) the "percentage" attribute
     */
    void xsetPercentage(org.apache.xmlbeans.XmlDouble percentage);
    
    /**
     * Unsets the "percentage" attribute
     */
    void unsetPercentage();
    
    /**
     * Gets the "amount" attribute
     */
    double getAmount();
    
    /**
     * Gets (as xml) the "amount" attribute
     */
    org.apache.xmlbeans.XmlDouble xgetAmount();
    
    /**
     * True if has "amount" attribute
     */
    boolean isSetAmount();
    
    /**
     * Sets the "amount" attribute
     */
    void setAmount(double amount);
    
    /**
     * Sets (as xml) the "amount" attribute
     */
    void xsetAmount(org.apache.xmlbeans.XmlDouble amount);
    
    /**
     * Unsets the "amount" attribute
     */
    void unsetAmount();
    
    /**
     * Gets the "notes" attribute
     */
    java.lang.String getNotes();
    
    /**
     * Gets (as xml) the "notes" attribute
     */
    org.apache.xmlbeans.XmlString xgetNotes();
    
    /**
     * True if has "notes" attribute
     */
    boolean isSetNotes();
    
    /**
     * Sets the "notes" attribute
     */
    void setNotes(java.lang.String notes);
    
    /**
     * Sets (as xml) the "notes" attribute
     */
    void xsetNotes(org.apache.xmlbeans.XmlString notes);
    
    /**
     * Unsets the "notes" attribute
     */
    void unsetNotes();
    
    /**
     * Gets the "discountAmount" attribute
     */
    double getDiscountAmount();
    
    /**
     * Gets (as xml) the "discountAmount" attribute
     */
    org.apache.xmlbeans.XmlDouble xgetDiscountAmount();
    
    /**
     * True if has "discountAmount" attribute
     */
    boolean isSetDiscountAmount();
    
    /**
     * Sets the "discountAmount" attribute
     */
    void setDiscountAmount(double discountAmount);
    
    /**
     * Sets (as xml) the "discountAmount" attribute
     */
    void xsetDiscountAmount(org.apache.xmlbeans.XmlDouble discountAmount);
    
    /**
     * Unsets the "discountAmount" attribute
     */
    void unsetDiscountAmount();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.talbero.argo.InvoiceDiscount newInstance() {
          return (com.talbero.argo.InvoiceDiscount) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.InvoiceDiscount newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.InvoiceDiscount) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.InvoiceDiscount parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.InvoiceDiscount) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.InvoiceDiscount parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.InvoiceDiscount) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.InvoiceDiscount parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.InvoiceDiscount) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.InvoiceDiscount parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.InvoiceDiscount) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.InvoiceDiscount parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.InvoiceDiscount) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.InvoiceDiscount parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.InvoiceDiscount) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.InvoiceDiscount parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.InvoiceDiscount) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.InvoiceDiscount parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.InvoiceDiscount) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.InvoiceDiscount parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.InvoiceDiscount) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.InvoiceDiscount parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.InvoiceDiscount) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.InvoiceDiscount parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.InvoiceDiscount) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.InvoiceDiscount parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.InvoiceDiscount) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.InvoiceDiscount parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.InvoiceDiscount) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.InvoiceDiscount parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.InvoiceDiscount) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.InvoiceDiscount parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.InvoiceDiscount) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.InvoiceDiscount parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.InvoiceDiscount) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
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
