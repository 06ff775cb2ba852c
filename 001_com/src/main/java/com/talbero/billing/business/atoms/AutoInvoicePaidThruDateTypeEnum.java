/*
 * Lists seven date choices as constant instances of an AtomizedEnum subclass, created once when
 * the class is initialized. The constant names and their order match AutoInvoiceEventDateTypeEnum,
 * but these are objects of a separate type, so a value of one cannot be passed where the other is
 * expected. Each static helper forwards to the AtomizedEnum static of the same name with this
 * class literal, and getMappingClassName gives the persistence-side mapping class by its fully
 * qualified name.
 */
package com.talbero.billing.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This atom defines the list of uniquely valued atoms that can be used to set PaidThruDateType for the autoInvoicer.
 *
 */
public  class AutoInvoicePaidThruDateTypeEnum extends AtomizedEnum {

    /**
     * The first argument, identical to the field name, is the key; the resource keys embed this
     * class's name, so they differ from those of the same-named constants in the event-date type.
     */
    public static final AutoInvoicePaidThruDateTypeEnum CURRENT_DATE              = new AutoInvoicePaidThruDateTypeEnum("CURRENT_DATE", "atom.AutoInvoicePaidThruDateTypeEnum.CURRENT_DATE.description", "atom.AutoInvoicePaidThruDateTypeEnum.CURRENT_DATE.code", "", "", "");
    public static final AutoInvoicePaidThruDateTypeEnum YESTERDAY_DATE            = new AutoInvoicePaidThruDateTypeEnum("YESTERDAY_DATE", "atom.AutoInvoicePaidThruDateTypeEnum.YESTERDAY_DATE.description", "atom.AutoInvoicePaidThruDateTypeEnum.YESTERDAY_DATE.code", "", "", "");
    public static final AutoInvoicePaidThruDateTypeEnum CURRENT_MONTH_BEGINDATE   = new AutoInvoicePaidThruDateTypeEnum("CURRENT_MONTH_BEGINDATE", "atom.AutoInvoicePaidThruDateTypeEnum.CURRENT_MONTH_BEGINDATE.description", "atom.AutoInvoicePaidThruDateTypeEnum.CURRENT_MONTH_BEGINDATE.code", "", "", "");
    public static final AutoInvoicePaidThruDateTypeEnum CURRENT_MONTH_ENDDATE     = new AutoInvoicePaidThruDateTypeEnum("CURRENT_MONTH_ENDDATE", "atom.AutoInvoicePaidThruDateTypeEnum.CURRENT_MONTH_ENDDATE.description", "atom.AutoInvoicePaidThruDateTypeEnum.CURRENT_MONTH_ENDDATE.code", "", "", "");
    public static final AutoInvoicePaidThruDateTypeEnum PREVIOUS_MONTH_BEGINDATE  = new AutoInvoicePaidThruDateTypeEnum("PREVIOUS_MONTH_BEGINDATE", "atom.AutoInvoicePaidThruDateTypeEnum.PREVIOUS_MONTH_BEGINDATE.description", "atom.AutoInvoicePaidThruDateTypeEnum.PREVIOUS_MONTH_BEGINDATE.code", "", "", "");
    public static final AutoInvoicePaidThruDateTypeEnum PREVIOUS_MONTH_ENDDATE    = new AutoInvoicePaidThruDateTypeEnum("PREVIOUS_MONTH_ENDDATE", "atom.AutoInvoicePaidThruDateTypeEnum.PREVIOUS_MONTH_ENDDATE.description", "atom.AutoInvoicePaidThruDateTypeEnum.PREVIOUS_MONTH_ENDDATE.code", "", "", "");
    public static final AutoInvoicePaidThruDateTypeEnum NEXT_DAY		  		    = new AutoInvoicePaidThruDateTypeEnum("NEXT_DAY", "atom.AutoInvoicePaidThruDateTypeEnum.NEXT_DAY.description", "atom.AutoInvoicePaidThruDateTypeEnum.NEXT_DAY.code", "", "", "");


    /**
     * Casts the base lookup's result back to this type; the class literal tells the base which
     * atom type the lookup is for.
     */
    public static AutoInvoicePaidThruDateTypeEnum getEnum(String inName) {
        return (AutoInvoicePaidThruDateTypeEnum) getEnum(AutoInvoicePaidThruDateTypeEnum.class, inName);
    }

    public static Map getEnumMap() {
        return getEnumMap(AutoInvoicePaidThruDateTypeEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(AutoInvoicePaidThruDateTypeEnum.class);
    }

    /**
     * Makes the same base call as getEnumList and returns its result under the wider Collection
     * type.
     */
    public static Collection getList() {
        return getEnumList(AutoInvoicePaidThruDateTypeEnum.class);
    }

    /**
     * The warning is suppressed because the iterator is raw, so callers must cast each element to
     * this type.
     */
    @SuppressWarnings("unchecked")
    public static Iterator iterator() {
        return iterator(AutoInvoicePaidThruDateTypeEnum.class);
    }

    /**
     * Protected: new instances can come only from this class, its package or its subclasses, and
     * all six strings pass unchanged to AtomizedEnum.
     */
    protected AutoInvoicePaidThruDateTypeEnum(String inKey, String inDescriptionResKey, String inCodeResKey,
                                              String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    /**
     * Gets the name of the class to handle the mapping for this AtomizedEnum.
     *
     * @return The name of the class to handle mapping for this AtomizedEnum as a <code>String</code>.
     */
    public String getMappingClassName ()
    {
        // This is a plain string, not a class reference, so the compiler will not catch a renamed
        // or moved persistence class.
        return "com.talbero.billing.persistence.atoms.UserTypeAutoInvoicePaidThruDateTypeEnum";
    }
}
