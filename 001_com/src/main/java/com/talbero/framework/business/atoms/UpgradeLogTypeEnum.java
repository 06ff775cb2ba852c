/*
 * Defines three upgrade log types, SCHEMA, TASK and STATE, as AtomizedEnum constants with resource
 * keys for description and code text. Every static helper forwards to the base class with
 * UpgradeLogTypeEnum.class, so the base class handles lookup, listing and iteration for this type.
 */
package com.talbero.framework.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class UpgradeLogTypeEnum extends AtomizedEnum {

    /**
     * Each key matches its constant name and is embedded in both resource keys; colours and icon
     * path stay empty.
     */
    public static final UpgradeLogTypeEnum SCHEMA = new UpgradeLogTypeEnum("SCHEMA", "atom.UpgradeLogTypeEnum.SCHEMA.description", "atom.UpgradeLogTypeEnum.SCHEMA.code", "", "", "");
    public static final UpgradeLogTypeEnum TASK = new UpgradeLogTypeEnum("TASK", "atom.UpgradeLogTypeEnum.TASK.description", "atom.UpgradeLogTypeEnum.TASK.code", "", "", "");
    public static final UpgradeLogTypeEnum STATE = new UpgradeLogTypeEnum("STATE", "atom.UpgradeLogTypeEnum.STATE.description", "atom.UpgradeLogTypeEnum.STATE.code", "", "", "");

    /**
     * Casts the base lookup result, valid because only this class is searched; an unmatched name
     * yields whatever the base method returns.
     */
    public static UpgradeLogTypeEnum getEnum( String inName ) {
        return (UpgradeLogTypeEnum) getEnum(UpgradeLogTypeEnum.class, inName);
    }

    public static Map getEnumMap() {
        return getEnumMap(UpgradeLogTypeEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(UpgradeLogTypeEnum.class);
    }

    /**
     * Returns the same list as getEnumList, typed as a Collection.
     */
    public static Collection getList() {
        return getEnumList(UpgradeLogTypeEnum.class);
    }

    public static Iterator iterator() {
        return iterator(UpgradeLogTypeEnum.class);
    }

    protected UpgradeLogTypeEnum(final String inKey, final String inDescriptionResKey, final String inCodeResKey, final String inBackgroundColor, final String inForegroundColor, final String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    /**
     * String-named persistence class, so a rename of that class is not caught by the compiler.
     */
    public String getMappingClassName() {
        return "com.talbero.framework.persistence.atoms.UserTypeUpgradeLogTypeEnum";
    }
}
