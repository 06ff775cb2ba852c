package com.talbero.argo;


/**
 * A document containing one preadviseTransaction(@http://www.talbero.com/argo) element.
 *
 * This is a complex type.
 */
public interface PreadviseTransactionDocument extends org.apache.xmlbeans.XmlObject
{
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(PreadviseTransactionDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("preadvisetransaction1eabdoctype");
    
    /**
     * Gets the "preadviseTransaction" element
     */
    com.talbero.argo.PreadviseTransactionDocument.PreadviseTransaction getPreadviseTransaction();
    
    /**
     * Sets the "preadviseTransaction" element
     */
    void setPreadviseTransaction(com.talbero.argo.PreadviseTransactionDocument.PreadviseTransaction preadviseTransaction);
    
    /**
     * Appends and returns a new empty "preadviseTransaction" element
     */
    com.talbero.argo.PreadviseTransactionDocument.PreadviseTransaction addNewPreadviseTransaction();
    
    /**
     * An XML preadviseTransaction(@http://www.talbero.com/argo).
     *
     * This is a complex type.
     */
    public interface PreadviseTransaction extends com.talbero.argo.Basetransaction
    {
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(PreadviseTransaction.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("preadvisetransactiona71celemtype");
        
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
         * Gets a List of "ediCommodity" elements
         */
        java.util.List<com.talbero.argo.EdiCommodity> getEdiCommodityList();
        
        /**
         * Gets array of all "ediCommodity" elements
         * @deprecated
         */
        @Deprecated
        com.talbero.argo.EdiCommodity[] getEdiCommodityArray();
        
        /**
         * Gets ith "ediCommodity" element
         */
        com.talbero.argo.EdiCommodity getEdiCommodityArray(int i);
        
        /**
         * Returns number of "ediCommodity" element
         */
        int sizeOfEdiCommodityArray();
        
        /**
         * Sets array of all "ediCommodity" element
         */
        void setEdiCommodityArray(com.talbero.argo.EdiCommodity[] ediCommodityArray);
        
        /**
         * Sets ith "ediCommodity" element
         */
        void setEdiCommodityArray(int i, com.talbero.argo.EdiCommodity ediCommodity);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "ediCommodity" element
         */
        com.talbero.argo.EdiCommodity insertNewEdiCommodity(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "ediCommodity" element
         */
        com.talbero.argo.EdiCommodity addNewEdiCommodity();
        
        /**
         * Removes the ith "ediCommodity" element
         */
        void removeEdiCommodity(int i);
        
        /**
         * Gets the "ediContainer" element
         */
        com.talbero.argo.EdiContainer getEdiContainer();
        
        /**
         * True if has "ediContainer" element
         */
        boolean isSetEdiContainer();
        
        /**
         * Sets the "ediContainer" element
         */
        void setEdiContainer(com.talbero.argo.EdiContainer ediContainer);
        
        /**
         * Appends and returns a new empty "ediContainer" element
         */
        com.talbero.argo.EdiContainer addNewEdiContainer();
        
        /**
         * Unsets the "ediContainer" element
         */
        void unsetEdiContainer();
        
        /**
         * Gets the "ediChassis" element
         */
        com.talbero.argo.EdiChassis getEdiChassis();
        
        /**
         * True if has "ediChassis" element
         */
        boolean isSetEdiChassis();
        
        /**
         * Sets the "ediChassis" element
         */
        void setEdiChassis(com.talbero.argo.EdiChassis ediChassis);
        
        /**
         * Appends and returns a new empty "ediChassis" element
         */
        com.talbero.argo.EdiChassis addNewEdiChassis();
        
        /**
         * Unsets the "ediChassis" element
         */
        void unsetEdiChassis();
        
        /**
         * Gets the "ediReeferRqmnts" element
         */
        com.talbero.argo.ReeferRqmnts getEdiReeferRqmnts();
        
        /**
         * True if has "ediReeferRqmnts" element
         */
        boolean isSetEdiReeferRqmnts();
        
        /**
         * Sets the "ediReeferRqmnts" element
         */
        void setEdiReeferRqmnts(com.talbero.argo.ReeferRqmnts ediReeferRqmnts);
        
        /**
         * Appends and returns a new empty "ediReeferRqmnts" element
         */
        com.talbero.argo.ReeferRqmnts addNewEdiReeferRqmnts();
        
        /**
         * Unsets the "ediReeferRqmnts" element
         */
        void unsetEdiReeferRqmnts();
        
        /**
         * Gets the "shipper" element
         */
        com.talbero.argo.Shipper getShipper();
        
        /**
         * True if has "shipper" element
         */
        boolean isSetShipper();
        
        /**
         * Sets the "shipper" element
         */
        void setShipper(com.talbero.argo.Shipper shipper);
        
        /**
         * Appends and returns a new empty "shipper" element
         */
        com.talbero.argo.Shipper addNewShipper();
        
        /**
         * Unsets the "shipper" element
         */
        void unsetShipper();
        
        /**
         * Gets the "consignee" element
         */
        com.talbero.argo.Consignee getConsignee();
        
        /**
         * True if has "consignee" element
         */
        boolean isSetConsignee();
        
        /**
         * Sets the "consignee" element
         */
        void setConsignee(com.talbero.argo.Consignee consignee);
        
        /**
         * Appends and returns a new empty "consignee" element
         */
        com.talbero.argo.Consignee addNewConsignee();
        
        /**
         * Unsets the "consignee" element
         */
        void unsetConsignee();
        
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
         * Gets the "ediBillOfLading" element
         */
        com.talbero.argo.EdiBillOfLading getEdiBillOfLading();
        
        /**
         * True if has "ediBillOfLading" element
         */
        boolean isSetEdiBillOfLading();
        
        /**
         * Sets the "ediBillOfLading" element
         */
        void setEdiBillOfLading(com.talbero.argo.EdiBillOfLading ediBillOfLading);
        
        /**
         * Appends and returns a new empty "ediBillOfLading" element
         */
        com.talbero.argo.EdiBillOfLading addNewEdiBillOfLading();
        
        /**
         * Unsets the "ediBillOfLading" element
         */
        void unsetEdiBillOfLading();
        
        /**
         * Gets the "stowageCellPosition" attribute
         */
        java.lang.String getStowageCellPosition();
        
        /**
         * Gets (as xml) the "stowageCellPosition" attribute
         */
        org.apache.xmlbeans.XmlString xgetStowageCellPosition();
        
        /**
         * True if has "stowageCellPosition" attribute
         */
        boolean isSetStowageCellPosition();
        
        /**
         * Sets the "stowageCellPosition" attribute
         */
        void setStowageCellPosition(java.lang.String stowageCellPosition);
        
        /**
         * Sets (as xml) the "stowageCellPosition" attribute
         */
        void xsetStowageCellPosition(org.apache.xmlbeans.XmlString stowageCellPosition);
        
        /**
         * Unsets the "stowageCellPosition" attribute
         */
        void unsetStowageCellPosition();
        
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
         * Gets the "isUnitDirectIbToObMove" attribute
         */
        java.lang.Object getIsUnitDirectIbToObMove();
        
        /**
         * Gets (as xml) the "isUnitDirectIbToObMove" attribute
         */
        com.talbero.argo.PreadviseTransactionDocument.PreadviseTransaction.IsUnitDirectIbToObMove xgetIsUnitDirectIbToObMove();
        
        /**
         * True if has "isUnitDirectIbToObMove" attribute
         */
        boolean isSetIsUnitDirectIbToObMove();
        
        /**
         * Sets the "isUnitDirectIbToObMove" attribute
         */
        void setIsUnitDirectIbToObMove(java.lang.Object isUnitDirectIbToObMove);
        
        /**
         * Sets (as xml) the "isUnitDirectIbToObMove" attribute
         */
        void xsetIsUnitDirectIbToObMove(com.talbero.argo.PreadviseTransactionDocument.PreadviseTransaction.IsUnitDirectIbToObMove isUnitDirectIbToObMove);
        
        /**
         * Unsets the "isUnitDirectIbToObMove" attribute
         */
        void unsetIsUnitDirectIbToObMove();
        
        /**
         * An XML isUnitDirectIbToObMove(@http://www.talbero.com/argo).
         *
         * This is a union type. Instances are of one of the following types:
         *     com.talbero.argo.PreadviseTransactionDocument$PreadviseTransaction$IsUnitDirectIbToObMove$Member
         *     com.talbero.argo.PreadviseTransactionDocument$PreadviseTransaction$IsUnitDirectIbToObMove$Member2
         */
        public interface IsUnitDirectIbToObMove extends org.apache.xmlbeans.XmlAnySimpleType
        {
            java.lang.Object getObjectValue();
            void setObjectValue(java.lang.Object val);
            /** @deprecated */
            @Deprecated
            java.lang.Object objectValue();
            /** @deprecated */
            @Deprecated
            void objectSet(java.lang.Object val);
            org.apache.xmlbeans.SchemaType instanceType();
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(IsUnitDirectIbToObMove.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("isunitdirectibtoobmove4afbattrtype");
            
            /**
             * An anonymous inner XML type.
             *
             * This is an atomic type that is a restriction of com.talbero.argo.PreadviseTransactionDocument$PreadviseTransaction$IsUnitDirectIbToObMove$Member.
             */
            public interface Member extends org.apache.xmlbeans.XmlBoolean
            {
                public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                    org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Member.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon2036type");
                
                /**
                 * A factory class with static methods for creating instances
                 * of this type.
                 */
                
                public static final class Factory
                {
                    public static com.talbero.argo.PreadviseTransactionDocument.PreadviseTransaction.IsUnitDirectIbToObMove.Member newValue(java.lang.Object obj) {
                      return (com.talbero.argo.PreadviseTransactionDocument.PreadviseTransaction.IsUnitDirectIbToObMove.Member) type.newValue( obj ); }
                    
                    public static com.talbero.argo.PreadviseTransactionDocument.PreadviseTransaction.IsUnitDirectIbToObMove.Member newInstance() {
                      return (com.talbero.argo.PreadviseTransactionDocument.PreadviseTransaction.IsUnitDirectIbToObMove.Member) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
                    
                    public static com.talbero.argo.PreadviseTransactionDocument.PreadviseTransaction.IsUnitDirectIbToObMove.Member newInstance(org.apache.xmlbeans.XmlOptions options) {
                      return (com.talbero.argo.PreadviseTransactionDocument.PreadviseTransaction.IsUnitDirectIbToObMove.Member) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
                    
                    private Factory() { } // No instance of this class allowed
                }
            }
            
            /**
             * An anonymous inner XML type.
             *
             * This is an atomic type that is a restriction of com.talbero.argo.PreadviseTransactionDocument$PreadviseTransaction$IsUnitDirectIbToObMove$Member2.
             */
            public interface Member2 extends org.apache.xmlbeans.XmlString
            {
                public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                    org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Member2.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anone095type");
                
                /**
                 * A factory class with static methods for creating instances
                 * of this type.
                 */
                
                public static final class Factory
                {
                    public static com.talbero.argo.PreadviseTransactionDocument.PreadviseTransaction.IsUnitDirectIbToObMove.Member2 newValue(java.lang.Object obj) {
                      return (com.talbero.argo.PreadviseTransactionDocument.PreadviseTransaction.IsUnitDirectIbToObMove.Member2) type.newValue( obj ); }
                    
                    public static com.talbero.argo.PreadviseTransactionDocument.PreadviseTransaction.IsUnitDirectIbToObMove.Member2 newInstance() {
                      return (com.talbero.argo.PreadviseTransactionDocument.PreadviseTransaction.IsUnitDirectIbToObMove.Member2) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
                    
                    public static com.talbero.argo.PreadviseTransactionDocument.PreadviseTransaction.IsUnitDirectIbToObMove.Member2 newInstance(org.apache.xmlbeans.XmlOptions options) {
                      return (com.talbero.argo.PreadviseTransactionDocument.PreadviseTransaction.IsUnitDirectIbToObMove.Member2) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
                    
                    private Factory() { } // No instance of this class allowed
                }
            }
            
            /**
             * A factory class with static methods for creating instances
             * of this type.
             */
            
            public static final class Factory
            {
                public static com.talbero.argo.PreadviseTransactionDocument.PreadviseTransaction.IsUnitDirectIbToObMove newValue(java.lang.Object obj) {
                  return (com.talbero.argo.PreadviseTransactionDocument.PreadviseTransaction.IsUnitDirectIbToObMove) type.newValue( obj ); }
                
                public static com.talbero.argo.PreadviseTransactionDocument.PreadviseTransaction.IsUnitDirectIbToObMove newInstance() {
                  return (com.talbero.argo.PreadviseTransactionDocument.PreadviseTransaction.IsUnitDirectIbToObMove) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
                
                public static com.talbero.argo.PreadviseTransactionDocument.PreadviseTransaction.IsUnitDirectIbToObMove newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (com.talbero.argo.PreadviseTransactionDocument.PreadviseTransaction.IsUnitDirectIbToObMove) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
                
                private Factory() { } // No instance of this class allowed
            }
        }
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            public static com.talbero.argo.PreadviseTransactionDocument.PreadviseTransaction newInstance() {
              return (com.talbero.argo.PreadviseTransactionDocument.PreadviseTransaction) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static com.talbero.argo.PreadviseTransactionDocument.PreadviseTransaction newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.talbero.argo.PreadviseTransactionDocument.PreadviseTransaction) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.talbero.argo.PreadviseTransactionDocument newInstance() {
          return (com.talbero.argo.PreadviseTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.PreadviseTransactionDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.PreadviseTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.PreadviseTransactionDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.PreadviseTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.PreadviseTransactionDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.PreadviseTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.PreadviseTransactionDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.PreadviseTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.PreadviseTransactionDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.PreadviseTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.PreadviseTransactionDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.PreadviseTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.PreadviseTransactionDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.PreadviseTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.PreadviseTransactionDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.PreadviseTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.PreadviseTransactionDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.PreadviseTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.PreadviseTransactionDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.PreadviseTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.PreadviseTransactionDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.PreadviseTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.PreadviseTransactionDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.PreadviseTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.PreadviseTransactionDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.PreadviseTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.PreadviseTransactionDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.PreadviseTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.PreadviseTransactionDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.PreadviseTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.PreadviseTransactionDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.PreadviseTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.PreadviseTransactionDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.PreadviseTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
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
