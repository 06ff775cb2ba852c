/*
 * Holds four display modes as constants of the shared enum base class. Lookups are scoped to this
 * class through its class literal, and the class names a persistence mapping class. Every constant
 * is built during class initialization, before any of the static accessors can run.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DisplayModeEnum extends AtomizedEnum {
    /**
     * All four keys equal their field names, and every colour and icon argument is an empty
     * string.
     */
    public static final DisplayModeEnum EDITABLE = new DisplayModeEnum("EDITABLE", "atom.DisplayModeEnum.EDITABLE.description", "atom.DisplayModeEnum.EDITABLE.code", "", "", "");
    public static final DisplayModeEnum VIEW_ONLY = new DisplayModeEnum("VIEW_ONLY", "atom.DisplayModeEnum.VIEW_ONLY.description", "atom.DisplayModeEnum.VIEW_ONLY.code", "", "", "");
    public static final DisplayModeEnum HIDDEN = new DisplayModeEnum("HIDDEN", "atom.DisplayModeEnum.HIDDEN.description", "atom.DisplayModeEnum.HIDDEN.code", "", "", "");
    public static final DisplayModeEnum NONE = new DisplayModeEnum("NONE", "atom.DisplayModeEnum.NONE.description", "atom.DisplayModeEnum.NONE.code", "", "", "");

    public static DisplayModeEnum getEnum(String inName) {
        return (DisplayModeEnum) getEnum(DisplayModeEnum.class, inName);
    }

    /**
     * Returns a raw Map, like getEnumList's raw List, so callers get untyped entries and must cast
     * them to DisplayModeEnum themselves.
     */
    public static Map getEnumMap() {
        return getEnumMap(DisplayModeEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(DisplayModeEnum.class);
    }

    public static Collection getList() {
        return getEnumList(DisplayModeEnum.class);
    }

    public static Iterator iterator() {
        return iterator(DisplayModeEnum.class);
    }

    /**
     * Protected, so only this class, its subclasses or the same package can create values; the
     * four constants are made through this constructor.
     */
    protected DisplayModeEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    public String getMappingClassName() {
        return "com.talbero.argo.persistence.atoms.UserTypeDisplayModeEnum";
    }
}
