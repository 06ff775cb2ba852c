package com.talbero.argo;


/**
 * An XML EdiChassis(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public interface EdiChassis extends com.talbero.argo.EdiEquipment
{
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(EdiChassis.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("edichassis2504type");
    
    /**
     * Gets the "chassisOperator" element
     */
    com.talbero.argo.EdiOperator getChassisOperator();
    
    /**
     * True if has "chassisOperator" element
     */
    boolean isSetChassisOperator();
    
    /**
     * Sets the "chassisOperator" element
     */
    void setChassisOperator(com.talbero.argo.EdiOperator chassisOperator);
    
    /**
     * Appends and returns a new empty "chassisOperator" element
     */
    com.talbero.argo.EdiOperator addNewChassisOperator();
    
    /**
     * Unsets the "chassisOperator" element
     */
    void unsetChassisOperator();
    
    /**
     * Gets the "chassisCurrentOperator" element
     */
    com.talbero.argo.EdiOperator getChassisCurrentOperator();
    
    /**
     * True if has "chassisCurrentOperator" element
     */
    boolean isSetChassisCurrentOperator();
    
    /**
     * Sets the "chassisCurrentOperator" element
     */
    void setChassisCurrentOperator(com.talbero.argo.EdiOperator chassisCurrentOperator);
    
    /**
     * Appends and returns a new empty "chassisCurrentOperator" element
     */
    com.talbero.argo.EdiOperator addNewChassisCurrentOperator();
    
    /**
     * Unsets the "chassisCurrentOperator" element
     */
    void unsetChassisCurrentOperator();
    
    /**
     * Gets the "chassisPreviousOperator" element
     */
    com.talbero.argo.EdiOperator getChassisPreviousOperator();
    
    /**
     * True if has "chassisPreviousOperator" element
     */
    boolean isSetChassisPreviousOperator();
    
    /**
     * Sets the "chassisPreviousOperator" element
     */
    void setChassisPreviousOperator(com.talbero.argo.EdiOperator chassisPreviousOperator);
    
    /**
     * Appends and returns a new empty "chassisPreviousOperator" element
     */
    com.talbero.argo.EdiOperator addNewChassisPreviousOperator();
    
    /**
     * Unsets the "chassisPreviousOperator" element
     */
    void unsetChassisPreviousOperator();
    
    /**
     * Gets the "chassisOwner" element
     */
    com.talbero.argo.EdiOwner getChassisOwner();
    
    /**
     * True if has "chassisOwner" element
     */
    boolean isSetChassisOwner();
    
    /**
     * Sets the "chassisOwner" element
     */
    void setChassisOwner(com.talbero.argo.EdiOwner chassisOwner);
    
    /**
     * Appends and returns a new empty "chassisOwner" element
     */
    com.talbero.argo.EdiOwner addNewChassisOwner();
    
    /**
     * Unsets the "chassisOwner" element
     */
    void unsetChassisOwner();
    
    /**
     * Gets the "chassisNbr" attribute
     */
    java.lang.String getChassisNbr();
    
    /**
     * Gets (as xml) the "chassisNbr" attribute
     */
    org.apache.xmlbeans.XmlString xgetChassisNbr();
    
    /**
     * Sets the "chassisNbr" attribute
     */
    void setChassisNbr(java.lang.String chassisNbr);
    
    /**
     * Sets (as xml) the "chassisNbr" attribute
     */
    void xsetChassisNbr(org.apache.xmlbeans.XmlString chassisNbr);
    
    /**
     * Gets the "chassisCategory" attribute
     */
    java.lang.String getChassisCategory();
    
    /**
     * Gets (as xml) the "chassisCategory" attribute
     */
    com.talbero.argo.EdiChassis.ChassisCategory xgetChassisCategory();
    
    /**
     * True if has "chassisCategory" attribute
     */
    boolean isSetChassisCategory();
    
    /**
     * Sets the "chassisCategory" attribute
     */
    void setChassisCategory(java.lang.String chassisCategory);
    
    /**
     * Sets (as xml) the "chassisCategory" attribute
     */
    void xsetChassisCategory(com.talbero.argo.EdiChassis.ChassisCategory chassisCategory);
    
    /**
     * Unsets the "chassisCategory" attribute
     */
    void unsetChassisCategory();
    
    /**
     * Gets the "chassisStatus" attribute
     */
    java.lang.String getChassisStatus();
    
    /**
     * Gets (as xml) the "chassisStatus" attribute
     */
    com.talbero.argo.EdiChassis.ChassisStatus xgetChassisStatus();
    
    /**
     * True if has "chassisStatus" attribute
     */
    boolean isSetChassisStatus();
    
    /**
     * Sets the "chassisStatus" attribute
     */
    void setChassisStatus(java.lang.String chassisStatus);
    
    /**
     * Sets (as xml) the "chassisStatus" attribute
     */
    void xsetChassisStatus(com.talbero.argo.EdiChassis.ChassisStatus chassisStatus);
    
    /**
     * Unsets the "chassisStatus" attribute
     */
    void unsetChassisStatus();
    
    /**
     * Gets the "chassisMaterial" attribute
     */
    java.lang.String getChassisMaterial();
    
    /**
     * Gets (as xml) the "chassisMaterial" attribute
     */
    org.apache.xmlbeans.XmlString xgetChassisMaterial();
    
    /**
     * True if has "chassisMaterial" attribute
     */
    boolean isSetChassisMaterial();
    
    /**
     * Sets the "chassisMaterial" attribute
     */
    void setChassisMaterial(java.lang.String chassisMaterial);
    
    /**
     * Sets (as xml) the "chassisMaterial" attribute
     */
    void xsetChassisMaterial(org.apache.xmlbeans.XmlString chassisMaterial);
    
    /**
     * Unsets the "chassisMaterial" attribute
     */
    void unsetChassisMaterial();
    
    /**
     * Gets the "chassisTareWt" attribute
     */
    java.lang.String getChassisTareWt();
    
    /**
     * Gets (as xml) the "chassisTareWt" attribute
     */
    org.apache.xmlbeans.XmlString xgetChassisTareWt();
    
    /**
     * True if has "chassisTareWt" attribute
     */
    boolean isSetChassisTareWt();
    
    /**
     * Sets the "chassisTareWt" attribute
     */
    void setChassisTareWt(java.lang.String chassisTareWt);
    
    /**
     * Sets (as xml) the "chassisTareWt" attribute
     */
    void xsetChassisTareWt(org.apache.xmlbeans.XmlString chassisTareWt);
    
    /**
     * Unsets the "chassisTareWt" attribute
     */
    void unsetChassisTareWt();
    
    /**
     * Gets the "chassisTareWtUnit" attribute
     */
    java.lang.String getChassisTareWtUnit();
    
    /**
     * Gets (as xml) the "chassisTareWtUnit" attribute
     */
    com.talbero.argo.MassUnit xgetChassisTareWtUnit();
    
    /**
     * True if has "chassisTareWtUnit" attribute
     */
    boolean isSetChassisTareWtUnit();
    
    /**
     * Sets the "chassisTareWtUnit" attribute
     */
    void setChassisTareWtUnit(java.lang.String chassisTareWtUnit);
    
    /**
     * Sets (as xml) the "chassisTareWtUnit" attribute
     */
    void xsetChassisTareWtUnit(com.talbero.argo.MassUnit chassisTareWtUnit);
    
    /**
     * Unsets the "chassisTareWtUnit" attribute
     */
    void unsetChassisTareWtUnit();
    
    /**
     * Gets the "chassisSafeWt" attribute
     */
    java.lang.String getChassisSafeWt();
    
    /**
     * Gets (as xml) the "chassisSafeWt" attribute
     */
    org.apache.xmlbeans.XmlString xgetChassisSafeWt();
    
    /**
     * True if has "chassisSafeWt" attribute
     */
    boolean isSetChassisSafeWt();
    
    /**
     * Sets the "chassisSafeWt" attribute
     */
    void setChassisSafeWt(java.lang.String chassisSafeWt);
    
    /**
     * Sets (as xml) the "chassisSafeWt" attribute
     */
    void xsetChassisSafeWt(org.apache.xmlbeans.XmlString chassisSafeWt);
    
    /**
     * Unsets the "chassisSafeWt" attribute
     */
    void unsetChassisSafeWt();
    
    /**
     * Gets the "chassisSafeWtUnit" attribute
     */
    java.lang.String getChassisSafeWtUnit();
    
    /**
     * Gets (as xml) the "chassisSafeWtUnit" attribute
     */
    com.talbero.argo.MassUnit xgetChassisSafeWtUnit();
    
    /**
     * True if has "chassisSafeWtUnit" attribute
     */
    boolean isSetChassisSafeWtUnit();
    
    /**
     * Sets the "chassisSafeWtUnit" attribute
     */
    void setChassisSafeWtUnit(java.lang.String chassisSafeWtUnit);
    
    /**
     * Sets (as xml) the "chassisSafeWtUnit" attribute
     */
    void xsetChassisSafeWtUnit(com.talbero.argo.MassUnit chassisSafeWtUnit);
    
    /**
     * Unsets the "chassisSafeWtUnit" attribute
     */
    void unsetChassisSafeWtUnit();
    
    /**
     * Gets the "chassisGrossWt" attribute
     */
    java.lang.String getChassisGrossWt();
    
    /**
     * Gets (as xml) the "chassisGrossWt" attribute
     */
    org.apache.xmlbeans.XmlString xgetChassisGrossWt();
    
    /**
     * True if has "chassisGrossWt" attribute
     */
    boolean isSetChassisGrossWt();
    
    /**
     * Sets the "chassisGrossWt" attribute
     */
    void setChassisGrossWt(java.lang.String chassisGrossWt);
    
    /**
     * Sets (as xml) the "chassisGrossWt" attribute
     */
    void xsetChassisGrossWt(org.apache.xmlbeans.XmlString chassisGrossWt);
    
    /**
     * Unsets the "chassisGrossWt" attribute
     */
    void unsetChassisGrossWt();
    
    /**
     * Gets the "chassisGrossWtUnit" attribute
     */
    java.lang.String getChassisGrossWtUnit();
    
    /**
     * Gets (as xml) the "chassisGrossWtUnit" attribute
     */
    com.talbero.argo.MassUnit xgetChassisGrossWtUnit();
    
    /**
     * True if has "chassisGrossWtUnit" attribute
     */
    boolean isSetChassisGrossWtUnit();
    
    /**
     * Sets the "chassisGrossWtUnit" attribute
     */
    void setChassisGrossWtUnit(java.lang.String chassisGrossWtUnit);
    
    /**
     * Sets (as xml) the "chassisGrossWtUnit" attribute
     */
    void xsetChassisGrossWtUnit(com.talbero.argo.MassUnit chassisGrossWtUnit);
    
    /**
     * Unsets the "chassisGrossWtUnit" attribute
     */
    void unsetChassisGrossWtUnit();
    
    /**
     * Gets the "chassisISOcode" attribute
     */
    java.lang.String getChassisISOcode();
    
    /**
     * Gets (as xml) the "chassisISOcode" attribute
     */
    org.apache.xmlbeans.XmlString xgetChassisISOcode();
    
    /**
     * True if has "chassisISOcode" attribute
     */
    boolean isSetChassisISOcode();
    
    /**
     * Sets the "chassisISOcode" attribute
     */
    void setChassisISOcode(java.lang.String chassisISOcode);
    
    /**
     * Sets (as xml) the "chassisISOcode" attribute
     */
    void xsetChassisISOcode(org.apache.xmlbeans.XmlString chassisISOcode);
    
    /**
     * Unsets the "chassisISOcode" attribute
     */
    void unsetChassisISOcode();
    
    /**
     * Gets the "chassisDeclaredInboundMode" attribute
     */
    java.lang.String getChassisDeclaredInboundMode();
    
    /**
     * Gets (as xml) the "chassisDeclaredInboundMode" attribute
     */
    org.apache.xmlbeans.XmlString xgetChassisDeclaredInboundMode();
    
    /**
     * True if has "chassisDeclaredInboundMode" attribute
     */
    boolean isSetChassisDeclaredInboundMode();
    
    /**
     * Sets the "chassisDeclaredInboundMode" attribute
     */
    void setChassisDeclaredInboundMode(java.lang.String chassisDeclaredInboundMode);
    
    /**
     * Sets (as xml) the "chassisDeclaredInboundMode" attribute
     */
    void xsetChassisDeclaredInboundMode(org.apache.xmlbeans.XmlString chassisDeclaredInboundMode);
    
    /**
     * Unsets the "chassisDeclaredInboundMode" attribute
     */
    void unsetChassisDeclaredInboundMode();
    
    /**
     * Gets the "chassisDeclaredInboundId" attribute
     */
    java.lang.String getChassisDeclaredInboundId();
    
    /**
     * Gets (as xml) the "chassisDeclaredInboundId" attribute
     */
    org.apache.xmlbeans.XmlString xgetChassisDeclaredInboundId();
    
    /**
     * True if has "chassisDeclaredInboundId" attribute
     */
    boolean isSetChassisDeclaredInboundId();
    
    /**
     * Sets the "chassisDeclaredInboundId" attribute
     */
    void setChassisDeclaredInboundId(java.lang.String chassisDeclaredInboundId);
    
    /**
     * Sets (as xml) the "chassisDeclaredInboundId" attribute
     */
    void xsetChassisDeclaredInboundId(org.apache.xmlbeans.XmlString chassisDeclaredInboundId);
    
    /**
     * Unsets the "chassisDeclaredInboundId" attribute
     */
    void unsetChassisDeclaredInboundId();
    
    /**
     * Gets the "chassisGroupCode" attribute
     */
    java.lang.String getChassisGroupCode();
    
    /**
     * Gets (as xml) the "chassisGroupCode" attribute
     */
    org.apache.xmlbeans.XmlString xgetChassisGroupCode();
    
    /**
     * True if has "chassisGroupCode" attribute
     */
    boolean isSetChassisGroupCode();
    
    /**
     * Sets the "chassisGroupCode" attribute
     */
    void setChassisGroupCode(java.lang.String chassisGroupCode);
    
    /**
     * Sets (as xml) the "chassisGroupCode" attribute
     */
    void xsetChassisGroupCode(org.apache.xmlbeans.XmlString chassisGroupCode);
    
    /**
     * Unsets the "chassisGroupCode" attribute
     */
    void unsetChassisGroupCode();
    
    /**
     * Gets the "chassisRemark" attribute
     */
    java.lang.String getChassisRemark();
    
    /**
     * Gets (as xml) the "chassisRemark" attribute
     */
    org.apache.xmlbeans.XmlString xgetChassisRemark();
    
    /**
     * True if has "chassisRemark" attribute
     */
    boolean isSetChassisRemark();
    
    /**
     * Sets the "chassisRemark" attribute
     */
    void setChassisRemark(java.lang.String chassisRemark);
    
    /**
     * Sets (as xml) the "chassisRemark" attribute
     */
    void xsetChassisRemark(org.apache.xmlbeans.XmlString chassisRemark);
    
    /**
     * Unsets the "chassisRemark" attribute
     */
    void unsetChassisRemark();
    
    /**
     * An XML chassisCategory(@http://www.talbero.com/argo).
     *
     * This is a union type. Instances are of one of the following types:
     *     com.talbero.argo.EdiChassis$ChassisCategory$Member
     *     com.talbero.argo.EdiChassis$ChassisCategory$Member2
     */
    public interface ChassisCategory extends org.apache.xmlbeans.XmlAnySimpleType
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
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ChassisCategory.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("chassiscategory3ac8attrtype");
        
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiChassis$ChassisCategory$Member.
         */
        public interface Member extends org.apache.xmlbeans.XmlString
        {
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Member.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon2703type");
            
            /**
             * A factory class with static methods for creating instances
             * of this type.
             */
            
            public static final class Factory
            {
                public static com.talbero.argo.EdiChassis.ChassisCategory.Member newValue(java.lang.Object obj) {
                  return (com.talbero.argo.EdiChassis.ChassisCategory.Member) type.newValue( obj ); }
                
                public static com.talbero.argo.EdiChassis.ChassisCategory.Member newInstance() {
                  return (com.talbero.argo.EdiChassis.ChassisCategory.Member) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
                
                public static com.talbero.argo.EdiChassis.ChassisCategory.Member newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (com.talbero.argo.EdiChassis.ChassisCategory.Member) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
                
                private Factory() { } // No instance of this class allowed
            }
        }
        
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiChassis$ChassisCategory$Member2.
         */
        public interface Member2 extends org.apache.xmlbeans.XmlString
        {
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Member2.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anonf262type");
            
            /**
             * A factory class with static methods for creating instances
             * of this type.
             */
            
            public static final class Factory
            {
                public static com.talbero.argo.EdiChassis.ChassisCategory.Member2 newValue(java.lang.Object obj) {
                  return (com.talbero.argo.EdiChassis.ChassisCategory.Member2) type.newValue( obj ); }
                
                public static com.talbero.argo.EdiChassis.ChassisCategory.Member2 newInstance() {
                  return (com.talbero.argo.EdiChassis.ChassisCategory.Member2) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
                
                public static com.talbero.argo.EdiChassis.ChassisCategory.Member2 newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (com.talbero.argo.EdiChassis.ChassisCategory.Member2) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
                
                private Factory() { } // No instance of this class allowed
            }
        }
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            public static com.talbero.argo.EdiChassis.ChassisCategory newValue(java.lang.Object obj) {
              return (com.talbero.argo.EdiChassis.ChassisCategory) type.newValue( obj ); }
            
            public static com.talbero.argo.EdiChassis.ChassisCategory newInstance() {
              return (com.talbero.argo.EdiChassis.ChassisCategory) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static com.talbero.argo.EdiChassis.ChassisCategory newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.talbero.argo.EdiChassis.ChassisCategory) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * An XML chassisStatus(@http://www.talbero.com/argo).
     *
     * This is a union type. Instances are of one of the following types:
     *     com.talbero.argo.EdiChassis$ChassisStatus$Member
     *     com.talbero.argo.EdiChassis$ChassisStatus$Member2
     */
    public interface ChassisStatus extends org.apache.xmlbeans.XmlAnySimpleType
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
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ChassisStatus.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("chassisstatus73d4attrtype");
        
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiChassis$ChassisStatus$Member.
         */
        public interface Member extends org.apache.xmlbeans.XmlString
        {
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Member.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon32cftype");
            
            /**
             * A factory class with static methods for creating instances
             * of this type.
             */
            
            public static final class Factory
            {
                public static com.talbero.argo.EdiChassis.ChassisStatus.Member newValue(java.lang.Object obj) {
                  return (com.talbero.argo.EdiChassis.ChassisStatus.Member) type.newValue( obj ); }
                
                public static com.talbero.argo.EdiChassis.ChassisStatus.Member newInstance() {
                  return (com.talbero.argo.EdiChassis.ChassisStatus.Member) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
                
                public static com.talbero.argo.EdiChassis.ChassisStatus.Member newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (com.talbero.argo.EdiChassis.ChassisStatus.Member) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
                
                private Factory() { } // No instance of this class allowed
            }
        }
        
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiChassis$ChassisStatus$Member2.
         */
        public interface Member2 extends org.apache.xmlbeans.XmlString
        {
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Member2.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon49eetype");
            
            /**
             * A factory class with static methods for creating instances
             * of this type.
             */
            
            public static final class Factory
            {
                public static com.talbero.argo.EdiChassis.ChassisStatus.Member2 newValue(java.lang.Object obj) {
                  return (com.talbero.argo.EdiChassis.ChassisStatus.Member2) type.newValue( obj ); }
                
                public static com.talbero.argo.EdiChassis.ChassisStatus.Member2 newInstance() {
                  return (com.talbero.argo.EdiChassis.ChassisStatus.Member2) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
                
                public static com.talbero.argo.EdiChassis.ChassisStatus.Member2 newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (com.talbero.argo.EdiChassis.ChassisStatus.Member2) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
                
                private Factory() { } // No instance of this class allowed
            }
        }
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            public static com.talbero.argo.EdiChassis.ChassisStatus newValue(java.lang.Object obj) {
              return (com.talbero.argo.EdiChassis.ChassisStatus) type.newValue( obj ); }
            
            public static com.talbero.argo.EdiChassis.ChassisStatus newInstance() {
              return (com.talbero.argo.EdiChassis.ChassisStatus) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static com.talbero.argo.EdiChassis.ChassisStatus newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.talbero.argo.EdiChassis.ChassisStatus) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.talbero.argo.EdiChassis newInstance() {
          return (com.talbero.argo.EdiChassis) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.EdiChassis newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.EdiChassis) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.EdiChassis parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiChassis) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.EdiChassis parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiChassis) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.EdiChassis parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiChassis) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.EdiChassis parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiChassis) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.EdiChassis parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiChassis) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.EdiChassis parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiChassis) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.EdiChassis parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiChassis) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.EdiChassis parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiChassis) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.EdiChassis parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiChassis) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.EdiChassis parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiChassis) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.EdiChassis parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiChassis) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.EdiChassis parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiChassis) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.EdiChassis parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiChassis) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.EdiChassis parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiChassis) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.EdiChassis parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.EdiChassis) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.EdiChassis parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.EdiChassis) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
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
