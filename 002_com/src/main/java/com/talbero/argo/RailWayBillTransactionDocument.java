package com.talbero.argo;


/**
 * A document containing one railWayBillTransaction(@http://www.talbero.com/argo) element.
 *
 * This is a complex type.
 */
public interface RailWayBillTransactionDocument extends org.apache.xmlbeans.XmlObject
{
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(RailWayBillTransactionDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("railwaybilltransaction35f2doctype");
    
    /**
     * Gets the "railWayBillTransaction" element
     */
    com.talbero.argo.RailWayBillTransactionDocument.RailWayBillTransaction getRailWayBillTransaction();
    
    /**
     * Sets the "railWayBillTransaction" element
     */
    void setRailWayBillTransaction(com.talbero.argo.RailWayBillTransactionDocument.RailWayBillTransaction railWayBillTransaction);
    
    /**
     * Appends and returns a new empty "railWayBillTransaction" element
     */
    com.talbero.argo.RailWayBillTransactionDocument.RailWayBillTransaction addNewRailWayBillTransaction();
    
    /**
     * An XML railWayBillTransaction(@http://www.talbero.com/argo).
     *
     * This is a complex type.
     */
    public interface RailWayBillTransaction extends com.talbero.argo.Basetransaction
    {
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(RailWayBillTransaction.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("railwaybilltransaction907celemtype");
        
        /**
         * Gets the "facility" element
         */
        com.talbero.argo.EdiFacility getFacility();
        
        /**
         * True if has "facility" element
         */
        boolean isSetFacility();
        
        /**
         * Sets the "facility" element
         */
        void setFacility(com.talbero.argo.EdiFacility facility);
        
        /**
         * Appends and returns a new empty "facility" element
         */
        com.talbero.argo.EdiFacility addNewFacility();
        
        /**
         * Unsets the "facility" element
         */
        void unsetFacility();
        
        /**
         * Gets the "ediWayBill" element
         */
        com.talbero.argo.EdiWayBill getEdiWayBill();
        
        /**
         * True if has "ediWayBill" element
         */
        boolean isSetEdiWayBill();
        
        /**
         * Sets the "ediWayBill" element
         */
        void setEdiWayBill(com.talbero.argo.EdiWayBill ediWayBill);
        
        /**
         * Appends and returns a new empty "ediWayBill" element
         */
        com.talbero.argo.EdiWayBill addNewEdiWayBill();
        
        /**
         * Unsets the "ediWayBill" element
         */
        void unsetEdiWayBill();
        
        /**
         * Gets the "ediRailWayBillContainer" element
         */
        com.talbero.argo.RailWayBillTransactionDocument.RailWayBillTransaction.EdiRailWayBillContainer getEdiRailWayBillContainer();
        
        /**
         * Sets the "ediRailWayBillContainer" element
         */
        void setEdiRailWayBillContainer(com.talbero.argo.RailWayBillTransactionDocument.RailWayBillTransaction.EdiRailWayBillContainer ediRailWayBillContainer);
        
        /**
         * Appends and returns a new empty "ediRailWayBillContainer" element
         */
        com.talbero.argo.RailWayBillTransactionDocument.RailWayBillTransaction.EdiRailWayBillContainer addNewEdiRailWayBillContainer();
        
        /**
         * Gets the "ediRailRoad" element
         */
        com.talbero.argo.RailRoad getEdiRailRoad();
        
        /**
         * True if has "ediRailRoad" element
         */
        boolean isSetEdiRailRoad();
        
        /**
         * Sets the "ediRailRoad" element
         */
        void setEdiRailRoad(com.talbero.argo.RailRoad ediRailRoad);
        
        /**
         * Appends and returns a new empty "ediRailRoad" element
         */
        com.talbero.argo.RailRoad addNewEdiRailRoad();
        
        /**
         * Unsets the "ediRailRoad" element
         */
        void unsetEdiRailRoad();
        
        /**
         * Gets the "ediSecondaryRailRoad" element
         */
        com.talbero.argo.RailRoad getEdiSecondaryRailRoad();
        
        /**
         * True if has "ediSecondaryRailRoad" element
         */
        boolean isSetEdiSecondaryRailRoad();
        
        /**
         * Sets the "ediSecondaryRailRoad" element
         */
        void setEdiSecondaryRailRoad(com.talbero.argo.RailRoad ediSecondaryRailRoad);
        
        /**
         * Appends and returns a new empty "ediSecondaryRailRoad" element
         */
        com.talbero.argo.RailRoad addNewEdiSecondaryRailRoad();
        
        /**
         * Unsets the "ediSecondaryRailRoad" element
         */
        void unsetEdiSecondaryRailRoad();
        
        /**
         * Gets the "ediVesselVisit" element
         */
        com.talbero.argo.EdiVesselVisit getEdiVesselVisit();
        
        /**
         * True if has "ediVesselVisit" element
         */
        boolean isSetEdiVesselVisit();
        
        /**
         * Sets the "ediVesselVisit" element
         */
        void setEdiVesselVisit(com.talbero.argo.EdiVesselVisit ediVesselVisit);
        
        /**
         * Appends and returns a new empty "ediVesselVisit" element
         */
        com.talbero.argo.EdiVesselVisit addNewEdiVesselVisit();
        
        /**
         * Unsets the "ediVesselVisit" element
         */
        void unsetEdiVesselVisit();
        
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
         * Gets the "bookingNbr" attribute
         */
        java.lang.String getBookingNbr();
        
        /**
         * Gets (as xml) the "bookingNbr" attribute
         */
        org.apache.xmlbeans.XmlString xgetBookingNbr();
        
        /**
         * True if has "bookingNbr" attribute
         */
        boolean isSetBookingNbr();
        
        /**
         * Sets the "bookingNbr" attribute
         */
        void setBookingNbr(java.lang.String bookingNbr);
        
        /**
         * Sets (as xml) the "bookingNbr" attribute
         */
        void xsetBookingNbr(org.apache.xmlbeans.XmlString bookingNbr);
        
        /**
         * Unsets the "bookingNbr" attribute
         */
        void unsetBookingNbr();
        
        /**
         * An XML ediRailWayBillContainer(@http://www.talbero.com/argo).
         *
         * This is a complex type.
         */
        public interface EdiRailWayBillContainer extends org.apache.xmlbeans.XmlObject
        {
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(EdiRailWayBillContainer.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("edirailwaybillcontainer2fafelemtype");
            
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
             * A factory class with static methods for creating instances
             * of this type.
             */
            
            public static final class Factory
            {
                public static com.talbero.argo.RailWayBillTransactionDocument.RailWayBillTransaction.EdiRailWayBillContainer newInstance() {
                  return (com.talbero.argo.RailWayBillTransactionDocument.RailWayBillTransaction.EdiRailWayBillContainer) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
                
                public static com.talbero.argo.RailWayBillTransactionDocument.RailWayBillTransaction.EdiRailWayBillContainer newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (com.talbero.argo.RailWayBillTransactionDocument.RailWayBillTransaction.EdiRailWayBillContainer) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
                
                private Factory() { } // No instance of this class allowed
            }
        }
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            public static com.talbero.argo.RailWayBillTransactionDocument.RailWayBillTransaction newInstance() {
              return (com.talbero.argo.RailWayBillTransactionDocument.RailWayBillTransaction) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static com.talbero.argo.RailWayBillTransactionDocument.RailWayBillTransaction newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.talbero.argo.RailWayBillTransactionDocument.RailWayBillTransaction) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.talbero.argo.RailWayBillTransactionDocument newInstance() {
          return (com.talbero.argo.RailWayBillTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.RailWayBillTransactionDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.RailWayBillTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.RailWayBillTransactionDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.RailWayBillTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.RailWayBillTransactionDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.RailWayBillTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.RailWayBillTransactionDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.RailWayBillTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.RailWayBillTransactionDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.RailWayBillTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.RailWayBillTransactionDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.RailWayBillTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.RailWayBillTransactionDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.RailWayBillTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.RailWayBillTransactionDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.RailWayBillTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.RailWayBillTransactionDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.RailWayBillTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.RailWayBillTransactionDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.RailWayBillTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.RailWayBillTransactionDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.RailWayBillTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.RailWayBillTransactionDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.RailWayBillTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.RailWayBillTransactionDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.RailWayBillTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.RailWayBillTransactionDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.RailWayBillTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.RailWayBillTransactionDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.RailWayBillTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.RailWayBillTransactionDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.RailWayBillTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.RailWayBillTransactionDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.RailWayBillTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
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
