package com.talbero.argo;


/**
 * An XML EdiReleaseFlexFields(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public interface EdiReleaseFlexFields extends org.apache.xmlbeans.XmlObject
{
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(EdiReleaseFlexFields.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("edireleaseflexfields3517type");
    
    /**
     * Gets the "ediReleaseFlexString01" element
     */
    java.lang.String getEdiReleaseFlexString01();
    
    /**
     * Gets (as xml) the "ediReleaseFlexString01" element
     */
    org.apache.xmlbeans.XmlString xgetEdiReleaseFlexString01();
    
    /**
     * True if has "ediReleaseFlexString01" element
     */
    boolean isSetEdiReleaseFlexString01();
    
    /**
     * Sets the "ediReleaseFlexString01" element
     */
    void setEdiReleaseFlexString01(java.lang.String ediReleaseFlexString01);
    
    /**
     * Sets (as xml) the "ediReleaseFlexString01" element
     */
    void xsetEdiReleaseFlexString01(org.apache.xmlbeans.XmlString ediReleaseFlexString01);
    
    /**
     * Unsets the "ediReleaseFlexString01" element
     */
    void unsetEdiReleaseFlexString01();
    
    /**
     * Gets the "ediReleaseFlexString02" element
     */
    java.lang.String getEdiReleaseFlexString02();
    
    /**
     * Gets (as xml) the "ediReleaseFlexString02" element
     */
    org.apache.xmlbeans.XmlString xgetEdiReleaseFlexString02();
    
    /**
     * True if has "ediReleaseFlexString02" element
     */
    boolean isSetEdiReleaseFlexString02();
    
    /**
     * Sets the "ediReleaseFlexString02" element
     */
    void setEdiReleaseFlexString02(java.lang.String ediReleaseFlexString02);
    
    /**
     * Sets (as xml) the "ediReleaseFlexString02" element
     */
    void xsetEdiReleaseFlexString02(org.apache.xmlbeans.XmlString ediReleaseFlexString02);
    
    /**
     * Unsets the "ediReleaseFlexString02" element
     */
    void unsetEdiReleaseFlexString02();
    
    /**
     * Gets the "ediReleaseFlexString03" element
     */
    java.lang.String getEdiReleaseFlexString03();
    
    /**
     * Gets (as xml) the "ediReleaseFlexString03" element
     */
    org.apache.xmlbeans.XmlString xgetEdiReleaseFlexString03();
    
    /**
     * True if has "ediReleaseFlexString03" element
     */
    boolean isSetEdiReleaseFlexString03();
    
    /**
     * Sets the "ediReleaseFlexString03" element
     */
    void setEdiReleaseFlexString03(java.lang.String ediReleaseFlexString03);
    
    /**
     * Sets (as xml) the "ediReleaseFlexString03" element
     */
    void xsetEdiReleaseFlexString03(org.apache.xmlbeans.XmlString ediReleaseFlexString03);
    
    /**
     * Unsets the "ediReleaseFlexString03" element
     */
    void unsetEdiReleaseFlexString03();
    
    /**
     * Gets the "ediReleaseFlexString04" element
     */
    java.lang.String getEdiReleaseFlexString04();
    
    /**
     * Gets (as xml) the "ediReleaseFlexString04" element
     */
    org.apache.xmlbeans.XmlString xgetEdiReleaseFlexString04();
    
    /**
     * True if has "ediReleaseFlexString04" element
     */
    boolean isSetEdiReleaseFlexString04();
    
    /**
     * Sets the "ediReleaseFlexString04" element
     */
    void setEdiReleaseFlexString04(java.lang.String ediReleaseFlexString04);
    
    /**
     * Sets (as xml) the "ediReleaseFlexString04" element
     */
    void xsetEdiReleaseFlexString04(org.apache.xmlbeans.XmlString ediReleaseFlexString04);
    
    /**
     * Unsets the "ediReleaseFlexString04" element
     */
    void unsetEdiReleaseFlexString04();
    
    /**
     * Gets the "ediReleaseFlexString05" element
     */
    java.lang.String getEdiReleaseFlexString05();
    
    /**
     * Gets (as xml) the "ediReleaseFlexString05" element
     */
    org.apache.xmlbeans.XmlString xgetEdiReleaseFlexString05();
    
    /**
     * True if has "ediReleaseFlexString05" element
     */
    boolean isSetEdiReleaseFlexString05();
    
    /**
     * Sets the "ediReleaseFlexString05" element
     */
    void setEdiReleaseFlexString05(java.lang.String ediReleaseFlexString05);
    
    /**
     * Sets (as xml) the "ediReleaseFlexString05" element
     */
    void xsetEdiReleaseFlexString05(org.apache.xmlbeans.XmlString ediReleaseFlexString05);
    
    /**
     * Unsets the "ediReleaseFlexString05" element
     */
    void unsetEdiReleaseFlexString05();
    
    /**
     * Gets the "ediReleaseFlexDate01" element
     */
    java.lang.Object getEdiReleaseFlexDate01();
    
    /**
     * Gets (as xml) the "ediReleaseFlexDate01" element
     */
    com.talbero.argo.XmlDate xgetEdiReleaseFlexDate01();
    
    /**
     * True if has "ediReleaseFlexDate01" element
     */
    boolean isSetEdiReleaseFlexDate01();
    
    /**
     * Sets the "ediReleaseFlexDate01" element
     */
    void setEdiReleaseFlexDate01(java.lang.Object ediReleaseFlexDate01);
    
    /**
     * Sets (as xml) the "ediReleaseFlexDate01" element
     */
    void xsetEdiReleaseFlexDate01(com.talbero.argo.XmlDate ediReleaseFlexDate01);
    
    /**
     * Unsets the "ediReleaseFlexDate01" element
     */
    void unsetEdiReleaseFlexDate01();
    
    /**
     * Gets the "ediReleaseFlexDate02" element
     */
    java.lang.Object getEdiReleaseFlexDate02();
    
    /**
     * Gets (as xml) the "ediReleaseFlexDate02" element
     */
    com.talbero.argo.XmlDate xgetEdiReleaseFlexDate02();
    
    /**
     * True if has "ediReleaseFlexDate02" element
     */
    boolean isSetEdiReleaseFlexDate02();
    
    /**
     * Sets the "ediReleaseFlexDate02" element
     */
    void setEdiReleaseFlexDate02(java.lang.Object ediReleaseFlexDate02);
    
    /**
     * Sets (as xml) the "ediReleaseFlexDate02" element
     */
    void xsetEdiReleaseFlexDate02(com.talbero.argo.XmlDate ediReleaseFlexDate02);
    
    /**
     * Unsets the "ediReleaseFlexDate02" element
     */
    void unsetEdiReleaseFlexDate02();
    
    /**
     * Gets the "ediReleaseFlexDate03" element
     */
    java.lang.Object getEdiReleaseFlexDate03();
    
    /**
     * Gets (as xml) the "ediReleaseFlexDate03" element
     */
    com.talbero.argo.XmlDate xgetEdiReleaseFlexDate03();
    
    /**
     * True if has "ediReleaseFlexDate03" element
     */
    boolean isSetEdiReleaseFlexDate03();
    
    /**
     * Sets the "ediReleaseFlexDate03" element
     */
    void setEdiReleaseFlexDate03(java.lang.Object ediReleaseFlexDate03);
    
    /**
     * Sets (as xml) the "ediReleaseFlexDate03" element
     */
    void xsetEdiReleaseFlexDate03(com.talbero.argo.XmlDate ediReleaseFlexDate03);
    
    /**
     * Unsets the "ediReleaseFlexDate03" element
     */
    void unsetEdiReleaseFlexDate03();
    
    /**
     * Gets the "ediReleaseFlexDate04" element
     */
    java.lang.Object getEdiReleaseFlexDate04();
    
    /**
     * Gets (as xml) the "ediReleaseFlexDate04" element
     */
    com.talbero.argo.XmlDate xgetEdiReleaseFlexDate04();
    
    /**
     * True if has "ediReleaseFlexDate04" element
     */
    boolean isSetEdiReleaseFlexDate04();
    
    /**
     * Sets the "ediReleaseFlexDate04" element
     */
    void setEdiReleaseFlexDate04(java.lang.Object ediReleaseFlexDate04);
    
    /**
     * Sets (as xml) the "ediReleaseFlexDate04" element
     */
    void xsetEdiReleaseFlexDate04(com.talbero.argo.XmlDate ediReleaseFlexDate04);
    
    /**
     * Unsets the "ediReleaseFlexDate04" element
     */
    void unsetEdiReleaseFlexDate04();
    
    /**
     * Gets the "ediReleaseFlexDate05" element
     */
    java.lang.Object getEdiReleaseFlexDate05();
    
    /**
     * Gets (as xml) the "ediReleaseFlexDate05" element
     */
    com.talbero.argo.XmlDate xgetEdiReleaseFlexDate05();
    
    /**
     * True if has "ediReleaseFlexDate05" element
     */
    boolean isSetEdiReleaseFlexDate05();
    
    /**
     * Sets the "ediReleaseFlexDate05" element
     */
    void setEdiReleaseFlexDate05(java.lang.Object ediReleaseFlexDate05);
    
    /**
     * Sets (as xml) the "ediReleaseFlexDate05" element
     */
    void xsetEdiReleaseFlexDate05(com.talbero.argo.XmlDate ediReleaseFlexDate05);
    
    /**
     * Unsets the "ediReleaseFlexDate05" element
     */
    void unsetEdiReleaseFlexDate05();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.talbero.argo.EdiReleaseFlexFields newInstance() {
          return (com.talbero.argo.EdiReleaseFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.EdiReleaseFlexFields newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.EdiReleaseFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.EdiReleaseFlexFields parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiReleaseFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.EdiReleaseFlexFields parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiReleaseFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.EdiReleaseFlexFields parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiReleaseFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.EdiReleaseFlexFields parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiReleaseFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.EdiReleaseFlexFields parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiReleaseFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.EdiReleaseFlexFields parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiReleaseFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.EdiReleaseFlexFields parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiReleaseFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.EdiReleaseFlexFields parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiReleaseFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.EdiReleaseFlexFields parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiReleaseFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.EdiReleaseFlexFields parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiReleaseFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.EdiReleaseFlexFields parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiReleaseFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.EdiReleaseFlexFields parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiReleaseFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.EdiReleaseFlexFields parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiReleaseFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.EdiReleaseFlexFields parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiReleaseFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.EdiReleaseFlexFields parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.EdiReleaseFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.EdiReleaseFlexFields parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.EdiReleaseFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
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
