/*
 * Declares four credit types (OAC, CREDIT, CASH and CHECK) as AtomizedEnum constants with no
 * colours or icons. Each static accessor passes this class to the inherited helpers. Lookups are
 * therefore scoped here, although three of the keys are also used by CreditStatusEnum.
 */
package com.talbero.billing.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Defines the available credit types.
 */
public class CreditTypeEnum extends AtomizedEnum {

    /**
     * CREDIT is the only key not shared with CreditStatusEnum. The two classes stay distinct
     * types, so a value of one cannot be passed where the other is expected.
     */
    public static final CreditTypeEnum OAC = new CreditTypeEnum("OAC", "atom.CreditTypeEnum.OAC.description", "atom.CreditTypeEnum.OAC.code", "", "", "");
    public static final CreditTypeEnum CREDIT = new CreditTypeEnum("CREDIT", "atom.CreditTypeEnum.CREDIT.description", "atom.CreditTypeEnum.CREDIT.code", "", "", "");
    public static final CreditTypeEnum CASH = new CreditTypeEnum("CASH", "atom.CreditTypeEnum.CASH.description", "atom.CreditTypeEnum.CASH.code", "", "", "");
    public static final CreditTypeEnum CHECK = new CreditTypeEnum("CHECK", "atom.CreditTypeEnum.CHECK.description", "atom.CreditTypeEnum.CHECK.code", "", "", "");


    /**
     * The class argument keeps this lookup apart from CreditStatusEnum, whose keys OAC, CASH and
     * CHECK match three of these.
     */
    public static CreditTypeEnum getEnum(String inName) {
        return((CreditTypeEnum)getEnum(CreditTypeEnum.class, inName));
    }

    public static Map getEnumMap() {
        return(getEnumMap(CreditTypeEnum.class));
    }

    public static List getEnumList() {
        return(getEnumList(CreditTypeEnum.class));
    }

    /**
     * Gives the same result as getEnumList, typed as a Collection.
     */
    public static Collection getList() {
        return(getEnumList(CreditTypeEnum.class));
    }

    public static Iterator iterator() {
        return(iterator(CreditTypeEnum.class));
    }

    protected CreditTypeEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    @Override
    public String getMappingClassName(){
        // A plain string, so the compiler does not check the persistence class name.
        return("com.talbero.billing.persistence.atoms.UserTypeCreditTypeEnum");
    }
}
