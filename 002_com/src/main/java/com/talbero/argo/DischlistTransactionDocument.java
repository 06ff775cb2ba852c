package com.talbero.argo;


/**
 * A document containing one dischlistTransaction(@http://www.talbero.com/argo) element.
 *
 * This is a complex type.
 */
public interface DischlistTransactionDocument extends org.apache.xmlbeans.XmlObject
{
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(DischlistTransactionDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("dischlisttransactione2a5doctype");
    
    /**
     * Gets the "dischlistTransaction" element
     */
    com.talbero.argo.DischlistTransactionDocument.DischlistTransaction getDischlistTransaction();
    
    /**
     * Sets the "dischlistTransaction" element
     */
    void setDischlistTransaction(com.talbero.argo.DischlistTransactionDocument.DischlistTransaction dischlistTransaction);
    
    /**
     * Appends and returns a new empty "dischlistTransaction" element
     */
    com.talbero.argo.DischlistTransactionDocument.DischlistTransaction addNewDischlistTransaction();
    
    /**
     * An XML dischlistTransaction(@http://www.talbero.com/argo).
     *
     * This is a complex type.
     */
    public interface DischlistTransaction extends com.talbero.argo.Basetransaction
    {
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(DischlistTransaction.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("dischlisttransactioncddcelemtype");
        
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
         * Gets the "ediTruck" element
         */
        com.talbero.argo.EdiTruck getEdiTruck();
        
        /**
         * True if has "ediTruck" element
         */
        boolean isSetEdiTruck();
        
        /**
         * Sets the "ediTruck" element
         */
        void setEdiTruck(com.talbero.argo.EdiTruck ediTruck);
        
        /**
         * Appends and returns a new empty "ediTruck" element
         */
        com.talbero.argo.EdiTruck addNewEdiTruck();
        
        /**
         * Unsets the "ediTruck" element
         */
        void unsetEdiTruck();
        
        /**
         * Gets the "ediDriver" element
         */
        com.talbero.argo.EdiDriver getEdiDriver();
        
        /**
         * True if has "ediDriver" element
         */
        boolean isSetEdiDriver();
        
        /**
         * Sets the "ediDriver" element
         */
        void setEdiDriver(com.talbero.argo.EdiDriver ediDriver);
        
        /**
         * Appends and returns a new empty "ediDriver" element
         */
        com.talbero.argo.EdiDriver addNewEdiDriver();
        
        /**
         * Unsets the "ediDriver" element
         */
        void unsetEdiDriver();
        
        /**
         * Gets the "ediInboundVesselVisit" element
         */
        com.talbero.argo.EdiVesselVisit getEdiInboundVesselVisit();
        
        /**
         * Sets the "ediInboundVesselVisit" element
         */
        void setEdiInboundVesselVisit(com.talbero.argo.EdiVesselVisit ediInboundVesselVisit);
        
        /**
         * Appends and returns a new empty "ediInboundVesselVisit" element
         */
        com.talbero.argo.EdiVesselVisit addNewEdiInboundVesselVisit();
        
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
         * Gets the "ediOutboundVesselVisit" element
         */
        com.talbero.argo.EdiVesselVisit getEdiOutboundVesselVisit();
        
        /**
         * True if has "ediOutboundVesselVisit" element
         */
        boolean isSetEdiOutboundVesselVisit();
        
        /**
         * Sets the "ediOutboundVesselVisit" element
         */
        void setEdiOutboundVesselVisit(com.talbero.argo.EdiVesselVisit ediOutboundVesselVisit);
        
        /**
         * Appends and returns a new empty "ediOutboundVesselVisit" element
         */
        com.talbero.argo.EdiVesselVisit addNewEdiOutboundVesselVisit();
        
        /**
         * Unsets the "ediOutboundVesselVisit" element
         */
        void unsetEdiOutboundVesselVisit();
        
        /**
         * Gets the "category" element
         */
        java.lang.String getCategory();
        
        /**
         * Gets (as xml) the "category" element
         */
        com.talbero.argo.CargoCategory xgetCategory();
        
        /**
         * Sets the "category" element
         */
        void setCategory(java.lang.String category);
        
        /**
         * Sets (as xml) the "category" element
         */
        void xsetCategory(com.talbero.argo.CargoCategory category);
        
        /**
         * Gets the "freightKind" element
         */
        java.lang.String getFreightKind();
        
        /**
         * Gets (as xml) the "freightKind" element
         */
        com.talbero.argo.CargoFrieghtKind xgetFreightKind();
        
        /**
         * True if has "freightKind" element
         */
        boolean isSetFreightKind();
        
        /**
         * Sets the "freightKind" element
         */
        void setFreightKind(java.lang.String freightKind);
        
        /**
         * Sets (as xml) the "freightKind" element
         */
        void xsetFreightKind(com.talbero.argo.CargoFrieghtKind freightKind);
        
        /**
         * Unsets the "freightKind" element
         */
        void unsetFreightKind();
        
        /**
         * Gets the "containerId" element
         */
        java.lang.String getContainerId();
        
        /**
         * Gets (as xml) the "containerId" element
         */
        org.apache.xmlbeans.XmlString xgetContainerId();
        
        /**
         * Sets the "containerId" element
         */
        void setContainerId(java.lang.String containerId);
        
        /**
         * Sets (as xml) the "containerId" element
         */
        void xsetContainerId(org.apache.xmlbeans.XmlString containerId);
        
        /**
         * Gets the "containerType" element
         */
        java.lang.String getContainerType();
        
        /**
         * Gets (as xml) the "containerType" element
         */
        org.apache.xmlbeans.XmlString xgetContainerType();
        
        /**
         * Sets the "containerType" element
         */
        void setContainerType(java.lang.String containerType);
        
        /**
         * Sets (as xml) the "containerType" element
         */
        void xsetContainerType(org.apache.xmlbeans.XmlString containerType);
        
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
         * Gets the "containerIntendedOutboundMode" element
         */
        java.lang.String getContainerIntendedOutboundMode();
        
        /**
         * Gets (as xml) the "containerIntendedOutboundMode" element
         */
        org.apache.xmlbeans.XmlString xgetContainerIntendedOutboundMode();
        
        /**
         * True if has "containerIntendedOutboundMode" element
         */
        boolean isSetContainerIntendedOutboundMode();
        
        /**
         * Sets the "containerIntendedOutboundMode" element
         */
        void setContainerIntendedOutboundMode(java.lang.String containerIntendedOutboundMode);
        
        /**
         * Sets (as xml) the "containerIntendedOutboundMode" element
         */
        void xsetContainerIntendedOutboundMode(org.apache.xmlbeans.XmlString containerIntendedOutboundMode);
        
        /**
         * Unsets the "containerIntendedOutboundMode" element
         */
        void unsetContainerIntendedOutboundMode();
        
        /**
         * Gets the "containerAccessoryId" element
         */
        java.lang.String getContainerAccessoryId();
        
        /**
         * Gets (as xml) the "containerAccessoryId" element
         */
        org.apache.xmlbeans.XmlString xgetContainerAccessoryId();
        
        /**
         * True if has "containerAccessoryId" element
         */
        boolean isSetContainerAccessoryId();
        
        /**
         * Sets the "containerAccessoryId" element
         */
        void setContainerAccessoryId(java.lang.String containerAccessoryId);
        
        /**
         * Sets (as xml) the "containerAccessoryId" element
         */
        void xsetContainerAccessoryId(org.apache.xmlbeans.XmlString containerAccessoryId);
        
        /**
         * Unsets the "containerAccessoryId" element
         */
        void unsetContainerAccessoryId();
        
        /**
         * Gets the "containerAccessoryType" element
         */
        java.lang.String getContainerAccessoryType();
        
        /**
         * Gets (as xml) the "containerAccessoryType" element
         */
        org.apache.xmlbeans.XmlString xgetContainerAccessoryType();
        
        /**
         * True if has "containerAccessoryType" element
         */
        boolean isSetContainerAccessoryType();
        
        /**
         * Sets the "containerAccessoryType" element
         */
        void setContainerAccessoryType(java.lang.String containerAccessoryType);
        
        /**
         * Sets (as xml) the "containerAccessoryType" element
         */
        void xsetContainerAccessoryType(org.apache.xmlbeans.XmlString containerAccessoryType);
        
        /**
         * Unsets the "containerAccessoryType" element
         */
        void unsetContainerAccessoryType();
        
        /**
         * Gets the "containerAgent1" element
         */
        com.talbero.argo.EdiAgent getContainerAgent1();
        
        /**
         * True if has "containerAgent1" element
         */
        boolean isSetContainerAgent1();
        
        /**
         * Sets the "containerAgent1" element
         */
        void setContainerAgent1(com.talbero.argo.EdiAgent containerAgent1);
        
        /**
         * Appends and returns a new empty "containerAgent1" element
         */
        com.talbero.argo.EdiAgent addNewContainerAgent1();
        
        /**
         * Unsets the "containerAgent1" element
         */
        void unsetContainerAgent1();
        
        /**
         * Gets the "containerAgent2" element
         */
        com.talbero.argo.EdiAgent getContainerAgent2();
        
        /**
         * True if has "containerAgent2" element
         */
        boolean isSetContainerAgent2();
        
        /**
         * Sets the "containerAgent2" element
         */
        void setContainerAgent2(com.talbero.argo.EdiAgent containerAgent2);
        
        /**
         * Appends and returns a new empty "containerAgent2" element
         */
        com.talbero.argo.EdiAgent addNewContainerAgent2();
        
        /**
         * Unsets the "containerAgent2" element
         */
        void unsetContainerAgent2();
        
        /**
         * Gets the "containerOperator" element
         */
        com.talbero.argo.EdiOperator getContainerOperator();
        
        /**
         * True if has "containerOperator" element
         */
        boolean isSetContainerOperator();
        
        /**
         * Sets the "containerOperator" element
         */
        void setContainerOperator(com.talbero.argo.EdiOperator containerOperator);
        
        /**
         * Appends and returns a new empty "containerOperator" element
         */
        com.talbero.argo.EdiOperator addNewContainerOperator();
        
        /**
         * Unsets the "containerOperator" element
         */
        void unsetContainerOperator();
        
        /**
         * Gets the "containerPreviousOperator" element
         */
        com.talbero.argo.EdiOperator getContainerPreviousOperator();
        
        /**
         * True if has "containerPreviousOperator" element
         */
        boolean isSetContainerPreviousOperator();
        
        /**
         * Sets the "containerPreviousOperator" element
         */
        void setContainerPreviousOperator(com.talbero.argo.EdiOperator containerPreviousOperator);
        
        /**
         * Appends and returns a new empty "containerPreviousOperator" element
         */
        com.talbero.argo.EdiOperator addNewContainerPreviousOperator();
        
        /**
         * Unsets the "containerPreviousOperator" element
         */
        void unsetContainerPreviousOperator();
        
        /**
         * Gets the "containerOwner" element
         */
        com.talbero.argo.EdiOwner getContainerOwner();
        
        /**
         * True if has "containerOwner" element
         */
        boolean isSetContainerOwner();
        
        /**
         * Sets the "containerOwner" element
         */
        void setContainerOwner(com.talbero.argo.EdiOwner containerOwner);
        
        /**
         * Appends and returns a new empty "containerOwner" element
         */
        com.talbero.argo.EdiOwner addNewContainerOwner();
        
        /**
         * Unsets the "containerOwner" element
         */
        void unsetContainerOwner();
        
        /**
         * Gets the "chassisId" element
         */
        java.lang.String getChassisId();
        
        /**
         * Gets (as xml) the "chassisId" element
         */
        org.apache.xmlbeans.XmlString xgetChassisId();
        
        /**
         * True if has "chassisId" element
         */
        boolean isSetChassisId();
        
        /**
         * Sets the "chassisId" element
         */
        void setChassisId(java.lang.String chassisId);
        
        /**
         * Sets (as xml) the "chassisId" element
         */
        void xsetChassisId(org.apache.xmlbeans.XmlString chassisId);
        
        /**
         * Unsets the "chassisId" element
         */
        void unsetChassisId();
        
        /**
         * Gets the "chassisType" element
         */
        java.lang.String getChassisType();
        
        /**
         * Gets (as xml) the "chassisType" element
         */
        org.apache.xmlbeans.XmlString xgetChassisType();
        
        /**
         * True if has "chassisType" element
         */
        boolean isSetChassisType();
        
        /**
         * Sets the "chassisType" element
         */
        void setChassisType(java.lang.String chassisType);
        
        /**
         * Sets (as xml) the "chassisType" element
         */
        void xsetChassisType(org.apache.xmlbeans.XmlString chassisType);
        
        /**
         * Unsets the "chassisType" element
         */
        void unsetChassisType();
        
        /**
         * Gets the "chassisAccessoryId" element
         */
        java.lang.String getChassisAccessoryId();
        
        /**
         * Gets (as xml) the "chassisAccessoryId" element
         */
        org.apache.xmlbeans.XmlString xgetChassisAccessoryId();
        
        /**
         * True if has "chassisAccessoryId" element
         */
        boolean isSetChassisAccessoryId();
        
        /**
         * Sets the "chassisAccessoryId" element
         */
        void setChassisAccessoryId(java.lang.String chassisAccessoryId);
        
        /**
         * Sets (as xml) the "chassisAccessoryId" element
         */
        void xsetChassisAccessoryId(org.apache.xmlbeans.XmlString chassisAccessoryId);
        
        /**
         * Unsets the "chassisAccessoryId" element
         */
        void unsetChassisAccessoryId();
        
        /**
         * Gets the "chassisAccessoryType" element
         */
        java.lang.String getChassisAccessoryType();
        
        /**
         * Gets (as xml) the "chassisAccessoryType" element
         */
        org.apache.xmlbeans.XmlString xgetChassisAccessoryType();
        
        /**
         * True if has "chassisAccessoryType" element
         */
        boolean isSetChassisAccessoryType();
        
        /**
         * Sets the "chassisAccessoryType" element
         */
        void setChassisAccessoryType(java.lang.String chassisAccessoryType);
        
        /**
         * Sets (as xml) the "chassisAccessoryType" element
         */
        void xsetChassisAccessoryType(org.apache.xmlbeans.XmlString chassisAccessoryType);
        
        /**
         * Unsets the "chassisAccessoryType" element
         */
        void unsetChassisAccessoryType();
        
        /**
         * Gets the "customsDeclarationNumber" element
         */
        java.lang.String getCustomsDeclarationNumber();
        
        /**
         * Gets (as xml) the "customsDeclarationNumber" element
         */
        org.apache.xmlbeans.XmlString xgetCustomsDeclarationNumber();
        
        /**
         * True if has "customsDeclarationNumber" element
         */
        boolean isSetCustomsDeclarationNumber();
        
        /**
         * Sets the "customsDeclarationNumber" element
         */
        void setCustomsDeclarationNumber(java.lang.String customsDeclarationNumber);
        
        /**
         * Sets (as xml) the "customsDeclarationNumber" element
         */
        void xsetCustomsDeclarationNumber(org.apache.xmlbeans.XmlString customsDeclarationNumber);
        
        /**
         * Unsets the "customsDeclarationNumber" element
         */
        void unsetCustomsDeclarationNumber();
        
        /**
         * Gets the "importRouting" element
         */
        com.talbero.argo.EdiRouting getImportRouting();
        
        /**
         * True if has "importRouting" element
         */
        boolean isSetImportRouting();
        
        /**
         * Sets the "importRouting" element
         */
        void setImportRouting(com.talbero.argo.EdiRouting importRouting);
        
        /**
         * Appends and returns a new empty "importRouting" element
         */
        com.talbero.argo.EdiRouting addNewImportRouting();
        
        /**
         * Unsets the "importRouting" element
         */
        void unsetImportRouting();
        
        /**
         * Gets the "grossWeight" element
         */
        com.talbero.argo.EdiWeight getGrossWeight();
        
        /**
         * True if has "grossWeight" element
         */
        boolean isSetGrossWeight();
        
        /**
         * Sets the "grossWeight" element
         */
        void setGrossWeight(com.talbero.argo.EdiWeight grossWeight);
        
        /**
         * Appends and returns a new empty "grossWeight" element
         */
        com.talbero.argo.EdiWeight addNewGrossWeight();
        
        /**
         * Unsets the "grossWeight" element
         */
        void unsetGrossWeight();
        
        /**
         * Gets the "tareWeight" element
         */
        com.talbero.argo.EdiWeight getTareWeight();
        
        /**
         * True if has "tareWeight" element
         */
        boolean isSetTareWeight();
        
        /**
         * Sets the "tareWeight" element
         */
        void setTareWeight(com.talbero.argo.EdiWeight tareWeight);
        
        /**
         * Appends and returns a new empty "tareWeight" element
         */
        com.talbero.argo.EdiWeight addNewTareWeight();
        
        /**
         * Unsets the "tareWeight" element
         */
        void unsetTareWeight();
        
        /**
         * Gets the "safeWeight" element
         */
        com.talbero.argo.EdiWeight getSafeWeight();
        
        /**
         * True if has "safeWeight" element
         */
        boolean isSetSafeWeight();
        
        /**
         * Sets the "safeWeight" element
         */
        void setSafeWeight(com.talbero.argo.EdiWeight safeWeight);
        
        /**
         * Appends and returns a new empty "safeWeight" element
         */
        com.talbero.argo.EdiWeight addNewSafeWeight();
        
        /**
         * Unsets the "safeWeight" element
         */
        void unsetSafeWeight();
        
        /**
         * Gets the "verifiedGrossMass" element
         */
        com.talbero.argo.EdiVerifiedGrossMass getVerifiedGrossMass();
        
        /**
         * True if has "verifiedGrossMass" element
         */
        boolean isSetVerifiedGrossMass();
        
        /**
         * Sets the "verifiedGrossMass" element
         */
        void setVerifiedGrossMass(com.talbero.argo.EdiVerifiedGrossMass verifiedGrossMass);
        
        /**
         * Appends and returns a new empty "verifiedGrossMass" element
         */
        com.talbero.argo.EdiVerifiedGrossMass addNewVerifiedGrossMass();
        
        /**
         * Unsets the "verifiedGrossMass" element
         */
        void unsetVerifiedGrossMass();
        
        /**
         * Gets the "oogDimensions" element
         */
        com.talbero.argo.Dimension getOogDimensions();
        
        /**
         * True if has "oogDimensions" element
         */
        boolean isSetOogDimensions();
        
        /**
         * Sets the "oogDimensions" element
         */
        void setOogDimensions(com.talbero.argo.Dimension oogDimensions);
        
        /**
         * Appends and returns a new empty "oogDimensions" element
         */
        com.talbero.argo.Dimension addNewOogDimensions();
        
        /**
         * Unsets the "oogDimensions" element
         */
        void unsetOogDimensions();
        
        /**
         * Gets the "temperature" element
         */
        com.talbero.argo.Temperature getTemperature();
        
        /**
         * True if has "temperature" element
         */
        boolean isSetTemperature();
        
        /**
         * Sets the "temperature" element
         */
        void setTemperature(com.talbero.argo.Temperature temperature);
        
        /**
         * Appends and returns a new empty "temperature" element
         */
        com.talbero.argo.Temperature addNewTemperature();
        
        /**
         * Unsets the "temperature" element
         */
        void unsetTemperature();
        
        /**
         * Gets the "sealNbr1" element
         */
        java.lang.String getSealNbr1();
        
        /**
         * Gets (as xml) the "sealNbr1" element
         */
        org.apache.xmlbeans.XmlString xgetSealNbr1();
        
        /**
         * True if has "sealNbr1" element
         */
        boolean isSetSealNbr1();
        
        /**
         * Sets the "sealNbr1" element
         */
        void setSealNbr1(java.lang.String sealNbr1);
        
        /**
         * Sets (as xml) the "sealNbr1" element
         */
        void xsetSealNbr1(org.apache.xmlbeans.XmlString sealNbr1);
        
        /**
         * Unsets the "sealNbr1" element
         */
        void unsetSealNbr1();
        
        /**
         * Gets the "sealNbr2" element
         */
        java.lang.String getSealNbr2();
        
        /**
         * Gets (as xml) the "sealNbr2" element
         */
        org.apache.xmlbeans.XmlString xgetSealNbr2();
        
        /**
         * True if has "sealNbr2" element
         */
        boolean isSetSealNbr2();
        
        /**
         * Sets the "sealNbr2" element
         */
        void setSealNbr2(java.lang.String sealNbr2);
        
        /**
         * Sets (as xml) the "sealNbr2" element
         */
        void xsetSealNbr2(org.apache.xmlbeans.XmlString sealNbr2);
        
        /**
         * Unsets the "sealNbr2" element
         */
        void unsetSealNbr2();
        
        /**
         * Gets the "sealNbr3" element
         */
        java.lang.String getSealNbr3();
        
        /**
         * Gets (as xml) the "sealNbr3" element
         */
        org.apache.xmlbeans.XmlString xgetSealNbr3();
        
        /**
         * True if has "sealNbr3" element
         */
        boolean isSetSealNbr3();
        
        /**
         * Sets the "sealNbr3" element
         */
        void setSealNbr3(java.lang.String sealNbr3);
        
        /**
         * Sets (as xml) the "sealNbr3" element
         */
        void xsetSealNbr3(org.apache.xmlbeans.XmlString sealNbr3);
        
        /**
         * Unsets the "sealNbr3" element
         */
        void unsetSealNbr3();
        
        /**
         * Gets the "sealNbr4" element
         */
        java.lang.String getSealNbr4();
        
        /**
         * Gets (as xml) the "sealNbr4" element
         */
        org.apache.xmlbeans.XmlString xgetSealNbr4();
        
        /**
         * True if has "sealNbr4" element
         */
        boolean isSetSealNbr4();
        
        /**
         * Sets the "sealNbr4" element
         */
        void setSealNbr4(java.lang.String sealNbr4);
        
        /**
         * Sets (as xml) the "sealNbr4" element
         */
        void xsetSealNbr4(org.apache.xmlbeans.XmlString sealNbr4);
        
        /**
         * Unsets the "sealNbr4" element
         */
        void unsetSealNbr4();
        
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
         * Gets a List of "ediSealNbr" elements
         */
        java.util.List<com.talbero.argo.EdiSealNbr> getEdiSealNbrList();
        
        /**
         * Gets array of all "ediSealNbr" elements
         * @deprecated
         */
        @Deprecated
        com.talbero.argo.EdiSealNbr[] getEdiSealNbrArray();
        
        /**
         * Gets ith "ediSealNbr" element
         */
        com.talbero.argo.EdiSealNbr getEdiSealNbrArray(int i);
        
        /**
         * Returns number of "ediSealNbr" element
         */
        int sizeOfEdiSealNbrArray();
        
        /**
         * Sets array of all "ediSealNbr" element
         */
        void setEdiSealNbrArray(com.talbero.argo.EdiSealNbr[] ediSealNbrArray);
        
        /**
         * Sets ith "ediSealNbr" element
         */
        void setEdiSealNbrArray(int i, com.talbero.argo.EdiSealNbr ediSealNbr);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "ediSealNbr" element
         */
        com.talbero.argo.EdiSealNbr insertNewEdiSealNbr(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "ediSealNbr" element
         */
        com.talbero.argo.EdiSealNbr addNewEdiSealNbr();
        
        /**
         * Removes the ith "ediSealNbr" element
         */
        void removeEdiSealNbr(int i);
        
        /**
         * Gets a List of "containerSpecialStowInstructions" elements
         */
        java.util.List<com.talbero.argo.SpecialStowInstruction> getContainerSpecialStowInstructionsList();
        
        /**
         * Gets array of all "containerSpecialStowInstructions" elements
         * @deprecated
         */
        @Deprecated
        com.talbero.argo.SpecialStowInstruction[] getContainerSpecialStowInstructionsArray();
        
        /**
         * Gets ith "containerSpecialStowInstructions" element
         */
        com.talbero.argo.SpecialStowInstruction getContainerSpecialStowInstructionsArray(int i);
        
        /**
         * Returns number of "containerSpecialStowInstructions" element
         */
        int sizeOfContainerSpecialStowInstructionsArray();
        
        /**
         * Sets array of all "containerSpecialStowInstructions" element
         */
        void setContainerSpecialStowInstructionsArray(com.talbero.argo.SpecialStowInstruction[] containerSpecialStowInstructionsArray);
        
        /**
         * Sets ith "containerSpecialStowInstructions" element
         */
        void setContainerSpecialStowInstructionsArray(int i, com.talbero.argo.SpecialStowInstruction containerSpecialStowInstructions);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "containerSpecialStowInstructions" element
         */
        com.talbero.argo.SpecialStowInstruction insertNewContainerSpecialStowInstructions(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "containerSpecialStowInstructions" element
         */
        com.talbero.argo.SpecialStowInstruction addNewContainerSpecialStowInstructions();
        
        /**
         * Removes the ith "containerSpecialStowInstructions" element
         */
        void removeContainerSpecialStowInstructions(int i);
        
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
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            public static com.talbero.argo.DischlistTransactionDocument.DischlistTransaction newInstance() {
              return (com.talbero.argo.DischlistTransactionDocument.DischlistTransaction) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static com.talbero.argo.DischlistTransactionDocument.DischlistTransaction newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.talbero.argo.DischlistTransactionDocument.DischlistTransaction) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.talbero.argo.DischlistTransactionDocument newInstance() {
          return (com.talbero.argo.DischlistTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.DischlistTransactionDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.DischlistTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.DischlistTransactionDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.DischlistTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.DischlistTransactionDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.DischlistTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.DischlistTransactionDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.DischlistTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.DischlistTransactionDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.DischlistTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.DischlistTransactionDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.DischlistTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.DischlistTransactionDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.DischlistTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.DischlistTransactionDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.DischlistTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.DischlistTransactionDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.DischlistTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.DischlistTransactionDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.DischlistTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.DischlistTransactionDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.DischlistTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.DischlistTransactionDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.DischlistTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.DischlistTransactionDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.DischlistTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.DischlistTransactionDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.DischlistTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.DischlistTransactionDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.DischlistTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.DischlistTransactionDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.DischlistTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.DischlistTransactionDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.DischlistTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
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
