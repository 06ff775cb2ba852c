package com.talbero.argo;


/**
 * An XML Damage(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public interface Damage extends com.talbero.argo.EdiDynamicFlexFields
{
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Damage.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("damage3f57type");
    
    /**
     * Gets the "damageNotes" element
     */
    java.lang.String getDamageNotes();
    
    /**
     * Gets (as xml) the "damageNotes" element
     */
    org.apache.xmlbeans.XmlString xgetDamageNotes();
    
    /**
     * True if has "damageNotes" element
     */
    boolean isSetDamageNotes();
    
    /**
     * Sets the "damageNotes" element
     */
    void setDamageNotes(java.lang.String damageNotes);
    
    /**
     * Sets (as xml) the "damageNotes" element
     */
    void xsetDamageNotes(org.apache.xmlbeans.XmlString damageNotes);
    
    /**
     * Unsets the "damageNotes" element
     */
    void unsetDamageNotes();
    
    /**
     * Gets the "damageType" attribute
     */
    java.lang.String getDamageType();
    
    /**
     * Gets (as xml) the "damageType" attribute
     */
    org.apache.xmlbeans.XmlString xgetDamageType();
    
    /**
     * True if has "damageType" attribute
     */
    boolean isSetDamageType();
    
    /**
     * Sets the "damageType" attribute
     */
    void setDamageType(java.lang.String damageType);
    
    /**
     * Sets (as xml) the "damageType" attribute
     */
    void xsetDamageType(org.apache.xmlbeans.XmlString damageType);
    
    /**
     * Unsets the "damageType" attribute
     */
    void unsetDamageType();
    
    /**
     * Gets the "damageTypeDescription" attribute
     */
    java.lang.String getDamageTypeDescription();
    
    /**
     * Gets (as xml) the "damageTypeDescription" attribute
     */
    org.apache.xmlbeans.XmlString xgetDamageTypeDescription();
    
    /**
     * True if has "damageTypeDescription" attribute
     */
    boolean isSetDamageTypeDescription();
    
    /**
     * Sets the "damageTypeDescription" attribute
     */
    void setDamageTypeDescription(java.lang.String damageTypeDescription);
    
    /**
     * Sets (as xml) the "damageTypeDescription" attribute
     */
    void xsetDamageTypeDescription(org.apache.xmlbeans.XmlString damageTypeDescription);
    
    /**
     * Unsets the "damageTypeDescription" attribute
     */
    void unsetDamageTypeDescription();
    
    /**
     * Gets the "damageArea" attribute
     */
    java.lang.String getDamageArea();
    
    /**
     * Gets (as xml) the "damageArea" attribute
     */
    org.apache.xmlbeans.XmlString xgetDamageArea();
    
    /**
     * True if has "damageArea" attribute
     */
    boolean isSetDamageArea();
    
    /**
     * Sets the "damageArea" attribute
     */
    void setDamageArea(java.lang.String damageArea);
    
    /**
     * Sets (as xml) the "damageArea" attribute
     */
    void xsetDamageArea(org.apache.xmlbeans.XmlString damageArea);
    
    /**
     * Unsets the "damageArea" attribute
     */
    void unsetDamageArea();
    
    /**
     * Gets the "damageAreaDescription" attribute
     */
    java.lang.String getDamageAreaDescription();
    
    /**
     * Gets (as xml) the "damageAreaDescription" attribute
     */
    org.apache.xmlbeans.XmlString xgetDamageAreaDescription();
    
    /**
     * True if has "damageAreaDescription" attribute
     */
    boolean isSetDamageAreaDescription();
    
    /**
     * Sets the "damageAreaDescription" attribute
     */
    void setDamageAreaDescription(java.lang.String damageAreaDescription);
    
    /**
     * Sets (as xml) the "damageAreaDescription" attribute
     */
    void xsetDamageAreaDescription(org.apache.xmlbeans.XmlString damageAreaDescription);
    
    /**
     * Unsets the "damageAreaDescription" attribute
     */
    void unsetDamageAreaDescription();
    
    /**
     * Gets the "damageSeverity" attribute
     */
    java.lang.String getDamageSeverity();
    
    /**
     * Gets (as xml) the "damageSeverity" attribute
     */
    org.apache.xmlbeans.XmlString xgetDamageSeverity();
    
    /**
     * True if has "damageSeverity" attribute
     */
    boolean isSetDamageSeverity();
    
    /**
     * Sets the "damageSeverity" attribute
     */
    void setDamageSeverity(java.lang.String damageSeverity);
    
    /**
     * Sets (as xml) the "damageSeverity" attribute
     */
    void xsetDamageSeverity(org.apache.xmlbeans.XmlString damageSeverity);
    
    /**
     * Unsets the "damageSeverity" attribute
     */
    void unsetDamageSeverity();
    
    /**
     * Gets the "damageSeverityDescription" attribute
     */
    java.lang.String getDamageSeverityDescription();
    
    /**
     * Gets (as xml) the "damageSeverityDescription" attribute
     */
    org.apache.xmlbeans.XmlString xgetDamageSeverityDescription();
    
    /**
     * True if has "damageSeverityDescription" attribute
     */
    boolean isSetDamageSeverityDescription();
    
    /**
     * Sets the "damageSeverityDescription" attribute
     */
    void setDamageSeverityDescription(java.lang.String damageSeverityDescription);
    
    /**
     * Sets (as xml) the "damageSeverityDescription" attribute
     */
    void xsetDamageSeverityDescription(org.apache.xmlbeans.XmlString damageSeverityDescription);
    
    /**
     * Unsets the "damageSeverityDescription" attribute
     */
    void unsetDamageSeverityDescription();
    
    /**
     * Gets the "damageReportedDate" attribute
     */
    java.lang.Object getDamageReportedDate();
    
    /**
     * Gets (as xml) the "damageReportedDate" attribute
     */
    com.talbero.argo.Damage.DamageReportedDate xgetDamageReportedDate();
    
    /**
     * True if has "damageReportedDate" attribute
     */
    boolean isSetDamageReportedDate();
    
    /**
     * Sets the "damageReportedDate" attribute
     */
    void setDamageReportedDate(java.lang.Object damageReportedDate);
    
    /**
     * Sets (as xml) the "damageReportedDate" attribute
     */
    void xsetDamageReportedDate(com.talbero.argo.Damage.DamageReportedDate damageReportedDate);
    
    /**
     * Unsets the "damageReportedDate" attribute
     */
    void unsetDamageReportedDate();
    
    /**
     * Gets the "damageRepairedDate" attribute
     */
    java.lang.Object getDamageRepairedDate();
    
    /**
     * Gets (as xml) the "damageRepairedDate" attribute
     */
    com.talbero.argo.Damage.DamageRepairedDate xgetDamageRepairedDate();
    
    /**
     * True if has "damageRepairedDate" attribute
     */
    boolean isSetDamageRepairedDate();
    
    /**
     * Sets the "damageRepairedDate" attribute
     */
    void setDamageRepairedDate(java.lang.Object damageRepairedDate);
    
    /**
     * Sets (as xml) the "damageRepairedDate" attribute
     */
    void xsetDamageRepairedDate(com.talbero.argo.Damage.DamageRepairedDate damageRepairedDate);
    
    /**
     * Unsets the "damageRepairedDate" attribute
     */
    void unsetDamageRepairedDate();
    
    /**
     * Gets the "damageLocation" attribute
     */
    java.lang.String getDamageLocation();
    
    /**
     * Gets (as xml) the "damageLocation" attribute
     */
    org.apache.xmlbeans.XmlString xgetDamageLocation();
    
    /**
     * True if has "damageLocation" attribute
     */
    boolean isSetDamageLocation();
    
    /**
     * Sets the "damageLocation" attribute
     */
    void setDamageLocation(java.lang.String damageLocation);
    
    /**
     * Sets (as xml) the "damageLocation" attribute
     */
    void xsetDamageLocation(org.apache.xmlbeans.XmlString damageLocation);
    
    /**
     * Unsets the "damageLocation" attribute
     */
    void unsetDamageLocation();
    
    /**
     * An XML damageReportedDate(@http://www.talbero.com/argo).
     *
     * This is a union type. Instances are of one of the following types:
     *     com.talbero.argo.Damage$DamageReportedDate$Member
     *     com.talbero.argo.Damage$DamageReportedDate$Member2
     */
    public interface DamageReportedDate extends org.apache.xmlbeans.XmlAnySimpleType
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
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(DamageReportedDate.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("damagereporteddated017attrtype");
        
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.Damage$DamageReportedDate$Member.
         */
        public interface Member extends org.apache.xmlbeans.XmlDate
        {
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Member.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anonf07ctype");
            
            /**
             * A factory class with static methods for creating instances
             * of this type.
             */
            
            public static final class Factory
            {
                public static com.talbero.argo.Damage.DamageReportedDate.Member newValue(java.lang.Object obj) {
                  return (com.talbero.argo.Damage.DamageReportedDate.Member) type.newValue( obj ); }
                
                public static com.talbero.argo.Damage.DamageReportedDate.Member newInstance() {
                  return (com.talbero.argo.Damage.DamageReportedDate.Member) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
                
                public static com.talbero.argo.Damage.DamageReportedDate.Member newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (com.talbero.argo.Damage.DamageReportedDate.Member) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
                
                private Factory() { } // No instance of this class allowed
            }
        }
        
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.Damage$DamageReportedDate$Member2.
         */
        public interface Member2 extends org.apache.xmlbeans.XmlString
        {
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Member2.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anonbd3dtype");
            
            /**
             * A factory class with static methods for creating instances
             * of this type.
             */
            
            public static final class Factory
            {
                public static com.talbero.argo.Damage.DamageReportedDate.Member2 newValue(java.lang.Object obj) {
                  return (com.talbero.argo.Damage.DamageReportedDate.Member2) type.newValue( obj ); }
                
                public static com.talbero.argo.Damage.DamageReportedDate.Member2 newInstance() {
                  return (com.talbero.argo.Damage.DamageReportedDate.Member2) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
                
                public static com.talbero.argo.Damage.DamageReportedDate.Member2 newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (com.talbero.argo.Damage.DamageReportedDate.Member2) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
                
                private Factory() { } // No instance of this class allowed
            }
        }
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            public static com.talbero.argo.Damage.DamageReportedDate newValue(java.lang.Object obj) {
              return (com.talbero.argo.Damage.DamageReportedDate) type.newValue( obj ); }
            
            public static com.talbero.argo.Damage.DamageReportedDate newInstance() {
              return (com.talbero.argo.Damage.DamageReportedDate) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static com.talbero.argo.Damage.DamageReportedDate newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.talbero.argo.Damage.DamageReportedDate) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * An XML damageRepairedDate(@http://www.talbero.com/argo).
     *
     * This is a union type. Instances are of one of the following types:
     *     com.talbero.argo.Damage$DamageRepairedDate$Member
     *     com.talbero.argo.Damage$DamageRepairedDate$Member2
     */
    public interface DamageRepairedDate extends org.apache.xmlbeans.XmlAnySimpleType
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
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(DamageRepairedDate.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("damagerepaireddate681eattrtype");
        
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.Damage$DamageRepairedDate$Member.
         */
        public interface Member extends org.apache.xmlbeans.XmlDate
        {
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Member.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon8883type");
            
            /**
             * A factory class with static methods for creating instances
             * of this type.
             */
            
            public static final class Factory
            {
                public static com.talbero.argo.Damage.DamageRepairedDate.Member newValue(java.lang.Object obj) {
                  return (com.talbero.argo.Damage.DamageRepairedDate.Member) type.newValue( obj ); }
                
                public static com.talbero.argo.Damage.DamageRepairedDate.Member newInstance() {
                  return (com.talbero.argo.Damage.DamageRepairedDate.Member) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
                
                public static com.talbero.argo.Damage.DamageRepairedDate.Member newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (com.talbero.argo.Damage.DamageRepairedDate.Member) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
                
                private Factory() { } // No instance of this class allowed
            }
        }
        
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.Damage$DamageRepairedDate$Member2.
         */
        public interface Member2 extends org.apache.xmlbeans.XmlString
        {
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Member2.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon5544type");
            
            /**
             * A factory class with static methods for creating instances
             * of this type.
             */
            
            public static final class Factory
            {
                public static com.talbero.argo.Damage.DamageRepairedDate.Member2 newValue(java.lang.Object obj) {
                  return (com.talbero.argo.Damage.DamageRepairedDate.Member2) type.newValue( obj ); }
                
                public static com.talbero.argo.Damage.DamageRepairedDate.Member2 newInstance() {
                  return (com.talbero.argo.Damage.DamageRepairedDate.Member2) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
                
                public static com.talbero.argo.Damage.DamageRepairedDate.Member2 newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (com.talbero.argo.Damage.DamageRepairedDate.Member2) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
                
                private Factory() { } // No instance of this class allowed
            }
        }
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            public static com.talbero.argo.Damage.DamageRepairedDate newValue(java.lang.Object obj) {
              return (com.talbero.argo.Damage.DamageRepairedDate) type.newValue( obj ); }
            
            public static com.talbero.argo.Damage.DamageRepairedDate newInstance() {
              return (com.talbero.argo.Damage.DamageRepairedDate) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static com.talbero.argo.Damage.DamageRepairedDate newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.talbero.argo.Damage.DamageRepairedDate) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.talbero.argo.Damage newInstance() {
          return (com.talbero.argo.Damage) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.Damage newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.Damage) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.Damage parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.Damage) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.Damage parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.Damage) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.Damage parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.Damage) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.Damage parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.Damage) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.Damage parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.Damage) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.Damage parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.Damage) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.Damage parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.Damage) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.Damage parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.Damage) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.Damage parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.Damage) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.Damage parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.Damage) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.Damage parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.Damage) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.Damage parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.Damage) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.Damage parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.Damage) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.Damage parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.Damage) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.Damage parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.Damage) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.Damage parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.Damage) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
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
