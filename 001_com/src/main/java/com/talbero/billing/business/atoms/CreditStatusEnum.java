/*
 * Declares three credit statuses, OAC, CASH and CHECK, each with a background colour. Every
 * accessor passes this class to the inherited helpers, so lookups stay inside this enum even
 * though CreditTypeEnum below uses the same three keys.
 */
package com.talbero.billing.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Defines the available credit statuses.
 */
public class CreditStatusEnum extends AtomizedEnum {

    /**
     * The background colours are green for OAC, red for CASH and yellow for CHECK.
     */
    public static final CreditStatusEnum OAC = new CreditStatusEnum("OAC", "atom.CreditStatusEnum.OAC.description", "atom.CreditStatusEnum.OAC.code", "green", "", "");
    public static final CreditStatusEnum CASH = new CreditStatusEnum("CASH", "atom.CreditStatusEnum.CASH.description", "atom.CreditStatusEnum.CASH.code", "red", "", "");
    public static final CreditStatusEnum CHECK = new CreditStatusEnum("CHECK", "atom.CreditStatusEnum.CHECK.description", "atom.CreditStatusEnum.CHECK.code", "yellow", "", "");


    /**
     * Lookups are scoped by the class argument, so a key shared with CreditTypeEnum, such as
     * "CASH", is resolved against this class only.
     */
    public static CreditStatusEnum getEnum(String inName) {
        return((CreditStatusEnum)getEnum(CreditStatusEnum.class, inName));
    }

    public static Map getEnumMap() {
        return(getEnumMap(CreditStatusEnum.class));
    }

    public static List getEnumList() {
        return(getEnumList(CreditStatusEnum.class));
    }

    /**
     * Gives the same result as getEnumList, typed as a Collection.
     */
    public static Collection getList() {
        return(getEnumList(CreditStatusEnum.class));
    }

    public static Iterator iterator() {
        return(iterator(CreditStatusEnum.class));
    }

    protected CreditStatusEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    @Override
    public String getMappingClassName(){
        // The persistence class is named by a string and must be kept in step with it by hand.
        return("com.talbero.billing.persistence.atoms.UserTypeCreditStatusEnum");
    }
}
