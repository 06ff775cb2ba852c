package com.talbero.argo;


/**
 * An XML EdiTariffFlexFields(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public interface EdiTariffFlexFields extends org.apache.xmlbeans.XmlObject
{
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(EdiTariffFlexFields.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("editariffflexfields9296type");
    
    /**
     * Gets the "tariffFlexString01" attribute
     */
    java.lang.String getTariffFlexString01();
    
    /**
     * Gets (as xml) the "tariffFlexString01" attribute
     */
    org.apache.xmlbeans.XmlString xgetTariffFlexString01();
    
    /**
     * True if has "tariffFlexString01" attribute
     */
    boolean isSetTariffFlexString01();
    
    /**
     * Sets the "tariffFlexString01" attribute
     */
    void setTariffFlexString01(java.lang.String tariffFlexString01);
    
    /**
     * Sets (as xml) the "tariffFlexString01" attribute
     */
    void xsetTariffFlexString01(org.apache.xmlbeans.XmlString tariffFlexString01);
    
    /**
     * Unsets the "tariffFlexString01" attribute
     */
    void unsetTariffFlexString01();
    
    /**
     * Gets the "tariffFlexString02" attribute
     */
    java.lang.String getTariffFlexString02();
    
    /**
     * Gets (as xml) the "tariffFlexString02" attribute
     */
    org.apache.xmlbeans.XmlString xgetTariffFlexString02();
    
    /**
     * True if has "tariffFlexString02" attribute
     */
    boolean isSetTariffFlexString02();
    
    /**
     * Sets the "tariffFlexString02" attribute
     */
    void setTariffFlexString02(java.lang.String tariffFlexString02);
    
    /**
     * Sets (as xml) the "tariffFlexString02" attribute
     */
    void xsetTariffFlexString02(org.apache.xmlbeans.XmlString tariffFlexString02);
    
    /**
     * Unsets the "tariffFlexString02" attribute
     */
    void unsetTariffFlexString02();
    
    /**
     * Gets the "tariffFlexString03" attribute
     */
    java.lang.String getTariffFlexString03();
    
    /**
     * Gets (as xml) the "tariffFlexString03" attribute
     */
    org.apache.xmlbeans.XmlString xgetTariffFlexString03();
    
    /**
     * True if has "tariffFlexString03" attribute
     */
    boolean isSetTariffFlexString03();
    
    /**
     * Sets the "tariffFlexString03" attribute
     */
    void setTariffFlexString03(java.lang.String tariffFlexString03);
    
    /**
     * Sets (as xml) the "tariffFlexString03" attribute
     */
    void xsetTariffFlexString03(org.apache.xmlbeans.XmlString tariffFlexString03);
    
    /**
     * Unsets the "tariffFlexString03" attribute
     */
    void unsetTariffFlexString03();
    
    /**
     * Gets the "tariffFlexString04" attribute
     */
    java.lang.String getTariffFlexString04();
    
    /**
     * Gets (as xml) the "tariffFlexString04" attribute
     */
    org.apache.xmlbeans.XmlString xgetTariffFlexString04();
    
    /**
     * True if has "tariffFlexString04" attribute
     */
    boolean isSetTariffFlexString04();
    
    /**
     * Sets the "tariffFlexString04" attribute
     */
    void setTariffFlexString04(java.lang.String tariffFlexString04);
    
    /**
     * Sets (as xml) the "tariffFlexString04" attribute
     */
    void xsetTariffFlexString04(org.apache.xmlbeans.XmlString tariffFlexString04);
    
    /**
     * Unsets the "tariffFlexString04" attribute
     */
    void unsetTariffFlexString04();
    
    /**
     * Gets the "tariffFlexString05" attribute
     */
    java.lang.String getTariffFlexString05();
    
    /**
     * Gets (as xml) the "tariffFlexString05" attribute
     */
    org.apache.xmlbeans.XmlString xgetTariffFlexString05();
    
    /**
     * True if has "tariffFlexString05" attribute
     */
    boolean isSetTariffFlexString05();
    
    /**
     * Sets the "tariffFlexString05" attribute
     */
    void setTariffFlexString05(java.lang.String tariffFlexString05);
    
    /**
     * Sets (as xml) the "tariffFlexString05" attribute
     */
    void xsetTariffFlexString05(org.apache.xmlbeans.XmlString tariffFlexString05);
    
    /**
     * Unsets the "tariffFlexString05" attribute
     */
    void unsetTariffFlexString05();
    
    /**
     * Gets the "tariffFlexDouble01" attribute
     */
    double getTariffFlexDouble01();
    
    /**
     * Gets (as xml) the "tariffFlexDouble01" attribute
     */
    org.apache.xmlbeans.XmlDouble xgetTariffFlexDouble01();
    
    /**
     * True if has "tariffFlexDouble01" attribute
     */
    boolean isSetTariffFlexDouble01();
    
    /**
     * Sets the "tariffFlexDouble01" attribute
     */
    void setTariffFlexDouble01(double tariffFlexDouble01);
    
    /**
     * Sets (as xml) the "tariffFlexDouble01" attribute
     */
    void xsetTariffFlexDouble01(org.apache.xmlbeans.XmlDouble tariffFlexDouble01);
    
    /**
     * Unsets the "tariffFlexDouble01" attribute
     */
    void unsetTariffFlexDouble01();
    
    /**
     * Gets the "tariffFlexDouble02" attribute
     */
    double getTariffFlexDouble02();
    
    /**
     * Gets (as xml) the "tariffFlexDouble02" attribute
     */
    org.apache.xmlbeans.XmlDouble xgetTariffFlexDouble02();
    
    /**
     * True if has "tariffFlexDouble02" attribute
     */
    boolean isSetTariffFlexDouble02();
    
    /**
     * Sets the "tariffFlexDouble02" attribute
     */
    void setTariffFlexDouble02(double tariffFlexDouble02);
    
    /**
     * Sets (as xml) the "tariffFlexDouble02" attribute
     */
    void xsetTariffFlexDouble02(org.apache.xmlbeans.XmlDouble tariffFlexDouble02);
    
    /**
     * Unsets the "tariffFlexDouble02" attribute
     */
    void unsetTariffFlexDouble02();
    
    /**
     * Gets the "tariffFlexDouble03" attribute
     */
    double getTariffFlexDouble03();
    
    /**
     * Gets (as xml) the "tariffFlexDouble03" attribute
     */
    org.apache.xmlbeans.XmlDouble xgetTariffFlexDouble03();
    
    /**
     * True if has "tariffFlexDouble03" attribute
     */
    boolean isSetTariffFlexDouble03();
    
    /**
     * Sets the "tariffFlexDouble03" attribute
     */
    void setTariffFlexDouble03(double tariffFlexDouble03);
    
    /**
     * Sets (as xml) the "tariffFlexDouble03" attribute
     */
    void xsetTariffFlexDouble03(org.apache.xmlbeans.XmlDouble tariffFlexDouble03);
    
    /**
     * Unsets the "tariffFlexDouble03" attribute
     */
    void unsetTariffFlexDouble03();
    
    /**
     * Gets the "tariffFlexDouble04" attribute
     */
    double getTariffFlexDouble04();
    
    /**
     * Gets (as xml) the "tariffFlexDouble04" attribute
     */
    org.apache.xmlbeans.XmlDouble xgetTariffFlexDouble04();
    
    /**
     * True if has "tariffFlexDouble04" attribute
     */
    boolean isSetTariffFlexDouble04();
    
    /**
     * Sets the "tariffFlexDouble04" attribute
     */
    void setTariffFlexDouble04(double tariffFlexDouble04);
    
    /**
     * Sets (as xml) the "tariffFlexDouble04" attribute
     */
    void xsetTariffFlexDouble04(org.apache.xmlbeans.XmlDouble tariffFlexDouble04);
    
    /**
     * Unsets the "tariffFlexDouble04" attribute
     */
    void unsetTariffFlexDouble04();
    
    /**
     * Gets the "tariffFlexDouble05" attribute
     */
    double getTariffFlexDouble05();
    
    /**
     * Gets (as xml) the "tariffFlexDouble05" attribute
     */
    org.apache.xmlbeans.XmlDouble xgetTariffFlexDouble05();
    
    /**
     * True if has "tariffFlexDouble05" attribute
     */
    boolean isSetTariffFlexDouble05();
    
    /**
     * Sets the "tariffFlexDouble05" attribute
     */
    void setTariffFlexDouble05(double tariffFlexDouble05);
    
    /**
     * Sets (as xml) the "tariffFlexDouble05" attribute
     */
    void xsetTariffFlexDouble05(org.apache.xmlbeans.XmlDouble tariffFlexDouble05);
    
    /**
     * Unsets the "tariffFlexDouble05" attribute
     */
    void unsetTariffFlexDouble05();
    
    /**
     * Gets the "tariffFlexDate01" attribute
     */
    java.util.Calendar getTariffFlexDate01();
    
    /**
     * Gets (as xml) the "tariffFlexDate01" attribute
     */
    org.apache.xmlbeans.XmlDateTime xgetTariffFlexDate01();
    
    /**
     * True if has "tariffFlexDate01" attribute
     */
    boolean isSetTariffFlexDate01();
    
    /**
     * Sets the "tariffFlexDate01" attribute
     */
    void setTariffFlexDate01(java.util.Calendar tariffFlexDate01);
    
    /**
     * Sets (as xml) the "tariffFlexDate01" attribute
     */
    void xsetTariffFlexDate01(org.apache.xmlbeans.XmlDateTime tariffFlexDate01);
    
    /**
     * Unsets the "tariffFlexDate01" attribute
     */
    void unsetTariffFlexDate01();
    
    /**
     * Gets the "tariffFlexDate02" attribute
     */
    java.util.Calendar getTariffFlexDate02();
    
    /**
     * Gets (as xml) the "tariffFlexDate02" attribute
     */
    org.apache.xmlbeans.XmlDateTime xgetTariffFlexDate02();
    
    /**
     * True if has "tariffFlexDate02" attribute
     */
    boolean isSetTariffFlexDate02();
    
    /**
     * Sets the "tariffFlexDate02" attribute
     */
    void setTariffFlexDate02(java.util.Calendar tariffFlexDate02);
    
    /**
     * Sets (as xml) the "tariffFlexDate02" attribute
     */
    void xsetTariffFlexDate02(org.apache.xmlbeans.XmlDateTime tariffFlexDate02);
    
    /**
     * Unsets the "tariffFlexDate02" attribute
     */
    void unsetTariffFlexDate02();
    
    /**
     * Gets the "tariffFlexDate03" attribute
     */
    java.util.Calendar getTariffFlexDate03();
    
    /**
     * Gets (as xml) the "tariffFlexDate03" attribute
     */
    org.apache.xmlbeans.XmlDateTime xgetTariffFlexDate03();
    
    /**
     * True if has "tariffFlexDate03" attribute
     */
    boolean isSetTariffFlexDate03();
    
    /**
     * Sets the "tariffFlexDate03" attribute
     */
    void setTariffFlexDate03(java.util.Calendar tariffFlexDate03);
    
    /**
     * Sets (as xml) the "tariffFlexDate03" attribute
     */
    void xsetTariffFlexDate03(org.apache.xmlbeans.XmlDateTime tariffFlexDate03);
    
    /**
     * Unsets the "tariffFlexDate03" attribute
     */
    void unsetTariffFlexDate03();
    
    /**
     * Gets the "tariffFlexDate04" attribute
     */
    java.util.Calendar getTariffFlexDate04();
    
    /**
     * Gets (as xml) the "tariffFlexDate04" attribute
     */
    org.apache.xmlbeans.XmlDateTime xgetTariffFlexDate04();
    
    /**
     * True if has "tariffFlexDate04" attribute
     */
    boolean isSetTariffFlexDate04();
    
    /**
     * Sets the "tariffFlexDate04" attribute
     */
    void setTariffFlexDate04(java.util.Calendar tariffFlexDate04);
    
    /**
     * Sets (as xml) the "tariffFlexDate04" attribute
     */
    void xsetTariffFlexDate04(org.apache.xmlbeans.XmlDateTime tariffFlexDate04);
    
    /**
     * Unsets the "tariffFlexDate04" attribute
     */
    void unsetTariffFlexDate04();
    
    /**
     * Gets the "tariffFlexDate05" attribute
     */
    java.util.Calendar getTariffFlexDate05();
    
    /**
     * Gets (as xml) the "tariffFlexDate05" attribute
     */
    org.apache.xmlbeans.XmlDateTime xgetTariffFlexDate05();
    
    /**
     * True if has "tariffFlexDate05" attribute
     */
    boolean isSetTariffFlexDate05();
    
    /**
     * Sets the "tariffFlexDate05" attribute
     */
    void setTariffFlexDate05(java.util.Calendar tariffFlexDate05);
    
    /**
     * Sets (as xml) the "tariffFlexDate05" attribute
     */
    void xsetTariffFlexDate05(org.apache.xmlbeans.XmlDateTime tariffFlexDate05);
    
    /**
     * Unsets the "tariffFlexDate05" attribute
     */
    void unsetTariffFlexDate05();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.talbero.argo.EdiTariffFlexFields newInstance() {
          return (com.talbero.argo.EdiTariffFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.EdiTariffFlexFields newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.EdiTariffFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.EdiTariffFlexFields parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiTariffFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.EdiTariffFlexFields parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiTariffFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.EdiTariffFlexFields parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiTariffFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.EdiTariffFlexFields parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiTariffFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.EdiTariffFlexFields parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiTariffFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.EdiTariffFlexFields parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiTariffFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.EdiTariffFlexFields parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiTariffFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.EdiTariffFlexFields parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiTariffFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.EdiTariffFlexFields parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiTariffFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.EdiTariffFlexFields parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiTariffFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.EdiTariffFlexFields parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiTariffFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.EdiTariffFlexFields parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiTariffFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.EdiTariffFlexFields parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiTariffFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.EdiTariffFlexFields parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiTariffFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.EdiTariffFlexFields parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.EdiTariffFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.EdiTariffFlexFields parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.EdiTariffFlexFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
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
