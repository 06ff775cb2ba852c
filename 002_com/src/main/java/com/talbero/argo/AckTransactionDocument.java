package com.talbero.argo;


/**
 * A document containing one ackTransaction(@http://www.talbero.com/argo) element.
 *
 * This is a complex type.
 */
public interface AckTransactionDocument extends org.apache.xmlbeans.XmlObject
{
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(AckTransactionDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("acktransaction566ddoctype");
    
    /**
     * Gets the "ackTransaction" element
     */
    com.talbero.argo.AckTransactionDocument.AckTransaction getAckTransaction();
    
    /**
     * Sets the "ackTransaction" element
     */
    void setAckTransaction(com.talbero.argo.AckTransactionDocument.AckTransaction ackTransaction);
    
    /**
     * Appends and returns a new empty "ackTransaction" element
     */
    com.talbero.argo.AckTransactionDocument.AckTransaction addNewAckTransaction();
    
    /**
     * An XML ackTransaction(@http://www.talbero.com/argo).
     *
     * This is a complex type.
     */
    public interface AckTransaction extends com.talbero.argo.Basetransaction
    {
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(AckTransaction.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("acktransaction70dcelemtype");
        
        /**
         * Gets a List of "ediAckHeaderReference" elements
         */
        java.util.List<com.talbero.argo.EdiAckHeaderReference> getEdiAckHeaderReferenceList();
        
        /**
         * Gets array of all "ediAckHeaderReference" elements
         * @deprecated
         */
        @Deprecated
        com.talbero.argo.EdiAckHeaderReference[] getEdiAckHeaderReferenceArray();
        
        /**
         * Gets ith "ediAckHeaderReference" element
         */
        com.talbero.argo.EdiAckHeaderReference getEdiAckHeaderReferenceArray(int i);
        
        /**
         * Returns number of "ediAckHeaderReference" element
         */
        int sizeOfEdiAckHeaderReferenceArray();
        
        /**
         * Sets array of all "ediAckHeaderReference" element
         */
        void setEdiAckHeaderReferenceArray(com.talbero.argo.EdiAckHeaderReference[] ediAckHeaderReferenceArray);
        
        /**
         * Sets ith "ediAckHeaderReference" element
         */
        void setEdiAckHeaderReferenceArray(int i, com.talbero.argo.EdiAckHeaderReference ediAckHeaderReference);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "ediAckHeaderReference" element
         */
        com.talbero.argo.EdiAckHeaderReference insertNewEdiAckHeaderReference(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "ediAckHeaderReference" element
         */
        com.talbero.argo.EdiAckHeaderReference addNewEdiAckHeaderReference();
        
        /**
         * Removes the ith "ediAckHeaderReference" element
         */
        void removeEdiAckHeaderReference(int i);
        
        /**
         * Gets a List of "ediAcknowledgement" elements
         */
        java.util.List<com.talbero.argo.EdiAcknowledgement> getEdiAcknowledgementList();
        
        /**
         * Gets array of all "ediAcknowledgement" elements
         * @deprecated
         */
        @Deprecated
        com.talbero.argo.EdiAcknowledgement[] getEdiAcknowledgementArray();
        
        /**
         * Gets ith "ediAcknowledgement" element
         */
        com.talbero.argo.EdiAcknowledgement getEdiAcknowledgementArray(int i);
        
        /**
         * Returns number of "ediAcknowledgement" element
         */
        int sizeOfEdiAcknowledgementArray();
        
        /**
         * Sets array of all "ediAcknowledgement" element
         */
        void setEdiAcknowledgementArray(com.talbero.argo.EdiAcknowledgement[] ediAcknowledgementArray);
        
        /**
         * Sets ith "ediAcknowledgement" element
         */
        void setEdiAcknowledgementArray(int i, com.talbero.argo.EdiAcknowledgement ediAcknowledgement);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "ediAcknowledgement" element
         */
        com.talbero.argo.EdiAcknowledgement insertNewEdiAcknowledgement(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "ediAcknowledgement" element
         */
        com.talbero.argo.EdiAcknowledgement addNewEdiAcknowledgement();
        
        /**
         * Removes the ith "ediAcknowledgement" element
         */
        void removeEdiAcknowledgement(int i);
        
        /**
         * Gets the "ediAckTranError" element
         */
        com.talbero.argo.EdiAckError getEdiAckTranError();
        
        /**
         * True if has "ediAckTranError" element
         */
        boolean isSetEdiAckTranError();
        
        /**
         * Sets the "ediAckTranError" element
         */
        void setEdiAckTranError(com.talbero.argo.EdiAckError ediAckTranError);
        
        /**
         * Appends and returns a new empty "ediAckTranError" element
         */
        com.talbero.argo.EdiAckError addNewEdiAckTranError();
        
        /**
         * Unsets the "ediAckTranError" element
         */
        void unsetEdiAckTranError();
        
        /**
         * Gets the "ediAckTranWarning" element
         */
        com.talbero.argo.EdiAckWarning getEdiAckTranWarning();
        
        /**
         * True if has "ediAckTranWarning" element
         */
        boolean isSetEdiAckTranWarning();
        
        /**
         * Sets the "ediAckTranWarning" element
         */
        void setEdiAckTranWarning(com.talbero.argo.EdiAckWarning ediAckTranWarning);
        
        /**
         * Appends and returns a new empty "ediAckTranWarning" element
         */
        com.talbero.argo.EdiAckWarning addNewEdiAckTranWarning();
        
        /**
         * Unsets the "ediAckTranWarning" element
         */
        void unsetEdiAckTranWarning();
        
        /**
         * Gets the "ediAckDate" attribute
         */
        java.lang.Object getEdiAckDate();
        
        /**
         * Gets (as xml) the "ediAckDate" attribute
         */
        com.talbero.argo.AckTransactionDocument.AckTransaction.EdiAckDate xgetEdiAckDate();
        
        /**
         * True if has "ediAckDate" attribute
         */
        boolean isSetEdiAckDate();
        
        /**
         * Sets the "ediAckDate" attribute
         */
        void setEdiAckDate(java.lang.Object ediAckDate);
        
        /**
         * Sets (as xml) the "ediAckDate" attribute
         */
        void xsetEdiAckDate(com.talbero.argo.AckTransactionDocument.AckTransaction.EdiAckDate ediAckDate);
        
        /**
         * Unsets the "ediAckDate" attribute
         */
        void unsetEdiAckDate();
        
        /**
         * Gets the "ediAckInterchangeNbr" attribute
         */
        java.lang.String getEdiAckInterchangeNbr();
        
        /**
         * Gets (as xml) the "ediAckInterchangeNbr" attribute
         */
        org.apache.xmlbeans.XmlString xgetEdiAckInterchangeNbr();
        
        /**
         * True if has "ediAckInterchangeNbr" attribute
         */
        boolean isSetEdiAckInterchangeNbr();
        
        /**
         * Sets the "ediAckInterchangeNbr" attribute
         */
        void setEdiAckInterchangeNbr(java.lang.String ediAckInterchangeNbr);
        
        /**
         * Sets (as xml) the "ediAckInterchangeNbr" attribute
         */
        void xsetEdiAckInterchangeNbr(org.apache.xmlbeans.XmlString ediAckInterchangeNbr);
        
        /**
         * Unsets the "ediAckInterchangeNbr" attribute
         */
        void unsetEdiAckInterchangeNbr();
        
        /**
         * Gets the "ediAckMsgReferenceNbr" attribute
         */
        java.lang.String getEdiAckMsgReferenceNbr();
        
        /**
         * Gets (as xml) the "ediAckMsgReferenceNbr" attribute
         */
        org.apache.xmlbeans.XmlString xgetEdiAckMsgReferenceNbr();
        
        /**
         * True if has "ediAckMsgReferenceNbr" attribute
         */
        boolean isSetEdiAckMsgReferenceNbr();
        
        /**
         * Sets the "ediAckMsgReferenceNbr" attribute
         */
        void setEdiAckMsgReferenceNbr(java.lang.String ediAckMsgReferenceNbr);
        
        /**
         * Sets (as xml) the "ediAckMsgReferenceNbr" attribute
         */
        void xsetEdiAckMsgReferenceNbr(org.apache.xmlbeans.XmlString ediAckMsgReferenceNbr);
        
        /**
         * Unsets the "ediAckMsgReferenceNbr" attribute
         */
        void unsetEdiAckMsgReferenceNbr();
        
        /**
         * Gets the "ediAckTranControlNbr" attribute
         */
        java.lang.String getEdiAckTranControlNbr();
        
        /**
         * Gets (as xml) the "ediAckTranControlNbr" attribute
         */
        org.apache.xmlbeans.XmlString xgetEdiAckTranControlNbr();
        
        /**
         * True if has "ediAckTranControlNbr" attribute
         */
        boolean isSetEdiAckTranControlNbr();
        
        /**
         * Sets the "ediAckTranControlNbr" attribute
         */
        void setEdiAckTranControlNbr(java.lang.String ediAckTranControlNbr);
        
        /**
         * Sets (as xml) the "ediAckTranControlNbr" attribute
         */
        void xsetEdiAckTranControlNbr(org.apache.xmlbeans.XmlString ediAckTranControlNbr);
        
        /**
         * Unsets the "ediAckTranControlNbr" attribute
         */
        void unsetEdiAckTranControlNbr();
        
        /**
         * Gets the "ediAckInterchangeFileName" attribute
         */
        java.lang.String getEdiAckInterchangeFileName();
        
        /**
         * Gets (as xml) the "ediAckInterchangeFileName" attribute
         */
        org.apache.xmlbeans.XmlString xgetEdiAckInterchangeFileName();
        
        /**
         * True if has "ediAckInterchangeFileName" attribute
         */
        boolean isSetEdiAckInterchangeFileName();
        
        /**
         * Sets the "ediAckInterchangeFileName" attribute
         */
        void setEdiAckInterchangeFileName(java.lang.String ediAckInterchangeFileName);
        
        /**
         * Sets (as xml) the "ediAckInterchangeFileName" attribute
         */
        void xsetEdiAckInterchangeFileName(org.apache.xmlbeans.XmlString ediAckInterchangeFileName);
        
        /**
         * Unsets the "ediAckInterchangeFileName" attribute
         */
        void unsetEdiAckInterchangeFileName();
        
        /**
         * Gets the "ediAckStatus" attribute
         */
        java.lang.String getEdiAckStatus();
        
        /**
         * Gets (as xml) the "ediAckStatus" attribute
         */
        org.apache.xmlbeans.XmlString xgetEdiAckStatus();
        
        /**
         * True if has "ediAckStatus" attribute
         */
        boolean isSetEdiAckStatus();
        
        /**
         * Sets the "ediAckStatus" attribute
         */
        void setEdiAckStatus(java.lang.String ediAckStatus);
        
        /**
         * Sets (as xml) the "ediAckStatus" attribute
         */
        void xsetEdiAckStatus(org.apache.xmlbeans.XmlString ediAckStatus);
        
        /**
         * Unsets the "ediAckStatus" attribute
         */
        void unsetEdiAckStatus();
        
        /**
         * Gets the "ediAckDirection" attribute
         */
        java.lang.String getEdiAckDirection();
        
        /**
         * Gets (as xml) the "ediAckDirection" attribute
         */
        org.apache.xmlbeans.XmlString xgetEdiAckDirection();
        
        /**
         * True if has "ediAckDirection" attribute
         */
        boolean isSetEdiAckDirection();
        
        /**
         * Sets the "ediAckDirection" attribute
         */
        void setEdiAckDirection(java.lang.String ediAckDirection);
        
        /**
         * Sets (as xml) the "ediAckDirection" attribute
         */
        void xsetEdiAckDirection(org.apache.xmlbeans.XmlString ediAckDirection);
        
        /**
         * Unsets the "ediAckDirection" attribute
         */
        void unsetEdiAckDirection();
        
        /**
         * Gets the "ediAckTransactionType" attribute
         */
        java.lang.String getEdiAckTransactionType();
        
        /**
         * Gets (as xml) the "ediAckTransactionType" attribute
         */
        org.apache.xmlbeans.XmlString xgetEdiAckTransactionType();
        
        /**
         * True if has "ediAckTransactionType" attribute
         */
        boolean isSetEdiAckTransactionType();
        
        /**
         * Sets the "ediAckTransactionType" attribute
         */
        void setEdiAckTransactionType(java.lang.String ediAckTransactionType);
        
        /**
         * Sets (as xml) the "ediAckTransactionType" attribute
         */
        void xsetEdiAckTransactionType(org.apache.xmlbeans.XmlString ediAckTransactionType);
        
        /**
         * Unsets the "ediAckTransactionType" attribute
         */
        void unsetEdiAckTransactionType();
        
        /**
         * An XML ediAckDate(@http://www.talbero.com/argo).
         *
         * This is a union type. Instances are of one of the following types:
         *     com.talbero.argo.AckTransactionDocument$AckTransaction$EdiAckDate$Member
         *     com.talbero.argo.AckTransactionDocument$AckTransaction$EdiAckDate$Member2
         */
        public interface EdiAckDate extends org.apache.xmlbeans.XmlAnySimpleType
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
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(EdiAckDate.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("ediackdateb3f9attrtype");
            
            /**
             * An anonymous inner XML type.
             *
             * This is an atomic type that is a restriction of com.talbero.argo.AckTransactionDocument$AckTransaction$EdiAckDate$Member.
             */
            public interface Member extends org.apache.xmlbeans.XmlDate
            {
                public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                    org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Member.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anonca34type");
                
                /**
                 * A factory class with static methods for creating instances
                 * of this type.
                 */
                
                public static final class Factory
                {
                    public static com.talbero.argo.AckTransactionDocument.AckTransaction.EdiAckDate.Member newValue(java.lang.Object obj) {
                      return (com.talbero.argo.AckTransactionDocument.AckTransaction.EdiAckDate.Member) type.newValue( obj ); }
                    
                    public static com.talbero.argo.AckTransactionDocument.AckTransaction.EdiAckDate.Member newInstance() {
                      return (com.talbero.argo.AckTransactionDocument.AckTransaction.EdiAckDate.Member) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
                    
                    public static com.talbero.argo.AckTransactionDocument.AckTransaction.EdiAckDate.Member newInstance(org.apache.xmlbeans.XmlOptions options) {
                      return (com.talbero.argo.AckTransactionDocument.AckTransaction.EdiAckDate.Member) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
                    
                    private Factory() { } // No instance of this class allowed
                }
            }
            
            /**
             * An anonymous inner XML type.
             *
             * This is an atomic type that is a restriction of com.talbero.argo.AckTransactionDocument$AckTransaction$EdiAckDate$Member2.
             */
            public interface Member2 extends org.apache.xmlbeans.XmlString
            {
                public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                    org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Member2.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anonf793type");
                
                /**
                 * A factory class with static methods for creating instances
                 * of this type.
                 */
                
                public static final class Factory
                {
                    public static com.talbero.argo.AckTransactionDocument.AckTransaction.EdiAckDate.Member2 newValue(java.lang.Object obj) {
                      return (com.talbero.argo.AckTransactionDocument.AckTransaction.EdiAckDate.Member2) type.newValue( obj ); }
                    
                    public static com.talbero.argo.AckTransactionDocument.AckTransaction.EdiAckDate.Member2 newInstance() {
                      return (com.talbero.argo.AckTransactionDocument.AckTransaction.EdiAckDate.Member2) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
                    
                    public static com.talbero.argo.AckTransactionDocument.AckTransaction.EdiAckDate.Member2 newInstance(org.apache.xmlbeans.XmlOptions options) {
                      return (com.talbero.argo.AckTransactionDocument.AckTransaction.EdiAckDate.Member2) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
                    
                    private Factory() { } // No instance of this class allowed
                }
            }
            
            /**
             * A factory class with static methods for creating instances
             * of this type.
             */
            
            public static final class Factory
            {
                public static com.talbero.argo.AckTransactionDocument.AckTransaction.EdiAckDate newValue(java.lang.Object obj) {
                  return (com.talbero.argo.AckTransactionDocument.AckTransaction.EdiAckDate) type.newValue( obj ); }
                
                public static com.talbero.argo.AckTransactionDocument.AckTransaction.EdiAckDate newInstance() {
                  return (com.talbero.argo.AckTransactionDocument.AckTransaction.EdiAckDate) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
                
                public static com.talbero.argo.AckTransactionDocument.AckTransaction.EdiAckDate newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (com.talbero.argo.AckTransactionDocument.AckTransaction.EdiAckDate) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
                
                private Factory() { } // No instance of this class allowed
            }
        }
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            public static com.talbero.argo.AckTransactionDocument.AckTransaction newInstance() {
              return (com.talbero.argo.AckTransactionDocument.AckTransaction) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static com.talbero.argo.AckTransactionDocument.AckTransaction newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.talbero.argo.AckTransactionDocument.AckTransaction) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.talbero.argo.AckTransactionDocument newInstance() {
          return (com.talbero.argo.AckTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.AckTransactionDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.AckTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.AckTransactionDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.AckTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.AckTransactionDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.AckTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.AckTransactionDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.AckTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.AckTransactionDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.AckTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.AckTransactionDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.AckTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.AckTransactionDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.AckTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.AckTransactionDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.AckTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.AckTransactionDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.AckTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.AckTransactionDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.AckTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.AckTransactionDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.AckTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.AckTransactionDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.AckTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.AckTransactionDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.AckTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.AckTransactionDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.AckTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.AckTransactionDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.AckTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.AckTransactionDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.AckTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.AckTransactionDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.AckTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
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
