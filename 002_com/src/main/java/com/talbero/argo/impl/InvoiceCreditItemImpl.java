/*
 * Exposes a credit item held in an XMLBeans document through typed Java accessors: one optional
 * flex-fields child element, and a set of optional attributes for amounts, timestamps, notes,
 * invoice numbers, an exchange rate and a credit-by value. The object keeps no instance state of
 * its own. Every method reaches the underlying node through get_store() and picks the element or
 * attribute by one of the static qualified names. Each property follows the same cycle: get
 * returns a plain Java value with a default when the value is absent, xget returns the
 * schema-typed node, isSet tests presence, set and xset write and create the value on first use,
 * and unset removes it. Except for the flex-fields setter, which hands all of its work to a
 * base-class helper, each method takes the document lock from monitor() and calls check_orphaned()
 * before it touches the store.
 */
package com.talbero.argo.impl;

import com.talbero.argo.CreditItemFlexFields;
import com.talbero.argo.InvoiceCreditItem;

import java.util.Calendar;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlDateTime;
import org.apache.xmlbeans.XmlDouble;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * Implements InvoiceCreditItem by mapping each property onto content kept in the store inherited
 * from XmlComplexContentImpl. Values written here land in the document itself, so any other reader
 * of the same document sees them.
 */
public class InvoiceCreditItemImpl extends XmlComplexContentImpl implements InvoiceCreditItem
{
    /**
     * Fixed at 1. The class declares no instance fields, so only the inherited state is
     * serialized.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Takes the schema type that describes this node and passes it straight to the base class,
     * which owns the store. The constructor writes nothing, so it adds no attribute and no child
     * element.
     */
    public InvoiceCreditItemImpl(SchemaType sType)
    {
        super(sType);
    }

    /**
     * Qualified name of the flex-fields child element. Every name below uses the same namespace,
     * and an element or attribute whose namespace or local part differs from these is never seen
     * by any accessor.
     */
    private static final QName CREDITITEMFLEXFIELDS = new QName("http://www.talbero.com/argo", "creditItemFlexFields");
    /**
     * Attribute names, one per scalar property. Each is the lookup key for the get, xget, isSet,
     * set, xset and unset methods of its property, so changing a local name here changes which XML
     * attribute that whole property maps to.
     */
    private static final QName AMOUNT = new QName("http://www.talbero.com/argo", "amount");
    private static final QName CHANGED = new QName("http://www.talbero.com/argo", "changed");
    private static final QName CREATED = new QName("http://www.talbero.com/argo", "created");
    private static final QName QUANTITY = new QName("http://www.talbero.com/argo", "quantity");
    private static final QName RATE = new QName("http://www.talbero.com/argo", "rate");
    private static final QName NOTES = new QName("http://www.talbero.com/argo", "notes");
    /**
     * The invoice-number, effective-date, exchange-rate and credit-by attributes carry a
     * creditItem prefix in their local names, while amount, changed, created, quantity, rate and
     * notes do not. The strings must match the schema exactly.
     */
    private static final QName CREDITITEMINVOICEFINALNBR = new QName("http://www.talbero.com/argo", "creditItemInvoiceFinalNbr");
    private static final QName CREDITITEMINVOICEDRAFTNBR = new QName("http://www.talbero.com/argo", "creditItemInvoiceDraftNbr");
    private static final QName CREDITITEMEFFECTIVEDATE = new QName("http://www.talbero.com/argo", "creditItemEffectiveDate");
    private static final QName CREDITITEMEXCHANGERATE = new QName("http://www.talbero.com/argo", "creditItemExchangeRate");
    private static final QName CREDITITEMCREDITBY = new QName("http://www.talbero.com/argo", "creditItemCreditBy");

    /**
     * Returns the first flex-fields child (index 0), or null when there is none. The result is the
     * live element, so edits made through it change this item's document.
     */
    public CreditItemFlexFields getCreditItemFlexFields()
    {
        // The document-wide monitor keeps this lookup from interleaving with writes by other
        // threads on the same document. check_orphaned then fails fast if this object has been
        // detached from its document.
        synchronized (monitor())
        {
            check_orphaned();
            CreditItemFlexFields target = null;
            target = (CreditItemFlexFields)get_store().find_element_user(CREDITITEMFLEXFIELDS, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

    /**
     * Counts flex-fields children instead of fetching one. Any count above zero reports true, so
     * the result stays true even after more than one child has been added.
     */
    public boolean isSetCreditItemFlexFields()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(CREDITITEMFLEXFIELDS) != 0;
        }
    }

    /**
     * Does no locking or orphan check of its own. The base-class helper receives index 0 and the
     * singleton kind, so it works on the one element at that position instead of appending
     * another.
     */
    public void setCreditItemFlexFields(CreditItemFlexFields creditItemFlexFields)
    {
        generatedSetterHelperImpl(creditItemFlexFields, CREDITITEMFLEXFIELDS, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Always appends a new, empty flex-fields element and returns it for the caller to fill. It
     * does not look for an existing one first, so two calls leave two children, and the getter and
     * unset reach only the first. Check isSetCreditItemFlexFields first to keep a single child.
     */
    public CreditItemFlexFields addNewCreditItemFlexFields()
    {
        synchronized (monitor())
        {
            check_orphaned();
            CreditItemFlexFields target = null;
            target = (CreditItemFlexFields)get_store().add_element_user(CREDITITEMFLEXFIELDS);
            return target;
        }
    }

    /**
     * Removes only the element at index 0. If two children are present, one call leaves the second
     * in place and isSetCreditItemFlexFields still reports true.
     */
    public void unsetCreditItemFlexFields()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(CREDITITEMFLEXFIELDS, 0);
        }
    }

    /**
     * Reads the amount attribute as a double and returns 0.0 when the attribute is missing. An
     * absent amount therefore looks the same as amount="0". For example, with no attribute the
     * result is 0.0 and isSetAmount is false; with the attribute holding 12.5 the result is 12.5.
     * Call isSetAmount when the difference matters.
     */
    public double getAmount()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(AMOUNT);
            if (target == null)
            {
                return 0.0d;
            }
            return target.getDoubleValue();
        }
    }

    /**
     * Returns the attribute's own XmlDouble node, or null when the attribute is absent. Unlike
     * getAmount there is no 0.0 default, and writing to the returned node changes this item
     * directly.
     */
    public XmlDouble xgetAmount()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlDouble target = null;
            target = (XmlDouble)get_store().find_attribute_user(AMOUNT);
            return target;
        }
    }

    /**
     * Tests presence only, so an attribute that holds 0 still counts as set.
     */
    public boolean isSetAmount()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(AMOUNT) != null;
        }
    }

    /**
     * Find-or-create keeps exactly one amount attribute. The first call finds nothing, adds the
     * attribute, then writes; later calls find it and overwrite it. For example, setAmount(12.5)
     * followed by setAmount(3) leaves a single attribute holding 3.
     */
    public void setAmount(double amount)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(AMOUNT);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(AMOUNT);
            }
            target.setDoubleValue(amount);
        }
    }

    /**
     * Uses the same find-or-create step as setAmount, but takes its value from a schema-typed
     * XmlDouble instead of a Java double.
     */
    public void xsetAmount(XmlDouble amount)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlDouble target = null;
            target = (XmlDouble)get_store().find_attribute_user(AMOUNT);
            if (target == null)
            {
                target = (XmlDouble)get_store().add_attribute_user(AMOUNT);
            }
            target.set(amount);
        }
    }

    /**
     * After this call, getAmount falls back to 0.0, xgetAmount returns null and isSetAmount
     * returns false.
     */
    public void unsetAmount()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(AMOUNT);
        }
    }

    /**
     * Returns null instead of a default when the changed attribute is missing. Unlike the double
     * properties, an absent timestamp shows in the return value alone.
     */
    public Calendar getChanged()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(CHANGED);
            if (target == null)
            {
                return null;
            }
            return target.getCalendarValue();
        }
    }

    /**
     * Typed access to the changed timestamp as an XmlDateTime node; null when the attribute is
     * absent.
     */
    public XmlDateTime xgetChanged()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime)get_store().find_attribute_user(CHANGED);
            return target;
        }
    }

    public boolean isSetChanged()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(CHANGED) != null;
        }
    }

    /**
     * Creates the changed attribute on first write, then stores the Calendar through
     * setCalendarValue. Later calls overwrite the same attribute.
     */
    public void setChanged(Calendar changed)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(CHANGED);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(CHANGED);
            }
            target.setCalendarValue(changed);
        }
    }

    /**
     * Same find-or-create step as setChanged, with the value taken from an XmlDateTime.
     */
    public void xsetChanged(XmlDateTime changed)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime)get_store().find_attribute_user(CHANGED);
            if (target == null)
            {
                target = (XmlDateTime)get_store().add_attribute_user(CHANGED);
            }
            target.set(changed);
        }
    }

    /**
     * Removes the changed attribute, so getChanged returns null again.
     */
    public void unsetChanged()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(CHANGED);
        }
    }

    /**
     * Same null-when-absent rule as getChanged, applied to the created attribute. The two
     * timestamps are independent: nothing here orders them, compares them or updates one when the
     * other is written.
     */
    public Calendar getCreated()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(CREATED);
            if (target == null)
            {
                return null;
            }
            return target.getCalendarValue();
        }
    }

    public XmlDateTime xgetCreated()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime)get_store().find_attribute_user(CREATED);
            return target;
        }
    }

    /**
     * Gives the same answer as getCreated() != null, but does not convert the stored text into a
     * Calendar.
     */
    public boolean isSetCreated()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(CREATED) != null;
        }
    }

    /**
     * Creates the created attribute on first write, then overwrites it on later calls.
     */
    public void setCreated(Calendar created)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(CREATED);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(CREATED);
            }
            target.setCalendarValue(created);
        }
    }

    public void xsetCreated(XmlDateTime created)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime)get_store().find_attribute_user(CREATED);
            if (target == null)
            {
                target = (XmlDateTime)get_store().add_attribute_user(CREATED);
            }
            target.set(created);
        }
    }

    /**
     * Removes the created attribute; changed and the other attributes stay as they are.
     */
    public void unsetCreated()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(CREATED);
        }
    }

    /**
     * Defaults to 0.0 when the quantity attribute is missing, as getAmount does. Nothing here
     * links quantity, rate and amount: setting quantity to 2 and rate to 5 does not make getAmount
     * return 10. Each attribute is read and written on its own.
     */
    public double getQuantity()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(QUANTITY);
            if (target == null)
            {
                return 0.0d;
            }
            return target.getDoubleValue();
        }
    }

    public XmlDouble xgetQuantity()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlDouble target = null;
            target = (XmlDouble)get_store().find_attribute_user(QUANTITY);
            return target;
        }
    }

    /**
     * Separates a missing quantity from one stored as 0, which getQuantity cannot do.
     */
    public boolean isSetQuantity()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(QUANTITY) != null;
        }
    }

    /**
     * Find-or-create on the quantity attribute. The double is written as given, with no range
     * check, so negative or zero quantities are stored as they are.
     */
    public void setQuantity(double quantity)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(QUANTITY);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(QUANTITY);
            }
            target.setDoubleValue(quantity);
        }
    }

    /**
     * Same as setQuantity, with the value taken from an XmlDouble node.
     */
    public void xsetQuantity(XmlDouble quantity)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlDouble target = null;
            target = (XmlDouble)get_store().find_attribute_user(QUANTITY);
            if (target == null)
            {
                target = (XmlDouble)get_store().add_attribute_user(QUANTITY);
            }
            target.set(quantity);
        }
    }

    /**
     * Removes quantity, so getQuantity returns the 0.0 default from then on.
     */
    public void unsetQuantity()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(QUANTITY);
        }
    }

    /**
     * Returns the rate attribute as a double, or 0.0 when the attribute is missing.
     */
    public double getRate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(RATE);
            if (target == null)
            {
                return 0.0d;
            }
            return target.getDoubleValue();
        }
    }

    public XmlDouble xgetRate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlDouble target = null;
            target = (XmlDouble)get_store().find_attribute_user(RATE);
            return target;
        }
    }

    public boolean isSetRate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(RATE) != null;
        }
    }

    /**
     * Writes only the rate attribute. With amount 10 and quantity 2 already set, setRate(7.5)
     * leaves both of them unchanged.
     */
    public void setRate(double rate)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(RATE);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(RATE);
            }
            target.setDoubleValue(rate);
        }
    }

    /**
     * Typed variant of setRate. It creates the attribute if needed, then sets it from the
     * XmlDouble.
     */
    public void xsetRate(XmlDouble rate)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlDouble target = null;
            target = (XmlDouble)get_store().find_attribute_user(RATE);
            if (target == null)
            {
                target = (XmlDouble)get_store().add_attribute_user(RATE);
            }
            target.set(rate);
        }
    }

    /**
     * Removes rate, so getRate falls back to 0.0 and isSetRate reports false.
     */
    public void unsetRate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(RATE);
        }
    }

    /**
     * Returns the notes text, or null only when the attribute is absent.
     */
    public String getNotes()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(NOTES);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetNotes()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(NOTES);
            return target;
        }
    }

    public boolean isSetNotes()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(NOTES) != null;
        }
    }

    /**
     * Creates the notes attribute on first write and stores the string as its text. Later calls
     * replace the whole text and do not append to it.
     */
    public void setNotes(String notes)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(NOTES);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(NOTES);
            }
            target.setStringValue(notes);
        }
    }

    /**
     * Same as setNotes, with the value taken from an XmlString node.
     */
    public void xsetNotes(XmlString notes)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(NOTES);
            if (target == null)
            {
                target = (XmlString)get_store().add_attribute_user(NOTES);
            }
            target.set(notes);
        }
    }

    /**
     * Removes notes, so getNotes returns null again.
     */
    public void unsetNotes()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(NOTES);
        }
    }

    /**
     * Invoice numbers are kept as strings, not numbers, so leading zeros or letters come back
     * exactly as written. A null result means the attribute is absent.
     */
    public String getCreditItemInvoiceFinalNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(CREDITITEMINVOICEFINALNBR);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetCreditItemInvoiceFinalNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(CREDITITEMINVOICEFINALNBR);
            return target;
        }
    }

    public boolean isSetCreditItemInvoiceFinalNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(CREDITITEMINVOICEFINALNBR) != null;
        }
    }

    /**
     * Setting the final number does not clear or change the draft number, so both attributes can
     * be present at the same time.
     */
    public void setCreditItemInvoiceFinalNbr(String creditItemInvoiceFinalNbr)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(CREDITITEMINVOICEFINALNBR);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(CREDITITEMINVOICEFINALNBR);
            }
            target.setStringValue(creditItemInvoiceFinalNbr);
        }
    }

    public void xsetCreditItemInvoiceFinalNbr(XmlString creditItemInvoiceFinalNbr)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(CREDITITEMINVOICEFINALNBR);
            if (target == null)
            {
                target = (XmlString)get_store().add_attribute_user(CREDITITEMINVOICEFINALNBR);
            }
            target.set(creditItemInvoiceFinalNbr);
        }
    }

    public void unsetCreditItemInvoiceFinalNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(CREDITITEMINVOICEFINALNBR);
        }
    }

    /**
     * Returns the draft invoice number as text, or null when the attribute is missing.
     */
    public String getCreditItemInvoiceDraftNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(CREDITITEMINVOICEDRAFTNBR);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetCreditItemInvoiceDraftNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(CREDITITEMINVOICEDRAFTNBR);
            return target;
        }
    }

    public boolean isSetCreditItemInvoiceDraftNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(CREDITITEMINVOICEDRAFTNBR) != null;
        }
    }

    /**
     * Find-or-create on the draft-number attribute. It does not touch the final number.
     */
    public void setCreditItemInvoiceDraftNbr(String creditItemInvoiceDraftNbr)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(CREDITITEMINVOICEDRAFTNBR);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(CREDITITEMINVOICEDRAFTNBR);
            }
            target.setStringValue(creditItemInvoiceDraftNbr);
        }
    }

    public void xsetCreditItemInvoiceDraftNbr(XmlString creditItemInvoiceDraftNbr)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(CREDITITEMINVOICEDRAFTNBR);
            if (target == null)
            {
                target = (XmlString)get_store().add_attribute_user(CREDITITEMINVOICEDRAFTNBR);
            }
            target.set(creditItemInvoiceDraftNbr);
        }
    }

    /**
     * Removes only the draft number; the final number, if present, remains.
     */
    public void unsetCreditItemInvoiceDraftNbr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(CREDITITEMINVOICEDRAFTNBR);
        }
    }

    /**
     * Returns the effective date as a Calendar, or null when the attribute is missing. It shares
     * no fallback with changed or created.
     */
    public Calendar getCreditItemEffectiveDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(CREDITITEMEFFECTIVEDATE);
            if (target == null)
            {
                return null;
            }
            return target.getCalendarValue();
        }
    }

    public XmlDateTime xgetCreditItemEffectiveDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime)get_store().find_attribute_user(CREDITITEMEFFECTIVEDATE);
            return target;
        }
    }

    public boolean isSetCreditItemEffectiveDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(CREDITITEMEFFECTIVEDATE) != null;
        }
    }

    /**
     * Creates the effective-date attribute on first write, then stores the Calendar through
     * setCalendarValue.
     */
    public void setCreditItemEffectiveDate(Calendar creditItemEffectiveDate)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(CREDITITEMEFFECTIVEDATE);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(CREDITITEMEFFECTIVEDATE);
            }
            target.setCalendarValue(creditItemEffectiveDate);
        }
    }

    public void xsetCreditItemEffectiveDate(XmlDateTime creditItemEffectiveDate)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime)get_store().find_attribute_user(CREDITITEMEFFECTIVEDATE);
            if (target == null)
            {
                target = (XmlDateTime)get_store().add_attribute_user(CREDITITEMEFFECTIVEDATE);
            }
            target.set(creditItemEffectiveDate);
        }
    }

    /**
     * Removes the effective date, so getCreditItemEffectiveDate returns null.
     */
    public void unsetCreditItemEffectiveDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(CREDITITEMEFFECTIVEDATE);
        }
    }

    /**
     * Unlike amount, quantity and rate, the exchange rate is read as text through getStringValue
     * and returned as a String, or null when absent. A caller that needs a number must parse it,
     * for example turning "1.25" into 1.25.
     */
    public String getCreditItemExchangeRate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(CREDITITEMEXCHANGERATE);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetCreditItemExchangeRate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(CREDITITEMEXCHANGERATE);
            return target;
        }
    }

    public boolean isSetCreditItemExchangeRate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(CREDITITEMEXCHANGERATE) != null;
        }
    }

    /**
     * Stores the string exactly as given. This method does no numeric check, so any text passes
     * through to the attribute.
     */
    public void setCreditItemExchangeRate(String creditItemExchangeRate)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(CREDITITEMEXCHANGERATE);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(CREDITITEMEXCHANGERATE);
            }
            target.setStringValue(creditItemExchangeRate);
        }
    }

    /**
     * Typed variant that takes an XmlString node, matching how the getter treats this property as
     * text.
     */
    public void xsetCreditItemExchangeRate(XmlString creditItemExchangeRate)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(CREDITITEMEXCHANGERATE);
            if (target == null)
            {
                target = (XmlString)get_store().add_attribute_user(CREDITITEMEXCHANGERATE);
            }
            target.set(creditItemExchangeRate);
        }
    }

    public void unsetCreditItemExchangeRate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(CREDITITEMEXCHANGERATE);
        }
    }

    /**
     * Returns the credit-by text, or null when the attribute is missing.
     */
    public String getCreditItemCreditBy()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(CREDITITEMCREDITBY);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetCreditItemCreditBy()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(CREDITITEMCREDITBY);
            return target;
        }
    }

    public boolean isSetCreditItemCreditBy()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(CREDITITEMCREDITBY) != null;
        }
    }

    /**
     * Find-or-create on the credit-by attribute, overwriting any earlier value.
     */
    public void setCreditItemCreditBy(String creditItemCreditBy)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(CREDITITEMCREDITBY);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(CREDITITEMCREDITBY);
            }
            target.setStringValue(creditItemCreditBy);
        }
    }

    public void xsetCreditItemCreditBy(XmlString creditItemCreditBy)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_attribute_user(CREDITITEMCREDITBY);
            if (target == null)
            {
                target = (XmlString)get_store().add_attribute_user(CREDITITEMCREDITBY);
            }
            target.set(creditItemCreditBy);
        }
    }

    /**
     * Like every other attribute unset here, removes only its own attribute and leaves the other
     * attributes and the flex-fields child in place.
     */
    public void unsetCreditItemCreditBy()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(CREDITITEMCREDITBY);
        }
    }
}
