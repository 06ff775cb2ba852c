package com.talbero.argo;


/**
 * An XML EdiTariffRate(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public interface EdiTariffRate extends org.apache.xmlbeans.XmlObject
{
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(EdiTariffRate.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("editariffrate2224type");
    
    /**
     * Gets the "effectiveDate" attribute
     */
    java.util.Calendar getEffectiveDate();
    
    /**
     * Gets (as xml) the "effectiveDate" attribute
     */
    org.apache.xmlbeans.XmlDateTime xgetEffectiveDate();
    
    /**
     * True if has "effectiveDate" attribute
     */
    boolean isSetEffectiveDate();
    
    /**
     * Sets the "effectiveDate" attribute
     */
    void setEffectiveDate(java.util.Calendar effectiveDate);
    
    /**
     * Sets (as xml) the "effectiveDate" attribute
     */
    void xsetEffectiveDate(org.apache.xmlbeans.XmlDateTime effectiveDate);
    
    /**
     * Unsets the "effectiveDate" attribute
     */
    void unsetEffectiveDate();
    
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
     * Gets the "contractName" attribute
     */
    java.lang.String getContractName();
    
    /**
     * Gets (as xml) the "contractName" attribute
     */
    org.apache.xmlbeans.XmlString xgetContractName();
    
    /**
     * True if has "contractName" attribute
     */
    boolean isSetContractName();
    
    /**
     * Sets the "contractName" attribute
     */
    void setContractName(java.lang.String contractName);
    
    /**
     * Sets (as xml) the "contractName" attribute
     */
    void xsetContractName(org.apache.xmlbeans.XmlString contractName);
    
    /**
     * Unsets the "contractName" attribute
     */
    void unsetContractName();
    
    /**
     * Gets the "minAmount" attribute
     */
    double getMinAmount();
    
    /**
     * Gets (as xml) the "minAmount" attribute
     */
    org.apache.xmlbeans.XmlDouble xgetMinAmount();
    
    /**
     * True if has "minAmount" attribute
     */
    boolean isSetMinAmount();
    
    /**
     * Sets the "minAmount" attribute
     */
    void setMinAmount(double minAmount);
    
    /**
     * Sets (as xml) the "minAmount" attribute
     */
    void xsetMinAmount(org.apache.xmlbeans.XmlDouble minAmount);
    
    /**
     * Unsets the "minAmount" attribute
     */
    void unsetMinAmount();
    
    /**
     * Gets the "maxAmount" attribute
     */
    double getMaxAmount();
    
    /**
     * Gets (as xml) the "maxAmount" attribute
     */
    org.apache.xmlbeans.XmlDouble xgetMaxAmount();
    
    /**
     * True if has "maxAmount" attribute
     */
    boolean isSetMaxAmount();
    
    /**
     * Sets the "maxAmount" attribute
     */
    void setMaxAmount(double maxAmount);
    
    /**
     * Sets (as xml) the "maxAmount" attribute
     */
    void xsetMaxAmount(org.apache.xmlbeans.XmlDouble maxAmount);
    
    /**
     * Unsets the "maxAmount" attribute
     */
    void unsetMaxAmount();
    
    /**
     * Gets the "exchangeRate" attribute
     */
    double getExchangeRate();
    
    /**
     * Gets (as xml) the "exchangeRate" attribute
     */
    org.apache.xmlbeans.XmlDouble xgetExchangeRate();
    
    /**
     * True if has "exchangeRate" attribute
     */
    boolean isSetExchangeRate();
    
    /**
     * Sets the "exchangeRate" attribute
     */
    void setExchangeRate(double exchangeRate);
    
    /**
     * Sets (as xml) the "exchangeRate" attribute
     */
    void xsetExchangeRate(org.apache.xmlbeans.XmlDouble exchangeRate);
    
    /**
     * Unsets the "exchangeRate" attribute
     */
    void unsetExchangeRate();
    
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
     * Gets the "convertedAmount" attribute
     */
    double getConvertedAmount();
    
    /**
     * Gets (as xml) the "convertedAmount" attribute
     */
    org.apache.xmlbeans.XmlDouble xgetConvertedAmount();
    
    /**
     * True if has "convertedAmount" attribute
     */
    boolean isSetConvertedAmount();
    
    /**
     * Sets the "convertedAmount" attribute
     */
    void setConvertedAmount(double convertedAmount);
    
    /**
     * Sets (as xml) the "convertedAmount" attribute
     */
    void xsetConvertedAmount(org.apache.xmlbeans.XmlDouble convertedAmount);
    
    /**
     * Unsets the "convertedAmount" attribute
     */
    void unsetConvertedAmount();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.talbero.argo.EdiTariffRate newInstance() {
          return (com.talbero.argo.EdiTariffRate) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.EdiTariffRate newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.EdiTariffRate) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.EdiTariffRate parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiTariffRate) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.EdiTariffRate parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiTariffRate) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.EdiTariffRate parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiTariffRate) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.EdiTariffRate parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiTariffRate) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.EdiTariffRate parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiTariffRate) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.EdiTariffRate parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiTariffRate) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.EdiTariffRate parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiTariffRate) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.EdiTariffRate parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiTariffRate) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.EdiTariffRate parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiTariffRate) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.EdiTariffRate parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiTariffRate) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.EdiTariffRate parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiTariffRate) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.EdiTariffRate parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiTariffRate) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.EdiTariffRate parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiTariffRate) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.EdiTariffRate parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiTariffRate) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.EdiTariffRate parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.EdiTariffRate) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.EdiTariffRate parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.EdiTariffRate) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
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
