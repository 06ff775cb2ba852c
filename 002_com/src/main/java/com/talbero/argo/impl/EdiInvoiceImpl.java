/*
 * Binds one invoice XML element to Java accessors. Every getter and setter reads or writes the
 * XMLBeans store reached through get_store(), so no instance field holds a value and a change
 * shows in the XML at once. Five repeating child elements (parameters, charges, discounts,
 * payments and credits) get indexed access plus a live List view. Four single child elements get
 * get, set and addNew access. The remaining values are namespace-qualified attributes, read and
 * written as strings, booleans, calendars, doubles or longs. Almost every accessor takes the lock
 * from monitor() and calls check_orphaned() before it touches the store.
 */
package com.talbero.argo.impl;

import com.talbero.argo.EdiInvoice;
import com.talbero.argo.EdiInvoiceCredit;
import com.talbero.argo.InvoiceAddress;
import com.talbero.argo.InvoiceCharge;
import com.talbero.argo.InvoiceCustomer;
import com.talbero.argo.InvoiceDiscount;
import com.talbero.argo.InvoiceFlexFields;
import com.talbero.argo.InvoiceParm;
import com.talbero.argo.InvoicePayment;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML ediInvoice(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class EdiInvoiceImpl extends XmlComplexContentImpl implements EdiInvoice
{
    /**
     * Java serialization compares this value when it reads an instance back, so changing it makes
     * instances serialized earlier unreadable.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * Names of the child elements and attributes this type reads and writes. Every store lookup
     * below is keyed by one of these QNames, so a wrong local name or namespace would make the
     * matching getters find nothing and the setters create nodes under that wrong name. The first
     * five name repeating elements.
     */
    private static final QName INVOICEPARM$0 = new QName("http://www.talbero.com/argo", "invoiceParm");
    private static final QName INVOICECHARGE$2 = new QName("http://www.talbero.com/argo", "invoiceCharge");
    private static final QName INVOICEDISCOUNT$4 = new QName("http://www.talbero.com/argo", "invoiceDiscount");
    private static final QName INVOICEPAYMENT$6 = new QName("http://www.talbero.com/argo", "invoicePayment");
    private static final QName INVOICECREDIT$8 = new QName("http://www.talbero.com/argo", "invoiceCredit");
    /**
     * From here to invoiceFlexFields the names are single child elements; their accessors only
     * ever look at index 0.
     */
    private static final QName INVOICECONTRACTCUSTOMER$10 = new QName("http://www.talbero.com/argo", "invoiceContractCustomer");
    private static final QName INVOICEPAYEECUSTOMER$12 = new QName("http://www.talbero.com/argo", "invoicePayeeCustomer");
    private static final QName INVOICEADDRESS$14 = new QName("http://www.talbero.com/argo", "invoiceAddress");
    /**
     * invoiceFlexFields is the only single element with isSet and unset accessors, so it is the
     * only one whose absence this class tests or produces directly.
     */
    private static final QName INVOICEFLEXFIELDS$16 = new QName("http://www.talbero.com/argo", "invoiceFlexFields");
    /**
     * From here on the names are attributes. They carry the namespace URI, so they match only
     * namespace-qualified attributes in the XML; an attribute written without a prefix is in no
     * namespace and would not be found by these lookups.
     */
    private static final QName INVOICECUSTOMERREFERENCE$18 = new QName("http://www.talbero.com/argo", "invoiceCustomerReference");
    private static final QName DRAFTNUMBER$20 = new QName("http://www.talbero.com/argo", "draftNumber");
    private static final QName FINALNUMBER$22 = new QName("http://www.talbero.com/argo", "finalNumber");
    private static final QName STATUS$24 = new QName("http://www.talbero.com/argo", "status");
    private static final QName PARENTDRAFTNUMBER$26 = new QName("http://www.talbero.com/argo", "parentDraftNumber");
    private static final QName ISMERGED$28 = new QName("http://www.talbero.com/argo", "isMerged");
    private static final QName FINALIZEDDATE$30 = new QName("http://www.talbero.com/argo", "finalizedDate");
    private static final QName DUEDATE$32 = new QName("http://www.talbero.com/argo", "dueDate");
    private static final QName REVENUEMONTH$34 = new QName("http://www.talbero.com/argo", "revenueMonth");
    private static final QName TYPE$36 = new QName("http://www.talbero.com/argo", "type");
    private static final QName CREATED$38 = new QName("http://www.talbero.com/argo", "created");
    private static final QName CHANGED$40 = new QName("http://www.talbero.com/argo", "changed");
    private static final QName EFFECTIVEDATE$42 = new QName("http://www.talbero.com/argo", "effectiveDate");
    private static final QName FACILITYID$44 = new QName("http://www.talbero.com/argo", "facilityId");
    private static final QName FACILITYNAME$46 = new QName("http://www.talbero.com/argo", "facilityName");
    private static final QName COMPLEXID$48 = new QName("http://www.talbero.com/argo", "complexId");
    private static final QName COMPLEXNAME$50 = new QName("http://www.talbero.com/argo", "complexName");
    private static final QName CURRENCY$52 = new QName("http://www.talbero.com/argo", "currency");
    /**
     * The totals from here to totalOwed are read as doubles, and a missing total reads as 0.0.
     */
    private static final QName TOTALCHARGES$54 = new QName("http://www.talbero.com/argo", "totalCharges");
    private static final QName TOTALTAXES$56 = new QName("http://www.talbero.com/argo", "totalTaxes");
    private static final QName TOTALDISCOUNTS$58 = new QName("http://www.talbero.com/argo", "totalDiscounts");
    private static final QName TOTALTOTAL$60 = new QName("http://www.talbero.com/argo", "totalTotal");
    private static final QName TOTALCREDITS$62 = new QName("http://www.talbero.com/argo", "totalCredits");
    private static final QName TOTALCREDITTAXES$64 = new QName("http://www.talbero.com/argo", "totalCreditTaxes");
    private static final QName TOTALPAYMENTS$66 = new QName("http://www.talbero.com/argo", "totalPayments");
    private static final QName TOTALOWED$68 = new QName("http://www.talbero.com/argo", "totalOwed");
    private static final QName CUSTOMERREFERENCE$70 = new QName("http://www.talbero.com/argo", "customerReference");
    /**
     * gkey is read as a long, and a missing gkey reads as 0L.
     */
    private static final QName GKEY$72 = new QName("http://www.talbero.com/argo", "gkey");
    private static final QName NOTES$74 = new QName("http://www.talbero.com/argo", "notes");
    
    
    /**
     * Gets a List of "invoiceParm" elements
     */
    @Override public List<InvoiceParm> getInvoiceParmList()
    {
        // View class declared inside the method so it can reach this instance. It keeps no
        // elements of its own: each operation goes back to the store through the indexed
        // invoiceParm methods below, so the list always reflects the current XML.
        final class InvoiceParmList extends AbstractList<InvoiceParm>
        {
            @Override public InvoiceParm get(int i)
                { return EdiInvoiceImpl.this.getInvoiceParmArray(i); }
            
            @Override public InvoiceParm set(int i, InvoiceParm o)
            {
                // Reading first supplies the value List.set must return. For an index with no
                // element the read throws IndexOutOfBoundsException before anything is written.
                InvoiceParm old = EdiInvoiceImpl.this.getInvoiceParmArray(i);
                EdiInvoiceImpl.this.setInvoiceParmArray(i, o);
                return old;
            }
            
            /**
             * Inserts an empty element at i and then gives it o's value, so the list holds a store
             * element and not the object o. AbstractList.add(o) arrives here as add(size(), o).
             * For example, with 3 parameters it calls insertNewInvoiceParm(3).
             */
            @Override public void add(int i, InvoiceParm o)
                { EdiInvoiceImpl.this.insertNewInvoiceParm(i).set(o); }
            
            /**
             * Counted again from the store on every call, so the bounds an iterator sees follow
             * changes made through any accessor, not only through this view.
             */
            @Override public int size()
                { return EdiInvoiceImpl.this.sizeOfInvoiceParmArray(); }
            
            @Override public InvoiceParm remove(int i)
            {
                // Captures the element before deleting it so List.remove can return it. Later
                // elements shift down: after removing index 0 of three, the former index 1 becomes
                // index 0.
                InvoiceParm old = EdiInvoiceImpl.this.getInvoiceParmArray(i);
                EdiInvoiceImpl.this.removeInvoiceParm(i);
                return old;
            }
        }
        // The lock is held only while the view is built. Each later list call locks again inside
        // the method it delegates to, so a get followed by a set is two separate locked steps.
        synchronized (monitor())
        {
            check_orphaned();
            return new InvoiceParmList();
        }
    }
    
    /**
     * Gets array of all "invoiceParm" elements
     */
    @Override @Deprecated public InvoiceParm[] getInvoiceParmArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Collects all invoiceParm children into a new array. The array fixes which elements
            // existed at the time of the call, so later adds and removes do not change its length.
            // An invoice with no parameters yields a zero-length array.
            List<InvoiceParm> targetList = new ArrayList<InvoiceParm>();
            get_store().find_all_element_users(INVOICEPARM$0, targetList);
            InvoiceParm[] result = new InvoiceParm[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "invoiceParm" element
     */
    @Override public InvoiceParm getInvoiceParmArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            InvoiceParm target = null;
            // find_element_user returns null when fewer than i+1 matching children exist, and that
            // null becomes an IndexOutOfBoundsException. For example, i = 2 with two parameters
            // throws.
            target = (InvoiceParm)get_store().find_element_user(INVOICEPARM$0, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "invoiceParm" element
     */
    @Override public int sizeOfInvoiceParmArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts only children named invoiceParm. Other child elements, such as charges, do
            // not add to this number.
            return get_store().count_elements(INVOICEPARM$0);
        }
    }
    
    /**
     * Sets array of all "invoiceParm" element
     */
    @Override public void setInvoiceParmArray(InvoiceParm[] invoiceParmArray)
    {
        // This method opens no monitor block of its own. The orphan check runs, then
        // arraySetterHelper rewrites the run of invoiceParm children from the given array.
        check_orphaned();
        arraySetterHelper(invoiceParmArray, INVOICEPARM$0);
    }
    
    /**
     * Sets ith "invoiceParm" element
     */
    @Override public void setInvoiceParmArray(int i, InvoiceParm invoiceParm)
    {
        synchronized (monitor())
        {
            check_orphaned();
            InvoiceParm target = null;
            // Writes into the element that already sits at i rather than inserting, so the count
            // does not change. A missing index throws before anything is modified.
            target = (InvoiceParm)get_store().find_element_user(INVOICEPARM$0, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            target.set(invoiceParm);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "invoiceParm" element
     */
    @Override public InvoiceParm insertNewInvoiceParm(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            InvoiceParm target = null;
            // The inserted element starts empty. The caller fills it through the returned object,
            // which stays attached to the store.
            target = (InvoiceParm)get_store().insert_element_user(INVOICEPARM$0, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "invoiceParm" element
     */
    @Override public InvoiceParm addNewInvoiceParm()
    {
        synchronized (monitor())
        {
            check_orphaned();
            InvoiceParm target = null;
            // Appends after the last invoiceParm child, so the new element's index equals the old
            // size: 3 when three existed before.
            target = (InvoiceParm)get_store().add_element_user(INVOICEPARM$0);
            return target;
        }
    }
    
    /**
     * Removes the ith "invoiceParm" element
     */
    @Override public void removeInvoiceParm(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Deletes the child at i. Objects previously returned for that child no longer belong
            // to the document, so check_orphaned rejects further calls made through them.
            get_store().remove_element(INVOICEPARM$0, i);
        }
    }
    
    /**
     * Gets a List of "invoiceCharge" elements
     */
    @Override public List<InvoiceCharge> getInvoiceChargeList()
    {
        // Same live-view pattern as the parameter list. Nothing is cached, and get, set, add, size
        // and remove each forward to the indexed invoiceCharge methods of the enclosing object.
        final class InvoiceChargeList extends AbstractList<InvoiceCharge>
        {
            @Override public InvoiceCharge get(int i)
                { return EdiInvoiceImpl.this.getInvoiceChargeArray(i); }
            
            @Override public InvoiceCharge set(int i, InvoiceCharge o)
            {
                // Fetching first gives List.set its return value. It also throws
                // IndexOutOfBoundsException for a bad index before the store is touched.
                InvoiceCharge old = EdiInvoiceImpl.this.getInvoiceChargeArray(i);
                EdiInvoiceImpl.this.setInvoiceChargeArray(i, o);
                return old;
            }
            
            /**
             * insertNewInvoiceCharge(i) creates the empty element, and set(o) then gives it o's
             * value. A plain add(o) from AbstractList arrives here as add(size(), o).
             */
            @Override public void add(int i, InvoiceCharge o)
                { EdiInvoiceImpl.this.insertNewInvoiceCharge(i).set(o); }
            
            /**
             * Recomputed from the store each time, so the size an iterator sees can change if the
             * XML is edited between calls.
             */
            @Override public int size()
                { return EdiInvoiceImpl.this.sizeOfInvoiceChargeArray(); }
            
            @Override public InvoiceCharge remove(int i)
            {
                // The element is read before it is removed so List.remove can return it. Charges
                // after i move down one index.
                InvoiceCharge old = EdiInvoiceImpl.this.getInvoiceChargeArray(i);
                EdiInvoiceImpl.this.removeInvoiceCharge(i);
                return old;
            }
        }
        // check_orphaned runs here so no view is handed out for a detached invoice. Later list
        // calls repeat the check inside the methods they call.
        synchronized (monitor())
        {
            check_orphaned();
            return new InvoiceChargeList();
        }
    }
    
    /**
     * Gets array of all "invoiceCharge" elements
     */
    @Override @Deprecated public InvoiceCharge[] getInvoiceChargeArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // The store fills a temporary list, which is then copied into an array of exactly its
            // size. For example, three charges give an array of length 3.
            List<InvoiceCharge> targetList = new ArrayList<InvoiceCharge>();
            get_store().find_all_element_users(INVOICECHARGE$2, targetList);
            InvoiceCharge[] result = new InvoiceCharge[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "invoiceCharge" element
     */
    @Override public InvoiceCharge getInvoiceChargeArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            InvoiceCharge target = null;
            // The store answers null for an index with no charge, including the first index past
            // the end. This method reports that case as IndexOutOfBoundsException instead of
            // returning null.
            target = (InvoiceCharge)get_store().find_element_user(INVOICECHARGE$2, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "invoiceCharge" element
     */
    @Override public int sizeOfInvoiceChargeArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts invoiceCharge children only. This is the value the list view's size()
            // returns.
            return get_store().count_elements(INVOICECHARGE$2);
        }
    }
    
    /**
     * Sets array of all "invoiceCharge" element
     */
    @Override public void setInvoiceChargeArray(InvoiceCharge[] invoiceChargeArray)
    {
        // Replaces the invoiceCharge children from the array through arraySetterHelper. Unlike the
        // single-index setter, it takes no lock itself.
        check_orphaned();
        arraySetterHelper(invoiceChargeArray, INVOICECHARGE$2);
    }
    
    /**
     * Sets ith "invoiceCharge" element
     */
    @Override public void setInvoiceChargeArray(int i, InvoiceCharge invoiceCharge)
    {
        synchronized (monitor())
        {
            check_orphaned();
            InvoiceCharge target = null;
            // Works on an existing position only. With two charges, i = 2 throws, while i = 1
            // overwrites the second charge in place.
            target = (InvoiceCharge)get_store().find_element_user(INVOICECHARGE$2, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            target.set(invoiceCharge);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "invoiceCharge" element
     */
    @Override public InvoiceCharge insertNewInvoiceCharge(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            InvoiceCharge target = null;
            // The charge that was at i, and each one after it, moves one place later. The returned
            // element is empty until the caller fills it.
            target = (InvoiceCharge)get_store().insert_element_user(INVOICECHARGE$2, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "invoiceCharge" element
     */
    @Override public InvoiceCharge addNewInvoiceCharge()
    {
        synchronized (monitor())
        {
            check_orphaned();
            InvoiceCharge target = null;
            // Appending takes no index, so it cannot fail on bounds. Afterwards the new charge
            // sits at sizeOfInvoiceChargeArray() minus one.
            target = (InvoiceCharge)get_store().add_element_user(INVOICECHARGE$2);
            return target;
        }
    }
    
    /**
     * Removes the ith "invoiceCharge" element
     */
    @Override public void removeInvoiceCharge(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes one charge. The sizes reported by sizeOfInvoiceChargeArray and by the list
            // view drop by one at once.
            get_store().remove_element(INVOICECHARGE$2, i);
        }
    }
    
    /**
     * Gets a List of "invoiceDiscount" elements
     */
    @Override public List<InvoiceDiscount> getInvoiceDiscountList()
    {
        // Live List view over the invoiceDiscount children. Its methods hold no state and call
        // back into the enclosing instance, so edits through the list and through the indexed
        // methods are the same edits.
        final class InvoiceDiscountList extends AbstractList<InvoiceDiscount>
        {
            @Override public InvoiceDiscount get(int i)
                { return EdiInvoiceImpl.this.getInvoiceDiscountArray(i); }
            
            @Override public InvoiceDiscount set(int i, InvoiceDiscount o)
            {
                // A missing index fails here, on the read, so List.set never writes to a position
                // that has no discount.
                InvoiceDiscount old = EdiInvoiceImpl.this.getInvoiceDiscountArray(i);
                EdiInvoiceImpl.this.setInvoiceDiscountArray(i, o);
                return old;
            }
            
            /**
             * Creates a new discount at position i and stores o's value in it. With two discounts,
             * add(1, o) places the new one between them.
             */
            @Override public void add(int i, InvoiceDiscount o)
                { EdiInvoiceImpl.this.insertNewInvoiceDiscount(i).set(o); }
            
            /**
             * Each call asks the store for the count again.
             */
            @Override public int size()
                { return EdiInvoiceImpl.this.sizeOfInvoiceDiscountArray(); }
            
            @Override public InvoiceDiscount remove(int i)
            {
                // Keeps a reference to the discount for the return value, then deletes it from the
                // XML. Every discount after i moves down one index.
                InvoiceDiscount old = EdiInvoiceImpl.this.getInvoiceDiscountArray(i);
                EdiInvoiceImpl.this.removeInvoiceDiscount(i);
                return old;
            }
        }
        // The view is only constructed under the lock. Its later operations lock independently
        // through the delegated methods.
        synchronized (monitor())
        {
            check_orphaned();
            return new InvoiceDiscountList();
        }
    }
    
    /**
     * Gets array of all "invoiceDiscount" elements
     */
    @Override @Deprecated public InvoiceDiscount[] getInvoiceDiscountArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            List<InvoiceDiscount> targetList = new ArrayList<InvoiceDiscount>();
            // Gathers every invoiceDiscount child. The resulting array does not grow or shrink
            // when the XML changes afterwards.
            get_store().find_all_element_users(INVOICEDISCOUNT$4, targetList);
            InvoiceDiscount[] result = new InvoiceDiscount[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "invoiceDiscount" element
     */
    @Override public InvoiceDiscount getInvoiceDiscountArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            InvoiceDiscount target = null;
            // A null from the store means no discount at index i, and it is raised as
            // IndexOutOfBoundsException. Valid indexes run from 0 to sizeOfInvoiceDiscountArray()
            // minus one.
            target = (InvoiceDiscount)get_store().find_element_user(INVOICEDISCOUNT$4, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "invoiceDiscount" element
     */
    @Override public int sizeOfInvoiceDiscountArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Zero when the invoice carries no discounts; no exception is thrown for that case.
            return get_store().count_elements(INVOICEDISCOUNT$4);
        }
    }
    
    /**
     * Sets array of all "invoiceDiscount" element
     */
    @Override public void setInvoiceDiscountArray(InvoiceDiscount[] invoiceDiscountArray)
    {
        check_orphaned();
        // Hands the whole array to arraySetterHelper, which sets the invoiceDiscount children from
        // it in one call.
        arraySetterHelper(invoiceDiscountArray, INVOICEDISCOUNT$4);
    }
    
    /**
     * Sets ith "invoiceDiscount" element
     */
    @Override public void setInvoiceDiscountArray(int i, InvoiceDiscount invoiceDiscount)
    {
        synchronized (monitor())
        {
            check_orphaned();
            InvoiceDiscount target = null;
            // Must find an existing discount at i. The count of discounts is unchanged after a
            // successful call.
            target = (InvoiceDiscount)get_store().find_element_user(INVOICEDISCOUNT$4, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            target.set(invoiceDiscount);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "invoiceDiscount" element
     */
    @Override public InvoiceDiscount insertNewInvoiceDiscount(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            InvoiceDiscount target = null;
            // Creates the discount at index i. Existing discounts from i onward move one index
            // later.
            target = (InvoiceDiscount)get_store().insert_element_user(INVOICEDISCOUNT$4, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "invoiceDiscount" element
     */
    @Override public InvoiceDiscount addNewInvoiceDiscount()
    {
        synchronized (monitor())
        {
            check_orphaned();
            InvoiceDiscount target = null;
            // The fresh discount is placed after the existing ones and is returned empty.
            target = (InvoiceDiscount)get_store().add_element_user(INVOICEDISCOUNT$4);
            return target;
        }
    }
    
    /**
     * Removes the ith "invoiceDiscount" element
     */
    @Override public void removeInvoiceDiscount(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // The discount at i is removed, and the indexes of later discounts fall by one.
            get_store().remove_element(INVOICEDISCOUNT$4, i);
        }
    }
    
    /**
     * Gets a List of "invoicePayment" elements
     */
    @Override public List<InvoicePayment> getInvoicePaymentList()
    {
        // The invoicePayment view follows the same design as the other list views: an AbstractList
        // with no storage of its own, forwarding each operation to the indexed payment accessors.
        final class InvoicePaymentList extends AbstractList<InvoicePayment>
        {
            @Override public InvoicePayment get(int i)
                { return EdiInvoiceImpl.this.getInvoicePaymentArray(i); }
            
            @Override public InvoicePayment set(int i, InvoicePayment o)
            {
                // The lookup comes first so that a bad index fails before setInvoicePaymentArray
                // changes anything.
                InvoicePayment old = EdiInvoiceImpl.this.getInvoicePaymentArray(i);
                EdiInvoiceImpl.this.setInvoicePaymentArray(i, o);
                return old;
            }
            
            /**
             * Relies on insertNewInvoicePayment to open the slot at i. The value of o is then set
             * into the new element.
             */
            @Override public void add(int i, InvoicePayment o)
                { EdiInvoiceImpl.this.insertNewInvoicePayment(i).set(o); }
            
            /**
             * Delegates to sizeOfInvoicePaymentArray, so the count is read from the XML every
             * time.
             */
            @Override public int size()
                { return EdiInvoiceImpl.this.sizeOfInvoicePaymentArray(); }
            
            @Override public InvoicePayment remove(int i)
            {
                // The returned payment is the element that was at i. Payments after it shift down
                // one place.
                InvoicePayment old = EdiInvoiceImpl.this.getInvoicePaymentArray(i);
                EdiInvoiceImpl.this.removeInvoicePayment(i);
                return old;
            }
        }
        // Fails fast on a detached invoice before creating the view; the view's own calls check
        // again later.
        synchronized (monitor())
        {
            check_orphaned();
            return new InvoicePaymentList();
        }
    }
    
    /**
     * Gets array of all "invoicePayment" elements
     */
    @Override @Deprecated public InvoicePayment[] getInvoicePaymentArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            List<InvoicePayment> targetList = new ArrayList<InvoicePayment>();
            // Copies the current set of payment elements into an array in the order the store
            // returns them. Zero payments give an empty array.
            get_store().find_all_element_users(INVOICEPAYMENT$6, targetList);
            InvoicePayment[] result = new InvoicePayment[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "invoicePayment" element
     */
    @Override public InvoicePayment getInvoicePaymentArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            InvoicePayment target = null;
            // An index at or beyond the payment count comes back as null and is turned into
            // IndexOutOfBoundsException.
            target = (InvoicePayment)get_store().find_element_user(INVOICEPAYMENT$6, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "invoicePayment" element
     */
    @Override public int sizeOfInvoicePaymentArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts invoicePayment children under the lock, so the count and any read made inside
            // the same lock agree.
            return get_store().count_elements(INVOICEPAYMENT$6);
        }
    }
    
    /**
     * Sets array of all "invoicePayment" element
     */
    @Override public void setInvoicePaymentArray(InvoicePayment[] invoicePaymentArray)
    {
        check_orphaned();
        // Setting the whole array goes through arraySetterHelper rather than through insert and
        // remove calls here.
        arraySetterHelper(invoicePaymentArray, INVOICEPAYMENT$6);
    }
    
    /**
     * Sets ith "invoicePayment" element
     */
    @Override public void setInvoicePaymentArray(int i, InvoicePayment invoicePayment)
    {
        synchronized (monitor())
        {
            check_orphaned();
            InvoicePayment target = null;
            // Replaces the value of the payment at i in place. Index checking matches
            // getInvoicePaymentArray(int).
            target = (InvoicePayment)get_store().find_element_user(INVOICEPAYMENT$6, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            target.set(invoicePayment);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "invoicePayment" element
     */
    @Override public InvoicePayment insertNewInvoicePayment(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            InvoicePayment target = null;
            // Opens a new empty payment at i. Payments that were at i or later each move one index
            // up.
            target = (InvoicePayment)get_store().insert_element_user(INVOICEPAYMENT$6, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "invoicePayment" element
     */
    @Override public InvoicePayment addNewInvoicePayment()
    {
        synchronized (monitor())
        {
            check_orphaned();
            InvoicePayment target = null;
            // Appends a payment after the existing ones; with none present, the new one is at
            // index 0.
            target = (InvoicePayment)get_store().add_element_user(INVOICEPAYMENT$6);
            return target;
        }
    }
    
    /**
     * Removes the ith "invoicePayment" element
     */
    @Override public void removeInvoicePayment(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Deletes the payment at i. Earlier payments keep their indexes, and later ones move
            // down.
            get_store().remove_element(INVOICEPAYMENT$6, i);
        }
    }
    
    /**
     * Gets a List of "invoiceCredit" elements
     */
    @Override public List<EdiInvoiceCredit> getInvoiceCreditList()
    {
        // Live List of invoiceCredit children typed as EdiInvoiceCredit. Like the other views, it
        // stores nothing and forwards to the indexed credit methods.
        final class InvoiceCreditList extends AbstractList<EdiInvoiceCredit>
        {
            @Override public EdiInvoiceCredit get(int i)
                { return EdiInvoiceImpl.this.getInvoiceCreditArray(i); }
            
            @Override public EdiInvoiceCredit set(int i, EdiInvoiceCredit o)
            {
                // Index validation happens in this read; an invalid i throws before
                // setInvoiceCreditArray runs.
                EdiInvoiceCredit old = EdiInvoiceImpl.this.getInvoiceCreditArray(i);
                EdiInvoiceImpl.this.setInvoiceCreditArray(i, o);
                return old;
            }
            
            /**
             * The credit is inserted empty at i and then receives o's value.
             */
            @Override public void add(int i, EdiInvoiceCredit o)
                { EdiInvoiceImpl.this.insertNewInvoiceCredit(i).set(o); }
            
            /**
             * The count is read from the store on each call.
             */
            @Override public int size()
                { return EdiInvoiceImpl.this.sizeOfInvoiceCreditArray(); }
            
            @Override public EdiInvoiceCredit remove(int i)
            {
                // Reads the credit at i, then removes it; credits after i move down by one.
                EdiInvoiceCredit old = EdiInvoiceImpl.this.getInvoiceCreditArray(i);
                EdiInvoiceImpl.this.removeInvoiceCredit(i);
                return old;
            }
        }
        // The lock guards the orphan check and the creation of the view only.
        synchronized (monitor())
        {
            check_orphaned();
            return new InvoiceCreditList();
        }
    }
    
    /**
     * Gets array of all "invoiceCredit" elements
     */
    @Override @Deprecated public EdiInvoiceCredit[] getInvoiceCreditArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            List<EdiInvoiceCredit> targetList = new ArrayList<EdiInvoiceCredit>();
            // Fills a list with every invoiceCredit child, then sizes the array to match. No
            // credits gives length 0.
            get_store().find_all_element_users(INVOICECREDIT$8, targetList);
            EdiInvoiceCredit[] result = new EdiInvoiceCredit[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "invoiceCredit" element
     */
    @Override public EdiInvoiceCredit getInvoiceCreditArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            EdiInvoiceCredit target = null;
            // Returns the credit at i or throws IndexOutOfBoundsException when the store has none
            // there.
            target = (EdiInvoiceCredit)get_store().find_element_user(INVOICECREDIT$8, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "invoiceCredit" element
     */
    @Override public int sizeOfInvoiceCreditArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Number of invoiceCredit children; this bounds the valid indexes of the indexed
            // accessors.
            return get_store().count_elements(INVOICECREDIT$8);
        }
    }
    
    /**
     * Sets array of all "invoiceCredit" element
     */
    @Override public void setInvoiceCreditArray(EdiInvoiceCredit[] invoiceCreditArray)
    {
        check_orphaned();
        // Bulk replacement of the credits through arraySetterHelper, with only the orphan check
        // done here beforehand.
        arraySetterHelper(invoiceCreditArray, INVOICECREDIT$8);
    }
    
    /**
     * Sets ith "invoiceCredit" element
     */
    @Override public void setInvoiceCreditArray(int i, EdiInvoiceCredit invoiceCredit)
    {
        synchronized (monitor())
        {
            check_orphaned();
            EdiInvoiceCredit target = null;
            // Overwrites the credit at i; a missing index throws and leaves the XML unchanged.
            target = (EdiInvoiceCredit)get_store().find_element_user(INVOICECREDIT$8, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            target.set(invoiceCredit);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "invoiceCredit" element
     */
    @Override public EdiInvoiceCredit insertNewInvoiceCredit(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            EdiInvoiceCredit target = null;
            // The new credit takes index i and pushes the existing ones from i onward back by one.
            target = (EdiInvoiceCredit)get_store().insert_element_user(INVOICECREDIT$8, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "invoiceCredit" element
     */
    @Override public EdiInvoiceCredit addNewInvoiceCredit()
    {
        synchronized (monitor())
        {
            check_orphaned();
            EdiInvoiceCredit target = null;
            // Adds the credit as the last invoiceCredit child and returns it empty for the caller
            // to fill.
            target = (EdiInvoiceCredit)get_store().add_element_user(INVOICECREDIT$8);
            return target;
        }
    }
    
    /**
     * Removes the ith "invoiceCredit" element
     */
    @Override public void removeInvoiceCredit(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the credit at index i; later credits shift down.
            get_store().remove_element(INVOICECREDIT$8, i);
        }
    }
    
    /**
     * Gets the "invoiceContractCustomer" element
     */
    @Override public InvoiceCustomer getInvoiceContractCustomer()
    {
        synchronized (monitor())
        {
            check_orphaned();
            InvoiceCustomer target = null;
            // Only the first matching child, index 0, is read. An absent element gives null rather
            // than an exception, unlike the indexed getters.
            target = (InvoiceCustomer)get_store().find_element_user(INVOICECONTRACTCUSTOMER$10, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "invoiceContractCustomer" element
     */
    @Override public void setInvoiceContractCustomer(InvoiceCustomer invoiceContractCustomer)
    {
        // Index 0 with the singleton kind tells the helper to write into the first
        // invoiceContractCustomer child, creating one when none exists. Repeated calls therefore
        // replace content instead of adding elements.
        generatedSetterHelperImpl(invoiceContractCustomer, INVOICECONTRACTCUSTOMER$10, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "invoiceContractCustomer" element
     */
    @Override public InvoiceCustomer addNewInvoiceContractCustomer()
    {
        synchronized (monitor())
        {
            check_orphaned();
            InvoiceCustomer target = null;
            // Always appends a new child. If one already exists, getInvoiceContractCustomer keeps
            // returning the first, so this is for filling an invoice that has none yet.
            target = (InvoiceCustomer)get_store().add_element_user(INVOICECONTRACTCUSTOMER$10);
            return target;
        }
    }
    
    /**
     * Gets the "invoicePayeeCustomer" element
     */
    @Override public InvoiceCustomer getInvoicePayeeCustomer()
    {
        synchronized (monitor())
        {
            check_orphaned();
            InvoiceCustomer target = null;
            // Looks only at the first invoicePayeeCustomer child and returns null when the element
            // is missing.
            target = (InvoiceCustomer)get_store().find_element_user(INVOICEPAYEECUSTOMER$12, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "invoicePayeeCustomer" element
     */
    @Override public void setInvoicePayeeCustomer(InvoiceCustomer invoicePayeeCustomer)
    {
        // Writes into the first invoicePayeeCustomer child, or creates it when there is none; no
        // lock is taken in this method itself.
        generatedSetterHelperImpl(invoicePayeeCustomer, INVOICEPAYEECUSTOMER$12, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "invoicePayeeCustomer" element
     */
    @Override public InvoiceCustomer addNewInvoicePayeeCustomer()
    {
        synchronized (monitor())
        {
            check_orphaned();
            InvoiceCustomer target = null;
            // Appends another invoicePayeeCustomer element even if one is present. The getter
            // reads index 0, so it still returns the earlier one in that case.
            target = (InvoiceCustomer)get_store().add_element_user(INVOICEPAYEECUSTOMER$12);
            return target;
        }
    }
    
    /**
     * Gets the "invoiceAddress" element
     */
    @Override public InvoiceAddress getInvoiceAddress()
    {
        synchronized (monitor())
        {
            check_orphaned();
            InvoiceAddress target = null;
            // Returns the first invoiceAddress child, or null when the invoice has no address
            // element.
            target = (InvoiceAddress)get_store().find_element_user(INVOICEADDRESS$14, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "invoiceAddress" element
     */
    @Override public void setInvoiceAddress(InvoiceAddress invoiceAddress)
    {
        // Sets the single address through the helper at index 0, creating the element when it is
        // missing.
        generatedSetterHelperImpl(invoiceAddress, INVOICEADDRESS$14, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "invoiceAddress" element
     */
    @Override public InvoiceAddress addNewInvoiceAddress()
    {
        synchronized (monitor())
        {
            check_orphaned();
            InvoiceAddress target = null;
            // Creates a new empty address element at the end of the invoiceAddress children and
            // returns it for filling.
            target = (InvoiceAddress)get_store().add_element_user(INVOICEADDRESS$14);
            return target;
        }
    }
    
    /**
     * Gets the "invoiceFlexFields" element
     */
    @Override public InvoiceFlexFields getInvoiceFlexFields()
    {
        synchronized (monitor())
        {
            check_orphaned();
            InvoiceFlexFields target = null;
            // Null when no invoiceFlexFields child is present; use isSetInvoiceFlexFields when
            // only presence matters.
            target = (InvoiceFlexFields)get_store().find_element_user(INVOICEFLEXFIELDS$16, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "invoiceFlexFields" element
     */
    @Override public boolean isSetInvoiceFlexFields()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True as soon as at least one invoiceFlexFields child exists, i.e. a count of 1 or
            // more.
            return get_store().count_elements(INVOICEFLEXFIELDS$16) != 0;
        }
    }
    
    /**
     * Sets the "invoiceFlexFields" element
     */
    @Override public void setInvoiceFlexFields(InvoiceFlexFields invoiceFlexFields)
    {
        // Writes the given flex fields into the first child, creating it when absent, so after
        // this call isSetInvoiceFlexFields returns true.
        generatedSetterHelperImpl(invoiceFlexFields, INVOICEFLEXFIELDS$16, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "invoiceFlexFields" element
     */
    @Override public InvoiceFlexFields addNewInvoiceFlexFields()
    {
        synchronized (monitor())
        {
            check_orphaned();
            InvoiceFlexFields target = null;
            // Appends a new empty flex-fields element; it becomes the one the getter returns only
            // if none existed before.
            target = (InvoiceFlexFields)get_store().add_element_user(INVOICEFLEXFIELDS$16);
            return target;
        }
    }
    
    /**
     * Unsets the "invoiceFlexFields" element
     */
    @Override public void unsetInvoiceFlexFields()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the child at index 0. The store is asked to remove index 0 whether or not
            // such a child exists, so calling this on an invoice without flex fields is not
            // guarded here.
            get_store().remove_element(INVOICEFLEXFIELDS$16, 0);
        }
    }
    
    /**
     * Gets the "invoiceCustomerReference" attribute
     */
    @Override public java.lang.String getInvoiceCustomerReference()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // find_attribute_user yields null when the attribute is absent, and the getter passes
            // that on as null. A present attribute is returned as its text.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(INVOICECUSTOMERREFERENCE$18);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "invoiceCustomerReference" attribute
     */
    @Override public org.apache.xmlbeans.XmlString xgetInvoiceCustomerReference()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the XmlString for the attribute itself, or null when it is absent, with no
            // conversion to a Java string.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(INVOICECUSTOMERREFERENCE$18);
            return target;
        }
    }
    
    /**
     * True if has "invoiceCustomerReference" attribute
     */
    @Override public boolean isSetInvoiceCustomerReference()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence test: an attribute that exists with any text counts as set.
            return get_store().find_attribute_user(INVOICECUSTOMERREFERENCE$18) != null;
        }
    }
    
    /**
     * Sets the "invoiceCustomerReference" attribute
     */
    @Override public void setInvoiceCustomerReference(java.lang.String invoiceCustomerReference)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Looking up before adding keeps a single invoiceCustomerReference attribute on the
            // element. The first call creates it, and later calls overwrite its text.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(INVOICECUSTOMERREFERENCE$18);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(INVOICECUSTOMERREFERENCE$18);
            }
            target.setStringValue(invoiceCustomerReference);
        }
    }
    
    /**
     * Sets (as xml) the "invoiceCustomerReference" attribute
     */
    @Override public void xsetInvoiceCustomerReference(org.apache.xmlbeans.XmlString invoiceCustomerReference)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Same find-or-create step as the string setter, but the value comes from another
            // XmlString through set().
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(INVOICECUSTOMERREFERENCE$18);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(INVOICECUSTOMERREFERENCE$18);
            }
            target.set(invoiceCustomerReference);
        }
    }
    
    /**
     * Unsets the "invoiceCustomerReference" attribute
     */
    @Override public void unsetInvoiceCustomerReference()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal the getter returns null and isSetInvoiceCustomerReference returns
            // false.
            get_store().remove_attribute(INVOICECUSTOMERREFERENCE$18);
        }
    }
    
    /**
     * Gets the "draftNumber" attribute
     */
    @Override public java.lang.String getDraftNumber()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // A null result means the draftNumber attribute is absent from the element; a present
            // one is returned as its text.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(DRAFTNUMBER$20);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "draftNumber" attribute
     */
    @Override public org.apache.xmlbeans.XmlString xgetDraftNumber()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Typed access to the draft number. A null return here also signals that the attribute
            // is not present.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(DRAFTNUMBER$20);
            return target;
        }
    }
    
    /**
     * True if has "draftNumber" attribute
     */
    @Override public boolean isSetDraftNumber()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Checks the presence of the attribute without converting its value.
            return get_store().find_attribute_user(DRAFTNUMBER$20) != null;
        }
    }
    
    /**
     * Sets the "draftNumber" attribute
     */
    @Override public void setDraftNumber(java.lang.String draftNumber)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Creates the attribute on first use, so calling this on an invoice without a draft
            // number adds one rather than failing.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(DRAFTNUMBER$20);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(DRAFTNUMBER$20);
            }
            target.setStringValue(draftNumber);
        }
    }
    
    /**
     * Sets (as xml) the "draftNumber" attribute
     */
    @Override public void xsetDraftNumber(org.apache.xmlbeans.XmlString draftNumber)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Takes the value from an XmlString after finding or creating the draftNumber
            // attribute.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(DRAFTNUMBER$20);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(DRAFTNUMBER$20);
            }
            target.set(draftNumber);
        }
    }
    
    /**
     * Unsets the "draftNumber" attribute
     */
    @Override public void unsetDraftNumber()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Drops the attribute entirely; getDraftNumber then returns null.
            get_store().remove_attribute(DRAFTNUMBER$20);
        }
    }
    
    /**
     * Gets the "finalNumber" attribute
     */
    @Override public java.lang.String getFinalNumber()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Returns the final number's text, or null when the finalNumber attribute has not been
            // written.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FINALNUMBER$22);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "finalNumber" attribute
     */
    @Override public org.apache.xmlbeans.XmlString xgetFinalNumber()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the attribute node as an XmlString, or null when the attribute is absent.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FINALNUMBER$22);
            return target;
        }
    }
    
    /**
     * True if has "finalNumber" attribute
     */
    @Override public boolean isSetFinalNumber()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True only when a finalNumber attribute is present on the element.
            return get_store().find_attribute_user(FINALNUMBER$22) != null;
        }
    }
    
    /**
     * Sets the "finalNumber" attribute
     */
    @Override public void setFinalNumber(java.lang.String finalNumber)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-create under one lock, so two threads sharing the monitor cannot both see
            // the attribute missing and both add it.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FINALNUMBER$22);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(FINALNUMBER$22);
            }
            target.setStringValue(finalNumber);
        }
    }
    
    /**
     * Sets (as xml) the "finalNumber" attribute
     */
    @Override public void xsetFinalNumber(org.apache.xmlbeans.XmlString finalNumber)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Copies the given XmlString's value into the found or newly added finalNumber
            // attribute.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FINALNUMBER$22);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(FINALNUMBER$22);
            }
            target.set(finalNumber);
        }
    }
    
    /**
     * Unsets the "finalNumber" attribute
     */
    @Override public void unsetFinalNumber()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes finalNumber; isSetFinalNumber is false afterwards.
            get_store().remove_attribute(FINALNUMBER$22);
        }
    }
    
    /**
     * Gets the "status" attribute
     */
    @Override public java.lang.String getStatus()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Returns the status text, or null when the attribute is missing.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(STATUS$24);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "status" attribute
     */
    @Override public org.apache.xmlbeans.XmlString xgetStatus()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the status attribute as an XmlString. Because status has no isSet method, a
            // null from this call is how its absence shows.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(STATUS$24);
            return target;
        }
    }
    
    /**
     * Sets the "status" attribute
     */
    @Override public void setStatus(java.lang.String status)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Status has no unset accessor here, so once written through this setter it can be
            // changed but not removed through this class.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(STATUS$24);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(STATUS$24);
            }
            target.setStringValue(status);
        }
    }
    
    /**
     * Sets (as xml) the "status" attribute
     */
    @Override public void xsetStatus(org.apache.xmlbeans.XmlString status)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Adds the status attribute if needed, then gives it the XmlString's value.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(STATUS$24);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(STATUS$24);
            }
            target.set(status);
        }
    }
    
    /**
     * Gets the "parentDraftNumber" attribute
     */
    @Override public java.lang.String getParentDraftNumber()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Returns the parent draft number text, or null when no parentDraftNumber attribute
            // exists.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PARENTDRAFTNUMBER$26);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "parentDraftNumber" attribute
     */
    @Override public org.apache.xmlbeans.XmlString xgetParentDraftNumber()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the attribute node itself, or null.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(PARENTDRAFTNUMBER$26);
            return target;
        }
    }
    
    /**
     * True if has "parentDraftNumber" attribute
     */
    @Override public boolean isSetParentDraftNumber()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence check for parentDraftNumber.
            return get_store().find_attribute_user(PARENTDRAFTNUMBER$26) != null;
        }
    }
    
    /**
     * Sets the "parentDraftNumber" attribute
     */
    @Override public void setParentDraftNumber(java.lang.String parentDraftNumber)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Creates parentDraftNumber when missing and then stores the string in it.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(PARENTDRAFTNUMBER$26);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(PARENTDRAFTNUMBER$26);
            }
            target.setStringValue(parentDraftNumber);
        }
    }
    
    /**
     * Sets (as xml) the "parentDraftNumber" attribute
     */
    @Override public void xsetParentDraftNumber(org.apache.xmlbeans.XmlString parentDraftNumber)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Same find-or-create as setParentDraftNumber, with the value copied from an
            // XmlString.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(PARENTDRAFTNUMBER$26);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(PARENTDRAFTNUMBER$26);
            }
            target.set(parentDraftNumber);
        }
    }
    
    /**
     * Unsets the "parentDraftNumber" attribute
     */
    @Override public void unsetParentDraftNumber()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes parentDraftNumber so the getter returns null again.
            get_store().remove_attribute(PARENTDRAFTNUMBER$26);
        }
    }
    
    /**
     * Gets the "isMerged" attribute
     */
    @Override public boolean getIsMerged()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // A missing attribute reads as false, the same as isMerged="false". Only isSetIsMerged
            // tells the two apart.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ISMERGED$28);
            if (target == null)
            {
                return false;
            }
            // Uses the xs:boolean lexical forms, so isMerged="1" returns true and isMerged="0"
            // returns false.
            return target.getBooleanValue();
        }
    }
    
    /**
     * Gets (as xml) the "isMerged" attribute
     */
    @Override public org.apache.xmlbeans.XmlBoolean xgetIsMerged()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            // Returns the XmlBoolean node, or null when absent, unlike getIsMerged, which turns
            // absence into false.
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_attribute_user(ISMERGED$28);
            return target;
        }
    }
    
    /**
     * True if has "isMerged" attribute
     */
    @Override public boolean isSetIsMerged()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // The way to distinguish an absent isMerged from one explicitly set to false.
            return get_store().find_attribute_user(ISMERGED$28) != null;
        }
    }
    
    /**
     * Sets the "isMerged" attribute
     */
    @Override public void setIsMerged(boolean isMerged)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Creates the attribute on first use. Calling setIsMerged(false) therefore makes
            // isSetIsMerged true even though the value read is unchanged.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ISMERGED$28);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(ISMERGED$28);
            }
            target.setBooleanValue(isMerged);
        }
    }
    
    /**
     * Sets (as xml) the "isMerged" attribute
     */
    @Override public void xsetIsMerged(org.apache.xmlbeans.XmlBoolean isMerged)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            // Finds or adds the isMerged attribute and copies the XmlBoolean value into it.
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_attribute_user(ISMERGED$28);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlBoolean)get_store().add_attribute_user(ISMERGED$28);
            }
            target.set(isMerged);
        }
    }
    
    /**
     * Unsets the "isMerged" attribute
     */
    @Override public void unsetIsMerged()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal getIsMerged returns false and isSetIsMerged returns false.
            get_store().remove_attribute(ISMERGED$28);
        }
    }
    
    /**
     * Gets the "finalizedDate" attribute
     */
    @Override public java.util.Calendar getFinalizedDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Null when the finalizedDate attribute is absent; otherwise the attribute text is
            // converted.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FINALIZEDDATE$30);
            if (target == null)
            {
                return null;
            }
            // Converts the attribute's xs:dateTime text into a Calendar.
            return target.getCalendarValue();
        }
    }
    
    /**
     * Gets (as xml) the "finalizedDate" attribute
     */
    @Override public org.apache.xmlbeans.XmlDateTime xgetFinalizedDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            // Returns the attribute as an XmlDateTime without converting it, or null when absent.
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(FINALIZEDDATE$30);
            return target;
        }
    }
    
    /**
     * True if has "finalizedDate" attribute
     */
    @Override public boolean isSetFinalizedDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence test for finalizedDate.
            return get_store().find_attribute_user(FINALIZEDDATE$30) != null;
        }
    }
    
    /**
     * Sets the "finalizedDate" attribute
     */
    @Override public void setFinalizedDate(java.util.Calendar finalizedDate)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Creates finalizedDate if needed, then stores the Calendar as xs:dateTime text.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FINALIZEDDATE$30);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(FINALIZEDDATE$30);
            }
            target.setCalendarValue(finalizedDate);
        }
    }
    
    /**
     * Sets (as xml) the "finalizedDate" attribute
     */
    @Override public void xsetFinalizedDate(org.apache.xmlbeans.XmlDateTime finalizedDate)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            // Find-or-create, then copy of the XmlDateTime value into the finalizedDate attribute.
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(FINALIZEDDATE$30);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDateTime)get_store().add_attribute_user(FINALIZEDDATE$30);
            }
            target.set(finalizedDate);
        }
    }
    
    /**
     * Unsets the "finalizedDate" attribute
     */
    @Override public void unsetFinalizedDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes finalizedDate; getFinalizedDate then returns null.
            get_store().remove_attribute(FINALIZEDDATE$30);
        }
    }
    
    /**
     * Gets the "dueDate" attribute
     */
    @Override public java.util.Calendar getDueDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Returns null for a missing dueDate, otherwise the parsed Calendar.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(DUEDATE$32);
            if (target == null)
            {
                return null;
            }
            return target.getCalendarValue();
        }
    }
    
    /**
     * Gets (as xml) the "dueDate" attribute
     */
    @Override public org.apache.xmlbeans.XmlDateTime xgetDueDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            // Typed dueDate node, or null.
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(DUEDATE$32);
            return target;
        }
    }
    
    /**
     * True if has "dueDate" attribute
     */
    @Override public boolean isSetDueDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True when a dueDate attribute is present.
            return get_store().find_attribute_user(DUEDATE$32) != null;
        }
    }
    
    /**
     * Sets the "dueDate" attribute
     */
    @Override public void setDueDate(java.util.Calendar dueDate)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Adds dueDate on first use and writes the Calendar into it.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(DUEDATE$32);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(DUEDATE$32);
            }
            target.setCalendarValue(dueDate);
        }
    }
    
    /**
     * Sets (as xml) the "dueDate" attribute
     */
    @Override public void xsetDueDate(org.apache.xmlbeans.XmlDateTime dueDate)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            // Writes an XmlDateTime into dueDate, adding the attribute if needed.
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(DUEDATE$32);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDateTime)get_store().add_attribute_user(DUEDATE$32);
            }
            target.set(dueDate);
        }
    }
    
    /**
     * Unsets the "dueDate" attribute
     */
    @Override public void unsetDueDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes dueDate from the element.
            get_store().remove_attribute(DUEDATE$32);
        }
    }
    
    /**
     * Gets the "revenueMonth" attribute
     */
    @Override public java.lang.String getRevenueMonth()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The revenue month is kept as plain text; a missing attribute gives null.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(REVENUEMONTH$34);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "revenueMonth" attribute
     */
    @Override public org.apache.xmlbeans.XmlString xgetRevenueMonth()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the revenueMonth attribute as an XmlString, or null.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(REVENUEMONTH$34);
            return target;
        }
    }
    
    /**
     * True if has "revenueMonth" attribute
     */
    @Override public boolean isSetRevenueMonth()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence check for revenueMonth.
            return get_store().find_attribute_user(REVENUEMONTH$34) != null;
        }
    }
    
    /**
     * Sets the "revenueMonth" attribute
     */
    @Override public void setRevenueMonth(java.lang.String revenueMonth)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Finds or adds revenueMonth and stores the text unchanged; this setter does not
            // interpret the value in any way.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(REVENUEMONTH$34);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(REVENUEMONTH$34);
            }
            target.setStringValue(revenueMonth);
        }
    }
    
    /**
     * Sets (as xml) the "revenueMonth" attribute
     */
    @Override public void xsetRevenueMonth(org.apache.xmlbeans.XmlString revenueMonth)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Copies an XmlString value into revenueMonth, adding the attribute if needed.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(REVENUEMONTH$34);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(REVENUEMONTH$34);
            }
            target.set(revenueMonth);
        }
    }
    
    /**
     * Unsets the "revenueMonth" attribute
     */
    @Override public void unsetRevenueMonth()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes revenueMonth.
            get_store().remove_attribute(REVENUEMONTH$34);
        }
    }
    
    /**
     * Gets the "type" attribute
     */
    @Override public java.lang.String getType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Returns the type attribute's text, or null when absent.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TYPE$36);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "type" attribute
     */
    @Override public org.apache.xmlbeans.XmlString xgetType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Typed type node, or null.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(TYPE$36);
            return target;
        }
    }
    
    /**
     * True if has "type" attribute
     */
    @Override public boolean isSetType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence check for the type attribute.
            return get_store().find_attribute_user(TYPE$36) != null;
        }
    }
    
    /**
     * Sets the "type" attribute
     */
    @Override public void setType(java.lang.String type)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Creates the type attribute on the first call and overwrites it on later calls.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TYPE$36);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(TYPE$36);
            }
            target.setStringValue(type);
        }
    }
    
    /**
     * Sets (as xml) the "type" attribute
     */
    @Override public void xsetType(org.apache.xmlbeans.XmlString type)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Writes the XmlString value into the type attribute after finding or creating it.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(TYPE$36);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(TYPE$36);
            }
            target.set(type);
        }
    }
    
    /**
     * Unsets the "type" attribute
     */
    @Override public void unsetType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the type attribute; getType then returns null.
            get_store().remove_attribute(TYPE$36);
        }
    }
    
    /**
     * Gets the "created" attribute
     */
    @Override public java.util.Calendar getCreated()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Returns null when the created attribute is missing; otherwise its xs:dateTime text
            // as a Calendar.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CREATED$38);
            if (target == null)
            {
                return null;
            }
            return target.getCalendarValue();
        }
    }
    
    /**
     * Gets (as xml) the "created" attribute
     */
    @Override public org.apache.xmlbeans.XmlDateTime xgetCreated()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            // Created has no isSet method here, so a null from this call is how its absence shows.
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(CREATED$38);
            return target;
        }
    }
    
    /**
     * Sets the "created" attribute
     */
    @Override public void setCreated(java.util.Calendar created)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // There is no unset for created, so once written it can be replaced but not removed
            // through this class.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CREATED$38);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CREATED$38);
            }
            target.setCalendarValue(created);
        }
    }
    
    /**
     * Sets (as xml) the "created" attribute
     */
    @Override public void xsetCreated(org.apache.xmlbeans.XmlDateTime created)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            // Adds created if missing, then copies the XmlDateTime value into it.
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(CREATED$38);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDateTime)get_store().add_attribute_user(CREATED$38);
            }
            target.set(created);
        }
    }
    
    /**
     * Gets the "changed" attribute
     */
    @Override public java.util.Calendar getChanged()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Same null-or-Calendar rule as getCreated, applied to the changed attribute.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CHANGED$40);
            if (target == null)
            {
                return null;
            }
            return target.getCalendarValue();
        }
    }
    
    /**
     * Gets (as xml) the "changed" attribute
     */
    @Override public org.apache.xmlbeans.XmlDateTime xgetChanged()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            // Returns the changed attribute as an XmlDateTime, or null.
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(CHANGED$40);
            return target;
        }
    }
    
    /**
     * Sets the "changed" attribute
     */
    @Override public void setChanged(java.util.Calendar changed)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Creates changed on first use; like created, it has no unset accessor.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CHANGED$40);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CHANGED$40);
            }
            target.setCalendarValue(changed);
        }
    }
    
    /**
     * Sets (as xml) the "changed" attribute
     */
    @Override public void xsetChanged(org.apache.xmlbeans.XmlDateTime changed)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            // Finds or adds changed and copies in the XmlDateTime value.
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(CHANGED$40);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDateTime)get_store().add_attribute_user(CHANGED$40);
            }
            target.set(changed);
        }
    }
    
    /**
     * Gets the "effectiveDate" attribute
     */
    @Override public java.util.Calendar getEffectiveDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Null for a missing effectiveDate, otherwise the parsed Calendar.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(EFFECTIVEDATE$42);
            if (target == null)
            {
                return null;
            }
            return target.getCalendarValue();
        }
    }
    
    /**
     * Gets (as xml) the "effectiveDate" attribute
     */
    @Override public org.apache.xmlbeans.XmlDateTime xgetEffectiveDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            // Typed effectiveDate node, or null.
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(EFFECTIVEDATE$42);
            return target;
        }
    }
    
    /**
     * True if has "effectiveDate" attribute
     */
    @Override public boolean isSetEffectiveDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence check for effectiveDate; unlike created and changed, this attribute can
            // also be unset.
            return get_store().find_attribute_user(EFFECTIVEDATE$42) != null;
        }
    }
    
    /**
     * Sets the "effectiveDate" attribute
     */
    @Override public void setEffectiveDate(java.util.Calendar effectiveDate)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Adds effectiveDate when missing and writes the Calendar.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(EFFECTIVEDATE$42);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(EFFECTIVEDATE$42);
            }
            target.setCalendarValue(effectiveDate);
        }
    }
    
    /**
     * Sets (as xml) the "effectiveDate" attribute
     */
    @Override public void xsetEffectiveDate(org.apache.xmlbeans.XmlDateTime effectiveDate)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            // Writes an XmlDateTime into effectiveDate after finding or creating it.
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(EFFECTIVEDATE$42);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDateTime)get_store().add_attribute_user(EFFECTIVEDATE$42);
            }
            target.set(effectiveDate);
        }
    }
    
    /**
     * Unsets the "effectiveDate" attribute
     */
    @Override public void unsetEffectiveDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes effectiveDate so the getter returns null again.
            get_store().remove_attribute(EFFECTIVEDATE$42);
        }
    }
    
    /**
     * Gets the "facilityId" attribute
     */
    @Override public java.lang.String getFacilityId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Returns the facility id text, or null when the attribute is missing.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FACILITYID$44);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "facilityId" attribute
     */
    @Override public org.apache.xmlbeans.XmlString xgetFacilityId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the facilityId node. With no isSet accessor for this attribute, a null here
            // marks it as absent.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FACILITYID$44);
            return target;
        }
    }
    
    /**
     * Sets the "facilityId" attribute
     */
    @Override public void setFacilityId(java.lang.String facilityId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-create; facilityId has no unset, so this class can only add or overwrite it.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FACILITYID$44);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(FACILITYID$44);
            }
            target.setStringValue(facilityId);
        }
    }
    
    /**
     * Sets (as xml) the "facilityId" attribute
     */
    @Override public void xsetFacilityId(org.apache.xmlbeans.XmlString facilityId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Adds facilityId if necessary and copies the XmlString value into it.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FACILITYID$44);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(FACILITYID$44);
            }
            target.set(facilityId);
        }
    }
    
    /**
     * Gets the "facilityName" attribute
     */
    @Override public java.lang.String getFacilityName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Returns facilityName text, or null.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FACILITYNAME$46);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "facilityName" attribute
     */
    @Override public org.apache.xmlbeans.XmlString xgetFacilityName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Typed facilityName node, or null when absent.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FACILITYNAME$46);
            return target;
        }
    }
    
    /**
     * Sets the "facilityName" attribute
     */
    @Override public void setFacilityName(java.lang.String facilityName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Creates facilityName on the first call; later calls overwrite the same attribute.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FACILITYNAME$46);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(FACILITYNAME$46);
            }
            target.setStringValue(facilityName);
        }
    }
    
    /**
     * Sets (as xml) the "facilityName" attribute
     */
    @Override public void xsetFacilityName(org.apache.xmlbeans.XmlString facilityName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Find-or-create followed by a copy of the XmlString value.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FACILITYNAME$46);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(FACILITYNAME$46);
            }
            target.set(facilityName);
        }
    }
    
    /**
     * Gets the "complexId" attribute
     */
    @Override public java.lang.String getComplexId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Returns complexId text, or null.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(COMPLEXID$48);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "complexId" attribute
     */
    @Override public org.apache.xmlbeans.XmlString xgetComplexId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the complexId node, or null; its absence can only be tested this way, since
            // no isSet exists for it.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(COMPLEXID$48);
            return target;
        }
    }
    
    /**
     * Sets the "complexId" attribute
     */
    @Override public void setComplexId(java.lang.String complexId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Adds complexId when missing and stores the string.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(COMPLEXID$48);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(COMPLEXID$48);
            }
            target.setStringValue(complexId);
        }
    }
    
    /**
     * Sets (as xml) the "complexId" attribute
     */
    @Override public void xsetComplexId(org.apache.xmlbeans.XmlString complexId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Copies the XmlString value into complexId, creating it if needed.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(COMPLEXID$48);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(COMPLEXID$48);
            }
            target.set(complexId);
        }
    }
    
    /**
     * Gets the "complexName" attribute
     */
    @Override public java.lang.String getComplexName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Returns complexName text, or null when absent.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(COMPLEXNAME$50);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "complexName" attribute
     */
    @Override public org.apache.xmlbeans.XmlString xgetComplexName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Typed complexName node, or null.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(COMPLEXNAME$50);
            return target;
        }
    }
    
    /**
     * Sets the "complexName" attribute
     */
    @Override public void setComplexName(java.lang.String complexName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-create for complexName, then the text is written.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(COMPLEXNAME$50);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(COMPLEXNAME$50);
            }
            target.setStringValue(complexName);
        }
    }
    
    /**
     * Sets (as xml) the "complexName" attribute
     */
    @Override public void xsetComplexName(org.apache.xmlbeans.XmlString complexName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Adds complexName if needed and sets it from the XmlString.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(COMPLEXNAME$50);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(COMPLEXNAME$50);
            }
            target.set(complexName);
        }
    }
    
    /**
     * Gets the "currency" attribute
     */
    @Override public java.lang.String getCurrency()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The currency is kept as text and returned unchanged, or null when the attribute is
            // missing.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CURRENCY$52);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "currency" attribute
     */
    @Override public org.apache.xmlbeans.XmlString xgetCurrency()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the currency node, or null; currency has no isSet or unset accessor.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CURRENCY$52);
            return target;
        }
    }
    
    /**
     * Sets the "currency" attribute
     */
    @Override public void setCurrency(java.lang.String currency)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Creates currency on first use and stores the string as given.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CURRENCY$52);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CURRENCY$52);
            }
            target.setStringValue(currency);
        }
    }
    
    /**
     * Sets (as xml) the "currency" attribute
     */
    @Override public void xsetCurrency(org.apache.xmlbeans.XmlString currency)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Writes the XmlString value into currency, adding the attribute if needed.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CURRENCY$52);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(CURRENCY$52);
            }
            target.set(currency);
        }
    }
    
    /**
     * Gets the "totalCharges" attribute
     */
    @Override public double getTotalCharges()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TOTALCHARGES$54);
            if (target == null)
            {
                // Returns 0.0 for a missing attribute, so an absent total and a zero total look
                // the same here; xgetTotalCharges() returns null only in the first case.
                return 0.0;
            }
            // The value is parsed from the attribute text on each call; totalCharges="12.5" gives
            // 12.5.
            return target.getDoubleValue();
        }
    }
    
    /**
     * Gets (as xml) the "totalCharges" attribute
     */
    @Override public org.apache.xmlbeans.XmlDouble xgetTotalCharges()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDouble target = null;
            // Returns the XmlDouble node. For the totals this is the only way to tell a missing
            // value from 0.0.
            target = (org.apache.xmlbeans.XmlDouble)get_store().find_attribute_user(TOTALCHARGES$54);
            return target;
        }
    }
    
    /**
     * Sets the "totalCharges" attribute
     */
    @Override public void setTotalCharges(double totalCharges)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Creates totalCharges on first use; a value written here can be changed later but not
            // removed by this class.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TOTALCHARGES$54);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(TOTALCHARGES$54);
            }
            target.setDoubleValue(totalCharges);
        }
    }
    
    /**
     * Sets (as xml) the "totalCharges" attribute
     */
    @Override public void xsetTotalCharges(org.apache.xmlbeans.XmlDouble totalCharges)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDouble target = null;
            // Copies an XmlDouble into totalCharges, adding the attribute if needed.
            target = (org.apache.xmlbeans.XmlDouble)get_store().find_attribute_user(TOTALCHARGES$54);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDouble)get_store().add_attribute_user(TOTALCHARGES$54);
            }
            target.set(totalCharges);
        }
    }
    
    /**
     * Gets the "totalTaxes" attribute
     */
    @Override public double getTotalTaxes()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TOTALTAXES$56);
            if (target == null)
            {
                // Missing totalTaxes reads as 0.0, just as for totalCharges.
                return 0.0;
            }
            // Parses the stored text as a double; totalTaxes="3.75" gives 3.75.
            return target.getDoubleValue();
        }
    }
    
    /**
     * Gets (as xml) the "totalTaxes" attribute
     */
    @Override public org.apache.xmlbeans.XmlDouble xgetTotalTaxes()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDouble target = null;
            // Null when totalTaxes is absent, otherwise the XmlDouble node.
            target = (org.apache.xmlbeans.XmlDouble)get_store().find_attribute_user(TOTALTAXES$56);
            return target;
        }
    }
    
    /**
     * Sets the "totalTaxes" attribute
     */
    @Override public void setTotalTaxes(double totalTaxes)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Adds totalTaxes when missing and writes the double.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TOTALTAXES$56);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(TOTALTAXES$56);
            }
            target.setDoubleValue(totalTaxes);
        }
    }
    
    /**
     * Sets (as xml) the "totalTaxes" attribute
     */
    @Override public void xsetTotalTaxes(org.apache.xmlbeans.XmlDouble totalTaxes)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDouble target = null;
            // Find-or-create for totalTaxes with the value copied from an XmlDouble.
            target = (org.apache.xmlbeans.XmlDouble)get_store().find_attribute_user(TOTALTAXES$56);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDouble)get_store().add_attribute_user(TOTALTAXES$56);
            }
            target.set(totalTaxes);
        }
    }
    
    /**
     * Gets the "totalDiscounts" attribute
     */
    @Override public double getTotalDiscounts()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TOTALDISCOUNTS$58);
            if (target == null)
            {
                // 0.0 stands in for a missing totalDiscounts, so callers that must know whether it
                // was supplied use xgetTotalDiscounts.
                return 0.0;
            }
            // Converts the attribute text to a double on each call.
            return target.getDoubleValue();
        }
    }
    
    /**
     * Gets (as xml) the "totalDiscounts" attribute
     */
    @Override public org.apache.xmlbeans.XmlDouble xgetTotalDiscounts()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDouble target = null;
            // Typed totalDiscounts node, or null.
            target = (org.apache.xmlbeans.XmlDouble)get_store().find_attribute_user(TOTALDISCOUNTS$58);
            return target;
        }
    }
    
    /**
     * Sets the "totalDiscounts" attribute
     */
    @Override public void setTotalDiscounts(double totalDiscounts)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Creates totalDiscounts on first use, then writes the value.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TOTALDISCOUNTS$58);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(TOTALDISCOUNTS$58);
            }
            target.setDoubleValue(totalDiscounts);
        }
    }
    
    /**
     * Sets (as xml) the "totalDiscounts" attribute
     */
    @Override public void xsetTotalDiscounts(org.apache.xmlbeans.XmlDouble totalDiscounts)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDouble target = null;
            // Adds totalDiscounts if needed and copies the XmlDouble value into it.
            target = (org.apache.xmlbeans.XmlDouble)get_store().find_attribute_user(TOTALDISCOUNTS$58);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDouble)get_store().add_attribute_user(TOTALDISCOUNTS$58);
            }
            target.set(totalDiscounts);
        }
    }
    
    /**
     * Gets the "totalTotal" attribute
     */
    @Override public double getTotalTotal()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TOTALTOTAL$60);
            if (target == null)
            {
                // A missing totalTotal also reads as 0.0.
                return 0.0;
            }
            // The total is read exactly as stored; nothing here recomputes it from charges, taxes
            // or discounts.
            return target.getDoubleValue();
        }
    }
    
    /**
     * Gets (as xml) the "totalTotal" attribute
     */
    @Override public org.apache.xmlbeans.XmlDouble xgetTotalTotal()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDouble target = null;
            // Returns the totalTotal node, or null when absent.
            target = (org.apache.xmlbeans.XmlDouble)get_store().find_attribute_user(TOTALTOTAL$60);
            return target;
        }
    }
    
    /**
     * Sets the "totalTotal" attribute
     */
    @Override public void setTotalTotal(double totalTotal)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Stores the given double as totalTotal without checking it against the other totals
            // or the child elements.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TOTALTOTAL$60);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(TOTALTOTAL$60);
            }
            target.setDoubleValue(totalTotal);
        }
    }
    
    /**
     * Sets (as xml) the "totalTotal" attribute
     */
    @Override public void xsetTotalTotal(org.apache.xmlbeans.XmlDouble totalTotal)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDouble target = null;
            // Writes an XmlDouble value into totalTotal, adding the attribute when missing.
            target = (org.apache.xmlbeans.XmlDouble)get_store().find_attribute_user(TOTALTOTAL$60);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDouble)get_store().add_attribute_user(TOTALTOTAL$60);
            }
            target.set(totalTotal);
        }
    }
    
    /**
     * Gets the "totalCredits" attribute
     */
    @Override public double getTotalCredits()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TOTALCREDITS$62);
            if (target == null)
            {
                // Missing totalCredits reads as 0.0.
                return 0.0;
            }
            // Parsed from the attribute text; totalCredits="0" and an absent attribute both give
            // 0.0.
            return target.getDoubleValue();
        }
    }
    
    /**
     * Gets (as xml) the "totalCredits" attribute
     */
    @Override public org.apache.xmlbeans.XmlDouble xgetTotalCredits()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDouble target = null;
            // Typed totalCredits node, or null.
            target = (org.apache.xmlbeans.XmlDouble)get_store().find_attribute_user(TOTALCREDITS$62);
            return target;
        }
    }
    
    /**
     * Sets the "totalCredits" attribute
     */
    @Override public void setTotalCredits(double totalCredits)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Creates totalCredits if necessary and writes the value; this class keeps no link
            // between it and the invoiceCredit elements.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TOTALCREDITS$62);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(TOTALCREDITS$62);
            }
            target.setDoubleValue(totalCredits);
        }
    }
    
    /**
     * Sets (as xml) the "totalCredits" attribute
     */
    @Override public void xsetTotalCredits(org.apache.xmlbeans.XmlDouble totalCredits)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDouble target = null;
            // Find-or-create, then copy of the XmlDouble value into totalCredits.
            target = (org.apache.xmlbeans.XmlDouble)get_store().find_attribute_user(TOTALCREDITS$62);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDouble)get_store().add_attribute_user(TOTALCREDITS$62);
            }
            target.set(totalCredits);
        }
    }
    
    /**
     * Gets the "totalCreditTaxes" attribute
     */
    @Override public double getTotalCreditTaxes()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TOTALCREDITTAXES$64);
            if (target == null)
            {
                // Missing totalCreditTaxes reads as 0.0.
                return 0.0;
            }
            // Converts the totalCreditTaxes text to a double on each call.
            return target.getDoubleValue();
        }
    }
    
    /**
     * Gets (as xml) the "totalCreditTaxes" attribute
     */
    @Override public org.apache.xmlbeans.XmlDouble xgetTotalCreditTaxes()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDouble target = null;
            // Returns the totalCreditTaxes node, or null.
            target = (org.apache.xmlbeans.XmlDouble)get_store().find_attribute_user(TOTALCREDITTAXES$64);
            return target;
        }
    }
    
    /**
     * Sets the "totalCreditTaxes" attribute
     */
    @Override public void setTotalCreditTaxes(double totalCreditTaxes)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Adds totalCreditTaxes on first use and writes the double.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TOTALCREDITTAXES$64);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(TOTALCREDITTAXES$64);
            }
            target.setDoubleValue(totalCreditTaxes);
        }
    }
    
    /**
     * Sets (as xml) the "totalCreditTaxes" attribute
     */
    @Override public void xsetTotalCreditTaxes(org.apache.xmlbeans.XmlDouble totalCreditTaxes)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDouble target = null;
            // Copies an XmlDouble into totalCreditTaxes, creating the attribute if needed.
            target = (org.apache.xmlbeans.XmlDouble)get_store().find_attribute_user(TOTALCREDITTAXES$64);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDouble)get_store().add_attribute_user(TOTALCREDITTAXES$64);
            }
            target.set(totalCreditTaxes);
        }
    }
    
    /**
     * Gets the "totalPayments" attribute
     */
    @Override public double getTotalPayments()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TOTALPAYMENTS$66);
            if (target == null)
            {
                // Missing totalPayments reads as 0.0.
                return 0.0;
            }
            // Parsed from the stored text each time; totalPayments="100" gives 100.0.
            return target.getDoubleValue();
        }
    }
    
    /**
     * Gets (as xml) the "totalPayments" attribute
     */
    @Override public org.apache.xmlbeans.XmlDouble xgetTotalPayments()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDouble target = null;
            // Typed totalPayments node, or null when absent.
            target = (org.apache.xmlbeans.XmlDouble)get_store().find_attribute_user(TOTALPAYMENTS$66);
            return target;
        }
    }
    
    /**
     * Sets the "totalPayments" attribute
     */
    @Override public void setTotalPayments(double totalPayments)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Writes totalPayments as given; it is not derived here from the invoicePayment
            // elements.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TOTALPAYMENTS$66);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(TOTALPAYMENTS$66);
            }
            target.setDoubleValue(totalPayments);
        }
    }
    
    /**
     * Sets (as xml) the "totalPayments" attribute
     */
    @Override public void xsetTotalPayments(org.apache.xmlbeans.XmlDouble totalPayments)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDouble target = null;
            // Find-or-create followed by a copy of the XmlDouble value.
            target = (org.apache.xmlbeans.XmlDouble)get_store().find_attribute_user(TOTALPAYMENTS$66);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDouble)get_store().add_attribute_user(TOTALPAYMENTS$66);
            }
            target.set(totalPayments);
        }
    }
    
    /**
     * Gets the "totalOwed" attribute
     */
    @Override public double getTotalOwed()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TOTALOWED$68);
            if (target == null)
            {
                // Missing totalOwed reads as 0.0, the same as a settled balance of zero.
                return 0.0;
            }
            // Returns the stored figure as is; no subtraction of payments or credits happens in
            // this class.
            return target.getDoubleValue();
        }
    }
    
    /**
     * Gets (as xml) the "totalOwed" attribute
     */
    @Override public org.apache.xmlbeans.XmlDouble xgetTotalOwed()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDouble target = null;
            // Returns the totalOwed node. This is the only presence test available, since
            // totalOwed has no isSet accessor.
            target = (org.apache.xmlbeans.XmlDouble)get_store().find_attribute_user(TOTALOWED$68);
            return target;
        }
    }
    
    /**
     * Sets the "totalOwed" attribute
     */
    @Override public void setTotalOwed(double totalOwed)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Creates totalOwed on first use and then stores the double.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TOTALOWED$68);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(TOTALOWED$68);
            }
            target.setDoubleValue(totalOwed);
        }
    }
    
    /**
     * Sets (as xml) the "totalOwed" attribute
     */
    @Override public void xsetTotalOwed(org.apache.xmlbeans.XmlDouble totalOwed)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDouble target = null;
            // Adds totalOwed if needed and copies in the XmlDouble value.
            target = (org.apache.xmlbeans.XmlDouble)get_store().find_attribute_user(TOTALOWED$68);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDouble)get_store().add_attribute_user(TOTALOWED$68);
            }
            target.set(totalOwed);
        }
    }
    
    /**
     * Gets the "customerReference" attribute
     */
    @Override public java.lang.String getCustomerReference()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // A separate attribute from invoiceCustomerReference; returns its text, or null when
            // absent.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CUSTOMERREFERENCE$70);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "customerReference" attribute
     */
    @Override public org.apache.xmlbeans.XmlString xgetCustomerReference()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Typed customerReference node, or null.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CUSTOMERREFERENCE$70);
            return target;
        }
    }
    
    /**
     * True if has "customerReference" attribute
     */
    @Override public boolean isSetCustomerReference()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence test for customerReference only; it does not look at
            // invoiceCustomerReference.
            return get_store().find_attribute_user(CUSTOMERREFERENCE$70) != null;
        }
    }
    
    /**
     * Sets the "customerReference" attribute
     */
    @Override public void setCustomerReference(java.lang.String customerReference)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-create keeps one customerReference attribute and overwrites its text on
            // later calls.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CUSTOMERREFERENCE$70);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CUSTOMERREFERENCE$70);
            }
            target.setStringValue(customerReference);
        }
    }
    
    /**
     * Sets (as xml) the "customerReference" attribute
     */
    @Override public void xsetCustomerReference(org.apache.xmlbeans.XmlString customerReference)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Copies the XmlString value into customerReference, adding the attribute if needed.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CUSTOMERREFERENCE$70);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(CUSTOMERREFERENCE$70);
            }
            target.set(customerReference);
        }
    }
    
    /**
     * Unsets the "customerReference" attribute
     */
    @Override public void unsetCustomerReference()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes customerReference; invoiceCustomerReference is left untouched.
            get_store().remove_attribute(CUSTOMERREFERENCE$70);
        }
    }
    
    /**
     * Gets the "gkey" attribute
     */
    @Override public long getGkey()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(GKEY$72);
            if (target == null)
            {
                // A missing gkey reads as 0L; isSetGkey tells that case apart from a stored zero.
                return 0L;
            }
            // Parses the attribute text as a long; gkey="42" gives 42L.
            return target.getLongValue();
        }
    }
    
    /**
     * Gets (as xml) the "gkey" attribute
     */
    @Override public org.apache.xmlbeans.XmlLong xgetGkey()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            // Returns the XmlLong node, or null when gkey is absent.
            target = (org.apache.xmlbeans.XmlLong)get_store().find_attribute_user(GKEY$72);
            return target;
        }
    }
    
    /**
     * True if has "gkey" attribute
     */
    @Override public boolean isSetGkey()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True when a gkey attribute is present, whatever its value.
            return get_store().find_attribute_user(GKEY$72) != null;
        }
    }
    
    /**
     * Sets the "gkey" attribute
     */
    @Override public void setGkey(long gkey)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Creates gkey on first use. After setGkey(0), isSetGkey is true even though getGkey
            // reads the same as when absent.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(GKEY$72);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(GKEY$72);
            }
            target.setLongValue(gkey);
        }
    }
    
    /**
     * Sets (as xml) the "gkey" attribute
     */
    @Override public void xsetGkey(org.apache.xmlbeans.XmlLong gkey)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            // Finds or adds gkey and copies the XmlLong value into it.
            target = (org.apache.xmlbeans.XmlLong)get_store().find_attribute_user(GKEY$72);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlLong)get_store().add_attribute_user(GKEY$72);
            }
            target.set(gkey);
        }
    }
    
    /**
     * Unsets the "gkey" attribute
     */
    @Override public void unsetGkey()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes gkey; getGkey then falls back to 0L.
            get_store().remove_attribute(GKEY$72);
        }
    }
    
    /**
     * Gets the "notes" attribute
     */
    @Override public java.lang.String getNotes()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Notes are kept as an attribute value rather than element text; a missing attribute
            // gives null.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(NOTES$74);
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
    @Override public org.apache.xmlbeans.XmlString xgetNotes()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the notes node, or null.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(NOTES$74);
            return target;
        }
    }
    
    /**
     * True if has "notes" attribute
     */
    @Override public boolean isSetNotes()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence test for notes.
            return get_store().find_attribute_user(NOTES$74) != null;
        }
    }
    
    /**
     * Sets the "notes" attribute
     */
    @Override public void setNotes(java.lang.String notes)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Adds notes on first use and overwrites the text on later calls.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(NOTES$74);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(NOTES$74);
            }
            target.setStringValue(notes);
        }
    }
    
    /**
     * Sets (as xml) the "notes" attribute
     */
    @Override public void xsetNotes(org.apache.xmlbeans.XmlString notes)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Copies the XmlString value into notes, creating the attribute if needed.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(NOTES$74);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(NOTES$74);
            }
            target.set(notes);
        }
    }
    
    /**
     * Unsets the "notes" attribute
     */
    @Override public void unsetNotes()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes notes; getNotes then returns null.
            get_store().remove_attribute(NOTES$74);
        }
    }

    /**
     * Passes the SchemaType to XmlComplexContentImpl. The instance adds no state of its own, since
     * every value lives in the store.
     */
    public EdiInvoiceImpl(SchemaType schemaType) {
        super(schemaType);
    }
}
