package com.talbero.argo;


/**
 * An XML EdiPayment(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public interface EdiPayment extends org.apache.xmlbeans.XmlObject
{
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(EdiPayment.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("edipaymentf0e4type");
    
    /**
     * Gets a List of "paymentItem" elements
     */
    java.util.List<com.talbero.argo.PaymentItem> getPaymentItemList();
    
    /**
     * Gets array of all "paymentItem" elements
     * @deprecated
     */
    @Deprecated
    com.talbero.argo.PaymentItem[] getPaymentItemArray();
    
    /**
     * Gets ith "paymentItem" element
     */
    com.talbero.argo.PaymentItem getPaymentItemArray(int i);
    
    /**
     * Returns number of "paymentItem" element
     */
    int sizeOfPaymentItemArray();
    
    /**
     * Sets array of all "paymentItem" element
     */
    void setPaymentItemArray(com.talbero.argo.PaymentItem[] paymentItemArray);
    
    /**
     * Sets ith "paymentItem" element
     */
    void setPaymentItemArray(int i, com.talbero.argo.PaymentItem paymentItem);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "paymentItem" element
     */
    com.talbero.argo.PaymentItem insertNewPaymentItem(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "paymentItem" element
     */
    com.talbero.argo.PaymentItem addNewPaymentItem();
    
    /**
     * Removes the ith "paymentItem" element
     */
    void removePaymentItem(int i);
    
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
     * Gets the "paymentGkey" attribute
     */
    long getPaymentGkey();
    
    /**
     * Gets (as xml) the "paymentGkey" attribute
     */
    org.apache.xmlbeans.XmlLong xgetPaymentGkey();
    
    /**
     * True if has "paymentGkey" attribute
     */
    boolean isSetPaymentGkey();
    
    /**
     * Sets the "paymentGkey" attribute
     */
    void setPaymentGkey(long paymentGkey);
    
    /**
     * Sets (as xml) the "paymentGkey" attribute
     */
    void xsetPaymentGkey(org.apache.xmlbeans.XmlLong paymentGkey);
    
    /**
     * Unsets the "paymentGkey" attribute
     */
    void unsetPaymentGkey();
    
    /**
     * Gets the "paymentReference" attribute
     */
    java.lang.String getPaymentReference();
    
    /**
     * Gets (as xml) the "paymentReference" attribute
     */
    org.apache.xmlbeans.XmlString xgetPaymentReference();
    
    /**
     * True if has "paymentReference" attribute
     */
    boolean isSetPaymentReference();
    
    /**
     * Sets the "paymentReference" attribute
     */
    void setPaymentReference(java.lang.String paymentReference);
    
    /**
     * Sets (as xml) the "paymentReference" attribute
     */
    void xsetPaymentReference(org.apache.xmlbeans.XmlString paymentReference);
    
    /**
     * Unsets the "paymentReference" attribute
     */
    void unsetPaymentReference();
    
    /**
     * Gets the "checkNumber" attribute
     */
    java.lang.String getCheckNumber();
    
    /**
     * Gets (as xml) the "checkNumber" attribute
     */
    org.apache.xmlbeans.XmlString xgetCheckNumber();
    
    /**
     * True if has "checkNumber" attribute
     */
    boolean isSetCheckNumber();
    
    /**
     * Sets the "checkNumber" attribute
     */
    void setCheckNumber(java.lang.String checkNumber);
    
    /**
     * Sets (as xml) the "checkNumber" attribute
     */
    void xsetCheckNumber(org.apache.xmlbeans.XmlString checkNumber);
    
    /**
     * Unsets the "checkNumber" attribute
     */
    void unsetCheckNumber();
    
    /**
     * Gets the "RTTN" attribute
     */
    java.lang.String getRTTN();
    
    /**
     * Gets (as xml) the "RTTN" attribute
     */
    org.apache.xmlbeans.XmlString xgetRTTN();
    
    /**
     * True if has "RTTN" attribute
     */
    boolean isSetRTTN();
    
    /**
     * Sets the "RTTN" attribute
     */
    void setRTTN(java.lang.String rttn);
    
    /**
     * Sets (as xml) the "RTTN" attribute
     */
    void xsetRTTN(org.apache.xmlbeans.XmlString rttn);
    
    /**
     * Unsets the "RTTN" attribute
     */
    void unsetRTTN();
    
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
     * Gets the "date" attribute
     */
    java.util.Calendar getDate();
    
    /**
     * Gets (as xml) the "date" attribute
     */
    org.apache.xmlbeans.XmlDate xgetDate();
    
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
    void xsetDate(org.apache.xmlbeans.XmlDate date);
    
    /**
     * Unsets the "date" attribute
     */
    void unsetDate();
    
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
     * Gets the "moneyOrderNumber" attribute
     */
    java.lang.String getMoneyOrderNumber();
    
    /**
     * Gets (as xml) the "moneyOrderNumber" attribute
     */
    org.apache.xmlbeans.XmlString xgetMoneyOrderNumber();
    
    /**
     * True if has "moneyOrderNumber" attribute
     */
    boolean isSetMoneyOrderNumber();
    
    /**
     * Sets the "moneyOrderNumber" attribute
     */
    void setMoneyOrderNumber(java.lang.String moneyOrderNumber);
    
    /**
     * Sets (as xml) the "moneyOrderNumber" attribute
     */
    void xsetMoneyOrderNumber(org.apache.xmlbeans.XmlString moneyOrderNumber);
    
    /**
     * Unsets the "moneyOrderNumber" attribute
     */
    void unsetMoneyOrderNumber();
    
    /**
     * Gets the "moneyOrderDate" attribute
     */
    java.util.Calendar getMoneyOrderDate();
    
    /**
     * Gets (as xml) the "moneyOrderDate" attribute
     */
    org.apache.xmlbeans.XmlDate xgetMoneyOrderDate();
    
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
    void xsetMoneyOrderDate(org.apache.xmlbeans.XmlDate moneyOrderDate);
    
    /**
     * Unsets the "moneyOrderDate" attribute
     */
    void unsetMoneyOrderDate();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.talbero.argo.EdiPayment newInstance() {
          return (com.talbero.argo.EdiPayment) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.EdiPayment newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.EdiPayment) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.EdiPayment parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiPayment) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.EdiPayment parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiPayment) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.EdiPayment parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiPayment) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.EdiPayment parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiPayment) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.EdiPayment parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiPayment) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.EdiPayment parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiPayment) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.EdiPayment parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiPayment) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.EdiPayment parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiPayment) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.EdiPayment parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiPayment) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.EdiPayment parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiPayment) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.EdiPayment parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiPayment) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.EdiPayment parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiPayment) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.EdiPayment parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiPayment) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.EdiPayment parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiPayment) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.EdiPayment parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.EdiPayment) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.EdiPayment parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.EdiPayment) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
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
