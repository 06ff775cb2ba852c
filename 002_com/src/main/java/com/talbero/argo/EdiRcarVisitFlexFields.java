package com.talbero.argo;


/**
 * An XML EdiRcarVisitFlexFields(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public interface EdiRcarVisitFlexFields extends org.apache.xmlbeans.XmlObject
{
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(EdiRcarVisitFlexFields.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("edircarvisitflexfields9819type");
    
    /**
     * Gets the "rcarvFlexString01" element
     */
    java.lang.String getRcarvFlexString01();
    
    /**
     * Gets (as xml) the "rcarvFlexString01" element
     */
    org.apache.xmlbeans.XmlString xgetRcarvFlexString01();
    
    /**
     * True if has "rcarvFlexString01" element
     */
    boolean isSetRcarvFlexString01();
    
    /**
     * Sets the "rcarvFlexString01" element
     */
    void setRcarvFlexString01(java.lang.String rcarvFlexString01);
    
    /**
     * Sets (as xml) the "rcarvFlexString01" element
     */
    void xsetRcarvFlexString01(org.apache.xmlbeans.XmlString rcarvFlexString01);
    
    /**
     * Unsets the "rcarvFlexString01" element
     */
    void unsetRcarvFlexString01();
    
    /**
     * Gets the "rcarvFlexString02" element
     */
    java.lang.String getRcarvFlexString02();
    
    /**
     * Gets (as xml) the "rcarvFlexString02" element
     */
    org.apache.xmlbeans.XmlString xgetRcarvFlexString02();
    
    /**
     * True if has "rcarvFlexString02" element
     */
    boolean isSetRcarvFlexString02();
    
    /**
     * Sets the "rcarvFlexString02" element
     */
    void setRcarvFlexString02(java.lang.String rcarvFlexString02);
    
    /**
     * Sets (as xml) the "rcarvFlexString02" element
     */
    void xsetRcarvFlexString02(org.apache.xmlbeans.XmlString rcarvFlexString02);
    
    /**
     * Unsets the "rcarvFlexString02" element
     */
    void unsetRcarvFlexString02();
    
    /**
     * Gets the "rcarvFlexString03" element
     */
    java.lang.String getRcarvFlexString03();
    
    /**
     * Gets (as xml) the "rcarvFlexString03" element
     */
    org.apache.xmlbeans.XmlString xgetRcarvFlexString03();
    
    /**
     * True if has "rcarvFlexString03" element
     */
    boolean isSetRcarvFlexString03();
    
    /**
     * Sets the "rcarvFlexString03" element
     */
    void setRcarvFlexString03(java.lang.String rcarvFlexString03);
    
    /**
     * Sets (as xml) the "rcarvFlexString03" element
     */
    void xsetRcarvFlexString03(org.apache.xmlbeans.XmlString rcarvFlexString03);
    
    /**
     * Unsets the "rcarvFlexString03" element
     */
    void unsetRcarvFlexString03();
    
    /**
     * Gets the "rcarvFlexString04" element
     */
    java.lang.String getRcarvFlexString04();
    
    /**
     * Gets (as xml) the "rcarvFlexString04" element
     */
    org.apache.xmlbeans.XmlString xgetRcarvFlexString04();
    
    /**
     * True if has "rcarvFlexString04" element
     */
    boolean isSetRcarvFlexString04();
    
    /**
     * Sets the "rcarvFlexString04" element
     */
    void setRcarvFlexString04(java.lang.String rcarvFlexString04);
    
    /**
     * Sets (as xml) the "rcarvFlexString04" element
     */
    void xsetRcarvFlexString04(org.apache.xmlbeans.XmlString rcarvFlexString04);
    
    /**
     * Unsets the "rcarvFlexString04" element
     */
    void unsetRcarvFlexString04();
    
    /**
     * Gets the "rcarvFlexString05" element
     */
    java.lang.String getRcarvFlexString05();
    
    /**
     * Gets (as xml) the "rcarvFlexString05" element
     */
    org.apache.xmlbeans.XmlString xgetRcarvFlexString05();
    
    /**
     * True if has "rcarvFlexString05" element
     */
    boolean isSetRcarvFlexString05();
    
    /**
     * Sets the "rcarvFlexString05" element
     */
    void setRcarvFlexString05(java.lang.String rcarvFlexString05);
    
    /**
     * Sets (as xml) the "rcarvFlexString05" element
     */
    void xsetRcarvFlexString05(org.apache.xmlbeans.XmlString rcarvFlexString05);
    
    /**
     * Unsets the "rcarvFlexString05" element
     */
    void unsetRcarvFlexString05();
    
    /**
     * Gets the "rcarvFlexString06" element
     */
    java.lang.String getRcarvFlexString06();
    
    /**
     * Gets (as xml) the "rcarvFlexString06" element
     */
    org.apache.xmlbeans.XmlString xgetRcarvFlexString06();
    
    /**
     * True if has "rcarvFlexString06" element
     */
    boolean isSetRcarvFlexString06();
    
    /**
     * Sets the "rcarvFlexString06" element
     */
    void setRcarvFlexString06(java.lang.String rcarvFlexString06);
    
    /**
     * Sets (as xml) the "rcarvFlexString06" element
     */
    void xsetRcarvFlexString06(org.apache.xmlbeans.XmlString rcarvFlexString06);
    
    /**
     * Unsets the "rcarvFlexString06" element
     */
    void unsetRcarvFlexString06();
    
    /**
     * Gets the "rcarvFlexString07" element
     */
    java.lang.String getRcarvFlexString07();
    
    /**
     * Gets (as xml) the "rcarvFlexString07" element
     */
    org.apache.xmlbeans.XmlString xgetRcarvFlexString07();
    
    /**
     * True if has "rcarvFlexString07" element
     */
    boolean isSetRcarvFlexString07();
    
    /**
     * Sets the "rcarvFlexString07" element
     */
    void setRcarvFlexString07(java.lang.String rcarvFlexString07);
    
    /**
     * Sets (as xml) the "rcarvFlexString07" element
     */
    void xsetRcarvFlexString07(org.apache.xmlbeans.XmlString rcarvFlexString07);
    
    /**
     * Unsets the "rcarvFlexString07" element
     */
    void unsetRcarvFlexString07();
    
    /**
     * Gets the "rcarvFlexString08" element
     */
    java.lang.String getRcarvFlexString08();
    
    /**
     * Gets (as xml) the "rcarvFlexString08" element
     */
    org.apache.xmlbeans.XmlString xgetRcarvFlexString08();
    
    /**
     * True if has "rcarvFlexString08" element
     */
    boolean isSetRcarvFlexString08();
    
    /**
     * Sets the "rcarvFlexString08" element
     */
    void setRcarvFlexString08(java.lang.String rcarvFlexString08);
    
    /**
     * Sets (as xml) the "rcarvFlexString08" element
     */
    void xsetRcarvFlexString08(org.apache.xmlbeans.XmlString rcarvFlexString08);
    
    /**
     * Unsets the "rcarvFlexString08" element
     */
    void unsetRcarvFlexString08();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.talbero.argo.EdiRcarVisitFlexFields newInstance() {
          return (com.talbero.argo.EdiRcarVisitFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.EdiRcarVisitFlexFields newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.EdiRcarVisitFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.EdiRcarVisitFlexFields parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiRcarVisitFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.EdiRcarVisitFlexFields parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiRcarVisitFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.EdiRcarVisitFlexFields parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiRcarVisitFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.EdiRcarVisitFlexFields parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiRcarVisitFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.EdiRcarVisitFlexFields parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiRcarVisitFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.EdiRcarVisitFlexFields parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiRcarVisitFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.EdiRcarVisitFlexFields parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiRcarVisitFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.EdiRcarVisitFlexFields parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiRcarVisitFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.EdiRcarVisitFlexFields parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiRcarVisitFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.EdiRcarVisitFlexFields parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiRcarVisitFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.EdiRcarVisitFlexFields parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiRcarVisitFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.EdiRcarVisitFlexFields parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiRcarVisitFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.EdiRcarVisitFlexFields parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiRcarVisitFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.EdiRcarVisitFlexFields parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiRcarVisitFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.EdiRcarVisitFlexFields parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.EdiRcarVisitFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.EdiRcarVisitFlexFields parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.EdiRcarVisitFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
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
