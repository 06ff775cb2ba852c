/*
 * Defines seven ServiceRuleTypeEnum constants, from HOLD_ON_GUARDED to SIMPLE_PERMISSION, each
 * passing its key and the resource keys of its description and code to AtomizedEnum. The static
 * lookups all delegate to AtomizedEnum helpers keyed by this class, and the persistence mapping is
 * named by a class-name string.
 */
package com.talbero.services.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ServiceRuleTypeEnum extends AtomizedEnum {

    public static final ServiceRuleTypeEnum HOLD_ON_GUARDED = new ServiceRuleTypeEnum("HOLD_ON_GUARDED", "atom.ServiceRuleTypeEnum.HOLD_ON_GUARDED.description", "atom.ServiceRuleTypeEnum.HOLD_ON_GUARDED.code", "", "", "");
    public static final ServiceRuleTypeEnum HOLD_ON_GUARDIAN = new ServiceRuleTypeEnum("HOLD_ON_GUARDIAN", "atom.ServiceRuleTypeEnum.HOLD_ON_GUARDIAN.description", "atom.ServiceRuleTypeEnum.HOLD_ON_GUARDIAN.code", "", "", "");
    public static final ServiceRuleTypeEnum PERMISSION_ON_GUARDED = new ServiceRuleTypeEnum("PERMISSION_ON_GUARDED", "atom.ServiceRuleTypeEnum.PERMISSION_ON_GUARDED.description", "atom.ServiceRuleTypeEnum.PERMISSION_ON_GUARDED.code", "", "", "");
    public static final ServiceRuleTypeEnum PERMISSION_ON_GUARDIAN = new ServiceRuleTypeEnum("PERMISSION_ON_GUARDIAN", "atom.ServiceRuleTypeEnum.PERMISSION_ON_GUARDIAN.description", "atom.ServiceRuleTypeEnum.PERMISSION_ON_GUARDIAN.code", "", "", "");
    public static final ServiceRuleTypeEnum PREREQUISITE_SERVICE = new ServiceRuleTypeEnum("PREREQUISITE_SERVICE", "atom.ServiceRuleTypeEnum.PREREQUISITE_SERVICE.description", "atom.ServiceRuleTypeEnum.PREREQUISITE_SERVICE.code", "", "", "");
    public static final ServiceRuleTypeEnum SIMPLE_HOLD = new ServiceRuleTypeEnum("SIMPLE_HOLD", "atom.ServiceRuleTypeEnum.SIMPLE_HOLD.description", "atom.ServiceRuleTypeEnum.SIMPLE_HOLD.code", "", "", "");
    public static final ServiceRuleTypeEnum SIMPLE_PERMISSION = new ServiceRuleTypeEnum("SIMPLE_PERMISSION", "atom.ServiceRuleTypeEnum.SIMPLE_PERMISSION.description", "atom.ServiceRuleTypeEnum.SIMPLE_PERMISSION.code", "", "", "");

    /**
     * Looks a constant up by its key, such as "SIMPLE_HOLD", through the class-keyed AtomizedEnum
     * helper and casts the result.
     */
    public static ServiceRuleTypeEnum getEnum(String inName) {
        return (ServiceRuleTypeEnum) getEnum(ServiceRuleTypeEnum.class, inName);
    }

    /**
     * Untyped map, as returned by the AtomizedEnum helper for this class.
     */
    public static Map getEnumMap() {
        return getEnumMap(ServiceRuleTypeEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(ServiceRuleTypeEnum.class);
    }

    /**
     * Returns the same list as getEnumList, typed as a Collection.
     */
    public static Collection getList() {
        return getEnumList(ServiceRuleTypeEnum.class);
    }

    public static Iterator iterator() {
        return iterator(ServiceRuleTypeEnum.class);
    }

    /**
     * Names the persistence type that maps this atom to a column; the name is a plain string, so
     * moving or renaming that class needs this string changed as well.
     */
    public String getMappingClassName() {return "com.talbero.services.persistence.atoms.UserTypeServiceRuleTypeEnum";  }

    /**
     * Protected, so new constants come only from this class or a subclass; each argument goes
     * straight to AtomizedEnum.
     */
    protected ServiceRuleTypeEnum(final String inKey,
                             final String inDescriptionResKey,
                             final String inCodeResKey,
                             final String inBackgroundColor,
                             final String inForegroundColor,
                             final String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }
}
