/*
 * Defines a typed XMLBeans view of a railroad record, made of an optional organizationCodes child
 * element and three optional attributes: railRoadId, railRoadCode and railRoadCodeAgency. Each
 * attribute has a plain String getter and setter, plus an xget/xset pair that works on the XML
 * value object; for the agency attribute that object is the Agency type. isSet and unset test for
 * and remove a field's presence, and addNewOrganizationCodes attaches an empty child to fill in.
 * Every Factory method hands the static schema type to the context type loader and casts the
 * result, so all creation and parsing depend on that type resolving when the interface is
 * initialized.
 */
package com.talbero.argo;


/**
 * An XML RailRoad(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public interface RailRoad extends com.talbero.argo.EdiDynamicFlexFields
{
    /**
     * Resolved once, through RailRoad's own class loader and a named type system, then looked up
     * by handle; each Factory call below passes this exact object, which is why the casts to
     * RailRoad hold.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(RailRoad.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("railroad48fatype");
    
    /**
     * Gets the "organizationCodes" element
     */
    com.talbero.argo.OrganizationCodes getOrganizationCodes();
    
    /**
     * True if has "organizationCodes" element
     */
    boolean isSetOrganizationCodes();
    
    /**
     * Sets the "organizationCodes" element
     */
    void setOrganizationCodes(com.talbero.argo.OrganizationCodes organizationCodes);
    
    /**
     * Appends and returns a new empty "organizationCodes" element
     */
    com.talbero.argo.OrganizationCodes addNewOrganizationCodes();
    
    /**
     * Unsets the "organizationCodes" element
     */
    void unsetOrganizationCodes();
    
    /**
     * Gets the "railRoadId" attribute
     */
    java.lang.String getRailRoadId();
    
    /**
     * Gets (as xml) the "railRoadId" attribute
     */
    org.apache.xmlbeans.XmlString xgetRailRoadId();
    
    /**
     * True if has "railRoadId" attribute
     */
    boolean isSetRailRoadId();
    
    /**
     * Sets the "railRoadId" attribute
     */
    void setRailRoadId(java.lang.String railRoadId);
    
    /**
     * Sets (as xml) the "railRoadId" attribute
     */
    void xsetRailRoadId(org.apache.xmlbeans.XmlString railRoadId);
    
    /**
     * Unsets the "railRoadId" attribute
     */
    void unsetRailRoadId();
    
    /**
     * Gets the "railRoadCode" attribute
     */
    java.lang.String getRailRoadCode();
    
    /**
     * Gets (as xml) the "railRoadCode" attribute
     */
    org.apache.xmlbeans.XmlString xgetRailRoadCode();
    
    /**
     * True if has "railRoadCode" attribute
     */
    boolean isSetRailRoadCode();
    
    /**
     * Sets the "railRoadCode" attribute
     */
    void setRailRoadCode(java.lang.String railRoadCode);
    
    /**
     * Sets (as xml) the "railRoadCode" attribute
     */
    void xsetRailRoadCode(org.apache.xmlbeans.XmlString railRoadCode);
    
    /**
     * Unsets the "railRoadCode" attribute
     */
    void unsetRailRoadCode();
    
    /**
     * Gets the "railRoadCodeAgency" attribute
     */
    java.lang.String getRailRoadCodeAgency();
    
    /**
     * Gets (as xml) the "railRoadCodeAgency" attribute
     */
    com.talbero.argo.Agency xgetRailRoadCodeAgency();
    
    /**
     * True if has "railRoadCodeAgency" attribute
     */
    boolean isSetRailRoadCodeAgency();
    
    /**
     * Sets the "railRoadCodeAgency" attribute
     */
    void setRailRoadCodeAgency(java.lang.String railRoadCodeAgency);
    
    /**
     * Sets (as xml) the "railRoadCodeAgency" attribute
     */
    void xsetRailRoadCodeAgency(com.talbero.argo.Agency railRoadCodeAgency);
    
    /**
     * Unsets the "railRoadCodeAgency" attribute
     */
    void unsetRailRoadCodeAgency();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Builds an empty RailRoad with no fields set, using the type loader taken from the
         * current thread's context class loader.
         */
        public static com.talbero.argo.RailRoad newInstance() {
          return (com.talbero.argo.RailRoad) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        /**
         * Same as the no-argument form, but the given options control how the new instance is
         * created.
         */
        public static com.talbero.argo.RailRoad newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.RailRoad) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.RailRoad parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses a whole XML text against this type; text that is not well-formed XML raises
          // XmlException rather than returning null.
          return (com.talbero.argo.RailRoad) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        /**
         * Adds caller options to the string parse, for example to set how whitespace, namespaces
         * or line numbers are handled.
         */
        public static com.talbero.argo.RailRoad parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.RailRoad) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.RailRoad parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads and parses the file's contents; a read failure surfaces as IOException, separate
          // from XmlException for bad XML.
          return (com.talbero.argo.RailRoad) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        /**
         * File parse with caller options; the exceptions are the same as in the null-options form.
         */
        public static com.talbero.argo.RailRoad parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.RailRoad) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        /**
         * Fetches the content at the URL and parses it, so both network or read errors
         * (IOException) and XML errors (XmlException) can occur.
         */
        public static com.talbero.argo.RailRoad parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.RailRoad) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        /**
         * URL parse with caller options.
         */
        public static com.talbero.argo.RailRoad parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.RailRoad) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        /**
         * Parses bytes from the stream, letting the parser work out the character encoding from
         * the XML content.
         */
        public static com.talbero.argo.RailRoad parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.RailRoad) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        /**
         * InputStream parse with caller options.
         */
        public static com.talbero.argo.RailRoad parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.RailRoad) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        /**
         * Parses from a Reader, which already supplies characters, so any encoding in the XML
         * declaration does not change how the input is decoded.
         */
        public static com.talbero.argo.RailRoad parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.RailRoad) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        /**
         * Reader parse with caller options.
         */
        public static com.talbero.argo.RailRoad parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.RailRoad) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        /**
         * Builds the object from a StAX reader, taking the XML from the reader's current position.
         */
        public static com.talbero.argo.RailRoad parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.RailRoad) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        /**
         * StAX parse with caller options.
         */
        public static com.talbero.argo.RailRoad parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.RailRoad) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        /**
         * Converts an existing DOM node into a RailRoad; only XmlException is declared because no
         * I/O takes place.
         */
        public static com.talbero.argo.RailRoad parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.RailRoad) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        /**
         * DOM parse with caller options.
         */
        public static com.talbero.argo.RailRoad parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.RailRoad) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.RailRoad parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Parses from XMLBeans' own stream type instead of StAX; it can also throw that
          // package's XMLStreamException.
          return (com.talbero.argo.RailRoad) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.RailRoad parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Same parse with caller options.
          return (com.talbero.argo.RailRoad) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Wraps the given stream so that events read through it are checked against this type
          // while they are read, instead of producing a RailRoad object.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Validating wrapper with caller options.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        /**
         * Because every member is static, this private constructor keeps callers from creating a
         * Factory.
         */
        private Factory() { } // No instance of this class allowed
    }
}
