/*
 * Wraps one payment element in an XMLBeans document: a repeating paymentItem child, an optional
 * paymentFlexFields child read at index 0, and eleven optional attributes that hold the payment's
 * key, amount, bank, dates and reference codes. Every accessor follows the same path. It locks the
 * shared monitor(), calls check_orphaned() so a detached object fails before it is used, and then
 * reads or writes through get_store(), keyed by one of the QName constants. For each attribute
 * there is a plain getter that returns a default when the attribute is absent, an xget that
 * returns the typed XML value or null, an isSet test, and set/xset methods that find or create the
 * attribute. An unset method removes it. getPaymentItemList returns a live List whose operations
 * call the indexed paymentItem methods.
 */
package com.talbero.argo.impl;

import com.talbero.argo.EdiPayment;
import com.talbero.argo.PaymentFlexFields;
import com.talbero.argo.PaymentItem;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlDate;
import org.apache.xmlbeans.XmlDouble;
import org.apache.xmlbeans.XmlLong;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML ediPayment.
 * 
 * This is a complex type.
 */
public class EdiPaymentImpl extends XmlComplexContentImpl implements EdiPayment
{
    /**
     * Fixed serialization version. Changing it makes previously serialized instances unreadable by
     * this class.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * Takes the schema type that describes this element and passes it to the superclass. The
     * store, lock and orphan check used by every accessor below are inherited from that
     * superclass.
     */
    public EdiPaymentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * All thirteen names share one namespace URI. The store matches on namespace plus local name,
     * so both parts must match the schema exactly, or finds return nothing for data that is
     * present.
     */
    private static final QName PAYMENTITEM$0 = new QName("http://www.talbero.com/argo", "paymentItem");
    /**
     * Names the optional flex-fields child. Every method here addresses it at index 0.
     */
    private static final QName PAYMENTFLEXFIELDS$2 = new QName("http://www.talbero.com/argo", "paymentFlexFields");
    /**
     * The attribute names start here. Each one backs a group of get, xget, isSet, set, xset and
     * unset methods further down.
     */
    private static final QName PAYMENTGKEY$4 = new QName("http://www.talbero.com/argo", "paymentGkey");
    private static final QName PAYMENTREFERENCE$6 = new QName("http://www.talbero.com/argo", "paymentReference");
    private static final QName CHECKNUMBER$8 = new QName("http://www.talbero.com/argo", "checkNumber");
    private static final QName RTTN$10 = new QName("http://www.talbero.com/argo", "RTTN");
    /**
     * The only attribute read and written as a double. When it is absent, its plain getter returns
     * 0.0.
     */
    private static final QName AMOUNT$12 = new QName("http://www.talbero.com/argo", "amount");
    private static final QName BANKNAME$14 = new QName("http://www.talbero.com/argo", "bankName");
    /**
     * Together with the name below it, this is one of the two attributes handled as Calendar
     * values and typed as XmlDate.
     */
    private static final QName DATE$16 = new QName("http://www.talbero.com/argo", "date");
    private static final QName TYPE$18 = new QName("http://www.talbero.com/argo", "type");
    private static final QName CREDITCARDAUTHCODE$20 = new QName("http://www.talbero.com/argo", "creditCardAuthCode");
    private static final QName MONEYORDERNUMBER$22 = new QName("http://www.talbero.com/argo", "moneyOrderNumber");
    private static final QName MONEYORDERDATE$24 = new QName("http://www.talbero.com/argo", "moneyOrderDate");
    
    
    /**
     * Gets a List of "paymentItem" elements
     */
    public List<PaymentItem> getPaymentItemList()
    {
        // A local class, so each instance captures this EdiPaymentImpl and keeps no items of its
        // own. Every operation goes through the indexed methods below, so the list shows the
        // current document and not a copy.
        final class PaymentItemList extends AbstractList<PaymentItem>
        {
            /**
             * Delegates to the indexed getter. That getter turns a missing index into
             * IndexOutOfBoundsException, as the List contract requires.
             */
            public PaymentItem get(int i)
                { return EdiPaymentImpl.this.getPaymentItemArray(i); }
            
            public PaymentItem set(int i, PaymentItem o)
            {
                // The current element is fetched before it is overwritten, so List.set can return
                // the entry that held index i.
                PaymentItem old = EdiPaymentImpl.this.getPaymentItemArray(i);
                EdiPaymentImpl.this.setPaymentItemArray(i, o);
                return old;
            }
            
            /**
             * AbstractList sends add(e) to add(size(), e), so appending through the list arrives
             * here with i equal to the current count. A new empty element is inserted at i and the
             * content of o is copied into it.
             */
            public void add(int i, PaymentItem o)
                { EdiPaymentImpl.this.insertNewPaymentItem(i).set(o); }
            
            public PaymentItem remove(int i)
            {
                // Read before removing, because once element i is gone, index i names the element
                // that followed it. For example, removing index 0 of [a, b] leaves b at index 0.
                PaymentItem old = EdiPaymentImpl.this.getPaymentItemArray(i);
                EdiPaymentImpl.this.removePaymentItem(i);
                return old;
            }
            
            /**
             * Counted from the store on each call rather than cached, so the size also tracks
             * changes made through the array accessors.
             */
            public int size()
                { return EdiPaymentImpl.this.sizeOfPaymentItemArray(); }
            
        }
        
        // Only the creation of the view runs under the lock. Each later list call takes the
        // monitor again on its own, so a run of list operations is not one atomic step.
        synchronized (monitor())
        {
            // Fails before a view is handed out if this object has been detached from its
            // document.
            check_orphaned();
            return new PaymentItemList();
        }
    }
    
    /**
     * Gets array of all "paymentItem" elements
     * @deprecated
     */
    @Deprecated
    public PaymentItem[] getPaymentItemArray()
    {
        // The find and the copy both happen under the monitor, so no other accessor on the same
        // document can change the item set between them.
        synchronized (monitor())
        {
            check_orphaned();
            // Raw list that the store fills with every paymentItem element. Its final size fixes
            // the length of the array.
            List targetList = new ArrayList();
            get_store().find_all_element_users(PAYMENTITEM$0, targetList);
            // The array is a snapshot of which elements existed. Elements added or removed later
            // do not change its length, unlike the list from getPaymentItemList.
            PaymentItem[] result = new PaymentItem[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "paymentItem" element
     */
    public PaymentItem getPaymentItemArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            PaymentItem target = null;
            // The store returns null when no element exists at i. For example, i = 3 returns null
            // when there are three items, at indexes 0 to 2.
            target = (PaymentItem) get_store().find_element_user(PAYMENTITEM$0, i);
            if (target == null)
            {
                // The null result is converted to an exception, so this method returns null for no
                // index.
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "paymentItem" element
     */
    public int sizeOfPaymentItemArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Taken from the store each time, so the result changes after any insert, add or
            // remove.
            return get_store().count_elements(PAYMENTITEM$0);
        }
    }
    
    /**
     * Sets array of all "paymentItem" element
     */
    public void setPaymentItemArray(PaymentItem[] paymentItemArray)
    {
        check_orphaned();
        // Hands the whole replacement array and the paymentItem name to the inherited array setter
        // helper.
        arraySetterHelper(paymentItemArray, PAYMENTITEM$0);
    }
    
    /**
     * Sets ith "paymentItem" element
     */
    public void setPaymentItemArray(int i, PaymentItem paymentItem)
    {
        synchronized (monitor())
        {
            check_orphaned();
            PaymentItem target = null;
            // Only an element that already exists at i can be overwritten. This method does not
            // append, so to grow the sequence use insertNewPaymentItem or addNewPaymentItem.
            target = (PaymentItem) get_store().find_element_user(PAYMENTITEM$0, i);
            if (target == null)
            {
                // Reached when i is at or past the current count, e.g. i = 2 with two items.
                throw new IndexOutOfBoundsException();
            }
            // Copies the content of the given item into the element found at index i.
            target.set(paymentItem);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "paymentItem" element
     */
    public PaymentItem insertNewPaymentItem(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            PaymentItem target = null;
            // Inserts before the current element i and shifts later ones up. With items at 0 and
            // 1, inserting at 1 moves the old item 1 to index 2. The returned element stays empty
            // until the caller fills it.
            target = (PaymentItem) get_store().insert_element_user(PAYMENTITEM$0, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "paymentItem" element
     */
    public PaymentItem addNewPaymentItem()
    {
        synchronized (monitor())
        {
            check_orphaned();
            PaymentItem target = null;
            // Appends after the last paymentItem, so the new element's index equals the count
            // before the call. Three existing items give the new one index 3.
            target = (PaymentItem) get_store().add_element_user(PAYMENTITEM$0);
            return target;
        }
    }
    
    /**
     * Removes the ith "paymentItem" element
     */
    public void removePaymentItem(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Elements after i shift down by one. A forward loop that removes by index therefore
            // skips entries, while removing from the highest index downward does not.
            get_store().remove_element(PAYMENTITEM$0, i);
        }
    }
    
    /**
     * Gets the "paymentFlexFields" element
     */
    public PaymentFlexFields getPaymentFlexFields()
    {
        synchronized (monitor())
        {
            check_orphaned();
            PaymentFlexFields target = null;
            // The element is optional and is looked up only at index 0. A null result means it is
            // absent, so callers must check for null before use.
            target = (PaymentFlexFields) get_store().find_element_user(PAYMENTFLEXFIELDS$2, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "paymentFlexFields" element
     */
    public void setPaymentFlexFields(PaymentFlexFields paymentFlexFields)
    {
        // Delegates to the inherited setter helper, which targets index 0 of the flex-fields
        // element.
        generatedSetterHelperImpl(paymentFlexFields, PAYMENTFLEXFIELDS$2, 0, (short) 1);
    }
    
    /**
     * Appends and returns a new empty "paymentFlexFields" element
     */
    public PaymentFlexFields addNewPaymentFlexFields()
    {
        synchronized (monitor())
        {
            check_orphaned();
            PaymentFlexFields target = null;
            // Adds a new element without checking whether one already exists, while the getter and
            // setter only address index 0.
            target = (PaymentFlexFields) get_store().add_element_user(PAYMENTFLEXFIELDS$2);
            return target;
        }
    }
    
    /**
     * Gets the "paymentGkey" attribute
     */
    public long getPaymentGkey()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // The attribute is optional, and the store returns null when it is missing.
            target = (SimpleValue) get_store().find_attribute_user(PAYMENTGKEY$4);
            if (target == null)
            {
                // A missing attribute reads as 0L, the same as a stored zero. isSetPaymentGkey is
                // the way to tell the two apart.
                return 0L;
            }
            return target.getLongValue();
        }
    }
    
    /**
     * Gets (as xml) the "paymentGkey" attribute
     */
    public XmlLong xgetPaymentGkey()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlLong target = null;
            // Unlike the plain getter, this returns the typed XML value, and null rather than a
            // default when the attribute is missing.
            target = (XmlLong) get_store().find_attribute_user(PAYMENTGKEY$4);
            return target;
        }
    }
    
    /**
     * True if has "paymentGkey" attribute
     */
    public boolean isSetPaymentGkey()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Tests for presence only. The value is neither read nor converted.
            return get_store().find_attribute_user(PAYMENTGKEY$4) != null;
        }
    }
    
    /**
     * Sets the "paymentGkey" attribute
     */
    public void setPaymentGkey(long paymentGkey)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(PAYMENTGKEY$4);
            // Find-or-create: the attribute is added only when it is missing, so repeated calls
            // overwrite one attribute instead of adding another.
            if (target == null)
            {
                target = (SimpleValue) get_store().add_attribute_user(PAYMENTGKEY$4);
            }
            // The long is stored through SimpleValue, and getPaymentGkey reads it back with
            // getLongValue. Setting 42 and then reading returns 42.
            target.setLongValue(paymentGkey);
        }
    }
    
    /**
     * Sets (as xml) the "paymentGkey" attribute
     */
    public void xsetPaymentGkey(XmlLong paymentGkey)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlLong target = null;
            target = (XmlLong) get_store().find_attribute_user(PAYMENTGKEY$4);
            if (target == null)
            {
                // Same find-or-create step as the plain setter, but the new attribute is typed as
                // XmlLong so the given XML value can be copied into it.
                target = (XmlLong) get_store().add_attribute_user(PAYMENTGKEY$4);
            }
            // Copies the value of the given XmlLong into this document's attribute.
            target.set(paymentGkey);
        }
    }
    
    /**
     * Unsets the "paymentGkey" attribute
     */
    public void unsetPaymentGkey()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal, getPaymentGkey returns 0L again and isSetPaymentGkey returns false.
            get_store().remove_attribute(PAYMENTGKEY$4);
        }
    }
    
    /**
     * Gets the "paymentReference" attribute
     */
    public String getPaymentReference()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(PAYMENTREFERENCE$6);
            if (target == null)
            {
                // A missing attribute reads as null, so null here means absent and not an empty
                // reference.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "paymentReference" attribute
     */
    public XmlString xgetPaymentReference()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            // Returns null when the attribute is missing, so check isSetPaymentReference or test
            // for null before calling methods on the result.
            target = (XmlString) get_store().find_attribute_user(PAYMENTREFERENCE$6);
            return target;
        }
    }
    
    /**
     * True if has "paymentReference" attribute
     */
    public boolean isSetPaymentReference()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(PAYMENTREFERENCE$6) != null;
        }
    }
    
    /**
     * Sets the "paymentReference" attribute
     */
    public void setPaymentReference(String paymentReference)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(PAYMENTREFERENCE$6);
            // Only the first call creates the attribute; later calls reuse it and replace its
            // text.
            if (target == null)
            {
                target = (SimpleValue) get_store().add_attribute_user(PAYMENTREFERENCE$6);
            }
            target.setStringValue(paymentReference);
        }
    }
    
    /**
     * Sets (as xml) the "paymentReference" attribute
     */
    public void xsetPaymentReference(XmlString paymentReference)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(PAYMENTREFERENCE$6);
            if (target == null)
            {
                // Creates the attribute as an XmlString when it is missing, then copies the given
                // XML value into it.
                target = (XmlString) get_store().add_attribute_user(PAYMENTREFERENCE$6);
            }
            target.set(paymentReference);
        }
    }
    
    /**
     * Unsets the "paymentReference" attribute
     */
    public void unsetPaymentReference()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Once removed, getPaymentReference returns null and xgetPaymentReference returns
            // null.
            get_store().remove_attribute(PAYMENTREFERENCE$6);
        }
    }
    
    /**
     * Gets the "checkNumber" attribute
     */
    public String getCheckNumber()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(CHECKNUMBER$8);
            if (target == null)
            {
                // Absent reads as null. A present but empty attribute gives the empty string
                // instead, and isSetCheckNumber tells the cases apart.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "checkNumber" attribute
     */
    public XmlString xgetCheckNumber()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(CHECKNUMBER$8);
            return target;
        }
    }
    
    /**
     * True if has "checkNumber" attribute
     */
    public boolean isSetCheckNumber()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(CHECKNUMBER$8) != null;
        }
    }
    
    /**
     * Sets the "checkNumber" attribute
     */
    public void setCheckNumber(String checkNumber)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(CHECKNUMBER$8);
            // Without this check a second add would be attempted for an attribute that already
            // exists. The find keeps one checkNumber attribute per element.
            if (target == null)
            {
                target = (SimpleValue) get_store().add_attribute_user(CHECKNUMBER$8);
            }
            target.setStringValue(checkNumber);
        }
    }
    
    /**
     * Sets (as xml) the "checkNumber" attribute
     */
    public void xsetCheckNumber(XmlString checkNumber)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(CHECKNUMBER$8);
            if (target == null)
            {
                target = (XmlString) get_store().add_attribute_user(CHECKNUMBER$8);
            }
            // The content of the given XmlString is copied in; the attribute found or created
            // above is the one that changes.
            target.set(checkNumber);
        }
    }
    
    /**
     * Unsets the "checkNumber" attribute
     */
    public void unsetCheckNumber()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the attribute completely rather than setting it to empty text.
            get_store().remove_attribute(CHECKNUMBER$8);
        }
    }
    
    /**
     * Gets the "RTTN" attribute
     */
    public String getRTTN()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(RTTN$10);
            if (target == null)
            {
                // A missing RTTN attribute reads as null, the same convention as the other string
                // attributes.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "RTTN" attribute
     */
    public XmlString xgetRTTN()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            // Gives the XmlString itself, or null when the attribute is absent.
            target = (XmlString) get_store().find_attribute_user(RTTN$10);
            return target;
        }
    }
    
    /**
     * True if has "RTTN" attribute
     */
    public boolean isSetRTTN()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(RTTN$10) != null;
        }
    }
    
    /**
     * Sets the "RTTN" attribute
     */
    public void setRTTN(String rttn)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(RTTN$10);
            if (target == null)
            {
                // Created on first use; later calls write into the same attribute.
                target = (SimpleValue) get_store().add_attribute_user(RTTN$10);
            }
            target.setStringValue(rttn);
        }
    }
    
    /**
     * Sets (as xml) the "RTTN" attribute
     */
    public void xsetRTTN(XmlString rttn)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(RTTN$10);
            if (target == null)
            {
                target = (XmlString) get_store().add_attribute_user(RTTN$10);
            }
            target.set(rttn);
        }
    }
    
    /**
     * Unsets the "RTTN" attribute
     */
    public void unsetRTTN()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Afterwards isSetRTTN returns false and getRTTN returns null.
            get_store().remove_attribute(RTTN$10);
        }
    }
    
    /**
     * Gets the "amount" attribute
     */
    public double getAmount()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(AMOUNT$12);
            if (target == null)
            {
                // A missing amount reads as 0.0, which cannot be told apart from an explicit zero
                // amount. Check isSetAmount when that difference matters.
                return 0.0;
            }
            return target.getDoubleValue();
        }
    }
    
    /**
     * Gets (as xml) the "amount" attribute
     */
    public XmlDouble xgetAmount()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlDouble target = null;
            // Returns the typed XmlDouble, or null when no amount attribute exists, unlike the 0.0
            // default of getAmount.
            target = (XmlDouble) get_store().find_attribute_user(AMOUNT$12);
            return target;
        }
    }
    
    /**
     * True if has "amount" attribute
     */
    public boolean isSetAmount()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(AMOUNT$12) != null;
        }
    }
    
    /**
     * Sets the "amount" attribute
     */
    public void setAmount(double amount)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(AMOUNT$12);
            if (target == null)
            {
                // Adds the attribute only on the first write. After that, setAmount(12.5) followed
                // by getAmount() returns 12.5.
                target = (SimpleValue) get_store().add_attribute_user(AMOUNT$12);
            }
            target.setDoubleValue(amount);
        }
    }
    
    /**
     * Sets (as xml) the "amount" attribute
     */
    public void xsetAmount(XmlDouble amount)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlDouble target = null;
            target = (XmlDouble) get_store().find_attribute_user(AMOUNT$12);
            if (target == null)
            {
                target = (XmlDouble) get_store().add_attribute_user(AMOUNT$12);
            }
            // Copies the value of the given XmlDouble into the attribute.
            target.set(amount);
        }
    }
    
    /**
     * Unsets the "amount" attribute
     */
    public void unsetAmount()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal, getAmount falls back to 0.0 and isSetAmount returns false.
            get_store().remove_attribute(AMOUNT$12);
        }
    }
    
    /**
     * Gets the "bankName" attribute
     */
    public String getBankName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(BANKNAME$14);
            if (target == null)
            {
                // A missing bank name reads as null.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "bankName" attribute
     */
    public XmlString xgetBankName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(BANKNAME$14);
            return target;
        }
    }
    
    /**
     * True if has "bankName" attribute
     */
    public boolean isSetBankName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(BANKNAME$14) != null;
        }
    }
    
    /**
     * Sets the "bankName" attribute
     */
    public void setBankName(String bankName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(BANKNAME$14);
            if (target == null)
            {
                // Creates the attribute only when it is missing, so there is at most one bankName
                // per call sequence of set methods.
                target = (SimpleValue) get_store().add_attribute_user(BANKNAME$14);
            }
            target.setStringValue(bankName);
        }
    }
    
    /**
     * Sets (as xml) the "bankName" attribute
     */
    public void xsetBankName(XmlString bankName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(BANKNAME$14);
            if (target == null)
            {
                target = (XmlString) get_store().add_attribute_user(BANKNAME$14);
            }
            // Copies the given XML string value into the attribute found or created above.
            target.set(bankName);
        }
    }
    
    /**
     * Unsets the "bankName" attribute
     */
    public void unsetBankName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the attribute, so getBankName returns null until it is set again.
            get_store().remove_attribute(BANKNAME$14);
        }
    }
    
    /**
     * Gets the "date" attribute
     */
    public Calendar getDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(DATE$16);
            if (target == null)
            {
                // A missing date reads as null. When the date is present, the XML value converts
                // it to a Calendar.
                return null;
            }
            return target.getCalendarValue();
        }
    }
    
    /**
     * Gets (as xml) the "date" attribute
     */
    public XmlDate xgetDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlDate target = null;
            // Typed as XmlDate; null when the attribute is missing.
            target = (XmlDate) get_store().find_attribute_user(DATE$16);
            return target;
        }
    }
    
    /**
     * True if has "date" attribute
     */
    public boolean isSetDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(DATE$16) != null;
        }
    }
    
    /**
     * Sets the "date" attribute
     */
    public void setDate(Calendar date)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(DATE$16);
            if (target == null)
            {
                // The attribute is created on the first write only.
                target = (SimpleValue) get_store().add_attribute_user(DATE$16);
            }
            // The Calendar is converted to the attribute's date text by the XML value, and getDate
            // reads it back with getCalendarValue.
            target.setCalendarValue(date);
        }
    }
    
    /**
     * Sets (as xml) the "date" attribute
     */
    public void xsetDate(XmlDate date)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlDate target = null;
            target = (XmlDate) get_store().find_attribute_user(DATE$16);
            if (target == null)
            {
                target = (XmlDate) get_store().add_attribute_user(DATE$16);
            }
            // Copies the given XmlDate value into the attribute.
            target.set(date);
        }
    }
    
    /**
     * Unsets the "date" attribute
     */
    public void unsetDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal, getDate returns null and isSetDate returns false.
            get_store().remove_attribute(DATE$16);
        }
    }
    
    /**
     * Gets the "type" attribute
     */
    public String getType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(TYPE$18);
            if (target == null)
            {
                // A missing type attribute reads as null, so callers that branch on the type must
                // handle null first.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "type" attribute
     */
    public XmlString xgetType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(TYPE$18);
            return target;
        }
    }
    
    /**
     * True if has "type" attribute
     */
    public boolean isSetType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(TYPE$18) != null;
        }
    }
    
    /**
     * Sets the "type" attribute
     */
    public void setType(String type)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(TYPE$18);
            if (target == null)
            {
                // Find-or-create, so setting the type twice leaves one attribute holding the
                // second value.
                target = (SimpleValue) get_store().add_attribute_user(TYPE$18);
            }
            target.setStringValue(type);
        }
    }
    
    /**
     * Sets (as xml) the "type" attribute
     */
    public void xsetType(XmlString type)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(TYPE$18);
            if (target == null)
            {
                target = (XmlString) get_store().add_attribute_user(TYPE$18);
            }
            // Copies the given XmlString value into the type attribute.
            target.set(type);
        }
    }
    
    /**
     * Unsets the "type" attribute
     */
    public void unsetType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the attribute, so the type reads as null afterwards.
            get_store().remove_attribute(TYPE$18);
        }
    }
    
    /**
     * Gets the "creditCardAuthCode" attribute
     */
    public String getCreditCardAuthCode()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(CREDITCARDAUTHCODE$20);
            if (target == null)
            {
                // A missing auth code reads as null, the same as the other string attributes.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "creditCardAuthCode" attribute
     */
    public XmlString xgetCreditCardAuthCode()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(CREDITCARDAUTHCODE$20);
            return target;
        }
    }
    
    /**
     * True if has "creditCardAuthCode" attribute
     */
    public boolean isSetCreditCardAuthCode()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(CREDITCARDAUTHCODE$20) != null;
        }
    }
    
    /**
     * Sets the "creditCardAuthCode" attribute
     */
    public void setCreditCardAuthCode(String creditCardAuthCode)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(CREDITCARDAUTHCODE$20);
            if (target == null)
            {
                // Created only when missing; later calls overwrite the existing attribute.
                target = (SimpleValue) get_store().add_attribute_user(CREDITCARDAUTHCODE$20);
            }
            target.setStringValue(creditCardAuthCode);
        }
    }
    
    /**
     * Sets (as xml) the "creditCardAuthCode" attribute
     */
    public void xsetCreditCardAuthCode(XmlString creditCardAuthCode)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(CREDITCARDAUTHCODE$20);
            if (target == null)
            {
                target = (XmlString) get_store().add_attribute_user(CREDITCARDAUTHCODE$20);
            }
            // Copies the given XML value into the attribute found or created above.
            target.set(creditCardAuthCode);
        }
    }
    
    /**
     * Unsets the "creditCardAuthCode" attribute
     */
    public void unsetCreditCardAuthCode()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal, isSetCreditCardAuthCode returns false.
            get_store().remove_attribute(CREDITCARDAUTHCODE$20);
        }
    }
    
    /**
     * Gets the "moneyOrderNumber" attribute
     */
    public String getMoneyOrderNumber()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(MONEYORDERNUMBER$22);
            if (target == null)
            {
                // A missing money order number reads as null.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "moneyOrderNumber" attribute
     */
    public XmlString xgetMoneyOrderNumber()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(MONEYORDERNUMBER$22);
            return target;
        }
    }
    
    /**
     * True if has "moneyOrderNumber" attribute
     */
    public boolean isSetMoneyOrderNumber()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(MONEYORDERNUMBER$22) != null;
        }
    }
    
    /**
     * Sets the "moneyOrderNumber" attribute
     */
    public void setMoneyOrderNumber(String moneyOrderNumber)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(MONEYORDERNUMBER$22);
            if (target == null)
            {
                // The attribute is created on the first call and reused after that.
                target = (SimpleValue) get_store().add_attribute_user(MONEYORDERNUMBER$22);
            }
            target.setStringValue(moneyOrderNumber);
        }
    }
    
    /**
     * Sets (as xml) the "moneyOrderNumber" attribute
     */
    public void xsetMoneyOrderNumber(XmlString moneyOrderNumber)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(MONEYORDERNUMBER$22);
            if (target == null)
            {
                target = (XmlString) get_store().add_attribute_user(MONEYORDERNUMBER$22);
            }
            // Copies the given XmlString value into the attribute.
            target.set(moneyOrderNumber);
        }
    }
    
    /**
     * Unsets the "moneyOrderNumber" attribute
     */
    public void unsetMoneyOrderNumber()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the attribute, so getMoneyOrderNumber returns null afterwards.
            get_store().remove_attribute(MONEYORDERNUMBER$22);
        }
    }
    
    /**
     * Gets the "moneyOrderDate" attribute
     */
    public Calendar getMoneyOrderDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(MONEYORDERDATE$24);
            if (target == null)
            {
                // Absent reads as null; a present value is converted to a Calendar, as in getDate.
                return null;
            }
            return target.getCalendarValue();
        }
    }
    
    /**
     * Gets (as xml) the "moneyOrderDate" attribute
     */
    public XmlDate xgetMoneyOrderDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlDate target = null;
            // Returns the typed XmlDate, or null when the attribute is missing.
            target = (XmlDate) get_store().find_attribute_user(MONEYORDERDATE$24);
            return target;
        }
    }
    
    /**
     * True if has "moneyOrderDate" attribute
     */
    public boolean isSetMoneyOrderDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(MONEYORDERDATE$24) != null;
        }
    }
    
    /**
     * Sets the "moneyOrderDate" attribute
     */
    public void setMoneyOrderDate(Calendar moneyOrderDate)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(MONEYORDERDATE$24);
            if (target == null)
            {
                // Find-or-create, the same pattern as setDate, so the attribute is never
                // duplicated here.
                target = (SimpleValue) get_store().add_attribute_user(MONEYORDERDATE$24);
            }
            target.setCalendarValue(moneyOrderDate);
        }
    }
    
    /**
     * Sets (as xml) the "moneyOrderDate" attribute
     */
    public void xsetMoneyOrderDate(XmlDate moneyOrderDate)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlDate target = null;
            target = (XmlDate) get_store().find_attribute_user(MONEYORDERDATE$24);
            if (target == null)
            {
                target = (XmlDate) get_store().add_attribute_user(MONEYORDERDATE$24);
            }
            // Copies the value of the given XmlDate into the attribute.
            target.set(moneyOrderDate);
        }
    }
    
    /**
     * Unsets the "moneyOrderDate" attribute
     */
    public void unsetMoneyOrderDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal, getMoneyOrderDate returns null and isSetMoneyOrderDate returns false.
            get_store().remove_attribute(MONEYORDERDATE$24);
        }
    }
}
