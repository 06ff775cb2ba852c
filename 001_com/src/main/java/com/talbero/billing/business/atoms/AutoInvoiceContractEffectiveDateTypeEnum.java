/*
 * Seven-valued atomized enum naming which date an auto-invoice contract treats as effective. The
 * choices are the event performed date, today or yesterday, or the first or last day of the
 * current or previous month. It holds no date arithmetic, only ids, resource keys and a
 * persistence mapping. Constants follow the key pattern atom.<Class>.<ID>.description and .code
 * with empty colors and icon path, and are reached through the static lookups below.
 */
package com.talbero.billing.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AutoInvoiceContractEffectiveDateTypeEnum extends AtomizedEnum {

    /**
     * Each id string equals its field name, so getEnum("CURRENT_DATE") is how a caller reaches
     * CURRENT_DATE.
     */
    public static final AutoInvoiceContractEffectiveDateTypeEnum EVENT_PERFORMED_DATE = new AutoInvoiceContractEffectiveDateTypeEnum("EVENT_PERFORMED_DATE", "atom.AutoInvoiceContractEffectiveDateTypeEnum.EVENT_PERFORMED_DATE.description", "atom.AutoInvoiceContractEffectiveDateTypeEnum.EVENT_PERFORMED_DATE.code", "", "", "");
    public static final AutoInvoiceContractEffectiveDateTypeEnum CURRENT_DATE = new AutoInvoiceContractEffectiveDateTypeEnum("CURRENT_DATE", "atom.AutoInvoiceContractEffectiveDateTypeEnum.CURRENT_DATE.description", "atom.AutoInvoiceContractEffectiveDateTypeEnum.CURRENT_DATE.code", "", "","");
    public static final AutoInvoiceContractEffectiveDateTypeEnum YESTERDAY_DATE = new AutoInvoiceContractEffectiveDateTypeEnum("YESTERDAY_DATE", "atom.AutoInvoiceContractEffectiveDateTypeEnum.YESTERDAY_DATE.description", "atom.AutoInvoiceContractEffectiveDateTypeEnum.YESTERDAY_DATE.code", "", "","");
    /**
     * BEGINDATE and ENDDATE constants exist for both the current and the previous month, four in
     * all.
     */
    public static final AutoInvoiceContractEffectiveDateTypeEnum CURRENT_MONTH_BEGINDATE = new AutoInvoiceContractEffectiveDateTypeEnum("CURRENT_MONTH_BEGINDATE", "atom.AutoInvoiceContractEffectiveDateTypeEnum.CURRENT_MONTH_BEGINDATE.description", "atom.AutoInvoiceContractEffectiveDateTypeEnum.CURRENT_MONTH_BEGINDATE.code", "", "","");
    public static final AutoInvoiceContractEffectiveDateTypeEnum CURRENT_MONTH_ENDDATE = new AutoInvoiceContractEffectiveDateTypeEnum("CURRENT_MONTH_ENDDATE", "atom.AutoInvoiceContractEffectiveDateTypeEnum.CURRENT_MONTH_ENDDATE.description", "atom.AutoInvoiceContractEffectiveDateTypeEnum.CURRENT_MONTH_ENDDATE.code", "", "","");
    public static final AutoInvoiceContractEffectiveDateTypeEnum PREVIOUS_MONTH_BEGINDATE = new AutoInvoiceContractEffectiveDateTypeEnum("PREVIOUS_MONTH_BEGINDATE", "atom.AutoInvoiceContractEffectiveDateTypeEnum.PREVIOUS_MONTH_BEGINDATE.description", "atom.AutoInvoiceContractEffectiveDateTypeEnum.PREVIOUS_MONTH_BEGINDATE.code", "", "","");
    public static final AutoInvoiceContractEffectiveDateTypeEnum PREVIOUS_MONTH_ENDDATE = new AutoInvoiceContractEffectiveDateTypeEnum("PREVIOUS_MONTH_ENDDATE", "atom.AutoInvoiceContractEffectiveDateTypeEnum.PREVIOUS_MONTH_ENDDATE.description", "atom.AutoInvoiceContractEffectiveDateTypeEnum.PREVIOUS_MONTH_ENDDATE.code", "", "","");

    /**
     * Casts the AtomizedEnum lookup for this class back to the concrete type, giving the constant
     * whose id matches enumId.
     */
    public static AutoInvoiceContractEffectiveDateTypeEnum getEnum(String enumId) {
        return (AutoInvoiceContractEffectiveDateTypeEnum) getEnum(
                AutoInvoiceContractEffectiveDateTypeEnum.class, enumId);
    }

    public static Map getEnumMap() {
        return getEnumMap(AutoInvoiceContractEffectiveDateTypeEnum.class);
    }

    /**
     * The List and Collection views come from the same getEnumList call, so both give the same
     * result.
     */
    public static List getEnumList() {
        return getEnumList(AutoInvoiceContractEffectiveDateTypeEnum.class);
    }

    public static Collection getList() {
        return getEnumList(AutoInvoiceContractEffectiveDateTypeEnum.class);
    }

    /**
     * Iterates the constants held for this class through AtomizedEnum.
     */
    public static Iterator iterator() {
        return iterator(AutoInvoiceContractEffectiveDateTypeEnum.class);
    }

    /**
     * The protected constructor passes the id, resource keys, colors and icon path straight to
     * AtomizedEnum.
     */
    protected AutoInvoiceContractEffectiveDateTypeEnum(String enumId, String description, String code,
                                          String backgroundColor, String foregroundColor, String iconFileRelativePath) {
        super(enumId, description, code, backgroundColor, foregroundColor, iconFileRelativePath);
    }

    /**
     * Fully qualified name of the persistence user type for this enum; it is a plain string, so
     * the compiler will not catch a rename.
     */
    @Override
    public String getMappingClassName() {
        return "com.talbero.billing.persistence.atoms.UserTypeAutoInvoiceContractEffectiveDateTypeEnum";
    }
}
