/*
 * Holds the seven date choices the auto-invoicer can be set to, each a shared constant instance
 * built once when the class is first initialized. Every constant hands the AtomizedEnum
 * constructor its key, which equals its field name, plus a description resource key and a code
 * resource key. The static helpers forward to the AtomizedEnum statics of the same name, passing
 * this class literal as the type to work on, so callers get lookup, map, list and iterator views
 * without naming the class twice. getMappingClassName names the persistence-side class that maps
 * these atoms.
 */
package com.talbero.billing.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This atom defines the list of uniquely valued atoms that can be used to set EventProcessDateType for the autoInvoicer.
 *
 */
public  class AutoInvoiceEventDateTypeEnum extends AtomizedEnum {

    /**
     * Resource keys follow the pattern atom.AutoInvoiceEventDateTypeEnum.<key>.description and
     * .code, and the background color, foreground color and icon path arguments are left empty for
     * every constant here.
     */
    public static final AutoInvoiceEventDateTypeEnum CURRENT_DATE              = new AutoInvoiceEventDateTypeEnum("CURRENT_DATE", "atom.AutoInvoiceEventDateTypeEnum.CURRENT_DATE.description", "atom.AutoInvoiceEventDateTypeEnum.CURRENT_DATE.code", "", "", "");
    public static final AutoInvoiceEventDateTypeEnum YESTERDAY_DATE            = new AutoInvoiceEventDateTypeEnum("YESTERDAY_DATE", "atom.AutoInvoiceEventDateTypeEnum.YESTERDAY_DATE.description", "atom.AutoInvoiceEventDateTypeEnum.YESTERDAY_DATE.code", "", "", "");
    public static final AutoInvoiceEventDateTypeEnum CURRENT_MONTH_BEGINDATE   = new AutoInvoiceEventDateTypeEnum("CURRENT_MONTH_BEGINDATE", "atom.AutoInvoiceEventDateTypeEnum.CURRENT_MONTH_BEGINDATE.description", "atom.AutoInvoiceEventDateTypeEnum.CURRENT_MONTH_BEGINDATE.code", "", "", "");
    public static final AutoInvoiceEventDateTypeEnum CURRENT_MONTH_ENDDATE     = new AutoInvoiceEventDateTypeEnum("CURRENT_MONTH_ENDDATE", "atom.AutoInvoiceEventDateTypeEnum.CURRENT_MONTH_ENDDATE.description", "atom.AutoInvoiceEventDateTypeEnum.CURRENT_MONTH_ENDDATE.code", "", "", "");
    public static final AutoInvoiceEventDateTypeEnum PREVIOUS_MONTH_BEGINDATE  = new AutoInvoiceEventDateTypeEnum("PREVIOUS_MONTH_BEGINDATE", "atom.AutoInvoiceEventDateTypeEnum.PREVIOUS_MONTH_BEGINDATE.description", "atom.AutoInvoiceEventDateTypeEnum.PREVIOUS_MONTH_BEGINDATE.code", "", "", "");
    public static final AutoInvoiceEventDateTypeEnum PREVIOUS_MONTH_ENDDATE    = new AutoInvoiceEventDateTypeEnum("PREVIOUS_MONTH_ENDDATE", "atom.AutoInvoiceEventDateTypeEnum.PREVIOUS_MONTH_ENDDATE.description", "atom.AutoInvoiceEventDateTypeEnum.PREVIOUS_MONTH_ENDDATE.code", "", "", "");
    public static final AutoInvoiceEventDateTypeEnum NEXT_DAY					= new AutoInvoiceEventDateTypeEnum("NEXT_DAY", "atom.AutoInvoiceEventDateTypeEnum.NEXT_DAY.description", "atom.AutoInvoiceEventDateTypeEnum.NEXT_DAY.code", "", "", "");


    /**
     * Passes the caller's name and this class literal to the base lookup and casts the result back
     * to this type, so callers get a typed constant without casting it themselves.
     */
    public static AutoInvoiceEventDateTypeEnum getEnum(String inName) {
        return (AutoInvoiceEventDateTypeEnum) getEnum(AutoInvoiceEventDateTypeEnum.class, inName);
    }

    public static Map getEnumMap() {
        return getEnumMap(AutoInvoiceEventDateTypeEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(AutoInvoiceEventDateTypeEnum.class);
    }

    /**
     * Calls the same base method as getEnumList, so it returns the same result, only typed more
     * loosely as a Collection.
     */
    public static Collection getList() {
        return getEnumList(AutoInvoiceEventDateTypeEnum.class);
    }

    @SuppressWarnings("unchecked")
    public static Iterator iterator() {
        return iterator(AutoInvoiceEventDateTypeEnum.class);
    }

    /**
     * Protected, so instances can only be made in this class, its package or its subclasses; every
     * argument goes unchanged to the base constructor.
     */
    protected AutoInvoiceEventDateTypeEnum(String inKey, String inDescriptionResKey, String inCodeResKey,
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
        // The compiler does not check this string, so renaming or moving the named persistence
        // class means editing it here by hand.
        return "com.talbero.billing.persistence.atoms.UserTypeAutoInvoiceEventDateTypeEnum";
    }
}
