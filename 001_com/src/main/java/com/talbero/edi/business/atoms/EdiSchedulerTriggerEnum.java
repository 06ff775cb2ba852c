/*
 * Gives the scheduler trigger units, HOUR and MINUTE, as atomized enum constants. The accessors
 * pass this class to the AtomizedEnum lookups, so results are limited to the two units.
 */
package com.talbero.edi.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EdiSchedulerTriggerEnum extends AtomizedEnum {

    public static final EdiSchedulerTriggerEnum HOUR = new EdiSchedulerTriggerEnum("HOUR", "atom.EdiSchedulerTriggerEnum.HOUR.description", "atom.EdiSchedulerTriggerEnum.HOUR.code", "", "", "");
    public static final EdiSchedulerTriggerEnum MINUTE = new EdiSchedulerTriggerEnum("MINUTE", "atom.EdiSchedulerTriggerEnum.MINUTE.description", "atom.EdiSchedulerTriggerEnum.MINUTE.code", "", "", "");

    /**
     * Resolves "HOUR" or "MINUTE" through the inherited lookup and casts the result to this type.
     */
    public static EdiSchedulerTriggerEnum getEnum(String inName) {
        return (EdiSchedulerTriggerEnum) getEnum(EdiSchedulerTriggerEnum.class, inName);
    }

    public static Map getEnumMap() {
        return getEnumMap(EdiSchedulerTriggerEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(EdiSchedulerTriggerEnum.class);
    }

    /**
     * The same list as getEnumList, typed as a Collection.
     */
    public static Collection getList() {
        return getEnumList(EdiSchedulerTriggerEnum.class);
    }

    public static Iterator iterator() {
        return iterator(EdiSchedulerTriggerEnum.class);
    }

    /**
     * Held as a string, so the user type class name is checked only at run time.
     */
    public String getMappingClassName() {return "com.talbero.edi.persistence.atoms.UserTypeEdiSchedulerTriggerEnum";  }

    /**
     * Protected, so HOUR and MINUTE are the only instances built here.
     */
    protected EdiSchedulerTriggerEnum(final String inKey,
                             final String inDescriptionResKey,
                             final String inCodeResKey,
                             final String inBackgroundColor,
                             final String inForegroundColor,
                             final String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }
}
