/*
 * Maps one invoicePayment XML element in the argo namespace onto typed Java accessors that read
 * and write the element's XmlBeans store directly. It reaches three kinds of child element: a
 * single paymentFlexFields element, and repeating invoicePaymentItem and paymentCustomer elements.
 * The repeating elements are offered both as live List views and as array snapshots, and every
 * List call is routed to the indexed store methods. All other fields are attributes, each with a
 * plain getter that returns a default when absent, an x-getter for the raw XML value, an isSet
 * test, find-or-create setters and an unset. Most methods take the monitor() lock and call
 * check_orphaned() before touching the store.
 */
package com.talbero.argo.impl;

import com.talbero.argo.InvoiceCustomer;
import com.talbero.argo.InvoicePayment;
import com.talbero.argo.InvoicePaymentItem;
import com.talbero.argo.PaymentFlexFields;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlDateTime;
import org.apache.xmlbeans.XmlDouble;
import org.apache.xmlbeans.XmlLong;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML invoicePayment(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class InvoicePaymentImpl extends XmlComplexContentImpl implements InvoicePayment {
	/**
	 * Fixed serialization version, so serialized instances keep the same stream identity while
	 * this class shape stays compatible.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Child element names. Every name in this class uses the same argo namespace URI. A mismatch
	 * here would make lookups find nothing, and getters would then quietly return null or defaults
	 * instead of failing.
	 */
	private static final QName PAYMENTFLEXFIELDS_QNAME = new QName("http://www.talbero.com/argo", "paymentFlexFields");
    private static final QName INVOICEPAYMENTITEM_QNAME = new QName("http://www.talbero.com/argo", "invoicePaymentItem");
    private static final QName PAYMENTCUSTOMER_QNAME = new QName("http://www.talbero.com/argo", "paymentCustomer");
    /**
     * Attribute names used from here on. For each attribute, the same constant is passed to
     * find_attribute_user, add_attribute_user and remove_attribute, so all accessors for one
     * attribute must share it, or reads and writes would address different attributes.
     */
    private static final QName PAYMENTSEQUENCENBR_QNAME = new QName("http://www.talbero.com/argo", "paymentSequenceNbr");
    private static final QName PAYMENTID_QNAME = new QName("http://www.talbero.com/argo", "paymentId");
    private static final QName AMOUNT_QNAME = new QName("http://www.talbero.com/argo", "amount");
    private static final QName INTERFACEID_QNAME = new QName("http://www.talbero.com/argo", "interfaceId");
    private static final QName TYPE_QNAME = new QName("http://www.talbero.com/argo", "type");
    private static final QName CURRENCY_QNAME = new QName("http://www.talbero.com/argo", "currency");
    private static final QName DATE_QNAME = new QName("http://www.talbero.com/argo", "date");
    private static final QName BANKNAME_QNAME = new QName("http://www.talbero.com/argo", "bankName");
    private static final QName CHECKDATE_QNAME = new QName("http://www.talbero.com/argo", "checkDate");
    private static final QName CHECKRTTNNBR_QNAME = new QName("http://www.talbero.com/argo", "checkRttnNbr");
    private static final QName MONEYORDERNBR_QNAME = new QName("http://www.talbero.com/argo", "moneyOrderNbr");
    private static final QName MONEYORDERDATE_QNAME = new QName("http://www.talbero.com/argo", "moneyOrderDate");
    private static final QName CREDITCARDAUTHCODE_QNAME = new QName("http://www.talbero.com/argo", "creditCardAuthCode");
    private static final QName NOTES_QNAME = new QName("http://www.talbero.com/argo", "notes");

    /**
     * The schema type is passed straight to the base class, which uses it to interpret this
     * element's content and to type the child objects the store returns.
     */
    public InvoicePaymentImpl(SchemaType sType)
    {
        super(sType);
    }

    
    /**
     * Gets the "paymentFlexFields" element
     */
    public PaymentFlexFields getPaymentFlexFields()
    {
        // monitor() is the lock shared by the document's store. Holding it keeps this lookup from
        // interleaving with changes made through other accessors on the same document.
        synchronized (monitor())
        {
            // Fails before any store access if this object is no longer attached to its document.
            check_orphaned();
            PaymentFlexFields target = null;
            // Only index 0 is looked up. If addNewPaymentFlexFields has been called more than
            // once, the later paymentFlexFields elements cannot be reached through this getter.
            target = (PaymentFlexFields)get_store().find_element_user(PAYMENTFLEXFIELDS_QNAME, 0);
            // An absent element yields null rather than an exception, unlike the indexed item
            // getters further down, which throw.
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
        // In singleton mode the helper overwrites the first paymentFlexFields element, or creates
        // it when none exists, by copying the argument's content into the store. Unlike the
        // neighbouring methods, no lock or orphan check is taken here before the helper call.
        generatedSetterHelperImpl(paymentFlexFields, PAYMENTFLEXFIELDS_QNAME, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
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
            // add_element_user always appends a fresh empty element, even when one already exists.
            // The caller fills the returned object, which is live in this document.
            target = (PaymentFlexFields)get_store().add_element_user(PAYMENTFLEXFIELDS_QNAME);
            return target;
        }
    }
    
    /**
     * Gets array of all "invoicePaymentItem" elements
     */
    public List<InvoicePaymentItem> getInvoicePaymentItemList()
    {
    	
        // Live view over the invoicePaymentItem children that holds no elements of its own. Each
        // method calls back into the enclosing instance's indexed accessors, so the list always
        // reflects the current store and needs no refresh after changes made elsewhere.
        final class InvoicePaymentItemList extends AbstractList<InvoicePaymentItem>
        {
            /**
             * Out-of-range indexes surface as IndexOutOfBoundsException from
             * getInvoicePaymentItemArray(int), which meets the List contract without any extra
             * bounds check.
             */
            public InvoicePaymentItem get(int i)
                { return getInvoicePaymentItemArray(i); }
            
            public InvoicePaymentItem set(int i, InvoicePaymentItem o)
            {
                // The element is fetched first because setInvoicePaymentItemArray(int, ...) writes
                // into the element at the same position rather than swapping in a new object.
                InvoicePaymentItem old = getInvoicePaymentItemArray(i);
                setInvoicePaymentItemArray(i, o);
                return old;
            }
            
            /**
             * Inserts an empty element at i, then copies o's content into it. AbstractList.add(E)
             * reaches this method with i equal to size(), which appends. Example: with items [A,
             * B], add(1, C) yields [A, C', B], where C' is a copy of C and not C itself.
             */
            public void add(int i, InvoicePaymentItem o)
                { insertNewInvoicePaymentItem(i).set(o); }
            
            public InvoicePaymentItem remove(int i)
            {
                // Read before removing, because after removeInvoicePaymentItem(i) the index i
                // addresses what used to be the next element.
                InvoicePaymentItem old = getInvoicePaymentItemArray(i);
                removeInvoicePaymentItem(i);
                return old;
            }
            
            /**
             * Counts the store's elements on every call, so iteration and bounds checks see
             * additions and removals made through any accessor.
             */
            public int size()
                { return sizeOfInvoicePaymentItemArray(); }
            
        }
        
        // Only the view's creation happens under the lock. Each later list call takes the lock on
        // its own, so a sequence such as size() followed by get(i) is not atomic across threads.
        synchronized (monitor())
        {
            check_orphaned();
            return new InvoicePaymentItemList();
        }
    }
    
    /**
     * Gets array of all "invoicePaymentItem" elements
     * @deprecated
     */
    public InvoicePaymentItem[] getInvoicePaymentItemArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // The store fills this raw list with the current elements, which are then copied into
            // an exactly sized typed array. The array is a snapshot of membership: later inserts
            // or removals do not change it, although its entries are the store's element objects.
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(INVOICEPAYMENTITEM_QNAME, targetList);
            // With no invoicePaymentItem children the result is a zero-length array, not null.
            InvoicePaymentItem[] result = new InvoicePaymentItem[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "invoicePaymentItem" element
     */
    public InvoicePaymentItem getInvoicePaymentItemArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            InvoicePaymentItem target = null;
            // The index is zero-based. For example, with two items i = 1 finds the second item,
            // and i = 2 finds nothing, which leads to the exception below.
            target = (InvoicePaymentItem)get_store().find_element_user(INVOICEPAYMENTITEM_QNAME, i);
            // A missing position is reported as IndexOutOfBoundsException, which is what lets the
            // List view's get, set and remove behave as a standard list.
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "invoicePaymentItem" element
     */
    public int sizeOfInvoicePaymentItemArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts invoicePaymentItem children only; paymentCustomer and paymentFlexFields
            // elements do not add to this number.
            return get_store().count_elements(INVOICEPAYMENTITEM_QNAME);
        }
    }
    
    /**
     * Sets array of all "invoicePaymentItem" element
     */
    public void setInvoicePaymentItemArray(InvoicePaymentItem[] invoicePaymentItemArray)
    {
        // Unlike the indexed accessors, this method does not take monitor() itself.
        // arraySetterHelper replaces the whole run of invoicePaymentItem elements with the array's
        // contents.
        check_orphaned();
        arraySetterHelper(invoicePaymentItemArray, INVOICEPAYMENTITEM_QNAME);
    }
    
    /**
     * Sets ith "invoicePaymentItem" element
     */
    public void setInvoicePaymentItemArray(int i, InvoicePaymentItem invoicePaymentItem)
    {
        synchronized (monitor())
        {
            check_orphaned();
            InvoicePaymentItem target = null;
            // The position must already exist. This method only overwrites the content of an
            // existing element and never grows the sequence; insertNew or addNew must be used to
            // add one.
            target = (InvoicePaymentItem)get_store().find_element_user(INVOICEPAYMENTITEM_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // Copies the argument's content into the stored element. The object at index i keeps
            // its identity, so references already handed out see the new content.
            target.set(invoicePaymentItem);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "invoicePaymentItem" element
     */
    public InvoicePaymentItem insertNewInvoicePaymentItem(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            InvoicePaymentItem target = null;
            // Elements at index i and beyond shift up by one. For example, inserting at 0 into [A,
            // B] gives [new, A, B]. The returned object is the live new element, ready to be
            // filled.
            target = (InvoicePaymentItem)get_store().insert_element_user(INVOICEPAYMENTITEM_QNAME, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "invoicePaymentItem" element
     */
    public InvoicePaymentItem addNewInvoicePaymentItem()
    {
        synchronized (monitor())
        {
            check_orphaned();
            InvoicePaymentItem target = null;
            // Places the new element after the last existing invoicePaymentItem and returns it
            // empty for the caller to populate.
            target = (InvoicePaymentItem)get_store().add_element_user(INVOICEPAYMENTITEM_QNAME);
            return target;
        }
    }
    
    /**
     * Removes the ith "invoicePaymentItem" element
     */
    public void removeInvoicePaymentItem(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Later elements shift down by one. A loop that removes by increasing index therefore
            // skips every other element, while removing from the highest index downward visits
            // them all.
            get_store().remove_element(INVOICEPAYMENTITEM_QNAME, i);
        }
    }
    
    /**
     * Gets array of all "paymentCustomer" elements
     */
    public List<InvoiceCustomer> getPaymentCustomerList()
    {
        // Same live-view pattern as the invoicePaymentItem list, but bound to the paymentCustomer
        // accessors, whose elements are typed as InvoiceCustomer.
        final class PaymentCustomerList extends AbstractList<InvoiceCustomer>
        {
            /**
             * Delegates bounds checking to getPaymentCustomerArray(int), which throws
             * IndexOutOfBoundsException for a missing position.
             */
            public InvoiceCustomer get(int i)
                { return getPaymentCustomerArray(i); }
            
            public InvoiceCustomer set(int i, InvoiceCustomer o)
            {
                // Captured before the write, because setPaymentCustomerArray(int, ...) overwrites
                // the element at i in place.
                InvoiceCustomer old = getPaymentCustomerArray(i);
                setPaymentCustomerArray(i, o);
                return old;
            }
            
            /**
             * Creates an empty customer at i and copies o into it, so the list stores a copy.
             * add(E) from AbstractList passes i = size(), which appends at the end.
             */
            public void add(int i, InvoiceCustomer o)
                { insertNewPaymentCustomer(i).set(o); }
            
            public InvoiceCustomer remove(int i)
            {
                // Fetched first, since after removal index i refers to the following customer.
                InvoiceCustomer old = getPaymentCustomerArray(i);
                removePaymentCustomer(i);
                return old;
            }
            
            /**
             * Recounted from the store on each call; no size is cached in the view.
             */
            public int size()
                { return sizeOfPaymentCustomerArray(); }
            
        }
        
        // The lock covers only construction of the view; every later list operation locks
        // separately.
        synchronized (monitor())
        {
            check_orphaned();
            return new PaymentCustomerList();
        }
    }
    
    /**
     * Gets array of all "paymentCustomer" elements
     * @deprecated
     */
    public InvoiceCustomer[] getPaymentCustomerArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Collects every paymentCustomer child into a raw list, which then sizes the typed
            // array exactly.
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(PAYMENTCUSTOMER_QNAME, targetList);
            // An element-less store gives a zero-length array. Later changes to the store do not
            // alter which entries this array holds.
            InvoiceCustomer[] result = new InvoiceCustomer[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "paymentCustomer" element
     */
    public InvoiceCustomer getPaymentCustomerArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            InvoiceCustomer target = null;
            // Zero-based lookup. With three customers, valid indexes are 0, 1 and 2, and i = 3
            // yields null here.
            target = (InvoiceCustomer)get_store().find_element_user(PAYMENTCUSTOMER_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "paymentCustomer" element
     */
    public int sizeOfPaymentCustomerArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts paymentCustomer children only, independently of the invoicePaymentItem count.
            return get_store().count_elements(PAYMENTCUSTOMER_QNAME);
        }
    }
    
    /**
     * Sets array of all "paymentCustomer" element
     */
    public void setPaymentCustomerArray(InvoiceCustomer[] paymentCustomerArray)
    {
        // The orphan check runs here, but no monitor() lock is taken in this method. The helper
        // replaces all existing paymentCustomer elements with the array's contents.
        check_orphaned();
        arraySetterHelper(paymentCustomerArray, PAYMENTCUSTOMER_QNAME);
    }
    
    /**
     * Sets ith "paymentCustomer" element
     */
    public void setPaymentCustomerArray(int i, InvoiceCustomer paymentCustomer)
    {
        synchronized (monitor())
        {
            check_orphaned();
            InvoiceCustomer target = null;
            // Requires an existing element at i, so this can never append; an out-of-range index
            // throws instead.
            target = (InvoiceCustomer)get_store().find_element_user(PAYMENTCUSTOMER_QNAME, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // Content is copied into the existing element, so its object identity is kept.
            target.set(paymentCustomer);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "paymentCustomer" element
     */
    public InvoiceCustomer insertNewPaymentCustomer(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            InvoiceCustomer target = null;
            // Customers at i and above move up one place. For example, inserting at 2 into [A, B]
            // appends, giving [A, B, new].
            target = (InvoiceCustomer)get_store().insert_element_user(PAYMENTCUSTOMER_QNAME, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "paymentCustomer" element
     */
    public InvoiceCustomer addNewPaymentCustomer()
    {
        synchronized (monitor())
        {
            check_orphaned();
            InvoiceCustomer target = null;
            // Returns the appended empty customer element, live in this document.
            target = (InvoiceCustomer)get_store().add_element_user(PAYMENTCUSTOMER_QNAME);
            return target;
        }
    }
    
    /**
     * Removes the ith "paymentCustomer" element
     */
    public void removePaymentCustomer(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Following customers shift down one position, so indexes held by callers past i
            // become stale.
            get_store().remove_element(PAYMENTCUSTOMER_QNAME, i);
        }
    }
    
    /**
     * Gets the "paymentSequenceNbr" attribute
     */
    public long getPaymentSequenceNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Attribute lookup returns null when the attribute is missing, which is the signal for
            // the default below.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PAYMENTSEQUENCENBR_QNAME);
            if (target == null)
            {
                // An absent attribute reads as 0L, which cannot be told apart from a stored zero;
                // isSetPaymentSequenceNbr distinguishes the two.
                return 0L;
            }
            // Converts the attribute's text to a long, so text such as "42" yields 42L.
            return target.getLongValue();
        }
    }
    
    /**
     * Gets (as xml) the "paymentSequenceNbr" attribute
     */
    public XmlLong xgetPaymentSequenceNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlLong target = null;
            // Returns the typed XML value, or null when absent. Callers can inspect or validate
            // the lexical value without conversion.
            target = (XmlLong)get_store().find_attribute_user(PAYMENTSEQUENCENBR_QNAME);
            return target;
        }
    }
    
    /**
     * True if has "paymentSequenceNbr" attribute
     */
    public boolean isSetPaymentSequenceNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // A pure presence test; the value is not parsed, so text that is not a valid long
            // still counts as set.
            return get_store().find_attribute_user(PAYMENTSEQUENCENBR_QNAME) != null;
        }
    }
    
    /**
     * Sets the "paymentSequenceNbr" attribute
     */
    public void setPaymentSequenceNbr(long paymentSequenceNbr)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-create: a second call overwrites the existing attribute instead of adding
            // another one.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PAYMENTSEQUENCENBR_QNAME);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(PAYMENTSEQUENCENBR_QNAME);
            }
            // The long is written back as the attribute's text.
            target.setLongValue(paymentSequenceNbr);
        }
    }
    
    /**
     * Sets (as xml) the "paymentSequenceNbr" attribute
     */
    public void xsetPaymentSequenceNbr(XmlLong paymentSequenceNbr)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlLong target = null;
            // Same find-or-create step as the plain setter, but typed as XmlLong so an XML value
            // can be copied in.
            target = (XmlLong)get_store().find_attribute_user(PAYMENTSEQUENCENBR_QNAME);
            if (target == null)
            {
                target = (XmlLong)get_store().add_attribute_user(PAYMENTSEQUENCENBR_QNAME);
            }
            // Copies the argument's value; the passed XmlLong stays independent of this element
            // afterwards.
            target.set(paymentSequenceNbr);
        }
    }
    
    /**
     * Unsets the "paymentSequenceNbr" attribute
     */
    public void unsetPaymentSequenceNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal the plain getter returns 0L again, and isSetPaymentSequenceNbr returns
            // false.
            get_store().remove_attribute(PAYMENTSEQUENCENBR_QNAME);
        }
    }
    
    /**
     * Gets the "paymentId" attribute
     */
    public java.lang.String getPaymentId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // String attributes use the same lookup as the numeric ones, but signal absence with
            // null instead of a number.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PAYMENTID_QNAME);
            if (target == null)
            {
                // null means the paymentId attribute is absent; an empty string means it is
                // present but empty.
                return null;
            }
            // Returns the attribute's text with no numeric conversion.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "paymentId" attribute
     */
    public XmlString xgetPaymentId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            // Null when absent, so callers should use isSetPaymentId before dereferencing the
            // result.
            target = (XmlString)get_store().find_attribute_user(PAYMENTID_QNAME);
            return target;
        }
    }
    
    /**
     * True if has "paymentId" attribute
     */
    public boolean isSetPaymentId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True even when the stored value is an empty string.
            return get_store().find_attribute_user(PAYMENTID_QNAME) != null;
        }
    }
    
    /**
     * Sets the "paymentId" attribute
     */
    public void setPaymentId(java.lang.String paymentId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Looked up first so the attribute is created only once. Repeated calls replace the
            // text.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PAYMENTID_QNAME);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(PAYMENTID_QNAME);
            }
            // Stores the string as the attribute's text.
            target.setStringValue(paymentId);
        }
    }
    
    /**
     * Sets (as xml) the "paymentId" attribute
     */
    public void xsetPaymentId(XmlString paymentId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            // The typed variant follows the same find-or-add order before copying the XmlString
            // in.
            target = (XmlString)get_store().find_attribute_user(PAYMENTID_QNAME);
            if (target == null)
            {
                target = (XmlString)get_store().add_attribute_user(PAYMENTID_QNAME);
            }
            // Copies the value from the argument, not the argument object itself.
            target.set(paymentId);
        }
    }
    
    /**
     * Unsets the "paymentId" attribute
     */
    public void unsetPaymentId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Deletes the attribute, so getPaymentId returns null afterwards.
            get_store().remove_attribute(PAYMENTID_QNAME);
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
            org.apache.xmlbeans.SimpleValue target = null;
            // Lookup for amount; a missing attribute is turned into a numeric default below.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(AMOUNT_QNAME);
            if (target == null)
            {
                // An absent amount reads as 0.0, so a payment with a genuine zero amount can only
                // be recognised through isSetAmount.
                return 0.0;
            }
            // Parses the attribute text as a double, for example "12.50" gives 12.5.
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
            // Gives the XmlDouble itself, or null when absent, so the lexical form can be
            // inspected without converting to double.
            target = (XmlDouble)get_store().find_attribute_user(AMOUNT_QNAME);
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
            // Presence only; a stored value of 0.0 still counts as set.
            return get_store().find_attribute_user(AMOUNT_QNAME) != null;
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
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-create keeps a single amount attribute on the element.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(AMOUNT_QNAME);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(AMOUNT_QNAME);
            }
            // The double is written back as text. Binary floating point applies, so a value such
            // as 0.1 is not exact.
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
            // Typed variant: the existing XmlDouble is reused, or a new one is added.
            target = (XmlDouble)get_store().find_attribute_user(AMOUNT_QNAME);
            if (target == null)
            {
                target = (XmlDouble)get_store().add_attribute_user(AMOUNT_QNAME);
            }
            // Copies the XmlDouble's value into this element's attribute.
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
            // After this call getAmount falls back to 0.0 and isSetAmount is false.
            get_store().remove_attribute(AMOUNT_QNAME);
        }
    }
    
    /**
     * Gets the "interfaceId" attribute
     */
    public java.lang.String getInterfaceId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Lookup for interfaceId; a missing attribute gives null.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(INTERFACEID_QNAME);
            if (target == null)
            {
                // null distinguishes a missing interfaceId from an empty one.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "interfaceId" attribute
     */
    public XmlString xgetInterfaceId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            // Raw XmlString view of interfaceId, or null when the attribute is missing.
            target = (XmlString)get_store().find_attribute_user(INTERFACEID_QNAME);
            return target;
        }
    }
    
    /**
     * True if has "interfaceId" attribute
     */
    public boolean isSetInterfaceId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Checks presence without reading the text.
            return get_store().find_attribute_user(INTERFACEID_QNAME) != null;
        }
    }
    
    /**
     * Sets the "interfaceId" attribute
     */
    public void setInterfaceId(java.lang.String interfaceId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reuses an existing interfaceId attribute when found, so the element never carries
            // two of them.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(INTERFACEID_QNAME);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(INTERFACEID_QNAME);
            }
            // Replaces any previous interfaceId text.
            target.setStringValue(interfaceId);
        }
    }
    
    /**
     * Sets (as xml) the "interfaceId" attribute
     */
    public void xsetInterfaceId(XmlString interfaceId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            // Find-or-add, then copy from the supplied XmlString.
            target = (XmlString)get_store().find_attribute_user(INTERFACEID_QNAME);
            if (target == null)
            {
                target = (XmlString)get_store().add_attribute_user(INTERFACEID_QNAME);
            }
            // The supplied object is not attached; only its value is copied.
            target.set(interfaceId);
        }
    }
    
    /**
     * Unsets the "interfaceId" attribute
     */
    public void unsetInterfaceId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes interfaceId, after which getInterfaceId returns null.
            get_store().remove_attribute(INTERFACEID_QNAME);
        }
    }
    
    /**
     * Gets the "type" attribute
     */
    public java.lang.String getType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Lookup for the type attribute; absence maps to null below.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TYPE_QNAME);
            if (target == null)
            {
                return null;
            }
            // Returned as free text; this code applies no check on which type values are allowed.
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
            // Null when type is missing; otherwise the stored XmlString.
            target = (XmlString)get_store().find_attribute_user(TYPE_QNAME);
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
            // True when the type attribute exists, whatever its text.
            return get_store().find_attribute_user(TYPE_QNAME) != null;
        }
    }
    
    /**
     * Sets the "type" attribute
     */
    public void setType(java.lang.String type)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-create keeps exactly one type attribute once set.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TYPE_QNAME);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(TYPE_QNAME);
            }
            // Overwrites the previous type text.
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
            // Typed variant following the same find-or-add order.
            target = (XmlString)get_store().find_attribute_user(TYPE_QNAME);
            if (target == null)
            {
                target = (XmlString)get_store().add_attribute_user(TYPE_QNAME);
            }
            // Copies the XmlString value into the type attribute.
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
            // Removes the type attribute, so getType returns null afterwards.
            get_store().remove_attribute(TYPE_QNAME);
        }
    }
    
    /**
     * Gets the "currency" attribute
     */
    public java.lang.String getCurrency()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Lookup for currency; absence gives null instead of a default currency.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CURRENCY_QNAME);
            if (target == null)
            {
                return null;
            }
            // Returned exactly as stored; no case or code normalisation is done here.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "currency" attribute
     */
    public XmlString xgetCurrency()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            // Returns the stored XmlString, or null when currency is absent.
            target = (XmlString)get_store().find_attribute_user(CURRENCY_QNAME);
            return target;
        }
    }
    
    /**
     * True if has "currency" attribute
     */
    public boolean isSetCurrency()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence test for currency.
            return get_store().find_attribute_user(CURRENCY_QNAME) != null;
        }
    }
    
    /**
     * Sets the "currency" attribute
     */
    public void setCurrency(java.lang.String currency)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Creates the attribute only when it does not already exist.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CURRENCY_QNAME);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CURRENCY_QNAME);
            }
            // Replaces any earlier currency text.
            target.setStringValue(currency);
        }
    }
    
    /**
     * Sets (as xml) the "currency" attribute
     */
    public void xsetCurrency(XmlString currency)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            // Typed find-or-add for currency.
            target = (XmlString)get_store().find_attribute_user(CURRENCY_QNAME);
            if (target == null)
            {
                target = (XmlString)get_store().add_attribute_user(CURRENCY_QNAME);
            }
            // Copies the supplied value rather than linking the object.
            target.set(currency);
        }
    }
    
    /**
     * Unsets the "currency" attribute
     */
    public void unsetCurrency()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal getCurrency yields null.
            get_store().remove_attribute(CURRENCY_QNAME);
        }
    }
    
    /**
     * Gets the "date" attribute
     */
    public java.util.Calendar getDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Date attributes use the same lookup but convert the text to a Calendar.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(DATE_QNAME);
            if (target == null)
            {
                // A missing date yields null, never a current or epoch default.
                return null;
            }
            // Builds a Calendar from the attribute's date-time text, including any time zone
            // offset that text carries.
            return target.getCalendarValue();
        }
    }
    
    /**
     * Gets (as xml) the "date" attribute
     */
    public XmlDateTime xgetDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlDateTime target = null;
            // Raw XmlDateTime, or null when absent; useful for reading the lexical form directly.
            target = (XmlDateTime)get_store().find_attribute_user(DATE_QNAME);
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
            // Presence only; the date text is not parsed here.
            return get_store().find_attribute_user(DATE_QNAME) != null;
        }
    }
    
    /**
     * Sets the "date" attribute
     */
    public void setDate(java.util.Calendar date)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-create so repeated setDate calls keep one date attribute.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(DATE_QNAME);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(DATE_QNAME);
            }
            // The Calendar is written out in XML date-time form.
            target.setCalendarValue(date);
        }
    }
    
    /**
     * Sets (as xml) the "date" attribute
     */
    public void xsetDate(XmlDateTime date)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlDateTime target = null;
            // Typed variant: reuses or adds the date attribute before copying.
            target = (XmlDateTime)get_store().find_attribute_user(DATE_QNAME);
            if (target == null)
            {
                target = (XmlDateTime)get_store().add_attribute_user(DATE_QNAME);
            }
            // Copies the XmlDateTime's value into this element.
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
            // Removes date, after which getDate returns null and isSetDate is false.
            get_store().remove_attribute(DATE_QNAME);
        }
    }
    
    /**
     * Gets the "bankName" attribute
     */
    public java.lang.String getBankName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Lookup for bankName; absence gives null.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(BANKNAME_QNAME);
            if (target == null)
            {
                return null;
            }
            // Returned as plain text.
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
            // Typed access to bankName, or null if missing.
            target = (XmlString)get_store().find_attribute_user(BANKNAME_QNAME);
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
            // Presence test for bankName.
            return get_store().find_attribute_user(BANKNAME_QNAME) != null;
        }
    }
    
    /**
     * Sets the "bankName" attribute
     */
    public void setBankName(java.lang.String bankName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Ensures a single bankName attribute, adding it only if it is missing.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(BANKNAME_QNAME);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(BANKNAME_QNAME);
            }
            // Overwrites any previous bankName.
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
            // Typed find-or-add for bankName.
            target = (XmlString)get_store().find_attribute_user(BANKNAME_QNAME);
            if (target == null)
            {
                target = (XmlString)get_store().add_attribute_user(BANKNAME_QNAME);
            }
            // Copies the value from the supplied XmlString.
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
            // getBankName returns null after this removal.
            get_store().remove_attribute(BANKNAME_QNAME);
        }
    }
    
    /**
     * Gets the "checkDate" attribute
     */
    public java.util.Calendar getCheckDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // checkDate follows the date pattern: text is converted to a Calendar only when
            // present.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CHECKDATE_QNAME);
            if (target == null)
            {
                // A missing checkDate yields null.
                return null;
            }
            // Parses the stored date-time text into a Calendar.
            return target.getCalendarValue();
        }
    }
    
    /**
     * Gets (as xml) the "checkDate" attribute
     */
    public XmlDateTime xgetCheckDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlDateTime target = null;
            // XmlDateTime view of checkDate, or null when absent.
            target = (XmlDateTime)get_store().find_attribute_user(CHECKDATE_QNAME);
            return target;
        }
    }
    
    /**
     * True if has "checkDate" attribute
     */
    public boolean isSetCheckDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True only when the checkDate attribute exists.
            return get_store().find_attribute_user(CHECKDATE_QNAME) != null;
        }
    }
    
    /**
     * Sets the "checkDate" attribute
     */
    public void setCheckDate(java.util.Calendar checkDate)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reuses an existing checkDate attribute, otherwise creates one.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CHECKDATE_QNAME);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CHECKDATE_QNAME);
            }
            // Writes the Calendar as date-time text.
            target.setCalendarValue(checkDate);
        }
    }
    
    /**
     * Sets (as xml) the "checkDate" attribute
     */
    public void xsetCheckDate(XmlDateTime checkDate)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlDateTime target = null;
            // Typed find-or-add for checkDate.
            target = (XmlDateTime)get_store().find_attribute_user(CHECKDATE_QNAME);
            if (target == null)
            {
                target = (XmlDateTime)get_store().add_attribute_user(CHECKDATE_QNAME);
            }
            // Copies the XmlDateTime value in.
            target.set(checkDate);
        }
    }
    
    /**
     * Unsets the "checkDate" attribute
     */
    public void unsetCheckDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal getCheckDate returns null.
            get_store().remove_attribute(CHECKDATE_QNAME);
        }
    }
    
    /**
     * Gets the "checkRttnNbr" attribute
     */
    public java.lang.String getCheckRttnNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Lookup for checkRttnNbr, kept as a string so any leading zeros in the stored text
            // survive.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CHECKRTTNNBR_QNAME);
            if (target == null)
            {
                // null means the attribute is absent.
                return null;
            }
            // Returned unchanged as text, with no numeric parsing.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "checkRttnNbr" attribute
     */
    public XmlString xgetCheckRttnNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            // Typed XmlString for checkRttnNbr, or null.
            target = (XmlString)get_store().find_attribute_user(CHECKRTTNNBR_QNAME);
            return target;
        }
    }
    
    /**
     * True if has "checkRttnNbr" attribute
     */
    public boolean isSetCheckRttnNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence test for checkRttnNbr.
            return get_store().find_attribute_user(CHECKRTTNNBR_QNAME) != null;
        }
    }
    
    /**
     * Sets the "checkRttnNbr" attribute
     */
    public void setCheckRttnNbr(java.lang.String checkRttnNbr)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Single-attribute rule: find first, add only when missing.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CHECKRTTNNBR_QNAME);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CHECKRTTNNBR_QNAME);
            }
            // Replaces the stored text.
            target.setStringValue(checkRttnNbr);
        }
    }
    
    /**
     * Sets (as xml) the "checkRttnNbr" attribute
     */
    public void xsetCheckRttnNbr(XmlString checkRttnNbr)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            // Typed find-or-add for checkRttnNbr.
            target = (XmlString)get_store().find_attribute_user(CHECKRTTNNBR_QNAME);
            if (target == null)
            {
                target = (XmlString)get_store().add_attribute_user(CHECKRTTNNBR_QNAME);
            }
            // The value is copied from the argument.
            target.set(checkRttnNbr);
        }
    }
    
    /**
     * Unsets the "checkRttnNbr" attribute
     */
    public void unsetCheckRttnNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // getCheckRttnNbr returns null afterwards.
            get_store().remove_attribute(CHECKRTTNNBR_QNAME);
        }
    }
    
    /**
     * Gets the "moneyOrderNbr" attribute
     */
    public java.lang.String getMoneyOrderNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Lookup for moneyOrderNbr, held as text.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(MONEYORDERNBR_QNAME);
            if (target == null)
            {
                // Absent attribute is reported as null.
                return null;
            }
            // Returned as stored, without parsing.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "moneyOrderNbr" attribute
     */
    public XmlString xgetMoneyOrderNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            // XmlString for moneyOrderNbr, or null when missing.
            target = (XmlString)get_store().find_attribute_user(MONEYORDERNBR_QNAME);
            return target;
        }
    }
    
    /**
     * True if has "moneyOrderNbr" attribute
     */
    public boolean isSetMoneyOrderNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence test for moneyOrderNbr.
            return get_store().find_attribute_user(MONEYORDERNBR_QNAME) != null;
        }
    }
    
    /**
     * Sets the "moneyOrderNbr" attribute
     */
    public void setMoneyOrderNbr(java.lang.String moneyOrderNbr)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Creates moneyOrderNbr only if no such attribute exists yet.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(MONEYORDERNBR_QNAME);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(MONEYORDERNBR_QNAME);
            }
            // Overwrites the previous moneyOrderNbr text.
            target.setStringValue(moneyOrderNbr);
        }
    }
    
    /**
     * Sets (as xml) the "moneyOrderNbr" attribute
     */
    public void xsetMoneyOrderNbr(XmlString moneyOrderNbr)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            // Typed find-or-add for moneyOrderNbr.
            target = (XmlString)get_store().find_attribute_user(MONEYORDERNBR_QNAME);
            if (target == null)
            {
                target = (XmlString)get_store().add_attribute_user(MONEYORDERNBR_QNAME);
            }
            // Copies the XmlString value.
            target.set(moneyOrderNbr);
        }
    }
    
    /**
     * Unsets the "moneyOrderNbr" attribute
     */
    public void unsetMoneyOrderNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes moneyOrderNbr; getMoneyOrderNbr then returns null.
            get_store().remove_attribute(MONEYORDERNBR_QNAME);
        }
    }
    
    /**
     * Gets the "moneyOrderDate" attribute
     */
    public java.util.Calendar getMoneyOrderDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // moneyOrderDate lookup; converted to a Calendar only if present.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(MONEYORDERDATE_QNAME);
            if (target == null)
            {
                // A missing moneyOrderDate gives null.
                return null;
            }
            // Parses the date-time text into a Calendar.
            return target.getCalendarValue();
        }
    }
    
    /**
     * Gets (as xml) the "moneyOrderDate" attribute
     */
    public XmlDateTime xgetMoneyOrderDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlDateTime target = null;
            // Raw XmlDateTime for moneyOrderDate, or null.
            target = (XmlDateTime)get_store().find_attribute_user(MONEYORDERDATE_QNAME);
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
            // Presence test for moneyOrderDate.
            return get_store().find_attribute_user(MONEYORDERDATE_QNAME) != null;
        }
    }
    
    /**
     * Sets the "moneyOrderDate" attribute
     */
    public void setMoneyOrderDate(java.util.Calendar moneyOrderDate)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Keeps one moneyOrderDate attribute across repeated sets.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(MONEYORDERDATE_QNAME);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(MONEYORDERDATE_QNAME);
            }
            // Writes the Calendar out as date-time text.
            target.setCalendarValue(moneyOrderDate);
        }
    }
    
    /**
     * Sets (as xml) the "moneyOrderDate" attribute
     */
    public void xsetMoneyOrderDate(XmlDateTime moneyOrderDate)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlDateTime target = null;
            // Typed find-or-add for moneyOrderDate.
            target = (XmlDateTime)get_store().find_attribute_user(MONEYORDERDATE_QNAME);
            if (target == null)
            {
                target = (XmlDateTime)get_store().add_attribute_user(MONEYORDERDATE_QNAME);
            }
            // Copies the value of the given XmlDateTime.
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
            // After removal getMoneyOrderDate returns null.
            get_store().remove_attribute(MONEYORDERDATE_QNAME);
        }
    }
    
    /**
     * Gets the "creditCardAuthCode" attribute
     */
    public java.lang.String getCreditCardAuthCode()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Lookup for creditCardAuthCode; absence yields null.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CREDITCARDAUTHCODE_QNAME);
            if (target == null)
            {
                // null signals that no creditCardAuthCode is stored.
                return null;
            }
            // Returned verbatim as text.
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
            // XmlString for creditCardAuthCode, or null when missing.
            target = (XmlString)get_store().find_attribute_user(CREDITCARDAUTHCODE_QNAME);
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
            // Presence test for creditCardAuthCode.
            return get_store().find_attribute_user(CREDITCARDAUTHCODE_QNAME) != null;
        }
    }
    
    /**
     * Sets the "creditCardAuthCode" attribute
     */
    public void setCreditCardAuthCode(java.lang.String creditCardAuthCode)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-create for creditCardAuthCode.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CREDITCARDAUTHCODE_QNAME);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CREDITCARDAUTHCODE_QNAME);
            }
            // Replaces any earlier creditCardAuthCode text.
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
            // Typed find-or-add for creditCardAuthCode.
            target = (XmlString)get_store().find_attribute_user(CREDITCARDAUTHCODE_QNAME);
            if (target == null)
            {
                target = (XmlString)get_store().add_attribute_user(CREDITCARDAUTHCODE_QNAME);
            }
            // Copies the supplied value into the attribute.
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
            // getCreditCardAuthCode returns null after removal.
            get_store().remove_attribute(CREDITCARDAUTHCODE_QNAME);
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
            // notes lookup. notes is an attribute here, not child text, so it is read with
            // find_attribute_user.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(NOTES_QNAME);
            if (target == null)
            {
                // A missing notes attribute gives null.
                return null;
            }
            // Returns the notes text as stored.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "notes" attribute
     */
    public XmlString xgetNotes()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            // XmlString for notes, or null when absent.
            target = (XmlString)get_store().find_attribute_user(NOTES_QNAME);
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
            // Presence test for notes.
            return get_store().find_attribute_user(NOTES_QNAME) != null;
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
            // Find-or-create keeps one notes attribute.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(NOTES_QNAME);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(NOTES_QNAME);
            }
            // Overwrites the previous notes text.
            target.setStringValue(notes);
        }
    }
    
    /**
     * Sets (as xml) the "notes" attribute
     */
    public void xsetNotes(XmlString notes)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            // Typed find-or-add for notes.
            target = (XmlString)get_store().find_attribute_user(NOTES_QNAME);
            if (target == null)
            {
                target = (XmlString)get_store().add_attribute_user(NOTES_QNAME);
            }
            // Copies the value from the supplied XmlString.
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
            // Removes notes, so getNotes returns null and isSetNotes is false.
            get_store().remove_attribute(NOTES_QNAME);
        }
    }
}
