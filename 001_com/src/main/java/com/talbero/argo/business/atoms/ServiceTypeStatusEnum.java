/*
 * Defines a closed set of five status values, created once when the class loads, with NOTSTARTED
 * in place of REQUESTED. Each value pairs a key with description and code resource keys named
 * atom.ServiceTypeStatusEnum.<field>.description and .code, plus a background color name;
 * foreground color and icon path stay empty. The static methods hand this class literal to the
 * inherited AtomizedEnum helpers for lookup and enumeration. getMappingClassName names the
 * matching persistence atoms class.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ServiceTypeStatusEnum extends AtomizedEnum {

	public static final ServiceTypeStatusEnum NEW = new ServiceTypeStatusEnum("NEW", "atom.ServiceTypeStatusEnum.NEW.description",
			"atom.ServiceTypeStatusEnum.NEW.code", "gainsboro", "", "");
	
	public static final ServiceTypeStatusEnum INPROGRESS = new ServiceTypeStatusEnum("INPROGRESS", "atom.ServiceTypeStatusEnum.INPROGRESS.description",
			"atom.ServiceTypeStatusEnum.INPROGRESS.code", "gold", "", "");

	public static final ServiceTypeStatusEnum NOTSTARTED = new ServiceTypeStatusEnum("NOTSTARTED", "atom.ServiceTypeStatusEnum.NOTSTARTED.description",
			"atom.ServiceTypeStatusEnum.NOTSTARTED.code", "lightskyblue", "", "");

	public static final ServiceTypeStatusEnum COMPLETED = new ServiceTypeStatusEnum("COMPLETED", "atom.ServiceTypeStatusEnum.COMPLETED.description",
			"atom.ServiceTypeStatusEnum.COMPLETED.code", "green", "", "");
	
	/**
	 * The key is "CANCELLED", while the field and both resource keys use CACNCELLED. Lookups by
	 * key and the resource bundle entries therefore rely on different spellings.
	 */
	public static final ServiceTypeStatusEnum CACNCELLED = new ServiceTypeStatusEnum("CANCELLED", "atom.ServiceTypeStatusEnum.CACNCELLED.description",
			"atom.ServiceTypeStatusEnum.CACNCELLED.code", "red", "", "");
	
	public static ServiceTypeStatusEnum getEnum(final String inName) {
		return (ServiceTypeStatusEnum) getEnum(ServiceTypeStatusEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(ServiceTypeStatusEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(ServiceTypeStatusEnum.class);
	}

	/**
	 * getList delegates to the same base call as getEnumList and only widens the declared return
	 * type to Collection.
	 */
	public static Collection getList() {
		return getEnumList(ServiceTypeStatusEnum.class);
	}

	@SuppressWarnings("unchecked")
	public static Iterator iterator() {
		return iterator(ServiceTypeStatusEnum.class);
	}

	protected ServiceTypeStatusEnum(final String inKey, final String inDescriptionResKey, final String inCodeResKey,
			final String inBackgroundColor,final String inForegroundColor,final String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	public String getMappingClassName() {
		return "com.talbero.argo.persistence.atoms.UserTypeServiceTypeStatusEnum";
	}	
}
