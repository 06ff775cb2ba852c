package com.talbero.argo;

import java.util.List;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;

/**
 * A document containing one "RailConsistTransaction" element.
 */
public interface RailConsistTransactionDocument extends XmlObject
{
    /**
     * Resolves the document's schema type from the type system named here, loaded through this
     * interface's own class loader. The name must match the compiled type system resource that
     * ships beside these classes, and the handle must exist in that system. If either is missing,
     * initialising this interface fails and none of its static members can be used. Every nested
     * type below names the same system, so all of them must come from one schema compilation.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(
            RailConsistTransactionDocument.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1"
        ).resolveHandle("railconsisttransactionb2c1doctype");
    
    /**
     * Gets the "RailConsistTransaction" element
     */
    RailConsistTransaction getRailConsistTransaction();
    
    /**
     * Sets the "RailConsistTransaction" element
     */
    void setRailConsistTransaction(RailConsistTransaction railConsistTransaction);
    
    /**
     * Appends and returns a new empty "RailConsistTransaction" element
     */
    RailConsistTransaction addNewRailConsistTransaction();
    
    /**
     * An XML RailConsistTransaction(@).
     *
     * This is a complex type.
     */
    public interface RailConsistTransaction extends Basetransaction
    {
        /**
         * Type of the RailConsistTransaction element itself, as distinct from the document that
         * wraps it. It extends Basetransaction, so members shared by transactions come from that
         * type rather than from this interface.
         */
        public static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(
                RailConsistTransaction.class.getClassLoader(),
                "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1"
            ).resolveHandle("railconsisttransactionb8aeelemtype");
        
        /**
         * Gets the "Facility" element
         */
        EdiFacility getFacility();
        
        /**
         * True if has "Facility" element
         */
        boolean isSetFacility();
        
        /**
         * Sets the "Facility" element
         */
        void setFacility(EdiFacility facility);
        
        /**
         * Appends and returns a new empty "Facility" element
         */
        EdiFacility addNewFacility();
        
        /**
         * Unsets the "Facility" element
         */
        void unsetFacility();
        
        /**
         * Gets the "NextFacility" element
         */
        EdiNextFacility getNextFacility();
        
        /**
         * True if has "NextFacility" element
         */
        boolean isSetNextFacility();
        
        /**
         * Sets the "NextFacility" element
         */
        void setNextFacility(EdiNextFacility nextFacility);
        
        /**
         * Appends and returns a new empty "NextFacility" element
         */
        EdiNextFacility addNewNextFacility();
        
        /**
         * Unsets the "NextFacility" element
         */
        void unsetNextFacility();
        
        /**
         * Gets the "EdiTrainVisit" element
         */
        EdiTrainVisit getEdiTrainVisit();
        
        /**
         * Sets the "EdiTrainVisit" element
         */
        void setEdiTrainVisit(EdiTrainVisit ediTrainVisit);
        
        /**
         * Appends and returns a new empty "EdiTrainVisit" element
         */
        EdiTrainVisit addNewEdiTrainVisit();
        
        /**
         * Gets the "EdiRailCarVisit" element
         */
        EdiRailCarVisit getEdiRailCarVisit();
        
        /**
         * Sets the "EdiRailCarVisit" element
         */
        void setEdiRailCarVisit(EdiRailCarVisit ediRailCarVisit);
        
        /**
         * Appends and returns a new empty "EdiRailCarVisit" element
         */
        EdiRailCarVisit addNewEdiRailCarVisit();
        
        /**
         * Gets a List of all "EdiRailCarContainer" elements
         */
        List<EdiRailCarContainer> getEdiRailCarContainerList();
        
        /**
         * Gets array of all "EdiRailCarContainer" elements
         * @deprecated
         */
        @Deprecated
        EdiRailCarContainer[] getEdiRailCarContainerArray();
        
        /**
         * Gets ith "EdiRailCarContainer" element
         */
        EdiRailCarContainer getEdiRailCarContainerArray(int i);
        
        /**
         * Returns number of "EdiRailCarContainer" element
         */
        int sizeOfEdiRailCarContainerArray();
        
        /**
         * Sets array of all "EdiRailCarContainer" element
         */
        void setEdiRailCarContainerArray(EdiRailCarContainer[] array);
        
        /**
         * Sets ith "EdiRailCarContainer" element
         */
        void setEdiRailCarContainerArray(int i, EdiRailCarContainer ediRailCarContainer);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "EdiRailCarContainer" element
         */
        EdiRailCarContainer insertNewEdiRailCarContainer(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "EdiRailCarContainer" element
         */
        EdiRailCarContainer addNewEdiRailCarContainer();
        
        /**
         * Removes the ith "EdiRailCarContainer" element
         */
        void removeEdiRailCarContainer(int i);
        
        /**
         * Gets the "FacilityId" attribute
         */
        java.lang.String getFacilityId();
        
        /**
         * Gets (as xml) the "FacilityId" attribute
         */
        org.apache.xmlbeans.XmlString xgetFacilityId();
        
        /**
         * True if has "FacilityId" attribute
         */
        boolean isSetFacilityId();
        
        /**
         * Sets the "FacilityId" attribute
         */
        void setFacilityId(java.lang.String facilityId);
        
        /**
         * Sets (as xml) the "FacilityId" attribute
         */
        void xsetFacilityId(org.apache.xmlbeans.XmlString facilityId);
        
        /**
         * Unsets the "FacilityId" attribute
         */
        void unsetFacilityId();
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Creates a standalone RailConsistTransaction with no enclosing document; it becomes
             * part of a document only when set into one. Only the document Factory offers parse
             * methods, so XML text always enters through a RailConsistTransactionDocument.
             */
            public static RailConsistTransaction newInstance() {
              // The context type loader builds an instance of exactly RailConsistTransaction.type,
              // which is what makes the cast hold. Null options means the library defaults.
              return (RailConsistTransaction) XmlBeans.getContextTypeLoader().newInstance( RailConsistTransaction.type, null );
            }
            
            /**
             * Same as newInstance(), but caller options shape the new instance. Passing null is
             * equivalent to the no-argument form.
             */
            public static RailConsistTransaction newInstance(XmlOptions options) {
              // The cast holds for the same reason as in newInstance().
              return (RailConsistTransaction) XmlBeans.getContextTypeLoader().newInstance( RailConsistTransaction.type, options );
            }
            
            /**
             * Factory holds only static creators. The private constructor keeps it from being
             * instantiated.
             */
            private Factory() { } // No instance of this class allowed
        }
        
        /**
         * An XML EdiRailCarContainer(@).
         *
         * This is a complex type.
         */
        public interface EdiRailCarContainer extends XmlObject
        {
            /**
             * Uses the same type system as the document. If the schema changes this handle, the
             * lookup fails when EdiRailCarContainer is first initialised, not when the code
             * compiles.
             */
            public static final SchemaType type = (SchemaType)
                XmlBeans.typeSystemForClassLoader(
                    EdiRailCarContainer.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1"
                ).resolveHandle("edirailcarcontainer1123elemtype");
            
            /**
             * Gets the "EdiContainer" element
             */
            EdiContainer getEdiContainer();
            
            /**
             * Sets the "EdiContainer" element
             */
            void setEdiContainer(EdiContainer ediContainer);
            
            /**
             * Appends and returns a new empty "EdiContainer" element
             */
            EdiContainer addNewEdiContainer();
            
            /**
             * Gets the "EdiCommodity" element
             */
            EdiCommodity getEdiCommodity();
            
            /**
             * True if has "EdiCommodity" element
             */
            boolean isSetEdiCommodity();
            
            /**
             * Sets the "EdiCommodity" element
             */
            void setEdiCommodity(EdiCommodity ediCommodity);
            
            /**
             * Appends and returns a new empty "EdiCommodity" element
             */
            EdiCommodity addNewEdiCommodity();
            
            /**
             * Unsets the "EdiCommodity" element
             */
            void unsetEdiCommodity();
            
            /**
             * Gets a List of all "EdiAttachedEquipment" elements
             */
            List<EdiAttachedEquipment> getEdiAttachedEquipmentList();
            
            /**
             * Gets array of all "EdiAttachedEquipment" elements
             * @deprecated
             */
            @Deprecated
            EdiAttachedEquipment[] getEdiAttachedEquipmentArray();
            
            /**
             * Gets ith "EdiAttachedEquipment" element
             */
            EdiAttachedEquipment getEdiAttachedEquipmentArray(int i);
            
            /**
             * Returns number of "EdiAttachedEquipment" element
             */
            int sizeOfEdiAttachedEquipmentArray();
            
            /**
             * Sets array of all "EdiAttachedEquipment" element
             */
            void setEdiAttachedEquipmentArray(EdiAttachedEquipment[] array);
            
            /**
             * Sets ith "EdiAttachedEquipment" element
             */
            void setEdiAttachedEquipmentArray(int i, EdiAttachedEquipment ediAttachedEquipment);
            
            /**
             * Inserts and returns a new empty value (as xml) as the ith "EdiAttachedEquipment" element
             */
            EdiAttachedEquipment insertNewEdiAttachedEquipment(int i);
            
            /**
             * Appends and returns a new empty value (as xml) as the last "EdiAttachedEquipment" element
             */
            EdiAttachedEquipment addNewEdiAttachedEquipment();
            
            /**
             * Removes the ith "EdiAttachedEquipment" element
             */
            void removeEdiAttachedEquipment(int i);
            
            /**
             * Gets a List of all "EdiHazard" elements
             */
            List<EdiHazard> getEdiHazardList();
            
            /**
             * Gets array of all "EdiHazard" elements
             * @deprecated
             */
            @Deprecated
            EdiHazard[] getEdiHazardArray();
            
            /**
             * Gets ith "EdiHazard" element
             */
            EdiHazard getEdiHazardArray(int i);
            
            /**
             * Returns number of "EdiHazard" element
             */
            int sizeOfEdiHazardArray();
            
            /**
             * Sets array of all "EdiHazard" element
             */
            void setEdiHazardArray(EdiHazard[] array);
            
            /**
             * Sets ith "EdiHazard" element
             */
            void setEdiHazardArray(int i, EdiHazard ediHazard);
            
            /**
             * Inserts and returns a new empty value (as xml) as the ith "EdiHazard" element
             */
            EdiHazard insertNewEdiHazard(int i);
            
            /**
             * Appends and returns a new empty value (as xml) as the last "EdiHazard" element
             */
            EdiHazard addNewEdiHazard();
            
            /**
             * Removes the ith "EdiHazard" element
             */
            void removeEdiHazard(int i);
            
            /**
             * Gets the "EdiWayBill" element
             */
            EdiWayBill getEdiWayBill();
            
            /**
             * True if has "EdiWayBill" element
             */
            boolean isSetEdiWayBill();
            
            /**
             * Sets the "EdiWayBill" element
             */
            void setEdiWayBill(EdiWayBill ediWayBill);
            
            /**
             * Appends and returns a new empty "EdiWayBill" element
             */
            EdiWayBill addNewEdiWayBill();
            
            /**
             * Unsets the "EdiWayBill" element
             */
            void unsetEdiWayBill();
            
            /**
             * Gets the "OrderNbr" element
             */
            java.lang.String getOrderNbr();
            
            /**
             * Gets (as xml) the "OrderNbr" element
             */
            org.apache.xmlbeans.XmlString xgetOrderNbr();
            
            /**
             * True if has "OrderNbr" element
             */
            boolean isSetOrderNbr();
            
            /**
             * Sets the "OrderNbr" element
             */
            void setOrderNbr(java.lang.String orderNbr);
            
            /**
             * Sets (as xml) the "OrderNbr" element
             */
            void xsetOrderNbr(org.apache.xmlbeans.XmlString orderNbr);
            
            /**
             * Unsets the "OrderNbr" element
             */
            void unsetOrderNbr();
            
            /**
             * Gets the "ReleaseNbr" element
             */
            java.lang.String getReleaseNbr();
            
            /**
             * Gets (as xml) the "ReleaseNbr" element
             */
            org.apache.xmlbeans.XmlString xgetReleaseNbr();
            
            /**
             * True if has "ReleaseNbr" element
             */
            boolean isSetReleaseNbr();
            
            /**
             * Sets the "ReleaseNbr" element
             */
            void setReleaseNbr(java.lang.String releaseNbr);
            
            /**
             * Sets (as xml) the "ReleaseNbr" element
             */
            void xsetReleaseNbr(org.apache.xmlbeans.XmlString releaseNbr);
            
            /**
             * Unsets the "ReleaseNbr" element
             */
            void unsetReleaseNbr();
            
            /**
             * Gets the "EdiFlexFields" element
             */
            EdiFlexFields getEdiFlexFields();
            
            /**
             * True if has "EdiFlexFields" element
             */
            boolean isSetEdiFlexFields();
            
            /**
             * Sets the "EdiFlexFields" element
             */
            void setEdiFlexFields(EdiFlexFields ediFlexFields);
            
            /**
             * Appends and returns a new empty "EdiFlexFields" element
             */
            EdiFlexFields addNewEdiFlexFields();
            
            /**
             * Unsets the "EdiFlexFields" element
             */
            void unsetEdiFlexFields();
            
            /**
             * Gets the "ContainerRailCarPosition" element
             */
            java.lang.String getContainerRailCarPosition();
            
            /**
             * Gets (as xml) the "ContainerRailCarPosition" element
             */
            org.apache.xmlbeans.XmlString xgetContainerRailCarPosition();
            
            /**
             * True if has "ContainerRailCarPosition" element
             */
            boolean isSetContainerRailCarPosition();
            
            /**
             * Sets the "ContainerRailCarPosition" element
             */
            void setContainerRailCarPosition(java.lang.String containerRailCarPosition);
            
            /**
             * Sets (as xml) the "ContainerRailCarPosition" element
             */
            void xsetContainerRailCarPosition(org.apache.xmlbeans.XmlString containerRailCarPosition);
            
            /**
             * Unsets the "ContainerRailCarPosition" element
             */
            void unsetContainerRailCarPosition();
            
            /**
             * A factory class with static methods for creating instances
             * of this type.
             */
            
            public static final class Factory
            {
                /**
                 * Null options means the library defaults.
                 */
                public static EdiRailCarContainer newInstance() {
                  // Creates a standalone EdiRailCarContainer that belongs to no transaction until
                  // it is set into one. Containers already inside a transaction are reached
                  // through getEdiRailCarContainerList or the indexed accessors.
                  return (EdiRailCarContainer) XmlBeans.getContextTypeLoader().newInstance( EdiRailCarContainer.type, null );
                }
                
                /**
                 * Same as the no-argument form, with caller options. Passing null behaves
                 * identically.
                 */
                public static EdiRailCarContainer newInstance(XmlOptions options) {
                  return (EdiRailCarContainer) XmlBeans.getContextTypeLoader().newInstance( EdiRailCarContainer.type, options );
                }
                
                /**
                 * Only static creators live here, so instantiation is blocked.
                 */
                private Factory() { } // No instance of this class allowed
            }
        }
        
        /**
         * An XML EdiRailCarVisit(@).
         *
         * This is a complex type.
         */
        public interface EdiRailCarVisit extends XmlObject
        {
            /**
             * Uses the same type system as the document. The handle must still exist in it, or
             * EdiRailCarVisit cannot be initialised.
             */
            public static final SchemaType type = (SchemaType)
                XmlBeans.typeSystemForClassLoader(
                    EdiRailCarVisit.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1"
                ).resolveHandle("edirailcarvisit1aedelemtype");
            
            /**
             * Gets the "RailCar" element
             */
            EdiRailCar getRailCar();
            
            /**
             * Sets the "RailCar" element
             */
            void setRailCar(EdiRailCar railCar);
            
            /**
             * Appends and returns a new empty "RailCar" element
             */
            EdiRailCar addNewRailCar();
            
            /**
             * Gets the "RailCarRouting" element
             */
            EdiRouting getRailCarRouting();
            
            /**
             * True if has "RailCarRouting" element
             */
            boolean isSetRailCarRouting();
            
            /**
             * Sets the "RailCarRouting" element
             */
            void setRailCarRouting(EdiRouting railCarRouting);
            
            /**
             * Appends and returns a new empty "RailCarRouting" element
             */
            EdiRouting addNewRailCarRouting();
            
            /**
             * Unsets the "RailCarRouting" element
             */
            void unsetRailCarRouting();
            
            /**
             * Gets the "RailCarFlexFields" element
             */
            RailCarFlexFields getRailCarFlexFields();
            
            /**
             * True if has "RailCarFlexFields" element
             */
            boolean isSetRailCarFlexFields();
            
            /**
             * Sets the "RailCarFlexFields" element
             */
            void setRailCarFlexFields(RailCarFlexFields railCarFlexFields);
            
            /**
             * Appends and returns a new empty "RailCarFlexFields" element
             */
            RailCarFlexFields addNewRailCarFlexFields();
            
            /**
             * Unsets the "RailCarFlexFields" element
             */
            void unsetRailCarFlexFields();
            
            /**
             * Gets the "RailCarSequence" element
             */
            org.apache.xmlbeans.XmlAnySimpleType getRailCarSequence();
            
            /**
             * True if has "RailCarSequence" element
             */
            boolean isSetRailCarSequence();
            
            /**
             * Sets the "RailCarSequence" element
             */
            void setRailCarSequence(org.apache.xmlbeans.XmlAnySimpleType railCarSequence);
            
            /**
             * Appends and returns a new empty "RailCarSequence" element
             */
            org.apache.xmlbeans.XmlAnySimpleType addNewRailCarSequence();
            
            /**
             * Unsets the "RailCarSequence" element
             */
            void unsetRailCarSequence();
            
            /**
             * Gets the "RailCarDestination" element
             */
            java.lang.String getRailCarDestination();
            
            /**
             * Gets (as xml) the "RailCarDestination" element
             */
            org.apache.xmlbeans.XmlString xgetRailCarDestination();
            
            /**
             * True if has "RailCarDestination" element
             */
            boolean isSetRailCarDestination();
            
            /**
             * Sets the "RailCarDestination" element
             */
            void setRailCarDestination(java.lang.String railCarDestination);
            
            /**
             * Sets (as xml) the "RailCarDestination" element
             */
            void xsetRailCarDestination(org.apache.xmlbeans.XmlString railCarDestination);
            
            /**
             * Unsets the "RailCarDestination" element
             */
            void unsetRailCarDestination();
            
            /**
             * Gets the "RailCarOrigin" element
             */
            java.lang.String getRailCarOrigin();
            
            /**
             * Gets (as xml) the "RailCarOrigin" element
             */
            org.apache.xmlbeans.XmlString xgetRailCarOrigin();
            
            /**
             * True if has "RailCarOrigin" element
             */
            boolean isSetRailCarOrigin();
            
            /**
             * Sets the "RailCarOrigin" element
             */
            void setRailCarOrigin(java.lang.String railCarOrigin);
            
            /**
             * Sets (as xml) the "RailCarOrigin" element
             */
            void xsetRailCarOrigin(org.apache.xmlbeans.XmlString railCarOrigin);
            
            /**
             * Unsets the "RailCarOrigin" element
             */
            void unsetRailCarOrigin();
            
            /**
             * Gets the "RailCarCity" element
             */
            java.lang.String getRailCarCity();
            
            /**
             * Gets (as xml) the "RailCarCity" element
             */
            org.apache.xmlbeans.XmlString xgetRailCarCity();
            
            /**
             * True if has "RailCarCity" element
             */
            boolean isSetRailCarCity();
            
            /**
             * Sets the "RailCarCity" element
             */
            void setRailCarCity(java.lang.String railCarCity);
            
            /**
             * Sets (as xml) the "RailCarCity" element
             */
            void xsetRailCarCity(org.apache.xmlbeans.XmlString railCarCity);
            
            /**
             * Unsets the "RailCarCity" element
             */
            void unsetRailCarCity();
            
            /**
             * Gets the "RailCarState" element
             */
            java.lang.String getRailCarState();
            
            /**
             * Gets (as xml) the "RailCarState" element
             */
            org.apache.xmlbeans.XmlString xgetRailCarState();
            
            /**
             * True if has "RailCarState" element
             */
            boolean isSetRailCarState();
            
            /**
             * Sets the "RailCarState" element
             */
            void setRailCarState(java.lang.String railCarState);
            
            /**
             * Sets (as xml) the "RailCarState" element
             */
            void xsetRailCarState(org.apache.xmlbeans.XmlString railCarState);
            
            /**
             * Unsets the "RailCarState" element
             */
            void unsetRailCarState();
            
            /**
             * A factory class with static methods for creating instances
             * of this type.
             */
            
            public static final class Factory
            {
                /**
                 * Null options means the library defaults.
                 */
                public static EdiRailCarVisit newInstance() {
                  // Creates a standalone EdiRailCarVisit with no parent transaction. A transaction
                  // holds exactly one of these, reached through getEdiRailCarVisit.
                  return (EdiRailCarVisit) XmlBeans.getContextTypeLoader().newInstance( EdiRailCarVisit.type, null );
                }
                
                /**
                 * Same as the no-argument form, with caller options.
                 */
                public static EdiRailCarVisit newInstance(XmlOptions options) {
                  return (EdiRailCarVisit) XmlBeans.getContextTypeLoader().newInstance( EdiRailCarVisit.type, options );
                }
                
                /**
                 * Only static creators live here, so instantiation is blocked.
                 */
                private Factory() { } // No instance of this class allowed
            }
            
            /**
             * An XML RailCarFlexFields(@).
             *
             * This is a complex type.
             */
            public interface RailCarFlexFields extends XmlObject
            {
                /**
                 * RailCarFlexFields is declared inside EdiRailCarVisit, so its handle must be
                 * found in the same type system as its parent.
                 */
                public static final SchemaType type = (SchemaType)
                    XmlBeans.typeSystemForClassLoader(
                        RailCarFlexFields.class.getClassLoader(),
                        "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1"
                    ).resolveHandle("railcarflexfields45edelemtype");
                
                /**
                 * Gets the "RcarvFlexString01" element
                 */
                java.lang.String getRcarvFlexString01();
                
                /**
                 * Gets (as xml) the "RcarvFlexString01" element
                 */
                org.apache.xmlbeans.XmlString xgetRcarvFlexString01();
                
                /**
                 * True if has "RcarvFlexString01" element
                 */
                boolean isSetRcarvFlexString01();
                
                /**
                 * Sets the "RcarvFlexString01" element
                 */
                void setRcarvFlexString01(java.lang.String rcarvFlexString01);
                
                /**
                 * Sets (as xml) the "RcarvFlexString01" element
                 */
                void xsetRcarvFlexString01(org.apache.xmlbeans.XmlString rcarvFlexString01);
                
                /**
                 * Unsets the "RcarvFlexString01" element
                 */
                void unsetRcarvFlexString01();
                
                /**
                 * Gets the "RcarvFlexString02" element
                 */
                java.lang.String getRcarvFlexString02();
                
                /**
                 * Gets (as xml) the "RcarvFlexString02" element
                 */
                org.apache.xmlbeans.XmlString xgetRcarvFlexString02();
                
                /**
                 * True if has "RcarvFlexString02" element
                 */
                boolean isSetRcarvFlexString02();
                
                /**
                 * Sets the "RcarvFlexString02" element
                 */
                void setRcarvFlexString02(java.lang.String rcarvFlexString02);
                
                /**
                 * Sets (as xml) the "RcarvFlexString02" element
                 */
                void xsetRcarvFlexString02(org.apache.xmlbeans.XmlString rcarvFlexString02);
                
                /**
                 * Unsets the "RcarvFlexString02" element
                 */
                void unsetRcarvFlexString02();
                
                /**
                 * Gets the "RcarvFlexString03" element
                 */
                java.lang.String getRcarvFlexString03();
                
                /**
                 * Gets (as xml) the "RcarvFlexString03" element
                 */
                org.apache.xmlbeans.XmlString xgetRcarvFlexString03();
                
                /**
                 * True if has "RcarvFlexString03" element
                 */
                boolean isSetRcarvFlexString03();
                
                /**
                 * Sets the "RcarvFlexString03" element
                 */
                void setRcarvFlexString03(java.lang.String rcarvFlexString03);
                
                /**
                 * Sets (as xml) the "RcarvFlexString03" element
                 */
                void xsetRcarvFlexString03(org.apache.xmlbeans.XmlString rcarvFlexString03);
                
                /**
                 * Unsets the "RcarvFlexString03" element
                 */
                void unsetRcarvFlexString03();
                
                /**
                 * Gets the "RcarvFlexString04" element
                 */
                java.lang.String getRcarvFlexString04();
                
                /**
                 * Gets (as xml) the "RcarvFlexString04" element
                 */
                org.apache.xmlbeans.XmlString xgetRcarvFlexString04();
                
                /**
                 * True if has "RcarvFlexString04" element
                 */
                boolean isSetRcarvFlexString04();
                
                /**
                 * Sets the "RcarvFlexString04" element
                 */
                void setRcarvFlexString04(java.lang.String rcarvFlexString04);
                
                /**
                 * Sets (as xml) the "RcarvFlexString04" element
                 */
                void xsetRcarvFlexString04(org.apache.xmlbeans.XmlString rcarvFlexString04);
                
                /**
                 * Unsets the "RcarvFlexString04" element
                 */
                void unsetRcarvFlexString04();
                
                /**
                 * Gets the "RcarvFlexString05" element
                 */
                java.lang.String getRcarvFlexString05();
                
                /**
                 * Gets (as xml) the "RcarvFlexString05" element
                 */
                org.apache.xmlbeans.XmlString xgetRcarvFlexString05();
                
                /**
                 * True if has "RcarvFlexString05" element
                 */
                boolean isSetRcarvFlexString05();
                
                /**
                 * Sets the "RcarvFlexString05" element
                 */
                void setRcarvFlexString05(java.lang.String rcarvFlexString05);
                
                /**
                 * Sets (as xml) the "RcarvFlexString05" element
                 */
                void xsetRcarvFlexString05(org.apache.xmlbeans.XmlString rcarvFlexString05);
                
                /**
                 * Unsets the "RcarvFlexString05" element
                 */
                void unsetRcarvFlexString05();
                
                /**
                 * Gets the "RcarvFlexString06" element
                 */
                java.lang.String getRcarvFlexString06();
                
                /**
                 * Gets (as xml) the "RcarvFlexString06" element
                 */
                org.apache.xmlbeans.XmlString xgetRcarvFlexString06();
                
                /**
                 * True if has "RcarvFlexString06" element
                 */
                boolean isSetRcarvFlexString06();
                
                /**
                 * Sets the "RcarvFlexString06" element
                 */
                void setRcarvFlexString06(java.lang.String rcarvFlexString06);
                
                /**
                 * Sets (as xml) the "RcarvFlexString06" element
                 */
                void xsetRcarvFlexString06(org.apache.xmlbeans.XmlString rcarvFlexString06);
                
                /**
                 * Unsets the "RcarvFlexString06" element
                 */
                void unsetRcarvFlexString06();
                
                /**
                 * Gets the "RcarvFlexString07" element
                 */
                java.lang.String getRcarvFlexString07();
                
                /**
                 * Gets (as xml) the "RcarvFlexString07" element
                 */
                org.apache.xmlbeans.XmlString xgetRcarvFlexString07();
                
                /**
                 * True if has "RcarvFlexString07" element
                 */
                boolean isSetRcarvFlexString07();
                
                /**
                 * Sets the "RcarvFlexString07" element
                 */
                void setRcarvFlexString07(java.lang.String rcarvFlexString07);
                
                /**
                 * Sets (as xml) the "RcarvFlexString07" element
                 */
                void xsetRcarvFlexString07(org.apache.xmlbeans.XmlString rcarvFlexString07);
                
                /**
                 * Unsets the "RcarvFlexString07" element
                 */
                void unsetRcarvFlexString07();
                
                /**
                 * Gets the "RcarvFlexString08" element
                 */
                java.lang.String getRcarvFlexString08();
                
                /**
                 * Gets (as xml) the "RcarvFlexString08" element
                 */
                org.apache.xmlbeans.XmlString xgetRcarvFlexString08();
                
                /**
                 * True if has "RcarvFlexString08" element
                 */
                boolean isSetRcarvFlexString08();
                
                /**
                 * Sets the "RcarvFlexString08" element
                 */
                void setRcarvFlexString08(java.lang.String rcarvFlexString08);
                
                /**
                 * Sets (as xml) the "RcarvFlexString08" element
                 */
                void xsetRcarvFlexString08(org.apache.xmlbeans.XmlString rcarvFlexString08);
                
                /**
                 * Unsets the "RcarvFlexString08" element
                 */
                void unsetRcarvFlexString08();
                
                /**
                 * A factory class with static methods for creating instances
                 * of this type.
                 */
                
                public static final class Factory
                {
                    /**
                     * Null options means the library defaults.
                     */
                    public static RailCarFlexFields newInstance() {
                      // Creates a standalone RailCarFlexFields. Inside a visit it is optional, so
                      // check isSetRailCarFlexFields before relying on the parent's copy.
                      return (RailCarFlexFields) XmlBeans.getContextTypeLoader().newInstance( RailCarFlexFields.type, null );
                    }
                    
                    /**
                     * Same as the no-argument form, with caller options.
                     */
                    public static RailCarFlexFields newInstance(XmlOptions options) {
                      return (RailCarFlexFields) XmlBeans.getContextTypeLoader().newInstance( RailCarFlexFields.type, options );
                    }
                    
                    /**
                     * Only static creators live here, so instantiation is blocked.
                     */
                    private Factory() { } // No instance of this class allowed
                }
            }
        }
    }
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty document with no RailConsistTransaction element yet.
         * getRailConsistTransaction returns null until addNewRailConsistTransaction or
         * setRailConsistTransaction is called.
         */
        public static RailConsistTransactionDocument newInstance() {
          // Null options means the library defaults. The cast holds because the loader builds
          // exactly RailConsistTransactionDocument.type.
          return (RailConsistTransactionDocument) XmlBeans.getContextTypeLoader().newInstance( RailConsistTransactionDocument.type, null );
        }
        
        /**
         * Same as newInstance(), with caller options. Passing null is equivalent.
         */
        public static RailConsistTransactionDocument newInstance(XmlOptions options) {
          // The cast holds for the same reason as in newInstance().
          return (RailConsistTransactionDocument) XmlBeans.getContextTypeLoader().newInstance( RailConsistTransactionDocument.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static RailConsistTransactionDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the text and checks the root element against
          // RailConsistTransactionDocument.type. Malformed XML, or a root element other than
          // RailConsistTransaction, raises XmlException instead of returning an object of the
          // wrong shape. Parsing alone does not run full schema validation, so call validate() on
          // the result when content rules matter.
          return (RailConsistTransactionDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, RailConsistTransactionDocument.type, null );
        }
        
        public static RailConsistTransactionDocument parse(java.lang.String xmlAsString, XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // XmlOptions such as setLoadStripWhitespace or setDocumentSourceName change how the
          // input is read. Passing null gives the same result as the overload above.
          return (RailConsistTransactionDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, RailConsistTransactionDocument.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static RailConsistTransactionDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Read failures on the file raise IOException, kept separate from XmlException, which
          // reports bad XML or a wrong root element.
          return (RailConsistTransactionDocument) XmlBeans.getContextTypeLoader().parse( file, RailConsistTransactionDocument.type, null );
        }
        
        public static RailConsistTransactionDocument parse(java.io.File file, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Same as the file overload above, with caller options.
          return (RailConsistTransactionDocument) XmlBeans.getContextTypeLoader().parse( file, RailConsistTransactionDocument.type, options );
        }
        
        public static RailConsistTransactionDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The loader opens and reads the URL itself, so a connection or read failure raises
          // IOException before any XML checking.
          return (RailConsistTransactionDocument) XmlBeans.getContextTypeLoader().parse( u, RailConsistTransactionDocument.type, null );
        }
        
        public static RailConsistTransactionDocument parse(java.net.URL u, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Same as the URL overload above, with caller options.
          return (RailConsistTransactionDocument) XmlBeans.getContextTypeLoader().parse( u, RailConsistTransactionDocument.type, options );
        }
        
        public static RailConsistTransactionDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Bytes are decoded by the XML parser, so the encoding comes from the input itself, such
          // as its XML declaration.
          return (RailConsistTransactionDocument) XmlBeans.getContextTypeLoader().parse( is, RailConsistTransactionDocument.type, null );
        }
        
        public static RailConsistTransactionDocument parse(java.io.InputStream is, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Same as the InputStream overload above, with caller options.
          return (RailConsistTransactionDocument) XmlBeans.getContextTypeLoader().parse( is, RailConsistTransactionDocument.type, options );
        }
        
        public static RailConsistTransactionDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // A Reader supplies characters that are already decoded, so any encoding named in the
          // XML declaration does not change how the text is read.
          return (RailConsistTransactionDocument) XmlBeans.getContextTypeLoader().parse( r, RailConsistTransactionDocument.type, null );
        }
        
        public static RailConsistTransactionDocument parse(java.io.Reader r, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Same as the Reader overload above, with caller options.
          return (RailConsistTransactionDocument) XmlBeans.getContextTypeLoader().parse( r, RailConsistTransactionDocument.type, options );
        }
        
        public static RailConsistTransactionDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // The events come from a reader the caller has already opened, so only XmlException is
          // declared here.
          return (RailConsistTransactionDocument) XmlBeans.getContextTypeLoader().parse( sr, RailConsistTransactionDocument.type, null );
        }
        
        public static RailConsistTransactionDocument parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // Same as the XMLStreamReader overload above, with caller options.
          return (RailConsistTransactionDocument) XmlBeans.getContextTypeLoader().parse( sr, RailConsistTransactionDocument.type, options );
        }
        
        public static RailConsistTransactionDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // The input is an in-memory DOM node, so no IOException is declared. The same root
          // element check applies.
          return (RailConsistTransactionDocument) XmlBeans.getContextTypeLoader().parse( node, RailConsistTransactionDocument.type, null );
        }
        
        public static RailConsistTransactionDocument parse(org.w3c.dom.Node node, XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // Same as the DOM overload above, with caller options.
          return (RailConsistTransactionDocument) XmlBeans.getContextTypeLoader().parse( node, RailConsistTransactionDocument.type, options );
        }
        
        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static RailConsistTransactionDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Kept for callers of the deprecated XMLInputStream API; new code should use the
          // XMLStreamReader overload instead. It can fail with XMLStreamException from the stream
          // as well as XmlException from the root check.
          return (RailConsistTransactionDocument) XmlBeans.getContextTypeLoader().parse( xis, RailConsistTransactionDocument.type, null );
        }
        
        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static RailConsistTransactionDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Same as the XMLInputStream overload above, with caller options.
          return (RailConsistTransactionDocument) XmlBeans.getContextTypeLoader().parse( xis, RailConsistTransactionDocument.type, options );
        }
        
        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Wraps the stream so events are checked against the document type as they are read.
          // Validation happens while the returned stream is consumed, not when this method
          // returns.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, RailConsistTransactionDocument.type, null );
        }
        
        /** @deprecated {@link XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Same wrapping as above, with caller options applied to the validation.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, RailConsistTransactionDocument.type, options );
        }
        
        /**
         * Factory holds only static creators and parsers. The private constructor keeps it from
         * being instantiated.
         */
        private Factory() { } // No instance of this class allowed
    }
}
