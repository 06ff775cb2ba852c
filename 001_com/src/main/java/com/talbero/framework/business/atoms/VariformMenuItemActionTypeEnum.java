/*
 * Defines six menu-item action kinds as AtomizedEnum constants. They are reachable through static
 * accessors that pass VariformMenuItemActionTypeEnum.class to the inherited lookup, map, list and
 * iterator helpers. getMappingClassName gives the matching persistence class as text.
 */
package com.talbero.framework.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class VariformMenuItemActionTypeEnum extends AtomizedEnum {

    /**
     * Calling this static method initializes the class first, so all six constants are constructed
     * before the inherited lookup receives the name.
     */
    public static VariformMenuItemActionTypeEnum getEnum(String inName) {
        return (VariformMenuItemActionTypeEnum) getEnum(VariformMenuItemActionTypeEnum.class, inName);
    }

    public static Map getEnumMap() {
        return getEnumMap(VariformMenuItemActionTypeEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(VariformMenuItemActionTypeEnum.class);
    }

    public static Collection getList() {
        return getEnumList(VariformMenuItemActionTypeEnum.class);
    }

    /**
     * Returns a raw Iterator, so the caller must cast its elements to this type.
     */
    public static Iterator iterator() {
        return iterator(VariformMenuItemActionTypeEnum.class);
    }

    protected VariformMenuItemActionTypeEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    public String getMappingClassName() {
       return "com.talbero.framework.persistence.atoms.UserTypeVariformMenuItemActionTypeEnum";
    }

    /**
     * Four keys end in Id (commandRefId, variformId, codeExtensionId, navigationId), while METHOD
     * and SUBMENU use method and subMenu. Key and field name therefore differ: COMMAND_REF is
     * stored as commandRefId.
     */
    public static final VariformMenuItemActionTypeEnum COMMAND_REF = new VariformMenuItemActionTypeEnum("commandRefId", "atom.VariformMenuItemActionTypeEnum.COMMAND_REF.description", "atom.VariformMenuItemActionTypeEnum.COMMAND_REF.code", "", "", "");
    public static final VariformMenuItemActionTypeEnum VARIFORM = new VariformMenuItemActionTypeEnum("variformId", "atom.VariformMenuItemActionTypeEnum.VARIFORM.description", "atom.VariformMenuItemActionTypeEnum.VARIFORM.code", "", "", "");
    public static final VariformMenuItemActionTypeEnum CODE_EXTENSION = new VariformMenuItemActionTypeEnum("codeExtensionId", "atom.VariformMenuItemActionTypeEnum.CODE_EXTENSION.description", "atom.VariformMenuItemActionTypeEnum.CODE_EXTENSION.code", "", "", "");
    public static final VariformMenuItemActionTypeEnum METHOD = new VariformMenuItemActionTypeEnum("method", "atom.VariformMenuItemActionTypeEnum.METHOD.description", "atom.VariformMenuItemActionTypeEnum.METHOD.code", "", "", "");
    public static final VariformMenuItemActionTypeEnum NAVIGATION = new VariformMenuItemActionTypeEnum("navigationId", "atom.VariformMenuItemActionTypeEnum.NAVIGATION.description", "atom.VariformMenuItemActionTypeEnum.NAVIGATION.code", "", "", "");
    /**
     * subMenu is camelCase with a capital M, so a case-sensitive comparison against submenu would
     * not match it.
     */
    public static final VariformMenuItemActionTypeEnum SUBMENU = new VariformMenuItemActionTypeEnum("subMenu", "atom.VariformMenuItemActionTypeEnum.SUBMENU.description", "atom.VariformMenuItemActionTypeEnum.SUBMENU.code", "", "", "");

}
