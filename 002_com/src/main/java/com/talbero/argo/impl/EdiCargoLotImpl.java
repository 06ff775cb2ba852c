package com.talbero.argo.impl;

import com.talbero.argo.EdiBlEquipment;
import com.talbero.argo.EdiCargoLot;
import com.talbero.argo.EdiCrgLotFlexFields;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;

/**
 * Adds no instance fields of its own: the QName constants below are the only keys it uses, and
 * inherited accessors from EdiDynamicFlexFieldsImpl sit alongside these.
 */
public class EdiCargoLotImpl extends EdiDynamicFlexFieldsImpl implements EdiCargoLot {
    /**
     * Fixed value, so Java serialization does not derive a new version id from the class shape.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Key for the unit child element; element keys are used only with the find, count, add and
     * remove element calls on the store.
     */
    private static final QName EDI_CARGO_LOT_UNIT = new QName("http://www.talbero.com/argo", "ediCargoLotUnit");
    /**
     * Key for the flex-fields child element, used the same way as the unit key.
     */
    private static final QName EDI_CRG_LOT_FLEX_FIELDS = new QName("http://www.talbero.com/argo", "ediCrgLotFlexFields");
    /**
     * From here on every QName names an attribute and goes only to the attribute calls of the
     * store. All of them share one namespace URI, so an attribute written under another URI or
     * under none is not found by these lookups.
     */
    private static final QName LOT_ID = new QName("http://www.talbero.com/argo", "lotId");
    private static final QName LOT_IS_DEFAULT_LOT = new QName("http://www.talbero.com/argo", "lotIsDefaultLot");
    private static final QName LOT_QUANTITY = new QName("http://www.talbero.com/argo", "lotQuantity");
    /**
     * The local name must match the document exactly as spelled here; editing it changes which
     * attribute every method of this group reads and writes.
     */
    private static final QName LOT_QUANTITY_MANIFIESTED = new QName("http://www.talbero.com/argo", "lotQuantityManifiested");
    private static final QName LOT_WEIGHT_TOTAL_KG = new QName("http://www.talbero.com/argo", "lotWeightTotalKg");
    private static final QName LOT_SEQ_NBR = new QName("http://www.talbero.com/argo", "lotSeqNbr");
    private static final QName LOT_MNFT_CARGO_SEQ_NO = new QName("http://www.talbero.com/argo", "lotMnftCargoSeqNo");
    private static final QName LOT_EXPORT_RELEASE_NBR = new QName("http://www.talbero.com/argo", "lotExportReleaseNbr");
    private static final QName LOT_EXPORT_RELEASE_ALIAS_ID = new QName("http://www.talbero.com/argo", "lotExportReleaseAliasId");
    private static final QName LOT_BRAND = new QName("http://www.talbero.com/argo", "lotBrand");
    private static final QName LOT_MODEL = new QName("http://www.talbero.com/argo", "lotModel");
    private static final QName LOT_COLOR = new QName("http://www.talbero.com/argo", "lotColor");
    private static final QName LOT_PLANNED_POSITION = new QName("http://www.talbero.com/argo", "lotPlannedPosition");
    private static final QName LOT_BLITEM_INBOUND = new QName("http://www.talbero.com/argo", "lotBlitemInbound");
    private static final QName LOT_BLITEM_OUTBOUND = new QName("http://www.talbero.com/argo", "lotBlitemOutbound");
    private static final QName LOT_POSITION = new QName("http://www.talbero.com/argo", "lotPosition");

    /**
     * Passes the schema type to the superclass constructor; nothing else is set up, because all
     * state lives in the store reached through get_store().
     */
    public EdiCargoLotImpl(SchemaType sType) {
        super(sType);
    }

    @Override
    public EdiBlEquipment getEdiCargoLotUnit() {
        // Holds the document lock across lookup and return, so another thread writing the same
        // document cannot change the child list in between.
        synchronized (monitor()) {
            // Throws if this object is no longer attached to a document, for example after its own
            // element was removed, rather than reading a stale store.
            check_orphaned();

            EdiBlEquipment target = null;
            // Index 0 picks the first ediCargoLotUnit child. find_element_user returns null when
            // there is none, so callers get null, not an empty placeholder element.
            target = (EdiBlEquipment) get_store().find_element_user(EDI_CARGO_LOT_UNIT, 0);
            return (target == null) ? null : target;
        }
    }

    @Override
    public boolean isSetEdiCargoLotUnit() {
        synchronized (monitor()) {
            check_orphaned();

            // Uses the element count instead of a null probe; a count of 1 or more reads as set.
            return get_store().count_elements(EDI_CARGO_LOT_UNIT) != 0;
        }
    }

    @Override
    public void setEdiCargoLotUnit(EdiBlEquipment ediCargoLotUnit) {
        // Uses the XMLBeans setter helper in singleton mode, which writes into the child at index
        // 0 and adds that child first when it is absent. Repeated calls therefore leave one
        // element instead of appending.
        generatedSetterHelperImpl(ediCargoLotUnit, EDI_CARGO_LOT_UNIT, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    @Override
    public EdiBlEquipment addNewEdiCargoLotUnit() {
        synchronized (monitor()) {
            check_orphaned();

            EdiBlEquipment target = null;
            // Appends a new empty child even when one already exists. After two calls the getter,
            // which reads index 0, still returns the first child, not the one just added.
            target = (EdiBlEquipment) get_store().add_element_user(EDI_CARGO_LOT_UNIT);
            return target;
        }
    }

    @Override
    public void unsetEdiCargoLotUnit() {
        synchronized (monitor()) {
            check_orphaned();

            // Removes only the child at index 0; any later children with the same name stay in
            // place.
            get_store().remove_element(EDI_CARGO_LOT_UNIT, 0);
        }
    }

    @Override
    public EdiCrgLotFlexFields getEdiCrgLotFlexFields() {
        synchronized (monitor()) {
            check_orphaned();

            EdiCrgLotFlexFields target = null;
            // Same first-child lookup as the unit getter, keyed by the flex-fields QName; null
            // means the element is absent.
            target = (EdiCrgLotFlexFields) get_store().find_element_user(EDI_CRG_LOT_FLEX_FIELDS, 0);
            return (target == null) ? null : target;
        }
    }

    @Override
    public boolean isSetEdiCrgLotFlexFields() {
        synchronized (monitor()) {
            check_orphaned();

            // True for any count of flex-fields children above zero, so two children also read as
            // set.
            return get_store().count_elements(EDI_CRG_LOT_FLEX_FIELDS) != 0;
        }
    }

    @Override
    public void setEdiCrgLotFlexFields(EdiCrgLotFlexFields ediCrgLotFlexFields) {
        // Singleton setter helper again: the value goes into the flex-fields child at index 0,
        // which is created when missing.
        generatedSetterHelperImpl(ediCrgLotFlexFields, EDI_CRG_LOT_FLEX_FIELDS, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    @Override
    public EdiCrgLotFlexFields addNewEdiCrgLotFlexFields() {
        synchronized (monitor()) {
            check_orphaned();

            EdiCrgLotFlexFields target = null;
            // Returns the new child so callers can fill it in place; it is already attached when
            // returned.
            target = (EdiCrgLotFlexFields) get_store().add_element_user(EDI_CRG_LOT_FLEX_FIELDS);
            return target;
        }
    }

    @Override
    public void unsetEdiCrgLotFlexFields() {
        synchronized (monitor()) {
            check_orphaned();

            // Only the first flex-fields child is removed; the unit element is left alone.
            get_store().remove_element(EDI_CRG_LOT_FLEX_FIELDS, 0);
        }
    }

    @Override
    public String getLotId() {
        // Locks before the lookup so a concurrent unset cannot remove the attribute between
        // finding it and reading its text.
        synchronized (monitor()) {
            check_orphaned();

            SimpleValue target = null;
            // An attribute name occurs at most once on an element, so the lookup takes no index. A
            // null result means the attribute is absent.
            target = (SimpleValue) get_store().find_attribute_user(LOT_ID);
            // getStringValue gives the lexical text, so a stored value is returned as a String
            // without parsing; an absent attribute yields null, not an empty string.
            return (target == null) ? null : target.getStringValue();
        }
    }

    @Override
    public XmlString xgetLotId() {
        synchronized (monitor()) {
            check_orphaned();

            XmlString target = null;
            // Returns the typed attribute object held by the store, or null when absent, so
            // callers must check for null before using it.
            target = (XmlString) get_store().find_attribute_user(LOT_ID);
            return target;
        }
    }

    @Override
    public boolean isSetLotId() {
        synchronized (monitor()) {
            check_orphaned();

            // Presence test only: an attribute that exists with empty text still counts as set.
            return get_store().find_attribute_user(LOT_ID) != null;
        }
    }

    @Override
    public void setLotId(String lotId) {
        synchronized (monitor()) {
            check_orphaned();

            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(LOT_ID);
            // Creates the attribute on first write so the setter works either way. setLotId("A")
            // then setLotId("B") adds it once, then overwrites it, leaving one attribute with text
            // B.
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(LOT_ID);
            }
            // The new text replaces the previous value; nothing of the old text is kept.
            target.setStringValue(lotId);
        }
    }

    @Override
    public void xsetLotId(XmlString lotId) {
        synchronized (monitor()) {
            check_orphaned();

            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(LOT_ID);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(LOT_ID);
            }
            // set takes over the value of the passed XmlString into the attribute found or created
            // above.
            target.set(lotId);
        }
    }

    @Override
    public void unsetLotId() {
        synchronized (monitor()) {
            check_orphaned();

            // After removal isSetLotId returns false and getLotId returns null.
            get_store().remove_attribute(LOT_ID);
        }
    }

    @Override
    public String getLotIsDefaultLot() {
        synchronized (monitor()) {
            check_orphaned();

            SimpleValue target = null;
            // Returns the attribute text unchanged; no boolean conversion happens here, so
            // whatever spelling the document holds reaches the caller.
            target = (SimpleValue) get_store().find_attribute_user(LOT_IS_DEFAULT_LOT);
            return (target == null) ? null : target.getStringValue();
        }
    }

    @Override
    public XmlString xgetLotIsDefaultLot() {
        synchronized (monitor()) {
            check_orphaned();

            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(LOT_IS_DEFAULT_LOT);
            return target;
        }
    }

    @Override
    public boolean isSetLotIsDefaultLot() {
        synchronized (monitor()) {
            check_orphaned();

            // False both when the attribute was never written and after unsetLotIsDefaultLot.
            return get_store().find_attribute_user(LOT_IS_DEFAULT_LOT) != null;
        }
    }

    @Override
    public void setLotIsDefaultLot(String lotIsDefaultLot) {
        synchronized (monitor()) {
            check_orphaned();

            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(LOT_IS_DEFAULT_LOT);
            if (target == null) {
                // On a lot without this attribute the first set adds it; without this branch
                // setStringValue would be called on a null target.
                target = (SimpleValue) get_store().add_attribute_user(LOT_IS_DEFAULT_LOT);
            }
            target.setStringValue(lotIsDefaultLot);
        }
    }

    @Override
    public void xsetLotIsDefaultLot(XmlString lotIsDefaultLot) {
        synchronized (monitor()) {
            check_orphaned();

            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(LOT_IS_DEFAULT_LOT);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(LOT_IS_DEFAULT_LOT);
            }
            target.set(lotIsDefaultLot);
        }
    }

    @Override
    public void unsetLotIsDefaultLot() {
        synchronized (monitor()) {
            check_orphaned();

            // Afterwards getLotIsDefaultLot returns null, which callers must tell apart from any
            // stored text.
            get_store().remove_attribute(LOT_IS_DEFAULT_LOT);
        }
    }

    @Override
    public String getLotQuantity() {
        synchronized (monitor()) {
            check_orphaned();

            SimpleValue target = null;
            // Quantity is kept as text: setLotQuantity("10") followed by this getter yields "10",
            // and turning it into a number is left to the caller.
            target = (SimpleValue) get_store().find_attribute_user(LOT_QUANTITY);
            return (target == null) ? null : target.getStringValue();
        }
    }

    @Override
    public XmlString xgetLotQuantity() {
        synchronized (monitor()) {
            check_orphaned();

            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(LOT_QUANTITY);
            return target;
        }
    }

    @Override
    public boolean isSetLotQuantity() {
        synchronized (monitor()) {
            check_orphaned();

            // True whenever the attribute exists, whether or not its text is numeric.
            return get_store().find_attribute_user(LOT_QUANTITY) != null;
        }
    }

    @Override
    public void setLotQuantity(String lotQuantity) {
        synchronized (monitor()) {
            check_orphaned();

            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(LOT_QUANTITY);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(LOT_QUANTITY);
            }
            // Any string is accepted here, numeric or not; nothing in this method checks its form.
            target.setStringValue(lotQuantity);
        }
    }

    @Override
    public void xsetLotQuantity(XmlString lotQuantity) {
        synchronized (monitor()) {
            check_orphaned();

            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(LOT_QUANTITY);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(LOT_QUANTITY);
            }
            target.set(lotQuantity);
        }
    }

    @Override
    public void unsetLotQuantity() {
        synchronized (monitor()) {
            check_orphaned();

            // Removes only lotQuantity; lotQuantityManifiested is a separate attribute and stays.
            get_store().remove_attribute(LOT_QUANTITY);
        }
    }

    @Override
    public String getLotQuantityManifiested() {
        synchronized (monitor()) {
            check_orphaned();

            SimpleValue target = null;
            // Has its own QName, separate from lotQuantity, so the two values can differ and
            // writing one never changes the other.
            target = (SimpleValue) get_store().find_attribute_user(LOT_QUANTITY_MANIFIESTED);
            return (target == null) ? null : target.getStringValue();
        }
    }

    @Override
    public XmlString xgetLotQuantityManifiested() {
        synchronized (monitor()) {
            check_orphaned();

            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(LOT_QUANTITY_MANIFIESTED);
            return target;
        }
    }

    @Override
    public boolean isSetLotQuantityManifiested() {
        synchronized (monitor()) {
            check_orphaned();

            // Lets callers tell an absent value apart from one written as text.
            return get_store().find_attribute_user(LOT_QUANTITY_MANIFIESTED) != null;
        }
    }

    @Override
    public void setLotQuantityManifiested(String lotQuantityManifiested) {
        synchronized (monitor()) {
            check_orphaned();

            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(LOT_QUANTITY_MANIFIESTED);
            if (target == null) {
                // Adds the attribute on first write, as the other setters do, before its text is
                // set.
                target = (SimpleValue) get_store().add_attribute_user(LOT_QUANTITY_MANIFIESTED);
            }
            target.setStringValue(lotQuantityManifiested);
        }
    }

    @Override
    public void xsetLotQuantityManifiested(XmlString lotQuantityManifiested) {
        synchronized (monitor()) {
            check_orphaned();

            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(LOT_QUANTITY_MANIFIESTED);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(LOT_QUANTITY_MANIFIESTED);
            }
            // Writes the XmlString's value into the attribute found or created just above.
            target.set(lotQuantityManifiested);
        }
    }

    @Override
    public void unsetLotQuantityManifiested() {
        synchronized (monitor()) {
            check_orphaned();

            get_store().remove_attribute(LOT_QUANTITY_MANIFIESTED);
        }
    }

    @Override
    public String getLotWeightTotalKg() {
        synchronized (monitor()) {
            check_orphaned();

            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(LOT_WEIGHT_TOTAL_KG);
            // Weight comes back exactly as written, for example "1250.5"; this getter applies no
            // unit conversion or rounding.
            return (target == null) ? null : target.getStringValue();
        }
    }

    @Override
    public XmlString xgetLotWeightTotalKg() {
        synchronized (monitor()) {
            check_orphaned();

            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(LOT_WEIGHT_TOTAL_KG);
            return target;
        }
    }

    @Override
    public boolean isSetLotWeightTotalKg() {
        synchronized (monitor()) {
            check_orphaned();

            // True only while the attribute exists; an earlier getLotWeightTotalKg returning null
            // means this is false.
            return get_store().find_attribute_user(LOT_WEIGHT_TOTAL_KG) != null;
        }
    }

    @Override
    public void setLotWeightTotalKg(String lotWeightTotalKg) {
        synchronized (monitor()) {
            check_orphaned();

            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(LOT_WEIGHT_TOTAL_KG);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(LOT_WEIGHT_TOTAL_KG);
            }
            // Stores the given text as the whole attribute value; "1250.5" written here reads back
            // as "1250.5".
            target.setStringValue(lotWeightTotalKg);
        }
    }

    @Override
    public void xsetLotWeightTotalKg(XmlString lotWeightTotalKg) {
        synchronized (monitor()) {
            check_orphaned();

            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(LOT_WEIGHT_TOTAL_KG);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(LOT_WEIGHT_TOTAL_KG);
            }
            target.set(lotWeightTotalKg);
        }
    }

    @Override
    public void unsetLotWeightTotalKg() {
        synchronized (monitor()) {
            check_orphaned();

            // Removes the weight attribute; the other lot attributes are untouched.
            get_store().remove_attribute(LOT_WEIGHT_TOTAL_KG);
        }
    }

    @Override
    public String getLotSeqNbr() {
        synchronized (monitor()) {
            check_orphaned();

            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(LOT_SEQ_NBR);
            // The sequence number is returned as text, so "07" and "7" stay distinct strings.
            return (target == null) ? null : target.getStringValue();
        }
    }

    @Override
    public XmlString xgetLotSeqNbr() {
        synchronized (monitor()) {
            check_orphaned();

            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(LOT_SEQ_NBR);
            return target;
        }
    }

    @Override
    public boolean isSetLotSeqNbr() {
        synchronized (monitor()) {
            check_orphaned();

            // Presence only: after setLotSeqNbr("") this is true even though the text is empty.
            return get_store().find_attribute_user(LOT_SEQ_NBR) != null;
        }
    }

    @Override
    public void setLotSeqNbr(String lotSeqNbr) {
        synchronized (monitor()) {
            check_orphaned();

            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(LOT_SEQ_NBR);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(LOT_SEQ_NBR);
            }
            // Overwrites any earlier sequence text in place rather than adding a second attribute.
            target.setStringValue(lotSeqNbr);
        }
    }

    @Override
    public void xsetLotSeqNbr(XmlString lotSeqNbr) {
        synchronized (monitor()) {
            check_orphaned();

            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(LOT_SEQ_NBR);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(LOT_SEQ_NBR);
            }
            target.set(lotSeqNbr);
        }
    }

    @Override
    public void unsetLotSeqNbr() {
        synchronized (monitor()) {
            check_orphaned();

            get_store().remove_attribute(LOT_SEQ_NBR);
        }
    }

    @Override
    public String getLotMnftCargoSeqNo() {
        synchronized (monitor()) {
            check_orphaned();

            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(LOT_MNFT_CARGO_SEQ_NO);
            // Read independently of lotSeqNbr; the two sequence attributes have separate QNames
            // and are never synchronized with each other here.
            return (target == null) ? null : target.getStringValue();
        }
    }

    @Override
    public XmlString xgetLotMnftCargoSeqNo() {
        synchronized (monitor()) {
            check_orphaned();

            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(LOT_MNFT_CARGO_SEQ_NO);
            return target;
        }
    }

    @Override
    public boolean isSetLotMnftCargoSeqNo() {
        synchronized (monitor()) {
            check_orphaned();

            return get_store().find_attribute_user(LOT_MNFT_CARGO_SEQ_NO) != null;
        }
    }

    @Override
    public void setLotMnftCargoSeqNo(String lotMnftCargoSeqNo) {
        synchronized (monitor()) {
            check_orphaned();

            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(LOT_MNFT_CARGO_SEQ_NO);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(LOT_MNFT_CARGO_SEQ_NO);
            }
            // Adds the attribute when missing, then writes the text; one attribute exists after
            // any number of calls.
            target.setStringValue(lotMnftCargoSeqNo);
        }
    }

    @Override
    public void xsetLotMnftCargoSeqNo(XmlString lotMnftCargoSeqNo) {
        synchronized (monitor()) {
            check_orphaned();

            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(LOT_MNFT_CARGO_SEQ_NO);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(LOT_MNFT_CARGO_SEQ_NO);
            }
            target.set(lotMnftCargoSeqNo);
        }
    }

    @Override
    public void unsetLotMnftCargoSeqNo() {
        synchronized (monitor()) {
            check_orphaned();

            // Clears only lotMnftCargoSeqNo; lotSeqNbr keeps its value.
            get_store().remove_attribute(LOT_MNFT_CARGO_SEQ_NO);
        }
    }

    @Override
    public String getLotExportReleaseNbr() {
        synchronized (monitor()) {
            check_orphaned();

            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(LOT_EXPORT_RELEASE_NBR);
            // Returns the export release number as stored, or null when the attribute is missing.
            return (target == null) ? null : target.getStringValue();
        }
    }

    @Override
    public XmlString xgetLotExportReleaseNbr() {
        synchronized (monitor()) {
            check_orphaned();

            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(LOT_EXPORT_RELEASE_NBR);
            return target;
        }
    }

    @Override
    public boolean isSetLotExportReleaseNbr() {
        synchronized (monitor()) {
            check_orphaned();

            // False until one of the two setters has run or the parsed document already carried
            // the attribute.
            return get_store().find_attribute_user(LOT_EXPORT_RELEASE_NBR) != null;
        }
    }

    @Override
    public void setLotExportReleaseNbr(String lotExportReleaseNbr) {
        synchronized (monitor()) {
            check_orphaned();

            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(LOT_EXPORT_RELEASE_NBR);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(LOT_EXPORT_RELEASE_NBR);
            }
            // Find-or-add keeps at most one lotExportReleaseNbr attribute on the element.
            target.setStringValue(lotExportReleaseNbr);
        }
    }

    @Override
    public void xsetLotExportReleaseNbr(XmlString lotExportReleaseNbr) {
        synchronized (monitor()) {
            check_orphaned();

            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(LOT_EXPORT_RELEASE_NBR);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(LOT_EXPORT_RELEASE_NBR);
            }
            // The typed setter writes into the same attribute that setLotExportReleaseNbr uses, so
            // the last of the two calls wins.
            target.set(lotExportReleaseNbr);
        }
    }

    @Override
    public void unsetLotExportReleaseNbr() {
        synchronized (monitor()) {
            check_orphaned();

            get_store().remove_attribute(LOT_EXPORT_RELEASE_NBR);
        }
    }

    @Override
    public String getLotExportReleaseAliasId() {
        synchronized (monitor()) {
            check_orphaned();

            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(LOT_EXPORT_RELEASE_ALIAS_ID);
            // Kept apart from lotExportReleaseNbr; reading one never consults the other, so either
            // may be set alone.
            return (target == null) ? null : target.getStringValue();
        }
    }

    @Override
    public XmlString xgetLotExportReleaseAliasId() {
        synchronized (monitor()) {
            check_orphaned();

            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(LOT_EXPORT_RELEASE_ALIAS_ID);
            return target;
        }
    }

    @Override
    public boolean isSetLotExportReleaseAliasId() {
        synchronized (monitor()) {
            check_orphaned();

            // True when the alias attribute exists, independent of whether the release number is
            // set.
            return get_store().find_attribute_user(LOT_EXPORT_RELEASE_ALIAS_ID) != null;
        }
    }

    @Override
    public void setLotExportReleaseAliasId(String lotExportReleaseAliasId) {
        synchronized (monitor()) {
            check_orphaned();

            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(LOT_EXPORT_RELEASE_ALIAS_ID);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(LOT_EXPORT_RELEASE_ALIAS_ID);
            }
            // Writes only the alias attribute, creating it on first use.
            target.setStringValue(lotExportReleaseAliasId);
        }
    }

    @Override
    public void xsetLotExportReleaseAliasId(XmlString lotExportReleaseAliasId) {
        synchronized (monitor()) {
            check_orphaned();

            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(LOT_EXPORT_RELEASE_ALIAS_ID);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(LOT_EXPORT_RELEASE_ALIAS_ID);
            }
            target.set(lotExportReleaseAliasId);
        }
    }

    @Override
    public void unsetLotExportReleaseAliasId() {
        synchronized (monitor()) {
            check_orphaned();

            // After this call getLotExportReleaseAliasId returns null.
            get_store().remove_attribute(LOT_EXPORT_RELEASE_ALIAS_ID);
        }
    }

    @Override
    public String getLotBrand() {
        synchronized (monitor()) {
            check_orphaned();

            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(LOT_BRAND);
            // Brand text comes back verbatim, including any leading or trailing spaces stored in
            // the attribute.
            return (target == null) ? null : target.getStringValue();
        }
    }

    @Override
    public XmlString xgetLotBrand() {
        synchronized (monitor()) {
            check_orphaned();

            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(LOT_BRAND);
            return target;
        }
    }

    @Override
    public boolean isSetLotBrand() {
        synchronized (monitor()) {
            check_orphaned();

            // Checks presence of lotBrand only; model and color have their own tests.
            return get_store().find_attribute_user(LOT_BRAND) != null;
        }
    }

    @Override
    public void setLotBrand(String lotBrand) {
        synchronized (monitor()) {
            check_orphaned();

            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(LOT_BRAND);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(LOT_BRAND);
            }
            // Replaces the brand text; the earlier value is gone after this call.
            target.setStringValue(lotBrand);
        }
    }

    @Override
    public void xsetLotBrand(XmlString lotBrand) {
        synchronized (monitor()) {
            check_orphaned();

            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(LOT_BRAND);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(LOT_BRAND);
            }
            target.set(lotBrand);
        }
    }

    @Override
    public void unsetLotBrand() {
        synchronized (monitor()) {
            check_orphaned();

            // Removes the brand attribute; a later setLotBrand adds it again.
            get_store().remove_attribute(LOT_BRAND);
        }
    }

    @Override
    public String getLotModel() {
        synchronized (monitor()) {
            check_orphaned();

            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(LOT_MODEL);
            // Returns null when lotModel is absent, so callers should not assume a default model
            // string.
            return (target == null) ? null : target.getStringValue();
        }
    }

    @Override
    public XmlString xgetLotModel() {
        synchronized (monitor()) {
            check_orphaned();

            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(LOT_MODEL);
            return target;
        }
    }

    @Override
    public boolean isSetLotModel() {
        synchronized (monitor()) {
            check_orphaned();

            return get_store().find_attribute_user(LOT_MODEL) != null;
        }
    }

    @Override
    public void setLotModel(String lotModel) {
        synchronized (monitor()) {
            check_orphaned();

            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(LOT_MODEL);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(LOT_MODEL);
            }
            // Adds lotModel if missing, then writes the text into it.
            target.setStringValue(lotModel);
        }
    }

    @Override
    public void xsetLotModel(XmlString lotModel) {
        synchronized (monitor()) {
            check_orphaned();

            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(LOT_MODEL);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(LOT_MODEL);
            }
            // Copies the XmlString's value into lotModel; the same attribute is shared with
            // setLotModel.
            target.set(lotModel);
        }
    }

    @Override
    public void unsetLotModel() {
        synchronized (monitor()) {
            check_orphaned();

            get_store().remove_attribute(LOT_MODEL);
        }
    }

    @Override
    public String getLotColor() {
        synchronized (monitor()) {
            check_orphaned();

            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(LOT_COLOR);
            // Color is returned as stored text, or null when the attribute is absent.
            return (target == null) ? null : target.getStringValue();
        }
    }

    @Override
    public XmlString xgetLotColor() {
        synchronized (monitor()) {
            check_orphaned();

            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(LOT_COLOR);
            return target;
        }
    }

    @Override
    public boolean isSetLotColor() {
        synchronized (monitor()) {
            check_orphaned();

            return get_store().find_attribute_user(LOT_COLOR) != null;
        }
    }

    @Override
    public void setLotColor(String lotColor) {
        synchronized (monitor()) {
            check_orphaned();

            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(LOT_COLOR);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(LOT_COLOR);
            }
            // First call creates lotColor, later calls overwrite it; one attribute exists
            // afterwards.
            target.setStringValue(lotColor);
        }
    }

    @Override
    public void xsetLotColor(XmlString lotColor) {
        synchronized (monitor()) {
            check_orphaned();

            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(LOT_COLOR);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(LOT_COLOR);
            }
            // Typed write to the same lotColor attribute that the text setter uses.
            target.set(lotColor);
        }
    }

    @Override
    public void unsetLotColor() {
        synchronized (monitor()) {
            check_orphaned();

            // Afterwards isSetLotColor returns false.
            get_store().remove_attribute(LOT_COLOR);
        }
    }

    @Override
    public String getLotPlannedPosition() {
        synchronized (monitor()) {
            check_orphaned();

            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(LOT_PLANNED_POSITION);
            // lotPlannedPosition is a separate attribute from lotPosition; this getter never falls
            // back to the other when its own is absent.
            return (target == null) ? null : target.getStringValue();
        }
    }

    @Override
    public XmlString xgetLotPlannedPosition() {
        synchronized (monitor()) {
            check_orphaned();

            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(LOT_PLANNED_POSITION);
            return target;
        }
    }

    @Override
    public boolean isSetLotPlannedPosition() {
        synchronized (monitor()) {
            check_orphaned();

            // True only for the planned position; a set lotPosition does not make this true.
            return get_store().find_attribute_user(LOT_PLANNED_POSITION) != null;
        }
    }

    @Override
    public void setLotPlannedPosition(String lotPlannedPosition) {
        synchronized (monitor()) {
            check_orphaned();

            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(LOT_PLANNED_POSITION);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(LOT_PLANNED_POSITION);
            }
            // Writes the planned position only; lotPosition keeps whatever text it had.
            target.setStringValue(lotPlannedPosition);
        }
    }

    @Override
    public void xsetLotPlannedPosition(XmlString lotPlannedPosition) {
        synchronized (monitor()) {
            check_orphaned();

            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(LOT_PLANNED_POSITION);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(LOT_PLANNED_POSITION);
            }
            target.set(lotPlannedPosition);
        }
    }

    @Override
    public void unsetLotPlannedPosition() {
        synchronized (monitor()) {
            check_orphaned();

            // Clears the planned position without touching lotPosition.
            get_store().remove_attribute(LOT_PLANNED_POSITION);
        }
    }

    @Override
    public String getLotBlitemInbound() {
        synchronized (monitor()) {
            check_orphaned();

            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(LOT_BLITEM_INBOUND);
            // Returns the inbound value as text, or null when absent; it is read independently of
            // lotBlitemOutbound.
            return (target == null) ? null : target.getStringValue();
        }
    }

    @Override
    public XmlString xgetLotBlitemInbound() {
        synchronized (monitor()) {
            check_orphaned();

            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(LOT_BLITEM_INBOUND);
            return target;
        }
    }

    @Override
    public boolean isSetLotBlitemInbound() {
        synchronized (monitor()) {
            check_orphaned();

            // Presence of the inbound attribute only; the outbound one is tested by its own
            // method.
            return get_store().find_attribute_user(LOT_BLITEM_INBOUND) != null;
        }
    }

    @Override
    public void setLotBlitemInbound(String lotBlitemInbound) {
        synchronized (monitor()) {
            check_orphaned();

            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(LOT_BLITEM_INBOUND);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(LOT_BLITEM_INBOUND);
            }
            // Creates lotBlitemInbound on first write, then replaces its text on later writes.
            target.setStringValue(lotBlitemInbound);
        }
    }

    @Override
    public void xsetLotBlitemInbound(XmlString lotBlitemInbound) {
        synchronized (monitor()) {
            check_orphaned();

            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(LOT_BLITEM_INBOUND);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(LOT_BLITEM_INBOUND);
            }
            target.set(lotBlitemInbound);
        }
    }

    @Override
    public void unsetLotBlitemInbound() {
        synchronized (monitor()) {
            check_orphaned();

            // Removes the inbound attribute; lotBlitemOutbound stays.
            get_store().remove_attribute(LOT_BLITEM_INBOUND);
        }
    }

    @Override
    public String getLotBlitemOutbound() {
        synchronized (monitor()) {
            check_orphaned();

            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(LOT_BLITEM_OUTBOUND);
            // Outbound counterpart of the inbound getter, keyed by its own QName, so the two may
            // hold different text.
            return (target == null) ? null : target.getStringValue();
        }
    }

    @Override
    public XmlString xgetLotBlitemOutbound() {
        synchronized (monitor()) {
            check_orphaned();

            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(LOT_BLITEM_OUTBOUND);
            return target;
        }
    }

    @Override
    public boolean isSetLotBlitemOutbound() {
        synchronized (monitor()) {
            check_orphaned();

            // True only while lotBlitemOutbound exists, whatever the inbound state.
            return get_store().find_attribute_user(LOT_BLITEM_OUTBOUND) != null;
        }
    }

    @Override
    public void setLotBlitemOutbound(String lotBlitemOutbound) {
        synchronized (monitor()) {
            check_orphaned();

            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(LOT_BLITEM_OUTBOUND);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(LOT_BLITEM_OUTBOUND);
            }
            // Overwrites the outbound text; setting "B1" after "A1" leaves "B1".
            target.setStringValue(lotBlitemOutbound);
        }
    }

    @Override
    public void xsetLotBlitemOutbound(XmlString lotBlitemOutbound) {
        synchronized (monitor()) {
            check_orphaned();

            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(LOT_BLITEM_OUTBOUND);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(LOT_BLITEM_OUTBOUND);
            }
            // Writes the typed value into the outbound attribute found or created above.
            target.set(lotBlitemOutbound);
        }
    }

    @Override
    public void unsetLotBlitemOutbound() {
        synchronized (monitor()) {
            check_orphaned();

            get_store().remove_attribute(LOT_BLITEM_OUTBOUND);
        }
    }

    @Override
    public String getLotPosition() {
        synchronized (monitor()) {
            check_orphaned();

            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(LOT_POSITION);
            // Current position as stored text, independent of lotPlannedPosition; null when the
            // attribute is absent.
            return (target == null) ? null : target.getStringValue();
        }
    }

    @Override
    public XmlString xgetLotPosition() {
        synchronized (monitor()) {
            check_orphaned();

            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(LOT_POSITION);
            return target;
        }
    }

    @Override
    public boolean isSetLotPosition() {
        synchronized (monitor()) {
            check_orphaned();

            // Presence test for lotPosition alone.
            return get_store().find_attribute_user(LOT_POSITION) != null;
        }
    }

    @Override
    public void setLotPosition(String lotPosition) {
        synchronized (monitor()) {
            check_orphaned();

            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(LOT_POSITION);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(LOT_POSITION);
            }
            // Adds lotPosition if needed and sets its text; lotPlannedPosition is not touched.
            target.setStringValue(lotPosition);
        }
    }

    @Override
    public void xsetLotPosition(XmlString lotPosition) {
        synchronized (monitor()) {
            check_orphaned();

            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(LOT_POSITION);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(LOT_POSITION);
            }
            // Typed write into lotPosition; the last of setLotPosition and xsetLotPosition to run
            // decides the stored value.
            target.set(lotPosition);
        }
    }

    @Override
    public void unsetLotPosition() {
        synchronized (monitor()) {
            check_orphaned();

            // After this call getLotPosition returns null and isSetLotPosition returns false.
            get_store().remove_attribute(LOT_POSITION);
        }
    }
}
