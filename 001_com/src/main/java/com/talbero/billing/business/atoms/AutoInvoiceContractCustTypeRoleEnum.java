/*
 * Three-valued atomized enum for the contract customer role in auto invoicing: LINE_OPS, PAYEE and
 * CUSTOM, the same ids as the bill-to role enum minus FIXED. Constants pair the id with
 * atom.<Class>.<ID> description and code keys and leave the colors and icon path empty.
 */
package com.talbero.billing.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AutoInvoiceContractCustTypeRoleEnum extends AtomizedEnum {

    public static final AutoInvoiceContractCustTypeRoleEnum LINE_OPS = new AutoInvoiceContractCustTypeRoleEnum("LINE_OPS", "atom.AutoInvoiceContractCustTypeRoleEnum.LINE_OPS.description", "atom.AutoInvoiceContractCustTypeRoleEnum.LINE_OPS.code", "", "", "");
    public static final AutoInvoiceContractCustTypeRoleEnum PAYEE = new AutoInvoiceContractCustTypeRoleEnum("PAYEE", "atom.AutoInvoiceContractCustTypeRoleEnum.PAYEE.description", "atom.AutoInvoiceContractCustTypeRoleEnum.PAYEE.code", "", "", "");
    public static final AutoInvoiceContractCustTypeRoleEnum CUSTOM = new AutoInvoiceContractCustTypeRoleEnum("CUSTOM", "atom.AutoInvoiceContractCustTypeRoleEnum.CUSTOM.description", "atom.AutoInvoiceContractCustTypeRoleEnum.CUSTOM.code", "", "", "");

    /**
     * Looks up a constant by id through the AtomizedEnum lookup for this class and casts it.
     */
    public static AutoInvoiceContractCustTypeRoleEnum getEnum(String enumId) {
        return (AutoInvoiceContractCustTypeRoleEnum) getEnum(AutoInvoiceContractCustTypeRoleEnum.class, enumId);
    }

    public static Map getEnumMap() {
        return getEnumMap(AutoInvoiceContractCustTypeRoleEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(AutoInvoiceContractCustTypeRoleEnum.class);
    }

    /**
     * Returns exactly what getEnumList does, typed as Collection.
     */
    public static Collection getList() {
        return getEnumList(AutoInvoiceContractCustTypeRoleEnum.class);
    }

    public static Iterator iterator() {
        return iterator(AutoInvoiceContractCustTypeRoleEnum.class);
    }

    /**
     * The protected constructor forwards all six values unchanged to AtomizedEnum.
     */
    protected AutoInvoiceContractCustTypeRoleEnum(String enumId, String description, String code, String backgroundColor, String foregroundColor, String iconFileRelativePath) {
        super(enumId, description, code, backgroundColor, foregroundColor, iconFileRelativePath);
    }

    /**
     * Points persistence at the matching user type class by its fully qualified name, so a rename
     * must update this string.
     */
    @Override
    public String getMappingClassName() {
        return "com.talbero.billing.persistence.atoms.UserTypeAutoInvoiceContractCustTypeRoleEnum";
    }
}
