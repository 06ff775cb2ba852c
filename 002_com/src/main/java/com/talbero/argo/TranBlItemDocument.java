package com.talbero.argo;


/**
 * A document containing one tranBlItem(@http://www.talbero.com/argo) element.
 *
 * This is a complex type.
 */
public interface TranBlItemDocument extends org.apache.xmlbeans.XmlObject
{
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(TranBlItemDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("tranblitem1760doctype");
    
    /**
     * Gets the "tranBlItem" element
     */
    com.talbero.argo.TranBlItemDocument.TranBlItem getTranBlItem();
    
    /**
     * Sets the "tranBlItem" element
     */
    void setTranBlItem(com.talbero.argo.TranBlItemDocument.TranBlItem tranBlItem);
    
    /**
     * Appends and returns a new empty "tranBlItem" element
     */
    com.talbero.argo.TranBlItemDocument.TranBlItem addNewTranBlItem();
    
    /**
     * An XML tranBlItem(@http://www.talbero.com/argo).
     *
     * This is a complex type.
     */
    public interface TranBlItem extends org.apache.xmlbeans.XmlObject
    {
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(TranBlItem.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("tranblitem0bbcelemtype");
        
        /**
         * Gets the "blItemSeq" element
         */
        long getBlItemSeq();
        
        /**
         * Gets (as xml) the "blItemSeq" element
         */
        org.apache.xmlbeans.XmlLong xgetBlItemSeq();
        
        /**
         * Sets the "blItemSeq" element
         */
        void setBlItemSeq(long blItemSeq);
        
        /**
         * Sets (as xml) the "blItemSeq" element
         */
        void xsetBlItemSeq(org.apache.xmlbeans.XmlLong blItemSeq);
        
        /**
         * Gets the "blItemNbr" element
         */
        java.lang.String getBlItemNbr();
        
        /**
         * Gets (as xml) the "blItemNbr" element
         */
        org.apache.xmlbeans.XmlString xgetBlItemNbr();
        
        /**
         * True if has "blItemNbr" element
         */
        boolean isSetBlItemNbr();
        
        /**
         * Sets the "blItemNbr" element
         */
        void setBlItemNbr(java.lang.String blItemNbr);
        
        /**
         * Sets (as xml) the "blItemNbr" element
         */
        void xsetBlItemNbr(org.apache.xmlbeans.XmlString blItemNbr);
        
        /**
         * Unsets the "blItemNbr" element
         */
        void unsetBlItemNbr();
        
        /**
         * Gets the "blItemQty" element
         */
        double getBlItemQty();
        
        /**
         * Gets (as xml) the "blItemQty" element
         */
        org.apache.xmlbeans.XmlDouble xgetBlItemQty();
        
        /**
         * Sets the "blItemQty" element
         */
        void setBlItemQty(double blItemQty);
        
        /**
         * Sets (as xml) the "blItemQty" element
         */
        void xsetBlItemQty(org.apache.xmlbeans.XmlDouble blItemQty);
        
        /**
         * Gets the "blitemCommodityNote" element
         */
        java.lang.String getBlitemCommodityNote();
        
        /**
         * Gets (as xml) the "blitemCommodityNote" element
         */
        org.apache.xmlbeans.XmlString xgetBlitemCommodityNote();
        
        /**
         * True if has "blitemCommodityNote" element
         */
        boolean isSetBlitemCommodityNote();
        
        /**
         * Sets the "blitemCommodityNote" element
         */
        void setBlitemCommodityNote(java.lang.String blitemCommodityNote);
        
        /**
         * Sets (as xml) the "blitemCommodityNote" element
         */
        void xsetBlitemCommodityNote(org.apache.xmlbeans.XmlString blitemCommodityNote);
        
        /**
         * Unsets the "blitemCommodityNote" element
         */
        void unsetBlitemCommodityNote();
        
        /**
         * Gets the "blitemWeightTotalKg" element
         */
        double getBlitemWeightTotalKg();
        
        /**
         * Gets (as xml) the "blitemWeightTotalKg" element
         */
        org.apache.xmlbeans.XmlDouble xgetBlitemWeightTotalKg();
        
        /**
         * True if has "blitemWeightTotalKg" element
         */
        boolean isSetBlitemWeightTotalKg();
        
        /**
         * Sets the "blitemWeightTotalKg" element
         */
        void setBlitemWeightTotalKg(double blitemWeightTotalKg);
        
        /**
         * Sets (as xml) the "blitemWeightTotalKg" element
         */
        void xsetBlitemWeightTotalKg(org.apache.xmlbeans.XmlDouble blitemWeightTotalKg);
        
        /**
         * Unsets the "blitemWeightTotalKg" element
         */
        void unsetBlitemWeightTotalKg();
        
        /**
         * Gets the "blitemPackageType" element
         */
        com.talbero.argo.BlitemPackageTypeDocument.BlitemPackageType getBlitemPackageType();
        
        /**
         * True if has "blitemPackageType" element
         */
        boolean isSetBlitemPackageType();
        
        /**
         * Sets the "blitemPackageType" element
         */
        void setBlitemPackageType(com.talbero.argo.BlitemPackageTypeDocument.BlitemPackageType blitemPackageType);
        
        /**
         * Appends and returns a new empty "blitemPackageType" element
         */
        com.talbero.argo.BlitemPackageTypeDocument.BlitemPackageType addNewBlitemPackageType();
        
        /**
         * Unsets the "blitemPackageType" element
         */
        void unsetBlitemPackageType();
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            public static com.talbero.argo.TranBlItemDocument.TranBlItem newInstance() {
              return (com.talbero.argo.TranBlItemDocument.TranBlItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static com.talbero.argo.TranBlItemDocument.TranBlItem newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.talbero.argo.TranBlItemDocument.TranBlItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.talbero.argo.TranBlItemDocument newInstance() {
          return (com.talbero.argo.TranBlItemDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.TranBlItemDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.TranBlItemDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.TranBlItemDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.TranBlItemDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.TranBlItemDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.TranBlItemDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.TranBlItemDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.TranBlItemDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.TranBlItemDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.TranBlItemDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.TranBlItemDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.TranBlItemDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.TranBlItemDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.TranBlItemDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.TranBlItemDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.TranBlItemDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.TranBlItemDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.TranBlItemDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.TranBlItemDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.TranBlItemDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.TranBlItemDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.TranBlItemDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.TranBlItemDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.TranBlItemDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.TranBlItemDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.TranBlItemDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.TranBlItemDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.TranBlItemDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.TranBlItemDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.TranBlItemDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.TranBlItemDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.TranBlItemDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.TranBlItemDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.TranBlItemDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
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
