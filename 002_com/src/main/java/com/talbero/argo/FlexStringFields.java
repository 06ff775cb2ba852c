package com.talbero.argo;


/**
 * An XML FlexStringFields(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public interface FlexStringFields extends org.apache.xmlbeans.XmlObject
{
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(FlexStringFields.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("flexstringfields076btype");
    
    /**
     * Gets the "flexString01" element
     */
    java.lang.String getFlexString01();
    
    /**
     * Gets (as xml) the "flexString01" element
     */
    com.talbero.argo.FlexStringField xgetFlexString01();
    
    /**
     * True if has "flexString01" element
     */
    boolean isSetFlexString01();
    
    /**
     * Sets the "flexString01" element
     */
    void setFlexString01(java.lang.String flexString01);
    
    /**
     * Sets (as xml) the "flexString01" element
     */
    void xsetFlexString01(com.talbero.argo.FlexStringField flexString01);
    
    /**
     * Unsets the "flexString01" element
     */
    void unsetFlexString01();
    
    /**
     * Gets the "flexString02" element
     */
    java.lang.String getFlexString02();
    
    /**
     * Gets (as xml) the "flexString02" element
     */
    com.talbero.argo.FlexStringField xgetFlexString02();
    
    /**
     * True if has "flexString02" element
     */
    boolean isSetFlexString02();
    
    /**
     * Sets the "flexString02" element
     */
    void setFlexString02(java.lang.String flexString02);
    
    /**
     * Sets (as xml) the "flexString02" element
     */
    void xsetFlexString02(com.talbero.argo.FlexStringField flexString02);
    
    /**
     * Unsets the "flexString02" element
     */
    void unsetFlexString02();
    
    /**
     * Gets the "flexString03" element
     */
    java.lang.String getFlexString03();
    
    /**
     * Gets (as xml) the "flexString03" element
     */
    com.talbero.argo.FlexStringField xgetFlexString03();
    
    /**
     * True if has "flexString03" element
     */
    boolean isSetFlexString03();
    
    /**
     * Sets the "flexString03" element
     */
    void setFlexString03(java.lang.String flexString03);
    
    /**
     * Sets (as xml) the "flexString03" element
     */
    void xsetFlexString03(com.talbero.argo.FlexStringField flexString03);
    
    /**
     * Unsets the "flexString03" element
     */
    void unsetFlexString03();
    
    /**
     * Gets the "flexString04" element
     */
    java.lang.String getFlexString04();
    
    /**
     * Gets (as xml) the "flexString04" element
     */
    com.talbero.argo.FlexStringField xgetFlexString04();
    
    /**
     * True if has "flexString04" element
     */
    boolean isSetFlexString04();
    
    /**
     * Sets the "flexString04" element
     */
    void setFlexString04(java.lang.String flexString04);
    
    /**
     * Sets (as xml) the "flexString04" element
     */
    void xsetFlexString04(com.talbero.argo.FlexStringField flexString04);
    
    /**
     * Unsets the "flexString04" element
     */
    void unsetFlexString04();
    
    /**
     * Gets the "flexString05" element
     */
    java.lang.String getFlexString05();
    
    /**
     * Gets (as xml) the "flexString05" element
     */
    com.talbero.argo.FlexStringField xgetFlexString05();
    
    /**
     * True if has "flexString05" element
     */
    boolean isSetFlexString05();
    
    /**
     * Sets the "flexString05" element
     */
    void setFlexString05(java.lang.String flexString05);
    
    /**
     * Sets (as xml) the "flexString05" element
     */
    void xsetFlexString05(com.talbero.argo.FlexStringField flexString05);
    
    /**
     * Unsets the "flexString05" element
     */
    void unsetFlexString05();
    
    /**
     * Gets the "flexString06" element
     */
    java.lang.String getFlexString06();
    
    /**
     * Gets (as xml) the "flexString06" element
     */
    com.talbero.argo.FlexStringField xgetFlexString06();
    
    /**
     * True if has "flexString06" element
     */
    boolean isSetFlexString06();
    
    /**
     * Sets the "flexString06" element
     */
    void setFlexString06(java.lang.String flexString06);
    
    /**
     * Sets (as xml) the "flexString06" element
     */
    void xsetFlexString06(com.talbero.argo.FlexStringField flexString06);
    
    /**
     * Unsets the "flexString06" element
     */
    void unsetFlexString06();
    
    /**
     * Gets the "flexString07" element
     */
    java.lang.String getFlexString07();
    
    /**
     * Gets (as xml) the "flexString07" element
     */
    com.talbero.argo.FlexStringField xgetFlexString07();
    
    /**
     * True if has "flexString07" element
     */
    boolean isSetFlexString07();
    
    /**
     * Sets the "flexString07" element
     */
    void setFlexString07(java.lang.String flexString07);
    
    /**
     * Sets (as xml) the "flexString07" element
     */
    void xsetFlexString07(com.talbero.argo.FlexStringField flexString07);
    
    /**
     * Unsets the "flexString07" element
     */
    void unsetFlexString07();
    
    /**
     * Gets the "flexString08" element
     */
    java.lang.String getFlexString08();
    
    /**
     * Gets (as xml) the "flexString08" element
     */
    com.talbero.argo.FlexStringField xgetFlexString08();
    
    /**
     * True if has "flexString08" element
     */
    boolean isSetFlexString08();
    
    /**
     * Sets the "flexString08" element
     */
    void setFlexString08(java.lang.String flexString08);
    
    /**
     * Sets (as xml) the "flexString08" element
     */
    void xsetFlexString08(com.talbero.argo.FlexStringField flexString08);
    
    /**
     * Unsets the "flexString08" element
     */
    void unsetFlexString08();
    
    /**
     * Gets the "flexString09" element
     */
    java.lang.String getFlexString09();
    
    /**
     * Gets (as xml) the "flexString09" element
     */
    com.talbero.argo.FlexStringField xgetFlexString09();
    
    /**
     * True if has "flexString09" element
     */
    boolean isSetFlexString09();
    
    /**
     * Sets the "flexString09" element
     */
    void setFlexString09(java.lang.String flexString09);
    
    /**
     * Sets (as xml) the "flexString09" element
     */
    void xsetFlexString09(com.talbero.argo.FlexStringField flexString09);
    
    /**
     * Unsets the "flexString09" element
     */
    void unsetFlexString09();
    
    /**
     * Gets the "flexString10" element
     */
    java.lang.String getFlexString10();
    
    /**
     * Gets (as xml) the "flexString10" element
     */
    com.talbero.argo.FlexStringField xgetFlexString10();
    
    /**
     * True if has "flexString10" element
     */
    boolean isSetFlexString10();
    
    /**
     * Sets the "flexString10" element
     */
    void setFlexString10(java.lang.String flexString10);
    
    /**
     * Sets (as xml) the "flexString10" element
     */
    void xsetFlexString10(com.talbero.argo.FlexStringField flexString10);
    
    /**
     * Unsets the "flexString10" element
     */
    void unsetFlexString10();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.talbero.argo.FlexStringFields newInstance() {
          return (com.talbero.argo.FlexStringFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.FlexStringFields newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.FlexStringFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.FlexStringFields parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.FlexStringFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.FlexStringFields parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.FlexStringFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.FlexStringFields parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.FlexStringFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.FlexStringFields parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.FlexStringFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.FlexStringFields parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.FlexStringFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.FlexStringFields parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.FlexStringFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.FlexStringFields parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.FlexStringFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.FlexStringFields parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.FlexStringFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.FlexStringFields parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.FlexStringFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.FlexStringFields parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.FlexStringFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.FlexStringFields parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.FlexStringFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.FlexStringFields parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.FlexStringFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.FlexStringFields parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.FlexStringFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.FlexStringFields parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.FlexStringFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.FlexStringFields parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.FlexStringFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.FlexStringFields parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.FlexStringFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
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
