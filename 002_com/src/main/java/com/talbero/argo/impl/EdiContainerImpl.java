/*
 * Exposes one container record stored in an XMLBeans document tree through typed Java accessors
 * for several kinds of data: five single child elements (three EdiOperator slots, an EdiOwner and
 * an EdiVerifiedGrossMass), two repeating child elements, and a long run of attributes. Most
 * accessors take the lock returned by monitor(), call check_orphaned(), then look the item up by
 * one of the static QName keys and read, create, replace or remove it through get_store(). The
 * store is therefore the only state, and no field caches a value. Attributes come in pairs: the
 * plain accessors convert to String or Object, and the x-prefixed ones return the typed XmlObject
 * held in the store. Repeating elements can be reached by index, as an array, or through a List
 * view that calls those same indexed methods. Nested union classes supply the concrete value types
 * for attributes whose schema type joins two member types.
 */
package com.talbero.argo.impl;

import com.talbero.argo.ContainerSealNumber;
import com.talbero.argo.EdiOperator;
import com.talbero.argo.SpecialStowInstruction;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;

/**
 * An XML ediContainer.
 *
 * This is a complex type.
 */
public class EdiContainerImpl extends com.talbero.argo.impl.EdiEquipmentImpl implements com.talbero.argo.EdiContainer {
    /**
     * Fixed serialization version for this value class; the nested union and member classes below
     * each declare their own.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Receives the schema type that the XMLBeans type system resolved for this element and passes
     * it to EdiEquipmentImpl, which holds the store binding these accessors reach through
     * get_store().
     */
    public EdiContainerImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Key for the first single-occurrence child element. All keys in this class share one
     * namespace URI and differ only in local part; the $ suffix numbers only make the Java field
     * names distinct and play no part in the lookup.
     */
    private static final QName CONTAINEROPERATOR$0 =
            new QName("http://www.talbero.com/argo", "containerOperator");
    /**
     * Element key read at index 0 by the current-operator accessors, which cast the result to
     * EdiOperator just as the containerOperator accessors do.
     */
    private static final QName CONTAINERCURRENTOPERATOR$2 =
            new QName("http://www.talbero.com/argo", "containerCurrentOperator");
    /**
     * Element key for the third EdiOperator slot; its accessors follow the same find, count,
     * append and remove pattern as the two keys above.
     */
    private static final QName CONTAINERPREVIOUSOPERATOR$4 =
            new QName("http://www.talbero.com/argo", "containerPreviousOperator");
    /**
     * Element key whose accessors cast to EdiOwner rather than EdiOperator; otherwise it is
     * handled as a single occurrence read at index 0.
     */
    private static final QName CONTAINEROWNER$6 =
            new QName("http://www.talbero.com/argo", "containerOwner");
    /**
     * Key for a repeating element: its accessors count, index, insert and remove many children of
     * this name instead of reading only index 0.
     */
    private static final QName SPECIALSTOWINSTRUCTIONS$8 =
            new QName("http://www.talbero.com/argo", "specialStowInstructions");
    /**
     * Second repeating-element key, handled by the same indexed and List-based accessors as
     * specialStowInstructions but with ContainerSealNumber values.
     */
    private static final QName CONTAINERSEALNUMBERS$10 =
            new QName("http://www.talbero.com/argo", "containerSealNumbers");
    /**
     * Last element key; accessors read it at index 0 as an EdiVerifiedGrossMass. Every key from
     * here on is passed to the attribute calls of the store, not the element calls.
     */
    private static final QName CONTAINERVERIFIEDGROSSMASS$12 =
            new QName("http://www.talbero.com/argo", "containerVerifiedGrossMass");
    /**
     * First attribute key. Its accessors read and write through find_attribute_user and
     * add_attribute_user, and unlike later attributes it has no isSet or unset pair in this class.
     */
    private static final QName CONTAINERNBR$14 =
            new QName("http://www.talbero.com/argo", "containerNbr");
    /**
     * Attribute key with plain String and XmlString accessors plus isSet and unset.
     */
    private static final QName CONTAINERCHECKDIGIT$16 =
            new QName("http://www.talbero.com/argo", "containerCheckDigit");
    /**
     * Attribute key whose typed accessors cast to the ContainerCategory union, backed by
     * ContainerCategoryImpl further down.
     */
    private static final QName CONTAINERCATEGORY$18 =
            new QName("http://www.talbero.com/argo", "containerCategory");
    /**
     * Attribute key whose typed accessors cast to the ContainerStatus union, backed by
     * ContainerStatusImpl.
     */
    private static final QName CONTAINERSTATUS$20 =
            new QName("http://www.talbero.com/argo", "containerStatus");
    /**
     * First of four numbered seal attribute keys; each is stored and read as its own attribute,
     * separate from the repeating containerSealNumbers elements.
     */
    private static final QName CONTAINERSEALNUMBER1$22 =
            new QName("http://www.talbero.com/argo", "containerSealNumber1");
    /**
     * Second numbered seal attribute key, independent of the first; setting one never touches the
     * others.
     */
    private static final QName CONTAINERSEALNUMBER2$24 =
            new QName("http://www.talbero.com/argo", "containerSealNumber2");
    /**
     * Third numbered seal attribute key with its own XmlString accessors.
     */
    private static final QName CONTAINERSEALNUMBER3$26 =
            new QName("http://www.talbero.com/argo", "containerSealNumber3");
    /**
     * Fourth numbered seal attribute key with its own XmlString accessors.
     */
    private static final QName CONTAINERSEALNUMBER4$28 =
            new QName("http://www.talbero.com/argo", "containerSealNumber4");
    /**
     * Attribute key read and written as plain string text.
     */
    private static final QName CONTAINERECNNUMBER$30 =
            new QName("http://www.talbero.com/argo", "containerECNNumber");
    /**
     * Attribute key read and written as plain string text through XmlString.
     */
    private static final QName CONTAINERMATERIAL$32 =
            new QName("http://www.talbero.com/argo", "containerMaterial");
    /**
     * Weight attribute key held as a string; the schema gives no numeric type here, so callers get
     * the text unparsed.
     */
    private static final QName CONTAINERTAREWT$34 =
            new QName("http://www.talbero.com/argo", "containerTareWt");
    /**
     * Unit attribute key whose typed accessors cast to MassUnit rather than XmlString.
     */
    private static final QName CONTAINERTAREWTUNIT$36 =
            new QName("http://www.talbero.com/argo", "containerTareWtUnit");
    /**
     * Weight attribute key kept as string text, paired by name with the unit key that follows.
     */
    private static final QName CONTAINERSAFEWT$38 =
            new QName("http://www.talbero.com/argo", "containerSafeWt");
    /**
     * Unit attribute key typed as MassUnit in its x accessors.
     */
    private static final QName CONTAINERSAFEWTUNIT$40 =
            new QName("http://www.talbero.com/argo", "containerSafeWtUnit");
    /**
     * Weight attribute key kept as string text.
     */
    private static final QName CONTAINERGROSSWT$42 =
            new QName("http://www.talbero.com/argo", "containerGrossWt");
    /**
     * Attribute key whose typed accessors cast to the ContainerWtQualifier union.
     */
    private static final QName CONTAINERWTQUALIFIER$44 =
            new QName("http://www.talbero.com/argo", "containerWtQualifier");
    /**
     * Unit attribute key typed as MassUnit in its x accessors.
     */
    private static final QName CONTAINERGROSSWTUNIT$46 =
            new QName("http://www.talbero.com/argo", "containerGrossWtUnit");
    /**
     * Weight attribute key kept as string text.
     */
    private static final QName CONTAINERASSIGNEDGATEWT$48 =
            new QName("http://www.talbero.com/argo", "containerAssignedGateWt");
    /**
     * Weight attribute key kept as string text; the name carries a unit, but the accessors do no
     * conversion.
     */
    private static final QName CONTAINERGROSSWTKGADVISED$50 =
            new QName("http://www.talbero.com/argo", "containerGrossWtKgAdvised");
    /**
     * Unit attribute key typed as MassUnit in its x accessors.
     */
    private static final QName CONTAINERASSIGNEDGATEWTUNIT$52 =
            new QName("http://www.talbero.com/argo", "containerAssignedGateWtUnit");
    /**
     * Weight attribute key kept as string text.
     */
    private static final QName CONTAINERASSIGNEDYARDWT$54 =
            new QName("http://www.talbero.com/argo", "containerAssignedYardWt");
    /**
     * Unit attribute key typed as MassUnit in its x accessors.
     */
    private static final QName CONTAINERASSIGNEDYARDWTUNIT$56 =
            new QName("http://www.talbero.com/argo", "containerAssignedYardWtUnit");
    /**
     * Weight attribute key kept as string text.
     */
    private static final QName CONTAINERBOOKEDWT$58 =
            new QName("http://www.talbero.com/argo", "containerBookedWt");
    /**
     * Unit attribute key typed as MassUnit in its x accessors.
     */
    private static final QName CONTAINERBOOKEDWTUNIT$60 =
            new QName("http://www.talbero.com/argo", "containerBookedWtUnit");
    /**
     * Attribute key read and written as XmlString.
     */
    private static final QName CONTAINERGRADE$62 =
            new QName("http://www.talbero.com/argo", "containerGrade");
    /**
     * Attribute key read and written as XmlString.
     */
    private static final QName CONTAINERCONDITION$64 =
            new QName("http://www.talbero.com/argo", "containerCondition");
    /**
     * Attribute key read and written as XmlString; the mixed-case local part must match the
     * document exactly, because QName comparison is case-sensitive.
     */
    private static final QName CONTAINERMNRSTATUS$66 =
            new QName("http://www.talbero.com/argo", "containerMnRStatus");
    /**
     * Attribute key whose value is plain string text; no date type is applied here.
     */
    private static final QName CONTAINERCSCEXPIRY$68 =
            new QName("http://www.talbero.com/argo", "containerCSCExpiry");
    /**
     * Attribute key whose value is plain string text; no date type is applied here.
     */
    private static final QName CONTAINERLEASEEXPIRATION$70 =
            new QName("http://www.talbero.com/argo", "containerLeaseExpiration");
    /**
     * Attribute key whose value is plain string text; no date type is applied here.
     */
    private static final QName CONTAINERBUILTDATE$72 =
            new QName("http://www.talbero.com/argo", "containerBuiltDate");
    /**
     * Attribute key read and written as XmlString.
     */
    private static final QName CONTAINERBUILTMATERIAL$74 =
            new QName("http://www.talbero.com/argo", "containerBuiltMaterial");
    /**
     * Attribute key read and written as XmlString.
     */
    private static final QName CONTAINERHEIGHT$76 =
            new QName("http://www.talbero.com/argo", "containerHeight");
    /**
     * Attribute key spelled with a lower-case "code"; a document using a different case would not
     * match it.
     */
    private static final QName CONTAINERISOCODE$78 =
            new QName("http://www.talbero.com/argo", "containerISOcode");
    /**
     * Attribute key read and written as XmlString.
     */
    private static final QName CONTAINERRFRTYPE$80 =
            new QName("http://www.talbero.com/argo", "containerRfrType");
    /**
     * Attribute key whose typed accessors cast to the ContainerRestowType union.
     */
    private static final QName CONTAINERRESTOWTYPE$82 =
            new QName("http://www.talbero.com/argo", "containerRestowType");
    /**
     * Attribute key backed by a union of a boolean member and a string member, so its plain
     * accessors use Object instead of String.
     */
    private static final QName CONTAINERREQUIRESPOWER$84 =
            new QName("http://www.talbero.com/argo", "containerRequiresPower");
    /**
     * Attribute key read and written as XmlString.
     */
    private static final QName CONTAINERINTENDEDOUTBOUNDMODE$86 =
            new QName("http://www.talbero.com/argo", "containerIntendedOutboundMode");
    /**
     * Attribute key read and written as XmlString.
     */
    private static final QName CONTAINERINTENDEDOUTBOUNDID$88 =
            new QName("http://www.talbero.com/argo", "containerIntendedOutboundId");
    /**
     * Attribute key read and written as XmlString.
     */
    private static final QName CONTAINERDECLAREDOUTBOUNDMODE$90 =
            new QName("http://www.talbero.com/argo", "containerDeclaredOutboundMode");
    /**
     * Attribute key read and written as XmlString.
     */
    private static final QName CONTAINERDECLAREDOUTBOUNDID$92 =
            new QName("http://www.talbero.com/argo", "containerDeclaredOutboundId");
    /**
     * Attribute key read and written as XmlString.
     */
    private static final QName CONTAINERDECLAREDINBOUNDMODE$94 =
            new QName("http://www.talbero.com/argo", "containerDeclaredInboundMode");
    /**
     * Attribute key read and written as XmlString.
     */
    private static final QName CONTAINERDECLAREDINBOUNDID$96 =
            new QName("http://www.talbero.com/argo", "containerDeclaredInboundId");
    /**
     * Attribute key read and written as XmlString.
     */
    private static final QName CONTAINERGROUPCODE$98 =
            new QName("http://www.talbero.com/argo", "containerGroupCode");
    /**
     * Attribute key read and written as XmlString.
     */
    private static final QName CONTAINERHANDLINGINSTRUCTIONS$100 =
            new QName("http://www.talbero.com/argo", "containerHandlingInstructions");
    /**
     * Attribute key read and written as XmlString.
     */
    private static final QName CONTAINERREMARK$102 =
            new QName("http://www.talbero.com/argo", "containerRemark");
    /**
     * Attribute key read and written as XmlString.
     */
    private static final QName CONTAINERCURRENTPOSITIONSLOT$104 =
            new QName("http://www.talbero.com/argo", "containerCurrentPositionSlot");
    /**
     * Attribute key read and written as XmlString.
     */
    private static final QName CONTAINERARRIVEDPOSITIONSLOT$106 =
            new QName("http://www.talbero.com/argo", "containerArrivedPositionSlot");
    /**
     * Attribute key backed by a union of a date member and a string member; its plain accessors
     * therefore use Object.
     */
    private static final QName CONTAINERARRIVEDDATETIME$108 =
            new QName("http://www.talbero.com/argo", "containerArrivedDateTime");
    /**
     * Attribute key backed by the same date-or-string union shape as containerArrivedDateTime.
     */
    private static final QName CONTAINERDEPARTEDDATETIME$110 =
            new QName("http://www.talbero.com/argo", "containerDepartedDateTime");
    /**
     * Attribute key whose typed accessors cast to the ContainerInbondStatus union.
     */
    private static final QName CONTAINERINBONDSTATUS$112 =
            new QName("http://www.talbero.com/argo", "containerInbondStatus");
    /**
     * Last attribute key; its typed accessors cast to the ContainerExamStatus union.
     */
    private static final QName CONTAINEREXAMSTATUS$114 =
            new QName("http://www.talbero.com/argo", "containerExamStatus");

    /**
     * Gets the "containerOperator" element
     */
    public EdiOperator getContainerOperator() {
        // Holding the store lock keeps this lookup from interleaving with writes made through any
        // other accessor that takes the same lock.
        synchronized (monitor()) {
            // check_orphaned() rejects access through an object that has been disconnected from
            // its document, before the store is touched.
            check_orphaned();
            com.talbero.argo.EdiOperator target = null;
            // Index 0 selects the first containerOperator child. The cast relies on the store
            // creating children of this name as EdiOperator instances.
            target = (com.talbero.argo.EdiOperator) get_store().find_element_user(CONTAINEROPERATOR$0, 0);
            // An absent element gives null rather than an exception, unlike the indexed array
            // getters further down, which throw.
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * True if has "containerOperator" element
     */
    public boolean isSetContainerOperator() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence means at least one child of this name; count_elements counts without
            // creating anything, so the check has no side effect.
            return get_store().count_elements(CONTAINEROPERATOR$0) != 0;
        }
    }

    /**
     * Sets the "containerOperator" element
     */
    public void setContainerOperator(com.talbero.argo.EdiOperator containerOperator) {
        // generatedSetterHelperImpl with the singleton kind reuses the element at index 0 or
        // creates it when there is none, then copies the argument's contents into it, so the
        // caller's own object stays separate from the tree.
        generatedSetterHelperImpl(containerOperator, CONTAINEROPERATOR$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "containerOperator" element
     */
    public EdiOperator addNewContainerOperator() {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.EdiOperator target = null;
            // add_element_user appends. Calling this while a containerOperator already exists
            // leaves two, and getContainerOperator still reads the first one.
            target = (com.talbero.argo.EdiOperator) get_store().add_element_user(CONTAINEROPERATOR$0);
            return target;
        }
    }

    /**
     * Unsets the "containerOperator" element
     */
    public void unsetContainerOperator() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the first child of this name only; any further duplicates appended by
            // addNewContainerOperator remain.
            get_store().remove_element(CONTAINEROPERATOR$0, 0);
        }
    }

    /**
     * Gets the "containerCurrentOperator" element
     */
    public EdiOperator getContainerCurrentOperator() {
        // Same locking and orphan check as the other single-element getters; the lock is held only
        // for the duration of the lookup.
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.EdiOperator target = null;
            // Reads index 0 of the current-operator children and casts to EdiOperator.
            target = (com.talbero.argo.EdiOperator) get_store().find_element_user(CONTAINERCURRENTOPERATOR$2, 0);
            // Missing element maps to null, so callers must test for null or call
            // isSetContainerCurrentOperator first.
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * True if has "containerCurrentOperator" element
     */
    public boolean isSetContainerCurrentOperator() {
        synchronized (monitor()) {
            check_orphaned();
            // True for one or more children of this name; a count of zero gives false.
            return get_store().count_elements(CONTAINERCURRENTOPERATOR$2) != 0;
        }
    }

    /**
     * Sets the "containerCurrentOperator" element
     */
    public void setContainerCurrentOperator(com.talbero.argo.EdiOperator containerCurrentOperator) {
        // Find-or-create at index 0, then copy. A second call overwrites the same element instead
        // of adding another.
        generatedSetterHelperImpl(containerCurrentOperator, CONTAINERCURRENTOPERATOR$2, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "containerCurrentOperator" element
     */
    public EdiOperator addNewContainerCurrentOperator() {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.EdiOperator target = null;
            // Appends a fresh empty EdiOperator and returns the live element, so fields set on it
            // go straight into the document.
            target = (com.talbero.argo.EdiOperator) get_store().add_element_user(CONTAINERCURRENTOPERATOR$2);
            return target;
        }
    }

    /**
     * Unsets the "containerCurrentOperator" element
     */
    public void unsetContainerCurrentOperator() {
        synchronized (monitor()) {
            check_orphaned();
            // Drops the first current-operator child; after this, the getter returns null when no
            // other child of this name remains.
            get_store().remove_element(CONTAINERCURRENTOPERATOR$2, 0);
        }
    }

    /**
     * Gets the "containerPreviousOperator" element
     */
    public EdiOperator getContainerPreviousOperator() {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.EdiOperator target = null;
            // Lookup by the previous-operator key at index 0; the result is the live store object,
            // not a copy.
            target = (com.talbero.argo.EdiOperator) get_store().find_element_user(CONTAINERPREVIOUSOPERATOR$4, 0);
            // Absence is reported as null, matching the other single-element getters.
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * True if has "containerPreviousOperator" element
     */
    public boolean isSetContainerPreviousOperator() {
        synchronized (monitor()) {
            check_orphaned();
            // count_elements reports how many children carry this name; any non-zero count counts
            // as set.
            return get_store().count_elements(CONTAINERPREVIOUSOPERATOR$4) != 0;
        }
    }

    /**
     * Sets the "containerPreviousOperator" element
     */
    public void setContainerPreviousOperator(com.talbero.argo.EdiOperator containerPreviousOperator) {
        // Same singleton setter path as the other operator slots, copying the argument into the
        // element at index 0.
        generatedSetterHelperImpl(containerPreviousOperator, CONTAINERPREVIOUSOPERATOR$4, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "containerPreviousOperator" element
     */
    public EdiOperator addNewContainerPreviousOperator() {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.EdiOperator target = null;
            // Always adds at the end; use setContainerPreviousOperator to replace an existing
            // value instead of stacking a second one.
            target = (com.talbero.argo.EdiOperator) get_store().add_element_user(CONTAINERPREVIOUSOPERATOR$4);
            return target;
        }
    }

    /**
     * Unsets the "containerPreviousOperator" element
     */
    public void unsetContainerPreviousOperator() {
        synchronized (monitor()) {
            check_orphaned();
            // Index 0 means the first occurrence only.
            get_store().remove_element(CONTAINERPREVIOUSOPERATOR$4, 0);
        }
    }

    /**
     * Gets the "containerOwner" element
     */
    public com.talbero.argo.EdiOwner getContainerOwner() {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.EdiOwner target = null;
            // Reads index 0 and casts to EdiOwner; the result is the live element held in the
            // tree.
            target = (com.talbero.argo.EdiOwner) get_store().find_element_user(CONTAINEROWNER$6, 0);
            // Null when absent, so an empty owner slot and an unread one look the same to callers.
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * True if has "containerOwner" element
     */
    public boolean isSetContainerOwner() {
        synchronized (monitor()) {
            check_orphaned();
            // Non-zero element count means set; nothing is created by the check.
            return get_store().count_elements(CONTAINEROWNER$6) != 0;
        }
    }

    /**
     * Sets the "containerOwner" element
     */
    public void setContainerOwner(com.talbero.argo.EdiOwner containerOwner) {
        // Copies the given owner into the element at index 0, creating that element first if none
        // exists.
        generatedSetterHelperImpl(containerOwner, CONTAINEROWNER$6, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "containerOwner" element
     */
    public com.talbero.argo.EdiOwner addNewContainerOwner() {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.EdiOwner target = null;
            // Appends a new empty owner element, which callers then fill field by field.
            target = (com.talbero.argo.EdiOwner) get_store().add_element_user(CONTAINEROWNER$6);
            return target;
        }
    }

    /**
     * Unsets the "containerOwner" element
     */
    public void unsetContainerOwner() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the first owner child.
            get_store().remove_element(CONTAINEROWNER$6, 0);
        }
    }

    /**
     * Gets a List of "specialStowInstructions" elements
     */
    public java.util.List<SpecialStowInstruction> getSpecialStowInstructionsList() {
        // Local List view whose methods call the indexed accessors of this class. It holds no
        // copy, so every read reflects the store at the moment of the call and every write goes
        // straight into the document.
        final class SpecialStowInstructionsList extends java.util.AbstractList<SpecialStowInstruction> {
            @Override
            public SpecialStowInstruction get(int i) {
                // An out-of-range i throws IndexOutOfBoundsException from
                // getSpecialStowInstructionsArray(int), which matches the List contract.
                return getSpecialStowInstructionsArray(i);
            }

            public SpecialStowInstruction set(int i, com.talbero.argo.SpecialStowInstruction o) {
                // Read before the overwrite so there is something to return; an index with no
                // element throws here before anything changes.
                SpecialStowInstruction old = getSpecialStowInstructionsArray(i);
                // Copies o's contents into the existing element at i, so position and size stay
                // the same.
                setSpecialStowInstructionsArray(i, o);
                return old;
            }

            /**
             * AbstractList.add(E) calls add(size(), e), so appends through the list also take this
             * insert path.
             */
            public void add(int i, com.talbero.argo.SpecialStowInstruction o) {
                // Inserts an empty element at position i and then copies o into it with
                // XmlObject.set; with two elements, add(1, o) places o between them.
                insertNewSpecialStowInstructions(i).set(o);
            }

            public SpecialStowInstruction remove(int i) {
                // Fetched first because after removeSpecialStowInstructions(i) that index names a
                // different element or none at all.
                SpecialStowInstruction old = getSpecialStowInstructionsArray(i);
                removeSpecialStowInstructions(i);
                return old;
            }

            public int size() {
                // Counted from the store on each call, so the size tracks edits made through
                // either the list or the array methods.
                return sizeOfSpecialStowInstructionsArray();
            }
        }

        // Only creating the view is done under the lock; each later list call takes the lock again
        // through the accessor it calls.
        synchronized (monitor()) {
            check_orphaned();
            return new SpecialStowInstructionsList();
        }
    }

    /**
     * Gets array of all "specialStowInstructions" elements
     *
     * @deprecated
     */
    @Deprecated
    public SpecialStowInstruction[] getSpecialStowInstructionsArray() {
        synchronized (monitor()) {
            check_orphaned();
            // Filled by find_all_element_users with every child of this name, in document order.
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(SPECIALSTOWINSTRUCTIONS$8, targetList);
            // Sized from the elements found so that toArray fills it exactly; with no children the
            // result is an empty array, not null.
            com.talbero.argo.SpecialStowInstruction[] result = new com.talbero.argo.SpecialStowInstruction[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Gets ith "specialStowInstructions" element
     */
    public SpecialStowInstruction getSpecialStowInstructionsArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.SpecialStowInstruction target = null;
            // find_element_user returns null when there are fewer than i + 1 children of this
            // name.
            target = (com.talbero.argo.SpecialStowInstruction) get_store().find_element_user(SPECIALSTOWINSTRUCTIONS$8, i);
            // A missing index is an error here: with three elements, i = 3 finds nothing and
            // throws IndexOutOfBoundsException.
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    /**
     * Returns number of "specialStowInstructions" element
     */
    public int sizeOfSpecialStowInstructionsArray() {
        synchronized (monitor()) {
            check_orphaned();
            // Returns the live count; 0 when there are no children of this name.
            return get_store().count_elements(SPECIALSTOWINSTRUCTIONS$8);
        }
    }

    /**
     * Sets array of all "specialStowInstructions" element
     */
    public void setSpecialStowInstructionsArray(SpecialStowInstruction[] specialStowInstructionsArray) {
        check_orphaned();
        // arraySetterHelper reshapes the children of this name to match the array, adding or
        // removing elements when the lengths differ and copying each entry in order.
        arraySetterHelper(specialStowInstructionsArray, SPECIALSTOWINSTRUCTIONS$8);
    }

    /**
     * Sets ith "specialStowInstructions" element
     */
    public void setSpecialStowInstructionsArray(int i, SpecialStowInstruction specialStowInstructions) {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.SpecialStowInstruction target = null;
            // Looks up the existing element to overwrite; no element is created here.
            target = (com.talbero.argo.SpecialStowInstruction) get_store().find_element_user(SPECIALSTOWINSTRUCTIONS$8, i);
            // Setting past the end is refused rather than extending the sequence; use
            // insertNewSpecialStowInstructions or addNewSpecialStowInstructions to grow it.
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            // Copies the argument's contents into the element already in the tree, so its position
            // is kept.
            target.set(specialStowInstructions);
        }
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "specialStowInstructions" element
     */
    public SpecialStowInstruction insertNewSpecialStowInstructions(int i) {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.SpecialStowInstruction target = null;
            // insert_element_user places the new empty element at position i among those of this
            // name, shifting later ones up by one: with two elements, i = 0 makes the old first
            // element index 1.
            target = (com.talbero.argo.SpecialStowInstruction) get_store().insert_element_user(SPECIALSTOWINSTRUCTIONS$8, i);
            return target;
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "specialStowInstructions" element
     */
    public SpecialStowInstruction addNewSpecialStowInstructions() {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.SpecialStowInstruction target = null;
            // Appends after the last child of this name, so its index equals the size before the
            // call.
            target = (com.talbero.argo.SpecialStowInstruction) get_store().add_element_user(SPECIALSTOWINSTRUCTIONS$8);
            return target;
        }
    }

    /**
     * Removes the ith "specialStowInstructions" element
     */
    public void removeSpecialStowInstructions(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Later elements shift down by one, so indices held by callers beyond i move by one.
            get_store().remove_element(SPECIALSTOWINSTRUCTIONS$8, i);
        }
    }

    /**
     * Gets a List of "containerSealNumbers" elements
     */
    public java.util.List<ContainerSealNumber> getContainerSealNumbersList() {
        // List view over the seal-number elements, built the same way as the stow-instruction
        // view: each call goes to the indexed accessors and nothing is cached.
        final class ContainerSealNumbersList extends java.util.AbstractList<ContainerSealNumber> {
            @Override
            public ContainerSealNumber get(int i) {
                // Throws IndexOutOfBoundsException for an index with no element, through
                // getContainerSealNumbersArray(int).
                return getContainerSealNumbersArray(i);
            }

            public ContainerSealNumber set(int i, com.talbero.argo.ContainerSealNumber o) {
                // Fetched before setContainerSealNumbersArray(i, o) overwrites that slot; a bad
                // index fails here with nothing changed.
                ContainerSealNumber old = getContainerSealNumbersArray(i);
                setContainerSealNumbersArray(i, o);
                return old;
            }

            /**
             * List.add(E) from AbstractList arrives here with i = size(), so every list insert
             * uses insertNewContainerSealNumbers.
             */
            public void add(int i, com.talbero.argo.ContainerSealNumber o) {
                // New empty element at position i, then filled by copying o.
                insertNewContainerSealNumbers(i).set(o);
            }

            public ContainerSealNumber remove(int i) {
                // Taken before removal, since afterwards index i refers to the next element or is
                // past the end.
                ContainerSealNumber old = getContainerSealNumbersArray(i);
                removeContainerSealNumbers(i);
                return old;
            }

            public int size() {
                // Size always comes from the store, never from a cached value.
                return sizeOfContainerSealNumbersArray();
            }
        }

        // The lock covers only building the view; each list operation locks again inside the
        // accessor it calls.
        synchronized (monitor()) {
            check_orphaned();
            return new ContainerSealNumbersList();
        }
    }

    /**
     * Gets array of all "containerSealNumbers" elements
     *
     * @deprecated
     */
    @Deprecated
    public ContainerSealNumber[] getContainerSealNumbersArray() {
        synchronized (monitor()) {
            check_orphaned();
            // Collects every seal-number child in document order.
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(CONTAINERSEALNUMBERS$10, targetList);
            // Exactly as many slots as elements found; an element-less record gives a zero-length
            // array.
            com.talbero.argo.ContainerSealNumber[] result = new com.talbero.argo.ContainerSealNumber[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Gets ith "containerSealNumbers" element
     */
    public ContainerSealNumber getContainerSealNumbersArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.ContainerSealNumber target = null;
            // Null from find_element_user means fewer than i + 1 seal-number children exist.
            target = (com.talbero.argo.ContainerSealNumber) get_store().find_element_user(CONTAINERSEALNUMBERS$10, i);
            // Turns a missing index into IndexOutOfBoundsException; with one element, only i = 0
            // succeeds.
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    /**
     * Returns number of "containerSealNumbers" element
     */
    public int sizeOfContainerSealNumbersArray() {
        synchronized (monitor()) {
            check_orphaned();
            // Number of seal-number children now in the tree.
            return get_store().count_elements(CONTAINERSEALNUMBERS$10);
        }
    }

    /**
     * Sets array of all "containerSealNumbers" element
     */
    public void setContainerSealNumbersArray(ContainerSealNumber[] containerSealNumbersArray) {
        check_orphaned();
        // Replaces the whole sequence: afterwards the children of this name match the array in
        // count and order.
        arraySetterHelper(containerSealNumbersArray, CONTAINERSEALNUMBERS$10);
    }

    /**
     * Sets ith "containerSealNumbers" element
     */
    public void setContainerSealNumbersArray(int i, ContainerSealNumber containerSealNumbers) {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.ContainerSealNumber target = null;
            // Locates the existing element at i; none is created.
            target = (com.talbero.argo.ContainerSealNumber) get_store().find_element_user(CONTAINERSEALNUMBERS$10, i);
            // Index i must already exist; this method never appends.
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            // Overwrites the element's contents in place by copying.
            target.set(containerSealNumbers);
        }
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "containerSealNumbers" element
     */
    public ContainerSealNumber insertNewContainerSealNumbers(int i) {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.ContainerSealNumber target = null;
            // Inserts before the element currently at i, shifting it and later ones up by one.
            target = (com.talbero.argo.ContainerSealNumber) get_store().insert_element_user(CONTAINERSEALNUMBERS$10, i);
            return target;
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "containerSealNumbers" element
     */
    public ContainerSealNumber addNewContainerSealNumbers() {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.ContainerSealNumber target = null;
            // Adds a new empty element after the last seal-number child.
            target = (com.talbero.argo.ContainerSealNumber) get_store().add_element_user(CONTAINERSEALNUMBERS$10);
            return target;
        }
    }

    /**
     * Removes the ith "containerSealNumbers" element
     */
    public void removeContainerSealNumbers(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Removing index i shifts every later seal-number element down one place.
            get_store().remove_element(CONTAINERSEALNUMBERS$10, i);
        }
    }

    /**
     * Gets the "containerVerifiedGrossMass" element
     */
    public com.talbero.argo.EdiVerifiedGrossMass getContainerVerifiedGrossMass() {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.EdiVerifiedGrossMass target = null;
            // Index 0 of the verified-gross-mass children, cast to EdiVerifiedGrossMass.
            target = (com.talbero.argo.EdiVerifiedGrossMass) get_store().find_element_user(CONTAINERVERIFIEDGROSSMASS$12, 0);
            // Null signals absence; no element is created by the read.
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * True if has "containerVerifiedGrossMass" element
     */
    public boolean isSetContainerVerifiedGrossMass() {
        synchronized (monitor()) {
            check_orphaned();
            // Any non-zero count of this element counts as set.
            return get_store().count_elements(CONTAINERVERIFIEDGROSSMASS$12) != 0;
        }
    }

    /**
     * Sets the "containerVerifiedGrossMass" element
     */
    public void setContainerVerifiedGrossMass(com.talbero.argo.EdiVerifiedGrossMass containerVerifiedGrossMass) {
        // Find-or-create at index 0, then copy the given value in; repeated calls keep a single
        // element.
        generatedSetterHelperImpl(containerVerifiedGrossMass, CONTAINERVERIFIEDGROSSMASS$12, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "containerVerifiedGrossMass" element
     */
    public com.talbero.argo.EdiVerifiedGrossMass addNewContainerVerifiedGrossMass() {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.EdiVerifiedGrossMass target = null;
            // Appends unconditionally, so a second call yields a second element while the getter
            // keeps reading the first.
            target = (com.talbero.argo.EdiVerifiedGrossMass) get_store().add_element_user(CONTAINERVERIFIEDGROSSMASS$12);
            return target;
        }
    }

    /**
     * Unsets the "containerVerifiedGrossMass" element
     */
    public void unsetContainerVerifiedGrossMass() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the first element of this name.
            get_store().remove_element(CONTAINERVERIFIEDGROSSMASS$12, 0);
        }
    }

    /**
     * Gets the "containerNbr" attribute
     */
    public String getContainerNbr() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // find_attribute_user returns the existing attribute value object or null; it never
            // adds one, so reading leaves the document unchanged.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERNBR$14);
            // Absent attribute reads as null.
            if (target == null) {
                return null;
            }
            // getStringValue returns the text held by the value object.
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "containerNbr" attribute
     */
    public org.apache.xmlbeans.XmlString xgetContainerNbr() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the live XmlString held in the store, or null when absent; changes made
            // through it go straight into the document.
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERNBR$14);
            return target;
        }
    }

    /**
     * Sets the "containerNbr" attribute
     */
    public void setContainerNbr(String containerNbr) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Looks for the attribute before adding it, so the setter overwrites an existing value
            // instead of adding a second attribute.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERNBR$14);
            if (target == null) {
                // Created only on first write; later writes reuse this value object.
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(CONTAINERNBR$14);
            }
            // Stores the text through the value object, which applies the attribute's schema type.
            target.setStringValue(containerNbr);
        }
    }

    /**
     * Sets (as xml) the "containerNbr" attribute
     */
    public void xsetContainerNbr(org.apache.xmlbeans.XmlString containerNbr) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Same find-or-create step as the plain setter, but typed as XmlString.
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERNBR$14);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(CONTAINERNBR$14);
            }
            // XmlObject.set copies the argument's value into the store's attribute; the argument
            // itself stays separate.
            target.set(containerNbr);
        }
    }

    /**
     * Gets the "containerCheckDigit" attribute
     */
    public String getContainerCheckDigit() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Plain String read of the check-digit attribute.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERCHECKDIGIT$16);
            // Null when the attribute is not present.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "containerCheckDigit" attribute
     */
    public org.apache.xmlbeans.XmlString xgetContainerCheckDigit() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Typed view of the attribute, or null when absent.
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERCHECKDIGIT$16);
            return target;
        }
    }

    /**
     * True if has "containerCheckDigit" attribute
     */
    public boolean isSetContainerCheckDigit() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test by lookup alone; an attribute holding empty text still counts as set.
            return get_store().find_attribute_user(CONTAINERCHECKDIGIT$16) != null;
        }
    }

    /**
     * Sets the "containerCheckDigit" attribute
     */
    public void setContainerCheckDigit(String containerCheckDigit) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Finds the attribute to overwrite, if there is one.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERCHECKDIGIT$16);
            if (target == null) {
                // Adds the attribute on first use so that setStringValue has a target.
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(CONTAINERCHECKDIGIT$16);
            }
            target.setStringValue(containerCheckDigit);
        }
    }

    /**
     * Sets (as xml) the "containerCheckDigit" attribute
     */
    public void xsetContainerCheckDigit(org.apache.xmlbeans.XmlString containerCheckDigit) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERCHECKDIGIT$16);
            if (target == null) {
                // Creates the attribute when missing, typed as XmlString.
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(CONTAINERCHECKDIGIT$16);
            }
            // Copies the given XmlString's value; it does not attach the argument.
            target.set(containerCheckDigit);
        }
    }

    /**
     * Unsets the "containerCheckDigit" attribute
     */
    public void unsetContainerCheckDigit() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the attribute, after which the getters return null and
            // isSetContainerCheckDigit returns false.
            get_store().remove_attribute(CONTAINERCHECKDIGIT$16);
        }
    }

    /**
     * Gets the "containerCategory" attribute
     */
    public String getContainerCategory() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Read through SimpleValue, so the String accessor works whichever union member holds
            // the value.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERCATEGORY$18);
            if (target == null) {
                return null;
            }
            // Returns the text of the stored union value.
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "containerCategory" attribute
     */
    public ContainerCategory xgetContainerCategory() {
        synchronized (monitor()) {
            check_orphaned();
            ContainerCategory target = null;
            // The cast to ContainerCategory relies on the store creating this attribute with the
            // union type that ContainerCategoryImpl implements.
            target = (ContainerCategory) get_store().find_attribute_user(CONTAINERCATEGORY$18);
            return target;
        }
    }

    /**
     * True if has "containerCategory" attribute
     */
    public boolean isSetContainerCategory() {
        synchronized (monitor()) {
            check_orphaned();
            // True once the attribute exists, whatever its value.
            return get_store().find_attribute_user(CONTAINERCATEGORY$18) != null;
        }
    }

    /**
     * Sets the "containerCategory" attribute
     */
    public void setContainerCategory(String containerCategory) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find first so an existing category is overwritten.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERCATEGORY$18);
            if (target == null) {
                // Adds the attribute when it is missing.
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(CONTAINERCATEGORY$18);
            }
            // The union value decides from the text which of its two member types it belongs to.
            target.setStringValue(containerCategory);
        }
    }

    /**
     * Sets (as xml) the "containerCategory" attribute
     */
    public void xsetContainerCategory(ContainerCategory containerCategory) {
        synchronized (monitor()) {
            check_orphaned();
            ContainerCategory target = null;
            // Typed lookup of the category attribute.
            target = (ContainerCategory) get_store().find_attribute_user(CONTAINERCATEGORY$18);
            if (target == null) {
                // Created as a ContainerCategory when absent.
                target = (ContainerCategory) get_store().add_attribute_user(CONTAINERCATEGORY$18);
            }
            // Copies the given union value into the attribute.
            target.set(containerCategory);
        }
    }

    /**
     * Unsets the "containerCategory" attribute
     */
    public void unsetContainerCategory() {
        synchronized (monitor()) {
            check_orphaned();
            // Drops the category attribute.
            get_store().remove_attribute(CONTAINERCATEGORY$18);
        }
    }

    /**
     * Gets the "containerStatus" attribute
     */
    public String getContainerStatus() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // String read of the status attribute through SimpleValue.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERSTATUS$20);
            // Null when the attribute is not present.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "containerStatus" attribute
     */
    public ContainerStatus xgetContainerStatus() {
        synchronized (monitor()) {
            check_orphaned();
            ContainerStatus target = null;
            // Cast to the ContainerStatus union backed by ContainerStatusImpl; null when absent.
            target = (ContainerStatus) get_store().find_attribute_user(CONTAINERSTATUS$20);
            return target;
        }
    }

    /**
     * True if has "containerStatus" attribute
     */
    public boolean isSetContainerStatus() {
        synchronized (monitor()) {
            check_orphaned();
            // Lookup-based presence test.
            return get_store().find_attribute_user(CONTAINERSTATUS$20) != null;
        }
    }

    /**
     * Sets the "containerStatus" attribute
     */
    public void setContainerStatus(String containerStatus) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Existing status attribute, if any, is reused.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERSTATUS$20);
            if (target == null) {
                // First write creates the attribute.
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(CONTAINERSTATUS$20);
            }
            // Text is matched against the union's member types by the value object.
            target.setStringValue(containerStatus);
        }
    }

    /**
     * Sets (as xml) the "containerStatus" attribute
     */
    public void xsetContainerStatus(ContainerStatus containerStatus) {
        synchronized (monitor()) {
            check_orphaned();
            ContainerStatus target = null;
            target = (ContainerStatus) get_store().find_attribute_user(CONTAINERSTATUS$20);
            if (target == null) {
                // Created with the ContainerStatus type when absent.
                target = (ContainerStatus) get_store().add_attribute_user(CONTAINERSTATUS$20);
            }
            // Copies the value of the passed union object.
            target.set(containerStatus);
        }
    }

    /**
     * Unsets the "containerStatus" attribute
     */
    public void unsetContainerStatus() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the status attribute.
            get_store().remove_attribute(CONTAINERSTATUS$20);
        }
    }

    /**
     * Gets the "containerSealNumber1" attribute
     */
    public String getContainerSealNumber1() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // First numbered seal attribute, read as text.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERSEALNUMBER1$22);
            // Null when that seal attribute is absent; the other three are read independently.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "containerSealNumber1" attribute
     */
    public org.apache.xmlbeans.XmlString xgetContainerSealNumber1() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Live XmlString for the first seal attribute, or null.
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERSEALNUMBER1$22);
            return target;
        }
    }

    /**
     * True if has "containerSealNumber1" attribute
     */
    public boolean isSetContainerSealNumber1() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence check for this seal attribute only.
            return get_store().find_attribute_user(CONTAINERSEALNUMBER1$22) != null;
        }
    }

    /**
     * Sets the "containerSealNumber1" attribute
     */
    public void setContainerSealNumber1(String containerSealNumber1) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERSEALNUMBER1$22);
            if (target == null) {
                // Creates the attribute when absent so that the string write has a target.
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(CONTAINERSEALNUMBER1$22);
            }
            // Overwrites the text of the first seal attribute.
            target.setStringValue(containerSealNumber1);
        }
    }

    /**
     * Sets (as xml) the "containerSealNumber1" attribute
     */
    public void xsetContainerSealNumber1(org.apache.xmlbeans.XmlString containerSealNumber1) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERSEALNUMBER1$22);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(CONTAINERSEALNUMBER1$22);
            }
            // Copies the XmlString value in.
            target.set(containerSealNumber1);
        }
    }

    /**
     * Unsets the "containerSealNumber1" attribute
     */
    public void unsetContainerSealNumber1() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes only this numbered seal attribute.
            get_store().remove_attribute(CONTAINERSEALNUMBER1$22);
        }
    }

    /**
     * Gets the "containerSealNumber2" attribute
     */
    public String getContainerSealNumber2() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Second seal attribute read as text.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERSEALNUMBER2$24);
            // Null when absent.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "containerSealNumber2" attribute
     */
    public org.apache.xmlbeans.XmlString xgetContainerSealNumber2() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Typed view of the second seal attribute.
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERSEALNUMBER2$24);
            return target;
        }
    }

    /**
     * True if has "containerSealNumber2" attribute
     */
    public boolean isSetContainerSealNumber2() {
        synchronized (monitor()) {
            check_orphaned();
            // True once the second seal attribute exists.
            return get_store().find_attribute_user(CONTAINERSEALNUMBER2$24) != null;
        }
    }

    /**
     * Sets the "containerSealNumber2" attribute
     */
    public void setContainerSealNumber2(String containerSealNumber2) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERSEALNUMBER2$24);
            if (target == null) {
                // First write adds the attribute.
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(CONTAINERSEALNUMBER2$24);
            }
            // Stores the text.
            target.setStringValue(containerSealNumber2);
        }
    }

    /**
     * Sets (as xml) the "containerSealNumber2" attribute
     */
    public void xsetContainerSealNumber2(org.apache.xmlbeans.XmlString containerSealNumber2) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERSEALNUMBER2$24);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(CONTAINERSEALNUMBER2$24);
            }
            // Copies the XmlString value in.
            target.set(containerSealNumber2);
        }
    }

    /**
     * Unsets the "containerSealNumber2" attribute
     */
    public void unsetContainerSealNumber2() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the second seal attribute.
            get_store().remove_attribute(CONTAINERSEALNUMBER2$24);
        }
    }

    /**
     * Gets the "containerSealNumber3" attribute
     */
    public String getContainerSealNumber3() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Third seal attribute read as text.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERSEALNUMBER3$26);
            // Null when absent.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "containerSealNumber3" attribute
     */
    public org.apache.xmlbeans.XmlString xgetContainerSealNumber3() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Typed view of the third seal attribute.
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERSEALNUMBER3$26);
            return target;
        }
    }

    /**
     * True if has "containerSealNumber3" attribute
     */
    public boolean isSetContainerSealNumber3() {
        synchronized (monitor()) {
            check_orphaned();
            // Lookup-based presence test.
            return get_store().find_attribute_user(CONTAINERSEALNUMBER3$26) != null;
        }
    }

    /**
     * Sets the "containerSealNumber3" attribute
     */
    public void setContainerSealNumber3(String containerSealNumber3) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERSEALNUMBER3$26);
            if (target == null) {
                // Adds the attribute on first write.
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(CONTAINERSEALNUMBER3$26);
            }
            // Stores the text.
            target.setStringValue(containerSealNumber3);
        }
    }

    /**
     * Sets (as xml) the "containerSealNumber3" attribute
     */
    public void xsetContainerSealNumber3(org.apache.xmlbeans.XmlString containerSealNumber3) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERSEALNUMBER3$26);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(CONTAINERSEALNUMBER3$26);
            }
            // Copies the XmlString value in.
            target.set(containerSealNumber3);
        }
    }

    /**
     * Unsets the "containerSealNumber3" attribute
     */
    public void unsetContainerSealNumber3() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the third seal attribute.
            get_store().remove_attribute(CONTAINERSEALNUMBER3$26);
        }
    }

    /**
     * Gets the "containerSealNumber4" attribute
     */
    public String getContainerSealNumber4() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Fourth seal attribute read as text.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERSEALNUMBER4$28);
            // Null when absent.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "containerSealNumber4" attribute
     */
    public org.apache.xmlbeans.XmlString xgetContainerSealNumber4() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Typed view of the fourth seal attribute.
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERSEALNUMBER4$28);
            return target;
        }
    }

    /**
     * True if has "containerSealNumber4" attribute
     */
    public boolean isSetContainerSealNumber4() {
        synchronized (monitor()) {
            check_orphaned();
            // Lookup-based presence test.
            return get_store().find_attribute_user(CONTAINERSEALNUMBER4$28) != null;
        }
    }

    /**
     * Sets the "containerSealNumber4" attribute
     */
    public void setContainerSealNumber4(String containerSealNumber4) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERSEALNUMBER4$28);
            if (target == null) {
                // Adds the attribute on first write.
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(CONTAINERSEALNUMBER4$28);
            }
            // Stores the text.
            target.setStringValue(containerSealNumber4);
        }
    }

    /**
     * Sets (as xml) the "containerSealNumber4" attribute
     */
    public void xsetContainerSealNumber4(org.apache.xmlbeans.XmlString containerSealNumber4) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERSEALNUMBER4$28);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(CONTAINERSEALNUMBER4$28);
            }
            // Copies the XmlString value in.
            target.set(containerSealNumber4);
        }
    }

    /**
     * Unsets the "containerSealNumber4" attribute
     */
    public void unsetContainerSealNumber4() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the fourth seal attribute.
            get_store().remove_attribute(CONTAINERSEALNUMBER4$28);
        }
    }

    /**
     * Gets the "containerECNNumber" attribute
     */
    public String getContainerECNNumber() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Read as text through SimpleValue.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERECNNUMBER$30);
            // Null when the attribute is absent.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "containerECNNumber" attribute
     */
    public org.apache.xmlbeans.XmlString xgetContainerECNNumber() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Live XmlString, or null.
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERECNNUMBER$30);
            return target;
        }
    }

    /**
     * True if has "containerECNNumber" attribute
     */
    public boolean isSetContainerECNNumber() {
        synchronized (monitor()) {
            check_orphaned();
            // True when the attribute exists.
            return get_store().find_attribute_user(CONTAINERECNNUMBER$30) != null;
        }
    }

    /**
     * Sets the "containerECNNumber" attribute
     */
    public void setContainerECNNumber(String containerECNNumber) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERECNNUMBER$30);
            if (target == null) {
                // Created on first write.
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(CONTAINERECNNUMBER$30);
            }
            // Overwrites the stored text.
            target.setStringValue(containerECNNumber);
        }
    }

    /**
     * Sets (as xml) the "containerECNNumber" attribute
     */
    public void xsetContainerECNNumber(org.apache.xmlbeans.XmlString containerECNNumber) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERECNNUMBER$30);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(CONTAINERECNNUMBER$30);
            }
            // Copies the XmlString value in.
            target.set(containerECNNumber);
        }
    }

    /**
     * Unsets the "containerECNNumber" attribute
     */
    public void unsetContainerECNNumber() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the attribute.
            get_store().remove_attribute(CONTAINERECNNUMBER$30);
        }
    }

    /**
     * Gets the "containerMaterial" attribute
     */
    public String getContainerMaterial() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Read as text through SimpleValue.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERMATERIAL$32);
            // Null when absent.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "containerMaterial" attribute
     */
    public org.apache.xmlbeans.XmlString xgetContainerMaterial() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Live XmlString for this attribute, or null.
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERMATERIAL$32);
            return target;
        }
    }

    /**
     * True if has "containerMaterial" attribute
     */
    public boolean isSetContainerMaterial() {
        synchronized (monitor()) {
            check_orphaned();
            // True when the attribute exists.
            return get_store().find_attribute_user(CONTAINERMATERIAL$32) != null;
        }
    }

    /**
     * Sets the "containerMaterial" attribute
     */
    public void setContainerMaterial(String containerMaterial) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERMATERIAL$32);
            if (target == null) {
                // Created on first write.
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(CONTAINERMATERIAL$32);
            }
            // Overwrites the stored text.
            target.setStringValue(containerMaterial);
        }
    }

    /**
     * Sets (as xml) the "containerMaterial" attribute
     */
    public void xsetContainerMaterial(org.apache.xmlbeans.XmlString containerMaterial) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERMATERIAL$32);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(CONTAINERMATERIAL$32);
            }
            // Copies the XmlString value in.
            target.set(containerMaterial);
        }
    }

    /**
     * Unsets the "containerMaterial" attribute
     */
    public void unsetContainerMaterial() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the attribute.
            get_store().remove_attribute(CONTAINERMATERIAL$32);
        }
    }

    /**
     * Gets the "containerTareWt" attribute
     */
    public String getContainerTareWt() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Weight text is returned as stored; no numeric parsing takes place, so "12.5" comes
            // back as the string "12.5".
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERTAREWT$34);
            // Null when the attribute is absent.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "containerTareWt" attribute
     */
    public org.apache.xmlbeans.XmlString xgetContainerTareWt() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // XmlString view of the weight text, or null.
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERTAREWT$34);
            return target;
        }
    }

    /**
     * True if has "containerTareWt" attribute
     */
    public boolean isSetContainerTareWt() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test for the weight attribute alone; its unit attribute is checked
            // separately.
            return get_store().find_attribute_user(CONTAINERTAREWT$34) != null;
        }
    }

    /**
     * Sets the "containerTareWt" attribute
     */
    public void setContainerTareWt(String containerTareWt) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERTAREWT$34);
            if (target == null) {
                // Adds the weight attribute on first write.
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(CONTAINERTAREWT$34);
            }
            // Stores the weight text unchanged; the unit attribute is not touched.
            target.setStringValue(containerTareWt);
        }
    }

    /**
     * Sets (as xml) the "containerTareWt" attribute
     */
    public void xsetContainerTareWt(org.apache.xmlbeans.XmlString containerTareWt) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERTAREWT$34);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(CONTAINERTAREWT$34);
            }
            // Copies the XmlString value in.
            target.set(containerTareWt);
        }
    }

    /**
     * Unsets the "containerTareWt" attribute
     */
    public void unsetContainerTareWt() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the weight attribute but leaves any unit attribute in place.
            get_store().remove_attribute(CONTAINERTAREWT$34);
        }
    }

    /**
     * Gets the "containerTareWtUnit" attribute
     */
    public String getContainerTareWtUnit() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Unit read back as text, whatever the MassUnit type allows.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERTAREWTUNIT$36);
            // Null when no unit is recorded.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "containerTareWtUnit" attribute
     */
    public com.talbero.argo.MassUnit xgetContainerTareWtUnit() {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.MassUnit target = null;
            // The cast to MassUnit relies on the store typing this attribute with that schema
            // type.
            target = (com.talbero.argo.MassUnit) get_store().find_attribute_user(CONTAINERTAREWTUNIT$36);
            return target;
        }
    }

    /**
     * True if has "containerTareWtUnit" attribute
     */
    public boolean isSetContainerTareWtUnit() {
        synchronized (monitor()) {
            check_orphaned();
            // True when a unit attribute exists, independent of the weight attribute.
            return get_store().find_attribute_user(CONTAINERTAREWTUNIT$36) != null;
        }
    }

    /**
     * Sets the "containerTareWtUnit" attribute
     */
    public void setContainerTareWtUnit(String containerTareWtUnit) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERTAREWTUNIT$36);
            if (target == null) {
                // Adds the unit attribute on first write.
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(CONTAINERTAREWTUNIT$36);
            }
            // The MassUnit value object takes the text.
            target.setStringValue(containerTareWtUnit);
        }
    }

    /**
     * Sets (as xml) the "containerTareWtUnit" attribute
     */
    public void xsetContainerTareWtUnit(com.talbero.argo.MassUnit containerTareWtUnit) {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.MassUnit target = null;
            target = (com.talbero.argo.MassUnit) get_store().find_attribute_user(CONTAINERTAREWTUNIT$36);
            if (target == null) {
                // Created with the MassUnit type when absent.
                target = (com.talbero.argo.MassUnit) get_store().add_attribute_user(CONTAINERTAREWTUNIT$36);
            }
            // Copies the given MassUnit value in.
            target.set(containerTareWtUnit);
        }
    }

    /**
     * Unsets the "containerTareWtUnit" attribute
     */
    public void unsetContainerTareWtUnit() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the unit attribute only.
            get_store().remove_attribute(CONTAINERTAREWTUNIT$36);
        }
    }

    /**
     * Gets the "containerSafeWt" attribute
     */
    public String getContainerSafeWt() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Weight text returned unparsed.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERSAFEWT$38);
            // Null when absent.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "containerSafeWt" attribute
     */
    public org.apache.xmlbeans.XmlString xgetContainerSafeWt() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // XmlString view of the weight text, or null.
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERSAFEWT$38);
            return target;
        }
    }

    /**
     * True if has "containerSafeWt" attribute
     */
    public boolean isSetContainerSafeWt() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test for this weight attribute alone.
            return get_store().find_attribute_user(CONTAINERSAFEWT$38) != null;
        }
    }

    /**
     * Sets the "containerSafeWt" attribute
     */
    public void setContainerSafeWt(String containerSafeWt) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERSAFEWT$38);
            if (target == null) {
                // Adds the attribute on first write.
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(CONTAINERSAFEWT$38);
            }
            // Stores the text; the matching unit attribute is set separately.
            target.setStringValue(containerSafeWt);
        }
    }

    /**
     * Sets (as xml) the "containerSafeWt" attribute
     */
    public void xsetContainerSafeWt(org.apache.xmlbeans.XmlString containerSafeWt) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERSAFEWT$38);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(CONTAINERSAFEWT$38);
            }
            // Copies the XmlString value in.
            target.set(containerSafeWt);
        }
    }

    /**
     * Unsets the "containerSafeWt" attribute
     */
    public void unsetContainerSafeWt() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the weight attribute only.
            get_store().remove_attribute(CONTAINERSAFEWT$38);
        }
    }

    /**
     * Gets the "containerSafeWtUnit" attribute
     */
    public String getContainerSafeWtUnit() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Unit read back as text.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERSAFEWTUNIT$40);
            // Null when no unit is stored.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "containerSafeWtUnit" attribute
     */
    public com.talbero.argo.MassUnit xgetContainerSafeWtUnit() {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.MassUnit target = null;
            // Typed as MassUnit in the store; null when absent.
            target = (com.talbero.argo.MassUnit) get_store().find_attribute_user(CONTAINERSAFEWTUNIT$40);
            return target;
        }
    }

    /**
     * True if has "containerSafeWtUnit" attribute
     */
    public boolean isSetContainerSafeWtUnit() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test for the unit attribute.
            return get_store().find_attribute_user(CONTAINERSAFEWTUNIT$40) != null;
        }
    }

    /**
     * Sets the "containerSafeWtUnit" attribute
     */
    public void setContainerSafeWtUnit(String containerSafeWtUnit) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERSAFEWTUNIT$40);
            if (target == null) {
                // Created on first write.
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(CONTAINERSAFEWTUNIT$40);
            }
            // The MassUnit value object takes the text.
            target.setStringValue(containerSafeWtUnit);
        }
    }

    /**
     * Sets (as xml) the "containerSafeWtUnit" attribute
     */
    public void xsetContainerSafeWtUnit(com.talbero.argo.MassUnit containerSafeWtUnit) {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.MassUnit target = null;
            target = (com.talbero.argo.MassUnit) get_store().find_attribute_user(CONTAINERSAFEWTUNIT$40);
            if (target == null) {
                // Created with the MassUnit type when absent.
                target = (com.talbero.argo.MassUnit) get_store().add_attribute_user(CONTAINERSAFEWTUNIT$40);
            }
            // Copies the given MassUnit value in.
            target.set(containerSafeWtUnit);
        }
    }

    /**
     * Unsets the "containerSafeWtUnit" attribute
     */
    public void unsetContainerSafeWtUnit() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the unit attribute.
            get_store().remove_attribute(CONTAINERSAFEWTUNIT$40);
        }
    }

    /**
     * Gets the "containerGrossWt" attribute
     */
    public String getContainerGrossWt() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Weight text returned as stored.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERGROSSWT$42);
            // Null when absent.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "containerGrossWt" attribute
     */
    public org.apache.xmlbeans.XmlString xgetContainerGrossWt() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // XmlString view, or null.
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERGROSSWT$42);
            return target;
        }
    }

    /**
     * True if has "containerGrossWt" attribute
     */
    public boolean isSetContainerGrossWt() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test for this weight attribute only.
            return get_store().find_attribute_user(CONTAINERGROSSWT$42) != null;
        }
    }

    /**
     * Sets the "containerGrossWt" attribute
     */
    public void setContainerGrossWt(String containerGrossWt) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERGROSSWT$42);
            if (target == null) {
                // Adds the attribute on first write.
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(CONTAINERGROSSWT$42);
            }
            // Stores the text without touching the qualifier or unit attributes.
            target.setStringValue(containerGrossWt);
        }
    }

    /**
     * Sets (as xml) the "containerGrossWt" attribute
     */
    public void xsetContainerGrossWt(org.apache.xmlbeans.XmlString containerGrossWt) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERGROSSWT$42);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(CONTAINERGROSSWT$42);
            }
            // Copies the XmlString value in.
            target.set(containerGrossWt);
        }
    }

    /**
     * Unsets the "containerGrossWt" attribute
     */
    public void unsetContainerGrossWt() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the weight attribute only.
            get_store().remove_attribute(CONTAINERGROSSWT$42);
        }
    }

    /**
     * Gets the "containerWtQualifier" attribute
     */
    public String getContainerWtQualifier() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Qualifier read as text, whichever union member matched.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERWTQUALIFIER$44);
            // Null when absent.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "containerWtQualifier" attribute
     */
    public ContainerWtQualifier xgetContainerWtQualifier() {
        synchronized (monitor()) {
            check_orphaned();
            ContainerWtQualifier target = null;
            // Cast to the ContainerWtQualifier union implemented by ContainerWtQualifierImpl.
            target = (ContainerWtQualifier) get_store().find_attribute_user(CONTAINERWTQUALIFIER$44);
            return target;
        }
    }

    /**
     * True if has "containerWtQualifier" attribute
     */
    public boolean isSetContainerWtQualifier() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test by lookup.
            return get_store().find_attribute_user(CONTAINERWTQUALIFIER$44) != null;
        }
    }

    /**
     * Sets the "containerWtQualifier" attribute
     */
    public void setContainerWtQualifier(String containerWtQualifier) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERWTQUALIFIER$44);
            if (target == null) {
                // Adds the qualifier attribute on first write.
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(CONTAINERWTQUALIFIER$44);
            }
            // The union value decides which member type the text belongs to.
            target.setStringValue(containerWtQualifier);
        }
    }

    /**
     * Sets (as xml) the "containerWtQualifier" attribute
     */
    public void xsetContainerWtQualifier(ContainerWtQualifier containerWtQualifier) {
        synchronized (monitor()) {
            check_orphaned();
            ContainerWtQualifier target = null;
            target = (ContainerWtQualifier) get_store().find_attribute_user(CONTAINERWTQUALIFIER$44);
            if (target == null) {
                // Created with the union type when absent.
                target = (ContainerWtQualifier) get_store().add_attribute_user(CONTAINERWTQUALIFIER$44);
            }
            // Copies the given union value in.
            target.set(containerWtQualifier);
        }
    }

    /**
     * Unsets the "containerWtQualifier" attribute
     */
    public void unsetContainerWtQualifier() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the qualifier attribute.
            get_store().remove_attribute(CONTAINERWTQUALIFIER$44);
        }
    }

    /**
     * Gets the "containerGrossWtUnit" attribute
     */
    public String getContainerGrossWtUnit() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Unit read as text.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERGROSSWTUNIT$46);
            // Null when absent.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "containerGrossWtUnit" attribute
     */
    public com.talbero.argo.MassUnit xgetContainerGrossWtUnit() {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.MassUnit target = null;
            // Typed as MassUnit; null when absent.
            target = (com.talbero.argo.MassUnit) get_store().find_attribute_user(CONTAINERGROSSWTUNIT$46);
            return target;
        }
    }

    /**
     * True if has "containerGrossWtUnit" attribute
     */
    public boolean isSetContainerGrossWtUnit() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test for the unit attribute.
            return get_store().find_attribute_user(CONTAINERGROSSWTUNIT$46) != null;
        }
    }

    /**
     * Sets the "containerGrossWtUnit" attribute
     */
    public void setContainerGrossWtUnit(String containerGrossWtUnit) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERGROSSWTUNIT$46);
            if (target == null) {
                // Created on first write.
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(CONTAINERGROSSWTUNIT$46);
            }
            // The MassUnit value object takes the text.
            target.setStringValue(containerGrossWtUnit);
        }
    }

    /**
     * Sets (as xml) the "containerGrossWtUnit" attribute
     */
    public void xsetContainerGrossWtUnit(com.talbero.argo.MassUnit containerGrossWtUnit) {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.MassUnit target = null;
            target = (com.talbero.argo.MassUnit) get_store().find_attribute_user(CONTAINERGROSSWTUNIT$46);
            if (target == null) {
                // Created with the MassUnit type when absent.
                target = (com.talbero.argo.MassUnit) get_store().add_attribute_user(CONTAINERGROSSWTUNIT$46);
            }
            // Copies the given MassUnit value in.
            target.set(containerGrossWtUnit);
        }
    }

    /**
     * Unsets the "containerGrossWtUnit" attribute
     */
    public void unsetContainerGrossWtUnit() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the unit attribute.
            get_store().remove_attribute(CONTAINERGROSSWTUNIT$46);
        }
    }

    /**
     * Gets the "containerAssignedGateWt" attribute
     */
    public String getContainerAssignedGateWt() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Weight text returned as stored.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERASSIGNEDGATEWT$48);
            // Null when absent.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "containerAssignedGateWt" attribute
     */
    public org.apache.xmlbeans.XmlString xgetContainerAssignedGateWt() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // XmlString view, or null.
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERASSIGNEDGATEWT$48);
            return target;
        }
    }

    /**
     * True if has "containerAssignedGateWt" attribute
     */
    public boolean isSetContainerAssignedGateWt() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test for this weight attribute only.
            return get_store().find_attribute_user(CONTAINERASSIGNEDGATEWT$48) != null;
        }
    }

    /**
     * Sets the "containerAssignedGateWt" attribute
     */
    public void setContainerAssignedGateWt(String containerAssignedGateWt) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERASSIGNEDGATEWT$48);
            if (target == null) {
                // Adds the attribute on first write.
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(CONTAINERASSIGNEDGATEWT$48);
            }
            // Stores the text; the unit lives in its own attribute.
            target.setStringValue(containerAssignedGateWt);
        }
    }

    /**
     * Sets (as xml) the "containerAssignedGateWt" attribute
     */
    public void xsetContainerAssignedGateWt(org.apache.xmlbeans.XmlString containerAssignedGateWt) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERASSIGNEDGATEWT$48);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(CONTAINERASSIGNEDGATEWT$48);
            }
            // Copies the XmlString value in.
            target.set(containerAssignedGateWt);
        }
    }

    /**
     * Unsets the "containerAssignedGateWt" attribute
     */
    public void unsetContainerAssignedGateWt() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the weight attribute only.
            get_store().remove_attribute(CONTAINERASSIGNEDGATEWT$48);
        }
    }

    /**
     * Gets the "containerGrossWtKgAdvised" attribute
     */
    public String getContainerGrossWtKgAdvised() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Text returned as stored; no unit conversion happens, whatever the name suggests.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERGROSSWTKGADVISED$50);
            // Null when absent.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "containerGrossWtKgAdvised" attribute
     */
    public org.apache.xmlbeans.XmlString xgetContainerGrossWtKgAdvised() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // XmlString view, or null.
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERGROSSWTKGADVISED$50);
            return target;
        }
    }

    /**
     * True if has "containerGrossWtKgAdvised" attribute
     */
    public boolean isSetContainerGrossWtKgAdvised() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test by lookup.
            return get_store().find_attribute_user(CONTAINERGROSSWTKGADVISED$50) != null;
        }
    }

    /**
     * Sets the "containerGrossWtKgAdvised" attribute
     */
    public void setContainerGrossWtKgAdvised(String containerGrossWtKgAdvised) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERGROSSWTKGADVISED$50);
            if (target == null) {
                // Adds the attribute on first write.
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(CONTAINERGROSSWTKGADVISED$50);
            }
            // Stores the text as given.
            target.setStringValue(containerGrossWtKgAdvised);
        }
    }

    /**
     * Sets (as xml) the "containerGrossWtKgAdvised" attribute
     */
    public void xsetContainerGrossWtKgAdvised(org.apache.xmlbeans.XmlString containerGrossWtKgAdvised) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERGROSSWTKGADVISED$50);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(CONTAINERGROSSWTKGADVISED$50);
            }
            // Copies the XmlString value in.
            target.set(containerGrossWtKgAdvised);
        }
    }

    /**
     * Unsets the "containerGrossWtKgAdvised" attribute
     */
    public void unsetContainerGrossWtKgAdvised() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the attribute.
            get_store().remove_attribute(CONTAINERGROSSWTKGADVISED$50);
        }
    }

    /**
     * Gets the "containerAssignedGateWtUnit" attribute
     */
    public String getContainerAssignedGateWtUnit() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Unit read as text.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERASSIGNEDGATEWTUNIT$52);
            // Null when absent.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "containerAssignedGateWtUnit" attribute
     */
    public com.talbero.argo.MassUnit xgetContainerAssignedGateWtUnit() {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.MassUnit target = null;
            // Typed as MassUnit; null when absent.
            target = (com.talbero.argo.MassUnit) get_store().find_attribute_user(CONTAINERASSIGNEDGATEWTUNIT$52);
            return target;
        }
    }

    /**
     * True if has "containerAssignedGateWtUnit" attribute
     */
    public boolean isSetContainerAssignedGateWtUnit() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test for this unit attribute.
            return get_store().find_attribute_user(CONTAINERASSIGNEDGATEWTUNIT$52) != null;
        }
    }

    /**
     * Sets the "containerAssignedGateWtUnit" attribute
     */
    public void setContainerAssignedGateWtUnit(String containerAssignedGateWtUnit) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERASSIGNEDGATEWTUNIT$52);
            if (target == null) {
                // Created on first write.
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(CONTAINERASSIGNEDGATEWTUNIT$52);
            }
            // The MassUnit value object takes the text.
            target.setStringValue(containerAssignedGateWtUnit);
        }
    }

    /**
     * Sets (as xml) the "containerAssignedGateWtUnit" attribute
     */
    public void xsetContainerAssignedGateWtUnit(com.talbero.argo.MassUnit containerAssignedGateWtUnit) {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.MassUnit target = null;
            target = (com.talbero.argo.MassUnit) get_store().find_attribute_user(CONTAINERASSIGNEDGATEWTUNIT$52);
            if (target == null) {
                // Created with the MassUnit type when absent.
                target = (com.talbero.argo.MassUnit) get_store().add_attribute_user(CONTAINERASSIGNEDGATEWTUNIT$52);
            }
            // Copies the given MassUnit value in.
            target.set(containerAssignedGateWtUnit);
        }
    }

    /**
     * Unsets the "containerAssignedGateWtUnit" attribute
     */
    public void unsetContainerAssignedGateWtUnit() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the unit attribute.
            get_store().remove_attribute(CONTAINERASSIGNEDGATEWTUNIT$52);
        }
    }

    /**
     * Gets the "containerAssignedYardWt" attribute
     */
    public String getContainerAssignedYardWt() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Weight text returned as stored.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERASSIGNEDYARDWT$54);
            // Null when absent.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "containerAssignedYardWt" attribute
     */
    public org.apache.xmlbeans.XmlString xgetContainerAssignedYardWt() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // XmlString view, or null.
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERASSIGNEDYARDWT$54);
            return target;
        }
    }

    /**
     * True if has "containerAssignedYardWt" attribute
     */
    public boolean isSetContainerAssignedYardWt() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test for this weight attribute only.
            return get_store().find_attribute_user(CONTAINERASSIGNEDYARDWT$54) != null;
        }
    }

    /**
     * Sets the "containerAssignedYardWt" attribute
     */
    public void setContainerAssignedYardWt(String containerAssignedYardWt) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERASSIGNEDYARDWT$54);
            if (target == null) {
                // Adds the attribute on first write.
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(CONTAINERASSIGNEDYARDWT$54);
            }
            // Stores the text; the unit is set through its own accessors.
            target.setStringValue(containerAssignedYardWt);
        }
    }

    /**
     * Sets (as xml) the "containerAssignedYardWt" attribute
     */
    public void xsetContainerAssignedYardWt(org.apache.xmlbeans.XmlString containerAssignedYardWt) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERASSIGNEDYARDWT$54);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(CONTAINERASSIGNEDYARDWT$54);
            }
            // Copies the XmlString value in.
            target.set(containerAssignedYardWt);
        }
    }

    /**
     * Unsets the "containerAssignedYardWt" attribute
     */
    public void unsetContainerAssignedYardWt() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the weight attribute only.
            get_store().remove_attribute(CONTAINERASSIGNEDYARDWT$54);
        }
    }

    /**
     * Gets the "containerAssignedYardWtUnit" attribute
     */
    public String getContainerAssignedYardWtUnit() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Unit read as text.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERASSIGNEDYARDWTUNIT$56);
            // Null when absent.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "containerAssignedYardWtUnit" attribute
     */
    public com.talbero.argo.MassUnit xgetContainerAssignedYardWtUnit() {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.MassUnit target = null;
            // Typed as MassUnit; null when absent.
            target = (com.talbero.argo.MassUnit) get_store().find_attribute_user(CONTAINERASSIGNEDYARDWTUNIT$56);
            return target;
        }
    }

    /**
     * True if has "containerAssignedYardWtUnit" attribute
     */
    public boolean isSetContainerAssignedYardWtUnit() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test for this unit attribute.
            return get_store().find_attribute_user(CONTAINERASSIGNEDYARDWTUNIT$56) != null;
        }
    }

    /**
     * Sets the "containerAssignedYardWtUnit" attribute
     */
    public void setContainerAssignedYardWtUnit(String containerAssignedYardWtUnit) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERASSIGNEDYARDWTUNIT$56);
            if (target == null) {
                // Created on first write.
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(CONTAINERASSIGNEDYARDWTUNIT$56);
            }
            // The MassUnit value object takes the text.
            target.setStringValue(containerAssignedYardWtUnit);
        }
    }

    /**
     * Sets (as xml) the "containerAssignedYardWtUnit" attribute
     */
    public void xsetContainerAssignedYardWtUnit(com.talbero.argo.MassUnit containerAssignedYardWtUnit) {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.MassUnit target = null;
            target = (com.talbero.argo.MassUnit) get_store().find_attribute_user(CONTAINERASSIGNEDYARDWTUNIT$56);
            if (target == null) {
                // Created with the MassUnit type when absent.
                target = (com.talbero.argo.MassUnit) get_store().add_attribute_user(CONTAINERASSIGNEDYARDWTUNIT$56);
            }
            // Copies the given MassUnit value in.
            target.set(containerAssignedYardWtUnit);
        }
    }

    /**
     * Unsets the "containerAssignedYardWtUnit" attribute
     */
    public void unsetContainerAssignedYardWtUnit() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the unit attribute.
            get_store().remove_attribute(CONTAINERASSIGNEDYARDWTUNIT$56);
        }
    }

    /**
     * Gets the "containerBookedWt" attribute
     */
    public String getContainerBookedWt() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Weight text returned as stored.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERBOOKEDWT$58);
            // Null when absent.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "containerBookedWt" attribute
     */
    public org.apache.xmlbeans.XmlString xgetContainerBookedWt() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // XmlString view, or null.
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERBOOKEDWT$58);
            return target;
        }
    }

    /**
     * True if has "containerBookedWt" attribute
     */
    public boolean isSetContainerBookedWt() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test for this weight attribute only.
            return get_store().find_attribute_user(CONTAINERBOOKEDWT$58) != null;
        }
    }

    /**
     * Sets the "containerBookedWt" attribute
     */
    public void setContainerBookedWt(String containerBookedWt) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERBOOKEDWT$58);
            if (target == null) {
                // Adds the attribute on first write.
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(CONTAINERBOOKEDWT$58);
            }
            // Stores the text.
            target.setStringValue(containerBookedWt);
        }
    }

    /**
     * Sets (as xml) the "containerBookedWt" attribute
     */
    public void xsetContainerBookedWt(org.apache.xmlbeans.XmlString containerBookedWt) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERBOOKEDWT$58);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(CONTAINERBOOKEDWT$58);
            }
            // Copies the XmlString value in.
            target.set(containerBookedWt);
        }
    }

    /**
     * Unsets the "containerBookedWt" attribute
     */
    public void unsetContainerBookedWt() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the weight attribute only.
            get_store().remove_attribute(CONTAINERBOOKEDWT$58);
        }
    }

    /**
     * Gets the "containerBookedWtUnit" attribute
     */
    public String getContainerBookedWtUnit() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Unit read as text.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERBOOKEDWTUNIT$60);
            // Null when absent.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "containerBookedWtUnit" attribute
     */
    public com.talbero.argo.MassUnit xgetContainerBookedWtUnit() {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.MassUnit target = null;
            // Typed as MassUnit; null when absent.
            target = (com.talbero.argo.MassUnit) get_store().find_attribute_user(CONTAINERBOOKEDWTUNIT$60);
            return target;
        }
    }

    /**
     * True if has "containerBookedWtUnit" attribute
     */
    public boolean isSetContainerBookedWtUnit() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test for this unit attribute.
            return get_store().find_attribute_user(CONTAINERBOOKEDWTUNIT$60) != null;
        }
    }

    /**
     * Sets the "containerBookedWtUnit" attribute
     */
    public void setContainerBookedWtUnit(String containerBookedWtUnit) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERBOOKEDWTUNIT$60);
            if (target == null) {
                // Created on first write.
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(CONTAINERBOOKEDWTUNIT$60);
            }
            // The MassUnit value object takes the text.
            target.setStringValue(containerBookedWtUnit);
        }
    }

    /**
     * Sets (as xml) the "containerBookedWtUnit" attribute
     */
    public void xsetContainerBookedWtUnit(com.talbero.argo.MassUnit containerBookedWtUnit) {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.MassUnit target = null;
            target = (com.talbero.argo.MassUnit) get_store().find_attribute_user(CONTAINERBOOKEDWTUNIT$60);
            if (target == null) {
                // Created with the MassUnit type when absent.
                target = (com.talbero.argo.MassUnit) get_store().add_attribute_user(CONTAINERBOOKEDWTUNIT$60);
            }
            // Copies the given MassUnit value in.
            target.set(containerBookedWtUnit);
        }
    }

    /**
     * Unsets the "containerBookedWtUnit" attribute
     */
    public void unsetContainerBookedWtUnit() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the unit attribute.
            get_store().remove_attribute(CONTAINERBOOKEDWTUNIT$60);
        }
    }

    /**
     * Gets the "containerGrade" attribute
     */
    public String getContainerGrade() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Read as text.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERGRADE$62);
            // Null when absent.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "containerGrade" attribute
     */
    public org.apache.xmlbeans.XmlString xgetContainerGrade() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // XmlString view, or null.
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERGRADE$62);
            return target;
        }
    }

    /**
     * True if has "containerGrade" attribute
     */
    public boolean isSetContainerGrade() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test by lookup.
            return get_store().find_attribute_user(CONTAINERGRADE$62) != null;
        }
    }

    /**
     * Sets the "containerGrade" attribute
     */
    public void setContainerGrade(String containerGrade) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERGRADE$62);
            if (target == null) {
                // Adds the attribute on first write.
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(CONTAINERGRADE$62);
            }
            // Overwrites the stored text.
            target.setStringValue(containerGrade);
        }
    }

    /**
     * Sets (as xml) the "containerGrade" attribute
     */
    public void xsetContainerGrade(org.apache.xmlbeans.XmlString containerGrade) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERGRADE$62);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(CONTAINERGRADE$62);
            }
            // Copies the XmlString value in.
            target.set(containerGrade);
        }
    }

    /**
     * Unsets the "containerGrade" attribute
     */
    public void unsetContainerGrade() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the attribute.
            get_store().remove_attribute(CONTAINERGRADE$62);
        }
    }

    /**
     * Gets the "containerCondition" attribute
     */
    public String getContainerCondition() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Read as text.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERCONDITION$64);
            // Null when absent.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "containerCondition" attribute
     */
    public org.apache.xmlbeans.XmlString xgetContainerCondition() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // XmlString view, or null.
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERCONDITION$64);
            return target;
        }
    }

    /**
     * True if has "containerCondition" attribute
     */
    public boolean isSetContainerCondition() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test by lookup.
            return get_store().find_attribute_user(CONTAINERCONDITION$64) != null;
        }
    }

    /**
     * Sets the "containerCondition" attribute
     */
    public void setContainerCondition(String containerCondition) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERCONDITION$64);
            if (target == null) {
                // Adds the attribute on first write.
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(CONTAINERCONDITION$64);
            }
            // Overwrites the stored text.
            target.setStringValue(containerCondition);
        }
    }

    /**
     * Sets (as xml) the "containerCondition" attribute
     */
    public void xsetContainerCondition(org.apache.xmlbeans.XmlString containerCondition) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERCONDITION$64);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(CONTAINERCONDITION$64);
            }
            // Copies the XmlString value in.
            target.set(containerCondition);
        }
    }

    /**
     * Unsets the "containerCondition" attribute
     */
    public void unsetContainerCondition() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the attribute.
            get_store().remove_attribute(CONTAINERCONDITION$64);
        }
    }

    /**
     * Gets the "containerMnRStatus" attribute
     */
    public String getContainerMnRStatus() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Read as text.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERMNRSTATUS$66);
            // Null when absent.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "containerMnRStatus" attribute
     */
    public org.apache.xmlbeans.XmlString xgetContainerMnRStatus() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // XmlString view, or null.
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERMNRSTATUS$66);
            return target;
        }
    }

    /**
     * True if has "containerMnRStatus" attribute
     */
    public boolean isSetContainerMnRStatus() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test by lookup.
            return get_store().find_attribute_user(CONTAINERMNRSTATUS$66) != null;
        }
    }

    /**
     * Sets the "containerMnRStatus" attribute
     */
    public void setContainerMnRStatus(String containerMnRStatus) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERMNRSTATUS$66);
            if (target == null) {
                // Adds the attribute on first write.
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(CONTAINERMNRSTATUS$66);
            }
            // Overwrites the stored text.
            target.setStringValue(containerMnRStatus);
        }
    }

    /**
     * Sets (as xml) the "containerMnRStatus" attribute
     */
    public void xsetContainerMnRStatus(org.apache.xmlbeans.XmlString containerMnRStatus) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERMNRSTATUS$66);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(CONTAINERMNRSTATUS$66);
            }
            // Copies the XmlString value in.
            target.set(containerMnRStatus);
        }
    }

    /**
     * Unsets the "containerMnRStatus" attribute
     */
    public void unsetContainerMnRStatus() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the attribute.
            get_store().remove_attribute(CONTAINERMNRSTATUS$66);
        }
    }

    /**
     * Gets the "containerCSCExpiry" attribute
     */
    public String getContainerCSCExpiry() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Returned as raw text; the schema type here is a string, so no date parsing or
            // checking is done.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERCSCEXPIRY$68);
            // Null when absent.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "containerCSCExpiry" attribute
     */
    public org.apache.xmlbeans.XmlString xgetContainerCSCExpiry() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // XmlString view, or null.
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERCSCEXPIRY$68);
            return target;
        }
    }

    /**
     * True if has "containerCSCExpiry" attribute
     */
    public boolean isSetContainerCSCExpiry() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test by lookup.
            return get_store().find_attribute_user(CONTAINERCSCEXPIRY$68) != null;
        }
    }

    /**
     * Sets the "containerCSCExpiry" attribute
     */
    public void setContainerCSCExpiry(String containerCSCExpiry) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERCSCEXPIRY$68);
            if (target == null) {
                // Adds the attribute on first write.
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(CONTAINERCSCEXPIRY$68);
            }
            // Any text is accepted as an XmlString value; date format is not enforced here.
            target.setStringValue(containerCSCExpiry);
        }
    }

    /**
     * Sets (as xml) the "containerCSCExpiry" attribute
     */
    public void xsetContainerCSCExpiry(org.apache.xmlbeans.XmlString containerCSCExpiry) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERCSCEXPIRY$68);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(CONTAINERCSCEXPIRY$68);
            }
            // Copies the XmlString value in.
            target.set(containerCSCExpiry);
        }
    }

    /**
     * Unsets the "containerCSCExpiry" attribute
     */
    public void unsetContainerCSCExpiry() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the attribute.
            get_store().remove_attribute(CONTAINERCSCEXPIRY$68);
        }
    }

    /**
     * Gets the "containerLeaseExpiration" attribute
     */
    public String getContainerLeaseExpiration() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Returned as raw string text with no date handling.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERLEASEEXPIRATION$70);
            // Null when absent.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "containerLeaseExpiration" attribute
     */
    public org.apache.xmlbeans.XmlString xgetContainerLeaseExpiration() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // XmlString view, or null.
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERLEASEEXPIRATION$70);
            return target;
        }
    }

    /**
     * True if has "containerLeaseExpiration" attribute
     */
    public boolean isSetContainerLeaseExpiration() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test by lookup.
            return get_store().find_attribute_user(CONTAINERLEASEEXPIRATION$70) != null;
        }
    }

    /**
     * Sets the "containerLeaseExpiration" attribute
     */
    public void setContainerLeaseExpiration(String containerLeaseExpiration) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERLEASEEXPIRATION$70);
            if (target == null) {
                // Adds the attribute on first write.
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(CONTAINERLEASEEXPIRATION$70);
            }
            // Stores the text as given.
            target.setStringValue(containerLeaseExpiration);
        }
    }

    /**
     * Sets (as xml) the "containerLeaseExpiration" attribute
     */
    public void xsetContainerLeaseExpiration(org.apache.xmlbeans.XmlString containerLeaseExpiration) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERLEASEEXPIRATION$70);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(CONTAINERLEASEEXPIRATION$70);
            }
            // Copies the XmlString value in.
            target.set(containerLeaseExpiration);
        }
    }

    /**
     * Unsets the "containerLeaseExpiration" attribute
     */
    public void unsetContainerLeaseExpiration() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the attribute.
            get_store().remove_attribute(CONTAINERLEASEEXPIRATION$70);
        }
    }

    /**
     * Gets the "containerBuiltDate" attribute
     */
    public String getContainerBuiltDate() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Returned as raw string text; compare with the arrived and departed date-times, which
            // use a date-or-string union.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERBUILTDATE$72);
            // Null when absent.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "containerBuiltDate" attribute
     */
    public org.apache.xmlbeans.XmlString xgetContainerBuiltDate() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // XmlString view, or null.
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERBUILTDATE$72);
            return target;
        }
    }

    /**
     * True if has "containerBuiltDate" attribute
     */
    public boolean isSetContainerBuiltDate() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test by lookup.
            return get_store().find_attribute_user(CONTAINERBUILTDATE$72) != null;
        }
    }

    /**
     * Sets the "containerBuiltDate" attribute
     */
    public void setContainerBuiltDate(String containerBuiltDate) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERBUILTDATE$72);
            if (target == null) {
                // Adds the attribute on first write.
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(CONTAINERBUILTDATE$72);
            }
            // Stores the text as given.
            target.setStringValue(containerBuiltDate);
        }
    }

    /**
     * Sets (as xml) the "containerBuiltDate" attribute
     */
    public void xsetContainerBuiltDate(org.apache.xmlbeans.XmlString containerBuiltDate) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERBUILTDATE$72);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(CONTAINERBUILTDATE$72);
            }
            // Copies the XmlString value in.
            target.set(containerBuiltDate);
        }
    }

    /**
     * Unsets the "containerBuiltDate" attribute
     */
    public void unsetContainerBuiltDate() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the attribute.
            get_store().remove_attribute(CONTAINERBUILTDATE$72);
        }
    }

    /**
     * Gets the "containerBuiltMaterial" attribute
     */
    public String getContainerBuiltMaterial() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Read as text.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERBUILTMATERIAL$74);
            // Null when absent.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "containerBuiltMaterial" attribute
     */
    public org.apache.xmlbeans.XmlString xgetContainerBuiltMaterial() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // XmlString view, or null.
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERBUILTMATERIAL$74);
            return target;
        }
    }

    /**
     * True if has "containerBuiltMaterial" attribute
     */
    public boolean isSetContainerBuiltMaterial() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test by lookup.
            return get_store().find_attribute_user(CONTAINERBUILTMATERIAL$74) != null;
        }
    }

    /**
     * Sets the "containerBuiltMaterial" attribute
     */
    public void setContainerBuiltMaterial(String containerBuiltMaterial) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERBUILTMATERIAL$74);
            if (target == null) {
                // Adds the attribute on first write.
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(CONTAINERBUILTMATERIAL$74);
            }
            // Overwrites the stored text.
            target.setStringValue(containerBuiltMaterial);
        }
    }

    /**
     * Sets (as xml) the "containerBuiltMaterial" attribute
     */
    public void xsetContainerBuiltMaterial(org.apache.xmlbeans.XmlString containerBuiltMaterial) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERBUILTMATERIAL$74);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(CONTAINERBUILTMATERIAL$74);
            }
            // Copies the XmlString value in.
            target.set(containerBuiltMaterial);
        }
    }

    /**
     * Unsets the "containerBuiltMaterial" attribute
     */
    public void unsetContainerBuiltMaterial() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the attribute.
            get_store().remove_attribute(CONTAINERBUILTMATERIAL$74);
        }
    }

    /**
     * Gets the "containerHeight" attribute
     */
    public String getContainerHeight() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Height comes back as text, not a number.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERHEIGHT$76);
            // Null when absent.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "containerHeight" attribute
     */
    public org.apache.xmlbeans.XmlString xgetContainerHeight() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // XmlString view, or null.
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERHEIGHT$76);
            return target;
        }
    }

    /**
     * True if has "containerHeight" attribute
     */
    public boolean isSetContainerHeight() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test by lookup.
            return get_store().find_attribute_user(CONTAINERHEIGHT$76) != null;
        }
    }

    /**
     * Sets the "containerHeight" attribute
     */
    public void setContainerHeight(String containerHeight) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERHEIGHT$76);
            if (target == null) {
                // Adds the attribute on first write.
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(CONTAINERHEIGHT$76);
            }
            // Stores the text as given.
            target.setStringValue(containerHeight);
        }
    }

    /**
     * Sets (as xml) the "containerHeight" attribute
     */
    public void xsetContainerHeight(org.apache.xmlbeans.XmlString containerHeight) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERHEIGHT$76);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(CONTAINERHEIGHT$76);
            }
            // Copies the XmlString value in.
            target.set(containerHeight);
        }
    }

    /**
     * Unsets the "containerHeight" attribute
     */
    public void unsetContainerHeight() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the attribute.
            get_store().remove_attribute(CONTAINERHEIGHT$76);
        }
    }

    /**
     * Gets the "containerISOcode" attribute
     */
    public String getContainerISOcode() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Read as text.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERISOCODE$78);
            // Null when absent.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "containerISOcode" attribute
     */
    public org.apache.xmlbeans.XmlString xgetContainerISOcode() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // XmlString view, or null.
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERISOCODE$78);
            return target;
        }
    }

    /**
     * True if has "containerISOcode" attribute
     */
    public boolean isSetContainerISOcode() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test by lookup.
            return get_store().find_attribute_user(CONTAINERISOCODE$78) != null;
        }
    }

    /**
     * Sets the "containerISOcode" attribute
     */
    public void setContainerISOcode(String containerISOcode) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERISOCODE$78);
            if (target == null) {
                // Adds the attribute on first write.
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(CONTAINERISOCODE$78);
            }
            // Stores the text; its format is not checked in this class.
            target.setStringValue(containerISOcode);
        }
    }

    /**
     * Sets (as xml) the "containerISOcode" attribute
     */
    public void xsetContainerISOcode(org.apache.xmlbeans.XmlString containerISOcode) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERISOCODE$78);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(CONTAINERISOCODE$78);
            }
            // Copies the XmlString value in.
            target.set(containerISOcode);
        }
    }

    /**
     * Unsets the "containerISOcode" attribute
     */
    public void unsetContainerISOcode() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the attribute.
            get_store().remove_attribute(CONTAINERISOCODE$78);
        }
    }

    /**
     * Gets the "containerRfrType" attribute
     */
    public String getContainerRfrType() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Read as text.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERRFRTYPE$80);
            // Null when absent.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "containerRfrType" attribute
     */
    public org.apache.xmlbeans.XmlString xgetContainerRfrType() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // XmlString view, or null.
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERRFRTYPE$80);
            return target;
        }
    }

    /**
     * True if has "containerRfrType" attribute
     */
    public boolean isSetContainerRfrType() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test by lookup.
            return get_store().find_attribute_user(CONTAINERRFRTYPE$80) != null;
        }
    }

    /**
     * Sets the "containerRfrType" attribute
     */
    public void setContainerRfrType(String containerRfrType) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERRFRTYPE$80);
            if (target == null) {
                // Adds the attribute on first write.
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(CONTAINERRFRTYPE$80);
            }
            // Overwrites the stored text.
            target.setStringValue(containerRfrType);
        }
    }

    /**
     * Sets (as xml) the "containerRfrType" attribute
     */
    public void xsetContainerRfrType(org.apache.xmlbeans.XmlString containerRfrType) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERRFRTYPE$80);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(CONTAINERRFRTYPE$80);
            }
            // Copies the XmlString value in.
            target.set(containerRfrType);
        }
    }

    /**
     * Unsets the "containerRfrType" attribute
     */
    public void unsetContainerRfrType() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the attribute.
            get_store().remove_attribute(CONTAINERRFRTYPE$80);
        }
    }

    /**
     * Gets the "containerRestowType" attribute
     */
    public String getContainerRestowType() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Read as text, whichever union member the value belongs to.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERRESTOWTYPE$82);
            // Null when absent.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "containerRestowType" attribute
     */
    public ContainerRestowType xgetContainerRestowType() {
        synchronized (monitor()) {
            check_orphaned();
            ContainerRestowType target = null;
            // Cast to the ContainerRestowType union implemented by ContainerRestowTypeImpl.
            target = (ContainerRestowType) get_store().find_attribute_user(CONTAINERRESTOWTYPE$82);
            return target;
        }
    }

    /**
     * True if has "containerRestowType" attribute
     */
    public boolean isSetContainerRestowType() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test by lookup.
            return get_store().find_attribute_user(CONTAINERRESTOWTYPE$82) != null;
        }
    }

    /**
     * Sets the "containerRestowType" attribute
     */
    public void setContainerRestowType(String containerRestowType) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERRESTOWTYPE$82);
            if (target == null) {
                // Adds the attribute on first write.
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(CONTAINERRESTOWTYPE$82);
            }
            // The union value decides which of its two string members the text fits.
            target.setStringValue(containerRestowType);
        }
    }

    /**
     * Sets (as xml) the "containerRestowType" attribute
     */
    public void xsetContainerRestowType(ContainerRestowType containerRestowType) {
        synchronized (monitor()) {
            check_orphaned();
            ContainerRestowType target = null;
            target = (ContainerRestowType) get_store().find_attribute_user(CONTAINERRESTOWTYPE$82);
            if (target == null) {
                // Created with the union type when absent.
                target = (ContainerRestowType) get_store().add_attribute_user(CONTAINERRESTOWTYPE$82);
            }
            // Copies the given union value in.
            target.set(containerRestowType);
        }
    }

    /**
     * Unsets the "containerRestowType" attribute
     */
    public void unsetContainerRestowType() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the attribute.
            get_store().remove_attribute(CONTAINERRESTOWTYPE$82);
        }
    }

    /**
     * Gets the "containerRequiresPower" attribute
     */
    public Object getContainerRequiresPower() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Read through SimpleValue because the union mixes a boolean member with a string
            // member.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERREQUIRESPOWER$84);
            // Null when absent, which is distinct from a stored false.
            if (target == null) {
                return null;
            }
            // getObjectValue returns the Java form of whichever member matched, so callers may get
            // a Boolean or a String and must test the type before casting.
            return target.getObjectValue();
        }
    }

    /**
     * Gets (as xml) the "containerRequiresPower" attribute
     */
    public ContainerRequiresPower xgetContainerRequiresPower() {
        synchronized (monitor()) {
            check_orphaned();
            ContainerRequiresPower target = null;
            // Cast to the ContainerRequiresPower union implemented by ContainerRequiresPowerImpl;
            // null when absent.
            target = (ContainerRequiresPower) get_store().find_attribute_user(CONTAINERREQUIRESPOWER$84);
            return target;
        }
    }

    /**
     * True if has "containerRequiresPower" attribute
     */
    public boolean isSetContainerRequiresPower() {
        synchronized (monitor()) {
            check_orphaned();
            // True when the attribute exists, including when it holds false.
            return get_store().find_attribute_user(CONTAINERREQUIRESPOWER$84) != null;
        }
    }

    /**
     * Sets the "containerRequiresPower" attribute
     */
    public void setContainerRequiresPower(Object containerRequiresPower) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERREQUIRESPOWER$84);
            if (target == null) {
                // Adds the attribute on first write.
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(CONTAINERREQUIRESPOWER$84);
            }
            // Takes an Object so that either member's Java form can be passed; the union value
            // picks the member that matches.
            target.setObjectValue(containerRequiresPower);
        }
    }

    /**
     * Sets (as xml) the "containerRequiresPower" attribute
     */
    public void xsetContainerRequiresPower(ContainerRequiresPower containerRequiresPower) {
        synchronized (monitor()) {
            check_orphaned();
            ContainerRequiresPower target = null;
            target = (ContainerRequiresPower) get_store().find_attribute_user(CONTAINERREQUIRESPOWER$84);
            if (target == null) {
                // Created with the union type when absent.
                target = (ContainerRequiresPower) get_store().add_attribute_user(CONTAINERREQUIRESPOWER$84);
            }
            // Copies the given union value in.
            target.set(containerRequiresPower);
        }
    }

    /**
     * Unsets the "containerRequiresPower" attribute
     */
    public void unsetContainerRequiresPower() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the attribute; the getter then returns null rather than false.
            get_store().remove_attribute(CONTAINERREQUIRESPOWER$84);
        }
    }

    /**
     * Gets the "containerIntendedOutboundMode" attribute
     */
    public String getContainerIntendedOutboundMode() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Read as text.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERINTENDEDOUTBOUNDMODE$86);
            // Null when absent.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "containerIntendedOutboundMode" attribute
     */
    public org.apache.xmlbeans.XmlString xgetContainerIntendedOutboundMode() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // XmlString view, or null.
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERINTENDEDOUTBOUNDMODE$86);
            return target;
        }
    }

    /**
     * True if has "containerIntendedOutboundMode" attribute
     */
    public boolean isSetContainerIntendedOutboundMode() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test by lookup.
            return get_store().find_attribute_user(CONTAINERINTENDEDOUTBOUNDMODE$86) != null;
        }
    }

    /**
     * Sets the "containerIntendedOutboundMode" attribute
     */
    public void setContainerIntendedOutboundMode(String containerIntendedOutboundMode) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERINTENDEDOUTBOUNDMODE$86);
            if (target == null) {
                // Adds the attribute on first write.
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(CONTAINERINTENDEDOUTBOUNDMODE$86);
            }
            // Overwrites the stored text; the paired Id attribute is not touched.
            target.setStringValue(containerIntendedOutboundMode);
        }
    }

    /**
     * Sets (as xml) the "containerIntendedOutboundMode" attribute
     */
    public void xsetContainerIntendedOutboundMode(org.apache.xmlbeans.XmlString containerIntendedOutboundMode) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERINTENDEDOUTBOUNDMODE$86);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(CONTAINERINTENDEDOUTBOUNDMODE$86);
            }
            // Copies the XmlString value in.
            target.set(containerIntendedOutboundMode);
        }
    }

    /**
     * Unsets the "containerIntendedOutboundMode" attribute
     */
    public void unsetContainerIntendedOutboundMode() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the mode attribute only.
            get_store().remove_attribute(CONTAINERINTENDEDOUTBOUNDMODE$86);
        }
    }

    /**
     * Gets the "containerIntendedOutboundId" attribute
     */
    public String getContainerIntendedOutboundId() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Read as text.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERINTENDEDOUTBOUNDID$88);
            // Null when absent.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "containerIntendedOutboundId" attribute
     */
    public org.apache.xmlbeans.XmlString xgetContainerIntendedOutboundId() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // XmlString view, or null.
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERINTENDEDOUTBOUNDID$88);
            return target;
        }
    }

    /**
     * True if has "containerIntendedOutboundId" attribute
     */
    public boolean isSetContainerIntendedOutboundId() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test by lookup.
            return get_store().find_attribute_user(CONTAINERINTENDEDOUTBOUNDID$88) != null;
        }
    }

    /**
     * Sets the "containerIntendedOutboundId" attribute
     */
    public void setContainerIntendedOutboundId(String containerIntendedOutboundId) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERINTENDEDOUTBOUNDID$88);
            if (target == null) {
                // Adds the attribute on first write.
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(CONTAINERINTENDEDOUTBOUNDID$88);
            }
            // Overwrites the stored text; the paired mode attribute is set separately.
            target.setStringValue(containerIntendedOutboundId);
        }
    }

    /**
     * Sets (as xml) the "containerIntendedOutboundId" attribute
     */
    public void xsetContainerIntendedOutboundId(org.apache.xmlbeans.XmlString containerIntendedOutboundId) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERINTENDEDOUTBOUNDID$88);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(CONTAINERINTENDEDOUTBOUNDID$88);
            }
            // Copies the XmlString value in.
            target.set(containerIntendedOutboundId);
        }
    }

    /**
     * Unsets the "containerIntendedOutboundId" attribute
     */
    public void unsetContainerIntendedOutboundId() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the Id attribute only.
            get_store().remove_attribute(CONTAINERINTENDEDOUTBOUNDID$88);
        }
    }

    /**
     * Gets the "containerDeclaredOutboundMode" attribute
     */
    public String getContainerDeclaredOutboundMode() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Read as text.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERDECLAREDOUTBOUNDMODE$90);
            // Null when absent.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "containerDeclaredOutboundMode" attribute
     */
    public org.apache.xmlbeans.XmlString xgetContainerDeclaredOutboundMode() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // XmlString view, or null.
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERDECLAREDOUTBOUNDMODE$90);
            return target;
        }
    }

    /**
     * True if has "containerDeclaredOutboundMode" attribute
     */
    public boolean isSetContainerDeclaredOutboundMode() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test by lookup.
            return get_store().find_attribute_user(CONTAINERDECLAREDOUTBOUNDMODE$90) != null;
        }
    }

    /**
     * Sets the "containerDeclaredOutboundMode" attribute
     */
    public void setContainerDeclaredOutboundMode(String containerDeclaredOutboundMode) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERDECLAREDOUTBOUNDMODE$90);
            if (target == null) {
                // Adds the attribute on first write.
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(CONTAINERDECLAREDOUTBOUNDMODE$90);
            }
            // Overwrites the stored text.
            target.setStringValue(containerDeclaredOutboundMode);
        }
    }

    /**
     * Sets (as xml) the "containerDeclaredOutboundMode" attribute
     */
    public void xsetContainerDeclaredOutboundMode(org.apache.xmlbeans.XmlString containerDeclaredOutboundMode) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERDECLAREDOUTBOUNDMODE$90);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(CONTAINERDECLAREDOUTBOUNDMODE$90);
            }
            // Copies the XmlString value in.
            target.set(containerDeclaredOutboundMode);
        }
    }

    /**
     * Unsets the "containerDeclaredOutboundMode" attribute
     */
    public void unsetContainerDeclaredOutboundMode() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the attribute.
            get_store().remove_attribute(CONTAINERDECLAREDOUTBOUNDMODE$90);
        }
    }

    /**
     * Gets the "containerDeclaredOutboundId" attribute
     */
    public String getContainerDeclaredOutboundId() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Read as text.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERDECLAREDOUTBOUNDID$92);
            // Null when absent.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "containerDeclaredOutboundId" attribute
     */
    public org.apache.xmlbeans.XmlString xgetContainerDeclaredOutboundId() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // XmlString view, or null.
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERDECLAREDOUTBOUNDID$92);
            return target;
        }
    }

    /**
     * True if has "containerDeclaredOutboundId" attribute
     */
    public boolean isSetContainerDeclaredOutboundId() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test by lookup.
            return get_store().find_attribute_user(CONTAINERDECLAREDOUTBOUNDID$92) != null;
        }
    }

    /**
     * Sets the "containerDeclaredOutboundId" attribute
     */
    public void setContainerDeclaredOutboundId(String containerDeclaredOutboundId) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERDECLAREDOUTBOUNDID$92);
            if (target == null) {
                // Adds the attribute on first write.
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(CONTAINERDECLAREDOUTBOUNDID$92);
            }
            // Overwrites the stored text.
            target.setStringValue(containerDeclaredOutboundId);
        }
    }

    /**
     * Sets (as xml) the "containerDeclaredOutboundId" attribute
     */
    public void xsetContainerDeclaredOutboundId(org.apache.xmlbeans.XmlString containerDeclaredOutboundId) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERDECLAREDOUTBOUNDID$92);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(CONTAINERDECLAREDOUTBOUNDID$92);
            }
            // Copies the XmlString value in.
            target.set(containerDeclaredOutboundId);
        }
    }

    /**
     * Unsets the "containerDeclaredOutboundId" attribute
     */
    public void unsetContainerDeclaredOutboundId() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the attribute.
            get_store().remove_attribute(CONTAINERDECLAREDOUTBOUNDID$92);
        }
    }

    /**
     * Gets the "containerDeclaredInboundMode" attribute
     */
    public String getContainerDeclaredInboundMode() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Read as text.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERDECLAREDINBOUNDMODE$94);
            // Null when absent.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "containerDeclaredInboundMode" attribute
     */
    public org.apache.xmlbeans.XmlString xgetContainerDeclaredInboundMode() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // XmlString view, or null.
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERDECLAREDINBOUNDMODE$94);
            return target;
        }
    }

    /**
     * True if has "containerDeclaredInboundMode" attribute
     */
    public boolean isSetContainerDeclaredInboundMode() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test by lookup.
            return get_store().find_attribute_user(CONTAINERDECLAREDINBOUNDMODE$94) != null;
        }
    }

    /**
     * Sets the "containerDeclaredInboundMode" attribute
     */
    public void setContainerDeclaredInboundMode(String containerDeclaredInboundMode) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERDECLAREDINBOUNDMODE$94);
            if (target == null) {
                // Adds the attribute on first write.
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(CONTAINERDECLAREDINBOUNDMODE$94);
            }
            // Overwrites the stored text.
            target.setStringValue(containerDeclaredInboundMode);
        }
    }

    /**
     * Sets (as xml) the "containerDeclaredInboundMode" attribute
     */
    public void xsetContainerDeclaredInboundMode(org.apache.xmlbeans.XmlString containerDeclaredInboundMode) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERDECLAREDINBOUNDMODE$94);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(CONTAINERDECLAREDINBOUNDMODE$94);
            }
            // Copies the XmlString value in.
            target.set(containerDeclaredInboundMode);
        }
    }

    /**
     * Unsets the "containerDeclaredInboundMode" attribute
     */
    public void unsetContainerDeclaredInboundMode() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the attribute.
            get_store().remove_attribute(CONTAINERDECLAREDINBOUNDMODE$94);
        }
    }

    /**
     * Gets the "containerDeclaredInboundId" attribute
     */
    public String getContainerDeclaredInboundId() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Read as text.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERDECLAREDINBOUNDID$96);
            // Null when absent.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "containerDeclaredInboundId" attribute
     */
    public org.apache.xmlbeans.XmlString xgetContainerDeclaredInboundId() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // XmlString view, or null.
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERDECLAREDINBOUNDID$96);
            return target;
        }
    }

    /**
     * True if has "containerDeclaredInboundId" attribute
     */
    public boolean isSetContainerDeclaredInboundId() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test by lookup.
            return get_store().find_attribute_user(CONTAINERDECLAREDINBOUNDID$96) != null;
        }
    }

    /**
     * Sets the "containerDeclaredInboundId" attribute
     */
    public void setContainerDeclaredInboundId(String containerDeclaredInboundId) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERDECLAREDINBOUNDID$96);
            if (target == null) {
                // Adds the attribute on first write.
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(CONTAINERDECLAREDINBOUNDID$96);
            }
            // Overwrites the stored text.
            target.setStringValue(containerDeclaredInboundId);
        }
    }

    /**
     * Sets (as xml) the "containerDeclaredInboundId" attribute
     */
    public void xsetContainerDeclaredInboundId(org.apache.xmlbeans.XmlString containerDeclaredInboundId) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERDECLAREDINBOUNDID$96);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(CONTAINERDECLAREDINBOUNDID$96);
            }
            // Copies the XmlString value in.
            target.set(containerDeclaredInboundId);
        }
    }

    /**
     * Unsets the "containerDeclaredInboundId" attribute
     */
    public void unsetContainerDeclaredInboundId() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the attribute.
            get_store().remove_attribute(CONTAINERDECLAREDINBOUNDID$96);
        }
    }

    /**
     * Gets the "containerGroupCode" attribute
     */
    public String getContainerGroupCode() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Read as text.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERGROUPCODE$98);
            // Null when absent.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "containerGroupCode" attribute
     */
    public org.apache.xmlbeans.XmlString xgetContainerGroupCode() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // XmlString view, or null.
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERGROUPCODE$98);
            return target;
        }
    }

    /**
     * True if has "containerGroupCode" attribute
     */
    public boolean isSetContainerGroupCode() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test by lookup.
            return get_store().find_attribute_user(CONTAINERGROUPCODE$98) != null;
        }
    }

    /**
     * Sets the "containerGroupCode" attribute
     */
    public void setContainerGroupCode(String containerGroupCode) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERGROUPCODE$98);
            if (target == null) {
                // Adds the attribute on first write.
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(CONTAINERGROUPCODE$98);
            }
            // Overwrites the stored text.
            target.setStringValue(containerGroupCode);
        }
    }

    /**
     * Sets (as xml) the "containerGroupCode" attribute
     */
    public void xsetContainerGroupCode(org.apache.xmlbeans.XmlString containerGroupCode) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERGROUPCODE$98);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(CONTAINERGROUPCODE$98);
            }
            // Copies the XmlString value in.
            target.set(containerGroupCode);
        }
    }

    /**
     * Unsets the "containerGroupCode" attribute
     */
    public void unsetContainerGroupCode() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the attribute.
            get_store().remove_attribute(CONTAINERGROUPCODE$98);
        }
    }

    /**
     * Gets the "containerHandlingInstructions" attribute
     */
    public String getContainerHandlingInstructions() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Held as a single attribute value, so the whole text is one string and is not split
            // into separate instructions.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERHANDLINGINSTRUCTIONS$100);
            // Null when absent.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "containerHandlingInstructions" attribute
     */
    public org.apache.xmlbeans.XmlString xgetContainerHandlingInstructions() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // XmlString view, or null.
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERHANDLINGINSTRUCTIONS$100);
            return target;
        }
    }

    /**
     * True if has "containerHandlingInstructions" attribute
     */
    public boolean isSetContainerHandlingInstructions() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test by lookup.
            return get_store().find_attribute_user(CONTAINERHANDLINGINSTRUCTIONS$100) != null;
        }
    }

    /**
     * Sets the "containerHandlingInstructions" attribute
     */
    public void setContainerHandlingInstructions(String containerHandlingInstructions) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERHANDLINGINSTRUCTIONS$100);
            if (target == null) {
                // Adds the attribute on first write.
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(CONTAINERHANDLINGINSTRUCTIONS$100);
            }
            // Replaces the whole text.
            target.setStringValue(containerHandlingInstructions);
        }
    }

    /**
     * Sets (as xml) the "containerHandlingInstructions" attribute
     */
    public void xsetContainerHandlingInstructions(org.apache.xmlbeans.XmlString containerHandlingInstructions) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERHANDLINGINSTRUCTIONS$100);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(CONTAINERHANDLINGINSTRUCTIONS$100);
            }
            // Copies the XmlString value in.
            target.set(containerHandlingInstructions);
        }
    }

    /**
     * Unsets the "containerHandlingInstructions" attribute
     */
    public void unsetContainerHandlingInstructions() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the attribute.
            get_store().remove_attribute(CONTAINERHANDLINGINSTRUCTIONS$100);
        }
    }

    /**
     * Gets the "containerRemark" attribute
     */
    public String getContainerRemark() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Read as text.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERREMARK$102);
            // Null when absent.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "containerRemark" attribute
     */
    public org.apache.xmlbeans.XmlString xgetContainerRemark() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // XmlString view, or null.
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERREMARK$102);
            return target;
        }
    }

    /**
     * True if has "containerRemark" attribute
     */
    public boolean isSetContainerRemark() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test by lookup.
            return get_store().find_attribute_user(CONTAINERREMARK$102) != null;
        }
    }

    /**
     * Sets the "containerRemark" attribute
     */
    public void setContainerRemark(String containerRemark) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERREMARK$102);
            if (target == null) {
                // Adds the attribute on first write.
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(CONTAINERREMARK$102);
            }
            // Replaces the whole remark text.
            target.setStringValue(containerRemark);
        }
    }

    /**
     * Sets (as xml) the "containerRemark" attribute
     */
    public void xsetContainerRemark(org.apache.xmlbeans.XmlString containerRemark) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERREMARK$102);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(CONTAINERREMARK$102);
            }
            // Copies the XmlString value in.
            target.set(containerRemark);
        }
    }

    /**
     * Unsets the "containerRemark" attribute
     */
    public void unsetContainerRemark() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the attribute.
            get_store().remove_attribute(CONTAINERREMARK$102);
        }
    }

    /**
     * Gets the "containerCurrentPositionSlot" attribute
     */
    public String getContainerCurrentPositionSlot() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Read as text.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERCURRENTPOSITIONSLOT$104);
            // Null when absent.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "containerCurrentPositionSlot" attribute
     */
    public org.apache.xmlbeans.XmlString xgetContainerCurrentPositionSlot() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // XmlString view, or null.
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERCURRENTPOSITIONSLOT$104);
            return target;
        }
    }

    /**
     * True if has "containerCurrentPositionSlot" attribute
     */
    public boolean isSetContainerCurrentPositionSlot() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test by lookup.
            return get_store().find_attribute_user(CONTAINERCURRENTPOSITIONSLOT$104) != null;
        }
    }

    /**
     * Sets the "containerCurrentPositionSlot" attribute
     */
    public void setContainerCurrentPositionSlot(String containerCurrentPositionSlot) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERCURRENTPOSITIONSLOT$104);
            if (target == null) {
                // Adds the attribute on first write.
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(CONTAINERCURRENTPOSITIONSLOT$104);
            }
            // Overwrites the stored text; the arrived slot is kept in its own attribute.
            target.setStringValue(containerCurrentPositionSlot);
        }
    }

    /**
     * Sets (as xml) the "containerCurrentPositionSlot" attribute
     */
    public void xsetContainerCurrentPositionSlot(org.apache.xmlbeans.XmlString containerCurrentPositionSlot) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERCURRENTPOSITIONSLOT$104);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(CONTAINERCURRENTPOSITIONSLOT$104);
            }
            // Copies the XmlString value in.
            target.set(containerCurrentPositionSlot);
        }
    }

    /**
     * Unsets the "containerCurrentPositionSlot" attribute
     */
    public void unsetContainerCurrentPositionSlot() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the attribute.
            get_store().remove_attribute(CONTAINERCURRENTPOSITIONSLOT$104);
        }
    }

    /**
     * Gets the "containerArrivedPositionSlot" attribute
     */
    public String getContainerArrivedPositionSlot() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Read as text.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERARRIVEDPOSITIONSLOT$106);
            // Null when absent.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "containerArrivedPositionSlot" attribute
     */
    public org.apache.xmlbeans.XmlString xgetContainerArrivedPositionSlot() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // XmlString view, or null.
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERARRIVEDPOSITIONSLOT$106);
            return target;
        }
    }

    /**
     * True if has "containerArrivedPositionSlot" attribute
     */
    public boolean isSetContainerArrivedPositionSlot() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test by lookup.
            return get_store().find_attribute_user(CONTAINERARRIVEDPOSITIONSLOT$106) != null;
        }
    }

    /**
     * Sets the "containerArrivedPositionSlot" attribute
     */
    public void setContainerArrivedPositionSlot(String containerArrivedPositionSlot) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERARRIVEDPOSITIONSLOT$106);
            if (target == null) {
                // Adds the attribute on first write.
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(CONTAINERARRIVEDPOSITIONSLOT$106);
            }
            // Overwrites the stored text.
            target.setStringValue(containerArrivedPositionSlot);
        }
    }

    /**
     * Sets (as xml) the "containerArrivedPositionSlot" attribute
     */
    public void xsetContainerArrivedPositionSlot(org.apache.xmlbeans.XmlString containerArrivedPositionSlot) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(CONTAINERARRIVEDPOSITIONSLOT$106);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(CONTAINERARRIVEDPOSITIONSLOT$106);
            }
            // Copies the XmlString value in.
            target.set(containerArrivedPositionSlot);
        }
    }

    /**
     * Unsets the "containerArrivedPositionSlot" attribute
     */
    public void unsetContainerArrivedPositionSlot() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the attribute.
            get_store().remove_attribute(CONTAINERARRIVEDPOSITIONSLOT$106);
        }
    }

    /**
     * Gets the "containerArrivedDateTime" attribute
     */
    public Object getContainerArrivedDateTime() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Read through SimpleValue because the union joins a date member and a string member.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERARRIVEDDATETIME$108);
            // Null when absent.
            if (target == null) {
                return null;
            }
            // getObjectValue returns the Java form of the member that matched: the date member's
            // value type or a String for text that is not a date. Callers must check the type.
            return target.getObjectValue();
        }
    }

    /**
     * Gets (as xml) the "containerArrivedDateTime" attribute
     */
    public ContainerArrivedDateTime xgetContainerArrivedDateTime() {
        synchronized (monitor()) {
            check_orphaned();
            ContainerArrivedDateTime target = null;
            // Cast to the ContainerArrivedDateTime union implemented by
            // ContainerArrivedDateTimeImpl; null when absent.
            target = (ContainerArrivedDateTime) get_store().find_attribute_user(CONTAINERARRIVEDDATETIME$108);
            return target;
        }
    }

    /**
     * True if has "containerArrivedDateTime" attribute
     */
    public boolean isSetContainerArrivedDateTime() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test by lookup.
            return get_store().find_attribute_user(CONTAINERARRIVEDDATETIME$108) != null;
        }
    }

    /**
     * Sets the "containerArrivedDateTime" attribute
     */
    public void setContainerArrivedDateTime(Object containerArrivedDateTime) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERARRIVEDDATETIME$108);
            if (target == null) {
                // Adds the attribute on first write.
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(CONTAINERARRIVEDDATETIME$108);
            }
            // Accepts an Object so either a date value or a String can be stored; the union value
            // picks the matching member.
            target.setObjectValue(containerArrivedDateTime);
        }
    }

    /**
     * Sets (as xml) the "containerArrivedDateTime" attribute
     */
    public void xsetContainerArrivedDateTime(ContainerArrivedDateTime containerArrivedDateTime) {
        synchronized (monitor()) {
            check_orphaned();
            ContainerArrivedDateTime target = null;
            target = (ContainerArrivedDateTime) get_store().find_attribute_user(CONTAINERARRIVEDDATETIME$108);
            if (target == null) {
                // Created with the union type when absent.
                target = (ContainerArrivedDateTime) get_store().add_attribute_user(CONTAINERARRIVEDDATETIME$108);
            }
            // Copies the given union value in.
            target.set(containerArrivedDateTime);
        }
    }

    /**
     * Unsets the "containerArrivedDateTime" attribute
     */
    public void unsetContainerArrivedDateTime() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the attribute.
            get_store().remove_attribute(CONTAINERARRIVEDDATETIME$108);
        }
    }

    /**
     * Gets the "containerDepartedDateTime" attribute
     */
    public Object getContainerDepartedDateTime() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Read through SimpleValue for the date-or-string union.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERDEPARTEDDATETIME$110);
            // Null when absent.
            if (target == null) {
                return null;
            }
            // Returns the Java form of the matching member, so the result may be a date value or a
            // String.
            return target.getObjectValue();
        }
    }

    /**
     * Gets (as xml) the "containerDepartedDateTime" attribute
     */
    public ContainerDepartedDateTime xgetContainerDepartedDateTime() {
        synchronized (monitor()) {
            check_orphaned();
            ContainerDepartedDateTime target = null;
            // Cast to the ContainerDepartedDateTime union implemented by
            // ContainerDepartedDateTimeImpl; null when absent.
            target = (ContainerDepartedDateTime) get_store().find_attribute_user(CONTAINERDEPARTEDDATETIME$110);
            return target;
        }
    }

    /**
     * True if has "containerDepartedDateTime" attribute
     */
    public boolean isSetContainerDepartedDateTime() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test by lookup.
            return get_store().find_attribute_user(CONTAINERDEPARTEDDATETIME$110) != null;
        }
    }

    /**
     * Sets the "containerDepartedDateTime" attribute
     */
    public void setContainerDepartedDateTime(Object containerDepartedDateTime) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERDEPARTEDDATETIME$110);
            if (target == null) {
                // Adds the attribute on first write.
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(CONTAINERDEPARTEDDATETIME$110);
            }
            // Takes either member's Java form; the union value decides which member it fits.
            target.setObjectValue(containerDepartedDateTime);
        }
    }

    /**
     * Sets (as xml) the "containerDepartedDateTime" attribute
     */
    public void xsetContainerDepartedDateTime(ContainerDepartedDateTime containerDepartedDateTime) {
        synchronized (monitor()) {
            check_orphaned();
            ContainerDepartedDateTime target = null;
            target = (ContainerDepartedDateTime) get_store().find_attribute_user(CONTAINERDEPARTEDDATETIME$110);
            if (target == null) {
                // Created with the union type when absent.
                target = (ContainerDepartedDateTime) get_store().add_attribute_user(CONTAINERDEPARTEDDATETIME$110);
            }
            // Copies the given union value in.
            target.set(containerDepartedDateTime);
        }
    }

    /**
     * Unsets the "containerDepartedDateTime" attribute
     */
    public void unsetContainerDepartedDateTime() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the attribute.
            get_store().remove_attribute(CONTAINERDEPARTEDDATETIME$110);
        }
    }

    /**
     * Gets the "containerInbondStatus" attribute
     */
    public String getContainerInbondStatus() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Read as text whichever union member matched.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERINBONDSTATUS$112);
            // Null when absent.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "containerInbondStatus" attribute
     */
    public ContainerInbondStatus xgetContainerInbondStatus() {
        synchronized (monitor()) {
            check_orphaned();
            ContainerInbondStatus target = null;
            // Cast to the ContainerInbondStatus union implemented by ContainerInbondStatusImpl.
            target = (ContainerInbondStatus) get_store().find_attribute_user(CONTAINERINBONDSTATUS$112);
            return target;
        }
    }

    /**
     * True if has "containerInbondStatus" attribute
     */
    public boolean isSetContainerInbondStatus() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test by lookup.
            return get_store().find_attribute_user(CONTAINERINBONDSTATUS$112) != null;
        }
    }

    /**
     * Sets the "containerInbondStatus" attribute
     */
    public void setContainerInbondStatus(String containerInbondStatus) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINERINBONDSTATUS$112);
            if (target == null) {
                // Adds the attribute on first write.
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(CONTAINERINBONDSTATUS$112);
            }
            // The union value decides which member type the text belongs to.
            target.setStringValue(containerInbondStatus);
        }
    }

    /**
     * Sets (as xml) the "containerInbondStatus" attribute
     */
    public void xsetContainerInbondStatus(ContainerInbondStatus containerInbondStatus) {
        synchronized (monitor()) {
            check_orphaned();
            ContainerInbondStatus target = null;
            target = (ContainerInbondStatus) get_store().find_attribute_user(CONTAINERINBONDSTATUS$112);
            if (target == null) {
                // Created with the union type when absent.
                target = (ContainerInbondStatus) get_store().add_attribute_user(CONTAINERINBONDSTATUS$112);
            }
            // Copies the given union value in.
            target.set(containerInbondStatus);
        }
    }

    /**
     * Unsets the "containerInbondStatus" attribute
     */
    public void unsetContainerInbondStatus() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the attribute.
            get_store().remove_attribute(CONTAINERINBONDSTATUS$112);
        }
    }

    /**
     * Gets the "containerExamStatus" attribute
     */
    public String getContainerExamStatus() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Read as text whichever union member matched.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINEREXAMSTATUS$114);
            // Null when absent.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "containerExamStatus" attribute
     */
    public ContainerExamStatus xgetContainerExamStatus() {
        synchronized (monitor()) {
            check_orphaned();
            ContainerExamStatus target = null;
            // Cast to the ContainerExamStatus union implemented by ContainerExamStatusImpl.
            target = (ContainerExamStatus) get_store().find_attribute_user(CONTAINEREXAMSTATUS$114);
            return target;
        }
    }

    /**
     * True if has "containerExamStatus" attribute
     */
    public boolean isSetContainerExamStatus() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test by lookup.
            return get_store().find_attribute_user(CONTAINEREXAMSTATUS$114) != null;
        }
    }

    /**
     * Sets the "containerExamStatus" attribute
     */
    public void setContainerExamStatus(String containerExamStatus) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(CONTAINEREXAMSTATUS$114);
            if (target == null) {
                // Adds the attribute on first write.
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(CONTAINEREXAMSTATUS$114);
            }
            // The union value decides which member type the text belongs to.
            target.setStringValue(containerExamStatus);
        }
    }

    /**
     * Sets (as xml) the "containerExamStatus" attribute
     */
    public void xsetContainerExamStatus(ContainerExamStatus containerExamStatus) {
        synchronized (monitor()) {
            check_orphaned();
            ContainerExamStatus target = null;
            target = (ContainerExamStatus) get_store().find_attribute_user(CONTAINEREXAMSTATUS$114);
            if (target == null) {
                // Created with the union type when absent.
                target = (ContainerExamStatus) get_store().add_attribute_user(CONTAINEREXAMSTATUS$114);
            }
            // Copies the given union value in.
            target.set(containerExamStatus);
        }
    }

    /**
     * Unsets the "containerExamStatus" attribute
     */
    public void unsetContainerExamStatus() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the attribute.
            get_store().remove_attribute(CONTAINEREXAMSTATUS$114);
        }
    }

    /**
     * An XML containerCategory(@).
     *
     * This is a union type.
     */
    public static class ContainerCategoryImpl extends org.apache.xmlbeans.impl.values.XmlUnionImpl implements ContainerCategory, ContainerCategory.Member, ContainerCategory.Member2 {
        /**
         * Value class for the category attribute: XmlUnionImpl holds whichever member value
         * matched, and MemberImpl and MemberImpl2 below are the classes for the two string
         * members.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Public constructor for ordinary values passes false to XmlUnionImpl; the protected one
         * forwards the caller's flag unchanged for subclasses.
         */
        public ContainerCategoryImpl(SchemaType sType) {
            super(sType, false);
        }

        protected ContainerCategoryImpl(SchemaType sType, boolean b) {
            super(sType, b);
        }

        /**
         * An XML containerCategory(@).
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiContainer$ContainerCategory$Member.
         */
        public static class MemberImpl extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements Member {
            /**
             * First member's value class: a string holder whose restrictions come from the
             * SchemaType it is given, not from code in this class.
             */
            private static final long serialVersionUID = 1L;

            /**
             * Passes false for the base flag, as the union's public constructor does.
             */
            public MemberImpl(SchemaType sType) {
                super(sType, false);
            }

            /**
             * Protected constructor that forwards the flag for subclasses.
             */
            protected MemberImpl(SchemaType sType, boolean b) {
                super(sType, b);
            }
        }

        /**
         * An XML containerCategory(@).
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiContainer$ContainerCategory$Member2.
         */
        public static class MemberImpl2 extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements Member2 {
            /**
             * Second member's value class, also string-backed, with its restrictions taken from
             * its own SchemaType.
             */
            private static final long serialVersionUID = 1L;

            /**
             * Same false flag as the other public constructors.
             */
            public MemberImpl2(SchemaType sType) {
                super(sType, false);
            }

            protected MemberImpl2(SchemaType sType, boolean b) {
                super(sType, b);
            }
        }
    }

    /**
     * An XML containerStatus(@).
     *
     * This is a union type.
     */
    public static class ContainerStatusImpl extends org.apache.xmlbeans.impl.values.XmlUnionImpl implements ContainerStatus, ContainerStatus.Member, ContainerStatus.Member2 {
        /**
         * Value class for the status attribute, built the same way as ContainerCategoryImpl: a
         * union over two string members.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Public constructor passes false; the protected one below forwards the caller's flag.
         */
        public ContainerStatusImpl(SchemaType sType) {
            super(sType, false);
        }

        protected ContainerStatusImpl(SchemaType sType, boolean b) {
            super(sType, b);
        }

        /**
         * An XML containerStatus(@).
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiContainer$ContainerStatus$Member.
         */
        public static class MemberImpl extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements Member {
            /**
             * First status member: a string holder checked against its SchemaType.
             */
            private static final long serialVersionUID = 1L;

            public MemberImpl(SchemaType sType) {
                super(sType, false);
            }

            protected MemberImpl(SchemaType sType, boolean b) {
                super(sType, b);
            }
        }

        /**
         * An XML containerStatus(@).
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiContainer$ContainerStatus$Member2.
         */
        public static class MemberImpl2 extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements Member2 {
            /**
             * Second status member: a string holder checked against its own SchemaType.
             */
            private static final long serialVersionUID = 1L;

            public MemberImpl2(SchemaType sType) {
                super(sType, false);
            }

            protected MemberImpl2(SchemaType sType, boolean b) {
                super(sType, b);
            }
        }
    }

    /**
     * An XML containerWtQualifier(@).
     *
     * This is a union type.
     */
    public static class ContainerWtQualifierImpl extends org.apache.xmlbeans.impl.values.XmlUnionImpl implements ContainerWtQualifier, ContainerWtQualifier.Member, ContainerWtQualifier.Member2 {
        /**
         * Value class for the weight-qualifier attribute: a union over two string members.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Public constructor passes false; the protected one forwards the caller's flag.
         */
        public ContainerWtQualifierImpl(SchemaType sType) {
            super(sType, false);
        }

        protected ContainerWtQualifierImpl(SchemaType sType, boolean b) {
            super(sType, b);
        }

        /**
         * An XML containerWtQualifier(@).
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiContainer$ContainerWtQualifier$Member.
         */
        public static class MemberImpl extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements Member {
            /**
             * First qualifier member, string-backed.
             */
            private static final long serialVersionUID = 1L;

            public MemberImpl(SchemaType sType) {
                super(sType, false);
            }

            protected MemberImpl(SchemaType sType, boolean b) {
                super(sType, b);
            }
        }

        /**
         * An XML containerWtQualifier(@).
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiContainer$ContainerWtQualifier$Member2.
         */
        public static class MemberImpl2 extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements Member2 {
            /**
             * Second qualifier member, string-backed.
             */
            private static final long serialVersionUID = 1L;

            public MemberImpl2(SchemaType sType) {
                super(sType, false);
            }

            protected MemberImpl2(SchemaType sType, boolean b) {
                super(sType, b);
            }
        }
    }

    /**
     * An XML containerRestowType(@).
     *
     * This is a union type.
     */
    public static class ContainerRestowTypeImpl extends org.apache.xmlbeans.impl.values.XmlUnionImpl implements ContainerRestowType, ContainerRestowType.Member, ContainerRestowType.Member2 {
        /**
         * Value class for the restow-type attribute: a union over two string members.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Public constructor passes false; the protected one forwards the caller's flag.
         */
        public ContainerRestowTypeImpl(SchemaType sType) {
            super(sType, false);
        }

        protected ContainerRestowTypeImpl(SchemaType sType, boolean b) {
            super(sType, b);
        }

        /**
         * An XML containerRestowType(@).
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiContainer$ContainerRestowType$Member.
         */
        public static class MemberImpl extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements Member {
            /**
             * First restow-type member, string-backed.
             */
            private static final long serialVersionUID = 1L;

            public MemberImpl(SchemaType sType) {
                super(sType, false);
            }

            protected MemberImpl(SchemaType sType, boolean b) {
                super(sType, b);
            }
        }

        /**
         * An XML containerRestowType(@).
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiContainer$ContainerRestowType$Member2.
         */
        public static class MemberImpl2 extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements Member2 {
            /**
             * Second restow-type member, string-backed.
             */
            private static final long serialVersionUID = 1L;

            public MemberImpl2(SchemaType sType) {
                super(sType, false);
            }

            protected MemberImpl2(SchemaType sType, boolean b) {
                super(sType, b);
            }
        }
    }

    /**
     * An XML containerRequiresPower(@).
     *
     * This is a union type.
     */
    public static class ContainerRequiresPowerImpl extends org.apache.xmlbeans.impl.values.XmlUnionImpl implements ContainerRequiresPower, ContainerRequiresPower.Member, ContainerRequiresPower.Member2 {
        /**
         * Value class for the requires-power attribute; unlike the string-only unions above, one
         * member holds a boolean, which is why its plain accessors use Object.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Public constructor passes false; the protected one forwards the caller's flag.
         */
        public ContainerRequiresPowerImpl(SchemaType sType) {
            super(sType, false);
        }

        protected ContainerRequiresPowerImpl(SchemaType sType, boolean b) {
            super(sType, b);
        }

        /**
         * An XML containerRequiresPower(@).
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiContainer$ContainerRequiresPower$Member.
         */
        public static class MemberImpl extends org.apache.xmlbeans.impl.values.JavaBooleanHolderEx implements Member {
            /**
             * Boolean member: a JavaBooleanHolderEx, so a matching value reads back as a boolean
             * rather than text.
             */
            private static final long serialVersionUID = 1L;

            public MemberImpl(SchemaType sType) {
                super(sType, false);
            }

            protected MemberImpl(SchemaType sType, boolean b) {
                super(sType, b);
            }
        }

        /**
         * An XML containerRequiresPower(@).
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiContainer$ContainerRequiresPower$Member2.
         */
        public static class MemberImpl2 extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements Member2 {
            /**
             * String member, used for values that the boolean member does not accept.
             */
            private static final long serialVersionUID = 1L;

            public MemberImpl2(SchemaType sType) {
                super(sType, false);
            }

            protected MemberImpl2(SchemaType sType, boolean b) {
                super(sType, b);
            }
        }
    }

    /**
     * An XML containerArrivedDateTime(@).
     *
     * This is a union type.
     */
    public static class ContainerArrivedDateTimeImpl extends org.apache.xmlbeans.impl.values.XmlUnionImpl implements ContainerArrivedDateTime, ContainerArrivedDateTime.Member, ContainerArrivedDateTime.Member2 {
        /**
         * Value class for the arrived date-time attribute: a union of a date member and a string
         * member.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Public constructor passes false; the protected one forwards the caller's flag.
         */
        public ContainerArrivedDateTimeImpl(SchemaType sType) {
            super(sType, false);
        }

        protected ContainerArrivedDateTimeImpl(SchemaType sType, boolean b) {
            super(sType, b);
        }

        /**
         * An XML containerArrivedDateTime(@).
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiContainer$ContainerArrivedDateTime$Member.
         */
        public static class MemberImpl extends org.apache.xmlbeans.impl.values.JavaGDateHolderEx implements Member {
            /**
             * Date member backed by JavaGDateHolderEx, which holds the value as a GDate checked
             * against its SchemaType.
             */
            private static final long serialVersionUID = 1L;

            public MemberImpl(SchemaType sType) {
                super(sType, false);
            }

            protected MemberImpl(SchemaType sType, boolean b) {
                super(sType, b);
            }
        }

        /**
         * An XML containerArrivedDateTime(@).
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiContainer$ContainerArrivedDateTime$Member2.
         */
        public static class MemberImpl2 extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements Member2 {
            /**
             * String member that accepts values in the union that are not taken by the date
             * member.
             */
            private static final long serialVersionUID = 1L;

            public MemberImpl2(SchemaType sType) {
                super(sType, false);
            }

            protected MemberImpl2(SchemaType sType, boolean b) {
                super(sType, b);
            }
        }
    }

    /**
     * An XML containerDepartedDateTime(@).
     *
     * This is a union type.
     */
    public static class ContainerDepartedDateTimeImpl extends org.apache.xmlbeans.impl.values.XmlUnionImpl implements ContainerDepartedDateTime, ContainerDepartedDateTime.Member, ContainerDepartedDateTime.Member2 {
        /**
         * Value class for the departed date-time attribute, shaped like
         * ContainerArrivedDateTimeImpl.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Public constructor passes false; the protected one forwards the caller's flag.
         */
        public ContainerDepartedDateTimeImpl(SchemaType sType) {
            super(sType, false);
        }

        protected ContainerDepartedDateTimeImpl(SchemaType sType, boolean b) {
            super(sType, b);
        }

        /**
         * An XML containerDepartedDateTime(@).
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiContainer$ContainerDepartedDateTime$Member.
         */
        public static class MemberImpl extends org.apache.xmlbeans.impl.values.JavaGDateHolderEx implements Member {
            /**
             * Date member backed by JavaGDateHolderEx.
             */
            private static final long serialVersionUID = 1L;

            public MemberImpl(SchemaType sType) {
                super(sType, false);
            }

            protected MemberImpl(SchemaType sType, boolean b) {
                super(sType, b);
            }
        }

        /**
         * An XML containerDepartedDateTime(@).
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiContainer$ContainerDepartedDateTime$Member2.
         */
        public static class MemberImpl2 extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements Member2 {
            /**
             * String member of the departed date-time union.
             */
            private static final long serialVersionUID = 1L;

            public MemberImpl2(SchemaType sType) {
                super(sType, false);
            }

            protected MemberImpl2(SchemaType sType, boolean b) {
                super(sType, b);
            }
        }
    }

    /**
     * An XML containerInbondStatus(@).
     *
     * This is a union type.
     */
    public static class ContainerInbondStatusImpl extends org.apache.xmlbeans.impl.values.XmlUnionImpl implements ContainerInbondStatus, ContainerInbondStatus.Member, ContainerInbondStatus.Member2 {
        /**
         * Value class for the inbond-status attribute: a union over two string members.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Public constructor passes false; the protected one forwards the caller's flag.
         */
        public ContainerInbondStatusImpl(SchemaType sType) {
            super(sType, false);
        }

        protected ContainerInbondStatusImpl(SchemaType sType, boolean b) {
            super(sType, b);
        }

        /**
         * An XML containerInbondStatus(@).
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiContainer$ContainerInbondStatus$Member.
         */
        public static class MemberImpl extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements Member {
            /**
             * First inbond-status member, string-backed.
             */
            private static final long serialVersionUID = 1L;

            public MemberImpl(SchemaType sType) {
                super(sType, false);
            }

            protected MemberImpl(SchemaType sType, boolean b) {
                super(sType, b);
            }
        }

        /**
         * An XML containerInbondStatus(@).
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiContainer$ContainerInbondStatus$Member2.
         */
        public static class MemberImpl2 extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements Member2 {
            /**
             * Second inbond-status member, string-backed.
             */
            private static final long serialVersionUID = 1L;

            public MemberImpl2(SchemaType sType) {
                super(sType, false);
            }

            protected MemberImpl2(SchemaType sType, boolean b) {
                super(sType, b);
            }
        }
    }

    /**
     * An XML containerExamStatus(@).
     *
     * This is a union type.
     */
    public static class ContainerExamStatusImpl extends org.apache.xmlbeans.impl.values.XmlUnionImpl implements ContainerExamStatus, ContainerExamStatus.Member, ContainerExamStatus.Member2 {
        /**
         * Value class for the exam-status attribute: a union over two string members.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Public constructor passes false; the protected one forwards the caller's flag.
         */
        public ContainerExamStatusImpl(SchemaType sType) {
            super(sType, false);
        }

        protected ContainerExamStatusImpl(SchemaType sType, boolean b) {
            super(sType, b);
        }

        /**
         * An XML containerExamStatus(@).
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiContainer$ContainerExamStatus$Member.
         */
        public static class MemberImpl extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements Member {
            /**
             * First exam-status member, string-backed.
             */
            private static final long serialVersionUID = 1L;

            public MemberImpl(SchemaType sType) {
                super(sType, false);
            }

            protected MemberImpl(SchemaType sType, boolean b) {
                super(sType, b);
            }
        }

        /**
         * An XML containerExamStatus(@).
         *
         * This is an atomic type that is a restriction of com.talbero.argo.EdiContainer$ContainerExamStatus$Member2.
         */
        public static class MemberImpl2 extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements Member2 {
            /**
             * Second exam-status member, string-backed.
             */
            private static final long serialVersionUID = 1L;

            public MemberImpl2(SchemaType sType) {
                super(sType, false);
            }

            protected MemberImpl2(SchemaType sType, boolean b) {
                super(sType, b);
            }
        }
    }
}
