/*
 * Binds one XML complex type to Java objects: it has a "referenceValue" element and "referenceNbr"
 * and "referenceType" attributes, and each can be read, written, tested and removed either as a
 * plain String or as an XML value object. The "referenceType" attribute uses the nested
 * ReferenceType, a string-based simple type with its own schema type and factory. Both Factory
 * classes pass every call to XmlBeans.getContextTypeLoader() together with the matching static
 * type field, so the objects they create or parse are bound to that schema type and the casts on
 * their results hold. Both type fields are looked up when their interfaces are first initialized,
 * so the named schema type system must be reachable from this class loader before any factory
 * method runs.
 */
package com.talbero.argo;


/**
 * An XML EdiReference(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public interface EdiReference extends org.apache.xmlbeans.XmlObject
{
    /**
     * Looks up this complex type once, during interface initialization, by loading the named type
     * system through this interface's class loader and resolving a handle in it; every factory
     * method below passes this field on, so a failed lookup here breaks all of them.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(EdiReference.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("edireference20e9type");
    
    /**
     * Gets the "referenceValue" element
     */
    java.lang.String getReferenceValue();
    
    /**
     * Gets (as xml) the "referenceValue" element
     */
    org.apache.xmlbeans.XmlString xgetReferenceValue();
    
    /**
     * True if has "referenceValue" element
     */
    boolean isSetReferenceValue();
    
    /**
     * Sets the "referenceValue" element
     */
    void setReferenceValue(java.lang.String referenceValue);
    
    /**
     * Sets (as xml) the "referenceValue" element
     */
    void xsetReferenceValue(org.apache.xmlbeans.XmlString referenceValue);
    
    /**
     * Unsets the "referenceValue" element
     */
    void unsetReferenceValue();
    
    /**
     * Gets the "referenceNbr" attribute
     */
    java.lang.String getReferenceNbr();
    
    /**
     * Gets (as xml) the "referenceNbr" attribute
     */
    org.apache.xmlbeans.XmlString xgetReferenceNbr();
    
    /**
     * True if has "referenceNbr" attribute
     */
    boolean isSetReferenceNbr();
    
    /**
     * Sets the "referenceNbr" attribute
     */
    void setReferenceNbr(java.lang.String referenceNbr);
    
    /**
     * Sets (as xml) the "referenceNbr" attribute
     */
    void xsetReferenceNbr(org.apache.xmlbeans.XmlString referenceNbr);
    
    /**
     * Unsets the "referenceNbr" attribute
     */
    void unsetReferenceNbr();
    
    /**
     * Gets the "referenceType" attribute
     */
    java.lang.String getReferenceType();
    
    /**
     * Gets (as xml) the "referenceType" attribute
     */
    com.talbero.argo.EdiReference.ReferenceType xgetReferenceType();
    
    /**
     * True if has "referenceType" attribute
     */
    boolean isSetReferenceType();
    
    /**
     * Sets the "referenceType" attribute
     */
    void setReferenceType(java.lang.String referenceType);
    
    /**
     * Sets (as xml) the "referenceType" attribute
     */
    void xsetReferenceType(com.talbero.argo.EdiReference.ReferenceType referenceType);
    
    /**
     * Unsets the "referenceType" attribute
     */
    void unsetReferenceType();
    
    /**
     * An XML referenceType(@http://www.talbero.com/argo).
     *
     * This is an atomic type that is a restriction of com.talbero.argo.EdiReference$ReferenceType.
     */
    public interface ReferenceType extends org.apache.xmlbeans.XmlString
    {
        /**
         * Comes from the same type system as the outer type field but uses a different handle, so
         * the attribute's simple type and the element's complex type stay in one schema set.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ReferenceType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("referencetypeb22cattrtype");
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Builds a ReferenceType holding the given Java value through SchemaType.newValue on
             * this simple type; the library converts the argument, and the cast holds because the
             * value is created for this type.
             */
            public static com.talbero.argo.EdiReference.ReferenceType newValue(java.lang.Object obj) {
              return (com.talbero.argo.EdiReference.ReferenceType) type.newValue( obj ); }
            
            /**
             * Creates a fresh, empty ReferenceType through the thread's context type loader; the
             * null options argument selects the library's default behaviour.
             */
            public static com.talbero.argo.EdiReference.ReferenceType newInstance() {
              return (com.talbero.argo.EdiReference.ReferenceType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            /**
             * Works like the no-argument form, but the caller's XmlOptions reach the loader and
             * change how the instance is built.
             */
            public static com.talbero.argo.EdiReference.ReferenceType newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.talbero.argo.EdiReference.ReferenceType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            /**
             * A private constructor keeps Factory static-only, so it serves purely as a namespace
             * for the creation helpers.
             */
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Returns a new EdiReference with no element or attributes set yet; callers fill it with
         * the setters and can use isSet checks to see which items they have written.
         */
        public static com.talbero.argo.EdiReference newInstance() {
          return (com.talbero.argo.EdiReference) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        /**
         * Passes the caller's options to the loader; the null in the other form means defaults.
         */
        public static com.talbero.argo.EdiReference newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.EdiReference) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.EdiReference parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the whole string as XML and binds the result to this type; malformed XML or a
          // document that can't be read as this type raises XmlException.
          return (com.talbero.argo.EdiReference) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.EdiReference parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // Each options overload below mirrors its no-options partner; only the XmlOptions
          // reaching the loader differ.
          return (com.talbero.argo.EdiReference) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.EdiReference parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads and parses the file's contents; a read failure is reported as IOException and a
          // parse failure as XmlException.
          return (com.talbero.argo.EdiReference) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.EdiReference parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiReference) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.EdiReference parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Opens and reads the URL's resource before parsing, so network and stream errors arrive
          // as IOException.
          return (com.talbero.argo.EdiReference) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.EdiReference parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiReference) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.EdiReference parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Consumes the byte stream until the document is complete, with the XML parser working
          // out the character encoding; read errors surface as IOException.
          return (com.talbero.argo.EdiReference) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.EdiReference parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiReference) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.EdiReference parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads characters that are already decoded, so the parser doesn't detect an encoding;
          // otherwise it behaves like the InputStream form.
          return (com.talbero.argo.EdiReference) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.EdiReference parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiReference) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.EdiReference parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Builds the object from the StAX reader's events from its current position; only
          // XmlException is declared, since the reader already has its source open.
          return (com.talbero.argo.EdiReference) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.EdiReference parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiReference) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.EdiReference parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Binds to an existing DOM node rather than to text, so the tree has already been parsed
          // and only binding to this type can fail.
          return (com.talbero.argo.EdiReference) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.EdiReference parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiReference) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.EdiReference parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Uses the XMLBeans-specific XMLInputStream API, which is marked deprecated; stream
          // problems come as that API's XMLStreamException and binding problems as XmlException.
          return (com.talbero.argo.EdiReference) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.EdiReference parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Same as the single-argument XMLInputStream form, except that the caller's options
          // reach the loader.
          return (com.talbero.argo.EdiReference) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a wrapper over the given stream that checks its events against this type as
          // they are read, rather than parsing into an EdiReference object.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Same validating wrapper, but the supplied options reach the loader and can change how
          // validation runs.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        /**
         * Keeps the outer Factory from being instantiated, just like the nested ReferenceType
         * factory.
         */
        private Factory() { } // No instance of this class allowed
    }
}
