package com.talbero.argo;


/**
 * An XML EdiCargoLot(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public interface EdiCargoLot extends com.talbero.argo.EdiDynamicFlexFields
{
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(EdiCargoLot.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("edicargolot04b5type");
    
    /**
     * Gets the "ediCargoLotUnit" element
     */
    com.talbero.argo.EdiBlEquipment getEdiCargoLotUnit();
    
    /**
     * True if has "ediCargoLotUnit" element
     */
    boolean isSetEdiCargoLotUnit();
    
    /**
     * Sets the "ediCargoLotUnit" element
     */
    void setEdiCargoLotUnit(com.talbero.argo.EdiBlEquipment ediCargoLotUnit);
    
    /**
     * Appends and returns a new empty "ediCargoLotUnit" element
     */
    com.talbero.argo.EdiBlEquipment addNewEdiCargoLotUnit();
    
    /**
     * Unsets the "ediCargoLotUnit" element
     */
    void unsetEdiCargoLotUnit();
    
    /**
     * Gets the "ediCrgLotFlexFields" element
     */
    com.talbero.argo.EdiCrgLotFlexFields getEdiCrgLotFlexFields();
    
    /**
     * True if has "ediCrgLotFlexFields" element
     */
    boolean isSetEdiCrgLotFlexFields();
    
    /**
     * Sets the "ediCrgLotFlexFields" element
     */
    void setEdiCrgLotFlexFields(com.talbero.argo.EdiCrgLotFlexFields ediCrgLotFlexFields);
    
    /**
     * Appends and returns a new empty "ediCrgLotFlexFields" element
     */
    com.talbero.argo.EdiCrgLotFlexFields addNewEdiCrgLotFlexFields();
    
    /**
     * Unsets the "ediCrgLotFlexFields" element
     */
    void unsetEdiCrgLotFlexFields();
    
    /**
     * Gets the "lotId" attribute
     */
    java.lang.String getLotId();
    
    /**
     * Gets (as xml) the "lotId" attribute
     */
    org.apache.xmlbeans.XmlString xgetLotId();
    
    /**
     * True if has "lotId" attribute
     */
    boolean isSetLotId();
    
    /**
     * Sets the "lotId" attribute
     */
    void setLotId(java.lang.String lotId);
    
    /**
     * Sets (as xml) the "lotId" attribute
     */
    void xsetLotId(org.apache.xmlbeans.XmlString lotId);
    
    /**
     * Unsets the "lotId" attribute
     */
    void unsetLotId();
    
    /**
     * Gets the "lotIsDefaultLot" attribute
     */
    java.lang.String getLotIsDefaultLot();
    
    /**
     * Gets (as xml) the "lotIsDefaultLot" attribute
     */
    org.apache.xmlbeans.XmlString xgetLotIsDefaultLot();
    
    /**
     * True if has "lotIsDefaultLot" attribute
     */
    boolean isSetLotIsDefaultLot();
    
    /**
     * Sets the "lotIsDefaultLot" attribute
     */
    void setLotIsDefaultLot(java.lang.String lotIsDefaultLot);
    
    /**
     * Sets (as xml) the "lotIsDefaultLot" attribute
     */
    void xsetLotIsDefaultLot(org.apache.xmlbeans.XmlString lotIsDefaultLot);
    
    /**
     * Unsets the "lotIsDefaultLot" attribute
     */
    void unsetLotIsDefaultLot();
    
    /**
     * Gets the "lotQuantity" attribute
     */
    java.lang.String getLotQuantity();
    
    /**
     * Gets (as xml) the "lotQuantity" attribute
     */
    org.apache.xmlbeans.XmlString xgetLotQuantity();
    
    /**
     * True if has "lotQuantity" attribute
     */
    boolean isSetLotQuantity();
    
    /**
     * Sets the "lotQuantity" attribute
     */
    void setLotQuantity(java.lang.String lotQuantity);
    
    /**
     * Sets (as xml) the "lotQuantity" attribute
     */
    void xsetLotQuantity(org.apache.xmlbeans.XmlString lotQuantity);
    
    /**
     * Unsets the "lotQuantity" attribute
     */
    void unsetLotQuantity();
    
    /**
     * Gets the "lotQuantityManifiested" attribute
     */
    java.lang.String getLotQuantityManifiested();
    
    /**
     * Gets (as xml) the "lotQuantityManifiested" attribute
     */
    org.apache.xmlbeans.XmlString xgetLotQuantityManifiested();
    
    /**
     * True if has "lotQuantityManifiested" attribute
     */
    boolean isSetLotQuantityManifiested();
    
    /**
     * Sets the "lotQuantityManifiested" attribute
     */
    void setLotQuantityManifiested(java.lang.String lotQuantityManifiested);
    
    /**
     * Sets (as xml) the "lotQuantityManifiested" attribute
     */
    void xsetLotQuantityManifiested(org.apache.xmlbeans.XmlString lotQuantityManifiested);
    
    /**
     * Unsets the "lotQuantityManifiested" attribute
     */
    void unsetLotQuantityManifiested();
    
    /**
     * Gets the "lotWeightTotalKg" attribute
     */
    java.lang.String getLotWeightTotalKg();
    
    /**
     * Gets (as xml) the "lotWeightTotalKg" attribute
     */
    org.apache.xmlbeans.XmlString xgetLotWeightTotalKg();
    
    /**
     * True if has "lotWeightTotalKg" attribute
     */
    boolean isSetLotWeightTotalKg();
    
    /**
     * Sets the "lotWeightTotalKg" attribute
     */
    void setLotWeightTotalKg(java.lang.String lotWeightTotalKg);
    
    /**
     * Sets (as xml) the "lotWeightTotalKg" attribute
     */
    void xsetLotWeightTotalKg(org.apache.xmlbeans.XmlString lotWeightTotalKg);
    
    /**
     * Unsets the "lotWeightTotalKg" attribute
     */
    void unsetLotWeightTotalKg();
    
    /**
     * Gets the "lotSeqNbr" attribute
     */
    java.lang.String getLotSeqNbr();
    
    /**
     * Gets (as xml) the "lotSeqNbr" attribute
     */
    org.apache.xmlbeans.XmlString xgetLotSeqNbr();
    
    /**
     * True if has "lotSeqNbr" attribute
     */
    boolean isSetLotSeqNbr();
    
    /**
     * Sets the "lotSeqNbr" attribute
     */
    void setLotSeqNbr(java.lang.String lotSeqNbr);
    
    /**
     * Sets (as xml) the "lotSeqNbr" attribute
     */
    void xsetLotSeqNbr(org.apache.xmlbeans.XmlString lotSeqNbr);
    
    /**
     * Unsets the "lotSeqNbr" attribute
     */
    void unsetLotSeqNbr();
    
    /**
     * Gets the "lotMnftCargoSeqNo" attribute
     */
    java.lang.String getLotMnftCargoSeqNo();
    
    /**
     * Gets (as xml) the "lotMnftCargoSeqNo" attribute
     */
    org.apache.xmlbeans.XmlString xgetLotMnftCargoSeqNo();
    
    /**
     * True if has "lotMnftCargoSeqNo" attribute
     */
    boolean isSetLotMnftCargoSeqNo();
    
    /**
     * Sets the "lotMnftCargoSeqNo" attribute
     */
    void setLotMnftCargoSeqNo(java.lang.String lotMnftCargoSeqNo);
    
    /**
     * Sets (as xml) the "lotMnftCargoSeqNo" attribute
     */
    void xsetLotMnftCargoSeqNo(org.apache.xmlbeans.XmlString lotMnftCargoSeqNo);
    
    /**
     * Unsets the "lotMnftCargoSeqNo" attribute
     */
    void unsetLotMnftCargoSeqNo();
    
    /**
     * Gets the "lotExportReleaseNbr" attribute
     */
    java.lang.String getLotExportReleaseNbr();
    
    /**
     * Gets (as xml) the "lotExportReleaseNbr" attribute
     */
    org.apache.xmlbeans.XmlString xgetLotExportReleaseNbr();
    
    /**
     * True if has "lotExportReleaseNbr" attribute
     */
    boolean isSetLotExportReleaseNbr();
    
    /**
     * Sets the "lotExportReleaseNbr" attribute
     */
    void setLotExportReleaseNbr(java.lang.String lotExportReleaseNbr);
    
    /**
     * Sets (as xml) the "lotExportReleaseNbr" attribute
     */
    void xsetLotExportReleaseNbr(org.apache.xmlbeans.XmlString lotExportReleaseNbr);
    
    /**
     * Unsets the "lotExportReleaseNbr" attribute
     */
    void unsetLotExportReleaseNbr();
    
    /**
     * Gets the "lotExportReleaseAliasId" attribute
     */
    java.lang.String getLotExportReleaseAliasId();
    
    /**
     * Gets (as xml) the "lotExportReleaseAliasId" attribute
     */
    org.apache.xmlbeans.XmlString xgetLotExportReleaseAliasId();
    
    /**
     * True if has "lotExportReleaseAliasId" attribute
     */
    boolean isSetLotExportReleaseAliasId();
    
    /**
     * Sets the "lotExportReleaseAliasId" attribute
     */
    void setLotExportReleaseAliasId(java.lang.String lotExportReleaseAliasId);
    
    /**
     * Sets (as xml) the "lotExportReleaseAliasId" attribute
     */
    void xsetLotExportReleaseAliasId(org.apache.xmlbeans.XmlString lotExportReleaseAliasId);
    
    /**
     * Unsets the "lotExportReleaseAliasId" attribute
     */
    void unsetLotExportReleaseAliasId();
    
    /**
     * Gets the "lotBrand" attribute
     */
    java.lang.String getLotBrand();
    
    /**
     * Gets (as xml) the "lotBrand" attribute
     */
    org.apache.xmlbeans.XmlString xgetLotBrand();
    
    /**
     * True if has "lotBrand" attribute
     */
    boolean isSetLotBrand();
    
    /**
     * Sets the "lotBrand" attribute
     */
    void setLotBrand(java.lang.String lotBrand);
    
    /**
     * Sets (as xml) the "lotBrand" attribute
     */
    void xsetLotBrand(org.apache.xmlbeans.XmlString lotBrand);
    
    /**
     * Unsets the "lotBrand" attribute
     */
    void unsetLotBrand();
    
    /**
     * Gets the "lotModel" attribute
     */
    java.lang.String getLotModel();
    
    /**
     * Gets (as xml) the "lotModel" attribute
     */
    org.apache.xmlbeans.XmlString xgetLotModel();
    
    /**
     * True if has "lotModel" attribute
     */
    boolean isSetLotModel();
    
    /**
     * Sets the "lotModel" attribute
     */
    void setLotModel(java.lang.String lotModel);
    
    /**
     * Sets (as xml) the "lotModel" attribute
     */
    void xsetLotModel(org.apache.xmlbeans.XmlString lotModel);
    
    /**
     * Unsets the "lotModel" attribute
     */
    void unsetLotModel();
    
    /**
     * Gets the "lotColor" attribute
     */
    java.lang.String getLotColor();
    
    /**
     * Gets (as xml) the "lotColor" attribute
     */
    org.apache.xmlbeans.XmlString xgetLotColor();
    
    /**
     * True if has "lotColor" attribute
     */
    boolean isSetLotColor();
    
    /**
     * Sets the "lotColor" attribute
     */
    void setLotColor(java.lang.String lotColor);
    
    /**
     * Sets (as xml) the "lotColor" attribute
     */
    void xsetLotColor(org.apache.xmlbeans.XmlString lotColor);
    
    /**
     * Unsets the "lotColor" attribute
     */
    void unsetLotColor();
    
    /**
     * Gets the "lotPlannedPosition" attribute
     */
    java.lang.String getLotPlannedPosition();
    
    /**
     * Gets (as xml) the "lotPlannedPosition" attribute
     */
    org.apache.xmlbeans.XmlString xgetLotPlannedPosition();
    
    /**
     * True if has "lotPlannedPosition" attribute
     */
    boolean isSetLotPlannedPosition();
    
    /**
     * Sets the "lotPlannedPosition" attribute
     */
    void setLotPlannedPosition(java.lang.String lotPlannedPosition);
    
    /**
     * Sets (as xml) the "lotPlannedPosition" attribute
     */
    void xsetLotPlannedPosition(org.apache.xmlbeans.XmlString lotPlannedPosition);
    
    /**
     * Unsets the "lotPlannedPosition" attribute
     */
    void unsetLotPlannedPosition();
    
    /**
     * Gets the "lotBlitemInbound" attribute
     */
    java.lang.String getLotBlitemInbound();
    
    /**
     * Gets (as xml) the "lotBlitemInbound" attribute
     */
    org.apache.xmlbeans.XmlString xgetLotBlitemInbound();
    
    /**
     * True if has "lotBlitemInbound" attribute
     */
    boolean isSetLotBlitemInbound();
    
    /**
     * Sets the "lotBlitemInbound" attribute
     */
    void setLotBlitemInbound(java.lang.String lotBlitemInbound);
    
    /**
     * Sets (as xml) the "lotBlitemInbound" attribute
     */
    void xsetLotBlitemInbound(org.apache.xmlbeans.XmlString lotBlitemInbound);
    
    /**
     * Unsets the "lotBlitemInbound" attribute
     */
    void unsetLotBlitemInbound();
    
    /**
     * Gets the "lotBlitemOutbound" attribute
     */
    java.lang.String getLotBlitemOutbound();
    
    /**
     * Gets (as xml) the "lotBlitemOutbound" attribute
     */
    org.apache.xmlbeans.XmlString xgetLotBlitemOutbound();
    
    /**
     * True if has "lotBlitemOutbound" attribute
     */
    boolean isSetLotBlitemOutbound();
    
    /**
     * Sets the "lotBlitemOutbound" attribute
     */
    void setLotBlitemOutbound(java.lang.String lotBlitemOutbound);
    
    /**
     * Sets (as xml) the "lotBlitemOutbound" attribute
     */
    void xsetLotBlitemOutbound(org.apache.xmlbeans.XmlString lotBlitemOutbound);
    
    /**
     * Unsets the "lotBlitemOutbound" attribute
     */
    void unsetLotBlitemOutbound();
    
    /**
     * Gets the "lotPosition" attribute
     */
    java.lang.String getLotPosition();
    
    /**
     * Gets (as xml) the "lotPosition" attribute
     */
    org.apache.xmlbeans.XmlString xgetLotPosition();
    
    /**
     * True if has "lotPosition" attribute
     */
    boolean isSetLotPosition();
    
    /**
     * Sets the "lotPosition" attribute
     */
    void setLotPosition(java.lang.String lotPosition);
    
    /**
     * Sets (as xml) the "lotPosition" attribute
     */
    void xsetLotPosition(org.apache.xmlbeans.XmlString lotPosition);
    
    /**
     * Unsets the "lotPosition" attribute
     */
    void unsetLotPosition();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.talbero.argo.EdiCargoLot newInstance() {
          return (com.talbero.argo.EdiCargoLot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.EdiCargoLot newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.EdiCargoLot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.EdiCargoLot parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiCargoLot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.EdiCargoLot parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiCargoLot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.EdiCargoLot parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiCargoLot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.EdiCargoLot parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiCargoLot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.EdiCargoLot parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiCargoLot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.EdiCargoLot parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiCargoLot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.EdiCargoLot parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiCargoLot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.EdiCargoLot parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiCargoLot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.EdiCargoLot parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiCargoLot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.EdiCargoLot parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiCargoLot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.EdiCargoLot parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiCargoLot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.EdiCargoLot parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiCargoLot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.EdiCargoLot parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiCargoLot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.EdiCargoLot parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiCargoLot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.EdiCargoLot parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.EdiCargoLot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.EdiCargoLot parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.EdiCargoLot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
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
