package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.atoms.DataSourceEnum;
import com.talbero.argo.business.atoms.EquipClassEnum;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.IObsoleteable;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizViolation;

/**
 * A piece of equipment. Its id is made of an owner prefix, a serial number and, for containers,
 * a check digit. The physical properties start as those of its type.
 */
public abstract class Equipment extends EquipmentHbr implements IObsoleteable {

    protected Equipment() {
        setEqLifeCycleState(LifeCycleStateEnum.ACTIVE);
    }

    /**
     * True when the id is correct for the class: for containers, the last digit must be the ISO
     * 6346 check digit of the first ten characters; ids of other classes have no check digit.
     */
    public static boolean isCheckDigitCorrect(EquipClassEnum inClass, String inIdFull) {
        if (inIdFull == null) {
            return false;
        }
        if (!EquipClassEnum.CONTAINER.equals(inClass)) {
            return true;
        }
        String id = inIdFull.trim().toUpperCase();
        if (id.length() != 11 || !Character.isDigit(id.charAt(10))) {
            return false;
        }
        int digit = computeContainerCheckDigit(id.substring(0, 10));
        return digit >= 0 && digit == id.charAt(10) - '0';
    }

    /**
     * The ISO 6346 check digit of a container owner code, category and serial number (ten
     * characters), or -1 when they are not valid.
     */
    public static int computeContainerCheckDigit(String inTenChars) {
        if (inTenChars == null || inTenChars.length() != 10) {
            return -1;
        }
        int sum = 0;
        for (int i = 0; i < 10; i++) {
            char c = inTenChars.charAt(i);
            int value;
            if (i < 4) {
                if (c < 'A' || c > 'Z') {
                    return -1;
                }
                // Letters count from 10, skipping the multiples of 11.
                value = c - 'A' + 10;
                value += (value - 1) / 10;
            } else {
                if (!Character.isDigit(c)) {
                    return -1;
                }
                value = c - '0';
            }
            sum += value << i;
        }
        return (sum % 11) % 10;
    }

    /**
     * Finds the equipment of the entity (Container, Chassis, ...) with the full id, or null.
     */
    protected static Equipment findEquipmentById(String inEntityName, String inIdFull) {
        DomainQuery dq = QueryUtils.createDomainQuery(inEntityName)
                .addDqPredicate(PredicateFactory.eq(ArgoRefField.EQ_ID_FULL, inIdFull));
        return (Equipment) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
    }

    /**
     * Sets the id of new equipment of the type and copies the type's properties. Container ids
     * are split into owner prefix, serial number and check digit; other ids are kept whole.
     */
    protected void initialize(String inIdFull, EquipClassEnum inClass, EquipType inType, DataSourceEnum inDataSource) {
        setIdFields(inIdFull, inClass);
        setEqDataSource(inDataSource);
        if (inType != null) {
            updateEquipTypeProperties(inType);
        }
    }

    /**
     * Sets the full id and its parts. Container ids are split into owner prefix, serial number
     * and check digit; other ids into their leading letters and the rest.
     */
    protected void setIdFields(String inIdFull, EquipClassEnum inClass) {
        String id = inIdFull.trim().toUpperCase();
        setEqClass(inClass);
        setEqIdFull(id);
        if (EquipClassEnum.CONTAINER.equals(inClass) && id.length() == 11 && Character.isDigit(id.charAt(10))) {
            setEqIdPrefix(id.substring(0, 4));
            setEqIdNbrOnly(id.substring(4, 10));
            setEqIdCheckDigit(id.substring(10));
            setEqIdNoCheckDigit(id.substring(0, 10));
        } else {
            int split = 0;
            while (split < id.length() && Character.isLetter(id.charAt(split))) {
                split++;
            }
            setEqIdPrefix(id.substring(0, split));
            setEqIdNbrOnly(id.substring(split));
            setEqIdCheckDigit("");
            setEqIdNoCheckDigit(id);
        }
    }

    /**
     * The type with the id, created for the class when it does not exist.
     */
    protected static EquipType findOrCreateType(String inTypeId, EquipClassEnum inClass) {
        EquipType type = EquipType.findEquipType(inTypeId);
        return type != null ? type : EquipType.createEquipType(inTypeId, inClass);
    }

    /**
     * Changes the type of the equipment, unless its data was given by a more reliable source.
     */
    public void upgradeEqType(String inTypeId, DataSourceEnum inDataSource) throws BizViolation {
        if (inTypeId == null || !mayUpgrade(inDataSource)) {
            return;
        }
        EquipType type = EquipType.findEquipType(inTypeId);
        if (type == null) {
            throw BizViolation.create(ArgoPropertyKeys.INVALID_EQTYPE, null, inTypeId, getEqIdFull(), getEqClass());
        }
        setEqEquipType(type);
        setEqDataSource(inDataSource);
    }

    public void upgradeEqHeight(Long inHeightMm, DataSourceEnum inDataSource) {
        if (inHeightMm != null && mayUpgrade(inDataSource)) {
            setEqHeightMm(inHeightMm);
            setEqDataSource(inDataSource);
        }
    }

    public void upgradeEqTareWeight(Double inTareWeightKg, DataSourceEnum inDataSource) {
        if (inTareWeightKg != null && mayUpgrade(inDataSource)) {
            setEqTareWeightKg(inTareWeightKg);
            setEqDataSource(inDataSource);
        }
    }

    public void upgradeEqStrengthCode(String inStrengthCode, DataSourceEnum inDataSource) {
        if (inStrengthCode != null && mayUpgrade(inDataSource)) {
            setEqStrengthCode(inStrengthCode);
            setEqDataSource(inDataSource);
        }
    }

    /**
     * Data from a source may replace the equipment's data unless that data was entered by a user
     * and the new data does not come from a user.
     */
    private boolean mayUpgrade(DataSourceEnum inDataSource) {
        DataSourceEnum current = getEqDataSource();
        boolean currentFromUser = DataSourceEnum.USER_LCL.equals(current) || DataSourceEnum.USER_WEB.equals(current) || DataSourceEnum.USER_DBA.equals(current);
        boolean newFromUser = DataSourceEnum.USER_LCL.equals(inDataSource) || DataSourceEnum.USER_WEB.equals(inDataSource) || DataSourceEnum.USER_DBA.equals(inDataSource);
        return !currentFromUser || newFromUser;
    }

    /**
     * Copies the physical properties of the type to the equipment.
     */
    public void updateEquipTypeProperties(EquipType inType) {
        setEqEquipType(inType);
        setEqIsoGroup(inType.getEqtypIsoGroup());
        setEqRfrType(inType.getEqtypRfrType());
        setEqLengthMm(inType.getEqtypLengthMm());
        setEqHeightMm(inType.getEqtypHeightMm());
        setEqWidthMm(inType.getEqtypWidthMm());
        setEqTareWeightKg(inType.getEqtypTareWeightKg());
        setEqSafeWeightKg(inType.getEqtypSafeWeightKg());
        setEqFits20(inType.getEqtypFits20());
        setEqFits24(inType.getEqtypFits24());
        setEqFits30(inType.getEqtypFits30());
        setEqFits40(inType.getEqtypFits40());
        setEqFits45(inType.getEqtypFits45());
        setEqFits48(inType.getEqtypFits48());
        setEqFits53(inType.getEqtypFits53());
        setEqHasWheels(inType.getEqtypHasWheels());
        setEqIsOpen(inType.getEqtypIsOpen());
        setEqIsUnsealable(inType.getEqtypIsUnsealable());
        setEqIsTemperatureControlled(inType.getEqtypIsTemperatureControlled());
        setEqIsControlledAtmosphereReefer(inType.getEqtypIsControlledAtmosphereReefer());
        setEqIsSuperFreezeReefer(inType.getEqtypIsSuperFreezeReefer());
        setEqIsChassisTriaxle(inType.getEqtypIsChassisTriaxle());
        setEqUsesAccessories(inType.getEqtypUsesAccessories());
        setEqOogOk(inType.getEqtypOogOk());
        setEqMustStowAboveDeck(inType.getEqtypMustStowAboveDeck());
        setEqMustStowBelowDeck(inType.getEqtypMustStowBelowDeck());
        setEqNoStowOnTopIfEmpty(inType.getEqtypNoStowOnTopIfEmpty());
        setEqNoStowOnTopIfLaden(inType.getEqtypNoStowOnTopIfLaden());
    }

    public LifeCycleStateEnum getLifeCycleState() {
        return getEqLifeCycleState();
    }

    public void setLifeCycleState(LifeCycleStateEnum inLifeCycleState) {
        setEqLifeCycleState(inLifeCycleState);
    }

    public String toString() {
        return getClass().getSimpleName() + "[" + getEqIdFull() + "]";
    }
}
