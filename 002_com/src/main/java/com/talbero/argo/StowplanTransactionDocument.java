package com.talbero.argo;


/**
 * A document containing one stowplanTransaction(@http://www.talbero.com/argo) element.
 *
 * This is a complex type.
 */
public interface StowplanTransactionDocument extends org.apache.xmlbeans.XmlObject
{
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(StowplanTransactionDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("stowplantransaction5552doctype");
    
    /**
     * Gets the "stowplanTransaction" element
     */
    com.talbero.argo.StowplanTransactionDocument.StowplanTransaction getStowplanTransaction();
    
    /**
     * Sets the "stowplanTransaction" element
     */
    void setStowplanTransaction(com.talbero.argo.StowplanTransactionDocument.StowplanTransaction stowplanTransaction);
    
    /**
     * Appends and returns a new empty "stowplanTransaction" element
     */
    com.talbero.argo.StowplanTransactionDocument.StowplanTransaction addNewStowplanTransaction();
    
    /**
     * An XML stowplanTransaction(@http://www.talbero.com/argo).
     *
     * This is a complex type.
     */
    public interface StowplanTransaction extends com.talbero.argo.Basetransaction
    {
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(StowplanTransaction.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("stowplantransaction288aelemtype");
        
        /**
         * Gets the "ediVesselVisit" element
         */
        com.talbero.argo.EdiVesselVisit getEdiVesselVisit();
        
        /**
         * Sets the "ediVesselVisit" element
         */
        void setEdiVesselVisit(com.talbero.argo.EdiVesselVisit ediVesselVisit);
        
        /**
         * Appends and returns a new empty "ediVesselVisit" element
         */
        com.talbero.argo.EdiVesselVisit addNewEdiVesselVisit();
        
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
         * Gets the "stowageCellPosition" attribute
         */
        java.lang.String getStowageCellPosition();
        
        /**
         * Gets (as xml) the "stowageCellPosition" attribute
         */
        org.apache.xmlbeans.XmlString xgetStowageCellPosition();
        
        /**
         * Sets the "stowageCellPosition" attribute
         */
        void setStowageCellPosition(java.lang.String stowageCellPosition);
        
        /**
         * Sets (as xml) the "stowageCellPosition" attribute
         */
        void xsetStowageCellPosition(org.apache.xmlbeans.XmlString stowageCellPosition);
        
        /**
         * Gets the "exporterBaseEntity" attribute
         */
        java.lang.String getExporterBaseEntity();
        
        /**
         * Gets (as xml) the "exporterBaseEntity" attribute
         */
        org.apache.xmlbeans.XmlString xgetExporterBaseEntity();
        
        /**
         * True if has "exporterBaseEntity" attribute
         */
        boolean isSetExporterBaseEntity();
        
        /**
         * Sets the "exporterBaseEntity" attribute
         */
        void setExporterBaseEntity(java.lang.String exporterBaseEntity);
        
        /**
         * Sets (as xml) the "exporterBaseEntity" attribute
         */
        void xsetExporterBaseEntity(org.apache.xmlbeans.XmlString exporterBaseEntity);
        
        /**
         * Unsets the "exporterBaseEntity" attribute
         */
        void unsetExporterBaseEntity();
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            public static com.talbero.argo.StowplanTransactionDocument.StowplanTransaction newInstance() {
              return (com.talbero.argo.StowplanTransactionDocument.StowplanTransaction) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static com.talbero.argo.StowplanTransactionDocument.StowplanTransaction newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.talbero.argo.StowplanTransactionDocument.StowplanTransaction) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.talbero.argo.StowplanTransactionDocument newInstance() {
          return (com.talbero.argo.StowplanTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.StowplanTransactionDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.StowplanTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.StowplanTransactionDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.StowplanTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.StowplanTransactionDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.StowplanTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.StowplanTransactionDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.StowplanTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.StowplanTransactionDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.StowplanTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.StowplanTransactionDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.StowplanTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.StowplanTransactionDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.StowplanTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.StowplanTransactionDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.StowplanTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.StowplanTransactionDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.StowplanTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.StowplanTransactionDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.StowplanTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.StowplanTransactionDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.StowplanTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.StowplanTransactionDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.StowplanTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.StowplanTransactionDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.StowplanTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.StowplanTransactionDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.StowplanTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.StowplanTransactionDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.StowplanTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.StowplanTransactionDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.StowplanTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.StowplanTransactionDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.StowplanTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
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
