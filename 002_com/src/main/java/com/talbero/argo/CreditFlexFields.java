package com.talbero.argo;


/**
 * An XML CreditFlexFields(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public interface CreditFlexFields extends org.apache.xmlbeans.XmlObject
{
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(CreditFlexFields.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("creditflexfields0a93type");
    
    /**
     * Gets the "creditFlexString01" attribute
     */
    java.lang.String getCreditFlexString01();
    
    /**
     * Gets (as xml) the "creditFlexString01" attribute
     */
    org.apache.xmlbeans.XmlString xgetCreditFlexString01();
    
    /**
     * True if has "creditFlexString01" attribute
     */
    boolean isSetCreditFlexString01();
    
    /**
     * Sets the "creditFlexString01" attribute
     */
    void setCreditFlexString01(java.lang.String creditFlexString01);
    
    /**
     * Sets (as xml) the "creditFlexString01" attribute
     */
    void xsetCreditFlexString01(org.apache.xmlbeans.XmlString creditFlexString01);
    
    /**
     * Unsets the "creditFlexString01" attribute
     */
    void unsetCreditFlexString01();
    
    /**
     * Gets the "creditFlexString02" attribute
     */
    java.lang.String getCreditFlexString02();
    
    /**
     * Gets (as xml) the "creditFlexString02" attribute
     */
    org.apache.xmlbeans.XmlString xgetCreditFlexString02();
    
    /**
     * True if has "creditFlexString02" attribute
     */
    boolean isSetCreditFlexString02();
    
    /**
     * Sets the "creditFlexString02" attribute
     */
    void setCreditFlexString02(java.lang.String creditFlexString02);
    
    /**
     * Sets (as xml) the "creditFlexString02" attribute
     */
    void xsetCreditFlexString02(org.apache.xmlbeans.XmlString creditFlexString02);
    
    /**
     * Unsets the "creditFlexString02" attribute
     */
    void unsetCreditFlexString02();
    
    /**
     * Gets the "creditFlexString03" attribute
     */
    java.lang.String getCreditFlexString03();
    
    /**
     * Gets (as xml) the "creditFlexString03" attribute
     */
    org.apache.xmlbeans.XmlString xgetCreditFlexString03();
    
    /**
     * True if has "creditFlexString03" attribute
     */
    boolean isSetCreditFlexString03();
    
    /**
     * Sets the "creditFlexString03" attribute
     */
    void setCreditFlexString03(java.lang.String creditFlexString03);
    
    /**
     * Sets (as xml) the "creditFlexString03" attribute
     */
    void xsetCreditFlexString03(org.apache.xmlbeans.XmlString creditFlexString03);
    
    /**
     * Unsets the "creditFlexString03" attribute
     */
    void unsetCreditFlexString03();
    
    /**
     * Gets the "creditFlexString04" attribute
     */
    java.lang.String getCreditFlexString04();
    
    /**
     * Gets (as xml) the "creditFlexString04" attribute
     */
    org.apache.xmlbeans.XmlString xgetCreditFlexString04();
    
    /**
     * True if has "creditFlexString04" attribute
     */
    boolean isSetCreditFlexString04();
    
    /**
     * Sets the "creditFlexString04" attribute
     */
    void setCreditFlexString04(java.lang.String creditFlexString04);
    
    /**
     * Sets (as xml) the "creditFlexString04" attribute
     */
    void xsetCreditFlexString04(org.apache.xmlbeans.XmlString creditFlexString04);
    
    /**
     * Unsets the "creditFlexString04" attribute
     */
    void unsetCreditFlexString04();
    
    /**
     * Gets the "creditFlexString05" attribute
     */
    java.lang.String getCreditFlexString05();
    
    /**
     * Gets (as xml) the "creditFlexString05" attribute
     */
    org.apache.xmlbeans.XmlString xgetCreditFlexString05();
    
    /**
     * True if has "creditFlexString05" attribute
     */
    boolean isSetCreditFlexString05();
    
    /**
     * Sets the "creditFlexString05" attribute
     */
    void setCreditFlexString05(java.lang.String creditFlexString05);
    
    /**
     * Sets (as xml) the "creditFlexString05" attribute
     */
    void xsetCreditFlexString05(org.apache.xmlbeans.XmlString creditFlexString05);
    
    /**
     * Unsets the "creditFlexString05" attribute
     */
    void unsetCreditFlexString05();
    
    /**
     * Gets the "creditFlexDate01" attribute
     */
    java.util.Calendar getCreditFlexDate01();
    
    /**
     * Gets (as xml) the "creditFlexDate01" attribute
     */
    org.apache.xmlbeans.XmlDateTime xgetCreditFlexDate01();
    
    /**
     * True if has "creditFlexDate01" attribute
     */
    boolean isSetCreditFlexDate01();
    
    /**
     * Sets the "creditFlexDate01" attribute
     */
    void setCreditFlexDate01(java.util.Calendar creditFlexDate01);
    
    /**
     * Sets (as xml) the "creditFlexDate01" attribute
     */
    void xsetCreditFlexDate01(org.apache.xmlbeans.XmlDateTime creditFlexDate01);
    
    /**
     * Unsets the "creditFlexDate01" attribute
     */
    void unsetCreditFlexDate01();
    
    /**
     * Gets the "creditFlexDate02" attribute
     */
    java.util.Calendar getCreditFlexDate02();
    
    /**
     * Gets (as xml) the "creditFlexDate02" attribute
     */
    org.apache.xmlbeans.XmlDateTime xgetCreditFlexDate02();
    
    /**
     * True if has "creditFlexDate02" attribute
     */
    boolean isSetCreditFlexDate02();
    
    /**
     * Sets the "creditFlexDate02" attribute
     */
    void setCreditFlexDate02(java.util.Calendar creditFlexDate02);
    
    /**
     * Sets (as xml) the "creditFlexDate02" attribute
     */
    void xsetCreditFlexDate02(org.apache.xmlbeans.XmlDateTime creditFlexDate02);
    
    /**
     * Unsets the "creditFlexDate02" attribute
     */
    void unsetCreditFlexDate02();
    
    /**
     * Gets the "creditFlexDate03" attribute
     */
    java.util.Calendar getCreditFlexDate03();
    
    /**
     * Gets (as xml) the "creditFlexDate03" attribute
     */
    org.apache.xmlbeans.XmlDateTime xgetCreditFlexDate03();
    
    /**
     * True if has "creditFlexDate03" attribute
     */
    boolean isSetCreditFlexDate03();
    
    /**
     * Sets the "creditFlexDate03" attribute
     */
    void setCreditFlexDate03(java.util.Calendar creditFlexDate03);
    
    /**
     * Sets (as xml) the "creditFlexDate03" attribute
     */
    void xsetCreditFlexDate03(org.apache.xmlbeans.XmlDateTime creditFlexDate03);
    
    /**
     * Unsets the "creditFlexDate03" attribute
     */
    void unsetCreditFlexDate03();
    
    /**
     * Gets the "creditFlexDate04" attribute
     */
    java.util.Calendar getCreditFlexDate04();
    
    /**
     * Gets (as xml) the "creditFlexDate04" attribute
     */
    org.apache.xmlbeans.XmlDateTime xgetCreditFlexDate04();
    
    /**
     * True if has "creditFlexDate04" attribute
     */
    boolean isSetCreditFlexDate04();
    
    /**
     * Sets the "creditFlexDate04" attribute
     */
    void setCreditFlexDate04(java.util.Calendar creditFlexDate04);
    
    /**
     * Sets (as xml) the "creditFlexDate04" attribute
     */
    void xsetCreditFlexDate04(org.apache.xmlbeans.XmlDateTime creditFlexDate04);
    
    /**
     * Unsets the "creditFlexDate04" attribute
     */
    void unsetCreditFlexDate04();
    
    /**
     * Gets the "creditFlexDate05" attribute
     */
    java.util.Calendar getCreditFlexDate05();
    
    /**
     * Gets (as xml) the "creditFlexDate05" attribute
     */
    org.apache.xmlbeans.XmlDateTime xgetCreditFlexDate05();
    
    /**
     * True if has "creditFlexDate05" attribute
     */
    boolean isSetCreditFlexDate05();
    
    /**
     * Sets the "creditFlexDate05" attribute
     */
    void setCreditFlexDate05(java.util.Calendar creditFlexDate05);
    
    /**
     * Sets (as xml) the "creditFlexDate05" attribute
     */
    void xsetCreditFlexDate05(org.apache.xmlbeans.XmlDateTime creditFlexDate05);
    
    /**
     * Unsets the "creditFlexDate05" attribute
     */
    void unsetCreditFlexDate05();
    
    /**
     * Gets the "creditFlexLong01" attribute
     */
    long getCreditFlexLong01();
    
    /**
     * Gets (as xml) the "creditFlexLong01" attribute
     */
    org.apache.xmlbeans.XmlLong xgetCreditFlexLong01();
    
    /**
     * True if has "creditFlexLong01" attribute
     */
    boolean isSetCreditFlexLong01();
    
    /**
     * Sets the "creditFlexLong01" attribute
     */
    void setCreditFlexLong01(long creditFlexLong01);
    
    /**
     * Sets (as xml) the "creditFlexLong01" attribute
     */
    void xsetCreditFlexLong01(org.apache.xmlbeans.XmlLong creditFlexLong01);
    
    /**
     * Unsets the "creditFlexLong01" attribute
     */
    void unsetCreditFlexLong01();
    
    /**
     * Gets the "creditFlexLong02" attribute
     */
    long getCreditFlexLong02();
    
    /**
     * Gets (as xml) the "creditFlexLong02" attribute
     */
    org.apache.xmlbeans.XmlLong xgetCreditFlexLong02();
    
    /**
     * True if has "creditFlexLong02" attribute
     */
    boolean isSetCreditFlexLong02();
    
    /**
     * Sets the "creditFlexLong02" attribute
     */
    void setCreditFlexLong02(long creditFlexLong02);
    
    /**
     * Sets (as xml) the "creditFlexLong02" attribute
     */
    void xsetCreditFlexLong02(org.apache.xmlbeans.XmlLong creditFlexLong02);
    
    /**
     * Unsets the "creditFlexLong02" attribute
     */
    void unsetCreditFlexLong02();
    
    /**
     * Gets the "creditFlexLong03" attribute
     */
    long getCreditFlexLong03();
    
    /**
     * Gets (as xml) the "creditFlexLong03" attribute
     */
    org.apache.xmlbeans.XmlLong xgetCreditFlexLong03();
    
    /**
     * True if has "creditFlexLong03" attribute
     */
    boolean isSetCreditFlexLong03();
    
    /**
     * Sets the "creditFlexLong03" attribute
     */
    void setCreditFlexLong03(long creditFlexLong03);
    
    /**
     * Sets (as xml) the "creditFlexLong03" attribute
     */
    void xsetCreditFlexLong03(org.apache.xmlbeans.XmlLong creditFlexLong03);
    
    /**
     * Unsets the "creditFlexLong03" attribute
     */
    void unsetCreditFlexLong03();
    
    /**
     * Gets the "creditFlexLong04" attribute
     */
    long getCreditFlexLong04();
    
    /**
     * Gets (as xml) the "creditFlexLong04" attribute
     */
    org.apache.xmlbeans.XmlLong xgetCreditFlexLong04();
    
    /**
     * True if has "creditFlexLong04" attribute
     */
    boolean isSetCreditFlexLong04();
    
    /**
     * Sets the "creditFlexLong04" attribute
     */
    void setCreditFlexLong04(long creditFlexLong04);
    
    /**
     * Sets (as xml) the "creditFlexLong04" attribute
     */
    void xsetCreditFlexLong04(org.apache.xmlbeans.XmlLong creditFlexLong04);
    
    /**
     * Unsets the "creditFlexLong04" attribute
     */
    void unsetCreditFlexLong04();
    
    /**
     * Gets the "creditFlexLong05" attribute
     */
    long getCreditFlexLong05();
    
    /**
     * Gets (as xml) the "creditFlexLong05" attribute
     */
    org.apache.xmlbeans.XmlLong xgetCreditFlexLong05();
    
    /**
     * True if has "creditFlexLong05" attribute
     */
    boolean isSetCreditFlexLong05();
    
    /**
     * Sets the "creditFlexLong05" attribute
     */
    void setCreditFlexLong05(long creditFlexLong05);
    
    /**
     * Sets (as xml) the "creditFlexLong05" attribute
     */
    void xsetCreditFlexLong05(org.apache.xmlbeans.XmlLong creditFlexLong05);
    
    /**
     * Unsets the "creditFlexLong05" attribute
     */
    void unsetCreditFlexLong05();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.talbero.argo.CreditFlexFields newInstance() {
          return (com.talbero.argo.CreditFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.CreditFlexFields newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.CreditFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.CreditFlexFields parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.CreditFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.CreditFlexFields parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.CreditFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.CreditFlexFields parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.CreditFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.CreditFlexFields parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.CreditFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.CreditFlexFields parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.CreditFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.CreditFlexFields parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.CreditFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.CreditFlexFields parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.CreditFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.CreditFlexFields parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.CreditFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.CreditFlexFields parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.CreditFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.CreditFlexFields parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.CreditFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.CreditFlexFields parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.CreditFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.CreditFlexFields parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.CreditFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.CreditFlexFields parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.CreditFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.CreditFlexFields parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.CreditFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.CreditFlexFields parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.CreditFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.CreditFlexFields parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.CreditFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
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
