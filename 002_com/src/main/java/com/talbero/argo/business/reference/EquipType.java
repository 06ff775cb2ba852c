package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.atoms.EquipClassEnum;
import com.talbero.argo.business.atoms.EquipIsoGroupEnum;
import com.talbero.argo.business.atoms.EquipNominalHeightEnum;
import com.talbero.argo.business.atoms.EquipNominalLengthEnum;
import com.talbero.argo.business.atoms.EquipRfrTypeEnum;
import com.talbero.framework.business.atoms.LengthUnitEnum;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.IObsoleteable;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.xpscache.business.atoms.EquipBasicLengthEnum;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A type of equipment. Its nominal length and height and its physical dimensions are kept in
 * step: setting a nominal size sets the default dimensions of that size, and setting a physical
 * dimension sets the nominal size it falls in.
 */
public class EquipType extends EquipTypeHbr implements IObsoleteable {

    public EquipType() {
        setEqtypLifeCycleState(LifeCycleStateEnum.ACTIVE);
        setEqtypIsArchetype(Boolean.FALSE);
        setEqtypIsDeprecated(Boolean.FALSE);
        // a chassis fits no length and has none of the chassis features until it is told so
        setEqtypFits20(Boolean.FALSE);
        setEqtypFits24(Boolean.FALSE);
        setEqtypFits30(Boolean.FALSE);
        setEqtypFits40(Boolean.FALSE);
        setEqtypFits45(Boolean.FALSE);
        setEqtypFits48(Boolean.FALSE);
        setEqtypFits53(Boolean.FALSE);
        setEqtypIsChassisNoPick(Boolean.FALSE);
        setEqtypeIs2x20NotAllowed(Boolean.FALSE);
        setEqtypIsChassisTriaxle(Boolean.FALSE);
        setEqtypIsChassisBombCart(Boolean.FALSE);
        setEqtypIsChassisCassette(Boolean.FALSE);
    }

    public static EquipType findEquipType(String inId) {
        DomainQuery dq = QueryUtils.createDomainQuery("EquipType")
                .addDqPredicate(PredicateFactory.eq(ArgoRefField.EQTYP_ID, inId));
        return (EquipType) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
    }

    public static EquipType findOrCreateEquipType(String inId) {
        EquipType type = findEquipType(inId);
        return type != null ? type : createEquipType(inId);
    }

    /**
     * Creates a container type, taking its sizes from the id when it is an ISO size-type code.
     */
    public static EquipType createEquipType(String inId) {
        return createEquipType(inId, EquipClassEnum.CONTAINER);
    }

    public static EquipType createEquipType(String inId, EquipClassEnum inClass) {
        EquipType type = new EquipType();
        type.setEqtypId(inId);
        type.setEqtypDescription(inId);
        type.setEqtypClass(inClass);
        if (EquipClassEnum.CONTAINER.equals(inClass)) {
            type.applyIsoCode(inId);
        } else {
            type.setNominalSizes(EquipNominalLengthEnum.NOMXX, EquipNominalHeightEnum.NOMNA);
        }
        HibernateApi.getInstance().save(type);
        return type;
    }

    public static EquipType createTrailerType(String inId) {
        return createEquipType(inId, EquipClassEnum.SEMITRAILER);
    }

    /**
     * Finds or creates the container type of the ISO size-type code and sets its sizes and
     * properties from the code.
     */
    public static EquipType createOrUpdateIsoCntrType(String inIsoCode) {
        EquipType type = findEquipType(inIsoCode);
        if (type == null) {
            return createEquipType(inIsoCode, EquipClassEnum.CONTAINER);
        }
        type.applyIsoCode(inIsoCode);
        return type;
    }

    /**
     * Sets the sizes and properties given by an ISO 6346 size-type code: the first character is
     * the length, the second the height, the third the type group. Codes of other forms are left
     * alone.
     */
    private void applyIsoCode(String inCode) {
        if (inCode == null || inCode.length() < 4) {
            return;
        }
        EquipNominalLengthEnum length = ISO_LENGTHS.get(Character.valueOf(Character.toUpperCase(inCode.charAt(0))));
        EquipNominalHeightEnum height = ISO_HEIGHTS.get(Character.valueOf(Character.toUpperCase(inCode.charAt(1))));
        if (length == null || height == null) {
            return;
        }
        setNominalSizes(length, height);
        char group = Character.toUpperCase(inCode.charAt(2));
        if (group == 'G') {
            setEqtypIsoGroup(EquipIsoGroupEnum.GP);
        }
        setEqtypIsTemperatureControlled(Boolean.valueOf(group == 'R'));
        setEqtypRfrType(group == 'R' ? EquipRfrTypeEnum.INTEG_UNK : EquipRfrTypeEnum.NON_RFR);
        setEqtypIsOpen(Boolean.valueOf(group == 'U' || group == 'P'));
    }

    //---------------------------------------------------------------- size rules

    /**
     * Keeps nominal sizes and dimensions in step when they are changed: the derived values are
     * further changes, so they are written with the row.
     */
    public void preProcessUpdate(FieldChanges inChanges, FieldChanges inOutMoreChanges) {
        super.preProcessUpdate(inChanges, inOutMoreChanges);
        if (inChanges.hasFieldChange(ArgoRefField.EQTYP_NOMINAL_LENGTH)) {
            applyNominalLength((EquipNominalLengthEnum) inChanges.getFieldChange(ArgoRefField.EQTYP_NOMINAL_LENGTH).getNewValue(), inOutMoreChanges);
        } else if (inChanges.hasFieldChange(ArgoRefField.EQTYP_LENGTH_MM)) {
            applyLengthMm((Long) inChanges.getFieldChange(ArgoRefField.EQTYP_LENGTH_MM).getNewValue(), inOutMoreChanges);
        }
        if (inChanges.hasFieldChange(ArgoRefField.EQTYP_NOMINAL_HEIGHT)) {
            applyNominalHeight((EquipNominalHeightEnum) inChanges.getFieldChange(ArgoRefField.EQTYP_NOMINAL_HEIGHT).getNewValue(), inOutMoreChanges);
        } else if (inChanges.hasFieldChange(ArgoRefField.EQTYP_HEIGHT_MM)) {
            applyHeightMm((Long) inChanges.getFieldChange(ArgoRefField.EQTYP_HEIGHT_MM).getNewValue(), inOutMoreChanges);
        }
        // the sizes kept in step that no change names are written with the change as the type holds them
        for (MetafieldId field : SIZE_FIELDS) {
            if (!inChanges.hasFieldChange(field) && !inOutMoreChanges.hasFieldChange(field)) {
                inOutMoreChanges.setFieldChange(field, getFieldValue(field));
            }
        }
        if (inChanges.hasFieldChange(ArgoRefField.EQTYP_ARCHETYPE)) {
            inOutMoreChanges.setFieldChange(ArgoRefField.EQTYP_IS_ARCHETYPE, Boolean.valueOf(getEqtypArchetype() == this));
        }
    }

    /**
     * A type made without an archetype is its own archetype.
     */
    public void preProcessInsert(FieldChanges inOutMoreChanges) {
        super.preProcessInsert(inOutMoreChanges);
        if (getEqtypArchetype() == null) {
            setSelfAndFieldChange(ArgoRefField.EQTYP_ARCHETYPE, this, inOutMoreChanges);
            setSelfAndFieldChange(ArgoRefField.EQTYP_IS_ARCHETYPE, Boolean.TRUE, inOutMoreChanges);
        }
    }

    /**
     * The nominal length with the default length, width and basic length of that size (none of
     * them without a nominal length); high cube lengths (45 feet and over) also get the high cube
     * height.
     */
    private static void applyNominalLength(EquipNominalLengthEnum inNominal, FieldChanges inOutChanges) {
        if (inNominal == null) {
            inOutChanges.setFieldChange(ArgoRefField.EQTYP_LENGTH_MM, null);
            inOutChanges.setFieldChange(ArgoRefField.EQTYP_BASIC_LENGTH, null);
            inOutChanges.setFieldChange(ArgoRefField.EQTYP_WIDTH_MM, null);
            return;
        }
        Long lengthMm = DEFAULT_LENGTH_MM.get(inNominal);
        inOutChanges.setFieldChange(ArgoRefField.EQTYP_LENGTH_MM, lengthMm);
        inOutChanges.setFieldChange(ArgoRefField.EQTYP_BASIC_LENGTH, basicLengthOf(inNominal));
        boolean wide = EquipNominalLengthEnum.NOM48.equals(inNominal) || EquipNominalLengthEnum.NOM53.equals(inNominal);
        inOutChanges.setFieldChange(ArgoRefField.EQTYP_WIDTH_MM, Long.valueOf(wide ? WIDE_WIDTH_MM : STANDARD_WIDTH_MM));
        if (lengthMm != null && lengthMm.longValue() >= DEFAULT_LENGTH_MM.get(EquipNominalLengthEnum.NOM45).longValue()
                && !EquipNominalLengthEnum.NOMXX.equals(inNominal)) {
            inOutChanges.setFieldChange(ArgoRefField.EQTYP_HEIGHT_MM, Long.valueOf(HIGH_CUBE_HEIGHT_MM));
        }
    }

    /**
     * The nominal length the physical length falls in: the largest standard length not over it (in
     * whole millimetres); none without a length.
     */
    private static void applyLengthMm(Long inLengthMm, FieldChanges inOutChanges) {
        if (inLengthMm == null) {
            inOutChanges.setFieldChange(ArgoRefField.EQTYP_NOMINAL_LENGTH, null);
            inOutChanges.setFieldChange(ArgoRefField.EQTYP_BASIC_LENGTH, null);
            return;
        }
        EquipNominalLengthEnum nominal = EquipNominalLengthEnum.NOMXX;
        for (EquipNominalLengthEnum band : LENGTH_BANDS) {
            if ((long) band.getValueInUnits(LengthUnitEnum.MILLIMETERS) <= inLengthMm.longValue()) {
                nominal = band;
            }
        }
        inOutChanges.setFieldChange(ArgoRefField.EQTYP_NOMINAL_LENGTH, nominal);
        inOutChanges.setFieldChange(ArgoRefField.EQTYP_BASIC_LENGTH, basicLengthOf(nominal));
    }

    private static void applyNominalHeight(EquipNominalHeightEnum inNominal, FieldChanges inOutChanges) {
        if (inNominal == null) {
            inOutChanges.setFieldChange(ArgoRefField.EQTYP_HEIGHT_MM, null);
            return;
        }
        Long heightMm = DEFAULT_HEIGHT_MM.get(inNominal);
        if (heightMm != null) {
            inOutChanges.setFieldChange(ArgoRefField.EQTYP_HEIGHT_MM, heightMm);
        }
    }

    /**
     * The nominal height the physical height falls in; heights above the highest standard height
     * have no nominal height (NOMNA), and no height none at all.
     */
    private static void applyHeightMm(Long inHeightMm, FieldChanges inOutChanges) {
        if (inHeightMm == null) {
            inOutChanges.setFieldChange(ArgoRefField.EQTYP_NOMINAL_HEIGHT, null);
            return;
        }
        EquipNominalHeightEnum nominal = EquipNominalHeightEnum.NOMNA;
        if (inHeightMm.longValue() <= MAX_NOMINAL_HEIGHT_MM) {
            for (Map.Entry<EquipNominalHeightEnum, Long> entry : DEFAULT_HEIGHT_MM.entrySet()) {
                if (entry.getValue().longValue() <= inHeightMm.longValue()) {
                    nominal = entry.getKey();
                }
            }
        }
        inOutChanges.setFieldChange(ArgoRefField.EQTYP_NOMINAL_HEIGHT, nominal);
    }

    /**
     * Sets the nominal sizes with the dimensions that go with them.
     */
    private void setNominalSizes(EquipNominalLengthEnum inLength, EquipNominalHeightEnum inHeight) {
        FieldChanges changes = new FieldChanges();
        changes.setFieldChange(ArgoRefField.EQTYP_NOMINAL_LENGTH, inLength);
        applyNominalLength(inLength, changes);
        changes.setFieldChange(ArgoRefField.EQTYP_NOMINAL_HEIGHT, inHeight);
        applyNominalHeight(inHeight, changes);
        applyFieldChanges(changes);
    }

    private static EquipBasicLengthEnum basicLengthOf(EquipNominalLengthEnum inNominal) {
        Long mm = DEFAULT_LENGTH_MM.get(inNominal);
        return mm != null && mm.longValue() < BASIC40_FROM_MM ? EquipBasicLengthEnum.BASIC20 : EquipBasicLengthEnum.BASIC40;
    }

    //---------------------------------------------------------------- fits

    public boolean fits20() {
        return Boolean.TRUE.equals(getEqtypFits20());
    }

    public boolean fits24() {
        return Boolean.TRUE.equals(getEqtypFits24());
    }

    public boolean fits30() {
        return Boolean.TRUE.equals(getEqtypFits30());
    }

    public boolean fits40() {
        return Boolean.TRUE.equals(getEqtypFits40());
    }

    public boolean fits45() {
        return Boolean.TRUE.equals(getEqtypFits45());
    }

    public boolean fits48() {
        return Boolean.TRUE.equals(getEqtypFits48());
    }

    public boolean fits53() {
        return Boolean.TRUE.equals(getEqtypFits53());
    }

    public boolean isTank() {
        EquipIsoGroupEnum group = getEqtypIsoGroup();
        return EquipIsoGroupEnum.TN.equals(group) || EquipIsoGroupEnum.TD.equals(group) || EquipIsoGroupEnum.TG.equals(group);
    }

    public boolean isFlat() {
        EquipIsoGroupEnum group = getEqtypIsoGroup();
        return EquipIsoGroupEnum.PL.equals(group) || EquipIsoGroupEnum.PF.equals(group) || EquipIsoGroupEnum.PC.equals(group)
                || EquipIsoGroupEnum.PS.equals(group);
    }

    /**
     * A ventilated container with a fan.
     */
    public boolean isFantainer() {
        return EquipIsoGroupEnum.VH.equals(getEqtypIsoGroup());
    }

    public boolean isOpen() {
        return Boolean.TRUE.equals(getEqtypIsOpen()) || EquipIsoGroupEnum.UT.equals(getEqtypIsoGroup());
    }

    public boolean isTemperatureControlled() {
        return Boolean.TRUE.equals(getEqtypIsTemperatureControlled());
    }

    public boolean isControlledAtmosphereReefer() {
        return Boolean.TRUE.equals(getEqtypIsControlledAtmosphereReefer());
    }

    public boolean isSuperFreezeReefer() {
        return Boolean.TRUE.equals(getEqtypIsSuperFreezeReefer());
    }

    public boolean isBombCart() {
        return Boolean.TRUE.equals(getEqtypIsChassisBombCart());
    }

    public boolean isCassette() {
        return Boolean.TRUE.equals(getEqtypIsChassisCassette());
    }

    public boolean isChassisNoPick() {
        return Boolean.TRUE.equals(getEqtypIsChassisNoPick());
    }

    public boolean isChassisTriaxle() {
        return Boolean.TRUE.equals(getEqtypIsChassisTriaxle());
    }

    /**
     * Sets the labels of the slots of a chassis type, as a comma separated list (an empty item
     * for a slot without label).
     */
    public void updateChsSlotLabel(String inSlotLabels) {
        setEqtypSlotLabels(inSlotLabels);
    }

    public LifeCycleStateEnum getLifeCycleState() {
        return getEqtypLifeCycleState();
    }

    public void setLifeCycleState(LifeCycleStateEnum inLifeCycleState) {
        setEqtypLifeCycleState(inLifeCycleState);
    }

    public MetafieldId getNaturalKeyField() {
        return ArgoRefField.EQTYP_ID;
    }

    public String toString() {
        return "EquipType[" + getEqtypId() + "]";
    }

    //---------------------------------------------------------------- size tables

    private static final long STANDARD_WIDTH_MM = 2438L;
    private static final long WIDE_WIDTH_MM = 2591L;
    private static final long HIGH_CUBE_HEIGHT_MM = 2896L;
    private static final long BASIC40_FROM_MM = 9000L;
    private static final long MAX_NOMINAL_HEIGHT_MM = 4267L;

    /**
     * The default length of each nominal length; an unknown length is taken as 40 feet.
     */
    private static final MetafieldId[] SIZE_FIELDS = {ArgoRefField.EQTYP_NOMINAL_LENGTH, MetafieldIdFactory.valueOf("eqtypBasicLength"),
            ArgoRefField.EQTYP_LENGTH_MM, ArgoRefField.EQTYP_WIDTH_MM, ArgoRefField.EQTYP_NOMINAL_HEIGHT, ArgoRefField.EQTYP_HEIGHT_MM};
    private static final Map<EquipNominalLengthEnum, Long> DEFAULT_LENGTH_MM = new LinkedHashMap<EquipNominalLengthEnum, Long>();

    /**
     * The standard lengths a physical length is matched to.
     */
    private static final EquipNominalLengthEnum[] LENGTH_BANDS = {
            EquipNominalLengthEnum.NOM05, EquipNominalLengthEnum.NOM10, EquipNominalLengthEnum.NOM20, EquipNominalLengthEnum.NOM22,
            EquipNominalLengthEnum.NOM23, EquipNominalLengthEnum.NOM24, EquipNominalLengthEnum.NOM30, EquipNominalLengthEnum.NOM32,
            EquipNominalLengthEnum.NOM40, EquipNominalLengthEnum.NOM42, EquipNominalLengthEnum.NOM45, EquipNominalLengthEnum.NOM48,
            EquipNominalLengthEnum.NOM51, EquipNominalLengthEnum.NOM53, EquipNominalLengthEnum.NOM546, EquipNominalLengthEnum.NOM60};

    /**
     * The default height of each nominal height, lowest first.
     */
    private static final Map<EquipNominalHeightEnum, Long> DEFAULT_HEIGHT_MM = new LinkedHashMap<EquipNominalHeightEnum, Long>();

    private static final Map<Character, EquipNominalLengthEnum> ISO_LENGTHS = new LinkedHashMap<Character, EquipNominalLengthEnum>();
    private static final Map<Character, EquipNominalHeightEnum> ISO_HEIGHTS = new LinkedHashMap<Character, EquipNominalHeightEnum>();

    static {
        DEFAULT_LENGTH_MM.put(EquipNominalLengthEnum.NOM05, Long.valueOf(1524L));
        DEFAULT_LENGTH_MM.put(EquipNominalLengthEnum.NOM10, Long.valueOf(3048L));
        DEFAULT_LENGTH_MM.put(EquipNominalLengthEnum.NOM20, Long.valueOf(6068L));
        DEFAULT_LENGTH_MM.put(EquipNominalLengthEnum.NOM22, Long.valueOf(6706L));
        DEFAULT_LENGTH_MM.put(EquipNominalLengthEnum.NOM23, Long.valueOf(7010L));
        DEFAULT_LENGTH_MM.put(EquipNominalLengthEnum.NOM24, Long.valueOf(7328L));
        DEFAULT_LENGTH_MM.put(EquipNominalLengthEnum.NOM25, Long.valueOf(7620L));
        DEFAULT_LENGTH_MM.put(EquipNominalLengthEnum.NOM26, Long.valueOf(7925L));
        DEFAULT_LENGTH_MM.put(EquipNominalLengthEnum.NOM30, Long.valueOf(9144L));
        DEFAULT_LENGTH_MM.put(EquipNominalLengthEnum.NOM32, Long.valueOf(9754L));
        DEFAULT_LENGTH_MM.put(EquipNominalLengthEnum.NOM40, Long.valueOf(12192L));
        DEFAULT_LENGTH_MM.put(EquipNominalLengthEnum.NOM42, Long.valueOf(12802L));
        DEFAULT_LENGTH_MM.put(EquipNominalLengthEnum.NOM44, Long.valueOf(13411L));
        DEFAULT_LENGTH_MM.put(EquipNominalLengthEnum.NOM45, Long.valueOf(13716L));
        DEFAULT_LENGTH_MM.put(EquipNominalLengthEnum.NOM46, Long.valueOf(14021L));
        DEFAULT_LENGTH_MM.put(EquipNominalLengthEnum.NOM48, Long.valueOf(14630L));
        DEFAULT_LENGTH_MM.put(EquipNominalLengthEnum.NOM51, Long.valueOf(15545L));
        DEFAULT_LENGTH_MM.put(EquipNominalLengthEnum.NOM53, Long.valueOf(16154L));
        DEFAULT_LENGTH_MM.put(EquipNominalLengthEnum.NOM546, Long.valueOf(16612L));
        DEFAULT_LENGTH_MM.put(EquipNominalLengthEnum.NOM60, Long.valueOf(18288L));
        DEFAULT_LENGTH_MM.put(EquipNominalLengthEnum.NOMXX, Long.valueOf(12192L));

        DEFAULT_HEIGHT_MM.put(EquipNominalHeightEnum.NOM21, Long.valueOf(635L));
        DEFAULT_HEIGHT_MM.put(EquipNominalHeightEnum.NOM40, Long.valueOf(1260L));
        DEFAULT_HEIGHT_MM.put(EquipNominalHeightEnum.NOM43, Long.valueOf(1295L));
        DEFAULT_HEIGHT_MM.put(EquipNominalHeightEnum.NOM49, Long.valueOf(1448L));
        DEFAULT_HEIGHT_MM.put(EquipNominalHeightEnum.NOM76, Long.valueOf(2286L));
        DEFAULT_HEIGHT_MM.put(EquipNominalHeightEnum.NOM80, Long.valueOf(2438L));
        DEFAULT_HEIGHT_MM.put(EquipNominalHeightEnum.NOM86, Long.valueOf(2591L));
        DEFAULT_HEIGHT_MM.put(EquipNominalHeightEnum.NOM90, Long.valueOf(2743L));
        DEFAULT_HEIGHT_MM.put(EquipNominalHeightEnum.NOM91, Long.valueOf(2769L));
        DEFAULT_HEIGHT_MM.put(EquipNominalHeightEnum.NOM96, Long.valueOf(2896L));
        DEFAULT_HEIGHT_MM.put(EquipNominalHeightEnum.NOM910, Long.valueOf(2997L));
        DEFAULT_HEIGHT_MM.put(EquipNominalHeightEnum.NOM10, Long.valueOf(3048L));
        DEFAULT_HEIGHT_MM.put(EquipNominalHeightEnum.NOM102, Long.valueOf(3099L));
        DEFAULT_HEIGHT_MM.put(EquipNominalHeightEnum.NOM106, Long.valueOf(3200L));
        DEFAULT_HEIGHT_MM.put(EquipNominalHeightEnum.NOM114, Long.valueOf(3454L));
        DEFAULT_HEIGHT_MM.put(EquipNominalHeightEnum.NOM116, Long.valueOf(3505L));
        DEFAULT_HEIGHT_MM.put(EquipNominalHeightEnum.NOM130, Long.valueOf(3962L));

        ISO_LENGTHS.put(Character.valueOf('1'), EquipNominalLengthEnum.NOM10);
        ISO_LENGTHS.put(Character.valueOf('2'), EquipNominalLengthEnum.NOM20);
        ISO_LENGTHS.put(Character.valueOf('3'), EquipNominalLengthEnum.NOM30);
        ISO_LENGTHS.put(Character.valueOf('4'), EquipNominalLengthEnum.NOM40);
        ISO_LENGTHS.put(Character.valueOf('B'), EquipNominalLengthEnum.NOM24);
        ISO_LENGTHS.put(Character.valueOf('L'), EquipNominalLengthEnum.NOM45);
        ISO_LENGTHS.put(Character.valueOf('M'), EquipNominalLengthEnum.NOM48);
        ISO_LENGTHS.put(Character.valueOf('P'), EquipNominalLengthEnum.NOM53);

        ISO_HEIGHTS.put(Character.valueOf('0'), EquipNominalHeightEnum.NOM80);
        ISO_HEIGHTS.put(Character.valueOf('2'), EquipNominalHeightEnum.NOM86);
        ISO_HEIGHTS.put(Character.valueOf('4'), EquipNominalHeightEnum.NOM90);
        ISO_HEIGHTS.put(Character.valueOf('5'), EquipNominalHeightEnum.NOM96);
        ISO_HEIGHTS.put(Character.valueOf('6'), EquipNominalHeightEnum.NOM96);
        ISO_HEIGHTS.put(Character.valueOf('8'), EquipNominalHeightEnum.NOM43);
        ISO_HEIGHTS.put(Character.valueOf('9'), EquipNominalHeightEnum.NOM40);
    }
}
