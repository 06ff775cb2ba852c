/*
 * Maps one port record in an XML document to typed Java accessors through Apache XMLBeans: a
 * single child element holding a PortCodes object, plus ten string attributes for the port's
 * identity and its arrival, departure and closing times. Each accessor takes the node's monitor
 * lock and calls check_orphaned before it touches the underlying store, which is looked up by one
 * of the QName constants below. The attribute accessors form one pattern per name: get returns
 * text or null, xget returns the live XmlString node, isSet tests presence, set and xset create
 * the attribute on first use and overwrite it afterwards, and unset removes it. The PortCodes
 * child follows the same pattern, but as an element that is found, set or removed at index 0.
 */
package com.talbero.argo.impl;

import com.talbero.argo.Port;
import com.talbero.argo.PortCodes;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;

/**
 * Extends EdiDynamicFlexFieldsImpl, so a port node also carries whatever that base type stores;
 * the members here add only the port-specific child element and attributes.
 */
public class PortImpl extends EdiDynamicFlexFieldsImpl implements Port
{
    /**
     * Kept fixed so that serialized instances stay compatible for as long as this value is left
     * unchanged.
     */
    private static final long serialVersionUID = 1L;

    /**
     * XMLBeans supplies the schema type when it creates a node for a port in a document; handing
     * it to the base class tells the store which type this node has.
     */
    public PortImpl(SchemaType sType)
    {
        super(sType);
    }

    /**
     * Each key pairs the shared namespace with a local name, and the store matches on the full
     * QName, so each local name must equal the schema's name character for character, or lookups
     * find nothing and getters return null.
     */
    private static final QName PORTCODES$0 = new QName("http://www.talbero.com/argo", "portCodes");
    /**
     * This key and the nine that follow it name attributes rather than elements; they are only
     * ever passed to find_attribute_user, add_attribute_user and remove_attribute below.
     */
    private static final QName PORTID$2 = new QName("http://www.talbero.com/argo", "portId");
    private static final QName PORTIDCONVENTION$4 = new QName("http://www.talbero.com/argo", "portIdConvention");
    private static final QName PORTNAME$6 = new QName("http://www.talbero.com/argo", "portName");
    private static final QName PORTCOUNTRYCODE$8 = new QName("http://www.talbero.com/argo", "portCountryCode");
    private static final QName ACTUALTIMEARRIVAL$10 = new QName("http://www.talbero.com/argo", "actualTimeArrival");
    private static final QName ESTIMATEDTIMEDEPARTURE$12 = new QName("http://www.talbero.com/argo", "estimatedTimeDeparture");
    private static final QName ESTIMATEDTIMEARRIVAL$14 = new QName("http://www.talbero.com/argo", "estimatedTimeArrival");
    private static final QName ACTUALTIMEDEPARTURE$16 = new QName("http://www.talbero.com/argo", "actualTimeDeparture");
    private static final QName FULLCONTINERSCLOSINGTIME$18 = new QName("http://www.talbero.com/argo", "fullContinersClosingTime");
    private static final QName FINALCLOSINGTIMEDANGEROUSGOODS$20 = new QName("http://www.talbero.com/argo", "finalClosingTimeDangerousGoods");;

    /**
     * Returns the live portCodes child, so changes made through the returned object change this
     * document directly; the result is null when the port has no such child.
     */
    public PortCodes getPortCodes()
    {
        // Every store access in this class runs under monitor(), the lock XMLBeans shares among
        // the nodes of one document, so concurrent callers on the same document are serialized.
        synchronized (monitor())
        {
            // Fails at once if this node has been removed from its document, instead of reading
            // from a detached store.
            check_orphaned();
            PortCodes target = null;
            // Index 0 picks the first matching child; if the document holds several portCodes
            // elements, only the first is ever returned here.
            target = (PortCodes)get_store().find_element_user(PORTCODES$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

    /**
     * Counts the matching children instead of fetching one, so the result is true for one
     * portCodes child or for several.
     */
    public boolean isSetPortCodes()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(PORTCODES$0) != 0;
        }
    }

    /**
     * Hands the work to the XMLBeans setter helper in singleton mode, which takes the lock itself,
     * reuses the first portCodes element or adds one, and copies the argument's content into it
     * rather than attaching the argument object.
     */
    public void setPortCodes(PortCodes portCodes)
    {
        generatedSetterHelperImpl(portCodes, PORTCODES$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends a fresh, empty portCodes element every time, even when one already exists, and
     * returns it for the caller to fill in; calling this twice leaves two children, and
     * getPortCodes sees only the first.
     */
    public PortCodes addNewPortCodes()
    {
        synchronized (monitor())
        {
            check_orphaned();
            PortCodes target = null;
            target = (PortCodes)get_store().add_element_user(PORTCODES$0);
            return target;
        }
    }

    /**
     * Removes only the first portCodes child; any later ones stay in place, so isSetPortCodes can
     * still be true after this call.
     */
    public void unsetPortCodes()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(PORTCODES$0, 0);
        }
    }

    /**
     * Reads the portId attribute as plain text; null means the attribute is absent.
     */
    public String getPortId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // A SimpleValue view is enough here because only the string form of the attribute is
            // read.
            target = (SimpleValue)get_store().find_attribute_user(PORTID$2);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Returns the attribute's own XmlString node rather than a copy of its text, or null when it
     * is absent; later set calls are therefore visible through the returned object.
     */
    public XmlString xgetPortId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(PORTID$2);
            return target;
        }
    }

    /**
     * Tests presence only; an attribute whose value is empty still counts as set.
     */
    public boolean isSetPortId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(PORTID$2) != null;
        }
    }

    /**
     * The find-then-add order keeps a single portId attribute: an existing one is overwritten in
     * place, and a new one is created only on first use.
     */
    public void setPortId(String portId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(PORTID$2);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(PORTID$2);
            }
            // The value is written only after the node is known to exist, so a fresh attribute and
            // an existing one go through the same write.
            target.setStringValue(portId);
        }
    }

    /**
     * Uses the same find-or-create path as setPortId, but set copies the whole XmlString value
     * from the argument into this document's own node, and the argument stays a separate object.
     */
    public void xsetPortId(XmlString portId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(PORTID$2);
            if (target == null)
            {
                target = (XmlString)get_store().add_attribute_user(PORTID$2);
            }
            target.set(portId);
        }
    }

    /**
     * Removes the attribute entirely; afterwards getPortId returns null and isSetPortId returns
     * false.
     */
    public void unsetPortId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(PORTID$2);
        }
    }

    /**
     * Uses the same lookup as getPortId but keyed by PORTIDCONVENTION$4; the text comes back raw
     * and is not checked against any set of conventions.
     */
    public String getPortIdConvention()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(PORTIDCONVENTION$4);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gives the live node or null; once unsetPortIdConvention removes the attribute, a node held
     * from here is detached and fails its own orphan check when used.
     */
    public XmlString xgetPortIdConvention()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(PORTIDCONVENTION$4);
            return target;
        }
    }

    public boolean isSetPortIdConvention()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(PORTIDCONVENTION$4) != null;
        }
    }

    /**
     * A new string replaces any earlier convention text outright; nothing is merged or appended.
     */
    public void setPortIdConvention(String portIdConvention)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(PORTIDCONVENTION$4);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(PORTIDCONVENTION$4);
            }
            target.setStringValue(portIdConvention);
        }
    }

    /**
     * Copies the typed value into the existing attribute node, or into a newly added one when none
     * exists yet.
     */
    public void xsetPortIdConvention(XmlString portIdConvention)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(PORTIDCONVENTION$4);
            if (target == null)
            {
                target = (XmlString)get_store().add_attribute_user(PORTIDCONVENTION$4);
            }
            target.set(portIdConvention);
        }
    }

    /**
     * Dropping the convention does not touch portId; each attribute is removed on its own.
     */
    public void unsetPortIdConvention()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(PORTIDCONVENTION$4);
        }
    }

    /**
     * The name is returned exactly as stored, with no trimming or change of case in this method.
     */
    public String getPortName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(PORTNAME$6);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetPortName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(PORTNAME$6);
            return target;
        }
    }

    public boolean isSetPortName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(PORTNAME$6) != null;
        }
    }

    /**
     * Overwrites in place when portName already exists, so repeated calls never leave two portName
     * attributes.
     */
    public void setPortName(String portName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(PORTNAME$6);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(PORTNAME$6);
            }
            target.setStringValue(portName);
        }
    }

    public void xsetPortName(XmlString portName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(PORTNAME$6);
            if (target == null)
            {
                target = (XmlString)get_store().add_attribute_user(PORTNAME$6);
            }
            target.set(portName);
        }
    }

    /**
     * After this call getPortName returns null until the name is set again.
     */
    public void unsetPortName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(PORTNAME$6);
        }
    }

    /**
     * The country code is held as free text; nothing here checks its length or letters, so
     * whatever string was set is what is read back.
     */
    public String getPortCountryCode()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(PORTCOUNTRYCODE$8);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetPortCountryCode()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(PORTCOUNTRYCODE$8);
            return target;
        }
    }

    public boolean isSetPortCountryCode()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(PORTCOUNTRYCODE$8) != null;
        }
    }

    /**
     * Stores the code as given; any validation of the code's format has to happen before this
     * call.
     */
    public void setPortCountryCode(String portCountryCode)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(PORTCOUNTRYCODE$8);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(PORTCOUNTRYCODE$8);
            }
            target.setStringValue(portCountryCode);
        }
    }

    /**
     * Like setPortCountryCode, but it takes the typed XmlString and copies its value rather than a
     * plain string.
     */
    public void xsetPortCountryCode(XmlString portCountryCode)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(PORTCOUNTRYCODE$8);
            if (target == null)
            {
                target = (XmlString)get_store().add_attribute_user(PORTCOUNTRYCODE$8);
            }
            target.set(portCountryCode);
        }
    }

    public void unsetPortCountryCode()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(PORTCOUNTRYCODE$8);
        }
    }

    /**
     * Times are held as strings, not dates: the value is returned as written, and any parsing or
     * time-zone handling is left to the caller.
     */
    public String getActualTimeArrival()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(ACTUALTIMEARRIVAL$10);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetActualTimeArrival()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(ACTUALTIMEARRIVAL$10);
            return target;
        }
    }

    /**
     * Lets a caller tell an actual arrival that was never recorded apart from one that was,
     * without fetching the text.
     */
    public boolean isSetActualTimeArrival()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(ACTUALTIMEARRIVAL$10) != null;
        }
    }

    /**
     * Accepts any text; the caller must format the time itself, because the string is stored
     * exactly as given.
     */
    public void setActualTimeArrival(String actualTimeArrival)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(ACTUALTIMEARRIVAL$10);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(ACTUALTIMEARRIVAL$10);
            }
            target.setStringValue(actualTimeArrival);
        }
    }

    public void xsetActualTimeArrival(XmlString actualTimeArrival)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(ACTUALTIMEARRIVAL$10);
            if (target == null)
            {
                target = (XmlString)get_store().add_attribute_user(ACTUALTIMEARRIVAL$10);
            }
            target.set(actualTimeArrival);
        }
    }

    /**
     * Removes the recorded actual arrival only; the estimated arrival is a separate attribute and
     * is left alone.
     */
    public void unsetActualTimeArrival()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(ACTUALTIMEARRIVAL$10);
        }
    }

    /**
     * Same string-based read as the other time fields; null means no estimated departure is
     * recorded.
     */
    public String getEstimatedTimeDeparture()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(ESTIMATEDTIMEDEPARTURE$12);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetEstimatedTimeDeparture()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(ESTIMATEDTIMEDEPARTURE$12);
            return target;
        }
    }

    public boolean isSetEstimatedTimeDeparture()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(ESTIMATEDTIMEDEPARTURE$12) != null;
        }
    }

    /**
     * Each call replaces the previous estimate; earlier values are not kept anywhere in this node.
     */
    public void setEstimatedTimeDeparture(String estimatedTimeDeparture)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(ESTIMATEDTIMEDEPARTURE$12);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(ESTIMATEDTIMEDEPARTURE$12);
            }
            target.setStringValue(estimatedTimeDeparture);
        }
    }

    /**
     * Find-or-create, then copy the typed value into the node owned by this document.
     */
    public void xsetEstimatedTimeDeparture(XmlString estimatedTimeDeparture)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(ESTIMATEDTIMEDEPARTURE$12);
            if (target == null)
            {
                target = (XmlString)get_store().add_attribute_user(ESTIMATEDTIMEDEPARTURE$12);
            }
            target.set(estimatedTimeDeparture);
        }
    }

    public void unsetEstimatedTimeDeparture()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(ESTIMATEDTIMEDEPARTURE$12);
        }
    }

    /**
     * Returns the estimated arrival text or null; estimated and actual arrival use different
     * attributes, so one never falls back to the other.
     */
    public String getEstimatedTimeArrival()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(ESTIMATEDTIMEARRIVAL$14);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetEstimatedTimeArrival()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(ESTIMATEDTIMEARRIVAL$14);
            return target;
        }
    }

    /**
     * Presence check for the estimate only; it says nothing about whether an actual arrival is
     * recorded.
     */
    public boolean isSetEstimatedTimeArrival()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(ESTIMATEDTIMEARRIVAL$14) != null;
        }
    }

    public void setEstimatedTimeArrival(String estimatedTimeArrival)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(ESTIMATEDTIMEARRIVAL$14);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(ESTIMATEDTIMEARRIVAL$14);
            }
            target.setStringValue(estimatedTimeArrival);
        }
    }

    public void xsetEstimatedTimeArrival(XmlString estimatedTimeArrival)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(ESTIMATEDTIMEARRIVAL$14);
            if (target == null)
            {
                target = (XmlString)get_store().add_attribute_user(ESTIMATEDTIMEARRIVAL$14);
            }
            target.set(estimatedTimeArrival);
        }
    }

    public void unsetEstimatedTimeArrival()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(ESTIMATEDTIMEARRIVAL$14);
        }
    }

    /**
     * Reads the actual departure as raw text, or null when none is recorded.
     */
    public String getActualTimeDeparture()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(ACTUALTIMEDEPARTURE$16);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetActualTimeDeparture()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(ACTUALTIMEDEPARTURE$16);
            return target;
        }
    }

    /**
     * True only while the actualTimeDeparture attribute exists on this node.
     */
    public boolean isSetActualTimeDeparture()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(ACTUALTIMEDEPARTURE$16) != null;
        }
    }

    public void setActualTimeDeparture(String actualTimeDeparture)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(ACTUALTIMEDEPARTURE$16);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(ACTUALTIMEDEPARTURE$16);
            }
            target.setStringValue(actualTimeDeparture);
        }
    }

    /**
     * Typed counterpart of setActualTimeDeparture, using the same single-attribute find-or-create
     * order.
     */
    public void xsetActualTimeDeparture(XmlString actualTimeDeparture)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(ACTUALTIMEDEPARTURE$16);
            if (target == null)
            {
                target = (XmlString)get_store().add_attribute_user(ACTUALTIMEDEPARTURE$16);
            }
            target.set(actualTimeDeparture);
        }
    }

    public void unsetActualTimeDeparture()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(ACTUALTIMEDEPARTURE$16);
        }
    }

    /**
     * The accessor's name mirrors the attribute's local name, but the attribute read is fixed by
     * FULLCONTINERSCLOSINGTIME$18; renaming this method would not change which attribute it reads.
     */
    public String getFullContinersClosingTime()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(FULLCONTINERSCLOSINGTIME$18);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetFullContinersClosingTime()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(FULLCONTINERSCLOSINGTIME$18);
            return target;
        }
    }

    public boolean isSetFullContinersClosingTime()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(FULLCONTINERSCLOSINGTIME$18) != null;
        }
    }

    /**
     * Creates the closing-time attribute on first use and overwrites it afterwards, with the text
     * stored as given.
     */
    public void setFullContinersClosingTime(String fullContinersClosingTime)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(FULLCONTINERSCLOSINGTIME$18);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(FULLCONTINERSCLOSINGTIME$18);
            }
            target.setStringValue(fullContinersClosingTime);
        }
    }

    public void xsetFullContinersClosingTime(XmlString fullContinersClosingTime)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(FULLCONTINERSCLOSINGTIME$18);
            if (target == null)
            {
                target = (XmlString)get_store().add_attribute_user(FULLCONTINERSCLOSINGTIME$18);
            }
            target.set(fullContinersClosingTime);
        }
    }

    /**
     * Removes the full-container closing time; the dangerous-goods closing time is a separate
     * attribute and is kept.
     */
    public void unsetFullContinersClosingTime()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(FULLCONTINERSCLOSINGTIME$18);
        }
    }

    /**
     * Returns the dangerous-goods closing time as raw text, or null when the attribute is absent.
     */
    public String getFinalClosingTimeDangerousGoods()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(FINALCLOSINGTIMEDANGEROUSGOODS$20);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gives the live typed node so that callers can read or change it in place, or null when
     * nothing is set.
     */
    public XmlString xgetFinalClosingTimeDangerousGoods()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(FINALCLOSINGTIMEDANGEROUSGOODS$20);
            return target;
        }
    }

    public boolean isSetFinalClosingTimeDangerousGoods()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(FINALCLOSINGTIMEDANGEROUSGOODS$20) != null;
        }
    }

    /**
     * Find-or-create keeps a single finalClosingTimeDangerousGoods attribute, so repeated calls
     * simply replace its text.
     */
    public void setFinalClosingTimeDangerousGoods(String finalClosingTimeDangerousGoods)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(FINALCLOSINGTIMEDANGEROUSGOODS$20);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(FINALCLOSINGTIMEDANGEROUSGOODS$20);
            }
            target.setStringValue(finalClosingTimeDangerousGoods);
        }
    }

    /**
     * Copies the value out of the given XmlString into this document's own attribute node.
     */
    public void xsetFinalClosingTimeDangerousGoods(XmlString finalClosingTimeDangerousGoods)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(FINALCLOSINGTIMEDANGEROUSGOODS$20);
            if (target == null)
            {
                target = (XmlString)get_store().add_attribute_user(FINALCLOSINGTIMEDANGEROUSGOODS$20);
            }
            target.set(finalClosingTimeDangerousGoods);
        }
    }

    /**
     * Like every unset here, this runs under the document lock after the orphan check and removes
     * only this one attribute.
     */
    public void unsetFinalClosingTimeDangerousGoods()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(FINALCLOSINGTIMEDANGEROUSGOODS$20);
        }
    }
}
