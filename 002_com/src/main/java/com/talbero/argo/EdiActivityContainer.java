package com.talbero.argo;


/**
 * An XML EdiActivityContainer(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public interface EdiActivityContainer extends com.talbero.argo.EdiContainer
{
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(EdiActivityContainer.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("ediactivitycontainer1c50type");
    
    /**
     * Gets a List of "ediAttachedEquipment" elements
     */
    java.util.List<com.talbero.argo.EdiAttachedEquipment> getEdiAttachedEquipmentList();
    
    /**
     * Gets array of all "ediAttachedEquipment" elements
     * @deprecated
     */
    @Deprecated
    com.talbero.argo.EdiAttachedEquipment[] getEdiAttachedEquipmentArray();
    
    /**
     * Gets ith "ediAttachedEquipment" element
     */
    com.talbero.argo.EdiAttachedEquipment getEdiAttachedEquipmentArray(int i);
    
    /**
     * Returns number of "ediAttachedEquipment" element
     */
    int sizeOfEdiAttachedEquipmentArray();
    
    /**
     * Sets array of all "ediAttachedEquipment" element
     */
    void setEdiAttachedEquipmentArray(com.talbero.argo.EdiAttachedEquipment[] ediAttachedEquipmentArray);
    
    /**
     * Sets ith "ediAttachedEquipment" element
     */
    void setEdiAttachedEquipmentArray(int i, com.talbero.argo.EdiAttachedEquipment ediAttachedEquipment);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "ediAttachedEquipment" element
     */
    com.talbero.argo.EdiAttachedEquipment insertNewEdiAttachedEquipment(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "ediAttachedEquipment" element
     */
    com.talbero.argo.EdiAttachedEquipment addNewEdiAttachedEquipment();
    
    /**
     * Removes the ith "ediAttachedEquipment" element
     */
    void removeEdiAttachedEquipment(int i);
    
    /**
     * Gets a List of "commodityDeclaration" elements
     */
    java.util.List<com.talbero.argo.CommodityDeclaration> getCommodityDeclarationList();
    
    /**
     * Gets array of all "commodityDeclaration" elements
     * @deprecated
     */
    @Deprecated
    com.talbero.argo.CommodityDeclaration[] getCommodityDeclarationArray();
    
    /**
     * Gets ith "commodityDeclaration" element
     */
    com.talbero.argo.CommodityDeclaration getCommodityDeclarationArray(int i);
    
    /**
     * Returns number of "commodityDeclaration" element
     */
    int sizeOfCommodityDeclarationArray();
    
    /**
     * Sets array of all "commodityDeclaration" element
     */
    void setCommodityDeclarationArray(com.talbero.argo.CommodityDeclaration[] commodityDeclarationArray);
    
    /**
     * Sets ith "commodityDeclaration" element
     */
    void setCommodityDeclarationArray(int i, com.talbero.argo.CommodityDeclaration commodityDeclaration);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "commodityDeclaration" element
     */
    com.talbero.argo.CommodityDeclaration insertNewCommodityDeclaration(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "commodityDeclaration" element
     */
    com.talbero.argo.CommodityDeclaration addNewCommodityDeclaration();
    
    /**
     * Removes the ith "commodityDeclaration" element
     */
    void removeCommodityDeclaration(int i);
    
    /**
     * Gets the "unitGkey" attribute
     */
    java.lang.String getUnitGkey();
    
    /**
     * Gets (as xml) the "unitGkey" attribute
     */
    org.apache.xmlbeans.XmlString xgetUnitGkey();
    
    /**
     * True if has "unitGkey" attribute
     */
    boolean isSetUnitGkey();
    
    /**
     * Sets the "unitGkey" attribute
     */
    void setUnitGkey(java.lang.String unitGkey);
    
    /**
     * Sets (as xml) the "unitGkey" attribute
     */
    void xsetUnitGkey(org.apache.xmlbeans.XmlString unitGkey);
    
    /**
     * Unsets the "unitGkey" attribute
     */
    void unsetUnitGkey();
    
    /**
     * Gets the "fromYardPosition" attribute
     */
    java.lang.String getFromYardPosition();
    
    /**
     * Gets (as xml) the "fromYardPosition" attribute
     */
    org.apache.xmlbeans.XmlString xgetFromYardPosition();
    
    /**
     * True if has "fromYardPosition" attribute
     */
    boolean isSetFromYardPosition();
    
    /**
     * Sets the "fromYardPosition" attribute
     */
    void setFromYardPosition(java.lang.String fromYardPosition);
    
    /**
     * Sets (as xml) the "fromYardPosition" attribute
     */
    void xsetFromYardPosition(org.apache.xmlbeans.XmlString fromYardPosition);
    
    /**
     * Unsets the "fromYardPosition" attribute
     */
    void unsetFromYardPosition();
    
    /**
     * Gets the "toYardPosition" attribute
     */
    java.lang.String getToYardPosition();
    
    /**
     * Gets (as xml) the "toYardPosition" attribute
     */
    org.apache.xmlbeans.XmlString xgetToYardPosition();
    
    /**
     * True if has "toYardPosition" attribute
     */
    boolean isSetToYardPosition();
    
    /**
     * Sets the "toYardPosition" attribute
     */
    void setToYardPosition(java.lang.String toYardPosition);
    
    /**
     * Sets (as xml) the "toYardPosition" attribute
     */
    void xsetToYardPosition(org.apache.xmlbeans.XmlString toYardPosition);
    
    /**
     * Unsets the "toYardPosition" attribute
     */
    void unsetToYardPosition();
    
    /**
     * Gets the "routingPinNbr" attribute
     */
    java.lang.String getRoutingPinNbr();
    
    /**
     * Gets (as xml) the "routingPinNbr" attribute
     */
    org.apache.xmlbeans.XmlString xgetRoutingPinNbr();
    
    /**
     * True if has "routingPinNbr" attribute
     */
    boolean isSetRoutingPinNbr();
    
    /**
     * Sets the "routingPinNbr" attribute
     */
    void setRoutingPinNbr(java.lang.String routingPinNbr);
    
    /**
     * Sets (as xml) the "routingPinNbr" attribute
     */
    void xsetRoutingPinNbr(org.apache.xmlbeans.XmlString routingPinNbr);
    
    /**
     * Unsets the "routingPinNbr" attribute
     */
    void unsetRoutingPinNbr();
    
    /**
     * Gets the "appointmentNbr" attribute
     */
    java.lang.String getAppointmentNbr();
    
    /**
     * Gets (as xml) the "appointmentNbr" attribute
     */
    org.apache.xmlbeans.XmlString xgetAppointmentNbr();
    
    /**
     * True if has "appointmentNbr" attribute
     */
    boolean isSetAppointmentNbr();
    
    /**
     * Sets the "appointmentNbr" attribute
     */
    void setAppointmentNbr(java.lang.String appointmentNbr);
    
    /**
     * Sets (as xml) the "appointmentNbr" attribute
     */
    void xsetAppointmentNbr(org.apache.xmlbeans.XmlString appointmentNbr);
    
    /**
     * Unsets the "appointmentNbr" attribute
     */
    void unsetAppointmentNbr();
    
    /**
     * Gets the "lastFreeDayForStorage" attribute
     */
    java.util.Calendar getLastFreeDayForStorage();
    
    /**
     * Gets (as xml) the "lastFreeDayForStorage" attribute
     */
    org.apache.xmlbeans.XmlDate xgetLastFreeDayForStorage();
    
    /**
     * True if has "lastFreeDayForStorage" attribute
     */
    boolean isSetLastFreeDayForStorage();
    
    /**
     * Sets the "lastFreeDayForStorage" attribute
     */
    void setLastFreeDayForStorage(java.util.Calendar lastFreeDayForStorage);
    
    /**
     * Sets (as xml) the "lastFreeDayForStorage" attribute
     */
    void xsetLastFreeDayForStorage(org.apache.xmlbeans.XmlDate lastFreeDayForStorage);
    
    /**
     * Unsets the "lastFreeDayForStorage" attribute
     */
    void unsetLastFreeDayForStorage();
    
    /**
     * Gets the "lastFreeDayForPower" attribute
     */
    java.util.Calendar getLastFreeDayForPower();
    
    /**
     * Gets (as xml) the "lastFreeDayForPower" attribute
     */
    org.apache.xmlbeans.XmlDate xgetLastFreeDayForPower();
    
    /**
     * True if has "lastFreeDayForPower" attribute
     */
    boolean isSetLastFreeDayForPower();
    
    /**
     * Sets the "lastFreeDayForPower" attribute
     */
    void setLastFreeDayForPower(java.util.Calendar lastFreeDayForPower);
    
    /**
     * Sets (as xml) the "lastFreeDayForPower" attribute
     */
    void xsetLastFreeDayForPower(org.apache.xmlbeans.XmlDate lastFreeDayForPower);
    
    /**
     * Unsets the "lastFreeDayForPower" attribute
     */
    void unsetLastFreeDayForPower();
    
    /**
     * Gets the "lastFreeDayForLineStorage" attribute
     */
    java.util.Calendar getLastFreeDayForLineStorage();
    
    /**
     * Gets (as xml) the "lastFreeDayForLineStorage" attribute
     */
    org.apache.xmlbeans.XmlDate xgetLastFreeDayForLineStorage();
    
    /**
     * True if has "lastFreeDayForLineStorage" attribute
     */
    boolean isSetLastFreeDayForLineStorage();
    
    /**
     * Sets the "lastFreeDayForLineStorage" attribute
     */
    void setLastFreeDayForLineStorage(java.util.Calendar lastFreeDayForLineStorage);
    
    /**
     * Sets (as xml) the "lastFreeDayForLineStorage" attribute
     */
    void xsetLastFreeDayForLineStorage(org.apache.xmlbeans.XmlDate lastFreeDayForLineStorage);
    
    /**
     * Unsets the "lastFreeDayForLineStorage" attribute
     */
    void unsetLastFreeDayForLineStorage();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.talbero.argo.EdiActivityContainer newInstance() {
          return (com.talbero.argo.EdiActivityContainer) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.EdiActivityContainer newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.EdiActivityContainer) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.EdiActivityContainer parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiActivityContainer) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.EdiActivityContainer parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiActivityContainer) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.EdiActivityContainer parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiActivityContainer) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.EdiActivityContainer parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiActivityContainer) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.EdiActivityContainer parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiActivityContainer) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.EdiActivityContainer parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiActivityContainer) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.EdiActivityContainer parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiActivityContainer) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.EdiActivityContainer parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiActivityContainer) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.EdiActivityContainer parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiActivityContainer) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.EdiActivityContainer parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiActivityContainer) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.EdiActivityContainer parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiActivityContainer) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.EdiActivityContainer parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiActivityContainer) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.EdiActivityContainer parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiActivityContainer) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.EdiActivityContainer parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiActivityContainer) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.EdiActivityContainer parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.EdiActivityContainer) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.EdiActivityContainer parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.EdiActivityContainer) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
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
