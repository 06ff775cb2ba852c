package com.talbero.argo;


/**
 * An XML EdiTruckVisit(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public interface EdiTruckVisit extends com.talbero.argo.EdiDynamicFlexFields
{
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(EdiTruckVisit.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("editruckvisit422ctype");
    
    /**
     * Gets the "truckingCompany" element
     */
    com.talbero.argo.TruckingCompany getTruckingCompany();
    
    /**
     * True if has "truckingCompany" element
     */
    boolean isSetTruckingCompany();
    
    /**
     * Sets the "truckingCompany" element
     */
    void setTruckingCompany(com.talbero.argo.TruckingCompany truckingCompany);
    
    /**
     * Appends and returns a new empty "truckingCompany" element
     */
    com.talbero.argo.TruckingCompany addNewTruckingCompany();
    
    /**
     * Unsets the "truckingCompany" element
     */
    void unsetTruckingCompany();
    
    /**
     * Gets the "truckPosition" attribute
     */
    java.lang.String getTruckPosition();
    
    /**
     * Gets (as xml) the "truckPosition" attribute
     */
    org.apache.xmlbeans.XmlString xgetTruckPosition();
    
    /**
     * True if has "truckPosition" attribute
     */
    boolean isSetTruckPosition();
    
    /**
     * Sets the "truckPosition" attribute
     */
    void setTruckPosition(java.lang.String truckPosition);
    
    /**
     * Sets (as xml) the "truckPosition" attribute
     */
    void xsetTruckPosition(org.apache.xmlbeans.XmlString truckPosition);
    
    /**
     * Unsets the "truckPosition" attribute
     */
    void unsetTruckPosition();
    
    /**
     * Gets the "truckBatchNbr" attribute
     */
    java.lang.String getTruckBatchNbr();
    
    /**
     * Gets (as xml) the "truckBatchNbr" attribute
     */
    org.apache.xmlbeans.XmlString xgetTruckBatchNbr();
    
    /**
     * True if has "truckBatchNbr" attribute
     */
    boolean isSetTruckBatchNbr();
    
    /**
     * Sets the "truckBatchNbr" attribute
     */
    void setTruckBatchNbr(java.lang.String truckBatchNbr);
    
    /**
     * Sets (as xml) the "truckBatchNbr" attribute
     */
    void xsetTruckBatchNbr(org.apache.xmlbeans.XmlString truckBatchNbr);
    
    /**
     * Unsets the "truckBatchNbr" attribute
     */
    void unsetTruckBatchNbr();
    
    /**
     * Gets the "truckLicenseNbr" attribute
     */
    java.lang.String getTruckLicenseNbr();
    
    /**
     * Gets (as xml) the "truckLicenseNbr" attribute
     */
    org.apache.xmlbeans.XmlString xgetTruckLicenseNbr();
    
    /**
     * True if has "truckLicenseNbr" attribute
     */
    boolean isSetTruckLicenseNbr();
    
    /**
     * Sets the "truckLicenseNbr" attribute
     */
    void setTruckLicenseNbr(java.lang.String truckLicenseNbr);
    
    /**
     * Sets (as xml) the "truckLicenseNbr" attribute
     */
    void xsetTruckLicenseNbr(org.apache.xmlbeans.XmlString truckLicenseNbr);
    
    /**
     * Unsets the "truckLicenseNbr" attribute
     */
    void unsetTruckLicenseNbr();
    
    /**
     * Gets the "truckId" attribute
     */
    java.lang.String getTruckId();
    
    /**
     * Gets (as xml) the "truckId" attribute
     */
    org.apache.xmlbeans.XmlString xgetTruckId();
    
    /**
     * True if has "truckId" attribute
     */
    boolean isSetTruckId();
    
    /**
     * Sets the "truckId" attribute
     */
    void setTruckId(java.lang.String truckId);
    
    /**
     * Sets (as xml) the "truckId" attribute
     */
    void xsetTruckId(org.apache.xmlbeans.XmlString truckId);
    
    /**
     * Unsets the "truckId" attribute
     */
    void unsetTruckId();
    
    /**
     * Gets the "truckAeiTagId" attribute
     */
    java.lang.String getTruckAeiTagId();
    
    /**
     * Gets (as xml) the "truckAeiTagId" attribute
     */
    org.apache.xmlbeans.XmlString xgetTruckAeiTagId();
    
    /**
     * True if has "truckAeiTagId" attribute
     */
    boolean isSetTruckAeiTagId();
    
    /**
     * Sets the "truckAeiTagId" attribute
     */
    void setTruckAeiTagId(java.lang.String truckAeiTagId);
    
    /**
     * Sets (as xml) the "truckAeiTagId" attribute
     */
    void xsetTruckAeiTagId(org.apache.xmlbeans.XmlString truckAeiTagId);
    
    /**
     * Unsets the "truckAeiTagId" attribute
     */
    void unsetTruckAeiTagId();
    
    /**
     * Gets the "truckStatus" attribute
     */
    java.lang.String getTruckStatus();
    
    /**
     * Gets (as xml) the "truckStatus" attribute
     */
    com.talbero.argo.EdiTruckVisit.TruckStatus xgetTruckStatus();
    
    /**
     * True if has "truckStatus" attribute
     */
    boolean isSetTruckStatus();
    
    /**
     * Sets the "truckStatus" attribute
     */
    void setTruckStatus(java.lang.String truckStatus);
    
    /**
     * Sets (as xml) the "truckStatus" attribute
     */
    void xsetTruckStatus(com.talbero.argo.EdiTruckVisit.TruckStatus truckStatus);
    
    /**
     * Unsets the "truckStatus" attribute
     */
    void unsetTruckStatus();
    
    /**
     * Gets the "callUpTime" attribute
     */
    java.lang.Object getCallUpTime();
    
    /**
     * Gets (as xml) the "callUpTime" attribute
     */
    com.talbero.argo.EdiTruckVisit.CallUpTime xgetCallUpTime();
    
    /**
     * True if has "callUpTime" attribute
     */
    boolean isSetCallUpTime();
    
    /**
     * Sets the "callUpTime" attribute
     */
    void setCallUpTime(java.lang.Object callUpTime);
    
    /**
     * Sets (as xml) the "callUpTime" attribute
     */
    void xsetCallUpTime(com.talbero.argo.EdiTruckVisit.CallUpTime callUpTime);
    
    /**
     * Unsets the "callUpTime" attribute
     */
    void unsetCallUpTime();
    
    /**
     * Gets the "truckEnteredYard" attribute
     */
    java.lang.Object getTruckEnteredYard();
    
    /**
     * Gets (as xml) the "truckEnteredYard" attribute
     */
    com.talbero.argo.EdiTruckVisit.TruckEnteredYard xgetTruckEnteredYard();
    
    /**
     * True if has "truckEnteredYard" attribute
     */
    boolean isSetTruckEnteredYard();
    
    /**
     * Sets the "truckEnteredYard" attribute
     */
    void setTruckEnteredYard(java.lang.Object truckEnteredYard);
    
    /**
     * Sets (as xml) the "truckEnteredYard" attribute
     */
    void xsetTruckEnteredYard(com.talbero.argo.EdiTruckVisit.TruckEnteredYard truckEnteredYard);
    
    /**
     * Unsets the "truckEnteredYard" attribute
     */
    void unsetTruckEnteredYard();
    
    /**
     * Gets the "truckExitedYard" attribute
     */
    java.lang.Object getTruckExitedYard();
    
    /**
     * Gets (as xml) the "truckExitedYard" attribute
     */
    com.talbero.argo.EdiTruckVisit.TruckExitedYard xgetTruckExitedYard();
    
    /**
     * True if has "truckExitedYard" attribute
     */
    boolean isSetTruckExitedYard();
    
    /**
     * Sets the "truckExitedYard" attribute
     */
    void setTruckExitedYard(java.lang.Object truckExitedYard);
    
    /**
     * Sets (as xml) the "truckExitedYard" attribute
     */
    void xsetTruckExitedYard(com.talbero.argo.EdiTruckVisit.TruckExitedYard truckExitedYard);
    
    /**
     * Unsets the "truckExitedYard" attribute
     */
    void unsetTruckExitedYard();
    
    /**
     * Gets the "driverName" attribute
     */
    java.lang.String getDriverName();
    
    /**
     * Gets (as xml) the "driverName" attribute
     */
    org.apache.xmlbeans.XmlString xgetDriverName();
    
    /**
     * True if has "driverName" attribute
     */
    boolean isSetDriverName();
    
    /**
     * Sets the "driverName" attribute
     */
    void setDriverName(java.lang.String driverName);
    
    /**
     * Sets (as xml) the "driverName" attribute
     */
    void xsetDriverName(org.apache.xmlbeans.XmlString driverName);
    
    /**
     * Unsets the "driverName" attribute
     */
    void unsetDriverName();
    
    /**
     * Gets the "driverCardId" attribute
     */
    java.lang.String getDriverCardId();
    
    /**
     * Gets (as xml) the "driverCardId" attribute
     */
    org.apache.xmlbeans.XmlString xgetDriverCardId();
    
    /**
     * True if has "driverCardId" attribute
     */
    boolean isSetDriverCardId();
    
    /**
     * Sets the "driverCardId" attribute
     */
    void setDriverCardId(java.lang.String driverCardId);
    
    /**
     * Sets (as xml) the "driverCardId" attribute
     */
    void xsetDriverCardId(org.apache.xmlbeans.XmlString driverCardId);
    
    /**
     * Unsets the "driverCardId" attribute
     */
    void unsetDriverCardId();
    
    /**
     * Gets the "driverLicenseNbr" attribute
     */
    java.lang.String getDriverLicenseNbr();
    
    /**
     * Gets (as xml) the "driverLicenseNbr" attribute
     */
    org.apache.xmlbeans.XmlString xgetDriverLicenseNbr();
    
    /**
     * True if has "driverLicenseNbr" attribute
     */
    boolean isSetDriverLicenseNbr();
    
    /**
     * Sets the "driverLicenseNbr" attribute
     */
    void setDriverLicenseNbr(java.lang.String driverLicenseNbr);
    
    /**
     * Sets (as xml) the "driverLicenseNbr" attribute
     */
    void xsetDriverLicenseNbr(org.apache.xmlbeans.XmlString driverLicenseNbr);
    
    /**
     * Unsets the "driverLicenseNbr" attribute
     */
    void unsetDriverLicenseNbr();
    
    /**
     * Gets the "gateVisitNbr" attribute
     */
    long getGateVisitNbr();
    
    /**
     * Gets (as xml) the "gateVisitNbr" attribute
     */
    org.apache.xmlbeans.XmlLong xgetGateVisitNbr();
    
    /**
     * True if has "gateVisitNbr" attribute
     */
    boolean isSetGateVisitNbr();
    
    /**
     * Sets the "gateVisitNbr" attribute
     */
    void setGateVisitNbr(long gateVisitNbr);
    
    /**
     * Sets (as xml) the "gateVisitNbr" attribute
     */
    void xsetGateVisitNbr(org.apache.xmlbeans.XmlLong gateVisitNbr);
    
    /**
     * Unsets the "gateVisitNbr" attribute
     */
    void unsetGateVisitNbr();
    
    /**
     * An XML truckStatus(@http://www.talbero.com/argo).
     *
     * This is an atomic type that is a restriction of com.talbero.argo.EdiTruckVisit$TruckStatus.
     */
    public interface TruckStatus extends org.apache.xmlbeans.XmlString
    {
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(TruckStatus.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("truckstatus9455attrtype");
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            public static com.talbero.argo.EdiTruckVisit.TruckStatus newValue(java.lang.Object obj) {
              return (com.talbero.argo.EdiTruckVisit.TruckStatus) type.newValue( obj ); }
            
            public static com.talbero.argo.EdiTruckVisit.TruckStatus newInstance() {
              return (com.talbero.argo.EdiTruckVisit.TruckStatus) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static com.talbero.argo.EdiTruckVisit.TruckStatus newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.talbero.argo.EdiTruckVisit.TruckStatus) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * An XML callUpTime(@http://www.talbero.com/argo).
     *
     * This is a union type. Instances are of one of the following types:
     *     com.talbero.argo.EdiTruckVisit$CallUpTime$Member
     *     com.talbero.argo.EdiTruckVisit$CallUpTime$Member2
     */
    public interface CallUpTime extends org.apache.xmlbeans.XmlAnySimpleType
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
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(CallUpTime.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("calluptime1c42attrtype");
        
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiTruckVisit$CallUpTime$Member.
         */
        public interface Member extends org.apache.xmlbeans.XmlDateTime
        {
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Member.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anondb3dtype");
            
            /**
             * A factory class with static methods for creating instances
             * of this type.
             */
            
            public static final class Factory
            {
                public static com.talbero.argo.EdiTruckVisit.CallUpTime.Member newValue(java.lang.Object obj) {
                  return (com.talbero.argo.EdiTruckVisit.CallUpTime.Member) type.newValue( obj ); }
                
                public static com.talbero.argo.EdiTruckVisit.CallUpTime.Member newInstance() {
                  return (com.talbero.argo.EdiTruckVisit.CallUpTime.Member) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
                
                public static com.talbero.argo.EdiTruckVisit.CallUpTime.Member newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (com.talbero.argo.EdiTruckVisit.CallUpTime.Member) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
                
                private Factory() { } // No instance of this class allowed
            }
        }
        
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiTruckVisit$CallUpTime$Member2.
         */
        public interface Member2 extends org.apache.xmlbeans.XmlString
        {
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Member2.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anonf25ctype");
            
            /**
             * A factory class with static methods for creating instances
             * of this type.
             */
            
            public static final class Factory
            {
                public static com.talbero.argo.EdiTruckVisit.CallUpTime.Member2 newValue(java.lang.Object obj) {
                  return (com.talbero.argo.EdiTruckVisit.CallUpTime.Member2) type.newValue( obj ); }
                
                public static com.talbero.argo.EdiTruckVisit.CallUpTime.Member2 newInstance() {
                  return (com.talbero.argo.EdiTruckVisit.CallUpTime.Member2) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
                
                public static com.talbero.argo.EdiTruckVisit.CallUpTime.Member2 newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (com.talbero.argo.EdiTruckVisit.CallUpTime.Member2) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
                
                private Factory() { } // No instance of this class allowed
            }
        }
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            public static com.talbero.argo.EdiTruckVisit.CallUpTime newValue(java.lang.Object obj) {
              return (com.talbero.argo.EdiTruckVisit.CallUpTime) type.newValue( obj ); }
            
            public static com.talbero.argo.EdiTruckVisit.CallUpTime newInstance() {
              return (com.talbero.argo.EdiTruckVisit.CallUpTime) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static com.talbero.argo.EdiTruckVisit.CallUpTime newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.talbero.argo.EdiTruckVisit.CallUpTime) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * An XML truckEnteredYard(@http://www.talbero.com/argo).
     *
     * This is a union type. Instances are of one of the following types:
     *     com.talbero.argo.EdiTruckVisit$TruckEnteredYard$Member
     *     com.talbero.argo.EdiTruckVisit$TruckEnteredYard$Member2
     */
    public interface TruckEnteredYard extends org.apache.xmlbeans.XmlAnySimpleType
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
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(TruckEnteredYard.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("truckenteredyard5caeattrtype");
        
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiTruckVisit$TruckEnteredYard$Member.
         */
        public interface Member extends org.apache.xmlbeans.XmlDate
        {
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Member.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anonb369type");
            
            /**
             * A factory class with static methods for creating instances
             * of this type.
             */
            
            public static final class Factory
            {
                public static com.talbero.argo.EdiTruckVisit.TruckEnteredYard.Member newValue(java.lang.Object obj) {
                  return (com.talbero.argo.EdiTruckVisit.TruckEnteredYard.Member) type.newValue( obj ); }
                
                public static com.talbero.argo.EdiTruckVisit.TruckEnteredYard.Member newInstance() {
                  return (com.talbero.argo.EdiTruckVisit.TruckEnteredYard.Member) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
                
                public static com.talbero.argo.EdiTruckVisit.TruckEnteredYard.Member newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (com.talbero.argo.EdiTruckVisit.TruckEnteredYard.Member) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
                
                private Factory() { } // No instance of this class allowed
            }
        }
        
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiTruckVisit$TruckEnteredYard$Member2.
         */
        public interface Member2 extends org.apache.xmlbeans.XmlString
        {
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Member2.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anonb748type");
            
            /**
             * A factory class with static methods for creating instances
             * of this type.
             */
            
            public static final class Factory
            {
                public static com.talbero.argo.EdiTruckVisit.TruckEnteredYard.Member2 newValue(java.lang.Object obj) {
                  return (com.talbero.argo.EdiTruckVisit.TruckEnteredYard.Member2) type.newValue( obj ); }
                
                public static com.talbero.argo.EdiTruckVisit.TruckEnteredYard.Member2 newInstance() {
                  return (com.talbero.argo.EdiTruckVisit.TruckEnteredYard.Member2) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
                
                public static com.talbero.argo.EdiTruckVisit.TruckEnteredYard.Member2 newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (com.talbero.argo.EdiTruckVisit.TruckEnteredYard.Member2) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
                
                private Factory() { } // No instance of this class allowed
            }
        }
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            public static com.talbero.argo.EdiTruckVisit.TruckEnteredYard newValue(java.lang.Object obj) {
              return (com.talbero.argo.EdiTruckVisit.TruckEnteredYard) type.newValue( obj ); }
            
            public static com.talbero.argo.EdiTruckVisit.TruckEnteredYard newInstance() {
              return (com.talbero.argo.EdiTruckVisit.TruckEnteredYard) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static com.talbero.argo.EdiTruckVisit.TruckEnteredYard newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.talbero.argo.EdiTruckVisit.TruckEnteredYard) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * An XML truckExitedYard(@http://www.talbero.com/argo).
     *
     * This is a union type. Instances are of one of the following types:
     *     com.talbero.argo.EdiTruckVisit$TruckExitedYard$Member
     *     com.talbero.argo.EdiTruckVisit$TruckExitedYard$Member2
     */
    public interface TruckExitedYard extends org.apache.xmlbeans.XmlAnySimpleType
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
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(TruckExitedYard.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("truckexitedyard0e7aattrtype");
        
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiTruckVisit$TruckExitedYard$Member.
         */
        public interface Member extends org.apache.xmlbeans.XmlDate
        {
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Member.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon745ftype");
            
            /**
             * A factory class with static methods for creating instances
             * of this type.
             */
            
            public static final class Factory
            {
                public static com.talbero.argo.EdiTruckVisit.TruckExitedYard.Member newValue(java.lang.Object obj) {
                  return (com.talbero.argo.EdiTruckVisit.TruckExitedYard.Member) type.newValue( obj ); }
                
                public static com.talbero.argo.EdiTruckVisit.TruckExitedYard.Member newInstance() {
                  return (com.talbero.argo.EdiTruckVisit.TruckExitedYard.Member) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
                
                public static com.talbero.argo.EdiTruckVisit.TruckExitedYard.Member newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (com.talbero.argo.EdiTruckVisit.TruckExitedYard.Member) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
                
                private Factory() { } // No instance of this class allowed
            }
        }
        
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiTruckVisit$TruckExitedYard$Member2.
         */
        public interface Member2 extends org.apache.xmlbeans.XmlString
        {
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Member2.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anonf8a0type");
            
            /**
             * A factory class with static methods for creating instances
             * of this type.
             */
            
            public static final class Factory
            {
                public static com.talbero.argo.EdiTruckVisit.TruckExitedYard.Member2 newValue(java.lang.Object obj) {
                  return (com.talbero.argo.EdiTruckVisit.TruckExitedYard.Member2) type.newValue( obj ); }
                
                public static com.talbero.argo.EdiTruckVisit.TruckExitedYard.Member2 newInstance() {
                  return (com.talbero.argo.EdiTruckVisit.TruckExitedYard.Member2) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
                
                public static com.talbero.argo.EdiTruckVisit.TruckExitedYard.Member2 newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (com.talbero.argo.EdiTruckVisit.TruckExitedYard.Member2) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
                
                private Factory() { } // No instance of this class allowed
            }
        }
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            public static com.talbero.argo.EdiTruckVisit.TruckExitedYard newValue(java.lang.Object obj) {
              return (com.talbero.argo.EdiTruckVisit.TruckExitedYard) type.newValue( obj ); }
            
            public static com.talbero.argo.EdiTruckVisit.TruckExitedYard newInstance() {
              return (com.talbero.argo.EdiTruckVisit.TruckExitedYard) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static com.talbero.argo.EdiTruckVisit.TruckExitedYard newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.talbero.argo.EdiTruckVisit.TruckExitedYard) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.talbero.argo.EdiTruckVisit newInstance() {
          return (com.talbero.argo.EdiTruckVisit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.EdiTruckVisit newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.EdiTruckVisit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.EdiTruckVisit parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiTruckVisit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.EdiTruckVisit parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiTruckVisit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.EdiTruckVisit parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiTruckVisit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.EdiTruckVisit parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiTruckVisit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.EdiTruckVisit parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiTruckVisit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.EdiTruckVisit parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiTruckVisit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.EdiTruckVisit parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiTruckVisit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.EdiTruckVisit parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiTruckVisit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.EdiTruckVisit parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiTruckVisit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.EdiTruckVisit parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiTruckVisit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.EdiTruckVisit parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiTruckVisit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.EdiTruckVisit parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiTruckVisit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.EdiTruckVisit parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiTruckVisit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.EdiTruckVisit parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiTruckVisit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.EdiTruckVisit parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.EdiTruckVisit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.EdiTruckVisit parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.EdiTruckVisit) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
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
