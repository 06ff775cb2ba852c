package com.talbero.argo;


/**
 * A document containing one billingTransaction(@http://www.talbero.com/argo) element.
 *
 * This is a complex type.
 */
public interface BillingTransactionDocument extends org.apache.xmlbeans.XmlObject
{
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(BillingTransactionDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("billingtransactionfbbbdoctype");
    
    /**
     * Gets the "billingTransaction" element
     */
    com.talbero.argo.BillingTransactionDocument.BillingTransaction getBillingTransaction();
    
    /**
     * Sets the "billingTransaction" element
     */
    void setBillingTransaction(com.talbero.argo.BillingTransactionDocument.BillingTransaction billingTransaction);
    
    /**
     * Appends and returns a new empty "billingTransaction" element
     */
    com.talbero.argo.BillingTransactionDocument.BillingTransaction addNewBillingTransaction();
    
    /**
     * An XML billingTransaction(@http://www.talbero.com/argo).
     *
     * This is a complex type.
     */
    public interface BillingTransaction extends com.talbero.argo.Basetransaction
    {
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(BillingTransaction.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("billingtransactionb59celemtype");
        
        /**
         * Gets a List of "invoice" elements
         */
        java.util.List<com.talbero.argo.EdiInvoice> getInvoiceList();
        
        /**
         * Gets array of all "invoice" elements
         * @deprecated
         */
        @Deprecated
        com.talbero.argo.EdiInvoice[] getInvoiceArray();
        
        /**
         * Gets ith "invoice" element
         */
        com.talbero.argo.EdiInvoice getInvoiceArray(int i);
        
        /**
         * Returns number of "invoice" element
         */
        int sizeOfInvoiceArray();
        
        /**
         * Sets array of all "invoice" element
         */
        void setInvoiceArray(com.talbero.argo.EdiInvoice[] invoiceArray);
        
        /**
         * Sets ith "invoice" element
         */
        void setInvoiceArray(int i, com.talbero.argo.EdiInvoice invoice);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "invoice" element
         */
        com.talbero.argo.EdiInvoice insertNewInvoice(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "invoice" element
         */
        com.talbero.argo.EdiInvoice addNewInvoice();
        
        /**
         * Removes the ith "invoice" element
         */
        void removeInvoice(int i);
        
        /**
         * Gets a List of "credit" elements
         */
        java.util.List<com.talbero.argo.EdiCredit> getCreditList();
        
        /**
         * Gets array of all "credit" elements
         * @deprecated
         */
        @Deprecated
        com.talbero.argo.EdiCredit[] getCreditArray();
        
        /**
         * Gets ith "credit" element
         */
        com.talbero.argo.EdiCredit getCreditArray(int i);
        
        /**
         * Returns number of "credit" element
         */
        int sizeOfCreditArray();
        
        /**
         * Sets array of all "credit" element
         */
        void setCreditArray(com.talbero.argo.EdiCredit[] creditArray);
        
        /**
         * Sets ith "credit" element
         */
        void setCreditArray(int i, com.talbero.argo.EdiCredit credit);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "credit" element
         */
        com.talbero.argo.EdiCredit insertNewCredit(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "credit" element
         */
        com.talbero.argo.EdiCredit addNewCredit();
        
        /**
         * Removes the ith "credit" element
         */
        void removeCredit(int i);
        
        /**
         * Gets a List of "payment" elements
         */
        java.util.List<com.talbero.argo.EdiPayment> getPaymentList();
        
        /**
         * Gets array of all "payment" elements
         * @deprecated
         */
        @Deprecated
        com.talbero.argo.EdiPayment[] getPaymentArray();
        
        /**
         * Gets ith "payment" element
         */
        com.talbero.argo.EdiPayment getPaymentArray(int i);
        
        /**
         * Returns number of "payment" element
         */
        int sizeOfPaymentArray();
        
        /**
         * Sets array of all "payment" element
         */
        void setPaymentArray(com.talbero.argo.EdiPayment[] paymentArray);
        
        /**
         * Sets ith "payment" element
         */
        void setPaymentArray(int i, com.talbero.argo.EdiPayment payment);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "payment" element
         */
        com.talbero.argo.EdiPayment insertNewPayment(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "payment" element
         */
        com.talbero.argo.EdiPayment addNewPayment();
        
        /**
         * Removes the ith "payment" element
         */
        void removePayment(int i);
        
        /**
         * Gets a List of "canceledInvoice" elements
         */
        java.util.List<com.talbero.argo.EdiInvoice> getCanceledInvoiceList();
        
        /**
         * Gets array of all "canceledInvoice" elements
         * @deprecated
         */
        @Deprecated
        com.talbero.argo.EdiInvoice[] getCanceledInvoiceArray();
        
        /**
         * Gets ith "canceledInvoice" element
         */
        com.talbero.argo.EdiInvoice getCanceledInvoiceArray(int i);
        
        /**
         * Returns number of "canceledInvoice" element
         */
        int sizeOfCanceledInvoiceArray();
        
        /**
         * Sets array of all "canceledInvoice" element
         */
        void setCanceledInvoiceArray(com.talbero.argo.EdiInvoice[] canceledInvoiceArray);
        
        /**
         * Sets ith "canceledInvoice" element
         */
        void setCanceledInvoiceArray(int i, com.talbero.argo.EdiInvoice canceledInvoice);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "canceledInvoice" element
         */
        com.talbero.argo.EdiInvoice insertNewCanceledInvoice(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "canceledInvoice" element
         */
        com.talbero.argo.EdiInvoice addNewCanceledInvoice();
        
        /**
         * Removes the ith "canceledInvoice" element
         */
        void removeCanceledInvoice(int i);
        
        /**
         * Gets the "timestamp" attribute
         */
        java.util.Calendar getTimestamp();
        
        /**
         * Gets (as xml) the "timestamp" attribute
         */
        org.apache.xmlbeans.XmlDateTime xgetTimestamp();
        
        /**
         * Sets the "timestamp" attribute
         */
        void setTimestamp(java.util.Calendar timestamp);
        
        /**
         * Sets (as xml) the "timestamp" attribute
         */
        void xsetTimestamp(org.apache.xmlbeans.XmlDateTime timestamp);
        
        /**
         * Gets the "totalChargedAmount" attribute
         */
        double getTotalChargedAmount();
        
        /**
         * Gets (as xml) the "totalChargedAmount" attribute
         */
        org.apache.xmlbeans.XmlDouble xgetTotalChargedAmount();
        
        /**
         * Sets the "totalChargedAmount" attribute
         */
        void setTotalChargedAmount(double totalChargedAmount);
        
        /**
         * Sets (as xml) the "totalChargedAmount" attribute
         */
        void xsetTotalChargedAmount(org.apache.xmlbeans.XmlDouble totalChargedAmount);
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            public static com.talbero.argo.BillingTransactionDocument.BillingTransaction newInstance() {
              return (com.talbero.argo.BillingTransactionDocument.BillingTransaction) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static com.talbero.argo.BillingTransactionDocument.BillingTransaction newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.talbero.argo.BillingTransactionDocument.BillingTransaction) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.talbero.argo.BillingTransactionDocument newInstance() {
          return (com.talbero.argo.BillingTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.BillingTransactionDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.BillingTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.BillingTransactionDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.BillingTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.BillingTransactionDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.BillingTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.BillingTransactionDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.BillingTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.BillingTransactionDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.BillingTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.BillingTransactionDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.BillingTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.BillingTransactionDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.BillingTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.BillingTransactionDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.BillingTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.BillingTransactionDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.BillingTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.BillingTransactionDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.BillingTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.BillingTransactionDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.BillingTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.BillingTransactionDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.BillingTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.BillingTransactionDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.BillingTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.BillingTransactionDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.BillingTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.BillingTransactionDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.BillingTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.BillingTransactionDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.BillingTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.BillingTransactionDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.BillingTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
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
