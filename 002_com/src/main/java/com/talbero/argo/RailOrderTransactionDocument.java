package com.talbero.argo;


/**
 * A document containing one railOrderTransaction(@http://www.talbero.com/argo) element.
 *
 * This is a complex type.
 */
public interface RailOrderTransactionDocument extends org.apache.xmlbeans.XmlObject
{
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(RailOrderTransactionDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("railordertransactione1fadoctype");
    
    /**
     * Gets the "railOrderTransaction" element
     */
    com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction getRailOrderTransaction();
    
    /**
     * Sets the "railOrderTransaction" element
     */
    void setRailOrderTransaction(com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction railOrderTransaction);
    
    /**
     * Appends and returns a new empty "railOrderTransaction" element
     */
    com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction addNewRailOrderTransaction();
    
    /**
     * An XML railOrderTransaction(@http://www.talbero.com/argo).
     *
     * This is a complex type.
     */
    public interface RailOrderTransaction extends com.talbero.argo.Basetransaction
    {
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(RailOrderTransaction.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("railordertransaction5e3celemtype");
        
        /**
         * Gets the "ediTrainVisit" element
         */
        com.talbero.argo.EdiTrainVisit getEdiTrainVisit();
        
        /**
         * Sets the "ediTrainVisit" element
         */
        void setEdiTrainVisit(com.talbero.argo.EdiTrainVisit ediTrainVisit);
        
        /**
         * Appends and returns a new empty "ediTrainVisit" element
         */
        com.talbero.argo.EdiTrainVisit addNewEdiTrainVisit();
        
        /**
         * Gets the "shippingLine" element
         */
        com.talbero.argo.ShippingLine getShippingLine();
        
        /**
         * True if has "shippingLine" element
         */
        boolean isSetShippingLine();
        
        /**
         * Sets the "shippingLine" element
         */
        void setShippingLine(com.talbero.argo.ShippingLine shippingLine);
        
        /**
         * Appends and returns a new empty "shippingLine" element
         */
        com.talbero.argo.ShippingLine addNewShippingLine();
        
        /**
         * Unsets the "shippingLine" element
         */
        void unsetShippingLine();
        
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
         * Gets a List of "ediRailOrderItem" elements
         */
        java.util.List<com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction.EdiRailOrderItem> getEdiRailOrderItemList();
        
        /**
         * Gets array of all "ediRailOrderItem" elements
         * @deprecated
         */
        @Deprecated
        com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction.EdiRailOrderItem[] getEdiRailOrderItemArray();
        
        /**
         * Gets ith "ediRailOrderItem" element
         */
        com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction.EdiRailOrderItem getEdiRailOrderItemArray(int i);
        
        /**
         * Returns number of "ediRailOrderItem" element
         */
        int sizeOfEdiRailOrderItemArray();
        
        /**
         * Sets array of all "ediRailOrderItem" element
         */
        void setEdiRailOrderItemArray(com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction.EdiRailOrderItem[] ediRailOrderItemArray);
        
        /**
         * Sets ith "ediRailOrderItem" element
         */
        void setEdiRailOrderItemArray(int i, com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction.EdiRailOrderItem ediRailOrderItem);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "ediRailOrderItem" element
         */
        com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction.EdiRailOrderItem insertNewEdiRailOrderItem(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "ediRailOrderItem" element
         */
        com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction.EdiRailOrderItem addNewEdiRailOrderItem();
        
        /**
         * Removes the ith "ediRailOrderItem" element
         */
        void removeEdiRailOrderItem(int i);
        
        /**
         * Gets a List of "ediRailOrderEquipment" elements
         */
        java.util.List<com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction.EdiRailOrderEquipment> getEdiRailOrderEquipmentList();
        
        /**
         * Gets array of all "ediRailOrderEquipment" elements
         * @deprecated
         */
        @Deprecated
        com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction.EdiRailOrderEquipment[] getEdiRailOrderEquipmentArray();
        
        /**
         * Gets ith "ediRailOrderEquipment" element
         */
        com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction.EdiRailOrderEquipment getEdiRailOrderEquipmentArray(int i);
        
        /**
         * Returns number of "ediRailOrderEquipment" element
         */
        int sizeOfEdiRailOrderEquipmentArray();
        
        /**
         * Sets array of all "ediRailOrderEquipment" element
         */
        void setEdiRailOrderEquipmentArray(com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction.EdiRailOrderEquipment[] ediRailOrderEquipmentArray);
        
        /**
         * Sets ith "ediRailOrderEquipment" element
         */
        void setEdiRailOrderEquipmentArray(int i, com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction.EdiRailOrderEquipment ediRailOrderEquipment);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "ediRailOrderEquipment" element
         */
        com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction.EdiRailOrderEquipment insertNewEdiRailOrderEquipment(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "ediRailOrderEquipment" element
         */
        com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction.EdiRailOrderEquipment addNewEdiRailOrderEquipment();
        
        /**
         * Removes the ith "ediRailOrderEquipment" element
         */
        void removeEdiRailOrderEquipment(int i);
        
        /**
         * Gets the "railOrderNbr" attribute
         */
        java.lang.String getRailOrderNbr();
        
        /**
         * Gets (as xml) the "railOrderNbr" attribute
         */
        org.apache.xmlbeans.XmlString xgetRailOrderNbr();
        
        /**
         * Sets the "railOrderNbr" attribute
         */
        void setRailOrderNbr(java.lang.String railOrderNbr);
        
        /**
         * Sets (as xml) the "railOrderNbr" attribute
         */
        void xsetRailOrderNbr(org.apache.xmlbeans.XmlString railOrderNbr);
        
        /**
         * Gets the "railOrderCategory" attribute
         */
        java.lang.String getRailOrderCategory();
        
        /**
         * Gets (as xml) the "railOrderCategory" attribute
         */
        com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction.RailOrderCategory xgetRailOrderCategory();
        
        /**
         * True if has "railOrderCategory" attribute
         */
        boolean isSetRailOrderCategory();
        
        /**
         * Sets the "railOrderCategory" attribute
         */
        void setRailOrderCategory(java.lang.String railOrderCategory);
        
        /**
         * Sets (as xml) the "railOrderCategory" attribute
         */
        void xsetRailOrderCategory(com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction.RailOrderCategory railOrderCategory);
        
        /**
         * Unsets the "railOrderCategory" attribute
         */
        void unsetRailOrderCategory();
        
        /**
         * Gets the "freightKind" attribute
         */
        java.lang.String getFreightKind();
        
        /**
         * Gets (as xml) the "freightKind" attribute
         */
        com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction.FreightKind xgetFreightKind();
        
        /**
         * True if has "freightKind" attribute
         */
        boolean isSetFreightKind();
        
        /**
         * Sets the "freightKind" attribute
         */
        void setFreightKind(java.lang.String freightKind);
        
        /**
         * Sets (as xml) the "freightKind" attribute
         */
        void xsetFreightKind(com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction.FreightKind freightKind);
        
        /**
         * Unsets the "freightKind" attribute
         */
        void unsetFreightKind();
        
        /**
         * Gets the "facilityId" attribute
         */
        java.lang.String getFacilityId();
        
        /**
         * Gets (as xml) the "facilityId" attribute
         */
        org.apache.xmlbeans.XmlString xgetFacilityId();
        
        /**
         * True if has "facilityId" attribute
         */
        boolean isSetFacilityId();
        
        /**
         * Sets the "facilityId" attribute
         */
        void setFacilityId(java.lang.String facilityId);
        
        /**
         * Sets (as xml) the "facilityId" attribute
         */
        void xsetFacilityId(org.apache.xmlbeans.XmlString facilityId);
        
        /**
         * Unsets the "facilityId" attribute
         */
        void unsetFacilityId();
        
        /**
         * An XML ediRailOrderItem(@http://www.talbero.com/argo).
         *
         * This is a complex type.
         */
        public interface EdiRailOrderItem extends org.apache.xmlbeans.XmlObject
        {
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(EdiRailOrderItem.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("edirailorderitem3e1delemtype");
            
            /**
             * Gets the "quantity" element
             */
            java.lang.String getQuantity();
            
            /**
             * Gets (as xml) the "quantity" element
             */
            org.apache.xmlbeans.XmlString xgetQuantity();
            
            /**
             * True if has "quantity" element
             */
            boolean isSetQuantity();
            
            /**
             * Sets the "quantity" element
             */
            void setQuantity(java.lang.String quantity);
            
            /**
             * Sets (as xml) the "quantity" element
             */
            void xsetQuantity(org.apache.xmlbeans.XmlString quantity);
            
            /**
             * Unsets the "quantity" element
             */
            void unsetQuantity();
            
            /**
             * Gets the "grossWeight" element
             */
            java.lang.String getGrossWeight();
            
            /**
             * Gets (as xml) the "grossWeight" element
             */
            org.apache.xmlbeans.XmlString xgetGrossWeight();
            
            /**
             * True if has "grossWeight" element
             */
            boolean isSetGrossWeight();
            
            /**
             * Sets the "grossWeight" element
             */
            void setGrossWeight(java.lang.String grossWeight);
            
            /**
             * Sets (as xml) the "grossWeight" element
             */
            void xsetGrossWeight(org.apache.xmlbeans.XmlString grossWeight);
            
            /**
             * Unsets the "grossWeight" element
             */
            void unsetGrossWeight();
            
            /**
             * Gets the "grossWtUnit" element
             */
            java.lang.String getGrossWtUnit();
            
            /**
             * Gets (as xml) the "grossWtUnit" element
             */
            com.talbero.argo.MassUnit xgetGrossWtUnit();
            
            /**
             * True if has "grossWtUnit" element
             */
            boolean isSetGrossWtUnit();
            
            /**
             * Sets the "grossWtUnit" element
             */
            void setGrossWtUnit(java.lang.String grossWtUnit);
            
            /**
             * Sets (as xml) the "grossWtUnit" element
             */
            void xsetGrossWtUnit(com.talbero.argo.MassUnit grossWtUnit);
            
            /**
             * Unsets the "grossWtUnit" element
             */
            void unsetGrossWtUnit();
            
            /**
             * Gets the "ISOcode" element
             */
            java.lang.String getISOcode();
            
            /**
             * Gets (as xml) the "ISOcode" element
             */
            org.apache.xmlbeans.XmlString xgetISOcode();
            
            /**
             * True if has "ISOcode" element
             */
            boolean isSetISOcode();
            
            /**
             * Sets the "ISOcode" element
             */
            void setISOcode(java.lang.String isOcode);
            
            /**
             * Sets (as xml) the "ISOcode" element
             */
            void xsetISOcode(org.apache.xmlbeans.XmlString isOcode);
            
            /**
             * Unsets the "ISOcode" element
             */
            void unsetISOcode();
            
            /**
             * Gets the "temperatureRequired" element
             */
            java.lang.String getTemperatureRequired();
            
            /**
             * Gets (as xml) the "temperatureRequired" element
             */
            org.apache.xmlbeans.XmlString xgetTemperatureRequired();
            
            /**
             * True if has "temperatureRequired" element
             */
            boolean isSetTemperatureRequired();
            
            /**
             * Sets the "temperatureRequired" element
             */
            void setTemperatureRequired(java.lang.String temperatureRequired);
            
            /**
             * Sets (as xml) the "temperatureRequired" element
             */
            void xsetTemperatureRequired(org.apache.xmlbeans.XmlString temperatureRequired);
            
            /**
             * Unsets the "temperatureRequired" element
             */
            void unsetTemperatureRequired();
            
            /**
             * Gets the "temperatureRequiredUnit" element
             */
            java.lang.String getTemperatureRequiredUnit();
            
            /**
             * Gets (as xml) the "temperatureRequiredUnit" element
             */
            org.apache.xmlbeans.XmlString xgetTemperatureRequiredUnit();
            
            /**
             * True if has "temperatureRequiredUnit" element
             */
            boolean isSetTemperatureRequiredUnit();
            
            /**
             * Sets the "temperatureRequiredUnit" element
             */
            void setTemperatureRequiredUnit(java.lang.String temperatureRequiredUnit);
            
            /**
             * Sets (as xml) the "temperatureRequiredUnit" element
             */
            void xsetTemperatureRequiredUnit(org.apache.xmlbeans.XmlString temperatureRequiredUnit);
            
            /**
             * Unsets the "temperatureRequiredUnit" element
             */
            void unsetTemperatureRequiredUnit();
            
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
             * Gets the "gradeId" element
             */
            java.lang.String getGradeId();
            
            /**
             * Gets (as xml) the "gradeId" element
             */
            org.apache.xmlbeans.XmlString xgetGradeId();
            
            /**
             * True if has "gradeId" element
             */
            boolean isSetGradeId();
            
            /**
             * Sets the "gradeId" element
             */
            void setGradeId(java.lang.String gradeId);
            
            /**
             * Sets (as xml) the "gradeId" element
             */
            void xsetGradeId(org.apache.xmlbeans.XmlString gradeId);
            
            /**
             * Unsets the "gradeId" element
             */
            void unsetGradeId();
            
            /**
             * Gets the "featureId" element
             */
            java.lang.String getFeatureId();
            
            /**
             * Gets (as xml) the "featureId" element
             */
            org.apache.xmlbeans.XmlString xgetFeatureId();
            
            /**
             * True if has "featureId" element
             */
            boolean isSetFeatureId();
            
            /**
             * Sets the "featureId" element
             */
            void setFeatureId(java.lang.String featureId);
            
            /**
             * Sets (as xml) the "featureId" element
             */
            void xsetFeatureId(org.apache.xmlbeans.XmlString featureId);
            
            /**
             * Unsets the "featureId" element
             */
            void unsetFeatureId();
            
            /**
             * A factory class with static methods for creating instances
             * of this type.
             */
            
            public static final class Factory
            {
                public static com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction.EdiRailOrderItem newInstance() {
                  return (com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction.EdiRailOrderItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
                
                public static com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction.EdiRailOrderItem newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction.EdiRailOrderItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
                
                private Factory() { } // No instance of this class allowed
            }
        }
        
        /**
         * An XML ediRailOrderEquipment(@http://www.talbero.com/argo).
         *
         * This is a complex type.
         */
        public interface EdiRailOrderEquipment extends org.apache.xmlbeans.XmlObject
        {
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(EdiRailOrderEquipment.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("edirailorderequipmentfe04elemtype");
            
            /**
             * Gets the "quantity" element
             */
            java.lang.String getQuantity();
            
            /**
             * Gets (as xml) the "quantity" element
             */
            org.apache.xmlbeans.XmlString xgetQuantity();
            
            /**
             * True if has "quantity" element
             */
            boolean isSetQuantity();
            
            /**
             * Sets the "quantity" element
             */
            void setQuantity(java.lang.String quantity);
            
            /**
             * Sets (as xml) the "quantity" element
             */
            void xsetQuantity(org.apache.xmlbeans.XmlString quantity);
            
            /**
             * Unsets the "quantity" element
             */
            void unsetQuantity();
            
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
             * A factory class with static methods for creating instances
             * of this type.
             */
            
            public static final class Factory
            {
                public static com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction.EdiRailOrderEquipment newInstance() {
                  return (com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction.EdiRailOrderEquipment) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
                
                public static com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction.EdiRailOrderEquipment newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction.EdiRailOrderEquipment) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
                
                private Factory() { } // No instance of this class allowed
            }
        }
        
        /**
         * An XML railOrderCategory(@http://www.talbero.com/argo).
         *
         * This is a union type. Instances are of one of the following types:
         *     com.talbero.argo.RailOrderTransactionDocument$RailOrderTransaction$RailOrderCategory$Member
         *     com.talbero.argo.RailOrderTransactionDocument$RailOrderTransaction$RailOrderCategory$Member2
         */
        public interface RailOrderCategory extends org.apache.xmlbeans.XmlAnySimpleType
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
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(RailOrderCategory.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("railordercategoryb32eattrtype");
            
            /**
             * An anonymous inner XML type.
             *
             * This is an atomic type that is a restriction of com.talbero.argo.RailOrderTransactionDocument$RailOrderTransaction$RailOrderCategory$Member.
             */
            public interface Member extends org.apache.xmlbeans.XmlString
            {
                public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                    org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Member.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon4513type");
                
                /**
                 * A factory class with static methods for creating instances
                 * of this type.
                 */
                
                public static final class Factory
                {
                    public static com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction.RailOrderCategory.Member newValue(java.lang.Object obj) {
                      return (com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction.RailOrderCategory.Member) type.newValue( obj ); }
                    
                    public static com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction.RailOrderCategory.Member newInstance() {
                      return (com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction.RailOrderCategory.Member) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
                    
                    public static com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction.RailOrderCategory.Member newInstance(org.apache.xmlbeans.XmlOptions options) {
                      return (com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction.RailOrderCategory.Member) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
                    
                    private Factory() { } // No instance of this class allowed
                }
            }
            
            /**
             * An anonymous inner XML type.
             *
             * This is an atomic type that is a restriction of com.talbero.argo.RailOrderTransactionDocument$RailOrderTransaction$RailOrderCategory$Member2.
             */
            public interface Member2 extends org.apache.xmlbeans.XmlString
            {
                public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                    org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Member2.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon8554type");
                
                /**
                 * A factory class with static methods for creating instances
                 * of this type.
                 */
                
                public static final class Factory
                {
                    public static com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction.RailOrderCategory.Member2 newValue(java.lang.Object obj) {
                      return (com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction.RailOrderCategory.Member2) type.newValue( obj ); }
                    
                    public static com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction.RailOrderCategory.Member2 newInstance() {
                      return (com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction.RailOrderCategory.Member2) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
                    
                    public static com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction.RailOrderCategory.Member2 newInstance(org.apache.xmlbeans.XmlOptions options) {
                      return (com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction.RailOrderCategory.Member2) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
                    
                    private Factory() { } // No instance of this class allowed
                }
            }
            
            /**
             * A factory class with static methods for creating instances
             * of this type.
             */
            
            public static final class Factory
            {
                public static com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction.RailOrderCategory newValue(java.lang.Object obj) {
                  return (com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction.RailOrderCategory) type.newValue( obj ); }
                
                public static com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction.RailOrderCategory newInstance() {
                  return (com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction.RailOrderCategory) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
                
                public static com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction.RailOrderCategory newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction.RailOrderCategory) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
                
                private Factory() { } // No instance of this class allowed
            }
        }
        
        /**
         * An XML freightKind(@http://www.talbero.com/argo).
         *
         * This is a union type. Instances are of one of the following types:
         *     com.talbero.argo.RailOrderTransactionDocument$RailOrderTransaction$FreightKind$Member
         *     com.talbero.argo.RailOrderTransactionDocument$RailOrderTransaction$FreightKind$Member2
         */
        public interface FreightKind extends org.apache.xmlbeans.XmlAnySimpleType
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
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(FreightKind.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("freightkindf76battrtype");
            
            /**
             * An anonymous inner XML type.
             *
             * This is an atomic type that is a restriction of com.talbero.argo.RailOrderTransactionDocument$RailOrderTransaction$FreightKind$Member.
             */
            public interface Member extends org.apache.xmlbeans.XmlString
            {
                public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                    org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Member.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon1910type");
                
                /**
                 * A factory class with static methods for creating instances
                 * of this type.
                 */
                
                public static final class Factory
                {
                    public static com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction.FreightKind.Member newValue(java.lang.Object obj) {
                      return (com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction.FreightKind.Member) type.newValue( obj ); }
                    
                    public static com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction.FreightKind.Member newInstance() {
                      return (com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction.FreightKind.Member) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
                    
                    public static com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction.FreightKind.Member newInstance(org.apache.xmlbeans.XmlOptions options) {
                      return (com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction.FreightKind.Member) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
                    
                    private Factory() { } // No instance of this class allowed
                }
            }
            
            /**
             * An anonymous inner XML type.
             *
             * This is an atomic type that is a restriction of com.talbero.argo.RailOrderTransactionDocument$RailOrderTransaction$FreightKind$Member2.
             */
            public interface Member2 extends org.apache.xmlbeans.XmlString
            {
                public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                    org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Member2.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anonde11type");
                
                /**
                 * A factory class with static methods for creating instances
                 * of this type.
                 */
                
                public static final class Factory
                {
                    public static com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction.FreightKind.Member2 newValue(java.lang.Object obj) {
                      return (com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction.FreightKind.Member2) type.newValue( obj ); }
                    
                    public static com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction.FreightKind.Member2 newInstance() {
                      return (com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction.FreightKind.Member2) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
                    
                    public static com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction.FreightKind.Member2 newInstance(org.apache.xmlbeans.XmlOptions options) {
                      return (com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction.FreightKind.Member2) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
                    
                    private Factory() { } // No instance of this class allowed
                }
            }
            
            /**
             * A factory class with static methods for creating instances
             * of this type.
             */
            
            public static final class Factory
            {
                public static com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction.FreightKind newValue(java.lang.Object obj) {
                  return (com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction.FreightKind) type.newValue( obj ); }
                
                public static com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction.FreightKind newInstance() {
                  return (com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction.FreightKind) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
                
                public static com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction.FreightKind newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction.FreightKind) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
                
                private Factory() { } // No instance of this class allowed
            }
        }
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            public static com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction newInstance() {
              return (com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.talbero.argo.RailOrderTransactionDocument.RailOrderTransaction) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.talbero.argo.RailOrderTransactionDocument newInstance() {
          return (com.talbero.argo.RailOrderTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.RailOrderTransactionDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.RailOrderTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.RailOrderTransactionDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.RailOrderTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.RailOrderTransactionDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.RailOrderTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.RailOrderTransactionDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.RailOrderTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.RailOrderTransactionDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.RailOrderTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.RailOrderTransactionDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.RailOrderTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.RailOrderTransactionDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.RailOrderTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.RailOrderTransactionDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.RailOrderTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.RailOrderTransactionDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.RailOrderTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.RailOrderTransactionDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.RailOrderTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.RailOrderTransactionDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.RailOrderTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.RailOrderTransactionDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.RailOrderTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.RailOrderTransactionDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.RailOrderTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.RailOrderTransactionDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.RailOrderTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.RailOrderTransactionDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.RailOrderTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.RailOrderTransactionDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.RailOrderTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.RailOrderTransactionDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.RailOrderTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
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
