/*
 * Binds an XML complex type to a Java interface through Apache XMLBeans. It exposes a repeating
 * list of EdiCode child elements, an optional string attribute, and an optional attribute whose
 * value is a union of a boolean-based member and a string-based member. Each nested interface
 * holds a static type field resolved from the same named type system. Each Factory sends creation
 * and parsing through the context type loader, passing that type and optional XmlOptions. Callers
 * get an instance from Factory.newInstance or a parse method, then read and edit the XML through
 * the accessors; attributes come in plain-Java and x-prefixed XmlObject forms, with isSet and
 * unset to test and clear presence.
 */
package com.talbero.argo;


/**
 * An XML EdiReleaseIdentifier(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public interface EdiReleaseIdentifier extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved once, when the interface is first initialized, by loading the type system through
     * this interface's own class loader and looking up the handle. Every Factory call below passes
     * this value so the loader knows which schema type to build or parse into. If the type system
     * cannot be loaded through that class loader, initialization of the interface fails, and later
     * uses of it fail as well.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(EdiReleaseIdentifier.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("edireleaseidentifierdd2etype");
    
    /**
     * Gets a List of "ediAdditionalEdiCodes" elements
     */
    java.util.List<com.talbero.argo.EdiCode> getEdiAdditionalEdiCodesList();
    
    /**
     * Gets array of all "ediAdditionalEdiCodes" elements
     * @deprecated
     */
    @Deprecated
    com.talbero.argo.EdiCode[] getEdiAdditionalEdiCodesArray();
    
    /**
     * Gets ith "ediAdditionalEdiCodes" element
     */
    com.talbero.argo.EdiCode getEdiAdditionalEdiCodesArray(int i);
    
    /**
     * Returns number of "ediAdditionalEdiCodes" element
     */
    int sizeOfEdiAdditionalEdiCodesArray();
    
    /**
     * Sets array of all "ediAdditionalEdiCodes" element
     */
    void setEdiAdditionalEdiCodesArray(com.talbero.argo.EdiCode[] ediAdditionalEdiCodesArray);
    
    /**
     * Sets ith "ediAdditionalEdiCodes" element
     */
    void setEdiAdditionalEdiCodesArray(int i, com.talbero.argo.EdiCode ediAdditionalEdiCodes);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "ediAdditionalEdiCodes" element
     */
    com.talbero.argo.EdiCode insertNewEdiAdditionalEdiCodes(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "ediAdditionalEdiCodes" element
     */
    com.talbero.argo.EdiCode addNewEdiAdditionalEdiCodes();
    
    /**
     * Removes the ith "ediAdditionalEdiCodes" element
     */
    void removeEdiAdditionalEdiCodes(int i);
    
    /**
     * Gets the "releaseIdentifierNbr" attribute
     */
    java.lang.String getReleaseIdentifierNbr();
    
    /**
     * Gets (as xml) the "releaseIdentifierNbr" attribute
     */
    org.apache.xmlbeans.XmlString xgetReleaseIdentifierNbr();
    
    /**
     * True if has "releaseIdentifierNbr" attribute
     */
    boolean isSetReleaseIdentifierNbr();
    
    /**
     * Sets the "releaseIdentifierNbr" attribute
     */
    void setReleaseIdentifierNbr(java.lang.String releaseIdentifierNbr);
    
    /**
     * Sets (as xml) the "releaseIdentifierNbr" attribute
     */
    void xsetReleaseIdentifierNbr(org.apache.xmlbeans.XmlString releaseIdentifierNbr);
    
    /**
     * Unsets the "releaseIdentifierNbr" attribute
     */
    void unsetReleaseIdentifierNbr();
    
    /**
     * Gets the "isUnitDirectIbToObMove" attribute
     */
    java.lang.Object getIsUnitDirectIbToObMove();
    
    /**
     * Gets (as xml) the "isUnitDirectIbToObMove" attribute
     */
    com.talbero.argo.EdiReleaseIdentifier.IsUnitDirectIbToObMove xgetIsUnitDirectIbToObMove();
    
    /**
     * True if has "isUnitDirectIbToObMove" attribute
     */
    boolean isSetIsUnitDirectIbToObMove();
    
    /**
     * Sets the "isUnitDirectIbToObMove" attribute
     */
    void setIsUnitDirectIbToObMove(java.lang.Object isUnitDirectIbToObMove);
    
    /**
     * Sets (as xml) the "isUnitDirectIbToObMove" attribute
     */
    void xsetIsUnitDirectIbToObMove(com.talbero.argo.EdiReleaseIdentifier.IsUnitDirectIbToObMove isUnitDirectIbToObMove);
    
    /**
     * Unsets the "isUnitDirectIbToObMove" attribute
     */
    void unsetIsUnitDirectIbToObMove();
    
    /**
     * An XML isUnitDirectIbToObMove(@http://www.talbero.com/argo).
     *
     * This is a union type. Instances are of one of the following types:
     *     com.talbero.argo.EdiReleaseIdentifier$IsUnitDirectIbToObMove$Member
     *     com.talbero.argo.EdiReleaseIdentifier$IsUnitDirectIbToObMove$Member2
     */
    public interface IsUnitDirectIbToObMove extends org.apache.xmlbeans.XmlAnySimpleType
    {
        /**
         * Returns the value as a Java object whose class follows the member type that holds it,
         * such as a Boolean when the XmlBoolean-based Member is in use or a String for the
         * XmlString-based Member2, so callers must check the class before casting.
         */
        java.lang.Object getObjectValue();
        /**
         * Takes a plain Java value for either member type; which member ends up holding it is then
         * reported by instanceType().
         */
        void setObjectValue(java.lang.Object val);
        /** @deprecated */
        @Deprecated
        java.lang.Object objectValue();
        /** @deprecated */
        @Deprecated
        void objectSet(java.lang.Object val);
        /**
         * For a union, reports the member type that the current value actually belongs to rather
         * than the union type itself, so callers can compare it with Member.type or Member2.type
         * before interpreting getObjectValue.
         */
        org.apache.xmlbeans.SchemaType instanceType();
        /**
         * Resolved from the same type system as the outer type but under its own handle; it is the
         * schema type of the values that xgetIsUnitDirectIbToObMove returns and
         * xsetIsUnitDirectIbToObMove accepts.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(IsUnitDirectIbToObMove.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("isunitdirectibtoobmove682fattrtype");
        
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiReleaseIdentifier$IsUnitDirectIbToObMove$Member.
         */
        public interface Member extends org.apache.xmlbeans.XmlBoolean
        {
            /**
             * Schema type of the boolean-based union member; an instance built through this
             * Factory carries it, so instanceType() on such a value can be compared against it.
             */
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Member.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon1954type");
            
            /**
             * A factory class with static methods for creating instances
             * of this type.
             */
            
            public static final class Factory
            {
                /**
                 * Wraps a Java value such as Boolean.TRUE as a new value of the boolean member
                 * type by delegating to SchemaType.newValue; the cast is needed because newValue
                 * is declared to return XmlAnySimpleType.
                 */
                public static com.talbero.argo.EdiReleaseIdentifier.IsUnitDirectIbToObMove.Member newValue(java.lang.Object obj) {
                  return (com.talbero.argo.EdiReleaseIdentifier.IsUnitDirectIbToObMove.Member) type.newValue( obj ); }
                
                /**
                 * Creates a new, empty value of the member type through the thread's context type
                 * loader with default options; give it a value before storing it anywhere.
                 */
                public static com.talbero.argo.EdiReleaseIdentifier.IsUnitDirectIbToObMove.Member newInstance() {
                  return (com.talbero.argo.EdiReleaseIdentifier.IsUnitDirectIbToObMove.Member) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
                
                /**
                 * Same as the no-argument form except that the given XmlOptions reach the loader;
                 * passing null behaves exactly like newInstance().
                 */
                public static com.talbero.argo.EdiReleaseIdentifier.IsUnitDirectIbToObMove.Member newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (com.talbero.argo.EdiReleaseIdentifier.IsUnitDirectIbToObMove.Member) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
                
                private Factory() { } // No instance of this class allowed
            }
        }
        
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiReleaseIdentifier$IsUnitDirectIbToObMove$Member2.
         */
        public interface Member2 extends org.apache.xmlbeans.XmlString
        {
            /**
             * Schema type of the string-based union member, looked up by its own handle in the
             * same type system as the boolean member.
             */
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Member2.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon97d5type");
            
            /**
             * A factory class with static methods for creating instances
             * of this type.
             */
            
            public static final class Factory
            {
                /**
                 * Wraps a Java value such as a String as a value of the string member type; as
                 * with the boolean member, SchemaType.newValue does the conversion and the cast
                 * narrows its XmlAnySimpleType result.
                 */
                public static com.talbero.argo.EdiReleaseIdentifier.IsUnitDirectIbToObMove.Member2 newValue(java.lang.Object obj) {
                  return (com.talbero.argo.EdiReleaseIdentifier.IsUnitDirectIbToObMove.Member2) type.newValue( obj ); }
                
                /**
                 * Creates an empty string-member value through the context type loader, using
                 * default options.
                 */
                public static com.talbero.argo.EdiReleaseIdentifier.IsUnitDirectIbToObMove.Member2 newInstance() {
                  return (com.talbero.argo.EdiReleaseIdentifier.IsUnitDirectIbToObMove.Member2) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
                
                /**
                 * Options variant of the empty string-member constructor; null options give the
                 * same result as the no-argument form.
                 */
                public static com.talbero.argo.EdiReleaseIdentifier.IsUnitDirectIbToObMove.Member2 newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (com.talbero.argo.EdiReleaseIdentifier.IsUnitDirectIbToObMove.Member2) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
                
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
             * Builds a union-typed value from a Java object through the union's own SchemaType,
             * giving an object that can be passed straight to xsetIsUnitDirectIbToObMove on the
             * outer type.
             */
            public static com.talbero.argo.EdiReleaseIdentifier.IsUnitDirectIbToObMove newValue(java.lang.Object obj) {
              return (com.talbero.argo.EdiReleaseIdentifier.IsUnitDirectIbToObMove) type.newValue( obj ); }
            
            /**
             * Creates an empty union value with default options; instanceType() is only meaningful
             * after a value has been set.
             */
            public static com.talbero.argo.EdiReleaseIdentifier.IsUnitDirectIbToObMove newInstance() {
              return (com.talbero.argo.EdiReleaseIdentifier.IsUnitDirectIbToObMove) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            /**
             * Options variant of the empty union constructor; null options behave like
             * newInstance().
             */
            public static com.talbero.argo.EdiReleaseIdentifier.IsUnitDirectIbToObMove newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.talbero.argo.EdiReleaseIdentifier.IsUnitDirectIbToObMove) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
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
         * Creates a new, empty instance of the complex type through the context type loader, so
         * sizeOfEdiAdditionalEdiCodesArray() starts at zero until children are added.
         */
        public static com.talbero.argo.EdiReleaseIdentifier newInstance() {
          return (com.talbero.argo.EdiReleaseIdentifier) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        /**
         * Same as newInstance() but hands the given XmlOptions to the loader; null options give
         * the default behaviour.
         */
        public static com.talbero.argo.EdiReleaseIdentifier newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.EdiReleaseIdentifier) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.EdiReleaseIdentifier parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses XML text held in a String into this type; input that is not well-formed XML
          // raises XmlException, while conformance to the schema is not checked here, so call
          // validate() on the result when that matters.
          return (com.talbero.argo.EdiReleaseIdentifier) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        /**
         * The XmlOptions are handed to the loader, so load settings such as keeping line numbers
         * apply to this parse only.
         */
        public static com.talbero.argo.EdiReleaseIdentifier parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiReleaseIdentifier) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.EdiReleaseIdentifier parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads and parses the given file; read failures surface as IOException and bad XML as
          // XmlException, so callers must handle both.
          return (com.talbero.argo.EdiReleaseIdentifier) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        /**
         * File variant that applies the given load options.
         */
        public static com.talbero.argo.EdiReleaseIdentifier parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiReleaseIdentifier) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        /**
         * Opens and reads the content behind the URL before parsing it, so the same two exception
         * kinds as the file form can occur.
         */
        public static com.talbero.argo.EdiReleaseIdentifier parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiReleaseIdentifier) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        /**
         * URL variant that applies the given load options.
         */
        public static com.talbero.argo.EdiReleaseIdentifier parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiReleaseIdentifier) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        /**
         * Parses raw bytes, so the parser works out the character encoding from the XML itself,
         * unlike the Reader form, which receives characters that are already decoded.
         */
        public static com.talbero.argo.EdiReleaseIdentifier parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiReleaseIdentifier) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        /**
         * InputStream variant that applies the given load options.
         */
        public static com.talbero.argo.EdiReleaseIdentifier parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiReleaseIdentifier) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        /**
         * Parses characters from a Reader; decoding has already happened, so the encoding named in
         * any XML declaration does not change how the text is read.
         */
        public static com.talbero.argo.EdiReleaseIdentifier parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiReleaseIdentifier) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        /**
         * Reader variant that applies the given load options.
         */
        public static com.talbero.argo.EdiReleaseIdentifier parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiReleaseIdentifier) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        /**
         * Reads from a StAX XMLStreamReader at the position the caller left it; unlike the byte
         * and character forms, this one declares only XmlException.
         */
        public static com.talbero.argo.EdiReleaseIdentifier parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiReleaseIdentifier) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        /**
         * StAX variant that applies the given load options.
         */
        public static com.talbero.argo.EdiReleaseIdentifier parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiReleaseIdentifier) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        /**
         * Builds an instance from an existing DOM node instead of text, so no I/O takes place and
         * only XmlException is declared.
         */
        public static com.talbero.argo.EdiReleaseIdentifier parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiReleaseIdentifier) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        /**
         * DOM variant that applies the given load options.
         */
        public static com.talbero.argo.EdiReleaseIdentifier parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiReleaseIdentifier) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.EdiReleaseIdentifier parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Reads from the older XMLBeans XMLInputStream API and can also throw that API's own
          // XMLStreamException alongside XmlException.
          return (com.talbero.argo.EdiReleaseIdentifier) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.EdiReleaseIdentifier parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Options variant of the older XMLInputStream parse.
          return (com.talbero.argo.EdiReleaseIdentifier) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a wrapping stream whose events are checked against this schema type as they
          // are read, using default options.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Same wrapping stream as the single-argument form, with the given options passed to the
          // loader.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }
}
