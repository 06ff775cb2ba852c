/*
 * Four-valued atomized enum for the bill-to role in auto invoicing, with static lookups by id and
 * a persistence type mapping. Each constant passes its id plus description and code resource keys
 * built as atom.<Class>.<ID>.description and .code. Each one leaves the colors and icon path
 * empty.
 */
package com.talbero.billing.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AutoInvoiceBillToTypeRoleEnum extends AtomizedEnum{

    public static final AutoInvoiceBillToTypeRoleEnum LINE_OPS = new AutoInvoiceBillToTypeRoleEnum("LINE_OPS", "atom.AutoInvoiceBillToTypeRoleEnum.LINE_OPS.description", "atom.AutoInvoiceBillToTypeRoleEnum.LINE_OPS.code", "", "", "");
    public static final AutoInvoiceBillToTypeRoleEnum PAYEE = new AutoInvoiceBillToTypeRoleEnum("PAYEE", "atom.AutoInvoiceBillToTypeRoleEnum.PAYEE.description", "atom.AutoInvoiceBillToTypeRoleEnum.PAYEE.code", "", "", "");
    public static final AutoInvoiceBillToTypeRoleEnum CUSTOM = new AutoInvoiceBillToTypeRoleEnum("CUSTOM", "atom.AutoInvoiceBillToTypeRoleEnum.CUSTOM.description", "atom.AutoInvoiceBillToTypeRoleEnum.CUSTOM.code", "", "", "");
    public static final AutoInvoiceBillToTypeRoleEnum FIXED = new AutoInvoiceBillToTypeRoleEnum("FIXED", "atom.AutoInvoiceBillToTypeRoleEnum.FIXED.description", "atom.AutoInvoiceBillToTypeRoleEnum.FIXED.code", "", "", "");


    /**
     * Delegates to the AtomizedEnum lookup keyed by this class and casts the result back.
     */
    public static AutoInvoiceBillToTypeRoleEnum getEnum(String enumId) {
        return (AutoInvoiceBillToTypeRoleEnum)getEnum(AutoInvoiceBillToTypeRoleEnum.class, enumId);
    }

    public static Map getEnumMap() {
        return getEnumMap(AutoInvoiceBillToTypeRoleEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(AutoInvoiceBillToTypeRoleEnum.class);
    }

    /**
     * Same call as getEnumList, exposed under the wider Collection type.
     */
    public static Collection getList() {
        return getEnumList(AutoInvoiceBillToTypeRoleEnum.class);
    }

    public static Iterator iterator() {
        return iterator(AutoInvoiceBillToTypeRoleEnum.class);
    }

    /**
     * Protected, so instances come only from this class's constants or from subclasses.
     */
    protected AutoInvoiceBillToTypeRoleEnum(String enumId, String description, String code, String backgroundColor, String foregroundColor, String iconFileRelativePath) {
        super(enumId, description, code, backgroundColor, foregroundColor, iconFileRelativePath);
    }

    /**
     * Names the persistence user type that stores this enum; keep it in step if the class is moved
     * or renamed.
     */
    @Override
    public String getMappingClassName() {
        return "com.talbero.billing.persistence.atoms.UserTypeAutoInvoiceBillToTypeRoleEnum";
    }
}
