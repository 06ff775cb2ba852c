package com.talbero.argo;


/**
 * An XML EdiAttachedEquipment(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public interface EdiAttachedEquipment extends com.talbero.argo.EdiDynamicFlexFields
{
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(EdiAttachedEquipment.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("ediattachedequipmentae68type");
    
    /**
     * Gets a List of "damage" elements
     */
    java.util.List<com.talbero.argo.Damage> getDamageList();
    
    /**
     * Gets array of all "damage" elements
     * @deprecated
     */
    @Deprecated
    com.talbero.argo.Damage[] getDamageArray();
    
    /**
     * Gets ith "damage" element
     */
    com.talbero.argo.Damage getDamageArray(int i);
    
    /**
     * Returns number of "damage" element
     */
    int sizeOfDamageArray();
    
    /**
     * Sets array of all "damage" element
     */
    void setDamageArray(com.talbero.argo.Damage[] damageArray);
    
    /**
     * Sets ith "damage" element
     */
    void setDamageArray(int i, com.talbero.argo.Damage damage);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "damage" element
     */
    com.talbero.argo.Damage insertNewDamage(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "damage" element
     */
    com.talbero.argo.Damage addNewDamage();
    
    /**
     * Removes the ith "damage" element
     */
    void removeDamage(int i);
    
    /**
     * Gets the "attachedEquipmentClass" attribute
     */
    java.lang.String getAttachedEquipmentClass();
    
    /**
     * Gets (as xml) the "attachedEquipmentClass" attribute
     */
    com.talbero.argo.EdiAttachedEquipment.AttachedEquipmentClass xgetAttachedEquipmentClass();
    
    /**
     * True if has "attachedEquipmentClass" attribute
     */
    boolean isSetAttachedEquipmentClass();
    
    /**
     * Sets the "attachedEquipmentClass" attribute
     */
    void setAttachedEquipmentClass(java.lang.String attachedEquipmentClass);
    
    /**
     * Sets (as xml) the "attachedEquipmentClass" attribute
     */
    void xsetAttachedEquipmentClass(com.talbero.argo.EdiAttachedEquipment.AttachedEquipmentClass attachedEquipmentClass);
    
    /**
     * Unsets the "attachedEquipmentClass" attribute
     */
    void unsetAttachedEquipmentClass();
    
    /**
     * Gets the "attachedEquipmentNbr" attribute
     */
    java.lang.String getAttachedEquipmentNbr();
    
    /**
     * Gets (as xml) the "attachedEquipmentNbr" attribute
     */
    org.apache.xmlbeans.XmlString xgetAttachedEquipmentNbr();
    
    /**
     * True if has "attachedEquipmentNbr" attribute
     */
    boolean isSetAttachedEquipmentNbr();
    
    /**
     * Sets the "attachedEquipmentNbr" attribute
     */
    void setAttachedEquipmentNbr(java.lang.String attachedEquipmentNbr);
    
    /**
     * Sets (as xml) the "attachedEquipmentNbr" attribute
     */
    void xsetAttachedEquipmentNbr(org.apache.xmlbeans.XmlString attachedEquipmentNbr);
    
    /**
     * Unsets the "attachedEquipmentNbr" attribute
     */
    void unsetAttachedEquipmentNbr();
    
    /**
     * Gets the "attachedEquipmentType" attribute
     */
    java.lang.String getAttachedEquipmentType();
    
    /**
     * Gets (as xml) the "attachedEquipmentType" attribute
     */
    org.apache.xmlbeans.XmlString xgetAttachedEquipmentType();
    
    /**
     * True if has "attachedEquipmentType" attribute
     */
    boolean isSetAttachedEquipmentType();
    
    /**
     * Sets the "attachedEquipmentType" attribute
     */
    void setAttachedEquipmentType(java.lang.String attachedEquipmentType);
    
    /**
     * Sets (as xml) the "attachedEquipmentType" attribute
     */
    void xsetAttachedEquipmentType(org.apache.xmlbeans.XmlString attachedEquipmentType);
    
    /**
     * Unsets the "attachedEquipmentType" attribute
     */
    void unsetAttachedEquipmentType();
    
    /**
     * Gets the "attachedEquipmentLicenseNbr" attribute
     */
    java.lang.String getAttachedEquipmentLicenseNbr();
    
    /**
     * Gets (as xml) the "attachedEquipmentLicenseNbr" attribute
     */
    org.apache.xmlbeans.XmlString xgetAttachedEquipmentLicenseNbr();
    
    /**
     * True if has "attachedEquipmentLicenseNbr" attribute
     */
    boolean isSetAttachedEquipmentLicenseNbr();
    
    /**
     * Sets the "attachedEquipmentLicenseNbr" attribute
     */
    void setAttachedEquipmentLicenseNbr(java.lang.String attachedEquipmentLicenseNbr);
    
    /**
     * Sets (as xml) the "attachedEquipmentLicenseNbr" attribute
     */
    void xsetAttachedEquipmentLicenseNbr(org.apache.xmlbeans.XmlString attachedEquipmentLicenseNbr);
    
    /**
     * Unsets the "attachedEquipmentLicenseNbr" attribute
     */
    void unsetAttachedEquipmentLicenseNbr();
    
    /**
     * Gets the "attachedEquipmentOwner" attribute
     */
    java.lang.String getAttachedEquipmentOwner();
    
    /**
     * Gets (as xml) the "attachedEquipmentOwner" attribute
     */
    org.apache.xmlbeans.XmlString xgetAttachedEquipmentOwner();
    
    /**
     * True if has "attachedEquipmentOwner" attribute
     */
    boolean isSetAttachedEquipmentOwner();
    
    /**
     * Sets the "attachedEquipmentOwner" attribute
     */
    void setAttachedEquipmentOwner(java.lang.String attachedEquipmentOwner);
    
    /**
     * Sets (as xml) the "attachedEquipmentOwner" attribute
     */
    void xsetAttachedEquipmentOwner(org.apache.xmlbeans.XmlString attachedEquipmentOwner);
    
    /**
     * Unsets the "attachedEquipmentOwner" attribute
     */
    void unsetAttachedEquipmentOwner();
    
    /**
     * Gets the "attachedEquipmentOperator" attribute
     */
    java.lang.String getAttachedEquipmentOperator();
    
    /**
     * Gets (as xml) the "attachedEquipmentOperator" attribute
     */
    org.apache.xmlbeans.XmlString xgetAttachedEquipmentOperator();
    
    /**
     * True if has "attachedEquipmentOperator" attribute
     */
    boolean isSetAttachedEquipmentOperator();
    
    /**
     * Sets the "attachedEquipmentOperator" attribute
     */
    void setAttachedEquipmentOperator(java.lang.String attachedEquipmentOperator);
    
    /**
     * Sets (as xml) the "attachedEquipmentOperator" attribute
     */
    void xsetAttachedEquipmentOperator(org.apache.xmlbeans.XmlString attachedEquipmentOperator);
    
    /**
     * Unsets the "attachedEquipmentOperator" attribute
     */
    void unsetAttachedEquipmentOperator();
    
    /**
     * Gets the "attachedEquipmentNotes" attribute
     */
    java.lang.String getAttachedEquipmentNotes();
    
    /**
     * Gets (as xml) the "attachedEquipmentNotes" attribute
     */
    org.apache.xmlbeans.XmlString xgetAttachedEquipmentNotes();
    
    /**
     * True if has "attachedEquipmentNotes" attribute
     */
    boolean isSetAttachedEquipmentNotes();
    
    /**
     * Sets the "attachedEquipmentNotes" attribute
     */
    void setAttachedEquipmentNotes(java.lang.String attachedEquipmentNotes);
    
    /**
     * Sets (as xml) the "attachedEquipmentNotes" attribute
     */
    void xsetAttachedEquipmentNotes(org.apache.xmlbeans.XmlString attachedEquipmentNotes);
    
    /**
     * Unsets the "attachedEquipmentNotes" attribute
     */
    void unsetAttachedEquipmentNotes();
    
    /**
     * Gets the "attachedEquipmentRfrType" attribute
     */
    java.lang.String getAttachedEquipmentRfrType();
    
    /**
     * Gets (as xml) the "attachedEquipmentRfrType" attribute
     */
    com.talbero.argo.EdiAttachedEquipment.AttachedEquipmentRfrType xgetAttachedEquipmentRfrType();
    
    /**
     * True if has "attachedEquipmentRfrType" attribute
     */
    boolean isSetAttachedEquipmentRfrType();
    
    /**
     * Sets the "attachedEquipmentRfrType" attribute
     */
    void setAttachedEquipmentRfrType(java.lang.String attachedEquipmentRfrType);
    
    /**
     * Sets (as xml) the "attachedEquipmentRfrType" attribute
     */
    void xsetAttachedEquipmentRfrType(com.talbero.argo.EdiAttachedEquipment.AttachedEquipmentRfrType attachedEquipmentRfrType);
    
    /**
     * Unsets the "attachedEquipmentRfrType" attribute
     */
    void unsetAttachedEquipmentRfrType();
    
    /**
     * Gets the "attachedEquipmentIsOwner" attribute
     */
    java.lang.Object getAttachedEquipmentIsOwner();
    
    /**
     * Gets (as xml) the "attachedEquipmentIsOwner" attribute
     */
    com.talbero.argo.XmlBoolean xgetAttachedEquipmentIsOwner();
    
    /**
     * True if has "attachedEquipmentIsOwner" attribute
     */
    boolean isSetAttachedEquipmentIsOwner();
    
    /**
     * Sets the "attachedEquipmentIsOwner" attribute
     */
    void setAttachedEquipmentIsOwner(java.lang.Object attachedEquipmentIsOwner);
    
    /**
     * Sets (as xml) the "attachedEquipmentIsOwner" attribute
     */
    void xsetAttachedEquipmentIsOwner(com.talbero.argo.XmlBoolean attachedEquipmentIsOwner);
    
    /**
     * Unsets the "attachedEquipmentIsOwner" attribute
     */
    void unsetAttachedEquipmentIsOwner();
    
    /**
     * An XML attachedEquipmentClass(@http://www.talbero.com/argo).
     *
     * This is a union type. Instances are of one of the following types:
     *     com.talbero.argo.EdiAttachedEquipment$AttachedEquipmentClass$Member
     *     com.talbero.argo.EdiAttachedEquipment$AttachedEquipmentClass$Member2
     */
    public interface AttachedEquipmentClass extends org.apache.xmlbeans.XmlAnySimpleType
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
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(AttachedEquipmentClass.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("attachedequipmentclassed4aattrtype");
        
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiAttachedEquipment$AttachedEquipmentClass$Member.
         */
        public interface Member extends org.apache.xmlbeans.XmlString
        {
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Member.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon9e6ftype");
            
            /**
             * A factory class with static methods for creating instances
             * of this type.
             */
            
            public static final class Factory
            {
                public static com.talbero.argo.EdiAttachedEquipment.AttachedEquipmentClass.Member newValue(java.lang.Object obj) {
                  return (com.talbero.argo.EdiAttachedEquipment.AttachedEquipmentClass.Member) type.newValue( obj ); }
                
                public static com.talbero.argo.EdiAttachedEquipment.AttachedEquipmentClass.Member newInstance() {
                  return (com.talbero.argo.EdiAttachedEquipment.AttachedEquipmentClass.Member) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
                
                public static com.talbero.argo.EdiAttachedEquipment.AttachedEquipmentClass.Member newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (com.talbero.argo.EdiAttachedEquipment.AttachedEquipmentClass.Member) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
                
                private Factory() { } // No instance of this class allowed
            }
        }
        
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiAttachedEquipment$AttachedEquipmentClass$Member2.
         */
        public interface Member2 extends org.apache.xmlbeans.XmlString
        {
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Member2.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon1cf0type");
            
            /**
             * A factory class with static methods for creating instances
             * of this type.
             */
            
            public static final class Factory
            {
                public static com.talbero.argo.EdiAttachedEquipment.AttachedEquipmentClass.Member2 newValue(java.lang.Object obj) {
                  return (com.talbero.argo.EdiAttachedEquipment.AttachedEquipmentClass.Member2) type.newValue( obj ); }
                
                public static com.talbero.argo.EdiAttachedEquipment.AttachedEquipmentClass.Member2 newInstance() {
                  return (com.talbero.argo.EdiAttachedEquipment.AttachedEquipmentClass.Member2) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
                
                public static com.talbero.argo.EdiAttachedEquipment.AttachedEquipmentClass.Member2 newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (com.talbero.argo.EdiAttachedEquipment.AttachedEquipmentClass.Member2) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
                
                private Factory() { } // No instance of this class allowed
            }
        }
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            public static com.talbero.argo.EdiAttachedEquipment.AttachedEquipmentClass newValue(java.lang.Object obj) {
              return (com.talbero.argo.EdiAttachedEquipment.AttachedEquipmentClass) type.newValue( obj ); }
            
            public static com.talbero.argo.EdiAttachedEquipment.AttachedEquipmentClass newInstance() {
              return (com.talbero.argo.EdiAttachedEquipment.AttachedEquipmentClass) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static com.talbero.argo.EdiAttachedEquipment.AttachedEquipmentClass newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.talbero.argo.EdiAttachedEquipment.AttachedEquipmentClass) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * An XML attachedEquipmentRfrType(@http://www.talbero.com/argo).
     *
     * This is a union type. Instances are of one of the following types:
     *     com.talbero.argo.EdiAttachedEquipment$AttachedEquipmentRfrType$Member
     *     com.talbero.argo.EdiAttachedEquipment$AttachedEquipmentRfrType$Member2
     */
    public interface AttachedEquipmentRfrType extends org.apache.xmlbeans.XmlAnySimpleType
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
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(AttachedEquipmentRfrType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("attachedequipmentrfrtype062aattrtype");
        
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiAttachedEquipment$AttachedEquipmentRfrType$Member.
         */
        public interface Member extends org.apache.xmlbeans.XmlString
        {
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Member.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon020ftype");
            
            /**
             * A factory class with static methods for creating instances
             * of this type.
             */
            
            public static final class Factory
            {
                public static com.talbero.argo.EdiAttachedEquipment.AttachedEquipmentRfrType.Member newValue(java.lang.Object obj) {
                  return (com.talbero.argo.EdiAttachedEquipment.AttachedEquipmentRfrType.Member) type.newValue( obj ); }
                
                public static com.talbero.argo.EdiAttachedEquipment.AttachedEquipmentRfrType.Member newInstance() {
                  return (com.talbero.argo.EdiAttachedEquipment.AttachedEquipmentRfrType.Member) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
                
                public static com.talbero.argo.EdiAttachedEquipment.AttachedEquipmentRfrType.Member newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (com.talbero.argo.EdiAttachedEquipment.AttachedEquipmentRfrType.Member) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
                
                private Factory() { } // No instance of this class allowed
            }
        }
        
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiAttachedEquipment$AttachedEquipmentRfrType$Member2.
         */
        public interface Member2 extends org.apache.xmlbeans.XmlString
        {
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Member2.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anone450type");
            
            /**
             * A factory class with static methods for creating instances
             * of this type.
             */
            
            public static final class Factory
            {
                public static com.talbero.argo.EdiAttachedEquipment.AttachedEquipmentRfrType.Member2 newValue(java.lang.Object obj) {
                  return (com.talbero.argo.EdiAttachedEquipment.AttachedEquipmentRfrType.Member2) type.newValue( obj ); }
                
                public static com.talbero.argo.EdiAttachedEquipment.AttachedEquipmentRfrType.Member2 newInstance() {
                  return (com.talbero.argo.EdiAttachedEquipment.AttachedEquipmentRfrType.Member2) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
                
                public static com.talbero.argo.EdiAttachedEquipment.AttachedEquipmentRfrType.Member2 newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (com.talbero.argo.EdiAttachedEquipment.AttachedEquipmentRfrType.Member2) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
                
                private Factory() { } // No instance of this class allowed
            }
        }
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            public static com.talbero.argo.EdiAttachedEquipment.AttachedEquipmentRfrType newValue(java.lang.Object obj) {
              return (com.talbero.argo.EdiAttachedEquipment.AttachedEquipmentRfrType) type.newValue( obj ); }
            
            public static com.talbero.argo.EdiAttachedEquipment.AttachedEquipmentRfrType newInstance() {
              return (com.talbero.argo.EdiAttachedEquipment.AttachedEquipmentRfrType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static com.talbero.argo.EdiAttachedEquipment.AttachedEquipmentRfrType newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.talbero.argo.EdiAttachedEquipment.AttachedEquipmentRfrType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.talbero.argo.EdiAttachedEquipment newInstance() {
          return (com.talbero.argo.EdiAttachedEquipment) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.EdiAttachedEquipment newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.EdiAttachedEquipment) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.EdiAttachedEquipment parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiAttachedEquipment) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.EdiAttachedEquipment parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiAttachedEquipment) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.EdiAttachedEquipment parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiAttachedEquipment) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.EdiAttachedEquipment parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiAttachedEquipment) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.EdiAttachedEquipment parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiAttachedEquipment) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.EdiAttachedEquipment parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiAttachedEquipment) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.EdiAttachedEquipment parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiAttachedEquipment) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.EdiAttachedEquipment parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiAttachedEquipment) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.EdiAttachedEquipment parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiAttachedEquipment) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.EdiAttachedEquipment parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.EdiAttachedEquipment) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.EdiAttachedEquipment parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiAttachedEquipment) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.EdiAttachedEquipment parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiAttachedEquipment) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.EdiAttachedEquipment parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiAttachedEquipment) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.EdiAttachedEquipment parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.EdiAttachedEquipment) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.EdiAttachedEquipment parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.EdiAttachedEquipment) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.EdiAttachedEquipment parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.EdiAttachedEquipment) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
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
