/*
 * Maps a credit document onto an XML store, so that each getter and setter reads or writes one
 * child element or attribute in place rather than a Java field. The credit's nested parts
 * (customer, customer address, line items and flex fields) are child elements. Its scalar values,
 * such as dates, numbers, totals and flags, are attributes. Every access checks that the object is
 * still attached, and every method except the whole-array item setter locks the store's monitor.
 * Then it finds the node by qualified name, creating it when a setter needs it. Line items are
 * reached by index, through a live list view or through a snapshot array.
 */
package com.talbero.argo.impl;

import com.talbero.argo.CreditCreditItem;
import com.talbero.argo.CreditFlexFields;
import com.talbero.argo.EdiCredit;
import com.talbero.argo.InvoiceAddress;
import com.talbero.argo.InvoiceCustomer;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlDateTime;
import org.apache.xmlbeans.XmlDouble;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * Holds no state of its own beyond the inherited store binding. All values live in the underlying
 * XML tree, so two wrappers over the same node see each other's changes.
 */
public class EdiCreditImpl extends XmlComplexContentImpl implements EdiCredit {

    /**
     * Fixed at 1 so that serialized forms stay compatible as long as the field layout of the
     * parent class stays the same.
     */
    private static final long serialVersionUID = 1L;
    /**
     * All names below share one namespace URI. A node whose local name matches but whose namespace
     * differs is not found by any accessor here. The four names up to CREDITFLEXFIELDS are looked
     * up as child elements, and the rest are looked up as attributes.
     */
    private static final QName CREDITCUSTOMER = new QName("http://www.talbero.com/argo", "creditCustomer");
    private static final QName CREDITCUSTOMERADDRESS = new QName("http://www.talbero.com/argo", "creditCustomerAddress");
    private static final QName CREDITITEM = new QName("http://www.talbero.com/argo", "creditItem");
    private static final QName CREDITFLEXFIELDS = new QName("http://www.talbero.com/argo", "creditFlexFields");
    /**
     * From here on, each name is used with the attribute calls (find_attribute_user,
     * add_attribute_user, remove_attribute), so these values appear as attributes of the credit
     * element, not as nested elements.
     */
    private static final QName CREDITCHANGED = new QName("http://www.talbero.com/argo", "creditChanged");
    private static final QName CREDITCREATED = new QName("http://www.talbero.com/argo", "creditCreated");
    private static final QName CREDITCURRENCY = new QName("http://www.talbero.com/argo", "creditCurrency");
    private static final QName CREDITDATE = new QName("http://www.talbero.com/argo", "creditDate");
    private static final QName DRAFTNUMBER = new QName("http://www.talbero.com/argo", "draftNumber");
    private static final QName FINALNUMBER = new QName("http://www.talbero.com/argo", "finalNumber");
    private static final QName FINALIZEDDATE = new QName("http://www.talbero.com/argo", "finalizedDate");
    private static final QName FACILITYID = new QName("http://www.talbero.com/argo", "facilityId");
    private static final QName FACILITYNAME = new QName("http://www.talbero.com/argo", "facilityName");
    private static final QName COMPLEXID = new QName("http://www.talbero.com/argo", "complexId");
    private static final QName COMPLEXNAME = new QName("http://www.talbero.com/argo", "complexName");
    private static final QName INTERFACEID = new QName("http://www.talbero.com/argo", "interfaceId");
    private static final QName INVOICEDUEDATE = new QName("http://www.talbero.com/argo", "invoiceDueDate");
    private static final QName ITEMTAXTOTAL = new QName("http://www.talbero.com/argo", "itemTaxTotal");
    private static final QName ITEMTOTAL = new QName("http://www.talbero.com/argo", "itemTotal");
    private static final QName NOTES = new QName("http://www.talbero.com/argo", "notes");
    private static final QName STATUS = new QName("http://www.talbero.com/argo", "status");
    private static final QName TOTALISSUED = new QName("http://www.talbero.com/argo", "totalIssued");
    private static final QName TYPE = new QName("http://www.talbero.com/argo", "type");
    private static final QName ISOPENCREDIT = new QName("http://www.talbero.com/argo", "isOpenCredit");

    /**
     * The schema type passed in decides how the base class validates and converts content.
     * Instances are normally produced by the type system when a document is parsed or a new
     * element is created.
     */
    public EdiCreditImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Looks only at the first customer element, index 0. If the document holds several, the others
     * are not visible through this getter.
     */
    public InvoiceCustomer getCreditCustomer() {
        synchronized (monitor()) {
            check_orphaned();
            InvoiceCustomer target = null;
            target = (InvoiceCustomer) get_store().find_element_user(CREDITCUSTOMER, 0);
            // An absent element yields null rather than an empty object. Callers must check for
            // null, or call addNewCreditCustomer to create one.
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Passes index 0 and the singleton kind to the base-class helper, so the value is written into
     * the first customer element, which is created when none exists. The argument's content is
     * copied in, and later changes to the argument do not reach this document.
     */
    public void setCreditCustomer(InvoiceCustomer creditCustomer) {
        generatedSetterHelperImpl(creditCustomer, CREDITCUSTOMER, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends a new empty customer element on each call, even if one already exists. A second call
     * leaves two elements, and the getter still returns only the first.
     */
    public InvoiceCustomer addNewCreditCustomer() {
        synchronized (monitor()) {
            check_orphaned();
            InvoiceCustomer target = null;
            target = (InvoiceCustomer) get_store().add_element_user(CREDITCUSTOMER);
            return target;
        }
    }

    /**
     * Same lookup as for the customer: the first address element or null. The address element is
     * separate from the customer element and is not nested inside it.
     */
    public InvoiceAddress getCreditCustomerAddress() {
        synchronized (monitor()) {
            check_orphaned();
            InvoiceAddress target = null;
            target = (InvoiceAddress) get_store().find_element_user(CREDITCUSTOMERADDRESS, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Copies the given address into the first address element through the singleton helper,
     * creating the element when there is none.
     */
    public void setCreditCustomerAddress(InvoiceAddress creditCustomerAddress) {
        generatedSetterHelperImpl(creditCustomerAddress, CREDITCUSTOMERADDRESS, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends a fresh address element every time. Use the setter instead when replacing an
     * existing address, so that duplicates do not build up.
     */
    public InvoiceAddress addNewCreditCustomerAddress() {
        synchronized (monitor()) {
            check_orphaned();
            InvoiceAddress target = null;
            target = (InvoiceAddress) get_store().add_element_user(CREDITCUSTOMERADDRESS);
            return target;
        }
    }

    /**
     * Returns a view, not a copy. Each list operation calls the indexed item methods below, so the
     * view always reflects the current store and sees changes made by other paths.
     */
    public List<CreditCreditItem> getCreditItemList() {
        // A local class, so each call to getCreditItemList builds a new lightweight view. The view
        // holds no items of its own, and AbstractList supplies iteration and the other bulk
        // operations on top of these five methods.
        final class CreditItemList extends AbstractList<CreditCreditItem> {
            public CreditCreditItem get(int i) {
                return getCreditItemArray(i);
            }

            /**
             * Reads the item at i before overwriting it in place. An index past the end fails in
             * getCreditItemArray(int) with IndexOutOfBoundsException before anything is written.
             */
            public CreditCreditItem set(int i, CreditCreditItem o) {
                CreditCreditItem old = getCreditItemArray(i);
                setCreditItemArray(i, o);
                return old;
            }

            /**
             * Inserts an empty element at position i, then copies o's content into it. With items
             * [A,B], add(1,X) yields [A,X,B], and B shifts to index 2.
             */
            public void add(int i, CreditCreditItem o) {
                insertNewCreditItem(i).set(o);
            }

            /**
             * The item is fetched first because, once removeCreditItem runs, index i refers to the
             * next item. With [A,B,C], remove(1) returns the node that held B and leaves [A,C].
             */
            public CreditCreditItem remove(int i) {
                CreditCreditItem old = getCreditItemArray(i);
                removeCreditItem(i);
                return old;
            }

            /**
             * Counts matching elements in the store on every call, so size changes as soon as
             * items are added or removed by any route.
             */
            public int size() {
                return sizeOfCreditItemArray();
            }

        }

        // Only the creation of the view is guarded. Later calls on the view take the lock one at a
        // time, so a sequence of calls on the view is not atomic as a whole.
        synchronized (monitor()) {
            check_orphaned();
            return new CreditItemList();
        }
    }

    /**
     * Gathers every item element into a fresh array under one lock. The array's length is fixed at
     * the moment of the call, and later adds or removes do not change it.
     */
    @Deprecated
    public CreditCreditItem[] getCreditItemArray() {
        synchronized (monitor()) {
            check_orphaned();
            // A raw list is used because find_all_element_users fills a plain List. The cast to
            // CreditCreditItem happens when the array is filled.
            List targetList = new ArrayList();
            get_store().find_all_element_users(CREDITITEM, targetList);
            // Sized exactly to the found count, so toArray fills the given array instead of
            // allocating a new one. With no items, it returns an empty array, not null.
            CreditCreditItem result[] = new CreditCreditItem[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Indexes count only creditItem elements, in document order. Other child elements between them
     * do not shift the numbering.
     */
    public CreditCreditItem getCreditItemArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            CreditCreditItem target = null;
            target = (CreditCreditItem) get_store().find_element_user(CREDITITEM, i);
            // The store returns null for an index with no matching element, and this becomes an
            // exception. With 3 items, index 3 fails here rather than returning null.
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    /**
     * Suitable as the upper bound for the indexed getter: valid indexes run from 0 to this count
     * minus 1.
     */
    public int sizeOfCreditItemArray() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(CREDITITEM);
        }
    }

    /**
     * Replaces the whole run of item elements with the contents of the given array through the
     * base-class helper. Existing items beyond the array's length are dropped, and new elements
     * are added for extra entries.
     */
    public void setCreditItemArray(CreditCreditItem[] creditItemArray) {
        check_orphaned();
        arraySetterHelper(creditItemArray, CREDITITEM);
    }

    /**
     * Overwrites the content of an existing item. It never appends, so to grow the list use
     * insertNewCreditItem or addNewCreditItem instead.
     */
    public void setCreditItemArray(int i, CreditCreditItem creditItem) {
        synchronized (monitor()) {
            check_orphaned();
            CreditCreditItem target = null;
            target = (CreditCreditItem) get_store().find_element_user(CREDITITEM, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            // Copies creditItem's content into the node already in the tree, so the node keeps its
            // position and any view that refers to it sees the new values.
            target.set(creditItem);
        }
    }

    /**
     * Creates an empty item before the element now at index i and returns it for filling. Passing
     * the current size places it after the last item.
     */
    public CreditCreditItem insertNewCreditItem(int i) {
        synchronized (monitor()) {
            check_orphaned();
            CreditCreditItem target = null;
            target = (CreditCreditItem) get_store().insert_element_user(CREDITITEM, i);
            return target;
        }
    }

    /**
     * Always appends after the last existing item. It is equivalent to inserting at
     * sizeOfCreditItemArray(), but needs no index.
     */
    public CreditCreditItem addNewCreditItem() {
        synchronized (monitor()) {
            check_orphaned();
            CreditCreditItem target = null;
            target = (CreditCreditItem) get_store().add_element_user(CREDITITEM);
            return target;
        }
    }

    /**
     * Deletes the element at index i, and every later item moves down by one. With [A,B,C],
     * removing index 0 leaves B at 0 and C at 1.
     */
    public void removeCreditItem(int i) {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(CREDITITEM, i);
        }
    }

    /**
     * First flex-fields element or null. Like the other nested parts, only index 0 is read.
     */
    public CreditFlexFields getCreditFlexFields() {
        synchronized (monitor()) {
            check_orphaned();
            CreditFlexFields target = null;
            target = (CreditFlexFields) get_store().find_element_user(CREDITFLEXFIELDS, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Copies into the single flex-fields slot, creating it when absent, so repeated calls keep at
     * most one element from this path.
     */
    public void setCreditFlexFields(CreditFlexFields creditFlexFields) {
        generatedSetterHelperImpl(creditFlexFields, CREDITFLEXFIELDS, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Adds another flex-fields element on each call without checking for an existing one.
     */
    public CreditFlexFields addNewCreditFlexFields() {
        synchronized (monitor()) {
            check_orphaned();
            CreditFlexFields target = null;
            target = (CreditFlexFields) get_store().add_element_user(CREDITFLEXFIELDS);
            return target;
        }
    }

    /**
     * The attribute's text is parsed into a Calendar by the simple-value layer. A missing
     * attribute yields null rather than a default date.
     */
    public Calendar getCreditChanged() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Attributes are looked up by name only, not by position, since an element can carry
            // at most one attribute with a given name.
            target = (SimpleValue) get_store().find_attribute_user(CREDITCHANGED);
            if (target == null) {
                return null;
            }
            return target.getCalendarValue();
        }
    }

    /**
     * Returns the typed XML node itself, or null. Unlike the Calendar getter, the caller can
     * inspect or change the raw lexical value through it.
     */
    public XmlDateTime xgetCreditChanged() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().find_attribute_user(CREDITCHANGED);
            return target;
        }
    }

    /**
     * The only way to tell a missing attribute from a present one when the typed getter would give
     * the same null or default result.
     */
    public boolean isSetCreditChanged() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(CREDITCHANGED) != null;
        }
    }

    /**
     * Find-or-create: the attribute is added on first use and updated in place afterwards, so
     * setting twice never produces two attributes.
     */
    public void setCreditChanged(Calendar creditChanged) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(CREDITCHANGED);
            // Only reached when the attribute is absent. The new node starts empty and is filled
            // by the next line within the same lock.
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(CREDITCHANGED);
            }
            target.setCalendarValue(creditChanged);
        }
    }

    /**
     * Same find-or-create step as the Calendar setter, but it copies a whole XmlDateTime value,
     * keeping its lexical form instead of converting through Calendar.
     */
    public void xsetCreditChanged(XmlDateTime creditChanged) {
        synchronized (monitor()) {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().find_attribute_user(CREDITCHANGED);
            if (target == null) {
                target = (XmlDateTime) get_store().add_attribute_user(CREDITCHANGED);
            }
            // set copies the argument's value into the attribute node, and the argument itself is
            // not linked into the tree.
            target.set(creditChanged);
        }
    }

    /**
     * Removes the attribute entirely. Afterwards the getter returns null and isSetCreditChanged
     * returns false.
     */
    public void unsetCreditChanged() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(CREDITCHANGED);
        }
    }

    /**
     * Read pattern as for creditChanged: null when the attribute is absent, otherwise its text
     * parsed as a Calendar.
     */
    public Calendar getCreditCreated() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(CREDITCREATED);
            if (target == null) {
                return null;
            }
            return target.getCalendarValue();
        }
    }

    public XmlDateTime xgetCreditCreated() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().find_attribute_user(CREDITCREATED);
            return target;
        }
    }

    public boolean isSetCreditCreated() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(CREDITCREATED) != null;
        }
    }

    /**
     * Creates the creditCreated attribute on first write and reuses it afterwards, all within one
     * monitor lock.
     */
    public void setCreditCreated(Calendar creditCreated) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(CREDITCREATED);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(CREDITCREATED);
            }
            target.setCalendarValue(creditCreated);
        }
    }

    public void xsetCreditCreated(XmlDateTime creditCreated) {
        synchronized (monitor()) {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().find_attribute_user(CREDITCREATED);
            if (target == null) {
                target = (XmlDateTime) get_store().add_attribute_user(CREDITCREATED);
            }
            target.set(creditCreated);
        }
    }

    public void unsetCreditCreated() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(CREDITCREATED);
        }
    }

    /**
     * Returns the attribute's text as written. No currency code check or normalising happens here.
     */
    public String getCreditCurrency() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(CREDITCURRENCY);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetCreditCurrency() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(CREDITCURRENCY);
            return target;
        }
    }

    public boolean isSetCreditCurrency() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(CREDITCURRENCY) != null;
        }
    }

    /**
     * Stores the string as the attribute's text, adding the attribute first when it is not yet
     * present.
     */
    public void setCreditCurrency(String creditCurrency) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(CREDITCURRENCY);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(CREDITCURRENCY);
            }
            target.setStringValue(creditCurrency);
        }
    }

    public void xsetCreditCurrency(XmlString creditCurrency) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(CREDITCURRENCY);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(CREDITCURRENCY);
            }
            target.set(creditCurrency);
        }
    }

    public void unsetCreditCurrency() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(CREDITCURRENCY);
        }
    }

    /**
     * Credit date as a Calendar, or null when the attribute has not been written.
     */
    public Calendar getCreditDate() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(CREDITDATE);
            if (target == null) {
                return null;
            }
            return target.getCalendarValue();
        }
    }

    public XmlDateTime xgetCreditDate() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().find_attribute_user(CREDITDATE);
            return target;
        }
    }

    public boolean isSetCreditDate() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(CREDITDATE) != null;
        }
    }

    /**
     * Find-or-create setter for the creditDate attribute. An existing value is overwritten, not
     * kept.
     */
    public void setCreditDate(Calendar creditDate) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(CREDITDATE);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(CREDITDATE);
            }
            target.setCalendarValue(creditDate);
        }
    }

    public void xsetCreditDate(XmlDateTime creditDate) {
        synchronized (monitor()) {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().find_attribute_user(CREDITDATE);
            if (target == null) {
                target = (XmlDateTime) get_store().add_attribute_user(CREDITDATE);
            }
            target.set(creditDate);
        }
    }

    public void unsetCreditDate() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(CREDITDATE);
        }
    }

    /**
     * Draft number as raw text. Absent means null, which is distinct from an empty string
     * attribute.
     */
    public String getDraftNumber() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(DRAFTNUMBER);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetDraftNumber() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(DRAFTNUMBER);
            return target;
        }
    }

    public boolean isSetDraftNumber() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(DRAFTNUMBER) != null;
        }
    }

    /**
     * Writes the draft number into the draftNumber attribute, creating it on first use.
     */
    public void setDraftNumber(String draftNumber) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(DRAFTNUMBER);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(DRAFTNUMBER);
            }
            target.setStringValue(draftNumber);
        }
    }

    public void xsetDraftNumber(XmlString draftNumber) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(DRAFTNUMBER);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(DRAFTNUMBER);
            }
            target.set(draftNumber);
        }
    }

    public void unsetDraftNumber() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(DRAFTNUMBER);
        }
    }

    /**
     * Final number text, or null when not present. It is kept apart from the draft number, and the
     * two are never derived from each other here.
     */
    public String getFinalNumber() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(FINALNUMBER);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetFinalNumber() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(FINALNUMBER);
            return target;
        }
    }

    public boolean isSetFinalNumber() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(FINALNUMBER) != null;
        }
    }

    public void setFinalNumber(String finalNumber) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(FINALNUMBER);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(FINALNUMBER);
            }
            target.setStringValue(finalNumber);
        }
    }

    public void xsetFinalNumber(XmlString finalNumber) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(FINALNUMBER);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(FINALNUMBER);
            }
            target.set(finalNumber);
        }
    }

    public void unsetFinalNumber() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(FINALNUMBER);
        }
    }

    /**
     * Finalized date parsed into a Calendar, or null when absent.
     */
    public Calendar getFinalizedDate() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(FINALIZEDDATE);
            if (target == null) {
                return null;
            }
            return target.getCalendarValue();
        }
    }

    public XmlDateTime xgetFinalizedDate() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().find_attribute_user(FINALIZEDDATE);
            return target;
        }
    }

    public boolean isSetFinalizedDate() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(FINALIZEDDATE) != null;
        }
    }

    public void setFinalizedDate(Calendar finalizedDate) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(FINALIZEDDATE);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(FINALIZEDDATE);
            }
            target.setCalendarValue(finalizedDate);
        }
    }

    public void xsetFinalizedDate(XmlDateTime finalizedDate) {
        synchronized (monitor()) {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().find_attribute_user(FINALIZEDDATE);
            if (target == null) {
                target = (XmlDateTime) get_store().add_attribute_user(FINALIZEDDATE);
            }
            target.set(finalizedDate);
        }
    }

    public void unsetFinalizedDate() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(FINALIZEDDATE);
        }
    }

    /**
     * Facility identifier returned as plain text, with no numeric conversion applied.
     */
    public String getFacilityId() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(FACILITYID);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetFacilityId() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(FACILITYID);
            return target;
        }
    }

    public boolean isSetFacilityId() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(FACILITYID) != null;
        }
    }

    public void setFacilityId(String facilityId) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(FACILITYID);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(FACILITYID);
            }
            target.setStringValue(facilityId);
        }
    }

    public void xsetFacilityId(XmlString facilityId) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(FACILITYID);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(FACILITYID);
            }
            target.set(facilityId);
        }
    }

    public void unsetFacilityId() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(FACILITYID);
        }
    }

    /**
     * Facility name text, or null when the attribute is missing.
     */
    public String getFacilityName() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(FACILITYNAME);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetFacilityName() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(FACILITYNAME);
            return target;
        }
    }

    public boolean isSetFacilityName() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(FACILITYNAME) != null;
        }
    }

    public void setFacilityName(String facilityName) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(FACILITYNAME);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(FACILITYNAME);
            }
            target.setStringValue(facilityName);
        }
    }

    public void xsetFacilityName(XmlString facilityName) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(FACILITYNAME);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(FACILITYNAME);
            }
            target.set(facilityName);
        }
    }

    public void unsetFacilityName() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(FACILITYNAME);
        }
    }

    /**
     * Complex identifier as a string, read from the complexId attribute.
     */
    public String getComplexId() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(COMPLEXID);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetComplexId() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(COMPLEXID);
            return target;
        }
    }

    public boolean isSetComplexId() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(COMPLEXID) != null;
        }
    }

    public void setComplexId(String complexId) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(COMPLEXID);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(COMPLEXID);
            }
            target.setStringValue(complexId);
        }
    }

    public void xsetComplexId(XmlString complexId) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(COMPLEXID);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(COMPLEXID);
            }
            target.set(complexId);
        }
    }

    public void unsetComplexId() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(COMPLEXID);
        }
    }

    /**
     * Complex name text, or null when absent.
     */
    public String getComplexName() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(COMPLEXNAME);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetComplexName() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(COMPLEXNAME);
            return target;
        }
    }

    public boolean isSetComplexName() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(COMPLEXNAME) != null;
        }
    }

    public void setComplexName(String complexName) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(COMPLEXNAME);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(COMPLEXNAME);
            }
            target.setStringValue(complexName);
        }
    }

    public void xsetComplexName(XmlString complexName) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(COMPLEXNAME);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(COMPLEXNAME);
            }
            target.set(complexName);
        }
    }

    public void unsetComplexName() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(COMPLEXNAME);
        }
    }

    /**
     * Interface identifier as stored text, or null when absent.
     */
    public String getInterfaceId() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(INTERFACEID);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetInterfaceId() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(INTERFACEID);
            return target;
        }
    }

    public boolean isSetInterfaceId() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(INTERFACEID) != null;
        }
    }

    public void setInterfaceId(String interfaceId) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(INTERFACEID);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(INTERFACEID);
            }
            target.setStringValue(interfaceId);
        }
    }

    public void xsetInterfaceId(XmlString interfaceId) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(INTERFACEID);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(INTERFACEID);
            }
            target.set(interfaceId);
        }
    }

    public void unsetInterfaceId() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(INTERFACEID);
        }
    }

    /**
     * Due date parsed into a Calendar from the invoiceDueDate attribute, or null when it is
     * missing.
     */
    public Calendar getInvoiceDueDate() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(INVOICEDUEDATE);
            if (target == null) {
                return null;
            }
            return target.getCalendarValue();
        }
    }

    public XmlDateTime xgetInvoiceDueDate() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().find_attribute_user(INVOICEDUEDATE);
            return target;
        }
    }

    public boolean isSetInvoiceDueDate() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(INVOICEDUEDATE) != null;
        }
    }

    public void setInvoiceDueDate(Calendar invoiceDueDate) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(INVOICEDUEDATE);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(INVOICEDUEDATE);
            }
            target.setCalendarValue(invoiceDueDate);
        }
    }

    public void xsetInvoiceDueDate(XmlDateTime invoiceDueDate) {
        synchronized (monitor()) {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().find_attribute_user(INVOICEDUEDATE);
            if (target == null) {
                target = (XmlDateTime) get_store().add_attribute_user(INVOICEDUEDATE);
            }
            target.set(invoiceDueDate);
        }
    }

    public void unsetInvoiceDueDate() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(INVOICEDUEDATE);
        }
    }

    /**
     * Numeric getters cannot return null, so a missing attribute reads as 0.0. Use
     * isSetItemTaxTotal to tell "absent" from an explicit zero.
     */
    public double getItemTaxTotal() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(ITEMTAXTOTAL);
            // With the attribute absent, this returns 0.0 and isSetItemTaxTotal returns false.
            // After setItemTaxTotal(0.0), the getter still returns 0.0, but isSet becomes true.
            if (target == null) {
                return 0.0d;
            }
            return target.getDoubleValue();
        }
    }

    /**
     * Gives the raw XmlDouble node, or null when absent. This is unlike the primitive getter,
     * which substitutes 0.0.
     */
    public XmlDouble xgetItemTaxTotal() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target = null;
            target = (XmlDouble) get_store().find_attribute_user(ITEMTAXTOTAL);
            return target;
        }
    }

    public boolean isSetItemTaxTotal() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(ITEMTAXTOTAL) != null;
        }
    }

    /**
     * Stores the double as the attribute's text through the simple-value layer, creating the
     * attribute when needed.
     */
    public void setItemTaxTotal(double itemTaxTotal) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(ITEMTAXTOTAL);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(ITEMTAXTOTAL);
            }
            target.setDoubleValue(itemTaxTotal);
        }
    }

    /**
     * Copies a typed XmlDouble value into the attribute, adding the attribute first if it does not
     * exist.
     */
    public void xsetItemTaxTotal(XmlDouble itemTaxTotal) {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target = null;
            target = (XmlDouble) get_store().find_attribute_user(ITEMTAXTOTAL);
            if (target == null) {
                target = (XmlDouble) get_store().add_attribute_user(ITEMTAXTOTAL);
            }
            target.set(itemTaxTotal);
        }
    }

    public void unsetItemTaxTotal() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(ITEMTAXTOTAL);
        }
    }

    /**
     * Same default rule as the tax total: 0.0 when the attribute is absent. This value is read as
     * stored and is not recomputed from the line items.
     */
    public double getItemTotal() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(ITEMTOTAL);
            if (target == null) {
                return 0.0d;
            }
            return target.getDoubleValue();
        }
    }

    public XmlDouble xgetItemTotal() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target = null;
            target = (XmlDouble) get_store().find_attribute_user(ITEMTOTAL);
            return target;
        }
    }

    public boolean isSetItemTotal() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(ITEMTOTAL) != null;
        }
    }

    /**
     * Writes the item total as given. Nothing here checks it against the sum of the line items or
     * against the tax total.
     */
    public void setItemTotal(double itemTotal) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(ITEMTOTAL);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(ITEMTOTAL);
            }
            target.setDoubleValue(itemTotal);
        }
    }

    public void xsetItemTotal(XmlDouble itemTotal) {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target = null;
            target = (XmlDouble) get_store().find_attribute_user(ITEMTOTAL);
            if (target == null) {
                target = (XmlDouble) get_store().add_attribute_user(ITEMTOTAL);
            }
            target.set(itemTotal);
        }
    }

    public void unsetItemTotal() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(ITEMTOTAL);
        }
    }

    /**
     * Notes are kept as an attribute value, not as element text, and come back as a string or
     * null.
     */
    public String getNotes() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(NOTES);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetNotes() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(NOTES);
            return target;
        }
    }

    public boolean isSetNotes() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(NOTES) != null;
        }
    }

    public void setNotes(String notes) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(NOTES);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(NOTES);
            }
            target.setStringValue(notes);
        }
    }

    public void xsetNotes(XmlString notes) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(NOTES);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(NOTES);
            }
            target.set(notes);
        }
    }

    public void unsetNotes() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(NOTES);
        }
    }

    /**
     * Status text or null. Unlike the other attributes, this class offers no isSet or unset call
     * for it, so once written it can only be overwritten.
     */
    public String getStatus() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(STATUS);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetStatus() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(STATUS);
            return target;
        }
    }

    /**
     * Creates or overwrites the status attribute. With no unset method here, the attribute stays
     * in place once written.
     */
    public void setStatus(String status) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(STATUS);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(STATUS);
            }
            target.setStringValue(status);
        }
    }

    public void xsetStatus(XmlString status) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(STATUS);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(STATUS);
            }
            target.set(status);
        }
    }

    /**
     * Issued total as a double, defaulting to 0.0 when absent. It is read as stored and not
     * derived from other totals.
     */
    public double getTotalIssued() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(TOTALISSUED);
            if (target == null) {
                return 0.0d;
            }
            return target.getDoubleValue();
        }
    }

    public XmlDouble xgetTotalIssued() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target = null;
            target = (XmlDouble) get_store().find_attribute_user(TOTALISSUED);
            return target;
        }
    }

    public boolean isSetTotalIssued() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(TOTALISSUED) != null;
        }
    }

    public void setTotalIssued(double totalIssued) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(TOTALISSUED);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(TOTALISSUED);
            }
            target.setDoubleValue(totalIssued);
        }
    }

    public void xsetTotalIssued(XmlDouble totalIssued) {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target = null;
            target = (XmlDouble) get_store().find_attribute_user(TOTALISSUED);
            if (target == null) {
                target = (XmlDouble) get_store().add_attribute_user(TOTALISSUED);
            }
            target.set(totalIssued);
        }
    }

    public void unsetTotalIssued() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(TOTALISSUED);
        }
    }

    /**
     * Credit type as raw text, or null when the attribute is missing.
     */
    public String getType() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(TYPE);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetType() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(TYPE);
            return target;
        }
    }

    public boolean isSetType() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(TYPE) != null;
        }
    }

    public void setType(String type) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(TYPE);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(TYPE);
            }
            target.setStringValue(type);
        }
    }

    public void xsetType(XmlString type) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(TYPE);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(TYPE);
            }
            target.set(type);
        }
    }

    public void unsetType() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(TYPE);
        }
    }

    /**
     * Boolean getter: a missing attribute reads as false, the same as an explicit false value.
     */
    public boolean getIsOpenCredit() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(ISOPENCREDIT);
            // Absent and false give the same result here. With no attribute, getIsOpenCredit is
            // false and isSetIsOpenCredit is false. After setIsOpenCredit(false), the getter is
            // still false, but isSet becomes true.
            if (target == null) {
                return false;
            }
            return target.getBooleanValue();
        }
    }

    public XmlBoolean xgetIsOpenCredit() {
        synchronized (monitor()) {
            check_orphaned();
            XmlBoolean target = null;
            target = (XmlBoolean) get_store().find_attribute_user(ISOPENCREDIT);
            return target;
        }
    }

    public boolean isSetIsOpenCredit() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(ISOPENCREDIT) != null;
        }
    }

    /**
     * Stores the flag through the simple-value layer as the attribute's boolean text, creating the
     * attribute first if needed.
     */
    public void setIsOpenCredit(boolean isOpenCredit) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(ISOPENCREDIT);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(ISOPENCREDIT);
            }
            target.setBooleanValue(isOpenCredit);
        }
    }

    /**
     * Copies a typed XmlBoolean into the isOpenCredit attribute using the same find-or-create
     * steps.
     */
    public void xsetIsOpenCredit(XmlBoolean isOpenCredit) {
        synchronized (monitor()) {
            check_orphaned();
            XmlBoolean target = null;
            target = (XmlBoolean) get_store().find_attribute_user(ISOPENCREDIT);
            if (target == null) {
                target = (XmlBoolean) get_store().add_attribute_user(ISOPENCREDIT);
            }
            target.set(isOpenCredit);
        }
    }

    /**
     * Removes the flag attribute, after which the getter falls back to false and isSetIsOpenCredit
     * reports false.
     */
    public void unsetIsOpenCredit() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(ISOPENCREDIT);
        }
    }
}
