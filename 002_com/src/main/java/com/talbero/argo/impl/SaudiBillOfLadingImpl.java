/*
 * Gives typed read and write access to one bill-of-lading XML node held in an XMLBeans store,
 * adding six child elements and eleven attributes to what EdiDynamicFlexFieldsImpl already offers.
 * Each accessor keys into the store with one of the QName constants below. Most accessors take the
 * document's monitor lock and check that the node is still attached before touching the store.
 * Element accessors address the first child of a given name, and attribute setters look the
 * attribute up and add it only when absent, so one call both creates and updates. Getters return
 * null for absent nodes, and the objects they return are live views into the same document rather
 * than detached values.
 */
package com.talbero.argo.impl;

import com.talbero.argo.SaudiBillOfLading;

/**
 * Declares no instance fields of its own, so every value read or written here lives in the store
 * returned by get_store(). The class stays a thin typed view over one XML node, and no call order
 * is required between its members.
 */
public class SaudiBillOfLadingImpl extends EdiDynamicFlexFieldsImpl implements SaudiBillOfLading {

    /**
     * Fixed at 1. Changing it makes streams written with the current value fail to deserialize
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Namespace: http://www.talbero.com/argo
     */
    private static final javax.xml.namespace.QName SHIPPINGLINE = new javax.xml.namespace.QName("http://www.talbero.com/argo", "shippingLine");
    /**
     * Each constant pairs the shared namespace URI with the exact local name used in the XML. A
     * renamed local name would make every find, count and remove call miss nodes that already
     * exist under the old name, so callers would get null or false rather than an error.
     */
    private static final javax.xml.namespace.QName SHIPPER = new javax.xml.namespace.QName("http://www.talbero.com/argo", "shipper");
    private static final javax.xml.namespace.QName CONSIGNEE = new javax.xml.namespace.QName("http://www.talbero.com/argo", "consignee");
    /**
     * saudiLoadPort and saudiDischargePort are both read as Port. Only these two QNames tell them
     * apart, so swapping them would exchange load and discharge ports without any failure.
     */
    private static final javax.xml.namespace.QName SAUDILOADPORT = new javax.xml.namespace.QName("http://www.talbero.com/argo", "saudiLoadPort");
    private static final javax.xml.namespace.QName SAUDIDISCHARGEPORT = new javax.xml.namespace.QName("http://www.talbero.com/argo", "saudiDischargePort");
    private static final javax.xml.namespace.QName BLFLEXFIELDS = new javax.xml.namespace.QName("http://www.talbero.com/argo", "blFlexFields");
    /**
     * From here down, the constants name attributes rather than child elements. They are passed
     * only to find_attribute_user, add_attribute_user and remove_attribute, never to the element
     * calls used above.
     */
    private static final javax.xml.namespace.QName BLMSGFUNCTION = new javax.xml.namespace.QName("http://www.talbero.com/argo", "blMsgFunction");
    private static final javax.xml.namespace.QName BLSEQNO = new javax.xml.namespace.QName("http://www.talbero.com/argo", "blSeqNo");
    private static final javax.xml.namespace.QName BLCATEGORY = new javax.xml.namespace.QName("http://www.talbero.com/argo", "blCategory");
    private static final javax.xml.namespace.QName BLNUMBER = new javax.xml.namespace.QName("http://www.talbero.com/argo", "blNumber");
    private static final javax.xml.namespace.QName ORIGIN = new javax.xml.namespace.QName("http://www.talbero.com/argo", "origin");
    private static final javax.xml.namespace.QName DESTINATION = new javax.xml.namespace.QName("http://www.talbero.com/argo", "destination");
    private static final javax.xml.namespace.QName BLHANDLINGINSTRUCTIONS = new javax.xml.namespace.QName("http://www.talbero.com/argo", "blHandlingInstructions");
    private static final javax.xml.namespace.QName SHIPPINGAGENTNBR = new javax.xml.namespace.QName("http://www.talbero.com/argo", "shippingAgentNbr");
    private static final javax.xml.namespace.QName CUSTOMSHIPPINGAGENTNBR = new javax.xml.namespace.QName("http://www.talbero.com/argo", "customShippingAgentNbr");
    /**
     * shipmentType is the only attribute handled as XmlAnySimpleType instead of a string. For that
     * reason its accessors below have no String getter and no xget/xset pair.
     */
    private static final javax.xml.namespace.QName SHIPMENTTYPE = new javax.xml.namespace.QName("http://www.talbero.com/argo", "shipmentType");
    /**
     * manifestedQty is kept as text, not as a number. "12" and "012" stay distinct because no
     * parsing happens in this class.
     */
    private static final javax.xml.namespace.QName MANIFESTEDQTY = new javax.xml.namespace.QName("http://www.talbero.com/argo", "manifestedQty");

    /**
     * The schema type is the only constructor input, and it goes straight to the superclass.
     * Nothing else is set up here, so every value comes from the store later.
     */
    public SaudiBillOfLadingImpl(org.apache.xmlbeans.SchemaType sType) {
        super(sType);
    }

    /**
     * Gets the "shippingLine" element
     */
    public com.talbero.argo.ShippingLine getShippingLine() {
        // Every accessor in this class that locks uses monitor(). A read here therefore cannot
        // interleave with another locked read or write on the same document from a different
        // thread.
        synchronized (monitor()) {
            // Runs before the store is touched. Once this node has been removed from its document,
            // it throws instead of letting the method read stale data.
            check_orphaned();
            com.talbero.argo.ShippingLine target = null;
            // Index 0 selects the first shippingLine child. The cast relies on the schema binding
            // shippingLine to ShippingLine, and any later shippingLine children added by
            // addNewShippingLine are not reachable through this getter.
            target = (com.talbero.argo.ShippingLine) get_store().find_element_user(SHIPPINGLINE, 0);
            // A missing element gives null. Callers should test isSetShippingLine or check for
            // null before using the result.
            if (target == null) {
                return null;
            }
            // The returned object is the live child node, not a copy. Setting values on it writes
            // directly into this bill of lading's document.
            return target;
        }
    }

    /**
     * True if has "shippingLine" element
     */
    public boolean isSetShippingLine() {
        synchronized (monitor()) {
            check_orphaned();
            // Counts every shippingLine child, so the result is true for one child or for several.
            // Example: with two children present, one unsetShippingLine call leaves a count of 1,
            // and this still returns true.
            return get_store().count_elements(SHIPPINGLINE) != 0;
        }
    }

    /**
     * Sets the "shippingLine" element
     */
    public void setShippingLine(com.talbero.argo.ShippingLine shippingLine) {
        // Unlike the other members, this one takes no lock itself. The superclass helper receives
        // the value, the QName, index 0 and the singleton kind, which makes it overwrite the first
        // shippingLine, or create one when none exists, rather than append another.
        generatedSetterHelperImpl(shippingLine, SHIPPINGLINE, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "shippingLine" element
     */
    public com.talbero.argo.ShippingLine addNewShippingLine() {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.ShippingLine target = null;
            // add_element_user adds a new empty child every time, even when a shippingLine already
            // exists. Callers that want exactly one should check isSetShippingLine first or use
            // setShippingLine instead.
            target = (com.talbero.argo.ShippingLine) get_store().add_element_user(SHIPPINGLINE);
            return target;
        }
    }

    /**
     * Unsets the "shippingLine" element
     */
    public void unsetShippingLine() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes only the child at index 0 and does no presence check of its own. Callers
            // that may hold no shippingLine should test isSetShippingLine first.
            get_store().remove_element(SHIPPINGLINE, 0);
        }
    }

    /**
     * Gets the "shipper" element
     */
    public com.talbero.argo.Shipper getShipper() {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.Shipper target = null;
            // Uses the same first-child lookup as getShippingLine, keyed by SHIPPER. A document
            // with no shipper yields null.
            target = (com.talbero.argo.Shipper) get_store().find_element_user(SHIPPER, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * True if has "shipper" element
     */
    public boolean isSetShipper() {
        synchronized (monitor()) {
            check_orphaned();
            // count_elements scans the children named shipper. Zero means absent, and any positive
            // count means present.
            return get_store().count_elements(SHIPPER) != 0;
        }
    }

    /**
     * Sets the "shipper" element
     */
    public void setShipper(com.talbero.argo.Shipper shipper) {
        // Writes into the first shipper rather than replacing the node. References obtained
        // earlier from getShipper therefore see the new content.
        generatedSetterHelperImpl(shipper, SHIPPER, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "shipper" element
     */
    public com.talbero.argo.Shipper addNewShipper() {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.Shipper target = null;
            // Each call adds one more shipper. After two calls there are two, and getShipper still
            // returns the first.
            target = (com.talbero.argo.Shipper) get_store().add_element_user(SHIPPER);
            return target;
        }
    }

    /**
     * Unsets the "shipper" element
     */
    public void unsetShipper() {
        synchronized (monitor()) {
            check_orphaned();
            // Only index 0 is removed. A second shipper, if any, moves into first position, and
            // getShipper returns it next.
            get_store().remove_element(SHIPPER, 0);
        }
    }

    /**
     * Gets the "consignee" element
     */
    public com.talbero.argo.Consignee getConsignee() {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.Consignee target = null;
            // Returns the first consignee child cast to Consignee, or null when the element is
            // missing.
            target = (com.talbero.argo.Consignee) get_store().find_element_user(CONSIGNEE, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * True if has "consignee" element
     */
    public boolean isSetConsignee() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence is judged by count alone, so an empty consignee added through
            // addNewConsignee already counts as set.
            return get_store().count_elements(CONSIGNEE) != 0;
        }
    }

    /**
     * Sets the "consignee" element
     */
    public void setConsignee(com.talbero.argo.Consignee consignee) {
        // Passing a Consignee from another document copies its content into this one. The argument
        // itself is not attached to this node.
        generatedSetterHelperImpl(consignee, CONSIGNEE, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "consignee" element
     */
    public com.talbero.argo.Consignee addNewConsignee() {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.Consignee target = null;
            // The new consignee starts empty. Its fields must be filled through the returned
            // object, which is already part of this document.
            target = (com.talbero.argo.Consignee) get_store().add_element_user(CONSIGNEE);
            return target;
        }
    }

    /**
     * Unsets the "consignee" element
     */
    public void unsetConsignee() {
        synchronized (monitor()) {
            check_orphaned();
            // Removal discards everything the consignee held. A reference obtained earlier from
            // getConsignee becomes detached, and its own accessors then fail in check_orphaned.
            get_store().remove_element(CONSIGNEE, 0);
        }
    }

    /**
     * Gets the "saudiLoadPort" element
     */
    public com.talbero.argo.Port getSaudiLoadPort() {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.Port target = null;
            // Shares the Port type with the discharge port. Only the SAUDILOADPORT key decides
            // which child is read.
            target = (com.talbero.argo.Port) get_store().find_element_user(SAUDILOADPORT, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * True if has "saudiLoadPort" element
     */
    public boolean isSetSaudiLoadPort() {
        synchronized (monitor()) {
            check_orphaned();
            // True when at least one saudiLoadPort child exists, regardless of whether a
            // saudiDischargePort is present.
            return get_store().count_elements(SAUDILOADPORT) != 0;
        }
    }

    /**
     * Sets the "saudiLoadPort" element
     */
    public void setSaudiLoadPort(com.talbero.argo.Port saudiLoadPort) {
        // Writes only the load-port element. A Port taken from getSaudiDischargePort may be passed
        // here; it is copied, and the discharge port is left unchanged.
        generatedSetterHelperImpl(saudiLoadPort, SAUDILOADPORT, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "saudiLoadPort" element
     */
    public com.talbero.argo.Port addNewSaudiLoadPort() {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.Port target = null;
            // Adds a load port even when one exists. getSaudiLoadPort keeps returning the earlier
            // one, so the new object is reachable only through the returned reference.
            target = (com.talbero.argo.Port) get_store().add_element_user(SAUDILOADPORT);
            return target;
        }
    }

    /**
     * Unsets the "saudiLoadPort" element
     */
    public void unsetSaudiLoadPort() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the first load-port child. The discharge port is untouched despite sharing
            // the Port type, because its QName differs.
            get_store().remove_element(SAUDILOADPORT, 0);
        }
    }

    /**
     * Gets the "saudiDischargePort" element
     */
    public com.talbero.argo.Port getSaudiDischargePort() {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.Port target = null;
            // Mirrors getSaudiLoadPort but keyed by SAUDIDISCHARGEPORT. A node holding only a load
            // port returns null here.
            target = (com.talbero.argo.Port) get_store().find_element_user(SAUDIDISCHARGEPORT, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * True if has "saudiDischargePort" element
     */
    public boolean isSetSaudiDischargePort() {
        synchronized (monitor()) {
            check_orphaned();
            // Counts discharge-port children only. A load port never makes this true.
            return get_store().count_elements(SAUDIDISCHARGEPORT) != 0;
        }
    }

    /**
     * Sets the "saudiDischargePort" element
     */
    public void setSaudiDischargePort(com.talbero.argo.Port saudiDischargePort) {
        // Overwrites the first discharge port, or creates it when absent, using the same singleton
        // helper as the other element setters.
        generatedSetterHelperImpl(saudiDischargePort, SAUDIDISCHARGEPORT, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "saudiDischargePort" element
     */
    public com.talbero.argo.Port addNewSaudiDischargePort() {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.Port target = null;
            // Always adds another discharge-port child. Use setSaudiDischargePort when the node
            // should hold at most one.
            target = (com.talbero.argo.Port) get_store().add_element_user(SAUDIDISCHARGEPORT);
            return target;
        }
    }

    /**
     * Unsets the "saudiDischargePort" element
     */
    public void unsetSaudiDischargePort() {
        synchronized (monitor()) {
            check_orphaned();
            // After this, getSaudiDischargePort returns null, unless more than one discharge port
            // had been added.
            get_store().remove_element(SAUDIDISCHARGEPORT, 0);
        }
    }

    /**
     * Gets the "blFlexFields" element
     */
    public com.talbero.argo.EdiBlFlexFields getBlFlexFields() {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.EdiBlFlexFields target = null;
            // Reads the first blFlexFields child as EdiBlFlexFields, or null when the node has
            // none.
            target = (com.talbero.argo.EdiBlFlexFields) get_store().find_element_user(BLFLEXFIELDS, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * True if has "blFlexFields" element
     */
    public boolean isSetBlFlexFields() {
        synchronized (monitor()) {
            check_orphaned();
            // Any number of blFlexFields children above zero reports true.
            return get_store().count_elements(BLFLEXFIELDS) != 0;
        }
    }

    /**
     * Sets the "blFlexFields" element
     */
    public void setBlFlexFields(com.talbero.argo.EdiBlFlexFields blFlexFields) {
        // The given EdiBlFlexFields is copied into the first blFlexFields child. Later changes to
        // the argument do not reach this document.
        generatedSetterHelperImpl(blFlexFields, BLFLEXFIELDS, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "blFlexFields" element
     */
    public com.talbero.argo.EdiBlFlexFields addNewBlFlexFields() {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.EdiBlFlexFields target = null;
            // Returns an empty, already-attached EdiBlFlexFields. Values set on it are stored in
            // this node at once.
            target = (com.talbero.argo.EdiBlFlexFields) get_store().add_element_user(BLFLEXFIELDS);
            return target;
        }
    }

    /**
     * Unsets the "blFlexFields" element
     */
    public void unsetBlFlexFields() {
        synchronized (monitor()) {
            check_orphaned();
            // Drops the first blFlexFields child together with all of its content.
            get_store().remove_element(BLFLEXFIELDS, 0);
        }
    }

    /**
     * Gets the "blMsgFunction" attribute
     */
    public java.lang.String getBlMsgFunction() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Attributes are looked up by name alone, with no index, because an element holds at
            // most one attribute of a given name.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(BLMSGFUNCTION);
            // Null here means the attribute is absent. An attribute stored with an empty value
            // comes back as "" instead, which lets callers tell the two cases apart.
            if (target == null) {
                return null;
            }
            // getStringValue returns the stored text. This method does no trimming or validation.
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "blMsgFunction" attribute
     */
    public org.apache.xmlbeans.XmlString xgetBlMsgFunction() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the live attribute object or null, without converting it to a String.
            // Changing it through its own set methods changes the document.
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(BLMSGFUNCTION);
            return target;
        }
    }

    /**
     * True if has "blMsgFunction" attribute
     */
    public boolean isSetBlMsgFunction() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence is tested by lookup alone, so an attribute holding "" still counts as set.
            return get_store().find_attribute_user(BLMSGFUNCTION) != null;
        }
    }

    /**
     * Sets the "blMsgFunction" attribute
     */
    public void setBlMsgFunction(java.lang.String blMsgFunction) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(BLMSGFUNCTION);
            // Because of the find-then-add order, the first call creates the attribute and later
            // calls overwrite it. Repeated sets never produce a second blMsgFunction attribute.
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(BLMSGFUNCTION);
            }
            // Example: setBlMsgFunction("X") followed by getBlMsgFunction returns "X", and
            // isSetBlMsgFunction becomes true.
            target.setStringValue(blMsgFunction);
        }
    }

    /**
     * Sets (as xml) the "blMsgFunction" attribute
     */
    public void xsetBlMsgFunction(org.apache.xmlbeans.XmlString blMsgFunction) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(BLMSGFUNCTION);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(BLMSGFUNCTION);
            }
            // set copies the XmlString's value into the attribute. Later changes to the argument
            // do not reach this document.
            target.set(blMsgFunction);
        }
    }

    /**
     * Unsets the "blMsgFunction" attribute
     */
    public void unsetBlMsgFunction() {
        synchronized (monitor()) {
            check_orphaned();
            // Afterwards, getBlMsgFunction and xgetBlMsgFunction return null, and
            // isSetBlMsgFunction returns false, until a setter adds the attribute again.
            get_store().remove_attribute(BLMSGFUNCTION);
        }
    }

    /**
     * Gets the "blSeqNo" attribute
     */
    public java.lang.String getBlSeqNo() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // blSeqNo is read as text. A value such as "007" keeps its leading zeros because
            // nothing here converts it to a number.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(BLSEQNO);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "blSeqNo" attribute
     */
    public org.apache.xmlbeans.XmlString xgetBlSeqNo() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(BLSEQNO);
            // Returns the attribute node itself, or null when blSeqNo has never been set on this
            // node.
            return target;
        }
    }

    /**
     * Sets the "blSeqNo" attribute
     */
    public void setBlSeqNo(java.lang.String blSeqNo) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(BLSEQNO);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(BLSEQNO);
            }
            // Passing "" stores an empty attribute, which getBlSeqNo then returns as "" rather
            // than null.
            target.setStringValue(blSeqNo);
        }
    }

    /**
     * Sets (as xml) the "blSeqNo" attribute
     */
    public void xsetBlSeqNo(org.apache.xmlbeans.XmlString blSeqNo) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(BLSEQNO);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(BLSEQNO);
            }
            // Copies the XmlString value through the same find-or-add path as setBlSeqNo, so both
            // setters write to the one blSeqNo attribute.
            target.set(blSeqNo);
        }
    }

    /**
     * Gets the "blCategory" attribute
     */
    public java.lang.String getBlCategory() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Returns the blCategory text, or null when the attribute is absent.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(BLCATEGORY);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "blCategory" attribute
     */
    public org.apache.xmlbeans.XmlString xgetBlCategory() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(BLCATEGORY);
            return target;
        }
    }

    /**
     * True if has "blCategory" attribute
     */
    public boolean isSetBlCategory() {
        synchronized (monitor()) {
            check_orphaned();
            // Checks only that the attribute exists, not what its value is.
            return get_store().find_attribute_user(BLCATEGORY) != null;
        }
    }

    /**
     * Sets the "blCategory" attribute
     */
    public void setBlCategory(java.lang.String blCategory) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(BLCATEGORY);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(BLCATEGORY);
            }
            // Overwrites any earlier category. The attribute is created on the first call only.
            target.setStringValue(blCategory);
        }
    }

    /**
     * Sets (as xml) the "blCategory" attribute
     */
    public void xsetBlCategory(org.apache.xmlbeans.XmlString blCategory) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(BLCATEGORY);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(BLCATEGORY);
            }
            target.set(blCategory);
        }
    }

    /**
     * Unsets the "blCategory" attribute
     */
    public void unsetBlCategory() {
        synchronized (monitor()) {
            check_orphaned();
            // Clears blCategory. The other attributes and all child elements stay as they are.
            get_store().remove_attribute(BLCATEGORY);
        }
    }

    /**
     * Gets the "blNumber" attribute
     */
    public java.lang.String getBlNumber() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // blNumber is returned exactly as stored. Comparisons against it are case- and
            // whitespace-sensitive because nothing normalises it here.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(BLNUMBER);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "blNumber" attribute
     */
    public org.apache.xmlbeans.XmlString xgetBlNumber() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(BLNUMBER);
            return target;
        }
    }

    /**
     * True if has "blNumber" attribute
     */
    public boolean isSetBlNumber() {
        synchronized (monitor()) {
            check_orphaned();
            // Lookup by name. True even when blNumber holds an empty string.
            return get_store().find_attribute_user(BLNUMBER) != null;
        }
    }

    /**
     * Sets the "blNumber" attribute
     */
    public void setBlNumber(java.lang.String blNumber) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(BLNUMBER);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(BLNUMBER);
            }
            // The first call adds the attribute, and later calls replace the value, so a node
            // carries at most one blNumber.
            target.setStringValue(blNumber);
        }
    }

    /**
     * Sets (as xml) the "blNumber" attribute
     */
    public void xsetBlNumber(org.apache.xmlbeans.XmlString blNumber) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(BLNUMBER);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(BLNUMBER);
            }
            // The value of the given XmlString is copied. The argument object stays separate from
            // this node.
            target.set(blNumber);
        }
    }

    /**
     * Unsets the "blNumber" attribute
     */
    public void unsetBlNumber() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes blNumber, so getBlNumber returns null again.
            get_store().remove_attribute(BLNUMBER);
        }
    }

    /**
     * Gets the "origin" attribute
     */
    public java.lang.String getOrigin() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // origin and destination are separate attributes. Reading one never consults the
            // other.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(ORIGIN);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "origin" attribute
     */
    public org.apache.xmlbeans.XmlString xgetOrigin() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(ORIGIN);
            return target;
        }
    }

    /**
     * True if has "origin" attribute
     */
    public boolean isSetOrigin() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(ORIGIN) != null;
        }
    }

    /**
     * Sets the "origin" attribute
     */
    public void setOrigin(java.lang.String origin) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(ORIGIN);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(ORIGIN);
            }
            // Setting origin leaves destination untouched, even when both hold the same text.
            target.setStringValue(origin);
        }
    }

    /**
     * Sets (as xml) the "origin" attribute
     */
    public void xsetOrigin(org.apache.xmlbeans.XmlString origin) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(ORIGIN);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(ORIGIN);
            }
            target.set(origin);
        }
    }

    /**
     * Unsets the "origin" attribute
     */
    public void unsetOrigin() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(ORIGIN);
        }
    }

    /**
     * Gets the "destination" attribute
     */
    public java.lang.String getDestination() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Returns the destination text, or null when the attribute is absent.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(DESTINATION);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "destination" attribute
     */
    public org.apache.xmlbeans.XmlString xgetDestination() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(DESTINATION);
            return target;
        }
    }

    /**
     * True if has "destination" attribute
     */
    public boolean isSetDestination() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(DESTINATION) != null;
        }
    }

    /**
     * Sets the "destination" attribute
     */
    public void setDestination(java.lang.String destination) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(DESTINATION);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(DESTINATION);
            }
            // Creates destination on first use and overwrites it afterwards.
            target.setStringValue(destination);
        }
    }

    /**
     * Sets (as xml) the "destination" attribute
     */
    public void xsetDestination(org.apache.xmlbeans.XmlString destination) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(DESTINATION);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(DESTINATION);
            }
            target.set(destination);
        }
    }

    /**
     * Unsets the "destination" attribute
     */
    public void unsetDestination() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(DESTINATION);
        }
    }

    /**
     * Gets the "blHandlingInstructions" attribute
     */
    public java.lang.String getBlHandlingInstructions() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // blHandlingInstructions comes back as one string. Any structure inside it is left to
            // the caller to interpret.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(BLHANDLINGINSTRUCTIONS);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "blHandlingInstructions" attribute
     */
    public org.apache.xmlbeans.XmlString xgetBlHandlingInstructions() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(BLHANDLINGINSTRUCTIONS);
            return target;
        }
    }

    /**
     * True if has "blHandlingInstructions" attribute
     */
    public boolean isSetBlHandlingInstructions() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(BLHANDLINGINSTRUCTIONS) != null;
        }
    }

    /**
     * Sets the "blHandlingInstructions" attribute
     */
    public void setBlHandlingInstructions(java.lang.String blHandlingInstructions) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(BLHANDLINGINSTRUCTIONS);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(BLHANDLINGINSTRUCTIONS);
            }
            // Stores the whole text in the single blHandlingInstructions attribute, replacing any
            // earlier value.
            target.setStringValue(blHandlingInstructions);
        }
    }

    /**
     * Sets (as xml) the "blHandlingInstructions" attribute
     */
    public void xsetBlHandlingInstructions(org.apache.xmlbeans.XmlString blHandlingInstructions) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(BLHANDLINGINSTRUCTIONS);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(BLHANDLINGINSTRUCTIONS);
            }
            target.set(blHandlingInstructions);
        }
    }

    /**
     * Unsets the "blHandlingInstructions" attribute
     */
    public void unsetBlHandlingInstructions() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the handling instructions; isSetBlHandlingInstructions then returns false.
            get_store().remove_attribute(BLHANDLINGINSTRUCTIONS);
        }
    }

    /**
     * Gets the "shippingAgentNbr" attribute
     */
    public java.lang.String getShippingAgentNbr() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // shippingAgentNbr and customShippingAgentNbr are distinct attributes. A value stored
            // under one is not visible through the other's getter.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(SHIPPINGAGENTNBR);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "shippingAgentNbr" attribute
     */
    public org.apache.xmlbeans.XmlString xgetShippingAgentNbr() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(SHIPPINGAGENTNBR);
            return target;
        }
    }

    /**
     * True if has "shippingAgentNbr" attribute
     */
    public boolean isSetShippingAgentNbr() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(SHIPPINGAGENTNBR) != null;
        }
    }

    /**
     * Sets the "shippingAgentNbr" attribute
     */
    public void setShippingAgentNbr(java.lang.String shippingAgentNbr) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(SHIPPINGAGENTNBR);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(SHIPPINGAGENTNBR);
            }
            // Writes only shippingAgentNbr. customShippingAgentNbr keeps whatever it held.
            target.setStringValue(shippingAgentNbr);
        }
    }

    /**
     * Sets (as xml) the "shippingAgentNbr" attribute
     */
    public void xsetShippingAgentNbr(org.apache.xmlbeans.XmlString shippingAgentNbr) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(SHIPPINGAGENTNBR);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(SHIPPINGAGENTNBR);
            }
            target.set(shippingAgentNbr);
        }
    }

    /**
     * Unsets the "shippingAgentNbr" attribute
     */
    public void unsetShippingAgentNbr() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(SHIPPINGAGENTNBR);
        }
    }

    /**
     * Gets the "customShippingAgentNbr" attribute
     */
    public java.lang.String getCustomShippingAgentNbr() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reads customShippingAgentNbr on its own. Null means this attribute is absent, even
            // if shippingAgentNbr is set.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CUSTOMSHIPPINGAGENTNBR);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "customShippingAgentNbr" attribute
     */
    public org.apache.xmlbeans.XmlString xgetCustomShippingAgentNbr() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CUSTOMSHIPPINGAGENTNBR);
            return target;
        }
    }

    /**
     * True if has "customShippingAgentNbr" attribute
     */
    public boolean isSetCustomShippingAgentNbr() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(CUSTOMSHIPPINGAGENTNBR) != null;
        }
    }

    /**
     * Sets the "customShippingAgentNbr" attribute
     */
    public void setCustomShippingAgentNbr(java.lang.String customShippingAgentNbr) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CUSTOMSHIPPINGAGENTNBR);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(CUSTOMSHIPPINGAGENTNBR);
            }
            // Find-or-add keeps a single customShippingAgentNbr however many times this is called.
            target.setStringValue(customShippingAgentNbr);
        }
    }

    /**
     * Sets (as xml) the "customShippingAgentNbr" attribute
     */
    public void xsetCustomShippingAgentNbr(org.apache.xmlbeans.XmlString customShippingAgentNbr) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CUSTOMSHIPPINGAGENTNBR);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(CUSTOMSHIPPINGAGENTNBR);
            }
            target.set(customShippingAgentNbr);
        }
    }

    /**
     * Unsets the "customShippingAgentNbr" attribute
     */
    public void unsetCustomShippingAgentNbr() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(CUSTOMSHIPPINGAGENTNBR);
        }
    }

    /**
     * Gets the "shipmentType" attribute
     */
    public org.apache.xmlbeans.XmlAnySimpleType getShipmentType() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlAnySimpleType target = null;
            // Returns the attribute as XmlAnySimpleType rather than a String. Callers read its
            // text with getStringValue.
            target = (org.apache.xmlbeans.XmlAnySimpleType) get_store().find_attribute_user(SHIPMENTTYPE);
            if (target == null) {
                return null;
            }
            // The returned object is live, so calling setStringValue on it changes the attribute
            // in place.
            return target;
        }
    }

    /**
     * True if has "shipmentType" attribute
     */
    public boolean isSetShipmentType() {
        synchronized (monitor()) {
            check_orphaned();
            // Same presence test as the string attributes: true once shipmentType exists, whatever
            // its value.
            return get_store().find_attribute_user(SHIPMENTTYPE) != null;
        }
    }

    /**
     * Sets the "shipmentType" attribute
     */
    public void setShipmentType(org.apache.xmlbeans.XmlAnySimpleType shipmentType) {
        // Find-or-add on the attribute, then a copy of the argument's value. It keeps
        // a single shipmentType.
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlAnySimpleType target = null;
            target = (org.apache.xmlbeans.XmlAnySimpleType) get_store().find_attribute_user(SHIPMENTTYPE);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlAnySimpleType) get_store().add_attribute_user(SHIPMENTTYPE);
            }
            // Copies the argument's value into the single shipmentType attribute. The argument
            // stays outside this document.
            target.set(shipmentType);
        }
    }

    /**
     * Appends and returns a new empty "shipmentType" attribute
     */
    public org.apache.xmlbeans.XmlAnySimpleType addNewShipmentType() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlAnySimpleType target = null;
            // Unlike setShipmentType, this calls add_attribute_user with no lookup first. It is
            // meant for a node that has no shipmentType yet, so check isSetShipmentType before
            // calling.
            target = (org.apache.xmlbeans.XmlAnySimpleType) get_store().add_attribute_user(SHIPMENTTYPE);
            return target;
        }
    }

    /**
     * Unsets the "shipmentType" attribute
     */
    public void unsetShipmentType() {
        synchronized (monitor()) {
            check_orphaned();
            // After removal, getShipmentType returns null and isSetShipmentType returns false.
            get_store().remove_attribute(SHIPMENTTYPE);
        }
    }

    /**
     * Gets the "manifestedQty" attribute
     */
    public java.lang.String getManifestedQty() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Looks up manifestedQty by name. A missing attribute yields null, not zero.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(MANIFESTEDQTY);
            if (target == null) {
                return null;
            }
            // Returns the quantity as text. Callers that need a number must parse it and handle
            // non-numeric values themselves.
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "manifestedQty" attribute
     */
    public org.apache.xmlbeans.XmlString xgetManifestedQty() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(MANIFESTEDQTY);
            return target;
        }
    }

    /**
     * True if has "manifestedQty" attribute
     */
    public boolean isSetManifestedQty() {
        synchronized (monitor()) {
            check_orphaned();
            // True once manifestedQty exists, including when it holds "" or "0".
            return get_store().find_attribute_user(MANIFESTEDQTY) != null;
        }
    }

    /**
     * Sets the "manifestedQty" attribute
     */
    public void setManifestedQty(java.lang.String manifestedQty) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(MANIFESTEDQTY);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(MANIFESTEDQTY);
            }
            // Writes the quantity as given. setManifestedQty("12") stores the text "12", and no
            // range or numeric check is made here.
            target.setStringValue(manifestedQty);
        }
    }

    /**
     * Sets (as xml) the "manifestedQty" attribute
     */
    public void xsetManifestedQty(org.apache.xmlbeans.XmlString manifestedQty) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(MANIFESTEDQTY);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(MANIFESTEDQTY);
            }
            // Copies the XmlString value into manifestedQty, creating the attribute first when it
            // is missing.
            target.set(manifestedQty);
        }
    }

    /**
     * Unsets the "manifestedQty" attribute
     */
    public void unsetManifestedQty() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes manifestedQty, so getManifestedQty and xgetManifestedQty return null again.
            get_store().remove_attribute(MANIFESTEDQTY);
        }
    }
}
