package com.talbero.argo;


/**
 * A document containing one blTransaction(@http://www.talbero.com/argo) element.
 *
 * This is a complex type.
 */
public interface BlTransactionDocument extends org.apache.xmlbeans.XmlObject
{
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(BlTransactionDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("bltransactionadfadoctype");
    
    /**
     * Gets the "blTransaction" element
     */
    com.talbero.argo.BlTransactionDocument.BlTransaction getBlTransaction();
    
    /**
     * Sets the "blTransaction" element
     */
    void setBlTransaction(com.talbero.argo.BlTransactionDocument.BlTransaction blTransaction);
    
    /**
     * Appends and returns a new empty "blTransaction" element
     */
    com.talbero.argo.BlTransactionDocument.BlTransaction addNewBlTransaction();
    
    /**
     * An XML blTransaction(@http://www.talbero.com/argo).
     *
     * This is a complex type.
     */
    public interface BlTransaction extends com.talbero.argo.Basetransaction
    {
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(BlTransaction.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("bltransactiona89aelemtype");
        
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
         * Gets the "relayFacility" element
         */
        com.talbero.argo.EdiFacility getRelayFacility();
        
        /**
         * True if has "relayFacility" element
         */
        boolean isSetRelayFacility();
        
        /**
         * Sets the "relayFacility" element
         */
        void setRelayFacility(com.talbero.argo.EdiFacility relayFacility);
        
        /**
         * Appends and returns a new empty "relayFacility" element
         */
        com.talbero.argo.EdiFacility addNewRelayFacility();
        
        /**
         * Unsets the "relayFacility" element
         */
        void unsetRelayFacility();
        
        /**
         * Gets the "shipper" element
         */
        com.talbero.argo.Shipper getShipper();
        
        /**
         * True if has "shipper" element
         */
        boolean isSetShipper();
        
        /**
         * Sets the "shipper" element
         */
        void setShipper(com.talbero.argo.Shipper shipper);
        
        /**
         * Appends and returns a new empty "shipper" element
         */
        com.talbero.argo.Shipper addNewShipper();
        
        /**
         * Unsets the "shipper" element
         */
        void unsetShipper();
        
        /**
         * Gets the "agent" element
         */
        com.talbero.argo.EdiAgent getAgent();
        
        /**
         * True if has "agent" element
         */
        boolean isSetAgent();
        
        /**
         * Sets the "agent" element
         */
        void setAgent(com.talbero.argo.EdiAgent agent);
        
        /**
         * Appends and returns a new empty "agent" element
         */
        com.talbero.argo.EdiAgent addNewAgent();
        
        /**
         * Unsets the "agent" element
         */
        void unsetAgent();
        
        /**
         * Gets the "consignee" element
         */
        com.talbero.argo.Consignee getConsignee();
        
        /**
         * True if has "consignee" element
         */
        boolean isSetConsignee();
        
        /**
         * Sets the "consignee" element
         */
        void setConsignee(com.talbero.argo.Consignee consignee);
        
        /**
         * Appends and returns a new empty "consignee" element
         */
        com.talbero.argo.Consignee addNewConsignee();
        
        /**
         * Unsets the "consignee" element
         */
        void unsetConsignee();
        
        /**
         * Gets the "truckingCompany" element
         */
        com.talbero.argo.TruckingCompany getTruckingCompany();
        
        /**
         * True if has "truckingCompany" element
         */
        boolean isSetTruckingCompany();
        
        /**
         * Sets the "truckingCompany" element
         */
        void setTruckingCompany(com.talbero.argo.TruckingCompany truckingCompany);
        
        /**
         * Appends and returns a new empty "truckingCompany" element
         */
        com.talbero.argo.TruckingCompany addNewTruckingCompany();
        
        /**
         * Unsets the "truckingCompany" element
         */
        void unsetTruckingCompany();
        
        /**
         * Gets the "loadPort" element
         */
        com.talbero.argo.Port getLoadPort();
        
        /**
         * True if has "loadPort" element
         */
        boolean isSetLoadPort();
        
        /**
         * Sets the "loadPort" element
         */
        void setLoadPort(com.talbero.argo.Port loadPort);
        
        /**
         * Appends and returns a new empty "loadPort" element
         */
        com.talbero.argo.Port addNewLoadPort();
        
        /**
         * Unsets the "loadPort" element
         */
        void unsetLoadPort();
        
        /**
         * Gets the "dischargePort1" element
         */
        com.talbero.argo.Port getDischargePort1();
        
        /**
         * True if has "dischargePort1" element
         */
        boolean isSetDischargePort1();
        
        /**
         * Sets the "dischargePort1" element
         */
        void setDischargePort1(com.talbero.argo.Port dischargePort1);
        
        /**
         * Appends and returns a new empty "dischargePort1" element
         */
        com.talbero.argo.Port addNewDischargePort1();
        
        /**
         * Unsets the "dischargePort1" element
         */
        void unsetDischargePort1();
        
        /**
         * Gets the "dischargePort2" element
         */
        com.talbero.argo.Port getDischargePort2();
        
        /**
         * True if has "dischargePort2" element
         */
        boolean isSetDischargePort2();
        
        /**
         * Sets the "dischargePort2" element
         */
        void setDischargePort2(com.talbero.argo.Port dischargePort2);
        
        /**
         * Appends and returns a new empty "dischargePort2" element
         */
        com.talbero.argo.Port addNewDischargePort2();
        
        /**
         * Unsets the "dischargePort2" element
         */
        void unsetDischargePort2();
        
        /**
         * Gets the "optionalPort1" element
         */
        com.talbero.argo.Port getOptionalPort1();
        
        /**
         * True if has "optionalPort1" element
         */
        boolean isSetOptionalPort1();
        
        /**
         * Sets the "optionalPort1" element
         */
        void setOptionalPort1(com.talbero.argo.Port optionalPort1);
        
        /**
         * Appends and returns a new empty "optionalPort1" element
         */
        com.talbero.argo.Port addNewOptionalPort1();
        
        /**
         * Unsets the "optionalPort1" element
         */
        void unsetOptionalPort1();
        
        /**
         * Gets the "optionalPort2" element
         */
        com.talbero.argo.Port getOptionalPort2();
        
        /**
         * True if has "optionalPort2" element
         */
        boolean isSetOptionalPort2();
        
        /**
         * Sets the "optionalPort2" element
         */
        void setOptionalPort2(com.talbero.argo.Port optionalPort2);
        
        /**
         * Appends and returns a new empty "optionalPort2" element
         */
        com.talbero.argo.Port addNewOptionalPort2();
        
        /**
         * Unsets the "optionalPort2" element
         */
        void unsetOptionalPort2();
        
        /**
         * Gets the "optionalPort3" element
         */
        com.talbero.argo.Port getOptionalPort3();
        
        /**
         * True if has "optionalPort3" element
         */
        boolean isSetOptionalPort3();
        
        /**
         * Sets the "optionalPort3" element
         */
        void setOptionalPort3(com.talbero.argo.Port optionalPort3);
        
        /**
         * Appends and returns a new empty "optionalPort3" element
         */
        com.talbero.argo.Port addNewOptionalPort3();
        
        /**
         * Unsets the "optionalPort3" element
         */
        void unsetOptionalPort3();
        
        /**
         * Gets the "Origin" element
         */
        com.talbero.argo.Port getOrigin();
        
        /**
         * True if has "Origin" element
         */
        boolean isSetOrigin();
        
        /**
         * Sets the "Origin" element
         */
        void setOrigin(com.talbero.argo.Port origin);
        
        /**
         * Appends and returns a new empty "Origin" element
         */
        com.talbero.argo.Port addNewOrigin();
        
        /**
         * Unsets the "Origin" element
         */
        void unsetOrigin();
        
        /**
         * Gets the "Destination" element
         */
        com.talbero.argo.Port getDestination();
        
        /**
         * True if has "Destination" element
         */
        boolean isSetDestination();
        
        /**
         * Sets the "Destination" element
         */
        void setDestination(com.talbero.argo.Port destination);
        
        /**
         * Appends and returns a new empty "Destination" element
         */
        com.talbero.argo.Port addNewDestination();
        
        /**
         * Unsets the "Destination" element
         */
        void unsetDestination();
        
        /**
         * Gets the "bondedDestination" element
         */
        com.talbero.argo.Port getBondedDestination();
        
        /**
         * True if has "bondedDestination" element
         */
        boolean isSetBondedDestination();
        
        /**
         * Sets the "bondedDestination" element
         */
        void setBondedDestination(com.talbero.argo.Port bondedDestination);
        
        /**
         * Appends and returns a new empty "bondedDestination" element
         */
        com.talbero.argo.Port addNewBondedDestination();
        
        /**
         * Unsets the "bondedDestination" element
         */
        void unsetBondedDestination();
        
        /**
         * Gets a List of "ediBlEquipment" elements
         */
        java.util.List<com.talbero.argo.EdiBlEquipment> getEdiBlEquipmentList();
        
        /**
         * Gets array of all "ediBlEquipment" elements
         * @deprecated
         */
        @Deprecated
        com.talbero.argo.EdiBlEquipment[] getEdiBlEquipmentArray();
        
        /**
         * Gets ith "ediBlEquipment" element
         */
        com.talbero.argo.EdiBlEquipment getEdiBlEquipmentArray(int i);
        
        /**
         * Returns number of "ediBlEquipment" element
         */
        int sizeOfEdiBlEquipmentArray();
        
        /**
         * Sets array of all "ediBlEquipment" element
         */
        void setEdiBlEquipmentArray(com.talbero.argo.EdiBlEquipment[] ediBlEquipmentArray);
        
        /**
         * Sets ith "ediBlEquipment" element
         */
        void setEdiBlEquipmentArray(int i, com.talbero.argo.EdiBlEquipment ediBlEquipment);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "ediBlEquipment" element
         */
        com.talbero.argo.EdiBlEquipment insertNewEdiBlEquipment(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "ediBlEquipment" element
         */
        com.talbero.argo.EdiBlEquipment addNewEdiBlEquipment();
        
        /**
         * Removes the ith "ediBlEquipment" element
         */
        void removeEdiBlEquipment(int i);
        
        /**
         * Gets a List of "ediBlItemHolder" elements
         */
        java.util.List<com.talbero.argo.BlTransactionDocument.BlTransaction.EdiBlItemHolder> getEdiBlItemHolderList();
        
        /**
         * Gets array of all "ediBlItemHolder" elements
         * @deprecated
         */
        @Deprecated
        com.talbero.argo.BlTransactionDocument.BlTransaction.EdiBlItemHolder[] getEdiBlItemHolderArray();
        
        /**
         * Gets ith "ediBlItemHolder" element
         */
        com.talbero.argo.BlTransactionDocument.BlTransaction.EdiBlItemHolder getEdiBlItemHolderArray(int i);
        
        /**
         * Returns number of "ediBlItemHolder" element
         */
        int sizeOfEdiBlItemHolderArray();
        
        /**
         * Sets array of all "ediBlItemHolder" element
         */
        void setEdiBlItemHolderArray(com.talbero.argo.BlTransactionDocument.BlTransaction.EdiBlItemHolder[] ediBlItemHolderArray);
        
        /**
         * Sets ith "ediBlItemHolder" element
         */
        void setEdiBlItemHolderArray(int i, com.talbero.argo.BlTransactionDocument.BlTransaction.EdiBlItemHolder ediBlItemHolder);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "ediBlItemHolder" element
         */
        com.talbero.argo.BlTransactionDocument.BlTransaction.EdiBlItemHolder insertNewEdiBlItemHolder(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "ediBlItemHolder" element
         */
        com.talbero.argo.BlTransactionDocument.BlTransaction.EdiBlItemHolder addNewEdiBlItemHolder();
        
        /**
         * Removes the ith "ediBlItemHolder" element
         */
        void removeEdiBlItemHolder(int i);
        
        /**
         * An XML ediBlItemHolder(@http://www.talbero.com/argo).
         *
         * This is a complex type.
         */
        public interface EdiBlItemHolder extends org.apache.xmlbeans.XmlObject
        {
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(EdiBlItemHolder.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("ediblitemholder37d9elemtype");
            
            /**
             * Gets a List of "ediBlEquipment" elements
             */
            java.util.List<com.talbero.argo.EdiBlEquipment> getEdiBlEquipmentList();
            
            /**
             * Gets array of all "ediBlEquipment" elements
             * @deprecated
             */
            @Deprecated
            com.talbero.argo.EdiBlEquipment[] getEdiBlEquipmentArray();
            
            /**
             * Gets ith "ediBlEquipment" element
             */
            com.talbero.argo.EdiBlEquipment getEdiBlEquipmentArray(int i);
            
            /**
             * Returns number of "ediBlEquipment" element
             */
            int sizeOfEdiBlEquipmentArray();
            
            /**
             * Sets array of all "ediBlEquipment" element
             */
            void setEdiBlEquipmentArray(com.talbero.argo.EdiBlEquipment[] ediBlEquipmentArray);
            
            /**
             * Sets ith "ediBlEquipment" element
             */
            void setEdiBlEquipmentArray(int i, com.talbero.argo.EdiBlEquipment ediBlEquipment);
            
            /**
             * Inserts and returns a new empty value (as xml) as the ith "ediBlEquipment" element
             */
            com.talbero.argo.EdiBlEquipment insertNewEdiBlEquipment(int i);
            
            /**
             * Appends and returns a new empty value (as xml) as the last "ediBlEquipment" element
             */
            com.talbero.argo.EdiBlEquipment addNewEdiBlEquipment();
            
            /**
             * Removes the ith "ediBlEquipment" element
             */
            void removeEdiBlEquipment(int i);
            
            /**
             * Gets a List of "ediBlItem" elements
             */
            java.util.List<com.talbero.argo.EdiBlItem> getEdiBlItemList();
            
            /**
             * Gets array of all "ediBlItem" elements
             * @deprecated
             */
            @Deprecated
            com.talbero.argo.EdiBlItem[] getEdiBlItemArray();
            
            /**
             * Gets ith "ediBlItem" element
             */
            com.talbero.argo.EdiBlItem getEdiBlItemArray(int i);
            
            /**
             * Returns number of "ediBlItem" element
             */
            int sizeOfEdiBlItemArray();
            
            /**
             * Sets array of all "ediBlItem" element
             */
            void setEdiBlItemArray(com.talbero.argo.EdiBlItem[] ediBlItemArray);
            
            /**
             * Sets ith "ediBlItem" element
             */
            void setEdiBlItemArray(int i, com.talbero.argo.EdiBlItem ediBlItem);
            
            /**
             * Inserts and returns a new empty value (as xml) as the ith "ediBlItem" element
             */
            com.talbero.argo.EdiBlItem insertNewEdiBlItem(int i);
            
            /**
             * Appends and returns a new empty value (as xml) as the last "ediBlItem" element
             */
            com.talbero.argo.EdiBlItem addNewEdiBlItem();
            
            /**
             * Removes the ith "ediBlItem" element
             */
            void removeEdiBlItem(int i);
            
            /**
             * A factory class with static methods for creating instances
             * of this type.
             */
            
            public static final class Factory
            {
                public static com.talbero.argo.BlTransactionDocument.BlTransaction.EdiBlItemHolder newInstance() {
                  return (com.talbero.argo.BlTransactionDocument.BlTransaction.EdiBlItemHolder) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
                
                public static com.talbero.argo.BlTransactionDocument.BlTransaction.EdiBlItemHolder newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (com.talbero.argo.BlTransactionDocument.BlTransaction.EdiBlItemHolder) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
                
                private Factory() { } // No instance of this class allowed
            }
        }
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            public static com.talbero.argo.BlTransactionDocument.BlTransaction newInstance() {
              return (com.talbero.argo.BlTransactionDocument.BlTransaction) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static com.talbero.argo.BlTransactionDocument.BlTransaction newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.talbero.argo.BlTransactionDocument.BlTransaction) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.talbero.argo.BlTransactionDocument newInstance() {
          return (com.talbero.argo.BlTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.BlTransactionDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.BlTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.BlTransactionDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.BlTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.BlTransactionDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.BlTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.BlTransactionDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.BlTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.BlTransactionDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.BlTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.BlTransactionDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.BlTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.BlTransactionDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.BlTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.BlTransactionDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.BlTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.BlTransactionDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.BlTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.BlTransactionDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.BlTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.BlTransactionDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.BlTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.BlTransactionDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.BlTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.BlTransactionDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.BlTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.BlTransactionDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.BlTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.BlTransactionDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.BlTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.BlTransactionDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.BlTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.BlTransactionDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.BlTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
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
