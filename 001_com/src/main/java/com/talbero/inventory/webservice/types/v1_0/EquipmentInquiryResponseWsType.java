package com.talbero.inventory.webservice.types.v1_0;

/**
 * Serializable data holder for one equipment inquiry answer: a common response plus flat
 * descriptive fields, all nullable. No serialVersionUID is declared, so Java serialization derives
 * one from the class shape. Adding, removing or retyping a member changes it, and streams written
 * before the change then fail to deserialize.
 */
public class EquipmentInquiryResponseWsType implements java.io.Serializable {
    /**
     * The only member that is not a String or boxed primitive. Its own equals and hashCode feed
     * into this class's equals and hashCode, so a change there changes how whole responses
     * compare.
     */
    private com.talbero.inventory.webservice.types.v1_0.ResponseType commonResponse;

    private java.lang.String eqId;

    private java.lang.String eqTypeId;

    private java.lang.String categoryId;

    private java.lang.String freightKindId;

    private java.lang.String positionType;

    private java.lang.String positionId;

    private java.lang.String positionSlot;

    private java.lang.String lineId;

    private java.lang.String shipperName;

    private java.lang.String consigneeName;

    private java.lang.String inboundCarrierType;

    private java.lang.String inboundCarrierOperatorScac;

    private java.lang.String inboundCarrierVisitId;

    private java.lang.String inboundCarrierId;

    private java.lang.String inboundCarrierName;

    private java.lang.String inboundCarrierVoyage;

    private java.lang.String inboundCarrierCall;

    private java.lang.String outboundCarrierOperatorScac;

    private java.lang.String outboundCarrierType;

    private java.lang.String outboundCarrierVisitId;

    private java.lang.String outboundCarrierId;

    private java.lang.String outboundCarrierName;

    private java.lang.String outboundCarrierVoyage;

    private java.lang.String outboundCarrierCall;

    private java.lang.String loadPortUnLocCode;

    private java.lang.String dischargePort1UnLocCode;

    private java.lang.String dischargePort2UnLocCode;

    private java.lang.String originName;

    private java.lang.String destinationName;

    private java.lang.String commodityId;

    private java.lang.String commodityName;

    /**
     * Numeric and flag members are boxed, so null stays distinct from 0, 0.0 or false. equals
     * treats null as equal only to null, and hashCode skips null members.
     */
    private java.lang.Long grossWeightKg;

    /**
     * Double members compare through Double.equals. Two NaN values are equal here, while 0.0 and
     * -0.0 are not, unlike the == operator on primitives.
     */
    private java.lang.Double tempRequiredC;

    private java.lang.Double ventRequired;

    private java.lang.String ventRequiredUnit;

    private java.lang.Double ventRequiredPercent;

    /**
     * Three states: null, TRUE and FALSE. A null flag is not equal to FALSE in equals, and it adds
     * nothing to hashCode, whereas FALSE adds 1237.
     */
    private java.lang.Boolean oogFlag;

    private java.lang.Long oogLeftCm;

    private java.lang.Long oogRightCm;

    private java.lang.Long oogBackCm;

    private java.lang.Long oogFrontCm;

    private java.lang.Long oogTopCm;

    private java.lang.Boolean hazFlag;

    private java.lang.String hazClass1;

    private java.lang.String inboundOrderNbr;

    private java.lang.String outboundOrderNbr;

    /**
     * Leaves every member null. Two instances built this way are equal, and each hashes to 1.
     */
    public EquipmentInquiryResponseWsType() {
    }

    /**
     * Stores each argument as given, with no checks or copies. commonResponse stays shared with
     * the caller, so later changes to that object show up in this one. Most parameters are
     * adjacent Strings, so two swapped arguments still compile and land in the wrong members. Keep
     * the parameter order in step with the assignments below.
     */
    public EquipmentInquiryResponseWsType(
           com.talbero.inventory.webservice.types.v1_0.ResponseType commonResponse,
           java.lang.String eqId,
           java.lang.String eqTypeId,
           java.lang.String categoryId,
           java.lang.String freightKindId,
           java.lang.String positionType,
           java.lang.String positionId,
           java.lang.String positionSlot,
           java.lang.String lineId,
           java.lang.String shipperName,
           java.lang.String consigneeName,
           java.lang.String inboundCarrierType,
           java.lang.String inboundCarrierOperatorScac,
           java.lang.String inboundCarrierVisitId,
           java.lang.String inboundCarrierId,
           java.lang.String inboundCarrierName,
           java.lang.String inboundCarrierVoyage,
           java.lang.String inboundCarrierCall,
           java.lang.String outboundCarrierOperatorScac,
           java.lang.String outboundCarrierType,
           java.lang.String outboundCarrierVisitId,
           java.lang.String outboundCarrierId,
           java.lang.String outboundCarrierName,
           java.lang.String outboundCarrierVoyage,
           java.lang.String outboundCarrierCall,
           java.lang.String loadPortUnLocCode,
           java.lang.String dischargePort1UnLocCode,
           java.lang.String dischargePort2UnLocCode,
           java.lang.String originName,
           java.lang.String destinationName,
           java.lang.String commodityId,
           java.lang.String commodityName,
           java.lang.Long grossWeightKg,
           java.lang.Double tempRequiredC,
           java.lang.Double ventRequired,
           java.lang.String ventRequiredUnit,
           java.lang.Double ventRequiredPercent,
           java.lang.Boolean oogFlag,
           java.lang.Long oogLeftCm,
           java.lang.Long oogRightCm,
           java.lang.Long oogBackCm,
           java.lang.Long oogFrontCm,
           java.lang.Long oogTopCm,
           java.lang.Boolean hazFlag,
           java.lang.String hazClass1,
           java.lang.String inboundOrderNbr,
           java.lang.String outboundOrderNbr) {
           // Plain assignments in parameter order. Any argument may be null.
           this.commonResponse = commonResponse;
           this.eqId = eqId;
           this.eqTypeId = eqTypeId;
           this.categoryId = categoryId;
           this.freightKindId = freightKindId;
           this.positionType = positionType;
           this.positionId = positionId;
           this.positionSlot = positionSlot;
           this.lineId = lineId;
           this.shipperName = shipperName;
           this.consigneeName = consigneeName;
           this.inboundCarrierType = inboundCarrierType;
           this.inboundCarrierOperatorScac = inboundCarrierOperatorScac;
           this.inboundCarrierVisitId = inboundCarrierVisitId;
           this.inboundCarrierId = inboundCarrierId;
           this.inboundCarrierName = inboundCarrierName;
           this.inboundCarrierVoyage = inboundCarrierVoyage;
           this.inboundCarrierCall = inboundCarrierCall;
           this.outboundCarrierOperatorScac = outboundCarrierOperatorScac;
           this.outboundCarrierType = outboundCarrierType;
           this.outboundCarrierVisitId = outboundCarrierVisitId;
           this.outboundCarrierId = outboundCarrierId;
           this.outboundCarrierName = outboundCarrierName;
           this.outboundCarrierVoyage = outboundCarrierVoyage;
           this.outboundCarrierCall = outboundCarrierCall;
           this.loadPortUnLocCode = loadPortUnLocCode;
           this.dischargePort1UnLocCode = dischargePort1UnLocCode;
           this.dischargePort2UnLocCode = dischargePort2UnLocCode;
           this.originName = originName;
           this.destinationName = destinationName;
           this.commodityId = commodityId;
           this.commodityName = commodityName;
           this.grossWeightKg = grossWeightKg;
           this.tempRequiredC = tempRequiredC;
           this.ventRequired = ventRequired;
           this.ventRequiredUnit = ventRequiredUnit;
           this.ventRequiredPercent = ventRequiredPercent;
           this.oogFlag = oogFlag;
           this.oogLeftCm = oogLeftCm;
           this.oogRightCm = oogRightCm;
           this.oogBackCm = oogBackCm;
           this.oogFrontCm = oogFrontCm;
           this.oogTopCm = oogTopCm;
           this.hazFlag = hazFlag;
           this.hazClass1 = hazClass1;
           this.inboundOrderNbr = inboundOrderNbr;
           this.outboundOrderNbr = outboundOrderNbr;
    }


    /**
     * Gets the commonResponse value for this EquipmentInquiryResponseWsType.
     * 
     * @return commonResponse
     */
    public com.talbero.inventory.webservice.types.v1_0.ResponseType getCommonResponse() {
        // Returns the held reference itself. Changes made through it alter this object's equals
        // and hashCode results.
        return commonResponse;
    }


    /**
     * Sets the commonResponse value for this EquipmentInquiryResponseWsType.
     * 
     * @param commonResponse
     */
    public void setCommonResponse(com.talbero.inventory.webservice.types.v1_0.ResponseType commonResponse) {
        // Keeps the caller's reference; null is accepted and means absent.
        this.commonResponse = commonResponse;
    }


    /**
     * Gets the eqId value for this EquipmentInquiryResponseWsType.
     * 
     * @return eqId
     */
    public java.lang.String getEqId() {
        return eqId;
    }


    /**
     * Sets the eqId value for this EquipmentInquiryResponseWsType.
     * 
     * @param eqId
     */
    public void setEqId(java.lang.String eqId) {
        this.eqId = eqId;
    }


    /**
     * Gets the eqTypeId value for this EquipmentInquiryResponseWsType.
     * 
     * @return eqTypeId
     */
    public java.lang.String getEqTypeId() {
        return eqTypeId;
    }


    /**
     * Sets the eqTypeId value for this EquipmentInquiryResponseWsType.
     * 
     * @param eqTypeId
     */
    public void setEqTypeId(java.lang.String eqTypeId) {
        this.eqTypeId = eqTypeId;
    }


    /**
     * Gets the categoryId value for this EquipmentInquiryResponseWsType.
     * 
     * @return categoryId
     */
    public java.lang.String getCategoryId() {
        return categoryId;
    }


    /**
     * Sets the categoryId value for this EquipmentInquiryResponseWsType.
     * 
     * @param categoryId
     */
    public void setCategoryId(java.lang.String categoryId) {
        this.categoryId = categoryId;
    }


    /**
     * Gets the freightKindId value for this EquipmentInquiryResponseWsType.
     * 
     * @return freightKindId
     */
    public java.lang.String getFreightKindId() {
        return freightKindId;
    }


    /**
     * Sets the freightKindId value for this EquipmentInquiryResponseWsType.
     * 
     * @param freightKindId
     */
    public void setFreightKindId(java.lang.String freightKindId) {
        this.freightKindId = freightKindId;
    }


    /**
     * Gets the positionType value for this EquipmentInquiryResponseWsType.
     * 
     * @return positionType
     */
    public java.lang.String getPositionType() {
        return positionType;
    }


    /**
     * Sets the positionType value for this EquipmentInquiryResponseWsType.
     * 
     * @param positionType
     */
    public void setPositionType(java.lang.String positionType) {
        this.positionType = positionType;
    }


    /**
     * Gets the positionId value for this EquipmentInquiryResponseWsType.
     * 
     * @return positionId
     */
    public java.lang.String getPositionId() {
        return positionId;
    }


    /**
     * Sets the positionId value for this EquipmentInquiryResponseWsType.
     * 
     * @param positionId
     */
    public void setPositionId(java.lang.String positionId) {
        this.positionId = positionId;
    }


    /**
     * Gets the positionSlot value for this EquipmentInquiryResponseWsType.
     * 
     * @return positionSlot
     */
    public java.lang.String getPositionSlot() {
        return positionSlot;
    }


    /**
     * Sets the positionSlot value for this EquipmentInquiryResponseWsType.
     * 
     * @param positionSlot
     */
    public void setPositionSlot(java.lang.String positionSlot) {
        this.positionSlot = positionSlot;
    }


    /**
     * Gets the lineId value for this EquipmentInquiryResponseWsType.
     * 
     * @return lineId
     */
    public java.lang.String getLineId() {
        return lineId;
    }


    /**
     * Sets the lineId value for this EquipmentInquiryResponseWsType.
     * 
     * @param lineId
     */
    public void setLineId(java.lang.String lineId) {
        this.lineId = lineId;
    }


    /**
     * Gets the shipperName value for this EquipmentInquiryResponseWsType.
     * 
     * @return shipperName
     */
    public java.lang.String getShipperName() {
        return shipperName;
    }


    /**
     * Sets the shipperName value for this EquipmentInquiryResponseWsType.
     * 
     * @param shipperName
     */
    public void setShipperName(java.lang.String shipperName) {
        this.shipperName = shipperName;
    }


    /**
     * Gets the consigneeName value for this EquipmentInquiryResponseWsType.
     * 
     * @return consigneeName
     */
    public java.lang.String getConsigneeName() {
        return consigneeName;
    }


    /**
     * Sets the consigneeName value for this EquipmentInquiryResponseWsType.
     * 
     * @param consigneeName
     */
    public void setConsigneeName(java.lang.String consigneeName) {
        this.consigneeName = consigneeName;
    }


    /**
     * Gets the inboundCarrierType value for this EquipmentInquiryResponseWsType.
     * 
     * @return inboundCarrierType
     */
    public java.lang.String getInboundCarrierType() {
        return inboundCarrierType;
    }


    /**
     * Sets the inboundCarrierType value for this EquipmentInquiryResponseWsType.
     * 
     * @param inboundCarrierType
     */
    public void setInboundCarrierType(java.lang.String inboundCarrierType) {
        this.inboundCarrierType = inboundCarrierType;
    }


    /**
     * Gets the inboundCarrierOperatorScac value for this EquipmentInquiryResponseWsType.
     * 
     * @return inboundCarrierOperatorScac
     */
    public java.lang.String getInboundCarrierOperatorScac() {
        return inboundCarrierOperatorScac;
    }


    /**
     * Sets the inboundCarrierOperatorScac value for this EquipmentInquiryResponseWsType.
     * 
     * @param inboundCarrierOperatorScac
     */
    public void setInboundCarrierOperatorScac(java.lang.String inboundCarrierOperatorScac) {
        this.inboundCarrierOperatorScac = inboundCarrierOperatorScac;
    }


    /**
     * Gets the inboundCarrierVisitId value for this EquipmentInquiryResponseWsType.
     * 
     * @return inboundCarrierVisitId
     */
    public java.lang.String getInboundCarrierVisitId() {
        return inboundCarrierVisitId;
    }


    /**
     * Sets the inboundCarrierVisitId value for this EquipmentInquiryResponseWsType.
     * 
     * @param inboundCarrierVisitId
     */
    public void setInboundCarrierVisitId(java.lang.String inboundCarrierVisitId) {
        this.inboundCarrierVisitId = inboundCarrierVisitId;
    }


    /**
     * Gets the inboundCarrierId value for this EquipmentInquiryResponseWsType.
     * 
     * @return inboundCarrierId
     */
    public java.lang.String getInboundCarrierId() {
        return inboundCarrierId;
    }


    /**
     * Sets the inboundCarrierId value for this EquipmentInquiryResponseWsType.
     * 
     * @param inboundCarrierId
     */
    public void setInboundCarrierId(java.lang.String inboundCarrierId) {
        this.inboundCarrierId = inboundCarrierId;
    }


    /**
     * Gets the inboundCarrierName value for this EquipmentInquiryResponseWsType.
     * 
     * @return inboundCarrierName
     */
    public java.lang.String getInboundCarrierName() {
        return inboundCarrierName;
    }


    /**
     * Sets the inboundCarrierName value for this EquipmentInquiryResponseWsType.
     * 
     * @param inboundCarrierName
     */
    public void setInboundCarrierName(java.lang.String inboundCarrierName) {
        this.inboundCarrierName = inboundCarrierName;
    }


    /**
     * Gets the inboundCarrierVoyage value for this EquipmentInquiryResponseWsType.
     * 
     * @return inboundCarrierVoyage
     */
    public java.lang.String getInboundCarrierVoyage() {
        return inboundCarrierVoyage;
    }


    /**
     * Sets the inboundCarrierVoyage value for this EquipmentInquiryResponseWsType.
     * 
     * @param inboundCarrierVoyage
     */
    public void setInboundCarrierVoyage(java.lang.String inboundCarrierVoyage) {
        this.inboundCarrierVoyage = inboundCarrierVoyage;
    }


    /**
     * Gets the inboundCarrierCall value for this EquipmentInquiryResponseWsType.
     * 
     * @return inboundCarrierCall
     */
    public java.lang.String getInboundCarrierCall() {
        return inboundCarrierCall;
    }


    /**
     * Sets the inboundCarrierCall value for this EquipmentInquiryResponseWsType.
     * 
     * @param inboundCarrierCall
     */
    public void setInboundCarrierCall(java.lang.String inboundCarrierCall) {
        this.inboundCarrierCall = inboundCarrierCall;
    }


    /**
     * Gets the outboundCarrierOperatorScac value for this EquipmentInquiryResponseWsType.
     * 
     * @return outboundCarrierOperatorScac
     */
    public java.lang.String getOutboundCarrierOperatorScac() {
        return outboundCarrierOperatorScac;
    }


    /**
     * Sets the outboundCarrierOperatorScac value for this EquipmentInquiryResponseWsType.
     * 
     * @param outboundCarrierOperatorScac
     */
    public void setOutboundCarrierOperatorScac(java.lang.String outboundCarrierOperatorScac) {
        this.outboundCarrierOperatorScac = outboundCarrierOperatorScac;
    }


    /**
     * Gets the outboundCarrierType value for this EquipmentInquiryResponseWsType.
     * 
     * @return outboundCarrierType
     */
    public java.lang.String getOutboundCarrierType() {
        return outboundCarrierType;
    }


    /**
     * Sets the outboundCarrierType value for this EquipmentInquiryResponseWsType.
     * 
     * @param outboundCarrierType
     */
    public void setOutboundCarrierType(java.lang.String outboundCarrierType) {
        this.outboundCarrierType = outboundCarrierType;
    }


    /**
     * Gets the outboundCarrierVisitId value for this EquipmentInquiryResponseWsType.
     * 
     * @return outboundCarrierVisitId
     */
    public java.lang.String getOutboundCarrierVisitId() {
        return outboundCarrierVisitId;
    }


    /**
     * Sets the outboundCarrierVisitId value for this EquipmentInquiryResponseWsType.
     * 
     * @param outboundCarrierVisitId
     */
    public void setOutboundCarrierVisitId(java.lang.String outboundCarrierVisitId) {
        this.outboundCarrierVisitId = outboundCarrierVisitId;
    }


    /**
     * Gets the outboundCarrierId value for this EquipmentInquiryResponseWsType.
     * 
     * @return outboundCarrierId
     */
    public java.lang.String getOutboundCarrierId() {
        return outboundCarrierId;
    }


    /**
     * Sets the outboundCarrierId value for this EquipmentInquiryResponseWsType.
     * 
     * @param outboundCarrierId
     */
    public void setOutboundCarrierId(java.lang.String outboundCarrierId) {
        this.outboundCarrierId = outboundCarrierId;
    }


    /**
     * Gets the outboundCarrierName value for this EquipmentInquiryResponseWsType.
     * 
     * @return outboundCarrierName
     */
    public java.lang.String getOutboundCarrierName() {
        return outboundCarrierName;
    }


    /**
     * Sets the outboundCarrierName value for this EquipmentInquiryResponseWsType.
     * 
     * @param outboundCarrierName
     */
    public void setOutboundCarrierName(java.lang.String outboundCarrierName) {
        this.outboundCarrierName = outboundCarrierName;
    }


    /**
     * Gets the outboundCarrierVoyage value for this EquipmentInquiryResponseWsType.
     * 
     * @return outboundCarrierVoyage
     */
    public java.lang.String getOutboundCarrierVoyage() {
        return outboundCarrierVoyage;
    }


    /**
     * Sets the outboundCarrierVoyage value for this EquipmentInquiryResponseWsType.
     * 
     * @param outboundCarrierVoyage
     */
    public void setOutboundCarrierVoyage(java.lang.String outboundCarrierVoyage) {
        this.outboundCarrierVoyage = outboundCarrierVoyage;
    }


    /**
     * Gets the outboundCarrierCall value for this EquipmentInquiryResponseWsType.
     * 
     * @return outboundCarrierCall
     */
    public java.lang.String getOutboundCarrierCall() {
        return outboundCarrierCall;
    }


    /**
     * Sets the outboundCarrierCall value for this EquipmentInquiryResponseWsType.
     * 
     * @param outboundCarrierCall
     */
    public void setOutboundCarrierCall(java.lang.String outboundCarrierCall) {
        this.outboundCarrierCall = outboundCarrierCall;
    }


    /**
     * Gets the loadPortUnLocCode value for this EquipmentInquiryResponseWsType.
     * 
     * @return loadPortUnLocCode
     */
    public java.lang.String getLoadPortUnLocCode() {
        return loadPortUnLocCode;
    }


    /**
     * Sets the loadPortUnLocCode value for this EquipmentInquiryResponseWsType.
     * 
     * @param loadPortUnLocCode
     */
    public void setLoadPortUnLocCode(java.lang.String loadPortUnLocCode) {
        this.loadPortUnLocCode = loadPortUnLocCode;
    }


    /**
     * Gets the dischargePort1UnLocCode value for this EquipmentInquiryResponseWsType.
     * 
     * @return dischargePort1UnLocCode
     */
    public java.lang.String getDischargePort1UnLocCode() {
        return dischargePort1UnLocCode;
    }


    /**
     * Sets the dischargePort1UnLocCode value for this EquipmentInquiryResponseWsType.
     * 
     * @param dischargePort1UnLocCode
     */
    public void setDischargePort1UnLocCode(java.lang.String dischargePort1UnLocCode) {
        this.dischargePort1UnLocCode = dischargePort1UnLocCode;
    }


    /**
     * Gets the dischargePort2UnLocCode value for this EquipmentInquiryResponseWsType.
     * 
     * @return dischargePort2UnLocCode
     */
    public java.lang.String getDischargePort2UnLocCode() {
        return dischargePort2UnLocCode;
    }


    /**
     * Sets the dischargePort2UnLocCode value for this EquipmentInquiryResponseWsType.
     * 
     * @param dischargePort2UnLocCode
     */
    public void setDischargePort2UnLocCode(java.lang.String dischargePort2UnLocCode) {
        this.dischargePort2UnLocCode = dischargePort2UnLocCode;
    }


    /**
     * Gets the originName value for this EquipmentInquiryResponseWsType.
     * 
     * @return originName
     */
    public java.lang.String getOriginName() {
        return originName;
    }


    /**
     * Sets the originName value for this EquipmentInquiryResponseWsType.
     * 
     * @param originName
     */
    public void setOriginName(java.lang.String originName) {
        this.originName = originName;
    }


    /**
     * Gets the destinationName value for this EquipmentInquiryResponseWsType.
     * 
     * @return destinationName
     */
    public java.lang.String getDestinationName() {
        return destinationName;
    }


    /**
     * Sets the destinationName value for this EquipmentInquiryResponseWsType.
     * 
     * @param destinationName
     */
    public void setDestinationName(java.lang.String destinationName) {
        this.destinationName = destinationName;
    }


    /**
     * Gets the commodityId value for this EquipmentInquiryResponseWsType.
     * 
     * @return commodityId
     */
    public java.lang.String getCommodityId() {
        return commodityId;
    }


    /**
     * Sets the commodityId value for this EquipmentInquiryResponseWsType.
     * 
     * @param commodityId
     */
    public void setCommodityId(java.lang.String commodityId) {
        this.commodityId = commodityId;
    }


    /**
     * Gets the commodityName value for this EquipmentInquiryResponseWsType.
     * 
     * @return commodityName
     */
    public java.lang.String getCommodityName() {
        return commodityName;
    }


    /**
     * Sets the commodityName value for this EquipmentInquiryResponseWsType.
     * 
     * @param commodityName
     */
    public void setCommodityName(java.lang.String commodityName) {
        this.commodityName = commodityName;
    }


    /**
     * Gets the grossWeightKg value for this EquipmentInquiryResponseWsType.
     * 
     * @return grossWeightKg
     */
    public java.lang.Long getGrossWeightKg() {
        return grossWeightKg;
    }


    /**
     * Sets the grossWeightKg value for this EquipmentInquiryResponseWsType.
     * 
     * @param grossWeightKg
     */
    public void setGrossWeightKg(java.lang.Long grossWeightKg) {
        this.grossWeightKg = grossWeightKg;
    }


    /**
     * Gets the tempRequiredC value for this EquipmentInquiryResponseWsType.
     * 
     * @return tempRequiredC
     */
    public java.lang.Double getTempRequiredC() {
        return tempRequiredC;
    }


    /**
     * Sets the tempRequiredC value for this EquipmentInquiryResponseWsType.
     * 
     * @param tempRequiredC
     */
    public void setTempRequiredC(java.lang.Double tempRequiredC) {
        this.tempRequiredC = tempRequiredC;
    }


    /**
     * Gets the ventRequired value for this EquipmentInquiryResponseWsType.
     * 
     * @return ventRequired
     */
    public java.lang.Double getVentRequired() {
        return ventRequired;
    }


    /**
     * Sets the ventRequired value for this EquipmentInquiryResponseWsType.
     * 
     * @param ventRequired
     */
    public void setVentRequired(java.lang.Double ventRequired) {
        this.ventRequired = ventRequired;
    }


    /**
     * Gets the ventRequiredUnit value for this EquipmentInquiryResponseWsType.
     * 
     * @return ventRequiredUnit
     */
    public java.lang.String getVentRequiredUnit() {
        return ventRequiredUnit;
    }


    /**
     * Sets the ventRequiredUnit value for this EquipmentInquiryResponseWsType.
     * 
     * @param ventRequiredUnit
     */
    public void setVentRequiredUnit(java.lang.String ventRequiredUnit) {
        this.ventRequiredUnit = ventRequiredUnit;
    }


    /**
     * Gets the ventRequiredPercent value for this EquipmentInquiryResponseWsType.
     * 
     * @return ventRequiredPercent
     */
    public java.lang.Double getVentRequiredPercent() {
        return ventRequiredPercent;
    }


    /**
     * Sets the ventRequiredPercent value for this EquipmentInquiryResponseWsType.
     * 
     * @param ventRequiredPercent
     */
    public void setVentRequiredPercent(java.lang.Double ventRequiredPercent) {
        this.ventRequiredPercent = ventRequiredPercent;
    }


    /**
     * Gets the oogFlag value for this EquipmentInquiryResponseWsType.
     * 
     * @return oogFlag
     */
    public java.lang.Boolean getOogFlag() {
        return oogFlag;
    }


    /**
     * Sets the oogFlag value for this EquipmentInquiryResponseWsType.
     * 
     * @param oogFlag
     */
    public void setOogFlag(java.lang.Boolean oogFlag) {
        this.oogFlag = oogFlag;
    }


    /**
     * Gets the oogLeftCm value for this EquipmentInquiryResponseWsType.
     * 
     * @return oogLeftCm
     */
    public java.lang.Long getOogLeftCm() {
        return oogLeftCm;
    }


    /**
     * Sets the oogLeftCm value for this EquipmentInquiryResponseWsType.
     * 
     * @param oogLeftCm
     */
    public void setOogLeftCm(java.lang.Long oogLeftCm) {
        this.oogLeftCm = oogLeftCm;
    }


    /**
     * Gets the oogRightCm value for this EquipmentInquiryResponseWsType.
     * 
     * @return oogRightCm
     */
    public java.lang.Long getOogRightCm() {
        return oogRightCm;
    }


    /**
     * Sets the oogRightCm value for this EquipmentInquiryResponseWsType.
     * 
     * @param oogRightCm
     */
    public void setOogRightCm(java.lang.Long oogRightCm) {
        this.oogRightCm = oogRightCm;
    }


    /**
     * Gets the oogBackCm value for this EquipmentInquiryResponseWsType.
     * 
     * @return oogBackCm
     */
    public java.lang.Long getOogBackCm() {
        return oogBackCm;
    }


    /**
     * Sets the oogBackCm value for this EquipmentInquiryResponseWsType.
     * 
     * @param oogBackCm
     */
    public void setOogBackCm(java.lang.Long oogBackCm) {
        this.oogBackCm = oogBackCm;
    }


    /**
     * Gets the oogFrontCm value for this EquipmentInquiryResponseWsType.
     * 
     * @return oogFrontCm
     */
    public java.lang.Long getOogFrontCm() {
        return oogFrontCm;
    }


    /**
     * Sets the oogFrontCm value for this EquipmentInquiryResponseWsType.
     * 
     * @param oogFrontCm
     */
    public void setOogFrontCm(java.lang.Long oogFrontCm) {
        this.oogFrontCm = oogFrontCm;
    }


    /**
     * Gets the oogTopCm value for this EquipmentInquiryResponseWsType.
     * 
     * @return oogTopCm
     */
    public java.lang.Long getOogTopCm() {
        return oogTopCm;
    }


    /**
     * Sets the oogTopCm value for this EquipmentInquiryResponseWsType.
     * 
     * @param oogTopCm
     */
    public void setOogTopCm(java.lang.Long oogTopCm) {
        this.oogTopCm = oogTopCm;
    }


    /**
     * Gets the hazFlag value for this EquipmentInquiryResponseWsType.
     * 
     * @return hazFlag
     */
    public java.lang.Boolean getHazFlag() {
        return hazFlag;
    }


    /**
     * Sets the hazFlag value for this EquipmentInquiryResponseWsType.
     * 
     * @param hazFlag
     */
    public void setHazFlag(java.lang.Boolean hazFlag) {
        this.hazFlag = hazFlag;
    }


    /**
     * Gets the hazClass1 value for this EquipmentInquiryResponseWsType.
     * 
     * @return hazClass1
     */
    public java.lang.String getHazClass1() {
        return hazClass1;
    }


    /**
     * Sets the hazClass1 value for this EquipmentInquiryResponseWsType.
     * 
     * @param hazClass1
     */
    public void setHazClass1(java.lang.String hazClass1) {
        this.hazClass1 = hazClass1;
    }


    /**
     * Gets the inboundOrderNbr value for this EquipmentInquiryResponseWsType.
     * 
     * @return inboundOrderNbr
     */
    public java.lang.String getInboundOrderNbr() {
        return inboundOrderNbr;
    }


    /**
     * Sets the inboundOrderNbr value for this EquipmentInquiryResponseWsType.
     * 
     * @param inboundOrderNbr
     */
    public void setInboundOrderNbr(java.lang.String inboundOrderNbr) {
        this.inboundOrderNbr = inboundOrderNbr;
    }


    /**
     * Gets the outboundOrderNbr value for this EquipmentInquiryResponseWsType.
     * 
     * @return outboundOrderNbr
     */
    public java.lang.String getOutboundOrderNbr() {
        return outboundOrderNbr;
    }


    /**
     * Sets the outboundOrderNbr value for this EquipmentInquiryResponseWsType.
     * 
     * @param outboundOrderNbr
     */
    public void setOutboundOrderNbr(java.lang.String outboundOrderNbr) {
        this.outboundOrderNbr = outboundOrderNbr;
    }

    /**
     * Reentrancy guard for equals. It holds the argument of an equals call in progress on this
     * instance and is null otherwise. It is not transient, so it takes part in serialization like
     * any other field.
     */
    private java.lang.Object __equalsCalc = null;
    /**
     * Null-safe, member-by-member equality over every field. Synchronized on this instance, so the
     * guard field is not shared between concurrent calls on the same object. The lock covers only
     * this object, not the argument.
     */
    public synchronized boolean equals(java.lang.Object obj) {
    	
        // instanceof is false for null, so a null argument returns false here. A subclass instance
        // can pass this test, because the check is not an exact class match.
        if (!(obj instanceof EquipmentInquiryResponseWsType)) return false;
        EquipmentInquiryResponseWsType other = (EquipmentInquiryResponseWsType) obj;
        if (obj == null) return false;
        // Runs before the guard, so comparing an instance with itself is true even while another
        // comparison on it is in progress.
        if (this == obj) return true;
        // A nested call on the same instance lands here when a member's equals leads back into
        // this method, for example through a cycle in the object graph. It answers by reference
        // instead of recursing. If the nested argument is the object already under comparison, the
        // answer is true and the outer call decides the real result. Any other argument gives
        // false.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // Set before any member is compared, so a cycle reached through a member sees the guard at
        // once.
        __equalsCalc = obj;
        // Holds the result so the guard can be cleared at the end before returning.
        boolean _equals;
        // Each clause is true when both sides are null, or when this side is non-null and equals
        // the other side. The chain stops at the first mismatch, so later members' equals methods
        // are not called. This side reads fields directly, but the other side goes through its
        // getters, so a subclass getter override affects only the argument side.
        _equals = true && 
            ((this.commonResponse==null && other.getCommonResponse()==null) || 
             (this.commonResponse!=null &&
              this.commonResponse.equals(other.getCommonResponse()))) &&
            ((this.eqId==null && other.getEqId()==null) || 
             (this.eqId!=null &&
              this.eqId.equals(other.getEqId()))) &&
            ((this.eqTypeId==null && other.getEqTypeId()==null) || 
             (this.eqTypeId!=null &&
              this.eqTypeId.equals(other.getEqTypeId()))) &&
            ((this.categoryId==null && other.getCategoryId()==null) || 
             (this.categoryId!=null &&
              this.categoryId.equals(other.getCategoryId()))) &&
            ((this.freightKindId==null && other.getFreightKindId()==null) || 
             (this.freightKindId!=null &&
              this.freightKindId.equals(other.getFreightKindId()))) &&
            ((this.positionType==null && other.getPositionType()==null) || 
             (this.positionType!=null &&
              this.positionType.equals(other.getPositionType()))) &&
            ((this.positionId==null && other.getPositionId()==null) || 
             (this.positionId!=null &&
              this.positionId.equals(other.getPositionId()))) &&
            ((this.positionSlot==null && other.getPositionSlot()==null) || 
             (this.positionSlot!=null &&
              this.positionSlot.equals(other.getPositionSlot()))) &&
            ((this.lineId==null && other.getLineId()==null) || 
             (this.lineId!=null &&
              this.lineId.equals(other.getLineId()))) &&
            ((this.shipperName==null && other.getShipperName()==null) || 
             (this.shipperName!=null &&
              this.shipperName.equals(other.getShipperName()))) &&
            ((this.consigneeName==null && other.getConsigneeName()==null) || 
             (this.consigneeName!=null &&
              this.consigneeName.equals(other.getConsigneeName()))) &&
            ((this.inboundCarrierType==null && other.getInboundCarrierType()==null) || 
             (this.inboundCarrierType!=null &&
              this.inboundCarrierType.equals(other.getInboundCarrierType()))) &&
            ((this.inboundCarrierOperatorScac==null && other.getInboundCarrierOperatorScac()==null) || 
             (this.inboundCarrierOperatorScac!=null &&
              this.inboundCarrierOperatorScac.equals(other.getInboundCarrierOperatorScac()))) &&
            ((this.inboundCarrierVisitId==null && other.getInboundCarrierVisitId()==null) || 
             (this.inboundCarrierVisitId!=null &&
              this.inboundCarrierVisitId.equals(other.getInboundCarrierVisitId()))) &&
            ((this.inboundCarrierId==null && other.getInboundCarrierId()==null) || 
             (this.inboundCarrierId!=null &&
              this.inboundCarrierId.equals(other.getInboundCarrierId()))) &&
            ((this.inboundCarrierName==null && other.getInboundCarrierName()==null) || 
             (this.inboundCarrierName!=null &&
              this.inboundCarrierName.equals(other.getInboundCarrierName()))) &&
            ((this.inboundCarrierVoyage==null && other.getInboundCarrierVoyage()==null) || 
             (this.inboundCarrierVoyage!=null &&
              this.inboundCarrierVoyage.equals(other.getInboundCarrierVoyage()))) &&
            ((this.inboundCarrierCall==null && other.getInboundCarrierCall()==null) || 
             (this.inboundCarrierCall!=null &&
              this.inboundCarrierCall.equals(other.getInboundCarrierCall()))) &&
            ((this.outboundCarrierOperatorScac==null && other.getOutboundCarrierOperatorScac()==null) || 
             (this.outboundCarrierOperatorScac!=null &&
              this.outboundCarrierOperatorScac.equals(other.getOutboundCarrierOperatorScac()))) &&
            ((this.outboundCarrierType==null && other.getOutboundCarrierType()==null) || 
             (this.outboundCarrierType!=null &&
              this.outboundCarrierType.equals(other.getOutboundCarrierType()))) &&
            ((this.outboundCarrierVisitId==null && other.getOutboundCarrierVisitId()==null) || 
             (this.outboundCarrierVisitId!=null &&
              this.outboundCarrierVisitId.equals(other.getOutboundCarrierVisitId()))) &&
            ((this.outboundCarrierId==null && other.getOutboundCarrierId()==null) || 
             (this.outboundCarrierId!=null &&
              this.outboundCarrierId.equals(other.getOutboundCarrierId()))) &&
            ((this.outboundCarrierName==null && other.getOutboundCarrierName()==null) || 
             (this.outboundCarrierName!=null &&
              this.outboundCarrierName.equals(other.getOutboundCarrierName()))) &&
            ((this.outboundCarrierVoyage==null && other.getOutboundCarrierVoyage()==null) || 
             (this.outboundCarrierVoyage!=null &&
              this.outboundCarrierVoyage.equals(other.getOutboundCarrierVoyage()))) &&
            ((this.outboundCarrierCall==null && other.getOutboundCarrierCall()==null) || 
             (this.outboundCarrierCall!=null &&
              this.outboundCarrierCall.equals(other.getOutboundCarrierCall()))) &&
            ((this.loadPortUnLocCode==null && other.getLoadPortUnLocCode()==null) || 
             (this.loadPortUnLocCode!=null &&
              this.loadPortUnLocCode.equals(other.getLoadPortUnLocCode()))) &&
            ((this.dischargePort1UnLocCode==null && other.getDischargePort1UnLocCode()==null) || 
             (this.dischargePort1UnLocCode!=null &&
              this.dischargePort1UnLocCode.equals(other.getDischargePort1UnLocCode()))) &&
            ((this.dischargePort2UnLocCode==null && other.getDischargePort2UnLocCode()==null) || 
             (this.dischargePort2UnLocCode!=null &&
              this.dischargePort2UnLocCode.equals(other.getDischargePort2UnLocCode()))) &&
            ((this.originName==null && other.getOriginName()==null) || 
             (this.originName!=null &&
              this.originName.equals(other.getOriginName()))) &&
            ((this.destinationName==null && other.getDestinationName()==null) || 
             (this.destinationName!=null &&
              this.destinationName.equals(other.getDestinationName()))) &&
            ((this.commodityId==null && other.getCommodityId()==null) || 
             (this.commodityId!=null &&
              this.commodityId.equals(other.getCommodityId()))) &&
            ((this.commodityName==null && other.getCommodityName()==null) || 
             (this.commodityName!=null &&
              this.commodityName.equals(other.getCommodityName()))) &&
            ((this.grossWeightKg==null && other.getGrossWeightKg()==null) || 
             (this.grossWeightKg!=null &&
              this.grossWeightKg.equals(other.getGrossWeightKg()))) &&
            ((this.tempRequiredC==null && other.getTempRequiredC()==null) || 
             (this.tempRequiredC!=null &&
              this.tempRequiredC.equals(other.getTempRequiredC()))) &&
            ((this.ventRequired==null && other.getVentRequired()==null) || 
             (this.ventRequired!=null &&
              this.ventRequired.equals(other.getVentRequired()))) &&
            ((this.ventRequiredUnit==null && other.getVentRequiredUnit()==null) || 
             (this.ventRequiredUnit!=null &&
              this.ventRequiredUnit.equals(other.getVentRequiredUnit()))) &&
            ((this.ventRequiredPercent==null && other.getVentRequiredPercent()==null) || 
             (this.ventRequiredPercent!=null &&
              this.ventRequiredPercent.equals(other.getVentRequiredPercent()))) &&
            ((this.oogFlag==null && other.getOogFlag()==null) || 
             (this.oogFlag!=null &&
              this.oogFlag.equals(other.getOogFlag()))) &&
            ((this.oogLeftCm==null && other.getOogLeftCm()==null) || 
             (this.oogLeftCm!=null &&
              this.oogLeftCm.equals(other.getOogLeftCm()))) &&
            ((this.oogRightCm==null && other.getOogRightCm()==null) || 
             (this.oogRightCm!=null &&
              this.oogRightCm.equals(other.getOogRightCm()))) &&
            ((this.oogBackCm==null && other.getOogBackCm()==null) || 
             (this.oogBackCm!=null &&
              this.oogBackCm.equals(other.getOogBackCm()))) &&
            ((this.oogFrontCm==null && other.getOogFrontCm()==null) || 
             (this.oogFrontCm!=null &&
              this.oogFrontCm.equals(other.getOogFrontCm()))) &&
            ((this.oogTopCm==null && other.getOogTopCm()==null) || 
             (this.oogTopCm!=null &&
              this.oogTopCm.equals(other.getOogTopCm()))) &&
            ((this.hazFlag==null && other.getHazFlag()==null) || 
             (this.hazFlag!=null &&
              this.hazFlag.equals(other.getHazFlag()))) &&
            ((this.hazClass1==null && other.getHazClass1()==null) || 
             (this.hazClass1!=null &&
              this.hazClass1.equals(other.getHazClass1()))) &&
            ((this.inboundOrderNbr==null && other.getInboundOrderNbr()==null) || 
             (this.inboundOrderNbr!=null &&
              this.inboundOrderNbr.equals(other.getInboundOrderNbr()))) &&
            ((this.outboundOrderNbr==null && other.getOutboundOrderNbr()==null) || 
             (this.outboundOrderNbr!=null &&
              this.outboundOrderNbr.equals(other.getOutboundOrderNbr())));
        // Clears the guard so the next top-level call compares fully again.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * Reentrancy guard for hashCode. It is true only while a hashCode call on this instance is in
     * progress.
     */
    private boolean __hashCodeCalc = false;
    /**
     * Adds the hash codes of all non-null members to a seed of 1. Equal objects always get equal
     * codes, since equals compares exactly these members and null members add nothing. Addition
     * ignores which member holds a value. With eqId "A" and lineId "B", the result is 1 + 65 + 66
     * = 132, and swapping the two values gives 132 again. Unequal objects sharing a code is
     * allowed, but it makes hash buckets denser. Overflow wraps silently under int arithmetic.
     * Synchronized so that concurrent callers on one instance do not see each other's guard flag.
     */
    public synchronized int hashCode() {
        // Reached only from a nested call on the same instance while its hash is being computed.
        if (__hashCodeCalc) {
            // A cycle contributes 0 instead of recursing without end. The outer call still
            // completes with the remaining members.
            return 0;
        }
        // Set before the first member hash, so a member whose hashCode leads back here hits the
        // early return.
        __hashCodeCalc = true;
        // Seed of 1. An instance with every member null therefore hashes to 1, not 0.
        int _hashCode = 1;
        // Members are read through getters, so overrides in a subclass change the hash. Keep
        // equals and hashCode agreeing on the same set of members.
        if (getCommonResponse() != null) {
            _hashCode += getCommonResponse().hashCode();
        }
        if (getEqId() != null) {
            _hashCode += getEqId().hashCode();
        }
        if (getEqTypeId() != null) {
            _hashCode += getEqTypeId().hashCode();
        }
        if (getCategoryId() != null) {
            _hashCode += getCategoryId().hashCode();
        }
        if (getFreightKindId() != null) {
            _hashCode += getFreightKindId().hashCode();
        }
        if (getPositionType() != null) {
            _hashCode += getPositionType().hashCode();
        }
        if (getPositionId() != null) {
            _hashCode += getPositionId().hashCode();
        }
        if (getPositionSlot() != null) {
            _hashCode += getPositionSlot().hashCode();
        }
        if (getLineId() != null) {
            _hashCode += getLineId().hashCode();
        }
        if (getShipperName() != null) {
            _hashCode += getShipperName().hashCode();
        }
        if (getConsigneeName() != null) {
            _hashCode += getConsigneeName().hashCode();
        }
        if (getInboundCarrierType() != null) {
            _hashCode += getInboundCarrierType().hashCode();
        }
        if (getInboundCarrierOperatorScac() != null) {
            _hashCode += getInboundCarrierOperatorScac().hashCode();
        }
        if (getInboundCarrierVisitId() != null) {
            _hashCode += getInboundCarrierVisitId().hashCode();
        }
        if (getInboundCarrierId() != null) {
            _hashCode += getInboundCarrierId().hashCode();
        }
        if (getInboundCarrierName() != null) {
            _hashCode += getInboundCarrierName().hashCode();
        }
        if (getInboundCarrierVoyage() != null) {
            _hashCode += getInboundCarrierVoyage().hashCode();
        }
        if (getInboundCarrierCall() != null) {
            _hashCode += getInboundCarrierCall().hashCode();
        }
        if (getOutboundCarrierOperatorScac() != null) {
            _hashCode += getOutboundCarrierOperatorScac().hashCode();
        }
        if (getOutboundCarrierType() != null) {
            _hashCode += getOutboundCarrierType().hashCode();
        }
        if (getOutboundCarrierVisitId() != null) {
            _hashCode += getOutboundCarrierVisitId().hashCode();
        }
        if (getOutboundCarrierId() != null) {
            _hashCode += getOutboundCarrierId().hashCode();
        }
        if (getOutboundCarrierName() != null) {
            _hashCode += getOutboundCarrierName().hashCode();
        }
        if (getOutboundCarrierVoyage() != null) {
            _hashCode += getOutboundCarrierVoyage().hashCode();
        }
        if (getOutboundCarrierCall() != null) {
            _hashCode += getOutboundCarrierCall().hashCode();
        }
        if (getLoadPortUnLocCode() != null) {
            _hashCode += getLoadPortUnLocCode().hashCode();
        }
        if (getDischargePort1UnLocCode() != null) {
            _hashCode += getDischargePort1UnLocCode().hashCode();
        }
        if (getDischargePort2UnLocCode() != null) {
            _hashCode += getDischargePort2UnLocCode().hashCode();
        }
        if (getOriginName() != null) {
            _hashCode += getOriginName().hashCode();
        }
        if (getDestinationName() != null) {
            _hashCode += getDestinationName().hashCode();
        }
        if (getCommodityId() != null) {
            _hashCode += getCommodityId().hashCode();
        }
        if (getCommodityName() != null) {
            _hashCode += getCommodityName().hashCode();
        }
        // A Long hashes as its value folded to 32 bits; for example, 5 hashes to 5. Boxed members
        // in this block therefore add small, predictable amounts.
        if (getGrossWeightKg() != null) {
            _hashCode += getGrossWeightKg().hashCode();
        }
        // Double hashes follow Double.equals. NaN always gives one code, and 0.0 and -0.0 give
        // different codes, which matches how equals treats them.
        if (getTempRequiredC() != null) {
            _hashCode += getTempRequiredC().hashCode();
        }
        if (getVentRequired() != null) {
            _hashCode += getVentRequired().hashCode();
        }
        if (getVentRequiredUnit() != null) {
            _hashCode += getVentRequiredUnit().hashCode();
        }
        if (getVentRequiredPercent() != null) {
            _hashCode += getVentRequiredPercent().hashCode();
        }
        // Boolean adds 1231 for TRUE and 1237 for FALSE, and null adds nothing. All three states
        // stay distinct in the sum.
        if (getOogFlag() != null) {
            _hashCode += getOogFlag().hashCode();
        }
        if (getOogLeftCm() != null) {
            _hashCode += getOogLeftCm().hashCode();
        }
        if (getOogRightCm() != null) {
            _hashCode += getOogRightCm().hashCode();
        }
        if (getOogBackCm() != null) {
            _hashCode += getOogBackCm().hashCode();
        }
        if (getOogFrontCm() != null) {
            _hashCode += getOogFrontCm().hashCode();
        }
        if (getOogTopCm() != null) {
            _hashCode += getOogTopCm().hashCode();
        }
        if (getHazFlag() != null) {
            _hashCode += getHazFlag().hashCode();
        }
        if (getHazClass1() != null) {
            _hashCode += getHazClass1().hashCode();
        }
        if (getInboundOrderNbr() != null) {
            _hashCode += getInboundOrderNbr().hashCode();
        }
        if (getOutboundOrderNbr() != null) {
            _hashCode += getOutboundOrderNbr().hashCode();
        }
        // Clears the guard so later calls compute the hash again. The value is not cached, because
        // any setter may have changed a member since the last call.
        __hashCodeCalc = false;
        return _hashCode;
    }
}
