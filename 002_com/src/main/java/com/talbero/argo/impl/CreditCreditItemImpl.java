/*
 * Maps a creditCreditItem XML element onto typed Java getters and setters, reading and writing
 * straight through to the underlying XMLBeans store instead of keeping any field state of its own.
 * Four kinds of child element (an invoice charge, a tariff, a repeatable run of tax items, and
 * flex fields) are found by QName and position. Eleven scalar values, covering amount, quantity,
 * rate, notes, timestamps and several identifiers, live as attributes. Most accessors take the
 * store's monitor lock and call check_orphaned first, so access is serialized with other users of
 * the same document and refused once this object is detached from it. The inner CreditTaxList
 * wraps the indexed creditTax methods as a java.util.List whose every call goes back to the store.
 */
package com.talbero.argo.impl;

import com.talbero.argo.CreditCreditItem;
import com.talbero.argo.CreditItemFlexFields;
import com.talbero.argo.EdiTariff;
import com.talbero.argo.EdiTaxItem;
import com.talbero.argo.InvoiceCharge;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlDateTime;
import org.apache.xmlbeans.XmlDouble;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML creditCreditItem(@http://www.talbero.com/argo).
 *
 *
 *         This is a complex type.
 */
public class CreditCreditItemImpl extends XmlComplexContentImpl implements CreditCreditItem {
    private static final long serialVersionUID = 1L;

    /**
     * Qualified names for this type's content, all in one namespace. The first four name child
     * elements and are only passed to element store calls. The remaining eleven name attributes
     * and are only passed to attribute store calls, so moving a name between the two groups means
     * changing every call that uses it.
     */
    private static final QName CREDITITEMINVOICEITEM$0 =
            new QName("http://www.talbero.com/argo", "creditItemInvoiceItem");
    private static final QName CREDITTARIFF$2 =
            new QName("http://www.talbero.com/argo", "creditTariff");
    private static final QName CREDITTAX$4 =
            new QName("http://www.talbero.com/argo", "creditTax");
    private static final QName CREDITITEMFLEXFIELDS$6 =
            new QName("http://www.talbero.com/argo", "creditItemFlexFields");
    private static final QName AMOUNT$8 =
            new QName("http://www.talbero.com/argo", "amount");
    private static final QName CHANGED$10 =
            new QName("http://www.talbero.com/argo", "changed");
    private static final QName CREATED$12 =
            new QName("http://www.talbero.com/argo", "created");
    private static final QName QUANTITY$14 =
            new QName("http://www.talbero.com/argo", "quantity");
    private static final QName RATE$16 =
            new QName("http://www.talbero.com/argo", "rate");
    private static final QName NOTES$18 =
            new QName("http://www.talbero.com/argo", "notes");
    private static final QName CREDITITEMINVOICEFINALNBR$20 =
            new QName("http://www.talbero.com/argo", "creditItemInvoiceFinalNbr");
    private static final QName CREDITITEMINVOICEDRAFTNBR$22 =
            new QName("http://www.talbero.com/argo", "creditItemInvoiceDraftNbr");
    private static final QName CREDITITEMEFFECTIVEDATE$24 =
            new QName("http://www.talbero.com/argo", "creditItemEffectiveDate");
    private static final QName CREDITITEMEXCHANGERATE$26 =
            new QName("http://www.talbero.com/argo", "creditItemExchangeRate");
    private static final QName CREDITITEMCREDITBY$28 =
            new QName("http://www.talbero.com/argo", "creditItemCreditBy");


    /**
     * The base class binds this object to the given schema type. Every value below is then reached
     * through get_store(), not through fields on this class.
     */
    public CreditCreditItemImpl(SchemaType sType) {
        super(sType);
    }


    /**
     * Returns the first creditItemInvoiceItem child as a live object, or null when the element is
     * absent. Edits made to the returned object change the document directly.
     */
    public InvoiceCharge getCreditItemInvoiceItem() {
        synchronized (monitor()) {
            check_orphaned();
            InvoiceCharge target = null;
            // Index 0 selects the first occurrence of the element. Any later occurrences added
            // through addNewCreditItemInvoiceItem are not visible through this getter.
            target = (InvoiceCharge) get_store().find_element_user(CREDITITEMINVOICEITEM$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }


    /**
     * Delegates to the inherited setter helper with this element's QName and index 0. No monitor
     * lock or check_orphaned call appears in this method itself.
     */
    public void setCreditItemInvoiceItem(InvoiceCharge creditItemInvoiceItem) {
        generatedSetterHelperImpl(creditItemInvoiceItem, CREDITITEMINVOICEITEM$0, 0, (short) 1);
    }


    /**
     * Appends a new, empty creditItemInvoiceItem and returns it for the caller to fill in. Calling
     * this when one already exists adds a further occurrence rather than replacing the first, so
     * use the setter to overwrite an existing one.
     */
    public InvoiceCharge addNewCreditItemInvoiceItem() {
        synchronized (monitor()) {
            check_orphaned();
            InvoiceCharge target = null;
            target = (InvoiceCharge) get_store().add_element_user(CREDITITEMINVOICEITEM$0);
            return target;
        }
    }


    /**
     * Same single-element lookup as the invoice item. Returns the first creditTariff child, or
     * null when it is missing.
     */
    public EdiTariff getCreditTariff() {
        synchronized (monitor()) {
            check_orphaned();
            EdiTariff target = null;
            target = (EdiTariff) get_store().find_element_user(CREDITTARIFF$2, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }


    /**
     * Writes the tariff through the inherited helper at index 0, as the invoice item setter does.
     */
    public void setCreditTariff(EdiTariff creditTariff) {
        generatedSetterHelperImpl(creditTariff, CREDITTARIFF$2, 0, (short) 1);
    }


    /**
     * Appends an empty creditTariff and returns it. An existing tariff is left in place, and the
     * getter keeps returning the first one.
     */
    public EdiTariff addNewCreditTariff() {
        synchronized (monitor()) {
            check_orphaned();
            EdiTariff target = null;
            target = (EdiTariff) get_store().add_element_user(CREDITTARIFF$2);
            return target;
        }
    }


    /**
     * Builds a new view object on each call, but the view holds no copy of its own. Changes made
     * to creditTax through any method here show up in it, and the lock is held only while the view
     * is created. Each later view operation locks again through the indexed methods it calls.
     */
    public List<EdiTaxItem> getCreditTaxList() {
        synchronized (monitor()) {
            check_orphaned();
            return new CreditTaxList();
        }
    }


    /**
     * Takes a snapshot of all creditTax elements in document order. With three taxes the result
     * has length 3, and with none it is an empty array rather than null. Adding or removing taxes
     * afterwards does not change the array's length.
     */
    @Deprecated
    public EdiTaxItem[] getCreditTaxArray() {
        synchronized (monitor()) {
            check_orphaned();
            List<EdiTaxItem> targetList = new ArrayList<EdiTaxItem>();
            // The store fills the temporary list. It is then copied into an array sized exactly to
            // the count found, so toArray writes into that array instead of allocating another.
            get_store().find_all_element_users(CREDITTAX$4, targetList);
            EdiTaxItem[] result = new EdiTaxItem[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }


    /**
     * Zero-based lookup that throws IndexOutOfBoundsException instead of returning null when no
     * element sits at i. For example, with two taxes, i of 0 or 1 succeeds and i of 2 throws.
     * CreditTaxList relies on this to meet the List index contract.
     */
    public EdiTaxItem getCreditTaxArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            EdiTaxItem target = null;
            target = (EdiTaxItem) get_store().find_element_user(CREDITTAX$4, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }


    /**
     * Counts the creditTax children. This is the exclusive upper bound for the indexed getters and
     * setters, and it is the size CreditTaxList reports.
     */
    public int sizeOfCreditTaxArray() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(CREDITTAX$4);
        }
    }


    /**
     * Replaces the whole creditTax sequence with the array's contents through the inherited array
     * helper. The orphan check here runs before the helper is entered.
     */
    public void setCreditTaxArray(EdiTaxItem[] creditTaxArray) {
        check_orphaned();
        arraySetterHelper(creditTaxArray, CREDITTAX$4);
    }


    /**
     * Overwrites the contents of an existing element in place and never grows the sequence. i must
     * be below sizeOfCreditTaxArray(), or IndexOutOfBoundsException is thrown before anything
     * changes. To append, use addNewCreditTax or insertNewCreditTax.
     */
    public void setCreditTaxArray(int i, EdiTaxItem creditTax) {
        synchronized (monitor()) {
            check_orphaned();
            EdiTaxItem target = null;
            target = (EdiTaxItem) get_store().find_element_user(CREDITTAX$4, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            // Copies the argument's value into the element already in the document, so the element
            // keeps its position among its siblings.
            target.set(creditTax);
        }
    }


    /**
     * Inserts a fresh, empty element so that it becomes index i, and every element from i onward
     * shifts up by one. For example, taxes [A, B] with an insert at 1 become [A, new, B]. The
     * caller fills in the returned object.
     */
    public EdiTaxItem insertNewCreditTax(int i) {
        synchronized (monitor()) {
            check_orphaned();
            EdiTaxItem target = null;
            target = (EdiTaxItem) get_store().insert_element_user(CREDITTAX$4, i);
            return target;
        }
    }


    /**
     * Appends an empty creditTax after the existing ones. Its index equals the count before the
     * call, for example 2 when two taxes were present.
     */
    public EdiTaxItem addNewCreditTax() {
        synchronized (monitor()) {
            check_orphaned();
            EdiTaxItem target = null;
            target = (EdiTaxItem) get_store().add_element_user(CREDITTAX$4);
            return target;
        }
    }


    /**
     * Deletes the element at i, and every later element moves down by one index. To remove several
     * elements in a loop, go from the highest index to the lowest, or ascending indexes will skip
     * elements.
     */
    public void removeCreditTax(int i) {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(CREDITTAX$4, i);
        }
    }


    /**
     * Single-element lookup for the flex fields child. Returns the first occurrence, or null when
     * it is absent.
     */
    public CreditItemFlexFields getCreditItemFlexFields() {
        synchronized (monitor()) {
            check_orphaned();
            CreditItemFlexFields target = null;
            target = (CreditItemFlexFields) get_store().find_element_user(CREDITITEMFLEXFIELDS$6, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }


    /**
     * Writes the flex fields through the inherited helper at index 0, following the same pattern
     * as the other single elements.
     */
    public void setCreditItemFlexFields(CreditItemFlexFields creditItemFlexFields) {
        generatedSetterHelperImpl(creditItemFlexFields, CREDITITEMFLEXFIELDS$6, 0, (short) 1);
    }


    /**
     * Appends an empty creditItemFlexFields and returns it. An existing one is not replaced.
     */
    public CreditItemFlexFields addNewCreditItemFlexFields() {
        synchronized (monitor()) {
            check_orphaned();
            CreditItemFlexFields target = null;
            target = (CreditItemFlexFields) get_store().add_element_user(CREDITITEMFLEXFIELDS$6);
            return target;
        }
    }


    /**
     * Returns 0.0 when the amount attribute is absent. A stored zero and a missing amount
     * therefore read the same, so use isSetAmount to tell them apart.
     */
    public double getAmount() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(AMOUNT$8);
            if (target == null) {
                return 0.0;
            }
            return target.getDoubleValue();
        }
    }


    /**
     * Returns the typed attribute object itself, or null when it is absent. Unlike getAmount there
     * is no default value, which makes a null check a presence test as well.
     */
    public XmlDouble xgetAmount() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target = null;
            target = (XmlDouble) get_store().find_attribute_user(AMOUNT$8);
            return target;
        }
    }


    /**
     * True only when the attribute is present, whatever its value, including 0.0.
     */
    public boolean isSetAmount() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(AMOUNT$8) != null;
        }
    }


    /**
     * Find-or-create: an existing amount attribute is reused, and one is added only when missing.
     * This keeps the element from ever carrying two amount attributes, after which the value is
     * written.
     */
    public void setAmount(double amount) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(AMOUNT$8);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(AMOUNT$8);
            }
            target.setDoubleValue(amount);
        }
    }


    /**
     * Same find-or-create step, but copies a whole XmlDouble value instead of a primitive.
     */
    public void xsetAmount(XmlDouble amount) {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target = null;
            target = (XmlDouble) get_store().find_attribute_user(AMOUNT$8);
            if (target == null) {
                target = (XmlDouble) get_store().add_attribute_user(AMOUNT$8);
            }
            target.set(amount);
        }
    }


    /**
     * Removes the attribute. Afterwards getAmount returns 0.0, xgetAmount returns null and
     * isSetAmount returns false.
     */
    public void unsetAmount() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(AMOUNT$8);
        }
    }


    /**
     * Reads the changed timestamp as a Calendar. Unlike the double attributes, absence yields null
     * rather than a default value.
     */
    public Calendar getChanged() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(CHANGED$10);
            if (target == null) {
                return null;
            }
            return target.getCalendarValue();
        }
    }


    /**
     * Typed view of the changed attribute, or null when it is absent.
     */
    public XmlDateTime xgetChanged() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().find_attribute_user(CHANGED$10);
            return target;
        }
    }


    /**
     * Presence test for changed, independent of its value.
     */
    public boolean isSetChanged() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(CHANGED$10) != null;
        }
    }


    /**
     * Find-or-create on the changed attribute, then the Calendar is written into it.
     */
    public void setChanged(Calendar changed) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(CHANGED$10);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(CHANGED$10);
            }
            target.setCalendarValue(changed);
        }
    }


    /**
     * Find-or-create on the changed attribute, then a whole XmlDateTime value is copied into it.
     */
    public void xsetChanged(XmlDateTime changed) {
        synchronized (monitor()) {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().find_attribute_user(CHANGED$10);
            if (target == null) {
                target = (XmlDateTime) get_store().add_attribute_user(CHANGED$10);
            }
            target.set(changed);
        }
    }


    /**
     * Removes changed. Afterwards both of its getters return null.
     */
    public void unsetChanged() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(CHANGED$10);
        }
    }


    /**
     * Reads the created timestamp as a Calendar, or null when the attribute is absent.
     */
    public Calendar getCreated() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(CREATED$12);
            if (target == null) {
                return null;
            }
            return target.getCalendarValue();
        }
    }


    /**
     * Typed view of created, or null when it is absent.
     */
    public XmlDateTime xgetCreated() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().find_attribute_user(CREATED$12);
            return target;
        }
    }


    /**
     * Presence test for created.
     */
    public boolean isSetCreated() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(CREATED$12) != null;
        }
    }


    /**
     * Reuses or adds the created attribute before writing the Calendar, so there is at most one.
     */
    public void setCreated(Calendar created) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(CREATED$12);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(CREATED$12);
            }
            target.setCalendarValue(created);
        }
    }


    /**
     * Same find-or-create on created, copying an XmlDateTime value.
     */
    public void xsetCreated(XmlDateTime created) {
        synchronized (monitor()) {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().find_attribute_user(CREATED$12);
            if (target == null) {
                target = (XmlDateTime) get_store().add_attribute_user(CREATED$12);
            }
            target.set(created);
        }
    }


    /**
     * Removes created. Afterwards getCreated returns null.
     */
    public void unsetCreated() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(CREATED$12);
        }
    }


    /**
     * Like getAmount, returns 0.0 when quantity is absent. Check isSetQuantity when zero and
     * missing must be treated differently.
     */
    public double getQuantity() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(QUANTITY$14);
            if (target == null) {
                return 0.0;
            }
            return target.getDoubleValue();
        }
    }


    /**
     * Typed quantity attribute, or null when it is absent.
     */
    public XmlDouble xgetQuantity() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target = null;
            target = (XmlDouble) get_store().find_attribute_user(QUANTITY$14);
            return target;
        }
    }


    /**
     * Presence test for quantity.
     */
    public boolean isSetQuantity() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(QUANTITY$14) != null;
        }
    }


    /**
     * Reuses or adds the quantity attribute, then stores the double.
     */
    public void setQuantity(double quantity) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(QUANTITY$14);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(QUANTITY$14);
            }
            target.setDoubleValue(quantity);
        }
    }


    /**
     * Find-or-create on quantity, copying an XmlDouble value.
     */
    public void xsetQuantity(XmlDouble quantity) {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target = null;
            target = (XmlDouble) get_store().find_attribute_user(QUANTITY$14);
            if (target == null) {
                target = (XmlDouble) get_store().add_attribute_user(QUANTITY$14);
            }
            target.set(quantity);
        }
    }


    /**
     * Removes quantity. Afterwards getQuantity returns 0.0.
     */
    public void unsetQuantity() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(QUANTITY$14);
        }
    }


    /**
     * Returns 0.0 for a missing rate as well, so presence must be checked with isSetRate.
     */
    public double getRate() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(RATE$16);
            if (target == null) {
                return 0.0;
            }
            return target.getDoubleValue();
        }
    }


    /**
     * Typed rate attribute, or null when it is absent.
     */
    public XmlDouble xgetRate() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target = null;
            target = (XmlDouble) get_store().find_attribute_user(RATE$16);
            return target;
        }
    }


    /**
     * Presence test for rate.
     */
    public boolean isSetRate() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(RATE$16) != null;
        }
    }


    /**
     * Reuses or adds the rate attribute, then stores the double.
     */
    public void setRate(double rate) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(RATE$16);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(RATE$16);
            }
            target.setDoubleValue(rate);
        }
    }


    /**
     * Find-or-create on rate, copying an XmlDouble value.
     */
    public void xsetRate(XmlDouble rate) {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target = null;
            target = (XmlDouble) get_store().find_attribute_user(RATE$16);
            if (target == null) {
                target = (XmlDouble) get_store().add_attribute_user(RATE$16);
            }
            target.set(rate);
        }
    }


    /**
     * Removes rate. Afterwards getRate returns 0.0.
     */
    public void unsetRate() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(RATE$16);
        }
    }


    /**
     * Returns the notes text, or null when the attribute is absent.
     */
    public String getNotes() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(NOTES$18);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }


    /**
     * Typed notes attribute, or null when it is absent.
     */
    public XmlString xgetNotes() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(NOTES$18);
            return target;
        }
    }


    /**
     * Presence test for notes.
     */
    public boolean isSetNotes() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(NOTES$18) != null;
        }
    }


    /**
     * Reuses or adds the notes attribute, then stores the string.
     */
    public void setNotes(String notes) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(NOTES$18);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(NOTES$18);
            }
            target.setStringValue(notes);
        }
    }


    /**
     * Find-or-create on notes, copying an XmlString value.
     */
    public void xsetNotes(XmlString notes) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(NOTES$18);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(NOTES$18);
            }
            target.set(notes);
        }
    }


    /**
     * Removes notes. Afterwards getNotes returns null.
     */
    public void unsetNotes() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(NOTES$18);
        }
    }


    /**
     * Returns the final invoice number as text, or null when it is absent.
     */
    public String getCreditItemInvoiceFinalNbr() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(CREDITITEMINVOICEFINALNBR$20);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }


    /**
     * Typed attribute for the final number, or null when it is absent.
     */
    public XmlString xgetCreditItemInvoiceFinalNbr() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(CREDITITEMINVOICEFINALNBR$20);
            return target;
        }
    }


    /**
     * Presence test for the final number.
     */
    public boolean isSetCreditItemInvoiceFinalNbr() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(CREDITITEMINVOICEFINALNBR$20) != null;
        }
    }


    /**
     * Reuses or adds the attribute, then stores the string.
     */
    public void setCreditItemInvoiceFinalNbr(String creditItemInvoiceFinalNbr) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(CREDITITEMINVOICEFINALNBR$20);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(CREDITITEMINVOICEFINALNBR$20);
            }
            target.setStringValue(creditItemInvoiceFinalNbr);
        }
    }


    /**
     * Find-or-create, copying an XmlString value.
     */
    public void xsetCreditItemInvoiceFinalNbr(XmlString creditItemInvoiceFinalNbr) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(CREDITITEMINVOICEFINALNBR$20);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(CREDITITEMINVOICEFINALNBR$20);
            }
            target.set(creditItemInvoiceFinalNbr);
        }
    }


    /**
     * Removes the final number attribute.
     */
    public void unsetCreditItemInvoiceFinalNbr() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(CREDITITEMINVOICEFINALNBR$20);
        }
    }


    /**
     * Returns the draft invoice number as text, or null when it is absent. It is stored separately
     * from the final number, so the two can be set independently.
     */
    public String getCreditItemInvoiceDraftNbr() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(CREDITITEMINVOICEDRAFTNBR$22);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }


    /**
     * Typed attribute for the draft number, or null when it is absent.
     */
    public XmlString xgetCreditItemInvoiceDraftNbr() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(CREDITITEMINVOICEDRAFTNBR$22);
            return target;
        }
    }


    /**
     * Presence test for the draft number.
     */
    public boolean isSetCreditItemInvoiceDraftNbr() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(CREDITITEMINVOICEDRAFTNBR$22) != null;
        }
    }


    /**
     * Reuses or adds the draft number attribute, then stores the string.
     */
    public void setCreditItemInvoiceDraftNbr(String creditItemInvoiceDraftNbr) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(CREDITITEMINVOICEDRAFTNBR$22);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(CREDITITEMINVOICEDRAFTNBR$22);
            }
            target.setStringValue(creditItemInvoiceDraftNbr);
        }
    }


    /**
     * Find-or-create, copying an XmlString value.
     */
    public void xsetCreditItemInvoiceDraftNbr(XmlString creditItemInvoiceDraftNbr) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(CREDITITEMINVOICEDRAFTNBR$22);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(CREDITITEMINVOICEDRAFTNBR$22);
            }
            target.set(creditItemInvoiceDraftNbr);
        }
    }


    /**
     * Removes the draft number attribute.
     */
    public void unsetCreditItemInvoiceDraftNbr() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(CREDITITEMINVOICEDRAFTNBR$22);
        }
    }


    /**
     * Reads the effective date as a Calendar, or null when it is absent.
     */
    public Calendar getCreditItemEffectiveDate() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(CREDITITEMEFFECTIVEDATE$24);
            if (target == null) {
                return null;
            }
            return target.getCalendarValue();
        }
    }


    /**
     * Typed effective date attribute, or null when it is absent.
     */
    public XmlDateTime xgetCreditItemEffectiveDate() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().find_attribute_user(CREDITITEMEFFECTIVEDATE$24);
            return target;
        }
    }


    /**
     * Presence test for the effective date.
     */
    public boolean isSetCreditItemEffectiveDate() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(CREDITITEMEFFECTIVEDATE$24) != null;
        }
    }


    /**
     * Reuses or adds the attribute, then writes the Calendar.
     */
    public void setCreditItemEffectiveDate(Calendar creditItemEffectiveDate) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(CREDITITEMEFFECTIVEDATE$24);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(CREDITITEMEFFECTIVEDATE$24);
            }
            target.setCalendarValue(creditItemEffectiveDate);
        }
    }


    /**
     * Find-or-create, copying an XmlDateTime value.
     */
    public void xsetCreditItemEffectiveDate(XmlDateTime creditItemEffectiveDate) {
        synchronized (monitor()) {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime) get_store().find_attribute_user(CREDITITEMEFFECTIVEDATE$24);
            if (target == null) {
                target = (XmlDateTime) get_store().add_attribute_user(CREDITITEMEFFECTIVEDATE$24);
            }
            target.set(creditItemEffectiveDate);
        }
    }


    /**
     * Removes the effective date.
     */
    public void unsetCreditItemEffectiveDate() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(CREDITITEMEFFECTIVEDATE$24);
        }
    }


    /**
     * The exchange rate is held and returned as a string, not a number. Callers must parse it
     * themselves, and absence yields null.
     */
    public String getCreditItemExchangeRate() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(CREDITITEMEXCHANGERATE$26);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }


    /**
     * Typed exchange rate attribute, or null when it is absent.
     */
    public XmlString xgetCreditItemExchangeRate() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(CREDITITEMEXCHANGERATE$26);
            return target;
        }
    }


    /**
     * Presence test for the exchange rate.
     */
    public boolean isSetCreditItemExchangeRate() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(CREDITITEMEXCHANGERATE$26) != null;
        }
    }


    /**
     * Reuses or adds the attribute, then stores the string exactly as given.
     */
    public void setCreditItemExchangeRate(String creditItemExchangeRate) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(CREDITITEMEXCHANGERATE$26);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(CREDITITEMEXCHANGERATE$26);
            }
            target.setStringValue(creditItemExchangeRate);
        }
    }


    /**
     * Find-or-create, copying an XmlString value.
     */
    public void xsetCreditItemExchangeRate(XmlString creditItemExchangeRate) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(CREDITITEMEXCHANGERATE$26);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(CREDITITEMEXCHANGERATE$26);
            }
            target.set(creditItemExchangeRate);
        }
    }


    /**
     * Removes the exchange rate attribute.
     */
    public void unsetCreditItemExchangeRate() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(CREDITITEMEXCHANGERATE$26);
        }
    }


    /**
     * Returns the creditItemCreditBy text, or null when it is absent.
     */
    public String getCreditItemCreditBy() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(CREDITITEMCREDITBY$28);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }


    /**
     * Typed creditItemCreditBy attribute, or null when it is absent.
     */
    public XmlString xgetCreditItemCreditBy() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(CREDITITEMCREDITBY$28);
            return target;
        }
    }


    /**
     * Presence test for creditItemCreditBy.
     */
    public boolean isSetCreditItemCreditBy() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(CREDITITEMCREDITBY$28) != null;
        }
    }


    /**
     * Reuses or adds the attribute, then stores the string.
     */
    public void setCreditItemCreditBy(String creditItemCreditBy) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(CREDITITEMCREDITBY$28);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(CREDITITEMCREDITBY$28);
            }
            target.setStringValue(creditItemCreditBy);
        }
    }


    /**
     * Find-or-create, copying an XmlString value.
     */
    public void xsetCreditItemCreditBy(XmlString creditItemCreditBy) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(CREDITITEMCREDITBY$28);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(CREDITITEMCREDITBY$28);
            }
            target.set(creditItemCreditBy);
        }
    }


    /**
     * Removes creditItemCreditBy.
     */
    public void unsetCreditItemCreditBy() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(CREDITITEMCREDITBY$28);
        }
    }

    /**
     * Live list view over the creditTax elements of this item.
     */
    @SuppressWarnings("unchecked")
    private class CreditTaxList extends AbstractList<EdiTaxItem> {

        /**
         * Delegates to the indexed getter, so an index at or past the current size throws
         * IndexOutOfBoundsException, as the List contract requires.
         */
        @Override
        public EdiTaxItem get(int index) {
            return CreditCreditItemImpl.this.getCreditTaxArray(index);
        }


        /**
         * Reads the element at index first, which also checks the index before any write. It then
         * copies newValue into that same position.
         */
        @Override
        public EdiTaxItem set(int index, EdiTaxItem newValue) {
            EdiTaxItem creditTaxItem = CreditCreditItemImpl.this.getCreditTaxArray(index);
            CreditCreditItemImpl.this.setCreditTaxArray(index, newValue);
            return creditTaxItem;
        }


        /**
         * AbstractList routes add(E) to add(size(), e), so this one method handles appends as well
         * as inserts. An empty element is created at index first, then obj's value is copied into
         * it.
         */
        @Override
        public void add(int index, EdiTaxItem obj) {
            EdiTaxItem existingTax = CreditCreditItemImpl.this.insertNewCreditTax(index);
            existingTax.set(obj);
        }


        /**
         * Fetches the element before deleting it so it can be returned. The fetch also throws on a
         * bad index before anything is removed.
         */
        @Override
        public EdiTaxItem remove(int index) {
            EdiTaxItem existingTax = CreditCreditItemImpl.this.getCreditTaxArray(index);
            CreditCreditItemImpl.this.removeCreditTax(index);
            return existingTax;
        }


        /**
         * Counts the store on every call, so iteration and bounds checks inherited from
         * AbstractList always see the current number of creditTax elements.
         */
        @Override
        public int size() {
            return CreditCreditItemImpl.this.sizeOfCreditTaxArray();
        }
    }
}
