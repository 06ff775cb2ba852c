package com.talbero.argo;


/**
 * A document containing one mcpVesselVisitTransaction(@http://www.talbero.com/argo) element.
 *
 * This is a complex type.
 */
public interface McpVesselVisitTransactionDocument extends org.apache.xmlbeans.XmlObject
{
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(McpVesselVisitTransactionDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("mcpvesselvisittransaction7fe9doctype");
    
    /**
     * Gets the "mcpVesselVisitTransaction" element
     */
    com.talbero.argo.McpVesselVisitTransactionDocument.McpVesselVisitTransaction getMcpVesselVisitTransaction();
    
    /**
     * Sets the "mcpVesselVisitTransaction" element
     */
    void setMcpVesselVisitTransaction(com.talbero.argo.McpVesselVisitTransactionDocument.McpVesselVisitTransaction mcpVesselVisitTransaction);
    
    /**
     * Appends and returns a new empty "mcpVesselVisitTransaction" element
     */
    com.talbero.argo.McpVesselVisitTransactionDocument.McpVesselVisitTransaction addNewMcpVesselVisitTransaction();
    
    /**
     * An XML mcpVesselVisitTransaction(@http://www.talbero.com/argo).
     *
     * This is a complex type.
     */
    public interface McpVesselVisitTransaction extends com.talbero.argo.Basetransaction
    {
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(McpVesselVisitTransaction.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("mcpvesselvisittransaction5678elemtype");
        
        /**
         * Gets the "baseVisitDetails" element
         */
        com.talbero.argo.EdiVesselVisit getBaseVisitDetails();
        
        /**
         * True if has "baseVisitDetails" element
         */
        boolean isSetBaseVisitDetails();
        
        /**
         * Sets the "baseVisitDetails" element
         */
        void setBaseVisitDetails(com.talbero.argo.EdiVesselVisit baseVisitDetails);
        
        /**
         * Appends and returns a new empty "baseVisitDetails" element
         */
        com.talbero.argo.EdiVesselVisit addNewBaseVisitDetails();
        
        /**
         * Unsets the "baseVisitDetails" element
         */
        void unsetBaseVisitDetails();
        
        /**
         * Gets the "destinationPorts" element
         */
        com.talbero.argo.McpVesselVisitTransactionDocument.McpVesselVisitTransaction.DestinationPorts getDestinationPorts();
        
        /**
         * True if has "destinationPorts" element
         */
        boolean isSetDestinationPorts();
        
        /**
         * Sets the "destinationPorts" element
         */
        void setDestinationPorts(com.talbero.argo.McpVesselVisitTransactionDocument.McpVesselVisitTransaction.DestinationPorts destinationPorts);
        
        /**
         * Appends and returns a new empty "destinationPorts" element
         */
        com.talbero.argo.McpVesselVisitTransactionDocument.McpVesselVisitTransaction.DestinationPorts addNewDestinationPorts();
        
        /**
         * Unsets the "destinationPorts" element
         */
        void unsetDestinationPorts();
        
        /**
         * Gets the "cargoBrokers" element
         */
        com.talbero.argo.McpVesselVisitTransactionDocument.McpVesselVisitTransaction.CargoBrokers getCargoBrokers();
        
        /**
         * True if has "cargoBrokers" element
         */
        boolean isSetCargoBrokers();
        
        /**
         * Sets the "cargoBrokers" element
         */
        void setCargoBrokers(com.talbero.argo.McpVesselVisitTransactionDocument.McpVesselVisitTransaction.CargoBrokers cargoBrokers);
        
        /**
         * Appends and returns a new empty "cargoBrokers" element
         */
        com.talbero.argo.McpVesselVisitTransactionDocument.McpVesselVisitTransaction.CargoBrokers addNewCargoBrokers();
        
        /**
         * Unsets the "cargoBrokers" element
         */
        void unsetCargoBrokers();
        
        /**
         * Gets the "facility" element
         */
        com.talbero.argo.EdiFacility getFacility();
        
        /**
         * True if has "facility" element
         */
        boolean isSetFacility();
        
        /**
         * Sets the "facility" element
         */
        void setFacility(com.talbero.argo.EdiFacility facility);
        
        /**
         * Appends and returns a new empty "facility" element
         */
        com.talbero.argo.EdiFacility addNewFacility();
        
        /**
         * Unsets the "facility" element
         */
        void unsetFacility();
        
        /**
         * Gets the "messageIdentifier" attribute
         */
        java.lang.String getMessageIdentifier();
        
        /**
         * Gets (as xml) the "messageIdentifier" attribute
         */
        com.talbero.argo.McpVesselVisitTransactionDocument.McpVesselVisitTransaction.MessageIdentifier xgetMessageIdentifier();
        
        /**
         * Sets the "messageIdentifier" attribute
         */
        void setMessageIdentifier(java.lang.String messageIdentifier);
        
        /**
         * Sets (as xml) the "messageIdentifier" attribute
         */
        void xsetMessageIdentifier(com.talbero.argo.McpVesselVisitTransactionDocument.McpVesselVisitTransaction.MessageIdentifier messageIdentifier);
        
        /**
         * Gets the "importBerthCode" attribute
         */
        java.lang.String getImportBerthCode();
        
        /**
         * Gets (as xml) the "importBerthCode" attribute
         */
        org.apache.xmlbeans.XmlString xgetImportBerthCode();
        
        /**
         * True if has "importBerthCode" attribute
         */
        boolean isSetImportBerthCode();
        
        /**
         * Sets the "importBerthCode" attribute
         */
        void setImportBerthCode(java.lang.String importBerthCode);
        
        /**
         * Sets (as xml) the "importBerthCode" attribute
         */
        void xsetImportBerthCode(org.apache.xmlbeans.XmlString importBerthCode);
        
        /**
         * Unsets the "importBerthCode" attribute
         */
        void unsetImportBerthCode();
        
        /**
         * Gets the "exportBerthCode" attribute
         */
        java.lang.String getExportBerthCode();
        
        /**
         * Gets (as xml) the "exportBerthCode" attribute
         */
        org.apache.xmlbeans.XmlString xgetExportBerthCode();
        
        /**
         * True if has "exportBerthCode" attribute
         */
        boolean isSetExportBerthCode();
        
        /**
         * Sets the "exportBerthCode" attribute
         */
        void setExportBerthCode(java.lang.String exportBerthCode);
        
        /**
         * Sets (as xml) the "exportBerthCode" attribute
         */
        void xsetExportBerthCode(org.apache.xmlbeans.XmlString exportBerthCode);
        
        /**
         * Unsets the "exportBerthCode" attribute
         */
        void unsetExportBerthCode();
        
        /**
         * Gets the "uniqueVoyageId" attribute
         */
        java.lang.String getUniqueVoyageId();
        
        /**
         * Gets (as xml) the "uniqueVoyageId" attribute
         */
        org.apache.xmlbeans.XmlString xgetUniqueVoyageId();
        
        /**
         * Sets the "uniqueVoyageId" attribute
         */
        void setUniqueVoyageId(java.lang.String uniqueVoyageId);
        
        /**
         * Sets (as xml) the "uniqueVoyageId" attribute
         */
        void xsetUniqueVoyageId(org.apache.xmlbeans.XmlString uniqueVoyageId);
        
        /**
         * Gets the "transactionCode" attribute
         */
        java.lang.String getTransactionCode();
        
        /**
         * Gets (as xml) the "transactionCode" attribute
         */
        com.talbero.argo.McpVesselVisitTransactionDocument.McpVesselVisitTransaction.TransactionCode xgetTransactionCode();
        
        /**
         * True if has "transactionCode" attribute
         */
        boolean isSetTransactionCode();
        
        /**
         * Sets the "transactionCode" attribute
         */
        void setTransactionCode(java.lang.String transactionCode);
        
        /**
         * Sets (as xml) the "transactionCode" attribute
         */
        void xsetTransactionCode(com.talbero.argo.McpVesselVisitTransactionDocument.McpVesselVisitTransaction.TransactionCode transactionCode);
        
        /**
         * Unsets the "transactionCode" attribute
         */
        void unsetTransactionCode();
        
        /**
         * An XML destinationPorts(@http://www.talbero.com/argo).
         *
         * This is a complex type.
         */
        public interface DestinationPorts extends org.apache.xmlbeans.XmlObject
        {
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(DestinationPorts.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("destinationportsabb8elemtype");
            
            /**
             * Gets the "portOfDestination01" element
             */
            com.talbero.argo.Port getPortOfDestination01();
            
            /**
             * True if has "portOfDestination01" element
             */
            boolean isSetPortOfDestination01();
            
            /**
             * Sets the "portOfDestination01" element
             */
            void setPortOfDestination01(com.talbero.argo.Port portOfDestination01);
            
            /**
             * Appends and returns a new empty "portOfDestination01" element
             */
            com.talbero.argo.Port addNewPortOfDestination01();
            
            /**
             * Unsets the "portOfDestination01" element
             */
            void unsetPortOfDestination01();
            
            /**
             * Gets the "portOfDestination02" element
             */
            com.talbero.argo.Port getPortOfDestination02();
            
            /**
             * True if has "portOfDestination02" element
             */
            boolean isSetPortOfDestination02();
            
            /**
             * Sets the "portOfDestination02" element
             */
            void setPortOfDestination02(com.talbero.argo.Port portOfDestination02);
            
            /**
             * Appends and returns a new empty "portOfDestination02" element
             */
            com.talbero.argo.Port addNewPortOfDestination02();
            
            /**
             * Unsets the "portOfDestination02" element
             */
            void unsetPortOfDestination02();
            
            /**
             * Gets the "portOfDestination03" element
             */
            com.talbero.argo.Port getPortOfDestination03();
            
            /**
             * True if has "portOfDestination03" element
             */
            boolean isSetPortOfDestination03();
            
            /**
             * Sets the "portOfDestination03" element
             */
            void setPortOfDestination03(com.talbero.argo.Port portOfDestination03);
            
            /**
             * Appends and returns a new empty "portOfDestination03" element
             */
            com.talbero.argo.Port addNewPortOfDestination03();
            
            /**
             * Unsets the "portOfDestination03" element
             */
            void unsetPortOfDestination03();
            
            /**
             * Gets the "portOfDestination04" element
             */
            com.talbero.argo.Port getPortOfDestination04();
            
            /**
             * True if has "portOfDestination04" element
             */
            boolean isSetPortOfDestination04();
            
            /**
             * Sets the "portOfDestination04" element
             */
            void setPortOfDestination04(com.talbero.argo.Port portOfDestination04);
            
            /**
             * Appends and returns a new empty "portOfDestination04" element
             */
            com.talbero.argo.Port addNewPortOfDestination04();
            
            /**
             * Unsets the "portOfDestination04" element
             */
            void unsetPortOfDestination04();
            
            /**
             * Gets the "portOfDestination05" element
             */
            com.talbero.argo.Port getPortOfDestination05();
            
            /**
             * True if has "portOfDestination05" element
             */
            boolean isSetPortOfDestination05();
            
            /**
             * Sets the "portOfDestination05" element
             */
            void setPortOfDestination05(com.talbero.argo.Port portOfDestination05);
            
            /**
             * Appends and returns a new empty "portOfDestination05" element
             */
            com.talbero.argo.Port addNewPortOfDestination05();
            
            /**
             * Unsets the "portOfDestination05" element
             */
            void unsetPortOfDestination05();
            
            /**
             * Gets the "portOfDestination06" element
             */
            com.talbero.argo.Port getPortOfDestination06();
            
            /**
             * True if has "portOfDestination06" element
             */
            boolean isSetPortOfDestination06();
            
            /**
             * Sets the "portOfDestination06" element
             */
            void setPortOfDestination06(com.talbero.argo.Port portOfDestination06);
            
            /**
             * Appends and returns a new empty "portOfDestination06" element
             */
            com.talbero.argo.Port addNewPortOfDestination06();
            
            /**
             * Unsets the "portOfDestination06" element
             */
            void unsetPortOfDestination06();
            
            /**
             * Gets the "portOfDestination07" element
             */
            com.talbero.argo.Port getPortOfDestination07();
            
            /**
             * True if has "portOfDestination07" element
             */
            boolean isSetPortOfDestination07();
            
            /**
             * Sets the "portOfDestination07" element
             */
            void setPortOfDestination07(com.talbero.argo.Port portOfDestination07);
            
            /**
             * Appends and returns a new empty "portOfDestination07" element
             */
            com.talbero.argo.Port addNewPortOfDestination07();
            
            /**
             * Unsets the "portOfDestination07" element
             */
            void unsetPortOfDestination07();
            
            /**
             * Gets the "portOfDestination08" element
             */
            com.talbero.argo.Port getPortOfDestination08();
            
            /**
             * True if has "portOfDestination08" element
             */
            boolean isSetPortOfDestination08();
            
            /**
             * Sets the "portOfDestination08" element
             */
            void setPortOfDestination08(com.talbero.argo.Port portOfDestination08);
            
            /**
             * Appends and returns a new empty "portOfDestination08" element
             */
            com.talbero.argo.Port addNewPortOfDestination08();
            
            /**
             * Unsets the "portOfDestination08" element
             */
            void unsetPortOfDestination08();
            
            /**
             * Gets the "portOfDestination09" element
             */
            com.talbero.argo.Port getPortOfDestination09();
            
            /**
             * True if has "portOfDestination09" element
             */
            boolean isSetPortOfDestination09();
            
            /**
             * Sets the "portOfDestination09" element
             */
            void setPortOfDestination09(com.talbero.argo.Port portOfDestination09);
            
            /**
             * Appends and returns a new empty "portOfDestination09" element
             */
            com.talbero.argo.Port addNewPortOfDestination09();
            
            /**
             * Unsets the "portOfDestination09" element
             */
            void unsetPortOfDestination09();
            
            /**
             * Gets the "portOfDestination10" element
             */
            com.talbero.argo.Port getPortOfDestination10();
            
            /**
             * True if has "portOfDestination10" element
             */
            boolean isSetPortOfDestination10();
            
            /**
             * Sets the "portOfDestination10" element
             */
            void setPortOfDestination10(com.talbero.argo.Port portOfDestination10);
            
            /**
             * Appends and returns a new empty "portOfDestination10" element
             */
            com.talbero.argo.Port addNewPortOfDestination10();
            
            /**
             * Unsets the "portOfDestination10" element
             */
            void unsetPortOfDestination10();
            
            /**
             * Gets the "portOfDestination11" element
             */
            com.talbero.argo.Port getPortOfDestination11();
            
            /**
             * True if has "portOfDestination11" element
             */
            boolean isSetPortOfDestination11();
            
            /**
             * Sets the "portOfDestination11" element
             */
            void setPortOfDestination11(com.talbero.argo.Port portOfDestination11);
            
            /**
             * Appends and returns a new empty "portOfDestination11" element
             */
            com.talbero.argo.Port addNewPortOfDestination11();
            
            /**
             * Unsets the "portOfDestination11" element
             */
            void unsetPortOfDestination11();
            
            /**
             * Gets the "portOfDestination12" element
             */
            com.talbero.argo.Port getPortOfDestination12();
            
            /**
             * True if has "portOfDestination12" element
             */
            boolean isSetPortOfDestination12();
            
            /**
             * Sets the "portOfDestination12" element
             */
            void setPortOfDestination12(com.talbero.argo.Port portOfDestination12);
            
            /**
             * Appends and returns a new empty "portOfDestination12" element
             */
            com.talbero.argo.Port addNewPortOfDestination12();
            
            /**
             * Unsets the "portOfDestination12" element
             */
            void unsetPortOfDestination12();
            
            /**
             * Gets the "portOfDestination13" element
             */
            com.talbero.argo.Port getPortOfDestination13();
            
            /**
             * True if has "portOfDestination13" element
             */
            boolean isSetPortOfDestination13();
            
            /**
             * Sets the "portOfDestination13" element
             */
            void setPortOfDestination13(com.talbero.argo.Port portOfDestination13);
            
            /**
             * Appends and returns a new empty "portOfDestination13" element
             */
            com.talbero.argo.Port addNewPortOfDestination13();
            
            /**
             * Unsets the "portOfDestination13" element
             */
            void unsetPortOfDestination13();
            
            /**
             * Gets the "portOfDestination14" element
             */
            com.talbero.argo.Port getPortOfDestination14();
            
            /**
             * True if has "portOfDestination14" element
             */
            boolean isSetPortOfDestination14();
            
            /**
             * Sets the "portOfDestination14" element
             */
            void setPortOfDestination14(com.talbero.argo.Port portOfDestination14);
            
            /**
             * Appends and returns a new empty "portOfDestination14" element
             */
            com.talbero.argo.Port addNewPortOfDestination14();
            
            /**
             * Unsets the "portOfDestination14" element
             */
            void unsetPortOfDestination14();
            
            /**
             * Gets the "portOfDestination15" element
             */
            com.talbero.argo.Port getPortOfDestination15();
            
            /**
             * True if has "portOfDestination15" element
             */
            boolean isSetPortOfDestination15();
            
            /**
             * Sets the "portOfDestination15" element
             */
            void setPortOfDestination15(com.talbero.argo.Port portOfDestination15);
            
            /**
             * Appends and returns a new empty "portOfDestination15" element
             */
            com.talbero.argo.Port addNewPortOfDestination15();
            
            /**
             * Unsets the "portOfDestination15" element
             */
            void unsetPortOfDestination15();
            
            /**
             * Gets the "portOfDestination16" element
             */
            com.talbero.argo.Port getPortOfDestination16();
            
            /**
             * True if has "portOfDestination16" element
             */
            boolean isSetPortOfDestination16();
            
            /**
             * Sets the "portOfDestination16" element
             */
            void setPortOfDestination16(com.talbero.argo.Port portOfDestination16);
            
            /**
             * Appends and returns a new empty "portOfDestination16" element
             */
            com.talbero.argo.Port addNewPortOfDestination16();
            
            /**
             * Unsets the "portOfDestination16" element
             */
            void unsetPortOfDestination16();
            
            /**
             * Gets the "portOfDestination17" element
             */
            com.talbero.argo.Port getPortOfDestination17();
            
            /**
             * True if has "portOfDestination17" element
             */
            boolean isSetPortOfDestination17();
            
            /**
             * Sets the "portOfDestination17" element
             */
            void setPortOfDestination17(com.talbero.argo.Port portOfDestination17);
            
            /**
             * Appends and returns a new empty "portOfDestination17" element
             */
            com.talbero.argo.Port addNewPortOfDestination17();
            
            /**
             * Unsets the "portOfDestination17" element
             */
            void unsetPortOfDestination17();
            
            /**
             * Gets the "portOfDestination18" element
             */
            com.talbero.argo.Port getPortOfDestination18();
            
            /**
             * True if has "portOfDestination18" element
             */
            boolean isSetPortOfDestination18();
            
            /**
             * Sets the "portOfDestination18" element
             */
            void setPortOfDestination18(com.talbero.argo.Port portOfDestination18);
            
            /**
             * Appends and returns a new empty "portOfDestination18" element
             */
            com.talbero.argo.Port addNewPortOfDestination18();
            
            /**
             * Unsets the "portOfDestination18" element
             */
            void unsetPortOfDestination18();
            
            /**
             * Gets the "portOfDestination19" element
             */
            com.talbero.argo.Port getPortOfDestination19();
            
            /**
             * True if has "portOfDestination19" element
             */
            boolean isSetPortOfDestination19();
            
            /**
             * Sets the "portOfDestination19" element
             */
            void setPortOfDestination19(com.talbero.argo.Port portOfDestination19);
            
            /**
             * Appends and returns a new empty "portOfDestination19" element
             */
            com.talbero.argo.Port addNewPortOfDestination19();
            
            /**
             * Unsets the "portOfDestination19" element
             */
            void unsetPortOfDestination19();
            
            /**
             * Gets the "portOfDestination20" element
             */
            com.talbero.argo.Port getPortOfDestination20();
            
            /**
             * True if has "portOfDestination20" element
             */
            boolean isSetPortOfDestination20();
            
            /**
             * Sets the "portOfDestination20" element
             */
            void setPortOfDestination20(com.talbero.argo.Port portOfDestination20);
            
            /**
             * Appends and returns a new empty "portOfDestination20" element
             */
            com.talbero.argo.Port addNewPortOfDestination20();
            
            /**
             * Unsets the "portOfDestination20" element
             */
            void unsetPortOfDestination20();
            
            /**
             * Gets the "portOfDestination21" element
             */
            com.talbero.argo.Port getPortOfDestination21();
            
            /**
             * True if has "portOfDestination21" element
             */
            boolean isSetPortOfDestination21();
            
            /**
             * Sets the "portOfDestination21" element
             */
            void setPortOfDestination21(com.talbero.argo.Port portOfDestination21);
            
            /**
             * Appends and returns a new empty "portOfDestination21" element
             */
            com.talbero.argo.Port addNewPortOfDestination21();
            
            /**
             * Unsets the "portOfDestination21" element
             */
            void unsetPortOfDestination21();
            
            /**
             * Gets the "portOfDestination22" element
             */
            com.talbero.argo.Port getPortOfDestination22();
            
            /**
             * True if has "portOfDestination22" element
             */
            boolean isSetPortOfDestination22();
            
            /**
             * Sets the "portOfDestination22" element
             */
            void setPortOfDestination22(com.talbero.argo.Port portOfDestination22);
            
            /**
             * Appends and returns a new empty "portOfDestination22" element
             */
            com.talbero.argo.Port addNewPortOfDestination22();
            
            /**
             * Unsets the "portOfDestination22" element
             */
            void unsetPortOfDestination22();
            
            /**
             * Gets the "portOfDestination23" element
             */
            com.talbero.argo.Port getPortOfDestination23();
            
            /**
             * True if has "portOfDestination23" element
             */
            boolean isSetPortOfDestination23();
            
            /**
             * Sets the "portOfDestination23" element
             */
            void setPortOfDestination23(com.talbero.argo.Port portOfDestination23);
            
            /**
             * Appends and returns a new empty "portOfDestination23" element
             */
            com.talbero.argo.Port addNewPortOfDestination23();
            
            /**
             * Unsets the "portOfDestination23" element
             */
            void unsetPortOfDestination23();
            
            /**
             * Gets the "portOfDestination24" element
             */
            com.talbero.argo.Port getPortOfDestination24();
            
            /**
             * True if has "portOfDestination24" element
             */
            boolean isSetPortOfDestination24();
            
            /**
             * Sets the "portOfDestination24" element
             */
            void setPortOfDestination24(com.talbero.argo.Port portOfDestination24);
            
            /**
             * Appends and returns a new empty "portOfDestination24" element
             */
            com.talbero.argo.Port addNewPortOfDestination24();
            
            /**
             * Unsets the "portOfDestination24" element
             */
            void unsetPortOfDestination24();
            
            /**
             * Gets the "portOfDestination25" element
             */
            com.talbero.argo.Port getPortOfDestination25();
            
            /**
             * True if has "portOfDestination25" element
             */
            boolean isSetPortOfDestination25();
            
            /**
             * Sets the "portOfDestination25" element
             */
            void setPortOfDestination25(com.talbero.argo.Port portOfDestination25);
            
            /**
             * Appends and returns a new empty "portOfDestination25" element
             */
            com.talbero.argo.Port addNewPortOfDestination25();
            
            /**
             * Unsets the "portOfDestination25" element
             */
            void unsetPortOfDestination25();
            
            /**
             * Gets the "portOfDestination26" element
             */
            com.talbero.argo.Port getPortOfDestination26();
            
            /**
             * True if has "portOfDestination26" element
             */
            boolean isSetPortOfDestination26();
            
            /**
             * Sets the "portOfDestination26" element
             */
            void setPortOfDestination26(com.talbero.argo.Port portOfDestination26);
            
            /**
             * Appends and returns a new empty "portOfDestination26" element
             */
            com.talbero.argo.Port addNewPortOfDestination26();
            
            /**
             * Unsets the "portOfDestination26" element
             */
            void unsetPortOfDestination26();
            
            /**
             * Gets the "portOfDestination27" element
             */
            com.talbero.argo.Port getPortOfDestination27();
            
            /**
             * True if has "portOfDestination27" element
             */
            boolean isSetPortOfDestination27();
            
            /**
             * Sets the "portOfDestination27" element
             */
            void setPortOfDestination27(com.talbero.argo.Port portOfDestination27);
            
            /**
             * Appends and returns a new empty "portOfDestination27" element
             */
            com.talbero.argo.Port addNewPortOfDestination27();
            
            /**
             * Unsets the "portOfDestination27" element
             */
            void unsetPortOfDestination27();
            
            /**
             * Gets the "portOfDestination28" element
             */
            com.talbero.argo.Port getPortOfDestination28();
            
            /**
             * True if has "portOfDestination28" element
             */
            boolean isSetPortOfDestination28();
            
            /**
             * Sets the "portOfDestination28" element
             */
            void setPortOfDestination28(com.talbero.argo.Port portOfDestination28);
            
            /**
             * Appends and returns a new empty "portOfDestination28" element
             */
            com.talbero.argo.Port addNewPortOfDestination28();
            
            /**
             * Unsets the "portOfDestination28" element
             */
            void unsetPortOfDestination28();
            
            /**
             * Gets the "portOfDestination29" element
             */
            com.talbero.argo.Port getPortOfDestination29();
            
            /**
             * True if has "portOfDestination29" element
             */
            boolean isSetPortOfDestination29();
            
            /**
             * Sets the "portOfDestination29" element
             */
            void setPortOfDestination29(com.talbero.argo.Port portOfDestination29);
            
            /**
             * Appends and returns a new empty "portOfDestination29" element
             */
            com.talbero.argo.Port addNewPortOfDestination29();
            
            /**
             * Unsets the "portOfDestination29" element
             */
            void unsetPortOfDestination29();
            
            /**
             * Gets the "portOfDestination30" element
             */
            com.talbero.argo.Port getPortOfDestination30();
            
            /**
             * True if has "portOfDestination30" element
             */
            boolean isSetPortOfDestination30();
            
            /**
             * Sets the "portOfDestination30" element
             */
            void setPortOfDestination30(com.talbero.argo.Port portOfDestination30);
            
            /**
             * Appends and returns a new empty "portOfDestination30" element
             */
            com.talbero.argo.Port addNewPortOfDestination30();
            
            /**
             * Unsets the "portOfDestination30" element
             */
            void unsetPortOfDestination30();
            
            /**
             * Gets the "portOfDestination31" element
             */
            com.talbero.argo.Port getPortOfDestination31();
            
            /**
             * True if has "portOfDestination31" element
             */
            boolean isSetPortOfDestination31();
            
            /**
             * Sets the "portOfDestination31" element
             */
            void setPortOfDestination31(com.talbero.argo.Port portOfDestination31);
            
            /**
             * Appends and returns a new empty "portOfDestination31" element
             */
            com.talbero.argo.Port addNewPortOfDestination31();
            
            /**
             * Unsets the "portOfDestination31" element
             */
            void unsetPortOfDestination31();
            
            /**
             * Gets the "portOfDestination32" element
             */
            com.talbero.argo.Port getPortOfDestination32();
            
            /**
             * True if has "portOfDestination32" element
             */
            boolean isSetPortOfDestination32();
            
            /**
             * Sets the "portOfDestination32" element
             */
            void setPortOfDestination32(com.talbero.argo.Port portOfDestination32);
            
            /**
             * Appends and returns a new empty "portOfDestination32" element
             */
            com.talbero.argo.Port addNewPortOfDestination32();
            
            /**
             * Unsets the "portOfDestination32" element
             */
            void unsetPortOfDestination32();
            
            /**
             * Gets the "portOfDestination33" element
             */
            com.talbero.argo.Port getPortOfDestination33();
            
            /**
             * True if has "portOfDestination33" element
             */
            boolean isSetPortOfDestination33();
            
            /**
             * Sets the "portOfDestination33" element
             */
            void setPortOfDestination33(com.talbero.argo.Port portOfDestination33);
            
            /**
             * Appends and returns a new empty "portOfDestination33" element
             */
            com.talbero.argo.Port addNewPortOfDestination33();
            
            /**
             * Unsets the "portOfDestination33" element
             */
            void unsetPortOfDestination33();
            
            /**
             * Gets the "portOfDestination34" element
             */
            com.talbero.argo.Port getPortOfDestination34();
            
            /**
             * True if has "portOfDestination34" element
             */
            boolean isSetPortOfDestination34();
            
            /**
             * Sets the "portOfDestination34" element
             */
            void setPortOfDestination34(com.talbero.argo.Port portOfDestination34);
            
            /**
             * Appends and returns a new empty "portOfDestination34" element
             */
            com.talbero.argo.Port addNewPortOfDestination34();
            
            /**
             * Unsets the "portOfDestination34" element
             */
            void unsetPortOfDestination34();
            
            /**
             * Gets the "portOfDestination35" element
             */
            com.talbero.argo.Port getPortOfDestination35();
            
            /**
             * True if has "portOfDestination35" element
             */
            boolean isSetPortOfDestination35();
            
            /**
             * Sets the "portOfDestination35" element
             */
            void setPortOfDestination35(com.talbero.argo.Port portOfDestination35);
            
            /**
             * Appends and returns a new empty "portOfDestination35" element
             */
            com.talbero.argo.Port addNewPortOfDestination35();
            
            /**
             * Unsets the "portOfDestination35" element
             */
            void unsetPortOfDestination35();
            
            /**
             * Gets the "portOfDestination36" element
             */
            com.talbero.argo.Port getPortOfDestination36();
            
            /**
             * True if has "portOfDestination36" element
             */
            boolean isSetPortOfDestination36();
            
            /**
             * Sets the "portOfDestination36" element
             */
            void setPortOfDestination36(com.talbero.argo.Port portOfDestination36);
            
            /**
             * Appends and returns a new empty "portOfDestination36" element
             */
            com.talbero.argo.Port addNewPortOfDestination36();
            
            /**
             * Unsets the "portOfDestination36" element
             */
            void unsetPortOfDestination36();
            
            /**
             * Gets the "portOfDestination37" element
             */
            com.talbero.argo.Port getPortOfDestination37();
            
            /**
             * True if has "portOfDestination37" element
             */
            boolean isSetPortOfDestination37();
            
            /**
             * Sets the "portOfDestination37" element
             */
            void setPortOfDestination37(com.talbero.argo.Port portOfDestination37);
            
            /**
             * Appends and returns a new empty "portOfDestination37" element
             */
            com.talbero.argo.Port addNewPortOfDestination37();
            
            /**
             * Unsets the "portOfDestination37" element
             */
            void unsetPortOfDestination37();
            
            /**
             * Gets the "portOfDestination38" element
             */
            com.talbero.argo.Port getPortOfDestination38();
            
            /**
             * True if has "portOfDestination38" element
             */
            boolean isSetPortOfDestination38();
            
            /**
             * Sets the "portOfDestination38" element
             */
            void setPortOfDestination38(com.talbero.argo.Port portOfDestination38);
            
            /**
             * Appends and returns a new empty "portOfDestination38" element
             */
            com.talbero.argo.Port addNewPortOfDestination38();
            
            /**
             * Unsets the "portOfDestination38" element
             */
            void unsetPortOfDestination38();
            
            /**
             * Gets the "portOfDestination39" element
             */
            com.talbero.argo.Port getPortOfDestination39();
            
            /**
             * True if has "portOfDestination39" element
             */
            boolean isSetPortOfDestination39();
            
            /**
             * Sets the "portOfDestination39" element
             */
            void setPortOfDestination39(com.talbero.argo.Port portOfDestination39);
            
            /**
             * Appends and returns a new empty "portOfDestination39" element
             */
            com.talbero.argo.Port addNewPortOfDestination39();
            
            /**
             * Unsets the "portOfDestination39" element
             */
            void unsetPortOfDestination39();
            
            /**
             * Gets the "portOfDestination40" element
             */
            com.talbero.argo.Port getPortOfDestination40();
            
            /**
             * True if has "portOfDestination40" element
             */
            boolean isSetPortOfDestination40();
            
            /**
             * Sets the "portOfDestination40" element
             */
            void setPortOfDestination40(com.talbero.argo.Port portOfDestination40);
            
            /**
             * Appends and returns a new empty "portOfDestination40" element
             */
            com.talbero.argo.Port addNewPortOfDestination40();
            
            /**
             * Unsets the "portOfDestination40" element
             */
            void unsetPortOfDestination40();
            
            /**
             * Gets the "portOfDestination41" element
             */
            com.talbero.argo.Port getPortOfDestination41();
            
            /**
             * True if has "portOfDestination41" element
             */
            boolean isSetPortOfDestination41();
            
            /**
             * Sets the "portOfDestination41" element
             */
            void setPortOfDestination41(com.talbero.argo.Port portOfDestination41);
            
            /**
             * Appends and returns a new empty "portOfDestination41" element
             */
            com.talbero.argo.Port addNewPortOfDestination41();
            
            /**
             * Unsets the "portOfDestination41" element
             */
            void unsetPortOfDestination41();
            
            /**
             * Gets the "portOfDestination42" element
             */
            com.talbero.argo.Port getPortOfDestination42();
            
            /**
             * True if has "portOfDestination42" element
             */
            boolean isSetPortOfDestination42();
            
            /**
             * Sets the "portOfDestination42" element
             */
            void setPortOfDestination42(com.talbero.argo.Port portOfDestination42);
            
            /**
             * Appends and returns a new empty "portOfDestination42" element
             */
            com.talbero.argo.Port addNewPortOfDestination42();
            
            /**
             * Unsets the "portOfDestination42" element
             */
            void unsetPortOfDestination42();
            
            /**
             * Gets the "portOfDestination43" element
             */
            com.talbero.argo.Port getPortOfDestination43();
            
            /**
             * True if has "portOfDestination43" element
             */
            boolean isSetPortOfDestination43();
            
            /**
             * Sets the "portOfDestination43" element
             */
            void setPortOfDestination43(com.talbero.argo.Port portOfDestination43);
            
            /**
             * Appends and returns a new empty "portOfDestination43" element
             */
            com.talbero.argo.Port addNewPortOfDestination43();
            
            /**
             * Unsets the "portOfDestination43" element
             */
            void unsetPortOfDestination43();
            
            /**
             * Gets the "portOfDestination44" element
             */
            com.talbero.argo.Port getPortOfDestination44();
            
            /**
             * True if has "portOfDestination44" element
             */
            boolean isSetPortOfDestination44();
            
            /**
             * Sets the "portOfDestination44" element
             */
            void setPortOfDestination44(com.talbero.argo.Port portOfDestination44);
            
            /**
             * Appends and returns a new empty "portOfDestination44" element
             */
            com.talbero.argo.Port addNewPortOfDestination44();
            
            /**
             * Unsets the "portOfDestination44" element
             */
            void unsetPortOfDestination44();
            
            /**
             * Gets the "portOfDestination45" element
             */
            com.talbero.argo.Port getPortOfDestination45();
            
            /**
             * True if has "portOfDestination45" element
             */
            boolean isSetPortOfDestination45();
            
            /**
             * Sets the "portOfDestination45" element
             */
            void setPortOfDestination45(com.talbero.argo.Port portOfDestination45);
            
            /**
             * Appends and returns a new empty "portOfDestination45" element
             */
            com.talbero.argo.Port addNewPortOfDestination45();
            
            /**
             * Unsets the "portOfDestination45" element
             */
            void unsetPortOfDestination45();
            
            /**
             * Gets the "portOfDestination46" element
             */
            com.talbero.argo.Port getPortOfDestination46();
            
            /**
             * True if has "portOfDestination46" element
             */
            boolean isSetPortOfDestination46();
            
            /**
             * Sets the "portOfDestination46" element
             */
            void setPortOfDestination46(com.talbero.argo.Port portOfDestination46);
            
            /**
             * Appends and returns a new empty "portOfDestination46" element
             */
            com.talbero.argo.Port addNewPortOfDestination46();
            
            /**
             * Unsets the "portOfDestination46" element
             */
            void unsetPortOfDestination46();
            
            /**
             * Gets the "portOfDestination47" element
             */
            com.talbero.argo.Port getPortOfDestination47();
            
            /**
             * True if has "portOfDestination47" element
             */
            boolean isSetPortOfDestination47();
            
            /**
             * Sets the "portOfDestination47" element
             */
            void setPortOfDestination47(com.talbero.argo.Port portOfDestination47);
            
            /**
             * Appends and returns a new empty "portOfDestination47" element
             */
            com.talbero.argo.Port addNewPortOfDestination47();
            
            /**
             * Unsets the "portOfDestination47" element
             */
            void unsetPortOfDestination47();
            
            /**
             * Gets the "portOfDestination48" element
             */
            com.talbero.argo.Port getPortOfDestination48();
            
            /**
             * True if has "portOfDestination48" element
             */
            boolean isSetPortOfDestination48();
            
            /**
             * Sets the "portOfDestination48" element
             */
            void setPortOfDestination48(com.talbero.argo.Port portOfDestination48);
            
            /**
             * Appends and returns a new empty "portOfDestination48" element
             */
            com.talbero.argo.Port addNewPortOfDestination48();
            
            /**
             * Unsets the "portOfDestination48" element
             */
            void unsetPortOfDestination48();
            
            /**
             * Gets the "portOfDestination49" element
             */
            com.talbero.argo.Port getPortOfDestination49();
            
            /**
             * True if has "portOfDestination49" element
             */
            boolean isSetPortOfDestination49();
            
            /**
             * Sets the "portOfDestination49" element
             */
            void setPortOfDestination49(com.talbero.argo.Port portOfDestination49);
            
            /**
             * Appends and returns a new empty "portOfDestination49" element
             */
            com.talbero.argo.Port addNewPortOfDestination49();
            
            /**
             * Unsets the "portOfDestination49" element
             */
            void unsetPortOfDestination49();
            
            /**
             * Gets the "portOfDestination50" element
             */
            com.talbero.argo.Port getPortOfDestination50();
            
            /**
             * True if has "portOfDestination50" element
             */
            boolean isSetPortOfDestination50();
            
            /**
             * Sets the "portOfDestination50" element
             */
            void setPortOfDestination50(com.talbero.argo.Port portOfDestination50);
            
            /**
             * Appends and returns a new empty "portOfDestination50" element
             */
            com.talbero.argo.Port addNewPortOfDestination50();
            
            /**
             * Unsets the "portOfDestination50" element
             */
            void unsetPortOfDestination50();
            
            /**
             * A factory class with static methods for creating instances
             * of this type.
             */
            
            public static final class Factory
            {
                public static com.talbero.argo.McpVesselVisitTransactionDocument.McpVesselVisitTransaction.DestinationPorts newInstance() {
                  return (com.talbero.argo.McpVesselVisitTransactionDocument.McpVesselVisitTransaction.DestinationPorts) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
                
                public static com.talbero.argo.McpVesselVisitTransactionDocument.McpVesselVisitTransaction.DestinationPorts newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (com.talbero.argo.McpVesselVisitTransactionDocument.McpVesselVisitTransaction.DestinationPorts) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
                
                private Factory() { } // No instance of this class allowed
            }
        }
        
        /**
         * An XML cargoBrokers(@http://www.talbero.com/argo).
         *
         * This is a complex type.
         */
        public interface CargoBrokers extends org.apache.xmlbeans.XmlObject
        {
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(CargoBrokers.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("cargobrokers7272elemtype");
            
            /**
             * Gets the "cargoBroker01" element
             */
            com.talbero.argo.ShippingLine getCargoBroker01();
            
            /**
             * True if has "cargoBroker01" element
             */
            boolean isSetCargoBroker01();
            
            /**
             * Sets the "cargoBroker01" element
             */
            void setCargoBroker01(com.talbero.argo.ShippingLine cargoBroker01);
            
            /**
             * Appends and returns a new empty "cargoBroker01" element
             */
            com.talbero.argo.ShippingLine addNewCargoBroker01();
            
            /**
             * Unsets the "cargoBroker01" element
             */
            void unsetCargoBroker01();
            
            /**
             * Gets the "cargoBroker02" element
             */
            com.talbero.argo.ShippingLine getCargoBroker02();
            
            /**
             * True if has "cargoBroker02" element
             */
            boolean isSetCargoBroker02();
            
            /**
             * Sets the "cargoBroker02" element
             */
            void setCargoBroker02(com.talbero.argo.ShippingLine cargoBroker02);
            
            /**
             * Appends and returns a new empty "cargoBroker02" element
             */
            com.talbero.argo.ShippingLine addNewCargoBroker02();
            
            /**
             * Unsets the "cargoBroker02" element
             */
            void unsetCargoBroker02();
            
            /**
             * Gets the "cargoBroker03" element
             */
            com.talbero.argo.ShippingLine getCargoBroker03();
            
            /**
             * True if has "cargoBroker03" element
             */
            boolean isSetCargoBroker03();
            
            /**
             * Sets the "cargoBroker03" element
             */
            void setCargoBroker03(com.talbero.argo.ShippingLine cargoBroker03);
            
            /**
             * Appends and returns a new empty "cargoBroker03" element
             */
            com.talbero.argo.ShippingLine addNewCargoBroker03();
            
            /**
             * Unsets the "cargoBroker03" element
             */
            void unsetCargoBroker03();
            
            /**
             * Gets the "cargoBroker04" element
             */
            com.talbero.argo.ShippingLine getCargoBroker04();
            
            /**
             * True if has "cargoBroker04" element
             */
            boolean isSetCargoBroker04();
            
            /**
             * Sets the "cargoBroker04" element
             */
            void setCargoBroker04(com.talbero.argo.ShippingLine cargoBroker04);
            
            /**
             * Appends and returns a new empty "cargoBroker04" element
             */
            com.talbero.argo.ShippingLine addNewCargoBroker04();
            
            /**
             * Unsets the "cargoBroker04" element
             */
            void unsetCargoBroker04();
            
            /**
             * Gets the "cargoBroker05" element
             */
            com.talbero.argo.ShippingLine getCargoBroker05();
            
            /**
             * True if has "cargoBroker05" element
             */
            boolean isSetCargoBroker05();
            
            /**
             * Sets the "cargoBroker05" element
             */
            void setCargoBroker05(com.talbero.argo.ShippingLine cargoBroker05);
            
            /**
             * Appends and returns a new empty "cargoBroker05" element
             */
            com.talbero.argo.ShippingLine addNewCargoBroker05();
            
            /**
             * Unsets the "cargoBroker05" element
             */
            void unsetCargoBroker05();
            
            /**
             * Gets the "cargoBroker06" element
             */
            com.talbero.argo.ShippingLine getCargoBroker06();
            
            /**
             * True if has "cargoBroker06" element
             */
            boolean isSetCargoBroker06();
            
            /**
             * Sets the "cargoBroker06" element
             */
            void setCargoBroker06(com.talbero.argo.ShippingLine cargoBroker06);
            
            /**
             * Appends and returns a new empty "cargoBroker06" element
             */
            com.talbero.argo.ShippingLine addNewCargoBroker06();
            
            /**
             * Unsets the "cargoBroker06" element
             */
            void unsetCargoBroker06();
            
            /**
             * Gets the "cargoBroker07" element
             */
            com.talbero.argo.ShippingLine getCargoBroker07();
            
            /**
             * True if has "cargoBroker07" element
             */
            boolean isSetCargoBroker07();
            
            /**
             * Sets the "cargoBroker07" element
             */
            void setCargoBroker07(com.talbero.argo.ShippingLine cargoBroker07);
            
            /**
             * Appends and returns a new empty "cargoBroker07" element
             */
            com.talbero.argo.ShippingLine addNewCargoBroker07();
            
            /**
             * Unsets the "cargoBroker07" element
             */
            void unsetCargoBroker07();
            
            /**
             * Gets the "cargoBroker08" element
             */
            com.talbero.argo.ShippingLine getCargoBroker08();
            
            /**
             * True if has "cargoBroker08" element
             */
            boolean isSetCargoBroker08();
            
            /**
             * Sets the "cargoBroker08" element
             */
            void setCargoBroker08(com.talbero.argo.ShippingLine cargoBroker08);
            
            /**
             * Appends and returns a new empty "cargoBroker08" element
             */
            com.talbero.argo.ShippingLine addNewCargoBroker08();
            
            /**
             * Unsets the "cargoBroker08" element
             */
            void unsetCargoBroker08();
            
            /**
             * Gets the "cargoBroker09" element
             */
            com.talbero.argo.ShippingLine getCargoBroker09();
            
            /**
             * True if has "cargoBroker09" element
             */
            boolean isSetCargoBroker09();
            
            /**
             * Sets the "cargoBroker09" element
             */
            void setCargoBroker09(com.talbero.argo.ShippingLine cargoBroker09);
            
            /**
             * Appends and returns a new empty "cargoBroker09" element
             */
            com.talbero.argo.ShippingLine addNewCargoBroker09();
            
            /**
             * Unsets the "cargoBroker09" element
             */
            void unsetCargoBroker09();
            
            /**
             * Gets the "cargoBroker10" element
             */
            com.talbero.argo.ShippingLine getCargoBroker10();
            
            /**
             * True if has "cargoBroker10" element
             */
            boolean isSetCargoBroker10();
            
            /**
             * Sets the "cargoBroker10" element
             */
            void setCargoBroker10(com.talbero.argo.ShippingLine cargoBroker10);
            
            /**
             * Appends and returns a new empty "cargoBroker10" element
             */
            com.talbero.argo.ShippingLine addNewCargoBroker10();
            
            /**
             * Unsets the "cargoBroker10" element
             */
            void unsetCargoBroker10();
            
            /**
             * Gets the "cargoBroker11" element
             */
            com.talbero.argo.ShippingLine getCargoBroker11();
            
            /**
             * True if has "cargoBroker11" element
             */
            boolean isSetCargoBroker11();
            
            /**
             * Sets the "cargoBroker11" element
             */
            void setCargoBroker11(com.talbero.argo.ShippingLine cargoBroker11);
            
            /**
             * Appends and returns a new empty "cargoBroker11" element
             */
            com.talbero.argo.ShippingLine addNewCargoBroker11();
            
            /**
             * Unsets the "cargoBroker11" element
             */
            void unsetCargoBroker11();
            
            /**
             * Gets the "cargoBroker12" element
             */
            com.talbero.argo.ShippingLine getCargoBroker12();
            
            /**
             * True if has "cargoBroker12" element
             */
            boolean isSetCargoBroker12();
            
            /**
             * Sets the "cargoBroker12" element
             */
            void setCargoBroker12(com.talbero.argo.ShippingLine cargoBroker12);
            
            /**
             * Appends and returns a new empty "cargoBroker12" element
             */
            com.talbero.argo.ShippingLine addNewCargoBroker12();
            
            /**
             * Unsets the "cargoBroker12" element
             */
            void unsetCargoBroker12();
            
            /**
             * Gets the "cargoBroker13" element
             */
            com.talbero.argo.ShippingLine getCargoBroker13();
            
            /**
             * True if has "cargoBroker13" element
             */
            boolean isSetCargoBroker13();
            
            /**
             * Sets the "cargoBroker13" element
             */
            void setCargoBroker13(com.talbero.argo.ShippingLine cargoBroker13);
            
            /**
             * Appends and returns a new empty "cargoBroker13" element
             */
            com.talbero.argo.ShippingLine addNewCargoBroker13();
            
            /**
             * Unsets the "cargoBroker13" element
             */
            void unsetCargoBroker13();
            
            /**
             * Gets the "cargoBroker14" element
             */
            com.talbero.argo.ShippingLine getCargoBroker14();
            
            /**
             * True if has "cargoBroker14" element
             */
            boolean isSetCargoBroker14();
            
            /**
             * Sets the "cargoBroker14" element
             */
            void setCargoBroker14(com.talbero.argo.ShippingLine cargoBroker14);
            
            /**
             * Appends and returns a new empty "cargoBroker14" element
             */
            com.talbero.argo.ShippingLine addNewCargoBroker14();
            
            /**
             * Unsets the "cargoBroker14" element
             */
            void unsetCargoBroker14();
            
            /**
             * Gets the "cargoBroker15" element
             */
            com.talbero.argo.ShippingLine getCargoBroker15();
            
            /**
             * True if has "cargoBroker15" element
             */
            boolean isSetCargoBroker15();
            
            /**
             * Sets the "cargoBroker15" element
             */
            void setCargoBroker15(com.talbero.argo.ShippingLine cargoBroker15);
            
            /**
             * Appends and returns a new empty "cargoBroker15" element
             */
            com.talbero.argo.ShippingLine addNewCargoBroker15();
            
            /**
             * Unsets the "cargoBroker15" element
             */
            void unsetCargoBroker15();
            
            /**
             * Gets the "cargoBroker16" element
             */
            com.talbero.argo.ShippingLine getCargoBroker16();
            
            /**
             * True if has "cargoBroker16" element
             */
            boolean isSetCargoBroker16();
            
            /**
             * Sets the "cargoBroker16" element
             */
            void setCargoBroker16(com.talbero.argo.ShippingLine cargoBroker16);
            
            /**
             * Appends and returns a new empty "cargoBroker16" element
             */
            com.talbero.argo.ShippingLine addNewCargoBroker16();
            
            /**
             * Unsets the "cargoBroker16" element
             */
            void unsetCargoBroker16();
            
            /**
             * Gets the "cargoBroker17" element
             */
            com.talbero.argo.ShippingLine getCargoBroker17();
            
            /**
             * True if has "cargoBroker17" element
             */
            boolean isSetCargoBroker17();
            
            /**
             * Sets the "cargoBroker17" element
             */
            void setCargoBroker17(com.talbero.argo.ShippingLine cargoBroker17);
            
            /**
             * Appends and returns a new empty "cargoBroker17" element
             */
            com.talbero.argo.ShippingLine addNewCargoBroker17();
            
            /**
             * Unsets the "cargoBroker17" element
             */
            void unsetCargoBroker17();
            
            /**
             * Gets the "cargoBroker18" element
             */
            com.talbero.argo.ShippingLine getCargoBroker18();
            
            /**
             * True if has "cargoBroker18" element
             */
            boolean isSetCargoBroker18();
            
            /**
             * Sets the "cargoBroker18" element
             */
            void setCargoBroker18(com.talbero.argo.ShippingLine cargoBroker18);
            
            /**
             * Appends and returns a new empty "cargoBroker18" element
             */
            com.talbero.argo.ShippingLine addNewCargoBroker18();
            
            /**
             * Unsets the "cargoBroker18" element
             */
            void unsetCargoBroker18();
            
            /**
             * Gets the "cargoBroker19" element
             */
            com.talbero.argo.ShippingLine getCargoBroker19();
            
            /**
             * True if has "cargoBroker19" element
             */
            boolean isSetCargoBroker19();
            
            /**
             * Sets the "cargoBroker19" element
             */
            void setCargoBroker19(com.talbero.argo.ShippingLine cargoBroker19);
            
            /**
             * Appends and returns a new empty "cargoBroker19" element
             */
            com.talbero.argo.ShippingLine addNewCargoBroker19();
            
            /**
             * Unsets the "cargoBroker19" element
             */
            void unsetCargoBroker19();
            
            /**
             * Gets the "cargoBroker20" element
             */
            com.talbero.argo.ShippingLine getCargoBroker20();
            
            /**
             * True if has "cargoBroker20" element
             */
            boolean isSetCargoBroker20();
            
            /**
             * Sets the "cargoBroker20" element
             */
            void setCargoBroker20(com.talbero.argo.ShippingLine cargoBroker20);
            
            /**
             * Appends and returns a new empty "cargoBroker20" element
             */
            com.talbero.argo.ShippingLine addNewCargoBroker20();
            
            /**
             * Unsets the "cargoBroker20" element
             */
            void unsetCargoBroker20();
            
            /**
             * Gets the "cargoBroker21" element
             */
            com.talbero.argo.ShippingLine getCargoBroker21();
            
            /**
             * True if has "cargoBroker21" element
             */
            boolean isSetCargoBroker21();
            
            /**
             * Sets the "cargoBroker21" element
             */
            void setCargoBroker21(com.talbero.argo.ShippingLine cargoBroker21);
            
            /**
             * Appends and returns a new empty "cargoBroker21" element
             */
            com.talbero.argo.ShippingLine addNewCargoBroker21();
            
            /**
             * Unsets the "cargoBroker21" element
             */
            void unsetCargoBroker21();
            
            /**
             * Gets the "cargoBroker22" element
             */
            com.talbero.argo.ShippingLine getCargoBroker22();
            
            /**
             * True if has "cargoBroker22" element
             */
            boolean isSetCargoBroker22();
            
            /**
             * Sets the "cargoBroker22" element
             */
            void setCargoBroker22(com.talbero.argo.ShippingLine cargoBroker22);
            
            /**
             * Appends and returns a new empty "cargoBroker22" element
             */
            com.talbero.argo.ShippingLine addNewCargoBroker22();
            
            /**
             * Unsets the "cargoBroker22" element
             */
            void unsetCargoBroker22();
            
            /**
             * Gets the "cargoBroker23" element
             */
            com.talbero.argo.ShippingLine getCargoBroker23();
            
            /**
             * True if has "cargoBroker23" element
             */
            boolean isSetCargoBroker23();
            
            /**
             * Sets the "cargoBroker23" element
             */
            void setCargoBroker23(com.talbero.argo.ShippingLine cargoBroker23);
            
            /**
             * Appends and returns a new empty "cargoBroker23" element
             */
            com.talbero.argo.ShippingLine addNewCargoBroker23();
            
            /**
             * Unsets the "cargoBroker23" element
             */
            void unsetCargoBroker23();
            
            /**
             * Gets the "cargoBroker24" element
             */
            com.talbero.argo.ShippingLine getCargoBroker24();
            
            /**
             * True if has "cargoBroker24" element
             */
            boolean isSetCargoBroker24();
            
            /**
             * Sets the "cargoBroker24" element
             */
            void setCargoBroker24(com.talbero.argo.ShippingLine cargoBroker24);
            
            /**
             * Appends and returns a new empty "cargoBroker24" element
             */
            com.talbero.argo.ShippingLine addNewCargoBroker24();
            
            /**
             * Unsets the "cargoBroker24" element
             */
            void unsetCargoBroker24();
            
            /**
             * Gets the "cargoBroker25" element
             */
            com.talbero.argo.ShippingLine getCargoBroker25();
            
            /**
             * True if has "cargoBroker25" element
             */
            boolean isSetCargoBroker25();
            
            /**
             * Sets the "cargoBroker25" element
             */
            void setCargoBroker25(com.talbero.argo.ShippingLine cargoBroker25);
            
            /**
             * Appends and returns a new empty "cargoBroker25" element
             */
            com.talbero.argo.ShippingLine addNewCargoBroker25();
            
            /**
             * Unsets the "cargoBroker25" element
             */
            void unsetCargoBroker25();
            
            /**
             * Gets the "cargoBroker26" element
             */
            com.talbero.argo.ShippingLine getCargoBroker26();
            
            /**
             * True if has "cargoBroker26" element
             */
            boolean isSetCargoBroker26();
            
            /**
             * Sets the "cargoBroker26" element
             */
            void setCargoBroker26(com.talbero.argo.ShippingLine cargoBroker26);
            
            /**
             * Appends and returns a new empty "cargoBroker26" element
             */
            com.talbero.argo.ShippingLine addNewCargoBroker26();
            
            /**
             * Unsets the "cargoBroker26" element
             */
            void unsetCargoBroker26();
            
            /**
             * Gets the "cargoBroker27" element
             */
            com.talbero.argo.ShippingLine getCargoBroker27();
            
            /**
             * True if has "cargoBroker27" element
             */
            boolean isSetCargoBroker27();
            
            /**
             * Sets the "cargoBroker27" element
             */
            void setCargoBroker27(com.talbero.argo.ShippingLine cargoBroker27);
            
            /**
             * Appends and returns a new empty "cargoBroker27" element
             */
            com.talbero.argo.ShippingLine addNewCargoBroker27();
            
            /**
             * Unsets the "cargoBroker27" element
             */
            void unsetCargoBroker27();
            
            /**
             * Gets the "cargoBroker28" element
             */
            com.talbero.argo.ShippingLine getCargoBroker28();
            
            /**
             * True if has "cargoBroker28" element
             */
            boolean isSetCargoBroker28();
            
            /**
             * Sets the "cargoBroker28" element
             */
            void setCargoBroker28(com.talbero.argo.ShippingLine cargoBroker28);
            
            /**
             * Appends and returns a new empty "cargoBroker28" element
             */
            com.talbero.argo.ShippingLine addNewCargoBroker28();
            
            /**
             * Unsets the "cargoBroker28" element
             */
            void unsetCargoBroker28();
            
            /**
             * Gets the "cargoBroker29" element
             */
            com.talbero.argo.ShippingLine getCargoBroker29();
            
            /**
             * True if has "cargoBroker29" element
             */
            boolean isSetCargoBroker29();
            
            /**
             * Sets the "cargoBroker29" element
             */
            void setCargoBroker29(com.talbero.argo.ShippingLine cargoBroker29);
            
            /**
             * Appends and returns a new empty "cargoBroker29" element
             */
            com.talbero.argo.ShippingLine addNewCargoBroker29();
            
            /**
             * Unsets the "cargoBroker29" element
             */
            void unsetCargoBroker29();
            
            /**
             * Gets the "cargoBroker30" element
             */
            com.talbero.argo.ShippingLine getCargoBroker30();
            
            /**
             * True if has "cargoBroker30" element
             */
            boolean isSetCargoBroker30();
            
            /**
             * Sets the "cargoBroker30" element
             */
            void setCargoBroker30(com.talbero.argo.ShippingLine cargoBroker30);
            
            /**
             * Appends and returns a new empty "cargoBroker30" element
             */
            com.talbero.argo.ShippingLine addNewCargoBroker30();
            
            /**
             * Unsets the "cargoBroker30" element
             */
            void unsetCargoBroker30();
            
            /**
             * Gets the "cargoBroker31" element
             */
            com.talbero.argo.ShippingLine getCargoBroker31();
            
            /**
             * True if has "cargoBroker31" element
             */
            boolean isSetCargoBroker31();
            
            /**
             * Sets the "cargoBroker31" element
             */
            void setCargoBroker31(com.talbero.argo.ShippingLine cargoBroker31);
            
            /**
             * Appends and returns a new empty "cargoBroker31" element
             */
            com.talbero.argo.ShippingLine addNewCargoBroker31();
            
            /**
             * Unsets the "cargoBroker31" element
             */
            void unsetCargoBroker31();
            
            /**
             * Gets the "cargoBroker32" element
             */
            com.talbero.argo.ShippingLine getCargoBroker32();
            
            /**
             * True if has "cargoBroker32" element
             */
            boolean isSetCargoBroker32();
            
            /**
             * Sets the "cargoBroker32" element
             */
            void setCargoBroker32(com.talbero.argo.ShippingLine cargoBroker32);
            
            /**
             * Appends and returns a new empty "cargoBroker32" element
             */
            com.talbero.argo.ShippingLine addNewCargoBroker32();
            
            /**
             * Unsets the "cargoBroker32" element
             */
            void unsetCargoBroker32();
            
            /**
             * Gets the "cargoBroker33" element
             */
            com.talbero.argo.ShippingLine getCargoBroker33();
            
            /**
             * True if has "cargoBroker33" element
             */
            boolean isSetCargoBroker33();
            
            /**
             * Sets the "cargoBroker33" element
             */
            void setCargoBroker33(com.talbero.argo.ShippingLine cargoBroker33);
            
            /**
             * Appends and returns a new empty "cargoBroker33" element
             */
            com.talbero.argo.ShippingLine addNewCargoBroker33();
            
            /**
             * Unsets the "cargoBroker33" element
             */
            void unsetCargoBroker33();
            
            /**
             * Gets the "cargoBroker34" element
             */
            com.talbero.argo.ShippingLine getCargoBroker34();
            
            /**
             * True if has "cargoBroker34" element
             */
            boolean isSetCargoBroker34();
            
            /**
             * Sets the "cargoBroker34" element
             */
            void setCargoBroker34(com.talbero.argo.ShippingLine cargoBroker34);
            
            /**
             * Appends and returns a new empty "cargoBroker34" element
             */
            com.talbero.argo.ShippingLine addNewCargoBroker34();
            
            /**
             * Unsets the "cargoBroker34" element
             */
            void unsetCargoBroker34();
            
            /**
             * Gets the "cargoBroker35" element
             */
            com.talbero.argo.ShippingLine getCargoBroker35();
            
            /**
             * True if has "cargoBroker35" element
             */
            boolean isSetCargoBroker35();
            
            /**
             * Sets the "cargoBroker35" element
             */
            void setCargoBroker35(com.talbero.argo.ShippingLine cargoBroker35);
            
            /**
             * Appends and returns a new empty "cargoBroker35" element
             */
            com.talbero.argo.ShippingLine addNewCargoBroker35();
            
            /**
             * Unsets the "cargoBroker35" element
             */
            void unsetCargoBroker35();
            
            /**
             * Gets the "cargoBroker36" element
             */
            com.talbero.argo.ShippingLine getCargoBroker36();
            
            /**
             * True if has "cargoBroker36" element
             */
            boolean isSetCargoBroker36();
            
            /**
             * Sets the "cargoBroker36" element
             */
            void setCargoBroker36(com.talbero.argo.ShippingLine cargoBroker36);
            
            /**
             * Appends and returns a new empty "cargoBroker36" element
             */
            com.talbero.argo.ShippingLine addNewCargoBroker36();
            
            /**
             * Unsets the "cargoBroker36" element
             */
            void unsetCargoBroker36();
            
            /**
             * Gets the "cargoBroker37" element
             */
            com.talbero.argo.ShippingLine getCargoBroker37();
            
            /**
             * True if has "cargoBroker37" element
             */
            boolean isSetCargoBroker37();
            
            /**
             * Sets the "cargoBroker37" element
             */
            void setCargoBroker37(com.talbero.argo.ShippingLine cargoBroker37);
            
            /**
             * Appends and returns a new empty "cargoBroker37" element
             */
            com.talbero.argo.ShippingLine addNewCargoBroker37();
            
            /**
             * Unsets the "cargoBroker37" element
             */
            void unsetCargoBroker37();
            
            /**
             * Gets the "cargoBroker38" element
             */
            com.talbero.argo.ShippingLine getCargoBroker38();
            
            /**
             * True if has "cargoBroker38" element
             */
            boolean isSetCargoBroker38();
            
            /**
             * Sets the "cargoBroker38" element
             */
            void setCargoBroker38(com.talbero.argo.ShippingLine cargoBroker38);
            
            /**
             * Appends and returns a new empty "cargoBroker38" element
             */
            com.talbero.argo.ShippingLine addNewCargoBroker38();
            
            /**
             * Unsets the "cargoBroker38" element
             */
            void unsetCargoBroker38();
            
            /**
             * Gets the "cargoBroker39" element
             */
            com.talbero.argo.ShippingLine getCargoBroker39();
            
            /**
             * True if has "cargoBroker39" element
             */
            boolean isSetCargoBroker39();
            
            /**
             * Sets the "cargoBroker39" element
             */
            void setCargoBroker39(com.talbero.argo.ShippingLine cargoBroker39);
            
            /**
             * Appends and returns a new empty "cargoBroker39" element
             */
            com.talbero.argo.ShippingLine addNewCargoBroker39();
            
            /**
             * Unsets the "cargoBroker39" element
             */
            void unsetCargoBroker39();
            
            /**
             * Gets the "cargoBroker40" element
             */
            com.talbero.argo.ShippingLine getCargoBroker40();
            
            /**
             * True if has "cargoBroker40" element
             */
            boolean isSetCargoBroker40();
            
            /**
             * Sets the "cargoBroker40" element
             */
            void setCargoBroker40(com.talbero.argo.ShippingLine cargoBroker40);
            
            /**
             * Appends and returns a new empty "cargoBroker40" element
             */
            com.talbero.argo.ShippingLine addNewCargoBroker40();
            
            /**
             * Unsets the "cargoBroker40" element
             */
            void unsetCargoBroker40();
            
            /**
             * Gets the "cargoBroker41" element
             */
            com.talbero.argo.ShippingLine getCargoBroker41();
            
            /**
             * True if has "cargoBroker41" element
             */
            boolean isSetCargoBroker41();
            
            /**
             * Sets the "cargoBroker41" element
             */
            void setCargoBroker41(com.talbero.argo.ShippingLine cargoBroker41);
            
            /**
             * Appends and returns a new empty "cargoBroker41" element
             */
            com.talbero.argo.ShippingLine addNewCargoBroker41();
            
            /**
             * Unsets the "cargoBroker41" element
             */
            void unsetCargoBroker41();
            
            /**
             * Gets the "cargoBroker42" element
             */
            com.talbero.argo.ShippingLine getCargoBroker42();
            
            /**
             * True if has "cargoBroker42" element
             */
            boolean isSetCargoBroker42();
            
            /**
             * Sets the "cargoBroker42" element
             */
            void setCargoBroker42(com.talbero.argo.ShippingLine cargoBroker42);
            
            /**
             * Appends and returns a new empty "cargoBroker42" element
             */
            com.talbero.argo.ShippingLine addNewCargoBroker42();
            
            /**
             * Unsets the "cargoBroker42" element
             */
            void unsetCargoBroker42();
            
            /**
             * Gets the "cargoBroker43" element
             */
            com.talbero.argo.ShippingLine getCargoBroker43();
            
            /**
             * True if has "cargoBroker43" element
             */
            boolean isSetCargoBroker43();
            
            /**
             * Sets the "cargoBroker43" element
             */
            void setCargoBroker43(com.talbero.argo.ShippingLine cargoBroker43);
            
            /**
             * Appends and returns a new empty "cargoBroker43" element
             */
            com.talbero.argo.ShippingLine addNewCargoBroker43();
            
            /**
             * Unsets the "cargoBroker43" element
             */
            void unsetCargoBroker43();
            
            /**
             * Gets the "cargoBroker44" element
             */
            com.talbero.argo.ShippingLine getCargoBroker44();
            
            /**
             * True if has "cargoBroker44" element
             */
            boolean isSetCargoBroker44();
            
            /**
             * Sets the "cargoBroker44" element
             */
            void setCargoBroker44(com.talbero.argo.ShippingLine cargoBroker44);
            
            /**
             * Appends and returns a new empty "cargoBroker44" element
             */
            com.talbero.argo.ShippingLine addNewCargoBroker44();
            
            /**
             * Unsets the "cargoBroker44" element
             */
            void unsetCargoBroker44();
            
            /**
             * Gets the "cargoBroker45" element
             */
            com.talbero.argo.ShippingLine getCargoBroker45();
            
            /**
             * True if has "cargoBroker45" element
             */
            boolean isSetCargoBroker45();
            
            /**
             * Sets the "cargoBroker45" element
             */
            void setCargoBroker45(com.talbero.argo.ShippingLine cargoBroker45);
            
            /**
             * Appends and returns a new empty "cargoBroker45" element
             */
            com.talbero.argo.ShippingLine addNewCargoBroker45();
            
            /**
             * Unsets the "cargoBroker45" element
             */
            void unsetCargoBroker45();
            
            /**
             * Gets the "cargoBroker46" element
             */
            com.talbero.argo.ShippingLine getCargoBroker46();
            
            /**
             * True if has "cargoBroker46" element
             */
            boolean isSetCargoBroker46();
            
            /**
             * Sets the "cargoBroker46" element
             */
            void setCargoBroker46(com.talbero.argo.ShippingLine cargoBroker46);
            
            /**
             * Appends and returns a new empty "cargoBroker46" element
             */
            com.talbero.argo.ShippingLine addNewCargoBroker46();
            
            /**
             * Unsets the "cargoBroker46" element
             */
            void unsetCargoBroker46();
            
            /**
             * Gets the "cargoBroker47" element
             */
            com.talbero.argo.ShippingLine getCargoBroker47();
            
            /**
             * True if has "cargoBroker47" element
             */
            boolean isSetCargoBroker47();
            
            /**
             * Sets the "cargoBroker47" element
             */
            void setCargoBroker47(com.talbero.argo.ShippingLine cargoBroker47);
            
            /**
             * Appends and returns a new empty "cargoBroker47" element
             */
            com.talbero.argo.ShippingLine addNewCargoBroker47();
            
            /**
             * Unsets the "cargoBroker47" element
             */
            void unsetCargoBroker47();
            
            /**
             * Gets the "cargoBroker48" element
             */
            com.talbero.argo.ShippingLine getCargoBroker48();
            
            /**
             * True if has "cargoBroker48" element
             */
            boolean isSetCargoBroker48();
            
            /**
             * Sets the "cargoBroker48" element
             */
            void setCargoBroker48(com.talbero.argo.ShippingLine cargoBroker48);
            
            /**
             * Appends and returns a new empty "cargoBroker48" element
             */
            com.talbero.argo.ShippingLine addNewCargoBroker48();
            
            /**
             * Unsets the "cargoBroker48" element
             */
            void unsetCargoBroker48();
            
            /**
             * Gets the "cargoBroker49" element
             */
            com.talbero.argo.ShippingLine getCargoBroker49();
            
            /**
             * True if has "cargoBroker49" element
             */
            boolean isSetCargoBroker49();
            
            /**
             * Sets the "cargoBroker49" element
             */
            void setCargoBroker49(com.talbero.argo.ShippingLine cargoBroker49);
            
            /**
             * Appends and returns a new empty "cargoBroker49" element
             */
            com.talbero.argo.ShippingLine addNewCargoBroker49();
            
            /**
             * Unsets the "cargoBroker49" element
             */
            void unsetCargoBroker49();
            
            /**
             * Gets the "cargoBroker50" element
             */
            com.talbero.argo.ShippingLine getCargoBroker50();
            
            /**
             * True if has "cargoBroker50" element
             */
            boolean isSetCargoBroker50();
            
            /**
             * Sets the "cargoBroker50" element
             */
            void setCargoBroker50(com.talbero.argo.ShippingLine cargoBroker50);
            
            /**
             * Appends and returns a new empty "cargoBroker50" element
             */
            com.talbero.argo.ShippingLine addNewCargoBroker50();
            
            /**
             * Unsets the "cargoBroker50" element
             */
            void unsetCargoBroker50();
            
            /**
             * A factory class with static methods for creating instances
             * of this type.
             */
            
            public static final class Factory
            {
                public static com.talbero.argo.McpVesselVisitTransactionDocument.McpVesselVisitTransaction.CargoBrokers newInstance() {
                  return (com.talbero.argo.McpVesselVisitTransactionDocument.McpVesselVisitTransaction.CargoBrokers) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
                
                public static com.talbero.argo.McpVesselVisitTransactionDocument.McpVesselVisitTransaction.CargoBrokers newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (com.talbero.argo.McpVesselVisitTransactionDocument.McpVesselVisitTransaction.CargoBrokers) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
                
                private Factory() { } // No instance of this class allowed
            }
        }
        
        /**
         * An XML messageIdentifier(@http://www.talbero.com/argo).
         *
         * This is a union type. Instances are of one of the following types:
         *     com.talbero.argo.McpVesselVisitTransactionDocument$McpVesselVisitTransaction$MessageIdentifier$Member
         */
        public interface MessageIdentifier extends org.apache.xmlbeans.XmlAnySimpleType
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
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(MessageIdentifier.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("messageidentifier3e00attrtype");
            
            /**
             * An anonymous inner XML type.
             *
             * This is an atomic type that is a restriction of com.talbero.argo.McpVesselVisitTransactionDocument$McpVesselVisitTransaction$MessageIdentifier$Member.
             */
            public interface Member extends org.apache.xmlbeans.XmlString
            {
                public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                    org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Member.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon75a5type");
                
                /**
                 * A factory class with static methods for creating instances
                 * of this type.
                 */
                
                public static final class Factory
                {
                    public static com.talbero.argo.McpVesselVisitTransactionDocument.McpVesselVisitTransaction.MessageIdentifier.Member newValue(java.lang.Object obj) {
                      return (com.talbero.argo.McpVesselVisitTransactionDocument.McpVesselVisitTransaction.MessageIdentifier.Member) type.newValue( obj ); }
                    
                    public static com.talbero.argo.McpVesselVisitTransactionDocument.McpVesselVisitTransaction.MessageIdentifier.Member newInstance() {
                      return (com.talbero.argo.McpVesselVisitTransactionDocument.McpVesselVisitTransaction.MessageIdentifier.Member) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
                    
                    public static com.talbero.argo.McpVesselVisitTransactionDocument.McpVesselVisitTransaction.MessageIdentifier.Member newInstance(org.apache.xmlbeans.XmlOptions options) {
                      return (com.talbero.argo.McpVesselVisitTransactionDocument.McpVesselVisitTransaction.MessageIdentifier.Member) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
                    
                    private Factory() { } // No instance of this class allowed
                }
            }
            
            /**
             * A factory class with static methods for creating instances
             * of this type.
             */
            
            public static final class Factory
            {
                public static com.talbero.argo.McpVesselVisitTransactionDocument.McpVesselVisitTransaction.MessageIdentifier newValue(java.lang.Object obj) {
                  return (com.talbero.argo.McpVesselVisitTransactionDocument.McpVesselVisitTransaction.MessageIdentifier) type.newValue( obj ); }
                
                public static com.talbero.argo.McpVesselVisitTransactionDocument.McpVesselVisitTransaction.MessageIdentifier newInstance() {
                  return (com.talbero.argo.McpVesselVisitTransactionDocument.McpVesselVisitTransaction.MessageIdentifier) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
                
                public static com.talbero.argo.McpVesselVisitTransactionDocument.McpVesselVisitTransaction.MessageIdentifier newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (com.talbero.argo.McpVesselVisitTransactionDocument.McpVesselVisitTransaction.MessageIdentifier) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
                
                private Factory() { } // No instance of this class allowed
            }
        }
        
        /**
         * An XML transactionCode(@http://www.talbero.com/argo).
         *
         * This is a union type. Instances are of one of the following types:
         *     com.talbero.argo.McpVesselVisitTransactionDocument$McpVesselVisitTransaction$TransactionCode$Member
         *     com.talbero.argo.McpVesselVisitTransactionDocument$McpVesselVisitTransaction$TransactionCode$Member2
         */
        public interface TransactionCode extends org.apache.xmlbeans.XmlAnySimpleType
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
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(TransactionCode.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("transactioncode215battrtype");
            
            /**
             * An anonymous inner XML type.
             *
             * This is an atomic type that is a restriction of com.talbero.argo.McpVesselVisitTransactionDocument$McpVesselVisitTransaction$TransactionCode$Member.
             */
            public interface Member extends org.apache.xmlbeans.XmlString
            {
                public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                    org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Member.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anonfe40type");
                
                /**
                 * A factory class with static methods for creating instances
                 * of this type.
                 */
                
                public static final class Factory
                {
                    public static com.talbero.argo.McpVesselVisitTransactionDocument.McpVesselVisitTransaction.TransactionCode.Member newValue(java.lang.Object obj) {
                      return (com.talbero.argo.McpVesselVisitTransactionDocument.McpVesselVisitTransaction.TransactionCode.Member) type.newValue( obj ); }
                    
                    public static com.talbero.argo.McpVesselVisitTransactionDocument.McpVesselVisitTransaction.TransactionCode.Member newInstance() {
                      return (com.talbero.argo.McpVesselVisitTransactionDocument.McpVesselVisitTransaction.TransactionCode.Member) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
                    
                    public static com.talbero.argo.McpVesselVisitTransactionDocument.McpVesselVisitTransaction.TransactionCode.Member newInstance(org.apache.xmlbeans.XmlOptions options) {
                      return (com.talbero.argo.McpVesselVisitTransactionDocument.McpVesselVisitTransaction.TransactionCode.Member) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
                    
                    private Factory() { } // No instance of this class allowed
                }
            }
            
            /**
             * An anonymous inner XML type.
             *
             * This is an atomic type that is a restriction of com.talbero.argo.McpVesselVisitTransactionDocument$McpVesselVisitTransaction$TransactionCode$Member2.
             */
            public interface Member2 extends org.apache.xmlbeans.XmlString
            {
                public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                    org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Member2.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon6d81type");
                
                /**
                 * A factory class with static methods for creating instances
                 * of this type.
                 */
                
                public static final class Factory
                {
                    public static com.talbero.argo.McpVesselVisitTransactionDocument.McpVesselVisitTransaction.TransactionCode.Member2 newValue(java.lang.Object obj) {
                      return (com.talbero.argo.McpVesselVisitTransactionDocument.McpVesselVisitTransaction.TransactionCode.Member2) type.newValue( obj ); }
                    
                    public static com.talbero.argo.McpVesselVisitTransactionDocument.McpVesselVisitTransaction.TransactionCode.Member2 newInstance() {
                      return (com.talbero.argo.McpVesselVisitTransactionDocument.McpVesselVisitTransaction.TransactionCode.Member2) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
                    
                    public static com.talbero.argo.McpVesselVisitTransactionDocument.McpVesselVisitTransaction.TransactionCode.Member2 newInstance(org.apache.xmlbeans.XmlOptions options) {
                      return (com.talbero.argo.McpVesselVisitTransactionDocument.McpVesselVisitTransaction.TransactionCode.Member2) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
                    
                    private Factory() { } // No instance of this class allowed
                }
            }
            
            /**
             * A factory class with static methods for creating instances
             * of this type.
             */
            
            public static final class Factory
            {
                public static com.talbero.argo.McpVesselVisitTransactionDocument.McpVesselVisitTransaction.TransactionCode newValue(java.lang.Object obj) {
                  return (com.talbero.argo.McpVesselVisitTransactionDocument.McpVesselVisitTransaction.TransactionCode) type.newValue( obj ); }
                
                public static com.talbero.argo.McpVesselVisitTransactionDocument.McpVesselVisitTransaction.TransactionCode newInstance() {
                  return (com.talbero.argo.McpVesselVisitTransactionDocument.McpVesselVisitTransaction.TransactionCode) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
                
                public static com.talbero.argo.McpVesselVisitTransactionDocument.McpVesselVisitTransaction.TransactionCode newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (com.talbero.argo.McpVesselVisitTransactionDocument.McpVesselVisitTransaction.TransactionCode) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
                
                private Factory() { } // No instance of this class allowed
            }
        }
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            public static com.talbero.argo.McpVesselVisitTransactionDocument.McpVesselVisitTransaction newInstance() {
              return (com.talbero.argo.McpVesselVisitTransactionDocument.McpVesselVisitTransaction) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static com.talbero.argo.McpVesselVisitTransactionDocument.McpVesselVisitTransaction newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.talbero.argo.McpVesselVisitTransactionDocument.McpVesselVisitTransaction) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.talbero.argo.McpVesselVisitTransactionDocument newInstance() {
          return (com.talbero.argo.McpVesselVisitTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.talbero.argo.McpVesselVisitTransactionDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.talbero.argo.McpVesselVisitTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.talbero.argo.McpVesselVisitTransactionDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.McpVesselVisitTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.talbero.argo.McpVesselVisitTransactionDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.McpVesselVisitTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.talbero.argo.McpVesselVisitTransactionDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.McpVesselVisitTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.talbero.argo.McpVesselVisitTransactionDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.McpVesselVisitTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.talbero.argo.McpVesselVisitTransactionDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.McpVesselVisitTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.talbero.argo.McpVesselVisitTransactionDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.McpVesselVisitTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.talbero.argo.McpVesselVisitTransactionDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.McpVesselVisitTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.talbero.argo.McpVesselVisitTransactionDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.McpVesselVisitTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.talbero.argo.McpVesselVisitTransactionDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.McpVesselVisitTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.talbero.argo.McpVesselVisitTransactionDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.talbero.argo.McpVesselVisitTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.talbero.argo.McpVesselVisitTransactionDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.McpVesselVisitTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.talbero.argo.McpVesselVisitTransactionDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.McpVesselVisitTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.talbero.argo.McpVesselVisitTransactionDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.McpVesselVisitTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.talbero.argo.McpVesselVisitTransactionDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.talbero.argo.McpVesselVisitTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.McpVesselVisitTransactionDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.McpVesselVisitTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.talbero.argo.McpVesselVisitTransactionDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.talbero.argo.McpVesselVisitTransactionDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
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
