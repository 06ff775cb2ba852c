/*
 * Adds lookup, creation and a membership test to the persistent serial range fields. A range is
 * found by exact equality on its prefix, starting serial and ending serial together, or created
 * from those three and saved straight away. New instances start active. The bounds are stored as
 * text and become numbers only inside includes, which compares a serial against them numerically.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoRefField;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.IObsoleteable;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;

import java.io.Serializable;

/**
 * A range of equipment serial numbers of one prefix whose equipment has the given type and properties.
 */
public class EquipSerialRange extends EquipSerialRangeHbr implements IObsoleteable {

    public EquipSerialRange() {
        setEqsrlrngLifeCycleState(LifeCycleStateEnum.ACTIVE);
    }

    public static EquipSerialRange hydrate(Serializable inPrimaryKey) {
        return HibernateApi.getInstance().load(EquipSerialRange.class, inPrimaryKey);
    }

    public static EquipSerialRange findEquipSerialRange(String inPrefix, String inStartingSerialNbr, String inEndingSerialNbr) {
        DomainQuery dq = QueryUtils.createDomainQuery("EquipSerialRange")
                .addDqPredicate(PredicateFactory.eq(ArgoRefField.EQSRLRNG_PREFIX, inPrefix))
                .addDqPredicate(PredicateFactory.eq(ArgoRefField.EQSRLRNG_STARTING_SERIAL_NBR, inStartingSerialNbr))
                .addDqPredicate(PredicateFactory.eq(ArgoRefField.EQSRLRNG_ENDING_SERIAL_NBR, inEndingSerialNbr));
        return (EquipSerialRange) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
    }

    /**
     * Nothing here checks that the bounds are numeric or that the start is not above the end. The
     * type and property fields of the new range are left null.
     */
    public static EquipSerialRange createEquipSerialRange(String inPrefix, String inStartingSerialNbr, String inEndingSerialNbr) {
        EquipSerialRange range = new EquipSerialRange();
        range.setEqsrlrngPrefix(inPrefix);
        range.setEqsrlrngStartingSerialNbr(inStartingSerialNbr);
        range.setEqsrlrngEndingSerialNbr(inEndingSerialNbr);
        HibernateApi.getInstance().save(range);
        return range;
    }

    /**
     * True when the serial number (the digits after the prefix) lies in the range.
     */
    public boolean includes(String inPrefix, String inSerialNbr) {
        // A null prefix or serial, or a prefix that differs from the range's own (the comparison
        // is case-sensitive), returns false before any parsing.
        if (inPrefix == null || !inPrefix.equals(getEqsrlrngPrefix()) || inSerialNbr == null) {
            return false;
        }
        try {
            // Parsing drops leading zeros. For example, with bounds 000100 and 000199 the serial
            // 0150 parses to 150, which lies between 100 and 199, so it is included; both ends
            // count as inside. A non-numeric serial or bound, or a null bound, raises
            // NumberFormatException and so yields false.
            long nbr = Long.parseLong(inSerialNbr);
            return nbr >= Long.parseLong(getEqsrlrngStartingSerialNbr()) && nbr <= Long.parseLong(getEqsrlrngEndingSerialNbr());
        } catch (NumberFormatException e) {
            return false;
        }
    }


    public LifeCycleStateEnum getLifeCycleState() {
        return getEqsrlrngLifeCycleState();
    }

    public void setLifeCycleState(LifeCycleStateEnum inLifeCycleState) {
        setEqsrlrngLifeCycleState(inLifeCycleState);
    }

    public MetafieldId getNaturalKeyField() {
        return ArgoRefField.EQSRLRNG_PREFIX;
    }
}
