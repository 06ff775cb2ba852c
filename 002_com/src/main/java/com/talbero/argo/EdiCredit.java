package com.talbero.argo;


/**
 * An XML EdiCredit(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public interface EdiCredit extends org.apache.xmlbeans.XmlObject
{
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(EdiCredit.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("edicreditfbf9type");
    
    /**
     * Gets the "creditCustomer" element
     */
    com.talbero.argo.InvoiceCustomer getCreditCustomer();
    
    /**
     * Sets the "creditCustomer" element
     */
    void setCreditCustomer(com.talbero.argo.InvoiceCustomer creditCustomer);
    
    /**
     * Appends and returns a new empty "creditCustomer" element
     */
    com.talbero.argo.InvoiceCustomer addNewCreditCustomer();
    
    /**
     * Gets the "creditCustomerAddress" element
     */
    com.talbero.argo.InvoiceAddress getCreditCustomerAddress();
    
    /**
     * Sets the "creditCustomerAddress" element
     */
    void setCreditCustomerAddress(com.talbero.argo.InvoiceAddress creditCustomerAddress);
    
    /**
     * Appends and returns a new empty "creditCustomerAddress" element
     */
    com.talbero.argo.InvoiceAddress addNewCreditCustomerAddress();
    
    /**
     * Gets a List of "creditItem" elements
     */
    java.util.List<com.talbero.argo.CreditCreditItem> getCreditItemList();
    
    /**
     * Gets array of all "creditItem" elements
     * @deprecated
     */
    @Deprecated
    com.talbero.argo.CreditCreditItem[] getCreditItemArray();
    
    /**
     * Gets ith "creditItem" element
     */
    com.talbero.argo.CreditCreditItem getCreditItemArray(int i);
    
    /**
     * Returns number of "creditItem" element
     */
    int sizeOfCreditItemArray();
    
    /**
     * Sets array of all "creditItem" element
     */
    void setCreditItemArray(com.talbero.argo.CreditCreditItem[] creditItemArray);
    
    /**
     * Sets ith "creditItem" element
     */
    void setCreditItemArray(int i, com.talbero.argo.CreditCreditItem creditItem);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "creditItem" element
     */
    com.talbero.argo.CreditCreditItem insertNewCreditItem(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "creditItem" element
     */
    com.talbero.argo.CreditCreditItem addNewCreditItem();
    
    /**
     * Removes the ith "creditItem" element
     */
    void removeCreditItem(int i);
    
    /**
     * Gets the "creditFlexFields" element
     */
    com.talbero.argo.CreditFlexFields getCreditFlexFields();
    
    /**
     * Sets the "creditFlexFields" element
     */
    void setCreditFlexFields(com.talbero.argo.CreditFlexFields creditFlexFields);
    
    /**
     * Appends and returns a new empty "creditFlexFields" element
     */
    com.talbero.argo.CreditFlexFields addNewCreditFlexFields();
    
    /**
     * Gets the "creditChanged" attribute
     */
    java.util.Calendar getCreditChanged();
    
    /**
     * Gets (as xml) the "creditChanged" attribute
     */
    org.apache.xmlbeans.XmlDateTime xgetCreditChanged();
    
    /**
     * True if has "creditChanged" attribute
     */
    boolean isSetCreditChanged();
    
    /**
     * Sets the "creditChanged" attribute
     */
    void setCreditChanged(java.util.Calendar creditChanged);
    
    /**
     * Sets (as xml) the "creditChanged" attribute
     */
    void xsetCreditChanged(org.apache.xmlbeans.XmlDateTime creditChanged);
    
    /**
     * Unsets the "creditChanged" attribute
     */
    void unsetCreditChanged();
    
    /**
     * Gets the "creditCreated" attribute
     */
    java.util.Calendar getCreditCreated();
    
    /**
     * Gets (as xml) the "creditCreated" attribute
     */
    org.apache.xmlbeans.XmlDateTime xgetCreditCreated();
    
    /**
     * True if has "creditCreated" attribute
     */
    boolean isSetCreditCreated();
    
    /**
     * Sets the "creditCreated" attribute
     */
    void setCreditCreated(java.util.Calendar creditCreated);
    
    /**
     * Sets (as xml) the "creditCreated" attribute
     */
    void xsetCreditCreated(org.apache.xmlbeans.XmlDateTime creditCreated);
    
    /**
     * Unsets the "creditCreated" attribute
     */
    void unsetCreditCreated();
    
    /**
     * Gets the "creditCurrency" attribute
     */
    java.lang.String getCreditCurrency();
    
    /**
     * Gets (as xml) the "creditCurrency" attribute
     */
    org.apache.xmlbeans.XmlString xgetCreditCurrency();
    
    /**
     * True if has "creditCurrency" attribute
     */
    boolean isSetCreditCurrency();
    
    /**
     * Sets the "creditCurrency" attribute
     */
    void setCreditCurrency(java.lang.String creditCurrency);
    
    /**
     * Sets (as xml) the "creditCurrency" attribute
     */
    void xsetCreditCurrency(org.apache.xmlbeans.XmlString creditCurrency);
    
    /**
     * Unsets the "creditCurrency" attribute
     */
    void unsetCreditCurrency();
    
    /**
     * Gets the "creditDate" attribute
     */
    java.util.Calendar getCreditDate();
    
    /**
     * Gets (as xml) the "creditDate" attribute
     */
    org.apache.xmlbeans.XmlDateTime xgetCreditDate();
    
    /**
     * True if has "creditDate" attribute
     */
    boolean isSetCreditDate();
    
    /**
     * Sets the "creditDate" attribute
     */
    void setCreditDate(java.util.Calendar creditDate);
    
    /**
     * Sets (as xml) the "creditDate" attribute
     */
    void xsetCreditDate(org.apache.xmlbeans.XmlDateTime creditDate);
    
    /**
     * Unsets the "creditDate" attribute
     */
    void unsetCreditDate();
    
    /**
     * Gets the "draftNumber" attribute
     */
    java.lang.String getDraftNumber();
    
    /**
     * Gets (as xml) the "draftNumber" attribute
     */
    org.apache.xmlbeans.XmlString xgetDraftNumber();
    
    /**
     * True if has "draftNumber" attribute
     */
    boolean isSetDraftNumber();
    
    /**
     * Sets the "draftNumber" attribute
     */
    void setDraftNumber(java.lang.String draftNumber);
    
    /**
     * Sets (as xml) the "draftNumber" attribute
     */
    void xsetDraftNumber(org.apache.xmlbeans.XmlString draftNumber);
    
    /**
     * Unsets the "draftNumber" attribute
     */
    void unsetDraftNumber();
    
    /**
     * Gets the "finalNumber" attribute
     */
    java.lang.String getFinalNumber();
    
    /**
     * Gets (as xml) the "finalNumber" attribute
     */
    org.apache.xmlbeans.XmlString xgetFinalNumber();
    
    /**
     * True if has "finalNumber" attribute
     */
    boolean isSetFinalNumber();
    
    /**
     * Sets the "finalNumber" attribute
     */
    void setFinalNumber(java.lang.String finalNumber);
    
    /**
     * Sets (as xml) the "finalNumber" attribute
     */
    void xsetFinalNumber(org.apache.xmlbeans.XmlString finalNumber);
    
    /**
     * Unsets the "finalNumber" attribute
     */
    void unsetFinalNumber();
    
    /**
     * Gets the "finalizedDate" attribute
     */
    java.util.Calendar getFinalizedDate();
    
    /**
     * Gets (as xml) the "finalizedDate" attribute
     */
    org.apache.xmlbeans.XmlDateTime xgetFinalizedDate();
    
    /**
     * True if has "finalizedDate" attribute
     */
    boolean isSetFinalizedDate();
    
    /**
     * Sets the "finalizedDate" attribute
     */
    void setFinalizedDate(java.util.Calendar finalizedDate);
    
    /**
     * Sets (as xml) the "finalizedDate" attribute
     */
    void xsetFinalizedDate(org.apache.xmlbeans.XmlDateTime finalizedDate);
    
    /**
     * Unsets the "finalizedDate" attribute
     */
    void unsetFinalizedDate();
    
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
     * Gets the "interfaceId" attribute
     */
    java.lang.String getInterfaceId();
    
    /**
     * Gets (as xml) the "interfaceId" attribute
     */
    org.apache.xmlbeans.XmlString xgetInterfaceId();
    
    /**
     * True if has "interfaceId" attribute
     */
    boolean isSetInterfaceId();
    
    /**
     * Sets the "interfaceId" attribute
     */
    void setInterfaceId(java.lang.String interfaceId);
    
    /**
     * Sets (as xml) the "interfaceId" attribute
     */
    void xsetInterfaceId(org.apache.xmlbeans.XmlString interfaceId);
    
    /**
     * Unsets the "interfaceId" attribute
     */
    void unsetInterfaceId();
    
    /**
     * Gets the "invoiceDueDate" attribute
     */
    java.util.Calendar getInvoiceDueDate();
    
    /**
     * Gets (as xml) the "invoiceDueDate" attribute
     */
    org.apache.xmlbeans.XmlDateTime xgetInvoiceDueDate();
    
    /**
     * True if has "invoiceDueDate" attribute
     */
    boolean isSetInvoiceDueDate();
    
    /**
     * Sets the "invoiceDueDate" attribute
     */
    void setInvoiceDueDate(java.util.Calendar invoiceDueDate);
    
    /**
     * Sets (as xml) the "invoiceDueDate" attribute
     */
    void xsetInvoiceDueDate(org.apache.xmlbeans.XmlDateTime invoiceDueDate);
    
    /**
     * Unsets the "invoiceDueDate" attribute
     */
    void unsetInvoiceDueDate();
    
    /**
     * Gets the "itemTaxTotal" attribute
     */
    double getItemTaxTotal();
    
    /**
     * Gets (as xml) the "itemTaxTotal" attribute
     */
    org.apache.xmlbeans.XmlDouble xgetItemTaxTotal();
    
    /**
     * True if has "itemTaxTotal" attribute
     */
    boolean isSetItemTaxTotal();
    
    /**
     * Sets the "itemTaxTotal" attribute
     */
    void setItemTaxTotal(double itemTaxTotal);
    
    /**
     * Sets (as xml) the "itemTaxTotal" attribute
     */
    void xsetItemTaxTotal(org.apache.xmlbeans.XmlDouble itemTaxTotal);
    
    /**
     * Unsets the "itemTaxTotal" attribute
     */
    void unsetItemTaxTotal();
    
    /**
     * Gets the "itemTotal" attribute
     */
    double getItemTotal();
    
    /**
     * Gets (as xml) the "itemTotal" attribute
     */
    org.apache.xmlbeans.XmlDouble xgetItemTotal();
    
    /**
     * True if has "itemTotal" attribute
     */
    boolean isSetItemTotal();
    
    /**
     * Sets the "itemTotal" attribute
     */
    void setItemTotal(double itemTotal);
    
    /**
     * Sets (as xml) the "itemTotal" attribute
     */
    void xsetItemTotal(org.apache.xmlbeans.XmlDouble itemTotal);
    
    /**
     * Unsets the "itemTotal" attribute
     */
    void unsetItemTotal();
    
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
     * Gets the "status" attribute
     */
    java.lang.String getStatus();
    
    /**
     * Gets (as xml) the "status" attribute
     */
    org.apache.xmlbeans.XmlString xgetStatus();
    
    /**
     * Sets the "status" attribute
     */
    void setStatus(java.lang.String status);
    
    /**
     * Sets (as xml) the "status" attribute
     */
    void xsetStatus(org.apache.xmlbeans.XmlString status);
    
    /**
     * Gets the "totalIssued" attribute
     */
    double getTotalIssued();
    
    /**
     * Gets (as xml) the "totalIssued" attribute
     */
    org.apache.xmlbeans.XmlDouble xgetTotalIssued();
    
    /**
     * True if has "totalIssued" attribute
     */
    boolean isSetTotalIssued();
    
    /**
     * Sets the "totalIssued" attribute
     */
    void setTotalIssued(double totalIssued);
    
    /**
     * Sets (as xml) the "totalIssued" attribute
     */
    void xsetTotalIssued(org.apache.xmlbeans.XmlDouble totalIssued);
    
    /**
     * Unsets the "totalIssued" attribute
     */
    void unsetTotalIssued();
    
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
     * Gets the "isOpenCredit" attribute
     */
    boolean getIsOpenCredit();
    
    /**
     * Gets (as xml) the "isOpenCredit" attribute
     */
    org.apache.xmlbeans.XmlBoolean xgetIsOpenCredit();
    
    /**
     * True if has "isOpenCredit" attribute
     */
    boolean isSetIsOpenCredit();
    
    /**
     * Sets the "isOpenCredit" attribute
     */
    void setIsOpenCredit(boolean isOpenCredit);
    
    /**
     * Sets (as xml) the "isOpenCredit" attribute
     */
    void xsetIsOpenCredit(org.apache.xmlbeans.XmlBoolean isOpenCredit);
    
    /**
     * Unsets the "isOpenCredit" attribute
     */
    void unsetIsOpenCredit();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.talbero.argo.EdiCredit newInstance() {
          return (com.talbero.argo.EdiCredit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.EdiCredit newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.EdiCredit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.EdiCredit parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiCredit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.EdiCredit parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiCredit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.EdiCredit parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiCredit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.EdiCredit parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiCredit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.EdiCredit parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiCredit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.EdiCredit parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiCredit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.EdiCredit parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiCredit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.EdiCredit parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiCredit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.EdiCredit parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiCredit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.EdiCredit parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiCredit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.EdiCredit parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiCredit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.EdiCredit parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiCredit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.EdiCredit parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiCredit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.EdiCredit parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiCredit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.EdiCredit parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.EdiCredit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.EdiCredit parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.EdiCredit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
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
