package com.talbero.argo;


/**
 * An XML EdiImportDeliveryOrder(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public interface EdiImportDeliveryOrder extends com.talbero.argo.EdiDynamicFlexFields
{
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(EdiImportDeliveryOrder.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("ediimportdeliveryorderdff3type");
    
    /**
     * Gets the "idoTruckingCompany" element
     */
    com.talbero.argo.TruckingCompany getIdoTruckingCompany();
    
    /**
     * True if has "idoTruckingCompany" element
     */
    boolean isSetIdoTruckingCompany();
    
    /**
     * Sets the "idoTruckingCompany" element
     */
    void setIdoTruckingCompany(com.talbero.argo.TruckingCompany idoTruckingCompany);
    
    /**
     * Appends and returns a new empty "idoTruckingCompany" element
     */
    com.talbero.argo.TruckingCompany addNewIdoTruckingCompany();
    
    /**
     * Unsets the "idoTruckingCompany" element
     */
    void unsetIdoTruckingCompany();
    
    /**
     * Gets the "idoFlexFields" element
     */
    com.talbero.argo.EdiIdoFlexFields getIdoFlexFields();
    
    /**
     * True if has "idoFlexFields" element
     */
    boolean isSetIdoFlexFields();
    
    /**
     * Sets the "idoFlexFields" element
     */
    void setIdoFlexFields(com.talbero.argo.EdiIdoFlexFields idoFlexFields);
    
    /**
     * Appends and returns a new empty "idoFlexFields" element
     */
    com.talbero.argo.EdiIdoFlexFields addNewIdoFlexFields();
    
    /**
     * Unsets the "idoFlexFields" element
     */
    void unsetIdoFlexFields();
    
    /**
     * Gets the "idoAction" attribute
     */
    java.lang.String getIdoAction();
    
    /**
     * Gets (as xml) the "idoAction" attribute
     */
    com.talbero.argo.EdiImportDeliveryOrder.IdoAction xgetIdoAction();
    
    /**
     * True if has "idoAction" attribute
     */
    boolean isSetIdoAction();
    
    /**
     * Sets the "idoAction" attribute
     */
    void setIdoAction(java.lang.String idoAction);
    
    /**
     * Sets (as xml) the "idoAction" attribute
     */
    void xsetIdoAction(com.talbero.argo.EdiImportDeliveryOrder.IdoAction idoAction);
    
    /**
     * Unsets the "idoAction" attribute
     */
    void unsetIdoAction();
    
    /**
     * Gets the "idoId" attribute
     */
    java.lang.String getIdoId();
    
    /**
     * Gets (as xml) the "idoId" attribute
     */
    org.apache.xmlbeans.XmlString xgetIdoId();
    
    /**
     * True if has "idoId" attribute
     */
    boolean isSetIdoId();
    
    /**
     * Sets the "idoId" attribute
     */
    void setIdoId(java.lang.String idoId);
    
    /**
     * Sets (as xml) the "idoId" attribute
     */
    void xsetIdoId(org.apache.xmlbeans.XmlString idoId);
    
    /**
     * Unsets the "idoId" attribute
     */
    void unsetIdoId();
    
    /**
     * Gets the "idoIssuedDate" attribute
     */
    java.lang.String getIdoIssuedDate();
    
    /**
     * Gets (as xml) the "idoIssuedDate" attribute
     */
    org.apache.xmlbeans.XmlString xgetIdoIssuedDate();
    
    /**
     * True if has "idoIssuedDate" attribute
     */
    boolean isSetIdoIssuedDate();
    
    /**
     * Sets the "idoIssuedDate" attribute
     */
    void setIdoIssuedDate(java.lang.String idoIssuedDate);
    
    /**
     * Sets (as xml) the "idoIssuedDate" attribute
     */
    void xsetIdoIssuedDate(org.apache.xmlbeans.XmlString idoIssuedDate);
    
    /**
     * Unsets the "idoIssuedDate" attribute
     */
    void unsetIdoIssuedDate();
    
    /**
     * Gets the "idoExpiryDate" attribute
     */
    java.lang.String getIdoExpiryDate();
    
    /**
     * Gets (as xml) the "idoExpiryDate" attribute
     */
    org.apache.xmlbeans.XmlString xgetIdoExpiryDate();
    
    /**
     * True if has "idoExpiryDate" attribute
     */
    boolean isSetIdoExpiryDate();
    
    /**
     * Sets the "idoExpiryDate" attribute
     */
    void setIdoExpiryDate(java.lang.String idoExpiryDate);
    
    /**
     * Sets (as xml) the "idoExpiryDate" attribute
     */
    void xsetIdoExpiryDate(org.apache.xmlbeans.XmlString idoExpiryDate);
    
    /**
     * Unsets the "idoExpiryDate" attribute
     */
    void unsetIdoExpiryDate();
    
    /**
     * Gets the "idoReturnToLocation" attribute
     */
    java.lang.String getIdoReturnToLocation();
    
    /**
     * Gets (as xml) the "idoReturnToLocation" attribute
     */
    org.apache.xmlbeans.XmlString xgetIdoReturnToLocation();
    
    /**
     * True if has "idoReturnToLocation" attribute
     */
    boolean isSetIdoReturnToLocation();
    
    /**
     * Sets the "idoReturnToLocation" attribute
     */
    void setIdoReturnToLocation(java.lang.String idoReturnToLocation);
    
    /**
     * Sets (as xml) the "idoReturnToLocation" attribute
     */
    void xsetIdoReturnToLocation(org.apache.xmlbeans.XmlString idoReturnToLocation);
    
    /**
     * Unsets the "idoReturnToLocation" attribute
     */
    void unsetIdoReturnToLocation();
    
    /**
     * Gets the "ctrExpiryDate" attribute
     */
    java.lang.String getCtrExpiryDate();
    
    /**
     * Gets (as xml) the "ctrExpiryDate" attribute
     */
    org.apache.xmlbeans.XmlString xgetCtrExpiryDate();
    
    /**
     * True if has "ctrExpiryDate" attribute
     */
    boolean isSetCtrExpiryDate();
    
    /**
     * Sets the "ctrExpiryDate" attribute
     */
    void setCtrExpiryDate(java.lang.String ctrExpiryDate);
    
    /**
     * Sets (as xml) the "ctrExpiryDate" attribute
     */
    void xsetCtrExpiryDate(org.apache.xmlbeans.XmlString ctrExpiryDate);
    
    /**
     * Unsets the "ctrExpiryDate" attribute
     */
    void unsetCtrExpiryDate();
    
    /**
     * An XML idoAction(@http://www.talbero.com/argo).
     *
     * This is a union type. Instances are of one of the following types:
     *     com.talbero.argo.EdiImportDeliveryOrder$IdoAction$Member
     *     com.talbero.argo.EdiImportDeliveryOrder$IdoAction$Member2
     */
    public interface IdoAction extends org.apache.xmlbeans.XmlAnySimpleType
    {
        java.lang.Object getObjectValue();
        void setObjectValue(java.lang.Object val);
        /** @deprecated */
        @Deprecated
        java.lang.Object objectValue();
        /** @deprecated */
        @Deprecated
        void objectSet(java.lang.Object val);
        org.apache.xmlbeans.SchemaType instanceType();
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(IdoAction.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("idoaction9fb1attrtype");
        
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiImportDeliveryOrder$IdoAction$Member.
         */
        public interface Member extends org.apache.xmlbeans.XmlString
        {
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Member.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon33actype");
            
            /**
             * A factory class with static methods for creating instances
             * of this type.
             */
            
            public static final class Factory
            {
                public static com.talbero.argo.EdiImportDeliveryOrder.IdoAction.Member newValue(java.lang.Object obj) {
                  return (com.talbero.argo.EdiImportDeliveryOrder.IdoAction.Member) type.newValue( obj ); }
                
                public static com.talbero.argo.EdiImportDeliveryOrder.IdoAction.Member newInstance() {
                  return (com.talbero.argo.EdiImportDeliveryOrder.IdoAction.Member) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
                
                public static com.talbero.argo.EdiImportDeliveryOrder.IdoAction.Member newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (com.talbero.argo.EdiImportDeliveryOrder.IdoAction.Member) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
                
                private Factory() { } // No instance of this class allowed
            }
        }
        
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiImportDeliveryOrder$IdoAction$Member2.
         */
        public interface Member2 extends org.apache.xmlbeans.XmlString
        {
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Member2.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anonbbcbtype");
            
            /**
             * A factory class with static methods for creating instances
             * of this type.
             */
            
            public static final class Factory
            {
                public static com.talbero.argo.EdiImportDeliveryOrder.IdoAction.Member2 newValue(java.lang.Object obj) {
                  return (com.talbero.argo.EdiImportDeliveryOrder.IdoAction.Member2) type.newValue( obj ); }
                
                public static com.talbero.argo.EdiImportDeliveryOrder.IdoAction.Member2 newInstance() {
                  return (com.talbero.argo.EdiImportDeliveryOrder.IdoAction.Member2) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
                
                public static com.talbero.argo.EdiImportDeliveryOrder.IdoAction.Member2 newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (com.talbero.argo.EdiImportDeliveryOrder.IdoAction.Member2) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
                
                private Factory() { } // No instance of this class allowed
            }
        }
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            public static com.talbero.argo.EdiImportDeliveryOrder.IdoAction newValue(java.lang.Object obj) {
              return (com.talbero.argo.EdiImportDeliveryOrder.IdoAction) type.newValue( obj ); }
            
            public static com.talbero.argo.EdiImportDeliveryOrder.IdoAction newInstance() {
              return (com.talbero.argo.EdiImportDeliveryOrder.IdoAction) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static com.talbero.argo.EdiImportDeliveryOrder.IdoAction newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.talbero.argo.EdiImportDeliveryOrder.IdoAction) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.talbero.argo.EdiImportDeliveryOrder newInstance() {
          return (com.talbero.argo.EdiImportDeliveryOrder) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.EdiImportDeliveryOrder newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.EdiImportDeliveryOrder) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.EdiImportDeliveryOrder parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiImportDeliveryOrder) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.EdiImportDeliveryOrder parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiImportDeliveryOrder) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.EdiImportDeliveryOrder parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiImportDeliveryOrder) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.EdiImportDeliveryOrder parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiImportDeliveryOrder) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.EdiImportDeliveryOrder parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiImportDeliveryOrder) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.EdiImportDeliveryOrder parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiImportDeliveryOrder) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.EdiImportDeliveryOrder parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiImportDeliveryOrder) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.EdiImportDeliveryOrder parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiImportDeliveryOrder) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.EdiImportDeliveryOrder parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiImportDeliveryOrder) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.EdiImportDeliveryOrder parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiImportDeliveryOrder) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.EdiImportDeliveryOrder parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiImportDeliveryOrder) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.EdiImportDeliveryOrder parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiImportDeliveryOrder) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.EdiImportDeliveryOrder parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiImportDeliveryOrder) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.EdiImportDeliveryOrder parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiImportDeliveryOrder) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.EdiImportDeliveryOrder parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.EdiImportDeliveryOrder) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.EdiImportDeliveryOrder parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.EdiImportDeliveryOrder) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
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
