package com.talbero.argo;


/**
 * An XML EdiAcknowledgement(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public interface EdiAcknowledgement extends org.apache.xmlbeans.XmlObject
{
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(EdiAcknowledgement.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("ediacknowledgement23d8type");
    
    /**
     * Gets the "ediAckReferenceNbr" element
     */
    java.lang.String getEdiAckReferenceNbr();
    
    /**
     * Gets (as xml) the "ediAckReferenceNbr" element
     */
    org.apache.xmlbeans.XmlString xgetEdiAckReferenceNbr();
    
    /**
     * Sets the "ediAckReferenceNbr" element
     */
    void setEdiAckReferenceNbr(java.lang.String ediAckReferenceNbr);
    
    /**
     * Sets (as xml) the "ediAckReferenceNbr" element
     */
    void xsetEdiAckReferenceNbr(org.apache.xmlbeans.XmlString ediAckReferenceNbr);
    
    /**
     * Gets a List of "ediAckError" elements
     */
    java.util.List<com.talbero.argo.EdiAckError> getEdiAckErrorList();
    
    /**
     * Gets array of all "ediAckError" elements
     * @deprecated
     */
    @Deprecated
    com.talbero.argo.EdiAckError[] getEdiAckErrorArray();
    
    /**
     * Gets ith "ediAckError" element
     */
    com.talbero.argo.EdiAckError getEdiAckErrorArray(int i);
    
    /**
     * Returns number of "ediAckError" element
     */
    int sizeOfEdiAckErrorArray();
    
    /**
     * Sets array of all "ediAckError" element
     */
    void setEdiAckErrorArray(com.talbero.argo.EdiAckError[] ediAckErrorArray);
    
    /**
     * Sets ith "ediAckError" element
     */
    void setEdiAckErrorArray(int i, com.talbero.argo.EdiAckError ediAckError);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "ediAckError" element
     */
    com.talbero.argo.EdiAckError insertNewEdiAckError(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "ediAckError" element
     */
    com.talbero.argo.EdiAckError addNewEdiAckError();
    
    /**
     * Removes the ith "ediAckError" element
     */
    void removeEdiAckError(int i);
    
    /**
     * Gets a List of "ediAckWarning" elements
     */
    java.util.List<com.talbero.argo.EdiAckWarning> getEdiAckWarningList();
    
    /**
     * Gets array of all "ediAckWarning" elements
     * @deprecated
     */
    @Deprecated
    com.talbero.argo.EdiAckWarning[] getEdiAckWarningArray();
    
    /**
     * Gets ith "ediAckWarning" element
     */
    com.talbero.argo.EdiAckWarning getEdiAckWarningArray(int i);
    
    /**
     * Returns number of "ediAckWarning" element
     */
    int sizeOfEdiAckWarningArray();
    
    /**
     * Sets array of all "ediAckWarning" element
     */
    void setEdiAckWarningArray(com.talbero.argo.EdiAckWarning[] ediAckWarningArray);
    
    /**
     * Sets ith "ediAckWarning" element
     */
    void setEdiAckWarningArray(int i, com.talbero.argo.EdiAckWarning ediAckWarning);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "ediAckWarning" element
     */
    com.talbero.argo.EdiAckWarning insertNewEdiAckWarning(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "ediAckWarning" element
     */
    com.talbero.argo.EdiAckWarning addNewEdiAckWarning();
    
    /**
     * Removes the ith "ediAckWarning" element
     */
    void removeEdiAckWarning(int i);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.talbero.argo.EdiAcknowledgement newInstance() {
          return (com.talbero.argo.EdiAcknowledgement) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.EdiAcknowledgement newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.EdiAcknowledgement) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.EdiAcknowledgement parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiAcknowledgement) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.EdiAcknowledgement parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiAcknowledgement) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.EdiAcknowledgement parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiAcknowledgement) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.EdiAcknowledgement parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiAcknowledgement) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.EdiAcknowledgement parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiAcknowledgement) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.EdiAcknowledgement parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiAcknowledgement) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.EdiAcknowledgement parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiAcknowledgement) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.EdiAcknowledgement parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiAcknowledgement) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.EdiAcknowledgement parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiAcknowledgement) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.EdiAcknowledgement parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiAcknowledgement) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.EdiAcknowledgement parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiAcknowledgement) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.EdiAcknowledgement parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiAcknowledgement) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.EdiAcknowledgement parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiAcknowledgement) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.EdiAcknowledgement parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiAcknowledgement) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.EdiAcknowledgement parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.EdiAcknowledgement) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.EdiAcknowledgement parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.EdiAcknowledgement) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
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
