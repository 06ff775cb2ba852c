/*
 * Maps one invoice-charge XML element onto typed Java getters and setters. Values are read from
 * and written to the XMLBeans store directly, with no Java-side copy. The element has one
 * repeating child of tax items, four single-occurrence children and twenty-seven attributes: nine
 * strings, three date-times, ten doubles, four longs and one boolean. Most accessors first take
 * the document's shared monitor, then call check_orphaned, then ask the store to find, add, insert
 * or remove a node named by one of the QName constants. Each attribute has a plain get/set pair,
 * an xget/xset pair over the schema-typed node, an isSet probe and an unset.
 */
package com.talbero.argo.impl;

import com.talbero.argo.EdiGlCodeSplit;
import com.talbero.argo.EdiMarineEvent;
import com.talbero.argo.EdiTariff;
import com.talbero.argo.EdiTaxItem;
import com.talbero.argo.EdiUnitEvent;
import com.talbero.argo.InvoiceCharge;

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
import org.apache.xmlbeans.XmlLong;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * Implementation of {@link InvoiceCharge} interface
 */
public class InvoiceChargeImpl extends XmlComplexContentImpl implements InvoiceCharge {
    /**
     * Fixed at 1 so Java serialization keeps one stream identity for this class; changing it makes
     * streams written with the old value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The first five names identify child elements. QName equality compares both namespace URI and
     * local part, so a node with the same local name in a different namespace is never matched by
     * these accessors.
     */
    private static final QName CHARGETARIFF = new QName("http://www.talbero.com/argo", "chargeTariff");
    private static final QName CHARGETAX = new QName("http://www.talbero.com/argo", "chargeTax");
    /**
     * chargeGlSplitCode is an element, while chargeGlCode below is an attribute; the two names
     * differ only by the word Split and are reached through different store calls.
     */
    private static final QName CHARGEGLSPLITCODE = new QName("http://www.talbero.com/argo", "chargeGlSplitCode");
    private static final QName CHARGEUNITEVENT = new QName("http://www.talbero.com/argo", "chargeUnitEvent");
    private static final QName CHARGEMARINEEVENT = new QName("http://www.talbero.com/argo", "chargeMarineEvent");
    /**
     * From here on every name identifies an attribute and is passed only to find_attribute_user,
     * add_attribute_user or remove_attribute. Passing one to an element call, or the reverse,
     * would search the wrong kind of node.
     */
    private static final QName CHARGEGLCODE = new QName("http://www.talbero.com/argo", "chargeGlCode");
    private static final QName CUSTOMERTARIFFID = new QName("http://www.talbero.com/argo", "customerTariffId");
    private static final QName NOTES = new QName("http://www.talbero.com/argo", "notes");
    private static final QName SERVICEEXTRACTREFID = new QName("http://www.talbero.com/argo", "serviceExtractRefId");
    /**
     * billingDate and the two eventPerformed names further down are the three date-time
     * attributes, read as Calendar and typed as XmlDateTime.
     */
    private static final QName BILLINGDATE = new QName("http://www.talbero.com/argo", "billingDate");
    private static final QName CHARGEENTITYID = new QName("http://www.talbero.com/argo", "chargeEntityId");
    private static final QName CHARGEEVENTTYPEID = new QName("http://www.talbero.com/argo", "chargeEventTypeId");
    private static final QName EVENTPERFORMEDFROM = new QName("http://www.talbero.com/argo", "eventPerformedFrom");
    private static final QName EVENTPERFORMEDTO = new QName("http://www.talbero.com/argo", "eventPerformedTo");
    /**
     * The ten double-valued attributes start here and run to rateBilled. The strings quantityUnit
     * and description and the boolean isFlatRate are interleaved among them.
     */
    private static final QName EXCHANGERATE = new QName("http://www.talbero.com/argo", "exchangeRate");
    private static final QName FLATRATEAMOUNT = new QName("http://www.talbero.com/argo", "flatRateAmount");
    private static final QName QTYDIVISOR = new QName("http://www.talbero.com/argo", "qtyDivisor");
    private static final QName QUANTITY = new QName("http://www.talbero.com/argo", "quantity");
    private static final QName QUANTITYUNIT = new QName("http://www.talbero.com/argo", "quantityUnit");
    private static final QName TOTALCHARGED = new QName("http://www.talbero.com/argo", "totalCharged");
    private static final QName TOTALTAXES = new QName("http://www.talbero.com/argo", "totalTaxes");
    private static final QName DESCRIPTION = new QName("http://www.talbero.com/argo", "description");
    private static final QName QUANTITYBILLED = new QName("http://www.talbero.com/argo", "quantityBilled");
    /**
     * isFlatRate is the only boolean attribute. Its getter reports false both when the attribute
     * is absent and when it holds false.
     */
    private static final QName ISFLATRATE = new QName("http://www.talbero.com/argo", "isFlatRate");
    private static final QName RATEMINAMOUNT = new QName("http://www.talbero.com/argo", "rateMinAmount");
    private static final QName RATEMAXAMOUNT = new QName("http://www.talbero.com/argo", "rateMaxAmount");
    private static final QName RATEBILLED = new QName("http://www.talbero.com/argo", "rateBilled");
    /**
     * gkey and the three extract...Gkey names are the four long-valued attributes, typed as
     * XmlLong. extractClass, between them, is a string.
     */
    private static final QName GKEY = new QName("http://www.talbero.com/argo", "gkey");
    private static final QName EXTRACTGKEY = new QName("http://www.talbero.com/argo", "extractGkey");
    private static final QName EXTRACTCLASS = new QName("http://www.talbero.com/argo", "extractClass");
    private static final QName EXTRACTUFVGKEY = new QName("http://www.talbero.com/argo", "extractUfvGkey");
    private static final QName EXTRACTVVDGKEY = new QName("http://www.talbero.com/argo", "extractVvdGkey");

    public InvoiceChargeImpl(SchemaType sType) {
        // Hands the schema type to the base class, which keeps it as this object's type. Nothing
        // else is initialised here because every value lives in the backing store, not in fields.
        super(sType);
    }

    /**
     * Gets the "chargeTariff" element
     */
    public EdiTariff getChargeTariff() {
        // Holding the shared monitor stops another thread from changing the store between the
        // lookup and the return. check_orphaned rejects the call if this object's XML has already
        // been removed from its document.
        synchronized (monitor()) {
            check_orphaned();
            EdiTariff target;
            // Index 0 is the only position read, so even if several chargeTariff elements were
            // appended, only the first is ever returned here.
            target = (EdiTariff) get_store().find_element_user(CHARGETARIFF, 0);
            // A missing child yields null rather than a newly created element, so reading never
            // changes the document.
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "chargeTariff" element
     */
    public void setChargeTariff(EdiTariff chargeTariff) {
        // Delegates to the base-class helper, which writes into the chargeTariff at index 0 and
        // creates it first when absent. Repeated calls therefore replace the one element rather
        // than adding more.
        generatedSetterHelperImpl(chargeTariff, CHARGETARIFF, 0, (short) 1);
    }

    /**
     * Appends and returns a new empty "chargeTariff" element
     */
    public EdiTariff addNewChargeTariff() {
        // Same monitor-then-orphan check order as the getter, so the new node is added under the
        // lock.
        synchronized (monitor()) {
            check_orphaned();
            EdiTariff target;
            // add_element_user always appends, even when a chargeTariff already exists. After a
            // second call the getter still returns the earlier element at index 0, and the new one
            // is reachable only through the returned reference.
            target = (EdiTariff) get_store().add_element_user(CHARGETARIFF);
            return target;
        }
    }

    /**
     * Gets a live list view of all "chargeTax" elements
     */
    public List<EdiTaxItem> getChargeTaxList() {
        // The list built here holds no elements itself. Each operation calls back into the indexed
        // methods below, so it always reflects the current store, including edits made through
        // other methods.
        synchronized (monitor()) {
            check_orphaned();
            // A local class so it can call this object's methods directly. Each call takes the
            // monitor again, so a single operation is guarded, but a sequence such as size() then
            // get() is not one atomic step.
            class ChargeTaxList extends AbstractList<EdiTaxItem> {
                @Override
                public EdiTaxItem get(int i) {
                    // An index with no element surfaces as IndexOutOfBoundsException from
                    // getChargeTaxArray(int), which is what java.util.List callers expect.
                    return getChargeTaxArray(i);
                }

                @Override
                public EdiTaxItem set(int i, EdiTaxItem edi) {
                    // The existing element is fetched first so List.set can return the displaced
                    // value. An index with no element throws here, before anything is written.
                    EdiTaxItem old = getChargeTaxArray(i);
                    setChargeTaxArray(i, edi);
                    return old;
                }

                @Override
                public void add(int i, EdiTaxItem edi) {
                    // Creates an empty tax item at position i, shifting later items up, then fills
                    // it from edi. AbstractList routes add(e) here with i equal to size(), which
                    // makes it an append. Example: with two taxes, add(0, x) puts x's content
                    // first and moves the former first item to index 1.
                    insertNewChargeTax(i).set(edi);
                }

                @Override
                public EdiTaxItem remove(int i) {
                    // The reference is captured before removal because afterwards index i names
                    // the following element, or none. A missing index throws here and leaves the
                    // store unchanged.
                    EdiTaxItem old = getChargeTaxArray(i);
                    removeChargeTax(i);
                    return old;
                }

                @Override
                public int size() {
                    // Counted from the store on every call, so AbstractList's iterator and bounds
                    // checks see additions and removals made between steps.
                    return sizeOfChargeTaxArray();
                }

            }
            // A fresh view is returned per call. Since no view keeps state of its own, two views
            // of the same charge always show the same elements.
            return new ChargeTaxList();
        }
    }

    /**
     * Gets array of all "chargeTax" elements
     *
     * @deprecated
     */
    @Deprecated
    public com.talbero.argo.EdiTaxItem[] getChargeTaxArray() {
        // Deprecated in favour of the live list. The store fills a temporary list with every
        // chargeTax node in document order, and that list is copied into an array sized to the
        // match count.
        synchronized (monitor()) {
            check_orphaned();
            List<EdiTaxItem> targetList = new ArrayList<EdiTaxItem>();
            get_store().find_all_element_users(CHARGETAX, targetList);
            // The array length is fixed at this moment: a charge with no taxes yields a
            // zero-length array, not null, and items added or removed later are not reflected in
            // it.
            EdiTaxItem[] result = new EdiTaxItem[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Gets ith "chargeTax" element
     */
    public com.talbero.argo.EdiTaxItem getChargeTaxArray(int i) {
        // The index counts only chargeTax siblings from 0, so other child elements in between do
        // not shift it.
        synchronized (monitor()) {
            check_orphaned();
            EdiTaxItem target;
            target = (EdiTaxItem) get_store().find_element_user(CHARGETAX, i);
            // Null means there are fewer than i + 1 tax items. This is turned into
            // IndexOutOfBoundsException, unlike the single-element getters that return null.
            // Example: with 2 items, i = 1 returns the second and i = 2 throws.
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    /**
     * Returns number of "chargeTax" element
     */
    public int sizeOfChargeTaxArray() {
        synchronized (monitor()) {
            check_orphaned();
            // Counts only chargeTax nodes. The result is the exclusive upper bound for the indexed
            // get, set and remove methods and the size of the list view.
            return get_store().count_elements(CHARGETAX);
        }
    }

    /**
     * Sets array of all "chargeTax" element
     */
    public void setChargeTaxArray(EdiTaxItem[] chargeTaxArray) {
        // The orphan check comes first so a detached object fails before any element is touched.
        check_orphaned();
        // arraySetterHelper makes the run of chargeTax elements match the given array one for one,
        // in order, so the element count afterwards equals the array's length.
        arraySetterHelper(chargeTaxArray, CHARGETAX);
    }

    /**
     * Sets ith "chargeTax" element
     */
    public void setChargeTaxArray(int i, EdiTaxItem chargeTax) {
        synchronized (monitor()) {
            check_orphaned();
            EdiTaxItem target;
            // Only an existing position can be written; this method never grows the list.
            // Appending goes through addNewChargeTax or insertNewChargeTax.
            target = (EdiTaxItem) get_store().find_element_user(CHARGETAX, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            // set copies the argument's content into the element already in the store. Any
            // reference obtained earlier for this index therefore shows the new values, because it
            // is the same node.
            target.set(chargeTax);
        }
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "chargeTax" element
     */
    public EdiTaxItem insertNewChargeTax(int i) {
        synchronized (monitor()) {
            check_orphaned();
            EdiTaxItem target;
            // insert_element_user places the new empty element before the one currently at i.
            // Example: with three items, insertNewChargeTax(1) leaves the former items 1 and 2 at
            // indexes 2 and 3.
            target = (EdiTaxItem) get_store().insert_element_user(CHARGETAX, i);
            // The returned item is attached but empty. Callers fill it in place, which is how the
            // list view's add copies a value into the document.
            return target;
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "chargeTax" element
     */
    public EdiTaxItem addNewChargeTax() {
        synchronized (monitor()) {
            check_orphaned();
            EdiTaxItem target;
            // Always appends after the last existing chargeTax and never replaces one, so the
            // count from sizeOfChargeTaxArray grows by exactly one per call.
            target = (EdiTaxItem) get_store().add_element_user(CHARGETAX);
            return target;
        }
    }

    /**
     * Removes the ith "chargeTax" element
     */
    public void removeChargeTax(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Later tax items shift down one place. Example: removing index 0 from three items
            // leaves the former items 1 and 2 at indexes 0 and 1.
            get_store().remove_element(CHARGETAX, i);
        }
    }

    /**
     * Gets the "chargeGlSplitCode" element
     */
    public EdiGlCodeSplit getChargeGlSplitCode() {
        synchronized (monitor()) {
            check_orphaned();
            EdiGlCodeSplit target;
            // Reads the first split-code child only. This is an element, distinct from the
            // chargeGlCode attribute further down.
            target = (EdiGlCodeSplit) get_store().find_element_user(CHARGEGLSPLITCODE, 0);
            // A missing optional child gives null. isSetChargeGlSplitCode answers the same
            // question without handing out the node.
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * True if has "chargeGlSplitCode" element
     */
    public boolean isSetChargeGlSplitCode() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence is a nonzero count rather than a lookup at index 0, so it stays true while
            // any split-code element exists, even if several were appended.
            return get_store().count_elements(CHARGEGLSPLITCODE) != 0;
        }
    }

    /**
     * Sets the "chargeGlSplitCode" element
     */
    public void setChargeGlSplitCode(EdiGlCodeSplit chargeGlSplitCode) {
        // Writes through the base helper into index 0 and creates the element when absent. Unlike
        // addNewChargeGlSplitCode, it never produces a second occurrence.
        generatedSetterHelperImpl(chargeGlSplitCode, CHARGEGLSPLITCODE, 0, (short) 1);
    }

    /**
     * Appends and returns a new empty "chargeGlSplitCode" element
     */
    public EdiGlCodeSplit addNewChargeGlSplitCode() {
        synchronized (monitor()) {
            check_orphaned();
            EdiGlCodeSplit target;
            // Appends unconditionally. If a split-code element already exists, this creates a
            // second one, while the getter, setter and unset keep working on index 0.
            target = (EdiGlCodeSplit) get_store().add_element_user(CHARGEGLSPLITCODE);
            return target;
        }
    }

    /**
     * Unsets the "chargeGlSplitCode" element
     */
    public void unsetChargeGlSplitCode() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes only the first split-code element. After two addNew calls, one unset leaves
            // the second in place and isSet still reports true.
            get_store().remove_element(CHARGEGLSPLITCODE, 0);
        }
    }

    /**
     * Gets the "chargeUnitEvent" element
     */
    public EdiUnitEvent getChargeUnitEvent() {
        synchronized (monitor()) {
            check_orphaned();
            EdiUnitEvent target;
            // Read-only lookup of the first unit-event child. When none exists the method returns
            // null and the document is left as it was.
            target = (EdiUnitEvent) get_store().find_element_user(CHARGEUNITEVENT, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * True if has "chargeUnitEvent" element
     */
    public boolean isSetChargeUnitEvent() {
        synchronized (monitor()) {
            check_orphaned();
            // True once at least one unit-event child exists, whether it was created by
            // setChargeUnitEvent or by addNewChargeUnitEvent.
            return get_store().count_elements(CHARGEUNITEVENT) != 0;
        }
    }

    /**
     * Sets the "chargeUnitEvent" element
     */
    public void setChargeUnitEvent(EdiUnitEvent chargeUnitEvent) {
        // Replaces the content of the first unit-event child, or creates it when none is present,
        // so calling this twice still leaves one element.
        generatedSetterHelperImpl(chargeUnitEvent, CHARGEUNITEVENT, 0, (short) 1);
    }

    /**
     * Appends and returns a new empty "chargeUnitEvent" element
     */
    public EdiUnitEvent addNewChargeUnitEvent() {
        synchronized (monitor()) {
            check_orphaned();
            EdiUnitEvent target;
            // Returns the new empty event so the caller can fill it in place; its fields stay
            // unset until written.
            target = (EdiUnitEvent) get_store().add_element_user(CHARGEUNITEVENT);
            return target;
        }
    }

    /**
     * Unsets the "chargeUnitEvent" element
     */
    public void unsetChargeUnitEvent() {
        synchronized (monitor()) {
            check_orphaned();
            // Index 0 matches the getter and setter. With a single child present, unset makes the
            // getter return null and isSetChargeUnitEvent return false.
            get_store().remove_element(CHARGEUNITEVENT, 0);
        }
    }

    /**
     * Gets the "chargeMarineEvent" element
     */
    public EdiMarineEvent getChargeMarineEvent() {
        synchronized (monitor()) {
            check_orphaned();
            EdiMarineEvent target;
            // Nothing here links this child to chargeUnitEvent: both may be present at once, and
            // setting one does not unset the other.
            target = (EdiMarineEvent) get_store().find_element_user(CHARGEMARINEEVENT, 0);
            // Absence is reported as null, never as an empty placeholder, so callers must
            // null-check before reading event fields.
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * True if has "chargeMarineEvent" element
     */
    public boolean isSetChargeMarineEvent() {
        synchronized (monitor()) {
            check_orphaned();
            // Counts marine-event children instead of fetching one, which avoids casting a node
            // just to test for presence.
            return get_store().count_elements(CHARGEMARINEEVENT) != 0;
        }
    }

    /**
     * Sets the "chargeMarineEvent" element
     */
    public void setChargeMarineEvent(EdiMarineEvent chargeMarineEvent) {
        // Uses index 0 like the getter, so a value written here is exactly what
        // getChargeMarineEvent returns next.
        generatedSetterHelperImpl(chargeMarineEvent, CHARGEMARINEEVENT, 0, (short) 1);
    }

    /**
     * Appends and returns a new empty "chargeMarineEvent" element
     */
    public EdiMarineEvent addNewChargeMarineEvent() {
        synchronized (monitor()) {
            check_orphaned();
            EdiMarineEvent target;
            // Appends unconditionally. If a marine event already exists, the new one sits after it
            // and is not the one the getter sees.
            target = (EdiMarineEvent) get_store().add_element_user(CHARGEMARINEEVENT);
            return target;
        }
    }

    /**
     * Unsets the "chargeMarineEvent" element
     */
    public void unsetChargeMarineEvent() {
        synchronized (monitor()) {
            check_orphaned();
            // Only the first marine-event child is removed. Any later ones appended by
            // addNewChargeMarineEvent move up, and the next at index 0 becomes the one the getter
            // returns.
            get_store().remove_element(CHARGEMARINEEVENT, 0);
        }
    }

    /**
     * Gets the "chargeGlCode" attribute
     */
    public String getChargeGlCode() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target;
            // Attributes are looked up by name, not position, since an XML element can carry each
            // attribute at most once.
            target = (SimpleValue) get_store().find_attribute_user(CHARGEGLCODE);
            // Null here means the attribute is absent. Any value that is present comes back as its
            // string text, so the two cases stay distinct for callers.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "chargeGlCode" attribute
     */
    public XmlString xgetChargeGlCode() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target;
            // Returns the typed attribute node itself, or null when absent, with no null check.
            // Callers use it to read or copy the value along with its schema type.
            target = (XmlString) get_store().find_attribute_user(CHARGEGLCODE);
            return target;
        }
    }

    /**
     * True if has "chargeGlCode" attribute
     */
    public boolean isSetChargeGlCode() {
        synchronized (monitor()) {
            check_orphaned();
            // A presence test by lookup. An attribute written with any value, including one with
            // no characters, counts as set.
            return get_store().find_attribute_user(CHARGEGLCODE) != null;
        }
    }

    /**
     * Sets the "chargeGlCode" attribute
     */
    public void setChargeGlCode(String chargeGlCode) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target;
            // Find-then-add creates the attribute only on the first write. Later writes overwrite
            // the same node, so the element never ends up with two chargeGlCode attributes.
            target = (SimpleValue) get_store().find_attribute_user(CHARGEGLCODE);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(CHARGEGLCODE);
            }
            // The text is stored as the attribute's string value; getChargeGlCode reads it back
            // through getStringValue.
            target.setStringValue(chargeGlCode);
        }
    }

    /**
     * Sets (as xml) the "chargeGlCode" attribute
     */
    public void xsetChargeGlCode(XmlString chargeGlCode) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target;
            // Same find-or-create step as the plain setter, but it works with the schema-typed
            // node so a typed value can be copied across.
            target = (XmlString) get_store().find_attribute_user(CHARGEGLCODE);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(CHARGEGLCODE);
            }
            // set copies the given XmlString's value into this element's own attribute node; the
            // argument remains a separate object.
            target.set(chargeGlCode);
        }
    }

    /**
     * Unsets the "chargeGlCode" attribute
     */
    public void unsetChargeGlCode() {
        synchronized (monitor()) {
            check_orphaned();
            // After removal, getChargeGlCode and xgetChargeGlCode both return null and
            // isSetChargeGlCode returns false.
            get_store().remove_attribute(CHARGEGLCODE);
        }
    }

    /**
     * Gets the "customerTariffId" attribute
     */
    public String getCustomerTariffId() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target;
            // Same lookup-by-name pattern as chargeGlCode: a single customerTariffId attribute or
            // none.
            target = (SimpleValue) get_store().find_attribute_user(CUSTOMERTARIFFID);
            // Absent yields null rather than an empty string, so callers can tell "not supplied"
            // from any supplied value.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "customerTariffId" attribute
     */
    public XmlString xgetCustomerTariffId() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target;
            // The cast to XmlString is applied to whatever node the store returns; a missing
            // attribute passes through as null.
            target = (XmlString) get_store().find_attribute_user(CUSTOMERTARIFFID);
            return target;
        }
    }

    /**
     * True if has "customerTariffId" attribute
     */
    public boolean isSetCustomerTariffId() {
        synchronized (monitor()) {
            check_orphaned();
            // Checks presence without converting the value, so it costs no string conversion.
            return get_store().find_attribute_user(CUSTOMERTARIFFID) != null;
        }
    }

    /**
     * Sets the "customerTariffId" attribute
     */
    public void setCustomerTariffId(String customerTariffId) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target;
            target = (SimpleValue) get_store().find_attribute_user(CUSTOMERTARIFFID);
            // Creating on demand means a first call adds the attribute and any later call rewrites
            // it in place.
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(CUSTOMERTARIFFID);
            }
            target.setStringValue(customerTariffId);
        }
    }

    /**
     * Sets (as xml) the "customerTariffId" attribute
     */
    public void xsetCustomerTariffId(XmlString customerTariffId) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target;
            target = (XmlString) get_store().find_attribute_user(CUSTOMERTARIFFID);
            // The typed setter shares the find-or-create rule, so mixing setCustomerTariffId and
            // xsetCustomerTariffId always works on the same single node.
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(CUSTOMERTARIFFID);
            }
            target.set(customerTariffId);
        }
    }

    /**
     * Unsets the "customerTariffId" attribute
     */
    public void unsetCustomerTariffId() {
        synchronized (monitor()) {
            check_orphaned();
            // Removal leaves the other attributes and child elements untouched; only
            // customerTariffId disappears.
            get_store().remove_attribute(CUSTOMERTARIFFID);
        }
    }

    /**
     * Gets the "notes" attribute
     */
    public String getNotes() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target;
            target = (SimpleValue) get_store().find_attribute_user(NOTES);
            // The notes attribute is optional. Null marks its absence, and any present text is
            // returned as-is from the store.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "notes" attribute
     */
    public XmlString xgetNotes() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target;
            // Gives the live typed node, so a change made later through setNotes is visible
            // through a reference obtained here.
            target = (XmlString) get_store().find_attribute_user(NOTES);
            return target;
        }
    }

    /**
     * True if has "notes" attribute
     */
    public boolean isSetNotes() {
        synchronized (monitor()) {
            check_orphaned();
            // True exactly when the attribute node exists. The value itself is not inspected.
            return get_store().find_attribute_user(NOTES) != null;
        }
    }

    /**
     * Sets the "notes" attribute
     */
    public void setNotes(String notes) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target;
            target = (SimpleValue) get_store().find_attribute_user(NOTES);
            // First write adds the attribute; the node found on later calls is reused so only its
            // value changes.
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(NOTES);
            }
            target.setStringValue(notes);
        }
    }

    /**
     * Sets (as xml) the "notes" attribute
     */
    public void xsetNotes(XmlString notes) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target;
            target = (XmlString) get_store().find_attribute_user(NOTES);
            // Mirrors the plain setter's creation rule, but the value copied in comes from an
            // XmlString rather than a Java String.
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(NOTES);
            }
            target.set(notes);
        }
    }

    /**
     * Unsets the "notes" attribute
     */
    public void unsetNotes() {
        synchronized (monitor()) {
            check_orphaned();
            // Once removed, isSetNotes reports false, and a later setNotes or xsetNotes creates
            // the attribute afresh.
            get_store().remove_attribute(NOTES);
        }
    }

    /**
     * Gets the "serviceExtractRefId" attribute
     */
    public String getServiceExtractRefId() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target;
            target = (SimpleValue) get_store().find_attribute_user(SERVICEEXTRACTREFID);
            // serviceExtractRefId is read as text. The method returns null when absent and never
            // substitutes a default.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "serviceExtractRefId" attribute
     */
    public XmlString xgetServiceExtractRefId() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target;
            // Returns null when absent, like the other xget methods in this class, so callers must
            // null-check before calling methods on the result.
            target = (XmlString) get_store().find_attribute_user(SERVICEEXTRACTREFID);
            return target;
        }
    }

    /**
     * True if has "serviceExtractRefId" attribute
     */
    public boolean isSetServiceExtractRefId() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence only: a stored value of any content makes this true.
            return get_store().find_attribute_user(SERVICEEXTRACTREFID) != null;
        }
    }

    /**
     * Sets the "serviceExtractRefId" attribute
     */
    public void setServiceExtractRefId(String serviceExtractRefId) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target;
            target = (SimpleValue) get_store().find_attribute_user(SERVICEEXTRACTREFID);
            // The add branch runs at most once per attribute, since after it the find step
            // succeeds.
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(SERVICEEXTRACTREFID);
            }
            target.setStringValue(serviceExtractRefId);
        }
    }

    /**
     * Sets (as xml) the "serviceExtractRefId" attribute
     */
    public void xsetServiceExtractRefId(XmlString serviceExtractRefId) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target;
            target = (XmlString) get_store().find_attribute_user(SERVICEEXTRACTREFID);
            // Typed counterpart of setServiceExtractRefId. Both paths write to the same single
            // attribute node.
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(SERVICEEXTRACTREFID);
            }
            target.set(serviceExtractRefId);
        }
    }

    /**
     * Unsets the "serviceExtractRefId" attribute
     */
    public void unsetServiceExtractRefId() {
        synchronized (monitor()) {
            check_orphaned();
            // Drops the attribute; both getter forms then return null.
            get_store().remove_attribute(SERVICEEXTRACTREFID);
        }
    }

    /**
     * Gets the "billingDate" attribute
     */
    public Calendar getBillingDate() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target;
            // billingDate is a date-time attribute; the lookup is the same, but the value is
            // converted differently below.
            target = (SimpleValue) get_store().find_attribute_user(BILLINGDATE);
            // Absent yields null, which is the natural "no date" value for a Calendar return type.
            if (target == null) {
                return null;
            }
            // getCalendarValue parses the stored date-time text into a Calendar; each call
            // converts again from the stored text.
            return target.getCalendarValue();
        }
    }

    /**
     * Gets (as xml) the "billingDate" attribute
     */
    public XmlDateTime xgetBillingDate() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDateTime target;
            // Returns the XmlDateTime node, which keeps the value in its schema type. Use it when
            // the exact stored form matters more than a Calendar.
            target = (XmlDateTime) get_store().find_attribute_user(BILLINGDATE);
            return target;
        }
    }

    /**
     * True if has "billingDate" attribute
     */
    public boolean isSetBillingDate() {
        synchronized (monitor()) {
            check_orphaned();
            // Tells whether a billing date was ever written, independent of its value.
            return get_store().find_attribute_user(BILLINGDATE) != null;
        }
    }

    /**
     * Sets the "billingDate" attribute
     */
    public void setBillingDate(Calendar billingDate) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target;
            target = (SimpleValue) get_store().find_attribute_user(BILLINGDATE);
            // Creates the attribute on first use; later calls replace its date-time value in
            // place.
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(BILLINGDATE);
            }
            // setCalendarValue turns the Calendar into the attribute's date-time text; reading it
            // back gives a Calendar built from that text.
            target.setCalendarValue(billingDate);
        }
    }

    /**
     * Sets (as xml) the "billingDate" attribute
     */
    public void xsetBillingDate(XmlDateTime billingDate) {
        synchronized (monitor()) {
            check_orphaned();
            XmlDateTime target;
            target = (XmlDateTime) get_store().find_attribute_user(BILLINGDATE);
            if (target == null) {
                // The typed setter follows the same creation rule, copying an XmlDateTime's value
                // into this node.
                target = (XmlDateTime) get_store().add_attribute_user(BILLINGDATE);
            }
            target.set(billingDate);
        }
    }

    /**
     * Unsets the "billingDate" attribute
     */
    public void unsetBillingDate() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the date; getBillingDate then returns null.
            get_store().remove_attribute(BILLINGDATE);
        }
    }

    /**
     * Gets the "chargeEntityId" attribute
     */
    public String getChargeEntityId() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target;
            // chargeEntityId is held as plain text. The lookup does not interpret its contents.
            target = (SimpleValue) get_store().find_attribute_user(CHARGEENTITYID);
            // Absent yields null. Callers wanting a default must supply it themselves.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "chargeEntityId" attribute
     */
    public XmlString xgetChargeEntityId() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target;
            // The XmlString node, or null when absent. It lets a caller copy the value into
            // another document with its type kept.
            target = (XmlString) get_store().find_attribute_user(CHARGEENTITYID);
            return target;
        }
    }

    /**
     * True if has "chargeEntityId" attribute
     */
    public boolean isSetChargeEntityId() {
        synchronized (monitor()) {
            check_orphaned();
            // A presence check that does not convert the value.
            return get_store().find_attribute_user(CHARGEENTITYID) != null;
        }
    }

    /**
     * Sets the "chargeEntityId" attribute
     */
    public void setChargeEntityId(String chargeEntityId) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target;
            target = (SimpleValue) get_store().find_attribute_user(CHARGEENTITYID);
            // First call adds the attribute; every later call updates the same one.
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(CHARGEENTITYID);
            }
            target.setStringValue(chargeEntityId);
        }
    }

    /**
     * Sets (as xml) the "chargeEntityId" attribute
     */
    public void xsetChargeEntityId(XmlString chargeEntityId) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target;
            target = (XmlString) get_store().find_attribute_user(CHARGEENTITYID);
            // Typed setter with the same find-or-create order, so it never duplicates the
            // attribute.
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(CHARGEENTITYID);
            }
            target.set(chargeEntityId);
        }
    }

    /**
     * Unsets the "chargeEntityId" attribute
     */
    public void unsetChargeEntityId() {
        synchronized (monitor()) {
            check_orphaned();
            // Removal makes isSetChargeEntityId false until the next write.
            get_store().remove_attribute(CHARGEENTITYID);
        }
    }

    /**
     * Gets the "chargeEventTypeId" attribute
     */
    public String getChargeEventTypeId() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target;
            // chargeEventTypeId is a text attribute looked up by its QName.
            target = (SimpleValue) get_store().find_attribute_user(CHARGEEVENTTYPEID);
            // Null when absent, distinct from any value actually written.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "chargeEventTypeId" attribute
     */
    public XmlString xgetChargeEventTypeId() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target;
            // Hands back the schema-typed node; null when the attribute has not been written.
            target = (XmlString) get_store().find_attribute_user(CHARGEEVENTTYPEID);
            return target;
        }
    }

    /**
     * True if has "chargeEventTypeId" attribute
     */
    public boolean isSetChargeEventTypeId() {
        synchronized (monitor()) {
            check_orphaned();
            // True only while the attribute node exists.
            return get_store().find_attribute_user(CHARGEEVENTTYPEID) != null;
        }
    }

    /**
     * Sets the "chargeEventTypeId" attribute
     */
    public void setChargeEventTypeId(String chargeEventTypeId) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target;
            target = (SimpleValue) get_store().find_attribute_user(CHARGEEVENTTYPEID);
            // The add branch creates the attribute the first time. Afterwards the value is
            // overwritten in place.
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(CHARGEEVENTTYPEID);
            }
            target.setStringValue(chargeEventTypeId);
        }
    }

    /**
     * Sets (as xml) the "chargeEventTypeId" attribute
     */
    public void xsetChargeEventTypeId(XmlString chargeEventTypeId) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target;
            target = (XmlString) get_store().find_attribute_user(CHARGEEVENTTYPEID);
            // Same single-node rule as the plain setter, but the value is taken from an XmlString.
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(CHARGEEVENTTYPEID);
            }
            target.set(chargeEventTypeId);
        }
    }

    /**
     * Unsets the "chargeEventTypeId" attribute
     */
    public void unsetChargeEventTypeId() {
        synchronized (monitor()) {
            check_orphaned();
            // Drops chargeEventTypeId; the other event attributes remain.
            get_store().remove_attribute(CHARGEEVENTTYPEID);
        }
    }

    /**
     * Gets the "eventPerformedFrom" attribute
     */
    public Calendar getEventPerformedFrom() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target;
            // eventPerformedFrom is the start of a date-time pair with eventPerformedTo. Nothing
            // here checks that the start comes before the end.
            target = (SimpleValue) get_store().find_attribute_user(EVENTPERFORMEDFROM);
            // Null means no start time was recorded.
            if (target == null) {
                return null;
            }
            // Each call parses the stored text again into a new Calendar.
            return target.getCalendarValue();
        }
    }

    /**
     * Gets (as xml) the "eventPerformedFrom" attribute
     */
    public XmlDateTime xgetEventPerformedFrom() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDateTime target;
            // The typed node keeps the exact stored date-time form; null when absent.
            target = (XmlDateTime) get_store().find_attribute_user(EVENTPERFORMEDFROM);
            return target;
        }
    }

    /**
     * True if has "eventPerformedFrom" attribute
     */
    public boolean isSetEventPerformedFrom() {
        synchronized (monitor()) {
            check_orphaned();
            // Lets callers tell an unrecorded start from a recorded one without parsing a date.
            return get_store().find_attribute_user(EVENTPERFORMEDFROM) != null;
        }
    }

    /**
     * Sets the "eventPerformedFrom" attribute
     */
    public void setEventPerformedFrom(Calendar eventPerformedFrom) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target;
            target = (SimpleValue) get_store().find_attribute_user(EVENTPERFORMEDFROM);
            // Creation happens only on first write; later writes overwrite the stored date-time.
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(EVENTPERFORMEDFROM);
            }
            // Converts the Calendar to date-time text for the store. No ordering against
            // eventPerformedTo is enforced.
            target.setCalendarValue(eventPerformedFrom);
        }
    }

    /**
     * Sets (as xml) the "eventPerformedFrom" attribute
     */
    public void xsetEventPerformedFrom(XmlDateTime eventPerformedFrom) {
        synchronized (monitor()) {
            check_orphaned();
            XmlDateTime target;
            target = (XmlDateTime) get_store().find_attribute_user(EVENTPERFORMEDFROM);
            // Typed counterpart that copies an XmlDateTime into the same single attribute node.
            if (target == null) {
                target = (XmlDateTime) get_store().add_attribute_user(EVENTPERFORMEDFROM);
            }
            target.set(eventPerformedFrom);
        }
    }

    /**
     * Unsets the "eventPerformedFrom" attribute
     */
    public void unsetEventPerformedFrom() {
        synchronized (monitor()) {
            check_orphaned();
            // After removal, getEventPerformedFrom returns null while eventPerformedTo, if set, is
            // unaffected.
            get_store().remove_attribute(EVENTPERFORMEDFROM);
        }
    }

    /**
     * Gets the "eventPerformedTo" attribute
     */
    public Calendar getEventPerformedTo() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target;
            // The end of the date-time pair, read the same way as eventPerformedFrom.
            target = (SimpleValue) get_store().find_attribute_user(EVENTPERFORMEDTO);
            // Null when no end time was written, even if a start time exists.
            if (target == null) {
                return null;
            }
            // Parsed from the stored text on every call rather than cached.
            return target.getCalendarValue();
        }
    }

    /**
     * Gets (as xml) the "eventPerformedTo" attribute
     */
    public XmlDateTime xgetEventPerformedTo() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDateTime target;
            // The XmlDateTime node or null; useful for copying the end time with its type kept.
            target = (XmlDateTime) get_store().find_attribute_user(EVENTPERFORMEDTO);
            return target;
        }
    }

    /**
     * True if has "eventPerformedTo" attribute
     */
    public boolean isSetEventPerformedTo() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence check for the end time only.
            return get_store().find_attribute_user(EVENTPERFORMEDTO) != null;
        }
    }

    /**
     * Sets the "eventPerformedTo" attribute
     */
    public void setEventPerformedTo(Calendar eventPerformedTo) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target;
            target = (SimpleValue) get_store().find_attribute_user(EVENTPERFORMEDTO);
            // First write adds the attribute; subsequent writes replace its value.
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(EVENTPERFORMEDTO);
            }
            // Writes the end time as date-time text. A value earlier than the start time is
            // accepted as given.
            target.setCalendarValue(eventPerformedTo);
        }
    }

    /**
     * Sets (as xml) the "eventPerformedTo" attribute
     */
    public void xsetEventPerformedTo(XmlDateTime eventPerformedTo) {
        synchronized (monitor()) {
            check_orphaned();
            XmlDateTime target;
            target = (XmlDateTime) get_store().find_attribute_user(EVENTPERFORMEDTO);
            // Same find-or-create rule, copying from an XmlDateTime argument.
            if (target == null) {
                target = (XmlDateTime) get_store().add_attribute_user(EVENTPERFORMEDTO);
            }
            target.set(eventPerformedTo);
        }
    }

    /**
     * Unsets the "eventPerformedTo" attribute
     */
    public void unsetEventPerformedTo() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes only the end time.
            get_store().remove_attribute(EVENTPERFORMEDTO);
        }
    }

    /**
     * Gets the "exchangeRate" attribute
     */
    public double getExchangeRate() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target;
            // exchangeRate is the first double attribute. Its getter cannot return null, which
            // changes how absence is reported.
            target = (SimpleValue) get_store().find_attribute_user(EXCHANGERATE);
            if (target == null) {
                // An absent attribute reads as 0.0, the same as a stored zero. Example: no
                // exchangeRate and exchangeRate="0" both return 0.0; only isSetExchangeRate tells
                // them apart (false versus true).
                return 0.0;
            }
            // getDoubleValue converts the stored xs:double text. Schema doubles include the
            // special values INF, -INF and NaN, which arrive as the matching Java double values.
            return target.getDoubleValue();
        }
    }

    /**
     * Gets (as xml) the "exchangeRate" attribute
     */
    public XmlDouble xgetExchangeRate() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target;
            // Returns the XmlDouble node, or null. Unlike the plain getter, this form does show
            // absence directly.
            target = (XmlDouble) get_store().find_attribute_user(EXCHANGERATE);
            return target;
        }
    }

    /**
     * True if has "exchangeRate" attribute
     */
    public boolean isSetExchangeRate() {
        synchronized (monitor()) {
            check_orphaned();
            // The reliable way to tell a missing rate from a rate of zero.
            return get_store().find_attribute_user(EXCHANGERATE) != null;
        }
    }

    /**
     * Sets the "exchangeRate" attribute
     */
    public void setExchangeRate(double exchangeRate) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target;
            target = (SimpleValue) get_store().find_attribute_user(EXCHANGERATE);
            // First write creates the attribute; later writes change its value.
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(EXCHANGERATE);
            }
            // Stores the Java double as schema double text; reading it back gives the same double.
            target.setDoubleValue(exchangeRate);
        }
    }

    /**
     * Sets (as xml) the "exchangeRate" attribute
     */
    public void xsetExchangeRate(XmlDouble exchangeRate) {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target;
            target = (XmlDouble) get_store().find_attribute_user(EXCHANGERATE);
            if (target == null) {
                // Typed setter sharing the creation rule; copies an XmlDouble value.
                target = (XmlDouble) get_store().add_attribute_user(EXCHANGERATE);
            }
            target.set(exchangeRate);
        }
    }

    /**
     * Unsets the "exchangeRate" attribute
     */
    public void unsetExchangeRate() {
        synchronized (monitor()) {
            check_orphaned();
            // After removal, getExchangeRate returns 0.0 again, and only isSetExchangeRate shows
            // the change.
            get_store().remove_attribute(EXCHANGERATE);
        }
    }

    /**
     * Gets the "flatRateAmount" attribute
     */
    public double getFlatRateAmount() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target;
            // flatRateAmount follows the same double pattern as exchangeRate.
            target = (SimpleValue) get_store().find_attribute_user(FLATRATEAMOUNT);
            if (target == null) {
                // Missing reads as 0.0. Example: a charge with isFlatRate true and no
                // flatRateAmount reports an amount of 0.0, indistinguishable here from an explicit
                // zero.
                return 0.0;
            }
            return target.getDoubleValue();
        }
    }

    /**
     * Gets (as xml) the "flatRateAmount" attribute
     */
    public XmlDouble xgetFlatRateAmount() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target;
            // The typed node or null; null is the only direct sign here that the amount is absent.
            target = (XmlDouble) get_store().find_attribute_user(FLATRATEAMOUNT);
            return target;
        }
    }

    /**
     * True if has "flatRateAmount" attribute
     */
    public boolean isSetFlatRateAmount() {
        synchronized (monitor()) {
            check_orphaned();
            // Distinguishes an unset amount from a zero amount.
            return get_store().find_attribute_user(FLATRATEAMOUNT) != null;
        }
    }

    /**
     * Sets the "flatRateAmount" attribute
     */
    public void setFlatRateAmount(double flatRateAmount) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target;
            target = (SimpleValue) get_store().find_attribute_user(FLATRATEAMOUNT);
            // Adds the attribute on first write, then reuses it.
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(FLATRATEAMOUNT);
            }
            // Writes the amount as schema double text. Nothing links this to isFlatRate; either
            // can be set without the other.
            target.setDoubleValue(flatRateAmount);
        }
    }

    /**
     * Sets (as xml) the "flatRateAmount" attribute
     */
    public void xsetFlatRateAmount(XmlDouble flatRateAmount) {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target;
            target = (XmlDouble) get_store().find_attribute_user(FLATRATEAMOUNT);
            if (target == null) {
                // Copies a typed XmlDouble into the same single node.
                target = (XmlDouble) get_store().add_attribute_user(FLATRATEAMOUNT);
            }
            target.set(flatRateAmount);
        }
    }

    /**
     * Unsets the "flatRateAmount" attribute
     */
    public void unsetFlatRateAmount() {
        synchronized (monitor()) {
            check_orphaned();
            // Removal makes the getter fall back to 0.0.
            get_store().remove_attribute(FLATRATEAMOUNT);
        }
    }

    /**
     * Gets the "qtyDivisor" attribute
     */
    public double getQtyDivisor() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target;
            // qtyDivisor uses the double pattern, but its 0.0 fallback matters more than most
            // because of how a divisor is used.
            target = (SimpleValue) get_store().find_attribute_user(QTYDIVISOR);
            if (target == null) {
                // Absent reads as 0.0. Example: a caller computing quantity / getQtyDivisor() with
                // quantity 5.0 and no divisor gets 5.0 / 0.0 = Infinity in Java, with no
                // exception, so isSetQtyDivisor should be checked first.
                return 0.0;
            }
            // A stored divisor of 0 also reads as 0.0, so a nonzero check is needed even when
            // isSetQtyDivisor is true.
            return target.getDoubleValue();
        }
    }

    /**
     * Gets (as xml) the "qtyDivisor" attribute
     */
    public XmlDouble xgetQtyDivisor() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target;
            // Returns the typed node, or null when no divisor is present.
            target = (XmlDouble) get_store().find_attribute_user(QTYDIVISOR);
            return target;
        }
    }

    /**
     * True if has "qtyDivisor" attribute
     */
    public boolean isSetQtyDivisor() {
        synchronized (monitor()) {
            check_orphaned();
            // True only when a divisor attribute exists, whatever its value.
            return get_store().find_attribute_user(QTYDIVISOR) != null;
        }
    }

    /**
     * Sets the "qtyDivisor" attribute
     */
    public void setQtyDivisor(double qtyDivisor) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target;
            target = (SimpleValue) get_store().find_attribute_user(QTYDIVISOR);
            // First write creates the attribute; later ones overwrite it.
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(QTYDIVISOR);
            }
            // Stores the value as given; zero and negative divisors are not rejected here.
            target.setDoubleValue(qtyDivisor);
        }
    }

    /**
     * Sets (as xml) the "qtyDivisor" attribute
     */
    public void xsetQtyDivisor(XmlDouble qtyDivisor) {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target;
            target = (XmlDouble) get_store().find_attribute_user(QTYDIVISOR);
            // Typed setter with the same creation rule.
            if (target == null) {
                target = (XmlDouble) get_store().add_attribute_user(QTYDIVISOR);
            }
            target.set(qtyDivisor);
        }
    }

    /**
     * Unsets the "qtyDivisor" attribute
     */
    public void unsetQtyDivisor() {
        synchronized (monitor()) {
            check_orphaned();
            // After removal the getter falls back to 0.0, which a divisor check must handle.
            get_store().remove_attribute(QTYDIVISOR);
        }
    }

    /**
     * Gets the "quantity" attribute
     */
    public double getQuantity() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target;
            // quantity is a double; its unit is held separately in the string attribute
            // quantityUnit.
            target = (SimpleValue) get_store().find_attribute_user(QUANTITY);
            if (target == null) {
                // Absent reads as 0.0. Example: a charge with no quantity attribute and one with
                // quantity="0" both report 0.0.
                return 0.0;
            }
            // The schema double text converts to a Java double, so fractional quantities such as
            // 2.5 are kept.
            return target.getDoubleValue();
        }
    }

    /**
     * Gets (as xml) the "quantity" attribute
     */
    public XmlDouble xgetQuantity() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target;
            // Typed node or null, the direct way to see absence.
            target = (XmlDouble) get_store().find_attribute_user(QUANTITY);
            return target;
        }
    }

    /**
     * True if has "quantity" attribute
     */
    public boolean isSetQuantity() {
        synchronized (monitor()) {
            check_orphaned();
            // Separates "no quantity given" from a quantity of zero.
            return get_store().find_attribute_user(QUANTITY) != null;
        }
    }

    /**
     * Sets the "quantity" attribute
     */
    public void setQuantity(double quantity) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target;
            target = (SimpleValue) get_store().find_attribute_user(QUANTITY);
            // Adds the attribute on first write only.
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(QUANTITY);
            }
            // Writes the double as schema text. quantityUnit is not touched, so the two can fall
            // out of step if only one is updated.
            target.setDoubleValue(quantity);
        }
    }

    /**
     * Sets (as xml) the "quantity" attribute
     */
    public void xsetQuantity(XmlDouble quantity) {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target;
            target = (XmlDouble) get_store().find_attribute_user(QUANTITY);
            // Copies from an XmlDouble into the same node.
            if (target == null) {
                target = (XmlDouble) get_store().add_attribute_user(QUANTITY);
            }
            target.set(quantity);
        }
    }

    /**
     * Unsets the "quantity" attribute
     */
    public void unsetQuantity() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the quantity but leaves quantityUnit in place.
            get_store().remove_attribute(QUANTITY);
        }
    }

    /**
     * Gets the "quantityUnit" attribute
     */
    public String getQuantityUnit() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target;
            // quantityUnit is a text attribute paired by name with quantity, though nothing here
            // enforces the pairing.
            target = (SimpleValue) get_store().find_attribute_user(QUANTITYUNIT);
            // Null when no unit is recorded.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "quantityUnit" attribute
     */
    public XmlString xgetQuantityUnit() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target;
            // Typed XmlString node or null.
            target = (XmlString) get_store().find_attribute_user(QUANTITYUNIT);
            return target;
        }
    }

    /**
     * True if has "quantityUnit" attribute
     */
    public boolean isSetQuantityUnit() {
        synchronized (monitor()) {
            check_orphaned();
            // True when a unit is present, regardless of whether quantity is.
            return get_store().find_attribute_user(QUANTITYUNIT) != null;
        }
    }

    /**
     * Sets the "quantityUnit" attribute
     */
    public void setQuantityUnit(String quantityUnit) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target;
            target = (SimpleValue) get_store().find_attribute_user(QUANTITYUNIT);
            // First write creates the attribute; later writes replace its text.
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(QUANTITYUNIT);
            }
            target.setStringValue(quantityUnit);
        }
    }

    /**
     * Sets (as xml) the "quantityUnit" attribute
     */
    public void xsetQuantityUnit(XmlString quantityUnit) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target;
            target = (XmlString) get_store().find_attribute_user(QUANTITYUNIT);
            // Same single-node rule for the typed setter.
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(QUANTITYUNIT);
            }
            target.set(quantityUnit);
        }
    }

    /**
     * Unsets the "quantityUnit" attribute
     */
    public void unsetQuantityUnit() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes only the unit; the quantity value stays.
            get_store().remove_attribute(QUANTITYUNIT);
        }
    }

    /**
     * Gets the "totalCharged" attribute
     */
    public double getTotalCharged() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target;
            // totalCharged is a double stored as an attribute. Nothing here computes it from
            // quantity, rate or tax items.
            target = (SimpleValue) get_store().find_attribute_user(TOTALCHARGED);
            if (target == null) {
                // Absent reads as 0.0, the same as a charge whose recorded total is zero.
                return 0.0;
            }
            // Returns exactly the stored value, with no rounding to currency precision.
            return target.getDoubleValue();
        }
    }

    /**
     * Gets (as xml) the "totalCharged" attribute
     */
    public XmlDouble xgetTotalCharged() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target;
            // Returns the typed node, or null, without conversion.
            target = (XmlDouble) get_store().find_attribute_user(TOTALCHARGED);
            return target;
        }
    }

    /**
     * True if has "totalCharged" attribute
     */
    public boolean isSetTotalCharged() {
        synchronized (monitor()) {
            check_orphaned();
            // Distinguishes "no total recorded" from a zero total.
            return get_store().find_attribute_user(TOTALCHARGED) != null;
        }
    }

    /**
     * Sets the "totalCharged" attribute
     */
    public void setTotalCharged(double totalCharged) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target;
            target = (SimpleValue) get_store().find_attribute_user(TOTALCHARGED);
            // Adds on first write; afterwards the same node is updated.
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(TOTALCHARGED);
            }
            // Writes the value as given. Changing tax items or rates elsewhere does not update it.
            target.setDoubleValue(totalCharged);
        }
    }

    /**
     * Sets (as xml) the "totalCharged" attribute
     */
    public void xsetTotalCharged(XmlDouble totalCharged) {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target;
            target = (XmlDouble) get_store().find_attribute_user(TOTALCHARGED);
            // Typed setter copying an XmlDouble value.
            if (target == null) {
                target = (XmlDouble) get_store().add_attribute_user(TOTALCHARGED);
            }
            target.set(totalCharged);
        }
    }

    /**
     * Unsets the "totalCharged" attribute
     */
    public void unsetTotalCharged() {
        synchronized (monitor()) {
            check_orphaned();
            // After removal the getter reports 0.0.
            get_store().remove_attribute(TOTALCHARGED);
        }
    }

    /**
     * Gets the "totalTaxes" attribute
     */
    public double getTotalTaxes() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target;
            // totalTaxes is stored independently of the chargeTax elements; it is read from its
            // own attribute, not summed from them.
            target = (SimpleValue) get_store().find_attribute_user(TOTALTAXES);
            if (target == null) {
                // Absent reads as 0.0. Example: a charge with two tax items but no totalTaxes
                // attribute still reports 0.0 here.
                return 0.0;
            }
            // Converts the stored double text; no check against the individual tax items is made.
            return target.getDoubleValue();
        }
    }

    /**
     * Gets (as xml) the "totalTaxes" attribute
     */
    public XmlDouble xgetTotalTaxes() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target;
            // Typed node or null.
            target = (XmlDouble) get_store().find_attribute_user(TOTALTAXES);
            return target;
        }
    }

    /**
     * True if has "totalTaxes" attribute
     */
    public boolean isSetTotalTaxes() {
        synchronized (monitor()) {
            check_orphaned();
            // True only when the attribute exists, not when tax items exist.
            return get_store().find_attribute_user(TOTALTAXES) != null;
        }
    }

    /**
     * Sets the "totalTaxes" attribute
     */
    public void setTotalTaxes(double totalTaxes) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target;
            target = (SimpleValue) get_store().find_attribute_user(TOTALTAXES);
            // First write creates the attribute.
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(TOTALTAXES);
            }
            // Stores the total as given. Adding or removing chargeTax elements does not change it.
            target.setDoubleValue(totalTaxes);
        }
    }

    /**
     * Sets (as xml) the "totalTaxes" attribute
     */
    public void xsetTotalTaxes(XmlDouble totalTaxes) {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target;
            target = (XmlDouble) get_store().find_attribute_user(TOTALTAXES);
            // Typed setter with the same creation rule.
            if (target == null) {
                target = (XmlDouble) get_store().add_attribute_user(TOTALTAXES);
            }
            target.set(totalTaxes);
        }
    }

    /**
     * Unsets the "totalTaxes" attribute
     */
    public void unsetTotalTaxes() {
        synchronized (monitor()) {
            check_orphaned();
            // Removing the total leaves the chargeTax elements untouched.
            get_store().remove_attribute(TOTALTAXES);
        }
    }

    /**
     * Gets the "description" attribute
     */
    public String getDescription() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target;
            // description is optional free text.
            target = (SimpleValue) get_store().find_attribute_user(DESCRIPTION);
            // Null marks absence, distinct from any text actually written.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "description" attribute
     */
    public XmlString xgetDescription() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target;
            // Typed XmlString node or null.
            target = (XmlString) get_store().find_attribute_user(DESCRIPTION);
            return target;
        }
    }

    /**
     * True if has "description" attribute
     */
    public boolean isSetDescription() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test only; the text is not examined.
            return get_store().find_attribute_user(DESCRIPTION) != null;
        }
    }

    /**
     * Sets the "description" attribute
     */
    public void setDescription(String description) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target;
            target = (SimpleValue) get_store().find_attribute_user(DESCRIPTION);
            // Creates the attribute on first write; later writes replace its text.
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(DESCRIPTION);
            }
            target.setStringValue(description);
        }
    }

    /**
     * Sets (as xml) the "description" attribute
     */
    public void xsetDescription(XmlString description) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target;
            target = (XmlString) get_store().find_attribute_user(DESCRIPTION);
            // Same find-or-create order for the typed form.
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(DESCRIPTION);
            }
            target.set(description);
        }
    }

    /**
     * Unsets the "description" attribute
     */
    public void unsetDescription() {
        synchronized (monitor()) {
            check_orphaned();
            // After removal getDescription returns null.
            get_store().remove_attribute(DESCRIPTION);
        }
    }

    /**
     * Gets the "quantityBilled" attribute
     */
    public double getQuantityBilled() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target;
            // quantityBilled is a double kept apart from quantity; the two are not compared or
            // derived from each other here.
            target = (SimpleValue) get_store().find_attribute_user(QUANTITYBILLED);
            if (target == null) {
                // Absent reads as 0.0. Example: quantity 3.0 with no quantityBilled gives
                // getQuantity() = 3.0 but getQuantityBilled() = 0.0.
                return 0.0;
            }
            // Returns the stored double unchanged.
            return target.getDoubleValue();
        }
    }

    /**
     * Gets (as xml) the "quantityBilled" attribute
     */
    public XmlDouble xgetQuantityBilled() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target;
            // Typed node or null.
            target = (XmlDouble) get_store().find_attribute_user(QUANTITYBILLED);
            return target;
        }
    }

    /**
     * True if has "quantityBilled" attribute
     */
    public boolean isSetQuantityBilled() {
        synchronized (monitor()) {
            check_orphaned();
            // Distinguishes a missing billed quantity from a billed quantity of zero.
            return get_store().find_attribute_user(QUANTITYBILLED) != null;
        }
    }

    /**
     * Sets the "quantityBilled" attribute
     */
    public void setQuantityBilled(double quantityBilled) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target;
            target = (SimpleValue) get_store().find_attribute_user(QUANTITYBILLED);
            // Adds the attribute on first write only.
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(QUANTITYBILLED);
            }
            // Writes the value as given; quantity is left as it was.
            target.setDoubleValue(quantityBilled);
        }
    }

    /**
     * Sets (as xml) the "quantityBilled" attribute
     */
    public void xsetQuantityBilled(XmlDouble quantityBilled) {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target;
            target = (XmlDouble) get_store().find_attribute_user(QUANTITYBILLED);
            // Copies a typed XmlDouble into the same node.
            if (target == null) {
                target = (XmlDouble) get_store().add_attribute_user(QUANTITYBILLED);
            }
            target.set(quantityBilled);
        }
    }

    /**
     * Unsets the "quantityBilled" attribute
     */
    public void unsetQuantityBilled() {
        synchronized (monitor()) {
            check_orphaned();
            // After removal the getter reports 0.0.
            get_store().remove_attribute(QUANTITYBILLED);
        }
    }

    /**
     * Gets the "isFlatRate" attribute
     */
    public boolean getIsFlatRate() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target;
            // isFlatRate is the single boolean attribute.
            target = (SimpleValue) get_store().find_attribute_user(ISFLATRATE);
            if (target == null) {
                // Absent reads as false, the same as an explicit false. Example: no attribute and
                // isFlatRate="false" both return false; isSetIsFlatRate returns false and true
                // respectively.
                return false;
            }
            // Schema booleans accept the text forms true, false, 1 and 0, so a stored "1" also
            // reads as true.
            return target.getBooleanValue();
        }
    }

    /**
     * Gets (as xml) the "isFlatRate" attribute
     */
    public XmlBoolean xgetIsFlatRate() {
        synchronized (monitor()) {
            check_orphaned();
            XmlBoolean target;
            // The XmlBoolean node or null; it shows absence, unlike the primitive getter.
            target = (XmlBoolean) get_store().find_attribute_user(ISFLATRATE);
            return target;
        }
    }

    /**
     * True if has "isFlatRate" attribute
     */
    public boolean isSetIsFlatRate() {
        synchronized (monitor()) {
            check_orphaned();
            // The only way here to tell an unset flag from false.
            return get_store().find_attribute_user(ISFLATRATE) != null;
        }
    }

    /**
     * Sets the "isFlatRate" attribute
     */
    public void setIsFlatRate(boolean isFlatRate) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target;
            target = (SimpleValue) get_store().find_attribute_user(ISFLATRATE);
            // First write adds the attribute.
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(ISFLATRATE);
            }
            // Writes the boolean in schema form. flatRateAmount is not set or checked as a result.
            target.setBooleanValue(isFlatRate);
        }
    }

    /**
     * Sets (as xml) the "isFlatRate" attribute
     */
    public void xsetIsFlatRate(XmlBoolean isFlatRate) {
        synchronized (monitor()) {
            check_orphaned();
            XmlBoolean target;
            target = (XmlBoolean) get_store().find_attribute_user(ISFLATRATE);
            // Typed setter following the same creation rule.
            if (target == null) {
                target = (XmlBoolean) get_store().add_attribute_user(ISFLATRATE);
            }
            target.set(isFlatRate);
        }
    }

    /**
     * Unsets the "isFlatRate" attribute
     */
    public void unsetIsFlatRate() {
        synchronized (monitor()) {
            check_orphaned();
            // After removal the flag reads as false again.
            get_store().remove_attribute(ISFLATRATE);
        }
    }

    /**
     * Gets the "rateMinAmount" attribute
     */
    public double getRateMinAmount() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target;
            // rateMinAmount is a double bound, stored as given.
            target = (SimpleValue) get_store().find_attribute_user(RATEMINAMOUNT);
            if (target == null) {
                // Absent reads as 0.0, which cannot be told apart from a minimum of zero without
                // isSetRateMinAmount.
                return 0.0;
            }
            // The value is returned without comparison to rateMaxAmount or rateBilled.
            return target.getDoubleValue();
        }
    }

    /**
     * Gets (as xml) the "rateMinAmount" attribute
     */
    public XmlDouble xgetRateMinAmount() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target;
            // Typed node or null.
            target = (XmlDouble) get_store().find_attribute_user(RATEMINAMOUNT);
            return target;
        }
    }

    /**
     * True if has "rateMinAmount" attribute
     */
    public boolean isSetRateMinAmount() {
        synchronized (monitor()) {
            check_orphaned();
            // Shows whether a minimum was recorded at all.
            return get_store().find_attribute_user(RATEMINAMOUNT) != null;
        }
    }

    /**
     * Sets the "rateMinAmount" attribute
     */
    public void setRateMinAmount(double rateMinAmount) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target;
            target = (SimpleValue) get_store().find_attribute_user(RATEMINAMOUNT);
            // Adds the attribute on first write.
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(RATEMINAMOUNT);
            }
            // Stores the bound as given; a minimum above rateMaxAmount is not rejected.
            target.setDoubleValue(rateMinAmount);
        }
    }

    /**
     * Sets (as xml) the "rateMinAmount" attribute
     */
    public void xsetRateMinAmount(XmlDouble rateMinAmount) {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target;
            target = (XmlDouble) get_store().find_attribute_user(RATEMINAMOUNT);
            // Copies a typed XmlDouble into the same node.
            if (target == null) {
                target = (XmlDouble) get_store().add_attribute_user(RATEMINAMOUNT);
            }
            target.set(rateMinAmount);
        }
    }

    /**
     * Unsets the "rateMinAmount" attribute
     */
    public void unsetRateMinAmount() {
        synchronized (monitor()) {
            check_orphaned();
            // After removal the getter reports 0.0.
            get_store().remove_attribute(RATEMINAMOUNT);
        }
    }

    /**
     * Gets the "rateMaxAmount" attribute
     */
    public double getRateMaxAmount() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target;
            // rateMaxAmount is the upper double bound, read like rateMinAmount.
            target = (SimpleValue) get_store().find_attribute_user(RATEMAXAMOUNT);
            if (target == null) {
                // Absent reads as 0.0. Example: a charge with only rateMinAmount="10" reports a
                // maximum of 0.0, so code treating both as a range must check isSetRateMaxAmount.
                return 0.0;
            }
            // Returns the stored value with no clamping against the minimum.
            return target.getDoubleValue();
        }
    }

    /**
     * Gets (as xml) the "rateMaxAmount" attribute
     */
    public XmlDouble xgetRateMaxAmount() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target;
            // Typed node or null.
            target = (XmlDouble) get_store().find_attribute_user(RATEMAXAMOUNT);
            return target;
        }
    }

    /**
     * True if has "rateMaxAmount" attribute
     */
    public boolean isSetRateMaxAmount() {
        synchronized (monitor()) {
            check_orphaned();
            // Tells a missing maximum from a maximum of zero.
            return get_store().find_attribute_user(RATEMAXAMOUNT) != null;
        }
    }

    /**
     * Sets the "rateMaxAmount" attribute
     */
    public void setRateMaxAmount(double rateMaxAmount) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target;
            target = (SimpleValue) get_store().find_attribute_user(RATEMAXAMOUNT);
            // First write creates the attribute.
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(RATEMAXAMOUNT);
            }
            // Stores the bound as given.
            target.setDoubleValue(rateMaxAmount);
        }
    }

    /**
     * Sets (as xml) the "rateMaxAmount" attribute
     */
    public void xsetRateMaxAmount(XmlDouble rateMaxAmount) {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target;
            target = (XmlDouble) get_store().find_attribute_user(RATEMAXAMOUNT);
            // Typed setter with the same creation rule.
            if (target == null) {
                target = (XmlDouble) get_store().add_attribute_user(RATEMAXAMOUNT);
            }
            target.set(rateMaxAmount);
        }
    }

    /**
     * Unsets the "rateMaxAmount" attribute
     */
    public void unsetRateMaxAmount() {
        synchronized (monitor()) {
            check_orphaned();
            // Removal makes the getter report 0.0.
            get_store().remove_attribute(RATEMAXAMOUNT);
        }
    }

    /**
     * Gets the "rateBilled" attribute
     */
    public double getRateBilled() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target;
            // rateBilled is the last double attribute; it is not kept within the min and max
            // bounds by this code.
            target = (SimpleValue) get_store().find_attribute_user(RATEBILLED);
            if (target == null) {
                // Absent reads as 0.0, the same as a billed rate of zero.
                return 0.0;
            }
            // Returns the stored double unchanged.
            return target.getDoubleValue();
        }
    }

    /**
     * Gets (as xml) the "rateBilled" attribute
     */
    public XmlDouble xgetRateBilled() {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target;
            // Typed node or null.
            target = (XmlDouble) get_store().find_attribute_user(RATEBILLED);
            return target;
        }
    }

    /**
     * True if has "rateBilled" attribute
     */
    public boolean isSetRateBilled() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test for the billed rate.
            return get_store().find_attribute_user(RATEBILLED) != null;
        }
    }

    /**
     * Sets the "rateBilled" attribute
     */
    public void setRateBilled(double rateBilled) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target;
            target = (SimpleValue) get_store().find_attribute_user(RATEBILLED);
            // Adds the attribute on first write only.
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(RATEBILLED);
            }
            // Writes the value as given, even if it falls outside rateMinAmount and rateMaxAmount.
            target.setDoubleValue(rateBilled);
        }
    }

    /**
     * Sets (as xml) the "rateBilled" attribute
     */
    public void xsetRateBilled(XmlDouble rateBilled) {
        synchronized (monitor()) {
            check_orphaned();
            XmlDouble target;
            target = (XmlDouble) get_store().find_attribute_user(RATEBILLED);
            // Copies a typed XmlDouble into the same node.
            if (target == null) {
                target = (XmlDouble) get_store().add_attribute_user(RATEBILLED);
            }
            target.set(rateBilled);
        }
    }

    /**
     * Unsets the "rateBilled" attribute
     */
    public void unsetRateBilled() {
        synchronized (monitor()) {
            check_orphaned();
            // After removal the getter reports 0.0.
            get_store().remove_attribute(RATEBILLED);
        }
    }

    /**
     * Gets the "gkey" attribute
     */
    public long getGkey() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target;
            // gkey is a long attribute read through the same lookup.
            target = (SimpleValue) get_store().find_attribute_user(GKEY);
            if (target == null) {
                // Absent reads as 0L. Example: no gkey attribute and gkey="0" both return 0, so
                // code treating 0 as "no key" cannot tell the two apart without isSetGkey.
                return 0L;
            }
            // getLongValue converts the stored text to a 64-bit long.
            return target.getLongValue();
        }
    }

    /**
     * Gets (as xml) the "gkey" attribute
     */
    public XmlLong xgetGkey() {
        synchronized (monitor()) {
            check_orphaned();
            XmlLong target;
            // Returns the XmlLong node, or null when absent.
            target = (XmlLong) get_store().find_attribute_user(GKEY);
            return target;
        }
    }

    /**
     * True if has "gkey" attribute
     */
    public boolean isSetGkey() {
        synchronized (monitor()) {
            check_orphaned();
            // The dependable test for whether a gkey was written.
            return get_store().find_attribute_user(GKEY) != null;
        }
    }

    /**
     * Sets the "gkey" attribute
     */
    public void setGkey(long gkey) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target;
            target = (SimpleValue) get_store().find_attribute_user(GKEY);
            // First write creates the attribute; later ones overwrite it.
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(GKEY);
            }
            // Stores the long as schema text; reading it back yields the same value.
            target.setLongValue(gkey);
        }
    }

    /**
     * Sets (as xml) the "gkey" attribute
     */
    public void xsetGkey(XmlLong gkey) {
        synchronized (monitor()) {
            check_orphaned();
            XmlLong target;
            target = (XmlLong) get_store().find_attribute_user(GKEY);
            // Typed setter copying an XmlLong.
            if (target == null) {
                target = (XmlLong) get_store().add_attribute_user(GKEY);
            }
            target.set(gkey);
        }
    }

    /**
     * Unsets the "gkey" attribute
     */
    public void unsetGkey() {
        synchronized (monitor()) {
            check_orphaned();
            // After removal getGkey reports 0L.
            get_store().remove_attribute(GKEY);
        }
    }

    /**
     * Gets the "extractGkey" attribute
     */
    public long getExtractGkey() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target;
            // extractGkey is a second long attribute, independent of gkey.
            target = (SimpleValue) get_store().find_attribute_user(EXTRACTGKEY);
            if (target == null) {
                // Absent reads as 0L, the same as a stored zero.
                return 0L;
            }
            // Converts the stored text to a long.
            return target.getLongValue();
        }
    }

    /**
     * Gets (as xml) the "extractGkey" attribute
     */
    public XmlLong xgetExtractGkey() {
        synchronized (monitor()) {
            check_orphaned();
            XmlLong target;
            // Typed node or null.
            target = (XmlLong) get_store().find_attribute_user(EXTRACTGKEY);
            return target;
        }
    }

    /**
     * True if has "extractGkey" attribute
     */
    public boolean isSetExtractGkey() {
        synchronized (monitor()) {
            check_orphaned();
            // Separates a missing extractGkey from one equal to zero.
            return get_store().find_attribute_user(EXTRACTGKEY) != null;
        }
    }

    /**
     * Sets the "extractGkey" attribute
     */
    public void setExtractGkey(long extractGkey) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target;
            target = (SimpleValue) get_store().find_attribute_user(EXTRACTGKEY);
            // Adds the attribute on first write only.
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(EXTRACTGKEY);
            }
            // Stores the value; gkey and the other extract keys are unaffected.
            target.setLongValue(extractGkey);
        }
    }

    /**
     * Sets (as xml) the "extractGkey" attribute
     */
    public void xsetExtractGkey(XmlLong extractGkey) {
        synchronized (monitor()) {
            check_orphaned();
            XmlLong target;
            target = (XmlLong) get_store().find_attribute_user(EXTRACTGKEY);
            // Same creation rule for the typed form.
            if (target == null) {
                target = (XmlLong) get_store().add_attribute_user(EXTRACTGKEY);
            }
            target.set(extractGkey);
        }
    }

    /**
     * Unsets the "extractGkey" attribute
     */
    public void unsetExtractGkey() {
        synchronized (monitor()) {
            check_orphaned();
            // After removal the getter reports 0L.
            get_store().remove_attribute(EXTRACTGKEY);
        }
    }

    /**
     * Gets the "extractClass" attribute
     */
    public String getExtractClass() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target;
            // extractClass is a text attribute placed among the long extract keys.
            target = (SimpleValue) get_store().find_attribute_user(EXTRACTCLASS);
            // Null when absent, unlike the neighbouring long attributes, which fall back to 0L.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "extractClass" attribute
     */
    public XmlString xgetExtractClass() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target;
            // Typed XmlString node or null.
            target = (XmlString) get_store().find_attribute_user(EXTRACTCLASS);
            return target;
        }
    }

    /**
     * True if has "extractClass" attribute
     */
    public boolean isSetExtractClass() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test for extractClass.
            return get_store().find_attribute_user(EXTRACTCLASS) != null;
        }
    }

    /**
     * Sets the "extractClass" attribute
     */
    public void setExtractClass(String extractClass) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target;
            target = (SimpleValue) get_store().find_attribute_user(EXTRACTCLASS);
            // First write creates the attribute; later writes replace its text.
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(EXTRACTCLASS);
            }
            target.setStringValue(extractClass);
        }
    }

    /**
     * Sets (as xml) the "extractClass" attribute
     */
    public void xsetExtractClass(XmlString extractClass) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target;
            target = (XmlString) get_store().find_attribute_user(EXTRACTCLASS);
            // Typed setter sharing the find-or-create order.
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(EXTRACTCLASS);
            }
            target.set(extractClass);
        }
    }

    /**
     * Unsets the "extractClass" attribute
     */
    public void unsetExtractClass() {
        synchronized (monitor()) {
            check_orphaned();
            // Removal makes getExtractClass return null.
            get_store().remove_attribute(EXTRACTCLASS);
        }
    }

    /**
     * Gets the "extractUfvGkey" attribute
     */
    public long getExtractUfvGkey() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target;
            // extractUfvGkey is a long attribute read like extractGkey.
            target = (SimpleValue) get_store().find_attribute_user(EXTRACTUFVGKEY);
            if (target == null) {
                // Absent reads as 0L; isSetExtractUfvGkey is needed to tell that from a stored
                // zero.
                return 0L;
            }
            // Converts the stored text to a 64-bit long.
            return target.getLongValue();
        }
    }

    /**
     * Gets (as xml) the "extractUfvGkey" attribute
     */
    public XmlLong xgetExtractUfvGkey() {
        synchronized (monitor()) {
            check_orphaned();
            XmlLong target;
            // Typed node or null.
            target = (XmlLong) get_store().find_attribute_user(EXTRACTUFVGKEY);
            return target;
        }
    }

    /**
     * True if has "extractUfvGkey" attribute
     */
    public boolean isSetExtractUfvGkey() {
        synchronized (monitor()) {
            check_orphaned();
            // True only while the attribute exists.
            return get_store().find_attribute_user(EXTRACTUFVGKEY) != null;
        }
    }

    /**
     * Sets the "extractUfvGkey" attribute
     */
    public void setExtractUfvGkey(long extractUfvGkey) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target;
            target = (SimpleValue) get_store().find_attribute_user(EXTRACTUFVGKEY);
            // Adds the attribute on first write.
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(EXTRACTUFVGKEY);
            }
            // Writes the long as schema text.
            target.setLongValue(extractUfvGkey);
        }
    }

    /**
     * Sets (as xml) the "extractUfvGkey" attribute
     */
    public void xsetExtractUfvGkey(XmlLong extractUfvGkey) {
        synchronized (monitor()) {
            check_orphaned();
            XmlLong target;
            target = (XmlLong) get_store().find_attribute_user(EXTRACTUFVGKEY);
            // Copies a typed XmlLong into the same node.
            if (target == null) {
                target = (XmlLong) get_store().add_attribute_user(EXTRACTUFVGKEY);
            }
            target.set(extractUfvGkey);
        }
    }

    /**
     * Unsets the "extractUfvGkey" attribute
     */
    public void unsetExtractUfvGkey() {
        synchronized (monitor()) {
            check_orphaned();
            // After removal the getter reports 0L.
            get_store().remove_attribute(EXTRACTUFVGKEY);
        }
    }

    /**
     * Gets the "extractVvdGkey" attribute
     */
    public long getExtractVvdGkey() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target;
            // extractVvdGkey is the last long attribute, handled like the other extract keys.
            target = (SimpleValue) get_store().find_attribute_user(EXTRACTVVDGKEY);
            if (target == null) {
                // Absent reads as 0L, the same as a stored zero.
                return 0L;
            }
            // Converts the stored text to a long.
            return target.getLongValue();
        }
    }

    /**
     * Gets (as xml) the "extractVvdGkey" attribute
     */
    public XmlLong xgetExtractVvdGkey() {
        synchronized (monitor()) {
            check_orphaned();
            XmlLong target;
            // Typed node or null.
            target = (XmlLong) get_store().find_attribute_user(EXTRACTVVDGKEY);
            return target;
        }
    }

    /**
     * True if has "extractVvdGkey" attribute
     */
    public boolean isSetExtractVvdGkey() {
        synchronized (monitor()) {
            check_orphaned();
            // Distinguishes a missing value from zero.
            return get_store().find_attribute_user(EXTRACTVVDGKEY) != null;
        }
    }

    /**
     * Sets the "extractVvdGkey" attribute
     */
    public void setExtractVvdGkey(long extractVvdGkey) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target;
            target = (SimpleValue) get_store().find_attribute_user(EXTRACTVVDGKEY);
            // First write creates the attribute; later writes reuse it.
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(EXTRACTVVDGKEY);
            }
            // Stores the value as given.
            target.setLongValue(extractVvdGkey);
        }
    }

    /**
     * Sets (as xml) the "extractVvdGkey" attribute
     */
    public void xsetExtractVvdGkey(XmlLong extractVvdGkey) {
        synchronized (monitor()) {
            check_orphaned();
            XmlLong target;
            target = (XmlLong) get_store().find_attribute_user(EXTRACTVVDGKEY);
            // Typed setter with the same creation rule.
            if (target == null) {
                target = (XmlLong) get_store().add_attribute_user(EXTRACTVVDGKEY);
            }
            target.set(extractVvdGkey);
        }
    }

    /**
     * Unsets the "extractVvdGkey" attribute
     */
    public void unsetExtractVvdGkey() {
        synchronized (monitor()) {
            check_orphaned();
            // Removal makes getExtractVvdGkey report 0L and isSetExtractVvdGkey report false.
            get_store().remove_attribute(EXTRACTVVDGKEY);
        }
    }
}
