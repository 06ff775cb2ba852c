/*
 * Declares which kinds of entity a billing extract covers: INV, MARINE and APPOINTMENT, as
 * AtomizedEnum constants. The static getters pass this class literal to the base versions, so
 * results are limited to this type. getMappingClassName links the type to its persistence user
 * type.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BillingExtractEntityEnum extends AtomizedEnum {
    /**
     * Each key matches its field name. Each resource key follows the pattern
     * atom.BillingExtractEntityEnum.<name>.description or .code. No colour or icon is set.
     */
    public static final BillingExtractEntityEnum INV = new BillingExtractEntityEnum("INV", "atom.BillingExtractEntityEnum.INV.description", "atom.BillingExtractEntityEnum.INV.code", "", "", "");
    public static final BillingExtractEntityEnum MARINE = new BillingExtractEntityEnum("MARINE", "atom.BillingExtractEntityEnum.MARINE.description", "atom.BillingExtractEntityEnum.MARINE.code", "", "", "");
    public static final BillingExtractEntityEnum APPOINTMENT = new BillingExtractEntityEnum("APPOINTMENT", "atom.BillingExtractEntityEnum.APPOINTMENT.description", "atom.BillingExtractEntityEnum.APPOINTMENT.code", "", "", "");

    /**
     * The cast is needed because the base lookup is not typed to this subclass.
     */
    public static BillingExtractEntityEnum getEnum(final String inName) {
        return (BillingExtractEntityEnum) getEnum(BillingExtractEntityEnum.class, inName);
    }

    public static Map getEnumMap() {
        return getEnumMap(BillingExtractEntityEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(BillingExtractEntityEnum.class);
    }

    /**
     * Returns the same list as getEnumList, exposed as Collection.
     */
    public static Collection getList() {
        return getEnumList(BillingExtractEntityEnum.class);
    }

    public static Iterator iterator() {
        return AtomizedEnum.iterator(BillingExtractEntityEnum.class);
    }

    protected BillingExtractEntityEnum(final String inKey, final String inDescriptionResKey,
                                       final String inCodeResKey,
                                       final String inBackgroundColor,
                                       final String inForegroundColor,
                                       final String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    /**
     * Returns a string literal rather than a Class. Keep it in step with the persistence package
     * by hand.
     */
    public String getMappingClassName() {
        return ("com.talbero.argo.persistence.atoms.UserTypeBillingExtractEntityEnum");
    }
}
