/*
 * Maps ten optional string attributes of the InvoiceCustomer complex type, from customerId through
 * customerTaxId, onto XMLBeans accessors. Each attribute has the same six operations: a string
 * getter and setter, an xget and xset on the live XmlString node, an isSet presence test, and an
 * unset that deletes the attribute. Every operation locks the store monitor, confirms the object
 * is still attached to a document, and then finds the attribute by its namespaced QName in the
 * backing store. Attributes are single-valued and created on the first set, so no index is
 * involved.
 */
package com.talbero.argo.impl;
/**
 * An XML InvoiceCustomer(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class InvoiceCustomerImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talbero.argo.InvoiceCustomer
{
    private static final long serialVersionUID = 1L;
    
    public InvoiceCustomerImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Each QName pairs the shared namespace with an attribute's local name. Lookups compare both
     * parts, so an attribute with the same local name but no namespace is not seen by these
     * accessors.
     */
    private static final javax.xml.namespace.QName CUSTOMERID$0 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "customerId");
    private static final javax.xml.namespace.QName CUSTOMERNAME$2 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "customerName");
    private static final javax.xml.namespace.QName CUSTOMERROLE$4 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "customerRole");
    private static final javax.xml.namespace.QName CUSTOMERBIC$6 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "customerBic");
    private static final javax.xml.namespace.QName CUSTOMERCREDITSTATUS$8 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "customerCreditStatus");
    private static final javax.xml.namespace.QName CUSTOMERDEBITCODE$10 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "customerDebitCode");
    private static final javax.xml.namespace.QName CUSTOMERNOTES$12 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "customerNotes");
    private static final javax.xml.namespace.QName CUSTOMERSCAC$14 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "customerScac");
    private static final javax.xml.namespace.QName CUSTOMERTAXGROUP$16 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "customerTaxGroup");
    private static final javax.xml.namespace.QName CUSTOMERTAXID$18 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "customerTaxId");
    
    
    /**
     * Gets the "customerId" attribute
     */
    public java.lang.String getCustomerId()
    {
        // The whole lookup runs under the document-wide monitor, so it cannot interleave with
        // another thread's set or unset on the same document.
        synchronized (monitor())
        {
            // Fails for an object whose node was removed from its document, instead of reading
            // stale state.
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // An element can carry at most one attribute of a given name, so a single find with no
            // index is enough, unlike child-element lookups.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CUSTOMERID$0);
            if (target == null)
            {
                // A missing attribute yields null, whereas a present attribute with an empty value
                // yields an empty string.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "customerId" attribute
     */
    public org.apache.xmlbeans.XmlString xgetCustomerId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the stored XmlString itself, so a caller can validate or change customerId
            // in place; the result is null while the attribute is absent.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CUSTOMERID$0);
            return target;
        }
    }
    
    /**
     * True if has "customerId" attribute
     */
    public boolean isSetCustomerId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // This is a pure presence test: after setCustomerId(""), the method still returns
            // true.
            return get_store().find_attribute_user(CUSTOMERID$0) != null;
        }
    }
    
    /**
     * Sets the "customerId" attribute
     */
    public void setCustomerId(java.lang.String customerId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CUSTOMERID$0);
            // Find-then-add under one lock means the first call creates the attribute and every
            // later call overwrites it. For example, setCustomerId("C1") followed by
            // setCustomerId("C2") leaves a single attribute holding C2.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CUSTOMERID$0);
            }
            target.setStringValue(customerId);
        }
    }
    
    /**
     * Sets (as xml) the "customerId" attribute
     */
    public void xsetCustomerId(org.apache.xmlbeans.XmlString customerId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CUSTOMERID$0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(CUSTOMERID$0);
            }
            // Copies the argument's value into the attribute node, so later changes to the
            // caller's XmlString do not reach the document.
            target.set(customerId);
        }
    }
    
    /**
     * Unsets the "customerId" attribute
     */
    public void unsetCustomerId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Once the attribute is removed, getCustomerId and xgetCustomerId return null and
            // isSetCustomerId returns false.
            get_store().remove_attribute(CUSTOMERID$0);
        }
    }
    
    /**
     * Gets the "customerName" attribute
     */
    public java.lang.String getCustomerName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Uses the same single-attribute lookup as getCustomerId, keyed by CUSTOMERNAME$2.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CUSTOMERNAME$2);
            if (target == null)
            {
                return null;
            }
            // Returns the attribute's lexical text as stored, with no trimming or other
            // normalisation done in this class.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "customerName" attribute
     */
    public org.apache.xmlbeans.XmlString xgetCustomerName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the live node while customerName is present, or null otherwise, so callers
            // of the typed view must check for null.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CUSTOMERNAME$2);
            return target;
        }
    }
    
    /**
     * True if has "customerName" attribute
     */
    public boolean isSetCustomerName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Because attributes cannot repeat, presence here is a null check on the lookup rather
            // than the element-style count.
            return get_store().find_attribute_user(CUSTOMERNAME$2) != null;
        }
    }
    
    /**
     * Sets the "customerName" attribute
     */
    public void setCustomerName(java.lang.String customerName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CUSTOMERNAME$2);
            // The existing attribute is reused when found, so the name is replaced rather than
            // duplicated.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CUSTOMERNAME$2);
            }
            target.setStringValue(customerName);
        }
    }
    
    /**
     * Sets (as xml) the "customerName" attribute
     */
    public void xsetCustomerName(org.apache.xmlbeans.XmlString customerName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CUSTOMERNAME$2);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(CUSTOMERNAME$2);
            }
            // The value is copied from the given XmlString into the node created or found just
            // above.
            target.set(customerName);
        }
    }
    
    /**
     * Unsets the "customerName" attribute
     */
    public void unsetCustomerName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Deletes the attribute outright rather than emptying it, so a later getCustomerName
            // returns null, not "".
            get_store().remove_attribute(CUSTOMERNAME$2);
        }
    }
    
    /**
     * Gets the "customerRole" attribute
     */
    public java.lang.String getCustomerRole()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The role is held as plain text; this getter does no mapping or checking against
            // fixed values.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CUSTOMERROLE$4);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "customerRole" attribute
     */
    public org.apache.xmlbeans.XmlString xgetCustomerRole()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Hands back the stored node, which lets a caller validate or rewrite the role in
            // place; the result is null while unset.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CUSTOMERROLE$4);
            return target;
        }
    }
    
    /**
     * True if has "customerRole" attribute
     */
    public boolean isSetCustomerRole()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True as soon as any setCustomerRole or xsetCustomerRole has run, even with an empty
            // value.
            return get_store().find_attribute_user(CUSTOMERROLE$4) != null;
        }
    }
    
    /**
     * Sets the "customerRole" attribute
     */
    public void setCustomerRole(java.lang.String customerRole)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CUSTOMERROLE$4);
            // Adding only when the lookup fails keeps exactly one customerRole attribute, however
            // often the setter runs.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CUSTOMERROLE$4);
            }
            target.setStringValue(customerRole);
        }
    }
    
    /**
     * Sets (as xml) the "customerRole" attribute
     */
    public void xsetCustomerRole(org.apache.xmlbeans.XmlString customerRole)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CUSTOMERROLE$4);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(CUSTOMERROLE$4);
            }
            // The typed value is copied into the node; the caller's object is not attached to the
            // document.
            target.set(customerRole);
        }
    }
    
    /**
     * Unsets the "customerRole" attribute
     */
    public void unsetCustomerRole()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal, setCustomerRole recreates the attribute through the add branch.
            get_store().remove_attribute(CUSTOMERROLE$4);
        }
    }
    
    /**
     * Gets the "customerBic" attribute
     */
    public java.lang.String getCustomerBic()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // For customerBic, null means the attribute is absent, while a present but empty
            // attribute gives an empty string.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CUSTOMERBIC$6);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "customerBic" attribute
     */
    public org.apache.xmlbeans.XmlString xgetCustomerBic()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CUSTOMERBIC$6);
            // The stored XmlString is returned directly, so edits made through it change this
            // attribute.
            return target;
        }
    }
    
    /**
     * True if has "customerBic" attribute
     */
    public boolean isSetCustomerBic()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // setCustomerBic("") still makes this true, because only the attribute's existence is
            // tested.
            return get_store().find_attribute_user(CUSTOMERBIC$6) != null;
        }
    }
    
    /**
     * Sets the "customerBic" attribute
     */
    public void setCustomerBic(java.lang.String customerBic)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CUSTOMERBIC$6);
            // setCustomerBic("X") followed by getCustomerBic() returns "X" from the same node,
            // since the second lookup finds what the first call created.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CUSTOMERBIC$6);
            }
            target.setStringValue(customerBic);
        }
    }
    
    /**
     * Sets (as xml) the "customerBic" attribute
     */
    public void xsetCustomerBic(org.apache.xmlbeans.XmlString customerBic)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CUSTOMERBIC$6);
            if (target == null)
            {
                // The attribute must exist before set() can copy the typed value into it, hence
                // the add step first.
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(CUSTOMERBIC$6);
            }
            target.set(customerBic);
        }
    }
    
    /**
     * Unsets the "customerBic" attribute
     */
    public void unsetCustomerBic()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the customerBic attribute under the same lock that the readers take.
            get_store().remove_attribute(CUSTOMERBIC$6);
        }
    }
    
    /**
     * Gets the "customerCreditStatus" attribute
     */
    public java.lang.String getCustomerCreditStatus()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The credit status is returned as raw text; this class does no parsing or range
            // checking of it.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CUSTOMERCREDITSTATUS$8);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "customerCreditStatus" attribute
     */
    public org.apache.xmlbeans.XmlString xgetCustomerCreditStatus()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // A null result means customerCreditStatus is not present, not that it is empty.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CUSTOMERCREDITSTATUS$8);
            return target;
        }
    }
    
    /**
     * True if has "customerCreditStatus" attribute
     */
    public boolean isSetCustomerCreditStatus()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // The presence test shares the monitor with the setters, so it sees either the state
            // before a concurrent set or the state after it, never a half-done set.
            return get_store().find_attribute_user(CUSTOMERCREDITSTATUS$8) != null;
        }
    }
    
    /**
     * Sets the "customerCreditStatus" attribute
     */
    public void setCustomerCreditStatus(java.lang.String customerCreditStatus)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CUSTOMERCREDITSTATUS$8);
            // Looking up before adding ensures that two setCustomerCreditStatus calls leave one
            // attribute, holding the second value.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CUSTOMERCREDITSTATUS$8);
            }
            target.setStringValue(customerCreditStatus);
        }
    }
    
    /**
     * Sets (as xml) the "customerCreditStatus" attribute
     */
    public void xsetCustomerCreditStatus(org.apache.xmlbeans.XmlString customerCreditStatus)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CUSTOMERCREDITSTATUS$8);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(CUSTOMERCREDITSTATUS$8);
            }
            // Only the value is transferred; the given XmlString stays a separate object from the
            // document.
            target.set(customerCreditStatus);
        }
    }
    
    /**
     * Unsets the "customerCreditStatus" attribute
     */
    public void unsetCustomerCreditStatus()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Once this runs, isSetCustomerCreditStatus reports false until the attribute is set
            // again.
            get_store().remove_attribute(CUSTOMERCREDITSTATUS$8);
        }
    }
    
    /**
     * Gets the "customerDebitCode" attribute
     */
    public java.lang.String getCustomerDebitCode()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Like every getter here, this follows the same pattern, and only the
            // CUSTOMERDEBITCODE$10 key distinguishes it.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CUSTOMERDEBITCODE$10);
            if (target == null)
            {
                return null;
            }
            // getStringValue turns the stored simple value into its text form for the plain-string
            // accessor.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "customerDebitCode" attribute
     */
    public org.apache.xmlbeans.XmlString xgetCustomerDebitCode()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CUSTOMERDEBITCODE$10);
            // Returns the node itself for callers that need the typed view, for example to
            // validate it; null while unset.
            return target;
        }
    }
    
    /**
     * True if has "customerDebitCode" attribute
     */
    public boolean isSetCustomerDebitCode()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Relies on the lookup returning null for an absent attribute, the same signal that
            // the getter turns into a null string.
            return get_store().find_attribute_user(CUSTOMERDEBITCODE$10) != null;
        }
    }
    
    /**
     * Sets the "customerDebitCode" attribute
     */
    public void setCustomerDebitCode(java.lang.String customerDebitCode)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CUSTOMERDEBITCODE$10);
            // Creates the attribute only when it is missing, so a second set overwrites the first
            // value in place.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CUSTOMERDEBITCODE$10);
            }
            target.setStringValue(customerDebitCode);
        }
    }
    
    /**
     * Sets (as xml) the "customerDebitCode" attribute
     */
    public void xsetCustomerDebitCode(org.apache.xmlbeans.XmlString customerDebitCode)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CUSTOMERDEBITCODE$10);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(CUSTOMERDEBITCODE$10);
            }
            // The attribute node is guaranteed non-null at this point because the add branch runs
            // whenever the lookup fails.
            target.set(customerDebitCode);
        }
    }
    
    /**
     * Unsets the "customerDebitCode" attribute
     */
    public void unsetCustomerDebitCode()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Deletes the whole attribute, so the get and xget accessors fall back to null.
            get_store().remove_attribute(CUSTOMERDEBITCODE$10);
        }
    }
    
    /**
     * Gets the "customerNotes" attribute
     */
    public java.lang.String getCustomerNotes()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The notes text comes back exactly as stored, including any whitespace kept in the
            // attribute value.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CUSTOMERNOTES$12);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "customerNotes" attribute
     */
    public org.apache.xmlbeans.XmlString xgetCustomerNotes()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Gives direct access to the stored notes node; a null return means the attribute has
            // not been set.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CUSTOMERNOTES$12);
            return target;
        }
    }
    
    /**
     * True if has "customerNotes" attribute
     */
    public boolean isSetCustomerNotes()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts an empty notes attribute as set, because only a null lookup result makes this
            // false.
            return get_store().find_attribute_user(CUSTOMERNOTES$12) != null;
        }
    }
    
    /**
     * Sets the "customerNotes" attribute
     */
    public void setCustomerNotes(java.lang.String customerNotes)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CUSTOMERNOTES$12);
            // With the notes already present, the add branch is skipped and only the text is
            // replaced.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CUSTOMERNOTES$12);
            }
            target.setStringValue(customerNotes);
        }
    }
    
    /**
     * Sets (as xml) the "customerNotes" attribute
     */
    public void xsetCustomerNotes(org.apache.xmlbeans.XmlString customerNotes)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CUSTOMERNOTES$12);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(CUSTOMERNOTES$12);
            }
            // Copies the typed value in; the node found or created above stays the one owned by
            // the document.
            target.set(customerNotes);
        }
    }
    
    /**
     * Unsets the "customerNotes" attribute
     */
    public void unsetCustomerNotes()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After this, a later setCustomerNotes goes through the add branch again to recreate
            // the attribute.
            get_store().remove_attribute(CUSTOMERNOTES$12);
        }
    }
    
    /**
     * Gets the "customerScac" attribute
     */
    public java.lang.String getCustomerScac()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Fetches customerScac by its QName; null marks absence and "" marks an empty value.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CUSTOMERSCAC$14);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "customerScac" attribute
     */
    public org.apache.xmlbeans.XmlString xgetCustomerScac()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // The result is the document's own node, so it reflects later sets made on this
            // object.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CUSTOMERSCAC$14);
            return target;
        }
    }
    
    /**
     * True if has "customerScac" attribute
     */
    public boolean isSetCustomerScac()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True exactly when the lookup finds a node, matching when getCustomerScac returns
            // non-null.
            return get_store().find_attribute_user(CUSTOMERSCAC$14) != null;
        }
    }
    
    /**
     * Sets the "customerScac" attribute
     */
    public void setCustomerScac(java.lang.String customerScac)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CUSTOMERSCAC$14);
            // setCustomerScac("A") then setCustomerScac("B") leaves one attribute holding B,
            // because the second call finds the node the first one made.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CUSTOMERSCAC$14);
            }
            target.setStringValue(customerScac);
        }
    }
    
    /**
     * Sets (as xml) the "customerScac" attribute
     */
    public void xsetCustomerScac(org.apache.xmlbeans.XmlString customerScac)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CUSTOMERSCAC$14);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(CUSTOMERSCAC$14);
            }
            // Transfers the typed value only; the caller keeps an independent XmlString.
            target.set(customerScac);
        }
    }
    
    /**
     * Unsets the "customerScac" attribute
     */
    public void unsetCustomerScac()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removing the attribute resets it to the unset state that a freshly created object
            // also reports.
            get_store().remove_attribute(CUSTOMERSCAC$14);
        }
    }
    
    /**
     * Gets the "customerTaxGroup" attribute
     */
    public java.lang.String getCustomerTaxGroup()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Same lookup pattern, keyed by CUSTOMERTAXGROUP$16; the value is not interpreted
            // here.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CUSTOMERTAXGROUP$16);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "customerTaxGroup" attribute
     */
    public org.apache.xmlbeans.XmlString xgetCustomerTaxGroup()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CUSTOMERTAXGROUP$16);
            // Returns null while the tax group is unset, so typed callers need a null check before
            // use.
            return target;
        }
    }
    
    /**
     * True if has "customerTaxGroup" attribute
     */
    public boolean isSetCustomerTaxGroup()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence only: the attribute's value, including an empty one, does not affect the
            // result.
            return get_store().find_attribute_user(CUSTOMERTAXGROUP$16) != null;
        }
    }
    
    /**
     * Sets the "customerTaxGroup" attribute
     */
    public void setCustomerTaxGroup(java.lang.String customerTaxGroup)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CUSTOMERTAXGROUP$16);
            // Creating the attribute only on a failed lookup avoids a duplicate attribute name on
            // the element.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CUSTOMERTAXGROUP$16);
            }
            target.setStringValue(customerTaxGroup);
        }
    }
    
    /**
     * Sets (as xml) the "customerTaxGroup" attribute
     */
    public void xsetCustomerTaxGroup(org.apache.xmlbeans.XmlString customerTaxGroup)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CUSTOMERTAXGROUP$16);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(CUSTOMERTAXGROUP$16);
            }
            // Copies from the given XmlString into the node that the find or add step just
            // produced.
            target.set(customerTaxGroup);
        }
    }
    
    /**
     * Unsets the "customerTaxGroup" attribute
     */
    public void unsetCustomerTaxGroup()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removal runs under the monitor, so readers on other threads see the attribute either
            // present or gone, never partly removed.
            get_store().remove_attribute(CUSTOMERTAXGROUP$16);
        }
    }
    
    /**
     * Gets the "customerTaxId" attribute
     */
    public java.lang.String getCustomerTaxId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The last of the ten attributes, customerTaxId, is read with the same null-for-absent
            // rule as the rest.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CUSTOMERTAXID$18);
            if (target == null)
            {
                return null;
            }
            // Returns the lexical text of the stored value; an empty attribute gives "".
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "customerTaxId" attribute
     */
    public org.apache.xmlbeans.XmlString xgetCustomerTaxId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Gives the live node for typed access; null when customerTaxId has not been set.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CUSTOMERTAXID$18);
            return target;
        }
    }
    
    /**
     * True if has "customerTaxId" attribute
     */
    public boolean isSetCustomerTaxId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // This agrees with getCustomerTaxId: true exactly when that getter would return
            // non-null.
            return get_store().find_attribute_user(CUSTOMERTAXID$18) != null;
        }
    }
    
    /**
     * Sets the "customerTaxId" attribute
     */
    public void setCustomerTaxId(java.lang.String customerTaxId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CUSTOMERTAXID$18);
            // The lookup, add and write all happen under one lock, so two threads setting at once
            // still end with a single attribute holding the later value.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CUSTOMERTAXID$18);
            }
            target.setStringValue(customerTaxId);
        }
    }
    
    /**
     * Sets (as xml) the "customerTaxId" attribute
     */
    public void xsetCustomerTaxId(org.apache.xmlbeans.XmlString customerTaxId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CUSTOMERTAXID$18);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(CUSTOMERTAXID$18);
            }
            // The value is copied into the node; the argument does not become part of the
            // document.
            target.set(customerTaxId);
        }
    }
    
    /**
     * Unsets the "customerTaxId" attribute
     */
    public void unsetCustomerTaxId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal, getCustomerTaxId returns null and isSetCustomerTaxId returns false
            // until the next set.
            get_store().remove_attribute(CUSTOMERTAXID$18);
        }
    }
}
