/*
 * Describes the twist lock state for a container as six constants of this atom type: not required,
 * absent, present, auto, and two further values named NOM45 and AUTONOM45. Each static method
 * passes this class's Class object to the inherited helper, so lookups by name, maps, lists and
 * iterators cover only this type.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Twist lock are used to secure containers within vessels, either on deck, or below deck. A twist
 * lock is inserted at each of the four top and/or bottom corners of a container to prevent shifting or 
 * riding the container. 
 *
 */

public class WiTwistLockTypeEnum extends AtomizedEnum {
    /**
     * The key, like every key here, is the field name as written, and the resource keys are built
     * from the class name and that key; all display values are empty.
     */
    public static final WiTwistLockTypeEnum NOTREQUIRED = new WiTwistLockTypeEnum("NOTREQUIRED", "atom.WiTwistLockTypeEnum.NOTREQUIRED.description", "atom.WiTwistLockTypeEnum.NOTREQUIRED.code", "", "", "");
    public static final WiTwistLockTypeEnum ABSENT = new WiTwistLockTypeEnum("ABSENT", "atom.WiTwistLockTypeEnum.ABSENT.description", "atom.WiTwistLockTypeEnum.ABSENT.code", "", "", "");
    public static final WiTwistLockTypeEnum PRESENT = new WiTwistLockTypeEnum("PRESENT", "atom.WiTwistLockTypeEnum.PRESENT.description", "atom.WiTwistLockTypeEnum.PRESENT.code", "", "", "");
    public static final WiTwistLockTypeEnum AUTO = new WiTwistLockTypeEnum("AUTO", "atom.WiTwistLockTypeEnum.AUTO.description", "atom.WiTwistLockTypeEnum.AUTO.code", "", "", "");
    /**
     * Declared as its own constant with its own key and resource keys.
     */
    public static final WiTwistLockTypeEnum NOM45 = new WiTwistLockTypeEnum("NOM45", "atom.WiTwistLockTypeEnum.NOM45.description", "atom.WiTwistLockTypeEnum.NOM45.code", "", "", "");
    /**
     * A separate constant, not built from AUTO and NOM45, so a check for either of those does not
     * match it.
     */
    public static final WiTwistLockTypeEnum AUTONOM45 = new WiTwistLockTypeEnum("AUTONOM45", "atom.WiTwistLockTypeEnum.AUTONOM45.description", "atom.WiTwistLockTypeEnum.AUTONOM45.code", "", "", "");


    /**
     * Delegates to the inherited lookup and casts the result to this type.
     */
    public static WiTwistLockTypeEnum getEnum(String inName) {
        return (WiTwistLockTypeEnum) getEnum(WiTwistLockTypeEnum.class, inName);
    }

    public static Map getEnumMap() {
        return getEnumMap(WiTwistLockTypeEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(WiTwistLockTypeEnum.class);
    }

    /**
     * Returns the getEnumList result typed as a Collection.
     */
    public static Collection getList() {
        return getEnumList(WiTwistLockTypeEnum.class);
    }

    public static Iterator iterator() {
        return iterator(WiTwistLockTypeEnum.class);
    }

    /**
     * Names the persistence type class as a string, which the compiler cannot check.
     */
    public String getMappingClassName() {
        return "com.talbero.argo.persistence.atoms.UserTypeWiTwistLockTypeEnum";
    }

    /**
     * Protected, so new lock types can be made only from this class, its subclasses or its
     * package; arguments pass through unchanged.
     */
    protected WiTwistLockTypeEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }
}
