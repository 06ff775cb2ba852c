package com.talbero.argo;


/**
 * An XML SaudiBillOfLading(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public interface SaudiBillOfLading extends com.talbero.argo.EdiDynamicFlexFields
{
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(SaudiBillOfLading.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("saudibilloflading9553type");
    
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
     * Gets the "saudiLoadPort" element
     */
    com.talbero.argo.Port getSaudiLoadPort();
    
    /**
     * True if has "saudiLoadPort" element
     */
    boolean isSetSaudiLoadPort();
    
    /**
     * Sets the "saudiLoadPort" element
     */
    void setSaudiLoadPort(com.talbero.argo.Port saudiLoadPort);
    
    /**
     * Appends and returns a new empty "saudiLoadPort" element
     */
    com.talbero.argo.Port addNewSaudiLoadPort();
    
    /**
     * Unsets the "saudiLoadPort" element
     */
    void unsetSaudiLoadPort();
    
    /**
     * Gets the "saudiDischargePort" element
     */
    com.talbero.argo.Port getSaudiDischargePort();
    
    /**
     * True if has "saudiDischargePort" element
     */
    boolean isSetSaudiDischargePort();
    
    /**
     * Sets the "saudiDischargePort" element
     */
    void setSaudiDischargePort(com.talbero.argo.Port saudiDischargePort);
    
    /**
     * Appends and returns a new empty "saudiDischargePort" element
     */
    com.talbero.argo.Port addNewSaudiDischargePort();
    
    /**
     * Unsets the "saudiDischargePort" element
     */
    void unsetSaudiDischargePort();
    
    /**
     * Gets the "blFlexFields" element
     */
    com.talbero.argo.EdiBlFlexFields getBlFlexFields();
    
    /**
     * True if has "blFlexFields" element
     */
    boolean isSetBlFlexFields();
    
    /**
     * Sets the "blFlexFields" element
     */
    void setBlFlexFields(com.talbero.argo.EdiBlFlexFields blFlexFields);
    
    /**
     * Appends and returns a new empty "blFlexFields" element
     */
    com.talbero.argo.EdiBlFlexFields addNewBlFlexFields();
    
    /**
     * Unsets the "blFlexFields" element
     */
    void unsetBlFlexFields();
    
    /**
     * Gets the "blMsgFunction" attribute
     */
    java.lang.String getBlMsgFunction();
    
    /**
     * Gets (as xml) the "blMsgFunction" attribute
     */
    org.apache.xmlbeans.XmlString xgetBlMsgFunction();
    
    /**
     * True if has "blMsgFunction" attribute
     */
    boolean isSetBlMsgFunction();
    
    /**
     * Sets the "blMsgFunction" attribute
     */
    void setBlMsgFunction(java.lang.String blMsgFunction);
    
    /**
     * Sets (as xml) the "blMsgFunction" attribute
     */
    void xsetBlMsgFunction(org.apache.xmlbeans.XmlString blMsgFunction);
    
    /**
     * Unsets the "blMsgFunction" attribute
     */
    void unsetBlMsgFunction();
    
    /**
     * Gets the "blSeqNo" attribute
     */
    java.lang.String getBlSeqNo();
    
    /**
     * Gets (as xml) the "blSeqNo" attribute
     */
    org.apache.xmlbeans.XmlString xgetBlSeqNo();
    
    /**
     * Sets the "blSeqNo" attribute
     */
    void setBlSeqNo(java.lang.String blSeqNo);
    
    /**
     * Sets (as xml) the "blSeqNo" attribute
     */
    void xsetBlSeqNo(org.apache.xmlbeans.XmlString blSeqNo);
    
    /**
     * Gets the "blCategory" attribute
     */
    java.lang.String getBlCategory();
    
    /**
     * Gets (as xml) the "blCategory" attribute
     */
    org.apache.xmlbeans.XmlString xgetBlCategory();
    
    /**
     * True if has "blCategory" attribute
     */
    boolean isSetBlCategory();
    
    /**
     * Sets the "blCategory" attribute
     */
    void setBlCategory(java.lang.String blCategory);
    
    /**
     * Sets (as xml) the "blCategory" attribute
     */
    void xsetBlCategory(org.apache.xmlbeans.XmlString blCategory);
    
    /**
     * Unsets the "blCategory" attribute
     */
    void unsetBlCategory();
    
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
     * Gets the "origin" attribute
     */
    java.lang.String getOrigin();
    
    /**
     * Gets (as xml) the "origin" attribute
     */
    org.apache.xmlbeans.XmlString xgetOrigin();
    
    /**
     * True if has "origin" attribute
     */
    boolean isSetOrigin();
    
    /**
     * Sets the "origin" attribute
     */
    void setOrigin(java.lang.String origin);
    
    /**
     * Sets (as xml) the "origin" attribute
     */
    void xsetOrigin(org.apache.xmlbeans.XmlString origin);
    
    /**
     * Unsets the "origin" attribute
     */
    void unsetOrigin();
    
    /**
     * Gets the "destination" attribute
     */
    java.lang.String getDestination();
    
    /**
     * Gets (as xml) the "destination" attribute
     */
    org.apache.xmlbeans.XmlString xgetDestination();
    
    /**
     * True if has "destination" attribute
     */
    boolean isSetDestination();
    
    /**
     * Sets the "destination" attribute
     */
    void setDestination(java.lang.String destination);
    
    /**
     * Sets (as xml) the "destination" attribute
     */
    void xsetDestination(org.apache.xmlbeans.XmlString destination);
    
    /**
     * Unsets the "destination" attribute
     */
    void unsetDestination();
    
    /**
     * Gets the "blHandlingInstructions" attribute
     */
    java.lang.String getBlHandlingInstructions();
    
    /**
     * Gets (as xml) the "blHandlingInstructions" attribute
     */
    org.apache.xmlbeans.XmlString xgetBlHandlingInstructions();
    
    /**
     * True if has "blHandlingInstructions" attribute
     */
    boolean isSetBlHandlingInstructions();
    
    /**
     * Sets the "blHandlingInstructions" attribute
     */
    void setBlHandlingInstructions(java.lang.String blHandlingInstructions);
    
    /**
     * Sets (as xml) the "blHandlingInstructions" attribute
     */
    void xsetBlHandlingInstructions(org.apache.xmlbeans.XmlString blHandlingInstructions);
    
    /**
     * Unsets the "blHandlingInstructions" attribute
     */
    void unsetBlHandlingInstructions();
    
    /**
     * Gets the "shippingAgentNbr" attribute
     */
    java.lang.String getShippingAgentNbr();
    
    /**
     * Gets (as xml) the "shippingAgentNbr" attribute
     */
    org.apache.xmlbeans.XmlString xgetShippingAgentNbr();
    
    /**
     * True if has "shippingAgentNbr" attribute
     */
    boolean isSetShippingAgentNbr();
    
    /**
     * Sets the "shippingAgentNbr" attribute
     */
    void setShippingAgentNbr(java.lang.String shippingAgentNbr);
    
    /**
     * Sets (as xml) the "shippingAgentNbr" attribute
     */
    void xsetShippingAgentNbr(org.apache.xmlbeans.XmlString shippingAgentNbr);
    
    /**
     * Unsets the "shippingAgentNbr" attribute
     */
    void unsetShippingAgentNbr();
    
    /**
     * Gets the "customShippingAgentNbr" attribute
     */
    java.lang.String getCustomShippingAgentNbr();
    
    /**
     * Gets (as xml) the "customShippingAgentNbr" attribute
     */
    org.apache.xmlbeans.XmlString xgetCustomShippingAgentNbr();
    
    /**
     * True if has "customShippingAgentNbr" attribute
     */
    boolean isSetCustomShippingAgentNbr();
    
    /**
     * Sets the "customShippingAgentNbr" attribute
     */
    void setCustomShippingAgentNbr(java.lang.String customShippingAgentNbr);
    
    /**
     * Sets (as xml) the "customShippingAgentNbr" attribute
     */
    void xsetCustomShippingAgentNbr(org.apache.xmlbeans.XmlString customShippingAgentNbr);
    
    /**
     * Unsets the "customShippingAgentNbr" attribute
     */
    void unsetCustomShippingAgentNbr();
    
    /**
     * Gets the "shipmentType" attribute
     */
    org.apache.xmlbeans.XmlAnySimpleType getShipmentType();
    
    /**
     * True if has "shipmentType" attribute
     */
    boolean isSetShipmentType();
    
    /**
     * Sets the "shipmentType" attribute
     */
    void setShipmentType(org.apache.xmlbeans.XmlAnySimpleType shipmentType);
    
    /**
     * Appends and returns a new empty "shipmentType" attribute
     */
    org.apache.xmlbeans.XmlAnySimpleType addNewShipmentType();
    
    /**
     * Unsets the "shipmentType" attribute
     */
    void unsetShipmentType();
    
    /**
     * Gets the "manifestedQty" attribute
     */
    java.lang.String getManifestedQty();
    
    /**
     * Gets (as xml) the "manifestedQty" attribute
     */
    org.apache.xmlbeans.XmlString xgetManifestedQty();
    
    /**
     * True if has "manifestedQty" attribute
     */
    boolean isSetManifestedQty();
    
    /**
     * Sets the "manifestedQty" attribute
     */
    void setManifestedQty(java.lang.String manifestedQty);
    
    /**
     * Sets (as xml) the "manifestedQty" attribute
     */
    void xsetManifestedQty(org.apache.xmlbeans.XmlString manifestedQty);
    
    /**
     * Unsets the "manifestedQty" attribute
     */
    void unsetManifestedQty();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.talbero.argo.SaudiBillOfLading newInstance() {
          return (com.talbero.argo.SaudiBillOfLading) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.SaudiBillOfLading newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.SaudiBillOfLading) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.SaudiBillOfLading parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.SaudiBillOfLading) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.SaudiBillOfLading parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.SaudiBillOfLading) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.SaudiBillOfLading parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.SaudiBillOfLading) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.SaudiBillOfLading parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.SaudiBillOfLading) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.SaudiBillOfLading parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.SaudiBillOfLading) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.SaudiBillOfLading parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.SaudiBillOfLading) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.SaudiBillOfLading parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.SaudiBillOfLading) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.SaudiBillOfLading parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.SaudiBillOfLading) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.SaudiBillOfLading parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.SaudiBillOfLading) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.SaudiBillOfLading parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.SaudiBillOfLading) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.SaudiBillOfLading parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.SaudiBillOfLading) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.SaudiBillOfLading parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.SaudiBillOfLading) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.SaudiBillOfLading parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.SaudiBillOfLading) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.SaudiBillOfLading parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.SaudiBillOfLading) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.SaudiBillOfLading parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.SaudiBillOfLading) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.SaudiBillOfLading parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.SaudiBillOfLading) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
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
