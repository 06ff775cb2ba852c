package com.talbero.argo;


/**
 * An XML Interchange(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public interface Interchange extends org.apache.xmlbeans.XmlObject
{
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Interchange.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("interchangee702type");
    
    /**
     * Gets the "InterchangeNumber" attribute
     */
    java.lang.String getInterchangeNumber();
    
    /**
     * Gets (as xml) the "InterchangeNumber" attribute
     */
    org.apache.xmlbeans.XmlString xgetInterchangeNumber();
    
    /**
     * True if has "InterchangeNumber" attribute
     */
    boolean isSetInterchangeNumber();
    
    /**
     * Sets the "InterchangeNumber" attribute
     */
    void setInterchangeNumber(java.lang.String interchangeNumber);
    
    /**
     * Sets (as xml) the "InterchangeNumber" attribute
     */
    void xsetInterchangeNumber(org.apache.xmlbeans.XmlString interchangeNumber);
    
    /**
     * Unsets the "InterchangeNumber" attribute
     */
    void unsetInterchangeNumber();
    
    /**
     * Gets the "InterchangeSender" attribute
     */
    java.lang.String getInterchangeSender();
    
    /**
     * Gets (as xml) the "InterchangeSender" attribute
     */
    org.apache.xmlbeans.XmlString xgetInterchangeSender();
    
    /**
     * True if has "InterchangeSender" attribute
     */
    boolean isSetInterchangeSender();
    
    /**
     * Sets the "InterchangeSender" attribute
     */
    void setInterchangeSender(java.lang.String interchangeSender);
    
    /**
     * Sets (as xml) the "InterchangeSender" attribute
     */
    void xsetInterchangeSender(org.apache.xmlbeans.XmlString interchangeSender);
    
    /**
     * Unsets the "InterchangeSender" attribute
     */
    void unsetInterchangeSender();
    
    /**
     * Gets the "InterchangeSenderId" attribute
     */
    java.lang.String getInterchangeSenderId();
    
    /**
     * Gets (as xml) the "InterchangeSenderId" attribute
     */
    org.apache.xmlbeans.XmlString xgetInterchangeSenderId();
    
    /**
     * True if has "InterchangeSenderId" attribute
     */
    boolean isSetInterchangeSenderId();
    
    /**
     * Sets the "InterchangeSenderId" attribute
     */
    void setInterchangeSenderId(java.lang.String interchangeSenderId);
    
    /**
     * Sets (as xml) the "InterchangeSenderId" attribute
     */
    void xsetInterchangeSenderId(org.apache.xmlbeans.XmlString interchangeSenderId);
    
    /**
     * Unsets the "InterchangeSenderId" attribute
     */
    void unsetInterchangeSenderId();
    
    /**
     * Gets the "InterchangeSenderQualifier" attribute
     */
    java.lang.String getInterchangeSenderQualifier();
    
    /**
     * Gets (as xml) the "InterchangeSenderQualifier" attribute
     */
    org.apache.xmlbeans.XmlString xgetInterchangeSenderQualifier();
    
    /**
     * True if has "InterchangeSenderQualifier" attribute
     */
    boolean isSetInterchangeSenderQualifier();
    
    /**
     * Sets the "InterchangeSenderQualifier" attribute
     */
    void setInterchangeSenderQualifier(java.lang.String interchangeSenderQualifier);
    
    /**
     * Sets (as xml) the "InterchangeSenderQualifier" attribute
     */
    void xsetInterchangeSenderQualifier(org.apache.xmlbeans.XmlString interchangeSenderQualifier);
    
    /**
     * Unsets the "InterchangeSenderQualifier" attribute
     */
    void unsetInterchangeSenderQualifier();
    
    /**
     * Gets the "InterchangeReceipient" attribute
     */
    java.lang.String getInterchangeReceipient();
    
    /**
     * Gets (as xml) the "InterchangeReceipient" attribute
     */
    org.apache.xmlbeans.XmlString xgetInterchangeReceipient();
    
    /**
     * True if has "InterchangeReceipient" attribute
     */
    boolean isSetInterchangeReceipient();
    
    /**
     * Sets the "InterchangeReceipient" attribute
     */
    void setInterchangeReceipient(java.lang.String interchangeReceipient);
    
    /**
     * Sets (as xml) the "InterchangeReceipient" attribute
     */
    void xsetInterchangeReceipient(org.apache.xmlbeans.XmlString interchangeReceipient);
    
    /**
     * Unsets the "InterchangeReceipient" attribute
     */
    void unsetInterchangeReceipient();
    
    /**
     * Gets the "InterchangeReceipientId" attribute
     */
    java.lang.String getInterchangeReceipientId();
    
    /**
     * Gets (as xml) the "InterchangeReceipientId" attribute
     */
    org.apache.xmlbeans.XmlString xgetInterchangeReceipientId();
    
    /**
     * True if has "InterchangeReceipientId" attribute
     */
    boolean isSetInterchangeReceipientId();
    
    /**
     * Sets the "InterchangeReceipientId" attribute
     */
    void setInterchangeReceipientId(java.lang.String interchangeReceipientId);
    
    /**
     * Sets (as xml) the "InterchangeReceipientId" attribute
     */
    void xsetInterchangeReceipientId(org.apache.xmlbeans.XmlString interchangeReceipientId);
    
    /**
     * Unsets the "InterchangeReceipientId" attribute
     */
    void unsetInterchangeReceipientId();
    
    /**
     * Gets the "InterchangeReceipientQualifier" attribute
     */
    java.lang.String getInterchangeReceipientQualifier();
    
    /**
     * Gets (as xml) the "InterchangeReceipientQualifier" attribute
     */
    org.apache.xmlbeans.XmlString xgetInterchangeReceipientQualifier();
    
    /**
     * True if has "InterchangeReceipientQualifier" attribute
     */
    boolean isSetInterchangeReceipientQualifier();
    
    /**
     * Sets the "InterchangeReceipientQualifier" attribute
     */
    void setInterchangeReceipientQualifier(java.lang.String interchangeReceipientQualifier);
    
    /**
     * Sets (as xml) the "InterchangeReceipientQualifier" attribute
     */
    void xsetInterchangeReceipientQualifier(org.apache.xmlbeans.XmlString interchangeReceipientQualifier);
    
    /**
     * Unsets the "InterchangeReceipientQualifier" attribute
     */
    void unsetInterchangeReceipientQualifier();
    
    /**
     * Gets the "Date" attribute
     */
    java.lang.Object getDate();
    
    /**
     * Gets (as xml) the "Date" attribute
     */
    com.talbero.argo.Interchange.Date xgetDate();
    
    /**
     * True if has "Date" attribute
     */
    boolean isSetDate();
    
    /**
     * Sets the "Date" attribute
     */
    void setDate(java.lang.Object date);
    
    /**
     * Sets (as xml) the "Date" attribute
     */
    void xsetDate(com.talbero.argo.Interchange.Date date);
    
    /**
     * Unsets the "Date" attribute
     */
    void unsetDate();
    
    /**
     * Gets the "Time" attribute
     */
    java.lang.Object getTime();
    
    /**
     * Gets (as xml) the "Time" attribute
     */
    com.talbero.argo.Interchange.Time xgetTime();
    
    /**
     * True if has "Time" attribute
     */
    boolean isSetTime();
    
    /**
     * Sets the "Time" attribute
     */
    void setTime(java.lang.Object time);
    
    /**
     * Sets (as xml) the "Time" attribute
     */
    void xsetTime(com.talbero.argo.Interchange.Time time);
    
    /**
     * Unsets the "Time" attribute
     */
    void unsetTime();
    
    /**
     * Gets the "AgreementId" attribute
     */
    java.lang.String getAgreementId();
    
    /**
     * Gets (as xml) the "AgreementId" attribute
     */
    org.apache.xmlbeans.XmlString xgetAgreementId();
    
    /**
     * True if has "AgreementId" attribute
     */
    boolean isSetAgreementId();
    
    /**
     * Sets the "AgreementId" attribute
     */
    void setAgreementId(java.lang.String agreementId);
    
    /**
     * Sets (as xml) the "AgreementId" attribute
     */
    void xsetAgreementId(org.apache.xmlbeans.XmlString agreementId);
    
    /**
     * Unsets the "AgreementId" attribute
     */
    void unsetAgreementId();
    
    /**
     * An XML Date(@http://www.talbero.com/argo).
     *
     * This is a union type. Instances are of one of the following types:
     *     com.talbero.argo.Interchange$Date$Member
     *     com.talbero.argo.Interchange$Date$Member2
     */
    public interface Date extends org.apache.xmlbeans.XmlAnySimpleType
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
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Date.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("dateb960attrtype");
        
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.Interchange$Date$Member.
         */
        public interface Member extends org.apache.xmlbeans.XmlDate
        {
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Member.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anona35btype");
            
            /**
             * A factory class with static methods for creating instances
             * of this type.
             */
            
            public static final class Factory
            {
                public static com.talbero.argo.Interchange.Date.Member newValue(java.lang.Object obj) {
                  return (com.talbero.argo.Interchange.Date.Member) type.newValue( obj ); }
                
                public static com.talbero.argo.Interchange.Date.Member newInstance() {
                  return (com.talbero.argo.Interchange.Date.Member) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
                
                public static com.talbero.argo.Interchange.Date.Member newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (com.talbero.argo.Interchange.Date.Member) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
                
                private Factory() { } // No instance of this class allowed
            }
        }
        
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.Interchange$Date$Member2.
         */
        public interface Member2 extends org.apache.xmlbeans.XmlString
        {
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Member2.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon497atype");
            
            /**
             * A factory class with static methods for creating instances
             * of this type.
             */
            
            public static final class Factory
            {
                public static com.talbero.argo.Interchange.Date.Member2 newValue(java.lang.Object obj) {
                  return (com.talbero.argo.Interchange.Date.Member2) type.newValue( obj ); }
                
                public static com.talbero.argo.Interchange.Date.Member2 newInstance() {
                  return (com.talbero.argo.Interchange.Date.Member2) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
                
                public static com.talbero.argo.Interchange.Date.Member2 newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (com.talbero.argo.Interchange.Date.Member2) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
                
                private Factory() { } // No instance of this class allowed
            }
        }
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            public static com.talbero.argo.Interchange.Date newValue(java.lang.Object obj) {
              return (com.talbero.argo.Interchange.Date) type.newValue( obj ); }
            
            public static com.talbero.argo.Interchange.Date newInstance() {
              return (com.talbero.argo.Interchange.Date) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static com.talbero.argo.Interchange.Date newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.talbero.argo.Interchange.Date) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * An XML Time(@http://www.talbero.com/argo).
     *
     * This is a union type. Instances are of one of the following types:
     *     com.talbero.argo.Interchange$Time$Member
     *     com.talbero.argo.Interchange$Time$Member2
     */
    public interface Time extends org.apache.xmlbeans.XmlAnySimpleType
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
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Time.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("timec5bfattrtype");
        
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.Interchange$Time$Member.
         */
        public interface Member extends org.apache.xmlbeans.XmlDateTime
        {
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Member.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anonafbatype");
            
            /**
             * A factory class with static methods for creating instances
             * of this type.
             */
            
            public static final class Factory
            {
                public static com.talbero.argo.Interchange.Time.Member newValue(java.lang.Object obj) {
                  return (com.talbero.argo.Interchange.Time.Member) type.newValue( obj ); }
                
                public static com.talbero.argo.Interchange.Time.Member newInstance() {
                  return (com.talbero.argo.Interchange.Time.Member) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
                
                public static com.talbero.argo.Interchange.Time.Member newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (com.talbero.argo.Interchange.Time.Member) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
                
                private Factory() { } // No instance of this class allowed
            }
        }
        
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.Interchange$Time$Member2.
         */
        public interface Member2 extends org.apache.xmlbeans.XmlString
        {
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Member2.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon55d9type");
            
            /**
             * A factory class with static methods for creating instances
             * of this type.
             */
            
            public static final class Factory
            {
                public static com.talbero.argo.Interchange.Time.Member2 newValue(java.lang.Object obj) {
                  return (com.talbero.argo.Interchange.Time.Member2) type.newValue( obj ); }
                
                public static com.talbero.argo.Interchange.Time.Member2 newInstance() {
                  return (com.talbero.argo.Interchange.Time.Member2) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
                
                public static com.talbero.argo.Interchange.Time.Member2 newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (com.talbero.argo.Interchange.Time.Member2) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
                
                private Factory() { } // No instance of this class allowed
            }
        }
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            public static com.talbero.argo.Interchange.Time newValue(java.lang.Object obj) {
              return (com.talbero.argo.Interchange.Time) type.newValue( obj ); }
            
            public static com.talbero.argo.Interchange.Time newInstance() {
              return (com.talbero.argo.Interchange.Time) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static com.talbero.argo.Interchange.Time newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.talbero.argo.Interchange.Time) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.talbero.argo.Interchange newInstance() {
          return (com.talbero.argo.Interchange) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.Interchange newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.Interchange) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.Interchange parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.Interchange) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.Interchange parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.Interchange) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.Interchange parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.Interchange) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.Interchange parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.Interchange) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.Interchange parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.Interchange) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.Interchange parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.Interchange) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.Interchange parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.Interchange) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.Interchange parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.Interchange) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.Interchange parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.Interchange) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.Interchange parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.Interchange) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.Interchange parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.Interchange) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.Interchange parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.Interchange) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.Interchange parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.Interchange) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.Interchange parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.Interchange) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.Interchange parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.Interchange) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.Interchange parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.Interchange) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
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
