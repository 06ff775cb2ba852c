package com.talbero.argo;


/**
 * An XML EdiVvFlexFields(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public interface EdiVvFlexFields extends org.apache.xmlbeans.XmlObject
{
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(EdiVvFlexFields.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("edivvflexfieldscbb2type");
    
    /**
     * Gets the "vvFlexString01" element
     */
    java.lang.String getVvFlexString01();
    
    /**
     * Gets (as xml) the "vvFlexString01" element
     */
    org.apache.xmlbeans.XmlString xgetVvFlexString01();
    
    /**
     * True if has "vvFlexString01" element
     */
    boolean isSetVvFlexString01();
    
    /**
     * Sets the "vvFlexString01" element
     */
    void setVvFlexString01(java.lang.String vvFlexString01);
    
    /**
     * Sets (as xml) the "vvFlexString01" element
     */
    void xsetVvFlexString01(org.apache.xmlbeans.XmlString vvFlexString01);
    
    /**
     * Unsets the "vvFlexString01" element
     */
    void unsetVvFlexString01();
    
    /**
     * Gets the "vvFlexString02" element
     */
    java.lang.String getVvFlexString02();
    
    /**
     * Gets (as xml) the "vvFlexString02" element
     */
    org.apache.xmlbeans.XmlString xgetVvFlexString02();
    
    /**
     * True if has "vvFlexString02" element
     */
    boolean isSetVvFlexString02();
    
    /**
     * Sets the "vvFlexString02" element
     */
    void setVvFlexString02(java.lang.String vvFlexString02);
    
    /**
     * Sets (as xml) the "vvFlexString02" element
     */
    void xsetVvFlexString02(org.apache.xmlbeans.XmlString vvFlexString02);
    
    /**
     * Unsets the "vvFlexString02" element
     */
    void unsetVvFlexString02();
    
    /**
     * Gets the "vvFlexString03" element
     */
    java.lang.String getVvFlexString03();
    
    /**
     * Gets (as xml) the "vvFlexString03" element
     */
    org.apache.xmlbeans.XmlString xgetVvFlexString03();
    
    /**
     * True if has "vvFlexString03" element
     */
    boolean isSetVvFlexString03();
    
    /**
     * Sets the "vvFlexString03" element
     */
    void setVvFlexString03(java.lang.String vvFlexString03);
    
    /**
     * Sets (as xml) the "vvFlexString03" element
     */
    void xsetVvFlexString03(org.apache.xmlbeans.XmlString vvFlexString03);
    
    /**
     * Unsets the "vvFlexString03" element
     */
    void unsetVvFlexString03();
    
    /**
     * Gets the "vvFlexString04" element
     */
    java.lang.String getVvFlexString04();
    
    /**
     * Gets (as xml) the "vvFlexString04" element
     */
    org.apache.xmlbeans.XmlString xgetVvFlexString04();
    
    /**
     * True if has "vvFlexString04" element
     */
    boolean isSetVvFlexString04();
    
    /**
     * Sets the "vvFlexString04" element
     */
    void setVvFlexString04(java.lang.String vvFlexString04);
    
    /**
     * Sets (as xml) the "vvFlexString04" element
     */
    void xsetVvFlexString04(org.apache.xmlbeans.XmlString vvFlexString04);
    
    /**
     * Unsets the "vvFlexString04" element
     */
    void unsetVvFlexString04();
    
    /**
     * Gets the "vvFlexString05" element
     */
    java.lang.String getVvFlexString05();
    
    /**
     * Gets (as xml) the "vvFlexString05" element
     */
    org.apache.xmlbeans.XmlString xgetVvFlexString05();
    
    /**
     * True if has "vvFlexString05" element
     */
    boolean isSetVvFlexString05();
    
    /**
     * Sets the "vvFlexString05" element
     */
    void setVvFlexString05(java.lang.String vvFlexString05);
    
    /**
     * Sets (as xml) the "vvFlexString05" element
     */
    void xsetVvFlexString05(org.apache.xmlbeans.XmlString vvFlexString05);
    
    /**
     * Unsets the "vvFlexString05" element
     */
    void unsetVvFlexString05();
    
    /**
     * Gets the "vvFlexString06" element
     */
    java.lang.String getVvFlexString06();
    
    /**
     * Gets (as xml) the "vvFlexString06" element
     */
    org.apache.xmlbeans.XmlString xgetVvFlexString06();
    
    /**
     * True if has "vvFlexString06" element
     */
    boolean isSetVvFlexString06();
    
    /**
     * Sets the "vvFlexString06" element
     */
    void setVvFlexString06(java.lang.String vvFlexString06);
    
    /**
     * Sets (as xml) the "vvFlexString06" element
     */
    void xsetVvFlexString06(org.apache.xmlbeans.XmlString vvFlexString06);
    
    /**
     * Unsets the "vvFlexString06" element
     */
    void unsetVvFlexString06();
    
    /**
     * Gets the "vvFlexString07" element
     */
    java.lang.String getVvFlexString07();
    
    /**
     * Gets (as xml) the "vvFlexString07" element
     */
    org.apache.xmlbeans.XmlString xgetVvFlexString07();
    
    /**
     * True if has "vvFlexString07" element
     */
    boolean isSetVvFlexString07();
    
    /**
     * Sets the "vvFlexString07" element
     */
    void setVvFlexString07(java.lang.String vvFlexString07);
    
    /**
     * Sets (as xml) the "vvFlexString07" element
     */
    void xsetVvFlexString07(org.apache.xmlbeans.XmlString vvFlexString07);
    
    /**
     * Unsets the "vvFlexString07" element
     */
    void unsetVvFlexString07();
    
    /**
     * Gets the "vvFlexString08" element
     */
    java.lang.String getVvFlexString08();
    
    /**
     * Gets (as xml) the "vvFlexString08" element
     */
    org.apache.xmlbeans.XmlString xgetVvFlexString08();
    
    /**
     * True if has "vvFlexString08" element
     */
    boolean isSetVvFlexString08();
    
    /**
     * Sets the "vvFlexString08" element
     */
    void setVvFlexString08(java.lang.String vvFlexString08);
    
    /**
     * Sets (as xml) the "vvFlexString08" element
     */
    void xsetVvFlexString08(org.apache.xmlbeans.XmlString vvFlexString08);
    
    /**
     * Unsets the "vvFlexString08" element
     */
    void unsetVvFlexString08();
    
    /**
     * Gets the "vvFlexDate01" element
     */
    java.lang.Object getVvFlexDate01();
    
    /**
     * Gets (as xml) the "vvFlexDate01" element
     */
    com.talbero.argo.XmlDate xgetVvFlexDate01();
    
    /**
     * True if has "vvFlexDate01" element
     */
    boolean isSetVvFlexDate01();
    
    /**
     * Sets the "vvFlexDate01" element
     */
    void setVvFlexDate01(java.lang.Object vvFlexDate01);
    
    /**
     * Sets (as xml) the "vvFlexDate01" element
     */
    void xsetVvFlexDate01(com.talbero.argo.XmlDate vvFlexDate01);
    
    /**
     * Unsets the "vvFlexDate01" element
     */
    void unsetVvFlexDate01();
    
    /**
     * Gets the "vvFlexDate02" element
     */
    java.lang.Object getVvFlexDate02();
    
    /**
     * Gets (as xml) the "vvFlexDate02" element
     */
    com.talbero.argo.XmlDate xgetVvFlexDate02();
    
    /**
     * True if has "vvFlexDate02" element
     */
    boolean isSetVvFlexDate02();
    
    /**
     * Sets the "vvFlexDate02" element
     */
    void setVvFlexDate02(java.lang.Object vvFlexDate02);
    
    /**
     * Sets (as xml) the "vvFlexDate02" element
     */
    void xsetVvFlexDate02(com.talbero.argo.XmlDate vvFlexDate02);
    
    /**
     * Unsets the "vvFlexDate02" element
     */
    void unsetVvFlexDate02();
    
    /**
     * Gets the "vvFlexDate03" element
     */
    java.lang.Object getVvFlexDate03();
    
    /**
     * Gets (as xml) the "vvFlexDate03" element
     */
    com.talbero.argo.XmlDate xgetVvFlexDate03();
    
    /**
     * True if has "vvFlexDate03" element
     */
    boolean isSetVvFlexDate03();
    
    /**
     * Sets the "vvFlexDate03" element
     */
    void setVvFlexDate03(java.lang.Object vvFlexDate03);
    
    /**
     * Sets (as xml) the "vvFlexDate03" element
     */
    void xsetVvFlexDate03(com.talbero.argo.XmlDate vvFlexDate03);
    
    /**
     * Unsets the "vvFlexDate03" element
     */
    void unsetVvFlexDate03();
    
    /**
     * Gets the "vvFlexDate04" element
     */
    java.lang.Object getVvFlexDate04();
    
    /**
     * Gets (as xml) the "vvFlexDate04" element
     */
    com.talbero.argo.XmlDate xgetVvFlexDate04();
    
    /**
     * True if has "vvFlexDate04" element
     */
    boolean isSetVvFlexDate04();
    
    /**
     * Sets the "vvFlexDate04" element
     */
    void setVvFlexDate04(java.lang.Object vvFlexDate04);
    
    /**
     * Sets (as xml) the "vvFlexDate04" element
     */
    void xsetVvFlexDate04(com.talbero.argo.XmlDate vvFlexDate04);
    
    /**
     * Unsets the "vvFlexDate04" element
     */
    void unsetVvFlexDate04();
    
    /**
     * Gets the "vvFlexDate05" element
     */
    java.lang.Object getVvFlexDate05();
    
    /**
     * Gets (as xml) the "vvFlexDate05" element
     */
    com.talbero.argo.XmlDate xgetVvFlexDate05();
    
    /**
     * True if has "vvFlexDate05" element
     */
    boolean isSetVvFlexDate05();
    
    /**
     * Sets the "vvFlexDate05" element
     */
    void setVvFlexDate05(java.lang.Object vvFlexDate05);
    
    /**
     * Sets (as xml) the "vvFlexDate05" element
     */
    void xsetVvFlexDate05(com.talbero.argo.XmlDate vvFlexDate05);
    
    /**
     * Unsets the "vvFlexDate05" element
     */
    void unsetVvFlexDate05();
    
    /**
     * Gets the "vvFlexDate06" element
     */
    java.lang.Object getVvFlexDate06();
    
    /**
     * Gets (as xml) the "vvFlexDate06" element
     */
    com.talbero.argo.XmlDate xgetVvFlexDate06();
    
    /**
     * True if has "vvFlexDate06" element
     */
    boolean isSetVvFlexDate06();
    
    /**
     * Sets the "vvFlexDate06" element
     */
    void setVvFlexDate06(java.lang.Object vvFlexDate06);
    
    /**
     * Sets (as xml) the "vvFlexDate06" element
     */
    void xsetVvFlexDate06(com.talbero.argo.XmlDate vvFlexDate06);
    
    /**
     * Unsets the "vvFlexDate06" element
     */
    void unsetVvFlexDate06();
    
    /**
     * Gets the "vvFlexDate07" element
     */
    java.lang.Object getVvFlexDate07();
    
    /**
     * Gets (as xml) the "vvFlexDate07" element
     */
    com.talbero.argo.XmlDate xgetVvFlexDate07();
    
    /**
     * True if has "vvFlexDate07" element
     */
    boolean isSetVvFlexDate07();
    
    /**
     * Sets the "vvFlexDate07" element
     */
    void setVvFlexDate07(java.lang.Object vvFlexDate07);
    
    /**
     * Sets (as xml) the "vvFlexDate07" element
     */
    void xsetVvFlexDate07(com.talbero.argo.XmlDate vvFlexDate07);
    
    /**
     * Unsets the "vvFlexDate07" element
     */
    void unsetVvFlexDate07();
    
    /**
     * Gets the "vvFlexDate08" element
     */
    java.lang.Object getVvFlexDate08();
    
    /**
     * Gets (as xml) the "vvFlexDate08" element
     */
    com.talbero.argo.XmlDate xgetVvFlexDate08();
    
    /**
     * True if has "vvFlexDate08" element
     */
    boolean isSetVvFlexDate08();
    
    /**
     * Sets the "vvFlexDate08" element
     */
    void setVvFlexDate08(java.lang.Object vvFlexDate08);
    
    /**
     * Sets (as xml) the "vvFlexDate08" element
     */
    void xsetVvFlexDate08(com.talbero.argo.XmlDate vvFlexDate08);
    
    /**
     * Unsets the "vvFlexDate08" element
     */
    void unsetVvFlexDate08();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.talbero.argo.EdiVvFlexFields newInstance() {
          return (com.talbero.argo.EdiVvFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.EdiVvFlexFields newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.EdiVvFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.EdiVvFlexFields parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiVvFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.EdiVvFlexFields parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiVvFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.EdiVvFlexFields parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiVvFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.EdiVvFlexFields parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiVvFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.EdiVvFlexFields parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiVvFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.EdiVvFlexFields parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiVvFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.EdiVvFlexFields parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiVvFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.EdiVvFlexFields parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiVvFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.EdiVvFlexFields parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiVvFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.EdiVvFlexFields parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiVvFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.EdiVvFlexFields parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiVvFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.EdiVvFlexFields parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiVvFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.EdiVvFlexFields parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiVvFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.EdiVvFlexFields parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiVvFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.EdiVvFlexFields parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.EdiVvFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.EdiVvFlexFields parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.EdiVvFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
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
