package com.talbero.argo;


/**
 * An XML PaymentItemFlexFields(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public interface PaymentItemFlexFields extends org.apache.xmlbeans.XmlObject
{
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(PaymentItemFlexFields.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("paymentitemflexfields1161type");
    
    /**
     * Gets the "payitmFlexString01" attribute
     */
    java.lang.String getPayitmFlexString01();
    
    /**
     * Gets (as xml) the "payitmFlexString01" attribute
     */
    org.apache.xmlbeans.XmlString xgetPayitmFlexString01();
    
    /**
     * True if has "payitmFlexString01" attribute
     */
    boolean isSetPayitmFlexString01();
    
    /**
     * Sets the "payitmFlexString01" attribute
     */
    void setPayitmFlexString01(java.lang.String payitmFlexString01);
    
    /**
     * Sets (as xml) the "payitmFlexString01" attribute
     */
    void xsetPayitmFlexString01(org.apache.xmlbeans.XmlString payitmFlexString01);
    
    /**
     * Unsets the "payitmFlexString01" attribute
     */
    void unsetPayitmFlexString01();
    
    /**
     * Gets the "payitmFlexString02" attribute
     */
    java.lang.String getPayitmFlexString02();
    
    /**
     * Gets (as xml) the "payitmFlexString02" attribute
     */
    org.apache.xmlbeans.XmlString xgetPayitmFlexString02();
    
    /**
     * True if has "payitmFlexString02" attribute
     */
    boolean isSetPayitmFlexString02();
    
    /**
     * Sets the "payitmFlexString02" attribute
     */
    void setPayitmFlexString02(java.lang.String payitmFlexString02);
    
    /**
     * Sets (as xml) the "payitmFlexString02" attribute
     */
    void xsetPayitmFlexString02(org.apache.xmlbeans.XmlString payitmFlexString02);
    
    /**
     * Unsets the "payitmFlexString02" attribute
     */
    void unsetPayitmFlexString02();
    
    /**
     * Gets the "payitmFlexString03" attribute
     */
    java.lang.String getPayitmFlexString03();
    
    /**
     * Gets (as xml) the "payitmFlexString03" attribute
     */
    org.apache.xmlbeans.XmlString xgetPayitmFlexString03();
    
    /**
     * True if has "payitmFlexString03" attribute
     */
    boolean isSetPayitmFlexString03();
    
    /**
     * Sets the "payitmFlexString03" attribute
     */
    void setPayitmFlexString03(java.lang.String payitmFlexString03);
    
    /**
     * Sets (as xml) the "payitmFlexString03" attribute
     */
    void xsetPayitmFlexString03(org.apache.xmlbeans.XmlString payitmFlexString03);
    
    /**
     * Unsets the "payitmFlexString03" attribute
     */
    void unsetPayitmFlexString03();
    
    /**
     * Gets the "payitmFlexString04" attribute
     */
    java.lang.String getPayitmFlexString04();
    
    /**
     * Gets (as xml) the "payitmFlexString04" attribute
     */
    org.apache.xmlbeans.XmlString xgetPayitmFlexString04();
    
    /**
     * True if has "payitmFlexString04" attribute
     */
    boolean isSetPayitmFlexString04();
    
    /**
     * Sets the "payitmFlexString04" attribute
     */
    void setPayitmFlexString04(java.lang.String payitmFlexString04);
    
    /**
     * Sets (as xml) the "payitmFlexString04" attribute
     */
    void xsetPayitmFlexString04(org.apache.xmlbeans.XmlString payitmFlexString04);
    
    /**
     * Unsets the "payitmFlexString04" attribute
     */
    void unsetPayitmFlexString04();
    
    /**
     * Gets the "payitmFlexString05" attribute
     */
    java.lang.String getPayitmFlexString05();
    
    /**
     * Gets (as xml) the "payitmFlexString05" attribute
     */
    org.apache.xmlbeans.XmlString xgetPayitmFlexString05();
    
    /**
     * True if has "payitmFlexString05" attribute
     */
    boolean isSetPayitmFlexString05();
    
    /**
     * Sets the "payitmFlexString05" attribute
     */
    void setPayitmFlexString05(java.lang.String payitmFlexString05);
    
    /**
     * Sets (as xml) the "payitmFlexString05" attribute
     */
    void xsetPayitmFlexString05(org.apache.xmlbeans.XmlString payitmFlexString05);
    
    /**
     * Unsets the "payitmFlexString05" attribute
     */
    void unsetPayitmFlexString05();
    
    /**
     * Gets the "payitmFlexDate01" attribute
     */
    java.util.Calendar getPayitmFlexDate01();
    
    /**
     * Gets (as xml) the "payitmFlexDate01" attribute
     */
    org.apache.xmlbeans.XmlDateTime xgetPayitmFlexDate01();
    
    /**
     * True if has "payitmFlexDate01" attribute
     */
    boolean isSetPayitmFlexDate01();
    
    /**
     * Sets the "payitmFlexDate01" attribute
     */
    void setPayitmFlexDate01(java.util.Calendar payitmFlexDate01);
    
    /**
     * Sets (as xml) the "payitmFlexDate01" attribute
     */
    void xsetPayitmFlexDate01(org.apache.xmlbeans.XmlDateTime payitmFlexDate01);
    
    /**
     * Unsets the "payitmFlexDate01" attribute
     */
    void unsetPayitmFlexDate01();
    
    /**
     * Gets the "payitmFlexDate02" attribute
     */
    java.util.Calendar getPayitmFlexDate02();
    
    /**
     * Gets (as xml) the "payitmFlexDate02" attribute
     */
    org.apache.xmlbeans.XmlDateTime xgetPayitmFlexDate02();
    
    /**
     * True if has "payitmFlexDate02" attribute
     */
    boolean isSetPayitmFlexDate02();
    
    /**
     * Sets the "payitmFlexDate02" attribute
     */
    void setPayitmFlexDate02(java.util.Calendar payitmFlexDate02);
    
    /**
     * Sets (as xml) the "payitmFlexDate02" attribute
     */
    void xsetPayitmFlexDate02(org.apache.xmlbeans.XmlDateTime payitmFlexDate02);
    
    /**
     * Unsets the "payitmFlexDate02" attribute
     */
    void unsetPayitmFlexDate02();
    
    /**
     * Gets the "payitmFlexDate03" attribute
     */
    java.util.Calendar getPayitmFlexDate03();
    
    /**
     * Gets (as xml) the "payitmFlexDate03" attribute
     */
    org.apache.xmlbeans.XmlDateTime xgetPayitmFlexDate03();
    
    /**
     * True if has "payitmFlexDate03" attribute
     */
    boolean isSetPayitmFlexDate03();
    
    /**
     * Sets the "payitmFlexDate03" attribute
     */
    void setPayitmFlexDate03(java.util.Calendar payitmFlexDate03);
    
    /**
     * Sets (as xml) the "payitmFlexDate03" attribute
     */
    void xsetPayitmFlexDate03(org.apache.xmlbeans.XmlDateTime payitmFlexDate03);
    
    /**
     * Unsets the "payitmFlexDate03" attribute
     */
    void unsetPayitmFlexDate03();
    
    /**
     * Gets the "payitmFlexDate04" attribute
     */
    java.util.Calendar getPayitmFlexDate04();
    
    /**
     * Gets (as xml) the "payitmFlexDate04" attribute
     */
    org.apache.xmlbeans.XmlDateTime xgetPayitmFlexDate04();
    
    /**
     * True if has "payitmFlexDate04" attribute
     */
    boolean isSetPayitmFlexDate04();
    
    /**
     * Sets the "payitmFlexDate04" attribute
     */
    void setPayitmFlexDate04(java.util.Calendar payitmFlexDate04);
    
    /**
     * Sets (as xml) the "payitmFlexDate04" attribute
     */
    void xsetPayitmFlexDate04(org.apache.xmlbeans.XmlDateTime payitmFlexDate04);
    
    /**
     * Unsets the "payitmFlexDate04" attribute
     */
    void unsetPayitmFlexDate04();
    
    /**
     * Gets the "payitmFlexDate05" attribute
     */
    java.util.Calendar getPayitmFlexDate05();
    
    /**
     * Gets (as xml) the "payitmFlexDate05" attribute
     */
    org.apache.xmlbeans.XmlDateTime xgetPayitmFlexDate05();
    
    /**
     * True if has "payitmFlexDate05" attribute
     */
    boolean isSetPayitmFlexDate05();
    
    /**
     * Sets the "payitmFlexDate05" attribute
     */
    void setPayitmFlexDate05(java.util.Calendar payitmFlexDate05);
    
    /**
     * Sets (as xml) the "payitmFlexDate05" attribute
     */
    void xsetPayitmFlexDate05(org.apache.xmlbeans.XmlDateTime payitmFlexDate05);
    
    /**
     * Unsets the "payitmFlexDate05" attribute
     */
    void unsetPayitmFlexDate05();
    
    /**
     * Gets the "payitmFlexLong01" attribute
     */
    long getPayitmFlexLong01();
    
    /**
     * Gets (as xml) the "payitmFlexLong01" attribute
     */
    org.apache.xmlbeans.XmlLong xgetPayitmFlexLong01();
    
    /**
     * True if has "payitmFlexLong01" attribute
     */
    boolean isSetPayitmFlexLong01();
    
    /**
     * Sets the "payitmFlexLong01" attribute
     */
    void setPayitmFlexLong01(long payitmFlexLong01);
    
    /**
     * Sets (as xml) the "payitmFlexLong01" attribute
     */
    void xsetPayitmFlexLong01(org.apache.xmlbeans.XmlLong payitmFlexLong01);
    
    /**
     * Unsets the "payitmFlexLong01" attribute
     */
    void unsetPayitmFlexLong01();
    
    /**
     * Gets the "payitmFlexLong02" attribute
     */
    long getPayitmFlexLong02();
    
    /**
     * Gets (as xml) the "payitmFlexLong02" attribute
     */
    org.apache.xmlbeans.XmlLong xgetPayitmFlexLong02();
    
    /**
     * True if has "payitmFlexLong02" attribute
     */
    boolean isSetPayitmFlexLong02();
    
    /**
     * Sets the "payitmFlexLong02" attribute
     */
    void setPayitmFlexLong02(long payitmFlexLong02);
    
    /**
     * Sets (as xml) the "payitmFlexLong02" attribute
     */
    void xsetPayitmFlexLong02(org.apache.xmlbeans.XmlLong payitmFlexLong02);
    
    /**
     * Unsets the "payitmFlexLong02" attribute
     */
    void unsetPayitmFlexLong02();
    
    /**
     * Gets the "payitmFlexLong03" attribute
     */
    long getPayitmFlexLong03();
    
    /**
     * Gets (as xml) the "payitmFlexLong03" attribute
     */
    org.apache.xmlbeans.XmlLong xgetPayitmFlexLong03();
    
    /**
     * True if has "payitmFlexLong03" attribute
     */
    boolean isSetPayitmFlexLong03();
    
    /**
     * Sets the "payitmFlexLong03" attribute
     */
    void setPayitmFlexLong03(long payitmFlexLong03);
    
    /**
     * Sets (as xml) the "payitmFlexLong03" attribute
     */
    void xsetPayitmFlexLong03(org.apache.xmlbeans.XmlLong payitmFlexLong03);
    
    /**
     * Unsets the "payitmFlexLong03" attribute
     */
    void unsetPayitmFlexLong03();
    
    /**
     * Gets the "payitmFlexLong04" attribute
     */
    long getPayitmFlexLong04();
    
    /**
     * Gets (as xml) the "payitmFlexLong04" attribute
     */
    org.apache.xmlbeans.XmlLong xgetPayitmFlexLong04();
    
    /**
     * True if has "payitmFlexLong04" attribute
     */
    boolean isSetPayitmFlexLong04();
    
    /**
     * Sets the "payitmFlexLong04" attribute
     */
    void setPayitmFlexLong04(long payitmFlexLong04);
    
    /**
     * Sets (as xml) the "payitmFlexLong04" attribute
     */
    void xsetPayitmFlexLong04(org.apache.xmlbeans.XmlLong payitmFlexLong04);
    
    /**
     * Unsets the "payitmFlexLong04" attribute
     */
    void unsetPayitmFlexLong04();
    
    /**
     * Gets the "payitmFlexLong05" attribute
     */
    long getPayitmFlexLong05();
    
    /**
     * Gets (as xml) the "payitmFlexLong05" attribute
     */
    org.apache.xmlbeans.XmlLong xgetPayitmFlexLong05();
    
    /**
     * True if has "payitmFlexLong05" attribute
     */
    boolean isSetPayitmFlexLong05();
    
    /**
     * Sets the "payitmFlexLong05" attribute
     */
    void setPayitmFlexLong05(long payitmFlexLong05);
    
    /**
     * Sets (as xml) the "payitmFlexLong05" attribute
     */
    void xsetPayitmFlexLong05(org.apache.xmlbeans.XmlLong payitmFlexLong05);
    
    /**
     * Unsets the "payitmFlexLong05" attribute
     */
    void unsetPayitmFlexLong05();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.talbero.argo.PaymentItemFlexFields newInstance() {
          return (com.talbero.argo.PaymentItemFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.PaymentItemFlexFields newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.PaymentItemFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.PaymentItemFlexFields parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.PaymentItemFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.PaymentItemFlexFields parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.PaymentItemFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.PaymentItemFlexFields parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.PaymentItemFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.PaymentItemFlexFields parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.PaymentItemFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.PaymentItemFlexFields parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.PaymentItemFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.PaymentItemFlexFields parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.PaymentItemFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.PaymentItemFlexFields parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.PaymentItemFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.PaymentItemFlexFields parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.PaymentItemFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.PaymentItemFlexFields parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.PaymentItemFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.PaymentItemFlexFields parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.PaymentItemFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.PaymentItemFlexFields parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.PaymentItemFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.PaymentItemFlexFields parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.PaymentItemFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.PaymentItemFlexFields parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.PaymentItemFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.PaymentItemFlexFields parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.PaymentItemFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.PaymentItemFlexFields parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.PaymentItemFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.PaymentItemFlexFields parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.PaymentItemFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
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
