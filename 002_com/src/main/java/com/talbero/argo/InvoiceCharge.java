package com.talbero.argo;


/**
 * An XML InvoiceCharge(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public interface InvoiceCharge extends org.apache.xmlbeans.XmlObject
{
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(InvoiceCharge.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("invoicecharge9477type");
    
    /**
     * Gets the "chargeTariff" element
     */
    com.talbero.argo.EdiTariff getChargeTariff();
    
    /**
     * Sets the "chargeTariff" element
     */
    void setChargeTariff(com.talbero.argo.EdiTariff chargeTariff);
    
    /**
     * Appends and returns a new empty "chargeTariff" element
     */
    com.talbero.argo.EdiTariff addNewChargeTariff();
    
    /**
     * Gets a List of "chargeTax" elements
     */
    java.util.List<com.talbero.argo.EdiTaxItem> getChargeTaxList();
    
    /**
     * Gets array of all "chargeTax" elements
     * @deprecated
     */
    @Deprecated
    com.talbero.argo.EdiTaxItem[] getChargeTaxArray();
    
    /**
     * Gets ith "chargeTax" element
     */
    com.talbero.argo.EdiTaxItem getChargeTaxArray(int i);
    
    /**
     * Returns number of "chargeTax" element
     */
    int sizeOfChargeTaxArray();
    
    /**
     * Sets array of all "chargeTax" element
     */
    void setChargeTaxArray(com.talbero.argo.EdiTaxItem[] chargeTaxArray);
    
    /**
     * Sets ith "chargeTax" element
     */
    void setChargeTaxArray(int i, com.talbero.argo.EdiTaxItem chargeTax);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "chargeTax" element
     */
    com.talbero.argo.EdiTaxItem insertNewChargeTax(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "chargeTax" element
     */
    com.talbero.argo.EdiTaxItem addNewChargeTax();
    
    /**
     * Removes the ith "chargeTax" element
     */
    void removeChargeTax(int i);
    
    /**
     * Gets the "chargeGlSplitCode" element
     */
    com.talbero.argo.EdiGlCodeSplit getChargeGlSplitCode();
    
    /**
     * True if has "chargeGlSplitCode" element
     */
    boolean isSetChargeGlSplitCode();
    
    /**
     * Sets the "chargeGlSplitCode" element
     */
    void setChargeGlSplitCode(com.talbero.argo.EdiGlCodeSplit chargeGlSplitCode);
    
    /**
     * Appends and returns a new empty "chargeGlSplitCode" element
     */
    com.talbero.argo.EdiGlCodeSplit addNewChargeGlSplitCode();
    
    /**
     * Unsets the "chargeGlSplitCode" element
     */
    void unsetChargeGlSplitCode();
    
    /**
     * Gets the "chargeUnitEvent" element
     */
    com.talbero.argo.EdiUnitEvent getChargeUnitEvent();
    
    /**
     * True if has "chargeUnitEvent" element
     */
    boolean isSetChargeUnitEvent();
    
    /**
     * Sets the "chargeUnitEvent" element
     */
    void setChargeUnitEvent(com.talbero.argo.EdiUnitEvent chargeUnitEvent);
    
    /**
     * Appends and returns a new empty "chargeUnitEvent" element
     */
    com.talbero.argo.EdiUnitEvent addNewChargeUnitEvent();
    
    /**
     * Unsets the "chargeUnitEvent" element
     */
    void unsetChargeUnitEvent();
    
    /**
     * Gets the "chargeMarineEvent" element
     */
    com.talbero.argo.EdiMarineEvent getChargeMarineEvent();
    
    /**
     * True if has "chargeMarineEvent" element
     */
    boolean isSetChargeMarineEvent();
    
    /**
     * Sets the "chargeMarineEvent" element
     */
    void setChargeMarineEvent(com.talbero.argo.EdiMarineEvent chargeMarineEvent);
    
    /**
     * Appends and returns a new empty "chargeMarineEvent" element
     */
    com.talbero.argo.EdiMarineEvent addNewChargeMarineEvent();
    
    /**
     * Unsets the "chargeMarineEvent" element
     */
    void unsetChargeMarineEvent();
    
    /**
     * Gets the "chargeGlCode" attribute
     */
    java.lang.String getChargeGlCode();
    
    /**
     * Gets (as xml) the "chargeGlCode" attribute
     */
    org.apache.xmlbeans.XmlString xgetChargeGlCode();
    
    /**
     * True if has "chargeGlCode" attribute
     */
    boolean isSetChargeGlCode();
    
    /**
     * Sets the "chargeGlCode" attribute
     */
    void setChargeGlCode(java.lang.String chargeGlCode);
    
    /**
     * Sets (as xml) the "chargeGlCode" attribute
     */
    void xsetChargeGlCode(org.apache.xmlbeans.XmlString chargeGlCode);
    
    /**
     * Unsets the "chargeGlCode" attribute
     */
    void unsetChargeGlCode();
    
    /**
     * Gets the "customerTariffId" attribute
     */
    java.lang.String getCustomerTariffId();
    
    /**
     * Gets (as xml) the "customerTariffId" attribute
     */
    org.apache.xmlbeans.XmlString xgetCustomerTariffId();
    
    /**
     * True if has "customerTariffId" attribute
     */
    boolean isSetCustomerTariffId();
    
    /**
     * Sets the "customerTariffId" attribute
     */
    void setCustomerTariffId(java.lang.String customerTariffId);
    
    /**
     * Sets (as xml) the "customerTariffId" attribute
     */
    void xsetCustomerTariffId(org.apache.xmlbeans.XmlString customerTariffId);
    
    /**
     * Unsets the "customerTariffId" attribute
     */
    void unsetCustomerTariffId();
    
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
     * Gets the "serviceExtractRefId" attribute
     */
    java.lang.String getServiceExtractRefId();
    
    /**
     * Gets (as xml) the "serviceExtractRefId" attribute
     */
    org.apache.xmlbeans.XmlString xgetServiceExtractRefId();
    
    /**
     * True if has "serviceExtractRefId" attribute
     */
    boolean isSetServiceExtractRefId();
    
    /**
     * Sets the "serviceExtractRefId" attribute
     */
    void setServiceExtractRefId(java.lang.String serviceExtractRefId);
    
    /**
     * Sets (as xml) the "serviceExtractRefId" attribute
     */
    void xsetServiceExtractRefId(org.apache.xmlbeans.XmlString serviceExtractRefId);
    
    /**
     * Unsets the "serviceExtractRefId" attribute
     */
    void unsetServiceExtractRefId();
    
    /**
     * Gets the "billingDate" attribute
     */
    java.util.Calendar getBillingDate();
    
    /**
     * Gets (as xml) the "billingDate" attribute
     */
    org.apache.xmlbeans.XmlDateTime xgetBillingDate();
    
    /**
     * True if has "billingDate" attribute
     */
    boolean isSetBillingDate();
    
    /**
     * Sets the "billingDate" attribute
     */
    void setBillingDate(java.util.Calendar billingDate);
    
    /**
     * Sets (as xml) the "billingDate" attribute
     */
    void xsetBillingDate(org.apache.xmlbeans.XmlDateTime billingDate);
    
    /**
     * Unsets the "billingDate" attribute
     */
    void unsetBillingDate();
    
    /**
     * Gets the "chargeEntityId" attribute
     */
    java.lang.String getChargeEntityId();
    
    /**
     * Gets (as xml) the "chargeEntityId" attribute
     */
    org.apache.xmlbeans.XmlString xgetChargeEntityId();
    
    /**
     * True if has "chargeEntityId" attribute
     */
    boolean isSetChargeEntityId();
    
    /**
     * Sets the "chargeEntityId" attribute
     */
    void setChargeEntityId(java.lang.String chargeEntityId);
    
    /**
     * Sets (as xml) the "chargeEntityId" attribute
     */
    void xsetChargeEntityId(org.apache.xmlbeans.XmlString chargeEntityId);
    
    /**
     * Unsets the "chargeEntityId" attribute
     */
    void unsetChargeEntityId();
    
    /**
     * Gets the "chargeEventTypeId" attribute
     */
    java.lang.String getChargeEventTypeId();
    
    /**
     * Gets (as xml) the "chargeEventTypeId" attribute
     */
    org.apache.xmlbeans.XmlString xgetChargeEventTypeId();
    
    /**
     * True if has "chargeEventTypeId" attribute
     */
    boolean isSetChargeEventTypeId();
    
    /**
     * Sets the "chargeEventTypeId" attribute
     */
    void setChargeEventTypeId(java.lang.String chargeEventTypeId);
    
    /**
     * Sets (as xml) the "chargeEventTypeId" attribute
     */
    void xsetChargeEventTypeId(org.apache.xmlbeans.XmlString chargeEventTypeId);
    
    /**
     * Unsets the "chargeEventTypeId" attribute
     */
    void unsetChargeEventTypeId();
    
    /**
     * Gets the "eventPerformedFrom" attribute
     */
    java.util.Calendar getEventPerformedFrom();
    
    /**
     * Gets (as xml) the "eventPerformedFrom" attribute
     */
    org.apache.xmlbeans.XmlDateTime xgetEventPerformedFrom();
    
    /**
     * True if has "eventPerformedFrom" attribute
     */
    boolean isSetEventPerformedFrom();
    
    /**
     * Sets the "eventPerformedFrom" attribute
     */
    void setEventPerformedFrom(java.util.Calendar eventPerformedFrom);
    
    /**
     * Sets (as xml) the "eventPerformedFrom" attribute
     */
    void xsetEventPerformedFrom(org.apache.xmlbeans.XmlDateTime eventPerformedFrom);
    
    /**
     * Unsets the "eventPerformedFrom" attribute
     */
    void unsetEventPerformedFrom();
    
    /**
     * Gets the "eventPerformedTo" attribute
     */
    java.util.Calendar getEventPerformedTo();
    
    /**
     * Gets (as xml) the "eventPerformedTo" attribute
     */
    org.apache.xmlbeans.XmlDateTime xgetEventPerformedTo();
    
    /**
     * True if has "eventPerformedTo" attribute
     */
    boolean isSetEventPerformedTo();
    
    /**
     * Sets the "eventPerformedTo" attribute
     */
    void setEventPerformedTo(java.util.Calendar eventPerformedTo);
    
    /**
     * Sets (as xml) the "eventPerformedTo" attribute
     */
    void xsetEventPerformedTo(org.apache.xmlbeans.XmlDateTime eventPerformedTo);
    
    /**
     * Unsets the "eventPerformedTo" attribute
     */
    void unsetEventPerformedTo();
    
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
     * Gets the "flatRateAmount" attribute
     */
    double getFlatRateAmount();
    
    /**
     * Gets (as xml) the "flatRateAmount" attribute
     */
    org.apache.xmlbeans.XmlDouble xgetFlatRateAmount();
    
    /**
     * True if has "flatRateAmount" attribute
     */
    boolean isSetFlatRateAmount();
    
    /**
     * Sets the "flatRateAmount" attribute
     */
    void setFlatRateAmount(double flatRateAmount);
    
    /**
     * Sets (as xml) the "flatRateAmount" attribute
     */
    void xsetFlatRateAmount(org.apache.xmlbeans.XmlDouble flatRateAmount);
    
    /**
     * Unsets the "flatRateAmount" attribute
     */
    void unsetFlatRateAmount();
    
    /**
     * Gets the "qtyDivisor" attribute
     */
    double getQtyDivisor();
    
    /**
     * Gets (as xml) the "qtyDivisor" attribute
     */
    org.apache.xmlbeans.XmlDouble xgetQtyDivisor();
    
    /**
     * True if has "qtyDivisor" attribute
     */
    boolean isSetQtyDivisor();
    
    /**
     * Sets the "qtyDivisor" attribute
     */
    void setQtyDivisor(double qtyDivisor);
    
    /**
     * Sets (as xml) the "qtyDivisor" attribute
     */
    void xsetQtyDivisor(org.apache.xmlbeans.XmlDouble qtyDivisor);
    
    /**
     * Unsets the "qtyDivisor" attribute
     */
    void unsetQtyDivisor();
    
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
     * Gets the "quantityUnit" attribute
     */
    java.lang.String getQuantityUnit();
    
    /**
     * Gets (as xml) the "quantityUnit" attribute
     */
    org.apache.xmlbeans.XmlString xgetQuantityUnit();
    
    /**
     * True if has "quantityUnit" attribute
     */
    boolean isSetQuantityUnit();
    
    /**
     * Sets the "quantityUnit" attribute
     */
    void setQuantityUnit(java.lang.String quantityUnit);
    
    /**
     * Sets (as xml) the "quantityUnit" attribute
     */
    void xsetQuantityUnit(org.apache.xmlbeans.XmlString quantityUnit);
    
    /**
     * Unsets the "quantityUnit" attribute
     */
    void unsetQuantityUnit();
    
    /**
     * Gets the "totalCharged" attribute
     */
    double getTotalCharged();
    
    /**
     * Gets (as xml) the "totalCharged" attribute
     */
    org.apache.xmlbeans.XmlDouble xgetTotalCharged();
    
    /**
     * True if has "totalCharged" attribute
     */
    boolean isSetTotalCharged();
    
    /**
     * Sets the "totalCharged" attribute
     */
    void setTotalCharged(double totalCharged);
    
    /**
     * Sets (as xml) the "totalCharged" attribute
     */
    void xsetTotalCharged(org.apache.xmlbeans.XmlDouble totalCharged);
    
    /**
     * Unsets the "totalCharged" attribute
     */
    void unsetTotalCharged();
    
    /**
     * Gets the "totalTaxes" attribute
     */
    double getTotalTaxes();
    
    /**
     * Gets (as xml) the "totalTaxes" attribute
     */
    org.apache.xmlbeans.XmlDouble xgetTotalTaxes();
    
    /**
     * True if has "totalTaxes" attribute
     */
    boolean isSetTotalTaxes();
    
    /**
     * Sets the "totalTaxes" attribute
     */
    void setTotalTaxes(double totalTaxes);
    
    /**
     * Sets (as xml) the "totalTaxes" attribute
     */
    void xsetTotalTaxes(org.apache.xmlbeans.XmlDouble totalTaxes);
    
    /**
     * Unsets the "totalTaxes" attribute
     */
    void unsetTotalTaxes();
    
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
     * Gets the "quantityBilled" attribute
     */
    double getQuantityBilled();
    
    /**
     * Gets (as xml) the "quantityBilled" attribute
     */
    org.apache.xmlbeans.XmlDouble xgetQuantityBilled();
    
    /**
     * True if has "quantityBilled" attribute
     */
    boolean isSetQuantityBilled();
    
    /**
     * Sets the "quantityBilled" attribute
     */
    void setQuantityBilled(double quantityBilled);
    
    /**
     * Sets (as xml) the "quantityBilled" attribute
     */
    void xsetQuantityBilled(org.apache.xmlbeans.XmlDouble quantityBilled);
    
    /**
     * Unsets the "quantityBilled" attribute
     */
    void unsetQuantityBilled();
    
    /**
     * Gets the "isFlatRate" attribute
     */
    boolean getIsFlatRate();
    
    /**
     * Gets (as xml) the "isFlatRate" attribute
     */
    org.apache.xmlbeans.XmlBoolean xgetIsFlatRate();
    
    /**
     * True if has "isFlatRate" attribute
     */
    boolean isSetIsFlatRate();
    
    /**
     * Sets the "isFlatRate" attribute
     */
    void setIsFlatRate(boolean isFlatRate);
    
    /**
     * Sets (as xml) the "isFlatRate" attribute
     */
    void xsetIsFlatRate(org.apache.xmlbeans.XmlBoolean isFlatRate);
    
    /**
     * Unsets the "isFlatRate" attribute
     */
    void unsetIsFlatRate();
    
    /**
     * Gets the "rateMinAmount" attribute
     */
    double getRateMinAmount();
    
    /**
     * Gets (as xml) the "rateMinAmount" attribute
     */
    org.apache.xmlbeans.XmlDouble xgetRateMinAmount();
    
    /**
     * True if has "rateMinAmount" attribute
     */
    boolean isSetRateMinAmount();
    
    /**
     * Sets the "rateMinAmount" attribute
     */
    void setRateMinAmount(double rateMinAmount);
    
    /**
     * Sets (as xml) the "rateMinAmount" attribute
     */
    void xsetRateMinAmount(org.apache.xmlbeans.XmlDouble rateMinAmount);
    
    /**
     * Unsets the "rateMinAmount" attribute
     */
    void unsetRateMinAmount();
    
    /**
     * Gets the "rateMaxAmount" attribute
     */
    double getRateMaxAmount();
    
    /**
     * Gets (as xml) the "rateMaxAmount" attribute
     */
    org.apache.xmlbeans.XmlDouble xgetRateMaxAmount();
    
    /**
     * True if has "rateMaxAmount" attribute
     */
    boolean isSetRateMaxAmount();
    
    /**
     * Sets the "rateMaxAmount" attribute
     */
    void setRateMaxAmount(double rateMaxAmount);
    
    /**
     * Sets (as xml) the "rateMaxAmount" attribute
     */
    void xsetRateMaxAmount(org.apache.xmlbeans.XmlDouble rateMaxAmount);
    
    /**
     * Unsets the "rateMaxAmount" attribute
     */
    void unsetRateMaxAmount();
    
    /**
     * Gets the "rateBilled" attribute
     */
    double getRateBilled();
    
    /**
     * Gets (as xml) the "rateBilled" attribute
     */
    org.apache.xmlbeans.XmlDouble xgetRateBilled();
    
    /**
     * True if has "rateBilled" attribute
     */
    boolean isSetRateBilled();
    
    /**
     * Sets the "rateBilled" attribute
     */
    void setRateBilled(double rateBilled);
    
    /**
     * Sets (as xml) the "rateBilled" attribute
     */
    void xsetRateBilled(org.apache.xmlbeans.XmlDouble rateBilled);
    
    /**
     * Unsets the "rateBilled" attribute
     */
    void unsetRateBilled();
    
    /**
     * Gets the "gkey" attribute
     */
    long getGkey();
    
    /**
     * Gets (as xml) the "gkey" attribute
     */
    org.apache.xmlbeans.XmlLong xgetGkey();
    
    /**
     * True if has "gkey" attribute
     */
    boolean isSetGkey();
    
    /**
     * Sets the "gkey" attribute
     */
    void setGkey(long gkey);
    
    /**
     * Sets (as xml) the "gkey" attribute
     */
    void xsetGkey(org.apache.xmlbeans.XmlLong gkey);
    
    /**
     * Unsets the "gkey" attribute
     */
    void unsetGkey();
    
    /**
     * Gets the "extractGkey" attribute
     */
    long getExtractGkey();
    
    /**
     * Gets (as xml) the "extractGkey" attribute
     */
    org.apache.xmlbeans.XmlLong xgetExtractGkey();
    
    /**
     * True if has "extractGkey" attribute
     */
    boolean isSetExtractGkey();
    
    /**
     * Sets the "extractGkey" attribute
     */
    void setExtractGkey(long extractGkey);
    
    /**
     * Sets (as xml) the "extractGkey" attribute
     */
    void xsetExtractGkey(org.apache.xmlbeans.XmlLong extractGkey);
    
    /**
     * Unsets the "extractGkey" attribute
     */
    void unsetExtractGkey();
    
    /**
     * Gets the "extractClass" attribute
     */
    java.lang.String getExtractClass();
    
    /**
     * Gets (as xml) the "extractClass" attribute
     */
    org.apache.xmlbeans.XmlString xgetExtractClass();
    
    /**
     * True if has "extractClass" attribute
     */
    boolean isSetExtractClass();
    
    /**
     * Sets the "extractClass" attribute
     */
    void setExtractClass(java.lang.String extractClass);
    
    /**
     * Sets (as xml) the "extractClass" attribute
     */
    void xsetExtractClass(org.apache.xmlbeans.XmlString extractClass);
    
    /**
     * Unsets the "extractClass" attribute
     */
    void unsetExtractClass();
    
    /**
     * Gets the "extractUfvGkey" attribute
     */
    long getExtractUfvGkey();
    
    /**
     * Gets (as xml) the "extractUfvGkey" attribute
     */
    org.apache.xmlbeans.XmlLong xgetExtractUfvGkey();
    
    /**
     * True if has "extractUfvGkey" attribute
     */
    boolean isSetExtractUfvGkey();
    
    /**
     * Sets the "extractUfvGkey" attribute
     */
    void setExtractUfvGkey(long extractUfvGkey);
    
    /**
     * Sets (as xml) the "extractUfvGkey" attribute
     */
    void xsetExtractUfvGkey(org.apache.xmlbeans.XmlLong extractUfvGkey);
    
    /**
     * Unsets the "extractUfvGkey" attribute
     */
    void unsetExtractUfvGkey();
    
    /**
     * Gets the "extractVvdGkey" attribute
     */
    long getExtractVvdGkey();
    
    /**
     * Gets (as xml) the "extractVvdGkey" attribute
     */
    org.apache.xmlbeans.XmlLong xgetExtractVvdGkey();
    
    /**
     * True if has "extractVvdGkey" attribute
     */
    boolean isSetExtractVvdGkey();
    
    /**
     * Sets the "extractVvdGkey" attribute
     */
    void setExtractVvdGkey(long extractVvdGkey);
    
    /**
     * Sets (as xml) the "extractVvdGkey" attribute
     */
    void xsetExtractVvdGkey(org.apache.xmlbeans.XmlLong extractVvdGkey);
    
    /**
     * Unsets the "extractVvdGkey" attribute
     */
    void unsetExtractVvdGkey();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.talbero.argo.InvoiceCharge newInstance() {
          return (com.talbero.argo.InvoiceCharge) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.InvoiceCharge newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.InvoiceCharge) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.InvoiceCharge parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.InvoiceCharge) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.InvoiceCharge parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.InvoiceCharge) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.InvoiceCharge parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.InvoiceCharge) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.InvoiceCharge parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.InvoiceCharge) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.InvoiceCharge parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.InvoiceCharge) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.InvoiceCharge parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.InvoiceCharge) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.InvoiceCharge parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.InvoiceCharge) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.InvoiceCharge parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.InvoiceCharge) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.InvoiceCharge parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.InvoiceCharge) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.InvoiceCharge parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.InvoiceCharge) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.InvoiceCharge parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.InvoiceCharge) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.InvoiceCharge parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.InvoiceCharge) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.InvoiceCharge parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.InvoiceCharge) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.InvoiceCharge parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.InvoiceCharge) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.InvoiceCharge parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.InvoiceCharge) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.InvoiceCharge parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.InvoiceCharge) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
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
