package com.talbero.argo;


/**
 * A document containing one bookingTransaction(@http://www.talbero.com/argo) element.
 *
 * This is a complex type.
 */
public interface BookingTransactionDocument extends org.apache.xmlbeans.XmlObject
{
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(BookingTransactionDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("bookingtransaction581ddoctype");
    
    /**
     * Gets the "bookingTransaction" element
     */
    com.talbero.argo.BookingTransactionDocument.BookingTransaction getBookingTransaction();
    
    /**
     * Sets the "bookingTransaction" element
     */
    void setBookingTransaction(com.talbero.argo.BookingTransactionDocument.BookingTransaction bookingTransaction);
    
    /**
     * Appends and returns a new empty "bookingTransaction" element
     */
    com.talbero.argo.BookingTransactionDocument.BookingTransaction addNewBookingTransaction();
    
    /**
     * An XML bookingTransaction(@http://www.talbero.com/argo).
     *
     * This is a complex type.
     */
    public interface BookingTransaction extends com.talbero.argo.Basetransaction
    {
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(BookingTransaction.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("bookingtransactiona6dcelemtype");
        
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
         * Gets the "loadFacility" element
         */
        com.talbero.argo.EdiFacility getLoadFacility();
        
        /**
         * True if has "loadFacility" element
         */
        boolean isSetLoadFacility();
        
        /**
         * Sets the "loadFacility" element
         */
        void setLoadFacility(com.talbero.argo.EdiFacility loadFacility);
        
        /**
         * Appends and returns a new empty "loadFacility" element
         */
        com.talbero.argo.EdiFacility addNewLoadFacility();
        
        /**
         * Unsets the "loadFacility" element
         */
        void unsetLoadFacility();
        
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
         * Gets the "dispatchFacility" element
         */
        com.talbero.argo.EdiFacility getDispatchFacility();
        
        /**
         * True if has "dispatchFacility" element
         */
        boolean isSetDispatchFacility();
        
        /**
         * Sets the "dispatchFacility" element
         */
        void setDispatchFacility(com.talbero.argo.EdiFacility dispatchFacility);
        
        /**
         * Appends and returns a new empty "dispatchFacility" element
         */
        com.talbero.argo.EdiFacility addNewDispatchFacility();
        
        /**
         * Unsets the "dispatchFacility" element
         */
        void unsetDispatchFacility();
        
        /**
         * Gets the "ediTruckVisit" element
         */
        com.talbero.argo.EdiTruckVisit getEdiTruckVisit();
        
        /**
         * True if has "ediTruckVisit" element
         */
        boolean isSetEdiTruckVisit();
        
        /**
         * Sets the "ediTruckVisit" element
         */
        void setEdiTruckVisit(com.talbero.argo.EdiTruckVisit ediTruckVisit);
        
        /**
         * Appends and returns a new empty "ediTruckVisit" element
         */
        com.talbero.argo.EdiTruckVisit addNewEdiTruckVisit();
        
        /**
         * Unsets the "ediTruckVisit" element
         */
        void unsetEdiTruckVisit();
        
        /**
         * Gets the "ediTrainVisit" element
         */
        com.talbero.argo.EdiTrainVisit getEdiTrainVisit();
        
        /**
         * True if has "ediTrainVisit" element
         */
        boolean isSetEdiTrainVisit();
        
        /**
         * Sets the "ediTrainVisit" element
         */
        void setEdiTrainVisit(com.talbero.argo.EdiTrainVisit ediTrainVisit);
        
        /**
         * Appends and returns a new empty "ediTrainVisit" element
         */
        com.talbero.argo.EdiTrainVisit addNewEdiTrainVisit();
        
        /**
         * Unsets the "ediTrainVisit" element
         */
        void unsetEdiTrainVisit();
        
        /**
         * Gets the "ediBooking" element
         */
        com.talbero.argo.EdiBooking getEdiBooking();
        
        /**
         * Sets the "ediBooking" element
         */
        void setEdiBooking(com.talbero.argo.EdiBooking ediBooking);
        
        /**
         * Appends and returns a new empty "ediBooking" element
         */
        com.talbero.argo.EdiBooking addNewEdiBooking();
        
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
         * Gets the "lineOperator" element
         */
        com.talbero.argo.EdiOperator getLineOperator();
        
        /**
         * True if has "lineOperator" element
         */
        boolean isSetLineOperator();
        
        /**
         * Sets the "lineOperator" element
         */
        void setLineOperator(com.talbero.argo.EdiOperator lineOperator);
        
        /**
         * Appends and returns a new empty "lineOperator" element
         */
        com.talbero.argo.EdiOperator addNewLineOperator();
        
        /**
         * Unsets the "lineOperator" element
         */
        void unsetLineOperator();
        
        /**
         * Gets the "shipperAgent" element
         */
        com.talbero.argo.ShipperAgent getShipperAgent();
        
        /**
         * True if has "shipperAgent" element
         */
        boolean isSetShipperAgent();
        
        /**
         * Sets the "shipperAgent" element
         */
        void setShipperAgent(com.talbero.argo.ShipperAgent shipperAgent);
        
        /**
         * Appends and returns a new empty "shipperAgent" element
         */
        com.talbero.argo.ShipperAgent addNewShipperAgent();
        
        /**
         * Unsets the "shipperAgent" element
         */
        void unsetShipperAgent();
        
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
         * Gets the "ediBookingType" element
         */
        java.lang.String getEdiBookingType();
        
        /**
         * Gets (as xml) the "ediBookingType" element
         */
        org.apache.xmlbeans.XmlString xgetEdiBookingType();
        
        /**
         * True if has "ediBookingType" element
         */
        boolean isSetEdiBookingType();
        
        /**
         * Sets the "ediBookingType" element
         */
        void setEdiBookingType(java.lang.String ediBookingType);
        
        /**
         * Sets (as xml) the "ediBookingType" element
         */
        void xsetEdiBookingType(org.apache.xmlbeans.XmlString ediBookingType);
        
        /**
         * Unsets the "ediBookingType" element
         */
        void unsetEdiBookingType();
        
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
         * Gets the "ownedOrLeasedOnly" element
         */
        java.lang.String getOwnedOrLeasedOnly();
        
        /**
         * Gets (as xml) the "ownedOrLeasedOnly" element
         */
        org.apache.xmlbeans.XmlString xgetOwnedOrLeasedOnly();
        
        /**
         * True if has "ownedOrLeasedOnly" element
         */
        boolean isSetOwnedOrLeasedOnly();
        
        /**
         * Sets the "ownedOrLeasedOnly" element
         */
        void setOwnedOrLeasedOnly(java.lang.String ownedOrLeasedOnly);
        
        /**
         * Sets (as xml) the "ownedOrLeasedOnly" element
         */
        void xsetOwnedOrLeasedOnly(org.apache.xmlbeans.XmlString ownedOrLeasedOnly);
        
        /**
         * Unsets the "ownedOrLeasedOnly" element
         */
        void unsetOwnedOrLeasedOnly();
        
        /**
         * Gets the "dispatchReservedPriority" element
         */
        java.lang.String getDispatchReservedPriority();
        
        /**
         * Gets (as xml) the "dispatchReservedPriority" element
         */
        org.apache.xmlbeans.XmlString xgetDispatchReservedPriority();
        
        /**
         * True if has "dispatchReservedPriority" element
         */
        boolean isSetDispatchReservedPriority();
        
        /**
         * Sets the "dispatchReservedPriority" element
         */
        void setDispatchReservedPriority(java.lang.String dispatchReservedPriority);
        
        /**
         * Sets (as xml) the "dispatchReservedPriority" element
         */
        void xsetDispatchReservedPriority(org.apache.xmlbeans.XmlString dispatchReservedPriority);
        
        /**
         * Unsets the "dispatchReservedPriority" element
         */
        void unsetDispatchReservedPriority();
        
        /**
         * Gets the "specialStow" element
         */
        java.lang.String getSpecialStow();
        
        /**
         * Gets (as xml) the "specialStow" element
         */
        org.apache.xmlbeans.XmlString xgetSpecialStow();
        
        /**
         * True if has "specialStow" element
         */
        boolean isSetSpecialStow();
        
        /**
         * Sets the "specialStow" element
         */
        void setSpecialStow(java.lang.String specialStow);
        
        /**
         * Sets (as xml) the "specialStow" element
         */
        void xsetSpecialStow(org.apache.xmlbeans.XmlString specialStow);
        
        /**
         * Unsets the "specialStow" element
         */
        void unsetSpecialStow();
        
        /**
         * Gets a List of "ediBookingItem" elements
         */
        java.util.List<com.talbero.argo.BookingTransactionDocument.BookingTransaction.EdiBookingItem> getEdiBookingItemList();
        
        /**
         * Gets array of all "ediBookingItem" elements
         * @deprecated
         */
        @Deprecated
        com.talbero.argo.BookingTransactionDocument.BookingTransaction.EdiBookingItem[] getEdiBookingItemArray();
        
        /**
         * Gets ith "ediBookingItem" element
         */
        com.talbero.argo.BookingTransactionDocument.BookingTransaction.EdiBookingItem getEdiBookingItemArray(int i);
        
        /**
         * Returns number of "ediBookingItem" element
         */
        int sizeOfEdiBookingItemArray();
        
        /**
         * Sets array of all "ediBookingItem" element
         */
        void setEdiBookingItemArray(com.talbero.argo.BookingTransactionDocument.BookingTransaction.EdiBookingItem[] ediBookingItemArray);
        
        /**
         * Sets ith "ediBookingItem" element
         */
        void setEdiBookingItemArray(int i, com.talbero.argo.BookingTransactionDocument.BookingTransaction.EdiBookingItem ediBookingItem);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "ediBookingItem" element
         */
        com.talbero.argo.BookingTransactionDocument.BookingTransaction.EdiBookingItem insertNewEdiBookingItem(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "ediBookingItem" element
         */
        com.talbero.argo.BookingTransactionDocument.BookingTransaction.EdiBookingItem addNewEdiBookingItem();
        
        /**
         * Removes the ith "ediBookingItem" element
         */
        void removeEdiBookingItem(int i);
        
        /**
         * Gets a List of "ediBookingEquipment" elements
         */
        java.util.List<com.talbero.argo.BookingTransactionDocument.BookingTransaction.EdiBookingEquipment> getEdiBookingEquipmentList();
        
        /**
         * Gets array of all "ediBookingEquipment" elements
         * @deprecated
         */
        @Deprecated
        com.talbero.argo.BookingTransactionDocument.BookingTransaction.EdiBookingEquipment[] getEdiBookingEquipmentArray();
        
        /**
         * Gets ith "ediBookingEquipment" element
         */
        com.talbero.argo.BookingTransactionDocument.BookingTransaction.EdiBookingEquipment getEdiBookingEquipmentArray(int i);
        
        /**
         * Returns number of "ediBookingEquipment" element
         */
        int sizeOfEdiBookingEquipmentArray();
        
        /**
         * Sets array of all "ediBookingEquipment" element
         */
        void setEdiBookingEquipmentArray(com.talbero.argo.BookingTransactionDocument.BookingTransaction.EdiBookingEquipment[] ediBookingEquipmentArray);
        
        /**
         * Sets ith "ediBookingEquipment" element
         */
        void setEdiBookingEquipmentArray(int i, com.talbero.argo.BookingTransactionDocument.BookingTransaction.EdiBookingEquipment ediBookingEquipment);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "ediBookingEquipment" element
         */
        com.talbero.argo.BookingTransactionDocument.BookingTransaction.EdiBookingEquipment insertNewEdiBookingEquipment(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "ediBookingEquipment" element
         */
        com.talbero.argo.BookingTransactionDocument.BookingTransaction.EdiBookingEquipment addNewEdiBookingEquipment();
        
        /**
         * Removes the ith "ediBookingEquipment" element
         */
        void removeEdiBookingEquipment(int i);
        
        /**
         * Gets the "ediOrderPurpose" attribute
         */
        java.lang.String getEdiOrderPurpose();
        
        /**
         * Gets (as xml) the "ediOrderPurpose" attribute
         */
        org.apache.xmlbeans.XmlString xgetEdiOrderPurpose();
        
        /**
         * True if has "ediOrderPurpose" attribute
         */
        boolean isSetEdiOrderPurpose();
        
        /**
         * Sets the "ediOrderPurpose" attribute
         */
        void setEdiOrderPurpose(java.lang.String ediOrderPurpose);
        
        /**
         * Sets (as xml) the "ediOrderPurpose" attribute
         */
        void xsetEdiOrderPurpose(org.apache.xmlbeans.XmlString ediOrderPurpose);
        
        /**
         * Unsets the "ediOrderPurpose" attribute
         */
        void unsetEdiOrderPurpose();
        
        /**
         * An XML ediBookingItem(@http://www.talbero.com/argo).
         *
         * This is a complex type.
         */
        public interface EdiBookingItem extends org.apache.xmlbeans.XmlObject
        {
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(EdiBookingItem.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("edibookingitemdbfaelemtype");
            
            /**
             * Gets the "sequenceNumber" element
             */
            java.lang.String getSequenceNumber();
            
            /**
             * Gets (as xml) the "sequenceNumber" element
             */
            org.apache.xmlbeans.XmlString xgetSequenceNumber();
            
            /**
             * True if has "sequenceNumber" element
             */
            boolean isSetSequenceNumber();
            
            /**
             * Sets the "sequenceNumber" element
             */
            void setSequenceNumber(java.lang.String sequenceNumber);
            
            /**
             * Sets (as xml) the "sequenceNumber" element
             */
            void xsetSequenceNumber(org.apache.xmlbeans.XmlString sequenceNumber);
            
            /**
             * Unsets the "sequenceNumber" element
             */
            void unsetSequenceNumber();
            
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
             * Gets the "tallyLimit" element
             */
            java.lang.String getTallyLimit();
            
            /**
             * Gets (as xml) the "tallyLimit" element
             */
            org.apache.xmlbeans.XmlString xgetTallyLimit();
            
            /**
             * True if has "tallyLimit" element
             */
            boolean isSetTallyLimit();
            
            /**
             * Sets the "tallyLimit" element
             */
            void setTallyLimit(java.lang.String tallyLimit);
            
            /**
             * Sets (as xml) the "tallyLimit" element
             */
            void xsetTallyLimit(org.apache.xmlbeans.XmlString tallyLimit);
            
            /**
             * Unsets the "tallyLimit" element
             */
            void unsetTallyLimit();
            
            /**
             * Gets the "bookingStatus" element
             */
            java.lang.String getBookingStatus();
            
            /**
             * Gets (as xml) the "bookingStatus" element
             */
            org.apache.xmlbeans.XmlString xgetBookingStatus();
            
            /**
             * True if has "bookingStatus" element
             */
            boolean isSetBookingStatus();
            
            /**
             * Sets the "bookingStatus" element
             */
            void setBookingStatus(java.lang.String bookingStatus);
            
            /**
             * Sets (as xml) the "bookingStatus" element
             */
            void xsetBookingStatus(org.apache.xmlbeans.XmlString bookingStatus);
            
            /**
             * Unsets the "bookingStatus" element
             */
            void unsetBookingStatus();
            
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
             * Gets the "safeWeight" element
             */
            java.lang.String getSafeWeight();
            
            /**
             * Gets (as xml) the "safeWeight" element
             */
            org.apache.xmlbeans.XmlString xgetSafeWeight();
            
            /**
             * True if has "safeWeight" element
             */
            boolean isSetSafeWeight();
            
            /**
             * Sets the "safeWeight" element
             */
            void setSafeWeight(java.lang.String safeWeight);
            
            /**
             * Sets (as xml) the "safeWeight" element
             */
            void xsetSafeWeight(org.apache.xmlbeans.XmlString safeWeight);
            
            /**
             * Unsets the "safeWeight" element
             */
            void unsetSafeWeight();
            
            /**
             * Gets the "safeWtUnit" element
             */
            java.lang.String getSafeWtUnit();
            
            /**
             * Gets (as xml) the "safeWtUnit" element
             */
            com.talbero.argo.MassUnit xgetSafeWtUnit();
            
            /**
             * True if has "safeWtUnit" element
             */
            boolean isSetSafeWtUnit();
            
            /**
             * Sets the "safeWtUnit" element
             */
            void setSafeWtUnit(java.lang.String safeWtUnit);
            
            /**
             * Sets (as xml) the "safeWtUnit" element
             */
            void xsetSafeWtUnit(com.talbero.argo.MassUnit safeWtUnit);
            
            /**
             * Unsets the "safeWtUnit" element
             */
            void unsetSafeWtUnit();
            
            /**
             * Gets the "CSCExpiry" element
             */
            java.lang.String getCSCExpiry();
            
            /**
             * Gets (as xml) the "CSCExpiry" element
             */
            org.apache.xmlbeans.XmlString xgetCSCExpiry();
            
            /**
             * True if has "CSCExpiry" element
             */
            boolean isSetCSCExpiry();
            
            /**
             * Sets the "CSCExpiry" element
             */
            void setCSCExpiry(java.lang.String cscExpiry);
            
            /**
             * Sets (as xml) the "CSCExpiry" element
             */
            void xsetCSCExpiry(org.apache.xmlbeans.XmlString cscExpiry);
            
            /**
             * Unsets the "CSCExpiry" element
             */
            void unsetCSCExpiry();
            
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
             * Gets the "remarks" element
             */
            java.lang.String getRemarks();
            
            /**
             * Gets (as xml) the "remarks" element
             */
            org.apache.xmlbeans.XmlString xgetRemarks();
            
            /**
             * True if has "remarks" element
             */
            boolean isSetRemarks();
            
            /**
             * Sets the "remarks" element
             */
            void setRemarks(java.lang.String remarks);
            
            /**
             * Sets (as xml) the "remarks" element
             */
            void xsetRemarks(org.apache.xmlbeans.XmlString remarks);
            
            /**
             * Unsets the "remarks" element
             */
            void unsetRemarks();
            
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
             * Gets the "dimension" element
             */
            com.talbero.argo.Dimension getDimension();
            
            /**
             * True if has "dimension" element
             */
            boolean isSetDimension();
            
            /**
             * Sets the "dimension" element
             */
            void setDimension(com.talbero.argo.Dimension dimension);
            
            /**
             * Appends and returns a new empty "dimension" element
             */
            com.talbero.argo.Dimension addNewDimension();
            
            /**
             * Unsets the "dimension" element
             */
            void unsetDimension();
            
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
             * Gets the "conditionId" element
             */
            java.lang.String getConditionId();
            
            /**
             * Gets (as xml) the "conditionId" element
             */
            org.apache.xmlbeans.XmlString xgetConditionId();
            
            /**
             * True if has "conditionId" element
             */
            boolean isSetConditionId();
            
            /**
             * Sets the "conditionId" element
             */
            void setConditionId(java.lang.String conditionId);
            
            /**
             * Sets (as xml) the "conditionId" element
             */
            void xsetConditionId(org.apache.xmlbeans.XmlString conditionId);
            
            /**
             * Unsets the "conditionId" element
             */
            void unsetConditionId();
            
            /**
             * A factory class with static methods for creating instances
             * of this type.
             */
            
            public static final class Factory
            {
                public static com.talbero.argo.BookingTransactionDocument.BookingTransaction.EdiBookingItem newInstance() {
                  return (com.talbero.argo.BookingTransactionDocument.BookingTransaction.EdiBookingItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
                
                public static com.talbero.argo.BookingTransactionDocument.BookingTransaction.EdiBookingItem newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (com.talbero.argo.BookingTransactionDocument.BookingTransaction.EdiBookingItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
                
                private Factory() { } // No instance of this class allowed
            }
        }
        
        /**
         * An XML ediBookingEquipment(@http://www.talbero.com/argo).
         *
         * This is a complex type.
         */
        public interface EdiBookingEquipment extends org.apache.xmlbeans.XmlObject
        {
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(EdiBookingEquipment.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("edibookingequipment9c07elemtype");
            
            /**
             * Gets the "bkgItemEquipmentSeqNbr" element
             */
            java.lang.String getBkgItemEquipmentSeqNbr();
            
            /**
             * Gets (as xml) the "bkgItemEquipmentSeqNbr" element
             */
            org.apache.xmlbeans.XmlString xgetBkgItemEquipmentSeqNbr();
            
            /**
             * True if has "bkgItemEquipmentSeqNbr" element
             */
            boolean isSetBkgItemEquipmentSeqNbr();
            
            /**
             * Sets the "bkgItemEquipmentSeqNbr" element
             */
            void setBkgItemEquipmentSeqNbr(java.lang.String bkgItemEquipmentSeqNbr);
            
            /**
             * Sets (as xml) the "bkgItemEquipmentSeqNbr" element
             */
            void xsetBkgItemEquipmentSeqNbr(org.apache.xmlbeans.XmlString bkgItemEquipmentSeqNbr);
            
            /**
             * Unsets the "bkgItemEquipmentSeqNbr" element
             */
            void unsetBkgItemEquipmentSeqNbr();
            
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
             * True if has "ediContainer" element
             */
            boolean isSetEdiContainer();
            
            /**
             * Sets the "ediContainer" element
             */
            void setEdiContainer(com.talbero.argo.EdiContainer ediContainer);
            
            /**
             * Appends and returns a new empty "ediContainer" element
             */
            com.talbero.argo.EdiContainer addNewEdiContainer();
            
            /**
             * Unsets the "ediContainer" element
             */
            void unsetEdiContainer();
            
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
                public static com.talbero.argo.BookingTransactionDocument.BookingTransaction.EdiBookingEquipment newInstance() {
                  return (com.talbero.argo.BookingTransactionDocument.BookingTransaction.EdiBookingEquipment) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
                
                public static com.talbero.argo.BookingTransactionDocument.BookingTransaction.EdiBookingEquipment newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (com.talbero.argo.BookingTransactionDocument.BookingTransaction.EdiBookingEquipment) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
                
                private Factory() { } // No instance of this class allowed
            }
        }
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            public static com.talbero.argo.BookingTransactionDocument.BookingTransaction newInstance() {
              return (com.talbero.argo.BookingTransactionDocument.BookingTransaction) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static com.talbero.argo.BookingTransactionDocument.BookingTransaction newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.talbero.argo.BookingTransactionDocument.BookingTransaction) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.talbero.argo.BookingTransactionDocument newInstance() {
          return (com.talbero.argo.BookingTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.BookingTransactionDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.BookingTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.BookingTransactionDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.BookingTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.BookingTransactionDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.BookingTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.BookingTransactionDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.BookingTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.BookingTransactionDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.BookingTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.BookingTransactionDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.BookingTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.BookingTransactionDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.BookingTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.BookingTransactionDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.BookingTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.BookingTransactionDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.BookingTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.BookingTransactionDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.BookingTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.BookingTransactionDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.BookingTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.BookingTransactionDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.BookingTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.BookingTransactionDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.BookingTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.BookingTransactionDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.BookingTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.BookingTransactionDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.BookingTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.BookingTransactionDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.BookingTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.BookingTransactionDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.BookingTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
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
