package com.talbero.argo;


/**
 * An XML EdiMarineEvent(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public interface EdiMarineEvent extends org.apache.xmlbeans.XmlObject
{
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(EdiMarineEvent.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("edimarineevent8656type");
    
    /**
     * Gets the "batchId" attribute
     */
    long getBatchId();
    
    /**
     * Gets (as xml) the "batchId" attribute
     */
    org.apache.xmlbeans.XmlLong xgetBatchId();
    
    /**
     * True if has "batchId" attribute
     */
    boolean isSetBatchId();
    
    /**
     * Sets the "batchId" attribute
     */
    void setBatchId(long batchId);
    
    /**
     * Sets (as xml) the "batchId" attribute
     */
    void xsetBatchId(org.apache.xmlbeans.XmlLong batchId);
    
    /**
     * Unsets the "batchId" attribute
     */
    void unsetBatchId();
    
    /**
     * Gets the "eventId" attribute
     */
    java.lang.String getEventId();
    
    /**
     * Gets (as xml) the "eventId" attribute
     */
    org.apache.xmlbeans.XmlString xgetEventId();
    
    /**
     * True if has "eventId" attribute
     */
    boolean isSetEventId();
    
    /**
     * Sets the "eventId" attribute
     */
    void setEventId(java.lang.String eventId);
    
    /**
     * Sets (as xml) the "eventId" attribute
     */
    void xsetEventId(org.apache.xmlbeans.XmlString eventId);
    
    /**
     * Unsets the "eventId" attribute
     */
    void unsetEventId();
    
    /**
     * Gets the "ETA" attribute
     */
    java.util.Calendar getETA();
    
    /**
     * Gets (as xml) the "ETA" attribute
     */
    org.apache.xmlbeans.XmlDateTime xgetETA();
    
    /**
     * True if has "ETA" attribute
     */
    boolean isSetETA();
    
    /**
     * Sets the "ETA" attribute
     */
    void setETA(java.util.Calendar eta);
    
    /**
     * Sets (as xml) the "ETA" attribute
     */
    void xsetETA(org.apache.xmlbeans.XmlDateTime eta);
    
    /**
     * Unsets the "ETA" attribute
     */
    void unsetETA();
    
    /**
     * Gets the "ETD" attribute
     */
    java.util.Calendar getETD();
    
    /**
     * Gets (as xml) the "ETD" attribute
     */
    org.apache.xmlbeans.XmlDateTime xgetETD();
    
    /**
     * True if has "ETD" attribute
     */
    boolean isSetETD();
    
    /**
     * Sets the "ETD" attribute
     */
    void setETD(java.util.Calendar etd);
    
    /**
     * Sets (as xml) the "ETD" attribute
     */
    void xsetETD(org.apache.xmlbeans.XmlDateTime etd);
    
    /**
     * Unsets the "ETD" attribute
     */
    void unsetETD();
    
    /**
     * Gets the "hoursOnBerth" attribute
     */
    double getHoursOnBerth();
    
    /**
     * Gets (as xml) the "hoursOnBerth" attribute
     */
    org.apache.xmlbeans.XmlDouble xgetHoursOnBerth();
    
    /**
     * True if has "hoursOnBerth" attribute
     */
    boolean isSetHoursOnBerth();
    
    /**
     * Sets the "hoursOnBerth" attribute
     */
    void setHoursOnBerth(double hoursOnBerth);
    
    /**
     * Sets (as xml) the "hoursOnBerth" attribute
     */
    void xsetHoursOnBerth(org.apache.xmlbeans.XmlDouble hoursOnBerth);
    
    /**
     * Unsets the "hoursOnBerth" attribute
     */
    void unsetHoursOnBerth();
    
    /**
     * Gets the "timeEndWork" attribute
     */
    java.util.Calendar getTimeEndWork();
    
    /**
     * Gets (as xml) the "timeEndWork" attribute
     */
    org.apache.xmlbeans.XmlDateTime xgetTimeEndWork();
    
    /**
     * True if has "timeEndWork" attribute
     */
    boolean isSetTimeEndWork();
    
    /**
     * Sets the "timeEndWork" attribute
     */
    void setTimeEndWork(java.util.Calendar timeEndWork);
    
    /**
     * Sets (as xml) the "timeEndWork" attribute
     */
    void xsetTimeEndWork(org.apache.xmlbeans.XmlDateTime timeEndWork);
    
    /**
     * Unsets the "timeEndWork" attribute
     */
    void unsetTimeEndWork();
    
    /**
     * Gets the "beamCm" attribute
     */
    double getBeamCm();
    
    /**
     * Gets (as xml) the "beamCm" attribute
     */
    org.apache.xmlbeans.XmlDouble xgetBeamCm();
    
    /**
     * True if has "beamCm" attribute
     */
    boolean isSetBeamCm();
    
    /**
     * Sets the "beamCm" attribute
     */
    void setBeamCm(double beamCm);
    
    /**
     * Sets (as xml) the "beamCm" attribute
     */
    void xsetBeamCm(org.apache.xmlbeans.XmlDouble beamCm);
    
    /**
     * Unsets the "beamCm" attribute
     */
    void unsetBeamCm();
    
    /**
     * Gets the "beamFt" attribute
     */
    double getBeamFt();
    
    /**
     * Gets (as xml) the "beamFt" attribute
     */
    org.apache.xmlbeans.XmlDouble xgetBeamFt();
    
    /**
     * True if has "beamFt" attribute
     */
    boolean isSetBeamFt();
    
    /**
     * Sets the "beamFt" attribute
     */
    void setBeamFt(double beamFt);
    
    /**
     * Sets (as xml) the "beamFt" attribute
     */
    void xsetBeamFt(org.apache.xmlbeans.XmlDouble beamFt);
    
    /**
     * Unsets the "beamFt" attribute
     */
    void unsetBeamFt();
    
    /**
     * Gets the "LOACm" attribute
     */
    double getLOACm();
    
    /**
     * Gets (as xml) the "LOACm" attribute
     */
    org.apache.xmlbeans.XmlDouble xgetLOACm();
    
    /**
     * True if has "LOACm" attribute
     */
    boolean isSetLOACm();
    
    /**
     * Sets the "LOACm" attribute
     */
    void setLOACm(double loaCm);
    
    /**
     * Sets (as xml) the "LOACm" attribute
     */
    void xsetLOACm(org.apache.xmlbeans.XmlDouble loaCm);
    
    /**
     * Unsets the "LOACm" attribute
     */
    void unsetLOACm();
    
    /**
     * Gets the "timeStartWork" attribute
     */
    java.util.Calendar getTimeStartWork();
    
    /**
     * Gets (as xml) the "timeStartWork" attribute
     */
    org.apache.xmlbeans.XmlDateTime xgetTimeStartWork();
    
    /**
     * True if has "timeStartWork" attribute
     */
    boolean isSetTimeStartWork();
    
    /**
     * Sets the "timeStartWork" attribute
     */
    void setTimeStartWork(java.util.Calendar timeStartWork);
    
    /**
     * Sets (as xml) the "timeStartWork" attribute
     */
    void xsetTimeStartWork(org.apache.xmlbeans.XmlDateTime timeStartWork);
    
    /**
     * Unsets the "timeStartWork" attribute
     */
    void unsetTimeStartWork();
    
    /**
     * Gets the "dayOfWeek" attribute
     */
    java.lang.String getDayOfWeek();
    
    /**
     * Gets (as xml) the "dayOfWeek" attribute
     */
    org.apache.xmlbeans.XmlString xgetDayOfWeek();
    
    /**
     * True if has "dayOfWeek" attribute
     */
    boolean isSetDayOfWeek();
    
    /**
     * Sets the "dayOfWeek" attribute
     */
    void setDayOfWeek(java.lang.String dayOfWeek);
    
    /**
     * Sets (as xml) the "dayOfWeek" attribute
     */
    void xsetDayOfWeek(org.apache.xmlbeans.XmlString dayOfWeek);
    
    /**
     * Unsets the "dayOfWeek" attribute
     */
    void unsetDayOfWeek();
    
    /**
     * Gets the "creator" attribute
     */
    java.lang.String getCreator();
    
    /**
     * Gets (as xml) the "creator" attribute
     */
    org.apache.xmlbeans.XmlString xgetCreator();
    
    /**
     * True if has "creator" attribute
     */
    boolean isSetCreator();
    
    /**
     * Sets the "creator" attribute
     */
    void setCreator(java.lang.String creator);
    
    /**
     * Sets (as xml) the "creator" attribute
     */
    void xsetCreator(org.apache.xmlbeans.XmlString creator);
    
    /**
     * Unsets the "creator" attribute
     */
    void unsetCreator();
    
    /**
     * Gets the "created" attribute
     */
    java.util.Calendar getCreated();
    
    /**
     * Gets (as xml) the "created" attribute
     */
    org.apache.xmlbeans.XmlDateTime xgetCreated();
    
    /**
     * True if has "created" attribute
     */
    boolean isSetCreated();
    
    /**
     * Sets the "created" attribute
     */
    void setCreated(java.util.Calendar created);
    
    /**
     * Sets (as xml) the "created" attribute
     */
    void xsetCreated(org.apache.xmlbeans.XmlDateTime created);
    
    /**
     * Unsets the "created" attribute
     */
    void unsetCreated();
    
    /**
     * Gets the "lastDraftInvNbr" attribute
     */
    java.lang.String getLastDraftInvNbr();
    
    /**
     * Gets (as xml) the "lastDraftInvNbr" attribute
     */
    org.apache.xmlbeans.XmlString xgetLastDraftInvNbr();
    
    /**
     * True if has "lastDraftInvNbr" attribute
     */
    boolean isSetLastDraftInvNbr();
    
    /**
     * Sets the "lastDraftInvNbr" attribute
     */
    void setLastDraftInvNbr(java.lang.String lastDraftInvNbr);
    
    /**
     * Sets (as xml) the "lastDraftInvNbr" attribute
     */
    void xsetLastDraftInvNbr(org.apache.xmlbeans.XmlString lastDraftInvNbr);
    
    /**
     * Unsets the "lastDraftInvNbr" attribute
     */
    void unsetLastDraftInvNbr();
    
    /**
     * Gets the "facility" attribute
     */
    java.lang.String getFacility();
    
    /**
     * Gets (as xml) the "facility" attribute
     */
    org.apache.xmlbeans.XmlString xgetFacility();
    
    /**
     * True if has "facility" attribute
     */
    boolean isSetFacility();
    
    /**
     * Sets the "facility" attribute
     */
    void setFacility(java.lang.String facility);
    
    /**
     * Sets (as xml) the "facility" attribute
     */
    void xsetFacility(org.apache.xmlbeans.XmlString facility);
    
    /**
     * Unsets the "facility" attribute
     */
    void unsetFacility();
    
    /**
     * Gets the "facilityName" attribute
     */
    java.lang.String getFacilityName();
    
    /**
     * Gets (as xml) the "facilityName" attribute
     */
    org.apache.xmlbeans.XmlString xgetFacilityName();
    
    /**
     * True if has "facilityName" attribute
     */
    boolean isSetFacilityName();
    
    /**
     * Sets the "facilityName" attribute
     */
    void setFacilityName(java.lang.String facilityName);
    
    /**
     * Sets (as xml) the "facilityName" attribute
     */
    void xsetFacilityName(org.apache.xmlbeans.XmlString facilityName);
    
    /**
     * Unsets the "facilityName" attribute
     */
    void unsetFacilityName();
    
    /**
     * Gets the "complexOperator" attribute
     */
    java.lang.String getComplexOperator();
    
    /**
     * Gets (as xml) the "complexOperator" attribute
     */
    org.apache.xmlbeans.XmlString xgetComplexOperator();
    
    /**
     * True if has "complexOperator" attribute
     */
    boolean isSetComplexOperator();
    
    /**
     * Sets the "complexOperator" attribute
     */
    void setComplexOperator(java.lang.String complexOperator);
    
    /**
     * Sets (as xml) the "complexOperator" attribute
     */
    void xsetComplexOperator(org.apache.xmlbeans.XmlString complexOperator);
    
    /**
     * Unsets the "complexOperator" attribute
     */
    void unsetComplexOperator();
    
    /**
     * Gets the "flexString01" attribute
     */
    java.lang.String getFlexString01();
    
    /**
     * Gets (as xml) the "flexString01" attribute
     */
    org.apache.xmlbeans.XmlString xgetFlexString01();
    
    /**
     * True if has "flexString01" attribute
     */
    boolean isSetFlexString01();
    
    /**
     * Sets the "flexString01" attribute
     */
    void setFlexString01(java.lang.String flexString01);
    
    /**
     * Sets (as xml) the "flexString01" attribute
     */
    void xsetFlexString01(org.apache.xmlbeans.XmlString flexString01);
    
    /**
     * Unsets the "flexString01" attribute
     */
    void unsetFlexString01();
    
    /**
     * Gets the "flexString02" attribute
     */
    java.lang.String getFlexString02();
    
    /**
     * Gets (as xml) the "flexString02" attribute
     */
    org.apache.xmlbeans.XmlString xgetFlexString02();
    
    /**
     * True if has "flexString02" attribute
     */
    boolean isSetFlexString02();
    
    /**
     * Sets the "flexString02" attribute
     */
    void setFlexString02(java.lang.String flexString02);
    
    /**
     * Sets (as xml) the "flexString02" attribute
     */
    void xsetFlexString02(org.apache.xmlbeans.XmlString flexString02);
    
    /**
     * Unsets the "flexString02" attribute
     */
    void unsetFlexString02();
    
    /**
     * Gets the "flexString03" attribute
     */
    java.lang.String getFlexString03();
    
    /**
     * Gets (as xml) the "flexString03" attribute
     */
    org.apache.xmlbeans.XmlString xgetFlexString03();
    
    /**
     * True if has "flexString03" attribute
     */
    boolean isSetFlexString03();
    
    /**
     * Sets the "flexString03" attribute
     */
    void setFlexString03(java.lang.String flexString03);
    
    /**
     * Sets (as xml) the "flexString03" attribute
     */
    void xsetFlexString03(org.apache.xmlbeans.XmlString flexString03);
    
    /**
     * Unsets the "flexString03" attribute
     */
    void unsetFlexString03();
    
    /**
     * Gets the "flexString04" attribute
     */
    java.lang.String getFlexString04();
    
    /**
     * Gets (as xml) the "flexString04" attribute
     */
    org.apache.xmlbeans.XmlString xgetFlexString04();
    
    /**
     * True if has "flexString04" attribute
     */
    boolean isSetFlexString04();
    
    /**
     * Sets the "flexString04" attribute
     */
    void setFlexString04(java.lang.String flexString04);
    
    /**
     * Sets (as xml) the "flexString04" attribute
     */
    void xsetFlexString04(org.apache.xmlbeans.XmlString flexString04);
    
    /**
     * Unsets the "flexString04" attribute
     */
    void unsetFlexString04();
    
    /**
     * Gets the "flexString05" attribute
     */
    java.lang.String getFlexString05();
    
    /**
     * Gets (as xml) the "flexString05" attribute
     */
    org.apache.xmlbeans.XmlString xgetFlexString05();
    
    /**
     * True if has "flexString05" attribute
     */
    boolean isSetFlexString05();
    
    /**
     * Sets the "flexString05" attribute
     */
    void setFlexString05(java.lang.String flexString05);
    
    /**
     * Sets (as xml) the "flexString05" attribute
     */
    void xsetFlexString05(org.apache.xmlbeans.XmlString flexString05);
    
    /**
     * Unsets the "flexString05" attribute
     */
    void unsetFlexString05();
    
    /**
     * Gets the "flexLong01" attribute
     */
    long getFlexLong01();
    
    /**
     * Gets (as xml) the "flexLong01" attribute
     */
    org.apache.xmlbeans.XmlLong xgetFlexLong01();
    
    /**
     * True if has "flexLong01" attribute
     */
    boolean isSetFlexLong01();
    
    /**
     * Sets the "flexLong01" attribute
     */
    void setFlexLong01(long flexLong01);
    
    /**
     * Sets (as xml) the "flexLong01" attribute
     */
    void xsetFlexLong01(org.apache.xmlbeans.XmlLong flexLong01);
    
    /**
     * Unsets the "flexLong01" attribute
     */
    void unsetFlexLong01();
    
    /**
     * Gets the "flexLong02" attribute
     */
    long getFlexLong02();
    
    /**
     * Gets (as xml) the "flexLong02" attribute
     */
    org.apache.xmlbeans.XmlLong xgetFlexLong02();
    
    /**
     * True if has "flexLong02" attribute
     */
    boolean isSetFlexLong02();
    
    /**
     * Sets the "flexLong02" attribute
     */
    void setFlexLong02(long flexLong02);
    
    /**
     * Sets (as xml) the "flexLong02" attribute
     */
    void xsetFlexLong02(org.apache.xmlbeans.XmlLong flexLong02);
    
    /**
     * Unsets the "flexLong02" attribute
     */
    void unsetFlexLong02();
    
    /**
     * Gets the "flexLong03" attribute
     */
    long getFlexLong03();
    
    /**
     * Gets (as xml) the "flexLong03" attribute
     */
    org.apache.xmlbeans.XmlLong xgetFlexLong03();
    
    /**
     * True if has "flexLong03" attribute
     */
    boolean isSetFlexLong03();
    
    /**
     * Sets the "flexLong03" attribute
     */
    void setFlexLong03(long flexLong03);
    
    /**
     * Sets (as xml) the "flexLong03" attribute
     */
    void xsetFlexLong03(org.apache.xmlbeans.XmlLong flexLong03);
    
    /**
     * Unsets the "flexLong03" attribute
     */
    void unsetFlexLong03();
    
    /**
     * Gets the "flexLong04" attribute
     */
    long getFlexLong04();
    
    /**
     * Gets (as xml) the "flexLong04" attribute
     */
    org.apache.xmlbeans.XmlLong xgetFlexLong04();
    
    /**
     * True if has "flexLong04" attribute
     */
    boolean isSetFlexLong04();
    
    /**
     * Sets the "flexLong04" attribute
     */
    void setFlexLong04(long flexLong04);
    
    /**
     * Sets (as xml) the "flexLong04" attribute
     */
    void xsetFlexLong04(org.apache.xmlbeans.XmlLong flexLong04);
    
    /**
     * Unsets the "flexLong04" attribute
     */
    void unsetFlexLong04();
    
    /**
     * Gets the "flexLong05" attribute
     */
    long getFlexLong05();
    
    /**
     * Gets (as xml) the "flexLong05" attribute
     */
    org.apache.xmlbeans.XmlLong xgetFlexLong05();
    
    /**
     * True if has "flexLong05" attribute
     */
    boolean isSetFlexLong05();
    
    /**
     * Sets the "flexLong05" attribute
     */
    void setFlexLong05(long flexLong05);
    
    /**
     * Sets (as xml) the "flexLong05" attribute
     */
    void xsetFlexLong05(org.apache.xmlbeans.XmlLong flexLong05);
    
    /**
     * Unsets the "flexLong05" attribute
     */
    void unsetFlexLong05();
    
    /**
     * Gets the "flexDate01" attribute
     */
    java.util.Calendar getFlexDate01();
    
    /**
     * Gets (as xml) the "flexDate01" attribute
     */
    org.apache.xmlbeans.XmlDateTime xgetFlexDate01();
    
    /**
     * True if has "flexDate01" attribute
     */
    boolean isSetFlexDate01();
    
    /**
     * Sets the "flexDate01" attribute
     */
    void setFlexDate01(java.util.Calendar flexDate01);
    
    /**
     * Sets (as xml) the "flexDate01" attribute
     */
    void xsetFlexDate01(org.apache.xmlbeans.XmlDateTime flexDate01);
    
    /**
     * Unsets the "flexDate01" attribute
     */
    void unsetFlexDate01();
    
    /**
     * Gets the "flexDate02" attribute
     */
    java.util.Calendar getFlexDate02();
    
    /**
     * Gets (as xml) the "flexDate02" attribute
     */
    org.apache.xmlbeans.XmlDateTime xgetFlexDate02();
    
    /**
     * True if has "flexDate02" attribute
     */
    boolean isSetFlexDate02();
    
    /**
     * Sets the "flexDate02" attribute
     */
    void setFlexDate02(java.util.Calendar flexDate02);
    
    /**
     * Sets (as xml) the "flexDate02" attribute
     */
    void xsetFlexDate02(org.apache.xmlbeans.XmlDateTime flexDate02);
    
    /**
     * Unsets the "flexDate02" attribute
     */
    void unsetFlexDate02();
    
    /**
     * Gets the "flexDate03" attribute
     */
    java.util.Calendar getFlexDate03();
    
    /**
     * Gets (as xml) the "flexDate03" attribute
     */
    org.apache.xmlbeans.XmlDateTime xgetFlexDate03();
    
    /**
     * True if has "flexDate03" attribute
     */
    boolean isSetFlexDate03();
    
    /**
     * Sets the "flexDate03" attribute
     */
    void setFlexDate03(java.util.Calendar flexDate03);
    
    /**
     * Sets (as xml) the "flexDate03" attribute
     */
    void xsetFlexDate03(org.apache.xmlbeans.XmlDateTime flexDate03);
    
    /**
     * Unsets the "flexDate03" attribute
     */
    void unsetFlexDate03();
    
    /**
     * Gets the "flexDate04" attribute
     */
    java.util.Calendar getFlexDate04();
    
    /**
     * Gets (as xml) the "flexDate04" attribute
     */
    org.apache.xmlbeans.XmlDateTime xgetFlexDate04();
    
    /**
     * True if has "flexDate04" attribute
     */
    boolean isSetFlexDate04();
    
    /**
     * Sets the "flexDate04" attribute
     */
    void setFlexDate04(java.util.Calendar flexDate04);
    
    /**
     * Sets (as xml) the "flexDate04" attribute
     */
    void xsetFlexDate04(org.apache.xmlbeans.XmlDateTime flexDate04);
    
    /**
     * Unsets the "flexDate04" attribute
     */
    void unsetFlexDate04();
    
    /**
     * Gets the "flexDate05" attribute
     */
    java.util.Calendar getFlexDate05();
    
    /**
     * Gets (as xml) the "flexDate05" attribute
     */
    org.apache.xmlbeans.XmlDateTime xgetFlexDate05();
    
    /**
     * True if has "flexDate05" attribute
     */
    boolean isSetFlexDate05();
    
    /**
     * Sets the "flexDate05" attribute
     */
    void setFlexDate05(java.util.Calendar flexDate05);
    
    /**
     * Sets (as xml) the "flexDate05" attribute
     */
    void xsetFlexDate05(org.apache.xmlbeans.XmlDateTime flexDate05);
    
    /**
     * Unsets the "flexDate05" attribute
     */
    void unsetFlexDate05();
    
    /**
     * Gets the "flexDouble01" attribute
     */
    double getFlexDouble01();
    
    /**
     * Gets (as xml) the "flexDouble01" attribute
     */
    org.apache.xmlbeans.XmlDouble xgetFlexDouble01();
    
    /**
     * True if has "flexDouble01" attribute
     */
    boolean isSetFlexDouble01();
    
    /**
     * Sets the "flexDouble01" attribute
     */
    void setFlexDouble01(double flexDouble01);
    
    /**
     * Sets (as xml) the "flexDouble01" attribute
     */
    void xsetFlexDouble01(org.apache.xmlbeans.XmlDouble flexDouble01);
    
    /**
     * Unsets the "flexDouble01" attribute
     */
    void unsetFlexDouble01();
    
    /**
     * Gets the "flexDouble02" attribute
     */
    double getFlexDouble02();
    
    /**
     * Gets (as xml) the "flexDouble02" attribute
     */
    org.apache.xmlbeans.XmlDouble xgetFlexDouble02();
    
    /**
     * True if has "flexDouble02" attribute
     */
    boolean isSetFlexDouble02();
    
    /**
     * Sets the "flexDouble02" attribute
     */
    void setFlexDouble02(double flexDouble02);
    
    /**
     * Sets (as xml) the "flexDouble02" attribute
     */
    void xsetFlexDouble02(org.apache.xmlbeans.XmlDouble flexDouble02);
    
    /**
     * Unsets the "flexDouble02" attribute
     */
    void unsetFlexDouble02();
    
    /**
     * Gets the "flexDouble03" attribute
     */
    double getFlexDouble03();
    
    /**
     * Gets (as xml) the "flexDouble03" attribute
     */
    org.apache.xmlbeans.XmlDouble xgetFlexDouble03();
    
    /**
     * True if has "flexDouble03" attribute
     */
    boolean isSetFlexDouble03();
    
    /**
     * Sets the "flexDouble03" attribute
     */
    void setFlexDouble03(double flexDouble03);
    
    /**
     * Sets (as xml) the "flexDouble03" attribute
     */
    void xsetFlexDouble03(org.apache.xmlbeans.XmlDouble flexDouble03);
    
    /**
     * Unsets the "flexDouble03" attribute
     */
    void unsetFlexDouble03();
    
    /**
     * Gets the "flexDouble04" attribute
     */
    double getFlexDouble04();
    
    /**
     * Gets (as xml) the "flexDouble04" attribute
     */
    org.apache.xmlbeans.XmlDouble xgetFlexDouble04();
    
    /**
     * True if has "flexDouble04" attribute
     */
    boolean isSetFlexDouble04();
    
    /**
     * Sets the "flexDouble04" attribute
     */
    void setFlexDouble04(double flexDouble04);
    
    /**
     * Sets (as xml) the "flexDouble04" attribute
     */
    void xsetFlexDouble04(org.apache.xmlbeans.XmlDouble flexDouble04);
    
    /**
     * Unsets the "flexDouble04" attribute
     */
    void unsetFlexDouble04();
    
    /**
     * Gets the "flexDouble05" attribute
     */
    double getFlexDouble05();
    
    /**
     * Gets (as xml) the "flexDouble05" attribute
     */
    org.apache.xmlbeans.XmlDouble xgetFlexDouble05();
    
    /**
     * True if has "flexDouble05" attribute
     */
    boolean isSetFlexDouble05();
    
    /**
     * Sets the "flexDouble05" attribute
     */
    void setFlexDouble05(double flexDouble05);
    
    /**
     * Sets (as xml) the "flexDouble05" attribute
     */
    void xsetFlexDouble05(org.apache.xmlbeans.XmlDouble flexDouble05);
    
    /**
     * Unsets the "flexDouble05" attribute
     */
    void unsetFlexDouble05();
    
    /**
     * Gets the "complex" attribute
     */
    java.lang.String getComplex();
    
    /**
     * Gets (as xml) the "complex" attribute
     */
    org.apache.xmlbeans.XmlString xgetComplex();
    
    /**
     * True if has "complex" attribute
     */
    boolean isSetComplex();
    
    /**
     * Sets the "complex" attribute
     */
    void setComplex(java.lang.String complex);
    
    /**
     * Sets (as xml) the "complex" attribute
     */
    void xsetComplex(org.apache.xmlbeans.XmlString complex);
    
    /**
     * Unsets the "complex" attribute
     */
    void unsetComplex();
    
    /**
     * Gets the "complexName" attribute
     */
    java.lang.String getComplexName();
    
    /**
     * Gets (as xml) the "complexName" attribute
     */
    org.apache.xmlbeans.XmlString xgetComplexName();
    
    /**
     * True if has "complexName" attribute
     */
    boolean isSetComplexName();
    
    /**
     * Sets the "complexName" attribute
     */
    void setComplexName(java.lang.String complexName);
    
    /**
     * Sets (as xml) the "complexName" attribute
     */
    void xsetComplexName(org.apache.xmlbeans.XmlString complexName);
    
    /**
     * Unsets the "complexName" attribute
     */
    void unsetComplexName();
    
    /**
     * Gets the "changer" attribute
     */
    java.lang.String getChanger();
    
    /**
     * Gets (as xml) the "changer" attribute
     */
    org.apache.xmlbeans.XmlString xgetChanger();
    
    /**
     * True if has "changer" attribute
     */
    boolean isSetChanger();
    
    /**
     * Sets the "changer" attribute
     */
    void setChanger(java.lang.String changer);
    
    /**
     * Sets (as xml) the "changer" attribute
     */
    void xsetChanger(org.apache.xmlbeans.XmlString changer);
    
    /**
     * Unsets the "changer" attribute
     */
    void unsetChanger();
    
    /**
     * Gets the "changed" attribute
     */
    java.util.Calendar getChanged();
    
    /**
     * Gets (as xml) the "changed" attribute
     */
    org.apache.xmlbeans.XmlDateTime xgetChanged();
    
    /**
     * True if has "changed" attribute
     */
    boolean isSetChanged();
    
    /**
     * Sets the "changed" attribute
     */
    void setChanged(java.util.Calendar changed);
    
    /**
     * Sets (as xml) the "changed" attribute
     */
    void xsetChanged(org.apache.xmlbeans.XmlDateTime changed);
    
    /**
     * Unsets the "changed" attribute
     */
    void unsetChanged();
    
    /**
     * Gets the "timeOfDay" attribute
     */
    java.util.Calendar getTimeOfDay();
    
    /**
     * Gets (as xml) the "timeOfDay" attribute
     */
    org.apache.xmlbeans.XmlTime xgetTimeOfDay();
    
    /**
     * True if has "timeOfDay" attribute
     */
    boolean isSetTimeOfDay();
    
    /**
     * Sets the "timeOfDay" attribute
     */
    void setTimeOfDay(java.util.Calendar timeOfDay);
    
    /**
     * Sets (as xml) the "timeOfDay" attribute
     */
    void xsetTimeOfDay(org.apache.xmlbeans.XmlTime timeOfDay);
    
    /**
     * Unsets the "timeOfDay" attribute
     */
    void unsetTimeOfDay();
    
    /**
     * Gets the "LOAFt" attribute
     */
    double getLOAFt();
    
    /**
     * Gets (as xml) the "LOAFt" attribute
     */
    org.apache.xmlbeans.XmlDouble xgetLOAFt();
    
    /**
     * True if has "LOAFt" attribute
     */
    boolean isSetLOAFt();
    
    /**
     * Sets the "LOAFt" attribute
     */
    void setLOAFt(double loaFt);
    
    /**
     * Sets (as xml) the "LOAFt" attribute
     */
    void xsetLOAFt(org.apache.xmlbeans.XmlDouble loaFt);
    
    /**
     * Unsets the "LOAFt" attribute
     */
    void unsetLOAFt();
    
    /**
     * Gets the "performed" attribute
     */
    java.util.Calendar getPerformed();
    
    /**
     * Gets (as xml) the "performed" attribute
     */
    org.apache.xmlbeans.XmlDateTime xgetPerformed();
    
    /**
     * True if has "performed" attribute
     */
    boolean isSetPerformed();
    
    /**
     * Sets the "performed" attribute
     */
    void setPerformed(java.util.Calendar performed);
    
    /**
     * Sets (as xml) the "performed" attribute
     */
    void xsetPerformed(org.apache.xmlbeans.XmlDateTime performed);
    
    /**
     * Unsets the "performed" attribute
     */
    void unsetPerformed();
    
    /**
     * Gets the "status" attribute
     */
    java.lang.String getStatus();
    
    /**
     * Gets (as xml) the "status" attribute
     */
    org.apache.xmlbeans.XmlString xgetStatus();
    
    /**
     * True if has "status" attribute
     */
    boolean isSetStatus();
    
    /**
     * Sets the "status" attribute
     */
    void setStatus(java.lang.String status);
    
    /**
     * Sets (as xml) the "status" attribute
     */
    void xsetStatus(org.apache.xmlbeans.XmlString status);
    
    /**
     * Unsets the "status" attribute
     */
    void unsetStatus();
    
    /**
     * Gets the "quantity" attribute
     */
    double getQuantity();
    
    /**
     * Gets (as xml) the "quantity" attribute
     */
    org.apache.xmlbeans.XmlDouble xgetQuantity();
    
    /**
     * True if has "quantity" attribute
     */
    boolean isSetQuantity();
    
    /**
     * Sets the "quantity" attribute
     */
    void setQuantity(double quantity);
    
    /**
     * Sets (as xml) the "quantity" attribute
     */
    void xsetQuantity(org.apache.xmlbeans.XmlDouble quantity);
    
    /**
     * Unsets the "quantity" attribute
     */
    void unsetQuantity();
    
    /**
     * Gets the "quantityUnit" attribute
     */
    java.lang.String getQuantityUnit();
    
    /**
     * Gets (as xml) the "quantityUnit" attribute
     */
    org.apache.xmlbeans.XmlString xgetQuantityUnit();
    
    /**
     * True if has "quantityUnit" attribute
     */
    boolean isSetQuantityUnit();
    
    /**
     * Sets the "quantityUnit" attribute
     */
    void setQuantityUnit(java.lang.String quantityUnit);
    
    /**
     * Sets (as xml) the "quantityUnit" attribute
     */
    void xsetQuantityUnit(org.apache.xmlbeans.XmlString quantityUnit);
    
    /**
     * Unsets the "quantityUnit" attribute
     */
    void unsetQuantityUnit();
    
    /**
     * Gets the "vesselVisit" attribute
     */
    java.lang.String getVesselVisit();
    
    /**
     * Gets (as xml) the "vesselVisit" attribute
     */
    org.apache.xmlbeans.XmlString xgetVesselVisit();
    
    /**
     * True if has "vesselVisit" attribute
     */
    boolean isSetVesselVisit();
    
    /**
     * Sets the "vesselVisit" attribute
     */
    void setVesselVisit(java.lang.String vesselVisit);
    
    /**
     * Sets (as xml) the "vesselVisit" attribute
     */
    void xsetVesselVisit(org.apache.xmlbeans.XmlString vesselVisit);
    
    /**
     * Unsets the "vesselVisit" attribute
     */
    void unsetVesselVisit();
    
    /**
     * Gets the "ATA" attribute
     */
    java.util.Calendar getATA();
    
    /**
     * Gets (as xml) the "ATA" attribute
     */
    org.apache.xmlbeans.XmlDateTime xgetATA();
    
    /**
     * True if has "ATA" attribute
     */
    boolean isSetATA();
    
    /**
     * Sets the "ATA" attribute
     */
    void setATA(java.util.Calendar ata);
    
    /**
     * Sets (as xml) the "ATA" attribute
     */
    void xsetATA(org.apache.xmlbeans.XmlDateTime ata);
    
    /**
     * Unsets the "ATA" attribute
     */
    void unsetATA();
    
    /**
     * Gets the "ATD" attribute
     */
    java.util.Calendar getATD();
    
    /**
     * Gets (as xml) the "ATD" attribute
     */
    org.apache.xmlbeans.XmlDateTime xgetATD();
    
    /**
     * True if has "ATD" attribute
     */
    boolean isSetATD();
    
    /**
     * Sets the "ATD" attribute
     */
    void setATD(java.util.Calendar atd);
    
    /**
     * Sets (as xml) the "ATD" attribute
     */
    void xsetATD(org.apache.xmlbeans.XmlDateTime atd);
    
    /**
     * Unsets the "ATD" attribute
     */
    void unsetATD();
    
    /**
     * Gets the "vesselId" attribute
     */
    java.lang.String getVesselId();
    
    /**
     * Gets (as xml) the "vesselId" attribute
     */
    org.apache.xmlbeans.XmlString xgetVesselId();
    
    /**
     * True if has "vesselId" attribute
     */
    boolean isSetVesselId();
    
    /**
     * Sets the "vesselId" attribute
     */
    void setVesselId(java.lang.String vesselId);
    
    /**
     * Sets (as xml) the "vesselId" attribute
     */
    void xsetVesselId(org.apache.xmlbeans.XmlString vesselId);
    
    /**
     * Unsets the "vesselId" attribute
     */
    void unsetVesselId();
    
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
     * Gets the "vesselType" attribute
     */
    java.lang.String getVesselType();
    
    /**
     * Gets (as xml) the "vesselType" attribute
     */
    org.apache.xmlbeans.XmlString xgetVesselType();
    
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
    void xsetVesselType(org.apache.xmlbeans.XmlString vesselType);
    
    /**
     * Unsets the "vesselType" attribute
     */
    void unsetVesselType();
    
    /**
     * Gets the "vesselClass" attribute
     */
    java.lang.String getVesselClass();
    
    /**
     * Gets (as xml) the "vesselClass" attribute
     */
    org.apache.xmlbeans.XmlString xgetVesselClass();
    
    /**
     * True if has "vesselClass" attribute
     */
    boolean isSetVesselClass();
    
    /**
     * Sets the "vesselClass" attribute
     */
    void setVesselClass(java.lang.String vesselClass);
    
    /**
     * Sets (as xml) the "vesselClass" attribute
     */
    void xsetVesselClass(org.apache.xmlbeans.XmlString vesselClass);
    
    /**
     * Unsets the "vesselClass" attribute
     */
    void unsetVesselClass();
    
    /**
     * Gets the "vesselOperatorId" attribute
     */
    java.lang.String getVesselOperatorId();
    
    /**
     * Gets (as xml) the "vesselOperatorId" attribute
     */
    org.apache.xmlbeans.XmlString xgetVesselOperatorId();
    
    /**
     * True if has "vesselOperatorId" attribute
     */
    boolean isSetVesselOperatorId();
    
    /**
     * Sets the "vesselOperatorId" attribute
     */
    void setVesselOperatorId(java.lang.String vesselOperatorId);
    
    /**
     * Sets (as xml) the "vesselOperatorId" attribute
     */
    void xsetVesselOperatorId(org.apache.xmlbeans.XmlString vesselOperatorId);
    
    /**
     * Unsets the "vesselOperatorId" attribute
     */
    void unsetVesselOperatorId();
    
    /**
     * Gets the "vesselOperatorName" attribute
     */
    java.lang.String getVesselOperatorName();
    
    /**
     * Gets (as xml) the "vesselOperatorName" attribute
     */
    org.apache.xmlbeans.XmlString xgetVesselOperatorName();
    
    /**
     * True if has "vesselOperatorName" attribute
     */
    boolean isSetVesselOperatorName();
    
    /**
     * Sets the "vesselOperatorName" attribute
     */
    void setVesselOperatorName(java.lang.String vesselOperatorName);
    
    /**
     * Sets (as xml) the "vesselOperatorName" attribute
     */
    void xsetVesselOperatorName(org.apache.xmlbeans.XmlString vesselOperatorName);
    
    /**
     * Unsets the "vesselOperatorName" attribute
     */
    void unsetVesselOperatorName();
    
    /**
     * Gets the "ibVoyageNbr" attribute
     */
    java.lang.String getIbVoyageNbr();
    
    /**
     * Gets (as xml) the "ibVoyageNbr" attribute
     */
    org.apache.xmlbeans.XmlString xgetIbVoyageNbr();
    
    /**
     * True if has "ibVoyageNbr" attribute
     */
    boolean isSetIbVoyageNbr();
    
    /**
     * Sets the "ibVoyageNbr" attribute
     */
    void setIbVoyageNbr(java.lang.String ibVoyageNbr);
    
    /**
     * Sets (as xml) the "ibVoyageNbr" attribute
     */
    void xsetIbVoyageNbr(org.apache.xmlbeans.XmlString ibVoyageNbr);
    
    /**
     * Unsets the "ibVoyageNbr" attribute
     */
    void unsetIbVoyageNbr();
    
    /**
     * Gets the "ibCallNbr" attribute
     */
    java.lang.String getIbCallNbr();
    
    /**
     * Gets (as xml) the "ibCallNbr" attribute
     */
    org.apache.xmlbeans.XmlString xgetIbCallNbr();
    
    /**
     * True if has "ibCallNbr" attribute
     */
    boolean isSetIbCallNbr();
    
    /**
     * Sets the "ibCallNbr" attribute
     */
    void setIbCallNbr(java.lang.String ibCallNbr);
    
    /**
     * Sets (as xml) the "ibCallNbr" attribute
     */
    void xsetIbCallNbr(org.apache.xmlbeans.XmlString ibCallNbr);
    
    /**
     * Unsets the "ibCallNbr" attribute
     */
    void unsetIbCallNbr();
    
    /**
     * Gets the "obVoyageNbr" attribute
     */
    java.lang.String getObVoyageNbr();
    
    /**
     * Gets (as xml) the "obVoyageNbr" attribute
     */
    org.apache.xmlbeans.XmlString xgetObVoyageNbr();
    
    /**
     * True if has "obVoyageNbr" attribute
     */
    boolean isSetObVoyageNbr();
    
    /**
     * Sets the "obVoyageNbr" attribute
     */
    void setObVoyageNbr(java.lang.String obVoyageNbr);
    
    /**
     * Sets (as xml) the "obVoyageNbr" attribute
     */
    void xsetObVoyageNbr(org.apache.xmlbeans.XmlString obVoyageNbr);
    
    /**
     * Unsets the "obVoyageNbr" attribute
     */
    void unsetObVoyageNbr();
    
    /**
     * Gets the "obCallNbr" attribute
     */
    java.lang.String getObCallNbr();
    
    /**
     * Gets (as xml) the "obCallNbr" attribute
     */
    org.apache.xmlbeans.XmlString xgetObCallNbr();
    
    /**
     * True if has "obCallNbr" attribute
     */
    boolean isSetObCallNbr();
    
    /**
     * Sets the "obCallNbr" attribute
     */
    void setObCallNbr(java.lang.String obCallNbr);
    
    /**
     * Sets (as xml) the "obCallNbr" attribute
     */
    void xsetObCallNbr(org.apache.xmlbeans.XmlString obCallNbr);
    
    /**
     * Unsets the "obCallNbr" attribute
     */
    void unsetObCallNbr();
    
    /**
     * Gets the "serviceId" attribute
     */
    java.lang.String getServiceId();
    
    /**
     * Gets (as xml) the "serviceId" attribute
     */
    org.apache.xmlbeans.XmlString xgetServiceId();
    
    /**
     * True if has "serviceId" attribute
     */
    boolean isSetServiceId();
    
    /**
     * Sets the "serviceId" attribute
     */
    void setServiceId(java.lang.String serviceId);
    
    /**
     * Sets (as xml) the "serviceId" attribute
     */
    void xsetServiceId(org.apache.xmlbeans.XmlString serviceId);
    
    /**
     * Unsets the "serviceId" attribute
     */
    void unsetServiceId();
    
    /**
     * Gets the "LOAMt" attribute
     */
    double getLOAMt();
    
    /**
     * Gets (as xml) the "LOAMt" attribute
     */
    org.apache.xmlbeans.XmlDouble xgetLOAMt();
    
    /**
     * True if has "LOAMt" attribute
     */
    boolean isSetLOAMt();
    
    /**
     * Sets the "LOAMt" attribute
     */
    void setLOAMt(double loaMt);
    
    /**
     * Sets (as xml) the "LOAMt" attribute
     */
    void xsetLOAMt(org.apache.xmlbeans.XmlDouble loaMt);
    
    /**
     * Unsets the "LOAMt" attribute
     */
    void unsetLOAMt();
    
    /**
     * Gets the "beamMt" attribute
     */
    double getBeamMt();
    
    /**
     * Gets (as xml) the "beamMt" attribute
     */
    org.apache.xmlbeans.XmlDouble xgetBeamMt();
    
    /**
     * True if has "beamMt" attribute
     */
    boolean isSetBeamMt();
    
    /**
     * Sets the "beamMt" attribute
     */
    void setBeamMt(double beamMt);
    
    /**
     * Sets (as xml) the "beamMt" attribute
     */
    void xsetBeamMt(org.apache.xmlbeans.XmlDouble beamMt);
    
    /**
     * Unsets the "beamMt" attribute
     */
    void unsetBeamMt();
    
    /**
     * Gets the "revenueTons" attribute
     */
    double getRevenueTons();
    
    /**
     * Gets (as xml) the "revenueTons" attribute
     */
    org.apache.xmlbeans.XmlDouble xgetRevenueTons();
    
    /**
     * True if has "revenueTons" attribute
     */
    boolean isSetRevenueTons();
    
    /**
     * Sets the "revenueTons" attribute
     */
    void setRevenueTons(double revenueTons);
    
    /**
     * Sets (as xml) the "revenueTons" attribute
     */
    void xsetRevenueTons(org.apache.xmlbeans.XmlDouble revenueTons);
    
    /**
     * Unsets the "revenueTons" attribute
     */
    void unsetRevenueTons();
    
    /**
     * Gets the "grossRevenueTons" attribute
     */
    double getGrossRevenueTons();
    
    /**
     * Gets (as xml) the "grossRevenueTons" attribute
     */
    org.apache.xmlbeans.XmlDouble xgetGrossRevenueTons();
    
    /**
     * True if has "grossRevenueTons" attribute
     */
    boolean isSetGrossRevenueTons();
    
    /**
     * Sets the "grossRevenueTons" attribute
     */
    void setGrossRevenueTons(double grossRevenueTons);
    
    /**
     * Sets (as xml) the "grossRevenueTons" attribute
     */
    void xsetGrossRevenueTons(org.apache.xmlbeans.XmlDouble grossRevenueTons);
    
    /**
     * Unsets the "grossRevenueTons" attribute
     */
    void unsetGrossRevenueTons();
    
    /**
     * Gets the "selfSustaining" attribute
     */
    boolean getSelfSustaining();
    
    /**
     * Gets (as xml) the "selfSustaining" attribute
     */
    org.apache.xmlbeans.XmlBoolean xgetSelfSustaining();
    
    /**
     * True if has "selfSustaining" attribute
     */
    boolean isSetSelfSustaining();
    
    /**
     * Sets the "selfSustaining" attribute
     */
    void setSelfSustaining(boolean selfSustaining);
    
    /**
     * Sets (as xml) the "selfSustaining" attribute
     */
    void xsetSelfSustaining(org.apache.xmlbeans.XmlBoolean selfSustaining);
    
    /**
     * Unsets the "selfSustaining" attribute
     */
    void unsetSelfSustaining();
    
    /**
     * Gets the "locked" attribute
     */
    boolean getLocked();
    
    /**
     * Gets (as xml) the "locked" attribute
     */
    org.apache.xmlbeans.XmlBoolean xgetLocked();
    
    /**
     * True if has "locked" attribute
     */
    boolean isSetLocked();
    
    /**
     * Sets the "locked" attribute
     */
    void setLocked(boolean locked);
    
    /**
     * Sets (as xml) the "locked" attribute
     */
    void xsetLocked(org.apache.xmlbeans.XmlBoolean locked);
    
    /**
     * Unsets the "locked" attribute
     */
    void unsetLocked();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.talbero.argo.EdiMarineEvent newInstance() {
          return (com.talbero.argo.EdiMarineEvent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.EdiMarineEvent newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.EdiMarineEvent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.EdiMarineEvent parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiMarineEvent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.EdiMarineEvent parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiMarineEvent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.EdiMarineEvent parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiMarineEvent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.EdiMarineEvent parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiMarineEvent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.EdiMarineEvent parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiMarineEvent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.EdiMarineEvent parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiMarineEvent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.EdiMarineEvent parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiMarineEvent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.EdiMarineEvent parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiMarineEvent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.EdiMarineEvent parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiMarineEvent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.EdiMarineEvent parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiMarineEvent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.EdiMarineEvent parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiMarineEvent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.EdiMarineEvent parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiMarineEvent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.EdiMarineEvent parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiMarineEvent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.EdiMarineEvent parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiMarineEvent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.EdiMarineEvent parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.EdiMarineEvent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.EdiMarineEvent parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.EdiMarineEvent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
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
