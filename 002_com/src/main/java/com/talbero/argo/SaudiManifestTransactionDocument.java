package com.talbero.argo;


/**
 * A document containing one saudiManifestTransaction(@http://www.talbero.com/argo) element.
 *
 * This is a complex type.
 */
public interface SaudiManifestTransactionDocument extends org.apache.xmlbeans.XmlObject
{
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(SaudiManifestTransactionDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("saudimanifesttransaction0e7bdoctype");
    
    /**
     * Gets the "saudiManifestTransaction" element
     */
    com.talbero.argo.SaudiManifestTransactionDocument.SaudiManifestTransaction getSaudiManifestTransaction();
    
    /**
     * Sets the "saudiManifestTransaction" element
     */
    void setSaudiManifestTransaction(com.talbero.argo.SaudiManifestTransactionDocument.SaudiManifestTransaction saudiManifestTransaction);
    
    /**
     * Appends and returns a new empty "saudiManifestTransaction" element
     */
    com.talbero.argo.SaudiManifestTransactionDocument.SaudiManifestTransaction addNewSaudiManifestTransaction();
    
    /**
     * An XML saudiManifestTransaction(@http://www.talbero.com/argo).
     *
     * This is a complex type.
     */
    public interface SaudiManifestTransaction extends com.talbero.argo.Basetransaction
    {
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(SaudiManifestTransaction.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("saudimanifesttransaction7c1celemtype");
        
        /**
         * Gets the "ediSaudiVesseVisit" element
         */
        com.talbero.argo.SaudiVesselVisit getEdiSaudiVesseVisit();
        
        /**
         * Sets the "ediSaudiVesseVisit" element
         */
        void setEdiSaudiVesseVisit(com.talbero.argo.SaudiVesselVisit ediSaudiVesseVisit);
        
        /**
         * Appends and returns a new empty "ediSaudiVesseVisit" element
         */
        com.talbero.argo.SaudiVesselVisit addNewEdiSaudiVesseVisit();
        
        /**
         * Gets a List of "ediSaudiPortRotation" elements
         */
        java.util.List<com.talbero.argo.SaudiPortRotation> getEdiSaudiPortRotationList();
        
        /**
         * Gets array of all "ediSaudiPortRotation" elements
         * @deprecated
         */
        @Deprecated
        com.talbero.argo.SaudiPortRotation[] getEdiSaudiPortRotationArray();
        
        /**
         * Gets ith "ediSaudiPortRotation" element
         */
        com.talbero.argo.SaudiPortRotation getEdiSaudiPortRotationArray(int i);
        
        /**
         * Returns number of "ediSaudiPortRotation" element
         */
        int sizeOfEdiSaudiPortRotationArray();
        
        /**
         * Sets array of all "ediSaudiPortRotation" element
         */
        void setEdiSaudiPortRotationArray(com.talbero.argo.SaudiPortRotation[] ediSaudiPortRotationArray);
        
        /**
         * Sets ith "ediSaudiPortRotation" element
         */
        void setEdiSaudiPortRotationArray(int i, com.talbero.argo.SaudiPortRotation ediSaudiPortRotation);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "ediSaudiPortRotation" element
         */
        com.talbero.argo.SaudiPortRotation insertNewEdiSaudiPortRotation(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "ediSaudiPortRotation" element
         */
        com.talbero.argo.SaudiPortRotation addNewEdiSaudiPortRotation();
        
        /**
         * Removes the ith "ediSaudiPortRotation" element
         */
        void removeEdiSaudiPortRotation(int i);
        
        /**
         * Gets the "ediSaudiContainer" element
         */
        com.talbero.argo.SaudiContainer getEdiSaudiContainer();
        
        /**
         * True if has "ediSaudiContainer" element
         */
        boolean isSetEdiSaudiContainer();
        
        /**
         * Sets the "ediSaudiContainer" element
         */
        void setEdiSaudiContainer(com.talbero.argo.SaudiContainer ediSaudiContainer);
        
        /**
         * Appends and returns a new empty "ediSaudiContainer" element
         */
        com.talbero.argo.SaudiContainer addNewEdiSaudiContainer();
        
        /**
         * Unsets the "ediSaudiContainer" element
         */
        void unsetEdiSaudiContainer();
        
        /**
         * Gets the "ediSaudiBillOfLading" element
         */
        com.talbero.argo.SaudiBillOfLading getEdiSaudiBillOfLading();
        
        /**
         * True if has "ediSaudiBillOfLading" element
         */
        boolean isSetEdiSaudiBillOfLading();
        
        /**
         * Sets the "ediSaudiBillOfLading" element
         */
        void setEdiSaudiBillOfLading(com.talbero.argo.SaudiBillOfLading ediSaudiBillOfLading);
        
        /**
         * Appends and returns a new empty "ediSaudiBillOfLading" element
         */
        com.talbero.argo.SaudiBillOfLading addNewEdiSaudiBillOfLading();
        
        /**
         * Unsets the "ediSaudiBillOfLading" element
         */
        void unsetEdiSaudiBillOfLading();
        
        /**
         * Gets a List of "ediBlItem" elements
         */
        java.util.List<com.talbero.argo.SaudiBlItem> getEdiBlItemList();
        
        /**
         * Gets array of all "ediBlItem" elements
         * @deprecated
         */
        @Deprecated
        com.talbero.argo.SaudiBlItem[] getEdiBlItemArray();
        
        /**
         * Gets ith "ediBlItem" element
         */
        com.talbero.argo.SaudiBlItem getEdiBlItemArray(int i);
        
        /**
         * Returns number of "ediBlItem" element
         */
        int sizeOfEdiBlItemArray();
        
        /**
         * Sets array of all "ediBlItem" element
         */
        void setEdiBlItemArray(com.talbero.argo.SaudiBlItem[] ediBlItemArray);
        
        /**
         * Sets ith "ediBlItem" element
         */
        void setEdiBlItemArray(int i, com.talbero.argo.SaudiBlItem ediBlItem);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "ediBlItem" element
         */
        com.talbero.argo.SaudiBlItem insertNewEdiBlItem(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "ediBlItem" element
         */
        com.talbero.argo.SaudiBlItem addNewEdiBlItem();
        
        /**
         * Removes the ith "ediBlItem" element
         */
        void removeEdiBlItem(int i);
        
        /**
         * Gets the "entityType" attribute
         */
        java.lang.String getEntityType();
        
        /**
         * Gets (as xml) the "entityType" attribute
         */
        com.talbero.argo.SaudiManifestTransactionDocument.SaudiManifestTransaction.EntityType xgetEntityType();
        
        /**
         * Sets the "entityType" attribute
         */
        void setEntityType(java.lang.String entityType);
        
        /**
         * Sets (as xml) the "entityType" attribute
         */
        void xsetEntityType(com.talbero.argo.SaudiManifestTransactionDocument.SaudiManifestTransaction.EntityType entityType);
        
        /**
         * An XML entityType(@http://www.talbero.com/argo).
         *
         * This is an atomic type that is a restriction of com.talbero.argo.SaudiManifestTransactionDocument$SaudiManifestTransaction$EntityType.
         */
        public interface EntityType extends org.apache.xmlbeans.XmlString
        {
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(EntityType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("entitytype03a9attrtype");
            
            /**
             * A factory class with static methods for creating instances
             * of this type.
             */
            
            public static final class Factory
            {
                public static com.talbero.argo.SaudiManifestTransactionDocument.SaudiManifestTransaction.EntityType newValue(java.lang.Object obj) {
                  return (com.talbero.argo.SaudiManifestTransactionDocument.SaudiManifestTransaction.EntityType) type.newValue( obj ); }
                
                public static com.talbero.argo.SaudiManifestTransactionDocument.SaudiManifestTransaction.EntityType newInstance() {
                  return (com.talbero.argo.SaudiManifestTransactionDocument.SaudiManifestTransaction.EntityType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
                
                public static com.talbero.argo.SaudiManifestTransactionDocument.SaudiManifestTransaction.EntityType newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (com.talbero.argo.SaudiManifestTransactionDocument.SaudiManifestTransaction.EntityType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
                
                private Factory() { } // No instance of this class allowed
            }
        }
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            public static com.talbero.argo.SaudiManifestTransactionDocument.SaudiManifestTransaction newInstance() {
              return (com.talbero.argo.SaudiManifestTransactionDocument.SaudiManifestTransaction) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static com.talbero.argo.SaudiManifestTransactionDocument.SaudiManifestTransaction newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.talbero.argo.SaudiManifestTransactionDocument.SaudiManifestTransaction) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.talbero.argo.SaudiManifestTransactionDocument newInstance() {
          return (com.talbero.argo.SaudiManifestTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.SaudiManifestTransactionDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.SaudiManifestTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.SaudiManifestTransactionDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.SaudiManifestTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.SaudiManifestTransactionDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.SaudiManifestTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.SaudiManifestTransactionDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.SaudiManifestTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.SaudiManifestTransactionDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.SaudiManifestTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.SaudiManifestTransactionDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.SaudiManifestTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.SaudiManifestTransactionDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.SaudiManifestTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.SaudiManifestTransactionDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.SaudiManifestTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.SaudiManifestTransactionDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.SaudiManifestTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.SaudiManifestTransactionDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.SaudiManifestTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.SaudiManifestTransactionDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.SaudiManifestTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.SaudiManifestTransactionDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.SaudiManifestTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.SaudiManifestTransactionDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.SaudiManifestTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.SaudiManifestTransactionDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.SaudiManifestTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.SaudiManifestTransactionDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.SaudiManifestTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.SaudiManifestTransactionDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.SaudiManifestTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.SaudiManifestTransactionDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.SaudiManifestTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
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
