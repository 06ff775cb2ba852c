package com.talbero.argo;


/**
 * An XML InvoiceCreditItem(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public interface InvoiceCreditItem extends org.apache.xmlbeans.XmlObject
{
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(InvoiceCreditItem.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("invoicecredititemd16ftype");
    
    /**
     * Gets the "creditItemFlexFields" element
     */
    com.talbero.argo.CreditItemFlexFields getCreditItemFlexFields();
    
    /**
     * True if has "creditItemFlexFields" element
     */
    boolean isSetCreditItemFlexFields();
    
    /**
     * Sets the "creditItemFlexFields" element
     */
    void setCreditItemFlexFields(com.talbero.argo.CreditItemFlexFields creditItemFlexFields);
    
    /**
     * Appends and returns a new empty "creditItemFlexFields" element
     */
    com.talbero.argo.CreditItemFlexFields addNewCreditItemFlexFields();
    
    /**
     * Unsets the "creditItemFlexFields" element
     */
    void unsetCreditItemFlexFields();
    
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
     * Gets the "rate" attribute
     */
    double getRate();
    
    /**
     * Gets (as xml) the "rate" attribute
     */
    org.apache.xmlbeans.XmlDouble xgetRate();
    
    /**
     * True if has "rate" attribute
     */
    boolean isSetRate();
    
    /**
     * Sets the "rate" attribute
     */
    void setRate(double rate);
    
    /**
     * Sets (as xml) the "rate" attribute
     */
    void xsetRate(org.apache.xmlbeans.XmlDouble rate);
    
    /**
     * Unsets the "rate" attribute
     */
    void unsetRate();
    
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
     * Gets the "creditItemInvoiceFinalNbr" attribute
     */
    java.lang.String getCreditItemInvoiceFinalNbr();
    
    /**
     * Gets (as xml) the "creditItemInvoiceFinalNbr" attribute
     */
    org.apache.xmlbeans.XmlString xgetCreditItemInvoiceFinalNbr();
    
    /**
     * True if has "creditItemInvoiceFinalNbr" attribute
     */
    boolean isSetCreditItemInvoiceFinalNbr();
    
    /**
     * Sets the "creditItemInvoiceFinalNbr" attribute
     */
    void setCreditItemInvoiceFinalNbr(java.lang.String creditItemInvoiceFinalNbr);
    
    /**
     * Sets (as xml) the "creditItemInvoiceFinalNbr" attribute
     */
    void xsetCreditItemInvoiceFinalNbr(org.apache.xmlbeans.XmlString creditItemInvoiceFinalNbr);
    
    /**
     * Unsets the "creditItemInvoiceFinalNbr" attribute
     */
    void unsetCreditItemInvoiceFinalNbr();
    
    /**
     * Gets the "creditItemInvoiceDraftNbr" attribute
     */
    java.lang.String getCreditItemInvoiceDraftNbr();
    
    /**
     * Gets (as xml) the "creditItemInvoiceDraftNbr" attribute
     */
    org.apache.xmlbeans.XmlString xgetCreditItemInvoiceDraftNbr();
    
    /**
     * True if has "creditItemInvoiceDraftNbr" attribute
     */
    boolean isSetCreditItemInvoiceDraftNbr();
    
    /**
     * Sets the "creditItemInvoiceDraftNbr" attribute
     */
    void setCreditItemInvoiceDraftNbr(java.lang.String creditItemInvoiceDraftNbr);
    
    /**
     * Sets (as xml) the "creditItemInvoiceDraftNbr" attribute
     */
    void xsetCreditItemInvoiceDraftNbr(org.apache.xmlbeans.XmlString creditItemInvoiceDraftNbr);
    
    /**
     * Unsets the "creditItemInvoiceDraftNbr" attribute
     */
    void unsetCreditItemInvoiceDraftNbr();
    
    /**
     * Gets the "creditItemEffectiveDate" attribute
     */
    java.util.Calendar getCreditItemEffectiveDate();
    
    /**
     * Gets (as xml) the "creditItemEffectiveDate" attribute
     */
    org.apache.xmlbeans.XmlDateTime xgetCreditItemEffectiveDate();
    
    /**
     * True if has "creditItemEffectiveDate" attribute
     */
    boolean isSetCreditItemEffectiveDate();
    
    /**
     * Sets the "creditItemEffectiveDate" attribute
     */
    void setCreditItemEffectiveDate(java.util.Calendar creditItemEffectiveDate);
    
    /**
     * Sets (as xml) the "creditItemEffectiveDate" attribute
     */
    void xsetCreditItemEffectiveDate(org.apache.xmlbeans.XmlDateTime creditItemEffectiveDate);
    
    /**
     * Unsets the "creditItemEffectiveDate" attribute
     */
    void unsetCreditItemEffectiveDate();
    
    /**
     * Gets the "creditItemExchangeRate" attribute
     */
    java.lang.String getCreditItemExchangeRate();
    
    /**
     * Gets (as xml) the "creditItemExchangeRate" attribute
     */
    org.apache.xmlbeans.XmlString xgetCreditItemExchangeRate();
    
    /**
     * True if has "creditItemExchangeRate" attribute
     */
    boolean isSetCreditItemExchangeRate();
    
    /**
     * Sets the "creditItemExchangeRate" attribute
     */
    void setCreditItemExchangeRate(java.lang.String creditItemExchangeRate);
    
    /**
     * Sets (as xml) the "creditItemExchangeRate" attribute
     */
    void xsetCreditItemExchangeRate(org.apache.xmlbeans.XmlString creditItemExchangeRate);
    
    /**
     * Unsets the "creditItemExchangeRate" attribute
     */
    void unsetCreditItemExchangeRate();
    
    /**
     * Gets the "creditItemCreditBy" attribute
     */
    java.lang.String getCreditItemCreditBy();
    
    /**
     * Gets (as xml) the "creditItemCreditBy" attribute
     */
    org.apache.xmlbeans.XmlString xgetCreditItemCreditBy();
    
    /**
     * True if has "creditItemCreditBy" attribute
     */
    boolean isSetCreditItemCreditBy();
    
    /**
     * Sets the "creditItemCreditBy" attribute
     */
    void setCreditItemCreditBy(java.lang.String creditItemCreditBy);
    
    /**
     * Sets (as xml) the "creditItemCreditBy" attribute
     */
    void xsetCreditItemCreditBy(org.apache.xmlbeans.XmlString creditItemCreditBy);
    
    /**
     * Unsets the "creditItemCreditBy" attribute
     */
    void unsetCreditItemCreditBy();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.talbero.argo.InvoiceCreditItem newInstance() {
          return (com.talbero.argo.InvoiceCreditItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.InvoiceCreditItem newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.InvoiceCreditItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.InvoiceCreditItem parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.InvoiceCreditItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.InvoiceCreditItem parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.InvoiceCreditItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.InvoiceCreditItem parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.InvoiceCreditItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.InvoiceCreditItem parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.InvoiceCreditItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.InvoiceCreditItem parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.InvoiceCreditItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.InvoiceCreditItem parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.InvoiceCreditItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.InvoiceCreditItem parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.InvoiceCreditItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.InvoiceCreditItem parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.InvoiceCreditItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.InvoiceCreditItem parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.InvoiceCreditItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.InvoiceCreditItem parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.InvoiceCreditItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.InvoiceCreditItem parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.InvoiceCreditItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.InvoiceCreditItem parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.InvoiceCreditItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.InvoiceCreditItem parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.InvoiceCreditItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.InvoiceCreditItem parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.InvoiceCreditItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.InvoiceCreditItem parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.InvoiceCreditItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.InvoiceCreditItem parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.InvoiceCreditItem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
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
