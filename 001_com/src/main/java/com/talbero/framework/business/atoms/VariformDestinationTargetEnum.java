/*
 * Lists five destination targets as constants of an AtomizedEnum subclass. Static accessors hand
 * VariformDestinationTargetEnum.class to inherited helpers for lookup by name, map and list views,
 * and iteration. The stored keys are lower case, unlike the upper-case field names.
 */
package com.talbero.framework.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class VariformDestinationTargetEnum extends AtomizedEnum {

    /**
     * Overloads the inherited getEnum by fixing the class argument. Calling this method
     * initializes the class, so all five constants are built before the lookup runs.
     */
    public static VariformDestinationTargetEnum getEnum(String inName) {
        return (VariformDestinationTargetEnum) getEnum(VariformDestinationTargetEnum.class, inName);
    }

    public static Map getEnumMap() {
        return getEnumMap(VariformDestinationTargetEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(VariformDestinationTargetEnum.class);
    }

    /**
     * Makes the same call as getEnumList; only the declared return type differs.
     */
    public static Collection getList() {
        return getEnumList(VariformDestinationTargetEnum.class);
    }

    public static Iterator iterator() {
        return iterator(VariformDestinationTargetEnum.class);
    }

    protected VariformDestinationTargetEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    /**
     * The class is returned as a string, so this file does not import the persistence class it
     * names, and the compiler will not catch a rename there.
     */
    public String getMappingClassName() {
       return "com.talbero.framework.persistence.atoms.UserTypeVariformDestinationTargetEnum";
    }

    /**
     * The key is "tab" while the field is TAB, so anything comparing against the key sees the
     * lower-case spelling. The resource keys use the upper-case field name.
     */
    public static final VariformDestinationTargetEnum TAB = new VariformDestinationTargetEnum("tab", "atom.VariformDestinationTargetEnum.TAB.description", "atom.VariformDestinationTargetEnum.TAB.code", "", "", "");
    public static final VariformDestinationTargetEnum DIALOG = new VariformDestinationTargetEnum("dialog", "atom.VariformDestinationTargetEnum.DIALOG.description", "atom.VariformDestinationTargetEnum.DIALOG.code", "", "", "");
    public static final VariformDestinationTargetEnum OVERLAPPED = new VariformDestinationTargetEnum("overlapped", "atom.VariformDestinationTargetEnum.OVERLAPPED.description", "atom.VariformDestinationTargetEnum.OVERLAPPED.code", "", "", "");
    public static final VariformDestinationTargetEnum EMBEDDED = new VariformDestinationTargetEnum("embedded", "atom.VariformDestinationTargetEnum.EMBEDDED.description", "atom.VariformDestinationTargetEnum.EMBEDDED.code", "", "", "");
    /**
     * NONE is an ordinary constant with key "none", not a null, and it takes the same empty color
     * and icon arguments as the others.
     */
    public static final VariformDestinationTargetEnum NONE = new VariformDestinationTargetEnum("none", "atom.VariformDestinationTargetEnum.NONE.description", "atom.VariformDestinationTargetEnum.NONE.code", "", "", "");

}
