/*
 * Defines the service order statuses as four constants of an AtomizedEnum subclass, each with its
 * own background color name. The static methods forward to the inherited lookups with this class
 * literal, so results are limited to this type. getMappingClassName gives the persistence-side
 * class that goes with it.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressWarnings("serial")
public class ServiceOrderStatusEnum extends AtomizedEnum {

    /**
     * Unlike the format and restow values, each status passes a background color name as the
     * fourth argument: NEW gainsboro, INPROGRESS gold, COMPLETED green, CANCELLED red. Foreground
     * color and icon path stay empty.
     */
    public static final ServiceOrderStatusEnum NEW = new ServiceOrderStatusEnum("NEW", "atom.ServiceOrderStatusEnum.NEW.description", "atom.ServiceOrderStatusEnum.NEW.code", "gainsboro", "", "");
    public static final ServiceOrderStatusEnum INPROGRESS = new ServiceOrderStatusEnum("INPROGRESS", "atom.ServiceOrderStatusEnum.INPROGRESS.description", "atom.ServiceOrderStatusEnum.INPROGRESS.code", "gold", "", "");
    public static final ServiceOrderStatusEnum COMPLETED = new ServiceOrderStatusEnum("COMPLETED", "atom.ServiceOrderStatusEnum.COMPLETED.description", "atom.ServiceOrderStatusEnum.COMPLETED.code", "green", "", "");
    public static final ServiceOrderStatusEnum CANCELLED = new ServiceOrderStatusEnum("CANCELLED", "atom.ServiceOrderStatusEnum.CANCELLED.description", "atom.ServiceOrderStatusEnum.CANCELLED.code", "red", "", "");


    public static ServiceOrderStatusEnum getEnum(String inName) {
        return (ServiceOrderStatusEnum) getEnum(ServiceOrderStatusEnum.class, inName);
    }

    @SuppressWarnings("unchecked")
    public static Map getEnumMap() {
        return getEnumMap(ServiceOrderStatusEnum.class);
    }

    @SuppressWarnings("unchecked")
    public static List getEnumList() {
        return getEnumList(ServiceOrderStatusEnum.class);
    }

    @SuppressWarnings("unchecked")
    public static Collection getList() {
        // Returns the same list as getEnumList, typed as a Collection.
        return getEnumList(ServiceOrderStatusEnum.class);
    }

    @SuppressWarnings("unchecked")
    public static Iterator iterator() {
        return iterator(ServiceOrderStatusEnum.class);
    }

    /**
     * Protected, so instances can be created only in this class, its package or a subclass; the
     * constants above are the values declared here.
     */
    protected ServiceOrderStatusEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    public String getMappingClassName() {
        // A plain string that is not checked by the compiler; keep it in step with the named
        // class.
        return "com.talbero.argo.persistence.atoms.UserTypeServiceOrderStatusEnum";
    }

}
