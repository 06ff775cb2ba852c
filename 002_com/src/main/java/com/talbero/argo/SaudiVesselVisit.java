package com.talbero.argo;


/**
 * An XML SaudiVesselVisit(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public interface SaudiVesselVisit extends org.apache.xmlbeans.XmlObject
{
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(SaudiVesselVisit.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("saudivesselvisit1811type");
    
    /**
     * Gets the "vesselVisit" element
     */
    com.talbero.argo.EdiVesselVisit getVesselVisit();
    
    /**
     * Sets the "vesselVisit" element
     */
    void setVesselVisit(com.talbero.argo.EdiVesselVisit vesselVisit);
    
    /**
     * Appends and returns a new empty "vesselVisit" element
     */
    com.talbero.argo.EdiVesselVisit addNewVesselVisit();
    
    /**
     * Gets the "vesselVisitFlexFields" element
     */
    com.talbero.argo.EdiVvFlexFields getVesselVisitFlexFields();
    
    /**
     * True if has "vesselVisitFlexFields" element
     */
    boolean isSetVesselVisitFlexFields();
    
    /**
     * Sets the "vesselVisitFlexFields" element
     */
    void setVesselVisitFlexFields(com.talbero.argo.EdiVvFlexFields vesselVisitFlexFields);
    
    /**
     * Appends and returns a new empty "vesselVisitFlexFields" element
     */
    com.talbero.argo.EdiVvFlexFields addNewVesselVisitFlexFields();
    
    /**
     * Unsets the "vesselVisitFlexFields" element
     */
    void unsetVesselVisitFlexFields();
    
    /**
     * Gets the "loadFacility" element
     */
    com.talbero.argo.EdiFacility getLoadFacility();
    
    /**
     * True if has "loadFacility" element
     */
    boolean isSetLoadFacility();
    
    /**
     * Sets the "loadFacility" element
     */
    void setLoadFacility(com.talbero.argo.EdiFacility loadFacility);
    
    /**
     * Appends and returns a new empty "loadFacility" element
     */
    com.talbero.argo.EdiFacility addNewLoadFacility();
    
    /**
     * Unsets the "loadFacility" element
     */
    void unsetLoadFacility();
    
    /**
     * Gets the "dischargeFacility" element
     */
    com.talbero.argo.EdiFacility getDischargeFacility();
    
    /**
     * True if has "dischargeFacility" element
     */
    boolean isSetDischargeFacility();
    
    /**
     * Sets the "dischargeFacility" element
     */
    void setDischargeFacility(com.talbero.argo.EdiFacility dischargeFacility);
    
    /**
     * Appends and returns a new empty "dischargeFacility" element
     */
    com.talbero.argo.EdiFacility addNewDischargeFacility();
    
    /**
     * Unsets the "dischargeFacility" element
     */
    void unsetDischargeFacility();
    
    /**
     * Gets the "manifestCategory" attribute
     */
    java.lang.String getManifestCategory();
    
    /**
     * Gets (as xml) the "manifestCategory" attribute
     */
    com.talbero.argo.SaudiVesselVisit.ManifestCategory xgetManifestCategory();
    
    /**
     * True if has "manifestCategory" attribute
     */
    boolean isSetManifestCategory();
    
    /**
     * Sets the "manifestCategory" attribute
     */
    void setManifestCategory(java.lang.String manifestCategory);
    
    /**
     * Sets (as xml) the "manifestCategory" attribute
     */
    void xsetManifestCategory(com.talbero.argo.SaudiVesselVisit.ManifestCategory manifestCategory);
    
    /**
     * Unsets the "manifestCategory" attribute
     */
    void unsetManifestCategory();
    
    /**
     * Gets the "manifestDate" attribute
     */
    java.lang.Object getManifestDate();
    
    /**
     * Gets (as xml) the "manifestDate" attribute
     */
    com.talbero.argo.XmlDate xgetManifestDate();
    
    /**
     * True if has "manifestDate" attribute
     */
    boolean isSetManifestDate();
    
    /**
     * Sets the "manifestDate" attribute
     */
    void setManifestDate(java.lang.Object manifestDate);
    
    /**
     * Sets (as xml) the "manifestDate" attribute
     */
    void xsetManifestDate(com.talbero.argo.XmlDate manifestDate);
    
    /**
     * Unsets the "manifestDate" attribute
     */
    void unsetManifestDate();
    
    /**
     * Gets the "manifestNbr" attribute
     */
    java.lang.String getManifestNbr();
    
    /**
     * Gets (as xml) the "manifestNbr" attribute
     */
    org.apache.xmlbeans.XmlString xgetManifestNbr();
    
    /**
     * True if has "manifestNbr" attribute
     */
    boolean isSetManifestNbr();
    
    /**
     * Sets the "manifestNbr" attribute
     */
    void setManifestNbr(java.lang.String manifestNbr);
    
    /**
     * Sets (as xml) the "manifestNbr" attribute
     */
    void xsetManifestNbr(org.apache.xmlbeans.XmlString manifestNbr);
    
    /**
     * Unsets the "manifestNbr" attribute
     */
    void unsetManifestNbr();
    
    /**
     * An XML manifestCategory(@http://www.talbero.com/argo).
     *
     * This is an atomic type that is a restriction of com.talbero.argo.SaudiVesselVisit$ManifestCategory.
     */
    public interface ManifestCategory extends org.apache.xmlbeans.XmlString
    {
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ManifestCategory.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("manifestcategory8414attrtype");
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            public static com.talbero.argo.SaudiVesselVisit.ManifestCategory newValue(java.lang.Object obj) {
              return (com.talbero.argo.SaudiVesselVisit.ManifestCategory) type.newValue( obj ); }
            
            public static com.talbero.argo.SaudiVesselVisit.ManifestCategory newInstance() {
              return (com.talbero.argo.SaudiVesselVisit.ManifestCategory) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static com.talbero.argo.SaudiVesselVisit.ManifestCategory newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.talbero.argo.SaudiVesselVisit.ManifestCategory) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.talbero.argo.SaudiVesselVisit newInstance() {
          return (com.talbero.argo.SaudiVesselVisit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.SaudiVesselVisit newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.SaudiVesselVisit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.SaudiVesselVisit parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.SaudiVesselVisit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.SaudiVesselVisit parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.SaudiVesselVisit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.SaudiVesselVisit parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.SaudiVesselVisit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.SaudiVesselVisit parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.SaudiVesselVisit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.SaudiVesselVisit parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.SaudiVesselVisit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.SaudiVesselVisit parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.SaudiVesselVisit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.SaudiVesselVisit parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.SaudiVesselVisit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.SaudiVesselVisit parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.SaudiVesselVisit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.SaudiVesselVisit parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.SaudiVesselVisit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.SaudiVesselVisit parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.SaudiVesselVisit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.SaudiVesselVisit parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.SaudiVesselVisit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.SaudiVesselVisit parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.SaudiVesselVisit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.SaudiVesselVisit parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.SaudiVesselVisit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.SaudiVesselVisit parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.SaudiVesselVisit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.SaudiVesselVisit parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.SaudiVesselVisit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.SaudiVesselVisit parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.SaudiVesselVisit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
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
