/*
 * Holds the three levels a key set can be assigned to, USER, BIZGROUP and COMPANY, as AtomizedEnum
 * constants, each with description and code resource keys and empty colour and icon values. The
 * static methods forward to AtomizedEnum with KeySetOwnerEnum.class, and getMappingClassName
 * supplies the related persistence type name.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * KeySetOwnerEnum - The level to which the key set is assigned.
 */

public class KeySetOwnerEnum extends AtomizedEnum {
    public static final KeySetOwnerEnum USER = new KeySetOwnerEnum("USER", "atom.KeySetOwnerEnum.USER.description", "atom.KeySetOwnerEnum.USER.code", "", "", "");
    public static final KeySetOwnerEnum BIZGROUP = new KeySetOwnerEnum("BIZGROUP", "atom.KeySetOwnerEnum.BIZGROUP.description", "atom.KeySetOwnerEnum.BIZGROUP.code", "", "", "");
    public static final KeySetOwnerEnum COMPANY = new KeySetOwnerEnum("COMPANY", "atom.KeySetOwnerEnum.COMPANY.description", "atom.KeySetOwnerEnum.COMPANY.code", "", "", "");

    /**
     * inName is handed unchanged, together with this class, to the inherited getEnum and the
     * result is cast to KeySetOwnerEnum; what happens for an unknown or null name depends on that
     * inherited method.
     */
    public static KeySetOwnerEnum getEnum(String inName) {
        return (KeySetOwnerEnum) getEnum(KeySetOwnerEnum.class, inName);
    }

    public static Map getEnumMap() {
        return getEnumMap(KeySetOwnerEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(KeySetOwnerEnum.class);
    }

    public static Collection getList() {
        return getEnumList(KeySetOwnerEnum.class);
    }

    public static Iterator iterator() {
        return iterator(KeySetOwnerEnum.class);
    }

    protected KeySetOwnerEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    public java.lang.String getMappingClassName() {
        return "com.talbero.argo.persistence.atoms.UserTypeKeySetOwnerEnum";
    }

}
