/*
 * Offers two row update modes, replace and merge, as constants; each static method forwards to the
 * inherited helper with this class's Class object and returns or casts its result.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * An atom to give more granular control over how the values in a particular row in a table should be
 * treated, namely either refreshed or merged.
 *
 */
public class UpdateModeEnum extends AtomizedEnum {
    /**
     * The key, description resource key and code resource key all derive from the class name and
     * the key; all three display values are empty.
     */
    public static final UpdateModeEnum REPLACE = new UpdateModeEnum("REPLACE", "atom.UpdateModeEnum.REPLACE.description", "atom.UpdateModeEnum.REPLACE.code", "", "", "");
    public static final UpdateModeEnum MERGE = new UpdateModeEnum("MERGE", "atom.UpdateModeEnum.MERGE.description", "atom.UpdateModeEnum.MERGE.code", "", "", "");

    public static UpdateModeEnum getEnum(String inName) {
        return (UpdateModeEnum) getEnum(UpdateModeEnum.class, inName);
    }

    public static Map getEnumMap() {
        return getEnumMap(UpdateModeEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(UpdateModeEnum.class);
    }

    /**
     * Same result as getEnumList, exposed under the wider Collection type.
     */
    public static Collection getList() {
        return getEnumList(UpdateModeEnum.class);
    }

    public static Iterator iterator() {
        return iterator(UpdateModeEnum.class);
    }

    /**
     * Names the persistence type class as a string, which a rename of that class would silently
     * break.
     */
    public String getMappingClassName() {
        return "com.talbero.argo.persistence.atoms.UserTypeUpdateModeEnum";
    }

    /**
     * Protected, so instances come only from this class, its subclasses or its package; every
     * argument goes to the superclass unchanged.
     */
    protected UpdateModeEnum(String inKey,
							 String inDescriptionResKey,
							 String inCodeResKey,
							 String inBackgroundColor,
							 String inForegroundColor,
							 String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }
}
