package com.talbero.argo;


/**
 * An XML PaymentFlexFields(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public interface PaymentFlexFields extends org.apache.xmlbeans.XmlObject
{
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(PaymentFlexFields.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("paymentflexfields36eetype");
    
    /**
     * Gets the "payFlexString01" attribute
     */
    java.lang.String getPayFlexString01();
    
    /**
     * Gets (as xml) the "payFlexString01" attribute
     */
    org.apache.xmlbeans.XmlString xgetPayFlexString01();
    
    /**
     * True if has "payFlexString01" attribute
     */
    boolean isSetPayFlexString01();
    
    /**
     * Sets the "payFlexString01" attribute
     */
    void setPayFlexString01(java.lang.String payFlexString01);
    
    /**
     * Sets (as xml) the "payFlexString01" attribute
     */
    void xsetPayFlexString01(org.apache.xmlbeans.XmlString payFlexString01);
    
    /**
     * Unsets the "payFlexString01" attribute
     */
    void unsetPayFlexString01();
    
    /**
     * Gets the "payFlexString02" attribute
     */
    java.lang.String getPayFlexString02();
    
    /**
     * Gets (as xml) the "payFlexString02" attribute
     */
    org.apache.xmlbeans.XmlString xgetPayFlexString02();
    
    /**
     * True if has "payFlexString02" attribute
     */
    boolean isSetPayFlexString02();
    
    /**
     * Sets the "payFlexString02" attribute
     */
    void setPayFlexString02(java.lang.String payFlexString02);
    
    /**
     * Sets (as xml) the "payFlexString02" attribute
     */
    void xsetPayFlexString02(org.apache.xmlbeans.XmlString payFlexString02);
    
    /**
     * Unsets the "payFlexString02" attribute
     */
    void unsetPayFlexString02();
    
    /**
     * Gets the "payFlexString03" attribute
     */
    java.lang.String getPayFlexString03();
    
    /**
     * Gets (as xml) the "payFlexString03" attribute
     */
    org.apache.xmlbeans.XmlString xgetPayFlexString03();
    
    /**
     * True if has "payFlexString03" attribute
     */
    boolean isSetPayFlexString03();
    
    /**
     * Sets the "payFlexString03" attribute
     */
    void setPayFlexString03(java.lang.String payFlexString03);
    
    /**
     * Sets (as xml) the "payFlexString03" attribute
     */
    void xsetPayFlexString03(org.apache.xmlbeans.XmlString payFlexString03);
    
    /**
     * Unsets the "payFlexString03" attribute
     */
    void unsetPayFlexString03();
    
    /**
     * Gets the "payFlexString04" attribute
     */
    java.lang.String getPayFlexString04();
    
    /**
     * Gets (as xml) the "payFlexString04" attribute
     */
    org.apache.xmlbeans.XmlString xgetPayFlexString04();
    
    /**
     * True if has "payFlexString04" attribute
     */
    boolean isSetPayFlexString04();
    
    /**
     * Sets the "payFlexString04" attribute
     */
    void setPayFlexString04(java.lang.String payFlexString04);
    
    /**
     * Sets (as xml) the "payFlexString04" attribute
     */
    void xsetPayFlexString04(org.apache.xmlbeans.XmlString payFlexString04);
    
    /**
     * Unsets the "payFlexString04" attribute
     */
    void unsetPayFlexString04();
    
    /**
     * Gets the "payFlexString05" attribute
     */
    java.lang.String getPayFlexString05();
    
    /**
     * Gets (as xml) the "payFlexString05" attribute
     */
    org.apache.xmlbeans.XmlString xgetPayFlexString05();
    
    /**
     * True if has "payFlexString05" attribute
     */
    boolean isSetPayFlexString05();
    
    /**
     * Sets the "payFlexString05" attribute
     */
    void setPayFlexString05(java.lang.String payFlexString05);
    
    /**
     * Sets (as xml) the "payFlexString05" attribute
     */
    void xsetPayFlexString05(org.apache.xmlbeans.XmlString payFlexString05);
    
    /**
     * Unsets the "payFlexString05" attribute
     */
    void unsetPayFlexString05();
    
    /**
     * Gets the "payFlexDate01" attribute
     */
    java.util.Calendar getPayFlexDate01();
    
    /**
     * Gets (as xml) the "payFlexDate01" attribute
     */
    org.apache.xmlbeans.XmlDateTime xgetPayFlexDate01();
    
    /**
     * True if has "payFlexDate01" attribute
     */
    boolean isSetPayFlexDate01();
    
    /**
     * Sets the "payFlexDate01" attribute
     */
    void setPayFlexDate01(java.util.Calendar payFlexDate01);
    
    /**
     * Sets (as xml) the "payFlexDate01" attribute
     */
    void xsetPayFlexDate01(org.apache.xmlbeans.XmlDateTime payFlexDate01);
    
    /**
     * Unsets the "payFlexDate01" attribute
     */
    void unsetPayFlexDate01();
    
    /**
     * Gets the "payFlexDate02" attribute
     */
    java.util.Calendar getPayFlexDate02();
    
    /**
     * Gets (as xml) the "payFlexDate02" attribute
     */
    org.apache.xmlbeans.XmlDateTime xgetPayFlexDate02();
    
    /**
     * True if has "payFlexDate02" attribute
     */
    boolean isSetPayFlexDate02();
    
    /**
     * Sets the "payFlexDate02" attribute
     */
    void setPayFlexDate02(java.util.Calendar payFlexDate02);
    
    /**
     * Sets (as xml) the "payFlexDate02" attribute
     */
    void xsetPayFlexDate02(org.apache.xmlbeans.XmlDateTime payFlexDate02);
    
    /**
     * Unsets the "payFlexDate02" attribute
     */
    void unsetPayFlexDate02();
    
    /**
     * Gets the "payFlexDate03" attribute
     */
    java.util.Calendar getPayFlexDate03();
    
    /**
     * Gets (as xml) the "payFlexDate03" attribute
     */
    org.apache.xmlbeans.XmlDateTime xgetPayFlexDate03();
    
    /**
     * True if has "payFlexDate03" attribute
     */
    boolean isSetPayFlexDate03();
    
    /**
     * Sets the "payFlexDate03" attribute
     */
    void setPayFlexDate03(java.util.Calendar payFlexDate03);
    
    /**
     * Sets (as xml) the "payFlexDate03" attribute
     */
    void xsetPayFlexDate03(org.apache.xmlbeans.XmlDateTime payFlexDate03);
    
    /**
     * Unsets the "payFlexDate03" attribute
     */
    void unsetPayFlexDate03();
    
    /**
     * Gets the "payFlexDate04" attribute
     */
    java.util.Calendar getPayFlexDate04();
    
    /**
     * Gets (as xml) the "payFlexDate04" attribute
     */
    org.apache.xmlbeans.XmlDateTime xgetPayFlexDate04();
    
    /**
     * True if has "payFlexDate04" attribute
     */
    boolean isSetPayFlexDate04();
    
    /**
     * Sets the "payFlexDate04" attribute
     */
    void setPayFlexDate04(java.util.Calendar payFlexDate04);
    
    /**
     * Sets (as xml) the "payFlexDate04" attribute
     */
    void xsetPayFlexDate04(org.apache.xmlbeans.XmlDateTime payFlexDate04);
    
    /**
     * Unsets the "payFlexDate04" attribute
     */
    void unsetPayFlexDate04();
    
    /**
     * Gets the "payFlexDate05" attribute
     */
    java.util.Calendar getPayFlexDate05();
    
    /**
     * Gets (as xml) the "payFlexDate05" attribute
     */
    org.apache.xmlbeans.XmlDateTime xgetPayFlexDate05();
    
    /**
     * True if has "payFlexDate05" attribute
     */
    boolean isSetPayFlexDate05();
    
    /**
     * Sets the "payFlexDate05" attribute
     */
    void setPayFlexDate05(java.util.Calendar payFlexDate05);
    
    /**
     * Sets (as xml) the "payFlexDate05" attribute
     */
    void xsetPayFlexDate05(org.apache.xmlbeans.XmlDateTime payFlexDate05);
    
    /**
     * Unsets the "payFlexDate05" attribute
     */
    void unsetPayFlexDate05();
    
    /**
     * Gets the "payFlexLong01" attribute
     */
    long getPayFlexLong01();
    
    /**
     * Gets (as xml) the "payFlexLong01" attribute
     */
    org.apache.xmlbeans.XmlLong xgetPayFlexLong01();
    
    /**
     * True if has "payFlexLong01" attribute
     */
    boolean isSetPayFlexLong01();
    
    /**
     * Sets the "payFlexLong01" attribute
     */
    void setPayFlexLong01(long payFlexLong01);
    
    /**
     * Sets (as xml) the "payFlexLong01" attribute
     */
    void xsetPayFlexLong01(org.apache.xmlbeans.XmlLong payFlexLong01);
    
    /**
     * Unsets the "payFlexLong01" attribute
     */
    void unsetPayFlexLong01();
    
    /**
     * Gets the "payFlexLong02" attribute
     */
    long getPayFlexLong02();
    
    /**
     * Gets (as xml) the "payFlexLong02" attribute
     */
    org.apache.xmlbeans.XmlLong xgetPayFlexLong02();
    
    /**
     * True if has "payFlexLong02" attribute
     */
    boolean isSetPayFlexLong02();
    
    /**
     * Sets the "payFlexLong02" attribute
     */
    void setPayFlexLong02(long payFlexLong02);
    
    /**
     * Sets (as xml) the "payFlexLong02" attribute
     */
    void xsetPayFlexLong02(org.apache.xmlbeans.XmlLong payFlexLong02);
    
    /**
     * Unsets the "payFlexLong02" attribute
     */
    void unsetPayFlexLong02();
    
    /**
     * Gets the "payFlexLong03" attribute
     */
    long getPayFlexLong03();
    
    /**
     * Gets (as xml) the "payFlexLong03" attribute
     */
    org.apache.xmlbeans.XmlLong xgetPayFlexLong03();
    
    /**
     * True if has "payFlexLong03" attribute
     */
    boolean isSetPayFlexLong03();
    
    /**
     * Sets the "payFlexLong03" attribute
     */
    void setPayFlexLong03(long payFlexLong03);
    
    /**
     * Sets (as xml) the "payFlexLong03" attribute
     */
    void xsetPayFlexLong03(org.apache.xmlbeans.XmlLong payFlexLong03);
    
    /**
     * Unsets the "payFlexLong03" attribute
     */
    void unsetPayFlexLong03();
    
    /**
     * Gets the "payFlexLong04" attribute
     */
    long getPayFlexLong04();
    
    /**
     * Gets (as xml) the "payFlexLong04" attribute
     */
    org.apache.xmlbeans.XmlLong xgetPayFlexLong04();
    
    /**
     * True if has "payFlexLong04" attribute
     */
    boolean isSetPayFlexLong04();
    
    /**
     * Sets the "payFlexLong04" attribute
     */
    void setPayFlexLong04(long payFlexLong04);
    
    /**
     * Sets (as xml) the "payFlexLong04" attribute
     */
    void xsetPayFlexLong04(org.apache.xmlbeans.XmlLong payFlexLong04);
    
    /**
     * Unsets the "payFlexLong04" attribute
     */
    void unsetPayFlexLong04();
    
    /**
     * Gets the "payFlexLong05" attribute
     */
    long getPayFlexLong05();
    
    /**
     * Gets (as xml) the "payFlexLong05" attribute
     */
    org.apache.xmlbeans.XmlLong xgetPayFlexLong05();
    
    /**
     * True if has "payFlexLong05" attribute
     */
    boolean isSetPayFlexLong05();
    
    /**
     * Sets the "payFlexLong05" attribute
     */
    void setPayFlexLong05(long payFlexLong05);
    
    /**
     * Sets (as xml) the "payFlexLong05" attribute
     */
    void xsetPayFlexLong05(org.apache.xmlbeans.XmlLong payFlexLong05);
    
    /**
     * Unsets the "payFlexLong05" attribute
     */
    void unsetPayFlexLong05();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.talbero.argo.PaymentFlexFields newInstance() {
          return (com.talbero.argo.PaymentFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.PaymentFlexFields newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.PaymentFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.PaymentFlexFields parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.PaymentFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.PaymentFlexFields parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.PaymentFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.PaymentFlexFields parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.PaymentFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.PaymentFlexFields parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.PaymentFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.PaymentFlexFields parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.PaymentFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.PaymentFlexFields parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.PaymentFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.PaymentFlexFields parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.PaymentFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.PaymentFlexFields parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.PaymentFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.PaymentFlexFields parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.PaymentFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.PaymentFlexFields parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.PaymentFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.PaymentFlexFields parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.PaymentFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.PaymentFlexFields parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.PaymentFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.PaymentFlexFields parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.PaymentFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.PaymentFlexFields parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.PaymentFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.PaymentFlexFields parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.PaymentFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.PaymentFlexFields parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.PaymentFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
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
