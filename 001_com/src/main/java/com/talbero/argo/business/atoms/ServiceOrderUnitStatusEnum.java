/*
 * Defines a closed set of five status values, each created once when the class loads. Each value
 * carries a key, a description resource key and a code resource key built as
 * atom.ServiceOrderUnitStatusEnum.<field>.description and .code, and a background color name;
 * foreground color and icon path are left empty. The static methods pass this class literal to the
 * inherited AtomizedEnum helpers, so callers can look values up by name or enumerate them.
 * getMappingClassName links the type to a class named in the persistence atoms package.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ServiceOrderUnitStatusEnum extends AtomizedEnum {

	public static final ServiceOrderUnitStatusEnum NEW = new ServiceOrderUnitStatusEnum("NEW", "atom.ServiceOrderUnitStatusEnum.NEW.description",
			"atom.ServiceOrderUnitStatusEnum.NEW.code", "gainsboro", "", "");
	
	public static final ServiceOrderUnitStatusEnum INPROGRESS = new ServiceOrderUnitStatusEnum("INPROGRESS", "atom.ServiceOrderUnitStatusEnum.INPROGRESS.description",
			"atom.ServiceOrderUnitStatusEnum.INPROGRESS.code", "gold", "", "");

	public static final ServiceOrderUnitStatusEnum REQUESTED = new ServiceOrderUnitStatusEnum("REQUESTED", "atom.ServiceOrderUnitStatusEnum.REQUESTED.description",
			"atom.ServiceOrderUnitStatusEnum.REQUESTED.code", "lightskyblue", "", "");

	public static final ServiceOrderUnitStatusEnum COMPLETED = new ServiceOrderUnitStatusEnum("COMPLETED", "atom.ServiceOrderUnitStatusEnum.COMPLETED.description",
			"atom.ServiceOrderUnitStatusEnum.COMPLETED.code", "green", "", "");
	
	/**
	 * The key passed to the base constructor is "CANCELLED", but the field name and both resource
	 * keys spell it CACNCELLED. Code that matches on the key and resource bundles that hold the
	 * texts each need their own spelling.
	 */
	public static final ServiceOrderUnitStatusEnum CACNCELLED = new ServiceOrderUnitStatusEnum("CANCELLED", "atom.ServiceOrderUnitStatusEnum.CACNCELLED.description",
			"atom.ServiceOrderUnitStatusEnum.CACNCELLED.code", "red", "", "");
	
	public static ServiceOrderUnitStatusEnum getEnum(final String inName) {
		// The base lookup is keyed by the class literal passed here. If this method were copied
		// into another atom without changing the literal, any instance it returned would be of the
		// other class, and the cast would throw ClassCastException.
		return (ServiceOrderUnitStatusEnum) getEnum(ServiceOrderUnitStatusEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(ServiceOrderUnitStatusEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(ServiceOrderUnitStatusEnum.class);
	}

	public static Collection getList() {
		return getEnumList(ServiceOrderUnitStatusEnum.class);
	}

	@SuppressWarnings("unchecked")
	public static Iterator iterator() {
		return iterator(ServiceOrderUnitStatusEnum.class);
	}

	protected ServiceOrderUnitStatusEnum(final String inKey, final String inDescriptionResKey, final String inCodeResKey,
			final String inBackgroundColor,final String inForegroundColor,final String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	public String getMappingClassName() {
		// This is a plain string, not a class reference, so the compiler will not catch a rename
		// or move of the named persistence class; the package and name must be kept in step by
		// hand.
		return "com.talbero.argo.persistence.atoms.UserTypeServiceOrderUnitStatusEnum";
	}	
}
