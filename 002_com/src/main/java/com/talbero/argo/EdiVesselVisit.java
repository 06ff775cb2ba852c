package com.talbero.argo;


/**
 * An XML EdiVesselVisit(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public interface EdiVesselVisit extends com.talbero.argo.EdiDynamicFlexFields
{
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(EdiVesselVisit.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("edivesselvisit2793type");
    
    /**
     * Gets the "visitId" element
     */
    java.lang.String getVisitId();
    
    /**
     * Gets (as xml) the "visitId" element
     */
    org.apache.xmlbeans.XmlString xgetVisitId();
    
    /**
     * True if has "visitId" element
     */
    boolean isSetVisitId();
    
    /**
     * Sets the "visitId" element
     */
    void setVisitId(java.lang.String visitId);
    
    /**
     * Sets (as xml) the "visitId" element
     */
    void xsetVisitId(org.apache.xmlbeans.XmlString visitId);
    
    /**
     * Unsets the "visitId" element
     */
    void unsetVisitId();
    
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
     * Gets the "sharedShippingLine" element
     */
    com.talbero.argo.ShippingLine getSharedShippingLine();
    
    /**
     * True if has "sharedShippingLine" element
     */
    boolean isSetSharedShippingLine();
    
    /**
     * Sets the "sharedShippingLine" element
     */
    void setSharedShippingLine(com.talbero.argo.ShippingLine sharedShippingLine);
    
    /**
     * Appends and returns a new empty "sharedShippingLine" element
     */
    com.talbero.argo.ShippingLine addNewSharedShippingLine();
    
    /**
     * Unsets the "sharedShippingLine" element
     */
    void unsetSharedShippingLine();
    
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
     * Gets the "nextPortOfCall" element
     */
    com.talbero.argo.Port getNextPortOfCall();
    
    /**
     * True if has "nextPortOfCall" element
     */
    boolean isSetNextPortOfCall();
    
    /**
     * Sets the "nextPortOfCall" element
     */
    void setNextPortOfCall(com.talbero.argo.Port nextPortOfCall);
    
    /**
     * Appends and returns a new empty "nextPortOfCall" element
     */
    com.talbero.argo.Port addNewNextPortOfCall();
    
    /**
     * Unsets the "nextPortOfCall" element
     */
    void unsetNextPortOfCall();
    
    /**
     * Gets the "vesselCodes" element
     */
    com.talbero.argo.VesselCodes getVesselCodes();
    
    /**
     * True if has "vesselCodes" element
     */
    boolean isSetVesselCodes();
    
    /**
     * Sets the "vesselCodes" element
     */
    void setVesselCodes(com.talbero.argo.VesselCodes vesselCodes);
    
    /**
     * Appends and returns a new empty "vesselCodes" element
     */
    com.talbero.argo.VesselCodes addNewVesselCodes();
    
    /**
     * Unsets the "vesselCodes" element
     */
    void unsetVesselCodes();
    
    /**
     * Gets the "vesselVisitFlexFields" element
     */
    com.talbero.argo.EdiVvFlexFields getVesselVisitFlexFields();
    
    /**
     * True if has "vesselVisitFlexFields" element
     */
    boolean isSetVesselVisitFlexFields();
    
    /**
     * Sets the "vesselVisitFlexFields" element
     */
    void setVesselVisitFlexFields(com.talbero.argo.EdiVvFlexFields vesselVisitFlexFields);
    
    /**
     * Appends and returns a new empty "vesselVisitFlexFields" element
     */
    com.talbero.argo.EdiVvFlexFields addNewVesselVisitFlexFields();
    
    /**
     * Unsets the "vesselVisitFlexFields" element
     */
    void unsetVesselVisitFlexFields();
    
    /**
     * Gets the "carrierService" element
     */
    com.talbero.argo.CarrierService getCarrierService();
    
    /**
     * True if has "carrierService" element
     */
    boolean isSetCarrierService();
    
    /**
     * Sets the "carrierService" element
     */
    void setCarrierService(com.talbero.argo.CarrierService carrierService);
    
    /**
     * Appends and returns a new empty "carrierService" element
     */
    com.talbero.argo.CarrierService addNewCarrierService();
    
    /**
     * Unsets the "carrierService" element
     */
    void unsetCarrierService();
    
    /**
     * Gets the "inVoyageNbr" attribute
     */
    java.lang.String getInVoyageNbr();
    
    /**
     * Gets (as xml) the "inVoyageNbr" attribute
     */
    org.apache.xmlbeans.XmlString xgetInVoyageNbr();
    
    /**
     * True if has "inVoyageNbr" attribute
     */
    boolean isSetInVoyageNbr();
    
    /**
     * Sets the "inVoyageNbr" attribute
     */
    void setInVoyageNbr(java.lang.String inVoyageNbr);
    
    /**
     * Sets (as xml) the "inVoyageNbr" attribute
     */
    void xsetInVoyageNbr(org.apache.xmlbeans.XmlString inVoyageNbr);
    
    /**
     * Unsets the "inVoyageNbr" attribute
     */
    void unsetInVoyageNbr();
    
    /**
     * Gets the "outVoyageNbr" attribute
     */
    java.lang.String getOutVoyageNbr();
    
    /**
     * Gets (as xml) the "outVoyageNbr" attribute
     */
    org.apache.xmlbeans.XmlString xgetOutVoyageNbr();
    
    /**
     * True if has "outVoyageNbr" attribute
     */
    boolean isSetOutVoyageNbr();
    
    /**
     * Sets the "outVoyageNbr" attribute
     */
    void setOutVoyageNbr(java.lang.String outVoyageNbr);
    
    /**
     * Sets (as xml) the "outVoyageNbr" attribute
     */
    void xsetOutVoyageNbr(org.apache.xmlbeans.XmlString outVoyageNbr);
    
    /**
     * Unsets the "outVoyageNbr" attribute
     */
    void unsetOutVoyageNbr();
    
    /**
     * Gets the "inOperatorVoyageNbr" attribute
     */
    java.lang.String getInOperatorVoyageNbr();
    
    /**
     * Gets (as xml) the "inOperatorVoyageNbr" attribute
     */
    org.apache.xmlbeans.XmlString xgetInOperatorVoyageNbr();
    
    /**
     * True if has "inOperatorVoyageNbr" attribute
     */
    boolean isSetInOperatorVoyageNbr();
    
    /**
     * Sets the "inOperatorVoyageNbr" attribute
     */
    void setInOperatorVoyageNbr(java.lang.String inOperatorVoyageNbr);
    
    /**
     * Sets (as xml) the "inOperatorVoyageNbr" attribute
     */
    void xsetInOperatorVoyageNbr(org.apache.xmlbeans.XmlString inOperatorVoyageNbr);
    
    /**
     * Unsets the "inOperatorVoyageNbr" attribute
     */
    void unsetInOperatorVoyageNbr();
    
    /**
     * Gets the "outOperatorVoyageNbr" attribute
     */
    java.lang.String getOutOperatorVoyageNbr();
    
    /**
     * Gets (as xml) the "outOperatorVoyageNbr" attribute
     */
    org.apache.xmlbeans.XmlString xgetOutOperatorVoyageNbr();
    
    /**
     * True if has "outOperatorVoyageNbr" attribute
     */
    boolean isSetOutOperatorVoyageNbr();
    
    /**
     * Sets the "outOperatorVoyageNbr" attribute
     */
    void setOutOperatorVoyageNbr(java.lang.String outOperatorVoyageNbr);
    
    /**
     * Sets (as xml) the "outOperatorVoyageNbr" attribute
     */
    void xsetOutOperatorVoyageNbr(org.apache.xmlbeans.XmlString outOperatorVoyageNbr);
    
    /**
     * Unsets the "outOperatorVoyageNbr" attribute
     */
    void unsetOutOperatorVoyageNbr();
    
    /**
     * Gets the "customsVoyageNbr" attribute
     */
    java.lang.String getCustomsVoyageNbr();
    
    /**
     * Gets (as xml) the "customsVoyageNbr" attribute
     */
    org.apache.xmlbeans.XmlString xgetCustomsVoyageNbr();
    
    /**
     * True if has "customsVoyageNbr" attribute
     */
    boolean isSetCustomsVoyageNbr();
    
    /**
     * Sets the "customsVoyageNbr" attribute
     */
    void setCustomsVoyageNbr(java.lang.String customsVoyageNbr);
    
    /**
     * Sets (as xml) the "customsVoyageNbr" attribute
     */
    void xsetCustomsVoyageNbr(org.apache.xmlbeans.XmlString customsVoyageNbr);
    
    /**
     * Unsets the "customsVoyageNbr" attribute
     */
    void unsetCustomsVoyageNbr();
    
    /**
     * Gets the "vesselId" attribute
     */
    java.lang.String getVesselId();
    
    /**
     * Gets (as xml) the "vesselId" attribute
     */
    org.apache.xmlbeans.XmlString xgetVesselId();
    
    /**
     * Sets the "vesselId" attribute
     */
    void setVesselId(java.lang.String vesselId);
    
    /**
     * Sets (as xml) the "vesselId" attribute
     */
    void xsetVesselId(org.apache.xmlbeans.XmlString vesselId);
    
    /**
     * Gets the "vesselIdConvention" attribute
     */
    java.lang.String getVesselIdConvention();
    
    /**
     * Gets (as xml) the "vesselIdConvention" attribute
     */
    com.talbero.argo.EdiVesselVisit.VesselIdConvention xgetVesselIdConvention();
    
    /**
     * True if has "vesselIdConvention" attribute
     */
    boolean isSetVesselIdConvention();
    
    /**
     * Sets the "vesselIdConvention" attribute
     */
    void setVesselIdConvention(java.lang.String vesselIdConvention);
    
    /**
     * Sets (as xml) the "vesselIdConvention" attribute
     */
    void xsetVesselIdConvention(com.talbero.argo.EdiVesselVisit.VesselIdConvention vesselIdConvention);
    
    /**
     * Unsets the "vesselIdConvention" attribute
     */
    void unsetVesselIdConvention();
    
    /**
     * Gets the "vesselName" attribute
     */
    java.lang.String getVesselName();
    
    /**
     * Gets (as xml) the "vesselName" attribute
     */
    org.apache.xmlbeans.XmlString xgetVesselName();
    
    /**
     * True if has "vesselName" attribute
     */
    boolean isSetVesselName();
    
    /**
     * Sets the "vesselName" attribute
     */
    void setVesselName(java.lang.String vesselName);
    
    /**
     * Sets (as xml) the "vesselName" attribute
     */
    void xsetVesselName(org.apache.xmlbeans.XmlString vesselName);
    
    /**
     * Unsets the "vesselName" attribute
     */
    void unsetVesselName();
    
    /**
     * Gets the "vesselCountryCode" attribute
     */
    java.lang.String getVesselCountryCode();
    
    /**
     * Gets (as xml) the "vesselCountryCode" attribute
     */
    org.apache.xmlbeans.XmlString xgetVesselCountryCode();
    
    /**
     * True if has "vesselCountryCode" attribute
     */
    boolean isSetVesselCountryCode();
    
    /**
     * Sets the "vesselCountryCode" attribute
     */
    void setVesselCountryCode(java.lang.String vesselCountryCode);
    
    /**
     * Sets (as xml) the "vesselCountryCode" attribute
     */
    void xsetVesselCountryCode(org.apache.xmlbeans.XmlString vesselCountryCode);
    
    /**
     * Unsets the "vesselCountryCode" attribute
     */
    void unsetVesselCountryCode();
    
    /**
     * Gets the "estimatedTimeArrival" attribute
     */
    java.lang.String getEstimatedTimeArrival();
    
    /**
     * Gets (as xml) the "estimatedTimeArrival" attribute
     */
    org.apache.xmlbeans.XmlString xgetEstimatedTimeArrival();
    
    /**
     * True if has "estimatedTimeArrival" attribute
     */
    boolean isSetEstimatedTimeArrival();
    
    /**
     * Sets the "estimatedTimeArrival" attribute
     */
    void setEstimatedTimeArrival(java.lang.String estimatedTimeArrival);
    
    /**
     * Sets (as xml) the "estimatedTimeArrival" attribute
     */
    void xsetEstimatedTimeArrival(org.apache.xmlbeans.XmlString estimatedTimeArrival);
    
    /**
     * Unsets the "estimatedTimeArrival" attribute
     */
    void unsetEstimatedTimeArrival();
    
    /**
     * Gets the "actualTimeArrival" attribute
     */
    java.lang.String getActualTimeArrival();
    
    /**
     * Gets (as xml) the "actualTimeArrival" attribute
     */
    org.apache.xmlbeans.XmlString xgetActualTimeArrival();
    
    /**
     * True if has "actualTimeArrival" attribute
     */
    boolean isSetActualTimeArrival();
    
    /**
     * Sets the "actualTimeArrival" attribute
     */
    void setActualTimeArrival(java.lang.String actualTimeArrival);
    
    /**
     * Sets (as xml) the "actualTimeArrival" attribute
     */
    void xsetActualTimeArrival(org.apache.xmlbeans.XmlString actualTimeArrival);
    
    /**
     * Unsets the "actualTimeArrival" attribute
     */
    void unsetActualTimeArrival();
    
    /**
     * Gets the "estimatedTimeDeparture" attribute
     */
    java.lang.String getEstimatedTimeDeparture();
    
    /**
     * Gets (as xml) the "estimatedTimeDeparture" attribute
     */
    org.apache.xmlbeans.XmlString xgetEstimatedTimeDeparture();
    
    /**
     * True if has "estimatedTimeDeparture" attribute
     */
    boolean isSetEstimatedTimeDeparture();
    
    /**
     * Sets the "estimatedTimeDeparture" attribute
     */
    void setEstimatedTimeDeparture(java.lang.String estimatedTimeDeparture);
    
    /**
     * Sets (as xml) the "estimatedTimeDeparture" attribute
     */
    void xsetEstimatedTimeDeparture(org.apache.xmlbeans.XmlString estimatedTimeDeparture);
    
    /**
     * Unsets the "estimatedTimeDeparture" attribute
     */
    void unsetEstimatedTimeDeparture();
    
    /**
     * Gets the "actualTimeDeparture" attribute
     */
    java.lang.String getActualTimeDeparture();
    
    /**
     * Gets (as xml) the "actualTimeDeparture" attribute
     */
    org.apache.xmlbeans.XmlString xgetActualTimeDeparture();
    
    /**
     * True if has "actualTimeDeparture" attribute
     */
    boolean isSetActualTimeDeparture();
    
    /**
     * Sets the "actualTimeDeparture" attribute
     */
    void setActualTimeDeparture(java.lang.String actualTimeDeparture);
    
    /**
     * Sets (as xml) the "actualTimeDeparture" attribute
     */
    void xsetActualTimeDeparture(org.apache.xmlbeans.XmlString actualTimeDeparture);
    
    /**
     * Unsets the "actualTimeDeparture" attribute
     */
    void unsetActualTimeDeparture();
    
    /**
     * Gets the "timeStartWork" attribute
     */
    java.lang.String getTimeStartWork();
    
    /**
     * Gets (as xml) the "timeStartWork" attribute
     */
    org.apache.xmlbeans.XmlString xgetTimeStartWork();
    
    /**
     * True if has "timeStartWork" attribute
     */
    boolean isSetTimeStartWork();
    
    /**
     * Sets the "timeStartWork" attribute
     */
    void setTimeStartWork(java.lang.String timeStartWork);
    
    /**
     * Sets (as xml) the "timeStartWork" attribute
     */
    void xsetTimeStartWork(org.apache.xmlbeans.XmlString timeStartWork);
    
    /**
     * Unsets the "timeStartWork" attribute
     */
    void unsetTimeStartWork();
    
    /**
     * Gets the "timeEndWork" attribute
     */
    java.lang.String getTimeEndWork();
    
    /**
     * Gets (as xml) the "timeEndWork" attribute
     */
    org.apache.xmlbeans.XmlString xgetTimeEndWork();
    
    /**
     * True if has "timeEndWork" attribute
     */
    boolean isSetTimeEndWork();
    
    /**
     * Sets the "timeEndWork" attribute
     */
    void setTimeEndWork(java.lang.String timeEndWork);
    
    /**
     * Sets (as xml) the "timeEndWork" attribute
     */
    void xsetTimeEndWork(org.apache.xmlbeans.XmlString timeEndWork);
    
    /**
     * Unsets the "timeEndWork" attribute
     */
    void unsetTimeEndWork();
    
    /**
     * Gets the "labourOnBoard" attribute
     */
    java.lang.String getLabourOnBoard();
    
    /**
     * Gets (as xml) the "labourOnBoard" attribute
     */
    org.apache.xmlbeans.XmlString xgetLabourOnBoard();
    
    /**
     * True if has "labourOnBoard" attribute
     */
    boolean isSetLabourOnBoard();
    
    /**
     * Sets the "labourOnBoard" attribute
     */
    void setLabourOnBoard(java.lang.String labourOnBoard);
    
    /**
     * Sets (as xml) the "labourOnBoard" attribute
     */
    void xsetLabourOnBoard(org.apache.xmlbeans.XmlString labourOnBoard);
    
    /**
     * Unsets the "labourOnBoard" attribute
     */
    void unsetLabourOnBoard();
    
    /**
     * Gets the "labourOnShore" attribute
     */
    java.lang.String getLabourOnShore();
    
    /**
     * Gets (as xml) the "labourOnShore" attribute
     */
    org.apache.xmlbeans.XmlString xgetLabourOnShore();
    
    /**
     * True if has "labourOnShore" attribute
     */
    boolean isSetLabourOnShore();
    
    /**
     * Sets the "labourOnShore" attribute
     */
    void setLabourOnShore(java.lang.String labourOnShore);
    
    /**
     * Sets (as xml) the "labourOnShore" attribute
     */
    void xsetLabourOnShore(org.apache.xmlbeans.XmlString labourOnShore);
    
    /**
     * Unsets the "labourOnShore" attribute
     */
    void unsetLabourOnShore();
    
    /**
     * Gets the "estMovCountLoad" attribute
     */
    java.lang.String getEstMovCountLoad();
    
    /**
     * Gets (as xml) the "estMovCountLoad" attribute
     */
    org.apache.xmlbeans.XmlString xgetEstMovCountLoad();
    
    /**
     * True if has "estMovCountLoad" attribute
     */
    boolean isSetEstMovCountLoad();
    
    /**
     * Sets the "estMovCountLoad" attribute
     */
    void setEstMovCountLoad(java.lang.String estMovCountLoad);
    
    /**
     * Sets (as xml) the "estMovCountLoad" attribute
     */
    void xsetEstMovCountLoad(org.apache.xmlbeans.XmlString estMovCountLoad);
    
    /**
     * Unsets the "estMovCountLoad" attribute
     */
    void unsetEstMovCountLoad();
    
    /**
     * Gets the "estMovCountDisch" attribute
     */
    java.lang.String getEstMovCountDisch();
    
    /**
     * Gets (as xml) the "estMovCountDisch" attribute
     */
    org.apache.xmlbeans.XmlString xgetEstMovCountDisch();
    
    /**
     * True if has "estMovCountDisch" attribute
     */
    boolean isSetEstMovCountDisch();
    
    /**
     * Sets the "estMovCountDisch" attribute
     */
    void setEstMovCountDisch(java.lang.String estMovCountDisch);
    
    /**
     * Sets (as xml) the "estMovCountDisch" attribute
     */
    void xsetEstMovCountDisch(org.apache.xmlbeans.XmlString estMovCountDisch);
    
    /**
     * Unsets the "estMovCountDisch" attribute
     */
    void unsetEstMovCountDisch();
    
    /**
     * Gets the "estMovCountRestow" attribute
     */
    java.lang.String getEstMovCountRestow();
    
    /**
     * Gets (as xml) the "estMovCountRestow" attribute
     */
    org.apache.xmlbeans.XmlString xgetEstMovCountRestow();
    
    /**
     * True if has "estMovCountRestow" attribute
     */
    boolean isSetEstMovCountRestow();
    
    /**
     * Sets the "estMovCountRestow" attribute
     */
    void setEstMovCountRestow(java.lang.String estMovCountRestow);
    
    /**
     * Sets (as xml) the "estMovCountRestow" attribute
     */
    void xsetEstMovCountRestow(org.apache.xmlbeans.XmlString estMovCountRestow);
    
    /**
     * Unsets the "estMovCountRestow" attribute
     */
    void unsetEstMovCountRestow();
    
    /**
     * Gets the "estMovCountShift" attribute
     */
    java.lang.String getEstMovCountShift();
    
    /**
     * Gets (as xml) the "estMovCountShift" attribute
     */
    org.apache.xmlbeans.XmlString xgetEstMovCountShift();
    
    /**
     * True if has "estMovCountShift" attribute
     */
    boolean isSetEstMovCountShift();
    
    /**
     * Sets the "estMovCountShift" attribute
     */
    void setEstMovCountShift(java.lang.String estMovCountShift);
    
    /**
     * Sets (as xml) the "estMovCountShift" attribute
     */
    void xsetEstMovCountShift(org.apache.xmlbeans.XmlString estMovCountShift);
    
    /**
     * Unsets the "estMovCountShift" attribute
     */
    void unsetEstMovCountShift();
    
    /**
     * Gets the "estMovCountBblkLoad" attribute
     */
    java.lang.String getEstMovCountBblkLoad();
    
    /**
     * Gets (as xml) the "estMovCountBblkLoad" attribute
     */
    org.apache.xmlbeans.XmlString xgetEstMovCountBblkLoad();
    
    /**
     * True if has "estMovCountBblkLoad" attribute
     */
    boolean isSetEstMovCountBblkLoad();
    
    /**
     * Sets the "estMovCountBblkLoad" attribute
     */
    void setEstMovCountBblkLoad(java.lang.String estMovCountBblkLoad);
    
    /**
     * Sets (as xml) the "estMovCountBblkLoad" attribute
     */
    void xsetEstMovCountBblkLoad(org.apache.xmlbeans.XmlString estMovCountBblkLoad);
    
    /**
     * Unsets the "estMovCountBblkLoad" attribute
     */
    void unsetEstMovCountBblkLoad();
    
    /**
     * Gets the "estMovCountBblkDisch" attribute
     */
    java.lang.String getEstMovCountBblkDisch();
    
    /**
     * Gets (as xml) the "estMovCountBblkDisch" attribute
     */
    org.apache.xmlbeans.XmlString xgetEstMovCountBblkDisch();
    
    /**
     * True if has "estMovCountBblkDisch" attribute
     */
    boolean isSetEstMovCountBblkDisch();
    
    /**
     * Sets the "estMovCountBblkDisch" attribute
     */
    void setEstMovCountBblkDisch(java.lang.String estMovCountBblkDisch);
    
    /**
     * Sets (as xml) the "estMovCountBblkDisch" attribute
     */
    void xsetEstMovCountBblkDisch(org.apache.xmlbeans.XmlString estMovCountBblkDisch);
    
    /**
     * Unsets the "estMovCountBblkDisch" attribute
     */
    void unsetEstMovCountBblkDisch();
    
    /**
     * Gets the "vesselClassification" attribute
     */
    java.lang.String getVesselClassification();
    
    /**
     * Gets (as xml) the "vesselClassification" attribute
     */
    com.talbero.argo.EdiVesselVisit.VesselClassification xgetVesselClassification();
    
    /**
     * True if has "vesselClassification" attribute
     */
    boolean isSetVesselClassification();
    
    /**
     * Sets the "vesselClassification" attribute
     */
    void setVesselClassification(java.lang.String vesselClassification);
    
    /**
     * Sets (as xml) the "vesselClassification" attribute
     */
    void xsetVesselClassification(com.talbero.argo.EdiVesselVisit.VesselClassification vesselClassification);
    
    /**
     * Unsets the "vesselClassification" attribute
     */
    void unsetVesselClassification();
    
    /**
     * Gets the "vesselType" attribute
     */
    java.lang.String getVesselType();
    
    /**
     * Gets (as xml) the "vesselType" attribute
     */
    com.talbero.argo.EdiVesselVisit.VesselType xgetVesselType();
    
    /**
     * True if has "vesselType" attribute
     */
    boolean isSetVesselType();
    
    /**
     * Sets the "vesselType" attribute
     */
    void setVesselType(java.lang.String vesselType);
    
    /**
     * Sets (as xml) the "vesselType" attribute
     */
    void xsetVesselType(com.talbero.argo.EdiVesselVisit.VesselType vesselType);
    
    /**
     * Unsets the "vesselType" attribute
     */
    void unsetVesselType();
    
    /**
     * Gets the "notes" attribute
     */
    java.lang.String getNotes();
    
    /**
     * Gets (as xml) the "notes" attribute
     */
    org.apache.xmlbeans.XmlString xgetNotes();
    
    /**
     * True if has "notes" attribute
     */
    boolean isSetNotes();
    
    /**
     * Sets the "notes" attribute
     */
    void setNotes(java.lang.String notes);
    
    /**
     * Sets (as xml) the "notes" attribute
     */
    void xsetNotes(org.apache.xmlbeans.XmlString notes);
    
    /**
     * Unsets the "notes" attribute
     */
    void unsetNotes();
    
    /**
     * An XML vesselIdConvention(@http://www.talbero.com/argo).
     *
     * This is a union type. Instances are of one of the following types:
     *     com.talbero.argo.EdiVesselVisit$VesselIdConvention$Member
     *     com.talbero.argo.EdiVesselVisit$VesselIdConvention$Member2
     */
    public interface VesselIdConvention extends org.apache.xmlbeans.XmlAnySimpleType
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
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(VesselIdConvention.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("vesselidconvention9181attrtype");
        
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiVesselVisit$VesselIdConvention$Member.
         */
        public interface Member extends org.apache.xmlbeans.XmlString
        {
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Member.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon7ce6type");
            
            /**
             * A factory class with static methods for creating instances
             * of this type.
             */
            
            public static final class Factory
            {
                public static com.talbero.argo.EdiVesselVisit.VesselIdConvention.Member newValue(java.lang.Object obj) {
                  return (com.talbero.argo.EdiVesselVisit.VesselIdConvention.Member) type.newValue( obj ); }
                
                public static com.talbero.argo.EdiVesselVisit.VesselIdConvention.Member newInstance() {
                  return (com.talbero.argo.EdiVesselVisit.VesselIdConvention.Member) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
                
                public static com.talbero.argo.EdiVesselVisit.VesselIdConvention.Member newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (com.talbero.argo.EdiVesselVisit.VesselIdConvention.Member) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
                
                private Factory() { } // No instance of this class allowed
            }
        }
        
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiVesselVisit$VesselIdConvention$Member2.
         */
        public interface Member2 extends org.apache.xmlbeans.XmlString
        {
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Member2.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anonf8a7type");
            
            /**
             * A factory class with static methods for creating instances
             * of this type.
             */
            
            public static final class Factory
            {
                public static com.talbero.argo.EdiVesselVisit.VesselIdConvention.Member2 newValue(java.lang.Object obj) {
                  return (com.talbero.argo.EdiVesselVisit.VesselIdConvention.Member2) type.newValue( obj ); }
                
                public static com.talbero.argo.EdiVesselVisit.VesselIdConvention.Member2 newInstance() {
                  return (com.talbero.argo.EdiVesselVisit.VesselIdConvention.Member2) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
                
                public static com.talbero.argo.EdiVesselVisit.VesselIdConvention.Member2 newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (com.talbero.argo.EdiVesselVisit.VesselIdConvention.Member2) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
                
                private Factory() { } // No instance of this class allowed
            }
        }
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            public static com.talbero.argo.EdiVesselVisit.VesselIdConvention newValue(java.lang.Object obj) {
              return (com.talbero.argo.EdiVesselVisit.VesselIdConvention) type.newValue( obj ); }
            
            public static com.talbero.argo.EdiVesselVisit.VesselIdConvention newInstance() {
              return (com.talbero.argo.EdiVesselVisit.VesselIdConvention) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static com.talbero.argo.EdiVesselVisit.VesselIdConvention newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.talbero.argo.EdiVesselVisit.VesselIdConvention) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * An XML vesselClassification(@http://www.talbero.com/argo).
     *
     * This is a union type. Instances are of one of the following types:
     *     com.talbero.argo.EdiVesselVisit$VesselClassification$Member
     *     com.talbero.argo.EdiVesselVisit$VesselClassification$Member2
     */
    public interface VesselClassification extends org.apache.xmlbeans.XmlAnySimpleType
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
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(VesselClassification.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("vesselclassificationcb47attrtype");
        
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiVesselVisit$VesselClassification$Member.
         */
        public interface Member extends org.apache.xmlbeans.XmlString
        {
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Member.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon716ctype");
            
            /**
             * A factory class with static methods for creating instances
             * of this type.
             */
            
            public static final class Factory
            {
                public static com.talbero.argo.EdiVesselVisit.VesselClassification.Member newValue(java.lang.Object obj) {
                  return (com.talbero.argo.EdiVesselVisit.VesselClassification.Member) type.newValue( obj ); }
                
                public static com.talbero.argo.EdiVesselVisit.VesselClassification.Member newInstance() {
                  return (com.talbero.argo.EdiVesselVisit.VesselClassification.Member) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
                
                public static com.talbero.argo.EdiVesselVisit.VesselClassification.Member newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (com.talbero.argo.EdiVesselVisit.VesselClassification.Member) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
                
                private Factory() { } // No instance of this class allowed
            }
        }
        
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiVesselVisit$VesselClassification$Member2.
         */
        public interface Member2 extends org.apache.xmlbeans.XmlString
        {
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Member2.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon00edtype");
            
            /**
             * A factory class with static methods for creating instances
             * of this type.
             */
            
            public static final class Factory
            {
                public static com.talbero.argo.EdiVesselVisit.VesselClassification.Member2 newValue(java.lang.Object obj) {
                  return (com.talbero.argo.EdiVesselVisit.VesselClassification.Member2) type.newValue( obj ); }
                
                public static com.talbero.argo.EdiVesselVisit.VesselClassification.Member2 newInstance() {
                  return (com.talbero.argo.EdiVesselVisit.VesselClassification.Member2) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
                
                public static com.talbero.argo.EdiVesselVisit.VesselClassification.Member2 newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (com.talbero.argo.EdiVesselVisit.VesselClassification.Member2) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
                
                private Factory() { } // No instance of this class allowed
            }
        }
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            public static com.talbero.argo.EdiVesselVisit.VesselClassification newValue(java.lang.Object obj) {
              return (com.talbero.argo.EdiVesselVisit.VesselClassification) type.newValue( obj ); }
            
            public static com.talbero.argo.EdiVesselVisit.VesselClassification newInstance() {
              return (com.talbero.argo.EdiVesselVisit.VesselClassification) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static com.talbero.argo.EdiVesselVisit.VesselClassification newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.talbero.argo.EdiVesselVisit.VesselClassification) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * An XML vesselType(@http://www.talbero.com/argo).
     *
     * This is a union type. Instances are of one of the following types:
     *     com.talbero.argo.EdiVesselVisit$VesselType$Member
     *     com.talbero.argo.EdiVesselVisit$VesselType$Member2
     */
    public interface VesselType extends org.apache.xmlbeans.XmlAnySimpleType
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
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(VesselType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("vesseltypec5f3attrtype");
        
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiVesselVisit$VesselType$Member.
         */
        public interface Member extends org.apache.xmlbeans.XmlString
        {
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Member.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anone658type");
            
            /**
             * A factory class with static methods for creating instances
             * of this type.
             */
            
            public static final class Factory
            {
                public static com.talbero.argo.EdiVesselVisit.VesselType.Member newValue(java.lang.Object obj) {
                  return (com.talbero.argo.EdiVesselVisit.VesselType.Member) type.newValue( obj ); }
                
                public static com.talbero.argo.EdiVesselVisit.VesselType.Member newInstance() {
                  return (com.talbero.argo.EdiVesselVisit.VesselType.Member) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
                
                public static com.talbero.argo.EdiVesselVisit.VesselType.Member newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (com.talbero.argo.EdiVesselVisit.VesselType.Member) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
                
                private Factory() { } // No instance of this class allowed
            }
        }
        
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiVesselVisit$VesselType$Member2.
         */
        public interface Member2 extends org.apache.xmlbeans.XmlString
        {
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Member2.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anonb319type");
            
            /**
             * A factory class with static methods for creating instances
             * of this type.
             */
            
            public static final class Factory
            {
                public static com.talbero.argo.EdiVesselVisit.VesselType.Member2 newValue(java.lang.Object obj) {
                  return (com.talbero.argo.EdiVesselVisit.VesselType.Member2) type.newValue( obj ); }
                
                public static com.talbero.argo.EdiVesselVisit.VesselType.Member2 newInstance() {
                  return (com.talbero.argo.EdiVesselVisit.VesselType.Member2) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
                
                public static com.talbero.argo.EdiVesselVisit.VesselType.Member2 newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (com.talbero.argo.EdiVesselVisit.VesselType.Member2) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
                
                private Factory() { } // No instance of this class allowed
            }
        }
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            public static com.talbero.argo.EdiVesselVisit.VesselType newValue(java.lang.Object obj) {
              return (com.talbero.argo.EdiVesselVisit.VesselType) type.newValue( obj ); }
            
            public static com.talbero.argo.EdiVesselVisit.VesselType newInstance() {
              return (com.talbero.argo.EdiVesselVisit.VesselType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static com.talbero.argo.EdiVesselVisit.VesselType newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.talbero.argo.EdiVesselVisit.VesselType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.talbero.argo.EdiVesselVisit newInstance() {
          return (com.talbero.argo.EdiVesselVisit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.EdiVesselVisit newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.EdiVesselVisit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.EdiVesselVisit parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiVesselVisit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.EdiVesselVisit parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiVesselVisit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.EdiVesselVisit parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiVesselVisit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.EdiVesselVisit parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiVesselVisit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.EdiVesselVisit parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiVesselVisit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.EdiVesselVisit parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiVesselVisit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.EdiVesselVisit parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiVesselVisit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.EdiVesselVisit parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiVesselVisit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.EdiVesselVisit parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiVesselVisit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.EdiVesselVisit parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiVesselVisit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.EdiVesselVisit parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiVesselVisit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.EdiVesselVisit parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiVesselVisit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.EdiVesselVisit parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiVesselVisit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.EdiVesselVisit parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiVesselVisit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.EdiVesselVisit parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.EdiVesselVisit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.EdiVesselVisit parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.EdiVesselVisit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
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
