package com.talbero.argo;


/**
 * An XML Basetransaction(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public interface Basetransaction extends org.apache.xmlbeans.XmlObject
{
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Basetransaction.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("basetransaction63e3type");
    
    /**
     * Gets the "Interchange" element
     */
    com.talbero.argo.Interchange getInterchange();
    
    /**
     * True if has "Interchange" element
     */
    boolean isSetInterchange();
    
    /**
     * Sets the "Interchange" element
     */
    void setInterchange(com.talbero.argo.Interchange interchange);
    
    /**
     * Appends and returns a new empty "Interchange" element
     */
    com.talbero.argo.Interchange addNewInterchange();
    
    /**
     * Unsets the "Interchange" element
     */
    void unsetInterchange();
    
    /**
     * Gets the "AdditionalKeywords" element
     */
    com.talbero.argo.Basetransaction.AdditionalKeywords getAdditionalKeywords();
    
    /**
     * True if has "AdditionalKeywords" element
     */
    boolean isSetAdditionalKeywords();
    
    /**
     * Sets the "AdditionalKeywords" element
     */
    void setAdditionalKeywords(com.talbero.argo.Basetransaction.AdditionalKeywords additionalKeywords);
    
    /**
     * Appends and returns a new empty "AdditionalKeywords" element
     */
    com.talbero.argo.Basetransaction.AdditionalKeywords addNewAdditionalKeywords();
    
    /**
     * Unsets the "AdditionalKeywords" element
     */
    void unsetAdditionalKeywords();
    
    /**
     * Gets the "flexStringFields" element
     */
    com.talbero.argo.FlexStringFields getFlexStringFields();
    
    /**
     * True if has "flexStringFields" element
     */
    boolean isSetFlexStringFields();
    
    /**
     * Sets the "flexStringFields" element
     */
    void setFlexStringFields(com.talbero.argo.FlexStringFields flexStringFields);
    
    /**
     * Appends and returns a new empty "flexStringFields" element
     */
    com.talbero.argo.FlexStringFields addNewFlexStringFields();
    
    /**
     * Unsets the "flexStringFields" element
     */
    void unsetFlexStringFields();
    
    /**
     * Gets the "flexLongFields" element
     */
    com.talbero.argo.FlexLongFields getFlexLongFields();
    
    /**
     * True if has "flexLongFields" element
     */
    boolean isSetFlexLongFields();
    
    /**
     * Sets the "flexLongFields" element
     */
    void setFlexLongFields(com.talbero.argo.FlexLongFields flexLongFields);
    
    /**
     * Appends and returns a new empty "flexLongFields" element
     */
    com.talbero.argo.FlexLongFields addNewFlexLongFields();
    
    /**
     * Unsets the "flexLongFields" element
     */
    void unsetFlexLongFields();
    
    /**
     * Gets the "flexDateFields" element
     */
    com.talbero.argo.FlexDateFields getFlexDateFields();
    
    /**
     * True if has "flexDateFields" element
     */
    boolean isSetFlexDateFields();
    
    /**
     * Sets the "flexDateFields" element
     */
    void setFlexDateFields(com.talbero.argo.FlexDateFields flexDateFields);
    
    /**
     * Appends and returns a new empty "flexDateFields" element
     */
    com.talbero.argo.FlexDateFields addNewFlexDateFields();
    
    /**
     * Unsets the "flexDateFields" element
     */
    void unsetFlexDateFields();
    
    /**
     * Gets the "msgClass" attribute
     */
    java.lang.String getMsgClass();
    
    /**
     * Gets (as xml) the "msgClass" attribute
     */
    com.talbero.argo.Basetransaction.MsgClass xgetMsgClass();
    
    /**
     * True if has "msgClass" attribute
     */
    boolean isSetMsgClass();
    
    /**
     * Sets the "msgClass" attribute
     */
    void setMsgClass(java.lang.String msgClass);
    
    /**
     * Sets (as xml) the "msgClass" attribute
     */
    void xsetMsgClass(com.talbero.argo.Basetransaction.MsgClass msgClass);
    
    /**
     * Unsets the "msgClass" attribute
     */
    void unsetMsgClass();
    
    /**
     * Gets the "msgFunction" attribute
     */
    java.lang.String getMsgFunction();
    
    /**
     * Gets (as xml) the "msgFunction" attribute
     */
    org.apache.xmlbeans.XmlString xgetMsgFunction();
    
    /**
     * True if has "msgFunction" attribute
     */
    boolean isSetMsgFunction();
    
    /**
     * Sets the "msgFunction" attribute
     */
    void setMsgFunction(java.lang.String msgFunction);
    
    /**
     * Sets (as xml) the "msgFunction" attribute
     */
    void xsetMsgFunction(org.apache.xmlbeans.XmlString msgFunction);
    
    /**
     * Unsets the "msgFunction" attribute
     */
    void unsetMsgFunction();
    
    /**
     * Gets the "msgReferenceNbr" attribute
     */
    java.lang.String getMsgReferenceNbr();
    
    /**
     * Gets (as xml) the "msgReferenceNbr" attribute
     */
    org.apache.xmlbeans.XmlString xgetMsgReferenceNbr();
    
    /**
     * True if has "msgReferenceNbr" attribute
     */
    boolean isSetMsgReferenceNbr();
    
    /**
     * Sets the "msgReferenceNbr" attribute
     */
    void setMsgReferenceNbr(java.lang.String msgReferenceNbr);
    
    /**
     * Sets (as xml) the "msgReferenceNbr" attribute
     */
    void xsetMsgReferenceNbr(org.apache.xmlbeans.XmlString msgReferenceNbr);
    
    /**
     * Unsets the "msgReferenceNbr" attribute
     */
    void unsetMsgReferenceNbr();
    
    /**
     * Gets the "msgTypeId" attribute
     */
    java.lang.String getMsgTypeId();
    
    /**
     * Gets (as xml) the "msgTypeId" attribute
     */
    org.apache.xmlbeans.XmlString xgetMsgTypeId();
    
    /**
     * True if has "msgTypeId" attribute
     */
    boolean isSetMsgTypeId();
    
    /**
     * Sets the "msgTypeId" attribute
     */
    void setMsgTypeId(java.lang.String msgTypeId);
    
    /**
     * Sets (as xml) the "msgTypeId" attribute
     */
    void xsetMsgTypeId(org.apache.xmlbeans.XmlString msgTypeId);
    
    /**
     * Unsets the "msgTypeId" attribute
     */
    void unsetMsgTypeId();
    
    /**
     * Gets the "msgVersion" attribute
     */
    java.lang.String getMsgVersion();
    
    /**
     * Gets (as xml) the "msgVersion" attribute
     */
    org.apache.xmlbeans.XmlString xgetMsgVersion();
    
    /**
     * True if has "msgVersion" attribute
     */
    boolean isSetMsgVersion();
    
    /**
     * Sets the "msgVersion" attribute
     */
    void setMsgVersion(java.lang.String msgVersion);
    
    /**
     * Sets (as xml) the "msgVersion" attribute
     */
    void xsetMsgVersion(org.apache.xmlbeans.XmlString msgVersion);
    
    /**
     * Unsets the "msgVersion" attribute
     */
    void unsetMsgVersion();
    
    /**
     * Gets the "msgAssociationAssignedCode" attribute
     */
    java.lang.String getMsgAssociationAssignedCode();
    
    /**
     * Gets (as xml) the "msgAssociationAssignedCode" attribute
     */
    org.apache.xmlbeans.XmlString xgetMsgAssociationAssignedCode();
    
    /**
     * True if has "msgAssociationAssignedCode" attribute
     */
    boolean isSetMsgAssociationAssignedCode();
    
    /**
     * Sets the "msgAssociationAssignedCode" attribute
     */
    void setMsgAssociationAssignedCode(java.lang.String msgAssociationAssignedCode);
    
    /**
     * Sets (as xml) the "msgAssociationAssignedCode" attribute
     */
    void xsetMsgAssociationAssignedCode(org.apache.xmlbeans.XmlString msgAssociationAssignedCode);
    
    /**
     * Unsets the "msgAssociationAssignedCode" attribute
     */
    void unsetMsgAssociationAssignedCode();
    
    /**
     * Gets the "msgReleaseNbr" attribute
     */
    java.lang.String getMsgReleaseNbr();
    
    /**
     * Gets (as xml) the "msgReleaseNbr" attribute
     */
    org.apache.xmlbeans.XmlString xgetMsgReleaseNbr();
    
    /**
     * True if has "msgReleaseNbr" attribute
     */
    boolean isSetMsgReleaseNbr();
    
    /**
     * Sets the "msgReleaseNbr" attribute
     */
    void setMsgReleaseNbr(java.lang.String msgReleaseNbr);
    
    /**
     * Sets (as xml) the "msgReleaseNbr" attribute
     */
    void xsetMsgReleaseNbr(org.apache.xmlbeans.XmlString msgReleaseNbr);
    
    /**
     * Unsets the "msgReleaseNbr" attribute
     */
    void unsetMsgReleaseNbr();
    
    /**
     * Gets the "transactionSetNbr" attribute
     */
    java.lang.String getTransactionSetNbr();
    
    /**
     * Gets (as xml) the "transactionSetNbr" attribute
     */
    org.apache.xmlbeans.XmlString xgetTransactionSetNbr();
    
    /**
     * True if has "transactionSetNbr" attribute
     */
    boolean isSetTransactionSetNbr();
    
    /**
     * Sets the "transactionSetNbr" attribute
     */
    void setTransactionSetNbr(java.lang.String transactionSetNbr);
    
    /**
     * Sets (as xml) the "transactionSetNbr" attribute
     */
    void xsetTransactionSetNbr(org.apache.xmlbeans.XmlString transactionSetNbr);
    
    /**
     * Unsets the "transactionSetNbr" attribute
     */
    void unsetTransactionSetNbr();
    
    /**
     * Gets the "msgUniqueId" attribute
     */
    java.lang.String getMsgUniqueId();
    
    /**
     * Gets (as xml) the "msgUniqueId" attribute
     */
    org.apache.xmlbeans.XmlString xgetMsgUniqueId();
    
    /**
     * True if has "msgUniqueId" attribute
     */
    boolean isSetMsgUniqueId();
    
    /**
     * Sets the "msgUniqueId" attribute
     */
    void setMsgUniqueId(java.lang.String msgUniqueId);
    
    /**
     * Sets (as xml) the "msgUniqueId" attribute
     */
    void xsetMsgUniqueId(org.apache.xmlbeans.XmlString msgUniqueId);
    
    /**
     * Unsets the "msgUniqueId" attribute
     */
    void unsetMsgUniqueId();
    
    /**
     * Gets the "msgProducedDateTime" attribute
     */
    java.lang.Object getMsgProducedDateTime();
    
    /**
     * Gets (as xml) the "msgProducedDateTime" attribute
     */
    com.talbero.argo.Basetransaction.MsgProducedDateTime xgetMsgProducedDateTime();
    
    /**
     * True if has "msgProducedDateTime" attribute
     */
    boolean isSetMsgProducedDateTime();
    
    /**
     * Sets the "msgProducedDateTime" attribute
     */
    void setMsgProducedDateTime(java.lang.Object msgProducedDateTime);
    
    /**
     * Sets (as xml) the "msgProducedDateTime" attribute
     */
    void xsetMsgProducedDateTime(com.talbero.argo.Basetransaction.MsgProducedDateTime msgProducedDateTime);
    
    /**
     * Unsets the "msgProducedDateTime" attribute
     */
    void unsetMsgProducedDateTime();
    
    /**
     * An XML AdditionalKeywords(@http://www.talbero.com/argo).
     *
     * This is a complex type.
     */
    public interface AdditionalKeywords extends org.apache.xmlbeans.XmlObject
    {
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(AdditionalKeywords.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("additionalkeywordsb0d0elemtype");
        
        /**
         * Gets the "AdditionalKeyword1" element
         */
        com.talbero.argo.Keyword getAdditionalKeyword1();
        
        /**
         * True if has "AdditionalKeyword1" element
         */
        boolean isSetAdditionalKeyword1();
        
        /**
         * Sets the "AdditionalKeyword1" element
         */
        void setAdditionalKeyword1(com.talbero.argo.Keyword additionalKeyword1);
        
        /**
         * Appends and returns a new empty "AdditionalKeyword1" element
         */
        com.talbero.argo.Keyword addNewAdditionalKeyword1();
        
        /**
         * Unsets the "AdditionalKeyword1" element
         */
        void unsetAdditionalKeyword1();
        
        /**
         * Gets the "AdditionalKeyword2" element
         */
        com.talbero.argo.Keyword getAdditionalKeyword2();
        
        /**
         * True if has "AdditionalKeyword2" element
         */
        boolean isSetAdditionalKeyword2();
        
        /**
         * Sets the "AdditionalKeyword2" element
         */
        void setAdditionalKeyword2(com.talbero.argo.Keyword additionalKeyword2);
        
        /**
         * Appends and returns a new empty "AdditionalKeyword2" element
         */
        com.talbero.argo.Keyword addNewAdditionalKeyword2();
        
        /**
         * Unsets the "AdditionalKeyword2" element
         */
        void unsetAdditionalKeyword2();
        
        /**
         * Gets the "AdditionalKeyword3" element
         */
        com.talbero.argo.Keyword getAdditionalKeyword3();
        
        /**
         * True if has "AdditionalKeyword3" element
         */
        boolean isSetAdditionalKeyword3();
        
        /**
         * Sets the "AdditionalKeyword3" element
         */
        void setAdditionalKeyword3(com.talbero.argo.Keyword additionalKeyword3);
        
        /**
         * Appends and returns a new empty "AdditionalKeyword3" element
         */
        com.talbero.argo.Keyword addNewAdditionalKeyword3();
        
        /**
         * Unsets the "AdditionalKeyword3" element
         */
        void unsetAdditionalKeyword3();
        
        /**
         * Gets the "AdditionalKeyword4" element
         */
        com.talbero.argo.Keyword getAdditionalKeyword4();
        
        /**
         * True if has "AdditionalKeyword4" element
         */
        boolean isSetAdditionalKeyword4();
        
        /**
         * Sets the "AdditionalKeyword4" element
         */
        void setAdditionalKeyword4(com.talbero.argo.Keyword additionalKeyword4);
        
        /**
         * Appends and returns a new empty "AdditionalKeyword4" element
         */
        com.talbero.argo.Keyword addNewAdditionalKeyword4();
        
        /**
         * Unsets the "AdditionalKeyword4" element
         */
        void unsetAdditionalKeyword4();
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            public static com.talbero.argo.Basetransaction.AdditionalKeywords newInstance() {
              return (com.talbero.argo.Basetransaction.AdditionalKeywords) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static com.talbero.argo.Basetransaction.AdditionalKeywords newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.talbero.argo.Basetransaction.AdditionalKeywords) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * An XML msgClass(@http://www.talbero.com/argo).
     *
     * This is an atomic type that is a restriction of com.talbero.argo.Basetransaction$MsgClass.
     */
    public interface MsgClass extends org.apache.xmlbeans.XmlString
    {
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(MsgClass.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("msgclass682aattrtype");
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            public static com.talbero.argo.Basetransaction.MsgClass newValue(java.lang.Object obj) {
              return (com.talbero.argo.Basetransaction.MsgClass) type.newValue( obj ); }
            
            public static com.talbero.argo.Basetransaction.MsgClass newInstance() {
              return (com.talbero.argo.Basetransaction.MsgClass) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static com.talbero.argo.Basetransaction.MsgClass newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.talbero.argo.Basetransaction.MsgClass) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * An XML msgProducedDateTime(@http://www.talbero.com/argo).
     *
     * This is a union type. Instances are of one of the following types:
     *     com.talbero.argo.Basetransaction$MsgProducedDateTime$Member
     *     com.talbero.argo.Basetransaction$MsgProducedDateTime$Member2
     */
    public interface MsgProducedDateTime extends org.apache.xmlbeans.XmlAnySimpleType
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
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(MsgProducedDateTime.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("msgproduceddatetime753battrtype");
        
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.Basetransaction$MsgProducedDateTime$Member.
         */
        public interface Member extends org.apache.xmlbeans.XmlDateTime
        {
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Member.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon1b60type");
            
            /**
             * A factory class with static methods for creating instances
             * of this type.
             */
            
            public static final class Factory
            {
                public static com.talbero.argo.Basetransaction.MsgProducedDateTime.Member newValue(java.lang.Object obj) {
                  return (com.talbero.argo.Basetransaction.MsgProducedDateTime.Member) type.newValue( obj ); }
                
                public static com.talbero.argo.Basetransaction.MsgProducedDateTime.Member newInstance() {
                  return (com.talbero.argo.Basetransaction.MsgProducedDateTime.Member) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
                
                public static com.talbero.argo.Basetransaction.MsgProducedDateTime.Member newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (com.talbero.argo.Basetransaction.MsgProducedDateTime.Member) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
                
                private Factory() { } // No instance of this class allowed
            }
        }
        
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.Basetransaction$MsgProducedDateTime$Member2.
         */
        public interface Member2 extends org.apache.xmlbeans.XmlString
        {
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Member2.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anonaae1type");
            
            /**
             * A factory class with static methods for creating instances
             * of this type.
             */
            
            public static final class Factory
            {
                public static com.talbero.argo.Basetransaction.MsgProducedDateTime.Member2 newValue(java.lang.Object obj) {
                  return (com.talbero.argo.Basetransaction.MsgProducedDateTime.Member2) type.newValue( obj ); }
                
                public static com.talbero.argo.Basetransaction.MsgProducedDateTime.Member2 newInstance() {
                  return (com.talbero.argo.Basetransaction.MsgProducedDateTime.Member2) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
                
                public static com.talbero.argo.Basetransaction.MsgProducedDateTime.Member2 newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (com.talbero.argo.Basetransaction.MsgProducedDateTime.Member2) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
                
                private Factory() { } // No instance of this class allowed
            }
        }
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            public static com.talbero.argo.Basetransaction.MsgProducedDateTime newValue(java.lang.Object obj) {
              return (com.talbero.argo.Basetransaction.MsgProducedDateTime) type.newValue( obj ); }
            
            public static com.talbero.argo.Basetransaction.MsgProducedDateTime newInstance() {
              return (com.talbero.argo.Basetransaction.MsgProducedDateTime) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static com.talbero.argo.Basetransaction.MsgProducedDateTime newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.talbero.argo.Basetransaction.MsgProducedDateTime) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.talbero.argo.Basetransaction newInstance() {
          return (com.talbero.argo.Basetransaction) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.Basetransaction newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.Basetransaction) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.Basetransaction parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.Basetransaction) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.Basetransaction parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.Basetransaction) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.Basetransaction parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.Basetransaction) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.Basetransaction parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.Basetransaction) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.Basetransaction parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.Basetransaction) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.Basetransaction parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.Basetransaction) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.Basetransaction parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.Basetransaction) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.Basetransaction parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.Basetransaction) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.Basetransaction parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.Basetransaction) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.Basetransaction parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.Basetransaction) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.Basetransaction parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.Basetransaction) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.Basetransaction parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.Basetransaction) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.Basetransaction parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.Basetransaction) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.Basetransaction parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.Basetransaction) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.Basetransaction parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.Basetransaction) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.Basetransaction parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.Basetransaction) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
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
