package com.talbero.argo;

/**
 * An XML schema type.
 * Java type: com.talbero.argo.VentSettings
 */
public interface VentSettings extends org.apache.xmlbeans.XmlObject
{
    /**
     * This is a schema type, not a document type. It holds an optional unit attribute plus an
     * optional text value, and both can be tested with isSet and removed with unset. There is no
     * addNew method for a root element, so instances come from this Factory or from the elements
     * that use this type. The type system name must match the other types in this package.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(VentSettings.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("ventsettings6012type");
    
    /**
     * Gets the unit attribute
     */
    java.lang.String getUnit();
    
    /**
     * Gets (as xml) the unit attribute
     */
    com.talbero.argo.VentSettings.Unit xgetUnit();
    
    /**
     * True if has unit attribute
     */
    boolean isSetUnit();
    
    /**
     * Sets the unit attribute
     */
    void setUnit(java.lang.String unit);
    
    /**
     * Sets (as xml) the unit attribute
     */
    void xsetUnit(com.talbero.argo.VentSettings.Unit unit);
    
    /**
     * Unsets the unit attribute
     */
    void unsetUnit();
    
    /**
     * Gets the value
     */
    java.lang.String getValue();
    
    /**
     * Gets (as xml) the value
     */
    org.apache.xmlbeans.XmlString xgetValue();
    
    /**
     * True if the value is set
     */
    boolean isSetValue();
    
    /**
     * Sets the value
     */
    void setValue(java.lang.String value);
    
    /**
     * Sets (as xml) the value
     */
    void xsetValue(org.apache.xmlbeans.XmlString value);
    
    /**
     * Unsets the value
     */
    void unsetValue();
    
    /**
     * The type of the unit attribute, a union of the Member and Member2 types.
     */
    public interface Unit extends org.apache.xmlbeans.XmlAnySimpleType
    {
        /**
         * The unit attribute is a union. A value is accepted when it fits either the Member or the
         * Member2 string type. getUnit returns the plain string, while xgetUnit returns this union
         * object, whose instanceType reports which member the value matched.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Unit.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("unitb8feattrtype");
        
        /**
         * Returns the underlying atomic value.
         */
        java.lang.Object getObjectValue();
        
        /**
         * Sets the underlying atomic value using an object of a valid type, such as
         * String, Integer, Float, Numeric, etc.  The system will attempt to
         * translate the object into the underlying schema type. A runtime exception
         * may be thrown if the object type cannot be translated.
         */
        void setObjectValue(Object obj);
        
        /**
         * Returns the underlying atomic value.
         *
         * @deprecated Use getObjectValue() instead.
         */
        @Deprecated
        Object objectValue();
        
        /**
         * Sets the underlying atomic value.
         *
         * @deprecated Use setObjectValue(obj) instead.
         */
        @Deprecated
        void objectSet(Object obj);
        
        /**
         * Returns the runtime simple type of this atomic object.
         */
        org.apache.xmlbeans.SchemaType instanceType();
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Creates and returns a value object based on the input. A runtime
             * exception may be thrown based on the factories used internally.
             */
            public static com.talbero.argo.VentSettings.Unit newValue(Object obj) {
              // The short name Unit resolves to the enclosing VentSettings.Unit. The object is
              // converted through the union type, so a value that fits neither member raises a
              // runtime exception here instead of at validation time.
              return (Unit) type.newValue( obj ); }
            
            /**
             * The new union value has no atomic value until setObjectValue is called on it.
             */
            public static com.talbero.argo.VentSettings.Unit newInstance() {
                return (com.talbero.argo.VentSettings.Unit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.VentSettings.Unit.type, null );
            }
            
            /**
             * A null options argument behaves like the no-argument overload.
             */
            public static com.talbero.argo.VentSettings.Unit newInstance(org.apache.xmlbeans.XmlOptions options) {
                return (com.talbero.argo.VentSettings.Unit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.VentSettings.Unit.type, options );
            }
            
            private Factory() { } // No instance of this class allowed
        }
        
        /**
         * A string member type of the Unit union.
         */
        public interface Member2 extends org.apache.xmlbeans.XmlString
        {
            /**
             * Both union members extend XmlString and have the same Java shape. They differ only
             * in the schema facets held behind this handle, so the handle decides which strings
             * count as Member2.
             */
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Member2.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anonbda4type");
            
            /**
             * A factory class with static methods for creating instances
             * of this type.
             */
            
            public static final class Factory
            {
                /**
                 * Creates and returns a value object based on the input. A runtime
                 * exception may be thrown based on the factories used internally.
                 */
                public static com.talbero.argo.VentSettings.Unit.Member2 newValue(Object obj) {
                  // The conversion uses Member2's own type, so the result carries Member2 as its
                  // type and not the wider union.
                  return (Member2) type.newValue( obj ); }
                
                public static com.talbero.argo.VentSettings.Unit.Member2 newInstance() {
                    return (com.talbero.argo.VentSettings.Unit.Member2) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.VentSettings.Unit.Member2.type, null );
                }
                
                public static com.talbero.argo.VentSettings.Unit.Member2 newInstance(org.apache.xmlbeans.XmlOptions options) {
                    return (com.talbero.argo.VentSettings.Unit.Member2) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.VentSettings.Unit.Member2.type, options );
                }
                
                private Factory() { } // No instance of this class allowed
            }
        }
        
        /**
         * A string member type of the Unit union.
         */
        public interface Member extends org.apache.xmlbeans.XmlString
        {
            /**
             * This handle is separate from the Member2 handle. Swapping the two would make a value
             * pass as the wrong union member.
             */
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Member.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon23a3type");
            
            /**
             * A factory class with static methods for creating instances
             * of this type.
             */
            
            public static final class Factory
            {
                /**
                 * Creates and returns a value object based on the input. A runtime
                 * exception may be thrown based on the factories used internally.
                 */
                public static com.talbero.argo.VentSettings.Unit.Member newValue(Object obj) {
                  // Conversion goes through Member's type. An object that cannot be turned into
                  // this string type raises a runtime exception.
                  return (Member) type.newValue( obj ); }
                
                public static com.talbero.argo.VentSettings.Unit.Member newInstance() {
                    return (com.talbero.argo.VentSettings.Unit.Member) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.VentSettings.Unit.Member.type, null );
                }
                
                public static com.talbero.argo.VentSettings.Unit.Member newInstance(org.apache.xmlbeans.XmlOptions options) {
                    return (com.talbero.argo.VentSettings.Unit.Member) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.VentSettings.Unit.Member.type, options );
                }
                
                private Factory() { } // No instance of this class allowed
            }
        }
    }
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty value with neither the unit attribute nor text content. isSetUnit and
         * isSetValue both stay false until the matching setter is called.
         */
        public static com.talbero.argo.VentSettings newInstance() {
          return (com.talbero.argo.VentSettings) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.VentSettings.type, null );
        }
        
        public static com.talbero.argo.VentSettings newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.VentSettings) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.VentSettings.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.VentSettings parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Throws XmlException on malformed input. Parsing alone does not confirm that unit fits
          // either union member, so call validate() to enforce it.
          return (com.talbero.argo.VentSettings) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talbero.argo.VentSettings.type, null );
        }
        
        public static com.talbero.argo.VentSettings parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // The options tune loading. Null is the same as the one-argument overload.
          return (com.talbero.argo.VentSettings) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talbero.argo.VentSettings.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.VentSettings parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // File read failures surface as IOException, separate from XmlException for bad content.
          return (com.talbero.argo.VentSettings) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.talbero.argo.VentSettings.type, null );
        }
        
        public static com.talbero.argo.VentSettings parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.VentSettings) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.talbero.argo.VentSettings.type, options );
        }
        
        public static com.talbero.argo.VentSettings parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The URL is opened and read during the call.
          return (com.talbero.argo.VentSettings) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.talbero.argo.VentSettings.type, null );
        }
        
        public static com.talbero.argo.VentSettings parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.VentSettings) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.talbero.argo.VentSettings.type, options );
        }
        
        public static com.talbero.argo.VentSettings parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Raw bytes, so the XML itself decides the character encoding.
          return (com.talbero.argo.VentSettings) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.talbero.argo.VentSettings.type, null );
        }
        
        public static com.talbero.argo.VentSettings parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.VentSettings) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.talbero.argo.VentSettings.type, options );
        }
        
        public static com.talbero.argo.VentSettings parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The characters are already decoded, so the declared encoding does not change how they
          // are read.
          return (com.talbero.argo.VentSettings) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.talbero.argo.VentSettings.type, null );
        }
        
        public static com.talbero.argo.VentSettings parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.VentSettings) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.talbero.argo.VentSettings.type, options );
        }
        
        public static com.talbero.argo.VentSettings parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Use this StAX overload rather than the deprecated XMLInputStream overloads.
          return (com.talbero.argo.VentSettings) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.talbero.argo.VentSettings.type, null );
        }
        
        public static com.talbero.argo.VentSettings parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.VentSettings) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.talbero.argo.VentSettings.type, options );
        }
        
        public static com.talbero.argo.VentSettings parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.VentSettings) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.talbero.argo.VentSettings.type, null );
        }
        
        public static com.talbero.argo.VentSettings parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.VentSettings) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.talbero.argo.VentSettings.type, options );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated public static com.talbero.argo.VentSettings parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Kept only for callers of the deprecated XMLInputStream API.
          return (com.talbero.argo.VentSettings) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.talbero.argo.VentSettings.type, null );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated public static com.talbero.argo.VentSettings parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.VentSettings) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.talbero.argo.VentSettings.type, options );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a stream whose events are checked against VentSettings while they are read,
          // not a parsed object.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talbero.argo.VentSettings.type, null );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talbero.argo.VentSettings.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
}
