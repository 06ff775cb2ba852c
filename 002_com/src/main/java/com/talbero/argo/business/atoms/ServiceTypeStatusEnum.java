/*
 * Defines five status constants, each built once at class load from a key, two message resource
 * keys, a background colour and empty foreground and icon strings. Every static lookup and listing
 * passes this class object to a static helper inherited from AtomizedEnum, so these methods only
 * choose the class and, for getEnum, cast the result.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ServiceTypeStatusEnum extends AtomizedEnum {

    /**
     * This is the only set in these files with background colours filled in; foreground colour and
     * icon path stay empty strings for all five.
     */
    public static final ServiceTypeStatusEnum NEW = new ServiceTypeStatusEnum("NEW","atom.ServiceTypeStatusEnum.NEW.description","atom.ServiceTypeStatusEnum.NEW.code", "gainsboro", "", "");
    public static final ServiceTypeStatusEnum INPROGRESS = new ServiceTypeStatusEnum("INPROGRESS","atom.ServiceTypeStatusEnum.INPROGRESS.description","atom.ServiceTypeStatusEnum.INPROGRESS.code", "gold", "", "");
    public static final ServiceTypeStatusEnum NOTSTARTED = new ServiceTypeStatusEnum("NOTSTARTED","atom.ServiceTypeStatusEnum.NOTSTARTED.description","atom.ServiceTypeStatusEnum.NOTSTARTED.code", "lightskyblue", "", "");
    public static final ServiceTypeStatusEnum COMPLETED = new ServiceTypeStatusEnum("COMPLETED","atom.ServiceTypeStatusEnum.COMPLETED.description","atom.ServiceTypeStatusEnum.COMPLETED.code", "green", "", "");
    /**
     * The key passed is CANCELLED, while the field name and both resource keys use the spelling
     * CACNCELLED, so the key and the resource lookups use different strings.
     */
    public static final ServiceTypeStatusEnum CACNCELLED = new ServiceTypeStatusEnum("CANCELLED","atom.ServiceTypeStatusEnum.CACNCELLED.description","atom.ServiceTypeStatusEnum.CACNCELLED.code", "red", "", "");

    /**
     * Looks the name up in the inherited registry scoped to this class and casts it; the result
     * for an unknown or null name comes from AtomizedEnum.
     */
    public static ServiceTypeStatusEnum getEnum(String inName) {
        return (ServiceTypeStatusEnum) getEnum(ServiceTypeStatusEnum.class,inName);
    }

    public static Map getEnumMap() {
        return getEnumMap(ServiceTypeStatusEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(ServiceTypeStatusEnum.class);
    }

    /**
     * Makes the same call as getEnumList, only declared with a Collection return type.
     */
    public static Collection getList() {
        return getEnumList(ServiceTypeStatusEnum.class);
    }

    public static Iterator iterator() {
        return iterator(ServiceTypeStatusEnum.class);
    }

    protected ServiceTypeStatusEnum(String inKey, String inDescriptionResKey,String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey,inDescriptionResKey,inCodeResKey,inBackgroundColor,inForegroundColor,inIconIdPath);
    }

    /**
     * The class name is a plain string, so the compiler does not check it; moving or renaming that
     * persistence class means editing this literal.
     */
    public String getMappingClassName() {
        return "com.talbero.argo.persistence.atoms.UserTypeServiceTypeStatusEnum";
    }
}
