/*
 * Backs a port-rotation XML element through the XmlBeans store. It holds one optional child
 * element, port, of type Port, and four string attributes in the argo namespace:
 * portRotationMsgFunction, portRotationSeqNo, countryCode and remarks. Every accessor except
 * setPort locks on monitor(), calls check_orphaned() so that a node detached from its document is
 * refused, and then finds, adds or removes the node by QName. setPort hands the whole job to the
 * inherited setter helper. Plain getters return null when a value is absent, while the x-prefixed
 * forms return the live typed node bound to the document.
 */
package com.talbero.argo.impl;

import com.talbero.argo.Port;
import com.talbero.argo.SaudiPortRotation;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class SaudiPortRotationImpl extends XmlComplexContentImpl implements SaudiPortRotation
{
    private static final long serialVersionUID = 1L;

    /**
     * All five names share one namespace URI. A store lookup matches a node only when both the
     * namespace and the local part are equal, so changing either string cuts these accessors off
     * from existing documents.
     */
    private static final QName PORT$0 = new QName("http://www.talbero.com/argo", "port");
    private static final QName PORTROTATIONMSGFUNCTION$2 = new QName("http://www.talbero.com/argo", "portRotationMsgFunction");
    private static final QName PORTROTATIONSEQNO$4 = new QName("http://www.talbero.com/argo", "portRotationSeqNo");
    private static final QName COUNTRYCODE$6 = new QName("http://www.talbero.com/argo", "countryCode");
    private static final QName REMARKS$8 = new QName("http://www.talbero.com/argo", "remarks");


    /**
     * sType is passed straight to the base class, which binds this object to that schema type.
     */
    public SaudiPortRotationImpl(SchemaType sType)
    {
        super(sType);
    }

    @Override
    public Port getPort()
    {
        // Holding the store's monitor keeps the read consistent with writes made from other
        // threads. check_orphaned throws when this object is no longer part of a document.
        synchronized (monitor())
        {
            check_orphaned();
            Port target = null;
            // Index 0 selects the first port child. The store returns null when there is none, and
            // the check below passes that null through.
            target = (Port) get_store().find_element_user(PORT$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

    @Override
    public boolean isSetPort()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counting the children answers the presence question without fetching or typing a
            // node; any count above zero means the port is set.
            return get_store().count_elements(PORT$0) != 0;
        }
    }

    @Override
    public void setPort(Port port)
    {
        // Index 0 with kind 1 makes the helper copy the given Port's content into the first port
        // element, creating that element first if it is absent.
        generatedSetterHelperImpl(port, PORT$0, 0, (short) 1);
    }

    @Override
    public Port addNewPort()
    {
        synchronized (monitor())
        {
            check_orphaned();
            Port target = null;
            // Each call appends a fresh, empty port element and returns it for the caller to fill.
            // If a port already exists, a second one is added, and getPort still returns the
            // first.
            target = (Port) get_store().add_element_user(PORT$0);
            return target;
        }
    }

    @Override
    public void unsetPort()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first port child only.
            get_store().remove_element(PORT$0, 0);
        }
    }

    @Override
    public String getPortRotationMsgFunction()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Attributes are found by name alone, with no index, because an element holds at most
            // one attribute of a given name.
            target = (SimpleValue) get_store().find_attribute_user(PORTROTATIONMSGFUNCTION$2);
            if (target == null)
            {
                return null;
            }
            // Absence gives null and presence gives the attribute's text, so callers can tell the
            // two apart.
            return target.getStringValue();
        }
    }

    @Override
    public XmlString xgetPortRotationMsgFunction()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            // Returns the live XmlString bound to the attribute, not a copy of its text. Edits
            // made through it change this document, and null means the attribute is absent.
            target = (XmlString) get_store().find_attribute_user(PORTROTATIONMSGFUNCTION$2);
            return target;
        }
    }

    @Override
    public boolean isSetPortRotationMsgFunction()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence is tested by lookup alone; the attribute's text plays no part.
            return get_store().find_attribute_user(PORTROTATIONMSGFUNCTION$2) != null;
        }
    }

    @Override
    public void setPortRotationMsgFunction(String portRotationMsgFunction)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(PORTROTATIONMSGFUNCTION$2);
            if (target == null)
            {
                // The attribute is created only when the lookup found none, so setting twice
                // replaces the value instead of adding a duplicate.
                target = (SimpleValue) get_store().add_attribute_user(PORTROTATIONMSGFUNCTION$2);
            }
            target.setStringValue(portRotationMsgFunction);
        }
    }

    @Override
    public void xsetPortRotationMsgFunction(XmlString portRotationMsgFunction)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(PORTROTATIONMSGFUNCTION$2);
            if (target == null)
            {
                target = (XmlString) get_store().add_attribute_user(PORTROTATIONMSGFUNCTION$2);
            }
            // set copies the value of the given XmlString into this document's attribute node; the
            // argument is not attached to the document itself.
            target.set(portRotationMsgFunction);
        }
    }

    @Override
    public void unsetPortRotationMsgFunction()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal, the getter returns null and isSetPortRotationMsgFunction returns
            // false.
            get_store().remove_attribute(PORTROTATIONMSGFUNCTION$2);
        }
    }

    @Override
    public String getPortRotationSeqNo()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Same lookup as for the message function, keyed by PORTROTATIONSEQNO$4. The sequence
            // number is returned as text and is never parsed as a number.
            target = (SimpleValue) get_store().find_attribute_user(PORTROTATIONSEQNO$4);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    @Override
    public XmlString xgetPortRotationSeqNo()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            // A live node, or null when the sequence number is absent.
            target = (XmlString) get_store().find_attribute_user(PORTROTATIONSEQNO$4);
            return target;
        }
    }

    @Override
    public boolean isSetPortRotationSeqNo()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(PORTROTATIONSEQNO$4) != null;
        }
    }

    @Override
    public void setPortRotationSeqNo(String portRotationSeqNo)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(PORTROTATIONSEQNO$4);
            if (target == null)
            {
                // Uses the same find-then-add pattern as setPortRotationMsgFunction, so a repeated
                // set overwrites the value. The value is stored as free text with no numeric
                // check.
                target = (SimpleValue) get_store().add_attribute_user(PORTROTATIONSEQNO$4);
            }
            target.setStringValue(portRotationSeqNo);
        }
    }

    @Override
    public void xsetPortRotationSeqNo(XmlString portRotationSeqNo)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(PORTROTATIONSEQNO$4);
            if (target == null)
            {
                target = (XmlString) get_store().add_attribute_user(PORTROTATIONSEQNO$4);
            }
            // Copies the value of the supplied XmlString; later edits to that argument do not
            // reach this document.
            target.set(portRotationSeqNo);
        }
    }

    @Override
    public void unsetPortRotationSeqNo()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Drops only the sequence-number attribute; the port child and the other attributes
            // stay.
            get_store().remove_attribute(PORTROTATIONSEQNO$4);
        }
    }

    @Override
    public String getCountryCode()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // The country code comes back exactly as stored; no case change or length check is
            // applied here.
            target = (SimpleValue) get_store().find_attribute_user(COUNTRYCODE$6);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    @Override
    public XmlString xgetCountryCode()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(COUNTRYCODE$6);
            return target;
        }
    }

    @Override
    public boolean isSetCountryCode()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True whenever the attribute exists, whatever its text.
            return get_store().find_attribute_user(COUNTRYCODE$6) != null;
        }
    }

    @Override
    public void setCountryCode(String countryCode)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(COUNTRYCODE$6);
            if (target == null)
            {
                // Added on the first set only; later sets rewrite this same attribute node.
                target = (SimpleValue) get_store().add_attribute_user(COUNTRYCODE$6);
            }
            target.setStringValue(countryCode);
        }
    }

    @Override
    public void xsetCountryCode(XmlString countryCode)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(COUNTRYCODE$6);
            if (target == null)
            {
                target = (XmlString) get_store().add_attribute_user(COUNTRYCODE$6);
            }
            // Copies the value of the typed argument into the country-code attribute.
            target.set(countryCode);
        }
    }

    @Override
    public void unsetCountryCode()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(COUNTRYCODE$6);
        }
    }

    @Override
    public String getRemarks()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // The remarks attribute is read the same way as the other three string attributes,
            // with null meaning absent.
            target = (SimpleValue) get_store().find_attribute_user(REMARKS$8);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    @Override
    public XmlString xgetRemarks()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(REMARKS$8);
            // A live node; changes made through it update the remarks attribute in place.
            return target;
        }
    }

    @Override
    public boolean isSetRemarks()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(REMARKS$8) != null;
        }
    }

    @Override
    public void setRemarks(String remarks)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(REMARKS$8);
            if (target == null)
            {
                // Created on the first set, then reused by later sets.
                target = (SimpleValue) get_store().add_attribute_user(REMARKS$8);
            }
            target.setStringValue(remarks);
        }
    }

    @Override
    public void xsetRemarks(XmlString remarks)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(REMARKS$8);
            if (target == null)
            {
                target = (XmlString) get_store().add_attribute_user(REMARKS$8);
            }
            // Copies the value, not the node, of the given XmlString.
            target.set(remarks);
        }
    }

    @Override
    public void unsetRemarks()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Afterwards getRemarks returns null.
            get_store().remove_attribute(REMARKS$8);
        }
    }
}
