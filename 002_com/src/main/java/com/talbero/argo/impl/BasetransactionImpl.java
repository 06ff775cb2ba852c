/*
 * Implements the Basetransaction XML type as a view over an XMLBeans store. Each accessor takes
 * the document's shared monitor, checks that this object is still attached to its tree, and then
 * reads or edits the store by qualified name. Five child elements (Interchange, AdditionalKeywords
 * and three flex field groups) are handled as single optional children at index 0. Ten attributes
 * are looked up, created on first set, or removed. Nested classes supply the AdditionalKeywords
 * complex type with four keyword children, a string type for msgClass, and a union for
 * msgProducedDateTime whose value is either a date or a string.
 */
package com.talbero.argo.impl;

import com.talbero.argo.Basetransaction;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaGDateHolderEx;
import org.apache.xmlbeans.impl.values.JavaStringHolderEx;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.apache.xmlbeans.impl.values.XmlUnionImpl;

/**
 * An instance holds no element or attribute values in fields of its own; the only fields are
 * static names. Every read and write goes through get_store(), so it sees changes made through any
 * other view of the same element.
 */
public class BasetransactionImpl extends XmlComplexContentImpl implements Basetransaction
{
    /**
     * Fixed serialization version tag. It matches the one in each nested class.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * The SchemaType passed in tells the base class which schema definition governs this element.
     * That definition decides the Java types the store uses for its children and attributes.
     */
    public BasetransactionImpl(SchemaType sType)
    {
        // All state handling is left to XmlComplexContentImpl. This class adds only name-keyed
        // accessors on top of it.
        super(sType);
    }
    
    /**
     * Qualified names of the five child elements, all in the schema's target namespace. The store
     * matches on namespace and local name together, so a same-named child in another namespace is
     * not found by these lookups.
     */
    private static final javax.xml.namespace.QName INTERCHANGE$0 = new javax.xml.namespace.QName("http://www.talbero.com/argo", "Interchange");
    private static final javax.xml.namespace.QName ADDITIONALKEYWORDS$2 = new javax.xml.namespace.QName("http://www.talbero.com/argo", "AdditionalKeywords");
    private static final javax.xml.namespace.QName FLEXSTRINGFIELDS$4 = new javax.xml.namespace.QName("http://www.talbero.com/argo", "flexStringFields");
    private static final javax.xml.namespace.QName FLEXLONGFIELDS$6 = new javax.xml.namespace.QName("http://www.talbero.com/argo", "flexLongFields");
    private static final javax.xml.namespace.QName FLEXDATEFIELDS$8 = new javax.xml.namespace.QName("http://www.talbero.com/argo", "flexDateFields");
    /**
     * Qualified names of the ten attributes, which also carry the target namespace. An attribute
     * written without that namespace in the XML does not match them.
     */
    private static final javax.xml.namespace.QName MSGCLASS$10 = new javax.xml.namespace.QName("http://www.talbero.com/argo", "msgClass");
    private static final javax.xml.namespace.QName MSGFUNCTION$12 = new javax.xml.namespace.QName("http://www.talbero.com/argo", "msgFunction");
    private static final javax.xml.namespace.QName MSGREFERENCENBR$14 = new javax.xml.namespace.QName("http://www.talbero.com/argo", "msgReferenceNbr");
    private static final javax.xml.namespace.QName MSGTYPEID$16 = new javax.xml.namespace.QName("http://www.talbero.com/argo", "msgTypeId");
    private static final javax.xml.namespace.QName MSGVERSION$18 = new javax.xml.namespace.QName("http://www.talbero.com/argo", "msgVersion");
    private static final javax.xml.namespace.QName MSGASSOCIATIONASSIGNEDCODE$20 = new javax.xml.namespace.QName("http://www.talbero.com/argo", "msgAssociationAssignedCode");
    private static final javax.xml.namespace.QName MSGRELEASENBR$22 = new javax.xml.namespace.QName("http://www.talbero.com/argo", "msgReleaseNbr");
    private static final javax.xml.namespace.QName TRANSACTIONSETNBR$24 = new javax.xml.namespace.QName("http://www.talbero.com/argo", "transactionSetNbr");
    private static final javax.xml.namespace.QName MSGUNIQUEID$26 = new javax.xml.namespace.QName("http://www.talbero.com/argo", "msgUniqueId");
    /**
     * msgProducedDateTime is the only attribute whose getter and setter use Object instead of
     * String, because its type is the union defined at the end of this class.
     */
    private static final javax.xml.namespace.QName MSGPRODUCEDDATETIME$28 = new javax.xml.namespace.QName("http://www.talbero.com/argo", "msgProducedDateTime");
    
    
    /**
     * Gets the "Interchange" element
     */
    public com.talbero.argo.Interchange getInterchange()
    {
        // Takes the monitor shared by the whole document. Another thread editing through a
        // different view of the same tree therefore cannot change the child list between the
        // lookup and the return.
        synchronized (monitor())
        {
            // check_orphaned throws if this object has been detached from its document, for
            // example after its element was removed or replaced. A stale view fails here instead
            // of reading a store it no longer belongs to.
            check_orphaned();
            com.talbero.argo.Interchange target = null;
            // Index 0 selects the first matching child. If a document holds several Interchange
            // elements, this getter only ever returns the first.
            target = (com.talbero.argo.Interchange)get_store().find_element_user(INTERCHANGE$0, 0);
            // A missing child yields null rather than an exception. Callers must test the result
            // or call isSetInterchange before using it.
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "Interchange" element
     */
    public boolean isSetInterchange()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts the matching children instead of fetching one. Any count above zero reports
            // the element as present, including a count of two that this single-valued interface
            // cannot fully show.
            return get_store().count_elements(INTERCHANGE$0) != 0;
        }
    }
    
    /**
     * Sets the "Interchange" element
     */
    public void setInterchange(com.talbero.argo.Interchange interchange)
    {
        // Delegates to the base-class helper with the singleton kind. The helper finds the child
        // at index 0, creates it only when none exists, and copies the argument's content into it.
        // Repeated calls therefore keep one element instead of appending more.
        generatedSetterHelperImpl(interchange, INTERCHANGE$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "Interchange" element
     */
    public com.talbero.argo.Interchange addNewInterchange()
    {
        // Runs under the same monitor as the getter, so the new child is complete before any other
        // view can see it.
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.Interchange target = null;
            // Appends without checking for an existing child. Calling this twice leaves two
            // Interchange elements, and getInterchange keeps returning the first.
            target = (com.talbero.argo.Interchange)get_store().add_element_user(INTERCHANGE$0);
            // The returned object is a live view of the new, empty element. Filling it in edits
            // the document directly, with no separate call needed to attach it.
            return target;
        }
    }
    
    /**
     * Unsets the "Interchange" element
     */
    public void unsetInterchange()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes only the child at index 0. If a second Interchange element exists, it moves
            // up to index 0 and becomes what getInterchange returns.
            get_store().remove_element(INTERCHANGE$0, 0);
        }
    }
    
    /**
     * Gets the "AdditionalKeywords" element
     */
    public com.talbero.argo.Basetransaction.AdditionalKeywords getAdditionalKeywords()
    {
        // Same locked lookup as getInterchange, keyed by ADDITIONALKEYWORDS$2.
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.Basetransaction.AdditionalKeywords target = null;
            // The cast targets the nested AdditionalKeywords interface. The store builds this
            // child with the type the schema assigns to the element, which is served by
            // AdditionalKeywordsImpl below.
            target = (com.talbero.argo.Basetransaction.AdditionalKeywords)get_store().find_element_user(ADDITIONALKEYWORDS$2, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "AdditionalKeywords" element
     */
    public boolean isSetAdditionalKeywords()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence means at least one AdditionalKeywords child. The keyword children inside it
            // are not inspected, so an empty AdditionalKeywords element still counts as set.
            return get_store().count_elements(ADDITIONALKEYWORDS$2) != 0;
        }
    }
    
    /**
     * Sets the "AdditionalKeywords" element
     */
    public void setAdditionalKeywords(com.talbero.argo.Basetransaction.AdditionalKeywords additionalKeywords)
    {
        // Copies the given object's keyword children into the existing or newly created child at
        // index 0. The argument itself stays outside the document afterwards.
        generatedSetterHelperImpl(additionalKeywords, ADDITIONALKEYWORDS$2, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "AdditionalKeywords" element
     */
    public com.talbero.argo.Basetransaction.AdditionalKeywords addNewAdditionalKeywords()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.Basetransaction.AdditionalKeywords target = null;
            // Like the other addNew methods, this appends unconditionally. Use it only when
            // isSetAdditionalKeywords is false, or accept a second element that the getter will
            // not return.
            target = (com.talbero.argo.Basetransaction.AdditionalKeywords)get_store().add_element_user(ADDITIONALKEYWORDS$2);
            return target;
        }
    }
    
    /**
     * Unsets the "AdditionalKeywords" element
     */
    public void unsetAdditionalKeywords()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the whole first AdditionalKeywords element, including any AdditionalKeyword1
            // to 4 children it held.
            get_store().remove_element(ADDITIONALKEYWORDS$2, 0);
        }
    }
    
    /**
     * Gets the "flexStringFields" element
     */
    public com.talbero.argo.FlexStringFields getFlexStringFields()
    {
        // First flex group, looked up by FLEXSTRINGFIELDS$4 with the same index-0 rule as the
        // other elements.
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.FlexStringFields target = null;
            // The returned FlexStringFields is a live view. Keeping it and later calling
            // unsetFlexStringFields leaves that view orphaned, and its next accessor call fails in
            // check_orphaned.
            target = (com.talbero.argo.FlexStringFields)get_store().find_element_user(FLEXSTRINGFIELDS$4, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "flexStringFields" element
     */
    public boolean isSetFlexStringFields()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // A count test, like the other element presence checks, so it agrees with
            // getFlexStringFields returning non-null.
            return get_store().count_elements(FLEXSTRINGFIELDS$4) != 0;
        }
    }
    
    /**
     * Sets the "flexStringFields" element
     */
    public void setFlexStringFields(com.talbero.argo.FlexStringFields flexStringFields)
    {
        // Singleton set: overwrites the first flexStringFields child or creates it. It never adds
        // a second one.
        generatedSetterHelperImpl(flexStringFields, FLEXSTRINGFIELDS$4, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "flexStringFields" element
     */
    public com.talbero.argo.FlexStringFields addNewFlexStringFields()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.FlexStringFields target = null;
            // Appends a new empty child even when one is already present.
            target = (com.talbero.argo.FlexStringFields)get_store().add_element_user(FLEXSTRINGFIELDS$4);
            return target;
        }
    }
    
    /**
     * Unsets the "flexStringFields" element
     */
    public void unsetFlexStringFields()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first child at index 0 only.
            get_store().remove_element(FLEXSTRINGFIELDS$4, 0);
        }
    }
    
    /**
     * Gets the "flexLongFields" element
     */
    public com.talbero.argo.FlexLongFields getFlexLongFields()
    {
        // Second flex group, keyed by FLEXLONGFIELDS$6. Lookup, presence and removal follow the
        // index-0 rules of flexStringFields.
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.FlexLongFields target = null;
            // Returns null when the element is absent, never an empty placeholder object.
            target = (com.talbero.argo.FlexLongFields)get_store().find_element_user(FLEXLONGFIELDS$6, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "flexLongFields" element
     */
    public boolean isSetFlexLongFields()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True for one or more flexLongFields children.
            return get_store().count_elements(FLEXLONGFIELDS$6) != 0;
        }
    }
    
    /**
     * Sets the "flexLongFields" element
     */
    public void setFlexLongFields(com.talbero.argo.FlexLongFields flexLongFields)
    {
        // Replaces the content of the first child rather than linking the caller's object into the
        // tree, so later edits to the argument are not reflected here.
        generatedSetterHelperImpl(flexLongFields, FLEXLONGFIELDS$6, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "flexLongFields" element
     */
    public com.talbero.argo.FlexLongFields addNewFlexLongFields()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.FlexLongFields target = null;
            // Appends a fresh flexLongFields element and returns its live view for filling in.
            target = (com.talbero.argo.FlexLongFields)get_store().add_element_user(FLEXLONGFIELDS$6);
            return target;
        }
    }
    
    /**
     * Unsets the "flexLongFields" element
     */
    public void unsetFlexLongFields()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After this call, isSetFlexLongFields is false only if exactly one such child was
            // present before.
            get_store().remove_element(FLEXLONGFIELDS$6, 0);
        }
    }
    
    /**
     * Gets the "flexDateFields" element
     */
    public com.talbero.argo.FlexDateFields getFlexDateFields()
    {
        // Third flex group, keyed by FLEXDATEFIELDS$8.
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.FlexDateFields target = null;
            // The first matching child or null. The three flex groups are independent children, so
            // any subset of them may be present.
            target = (com.talbero.argo.FlexDateFields)get_store().find_element_user(FLEXDATEFIELDS$8, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "flexDateFields" element
     */
    public boolean isSetFlexDateFields()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts children named flexDateFields only. The other flex groups do not affect this
            // result.
            return get_store().count_elements(FLEXDATEFIELDS$8) != 0;
        }
    }
    
    /**
     * Sets the "flexDateFields" element
     */
    public void setFlexDateFields(com.talbero.argo.FlexDateFields flexDateFields)
    {
        // Same singleton copy as the other element setters.
        generatedSetterHelperImpl(flexDateFields, FLEXDATEFIELDS$8, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "flexDateFields" element
     */
    public com.talbero.argo.FlexDateFields addNewFlexDateFields()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.FlexDateFields target = null;
            // Unconditional append, as for the other groups.
            target = (com.talbero.argo.FlexDateFields)get_store().add_element_user(FLEXDATEFIELDS$8);
            return target;
        }
    }
    
    /**
     * Unsets the "flexDateFields" element
     */
    public void unsetFlexDateFields()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes index 0 of flexDateFields and leaves the other groups untouched.
            get_store().remove_element(FLEXDATEFIELDS$8, 0);
        }
    }
    
    /**
     * Gets the "msgClass" attribute
     */
    public java.lang.String getMsgClass()
    {
        // The attribute accessors share one pattern: lock, check that the object is attached, find
        // the attribute by name, then read or write it. An element can carry a given attribute
        // name at most once, so there is no index.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Fetched as a plain SimpleValue so its text can be read without going through the
            // MsgClass type.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(MSGCLASS$10);
            if (target == null)
            {
                // An absent attribute gives null, which lets callers tell "not present" from a
                // present value.
                return null;
            }
            // Returns the attribute's text as held in the document, without conversion to another
            // Java type.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "msgClass" attribute
     */
    public com.talbero.argo.Basetransaction.MsgClass xgetMsgClass()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.Basetransaction.MsgClass target = null;
            // No explicit null check is needed: find_attribute_user already yields null when the
            // attribute is absent. A non-null result is the live typed view served by MsgClassImpl
            // below.
            target = (com.talbero.argo.Basetransaction.MsgClass)get_store().find_attribute_user(MSGCLASS$10);
            return target;
        }
    }
    
    /**
     * True if has "msgClass" attribute
     */
    public boolean isSetMsgClass()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Attribute presence compares the lookup result with null, unlike the element checks,
            // which count children.
            return get_store().find_attribute_user(MSGCLASS$10) != null;
        }
    }
    
    /**
     * Sets the "msgClass" attribute
     */
    public void setMsgClass(java.lang.String msgClass)
    {
        synchronized (monitor())
        {
            // The find-then-add sequence below runs under one lock, so two threads setting
            // msgClass at once cannot both create the attribute.
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(MSGCLASS$10);
            if (target == null)
            {
                // The attribute is created only when missing. An existing one is written in place,
                // so calling this twice leaves one attribute holding the second value.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(MSGCLASS$10);
            }
            // Writes the Java string as the attribute's text.
            target.setStringValue(msgClass);
        }
    }
    
    /**
     * Sets (as xml) the "msgClass" attribute
     */
    public void xsetMsgClass(com.talbero.argo.Basetransaction.MsgClass msgClass)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.Basetransaction.MsgClass target = null;
            // Same find-or-create step as setMsgClass, but typed as MsgClass so the value can be
            // copied from another XmlObject.
            target = (com.talbero.argo.Basetransaction.MsgClass)get_store().find_attribute_user(MSGCLASS$10);
            if (target == null)
            {
                target = (com.talbero.argo.Basetransaction.MsgClass)get_store().add_attribute_user(MSGCLASS$10);
            }
            // set copies the value of the given object into this attribute rather than linking the
            // two. Later changes to the argument do not reach this document.
            target.set(msgClass);
        }
    }
    
    /**
     * Unsets the "msgClass" attribute
     */
    public void unsetMsgClass()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the attribute by name. Afterwards getMsgClass and xgetMsgClass return null
            // and isSetMsgClass is false.
            get_store().remove_attribute(MSGCLASS$10);
        }
    }
    
    /**
     * Gets the "msgFunction" attribute
     */
    public java.lang.String getMsgFunction()
    {
        // msgFunction follows the msgClass pattern, keyed by MSGFUNCTION$12.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(MSGFUNCTION$12);
            if (target == null)
            {
                return null;
            }
            // String form of the attribute.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "msgFunction" attribute
     */
    public org.apache.xmlbeans.XmlString xgetMsgFunction()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Typed as plain XmlString, because no nested type is declared for this attribute in
            // this class, unlike msgClass.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(MSGFUNCTION$12);
            return target;
        }
    }
    
    /**
     * True if has "msgFunction" attribute
     */
    public boolean isSetMsgFunction()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True whenever the attribute exists, whatever its text.
            return get_store().find_attribute_user(MSGFUNCTION$12) != null;
        }
    }
    
    /**
     * Sets the "msgFunction" attribute
     */
    public void setMsgFunction(java.lang.String msgFunction)
    {
        synchronized (monitor())
        {
            // The attached check comes before any store access in every method, so a detached view
            // fails before touching the store.
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(MSGFUNCTION$12);
            if (target == null)
            {
                // Created on first set only. A later set rewrites the same attribute.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(MSGFUNCTION$12);
            }
            // Stores the given string as the attribute text.
            target.setStringValue(msgFunction);
        }
    }
    
    /**
     * Sets (as xml) the "msgFunction" attribute
     */
    public void xsetMsgFunction(org.apache.xmlbeans.XmlString msgFunction)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(MSGFUNCTION$12);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(MSGFUNCTION$12);
            }
            // Copies the value out of the XmlString argument. The argument remains a separate
            // object.
            target.set(msgFunction);
        }
    }
    
    /**
     * Unsets the "msgFunction" attribute
     */
    public void unsetMsgFunction()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal, a later setMsgFunction creates the attribute afresh.
            get_store().remove_attribute(MSGFUNCTION$12);
        }
    }
    
    /**
     * Gets the "msgReferenceNbr" attribute
     */
    public java.lang.String getMsgReferenceNbr()
    {
        // msgReferenceNbr, keyed by MSGREFERENCENBR$14. Despite the name, it is read and written
        // as text, not as a number.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(MSGREFERENCENBR$14);
            if (target == null)
            {
                return null;
            }
            // Digits or any other characters come back exactly as text, with no numeric parsing.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "msgReferenceNbr" attribute
     */
    public org.apache.xmlbeans.XmlString xgetMsgReferenceNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Null when absent, otherwise the live XmlString view of the attribute.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(MSGREFERENCENBR$14);
            return target;
        }
    }
    
    /**
     * True if has "msgReferenceNbr" attribute
     */
    public boolean isSetMsgReferenceNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // A lookup against null, as for the other attributes.
            return get_store().find_attribute_user(MSGREFERENCENBR$14) != null;
        }
    }
    
    /**
     * Sets the "msgReferenceNbr" attribute
     */
    public void setMsgReferenceNbr(java.lang.String msgReferenceNbr)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Worked case: a first setMsgReferenceNbr finds nothing and adds the attribute. A
            // second call finds that attribute and overwrites it, so the element still has one
            // msgReferenceNbr.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(MSGREFERENCENBR$14);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(MSGREFERENCENBR$14);
            }
            // The value is stored as given, with no conversion.
            target.setStringValue(msgReferenceNbr);
        }
    }
    
    /**
     * Sets (as xml) the "msgReferenceNbr" attribute
     */
    public void xsetMsgReferenceNbr(org.apache.xmlbeans.XmlString msgReferenceNbr)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Same find-or-create as the string setter, so xset and set can be mixed freely on the
            // same element.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(MSGREFERENCENBR$14);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(MSGREFERENCENBR$14);
            }
            // Value copy from the argument into the document's attribute.
            target.set(msgReferenceNbr);
        }
    }
    
    /**
     * Unsets the "msgReferenceNbr" attribute
     */
    public void unsetMsgReferenceNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the attribute by its qualified name.
            get_store().remove_attribute(MSGREFERENCENBR$14);
        }
    }
    
    /**
     * Gets the "msgTypeId" attribute
     */
    public java.lang.String getMsgTypeId()
    {
        // msgTypeId, keyed by MSGTYPEID$16.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(MSGTYPEID$16);
            if (target == null)
            {
                return null;
            }
            // Plain text result.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "msgTypeId" attribute
     */
    public org.apache.xmlbeans.XmlString xgetMsgTypeId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // The returned view stays bound to this attribute. Calling setStringValue on it
            // changes the document just as setMsgTypeId would.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(MSGTYPEID$16);
            return target;
        }
    }
    
    /**
     * True if has "msgTypeId" attribute
     */
    public boolean isSetMsgTypeId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence check without reading the value.
            return get_store().find_attribute_user(MSGTYPEID$16) != null;
        }
    }
    
    /**
     * Sets the "msgTypeId" attribute
     */
    public void setMsgTypeId(java.lang.String msgTypeId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Looked up first so an existing attribute is reused rather than duplicated.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(MSGTYPEID$16);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(MSGTYPEID$16);
            }
            // Writes the text through the SimpleValue view.
            target.setStringValue(msgTypeId);
        }
    }
    
    /**
     * Sets (as xml) the "msgTypeId" attribute
     */
    public void xsetMsgTypeId(org.apache.xmlbeans.XmlString msgTypeId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(MSGTYPEID$16);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(MSGTYPEID$16);
            }
            // Copies the argument's value into this document.
            target.set(msgTypeId);
        }
    }
    
    /**
     * Unsets the "msgTypeId" attribute
     */
    public void unsetMsgTypeId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After this, the view returned by an earlier xgetMsgTypeId is no longer part of the
            // document.
            get_store().remove_attribute(MSGTYPEID$16);
        }
    }
    
    /**
     * Gets the "msgVersion" attribute
     */
    public java.lang.String getMsgVersion()
    {
        // msgVersion, keyed by MSGVERSION$18.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(MSGVERSION$18);
            if (target == null)
            {
                return null;
            }
            // Returns the version text unparsed. Any comparison of versions is left to callers.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "msgVersion" attribute
     */
    public org.apache.xmlbeans.XmlString xgetMsgVersion()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Live typed view or null.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(MSGVERSION$18);
            return target;
        }
    }
    
    /**
     * True if has "msgVersion" attribute
     */
    public boolean isSetMsgVersion()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Null test on the attribute lookup.
            return get_store().find_attribute_user(MSGVERSION$18) != null;
        }
    }
    
    /**
     * Sets the "msgVersion" attribute
     */
    public void setMsgVersion(java.lang.String msgVersion)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // A find-or-create step identical to the other string attributes.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(MSGVERSION$18);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(MSGVERSION$18);
            }
            // Stores the text as given.
            target.setStringValue(msgVersion);
        }
    }
    
    /**
     * Sets (as xml) the "msgVersion" attribute
     */
    public void xsetMsgVersion(org.apache.xmlbeans.XmlString msgVersion)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(MSGVERSION$18);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(MSGVERSION$18);
            }
            // Value copy from the given XmlString.
            target.set(msgVersion);
        }
    }
    
    /**
     * Unsets the "msgVersion" attribute
     */
    public void unsetMsgVersion()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removal by name, with the attached check done first.
            get_store().remove_attribute(MSGVERSION$18);
        }
    }
    
    /**
     * Gets the "msgAssociationAssignedCode" attribute
     */
    public java.lang.String getMsgAssociationAssignedCode()
    {
        // msgAssociationAssignedCode, keyed by MSGASSOCIATIONASSIGNEDCODE$20. Same text-valued
        // pattern.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(MSGASSOCIATIONASSIGNEDCODE$20);
            if (target == null)
            {
                return null;
            }
            // Attribute text, or null from the branch above.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "msgAssociationAssignedCode" attribute
     */
    public org.apache.xmlbeans.XmlString xgetMsgAssociationAssignedCode()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the typed view without copying.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(MSGASSOCIATIONASSIGNEDCODE$20);
            return target;
        }
    }
    
    /**
     * True if has "msgAssociationAssignedCode" attribute
     */
    public boolean isSetMsgAssociationAssignedCode()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True when the attribute is present.
            return get_store().find_attribute_user(MSGASSOCIATIONASSIGNEDCODE$20) != null;
        }
    }
    
    /**
     * Sets the "msgAssociationAssignedCode" attribute
     */
    public void setMsgAssociationAssignedCode(java.lang.String msgAssociationAssignedCode)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Search before create, as elsewhere.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(MSGASSOCIATIONASSIGNEDCODE$20);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(MSGASSOCIATIONASSIGNEDCODE$20);
            }
            // Writes the code text.
            target.setStringValue(msgAssociationAssignedCode);
        }
    }
    
    /**
     * Sets (as xml) the "msgAssociationAssignedCode" attribute
     */
    public void xsetMsgAssociationAssignedCode(org.apache.xmlbeans.XmlString msgAssociationAssignedCode)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(MSGASSOCIATIONASSIGNEDCODE$20);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(MSGASSOCIATIONASSIGNEDCODE$20);
            }
            // Copies the value, not the object.
            target.set(msgAssociationAssignedCode);
        }
    }
    
    /**
     * Unsets the "msgAssociationAssignedCode" attribute
     */
    public void unsetMsgAssociationAssignedCode()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Drops the attribute from this element.
            get_store().remove_attribute(MSGASSOCIATIONASSIGNEDCODE$20);
        }
    }
    
    /**
     * Gets the "msgReleaseNbr" attribute
     */
    public java.lang.String getMsgReleaseNbr()
    {
        // msgReleaseNbr, keyed by MSGRELEASENBR$22, held as text.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(MSGRELEASENBR$22);
            if (target == null)
            {
                return null;
            }
            // Text of the attribute, unparsed.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "msgReleaseNbr" attribute
     */
    public org.apache.xmlbeans.XmlString xgetMsgReleaseNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Null when absent.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(MSGRELEASENBR$22);
            return target;
        }
    }
    
    /**
     * True if has "msgReleaseNbr" attribute
     */
    public boolean isSetMsgReleaseNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence by lookup.
            return get_store().find_attribute_user(MSGRELEASENBR$22) != null;
        }
    }
    
    /**
     * Sets the "msgReleaseNbr" attribute
     */
    public void setMsgReleaseNbr(java.lang.String msgReleaseNbr)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reuses the existing attribute if there is one.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(MSGRELEASENBR$22);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(MSGRELEASENBR$22);
            }
            // Stores the given text.
            target.setStringValue(msgReleaseNbr);
        }
    }
    
    /**
     * Sets (as xml) the "msgReleaseNbr" attribute
     */
    public void xsetMsgReleaseNbr(org.apache.xmlbeans.XmlString msgReleaseNbr)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(MSGRELEASENBR$22);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(MSGRELEASENBR$22);
            }
            // Copies from the XmlString argument.
            target.set(msgReleaseNbr);
        }
    }
    
    /**
     * Unsets the "msgReleaseNbr" attribute
     */
    public void unsetMsgReleaseNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes it. isSetMsgReleaseNbr is then false.
            get_store().remove_attribute(MSGRELEASENBR$22);
        }
    }
    
    /**
     * Gets the "transactionSetNbr" attribute
     */
    public java.lang.String getTransactionSetNbr()
    {
        // transactionSetNbr, keyed by TRANSACTIONSETNBR$24. Same text-valued pattern.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TRANSACTIONSETNBR$24);
            if (target == null)
            {
                return null;
            }
            // Text of the attribute.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "transactionSetNbr" attribute
     */
    public org.apache.xmlbeans.XmlString xgetTransactionSetNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Live typed view of the attribute, or null.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(TRANSACTIONSETNBR$24);
            return target;
        }
    }
    
    /**
     * True if has "transactionSetNbr" attribute
     */
    public boolean isSetTransactionSetNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True only while the attribute exists.
            return get_store().find_attribute_user(TRANSACTIONSETNBR$24) != null;
        }
    }
    
    /**
     * Sets the "transactionSetNbr" attribute
     */
    public void setTransactionSetNbr(java.lang.String transactionSetNbr)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Look up first, then add only when missing.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TRANSACTIONSETNBR$24);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(TRANSACTIONSETNBR$24);
            }
            // Writes the text.
            target.setStringValue(transactionSetNbr);
        }
    }
    
    /**
     * Sets (as xml) the "transactionSetNbr" attribute
     */
    public void xsetTransactionSetNbr(org.apache.xmlbeans.XmlString transactionSetNbr)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(TRANSACTIONSETNBR$24);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(TRANSACTIONSETNBR$24);
            }
            // Value copy into the document.
            target.set(transactionSetNbr);
        }
    }
    
    /**
     * Unsets the "transactionSetNbr" attribute
     */
    public void unsetTransactionSetNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the attribute by name.
            get_store().remove_attribute(TRANSACTIONSETNBR$24);
        }
    }
    
    /**
     * Gets the "msgUniqueId" attribute
     */
    public java.lang.String getMsgUniqueId()
    {
        // msgUniqueId, keyed by MSGUNIQUEID$26. Nothing in this class generates or checks
        // uniqueness; the value is whatever text the caller stores.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(MSGUNIQUEID$26);
            if (target == null)
            {
                return null;
            }
            // Returned as stored.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "msgUniqueId" attribute
     */
    public org.apache.xmlbeans.XmlString xgetMsgUniqueId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Null or the live view.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(MSGUNIQUEID$26);
            return target;
        }
    }
    
    /**
     * True if has "msgUniqueId" attribute
     */
    public boolean isSetMsgUniqueId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Null test on the lookup.
            return get_store().find_attribute_user(MSGUNIQUEID$26) != null;
        }
    }
    
    /**
     * Sets the "msgUniqueId" attribute
     */
    public void setMsgUniqueId(java.lang.String msgUniqueId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-create keeps a single attribute per element.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(MSGUNIQUEID$26);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(MSGUNIQUEID$26);
            }
            // Stores the caller's text as is.
            target.setStringValue(msgUniqueId);
        }
    }
    
    /**
     * Sets (as xml) the "msgUniqueId" attribute
     */
    public void xsetMsgUniqueId(org.apache.xmlbeans.XmlString msgUniqueId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(MSGUNIQUEID$26);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(MSGUNIQUEID$26);
            }
            // Copies the argument's value.
            target.set(msgUniqueId);
        }
    }
    
    /**
     * Unsets the "msgUniqueId" attribute
     */
    public void unsetMsgUniqueId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removal leaves the other attributes unchanged.
            get_store().remove_attribute(MSGUNIQUEID$26);
        }
    }
    
    /**
     * Gets the "msgProducedDateTime" attribute
     */
    public java.lang.Object getMsgProducedDateTime()
    {
        // msgProducedDateTime, keyed by MSGPRODUCEDDATETIME$28, differs from the string attributes
        // because its schema type is the union implemented by MsgProducedDateTimeImpl.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(MSGPRODUCEDDATETIME$28);
            if (target == null)
            {
                return null;
            }
            // getObjectValue returns the Java form of whichever union member the text satisfies,
            // date or string. Callers must check the runtime class of the result before casting.
            return target.getObjectValue();
        }
    }
    
    /**
     * Gets (as xml) the "msgProducedDateTime" attribute
     */
    public com.talbero.argo.Basetransaction.MsgProducedDateTime xgetMsgProducedDateTime()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.Basetransaction.MsgProducedDateTime target = null;
            // The typed view is served by the union implementation below. Its current member type
            // can differ from one document to the next.
            target = (com.talbero.argo.Basetransaction.MsgProducedDateTime)get_store().find_attribute_user(MSGPRODUCEDDATETIME$28);
            return target;
        }
    }
    
    /**
     * True if has "msgProducedDateTime" attribute
     */
    public boolean isSetMsgProducedDateTime()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence says nothing about which member type the value has.
            return get_store().find_attribute_user(MSGPRODUCEDDATETIME$28) != null;
        }
    }
    
    /**
     * Sets the "msgProducedDateTime" attribute
     */
    public void setMsgProducedDateTime(java.lang.Object msgProducedDateTime)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Same find-or-create step as the string attributes.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(MSGPRODUCEDDATETIME$28);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(MSGPRODUCEDDATETIME$28);
            }
            // The object is handed to setObjectValue unchecked here. Whether it is accepted as the
            // date member or the string member is left to the union type.
            target.setObjectValue(msgProducedDateTime);
        }
    }
    
    /**
     * Sets (as xml) the "msgProducedDateTime" attribute
     */
    public void xsetMsgProducedDateTime(com.talbero.argo.Basetransaction.MsgProducedDateTime msgProducedDateTime)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talbero.argo.Basetransaction.MsgProducedDateTime target = null;
            target = (com.talbero.argo.Basetransaction.MsgProducedDateTime)get_store().find_attribute_user(MSGPRODUCEDDATETIME$28);
            if (target == null)
            {
                target = (com.talbero.argo.Basetransaction.MsgProducedDateTime)get_store().add_attribute_user(MSGPRODUCEDDATETIME$28);
            }
            // Copies the union value, including whichever member it holds, from the argument.
            target.set(msgProducedDateTime);
        }
    }
    
    /**
     * Unsets the "msgProducedDateTime" attribute
     */
    public void unsetMsgProducedDateTime()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the attribute by name.
            get_store().remove_attribute(MSGPRODUCEDDATETIME$28);
        }
    }
    /**
     * An XML AdditionalKeywords(@http://www.talbero.com/argo).
     *
     * This is a complex type.
     */
    public static class AdditionalKeywordsImpl extends XmlComplexContentImpl implements Basetransaction.AdditionalKeywords
    {
        /**
         * Serialization version tag for the nested complex type.
         */
        private static final long serialVersionUID = 1L;
        
        /**
         * Built by the type system for each AdditionalKeywords element; it shares the outer
         * document's store and monitor.
         */
        public AdditionalKeywordsImpl(SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * Four keyword child names. Each is a separate single optional child, so the keyword
         * number is part of the element name rather than an index into one repeated element.
         */
        private static final javax.xml.namespace.QName ADDITIONALKEYWORD1$0 = new javax.xml.namespace.QName("http://www.talbero.com/argo", "AdditionalKeyword1");
        private static final javax.xml.namespace.QName ADDITIONALKEYWORD2$2 = new javax.xml.namespace.QName("http://www.talbero.com/argo", "AdditionalKeyword2");
        private static final javax.xml.namespace.QName ADDITIONALKEYWORD3$4 = new javax.xml.namespace.QName("http://www.talbero.com/argo", "AdditionalKeyword3");
        private static final javax.xml.namespace.QName ADDITIONALKEYWORD4$6 = new javax.xml.namespace.QName("http://www.talbero.com/argo", "AdditionalKeyword4");
        
        
        /**
         * Gets the "AdditionalKeyword1" element
         */
        public com.talbero.argo.Keyword getAdditionalKeyword1()
        {
            // AdditionalKeyword1 uses the same locked, index-0 access as the outer class's
            // elements.
            synchronized (monitor())
            {
                check_orphaned();
                com.talbero.argo.Keyword target = null;
                // Returns the first AdditionalKeyword1 child as a Keyword view, or null.
                target = (com.talbero.argo.Keyword)get_store().find_element_user(ADDITIONALKEYWORD1$0, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * True if has "AdditionalKeyword1" element
         */
        public boolean isSetAdditionalKeyword1()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Counts only AdditionalKeyword1 children. The other three names are independent.
                return get_store().count_elements(ADDITIONALKEYWORD1$0) != 0;
            }
        }
        
        /**
         * Sets the "AdditionalKeyword1" element
         */
        public void setAdditionalKeyword1(com.talbero.argo.Keyword additionalKeyword1)
        {
            // Singleton copy into the first AdditionalKeyword1 child, creating it if missing.
            generatedSetterHelperImpl(additionalKeyword1, ADDITIONALKEYWORD1$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }
        
        /**
         * Appends and returns a new empty "AdditionalKeyword1" element
         */
        public com.talbero.argo.Keyword addNewAdditionalKeyword1()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.talbero.argo.Keyword target = null;
                // Appends even when one already exists, giving a second AdditionalKeyword1 that
                // the getter does not return.
                target = (com.talbero.argo.Keyword)get_store().add_element_user(ADDITIONALKEYWORD1$0);
                return target;
            }
        }
        
        /**
         * Unsets the "AdditionalKeyword1" element
         */
        public void unsetAdditionalKeyword1()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes the first AdditionalKeyword1 only.
                get_store().remove_element(ADDITIONALKEYWORD1$0, 0);
            }
        }
        
        /**
         * Gets the "AdditionalKeyword2" element
         */
        public com.talbero.argo.Keyword getAdditionalKeyword2()
        {
            // AdditionalKeyword2, same pattern under ADDITIONALKEYWORD2$2.
            synchronized (monitor())
            {
                check_orphaned();
                com.talbero.argo.Keyword target = null;
                // Null when this keyword slot is empty, even if other slots are filled.
                target = (com.talbero.argo.Keyword)get_store().find_element_user(ADDITIONALKEYWORD2$2, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * True if has "AdditionalKeyword2" element
         */
        public boolean isSetAdditionalKeyword2()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // True for one or more AdditionalKeyword2 children.
                return get_store().count_elements(ADDITIONALKEYWORD2$2) != 0;
            }
        }
        
        /**
         * Sets the "AdditionalKeyword2" element
         */
        public void setAdditionalKeyword2(com.talbero.argo.Keyword additionalKeyword2)
        {
            // Overwrites or creates the first AdditionalKeyword2.
            generatedSetterHelperImpl(additionalKeyword2, ADDITIONALKEYWORD2$2, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }
        
        /**
         * Appends and returns a new empty "AdditionalKeyword2" element
         */
        public com.talbero.argo.Keyword addNewAdditionalKeyword2()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.talbero.argo.Keyword target = null;
                // Unconditional append of an empty Keyword.
                target = (com.talbero.argo.Keyword)get_store().add_element_user(ADDITIONALKEYWORD2$2);
                return target;
            }
        }
        
        /**
         * Unsets the "AdditionalKeyword2" element
         */
        public void unsetAdditionalKeyword2()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes the first match by name.
                get_store().remove_element(ADDITIONALKEYWORD2$2, 0);
            }
        }
        
        /**
         * Gets the "AdditionalKeyword3" element
         */
        public com.talbero.argo.Keyword getAdditionalKeyword3()
        {
            // AdditionalKeyword3, under ADDITIONALKEYWORD3$4.
            synchronized (monitor())
            {
                check_orphaned();
                com.talbero.argo.Keyword target = null;
                // First child or null.
                target = (com.talbero.argo.Keyword)get_store().find_element_user(ADDITIONALKEYWORD3$4, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * True if has "AdditionalKeyword3" element
         */
        public boolean isSetAdditionalKeyword3()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Count test, as for the other slots.
                return get_store().count_elements(ADDITIONALKEYWORD3$4) != 0;
            }
        }
        
        /**
         * Sets the "AdditionalKeyword3" element
         */
        public void setAdditionalKeyword3(com.talbero.argo.Keyword additionalKeyword3)
        {
            // Copies the given Keyword into slot 3.
            generatedSetterHelperImpl(additionalKeyword3, ADDITIONALKEYWORD3$4, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }
        
        /**
         * Appends and returns a new empty "AdditionalKeyword3" element
         */
        public com.talbero.argo.Keyword addNewAdditionalKeyword3()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.talbero.argo.Keyword target = null;
                // Adds a new empty Keyword child and returns its live view.
                target = (com.talbero.argo.Keyword)get_store().add_element_user(ADDITIONALKEYWORD3$4);
                return target;
            }
        }
        
        /**
         * Unsets the "AdditionalKeyword3" element
         */
        public void unsetAdditionalKeyword3()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Index-0 removal.
                get_store().remove_element(ADDITIONALKEYWORD3$4, 0);
            }
        }
        
        /**
         * Gets the "AdditionalKeyword4" element
         */
        public com.talbero.argo.Keyword getAdditionalKeyword4()
        {
            // AdditionalKeyword4, under ADDITIONALKEYWORD4$6.
            synchronized (monitor())
            {
                check_orphaned();
                com.talbero.argo.Keyword target = null;
                // First child or null.
                target = (com.talbero.argo.Keyword)get_store().find_element_user(ADDITIONALKEYWORD4$6, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * True if has "AdditionalKeyword4" element
         */
        public boolean isSetAdditionalKeyword4()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Presence of slot 4 only.
                return get_store().count_elements(ADDITIONALKEYWORD4$6) != 0;
            }
        }
        
        /**
         * Sets the "AdditionalKeyword4" element
         */
        public void setAdditionalKeyword4(com.talbero.argo.Keyword additionalKeyword4)
        {
            // Singleton copy into slot 4.
            generatedSetterHelperImpl(additionalKeyword4, ADDITIONALKEYWORD4$6, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }
        
        /**
         * Appends and returns a new empty "AdditionalKeyword4" element
         */
        public com.talbero.argo.Keyword addNewAdditionalKeyword4()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.talbero.argo.Keyword target = null;
                // Appends a new empty Keyword for slot 4.
                target = (com.talbero.argo.Keyword)get_store().add_element_user(ADDITIONALKEYWORD4$6);
                return target;
            }
        }
        
        /**
         * Unsets the "AdditionalKeyword4" element
         */
        public void unsetAdditionalKeyword4()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes the first AdditionalKeyword4 child.
                get_store().remove_element(ADDITIONALKEYWORD4$6, 0);
            }
        }
    }
    /**
     * An XML msgClass(@http://www.talbero.com/argo).
     *
     * This is an atomic string type.
     */
    public static class MsgClassImpl extends JavaStringHolderEx implements Basetransaction.MsgClass
    {
        /**
         * Serialization version tag for the msgClass value type.
         */
        private static final long serialVersionUID = 1L;
        
        /**
         * Holds the msgClass attribute value as a string through JavaStringHolderEx, which checks
         * string values against the schema type it is given. The public constructor fixes the
         * base-class flag to false.
         */
        public MsgClassImpl(SchemaType sType)
        {
            super(sType, false);
        }
        
        /**
         * Exposes the base-class flag to subclasses that need a different setting.
         */
        protected MsgClassImpl(SchemaType sType, boolean b)
        {
            super(sType, b);
        }
    }
    /**
     * An XML msgProducedDateTime(@http://www.talbero.com/argo).
     *
     * This is a union type. Instances are of one of the following types:
     *     com.talbero.argo.Basetransaction$MsgProducedDateTime$Member
     *     com.talbero.argo.Basetransaction$MsgProducedDateTime$Member2
     */
    public static class MsgProducedDateTimeImpl extends XmlUnionImpl implements Basetransaction.MsgProducedDateTime, Basetransaction.MsgProducedDateTime.Member, Basetransaction.MsgProducedDateTime.Member2
    {
        /**
         * Serialization version tag for the union type.
         */
        private static final long serialVersionUID = 1L;
        
        /**
         * XmlUnionImpl holds the value together with the member type it matched. This class
         * implements the union and both member interfaces, so one object can be viewed as any of
         * them.
         */
        public MsgProducedDateTimeImpl(SchemaType sType)
        {
            super(sType, false);
        }
        
        /**
         * Protected variant that passes the caller's flag to XmlUnionImpl.
         */
        protected MsgProducedDateTimeImpl(SchemaType sType, boolean b)
        {
            super(sType, b);
        }
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic date type.
         */
        public static class MemberImpl extends JavaGDateHolderEx implements Basetransaction.MsgProducedDateTime.Member
        {
            /**
             * Serialization version tag for the date member.
             */
            private static final long serialVersionUID = 1L;
            
            /**
             * The date member holds its value through JavaGDateHolderEx, the XMLBeans holder for
             * Gregorian date and time values.
             */
            public MemberImpl(SchemaType sType)
            {
                super(sType, false);
            }
            
            /**
             * Protected variant passing the caller's flag to the base class.
             */
            protected MemberImpl(SchemaType sType, boolean b)
            {
                super(sType, b);
            }
        }
        /**
         * An anonymous inner XML type.
         *
         * This is an atomic string type.
         */
        public static class MemberImpl2 extends JavaStringHolderEx implements Basetransaction.MsgProducedDateTime.Member2
        {
            /**
             * Serialization version tag for the string member.
             */
            private static final long serialVersionUID = 1L;
            
            /**
             * The string member holds the value as text through JavaStringHolderEx.
             */
            public MemberImpl2(SchemaType sType)
            {
                super(sType, false);
            }
            
            /**
             * Protected variant passing the caller's flag to the base class.
             */
            protected MemberImpl2(SchemaType sType, boolean b)
            {
                super(sType, b);
            }
        }
    }
}
