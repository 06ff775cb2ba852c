package com.talbero.argo;


/**
 * An XML InvoiceFlexFields(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public interface InvoiceFlexFields extends org.apache.xmlbeans.XmlObject
{
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(InvoiceFlexFields.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("invoiceflexfields32d5type");
    
    /**
     * Gets the "flexString01" attribute
     */
    java.lang.String getFlexString01();
    
    /**
     * Gets (as xml) the "flexString01" attribute
     */
    org.apache.xmlbeans.XmlString xgetFlexString01();
    
    /**
     * True if has "flexString01" attribute
     */
    boolean isSetFlexString01();
    
    /**
     * Sets the "flexString01" attribute
     */
    void setFlexString01(java.lang.String flexString01);
    
    /**
     * Sets (as xml) the "flexString01" attribute
     */
    void xsetFlexString01(org.apache.xmlbeans.XmlString flexString01);
    
    /**
     * Unsets the "flexString01" attribute
     */
    void unsetFlexString01();
    
    /**
     * Gets the "flexString02" attribute
     */
    java.lang.String getFlexString02();
    
    /**
     * Gets (as xml) the "flexString02" attribute
     */
    org.apache.xmlbeans.XmlString xgetFlexString02();
    
    /**
     * True if has "flexString02" attribute
     */
    boolean isSetFlexString02();
    
    /**
     * Sets the "flexString02" attribute
     */
    void setFlexString02(java.lang.String flexString02);
    
    /**
     * Sets (as xml) the "flexString02" attribute
     */
    void xsetFlexString02(org.apache.xmlbeans.XmlString flexString02);
    
    /**
     * Unsets the "flexString02" attribute
     */
    void unsetFlexString02();
    
    /**
     * Gets the "flexString03" attribute
     */
    java.lang.String getFlexString03();
    
    /**
     * Gets (as xml) the "flexString03" attribute
     */
    org.apache.xmlbeans.XmlString xgetFlexString03();
    
    /**
     * True if has "flexString03" attribute
     */
    boolean isSetFlexString03();
    
    /**
     * Sets the "flexString03" attribute
     */
    void setFlexString03(java.lang.String flexString03);
    
    /**
     * Sets (as xml) the "flexString03" attribute
     */
    void xsetFlexString03(org.apache.xmlbeans.XmlString flexString03);
    
    /**
     * Unsets the "flexString03" attribute
     */
    void unsetFlexString03();
    
    /**
     * Gets the "flexString04" attribute
     */
    java.lang.String getFlexString04();
    
    /**
     * Gets (as xml) the "flexString04" attribute
     */
    org.apache.xmlbeans.XmlString xgetFlexString04();
    
    /**
     * True if has "flexString04" attribute
     */
    boolean isSetFlexString04();
    
    /**
     * Sets the "flexString04" attribute
     */
    void setFlexString04(java.lang.String flexString04);
    
    /**
     * Sets (as xml) the "flexString04" attribute
     */
    void xsetFlexString04(org.apache.xmlbeans.XmlString flexString04);
    
    /**
     * Unsets the "flexString04" attribute
     */
    void unsetFlexString04();
    
    /**
     * Gets the "flexString05" attribute
     */
    java.lang.String getFlexString05();
    
    /**
     * Gets (as xml) the "flexString05" attribute
     */
    org.apache.xmlbeans.XmlString xgetFlexString05();
    
    /**
     * True if has "flexString05" attribute
     */
    boolean isSetFlexString05();
    
    /**
     * Sets the "flexString05" attribute
     */
    void setFlexString05(java.lang.String flexString05);
    
    /**
     * Sets (as xml) the "flexString05" attribute
     */
    void xsetFlexString05(org.apache.xmlbeans.XmlString flexString05);
    
    /**
     * Unsets the "flexString05" attribute
     */
    void unsetFlexString05();
    
    /**
     * Gets the "flexString06" attribute
     */
    java.lang.String getFlexString06();
    
    /**
     * Gets (as xml) the "flexString06" attribute
     */
    org.apache.xmlbeans.XmlString xgetFlexString06();
    
    /**
     * True if has "flexString06" attribute
     */
    boolean isSetFlexString06();
    
    /**
     * Sets the "flexString06" attribute
     */
    void setFlexString06(java.lang.String flexString06);
    
    /**
     * Sets (as xml) the "flexString06" attribute
     */
    void xsetFlexString06(org.apache.xmlbeans.XmlString flexString06);
    
    /**
     * Unsets the "flexString06" attribute
     */
    void unsetFlexString06();
    
    /**
     * Gets the "flexString07" attribute
     */
    java.lang.String getFlexString07();
    
    /**
     * Gets (as xml) the "flexString07" attribute
     */
    org.apache.xmlbeans.XmlString xgetFlexString07();
    
    /**
     * True if has "flexString07" attribute
     */
    boolean isSetFlexString07();
    
    /**
     * Sets the "flexString07" attribute
     */
    void setFlexString07(java.lang.String flexString07);
    
    /**
     * Sets (as xml) the "flexString07" attribute
     */
    void xsetFlexString07(org.apache.xmlbeans.XmlString flexString07);
    
    /**
     * Unsets the "flexString07" attribute
     */
    void unsetFlexString07();
    
    /**
     * Gets the "flexString08" attribute
     */
    java.lang.String getFlexString08();
    
    /**
     * Gets (as xml) the "flexString08" attribute
     */
    org.apache.xmlbeans.XmlString xgetFlexString08();
    
    /**
     * True if has "flexString08" attribute
     */
    boolean isSetFlexString08();
    
    /**
     * Sets the "flexString08" attribute
     */
    void setFlexString08(java.lang.String flexString08);
    
    /**
     * Sets (as xml) the "flexString08" attribute
     */
    void xsetFlexString08(org.apache.xmlbeans.XmlString flexString08);
    
    /**
     * Unsets the "flexString08" attribute
     */
    void unsetFlexString08();
    
    /**
     * Gets the "flexString09" attribute
     */
    java.lang.String getFlexString09();
    
    /**
     * Gets (as xml) the "flexString09" attribute
     */
    org.apache.xmlbeans.XmlString xgetFlexString09();
    
    /**
     * True if has "flexString09" attribute
     */
    boolean isSetFlexString09();
    
    /**
     * Sets the "flexString09" attribute
     */
    void setFlexString09(java.lang.String flexString09);
    
    /**
     * Sets (as xml) the "flexString09" attribute
     */
    void xsetFlexString09(org.apache.xmlbeans.XmlString flexString09);
    
    /**
     * Unsets the "flexString09" attribute
     */
    void unsetFlexString09();
    
    /**
     * Gets the "flexString10" attribute
     */
    java.lang.String getFlexString10();
    
    /**
     * Gets (as xml) the "flexString10" attribute
     */
    org.apache.xmlbeans.XmlString xgetFlexString10();
    
    /**
     * True if has "flexString10" attribute
     */
    boolean isSetFlexString10();
    
    /**
     * Sets the "flexString10" attribute
     */
    void setFlexString10(java.lang.String flexString10);
    
    /**
     * Sets (as xml) the "flexString10" attribute
     */
    void xsetFlexString10(org.apache.xmlbeans.XmlString flexString10);
    
    /**
     * Unsets the "flexString10" attribute
     */
    void unsetFlexString10();
    
    /**
     * Gets the "flexDate01" attribute
     */
    java.util.Calendar getFlexDate01();
    
    /**
     * Gets (as xml) the "flexDate01" attribute
     */
    org.apache.xmlbeans.XmlDateTime xgetFlexDate01();
    
    /**
     * True if has "flexDate01" attribute
     */
    boolean isSetFlexDate01();
    
    /**
     * Sets the "flexDate01" attribute
     */
    void setFlexDate01(java.util.Calendar flexDate01);
    
    /**
     * Sets (as xml) the "flexDate01" attribute
     */
    void xsetFlexDate01(org.apache.xmlbeans.XmlDateTime flexDate01);
    
    /**
     * Unsets the "flexDate01" attribute
     */
    void unsetFlexDate01();
    
    /**
     * Gets the "flexDate02" attribute
     */
    java.util.Calendar getFlexDate02();
    
    /**
     * Gets (as xml) the "flexDate02" attribute
     */
    org.apache.xmlbeans.XmlDateTime xgetFlexDate02();
    
    /**
     * True if has "flexDate02" attribute
     */
    boolean isSetFlexDate02();
    
    /**
     * Sets the "flexDate02" attribute
     */
    void setFlexDate02(java.util.Calendar flexDate02);
    
    /**
     * Sets (as xml) the "flexDate02" attribute
     */
    void xsetFlexDate02(org.apache.xmlbeans.XmlDateTime flexDate02);
    
    /**
     * Unsets the "flexDate02" attribute
     */
    void unsetFlexDate02();
    
    /**
     * Gets the "flexDate03" attribute
     */
    java.util.Calendar getFlexDate03();
    
    /**
     * Gets (as xml) the "flexDate03" attribute
     */
    org.apache.xmlbeans.XmlDateTime xgetFlexDate03();
    
    /**
     * True if has "flexDate03" attribute
     */
    boolean isSetFlexDate03();
    
    /**
     * Sets the "flexDate03" attribute
     */
    void setFlexDate03(java.util.Calendar flexDate03);
    
    /**
     * Sets (as xml) the "flexDate03" attribute
     */
    void xsetFlexDate03(org.apache.xmlbeans.XmlDateTime flexDate03);
    
    /**
     * Unsets the "flexDate03" attribute
     */
    void unsetFlexDate03();
    
    /**
     * Gets the "flexDate04" attribute
     */
    java.util.Calendar getFlexDate04();
    
    /**
     * Gets (as xml) the "flexDate04" attribute
     */
    org.apache.xmlbeans.XmlDateTime xgetFlexDate04();
    
    /**
     * True if has "flexDate04" attribute
     */
    boolean isSetFlexDate04();
    
    /**
     * Sets the "flexDate04" attribute
     */
    void setFlexDate04(java.util.Calendar flexDate04);
    
    /**
     * Sets (as xml) the "flexDate04" attribute
     */
    void xsetFlexDate04(org.apache.xmlbeans.XmlDateTime flexDate04);
    
    /**
     * Unsets the "flexDate04" attribute
     */
    void unsetFlexDate04();
    
    /**
     * Gets the "flexDate05" attribute
     */
    java.util.Calendar getFlexDate05();
    
    /**
     * Gets (as xml) the "flexDate05" attribute
     */
    org.apache.xmlbeans.XmlDateTime xgetFlexDate05();
    
    /**
     * True if has "flexDate05" attribute
     */
    boolean isSetFlexDate05();
    
    /**
     * Sets the "flexDate05" attribute
     */
    void setFlexDate05(java.util.Calendar flexDate05);
    
    /**
     * Sets (as xml) the "flexDate05" attribute
     */
    void xsetFlexDate05(org.apache.xmlbeans.XmlDateTime flexDate05);
    
    /**
     * Unsets the "flexDate05" attribute
     */
    void unsetFlexDate05();
    
    /**
     * Gets the "flexLong01" attribute
     */
    long getFlexLong01();
    
    /**
     * Gets (as xml) the "flexLong01" attribute
     */
    org.apache.xmlbeans.XmlLong xgetFlexLong01();
    
    /**
     * True if has "flexLong01" attribute
     */
    boolean isSetFlexLong01();
    
    /**
     * Sets the "flexLong01" attribute
     */
    void setFlexLong01(long flexLong01);
    
    /**
     * Sets (as xml) the "flexLong01" attribute
     */
    void xsetFlexLong01(org.apache.xmlbeans.XmlLong flexLong01);
    
    /**
     * Unsets the "flexLong01" attribute
     */
    void unsetFlexLong01();
    
    /**
     * Gets the "flexLong02" attribute
     */
    long getFlexLong02();
    
    /**
     * Gets (as xml) the "flexLong02" attribute
     */
    org.apache.xmlbeans.XmlLong xgetFlexLong02();
    
    /**
     * True if has "flexLong02" attribute
     */
    boolean isSetFlexLong02();
    
    /**
     * Sets the "flexLong02" attribute
     */
    void setFlexLong02(long flexLong02);
    
    /**
     * Sets (as xml) the "flexLong02" attribute
     */
    void xsetFlexLong02(org.apache.xmlbeans.XmlLong flexLong02);
    
    /**
     * Unsets the "flexLong02" attribute
     */
    void unsetFlexLong02();
    
    /**
     * Gets the "flexLong03" attribute
     */
    long getFlexLong03();
    
    /**
     * Gets (as xml) the "flexLong03" attribute
     */
    org.apache.xmlbeans.XmlLong xgetFlexLong03();
    
    /**
     * True if has "flexLong03" attribute
     */
    boolean isSetFlexLong03();
    
    /**
     * Sets the "flexLong03" attribute
     */
    void setFlexLong03(long flexLong03);
    
    /**
     * Sets (as xml) the "flexLong03" attribute
     */
    void xsetFlexLong03(org.apache.xmlbeans.XmlLong flexLong03);
    
    /**
     * Unsets the "flexLong03" attribute
     */
    void unsetFlexLong03();
    
    /**
     * Gets the "flexLong04" attribute
     */
    long getFlexLong04();
    
    /**
     * Gets (as xml) the "flexLong04" attribute
     */
    org.apache.xmlbeans.XmlLong xgetFlexLong04();
    
    /**
     * True if has "flexLong04" attribute
     */
    boolean isSetFlexLong04();
    
    /**
     * Sets the "flexLong04" attribute
     */
    void setFlexLong04(long flexLong04);
    
    /**
     * Sets (as xml) the "flexLong04" attribute
     */
    void xsetFlexLong04(org.apache.xmlbeans.XmlLong flexLong04);
    
    /**
     * Unsets the "flexLong04" attribute
     */
    void unsetFlexLong04();
    
    /**
     * Gets the "flexLong05" attribute
     */
    long getFlexLong05();
    
    /**
     * Gets (as xml) the "flexLong05" attribute
     */
    org.apache.xmlbeans.XmlLong xgetFlexLong05();
    
    /**
     * True if has "flexLong05" attribute
     */
    boolean isSetFlexLong05();
    
    /**
     * Sets the "flexLong05" attribute
     */
    void setFlexLong05(long flexLong05);
    
    /**
     * Sets (as xml) the "flexLong05" attribute
     */
    void xsetFlexLong05(org.apache.xmlbeans.XmlLong flexLong05);
    
    /**
     * Unsets the "flexLong05" attribute
     */
    void unsetFlexLong05();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.talbero.argo.InvoiceFlexFields newInstance() {
          return (com.talbero.argo.InvoiceFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.InvoiceFlexFields newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.InvoiceFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.InvoiceFlexFields parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.InvoiceFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.InvoiceFlexFields parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.InvoiceFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.InvoiceFlexFields parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.InvoiceFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.InvoiceFlexFields parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.InvoiceFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.InvoiceFlexFields parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.InvoiceFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.InvoiceFlexFields parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.InvoiceFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.InvoiceFlexFields parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.InvoiceFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.InvoiceFlexFields parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.InvoiceFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.InvoiceFlexFields parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.InvoiceFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.InvoiceFlexFields parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.InvoiceFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.InvoiceFlexFields parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.InvoiceFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.InvoiceFlexFields parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.InvoiceFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.InvoiceFlexFields parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.InvoiceFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.InvoiceFlexFields parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.InvoiceFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.InvoiceFlexFields parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.InvoiceFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.InvoiceFlexFields parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.InvoiceFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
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
