/*
 * Defines three fixed credit-status values as instances of a shared enum base class. Each value
 * carries a key, resource-bundle keys for its description and code, and display colours. The
 * static lookups pass this class's literal to the inherited helpers, so results are limited to
 * this class, and an instance method names the persistence-side mapping class.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CreditStatusEnum extends AtomizedEnum {

    protected CreditStatusEnum(String inKey, String inDescriptionResKey, String inCodeResKey,
                             String inBackgroundColor, String inForegroundColor, String inIconIdPath) {

        super(inKey, inDescriptionResKey, inCodeResKey , inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    public String getMappingClassName() {
        return "com.talbero.argo.persistence.atoms.UserTypeCreditStatusEnum";
    }

    /**
     * Only the background colour varies among the three statuses: red for CASH, yellow for CHECK
     * and green for OAC; foreground and icon arguments are left empty.
     */
    public static final CreditStatusEnum CASH =
            new CreditStatusEnum("CASH", "atom.CreditStatusEnum.CASH.description", "atom.CreditStatusEnum.CASH.code", "red", "", "");

    public static final CreditStatusEnum CHECK =
            new CreditStatusEnum("CHECK", "atom.CreditStatusEnum.CHECK.description", "atom.CreditStatusEnum.CHECK.code", "yellow", "", "");

    public static final CreditStatusEnum OAC =
            new CreditStatusEnum("OAC", "atom.CreditStatusEnum.OAC.description", "atom.CreditStatusEnum.OAC.code", "green", "", "");

    public static CreditStatusEnum getEnum(String inName) {
        return (CreditStatusEnum) getEnum(CreditStatusEnum.class, inName);
    }

    /**
     * Calling any static method here initializes the class first, so all three constants are
     * constructed before the base-class helper runs.
     */
    public static Map getEnumMap() {
        return getEnumMap(CreditStatusEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(CreditStatusEnum.class);
    }

    /**
     * Returns exactly what getEnumList returns, only typed as a Collection.
     */
    public static Collection getList() {
        return getEnumList(CreditStatusEnum.class);
    }

    public static Iterator iterator() {
        return iterator(CreditStatusEnum.class);
    }
}
