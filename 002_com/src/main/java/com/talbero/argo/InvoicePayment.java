package com.talbero.argo;


/**
 * An XML InvoicePayment(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public interface InvoicePayment extends org.apache.xmlbeans.XmlObject
{
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(InvoicePayment.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("invoicepayment2201type");
    
    /**
     * Gets the "paymentFlexFields" element
     */
    com.talbero.argo.PaymentFlexFields getPaymentFlexFields();
    
    /**
     * Sets the "paymentFlexFields" element
     */
    void setPaymentFlexFields(com.talbero.argo.PaymentFlexFields paymentFlexFields);
    
    /**
     * Appends and returns a new empty "paymentFlexFields" element
     */
    com.talbero.argo.PaymentFlexFields addNewPaymentFlexFields();
    
    /**
     * Gets a List of "invoicePaymentItem" elements
     */
    java.util.List<com.talbero.argo.InvoicePaymentItem> getInvoicePaymentItemList();
    
    /**
     * Gets array of all "invoicePaymentItem" elements
     * @deprecated
     */
    @Deprecated
    com.talbero.argo.InvoicePaymentItem[] getInvoicePaymentItemArray();
    
    /**
     * Gets ith "invoicePaymentItem" element
     */
    com.talbero.argo.InvoicePaymentItem getInvoicePaymentItemArray(int i);
    
    /**
     * Returns number of "invoicePaymentItem" element
     */
    int sizeOfInvoicePaymentItemArray();
    
    /**
     * Sets array of all "invoicePaymentItem" element
     */
    void setInvoicePaymentItemArray(com.talbero.argo.InvoicePaymentItem[] invoicePaymentItemArray);
    
    /**
     * Sets ith "invoicePaymentItem" element
     */
    void setInvoicePaymentItemArray(int i, com.talbero.argo.InvoicePaymentItem invoicePaymentItem);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "invoicePaymentItem" element
     */
    com.talbero.argo.InvoicePaymentItem insertNewInvoicePaymentItem(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "invoicePaymentItem" element
     */
    com.talbero.argo.InvoicePaymentItem addNewInvoicePaymentItem();
    
    /**
     * Removes the ith "invoicePaymentItem" element
     */
    void removeInvoicePaymentItem(int i);
    
    /**
     * Gets a List of "paymentCustomer" elements
     */
    java.util.List<com.talbero.argo.InvoiceCustomer> getPaymentCustomerList();
    
    /**
     * Gets array of all "paymentCustomer" elements
     * @deprecated
     */
    @Deprecated
    com.talbero.argo.InvoiceCustomer[] getPaymentCustomerArray();
    
    /**
     * Gets ith "paymentCustomer" element
     */
    com.talbero.argo.InvoiceCustomer getPaymentCustomerArray(int i);
    
    /**
     * Returns number of "paymentCustomer" element
     */
    int sizeOfPaymentCustomerArray();
    
    /**
     * Sets array of all "paymentCustomer" element
     */
    void setPaymentCustomerArray(com.talbero.argo.InvoiceCustomer[] paymentCustomerArray);
    
    /**
     * Sets ith "paymentCustomer" element
     */
    void setPaymentCustomerArray(int i, com.talbero.argo.InvoiceCustomer paymentCustomer);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "paymentCustomer" element
     */
    com.talbero.argo.InvoiceCustomer insertNewPaymentCustomer(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "paymentCustomer" element
     */
    com.talbero.argo.InvoiceCustomer addNewPaymentCustomer();
    
    /**
     * Removes the ith "paymentCustomer" element
     */
    void removePaymentCustomer(int i);
    
    /**
     * Gets the "paymentSequenceNbr" attribute
     */
    long getPaymentSequenceNbr();
    
    /**
     * Gets (as xml) the "paymentSequenceNbr" attribute
     */
    org.apache.xmlbeans.XmlLong xgetPaymentSequenceNbr();
    
    /**
     * True if has "paymentSequenceNbr" attribute
     */
    boolean isSetPaymentSequenceNbr();
    
    /**
     * Sets the "paymentSequenceNbr" attribute
     */
    void setPaymentSequenceNbr(long paymentSequenceNbr);
    
    /**
     * Sets (as xml) the "paymentSequenceNbr" attribute
     */
    void xsetPaymentSequenceNbr(org.apache.xmlbeans.XmlLong paymentSequenceNbr);
    
    /**
     * Unsets the "paymentSequenceNbr" attribute
     */
    void unsetPaymentSequenceNbr();
    
    /**
     * Gets the "paymentId" attribute
     */
    java.lang.String getPaymentId();
    
    /**
     * Gets (as xml) the "paymentId" attribute
     */
    org.apache.xmlbeans.XmlString xgetPaymentId();
    
    /**
     * True if has "paymentId" attribute
     */
    boolean isSetPaymentId();
    
    /**
     * Sets the "paymentId" attribute
     */
    void setPaymentId(java.lang.String paymentId);
    
    /**
     * Sets (as xml) the "paymentId" attribute
     */
    void xsetPaymentId(org.apache.xmlbeans.XmlString paymentId);
    
    /**
     * Unsets the "paymentId" attribute
     */
    void unsetPaymentId();
    
    /**
     * Gets the "amount" attribute
     */
    double getAmount();
    
    /**
     * Gets (as xml) the "amount" attribute
     */
    org.apache.xmlbeans.XmlDouble xgetAmount();
    
    /**
     * True if has "amount" attribute
     */
    boolean isSetAmount();
    
    /**
     * Sets the "amount" attribute
     */
    void setAmount(double amount);
    
    /**
     * Sets (as xml) the "amount" attribute
     */
    void xsetAmount(org.apache.xmlbeans.XmlDouble amount);
    
    /**
     * Unsets the "amount" attribute
     */
    void unsetAmount();
    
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
     * Gets the "currency" attribute
     */
    java.lang.String getCurrency();
    
    /**
     * Gets (as xml) the "currency" attribute
     */
    org.apache.xmlbeans.XmlString xgetCurrency();
    
    /**
     * True if has "currency" attribute
     */
    boolean isSetCurrency();
    
    /**
     * Sets the "currency" attribute
     */
    void setCurrency(java.lang.String currency);
    
    /**
     * Sets (as xml) the "currency" attribute
     */
    void xsetCurrency(org.apache.xmlbeans.XmlString currency);
    
    /**
     * Unsets the "currency" attribute
     */
    void unsetCurrency();
    
    /**
     * Gets the "date" attribute
     */
    java.util.Calendar getDate();
    
    /**
     * Gets (as xml) the "date" attribute
     */
    org.apache.xmlbeans.XmlDateTime xgetDate();
    
    /**
     * True if has "date" attribute
     */
    boolean isSetDate();
    
    /**
     * Sets the "date" attribute
     */
    void setDate(java.util.Calendar date);
    
    /**
     * Sets (as xml) the "date" attribute
     */
    void xsetDate(org.apache.xmlbeans.XmlDateTime date);
    
    /**
     * Unsets the "date" attribute
     */
    void unsetDate();
    
    /**
     * Gets the "bankName" attribute
     */
    java.lang.String getBankName();
    
    /**
     * Gets (as xml) the "bankName" attribute
     */
    org.apache.xmlbeans.XmlString xgetBankName();
    
    /**
     * True if has "bankName" attribute
     */
    boolean isSetBankName();
    
    /**
     * Sets the "bankName" attribute
     */
    void setBankName(java.lang.String bankName);
    
    /**
     * Sets (as xml) the "bankName" attribute
     */
    void xsetBankName(org.apache.xmlbeans.XmlString bankName);
    
    /**
     * Unsets the "bankName" attribute
     */
    void unsetBankName();
    
    /**
     * Gets the "checkDate" attribute
     */
    java.util.Calendar getCheckDate();
    
    /**
     * Gets (as xml) the "checkDate" attribute
     */
    org.apache.xmlbeans.XmlDateTime xgetCheckDate();
    
    /**
     * True if has "checkDate" attribute
     */
    boolean isSetCheckDate();
    
    /**
     * Sets the "checkDate" attribute
     */
    void setCheckDate(java.util.Calendar checkDate);
    
    /**
     * Sets (as xml) the "checkDate" attribute
     */
    void xsetCheckDate(org.apache.xmlbeans.XmlDateTime checkDate);
    
    /**
     * Unsets the "checkDate" attribute
     */
    void unsetCheckDate();
    
    /**
     * Gets the "checkRttnNbr" attribute
     */
    java.lang.String getCheckRttnNbr();
    
    /**
     * Gets (as xml) the "checkRttnNbr" attribute
     */
    org.apache.xmlbeans.XmlString xgetCheckRttnNbr();
    
    /**
     * True if has "checkRttnNbr" attribute
     */
    boolean isSetCheckRttnNbr();
    
    /**
     * Sets the "checkRttnNbr" attribute
     */
    void setCheckRttnNbr(java.lang.String checkRttnNbr);
    
    /**
     * Sets (as xml) the "checkRttnNbr" attribute
     */
    void xsetCheckRttnNbr(org.apache.xmlbeans.XmlString checkRttnNbr);
    
    /**
     * Unsets the "checkRttnNbr" attribute
     */
    void unsetCheckRttnNbr();
    
    /**
     * Gets the "moneyOrderNbr" attribute
     */
    java.lang.String getMoneyOrderNbr();
    
    /**
     * Gets (as xml) the "moneyOrderNbr" attribute
     */
    org.apache.xmlbeans.XmlString xgetMoneyOrderNbr();
    
    /**
     * True if has "moneyOrderNbr" attribute
     */
    boolean isSetMoneyOrderNbr();
    
    /**
     * Sets the "moneyOrderNbr" attribute
     */
    void setMoneyOrderNbr(java.lang.String moneyOrderNbr);
    
    /**
     * Sets (as xml) the "moneyOrderNbr" attribute
     */
    void xsetMoneyOrderNbr(org.apache.xmlbeans.XmlString moneyOrderNbr);
    
    /**
     * Unsets the "moneyOrderNbr" attribute
     */
    void unsetMoneyOrderNbr();
    
    /**
     * Gets the "moneyOrderDate" attribute
     */
    java.util.Calendar getMoneyOrderDate();
    
    /**
     * Gets (as xml) the "moneyOrderDate" attribute
     */
    org.apache.xmlbeans.XmlDateTime xgetMoneyOrderDate();
    
    /**
     * True if has "moneyOrderDate" attribute
     */
    boolean isSetMoneyOrderDate();
    
    /**
     * Sets the "moneyOrderDate" attribute
     */
    void setMoneyOrderDate(java.util.Calendar moneyOrderDate);
    
    /**
     * Sets (as xml) the "moneyOrderDate" attribute
     */
    void xsetMoneyOrderDate(org.apache.xmlbeans.XmlDateTime moneyOrderDate);
    
    /**
     * Unsets the "moneyOrderDate" attribute
     */
    void unsetMoneyOrderDate();
    
    /**
     * Gets the "creditCardAuthCode" attribute
     */
    java.lang.String getCreditCardAuthCode();
    
    /**
     * Gets (as xml) the "creditCardAuthCode" attribute
     */
    org.apache.xmlbeans.XmlString xgetCreditCardAuthCode();
    
    /**
     * True if has "creditCardAuthCode" attribute
     */
    boolean isSetCreditCardAuthCode();
    
    /**
     * Sets the "creditCardAuthCode" attribute
     */
    void setCreditCardAuthCode(java.lang.String creditCardAuthCode);
    
    /**
     * Sets (as xml) the "creditCardAuthCode" attribute
     */
    void xsetCreditCardAuthCode(org.apache.xmlbeans.XmlString creditCardAuthCode);
    
    /**
     * Unsets the "creditCardAuthCode" attribute
     */
    void unsetCreditCardAuthCode();
    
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
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.talbero.argo.InvoicePayment newInstance() {
          return (com.talbero.argo.InvoicePayment) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.InvoicePayment newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.InvoicePayment) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.InvoicePayment parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.InvoicePayment) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.InvoicePayment parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.InvoicePayment) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.InvoicePayment parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.InvoicePayment) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.InvoicePayment parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.InvoicePayment) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.InvoicePayment parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.InvoicePayment) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.InvoicePayment parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.InvoicePayment) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.InvoicePayment parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.InvoicePayment) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.InvoicePayment parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.InvoicePayment) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.InvoicePayment parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.InvoicePayment) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.InvoicePayment parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.InvoicePayment) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.InvoicePayment parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.InvoicePayment) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.InvoicePayment parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.InvoicePayment) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.InvoicePayment parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.InvoicePayment) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.InvoicePayment parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.InvoicePayment) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.InvoicePayment parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.InvoicePayment) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.InvoicePayment parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.InvoicePayment) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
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
