/*
 * Declares the XML-bound view of a reefer requirements record: nine properties that may be present
 * or absent, each reached through the same six accessors, plus a Factory that creates or parses
 * instances of the schema type held in the type field. Callers get an instance from
 * Factory.newInstance or one of the parse overloads, then read or write properties through the
 * interface. Every Factory method hands the type field and an optional XmlOptions to the XmlBeans
 * context type loader and casts the result back to ReeferRqmnts. The interface also inherits
 * whatever EdiDynamicFlexFields declares, so instances carry those members too.
 */
package com.talbero.argo;

public interface ReeferRqmnts extends EdiDynamicFlexFields
{
    /**
     * Schema type resolved once, when the interface is initialized, from the named type system
     * through this interface's class loader. Every Factory method passes it, so the loader binds
     * the result to this exact type rather than inferring one from the input.
     */
    org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ReeferRqmnts.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("reeferrqmnts05datype");
    
    /**
     * Accessor pattern repeated for every property below. getX returns the element text as a
     * String, and xgetX returns the same value as an XmlString node of the document. isSetX
     * reports whether the element is present, setX and xsetX write it from a plain String or an
     * XmlString, and unsetX removes it. Check isSetX before getX when an absent element must be
     * told apart from an empty one.
     */
    java.lang.String getRfCo2Required();
    
    org.apache.xmlbeans.XmlString xgetRfCo2Required();
    
    boolean isSetRfCo2Required();
    
    /**
     * Values are plain strings with no numeric type, so callers parse and format quantities
     * themselves. The figure and its unit live in separate elements, e.g. RfCo2Required and
     * RfCo2RequiredUnit, so setting one leaves the other as it was.
     */
    void setRfCo2Required(java.lang.String p);
    
    void xsetRfCo2Required(org.apache.xmlbeans.XmlString p);
    
    /**
     * Removing the element differs from setting an empty string: after unsetRfCo2Required,
     * isSetRfCo2Required is false, while after setRfCo2Required("") it is true.
     */
    void unsetRfCo2Required();
    
    java.lang.String getRfCo2RequiredUnit();
    
    org.apache.xmlbeans.XmlString xgetRfCo2RequiredUnit();
    
    boolean isSetRfCo2RequiredUnit();
    
    void setRfCo2RequiredUnit(java.lang.String p);
    
    void xsetRfCo2RequiredUnit(org.apache.xmlbeans.XmlString p);
    
    void unsetRfCo2RequiredUnit();
    
    /**
     * RfO2Required and RfO2RequiredUnit use the same value-plus-unit split as the Co2 pair above.
     */
    java.lang.String getRfO2Required();
    
    org.apache.xmlbeans.XmlString xgetRfO2Required();
    
    boolean isSetRfO2Required();
    
    void setRfO2Required(java.lang.String p);
    
    void xsetRfO2Required(org.apache.xmlbeans.XmlString p);
    
    void unsetRfO2Required();
    
    java.lang.String getRfO2RequiredUnit();
    
    org.apache.xmlbeans.XmlString xgetRfO2RequiredUnit();
    
    boolean isSetRfO2RequiredUnit();
    
    void setRfO2RequiredUnit(java.lang.String p);
    
    void xsetRfO2RequiredUnit(org.apache.xmlbeans.XmlString p);
    
    void unsetRfO2RequiredUnit();
    
    /**
     * RfHumidityRequired and its unit are again two independent elements, so a caller updating one
     * must update the other itself.
     */
    java.lang.String getRfHumidityRequired();
    
    org.apache.xmlbeans.XmlString xgetRfHumidityRequired();
    
    boolean isSetRfHumidityRequired();
    
    void setRfHumidityRequired(java.lang.String p);
    
    void xsetRfHumidityRequired(org.apache.xmlbeans.XmlString p);
    
    void unsetRfHumidityRequired();
    
    java.lang.String getRfHumidityRequiredUnit();
    
    org.apache.xmlbeans.XmlString xgetRfHumidityRequiredUnit();
    
    boolean isSetRfHumidityRequiredUnit();
    
    void setRfHumidityRequiredUnit(java.lang.String p);
    
    void xsetRfHumidityRequiredUnit(org.apache.xmlbeans.XmlString p);
    
    void unsetRfHumidityRequiredUnit();
    
    /**
     * Vent value and unit follow the same paired layout.
     */
    java.lang.String getRfVentRequired();
    
    org.apache.xmlbeans.XmlString xgetRfVentRequired();
    
    boolean isSetRfVentRequired();
    
    void setRfVentRequired(java.lang.String p);
    
    void xsetRfVentRequired(org.apache.xmlbeans.XmlString p);
    
    void unsetRfVentRequired();
    
    java.lang.String getRfVentRequiredUnit();
    
    org.apache.xmlbeans.XmlString xgetRfVentRequiredUnit();
    
    boolean isSetRfVentRequiredUnit();
    
    void setRfVentRequiredUnit(java.lang.String p);
    
    void xsetRfVentRequiredUnit(org.apache.xmlbeans.XmlString p);
    
    void unsetRfVentRequiredUnit();
    
    /**
     * RfLatestOnPowerTime is the one property with no unit companion. It is exposed only as a
     * string, so any time format is agreed between whoever writes and whoever reads the XML.
     */
    java.lang.String getRfLatestOnPowerTime();
    
    org.apache.xmlbeans.XmlString xgetRfLatestOnPowerTime();
    
    boolean isSetRfLatestOnPowerTime();
    
    void setRfLatestOnPowerTime(java.lang.String p);
    
    void xsetRfLatestOnPowerTime(org.apache.xmlbeans.XmlString p);
    
    void unsetRfLatestOnPowerTime();
    
    /**
     * Static-only helper. The context type loader is fetched on every call, so the class loader it
     * uses depends on the calling thread at that moment.
     */
    public static final class Factory
    {
        public static com.talbero.argo.ReeferRqmnts newInstance() {
          // Creates an empty instance with default options; every property stays unset until
          // assigned.
          return (com.talbero.argo.ReeferRqmnts) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.ReeferRqmnts.type, null );
        }
        
        public static com.talbero.argo.ReeferRqmnts newInstance(org.apache.xmlbeans.XmlOptions options) {
          // Same as newInstance() but with caller-supplied XmlOptions applied to the new instance.
          return (com.talbero.argo.ReeferRqmnts) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.talbero.argo.ReeferRqmnts.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.ReeferRqmnts parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the whole string as XML text and throws XmlException when the text is not
          // well-formed or the loader rejects it. Passing null options, as every single-argument
          // overload here does, selects the loader's defaults.
          return (com.talbero.argo.ReeferRqmnts) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talbero.argo.ReeferRqmnts.type, null );
        }
        
        public static com.talbero.argo.ReeferRqmnts parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.ReeferRqmnts) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.talbero.argo.ReeferRqmnts.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.ReeferRqmnts parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The File, URL, InputStream and Reader overloads also declare IOException because they
          // read external input. The XMLStreamReader and Node overloads declare only XmlException.
          return (com.talbero.argo.ReeferRqmnts) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.talbero.argo.ReeferRqmnts.type, null );
        }
        
        public static com.talbero.argo.ReeferRqmnts parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.ReeferRqmnts) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.talbero.argo.ReeferRqmnts.type, options );
        }
        
        public static com.talbero.argo.ReeferRqmnts parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads the document from the URL's content; access or network failures surface as
          // IOException.
          return (com.talbero.argo.ReeferRqmnts) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.talbero.argo.ReeferRqmnts.type, null );
        }
        
        public static com.talbero.argo.ReeferRqmnts parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.ReeferRqmnts) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.talbero.argo.ReeferRqmnts.type, options );
        }
        
        public static com.talbero.argo.ReeferRqmnts parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.ReeferRqmnts) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.talbero.argo.ReeferRqmnts.type, null );
        }
        
        public static com.talbero.argo.ReeferRqmnts parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.ReeferRqmnts) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.talbero.argo.ReeferRqmnts.type, options );
        }
        
        public static com.talbero.argo.ReeferRqmnts parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.ReeferRqmnts) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.talbero.argo.ReeferRqmnts.type, null );
        }
        
        public static com.talbero.argo.ReeferRqmnts parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.ReeferRqmnts) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.talbero.argo.ReeferRqmnts.type, options );
        }
        
        public static com.talbero.argo.ReeferRqmnts parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.ReeferRqmnts) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.talbero.argo.ReeferRqmnts.type, null );
        }
        
        public static com.talbero.argo.ReeferRqmnts parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.ReeferRqmnts) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.talbero.argo.ReeferRqmnts.type, options );
        }
        
        public static com.talbero.argo.ReeferRqmnts parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.ReeferRqmnts) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.talbero.argo.ReeferRqmnts.type, null );
        }
        
        public static com.talbero.argo.ReeferRqmnts parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.ReeferRqmnts) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.talbero.argo.ReeferRqmnts.type, options );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.ReeferRqmnts parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Deprecated overloads built on the XmlBeans XMLInputStream API; they also declare that
          // API's XMLStreamException.
          return (com.talbero.argo.ReeferRqmnts) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.talbero.argo.ReeferRqmnts.type, null );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.ReeferRqmnts parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.ReeferRqmnts) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.talbero.argo.ReeferRqmnts.type, options );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Wraps the given stream in one that checks the events it passes against this type,
          // instead of building an instance.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talbero.argo.ReeferRqmnts.type, null );
        }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.talbero.argo.ReeferRqmnts.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
}
