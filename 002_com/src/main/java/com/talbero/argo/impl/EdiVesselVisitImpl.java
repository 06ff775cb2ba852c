/*
 * Maps one vessel-visit XML complex type onto Java getters and setters that keep every value in
 * the XMLBeans store reached through get_store(), never in Java fields. Each accessor that works
 * on the store directly takes the monitor() lock, calls check_orphaned(), and then finds its node
 * through one of the QName constants. The eight names from visitId to carrierService are child
 * elements looked up at index 0; every later name is an attribute looked up by name alone. The
 * string and x-setters reuse an existing node and create one only when the lookup returns null, so
 * a set followed by a get reaches the same node. The three nested union classes, each with two
 * string member classes, implement the types used by the x-accessors of vesselIdConvention,
 * vesselClassification and vesselType.
 */
package com.talbero.argo.impl;

/**
 * An XML ediVesselVisit(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class EdiVesselVisitImpl extends EdiDynamicFlexFieldsImpl implements com.talbero.argo.EdiVesselVisit
{
    /**
     * Fixed serialization version for this class; changing it makes instances serialized under the
     * old value fail to deserialize, so leave it at 1L unless breaking the serialized form is
     * intended.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The only constructor just passes the SchemaType up; the class declares no instance fields,
     * so all state read or written by the accessors below lives in the XML store and not in this
     * object.
     */
    public EdiVesselVisitImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }

    /**
     * Every QName here shares one namespace URI and differs only in local name; the store matches
     * on both parts, so a constant with a different namespace would make its accessors find
     * nothing and create nodes under the wrong name.
     */
    private static final javax.xml.namespace.QName VISITID$0 =
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "visitId");
    /**
     * shippingLine and sharedShippingLine below share the ShippingLine type but are distinct
     * names, so each is a separate child and writing one leaves the other as it was.
     */
    private static final javax.xml.namespace.QName SHIPPINGLINE$2 =
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "shippingLine");
    private static final javax.xml.namespace.QName SHAREDSHIPPINGLINE$4 =
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "sharedShippingLine");
    /**
     * loadPort and nextPortOfCall both hold Port content; like the shipping-line pair, they are
     * kept apart only by these two QName constants.
     */
    private static final javax.xml.namespace.QName LOADPORT$6 =
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "loadPort");
    private static final javax.xml.namespace.QName NEXTPORTOFCALL$8 =
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "nextPortOfCall");
    /**
     * vesselCodes, vesselVisitFlexFields and carrierService each carry their own complex type and
     * are read back as typed objects, not as text.
     */
    private static final javax.xml.namespace.QName VESSELCODES$10 =
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "vesselCodes");
    private static final javax.xml.namespace.QName VESSELVISITFLEXFIELDS$12 =
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "vesselVisitFlexFields");
    /**
     * carrierService is the final child-element name; every constant from inVoyageNbr onward is
     * passed only to find_attribute_user, add_attribute_user and remove_attribute.
     */
    private static final javax.xml.namespace.QName CARRIERSERVICE$14 =
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "carrierService");
    /**
     * The five voyage-number names that start here are separate attributes; inbound, outbound,
     * operator and customs numbers are stored and read independently, and nothing in this class
     * keeps them consistent with each other.
     */
    private static final javax.xml.namespace.QName INVOYAGENBR$16 =
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "inVoyageNbr");
    private static final javax.xml.namespace.QName OUTVOYAGENBR$18 =
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "outVoyageNbr");
    private static final javax.xml.namespace.QName INOPERATORVOYAGENBR$20 =
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "inOperatorVoyageNbr");
    private static final javax.xml.namespace.QName OUTOPERATORVOYAGENBR$22 =
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "outOperatorVoyageNbr");
    private static final javax.xml.namespace.QName CUSTOMSVOYAGENBR$24 =
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "customsVoyageNbr");
    /**
     * vesselId is the one attribute here that gets only get, xget, set and xset accessors; callers
     * test for it by checking getVesselId for null.
     */
    private static final javax.xml.namespace.QName VESSELID$26 =
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "vesselId");
    /**
     * vesselIdConvention, vesselClassification and vesselType are the attributes whose x-accessors
     * use the nested union types defined at the end of this class instead of XmlString.
     */
    private static final javax.xml.namespace.QName VESSELIDCONVENTION$28 =
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "vesselIdConvention");
    private static final javax.xml.namespace.QName VESSELNAME$30 =
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "vesselName");
    private static final javax.xml.namespace.QName VESSELCOUNTRYCODE$32 =
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "vesselCountryCode");
    /**
     * The four arrival and departure names, like timeStartWork and timeEndWork, are read and
     * written as XmlString text; no date type is involved anywhere in this class.
     */
    private static final javax.xml.namespace.QName ESTIMATEDTIMEARRIVAL$34 =
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "estimatedTimeArrival");
    private static final javax.xml.namespace.QName ACTUALTIMEARRIVAL$36 =
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "actualTimeArrival");
    private static final javax.xml.namespace.QName ESTIMATEDTIMEDEPARTURE$38 =
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "estimatedTimeDeparture");
    private static final javax.xml.namespace.QName ACTUALTIMEDEPARTURE$40 =
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "actualTimeDeparture");
    private static final javax.xml.namespace.QName TIMESTARTWORK$42 =
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "timeStartWork");
    private static final javax.xml.namespace.QName TIMEENDWORK$44 =
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "timeEndWork");
    /**
     * labourOnBoard and labourOnShore are plain text attributes as well; any numeric meaning is
     * for callers to parse.
     */
    private static final javax.xml.namespace.QName LABOURONBOARD$46 =
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "labourOnBoard");
    private static final javax.xml.namespace.QName LABOURONSHORE$48 =
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "labourOnShore");
    /**
     * The six estMovCount names are string-valued attributes; a count written as
     * setEstMovCountLoad("120") comes back from getEstMovCountLoad as the text "120", not as a
     * number.
     */
    private static final javax.xml.namespace.QName ESTMOVCOUNTLOAD$50 =
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "estMovCountLoad");
    private static final javax.xml.namespace.QName ESTMOVCOUNTDISCH$52 =
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "estMovCountDisch");
    private static final javax.xml.namespace.QName ESTMOVCOUNTRESTOW$54 =
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "estMovCountRestow");
    private static final javax.xml.namespace.QName ESTMOVCOUNTSHIFT$56 =
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "estMovCountShift");
    private static final javax.xml.namespace.QName ESTMOVCOUNTBBLKLOAD$58 =
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "estMovCountBblkLoad");
    private static final javax.xml.namespace.QName ESTMOVCOUNTBBLKDISCH$60 =
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "estMovCountBblkDisch");
    private static final javax.xml.namespace.QName VESSELCLASSIFICATION$62 =
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "vesselClassification");
    private static final javax.xml.namespace.QName VESSELTYPE$64 =
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "vesselType");
    /**
     * notes is the last name and, like most attributes here, has get, xget, isSet, set, xset and
     * unset accessors.
     */
    private static final javax.xml.namespace.QName NOTES$66 =
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "notes");


    /**
     * Gets the "visitId" element
     */
    public java.lang.String getVisitId()
    {
        // Locking on monitor() makes the check, the lookup and the read one step with respect to
        // other threads using the same monitor, so the element cannot be removed between
        // find_element_user and getStringValue.
        synchronized (monitor())
        {
            // check_orphaned() runs before any store access and throws if this object has been
            // disconnected from its document, for example after the node it wraps was removed.
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Index 0 selects the first visitId child; if a document carries duplicates, later
            // ones are never seen by this getter, by xgetVisitId or by the setters.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(VISITID$0, 0);
            // A missing element returns null, not an empty string, so null means absent while ""
            // means an element with no text.
            if (target == null)
            {
                return null;
            }
            // getStringValue returns the element's text content as a Java String.
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "visitId" element
     */
    public org.apache.xmlbeans.XmlString xgetVisitId()
    {
        // The lock is taken before check_orphaned so no other thread holding the same monitor can
        // detach the node between the check and the lookup.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // The cast to XmlString matches the string type visitId has in the schema; the result
            // is the store's own node object, so calling set on it changes the document directly.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(VISITID$0, 0);
            // Returns null when the element is absent; there is no null branch here because null
            // passes straight through to the caller.
            return target;
        }
    }

    /**
     * True if has "visitId" element
     */
    public boolean isSetVisitId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence is a count over all visitId children, so one element or several duplicates
            // both give true, and only zero gives false.
            return get_store().count_elements(VISITID$0) != 0;
        }
    }

    /**
     * Sets the "visitId" element
     */
    public void setVisitId(java.lang.String visitId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Looks for the first existing element so that repeated calls overwrite one node
            // instead of piling up new ones.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(VISITID$0, 0);
            if (target == null)
            {
                // Only reached when no visitId element exists; add_element_user creates an empty
                // one in the store, which the next line fills.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(VISITID$0);
            }
            // Runs for both the found and the new node; for example setVisitId("V1") then
            // setVisitId("V2") leaves a single visitId element whose text is V2.
            target.setStringValue(visitId);
        }
    }

    /**
     * Sets (as xml) the "visitId" element
     */
    public void xsetVisitId(org.apache.xmlbeans.XmlString visitId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // The XmlString variant follows the same find-or-create path as setVisitId but takes a
            // whole XmlString value instead of text.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(VISITID$0, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(VISITID$0);
            }
            // set copies the argument's value into the store's node; the argument object itself is
            // not inserted, so later changes to it do not reach the document.
            target.set(visitId);
        }
    }

    /**
     * Unsets the "visitId" element
     */
    public void unsetVisitId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes only the first visitId child; with duplicates present, isSetVisitId can
            // still return true after one call.
            get_store().remove_element(VISITID$0, 0);
        }
    }

    /**
     * Gets the "shippingLine" element
     */
    public com.talbero.argo.ShippingLine getShippingLine()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.ShippingLine target = null;
            // The store's node is cast to ShippingLine and returned as is, so edits made through
            // the result change this document.
            target = (com.talbero.argo.ShippingLine)get_store().find_element_user(SHIPPINGLINE$2, 0);
            // The null branch and the final return give the same result for a missing element;
            // both yield null.
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

    /**
     * True if has "shippingLine" element
     */
    public boolean isSetShippingLine()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // As with visitId, any count above zero means present, duplicates included.
            return get_store().count_elements(SHIPPINGLINE$2) != 0;
        }
    }

    /**
     * Sets the "shippingLine" element
     */
    public void setShippingLine(com.talbero.argo.ShippingLine shippingLine)
    {
        // No lock and no check_orphaned call here; this method hands the argument, the QName and
        // index 0 to the inherited helper in singleton mode, which decides how the first
        // shippingLine element is written or created.
        generatedSetterHelperImpl(shippingLine, SHIPPINGLINE$2, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "shippingLine" element
     */
    public com.talbero.argo.ShippingLine addNewShippingLine()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.ShippingLine target = null;
            // add_element_user always appends, even when a shippingLine already exists; after two
            // calls getShippingLine still returns the first, so use setShippingLine or edit the
            // object from getShippingLine to change an existing one.
            target = (com.talbero.argo.ShippingLine)get_store().add_element_user(SHIPPINGLINE$2);
            // The returned element is already part of the document and starts empty; fill its
            // fields after this call.
            return target;
        }
    }

    /**
     * Unsets the "shippingLine" element
     */
    public void unsetShippingLine()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Index 0 means only the first shippingLine child goes; a second one appended by
            // addNewShippingLine would stay behind.
            get_store().remove_element(SHIPPINGLINE$2, 0);
        }
    }

    /**
     * Gets the "sharedShippingLine" element
     */
    public com.talbero.argo.ShippingLine getSharedShippingLine()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.ShippingLine target = null;
            // Uses SHAREDSHIPPINGLINE$4, not SHIPPINGLINE$2, so this reads a different child even
            // though both are ShippingLine values.
            target = (com.talbero.argo.ShippingLine)get_store().find_element_user(SHAREDSHIPPINGLINE$4, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

    /**
     * True if has "sharedShippingLine" element
     */
    public boolean isSetSharedShippingLine()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts only sharedShippingLine children; a present shippingLine has no effect on
            // this result.
            return get_store().count_elements(SHAREDSHIPPINGLINE$4) != 0;
        }
    }

    /**
     * Sets the "sharedShippingLine" element
     */
    public void setSharedShippingLine(com.talbero.argo.ShippingLine sharedShippingLine)
    {
        // Same singleton helper call as setShippingLine, differing only in the QName; swapping the
        // two constants would write into the other child.
        generatedSetterHelperImpl(sharedShippingLine, SHAREDSHIPPINGLINE$4, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "sharedShippingLine" element
     */
    public com.talbero.argo.ShippingLine addNewSharedShippingLine()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.ShippingLine target = null;
            // Appends unconditionally, like addNewShippingLine, so check isSetSharedShippingLine
            // first when only one child is wanted.
            target = (com.talbero.argo.ShippingLine)get_store().add_element_user(SHAREDSHIPPINGLINE$4);
            return target;
        }
    }

    /**
     * Unsets the "sharedShippingLine" element
     */
    public void unsetSharedShippingLine()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Leaves any shippingLine child untouched; only the first sharedShippingLine child is
            // removed.
            get_store().remove_element(SHAREDSHIPPINGLINE$4, 0);
        }
    }

    /**
     * Gets the "loadPort" element
     */
    public com.talbero.argo.Port getLoadPort()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.Port target = null;
            // The first loadPort child is returned cast to Port; with no such child the method
            // returns null.
            target = (com.talbero.argo.Port)get_store().find_element_user(LOADPORT$6, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

    /**
     * True if has "loadPort" element
     */
    public boolean isSetLoadPort()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True as soon as one loadPort child exists, whatever its content.
            return get_store().count_elements(LOADPORT$6) != 0;
        }
    }

    /**
     * Sets the "loadPort" element
     */
    public void setLoadPort(com.talbero.argo.Port loadPort)
    {
        // Writes through the inherited singleton helper at index 0; this method itself does no
        // locking and no orphan check.
        generatedSetterHelperImpl(loadPort, LOADPORT$6, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "loadPort" element
     */
    public com.talbero.argo.Port addNewLoadPort()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.Port target = null;
            // Each call adds another loadPort element and returns it empty, without looking at
            // existing ones.
            target = (com.talbero.argo.Port)get_store().add_element_user(LOADPORT$6);
            return target;
        }
    }

    /**
     * Unsets the "loadPort" element
     */
    public void unsetLoadPort()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Takes away the first loadPort child only; nextPortOfCall, though also a Port, is a
            // different name and stays.
            get_store().remove_element(LOADPORT$6, 0);
        }
    }

    /**
     * Gets the "nextPortOfCall" element
     */
    public com.talbero.argo.Port getNextPortOfCall()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.Port target = null;
            // Reads NEXTPORTOFCALL$8, separate from loadPort even though both return Port; the two
            // never share a node.
            target = (com.talbero.argo.Port)get_store().find_element_user(NEXTPORTOFCALL$8, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

    /**
     * True if has "nextPortOfCall" element
     */
    public boolean isSetNextPortOfCall()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts nextPortOfCall children only, so a document with just a loadPort gives false
            // here.
            return get_store().count_elements(NEXTPORTOFCALL$8) != 0;
        }
    }

    /**
     * Sets the "nextPortOfCall" element
     */
    public void setNextPortOfCall(com.talbero.argo.Port nextPortOfCall)
    {
        // Passing the Port obtained from getLoadPort writes into the nextPortOfCall child;
        // loadPort is named by a different constant and is not the target.
        generatedSetterHelperImpl(nextPortOfCall, NEXTPORTOFCALL$8, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "nextPortOfCall" element
     */
    public com.talbero.argo.Port addNewNextPortOfCall()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.Port target = null;
            // Appends another nextPortOfCall even when one exists; getNextPortOfCall keeps
            // returning the first.
            target = (com.talbero.argo.Port)get_store().add_element_user(NEXTPORTOFCALL$8);
            return target;
        }
    }

    /**
     * Unsets the "nextPortOfCall" element
     */
    public void unsetNextPortOfCall()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Only index 0 is removed, so duplicates created through addNewNextPortOfCall need one
            // call each.
            get_store().remove_element(NEXTPORTOFCALL$8, 0);
        }
    }

    /**
     * Gets the "vesselCodes" element
     */
    public com.talbero.argo.VesselCodes getVesselCodes()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.VesselCodes target = null;
            // Returns the first vesselCodes child cast to VesselCodes, or null when there is none.
            target = (com.talbero.argo.VesselCodes)get_store().find_element_user(VESSELCODES$10, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

    /**
     * True if has "vesselCodes" element
     */
    public boolean isSetVesselCodes()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence of any vesselCodes child, counted rather than fetched, so no node object is
            // created for the test.
            return get_store().count_elements(VESSELCODES$10) != 0;
        }
    }

    /**
     * Sets the "vesselCodes" element
     */
    public void setVesselCodes(com.talbero.argo.VesselCodes vesselCodes)
    {
        // Singleton helper at index 0, as for the port and shipping-line children; the QName alone
        // selects vesselCodes.
        generatedSetterHelperImpl(vesselCodes, VESSELCODES$10, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "vesselCodes" element
     */
    public com.talbero.argo.VesselCodes addNewVesselCodes()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.VesselCodes target = null;
            // Returns a fresh, empty VesselCodes already attached to the document; existing
            // vesselCodes children are left as they are.
            target = (com.talbero.argo.VesselCodes)get_store().add_element_user(VESSELCODES$10);
            return target;
        }
    }

    /**
     * Unsets the "vesselCodes" element
     */
    public void unsetVesselCodes()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Drops the first vesselCodes child; getVesselCodes then returns the next one if
            // duplicates existed, otherwise null.
            get_store().remove_element(VESSELCODES$10, 0);
        }
    }

    /**
     * Gets the "vesselVisitFlexFields" element
     */
    public com.talbero.argo.EdiVvFlexFields getVesselVisitFlexFields()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.EdiVvFlexFields target = null;
            // Typed as EdiVvFlexFields and looked up only by VESSELVISITFLEXFIELDS$12, so this
            // reads the single named child and nothing else.
            target = (com.talbero.argo.EdiVvFlexFields)get_store().find_element_user(VESSELVISITFLEXFIELDS$12, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

    /**
     * True if has "vesselVisitFlexFields" element
     */
    public boolean isSetVesselVisitFlexFields()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True when at least one vesselVisitFlexFields child exists.
            return get_store().count_elements(VESSELVISITFLEXFIELDS$12) != 0;
        }
    }

    /**
     * Sets the "vesselVisitFlexFields" element
     */
    public void setVesselVisitFlexFields(com.talbero.argo.EdiVvFlexFields vesselVisitFlexFields)
    {
        // Goes through the same inherited helper with index 0; the argument's content ends up in
        // the first vesselVisitFlexFields child.
        generatedSetterHelperImpl(vesselVisitFlexFields, VESSELVISITFLEXFIELDS$12, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "vesselVisitFlexFields" element
     */
    public com.talbero.argo.EdiVvFlexFields addNewVesselVisitFlexFields()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.EdiVvFlexFields target = null;
            // Always appends a new empty vesselVisitFlexFields child, even if one is present.
            target = (com.talbero.argo.EdiVvFlexFields)get_store().add_element_user(VESSELVISITFLEXFIELDS$12);
            return target;
        }
    }

    /**
     * Unsets the "vesselVisitFlexFields" element
     */
    public void unsetVesselVisitFlexFields()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first vesselVisitFlexFields child only.
            get_store().remove_element(VESSELVISITFLEXFIELDS$12, 0);
        }
    }

    /**
     * Gets the "carrierService" element
     */
    public com.talbero.argo.CarrierService getCarrierService()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.CarrierService target = null;
            // The first carrierService child is returned typed as CarrierService; absence gives
            // null.
            target = (com.talbero.argo.CarrierService)get_store().find_element_user(CARRIERSERVICE$14, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

    /**
     * True if has "carrierService" element
     */
    public boolean isSetCarrierService()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Count test on carrierService children; zero is the only false case.
            return get_store().count_elements(CARRIERSERVICE$14) != 0;
        }
    }

    /**
     * Sets the "carrierService" element
     */
    public void setCarrierService(com.talbero.argo.CarrierService carrierService)
    {
        // carrierService, the last element name, is written the same way as the others, through
        // the singleton helper at index 0.
        generatedSetterHelperImpl(carrierService, CARRIERSERVICE$14, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "carrierService" element
     */
    public com.talbero.argo.CarrierService addNewCarrierService()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.CarrierService target = null;
            // Appends an empty CarrierService regardless of existing ones and returns it for the
            // caller to fill.
            target = (com.talbero.argo.CarrierService)get_store().add_element_user(CARRIERSERVICE$14);
            return target;
        }
    }

    /**
     * Unsets the "carrierService" element
     */
    public void unsetCarrierService()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first carrierService child; the attributes below are not affected by
            // element removal.
            get_store().remove_element(CARRIERSERVICE$14, 0);
        }
    }

    /**
     * Gets the "inVoyageNbr" attribute
     */
    public java.lang.String getInVoyageNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Attributes are looked up by name with no index, since XML allows a given attribute
            // name at most once per element.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(INVOYAGENBR$16);
            if (target == null)
            {
                // An absent attribute gives null; an attribute written as inVoyageNbr="" gives the
                // empty string instead.
                return null;
            }
            // Returns the attribute's text as stored, with no trimming or conversion done here.
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "inVoyageNbr" attribute
     */
    public org.apache.xmlbeans.XmlString xgetInVoyageNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the store's XmlString for the attribute or null; calling set on the returned
            // object updates the attribute in place.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(INVOYAGENBR$16);
            return target;
        }
    }

    /**
     * True if has "inVoyageNbr" attribute
     */
    public boolean isSetInVoyageNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence is tested with a lookup rather than a count, because at most one attribute
            // of this name can exist.
            return get_store().find_attribute_user(INVOYAGENBR$16) != null;
        }
    }

    /**
     * Sets the "inVoyageNbr" attribute
     */
    public void setInVoyageNbr(java.lang.String inVoyageNbr)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Finds the existing attribute so that setting twice replaces the value rather than
            // adding a second attribute.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(INVOYAGENBR$16);
            if (target == null)
            {
                // add_attribute_user creates the attribute only when the lookup returned null; the
                // value is written on the next line.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(INVOYAGENBR$16);
            }
            // For example setInVoyageNbr("123A") on an element without the attribute creates
            // inVoyageNbr holding 123A; a second call with "124A" overwrites it.
            target.setStringValue(inVoyageNbr);
        }
    }

    /**
     * Sets (as xml) the "inVoyageNbr" attribute
     */
    public void xsetInVoyageNbr(org.apache.xmlbeans.XmlString inVoyageNbr)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(INVOYAGENBR$16);
            if (target == null)
            {
                // The XmlString setter creates the attribute on the same condition as
                // setInVoyageNbr, when none exists yet.
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(INVOYAGENBR$16);
            }
            // Copies the argument's value into the attribute node; the argument stays a separate
            // object.
            target.set(inVoyageNbr);
        }
    }

    /**
     * Unsets the "inVoyageNbr" attribute
     */
    public void unsetInVoyageNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // remove_attribute drops the attribute by name; afterwards getInVoyageNbr returns null
            // and isSetInVoyageNbr returns false.
            get_store().remove_attribute(INVOYAGENBR$16);
        }
    }

    /**
     * Gets the "outVoyageNbr" attribute
     */
    public java.lang.String getOutVoyageNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reads OUTVOYAGENBR$18 only; the inbound number is never used as a fallback when this
            // one is missing.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(OUTVOYAGENBR$18);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "outVoyageNbr" attribute
     */
    public org.apache.xmlbeans.XmlString xgetOutVoyageNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Hands back the live XmlString node for outVoyageNbr, or null when the attribute is
            // absent.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(OUTVOYAGENBR$18);
            return target;
        }
    }

    /**
     * True if has "outVoyageNbr" attribute
     */
    public boolean isSetOutVoyageNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // A non-null lookup means the outbound number is present, even when its text is empty.
            return get_store().find_attribute_user(OUTVOYAGENBR$18) != null;
        }
    }

    /**
     * Sets the "outVoyageNbr" attribute
     */
    public void setOutVoyageNbr(java.lang.String outVoyageNbr)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reuses an existing outVoyageNbr attribute before considering creating one.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(OUTVOYAGENBR$18);
            if (target == null)
            {
                // Creation happens only on the first set for this element; later sets go through
                // the found node.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(OUTVOYAGENBR$18);
            }
            // The text replaces any previous outbound value in full; nothing is appended.
            target.setStringValue(outVoyageNbr);
        }
    }

    /**
     * Sets (as xml) the "outVoyageNbr" attribute
     */
    public void xsetOutVoyageNbr(org.apache.xmlbeans.XmlString outVoyageNbr)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(OUTVOYAGENBR$18);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(OUTVOYAGENBR$18);
            }
            // Value copy from the given XmlString into the found or newly created node.
            target.set(outVoyageNbr);
        }
    }

    /**
     * Unsets the "outVoyageNbr" attribute
     */
    public void unsetOutVoyageNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removing the outbound number leaves inVoyageNbr and both operator numbers in place.
            get_store().remove_attribute(OUTVOYAGENBR$18);
        }
    }

    /**
     * Gets the "inOperatorVoyageNbr" attribute
     */
    public java.lang.String getInOperatorVoyageNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Separate from inVoyageNbr; the two inbound numbers are stored independently and
            // nothing here copies one into the other.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(INOPERATORVOYAGENBR$20);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "inOperatorVoyageNbr" attribute
     */
    public org.apache.xmlbeans.XmlString xgetInOperatorVoyageNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // The XmlString form of inOperatorVoyageNbr, or null when that attribute is not on the
            // element.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(INOPERATORVOYAGENBR$20);
            return target;
        }
    }

    /**
     * True if has "inOperatorVoyageNbr" attribute
     */
    public boolean isSetInOperatorVoyageNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Checks inOperatorVoyageNbr only; a present inVoyageNbr does not make this true.
            return get_store().find_attribute_user(INOPERATORVOYAGENBR$20) != null;
        }
    }

    /**
     * Sets the "inOperatorVoyageNbr" attribute
     */
    public void setInOperatorVoyageNbr(java.lang.String inOperatorVoyageNbr)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Lookup first, so an existing inOperatorVoyageNbr is overwritten rather than
            // duplicated.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(INOPERATORVOYAGENBR$20);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(INOPERATORVOYAGENBR$20);
            }
            // Stores the given text; for example "X12" set after "X11" leaves only X12.
            target.setStringValue(inOperatorVoyageNbr);
        }
    }

    /**
     * Sets (as xml) the "inOperatorVoyageNbr" attribute
     */
    public void xsetInOperatorVoyageNbr(org.apache.xmlbeans.XmlString inOperatorVoyageNbr)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(INOPERATORVOYAGENBR$20);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(INOPERATORVOYAGENBR$20);
            }
            // Copies the XmlString's value into the inOperatorVoyageNbr node.
            target.set(inOperatorVoyageNbr);
        }
    }

    /**
     * Unsets the "inOperatorVoyageNbr" attribute
     */
    public void unsetInOperatorVoyageNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes inOperatorVoyageNbr by name; the other voyage numbers stay.
            get_store().remove_attribute(INOPERATORVOYAGENBR$20);
        }
    }

    /**
     * Gets the "outOperatorVoyageNbr" attribute
     */
    public java.lang.String getOutOperatorVoyageNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reads only the outbound operator number; a missing attribute yields null.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(OUTOPERATORVOYAGENBR$22);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "outOperatorVoyageNbr" attribute
     */
    public org.apache.xmlbeans.XmlString xgetOutOperatorVoyageNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Store node for outOperatorVoyageNbr, passed through unchanged, null included.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(OUTOPERATORVOYAGENBR$22);
            return target;
        }
    }

    /**
     * True if has "outOperatorVoyageNbr" attribute
     */
    public boolean isSetOutOperatorVoyageNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True when outOperatorVoyageNbr exists on the element.
            return get_store().find_attribute_user(OUTOPERATORVOYAGENBR$22) != null;
        }
    }

    /**
     * Sets the "outOperatorVoyageNbr" attribute
     */
    public void setOutOperatorVoyageNbr(java.lang.String outOperatorVoyageNbr)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find before create keeps one outOperatorVoyageNbr attribute no matter how often this
            // is called.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(OUTOPERATORVOYAGENBR$22);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(OUTOPERATORVOYAGENBR$22);
            }
            // Writes the text into the found or created outOperatorVoyageNbr node.
            target.setStringValue(outOperatorVoyageNbr);
        }
    }

    /**
     * Sets (as xml) the "outOperatorVoyageNbr" attribute
     */
    public void xsetOutOperatorVoyageNbr(org.apache.xmlbeans.XmlString outOperatorVoyageNbr)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(OUTOPERATORVOYAGENBR$22);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(OUTOPERATORVOYAGENBR$22);
            }
            // Copies the given XmlString value; the node found or created above is the one that
            // changes.
            target.set(outOperatorVoyageNbr);
        }
    }

    /**
     * Unsets the "outOperatorVoyageNbr" attribute
     */
    public void unsetOutOperatorVoyageNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Drops outOperatorVoyageNbr; later getOutOperatorVoyageNbr calls return null until it
            // is set again.
            get_store().remove_attribute(OUTOPERATORVOYAGENBR$22);
        }
    }

    /**
     * Gets the "customsVoyageNbr" attribute
     */
    public java.lang.String getCustomsVoyageNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The customs voyage number is read on its own; nothing derives it from the other
            // voyage numbers.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CUSTOMSVOYAGENBR$24);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "customsVoyageNbr" attribute
     */
    public org.apache.xmlbeans.XmlString xgetCustomsVoyageNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // XmlString node of customsVoyageNbr, or null when the attribute is absent.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CUSTOMSVOYAGENBR$24);
            return target;
        }
    }

    /**
     * True if has "customsVoyageNbr" attribute
     */
    public boolean isSetCustomsVoyageNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True only when customsVoyageNbr itself is present on the element.
            return get_store().find_attribute_user(CUSTOMSVOYAGENBR$24) != null;
        }
    }

    /**
     * Sets the "customsVoyageNbr" attribute
     */
    public void setCustomsVoyageNbr(java.lang.String customsVoyageNbr)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Looks up customsVoyageNbr so a repeat set reuses it.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CUSTOMSVOYAGENBR$24);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CUSTOMSVOYAGENBR$24);
            }
            // Replaces the whole customs number text with the argument.
            target.setStringValue(customsVoyageNbr);
        }
    }

    /**
     * Sets (as xml) the "customsVoyageNbr" attribute
     */
    public void xsetCustomsVoyageNbr(org.apache.xmlbeans.XmlString customsVoyageNbr)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CUSTOMSVOYAGENBR$24);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(CUSTOMSVOYAGENBR$24);
            }
            // Copies the value of the given XmlString into the customsVoyageNbr node.
            target.set(customsVoyageNbr);
        }
    }

    /**
     * Unsets the "customsVoyageNbr" attribute
     */
    public void unsetCustomsVoyageNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes customsVoyageNbr by name and nothing else.
            get_store().remove_attribute(CUSTOMSVOYAGENBR$24);
        }
    }

    /**
     * Gets the "vesselId" attribute
     */
    public java.lang.String getVesselId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Same attribute read as the other string getters; with no isSet accessor for this
            // attribute, a null from here is how callers see that it is missing.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(VESSELID$26);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "vesselId" attribute
     */
    public org.apache.xmlbeans.XmlString xgetVesselId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the vesselId node as XmlString, or null; changes through it apply to the
            // document.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(VESSELID$26);
            return target;
        }
    }

    /**
     * Sets the "vesselId" attribute
     */
    public void setVesselId(java.lang.String vesselId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-create, so the first setVesselId on an element adds the attribute and later
            // calls overwrite it.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(VESSELID$26);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(VESSELID$26);
            }
            // Stores the text exactly as passed in.
            target.setStringValue(vesselId);
        }
    }

    /**
     * Sets (as xml) the "vesselId" attribute
     */
    public void xsetVesselId(org.apache.xmlbeans.XmlString vesselId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // The XmlString setter takes the same path, adding vesselId only when the lookup finds
            // none.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(VESSELID$26);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(VESSELID$26);
            }
            // Copies the argument's value; the argument object itself is not put into the
            // document.
            target.set(vesselId);
        }
    }

    /**
     * Gets the "vesselIdConvention" attribute
     */
    public java.lang.String getVesselIdConvention()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Returns the lexical text even though the attribute's schema type is a union; this
            // getter neither picks nor reports a member type.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(VESSELIDCONVENTION$28);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "vesselIdConvention" attribute
     */
    public com.talbero.argo.EdiVesselVisit.VesselIdConvention xgetVesselIdConvention()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.EdiVesselVisit.VesselIdConvention target = null;
            // Cast to the union interface VesselIdConvention, which the nested
            // VesselIdConventionImpl implements together with both member interfaces.
            target = (com.talbero.argo.EdiVesselVisit.VesselIdConvention)get_store().find_attribute_user(VESSELIDCONVENTION$28);
            return target;
        }
    }

    /**
     * True if has "vesselIdConvention" attribute
     */
    public boolean isSetVesselIdConvention()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // A found vesselIdConvention node means set, whatever its text.
            return get_store().find_attribute_user(VESSELIDCONVENTION$28) != null;
        }
    }

    /**
     * Sets the "vesselIdConvention" attribute
     */
    public void setVesselIdConvention(java.lang.String vesselIdConvention)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reuses the existing vesselIdConvention attribute before creating one.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(VESSELIDCONVENTION$28);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(VESSELIDCONVENTION$28);
            }
            // The text goes to a node whose schema type is the union, so for a valid document it
            // must match one of the two member types.
            target.setStringValue(vesselIdConvention);
        }
    }

    /**
     * Sets (as xml) the "vesselIdConvention" attribute
     */
    public void xsetVesselIdConvention(com.talbero.argo.EdiVesselVisit.VesselIdConvention vesselIdConvention)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.EdiVesselVisit.VesselIdConvention target = null;
            // The union-typed setter finds or creates the node the same way as the string setter,
            // only with the union interface in the cast.
            target = (com.talbero.argo.EdiVesselVisit.VesselIdConvention)get_store().find_attribute_user(VESSELIDCONVENTION$28);
            if (target == null)
            {
                target = (com.talbero.argo.EdiVesselVisit.VesselIdConvention)get_store().add_attribute_user(VESSELIDCONVENTION$28);
            }
            // Copies the union value from the argument into the vesselIdConvention node.
            target.set(vesselIdConvention);
        }
    }

    /**
     * Unsets the "vesselIdConvention" attribute
     */
    public void unsetVesselIdConvention()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes vesselIdConvention; vesselId, which it sits beside, is not touched.
            get_store().remove_attribute(VESSELIDCONVENTION$28);
        }
    }

    /**
     * Gets the "vesselName" attribute
     */
    public java.lang.String getVesselName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The vessel name is returned exactly as stored, or null when the attribute is absent.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(VESSELNAME$30);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "vesselName" attribute
     */
    public org.apache.xmlbeans.XmlString xgetVesselName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // XmlString view of vesselName from the store; null passes through.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(VESSELNAME$30);
            return target;
        }
    }

    /**
     * True if has "vesselName" attribute
     */
    public boolean isSetVesselName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True when vesselName is present, even if it holds an empty string.
            return get_store().find_attribute_user(VESSELNAME$30) != null;
        }
    }

    /**
     * Sets the "vesselName" attribute
     */
    public void setVesselName(java.lang.String vesselName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Finds vesselName so that renaming overwrites instead of adding a second attribute.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(VESSELNAME$30);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(VESSELNAME$30);
            }
            // Whole-value replacement of the name text.
            target.setStringValue(vesselName);
        }
    }

    /**
     * Sets (as xml) the "vesselName" attribute
     */
    public void xsetVesselName(org.apache.xmlbeans.XmlString vesselName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(VESSELNAME$30);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(VESSELNAME$30);
            }
            // Copies the XmlString's value into the vesselName node found or created above.
            target.set(vesselName);
        }
    }

    /**
     * Unsets the "vesselName" attribute
     */
    public void unsetVesselName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes vesselName by name.
            get_store().remove_attribute(VESSELNAME$30);
        }
    }

    /**
     * Gets the "vesselCountryCode" attribute
     */
    public java.lang.String getVesselCountryCode()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // No length or case check on the country code is made here; the text comes back
            // exactly as stored.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(VESSELCOUNTRYCODE$32);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "vesselCountryCode" attribute
     */
    public org.apache.xmlbeans.XmlString xgetVesselCountryCode()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the vesselCountryCode node, or null when the element has no such attribute.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(VESSELCOUNTRYCODE$32);
            return target;
        }
    }

    /**
     * True if has "vesselCountryCode" attribute
     */
    public boolean isSetVesselCountryCode()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Lookup-based presence test for vesselCountryCode.
            return get_store().find_attribute_user(VESSELCOUNTRYCODE$32) != null;
        }
    }

    /**
     * Sets the "vesselCountryCode" attribute
     */
    public void setVesselCountryCode(java.lang.String vesselCountryCode)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reuses an existing vesselCountryCode attribute when there is one.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(VESSELCOUNTRYCODE$32);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(VESSELCOUNTRYCODE$32);
            }
            // Stores the code text as given; for example "nl" is kept in lower case, not
            // converted.
            target.setStringValue(vesselCountryCode);
        }
    }

    /**
     * Sets (as xml) the "vesselCountryCode" attribute
     */
    public void xsetVesselCountryCode(org.apache.xmlbeans.XmlString vesselCountryCode)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(VESSELCOUNTRYCODE$32);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(VESSELCOUNTRYCODE$32);
            }
            // Copies the XmlString argument's value into the country-code node.
            target.set(vesselCountryCode);
        }
    }

    /**
     * Unsets the "vesselCountryCode" attribute
     */
    public void unsetVesselCountryCode()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Drops vesselCountryCode from the element.
            get_store().remove_attribute(VESSELCOUNTRYCODE$32);
        }
    }

    /**
     * Gets the "estimatedTimeArrival" attribute
     */
    public java.lang.String getEstimatedTimeArrival()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Kept as XmlString text with no date parsing or time zone conversion, so the returned
            // format is whatever the document holds.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ESTIMATEDTIMEARRIVAL$34);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "estimatedTimeArrival" attribute
     */
    public org.apache.xmlbeans.XmlString xgetEstimatedTimeArrival()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Raw XmlString of estimatedTimeArrival; callers that need a date must parse its text
            // themselves.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(ESTIMATEDTIMEARRIVAL$34);
            return target;
        }
    }

    /**
     * True if has "estimatedTimeArrival" attribute
     */
    public boolean isSetEstimatedTimeArrival()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True when estimatedTimeArrival exists, whether or not its text is a well-formed
            // time.
            return get_store().find_attribute_user(ESTIMATEDTIMEARRIVAL$34) != null;
        }
    }

    /**
     * Sets the "estimatedTimeArrival" attribute
     */
    public void setEstimatedTimeArrival(java.lang.String estimatedTimeArrival)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-create for estimatedTimeArrival, so each element carries at most one
            // estimate.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ESTIMATEDTIMEARRIVAL$34);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(ESTIMATEDTIMEARRIVAL$34);
            }
            // The text is stored verbatim; this class does no check that it is a valid time.
            target.setStringValue(estimatedTimeArrival);
        }
    }

    /**
     * Sets (as xml) the "estimatedTimeArrival" attribute
     */
    public void xsetEstimatedTimeArrival(org.apache.xmlbeans.XmlString estimatedTimeArrival)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(ESTIMATEDTIMEARRIVAL$34);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(ESTIMATEDTIMEARRIVAL$34);
            }
            // Copies the XmlString's value into the estimatedTimeArrival node.
            target.set(estimatedTimeArrival);
        }
    }

    /**
     * Unsets the "estimatedTimeArrival" attribute
     */
    public void unsetEstimatedTimeArrival()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the estimated arrival; actualTimeArrival is a separate attribute and
            // remains.
            get_store().remove_attribute(ESTIMATEDTIMEARRIVAL$34);
        }
    }

    /**
     * Gets the "actualTimeArrival" attribute
     */
    public java.lang.String getActualTimeArrival()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Independent of estimatedTimeArrival; nothing here checks that the actual time
            // follows or matches the estimate.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ACTUALTIMEARRIVAL$36);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "actualTimeArrival" attribute
     */
    public org.apache.xmlbeans.XmlString xgetActualTimeArrival()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // XmlString node for actualTimeArrival, or null.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(ACTUALTIMEARRIVAL$36);
            return target;
        }
    }

    /**
     * True if has "actualTimeArrival" attribute
     */
    public boolean isSetActualTimeArrival()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence test for actualTimeArrival only.
            return get_store().find_attribute_user(ACTUALTIMEARRIVAL$36) != null;
        }
    }

    /**
     * Sets the "actualTimeArrival" attribute
     */
    public void setActualTimeArrival(java.lang.String actualTimeArrival)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Looks for an existing actualTimeArrival before creating one.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ACTUALTIMEARRIVAL$36);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(ACTUALTIMEARRIVAL$36);
            }
            // Overwrites any earlier actual arrival text with the argument.
            target.setStringValue(actualTimeArrival);
        }
    }

    /**
     * Sets (as xml) the "actualTimeArrival" attribute
     */
    public void xsetActualTimeArrival(org.apache.xmlbeans.XmlString actualTimeArrival)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(ACTUALTIMEARRIVAL$36);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(ACTUALTIMEARRIVAL$36);
            }
            // Value copy from the given XmlString into the actualTimeArrival node.
            target.set(actualTimeArrival);
        }
    }

    /**
     * Unsets the "actualTimeArrival" attribute
     */
    public void unsetActualTimeArrival()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes actualTimeArrival; the estimate is left in place.
            get_store().remove_attribute(ACTUALTIMEARRIVAL$36);
        }
    }

    /**
     * Gets the "estimatedTimeDeparture" attribute
     */
    public java.lang.String getEstimatedTimeDeparture()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The estimated departure is text like the arrival times; nothing compares it with
            // either arrival attribute.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ESTIMATEDTIMEDEPARTURE$38);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "estimatedTimeDeparture" attribute
     */
    public org.apache.xmlbeans.XmlString xgetEstimatedTimeDeparture()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Store node for estimatedTimeDeparture, null when the attribute is absent.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(ESTIMATEDTIMEDEPARTURE$38);
            return target;
        }
    }

    /**
     * True if has "estimatedTimeDeparture" attribute
     */
    public boolean isSetEstimatedTimeDeparture()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True when estimatedTimeDeparture is on the element.
            return get_store().find_attribute_user(ESTIMATEDTIMEDEPARTURE$38) != null;
        }
    }

    /**
     * Sets the "estimatedTimeDeparture" attribute
     */
    public void setEstimatedTimeDeparture(java.lang.String estimatedTimeDeparture)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reuses estimatedTimeDeparture if present, so repeated sets keep one attribute.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ESTIMATEDTIMEDEPARTURE$38);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(ESTIMATEDTIMEDEPARTURE$38);
            }
            // Stores the departure estimate text verbatim.
            target.setStringValue(estimatedTimeDeparture);
        }
    }

    /**
     * Sets (as xml) the "estimatedTimeDeparture" attribute
     */
    public void xsetEstimatedTimeDeparture(org.apache.xmlbeans.XmlString estimatedTimeDeparture)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(ESTIMATEDTIMEDEPARTURE$38);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(ESTIMATEDTIMEDEPARTURE$38);
            }
            // Copies the XmlString argument into the estimatedTimeDeparture node.
            target.set(estimatedTimeDeparture);
        }
    }

    /**
     * Unsets the "estimatedTimeDeparture" attribute
     */
    public void unsetEstimatedTimeDeparture()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes estimatedTimeDeparture by name.
            get_store().remove_attribute(ESTIMATEDTIMEDEPARTURE$38);
        }
    }

    /**
     * Gets the "actualTimeDeparture" attribute
     */
    public java.lang.String getActualTimeDeparture()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reads actualTimeDeparture on its own; no order against actualTimeArrival is checked.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ACTUALTIMEDEPARTURE$40);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "actualTimeDeparture" attribute
     */
    public org.apache.xmlbeans.XmlString xgetActualTimeDeparture()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // XmlString node of actualTimeDeparture, or null.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(ACTUALTIMEDEPARTURE$40);
            return target;
        }
    }

    /**
     * True if has "actualTimeDeparture" attribute
     */
    public boolean isSetActualTimeDeparture()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Lookup-based presence of actualTimeDeparture.
            return get_store().find_attribute_user(ACTUALTIMEDEPARTURE$40) != null;
        }
    }

    /**
     * Sets the "actualTimeDeparture" attribute
     */
    public void setActualTimeDeparture(java.lang.String actualTimeDeparture)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Finds actualTimeDeparture before deciding to create it.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ACTUALTIMEDEPARTURE$40);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(ACTUALTIMEDEPARTURE$40);
            }
            // Replaces the actual departure text with the argument.
            target.setStringValue(actualTimeDeparture);
        }
    }

    /**
     * Sets (as xml) the "actualTimeDeparture" attribute
     */
    public void xsetActualTimeDeparture(org.apache.xmlbeans.XmlString actualTimeDeparture)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(ACTUALTIMEDEPARTURE$40);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(ACTUALTIMEDEPARTURE$40);
            }
            // Copies the given value into the actualTimeDeparture node.
            target.set(actualTimeDeparture);
        }
    }

    /**
     * Unsets the "actualTimeDeparture" attribute
     */
    public void unsetActualTimeDeparture()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Drops actualTimeDeparture; the estimated departure stays.
            get_store().remove_attribute(ACTUALTIMEDEPARTURE$40);
        }
    }

    /**
     * Gets the "timeStartWork" attribute
     */
    public java.lang.String getTimeStartWork()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Start of work is text as well; a null result means the attribute is absent.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TIMESTARTWORK$42);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "timeStartWork" attribute
     */
    public org.apache.xmlbeans.XmlString xgetTimeStartWork()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the timeStartWork node or null.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(TIMESTARTWORK$42);
            return target;
        }
    }

    /**
     * True if has "timeStartWork" attribute
     */
    public boolean isSetTimeStartWork()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True when timeStartWork is present.
            return get_store().find_attribute_user(TIMESTARTWORK$42) != null;
        }
    }

    /**
     * Sets the "timeStartWork" attribute
     */
    public void setTimeStartWork(java.lang.String timeStartWork)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reuses an existing timeStartWork attribute so only one start time is kept.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TIMESTARTWORK$42);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(TIMESTARTWORK$42);
            }
            // Stores the start time text as given, with no format check here.
            target.setStringValue(timeStartWork);
        }
    }

    /**
     * Sets (as xml) the "timeStartWork" attribute
     */
    public void xsetTimeStartWork(org.apache.xmlbeans.XmlString timeStartWork)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(TIMESTARTWORK$42);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(TIMESTARTWORK$42);
            }
            // Copies the XmlString's value into timeStartWork.
            target.set(timeStartWork);
        }
    }

    /**
     * Unsets the "timeStartWork" attribute
     */
    public void unsetTimeStartWork()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes timeStartWork; timeEndWork stays.
            get_store().remove_attribute(TIMESTARTWORK$42);
        }
    }

    /**
     * Gets the "timeEndWork" attribute
     */
    public java.lang.String getTimeEndWork()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Nothing here compares this value with timeStartWork, so an end earlier than the
            // start is stored as readily as any other text.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TIMEENDWORK$44);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "timeEndWork" attribute
     */
    public org.apache.xmlbeans.XmlString xgetTimeEndWork()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // XmlString node for timeEndWork, or null.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(TIMEENDWORK$44);
            return target;
        }
    }

    /**
     * True if has "timeEndWork" attribute
     */
    public boolean isSetTimeEndWork()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence test for timeEndWork only.
            return get_store().find_attribute_user(TIMEENDWORK$44) != null;
        }
    }

    /**
     * Sets the "timeEndWork" attribute
     */
    public void setTimeEndWork(java.lang.String timeEndWork)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-create keeps a single timeEndWork attribute.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TIMEENDWORK$44);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(TIMEENDWORK$44);
            }
            // Writes the end time text verbatim.
            target.setStringValue(timeEndWork);
        }
    }

    /**
     * Sets (as xml) the "timeEndWork" attribute
     */
    public void xsetTimeEndWork(org.apache.xmlbeans.XmlString timeEndWork)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(TIMEENDWORK$44);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(TIMEENDWORK$44);
            }
            // Copies the argument's value into the timeEndWork node.
            target.set(timeEndWork);
        }
    }

    /**
     * Unsets the "timeEndWork" attribute
     */
    public void unsetTimeEndWork()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes timeEndWork by name.
            get_store().remove_attribute(TIMEENDWORK$44);
        }
    }

    /**
     * Gets the "labourOnBoard" attribute
     */
    public java.lang.String getLabourOnBoard()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The on-board labour value is returned as text; a number such as "4" arrives as the
            // string "4".
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(LABOURONBOARD$46);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "labourOnBoard" attribute
     */
    public org.apache.xmlbeans.XmlString xgetLabourOnBoard()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // XmlString node for labourOnBoard, or null when absent.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(LABOURONBOARD$46);
            return target;
        }
    }

    /**
     * True if has "labourOnBoard" attribute
     */
    public boolean isSetLabourOnBoard()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True when labourOnBoard exists on the element.
            return get_store().find_attribute_user(LABOURONBOARD$46) != null;
        }
    }

    /**
     * Sets the "labourOnBoard" attribute
     */
    public void setLabourOnBoard(java.lang.String labourOnBoard)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reuses labourOnBoard if already present.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(LABOURONBOARD$46);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(LABOURONBOARD$46);
            }
            // Stores the labour text; no numeric range is checked here.
            target.setStringValue(labourOnBoard);
        }
    }

    /**
     * Sets (as xml) the "labourOnBoard" attribute
     */
    public void xsetLabourOnBoard(org.apache.xmlbeans.XmlString labourOnBoard)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(LABOURONBOARD$46);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(LABOURONBOARD$46);
            }
            // Copies the given value into the labourOnBoard node.
            target.set(labourOnBoard);
        }
    }

    /**
     * Unsets the "labourOnBoard" attribute
     */
    public void unsetLabourOnBoard()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes labourOnBoard; labourOnShore is unaffected.
            get_store().remove_attribute(LABOURONBOARD$46);
        }
    }

    /**
     * Gets the "labourOnShore" attribute
     */
    public java.lang.String getLabourOnShore()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Shore labour is kept apart from on-board labour; neither is derived from the other.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(LABOURONSHORE$48);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "labourOnShore" attribute
     */
    public org.apache.xmlbeans.XmlString xgetLabourOnShore()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // XmlString node for labourOnShore, or null.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(LABOURONSHORE$48);
            return target;
        }
    }

    /**
     * True if has "labourOnShore" attribute
     */
    public boolean isSetLabourOnShore()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence test for labourOnShore only.
            return get_store().find_attribute_user(LABOURONSHORE$48) != null;
        }
    }

    /**
     * Sets the "labourOnShore" attribute
     */
    public void setLabourOnShore(java.lang.String labourOnShore)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Finds labourOnShore before creating it.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(LABOURONSHORE$48);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(LABOURONSHORE$48);
            }
            // Replaces the shore labour text with the argument.
            target.setStringValue(labourOnShore);
        }
    }

    /**
     * Sets (as xml) the "labourOnShore" attribute
     */
    public void xsetLabourOnShore(org.apache.xmlbeans.XmlString labourOnShore)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(LABOURONSHORE$48);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(LABOURONSHORE$48);
            }
            // Value copy from the XmlString into labourOnShore.
            target.set(labourOnShore);
        }
    }

    /**
     * Unsets the "labourOnShore" attribute
     */
    public void unsetLabourOnShore()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes labourOnShore by name.
            get_store().remove_attribute(LABOURONSHORE$48);
        }
    }

    /**
     * Gets the "estMovCountLoad" attribute
     */
    public java.lang.String getEstMovCountLoad()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Returns the load estimate as text; callers wanting a number must parse it, for
            // example Integer.parseInt on "120", and handle the null case first.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ESTMOVCOUNTLOAD$50);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "estMovCountLoad" attribute
     */
    public org.apache.xmlbeans.XmlString xgetEstMovCountLoad()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // XmlString node for estMovCountLoad, or null.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(ESTMOVCOUNTLOAD$50);
            return target;
        }
    }

    /**
     * True if has "estMovCountLoad" attribute
     */
    public boolean isSetEstMovCountLoad()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True when estMovCountLoad is present, even if its text is not numeric.
            return get_store().find_attribute_user(ESTMOVCOUNTLOAD$50) != null;
        }
    }

    /**
     * Sets the "estMovCountLoad" attribute
     */
    public void setEstMovCountLoad(java.lang.String estMovCountLoad)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reuses an existing estMovCountLoad attribute.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ESTMOVCOUNTLOAD$50);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(ESTMOVCOUNTLOAD$50);
            }
            // Stores the count as text; passing "120" stores exactly 120 and passing "-5" is not
            // rejected here.
            target.setStringValue(estMovCountLoad);
        }
    }

    /**
     * Sets (as xml) the "estMovCountLoad" attribute
     */
    public void xsetEstMovCountLoad(org.apache.xmlbeans.XmlString estMovCountLoad)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(ESTMOVCOUNTLOAD$50);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(ESTMOVCOUNTLOAD$50);
            }
            // Copies the XmlString's value into estMovCountLoad.
            target.set(estMovCountLoad);
        }
    }

    /**
     * Unsets the "estMovCountLoad" attribute
     */
    public void unsetEstMovCountLoad()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes estMovCountLoad; the other five estimates are untouched.
            get_store().remove_attribute(ESTMOVCOUNTLOAD$50);
        }
    }

    /**
     * Gets the "estMovCountDisch" attribute
     */
    public java.lang.String getEstMovCountDisch()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The discharge estimate is read on its own; nothing here sums it with the load or
            // other counts.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ESTMOVCOUNTDISCH$52);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "estMovCountDisch" attribute
     */
    public org.apache.xmlbeans.XmlString xgetEstMovCountDisch()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // XmlString node for estMovCountDisch, or null.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(ESTMOVCOUNTDISCH$52);
            return target;
        }
    }

    /**
     * True if has "estMovCountDisch" attribute
     */
    public boolean isSetEstMovCountDisch()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence of estMovCountDisch.
            return get_store().find_attribute_user(ESTMOVCOUNTDISCH$52) != null;
        }
    }

    /**
     * Sets the "estMovCountDisch" attribute
     */
    public void setEstMovCountDisch(java.lang.String estMovCountDisch)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-create for estMovCountDisch.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ESTMOVCOUNTDISCH$52);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(ESTMOVCOUNTDISCH$52);
            }
            // Stores the discharge count text verbatim.
            target.setStringValue(estMovCountDisch);
        }
    }

    /**
     * Sets (as xml) the "estMovCountDisch" attribute
     */
    public void xsetEstMovCountDisch(org.apache.xmlbeans.XmlString estMovCountDisch)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(ESTMOVCOUNTDISCH$52);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(ESTMOVCOUNTDISCH$52);
            }
            // Copies the given value into estMovCountDisch.
            target.set(estMovCountDisch);
        }
    }

    /**
     * Unsets the "estMovCountDisch" attribute
     */
    public void unsetEstMovCountDisch()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes estMovCountDisch by name.
            get_store().remove_attribute(ESTMOVCOUNTDISCH$52);
        }
    }

    /**
     * Gets the "estMovCountRestow" attribute
     */
    public java.lang.String getEstMovCountRestow()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Restow estimate text, or null when the attribute is absent.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ESTMOVCOUNTRESTOW$54);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "estMovCountRestow" attribute
     */
    public org.apache.xmlbeans.XmlString xgetEstMovCountRestow()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // XmlString node for estMovCountRestow, passed through unchanged.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(ESTMOVCOUNTRESTOW$54);
            return target;
        }
    }

    /**
     * True if has "estMovCountRestow" attribute
     */
    public boolean isSetEstMovCountRestow()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True when estMovCountRestow is present.
            return get_store().find_attribute_user(ESTMOVCOUNTRESTOW$54) != null;
        }
    }

    /**
     * Sets the "estMovCountRestow" attribute
     */
    public void setEstMovCountRestow(java.lang.String estMovCountRestow)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reuses estMovCountRestow if the element already has it.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ESTMOVCOUNTRESTOW$54);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(ESTMOVCOUNTRESTOW$54);
            }
            // Overwrites the restow count text.
            target.setStringValue(estMovCountRestow);
        }
    }

    /**
     * Sets (as xml) the "estMovCountRestow" attribute
     */
    public void xsetEstMovCountRestow(org.apache.xmlbeans.XmlString estMovCountRestow)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(ESTMOVCOUNTRESTOW$54);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(ESTMOVCOUNTRESTOW$54);
            }
            // Copies the XmlString argument into estMovCountRestow.
            target.set(estMovCountRestow);
        }
    }

    /**
     * Unsets the "estMovCountRestow" attribute
     */
    public void unsetEstMovCountRestow()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes estMovCountRestow.
            get_store().remove_attribute(ESTMOVCOUNTRESTOW$54);
        }
    }

    /**
     * Gets the "estMovCountShift" attribute
     */
    public java.lang.String getEstMovCountShift()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Shift estimate as text; absent gives null, empty text gives "".
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ESTMOVCOUNTSHIFT$56);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "estMovCountShift" attribute
     */
    public org.apache.xmlbeans.XmlString xgetEstMovCountShift()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // XmlString node for estMovCountShift, or null.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(ESTMOVCOUNTSHIFT$56);
            return target;
        }
    }

    /**
     * True if has "estMovCountShift" attribute
     */
    public boolean isSetEstMovCountShift()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Lookup-based presence of estMovCountShift.
            return get_store().find_attribute_user(ESTMOVCOUNTSHIFT$56) != null;
        }
    }

    /**
     * Sets the "estMovCountShift" attribute
     */
    public void setEstMovCountShift(java.lang.String estMovCountShift)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Finds estMovCountShift before creating it.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ESTMOVCOUNTSHIFT$56);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(ESTMOVCOUNTSHIFT$56);
            }
            // Stores the shift count text as passed.
            target.setStringValue(estMovCountShift);
        }
    }

    /**
     * Sets (as xml) the "estMovCountShift" attribute
     */
    public void xsetEstMovCountShift(org.apache.xmlbeans.XmlString estMovCountShift)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(ESTMOVCOUNTSHIFT$56);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(ESTMOVCOUNTSHIFT$56);
            }
            // Copies the given value into estMovCountShift.
            target.set(estMovCountShift);
        }
    }

    /**
     * Unsets the "estMovCountShift" attribute
     */
    public void unsetEstMovCountShift()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes estMovCountShift by name.
            get_store().remove_attribute(ESTMOVCOUNTSHIFT$56);
        }
    }

    /**
     * Gets the "estMovCountBblkLoad" attribute
     */
    public java.lang.String getEstMovCountBblkLoad()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reads the estMovCountBblkLoad attribute; it is kept apart from estMovCountLoad and
            // neither value feeds the other.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ESTMOVCOUNTBBLKLOAD$58);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "estMovCountBblkLoad" attribute
     */
    public org.apache.xmlbeans.XmlString xgetEstMovCountBblkLoad()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // XmlString node for estMovCountBblkLoad, or null.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(ESTMOVCOUNTBBLKLOAD$58);
            return target;
        }
    }

    /**
     * True if has "estMovCountBblkLoad" attribute
     */
    public boolean isSetEstMovCountBblkLoad()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True when estMovCountBblkLoad is present.
            return get_store().find_attribute_user(ESTMOVCOUNTBBLKLOAD$58) != null;
        }
    }

    /**
     * Sets the "estMovCountBblkLoad" attribute
     */
    public void setEstMovCountBblkLoad(java.lang.String estMovCountBblkLoad)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reuses estMovCountBblkLoad when present.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ESTMOVCOUNTBBLKLOAD$58);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(ESTMOVCOUNTBBLKLOAD$58);
            }
            // Stores the count text verbatim.
            target.setStringValue(estMovCountBblkLoad);
        }
    }

    /**
     * Sets (as xml) the "estMovCountBblkLoad" attribute
     */
    public void xsetEstMovCountBblkLoad(org.apache.xmlbeans.XmlString estMovCountBblkLoad)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(ESTMOVCOUNTBBLKLOAD$58);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(ESTMOVCOUNTBBLKLOAD$58);
            }
            // Copies the XmlString's value into estMovCountBblkLoad.
            target.set(estMovCountBblkLoad);
        }
    }

    /**
     * Unsets the "estMovCountBblkLoad" attribute
     */
    public void unsetEstMovCountBblkLoad()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes estMovCountBblkLoad.
            get_store().remove_attribute(ESTMOVCOUNTBBLKLOAD$58);
        }
    }

    /**
     * Gets the "estMovCountBblkDisch" attribute
     */
    public java.lang.String getEstMovCountBblkDisch()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reads the estMovCountBblkDisch attribute, separate from estMovCountDisch; absence
            // gives null.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ESTMOVCOUNTBBLKDISCH$60);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "estMovCountBblkDisch" attribute
     */
    public org.apache.xmlbeans.XmlString xgetEstMovCountBblkDisch()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // XmlString node for estMovCountBblkDisch, or null.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(ESTMOVCOUNTBBLKDISCH$60);
            return target;
        }
    }

    /**
     * True if has "estMovCountBblkDisch" attribute
     */
    public boolean isSetEstMovCountBblkDisch()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence test for estMovCountBblkDisch.
            return get_store().find_attribute_user(ESTMOVCOUNTBBLKDISCH$60) != null;
        }
    }

    /**
     * Sets the "estMovCountBblkDisch" attribute
     */
    public void setEstMovCountBblkDisch(java.lang.String estMovCountBblkDisch)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-create for estMovCountBblkDisch.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ESTMOVCOUNTBBLKDISCH$60);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(ESTMOVCOUNTBBLKDISCH$60);
            }
            // Replaces the count text with the argument.
            target.setStringValue(estMovCountBblkDisch);
        }
    }

    /**
     * Sets (as xml) the "estMovCountBblkDisch" attribute
     */
    public void xsetEstMovCountBblkDisch(org.apache.xmlbeans.XmlString estMovCountBblkDisch)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(ESTMOVCOUNTBBLKDISCH$60);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(ESTMOVCOUNTBBLKDISCH$60);
            }
            // Copies the given value into estMovCountBblkDisch.
            target.set(estMovCountBblkDisch);
        }
    }

    /**
     * Unsets the "estMovCountBblkDisch" attribute
     */
    public void unsetEstMovCountBblkDisch()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes estMovCountBblkDisch by name.
            get_store().remove_attribute(ESTMOVCOUNTBBLKDISCH$60);
        }
    }

    /**
     * Gets the "vesselClassification" attribute
     */
    public java.lang.String getVesselClassification()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Plain text of a union-typed attribute; which member type the text belongs to is not
            // reported here.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(VESSELCLASSIFICATION$62);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "vesselClassification" attribute
     */
    public com.talbero.argo.EdiVesselVisit.VesselClassification xgetVesselClassification()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.EdiVesselVisit.VesselClassification target = null;
            // Cast to the VesselClassification union interface implemented by the nested
            // VesselClassificationImpl.
            target = (com.talbero.argo.EdiVesselVisit.VesselClassification)get_store().find_attribute_user(VESSELCLASSIFICATION$62);
            return target;
        }
    }

    /**
     * True if has "vesselClassification" attribute
     */
    public boolean isSetVesselClassification()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True when vesselClassification is present.
            return get_store().find_attribute_user(VESSELCLASSIFICATION$62) != null;
        }
    }

    /**
     * Sets the "vesselClassification" attribute
     */
    public void setVesselClassification(java.lang.String vesselClassification)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reuses an existing vesselClassification attribute.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(VESSELCLASSIFICATION$62);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(VESSELCLASSIFICATION$62);
            }
            // The store's union type receives this text, so for a valid document it must fit one
            // of the two members.
            target.setStringValue(vesselClassification);
        }
    }

    /**
     * Sets (as xml) the "vesselClassification" attribute
     */
    public void xsetVesselClassification(com.talbero.argo.EdiVesselVisit.VesselClassification vesselClassification)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.EdiVesselVisit.VesselClassification target = null;
            // Union-typed find-or-create, matching the string setter's path.
            target = (com.talbero.argo.EdiVesselVisit.VesselClassification)get_store().find_attribute_user(VESSELCLASSIFICATION$62);
            if (target == null)
            {
                target = (com.talbero.argo.EdiVesselVisit.VesselClassification)get_store().add_attribute_user(VESSELCLASSIFICATION$62);
            }
            // Copies the union value from the argument into the vesselClassification node.
            target.set(vesselClassification);
        }
    }

    /**
     * Unsets the "vesselClassification" attribute
     */
    public void unsetVesselClassification()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes vesselClassification; vesselType is separate and stays.
            get_store().remove_attribute(VESSELCLASSIFICATION$62);
        }
    }

    /**
     * Gets the "vesselType" attribute
     */
    public java.lang.String getVesselType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // vesselType is read as text like vesselClassification, though its schema type is its
            // own union.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(VESSELTYPE$64);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "vesselType" attribute
     */
    public com.talbero.argo.EdiVesselVisit.VesselType xgetVesselType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.EdiVesselVisit.VesselType target = null;
            // Cast to the VesselType union interface implemented by the nested VesselTypeImpl.
            target = (com.talbero.argo.EdiVesselVisit.VesselType)get_store().find_attribute_user(VESSELTYPE$64);
            return target;
        }
    }

    /**
     * True if has "vesselType" attribute
     */
    public boolean isSetVesselType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence test for vesselType.
            return get_store().find_attribute_user(VESSELTYPE$64) != null;
        }
    }

    /**
     * Sets the "vesselType" attribute
     */
    public void setVesselType(java.lang.String vesselType)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Looks up vesselType before creating it.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(VESSELTYPE$64);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(VESSELTYPE$64);
            }
            // Text for a union-typed attribute; a valid document needs it to match one member of
            // the VesselType union.
            target.setStringValue(vesselType);
        }
    }

    /**
     * Sets (as xml) the "vesselType" attribute
     */
    public void xsetVesselType(com.talbero.argo.EdiVesselVisit.VesselType vesselType)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.EdiVesselVisit.VesselType target = null;
            target = (com.talbero.argo.EdiVesselVisit.VesselType)get_store().find_attribute_user(VESSELTYPE$64);
            if (target == null)
            {
                target = (com.talbero.argo.EdiVesselVisit.VesselType)get_store().add_attribute_user(VESSELTYPE$64);
            }
            // Copies the union value into the vesselType node found or created above.
            target.set(vesselType);
        }
    }

    /**
     * Unsets the "vesselType" attribute
     */
    public void unsetVesselType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes vesselType by name.
            get_store().remove_attribute(VESSELTYPE$64);
        }
    }

    /**
     * Gets the "notes" attribute
     */
    public java.lang.String getNotes()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Free-text notes are returned as stored; an absent attribute gives null.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(NOTES$66);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "notes" attribute
     */
    public org.apache.xmlbeans.XmlString xgetNotes()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // XmlString node for notes, or null.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(NOTES$66);
            return target;
        }
    }

    /**
     * True if has "notes" attribute
     */
    public boolean isSetNotes()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True when the notes attribute exists, even if empty.
            return get_store().find_attribute_user(NOTES$66) != null;
        }
    }

    /**
     * Sets the "notes" attribute
     */
    public void setNotes(java.lang.String notes)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reuses the notes attribute so a new note replaces the old one rather than being
            // added beside it.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(NOTES$66);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(NOTES$66);
            }
            // Whole replacement: setNotes("a") then setNotes("b") leaves just b.
            target.setStringValue(notes);
        }
    }

    /**
     * Sets (as xml) the "notes" attribute
     */
    public void xsetNotes(org.apache.xmlbeans.XmlString notes)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(NOTES$66);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(NOTES$66);
            }
            // Copies the XmlString's value into the notes node.
            target.set(notes);
        }
    }

    /**
     * Unsets the "notes" attribute
     */
    public void unsetNotes()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes notes, the last attribute this class handles.
            get_store().remove_attribute(NOTES$66);
        }
    }

    /**
     * An XML vesselType(@http://www.talbero.com/argo).
     *
     * This is a union type. Instances are of one of the following itemTypes:
     *   com.talbero.argo.EdiVesselVisit$VesselType$Member
     *   com.talbero.argo.EdiVesselVisit$VesselType$Member2
     */
    public static class VesselTypeImpl extends org.apache.xmlbeans.impl.values.XmlUnionImpl implements com.talbero.argo.EdiVesselVisit.VesselType, com.talbero.argo.EdiVesselVisit.VesselType.Member, com.talbero.argo.EdiVesselVisit.VesselType.Member2
    {
        /**
         * Own serialization version for the union class, separate from the outer class's constant.
         */
        private static final long serialVersionUID = 1L;

        /**
         * The public constructor fixes the second XmlUnionImpl argument to false; the protected
         * one below lets subclasses pass their own flag.
         */
        public VesselTypeImpl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType, false);
        }

        /**
         * Gives subclasses control over the flag passed to XmlUnionImpl, which the public
         * constructor always sets to false.
         */
        protected VesselTypeImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
        {
            super(sType, b);
        }
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiVesselVisit$VesselType$Member2.
         */
        public static class MemberImpl2 extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements com.talbero.argo.EdiVesselVisit.VesselType.Member2
        {
            /**
             * Serialization version for the second member class of the vessel-type union.
             */
            private static final long serialVersionUID = 1L;

            /**
             * MemberImpl2 holds a string through JavaStringHolderEx; the limits on its value come
             * from the SchemaType passed here, not from code in this class.
             */
            public MemberImpl2(org.apache.xmlbeans.SchemaType sType)
            {
                super(sType, false);
            }

            /**
             * Protected form that passes the caller's flag straight to JavaStringHolderEx.
             */
            protected MemberImpl2(org.apache.xmlbeans.SchemaType sType, boolean b)
            {
                super(sType, b);
            }
        }

        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiVesselVisit$VesselType$Member.
         */
        public static class MemberImpl extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements com.talbero.argo.EdiVesselVisit.VesselType.Member
        {
            /**
             * Serialization version for the first vessel-type member class.
             */
            private static final long serialVersionUID = 1L;

            /**
             * MemberImpl is the other string member of the vessel-type union, set up the same way
             * as MemberImpl2 with the flag fixed to false.
             */
            public MemberImpl(org.apache.xmlbeans.SchemaType sType)
            {
                super(sType, false);
            }

            /**
             * Lets subclasses choose the flag handed to JavaStringHolderEx.
             */
            protected MemberImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
            {
                super(sType, b);
            }
        }

    }

    /**
     * An XML vesselClassification(@http://www.talbero.com/argo).
     *
     * This is a union type. Instances are of one of the following itemTypes:
     *   com.talbero.argo.EdiVesselVisit$VesselClassification$Member
     *   com.talbero.argo.EdiVesselVisit$VesselClassification$Member2
     */
    public static class VesselClassificationImpl extends org.apache.xmlbeans.impl.values.XmlUnionImpl implements com.talbero.argo.EdiVesselVisit.VesselClassification, com.talbero.argo.EdiVesselVisit.VesselClassification.Member, com.talbero.argo.EdiVesselVisit.VesselClassification.Member2
    {
        /**
         * Serialization version for the vessel-classification union class.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Because the union class implements VesselClassification and both of its member
         * interfaces, one instance can be used as any of the three types.
         */
        public VesselClassificationImpl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType, false);
        }

        /**
         * Protected constructor passing the caller's flag to XmlUnionImpl.
         */
        protected VesselClassificationImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
        {
            super(sType, b);
        }
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiVesselVisit$VesselClassification$Member2.
         */
        public static class MemberImpl2 extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements com.talbero.argo.EdiVesselVisit.VesselClassification.Member2
        {
            /**
             * Serialization version for the second vessel-classification member.
             */
            private static final long serialVersionUID = 1L;

            /**
             * String member of the vessel-classification union, restricted by the SchemaType given
             * here; the public form uses false for the flag.
             */
            public MemberImpl2(org.apache.xmlbeans.SchemaType sType)
            {
                super(sType, false);
            }

            /**
             * Protected constructor forwarding the flag unchanged.
             */
            protected MemberImpl2(org.apache.xmlbeans.SchemaType sType, boolean b)
            {
                super(sType, b);
            }
        }

        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiVesselVisit$VesselClassification$Member.
         */
        public static class MemberImpl extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements com.talbero.argo.EdiVesselVisit.VesselClassification.Member
        {
            /**
             * Serialization version for the first vessel-classification member.
             */
            private static final long serialVersionUID = 1L;

            /**
             * The other string member of the vessel-classification union, built the same way on
             * JavaStringHolderEx.
             */
            public MemberImpl(org.apache.xmlbeans.SchemaType sType)
            {
                super(sType, false);
            }

            /**
             * Lets subclasses pick the flag passed to JavaStringHolderEx.
             */
            protected MemberImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
            {
                super(sType, b);
            }
        }

    }

    /**
     * An XML vesselIdConvention(@http://www.talbero.com/argo).
     *
     * This is a union type. Instances are of one of the following itemTypes:
     *   com.talbero.argo.EdiVesselVisit$VesselIdConvention$Member
     *   com.talbero.argo.EdiVesselVisit$VesselIdConvention$Member2
     */
    public static class VesselIdConventionImpl extends org.apache.xmlbeans.impl.values.XmlUnionImpl implements com.talbero.argo.EdiVesselVisit.VesselIdConvention, com.talbero.argo.EdiVesselVisit.VesselIdConvention.Member, com.talbero.argo.EdiVesselVisit.VesselIdConvention.Member2
    {
        /**
         * Serialization version for the vessel-id-convention union class.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Implements VesselIdConvention and both member interfaces, so the value returned by
         * xgetVesselIdConvention can be treated as either member.
         */
        public VesselIdConventionImpl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType, false);
        }

        /**
         * Protected constructor that forwards the caller's flag to XmlUnionImpl.
         */
        protected VesselIdConventionImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
        {
            super(sType, b);
        }
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiVesselVisit$VesselIdConvention$Member2.
         */
        public static class MemberImpl2 extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements com.talbero.argo.EdiVesselVisit.VesselIdConvention.Member2
        {
            /**
             * Serialization version for the second vessel-id-convention member.
             */
            private static final long serialVersionUID = 1L;

            /**
             * String member of the vessel-id-convention union; its restrictions come from the
             * SchemaType argument.
             */
            public MemberImpl2(org.apache.xmlbeans.SchemaType sType)
            {
                super(sType, false);
            }

            /**
             * Protected form forwarding the flag to JavaStringHolderEx.
             */
            protected MemberImpl2(org.apache.xmlbeans.SchemaType sType, boolean b)
            {
                super(sType, b);
            }
        }

        /**
         * An anonymous inner XML type.
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiVesselVisit$VesselIdConvention$Member.
         */
        public static class MemberImpl extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements com.talbero.argo.EdiVesselVisit.VesselIdConvention.Member
        {
            /**
             * Serialization version for the first vessel-id-convention member.
             */
            private static final long serialVersionUID = 1L;

            /**
             * The first string member of the vessel-id-convention union, with the flag fixed to
             * false as in the other member classes.
             */
            public MemberImpl(org.apache.xmlbeans.SchemaType sType)
            {
                super(sType, false);
            }

            /**
             * Lets subclasses pass their own flag to JavaStringHolderEx.
             */
            protected MemberImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
            {
                super(sType, b);
            }
        }

    }
}
