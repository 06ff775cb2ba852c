/*
 * Defines three upgrade outcome constants on an AtomizedEnum subclass. Static lookup and listing
 * methods each pass UpgradeStatusEnum.class to the inherited helpers, and getMappingClassName
 * names the class the persistence layer maps to.
 */
package com.talbero.framework.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class UpgradeStatusEnum extends AtomizedEnum {

    /**
     * Overloads the inherited two-argument getEnum by fixing the class argument. Calling a static
     * method declared here initializes this class first, so the constants below are built before
     * the inherited lookup runs.
     */
    public static UpgradeStatusEnum getEnum(String inName) {
        return (UpgradeStatusEnum) getEnum(UpgradeStatusEnum.class, inName);
    }

    public static Map getEnumMap() {
        return getEnumMap(UpgradeStatusEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(UpgradeStatusEnum.class);
    }

    /**
     * Makes the same inherited call as getEnumList; only the declared Collection return type
     * differs.
     */
    public static Collection getList() {
        return getEnumList(UpgradeStatusEnum.class);
    }

    public static Iterator iterator() {
        return iterator(UpgradeStatusEnum.class);
    }

    protected UpgradeStatusEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    /**
     * The name is a plain string, so the compiler will not catch a rename or move of that
     * persistence class.
     */
    public String getMappingClassName() {
       return "com.talbero.framework.persistence.atoms.UserTypeUpgradeStatusEnum";
    }

    /**
     * The key matches the field name here, and empty strings are passed for both colors and the
     * icon path.
     */
    public static final UpgradeStatusEnum SUCCESS = new UpgradeStatusEnum("SUCCESS", "atom.UpgradeStatusEnum.SUCCESS.description", "atom.UpgradeStatusEnum.SUCCESS.code", "", "", "");
    public static final UpgradeStatusEnum LOCKED = new UpgradeStatusEnum("LOCKED", "atom.UpgradeStatusEnum.LOCKED.description", "atom.UpgradeStatusEnum.LOCKED.code", "", "", "");
    public static final UpgradeStatusEnum FAILURE = new UpgradeStatusEnum("FAILURE", "atom.UpgradeStatusEnum.FAILURE.description", "atom.UpgradeStatusEnum.FAILURE.code", "", "", "");

}
