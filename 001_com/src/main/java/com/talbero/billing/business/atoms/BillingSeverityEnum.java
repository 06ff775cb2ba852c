/*
 * Declares four severities (ERROR, WARNING, INFO and TRACE) as AtomizedEnum constants. Each static
 * accessor passes this class to the inherited helpers, so lookups and listings stay scoped to
 * these values. getMappingClassName returns the name of the matching persistence class.
 */
package com.talbero.billing.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Defines the available billing severities.
 */
public class BillingSeverityEnum extends AtomizedEnum {

    /**
     * Only ERROR sets a background colour, red; all four leave the foreground colour and icon path
     * empty.
     */
    public static final BillingSeverityEnum ERROR = new BillingSeverityEnum("ERROR", "atom.BillingSeverityEnum.ERROR.description", "atom.BillingSeverityEnum.ERROR.code", "red", "", "");
    public static final BillingSeverityEnum WARNING = new BillingSeverityEnum("WARNING", "atom.BillingSeverityEnum.WARNING.description", "atom.BillingSeverityEnum.WARNING.code", "", "", "");
    public static final BillingSeverityEnum INFO = new BillingSeverityEnum("INFO", "atom.BillingSeverityEnum.INFO.description", "atom.BillingSeverityEnum.INFO.code", "", "", "");
    public static final BillingSeverityEnum TRACE = new BillingSeverityEnum("TRACE", "atom.BillingSeverityEnum.TRACE.description", "atom.BillingSeverityEnum.TRACE.code", "", "", "");


    /**
     * Calling this initializes the class first, so the four constants exist before the lookup. The
     * cast relies on the inherited lookup returning an instance of this class.
     */
    public static BillingSeverityEnum getEnum(String inName) {
        return((BillingSeverityEnum)getEnum(BillingSeverityEnum.class, inName));
    }

    public static Map getEnumMap() {
        return(getEnumMap(BillingSeverityEnum.class));
    }

    public static List getEnumList() {
        return(getEnumList(BillingSeverityEnum.class));
    }

    /**
     * Gives the same result as getEnumList, only typed as a Collection.
     */
    public static Collection getList() {
        return(getEnumList(BillingSeverityEnum.class));
    }

    public static Iterator iterator() {
        return(iterator(BillingSeverityEnum.class));
    }

    protected BillingSeverityEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    @Override
    public String getMappingClassName(){
        // This is a string rather than a class reference, so a rename of the persistence class
        // needs a matching edit here.
        return("com.talbero.billing.persistence.atoms.UserTypeBillingSeverityEnum");
    }
}
