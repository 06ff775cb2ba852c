package com.talbero.argo;


/**
 * An XML CreditItemFlexFields(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public interface CreditItemFlexFields extends org.apache.xmlbeans.XmlObject
{
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(CreditItemFlexFields.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("credititemflexfields8a86type");
    
    /**
     * Gets the "creditItemFlexString01" attribute
     */
    java.lang.String getCreditItemFlexString01();
    
    /**
     * Gets (as xml) the "creditItemFlexString01" attribute
     */
    org.apache.xmlbeans.XmlString xgetCreditItemFlexString01();
    
    /**
     * True if has "creditItemFlexString01" attribute
     */
    boolean isSetCreditItemFlexString01();
    
    /**
     * Sets the "creditItemFlexString01" attribute
     */
    void setCreditItemFlexString01(java.lang.String creditItemFlexString01);
    
    /**
     * Sets (as xml) the "creditItemFlexString01" attribute
     */
    void xsetCreditItemFlexString01(org.apache.xmlbeans.XmlString creditItemFlexString01);
    
    /**
     * Unsets the "creditItemFlexString01" attribute
     */
    void unsetCreditItemFlexString01();
    
    /**
     * Gets the "creditItemFlexString02" attribute
     */
    java.lang.String getCreditItemFlexString02();
    
    /**
     * Gets (as xml) the "creditItemFlexString02" attribute
     */
    org.apache.xmlbeans.XmlString xgetCreditItemFlexString02();
    
    /**
     * True if has "creditItemFlexString02" attribute
     */
    boolean isSetCreditItemFlexString02();
    
    /**
     * Sets the "creditItemFlexString02" attribute
     */
    void setCreditItemFlexString02(java.lang.String creditItemFlexString02);
    
    /**
     * Sets (as xml) the "creditItemFlexString02" attribute
     */
    void xsetCreditItemFlexString02(org.apache.xmlbeans.XmlString creditItemFlexString02);
    
    /**
     * Unsets the "creditItemFlexString02" attribute
     */
    void unsetCreditItemFlexString02();
    
    /**
     * Gets the "creditItemFlexString03" attribute
     */
    java.lang.String getCreditItemFlexString03();
    
    /**
     * Gets (as xml) the "creditItemFlexString03" attribute
     */
    org.apache.xmlbeans.XmlString xgetCreditItemFlexString03();
    
    /**
     * True if has "creditItemFlexString03" attribute
     */
    boolean isSetCreditItemFlexString03();
    
    /**
     * Sets the "creditItemFlexString03" attribute
     */
    void setCreditItemFlexString03(java.lang.String creditItemFlexString03);
    
    /**
     * Sets (as xml) the "creditItemFlexString03" attribute
     */
    void xsetCreditItemFlexString03(org.apache.xmlbeans.XmlString creditItemFlexString03);
    
    /**
     * Unsets the "creditItemFlexString03" attribute
     */
    void unsetCreditItemFlexString03();
    
    /**
     * Gets the "creditItemFlexString04" attribute
     */
    java.lang.String getCreditItemFlexString04();
    
    /**
     * Gets (as xml) the "creditItemFlexString04" attribute
     */
    org.apache.xmlbeans.XmlString xgetCreditItemFlexString04();
    
    /**
     * True if has "creditItemFlexString04" attribute
     */
    boolean isSetCreditItemFlexString04();
    
    /**
     * Sets the "creditItemFlexString04" attribute
     */
    void setCreditItemFlexString04(java.lang.String creditItemFlexString04);
    
    /**
     * Sets (as xml) the "creditItemFlexString04" attribute
     */
    void xsetCreditItemFlexString04(org.apache.xmlbeans.XmlString creditItemFlexString04);
    
    /**
     * Unsets the "creditItemFlexString04" attribute
     */
    void unsetCreditItemFlexString04();
    
    /**
     * Gets the "creditItemFlexString05" attribute
     */
    java.lang.String getCreditItemFlexString05();
    
    /**
     * Gets (as xml) the "creditItemFlexString05" attribute
     */
    org.apache.xmlbeans.XmlString xgetCreditItemFlexString05();
    
    /**
     * True if has "creditItemFlexString05" attribute
     */
    boolean isSetCreditItemFlexString05();
    
    /**
     * Sets the "creditItemFlexString05" attribute
     */
    void setCreditItemFlexString05(java.lang.String creditItemFlexString05);
    
    /**
     * Sets (as xml) the "creditItemFlexString05" attribute
     */
    void xsetCreditItemFlexString05(org.apache.xmlbeans.XmlString creditItemFlexString05);
    
    /**
     * Unsets the "creditItemFlexString05" attribute
     */
    void unsetCreditItemFlexString05();
    
    /**
     * Gets the "creditItemFlexDate01" attribute
     */
    java.util.Calendar getCreditItemFlexDate01();
    
    /**
     * Gets (as xml) the "creditItemFlexDate01" attribute
     */
    org.apache.xmlbeans.XmlDate xgetCreditItemFlexDate01();
    
    /**
     * True if has "creditItemFlexDate01" attribute
     */
    boolean isSetCreditItemFlexDate01();
    
    /**
     * Sets the "creditItemFlexDate01" attribute
     */
    void setCreditItemFlexDate01(java.util.Calendar creditItemFlexDate01);
    
    /**
     * Sets (as xml) the "creditItemFlexDate01" attribute
     */
    void xsetCreditItemFlexDate01(org.apache.xmlbeans.XmlDate creditItemFlexDate01);
    
    /**
     * Unsets the "creditItemFlexDate01" attribute
     */
    void unsetCreditItemFlexDate01();
    
    /**
     * Gets the "creditItemFlexDate02" attribute
     */
    java.util.Calendar getCreditItemFlexDate02();
    
    /**
     * Gets (as xml) the "creditItemFlexDate02" attribute
     */
    org.apache.xmlbeans.XmlDate xgetCreditItemFlexDate02();
    
    /**
     * True if has "creditItemFlexDate02" attribute
     */
    boolean isSetCreditItemFlexDate02();
    
    /**
     * Sets the "creditItemFlexDate02" attribute
     */
    void setCreditItemFlexDate02(java.util.Calendar creditItemFlexDate02);
    
    /**
     * Sets (as xml) the "creditItemFlexDate02" attribute
     */
    void xsetCreditItemFlexDate02(org.apache.xmlbeans.XmlDate creditItemFlexDate02);
    
    /**
     * Unsets the "creditItemFlexDate02" attribute
     */
    void unsetCreditItemFlexDate02();
    
    /**
     * Gets the "creditItemFlexDate03" attribute
     */
    java.util.Calendar getCreditItemFlexDate03();
    
    /**
     * Gets (as xml) the "creditItemFlexDate03" attribute
     */
    org.apache.xmlbeans.XmlDate xgetCreditItemFlexDate03();
    
    /**
     * True if has "creditItemFlexDate03" attribute
     */
    boolean isSetCreditItemFlexDate03();
    
    /**
     * Sets the "creditItemFlexDate03" attribute
     */
    void setCreditItemFlexDate03(java.util.Calendar creditItemFlexDate03);
    
    /**
     * Sets (as xml) the "creditItemFlexDate03" attribute
     */
    void xsetCreditItemFlexDate03(org.apache.xmlbeans.XmlDate creditItemFlexDate03);
    
    /**
     * Unsets the "creditItemFlexDate03" attribute
     */
    void unsetCreditItemFlexDate03();
    
    /**
     * Gets the "creditItemFlexDate04" attribute
     */
    java.util.Calendar getCreditItemFlexDate04();
    
    /**
     * Gets (as xml) the "creditItemFlexDate04" attribute
     */
    org.apache.xmlbeans.XmlDate xgetCreditItemFlexDate04();
    
    /**
     * True if has "creditItemFlexDate04" attribute
     */
    boolean isSetCreditItemFlexDate04();
    
    /**
     * Sets the "creditItemFlexDate04" attribute
     */
    void setCreditItemFlexDate04(java.util.Calendar creditItemFlexDate04);
    
    /**
     * Sets (as xml) the "creditItemFlexDate04" attribute
     */
    void xsetCreditItemFlexDate04(org.apache.xmlbeans.XmlDate creditItemFlexDate04);
    
    /**
     * Unsets the "creditItemFlexDate04" attribute
     */
    void unsetCreditItemFlexDate04();
    
    /**
     * Gets the "creditItemFlexDate05" attribute
     */
    java.util.Calendar getCreditItemFlexDate05();
    
    /**
     * Gets (as xml) the "creditItemFlexDate05" attribute
     */
    org.apache.xmlbeans.XmlDate xgetCreditItemFlexDate05();
    
    /**
     * True if has "creditItemFlexDate05" attribute
     */
    boolean isSetCreditItemFlexDate05();
    
    /**
     * Sets the "creditItemFlexDate05" attribute
     */
    void setCreditItemFlexDate05(java.util.Calendar creditItemFlexDate05);
    
    /**
     * Sets (as xml) the "creditItemFlexDate05" attribute
     */
    void xsetCreditItemFlexDate05(org.apache.xmlbeans.XmlDate creditItemFlexDate05);
    
    /**
     * Unsets the "creditItemFlexDate05" attribute
     */
    void unsetCreditItemFlexDate05();
    
    /**
     * Gets the "creditItemFlexLong01" attribute
     */
    long getCreditItemFlexLong01();
    
    /**
     * Gets (as xml) the "creditItemFlexLong01" attribute
     */
    org.apache.xmlbeans.XmlLong xgetCreditItemFlexLong01();
    
    /**
     * True if has "creditItemFlexLong01" attribute
     */
    boolean isSetCreditItemFlexLong01();
    
    /**
     * Sets the "creditItemFlexLong01" attribute
     */
    void setCreditItemFlexLong01(long creditItemFlexLong01);
    
    /**
     * Sets (as xml) the "creditItemFlexLong01" attribute
     */
    void xsetCreditItemFlexLong01(org.apache.xmlbeans.XmlLong creditItemFlexLong01);
    
    /**
     * Unsets the "creditItemFlexLong01" attribute
     */
    void unsetCreditItemFlexLong01();
    
    /**
     * Gets the "creditItemFlexLong02" attribute
     */
    long getCreditItemFlexLong02();
    
    /**
     * Gets (as xml) the "creditItemFlexLong02" attribute
     */
    org.apache.xmlbeans.XmlLong xgetCreditItemFlexLong02();
    
    /**
     * True if has "creditItemFlexLong02" attribute
     */
    boolean isSetCreditItemFlexLong02();
    
    /**
     * Sets the "creditItemFlexLong02" attribute
     */
    void setCreditItemFlexLong02(long creditItemFlexLong02);
    
    /**
     * Sets (as xml) the "creditItemFlexLong02" attribute
     */
    void xsetCreditItemFlexLong02(org.apache.xmlbeans.XmlLong creditItemFlexLong02);
    
    /**
     * Unsets the "creditItemFlexLong02" attribute
     */
    void unsetCreditItemFlexLong02();
    
    /**
     * Gets the "creditItemFlexLong03" attribute
     */
    long getCreditItemFlexLong03();
    
    /**
     * Gets (as xml) the "creditItemFlexLong03" attribute
     */
    org.apache.xmlbeans.XmlLong xgetCreditItemFlexLong03();
    
    /**
     * True if has "creditItemFlexLong03" attribute
     */
    boolean isSetCreditItemFlexLong03();
    
    /**
     * Sets the "creditItemFlexLong03" attribute
     */
    void setCreditItemFlexLong03(long creditItemFlexLong03);
    
    /**
     * Sets (as xml) the "creditItemFlexLong03" attribute
     */
    void xsetCreditItemFlexLong03(org.apache.xmlbeans.XmlLong creditItemFlexLong03);
    
    /**
     * Unsets the "creditItemFlexLong03" attribute
     */
    void unsetCreditItemFlexLong03();
    
    /**
     * Gets the "creditItemFlexLong04" attribute
     */
    long getCreditItemFlexLong04();
    
    /**
     * Gets (as xml) the "creditItemFlexLong04" attribute
     */
    org.apache.xmlbeans.XmlLong xgetCreditItemFlexLong04();
    
    /**
     * True if has "creditItemFlexLong04" attribute
     */
    boolean isSetCreditItemFlexLong04();
    
    /**
     * Sets the "creditItemFlexLong04" attribute
     */
    void setCreditItemFlexLong04(long creditItemFlexLong04);
    
    /**
     * Sets (as xml) the "creditItemFlexLong04" attribute
     */
    void xsetCreditItemFlexLong04(org.apache.xmlbeans.XmlLong creditItemFlexLong04);
    
    /**
     * Unsets the "creditItemFlexLong04" attribute
     */
    void unsetCreditItemFlexLong04();
    
    /**
     * Gets the "creditItemFlexLong05" attribute
     */
    long getCreditItemFlexLong05();
    
    /**
     * Gets (as xml) the "creditItemFlexLong05" attribute
     */
    org.apache.xmlbeans.XmlLong xgetCreditItemFlexLong05();
    
    /**
     * True if has "creditItemFlexLong05" attribute
     */
    boolean isSetCreditItemFlexLong05();
    
    /**
     * Sets the "creditItemFlexLong05" attribute
     */
    void setCreditItemFlexLong05(long creditItemFlexLong05);
    
    /**
     * Sets (as xml) the "creditItemFlexLong05" attribute
     */
    void xsetCreditItemFlexLong05(org.apache.xmlbeans.XmlLong creditItemFlexLong05);
    
    /**
     * Unsets the "creditItemFlexLong05" attribute
     */
    void unsetCreditItemFlexLong05();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.talbero.argo.CreditItemFlexFields newInstance() {
          return (com.talbero.argo.CreditItemFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.CreditItemFlexFields newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.CreditItemFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.CreditItemFlexFields parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.CreditItemFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.CreditItemFlexFields parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.CreditItemFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.CreditItemFlexFields parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.CreditItemFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.CreditItemFlexFields parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.CreditItemFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.CreditItemFlexFields parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.CreditItemFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.CreditItemFlexFields parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.CreditItemFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.CreditItemFlexFields parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.CreditItemFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.CreditItemFlexFields parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.CreditItemFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.CreditItemFlexFields parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.CreditItemFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.CreditItemFlexFields parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.CreditItemFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.CreditItemFlexFields parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.CreditItemFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.CreditItemFlexFields parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.CreditItemFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.CreditItemFlexFields parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.CreditItemFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.CreditItemFlexFields parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.CreditItemFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.CreditItemFlexFields parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.CreditItemFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.CreditItemFlexFields parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.CreditItemFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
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
