package com.talbero.argo;


/**
 * An XML FlexLongFields(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public interface FlexLongFields extends org.apache.xmlbeans.XmlObject
{
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(FlexLongFields.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("flexlongfieldsb396type");
    
    /**
     * Gets the "flexLong01" element
     */
    long getFlexLong01();
    
    /**
     * Gets (as xml) the "flexLong01" element
     */
    org.apache.xmlbeans.XmlLong xgetFlexLong01();
    
    /**
     * True if has "flexLong01" element
     */
    boolean isSetFlexLong01();
    
    /**
     * Sets the "flexLong01" element
     */
    void setFlexLong01(long flexLong01);
    
    /**
     * Sets (as xml) the "flexLong01" element
     */
    void xsetFlexLong01(org.apache.xmlbeans.XmlLong flexLong01);
    
    /**
     * Unsets the "flexLong01" element
     */
    void unsetFlexLong01();
    
    /**
     * Gets the "flexLong02" element
     */
    long getFlexLong02();
    
    /**
     * Gets (as xml) the "flexLong02" element
     */
    org.apache.xmlbeans.XmlLong xgetFlexLong02();
    
    /**
     * True if has "flexLong02" element
     */
    boolean isSetFlexLong02();
    
    /**
     * Sets the "flexLong02" element
     */
    void setFlexLong02(long flexLong02);
    
    /**
     * Sets (as xml) the "flexLong02" element
     */
    void xsetFlexLong02(org.apache.xmlbeans.XmlLong flexLong02);
    
    /**
     * Unsets the "flexLong02" element
     */
    void unsetFlexLong02();
    
    /**
     * Gets the "flexLong03" element
     */
    long getFlexLong03();
    
    /**
     * Gets (as xml) the "flexLong03" element
     */
    org.apache.xmlbeans.XmlLong xgetFlexLong03();
    
    /**
     * True if has "flexLong03" element
     */
    boolean isSetFlexLong03();
    
    /**
     * Sets the "flexLong03" element
     */
    void setFlexLong03(long flexLong03);
    
    /**
     * Sets (as xml) the "flexLong03" element
     */
    void xsetFlexLong03(org.apache.xmlbeans.XmlLong flexLong03);
    
    /**
     * Unsets the "flexLong03" element
     */
    void unsetFlexLong03();
    
    /**
     * Gets the "flexLong04" element
     */
    long getFlexLong04();
    
    /**
     * Gets (as xml) the "flexLong04" element
     */
    org.apache.xmlbeans.XmlLong xgetFlexLong04();
    
    /**
     * True if has "flexLong04" element
     */
    boolean isSetFlexLong04();
    
    /**
     * Sets the "flexLong04" element
     */
    void setFlexLong04(long flexLong04);
    
    /**
     * Sets (as xml) the "flexLong04" element
     */
    void xsetFlexLong04(org.apache.xmlbeans.XmlLong flexLong04);
    
    /**
     * Unsets the "flexLong04" element
     */
    void unsetFlexLong04();
    
    /**
     * Gets the "flexLong05" element
     */
    long getFlexLong05();
    
    /**
     * Gets (as xml) the "flexLong05" element
     */
    org.apache.xmlbeans.XmlLong xgetFlexLong05();
    
    /**
     * True if has "flexLong05" element
     */
    boolean isSetFlexLong05();
    
    /**
     * Sets the "flexLong05" element
     */
    void setFlexLong05(long flexLong05);
    
    /**
     * Sets (as xml) the "flexLong05" element
     */
    void xsetFlexLong05(org.apache.xmlbeans.XmlLong flexLong05);
    
    /**
     * Unsets the "flexLong05" element
     */
    void unsetFlexLong05();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.talbero.argo.FlexLongFields newInstance() {
          return (com.talbero.argo.FlexLongFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.FlexLongFields newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.FlexLongFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.FlexLongFields parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.FlexLongFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.FlexLongFields parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.FlexLongFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.FlexLongFields parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.FlexLongFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.FlexLongFields parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.FlexLongFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.FlexLongFields parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.FlexLongFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.FlexLongFields parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.FlexLongFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.FlexLongFields parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.FlexLongFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.FlexLongFields parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.FlexLongFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.FlexLongFields parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.FlexLongFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.FlexLongFields parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.FlexLongFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.FlexLongFields parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.FlexLongFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.FlexLongFields parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.FlexLongFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.FlexLongFields parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.FlexLongFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.FlexLongFields parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.FlexLongFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.FlexLongFields parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.FlexLongFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.FlexLongFields parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.FlexLongFields) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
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
