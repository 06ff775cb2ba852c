package com.talbero.argo;


/**
 * A document containing one tranCarrierVisit(@http://www.talbero.com/argo) element.
 *
 * This is a complex type.
 */
public interface TranCarrierVisitDocument extends org.apache.xmlbeans.XmlObject
{
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(TranCarrierVisitDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("trancarriervisit1a16doctype");
    
    /**
     * Gets the "tranCarrierVisit" element
     */
    com.talbero.argo.TranCarrierVisitDocument.TranCarrierVisit getTranCarrierVisit();
    
    /**
     * Sets the "tranCarrierVisit" element
     */
    void setTranCarrierVisit(com.talbero.argo.TranCarrierVisitDocument.TranCarrierVisit tranCarrierVisit);
    
    /**
     * Appends and returns a new empty "tranCarrierVisit" element
     */
    com.talbero.argo.TranCarrierVisitDocument.TranCarrierVisit addNewTranCarrierVisit();
    
    /**
     * An XML tranCarrierVisit(@http://www.talbero.com/argo).
     *
     * This is a complex type.
     */
    public interface TranCarrierVisit extends org.apache.xmlbeans.XmlObject
    {
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(TranCarrierVisit.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("trancarriervisit2a3celemtype");
        
        /**
         * Gets the "cvId" element
         */
        java.lang.String getCvId();
        
        /**
         * Gets (as xml) the "cvId" element
         */
        org.apache.xmlbeans.XmlString xgetCvId();
        
        /**
         * Sets the "cvId" element
         */
        void setCvId(java.lang.String cvId);
        
        /**
         * Sets (as xml) the "cvId" element
         */
        void xsetCvId(org.apache.xmlbeans.XmlString cvId);
        
        /**
         * Gets the "cvCvdCarrierVehicleName" element
         */
        java.lang.String getCvCvdCarrierVehicleName();
        
        /**
         * Gets (as xml) the "cvCvdCarrierVehicleName" element
         */
        org.apache.xmlbeans.XmlString xgetCvCvdCarrierVehicleName();
        
        /**
         * Tests for nil "cvCvdCarrierVehicleName" element
         */
        boolean isNilCvCvdCarrierVehicleName();
        
        /**
         * True if has "cvCvdCarrierVehicleName" element
         */
        boolean isSetCvCvdCarrierVehicleName();
        
        /**
         * Sets the "cvCvdCarrierVehicleName" element
         */
        void setCvCvdCarrierVehicleName(java.lang.String cvCvdCarrierVehicleName);
        
        /**
         * Sets (as xml) the "cvCvdCarrierVehicleName" element
         */
        void xsetCvCvdCarrierVehicleName(org.apache.xmlbeans.XmlString cvCvdCarrierVehicleName);
        
        /**
         * Nils the "cvCvdCarrierVehicleName" element
         */
        void setNilCvCvdCarrierVehicleName();
        
        /**
         * Unsets the "cvCvdCarrierVehicleName" element
         */
        void unsetCvCvdCarrierVehicleName();
        
        /**
         * Gets the "cvCvdCarrierIbVygNbr" element
         */
        java.lang.String getCvCvdCarrierIbVygNbr();
        
        /**
         * Gets (as xml) the "cvCvdCarrierIbVygNbr" element
         */
        org.apache.xmlbeans.XmlString xgetCvCvdCarrierIbVygNbr();
        
        /**
         * Tests for nil "cvCvdCarrierIbVygNbr" element
         */
        boolean isNilCvCvdCarrierIbVygNbr();
        
        /**
         * True if has "cvCvdCarrierIbVygNbr" element
         */
        boolean isSetCvCvdCarrierIbVygNbr();
        
        /**
         * Sets the "cvCvdCarrierIbVygNbr" element
         */
        void setCvCvdCarrierIbVygNbr(java.lang.String cvCvdCarrierIbVygNbr);
        
        /**
         * Sets (as xml) the "cvCvdCarrierIbVygNbr" element
         */
        void xsetCvCvdCarrierIbVygNbr(org.apache.xmlbeans.XmlString cvCvdCarrierIbVygNbr);
        
        /**
         * Nils the "cvCvdCarrierIbVygNbr" element
         */
        void setNilCvCvdCarrierIbVygNbr();
        
        /**
         * Unsets the "cvCvdCarrierIbVygNbr" element
         */
        void unsetCvCvdCarrierIbVygNbr();
        
        /**
         * Gets the "cvCvdCarrierObVygNbr" element
         */
        java.lang.String getCvCvdCarrierObVygNbr();
        
        /**
         * Gets (as xml) the "cvCvdCarrierObVygNbr" element
         */
        org.apache.xmlbeans.XmlString xgetCvCvdCarrierObVygNbr();
        
        /**
         * Tests for nil "cvCvdCarrierObVygNbr" element
         */
        boolean isNilCvCvdCarrierObVygNbr();
        
        /**
         * True if has "cvCvdCarrierObVygNbr" element
         */
        boolean isSetCvCvdCarrierObVygNbr();
        
        /**
         * Sets the "cvCvdCarrierObVygNbr" element
         */
        void setCvCvdCarrierObVygNbr(java.lang.String cvCvdCarrierObVygNbr);
        
        /**
         * Sets (as xml) the "cvCvdCarrierObVygNbr" element
         */
        void xsetCvCvdCarrierObVygNbr(org.apache.xmlbeans.XmlString cvCvdCarrierObVygNbr);
        
        /**
         * Nils the "cvCvdCarrierObVygNbr" element
         */
        void setNilCvCvdCarrierObVygNbr();
        
        /**
         * Unsets the "cvCvdCarrierObVygNbr" element
         */
        void unsetCvCvdCarrierObVygNbr();
        
        /**
         * Gets the "cvATA" element
         */
        java.lang.String getCvATA();
        
        /**
         * Gets (as xml) the "cvATA" element
         */
        org.apache.xmlbeans.XmlString xgetCvATA();
        
        /**
         * Tests for nil "cvATA" element
         */
        boolean isNilCvATA();
        
        /**
         * True if has "cvATA" element
         */
        boolean isSetCvATA();
        
        /**
         * Sets the "cvATA" element
         */
        void setCvATA(java.lang.String cvATA);
        
        /**
         * Sets (as xml) the "cvATA" element
         */
        void xsetCvATA(org.apache.xmlbeans.XmlString cvATA);
        
        /**
         * Nils the "cvATA" element
         */
        void setNilCvATA();
        
        /**
         * Unsets the "cvATA" element
         */
        void unsetCvATA();
        
        /**
         * Gets the "cvATD" element
         */
        java.lang.String getCvATD();
        
        /**
         * Gets (as xml) the "cvATD" element
         */
        org.apache.xmlbeans.XmlString xgetCvATD();
        
        /**
         * Tests for nil "cvATD" element
         */
        boolean isNilCvATD();
        
        /**
         * True if has "cvATD" element
         */
        boolean isSetCvATD();
        
        /**
         * Sets the "cvATD" element
         */
        void setCvATD(java.lang.String cvATD);
        
        /**
         * Sets (as xml) the "cvATD" element
         */
        void xsetCvATD(org.apache.xmlbeans.XmlString cvATD);
        
        /**
         * Nils the "cvATD" element
         */
        void setNilCvATD();
        
        /**
         * Unsets the "cvATD" element
         */
        void unsetCvATD();
        
        /**
         * Gets the "cvCvdETA" element
         */
        java.lang.String getCvCvdETA();
        
        /**
         * Gets (as xml) the "cvCvdETA" element
         */
        org.apache.xmlbeans.XmlString xgetCvCvdETA();
        
        /**
         * Tests for nil "cvCvdETA" element
         */
        boolean isNilCvCvdETA();
        
        /**
         * True if has "cvCvdETA" element
         */
        boolean isSetCvCvdETA();
        
        /**
         * Sets the "cvCvdETA" element
         */
        void setCvCvdETA(java.lang.String cvCvdETA);
        
        /**
         * Sets (as xml) the "cvCvdETA" element
         */
        void xsetCvCvdETA(org.apache.xmlbeans.XmlString cvCvdETA);
        
        /**
         * Nils the "cvCvdETA" element
         */
        void setNilCvCvdETA();
        
        /**
         * Unsets the "cvCvdETA" element
         */
        void unsetCvCvdETA();
        
        /**
         * Gets the "cvCvdETD" element
         */
        java.lang.String getCvCvdETD();
        
        /**
         * Gets (as xml) the "cvCvdETD" element
         */
        org.apache.xmlbeans.XmlString xgetCvCvdETD();
        
        /**
         * Tests for nil "cvCvdETD" element
         */
        boolean isNilCvCvdETD();
        
        /**
         * True if has "cvCvdETD" element
         */
        boolean isSetCvCvdETD();
        
        /**
         * Sets the "cvCvdETD" element
         */
        void setCvCvdETD(java.lang.String cvCvdETD);
        
        /**
         * Sets (as xml) the "cvCvdETD" element
         */
        void xsetCvCvdETD(org.apache.xmlbeans.XmlString cvCvdETD);
        
        /**
         * Nils the "cvCvdETD" element
         */
        void setNilCvCvdETD();
        
        /**
         * Unsets the "cvCvdETD" element
         */
        void unsetCvCvdETD();
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            public static com.talbero.argo.TranCarrierVisitDocument.TranCarrierVisit newInstance() {
              return (com.talbero.argo.TranCarrierVisitDocument.TranCarrierVisit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static com.talbero.argo.TranCarrierVisitDocument.TranCarrierVisit newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.talbero.argo.TranCarrierVisitDocument.TranCarrierVisit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.talbero.argo.TranCarrierVisitDocument newInstance() {
          return (com.talbero.argo.TranCarrierVisitDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.TranCarrierVisitDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.TranCarrierVisitDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.TranCarrierVisitDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.TranCarrierVisitDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.TranCarrierVisitDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.TranCarrierVisitDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.TranCarrierVisitDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.TranCarrierVisitDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.TranCarrierVisitDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.TranCarrierVisitDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.TranCarrierVisitDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.TranCarrierVisitDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.TranCarrierVisitDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.TranCarrierVisitDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.TranCarrierVisitDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.TranCarrierVisitDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.TranCarrierVisitDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.TranCarrierVisitDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.TranCarrierVisitDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.TranCarrierVisitDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.TranCarrierVisitDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.TranCarrierVisitDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.TranCarrierVisitDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.TranCarrierVisitDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.TranCarrierVisitDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.TranCarrierVisitDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.TranCarrierVisitDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.TranCarrierVisitDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.TranCarrierVisitDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.TranCarrierVisitDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.TranCarrierVisitDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.TranCarrierVisitDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.TranCarrierVisitDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.TranCarrierVisitDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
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
