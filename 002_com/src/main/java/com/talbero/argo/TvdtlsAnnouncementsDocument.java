/*
 * Defines the XMLBeans binding for an XML document whose root tvdtlsAnnouncements element holds a
 * repeated list of tvdtlsAnnouncement items plus an optional string locale attribute. Each item is
 * of the nested content type declared in TvdtlsAnnouncementDocument. The outer document interface
 * and the nested TvdtlsAnnouncements content interface each carry a SchemaType from the same named
 * type system that TvdtlsAnnouncementDocument uses, and their Factory classes hand that type to
 * the context type loader to create or parse instances. A typical path parses or creates the
 * document, reaches the root with getTvdtlsAnnouncements or addNewTvdtlsAnnouncements, and then
 * walks or edits the item list by zero-based index.
 */
package com.talbero.argo;


/**
 * A document containing one tvdtlsAnnouncements(@http://www.talbero.com/argo) element.
 *
 * This is a complex type.
 */
public interface TvdtlsAnnouncementsDocument extends org.apache.xmlbeans.XmlObject
{
    /**
     * Looked up once, at interface initialization, through this interface's class loader. Because
     * it names the same type system as the single-announcement document, both bindings depend on
     * that one schema resource being present. The outer Factory methods bind to this document
     * type, not to the element type.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(TvdtlsAnnouncementsDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("tvdtlsannouncements8cf9doctype");
    
    /**
     * Gets the "tvdtlsAnnouncements" element
     */
    com.talbero.argo.TvdtlsAnnouncementsDocument.TvdtlsAnnouncements getTvdtlsAnnouncements();
    
    /**
     * Sets the "tvdtlsAnnouncements" element
     */
    void setTvdtlsAnnouncements(com.talbero.argo.TvdtlsAnnouncementsDocument.TvdtlsAnnouncements tvdtlsAnnouncements);
    
    /**
     * Appends and returns a new empty "tvdtlsAnnouncements" element
     */
    com.talbero.argo.TvdtlsAnnouncementsDocument.TvdtlsAnnouncements addNewTvdtlsAnnouncements();
    
    /**
     * An XML tvdtlsAnnouncements(@http://www.talbero.com/argo).
     *
     * This is a complex type.
     */
    public interface TvdtlsAnnouncements extends org.apache.xmlbeans.XmlObject
    {
        /**
         * Type of the root element's content, taken from the same type system. The Factory nested
         * inside TvdtlsAnnouncements creates bare instances of it, which can later be placed into
         * a document with setTvdtlsAnnouncements. Indexed item methods on this type count from
         * zero, so for three items the valid indexes are 0, 1 and 2.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(TvdtlsAnnouncements.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("tvdtlsannouncements5098elemtype");
        
        /**
         * Gets a List of "tvdtlsAnnouncement" elements
         */
        java.util.List<com.talbero.argo.TvdtlsAnnouncementDocument.TvdtlsAnnouncement> getTvdtlsAnnouncementList();
        
        /**
         * Gets array of all "tvdtlsAnnouncement" elements
         * @deprecated
         */
        @Deprecated
        com.talbero.argo.TvdtlsAnnouncementDocument.TvdtlsAnnouncement[] getTvdtlsAnnouncementArray();
        
        /**
         * Gets ith "tvdtlsAnnouncement" element
         */
        com.talbero.argo.TvdtlsAnnouncementDocument.TvdtlsAnnouncement getTvdtlsAnnouncementArray(int i);
        
        /**
         * Returns number of "tvdtlsAnnouncement" element
         */
        int sizeOfTvdtlsAnnouncementArray();
        
        /**
         * Sets array of all "tvdtlsAnnouncement" element
         */
        void setTvdtlsAnnouncementArray(com.talbero.argo.TvdtlsAnnouncementDocument.TvdtlsAnnouncement[] tvdtlsAnnouncementArray);
        
        /**
         * Sets ith "tvdtlsAnnouncement" element
         */
        void setTvdtlsAnnouncementArray(int i, com.talbero.argo.TvdtlsAnnouncementDocument.TvdtlsAnnouncement tvdtlsAnnouncement);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "tvdtlsAnnouncement" element
         */
        com.talbero.argo.TvdtlsAnnouncementDocument.TvdtlsAnnouncement insertNewTvdtlsAnnouncement(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "tvdtlsAnnouncement" element
         */
        com.talbero.argo.TvdtlsAnnouncementDocument.TvdtlsAnnouncement addNewTvdtlsAnnouncement();
        
        /**
         * Removes the ith "tvdtlsAnnouncement" element
         */
        void removeTvdtlsAnnouncement(int i);
        
        /**
         * Gets the "locale" attribute
         */
        java.lang.String getLocale();
        
        /**
         * Gets (as xml) the "locale" attribute
         */
        org.apache.xmlbeans.XmlString xgetLocale();
        
        /**
         * True if has "locale" attribute
         */
        boolean isSetLocale();
        
        /**
         * Sets the "locale" attribute
         */
        void setLocale(java.lang.String locale);
        
        /**
         * Sets (as xml) the "locale" attribute
         */
        void xsetLocale(org.apache.xmlbeans.XmlString locale);
        
        /**
         * Unsets the "locale" attribute
         */
        void unsetLocale();
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            public static com.talbero.argo.TvdtlsAnnouncementsDocument.TvdtlsAnnouncements newInstance() {
              // Makes a standalone, empty list holder with no items and no locale attribute,
              // resolved through the thread's context type loader.
              return (com.talbero.argo.TvdtlsAnnouncementsDocument.TvdtlsAnnouncements) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static com.talbero.argo.TvdtlsAnnouncementsDocument.TvdtlsAnnouncements newInstance(org.apache.xmlbeans.XmlOptions options) {
              // Variant that passes the caller's options to the loader, and null gives the same
              // result as the no-argument form.
              return (com.talbero.argo.TvdtlsAnnouncementsDocument.TvdtlsAnnouncements) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.talbero.argo.TvdtlsAnnouncementsDocument newInstance() {
          // Creates an empty document with no root element, so add one through
          // addNewTvdtlsAnnouncements before appending items to it with addNewTvdtlsAnnouncement.
          return (com.talbero.argo.TvdtlsAnnouncementsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.TvdtlsAnnouncementsDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          // Options travel to the loader unchanged, and null matches the no-argument form.
          return (com.talbero.argo.TvdtlsAnnouncementsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.TvdtlsAnnouncementsDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the string into the document type, and an XmlException reports malformed XML or
          // a root that is not tvdtlsAnnouncements in this namespace. Item count, order and the
          // locale attribute are taken as written, and schema rules below the root are enforced
          // only by a later validate() call.
          return (com.talbero.argo.TvdtlsAnnouncementsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.TvdtlsAnnouncementsDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // Options tune the parse, for instance by collecting errors into a list or recording
          // line numbers.
          return (com.talbero.argo.TvdtlsAnnouncementsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.TvdtlsAnnouncementsDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // File-based source: IOException reports read failures, and XmlException reports content
          // or root-element problems.
          return (com.talbero.argo.TvdtlsAnnouncementsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.TvdtlsAnnouncementsDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Same file source, with caller options such as an error listener.
          return (com.talbero.argo.TvdtlsAnnouncementsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.TvdtlsAnnouncementsDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The URL is opened and read as the source, and network or access failures come back as
          // IOException.
          return (com.talbero.argo.TvdtlsAnnouncementsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.TvdtlsAnnouncementsDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.TvdtlsAnnouncementsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.TvdtlsAnnouncementsDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Byte-stream source, where decoding into characters is left to the XML parser.
          return (com.talbero.argo.TvdtlsAnnouncementsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.TvdtlsAnnouncementsDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Options variant of the byte-stream parse.
          return (com.talbero.argo.TvdtlsAnnouncementsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.TvdtlsAnnouncementsDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Character source, where the Reader supplies text that has already been decoded.
          return (com.talbero.argo.TvdtlsAnnouncementsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.TvdtlsAnnouncementsDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.TvdtlsAnnouncementsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.TvdtlsAnnouncementsDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Consumes StAX events from the reader instead of raw text, so no IOException is
          // declared.
          return (com.talbero.argo.TvdtlsAnnouncementsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.TvdtlsAnnouncementsDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.TvdtlsAnnouncementsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.TvdtlsAnnouncementsDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Builds the document from an existing DOM node rather than from text, and the node is
          // expected to hold a tvdtlsAnnouncements document.
          return (com.talbero.argo.TvdtlsAnnouncementsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.TvdtlsAnnouncementsDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.TvdtlsAnnouncementsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.TvdtlsAnnouncementsDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Legacy XMLInputStream source, kept alongside the StAX overload.
          return (com.talbero.argo.TvdtlsAnnouncementsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.TvdtlsAnnouncementsDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // The same legacy path, with options passed to the loader.
          return (com.talbero.argo.TvdtlsAnnouncementsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a stream that checks events against the document type while they are read,
          // instead of binding them to an object.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Options variant of the validating wrapper.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }
}
