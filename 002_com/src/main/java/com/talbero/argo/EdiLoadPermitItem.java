package com.talbero.argo;


/**
 * An XML EdiLoadPermitItem(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public interface EdiLoadPermitItem extends org.apache.xmlbeans.XmlObject
{
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(EdiLoadPermitItem.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("ediloadpermititemc0d4type");
    
    /**
     * Gets the "dischargePort" element
     */
    com.talbero.argo.Port getDischargePort();
    
    /**
     * Sets the "dischargePort" element
     */
    void setDischargePort(com.talbero.argo.Port dischargePort);
    
    /**
     * Appends and returns a new empty "dischargePort" element
     */
    com.talbero.argo.Port addNewDischargePort();
    
    /**
     * Gets the "lpMsgFunction" attribute
     */
    java.lang.String getLpMsgFunction();
    
    /**
     * Gets (as xml) the "lpMsgFunction" attribute
     */
    org.apache.xmlbeans.XmlString xgetLpMsgFunction();
    
    /**
     * True if has "lpMsgFunction" attribute
     */
    boolean isSetLpMsgFunction();
    
    /**
     * Sets the "lpMsgFunction" attribute
     */
    void setLpMsgFunction(java.lang.String lpMsgFunction);
    
    /**
     * Sets (as xml) the "lpMsgFunction" attribute
     */
    void xsetLpMsgFunction(org.apache.xmlbeans.XmlString lpMsgFunction);
    
    /**
     * Unsets the "lpMsgFunction" attribute
     */
    void unsetLpMsgFunction();
    
    /**
     * Gets the "lpNumber" attribute
     */
    java.lang.String getLpNumber();
    
    /**
     * Gets (as xml) the "lpNumber" attribute
     */
    org.apache.xmlbeans.XmlString xgetLpNumber();
    
    /**
     * True if has "lpNumber" attribute
     */
    boolean isSetLpNumber();
    
    /**
     * Sets the "lpNumber" attribute
     */
    void setLpNumber(java.lang.String lpNumber);
    
    /**
     * Sets (as xml) the "lpNumber" attribute
     */
    void xsetLpNumber(org.apache.xmlbeans.XmlString lpNumber);
    
    /**
     * Unsets the "lpNumber" attribute
     */
    void unsetLpNumber();
    
    /**
     * Gets the "lpDate" attribute
     */
    java.lang.Object getLpDate();
    
    /**
     * Gets (as xml) the "lpDate" attribute
     */
    com.talbero.argo.XmlDate xgetLpDate();
    
    /**
     * True if has "lpDate" attribute
     */
    boolean isSetLpDate();
    
    /**
     * Sets the "lpDate" attribute
     */
    void setLpDate(java.lang.Object lpDate);
    
    /**
     * Sets (as xml) the "lpDate" attribute
     */
    void xsetLpDate(com.talbero.argo.XmlDate lpDate);
    
    /**
     * Unsets the "lpDate" attribute
     */
    void unsetLpDate();
    
    /**
     * Gets the "lpItemMsgFunction" attribute
     */
    java.lang.String getLpItemMsgFunction();
    
    /**
     * Gets (as xml) the "lpItemMsgFunction" attribute
     */
    org.apache.xmlbeans.XmlString xgetLpItemMsgFunction();
    
    /**
     * True if has "lpItemMsgFunction" attribute
     */
    boolean isSetLpItemMsgFunction();
    
    /**
     * Sets the "lpItemMsgFunction" attribute
     */
    void setLpItemMsgFunction(java.lang.String lpItemMsgFunction);
    
    /**
     * Sets (as xml) the "lpItemMsgFunction" attribute
     */
    void xsetLpItemMsgFunction(org.apache.xmlbeans.XmlString lpItemMsgFunction);
    
    /**
     * Unsets the "lpItemMsgFunction" attribute
     */
    void unsetLpItemMsgFunction();
    
    /**
     * Gets the "lpItemSeqNbr" attribute
     */
    java.lang.String getLpItemSeqNbr();
    
    /**
     * Gets (as xml) the "lpItemSeqNbr" attribute
     */
    org.apache.xmlbeans.XmlString xgetLpItemSeqNbr();
    
    /**
     * Sets the "lpItemSeqNbr" attribute
     */
    void setLpItemSeqNbr(java.lang.String lpItemSeqNbr);
    
    /**
     * Sets (as xml) the "lpItemSeqNbr" attribute
     */
    void xsetLpItemSeqNbr(org.apache.xmlbeans.XmlString lpItemSeqNbr);
    
    /**
     * Gets the "blSeqNbr" attribute
     */
    java.lang.String getBlSeqNbr();
    
    /**
     * Gets (as xml) the "blSeqNbr" attribute
     */
    org.apache.xmlbeans.XmlString xgetBlSeqNbr();
    
    /**
     * True if has "blSeqNbr" attribute
     */
    boolean isSetBlSeqNbr();
    
    /**
     * Sets the "blSeqNbr" attribute
     */
    void setBlSeqNbr(java.lang.String blSeqNbr);
    
    /**
     * Sets (as xml) the "blSeqNbr" attribute
     */
    void xsetBlSeqNbr(org.apache.xmlbeans.XmlString blSeqNbr);
    
    /**
     * Unsets the "blSeqNbr" attribute
     */
    void unsetBlSeqNbr();
    
    /**
     * Gets the "blNbr" attribute
     */
    java.lang.String getBlNbr();
    
    /**
     * Gets (as xml) the "blNbr" attribute
     */
    org.apache.xmlbeans.XmlString xgetBlNbr();
    
    /**
     * True if has "blNbr" attribute
     */
    boolean isSetBlNbr();
    
    /**
     * Sets the "blNbr" attribute
     */
    void setBlNbr(java.lang.String blNbr);
    
    /**
     * Sets (as xml) the "blNbr" attribute
     */
    void xsetBlNbr(org.apache.xmlbeans.XmlString blNbr);
    
    /**
     * Unsets the "blNbr" attribute
     */
    void unsetBlNbr();
    
    /**
     * Gets the "blItemSeqNbr" attribute
     */
    java.lang.String getBlItemSeqNbr();
    
    /**
     * Gets (as xml) the "blItemSeqNbr" attribute
     */
    org.apache.xmlbeans.XmlString xgetBlItemSeqNbr();
    
    /**
     * True if has "blItemSeqNbr" attribute
     */
    boolean isSetBlItemSeqNbr();
    
    /**
     * Sets the "blItemSeqNbr" attribute
     */
    void setBlItemSeqNbr(java.lang.String blItemSeqNbr);
    
    /**
     * Sets (as xml) the "blItemSeqNbr" attribute
     */
    void xsetBlItemSeqNbr(org.apache.xmlbeans.XmlString blItemSeqNbr);
    
    /**
     * Unsets the "blItemSeqNbr" attribute
     */
    void unsetBlItemSeqNbr();
    
    /**
     * Gets the "replacementCtrSeqNbr" attribute
     */
    java.lang.String getReplacementCtrSeqNbr();
    
    /**
     * Gets (as xml) the "replacementCtrSeqNbr" attribute
     */
    org.apache.xmlbeans.XmlString xgetReplacementCtrSeqNbr();
    
    /**
     * True if has "replacementCtrSeqNbr" attribute
     */
    boolean isSetReplacementCtrSeqNbr();
    
    /**
     * Sets the "replacementCtrSeqNbr" attribute
     */
    void setReplacementCtrSeqNbr(java.lang.String replacementCtrSeqNbr);
    
    /**
     * Sets (as xml) the "replacementCtrSeqNbr" attribute
     */
    void xsetReplacementCtrSeqNbr(org.apache.xmlbeans.XmlString replacementCtrSeqNbr);
    
    /**
     * Unsets the "replacementCtrSeqNbr" attribute
     */
    void unsetReplacementCtrSeqNbr();
    
    /**
     * Gets the "replacementCtrNbr" attribute
     */
    java.lang.String getReplacementCtrNbr();
    
    /**
     * Gets (as xml) the "replacementCtrNbr" attribute
     */
    org.apache.xmlbeans.XmlString xgetReplacementCtrNbr();
    
    /**
     * True if has "replacementCtrNbr" attribute
     */
    boolean isSetReplacementCtrNbr();
    
    /**
     * Sets the "replacementCtrNbr" attribute
     */
    void setReplacementCtrNbr(java.lang.String replacementCtrNbr);
    
    /**
     * Sets (as xml) the "replacementCtrNbr" attribute
     */
    void xsetReplacementCtrNbr(org.apache.xmlbeans.XmlString replacementCtrNbr);
    
    /**
     * Unsets the "replacementCtrNbr" attribute
     */
    void unsetReplacementCtrNbr();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.talbero.argo.EdiLoadPermitItem newInstance() {
          return (com.talbero.argo.EdiLoadPermitItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.EdiLoadPermitItem newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.EdiLoadPermitItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.EdiLoadPermitItem parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiLoadPermitItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.EdiLoadPermitItem parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiLoadPermitItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.EdiLoadPermitItem parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiLoadPermitItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.EdiLoadPermitItem parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiLoadPermitItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.EdiLoadPermitItem parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiLoadPermitItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.EdiLoadPermitItem parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiLoadPermitItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.EdiLoadPermitItem parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiLoadPermitItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.EdiLoadPermitItem parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiLoadPermitItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.EdiLoadPermitItem parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiLoadPermitItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.EdiLoadPermitItem parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiLoadPermitItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.EdiLoadPermitItem parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiLoadPermitItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.EdiLoadPermitItem parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiLoadPermitItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.EdiLoadPermitItem parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiLoadPermitItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.EdiLoadPermitItem parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiLoadPermitItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.EdiLoadPermitItem parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.EdiLoadPermitItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.EdiLoadPermitItem parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.EdiLoadPermitItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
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
