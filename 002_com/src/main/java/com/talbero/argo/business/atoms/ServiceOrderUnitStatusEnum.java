/*
 * Defines the statuses of a unit within a service order as five constants of an AtomizedEnum
 * subclass. It follows the same color pattern as the order statuses and adds a REQUESTED value.
 * The static methods forward to the inherited lookups with this class literal. getMappingClassName
 * names the persistence-side class paired with it.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressWarnings("serial")
public class ServiceOrderUnitStatusEnum extends AtomizedEnum {

    /**
     * Background colors match the order status constants (gainsboro, gold, green, red), with
     * lightskyblue added for REQUESTED; foreground and icon path stay empty.
     */
    public static final ServiceOrderUnitStatusEnum NEW = new ServiceOrderUnitStatusEnum("NEW", "atom.ServiceOrderUnitStatusEnum.NEW.description", "atom.ServiceOrderUnitStatusEnum.NEW.code", "gainsboro", "", "");
    public static final ServiceOrderUnitStatusEnum INPROGRESS = new ServiceOrderUnitStatusEnum("INPROGRESS", "atom.ServiceOrderUnitStatusEnum.INPROGRESS.description", "atom.ServiceOrderUnitStatusEnum.INPROGRESS.code", "gold", "", "");
    public static final ServiceOrderUnitStatusEnum REQUESTED = new ServiceOrderUnitStatusEnum("REQUESTED", "atom.ServiceOrderUnitStatusEnum.REQUESTED.description", "atom.ServiceOrderUnitStatusEnum.REQUESTED.code", "lightskyblue", "", "");
    public static final ServiceOrderUnitStatusEnum COMPLETED = new ServiceOrderUnitStatusEnum("COMPLETED", "atom.ServiceOrderUnitStatusEnum.COMPLETED.description", "atom.ServiceOrderUnitStatusEnum.COMPLETED.code", "green", "", "");
    /**
     * The key argument is "CANCELLED", while the field name and both resource keys use the
     * spelling CACNCELLED; keep each as written, since other code may refer to either form.
     */
    public static final ServiceOrderUnitStatusEnum CACNCELLED = new ServiceOrderUnitStatusEnum("CANCELLED", "atom.ServiceOrderUnitStatusEnum.CACNCELLED.description", "atom.ServiceOrderUnitStatusEnum.CACNCELLED.code", "red", "", "");


    public static ServiceOrderUnitStatusEnum getEnum(String inName) {
        return (ServiceOrderUnitStatusEnum) getEnum(ServiceOrderUnitStatusEnum.class, inName);
    }

    @SuppressWarnings("unchecked")
    public static Map getEnumMap() {
        return getEnumMap(ServiceOrderUnitStatusEnum.class);
    }

    @SuppressWarnings("unchecked")
    public static List getEnumList() {
        return getEnumList(ServiceOrderUnitStatusEnum.class);
    }

    @SuppressWarnings("unchecked")
    public static Collection getList() {
        // Returns the same list as getEnumList, typed as a Collection.
        return getEnumList(ServiceOrderUnitStatusEnum.class);
    }

    @SuppressWarnings("unchecked")
    public static Iterator iterator() {
        return iterator(ServiceOrderUnitStatusEnum.class);
    }

    /**
     * Protected, so values can be added only from this class, its package or a subclass.
     */
    protected ServiceOrderUnitStatusEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    public String getMappingClassName() {
        // This literal must be kept in step with the named persistence class, because nothing
        // checks it at compile time.
        return "com.talbero.argo.persistence.atoms.UserTypeServiceOrderUnitStatusEnum";
    }

}
