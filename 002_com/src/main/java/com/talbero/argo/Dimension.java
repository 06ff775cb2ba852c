package com.talbero.argo;


/**
 * An XML Dimension(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public interface Dimension extends org.apache.xmlbeans.XmlObject
{
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Dimension.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("dimension6f9ctype");
    
    /**
     * Gets the "front" attribute
     */
    java.lang.String getFront();
    
    /**
     * Gets (as xml) the "front" attribute
     */
    org.apache.xmlbeans.XmlString xgetFront();
    
    /**
     * True if has "front" attribute
     */
    boolean isSetFront();
    
    /**
     * Sets the "front" attribute
     */
    void setFront(java.lang.String front);
    
    /**
     * Sets (as xml) the "front" attribute
     */
    void xsetFront(org.apache.xmlbeans.XmlString front);
    
    /**
     * Unsets the "front" attribute
     */
    void unsetFront();
    
    /**
     * Gets the "frontUnit" attribute
     */
    java.lang.String getFrontUnit();
    
    /**
     * Gets (as xml) the "frontUnit" attribute
     */
    com.talbero.argo.LengthUnit xgetFrontUnit();
    
    /**
     * True if has "frontUnit" attribute
     */
    boolean isSetFrontUnit();
    
    /**
     * Sets the "frontUnit" attribute
     */
    void setFrontUnit(java.lang.String frontUnit);
    
    /**
     * Sets (as xml) the "frontUnit" attribute
     */
    void xsetFrontUnit(com.talbero.argo.LengthUnit frontUnit);
    
    /**
     * Unsets the "frontUnit" attribute
     */
    void unsetFrontUnit();
    
    /**
     * Gets the "back" attribute
     */
    java.lang.String getBack();
    
    /**
     * Gets (as xml) the "back" attribute
     */
    org.apache.xmlbeans.XmlString xgetBack();
    
    /**
     * True if has "back" attribute
     */
    boolean isSetBack();
    
    /**
     * Sets the "back" attribute
     */
    void setBack(java.lang.String back);
    
    /**
     * Sets (as xml) the "back" attribute
     */
    void xsetBack(org.apache.xmlbeans.XmlString back);
    
    /**
     * Unsets the "back" attribute
     */
    void unsetBack();
    
    /**
     * Gets the "backUnit" attribute
     */
    java.lang.String getBackUnit();
    
    /**
     * Gets (as xml) the "backUnit" attribute
     */
    com.talbero.argo.LengthUnit xgetBackUnit();
    
    /**
     * True if has "backUnit" attribute
     */
    boolean isSetBackUnit();
    
    /**
     * Sets the "backUnit" attribute
     */
    void setBackUnit(java.lang.String backUnit);
    
    /**
     * Sets (as xml) the "backUnit" attribute
     */
    void xsetBackUnit(com.talbero.argo.LengthUnit backUnit);
    
    /**
     * Unsets the "backUnit" attribute
     */
    void unsetBackUnit();
    
    /**
     * Gets the "left" attribute
     */
    java.lang.String getLeft();
    
    /**
     * Gets (as xml) the "left" attribute
     */
    org.apache.xmlbeans.XmlString xgetLeft();
    
    /**
     * True if has "left" attribute
     */
    boolean isSetLeft();
    
    /**
     * Sets the "left" attribute
     */
    void setLeft(java.lang.String left);
    
    /**
     * Sets (as xml) the "left" attribute
     */
    void xsetLeft(org.apache.xmlbeans.XmlString left);
    
    /**
     * Unsets the "left" attribute
     */
    void unsetLeft();
    
    /**
     * Gets the "leftUnit" attribute
     */
    java.lang.String getLeftUnit();
    
    /**
     * Gets (as xml) the "leftUnit" attribute
     */
    com.talbero.argo.LengthUnit xgetLeftUnit();
    
    /**
     * True if has "leftUnit" attribute
     */
    boolean isSetLeftUnit();
    
    /**
     * Sets the "leftUnit" attribute
     */
    void setLeftUnit(java.lang.String leftUnit);
    
    /**
     * Sets (as xml) the "leftUnit" attribute
     */
    void xsetLeftUnit(com.talbero.argo.LengthUnit leftUnit);
    
    /**
     * Unsets the "leftUnit" attribute
     */
    void unsetLeftUnit();
    
    /**
     * Gets the "right" attribute
     */
    java.lang.String getRight();
    
    /**
     * Gets (as xml) the "right" attribute
     */
    org.apache.xmlbeans.XmlString xgetRight();
    
    /**
     * True if has "right" attribute
     */
    boolean isSetRight();
    
    /**
     * Sets the "right" attribute
     */
    void setRight(java.lang.String right);
    
    /**
     * Sets (as xml) the "right" attribute
     */
    void xsetRight(org.apache.xmlbeans.XmlString right);
    
    /**
     * Unsets the "right" attribute
     */
    void unsetRight();
    
    /**
     * Gets the "rightUnit" attribute
     */
    java.lang.String getRightUnit();
    
    /**
     * Gets (as xml) the "rightUnit" attribute
     */
    com.talbero.argo.LengthUnit xgetRightUnit();
    
    /**
     * True if has "rightUnit" attribute
     */
    boolean isSetRightUnit();
    
    /**
     * Sets the "rightUnit" attribute
     */
    void setRightUnit(java.lang.String rightUnit);
    
    /**
     * Sets (as xml) the "rightUnit" attribute
     */
    void xsetRightUnit(com.talbero.argo.LengthUnit rightUnit);
    
    /**
     * Unsets the "rightUnit" attribute
     */
    void unsetRightUnit();
    
    /**
     * Gets the "top" attribute
     */
    java.lang.String getTop();
    
    /**
     * Gets (as xml) the "top" attribute
     */
    org.apache.xmlbeans.XmlString xgetTop();
    
    /**
     * True if has "top" attribute
     */
    boolean isSetTop();
    
    /**
     * Sets the "top" attribute
     */
    void setTop(java.lang.String top);
    
    /**
     * Sets (as xml) the "top" attribute
     */
    void xsetTop(org.apache.xmlbeans.XmlString top);
    
    /**
     * Unsets the "top" attribute
     */
    void unsetTop();
    
    /**
     * Gets the "topUnit" attribute
     */
    java.lang.String getTopUnit();
    
    /**
     * Gets (as xml) the "topUnit" attribute
     */
    com.talbero.argo.LengthUnit xgetTopUnit();
    
    /**
     * True if has "topUnit" attribute
     */
    boolean isSetTopUnit();
    
    /**
     * Sets the "topUnit" attribute
     */
    void setTopUnit(java.lang.String topUnit);
    
    /**
     * Sets (as xml) the "topUnit" attribute
     */
    void xsetTopUnit(com.talbero.argo.LengthUnit topUnit);
    
    /**
     * Unsets the "topUnit" attribute
     */
    void unsetTopUnit();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.talbero.argo.Dimension newInstance() {
          return (com.talbero.argo.Dimension) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.Dimension newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.Dimension) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.Dimension parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.Dimension) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.Dimension parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.Dimension) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.Dimension parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.Dimension) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.Dimension parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.Dimension) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.Dimension parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.Dimension) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.Dimension parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.Dimension) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.Dimension parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.Dimension) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.Dimension parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.Dimension) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.Dimension parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.Dimension) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.Dimension parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.Dimension) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.Dimension parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.Dimension) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.Dimension parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.Dimension) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.Dimension parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.Dimension) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.Dimension parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.Dimension) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.Dimension parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.Dimension) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.Dimension parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.Dimension) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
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
