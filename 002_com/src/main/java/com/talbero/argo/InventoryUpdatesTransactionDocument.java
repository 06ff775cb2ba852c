package com.talbero.argo;


/**
 * A document containing one inventoryUpdatesTransaction(@http://www.talbero.com/argo) element.
 *
 * This is a complex type.
 */
public interface InventoryUpdatesTransactionDocument extends org.apache.xmlbeans.XmlObject
{
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(InventoryUpdatesTransactionDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("inventoryupdatestransaction3db6doctype");
    
    /**
     * Gets the "inventoryUpdatesTransaction" element
     */
    com.talbero.argo.InventoryUpdatesTransactionDocument.InventoryUpdatesTransaction getInventoryUpdatesTransaction();
    
    /**
     * Sets the "inventoryUpdatesTransaction" element
     */
    void setInventoryUpdatesTransaction(com.talbero.argo.InventoryUpdatesTransactionDocument.InventoryUpdatesTransaction inventoryUpdatesTransaction);
    
    /**
     * Appends and returns a new empty "inventoryUpdatesTransaction" element
     */
    com.talbero.argo.InventoryUpdatesTransactionDocument.InventoryUpdatesTransaction addNewInventoryUpdatesTransaction();
    
    /**
     * An XML inventoryUpdatesTransaction(@http://www.talbero.com/argo).
     *
     * This is a complex type.
     */
    public interface InventoryUpdatesTransaction extends com.talbero.argo.Basetransaction
    {
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(InventoryUpdatesTransaction.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("inventoryupdatestransactiona952elemtype");
        
        /**
         * Gets the "dischargeFacility" element
         */
        com.talbero.argo.EdiFacility getDischargeFacility();
        
        /**
         * True if has "dischargeFacility" element
         */
        boolean isSetDischargeFacility();
        
        /**
         * Sets the "dischargeFacility" element
         */
        void setDischargeFacility(com.talbero.argo.EdiFacility dischargeFacility);
        
        /**
         * Appends and returns a new empty "dischargeFacility" element
         */
        com.talbero.argo.EdiFacility addNewDischargeFacility();
        
        /**
         * Unsets the "dischargeFacility" element
         */
        void unsetDischargeFacility();
        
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
         * Gets the "ediBooking" element
         */
        com.talbero.argo.EdiBooking getEdiBooking();
        
        /**
         * True if has "ediBooking" element
         */
        boolean isSetEdiBooking();
        
        /**
         * Sets the "ediBooking" element
         */
        void setEdiBooking(com.talbero.argo.EdiBooking ediBooking);
        
        /**
         * Appends and returns a new empty "ediBooking" element
         */
        com.talbero.argo.EdiBooking addNewEdiBooking();
        
        /**
         * Unsets the "ediBooking" element
         */
        void unsetEdiBooking();
        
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
         * Gets the "ediReeferRqmnts" element
         */
        com.talbero.argo.ReeferRqmnts getEdiReeferRqmnts();
        
        /**
         * True if has "ediReeferRqmnts" element
         */
        boolean isSetEdiReeferRqmnts();
        
        /**
         * Sets the "ediReeferRqmnts" element
         */
        void setEdiReeferRqmnts(com.talbero.argo.ReeferRqmnts ediReeferRqmnts);
        
        /**
         * Appends and returns a new empty "ediReeferRqmnts" element
         */
        com.talbero.argo.ReeferRqmnts addNewEdiReeferRqmnts();
        
        /**
         * Unsets the "ediReeferRqmnts" element
         */
        void unsetEdiReeferRqmnts();
        
        /**
         * Gets the "ediTruckingCompany" element
         */
        com.talbero.argo.TruckingCompany getEdiTruckingCompany();
        
        /**
         * True if has "ediTruckingCompany" element
         */
        boolean isSetEdiTruckingCompany();
        
        /**
         * Sets the "ediTruckingCompany" element
         */
        void setEdiTruckingCompany(com.talbero.argo.TruckingCompany ediTruckingCompany);
        
        /**
         * Appends and returns a new empty "ediTruckingCompany" element
         */
        com.talbero.argo.TruckingCompany addNewEdiTruckingCompany();
        
        /**
         * Unsets the "ediTruckingCompany" element
         */
        void unsetEdiTruckingCompany();
        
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
         * Gets a List of "ediReference" elements
         */
        java.util.List<com.talbero.argo.EdiReference> getEdiReferenceList();
        
        /**
         * Gets array of all "ediReference" elements
         * @deprecated
         */
        @Deprecated
        com.talbero.argo.EdiReference[] getEdiReferenceArray();
        
        /**
         * Gets ith "ediReference" element
         */
        com.talbero.argo.EdiReference getEdiReferenceArray(int i);
        
        /**
         * Returns number of "ediReference" element
         */
        int sizeOfEdiReferenceArray();
        
        /**
         * Sets array of all "ediReference" element
         */
        void setEdiReferenceArray(com.talbero.argo.EdiReference[] ediReferenceArray);
        
        /**
         * Sets ith "ediReference" element
         */
        void setEdiReferenceArray(int i, com.talbero.argo.EdiReference ediReference);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "ediReference" element
         */
        com.talbero.argo.EdiReference insertNewEdiReference(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "ediReference" element
         */
        com.talbero.argo.EdiReference addNewEdiReference();
        
        /**
         * Removes the ith "ediReference" element
         */
        void removeEdiReference(int i);
        
        /**
         * Gets the "ediFlexFields" element
         */
        com.talbero.argo.EdiFlexFields getEdiFlexFields();
        
        /**
         * True if has "ediFlexFields" element
         */
        boolean isSetEdiFlexFields();
        
        /**
         * Sets the "ediFlexFields" element
         */
        void setEdiFlexFields(com.talbero.argo.EdiFlexFields ediFlexFields);
        
        /**
         * Appends and returns a new empty "ediFlexFields" element
         */
        com.talbero.argo.EdiFlexFields addNewEdiFlexFields();
        
        /**
         * Unsets the "ediFlexFields" element
         */
        void unsetEdiFlexFields();
        
        /**
         * Gets the "ediImportDeliveryOrder" element
         */
        com.talbero.argo.EdiImportDeliveryOrder getEdiImportDeliveryOrder();
        
        /**
         * True if has "ediImportDeliveryOrder" element
         */
        boolean isSetEdiImportDeliveryOrder();
        
        /**
         * Sets the "ediImportDeliveryOrder" element
         */
        void setEdiImportDeliveryOrder(com.talbero.argo.EdiImportDeliveryOrder ediImportDeliveryOrder);
        
        /**
         * Appends and returns a new empty "ediImportDeliveryOrder" element
         */
        com.talbero.argo.EdiImportDeliveryOrder addNewEdiImportDeliveryOrder();
        
        /**
         * Unsets the "ediImportDeliveryOrder" element
         */
        void unsetEdiImportDeliveryOrder();
        
        /**
         * Gets the "stowageCellPosition" element
         */
        java.lang.String getStowageCellPosition();
        
        /**
         * Gets (as xml) the "stowageCellPosition" element
         */
        org.apache.xmlbeans.XmlString xgetStowageCellPosition();
        
        /**
         * True if has "stowageCellPosition" element
         */
        boolean isSetStowageCellPosition();
        
        /**
         * Sets the "stowageCellPosition" element
         */
        void setStowageCellPosition(java.lang.String stowageCellPosition);
        
        /**
         * Sets (as xml) the "stowageCellPosition" element
         */
        void xsetStowageCellPosition(org.apache.xmlbeans.XmlString stowageCellPosition);
        
        /**
         * Unsets the "stowageCellPosition" element
         */
        void unsetStowageCellPosition();
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            public static com.talbero.argo.InventoryUpdatesTransactionDocument.InventoryUpdatesTransaction newInstance() {
              return (com.talbero.argo.InventoryUpdatesTransactionDocument.InventoryUpdatesTransaction) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static com.talbero.argo.InventoryUpdatesTransactionDocument.InventoryUpdatesTransaction newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.talbero.argo.InventoryUpdatesTransactionDocument.InventoryUpdatesTransaction) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.talbero.argo.InventoryUpdatesTransactionDocument newInstance() {
          return (com.talbero.argo.InventoryUpdatesTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.InventoryUpdatesTransactionDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.InventoryUpdatesTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.InventoryUpdatesTransactionDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.InventoryUpdatesTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.InventoryUpdatesTransactionDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.InventoryUpdatesTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.InventoryUpdatesTransactionDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.InventoryUpdatesTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.InventoryUpdatesTransactionDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.InventoryUpdatesTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.InventoryUpdatesTransactionDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.InventoryUpdatesTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.InventoryUpdatesTransactionDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.InventoryUpdatesTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.InventoryUpdatesTransactionDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.InventoryUpdatesTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.InventoryUpdatesTransactionDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.InventoryUpdatesTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.InventoryUpdatesTransactionDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.InventoryUpdatesTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.InventoryUpdatesTransactionDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.InventoryUpdatesTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.InventoryUpdatesTransactionDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.InventoryUpdatesTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.InventoryUpdatesTransactionDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.InventoryUpdatesTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.InventoryUpdatesTransactionDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.InventoryUpdatesTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.InventoryUpdatesTransactionDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.InventoryUpdatesTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.InventoryUpdatesTransactionDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.InventoryUpdatesTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.InventoryUpdatesTransactionDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.InventoryUpdatesTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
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
