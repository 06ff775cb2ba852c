package com.talbero.argo;


/**
 * An XML EdiUnitEvent(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public interface EdiUnitEvent extends org.apache.xmlbeans.XmlObject
{
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(EdiUnitEvent.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("ediunitevent3e94type");
    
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
     * Gets the "blNumber" attribute
     */
    java.lang.String getBlNumber();
    
    /**
     * Gets (as xml) the "blNumber" attribute
     */
    org.apache.xmlbeans.XmlString xgetBlNumber();
    
    /**
     * True if has "blNumber" attribute
     */
    boolean isSetBlNumber();
    
    /**
     * Sets the "blNumber" attribute
     */
    void setBlNumber(java.lang.String blNumber);
    
    /**
     * Sets (as xml) the "blNumber" attribute
     */
    void xsetBlNumber(org.apache.xmlbeans.XmlString blNumber);
    
    /**
     * Unsets the "blNumber" attribute
     */
    void unsetBlNumber();
    
    /**
     * Gets the "bookingNumber" attribute
     */
    java.lang.String getBookingNumber();
    
    /**
     * Gets (as xml) the "bookingNumber" attribute
     */
    org.apache.xmlbeans.XmlString xgetBookingNumber();
    
    /**
     * True if has "bookingNumber" attribute
     */
    boolean isSetBookingNumber();
    
    /**
     * Sets the "bookingNumber" attribute
     */
    void setBookingNumber(java.lang.String bookingNumber);
    
    /**
     * Sets (as xml) the "bookingNumber" attribute
     */
    void xsetBookingNumber(org.apache.xmlbeans.XmlString bookingNumber);
    
    /**
     * Unsets the "bookingNumber" attribute
     */
    void unsetBookingNumber();
    
    /**
     * Gets the "bundleUnitId" attribute
     */
    java.lang.String getBundleUnitId();
    
    /**
     * Gets (as xml) the "bundleUnitId" attribute
     */
    org.apache.xmlbeans.XmlString xgetBundleUnitId();
    
    /**
     * True if has "bundleUnitId" attribute
     */
    boolean isSetBundleUnitId();
    
    /**
     * Sets the "bundleUnitId" attribute
     */
    void setBundleUnitId(java.lang.String bundleUnitId);
    
    /**
     * Sets (as xml) the "bundleUnitId" attribute
     */
    void xsetBundleUnitId(org.apache.xmlbeans.XmlString bundleUnitId);
    
    /**
     * Unsets the "bundleUnitId" attribute
     */
    void unsetBundleUnitId();
    
    /**
     * Gets the "category" attribute
     */
    java.lang.String getCategory();
    
    /**
     * Gets (as xml) the "category" attribute
     */
    org.apache.xmlbeans.XmlString xgetCategory();
    
    /**
     * True if has "category" attribute
     */
    boolean isSetCategory();
    
    /**
     * Sets the "category" attribute
     */
    void setCategory(java.lang.String category);
    
    /**
     * Sets (as xml) the "category" attribute
     */
    void xsetCategory(org.apache.xmlbeans.XmlString category);
    
    /**
     * Unsets the "category" attribute
     */
    void unsetCategory();
    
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
     * Gets the "commodityId" attribute
     */
    java.lang.String getCommodityId();
    
    /**
     * Gets (as xml) the "commodityId" attribute
     */
    org.apache.xmlbeans.XmlString xgetCommodityId();
    
    /**
     * True if has "commodityId" attribute
     */
    boolean isSetCommodityId();
    
    /**
     * Sets the "commodityId" attribute
     */
    void setCommodityId(java.lang.String commodityId);
    
    /**
     * Sets (as xml) the "commodityId" attribute
     */
    void xsetCommodityId(org.apache.xmlbeans.XmlString commodityId);
    
    /**
     * Unsets the "commodityId" attribute
     */
    void unsetCommodityId();
    
    /**
     * Gets the "complexId" attribute
     */
    java.lang.String getComplexId();
    
    /**
     * Gets (as xml) the "complexId" attribute
     */
    org.apache.xmlbeans.XmlString xgetComplexId();
    
    /**
     * True if has "complexId" attribute
     */
    boolean isSetComplexId();
    
    /**
     * Sets the "complexId" attribute
     */
    void setComplexId(java.lang.String complexId);
    
    /**
     * Sets (as xml) the "complexId" attribute
     */
    void xsetComplexId(org.apache.xmlbeans.XmlString complexId);
    
    /**
     * Unsets the "complexId" attribute
     */
    void unsetComplexId();
    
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
     * Gets the "consigneeId" attribute
     */
    java.lang.String getConsigneeId();
    
    /**
     * Gets (as xml) the "consigneeId" attribute
     */
    org.apache.xmlbeans.XmlString xgetConsigneeId();
    
    /**
     * True if has "consigneeId" attribute
     */
    boolean isSetConsigneeId();
    
    /**
     * Sets the "consigneeId" attribute
     */
    void setConsigneeId(java.lang.String consigneeId);
    
    /**
     * Sets (as xml) the "consigneeId" attribute
     */
    void xsetConsigneeId(org.apache.xmlbeans.XmlString consigneeId);
    
    /**
     * Unsets the "consigneeId" attribute
     */
    void unsetConsigneeId();
    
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
     * Gets the "endTime" attribute
     */
    java.util.Calendar getEndTime();
    
    /**
     * Gets (as xml) the "endTime" attribute
     */
    org.apache.xmlbeans.XmlDateTime xgetEndTime();
    
    /**
     * True if has "endTime" attribute
     */
    boolean isSetEndTime();
    
    /**
     * Sets the "endTime" attribute
     */
    void setEndTime(java.util.Calendar endTime);
    
    /**
     * Sets (as xml) the "endTime" attribute
     */
    void xsetEndTime(org.apache.xmlbeans.XmlDateTime endTime);
    
    /**
     * Unsets the "endTime" attribute
     */
    void unsetEndTime();
    
    /**
     * Gets the "eqOwnerId" attribute
     */
    java.lang.String getEqOwnerId();
    
    /**
     * Gets (as xml) the "eqOwnerId" attribute
     */
    org.apache.xmlbeans.XmlString xgetEqOwnerId();
    
    /**
     * True if has "eqOwnerId" attribute
     */
    boolean isSetEqOwnerId();
    
    /**
     * Sets the "eqOwnerId" attribute
     */
    void setEqOwnerId(java.lang.String eqOwnerId);
    
    /**
     * Sets (as xml) the "eqOwnerId" attribute
     */
    void xsetEqOwnerId(org.apache.xmlbeans.XmlString eqOwnerId);
    
    /**
     * Unsets the "eqOwnerId" attribute
     */
    void unsetEqOwnerId();
    
    /**
     * Gets the "equipClass" attribute
     */
    java.lang.String getEquipClass();
    
    /**
     * Gets (as xml) the "equipClass" attribute
     */
    org.apache.xmlbeans.XmlString xgetEquipClass();
    
    /**
     * True if has "equipClass" attribute
     */
    boolean isSetEquipClass();
    
    /**
     * Sets the "equipClass" attribute
     */
    void setEquipClass(java.lang.String equipClass);
    
    /**
     * Sets (as xml) the "equipClass" attribute
     */
    void xsetEquipClass(org.apache.xmlbeans.XmlString equipClass);
    
    /**
     * Unsets the "equipClass" attribute
     */
    void unsetEquipClass();
    
    /**
     * Gets the "equipId" attribute
     */
    java.lang.String getEquipId();
    
    /**
     * Gets (as xml) the "equipId" attribute
     */
    org.apache.xmlbeans.XmlString xgetEquipId();
    
    /**
     * True if has "equipId" attribute
     */
    boolean isSetEquipId();
    
    /**
     * Sets the "equipId" attribute
     */
    void setEquipId(java.lang.String equipId);
    
    /**
     * Sets (as xml) the "equipId" attribute
     */
    void xsetEquipId(org.apache.xmlbeans.XmlString equipId);
    
    /**
     * Unsets the "equipId" attribute
     */
    void unsetEquipId();
    
    /**
     * Gets the "equipmentType" attribute
     */
    java.lang.String getEquipmentType();
    
    /**
     * Gets (as xml) the "equipmentType" attribute
     */
    org.apache.xmlbeans.XmlString xgetEquipmentType();
    
    /**
     * True if has "equipmentType" attribute
     */
    boolean isSetEquipmentType();
    
    /**
     * Sets the "equipmentType" attribute
     */
    void setEquipmentType(java.lang.String equipmentType);
    
    /**
     * Sets (as xml) the "equipmentType" attribute
     */
    void xsetEquipmentType(org.apache.xmlbeans.XmlString equipmentType);
    
    /**
     * Unsets the "equipmentType" attribute
     */
    void unsetEquipmentType();
    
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
     * Gets the "finalDestination" attribute
     */
    java.lang.String getFinalDestination();
    
    /**
     * Gets (as xml) the "finalDestination" attribute
     */
    org.apache.xmlbeans.XmlString xgetFinalDestination();
    
    /**
     * True if has "finalDestination" attribute
     */
    boolean isSetFinalDestination();
    
    /**
     * Sets the "finalDestination" attribute
     */
    void setFinalDestination(java.lang.String finalDestination);
    
    /**
     * Sets (as xml) the "finalDestination" attribute
     */
    void xsetFinalDestination(org.apache.xmlbeans.XmlString finalDestination);
    
    /**
     * Unsets the "finalDestination" attribute
     */
    void unsetFinalDestination();
    
    /**
     * Gets the "firstFreeDay" attribute
     */
    java.util.Calendar getFirstFreeDay();
    
    /**
     * Gets (as xml) the "firstFreeDay" attribute
     */
    org.apache.xmlbeans.XmlDateTime xgetFirstFreeDay();
    
    /**
     * True if has "firstFreeDay" attribute
     */
    boolean isSetFirstFreeDay();
    
    /**
     * Sets the "firstFreeDay" attribute
     */
    void setFirstFreeDay(java.util.Calendar firstFreeDay);
    
    /**
     * Sets (as xml) the "firstFreeDay" attribute
     */
    void xsetFirstFreeDay(org.apache.xmlbeans.XmlDateTime firstFreeDay);
    
    /**
     * Unsets the "firstFreeDay" attribute
     */
    void unsetFirstFreeDay();
    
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
     * Gets the "flexString06" attribute
     */
    java.lang.String getFlexString06();
    
    /**
     * Gets (as xml) the "flexString06" attribute
     */
    org.apache.xmlbeans.XmlString xgetFlexString06();
    
    /**
     * True if has "flexString06" attribute
     */
    boolean isSetFlexString06();
    
    /**
     * Sets the "flexString06" attribute
     */
    void setFlexString06(java.lang.String flexString06);
    
    /**
     * Sets (as xml) the "flexString06" attribute
     */
    void xsetFlexString06(org.apache.xmlbeans.XmlString flexString06);
    
    /**
     * Unsets the "flexString06" attribute
     */
    void unsetFlexString06();
    
    /**
     * Gets the "flexString07" attribute
     */
    java.lang.String getFlexString07();
    
    /**
     * Gets (as xml) the "flexString07" attribute
     */
    org.apache.xmlbeans.XmlString xgetFlexString07();
    
    /**
     * True if has "flexString07" attribute
     */
    boolean isSetFlexString07();
    
    /**
     * Sets the "flexString07" attribute
     */
    void setFlexString07(java.lang.String flexString07);
    
    /**
     * Sets (as xml) the "flexString07" attribute
     */
    void xsetFlexString07(org.apache.xmlbeans.XmlString flexString07);
    
    /**
     * Unsets the "flexString07" attribute
     */
    void unsetFlexString07();
    
    /**
     * Gets the "flexString08" attribute
     */
    java.lang.String getFlexString08();
    
    /**
     * Gets (as xml) the "flexString08" attribute
     */
    org.apache.xmlbeans.XmlString xgetFlexString08();
    
    /**
     * True if has "flexString08" attribute
     */
    boolean isSetFlexString08();
    
    /**
     * Sets the "flexString08" attribute
     */
    void setFlexString08(java.lang.String flexString08);
    
    /**
     * Sets (as xml) the "flexString08" attribute
     */
    void xsetFlexString08(org.apache.xmlbeans.XmlString flexString08);
    
    /**
     * Unsets the "flexString08" attribute
     */
    void unsetFlexString08();
    
    /**
     * Gets the "flexString09" attribute
     */
    java.lang.String getFlexString09();
    
    /**
     * Gets (as xml) the "flexString09" attribute
     */
    org.apache.xmlbeans.XmlString xgetFlexString09();
    
    /**
     * True if has "flexString09" attribute
     */
    boolean isSetFlexString09();
    
    /**
     * Sets the "flexString09" attribute
     */
    void setFlexString09(java.lang.String flexString09);
    
    /**
     * Sets (as xml) the "flexString09" attribute
     */
    void xsetFlexString09(org.apache.xmlbeans.XmlString flexString09);
    
    /**
     * Unsets the "flexString09" attribute
     */
    void unsetFlexString09();
    
    /**
     * Gets the "flexString10" attribute
     */
    java.lang.String getFlexString10();
    
    /**
     * Gets (as xml) the "flexString10" attribute
     */
    org.apache.xmlbeans.XmlString xgetFlexString10();
    
    /**
     * True if has "flexString10" attribute
     */
    boolean isSetFlexString10();
    
    /**
     * Sets the "flexString10" attribute
     */
    void setFlexString10(java.lang.String flexString10);
    
    /**
     * Sets (as xml) the "flexString10" attribute
     */
    void xsetFlexString10(org.apache.xmlbeans.XmlString flexString10);
    
    /**
     * Unsets the "flexString10" attribute
     */
    void unsetFlexString10();
    
    /**
     * Gets the "flexString11" attribute
     */
    java.lang.String getFlexString11();
    
    /**
     * Gets (as xml) the "flexString11" attribute
     */
    org.apache.xmlbeans.XmlString xgetFlexString11();
    
    /**
     * True if has "flexString11" attribute
     */
    boolean isSetFlexString11();
    
    /**
     * Sets the "flexString11" attribute
     */
    void setFlexString11(java.lang.String flexString11);
    
    /**
     * Sets (as xml) the "flexString11" attribute
     */
    void xsetFlexString11(org.apache.xmlbeans.XmlString flexString11);
    
    /**
     * Unsets the "flexString11" attribute
     */
    void unsetFlexString11();
    
    /**
     * Gets the "flexString12" attribute
     */
    java.lang.String getFlexString12();
    
    /**
     * Gets (as xml) the "flexString12" attribute
     */
    org.apache.xmlbeans.XmlString xgetFlexString12();
    
    /**
     * True if has "flexString12" attribute
     */
    boolean isSetFlexString12();
    
    /**
     * Sets the "flexString12" attribute
     */
    void setFlexString12(java.lang.String flexString12);
    
    /**
     * Sets (as xml) the "flexString12" attribute
     */
    void xsetFlexString12(org.apache.xmlbeans.XmlString flexString12);
    
    /**
     * Unsets the "flexString12" attribute
     */
    void unsetFlexString12();
    
    /**
     * Gets the "flexString13" attribute
     */
    java.lang.String getFlexString13();
    
    /**
     * Gets (as xml) the "flexString13" attribute
     */
    org.apache.xmlbeans.XmlString xgetFlexString13();
    
    /**
     * True if has "flexString13" attribute
     */
    boolean isSetFlexString13();
    
    /**
     * Sets the "flexString13" attribute
     */
    void setFlexString13(java.lang.String flexString13);
    
    /**
     * Sets (as xml) the "flexString13" attribute
     */
    void xsetFlexString13(org.apache.xmlbeans.XmlString flexString13);
    
    /**
     * Unsets the "flexString13" attribute
     */
    void unsetFlexString13();
    
    /**
     * Gets the "flexString14" attribute
     */
    java.lang.String getFlexString14();
    
    /**
     * Gets (as xml) the "flexString14" attribute
     */
    org.apache.xmlbeans.XmlString xgetFlexString14();
    
    /**
     * True if has "flexString14" attribute
     */
    boolean isSetFlexString14();
    
    /**
     * Sets the "flexString14" attribute
     */
    void setFlexString14(java.lang.String flexString14);
    
    /**
     * Sets (as xml) the "flexString14" attribute
     */
    void xsetFlexString14(org.apache.xmlbeans.XmlString flexString14);
    
    /**
     * Unsets the "flexString14" attribute
     */
    void unsetFlexString14();
    
    /**
     * Gets the "flexString15" attribute
     */
    java.lang.String getFlexString15();
    
    /**
     * Gets (as xml) the "flexString15" attribute
     */
    org.apache.xmlbeans.XmlString xgetFlexString15();
    
    /**
     * True if has "flexString15" attribute
     */
    boolean isSetFlexString15();
    
    /**
     * Sets the "flexString15" attribute
     */
    void setFlexString15(java.lang.String flexString15);
    
    /**
     * Sets (as xml) the "flexString15" attribute
     */
    void xsetFlexString15(org.apache.xmlbeans.XmlString flexString15);
    
    /**
     * Unsets the "flexString15" attribute
     */
    void unsetFlexString15();
    
    /**
     * Gets the "flexString16" attribute
     */
    java.lang.String getFlexString16();
    
    /**
     * Gets (as xml) the "flexString16" attribute
     */
    org.apache.xmlbeans.XmlString xgetFlexString16();
    
    /**
     * True if has "flexString16" attribute
     */
    boolean isSetFlexString16();
    
    /**
     * Sets the "flexString16" attribute
     */
    void setFlexString16(java.lang.String flexString16);
    
    /**
     * Sets (as xml) the "flexString16" attribute
     */
    void xsetFlexString16(org.apache.xmlbeans.XmlString flexString16);
    
    /**
     * Unsets the "flexString16" attribute
     */
    void unsetFlexString16();
    
    /**
     * Gets the "flexString17" attribute
     */
    java.lang.String getFlexString17();
    
    /**
     * Gets (as xml) the "flexString17" attribute
     */
    org.apache.xmlbeans.XmlString xgetFlexString17();
    
    /**
     * True if has "flexString17" attribute
     */
    boolean isSetFlexString17();
    
    /**
     * Sets the "flexString17" attribute
     */
    void setFlexString17(java.lang.String flexString17);
    
    /**
     * Sets (as xml) the "flexString17" attribute
     */
    void xsetFlexString17(org.apache.xmlbeans.XmlString flexString17);
    
    /**
     * Unsets the "flexString17" attribute
     */
    void unsetFlexString17();
    
    /**
     * Gets the "flexString18" attribute
     */
    java.lang.String getFlexString18();
    
    /**
     * Gets (as xml) the "flexString18" attribute
     */
    org.apache.xmlbeans.XmlString xgetFlexString18();
    
    /**
     * True if has "flexString18" attribute
     */
    boolean isSetFlexString18();
    
    /**
     * Sets the "flexString18" attribute
     */
    void setFlexString18(java.lang.String flexString18);
    
    /**
     * Sets (as xml) the "flexString18" attribute
     */
    void xsetFlexString18(org.apache.xmlbeans.XmlString flexString18);
    
    /**
     * Unsets the "flexString18" attribute
     */
    void unsetFlexString18();
    
    /**
     * Gets the "flexString19" attribute
     */
    java.lang.String getFlexString19();
    
    /**
     * Gets (as xml) the "flexString19" attribute
     */
    org.apache.xmlbeans.XmlString xgetFlexString19();
    
    /**
     * True if has "flexString19" attribute
     */
    boolean isSetFlexString19();
    
    /**
     * Sets the "flexString19" attribute
     */
    void setFlexString19(java.lang.String flexString19);
    
    /**
     * Sets (as xml) the "flexString19" attribute
     */
    void xsetFlexString19(org.apache.xmlbeans.XmlString flexString19);
    
    /**
     * Unsets the "flexString19" attribute
     */
    void unsetFlexString19();
    
    /**
     * Gets the "flexString20" attribute
     */
    java.lang.String getFlexString20();
    
    /**
     * Gets (as xml) the "flexString20" attribute
     */
    org.apache.xmlbeans.XmlString xgetFlexString20();
    
    /**
     * True if has "flexString20" attribute
     */
    boolean isSetFlexString20();
    
    /**
     * Sets the "flexString20" attribute
     */
    void setFlexString20(java.lang.String flexString20);
    
    /**
     * Sets (as xml) the "flexString20" attribute
     */
    void xsetFlexString20(org.apache.xmlbeans.XmlString flexString20);
    
    /**
     * Unsets the "flexString20" attribute
     */
    void unsetFlexString20();
    
    /**
     * Gets the "freightKind" attribute
     */
    java.lang.String getFreightKind();
    
    /**
     * Gets (as xml) the "freightKind" attribute
     */
    org.apache.xmlbeans.XmlString xgetFreightKind();
    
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
    void xsetFreightKind(org.apache.xmlbeans.XmlString freightKind);
    
    /**
     * Unsets the "freightKind" attribute
     */
    void unsetFreightKind();
    
    /**
     * Gets the "guaranteeThruDay" attribute
     */
    java.util.Calendar getGuaranteeThruDay();
    
    /**
     * Gets (as xml) the "guaranteeThruDay" attribute
     */
    org.apache.xmlbeans.XmlDateTime xgetGuaranteeThruDay();
    
    /**
     * True if has "guaranteeThruDay" attribute
     */
    boolean isSetGuaranteeThruDay();
    
    /**
     * Sets the "guaranteeThruDay" attribute
     */
    void setGuaranteeThruDay(java.util.Calendar guaranteeThruDay);
    
    /**
     * Sets (as xml) the "guaranteeThruDay" attribute
     */
    void xsetGuaranteeThruDay(org.apache.xmlbeans.XmlDateTime guaranteeThruDay);
    
    /**
     * Unsets the "guaranteeThruDay" attribute
     */
    void unsetGuaranteeThruDay();
    
    /**
     * Gets the "guarenteeParty" attribute
     */
    java.lang.String getGuarenteeParty();
    
    /**
     * Gets (as xml) the "guarenteeParty" attribute
     */
    org.apache.xmlbeans.XmlString xgetGuarenteeParty();
    
    /**
     * True if has "guarenteeParty" attribute
     */
    boolean isSetGuarenteeParty();
    
    /**
     * Sets the "guarenteeParty" attribute
     */
    void setGuarenteeParty(java.lang.String guarenteeParty);
    
    /**
     * Sets (as xml) the "guarenteeParty" attribute
     */
    void xsetGuarenteeParty(org.apache.xmlbeans.XmlString guarenteeParty);
    
    /**
     * Unsets the "guarenteeParty" attribute
     */
    void unsetGuarenteeParty();
    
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
     * Gets the "ibCarrierATA" attribute
     */
    java.util.Calendar getIbCarrierATA();
    
    /**
     * Gets (as xml) the "ibCarrierATA" attribute
     */
    org.apache.xmlbeans.XmlDateTime xgetIbCarrierATA();
    
    /**
     * True if has "ibCarrierATA" attribute
     */
    boolean isSetIbCarrierATA();
    
    /**
     * Sets the "ibCarrierATA" attribute
     */
    void setIbCarrierATA(java.util.Calendar ibCarrierATA);
    
    /**
     * Sets (as xml) the "ibCarrierATA" attribute
     */
    void xsetIbCarrierATA(org.apache.xmlbeans.XmlDateTime ibCarrierATA);
    
    /**
     * Unsets the "ibCarrierATA" attribute
     */
    void unsetIbCarrierATA();
    
    /**
     * Gets the "ibCarrierATD" attribute
     */
    java.util.Calendar getIbCarrierATD();
    
    /**
     * Gets (as xml) the "ibCarrierATD" attribute
     */
    org.apache.xmlbeans.XmlDateTime xgetIbCarrierATD();
    
    /**
     * True if has "ibCarrierATD" attribute
     */
    boolean isSetIbCarrierATD();
    
    /**
     * Sets the "ibCarrierATD" attribute
     */
    void setIbCarrierATD(java.util.Calendar ibCarrierATD);
    
    /**
     * Sets (as xml) the "ibCarrierATD" attribute
     */
    void xsetIbCarrierATD(org.apache.xmlbeans.XmlDateTime ibCarrierATD);
    
    /**
     * Unsets the "ibCarrierATD" attribute
     */
    void unsetIbCarrierATD();
    
    /**
     * Gets the "ibCarrierETA" attribute
     */
    java.util.Calendar getIbCarrierETA();
    
    /**
     * Gets (as xml) the "ibCarrierETA" attribute
     */
    org.apache.xmlbeans.XmlDateTime xgetIbCarrierETA();
    
    /**
     * True if has "ibCarrierETA" attribute
     */
    boolean isSetIbCarrierETA();
    
    /**
     * Sets the "ibCarrierETA" attribute
     */
    void setIbCarrierETA(java.util.Calendar ibCarrierETA);
    
    /**
     * Sets (as xml) the "ibCarrierETA" attribute
     */
    void xsetIbCarrierETA(org.apache.xmlbeans.XmlDateTime ibCarrierETA);
    
    /**
     * Unsets the "ibCarrierETA" attribute
     */
    void unsetIbCarrierETA();
    
    /**
     * Gets the "ibCarrierLineId" attribute
     */
    java.lang.String getIbCarrierLineId();
    
    /**
     * Gets (as xml) the "ibCarrierLineId" attribute
     */
    org.apache.xmlbeans.XmlString xgetIbCarrierLineId();
    
    /**
     * True if has "ibCarrierLineId" attribute
     */
    boolean isSetIbCarrierLineId();
    
    /**
     * Sets the "ibCarrierLineId" attribute
     */
    void setIbCarrierLineId(java.lang.String ibCarrierLineId);
    
    /**
     * Sets (as xml) the "ibCarrierLineId" attribute
     */
    void xsetIbCarrierLineId(org.apache.xmlbeans.XmlString ibCarrierLineId);
    
    /**
     * Unsets the "ibCarrierLineId" attribute
     */
    void unsetIbCarrierLineId();
    
    /**
     * Gets the "ibCarrierName" attribute
     */
    java.lang.String getIbCarrierName();
    
    /**
     * Gets (as xml) the "ibCarrierName" attribute
     */
    org.apache.xmlbeans.XmlString xgetIbCarrierName();
    
    /**
     * True if has "ibCarrierName" attribute
     */
    boolean isSetIbCarrierName();
    
    /**
     * Sets the "ibCarrierName" attribute
     */
    void setIbCarrierName(java.lang.String ibCarrierName);
    
    /**
     * Sets (as xml) the "ibCarrierName" attribute
     */
    void xsetIbCarrierName(org.apache.xmlbeans.XmlString ibCarrierName);
    
    /**
     * Unsets the "ibCarrierName" attribute
     */
    void unsetIbCarrierName();
    
    /**
     * Gets the "ibId" attribute
     */
    java.lang.String getIbId();
    
    /**
     * Gets (as xml) the "ibId" attribute
     */
    org.apache.xmlbeans.XmlString xgetIbId();
    
    /**
     * True if has "ibId" attribute
     */
    boolean isSetIbId();
    
    /**
     * Sets the "ibId" attribute
     */
    void setIbId(java.lang.String ibId);
    
    /**
     * Sets (as xml) the "ibId" attribute
     */
    void xsetIbId(org.apache.xmlbeans.XmlString ibId);
    
    /**
     * Unsets the "ibId" attribute
     */
    void unsetIbId();
    
    /**
     * Gets the "ibLocType" attribute
     */
    java.lang.String getIbLocType();
    
    /**
     * Gets (as xml) the "ibLocType" attribute
     */
    org.apache.xmlbeans.XmlString xgetIbLocType();
    
    /**
     * True if has "ibLocType" attribute
     */
    boolean isSetIbLocType();
    
    /**
     * Sets the "ibLocType" attribute
     */
    void setIbLocType(java.lang.String ibLocType);
    
    /**
     * Sets (as xml) the "ibLocType" attribute
     */
    void xsetIbLocType(org.apache.xmlbeans.XmlString ibLocType);
    
    /**
     * Unsets the "ibLocType" attribute
     */
    void unsetIbLocType();
    
    /**
     * Gets the "ibServiceId" attribute
     */
    java.lang.String getIbServiceId();
    
    /**
     * Gets (as xml) the "ibServiceId" attribute
     */
    org.apache.xmlbeans.XmlString xgetIbServiceId();
    
    /**
     * True if has "ibServiceId" attribute
     */
    boolean isSetIbServiceId();
    
    /**
     * Sets the "ibServiceId" attribute
     */
    void setIbServiceId(java.lang.String ibServiceId);
    
    /**
     * Sets (as xml) the "ibServiceId" attribute
     */
    void xsetIbServiceId(org.apache.xmlbeans.XmlString ibServiceId);
    
    /**
     * Unsets the "ibServiceId" attribute
     */
    void unsetIbServiceId();
    
    /**
     * Gets the "ibVesselLloydsId" attribute
     */
    java.lang.String getIbVesselLloydsId();
    
    /**
     * Gets (as xml) the "ibVesselLloydsId" attribute
     */
    org.apache.xmlbeans.XmlString xgetIbVesselLloydsId();
    
    /**
     * True if has "ibVesselLloydsId" attribute
     */
    boolean isSetIbVesselLloydsId();
    
    /**
     * Sets the "ibVesselLloydsId" attribute
     */
    void setIbVesselLloydsId(java.lang.String ibVesselLloydsId);
    
    /**
     * Sets (as xml) the "ibVesselLloydsId" attribute
     */
    void xsetIbVesselLloydsId(org.apache.xmlbeans.XmlString ibVesselLloydsId);
    
    /**
     * Unsets the "ibVesselLloydsId" attribute
     */
    void unsetIbVesselLloydsId();
    
    /**
     * Gets the "ibVesselType" attribute
     */
    java.lang.String getIbVesselType();
    
    /**
     * Gets (as xml) the "ibVesselType" attribute
     */
    org.apache.xmlbeans.XmlString xgetIbVesselType();
    
    /**
     * True if has "ibVesselType" attribute
     */
    boolean isSetIbVesselType();
    
    /**
     * Sets the "ibVesselType" attribute
     */
    void setIbVesselType(java.lang.String ibVesselType);
    
    /**
     * Sets (as xml) the "ibVesselType" attribute
     */
    void xsetIbVesselType(org.apache.xmlbeans.XmlString ibVesselType);
    
    /**
     * Unsets the "ibVesselType" attribute
     */
    void unsetIbVesselType();
    
    /**
     * Gets the "ibVisitId" attribute
     */
    java.lang.String getIbVisitId();
    
    /**
     * Gets (as xml) the "ibVisitId" attribute
     */
    org.apache.xmlbeans.XmlString xgetIbVisitId();
    
    /**
     * True if has "ibVisitId" attribute
     */
    boolean isSetIbVisitId();
    
    /**
     * Sets the "ibVisitId" attribute
     */
    void setIbVisitId(java.lang.String ibVisitId);
    
    /**
     * Sets (as xml) the "ibVisitId" attribute
     */
    void xsetIbVisitId(org.apache.xmlbeans.XmlString ibVisitId);
    
    /**
     * Unsets the "ibVisitId" attribute
     */
    void unsetIbVisitId();
    
    /**
     * Gets the "imdgClass" attribute
     */
    java.lang.String getImdgClass();
    
    /**
     * Gets (as xml) the "imdgClass" attribute
     */
    org.apache.xmlbeans.XmlString xgetImdgClass();
    
    /**
     * True if has "imdgClass" attribute
     */
    boolean isSetImdgClass();
    
    /**
     * Sets the "imdgClass" attribute
     */
    void setImdgClass(java.lang.String imdgClass);
    
    /**
     * Sets (as xml) the "imdgClass" attribute
     */
    void xsetImdgClass(org.apache.xmlbeans.XmlString imdgClass);
    
    /**
     * Unsets the "imdgClass" attribute
     */
    void unsetImdgClass();
    
    /**
     * Gets the "isHazardous" attribute
     */
    boolean getIsHazardous();
    
    /**
     * Gets (as xml) the "isHazardous" attribute
     */
    org.apache.xmlbeans.XmlBoolean xgetIsHazardous();
    
    /**
     * True if has "isHazardous" attribute
     */
    boolean isSetIsHazardous();
    
    /**
     * Sets the "isHazardous" attribute
     */
    void setIsHazardous(boolean isHazardous);
    
    /**
     * Sets (as xml) the "isHazardous" attribute
     */
    void xsetIsHazardous(org.apache.xmlbeans.XmlBoolean isHazardous);
    
    /**
     * Unsets the "isHazardous" attribute
     */
    void unsetIsHazardous();
    
    /**
     * Gets the "isLocked" attribute
     */
    boolean getIsLocked();
    
    /**
     * Gets (as xml) the "isLocked" attribute
     */
    org.apache.xmlbeans.XmlBoolean xgetIsLocked();
    
    /**
     * True if has "isLocked" attribute
     */
    boolean isSetIsLocked();
    
    /**
     * Sets the "isLocked" attribute
     */
    void setIsLocked(boolean isLocked);
    
    /**
     * Sets (as xml) the "isLocked" attribute
     */
    void xsetIsLocked(org.apache.xmlbeans.XmlBoolean isLocked);
    
    /**
     * Unsets the "isLocked" attribute
     */
    void unsetIsLocked();
    
    /**
     * Gets the "isOOG" attribute
     */
    boolean getIsOOG();
    
    /**
     * Gets (as xml) the "isOOG" attribute
     */
    org.apache.xmlbeans.XmlBoolean xgetIsOOG();
    
    /**
     * True if has "isOOG" attribute
     */
    boolean isSetIsOOG();
    
    /**
     * Sets the "isOOG" attribute
     */
    void setIsOOG(boolean isOOG);
    
    /**
     * Sets (as xml) the "isOOG" attribute
     */
    void xsetIsOOG(org.apache.xmlbeans.XmlBoolean isOOG);
    
    /**
     * Unsets the "isOOG" attribute
     */
    void unsetIsOOG();
    
    /**
     * Gets the "isRefrigerated" attribute
     */
    boolean getIsRefrigerated();
    
    /**
     * Gets (as xml) the "isRefrigerated" attribute
     */
    org.apache.xmlbeans.XmlBoolean xgetIsRefrigerated();
    
    /**
     * True if has "isRefrigerated" attribute
     */
    boolean isSetIsRefrigerated();
    
    /**
     * Sets the "isRefrigerated" attribute
     */
    void setIsRefrigerated(boolean isRefrigerated);
    
    /**
     * Sets (as xml) the "isRefrigerated" attribute
     */
    void xsetIsRefrigerated(org.apache.xmlbeans.XmlBoolean isRefrigerated);
    
    /**
     * Unsets the "isRefrigerated" attribute
     */
    void unsetIsRefrigerated();
    
    /**
     * Gets the "isoGroup" attribute
     */
    java.lang.String getIsoGroup();
    
    /**
     * Gets (as xml) the "isoGroup" attribute
     */
    org.apache.xmlbeans.XmlString xgetIsoGroup();
    
    /**
     * True if has "isoGroup" attribute
     */
    boolean isSetIsoGroup();
    
    /**
     * Sets the "isoGroup" attribute
     */
    void setIsoGroup(java.lang.String isoGroup);
    
    /**
     * Sets (as xml) the "isoGroup" attribute
     */
    void xsetIsoGroup(org.apache.xmlbeans.XmlString isoGroup);
    
    /**
     * Unsets the "isoGroup" attribute
     */
    void unsetIsoGroup();
    
    /**
     * Gets the "isoHeight" attribute
     */
    java.lang.String getIsoHeight();
    
    /**
     * Gets (as xml) the "isoHeight" attribute
     */
    org.apache.xmlbeans.XmlString xgetIsoHeight();
    
    /**
     * True if has "isoHeight" attribute
     */
    boolean isSetIsoHeight();
    
    /**
     * Sets the "isoHeight" attribute
     */
    void setIsoHeight(java.lang.String isoHeight);
    
    /**
     * Sets (as xml) the "isoHeight" attribute
     */
    void xsetIsoHeight(org.apache.xmlbeans.XmlString isoHeight);
    
    /**
     * Unsets the "isoHeight" attribute
     */
    void unsetIsoHeight();
    
    /**
     * Gets the "isoLength" attribute
     */
    java.lang.String getIsoLength();
    
    /**
     * Gets (as xml) the "isoLength" attribute
     */
    org.apache.xmlbeans.XmlString xgetIsoLength();
    
    /**
     * True if has "isoLength" attribute
     */
    boolean isSetIsoLength();
    
    /**
     * Sets the "isoLength" attribute
     */
    void setIsoLength(java.lang.String isoLength);
    
    /**
     * Sets (as xml) the "isoLength" attribute
     */
    void xsetIsoLength(org.apache.xmlbeans.XmlString isoLength);
    
    /**
     * Unsets the "isoLength" attribute
     */
    void unsetIsoLength();
    
    /**
     * Gets the "lineId" attribute
     */
    java.lang.String getLineId();
    
    /**
     * Gets (as xml) the "lineId" attribute
     */
    org.apache.xmlbeans.XmlString xgetLineId();
    
    /**
     * True if has "lineId" attribute
     */
    boolean isSetLineId();
    
    /**
     * Sets the "lineId" attribute
     */
    void setLineId(java.lang.String lineId);
    
    /**
     * Sets (as xml) the "lineId" attribute
     */
    void xsetLineId(org.apache.xmlbeans.XmlString lineId);
    
    /**
     * Unsets the "lineId" attribute
     */
    void unsetLineId();
    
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
     * Gets the "obCarrierATA" attribute
     */
    java.util.Calendar getObCarrierATA();
    
    /**
     * Gets (as xml) the "obCarrierATA" attribute
     */
    org.apache.xmlbeans.XmlDateTime xgetObCarrierATA();
    
    /**
     * True if has "obCarrierATA" attribute
     */
    boolean isSetObCarrierATA();
    
    /**
     * Sets the "obCarrierATA" attribute
     */
    void setObCarrierATA(java.util.Calendar obCarrierATA);
    
    /**
     * Sets (as xml) the "obCarrierATA" attribute
     */
    void xsetObCarrierATA(org.apache.xmlbeans.XmlDateTime obCarrierATA);
    
    /**
     * Unsets the "obCarrierATA" attribute
     */
    void unsetObCarrierATA();
    
    /**
     * Gets the "obCarrierATD" attribute
     */
    java.util.Calendar getObCarrierATD();
    
    /**
     * Gets (as xml) the "obCarrierATD" attribute
     */
    org.apache.xmlbeans.XmlDateTime xgetObCarrierATD();
    
    /**
     * True if has "obCarrierATD" attribute
     */
    boolean isSetObCarrierATD();
    
    /**
     * Sets the "obCarrierATD" attribute
     */
    void setObCarrierATD(java.util.Calendar obCarrierATD);
    
    /**
     * Sets (as xml) the "obCarrierATD" attribute
     */
    void xsetObCarrierATD(org.apache.xmlbeans.XmlDateTime obCarrierATD);
    
    /**
     * Unsets the "obCarrierATD" attribute
     */
    void unsetObCarrierATD();
    
    /**
     * Gets the "obCarrierLineId" attribute
     */
    java.lang.String getObCarrierLineId();
    
    /**
     * Gets (as xml) the "obCarrierLineId" attribute
     */
    org.apache.xmlbeans.XmlString xgetObCarrierLineId();
    
    /**
     * True if has "obCarrierLineId" attribute
     */
    boolean isSetObCarrierLineId();
    
    /**
     * Sets the "obCarrierLineId" attribute
     */
    void setObCarrierLineId(java.lang.String obCarrierLineId);
    
    /**
     * Sets (as xml) the "obCarrierLineId" attribute
     */
    void xsetObCarrierLineId(org.apache.xmlbeans.XmlString obCarrierLineId);
    
    /**
     * Unsets the "obCarrierLineId" attribute
     */
    void unsetObCarrierLineId();
    
    /**
     * Gets the "obCarrierName" attribute
     */
    java.lang.String getObCarrierName();
    
    /**
     * Gets (as xml) the "obCarrierName" attribute
     */
    org.apache.xmlbeans.XmlString xgetObCarrierName();
    
    /**
     * True if has "obCarrierName" attribute
     */
    boolean isSetObCarrierName();
    
    /**
     * Sets the "obCarrierName" attribute
     */
    void setObCarrierName(java.lang.String obCarrierName);
    
    /**
     * Sets (as xml) the "obCarrierName" attribute
     */
    void xsetObCarrierName(org.apache.xmlbeans.XmlString obCarrierName);
    
    /**
     * Unsets the "obCarrierName" attribute
     */
    void unsetObCarrierName();
    
    /**
     * Gets the "obId" attribute
     */
    java.lang.String getObId();
    
    /**
     * Gets (as xml) the "obId" attribute
     */
    org.apache.xmlbeans.XmlString xgetObId();
    
    /**
     * True if has "obId" attribute
     */
    boolean isSetObId();
    
    /**
     * Sets the "obId" attribute
     */
    void setObId(java.lang.String obId);
    
    /**
     * Sets (as xml) the "obId" attribute
     */
    void xsetObId(org.apache.xmlbeans.XmlString obId);
    
    /**
     * Unsets the "obId" attribute
     */
    void unsetObId();
    
    /**
     * Gets the "obLocType" attribute
     */
    java.lang.String getObLocType();
    
    /**
     * Gets (as xml) the "obLocType" attribute
     */
    org.apache.xmlbeans.XmlString xgetObLocType();
    
    /**
     * True if has "obLocType" attribute
     */
    boolean isSetObLocType();
    
    /**
     * Sets the "obLocType" attribute
     */
    void setObLocType(java.lang.String obLocType);
    
    /**
     * Sets (as xml) the "obLocType" attribute
     */
    void xsetObLocType(org.apache.xmlbeans.XmlString obLocType);
    
    /**
     * Unsets the "obLocType" attribute
     */
    void unsetObLocType();
    
    /**
     * Gets the "obServiceId" attribute
     */
    java.lang.String getObServiceId();
    
    /**
     * Gets (as xml) the "obServiceId" attribute
     */
    org.apache.xmlbeans.XmlString xgetObServiceId();
    
    /**
     * True if has "obServiceId" attribute
     */
    boolean isSetObServiceId();
    
    /**
     * Sets the "obServiceId" attribute
     */
    void setObServiceId(java.lang.String obServiceId);
    
    /**
     * Sets (as xml) the "obServiceId" attribute
     */
    void xsetObServiceId(org.apache.xmlbeans.XmlString obServiceId);
    
    /**
     * Unsets the "obServiceId" attribute
     */
    void unsetObServiceId();
    
    /**
     * Gets the "obVesselClassId" attribute
     */
    java.lang.String getObVesselClassId();
    
    /**
     * Gets (as xml) the "obVesselClassId" attribute
     */
    org.apache.xmlbeans.XmlString xgetObVesselClassId();
    
    /**
     * True if has "obVesselClassId" attribute
     */
    boolean isSetObVesselClassId();
    
    /**
     * Sets the "obVesselClassId" attribute
     */
    void setObVesselClassId(java.lang.String obVesselClassId);
    
    /**
     * Sets (as xml) the "obVesselClassId" attribute
     */
    void xsetObVesselClassId(org.apache.xmlbeans.XmlString obVesselClassId);
    
    /**
     * Unsets the "obVesselClassId" attribute
     */
    void unsetObVesselClassId();
    
    /**
     * Gets the "obVesselLloydsId" attribute
     */
    java.lang.String getObVesselLloydsId();
    
    /**
     * Gets (as xml) the "obVesselLloydsId" attribute
     */
    org.apache.xmlbeans.XmlString xgetObVesselLloydsId();
    
    /**
     * True if has "obVesselLloydsId" attribute
     */
    boolean isSetObVesselLloydsId();
    
    /**
     * Sets the "obVesselLloydsId" attribute
     */
    void setObVesselLloydsId(java.lang.String obVesselLloydsId);
    
    /**
     * Sets (as xml) the "obVesselLloydsId" attribute
     */
    void xsetObVesselLloydsId(org.apache.xmlbeans.XmlString obVesselLloydsId);
    
    /**
     * Unsets the "obVesselLloydsId" attribute
     */
    void unsetObVesselLloydsId();
    
    /**
     * Gets the "obVesselType" attribute
     */
    java.lang.String getObVesselType();
    
    /**
     * Gets (as xml) the "obVesselType" attribute
     */
    org.apache.xmlbeans.XmlString xgetObVesselType();
    
    /**
     * True if has "obVesselType" attribute
     */
    boolean isSetObVesselType();
    
    /**
     * Sets the "obVesselType" attribute
     */
    void setObVesselType(java.lang.String obVesselType);
    
    /**
     * Sets (as xml) the "obVesselType" attribute
     */
    void xsetObVesselType(org.apache.xmlbeans.XmlString obVesselType);
    
    /**
     * Unsets the "obVesselType" attribute
     */
    void unsetObVesselType();
    
    /**
     * Gets the "obVisitId" attribute
     */
    java.lang.String getObVisitId();
    
    /**
     * Gets (as xml) the "obVisitId" attribute
     */
    org.apache.xmlbeans.XmlString xgetObVisitId();
    
    /**
     * True if has "obVisitId" attribute
     */
    boolean isSetObVisitId();
    
    /**
     * Sets the "obVisitId" attribute
     */
    void setObVisitId(java.lang.String obVisitId);
    
    /**
     * Sets (as xml) the "obVisitId" attribute
     */
    void xsetObVisitId(org.apache.xmlbeans.XmlString obVisitId);
    
    /**
     * Unsets the "obVisitId" attribute
     */
    void unsetObVisitId();
    
    /**
     * Gets the "POD" attribute
     */
    java.lang.String getPOD();
    
    /**
     * Gets (as xml) the "POD" attribute
     */
    org.apache.xmlbeans.XmlString xgetPOD();
    
    /**
     * True if has "POD" attribute
     */
    boolean isSetPOD();
    
    /**
     * Sets the "POD" attribute
     */
    void setPOD(java.lang.String pod);
    
    /**
     * Sets (as xml) the "POD" attribute
     */
    void xsetPOD(org.apache.xmlbeans.XmlString pod);
    
    /**
     * Unsets the "POD" attribute
     */
    void unsetPOD();
    
    /**
     * Gets the "POL" attribute
     */
    java.lang.String getPOL();
    
    /**
     * Gets (as xml) the "POL" attribute
     */
    org.apache.xmlbeans.XmlString xgetPOL();
    
    /**
     * True if has "POL" attribute
     */
    boolean isSetPOL();
    
    /**
     * Sets the "POL" attribute
     */
    void setPOL(java.lang.String pol);
    
    /**
     * Sets (as xml) the "POL" attribute
     */
    void xsetPOL(org.apache.xmlbeans.XmlString pol);
    
    /**
     * Unsets the "POL" attribute
     */
    void unsetPOL();
    
    /**
     * Gets the "paidThruDate" attribute
     */
    java.util.Calendar getPaidThruDate();
    
    /**
     * Gets (as xml) the "paidThruDate" attribute
     */
    org.apache.xmlbeans.XmlDateTime xgetPaidThruDate();
    
    /**
     * True if has "paidThruDate" attribute
     */
    boolean isSetPaidThruDate();
    
    /**
     * Sets the "paidThruDate" attribute
     */
    void setPaidThruDate(java.util.Calendar paidThruDate);
    
    /**
     * Sets (as xml) the "paidThruDate" attribute
     */
    void xsetPaidThruDate(org.apache.xmlbeans.XmlDateTime paidThruDate);
    
    /**
     * Unsets the "paidThruDate" attribute
     */
    void unsetPaidThruDate();
    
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
     * Gets the "quayCheId" attribute
     */
    java.lang.String getQuayCheId();
    
    /**
     * Gets (as xml) the "quayCheId" attribute
     */
    org.apache.xmlbeans.XmlString xgetQuayCheId();
    
    /**
     * True if has "quayCheId" attribute
     */
    boolean isSetQuayCheId();
    
    /**
     * Sets the "quayCheId" attribute
     */
    void setQuayCheId(java.lang.String quayCheId);
    
    /**
     * Sets (as xml) the "quayCheId" attribute
     */
    void xsetQuayCheId(org.apache.xmlbeans.XmlString quayCheId);
    
    /**
     * Unsets the "quayCheId" attribute
     */
    void unsetQuayCheId();
    
    /**
     * Gets the "rehandleCount" attribute
     */
    long getRehandleCount();
    
    /**
     * Gets (as xml) the "rehandleCount" attribute
     */
    org.apache.xmlbeans.XmlLong xgetRehandleCount();
    
    /**
     * True if has "rehandleCount" attribute
     */
    boolean isSetRehandleCount();
    
    /**
     * Sets the "rehandleCount" attribute
     */
    void setRehandleCount(long rehandleCount);
    
    /**
     * Sets (as xml) the "rehandleCount" attribute
     */
    void xsetRehandleCount(org.apache.xmlbeans.XmlLong rehandleCount);
    
    /**
     * Unsets the "rehandleCount" attribute
     */
    void unsetRehandleCount();
    
    /**
     * Gets the "restowAccount" attribute
     */
    java.lang.String getRestowAccount();
    
    /**
     * Gets (as xml) the "restowAccount" attribute
     */
    org.apache.xmlbeans.XmlString xgetRestowAccount();
    
    /**
     * True if has "restowAccount" attribute
     */
    boolean isSetRestowAccount();
    
    /**
     * Sets the "restowAccount" attribute
     */
    void setRestowAccount(java.lang.String restowAccount);
    
    /**
     * Sets (as xml) the "restowAccount" attribute
     */
    void xsetRestowAccount(org.apache.xmlbeans.XmlString restowAccount);
    
    /**
     * Unsets the "restowAccount" attribute
     */
    void unsetRestowAccount();
    
    /**
     * Gets the "restowReason" attribute
     */
    java.lang.String getRestowReason();
    
    /**
     * Gets (as xml) the "restowReason" attribute
     */
    org.apache.xmlbeans.XmlString xgetRestowReason();
    
    /**
     * True if has "restowReason" attribute
     */
    boolean isSetRestowReason();
    
    /**
     * Sets the "restowReason" attribute
     */
    void setRestowReason(java.lang.String restowReason);
    
    /**
     * Sets (as xml) the "restowReason" attribute
     */
    void xsetRestowReason(org.apache.xmlbeans.XmlString restowReason);
    
    /**
     * Unsets the "restowReason" attribute
     */
    void unsetRestowReason();
    
    /**
     * Gets the "restowType" attribute
     */
    java.lang.String getRestowType();
    
    /**
     * Gets (as xml) the "restowType" attribute
     */
    org.apache.xmlbeans.XmlString xgetRestowType();
    
    /**
     * True if has "restowType" attribute
     */
    boolean isSetRestowType();
    
    /**
     * Sets the "restowType" attribute
     */
    void setRestowType(java.lang.String restowType);
    
    /**
     * Sets (as xml) the "restowType" attribute
     */
    void xsetRestowType(org.apache.xmlbeans.XmlString restowType);
    
    /**
     * Unsets the "restowType" attribute
     */
    void unsetRestowType();
    
    /**
     * Gets the "serviceOrder" attribute
     */
    java.lang.String getServiceOrder();
    
    /**
     * Gets (as xml) the "serviceOrder" attribute
     */
    org.apache.xmlbeans.XmlString xgetServiceOrder();
    
    /**
     * True if has "serviceOrder" attribute
     */
    boolean isSetServiceOrder();
    
    /**
     * Sets the "serviceOrder" attribute
     */
    void setServiceOrder(java.lang.String serviceOrder);
    
    /**
     * Sets (as xml) the "serviceOrder" attribute
     */
    void xsetServiceOrder(org.apache.xmlbeans.XmlString serviceOrder);
    
    /**
     * Unsets the "serviceOrder" attribute
     */
    void unsetServiceOrder();
    
    /**
     * Gets the "shipperId" attribute
     */
    java.lang.String getShipperId();
    
    /**
     * Gets (as xml) the "shipperId" attribute
     */
    org.apache.xmlbeans.XmlString xgetShipperId();
    
    /**
     * True if has "shipperId" attribute
     */
    boolean isSetShipperId();
    
    /**
     * Sets the "shipperId" attribute
     */
    void setShipperId(java.lang.String shipperId);
    
    /**
     * Sets (as xml) the "shipperId" attribute
     */
    void xsetShipperId(org.apache.xmlbeans.XmlString shipperId);
    
    /**
     * Unsets the "shipperId" attribute
     */
    void unsetShipperId();
    
    /**
     * Gets the "startTime" attribute
     */
    java.util.Calendar getStartTime();
    
    /**
     * Gets (as xml) the "startTime" attribute
     */
    org.apache.xmlbeans.XmlDateTime xgetStartTime();
    
    /**
     * True if has "startTime" attribute
     */
    boolean isSetStartTime();
    
    /**
     * Sets the "startTime" attribute
     */
    void setStartTime(java.util.Calendar startTime);
    
    /**
     * Sets (as xml) the "startTime" attribute
     */
    void xsetStartTime(org.apache.xmlbeans.XmlDateTime startTime);
    
    /**
     * Unsets the "startTime" attribute
     */
    void unsetStartTime();
    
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
     * Gets the "tempRequiredC" attribute
     */
    double getTempRequiredC();
    
    /**
     * Gets (as xml) the "tempRequiredC" attribute
     */
    org.apache.xmlbeans.XmlDouble xgetTempRequiredC();
    
    /**
     * True if has "tempRequiredC" attribute
     */
    boolean isSetTempRequiredC();
    
    /**
     * Sets the "tempRequiredC" attribute
     */
    void setTempRequiredC(double tempRequiredC);
    
    /**
     * Sets (as xml) the "tempRequiredC" attribute
     */
    void xsetTempRequiredC(org.apache.xmlbeans.XmlDouble tempRequiredC);
    
    /**
     * Unsets the "tempRequiredC" attribute
     */
    void unsetTempRequiredC();
    
    /**
     * Gets the "timeIn" attribute
     */
    java.util.Calendar getTimeIn();
    
    /**
     * Gets (as xml) the "timeIn" attribute
     */
    org.apache.xmlbeans.XmlDateTime xgetTimeIn();
    
    /**
     * True if has "timeIn" attribute
     */
    boolean isSetTimeIn();
    
    /**
     * Sets the "timeIn" attribute
     */
    void setTimeIn(java.util.Calendar timeIn);
    
    /**
     * Sets (as xml) the "timeIn" attribute
     */
    void xsetTimeIn(org.apache.xmlbeans.XmlDateTime timeIn);
    
    /**
     * Unsets the "timeIn" attribute
     */
    void unsetTimeIn();
    
    /**
     * Gets the "timeOfLoading" attribute
     */
    java.util.Calendar getTimeOfLoading();
    
    /**
     * Gets (as xml) the "timeOfLoading" attribute
     */
    org.apache.xmlbeans.XmlDateTime xgetTimeOfLoading();
    
    /**
     * True if has "timeOfLoading" attribute
     */
    boolean isSetTimeOfLoading();
    
    /**
     * Sets the "timeOfLoading" attribute
     */
    void setTimeOfLoading(java.util.Calendar timeOfLoading);
    
    /**
     * Sets (as xml) the "timeOfLoading" attribute
     */
    void xsetTimeOfLoading(org.apache.xmlbeans.XmlDateTime timeOfLoading);
    
    /**
     * Unsets the "timeOfLoading" attribute
     */
    void unsetTimeOfLoading();
    
    /**
     * Gets the "timeOut" attribute
     */
    java.util.Calendar getTimeOut();
    
    /**
     * Gets (as xml) the "timeOut" attribute
     */
    org.apache.xmlbeans.XmlDateTime xgetTimeOut();
    
    /**
     * True if has "timeOut" attribute
     */
    boolean isSetTimeOut();
    
    /**
     * Sets the "timeOut" attribute
     */
    void setTimeOut(java.util.Calendar timeOut);
    
    /**
     * Sets (as xml) the "timeOut" attribute
     */
    void xsetTimeOut(org.apache.xmlbeans.XmlDateTime timeOut);
    
    /**
     * Unsets the "timeOut" attribute
     */
    void unsetTimeOut();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.talbero.argo.EdiUnitEvent newInstance() {
          return (com.talbero.argo.EdiUnitEvent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.EdiUnitEvent newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.EdiUnitEvent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.EdiUnitEvent parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiUnitEvent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.EdiUnitEvent parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiUnitEvent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.EdiUnitEvent parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiUnitEvent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.EdiUnitEvent parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiUnitEvent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.EdiUnitEvent parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiUnitEvent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.EdiUnitEvent parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiUnitEvent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.EdiUnitEvent parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiUnitEvent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.EdiUnitEvent parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiUnitEvent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.EdiUnitEvent parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiUnitEvent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.EdiUnitEvent parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiUnitEvent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.EdiUnitEvent parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiUnitEvent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.EdiUnitEvent parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiUnitEvent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.EdiUnitEvent parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiUnitEvent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.EdiUnitEvent parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiUnitEvent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.EdiUnitEvent parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.EdiUnitEvent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.EdiUnitEvent parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.EdiUnitEvent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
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
