/*
 * Models four service order states, NEW, INPROGRESS, COMPLETED and CANCELLED, as fixed
 * AtomizedEnum instances, each tied to a background color name and to description and code
 * resource keys. The static lookups forward to inherited helpers with this class literal, and
 * getMappingClassName names the matching persistence type as a string.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ServiceOrderStatusEnum extends AtomizedEnum {
	
	/**
	 * Colors go into the background slot only; the foreground color and icon path stay empty for
	 * every state here.
	 */
	public static final ServiceOrderStatusEnum NEW = new ServiceOrderStatusEnum("NEW", "atom.ServiceOrderStatusEnum.NEW.description", "atom.ServiceOrderStatusEnum.NEW.code", "gainsboro", "", "");

	public static final ServiceOrderStatusEnum INPROGRESS = new ServiceOrderStatusEnum("INPROGRESS", "atom.ServiceOrderStatusEnum.INPROGRESS.description", "atom.ServiceOrderStatusEnum.INPROGRESS.code", "gold", "", "");

	public static final ServiceOrderStatusEnum COMPLETED = new ServiceOrderStatusEnum("COMPLETED", "atom.ServiceOrderStatusEnum.COMPLETED.description", "atom.ServiceOrderStatusEnum.COMPLETED.code", "green", "", "");

	public static final ServiceOrderStatusEnum CANCELLED = new ServiceOrderStatusEnum("CANCELLED", "atom.ServiceOrderStatusEnum.CANCELLED.description", "atom.ServiceOrderStatusEnum.CANCELLED.code", "red", "", "");

	public static ServiceOrderStatusEnum getEnum(String inName){
		return (ServiceOrderStatusEnum) getEnum(ServiceOrderStatusEnum.class, inName);
    }

	public static Map getEnumMap(){
		return getEnumMap(ServiceOrderStatusEnum.class);
    }

	public static List getEnumList() {
		return getEnumList(ServiceOrderStatusEnum.class);
    }

    /**
     * Returns the same result as getEnumList, exposed under the wider Collection type.
     */
    public static Collection getList() {
        return getEnumList(ServiceOrderStatusEnum.class);
    }

    public static Iterator iterator() {
        return iterator(ServiceOrderStatusEnum.class);
    }

	/**
	 * Arguments are forwarded to the superclass unchanged and in the same order.
	 */
	protected ServiceOrderStatusEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	public String getMappingClassName() {
		return "com.talbero.argo.persistence.atoms.UserTypeServiceOrderStatusEnum";
	}
}
