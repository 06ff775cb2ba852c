/*
 * Holds three menu-item category constants (display, actions, context) on an AtomizedEnum
 * subclass. Static accessors pass VariformMenuItemCategoryEnum.class to the inherited helpers, and
 * a string names the persistence mapping class.
 */
package com.talbero.framework.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class VariformMenuItemCategoryEnum extends AtomizedEnum {

    /**
     * Casts the inherited lookup result to this type. Calling this method initializes the class,
     * so the three constants exist before the lookup runs.
     */
    public static VariformMenuItemCategoryEnum getEnum(String inName) {
        return (VariformMenuItemCategoryEnum) getEnum(VariformMenuItemCategoryEnum.class, inName);
    }

    public static Map getEnumMap() {
        return getEnumMap(VariformMenuItemCategoryEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(VariformMenuItemCategoryEnum.class);
    }

    /**
     * Makes the identical call to getEnumList; only the declared Collection return type differs.
     */
    public static Collection getList() {
        return getEnumList(VariformMenuItemCategoryEnum.class);
    }

    public static Iterator iterator() {
        return iterator(VariformMenuItemCategoryEnum.class);
    }

    /**
     * Protected, so outside this package only subclasses can add values.
     */
    protected VariformMenuItemCategoryEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    public String getMappingClassName() {
       return "com.talbero.framework.persistence.atoms.UserTypeVariformMenuItemCategoryEnum";
    }

    /**
     * Keys are lower-case words while the fields are upper case; the resource keys use the field
     * name.
     */
    public static final VariformMenuItemCategoryEnum DISPLAY = new VariformMenuItemCategoryEnum("display", "atom.VariformMenuItemCategoryEnum.DISPLAY.description", "atom.VariformMenuItemCategoryEnum.DISPLAY.code", "", "", "");
    public static final VariformMenuItemCategoryEnum ACTIONS = new VariformMenuItemCategoryEnum("actions", "atom.VariformMenuItemCategoryEnum.ACTIONS.description", "atom.VariformMenuItemCategoryEnum.ACTIONS.code", "", "", "");
    public static final VariformMenuItemCategoryEnum CONTEXT = new VariformMenuItemCategoryEnum("context", "atom.VariformMenuItemCategoryEnum.CONTEXT.description", "atom.VariformMenuItemCategoryEnum.CONTEXT.code", "", "", "");

}
