/*
 * Defines three status values, ACTIVE, CANCELLED and HOLD, as constant instances of an
 * AtomizedEnum subclass. Static helpers forward to the base class with this class literal, and a
 * mapping-class name is supplied for persistence.
 */
package com.talbero.billing.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This atom defines the Auto Invoice status
 *
 */
public class AutoInvoiceStatusEnum extends AtomizedEnum {

    /**
     * Each key equals its field name, description and code come from resource keys, and the color
     * and icon arguments are empty.
     */
    public static final AutoInvoiceStatusEnum   ACTIVE        = new AutoInvoiceStatusEnum("ACTIVE", "atom.AutoInvoiceStatusEnum.ACTIVE.description", "atom.AutoInvoiceStatusEnum.ACTIVE.code", "", "", "");
    public static final AutoInvoiceStatusEnum   CANCELLED     = new AutoInvoiceStatusEnum("CANCELLED", "atom.AutoInvoiceStatusEnum.CANCELLED.description", "atom.AutoInvoiceStatusEnum.CANCELLED.code", "", "", "");
    public static final AutoInvoiceStatusEnum   HOLD        = new AutoInvoiceStatusEnum("HOLD", "atom.AutoInvoiceStatusEnum.HOLD.description", "atom.AutoInvoiceStatusEnum.HOLD.code", "", "", "");

    // Static methods ---------------------------------------------------------

    public static AutoInvoiceStatusEnum getEnum(String inName) {
        // Casts the base result to this type so callers get a status constant directly.
        return (AutoInvoiceStatusEnum) getEnum(AutoInvoiceStatusEnum.class, inName);
    }

    public static Map getEnumMap() {
        return getEnumMap(AutoInvoiceStatusEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(AutoInvoiceStatusEnum.class);
    }

    /**
     * Returns the same base result as getEnumList under the Collection type.
     */
    public static Collection getList() {
        return getEnumList(AutoInvoiceStatusEnum.class);
    }

    @SuppressWarnings("unchecked")
    public static Iterator iterator() {
        return iterator(AutoInvoiceStatusEnum.class);
    }


    protected AutoInvoiceStatusEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    public String getMappingClassName() {
        // A hand-kept class name; the compiler does not verify that the class exists.
        return "com.talbero.billing.persistence.atoms.UserTypeAutoInvoiceStatusEnum";
    }
}
