/*
 * Adapts an EquipType record to the equipment-type reference-data accessor interface, converting
 * its metric measurements, flags and classification into the codes and strings that interface
 * returns. The record is passed to the one-argument constructor, and the getters read it on each
 * call. Length is bucketed into nominal sizes, and height and weights are rescaled and formatted.
 * Stowage booleans are packed into a letter string by the shared appendFlag helper. The
 * equipment-type getter picks one code from an ordered series of tests.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.business.atoms.EquipClassEnum;
import com.talbero.argo.business.atoms.EquipRfrTypeEnum;
import com.talbero.argo.business.xps.mediators.IXpeRefDataEquipmentTypeAccessor;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;

import java.text.NumberFormat;

public class XprEquipmentType implements IXpeRefDataEquipmentTypeAccessor {

    /**
     * Default constructor.
     */
    public XprEquipmentType() {
    }

    /**
     * Alternate constructor to set up object for later use of associated accessor methods.
     *
     * @param inEquipType the EquipType to be used
     */
    public XprEquipmentType(EquipType inEquipType) {
        _equipType = inEquipType;
    }

    public Long getRefdataequipmenttypeGkey() {
        return _equipType.getEqtypGkey();
    }

    public Long getRefdataequipmenttypePkey() {
        return new Long(0);
    }

    public String getRefdataequipmenttypeReferenceCode() {
        return _equipType.getEqtypId();
    }

    public String getRefdataequipmenttypeLength() {
        Long lenLong = _equipType.getEqtypLengthMm();
        // A missing length is treated as 0 mm and so falls into the smallest bucket, "20".
        long lenMM = (lenLong == null) ? 0 : lenLong.longValue();

            // The first exclusive upper bound that the length is under decides the result.
            // Example: 6058 mm is below 6100 and gives "20"; 12192 mm passes 6100, 7400 and 9200,
            // stops below 12300 and gives "40"; anything from 16300 up gives "60".
            if (lenMM < 6100) {
                return "20";
            } else if (lenMM < 7400) {
                return "24";
            } else if (lenMM < 9200) {
                return "30";
            } else if (lenMM < 12300) {
                return "40";
            } else if (lenMM < 13900) {
                return "45";
            } else if (lenMM < 14800) {
                return "48";
            } else if (lenMM < 16300) {
                return "53";
            } else {
                return "60";
            }
    }

       public String getRefdataequipmenttypeHeight() {
        Long hgtLong = _equipType.getEqtypHeightMm();
        long hgtMM = (hgtLong == null) ? 0 : hgtLong.longValue();

            // Millimetres are divided by ten and rounded to the nearest centimetre; for example
            // 2591 mm becomes 259.1 and returns "259cm", and a null height returns "0cm".
            long hgtCM = Math.round((0.1) * (double) hgtMM);
            return hgtCM + "cm";

    }

    public String getRefdataequipmenttypeTareWeight() {
        Double tareLong = _equipType.getEqtypTareWeightKg();
        double tareKg = (tareLong == null) ? 0.0 : tareLong.doubleValue();
        double tareTonne = (tareKg * 0.001);
        // Uses the default-locale formatter, so the separators follow the JVM locale, and keeps at
        // most three fraction digits; 1234.5678 kg becomes 1.2345678 t and prints as "1.235" where
        // the decimal separator is a point. A null tare weight prints as 0.
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(3);
        return nf.format(tareTonne);
    }

    public String getRefdataequipmenttypeIconId() {
        return _equipType.getEqtypPictId().toString();
    }

    public String getRefdataequipmenttypeFullName() {
        return _equipType.getEqtypDescription();
    }

    public String getRefdataequipmenttypeRestrictions() {
        final StringBuffer flags = new StringBuffer();

        // Letters are appended in the fixed order A, B, E, Z, each only when its Boolean is true;
        // for example, must-stow-above-deck plus no-stow-on-top-if-laden gives "AZ".
        appendFlag(_equipType.getEqtypMustStowAboveDeck(), 'A', flags);
        appendFlag(_equipType.getEqtypMustStowBelowDeck(), 'B', flags);
        appendFlag(_equipType.getEqtypNoStowOnTopIfEmpty(), 'E', flags);
        appendFlag(_equipType.getEqtypNoStowOnTopIfLaden(), 'Z', flags);

        // An empty result is replaced by 'X', so this getter never returns an empty string.
        if (0 == flags.length()) {
            flags.append('X');
        }

        return flags.toString();
    }

    public String getRefdataequipmenttypeISOGroup() {
         return _equipType.getEqtypIsoGroup().getName();
    }

    public String getRefdataequipmenttypeNominalLength() {
        return _equipType.getEqtypNominalLength().getName();
    }

    public String getRefdataequipmenttypeNominalHeight() {
        return _equipType.getEqtypNominalHeight().getName();
    }

    public String getRefdataequipmenttypeIsActive() {
        if (_equipType == null) {
            return "F";
        }
        return (_equipType.getLifeCycleState() == LifeCycleStateEnum.ACTIVE) ? "T" : "F";
    }

    public  String getRefdataequipmenttypeTeuCapacity(){
        // Returns null, not an empty string, when nothing is stored; the slot-label and milli-TEU
        // getters below do the same.
        if (_equipType.getEqtypTeuCapacity() != null){
            return  _equipType.getEqtypTeuCapacity().toString();
        }
        return null;
    }

     public  String getRefdataequipmenttypeChsSlotLabels(){
        if (_equipType.getEqtypSlotLabels() != null){
            return  _equipType.getEqtypSlotLabels();
        }
        return null;
    }

    public String getRefdataequipmenttypeSafeWeight() {
        Double safeLong = _equipType.getEqtypSafeWeightKg();
        double safeKg = (safeLong == null) ? 0.0 : safeLong.doubleValue();
        // Scaled and formatted like the tare weight: kilograms become tonnes, at most three
        // fraction digits are kept, the default locale applies, and null counts as 0.
        double safeTonne = (safeKg * 0.001);
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(3);
        return nf.format(safeTonne);
    }

    public String getRefdataequipmenttypeMaxTeu() {
        if (_equipType.getEqtypMilliTeus() != null){
            return  _equipType.getEqtypMilliTeus().toString();
           }
        return null;
    }

    public String getRefdataequipmenttypeEquipmentClass() {
        // A type without an archetype reports its own id as the class; otherwise the archetype's
        // id is used.
        final EquipType eqtypArchetype = _equipType.getEqtypArchetype();
        if (eqtypArchetype == null) {
            return _equipType.getEqtypId();
        }
        return eqtypArchetype.getEqtypId();
    }

    public String getRefdataequipmenttypeEquipmentType() {

        // Chassis types return a string of fit and feature letters instead of a single code.
        // Example: a triaxle chassis that fits 20 and 40 gives "24T".
        if (EquipClassEnum.CHASSIS.equals(_equipType.getEqtypClass())) {
            StringBuilder flags = new StringBuilder();

            if (_equipType.fits20())
                flags.append('2');
            if (_equipType.fits24())
                flags.append('6');
            if (_equipType.fits40())
                flags.append('4');
            if (_equipType.fits45())
                flags.append('5');
            if (_equipType.fits48())
                flags.append('8');
            if (_equipType.fits53())
                flags.append('3');
            if (_equipType.fits30())
                flags.append('K');

            // Bomb cart and cassette exclude each other here: if both are true, only 'B' is
            // appended.
            if (_equipType.isBombCart())
                flags.append('B');
            else if (_equipType.isCassette())
                flags.append('S');

            if (_equipType.isChassisNoPick())
                flags.append('N');
            if (_equipType.isChassisTriaxle())
                flags.append('T');
            if (_equipType.getEqtypeIs2x20NotAllowed())
                flags.append('L');

            return flags.toString();
        }
        // For non-chassis types the first matching test wins, so a tank returns "TANK" or "TANKTC"
        // before any reefer test runs. The special reefer kinds are checked before the reefer-type
        // enum.
        if (_equipType.isTank()) {
            if (_equipType.isTemperatureControlled())
                return "TANKTC";
            return "TANK";
        }
        if (_equipType.isControlledAtmosphereReefer())
            return "REEFERCA";
        if (_equipType.isSuperFreezeReefer())
            return "REEFERSF";
        if (_equipType.isFantainer())
            return "FANTAINER";

        final EquipRfrTypeEnum rfrType = _equipType.getEqtypRfrType();

        // Each integral reefer variant maps to its own code; a null or unmatched reefer type falls
        // through to the porthole and shape tests.
        if (EquipRfrTypeEnum.INTEG_AIR.equals(rfrType))
            return "REEFERA";
        if (EquipRfrTypeEnum.INTEG_AIR_SINGLE.equals(rfrType))
            return "REEFERA1";
        if (EquipRfrTypeEnum.INTEG_H20.equals(rfrType))
            return "REEFERW";
        if (EquipRfrTypeEnum.INTEG_H20_SINGLE.equals(rfrType))
            return "REEFERW1";
        if (EquipRfrTypeEnum.INTEG_UNK.equals(rfrType))
            return "REEFER";

        if (EquipRfrTypeEnum.PORTHOLE.equals(rfrType))
            return "PORTHOLE";

        if (_equipType.isFlat())
            return "FLAT";

        if (_equipType.isOpen())
            return "OPEN";

        return "CLOSED";
    }

    private static void appendFlag(final Boolean inCondition, final char inFlag, final StringBuffer inOutBuffer) {
        // A null Boolean counts as false, so an unset restriction adds no letter.
        if (inCondition != null && inCondition) {
            inOutBuffer.append(inFlag);
        }
    }

    private EquipType _equipType;

}
