/*
 * Declares the payment types that billing accepts: CREDIT, CHECK, CASH and WIRE_TRANSFER, as
 * AtomizedEnum constants with keys and resource keys. The static getters forward to the base with
 * this class literal, so lookups and lists cover this type. getMappingClassName names the
 * persistence user type used to store it.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BillingSupportedPaymentTypeEnum extends AtomizedEnum {
    /**
     * Four constants are declared. Each key string equals its field name, and none passes a colour
     * or icon path. The description and code resource keys are literal strings, so they must be
     * edited together with any renamed field.
     */
    public static final BillingSupportedPaymentTypeEnum CREDIT = new BillingSupportedPaymentTypeEnum("CREDIT", "atom.BillingSupportedPaymentTypeEnum.CREDIT.description", "atom.BillingSupportedPaymentTypeEnum.CREDIT.code", "", "", "");
    public static final BillingSupportedPaymentTypeEnum CHECK = new BillingSupportedPaymentTypeEnum("CHECK", "atom.BillingSupportedPaymentTypeEnum.CHECK.description", "atom.BillingSupportedPaymentTypeEnum.CHECK.code", "", "", "");
    public static final BillingSupportedPaymentTypeEnum CASH = new BillingSupportedPaymentTypeEnum("CASH", "atom.BillingSupportedPaymentTypeEnum.CASH.description", "atom.BillingSupportedPaymentTypeEnum.CASH.code", "", "", "");
    public static final BillingSupportedPaymentTypeEnum WIRE_TRANSFER = new BillingSupportedPaymentTypeEnum("WIRE_TRANSFER", "atom.BillingSupportedPaymentTypeEnum.WIRE_TRANSFER.description", "atom.BillingSupportedPaymentTypeEnum.WIRE_TRANSFER.code", "", "", "");

    /**
     * The base lookup is not typed to this subclass, so the result is cast back. The class literal
     * passed picks out this type's constants.
     */
    public static BillingSupportedPaymentTypeEnum getEnum(final String inName) {
        return (BillingSupportedPaymentTypeEnum) getEnum(BillingSupportedPaymentTypeEnum.class, inName);
    }

    public static Map getEnumMap() {
        return getEnumMap(BillingSupportedPaymentTypeEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(BillingSupportedPaymentTypeEnum.class);
    }

    /**
     * Returns the same list as getEnumList, only typed as Collection.
     */
    public static Collection getList() {
        return getEnumList(BillingSupportedPaymentTypeEnum.class);
    }

    public static Iterator iterator() {
        return AtomizedEnum.iterator(BillingSupportedPaymentTypeEnum.class);
    }

    /**
     * The constructor is protected, which limits new instances to this package and subclasses. It
     * forwards every argument to the base constructor unchanged.
     */
    protected BillingSupportedPaymentTypeEnum(final String inKey, final String inDescriptionResKey,
                                              final String inCodeResKey,
                                              final String inBackgroundColor,
                                              final String inForegroundColor,
                                              final String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    /**
     * Returns a fully qualified persistence class name as plain text, which the compiler does not
     * check.
     */
    public String getMappingClassName() {
        return ("com.talbero.argo.persistence.atoms.UserTypeBillingSupportedPaymentTypeEnum");
    }
}
