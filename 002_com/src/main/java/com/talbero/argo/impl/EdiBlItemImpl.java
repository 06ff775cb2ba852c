package com.talbero.argo.impl;

import com.talbero.argo.BulkUnit;
import com.talbero.argo.EdiBlEquipment;
import com.talbero.argo.EdiBlItem;
import com.talbero.argo.EdiBlItemFlexFields;
import com.talbero.argo.EdiBlItemPieceDetail;
import com.talbero.argo.EdiCargoLot;
import com.talbero.argo.EdiCommodity;
import com.talbero.argo.EdiHazard;
import com.talbero.argo.EdiPackageType;
import com.talbero.argo.MassUnit;
import com.talbero.argo.Notes;
import com.talbero.argo.XmlBoolean;

import java.util.AbstractList;
import java.util.List;

import org.apache.xmlbeans.SchemaType;

/**
 * An XML ediBlItem(@http://www.talbero.com/argo).
 * <p/>
 * This is a complex type.
 */
public class EdiBlItemImpl extends EdiDynamicFlexFieldsImpl implements EdiBlItem {
    /**
     * Version stamp that Java serialization checks when an instance is read back. A changed value
     * makes streams written with the old value fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private static final javax.xml.namespace.QName EDI_COMMODITY$0 = new javax.xml.namespace.QName("http://www.talbero.com/argo", "ediCommodity");

    /**
     * Names the repeated ediHazard child and keys the array, list, insert, add and remove methods.
     * Those methods count positions among ediHazard children only, so index 0 is the first
     * ediHazard whatever other children come before it.
     */
    private static final javax.xml.namespace.QName EDI_HAZARD$2 = new javax.xml.namespace.QName("http://www.talbero.com/argo", "ediHazard");
    private static final javax.xml.namespace.QName EDI_BL_ITEM_PIECE_DETAIL$4 = new javax.xml.namespace.QName("http://www.talbero.com/argo", "ediBlItemPieceDetail");
    /**
     * commodityNote and notes below both map to the Notes type. Only these two distinct QNames
     * keep the two children apart, so swapping them would exchange the two note blocks without any
     * error.
     */
    private static final javax.xml.namespace.QName COMMODITY_NOTE$6 = new javax.xml.namespace.QName("http://www.talbero.com/argo", "commodityNote");
    private static final javax.xml.namespace.QName NOTES$8 = new javax.xml.namespace.QName("http://www.talbero.com/argo", "notes");
    private static final javax.xml.namespace.QName PACKAGE_TYPE$10 = new javax.xml.namespace.QName("http://www.talbero.com/argo", "packageType");

    /**
     * Key for the repeated ediBlEquipment children, used by the equipment list and array methods
     * the same way EDI_HAZARD$2 is used for hazards.
     */
    private static final javax.xml.namespace.QName EDI_BL_EQUIPMENT$12 = new javax.xml.namespace.QName("http://www.talbero.com/argo", "ediBlEquipment");
    /**
     * Key for the repeated ediCargoLot children; positions passed to the cargo lot methods count
     * only children with this name.
     */
    private static final javax.xml.namespace.QName EDI_CARGO_LOT$14 = new javax.xml.namespace.QName("http://www.talbero.com/argo", "ediCargoLot");
    private static final javax.xml.namespace.QName EDI_BL_ITEM_FLEX_FIELDS$16 =
            new javax.xml.namespace.QName("http://www.talbero.com/argo", "ediBlItemFlexFields");
    /**
     * From here on the QNames name XML attributes of the ediBlItem element. They are passed only
     * to find_attribute_user, add_attribute_user and remove_attribute, never to the element calls
     * above.
     */
    private static final javax.xml.namespace.QName BL_ITEM_SEQ_NBR$18 = new javax.xml.namespace.QName("http://www.talbero.com/argo", "blItemSeqNbr");
    private static final javax.xml.namespace.QName BL_ITEM_NBR$20 = new javax.xml.namespace.QName("http://www.talbero.com/argo", "blItemNbr");
    private static final javax.xml.namespace.QName CUSTOMER_ORDER_NBR$22 = new javax.xml.namespace.QName("http://www.talbero.com/argo", "customerOrderNbr");
    /**
     * quantity, like weight and volume further down, is read and written as text by its String
     * accessors. This class does no parsing, so '12.50' and '12.5' stay two different strings.
     */
    private static final javax.xml.namespace.QName QUANTITY$24 = new javax.xml.namespace.QName("http://www.talbero.com/argo", "quantity");
    private static final javax.xml.namespace.QName PIECE_QUANTITY$26 = new javax.xml.namespace.QName("http://www.talbero.com/argo", "pieceQuantity");
    private static final javax.xml.namespace.QName TYPE$28 = new javax.xml.namespace.QName("http://www.talbero.com/argo", "type");
    private static final javax.xml.namespace.QName DESCRIPTION$30 = new javax.xml.namespace.QName("http://www.talbero.com/argo", "description");
    private static final javax.xml.namespace.QName WEIGHT$32 = new javax.xml.namespace.QName("http://www.talbero.com/argo", "weight");
    private static final javax.xml.namespace.QName WEIGHT_UNIT$34 = new javax.xml.namespace.QName("http://www.talbero.com/argo", "weightUnit");
    private static final javax.xml.namespace.QName VOLUME$36 = new javax.xml.namespace.QName("http://www.talbero.com/argo", "volume");
    private static final javax.xml.namespace.QName VOLUME_UNIT$38 = new javax.xml.namespace.QName("http://www.talbero.com/argo", "volumeUnit");
    private static final javax.xml.namespace.QName PACKAGE_HEIGHT$40 = new javax.xml.namespace.QName("http://www.talbero.com/argo", "packageHeight");
    private static final javax.xml.namespace.QName PACKAGE_HEIGHT_UNIT$42 = new javax.xml.namespace.QName("http://www.talbero.com/argo", "packageHeightUnit");
    private static final javax.xml.namespace.QName PACKAGE_LENGTH$44 = new javax.xml.namespace.QName("http://www.talbero.com/argo", "packageLength");
    private static final javax.xml.namespace.QName PACKAGE_LENGTH_UNIT$46 = new javax.xml.namespace.QName("http://www.talbero.com/argo", "packageLengthUnit");
    private static final javax.xml.namespace.QName PACKAGE_WIDTH$48 = new javax.xml.namespace.QName("http://www.talbero.com/argo", "packageWidth");
    private static final javax.xml.namespace.QName PACKAGE_WIDTH_UNIT$50 = new javax.xml.namespace.QName("http://www.talbero.com/argo", "packageWidthUnit");
    private static final javax.xml.namespace.QName PACKAGE_VOLUME$52 = new javax.xml.namespace.QName("http://www.talbero.com/argo", "packageVolume");
    private static final javax.xml.namespace.QName PACKAGE_VOLUME_UNIT$54 = new javax.xml.namespace.QName("http://www.talbero.com/argo", "packageVolumeUnit");
    private static final javax.xml.namespace.QName STORAGE_LOCATION$56 = new javax.xml.namespace.QName("http://www.talbero.com/argo", "storageLocation");
    private static final javax.xml.namespace.QName MARK_NUMBER$58 = new javax.xml.namespace.QName("http://www.talbero.com/argo", "markNumber");
    private static final javax.xml.namespace.QName PRODUCT_ID$60 = new javax.xml.namespace.QName("http://www.talbero.com/argo", "productId");
    private static final javax.xml.namespace.QName GROUPING_KEY$62 = new javax.xml.namespace.QName("http://www.talbero.com/argo", "groupingKey");
    private static final javax.xml.namespace.QName GROUPING_KEY_TYPE$64 = new javax.xml.namespace.QName("http://www.talbero.com/argo", "groupingKeyType");
    /**
     * isBulkCargo is read through getObjectValue and written through setObjectValue. Its plain
     * accessors therefore pass Object values, unlike the String attributes.
     */
    private static final javax.xml.namespace.QName IS_BULK_CARGO$66 = new javax.xml.namespace.QName("http://www.talbero.com/argo", "isBulkCargo");
    private static final javax.xml.namespace.QName BULK_UNIT$68 = new javax.xml.namespace.QName("http://www.talbero.com/argo", "bulkUnit");
    /**
     * Its accessors follow the same Object and XmlBoolean pattern as IS_BULK_CARGO$66.
     */
    private static final javax.xml.namespace.QName BL_ITEM_IS_IB_TO_OB_MOVE_DIRECT$70 =
            new javax.xml.namespace.QName("http://www.talbero.com/argo", "blItemIsIbToObMoveDirect");

    /**
     * XMLBeans creates instances through its schema type system, which supplies the SchemaType
     * describing ediBlItem. This constructor only forwards that type to the superclass and sets up
     * no state of its own.
     */
    public EdiBlItemImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Gets the "ediCommodity" element
     */
    public EdiCommodity getEdiCommodity() {
        // Holding monitor() keeps another thread from changing the store between the lookup and
        // the return. check_orphaned() then fails fast with an exception when this object has been
        // detached from its document, before get_store() is used.
        synchronized (monitor()) {
            check_orphaned();
            EdiCommodity target = null;
            // Index 0 selects the first ediCommodity child, and find_element_user returns null
            // when there is none.
            target = (EdiCommodity) get_store().find_element_user(EDI_COMMODITY$0, 0);
            // This null test returns the same value as the line after it, so absence reaches
            // callers as null, not as an exception.
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * True if has "ediCommodity" element
     */
    public boolean isSetEdiCommodity() {
        synchronized (monitor()) {
            check_orphaned();
            // Any count above zero reports true. If addNewEdiCommodity was called twice, the count
            // is 2 and the answer is still true.
            return get_store().count_elements(EDI_COMMODITY$0) != 0;
        }
    }

    /**
     * Sets the "ediCommodity" element
     */
    public void setEdiCommodity(EdiCommodity ediCommodity) {
        // Singleton mode writes into the child at index 0, adding one first when none exists, so
        // repeated calls update a single ediCommodity instead of appending. The argument's content
        // is copied in. This method has no synchronized block or check_orphaned() call of its own;
        // all store work happens inside the inherited helper.
        generatedSetterHelperImpl(ediCommodity, EDI_COMMODITY$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "ediCommodity" element
     */
    public EdiCommodity addNewEdiCommodity() {
        synchronized (monitor()) {
            check_orphaned();
            EdiCommodity target = null;
            // add_element_user appends a fresh, empty child even when an ediCommodity already
            // exists. After two calls the document holds two, and getEdiCommodity keeps returning
            // the first. Fill in the returned object, since it is the node attached to the
            // document.
            target = (EdiCommodity) get_store().add_element_user(EDI_COMMODITY$0);
            return target;
        }
    }

    /**
     * Unsets the "ediCommodity" element
     */
    public void unsetEdiCommodity() {
        synchronized (monitor()) {
            check_orphaned();
            // Only the child at index 0 is removed. If repeated addNewEdiCommodity calls left
            // duplicates, one call removes just the first and isSetEdiCommodity can still return
            // true.
            get_store().remove_element(EDI_COMMODITY$0, 0);
        }
    }

    /**
     * Gets a live List view of the "ediHazard" elements
     */
    public List<EdiHazard> getEdiHazardList() {
        // A local class, so each call to getEdiHazardList builds a new view bound to this instance
        // through EdiBlItemImpl.this. The view keeps no elements of its own. Every operation goes
        // back to the indexed ediHazard methods, so changes made through the view or through those
        // methods show up in both.
        final class EdiHazardList extends AbstractList<EdiHazard> {
            @Override
            public EdiHazard get(int i) {
                // Delegates to the indexed getter, so an index at or past size() surfaces as
                // IndexOutOfBoundsException from that method. With three hazards, get(3) throws.
                return EdiBlItemImpl.this.getEdiHazardArray(i);
            }

            @Override
            public EdiHazard set(int i, EdiHazard ediHazard) {
                // List.set must return the previous element, so the node at i is fetched before
                // setEdiHazardArray overwrites it. The write copies ediHazard's content into the
                // node at i rather than placing that object into the document.
                EdiHazard old = EdiBlItemImpl.this.getEdiHazardArray(i);
                EdiBlItemImpl.this.setEdiHazardArray(i, ediHazard);
                return old;
            }

            @Override
            public void add(int i, EdiHazard ediHazard) {
                // Inserts an empty ediHazard at position i and then copies the argument into it.
                // AbstractList.add(e) calls add(size(), e), so with two hazards present, add(h)
                // becomes add(2, h) and appends a third at the end.
                EdiBlItemImpl.this.insertNewEdiHazard(i).set(ediHazard);
            }

            @Override
            public EdiHazard remove(int i) {
                // List.remove must return the removed element, so the node at i is read first. An
                // out-of-range i fails in that read before anything is removed.
                EdiHazard old = EdiBlItemImpl.this.getEdiHazardArray(i);
                EdiBlItemImpl.this.removeEdiHazard(i);
                return old;
            }

            @Override
            public int size() {
                // size() is recomputed from the store on every call. The view never changes
                // AbstractList's modCount, so its iterators, which walk size() and get(i), throw
                // no ConcurrentModificationException when hazards change mid-iteration.
                return EdiBlItemImpl.this.sizeOfEdiHazardArray();
            }
        }
        // Only the creation of the view happens under the lock. Each later list call locks on its
        // own through the method it delegates to.
        synchronized (monitor()) {
            check_orphaned();
            return new EdiHazardList();
        }
    }

    /**
     * Gets array of all "ediHazard" elements
     */
    @Deprecated
    public EdiHazard[] getEdiHazardArray() {
        synchronized (monitor()) {
            check_orphaned();
            // A raw List collects the store's objects. They are then copied into a typed array, so
            // callers get EdiHazard[] directly.
            java.util.List targetList = new java.util.ArrayList();
            // find_all_element_users adds every ediHazard child in document order, so result[0] is
            // the first hazard in the XML.
            get_store().find_all_element_users(EDI_HAZARD$2, targetList);
            // The array is sized to the count just found and fixes which hazards existed at this
            // moment. Hazards added or removed later are not reflected in it, while its entries
            // are the document's node objects rather than copies.
            EdiHazard[] result = new EdiHazard[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Gets ith "ediHazard" element
     */
    public EdiHazard getEdiHazardArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            EdiHazard target = null;
            // find_element_user counts only ediHazard children, so i is a position among hazards,
            // not among all children of ediBlItem.
            target = (EdiHazard) get_store().find_element_user(EDI_HAZARD$2, i);
            // Unlike the single-element getters, a missing index is an error here. With hazards at
            // positions 0 and 1, getEdiHazardArray(2) throws IndexOutOfBoundsException instead of
            // returning null.
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    /**
     * Returns number of "ediHazard" element
     */
    public int sizeOfEdiHazardArray() {
        synchronized (monitor()) {
            check_orphaned();
            // The count describes the document at this moment. A loop bound taken from it goes
            // stale once another call adds or removes a hazard.
            return get_store().count_elements(EDI_HAZARD$2);
        }
    }

    /**
     * Sets array of all "ediHazard" element
     */
    public void setEdiHazardArray(EdiHazard[] ediHazardArray) {
        check_orphaned();
        // arraySetterHelper makes the ediHazard children match the array. It overwrites existing
        // children in order and adds or removes children until the counts agree, so an empty array
        // removes every hazard.
        arraySetterHelper(ediHazardArray, EDI_HAZARD$2);
    }

    /**
     * Sets ith "ediHazard" element
     */
    public void setEdiHazardArray(int i, EdiHazard ediHazard) {
        synchronized (monitor()) {
            check_orphaned();
            EdiHazard target = null;
            // The target must already exist, because this setter never creates a hazard.
            // setEdiHazardArray(sizeOfEdiHazardArray(), h) therefore throws; use
            // insertNewEdiHazard or addNewEdiHazard to grow the sequence.
            target = (EdiHazard) get_store().find_element_user(EDI_HAZARD$2, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            // set copies the content of ediHazard into the existing node. The caller's object
            // stays separate from the document, and later changes to it are not seen here.
            target.set(ediHazard);
        }
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "ediHazard" element
     */
    public EdiHazard insertNewEdiHazard(int i) {
        synchronized (monitor()) {
            check_orphaned();
            EdiHazard target = null;
            // insert_element_user places a new empty hazard before the one currently at i and
            // shifts later ones up. With hazards A, B, C, insertNewEdiHazard(1) gives A, new, B,
            // C. An i equal to the current count appends, which the list view's add(size(), e)
            // relies on.
            target = (EdiHazard) get_store().insert_element_user(EDI_HAZARD$2, i);
            return target;
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "ediHazard" element
     */
    public EdiHazard addNewEdiHazard() {
        synchronized (monitor()) {
            check_orphaned();
            EdiHazard target = null;
            // Appends a new hazard as the last ediHazard. The returned object is empty and holds
            // data only once its own setters are called.
            target = (EdiHazard) get_store().add_element_user(EDI_HAZARD$2);
            return target;
        }
    }

    /**
     * Removes the ith "ediHazard" element
     */
    public void removeEdiHazard(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Later hazards shift down by one. Removing index 0 from A, B, C leaves B at 0 and C
            // at 1, so a loop removing by ascending index skips elements unless it stays on the
            // same index after each removal.
            get_store().remove_element(EDI_HAZARD$2, i);
        }
    }

    /**
     * Gets the "ediBlItemPieceDetail" element
     */
    public EdiBlItemPieceDetail getEdiBlItemPieceDetail() {
        synchronized (monitor()) {
            check_orphaned();
            EdiBlItemPieceDetail target = null;
            // Same single-child pattern as ediCommodity. It returns the first ediBlItemPieceDetail
            // child, or null when the element has none.
            target = (EdiBlItemPieceDetail) get_store().find_element_user(EDI_BL_ITEM_PIECE_DETAIL$4, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * True if has "ediBlItemPieceDetail" element
     */
    public boolean isSetEdiBlItemPieceDetail() {
        synchronized (monitor()) {
            check_orphaned();
            // True as soon as one piece detail child exists, whether it came from
            // setEdiBlItemPieceDetail or addNewEdiBlItemPieceDetail.
            return get_store().count_elements(EDI_BL_ITEM_PIECE_DETAIL$4) != 0;
        }
    }

    /**
     * Sets the "ediBlItemPieceDetail" element
     */
    public void setEdiBlItemPieceDetail(EdiBlItemPieceDetail ediBlItemPieceDetail) {
        // Singleton mode updates the piece detail at index 0, or adds it when absent. The
        // argument's content is copied in, so make later edits through the object returned by
        // getEdiBlItemPieceDetail.
        generatedSetterHelperImpl(ediBlItemPieceDetail, EDI_BL_ITEM_PIECE_DETAIL$4, 0,
                org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "ediBlItemPieceDetail" element
     */
    public EdiBlItemPieceDetail addNewEdiBlItemPieceDetail() {
        synchronized (monitor()) {
            check_orphaned();
            EdiBlItemPieceDetail target = null;
            // Appends without checking what is already there. Call isSetEdiBlItemPieceDetail first
            // when a second piece detail child is not wanted.
            target = (EdiBlItemPieceDetail) get_store().add_element_user(EDI_BL_ITEM_PIECE_DETAIL$4);
            return target;
        }
    }

    /**
     * Unsets the "ediBlItemPieceDetail" element
     */
    public void unsetEdiBlItemPieceDetail() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes index 0 only, so one call clears the element when at most one piece detail
            // is present.
            get_store().remove_element(EDI_BL_ITEM_PIECE_DETAIL$4, 0);
        }
    }

    /**
     * Gets the "commodityNote" element
     */
    public Notes getCommodityNote() {
        synchronized (monitor()) {
            check_orphaned();
            Notes target = null;
            // commodityNote and notes share the Notes type but not the QName. This lookup never
            // returns the notes child, even when that is the only one present.
            target = (Notes) get_store().find_element_user(COMMODITY_NOTE$6, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * True if has "commodityNote" element
     */
    public boolean isSetCommodityNote() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(COMMODITY_NOTE$6) != 0;
        }
    }

    /**
     * Sets the "commodityNote" element
     */
    public void setCommodityNote(Notes commodityNote) {
        // Copies the given Notes into the commodityNote slot. Passing the object returned by
        // getNotes() copies that content into a second, independent child rather than moving it.
        generatedSetterHelperImpl(commodityNote, COMMODITY_NOTE$6, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "commodityNote" element
     */
    public Notes addNewCommodityNote() {
        synchronized (monitor()) {
            check_orphaned();
            Notes target = null;
            target = (Notes) get_store().add_element_user(COMMODITY_NOTE$6);
            return target;
        }
    }

    /**
     * Unsets the "commodityNote" element
     */
    public void unsetCommodityNote() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(COMMODITY_NOTE$6, 0);
        }
    }

    /**
     * Gets the "notes" element
     */
    public Notes getNotes() {
        synchronized (monitor()) {
            check_orphaned();
            Notes target = null;
            // Returns only the child named notes; the commodity note is read through
            // getCommodityNote.
            target = (Notes) get_store().find_element_user(NOTES$8, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * True if has "notes" element
     */
    public boolean isSetNotes() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(NOTES$8) != 0;
        }
    }

    /**
     * Sets the "notes" element
     */
    public void setNotes(Notes notes) {
        generatedSetterHelperImpl(notes, NOTES$8, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "notes" element
     */
    public Notes addNewNotes() {
        synchronized (monitor()) {
            check_orphaned();
            Notes target = null;
            // The returned Notes is empty and already attached to ediBlItem. It appears as an
            // empty notes element in the document even if nothing is filled in.
            target = (Notes) get_store().add_element_user(NOTES$8);
            return target;
        }
    }

    /**
     * Unsets the "notes" element
     */
    public void unsetNotes() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(NOTES$8, 0);
        }
    }

    /**
     * Gets the "packageType" element
     */
    public EdiPackageType getPackageType() {
        synchronized (monitor()) {
            check_orphaned();
            EdiPackageType target = null;
            // First packageType child as EdiPackageType, or null when absent, so callers must
            // handle null before reading package details.
            target = (EdiPackageType) get_store().find_element_user(PACKAGE_TYPE$10, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * True if has "packageType" element
     */
    public boolean isSetPackageType() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(PACKAGE_TYPE$10) != 0;
        }
    }

    /**
     * Sets the "packageType" element
     */
    public void setPackageType(EdiPackageType packageType) {
        // Singleton set for packageType: it overwrites the existing child's content or creates the
        // child when there is none.
        generatedSetterHelperImpl(packageType, PACKAGE_TYPE$10, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "packageType" element
     */
    public EdiPackageType addNewPackageType() {
        synchronized (monitor()) {
            check_orphaned();
            EdiPackageType target = null;
            target = (EdiPackageType) get_store().add_element_user(PACKAGE_TYPE$10);
            return target;
        }
    }

    /**
     * Unsets the "packageType" element
     */
    public void unsetPackageType() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes index 0. Once no packageType child is left, getPackageType returns null.
            get_store().remove_element(PACKAGE_TYPE$10, 0);
        }
    }

    /**
     * Gets a live List view of the "ediBlEquipment" elements
     */
    public List<EdiBlEquipment> getEdiBlEquipmentList() {
        // Same live-view design as the hazard list, backed by the ediBlEquipment methods. An
        // instance holds no copies, so its size follows the document on every call.
        final class EdiBlEquipmentList extends AbstractList<EdiBlEquipment> {
            @Override
            public EdiBlEquipment get(int i) {
                return EdiBlItemImpl.this.getEdiBlEquipmentArray(i);
            }

            @Override
            public EdiBlEquipment set(int i, EdiBlEquipment ediBlEquipment) {
                // The previous element is read before the write, as List.set requires. An
                // out-of-range i throws there before any change is made.
                EdiBlEquipment old = EdiBlItemImpl.this.getEdiBlEquipmentArray(i);
                EdiBlItemImpl.this.setEdiBlEquipmentArray(i, ediBlEquipment);
                return old;
            }

            @Override
            public void add(int i, EdiBlEquipment ediBlEquipment) {
                // insertNewEdiBlEquipment(i) accepts i from 0 up to the current count. So
                // add(size(), e), reached through AbstractList.add(e), appends at the end.
                EdiBlItemImpl.this.insertNewEdiBlEquipment(i).set(ediBlEquipment);
            }

            @Override
            public EdiBlEquipment remove(int i) {
                EdiBlEquipment old = EdiBlItemImpl.this.getEdiBlEquipmentArray(i);
                EdiBlItemImpl.this.removeEdiBlEquipment(i);
                return old;
            }

            @Override
            public int size() {
                // The count comes from the store at each call, so a for loop bounded by size()
                // sees removals made inside its own body.
                return EdiBlItemImpl.this.sizeOfEdiBlEquipmentArray();
            }
        }
        synchronized (monitor()) {
            check_orphaned();
            // Creates a new view object on each call. Two views from separate calls still see the
            // same equipment, because both read through this element.
            return new EdiBlEquipmentList();
        }
    }

    /**
     * Gets array of all "ediBlEquipment" elements
     */
    @Deprecated
    public EdiBlEquipment[] getEdiBlEquipmentArray() {
        synchronized (monitor()) {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // Collects every ediBlEquipment child in document order into a new array. Later
            // changes to the children do not resize that array.
            get_store().find_all_element_users(EDI_BL_EQUIPMENT$12, targetList);
            EdiBlEquipment[] result = new EdiBlEquipment[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Gets ith "ediBlEquipment" element
     */
    public EdiBlEquipment getEdiBlEquipmentArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            EdiBlEquipment target = null;
            // Position i counts ediBlEquipment children only. A null from the store means i is
            // past the last one, and it becomes IndexOutOfBoundsException.
            target = (EdiBlEquipment) get_store().find_element_user(EDI_BL_EQUIPMENT$12, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    /**
     * Returns number of "ediBlEquipment" element
     */
    public int sizeOfEdiBlEquipmentArray() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(EDI_BL_EQUIPMENT$12);
        }
    }

    /**
     * Sets array of all "ediBlEquipment" element
     */
    public void setEdiBlEquipmentArray(EdiBlEquipment[] ediBlEquipmentArray) {
        check_orphaned();
        // arraySetterHelper rewrites the whole equipment sequence to match the array. Passing an
        // array of one element leaves exactly one ediBlEquipment child.
        arraySetterHelper(ediBlEquipmentArray, EDI_BL_EQUIPMENT$12);
    }

    /**
     * Sets ith "ediBlEquipment" element
     */
    public void setEdiBlEquipmentArray(int i, EdiBlEquipment ediBlEquipment) {
        synchronized (monitor()) {
            check_orphaned();
            EdiBlEquipment target = null;
            // Requires an existing child at i; this method only overwrites content and never
            // appends.
            target = (EdiBlEquipment) get_store().find_element_user(EDI_BL_EQUIPMENT$12, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.set(ediBlEquipment);
        }
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "ediBlEquipment" element
     */
    public EdiBlEquipment insertNewEdiBlEquipment(int i) {
        synchronized (monitor()) {
            check_orphaned();
            EdiBlEquipment target = null;
            // With equipment E0, E1, insertNewEdiBlEquipment(0) yields new, E0, E1. Any index a
            // caller kept for E0 or E1 is now off by one.
            target = (EdiBlEquipment) get_store().insert_element_user(EDI_BL_EQUIPMENT$12, i);
            return target;
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "ediBlEquipment" element
     */
    public EdiBlEquipment addNewEdiBlEquipment() {
        synchronized (monitor()) {
            check_orphaned();
            EdiBlEquipment target = null;
            // Appends an empty equipment child after the existing ones and returns the attached
            // node for filling in.
            target = (EdiBlEquipment) get_store().add_element_user(EDI_BL_EQUIPMENT$12);
            return target;
        }
    }

    /**
     * Removes the ith "ediBlEquipment" element
     */
    public void removeEdiBlEquipment(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Removing index i shifts each later equipment child down one position, and the count
            // drops by one.
            get_store().remove_element(EDI_BL_EQUIPMENT$12, i);
        }
    }

    /**
     * Gets a live List view of the "ediCargoLot" elements
     */
    public List<EdiCargoLot> getEdiCargoLotList() {
        // Live view over the ediCargoLot children, built like the hazard and equipment views. It
        // stores nothing but the reference to the enclosing instance.
        final class EdiCargoLotList extends AbstractList<EdiCargoLot> {
            @Override
            public EdiCargoLot get(int i) {
                return EdiBlItemImpl.this.getEdiCargoLotArray(i);
            }

            @Override
            public EdiCargoLot set(int i, EdiCargoLot ediCargoLot) {
                EdiCargoLot old = EdiBlItemImpl.this.getEdiCargoLotArray(i);
                EdiBlItemImpl.this.setEdiCargoLotArray(i, ediCargoLot);
                return old;
            }

            @Override
            public void add(int i, EdiCargoLot ediCargoLot) {
                // The new empty lot is inserted first and then receives a copy of ediCargoLot's
                // content. The object passed in is not itself placed into the document.
                EdiBlItemImpl.this.insertNewEdiCargoLot(i).set(ediCargoLot);
            }

            @Override
            public EdiCargoLot remove(int i) {
                EdiCargoLot old = EdiBlItemImpl.this.getEdiCargoLotArray(i);
                // The lot read above is returned after removal, and the lots after i each move
                // down one index.
                EdiBlItemImpl.this.removeEdiCargoLot(i);
                return old;
            }

            @Override
            public int size() {
                return EdiBlItemImpl.this.sizeOfEdiCargoLotArray();
            }
        }
        synchronized (monitor()) {
            check_orphaned();
            return new EdiCargoLotList();
        }
    }

    /**
     * Gets array of all "ediCargoLot" elements
     */
    @Deprecated
    public EdiCargoLot[] getEdiCargoLotArray() {
        synchronized (monitor()) {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // Fills the raw list with every ediCargoLot in document order. The array built from it
            // has exactly that many slots, zero when no lots exist.
            get_store().find_all_element_users(EDI_CARGO_LOT$14, targetList);
            EdiCargoLot[] result = new EdiCargoLot[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Gets ith "ediCargoLot" element
     */
    public EdiCargoLot getEdiCargoLotArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            EdiCargoLot target = null;
            // Returns the lot at position i among cargo lots. When the store finds none there, it
            // throws IndexOutOfBoundsException.
            target = (EdiCargoLot) get_store().find_element_user(EDI_CARGO_LOT$14, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    /**
     * Returns number of "ediCargoLot" element
     */
    public int sizeOfEdiCargoLotArray() {
        synchronized (monitor()) {
            check_orphaned();
            // Number of ediCargoLot children right now; 0 when the item has none.
            return get_store().count_elements(EDI_CARGO_LOT$14);
        }
    }

    /**
     * Sets array of all "ediCargoLot" element
     */
    public void setEdiCargoLotArray(EdiCargoLot[] ediCargoLotArray) {
        check_orphaned();
        // Replaces the full set of cargo lots with the array's contents in order. An empty array
        // leaves no ediCargoLot children.
        arraySetterHelper(ediCargoLotArray, EDI_CARGO_LOT$14);
    }

    /**
     * Sets ith "ediCargoLot" element
     */
    public void setEdiCargoLotArray(int i, EdiCargoLot ediCargoLot) {
        synchronized (monitor()) {
            check_orphaned();
            EdiCargoLot target = null;
            // Overwrites the lot at i in place, so the number of lots does not change.
            target = (EdiCargoLot) get_store().find_element_user(EDI_CARGO_LOT$14, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.set(ediCargoLot);
        }
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "ediCargoLot" element
     */
    public EdiCargoLot insertNewEdiCargoLot(int i) {
        synchronized (monitor()) {
            check_orphaned();
            EdiCargoLot target = null;
            // i may be any position from 0 up to the current lot count. With two lots, i=2 appends
            // after both.
            target = (EdiCargoLot) get_store().insert_element_user(EDI_CARGO_LOT$14, i);
            return target;
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "ediCargoLot" element
     */
    public EdiCargoLot addNewEdiCargoLot() {
        synchronized (monitor()) {
            check_orphaned();
            EdiCargoLot target = null;
            // Appends an empty lot after the existing ones; the new lot's index equals the old
            // sizeOfEdiCargoLotArray().
            target = (EdiCargoLot) get_store().add_element_user(EDI_CARGO_LOT$14);
            return target;
        }
    }

    /**
     * Removes the ith "ediCargoLot" element
     */
    public void removeEdiCargoLot(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the lot at i; lots after it move down one index.
            get_store().remove_element(EDI_CARGO_LOT$14, i);
        }
    }

    /**
     * Gets the "ediBlItemFlexFields" element
     */
    public EdiBlItemFlexFields getEdiBlItemFlexFields() {
        synchronized (monitor()) {
            check_orphaned();
            EdiBlItemFlexFields target = null;
            // First ediBlItemFlexFields child, or null when none has been added.
            target = (EdiBlItemFlexFields) get_store().find_element_user(EDI_BL_ITEM_FLEX_FIELDS$16, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * True if has "ediBlItemFlexFields" element
     */
    public boolean isSetEdiBlItemFlexFields() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(EDI_BL_ITEM_FLEX_FIELDS$16) != 0;
        }
    }

    /**
     * Sets the "ediBlItemFlexFields" element
     */
    public void setEdiBlItemFlexFields(EdiBlItemFlexFields ediBlItemFlexFields) {
        // Singleton set at index 0: it overwrites the existing flex fields or creates them,
        // copying the argument's content.
        generatedSetterHelperImpl(ediBlItemFlexFields, EDI_BL_ITEM_FLEX_FIELDS$16, 0,
                org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "ediBlItemFlexFields" element
     */
    public EdiBlItemFlexFields addNewEdiBlItemFlexFields() {
        synchronized (monitor()) {
            check_orphaned();
            EdiBlItemFlexFields target = null;
            // Appends regardless of an existing flex fields child; getEdiBlItemFlexFields keeps
            // returning the first one.
            target = (EdiBlItemFlexFields) get_store().add_element_user(EDI_BL_ITEM_FLEX_FIELDS$16);
            return target;
        }
    }

    /**
     * Unsets the "ediBlItemFlexFields" element
     */
    public void unsetEdiBlItemFlexFields() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the flex fields child at index 0 only.
            get_store().remove_element(EDI_BL_ITEM_FLEX_FIELDS$16, 0);
        }
    }

    /**
     * Gets the "blItemSeqNbr" attribute
     */
    public String getBlItemSeqNbr() {
        // Each String attribute getter below follows this pattern. It takes the lock, checks for
        // orphaning, looks the attribute up by QName and returns its text, or null only when the
        // attribute is absent.
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // find_attribute_user returns the attribute's value object or null. It never creates
            // the attribute, so a getter leaves the document unchanged.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(BL_ITEM_SEQ_NBR$18);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "blItemSeqNbr" attribute
     */
    public org.apache.xmlbeans.XmlString xgetBlItemSeqNbr() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // The x-getter returns the typed XmlString node itself, or null when absent. That node
            // gives access to XmlObject operations such as validate() that a plain String lacks.
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(BL_ITEM_SEQ_NBR$18);
            return target;
        }
    }

    /**
     * True if has "blItemSeqNbr" attribute
     */
    public boolean isSetBlItemSeqNbr() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence is tested by lookup. A value written through either setter makes this true
            // until unsetBlItemSeqNbr runs.
            return get_store().find_attribute_user(BL_ITEM_SEQ_NBR$18) != null;
        }
    }

    /**
     * Sets the "blItemSeqNbr" attribute
     */
    public void setBlItemSeqNbr(String blItemSeqNbr) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The attribute is looked up first and written in place, and add_attribute_user runs
            // only when it is missing. The first call creates blItemSeqNbr, and later calls
            // overwrite it.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(BL_ITEM_SEQ_NBR$18);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(BL_ITEM_SEQ_NBR$18);
            }
            // setStringValue stores the text as given; this class adds no trimming or format
            // check.
            target.setStringValue(blItemSeqNbr);
        }
    }

    /**
     * Sets (as xml) the "blItemSeqNbr" attribute
     */
    public void xsetBlItemSeqNbr(org.apache.xmlbeans.XmlString blItemSeqNbr) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Same lookup-then-create order as setBlItemSeqNbr, but the write goes through set(),
            // which copies the given XmlString's value into the attribute node.
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(BL_ITEM_SEQ_NBR$18);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(BL_ITEM_SEQ_NBR$18);
            }
            target.set(blItemSeqNbr);
        }
    }

    /**
     * Unsets the "blItemSeqNbr" attribute
     */
    public void unsetBlItemSeqNbr() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the attribute entirely. Afterwards getBlItemSeqNbr returns null and
            // isSetBlItemSeqNbr returns false.
            get_store().remove_attribute(BL_ITEM_SEQ_NBR$18);
        }
    }

    /**
     * Gets the "blItemNbr" attribute
     */
    public String getBlItemNbr() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // blItemNbr is a separate attribute from blItemSeqNbr, and this class never reads or
            // writes the two together.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(BL_ITEM_NBR$20);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "blItemNbr" attribute
     */
    public org.apache.xmlbeans.XmlString xgetBlItemNbr() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(BL_ITEM_NBR$20);
            return target;
        }
    }

    /**
     * True if has "blItemNbr" attribute
     */
    public boolean isSetBlItemNbr() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(BL_ITEM_NBR$20) != null;
        }
    }

    /**
     * Sets the "blItemNbr" attribute
     */
    public void setBlItemNbr(String blItemNbr) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // An existing blItemNbr is updated in place, and a missing one is created first. No
            // other attribute is touched.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(BL_ITEM_NBR$20);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(BL_ITEM_NBR$20);
            }
            target.setStringValue(blItemNbr);
        }
    }

    /**
     * Sets (as xml) the "blItemNbr" attribute
     */
    public void xsetBlItemNbr(org.apache.xmlbeans.XmlString blItemNbr) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(BL_ITEM_NBR$20);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(BL_ITEM_NBR$20);
            }
            target.set(blItemNbr);
        }
    }

    /**
     * Unsets the "blItemNbr" attribute
     */
    public void unsetBlItemNbr() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(BL_ITEM_NBR$20);
        }
    }

    /**
     * Gets the "customerOrderNbr" attribute
     */
    public String getCustomerOrderNbr() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Returns the raw customerOrderNbr text, or null when the attribute is absent.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CUSTOMER_ORDER_NBR$22);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "customerOrderNbr" attribute
     */
    public org.apache.xmlbeans.XmlString xgetCustomerOrderNbr() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CUSTOMER_ORDER_NBR$22);
            return target;
        }
    }

    /**
     * True if has "customerOrderNbr" attribute
     */
    public boolean isSetCustomerOrderNbr() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(CUSTOMER_ORDER_NBR$22) != null;
        }
    }

    /**
     * Sets the "customerOrderNbr" attribute
     */
    public void setCustomerOrderNbr(String customerOrderNbr) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CUSTOMER_ORDER_NBR$22);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(CUSTOMER_ORDER_NBR$22);
            }
            // Overwrites any previous customerOrderNbr; the old text is not kept anywhere.
            target.setStringValue(customerOrderNbr);
        }
    }

    /**
     * Sets (as xml) the "customerOrderNbr" attribute
     */
    public void xsetCustomerOrderNbr(org.apache.xmlbeans.XmlString customerOrderNbr) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CUSTOMER_ORDER_NBR$22);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(CUSTOMER_ORDER_NBR$22);
            }
            target.set(customerOrderNbr);
        }
    }

    /**
     * Unsets the "customerOrderNbr" attribute
     */
    public void unsetCustomerOrderNbr() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(CUSTOMER_ORDER_NBR$22);
        }
    }

    /**
     * Gets the "quantity" attribute
     */
    public String getQuantity() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(QUANTITY$24);
            if (target == null) {
                return null;
            }
            // The value is returned as written in the XML, so a quantity of 3 comes back as the
            // String '3'. Converting it to a number, and handling text that does not parse, is
            // left to the caller.
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "quantity" attribute
     */
    public org.apache.xmlbeans.XmlString xgetQuantity() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(QUANTITY$24);
            return target;
        }
    }

    /**
     * True if has "quantity" attribute
     */
    public boolean isSetQuantity() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(QUANTITY$24) != null;
        }
    }

    /**
     * Sets the "quantity" attribute
     */
    public void setQuantity(String quantity) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(QUANTITY$24);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(QUANTITY$24);
            }
            // Stores the quantity text unchanged; setQuantity("3.0") and setQuantity("3") produce
            // different attribute values.
            target.setStringValue(quantity);
        }
    }

    /**
     * Sets (as xml) the "quantity" attribute
     */
    public void xsetQuantity(org.apache.xmlbeans.XmlString quantity) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(QUANTITY$24);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(QUANTITY$24);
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
            get_store().remove_attribute(QUANTITY$24);
        }
    }

    /**
     * Gets the "pieceQuantity" attribute
     */
    public String getPieceQuantity() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // pieceQuantity is independent of quantity. Setting one never updates the other, so a
            // caller that needs both consistent must set both.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(PIECE_QUANTITY$26);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "pieceQuantity" attribute
     */
    public org.apache.xmlbeans.XmlString xgetPieceQuantity() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(PIECE_QUANTITY$26);
            return target;
        }
    }

    /**
     * True if has "pieceQuantity" attribute
     */
    public boolean isSetPieceQuantity() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(PIECE_QUANTITY$26) != null;
        }
    }

    /**
     * Sets the "pieceQuantity" attribute
     */
    public void setPieceQuantity(String pieceQuantity) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(PIECE_QUANTITY$26);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(PIECE_QUANTITY$26);
            }
            // Writes only pieceQuantity; quantity keeps its previous value.
            target.setStringValue(pieceQuantity);
        }
    }

    /**
     * Sets (as xml) the "pieceQuantity" attribute
     */
    public void xsetPieceQuantity(org.apache.xmlbeans.XmlString pieceQuantity) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(PIECE_QUANTITY$26);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(PIECE_QUANTITY$26);
            }
            target.set(pieceQuantity);
        }
    }

    /**
     * Unsets the "pieceQuantity" attribute
     */
    public void unsetPieceQuantity() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(PIECE_QUANTITY$26);
        }
    }

    /**
     * Gets the "type" attribute
     */
    public String getType() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reads the XML attribute named type through TYPE$28. It is unrelated to schemaType(),
            // which reports the XMLBeans type of this object.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(TYPE$28);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "type" attribute
     */
    public org.apache.xmlbeans.XmlString xgetType() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(TYPE$28);
            return target;
        }
    }

    /**
     * True if has "type" attribute
     */
    public boolean isSetType() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(TYPE$28) != null;
        }
    }

    /**
     * Sets the "type" attribute
     */
    public void setType(String type) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(TYPE$28);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(TYPE$28);
            }
            // Writes the type attribute's text only; the schema type of this object does not
            // change.
            target.setStringValue(type);
        }
    }

    /**
     * Sets (as xml) the "type" attribute
     */
    public void xsetType(org.apache.xmlbeans.XmlString type) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(TYPE$28);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(TYPE$28);
            }
            target.set(type);
        }
    }

    /**
     * Unsets the "type" attribute
     */
    public void unsetType() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(TYPE$28);
        }
    }

    /**
     * Gets the "description" attribute
     */
    public String getDescription() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Returns the description text, or null when the attribute is absent.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(DESCRIPTION$30);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "description" attribute
     */
    public org.apache.xmlbeans.XmlString xgetDescription() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(DESCRIPTION$30);
            return target;
        }
    }

    /**
     * True if has "description" attribute
     */
    public boolean isSetDescription() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(DESCRIPTION$30) != null;
        }
    }

    /**
     * Sets the "description" attribute
     */
    public void setDescription(String description) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(DESCRIPTION$30);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(DESCRIPTION$30);
            }
            target.setStringValue(description);
        }
    }

    /**
     * Sets (as xml) the "description" attribute
     */
    public void xsetDescription(org.apache.xmlbeans.XmlString description) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(DESCRIPTION$30);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(DESCRIPTION$30);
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
            get_store().remove_attribute(DESCRIPTION$30);
        }
    }

    /**
     * Gets the "weight" attribute
     */
    public String getWeight() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // weight and weightUnit are separate attributes. This class never converts the number
            // to match the unit, so changing the unit alone reinterprets the existing weight
            // value.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(WEIGHT$32);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "weight" attribute
     */
    public org.apache.xmlbeans.XmlString xgetWeight() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(WEIGHT$32);
            return target;
        }
    }

    /**
     * True if has "weight" attribute
     */
    public boolean isSetWeight() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(WEIGHT$32) != null;
        }
    }

    /**
     * Sets the "weight" attribute
     */
    public void setWeight(String weight) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(WEIGHT$32);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(WEIGHT$32);
            }
            target.setStringValue(weight);
        }
    }

    /**
     * Sets (as xml) the "weight" attribute
     */
    public void xsetWeight(org.apache.xmlbeans.XmlString weight) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(WEIGHT$32);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(WEIGHT$32);
            }
            target.set(weight);
        }
    }

    /**
     * Unsets the "weight" attribute
     */
    public void unsetWeight() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(WEIGHT$32);
        }
    }

    /**
     * Gets the "weightUnit" attribute
     */
    public String getWeightUnit() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(WEIGHT_UNIT$34);
            if (target == null) {
                return null;
            }
            // The plain getter returns the unit as text even though the attribute is typed
            // MassUnit; xgetWeightUnit returns the typed node for the same attribute.
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "weightUnit" attribute
     */
    public MassUnit xgetWeightUnit() {
        synchronized (monitor()) {
            check_orphaned();
            MassUnit target = null;
            target = (MassUnit) get_store().find_attribute_user(WEIGHT_UNIT$34);
            return target;
        }
    }

    /**
     * True if has "weightUnit" attribute
     */
    public boolean isSetWeightUnit() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(WEIGHT_UNIT$34) != null;
        }
    }

    /**
     * Sets the "weightUnit" attribute
     */
    public void setWeightUnit(String weightUnit) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(WEIGHT_UNIT$34);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(WEIGHT_UNIT$34);
            }
            // setStringValue writes the text into the MassUnit-typed attribute. This method does
            // not itself check whether the string is an allowed MassUnit value.
            target.setStringValue(weightUnit);
        }
    }

    /**
     * Sets (as xml) the "weightUnit" attribute
     */
    public void xsetWeightUnit(MassUnit weightUnit) {
        synchronized (monitor()) {
            check_orphaned();
            MassUnit target = null;
            // The cast to MassUnit matches the attribute's schema typing, so the typed node comes
            // back from the store.
            target = (MassUnit) get_store().find_attribute_user(WEIGHT_UNIT$34);
            if (target == null) {
                target = (MassUnit) get_store().add_attribute_user(WEIGHT_UNIT$34);
            }
            target.set(weightUnit);
        }
    }

    /**
     * Unsets the "weightUnit" attribute
     */
    public void unsetWeightUnit() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(WEIGHT_UNIT$34);
        }
    }

    /**
     * Gets the "volume" attribute
     */
    public String getVolume() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // volume and volumeUnit are kept apart like weight and weightUnit. volumeUnit's typed
            // view is a plain XmlString, not a dedicated unit type.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(VOLUME$36);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "volume" attribute
     */
    public org.apache.xmlbeans.XmlString xgetVolume() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(VOLUME$36);
            return target;
        }
    }

    /**
     * True if has "volume" attribute
     */
    public boolean isSetVolume() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(VOLUME$36) != null;
        }
    }

    /**
     * Sets the "volume" attribute
     */
    public void setVolume(String volume) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(VOLUME$36);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(VOLUME$36);
            }
            target.setStringValue(volume);
        }
    }

    /**
     * Sets (as xml) the "volume" attribute
     */
    public void xsetVolume(org.apache.xmlbeans.XmlString volume) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(VOLUME$36);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(VOLUME$36);
            }
            target.set(volume);
        }
    }

    /**
     * Unsets the "volume" attribute
     */
    public void unsetVolume() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(VOLUME$36);
        }
    }

    /**
     * Gets the "volumeUnit" attribute
     */
    public String getVolumeUnit() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(VOLUME_UNIT$38);
            if (target == null) {
                return null;
            }
            // Returns the volume unit as text; no unit-specific type is applied here.
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "volumeUnit" attribute
     */
    public org.apache.xmlbeans.XmlString xgetVolumeUnit() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(VOLUME_UNIT$38);
            return target;
        }
    }

    /**
     * True if has "volumeUnit" attribute
     */
    public boolean isSetVolumeUnit() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(VOLUME_UNIT$38) != null;
        }
    }

    /**
     * Sets the "volumeUnit" attribute
     */
    public void setVolumeUnit(String volumeUnit) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(VOLUME_UNIT$38);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(VOLUME_UNIT$38);
            }
            target.setStringValue(volumeUnit);
        }
    }

    /**
     * Sets (as xml) the "volumeUnit" attribute
     */
    public void xsetVolumeUnit(org.apache.xmlbeans.XmlString volumeUnit) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(VOLUME_UNIT$38);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(VOLUME_UNIT$38);
            }
            target.set(volumeUnit);
        }
    }

    /**
     * Unsets the "volumeUnit" attribute
     */
    public void unsetVolumeUnit() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(VOLUME_UNIT$38);
        }
    }

    /**
     * Gets the "packageHeight" attribute
     */
    public String getPackageHeight() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Package height, length and width each have their own value and unit attribute, six
            // in all, handled independently. Nothing here derives packageVolume from them, so a 2
            // by 3 by 4 package keeps whatever packageVolume was last set.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(PACKAGE_HEIGHT$40);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "packageHeight" attribute
     */
    public org.apache.xmlbeans.XmlString xgetPackageHeight() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(PACKAGE_HEIGHT$40);
            return target;
        }
    }

    /**
     * True if has "packageHeight" attribute
     */
    public boolean isSetPackageHeight() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(PACKAGE_HEIGHT$40) != null;
        }
    }

    /**
     * Sets the "packageHeight" attribute
     */
    public void setPackageHeight(String packageHeight) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(PACKAGE_HEIGHT$40);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(PACKAGE_HEIGHT$40);
            }
            target.setStringValue(packageHeight);
        }
    }

    /**
     * Sets (as xml) the "packageHeight" attribute
     */
    public void xsetPackageHeight(org.apache.xmlbeans.XmlString packageHeight) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(PACKAGE_HEIGHT$40);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(PACKAGE_HEIGHT$40);
            }
            target.set(packageHeight);
        }
    }

    /**
     * Unsets the "packageHeight" attribute
     */
    public void unsetPackageHeight() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(PACKAGE_HEIGHT$40);
        }
    }

    /**
     * Gets the "packageHeightUnit" attribute
     */
    public String getPackageHeightUnit() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Unit text for packageHeight only. Length and width carry their own unit attributes,
            // so mixed units across the three dimensions can be stored.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(PACKAGE_HEIGHT_UNIT$42);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "packageHeightUnit" attribute
     */
    public org.apache.xmlbeans.XmlString xgetPackageHeightUnit() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(PACKAGE_HEIGHT_UNIT$42);
            return target;
        }
    }

    /**
     * True if has "packageHeightUnit" attribute
     */
    public boolean isSetPackageHeightUnit() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(PACKAGE_HEIGHT_UNIT$42) != null;
        }
    }

    /**
     * Sets the "packageHeightUnit" attribute
     */
    public void setPackageHeightUnit(String packageHeightUnit) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(PACKAGE_HEIGHT_UNIT$42);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(PACKAGE_HEIGHT_UNIT$42);
            }
            target.setStringValue(packageHeightUnit);
        }
    }

    /**
     * Sets (as xml) the "packageHeightUnit" attribute
     */
    public void xsetPackageHeightUnit(org.apache.xmlbeans.XmlString packageHeightUnit) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(PACKAGE_HEIGHT_UNIT$42);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(PACKAGE_HEIGHT_UNIT$42);
            }
            target.set(packageHeightUnit);
        }
    }

    /**
     * Unsets the "packageHeightUnit" attribute
     */
    public void unsetPackageHeightUnit() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(PACKAGE_HEIGHT_UNIT$42);
        }
    }

    /**
     * Gets the "packageLength" attribute
     */
    public String getPackageLength() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Returns the packageLength text unchanged, or null when the attribute is absent.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(PACKAGE_LENGTH$44);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "packageLength" attribute
     */
    public org.apache.xmlbeans.XmlString xgetPackageLength() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(PACKAGE_LENGTH$44);
            return target;
        }
    }

    /**
     * True if has "packageLength" attribute
     */
    public boolean isSetPackageLength() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(PACKAGE_LENGTH$44) != null;
        }
    }

    /**
     * Sets the "packageLength" attribute
     */
    public void setPackageLength(String packageLength) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(PACKAGE_LENGTH$44);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(PACKAGE_LENGTH$44);
            }
            target.setStringValue(packageLength);
        }
    }

    /**
     * Sets (as xml) the "packageLength" attribute
     */
    public void xsetPackageLength(org.apache.xmlbeans.XmlString packageLength) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(PACKAGE_LENGTH$44);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(PACKAGE_LENGTH$44);
            }
            target.set(packageLength);
        }
    }

    /**
     * Unsets the "packageLength" attribute
     */
    public void unsetPackageLength() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(PACKAGE_LENGTH$44);
        }
    }

    /**
     * Gets the "packageLengthUnit" attribute
     */
    public String getPackageLengthUnit() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Unit for packageLength alone; reading it says nothing about the height or width
            // units.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(PACKAGE_LENGTH_UNIT$46);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "packageLengthUnit" attribute
     */
    public org.apache.xmlbeans.XmlString xgetPackageLengthUnit() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(PACKAGE_LENGTH_UNIT$46);
            return target;
        }
    }

    /**
     * True if has "packageLengthUnit" attribute
     */
    public boolean isSetPackageLengthUnit() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(PACKAGE_LENGTH_UNIT$46) != null;
        }
    }

    /**
     * Sets the "packageLengthUnit" attribute
     */
    public void setPackageLengthUnit(String packageLengthUnit) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(PACKAGE_LENGTH_UNIT$46);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(PACKAGE_LENGTH_UNIT$46);
            }
            target.setStringValue(packageLengthUnit);
        }
    }

    /**
     * Sets (as xml) the "packageLengthUnit" attribute
     */
    public void xsetPackageLengthUnit(org.apache.xmlbeans.XmlString packageLengthUnit) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(PACKAGE_LENGTH_UNIT$46);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(PACKAGE_LENGTH_UNIT$46);
            }
            target.set(packageLengthUnit);
        }
    }

    /**
     * Unsets the "packageLengthUnit" attribute
     */
    public void unsetPackageLengthUnit() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(PACKAGE_LENGTH_UNIT$46);
        }
    }

    /**
     * Gets the "packageWidth" attribute
     */
    public String getPackageWidth() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Returns the packageWidth text unchanged, or null when the attribute is absent.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(PACKAGE_WIDTH$48);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "packageWidth" attribute
     */
    public org.apache.xmlbeans.XmlString xgetPackageWidth() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(PACKAGE_WIDTH$48);
            return target;
        }
    }

    /**
     * True if has "packageWidth" attribute
     */
    public boolean isSetPackageWidth() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(PACKAGE_WIDTH$48) != null;
        }
    }

    /**
     * Sets the "packageWidth" attribute
     */
    public void setPackageWidth(String packageWidth) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(PACKAGE_WIDTH$48);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(PACKAGE_WIDTH$48);
            }
            target.setStringValue(packageWidth);
        }
    }

    /**
     * Sets (as xml) the "packageWidth" attribute
     */
    public void xsetPackageWidth(org.apache.xmlbeans.XmlString packageWidth) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(PACKAGE_WIDTH$48);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(PACKAGE_WIDTH$48);
            }
            target.set(packageWidth);
        }
    }

    /**
     * Unsets the "packageWidth" attribute
     */
    public void unsetPackageWidth() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(PACKAGE_WIDTH$48);
        }
    }

    /**
     * Gets the "packageWidthUnit" attribute
     */
    public String getPackageWidthUnit() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Unit for packageWidth alone, stored as free text.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(PACKAGE_WIDTH_UNIT$50);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "packageWidthUnit" attribute
     */
    public org.apache.xmlbeans.XmlString xgetPackageWidthUnit() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(PACKAGE_WIDTH_UNIT$50);
            return target;
        }
    }

    /**
     * True if has "packageWidthUnit" attribute
     */
    public boolean isSetPackageWidthUnit() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(PACKAGE_WIDTH_UNIT$50) != null;
        }
    }

    /**
     * Sets the "packageWidthUnit" attribute
     */
    public void setPackageWidthUnit(String packageWidthUnit) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(PACKAGE_WIDTH_UNIT$50);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(PACKAGE_WIDTH_UNIT$50);
            }
            target.setStringValue(packageWidthUnit);
        }
    }

    /**
     * Sets (as xml) the "packageWidthUnit" attribute
     */
    public void xsetPackageWidthUnit(org.apache.xmlbeans.XmlString packageWidthUnit) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(PACKAGE_WIDTH_UNIT$50);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(PACKAGE_WIDTH_UNIT$50);
            }
            target.set(packageWidthUnit);
        }
    }

    /**
     * Unsets the "packageWidthUnit" attribute
     */
    public void unsetPackageWidthUnit() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(PACKAGE_WIDTH_UNIT$50);
        }
    }

    /**
     * Gets the "packageVolume" attribute
     */
    public String getPackageVolume() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // packageVolume is stored as given and is never checked against packageHeight,
            // packageLength and packageWidth.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(PACKAGE_VOLUME$52);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "packageVolume" attribute
     */
    public org.apache.xmlbeans.XmlString xgetPackageVolume() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(PACKAGE_VOLUME$52);
            return target;
        }
    }

    /**
     * True if has "packageVolume" attribute
     */
    public boolean isSetPackageVolume() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(PACKAGE_VOLUME$52) != null;
        }
    }

    /**
     * Sets the "packageVolume" attribute
     */
    public void setPackageVolume(String packageVolume) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(PACKAGE_VOLUME$52);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(PACKAGE_VOLUME$52);
            }
            target.setStringValue(packageVolume);
        }
    }

    /**
     * Sets (as xml) the "packageVolume" attribute
     */
    public void xsetPackageVolume(org.apache.xmlbeans.XmlString packageVolume) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(PACKAGE_VOLUME$52);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(PACKAGE_VOLUME$52);
            }
            target.set(packageVolume);
        }
    }

    /**
     * Unsets the "packageVolume" attribute
     */
    public void unsetPackageVolume() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(PACKAGE_VOLUME$52);
        }
    }

    /**
     * Gets the "packageVolumeUnit" attribute
     */
    public String getPackageVolumeUnit() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Unit for packageVolume, separate from volumeUnit, which belongs to the item-level
            // volume attribute.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(PACKAGE_VOLUME_UNIT$54);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "packageVolumeUnit" attribute
     */
    public org.apache.xmlbeans.XmlString xgetPackageVolumeUnit() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(PACKAGE_VOLUME_UNIT$54);
            return target;
        }
    }

    /**
     * True if has "packageVolumeUnit" attribute
     */
    public boolean isSetPackageVolumeUnit() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(PACKAGE_VOLUME_UNIT$54) != null;
        }
    }

    /**
     * Sets the "packageVolumeUnit" attribute
     */
    public void setPackageVolumeUnit(String packageVolumeUnit) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(PACKAGE_VOLUME_UNIT$54);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(PACKAGE_VOLUME_UNIT$54);
            }
            target.setStringValue(packageVolumeUnit);
        }
    }

    /**
     * Sets (as xml) the "packageVolumeUnit" attribute
     */
    public void xsetPackageVolumeUnit(org.apache.xmlbeans.XmlString packageVolumeUnit) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(PACKAGE_VOLUME_UNIT$54);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(PACKAGE_VOLUME_UNIT$54);
            }
            target.set(packageVolumeUnit);
        }
    }

    /**
     * Unsets the "packageVolumeUnit" attribute
     */
    public void unsetPackageVolumeUnit() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(PACKAGE_VOLUME_UNIT$54);
        }
    }

    /**
     * Gets the "storageLocation" attribute
     */
    public String getStorageLocation() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Returns the storageLocation text, or null when the attribute is absent.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(STORAGE_LOCATION$56);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "storageLocation" attribute
     */
    public org.apache.xmlbeans.XmlString xgetStorageLocation() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(STORAGE_LOCATION$56);
            return target;
        }
    }

    /**
     * True if has "storageLocation" attribute
     */
    public boolean isSetStorageLocation() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(STORAGE_LOCATION$56) != null;
        }
    }

    /**
     * Sets the "storageLocation" attribute
     */
    public void setStorageLocation(String storageLocation) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(STORAGE_LOCATION$56);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(STORAGE_LOCATION$56);
            }
            target.setStringValue(storageLocation);
        }
    }

    /**
     * Sets (as xml) the "storageLocation" attribute
     */
    public void xsetStorageLocation(org.apache.xmlbeans.XmlString storageLocation) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(STORAGE_LOCATION$56);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(STORAGE_LOCATION$56);
            }
            target.set(storageLocation);
        }
    }

    /**
     * Unsets the "storageLocation" attribute
     */
    public void unsetStorageLocation() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(STORAGE_LOCATION$56);
        }
    }

    /**
     * Gets the "markNumber" attribute
     */
    public String getMarkNumber() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Returns the markNumber text, or null when the attribute is absent.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(MARK_NUMBER$58);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "markNumber" attribute
     */
    public org.apache.xmlbeans.XmlString xgetMarkNumber() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(MARK_NUMBER$58);
            return target;
        }
    }

    /**
     * True if has "markNumber" attribute
     */
    public boolean isSetMarkNumber() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(MARK_NUMBER$58) != null;
        }
    }

    /**
     * Sets the "markNumber" attribute
     */
    public void setMarkNumber(String markNumber) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(MARK_NUMBER$58);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(MARK_NUMBER$58);
            }
            target.setStringValue(markNumber);
        }
    }

    /**
     * Sets (as xml) the "markNumber" attribute
     */
    public void xsetMarkNumber(org.apache.xmlbeans.XmlString markNumber) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(MARK_NUMBER$58);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(MARK_NUMBER$58);
            }
            target.set(markNumber);
        }
    }

    /**
     * Unsets the "markNumber" attribute
     */
    public void unsetMarkNumber() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(MARK_NUMBER$58);
        }
    }

    /**
     * Gets the "productId" attribute
     */
    public String getProductId() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Returns the productId text as stored, or null when the attribute is absent.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(PRODUCT_ID$60);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "productId" attribute
     */
    public org.apache.xmlbeans.XmlString xgetProductId() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(PRODUCT_ID$60);
            return target;
        }
    }

    /**
     * True if has "productId" attribute
     */
    public boolean isSetProductId() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(PRODUCT_ID$60) != null;
        }
    }

    /**
     * Sets the "productId" attribute
     */
    public void setProductId(String productId) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(PRODUCT_ID$60);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(PRODUCT_ID$60);
            }
            target.setStringValue(productId);
        }
    }

    /**
     * Sets (as xml) the "productId" attribute
     */
    public void xsetProductId(org.apache.xmlbeans.XmlString productId) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(PRODUCT_ID$60);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(PRODUCT_ID$60);
            }
            target.set(productId);
        }
    }

    /**
     * Unsets the "productId" attribute
     */
    public void unsetProductId() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(PRODUCT_ID$60);
        }
    }

    /**
     * Gets the "groupingKey" attribute
     */
    public String getGroupingKey() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // groupingKey and groupingKeyType are separate attributes. Setting the key leaves the
            // type as it was, so both need setting to describe a new grouping.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(GROUPING_KEY$62);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "groupingKey" attribute
     */
    public org.apache.xmlbeans.XmlString xgetGroupingKey() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(GROUPING_KEY$62);
            return target;
        }
    }

    /**
     * True if has "groupingKey" attribute
     */
    public boolean isSetGroupingKey() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(GROUPING_KEY$62) != null;
        }
    }

    /**
     * Sets the "groupingKey" attribute
     */
    public void setGroupingKey(String groupingKey) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(GROUPING_KEY$62);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(GROUPING_KEY$62);
            }
            target.setStringValue(groupingKey);
        }
    }

    /**
     * Sets (as xml) the "groupingKey" attribute
     */
    public void xsetGroupingKey(org.apache.xmlbeans.XmlString groupingKey) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(GROUPING_KEY$62);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(GROUPING_KEY$62);
            }
            target.set(groupingKey);
        }
    }

    /**
     * Unsets the "groupingKey" attribute
     */
    public void unsetGroupingKey() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(GROUPING_KEY$62);
        }
    }

    /**
     * Gets the "groupingKeyType" attribute
     */
    public String getGroupingKeyType() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Returns the groupingKeyType text, or null when the attribute is absent.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(GROUPING_KEY_TYPE$64);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "groupingKeyType" attribute
     */
    public org.apache.xmlbeans.XmlString xgetGroupingKeyType() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(GROUPING_KEY_TYPE$64);
            return target;
        }
    }

    /**
     * True if has "groupingKeyType" attribute
     */
    public boolean isSetGroupingKeyType() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(GROUPING_KEY_TYPE$64) != null;
        }
    }

    /**
     * Sets the "groupingKeyType" attribute
     */
    public void setGroupingKeyType(String groupingKeyType) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(GROUPING_KEY_TYPE$64);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(GROUPING_KEY_TYPE$64);
            }
            target.setStringValue(groupingKeyType);
        }
    }

    /**
     * Sets (as xml) the "groupingKeyType" attribute
     */
    public void xsetGroupingKeyType(org.apache.xmlbeans.XmlString groupingKeyType) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(GROUPING_KEY_TYPE$64);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(GROUPING_KEY_TYPE$64);
            }
            target.set(groupingKeyType);
        }
    }

    /**
     * Unsets the "groupingKeyType" attribute
     */
    public void unsetGroupingKeyType() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(GROUPING_KEY_TYPE$64);
        }
    }

    /**
     * Gets the "isBulkCargo" attribute
     */
    public Object getIsBulkCargo() {
        // The value comes back as Object. XmlBoolean here is the imported com.talbero.argo type, not
        // the XMLBeans built-in with the same simple name, so the concrete Java class depends on
        // that schema type. Callers check the class instead of assuming java.lang.Boolean.
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // A null here is the absent case, and the branch returns before getObjectValue is
            // reached.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(IS_BULK_CARGO$66);
            if (target == null) {
                return null;
            }
            return target.getObjectValue();
        }
    }

    /**
     * Gets (as xml) the "isBulkCargo" attribute
     */
    public XmlBoolean xgetIsBulkCargo() {
        synchronized (monitor()) {
            check_orphaned();
            XmlBoolean target = null;
            // Typed as com.talbero.argo.XmlBoolean, and null when absent.
            target = (XmlBoolean) get_store().find_attribute_user(IS_BULK_CARGO$66);
            return target;
        }
    }

    /**
     * True if has "isBulkCargo" attribute
     */
    public boolean isSetIsBulkCargo() {
        synchronized (monitor()) {
            check_orphaned();
            // Tests presence, not truth: an isBulkCargo attribute holding false still makes this
            // return true.
            return get_store().find_attribute_user(IS_BULK_CARGO$66) != null;
        }
    }

    /**
     * Sets the "isBulkCargo" attribute
     */
    public void setIsBulkCargo(Object isBulkCargo) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(IS_BULK_CARGO$66);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(IS_BULK_CARGO$66);
            }
            // The Object argument goes to setObjectValue without this class checking its runtime
            // type.
            target.setObjectValue(isBulkCargo);
        }
    }

    /**
     * Sets (as xml) the "isBulkCargo" attribute
     */
    public void xsetIsBulkCargo(XmlBoolean isBulkCargo) {
        // This takes com.talbero.argo.XmlBoolean, not org.apache.xmlbeans.XmlBoolean. A value of the
        // built-in type does not match this signature.
        synchronized (monitor()) {
            check_orphaned();
            XmlBoolean target = null;
            target = (XmlBoolean) get_store().find_attribute_user(IS_BULK_CARGO$66);
            if (target == null) {
                target = (XmlBoolean) get_store().add_attribute_user(IS_BULK_CARGO$66);
            }
            // set() copies the value of the given node into the attribute, so the argument stays a
            // separate object.
            target.set(isBulkCargo);
        }
    }

    /**
     * Unsets the "isBulkCargo" attribute
     */
    public void unsetIsBulkCargo() {
        synchronized (monitor()) {
            check_orphaned();
            // After removal, getIsBulkCargo and xgetIsBulkCargo both return null, not a false
            // value.
            get_store().remove_attribute(IS_BULK_CARGO$66);
        }
    }

    /**
     * Gets the "bulkUnit" attribute
     */
    public String getBulkUnit() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Text form of a BulkUnit-typed attribute; xgetBulkUnit gives the typed node for the
            // same attribute.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(BULK_UNIT$68);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "bulkUnit" attribute
     */
    public BulkUnit xgetBulkUnit() {
        synchronized (monitor()) {
            check_orphaned();
            BulkUnit target = null;
            target = (BulkUnit) get_store().find_attribute_user(BULK_UNIT$68);
            return target;
        }
    }

    /**
     * True if has "bulkUnit" attribute
     */
    public boolean isSetBulkUnit() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(BULK_UNIT$68) != null;
        }
    }

    /**
     * Sets the "bulkUnit" attribute
     */
    public void setBulkUnit(String bulkUnit) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(BULK_UNIT$68);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(BULK_UNIT$68);
            }
            // This method does not itself check whether the text is an allowed BulkUnit value.
            target.setStringValue(bulkUnit);
        }
    }

    /**
     * Sets (as xml) the "bulkUnit" attribute
     */
    public void xsetBulkUnit(BulkUnit bulkUnit) {
        synchronized (monitor()) {
            check_orphaned();
            BulkUnit target = null;
            target = (BulkUnit) get_store().find_attribute_user(BULK_UNIT$68);
            if (target == null) {
                target = (BulkUnit) get_store().add_attribute_user(BULK_UNIT$68);
            }
            // Copies the given BulkUnit value into the attribute node, creating the attribute
            // first when it is missing.
            target.set(bulkUnit);
        }
    }

    /**
     * Unsets the "bulkUnit" attribute
     */
    public void unsetBulkUnit() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(BULK_UNIT$68);
        }
    }

    /**
     * Gets the "blItemIsIbToObMoveDirect" attribute
     */
    public Object getBlItemIsIbToObMoveDirect() {
        // Same rules as getIsBulkCargo. The result is typed Object because the attribute uses
        // com.talbero.argo.XmlBoolean, and null means the attribute is absent, not false.
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(BL_ITEM_IS_IB_TO_OB_MOVE_DIRECT$70);
            if (target == null) {
                return null;
            }
            return target.getObjectValue();
        }
    }

    /**
     * Gets (as xml) the "blItemIsIbToObMoveDirect" attribute
     */
    public XmlBoolean xgetBlItemIsIbToObMoveDirect() {
        synchronized (monitor()) {
            check_orphaned();
            XmlBoolean target = null;
            // Typed as com.talbero.argo.XmlBoolean; null when absent.
            target = (XmlBoolean) get_store().find_attribute_user(BL_ITEM_IS_IB_TO_OB_MOVE_DIRECT$70);
            return target;
        }
    }

    /**
     * True if has "blItemIsIbToObMoveDirect" attribute
     */
    public boolean isSetBlItemIsIbToObMoveDirect() {
        synchronized (monitor()) {
            check_orphaned();
            // As with isBulkCargo, this tests presence, not truth, so a stored false still returns
            // true.
            return get_store().find_attribute_user(BL_ITEM_IS_IB_TO_OB_MOVE_DIRECT$70) != null;
        }
    }

    /**
     * Sets the "blItemIsIbToObMoveDirect" attribute
     */
    public void setBlItemIsIbToObMoveDirect(Object blItemIsIbToObMoveDirect) {
        // setObjectValue converts to the com.talbero.argo.XmlBoolean type. The find-or-add step
        // keeps a single blItemIsIbToObMoveDirect attribute however often this is called.
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(BL_ITEM_IS_IB_TO_OB_MOVE_DIRECT$70);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(BL_ITEM_IS_IB_TO_OB_MOVE_DIRECT$70);
            }
            target.setObjectValue(blItemIsIbToObMoveDirect);
        }
    }

    /**
     * Sets (as xml) the "blItemIsIbToObMoveDirect" attribute
     */
    public void xsetBlItemIsIbToObMoveDirect(XmlBoolean blItemIsIbToObMoveDirect) {
        synchronized (monitor()) {
            check_orphaned();
            XmlBoolean target = null;
            target = (XmlBoolean) get_store().find_attribute_user(BL_ITEM_IS_IB_TO_OB_MOVE_DIRECT$70);
            if (target == null) {
                target = (XmlBoolean) get_store().add_attribute_user(BL_ITEM_IS_IB_TO_OB_MOVE_DIRECT$70);
            }
            // Copies the value from the passed XmlBoolean node into the attribute, creating the
            // attribute first when it is absent.
            target.set(blItemIsIbToObMoveDirect);
        }
    }

    /**
     * Unsets the "blItemIsIbToObMoveDirect" attribute
     */
    public void unsetBlItemIsIbToObMoveDirect() {
        synchronized (monitor()) {
            check_orphaned();
            // Removing the attribute makes both getters for it return null.
            get_store().remove_attribute(BL_ITEM_IS_IB_TO_OB_MOVE_DIRECT$70);
        }
    }
}
