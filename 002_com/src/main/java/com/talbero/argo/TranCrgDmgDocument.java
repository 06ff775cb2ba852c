package com.talbero.argo;


/**
 * A document containing one tranCrgDmg(@http://www.talbero.com/argo) element.
 *
 * This is a complex type.
 */
public interface TranCrgDmgDocument extends org.apache.xmlbeans.XmlObject
{
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(TranCrgDmgDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("trancrgdmg3569doctype");
    
    /**
     * Gets the "tranCrgDmg" element
     */
    com.talbero.argo.TranCrgDmgDocument.TranCrgDmg getTranCrgDmg();
    
    /**
     * Sets the "tranCrgDmg" element
     */
    void setTranCrgDmg(com.talbero.argo.TranCrgDmgDocument.TranCrgDmg tranCrgDmg);
    
    /**
     * Appends and returns a new empty "tranCrgDmg" element
     */
    com.talbero.argo.TranCrgDmgDocument.TranCrgDmg addNewTranCrgDmg();
    
    /**
     * An XML tranCrgDmg(@http://www.talbero.com/argo).
     *
     * This is a complex type.
     */
    public interface TranCrgDmg extends org.apache.xmlbeans.XmlObject
    {
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(TranCrgDmg.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("trancrgdmge25celemtype");
        
        /**
         * Gets the "crgdmgtypId" element
         */
        java.lang.String getCrgdmgtypId();
        
        /**
         * Gets (as xml) the "crgdmgtypId" element
         */
        org.apache.xmlbeans.XmlString xgetCrgdmgtypId();
        
        /**
         * Tests for nil "crgdmgtypId" element
         */
        boolean isNilCrgdmgtypId();
        
        /**
         * Sets the "crgdmgtypId" element
         */
        void setCrgdmgtypId(java.lang.String crgdmgtypId);
        
        /**
         * Sets (as xml) the "crgdmgtypId" element
         */
        void xsetCrgdmgtypId(org.apache.xmlbeans.XmlString crgdmgtypId);
        
        /**
         * Nils the "crgdmgtypId" element
         */
        void setNilCrgdmgtypId();
        
        /**
         * Gets the "crgdmgDescription" element
         */
        java.lang.String getCrgdmgDescription();
        
        /**
         * Gets (as xml) the "crgdmgDescription" element
         */
        org.apache.xmlbeans.XmlString xgetCrgdmgDescription();
        
        /**
         * Tests for nil "crgdmgDescription" element
         */
        boolean isNilCrgdmgDescription();
        
        /**
         * Sets the "crgdmgDescription" element
         */
        void setCrgdmgDescription(java.lang.String crgdmgDescription);
        
        /**
         * Sets (as xml) the "crgdmgDescription" element
         */
        void xsetCrgdmgDescription(org.apache.xmlbeans.XmlString crgdmgDescription);
        
        /**
         * Nils the "crgdmgDescription" element
         */
        void setNilCrgdmgDescription();
        
        /**
         * Gets the "crgdmgQuantity" element
         */
        double getCrgdmgQuantity();
        
        /**
         * Gets (as xml) the "crgdmgQuantity" element
         */
        org.apache.xmlbeans.XmlDouble xgetCrgdmgQuantity();
        
        /**
         * Tests for nil "crgdmgQuantity" element
         */
        boolean isNilCrgdmgQuantity();
        
        /**
         * Sets the "crgdmgQuantity" element
         */
        void setCrgdmgQuantity(double crgdmgQuantity);
        
        /**
         * Sets (as xml) the "crgdmgQuantity" element
         */
        void xsetCrgdmgQuantity(org.apache.xmlbeans.XmlDouble crgdmgQuantity);
        
        /**
         * Nils the "crgdmgQuantity" element
         */
        void setNilCrgdmgQuantity();
        
        /**
         * Gets the "crgdmgSeverity" element
         */
        java.lang.String getCrgdmgSeverity();
        
        /**
         * Gets (as xml) the "crgdmgSeverity" element
         */
        org.apache.xmlbeans.XmlString xgetCrgdmgSeverity();
        
        /**
         * Tests for nil "crgdmgSeverity" element
         */
        boolean isNilCrgdmgSeverity();
        
        /**
         * Sets the "crgdmgSeverity" element
         */
        void setCrgdmgSeverity(java.lang.String crgdmgSeverity);
        
        /**
         * Sets (as xml) the "crgdmgSeverity" element
         */
        void xsetCrgdmgSeverity(org.apache.xmlbeans.XmlString crgdmgSeverity);
        
        /**
         * Nils the "crgdmgSeverity" element
         */
        void setNilCrgdmgSeverity();
        
        /**
         * Gets the "crgdmgReported" element
         */
        java.util.Calendar getCrgdmgReported();
        
        /**
         * Gets (as xml) the "crgdmgReported" element
         */
        org.apache.xmlbeans.XmlDateTime xgetCrgdmgReported();
        
        /**
         * Tests for nil "crgdmgReported" element
         */
        boolean isNilCrgdmgReported();
        
        /**
         * Sets the "crgdmgReported" element
         */
        void setCrgdmgReported(java.util.Calendar crgdmgReported);
        
        /**
         * Sets (as xml) the "crgdmgReported" element
         */
        void xsetCrgdmgReported(org.apache.xmlbeans.XmlDateTime crgdmgReported);
        
        /**
         * Nils the "crgdmgReported" element
         */
        void setNilCrgdmgReported();
        
        /**
         * Gets the "crgdmgRepaired" element
         */
        java.util.Calendar getCrgdmgRepaired();
        
        /**
         * Gets (as xml) the "crgdmgRepaired" element
         */
        org.apache.xmlbeans.XmlDateTime xgetCrgdmgRepaired();
        
        /**
         * Tests for nil "crgdmgRepaired" element
         */
        boolean isNilCrgdmgRepaired();
        
        /**
         * Sets the "crgdmgRepaired" element
         */
        void setCrgdmgRepaired(java.util.Calendar crgdmgRepaired);
        
        /**
         * Sets (as xml) the "crgdmgRepaired" element
         */
        void xsetCrgdmgRepaired(org.apache.xmlbeans.XmlDateTime crgdmgRepaired);
        
        /**
         * Nils the "crgdmgRepaired" element
         */
        void setNilCrgdmgRepaired();
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            public static com.talbero.argo.TranCrgDmgDocument.TranCrgDmg newInstance() {
              return (com.talbero.argo.TranCrgDmgDocument.TranCrgDmg) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static com.talbero.argo.TranCrgDmgDocument.TranCrgDmg newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.talbero.argo.TranCrgDmgDocument.TranCrgDmg) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.talbero.argo.TranCrgDmgDocument newInstance() {
          return (com.talbero.argo.TranCrgDmgDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.TranCrgDmgDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.TranCrgDmgDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.TranCrgDmgDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.TranCrgDmgDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.TranCrgDmgDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.TranCrgDmgDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.TranCrgDmgDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.TranCrgDmgDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.TranCrgDmgDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.TranCrgDmgDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.TranCrgDmgDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.TranCrgDmgDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.TranCrgDmgDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.TranCrgDmgDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.TranCrgDmgDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.TranCrgDmgDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.TranCrgDmgDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.TranCrgDmgDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.TranCrgDmgDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.TranCrgDmgDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.TranCrgDmgDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.TranCrgDmgDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.TranCrgDmgDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.TranCrgDmgDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.TranCrgDmgDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.TranCrgDmgDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.TranCrgDmgDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.TranCrgDmgDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.TranCrgDmgDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.TranCrgDmgDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.TranCrgDmgDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.TranCrgDmgDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.TranCrgDmgDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.TranCrgDmgDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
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
