package com.talbero.argo;


/**
 * An XML EdiInvoiceCredit(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public interface EdiInvoiceCredit extends org.apache.xmlbeans.XmlObject
{
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(EdiInvoiceCredit.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("ediinvoicecreditf824type");
    
    /**
     * Gets the "creditFlexFields" element
     */
    com.talbero.argo.CreditFlexFields getCreditFlexFields();
    
    /**
     * True if has "creditFlexFields" element
     */
    boolean isSetCreditFlexFields();
    
    /**
     * Sets the "creditFlexFields" element
     */
    void setCreditFlexFields(com.talbero.argo.CreditFlexFields creditFlexFields);
    
    /**
     * Appends and returns a new empty "creditFlexFields" element
     */
    com.talbero.argo.CreditFlexFields addNewCreditFlexFields();
    
    /**
     * Unsets the "creditFlexFields" element
     */
    void unsetCreditFlexFields();
    
    /**
     * Gets a List of "invoiceCreditItem" elements
     */
    java.util.List<com.talbero.argo.InvoiceCreditItem> getInvoiceCreditItemList();
    
    /**
     * Gets array of all "invoiceCreditItem" elements
     * @deprecated
     */
    @Deprecated
    com.talbero.argo.InvoiceCreditItem[] getInvoiceCreditItemArray();
    
    /**
     * Gets ith "invoiceCreditItem" element
     */
    com.talbero.argo.InvoiceCreditItem getInvoiceCreditItemArray(int i);
    
    /**
     * Returns number of "invoiceCreditItem" element
     */
    int sizeOfInvoiceCreditItemArray();
    
    /**
     * Sets array of all "invoiceCreditItem" element
     */
    void setInvoiceCreditItemArray(com.talbero.argo.InvoiceCreditItem[] invoiceCreditItemArray);
    
    /**
     * Sets ith "invoiceCreditItem" element
     */
    void setInvoiceCreditItemArray(int i, com.talbero.argo.InvoiceCreditItem invoiceCreditItem);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "invoiceCreditItem" element
     */
    com.talbero.argo.InvoiceCreditItem insertNewInvoiceCreditItem(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "invoiceCreditItem" element
     */
    com.talbero.argo.InvoiceCreditItem addNewInvoiceCreditItem();
    
    /**
     * Removes the ith "invoiceCreditItem" element
     */
    void removeInvoiceCreditItem(int i);
    
    /**
     * Gets the "currencyId" attribute
     */
    java.lang.String getCurrencyId();
    
    /**
     * Gets (as xml) the "currencyId" attribute
     */
    org.apache.xmlbeans.XmlString xgetCurrencyId();
    
    /**
     * True if has "currencyId" attribute
     */
    boolean isSetCurrencyId();
    
    /**
     * Sets the "currencyId" attribute
     */
    void setCurrencyId(java.lang.String currencyId);
    
    /**
     * Sets (as xml) the "currencyId" attribute
     */
    void xsetCurrencyId(org.apache.xmlbeans.XmlString currencyId);
    
    /**
     * Unsets the "currencyId" attribute
     */
    void unsetCurrencyId();
    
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
     * Gets the "customerId" attribute
     */
    java.lang.String getCustomerId();
    
    /**
     * Gets (as xml) the "customerId" attribute
     */
    org.apache.xmlbeans.XmlString xgetCustomerId();
    
    /**
     * True if has "customerId" attribute
     */
    boolean isSetCustomerId();
    
    /**
     * Sets the "customerId" attribute
     */
    void setCustomerId(java.lang.String customerId);
    
    /**
     * Sets (as xml) the "customerId" attribute
     */
    void xsetCustomerId(org.apache.xmlbeans.XmlString customerId);
    
    /**
     * Unsets the "customerId" attribute
     */
    void unsetCustomerId();
    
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
        public static com.talbero.argo.EdiInvoiceCredit newInstance() {
          return (com.talbero.argo.EdiInvoiceCredit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.EdiInvoiceCredit newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.EdiInvoiceCredit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.EdiInvoiceCredit parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiInvoiceCredit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.EdiInvoiceCredit parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiInvoiceCredit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.EdiInvoiceCredit parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiInvoiceCredit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.EdiInvoiceCredit parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiInvoiceCredit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.EdiInvoiceCredit parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiInvoiceCredit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.EdiInvoiceCredit parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiInvoiceCredit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.EdiInvoiceCredit parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiInvoiceCredit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.EdiInvoiceCredit parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiInvoiceCredit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.EdiInvoiceCredit parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiInvoiceCredit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.EdiInvoiceCredit parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiInvoiceCredit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.EdiInvoiceCredit parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiInvoiceCredit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.EdiInvoiceCredit parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiInvoiceCredit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.EdiInvoiceCredit parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiInvoiceCredit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.EdiInvoiceCredit parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiInvoiceCredit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.EdiInvoiceCredit parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.EdiInvoiceCredit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.EdiInvoiceCredit parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.EdiInvoiceCredit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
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
