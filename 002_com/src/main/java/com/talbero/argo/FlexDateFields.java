package com.talbero.argo;


/**
 * An XML FlexDateFields(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public interface FlexDateFields extends org.apache.xmlbeans.XmlObject
{
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(FlexDateFields.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("flexdatefields1048type");
    
    /**
     * Gets the "flexDate01" element
     */
    java.lang.Object getFlexDate01();
    
    /**
     * Gets (as xml) the "flexDate01" element
     */
    com.talbero.argo.FlexDateField xgetFlexDate01();
    
    /**
     * True if has "flexDate01" element
     */
    boolean isSetFlexDate01();
    
    /**
     * Sets the "flexDate01" element
     */
    void setFlexDate01(java.lang.Object flexDate01);
    
    /**
     * Sets (as xml) the "flexDate01" element
     */
    void xsetFlexDate01(com.talbero.argo.FlexDateField flexDate01);
    
    /**
     * Unsets the "flexDate01" element
     */
    void unsetFlexDate01();
    
    /**
     * Gets the "flexDate02" element
     */
    java.lang.Object getFlexDate02();
    
    /**
     * Gets (as xml) the "flexDate02" element
     */
    com.talbero.argo.FlexDateField xgetFlexDate02();
    
    /**
     * True if has "flexDate02" element
     */
    boolean isSetFlexDate02();
    
    /**
     * Sets the "flexDate02" element
     */
    void setFlexDate02(java.lang.Object flexDate02);
    
    /**
     * Sets (as xml) the "flexDate02" element
     */
    void xsetFlexDate02(com.talbero.argo.FlexDateField flexDate02);
    
    /**
     * Unsets the "flexDate02" element
     */
    void unsetFlexDate02();
    
    /**
     * Gets the "flexDate03" element
     */
    java.lang.Object getFlexDate03();
    
    /**
     * Gets (as xml) the "flexDate03" element
     */
    com.talbero.argo.FlexDateField xgetFlexDate03();
    
    /**
     * True if has "flexDate03" element
     */
    boolean isSetFlexDate03();
    
    /**
     * Sets the "flexDate03" element
     */
    void setFlexDate03(java.lang.Object flexDate03);
    
    /**
     * Sets (as xml) the "flexDate03" element
     */
    void xsetFlexDate03(com.talbero.argo.FlexDateField flexDate03);
    
    /**
     * Unsets the "flexDate03" element
     */
    void unsetFlexDate03();
    
    /**
     * Gets the "flexDate04" element
     */
    java.lang.Object getFlexDate04();
    
    /**
     * Gets (as xml) the "flexDate04" element
     */
    com.talbero.argo.FlexDateField xgetFlexDate04();
    
    /**
     * True if has "flexDate04" element
     */
    boolean isSetFlexDate04();
    
    /**
     * Sets the "flexDate04" element
     */
    void setFlexDate04(java.lang.Object flexDate04);
    
    /**
     * Sets (as xml) the "flexDate04" element
     */
    void xsetFlexDate04(com.talbero.argo.FlexDateField flexDate04);
    
    /**
     * Unsets the "flexDate04" element
     */
    void unsetFlexDate04();
    
    /**
     * Gets the "flexDate05" element
     */
    java.lang.Object getFlexDate05();
    
    /**
     * Gets (as xml) the "flexDate05" element
     */
    com.talbero.argo.FlexDateField xgetFlexDate05();
    
    /**
     * True if has "flexDate05" element
     */
    boolean isSetFlexDate05();
    
    /**
     * Sets the "flexDate05" element
     */
    void setFlexDate05(java.lang.Object flexDate05);
    
    /**
     * Sets (as xml) the "flexDate05" element
     */
    void xsetFlexDate05(com.talbero.argo.FlexDateField flexDate05);
    
    /**
     * Unsets the "flexDate05" element
     */
    void unsetFlexDate05();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.talbero.argo.FlexDateFields newInstance() {
          return (com.talbero.argo.FlexDateFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.FlexDateFields newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.FlexDateFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.FlexDateFields parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.FlexDateFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.FlexDateFields parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.FlexDateFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.FlexDateFields parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.FlexDateFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.FlexDateFields parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.FlexDateFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.FlexDateFields parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.FlexDateFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.FlexDateFields parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.FlexDateFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.FlexDateFields parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.FlexDateFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.FlexDateFields parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.FlexDateFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.FlexDateFields parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.FlexDateFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.FlexDateFields parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.FlexDateFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.FlexDateFields parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.FlexDateFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.FlexDateFields parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.FlexDateFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.FlexDateFields parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.FlexDateFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.FlexDateFields parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.FlexDateFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.FlexDateFields parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.FlexDateFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.FlexDateFields parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.FlexDateFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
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
