package com.talbero.argo;


/**
 * An XML EdiInvoice(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public interface EdiInvoice extends org.apache.xmlbeans.XmlObject
{
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(EdiInvoice.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("ediinvoice518btype");
    
    /**
     * Gets a List of "invoiceParm" elements
     */
    java.util.List<com.talbero.argo.InvoiceParm> getInvoiceParmList();
    
    /**
     * Gets array of all "invoiceParm" elements
     * @deprecated
     */
    @Deprecated
    com.talbero.argo.InvoiceParm[] getInvoiceParmArray();
    
    /**
     * Gets ith "invoiceParm" element
     */
    com.talbero.argo.InvoiceParm getInvoiceParmArray(int i);
    
    /**
     * Returns number of "invoiceParm" element
     */
    int sizeOfInvoiceParmArray();
    
    /**
     * Sets array of all "invoiceParm" element
     */
    void setInvoiceParmArray(com.talbero.argo.InvoiceParm[] invoiceParmArray);
    
    /**
     * Sets ith "invoiceParm" element
     */
    void setInvoiceParmArray(int i, com.talbero.argo.InvoiceParm invoiceParm);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "invoiceParm" element
     */
    com.talbero.argo.InvoiceParm insertNewInvoiceParm(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "invoiceParm" element
     */
    com.talbero.argo.InvoiceParm addNewInvoiceParm();
    
    /**
     * Removes the ith "invoiceParm" element
     */
    void removeInvoiceParm(int i);
    
    /**
     * Gets a List of "invoiceCharge" elements
     */
    java.util.List<com.talbero.argo.InvoiceCharge> getInvoiceChargeList();
    
    /**
     * Gets array of all "invoiceCharge" elements
     * @deprecated
     */
    @Deprecated
    com.talbero.argo.InvoiceCharge[] getInvoiceChargeArray();
    
    /**
     * Gets ith "invoiceCharge" element
     */
    com.talbero.argo.InvoiceCharge getInvoiceChargeArray(int i);
    
    /**
     * Returns number of "invoiceCharge" element
     */
    int sizeOfInvoiceChargeArray();
    
    /**
     * Sets array of all "invoiceCharge" element
     */
    void setInvoiceChargeArray(com.talbero.argo.InvoiceCharge[] invoiceChargeArray);
    
    /**
     * Sets ith "invoiceCharge" element
     */
    void setInvoiceChargeArray(int i, com.talbero.argo.InvoiceCharge invoiceCharge);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "invoiceCharge" element
     */
    com.talbero.argo.InvoiceCharge insertNewInvoiceCharge(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "invoiceCharge" element
     */
    com.talbero.argo.InvoiceCharge addNewInvoiceCharge();
    
    /**
     * Removes the ith "invoiceCharge" element
     */
    void removeInvoiceCharge(int i);
    
    /**
     * Gets a List of "invoiceDiscount" elements
     */
    java.util.List<com.talbero.argo.InvoiceDiscount> getInvoiceDiscountList();
    
    /**
     * Gets array of all "invoiceDiscount" elements
     * @deprecated
     */
    @Deprecated
    com.talbero.argo.InvoiceDiscount[] getInvoiceDiscountArray();
    
    /**
     * Gets ith "invoiceDiscount" element
     */
    com.talbero.argo.InvoiceDiscount getInvoiceDiscountArray(int i);
    
    /**
     * Returns number of "invoiceDiscount" element
     */
    int sizeOfInvoiceDiscountArray();
    
    /**
     * Sets array of all "invoiceDiscount" element
     */
    void setInvoiceDiscountArray(com.talbero.argo.InvoiceDiscount[] invoiceDiscountArray);
    
    /**
     * Sets ith "invoiceDiscount" element
     */
    void setInvoiceDiscountArray(int i, com.talbero.argo.InvoiceDiscount invoiceDiscount);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "invoiceDiscount" element
     */
    com.talbero.argo.InvoiceDiscount insertNewInvoiceDiscount(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "invoiceDiscount" element
     */
    com.talbero.argo.InvoiceDiscount addNewInvoiceDiscount();
    
    /**
     * Removes the ith "invoiceDiscount" element
     */
    void removeInvoiceDiscount(int i);
    
    /**
     * Gets a List of "invoicePayment" elements
     */
    java.util.List<com.talbero.argo.InvoicePayment> getInvoicePaymentList();
    
    /**
     * Gets array of all "invoicePayment" elements
     * @deprecated
     */
    @Deprecated
    com.talbero.argo.InvoicePayment[] getInvoicePaymentArray();
    
    /**
     * Gets ith "invoicePayment" element
     */
    com.talbero.argo.InvoicePayment getInvoicePaymentArray(int i);
    
    /**
     * Returns number of "invoicePayment" element
     */
    int sizeOfInvoicePaymentArray();
    
    /**
     * Sets array of all "invoicePayment" element
     */
    void setInvoicePaymentArray(com.talbero.argo.InvoicePayment[] invoicePaymentArray);
    
    /**
     * Sets ith "invoicePayment" element
     */
    void setInvoicePaymentArray(int i, com.talbero.argo.InvoicePayment invoicePayment);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "invoicePayment" element
     */
    com.talbero.argo.InvoicePayment insertNewInvoicePayment(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "invoicePayment" element
     */
    com.talbero.argo.InvoicePayment addNewInvoicePayment();
    
    /**
     * Removes the ith "invoicePayment" element
     */
    void removeInvoicePayment(int i);
    
    /**
     * Gets a List of "invoiceCredit" elements
     */
    java.util.List<com.talbero.argo.EdiInvoiceCredit> getInvoiceCreditList();
    
    /**
     * Gets array of all "invoiceCredit" elements
     * @deprecated
     */
    @Deprecated
    com.talbero.argo.EdiInvoiceCredit[] getInvoiceCreditArray();
    
    /**
     * Gets ith "invoiceCredit" element
     */
    com.talbero.argo.EdiInvoiceCredit getInvoiceCreditArray(int i);
    
    /**
     * Returns number of "invoiceCredit" element
     */
    int sizeOfInvoiceCreditArray();
    
    /**
     * Sets array of all "invoiceCredit" element
     */
    void setInvoiceCreditArray(com.talbero.argo.EdiInvoiceCredit[] invoiceCreditArray);
    
    /**
     * Sets ith "invoiceCredit" element
     */
    void setInvoiceCreditArray(int i, com.talbero.argo.EdiInvoiceCredit invoiceCredit);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "invoiceCredit" element
     */
    com.talbero.argo.EdiInvoiceCredit insertNewInvoiceCredit(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "invoiceCredit" element
     */
    com.talbero.argo.EdiInvoiceCredit addNewInvoiceCredit();
    
    /**
     * Removes the ith "invoiceCredit" element
     */
    void removeInvoiceCredit(int i);
    
    /**
     * Gets the "invoiceContractCustomer" element
     */
    com.talbero.argo.InvoiceCustomer getInvoiceContractCustomer();
    
    /**
     * Sets the "invoiceContractCustomer" element
     */
    void setInvoiceContractCustomer(com.talbero.argo.InvoiceCustomer invoiceContractCustomer);
    
    /**
     * Appends and returns a new empty "invoiceContractCustomer" element
     */
    com.talbero.argo.InvoiceCustomer addNewInvoiceContractCustomer();
    
    /**
     * Gets the "invoicePayeeCustomer" element
     */
    com.talbero.argo.InvoiceCustomer getInvoicePayeeCustomer();
    
    /**
     * Sets the "invoicePayeeCustomer" element
     */
    void setInvoicePayeeCustomer(com.talbero.argo.InvoiceCustomer invoicePayeeCustomer);
    
    /**
     * Appends and returns a new empty "invoicePayeeCustomer" element
     */
    com.talbero.argo.InvoiceCustomer addNewInvoicePayeeCustomer();
    
    /**
     * Gets the "invoiceAddress" element
     */
    com.talbero.argo.InvoiceAddress getInvoiceAddress();
    
    /**
     * Sets the "invoiceAddress" element
     */
    void setInvoiceAddress(com.talbero.argo.InvoiceAddress invoiceAddress);
    
    /**
     * Appends and returns a new empty "invoiceAddress" element
     */
    com.talbero.argo.InvoiceAddress addNewInvoiceAddress();
    
    /**
     * Gets the "invoiceFlexFields" element
     */
    com.talbero.argo.InvoiceFlexFields getInvoiceFlexFields();
    
    /**
     * True if has "invoiceFlexFields" element
     */
    boolean isSetInvoiceFlexFields();
    
    /**
     * Sets the "invoiceFlexFields" element
     */
    void setInvoiceFlexFields(com.talbero.argo.InvoiceFlexFields invoiceFlexFields);
    
    /**
     * Appends and returns a new empty "invoiceFlexFields" element
     */
    com.talbero.argo.InvoiceFlexFields addNewInvoiceFlexFields();
    
    /**
     * Unsets the "invoiceFlexFields" element
     */
    void unsetInvoiceFlexFields();
    
    /**
     * Gets the "invoiceCustomerReference" attribute
     */
    java.lang.String getInvoiceCustomerReference();
    
    /**
     * Gets (as xml) the "invoiceCustomerReference" attribute
     */
    org.apache.xmlbeans.XmlString xgetInvoiceCustomerReference();
    
    /**
     * True if has "invoiceCustomerReference" attribute
     */
    boolean isSetInvoiceCustomerReference();
    
    /**
     * Sets the "invoiceCustomerReference" attribute
     */
    void setInvoiceCustomerReference(java.lang.String invoiceCustomerReference);
    
    /**
     * Sets (as xml) the "invoiceCustomerReference" attribute
     */
    void xsetInvoiceCustomerReference(org.apache.xmlbeans.XmlString invoiceCustomerReference);
    
    /**
     * Unsets the "invoiceCustomerReference" attribute
     */
    void unsetInvoiceCustomerReference();
    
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
     * Gets the "parentDraftNumber" attribute
     */
    java.lang.String getParentDraftNumber();
    
    /**
     * Gets (as xml) the "parentDraftNumber" attribute
     */
    org.apache.xmlbeans.XmlString xgetParentDraftNumber();
    
    /**
     * True if has "parentDraftNumber" attribute
     */
    boolean isSetParentDraftNumber();
    
    /**
     * Sets the "parentDraftNumber" attribute
     */
    void setParentDraftNumber(java.lang.String parentDraftNumber);
    
    /**
     * Sets (as xml) the "parentDraftNumber" attribute
     */
    void xsetParentDraftNumber(org.apache.xmlbeans.XmlString parentDraftNumber);
    
    /**
     * Unsets the "parentDraftNumber" attribute
     */
    void unsetParentDraftNumber();
    
    /**
     * Gets the "isMerged" attribute
     */
    boolean getIsMerged();
    
    /**
     * Gets (as xml) the "isMerged" attribute
     */
    org.apache.xmlbeans.XmlBoolean xgetIsMerged();
    
    /**
     * True if has "isMerged" attribute
     */
    boolean isSetIsMerged();
    
    /**
     * Sets the "isMerged" attribute
     */
    void setIsMerged(boolean isMerged);
    
    /**
     * Sets (as xml) the "isMerged" attribute
     */
    void xsetIsMerged(org.apache.xmlbeans.XmlBoolean isMerged);
    
    /**
     * Unsets the "isMerged" attribute
     */
    void unsetIsMerged();
    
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
     * Gets the "dueDate" attribute
     */
    java.util.Calendar getDueDate();
    
    /**
     * Gets (as xml) the "dueDate" attribute
     */
    org.apache.xmlbeans.XmlDateTime xgetDueDate();
    
    /**
     * True if has "dueDate" attribute
     */
    boolean isSetDueDate();
    
    /**
     * Sets the "dueDate" attribute
     */
    void setDueDate(java.util.Calendar dueDate);
    
    /**
     * Sets (as xml) the "dueDate" attribute
     */
    void xsetDueDate(org.apache.xmlbeans.XmlDateTime dueDate);
    
    /**
     * Unsets the "dueDate" attribute
     */
    void unsetDueDate();
    
    /**
     * Gets the "revenueMonth" attribute
     */
    java.lang.String getRevenueMonth();
    
    /**
     * Gets (as xml) the "revenueMonth" attribute
     */
    org.apache.xmlbeans.XmlString xgetRevenueMonth();
    
    /**
     * True if has "revenueMonth" attribute
     */
    boolean isSetRevenueMonth();
    
    /**
     * Sets the "revenueMonth" attribute
     */
    void setRevenueMonth(java.lang.String revenueMonth);
    
    /**
     * Sets (as xml) the "revenueMonth" attribute
     */
    void xsetRevenueMonth(org.apache.xmlbeans.XmlString revenueMonth);
    
    /**
     * Unsets the "revenueMonth" attribute
     */
    void unsetRevenueMonth();
    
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
     * Gets the "created" attribute
     */
    java.util.Calendar getCreated();
    
    /**
     * Gets (as xml) the "created" attribute
     */
    org.apache.xmlbeans.XmlDateTime xgetCreated();
    
    /**
     * Sets the "created" attribute
     */
    void setCreated(java.util.Calendar created);
    
    /**
     * Sets (as xml) the "created" attribute
     */
    void xsetCreated(org.apache.xmlbeans.XmlDateTime created);
    
    /**
     * Gets the "changed" attribute
     */
    java.util.Calendar getChanged();
    
    /**
     * Gets (as xml) the "changed" attribute
     */
    org.apache.xmlbeans.XmlDateTime xgetChanged();
    
    /**
     * Sets the "changed" attribute
     */
    void setChanged(java.util.Calendar changed);
    
    /**
     * Sets (as xml) the "changed" attribute
     */
    void xsetChanged(org.apache.xmlbeans.XmlDateTime changed);
    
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
     * Gets the "facilityId" attribute
     */
    java.lang.String getFacilityId();
    
    /**
     * Gets (as xml) the "facilityId" attribute
     */
    org.apache.xmlbeans.XmlString xgetFacilityId();
    
    /**
     * Sets the "facilityId" attribute
     */
    void setFacilityId(java.lang.String facilityId);
    
    /**
     * Sets (as xml) the "facilityId" attribute
     */
    void xsetFacilityId(org.apache.xmlbeans.XmlString facilityId);
    
    /**
     * Gets the "facilityName" attribute
     */
    java.lang.String getFacilityName();
    
    /**
     * Gets (as xml) the "facilityName" attribute
     */
    org.apache.xmlbeans.XmlString xgetFacilityName();
    
    /**
     * Sets the "facilityName" attribute
     */
    void setFacilityName(java.lang.String facilityName);
    
    /**
     * Sets (as xml) the "facilityName" attribute
     */
    void xsetFacilityName(org.apache.xmlbeans.XmlString facilityName);
    
    /**
     * Gets the "complexId" attribute
     */
    java.lang.String getComplexId();
    
    /**
     * Gets (as xml) the "complexId" attribute
     */
    org.apache.xmlbeans.XmlString xgetComplexId();
    
    /**
     * Sets the "complexId" attribute
     */
    void setComplexId(java.lang.String complexId);
    
    /**
     * Sets (as xml) the "complexId" attribute
     */
    void xsetComplexId(org.apache.xmlbeans.XmlString complexId);
    
    /**
     * Gets the "complexName" attribute
     */
    java.lang.String getComplexName();
    
    /**
     * Gets (as xml) the "complexName" attribute
     */
    org.apache.xmlbeans.XmlString xgetComplexName();
    
    /**
     * Sets the "complexName" attribute
     */
    void setComplexName(java.lang.String complexName);
    
    /**
     * Sets (as xml) the "complexName" attribute
     */
    void xsetComplexName(org.apache.xmlbeans.XmlString complexName);
    
    /**
     * Gets the "currency" attribute
     */
    java.lang.String getCurrency();
    
    /**
     * Gets (as xml) the "currency" attribute
     */
    org.apache.xmlbeans.XmlString xgetCurrency();
    
    /**
     * Sets the "currency" attribute
     */
    void setCurrency(java.lang.String currency);
    
    /**
     * Sets (as xml) the "currency" attribute
     */
    void xsetCurrency(org.apache.xmlbeans.XmlString currency);
    
    /**
     * Gets the "totalCharges" attribute
     */
    double getTotalCharges();
    
    /**
     * Gets (as xml) the "totalCharges" attribute
     */
    org.apache.xmlbeans.XmlDouble xgetTotalCharges();
    
    /**
     * Sets the "totalCharges" attribute
     */
    void setTotalCharges(double totalCharges);
    
    /**
     * Sets (as xml) the "totalCharges" attribute
     */
    void xsetTotalCharges(org.apache.xmlbeans.XmlDouble totalCharges);
    
    /**
     * Gets the "totalTaxes" attribute
     */
    double getTotalTaxes();
    
    /**
     * Gets (as xml) the "totalTaxes" attribute
     */
    org.apache.xmlbeans.XmlDouble xgetTotalTaxes();
    
    /**
     * Sets the "totalTaxes" attribute
     */
    void setTotalTaxes(double totalTaxes);
    
    /**
     * Sets (as xml) the "totalTaxes" attribute
     */
    void xsetTotalTaxes(org.apache.xmlbeans.XmlDouble totalTaxes);
    
    /**
     * Gets the "totalDiscounts" attribute
     */
    double getTotalDiscounts();
    
    /**
     * Gets (as xml) the "totalDiscounts" attribute
     */
    org.apache.xmlbeans.XmlDouble xgetTotalDiscounts();
    
    /**
     * Sets the "totalDiscounts" attribute
     */
    void setTotalDiscounts(double totalDiscounts);
    
    /**
     * Sets (as xml) the "totalDiscounts" attribute
     */
    void xsetTotalDiscounts(org.apache.xmlbeans.XmlDouble totalDiscounts);
    
    /**
     * Gets the "totalTotal" attribute
     */
    double getTotalTotal();
    
    /**
     * Gets (as xml) the "totalTotal" attribute
     */
    org.apache.xmlbeans.XmlDouble xgetTotalTotal();
    
    /**
     * Sets the "totalTotal" attribute
     */
    void setTotalTotal(double totalTotal);
    
    /**
     * Sets (as xml) the "totalTotal" attribute
     */
    void xsetTotalTotal(org.apache.xmlbeans.XmlDouble totalTotal);
    
    /**
     * Gets the "totalCredits" attribute
     */
    double getTotalCredits();
    
    /**
     * Gets (as xml) the "totalCredits" attribute
     */
    org.apache.xmlbeans.XmlDouble xgetTotalCredits();
    
    /**
     * Sets the "totalCredits" attribute
     */
    void setTotalCredits(double totalCredits);
    
    /**
     * Sets (as xml) the "totalCredits" attribute
     */
    void xsetTotalCredits(org.apache.xmlbeans.XmlDouble totalCredits);
    
    /**
     * Gets the "totalCreditTaxes" attribute
     */
    double getTotalCreditTaxes();
    
    /**
     * Gets (as xml) the "totalCreditTaxes" attribute
     */
    org.apache.xmlbeans.XmlDouble xgetTotalCreditTaxes();
    
    /**
     * Sets the "totalCreditTaxes" attribute
     */
    void setTotalCreditTaxes(double totalCreditTaxes);
    
    /**
     * Sets (as xml) the "totalCreditTaxes" attribute
     */
    void xsetTotalCreditTaxes(org.apache.xmlbeans.XmlDouble totalCreditTaxes);
    
    /**
     * Gets the "totalPayments" attribute
     */
    double getTotalPayments();
    
    /**
     * Gets (as xml) the "totalPayments" attribute
     */
    org.apache.xmlbeans.XmlDouble xgetTotalPayments();
    
    /**
     * Sets the "totalPayments" attribute
     */
    void setTotalPayments(double totalPayments);
    
    /**
     * Sets (as xml) the "totalPayments" attribute
     */
    void xsetTotalPayments(org.apache.xmlbeans.XmlDouble totalPayments);
    
    /**
     * Gets the "totalOwed" attribute
     */
    double getTotalOwed();
    
    /**
     * Gets (as xml) the "totalOwed" attribute
     */
    org.apache.xmlbeans.XmlDouble xgetTotalOwed();
    
    /**
     * Sets the "totalOwed" attribute
     */
    void setTotalOwed(double totalOwed);
    
    /**
     * Sets (as xml) the "totalOwed" attribute
     */
    void xsetTotalOwed(org.apache.xmlbeans.XmlDouble totalOwed);
    
    /**
     * Gets the "customerReference" attribute
     */
    java.lang.String getCustomerReference();
    
    /**
     * Gets (as xml) the "customerReference" attribute
     */
    org.apache.xmlbeans.XmlString xgetCustomerReference();
    
    /**
     * True if has "customerReference" attribute
     */
    boolean isSetCustomerReference();
    
    /**
     * Sets the "customerReference" attribute
     */
    void setCustomerReference(java.lang.String customerReference);
    
    /**
     * Sets (as xml) the "customerReference" attribute
     */
    void xsetCustomerReference(org.apache.xmlbeans.XmlString customerReference);
    
    /**
     * Unsets the "customerReference" attribute
     */
    void unsetCustomerReference();
    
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
        public static com.talbero.argo.EdiInvoice newInstance() {
          return (com.talbero.argo.EdiInvoice) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.EdiInvoice newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.EdiInvoice) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.EdiInvoice parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiInvoice) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.EdiInvoice parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiInvoice) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.EdiInvoice parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiInvoice) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.EdiInvoice parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiInvoice) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.EdiInvoice parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiInvoice) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.EdiInvoice parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiInvoice) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.EdiInvoice parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiInvoice) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.EdiInvoice parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiInvoice) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.EdiInvoice parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiInvoice) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.EdiInvoice parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiInvoice) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.EdiInvoice parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiInvoice) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.EdiInvoice parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiInvoice) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.EdiInvoice parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiInvoice) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.EdiInvoice parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiInvoice) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.EdiInvoice parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.EdiInvoice) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.EdiInvoice parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.EdiInvoice) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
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
