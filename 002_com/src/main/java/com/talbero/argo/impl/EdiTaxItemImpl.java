/*
 * Binds a tax item XML complex type through XMLBeans with five child elements: two strings
 * (taxItemId, taxItemGlCode), two doubles (rate, amount) and a dateTime (date). Each field has the
 * same group of accessors: a plain getter that converts the first matching child to a Java value,
 * an x-getter that returns the typed XML node, an isSet test by count, plain and typed setters
 * that reuse the first child or append one, and an unset that removes the first child. Every
 * accessor locks on monitor() and calls check_orphaned() before touching get_store(). Absence
 * shows up as null for the strings and the date, but as 0.0 for rate and amount.
 */
package com.talbero.argo.impl;
/**
 * An XML EdiTaxItem(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class EdiTaxItemImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talbero.argo.EdiTaxItem
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Hands the schema type unchanged to the XMLBeans base class.
     */
    public EdiTaxItemImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * All five names are elements in the argo namespace; the store matches on namespace and local
     * name together, so unqualified children are not found.
     */
    private static final javax.xml.namespace.QName TAXITEMID$0 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "taxItemId");
    private static final javax.xml.namespace.QName TAXITEMGLCODE$2 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "taxItemGlCode");
    private static final javax.xml.namespace.QName RATE$4 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "rate");
    private static final javax.xml.namespace.QName DATE$6 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "date");
    private static final javax.xml.namespace.QName AMOUNT$8 = 
        new javax.xml.namespace.QName("http://www.talbero.com/argo", "amount");
    
    
    /**
     * Gets the "taxItemId" element
     */
    public java.lang.String getTaxItemId()
    {
        // Holding the document's monitor serializes this read with other threads using the same
        // XMLBeans store.
        synchronized (monitor())
        {
            // Rejects use of an object already detached from its document before the store is
            // touched.
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reads only the first taxItemId child at index 0; later siblings with the same name
            // are ignored.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(TAXITEMID$0, 0);
            if (target == null)
            {
                // Null means no taxItemId element; a present but empty element still returns its
                // text from getStringValue.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "taxItemId" element
     */
    public org.apache.xmlbeans.XmlString xgetTaxItemId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(TAXITEMID$0, 0);
            // Returns the typed node as found, so null also signals absence here.
            return target;
        }
    }
    
    /**
     * True if has "taxItemId" element
     */
    public boolean isSetTaxItemId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Elements can repeat, so presence is tested by count: one or more taxItemId children
            // give true.
            return get_store().count_elements(TAXITEMID$0) != 0;
        }
    }
    
    /**
     * Sets the "taxItemId" element
     */
    public void setTaxItemId(java.lang.String taxItemId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(TAXITEMID$0, 0);
            // Find-then-add: overwrite the first taxItemId if present, otherwise append one, so
            // repeated calls never create duplicates.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(TAXITEMID$0);
            }
            target.setStringValue(taxItemId);
        }
    }
    
    /**
     * Sets (as xml) the "taxItemId" element
     */
    public void xsetTaxItemId(org.apache.xmlbeans.XmlString taxItemId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(TAXITEMID$0, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(TAXITEMID$0);
            }
            // Writes the value of the given XmlString into the node owned by this element.
            target.set(taxItemId);
        }
    }
    
    /**
     * Unsets the "taxItemId" element
     */
    public void unsetTaxItemId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes only the first taxItemId child.
            get_store().remove_element(TAXITEMID$0, 0);
        }
    }
    
    /**
     * Gets the "taxItemGlCode" element
     */
    public java.lang.String getTaxItemGlCode()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Same first-child lookup as taxItemId, for the separate taxItemGlCode element.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(TAXITEMGLCODE$2, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "taxItemGlCode" element
     */
    public org.apache.xmlbeans.XmlString xgetTaxItemGlCode()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(TAXITEMGLCODE$2, 0);
            return target;
        }
    }
    
    /**
     * True if has "taxItemGlCode" element
     */
    public boolean isSetTaxItemGlCode()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True for any positive count of taxItemGlCode children.
            return get_store().count_elements(TAXITEMGLCODE$2) != 0;
        }
    }
    
    /**
     * Sets the "taxItemGlCode" element
     */
    public void setTaxItemGlCode(java.lang.String taxItemGlCode)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(TAXITEMGLCODE$2, 0);
            // Reuses or appends the first taxItemGlCode child, keeping a single one on this path.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(TAXITEMGLCODE$2);
            }
            target.setStringValue(taxItemGlCode);
        }
    }
    
    /**
     * Sets (as xml) the "taxItemGlCode" element
     */
    public void xsetTaxItemGlCode(org.apache.xmlbeans.XmlString taxItemGlCode)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(TAXITEMGLCODE$2, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(TAXITEMGLCODE$2);
            }
            target.set(taxItemGlCode);
        }
    }
    
    /**
     * Unsets the "taxItemGlCode" element
     */
    public void unsetTaxItemGlCode()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first taxItemGlCode child only.
            get_store().remove_element(TAXITEMGLCODE$2, 0);
        }
    }
    
    /**
     * Gets the "rate" element
     */
    public double getRate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The rate lookup returns the node or null, the same way as for the string fields.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(RATE$4, 0);
            if (target == null)
            {
                // Absence maps to 0.0, which cannot be told apart from a stored zero: after
                // unsetRate, getRate() gives 0.0 and isSetRate() gives false; after setRate(0.0),
                // getRate() still gives 0.0 but isSetRate() gives true.
                return 0.0;
            }
            // getDoubleValue converts the element text to a Java double.
            return target.getDoubleValue();
        }
    }
    
    /**
     * Gets (as xml) the "rate" element
     */
    public org.apache.xmlbeans.XmlDouble xgetRate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDouble target = null;
            // Typed XmlDouble node, or null when absent; unlike getRate, this return value does
            // reveal a missing element.
            target = (org.apache.xmlbeans.XmlDouble)get_store().find_element_user(RATE$4, 0);
            return target;
        }
    }
    
    /**
     * True if has "rate" element
     */
    public boolean isSetRate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // This is the reliable way to learn whether rate exists, since getRate hides absence
            // behind 0.0.
            return get_store().count_elements(RATE$4) != 0;
        }
    }
    
    /**
     * Sets the "rate" element
     */
    public void setRate(double rate)
    {
        // The primitive double parameter cannot express "no value"; removing the element takes
        // unsetRate.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(RATE$4, 0);
            if (target == null)
            {
                // Appends a rate element on the first write; later calls overwrite the same node.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(RATE$4);
            }
            target.setDoubleValue(rate);
        }
    }
    
    /**
     * Sets (as xml) the "rate" element
     */
    public void xsetRate(org.apache.xmlbeans.XmlDouble rate)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDouble target = null;
            target = (org.apache.xmlbeans.XmlDouble)get_store().find_element_user(RATE$4, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDouble)get_store().add_element_user(RATE$4);
            }
            // Writes the typed double value into this element's rate node.
            target.set(rate);
        }
    }
    
    /**
     * Unsets the "rate" element
     */
    public void unsetRate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal getRate falls back to 0.0, not to any earlier value.
            get_store().remove_element(RATE$4, 0);
        }
    }
    
    /**
     * Gets the "date" element
     */
    public java.util.Calendar getDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(DATE$6, 0);
            // An absent date yields null, unlike the numeric fields.
            if (target == null)
            {
                return null;
            }
            // getCalendarValue converts the element's xs:dateTime text into a java.util.Calendar,
            // matching the XmlDateTime type that xgetDate exposes.
            return target.getCalendarValue();
        }
    }
    
    /**
     * Gets (as xml) the "date" element
     */
    public org.apache.xmlbeans.XmlDateTime xgetDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_element_user(DATE$6, 0);
            return target;
        }
    }
    
    /**
     * True if has "date" element
     */
    public boolean isSetDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Count-based presence test for the date element.
            return get_store().count_elements(DATE$6) != 0;
        }
    }
    
    /**
     * Sets the "date" element
     */
    public void setDate(java.util.Calendar date)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(DATE$6, 0);
            if (target == null)
            {
                // Creates the date element on the first write; later writes reuse it.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(DATE$6);
            }
            // setCalendarValue writes the Calendar back out as the element text.
            target.setCalendarValue(date);
        }
    }
    
    /**
     * Sets (as xml) the "date" element
     */
    public void xsetDate(org.apache.xmlbeans.XmlDateTime date)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_element_user(DATE$6, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDateTime)get_store().add_element_user(DATE$6);
            }
            // Writes the typed XmlDateTime value into this element's date node.
            target.set(date);
        }
    }
    
    /**
     * Unsets the "date" element
     */
    public void unsetDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first date element; getDate returns null afterwards if no further date
            // children remain.
            get_store().remove_element(DATE$6, 0);
        }
    }
    
    /**
     * Gets the "amount" element
     */
    public double getAmount()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Same lookup as for rate, applied to the amount element.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(AMOUNT$8, 0);
            if (target == null)
            {
                // Same 0.0 fallback as getRate: an absent amount and an amount of 0.0 look the
                // same here, so check isSetAmount when the difference matters.
                return 0.0;
            }
            return target.getDoubleValue();
        }
    }
    
    /**
     * Gets (as xml) the "amount" element
     */
    public org.apache.xmlbeans.XmlDouble xgetAmount()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDouble target = null;
            // Typed node or null, which lets callers see a missing amount that getAmount reports
            // as 0.0.
            target = (org.apache.xmlbeans.XmlDouble)get_store().find_element_user(AMOUNT$8, 0);
            return target;
        }
    }
    
    /**
     * True if has "amount" element
     */
    public boolean isSetAmount()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence of amount by count, needed because getAmount hides absence.
            return get_store().count_elements(AMOUNT$8) != 0;
        }
    }
    
    /**
     * Sets the "amount" element
     */
    public void setAmount(double amount)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(AMOUNT$8, 0);
            if (target == null)
            {
                // Appends the amount element only when none exists, keeping a single one.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(AMOUNT$8);
            }
            target.setDoubleValue(amount);
        }
    }
    
    /**
     * Sets (as xml) the "amount" element
     */
    public void xsetAmount(org.apache.xmlbeans.XmlDouble amount)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDouble target = null;
            target = (org.apache.xmlbeans.XmlDouble)get_store().find_element_user(AMOUNT$8, 0);
            if (target == null)
            {
                // Creates the amount node if missing, so the typed value has a place to land.
                target = (org.apache.xmlbeans.XmlDouble)get_store().add_element_user(AMOUNT$8);
            }
            target.set(amount);
        }
    }
    
    /**
     * Unsets the "amount" element
     */
    public void unsetAmount()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first amount child; getAmount then yields 0.0 if no other amount child
            // remains.
            get_store().remove_element(AMOUNT$8, 0);
        }
    }
}
