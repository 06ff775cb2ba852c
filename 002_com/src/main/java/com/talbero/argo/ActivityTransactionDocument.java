package com.talbero.argo;


/**
 * A document containing one activityTransaction(@http://www.talbero.com/argo) element.
 *
 * This is a complex type.
 */
public interface ActivityTransactionDocument extends org.apache.xmlbeans.XmlObject
{
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ActivityTransactionDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("activitytransactionca55doctype");
    
    /**
     * Gets the "activityTransaction" element
     */
    com.talbero.argo.ActivityTransactionDocument.ActivityTransaction getActivityTransaction();
    
    /**
     * Sets the "activityTransaction" element
     */
    void setActivityTransaction(com.talbero.argo.ActivityTransactionDocument.ActivityTransaction activityTransaction);
    
    /**
     * Appends and returns a new empty "activityTransaction" element
     */
    com.talbero.argo.ActivityTransactionDocument.ActivityTransaction addNewActivityTransaction();
    
    /**
     * An XML activityTransaction(@http://www.talbero.com/argo).
     *
     * This is a complex type.
     */
    public interface ActivityTransaction extends com.talbero.argo.Basetransaction
    {
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ActivityTransaction.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("activitytransaction1e50elemtype");
        
        /**
         * Gets the "ediInboundVisit" element
         */
        com.talbero.argo.EdiCarrierVisit getEdiInboundVisit();
        
        /**
         * True if has "ediInboundVisit" element
         */
        boolean isSetEdiInboundVisit();
        
        /**
         * Sets the "ediInboundVisit" element
         */
        void setEdiInboundVisit(com.talbero.argo.EdiCarrierVisit ediInboundVisit);
        
        /**
         * Appends and returns a new empty "ediInboundVisit" element
         */
        com.talbero.argo.EdiCarrierVisit addNewEdiInboundVisit();
        
        /**
         * Unsets the "ediInboundVisit" element
         */
        void unsetEdiInboundVisit();
        
        /**
         * Gets the "ediCommodity" element
         */
        com.talbero.argo.EdiCommodity getEdiCommodity();
        
        /**
         * True if has "ediCommodity" element
         */
        boolean isSetEdiCommodity();
        
        /**
         * Sets the "ediCommodity" element
         */
        void setEdiCommodity(com.talbero.argo.EdiCommodity ediCommodity);
        
        /**
         * Appends and returns a new empty "ediCommodity" element
         */
        com.talbero.argo.EdiCommodity addNewEdiCommodity();
        
        /**
         * Unsets the "ediCommodity" element
         */
        void unsetEdiCommodity();
        
        /**
         * Gets the "ediContainer" element
         */
        com.talbero.argo.EdiActivityContainer getEdiContainer();
        
        /**
         * Sets the "ediContainer" element
         */
        void setEdiContainer(com.talbero.argo.EdiActivityContainer ediContainer);
        
        /**
         * Appends and returns a new empty "ediContainer" element
         */
        com.talbero.argo.EdiActivityContainer addNewEdiContainer();
        
        /**
         * Gets the "ediBooking" element
         */
        com.talbero.argo.EdiBooking getEdiBooking();
        
        /**
         * True if has "ediBooking" element
         */
        boolean isSetEdiBooking();
        
        /**
         * Sets the "ediBooking" element
         */
        void setEdiBooking(com.talbero.argo.EdiBooking ediBooking);
        
        /**
         * Appends and returns a new empty "ediBooking" element
         */
        com.talbero.argo.EdiBooking addNewEdiBooking();
        
        /**
         * Unsets the "ediBooking" element
         */
        void unsetEdiBooking();
        
        /**
         * Gets a List of "ediHazard" elements
         */
        java.util.List<com.talbero.argo.EdiHazard> getEdiHazardList();
        
        /**
         * Gets array of all "ediHazard" elements
         * @deprecated
         */
        @Deprecated
        com.talbero.argo.EdiHazard[] getEdiHazardArray();
        
        /**
         * Gets ith "ediHazard" element
         */
        com.talbero.argo.EdiHazard getEdiHazardArray(int i);
        
        /**
         * Returns number of "ediHazard" element
         */
        int sizeOfEdiHazardArray();
        
        /**
         * Sets array of all "ediHazard" element
         */
        void setEdiHazardArray(com.talbero.argo.EdiHazard[] ediHazardArray);
        
        /**
         * Sets ith "ediHazard" element
         */
        void setEdiHazardArray(int i, com.talbero.argo.EdiHazard ediHazard);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "ediHazard" element
         */
        com.talbero.argo.EdiHazard insertNewEdiHazard(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "ediHazard" element
         */
        com.talbero.argo.EdiHazard addNewEdiHazard();
        
        /**
         * Removes the ith "ediHazard" element
         */
        void removeEdiHazard(int i);
        
        /**
         * Gets the "ediFlexFields" element
         */
        com.talbero.argo.EdiFlexFields getEdiFlexFields();
        
        /**
         * True if has "ediFlexFields" element
         */
        boolean isSetEdiFlexFields();
        
        /**
         * Sets the "ediFlexFields" element
         */
        void setEdiFlexFields(com.talbero.argo.EdiFlexFields ediFlexFields);
        
        /**
         * Appends and returns a new empty "ediFlexFields" element
         */
        com.talbero.argo.EdiFlexFields addNewEdiFlexFields();
        
        /**
         * Unsets the "ediFlexFields" element
         */
        void unsetEdiFlexFields();
        
        /**
         * Gets the "ediOutboundVisit" element
         */
        com.talbero.argo.EdiCarrierVisit getEdiOutboundVisit();
        
        /**
         * True if has "ediOutboundVisit" element
         */
        boolean isSetEdiOutboundVisit();
        
        /**
         * Sets the "ediOutboundVisit" element
         */
        void setEdiOutboundVisit(com.talbero.argo.EdiCarrierVisit ediOutboundVisit);
        
        /**
         * Appends and returns a new empty "ediOutboundVisit" element
         */
        com.talbero.argo.EdiCarrierVisit addNewEdiOutboundVisit();
        
        /**
         * Unsets the "ediOutboundVisit" element
         */
        void unsetEdiOutboundVisit();
        
        /**
         * Gets the "ediActivityFacilityPort" element
         */
        com.talbero.argo.Port getEdiActivityFacilityPort();
        
        /**
         * True if has "ediActivityFacilityPort" element
         */
        boolean isSetEdiActivityFacilityPort();
        
        /**
         * Sets the "ediActivityFacilityPort" element
         */
        void setEdiActivityFacilityPort(com.talbero.argo.Port ediActivityFacilityPort);
        
        /**
         * Appends and returns a new empty "ediActivityFacilityPort" element
         */
        com.talbero.argo.Port addNewEdiActivityFacilityPort();
        
        /**
         * Unsets the "ediActivityFacilityPort" element
         */
        void unsetEdiActivityFacilityPort();
        
        /**
         * Gets a List of "ediBillOfLading" elements
         */
        java.util.List<com.talbero.argo.EdiBillOfLading> getEdiBillOfLadingList();
        
        /**
         * Gets array of all "ediBillOfLading" elements
         * @deprecated
         */
        @Deprecated
        com.talbero.argo.EdiBillOfLading[] getEdiBillOfLadingArray();
        
        /**
         * Gets ith "ediBillOfLading" element
         */
        com.talbero.argo.EdiBillOfLading getEdiBillOfLadingArray(int i);
        
        /**
         * Returns number of "ediBillOfLading" element
         */
        int sizeOfEdiBillOfLadingArray();
        
        /**
         * Sets array of all "ediBillOfLading" element
         */
        void setEdiBillOfLadingArray(com.talbero.argo.EdiBillOfLading[] ediBillOfLadingArray);
        
        /**
         * Sets ith "ediBillOfLading" element
         */
        void setEdiBillOfLadingArray(int i, com.talbero.argo.EdiBillOfLading ediBillOfLading);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "ediBillOfLading" element
         */
        com.talbero.argo.EdiBillOfLading insertNewEdiBillOfLading(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "ediBillOfLading" element
         */
        com.talbero.argo.EdiBillOfLading addNewEdiBillOfLading();
        
        /**
         * Removes the ith "ediBillOfLading" element
         */
        void removeEdiBillOfLading(int i);
        
        /**
         * Gets the "ediImportDeliveryOrder" element
         */
        com.talbero.argo.EdiImportDeliveryOrder getEdiImportDeliveryOrder();
        
        /**
         * True if has "ediImportDeliveryOrder" element
         */
        boolean isSetEdiImportDeliveryOrder();
        
        /**
         * Sets the "ediImportDeliveryOrder" element
         */
        void setEdiImportDeliveryOrder(com.talbero.argo.EdiImportDeliveryOrder ediImportDeliveryOrder);
        
        /**
         * Appends and returns a new empty "ediImportDeliveryOrder" element
         */
        com.talbero.argo.EdiImportDeliveryOrder addNewEdiImportDeliveryOrder();
        
        /**
         * Unsets the "ediImportDeliveryOrder" element
         */
        void unsetEdiImportDeliveryOrder();
        
        /**
         * Gets the "ediWayBill" element
         */
        com.talbero.argo.EdiWayBill getEdiWayBill();
        
        /**
         * True if has "ediWayBill" element
         */
        boolean isSetEdiWayBill();
        
        /**
         * Sets the "ediWayBill" element
         */
        void setEdiWayBill(com.talbero.argo.EdiWayBill ediWayBill);
        
        /**
         * Appends and returns a new empty "ediWayBill" element
         */
        com.talbero.argo.EdiWayBill addNewEdiWayBill();
        
        /**
         * Unsets the "ediWayBill" element
         */
        void unsetEdiWayBill();
        
        /**
         * Gets the "activityType" attribute
         */
        java.lang.String getActivityType();
        
        /**
         * Gets (as xml) the "activityType" attribute
         */
        org.apache.xmlbeans.XmlString xgetActivityType();
        
        /**
         * True if has "activityType" attribute
         */
        boolean isSetActivityType();
        
        /**
         * Sets the "activityType" attribute
         */
        void setActivityType(java.lang.String activityType);
        
        /**
         * Sets (as xml) the "activityType" attribute
         */
        void xsetActivityType(org.apache.xmlbeans.XmlString activityType);
        
        /**
         * Unsets the "activityType" attribute
         */
        void unsetActivityType();
        
        /**
         * Gets the "activityDirection" attribute
         */
        java.lang.String getActivityDirection();
        
        /**
         * Gets (as xml) the "activityDirection" attribute
         */
        com.talbero.argo.ActivityTransactionDocument.ActivityTransaction.ActivityDirection xgetActivityDirection();
        
        /**
         * True if has "activityDirection" attribute
         */
        boolean isSetActivityDirection();
        
        /**
         * Sets the "activityDirection" attribute
         */
        void setActivityDirection(java.lang.String activityDirection);
        
        /**
         * Sets (as xml) the "activityDirection" attribute
         */
        void xsetActivityDirection(com.talbero.argo.ActivityTransactionDocument.ActivityTransaction.ActivityDirection activityDirection);
        
        /**
         * Unsets the "activityDirection" attribute
         */
        void unsetActivityDirection();
        
        /**
         * Gets the "activityDate" attribute
         */
        java.util.Calendar getActivityDate();
        
        /**
         * Gets (as xml) the "activityDate" attribute
         */
        org.apache.xmlbeans.XmlDate xgetActivityDate();
        
        /**
         * True if has "activityDate" attribute
         */
        boolean isSetActivityDate();
        
        /**
         * Sets the "activityDate" attribute
         */
        void setActivityDate(java.util.Calendar activityDate);
        
        /**
         * Sets (as xml) the "activityDate" attribute
         */
        void xsetActivityDate(org.apache.xmlbeans.XmlDate activityDate);
        
        /**
         * Unsets the "activityDate" attribute
         */
        void unsetActivityDate();
        
        /**
         * Gets the "activityTime" attribute
         */
        java.util.Calendar getActivityTime();
        
        /**
         * Gets (as xml) the "activityTime" attribute
         */
        org.apache.xmlbeans.XmlTime xgetActivityTime();
        
        /**
         * True if has "activityTime" attribute
         */
        boolean isSetActivityTime();
        
        /**
         * Sets the "activityTime" attribute
         */
        void setActivityTime(java.util.Calendar activityTime);
        
        /**
         * Sets (as xml) the "activityTime" attribute
         */
        void xsetActivityTime(org.apache.xmlbeans.XmlTime activityTime);
        
        /**
         * Unsets the "activityTime" attribute
         */
        void unsetActivityTime();
        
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
         * An XML activityDirection(@http://www.talbero.com/argo).
         *
         * This is an atomic type that is a restriction of com.talbero.argo.ActivityTransactionDocument$ActivityTransaction$ActivityDirection.
         */
        public interface ActivityDirection extends org.apache.xmlbeans.XmlString
        {
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ActivityDirection.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("activitydirectionbaf8attrtype");
            
            /**
             * A factory class with static methods for creating instances
             * of this type.
             */
            
            public static final class Factory
            {
                public static com.talbero.argo.ActivityTransactionDocument.ActivityTransaction.ActivityDirection newValue(java.lang.Object obj) {
                  return (com.talbero.argo.ActivityTransactionDocument.ActivityTransaction.ActivityDirection) type.newValue( obj ); }
                
                public static com.talbero.argo.ActivityTransactionDocument.ActivityTransaction.ActivityDirection newInstance() {
                  return (com.talbero.argo.ActivityTransactionDocument.ActivityTransaction.ActivityDirection) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
                
                public static com.talbero.argo.ActivityTransactionDocument.ActivityTransaction.ActivityDirection newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (com.talbero.argo.ActivityTransactionDocument.ActivityTransaction.ActivityDirection) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
                
                private Factory() { } // No instance of this class allowed
            }
        }
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            public static com.talbero.argo.ActivityTransactionDocument.ActivityTransaction newInstance() {
              return (com.talbero.argo.ActivityTransactionDocument.ActivityTransaction) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static com.talbero.argo.ActivityTransactionDocument.ActivityTransaction newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.talbero.argo.ActivityTransactionDocument.ActivityTransaction) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.talbero.argo.ActivityTransactionDocument newInstance() {
          return (com.talbero.argo.ActivityTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.ActivityTransactionDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.ActivityTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.ActivityTransactionDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.ActivityTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.ActivityTransactionDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.ActivityTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.ActivityTransactionDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.ActivityTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.ActivityTransactionDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.ActivityTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.ActivityTransactionDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.ActivityTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.ActivityTransactionDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.ActivityTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.ActivityTransactionDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.ActivityTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.ActivityTransactionDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.ActivityTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.ActivityTransactionDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.ActivityTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.ActivityTransactionDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.ActivityTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.ActivityTransactionDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.ActivityTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.ActivityTransactionDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.ActivityTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.ActivityTransactionDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.ActivityTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.ActivityTransactionDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.ActivityTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.ActivityTransactionDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.ActivityTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.ActivityTransactionDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.ActivityTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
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
