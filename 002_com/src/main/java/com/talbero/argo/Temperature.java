package com.talbero.argo;


/**
 * An XML Temperature(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public interface Temperature extends org.apache.xmlbeans.XmlObject
{
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Temperature.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("temperaturedceatype");
    
    /**
     * Gets the "preferredTemperature" attribute
     */
    java.lang.String getPreferredTemperature();
    
    /**
     * Gets (as xml) the "preferredTemperature" attribute
     */
    org.apache.xmlbeans.XmlString xgetPreferredTemperature();
    
    /**
     * True if has "preferredTemperature" attribute
     */
    boolean isSetPreferredTemperature();
    
    /**
     * Sets the "preferredTemperature" attribute
     */
    void setPreferredTemperature(java.lang.String preferredTemperature);
    
    /**
     * Sets (as xml) the "preferredTemperature" attribute
     */
    void xsetPreferredTemperature(org.apache.xmlbeans.XmlString preferredTemperature);
    
    /**
     * Unsets the "preferredTemperature" attribute
     */
    void unsetPreferredTemperature();
    
    /**
     * Gets the "preferredTemperatureUnit" attribute
     */
    java.lang.String getPreferredTemperatureUnit();
    
    /**
     * Gets (as xml) the "preferredTemperatureUnit" attribute
     */
    com.talbero.argo.TempUnit xgetPreferredTemperatureUnit();
    
    /**
     * True if has "preferredTemperatureUnit" attribute
     */
    boolean isSetPreferredTemperatureUnit();
    
    /**
     * Sets the "preferredTemperatureUnit" attribute
     */
    void setPreferredTemperatureUnit(java.lang.String preferredTemperatureUnit);
    
    /**
     * Sets (as xml) the "preferredTemperatureUnit" attribute
     */
    void xsetPreferredTemperatureUnit(com.talbero.argo.TempUnit preferredTemperatureUnit);
    
    /**
     * Unsets the "preferredTemperatureUnit" attribute
     */
    void unsetPreferredTemperatureUnit();
    
    /**
     * Gets the "maxTemperature" attribute
     */
    java.lang.String getMaxTemperature();
    
    /**
     * Gets (as xml) the "maxTemperature" attribute
     */
    org.apache.xmlbeans.XmlString xgetMaxTemperature();
    
    /**
     * True if has "maxTemperature" attribute
     */
    boolean isSetMaxTemperature();
    
    /**
     * Sets the "maxTemperature" attribute
     */
    void setMaxTemperature(java.lang.String maxTemperature);
    
    /**
     * Sets (as xml) the "maxTemperature" attribute
     */
    void xsetMaxTemperature(org.apache.xmlbeans.XmlString maxTemperature);
    
    /**
     * Unsets the "maxTemperature" attribute
     */
    void unsetMaxTemperature();
    
    /**
     * Gets the "maxTemperatureUnit" attribute
     */
    java.lang.String getMaxTemperatureUnit();
    
    /**
     * Gets (as xml) the "maxTemperatureUnit" attribute
     */
    com.talbero.argo.TempUnit xgetMaxTemperatureUnit();
    
    /**
     * True if has "maxTemperatureUnit" attribute
     */
    boolean isSetMaxTemperatureUnit();
    
    /**
     * Sets the "maxTemperatureUnit" attribute
     */
    void setMaxTemperatureUnit(java.lang.String maxTemperatureUnit);
    
    /**
     * Sets (as xml) the "maxTemperatureUnit" attribute
     */
    void xsetMaxTemperatureUnit(com.talbero.argo.TempUnit maxTemperatureUnit);
    
    /**
     * Unsets the "maxTemperatureUnit" attribute
     */
    void unsetMaxTemperatureUnit();
    
    /**
     * Gets the "minTemperature" attribute
     */
    java.lang.String getMinTemperature();
    
    /**
     * Gets (as xml) the "minTemperature" attribute
     */
    org.apache.xmlbeans.XmlString xgetMinTemperature();
    
    /**
     * True if has "minTemperature" attribute
     */
    boolean isSetMinTemperature();
    
    /**
     * Sets the "minTemperature" attribute
     */
    void setMinTemperature(java.lang.String minTemperature);
    
    /**
     * Sets (as xml) the "minTemperature" attribute
     */
    void xsetMinTemperature(org.apache.xmlbeans.XmlString minTemperature);
    
    /**
     * Unsets the "minTemperature" attribute
     */
    void unsetMinTemperature();
    
    /**
     * Gets the "minTemperatureUnit" attribute
     */
    java.lang.String getMinTemperatureUnit();
    
    /**
     * Gets (as xml) the "minTemperatureUnit" attribute
     */
    com.talbero.argo.TempUnit xgetMinTemperatureUnit();
    
    /**
     * True if has "minTemperatureUnit" attribute
     */
    boolean isSetMinTemperatureUnit();
    
    /**
     * Sets the "minTemperatureUnit" attribute
     */
    void setMinTemperatureUnit(java.lang.String minTemperatureUnit);
    
    /**
     * Sets (as xml) the "minTemperatureUnit" attribute
     */
    void xsetMinTemperatureUnit(com.talbero.argo.TempUnit minTemperatureUnit);
    
    /**
     * Unsets the "minTemperatureUnit" attribute
     */
    void unsetMinTemperatureUnit();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.talbero.argo.Temperature newInstance() {
          return (com.talbero.argo.Temperature) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.Temperature newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.Temperature) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.Temperature parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.Temperature) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.Temperature parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.Temperature) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.Temperature parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.Temperature) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.Temperature parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.Temperature) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.Temperature parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.Temperature) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.Temperature parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.Temperature) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.Temperature parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.Temperature) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.Temperature parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.Temperature) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.Temperature parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.Temperature) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.Temperature parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.Temperature) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.Temperature parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.Temperature) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.Temperature parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.Temperature) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.Temperature parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.Temperature) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.Temperature parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.Temperature) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.Temperature parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.Temperature) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.Temperature parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.Temperature) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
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
