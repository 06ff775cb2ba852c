/*
 * Defines four fixed display modes as singleton instances of a class-based enumeration, each built
 * once from a key and two resource-bundle keys. Every static accessor passes this class to the
 * inherited helper of the same name, so lookups and listings cover only these constants.
 * getMappingClassName ties the type to a persistence user type by its class name.
 */
package com.talbero.argo.business.atoms;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DisplayModeEnum extends com.talbero.framework.util.AtomizedEnum {

    /**
     * Each key equals its field name, and the resource keys follow
     * atom.DisplayModeEnum.<key>.description and .code; the colour and icon arguments are given as
     * empty strings.
     */
    public static final DisplayModeEnum  EDITABLE  = new DisplayModeEnum("EDITABLE", "atom.DisplayModeEnum.EDITABLE.description", "atom.DisplayModeEnum.EDITABLE.code", "", "", "");
    public static final DisplayModeEnum  VIEW_ONLY  = new DisplayModeEnum("VIEW_ONLY", "atom.DisplayModeEnum.VIEW_ONLY.description", "atom.DisplayModeEnum.VIEW_ONLY.code", "", "", "");
    public static final DisplayModeEnum  HIDDEN  = new DisplayModeEnum("HIDDEN", "atom.DisplayModeEnum.HIDDEN.description", "atom.DisplayModeEnum.HIDDEN.code", "", "", "");
    public static final DisplayModeEnum  NONE  = new DisplayModeEnum("NONE", "atom.DisplayModeEnum.NONE.description", "atom.DisplayModeEnum.NONE.code", "", "", "");


    /**
     * Calling this static method initializes the class first, so the four constants above exist
     * before the inherited lookup runs; the cast narrows the inherited result to this type.
     */
    public static DisplayModeEnum getEnum(String inName) {
        return (DisplayModeEnum)getEnum(DisplayModeEnum.class, inName);
    }

    public static Map getEnumMap() {
        return getEnumMap(DisplayModeEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(DisplayModeEnum.class);
    }

    /**
     * Same call as getEnumList, returned under the wider Collection type.
     */
    public static Collection getList() {
        return getEnumList(DisplayModeEnum.class);
    }

    public static Iterator iterator() {
        return iterator(DisplayModeEnum.class);
    }


    /**
     * Restricted constructor.
     */
    protected DisplayModeEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        // Protected access limits construction to this class, its package and subclasses.
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    /**
     * The name is UserType followed by this class's simple name, in the persistence atoms package.
     */
    public String getMappingClassName() {
        return "com.talbero.argo.persistence.atoms.UserTypeDisplayModeEnum";
    }

}
