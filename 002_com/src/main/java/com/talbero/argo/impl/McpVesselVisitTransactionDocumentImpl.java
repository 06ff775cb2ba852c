/*
 * Gives typed access to an XML document whose root is one mcpVesselVisitTransaction element, and
 * keeps every value in an XMLBeans store instead of in Java fields. The root wraps a transaction
 * with four child elements and five string attributes. Two of those attributes are typed by the
 * union classes defined here. Two of the children are containers, each exposing fifty separately
 * named slots that hold Port or ShippingLine values. Element setters delegate to
 * generatedSetterHelperImpl. Every other accessor locks monitor(), calls check_orphaned() and then
 * reads or writes through get_store(), so the objects it returns are live views of the shared
 * tree.
 */
package com.talbero.argo.impl;

import com.talbero.argo.EdiFacility;
import com.talbero.argo.EdiVesselVisit;
import com.talbero.argo.McpVesselVisitTransactionDocument;
import com.talbero.argo.Port;
import com.talbero.argo.ShippingLine;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.JavaStringHolderEx;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.apache.xmlbeans.impl.values.XmlUnionImpl;

/**
 * A document containing one mcpVesselVisitTransaction element.
 */
public class McpVesselVisitTransactionDocumentImpl extends XmlComplexContentImpl implements McpVesselVisitTransactionDocument
{
    /**
     * Explicit serialization version for this Serializable value class; changing it makes streams
     * written with the old number fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Receives the schema type of the whole document and hands it to XmlComplexContentImpl
     * unchanged; the class keeps no instance fields, so all of its state sits in the XML store.
     */
    public McpVesselVisitTransactionDocumentImpl(SchemaType sType)
    {
        super(sType);
    }

    /**
     * Namespace plus local name of the root element; the lookup, append and set below all key the
     * store by this pair, so both parts must match the XML exactly.
     */
    private static final QName MCPVESSELVISITTRANSACTION$0 = 
        new QName("http://www.talbero.com/argo", "mcpVesselVisitTransaction");


    /**
     * Gets the "mcpVesselVisitTransaction" element
     */
    public McpVesselVisitTransaction getMcpVesselVisitTransaction()
    {
        // Reads share the document's monitor with writers, so this lookup cannot interleave with
        // another thread changing the same tree.
        synchronized (monitor())
        {
            // Refuses to go on if this object has been cut off from its tree, rather than reading
            // a store it no longer belongs to.
            check_orphaned();
            McpVesselVisitTransaction target = null;
            // Asks the store for the first root element with this name, typed as
            // McpVesselVisitTransaction; an empty document gives null.
            target = (McpVesselVisitTransaction)get_store().find_element_user(MCPVESSELVISITTRANSACTION$0, 0);
            // Both branches give the same result: null for a missing root, otherwise the store's
            // live object, so edits made through it change the document directly.
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "mcpVesselVisitTransaction" element
     */
    public void setMcpVesselVisitTransaction(McpVesselVisitTransaction mcpVesselVisitTransaction)
    {
        // Mode 1 makes the helper treat the root as a single element: the one at index 0 is reused
        // or created, then filled from the argument, so a second call overwrites rather than adds.
        generatedSetterHelperImpl(mcpVesselVisitTransaction, MCPVESSELVISITTRANSACTION$0, 0, (short) 1);
    }

    /**
     * Appends and returns a new empty "mcpVesselVisitTransaction" element
     */
    public McpVesselVisitTransaction addNewMcpVesselVisitTransaction()
    {
        // The append runs under the same monitor as the getter, so it and any concurrent lookup on
        // this tree run one after the other.
        synchronized (monitor())
        {
            check_orphaned();
            McpVesselVisitTransaction target = null;
            // Appends a new empty root without checking for an existing one; on a document that
            // already has a root this leaves two, and the getter keeps returning the first.
            target = (McpVesselVisitTransaction)get_store().add_element_user(MCPVESSELVISITTRANSACTION$0);
            // The returned object is already in the tree, so filling it in place is how a caller
            // builds the transaction from scratch.
            return target;
        }
    }
    /**
     * An XML mcpVesselVisitTransaction.
     *
     * This is a complex type.
     */
    public static class McpVesselVisitTransactionImpl extends BasetransactionImpl implements McpVesselVisitTransaction
    {
        /**
         * Serialization version for the transaction class; it plays the same role as on the
         * document class, and each class declares its own.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Passes the schema type up through BasetransactionImpl; the members below add
         * visit-specific children and attributes to whatever that base supplies.
         */
        public McpVesselVisitTransactionImpl(SchemaType sType)
        {
            super(sType);
        }

        /**
         * Names of the transaction's child elements and attributes; every accessor below keys the
         * store by one of them, so renaming one silently points its accessors at a different XML
         * node.
         */
        private static final QName BASEVISITDETAILS$0 = 
            new QName("http://www.talbero.com/argo", "baseVisitDetails");
        private static final QName DESTINATIONPORTS$2 = 
            new QName("http://www.talbero.com/argo", "destinationPorts");
        private static final QName CARGOBROKERS$4 = 
            new QName("http://www.talbero.com/argo", "cargoBrokers");
        private static final QName FACILITY$6 = 
            new QName("http://www.talbero.com/argo", "facility");
        /**
         * From here on the names are used with attribute calls (find_attribute_user,
         * add_attribute_user, remove_attribute) rather than element calls, but they carry the same
         * namespace as the elements.
         */
        private static final QName MESSAGEIDENTIFIER$8 = 
            new QName("http://www.talbero.com/argo", "messageIdentifier");
        private static final QName IMPORTBERTHCODE$10 = 
            new QName("http://www.talbero.com/argo", "importBerthCode");
        private static final QName EXPORTBERTHCODE$12 = 
            new QName("http://www.talbero.com/argo", "exportBerthCode");
        private static final QName UNIQUEVOYAGEID$14 = 
            new QName("http://www.talbero.com/argo", "uniqueVoyageId");
        private static final QName TRANSACTIONCODE$16 = 
            new QName("http://www.talbero.com/argo", "transactionCode");

        /**
         * Gets the "baseVisitDetails" element
         */
        public EdiVesselVisit getBaseVisitDetails()
        {
            // Element getters here all take the same steps: lock, detachment check, lookup of the
            // first child with the name, and return of that child or null.
            synchronized (monitor())
            {
                check_orphaned();
                EdiVesselVisit target = null;
                // Returns the first baseVisitDetails child typed as EdiVesselVisit; a transaction
                // without that element yields null, so callers test isSetBaseVisitDetails or the
                // result before use.
                target = (EdiVesselVisit)get_store().find_element_user(BASEVISITDETAILS$0, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }

        /**
         * True if has "baseVisitDetails" element
         */
        public boolean isSetBaseVisitDetails()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Counts baseVisitDetails children rather than fetching one, so no typed object is
                // built; any count above zero, duplicates included, reads as set.
                return get_store().count_elements(BASEVISITDETAILS$0) != 0;
            }
        }

        /**
         * Sets the "baseVisitDetails" element
         */
        public void setBaseVisitDetails(EdiVesselVisit baseVisitDetails)
        {
            // Single-element mode of the helper: index 0 is reused when present and created
            // otherwise, then filled from the EdiVesselVisit argument; this method takes no lock
            // itself.
            generatedSetterHelperImpl(baseVisitDetails, BASEVISITDETAILS$0, 0, (short) 1);
        }

        /**
         * Appends and returns a new empty "baseVisitDetails" element
         */
        public EdiVesselVisit addNewBaseVisitDetails()
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiVesselVisit target = null;
                // Appends an empty baseVisitDetails child and returns it for filling; a second
                // call leaves two such children, and the getter sees only the first.
                target = (EdiVesselVisit)get_store().add_element_user(BASEVISITDETAILS$0);
                return target;
            }
        }

        /**
         * Unsets the "baseVisitDetails" element
         */
        public void unsetBaseVisitDetails()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes the baseVisitDetails child at index 0 only; index 0 is requested whether
                // or not one exists, so test isSetBaseVisitDetails first when unsure.
                get_store().remove_element(BASEVISITDETAILS$0, 0);
            }
        }

        /**
         * Gets the "destinationPorts" element
         */
        public DestinationPorts getDestinationPorts()
        {
            synchronized (monitor())
            {
                check_orphaned();
                DestinationPorts target = null;
                // The destinations container comes back as DestinationPorts, which
                // DestinationPortsImpl in this file implements; null means the transaction carries
                // no destinations container at all.
                target = (DestinationPorts)get_store().find_element_user(DESTINATIONPORTS$2, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }

        /**
         * True if has "destinationPorts" element
         */
        public boolean isSetDestinationPorts()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // True when at least one destinationPorts container exists, even an empty one
                // added by addNewDestinationPorts with no slots filled.
                return get_store().count_elements(DESTINATIONPORTS$2) != 0;
            }
        }

        /**
         * Sets the "destinationPorts" element
         */
        public void setDestinationPorts(DestinationPorts destinationPorts)
        {
            // Reuses or creates the single destinationPorts container at index 0 and fills it from
            // the argument, rather than appending a second container.
            generatedSetterHelperImpl(destinationPorts, DESTINATIONPORTS$2, 0, (short) 1);
        }

        /**
         * Appends and returns a new empty "destinationPorts" element
         */
        public DestinationPorts addNewDestinationPorts()
        {
            synchronized (monitor())
            {
                check_orphaned();
                DestinationPorts target = null;
                // Returns an empty container; its fifty destination slots are then filled one by
                // one through the DestinationPorts accessors.
                target = (DestinationPorts)get_store().add_element_user(DESTINATIONPORTS$2);
                return target;
            }
        }

        /**
         * Unsets the "destinationPorts" element
         */
        public void unsetDestinationPorts()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removing the container drops every destination slot inside it in one step, since
                // the slots are its children.
                get_store().remove_element(DESTINATIONPORTS$2, 0);
            }
        }

        /**
         * Gets the "cargoBrokers" element
         */
        public CargoBrokers getCargoBrokers()
        {
            synchronized (monitor())
            {
                check_orphaned();
                CargoBrokers target = null;
                // The brokers container is typed as CargoBrokers, which CargoBrokersImpl in this
                // file implements; null means there are no broker slots to read.
                target = (CargoBrokers)get_store().find_element_user(CARGOBROKERS$4, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }

        /**
         * True if has "cargoBrokers" element
         */
        public boolean isSetCargoBrokers()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // An empty cargoBrokers container still counts as set; this says nothing about
                // whether any of its fifty slots hold a ShippingLine.
                return get_store().count_elements(CARGOBROKERS$4) != 0;
            }
        }

        /**
         * Sets the "cargoBrokers" element
         */
        public void setCargoBrokers(CargoBrokers cargoBrokers)
        {
            // Fills the single cargoBrokers container at index 0 from the argument, creating it
            // when absent, instead of adding a second one.
            generatedSetterHelperImpl(cargoBrokers, CARGOBROKERS$4, 0, (short) 1);
        }

        /**
         * Appends and returns a new empty "cargoBrokers" element
         */
        public CargoBrokers addNewCargoBrokers()
        {
            synchronized (monitor())
            {
                check_orphaned();
                CargoBrokers target = null;
                // Appends an empty cargoBrokers container whose slots all start unset; repeated
                // calls leave several containers, and the getter only ever sees the first.
                target = (CargoBrokers)get_store().add_element_user(CARGOBROKERS$4);
                return target;
            }
        }

        /**
         * Unsets the "cargoBrokers" element
         */
        public void unsetCargoBrokers()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Deleting the container removes every broker slot held in it, because each
                // cargoBrokerNN element is a child of this one.
                get_store().remove_element(CARGOBROKERS$4, 0);
            }
        }

        /**
         * Gets the "facility" element
         */
        public EdiFacility getFacility()
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiFacility target = null;
                // Looks up the first facility child as EdiFacility; absence gives null rather than
                // an empty facility object.
                target = (EdiFacility)get_store().find_element_user(FACILITY$6, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }

        /**
         * True if has "facility" element
         */
        public boolean isSetFacility()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Count-based presence test for facility, the same rule as for the other optional
                // children: any count above zero is true.
                return get_store().count_elements(FACILITY$6) != 0;
            }
        }

        /**
         * Sets the "facility" element
         */
        public void setFacility(EdiFacility facility)
        {
            // Writes the facility through the single-element mode of the helper, so repeated calls
            // touch only the first facility child.
            generatedSetterHelperImpl(facility, FACILITY$6, 0, (short) 1);
        }

        /**
         * Appends and returns a new empty "facility" element
         */
        public EdiFacility addNewFacility()
        {
            synchronized (monitor())
            {
                check_orphaned();
                EdiFacility target = null;
                // Appends an empty EdiFacility child to be filled in place; it does not replace a
                // facility that is already there.
                target = (EdiFacility)get_store().add_element_user(FACILITY$6);
                return target;
            }
        }

        /**
         * Unsets the "facility" element
         */
        public void unsetFacility()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes the first facility child; afterwards getFacility returns null if there
                // was only one.
                get_store().remove_element(FACILITY$6, 0);
            }
        }

        /**
         * Gets the "messageIdentifier" attribute
         */
        public String getMessageIdentifier()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // Reads the messageIdentifier attribute as a plain SimpleValue, which is enough to
                // get its text without caring which member of its union type it holds.
                target = (SimpleValue)get_store().find_attribute_user(MESSAGEIDENTIFIER$8);
                // An absent attribute maps to null, not to an empty string.
                if (target == null)
                {
                    return null;
                }
                // Returns the text as stored, so an attribute written as messageIdentifier="ABC"
                // yields "ABC".
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "messageIdentifier" attribute
         */
        public MessageIdentifier xgetMessageIdentifier()
        {
            synchronized (monitor())
            {
                check_orphaned();
                MessageIdentifier target = null;
                // The typed counterpart returns the attribute as the MessageIdentifier union, or
                // null when absent, so a caller can inspect its schema type or validate it.
                target = (MessageIdentifier)get_store().find_attribute_user(MESSAGEIDENTIFIER$8);
                return target;
            }
        }

        /**
         * Sets the "messageIdentifier" attribute
         */
        public void setMessageIdentifier(String messageIdentifier)
        {
            // Unlike importBerthCode, this attribute has no isSet or unset accessor in this class,
            // so once written it can be overwritten but not removed through it.
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // Reuses the existing attribute when present, so a second set overwrites the value
                // instead of adding another attribute with the same name.
                target = (SimpleValue)get_store().find_attribute_user(MESSAGEIDENTIFIER$8);
                if (target == null)
                {
                    // The attribute is created only on the first set; the next lookup by the same
                    // name then finds it.
                    target = (SimpleValue)get_store().add_attribute_user(MESSAGEIDENTIFIER$8);
                }
                // Writes the caller's text as the new value; this setter and xsetMessageIdentifier
                // share the same find-or-add step.
                target.setStringValue(messageIdentifier);
            }
        }

        /**
         * Sets (as xml) the "messageIdentifier" attribute
         */
        public void xsetMessageIdentifier(MessageIdentifier messageIdentifier)
        {
            synchronized (monitor())
            {
                check_orphaned();
                MessageIdentifier target = null;
                // Same find-or-add step as the string setter, but the target is typed as the
                // MessageIdentifier union.
                target = (MessageIdentifier)get_store().find_attribute_user(MESSAGEIDENTIFIER$8);
                if (target == null)
                {
                    target = (MessageIdentifier)get_store().add_attribute_user(MESSAGEIDENTIFIER$8);
                }
                // Takes the value from the passed MessageIdentifier; the attribute found or
                // created above goes into the tree, not the argument object itself.
                target.set(messageIdentifier);
            }
        }

        /**
         * Gets the "importBerthCode" attribute
         */
        public String getImportBerthCode()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // Same lookup as for messageIdentifier, for a plain string attribute this time; a
                // missing attribute gives null.
                target = (SimpleValue)get_store().find_attribute_user(IMPORTBERTHCODE$10);
                if (target == null)
                {
                    return null;
                }
                // Returns the stored text unchanged; a present attribute never yields null here.
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "importBerthCode" attribute
         */
        public XmlString xgetImportBerthCode()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                // Returns the attribute as XmlString, or null when absent; the lookup result is
                // handed back as is, so no null check is needed.
                target = (XmlString)get_store().find_attribute_user(IMPORTBERTHCODE$10);
                return target;
            }
        }

        /**
         * True if has "importBerthCode" attribute
         */
        public boolean isSetImportBerthCode()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Presence is tested by a lookup rather than a count, since an XML element can
                // carry at most one attribute of a given name.
                return get_store().find_attribute_user(IMPORTBERTHCODE$10) != null;
            }
        }

        /**
         * Sets the "importBerthCode" attribute
         */
        public void setImportBerthCode(String importBerthCode)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // Finds the existing importBerthCode attribute so that setting it again replaces
                // the value in place.
                target = (SimpleValue)get_store().find_attribute_user(IMPORTBERTHCODE$10);
                if (target == null)
                {
                    // Created only when missing; after this, isSetImportBerthCode returns true.
                    target = (SimpleValue)get_store().add_attribute_user(IMPORTBERTHCODE$10);
                }
                target.setStringValue(importBerthCode);
            }
        }

        /**
         * Sets (as xml) the "importBerthCode" attribute
         */
        public void xsetImportBerthCode(XmlString importBerthCode)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                // Typed variant of the same find-or-add step, working on the XmlString form of the
                // attribute.
                target = (XmlString)get_store().find_attribute_user(IMPORTBERTHCODE$10);
                if (target == null)
                {
                    target = (XmlString)get_store().add_attribute_user(IMPORTBERTHCODE$10);
                }
                // Takes the value from the given XmlString; the argument object itself is not
                // inserted into the tree.
                target.set(importBerthCode);
            }
        }

        /**
         * Unsets the "importBerthCode" attribute
         */
        public void unsetImportBerthCode()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Drops importBerthCode if present; getImportBerthCode then returns null and
                // isSetImportBerthCode returns false.
                get_store().remove_attribute(IMPORTBERTHCODE$10);
            }
        }

        /**
         * Gets the "exportBerthCode" attribute
         */
        public String getExportBerthCode()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // Same attribute lookup as importBerthCode, under the exportBerthCode name; a
                // missing attribute gives null.
                target = (SimpleValue)get_store().find_attribute_user(EXPORTBERTHCODE$12);
                if (target == null)
                {
                    return null;
                }
                // Hands back the stored text of exportBerthCode as is.
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "exportBerthCode" attribute
         */
        public XmlString xgetExportBerthCode()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                // Typed view of exportBerthCode as XmlString, or null when the element carries no
                // such attribute.
                target = (XmlString)get_store().find_attribute_user(EXPORTBERTHCODE$12);
                return target;
            }
        }

        /**
         * True if has "exportBerthCode" attribute
         */
        public boolean isSetExportBerthCode()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // A non-null lookup is the whole test, since exportBerthCode can appear at most
                // once on the element.
                return get_store().find_attribute_user(EXPORTBERTHCODE$12) != null;
            }
        }

        /**
         * Sets the "exportBerthCode" attribute
         */
        public void setExportBerthCode(String exportBerthCode)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // Looks for an existing exportBerthCode first so that repeated sets replace the
                // value rather than duplicate it.
                target = (SimpleValue)get_store().find_attribute_user(EXPORTBERTHCODE$12);
                if (target == null)
                {
                    // First set only: creates the attribute that later lookups will find.
                    target = (SimpleValue)get_store().add_attribute_user(EXPORTBERTHCODE$12);
                }
                target.setStringValue(exportBerthCode);
            }
        }

        /**
         * Sets (as xml) the "exportBerthCode" attribute
         */
        public void xsetExportBerthCode(XmlString exportBerthCode)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                // Same find-or-add as the string setter, typed as XmlString.
                target = (XmlString)get_store().find_attribute_user(EXPORTBERTHCODE$12);
                if (target == null)
                {
                    target = (XmlString)get_store().add_attribute_user(EXPORTBERTHCODE$12);
                }
                // Takes the value from the argument; the attribute created or found above is what
                // stays in the tree.
                target.set(exportBerthCode);
            }
        }

        /**
         * Unsets the "exportBerthCode" attribute
         */
        public void unsetExportBerthCode()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes exportBerthCode; the two berth codes are independent, so importBerthCode
                // is left as it was.
                get_store().remove_attribute(EXPORTBERTHCODE$12);
            }
        }

        /**
         * Gets the "uniqueVoyageId" attribute
         */
        public String getUniqueVoyageId()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // Looks up uniqueVoyageId as a SimpleValue; a missing attribute gives null.
                target = (SimpleValue)get_store().find_attribute_user(UNIQUEVOYAGEID$14);
                if (target == null)
                {
                    return null;
                }
                // Returns the attribute's stored text for a present uniqueVoyageId.
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "uniqueVoyageId" attribute
         */
        public XmlString xgetUniqueVoyageId()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                // Typed access to uniqueVoyageId as XmlString, null when absent.
                target = (XmlString)get_store().find_attribute_user(UNIQUEVOYAGEID$14);
                return target;
            }
        }

        /**
         * Sets the "uniqueVoyageId" attribute
         */
        public void setUniqueVoyageId(String uniqueVoyageId)
        {
            // uniqueVoyageId has no isSet or unset accessor here; this setter and
            // xsetUniqueVoyageId are the only ways this class changes it.
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // Reuses an existing uniqueVoyageId so that a second set replaces the value.
                target = (SimpleValue)get_store().find_attribute_user(UNIQUEVOYAGEID$14);
                if (target == null)
                {
                    // Creates the attribute on first set only.
                    target = (SimpleValue)get_store().add_attribute_user(UNIQUEVOYAGEID$14);
                }
                // Writes the caller's string as the attribute value.
                target.setStringValue(uniqueVoyageId);
            }
        }

        /**
         * Sets (as xml) the "uniqueVoyageId" attribute
         */
        public void xsetUniqueVoyageId(XmlString uniqueVoyageId)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)get_store().find_attribute_user(UNIQUEVOYAGEID$14);
                if (target == null)
                {
                    target = (XmlString)get_store().add_attribute_user(UNIQUEVOYAGEID$14);
                }
                // Takes the value from the passed XmlString into the attribute found or created
                // above.
                target.set(uniqueVoyageId);
            }
        }

        /**
         * Gets the "transactionCode" attribute
         */
        public String getTransactionCode()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // Reads transactionCode as a SimpleValue, which yields its text whichever of the
                // two union members the value belongs to.
                target = (SimpleValue)get_store().find_attribute_user(TRANSACTIONCODE$16);
                if (target == null)
                {
                    return null;
                }
                // Returns the stored text of transactionCode unchanged.
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "transactionCode" attribute
         */
        public TransactionCode xgetTransactionCode()
        {
            synchronized (monitor())
            {
                check_orphaned();
                TransactionCode target = null;
                // Returns the attribute typed as the TransactionCode union, or null when absent;
                // TransactionCodeImpl below implements that union.
                target = (TransactionCode)get_store().find_attribute_user(TRANSACTIONCODE$16);
                return target;
            }
        }

        /**
         * True if has "transactionCode" attribute
         */
        public boolean isSetTransactionCode()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Attribute presence is a plain non-null lookup, as for the berth codes.
                return get_store().find_attribute_user(TRANSACTIONCODE$16) != null;
            }
        }

        /**
         * Sets the "transactionCode" attribute
         */
        public void setTransactionCode(String transactionCode)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // Finds an existing transactionCode so that setting it again replaces the value.
                target = (SimpleValue)get_store().find_attribute_user(TRANSACTIONCODE$16);
                if (target == null)
                {
                    // Creates transactionCode the first time it is set.
                    target = (SimpleValue)get_store().add_attribute_user(TRANSACTIONCODE$16);
                }
                // Writes the text through SimpleValue; the union's member types are not consulted
                // here.
                target.setStringValue(transactionCode);
            }
        }

        /**
         * Sets (as xml) the "transactionCode" attribute
         */
        public void xsetTransactionCode(TransactionCode transactionCode)
        {
            synchronized (monitor())
            {
                check_orphaned();
                TransactionCode target = null;
                // Typed find-or-add step for the TransactionCode union.
                target = (TransactionCode)get_store().find_attribute_user(TRANSACTIONCODE$16);
                if (target == null)
                {
                    target = (TransactionCode)get_store().add_attribute_user(TRANSACTIONCODE$16);
                }
                // Takes the value from the passed TransactionCode; the argument object is not
                // inserted into the tree.
                target.set(transactionCode);
            }
        }

        /**
         * Unsets the "transactionCode" attribute
         */
        public void unsetTransactionCode()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes transactionCode; getTransactionCode then returns null.
                get_store().remove_attribute(TRANSACTIONCODE$16);
            }
        }
        /**
         * An XML transactionCode.
         *
         * This is a union type. Instances are of one of the following types:
         *     org.apache.xmlbeans.impl.values.JavaStringHolderEx
         *     org.apache.xmlbeans.impl.values.JavaStringHolderEx
         */
        public static class TransactionCodeImpl extends XmlUnionImpl implements TransactionCode, TransactionCode.Member, TransactionCode.Member2
        {
            private static final long serialVersionUID = 1L;

            /**
             * Public constructor for ordinary instances of the union; it always passes false as
             * the boolean argument of XmlUnionImpl.
             */
            public TransactionCodeImpl(SchemaType sType)
            {
                super(sType, false);
            }

            /**
             * Protected variant that forwards the boolean unchanged, so a subclass can choose the
             * value the public constructor fixes at false.
             */
            protected TransactionCodeImpl(SchemaType sType, boolean b)
            {
                super(sType, b);
            }
            /**
             * An XML transactionCode.
             *
             * This is an atomic type that is a restriction of com.talbero.argo.McpVesselVisitTransactionDocument$McpVesselVisitTransaction$TransactionCode$Member.
             */
            public static class MemberImpl extends JavaStringHolderEx implements TransactionCode.Member
            {
                private static final long serialVersionUID = 1L;

                /**
                 * String-backed implementation of the first transactionCode member type; the
                 * boolean given to JavaStringHolderEx is fixed at false here.
                 */
                public MemberImpl(SchemaType sType)
                {
                    super(sType, false);
                }

                /**
                 * Lets a subclass pass its own boolean through to JavaStringHolderEx.
                 */
                protected MemberImpl(SchemaType sType, boolean b)
                {
                    super(sType, b);
                }
            }
            /**
             * An XML transactionCode.
             *
             * This is an atomic type that is a restriction of com.talbero.argo.McpVesselVisitTransactionDocument$McpVesselVisitTransaction$TransactionCode$Member2.
             */
            public static class MemberImpl2 extends JavaStringHolderEx implements TransactionCode.Member2
            {
                private static final long serialVersionUID = 1L;

                /**
                 * Second member of the transactionCode union, also string-backed; it differs from
                 * MemberImpl only in implementing TransactionCode.Member2 rather than Member.
                 */
                public MemberImpl2(SchemaType sType)
                {
                    super(sType, false);
                }

                /**
                 * Same pass-through constructor as in MemberImpl, for subclasses of the second
                 * member.
                 */
                protected MemberImpl2(SchemaType sType, boolean b)
                {
                    super(sType, b);
                }
            }
        }

        /**
         * An XML messageIdentifier.
         *
         * This is a union type. Instances are of one of the following types:
         *     org.apache.xmlbeans.impl.values.JavaStringHolderEx
         */
        public static class MessageIdentifierImpl extends XmlUnionImpl implements MessageIdentifier, MessageIdentifier.Member
        {
            private static final long serialVersionUID = 1L;

            /**
             * The messageIdentifier union has one member type, so besides the union interface this
             * class implements only MessageIdentifier.Member; the public constructor passes false.
             */
            public MessageIdentifierImpl(SchemaType sType)
            {
                super(sType, false);
            }

            /**
             * Pass-through constructor for subclasses, mirroring the one in TransactionCodeImpl.
             */
            protected MessageIdentifierImpl(SchemaType sType, boolean b)
            {
                super(sType, b);
            }
            /**
             * An XML messageIdentifier.
             *
             * This is an atomic type that is a restriction of com.talbero.argo.McpVesselVisitTransactionDocument$McpVesselVisitTransaction$MessageIdentifier$Member.
             */
            public static class MemberImpl extends JavaStringHolderEx implements MessageIdentifier.Member
            {
                private static final long serialVersionUID = 1L;

                /**
                 * String-backed implementation of the only messageIdentifier member type,
                 * constructed with false like the other members.
                 */
                public MemberImpl(SchemaType sType)
                {
                    super(sType, false);
                }

                /**
                 * Subclass hook that forwards the caller's boolean to JavaStringHolderEx.
                 */
                protected MemberImpl(SchemaType sType, boolean b)
                {
                    super(sType, b);
                }
            }
        }
        /**
         * An XML cargoBrokers.
         *
         * This is a complex type.
         */
        public static class CargoBrokersImpl extends XmlComplexContentImpl implements CargoBrokers
        {
            private static final long serialVersionUID = 1L;

            /**
             * Receives the schema type of the cargoBrokers element and hands it to
             * XmlComplexContentImpl; the fifty slots below are distinct element names rather than
             * one repeated element, so each slot has its own five accessors.
             */
            public CargoBrokersImpl(SchemaType sType)
            {
                super(sType);
            }

            /**
             * Fifty distinct child names, cargoBroker01 to cargoBroker50, in the same namespace as
             * the transaction; nothing in this class requires lower-numbered slots to be filled
             * before higher ones.
             */
            private static final QName CARGOBROKER01$0 = 
                new QName("http://www.talbero.com/argo", "cargoBroker01");
            private static final QName CARGOBROKER02$2 = 
                new QName("http://www.talbero.com/argo", "cargoBroker02");
            private static final QName CARGOBROKER03$4 = 
                new QName("http://www.talbero.com/argo", "cargoBroker03");
            private static final QName CARGOBROKER04$6 = 
                new QName("http://www.talbero.com/argo", "cargoBroker04");
            private static final QName CARGOBROKER05$8 = 
                new QName("http://www.talbero.com/argo", "cargoBroker05");
            private static final QName CARGOBROKER06$10 = 
                new QName("http://www.talbero.com/argo", "cargoBroker06");
            private static final QName CARGOBROKER07$12 = 
                new QName("http://www.talbero.com/argo", "cargoBroker07");
            private static final QName CARGOBROKER08$14 = 
                new QName("http://www.talbero.com/argo", "cargoBroker08");
            private static final QName CARGOBROKER09$16 = 
                new QName("http://www.talbero.com/argo", "cargoBroker09");
            private static final QName CARGOBROKER10$18 = 
                new QName("http://www.talbero.com/argo", "cargoBroker10");
            private static final QName CARGOBROKER11$20 = 
                new QName("http://www.talbero.com/argo", "cargoBroker11");
            private static final QName CARGOBROKER12$22 = 
                new QName("http://www.talbero.com/argo", "cargoBroker12");
            private static final QName CARGOBROKER13$24 = 
                new QName("http://www.talbero.com/argo", "cargoBroker13");
            private static final QName CARGOBROKER14$26 = 
                new QName("http://www.talbero.com/argo", "cargoBroker14");
            private static final QName CARGOBROKER15$28 = 
                new QName("http://www.talbero.com/argo", "cargoBroker15");
            private static final QName CARGOBROKER16$30 = 
                new QName("http://www.talbero.com/argo", "cargoBroker16");
            private static final QName CARGOBROKER17$32 = 
                new QName("http://www.talbero.com/argo", "cargoBroker17");
            private static final QName CARGOBROKER18$34 = 
                new QName("http://www.talbero.com/argo", "cargoBroker18");
            private static final QName CARGOBROKER19$36 = 
                new QName("http://www.talbero.com/argo", "cargoBroker19");
            private static final QName CARGOBROKER20$38 = 
                new QName("http://www.talbero.com/argo", "cargoBroker20");
            private static final QName CARGOBROKER21$40 = 
                new QName("http://www.talbero.com/argo", "cargoBroker21");
            private static final QName CARGOBROKER22$42 = 
                new QName("http://www.talbero.com/argo", "cargoBroker22");
            private static final QName CARGOBROKER23$44 = 
                new QName("http://www.talbero.com/argo", "cargoBroker23");
            private static final QName CARGOBROKER24$46 = 
                new QName("http://www.talbero.com/argo", "cargoBroker24");
            private static final QName CARGOBROKER25$48 = 
                new QName("http://www.talbero.com/argo", "cargoBroker25");
            private static final QName CARGOBROKER26$50 = 
                new QName("http://www.talbero.com/argo", "cargoBroker26");
            private static final QName CARGOBROKER27$52 = 
                new QName("http://www.talbero.com/argo", "cargoBroker27");
            private static final QName CARGOBROKER28$54 = 
                new QName("http://www.talbero.com/argo", "cargoBroker28");
            private static final QName CARGOBROKER29$56 = 
                new QName("http://www.talbero.com/argo", "cargoBroker29");
            private static final QName CARGOBROKER30$58 = 
                new QName("http://www.talbero.com/argo", "cargoBroker30");
            private static final QName CARGOBROKER31$60 = 
                new QName("http://www.talbero.com/argo", "cargoBroker31");
            private static final QName CARGOBROKER32$62 = 
                new QName("http://www.talbero.com/argo", "cargoBroker32");
            private static final QName CARGOBROKER33$64 = 
                new QName("http://www.talbero.com/argo", "cargoBroker33");
            private static final QName CARGOBROKER34$66 = 
                new QName("http://www.talbero.com/argo", "cargoBroker34");
            private static final QName CARGOBROKER35$68 = 
                new QName("http://www.talbero.com/argo", "cargoBroker35");
            private static final QName CARGOBROKER36$70 = 
                new QName("http://www.talbero.com/argo", "cargoBroker36");
            private static final QName CARGOBROKER37$72 = 
                new QName("http://www.talbero.com/argo", "cargoBroker37");
            private static final QName CARGOBROKER38$74 = 
                new QName("http://www.talbero.com/argo", "cargoBroker38");
            private static final QName CARGOBROKER39$76 = 
                new QName("http://www.talbero.com/argo", "cargoBroker39");
            private static final QName CARGOBROKER40$78 = 
                new QName("http://www.talbero.com/argo", "cargoBroker40");
            private static final QName CARGOBROKER41$80 = 
                new QName("http://www.talbero.com/argo", "cargoBroker41");
            private static final QName CARGOBROKER42$82 = 
                new QName("http://www.talbero.com/argo", "cargoBroker42");
            private static final QName CARGOBROKER43$84 = 
                new QName("http://www.talbero.com/argo", "cargoBroker43");
            private static final QName CARGOBROKER44$86 = 
                new QName("http://www.talbero.com/argo", "cargoBroker44");
            private static final QName CARGOBROKER45$88 = 
                new QName("http://www.talbero.com/argo", "cargoBroker45");
            private static final QName CARGOBROKER46$90 = 
                new QName("http://www.talbero.com/argo", "cargoBroker46");
            private static final QName CARGOBROKER47$92 = 
                new QName("http://www.talbero.com/argo", "cargoBroker47");
            private static final QName CARGOBROKER48$94 = 
                new QName("http://www.talbero.com/argo", "cargoBroker48");
            private static final QName CARGOBROKER49$96 = 
                new QName("http://www.talbero.com/argo", "cargoBroker49");
            /**
             * Last broker slot; this class has no name for a fifty-first broker slot.
             */
            private static final QName CARGOBROKER50$98 = 
                new QName("http://www.talbero.com/argo", "cargoBroker50");

            /**
             * Gets the "cargoBroker01" element
             */
            public ShippingLine getCargoBroker01()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Fetches the first cargoBroker01 child as a live ShippingLine; an empty slot
                    // gives null, which is returned unchanged below.
                    target = (ShippingLine)get_store().find_element_user(CARGOBROKER01$0, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "cargoBroker01" element
             */
            public boolean isSetCargoBroker01()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Any count above zero reads as set: one cargoBroker01 child gives 1 and true,
                    // none gives 0 and false.
                    return get_store().count_elements(CARGOBROKER01$0) != 0;
                }
            }

            /**
             * Sets the "cargoBroker01" element
             */
            public void setCargoBroker01(ShippingLine cargoBroker01)
            {
                // Mode 1 means single-element handling: the cargoBroker01 child at index 0 is
                // reused or created, then filled from the argument.
                generatedSetterHelperImpl(cargoBroker01, CARGOBROKER01$0, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "cargoBroker01" element
             */
            public ShippingLine addNewCargoBroker01()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Appends an empty cargoBroker01 child without looking for an existing one;
                    // fill the returned ShippingLine in place.
                    target = (ShippingLine)get_store().add_element_user(CARGOBROKER01$0);
                    return target;
                }
            }

            /**
             * Unsets the "cargoBroker01" element
             */
            public void unsetCargoBroker01()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Removes the first cargoBroker01 child only; index 0 is requested even when
                    // none exists, so test isSetCargoBroker01 first if unsure.
                    get_store().remove_element(CARGOBROKER01$0, 0);
                }
            }

            /**
             * Gets the "cargoBroker02" element
             */
            public ShippingLine getCargoBroker02()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Index 0 is the first cargoBroker02 child; after two addNewCargoBroker02
                    // calls this getter never returns the second.
                    target = (ShippingLine)get_store().find_element_user(CARGOBROKER02$2, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "cargoBroker02" element
             */
            public boolean isSetCargoBroker02()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Counts cargoBroker02 children instead of fetching one, so no ShippingLine
                    // object is built for the answer.
                    return get_store().count_elements(CARGOBROKER02$2) != 0;
                }
            }

            /**
             * Sets the "cargoBroker02" element
             */
            public void setCargoBroker02(ShippingLine cargoBroker02)
            {
                // Repeated calls rewrite the same cargoBroker02 element rather than appending,
                // unlike addNewCargoBroker02, because the helper targets index 0.
                generatedSetterHelperImpl(cargoBroker02, CARGOBROKER02$2, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "cargoBroker02" element
             */
            public ShippingLine addNewCargoBroker02()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // A second call leaves two cargoBroker02 children; the getter, isSet and unset
                    // methods keep working on the first.
                    target = (ShippingLine)get_store().add_element_user(CARGOBROKER02$2);
                    return target;
                }
            }

            /**
             * Unsets the "cargoBroker02" element
             */
            public void unsetCargoBroker02()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // With two cargoBroker02 children, the first is removed and the other becomes
                    // what getCargoBroker02 returns.
                    get_store().remove_element(CARGOBROKER02$2, 0);
                }
            }

            /**
             * Gets the "cargoBroker03" element
             */
            public ShippingLine getCargoBroker03()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Cast to ShippingLine, the type of this slot; a null from the store means no
                    // cargoBroker03 element exists.
                    target = (ShippingLine)get_store().find_element_user(CARGOBROKER03$4, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "cargoBroker03" element
             */
            public boolean isSetCargoBroker03()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Duplicates still read as set: after two addNewCargoBroker03 calls the count
                    // is 2 and the result is true.
                    return get_store().count_elements(CARGOBROKER03$4) != 0;
                }
            }

            /**
             * Sets the "cargoBroker03" element
             */
            public void setCargoBroker03(ShippingLine cargoBroker03)
            {
                // No lock is taken here; the value, the cargoBroker03 name, index 0 and mode 1 go
                // to generatedSetterHelperImpl.
                generatedSetterHelperImpl(cargoBroker03, CARGOBROKER03$4, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "cargoBroker03" element
             */
            public ShippingLine addNewCargoBroker03()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // The returned ShippingLine is already attached here, so no setter call is
                    // needed for the element to appear.
                    target = (ShippingLine)get_store().add_element_user(CARGOBROKER03$4);
                    return target;
                }
            }

            /**
             * Unsets the "cargoBroker03" element
             */
            public void unsetCargoBroker03()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Leaves every other broker slot alone; only children named cargoBroker03 are
                    // affected.
                    get_store().remove_element(CARGOBROKER03$4, 0);
                }
            }

            /**
             * Gets the "cargoBroker04" element
             */
            public ShippingLine getCargoBroker04()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Returns the store's own object for cargoBroker04, so edits made through it
                    // change the document without setCargoBroker04.
                    target = (ShippingLine)get_store().find_element_user(CARGOBROKER04$6, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "cargoBroker04" element
             */
            public boolean isSetCargoBroker04()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Under the monitor, another thread's add or unset of cargoBroker04 falls
                    // wholly before or after this count.
                    return get_store().count_elements(CARGOBROKER04$6) != 0;
                }
            }

            /**
             * Sets the "cargoBroker04" element
             */
            public void setCargoBroker04(ShippingLine cargoBroker04)
            {
                // Writing this slot leaves the other forty-nine broker slots untouched, since each
                // is stored under its own element name.
                generatedSetterHelperImpl(cargoBroker04, CARGOBROKER04$6, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "cargoBroker04" element
             */
            public ShippingLine addNewCargoBroker04()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Suits building a broker in place: setCargoBroker04 takes a finished value,
                    // while this returns an empty one to fill.
                    target = (ShippingLine)get_store().add_element_user(CARGOBROKER04$6);
                    return target;
                }
            }

            /**
             * Unsets the "cargoBroker04" element
             */
            public void unsetCargoBroker04()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // For a slot holding one element, getCargoBroker04 afterwards returns null and
                    // isSetCargoBroker04 returns false.
                    get_store().remove_element(CARGOBROKER04$6, 0);
                }
            }

            /**
             * Gets the "cargoBroker05" element
             */
            public ShippingLine getCargoBroker05()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Fetches the first cargoBroker05 child as a live ShippingLine; an empty slot
                    // gives null, which is returned unchanged below.
                    target = (ShippingLine)get_store().find_element_user(CARGOBROKER05$8, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "cargoBroker05" element
             */
            public boolean isSetCargoBroker05()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Any count above zero reads as set: one cargoBroker05 child gives 1 and true,
                    // none gives 0 and false.
                    return get_store().count_elements(CARGOBROKER05$8) != 0;
                }
            }

            /**
             * Sets the "cargoBroker05" element
             */
            public void setCargoBroker05(ShippingLine cargoBroker05)
            {
                // Mode 1 means single-element handling: the cargoBroker05 child at index 0 is
                // reused or created, then filled from the argument.
                generatedSetterHelperImpl(cargoBroker05, CARGOBROKER05$8, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "cargoBroker05" element
             */
            public ShippingLine addNewCargoBroker05()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Appends an empty cargoBroker05 child without looking for an existing one;
                    // fill the returned ShippingLine in place.
                    target = (ShippingLine)get_store().add_element_user(CARGOBROKER05$8);
                    return target;
                }
            }

            /**
             * Unsets the "cargoBroker05" element
             */
            public void unsetCargoBroker05()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Removes the first cargoBroker05 child only; index 0 is requested even when
                    // none exists, so test isSetCargoBroker05 first if unsure.
                    get_store().remove_element(CARGOBROKER05$8, 0);
                }
            }

            /**
             * Gets the "cargoBroker06" element
             */
            public ShippingLine getCargoBroker06()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Index 0 is the first cargoBroker06 child; after two addNewCargoBroker06
                    // calls this getter never returns the second.
                    target = (ShippingLine)get_store().find_element_user(CARGOBROKER06$10, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "cargoBroker06" element
             */
            public boolean isSetCargoBroker06()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Counts cargoBroker06 children instead of fetching one, so no ShippingLine
                    // object is built for the answer.
                    return get_store().count_elements(CARGOBROKER06$10) != 0;
                }
            }

            /**
             * Sets the "cargoBroker06" element
             */
            public void setCargoBroker06(ShippingLine cargoBroker06)
            {
                // Repeated calls rewrite the same cargoBroker06 element rather than appending,
                // unlike addNewCargoBroker06, because the helper targets index 0.
                generatedSetterHelperImpl(cargoBroker06, CARGOBROKER06$10, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "cargoBroker06" element
             */
            public ShippingLine addNewCargoBroker06()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // A second call leaves two cargoBroker06 children; the getter, isSet and unset
                    // methods keep working on the first.
                    target = (ShippingLine)get_store().add_element_user(CARGOBROKER06$10);
                    return target;
                }
            }

            /**
             * Unsets the "cargoBroker06" element
             */
            public void unsetCargoBroker06()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // With two cargoBroker06 children, the first is removed and the other becomes
                    // what getCargoBroker06 returns.
                    get_store().remove_element(CARGOBROKER06$10, 0);
                }
            }

            /**
             * Gets the "cargoBroker07" element
             */
            public ShippingLine getCargoBroker07()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Cast to ShippingLine, the type of this slot; a null from the store means no
                    // cargoBroker07 element exists.
                    target = (ShippingLine)get_store().find_element_user(CARGOBROKER07$12, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "cargoBroker07" element
             */
            public boolean isSetCargoBroker07()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Duplicates still read as set: after two addNewCargoBroker07 calls the count
                    // is 2 and the result is true.
                    return get_store().count_elements(CARGOBROKER07$12) != 0;
                }
            }

            /**
             * Sets the "cargoBroker07" element
             */
            public void setCargoBroker07(ShippingLine cargoBroker07)
            {
                // No lock is taken here; the value, the cargoBroker07 name, index 0 and mode 1 go
                // to generatedSetterHelperImpl.
                generatedSetterHelperImpl(cargoBroker07, CARGOBROKER07$12, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "cargoBroker07" element
             */
            public ShippingLine addNewCargoBroker07()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // The returned ShippingLine is already attached here, so no setter call is
                    // needed for the element to appear.
                    target = (ShippingLine)get_store().add_element_user(CARGOBROKER07$12);
                    return target;
                }
            }

            /**
             * Unsets the "cargoBroker07" element
             */
            public void unsetCargoBroker07()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Leaves every other broker slot alone; only children named cargoBroker07 are
                    // affected.
                    get_store().remove_element(CARGOBROKER07$12, 0);
                }
            }

            /**
             * Gets the "cargoBroker08" element
             */
            public ShippingLine getCargoBroker08()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Returns the store's own object for cargoBroker08, so edits made through it
                    // change the document without setCargoBroker08.
                    target = (ShippingLine)get_store().find_element_user(CARGOBROKER08$14, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "cargoBroker08" element
             */
            public boolean isSetCargoBroker08()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Under the monitor, another thread's add or unset of cargoBroker08 falls
                    // wholly before or after this count.
                    return get_store().count_elements(CARGOBROKER08$14) != 0;
                }
            }

            /**
             * Sets the "cargoBroker08" element
             */
            public void setCargoBroker08(ShippingLine cargoBroker08)
            {
                // Writing this slot leaves the other forty-nine broker slots untouched, since each
                // is stored under its own element name.
                generatedSetterHelperImpl(cargoBroker08, CARGOBROKER08$14, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "cargoBroker08" element
             */
            public ShippingLine addNewCargoBroker08()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Suits building a broker in place: setCargoBroker08 takes a finished value,
                    // while this returns an empty one to fill.
                    target = (ShippingLine)get_store().add_element_user(CARGOBROKER08$14);
                    return target;
                }
            }

            /**
             * Unsets the "cargoBroker08" element
             */
            public void unsetCargoBroker08()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // For a slot holding one element, getCargoBroker08 afterwards returns null and
                    // isSetCargoBroker08 returns false.
                    get_store().remove_element(CARGOBROKER08$14, 0);
                }
            }

            /**
             * Gets the "cargoBroker09" element
             */
            public ShippingLine getCargoBroker09()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Fetches the first cargoBroker09 child as a live ShippingLine; an empty slot
                    // gives null, which is returned unchanged below.
                    target = (ShippingLine)get_store().find_element_user(CARGOBROKER09$16, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "cargoBroker09" element
             */
            public boolean isSetCargoBroker09()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Any count above zero reads as set: one cargoBroker09 child gives 1 and true,
                    // none gives 0 and false.
                    return get_store().count_elements(CARGOBROKER09$16) != 0;
                }
            }

            /**
             * Sets the "cargoBroker09" element
             */
            public void setCargoBroker09(ShippingLine cargoBroker09)
            {
                // Mode 1 means single-element handling: the cargoBroker09 child at index 0 is
                // reused or created, then filled from the argument.
                generatedSetterHelperImpl(cargoBroker09, CARGOBROKER09$16, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "cargoBroker09" element
             */
            public ShippingLine addNewCargoBroker09()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Appends an empty cargoBroker09 child without looking for an existing one;
                    // fill the returned ShippingLine in place.
                    target = (ShippingLine)get_store().add_element_user(CARGOBROKER09$16);
                    return target;
                }
            }

            /**
             * Unsets the "cargoBroker09" element
             */
            public void unsetCargoBroker09()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Removes the first cargoBroker09 child only; index 0 is requested even when
                    // none exists, so test isSetCargoBroker09 first if unsure.
                    get_store().remove_element(CARGOBROKER09$16, 0);
                }
            }

            /**
             * Gets the "cargoBroker10" element
             */
            public ShippingLine getCargoBroker10()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Index 0 is the first cargoBroker10 child; after two addNewCargoBroker10
                    // calls this getter never returns the second.
                    target = (ShippingLine)get_store().find_element_user(CARGOBROKER10$18, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "cargoBroker10" element
             */
            public boolean isSetCargoBroker10()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Counts cargoBroker10 children instead of fetching one, so no ShippingLine
                    // object is built for the answer.
                    return get_store().count_elements(CARGOBROKER10$18) != 0;
                }
            }

            /**
             * Sets the "cargoBroker10" element
             */
            public void setCargoBroker10(ShippingLine cargoBroker10)
            {
                // Repeated calls rewrite the same cargoBroker10 element rather than appending,
                // unlike addNewCargoBroker10, because the helper targets index 0.
                generatedSetterHelperImpl(cargoBroker10, CARGOBROKER10$18, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "cargoBroker10" element
             */
            public ShippingLine addNewCargoBroker10()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // A second call leaves two cargoBroker10 children; the getter, isSet and unset
                    // methods keep working on the first.
                    target = (ShippingLine)get_store().add_element_user(CARGOBROKER10$18);
                    return target;
                }
            }

            /**
             * Unsets the "cargoBroker10" element
             */
            public void unsetCargoBroker10()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // With two cargoBroker10 children, the first is removed and the other becomes
                    // what getCargoBroker10 returns.
                    get_store().remove_element(CARGOBROKER10$18, 0);
                }
            }

            /**
             * Gets the "cargoBroker11" element
             */
            public ShippingLine getCargoBroker11()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Cast to ShippingLine, the type of this slot; a null from the store means no
                    // cargoBroker11 element exists.
                    target = (ShippingLine)get_store().find_element_user(CARGOBROKER11$20, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "cargoBroker11" element
             */
            public boolean isSetCargoBroker11()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Duplicates still read as set: after two addNewCargoBroker11 calls the count
                    // is 2 and the result is true.
                    return get_store().count_elements(CARGOBROKER11$20) != 0;
                }
            }

            /**
             * Sets the "cargoBroker11" element
             */
            public void setCargoBroker11(ShippingLine cargoBroker11)
            {
                // No lock is taken here; the value, the cargoBroker11 name, index 0 and mode 1 go
                // to generatedSetterHelperImpl.
                generatedSetterHelperImpl(cargoBroker11, CARGOBROKER11$20, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "cargoBroker11" element
             */
            public ShippingLine addNewCargoBroker11()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // The returned ShippingLine is already attached here, so no setter call is
                    // needed for the element to appear.
                    target = (ShippingLine)get_store().add_element_user(CARGOBROKER11$20);
                    return target;
                }
            }

            /**
             * Unsets the "cargoBroker11" element
             */
            public void unsetCargoBroker11()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Leaves every other broker slot alone; only children named cargoBroker11 are
                    // affected.
                    get_store().remove_element(CARGOBROKER11$20, 0);
                }
            }

            /**
             * Gets the "cargoBroker12" element
             */
            public ShippingLine getCargoBroker12()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Returns the store's own object for cargoBroker12, so edits made through it
                    // change the document without setCargoBroker12.
                    target = (ShippingLine)get_store().find_element_user(CARGOBROKER12$22, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "cargoBroker12" element
             */
            public boolean isSetCargoBroker12()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Under the monitor, another thread's add or unset of cargoBroker12 falls
                    // wholly before or after this count.
                    return get_store().count_elements(CARGOBROKER12$22) != 0;
                }
            }

            /**
             * Sets the "cargoBroker12" element
             */
            public void setCargoBroker12(ShippingLine cargoBroker12)
            {
                // Writing this slot leaves the other forty-nine broker slots untouched, since each
                // is stored under its own element name.
                generatedSetterHelperImpl(cargoBroker12, CARGOBROKER12$22, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "cargoBroker12" element
             */
            public ShippingLine addNewCargoBroker12()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Suits building a broker in place: setCargoBroker12 takes a finished value,
                    // while this returns an empty one to fill.
                    target = (ShippingLine)get_store().add_element_user(CARGOBROKER12$22);
                    return target;
                }
            }

            /**
             * Unsets the "cargoBroker12" element
             */
            public void unsetCargoBroker12()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // For a slot holding one element, getCargoBroker12 afterwards returns null and
                    // isSetCargoBroker12 returns false.
                    get_store().remove_element(CARGOBROKER12$22, 0);
                }
            }

            /**
             * Gets the "cargoBroker13" element
             */
            public ShippingLine getCargoBroker13()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Fetches the first cargoBroker13 child as a live ShippingLine; an empty slot
                    // gives null, which is returned unchanged below.
                    target = (ShippingLine)get_store().find_element_user(CARGOBROKER13$24, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "cargoBroker13" element
             */
            public boolean isSetCargoBroker13()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Any count above zero reads as set: one cargoBroker13 child gives 1 and true,
                    // none gives 0 and false.
                    return get_store().count_elements(CARGOBROKER13$24) != 0;
                }
            }

            /**
             * Sets the "cargoBroker13" element
             */
            public void setCargoBroker13(ShippingLine cargoBroker13)
            {
                // Mode 1 means single-element handling: the cargoBroker13 child at index 0 is
                // reused or created, then filled from the argument.
                generatedSetterHelperImpl(cargoBroker13, CARGOBROKER13$24, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "cargoBroker13" element
             */
            public ShippingLine addNewCargoBroker13()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Appends an empty cargoBroker13 child without looking for an existing one;
                    // fill the returned ShippingLine in place.
                    target = (ShippingLine)get_store().add_element_user(CARGOBROKER13$24);
                    return target;
                }
            }

            /**
             * Unsets the "cargoBroker13" element
             */
            public void unsetCargoBroker13()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Removes the first cargoBroker13 child only; index 0 is requested even when
                    // none exists, so test isSetCargoBroker13 first if unsure.
                    get_store().remove_element(CARGOBROKER13$24, 0);
                }
            }

            /**
             * Gets the "cargoBroker14" element
             */
            public ShippingLine getCargoBroker14()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Index 0 is the first cargoBroker14 child; after two addNewCargoBroker14
                    // calls this getter never returns the second.
                    target = (ShippingLine)get_store().find_element_user(CARGOBROKER14$26, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "cargoBroker14" element
             */
            public boolean isSetCargoBroker14()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Counts cargoBroker14 children instead of fetching one, so no ShippingLine
                    // object is built for the answer.
                    return get_store().count_elements(CARGOBROKER14$26) != 0;
                }
            }

            /**
             * Sets the "cargoBroker14" element
             */
            public void setCargoBroker14(ShippingLine cargoBroker14)
            {
                // Repeated calls rewrite the same cargoBroker14 element rather than appending,
                // unlike addNewCargoBroker14, because the helper targets index 0.
                generatedSetterHelperImpl(cargoBroker14, CARGOBROKER14$26, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "cargoBroker14" element
             */
            public ShippingLine addNewCargoBroker14()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // A second call leaves two cargoBroker14 children; the getter, isSet and unset
                    // methods keep working on the first.
                    target = (ShippingLine)get_store().add_element_user(CARGOBROKER14$26);
                    return target;
                }
            }

            /**
             * Unsets the "cargoBroker14" element
             */
            public void unsetCargoBroker14()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // With two cargoBroker14 children, the first is removed and the other becomes
                    // what getCargoBroker14 returns.
                    get_store().remove_element(CARGOBROKER14$26, 0);
                }
            }

            /**
             * Gets the "cargoBroker15" element
             */
            public ShippingLine getCargoBroker15()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Cast to ShippingLine, the type of this slot; a null from the store means no
                    // cargoBroker15 element exists.
                    target = (ShippingLine)get_store().find_element_user(CARGOBROKER15$28, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "cargoBroker15" element
             */
            public boolean isSetCargoBroker15()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Duplicates still read as set: after two addNewCargoBroker15 calls the count
                    // is 2 and the result is true.
                    return get_store().count_elements(CARGOBROKER15$28) != 0;
                }
            }

            /**
             * Sets the "cargoBroker15" element
             */
            public void setCargoBroker15(ShippingLine cargoBroker15)
            {
                // No lock is taken here; the value, the cargoBroker15 name, index 0 and mode 1 go
                // to generatedSetterHelperImpl.
                generatedSetterHelperImpl(cargoBroker15, CARGOBROKER15$28, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "cargoBroker15" element
             */
            public ShippingLine addNewCargoBroker15()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // The returned ShippingLine is already attached here, so no setter call is
                    // needed for the element to appear.
                    target = (ShippingLine)get_store().add_element_user(CARGOBROKER15$28);
                    return target;
                }
            }

            /**
             * Unsets the "cargoBroker15" element
             */
            public void unsetCargoBroker15()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Leaves every other broker slot alone; only children named cargoBroker15 are
                    // affected.
                    get_store().remove_element(CARGOBROKER15$28, 0);
                }
            }

            /**
             * Gets the "cargoBroker16" element
             */
            public ShippingLine getCargoBroker16()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Returns the store's own object for cargoBroker16, so edits made through it
                    // change the document without setCargoBroker16.
                    target = (ShippingLine)get_store().find_element_user(CARGOBROKER16$30, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "cargoBroker16" element
             */
            public boolean isSetCargoBroker16()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Under the monitor, another thread's add or unset of cargoBroker16 falls
                    // wholly before or after this count.
                    return get_store().count_elements(CARGOBROKER16$30) != 0;
                }
            }

            /**
             * Sets the "cargoBroker16" element
             */
            public void setCargoBroker16(ShippingLine cargoBroker16)
            {
                // Writing this slot leaves the other forty-nine broker slots untouched, since each
                // is stored under its own element name.
                generatedSetterHelperImpl(cargoBroker16, CARGOBROKER16$30, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "cargoBroker16" element
             */
            public ShippingLine addNewCargoBroker16()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Suits building a broker in place: setCargoBroker16 takes a finished value,
                    // while this returns an empty one to fill.
                    target = (ShippingLine)get_store().add_element_user(CARGOBROKER16$30);
                    return target;
                }
            }

            /**
             * Unsets the "cargoBroker16" element
             */
            public void unsetCargoBroker16()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // For a slot holding one element, getCargoBroker16 afterwards returns null and
                    // isSetCargoBroker16 returns false.
                    get_store().remove_element(CARGOBROKER16$30, 0);
                }
            }

            /**
             * Gets the "cargoBroker17" element
             */
            public ShippingLine getCargoBroker17()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Fetches the first cargoBroker17 child as a live ShippingLine; an empty slot
                    // gives null, which is returned unchanged below.
                    target = (ShippingLine)get_store().find_element_user(CARGOBROKER17$32, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "cargoBroker17" element
             */
            public boolean isSetCargoBroker17()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Any count above zero reads as set: one cargoBroker17 child gives 1 and true,
                    // none gives 0 and false.
                    return get_store().count_elements(CARGOBROKER17$32) != 0;
                }
            }

            /**
             * Sets the "cargoBroker17" element
             */
            public void setCargoBroker17(ShippingLine cargoBroker17)
            {
                // Mode 1 means single-element handling: the cargoBroker17 child at index 0 is
                // reused or created, then filled from the argument.
                generatedSetterHelperImpl(cargoBroker17, CARGOBROKER17$32, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "cargoBroker17" element
             */
            public ShippingLine addNewCargoBroker17()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Appends an empty cargoBroker17 child without looking for an existing one;
                    // fill the returned ShippingLine in place.
                    target = (ShippingLine)get_store().add_element_user(CARGOBROKER17$32);
                    return target;
                }
            }

            /**
             * Unsets the "cargoBroker17" element
             */
            public void unsetCargoBroker17()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Removes the first cargoBroker17 child only; index 0 is requested even when
                    // none exists, so test isSetCargoBroker17 first if unsure.
                    get_store().remove_element(CARGOBROKER17$32, 0);
                }
            }

            /**
             * Gets the "cargoBroker18" element
             */
            public ShippingLine getCargoBroker18()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Index 0 is the first cargoBroker18 child; after two addNewCargoBroker18
                    // calls this getter never returns the second.
                    target = (ShippingLine)get_store().find_element_user(CARGOBROKER18$34, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "cargoBroker18" element
             */
            public boolean isSetCargoBroker18()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Counts cargoBroker18 children instead of fetching one, so no ShippingLine
                    // object is built for the answer.
                    return get_store().count_elements(CARGOBROKER18$34) != 0;
                }
            }

            /**
             * Sets the "cargoBroker18" element
             */
            public void setCargoBroker18(ShippingLine cargoBroker18)
            {
                // Repeated calls rewrite the same cargoBroker18 element rather than appending,
                // unlike addNewCargoBroker18, because the helper targets index 0.
                generatedSetterHelperImpl(cargoBroker18, CARGOBROKER18$34, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "cargoBroker18" element
             */
            public ShippingLine addNewCargoBroker18()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // A second call leaves two cargoBroker18 children; the getter, isSet and unset
                    // methods keep working on the first.
                    target = (ShippingLine)get_store().add_element_user(CARGOBROKER18$34);
                    return target;
                }
            }

            /**
             * Unsets the "cargoBroker18" element
             */
            public void unsetCargoBroker18()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // With two cargoBroker18 children, the first is removed and the other becomes
                    // what getCargoBroker18 returns.
                    get_store().remove_element(CARGOBROKER18$34, 0);
                }
            }

            /**
             * Gets the "cargoBroker19" element
             */
            public ShippingLine getCargoBroker19()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Cast to ShippingLine, the type of this slot; a null from the store means no
                    // cargoBroker19 element exists.
                    target = (ShippingLine)get_store().find_element_user(CARGOBROKER19$36, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "cargoBroker19" element
             */
            public boolean isSetCargoBroker19()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Duplicates still read as set: after two addNewCargoBroker19 calls the count
                    // is 2 and the result is true.
                    return get_store().count_elements(CARGOBROKER19$36) != 0;
                }
            }

            /**
             * Sets the "cargoBroker19" element
             */
            public void setCargoBroker19(ShippingLine cargoBroker19)
            {
                // No lock is taken here; the value, the cargoBroker19 name, index 0 and mode 1 go
                // to generatedSetterHelperImpl.
                generatedSetterHelperImpl(cargoBroker19, CARGOBROKER19$36, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "cargoBroker19" element
             */
            public ShippingLine addNewCargoBroker19()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // The returned ShippingLine is already attached here, so no setter call is
                    // needed for the element to appear.
                    target = (ShippingLine)get_store().add_element_user(CARGOBROKER19$36);
                    return target;
                }
            }

            /**
             * Unsets the "cargoBroker19" element
             */
            public void unsetCargoBroker19()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Leaves every other broker slot alone; only children named cargoBroker19 are
                    // affected.
                    get_store().remove_element(CARGOBROKER19$36, 0);
                }
            }

            /**
             * Gets the "cargoBroker20" element
             */
            public ShippingLine getCargoBroker20()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Returns the store's own object for cargoBroker20, so edits made through it
                    // change the document without setCargoBroker20.
                    target = (ShippingLine)get_store().find_element_user(CARGOBROKER20$38, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "cargoBroker20" element
             */
            public boolean isSetCargoBroker20()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Under the monitor, another thread's add or unset of cargoBroker20 falls
                    // wholly before or after this count.
                    return get_store().count_elements(CARGOBROKER20$38) != 0;
                }
            }

            /**
             * Sets the "cargoBroker20" element
             */
            public void setCargoBroker20(ShippingLine cargoBroker20)
            {
                // Writing this slot leaves the other forty-nine broker slots untouched, since each
                // is stored under its own element name.
                generatedSetterHelperImpl(cargoBroker20, CARGOBROKER20$38, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "cargoBroker20" element
             */
            public ShippingLine addNewCargoBroker20()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Suits building a broker in place: setCargoBroker20 takes a finished value,
                    // while this returns an empty one to fill.
                    target = (ShippingLine)get_store().add_element_user(CARGOBROKER20$38);
                    return target;
                }
            }

            /**
             * Unsets the "cargoBroker20" element
             */
            public void unsetCargoBroker20()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // For a slot holding one element, getCargoBroker20 afterwards returns null and
                    // isSetCargoBroker20 returns false.
                    get_store().remove_element(CARGOBROKER20$38, 0);
                }
            }

            /**
             * Gets the "cargoBroker21" element
             */
            public ShippingLine getCargoBroker21()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Fetches the first cargoBroker21 child as a live ShippingLine; an empty slot
                    // gives null, which is returned unchanged below.
                    target = (ShippingLine)get_store().find_element_user(CARGOBROKER21$40, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "cargoBroker21" element
             */
            public boolean isSetCargoBroker21()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Any count above zero reads as set: one cargoBroker21 child gives 1 and true,
                    // none gives 0 and false.
                    return get_store().count_elements(CARGOBROKER21$40) != 0;
                }
            }

            /**
             * Sets the "cargoBroker21" element
             */
            public void setCargoBroker21(ShippingLine cargoBroker21)
            {
                // Mode 1 means single-element handling: the cargoBroker21 child at index 0 is
                // reused or created, then filled from the argument.
                generatedSetterHelperImpl(cargoBroker21, CARGOBROKER21$40, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "cargoBroker21" element
             */
            public ShippingLine addNewCargoBroker21()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Appends an empty cargoBroker21 child without looking for an existing one;
                    // fill the returned ShippingLine in place.
                    target = (ShippingLine)get_store().add_element_user(CARGOBROKER21$40);
                    return target;
                }
            }

            /**
             * Unsets the "cargoBroker21" element
             */
            public void unsetCargoBroker21()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Removes the first cargoBroker21 child only; index 0 is requested even when
                    // none exists, so test isSetCargoBroker21 first if unsure.
                    get_store().remove_element(CARGOBROKER21$40, 0);
                }
            }

            /**
             * Gets the "cargoBroker22" element
             */
            public ShippingLine getCargoBroker22()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Index 0 is the first cargoBroker22 child; after two addNewCargoBroker22
                    // calls this getter never returns the second.
                    target = (ShippingLine)get_store().find_element_user(CARGOBROKER22$42, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "cargoBroker22" element
             */
            public boolean isSetCargoBroker22()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Counts cargoBroker22 children instead of fetching one, so no ShippingLine
                    // object is built for the answer.
                    return get_store().count_elements(CARGOBROKER22$42) != 0;
                }
            }

            /**
             * Sets the "cargoBroker22" element
             */
            public void setCargoBroker22(ShippingLine cargoBroker22)
            {
                // Repeated calls rewrite the same cargoBroker22 element rather than appending,
                // unlike addNewCargoBroker22, because the helper targets index 0.
                generatedSetterHelperImpl(cargoBroker22, CARGOBROKER22$42, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "cargoBroker22" element
             */
            public ShippingLine addNewCargoBroker22()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // A second call leaves two cargoBroker22 children; the getter, isSet and unset
                    // methods keep working on the first.
                    target = (ShippingLine)get_store().add_element_user(CARGOBROKER22$42);
                    return target;
                }
            }

            /**
             * Unsets the "cargoBroker22" element
             */
            public void unsetCargoBroker22()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // With two cargoBroker22 children, the first is removed and the other becomes
                    // what getCargoBroker22 returns.
                    get_store().remove_element(CARGOBROKER22$42, 0);
                }
            }

            /**
             * Gets the "cargoBroker23" element
             */
            public ShippingLine getCargoBroker23()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Cast to ShippingLine, the type of this slot; a null from the store means no
                    // cargoBroker23 element exists.
                    target = (ShippingLine)get_store().find_element_user(CARGOBROKER23$44, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "cargoBroker23" element
             */
            public boolean isSetCargoBroker23()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Duplicates still read as set: after two addNewCargoBroker23 calls the count
                    // is 2 and the result is true.
                    return get_store().count_elements(CARGOBROKER23$44) != 0;
                }
            }

            /**
             * Sets the "cargoBroker23" element
             */
            public void setCargoBroker23(ShippingLine cargoBroker23)
            {
                // No lock is taken here; the value, the cargoBroker23 name, index 0 and mode 1 go
                // to generatedSetterHelperImpl.
                generatedSetterHelperImpl(cargoBroker23, CARGOBROKER23$44, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "cargoBroker23" element
             */
            public ShippingLine addNewCargoBroker23()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // The returned ShippingLine is already attached here, so no setter call is
                    // needed for the element to appear.
                    target = (ShippingLine)get_store().add_element_user(CARGOBROKER23$44);
                    return target;
                }
            }

            /**
             * Unsets the "cargoBroker23" element
             */
            public void unsetCargoBroker23()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Leaves every other broker slot alone; only children named cargoBroker23 are
                    // affected.
                    get_store().remove_element(CARGOBROKER23$44, 0);
                }
            }

            /**
             * Gets the "cargoBroker24" element
             */
            public ShippingLine getCargoBroker24()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Returns the store's own object for cargoBroker24, so edits made through it
                    // change the document without setCargoBroker24.
                    target = (ShippingLine)get_store().find_element_user(CARGOBROKER24$46, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "cargoBroker24" element
             */
            public boolean isSetCargoBroker24()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Under the monitor, another thread's add or unset of cargoBroker24 falls
                    // wholly before or after this count.
                    return get_store().count_elements(CARGOBROKER24$46) != 0;
                }
            }

            /**
             * Sets the "cargoBroker24" element
             */
            public void setCargoBroker24(ShippingLine cargoBroker24)
            {
                // Writing this slot leaves the other forty-nine broker slots untouched, since each
                // is stored under its own element name.
                generatedSetterHelperImpl(cargoBroker24, CARGOBROKER24$46, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "cargoBroker24" element
             */
            public ShippingLine addNewCargoBroker24()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Suits building a broker in place: setCargoBroker24 takes a finished value,
                    // while this returns an empty one to fill.
                    target = (ShippingLine)get_store().add_element_user(CARGOBROKER24$46);
                    return target;
                }
            }

            /**
             * Unsets the "cargoBroker24" element
             */
            public void unsetCargoBroker24()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // For a slot holding one element, getCargoBroker24 afterwards returns null and
                    // isSetCargoBroker24 returns false.
                    get_store().remove_element(CARGOBROKER24$46, 0);
                }
            }

            /**
             * Gets the "cargoBroker25" element
             */
            public ShippingLine getCargoBroker25()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Fetches the first cargoBroker25 child as a live ShippingLine; an empty slot
                    // gives null, which is returned unchanged below.
                    target = (ShippingLine)get_store().find_element_user(CARGOBROKER25$48, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "cargoBroker25" element
             */
            public boolean isSetCargoBroker25()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Any count above zero reads as set: one cargoBroker25 child gives 1 and true,
                    // none gives 0 and false.
                    return get_store().count_elements(CARGOBROKER25$48) != 0;
                }
            }

            /**
             * Sets the "cargoBroker25" element
             */
            public void setCargoBroker25(ShippingLine cargoBroker25)
            {
                // Mode 1 means single-element handling: the cargoBroker25 child at index 0 is
                // reused or created, then filled from the argument.
                generatedSetterHelperImpl(cargoBroker25, CARGOBROKER25$48, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "cargoBroker25" element
             */
            public ShippingLine addNewCargoBroker25()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Appends an empty cargoBroker25 child without looking for an existing one;
                    // fill the returned ShippingLine in place.
                    target = (ShippingLine)get_store().add_element_user(CARGOBROKER25$48);
                    return target;
                }
            }

            /**
             * Unsets the "cargoBroker25" element
             */
            public void unsetCargoBroker25()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Removes the first cargoBroker25 child only; index 0 is requested even when
                    // none exists, so test isSetCargoBroker25 first if unsure.
                    get_store().remove_element(CARGOBROKER25$48, 0);
                }
            }

            /**
             * Gets the "cargoBroker26" element
             */
            public ShippingLine getCargoBroker26()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Index 0 is the first cargoBroker26 child; after two addNewCargoBroker26
                    // calls this getter never returns the second.
                    target = (ShippingLine)get_store().find_element_user(CARGOBROKER26$50, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "cargoBroker26" element
             */
            public boolean isSetCargoBroker26()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Counts cargoBroker26 children instead of fetching one, so no ShippingLine
                    // object is built for the answer.
                    return get_store().count_elements(CARGOBROKER26$50) != 0;
                }
            }

            /**
             * Sets the "cargoBroker26" element
             */
            public void setCargoBroker26(ShippingLine cargoBroker26)
            {
                // Repeated calls rewrite the same cargoBroker26 element rather than appending,
                // unlike addNewCargoBroker26, because the helper targets index 0.
                generatedSetterHelperImpl(cargoBroker26, CARGOBROKER26$50, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "cargoBroker26" element
             */
            public ShippingLine addNewCargoBroker26()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // A second call leaves two cargoBroker26 children; the getter, isSet and unset
                    // methods keep working on the first.
                    target = (ShippingLine)get_store().add_element_user(CARGOBROKER26$50);
                    return target;
                }
            }

            /**
             * Unsets the "cargoBroker26" element
             */
            public void unsetCargoBroker26()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // With two cargoBroker26 children, the first is removed and the other becomes
                    // what getCargoBroker26 returns.
                    get_store().remove_element(CARGOBROKER26$50, 0);
                }
            }

            /**
             * Gets the "cargoBroker27" element
             */
            public ShippingLine getCargoBroker27()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Cast to ShippingLine, the type of this slot; a null from the store means no
                    // cargoBroker27 element exists.
                    target = (ShippingLine)get_store().find_element_user(CARGOBROKER27$52, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "cargoBroker27" element
             */
            public boolean isSetCargoBroker27()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Duplicates still read as set: after two addNewCargoBroker27 calls the count
                    // is 2 and the result is true.
                    return get_store().count_elements(CARGOBROKER27$52) != 0;
                }
            }

            /**
             * Sets the "cargoBroker27" element
             */
            public void setCargoBroker27(ShippingLine cargoBroker27)
            {
                // No lock is taken here; the value, the cargoBroker27 name, index 0 and mode 1 go
                // to generatedSetterHelperImpl.
                generatedSetterHelperImpl(cargoBroker27, CARGOBROKER27$52, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "cargoBroker27" element
             */
            public ShippingLine addNewCargoBroker27()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // The returned ShippingLine is already attached here, so no setter call is
                    // needed for the element to appear.
                    target = (ShippingLine)get_store().add_element_user(CARGOBROKER27$52);
                    return target;
                }
            }

            /**
             * Unsets the "cargoBroker27" element
             */
            public void unsetCargoBroker27()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Leaves every other broker slot alone; only children named cargoBroker27 are
                    // affected.
                    get_store().remove_element(CARGOBROKER27$52, 0);
                }
            }

            /**
             * Gets the "cargoBroker28" element
             */
            public ShippingLine getCargoBroker28()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Returns the store's own object for cargoBroker28, so edits made through it
                    // change the document without setCargoBroker28.
                    target = (ShippingLine)get_store().find_element_user(CARGOBROKER28$54, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "cargoBroker28" element
             */
            public boolean isSetCargoBroker28()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Under the monitor, another thread's add or unset of cargoBroker28 falls
                    // wholly before or after this count.
                    return get_store().count_elements(CARGOBROKER28$54) != 0;
                }
            }

            /**
             * Sets the "cargoBroker28" element
             */
            public void setCargoBroker28(ShippingLine cargoBroker28)
            {
                // Writing this slot leaves the other forty-nine broker slots untouched, since each
                // is stored under its own element name.
                generatedSetterHelperImpl(cargoBroker28, CARGOBROKER28$54, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "cargoBroker28" element
             */
            public ShippingLine addNewCargoBroker28()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Suits building a broker in place: setCargoBroker28 takes a finished value,
                    // while this returns an empty one to fill.
                    target = (ShippingLine)get_store().add_element_user(CARGOBROKER28$54);
                    return target;
                }
            }

            /**
             * Unsets the "cargoBroker28" element
             */
            public void unsetCargoBroker28()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // For a slot holding one element, getCargoBroker28 afterwards returns null and
                    // isSetCargoBroker28 returns false.
                    get_store().remove_element(CARGOBROKER28$54, 0);
                }
            }

            /**
             * Gets the "cargoBroker29" element
             */
            public ShippingLine getCargoBroker29()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Fetches the first cargoBroker29 child as a live ShippingLine; an empty slot
                    // gives null, which is returned unchanged below.
                    target = (ShippingLine)get_store().find_element_user(CARGOBROKER29$56, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "cargoBroker29" element
             */
            public boolean isSetCargoBroker29()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Any count above zero reads as set: one cargoBroker29 child gives 1 and true,
                    // none gives 0 and false.
                    return get_store().count_elements(CARGOBROKER29$56) != 0;
                }
            }

            /**
             * Sets the "cargoBroker29" element
             */
            public void setCargoBroker29(ShippingLine cargoBroker29)
            {
                // Mode 1 means single-element handling: the cargoBroker29 child at index 0 is
                // reused or created, then filled from the argument.
                generatedSetterHelperImpl(cargoBroker29, CARGOBROKER29$56, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "cargoBroker29" element
             */
            public ShippingLine addNewCargoBroker29()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Appends an empty cargoBroker29 child without looking for an existing one;
                    // fill the returned ShippingLine in place.
                    target = (ShippingLine)get_store().add_element_user(CARGOBROKER29$56);
                    return target;
                }
            }

            /**
             * Unsets the "cargoBroker29" element
             */
            public void unsetCargoBroker29()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Removes the first cargoBroker29 child only; index 0 is requested even when
                    // none exists, so test isSetCargoBroker29 first if unsure.
                    get_store().remove_element(CARGOBROKER29$56, 0);
                }
            }

            /**
             * Gets the "cargoBroker30" element
             */
            public ShippingLine getCargoBroker30()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Index 0 is the first cargoBroker30 child; after two addNewCargoBroker30
                    // calls this getter never returns the second.
                    target = (ShippingLine)get_store().find_element_user(CARGOBROKER30$58, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "cargoBroker30" element
             */
            public boolean isSetCargoBroker30()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Counts cargoBroker30 children instead of fetching one, so no ShippingLine
                    // object is built for the answer.
                    return get_store().count_elements(CARGOBROKER30$58) != 0;
                }
            }

            /**
             * Sets the "cargoBroker30" element
             */
            public void setCargoBroker30(ShippingLine cargoBroker30)
            {
                // Repeated calls rewrite the same cargoBroker30 element rather than appending,
                // unlike addNewCargoBroker30, because the helper targets index 0.
                generatedSetterHelperImpl(cargoBroker30, CARGOBROKER30$58, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "cargoBroker30" element
             */
            public ShippingLine addNewCargoBroker30()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // A second call leaves two cargoBroker30 children; the getter, isSet and unset
                    // methods keep working on the first.
                    target = (ShippingLine)get_store().add_element_user(CARGOBROKER30$58);
                    return target;
                }
            }

            /**
             * Unsets the "cargoBroker30" element
             */
            public void unsetCargoBroker30()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // With two cargoBroker30 children, the first is removed and the other becomes
                    // what getCargoBroker30 returns.
                    get_store().remove_element(CARGOBROKER30$58, 0);
                }
            }

            /**
             * Gets the "cargoBroker31" element
             */
            public ShippingLine getCargoBroker31()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Cast to ShippingLine, the type of this slot; a null from the store means no
                    // cargoBroker31 element exists.
                    target = (ShippingLine)get_store().find_element_user(CARGOBROKER31$60, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "cargoBroker31" element
             */
            public boolean isSetCargoBroker31()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Duplicates still read as set: after two addNewCargoBroker31 calls the count
                    // is 2 and the result is true.
                    return get_store().count_elements(CARGOBROKER31$60) != 0;
                }
            }

            /**
             * Sets the "cargoBroker31" element
             */
            public void setCargoBroker31(ShippingLine cargoBroker31)
            {
                // No lock is taken here; the value, the cargoBroker31 name, index 0 and mode 1 go
                // to generatedSetterHelperImpl.
                generatedSetterHelperImpl(cargoBroker31, CARGOBROKER31$60, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "cargoBroker31" element
             */
            public ShippingLine addNewCargoBroker31()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // The returned ShippingLine is already attached here, so no setter call is
                    // needed for the element to appear.
                    target = (ShippingLine)get_store().add_element_user(CARGOBROKER31$60);
                    return target;
                }
            }

            /**
             * Unsets the "cargoBroker31" element
             */
            public void unsetCargoBroker31()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Leaves every other broker slot alone; only children named cargoBroker31 are
                    // affected.
                    get_store().remove_element(CARGOBROKER31$60, 0);
                }
            }

            /**
             * Gets the "cargoBroker32" element
             */
            public ShippingLine getCargoBroker32()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Returns the store's own object for cargoBroker32, so edits made through it
                    // change the document without setCargoBroker32.
                    target = (ShippingLine)get_store().find_element_user(CARGOBROKER32$62, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "cargoBroker32" element
             */
            public boolean isSetCargoBroker32()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Under the monitor, another thread's add or unset of cargoBroker32 falls
                    // wholly before or after this count.
                    return get_store().count_elements(CARGOBROKER32$62) != 0;
                }
            }

            /**
             * Sets the "cargoBroker32" element
             */
            public void setCargoBroker32(ShippingLine cargoBroker32)
            {
                // Writing this slot leaves the other forty-nine broker slots untouched, since each
                // is stored under its own element name.
                generatedSetterHelperImpl(cargoBroker32, CARGOBROKER32$62, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "cargoBroker32" element
             */
            public ShippingLine addNewCargoBroker32()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Suits building a broker in place: setCargoBroker32 takes a finished value,
                    // while this returns an empty one to fill.
                    target = (ShippingLine)get_store().add_element_user(CARGOBROKER32$62);
                    return target;
                }
            }

            /**
             * Unsets the "cargoBroker32" element
             */
            public void unsetCargoBroker32()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // For a slot holding one element, getCargoBroker32 afterwards returns null and
                    // isSetCargoBroker32 returns false.
                    get_store().remove_element(CARGOBROKER32$62, 0);
                }
            }

            /**
             * Gets the "cargoBroker33" element
             */
            public ShippingLine getCargoBroker33()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Fetches the first cargoBroker33 child as a live ShippingLine; an empty slot
                    // gives null, which is returned unchanged below.
                    target = (ShippingLine)get_store().find_element_user(CARGOBROKER33$64, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "cargoBroker33" element
             */
            public boolean isSetCargoBroker33()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Any count above zero reads as set: one cargoBroker33 child gives 1 and true,
                    // none gives 0 and false.
                    return get_store().count_elements(CARGOBROKER33$64) != 0;
                }
            }

            /**
             * Sets the "cargoBroker33" element
             */
            public void setCargoBroker33(ShippingLine cargoBroker33)
            {
                // Mode 1 means single-element handling: the cargoBroker33 child at index 0 is
                // reused or created, then filled from the argument.
                generatedSetterHelperImpl(cargoBroker33, CARGOBROKER33$64, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "cargoBroker33" element
             */
            public ShippingLine addNewCargoBroker33()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Appends an empty cargoBroker33 child without looking for an existing one;
                    // fill the returned ShippingLine in place.
                    target = (ShippingLine)get_store().add_element_user(CARGOBROKER33$64);
                    return target;
                }
            }

            /**
             * Unsets the "cargoBroker33" element
             */
            public void unsetCargoBroker33()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Removes the first cargoBroker33 child only; index 0 is requested even when
                    // none exists, so test isSetCargoBroker33 first if unsure.
                    get_store().remove_element(CARGOBROKER33$64, 0);
                }
            }

            /**
             * Gets the "cargoBroker34" element
             */
            public ShippingLine getCargoBroker34()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Index 0 is the first cargoBroker34 child; after two addNewCargoBroker34
                    // calls this getter never returns the second.
                    target = (ShippingLine)get_store().find_element_user(CARGOBROKER34$66, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "cargoBroker34" element
             */
            public boolean isSetCargoBroker34()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Counts cargoBroker34 children instead of fetching one, so no ShippingLine
                    // object is built for the answer.
                    return get_store().count_elements(CARGOBROKER34$66) != 0;
                }
            }

            /**
             * Sets the "cargoBroker34" element
             */
            public void setCargoBroker34(ShippingLine cargoBroker34)
            {
                // Repeated calls rewrite the same cargoBroker34 element rather than appending,
                // unlike addNewCargoBroker34, because the helper targets index 0.
                generatedSetterHelperImpl(cargoBroker34, CARGOBROKER34$66, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "cargoBroker34" element
             */
            public ShippingLine addNewCargoBroker34()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // A second call leaves two cargoBroker34 children; the getter, isSet and unset
                    // methods keep working on the first.
                    target = (ShippingLine)get_store().add_element_user(CARGOBROKER34$66);
                    return target;
                }
            }

            /**
             * Unsets the "cargoBroker34" element
             */
            public void unsetCargoBroker34()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // With two cargoBroker34 children, the first is removed and the other becomes
                    // what getCargoBroker34 returns.
                    get_store().remove_element(CARGOBROKER34$66, 0);
                }
            }

            /**
             * Gets the "cargoBroker35" element
             */
            public ShippingLine getCargoBroker35()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Cast to ShippingLine, the type of this slot; a null from the store means no
                    // cargoBroker35 element exists.
                    target = (ShippingLine)get_store().find_element_user(CARGOBROKER35$68, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "cargoBroker35" element
             */
            public boolean isSetCargoBroker35()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Duplicates still read as set: after two addNewCargoBroker35 calls the count
                    // is 2 and the result is true.
                    return get_store().count_elements(CARGOBROKER35$68) != 0;
                }
            }

            /**
             * Sets the "cargoBroker35" element
             */
            public void setCargoBroker35(ShippingLine cargoBroker35)
            {
                // No lock is taken here; the value, the cargoBroker35 name, index 0 and mode 1 go
                // to generatedSetterHelperImpl.
                generatedSetterHelperImpl(cargoBroker35, CARGOBROKER35$68, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "cargoBroker35" element
             */
            public ShippingLine addNewCargoBroker35()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // The returned ShippingLine is already attached here, so no setter call is
                    // needed for the element to appear.
                    target = (ShippingLine)get_store().add_element_user(CARGOBROKER35$68);
                    return target;
                }
            }

            /**
             * Unsets the "cargoBroker35" element
             */
            public void unsetCargoBroker35()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Leaves every other broker slot alone; only children named cargoBroker35 are
                    // affected.
                    get_store().remove_element(CARGOBROKER35$68, 0);
                }
            }

            /**
             * Gets the "cargoBroker36" element
             */
            public ShippingLine getCargoBroker36()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Returns the store's own object for cargoBroker36, so edits made through it
                    // change the document without setCargoBroker36.
                    target = (ShippingLine)get_store().find_element_user(CARGOBROKER36$70, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "cargoBroker36" element
             */
            public boolean isSetCargoBroker36()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Under the monitor, another thread's add or unset of cargoBroker36 falls
                    // wholly before or after this count.
                    return get_store().count_elements(CARGOBROKER36$70) != 0;
                }
            }

            /**
             * Sets the "cargoBroker36" element
             */
            public void setCargoBroker36(ShippingLine cargoBroker36)
            {
                // Writing this slot leaves the other forty-nine broker slots untouched, since each
                // is stored under its own element name.
                generatedSetterHelperImpl(cargoBroker36, CARGOBROKER36$70, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "cargoBroker36" element
             */
            public ShippingLine addNewCargoBroker36()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Suits building a broker in place: setCargoBroker36 takes a finished value,
                    // while this returns an empty one to fill.
                    target = (ShippingLine)get_store().add_element_user(CARGOBROKER36$70);
                    return target;
                }
            }

            /**
             * Unsets the "cargoBroker36" element
             */
            public void unsetCargoBroker36()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // For a slot holding one element, getCargoBroker36 afterwards returns null and
                    // isSetCargoBroker36 returns false.
                    get_store().remove_element(CARGOBROKER36$70, 0);
                }
            }

            /**
             * Gets the "cargoBroker37" element
             */
            public ShippingLine getCargoBroker37()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Fetches the first cargoBroker37 child as a live ShippingLine; an empty slot
                    // gives null, which is returned unchanged below.
                    target = (ShippingLine)get_store().find_element_user(CARGOBROKER37$72, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "cargoBroker37" element
             */
            public boolean isSetCargoBroker37()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Any count above zero reads as set: one cargoBroker37 child gives 1 and true,
                    // none gives 0 and false.
                    return get_store().count_elements(CARGOBROKER37$72) != 0;
                }
            }

            /**
             * Sets the "cargoBroker37" element
             */
            public void setCargoBroker37(ShippingLine cargoBroker37)
            {
                // Mode 1 means single-element handling: the cargoBroker37 child at index 0 is
                // reused or created, then filled from the argument.
                generatedSetterHelperImpl(cargoBroker37, CARGOBROKER37$72, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "cargoBroker37" element
             */
            public ShippingLine addNewCargoBroker37()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Appends an empty cargoBroker37 child without looking for an existing one;
                    // fill the returned ShippingLine in place.
                    target = (ShippingLine)get_store().add_element_user(CARGOBROKER37$72);
                    return target;
                }
            }

            /**
             * Unsets the "cargoBroker37" element
             */
            public void unsetCargoBroker37()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Removes the first cargoBroker37 child only; index 0 is requested even when
                    // none exists, so test isSetCargoBroker37 first if unsure.
                    get_store().remove_element(CARGOBROKER37$72, 0);
                }
            }

            /**
             * Gets the "cargoBroker38" element
             */
            public ShippingLine getCargoBroker38()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Index 0 is the first cargoBroker38 child; after two addNewCargoBroker38
                    // calls this getter never returns the second.
                    target = (ShippingLine)get_store().find_element_user(CARGOBROKER38$74, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "cargoBroker38" element
             */
            public boolean isSetCargoBroker38()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Counts cargoBroker38 children instead of fetching one, so no ShippingLine
                    // object is built for the answer.
                    return get_store().count_elements(CARGOBROKER38$74) != 0;
                }
            }

            /**
             * Sets the "cargoBroker38" element
             */
            public void setCargoBroker38(ShippingLine cargoBroker38)
            {
                // Repeated calls rewrite the same cargoBroker38 element rather than appending,
                // unlike addNewCargoBroker38, because the helper targets index 0.
                generatedSetterHelperImpl(cargoBroker38, CARGOBROKER38$74, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "cargoBroker38" element
             */
            public ShippingLine addNewCargoBroker38()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // A second call leaves two cargoBroker38 children; the getter, isSet and unset
                    // methods keep working on the first.
                    target = (ShippingLine)get_store().add_element_user(CARGOBROKER38$74);
                    return target;
                }
            }

            /**
             * Unsets the "cargoBroker38" element
             */
            public void unsetCargoBroker38()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // With two cargoBroker38 children, the first is removed and the other becomes
                    // what getCargoBroker38 returns.
                    get_store().remove_element(CARGOBROKER38$74, 0);
                }
            }

            /**
             * Gets the "cargoBroker39" element
             */
            public ShippingLine getCargoBroker39()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Cast to ShippingLine, the type of this slot; a null from the store means no
                    // cargoBroker39 element exists.
                    target = (ShippingLine)get_store().find_element_user(CARGOBROKER39$76, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "cargoBroker39" element
             */
            public boolean isSetCargoBroker39()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Duplicates still read as set: after two addNewCargoBroker39 calls the count
                    // is 2 and the result is true.
                    return get_store().count_elements(CARGOBROKER39$76) != 0;
                }
            }

            /**
             * Sets the "cargoBroker39" element
             */
            public void setCargoBroker39(ShippingLine cargoBroker39)
            {
                // No lock is taken here; the value, the cargoBroker39 name, index 0 and mode 1 go
                // to generatedSetterHelperImpl.
                generatedSetterHelperImpl(cargoBroker39, CARGOBROKER39$76, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "cargoBroker39" element
             */
            public ShippingLine addNewCargoBroker39()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // The returned ShippingLine is already attached here, so no setter call is
                    // needed for the element to appear.
                    target = (ShippingLine)get_store().add_element_user(CARGOBROKER39$76);
                    return target;
                }
            }

            /**
             * Unsets the "cargoBroker39" element
             */
            public void unsetCargoBroker39()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Leaves every other broker slot alone; only children named cargoBroker39 are
                    // affected.
                    get_store().remove_element(CARGOBROKER39$76, 0);
                }
            }

            /**
             * Gets the "cargoBroker40" element
             */
            public ShippingLine getCargoBroker40()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Returns the store's own object for cargoBroker40, so edits made through it
                    // change the document without setCargoBroker40.
                    target = (ShippingLine)get_store().find_element_user(CARGOBROKER40$78, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "cargoBroker40" element
             */
            public boolean isSetCargoBroker40()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Under the monitor, another thread's add or unset of cargoBroker40 falls
                    // wholly before or after this count.
                    return get_store().count_elements(CARGOBROKER40$78) != 0;
                }
            }

            /**
             * Sets the "cargoBroker40" element
             */
            public void setCargoBroker40(ShippingLine cargoBroker40)
            {
                // Writing this slot leaves the other forty-nine broker slots untouched, since each
                // is stored under its own element name.
                generatedSetterHelperImpl(cargoBroker40, CARGOBROKER40$78, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "cargoBroker40" element
             */
            public ShippingLine addNewCargoBroker40()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Suits building a broker in place: setCargoBroker40 takes a finished value,
                    // while this returns an empty one to fill.
                    target = (ShippingLine)get_store().add_element_user(CARGOBROKER40$78);
                    return target;
                }
            }

            /**
             * Unsets the "cargoBroker40" element
             */
            public void unsetCargoBroker40()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // For a slot holding one element, getCargoBroker40 afterwards returns null and
                    // isSetCargoBroker40 returns false.
                    get_store().remove_element(CARGOBROKER40$78, 0);
                }
            }

            /**
             * Gets the "cargoBroker41" element
             */
            public ShippingLine getCargoBroker41()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Fetches the first cargoBroker41 child as a live ShippingLine; an empty slot
                    // gives null, which is returned unchanged below.
                    target = (ShippingLine)get_store().find_element_user(CARGOBROKER41$80, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "cargoBroker41" element
             */
            public boolean isSetCargoBroker41()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Any count above zero reads as set: one cargoBroker41 child gives 1 and true,
                    // none gives 0 and false.
                    return get_store().count_elements(CARGOBROKER41$80) != 0;
                }
            }

            /**
             * Sets the "cargoBroker41" element
             */
            public void setCargoBroker41(ShippingLine cargoBroker41)
            {
                // Mode 1 means single-element handling: the cargoBroker41 child at index 0 is
                // reused or created, then filled from the argument.
                generatedSetterHelperImpl(cargoBroker41, CARGOBROKER41$80, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "cargoBroker41" element
             */
            public ShippingLine addNewCargoBroker41()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Appends an empty cargoBroker41 child without looking for an existing one;
                    // fill the returned ShippingLine in place.
                    target = (ShippingLine)get_store().add_element_user(CARGOBROKER41$80);
                    return target;
                }
            }

            /**
             * Unsets the "cargoBroker41" element
             */
            public void unsetCargoBroker41()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Removes the first cargoBroker41 child only; index 0 is requested even when
                    // none exists, so test isSetCargoBroker41 first if unsure.
                    get_store().remove_element(CARGOBROKER41$80, 0);
                }
            }

            /**
             * Gets the "cargoBroker42" element
             */
            public ShippingLine getCargoBroker42()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Index 0 is the first cargoBroker42 child; after two addNewCargoBroker42
                    // calls this getter never returns the second.
                    target = (ShippingLine)get_store().find_element_user(CARGOBROKER42$82, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "cargoBroker42" element
             */
            public boolean isSetCargoBroker42()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Counts cargoBroker42 children instead of fetching one, so no ShippingLine
                    // object is built for the answer.
                    return get_store().count_elements(CARGOBROKER42$82) != 0;
                }
            }

            /**
             * Sets the "cargoBroker42" element
             */
            public void setCargoBroker42(ShippingLine cargoBroker42)
            {
                // Repeated calls rewrite the same cargoBroker42 element rather than appending,
                // unlike addNewCargoBroker42, because the helper targets index 0.
                generatedSetterHelperImpl(cargoBroker42, CARGOBROKER42$82, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "cargoBroker42" element
             */
            public ShippingLine addNewCargoBroker42()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // A second call leaves two cargoBroker42 children; the getter, isSet and unset
                    // methods keep working on the first.
                    target = (ShippingLine)get_store().add_element_user(CARGOBROKER42$82);
                    return target;
                }
            }

            /**
             * Unsets the "cargoBroker42" element
             */
            public void unsetCargoBroker42()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // With two cargoBroker42 children, the first is removed and the other becomes
                    // what getCargoBroker42 returns.
                    get_store().remove_element(CARGOBROKER42$82, 0);
                }
            }

            /**
             * Gets the "cargoBroker43" element
             */
            public ShippingLine getCargoBroker43()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Cast to ShippingLine, the type of this slot; a null from the store means no
                    // cargoBroker43 element exists.
                    target = (ShippingLine)get_store().find_element_user(CARGOBROKER43$84, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "cargoBroker43" element
             */
            public boolean isSetCargoBroker43()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Duplicates still read as set: after two addNewCargoBroker43 calls the count
                    // is 2 and the result is true.
                    return get_store().count_elements(CARGOBROKER43$84) != 0;
                }
            }

            /**
             * Sets the "cargoBroker43" element
             */
            public void setCargoBroker43(ShippingLine cargoBroker43)
            {
                // No lock is taken here; the value, the cargoBroker43 name, index 0 and mode 1 go
                // to generatedSetterHelperImpl.
                generatedSetterHelperImpl(cargoBroker43, CARGOBROKER43$84, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "cargoBroker43" element
             */
            public ShippingLine addNewCargoBroker43()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // The returned ShippingLine is already attached here, so no setter call is
                    // needed for the element to appear.
                    target = (ShippingLine)get_store().add_element_user(CARGOBROKER43$84);
                    return target;
                }
            }

            /**
             * Unsets the "cargoBroker43" element
             */
            public void unsetCargoBroker43()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Leaves every other broker slot alone; only children named cargoBroker43 are
                    // affected.
                    get_store().remove_element(CARGOBROKER43$84, 0);
                }
            }

            /**
             * Gets the "cargoBroker44" element
             */
            public ShippingLine getCargoBroker44()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Returns the store's own object for cargoBroker44, so edits made through it
                    // change the document without setCargoBroker44.
                    target = (ShippingLine)get_store().find_element_user(CARGOBROKER44$86, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "cargoBroker44" element
             */
            public boolean isSetCargoBroker44()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Under the monitor, another thread's add or unset of cargoBroker44 falls
                    // wholly before or after this count.
                    return get_store().count_elements(CARGOBROKER44$86) != 0;
                }
            }

            /**
             * Sets the "cargoBroker44" element
             */
            public void setCargoBroker44(ShippingLine cargoBroker44)
            {
                // Writing this slot leaves the other forty-nine broker slots untouched, since each
                // is stored under its own element name.
                generatedSetterHelperImpl(cargoBroker44, CARGOBROKER44$86, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "cargoBroker44" element
             */
            public ShippingLine addNewCargoBroker44()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Suits building a broker in place: setCargoBroker44 takes a finished value,
                    // while this returns an empty one to fill.
                    target = (ShippingLine)get_store().add_element_user(CARGOBROKER44$86);
                    return target;
                }
            }

            /**
             * Unsets the "cargoBroker44" element
             */
            public void unsetCargoBroker44()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // For a slot holding one element, getCargoBroker44 afterwards returns null and
                    // isSetCargoBroker44 returns false.
                    get_store().remove_element(CARGOBROKER44$86, 0);
                }
            }

            /**
             * Gets the "cargoBroker45" element
             */
            public ShippingLine getCargoBroker45()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Fetches the first cargoBroker45 child as a live ShippingLine; an empty slot
                    // gives null, which is returned unchanged below.
                    target = (ShippingLine)get_store().find_element_user(CARGOBROKER45$88, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "cargoBroker45" element
             */
            public boolean isSetCargoBroker45()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Any count above zero reads as set: one cargoBroker45 child gives 1 and true,
                    // none gives 0 and false.
                    return get_store().count_elements(CARGOBROKER45$88) != 0;
                }
            }

            /**
             * Sets the "cargoBroker45" element
             */
            public void setCargoBroker45(ShippingLine cargoBroker45)
            {
                // Mode 1 means single-element handling: the cargoBroker45 child at index 0 is
                // reused or created, then filled from the argument.
                generatedSetterHelperImpl(cargoBroker45, CARGOBROKER45$88, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "cargoBroker45" element
             */
            public ShippingLine addNewCargoBroker45()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Appends an empty cargoBroker45 child without looking for an existing one;
                    // fill the returned ShippingLine in place.
                    target = (ShippingLine)get_store().add_element_user(CARGOBROKER45$88);
                    return target;
                }
            }

            /**
             * Unsets the "cargoBroker45" element
             */
            public void unsetCargoBroker45()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Removes the first cargoBroker45 child only; index 0 is requested even when
                    // none exists, so test isSetCargoBroker45 first if unsure.
                    get_store().remove_element(CARGOBROKER45$88, 0);
                }
            }

            /**
             * Gets the "cargoBroker46" element
             */
            public ShippingLine getCargoBroker46()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Index 0 is the first cargoBroker46 child; after two addNewCargoBroker46
                    // calls this getter never returns the second.
                    target = (ShippingLine)get_store().find_element_user(CARGOBROKER46$90, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "cargoBroker46" element
             */
            public boolean isSetCargoBroker46()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Counts cargoBroker46 children instead of fetching one, so no ShippingLine
                    // object is built for the answer.
                    return get_store().count_elements(CARGOBROKER46$90) != 0;
                }
            }

            /**
             * Sets the "cargoBroker46" element
             */
            public void setCargoBroker46(ShippingLine cargoBroker46)
            {
                // Repeated calls rewrite the same cargoBroker46 element rather than appending,
                // unlike addNewCargoBroker46, because the helper targets index 0.
                generatedSetterHelperImpl(cargoBroker46, CARGOBROKER46$90, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "cargoBroker46" element
             */
            public ShippingLine addNewCargoBroker46()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // A second call leaves two cargoBroker46 children; the getter, isSet and unset
                    // methods keep working on the first.
                    target = (ShippingLine)get_store().add_element_user(CARGOBROKER46$90);
                    return target;
                }
            }

            /**
             * Unsets the "cargoBroker46" element
             */
            public void unsetCargoBroker46()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // With two cargoBroker46 children, the first is removed and the other becomes
                    // what getCargoBroker46 returns.
                    get_store().remove_element(CARGOBROKER46$90, 0);
                }
            }

            /**
             * Gets the "cargoBroker47" element
             */
            public ShippingLine getCargoBroker47()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Cast to ShippingLine, the type of this slot; a null from the store means no
                    // cargoBroker47 element exists.
                    target = (ShippingLine)get_store().find_element_user(CARGOBROKER47$92, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "cargoBroker47" element
             */
            public boolean isSetCargoBroker47()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Duplicates still read as set: after two addNewCargoBroker47 calls the count
                    // is 2 and the result is true.
                    return get_store().count_elements(CARGOBROKER47$92) != 0;
                }
            }

            /**
             * Sets the "cargoBroker47" element
             */
            public void setCargoBroker47(ShippingLine cargoBroker47)
            {
                // No lock is taken here; the value, the cargoBroker47 name, index 0 and mode 1 go
                // to generatedSetterHelperImpl.
                generatedSetterHelperImpl(cargoBroker47, CARGOBROKER47$92, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "cargoBroker47" element
             */
            public ShippingLine addNewCargoBroker47()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // The returned ShippingLine is already attached here, so no setter call is
                    // needed for the element to appear.
                    target = (ShippingLine)get_store().add_element_user(CARGOBROKER47$92);
                    return target;
                }
            }

            /**
             * Unsets the "cargoBroker47" element
             */
            public void unsetCargoBroker47()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Leaves every other broker slot alone; only children named cargoBroker47 are
                    // affected.
                    get_store().remove_element(CARGOBROKER47$92, 0);
                }
            }

            /**
             * Gets the "cargoBroker48" element
             */
            public ShippingLine getCargoBroker48()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Returns the store's own object for cargoBroker48, so edits made through it
                    // change the document without setCargoBroker48.
                    target = (ShippingLine)get_store().find_element_user(CARGOBROKER48$94, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "cargoBroker48" element
             */
            public boolean isSetCargoBroker48()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Under the monitor, another thread's add or unset of cargoBroker48 falls
                    // wholly before or after this count.
                    return get_store().count_elements(CARGOBROKER48$94) != 0;
                }
            }

            /**
             * Sets the "cargoBroker48" element
             */
            public void setCargoBroker48(ShippingLine cargoBroker48)
            {
                // Writing this slot leaves the other forty-nine broker slots untouched, since each
                // is stored under its own element name.
                generatedSetterHelperImpl(cargoBroker48, CARGOBROKER48$94, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "cargoBroker48" element
             */
            public ShippingLine addNewCargoBroker48()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Suits building a broker in place: setCargoBroker48 takes a finished value,
                    // while this returns an empty one to fill.
                    target = (ShippingLine)get_store().add_element_user(CARGOBROKER48$94);
                    return target;
                }
            }

            /**
             * Unsets the "cargoBroker48" element
             */
            public void unsetCargoBroker48()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // For a slot holding one element, getCargoBroker48 afterwards returns null and
                    // isSetCargoBroker48 returns false.
                    get_store().remove_element(CARGOBROKER48$94, 0);
                }
            }

            /**
             * Gets the "cargoBroker49" element
             */
            public ShippingLine getCargoBroker49()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Fetches the first cargoBroker49 child as a live ShippingLine; an empty slot
                    // gives null, which is returned unchanged below.
                    target = (ShippingLine)get_store().find_element_user(CARGOBROKER49$96, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "cargoBroker49" element
             */
            public boolean isSetCargoBroker49()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Any count above zero reads as set: one cargoBroker49 child gives 1 and true,
                    // none gives 0 and false.
                    return get_store().count_elements(CARGOBROKER49$96) != 0;
                }
            }

            /**
             * Sets the "cargoBroker49" element
             */
            public void setCargoBroker49(ShippingLine cargoBroker49)
            {
                // Mode 1 means single-element handling: the cargoBroker49 child at index 0 is
                // reused or created, then filled from the argument.
                generatedSetterHelperImpl(cargoBroker49, CARGOBROKER49$96, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "cargoBroker49" element
             */
            public ShippingLine addNewCargoBroker49()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Appends an empty cargoBroker49 child without looking for an existing one;
                    // fill the returned ShippingLine in place.
                    target = (ShippingLine)get_store().add_element_user(CARGOBROKER49$96);
                    return target;
                }
            }

            /**
             * Unsets the "cargoBroker49" element
             */
            public void unsetCargoBroker49()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Removes the first cargoBroker49 child only; index 0 is requested even when
                    // none exists, so test isSetCargoBroker49 first if unsure.
                    get_store().remove_element(CARGOBROKER49$96, 0);
                }
            }

            /**
             * Gets the "cargoBroker50" element
             */
            public ShippingLine getCargoBroker50()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // Index 0 is the first cargoBroker50 child; after two addNewCargoBroker50
                    // calls this getter never returns the second.
                    target = (ShippingLine)get_store().find_element_user(CARGOBROKER50$98, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "cargoBroker50" element
             */
            public boolean isSetCargoBroker50()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Counts cargoBroker50 children instead of fetching one, so no ShippingLine
                    // object is built for the answer.
                    return get_store().count_elements(CARGOBROKER50$98) != 0;
                }
            }

            /**
             * Sets the "cargoBroker50" element
             */
            public void setCargoBroker50(ShippingLine cargoBroker50)
            {
                // Repeated calls rewrite the same cargoBroker50 element rather than appending,
                // unlike addNewCargoBroker50, because the helper targets index 0.
                generatedSetterHelperImpl(cargoBroker50, CARGOBROKER50$98, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "cargoBroker50" element
             */
            public ShippingLine addNewCargoBroker50()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    ShippingLine target = null;
                    // A second call leaves two cargoBroker50 children; the getter, isSet and unset
                    // methods keep working on the first.
                    target = (ShippingLine)get_store().add_element_user(CARGOBROKER50$98);
                    return target;
                }
            }

            /**
             * Unsets the "cargoBroker50" element
             */
            public void unsetCargoBroker50()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // With two cargoBroker50 children, the first is removed and the other becomes
                    // what getCargoBroker50 returns.
                    get_store().remove_element(CARGOBROKER50$98, 0);
                }
            }
        }
        /**
         * An XML destinationPorts.
         *
         * This is a complex type.
         */
        public static class DestinationPortsImpl extends XmlComplexContentImpl implements DestinationPorts
        {
            private static final long serialVersionUID = 1L;

            /**
             * Receives the schema type of the destinationPorts element and hands it to
             * XmlComplexContentImpl; the fifty slots below are distinct element names rather than
             * one repeated element, so each slot has its own five accessors.
             */
            public DestinationPortsImpl(SchemaType sType)
            {
                super(sType);
            }

            /**
             * Fifty distinct child names, portOfDestination01 to portOfDestination50, in the same
             * namespace as the transaction; nothing in this class requires lower-numbered slots to
             * be filled before higher ones.
             */
            private static final QName PORTOFDESTINATION01$0 = 
                new QName("http://www.talbero.com/argo", "portOfDestination01");
            private static final QName PORTOFDESTINATION02$2 = 
                new QName("http://www.talbero.com/argo", "portOfDestination02");
            private static final QName PORTOFDESTINATION03$4 = 
                new QName("http://www.talbero.com/argo", "portOfDestination03");
            private static final QName PORTOFDESTINATION04$6 = 
                new QName("http://www.talbero.com/argo", "portOfDestination04");
            private static final QName PORTOFDESTINATION05$8 = 
                new QName("http://www.talbero.com/argo", "portOfDestination05");
            private static final QName PORTOFDESTINATION06$10 = 
                new QName("http://www.talbero.com/argo", "portOfDestination06");
            private static final QName PORTOFDESTINATION07$12 = 
                new QName("http://www.talbero.com/argo", "portOfDestination07");
            private static final QName PORTOFDESTINATION08$14 = 
                new QName("http://www.talbero.com/argo", "portOfDestination08");
            private static final QName PORTOFDESTINATION09$16 = 
                new QName("http://www.talbero.com/argo", "portOfDestination09");
            private static final QName PORTOFDESTINATION10$18 = 
                new QName("http://www.talbero.com/argo", "portOfDestination10");
            private static final QName PORTOFDESTINATION11$20 = 
                new QName("http://www.talbero.com/argo", "portOfDestination11");
            private static final QName PORTOFDESTINATION12$22 = 
                new QName("http://www.talbero.com/argo", "portOfDestination12");
            private static final QName PORTOFDESTINATION13$24 = 
                new QName("http://www.talbero.com/argo", "portOfDestination13");
            private static final QName PORTOFDESTINATION14$26 = 
                new QName("http://www.talbero.com/argo", "portOfDestination14");
            private static final QName PORTOFDESTINATION15$28 = 
                new QName("http://www.talbero.com/argo", "portOfDestination15");
            private static final QName PORTOFDESTINATION16$30 = 
                new QName("http://www.talbero.com/argo", "portOfDestination16");
            private static final QName PORTOFDESTINATION17$32 = 
                new QName("http://www.talbero.com/argo", "portOfDestination17");
            private static final QName PORTOFDESTINATION18$34 = 
                new QName("http://www.talbero.com/argo", "portOfDestination18");
            private static final QName PORTOFDESTINATION19$36 = 
                new QName("http://www.talbero.com/argo", "portOfDestination19");
            private static final QName PORTOFDESTINATION20$38 = 
                new QName("http://www.talbero.com/argo", "portOfDestination20");
            private static final QName PORTOFDESTINATION21$40 = 
                new QName("http://www.talbero.com/argo", "portOfDestination21");
            private static final QName PORTOFDESTINATION22$42 = 
                new QName("http://www.talbero.com/argo", "portOfDestination22");
            private static final QName PORTOFDESTINATION23$44 = 
                new QName("http://www.talbero.com/argo", "portOfDestination23");
            private static final QName PORTOFDESTINATION24$46 = 
                new QName("http://www.talbero.com/argo", "portOfDestination24");
            private static final QName PORTOFDESTINATION25$48 = 
                new QName("http://www.talbero.com/argo", "portOfDestination25");
            private static final QName PORTOFDESTINATION26$50 = 
                new QName("http://www.talbero.com/argo", "portOfDestination26");
            private static final QName PORTOFDESTINATION27$52 = 
                new QName("http://www.talbero.com/argo", "portOfDestination27");
            private static final QName PORTOFDESTINATION28$54 = 
                new QName("http://www.talbero.com/argo", "portOfDestination28");
            private static final QName PORTOFDESTINATION29$56 = 
                new QName("http://www.talbero.com/argo", "portOfDestination29");
            private static final QName PORTOFDESTINATION30$58 = 
                new QName("http://www.talbero.com/argo", "portOfDestination30");
            private static final QName PORTOFDESTINATION31$60 = 
                new QName("http://www.talbero.com/argo", "portOfDestination31");
            private static final QName PORTOFDESTINATION32$62 = 
                new QName("http://www.talbero.com/argo", "portOfDestination32");
            private static final QName PORTOFDESTINATION33$64 = 
                new QName("http://www.talbero.com/argo", "portOfDestination33");
            private static final QName PORTOFDESTINATION34$66 = 
                new QName("http://www.talbero.com/argo", "portOfDestination34");
            private static final QName PORTOFDESTINATION35$68 = 
                new QName("http://www.talbero.com/argo", "portOfDestination35");
            private static final QName PORTOFDESTINATION36$70 = 
                new QName("http://www.talbero.com/argo", "portOfDestination36");
            private static final QName PORTOFDESTINATION37$72 = 
                new QName("http://www.talbero.com/argo", "portOfDestination37");
            private static final QName PORTOFDESTINATION38$74 = 
                new QName("http://www.talbero.com/argo", "portOfDestination38");
            private static final QName PORTOFDESTINATION39$76 = 
                new QName("http://www.talbero.com/argo", "portOfDestination39");
            private static final QName PORTOFDESTINATION40$78 = 
                new QName("http://www.talbero.com/argo", "portOfDestination40");
            private static final QName PORTOFDESTINATION41$80 = 
                new QName("http://www.talbero.com/argo", "portOfDestination41");
            private static final QName PORTOFDESTINATION42$82 = 
                new QName("http://www.talbero.com/argo", "portOfDestination42");
            private static final QName PORTOFDESTINATION43$84 = 
                new QName("http://www.talbero.com/argo", "portOfDestination43");
            private static final QName PORTOFDESTINATION44$86 = 
                new QName("http://www.talbero.com/argo", "portOfDestination44");
            private static final QName PORTOFDESTINATION45$88 = 
                new QName("http://www.talbero.com/argo", "portOfDestination45");
            private static final QName PORTOFDESTINATION46$90 = 
                new QName("http://www.talbero.com/argo", "portOfDestination46");
            private static final QName PORTOFDESTINATION47$92 = 
                new QName("http://www.talbero.com/argo", "portOfDestination47");
            private static final QName PORTOFDESTINATION48$94 = 
                new QName("http://www.talbero.com/argo", "portOfDestination48");
            private static final QName PORTOFDESTINATION49$96 = 
                new QName("http://www.talbero.com/argo", "portOfDestination49");
            /**
             * Last destination slot; this class has no name for a fifty-first destination slot.
             */
            private static final QName PORTOFDESTINATION50$98 = 
                new QName("http://www.talbero.com/argo", "portOfDestination50");

            /**
             * Gets the "portOfDestination01" element
             */
            public Port getPortOfDestination01()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Fetches the first portOfDestination01 child as a live Port; an empty slot
                    // gives null, which is returned unchanged below.
                    target = (Port)get_store().find_element_user(PORTOFDESTINATION01$0, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "portOfDestination01" element
             */
            public boolean isSetPortOfDestination01()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Any count above zero reads as set: one portOfDestination01 child gives 1 and
                    // true, none gives 0 and false.
                    return get_store().count_elements(PORTOFDESTINATION01$0) != 0;
                }
            }

            /**
             * Sets the "portOfDestination01" element
             */
            public void setPortOfDestination01(Port portOfDestination01)
            {
                // Mode 1 means single-element handling: the portOfDestination01 child at index 0
                // is reused or created, then filled from the argument.
                generatedSetterHelperImpl(portOfDestination01, PORTOFDESTINATION01$0, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "portOfDestination01" element
             */
            public Port addNewPortOfDestination01()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Appends an empty portOfDestination01 child without looking for an existing
                    // one; fill the returned Port in place.
                    target = (Port)get_store().add_element_user(PORTOFDESTINATION01$0);
                    return target;
                }
            }

            /**
             * Unsets the "portOfDestination01" element
             */
            public void unsetPortOfDestination01()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Removes the first portOfDestination01 child only; index 0 is requested even
                    // when none exists, so test isSetPortOfDestination01 first if unsure.
                    get_store().remove_element(PORTOFDESTINATION01$0, 0);
                }
            }

            /**
             * Gets the "portOfDestination02" element
             */
            public Port getPortOfDestination02()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Index 0 is the first portOfDestination02 child; after two
                    // addNewPortOfDestination02 calls this getter never returns the second.
                    target = (Port)get_store().find_element_user(PORTOFDESTINATION02$2, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "portOfDestination02" element
             */
            public boolean isSetPortOfDestination02()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Counts portOfDestination02 children instead of fetching one, so no Port
                    // object is built for the answer.
                    return get_store().count_elements(PORTOFDESTINATION02$2) != 0;
                }
            }

            /**
             * Sets the "portOfDestination02" element
             */
            public void setPortOfDestination02(Port portOfDestination02)
            {
                // Repeated calls rewrite the same portOfDestination02 element rather than
                // appending, unlike addNewPortOfDestination02, because the helper targets index 0.
                generatedSetterHelperImpl(portOfDestination02, PORTOFDESTINATION02$2, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "portOfDestination02" element
             */
            public Port addNewPortOfDestination02()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // A second call leaves two portOfDestination02 children; the getter, isSet and
                    // unset methods keep working on the first.
                    target = (Port)get_store().add_element_user(PORTOFDESTINATION02$2);
                    return target;
                }
            }

            /**
             * Unsets the "portOfDestination02" element
             */
            public void unsetPortOfDestination02()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // With two portOfDestination02 children, the first is removed and the other
                    // becomes what getPortOfDestination02 returns.
                    get_store().remove_element(PORTOFDESTINATION02$2, 0);
                }
            }

            /**
             * Gets the "portOfDestination03" element
             */
            public Port getPortOfDestination03()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Cast to Port, the type of this slot; a null from the store means no
                    // portOfDestination03 element exists.
                    target = (Port)get_store().find_element_user(PORTOFDESTINATION03$4, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "portOfDestination03" element
             */
            public boolean isSetPortOfDestination03()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Duplicates still read as set: after two addNewPortOfDestination03 calls the
                    // count is 2 and the result is true.
                    return get_store().count_elements(PORTOFDESTINATION03$4) != 0;
                }
            }

            /**
             * Sets the "portOfDestination03" element
             */
            public void setPortOfDestination03(Port portOfDestination03)
            {
                // No lock is taken here; the value, the portOfDestination03 name, index 0 and mode
                // 1 go to generatedSetterHelperImpl.
                generatedSetterHelperImpl(portOfDestination03, PORTOFDESTINATION03$4, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "portOfDestination03" element
             */
            public Port addNewPortOfDestination03()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // The returned Port is already attached here, so no setter call is needed for
                    // the element to appear.
                    target = (Port)get_store().add_element_user(PORTOFDESTINATION03$4);
                    return target;
                }
            }

            /**
             * Unsets the "portOfDestination03" element
             */
            public void unsetPortOfDestination03()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Leaves every other destination slot alone; only children named
                    // portOfDestination03 are affected.
                    get_store().remove_element(PORTOFDESTINATION03$4, 0);
                }
            }

            /**
             * Gets the "portOfDestination04" element
             */
            public Port getPortOfDestination04()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Returns the store's own object for portOfDestination04, so edits made
                    // through it change the document without setPortOfDestination04.
                    target = (Port)get_store().find_element_user(PORTOFDESTINATION04$6, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "portOfDestination04" element
             */
            public boolean isSetPortOfDestination04()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Under the monitor, another thread's add or unset of portOfDestination04
                    // falls wholly before or after this count.
                    return get_store().count_elements(PORTOFDESTINATION04$6) != 0;
                }
            }

            /**
             * Sets the "portOfDestination04" element
             */
            public void setPortOfDestination04(Port portOfDestination04)
            {
                // Writing this slot leaves the other forty-nine destination slots untouched, since
                // each is stored under its own element name.
                generatedSetterHelperImpl(portOfDestination04, PORTOFDESTINATION04$6, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "portOfDestination04" element
             */
            public Port addNewPortOfDestination04()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Suits building a destination in place: setPortOfDestination04 takes a
                    // finished value, while this returns an empty one to fill.
                    target = (Port)get_store().add_element_user(PORTOFDESTINATION04$6);
                    return target;
                }
            }

            /**
             * Unsets the "portOfDestination04" element
             */
            public void unsetPortOfDestination04()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // For a slot holding one element, getPortOfDestination04 afterwards returns
                    // null and isSetPortOfDestination04 returns false.
                    get_store().remove_element(PORTOFDESTINATION04$6, 0);
                }
            }

            /**
             * Gets the "portOfDestination05" element
             */
            public Port getPortOfDestination05()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Fetches the first portOfDestination05 child as a live Port; an empty slot
                    // gives null, which is returned unchanged below.
                    target = (Port)get_store().find_element_user(PORTOFDESTINATION05$8, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "portOfDestination05" element
             */
            public boolean isSetPortOfDestination05()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Any count above zero reads as set: one portOfDestination05 child gives 1 and
                    // true, none gives 0 and false.
                    return get_store().count_elements(PORTOFDESTINATION05$8) != 0;
                }
            }

            /**
             * Sets the "portOfDestination05" element
             */
            public void setPortOfDestination05(Port portOfDestination05)
            {
                // Mode 1 means single-element handling: the portOfDestination05 child at index 0
                // is reused or created, then filled from the argument.
                generatedSetterHelperImpl(portOfDestination05, PORTOFDESTINATION05$8, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "portOfDestination05" element
             */
            public Port addNewPortOfDestination05()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Appends an empty portOfDestination05 child without looking for an existing
                    // one; fill the returned Port in place.
                    target = (Port)get_store().add_element_user(PORTOFDESTINATION05$8);
                    return target;
                }
            }

            /**
             * Unsets the "portOfDestination05" element
             */
            public void unsetPortOfDestination05()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Removes the first portOfDestination05 child only; index 0 is requested even
                    // when none exists, so test isSetPortOfDestination05 first if unsure.
                    get_store().remove_element(PORTOFDESTINATION05$8, 0);
                }
            }

            /**
             * Gets the "portOfDestination06" element
             */
            public Port getPortOfDestination06()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Index 0 is the first portOfDestination06 child; after two
                    // addNewPortOfDestination06 calls this getter never returns the second.
                    target = (Port)get_store().find_element_user(PORTOFDESTINATION06$10, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "portOfDestination06" element
             */
            public boolean isSetPortOfDestination06()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Counts portOfDestination06 children instead of fetching one, so no Port
                    // object is built for the answer.
                    return get_store().count_elements(PORTOFDESTINATION06$10) != 0;
                }
            }

            /**
             * Sets the "portOfDestination06" element
             */
            public void setPortOfDestination06(Port portOfDestination06)
            {
                // Repeated calls rewrite the same portOfDestination06 element rather than
                // appending, unlike addNewPortOfDestination06, because the helper targets index 0.
                generatedSetterHelperImpl(portOfDestination06, PORTOFDESTINATION06$10, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "portOfDestination06" element
             */
            public Port addNewPortOfDestination06()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // A second call leaves two portOfDestination06 children; the getter, isSet and
                    // unset methods keep working on the first.
                    target = (Port)get_store().add_element_user(PORTOFDESTINATION06$10);
                    return target;
                }
            }

            /**
             * Unsets the "portOfDestination06" element
             */
            public void unsetPortOfDestination06()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // With two portOfDestination06 children, the first is removed and the other
                    // becomes what getPortOfDestination06 returns.
                    get_store().remove_element(PORTOFDESTINATION06$10, 0);
                }
            }

            /**
             * Gets the "portOfDestination07" element
             */
            public Port getPortOfDestination07()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Cast to Port, the type of this slot; a null from the store means no
                    // portOfDestination07 element exists.
                    target = (Port)get_store().find_element_user(PORTOFDESTINATION07$12, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "portOfDestination07" element
             */
            public boolean isSetPortOfDestination07()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Duplicates still read as set: after two addNewPortOfDestination07 calls the
                    // count is 2 and the result is true.
                    return get_store().count_elements(PORTOFDESTINATION07$12) != 0;
                }
            }

            /**
             * Sets the "portOfDestination07" element
             */
            public void setPortOfDestination07(Port portOfDestination07)
            {
                // No lock is taken here; the value, the portOfDestination07 name, index 0 and mode
                // 1 go to generatedSetterHelperImpl.
                generatedSetterHelperImpl(portOfDestination07, PORTOFDESTINATION07$12, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "portOfDestination07" element
             */
            public Port addNewPortOfDestination07()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // The returned Port is already attached here, so no setter call is needed for
                    // the element to appear.
                    target = (Port)get_store().add_element_user(PORTOFDESTINATION07$12);
                    return target;
                }
            }

            /**
             * Unsets the "portOfDestination07" element
             */
            public void unsetPortOfDestination07()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Leaves every other destination slot alone; only children named
                    // portOfDestination07 are affected.
                    get_store().remove_element(PORTOFDESTINATION07$12, 0);
                }
            }

            /**
             * Gets the "portOfDestination08" element
             */
            public Port getPortOfDestination08()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Returns the store's own object for portOfDestination08, so edits made
                    // through it change the document without setPortOfDestination08.
                    target = (Port)get_store().find_element_user(PORTOFDESTINATION08$14, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "portOfDestination08" element
             */
            public boolean isSetPortOfDestination08()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Under the monitor, another thread's add or unset of portOfDestination08
                    // falls wholly before or after this count.
                    return get_store().count_elements(PORTOFDESTINATION08$14) != 0;
                }
            }

            /**
             * Sets the "portOfDestination08" element
             */
            public void setPortOfDestination08(Port portOfDestination08)
            {
                // Writing this slot leaves the other forty-nine destination slots untouched, since
                // each is stored under its own element name.
                generatedSetterHelperImpl(portOfDestination08, PORTOFDESTINATION08$14, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "portOfDestination08" element
             */
            public Port addNewPortOfDestination08()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Suits building a destination in place: setPortOfDestination08 takes a
                    // finished value, while this returns an empty one to fill.
                    target = (Port)get_store().add_element_user(PORTOFDESTINATION08$14);
                    return target;
                }
            }

            /**
             * Unsets the "portOfDestination08" element
             */
            public void unsetPortOfDestination08()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // For a slot holding one element, getPortOfDestination08 afterwards returns
                    // null and isSetPortOfDestination08 returns false.
                    get_store().remove_element(PORTOFDESTINATION08$14, 0);
                }
            }

            /**
             * Gets the "portOfDestination09" element
             */
            public Port getPortOfDestination09()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Fetches the first portOfDestination09 child as a live Port; an empty slot
                    // gives null, which is returned unchanged below.
                    target = (Port)get_store().find_element_user(PORTOFDESTINATION09$16, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "portOfDestination09" element
             */
            public boolean isSetPortOfDestination09()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Any count above zero reads as set: one portOfDestination09 child gives 1 and
                    // true, none gives 0 and false.
                    return get_store().count_elements(PORTOFDESTINATION09$16) != 0;
                }
            }

            /**
             * Sets the "portOfDestination09" element
             */
            public void setPortOfDestination09(Port portOfDestination09)
            {
                // Mode 1 means single-element handling: the portOfDestination09 child at index 0
                // is reused or created, then filled from the argument.
                generatedSetterHelperImpl(portOfDestination09, PORTOFDESTINATION09$16, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "portOfDestination09" element
             */
            public Port addNewPortOfDestination09()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Appends an empty portOfDestination09 child without looking for an existing
                    // one; fill the returned Port in place.
                    target = (Port)get_store().add_element_user(PORTOFDESTINATION09$16);
                    return target;
                }
            }

            /**
             * Unsets the "portOfDestination09" element
             */
            public void unsetPortOfDestination09()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Removes the first portOfDestination09 child only; index 0 is requested even
                    // when none exists, so test isSetPortOfDestination09 first if unsure.
                    get_store().remove_element(PORTOFDESTINATION09$16, 0);
                }
            }

            /**
             * Gets the "portOfDestination10" element
             */
            public Port getPortOfDestination10()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Index 0 is the first portOfDestination10 child; after two
                    // addNewPortOfDestination10 calls this getter never returns the second.
                    target = (Port)get_store().find_element_user(PORTOFDESTINATION10$18, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "portOfDestination10" element
             */
            public boolean isSetPortOfDestination10()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Counts portOfDestination10 children instead of fetching one, so no Port
                    // object is built for the answer.
                    return get_store().count_elements(PORTOFDESTINATION10$18) != 0;
                }
            }

            /**
             * Sets the "portOfDestination10" element
             */
            public void setPortOfDestination10(Port portOfDestination10)
            {
                // Repeated calls rewrite the same portOfDestination10 element rather than
                // appending, unlike addNewPortOfDestination10, because the helper targets index 0.
                generatedSetterHelperImpl(portOfDestination10, PORTOFDESTINATION10$18, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "portOfDestination10" element
             */
            public Port addNewPortOfDestination10()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // A second call leaves two portOfDestination10 children; the getter, isSet and
                    // unset methods keep working on the first.
                    target = (Port)get_store().add_element_user(PORTOFDESTINATION10$18);
                    return target;
                }
            }

            /**
             * Unsets the "portOfDestination10" element
             */
            public void unsetPortOfDestination10()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // With two portOfDestination10 children, the first is removed and the other
                    // becomes what getPortOfDestination10 returns.
                    get_store().remove_element(PORTOFDESTINATION10$18, 0);
                }
            }

            /**
             * Gets the "portOfDestination11" element
             */
            public Port getPortOfDestination11()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Cast to Port, the type of this slot; a null from the store means no
                    // portOfDestination11 element exists.
                    target = (Port)get_store().find_element_user(PORTOFDESTINATION11$20, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "portOfDestination11" element
             */
            public boolean isSetPortOfDestination11()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Duplicates still read as set: after two addNewPortOfDestination11 calls the
                    // count is 2 and the result is true.
                    return get_store().count_elements(PORTOFDESTINATION11$20) != 0;
                }
            }

            /**
             * Sets the "portOfDestination11" element
             */
            public void setPortOfDestination11(Port portOfDestination11)
            {
                // No lock is taken here; the value, the portOfDestination11 name, index 0 and mode
                // 1 go to generatedSetterHelperImpl.
                generatedSetterHelperImpl(portOfDestination11, PORTOFDESTINATION11$20, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "portOfDestination11" element
             */
            public Port addNewPortOfDestination11()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // The returned Port is already attached here, so no setter call is needed for
                    // the element to appear.
                    target = (Port)get_store().add_element_user(PORTOFDESTINATION11$20);
                    return target;
                }
            }

            /**
             * Unsets the "portOfDestination11" element
             */
            public void unsetPortOfDestination11()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Leaves every other destination slot alone; only children named
                    // portOfDestination11 are affected.
                    get_store().remove_element(PORTOFDESTINATION11$20, 0);
                }
            }

            /**
             * Gets the "portOfDestination12" element
             */
            public Port getPortOfDestination12()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Returns the store's own object for portOfDestination12, so edits made
                    // through it change the document without setPortOfDestination12.
                    target = (Port)get_store().find_element_user(PORTOFDESTINATION12$22, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "portOfDestination12" element
             */
            public boolean isSetPortOfDestination12()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Under the monitor, another thread's add or unset of portOfDestination12
                    // falls wholly before or after this count.
                    return get_store().count_elements(PORTOFDESTINATION12$22) != 0;
                }
            }

            /**
             * Sets the "portOfDestination12" element
             */
            public void setPortOfDestination12(Port portOfDestination12)
            {
                // Writing this slot leaves the other forty-nine destination slots untouched, since
                // each is stored under its own element name.
                generatedSetterHelperImpl(portOfDestination12, PORTOFDESTINATION12$22, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "portOfDestination12" element
             */
            public Port addNewPortOfDestination12()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Suits building a destination in place: setPortOfDestination12 takes a
                    // finished value, while this returns an empty one to fill.
                    target = (Port)get_store().add_element_user(PORTOFDESTINATION12$22);
                    return target;
                }
            }

            /**
             * Unsets the "portOfDestination12" element
             */
            public void unsetPortOfDestination12()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // For a slot holding one element, getPortOfDestination12 afterwards returns
                    // null and isSetPortOfDestination12 returns false.
                    get_store().remove_element(PORTOFDESTINATION12$22, 0);
                }
            }

            /**
             * Gets the "portOfDestination13" element
             */
            public Port getPortOfDestination13()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Fetches the first portOfDestination13 child as a live Port; an empty slot
                    // gives null, which is returned unchanged below.
                    target = (Port)get_store().find_element_user(PORTOFDESTINATION13$24, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "portOfDestination13" element
             */
            public boolean isSetPortOfDestination13()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Any count above zero reads as set: one portOfDestination13 child gives 1 and
                    // true, none gives 0 and false.
                    return get_store().count_elements(PORTOFDESTINATION13$24) != 0;
                }
            }

            /**
             * Sets the "portOfDestination13" element
             */
            public void setPortOfDestination13(Port portOfDestination13)
            {
                // Mode 1 means single-element handling: the portOfDestination13 child at index 0
                // is reused or created, then filled from the argument.
                generatedSetterHelperImpl(portOfDestination13, PORTOFDESTINATION13$24, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "portOfDestination13" element
             */
            public Port addNewPortOfDestination13()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Appends an empty portOfDestination13 child without looking for an existing
                    // one; fill the returned Port in place.
                    target = (Port)get_store().add_element_user(PORTOFDESTINATION13$24);
                    return target;
                }
            }

            /**
             * Unsets the "portOfDestination13" element
             */
            public void unsetPortOfDestination13()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Removes the first portOfDestination13 child only; index 0 is requested even
                    // when none exists, so test isSetPortOfDestination13 first if unsure.
                    get_store().remove_element(PORTOFDESTINATION13$24, 0);
                }
            }

            /**
             * Gets the "portOfDestination14" element
             */
            public Port getPortOfDestination14()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Index 0 is the first portOfDestination14 child; after two
                    // addNewPortOfDestination14 calls this getter never returns the second.
                    target = (Port)get_store().find_element_user(PORTOFDESTINATION14$26, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "portOfDestination14" element
             */
            public boolean isSetPortOfDestination14()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Counts portOfDestination14 children instead of fetching one, so no Port
                    // object is built for the answer.
                    return get_store().count_elements(PORTOFDESTINATION14$26) != 0;
                }
            }

            /**
             * Sets the "portOfDestination14" element
             */
            public void setPortOfDestination14(Port portOfDestination14)
            {
                // Repeated calls rewrite the same portOfDestination14 element rather than
                // appending, unlike addNewPortOfDestination14, because the helper targets index 0.
                generatedSetterHelperImpl(portOfDestination14, PORTOFDESTINATION14$26, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "portOfDestination14" element
             */
            public Port addNewPortOfDestination14()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // A second call leaves two portOfDestination14 children; the getter, isSet and
                    // unset methods keep working on the first.
                    target = (Port)get_store().add_element_user(PORTOFDESTINATION14$26);
                    return target;
                }
            }

            /**
             * Unsets the "portOfDestination14" element
             */
            public void unsetPortOfDestination14()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // With two portOfDestination14 children, the first is removed and the other
                    // becomes what getPortOfDestination14 returns.
                    get_store().remove_element(PORTOFDESTINATION14$26, 0);
                }
            }

            /**
             * Gets the "portOfDestination15" element
             */
            public Port getPortOfDestination15()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Cast to Port, the type of this slot; a null from the store means no
                    // portOfDestination15 element exists.
                    target = (Port)get_store().find_element_user(PORTOFDESTINATION15$28, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "portOfDestination15" element
             */
            public boolean isSetPortOfDestination15()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Duplicates still read as set: after two addNewPortOfDestination15 calls the
                    // count is 2 and the result is true.
                    return get_store().count_elements(PORTOFDESTINATION15$28) != 0;
                }
            }

            /**
             * Sets the "portOfDestination15" element
             */
            public void setPortOfDestination15(Port portOfDestination15)
            {
                // No lock is taken here; the value, the portOfDestination15 name, index 0 and mode
                // 1 go to generatedSetterHelperImpl.
                generatedSetterHelperImpl(portOfDestination15, PORTOFDESTINATION15$28, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "portOfDestination15" element
             */
            public Port addNewPortOfDestination15()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // The returned Port is already attached here, so no setter call is needed for
                    // the element to appear.
                    target = (Port)get_store().add_element_user(PORTOFDESTINATION15$28);
                    return target;
                }
            }

            /**
             * Unsets the "portOfDestination15" element
             */
            public void unsetPortOfDestination15()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Leaves every other destination slot alone; only children named
                    // portOfDestination15 are affected.
                    get_store().remove_element(PORTOFDESTINATION15$28, 0);
                }
            }

            /**
             * Gets the "portOfDestination16" element
             */
            public Port getPortOfDestination16()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Returns the store's own object for portOfDestination16, so edits made
                    // through it change the document without setPortOfDestination16.
                    target = (Port)get_store().find_element_user(PORTOFDESTINATION16$30, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "portOfDestination16" element
             */
            public boolean isSetPortOfDestination16()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Under the monitor, another thread's add or unset of portOfDestination16
                    // falls wholly before or after this count.
                    return get_store().count_elements(PORTOFDESTINATION16$30) != 0;
                }
            }

            /**
             * Sets the "portOfDestination16" element
             */
            public void setPortOfDestination16(Port portOfDestination16)
            {
                // Writing this slot leaves the other forty-nine destination slots untouched, since
                // each is stored under its own element name.
                generatedSetterHelperImpl(portOfDestination16, PORTOFDESTINATION16$30, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "portOfDestination16" element
             */
            public Port addNewPortOfDestination16()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Suits building a destination in place: setPortOfDestination16 takes a
                    // finished value, while this returns an empty one to fill.
                    target = (Port)get_store().add_element_user(PORTOFDESTINATION16$30);
                    return target;
                }
            }

            /**
             * Unsets the "portOfDestination16" element
             */
            public void unsetPortOfDestination16()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // For a slot holding one element, getPortOfDestination16 afterwards returns
                    // null and isSetPortOfDestination16 returns false.
                    get_store().remove_element(PORTOFDESTINATION16$30, 0);
                }
            }

            /**
             * Gets the "portOfDestination17" element
             */
            public Port getPortOfDestination17()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Fetches the first portOfDestination17 child as a live Port; an empty slot
                    // gives null, which is returned unchanged below.
                    target = (Port)get_store().find_element_user(PORTOFDESTINATION17$32, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "portOfDestination17" element
             */
            public boolean isSetPortOfDestination17()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Any count above zero reads as set: one portOfDestination17 child gives 1 and
                    // true, none gives 0 and false.
                    return get_store().count_elements(PORTOFDESTINATION17$32) != 0;
                }
            }

            /**
             * Sets the "portOfDestination17" element
             */
            public void setPortOfDestination17(Port portOfDestination17)
            {
                // Mode 1 means single-element handling: the portOfDestination17 child at index 0
                // is reused or created, then filled from the argument.
                generatedSetterHelperImpl(portOfDestination17, PORTOFDESTINATION17$32, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "portOfDestination17" element
             */
            public Port addNewPortOfDestination17()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Appends an empty portOfDestination17 child without looking for an existing
                    // one; fill the returned Port in place.
                    target = (Port)get_store().add_element_user(PORTOFDESTINATION17$32);
                    return target;
                }
            }

            /**
             * Unsets the "portOfDestination17" element
             */
            public void unsetPortOfDestination17()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Removes the first portOfDestination17 child only; index 0 is requested even
                    // when none exists, so test isSetPortOfDestination17 first if unsure.
                    get_store().remove_element(PORTOFDESTINATION17$32, 0);
                }
            }

            /**
             * Gets the "portOfDestination18" element
             */
            public Port getPortOfDestination18()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Index 0 is the first portOfDestination18 child; after two
                    // addNewPortOfDestination18 calls this getter never returns the second.
                    target = (Port)get_store().find_element_user(PORTOFDESTINATION18$34, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "portOfDestination18" element
             */
            public boolean isSetPortOfDestination18()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Counts portOfDestination18 children instead of fetching one, so no Port
                    // object is built for the answer.
                    return get_store().count_elements(PORTOFDESTINATION18$34) != 0;
                }
            }

            /**
             * Sets the "portOfDestination18" element
             */
            public void setPortOfDestination18(Port portOfDestination18)
            {
                // Repeated calls rewrite the same portOfDestination18 element rather than
                // appending, unlike addNewPortOfDestination18, because the helper targets index 0.
                generatedSetterHelperImpl(portOfDestination18, PORTOFDESTINATION18$34, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "portOfDestination18" element
             */
            public Port addNewPortOfDestination18()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // A second call leaves two portOfDestination18 children; the getter, isSet and
                    // unset methods keep working on the first.
                    target = (Port)get_store().add_element_user(PORTOFDESTINATION18$34);
                    return target;
                }
            }

            /**
             * Unsets the "portOfDestination18" element
             */
            public void unsetPortOfDestination18()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // With two portOfDestination18 children, the first is removed and the other
                    // becomes what getPortOfDestination18 returns.
                    get_store().remove_element(PORTOFDESTINATION18$34, 0);
                }
            }

            /**
             * Gets the "portOfDestination19" element
             */
            public Port getPortOfDestination19()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Cast to Port, the type of this slot; a null from the store means no
                    // portOfDestination19 element exists.
                    target = (Port)get_store().find_element_user(PORTOFDESTINATION19$36, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "portOfDestination19" element
             */
            public boolean isSetPortOfDestination19()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Duplicates still read as set: after two addNewPortOfDestination19 calls the
                    // count is 2 and the result is true.
                    return get_store().count_elements(PORTOFDESTINATION19$36) != 0;
                }
            }

            /**
             * Sets the "portOfDestination19" element
             */
            public void setPortOfDestination19(Port portOfDestination19)
            {
                // No lock is taken here; the value, the portOfDestination19 name, index 0 and mode
                // 1 go to generatedSetterHelperImpl.
                generatedSetterHelperImpl(portOfDestination19, PORTOFDESTINATION19$36, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "portOfDestination19" element
             */
            public Port addNewPortOfDestination19()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // The returned Port is already attached here, so no setter call is needed for
                    // the element to appear.
                    target = (Port)get_store().add_element_user(PORTOFDESTINATION19$36);
                    return target;
                }
            }

            /**
             * Unsets the "portOfDestination19" element
             */
            public void unsetPortOfDestination19()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Leaves every other destination slot alone; only children named
                    // portOfDestination19 are affected.
                    get_store().remove_element(PORTOFDESTINATION19$36, 0);
                }
            }

            /**
             * Gets the "portOfDestination20" element
             */
            public Port getPortOfDestination20()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Returns the store's own object for portOfDestination20, so edits made
                    // through it change the document without setPortOfDestination20.
                    target = (Port)get_store().find_element_user(PORTOFDESTINATION20$38, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "portOfDestination20" element
             */
            public boolean isSetPortOfDestination20()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Under the monitor, another thread's add or unset of portOfDestination20
                    // falls wholly before or after this count.
                    return get_store().count_elements(PORTOFDESTINATION20$38) != 0;
                }
            }

            /**
             * Sets the "portOfDestination20" element
             */
            public void setPortOfDestination20(Port portOfDestination20)
            {
                // Writing this slot leaves the other forty-nine destination slots untouched, since
                // each is stored under its own element name.
                generatedSetterHelperImpl(portOfDestination20, PORTOFDESTINATION20$38, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "portOfDestination20" element
             */
            public Port addNewPortOfDestination20()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Suits building a destination in place: setPortOfDestination20 takes a
                    // finished value, while this returns an empty one to fill.
                    target = (Port)get_store().add_element_user(PORTOFDESTINATION20$38);
                    return target;
                }
            }

            /**
             * Unsets the "portOfDestination20" element
             */
            public void unsetPortOfDestination20()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // For a slot holding one element, getPortOfDestination20 afterwards returns
                    // null and isSetPortOfDestination20 returns false.
                    get_store().remove_element(PORTOFDESTINATION20$38, 0);
                }
            }

            /**
             * Gets the "portOfDestination21" element
             */
            public Port getPortOfDestination21()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Fetches the first portOfDestination21 child as a live Port; an empty slot
                    // gives null, which is returned unchanged below.
                    target = (Port)get_store().find_element_user(PORTOFDESTINATION21$40, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "portOfDestination21" element
             */
            public boolean isSetPortOfDestination21()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Any count above zero reads as set: one portOfDestination21 child gives 1 and
                    // true, none gives 0 and false.
                    return get_store().count_elements(PORTOFDESTINATION21$40) != 0;
                }
            }

            /**
             * Sets the "portOfDestination21" element
             */
            public void setPortOfDestination21(Port portOfDestination21)
            {
                // Mode 1 means single-element handling: the portOfDestination21 child at index 0
                // is reused or created, then filled from the argument.
                generatedSetterHelperImpl(portOfDestination21, PORTOFDESTINATION21$40, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "portOfDestination21" element
             */
            public Port addNewPortOfDestination21()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Appends an empty portOfDestination21 child without looking for an existing
                    // one; fill the returned Port in place.
                    target = (Port)get_store().add_element_user(PORTOFDESTINATION21$40);
                    return target;
                }
            }

            /**
             * Unsets the "portOfDestination21" element
             */
            public void unsetPortOfDestination21()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Removes the first portOfDestination21 child only; index 0 is requested even
                    // when none exists, so test isSetPortOfDestination21 first if unsure.
                    get_store().remove_element(PORTOFDESTINATION21$40, 0);
                }
            }

            /**
             * Gets the "portOfDestination22" element
             */
            public Port getPortOfDestination22()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Index 0 is the first portOfDestination22 child; after two
                    // addNewPortOfDestination22 calls this getter never returns the second.
                    target = (Port)get_store().find_element_user(PORTOFDESTINATION22$42, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "portOfDestination22" element
             */
            public boolean isSetPortOfDestination22()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Counts portOfDestination22 children instead of fetching one, so no Port
                    // object is built for the answer.
                    return get_store().count_elements(PORTOFDESTINATION22$42) != 0;
                }
            }

            /**
             * Sets the "portOfDestination22" element
             */
            public void setPortOfDestination22(Port portOfDestination22)
            {
                // Repeated calls rewrite the same portOfDestination22 element rather than
                // appending, unlike addNewPortOfDestination22, because the helper targets index 0.
                generatedSetterHelperImpl(portOfDestination22, PORTOFDESTINATION22$42, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "portOfDestination22" element
             */
            public Port addNewPortOfDestination22()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // A second call leaves two portOfDestination22 children; the getter, isSet and
                    // unset methods keep working on the first.
                    target = (Port)get_store().add_element_user(PORTOFDESTINATION22$42);
                    return target;
                }
            }

            /**
             * Unsets the "portOfDestination22" element
             */
            public void unsetPortOfDestination22()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // With two portOfDestination22 children, the first is removed and the other
                    // becomes what getPortOfDestination22 returns.
                    get_store().remove_element(PORTOFDESTINATION22$42, 0);
                }
            }

            /**
             * Gets the "portOfDestination23" element
             */
            public Port getPortOfDestination23()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Cast to Port, the type of this slot; a null from the store means no
                    // portOfDestination23 element exists.
                    target = (Port)get_store().find_element_user(PORTOFDESTINATION23$44, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "portOfDestination23" element
             */
            public boolean isSetPortOfDestination23()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Duplicates still read as set: after two addNewPortOfDestination23 calls the
                    // count is 2 and the result is true.
                    return get_store().count_elements(PORTOFDESTINATION23$44) != 0;
                }
            }

            /**
             * Sets the "portOfDestination23" element
             */
            public void setPortOfDestination23(Port portOfDestination23)
            {
                // No lock is taken here; the value, the portOfDestination23 name, index 0 and mode
                // 1 go to generatedSetterHelperImpl.
                generatedSetterHelperImpl(portOfDestination23, PORTOFDESTINATION23$44, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "portOfDestination23" element
             */
            public Port addNewPortOfDestination23()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // The returned Port is already attached here, so no setter call is needed for
                    // the element to appear.
                    target = (Port)get_store().add_element_user(PORTOFDESTINATION23$44);
                    return target;
                }
            }

            /**
             * Unsets the "portOfDestination23" element
             */
            public void unsetPortOfDestination23()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Leaves every other destination slot alone; only children named
                    // portOfDestination23 are affected.
                    get_store().remove_element(PORTOFDESTINATION23$44, 0);
                }
            }

            /**
             * Gets the "portOfDestination24" element
             */
            public Port getPortOfDestination24()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Returns the store's own object for portOfDestination24, so edits made
                    // through it change the document without setPortOfDestination24.
                    target = (Port)get_store().find_element_user(PORTOFDESTINATION24$46, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "portOfDestination24" element
             */
            public boolean isSetPortOfDestination24()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Under the monitor, another thread's add or unset of portOfDestination24
                    // falls wholly before or after this count.
                    return get_store().count_elements(PORTOFDESTINATION24$46) != 0;
                }
            }

            /**
             * Sets the "portOfDestination24" element
             */
            public void setPortOfDestination24(Port portOfDestination24)
            {
                // Writing this slot leaves the other forty-nine destination slots untouched, since
                // each is stored under its own element name.
                generatedSetterHelperImpl(portOfDestination24, PORTOFDESTINATION24$46, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "portOfDestination24" element
             */
            public Port addNewPortOfDestination24()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Suits building a destination in place: setPortOfDestination24 takes a
                    // finished value, while this returns an empty one to fill.
                    target = (Port)get_store().add_element_user(PORTOFDESTINATION24$46);
                    return target;
                }
            }

            /**
             * Unsets the "portOfDestination24" element
             */
            public void unsetPortOfDestination24()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // For a slot holding one element, getPortOfDestination24 afterwards returns
                    // null and isSetPortOfDestination24 returns false.
                    get_store().remove_element(PORTOFDESTINATION24$46, 0);
                }
            }

            /**
             * Gets the "portOfDestination25" element
             */
            public Port getPortOfDestination25()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Fetches the first portOfDestination25 child as a live Port; an empty slot
                    // gives null, which is returned unchanged below.
                    target = (Port)get_store().find_element_user(PORTOFDESTINATION25$48, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "portOfDestination25" element
             */
            public boolean isSetPortOfDestination25()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Any count above zero reads as set: one portOfDestination25 child gives 1 and
                    // true, none gives 0 and false.
                    return get_store().count_elements(PORTOFDESTINATION25$48) != 0;
                }
            }

            /**
             * Sets the "portOfDestination25" element
             */
            public void setPortOfDestination25(Port portOfDestination25)
            {
                // Mode 1 means single-element handling: the portOfDestination25 child at index 0
                // is reused or created, then filled from the argument.
                generatedSetterHelperImpl(portOfDestination25, PORTOFDESTINATION25$48, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "portOfDestination25" element
             */
            public Port addNewPortOfDestination25()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Appends an empty portOfDestination25 child without looking for an existing
                    // one; fill the returned Port in place.
                    target = (Port)get_store().add_element_user(PORTOFDESTINATION25$48);
                    return target;
                }
            }

            /**
             * Unsets the "portOfDestination25" element
             */
            public void unsetPortOfDestination25()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Removes the first portOfDestination25 child only; index 0 is requested even
                    // when none exists, so test isSetPortOfDestination25 first if unsure.
                    get_store().remove_element(PORTOFDESTINATION25$48, 0);
                }
            }

            /**
             * Gets the "portOfDestination26" element
             */
            public Port getPortOfDestination26()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Index 0 is the first portOfDestination26 child; after two
                    // addNewPortOfDestination26 calls this getter never returns the second.
                    target = (Port)get_store().find_element_user(PORTOFDESTINATION26$50, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "portOfDestination26" element
             */
            public boolean isSetPortOfDestination26()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Counts portOfDestination26 children instead of fetching one, so no Port
                    // object is built for the answer.
                    return get_store().count_elements(PORTOFDESTINATION26$50) != 0;
                }
            }

            /**
             * Sets the "portOfDestination26" element
             */
            public void setPortOfDestination26(Port portOfDestination26)
            {
                // Repeated calls rewrite the same portOfDestination26 element rather than
                // appending, unlike addNewPortOfDestination26, because the helper targets index 0.
                generatedSetterHelperImpl(portOfDestination26, PORTOFDESTINATION26$50, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "portOfDestination26" element
             */
            public Port addNewPortOfDestination26()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // A second call leaves two portOfDestination26 children; the getter, isSet and
                    // unset methods keep working on the first.
                    target = (Port)get_store().add_element_user(PORTOFDESTINATION26$50);
                    return target;
                }
            }

            /**
             * Unsets the "portOfDestination26" element
             */
            public void unsetPortOfDestination26()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // With two portOfDestination26 children, the first is removed and the other
                    // becomes what getPortOfDestination26 returns.
                    get_store().remove_element(PORTOFDESTINATION26$50, 0);
                }
            }

            /**
             * Gets the "portOfDestination27" element
             */
            public Port getPortOfDestination27()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Cast to Port, the type of this slot; a null from the store means no
                    // portOfDestination27 element exists.
                    target = (Port)get_store().find_element_user(PORTOFDESTINATION27$52, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "portOfDestination27" element
             */
            public boolean isSetPortOfDestination27()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Duplicates still read as set: after two addNewPortOfDestination27 calls the
                    // count is 2 and the result is true.
                    return get_store().count_elements(PORTOFDESTINATION27$52) != 0;
                }
            }

            /**
             * Sets the "portOfDestination27" element
             */
            public void setPortOfDestination27(Port portOfDestination27)
            {
                // No lock is taken here; the value, the portOfDestination27 name, index 0 and mode
                // 1 go to generatedSetterHelperImpl.
                generatedSetterHelperImpl(portOfDestination27, PORTOFDESTINATION27$52, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "portOfDestination27" element
             */
            public Port addNewPortOfDestination27()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // The returned Port is already attached here, so no setter call is needed for
                    // the element to appear.
                    target = (Port)get_store().add_element_user(PORTOFDESTINATION27$52);
                    return target;
                }
            }

            /**
             * Unsets the "portOfDestination27" element
             */
            public void unsetPortOfDestination27()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Leaves every other destination slot alone; only children named
                    // portOfDestination27 are affected.
                    get_store().remove_element(PORTOFDESTINATION27$52, 0);
                }
            }

            /**
             * Gets the "portOfDestination28" element
             */
            public Port getPortOfDestination28()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Returns the store's own object for portOfDestination28, so edits made
                    // through it change the document without setPortOfDestination28.
                    target = (Port)get_store().find_element_user(PORTOFDESTINATION28$54, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "portOfDestination28" element
             */
            public boolean isSetPortOfDestination28()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Under the monitor, another thread's add or unset of portOfDestination28
                    // falls wholly before or after this count.
                    return get_store().count_elements(PORTOFDESTINATION28$54) != 0;
                }
            }

            /**
             * Sets the "portOfDestination28" element
             */
            public void setPortOfDestination28(Port portOfDestination28)
            {
                // Writing this slot leaves the other forty-nine destination slots untouched, since
                // each is stored under its own element name.
                generatedSetterHelperImpl(portOfDestination28, PORTOFDESTINATION28$54, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "portOfDestination28" element
             */
            public Port addNewPortOfDestination28()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Suits building a destination in place: setPortOfDestination28 takes a
                    // finished value, while this returns an empty one to fill.
                    target = (Port)get_store().add_element_user(PORTOFDESTINATION28$54);
                    return target;
                }
            }

            /**
             * Unsets the "portOfDestination28" element
             */
            public void unsetPortOfDestination28()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // For a slot holding one element, getPortOfDestination28 afterwards returns
                    // null and isSetPortOfDestination28 returns false.
                    get_store().remove_element(PORTOFDESTINATION28$54, 0);
                }
            }

            /**
             * Gets the "portOfDestination29" element
             */
            public Port getPortOfDestination29()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Fetches the first portOfDestination29 child as a live Port; an empty slot
                    // gives null, which is returned unchanged below.
                    target = (Port)get_store().find_element_user(PORTOFDESTINATION29$56, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "portOfDestination29" element
             */
            public boolean isSetPortOfDestination29()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Any count above zero reads as set: one portOfDestination29 child gives 1 and
                    // true, none gives 0 and false.
                    return get_store().count_elements(PORTOFDESTINATION29$56) != 0;
                }
            }

            /**
             * Sets the "portOfDestination29" element
             */
            public void setPortOfDestination29(Port portOfDestination29)
            {
                // Mode 1 means single-element handling: the portOfDestination29 child at index 0
                // is reused or created, then filled from the argument.
                generatedSetterHelperImpl(portOfDestination29, PORTOFDESTINATION29$56, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "portOfDestination29" element
             */
            public Port addNewPortOfDestination29()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Appends an empty portOfDestination29 child without looking for an existing
                    // one; fill the returned Port in place.
                    target = (Port)get_store().add_element_user(PORTOFDESTINATION29$56);
                    return target;
                }
            }

            /**
             * Unsets the "portOfDestination29" element
             */
            public void unsetPortOfDestination29()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Removes the first portOfDestination29 child only; index 0 is requested even
                    // when none exists, so test isSetPortOfDestination29 first if unsure.
                    get_store().remove_element(PORTOFDESTINATION29$56, 0);
                }
            }

            /**
             * Gets the "portOfDestination30" element
             */
            public Port getPortOfDestination30()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Index 0 is the first portOfDestination30 child; after two
                    // addNewPortOfDestination30 calls this getter never returns the second.
                    target = (Port)get_store().find_element_user(PORTOFDESTINATION30$58, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "portOfDestination30" element
             */
            public boolean isSetPortOfDestination30()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Counts portOfDestination30 children instead of fetching one, so no Port
                    // object is built for the answer.
                    return get_store().count_elements(PORTOFDESTINATION30$58) != 0;
                }
            }

            /**
             * Sets the "portOfDestination30" element
             */
            public void setPortOfDestination30(Port portOfDestination30)
            {
                // Repeated calls rewrite the same portOfDestination30 element rather than
                // appending, unlike addNewPortOfDestination30, because the helper targets index 0.
                generatedSetterHelperImpl(portOfDestination30, PORTOFDESTINATION30$58, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "portOfDestination30" element
             */
            public Port addNewPortOfDestination30()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // A second call leaves two portOfDestination30 children; the getter, isSet and
                    // unset methods keep working on the first.
                    target = (Port)get_store().add_element_user(PORTOFDESTINATION30$58);
                    return target;
                }
            }

            /**
             * Unsets the "portOfDestination30" element
             */
            public void unsetPortOfDestination30()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // With two portOfDestination30 children, the first is removed and the other
                    // becomes what getPortOfDestination30 returns.
                    get_store().remove_element(PORTOFDESTINATION30$58, 0);
                }
            }

            /**
             * Gets the "portOfDestination31" element
             */
            public Port getPortOfDestination31()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Cast to Port, the type of this slot; a null from the store means no
                    // portOfDestination31 element exists.
                    target = (Port)get_store().find_element_user(PORTOFDESTINATION31$60, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "portOfDestination31" element
             */
            public boolean isSetPortOfDestination31()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Duplicates still read as set: after two addNewPortOfDestination31 calls the
                    // count is 2 and the result is true.
                    return get_store().count_elements(PORTOFDESTINATION31$60) != 0;
                }
            }

            /**
             * Sets the "portOfDestination31" element
             */
            public void setPortOfDestination31(Port portOfDestination31)
            {
                // No lock is taken here; the value, the portOfDestination31 name, index 0 and mode
                // 1 go to generatedSetterHelperImpl.
                generatedSetterHelperImpl(portOfDestination31, PORTOFDESTINATION31$60, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "portOfDestination31" element
             */
            public Port addNewPortOfDestination31()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // The returned Port is already attached here, so no setter call is needed for
                    // the element to appear.
                    target = (Port)get_store().add_element_user(PORTOFDESTINATION31$60);
                    return target;
                }
            }

            /**
             * Unsets the "portOfDestination31" element
             */
            public void unsetPortOfDestination31()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Leaves every other destination slot alone; only children named
                    // portOfDestination31 are affected.
                    get_store().remove_element(PORTOFDESTINATION31$60, 0);
                }
            }

            /**
             * Gets the "portOfDestination32" element
             */
            public Port getPortOfDestination32()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Returns the store's own object for portOfDestination32, so edits made
                    // through it change the document without setPortOfDestination32.
                    target = (Port)get_store().find_element_user(PORTOFDESTINATION32$62, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "portOfDestination32" element
             */
            public boolean isSetPortOfDestination32()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Under the monitor, another thread's add or unset of portOfDestination32
                    // falls wholly before or after this count.
                    return get_store().count_elements(PORTOFDESTINATION32$62) != 0;
                }
            }

            /**
             * Sets the "portOfDestination32" element
             */
            public void setPortOfDestination32(Port portOfDestination32)
            {
                // Writing this slot leaves the other forty-nine destination slots untouched, since
                // each is stored under its own element name.
                generatedSetterHelperImpl(portOfDestination32, PORTOFDESTINATION32$62, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "portOfDestination32" element
             */
            public Port addNewPortOfDestination32()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Suits building a destination in place: setPortOfDestination32 takes a
                    // finished value, while this returns an empty one to fill.
                    target = (Port)get_store().add_element_user(PORTOFDESTINATION32$62);
                    return target;
                }
            }

            /**
             * Unsets the "portOfDestination32" element
             */
            public void unsetPortOfDestination32()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // For a slot holding one element, getPortOfDestination32 afterwards returns
                    // null and isSetPortOfDestination32 returns false.
                    get_store().remove_element(PORTOFDESTINATION32$62, 0);
                }
            }

            /**
             * Gets the "portOfDestination33" element
             */
            public Port getPortOfDestination33()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Fetches the first portOfDestination33 child as a live Port; an empty slot
                    // gives null, which is returned unchanged below.
                    target = (Port)get_store().find_element_user(PORTOFDESTINATION33$64, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "portOfDestination33" element
             */
            public boolean isSetPortOfDestination33()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Any count above zero reads as set: one portOfDestination33 child gives 1 and
                    // true, none gives 0 and false.
                    return get_store().count_elements(PORTOFDESTINATION33$64) != 0;
                }
            }

            /**
             * Sets the "portOfDestination33" element
             */
            public void setPortOfDestination33(Port portOfDestination33)
            {
                // Mode 1 means single-element handling: the portOfDestination33 child at index 0
                // is reused or created, then filled from the argument.
                generatedSetterHelperImpl(portOfDestination33, PORTOFDESTINATION33$64, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "portOfDestination33" element
             */
            public Port addNewPortOfDestination33()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Appends an empty portOfDestination33 child without looking for an existing
                    // one; fill the returned Port in place.
                    target = (Port)get_store().add_element_user(PORTOFDESTINATION33$64);
                    return target;
                }
            }

            /**
             * Unsets the "portOfDestination33" element
             */
            public void unsetPortOfDestination33()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Removes the first portOfDestination33 child only; index 0 is requested even
                    // when none exists, so test isSetPortOfDestination33 first if unsure.
                    get_store().remove_element(PORTOFDESTINATION33$64, 0);
                }
            }

            /**
             * Gets the "portOfDestination34" element
             */
            public Port getPortOfDestination34()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Index 0 is the first portOfDestination34 child; after two
                    // addNewPortOfDestination34 calls this getter never returns the second.
                    target = (Port)get_store().find_element_user(PORTOFDESTINATION34$66, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "portOfDestination34" element
             */
            public boolean isSetPortOfDestination34()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Counts portOfDestination34 children instead of fetching one, so no Port
                    // object is built for the answer.
                    return get_store().count_elements(PORTOFDESTINATION34$66) != 0;
                }
            }

            /**
             * Sets the "portOfDestination34" element
             */
            public void setPortOfDestination34(Port portOfDestination34)
            {
                // Repeated calls rewrite the same portOfDestination34 element rather than
                // appending, unlike addNewPortOfDestination34, because the helper targets index 0.
                generatedSetterHelperImpl(portOfDestination34, PORTOFDESTINATION34$66, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "portOfDestination34" element
             */
            public Port addNewPortOfDestination34()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // A second call leaves two portOfDestination34 children; the getter, isSet and
                    // unset methods keep working on the first.
                    target = (Port)get_store().add_element_user(PORTOFDESTINATION34$66);
                    return target;
                }
            }

            /**
             * Unsets the "portOfDestination34" element
             */
            public void unsetPortOfDestination34()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // With two portOfDestination34 children, the first is removed and the other
                    // becomes what getPortOfDestination34 returns.
                    get_store().remove_element(PORTOFDESTINATION34$66, 0);
                }
            }

            /**
             * Gets the "portOfDestination35" element
             */
            public Port getPortOfDestination35()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Cast to Port, the type of this slot; a null from the store means no
                    // portOfDestination35 element exists.
                    target = (Port)get_store().find_element_user(PORTOFDESTINATION35$68, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "portOfDestination35" element
             */
            public boolean isSetPortOfDestination35()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Duplicates still read as set: after two addNewPortOfDestination35 calls the
                    // count is 2 and the result is true.
                    return get_store().count_elements(PORTOFDESTINATION35$68) != 0;
                }
            }

            /**
             * Sets the "portOfDestination35" element
             */
            public void setPortOfDestination35(Port portOfDestination35)
            {
                // No lock is taken here; the value, the portOfDestination35 name, index 0 and mode
                // 1 go to generatedSetterHelperImpl.
                generatedSetterHelperImpl(portOfDestination35, PORTOFDESTINATION35$68, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "portOfDestination35" element
             */
            public Port addNewPortOfDestination35()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // The returned Port is already attached here, so no setter call is needed for
                    // the element to appear.
                    target = (Port)get_store().add_element_user(PORTOFDESTINATION35$68);
                    return target;
                }
            }

            /**
             * Unsets the "portOfDestination35" element
             */
            public void unsetPortOfDestination35()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Leaves every other destination slot alone; only children named
                    // portOfDestination35 are affected.
                    get_store().remove_element(PORTOFDESTINATION35$68, 0);
                }
            }

            /**
             * Gets the "portOfDestination36" element
             */
            public Port getPortOfDestination36()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Returns the store's own object for portOfDestination36, so edits made
                    // through it change the document without setPortOfDestination36.
                    target = (Port)get_store().find_element_user(PORTOFDESTINATION36$70, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "portOfDestination36" element
             */
            public boolean isSetPortOfDestination36()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Under the monitor, another thread's add or unset of portOfDestination36
                    // falls wholly before or after this count.
                    return get_store().count_elements(PORTOFDESTINATION36$70) != 0;
                }
            }

            /**
             * Sets the "portOfDestination36" element
             */
            public void setPortOfDestination36(Port portOfDestination36)
            {
                // Writing this slot leaves the other forty-nine destination slots untouched, since
                // each is stored under its own element name.
                generatedSetterHelperImpl(portOfDestination36, PORTOFDESTINATION36$70, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "portOfDestination36" element
             */
            public Port addNewPortOfDestination36()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Suits building a destination in place: setPortOfDestination36 takes a
                    // finished value, while this returns an empty one to fill.
                    target = (Port)get_store().add_element_user(PORTOFDESTINATION36$70);
                    return target;
                }
            }

            /**
             * Unsets the "portOfDestination36" element
             */
            public void unsetPortOfDestination36()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // For a slot holding one element, getPortOfDestination36 afterwards returns
                    // null and isSetPortOfDestination36 returns false.
                    get_store().remove_element(PORTOFDESTINATION36$70, 0);
                }
            }

            /**
             * Gets the "portOfDestination37" element
             */
            public Port getPortOfDestination37()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Fetches the first portOfDestination37 child as a live Port; an empty slot
                    // gives null, which is returned unchanged below.
                    target = (Port)get_store().find_element_user(PORTOFDESTINATION37$72, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "portOfDestination37" element
             */
            public boolean isSetPortOfDestination37()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Any count above zero reads as set: one portOfDestination37 child gives 1 and
                    // true, none gives 0 and false.
                    return get_store().count_elements(PORTOFDESTINATION37$72) != 0;
                }
            }

            /**
             * Sets the "portOfDestination37" element
             */
            public void setPortOfDestination37(Port portOfDestination37)
            {
                // Mode 1 means single-element handling: the portOfDestination37 child at index 0
                // is reused or created, then filled from the argument.
                generatedSetterHelperImpl(portOfDestination37, PORTOFDESTINATION37$72, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "portOfDestination37" element
             */
            public Port addNewPortOfDestination37()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Appends an empty portOfDestination37 child without looking for an existing
                    // one; fill the returned Port in place.
                    target = (Port)get_store().add_element_user(PORTOFDESTINATION37$72);
                    return target;
                }
            }

            /**
             * Unsets the "portOfDestination37" element
             */
            public void unsetPortOfDestination37()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Removes the first portOfDestination37 child only; index 0 is requested even
                    // when none exists, so test isSetPortOfDestination37 first if unsure.
                    get_store().remove_element(PORTOFDESTINATION37$72, 0);
                }
            }

            /**
             * Gets the "portOfDestination38" element
             */
            public Port getPortOfDestination38()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Index 0 is the first portOfDestination38 child; after two
                    // addNewPortOfDestination38 calls this getter never returns the second.
                    target = (Port)get_store().find_element_user(PORTOFDESTINATION38$74, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "portOfDestination38" element
             */
            public boolean isSetPortOfDestination38()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Counts portOfDestination38 children instead of fetching one, so no Port
                    // object is built for the answer.
                    return get_store().count_elements(PORTOFDESTINATION38$74) != 0;
                }
            }

            /**
             * Sets the "portOfDestination38" element
             */
            public void setPortOfDestination38(Port portOfDestination38)
            {
                // Repeated calls rewrite the same portOfDestination38 element rather than
                // appending, unlike addNewPortOfDestination38, because the helper targets index 0.
                generatedSetterHelperImpl(portOfDestination38, PORTOFDESTINATION38$74, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "portOfDestination38" element
             */
            public Port addNewPortOfDestination38()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // A second call leaves two portOfDestination38 children; the getter, isSet and
                    // unset methods keep working on the first.
                    target = (Port)get_store().add_element_user(PORTOFDESTINATION38$74);
                    return target;
                }
            }

            /**
             * Unsets the "portOfDestination38" element
             */
            public void unsetPortOfDestination38()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // With two portOfDestination38 children, the first is removed and the other
                    // becomes what getPortOfDestination38 returns.
                    get_store().remove_element(PORTOFDESTINATION38$74, 0);
                }
            }

            /**
             * Gets the "portOfDestination39" element
             */
            public Port getPortOfDestination39()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Cast to Port, the type of this slot; a null from the store means no
                    // portOfDestination39 element exists.
                    target = (Port)get_store().find_element_user(PORTOFDESTINATION39$76, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "portOfDestination39" element
             */
            public boolean isSetPortOfDestination39()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Duplicates still read as set: after two addNewPortOfDestination39 calls the
                    // count is 2 and the result is true.
                    return get_store().count_elements(PORTOFDESTINATION39$76) != 0;
                }
            }

            /**
             * Sets the "portOfDestination39" element
             */
            public void setPortOfDestination39(Port portOfDestination39)
            {
                // No lock is taken here; the value, the portOfDestination39 name, index 0 and mode
                // 1 go to generatedSetterHelperImpl.
                generatedSetterHelperImpl(portOfDestination39, PORTOFDESTINATION39$76, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "portOfDestination39" element
             */
            public Port addNewPortOfDestination39()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // The returned Port is already attached here, so no setter call is needed for
                    // the element to appear.
                    target = (Port)get_store().add_element_user(PORTOFDESTINATION39$76);
                    return target;
                }
            }

            /**
             * Unsets the "portOfDestination39" element
             */
            public void unsetPortOfDestination39()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Leaves every other destination slot alone; only children named
                    // portOfDestination39 are affected.
                    get_store().remove_element(PORTOFDESTINATION39$76, 0);
                }
            }

            /**
             * Gets the "portOfDestination40" element
             */
            public Port getPortOfDestination40()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Returns the store's own object for portOfDestination40, so edits made
                    // through it change the document without setPortOfDestination40.
                    target = (Port)get_store().find_element_user(PORTOFDESTINATION40$78, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "portOfDestination40" element
             */
            public boolean isSetPortOfDestination40()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Under the monitor, another thread's add or unset of portOfDestination40
                    // falls wholly before or after this count.
                    return get_store().count_elements(PORTOFDESTINATION40$78) != 0;
                }
            }

            /**
             * Sets the "portOfDestination40" element
             */
            public void setPortOfDestination40(Port portOfDestination40)
            {
                // Writing this slot leaves the other forty-nine destination slots untouched, since
                // each is stored under its own element name.
                generatedSetterHelperImpl(portOfDestination40, PORTOFDESTINATION40$78, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "portOfDestination40" element
             */
            public Port addNewPortOfDestination40()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Suits building a destination in place: setPortOfDestination40 takes a
                    // finished value, while this returns an empty one to fill.
                    target = (Port)get_store().add_element_user(PORTOFDESTINATION40$78);
                    return target;
                }
            }

            /**
             * Unsets the "portOfDestination40" element
             */
            public void unsetPortOfDestination40()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // For a slot holding one element, getPortOfDestination40 afterwards returns
                    // null and isSetPortOfDestination40 returns false.
                    get_store().remove_element(PORTOFDESTINATION40$78, 0);
                }
            }

            /**
             * Gets the "portOfDestination41" element
             */
            public Port getPortOfDestination41()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Fetches the first portOfDestination41 child as a live Port; an empty slot
                    // gives null, which is returned unchanged below.
                    target = (Port)get_store().find_element_user(PORTOFDESTINATION41$80, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "portOfDestination41" element
             */
            public boolean isSetPortOfDestination41()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Any count above zero reads as set: one portOfDestination41 child gives 1 and
                    // true, none gives 0 and false.
                    return get_store().count_elements(PORTOFDESTINATION41$80) != 0;
                }
            }

            /**
             * Sets the "portOfDestination41" element
             */
            public void setPortOfDestination41(Port portOfDestination41)
            {
                // Mode 1 means single-element handling: the portOfDestination41 child at index 0
                // is reused or created, then filled from the argument.
                generatedSetterHelperImpl(portOfDestination41, PORTOFDESTINATION41$80, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "portOfDestination41" element
             */
            public Port addNewPortOfDestination41()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Appends an empty portOfDestination41 child without looking for an existing
                    // one; fill the returned Port in place.
                    target = (Port)get_store().add_element_user(PORTOFDESTINATION41$80);
                    return target;
                }
            }

            /**
             * Unsets the "portOfDestination41" element
             */
            public void unsetPortOfDestination41()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Removes the first portOfDestination41 child only; index 0 is requested even
                    // when none exists, so test isSetPortOfDestination41 first if unsure.
                    get_store().remove_element(PORTOFDESTINATION41$80, 0);
                }
            }

            /**
             * Gets the "portOfDestination42" element
             */
            public Port getPortOfDestination42()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Index 0 is the first portOfDestination42 child; after two
                    // addNewPortOfDestination42 calls this getter never returns the second.
                    target = (Port)get_store().find_element_user(PORTOFDESTINATION42$82, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "portOfDestination42" element
             */
            public boolean isSetPortOfDestination42()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Counts portOfDestination42 children instead of fetching one, so no Port
                    // object is built for the answer.
                    return get_store().count_elements(PORTOFDESTINATION42$82) != 0;
                }
            }

            /**
             * Sets the "portOfDestination42" element
             */
            public void setPortOfDestination42(Port portOfDestination42)
            {
                // Repeated calls rewrite the same portOfDestination42 element rather than
                // appending, unlike addNewPortOfDestination42, because the helper targets index 0.
                generatedSetterHelperImpl(portOfDestination42, PORTOFDESTINATION42$82, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "portOfDestination42" element
             */
            public Port addNewPortOfDestination42()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // A second call leaves two portOfDestination42 children; the getter, isSet and
                    // unset methods keep working on the first.
                    target = (Port)get_store().add_element_user(PORTOFDESTINATION42$82);
                    return target;
                }
            }

            /**
             * Unsets the "portOfDestination42" element
             */
            public void unsetPortOfDestination42()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // With two portOfDestination42 children, the first is removed and the other
                    // becomes what getPortOfDestination42 returns.
                    get_store().remove_element(PORTOFDESTINATION42$82, 0);
                }
            }

            /**
             * Gets the "portOfDestination43" element
             */
            public Port getPortOfDestination43()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Cast to Port, the type of this slot; a null from the store means no
                    // portOfDestination43 element exists.
                    target = (Port)get_store().find_element_user(PORTOFDESTINATION43$84, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "portOfDestination43" element
             */
            public boolean isSetPortOfDestination43()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Duplicates still read as set: after two addNewPortOfDestination43 calls the
                    // count is 2 and the result is true.
                    return get_store().count_elements(PORTOFDESTINATION43$84) != 0;
                }
            }

            /**
             * Sets the "portOfDestination43" element
             */
            public void setPortOfDestination43(Port portOfDestination43)
            {
                // No lock is taken here; the value, the portOfDestination43 name, index 0 and mode
                // 1 go to generatedSetterHelperImpl.
                generatedSetterHelperImpl(portOfDestination43, PORTOFDESTINATION43$84, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "portOfDestination43" element
             */
            public Port addNewPortOfDestination43()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // The returned Port is already attached here, so no setter call is needed for
                    // the element to appear.
                    target = (Port)get_store().add_element_user(PORTOFDESTINATION43$84);
                    return target;
                }
            }

            /**
             * Unsets the "portOfDestination43" element
             */
            public void unsetPortOfDestination43()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Leaves every other destination slot alone; only children named
                    // portOfDestination43 are affected.
                    get_store().remove_element(PORTOFDESTINATION43$84, 0);
                }
            }

            /**
             * Gets the "portOfDestination44" element
             */
            public Port getPortOfDestination44()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Returns the store's own object for portOfDestination44, so edits made
                    // through it change the document without setPortOfDestination44.
                    target = (Port)get_store().find_element_user(PORTOFDESTINATION44$86, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "portOfDestination44" element
             */
            public boolean isSetPortOfDestination44()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Under the monitor, another thread's add or unset of portOfDestination44
                    // falls wholly before or after this count.
                    return get_store().count_elements(PORTOFDESTINATION44$86) != 0;
                }
            }

            /**
             * Sets the "portOfDestination44" element
             */
            public void setPortOfDestination44(Port portOfDestination44)
            {
                // Writing this slot leaves the other forty-nine destination slots untouched, since
                // each is stored under its own element name.
                generatedSetterHelperImpl(portOfDestination44, PORTOFDESTINATION44$86, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "portOfDestination44" element
             */
            public Port addNewPortOfDestination44()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Suits building a destination in place: setPortOfDestination44 takes a
                    // finished value, while this returns an empty one to fill.
                    target = (Port)get_store().add_element_user(PORTOFDESTINATION44$86);
                    return target;
                }
            }

            /**
             * Unsets the "portOfDestination44" element
             */
            public void unsetPortOfDestination44()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // For a slot holding one element, getPortOfDestination44 afterwards returns
                    // null and isSetPortOfDestination44 returns false.
                    get_store().remove_element(PORTOFDESTINATION44$86, 0);
                }
            }

            /**
             * Gets the "portOfDestination45" element
             */
            public Port getPortOfDestination45()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Fetches the first portOfDestination45 child as a live Port; an empty slot
                    // gives null, which is returned unchanged below.
                    target = (Port)get_store().find_element_user(PORTOFDESTINATION45$88, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "portOfDestination45" element
             */
            public boolean isSetPortOfDestination45()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Any count above zero reads as set: one portOfDestination45 child gives 1 and
                    // true, none gives 0 and false.
                    return get_store().count_elements(PORTOFDESTINATION45$88) != 0;
                }
            }

            /**
             * Sets the "portOfDestination45" element
             */
            public void setPortOfDestination45(Port portOfDestination45)
            {
                // Mode 1 means single-element handling: the portOfDestination45 child at index 0
                // is reused or created, then filled from the argument.
                generatedSetterHelperImpl(portOfDestination45, PORTOFDESTINATION45$88, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "portOfDestination45" element
             */
            public Port addNewPortOfDestination45()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Appends an empty portOfDestination45 child without looking for an existing
                    // one; fill the returned Port in place.
                    target = (Port)get_store().add_element_user(PORTOFDESTINATION45$88);
                    return target;
                }
            }

            /**
             * Unsets the "portOfDestination45" element
             */
            public void unsetPortOfDestination45()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Removes the first portOfDestination45 child only; index 0 is requested even
                    // when none exists, so test isSetPortOfDestination45 first if unsure.
                    get_store().remove_element(PORTOFDESTINATION45$88, 0);
                }
            }

            /**
             * Gets the "portOfDestination46" element
             */
            public Port getPortOfDestination46()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Index 0 is the first portOfDestination46 child; after two
                    // addNewPortOfDestination46 calls this getter never returns the second.
                    target = (Port)get_store().find_element_user(PORTOFDESTINATION46$90, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "portOfDestination46" element
             */
            public boolean isSetPortOfDestination46()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Counts portOfDestination46 children instead of fetching one, so no Port
                    // object is built for the answer.
                    return get_store().count_elements(PORTOFDESTINATION46$90) != 0;
                }
            }

            /**
             * Sets the "portOfDestination46" element
             */
            public void setPortOfDestination46(Port portOfDestination46)
            {
                // Repeated calls rewrite the same portOfDestination46 element rather than
                // appending, unlike addNewPortOfDestination46, because the helper targets index 0.
                generatedSetterHelperImpl(portOfDestination46, PORTOFDESTINATION46$90, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "portOfDestination46" element
             */
            public Port addNewPortOfDestination46()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // A second call leaves two portOfDestination46 children; the getter, isSet and
                    // unset methods keep working on the first.
                    target = (Port)get_store().add_element_user(PORTOFDESTINATION46$90);
                    return target;
                }
            }

            /**
             * Unsets the "portOfDestination46" element
             */
            public void unsetPortOfDestination46()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // With two portOfDestination46 children, the first is removed and the other
                    // becomes what getPortOfDestination46 returns.
                    get_store().remove_element(PORTOFDESTINATION46$90, 0);
                }
            }

            /**
             * Gets the "portOfDestination47" element
             */
            public Port getPortOfDestination47()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Cast to Port, the type of this slot; a null from the store means no
                    // portOfDestination47 element exists.
                    target = (Port)get_store().find_element_user(PORTOFDESTINATION47$92, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "portOfDestination47" element
             */
            public boolean isSetPortOfDestination47()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Duplicates still read as set: after two addNewPortOfDestination47 calls the
                    // count is 2 and the result is true.
                    return get_store().count_elements(PORTOFDESTINATION47$92) != 0;
                }
            }

            /**
             * Sets the "portOfDestination47" element
             */
            public void setPortOfDestination47(Port portOfDestination47)
            {
                // No lock is taken here; the value, the portOfDestination47 name, index 0 and mode
                // 1 go to generatedSetterHelperImpl.
                generatedSetterHelperImpl(portOfDestination47, PORTOFDESTINATION47$92, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "portOfDestination47" element
             */
            public Port addNewPortOfDestination47()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // The returned Port is already attached here, so no setter call is needed for
                    // the element to appear.
                    target = (Port)get_store().add_element_user(PORTOFDESTINATION47$92);
                    return target;
                }
            }

            /**
             * Unsets the "portOfDestination47" element
             */
            public void unsetPortOfDestination47()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Leaves every other destination slot alone; only children named
                    // portOfDestination47 are affected.
                    get_store().remove_element(PORTOFDESTINATION47$92, 0);
                }
            }

            /**
             * Gets the "portOfDestination48" element
             */
            public Port getPortOfDestination48()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Returns the store's own object for portOfDestination48, so edits made
                    // through it change the document without setPortOfDestination48.
                    target = (Port)get_store().find_element_user(PORTOFDESTINATION48$94, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "portOfDestination48" element
             */
            public boolean isSetPortOfDestination48()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Under the monitor, another thread's add or unset of portOfDestination48
                    // falls wholly before or after this count.
                    return get_store().count_elements(PORTOFDESTINATION48$94) != 0;
                }
            }

            /**
             * Sets the "portOfDestination48" element
             */
            public void setPortOfDestination48(Port portOfDestination48)
            {
                // Writing this slot leaves the other forty-nine destination slots untouched, since
                // each is stored under its own element name.
                generatedSetterHelperImpl(portOfDestination48, PORTOFDESTINATION48$94, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "portOfDestination48" element
             */
            public Port addNewPortOfDestination48()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Suits building a destination in place: setPortOfDestination48 takes a
                    // finished value, while this returns an empty one to fill.
                    target = (Port)get_store().add_element_user(PORTOFDESTINATION48$94);
                    return target;
                }
            }

            /**
             * Unsets the "portOfDestination48" element
             */
            public void unsetPortOfDestination48()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // For a slot holding one element, getPortOfDestination48 afterwards returns
                    // null and isSetPortOfDestination48 returns false.
                    get_store().remove_element(PORTOFDESTINATION48$94, 0);
                }
            }

            /**
             * Gets the "portOfDestination49" element
             */
            public Port getPortOfDestination49()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Fetches the first portOfDestination49 child as a live Port; an empty slot
                    // gives null, which is returned unchanged below.
                    target = (Port)get_store().find_element_user(PORTOFDESTINATION49$96, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "portOfDestination49" element
             */
            public boolean isSetPortOfDestination49()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Any count above zero reads as set: one portOfDestination49 child gives 1 and
                    // true, none gives 0 and false.
                    return get_store().count_elements(PORTOFDESTINATION49$96) != 0;
                }
            }

            /**
             * Sets the "portOfDestination49" element
             */
            public void setPortOfDestination49(Port portOfDestination49)
            {
                // Mode 1 means single-element handling: the portOfDestination49 child at index 0
                // is reused or created, then filled from the argument.
                generatedSetterHelperImpl(portOfDestination49, PORTOFDESTINATION49$96, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "portOfDestination49" element
             */
            public Port addNewPortOfDestination49()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Appends an empty portOfDestination49 child without looking for an existing
                    // one; fill the returned Port in place.
                    target = (Port)get_store().add_element_user(PORTOFDESTINATION49$96);
                    return target;
                }
            }

            /**
             * Unsets the "portOfDestination49" element
             */
            public void unsetPortOfDestination49()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Removes the first portOfDestination49 child only; index 0 is requested even
                    // when none exists, so test isSetPortOfDestination49 first if unsure.
                    get_store().remove_element(PORTOFDESTINATION49$96, 0);
                }
            }

            /**
             * Gets the "portOfDestination50" element
             */
            public Port getPortOfDestination50()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // Index 0 is the first portOfDestination50 child; after two
                    // addNewPortOfDestination50 calls this getter never returns the second.
                    target = (Port)get_store().find_element_user(PORTOFDESTINATION50$98, 0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target;
                }
            }

            /**
             * True if has "portOfDestination50" element
             */
            public boolean isSetPortOfDestination50()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Counts portOfDestination50 children instead of fetching one, so no Port
                    // object is built for the answer.
                    return get_store().count_elements(PORTOFDESTINATION50$98) != 0;
                }
            }

            /**
             * Sets the "portOfDestination50" element
             */
            public void setPortOfDestination50(Port portOfDestination50)
            {
                // Repeated calls rewrite the same portOfDestination50 element rather than
                // appending, unlike addNewPortOfDestination50, because the helper targets index 0.
                generatedSetterHelperImpl(portOfDestination50, PORTOFDESTINATION50$98, 0, (short) 1);
            }

            /**
             * Appends and returns a new empty "portOfDestination50" element
             */
            public Port addNewPortOfDestination50()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    Port target = null;
                    // A second call leaves two portOfDestination50 children; the getter, isSet and
                    // unset methods keep working on the first.
                    target = (Port)get_store().add_element_user(PORTOFDESTINATION50$98);
                    return target;
                }
            }

            /**
             * Unsets the "portOfDestination50" element
             */
            public void unsetPortOfDestination50()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // With two portOfDestination50 children, the first is removed and the other
                    // becomes what getPortOfDestination50 returns.
                    get_store().remove_element(PORTOFDESTINATION50$98, 0);
                }
            }
        }
    }
}
