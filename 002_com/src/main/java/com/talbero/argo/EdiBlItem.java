package com.talbero.argo;


/**
 * An XML EdiBlItem(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public interface EdiBlItem extends com.talbero.argo.EdiDynamicFlexFields
{
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(EdiBlItem.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("ediblitem697dtype");
    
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
     * Gets the "ediBlItemPieceDetail" element
     */
    com.talbero.argo.EdiBlItemPieceDetail getEdiBlItemPieceDetail();
    
    /**
     * True if has "ediBlItemPieceDetail" element
     */
    boolean isSetEdiBlItemPieceDetail();
    
    /**
     * Sets the "ediBlItemPieceDetail" element
     */
    void setEdiBlItemPieceDetail(com.talbero.argo.EdiBlItemPieceDetail ediBlItemPieceDetail);
    
    /**
     * Appends and returns a new empty "ediBlItemPieceDetail" element
     */
    com.talbero.argo.EdiBlItemPieceDetail addNewEdiBlItemPieceDetail();
    
    /**
     * Unsets the "ediBlItemPieceDetail" element
     */
    void unsetEdiBlItemPieceDetail();
    
    /**
     * Gets the "commodityNote" element
     */
    com.talbero.argo.Notes getCommodityNote();
    
    /**
     * True if has "commodityNote" element
     */
    boolean isSetCommodityNote();
    
    /**
     * Sets the "commodityNote" element
     */
    void setCommodityNote(com.talbero.argo.Notes commodityNote);
    
    /**
     * Appends and returns a new empty "commodityNote" element
     */
    com.talbero.argo.Notes addNewCommodityNote();
    
    /**
     * Unsets the "commodityNote" element
     */
    void unsetCommodityNote();
    
    /**
     * Gets the "notes" element
     */
    com.talbero.argo.Notes getNotes();
    
    /**
     * True if has "notes" element
     */
    boolean isSetNotes();
    
    /**
     * Sets the "notes" element
     */
    void setNotes(com.talbero.argo.Notes notes);
    
    /**
     * Appends and returns a new empty "notes" element
     */
    com.talbero.argo.Notes addNewNotes();
    
    /**
     * Unsets the "notes" element
     */
    void unsetNotes();
    
    /**
     * Gets the "packageType" element
     */
    com.talbero.argo.EdiPackageType getPackageType();
    
    /**
     * True if has "packageType" element
     */
    boolean isSetPackageType();
    
    /**
     * Sets the "packageType" element
     */
    void setPackageType(com.talbero.argo.EdiPackageType packageType);
    
    /**
     * Appends and returns a new empty "packageType" element
     */
    com.talbero.argo.EdiPackageType addNewPackageType();
    
    /**
     * Unsets the "packageType" element
     */
    void unsetPackageType();
    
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
     * Gets a List of "ediCargoLot" elements
     */
    java.util.List<com.talbero.argo.EdiCargoLot> getEdiCargoLotList();
    
    /**
     * Gets array of all "ediCargoLot" elements
     * @deprecated
     */
    @Deprecated
    com.talbero.argo.EdiCargoLot[] getEdiCargoLotArray();
    
    /**
     * Gets ith "ediCargoLot" element
     */
    com.talbero.argo.EdiCargoLot getEdiCargoLotArray(int i);
    
    /**
     * Returns number of "ediCargoLot" element
     */
    int sizeOfEdiCargoLotArray();
    
    /**
     * Sets array of all "ediCargoLot" element
     */
    void setEdiCargoLotArray(com.talbero.argo.EdiCargoLot[] ediCargoLotArray);
    
    /**
     * Sets ith "ediCargoLot" element
     */
    void setEdiCargoLotArray(int i, com.talbero.argo.EdiCargoLot ediCargoLot);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "ediCargoLot" element
     */
    com.talbero.argo.EdiCargoLot insertNewEdiCargoLot(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "ediCargoLot" element
     */
    com.talbero.argo.EdiCargoLot addNewEdiCargoLot();
    
    /**
     * Removes the ith "ediCargoLot" element
     */
    void removeEdiCargoLot(int i);
    
    /**
     * Gets the "ediBlItemFlexFields" element
     */
    com.talbero.argo.EdiBlItemFlexFields getEdiBlItemFlexFields();
    
    /**
     * True if has "ediBlItemFlexFields" element
     */
    boolean isSetEdiBlItemFlexFields();
    
    /**
     * Sets the "ediBlItemFlexFields" element
     */
    void setEdiBlItemFlexFields(com.talbero.argo.EdiBlItemFlexFields ediBlItemFlexFields);
    
    /**
     * Appends and returns a new empty "ediBlItemFlexFields" element
     */
    com.talbero.argo.EdiBlItemFlexFields addNewEdiBlItemFlexFields();
    
    /**
     * Unsets the "ediBlItemFlexFields" element
     */
    void unsetEdiBlItemFlexFields();
    
    /**
     * Gets the "blItemSeqNbr" attribute
     */
    java.lang.String getBlItemSeqNbr();
    
    /**
     * Gets (as xml) the "blItemSeqNbr" attribute
     */
    org.apache.xmlbeans.XmlString xgetBlItemSeqNbr();
    
    /**
     * True if has "blItemSeqNbr" attribute
     */
    boolean isSetBlItemSeqNbr();
    
    /**
     * Sets the "blItemSeqNbr" attribute
     */
    void setBlItemSeqNbr(java.lang.String blItemSeqNbr);
    
    /**
     * Sets (as xml) the "blItemSeqNbr" attribute
     */
    void xsetBlItemSeqNbr(org.apache.xmlbeans.XmlString blItemSeqNbr);
    
    /**
     * Unsets the "blItemSeqNbr" attribute
     */
    void unsetBlItemSeqNbr();
    
    /**
     * Gets the "blItemNbr" attribute
     */
    java.lang.String getBlItemNbr();
    
    /**
     * Gets (as xml) the "blItemNbr" attribute
     */
    org.apache.xmlbeans.XmlString xgetBlItemNbr();
    
    /**
     * True if has "blItemNbr" attribute
     */
    boolean isSetBlItemNbr();
    
    /**
     * Sets the "blItemNbr" attribute
     */
    void setBlItemNbr(java.lang.String blItemNbr);
    
    /**
     * Sets (as xml) the "blItemNbr" attribute
     */
    void xsetBlItemNbr(org.apache.xmlbeans.XmlString blItemNbr);
    
    /**
     * Unsets the "blItemNbr" attribute
     */
    void unsetBlItemNbr();
    
    /**
     * Gets the "customerOrderNbr" attribute
     */
    java.lang.String getCustomerOrderNbr();
    
    /**
     * Gets (as xml) the "customerOrderNbr" attribute
     */
    org.apache.xmlbeans.XmlString xgetCustomerOrderNbr();
    
    /**
     * True if has "customerOrderNbr" attribute
     */
    boolean isSetCustomerOrderNbr();
    
    /**
     * Sets the "customerOrderNbr" attribute
     */
    void setCustomerOrderNbr(java.lang.String customerOrderNbr);
    
    /**
     * Sets (as xml) the "customerOrderNbr" attribute
     */
    void xsetCustomerOrderNbr(org.apache.xmlbeans.XmlString customerOrderNbr);
    
    /**
     * Unsets the "customerOrderNbr" attribute
     */
    void unsetCustomerOrderNbr();
    
    /**
     * Gets the "quantity" attribute
     */
    java.lang.String getQuantity();
    
    /**
     * Gets (as xml) the "quantity" attribute
     */
    org.apache.xmlbeans.XmlString xgetQuantity();
    
    /**
     * True if has "quantity" attribute
     */
    boolean isSetQuantity();
    
    /**
     * Sets the "quantity" attribute
     */
    void setQuantity(java.lang.String quantity);
    
    /**
     * Sets (as xml) the "quantity" attribute
     */
    void xsetQuantity(org.apache.xmlbeans.XmlString quantity);
    
    /**
     * Unsets the "quantity" attribute
     */
    void unsetQuantity();
    
    /**
     * Gets the "pieceQuantity" attribute
     */
    java.lang.String getPieceQuantity();
    
    /**
     * Gets (as xml) the "pieceQuantity" attribute
     */
    org.apache.xmlbeans.XmlString xgetPieceQuantity();
    
    /**
     * True if has "pieceQuantity" attribute
     */
    boolean isSetPieceQuantity();
    
    /**
     * Sets the "pieceQuantity" attribute
     */
    void setPieceQuantity(java.lang.String pieceQuantity);
    
    /**
     * Sets (as xml) the "pieceQuantity" attribute
     */
    void xsetPieceQuantity(org.apache.xmlbeans.XmlString pieceQuantity);
    
    /**
     * Unsets the "pieceQuantity" attribute
     */
    void unsetPieceQuantity();
    
    /**
     * Gets the "type" attribute
     */
    java.lang.String getType();
    
    /**
     * Gets (as xml) the "type" attribute
     */
    org.apache.xmlbeans.XmlString xgetType();
    
    /**
     * True if has "type" attribute
     */
    boolean isSetType();
    
    /**
     * Sets the "type" attribute
     */
    void setType(java.lang.String type);
    
    /**
     * Sets (as xml) the "type" attribute
     */
    void xsetType(org.apache.xmlbeans.XmlString type);
    
    /**
     * Unsets the "type" attribute
     */
    void unsetType();
    
    /**
     * Gets the "description" attribute
     */
    java.lang.String getDescription();
    
    /**
     * Gets (as xml) the "description" attribute
     */
    org.apache.xmlbeans.XmlString xgetDescription();
    
    /**
     * True if has "description" attribute
     */
    boolean isSetDescription();
    
    /**
     * Sets the "description" attribute
     */
    void setDescription(java.lang.String description);
    
    /**
     * Sets (as xml) the "description" attribute
     */
    void xsetDescription(org.apache.xmlbeans.XmlString description);
    
    /**
     * Unsets the "description" attribute
     */
    void unsetDescription();
    
    /**
     * Gets the "weight" attribute
     */
    java.lang.String getWeight();
    
    /**
     * Gets (as xml) the "weight" attribute
     */
    org.apache.xmlbeans.XmlString xgetWeight();
    
    /**
     * True if has "weight" attribute
     */
    boolean isSetWeight();
    
    /**
     * Sets the "weight" attribute
     */
    void setWeight(java.lang.String weight);
    
    /**
     * Sets (as xml) the "weight" attribute
     */
    void xsetWeight(org.apache.xmlbeans.XmlString weight);
    
    /**
     * Unsets the "weight" attribute
     */
    void unsetWeight();
    
    /**
     * Gets the "weightUnit" attribute
     */
    java.lang.String getWeightUnit();
    
    /**
     * Gets (as xml) the "weightUnit" attribute
     */
    com.talbero.argo.MassUnit xgetWeightUnit();
    
    /**
     * True if has "weightUnit" attribute
     */
    boolean isSetWeightUnit();
    
    /**
     * Sets the "weightUnit" attribute
     */
    void setWeightUnit(java.lang.String weightUnit);
    
    /**
     * Sets (as xml) the "weightUnit" attribute
     */
    void xsetWeightUnit(com.talbero.argo.MassUnit weightUnit);
    
    /**
     * Unsets the "weightUnit" attribute
     */
    void unsetWeightUnit();
    
    /**
     * Gets the "volume" attribute
     */
    java.lang.String getVolume();
    
    /**
     * Gets (as xml) the "volume" attribute
     */
    org.apache.xmlbeans.XmlString xgetVolume();
    
    /**
     * True if has "volume" attribute
     */
    boolean isSetVolume();
    
    /**
     * Sets the "volume" attribute
     */
    void setVolume(java.lang.String volume);
    
    /**
     * Sets (as xml) the "volume" attribute
     */
    void xsetVolume(org.apache.xmlbeans.XmlString volume);
    
    /**
     * Unsets the "volume" attribute
     */
    void unsetVolume();
    
    /**
     * Gets the "volumeUnit" attribute
     */
    java.lang.String getVolumeUnit();
    
    /**
     * Gets (as xml) the "volumeUnit" attribute
     */
    org.apache.xmlbeans.XmlString xgetVolumeUnit();
    
    /**
     * True if has "volumeUnit" attribute
     */
    boolean isSetVolumeUnit();
    
    /**
     * Sets the "volumeUnit" attribute
     */
    void setVolumeUnit(java.lang.String volumeUnit);
    
    /**
     * Sets (as xml) the "volumeUnit" attribute
     */
    void xsetVolumeUnit(org.apache.xmlbeans.XmlString volumeUnit);
    
    /**
     * Unsets the "volumeUnit" attribute
     */
    void unsetVolumeUnit();
    
    /**
     * Gets the "packageHeight" attribute
     */
    java.lang.String getPackageHeight();
    
    /**
     * Gets (as xml) the "packageHeight" attribute
     */
    org.apache.xmlbeans.XmlString xgetPackageHeight();
    
    /**
     * True if has "packageHeight" attribute
     */
    boolean isSetPackageHeight();
    
    /**
     * Sets the "packageHeight" attribute
     */
    void setPackageHeight(java.lang.String packageHeight);
    
    /**
     * Sets (as xml) the "packageHeight" attribute
     */
    void xsetPackageHeight(org.apache.xmlbeans.XmlString packageHeight);
    
    /**
     * Unsets the "packageHeight" attribute
     */
    void unsetPackageHeight();
    
    /**
     * Gets the "packageHeightUnit" attribute
     */
    java.lang.String getPackageHeightUnit();
    
    /**
     * Gets (as xml) the "packageHeightUnit" attribute
     */
    org.apache.xmlbeans.XmlString xgetPackageHeightUnit();
    
    /**
     * True if has "packageHeightUnit" attribute
     */
    boolean isSetPackageHeightUnit();
    
    /**
     * Sets the "packageHeightUnit" attribute
     */
    void setPackageHeightUnit(java.lang.String packageHeightUnit);
    
    /**
     * Sets (as xml) the "packageHeightUnit" attribute
     */
    void xsetPackageHeightUnit(org.apache.xmlbeans.XmlString packageHeightUnit);
    
    /**
     * Unsets the "packageHeightUnit" attribute
     */
    void unsetPackageHeightUnit();
    
    /**
     * Gets the "packageLength" attribute
     */
    java.lang.String getPackageLength();
    
    /**
     * Gets (as xml) the "packageLength" attribute
     */
    org.apache.xmlbeans.XmlString xgetPackageLength();
    
    /**
     * True if has "packageLength" attribute
     */
    boolean isSetPackageLength();
    
    /**
     * Sets the "packageLength" attribute
     */
    void setPackageLength(java.lang.String packageLength);
    
    /**
     * Sets (as xml) the "packageLength" attribute
     */
    void xsetPackageLength(org.apache.xmlbeans.XmlString packageLength);
    
    /**
     * Unsets the "packageLength" attribute
     */
    void unsetPackageLength();
    
    /**
     * Gets the "packageLengthUnit" attribute
     */
    java.lang.String getPackageLengthUnit();
    
    /**
     * Gets (as xml) the "packageLengthUnit" attribute
     */
    org.apache.xmlbeans.XmlString xgetPackageLengthUnit();
    
    /**
     * True if has "packageLengthUnit" attribute
     */
    boolean isSetPackageLengthUnit();
    
    /**
     * Sets the "packageLengthUnit" attribute
     */
    void setPackageLengthUnit(java.lang.String packageLengthUnit);
    
    /**
     * Sets (as xml) the "packageLengthUnit" attribute
     */
    void xsetPackageLengthUnit(org.apache.xmlbeans.XmlString packageLengthUnit);
    
    /**
     * Unsets the "packageLengthUnit" attribute
     */
    void unsetPackageLengthUnit();
    
    /**
     * Gets the "packageWidth" attribute
     */
    java.lang.String getPackageWidth();
    
    /**
     * Gets (as xml) the "packageWidth" attribute
     */
    org.apache.xmlbeans.XmlString xgetPackageWidth();
    
    /**
     * True if has "packageWidth" attribute
     */
    boolean isSetPackageWidth();
    
    /**
     * Sets the "packageWidth" attribute
     */
    void setPackageWidth(java.lang.String packageWidth);
    
    /**
     * Sets (as xml) the "packageWidth" attribute
     */
    void xsetPackageWidth(org.apache.xmlbeans.XmlString packageWidth);
    
    /**
     * Unsets the "packageWidth" attribute
     */
    void unsetPackageWidth();
    
    /**
     * Gets the "packageWidthUnit" attribute
     */
    java.lang.String getPackageWidthUnit();
    
    /**
     * Gets (as xml) the "packageWidthUnit" attribute
     */
    org.apache.xmlbeans.XmlString xgetPackageWidthUnit();
    
    /**
     * True if has "packageWidthUnit" attribute
     */
    boolean isSetPackageWidthUnit();
    
    /**
     * Sets the "packageWidthUnit" attribute
     */
    void setPackageWidthUnit(java.lang.String packageWidthUnit);
    
    /**
     * Sets (as xml) the "packageWidthUnit" attribute
     */
    void xsetPackageWidthUnit(org.apache.xmlbeans.XmlString packageWidthUnit);
    
    /**
     * Unsets the "packageWidthUnit" attribute
     */
    void unsetPackageWidthUnit();
    
    /**
     * Gets the "packageVolume" attribute
     */
    java.lang.String getPackageVolume();
    
    /**
     * Gets (as xml) the "packageVolume" attribute
     */
    org.apache.xmlbeans.XmlString xgetPackageVolume();
    
    /**
     * True if has "packageVolume" attribute
     */
    boolean isSetPackageVolume();
    
    /**
     * Sets the "packageVolume" attribute
     */
    void setPackageVolume(java.lang.String packageVolume);
    
    /**
     * Sets (as xml) the "packageVolume" attribute
     */
    void xsetPackageVolume(org.apache.xmlbeans.XmlString packageVolume);
    
    /**
     * Unsets the "packageVolume" attribute
     */
    void unsetPackageVolume();
    
    /**
     * Gets the "packageVolumeUnit" attribute
     */
    java.lang.String getPackageVolumeUnit();
    
    /**
     * Gets (as xml) the "packageVolumeUnit" attribute
     */
    org.apache.xmlbeans.XmlString xgetPackageVolumeUnit();
    
    /**
     * True if has "packageVolumeUnit" attribute
     */
    boolean isSetPackageVolumeUnit();
    
    /**
     * Sets the "packageVolumeUnit" attribute
     */
    void setPackageVolumeUnit(java.lang.String packageVolumeUnit);
    
    /**
     * Sets (as xml) the "packageVolumeUnit" attribute
     */
    void xsetPackageVolumeUnit(org.apache.xmlbeans.XmlString packageVolumeUnit);
    
    /**
     * Unsets the "packageVolumeUnit" attribute
     */
    void unsetPackageVolumeUnit();
    
    /**
     * Gets the "storageLocation" attribute
     */
    java.lang.String getStorageLocation();
    
    /**
     * Gets (as xml) the "storageLocation" attribute
     */
    org.apache.xmlbeans.XmlString xgetStorageLocation();
    
    /**
     * True if has "storageLocation" attribute
     */
    boolean isSetStorageLocation();
    
    /**
     * Sets the "storageLocation" attribute
     */
    void setStorageLocation(java.lang.String storageLocation);
    
    /**
     * Sets (as xml) the "storageLocation" attribute
     */
    void xsetStorageLocation(org.apache.xmlbeans.XmlString storageLocation);
    
    /**
     * Unsets the "storageLocation" attribute
     */
    void unsetStorageLocation();
    
    /**
     * Gets the "markNumber" attribute
     */
    java.lang.String getMarkNumber();
    
    /**
     * Gets (as xml) the "markNumber" attribute
     */
    org.apache.xmlbeans.XmlString xgetMarkNumber();
    
    /**
     * True if has "markNumber" attribute
     */
    boolean isSetMarkNumber();
    
    /**
     * Sets the "markNumber" attribute
     */
    void setMarkNumber(java.lang.String markNumber);
    
    /**
     * Sets (as xml) the "markNumber" attribute
     */
    void xsetMarkNumber(org.apache.xmlbeans.XmlString markNumber);
    
    /**
     * Unsets the "markNumber" attribute
     */
    void unsetMarkNumber();
    
    /**
     * Gets the "productId" attribute
     */
    java.lang.String getProductId();
    
    /**
     * Gets (as xml) the "productId" attribute
     */
    org.apache.xmlbeans.XmlString xgetProductId();
    
    /**
     * True if has "productId" attribute
     */
    boolean isSetProductId();
    
    /**
     * Sets the "productId" attribute
     */
    void setProductId(java.lang.String productId);
    
    /**
     * Sets (as xml) the "productId" attribute
     */
    void xsetProductId(org.apache.xmlbeans.XmlString productId);
    
    /**
     * Unsets the "productId" attribute
     */
    void unsetProductId();
    
    /**
     * Gets the "groupingKey" attribute
     */
    java.lang.String getGroupingKey();
    
    /**
     * Gets (as xml) the "groupingKey" attribute
     */
    org.apache.xmlbeans.XmlString xgetGroupingKey();
    
    /**
     * True if has "groupingKey" attribute
     */
    boolean isSetGroupingKey();
    
    /**
     * Sets the "groupingKey" attribute
     */
    void setGroupingKey(java.lang.String groupingKey);
    
    /**
     * Sets (as xml) the "groupingKey" attribute
     */
    void xsetGroupingKey(org.apache.xmlbeans.XmlString groupingKey);
    
    /**
     * Unsets the "groupingKey" attribute
     */
    void unsetGroupingKey();
    
    /**
     * Gets the "groupingKeyType" attribute
     */
    java.lang.String getGroupingKeyType();
    
    /**
     * Gets (as xml) the "groupingKeyType" attribute
     */
    org.apache.xmlbeans.XmlString xgetGroupingKeyType();
    
    /**
     * True if has "groupingKeyType" attribute
     */
    boolean isSetGroupingKeyType();
    
    /**
     * Sets the "groupingKeyType" attribute
     */
    void setGroupingKeyType(java.lang.String groupingKeyType);
    
    /**
     * Sets (as xml) the "groupingKeyType" attribute
     */
    void xsetGroupingKeyType(org.apache.xmlbeans.XmlString groupingKeyType);
    
    /**
     * Unsets the "groupingKeyType" attribute
     */
    void unsetGroupingKeyType();
    
    /**
     * Gets the "isBulkCargo" attribute
     */
    java.lang.Object getIsBulkCargo();
    
    /**
     * Gets (as xml) the "isBulkCargo" attribute
     */
    com.talbero.argo.XmlBoolean xgetIsBulkCargo();
    
    /**
     * True if has "isBulkCargo" attribute
     */
    boolean isSetIsBulkCargo();
    
    /**
     * Sets the "isBulkCargo" attribute
     */
    void setIsBulkCargo(java.lang.Object isBulkCargo);
    
    /**
     * Sets (as xml) the "isBulkCargo" attribute
     */
    void xsetIsBulkCargo(com.talbero.argo.XmlBoolean isBulkCargo);
    
    /**
     * Unsets the "isBulkCargo" attribute
     */
    void unsetIsBulkCargo();
    
    /**
     * Gets the "bulkUnit" attribute
     */
    java.lang.String getBulkUnit();
    
    /**
     * Gets (as xml) the "bulkUnit" attribute
     */
    com.talbero.argo.BulkUnit xgetBulkUnit();
    
    /**
     * True if has "bulkUnit" attribute
     */
    boolean isSetBulkUnit();
    
    /**
     * Sets the "bulkUnit" attribute
     */
    void setBulkUnit(java.lang.String bulkUnit);
    
    /**
     * Sets (as xml) the "bulkUnit" attribute
     */
    void xsetBulkUnit(com.talbero.argo.BulkUnit bulkUnit);
    
    /**
     * Unsets the "bulkUnit" attribute
     */
    void unsetBulkUnit();
    
    /**
     * Gets the "blItemIsIbToObMoveDirect" attribute
     */
    java.lang.Object getBlItemIsIbToObMoveDirect();
    
    /**
     * Gets (as xml) the "blItemIsIbToObMoveDirect" attribute
     */
    com.talbero.argo.XmlBoolean xgetBlItemIsIbToObMoveDirect();
    
    /**
     * True if has "blItemIsIbToObMoveDirect" attribute
     */
    boolean isSetBlItemIsIbToObMoveDirect();
    
    /**
     * Sets the "blItemIsIbToObMoveDirect" attribute
     */
    void setBlItemIsIbToObMoveDirect(java.lang.Object blItemIsIbToObMoveDirect);
    
    /**
     * Sets (as xml) the "blItemIsIbToObMoveDirect" attribute
     */
    void xsetBlItemIsIbToObMoveDirect(com.talbero.argo.XmlBoolean blItemIsIbToObMoveDirect);
    
    /**
     * Unsets the "blItemIsIbToObMoveDirect" attribute
     */
    void unsetBlItemIsIbToObMoveDirect();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.talbero.argo.EdiBlItem newInstance() {
          return (com.talbero.argo.EdiBlItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.EdiBlItem newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.EdiBlItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.EdiBlItem parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiBlItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.EdiBlItem parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiBlItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.EdiBlItem parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiBlItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.EdiBlItem parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiBlItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.EdiBlItem parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiBlItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.EdiBlItem parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiBlItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.EdiBlItem parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiBlItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.EdiBlItem parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiBlItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.EdiBlItem parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiBlItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.EdiBlItem parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiBlItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.EdiBlItem parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiBlItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.EdiBlItem parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiBlItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.EdiBlItem parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiBlItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.EdiBlItem parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiBlItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.EdiBlItem parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.EdiBlItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.EdiBlItem parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.EdiBlItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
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
