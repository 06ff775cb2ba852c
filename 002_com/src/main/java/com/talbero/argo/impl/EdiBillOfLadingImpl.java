/*
 * Maps one bill-of-lading XML element to Java accessors, each reading or writing a single child
 * element or attribute in the XMLBeans store that backs this object. Each method that calls
 * get_store() does so inside synchronized(monitor()) and calls check_orphaned() first, so a
 * detached object fails before it touches the tree. The six complex child elements offer get,
 * isSet, set, addNew and unset: get, set and unset act only on the first occurrence, while addNew
 * always appends. The eleven attributes also offer xget and xset, which expose the typed XML value
 * object instead of a converted Java value. Two nested union classes back the inbound-status and
 * exam-status attributes, and each one combines two string member types.
 */
package com.talbero.argo.impl;

import com.talbero.argo.BlNotifyParty;
import com.talbero.argo.EdiAgent;
import com.talbero.argo.EdiBillOfLading;
import com.talbero.argo.EdiBlFlexFields;
import com.talbero.argo.ShippingLine;
import com.talbero.argo.TruckingCompany;
import com.talbero.argo.XmlBoolean;

import java.math.BigInteger;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlInteger;

/**
 * Inherits the store and monitor it uses from EdiDynamicFlexFieldsImpl and adds only typed
 * accessors on top, so any change to how the store is reached belongs in the base class, not here.
 */
public class EdiBillOfLadingImpl extends EdiDynamicFlexFieldsImpl implements EdiBillOfLading
{
    /**
     * Fixed serial version: Java deserialization rejects a stream whose stored UID differs, so
     * changing this value stops previously serialized instances from being read back.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Child element names start here. Each QName pairs the shared namespace URI with a local name,
     * and the store matches on both parts, so a mismatch in either makes find_element_user return
     * null and the getter reports the element as absent.
     */
    private static final QName BLBONDTRUCKINGCOMPANY = new QName("http://www.talbero.com/argo", "blBondTruckingCompany");
    private static final QName BLFLEXFIELDS = new QName("http://www.talbero.com/argo", "blFlexFields");
    private static final QName EDIBLAGENT = new QName("http://www.talbero.com/argo", "ediBlAgent");
    private static final QName EDIBLLINEOPERATOR = new QName("http://www.talbero.com/argo", "ediBlLineOperator");
    /**
     * The two notify parties use separate QNames, so they are independent elements: setting,
     * adding or removing one never touches the other.
     */
    private static final QName EDINOTIFYPARTY01 = new QName("http://www.talbero.com/argo", "ediNotifyParty01");
    private static final QName EDINOTIFYPARTY02 = new QName("http://www.talbero.com/argo", "ediNotifyParty02");
    /**
     * Attribute names start here. They carry the same namespace URI as the elements, so the store
     * looks for namespace-qualified attributes; an attribute with the same local name and no
     * namespace would not match.
     */
    private static final QName BLNBR = new QName("http://www.talbero.com/argo", "blNbr");
    /**
     * blMasterSeq, blHouseSeq and manifestedQty are read and written as BigInteger below, with
     * XmlInteger as their typed view, so their XML text must be an integer lexical form.
     */
    private static final QName BLMASTERSEQ = new QName("http://www.talbero.com/argo", "blMasterSeq");
    private static final QName BLHOUSESEQ = new QName("http://www.talbero.com/argo", "blHouseSeq");
    private static final QName BLCATEGORY = new QName("http://www.talbero.com/argo", "blCategory");
    private static final QName BLTYPE = new QName("http://www.talbero.com/argo", "blType");
    private static final QName BLHANDLINGINSTRUCTIONS = new QName("http://www.talbero.com/argo", "blHandlingInstructions");
    private static final QName MANIFESTEDQTY = new QName("http://www.talbero.com/argo", "manifestedQty");
    /**
     * blInbondStatus and blExamStatus are the two attributes whose xget and xset use the
     * BlInbondStatus and BlExamStatus union interfaces, implemented by the nested classes at the
     * end of this class, rather than XmlString.
     */
    private static final QName BLINBONDSTATUS = new QName("http://www.talbero.com/argo", "blInbondStatus");
    private static final QName BLEXAMSTATUS = new QName("http://www.talbero.com/argo", "blExamStatus");
    private static final QName BONDEDDESTINATION = new QName("http://www.talbero.com/argo", "bondedDestination");
    /**
     * This is the only attribute exchanged as a plain Object on the untyped path, and its typed
     * path uses the com.talbero.argo XmlBoolean rather than a library type.
     */
    private static final QName BLISIBTOOBMOVEDIRECT = new QName("http://www.talbero.com/argo", "blIsIbToObMoveDirect");

    
    /**
     * Passes the schema type unchanged to the base class. This class declares no instance fields,
     * only the static names above, so all per-instance state lives in the inherited store.
     */
    public EdiBillOfLadingImpl(SchemaType sType)
    {
        super(sType);
    }
    
    
    /**
     * Gets the "blBondTruckingCompany" element
     */
    public TruckingCompany getBlBondTruckingCompany()
    {
        // Holds the monitor so the lookup and the return happen without another thread changing
        // the tree in between; accessors on objects that share this monitor run one at a time.
        synchronized (monitor())
        {
            // Throws if this object is no longer attached to a live store, for example after its
            // element was removed. Running it first keeps the store call below from reading a
            // stale node.
            check_orphaned();
            TruckingCompany target = null;
            // Index 0 reads only the first blBondTruckingCompany child; a second one appended by
            // addNewBlBondTruckingCompany stays out of reach of this getter.
            target = (TruckingCompany)get_store().find_element_user(BLBONDTRUCKINGCOMPANY, 0);
            // An absent element gives null rather than an empty object, so callers should check
            // isSetBlBondTruckingCompany or handle null.
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "blBondTruckingCompany" element
     */
    public boolean isSetBlBondTruckingCompany()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts matching children instead of fetching one, so the result is true for one or
            // more occurrences and false only when there are none.
            return get_store().count_elements(BLBONDTRUCKINGCOMPANY) != 0;
        }
    }
    
    /**
     * Sets the "blBondTruckingCompany" element
     */
    public void setBlBondTruckingCompany(TruckingCompany blBondTruckingCompany)
    {
        // Takes no lock here. It delegates to the inherited helper with index 0 and the singleton
        // kind, so it targets the first occurrence and does not append another element the way
        // addNew does.
        generatedSetterHelperImpl(blBondTruckingCompany, BLBONDTRUCKINGCOMPANY, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "blBondTruckingCompany" element
     */
    public TruckingCompany addNewBlBondTruckingCompany()
    {
        synchronized (monitor())
        {
            check_orphaned();
            TruckingCompany target = null;
            // Always appends, even when the element already exists. Calling it twice leaves two
            // occurrences, and get, set and unset keep acting on the first one.
            target = (TruckingCompany)get_store().add_element_user(BLBONDTRUCKINGCOMPANY);
            // The returned object is the new, empty child already attached to this tree, so
            // filling in its fields changes the document directly.
            return target;
        }
    }
    
    /**
     * Unsets the "blBondTruckingCompany" element
     */
    public void unsetBlBondTruckingCompany()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes only the first occurrence. If addNew created extra elements, the next one
            // becomes the first, and the getter returns that one afterwards.
            get_store().remove_element(BLBONDTRUCKINGCOMPANY, 0);
        }
    }
    
    /**
     * Gets the "blFlexFields" element
     */
    public EdiBlFlexFields getBlFlexFields()
    {
        synchronized (monitor())
        {
            check_orphaned();
            EdiBlFlexFields target = null;
            // Same first-occurrence rule as the trucking company getter: returns the first
            // blFlexFields child, or null when there is none.
            target = (EdiBlFlexFields)get_store().find_element_user(BLFLEXFIELDS, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "blFlexFields" element
     */
    public boolean isSetBlFlexFields()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Use this before getBlFlexFields when an absent element has to be told apart, because
            // that getter returns null, not an empty flex-fields object.
            return get_store().count_elements(BLFLEXFIELDS) != 0;
        }
    }
    
    /**
     * Sets the "blFlexFields" element
     */
    public void setBlFlexFields(EdiBlFlexFields blFlexFields)
    {
        // Uses the same index-0 singleton helper as the other element setters, and like them it
        // takes no monitor itself.
        generatedSetterHelperImpl(blFlexFields, BLFLEXFIELDS, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "blFlexFields" element
     */
    public EdiBlFlexFields addNewBlFlexFields()
    {
        synchronized (monitor())
        {
            check_orphaned();
            EdiBlFlexFields target = null;
            // Appends a fresh flex-fields child without checking isSetBlFlexFields first, so a
            // caller that wants a single one must ensure none exists yet.
            target = (EdiBlFlexFields)get_store().add_element_user(BLFLEXFIELDS);
            return target;
        }
    }
    
    /**
     * Unsets the "blFlexFields" element
     */
    public void unsetBlFlexFields()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes occurrence 0 only and leaves any later blFlexFields children in place.
            get_store().remove_element(BLFLEXFIELDS, 0);
        }
    }
    
    /**
     * Gets the "ediBlAgent" element
     */
    public EdiAgent getEdiBlAgent()
    {
        synchronized (monitor())
        {
            check_orphaned();
            EdiAgent target = null;
            // Reads the first ediBlAgent child under the lock; returns null when the document has
            // no agent.
            target = (EdiAgent)get_store().find_element_user(EDIBLAGENT, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "ediBlAgent" element
     */
    public boolean isSetEdiBlAgent()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True once any ediBlAgent child exists, whether it came from setEdiBlAgent or
            // addNewEdiBlAgent.
            return get_store().count_elements(EDIBLAGENT) != 0;
        }
    }
    
    /**
     * Sets the "ediBlAgent" element
     */
    public void setEdiBlAgent(EdiAgent ediBlAgent)
    {
        // Targets occurrence 0 through the inherited helper, the same way the trucking company and
        // flex-fields setters do.
        generatedSetterHelperImpl(ediBlAgent, EDIBLAGENT, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "ediBlAgent" element
     */
    public EdiAgent addNewEdiBlAgent()
    {
        synchronized (monitor())
        {
            check_orphaned();
            EdiAgent target = null;
            // No presence check runs before the append, so calling this when an agent already
            // exists produces a second agent that getEdiBlAgent will not return.
            target = (EdiAgent)get_store().add_element_user(EDIBLAGENT);
            return target;
        }
    }
    
    /**
     * Unsets the "ediBlAgent" element
     */
    public void unsetEdiBlAgent()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removing the only agent makes isSetEdiBlAgent false and getEdiBlAgent null.
            get_store().remove_element(EDIBLAGENT, 0);
        }
    }
    
    /**
     * Gets the "ediBlLineOperator" element
     */
    public ShippingLine getEdiBlLineOperator()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ShippingLine target = null;
            // The cast expects the store to hold this element as ShippingLine; the getter returns
            // the first ediBlLineOperator child, or null.
            target = (ShippingLine)get_store().find_element_user(EDIBLLINEOPERATOR, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "ediBlLineOperator" element
     */
    public boolean isSetEdiBlLineOperator()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Count-based presence test, consistent with the other element isSet methods.
            return get_store().count_elements(EDIBLLINEOPERATOR) != 0;
        }
    }
    
    /**
     * Sets the "ediBlLineOperator" element
     */
    public void setEdiBlLineOperator(ShippingLine ediBlLineOperator)
    {
        // Writes through the helper to the first line-operator occurrence; the lock is not taken
        // in this method.
        generatedSetterHelperImpl(ediBlLineOperator, EDIBLLINEOPERATOR, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "ediBlLineOperator" element
     */
    public ShippingLine addNewEdiBlLineOperator()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ShippingLine target = null;
            // Appends a new empty line-operator child; populate it through the returned object,
            // which is live in the tree.
            target = (ShippingLine)get_store().add_element_user(EDIBLLINEOPERATOR);
            return target;
        }
    }
    
    /**
     * Unsets the "ediBlLineOperator" element
     */
    public void unsetEdiBlLineOperator()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Drops the first line-operator occurrence only.
            get_store().remove_element(EDIBLLINEOPERATOR, 0);
        }
    }
    
    /**
     * Gets the "ediNotifyParty01" element
     */
    public BlNotifyParty getEdiNotifyParty01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            BlNotifyParty target = null;
            // First ediNotifyParty01 child, or null. The element is distinct from
            // ediNotifyParty02, even though both map to BlNotifyParty.
            target = (BlNotifyParty)get_store().find_element_user(EDINOTIFYPARTY01, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "ediNotifyParty01" element
     */
    public boolean isSetEdiNotifyParty01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Reports only party 01; party 02 has its own presence test below.
            return get_store().count_elements(EDINOTIFYPARTY01) != 0;
        }
    }
    
    /**
     * Sets the "ediNotifyParty01" element
     */
    public void setEdiNotifyParty01(BlNotifyParty ediNotifyParty01)
    {
        // Targets the first ediNotifyParty01 occurrence only; party 02 is never affected by this
        // call.
        generatedSetterHelperImpl(ediNotifyParty01, EDINOTIFYPARTY01, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "ediNotifyParty01" element
     */
    public BlNotifyParty addNewEdiNotifyParty01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            BlNotifyParty target = null;
            // Appends under the party-01 name; the new child never shows up through the party-02
            // accessors.
            target = (BlNotifyParty)get_store().add_element_user(EDINOTIFYPARTY01);
            return target;
        }
    }
    
    /**
     * Unsets the "ediNotifyParty01" element
     */
    public void unsetEdiNotifyParty01()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first party-01 occurrence and leaves party 02 untouched.
            get_store().remove_element(EDINOTIFYPARTY01, 0);
        }
    }
    
    /**
     * Gets the "ediNotifyParty02" element
     */
    public BlNotifyParty getEdiNotifyParty02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            BlNotifyParty target = null;
            // First ediNotifyParty02 child, or null when absent; the same index-0 rule as party
            // 01.
            target = (BlNotifyParty)get_store().find_element_user(EDINOTIFYPARTY02, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "ediNotifyParty02" element
     */
    public boolean isSetEdiNotifyParty02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True when at least one party-02 child exists, regardless of party 01.
            return get_store().count_elements(EDINOTIFYPARTY02) != 0;
        }
    }
    
    /**
     * Sets the "ediNotifyParty02" element
     */
    public void setEdiNotifyParty02(BlNotifyParty ediNotifyParty02)
    {
        // Targets the first party-02 occurrence through the shared helper.
        generatedSetterHelperImpl(ediNotifyParty02, EDINOTIFYPARTY02, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "ediNotifyParty02" element
     */
    public BlNotifyParty addNewEdiNotifyParty02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            BlNotifyParty target = null;
            // Appends a party-02 child even if one exists, which leaves the getter returning the
            // older one.
            target = (BlNotifyParty)get_store().add_element_user(EDINOTIFYPARTY02);
            return target;
        }
    }
    
    /**
     * Unsets the "ediNotifyParty02" element
     */
    public void unsetEdiNotifyParty02()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes only the first party-02 occurrence.
            get_store().remove_element(EDINOTIFYPARTY02, 0);
        }
    }
    
    /**
     * Gets the "blNbr" attribute
     */
    public String getBlNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // An attribute can occur at most once per element, so the lookup takes no index; the
            // SimpleValue view lets the text be read without knowing the concrete XML type.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(BLNBR);
            if (target == null)
            {
                // A missing attribute yields null; use isSetBlNbr to tell absence apart from a
                // value that is present.
                return null;
            }
            // Returns the attribute's text as stored.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "blNbr" attribute
     */
    public org.apache.xmlbeans.XmlString xgetBlNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the attribute object itself, or null when absent, so changes made through it
            // write straight into the document.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(BLNBR);
            return target;
        }
    }
    
    /**
     * True if has "blNbr" attribute
     */
    public boolean isSetBlNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence is tested by lookup rather than by counting, since an attribute appears at
            // most once.
            return get_store().find_attribute_user(BLNBR) != null;
        }
    }
    
    /**
     * Sets the "blNbr" attribute
     */
    public void setBlNbr(String blNbr)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-create keeps the attribute single: the add call runs only when the lookup
            // found nothing, so repeated calls overwrite one value.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(BLNBR);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(BLNBR);
            }
            // Writes the text into the attribute, whether it was found or just created.
            target.setStringValue(blNbr);
        }
    }
    
    /**
     * Sets (as xml) the "blNbr" attribute
     */
    public void xsetBlNbr(org.apache.xmlbeans.XmlString blNbr)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Same find-or-create as setBlNbr, but through the XmlString view, so a whole typed
            // value can be assigned.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(BLNBR);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(BLNBR);
            }
            // set takes over the value of the argument into the stored attribute; the argument
            // object itself is not placed into this document.
            target.set(blNbr);
        }
    }
    
    /**
     * Unsets the "blNbr" attribute
     */
    public void unsetBlNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal, getBlNbr and xgetBlNbr return null and isSetBlNbr returns false.
            get_store().remove_attribute(BLNBR);
        }
    }
    
    /**
     * Gets the "blMasterSeq" attribute
     */
    public BigInteger getBlMasterSeq()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Single-occurrence attribute lookup; null means the master sequence was never set or
            // was unset.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(BLMASTERSEQ);
            if (target == null)
            {
                return null;
            }
            // getBigIntegerValue parses the attribute text as an arbitrary-size integer, for
            // example text 12 gives BigInteger 12, so large sequence numbers cannot overflow as
            // int or long could.
            return target.getBigIntegerValue();
        }
    }
    
    /**
     * Gets (as xml) the "blMasterSeq" attribute
     */
    public XmlInteger xgetBlMasterSeq()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlInteger target = null;
            // Typed view as XmlInteger, matching the integer form read above; null when absent.
            target = (XmlInteger)get_store().find_attribute_user(BLMASTERSEQ);
            return target;
        }
    }
    
    /**
     * True if has "blMasterSeq" attribute
     */
    public boolean isSetBlMasterSeq()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True whenever the attribute exists, even if it was created by xsetBlMasterSeq rather
            // than setBlMasterSeq.
            return get_store().find_attribute_user(BLMASTERSEQ) != null;
        }
    }
    
    /**
     * Sets the "blMasterSeq" attribute
     */
    public void setBlMasterSeq(BigInteger blMasterSeq)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(BLMASTERSEQ);
            if (target == null)
            {
                // Created only on the first set; later sets reuse the same attribute.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(BLMASTERSEQ);
            }
            // Stores the number as its decimal text, so BigInteger.valueOf(7) ends up as 7 in the
            // attribute.
            target.setBigIntegerValue(blMasterSeq);
        }
    }
    
    /**
     * Sets (as xml) the "blMasterSeq" attribute
     */
    public void xsetBlMasterSeq(XmlInteger blMasterSeq)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlInteger target = null;
            target = (XmlInteger)get_store().find_attribute_user(BLMASTERSEQ);
            if (target == null)
            {
                // Same create-if-absent step as the BigInteger setter, reached through the
                // XmlInteger view.
                target = (XmlInteger)get_store().add_attribute_user(BLMASTERSEQ);
            }
            // Takes over the value of the given XmlInteger; the argument object stays outside the
            // document.
            target.set(blMasterSeq);
        }
    }
    
    /**
     * Unsets the "blMasterSeq" attribute
     */
    public void unsetBlMasterSeq()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the master sequence; getBlMasterSeq then returns null.
            get_store().remove_attribute(BLMASTERSEQ);
        }
    }
    
    /**
     * Gets the "blHouseSeq" attribute
     */
    public BigInteger getBlHouseSeq()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Same lookup as for the master sequence, but under the house-sequence name, so the
            // two numbers are stored and cleared independently.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(BLHOUSESEQ);
            if (target == null)
            {
                return null;
            }
            // Parsed as an arbitrary-size integer: text 3 yields BigInteger 3, with no overflow
            // limit.
            return target.getBigIntegerValue();
        }
    }
    
    /**
     * Gets (as xml) the "blHouseSeq" attribute
     */
    public XmlInteger xgetBlHouseSeq()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlInteger target = null;
            // XmlInteger view of the house sequence, or null when absent.
            target = (XmlInteger)get_store().find_attribute_user(BLHOUSESEQ);
            return target;
        }
    }
    
    /**
     * True if has "blHouseSeq" attribute
     */
    public boolean isSetBlHouseSeq()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Lookup-based presence test for the house sequence.
            return get_store().find_attribute_user(BLHOUSESEQ) != null;
        }
    }
    
    /**
     * Sets the "blHouseSeq" attribute
     */
    public void setBlHouseSeq(BigInteger blHouseSeq)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(BLHOUSESEQ);
            if (target == null)
            {
                // Adds the attribute only if the lookup found nothing, so there is never more than
                // one house-sequence attribute.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(BLHOUSESEQ);
            }
            // Writes the BigInteger as decimal text into the existing or newly added attribute.
            target.setBigIntegerValue(blHouseSeq);
        }
    }
    
    /**
     * Sets (as xml) the "blHouseSeq" attribute
     */
    public void xsetBlHouseSeq(XmlInteger blHouseSeq)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlInteger target = null;
            target = (XmlInteger)get_store().find_attribute_user(BLHOUSESEQ);
            if (target == null)
            {
                target = (XmlInteger)get_store().add_attribute_user(BLHOUSESEQ);
            }
            // Takes over the typed value of the argument into the stored attribute.
            target.set(blHouseSeq);
        }
    }
    
    /**
     * Unsets the "blHouseSeq" attribute
     */
    public void unsetBlHouseSeq()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Clears only the house sequence; the master sequence is unaffected.
            get_store().remove_attribute(BLHOUSESEQ);
        }
    }
    
    /**
     * Gets the "blCategory" attribute
     */
    public String getBlCategory()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Category is held as plain text, looked up without an index because attributes are
            // single.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(BLCATEGORY);
            if (target == null)
            {
                return null;
            }
            // Returns the category text unchanged; there is no enum or range check in this
            // accessor.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "blCategory" attribute
     */
    public org.apache.xmlbeans.XmlString xgetBlCategory()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // XmlString view of the category, or null if it is not set.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(BLCATEGORY);
            return target;
        }
    }
    
    /**
     * True if has "blCategory" attribute
     */
    public boolean isSetBlCategory()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True once the category attribute exists, whichever setter created it.
            return get_store().find_attribute_user(BLCATEGORY) != null;
        }
    }
    
    /**
     * Sets the "blCategory" attribute
     */
    public void setBlCategory(String blCategory)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(BLCATEGORY);
            if (target == null)
            {
                // Creation happens at most once; afterwards setBlCategory overwrites the same
                // attribute.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(BLCATEGORY);
            }
            // Stores the text as given into the single category attribute.
            target.setStringValue(blCategory);
        }
    }
    
    /**
     * Sets (as xml) the "blCategory" attribute
     */
    public void xsetBlCategory(org.apache.xmlbeans.XmlString blCategory)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(BLCATEGORY);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(BLCATEGORY);
            }
            // Takes over the value of the given XmlString rather than inserting the object itself.
            target.set(blCategory);
        }
    }
    
    /**
     * Unsets the "blCategory" attribute
     */
    public void unsetBlCategory()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the category so that getBlCategory returns null.
            get_store().remove_attribute(BLCATEGORY);
        }
    }
    
    /**
     * Gets the "blType" attribute
     */
    public String getBlType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Same single-attribute lookup as the other string attributes, under the blType name.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(BLTYPE);
            if (target == null)
            {
                return null;
            }
            // Plain text of the type attribute; null was already returned above when the attribute
            // is absent.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "blType" attribute
     */
    public org.apache.xmlbeans.XmlString xgetBlType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // XmlString view of blType; null when absent.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(BLTYPE);
            return target;
        }
    }
    
    /**
     * True if has "blType" attribute
     */
    public boolean isSetBlType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence test for blType by lookup.
            return get_store().find_attribute_user(BLTYPE) != null;
        }
    }
    
    /**
     * Sets the "blType" attribute
     */
    public void setBlType(String blType)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(BLTYPE);
            if (target == null)
            {
                // Adds blType only when missing, so repeated sets overwrite.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(BLTYPE);
            }
            // Writes the new text into the single blType attribute.
            target.setStringValue(blType);
        }
    }
    
    /**
     * Sets (as xml) the "blType" attribute
     */
    public void xsetBlType(org.apache.xmlbeans.XmlString blType)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(BLTYPE);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(BLTYPE);
            }
            // Takes over the value of the typed argument into the stored attribute.
            target.set(blType);
        }
    }
    
    /**
     * Unsets the "blType" attribute
     */
    public void unsetBlType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes blType entirely.
            get_store().remove_attribute(BLTYPE);
        }
    }
    
    /**
     * Gets the "blHandlingInstructions" attribute
     */
    public String getBlHandlingInstructions()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Handling instructions are one text attribute; this is not a list of elements, so
            // every setter replaces the whole text.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(BLHANDLINGINSTRUCTIONS);
            if (target == null)
            {
                return null;
            }
            // Returns the full instruction text as stored.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "blHandlingInstructions" attribute
     */
    public org.apache.xmlbeans.XmlString xgetBlHandlingInstructions()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // XmlString view of the instructions, or null when none are set.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(BLHANDLINGINSTRUCTIONS);
            return target;
        }
    }
    
    /**
     * True if has "blHandlingInstructions" attribute
     */
    public boolean isSetBlHandlingInstructions()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True once the instructions attribute exists.
            return get_store().find_attribute_user(BLHANDLINGINSTRUCTIONS) != null;
        }
    }
    
    /**
     * Sets the "blHandlingInstructions" attribute
     */
    public void setBlHandlingInstructions(String blHandlingInstructions)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(BLHANDLINGINSTRUCTIONS);
            if (target == null)
            {
                // Create-if-absent step; without it the first setStringValue would have no
                // attribute to write to.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(BLHANDLINGINSTRUCTIONS);
            }
            // Replaces any previous instruction text in full.
            target.setStringValue(blHandlingInstructions);
        }
    }
    
    /**
     * Sets (as xml) the "blHandlingInstructions" attribute
     */
    public void xsetBlHandlingInstructions(org.apache.xmlbeans.XmlString blHandlingInstructions)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(BLHANDLINGINSTRUCTIONS);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(BLHANDLINGINSTRUCTIONS);
            }
            // Takes over the typed value of the argument; the argument stays separate from the
            // document.
            target.set(blHandlingInstructions);
        }
    }
    
    /**
     * Unsets the "blHandlingInstructions" attribute
     */
    public void unsetBlHandlingInstructions()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Clears the instructions; getBlHandlingInstructions then returns null.
            get_store().remove_attribute(BLHANDLINGINSTRUCTIONS);
        }
    }
    
    /**
     * Gets the "manifestedQty" attribute
     */
    public BigInteger getManifestedQty()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Quantity lookup; a missing attribute is reported as null, not as zero.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(MANIFESTEDQTY);
            if (target == null)
            {
                return null;
            }
            // Parses the quantity text as an arbitrary-size integer, for example 40 gives
            // BigInteger 40.
            return target.getBigIntegerValue();
        }
    }
    
    /**
     * Gets (as xml) the "manifestedQty" attribute
     */
    public XmlInteger xgetManifestedQty()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlInteger target = null;
            // XmlInteger view of the quantity, or null when absent.
            target = (XmlInteger)get_store().find_attribute_user(MANIFESTEDQTY);
            return target;
        }
    }
    
    /**
     * True if has "manifestedQty" attribute
     */
    public boolean isSetManifestedQty()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Use this to tell an unset quantity apart from a stored value.
            return get_store().find_attribute_user(MANIFESTEDQTY) != null;
        }
    }
    
    /**
     * Sets the "manifestedQty" attribute
     */
    public void setManifestedQty(BigInteger manifestedQty)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(MANIFESTEDQTY);
            if (target == null)
            {
                // Adds the quantity attribute on the first set only.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(MANIFESTEDQTY);
            }
            // Writes the quantity back as decimal text, so BigInteger 40 becomes 40.
            target.setBigIntegerValue(manifestedQty);
        }
    }
    
    /**
     * Sets (as xml) the "manifestedQty" attribute
     */
    public void xsetManifestedQty(XmlInteger manifestedQty)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlInteger target = null;
            target = (XmlInteger)get_store().find_attribute_user(MANIFESTEDQTY);
            if (target == null)
            {
                target = (XmlInteger)get_store().add_attribute_user(MANIFESTEDQTY);
            }
            // Takes over the value of the given XmlInteger into the quantity attribute.
            target.set(manifestedQty);
        }
    }
    
    /**
     * Unsets the "manifestedQty" attribute
     */
    public void unsetManifestedQty()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the quantity; getManifestedQty returns null afterwards.
            get_store().remove_attribute(MANIFESTEDQTY);
        }
    }
    
    /**
     * Gets the "blInbondStatus" attribute
     */
    public String getBlInbondStatus()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The plain getter goes through SimpleValue, so it works on the union attribute
            // without casting to the union type.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(BLINBONDSTATUS);
            if (target == null)
            {
                return null;
            }
            // Returns the union value as text, so callers get a string whichever member type the
            // value matched.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "blInbondStatus" attribute
     */
    public EdiBillOfLading.BlInbondStatus xgetBlInbondStatus()
    {
        synchronized (monitor())
        {
            check_orphaned();
            EdiBillOfLading.BlInbondStatus target = null;
            // Typed view as the BlInbondStatus union interface, implemented by BlInbondStatusImpl
            // below; null when absent.
            target = (EdiBillOfLading.BlInbondStatus)get_store().find_attribute_user(BLINBONDSTATUS);
            return target;
        }
    }
    
    /**
     * True if has "blInbondStatus" attribute
     */
    public boolean isSetBlInbondStatus()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Lookup-based presence test, as for every other attribute.
            return get_store().find_attribute_user(BLINBONDSTATUS) != null;
        }
    }
    
    /**
     * Sets the "blInbondStatus" attribute
     */
    public void setBlInbondStatus(String blInbondStatus)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(BLINBONDSTATUS);
            if (target == null)
            {
                // Adds the status attribute only if it is missing, keeping a single occurrence.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(BLINBONDSTATUS);
            }
            // The string path into the union attribute; xsetBlInbondStatus is the typed path to
            // the same attribute.
            target.setStringValue(blInbondStatus);
        }
    }
    
    /**
     * Sets (as xml) the "blInbondStatus" attribute
     */
    public void xsetBlInbondStatus(EdiBillOfLading.BlInbondStatus blInbondStatus)
    {
        synchronized (monitor())
        {
            check_orphaned();
            EdiBillOfLading.BlInbondStatus target = null;
            target = (EdiBillOfLading.BlInbondStatus)get_store().find_attribute_user(BLINBONDSTATUS);
            if (target == null)
            {
                // The attribute is created as the union type, so the cast matches what the store
                // holds.
                target = (EdiBillOfLading.BlInbondStatus)get_store().add_attribute_user(BLINBONDSTATUS);
            }
            // Takes over the value of the given union object into the stored attribute.
            target.set(blInbondStatus);
        }
    }
    
    /**
     * Unsets the "blInbondStatus" attribute
     */
    public void unsetBlInbondStatus()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the inbound status; both getters then return null.
            get_store().remove_attribute(BLINBONDSTATUS);
        }
    }
    
    /**
     * Gets the "blExamStatus" attribute
     */
    public String getBlExamStatus()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Exam status follows the same union pattern as the inbound status, under its own
            // attribute name.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(BLEXAMSTATUS);
            if (target == null)
            {
                return null;
            }
            // Returns the exam-status text regardless of which union member it matched.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "blExamStatus" attribute
     */
    public EdiBillOfLading.BlExamStatus xgetBlExamStatus()
    {
        synchronized (monitor())
        {
            check_orphaned();
            EdiBillOfLading.BlExamStatus target = null;
            // BlExamStatus union view backed by BlExamStatusImpl, or null when the attribute is
            // absent.
            target = (EdiBillOfLading.BlExamStatus)get_store().find_attribute_user(BLEXAMSTATUS);
            return target;
        }
    }
    
    /**
     * True if has "blExamStatus" attribute
     */
    public boolean isSetBlExamStatus()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True once an exam status exists.
            return get_store().find_attribute_user(BLEXAMSTATUS) != null;
        }
    }
    
    /**
     * Sets the "blExamStatus" attribute
     */
    public void setBlExamStatus(String blExamStatus)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(BLEXAMSTATUS);
            if (target == null)
            {
                // Creates the exam-status attribute only when the lookup found none.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(BLEXAMSTATUS);
            }
            // Plain-text write into the union-typed attribute.
            target.setStringValue(blExamStatus);
        }
    }
    
    /**
     * Sets (as xml) the "blExamStatus" attribute
     */
    public void xsetBlExamStatus(EdiBillOfLading.BlExamStatus blExamStatus)
    {
        synchronized (monitor())
        {
            check_orphaned();
            EdiBillOfLading.BlExamStatus target = null;
            target = (EdiBillOfLading.BlExamStatus)get_store().find_attribute_user(BLEXAMSTATUS);
            if (target == null)
            {
                target = (EdiBillOfLading.BlExamStatus)get_store().add_attribute_user(BLEXAMSTATUS);
            }
            // Takes over the value of the given BlExamStatus into the stored attribute.
            target.set(blExamStatus);
        }
    }
    
    /**
     * Unsets the "blExamStatus" attribute
     */
    public void unsetBlExamStatus()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the exam status without affecting the inbound status.
            get_store().remove_attribute(BLEXAMSTATUS);
        }
    }
    
    /**
     * Gets the "bondedDestination" attribute
     */
    public String getBondedDestination()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Bonded destination is a plain text attribute; the lookup needs no index.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(BONDEDDESTINATION);
            if (target == null)
            {
                return null;
            }
            // Returns the destination text as stored.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "bondedDestination" attribute
     */
    public org.apache.xmlbeans.XmlString xgetBondedDestination()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // XmlString view of the destination, or null when unset.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(BONDEDDESTINATION);
            return target;
        }
    }
    
    /**
     * True if has "bondedDestination" attribute
     */
    public boolean isSetBondedDestination()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Lookup-based presence test for the destination.
            return get_store().find_attribute_user(BONDEDDESTINATION) != null;
        }
    }
    
    /**
     * Sets the "bondedDestination" attribute
     */
    public void setBondedDestination(String bondedDestination)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(BONDEDDESTINATION);
            if (target == null)
            {
                // Adds the destination only if missing, so later sets overwrite.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(BONDEDDESTINATION);
            }
            // Replaces any earlier destination text.
            target.setStringValue(bondedDestination);
        }
    }
    
    /**
     * Sets (as xml) the "bondedDestination" attribute
     */
    public void xsetBondedDestination(org.apache.xmlbeans.XmlString bondedDestination)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(BONDEDDESTINATION);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(BONDEDDESTINATION);
            }
            // Takes over the typed value into the destination attribute.
            target.set(bondedDestination);
        }
    }
    
    /**
     * Unsets the "bondedDestination" attribute
     */
    public void unsetBondedDestination()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Clears the destination; getBondedDestination returns null afterwards.
            get_store().remove_attribute(BONDEDDESTINATION);
        }
    }
    
    /**
     * Gets the "blIsIbToObMoveDirect" attribute
     */
    public Object getBlIsIbToObMoveDirect()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Lookup for the direct-move attribute; absence returns null below.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(BLISIBTOOBMOVEDIRECT);
            if (target == null)
            {
                return null;
            }
            // getObjectValue returns the value as whatever Java object the attribute's schema type
            // maps to, so callers must cast the result.
            return target.getObjectValue();
        }
    }
    
    /**
     * Gets (as xml) the "blIsIbToObMoveDirect" attribute
     */
    public XmlBoolean xgetBlIsIbToObMoveDirect()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // XmlBoolean here is the com.talbero.argo type imported above, not
            // org.apache.xmlbeans.XmlBoolean. This cast and the interface signature both depend on
            // that import.
            XmlBoolean target = null;
            target = (XmlBoolean)get_store().find_attribute_user(BLISIBTOOBMOVEDIRECT);
            // Null when the attribute is absent, like the other typed getters.
            return target;
        }
    }
    
    /**
     * True if has "blIsIbToObMoveDirect" attribute
     */
    public boolean isSetBlIsIbToObMoveDirect()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence test; separates an absent flag from a stored value.
            return get_store().find_attribute_user(BLISIBTOOBMOVEDIRECT) != null;
        }
    }
    
    /**
     * Sets the "blIsIbToObMoveDirect" attribute
     */
    public void setBlIsIbToObMoveDirect(Object blIsIbToObMoveDirect)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(BLISIBTOOBMOVEDIRECT);
            if (target == null)
            {
                // Adds the attribute only on the first write.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(BLISIBTOOBMOVEDIRECT);
            }
            // No type check happens in this method; whether the given Object fits the attribute's
            // schema type is left to setObjectValue.
            target.setObjectValue(blIsIbToObMoveDirect);
        }
    }
    
    /**
     * Sets (as xml) the "blIsIbToObMoveDirect" attribute
     */
    public void xsetBlIsIbToObMoveDirect(XmlBoolean blIsIbToObMoveDirect)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlBoolean target = null;
            target = (XmlBoolean)get_store().find_attribute_user(BLISIBTOOBMOVEDIRECT);
            if (target == null)
            {
                // Created through the same XmlBoolean type that the getter casts to.
                target = (XmlBoolean)get_store().add_attribute_user(BLISIBTOOBMOVEDIRECT);
            }
            // Takes over the value of the given XmlBoolean into the stored attribute.
            target.set(blIsIbToObMoveDirect);
        }
    }
    
    /**
     * Unsets the "blIsIbToObMoveDirect" attribute
     */
    public void unsetBlIsIbToObMoveDirect()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the flag; getBlIsIbToObMoveDirect then returns null.
            get_store().remove_attribute(BLISIBTOOBMOVEDIRECT);
        }
    }
    /**
     * An XML BlInbondStatus.
     *
     * This is a union type. Instances are of one of the following itemTypes:
     *      EdiBillOfLading$BlInbondStatus$Member
     *      EdiBillOfLading$BlInbondStatus$Member2
     */
    public static class BlInbondStatusImpl extends org.apache.xmlbeans.impl.values.XmlUnionImpl implements EdiBillOfLading.BlInbondStatus, EdiBillOfLading.BlInbondStatus.Member, EdiBillOfLading.BlInbondStatus.Member2
    {
        private static final long serialVersionUID = 1L;

        /**
         * Implements the union interface and both member interfaces, so one instance can be handed
         * to code that expects either member type; this public constructor fixes the flag to
         * false.
         */
        public BlInbondStatusImpl(SchemaType sType)
        {
            // All union behavior comes from XmlUnionImpl; this class only binds it to the
            // interfaces.
            super(sType, false);
        }
        
        /**
         * Passes the caller's flag through unchanged, for subclasses that need a different
         * setting.
         */
        protected BlInbondStatusImpl(SchemaType sType, boolean b)
        {
            super(sType, b);
        }
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic string type implementing EdiBillOfLading$BlInbondStatus$Member2.
         */
        public static class MemberImpl2 extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements EdiBillOfLading.BlInbondStatus.Member2
        {
            private static final long serialVersionUID = 1L;

            /**
             * Holds one member's text through JavaStringHolderEx and adds no behavior beyond
             * binding to Member2; the flag is fixed to false.
             */
            public MemberImpl2(SchemaType sType)
            {
                super(sType, false);
            }
            
            /**
             * Protected variant that forwards the caller's flag unchanged.
             */
            protected MemberImpl2(SchemaType sType, boolean b)
            {
                super(sType, b);
            }
        }
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic string type implementing EdiBillOfLading$BlInbondStatus$Member.
         */
        public static class MemberImpl extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements EdiBillOfLading.BlInbondStatus.Member
        {
            private static final long serialVersionUID = 1L;

            /**
             * The first member type, built the same way as MemberImpl2 but bound to Member
             * instead.
             */
            public MemberImpl(SchemaType sType)
            {
                super(sType, false);
            }
            
            /**
             * Forwards the flag unchanged, the same way as the other protected constructors.
             */
            protected MemberImpl(SchemaType sType, boolean b)
            {
                super(sType, b);
            }
        }
    }
    /**
     * An XML BlExamStatus.
     *
     * This is a union type. Instances are of one of the following itemTypes:
     *      EdiBillOfLading$BlExamStatus$Member
     *      EdiBillOfLading$BlExamStatus$Member2
     */
    public static class BlExamStatusImpl extends org.apache.xmlbeans.impl.values.XmlUnionImpl implements EdiBillOfLading.BlExamStatus, EdiBillOfLading.BlExamStatus.Member, EdiBillOfLading.BlExamStatus.Member2
    {
        private static final long serialVersionUID = 1L;

        /**
         * Mirrors BlInbondStatusImpl for the exam-status union: one instance satisfies the union
         * interface and both member interfaces.
         */
        public BlExamStatusImpl(SchemaType sType)
        {
            super(sType, false);
        }
        
        /**
         * Forwards the flag unchanged to XmlUnionImpl.
         */
        protected BlExamStatusImpl(SchemaType sType, boolean b)
        {
            super(sType, b);
        }
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic string type implementing EdiBillOfLading$BlExamStatus$Member2.
         */
        public static class MemberImpl2 extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements EdiBillOfLading.BlExamStatus.Member2
        {
            private static final long serialVersionUID = 1L;

            /**
             * String holder for the second exam-status member; the flag is fixed to false.
             */
            public MemberImpl2(SchemaType sType)
            {
                super(sType, false);
            }
            
            protected MemberImpl2(SchemaType sType, boolean b)
            {
                super(sType, b);
            }
        }
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic string type implementing EdiBillOfLading$BlExamStatus$Member.
         */
        public static class MemberImpl extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements EdiBillOfLading.BlExamStatus.Member
        {
            private static final long serialVersionUID = 1L;

            /**
             * String holder for the first exam-status member, with the same construction as its
             * sibling.
             */
            public MemberImpl(SchemaType sType)
            {
                super(sType, false);
            }
            
            protected MemberImpl(SchemaType sType, boolean b)
            {
                super(sType, b);
            }
        }
    }
}
