/*
 * Declares the typed XMLBeans view of one bill-of-lading item element, which adds four optional
 * string attributes to what EdiBlItem already carries. Each attribute has six accessors: a plain
 * String getter and setter, an XmlString getter and setter for the schema-typed value, an isSet
 * test, and an unset that removes the attribute. The nested Factory creates or parses stand-alone
 * instances. Every Factory method hands the static type field to the context type loader, so the
 * result is bound to this schema type before the cast.
 */
package com.talbero.argo;


/**
 * An XML SaudiBlItem(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public interface SaudiBlItem extends com.talbero.argo.EdiBlItem
{
    /**
     * Resolved once, when the interface is first initialised. The named compiled type system is
     * loaded through this interface's own class loader, and the handle picks out this item's
     * complex type in it, so those schema resources must be reachable from that loader. Every
     * Factory method below reads this field, which makes it the single link between the Java
     * interface and the schema.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(SaudiBlItem.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("saudiblitema23ftype");
    
    /**
     * Gets the "ediBlItemMsgFunction" attribute
     */
    java.lang.String getEdiBlItemMsgFunction();
    
    /**
     * Gets (as xml) the "ediBlItemMsgFunction" attribute
     */
    org.apache.xmlbeans.XmlString xgetEdiBlItemMsgFunction();
    
    /**
     * True if has "ediBlItemMsgFunction" attribute
     */
    boolean isSetEdiBlItemMsgFunction();
    
    /**
     * Sets the "ediBlItemMsgFunction" attribute
     */
    void setEdiBlItemMsgFunction(java.lang.String ediBlItemMsgFunction);
    
    /**
     * Sets (as xml) the "ediBlItemMsgFunction" attribute
     */
    void xsetEdiBlItemMsgFunction(org.apache.xmlbeans.XmlString ediBlItemMsgFunction);
    
    /**
     * Unsets the "ediBlItemMsgFunction" attribute
     */
    void unsetEdiBlItemMsgFunction();
    
    /**
     * Gets the "itemSeqNo" attribute
     */
    java.lang.String getItemSeqNo();
    
    /**
     * Gets (as xml) the "itemSeqNo" attribute
     */
    org.apache.xmlbeans.XmlString xgetItemSeqNo();
    
    /**
     * True if has "itemSeqNo" attribute
     */
    boolean isSetItemSeqNo();
    
    /**
     * Sets the "itemSeqNo" attribute
     */
    void setItemSeqNo(java.lang.String itemSeqNo);
    
    /**
     * Sets (as xml) the "itemSeqNo" attribute
     */
    void xsetItemSeqNo(org.apache.xmlbeans.XmlString itemSeqNo);
    
    /**
     * Unsets the "itemSeqNo" attribute
     */
    void unsetItemSeqNo();
    
    /**
     * Gets the "bLSeqNbr" attribute
     */
    java.lang.String getBLSeqNbr();
    
    /**
     * Gets (as xml) the "bLSeqNbr" attribute
     */
    org.apache.xmlbeans.XmlString xgetBLSeqNbr();
    
    /**
     * True if has "bLSeqNbr" attribute
     */
    boolean isSetBLSeqNbr();
    
    /**
     * Sets the "bLSeqNbr" attribute
     */
    void setBLSeqNbr(java.lang.String blSeqNbr);
    
    /**
     * Sets (as xml) the "bLSeqNbr" attribute
     */
    void xsetBLSeqNbr(org.apache.xmlbeans.XmlString blSeqNbr);
    
    /**
     * Unsets the "bLSeqNbr" attribute
     */
    void unsetBLSeqNbr();
    
    /**
     * Gets the "containerSeqNbr" attribute
     */
    java.lang.String getContainerSeqNbr();
    
    /**
     * Gets (as xml) the "containerSeqNbr" attribute
     */
    org.apache.xmlbeans.XmlString xgetContainerSeqNbr();
    
    /**
     * True if has "containerSeqNbr" attribute
     */
    boolean isSetContainerSeqNbr();
    
    /**
     * Sets the "containerSeqNbr" attribute
     */
    void setContainerSeqNbr(java.lang.String containerSeqNbr);
    
    /**
     * Sets (as xml) the "containerSeqNbr" attribute
     */
    void xsetContainerSeqNbr(org.apache.xmlbeans.XmlString containerSeqNbr);
    
    /**
     * Unsets the "containerSeqNbr" attribute
     */
    void unsetContainerSeqNbr();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Builds an empty item with none of its attributes set; null options leave the loader on
         * its defaults.
         */
        public static com.talbero.argo.SaudiBlItem newInstance() {
          // The context type loader follows the current thread's context class loader, so the call
          // depends on that loader being able to see the schema types.
          return (com.talbero.argo.SaudiBlItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        /**
         * Same as the no-argument form, but the given XmlOptions steer how the new instance is
         * created.
         */
        public static com.talbero.argo.SaudiBlItem newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.SaudiBlItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.SaudiBlItem parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the whole string as XML; malformed text, or content the loader cannot bind to
          // this type, is reported as XmlException.
          return (com.talbero.argo.SaudiBlItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        /**
         * Options can change parser behaviour, for example whitespace handling; null behaves like
         * the one-argument form.
         */
        public static com.talbero.argo.SaudiBlItem parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.SaudiBlItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.SaudiBlItem parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads the file from disk; failure to open or read it surfaces as IOException, kept
          // apart from XmlException for bad XML.
          return (com.talbero.argo.SaudiBlItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.SaudiBlItem parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.SaudiBlItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        /**
         * Fetches the document from the URL before parsing, so network or access errors arrive as
         * IOException.
         */
        public static com.talbero.argo.SaudiBlItem parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.SaudiBlItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.SaudiBlItem parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.SaudiBlItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        /**
         * Reads raw bytes, so the XML declaration or byte order mark decides the character
         * encoding.
         */
        public static com.talbero.argo.SaudiBlItem parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.SaudiBlItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.SaudiBlItem parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.SaudiBlItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        /**
         * Reads characters that are already decoded, so an encoding named in the XML declaration
         * does not govern decoding.
         */
        public static com.talbero.argo.SaudiBlItem parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.SaudiBlItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.SaudiBlItem parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.SaudiBlItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        /**
         * Builds the item from events pulled from the caller's StAX reader instead of from text.
         */
        public static com.talbero.argo.SaudiBlItem parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.SaudiBlItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.SaudiBlItem parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // Options given here apply to this one parse call.
          return (com.talbero.argo.SaudiBlItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        /**
         * Builds the item from a DOM node already in memory instead of from text.
         */
        public static com.talbero.argo.SaudiBlItem parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.SaudiBlItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.SaudiBlItem parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.SaudiBlItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.SaudiBlItem parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Entry point on the older XmlBeans event stream API; the XMLStreamReader overloads
          // above take the same kind of event input through standard StAX.
          return (com.talbero.argo.SaudiBlItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.SaudiBlItem parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.SaudiBlItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Wraps the given stream so that events read through it are validated against this
          // item's type; no item object is built.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Options passed here apply to the validation the wrapping stream performs.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        /**
         * Private and empty so the Factory stays a holder of static methods and cannot be
         * instantiated.
         */
        private Factory() { } // No instance of this class allowed
    }
}
