/*
 * Declares an XMLBeans binding for a schema complex type that extends EdiDynamicFlexFields and
 * adds three string attributes: licenseNbr, cardId and phoneNbr. Each attribute gets the same six
 * accessors. A plain getter and setter use java.lang.String. An xget/xset pair uses the XmlString
 * schema value. isSet tests whether the attribute is present, and unset removes it, so an
 * attribute can be absent rather than merely empty. The nested Factory creates or parses instances
 * by passing the static type, plus null or the caller's options, to the current thread's context
 * type loader and casting the result back to this interface.
 */
package com.talbero.argo;


/**
 * An XML EdiDriver(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public interface EdiDriver extends com.talbero.argo.EdiDynamicFlexFields
{
    /**
     * Looked up once through this interface's class loader, using the same type-system name as the
     * sibling flex-field type and a handle specific to this type; every Factory method reuses it
     * as the expected type.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(EdiDriver.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("edidriver5ca8type");
    
    /**
     * Gets the "licenseNbr" attribute
     */
    java.lang.String getLicenseNbr();
    
    /**
     * Gets (as xml) the "licenseNbr" attribute
     */
    org.apache.xmlbeans.XmlString xgetLicenseNbr();
    
    /**
     * True if has "licenseNbr" attribute
     */
    boolean isSetLicenseNbr();
    
    /**
     * Sets the "licenseNbr" attribute
     */
    void setLicenseNbr(java.lang.String licenseNbr);
    
    /**
     * Sets (as xml) the "licenseNbr" attribute
     */
    void xsetLicenseNbr(org.apache.xmlbeans.XmlString licenseNbr);
    
    /**
     * Unsets the "licenseNbr" attribute
     */
    void unsetLicenseNbr();
    
    /**
     * Gets the "cardId" attribute
     */
    java.lang.String getCardId();
    
    /**
     * Gets (as xml) the "cardId" attribute
     */
    org.apache.xmlbeans.XmlString xgetCardId();
    
    /**
     * True if has "cardId" attribute
     */
    boolean isSetCardId();
    
    /**
     * Sets the "cardId" attribute
     */
    void setCardId(java.lang.String cardId);
    
    /**
     * Sets (as xml) the "cardId" attribute
     */
    void xsetCardId(org.apache.xmlbeans.XmlString cardId);
    
    /**
     * Unsets the "cardId" attribute
     */
    void unsetCardId();
    
    /**
     * Gets the "phoneNbr" attribute
     */
    java.lang.String getPhoneNbr();
    
    /**
     * Gets (as xml) the "phoneNbr" attribute
     */
    org.apache.xmlbeans.XmlString xgetPhoneNbr();
    
    /**
     * True if has "phoneNbr" attribute
     */
    boolean isSetPhoneNbr();
    
    /**
     * Sets the "phoneNbr" attribute
     */
    void setPhoneNbr(java.lang.String phoneNbr);
    
    /**
     * Sets (as xml) the "phoneNbr" attribute
     */
    void xsetPhoneNbr(org.apache.xmlbeans.XmlString phoneNbr);
    
    /**
     * Unsets the "phoneNbr" attribute
     */
    void unsetPhoneNbr();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty driver value in which none of the three attributes is set until a
         * setter or xset call adds it.
         */
        public static com.talbero.argo.EdiDriver newInstance() {
          // Null options leave the loader's defaults in effect.
          return (com.talbero.argo.EdiDriver) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.EdiDriver newInstance(org.apache.xmlbeans.XmlOptions options) {
          // The caller's options go to the loader unchanged; the expected type is still type.
          return (com.talbero.argo.EdiDriver) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.EdiDriver parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parsing is checked against type, and malformed text is reported through XmlException
          // rather than by returning null.
          return (com.talbero.argo.EdiDriver) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.EdiDriver parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // Options adjust only how the text is parsed, never which type is expected.
          return (com.talbero.argo.EdiDriver) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.EdiDriver parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Two separate failure paths are declared: IOException for reading the file and
          // XmlException for its content.
          return (com.talbero.argo.EdiDriver) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.EdiDriver parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Same file parse, with caller options passed through.
          return (com.talbero.argo.EdiDriver) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.EdiDriver parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The loader opens the URL itself, so access failures come back as IOException.
          return (com.talbero.argo.EdiDriver) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.EdiDriver parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Same URL parse, with caller options passed through.
          return (com.talbero.argo.EdiDriver) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.EdiDriver parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Bytes are handed straight to the loader, and decoding them into characters is left to
          // the XML parser.
          return (com.talbero.argo.EdiDriver) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.EdiDriver parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Same byte-stream parse, with caller options passed through.
          return (com.talbero.argo.EdiDriver) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.EdiDriver parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The Reader already yields characters, so there is no byte decoding step, unlike the
          // InputStream form.
          return (com.talbero.argo.EdiDriver) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.EdiDriver parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Same character-reader parse, with caller options passed through.
          return (com.talbero.argo.EdiDriver) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.EdiDriver parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Reads from a StAX reader the caller has already set up; only XmlException is declared
          // here.
          return (com.talbero.argo.EdiDriver) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.EdiDriver parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // Same StAX parse, with caller options passed through.
          return (com.talbero.argo.EdiDriver) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.EdiDriver parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Builds the driver from an existing DOM node instead of serialized text.
          return (com.talbero.argo.EdiDriver) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.EdiDriver parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // Same DOM parse, with caller options passed through.
          return (com.talbero.argo.EdiDriver) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.EdiDriver parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Relies on the older XMLBeans stream API, which adds its own XMLStreamException to the
          // declared failures.
          return (com.talbero.argo.EdiDriver) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.EdiDriver parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Same legacy-stream parse, with caller options passed through.
          return (com.talbero.argo.EdiDriver) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a wrapper that checks events against type as they are read; no driver instance
          // is produced.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Same validating wrapper, with caller options passed through.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        /**
         * All members are static and share only the type field, so an instance would hold nothing.
         */
        private Factory() { } // No instance of this class allowed
    }
}
