package com.talbero.argo;


/**
 * A document containing one hazardTransaction(@http://www.talbero.com/argo) element.
 *
 * This is a complex type.
 */
public interface HazardTransactionDocument extends org.apache.xmlbeans.XmlObject
{
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(HazardTransactionDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("hazardtransaction85b2doctype");
    
    /**
     * Gets the "hazardTransaction" element
     */
    com.talbero.argo.HazardTransactionDocument.HazardTransaction getHazardTransaction();
    
    /**
     * Sets the "hazardTransaction" element
     */
    void setHazardTransaction(com.talbero.argo.HazardTransactionDocument.HazardTransaction hazardTransaction);
    
    /**
     * Appends and returns a new empty "hazardTransaction" element
     */
    com.talbero.argo.HazardTransactionDocument.HazardTransaction addNewHazardTransaction();
    
    /**
     * An XML hazardTransaction(@http://www.talbero.com/argo).
     *
     * This is a complex type.
     */
    public interface HazardTransaction extends com.talbero.argo.Basetransaction
    {
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(HazardTransaction.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("hazardtransactionf38aelemtype");
        
        /**
         * Gets the "ediBillOfLading" element
         */
        com.talbero.argo.EdiBillOfLading getEdiBillOfLading();
        
        /**
         * True if has "ediBillOfLading" element
         */
        boolean isSetEdiBillOfLading();
        
        /**
         * Sets the "ediBillOfLading" element
         */
        void setEdiBillOfLading(com.talbero.argo.EdiBillOfLading ediBillOfLading);
        
        /**
         * Appends and returns a new empty "ediBillOfLading" element
         */
        com.talbero.argo.EdiBillOfLading addNewEdiBillOfLading();
        
        /**
         * Unsets the "ediBillOfLading" element
         */
        void unsetEdiBillOfLading();
        
        /**
         * Gets the "ediContainer" element
         */
        com.talbero.argo.EdiContainer getEdiContainer();
        
        /**
         * Sets the "ediContainer" element
         */
        void setEdiContainer(com.talbero.argo.EdiContainer ediContainer);
        
        /**
         * Appends and returns a new empty "ediContainer" element
         */
        com.talbero.argo.EdiContainer addNewEdiContainer();
        
        /**
         * Gets a List of "ediAttachedEquipment" elements
         */
        java.util.List<com.talbero.argo.EdiAttachedEquipment> getEdiAttachedEquipmentList();
        
        /**
         * Gets array of all "ediAttachedEquipment" elements
         * @deprecated
         */
        @Deprecated
        com.talbero.argo.EdiAttachedEquipment[] getEdiAttachedEquipmentArray();
        
        /**
         * Gets ith "ediAttachedEquipment" element
         */
        com.talbero.argo.EdiAttachedEquipment getEdiAttachedEquipmentArray(int i);
        
        /**
         * Returns number of "ediAttachedEquipment" element
         */
        int sizeOfEdiAttachedEquipmentArray();
        
        /**
         * Sets array of all "ediAttachedEquipment" element
         */
        void setEdiAttachedEquipmentArray(com.talbero.argo.EdiAttachedEquipment[] ediAttachedEquipmentArray);
        
        /**
         * Sets ith "ediAttachedEquipment" element
         */
        void setEdiAttachedEquipmentArray(int i, com.talbero.argo.EdiAttachedEquipment ediAttachedEquipment);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "ediAttachedEquipment" element
         */
        com.talbero.argo.EdiAttachedEquipment insertNewEdiAttachedEquipment(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "ediAttachedEquipment" element
         */
        com.talbero.argo.EdiAttachedEquipment addNewEdiAttachedEquipment();
        
        /**
         * Removes the ith "ediAttachedEquipment" element
         */
        void removeEdiAttachedEquipment(int i);
        
        /**
         * Gets the "ediCommodity" element
         */
        com.talbero.argo.EdiCommodity getEdiCommodity();
        
        /**
         * True if has "ediCommodity" element
         */
        boolean isSetEdiCommodity();
        
        /**
         * Sets the "ediCommodity" element
         */
        void setEdiCommodity(com.talbero.argo.EdiCommodity ediCommodity);
        
        /**
         * Appends and returns a new empty "ediCommodity" element
         */
        com.talbero.argo.EdiCommodity addNewEdiCommodity();
        
        /**
         * Unsets the "ediCommodity" element
         */
        void unsetEdiCommodity();
        
        /**
         * Gets a List of "ediHazard" elements
         */
        java.util.List<com.talbero.argo.EdiHazard> getEdiHazardList();
        
        /**
         * Gets array of all "ediHazard" elements
         * @deprecated
         */
        @Deprecated
        com.talbero.argo.EdiHazard[] getEdiHazardArray();
        
        /**
         * Gets ith "ediHazard" element
         */
        com.talbero.argo.EdiHazard getEdiHazardArray(int i);
        
        /**
         * Returns number of "ediHazard" element
         */
        int sizeOfEdiHazardArray();
        
        /**
         * Sets array of all "ediHazard" element
         */
        void setEdiHazardArray(com.talbero.argo.EdiHazard[] ediHazardArray);
        
        /**
         * Sets ith "ediHazard" element
         */
        void setEdiHazardArray(int i, com.talbero.argo.EdiHazard ediHazard);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "ediHazard" element
         */
        com.talbero.argo.EdiHazard insertNewEdiHazard(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "ediHazard" element
         */
        com.talbero.argo.EdiHazard addNewEdiHazard();
        
        /**
         * Removes the ith "ediHazard" element
         */
        void removeEdiHazard(int i);
        
        /**
         * Gets the "ediInboundVisit" element
         */
        com.talbero.argo.EdiCarrierVisit getEdiInboundVisit();
        
        /**
         * True if has "ediInboundVisit" element
         */
        boolean isSetEdiInboundVisit();
        
        /**
         * Sets the "ediInboundVisit" element
         */
        void setEdiInboundVisit(com.talbero.argo.EdiCarrierVisit ediInboundVisit);
        
        /**
         * Appends and returns a new empty "ediInboundVisit" element
         */
        com.talbero.argo.EdiCarrierVisit addNewEdiInboundVisit();
        
        /**
         * Unsets the "ediInboundVisit" element
         */
        void unsetEdiInboundVisit();
        
        /**
         * Gets the "ediOutboundVisit" element
         */
        com.talbero.argo.EdiCarrierVisit getEdiOutboundVisit();
        
        /**
         * True if has "ediOutboundVisit" element
         */
        boolean isSetEdiOutboundVisit();
        
        /**
         * Sets the "ediOutboundVisit" element
         */
        void setEdiOutboundVisit(com.talbero.argo.EdiCarrierVisit ediOutboundVisit);
        
        /**
         * Appends and returns a new empty "ediOutboundVisit" element
         */
        com.talbero.argo.EdiCarrierVisit addNewEdiOutboundVisit();
        
        /**
         * Unsets the "ediOutboundVisit" element
         */
        void unsetEdiOutboundVisit();
        
        /**
         * Gets the "vesselCallFacility" element
         */
        com.talbero.argo.EdiFacility getVesselCallFacility();
        
        /**
         * True if has "vesselCallFacility" element
         */
        boolean isSetVesselCallFacility();
        
        /**
         * Sets the "vesselCallFacility" element
         */
        void setVesselCallFacility(com.talbero.argo.EdiFacility vesselCallFacility);
        
        /**
         * Appends and returns a new empty "vesselCallFacility" element
         */
        com.talbero.argo.EdiFacility addNewVesselCallFacility();
        
        /**
         * Unsets the "vesselCallFacility" element
         */
        void unsetVesselCallFacility();
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            public static com.talbero.argo.HazardTransactionDocument.HazardTransaction newInstance() {
              return (com.talbero.argo.HazardTransactionDocument.HazardTransaction) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static com.talbero.argo.HazardTransactionDocument.HazardTransaction newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.talbero.argo.HazardTransactionDocument.HazardTransaction) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.talbero.argo.HazardTransactionDocument newInstance() {
          return (com.talbero.argo.HazardTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.HazardTransactionDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.HazardTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.HazardTransactionDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.HazardTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.HazardTransactionDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.HazardTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.HazardTransactionDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.HazardTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.HazardTransactionDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.HazardTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.HazardTransactionDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.HazardTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.HazardTransactionDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.HazardTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.HazardTransactionDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.HazardTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.HazardTransactionDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.HazardTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.HazardTransactionDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.HazardTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.HazardTransactionDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.HazardTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.HazardTransactionDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.HazardTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.HazardTransactionDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.HazardTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.HazardTransactionDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.HazardTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.HazardTransactionDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.HazardTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.HazardTransactionDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.HazardTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.HazardTransactionDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.HazardTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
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
